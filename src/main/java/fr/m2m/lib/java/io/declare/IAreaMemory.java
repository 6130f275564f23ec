package fr.m2m.lib.java.io.declare;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base contract shared by source, destination, direct and I/O memory areas; the modification
 * counter exposes its atomic form so callers can update it without separate locking.
 */
public interface IAreaMemory
{

    int getCounterModification();
    AtomicInteger getCounterModificationAtomic();
    void clear();

    /**
     * charge entiere de la zone metmoire.
     */
    long getSize();

}
