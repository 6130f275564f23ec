package fr.ralbetor.dimension.impl;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.MutableIntervalND;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Intervalle multidimensionnel (element &lt;IntervalNDImpl&gt;) : ses dimensions et, pour
 * chacune, sa borne min et sa borne max.
 * <p>Les tableaux rendus par les accesseurs sont ceux du bean, sans copie. Le comportement de
 * l'intervalle (modele numerique, union, inclusion, ...) est dans IntervalNDImplEx, que rend
 * ImplFactory.</p>
 */
public abstract class IntervalNDImpl implements MutableIntervalND, Cloneable
{
	private DataDimensionImpl[] dataDimensions;
	private double[] mins;
	private double[] maxs;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public IntervalNDImpl()
	{
	}

	/* dataDimensions */

	public DataDimensionImpl[] getDataDimensions()
	{
		return dataDimensions;
	}

	public DataDimensionImpl getDataDimensions(int index)
	{
		return dataDimensions[index];
	}

	public int getDataDimensionsLength()
	{
		return dataDimensions == null ? 0 : dataDimensions.length;
	}

	public void setDataDimensions(DataDimensionImpl[] dataDimensions0) throws PropertyVetoException
	{
		DataDimensionImpl[] old = dataDimensions;
		vetoableChangeListeners.fireVetoableChange("dataDimensions", old, dataDimensions0);
		dataDimensions = dataDimensions0;
		firePropertyChange("dataDimensions", old, dataDimensions0);
	}

	/**
	 * Fixe les dimensions de l'intervalle (des DataDimensionImpl).
	 */
	public abstract void setDataDimensions(DataDimension[] dataDimensions0) throws PropertyVetoException;

	/**
	 * Ajoute une dimension par la forme tableau, d'ou un seul appel a setDataDimensions.
	 */
	public void addDataDimensions(DataDimensionImpl dataDimensions0) throws PropertyVetoException
	{
		addDataDimensions(new DataDimensionImpl[] { dataDimensions0 });
	}

	public void addDataDimensions(DataDimensionImpl[] dataDimensions0) throws PropertyVetoException
	{
		int indxdeb = getDataDimensionsLength();
		DataDimensionImpl[] added = new DataDimensionImpl[indxdeb + dataDimensions0.length];
		if (indxdeb > 0)
			System.arraycopy(dataDimensions, 0, added, 0, indxdeb);
		System.arraycopy(dataDimensions0, 0, added, indxdeb, dataDimensions0.length);
		this.setDataDimensions(added);
	}

	/* mins */

	public double[] getMins()
	{
		return mins;
	}

	public double getMins(int index)
	{
		return getMins()[index];
	}

	public int getMinsLength()
	{
		return mins == null ? 0 : mins.length;
	}

	public void setMins(double[] mins0) throws PropertyVetoException
	{
		double[] old = mins;
		vetoableChangeListeners.fireVetoableChange("mins", old, mins0);
		mins = mins0;
		firePropertyChange("mins", old, mins0);
	}

	public void setMinsAt(double value, int index) throws PropertyVetoException
	{
		Double old = new Double(mins[index]);
		Double val = new Double(value);
		vetoableChangeListeners.fireVetoableChange("mins", old, val);
		mins[index] = value;
		firePropertyChange("mins", old, val);
	}

	/* maxs */

	public double[] getMaxs()
	{
		return maxs;
	}

	public double getMaxs(int index)
	{
		return getMaxs()[index];
	}

	public int getMaxsLength()
	{
		return maxs == null ? 0 : maxs.length;
	}

	public void setMaxs(double[] maxs0) throws PropertyVetoException
	{
		double[] old = maxs;
		vetoableChangeListeners.fireVetoableChange("maxs", old, maxs0);
		maxs = maxs0;
		firePropertyChange("maxs", old, maxs0);
	}

	public void setMaxsAt(double value, int index) throws PropertyVetoException
	{
		Double old = new Double(maxs[index]);
		Double val = new Double(value);
		vetoableChangeListeners.fireVetoableChange("maxs", old, val);
		maxs[index] = value;
		firePropertyChange("maxs", old, val);
	}

	/**
	 * Copie les dimensions (le tableau, pas les dimensions, qui doivent etre des
	 * DataDimensionImpl) et les bornes de objclone, un IntervalND.
	 */
	public void setEqualTo(Object objclone)
	{
		IntervalND o = (IntervalND) objclone;
		DataDimension[] d = o.getDimensions();
		DataDimensionImpl[] dims = null;
		if (d != null)
		{
			dims = new DataDimensionImpl[d.length];
			System.arraycopy(d, 0, dims, 0, d.length);
		}
		dataDimensions = dims;
		mins = o.getMins() == null ? null : o.getMins().clone();
		maxs = o.getMaxs() == null ? null : o.getMaxs().clone();
		firePropertyChange("dataDimensions", null, dataDimensions);
	}

	/**
	 * Copie en surface : le clone partage les dimensions et les tableaux de bornes, et n'a pas
	 * de listener.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		IntervalNDImpl leclone = (IntervalNDImpl) super.clone();
		leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
		leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
		return leclone;
	}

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

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}
}
