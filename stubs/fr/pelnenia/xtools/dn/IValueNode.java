/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.dn;

/** Noeud de valeur modifiable. */
public interface IValueNode<T> extends IROValueNode<T> {
	void setValue(T value);
}
