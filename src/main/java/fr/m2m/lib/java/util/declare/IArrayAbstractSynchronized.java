/*
 * Adds a settable lock object to the size contract, with a way to return to a default lock.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayAbstractSynchronized<T> extends IArrayAbstractSize<T> {

	void setLockerDefault();

	void setLocker(Object locker);

	Object getLocker();
}
