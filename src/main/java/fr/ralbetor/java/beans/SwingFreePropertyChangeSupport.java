package fr.ralbetor.java.beans;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

/**
 * PropertyChangeSupport qui publie toujours ses evenements dans le thread Swing, de sorte que les
 * modeles graphiques (arbres, tables) ecoutant le bean peuvent etre modifies depuis n'importe quel
 * thread.<br>
 * Hors du thread Swing, l'evenement est publie plus tard dans ce thread.
 */
public class SwingFreePropertyChangeSupport extends PropertyChangeSupport {

	public SwingFreePropertyChangeSupport(Object sourceBean) {
		super(sourceBean);
	}

	public void firePropertyChange(final PropertyChangeEvent evt) {
		if (SwingUtilities.isEventDispatchThread()) {
			super.firePropertyChange(evt);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					SwingFreePropertyChangeSupport.super.firePropertyChange(evt);
				}
			});
		}
	}

	/**
	 * Publie un changement de propriete du bean dans le thread Swing.
	 */
	public static void SwingFreeFirePropertyChange(final DPropertyChangeSupport bean, final String propertyName,
			final Object oldValue, final Object newValue) {
		if (bean == null)
			return;
		if (SwingUtilities.isEventDispatchThread()) {
			bean.firePropertyChange(propertyName, oldValue, newValue);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					bean.firePropertyChange(propertyName, oldValue, newValue);
				}
			});
		}
	}
}
