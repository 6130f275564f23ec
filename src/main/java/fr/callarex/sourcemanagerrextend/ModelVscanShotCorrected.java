/*
 * V-scan built on a single accessor from the superclass whose salvo offset points at the current
 * sequence, bigle and skew. The offset is the sum of shot counts of all earlier sequences plus
 * nbShotInBigle times bigleId plus nbShotInSkew times skewId. Numbering getters read the peer's
 * ids when postbuilt and return -2 or -3 otherwise, apart from getNumSequence, which always reads
 * the peer's id. A change of sequence or channel id clears the displayed-path interval flag, marks
 * elecIdChanged and drops the data FIFO list.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;

import java.beans.PropertyChangeEvent;

public class ModelVscanShotCorrected extends ModelVscanCorrected {

    private static final DresourceBundle res
            = DresourceBundle.getBundle(ModelVscanShotCorrected.class);

    protected ModelVscanShotCorrected(ReglagesUs r, ModelSourceREx me, String[] datasFieldsNames) {
        // Type 1 is passed to the superclass.
        super(r, me, datasFieldsNames, 1);
    }

    // ---------methode de ModelVscanCorrected --------------------------------
    @Override
    protected void updateDataNames() {
        // called by constructor, modelSource can be null
        if (modelSource == null) {
            // The constructor can reach this before modelSource is set, so nothing is done then.
            return;
        }
        int type = modelSource.getType();
        // reloisir lockDataNames => PostBuild si on change de salvo
        synchronized (lockDataNames) {
            modelSource.getPeerUS().updateEfficientShotIds(type);
        }
    }

    @Override
    public int getNumSequence() {
        // called by constructor, modelSource can be null
        if (modelSource == null) {
            // During construction modelSource can be null, and sequence 0 is reported.
            return 0;
        }
        return modelSource.getPeerUS().getSequenceId();
    }

    @Override
    public int getNumShot() {
        if (isPostbuilt()) {
            return modelSource.getPeerUS().getShotId();
        }
        // Outside postbuild, -2 is returned in place of a shot id.
        return -2;
    }

    @Override
    public int getNumSequenceReconstruction() {
        if (isPostbuilt()) {
            return modelSource.getPeerUS().getSequenceReconsId();
        }
        // Reconstruction sequence id is read only when postbuilt, otherwise -3.
        return -3;
    }

    @Override
    public int getNumSignalReconstruction() {
        if (isPostbuilt()) {
            return -2;
        }
        return -3;
    }

    // ---------methode de PropertyChangeListener ------------------------------------------------
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        String evtName = evt.getPropertyName();
        if (evtName.equals(ShotIndexListener.Source_SEQ) || evtName.equals(ShotIndexListener.Source_VOIE)) {
            displayedPathsIntervalUpdated = false;
            elecIdChanged = true;
            dataFifoList = null; // reset able to hold data across successive de-demux
        }
    }

    // ---------methode de ModelVscanCorrected ------------------------------------------------
    @Override
    protected MyAccessor[] createAccessors() {
        MyAccessor[] accessors = super.createAccessors();
        if (accessors.length != 1) {
            // This layout needs exactly one accessor; any other count stops creation.
            throw new IllegalStateException(
                    "accessors.length should be equal to 1 for this type ! : " + accessors.length);
        }

        // retrieve store parameters, and create defaults
        RafaleEx r = (RafaleEx) reglageUS.getControle().getControleZones(0).getRafales(
                getNumSalvo());

        int seqId = modelSource.getNumSequence();
        int offsetInSalvo = 0;
        // Sum the shot counts of sequences before seqId, e.g. sequences of 4 and 3 shots with
        // seqId 2 give 7.
        for (int i = 0; i < seqId; i++) {
            offsetInSalvo += r.getSequences(i).getTirsLength();
        }
        int offsetBigle = r.getNbShotInBigle() * modelSource.getPeerUS().getBigleId();
        int offsetSkew = r.getNbShotInSkew() * modelSource.getPeerUS().getSkewId();
        // Adding bigle and skew parts: with 2 shots per bigle, bigleId 1, 1 shot per skew and
        // skewId 3, offset 7 becomes 7 + 2 + 3 = 12.
        offsetInSalvo += (offsetBigle + offsetSkew);

        accessors[0].setOffsetInSalvo(offsetInSalvo);

        return accessors;
    }
}
