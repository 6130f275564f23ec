package fr.ralbetor.graphic.impl;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.BoundedModelND;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.GraphicProperties;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Generic graphic object: it stands for a data source in the dimensions of the data. Its
 * properties (name, layer, colour, visibility, selection) are beans properties; the dimensions
 * and the bounding box come from the source unless they are set.
 */
public class GraphicObjectImpl implements GraphicObject, DPropertyChangeSupport {

	/**
	 * The data source.
	 */
	protected Object source;

	/**
	 * The bounding box; null until computed or set.
	 */
	protected IntervalNDImpl boundingBox;

	/**
	 * The drawing properties, or null.
	 */
	protected GraphicProperties graphicProperties;

	private String name;
	private String layerName;
	private Color color;
	private boolean visible = true;
	private boolean selected = false;
	private boolean selectable = true;
	private boolean transformable = false;
	private DataDimensionImpl[] dataDimensions;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public GraphicObjectImpl() {
	}

	public String getName() {
		return name;
	}

	public void setName(String s) throws PropertyVetoException {
		String old = name;
		vetoableChangeListeners.fireVetoableChange("name", old, s);
		name = s;
		propertyChangeListeners.firePropertyChange("name", old, s);
	}

	public Object getSource() {
		return source;
	}

	/**
	 * @throws SourceClassException when the source is null.
	 */
	public void setSource(Object o) throws SourceClassException {
		Object old = source;
		source = o;
		boundingBox = null;
		propertyChangeListeners.firePropertyChange("source", old, o);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color c) throws PropertyVetoException {
		Color old = color;
		vetoableChangeListeners.fireVetoableChange("color", old, c);
		color = c;
		propertyChangeListeners.firePropertyChange("color", old, c);
	}

	public GraphicProperties getGraphicProperties() {
		return graphicProperties;
	}

	public String getLayerName() {
		return layerName;
	}

	public void setLayerName(String s) throws PropertyVetoException {
		String old = layerName;
		vetoableChangeListeners.fireVetoableChange("layerName", old, s);
		layerName = s;
		propertyChangeListeners.firePropertyChange("layerName", old, s);
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean b) throws PropertyVetoException {
		boolean old = visible;
		vetoableChangeListeners.fireVetoableChange("visible", Boolean.valueOf(old), Boolean.valueOf(b));
		visible = b;
		propertyChangeListeners.firePropertyChange("visible", old, b);
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean b) throws PropertyVetoException {
		boolean old = selected;
		vetoableChangeListeners.fireVetoableChange("selected", Boolean.valueOf(old), Boolean.valueOf(b));
		selected = b;
		propertyChangeListeners.firePropertyChange("selected", old, b);
	}

	public boolean getSelectable() {
		return selectable;
	}

	public void setSelectable(boolean b) throws PropertyVetoException {
		boolean old = selectable;
		vetoableChangeListeners.fireVetoableChange("selectable", Boolean.valueOf(old), Boolean.valueOf(b));
		selectable = b;
		propertyChangeListeners.firePropertyChange("selectable", old, b);
	}

	public boolean getTransformable() {
		return transformable;
	}

	public void setTransformable(boolean b) throws PropertyVetoException {
		boolean old = transformable;
		vetoableChangeListeners.fireVetoableChange("transformable", Boolean.valueOf(old), Boolean.valueOf(b));
		transformable = b;
		propertyChangeListeners.firePropertyChange("transformable", old, b);
	}

	/**
	 * @return the dimensions set on the object, else those of the source, or null.
	 */
	public DataDimensionImpl[] getDataDimensions() {
		if (dataDimensions != null) {
			return dataDimensions;
		}
		DataDimension[] d = getSourceDimensions(source);
		if (d == null) {
			return null;
		}
		DataDimensionImpl[] di = new DataDimensionImpl[d.length];
		for (int i = 0; i < d.length; i++) {
			if (!(d[i] instanceof DataDimensionImpl)) {
				return null;
			}
			di[i] = (DataDimensionImpl) d[i];
		}
		return di;
	}

	public DataDimensionImpl getDataDimensions(int indx) {
		return getDataDimensions()[indx];
	}

	public int getDataDimensionsLength() {
		DataDimensionImpl[] d = getDataDimensions();
		return d == null ? 0 : d.length;
	}

	public void setDataDimensions(DataDimensionImpl[] d) throws PropertyVetoException {
		DataDimensionImpl[] old = dataDimensions;
		vetoableChangeListeners.fireVetoableChange("dataDimensions", old, d);
		dataDimensions = d;
		propertyChangeListeners.firePropertyChange("dataDimensions", old, d);
	}

	/**
	 * @return the dimensions set on the object, else those of the source.
	 */
	public DataDimension[] getDimensions() {
		if (dataDimensions != null) {
			return dataDimensions;
		}
		return getSourceDimensions(source);
	}

	/**
	 * @return the dimensions of a data source (model, point, interval), or null.
	 */
	public static DataDimension[] getSourceDimensions(Object src) {
		if (src instanceof ModelND) {
			return ((ModelND) src).getDimensions();
		}
		if (src instanceof PointND) {
			return ((PointND) src).getDimensions();
		}
		if (src instanceof IntervalND) {
			return ((IntervalND) src).getDimensions();
		}
		if (src instanceof DimensionedTableModel) {
			return ((DimensionedTableModel) src).getDimensions();
		}
		if (src instanceof GraphicObject) {
			return ((GraphicObject) src).getDimensions();
		}
		return null;
	}

	/**
	 * @return the index of the dimension of this id in dims, or -1.
	 */
	public static int indexOfDimension(DataDimension[] dims, String id) {
		if (dims == null || id == null) {
			return -1;
		}
		for (int i = 0; i < dims.length; i++) {
			if (dims[i] != null && id.equals(dims[i].getId())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @return for each dimension of to, the index of the same dimension in from, or -1.
	 */
	public static int[] mapDimensions(DataDimension[] from, DataDimension[] to) {
		int[] map = new int[to == null ? 0 : to.length];
		for (int i = 0; i < map.length; i++) {
			map[i] = to[i] == null ? -1 : indexOfDimension(from, to[i].getId());
		}
		return map;
	}

	/**
	 * @return a new interval on the dimensions, with these bounds.
	 * @throws PropertyVetoException
	 */
	public static IntervalNDImpl createInterval(DataDimension[] dims, double[] mins, double[] maxs) throws PropertyVetoException {
		IntervalNDImpl interval = (IntervalNDImpl) DimensionFactory.getInstance().createIntervalND(dims);
		interval.setMins(mins);
		interval.setMaxs(maxs);
		return interval;
	}

	public DataDimension getDimensions(int indx) {
		return getDimensions()[indx];
	}

	public int getDimensionsLength() {
		DataDimension[] d = getDimensions();
		return d == null ? 0 : d.length;
	}

	public void setBoundingBox(IntervalNDImpl b) {
		IntervalNDImpl old = boundingBox;
		boundingBox = b;
		propertyChangeListeners.firePropertyChange("boundingBox", old, b);
	}

	/**
	 * @return the bounding box set on the object, else the bounds of a bounded source or the
	 * source itself when it is an interval.
	 */
	public IntervalND getBoundingBox() {
		if (boundingBox != null) {
			return boundingBox;
		}
		if (source instanceof BoundedModelND && ((BoundedModelND) source).getBounds() != null) {
			return ((BoundedModelND) source).getBounds();
		}
		if (source instanceof IntervalND) {
			return (IntervalND) source;
		}
		return null;
	}

	/**
	 * The generic object is found at a position inside its bounding box.
	 */
	public boolean contains(PointND p, PointND dp) {
		IntervalND b = getBoundingBox();
		if (b == null) {
			return false;
		}
		return b.contains(p, dp);
	}

	/**
	 * A generic object does not move; the kinds of objects that can be moved do it.
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	public String toString() {
		return getClass().getName() + '[' + name + ']';
	}
}
