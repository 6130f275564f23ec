/*
 * Yields absolute built-shot numbers 0 to limit minus 1 in one PhysicalIndexerUT that the iterator
 * creates and reuses, so each next overwrites the object returned before; hasNext only tests the
 * bound.
 */
package fr.m2m.lib.electronicindexerut.iterator;

import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.IPhysicalIndexerUT;

import java.util.Iterator;

public class IteratorIPhysicalIndexerLimited_ShotPhysical implements Iterator<IPhysicalIndexerUT> {

    final int limit;

    /**
     * Starts at -1 so the first next gives 0.
     */
    final PhysicalIndexerUT indexerPhysical = new PhysicalIndexerUT(-1);

    public IteratorIPhysicalIndexerLimited_ShotPhysical(int limitMaxi) {
        this.limit = limitMaxi;
    }

    @Override
    public boolean hasNext() {
        return indexerPhysical.indexShotBuildAbsolu + 1 < limit;
    }

    @Override
    public PhysicalIndexerUT next() {
        indexerPhysical.indexShotBuildAbsolu++;
        return indexerPhysical;
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }

}
