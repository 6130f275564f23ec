/*
 * Walks every position of converter.indexShotBuildAbsolu, a nested array indexed by salvo,
 * sequence, shot, built sequence and built shot, in odometer order. hasNext does the stepping on
 * the caller-supplied output indexer and next returns that same object. Call hasNext exactly once
 * before each next, since a second hasNext skips a position, and copy any element that must be
 * kept.
 */
package fr.m2m.lib.electronicindexerut.iterator;

import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

import java.util.Iterator;

public class IteratorILogicalIndexerFull_ShotBuildAbsolute implements Iterator<ILogicalIndexerUT> {

    final ConverterLogicalToPhysical converter;

    final LogicalIndexerUT indexerLogicalOut;

    public IteratorILogicalIndexerFull_ShotBuildAbsolute(ConverterLogicalToPhysical converterPhysicalToLogical, ILogicalIndexerUT indexerLogicalOut) {
        converter = converterPhysicalToLogical;
        // The cast requires a LogicalIndexerUT implementation, since increment reads and writes
        // its fields directly; any other ILogicalIndexerUT throws ClassCastException.
        this.indexerLogicalOut = (LogicalIndexerUT) indexerLogicalOut;
        this.indexerLogicalOut.clear();
        // Steps one built shot back so the first hasNext, when that value is below its array
        // length, returns the built shot to the value clear left, making the cleared position the
        // first element.
        this.indexerLogicalOut.indexShotBuild--;
    }

    /**
     * Adds one to the innermost level; when that reaches the length of its array, it resets that
     * level to 0 and carries into the next level out, returning false once even the salvo would
     * pass the outer length. Example: with an innermost array of length 2 and built shot at 1, 2
     * is not below 2, so built shot becomes 0 and built sequence rises by one if its own array is
     * long enough.
     */
    public boolean increment(LogicalIndexerUT log) {
        int limit = 0;
        int value = 0;
        // Bl
        if ((value = log.indexShotBuild + 1) < (limit = converter.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence][log.indexShot][log.indexSequenceBuild].length)) {
            log.indexShotBuild++;
        // Sl
        } else if ((value = log.indexSequenceBuild + 1) < (limit = converter.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence][log.indexShot].length)) {
            log.indexShotBuild = 0;
            log.indexSequenceBuild++;
        // S
        } else if ((value = log.indexShot + 1) < (limit = converter.indexShotBuildAbsolu[log.indexSalvo][log.indexSequence].length)) {
            log.indexShotBuild = 0;
            log.indexSequenceBuild = 0;
            log.indexShot++;
        // Q
        } else if ((value = log.indexSequence + 1) < (limit = converter.indexShotBuildAbsolu[log.indexSalvo].length)) {
            log.indexShotBuild = 0;
            log.indexSequenceBuild = 0;
            log.indexShot = 0;
            log.indexSequence++;
        // V
        } else if ((value = log.indexSalvo + 1) < (limit = converter.indexShotBuildAbsolu.length)) {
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
