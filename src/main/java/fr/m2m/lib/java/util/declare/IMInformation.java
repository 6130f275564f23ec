/*
 * Describes an iterable, serializable and cloneable collection of self-copying elements. Elements
 * can be added, counted and looked up one at a time through a filter, and the whole collection can
 * copy state from another one.
 */
package fr.m2m.lib.java.util.declare;

import java.io.Serializable;
import java.util.Iterator;

public interface IMInformation<T extends IMElement<T>> extends Iterable<T>, Serializable, Cloneable {

	void addInformation(T information);

	@Override
	Iterator<T> iterator();

	int size();

	T getOneInformation(IInformationFilter<T> filter);

	Object clone() throws CloneNotSupportedException;

	void setEqualTo(IMInformation<T> equalThis);
}
