package fr.callarex.sourceIndexer;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;

import java.util.ArrayList;

/**
 * Source of indexes and settings used to locate shots, shot builds and channels of a control
 * configuration.
 */
public interface ISourceIndexer {

    public abstract ElectronicScanningPropertys getElectronicScanningProperty();

    public abstract ElectronicIndexerUT getIndexerBase();

    public int getSalvoIndex();

    public int getSequenceIndex();

    public int getShotIndex();

    public int getSequenceBuildIndex();

    public int getShotBuildIndex();

    /**
     * Maps a logical salvo, sequence and shot index to its physical shot number.
     */
    public int getPhysicalIndex(LogicalIndexerUT lIndex);

    public ShotBuildGroup getCurrentShotBuildGroup();

    public int getSkewIndex();

    public int getBigleIndex();

    public int getChannelIndex();

    public int getGateIndex();

    public TypeApplicationGeneric getTypeApplication();

    /**
     * Count of reception channels for the shot addressed by the logical index.
     */
    public int getNbChannelReception(LogicalIndexerUT lIndex);

    public ReglagesUsEx getReglagesUs();


    /**
     * Return the list of indexers matching the consign; an index set to -1 selects all its values.
     *
     * @param consignIndex the consign values from the properties
     * @return the matching indexers
     */
    public ArrayList<ElectronicIndexerUT> getIndexerList(IndexerConsign consignIndex);

    /**
     * Return the indexer of a single location.
     *
     * @param consignIndex the consign values from the properties
     * @return an indexer to only one location.
     */
    public ElectronicIndexerUT getIndexer(IndexerConsign consignIndex);


    /**
     * Selection request; fields are public and mutable, so a consign shared between calls sees
     * every change made to it.
     */
    public static class IndexerConsign {
        public ElectronicIndexerUT indexerBase;
        public int bigleIndex;
        public int skewIndex;
        /**
         * Defaults to counting reception channels; set false to count emission channels instead.
         */
        public boolean useReception = true;
    }

}
