/*
 * Keeps elements in a backing array whose indexes never shift. add writes at index length, growing
 * the buffer by 10 slots when it is full. set, get and reset only touch indexes below length, and
 * remove never shrinks the array. getArray builds a trimmed copy of the used part lazily and
 * caches it in arrayAjusted; add, set and clear drop that cache through clearFast, so the next
 * getArray rebuilds it. The iterator walks that copy and skips null slots.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.java.m2m.exception.MArrayIndexOutOfBoundsException;
import fr.m2m.lib.java.util.declare.IArrayAbstractSize;
import fr.m2m.lib.java.util.declare.IArrayIndexedAbsoluteExpandable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Array with absolute indexes, growing by steps when full.
 * @param <T>
 */
public class MArrayIndexedAbsoluteExpandable<T> implements IArrayIndexedAbsoluteExpandable<T>, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Number of slots handed out so far: valid indexes are 0 to length-1, and array.length is
     * always at least length.
     */
    private int length;
    /**
     * Growth step and size of the first buffer; getCapacityAbsolute reports this step, not the
     * current array.length.
     */
    private final int lengthAdd = 10;
    private T[] array;
    /**
     * Cached copy of array[0..length), null when stale; being transient it comes back null after
     * deserialization and getArray rebuilds it.
     */
    private transient T[] arrayAjusted;
    private final Class<T> classBase;
    /**
     * Incremented by each mutation and copied by the iterator when it is created.
     */
    private int counterModification;

    public MArrayIndexedAbsoluteExpandable(Class<T> classBase) {
        super();
        this.classBase = classBase;
        // classBase must already be assigned here, because clearUnsafe uses it to allocate the
        // first typed buffer.
        this.clearUnsafe();
    }

    @Override
    public Class<T> getClassInArray() {
        return classBase;
    }

    @Override
    public IArrayAbstractSize.TypeArrayAbstractSize getTypeArrayAbstractSize() {
        return IArrayAbstractSize.TypeArrayAbstractSize.EArrayAbsoluteExpandable;
    }

    public Class<T> getClassBase() {
        return classBase;
    }

    @Override
    public boolean isIndexValid(long indexAbsolute) {
        if (indexAbsolute < 0) {
            return false;
        }
        if (indexAbsolute >= length) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isIndexUsable(long indexAbsolute) {
        if (indexAbsolute < 0) {
            return false;
        }
        if (indexAbsolute >= length) {
            return false;
        }
        if (array[(int) indexAbsolute] == null) {
            return false;
        }
        return true;
    }

    @Override
    public long getIndexMaximum() {
        // -1 when empty
        return length - 1;
    }

    @Override
    public long getIndexMinimum() {
        if (length == 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public long getLengthUsed() {
        return length;
    }

    /**
     * Reports one free slot in every state, since add grows the buffer instead of running out of
     * room.
     */
    @Override
    public long getLengthFree() {
        return 1;
    }

    @Override
    public long getLengthFree(long lenghtFreeWanted) {
        // have always one empty
        return lenghtFreeWanted;
    }

    @Override
    public long getCapacityAbsolute() {
        return lengthAdd;
    }

    /**
     * Returns the used length, which is also the index the next add will get.
     */
    @Override
    public long getCapacityAbsoluteExpandable() {
        return length;
    }

    @Override
    public long getCapacityRolling() {
        return 0;
    }

    @Override
    public long getCapacityRollingExpandable() {
        return 0;
    }

    public int size() {
        return length;
    }

    /**
     * Drops only the cached copy and leaves the data alone; each write calls it first so getArray
     * never returns stale contents.
     */
    protected void clearFast() {
        arrayAjusted = null;
    }

    /**
     * Replaces the buffer with a fresh 10-slot array, so the old elements are released and a grown
     * buffer shrinks back to its starting size.
     */
    protected void clearUnsafe() {
        clearFast();
        length = 0;
        array = (T[]) Array.newInstance(classBase, lengthAdd);
        counterModification++;
    }

    @Override
    public void clear() {
        clearUnsafe();
    }

    @Override
    public long add(T e) {
        clearFast();
        long index = length;
        // Grows by a fixed 10 slots: with length 10 and a 10-slot buffer, a 20-slot buffer is
        // made, slots 0..9 are copied, e goes to index 10, and length becomes 11.
        if (length == array.length) {
            T[] newArrayBuffer = (T[]) Array.newInstance(classBase, length + lengthAdd);
            for (int i = 0; i < length; i++) {
                newArrayBuffer[i] = array[i];
            }
            array = newArrayBuffer;
        }
        array[(int) index] = e;
        length++;
        counterModification++;
        return index;
    }

    @Override
    public long addSet(long indexAbsolute, T e) {
        // Appends only when the index equals the current size, and otherwise overwrites an
        // existing slot: with size 5, addSet(5, x) returns 5 and addSet(7, x) throws from set.
        if (indexAbsolute == this.size()) {
            return add(e);
        }
        return set(indexAbsolute, e);
    }

    @Override
    public long addScroll(T e) {
        return add(e);
    }

    @Override
    public long add(T[] ee) {
        // Returns the index of the last element added, or -1 when the given array is empty.
        long i = -1;
        for (T e : ee) {
            i = add(e);
        }
        return i;
    }

    @Override
    public long set(long index, T value) {
        // Accepts only existing indexes in [0, length); set never grows the array, so writing at
        // length must go through add or addSet.
        if (index < 0) {
            throw new MArrayIndexOutOfBoundsException("index min: 0, index wanted: " + index);
        }
        if (index >= length) {
            throw new MArrayIndexOutOfBoundsException("length: " + length + ", index wanted: " + index);
        }
        clearFast();
        array[(int) index] = value;
        counterModification++;
        return index;
    }

    @Override
    public T get(long index) {
        if (index < 0) {
            throw new MArrayIndexOutOfBoundsException("index min: 0, index wanted: " + index);
        }
        if (index >= length) {
            throw new MArrayIndexOutOfBoundsException("length: " + length + ", index wanted: " + index);
        }
        return array[(int) index];
    }

    @Override
    public long reset(long index) {
        // In absolute array, no link can be broken so reset and replace are the same
        return set(index, null);
    }

    @Override
    public long remove() {
        // In absolute array, no link can be broken so reduce size is not be possible
        // because others index may be used after
        return -1;
    }

    @Override
    public long remove(int lenRemove) {
        // In absolute array, no link can be broken so reduce size is not be possible
        // because others index may be used after
        return -1;
    }

    @Override
    public T[] getArray() {
        // Returns the same cached instance until the next mutation, so callers share it and writes
        // into it show in later getArray results.
        if (arrayAjusted == null) {
            arrayAjusted = (T[]) Array.newInstance(classBase, length);
            for (int i = 0; i < length; i++) {
                arrayAjusted[i] = array[i];
            }
        }
        return arrayAjusted;
    }

    /*
     * could use array.length to know the size max
     */
    @Override
    public Iterator<T> iterator() {
        // Iterates over the getArray copy taken now; adds or sets made later go into a new copy
        // and are not seen by this iterator.
        return new iterator(this.getArray());
    }

    /**
     * iterable class:
     * - store original list to support real java list concurrency
     */
    final protected class iterator implements Iterator<T> {
        /**
         * Snapshot being walked; index is the position last returned, starting at -1 so the first
         * check looks at slot 0.
         */
        final T[] list;
        int index = -1;
        final int counterModificationMemo;

        public iterator(T[] list) {
            this.list = list;
            this.counterModificationMemo = counterModification;
        }

        @Override
        public boolean hasNext() {
            // find next value not null
            int len = list.length - 1;
            // Moves index forward over null slots so that the next call's ++index lands on a
            // non-null value: for [a, null, b] after a is returned, index moves from 0 to 1 and
            // next returns b.
            while (index < len) {
                if (list[index + 1] != null) {
                    return true;
                }
                index++;
            }
            return false;
        }

        @Override
        public T next() {
            // Relies on hasNext having been called to skip nulls; on its own it can return a null
            // slot, or throw ArrayIndexOutOfBoundsException past the end.
            return list[++index];
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

}
