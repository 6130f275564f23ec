/*
 * Produces the logical indexers for physical shot indices 0 up to limit minus 1, converting each
 * one through the scanning properties.
 */
package fr.m2m.lib.electronicscanningut.iterator;

import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;

import java.util.Iterator;

public class IteratorLogicalIndexerLimited implements Iterator<LogicalIndexerUT> {
    private final ElectronicScanningPropertys electronicScanningPropertys;
    final int limit;
    final PhysicalIndexerUT indexerPhysical;
    final LogicalIndexerUT indexerLogical;

    public IteratorLogicalIndexerLimited(ElectronicScanningPropertys electronicScanningPropertys, int limitMaxi) {
        super();
        // Starting at -1 makes the first next call yield index 0. For example, a limit of 3 yields
        // 0, 1 and 2, and a limit of 0 or less yields nothing.
        this.indexerPhysical = new PhysicalIndexerUT(-1);
        this.indexerLogical = new LogicalIndexerUT();
        this.electronicScanningPropertys = electronicScanningPropertys;
        this.limit = limitMaxi;
    }

    @Override
    public boolean hasNext() {
        return indexerPhysical.indexShotBuildAbsolu + 1 < limit;
    }

    @Override
    public LogicalIndexerUT next() {
        // next does not check hasNext, so calls made past the end keep incrementing the index.
        indexerPhysical.indexShotBuildAbsolu++;
        // The same logical and physical instances are passed to each conversion.
        return electronicScanningPropertys.conversion(indexerLogical, indexerPhysical);
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }

}
