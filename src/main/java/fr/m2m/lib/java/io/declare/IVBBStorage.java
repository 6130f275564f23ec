/*
 * Contract for the backing store of a virtual byte buffer. It covers state flags, sizing queries,
 * creation of storage jobs, a registry of accessors, and synchronized execution. launchVirtualJob
 * and releaseVirtualJob both take an IVBBJobStorage, and launchVirtualJob also takes a position
 * and a length.
 */
package fr.m2m.lib.java.io.declare;

import fr.m2m.lib.java.io.VBBAccessor;
import fr.m2m.lib.java.io.VBBJobStorage;
import fr.m2m.lib.java.io.VirtualByteBufferParam;
import fr.m2m.lib.java.io.VirtualByteBufferState;
import fr.m2m.lib.tools.RunnableWithResult;

public interface IVBBStorage
{

    boolean isGCFinalized();
    boolean isDirect();
    boolean isReadOnly();
    boolean isSynchronized();
    
    void checkInitialized();
    VirtualByteBufferParam.VBBStorageType getStorageType();    
    int getSizePageMapped();
    long getCapacityAbsolute();
    long getMinimumSizeToLaunch();
    long getMaximumSizeToLaunch();
    VirtualByteBufferState.StatusStorageRolling getStatusStorageRolling();

    VBBJobStorage createJobStorage();


    VBBAccessor getAccessor();
    /**
     * Accessors can be requested with a VBBAccessorConsign, through the write-only and read-only
     * shortcuts, or with no argument.
     */
    VBBAccessor getAccessor(VirtualByteBufferParam.VBBAccessorConsign consign);
    VBBAccessor getAccessorWriteOnly();
    VBBAccessor getAccessorReadOnly();
    void addAccessor(VBBAccessor accessor);
    /**
     * Returns an int rather than a boolean.
     */
    int removeAccessor(VBBAccessor accessor);

    /**
     * There are two overloads: one runs a plain Runnable, and the other returns the typed result
     * of a RunnableWithResult.
     */
    void executionSynchronzed(Runnable run);
    <R> R executionSynchronzed(RunnableWithResult<R> run);

    IVBBJobStorage launchVirtualJob(IVBBJobStorage jobStorage, long position, int length);
    void releaseVirtualJob(IVBBJobStorage jobStorage);



    
    
}
