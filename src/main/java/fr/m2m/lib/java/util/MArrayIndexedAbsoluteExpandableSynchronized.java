/*
 * Wraps most base operations in synchronized blocks on one locker object. The locker is either the
 * instance itself, set by setLockerDefault, or an object the caller supplies. Once a locker is
 * set, a different one cannot replace it. When built with useLockerDefault false, setLocker must
 * be called before any locked method, since synchronizing on a null locker throws
 * NullPointerException. The nested Integer subclass adds a conversion of the snapshot to an int
 * array.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.java.util.declare.IArrayAbstractSynchronized;

import java.util.Iterator;

/**
 * synchronised version: add locker if needed
 */
public class MArrayIndexedAbsoluteExpandableSynchronized<T> extends MArrayIndexedAbsoluteExpandable<T> implements IArrayAbstractSynchronized<T> {
    private static final long serialVersionUID = 1L;

    /**
     * Monitor shared by every synchronized override; it stays null until the default or a given
     * lock is installed.
     */
    private Object locker;

    public MArrayIndexedAbsoluteExpandableSynchronized(Class<T> classBase, boolean useLockerDefault) {
        super(classBase);
        if (useLockerDefault) {
            setLockerDefault();
        }
    }

    /**
     * A null lock leaves the locker unset, the same as passing false to the other constructor.
     */
    public MArrayIndexedAbsoluteExpandableSynchronized(Class<T> classBase, Object lock) {
        super(classBase);
        this.setLocker(lock);
    }

    @Override
    public void setLockerDefault() {
        setLocker(this);
    }

    @Override
    public void setLocker(Object lock) {
        // Setting the same object again is accepted; replacing an existing locker with another
        // object throws, so threads never end up holding different monitors.
        if ((this.locker != null) && (this.locker != lock)) {
            throw new RuntimeException("locker is already defined");
        }
        this.locker = lock;
    }

    @Override
    public Object getLocker() {
        // Throws instead of returning null, so a caller never synchronizes on a missing locker
        // through this getter.
        if ((this.locker == null)) {
            throw new RuntimeException("locker is never defined");
        }
        return this.locker;
    }

    /**
     * getLengthFree(long), the capacity getters and size are not overridden and run without the
     * lock.
     */
    @Override
    public long getIndexMaximum() {
        synchronized (this.locker) {
            return super.getIndexMaximum();
        }
    }

    @Override
    public long getIndexMinimum() {
        synchronized (this.locker) {
            return super.getIndexMinimum();
        }
    }

    @Override
    public boolean isIndexValid(long indexAbsolute) {
        synchronized (this.locker) {
            return super.isIndexValid(indexAbsolute);
        }
    }

    @Override
    public boolean isIndexUsable(long indexAbsolute) {
        synchronized (this.locker) {
            return super.isIndexUsable(indexAbsolute);
        }
    }

    @Override
    public long getLengthUsed() {
        synchronized (this.locker) {
            return super.getLengthUsed();
        }
    }

    @Override
    public long getLengthFree() {
        synchronized (this.locker) {
            return super.getLengthFree();
        }
    }

    @Override
    public void clear() {
        synchronized (this.locker) {
            super.clear();
        }
    }

    @Override
    public long add(T e) {
        synchronized (this.locker) {
            return super.add(e);
        }
    }

    @Override
    public long addScroll(T e) {
        synchronized (this.locker) {
            return super.addScroll(e);
        }
    }

    @Override
    public long addSet(long indexAbsolute, T e) {
        synchronized (this.locker) {
            // addSet runs under one lock, so the size check and the add or set that follows cannot
            // be split by another thread.
            return super.addSet(indexAbsolute, e);
        }
    }

    @Override
    public long add(T[] ee) {
        synchronized (this.locker) {
            // The whole array is added under a single lock, so the indexes it gets are
            // consecutive.
            return super.add(ee);
        }
    }

    @Override
    public long set(long indexAbsolute, T e) {
        synchronized (this.locker) {
            return super.set(indexAbsolute, e);
        }
    }

    @Override
    public T get(long indexAbsolute) {
        synchronized (this.locker) {
            return super.get(indexAbsolute);
        }
    }

    @Override
    public long reset(long indexAbsolute) {
        synchronized (this.locker) {
            return super.reset(indexAbsolute);
        }
    }

    @Override
    public long remove() {
        synchronized (this.locker) {
            return super.remove();
        }
    }

    @Override
    public long remove(int lenRemove) {
        synchronized (this.locker) {
            return super.remove(lenRemove);
        }
    }

    @Override
    public T[] getArray() {
        synchronized (this.locker) {
            return super.getArray();
        }
    }

    @Override
    public Iterator<T> iterator() {
        // Only taking the snapshot is locked; the iteration then reads that private copy without
        // holding the locker.
        return new MArrayIndexedAbsoluteExpandable.iterator(this.getArray());
    }

    /**
     * Integer-typed list whose constructors mirror the outer ones and pass Integer.class as the
     * element class.
     */
    public static class MListIndexedInt extends MArrayIndexedAbsoluteExpandableSynchronized<Integer> {
        private static final long serialVersionUID = 1L;

        public MListIndexedInt(boolean useLockerDefault) {
            super(Integer.class, useLockerDefault);
        }

        public MListIndexedInt(Object locker) {
            super(Integer.class, locker);
        }

        /**
         * Copies the shared Integer snapshot into a new int array; a null slot, such as one left
         * by reset, throws NullPointerException when it is unboxed.
         */
        public int[] getArrayInt() {
            Integer[] tt = this.getArray();
            int[] tab = new int[tt.length];
            for (int t = 0; t < tt.length; t++) {
                tab[t] = tt[t];
            }
            return tab;
        }

    }

}
