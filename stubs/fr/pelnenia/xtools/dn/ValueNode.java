/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.dn;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** Noeud de valeur : garde la valeur et previent les ecouteurs de chaque changement. */
public class ValueNode<T> implements IValueNode<T> {
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	private T value;

	public ValueNode(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		T old = this.value;
		this.value = value;
		pcs.firePropertyChange("value", old, value);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
}
