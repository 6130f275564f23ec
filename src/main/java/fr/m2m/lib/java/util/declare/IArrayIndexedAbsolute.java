/*
 * Combines indexed access with the absolute array kind, adding no members.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayIndexedAbsolute<T> extends IArrayIndexedAccess<T>, IArrayAbstractAbsolute<T> {}
