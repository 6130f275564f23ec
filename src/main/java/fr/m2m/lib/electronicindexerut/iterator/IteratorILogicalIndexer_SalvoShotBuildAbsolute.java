/*
 * Walks the positions of one fixed salvo of converter.indexShotBuildAbsolu in odometer order,
 * carrying through built shot, built sequence, shot and sequence but never into the salvo level.
 * hasNext advances the caller-supplied output indexer and next returns that same object, so one
 * next is expected per hasNext.
 */
package fr.m2m.lib.electronicindexerut.iterator;

import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

import java.util.Iterator;

public class IteratorILogicalIndexer_SalvoShotBuildAbsolute implements Iterator<ILogicalIndexerUT> {

    final ConverterLogicalToPhysical converter;

    final LogicalIndexerUT indexerLogicalOut;

    final int indexSalvo;

    public IteratorILogicalIndexer_SalvoShotBuildAbsolute(ConverterLogicalToPhysical converterPhysicalToLogical, int indexSalvo, ILogicalIndexerUT indexerLogicalOut) {
        converter = converterPhysicalToLogical;
        this.indexerLogicalOut = (LogicalIndexerUT) indexerLogicalOut;
        this.indexSalvo = indexSalvo;
        this.indexerLogicalOut.clear();
        this.indexerLogicalOut.indexShotBuild--;
        // The salvo is set after clear, since clear would otherwise overwrite it; the built-shot
        // step back makes the first increment land on the position clear left inside that salvo.
        this.indexerLogicalOut.indexSalvo = indexSalvo;
    }

    public boolean increment(LogicalIndexerUT log) {
        int limit = 0;
        int value = 0;
        // Ends the walk if the caller changed the salvo of the shared output indexer between
        // calls, rather than stepping through another salvo's arrays.
        if (log.indexSalvo != indexSalvo) {
            return false;
        }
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
