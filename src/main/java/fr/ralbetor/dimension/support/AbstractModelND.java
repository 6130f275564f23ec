package fr.ralbetor.dimension.support;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionRuntimeException;
import fr.ralbetor.dimension.ModelND;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base des modeles numeriques : leurs dimensions et leurs listeners.
 * <p>Les dimensions donnees par leurs identifiants sont cherchees dans le DimensionManager au
 * premier acces.</p>
 */
public abstract class AbstractModelND implements ModelND
{
	private String[] dimIds;
	/** Les dimensions du modele (resolues a la premiere lecture quand elles sont donnees par leurs identifiants). */
	protected DataDimension[] dims;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	public AbstractModelND(String[] dimIds)
	{
		this.dimIds = dimIds;
	}

	public AbstractModelND(DataDimension[] dims)
	{
		this.dims = dims;
	}

	/* dimensions */

	public DataDimension[] getDimensions()
	{
		if (dims == null && dimIds != null)
		{
			DataDimension[] d = new DataDimension[dimIds.length];
			for (int i = 0; i < dimIds.length; i++)
			{
				d[i] = DimensionManager.getDimensionById(dimIds[i]);
				if (d[i] == null)
					throw new DimensionRuntimeException("dimension non trouvée : " + dimIds[i]);
			}
			dims = d;
		}
		return dims;
	}

	public DataDimension getDimensions(int indx)
	{
		return getDimensions()[indx];
	}

	public int getDimensionsLength()
	{
		DataDimension[] dims = getDimensions();
		return dims == null ? 0 : dims.length;
	}

	public int getDimensionIndex(String id)
	{
		DataDimension[] dims = getDimensions();
		for (int i = 0; dims != null && i < dims.length; i++)
		{
			if (dims[i].getId().equals(id))
				return i;
		}
		throw new DimensionRuntimeException("La dimension " + id + " n'existe pas dans le modele " + toString());
	}

	public void setDimensions(DataDimension[] dims)
	{
		this.dims = dims;
		this.dimIds = null;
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

	public void firePropertyChange(PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
}
