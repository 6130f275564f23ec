package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicAccessory;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.GraphicObject2D;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.impl.LayerImpl2D;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.graphic.implextend.MenuInteractor;
import fr.ralbetor.graphic.implextend.ViewsSelectorInteractor;
import fr.ralbetor.graphic.implextend.ViewsStatusIteractor;
import fr.ralbetor.ibswing.IbUaJComboBox;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Drawing area of a 2D view (DPanelView2D): it draws the selected layers of its graphic bags on
 * the interval shown, through the transformation from the data to its pixels. The interval shown
 * is the zoom, else the bounding box of the objects of the layers used for the interval. With the
 * mouse, the user grabs and moves an object, draws a zoom rectangle, or opens the menu.
 */
public class PanelViewImpl2DEx extends JComponent implements PanelView, MouseListener, MouseMotionListener, PropertyChangeListener {

	/**
	 * Tolerance of the mouse on the objects, in pixels.
	 */
	public static final int MOUSE_TOLERANCE = 4;

	private final DPanelView2D owner;
	private DataDimension[] dimensions;
	private final ArrayList selectedLayers = new ArrayList();
	private String[] layersUsedForInterval = null;
	private final ArrayList<GraphicBag> bags = new ArrayList<GraphicBag>();
	private final ArrayList<GraphicBagViewImpl2DEx> views = new ArrayList<GraphicBagViewImpl2DEx>();
	private IntervalND zoomInterval = null;
	private boolean mirrored = false;
	private boolean useDefaultBackGround = true;

	private final ZoomInteractor zoomInteractor;
	private final MenuInteractor menuInteractor;
	private final ViewsSelectorInteractor viewsSelectorInteractor;
	private final ViewsStatusIteractor viewsStatusIteractor;

	private GraphicObject2D dragged = null;
	private double[] lastMouseData = null;

	public PanelViewImpl2DEx(DPanelView2D owner) {
		this.owner = owner;
		zoomInteractor = new ZoomInteractor(this);
		menuInteractor = new MenuInteractor(this, owner);
		viewsSelectorInteractor = new ViewsSelectorInteractor(this);
		viewsStatusIteractor = new ViewsStatusIteractor(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		setOpaque(true);
	}

	/**
	 * @return the view this drawing area belongs to.
	 */
	public DPanelView2D getOwner() {
		return owner;
	}

	// ---------------------------------------------------------------- bags

	/**
	 * Draws these bags, in this order.
	 */
	public void setGraphicBags(GraphicBag[] newBags) {
		for (GraphicBag b : bags) {
			b.removeRedrawListener(this);
		}
		bags.clear();
		views.clear();
		if (newBags != null) {
			for (int i = 0; i < newBags.length; i++) {
				if (newBags[i] != null) {
					bags.add(newBags[i]);
					views.add(new GraphicBagViewImpl2DEx(this, newBags[i]));
					newBags[i].addRedrawListener(this);
				}
			}
		}
		repaint();
	}

	/**
	 * @return the bag i drawn, or null.
	 */
	public GraphicBag getGraphicBag(int i) {
		return i < bags.size() ? bags.get(i) : null;
	}

	public int getGraphicBagsLength() {
		return bags.size();
	}

	/**
	 * @return the views of the bags (GraphicBagView).
	 */
	public Iterator getViews() {
		return new ArrayList<GraphicBagViewImpl2DEx>(views).iterator();
	}

	/**
	 * A bag asks to be drawn again.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		repaint();
	}

	// ---------------------------------------------------------------- dimensions

	public void setDimensions(DataDimension[] dims) {
		dimensions = dims;
		zoomInterval = null;
		repaint();
	}

	public DataDimension[] getDimensions() {
		return dimensions;
	}

	public String[] getDimensionsId() {
		if (dimensions == null) {
			return null;
		}
		String[] ids = new String[dimensions.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = dimensions[i] == null ? null : dimensions[i].getId();
		}
		return ids;
	}

	public int getPositionOrigine() {
		return owner.getPositionOrigine();
	}

	public int getNbRotationsPiSur2() {
		return owner.getNbRotationsPiSur2();
	}

	public boolean getMirrored() {
		return mirrored;
	}

	public void setMirrored(boolean b) {
		mirrored = b;
		repaint();
	}

	/**
	 * The orientation of the view changed: it is drawn again.
	 */
	public void transformationMirrorChanged() {
		repaint();
	}

	/**
	 * @return the corner of the lowest values as drawn, the mirror applied.
	 */
	public int getEffectivePositionOrigine() {
		int p = getPositionOrigine();
		return mirrored ? (p ^ 1) : p;
	}

	public void setUseDefaultBackGround(boolean b) {
		useDefaultBackGround = b;
		repaint();
	}

	public boolean getUseDefaultBackGround() {
		return useDefaultBackGround;
	}

	// ---------------------------------------------------------------- layers

	public ArrayList getSelectedLayers() {
		return selectedLayers;
	}

	public void addSelectedLayer(String layerName) {
		if (layerName != null && !selectedLayers.contains(layerName)) {
			selectedLayers.add(layerName);
			repaint();
		}
	}

	public void removeSelectedLayer(String layerName) {
		if (selectedLayers.remove(layerName)) {
			repaint();
		}
	}

	public void removeSelectedLayers() {
		selectedLayers.clear();
		repaint();
	}

	public boolean isSelectedLayer(String layerName) {
		return selectedLayers.contains(layerName);
	}

	public void setLayersUsedForInterval(String[] layers) {
		layersUsedForInterval = layers;
		repaint();
	}

	public String[] getLayersUsedForInterval() {
		return layersUsedForInterval;
	}

	/**
	 * @return the names of the selected layers of the 2D bag of bag i, in drawing order.
	 */
	public Iterator getSelectedLayers(int i) {
		ArrayList<String> list = new ArrayList<String>();
		if (i < views.size()) {
			GraphicBagImpl2DEx bag2D = views.get(i).getGraphicBag2D();
			LayerImpl2D[] layers = bag2D == null ? null : bag2D.getLayer2Ds();
			if (layers != null) {
				for (int k = 0; k < layers.length; k++) {
					if (layers[k] != null && selectedLayers.contains(layers[k].getName())) {
						list.add(layers[k].getName());
					}
				}
			}
		}
		return list.iterator();
	}

	/**
	 * @return the name shown for a layer.
	 */
	public String getLayerDisplayableName(String layerName) {
		for (GraphicBagViewImpl2DEx v : views) {
			GraphicBagImpl2DEx bag2D = v.getGraphicBag2D();
			LayerImpl2D l = bag2D == null ? null : bag2D.getLayer(layerName);
			if (l != null) {
				return l.getDisplayableName();
			}
		}
		return layerName;
	}

	// ---------------------------------------------------------------- interval and transformation

	public IntervalND getZoomInterval() {
		return zoomInterval;
	}

	public void setZoomInterval(IntervalND interval) {
		zoomInterval = interval;
		repaint();
		owner.repaintAxes();
	}

	/**
	 * Tells the listeners of the view of a zoom.
	 */
	void fireZoom(String property, IntervalND interval) {
		owner.fireZoom(property, interval);
	}

	/**
	 * @return the lowest and highest values shown on each dimension of the view: the zoom, else
	 * the box of the objects of the layers used for the interval (all selected layers when none
	 * is given), else the interval of the bag, else 0..1; the isometric display widens one axis.
	 */
	public double[][] getDisplayedRanges() {
		int n = dimensions == null ? 0 : dimensions.length;
		double[] mins = new double[n];
		double[] maxs = new double[n];
		for (int k = 0; k < n; k++) {
			mins[k] = Double.POSITIVE_INFINITY;
			maxs[k] = Double.NEGATIVE_INFINITY;
		}
		if (zoomInterval != null) {
			accumulate(zoomInterval, mins, maxs);
		} else {
			for (GraphicBag bag : bags) {
				GraphicObject[] objs = bag.getGraphicObjects();
				for (int i = 0; i < objs.length; i++) {
					String layer = objs[i].getLayerName();
					boolean used = layersUsedForInterval != null ? contains(layersUsedForInterval, layer) : selectedLayers.contains(layer);
					if (used && objs[i].getVisible()) {
						IntervalND b = null;
						try {
							b = objs[i].getBoundingBox();
						} catch (RuntimeException re) {
							Trace.logErr("bounding box of " + objs[i].getName() + " : " + re.getMessage());
						}
						if (b != null) {
							accumulate(b, mins, maxs);
						}
					}
				}
				if (bag.getIntervalND() != null) {
					for (int k = 0; k < n; k++) {
						if (mins[k] > maxs[k]) {
							accumulateDim(bag.getIntervalND(), k, mins, maxs);
						}
					}
				}
			}
		}
		for (int k = 0; k < n; k++) {
			if (mins[k] > maxs[k] || Double.isInfinite(mins[k]) || Double.isInfinite(maxs[k])) {
				mins[k] = 0;
				maxs[k] = 1;
			} else if (mins[k] == maxs[k]) {
				mins[k] -= 0.5;
				maxs[k] += 0.5;
			}
		}
		if (n >= 2 && owner.getIsometrique() && getWidth() > 0 && getHeight() > 0) {
			boolean swapped = (getNbRotationsPiSur2() & 1) == 1;
			double w = swapped ? getHeight() : getWidth();
			double h = swapped ? getWidth() : getHeight();
			double s0 = (maxs[0] - mins[0]) / w;
			double s1 = (maxs[1] - mins[1]) / h;
			if (s0 < s1) {
				double c = (mins[0] + maxs[0]) / 2;
				mins[0] = c - s1 * w / 2;
				maxs[0] = c + s1 * w / 2;
			} else if (s1 < s0) {
				double c = (mins[1] + maxs[1]) / 2;
				mins[1] = c - s0 * h / 2;
				maxs[1] = c + s0 * h / 2;
			}
		}
		return new double[][] { mins, maxs };
	}

	private static boolean contains(String[] tab, String s) {
		for (int i = 0; i < tab.length; i++) {
			if (tab[i] != null && tab[i].equals(s)) {
				return true;
			}
		}
		return false;
	}

	private void accumulate(IntervalND b, double[] mins, double[] maxs) {
		for (int k = 0; k < mins.length; k++) {
			accumulateDim(b, k, mins, maxs);
		}
	}

	private void accumulateDim(IntervalND b, int k, double[] mins, double[] maxs) {
		if (b.getMins() == null || b.getMaxs() == null || dimensions[k] == null) {
			return;
		}
		int i = GraphicObjectImpl.indexOfDimension(b.getDimensions(), dimensions[k].getId());
		if (i < 0 || i >= b.getMins().length) {
			return;
		}
		double lo = Math.min(b.getMins(i), b.getMaxs(i));
		double hi = Math.max(b.getMins(i), b.getMaxs(i));
		if (Double.isNaN(lo) || Double.isNaN(hi) || Double.isInfinite(lo) || Double.isInfinite(hi)) {
			return;
		}
		mins[k] = Math.min(mins[k], lo);
		maxs[k] = Math.max(maxs[k], hi);
	}

	/**
	 * @return the interval shown, on the dimensions of the view.
	 */
	public IntervalND getDisplayedInterval() {
		if (dimensions == null) {
			return null;
		}
		double[][] r = getDisplayedRanges();
		try {
			return GraphicObjectImpl.createInterval(dimensions, r[0], r[1]);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
			return null;
		}
	}

	/**
	 * @return the transformation from the data to the pixels of the drawing area, or null when the
	 * view has not two dimensions.
	 */
	public TransformerND getTransformer() {
		if (dimensions == null || dimensions.length < 2) {
			return null;
		}
		double[][] r = getDisplayedRanges();
		return TransformerND.createView(dimensions, r[0], r[1], 0, 0, Math.max(1, getWidth() - 1), Math.max(1, getHeight() - 1),
				getEffectivePositionOrigine(), getNbRotationsPiSur2());
	}

	/**
	 * @return the position in the data of a pixel, on the dimensions of the view.
	 */
	public double[] toData(int x, int y) {
		TransformerND t = getTransformer();
		if (t == null) {
			return null;
		}
		double[] p = new double[dimensions.length];
		p[0] = x;
		p[1] = y;
		t.inverseTransform(dimensions, p);
		double[][] r = getDisplayedRanges();
		for (int k = 2; k < p.length; k++) {
			p[k] = r[0][k];
		}
		return p;
	}

	/**
	 * @return the interval of the data of a rectangle of pixels.
	 */
	public IntervalND getIntervalOfPixels(Rectangle rect) {
		double[] a = toData(rect.x, rect.y);
		double[] b = toData(rect.x + rect.width, rect.y + rect.height);
		if (a == null) {
			return null;
		}
		double[][] r = getDisplayedRanges();
		double[] mins = r[0].clone();
		double[] maxs = r[1].clone();
		for (int k = 0; k < 2; k++) {
			mins[k] = Math.min(a[k], b[k]);
			maxs[k] = Math.max(a[k], b[k]);
		}
		try {
			return GraphicObjectImpl.createInterval(dimensions, mins, maxs);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
			return null;
		}
	}

	// ---------------------------------------------------------------- drawing

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
			paintBags(g2);
			Rectangle band = zoomInteractor.getRubberBand();
			if (band != null) {
				g2.setColor(Color.white);
				g2.setXORMode(Color.black);
				g2.drawRect(band.x, band.y, band.width, band.height);
				g2.setPaintMode();
			}
			viewsStatusIteractor.paint(g2);
			viewsSelectorInteractor.paint(g2);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Draws the selected layers of the bags, then the marks of the selected objects.
	 */
	public void paintBags(Graphics2D g2) {
		TransformerND t = getTransformer();
		if (t == null) {
			return;
		}
		DGraphics dg = new DGraphics(g2, this, getWidth(), getHeight());
		ArrayList<GraphicObject2D> selection = new ArrayList<GraphicObject2D>();
		for (GraphicBagViewImpl2DEx v : views) {
			GraphicBagImpl2DEx bag2D = v.getGraphicBag2D();
			LayerImpl2D[] layers = bag2D == null ? null : bag2D.getLayer2Ds();
			if (layers == null) {
				continue;
			}
			for (int i = 0; i < layers.length; i++) {
				if (layers[i] == null || !selectedLayers.contains(layers[i].getName())) {
					continue;
				}
				GraphicObject2D[] objs = accessoriesLast(layers[i].getGraphicObjects2D());
				for (int k = 0; k < objs.length; k++) {
					GraphicObject2D go = objs[k];
					if (go instanceof GraphicBackground2D && !useDefaultBackGround) {
						continue;
					}
					if (go instanceof GraphicObjectImpl2D) {
						((GraphicObjectImpl2D) go).setNbRotationsPiSur2(getNbRotationsPiSur2());
					}
					Graphics2D gObj = (Graphics2D) g2.create();
					try {
						go.draw(new DGraphics(gObj, this, getWidth(), getHeight()), t);
						if (go.getSelected()) {
							selection.add(go);
						}
					} catch (RuntimeException re) {
						Trace.logErr("draw " + go.getName() + " : " + re);
					} finally {
						gObj.dispose();
					}
				}
			}
		}
		for (GraphicObject2D go : selection) {
			try {
				go.drawSelection(dg, t);
			} catch (RuntimeException re) {
				Trace.logErr("drawSelection " + go.getName() + " : " + re);
			}
		}
	}

	/**
	 * @return the objects of a layer, the accessories (GraphicAccessory) moved after the others
	 * so they are drawn over them.
	 */
	private static GraphicObject2D[] accessoriesLast(GraphicObject2D[] objs) {
		GraphicObject2D[] sorted = new GraphicObject2D[objs.length];
		int j = 0;
		for (int pass = 0; pass < 2; pass++) {
			for (int k = 0; k < objs.length; k++) {
				if ((objs[k] instanceof GraphicAccessory) == (pass == 1)) {
					sorted[j++] = objs[k];
				}
			}
		}
		return sorted;
	}

	public void copyToFile(String fileName, boolean withAxes, boolean withTitle) throws IOException {
		if (withAxes || withTitle) {
			owner.copyToFile(fileName, withAxes, withTitle);
			return;
		}
		writeImage(this, fileName);
	}

	/**
	 * Writes the picture of a component into an image file, in the format of its extension (JPEG
	 * by default).
	 */
	static void writeImage(JComponent c, String fileName) throws IOException {
		int w = Math.max(1, c.getWidth());
		int h = Math.max(1, c.getHeight());
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		try {
			c.paint(g);
		} finally {
			g.dispose();
		}
		String format = "jpg";
		int dot = fileName.lastIndexOf('.');
		if (dot >= 0 && dot < fileName.length() - 1) {
			format = fileName.substring(dot + 1).toLowerCase();
		}
		if (!ImageIO.write(img, format, new File(fileName))) {
			ImageIO.write(img, "jpg", new File(fileName));
		}
	}

	// ---------------------------------------------------------------- graduations

	public void displayOffsetPermanentDisplayGraduationH(double offset, boolean repaint) {
		owner.displayOffsetPermanentDisplayGraduationH(offset, repaint);
	}

	public void displayOffsetPermanentDisplayGraduationV(double offset, boolean repaint) {
		owner.displayOffsetPermanentDisplayGraduationV(offset, repaint);
	}

	public void displayOffsetDisplayGraduationAndPositionH(double offset, double position) {
		owner.displayOffsetDisplayGraduationAndPositionH(offset, position);
	}

	public void displayOffsetDisplayGraduationAndPositionV(double offset, double position) {
		owner.displayOffsetDisplayGraduationAndPositionV(offset, position);
	}

	// ---------------------------------------------------------------- units

	public IbUaJComboBox getUnitComboByUnitGroupName(String unitGroupName) {
		return owner.getUnitComboByUnitGroupName(unitGroupName);
	}

	// ---------------------------------------------------------------- interactors

	public ZoomInteractor getZoomInteractor() {
		return zoomInteractor;
	}

	public MenuInteractor getMenuInteractor() {
		return menuInteractor;
	}

	public ViewsSelectorInteractor getViewsSelectorInteractor() {
		return viewsSelectorInteractor;
	}

	public ViewsStatusIteractor getViewsStatusIteractor() {
		return viewsStatusIteractor;
	}

	// ---------------------------------------------------------------- mouse

	/**
	 * @return the object under the pixel that the user may select, the object of the top layer
	 * first; null for none.
	 */
	public GraphicObject2D getObjectAt(int x, int y) {
		double[] p = toData(x, y);
		if (p == null) {
			return null;
		}
		double[] q = toData(x + MOUSE_TOLERANCE, y + MOUSE_TOLERANCE);
		double[] tol = new double[p.length];
		for (int k = 0; k < tol.length; k++) {
			tol[k] = Math.abs(q[k] - p[k]);
		}
		// after a quarter turn, each axis of data is along the other axis of pixels
		double[] q2 = toData(x + MOUSE_TOLERANCE, y);
		double[] q3 = toData(x, y + MOUSE_TOLERANCE);
		for (int k = 0; k < 2; k++) {
			tol[k] = Math.max(Math.abs(q2[k] - p[k]), Math.abs(q3[k] - p[k]));
		}
		PointNDImplEx pos = new PointNDImplEx();
		PointNDImplEx dp = new PointNDImplEx();
		try {
			pos.setDimensions(dimensions);
			pos.setValue(p);
			dp.setDimensions(dimensions);
			dp.setValue(tol);
		} catch (PropertyVetoException pve) {
			return null;
		}
		for (int v = views.size() - 1; v >= 0; v--) {
			GraphicBagImpl2DEx bag2D = views.get(v).getGraphicBag2D();
			LayerImpl2D[] layers = bag2D == null ? null : bag2D.getLayer2Ds();
			if (layers == null) {
				continue;
			}
			for (int i = layers.length - 1; i >= 0; i--) {
				if (layers[i] == null || !selectedLayers.contains(layers[i].getName())) {
					continue;
				}
				GraphicObject2D[] objs = layers[i].getGraphicObjects2D();
				for (int k = objs.length - 1; k >= 0; k--) {
					try {
						if (objs[k].getVisible() && objs[k].getSelectable() && objs[k].contains(pos, dp)) {
							return objs[k];
						}
					} catch (RuntimeException re) {
						Trace.logErr("contains " + objs[k].getName() + " : " + re);
					}
				}
			}
		}
		return null;
	}

	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger() || !SwingUtilities.isLeftMouseButton(e)) {
			return;
		}
		GraphicObject2D go = getObjectAt(e.getX(), e.getY());
		selectOnly(go);
		if (go != null && go.getTransformable()) {
			dragged = go;
			lastMouseData = toData(e.getX(), e.getY());
		} else {
			dragged = null;
			if (go == null) {
				zoomInteractor.mousePressed(e);
			}
		}
	}

	/**
	 * Selects one object (or none) in the bags of the view.
	 */
	private void selectOnly(GraphicObject2D go) {
		try {
			for (GraphicBag bag : bags) {
				GraphicObject[] objs = bag.getGraphicObjects();
				for (int i = 0; i < objs.length; i++) {
					boolean sel = go != null && go.getSource() == objs[i];
					if (objs[i].getSelected() != sel) {
						objs[i].setSelected(sel);
					}
				}
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
		repaint();
	}

	public void mouseDragged(MouseEvent e) {
		if (dragged != null && lastMouseData != null) {
			double[] now = toData(e.getX(), e.getY());
			double[] delta = new double[now.length];
			for (int k = 0; k < delta.length; k++) {
				delta[k] = k < 2 ? now[k] - lastMouseData[k] : 0;
			}
			TransformerND move = TransformerND.createTranslation(dimensions, delta);
			try {
				dragged.transform(now, move, views.isEmpty() ? null : views.get(0));
			} catch (AppliException ae) {
				ae.process();
			}
			lastMouseData = now;
			for (GraphicBag bag : bags) {
				bag.invalideObject(dragged);
			}
			repaint();
		} else {
			zoomInteractor.mouseDragged(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (dragged != null) {
			dragged = null;
			lastMouseData = null;
			return;
		}
		if (!e.isPopupTrigger()) {
			zoomInteractor.mouseReleased(e);
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * @return the bags drawn that hold generic objects.
	 */
	GraphicBagImplEx[] getGenericBags() {
		ArrayList<GraphicBagImplEx> l = new ArrayList<GraphicBagImplEx>();
		for (GraphicBag b : bags) {
			if (b instanceof GraphicBagImplEx) {
				l.add((GraphicBagImplEx) b);
			}
		}
		return l.toArray(new GraphicBagImplEx[l.size()]);
	}
}
