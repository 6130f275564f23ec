package fr.ralbetor.dimension.impl;

import fr.ralbetor.dimension.PointND;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;

/**
 * Point multidimensionnel (element &lt;PointNDImpl&gt;) : ses dimensions et sa valeur sur
 * chacune.
 * <p>Le comportement du point (modele numerique, deplacement) est dans PointNDImplEx.</p>
 */
public abstract class PointNDImpl implements PointND
{
	private DataDimensionImpl[] dataDimensions;
	private double[] values;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	public PointNDImpl()
	{
	}

	public DataDimensionImpl[] getDataDimensions()
	{
		return dataDimensions;
	}

	public int getDataDimensionsLength()
	{
		return dataDimensions == null ? 0 : dataDimensions.length;
	}

	public void setDataDimensions(DataDimensionImpl[] dataDimensions0) throws PropertyVetoException
	{
		DataDimensionImpl[] old = dataDimensions;
		dataDimensions = dataDimensions0;
		firePropertyChange("dataDimensions", old, dataDimensions0);
	}

	public double[] getValues()
	{
		return values;
	}

	public void setValues(double[] values0) throws PropertyVetoException
	{
		double[] old = values;
		values = values0;
		firePropertyChange("values", old, values0);
	}

	public void setValuesAt(double value, int index) throws PropertyVetoException
	{
		Double old = new Double(values[index]);
		values[index] = value;
		firePropertyChange("values", old, new Double(value));
	}

	/**
	 * Deplace le point sur la dimension idim.
	 */
	public abstract void setValue(int idim, double value) throws PropertyVetoException;

	/**
	 * Deplace le point (une valeur par dimension).
	 */
	public abstract void setValue(double[] value) throws PropertyVetoException;

	/* DPropertyChangeSupport */

	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public void firePropertyChange(PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
}
