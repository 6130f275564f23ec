/*
 * Combines indexed access with the absolute, expandable array kind, adding no members.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayIndexedAbsoluteExpandable<T> extends IArrayIndexedAccess<T>, IArrayAbstractAbsoluteExpandable<T> {}
