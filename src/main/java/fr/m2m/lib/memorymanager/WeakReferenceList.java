/*
 * Keeps a list of objects through weak references, so being listed does not stop an object from
 * being garbage-collected. Every method of the outer list is synchronized on the instance.
 * References whose object has been collected are pruned lazily by finalisation, contains and
 * remove, not at the moment of collection. Iteration runs over a snapshot array of the live
 * objects, which holds them strongly while the snapshot exists and never sees later changes to the
 * list.
 */
package fr.m2m.lib.memorymanager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WeakReferenceList<T> implements Iterable<T> {
    protected final ArrayList<WeakReference<T>> list = new ArrayList<>();

    protected synchronized void finalisation() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get() == null) {
                // Stepping i back after a removal makes the loop re-check the entry that shifted
                // into slot i.
                list.remove(i);
                i--;
            }
        }
    }

    protected synchronized Object[] getArrayObject() {
        finalisation();
        ArrayList<T> li = new ArrayList<>();
        for (WeakReference<T> w : list) {
            T o = w.get();
            // An object can be collected after the pruning pass, so each reference is checked
            // again here.
            if (o != null) {
                li.add(o);
            }
        }
        return li.toArray(new Object[li.size()]);
    }

    public synchronized void add(T obj) {
        if (obj == null) return;
        list.add(new WeakReference<T>(obj));
    }

    public synchronized boolean contains(T o) {
        for (int i = 0; i < list.size(); i++) {
            T e = list.get(i).get();
            if (e == null) {
                list.remove(i);
                i--;
            } else if (e == o) {
                return true;
            }
        }
        return false;
    }

    public synchronized void remove(T o) {
        for (int i = 0; i < list.size(); i++) {
            T e = list.get(i).get();
            if (e == null) {
                list.remove(i);
                i--;
            } else if (e == o) {
                list.remove(i);
                return;
            }
        }
    }

    public synchronized void clear() {
        list.clear();
    }

    public synchronized int size() {
        finalisation();
        return list.size();
    }


    @Override
    public synchronized Iterator<T> iterator() {
        return new IteratorWeakList<T>(getArrayObject());
    }

    public synchronized IterableWeakList<T> createIterableWeakList() {
        return new IterableWeakList<T>(getArrayObject());
    }

    public static final class IterableWeakList<T> implements Iterable<T> {
        final Object[] list;

        public IterableWeakList(Object[] list) {
            this.list = list;
        }

        @Override
        public synchronized Iterator<T> iterator() {
            return new IteratorWeakList<>(list);
        }

        public int size() {
            return list.length;
        }
    }


    protected static final class IteratorWeakList<T> implements Iterator<T> {
        private final Object[] list;
        private int index = -1;

        public IteratorWeakList(Object[] list) {
            this.list = list;
        }

        public int size() {
            return list.length;
        }

        @Override
        public boolean hasNext() {
            return index + 1 < list.length;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T next() {
            // index starts at -1 and is pre-incremented. Calling next past the end throws
            // ArrayIndexOutOfBoundsException from the array access.
            return (T) list[++index];
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
