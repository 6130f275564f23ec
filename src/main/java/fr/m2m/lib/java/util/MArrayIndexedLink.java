/*
 * Forwards each call unchanged to the wrapped source and keeps no state besides that reference.
 * Results, exceptions and side effects therefore come straight from the source. Anyone else
 * holding the same source sees every change made through this wrapper.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.java.util.declare.IArrayAbstractSize;
import fr.m2m.lib.java.util.declare.IArrayIndexedAccess;

import java.util.Iterator;

public class MArrayIndexedLink<T> implements IArrayIndexedAccess<T> {

    /**
     * Shared backing store; it is never replaced, and writes made through the wrapper land
     * directly in it.
     */
    protected final IArrayIndexedAccess<T> source;

    /**
     * source is not checked, so a null source makes every later call throw NullPointerException.
     */
    public MArrayIndexedLink(IArrayIndexedAccess<T> source) {
        super();
        this.source = source;
    }

    @Override
    public Class<T> getClassInArray() {
        return source.getClassInArray();
    }

    @Override
    public IArrayAbstractSize.TypeArrayAbstractSize getTypeArrayAbstractSize() {
        return source.getTypeArrayAbstractSize();
    }

    @Override
    public void clear() {
        // Clears the source itself, not a view, so every holder of that source sees it emptied.
        source.clear();
    }

    @Override
    public boolean isIndexValid(long indexAbsolute) {
        return source.isIndexValid(indexAbsolute);
    }

    @Override
    public boolean isIndexUsable(long indexAbsolute) {
        return source.isIndexUsable(indexAbsolute);
    }

    @Override
    public long getIndexMaximum() {
        return source.getIndexMaximum();
    }

    @Override
    public long getIndexMinimum() {
        return source.getIndexMinimum();
    }

    @Override
    public long getLengthUsed() {
        return source.getLengthUsed();
    }

    @Override
    public long getLengthFree() {
        return source.getLengthFree();
    }

    @Override
    public long getLengthFree(long lenghtFreeWanted) {
        return source.getLengthFree(lenghtFreeWanted);
    }

    @Override
    public long getCapacityAbsolute() {
        return source.getCapacityAbsolute();
    }

    @Override
    public long getCapacityAbsoluteExpandable() {
        return source.getCapacityAbsoluteExpandable();
    }

    @Override
    public long getCapacityRolling() {
        return source.getCapacityRolling();
    }

    @Override
    public long getCapacityRollingExpandable() {
        return source.getCapacityRollingExpandable();
    }

    @Override
    public long add(T e) {
        return source.add(e);
    }

    @Override
    public long add(T[] ee) {
        return source.add(ee);
    }

    @Override
    public long addScroll(T e) {
        return source.addScroll(e);
    }

    @Override
    public long addSet(long indexAbsolute, T e) {
        // Append or overwrite is decided entirely by the source's own addSet rules.
        return source.addSet(indexAbsolute, e);
    }

    @Override
    public long set(long indexAbsolute, T e) {
        return source.set(indexAbsolute, e);
    }

    @Override
    public T get(long indexAbsolute) {
        return source.get(indexAbsolute);
    }

    @Override
    public long reset(long indexAbsolute) {
        return source.reset(indexAbsolute);
    }

    @Override
    public long remove() {
        return source.remove();
    }

    @Override
    public long remove(int lenRemove) {
        return source.remove(lenRemove);
    }

    @Override
    public T[] getArray() {
        // Returns whatever array the source returns, which may be that source's shared cached
        // copy.
        return source.getArray();
    }

    @Override
    public Iterator<T> iterator() {
        // Iteration behavior, including which changes are seen and whether removal is allowed,
        // comes from the source's iterator.
        return source.iterator();
    }

}
