/*
 * Turns an IndexerConsign into ElectronicIndexerUT locations: a logical salvo, sequence, shot,
 * build sequence and shot build position, plus an elementary channel. It reads these against the
 * control zone that the subclass returns from getControleZone(). getIndexerList expands each -1
 * field into its full range by walking the RafaleEx sequences, shots, reconstruction sequences and
 * signals. When the RafaleEx has shot build groups, getIndexerListGroup takes over and filters the
 * group's absolute shot builds instead. getIndexer returns one location and throws
 * AppliRuntimeException on -1 fields. The interface getters this class leaves abstract feed
 * getCurrentShotBuildGroup and the group path.
 */
package fr.callarex.sourceIndexer;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;

import java.util.ArrayList;

public abstract class AbstractSourceIndexer implements ISourceIndexer {

    public AbstractSourceIndexer() {

    }

    /**
     * Supplies the control zone that every method here reads its RafaleEx and shot build groups
     * from; it is called again on each use rather than kept.
     */
    protected abstract ControleZoneEx getControleZone();

    @Override
    public ShotBuildGroup getCurrentShotBuildGroup() {
        // A fresh consign is filled from the subclass getters, and useReception keeps its default
        // of true before the control zone computes the group.
        IndexerConsign consign = new IndexerConsign();
        consign.indexerBase = getIndexerBase();
        consign.bigleIndex = getBigleIndex();
        consign.skewIndex = getSkewIndex();
        return getControleZone().computeShotBuildGroup(consign);
    }

    @Override
    public int getPhysicalIndex(LogicalIndexerUT index) {
        // Resolves the sequence and shot of the RafaleEx chosen by indexSalvo to a physical shot
        // number through getNumTirPhysique.
        RafaleEx raf = (RafaleEx) getControleZone().getRafales(index.indexSalvo);
        int numTir = raf.getNumTirPhysique(index.indexSequence, index.indexShot);
        return numTir;
    }

    @Override
    public int getNbChannelReception(LogicalIndexerUT index) {
        // Reads only the reception channel count of one shot; the build indices of the given index
        // are not consulted.
        RafaleEx raf = (RafaleEx) getControleZone().getRafales(index.indexSalvo);
        return (raf.getSequences(index.indexSequence).getTirs(index.indexShot).getReception().getNbVoiesReception());
    }

    @Override
    public ArrayList<ElectronicIndexerUT> getIndexerList(IndexerConsign consignIndex) {
        ArrayList<ElectronicIndexerUT> list = new ArrayList<ElectronicIndexerUT>();
        LogicalIndexerUT indexer = consignIndex.indexerBase.indexLogical;
        RafaleEx raf = (RafaleEx) getControleZone().getRafales(indexer.indexSalvo);
        // A RafaleEx with any shot build group is resolved entirely by getIndexerListGroup, and
        // none of the loops below run.
        if (raf.getShotBuildGroupsLength() > 0) {
            //specific dépouillement
            return getIndexerListGroup(consignIndex);
        }
        int numSeqDeb = indexer.indexSequence;
        int numSeqFin = numSeqDeb + 1;
        if (numSeqDeb == -1) {
            numSeqDeb = 0;
            numSeqFin = raf.getSequencesLength();
        }
        boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();

        for (int numSeq = numSeqDeb; numSeq < numSeqFin; ++numSeq) {
            int numTirDeb = indexer.indexShot;
            int numTirFin = numTirDeb + 1;
            // The shot range is recomputed for each sequence, because each sequence has its own
            // shot count.
            if (numTirDeb == -1) {
                numTirDeb = 0;
                numTirFin = raf.getSequences(numSeq).getTirsLength();
            }
            for (int numTir = numTirDeb; numTir < numTirFin; ++numTir) {
                if (recMul) {
                    // Counts shot builds across all reconstruction sequences of the current shot
                    // and restarts at 0 for each shot; the value at each step becomes
                    // indexShotBuildAperture.
                    int indexReconstruction = 0;
                    Reconstruction rec = raf.getSequences(numSeq).getTirs(numTir).getReception().getReconstruction();
                    int numSeqRecDeb = indexer.indexSequenceBuild;
                    int numSeqRecFin = numSeqRecDeb + 1;
                    if (numSeqRecDeb == -1) {
                        numSeqRecDeb = 0;
                        numSeqRecFin = rec.getSequenceReconstructionsLength();
                    }
                    // Skips the reconstruction sequences before the first visited one, using the
                    // signal count of reconstruction sequence 0. With 4 signals,
                    // indexSequenceBuild 1 and indexShotBuild 2, this gives 4; adding the start
                    // shot build then gives 6, the aperture stored for that entry.
                    indexReconstruction += numSeqRecDeb * rec.getSequenceReconstructions(0).getSignalsLength();
                    for (int numSeqRec = numSeqRecDeb; numSeqRec < numSeqRecFin; ++numSeqRec) {
                        int numShotBuildDeb = indexer.indexShotBuild;
                        int numShotBuildFin = numShotBuildDeb + 1;
                        if (numShotBuildDeb == -1) {
                            numShotBuildDeb = 0;
                            numShotBuildFin = rec.getSequenceReconstructions(numSeqRec).getSignalsLength();
                        }
                        indexReconstruction += numShotBuildDeb;
                        for (int numShotBuild = numShotBuildDeb; numShotBuild < numShotBuildFin; ++numShotBuild) {
                            int numChannelDeb = consignIndex.indexerBase.indexElementaryChannel;
                            int numChannelFin = numChannelDeb + 1;
                            // Expanded channels are numbered from 1, so the end is the count plus
                            // one: 4 channels give 1, 2, 3 and 4. useReception picks the signal's
                            // reconstruction channel count; otherwise the shot's emission channel
                            // count is used.
                            if (consignIndex.indexerBase.indexElementaryChannel == -1) {
                                numChannelDeb = 1;
                                if (consignIndex.useReception) {
                                    numChannelFin = rec.getSequenceReconstructions(numSeqRec).getSignals(numShotBuild).getNbVoiesReconstruction() + 1;
                                } else {
                                    numChannelFin = raf.getSequences(numSeq).getTirs(numTir).getEmission().getNbVoiesEmission() + 1;
                                }
                            }
                            for (int numChannel = numChannelDeb; numChannel < numChannelFin; ++numChannel) {
                                ElectronicIndexerUT idxLocal = new ElectronicIndexerUT();
                                idxLocal.indexLogical.indexSalvo = indexer.indexSalvo;
                                idxLocal.indexLogical.indexSequence = numSeq;
                                idxLocal.indexLogical.indexShot = numTir;
                                idxLocal.indexLogical.indexSequenceBuild = numSeqRec;
                                idxLocal.indexLogical.indexShotBuild = numShotBuild;
                                idxLocal.indexElementaryChannel = numChannel;
                                idxLocal.indexShotBuildAperture = indexReconstruction;
                                list.add(idxLocal);
                            }
                            // All channels of one shot build share one aperture number, which
                            // advances once per shot build.
                            indexReconstruction++;
                        }
                        // Skips the shot builds after the last visited one, so the next
                        // reconstruction sequence starts at its full offset: in the example above,
                        // 7 + (4 - 3) = 8.
                        indexReconstruction += rec.getSequenceReconstructions(numSeqRec).getSignalsLength() - numShotBuildFin;
                    }
                } else { //No reconstruction
                    // Without multiple reconstruction, both build indices are written as 0 and
                    // indexShotBuildAperture is left as created, whatever the consign holds;
                    // useReception chooses between reception and emission channel counts.
                    int numChannelDeb = consignIndex.indexerBase.indexElementaryChannel;
                    int numChannelFin = numChannelDeb + 1;
                    if (consignIndex.indexerBase.indexElementaryChannel == -1) {
                        numChannelDeb = 1;
                        if (consignIndex.useReception) {
                            numChannelFin = raf.getSequences(numSeq).getTirs(numTir).getReception().getNbVoiesReception() + 1;
                        } else {
                            numChannelFin = raf.getSequences(numSeq).getTirs(numTir).getEmission().getNbVoiesEmission() + 1;
                        }
                    }
                    for (int numChannel = numChannelDeb; numChannel < numChannelFin; ++numChannel) {
                        ElectronicIndexerUT idxLocal = new ElectronicIndexerUT();
                        idxLocal.indexLogical.indexSalvo = indexer.indexSalvo;
                        idxLocal.indexLogical.indexSequence = numSeq;
                        idxLocal.indexLogical.indexShot = numTir;
                        idxLocal.indexLogical.indexSequenceBuild = 0;
                        idxLocal.indexLogical.indexShotBuild = 0;
                        idxLocal.indexElementaryChannel = numChannel;
                        list.add(idxLocal);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Walks the absolute shot build numbers of the group computed for this consign. Each is
     * converted to a logical position through the electronic scanning properties, and only those
     * matching the consign are kept. The shot test compares getShotInSerie values, so any shot
     * with the same value as the requested one matches, not only the same index.
     */
    protected ArrayList<ElectronicIndexerUT> getIndexerListGroup(IndexerConsign consignIndex) {
        ArrayList<ElectronicIndexerUT> list = new ArrayList<ElectronicIndexerUT>();
        LogicalIndexerUT indexer = consignIndex.indexerBase.indexLogical;
        ElectronicScanningPropertys esp = getElectronicScanningProperty();
        ShotBuildGroup sbg = getControleZone().computeShotBuildGroup(consignIndex);
        // One physical index is reused for every conversion; only indexShotBuildAbsolu is set
        // before each call.
        PhysicalIndexerUT indexPhy = new PhysicalIndexerUT();
        RafaleEx raf = (RafaleEx) getControleZone().getRafales(indexer.indexSalvo);
        int shotSerieBase = raf.getShotInSerie(indexer.indexShot);
        for (int indexShotAbs : sbg.getListShotBuildAbs()) {
            LogicalIndexerUT indexL = new LogicalIndexerUT();
            indexPhy.indexShotBuildAbsolu = indexShotAbs;
            indexL = esp.conversion(indexL, indexPhy);
            int shotSerie = raf.getShotInSerie(indexL.indexShot);
            // -1 and -3 act as wildcards, any other value must match
            if (
                    ((indexer.indexSequence == -1) || (indexer.indexSequence == indexL.indexSequence))
                            &&
                            ((indexer.indexShot == -1) || (shotSerieBase == shotSerie))
                            &&
                            ((indexer.indexSequenceBuild == -3) || (indexer.indexSequenceBuild == -1) || (indexer.indexSequenceBuild == indexL.indexSequenceBuild))
                            &&
                            ((indexer.indexShotBuild == -3) || (indexer.indexShotBuild == -1) || (indexer.indexShotBuild == indexL.indexShotBuild))
                    ) {
                //Line of interest
                int numChannelDeb = consignIndex.indexerBase.indexElementaryChannel;
                int numChannelFin = numChannelDeb + 1;
                // An expanded channel range here always uses the shot's reception channel count,
                // because useReception is not read on this path.
                if (consignIndex.indexerBase.indexElementaryChannel == -1) {
                    numChannelDeb = 1;
                    numChannelFin = raf.getSequences(indexL.indexSequence).getTirs(indexL.indexShot).getReception().getNbVoiesReception() + 1;
                }
                for (int numChannel = numChannelDeb; numChannel < numChannelFin; ++numChannel) {
                    // Entries copy the converted build indices and leave indexShotBuildAperture as
                    // created.
                    ElectronicIndexerUT idxLocal = new ElectronicIndexerUT();
                    idxLocal.indexLogical.indexSalvo = indexer.indexSalvo;
                    idxLocal.indexLogical.indexSequence = indexL.indexSequence;
                    idxLocal.indexLogical.indexShot = indexL.indexShot;
                    idxLocal.indexLogical.indexSequenceBuild = indexL.indexSequenceBuild;
                    idxLocal.indexLogical.indexShotBuild = indexL.indexShotBuild;
                    idxLocal.indexElementaryChannel = numChannel;
                    list.add(idxLocal);
                }
            }
        }
        return list;
    }

    /**
     * Return the indexer of a single location; an index set to -1 is rejected.
     *
     * @param consignIndex the consign values from the properties
     * @return an indexer to only one location.
     */
    @Override
    public ElectronicIndexerUT getIndexer(IndexerConsign consignIndex) {
        LogicalIndexerUT indexer = consignIndex.indexerBase.indexLogical;
        // Only -1 is rejected; any other value is copied as given and is not checked against the
        // RafaleEx bounds.
        RafaleEx raf = (RafaleEx) getControleZone().getRafales(indexer.indexSalvo);
        int numSeq = indexer.indexSequence;
        if (numSeq == -1) throw new AppliRuntimeException("Error on indexSequence.");
        boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();

        int numTir = indexer.indexShot;
        if (numTir == -1) throw new AppliRuntimeException("Error on indexShot.");
        // Checks run in a fixed order, so the first -1 field found decides the exception message.
        if (recMul) {
            raf.getSequences(numSeq).getTirs(numTir).getReception().getReconstruction();
            int numSeqRec = indexer.indexSequenceBuild;
            if (numSeqRec == -1) throw new AppliRuntimeException("Error on indexSequenceBuild.");
            int numShotBuild = indexer.indexShotBuild;
            if (numShotBuild == -1) throw new AppliRuntimeException("Error on indexShotBuild.");
            int numChannel = consignIndex.indexerBase.indexElementaryChannel;
            if (numChannel == -1) throw new AppliRuntimeException("Error on indexElementaryChannel.");

            ElectronicIndexerUT idxLocal = new ElectronicIndexerUT();
            idxLocal.indexLogical.indexSalvo = indexer.indexSalvo;
            idxLocal.indexLogical.indexSequence = numSeq;
            idxLocal.indexLogical.indexShot = numTir;
            idxLocal.indexLogical.indexSequenceBuild = numSeqRec;
            idxLocal.indexLogical.indexShotBuild = numShotBuild;
            idxLocal.indexElementaryChannel = numChannel;
            return idxLocal;
        }
        //No reconstruction
        int numChannel = consignIndex.indexerBase.indexElementaryChannel;
        if (numChannel == -1) throw new AppliRuntimeException("Error on indexElementaryChannel.");

        // Without multiple reconstruction, the consign's build fields are not checked and are set
        // to 0 in the result.
        ElectronicIndexerUT idxLocal = new ElectronicIndexerUT();
        idxLocal.indexLogical.indexSalvo = indexer.indexSalvo;
        idxLocal.indexLogical.indexSequence = numSeq;
        idxLocal.indexLogical.indexShot = numTir;
        idxLocal.indexLogical.indexSequenceBuild = 0;
        idxLocal.indexLogical.indexShotBuild = 0;
        idxLocal.indexElementaryChannel = numChannel;
        return idxLocal;
    }

}
