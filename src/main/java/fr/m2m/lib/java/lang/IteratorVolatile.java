/*
 * Iterator subtype with no added methods, restricted to elements implementing ICloneable.
 */
package fr.m2m.lib.java.lang;

import java.util.Iterator;

public interface IteratorVolatile<T extends ICloneable<T>> extends Iterator<T>
{
}
