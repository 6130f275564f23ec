/*
 * Drives scrolling V-scans with a Swing Timer whose delay is the time step in milliseconds. Each
 * tick walks the model sources of sourceR and calls updateDatas on every type 11 model or type 11
 * container model that implements ScrollingModel; changing the time step or maximum time calls
 * reset on them with the new point count. startTimer creates the timer and parameter table model
 * and hooks the table model to the active settings' gate table. stopTimer undoes this and also
 * forgets sourceR and reglagesUsActif, so both must be set again before the next start. A tick
 * with no source stops the timer.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayContainer;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.ScrollingSettings;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.Timer;

public class ScrollingSettingsEx extends ScrollingSettings
        implements ActionListener, AssynchronousDisplayContainer {

    // ---------attribut de la classe --------------------
    private Timer timer = null;
    /**
     * Created lazily by getTableModelParam with the sourceR current at that moment; dropped by
     * stopTimer.
     */
    private TableModelParamSettingScrolling tableModelParamSettingScrolling = null;
    /**
     * Gate edition table of the active settings, cached while the timer runs so the listener can
     * be removed later.
     */
    private DCloneableAbstractTableModel tableModelEditionPorte = null;

    /** vaut null tant que IHMScrolling pas initialise */
    private ReglagesUs reglagesUsActif;
    /**
     * Source whose models are scrolled; setting it to null stops the timer.
     */
    private SourceR sourceR = null;

    // ---------methode de la classe --------------------
    /**
     * demarrage du timer
     */
    public void startTimer() {
        if (timer == null) {
            // Seconds become milliseconds, e.g. a 0.25 s step gives 250; the cast drops any
            // fraction.
            int delayTimer = (int) (getTimeStep() * 1000);
            // Created once; setTimeStep later only changes its delay.
            timer = new Timer(delayTimer, this);
        }
        if (!timer.isRunning()) {
            timer.start();
            // Called for its side effect: it makes sure the parameter table model exists before
            // updateModelNd.
            getTableModelParam();
            tableModelParamSettingScrolling.updateModelNd();
            if (reglagesUsActif != null) {
                if (tableModelEditionPorte == null) {

                    // Fetched once from the active settings and kept until stopTimer.
                    tableModelEditionPorte = reglagesUsActif.getControle()
                            .getTableModelEditionPorte();
                }

                // The parameter table model listens to gate edits for as long as the timer runs.
                tableModelEditionPorte
                        .addTableModelListener(tableModelParamSettingScrolling);

            }

        }
    }

    /**
     * arret du timer
     */
    public void stopTimer() {
        // Only a running timer is torn down; a timer paused by setStopScrolling(true) keeps its
        // state.
        if ((timer != null) && timer.isRunning()) {
            timer.stop();
            if (tableModelEditionPorte != null) {
                tableModelEditionPorte.removeTableModelListener(tableModelParamSettingScrolling);
            }
            // Clearing everything makes the next startTimer build a new timer with the current
            // step and a new table model.
            tableModelParamSettingScrolling = null;
            reglagesUsActif = null;
            sourceR = null;
            timer = null;
            tableModelEditionPorte = null;
        }
    }

    // ---------methode de ActionListener ----------------
    @Override
    public void actionPerformed(ActionEvent e) {
        if (sourceR == null) {
            // No source to scroll, so the timer is stopped from its own tick.
            stopTimer();
            return;
        }
        ModelSourceR[] ms = sourceR.getModelSourceRs();
        if (ms == null) {
            return;
        }
        for (int i = 0; i < ms.length; i++) {
            // je ne veux que du Vscan (type 11)
            if (ms[i].getType() != 11) {
                // Type 11 marks V-scan models; other types are skipped.
                continue;
            }
            ModelND msModel = ms[i].getModelND();
            // Only models implementing ScrollingModel advance; others of type 11 are left alone.
            if (msModel != null && msModel instanceof ScrollingModel) {
                ((ScrollingModel) msModel).updateDatas();
            }

            // il peut y avoir aussi des container
            for (int j = 0; j < ms[i].getModelNdContainersLength(); j++) {
                // je ne veux que du Vscan
                if (ms[i].getModelNdContainers(j).getType() != 11) {
                    // Containers are filtered on their own type, independent of their owner.
                    continue;
                }
                ModelND containerModel = ms[i].getModelNdContainers(j).getModelND();
                if (containerModel != null && containerModel instanceof ScrollingModel) {
                    ((ScrollingModel) containerModel).updateDatas();
                }
            }
        }
    }

    private void resetAllVscan() {
        if (sourceR == null) {
            return;
        }
        // Point count includes both ends, e.g. 10 s at a 0.5 s step gives 20 + 1 = 21; the cast
        // truncates before the +1.
        int nbPointMax = (int) (getMaxTime() / getTimeStep()) + 1;

        ModelSourceR[] ms = sourceR.getModelSourceRs();
        if (ms == null) {
            return;
        }
        for (int i = 0; i < ms.length; i++) {
            // je ne veux que du Vscan (type 11)
            if (ms[i].getType() != 11) {
                continue;
            }
            ModelND msModel = ms[i].getModelND();
            // Unlike the tick, this casts without instanceof, so every non-null type 11 model must
            // implement ScrollingModel or a ClassCastException follows.
            if (msModel != null) {
                ((ScrollingModel) msModel).reset(nbPointMax, getTimeStep());
            }

            // il peut y avoir aussi des container
            for (int j = 0; j < ms[i].getModelNdContainersLength(); j++) {
                ModelNdContainer modelContainer = ms[i].getModelNdContainers(j);
                ModelND containerModel = modelContainer.getModelND();
                // je ne veux que du Vscan
                if (modelContainer.getType() == 11 && containerModel != null) {
                    ((ScrollingModel) containerModel).reset(nbPointMax, getTimeStep());
                }
            }
        }
    }

    @Override
    public void setTimeStep(double d)
            throws PropertyVetoException {
        super.setTimeStep(d);
        // mettre a jour le timer si besoin
        if (timer != null) {
            int delayTimer = (int) (getTimeStep() * 1000);
            // A running timer picks up the new delay directly.
            timer.setDelay(delayTimer);
            if (!timer.isRunning()) {
                // A paused timer is restarted, so changing the step resumes scrolling.
                setStopScrolling(false);
            }
        }
        // Buffers are reset even when no timer exists yet.
        resetAllVscan();
    }

    @Override
    public void setMaxTime(double d)
            throws PropertyVetoException {
        super.setMaxTime(d);
        if (timer != null) {
            if (!timer.isRunning()) {
                // As with the time step, a paused timer resumes after the change.
                setStopScrolling(false);
            }
        }
        resetAllVscan();
    }

    @Override
    public DCloneableAbstractTableModel getTableModelParam() {
        if (tableModelParamSettingScrolling == null) {
            // Built with the current sourceR; a later setSourceR does not rebuild it.
            tableModelParamSettingScrolling = new TableModelParamSettingScrolling(this,
                    sourceR);
        }
        return tableModelParamSettingScrolling;
    }

    @Override
    public void setStopScrolling(boolean b)
            throws PropertyVetoException {
        // Superclass state is updated first; with no timer nothing else happens.
        super.setStopScrolling(b);
        if (timer == null) {
            return;
        }
        if (b) {
            timer.stop();
        } else {
            timer.start();
        }
    }

    // ---------getter et setter --------------------
    public void setSourceR(SourceR sourceR) {
        this.sourceR = sourceR;
        if (sourceR == null) {
            // A null source stops and clears the whole scrolling state.
            stopTimer();
        }
    }

    public void setReglagesUsActif(ReglagesUs us) {
        this.reglagesUsActif = us;
    }

    public ReglagesUs getReglagesUsActif() {
        return reglagesUsActif;
    }

    @Override
    public AssynchronousDisplay[] getAssynchronousDisplays() {
        if (tableModelParamSettingScrolling != null) {
            // Displays come from the parameter table model while it exists, otherwise an empty
            // array is returned.
            return tableModelParamSettingScrolling.getAssynchronousDisplays();
        }
        return new AssynchronousDisplay[0];
    }
}
