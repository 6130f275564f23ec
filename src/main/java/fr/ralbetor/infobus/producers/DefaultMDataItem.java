package fr.ralbetor.infobus.producers;

import java.util.ArrayList;
import java.util.HashMap;

import javax.infobus.DataItemChangeListener;
import javax.infobus.DataItemChangeManager;
import javax.infobus.DataItemRevokedEvent;
import javax.infobus.DataItemValueChangedEvent;

/**
 * {@link DefaultDataItem} qui avertit ses écouteurs ({@link DataItemChangeManager}) des
 * changements de sa valeur et de ses sous-propriétés, et de son retrait.
 *
 * <p>Pour un changement de sous-propriété, l'évènement porte la propriété "propertyChanged"
 * (nom court de la sous-propriété) et la nouvelle valeur sous ce nom ; pour un changement de
 * valeur, les propriétés "oldValue" et "newValue".
 */
public class DefaultMDataItem extends DefaultDataItem implements DataItemChangeManager
{
	/** Ecouteurs des changements */
	protected transient ArrayList changeListeners = new ArrayList(2);

	public DefaultMDataItem()
	{}

	public void addDataItemChangeListener(DataItemChangeListener listener)
	{
		synchronized (changeListeners) {
			if (!changeListeners.contains(listener))
				changeListeners.add(listener);
		}
	}

	public void removeDataItemChangeListener(DataItemChangeListener listener)
	{
		synchronized (changeListeners) {
			changeListeners.remove(listener);
		}
	}

	/**
	 * Avertit les écouteurs d'un changement de valeur.
	 * @param oldval ancienne valeur
	 * @param newval nouvelle valeur
	 */
	public void fireItemValueChanged(Object oldval, Object newval)
	{
		HashMap props = new HashMap(2);
		props.put("oldValue", oldval);
		props.put("newValue", newval);
		DataItemValueChangedEvent e = new DataItemValueChangedEvent(this, this, props);
		Object[] ls = listeners();
		for (int i = 0; i < ls.length; i++)
			((DataItemChangeListener)ls[i]).dataItemValueChanged(e);
	}

	/**
	 * Avertit les écouteurs d'un changement de sous-propriété.
	 * @param propertyName nom court de la sous-propriété
	 * @param propval nouvelle valeur
	 */
	public void fireItemSubPropertyChanged(String propertyName, Object propval)
	{
		HashMap props = new HashMap(2);
		props.put("propertyChanged", propertyName);
		props.put(propertyName, propval);
		DataItemValueChangedEvent e = new DataItemValueChangedEvent(this, this, props);
		Object[] ls = listeners();
		for (int i = 0; i < ls.length; i++)
			((DataItemChangeListener)ls[i]).dataItemValueChanged(e);
	}

	/**
	 * Avertit les écouteurs du retrait de l'élément.
	 */
	public void fireItemRevoked()
	{
		DataItemRevokedEvent e = new DataItemRevokedEvent(this, this, null);
		Object[] ls = listeners();
		for (int i = 0; i < ls.length; i++)
			((DataItemChangeListener)ls[i]).dataItemRevoked(e);
	}

	private Object[] listeners()
	{
		synchronized (changeListeners) {
			return changeListeners.toArray();
		}
	}
}
