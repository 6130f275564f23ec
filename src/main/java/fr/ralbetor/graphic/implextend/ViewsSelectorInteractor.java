package fr.ralbetor.graphic.implextend;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Lets the user select a view (for the report): while the selection is enabled, a double click
 * with the shift key on the view selects it or not; a selected view is framed.
 */
public class ViewsSelectorInteractor extends MouseAdapter {

	private final JComponent view;
	private boolean viewerSelected = false;
	private boolean enableViewerSelection = false;

	public ViewsSelectorInteractor(JComponent view) {
		this.view = view;
		view.addMouseListener(this);
	}

	public boolean isViewerSelected() {
		return viewerSelected;
	}

	public void setViewerSelected(boolean b) {
		if (b != viewerSelected) {
			viewerSelected = b;
			view.firePropertyChange("viewerSelected", !b, b);
			view.repaint();
		}
	}

	public boolean isEnableViewerSelection() {
		return enableViewerSelection;
	}

	public void setEnableViewerSelection(boolean b) {
		enableViewerSelection = b;
		view.repaint();
	}

	public void mouseClicked(MouseEvent e) {
		if (enableViewerSelection && e.getClickCount() == 2 && e.isShiftDown() && SwingUtilities.isLeftMouseButton(e)) {
			setViewerSelected(!viewerSelected);
		}
	}

	/**
	 * Frames the view when it is selected.
	 */
	public void paint(Graphics g) {
		if (enableViewerSelection && viewerSelected) {
			Color old = g.getColor();
			g.setColor(Color.cyan);
			g.drawRect(0, 0, view.getWidth() - 1, view.getHeight() - 1);
			g.drawRect(1, 1, view.getWidth() - 3, view.getHeight() - 3);
			g.setColor(old);
		}
	}
}
