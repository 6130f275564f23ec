/*
 * Builds the accessors of a linear salvo with interleaved positions: one accessor per shot of the
 * first sequence, each reading one path per sequence. Accessor i starts at i and steps by the
 * number of shots per sequence, in both model and salvo, e.g. 3 shots and 4 sequences give
 * accessor 1 the positions 1, 4, 7 and 10. Every sequence is taken to have as many shots as
 * sequence 0. A change of shot or channel id marks elecIdChanged and refreshes the efficient shot
 * ids.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;

import java.beans.PropertyChangeEvent;

/**
 * Position Linéaire
 * 
 */
public class ModelVscanSalvoLinearCorrected extends ModelVscanSalvoCorrected {
    private static final DresourceBundle res = DresourceBundle
            .getBundle(ModelVscanSalvoLinearCorrected.class);

    protected ModelVscanSalvoLinearCorrected(ReglagesUs r, ModelSourceREx me,
            String[] datasFieldsNames) {
        // Type 0 is passed to the superclass for this layout.
        super(r, me, datasFieldsNames, 0);
    }

    // ---------methode de PropertyChangeListener ------------------------------------------------
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String evtName = evt.getPropertyName();
        if (evtName.equals(ShotIndexListener.Source_TIR) || evtName.equals(ShotIndexListener.Source_VOIE)) {
            elecIdChanged = true;
            updateDataNames();// value of modelsource changed! update names
        }
    }

    // ---------methode de ModelVscanCorrected ------------------------------------------------
    @Override
    protected MyAccessor[] createAccessors() {
        // retrieve store parameters, and create defaults
        Rafale r = reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo());
        // Array count comes from sequence 0 only; other sequences are assumed to match it.
        int nArrays = r.getSequences(0).getTirsLength();
        int nbTrajets = r.getSequencesLength();

        int offset = 0;
        // Step equals the shot count, so consecutive paths of one accessor fall one sequence
        // apart.
        int step = nArrays;

        MyAccessor[] accessors = new MyAccessor[nArrays];
        for (int i = 0; i < nArrays; i++) {
            accessors[i] = new MyAccessor();
            accessors[i].setNbTrajets(nbTrajets);
            accessors[i].setOffsetInModel(offset);
            accessors[i].setStepInModel(step);
            accessors[i].setOffsetInSalvo(offset);
            accessors[i].setStepInSalvo(step);
            // Each accessor starts one position after the previous one.
            offset++;
        }
        return accessors;
    }
}
