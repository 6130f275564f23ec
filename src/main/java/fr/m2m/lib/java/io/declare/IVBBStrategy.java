/*
 * Lifecycle and synchronization flags for a strategy, plus a factory for StatusStorageRolling
 * state.
 */
package fr.m2m.lib.java.io.declare;

import fr.m2m.lib.java.io.VirtualByteBufferState;

public interface IVBBStrategy
{

    boolean isInitialized();
    boolean isFinalized();
    boolean isGCFinalized();
    boolean isSynchronized();

    void checkInitialized();

    VirtualByteBufferState.StatusStorageRolling createStatusStorageRolling();
    
}
