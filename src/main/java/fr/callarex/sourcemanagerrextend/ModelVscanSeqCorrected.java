/*
 * V-scan built on a single accessor from the superclass, pointed into the salvo at the current
 * shot id with a step of one sequence's shot count. With 5 shots per sequence and shot id 2, it
 * reads positions 2, 7, 12 and so on. Numbering getters return the peer's ids only when the model
 * is postbuilt and fixed values -2 or -3 otherwise, except getNumShot, which always reads the shot
 * id. A change of shot or channel id clears the displayed-path interval flag, marks elecIdChanged
 * and drops the data FIFO list so they are rebuilt.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;

import java.beans.PropertyChangeEvent;

public class ModelVscanSeqCorrected extends ModelVscanCorrected {
    private static final DresourceBundle res = DresourceBundle
            .getBundle(ModelVscanSeqCorrected.class);

    protected ModelVscanSeqCorrected(ReglagesUs r, ModelSourceREx me, String[] datasFieldsNames) {
        // Type 0 is passed to the superclass.
        super(r, me, datasFieldsNames, 0);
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
            // Efficient shot ids are refreshed under lockDataNames so readers of the data names
            // see a consistent update.
            modelSource.getPeerUS().updateEfficientShotIds(type);
        }
    }

    @Override
    public int getNumSequence() {
        if (isPostbuilt()) {
            return modelSource.getPeerUS().getSequenceId();
        }
        // Outside postbuild, -2 is returned in place of a sequence id.
        return -2;
    }

    @Override
    public int getNumShot() {
        return modelSource.getPeerUS().getShotId();
    }

    @Override
    public int getNumSequenceReconstruction() {
        if (isPostbuilt()) {
            return -2;
        }
        // Reconstruction numbers are -2 when postbuilt and -3 otherwise, the signal one reading
        // the peer's signal id when postbuilt.
        return -3;
    }

    @Override
    public int getNumSignalReconstruction() {
        if (isPostbuilt()) {
            return modelSource.getPeerUS().getSignalId();
        }
        return -3;
    }

    // ---------methode de PropertyChangeListener ------------------------------------------------
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        String evtName = evt.getPropertyName();
        if (evtName.equals(ShotIndexListener.Source_TIR) || evtName.equals(ShotIndexListener.Source_VOIE)) {
            displayedPathsIntervalUpdated = false;
            elecIdChanged = true;
            // Dropping the FIFO list forces data to be gathered again for the new shot or channel.
            dataFifoList = null;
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
        Rafale r = reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo());
        int nbTrajets = r.getSequences(0).getTirsLength();

        // The offset follows the current shot id, so a shot change needs new accessors.
        int offsetInSalvo = modelSource.getPeerUS().getShotId();
        int stepInSalvo = nbTrajets;

        accessors[0].setOffsetInSalvo(offsetInSalvo);
        accessors[0].setStepInSalvo(stepInSalvo);

        return accessors;
    }
}
