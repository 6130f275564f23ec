/*
 * Keeps a list of weakly held instances and one JVM shutdown hook that calls the supplied action
 * on each instance still reachable at shutdown. ensureShutdownHook registers an instance and
 * installs the hook on first need. removeShutdownHook unregisters an instance and uninstalls the
 * hook once the list is empty. Both methods and the hook thread lock the same object, so the list
 * and the hook field only change under that lock.
 */
package fr.m2m.lib.tools.monitordebug;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShutdownHookManager<InstanceType> {
    private final IShutdownAction<InstanceType> action;

    public ShutdownHookManager(IShutdownAction<InstanceType> action) {
        this.action = action;
    }

    /**
     * Weak references let registered instances be garbage collected; the hook skips a collected
     * one, but its reference stays in the list until something removes it.
     */
    private final ArrayList<WeakReference<InstanceType>> shutdownHookInstances = new ArrayList<>();
    private Thread shutdownHook = null;
    private final Object shutdownHookSyncObject = new Object();

    /**
     * Matches by identity, so equal but distinct objects count as different, and returns the last
     * match or null. A null argument matches a reference whose referent was collected. Both
     * callers hold the lock while it walks the list.
     */
    private WeakReference<InstanceType> getShutdownHookWeakRef(InstanceType instance) {
        WeakReference<InstanceType> output = null;
        for (WeakReference<InstanceType> instanceWeakRef : shutdownHookInstances) {
            if (instanceWeakRef.get() == instance) {
                output = instanceWeakRef;
            }
        }
        return output;
    }

    public void ensureShutdownHook(InstanceType instance) {
        synchronized (shutdownHookSyncObject) {
            // The identity check keeps a second registration of the same instance from running the
            // action twice.
            if (getShutdownHookWeakRef(instance) == null) {
                this.shutdownHookInstances.add(new WeakReference<InstanceType>(instance));
            }

            // The hook is built on the first registration, and again after removeShutdownHook has
            // cleared it.
            if (shutdownHook == null) {
                shutdownHook = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Takes the same lock as register and remove and walks a copy, so changes
                        // made by an action cannot disturb the walk.
                        synchronized (shutdownHookSyncObject) {
                            for (WeakReference<InstanceType> instanceWeakRef : new ArrayList<WeakReference<InstanceType>>(shutdownHookInstances)) {
                                InstanceType instance = instanceWeakRef.get();

                                if (instance != null) {
                                    try {
                                        action.shutdown(instance);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
                Runtime.getRuntime().addShutdownHook(shutdownHook);
            }
        }
    }

    public void removeShutdownHook(InstanceType instance) {
        synchronized (shutdownHookSyncObject) {
            WeakReference<InstanceType> instanceWeakRef = getShutdownHookWeakRef(instance);

            if (instanceWeakRef != null) {
                shutdownHookInstances.remove(instanceWeakRef);
            }

            // Uninstalls the hook once no instance remains, so a later ensureShutdownHook installs
            // a new one.
            if (shutdownHookInstances.size() == 0 && shutdownHook != null) {
                Runtime.getRuntime().removeShutdownHook(shutdownHook);
                shutdownHook = null;
            }
        }
    }

    // region Shutdown Action
    public interface IShutdownAction<InstanceType> {
        void shutdown(InstanceType instance);
    }
// endregion
}
