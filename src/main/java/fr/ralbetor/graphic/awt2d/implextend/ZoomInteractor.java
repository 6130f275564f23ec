package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.IntervalND;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

/**
 * Zoom of a 2D view: the user draws a rectangle with the mouse where no object is grabbed, and the
 * view then shows the data of that rectangle; unzoom gives back the whole data. The view that
 * owns the interactor tells its listeners of each zoom ("zoom" and "unzoom" properties, the new
 * interval as new value), and a zoom of another view can be applied (applyZoom).
 */
public class ZoomInteractor {

	/**
	 * Least size of the rectangle, in pixels, for a zoom.
	 */
	public static final int MIN_SIZE = 5;

	private final PanelViewImpl2DEx view;
	private int x0;
	private int y0;
	private Rectangle rubberBand = null;

	public ZoomInteractor(PanelViewImpl2DEx view) {
		this.view = view;
	}

	/**
	 * @return true while the view shows a zoom.
	 */
	public boolean isZoomDone() {
		return view.getZoomInterval() != null;
	}

	/**
	 * Shows the given interval and tells the listeners.
	 */
	public void zoom(IntervalND interval) {
		view.setZoomInterval(interval);
		view.fireZoom("zoom", interval);
	}

	/**
	 * Shows the whole data again and tells the listeners.
	 */
	public void unzoom() throws PropertyVetoException {
		if (view.getZoomInterval() == null) {
			return;
		}
		view.setZoomInterval(null);
		view.fireZoom("unzoom", view.getDisplayedInterval());
	}

	/**
	 * Applies the zoom of another view, without telling the listeners again.
	 * @param evt a "zoom" or "unzoom" event, the interval as new value.
	 */
	public void applyZoom(PropertyChangeEvent evt) {
		if ("unzoom".equals(evt.getPropertyName())) {
			view.setZoomInterval(null);
		} else if (evt.getNewValue() instanceof IntervalND) {
			view.setZoomInterval((IntervalND) evt.getNewValue());
		}
	}

	/**
	 * @return the rectangle being drawn, or null.
	 */
	public Rectangle getRubberBand() {
		return rubberBand;
	}

	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			x0 = e.getX();
			y0 = e.getY();
			rubberBand = new Rectangle(x0, y0, 0, 0);
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (rubberBand != null) {
			rubberBand = new Rectangle(Math.min(x0, e.getX()), Math.min(y0, e.getY()), Math.abs(e.getX() - x0), Math.abs(e.getY() - y0));
			view.repaint();
		}
	}

	public void mouseReleased(MouseEvent e) {
		Rectangle r = rubberBand;
		rubberBand = null;
		if (r == null) {
			return;
		}
		view.repaint();
		if (r.width >= MIN_SIZE && r.height >= MIN_SIZE) {
			IntervalND interval = view.getIntervalOfPixels(r);
			if (interval != null) {
				zoom(interval);
			}
		}
	}
}
