/*
 * Base for Vscan table models that keeps the colour palette and gives the raster, interval, curve
 * and listener interfaces inert defaults, so subclasses supply only getMins, getMaxs and the
 * three-argument getRaster. Table notifications flow through fireTableDataChanged or
 * fireTableStructureChanged into doFireModelND. That method sends one ModelNDEvent first to this
 * object's own PropertyChangeSupport listeners and then to the ModelND of each container held by
 * tableModelSourceEx. Per-axis bounds read the arrays from getMins and getMaxs.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.model.ModelNdContainer;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Describe a TableModel of Vscan data, inherits from <code>TableModelDim</code>
 */
@SuppressWarnings("javadoc")
public abstract class TableModelVscanAbstract extends TableModelDim implements
		RasterizableNDEx, NamedObject, ITableModelListener,
		PropertyChangeListener, DPropertyChangeSupport {

	/** Palette of color id. */
	private final GradientPalette gradientPaletteId;

	/**
	 * Backs the add, remove and fire methods below, with this model as the event source.
	 */
	private final PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(
			this);

	public TableModelVscanAbstract(String[] dims,
			TableModelSourceEx tableModelSourceEx, Object source,
			GradientPalette gradientPalette) {
		super(dims, tableModelSourceEx, source);
		this.gradientPaletteId = gradientPalette;
	}

	@Override
	public abstract double[] getMins();

	@Override
	public abstract double[] getMaxs();

	@Override
	public abstract Object getRaster(final IntervalND calculationArea, final int[] sampleSize, final TransformerND transformer);

	/**
	 * The two-argument form is unsupported and always throws, so callers must pass a transformer.
	 */
	public Object getRaster(final IntervalND calculationArea, final int[] sampleSize) {
		throw new RuntimeException();
	}
	@Override
	public GradientPalette getGradientPalette() {
		return gradientPaletteId;
	}

	/**
	 * The raster is never reported frozen, and the model does not ask to listen to source property
	 * changes.
	 */
	@Override
	public boolean isFreezeRaster() {
		return false;
	}

	@Override
	public boolean isSourcePropertyChangeListener() {
		return false;
	}
	/**
	 * Raster clearing, the acquisition and model lifecycle callbacks and propertyChange are all
	 * no-ops here.
	 */
	@Override
	public void clearRaster() {
	}

	@Override
	public void ModelStartAcqui() {
	}

	@Override
	public void ModelEndAcqui() {
	}

	@Override
	public void ModelClosing() {
	}

	@Override
	public void ModelOpened() {
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
	}

	/**
	 * Table notifications become ModelND events: data changes carry "values" and structure changes
	 * carry "structure".
	 */
	@Override
	public void fireTableDataChanged() {
		doFireDataChanged();
	}

	@Override
	public void fireTableStructureChanged() {
		doFireStructureChanged();
	}
	protected void doFireDataChanged() {
		doFireModelND("values");
	}
	protected void doFireStructureChanged() {
		doFireModelND("structure");

	}
	/**
	 * Old and new values are both null, so PropertyChangeSupport never suppresses this event as
	 * unchanged.
	 */
	protected void doFireModelND(final String message) {
		final ModelNDEvent evt = new ModelNDEvent(this, message, null, null);
		propertyChangeListeners.firePropertyChange(evt);
		final
		ModelNdContainer[] conts = tableModelSourceEx.getModelNdContainers();
		// The loop is bounded by getModelNdContainersLength, not conts.length; each container's
		// ModelND must be an AbstractCurveND, or the cast throws after this object's own listeners
		// were already notified.
		for (int i = 0; i < tableModelSourceEx.getModelNdContainersLength(); i++) {
			((AbstractCurveND) conts[i].getModelND()).firePropertyChange(evt);
		}
	}
	/**
	 * Registration and removal all synchronise on this object's monitor.
	 */
	@Override
	public synchronized void addPropertyChangeListener(
			final PropertyChangeListener listener) {
		propertyChangeListeners.addPropertyChangeListener(listener);
	}

	@Override
	public synchronized void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
	}

	@Override
	public synchronized void removePropertyChangeListener(final PropertyChangeListener listener) {
		propertyChangeListeners.removePropertyChangeListener(listener);
	}

	@Override
	public synchronized void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
	}

	public synchronized boolean hasListeners(final String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}
    /**
     * Fire an existing PropertyChangeEvent to any registered listeners.
     * No event is fired if old and new are equal and non-null.
     * @param evt The PropertyChangeEvent object.
     */
	public void firePropertyChange(final PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

    /**
     * Fire a boolean property update to registered listeners.
     * No event is fired if old is equal to newValue.
     *
     * @param propertyName  The programmatic name of the property that was changed.
     * @param oldValue  The old boolean value.
     * @param newValue  The new boolean value.
     */
	public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

    /**
     * Fire an int property update to registered listeners.
     * No event is fired if old is equal to newValue.
     *
     * @param propertyName  The programmatic name of the property that was changed.
     * @param oldValue  The old integer value.
     * @param newValue  The new integer value.
     */
	public void firePropertyChange(final String propertyName, final int oldValue, final int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * For objects, PropertyChangeSupport suppresses the event when both values are non-null and
	 * equal by equals.
	 */
	public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}


	/**
	 * Per-axis bounds index into getMaxs and getMins, which must return an array with more than
	 * axis entries.
	 */
	@Override
	public double getMaxs(final int axis) {
		return this.getMaxs()[axis];
	}

	@Override
	public double getMins(final int axis) {
		return this.getMins()[axis];
	}

	/**
	 * Adding dimensions is unsupported and always throws.
	 */
	public void addOnDimensions(final IntervalND intervalND) {
		throw new RuntimeException();
	}

	/**
	 * The model reports no geometric extent: every containment and intersection test is false, and
	 * intersection and union return null.
	 */
	@Override
	public boolean contains(final PointND pointND) {
		return false;
	}

	@Override
	public boolean contains(final IntervalND intervalND) {
		return false;
	}

	@Override
	public boolean contains(final PointND min, final PointND max) {
		return false;
	}

	@Override
	public boolean intersect(final IntervalND intervalND) {
		return false;
	}

	@Override
	public IntervalND intersection(final IntervalND intervalND) {
		return null;
	}

	@Override
	public boolean isSame(final IntervalND intervalND) {
		return false;
	}

	@Override
	public IntervalND union(final IntervalND intervalND) {
		return null;
	}

	/**
	 * Curve queries return neutral results: no parameters, zero bounds and values, and null value
	 * arrays.
	 */
	@Override
	public double getMaxValue(final int id, final double[] xs) {
		return 0;
	}

	@Override
	public double getMinValue(final int id, final double[] xs) {
		return 0;
	}

	@Override
	public int getNbParams() {
		return 0;
	}

	@Override
	public double[] getValue(final double[] xs) {
		return null;
	}

	@Override
	public double getValue(final double[] xs, final int i) {
		return 0;
	}

}
