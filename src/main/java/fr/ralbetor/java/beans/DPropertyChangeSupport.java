package fr.ralbetor.java.beans;

import java.beans.PropertyChangeListener;

/**
 * Bean qui publie ses changements de proprietes.
 */
public interface DPropertyChangeSupport {

	public void addPropertyChangeListener(PropertyChangeListener l);

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener l);

	public void removePropertyChangeListener(PropertyChangeListener l);

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener l);

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue);
}
