/*
 * Joins the getter and setter contracts into one type without adding members.
 */
package fr.m2m.lib.java.io.declare;

public interface IVBBAccessor extends IVBBAccessorGetter, IVBBAccessorSetter
{

}
