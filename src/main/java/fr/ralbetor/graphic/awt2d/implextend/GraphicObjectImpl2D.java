package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.GraphicObject2D;
import fr.ralbetor.graphic.GraphicProperties;
import fr.ralbetor.graphic.ObjectActions;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.implextend.GraphicObjectImplEx;
import fr.ralbetor.javax.swing.DAbstractAction;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

/**
 * Base of the objects drawing a generic object in a 2D view. Selection, movement and the data
 * (dimensions, bounding box) are those of the generic object, so they are shared by all the views.
 */
public abstract class GraphicObjectImpl2D implements GraphicObject2D, ObjectActions {

	/**
	 * The generic object drawn.
	 */
	protected GraphicObjectImpl source;

	/**
	 * The generic object drawn, when it follows its data source.
	 */
	protected GraphicObjectImplEx marq;

	/**
	 * Quarter turns of the view being drawn (set by the view before each draw).
	 */
	protected int nbRotationsPiSur2 = 0;

	private String name;
	private String layerName;
	private Color color;
	private boolean visible = true;

	public GraphicObjectImpl2D() {
	}

	public void setGraphicObject(GraphicObject go) {
		source = (GraphicObjectImpl) go;
		marq = (go instanceof GraphicObjectImplEx) ? (GraphicObjectImplEx) go : null;
	}

	/**
	 * @return the generic object drawn.
	 */
	public Object getSource() {
		return source;
	}

	public void setSource(Object o) throws SourceClassException {
		if (o != null && !(o instanceof GraphicObjectImpl)) {
			throw new SourceClassException("source " + o + " : GraphicObjectImpl attendu");
		}
		setGraphicObject((GraphicObject) o);
	}

	public String getName() {
		return name;
	}

	public void setName(String s) throws PropertyVetoException {
		name = s;
	}

	/**
	 * @return the colour set on this object, else the one of the generic object, else black.
	 */
	public Color getColor() {
		if (color != null) {
			return color;
		}
		Color c = source == null ? null : source.getColor();
		return c == null ? Color.black : c;
	}

	public void setColor(Color c) throws PropertyVetoException {
		color = c;
	}

	public GraphicProperties getGraphicProperties() {
		return source == null ? null : source.getGraphicProperties();
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String s) throws PropertyVetoException {
		layerName = s;
	}

	/**
	 * @return false when hidden here or when the generic object is hidden.
	 */
	public boolean getVisible() {
		return visible && (source == null || source.getVisible());
	}

	public void setVisible(boolean b) {
		visible = b;
	}

	public boolean getSelected() {
		return source != null && source.getSelected();
	}

	public void setSelected(boolean b) throws PropertyVetoException {
		if (source != null) {
			source.setSelected(b);
		}
	}

	public boolean getSelectable() {
		return source != null && source.getSelectable();
	}

	public boolean getTransformable() {
		return source != null && source.getTransformable();
	}

	public DataDimension[] getDimensions() {
		return source == null ? null : source.getDimensions();
	}

	public IntervalND getBoundingBox() {
		return source == null ? null : source.getBoundingBox();
	}

	public boolean contains(PointND p, PointND dp) {
		return source != null && source.contains(p, dp);
	}

	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		if (source != null) {
			source.transform(mousePos, t, gbv);
		}
	}

	/**
	 * @return the actions of the generic object, or null.
	 */
	public DAbstractAction[] getObjectActions(PanelView pv) {
		if (source instanceof ObjectActions) {
			return ((ObjectActions) source).getObjectActions(pv);
		}
		return null;
	}

	public void setNbRotationsPiSur2(int nb) {
		nbRotationsPiSur2 = nb;
	}

	public int getNbRotationsPiSur2() {
		return nbRotationsPiSur2;
	}

	/**
	 * @return true when the object has the two first dimensions of the view.
	 */
	protected boolean isTracable(DataDimension[] transformerDims) {
		DataDimension[] dims = getDimensions();
		if (dims == null || transformerDims == null || transformerDims.length < 2) {
			return false;
		}
		return GraphicObjectImpl.indexOfDimension(dims, transformerDims[0].getId()) >= 0
				&& GraphicObjectImpl.indexOfDimension(dims, transformerDims[1].getId()) >= 0;
	}

	/**
	 * @return the dimensions of dims that to has too (compared by id), in the order of dims; null
	 * when there is none.
	 */
	public static DataDimension[] getCompatibleDimensions(DataDimension[] dims, DataDimension[] to) {
		if (dims == null || to == null) {
			return null;
		}
		ArrayList<DataDimension> list = new ArrayList<DataDimension>();
		for (int i = 0; i < dims.length; i++) {
			if (dims[i] != null && GraphicObjectImpl.indexOfDimension(to, dims[i].getId()) >= 0) {
				list.add(dims[i]);
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		return list.toArray(new DataDimension[list.size()]);
	}

	/**
	 * The default marks of a selected object: a small square at each corner of its bounding box.
	 */
	public void drawSelection(DGraphics g, TransformerND t) {
		IntervalND b = getBoundingBox();
		if (b == null || b.getMins() == null) {
			return;
		}
		DataDimension[] tDims = t.getDimensions();
		int[] map = GraphicObjectImpl.mapDimensions(b.getDimensions(), tDims);
		if (map.length < 2 || map[0] < 0 || map[1] < 0) {
			return;
		}
		Graphics gr = g.getGraphics();
		gr.setColor(getColor());
		for (int i = 0; i < 4; i++) {
			double[] pt = new double[tDims.length];
			pt[0] = (i & 1) == 0 ? b.getMins(map[0]) : b.getMaxs(map[0]);
			pt[1] = (i & 2) == 0 ? b.getMins(map[1]) : b.getMaxs(map[1]);
			t.transform(tDims, pt);
			gr.fillRect((int) Math.round(pt[0]) - 3, (int) Math.round(pt[1]) - 3, 7, 7);
		}
	}

	public String toString() {
		return getClass().getName() + '[' + name + ']';
	}
}
