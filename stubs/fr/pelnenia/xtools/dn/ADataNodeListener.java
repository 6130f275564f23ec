/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.dn;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Ecouteur de noeuds de donnees : chaque changement termine une transaction, apres quoi
 * {@link #postProcessTransaction()} est appele.
 */
public abstract class ADataNodeListener implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent evt) {
		try {
			postProcessTransaction();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Gets notified after this transaction. */
	protected void postProcessTransaction() throws UnavailableInstanceException, InterruptedException {
	}
}
