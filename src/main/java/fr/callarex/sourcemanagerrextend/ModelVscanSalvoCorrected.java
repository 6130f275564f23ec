package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.m2kvisuviewer.TransparencyEditor;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;

/**
 * memorise un rafale (une dimension Array, groups paths)
 * utilise les AccessorAbstract a la place de ScanDescription2
 * prend en compte l'enabled des paths
 * 
 * offsetU --> offset de l'array en mode group (concept du ModelVscan) --> memorise l'offset u (mode linaire, l'acces
 * <--> path2 )
 * l'orientation angulaire du sondage change le offsetU ne correspond plus à un offset lineaire mais à un offset angulaire.
 * l'appelant doit etre limiter le offsetStart. et faire une dtr
 *
 */
public class ModelVscanSalvoCorrected extends ModelVscanCorrected {
    /**
     * Transparency dialog, created lazily and disposed whenever the accessors change or the model
     * is disposed.
     */
    protected JDialog setsDialog;

    protected ModelVscanSalvoCorrected(ReglagesUs r, ModelSourceREx me, String[] datasFieldsNames,
            int type) {
        super(r, me, datasFieldsNames, type);
    }

    // ---------methode de ModelVscanCorrected --------------------------------
    @Override
    protected void updateDataNames() {
        // called by constructor, modelSource can be null
        if (modelSource == null) {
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
        // A salvo view is tied to no single sequence, shot or reconstruction, so all four ids
        // return fixed negative markers.
        return -2;
    }

    @Override
    public int getNumShot() {
        return -2;
    }

    @Override
    public int getNumSequenceReconstruction() {
        return -3;
    }

    @Override
    public int getNumSignalReconstruction() {
        return -3;
    }

    // ---------methode de ActionListener ------------------------------------------------
    /**
     * retour des appels au menu pour la classe
     * 
     * @param e evenement
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Any failure, including the IllegalStateException below, is handled by processing an
        // AppliException, so it never reaches the event dispatcher.
        try {
            // The dialog is shown first, then the base class still handles the same command.
            if (e.getActionCommand().equals("GRAPHIC_EFFECT_AC_transparency")) {
                createTransparencyEditor();
            }
            super.actionPerformed(e);
        } catch (Exception exc) {
            new AppliException(exc).process();
        }
    }

    /**
     * Reuses an existing dialog; if none can be built, nothing is shown.
     */
    private void createTransparencyEditor() {
        if (setsDialog == null) {
            TransparencyEditor transparencyEditor = getTransparencyEditor();
            if (transparencyEditor != null) {
                setsDialog = TransparencyEditor.getDialog(transparencyEditor);
            }
        }
        if (setsDialog != null) {
            setsDialog.setVisible(true);
        }
    }

    private TransparencyEditor getTransparencyEditor() {
        int criterion = modelSource.getPeerUS().getCoveringCriterion();
        TransparencyEditor transparencyEditor = new TransparencyEditor();
        transparencyEditor.setCoveringCriterion(criterion);
        transparencyEditor.setCoveringCriterionListener(this); // this criterion must be listened
        // for changes, so
        // showParent is updated

        // 0: linear, 1: angular
        int applicationType = modelSource.getApplicationType();
        // Application types other than 0 and 1 are rejected.
        if (applicationType == 0) {
            transparencyEditor.setLinear(true);
        } else if (applicationType == 1) {
            transparencyEditor.setLinear(false);
        }
        else {
            throw new IllegalStateException(
                    "the application type is not defined (linear or angular) ! : " +
                            applicationType);
        }

        // The accessors listen to the editor, so edits in the dialog change the enabled state and
        // transparency of each array.
        transparencyEditor.setInputsTransparencyListeners(accessors);
        transparencyEditor.setInputsEnabledListeners(accessors);

        int ln = accessors.length;
        boolean[] inputsEnabledInitialStates = new boolean[ln];
        double[] inputsTransparencyInitialValues = new double[ln];
        for (int i = 0; i < ln; i++) {
            inputsEnabledInitialStates[i] = accessors[i].getEnabled();
            // Accessor transparency is 0..1 while the editor works in percent, e.g. 0.25 shows as
            // 25.
            inputsTransparencyInitialValues[i] = accessors[i].getTransparency() * 100; // accessor
            // give a
            // value
            // between 0 and
            // 1, we
            // want a value
            // between 0
            // and 100
        }

        transparencyEditor.setInputsEnabledInitialStates(inputsEnabledInitialStates);
        transparencyEditor.setInputsTransparencyInitialValues(inputsTransparencyInitialValues);

        int sourceId = SourceManagerREx.getSourceId(modelSource.getPeerUS().getName());
        Color sourceColor = SourceManagerREx.getSourceColor(sourceId);
        transparencyEditor.setBackground(sourceColor);

        transparencyEditor.create(criterion);

        return transparencyEditor;
    }

    @Override
    public void dispose() throws AppliException {
        super.dispose();
        if (setsDialog != null) {
            setsDialog.dispose();
            setsDialog = null;
        }
    }
}
