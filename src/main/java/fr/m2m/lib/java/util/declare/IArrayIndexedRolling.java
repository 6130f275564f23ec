/*
 * Combines indexed access with the rolling array kind, adding no members.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayIndexedRolling<T> extends IArrayIndexedAccess<T>, IArrayAbstractRolling<T> {

}
