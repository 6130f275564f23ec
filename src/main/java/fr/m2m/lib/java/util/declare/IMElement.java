/*
 * Describes an element that can make a deep copy of itself or copy its state from another element.
 */
package fr.m2m.lib.java.util.declare;

public interface IMElement<T> {

	T cloneDeep();

	void setEqualTo(T equalThis);
}
