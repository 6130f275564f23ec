package fr.m2m.lib.java.util;

import fr.m2m.lib.java.m2m.exception.MArrayIndexOutOfBoundsException;
import fr.m2m.lib.java.util.declare.IArrayAbstractSize;
import fr.m2m.lib.java.util.declare.IArrayIndexedRolling;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Fixed ring of capacity slots addressed by absolute indexes that only grow; slot is index %
 * capacity, e.g. capacity 5, index 7 uses slot 2.
 */
public class MArrayIndexedRolling<T> implements IArrayIndexedRolling<T>, Serializable {
    private static final long serialVersionUID = 1L;

    private final Class<T> classBase;
    // max size fixed at the beginning
    private final int capacity;
    private int counterModification;
    // tab of data: 0 <= currentIndex max < tab.length
    private final T[] array;
    private T[] arrayAjusted;
    /**
     * pointerRemoverNext <= pointerWriterNext and their difference never exceeds capacity; used
     * indexes are [pointerRemoverNext, pointerWriterNext).
     */
    private long pointerWriterNext = 0;
    private long pointerRemoverNext = 0;

    /**
     * capacity must be positive, since every access uses % capacity.
     */
    public MArrayIndexedRolling(Class<T> classBase, int capacity) {
        super();
        this.classBase = classBase;
        this.capacity = capacity;
        array = (T[]) Array.newInstance(classBase, capacity);
    }

    @Override
    public Class<T> getClassInArray() {
        return classBase;
    }

    @Override
    public IArrayAbstractSize.TypeArrayAbstractSize getTypeArrayAbstractSize() {
        return IArrayAbstractSize.TypeArrayAbstractSize.EArrayRolling;
    }

    @Override
    public void clear() {
        pointerWriterNext = 0;
        pointerRemoverNext = 0;
        arrayAjusted = null;
        // Nulls every slot and restarts absolute indexes at 0, so indexes handed out before no
        // longer match the values.
        for (int i = 0; i < array.length; i++) {
            array[i] = null;
        }
        counterModification++;
    }

    /**
     * Notice: in this method the pointerRemoverNext and pointerWriterNext are different because pointerRemoverNext is the next index to remove, witch
     * can be used.
     */
    @Override
    public long getIndexMaximum() {
        if (pointerWriterNext == pointerRemoverNext) {
            // no value used
            return -1;
        }
        return pointerWriterNext - 1;
    }

    /**
     * Notice: in this method the pointerRemoverNext and pointerWriterNext are different because pointerRemoverNext is the next index to remove, witch
     * can be used.
     */
    @Override
    public long getIndexMinimum() {
        if (pointerWriterNext == pointerRemoverNext) {
            // no value
            return -1;
        }
        return pointerRemoverNext;
    }

    @Override
    public boolean isIndexValid(long indexAbsolute) {
        if (pointerWriterNext == pointerRemoverNext) {
            // no available value
            return false;
        }
        if (indexAbsolute >= pointerWriterNext) {
            return false;
        }
        // the good index is the first value not deleted
        if (indexAbsolute < pointerRemoverNext) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isIndexUsable(long indexAbsolute) {
        if (pointerWriterNext == pointerRemoverNext) {
            return false;
        }
        if (indexAbsolute >= pointerWriterNext) {
            return false;
        }
        // the good index is the first value not deleted
        if (indexAbsolute < pointerRemoverNext) {
            return false;
        }
        // A slot inside the range can be null after set or reset.
        if (this.get(indexAbsolute) == null) {
            return false;
        }
        return true;
    }

    @Override
    public long getCapacityAbsolute() {
        return capacity;
    }

    @Override
    public long getCapacityAbsoluteExpandable() {
        return 0;
    }

    @Override
    public long getCapacityRolling() {
        // THE VERY FIRST INDEX WILL BE AFTER THAT POINT -|-
        return pointerWriterNext;
    }

    @Override
    public long getCapacityRollingExpandable() {
        return 0;
    }

    @Override
    public long getLengthUsed() {
        return pointerWriterNext - pointerRemoverNext;
    }

    @Override
    public long getLengthFree() {
        return capacity - this.getLengthUsed();
    }

    @Override
    public long getLengthFree(long lenghtFreeWanted) {
        long dispo = this.getLengthFree();
        if (dispo > lenghtFreeWanted) {
            dispo = lenghtFreeWanted;
        }
        return dispo;
    }

    @Override
    public long add(T e) {
        // Full when capacity values are live; add throws instead of overwriting, use addScroll to
        // drop the oldest.
        if (pointerWriterNext - pointerRemoverNext >= capacity) {
            throw new RuntimeException("too many values, lengh max: " + capacity);
        }
        long i = pointerWriterNext;
        int index = (int) (pointerWriterNext % capacity);
        array[index] = e;
        arrayAjusted = null;
        pointerWriterNext++;
        counterModification++;
        return i;
    }

    @Override
    public long addSet(long indexAbsolute, T e) {
        // Only the next write index appends; any other index must be live or set throws.
        if (indexAbsolute == pointerWriterNext) {
            return add(e);
        }
        return set(indexAbsolute, e);
    }

    @Override
    public long add(T[] ee) {
        long i = -1;
        // Checks only the input length; with values already stored add can still throw partway,
        // leaving the earlier ones added.
        if (ee.length > capacity) {
            throw new RuntimeException("too many values, lengh max: " + capacity);
        }
        for (T t : ee) {
            i = add(t);
        }
        return i;
    }

    @Override
    public long addScroll(T e) {
        // Drops the oldest value to make room, so the new one always fits.
        if (this.getLengthFree() == 0) {
            this.remove();
        }
        return add(e);
    }

    /*
     * add at the desirable position if possible
     */
    @Override
    public long set(long indexAbsolute, T e) {
        if (indexAbsolute >= pointerWriterNext) {
            throw new MArrayIndexOutOfBoundsException("index max:" + pointerWriterNext + ", index wanted: " + indexAbsolute);
        }
        // the good index is the first value not deleted
        if (indexAbsolute < pointerRemoverNext) {
            throw new MArrayIndexOutOfBoundsException("index min:" + pointerRemoverNext + ", index wanted: " + indexAbsolute);
        }
        int index = (int) (indexAbsolute % capacity);
        array[index] = e;
        arrayAjusted = null;
        counterModification++;
        return indexAbsolute;
    }

    @Override
    public T get(long indexAbsolute) {
        if (indexAbsolute >= pointerWriterNext) {
            throw new MArrayIndexOutOfBoundsException("index max:" + pointerWriterNext + ", index wanted: " + indexAbsolute);
        }
        // the good index is the first value not deleted
        if (indexAbsolute < pointerRemoverNext) {
            throw new MArrayIndexOutOfBoundsException("index min:" + pointerRemoverNext + ", index wanted: " + indexAbsolute);
        }
        int index = (int) (indexAbsolute % capacity);
        return array[index];
    }

    @Override
    public long reset(long indexAbsolute) {
        // In rolling array, no link can be broken so reset and replace are the same
        return set(indexAbsolute, null);
    }

    @Override
    public long remove() {
        // Returns the removed absolute index, or -1 when empty.
        long i = -1;
        if (pointerRemoverNext < pointerWriterNext) {
            i = pointerRemoverNext;
            int index = (int) (pointerRemoverNext % capacity);
            array[index] = null;
            arrayAjusted = null;
            pointerRemoverNext++;
            counterModification++;
        }
        return i;
    }

    @Override
    public long remove(int lenRemove) {
        long i = -1;
        // Removing more than are live stops changing state once empty; the result is then -1.
        if (lenRemove > capacity) {
            throw new RuntimeException("too many values, lengh max: " + capacity);
        }
        for (int t = 0; t < lenRemove; t++) {
            i = remove();
        }
        return i;
    }

    /**
     * Get a absolute readable array because it is ajusted from pointerRemoverNext to pointerWriterNext
     */
    @Override
    public T[] getArray() {
        if (arrayAjusted == null) {
            long len = getLengthUsed();
            arrayAjusted = (T[]) Array.newInstance(classBase, (int) len);
            int c = 0;
            long i = getIndexMinimum();
            long m = getIndexMaximum();
            // Copies oldest first, so position 0 holds the value at getIndexMinimum.
            for (; len > 0 && i <= m; i++) {
                arrayAjusted[c++] = array[(int) (i % capacity)];
            }
        }
        return arrayAjusted;
    }

    /*
     * could use array.length to know the size max
     */
    @Override
    public Iterator<T> iterator() {
        // Iterates the live ring rather than a copy; next throws ConcurrentModificationException
        // after any write since creation.
        return new iterator(array);
    }

    /**
     * iterable class:
     * - must check the first index added witch change during iteration, so get the latest at iteration beginning
     * - store original list to support real java list concurrency
     */
    final protected class iterator implements Iterator<T> {
        final T[] list;
        long index;
        final long indexMin;
        final long indexMax;
        final int counterModificationMemo;

        public iterator(T[] list) {
            this.list = list;
            this.indexMin = getIndexMinimum();
            this.indexMax = getIndexMaximum();
            this.counterModificationMemo = counterModification;
            // The range is taken at creation; values added later are not visited.
            index = indexMin - 1;
        }

        @Override
        public boolean hasNext() {
            // find next value not null, up to indexMax
            while (index < indexMax) {
                // Skips null slots, so next must only follow a true hasNext.
                if (((index + 1) >= 0) && (list[(int) ((index + 1) % capacity)] != null)) {
                    return true;
                }
                index++;
            }
            return false;
        }

        @Override
        public T next() {
            if (counterModification != counterModificationMemo) {
                throw new ConcurrentModificationException("original list changed");
            }
            return list[(int) (++index % capacity)];
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

}
