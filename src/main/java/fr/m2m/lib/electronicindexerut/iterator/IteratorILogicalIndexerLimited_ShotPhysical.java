/*
 * Counts an absolute built-shot number from 0 to limit minus 1 and turns each into a logical
 * position by reading the converter's parallel arrays salvo, seq, shot, seqBuild and shotBuild at
 * that number. Unlike the odometer iterators, hasNext only tests the bound and next does the
 * stepping, so hasNext may be called repeatedly. Every next fills and returns the same
 * caller-supplied LogicalIndexerUT.
 */
package fr.m2m.lib.electronicindexerut.iterator;

import fr.m2m.lib.electronicindexerut.ConverterPhysicalToLogical;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

import java.util.Iterator;

public class IteratorILogicalIndexerLimited_ShotPhysical implements Iterator<ILogicalIndexerUT> {

    final ConverterPhysicalToLogical converterPhysicalToLogical;

    final int limit;

    /**
     * Starts at -1 so the first next yields 0.
     */
    final PhysicalIndexerUT indexerPhysical = new PhysicalIndexerUT(-1);

    final LogicalIndexerUT indexerLogical;

    public IteratorILogicalIndexerLimited_ShotPhysical(ConverterPhysicalToLogical converterPhysicalToLogical, int limitMaxi, ILogicalIndexerUT indexerLogical) {
        this.converterPhysicalToLogical = converterPhysicalToLogical;
        this.limit = limitMaxi;
        this.indexerLogical = (LogicalIndexerUT) indexerLogical;
    }

    public LogicalIndexerUT conversion(LogicalIndexerUT log, PhysicalIndexerUT phy) {
        log.indexSalvo = converterPhysicalToLogical.salvo[phy.indexShotBuildAbsolu];
        log.indexSequence = converterPhysicalToLogical.seq[phy.indexShotBuildAbsolu];
        log.indexShot = converterPhysicalToLogical.shot[phy.indexShotBuildAbsolu];
        log.indexSequenceBuild = converterPhysicalToLogical.seqBuild[phy.indexShotBuildAbsolu];
        log.indexShotBuild = converterPhysicalToLogical.shotBuild[phy.indexShotBuildAbsolu];
        return log;
    }

    @Override
    public boolean hasNext() {
        // Example with limit 3: the counter goes -1, 0, 1, 2 and stops when 2 + 1 is not below 3;
        // a limit of 0 or less yields nothing.
        return indexerPhysical.indexShotBuildAbsolu + 1 < limit;
    }

    @Override
    public LogicalIndexerUT next() {
        indexerPhysical.indexShotBuildAbsolu++;
        // next does not test the bound itself, so it relies on a prior hasNext.
        return conversion(indexerLogical, indexerPhysical);
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }

}
