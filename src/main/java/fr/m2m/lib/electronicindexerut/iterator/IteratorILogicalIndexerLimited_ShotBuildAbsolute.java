/*
 * Walks converter.indexShotBuildAbsolu in the same odometer order as the full walk, but starts at
 * a given position and stops after a given end position, inclusive. Stepping happens on a private
 * cursor, and next copies the cursor into the caller's output indexer, so start and end are only
 * read. The start is copied once at construction, while the end is read on every hasNext, so
 * changing it mid-walk moves the bound; a null end walks to the last position.
 */
package fr.m2m.lib.electronicindexerut.iterator;

import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;

import java.util.Iterator;

public class IteratorILogicalIndexerLimited_ShotBuildAbsolute implements Iterator<ILogicalIndexerUT> {

    final ConverterLogicalToPhysical converter;

    final LogicalIndexerUT indexerLogicalOut;
    
    /**
     * Private cursor advanced by hasNext; keeping it apart from the output means a caller editing
     * the returned object cannot disturb the walk.
     */
    final LogicalIndexerUT indexerLogicalIn = new LogicalIndexerUT();

    final ILogicalIndexerUT indexerLogicalStart;

    final ILogicalIndexerUT indexerLogicalEnd;

    public IteratorILogicalIndexerLimited_ShotBuildAbsolute(ConverterLogicalToPhysical converterPhysicalToLogical, ILogicalIndexerUT indexerLogicalStart, ILogicalIndexerUT indexerLogicalEnd, ILogicalIndexerUT indexerLogicalOut) {
        converter = converterPhysicalToLogical;
        this.indexerLogicalStart = indexerLogicalStart;
        this.indexerLogicalEnd = indexerLogicalEnd;
        this.indexerLogicalOut = (LogicalIndexerUT) indexerLogicalOut;
        indexerLogicalIn.setEqualTo(indexerLogicalStart);
        // Steps back one built shot so the first increment lands on the start itself, e.g. a start
        // built shot of 2 becomes 1 and then 2 again. Start must lie inside the array bounds, or
        // the indexing in increment throws ArrayIndexOutOfBoundsException.
        indexerLogicalIn.indexShotBuild--;
    }

    /**
     * Same carry logic as the full walk, applied to the private cursor.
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

    /**
     * A null logMax means there is no upper limit. Returns true when log lies after logMax, comparing
     * level by level from the salvo down.
     */
    public boolean isOutOfLimit(LogicalIndexerUT log, ILogicalIndexerUT logMax) {
        if (logMax == null) {
            return false;
        }
        if (log.indexSalvo != logMax.getIndexSalvo()) {
            return log.indexSalvo > logMax.getIndexSalvo();
        }
        if (log.indexSequence != logMax.getIndexSequence()) {
            return log.indexSequence > logMax.getIndexSequence();
        }
        if (log.indexShot != logMax.getIndexShot()) {
            return log.indexShot > logMax.getIndexShot();
        }
        if (log.indexSequenceBuild != logMax.getIndexSequenceBuild()) {
            return log.indexSequenceBuild > logMax.getIndexSequenceBuild();
        }
        // All outer levels are equal here, so only the built shot decides, and equality counts as
        // within the limit. Example: log (1,0,0,0,0) against limit (0,5,5,5,5) stops at the salvo
        // test, 1 > 0, so it is out.
        return log.indexShotBuild > logMax.getIndexShotBuild();
    }

    @Override
    public boolean hasNext() {
        // Once the cursor passes the end this stays false, because every increment moves later in
        // the same order that isOutOfLimit compares.
        if (increment(indexerLogicalIn)) {
            if (!isOutOfLimit(indexerLogicalIn, indexerLogicalEnd)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LogicalIndexerUT next() {
        // Copies rather than returns the cursor, so the output is overwritten on each next but
        // never advanced by hasNext.
        indexerLogicalOut.setEqualTo(indexerLogicalIn);
        return indexerLogicalOut;
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }

}
