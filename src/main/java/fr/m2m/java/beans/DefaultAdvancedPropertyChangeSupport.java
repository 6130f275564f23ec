package fr.m2m.java.beans;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gestion des AdvancedPropertyChangeListener d'une source, par nom de propriete. Les evenements
 * sont toujours envoyes, meme quand l'ancienne et la nouvelle valeur sont egales : la demande et
 * la fin d'un changement vont par paire.
 */
public class DefaultAdvancedPropertyChangeSupport implements AdvancedPropertyChangeSupport {

	private final Object source;

	private final Map<String, List<AdvancedPropertyChangeListener>> listeners =
		new HashMap<String, List<AdvancedPropertyChangeListener>>();

	public DefaultAdvancedPropertyChangeSupport(Object source) {
		if (source == null) {
			throw new NullPointerException("source");
		}
		this.source = source;
	}

	public synchronized void addAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l) {
		if (l == null) {
			return;
		}
		List<AdvancedPropertyChangeListener> list = listeners.get(propertyName);
		if (list == null) {
			list = new ArrayList<AdvancedPropertyChangeListener>();
			listeners.put(propertyName, list);
		}
		list.add(l);
	}

	public synchronized void removeAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l) {
		List<AdvancedPropertyChangeListener> list = listeners.get(propertyName);
		if (list != null) {
			list.remove(l);
			if (list.isEmpty()) {
				listeners.remove(propertyName);
			}
		}
	}

	/**
	 * Annonce la demande de changement de la propriete aux ecouteurs de ce nom.
	 */
	public void fireChangeRequest(String propertyName, Object oldValue, Object newValue) {
		PropertyChangeEvent evt = new PropertyChangeEvent(source, propertyName, oldValue, newValue);
		for (AdvancedPropertyChangeListener l : getListeners(propertyName)) {
			l.propertyChangeRequest(evt);
		}
	}

	/**
	 * Annonce la fin du changement de la propriete aux ecouteurs de ce nom.
	 */
	public void fireChangeTerminated(String propertyName, Object oldValue, Object newValue) {
		PropertyChangeEvent evt = new PropertyChangeEvent(source, propertyName, oldValue, newValue);
		for (AdvancedPropertyChangeListener l : getListeners(propertyName)) {
			l.propertyChangeTerminated(evt);
		}
	}

	/**
	 * Copie de la liste : un ecouteur peut se desinscrire pendant l'envoi.
	 */
	private synchronized List<AdvancedPropertyChangeListener> getListeners(String propertyName) {
		List<AdvancedPropertyChangeListener> list = listeners.get(propertyName);
		return list == null ? new ArrayList<AdvancedPropertyChangeListener>() : new ArrayList<AdvancedPropertyChangeListener>(list);
	}
}
