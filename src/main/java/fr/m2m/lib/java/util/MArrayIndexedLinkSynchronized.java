/*
 * Exposes the locker interface by passing locker calls to the source when the source implements
 * IArrayAbstractSynchronized. Otherwise the setters do nothing and getLocker returns null. Data
 * calls still go straight through the parent to the source, so they are locked only if the source
 * locks them.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.java.util.declare.IArrayAbstractSynchronized;
import fr.m2m.lib.java.util.declare.IArrayIndexedAccess;

public class MArrayIndexedLinkSynchronized<T> extends MArrayIndexedLink<T> implements IArrayAbstractSynchronized<T> {

    public MArrayIndexedLinkSynchronized(IArrayIndexedAccess<T> source, boolean useLockerDefault) {
        super(source);
        if (useLockerDefault) {
            this.setLockerDefault();
        }
    }

    public MArrayIndexedLinkSynchronized(IArrayIndexedAccess<T> source) {
        // Leaves the source's locker untouched; useful when the source already has its locker set.
        this(source, false);
    }

    @Override
    public void setLockerDefault() {
        // With a source that cannot lock, the request is silently ignored and no locking is added
        // here.
        if (source instanceof IArrayAbstractSynchronized) {
            ((IArrayAbstractSynchronized<T>) source).setLockerDefault();
        }
    }

    @Override
    public void setLocker(Object lock) {
        if (source instanceof IArrayAbstractSynchronized) {
            ((IArrayAbstractSynchronized<T>) source).setLocker(lock);
        }
    }

    @Override
    public Object getLocker() {
        if (source instanceof IArrayAbstractSynchronized) {
            return ((IArrayAbstractSynchronized<T>) source).getLocker();
        }
        // A null result means the source has no locker interface; a synchronized source without a
        // locker throws instead.
        return null;
    }

}
