/*
 * Iterator that exposes, through getSource(), the IterableSource it walks over.
 */
package fr.m2m.lib.java.lang;

import java.util.Iterator;

public interface IteratorSource<T> extends Iterator<T>
{
    IterableSource<T> getSource();
}
