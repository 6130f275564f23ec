/*
 * Tags the rolling, expandable array kind on top of the size contract, adding no members.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayAbstractRollingExpandable<T> extends IArrayAbstractSize<T> {

}
