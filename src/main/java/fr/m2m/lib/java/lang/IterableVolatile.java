/*
 * Cloneable iterable over ICloneable elements whose iterator is narrowed to IteratorVolatile.
 */
package fr.m2m.lib.java.lang;

public interface IterableVolatile<T extends ICloneable<T>> extends Iterable<T>, Cloneable
{
    @Override
    public IteratorVolatile<T> iterator();
}
