/*
 * Contract for locking a memory range given by a position and a size, querying the locked position
 * and size, and unlocking.
 */
package fr.m2m.lib.java.io.declare;

import fr.m2m.lib.java.io.vbb.AreaMemoryIoFactory;

public interface ILockerMemoryAccessor
{

    void lockMemory(long position, int size);

    /**
     * Unlike lockMemory, this variant returns an AreaMemoryIoFactory.
     */
    AreaMemoryIoFactory lockMemoryAccess(long position, int length);

    boolean unlockMemory();

    boolean isLocked();

    long getMemoryPositionLocked();

    long getMemorySizeLocked();
    
}
