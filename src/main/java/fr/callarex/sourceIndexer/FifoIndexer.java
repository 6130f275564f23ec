/*
 * Holds a physical shot index, data index and data type fixed at construction, with an
 * ElectronicIndexerUT that only same-package code can set.
 */
package fr.callarex.sourceIndexer;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;

public class FifoIndexer {
    public final int physicalShotIndex;
    public final int dataIndex;
    public final int dataType;
    protected ElectronicIndexerUT indexer;


    public FifoIndexer(int phShot, int dataIdx, int type) {
        this.physicalShotIndex = phShot;
        this.dataIndex = dataIdx;
        this.dataType = type;
    }

    public ElectronicIndexerUT getIndexer() {
        return indexer;
    }

    /**
     * Until this is called, getIndexer returns null.
     */
    void setIndexer(ElectronicIndexerUT indexer) {
        this.indexer = indexer;
    }
}
