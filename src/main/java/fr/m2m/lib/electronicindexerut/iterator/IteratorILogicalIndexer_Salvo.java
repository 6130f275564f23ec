/*
 * Steps only the salvo level of converter.indexShotBuildAbsolu, resetting the four lower indices
 * to 0 at each step, so each element is the first position of one salvo. As in the full walk,
 * hasNext advances the shared output indexer and next returns that same object.
 */
package fr.m2m.lib.electronicindexerut.iterator;

import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

import java.util.Iterator;

public class IteratorILogicalIndexer_Salvo implements Iterator<ILogicalIndexerUT> {

    final ConverterLogicalToPhysical converter;

    final LogicalIndexerUT indexerLogicalOut;

    public IteratorILogicalIndexer_Salvo(ConverterLogicalToPhysical converterPhysicalToLogical, ILogicalIndexerUT indexerLogicalOut) {
        converter = converterPhysicalToLogical;
        this.indexerLogicalOut = (LogicalIndexerUT) indexerLogicalOut;
        this.indexerLogicalOut.clear();
        // Steps the salvo back one so the first increment restores the value clear set. If that
        // value is 0 and the array has 2 salvos, the walk yields salvo 0, then 1, and stops when 2
        // is not below 2.
        this.indexerLogicalOut.indexSalvo--;
    }

    public boolean increment(LogicalIndexerUT log) {
        int limit = 0;
        int value = 0;
        // V
        if ((value = log.indexSalvo + 1) < (limit = converter.indexShotBuildAbsolu.length)) {
            log.indexShotBuild = 0;
            log.indexSequenceBuild = 0;
            log.indexShot = 0;
            log.indexSequence = 0;
            log.indexSalvo++;
        // NONE
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasNext() {
        if (increment(indexerLogicalOut)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public LogicalIndexerUT next() {
        return indexerLogicalOut;
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }

}
