/*
 * Cloneable type whose clone() returns the generic type T, so callers need no cast.
 */
package fr.m2m.lib.java.lang;

public interface ICloneable<T> extends Cloneable
{
    T clone();
}
