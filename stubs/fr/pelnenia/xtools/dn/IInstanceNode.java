/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.dn;

import java.beans.PropertyChangeListener;

/** Noeud de donnees portant une instance. */
public interface IInstanceNode<T> {
	T getValue() throws UnavailableInstanceException;

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
