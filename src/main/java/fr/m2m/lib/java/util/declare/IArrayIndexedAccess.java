/*
 * Adds index-based reading and writing, index range checks and iteration to the size contract.
 * Most write methods return a long instead of a value.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayIndexedAccess<T> extends IArrayAbstractSize<T>, Iterable<T> {

	boolean isIndexValid(long index);

	boolean isIndexUsable(long index);

	long getIndexMaximum();

	long getIndexMinimum();

	long add(T valueToAdd);

	long add(T[] valueToAdd);

	long addSet(long index, T valueToAdd);

	long addScroll(T valueToAdd);

	long set(long index, T valueToSet);

	T get(long index);

	long reset(long index);

	long remove();

	long remove(int numberToDelete);

	T[] getArray();



}
