/*
 * Builds the accessors of an angular salvo: one per sequence of the current salvo, each covering
 * that sequence's shots and placed right after the previous one. Offsets in model and in salvo are
 * equal and are the running sum of earlier shot counts, e.g. sequences of 4, 3 and 5 shots give
 * offsets 0, 4 and 7. A change of sequence or channel id marks elecIdChanged and refreshes the
 * efficient shot ids through updateDataNames.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;

import java.beans.PropertyChangeEvent;

/**
 * Position Angulaire
 * 
 */
public class ModelVscanSalvoAngularCorrected extends ModelVscanSalvoCorrected {
    private static final DresourceBundle res = DresourceBundle
            .getBundle(ModelVscanSalvoAngularCorrected.class);

    protected ModelVscanSalvoAngularCorrected(ReglagesUs r, ModelSourceREx me,
            String[] datasFieldsNames) {
        // Type 1 is passed to the superclass for this layout.
        super(r, me, datasFieldsNames, 1);
    }

    // ---------methode de PropertyChangeListener ------------------------------------------------
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Superclass handling runs first, then the sequence and channel cases are added.
        super.propertyChange(evt);
        String evtName = evt.getPropertyName();
        if (evtName.equals(ShotIndexListener.Source_SEQ) ||
                evtName.equals(ShotIndexListener.Source_VOIE)) {
            elecIdChanged = true;
            updateDataNames();// value of modelsource changed! update names
        }
    }

    // ---------methode de ModelVscanCorrected --------------------------------
    @Override
    protected MyAccessor[] createAccessors() {
        // retrieve store parameters, and create defaults
        Rafale r = reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo());
        int nArrays = r.getSequencesLength();
        int nbTrajets = 0;
        int offsetU = 0;

        MyAccessor[] accessors = new MyAccessor[nArrays];
        for (int i = 0; i < accessors.length; i++) {
            nbTrajets = r.getSequences(i).getTirsLength();
            accessors[i] = new MyAccessor();
            accessors[i].setNbTrajets(nbTrajets);
            accessors[i].setOffsetInModel(offsetU);
            accessors[i].setOffsetInSalvo(offsetU);
            // Advance by this sequence's shot count so the next accessor starts right after it.
            offsetU += nbTrajets;
        }
        if (setsDialog != null) {
            // The transparency dialog was built from the previous accessors; it is disposed and
            // nulled so the next request rebuilds it on the new array.
            setsDialog.dispose();
            setsDialog = null;
        }
        return accessors;
    }
}
