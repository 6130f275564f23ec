/*
 * Combines indexed access with the rolling, expandable array kind, adding no members.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayIndexedRollingExpandable<T> extends IArrayIndexedAccess<T>, IArrayAbstractRollingExpandable<T> {

}
