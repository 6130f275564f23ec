/*
 * Tags the absolute array kind on top of the shared size contract, adding no members.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayAbstractAbsolute<T> extends IArrayAbstractSize<T> {

}
