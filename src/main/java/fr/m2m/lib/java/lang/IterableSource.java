/*
 * Iterable whose iterator is an IteratorSource that can report the iterable it came from.
 */
package fr.m2m.lib.java.lang;

public interface IterableSource<T> extends Iterable<T>
{
    @Override
    public IteratorSource<T> iterator();
}
