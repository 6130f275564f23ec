/*
 * Builds an ultrasonic setting (setting group, control, zone, salvo, sequences and shots) from the
 * computed US model of the dynamic view, and applies it to the acquisition chassis.
 * appliqueCeaSaisie runs first to pick between creating and modifying a setting and to fill the
 * shared channel dialog; appliqueCea then stops the download and the chassis, calls applyTirToHard
 * and refreshes the sources. applyTirToHard keeps the digital DAC, gates and offsets of the active
 * salvo, lets majReglageFromCalcul rebuild the shots (construireTirs, majFocalisationDyn or the
 * TFM/ATFM generators), then updates channels, probe, matrix shot groups and the source manager
 * ranges. State shared across these steps includes the static voieDialog channel map, the static
 * APPLY_ONLY_LAW and APPLY_SAME_MODE switches, applyMatriciel, and dialogResult written by the
 * modal mode dialogs.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageMatriciel;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageMatricielSimple;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.callarex.acquisitionextend.AcquisitionEx;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.VoieDialogCiva2M2K;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.beans.PropertyVetoException;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;
import fr.pelnenia.modelereglage.modelereglagemodels.BalayageEmiRec;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.tools.ChaineReconstructionTool;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.util.Arrays;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import fr.pelnenia.ceaaccess.model.us.ParametresDDF;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.modelereglage.modelereglagemodels.ModeleReglage;
import fr.m2m.acquire.algo.APWIThicknessTools;
import fr.m2m.acquire.algo.TFMCorrosionTools;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.configurationdecontroleextend.ImportationCalcul;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.deviceextend.ChainedConstructor;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.pelnenia.modelecontrole.modelecontrolemodels.ModeleControle;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosImmersion;
import fr.pelnenia.traducteur.traducteurmodels.SabotContact;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveprocessingFactory;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.plugins.acquisitionserversocketplugin.AcquisitionServerSocketPlugin;
import fr.callarex.probe.ProbeFactory;
import fr.callarex.probe.ProbePart;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.uspath.UsPathsLoader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import fr.pelnenia.modelereglage.modelereglagemodels.OrientationSerie;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import java.awt.Component;
import java.util.HashMap;
import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.callarex.porte.Porte;

/**
 * Setting helper that turns the model laws into hardware shots; its fields carry state from one
 * step of an apply to the next, so its methods are meant to run in the order driven by
 * appliqueCea.
 */
public class ReglageM2KEx extends ReglageM2K {

    /**
     * Animation thread for the mode-choice dialog: every 50 ms it advances the cycle counter of
     * each drawing panel and repaints the dialog, until stopit is called by a dialog button.
     */
    private class ThreadAnim extends Thread {

        private JPanelDraw[] panels;

        /**
         * Loop condition of run; cleared once by stopit and never set back, so a ThreadAnim cannot
         * be restarted and a new one is created for each dialog.
         */
        private boolean continuer = true;

        /**
         * When an object implementing interface <code>Runnable</code> is used
         * to create a thread, starting the thread causes the object's
         * <code>run</code> method to be called in that separately executing
         * thread.
         * <p>
         * The general contract of the method <code>run</code> is that it may
         * take any action whatsoever.
         *
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            while (continuer) {
                for (int i = 0; i < panels.length; i++) {
                    // The cycle counter is the only animation state the panels read in paint; each
                    // panel derives its shot phase from it.
                    panels[i].cycle++;
                }
                // Repaints the outer dialog field, so createDialogStandardRapide has to assign
                // dialog before it starts this thread.
                dialog.repaint();
                try {
                    // 50 ms per cycle gives 20 cycles per second; with the 20-cycle phase used in
                    // JPanelDraw.paint, one drawn shot step lasts about one second.
                    Thread.sleep(50);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Set the value of the field <code>panels</code>.
         *
         * @param pan the value to be assigned to the field
         */
        public void setPanel(JPanelDraw[] pan) {
            // Must be called before start(), since run reads panels.length on its first loop turn.
            panels = pan;
        }

        /**
         * Asks the animation loop to stop after its current cycle.
         */
        public void stopit() {
            // Only ends the loop after the current sleep; the thread may still repaint once after
            // the dialog is hidden.
            continuer = false;
        }

    }

	    /** ressources associees a la classe */
    private static final DresourceBundle res = DresourceBundle.getBundle(ReglageM2KEx.class);

    /**
     * include actions for support files
     */
    private final DAbstractAction[] supportActionList = new DAbstractAction[0];

    /**
     * Pulse width written on every active emission channel by construireTirs/creerTir when the
     * default device is a MultiXBF; other devices get 0.
     */
    private static final double pulseBF = 500;

    /**
     * Cache of the default chassis device, filled lazily by getAppCour and reused by
     * setAdvancedFunction and majReglageFromCalcul.
     */
    private MS8UsMDevice appCour;

	/**
	 * When set, only the law part of the setting is applied, the rest of the setting is left unchanged.
	 *
	 */
    public static boolean APPLY_ONLY_LAW = false;

	/**
	 * When set, the user is not asked for the element mode if the dual offsets are already defined.
	 *
	 */
    public static boolean APPLY_SAME_MODE = false;

    /**
     * Outcome of appliqueCeaSaisie telling the caller whether to create a new setting group,
     * modify the current one, or stop.
     */
    public enum AppliquerResult {
        CREATE_NEW,
        MODIFY_CURRENT,
        CANCEL;
    }

    /**
     * Set by majReglageFromCalcul (no TFM/ATFM and a matrix transducer) and read later in
     * applyTirToHard to choose between updateReglageMatriciel and clearing the shot build groups,
     * so it is only valid after majReglageFromCalcul has run.
     */
    private boolean applyMatriciel = false;

    /**
     * Shared channel map between computation channels and device channels: boolSE tells whether it
     * was validated, voieEmi/voieRec hold the voieCiva and voieM2k tables, indexMin the first
     * computation channel. Created once in the static initializer; every method that reads it
     * needs it to be non-null.
     */
    private static VoieDialogCiva2M2K voieDialog;

    /**
     * Reset at the start of each apply and set when applyTirToHard returns a negative value or
     * throws; decides appliqueCea's return value and whether sources are rebuilt.
     */
    boolean exceptionDuringApply = false;

    private final ModalProgressMonitor progressM = null;

    /**
     * Smallest and largest zero-based reception channel met while mapping channels in
     * createNewGroupeReglageUsWithOneRafale; appliqueCeaSaisie resets both to the opposite
     * extremes before each apply.
     */
    int pMin = Integer.MAX_VALUE;

    int pMax = Integer.MIN_VALUE;

    double[] pathSansRebond = null;

	    /**
	     * Le dialogue de selection de pastille
	     */
    JDialog dialog;

    /**
     * Animation thread of the current mode dialog, started before the dialog is shown and stopped
     * by whichever button closes it.
     */
    ThreadAnim threadAnim;

    /**
     * Get the actions list.
     *
     * @return the actions list.
     */
    @Override
    public DAbstractAction[] getActionsGenerales() {
        // Returns null when no IHM is attached to this object, so callers must handle a missing
        // action list.
        M2kIhm m = M2kIhm.getM2kIhm(this);
        if (m == null) {
            return null;
        }
        return supportActionList;
    }

    @Override
    public DAbstractAction[] getActionsIhm() {
        // IHM actions are the same list as the general actions.
        return getActionsGenerales();
    }

    /**
     * Pre-check before an apply: validates the model, runs the channel mapping dialog for
     * multi-element probes, and decides whether to create a new setting group or modify the
     * current one. InterruptedException is declared for callers even though no shown step throws
     * it.
     */
    public AppliquerResult appliqueCeaSaisie(boolean create) throws InterruptedException {

        // Fresh extremes so that the mapping loop of createNewGroupeReglageUsWithOneRafale
        // computes min and max for this apply only.
        pMin = Integer.MAX_VALUE;
        pMax = Integer.MIN_VALUE;
        boolean mono = false;
        // A pastille cutting of 0 is treated as mono-element: no model validity check and no
        // channel mapping dialog are needed.
        if (VueDynamique.getModelUs().getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0) {
            mono = true;
        }

        // Multi-element settings need a valid computed model; otherwise a warning is shown and the
        // apply stops with CANCEL.
        if (!mono && !VueDynamique.getModelUs().isValid()) {

            String mess = res.getString("Il_n_est_pas_possible");
            MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), mess,
                    res.getString("Appliquer"), JOptionPane.WARNING_MESSAGE);
            return AppliquerResult.CANCEL;
        }

        if (!mono) {
            // boolSE true makes the later shot builders translate every computation channel
            // through the dialog tables; the dialog returning false (user gave up) cancels the
            // apply.
            voieDialog.boolSE = true;
            if (!voieDialog.initTransformationDialog(VueDynamique.getModelUs())) {
                return AppliquerResult.CANCEL;
            }
        } else {
            // Mono-element: channels are used directly, computation channel n becomes device
            // channel n-1.
            voieDialog.boolSE = false;
        }

        if (create) {
            // A new group is only offered when the active setting holds a single salvo in zone 0;
            // with several salvos the current setting is modified instead.
            ReglagesUs regUs = M2kData.getM2kData(this).getConfigurationDeControle().getReglageActif();

            if (regUs != null && regUs.getControle().getControleZones(0).getRafalesLength() > 1) {
                create = false;
            }
        }

        // Decision table: create with existing settings gives MODIFY_CURRENT, create with no
        // setting at all gives CREATE_NEW, no create gives MODIFY_CURRENT. So CREATE_NEW only
        // comes back when the configuration has no setting group yet.
        if (create) {
            if (M2kData.getM2kData(this).getConfigurationDeControle().getReglagesUsLength() > 0) {
                return AppliquerResult.MODIFY_CURRENT;
            } else {
                return AppliquerResult.CREATE_NEW;
            }
        } else {
            return AppliquerResult.MODIFY_CURRENT;
        }
    }

    /**
     * Applies the current settings to the hardware.
     *
     * @param create
     *            if true, a new configuration is created, if false, the
     *            currently active configuration is modified
     * @param indexReglage
     *            index of the setting to apply
     * @return false if the user gave up saving the last acquisition or if the
     *         apply failed, true otherwise
     */
    public boolean appliqueCea(boolean create, int indexReglage) {
        // Full apply sequence: protect the last acquisition, freeze drawing, stop download and
        // chassis, build and program the shots, then rebuild the sources and restart the download
        // if it was running.
        try {
            M2kIhmEx m = (M2kIhmEx) M2kIhm.getM2kIhm(this);

            // An unsaved last acquisition is first offered for saving; if the user declines to go
            // on, the method returns false before anything is stopped.
            if (!AcquisitionEx.isLastAcquiSaved()) {

                AcquisitionEx acquisitionEx = (AcquisitionEx) m.getM2kData().getAcquisition();
                boolean continuer = acquisitionEx.goOnAfterSave();
                if (!continuer) {
                    return continuer;
                } else {

                    // Once the user goes on, the previous result and its temporary file are
                    // dropped so they are not mixed with data from the new setting.
                    m.getM2kData().getAcquisition().setResultatAcquisition(null);
                    m.supprimerFichierAcquiTmp();

                }
            }

            // Only a modification freezes drawing; the finally block resumes it under the same
            // condition, so the stop and start always come in pairs.
            if (!create) {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            }

            // A computed sound field belongs to the old setting and is discarded before the model
            // is reapplied.
            if (VueDynamique.isChampCalculate()) {
                VueDynamique.deleteChamp();
            }

            IModelUS modUS = VueDynamique.getModelUs();

            // The running state is read before stopping, so the download can be restarted with the
            // new setting at the end.
            boolean started = DataDownloadAdapter.getInstance().isStarted();
            if (!create) {
                try {
                    // Threaded updates are switched off for the reconfiguration; a failure here is
                    // processed and the apply goes on.
                    DataDownloadAdapter.getInstance().setThreadedUpdate(false);

                    if (started) {
                        DataDownloadAdapter.getInstance().stop();
                    }
                } catch (AppliException e1) {
                    e1.process();
                }
            }

            ChassisEx chassis = (ChassisEx) m.getChassis();
            try {
                // The chassis is stopped before shots are reprogrammed; an error is reported but
                // does not stop the apply.
                chassis.stop();
            } catch (AppliException ae) {
                ae.process();
            }

            exceptionDuringApply = false;

            try {

                // A negative result means the user cancelled a mode dialog or the built shots
                // refused mixed mode; it is counted as a failed apply.
                int result = this.applyTirToHard(modUS, create, indexReglage);
                // Trigger duration is reset after every apply attempt, including a cancelled one.
                AcquisitionEngine.getInstance().getSequencer().resetTriggerDurationMs();

                if (result < 0) {
                    exceptionDuringApply = true;
                }

            } catch (AppliException ae) {
                exceptionDuringApply = true;
                ae.process();
            } catch (Exception ex) {
                exceptionDuringApply = true;
                new AppliException(ex).process();
            }

            // A new group only refreshes the application subtitle; sources and download are left
            // as they are.
            if (create) {
                M2k mNew = (M2k) ApplicationServeur.getApplication();
                if (mNew != null) {
                    mNew.updateSousTitre();
                }
            } else if (!exceptionDuringApply && !APPLY_ONLY_LAW) {
                try {
                    M2kData mData = M2kData.getM2kData(this);

                    ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) mData.getConfigurationDeControle();

                    // Each source is destroyed, its model ND reset to the default (except models
                    // of type 1000, which keep theirs), and then rebuilt from the new setting.
                    for (int i = 0; i < cdc.getSourceManagerR().getSourceRsLength(); i++) {
                        SourceREx s = (SourceREx) cdc.getSourceManagerR().getSourceRs(i);
                        s.destroy();
                        for (int j = 0; j < s.getModelSourceRsLength(); j++) {
                            if (s.getModelSourceRs(j).getModelND() != null
                                    && s.getModelSourceRs(j).getType() != 1000) {
                                s.getModelSourceRs(j).setModelND(null);
                                ((ModelSourceREx) s.getModelSourceRs(j)).setDefaultModelND();

                            }

                        }
                        s.updateFromSetting();

                    }

                    // The active setting is pushed to the download adapter when the download was
                    // running or the same-mode switch is on; the setting is switched off and on so
                    // that its activation is performed again with the new shots.
                    if (started || APPLY_SAME_MODE) {

                        ReglagesUs reg = cdc.getReglageActif();
                        DataDownloadAdapter.getInstance().setReglage(reg);
                        reg.setActif(false);
                        reg.setActif(true);
                        DataDownloadAdapter.getInstance().update();

                        // Restart only if the download was running before the apply.
                        if (started) {
                            DataDownloadAdapter.getInstance().start();
                        }
                    }

                } catch (Exception e) {
                    new AppliException(e).process();
                }
            } else if (APPLY_ONLY_LAW && started) {
                try {
                    DataDownloadAdapter.getInstance().start();
                } catch (AppliException ae) {
                    ae.process();
                }
            }
            // True means the shots were applied; false means an error or a user cancel during
            // applyTirToHard.
            if (!exceptionDuringApply) {
                return true;
            } else {

                return false;
            }

        } catch (AppliException ae) {
            ae.process();
            return true;
        } catch (PropertyVetoException pve) {
            pve.printStackTrace();
            return true;
        } finally {
            // Runs on every exit path, including the early return after a declined save, so
            // drawing always resumes after a modification.
            if (!create) {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
            }
        }
    }

    /**
     * Sequence X positions on the piece: the first is the probe anchor X plus posDeb, each next
     * one adds deltaSeqX. nbSequence must be at least 1 because slot 0 is always written; with
     * anchor 10, posDeb 0, delta 0 and 3 sequences all three positions are 10.
     */
    private double[] computePosSeqX(double posDeb, int nbSequence, ConfigurationDeControle c, double deltaSeqX) {
        double[] posTab = new double[nbSequence];
        double pointAncrageMm = c.getProbe().getPtAncrageXmm();

        posTab[0] = pointAncrageMm + posDeb;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + deltaSeqX;
        }
        return posTab;

    }

    /**
     * Sequence Y positions: anchor Y plus posDeb, then a constant step of largeurUtile divided by
     * the sequence count. Example: anchor 0, posDeb 1.5, width 6, 4 sequences gives step 1.5 and
     * positions 1.5, 3, 4.5, 6.
     */
    private double[] computePosSeqY(double posDeb, int nbSequence, ConfigurationDeControle c, double largeurUtile) {
        double[] posTab = new double[nbSequence];
        double pointAncrageMm = c.getProbe().getPtAncrageYmm();

        posTab[0] = pointAncrageMm + posDeb;
        double pas = largeurUtile / nbSequence;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + pas;
        }
        return posTab;
    }

    /**
     * Same progression as computePosSeqX but relative to the probe, so no anchor is added.
     */
    private double[] computePosSeqXOnProbe(double posDeb, int nbSequence, ConfigurationDeControle c,
            double deltaSeqX) {
        double[] posTab = new double[nbSequence];
        posTab[0] = posDeb;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + deltaSeqX;
        }
        return posTab;

    }

    /**
     * Same progression for Y relative to the probe; initParamsForSequence passes step times
     * element pitch as deltaSeqX.
     */
    private double[] computePosSeqYOnProbe(double posDeb, int nbSequence, ConfigurationDeControle c,
            double deltaSeqX) {
        double[] posTab = new double[nbSequence];
        posTab[0] = posDeb;
        for (int i = 1; i < nbSequence; i++) {
            posTab[i] = posTab[i - 1] + deltaSeqX;
        }
        return posTab;

    }

    /**
     * Centre of the active aperture on a matrix probe for each sequence: row 0 holds X and row 1
     * Y. The aperture, steps, first element and path shape (comb or zigzag, X or Y first) come
     * from the model function, and the aperture centre is then walked over the element grid.
     */
    private double[][] computePosSeqXYOnProbe(IModelUS mod, DecoupageMatriciel d, int nbSequence) {
        double[][] posTab = new double[2][nbSequence];



        float tailleElementX = d.getWidthIncid();
        float espaceInterelementX = d.getSpaceInterIncid();
        // Pitch between two element centres is width plus gap; all distances below are counted in
        // pitches.
        float distanceInterElemX =  tailleElementX +espaceInterelementX;

        float tailleElementY = d.getWidthOrtho();
        float espaceInterelementY = d.getSpaceInterOrtho();
        float distanceInterElemY =  tailleElementY +espaceInterelementY;

        // plane type 1 swaps the X and Y axes of the probe
        boolean inversionXY = VueDynamique.getTypePlanControle() == 1;

        // Swapping the element geometry keeps X and Y of the result in the control plane axes when
        // the plane swaps them.
        if (inversionXY) {
            float tmp = tailleElementX ;
            tailleElementX  = tailleElementY ;
            tailleElementY = tmp ;
            tmp = espaceInterelementX ;
            espaceInterelementX  = espaceInterelementY ;
            espaceInterelementY = tmp ;
            tmp = distanceInterElemX ;
            distanceInterElemX  = distanceInterElemY ;
            distanceInterElemY = tmp ;

        }

        if (nbSequence == 1 ) {
            mod.getChampsonsEx().getModeleReglage().getEtat().getBalayageElectronique().getBalayageQuelconque();
        }

        int ouvertureX = 0;
        int ouvertureY = 0;
        int pasX = 0;
        int pasY = 0;
        int nbCol=0;
        int nbLigne=0;
        int firstElem=0;
        boolean peigne = false;
        boolean xFirst = true;

        // The model function selects where aperture, steps and first element come from; any value
        // other than those handled below leaves nbLigne at 0, and the modulo below then throws
        // ArithmeticException.
        int choixFonc = mod.getChampsonsEx().getModeleReglage().getInitialisation().getChoixFonction();


        // Function 0: the whole matrix is one aperture, starting at element 0, so a single centre
        // position is meaningful.
        if (choixFonc == 0) {
            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 0;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
            }

        }
        else if (choixFonc == 1 || choixFonc == 3) {


            // Functions 1 and 3 read the simple matrix scan of the emission side, or of the
            // reception side when the emission position is fixed.
            BalayageMatriciel bm = mod.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageMatriciel();
            BalayageMatricielSimple bms = bm.getBalayageMatricielEmission().getBalayageMatricielSimple();
            if (bms.getPositionFixe()) {
                bms = bm.getBalayageMatricielReception().getBalayageMatricielSimple();
            }
            ouvertureX = bms.getOuvertureX();
            ouvertureY = bms.getOuvertureY();

            pasX = bms.getPasX();
            pasY = bms.getPasY();
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            // Model channel ids are one-based, the element index here is zero-based.
            firstElem = bms.getIdVoiePremierePosition() -1 ;
            // trajectory type 1 is the comb, priority 0 is X first
            peigne = bms.getTypeTrajectoire() == 1 ;
            xFirst = bms.getPrioriteXY() == 0 ;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                // When axes are swapped, the scan priority is swapped too, so "X first" still
                // follows the same physical direction.
                xFirst = !xFirst;
            }

        }
        else if (choixFonc == 4) {

            // Function 4: full aperture, first element index 1, zigzag path.
            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 1;
            peigne = false;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                xFirst = !xFirst;
            }

        }
        else if (choixFonc == 6) {

            // Function 6 is handled like function 4.
            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 1;
            peigne = false;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                xFirst = !xFirst;
            }

        }
        else if (choixFonc == 7) {

            // Function 7 is handled like function 4.
            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();

            firstElem = 1;
            peigne = false;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
                tmp = pasX ;
                pasX = pasY ;
                pasY = tmp ;
                xFirst = !xFirst;
            }
        } else if (choixFonc == 10
                || choixFonc == 13
                || choixFonc == 2) {
            // Functions 10, 13 and 2: full aperture from element 0 and unit steps, like function
            // 0.
            ouvertureX = d.getNbColonnes();
            ouvertureY = d.getNbLignes();

            pasX = 1;
            pasY = 1;
            nbCol = d.getNbColonnes();
            nbLigne = d.getNbLignes();
            firstElem = 0;

            if (inversionXY) {
                int tmp = ouvertureX ;
                ouvertureX = ouvertureY ;
                ouvertureY = tmp ;
                tmp = nbCol;
                nbCol = nbLigne;
                nbLigne = tmp ;
            }

        }

        // The first element index is split into grid coordinates with nbLigne as the row length.
        // Example: nbLigne 8, firstElem 10 gives X index 2 and Y index 1.
        int firstElemX = firstElem  % nbLigne ;
        int firstElemY = firstElem /nbLigne ;



        // Centre of an aperture of n elements is half of n pitches minus one gap. Example: width
        // 0.9, gap 0.1 (pitch 1.0), aperture 4, X index 0 gives (4.0 - 0.1) / 2 = 1.95.
        double posDebX = firstElemX*distanceInterElemX + (distanceInterElemX*ouvertureX-espaceInterelementX)/2.0f;
        double posDebY = firstElemY*distanceInterElemY + (distanceInterElemY*ouvertureY-espaceInterelementY)/2.0f;






        double lastPosX = posDebX ;
        // End index (exclusive) of the current aperture along each axis; the path changes row or
        // column when it passes the grid size.
        int finOuvertureCourX = firstElemX + ouvertureX ;

        int finOuvertureCourY = firstElemY + ouvertureY ;
        double lastPosY = posDebY ;
        for (int numSequence = 0; numSequence < nbSequence; numSequence++) {
            // The position is stored before moving, so sequence 0 always gets the starting centre.
            posTab[0][numSequence] = lastPosX;
            posTab[1][numSequence] = lastPosY;

            if (peigne) {
                if (xFirst) {


                    // Comb, X first: move one X step; once the aperture end passes nbLigne, X
                    // restarts at the first centre and Y moves one step. Example: nbLigne 8,
                    // aperture 4, step 2: ends 4, 6, 8 stay on the row, 10 wraps to the next row,
                    // so three positions per row.
                    lastPosX += pasX*distanceInterElemX;
                    finOuvertureCourX += pasX;
                    if (finOuvertureCourX > nbLigne) {
                        finOuvertureCourX = ouvertureX ;

                        lastPosX =  (distanceInterElemX*ouvertureX-espaceInterelementX)/2.0f ;
                        lastPosY += pasY*distanceInterElemY;;
                    }
                } else {
                    // Comb, Y first: same rule along Y, with nbCol as the limit and X moving one
                    // step on each wrap.
                    lastPosY += pasY*distanceInterElemY;
                    finOuvertureCourY += pasY;
                    if (finOuvertureCourY > nbCol) {
                        finOuvertureCourY = ouvertureY ;

                        lastPosY =  (distanceInterElemY*ouvertureY-espaceInterelementY)/2.0f ;
                        lastPosX += pasX*distanceInterElemX;;
                    }
                }
            } else {
                // zigzag: the step is reversed at each edge of the probe
                if (xFirst) {
                    lastPosX +=  (pasX*distanceInterElemX);
                    finOuvertureCourX += pasX;
                    // Zigzag edge: once the end reaches nbLigne the step is undone and reversed,
                    // and Y moves one row, so the next position keeps the same X on the next row.
                    // Example: nbLigne 8, aperture 4, step 1: ends run 4, 5, 6, 7 on the first
                    // row, then 7, 6, 5, 4 on the second.
                    if (finOuvertureCourX >= nbLigne) {
                        finOuvertureCourX  -= pasX;
                        pasX  = -pasX ;
                        lastPosX +=  (pasX*distanceInterElemX);
                        lastPosY += (pasY*distanceInterElemY);
                    }
                    // Opposite edge: when the aperture would start before element 0 the step is
                    // reversed again and Y moves one row.
                    if (finOuvertureCourX - ouvertureX < 0) {
                        finOuvertureCourX  -= pasX;
                        pasX  = -pasX ;
                        lastPosX +=  (pasX*distanceInterElemX);
                        lastPosY += (pasY*distanceInterElemY);
                    }
                } else {
                    lastPosY +=  (pasY*distanceInterElemY);
                    finOuvertureCourY += pasY;
                    // Same zigzag rule along Y, with nbCol as the far limit and X moving at each
                    // turn.
                    if (finOuvertureCourY >= nbCol) {
                        finOuvertureCourY  -= pasY;
                        pasY  = -pasY ;
                        lastPosY +=  (pasY*distanceInterElemY);
                        lastPosX += (pasX*distanceInterElemX);
                    }
                    if (finOuvertureCourY - ouvertureY < 0) {
                        finOuvertureCourY  -= pasY;
                        pasY  = -pasY ;
                        lastPosY +=  (pasY*distanceInterElemY);
                        lastPosX += (pasX*distanceInterElemX);
                    }
                }
            }
        }

        return posTab;

    }

	
	/**
	 * Fills the salvo's probe position (Cartesian and cylindrical), carto offsets and per-sequence
	 * positions on the piece and on the probe from the model. Returns true for a mono-element
	 * setting, that is when no linear or matrix cutting is found, and false when the no-model
	 * option is defined or a multi cutting was used.
	 */
	private boolean initParamsForSequence(Controle con, Rafale raf, ConfigurationDeControle c,
			boolean initOffset) throws PropertyVetoException {
		boolean typeMono = true;
		try {
			// appel vers le composant des platines si disponible.
			if (M2k.isOptionNoCeaDefined()) {
				// With this option nothing is filled, and false makes applyTirToHard take the
				// element count from the model.
				return false;
			}
			IModelUS mod = VueDynamique.getModelUs();
			// Initialisation des offset pour le Platine Manager CEA (pe)
			ReferenceManager.updateOffsetPiece(con, raf, mod);
			// Piece, mechanical and probe offsets are refreshed before the probe position is read
			// below, which depends on them.
			ReferenceManager.updateOffsetMeca(con, mod);
			ReferenceManager.updateOffsetSonde(con, raf, mod);
			
			// TFM and ATFM settings are moved under the current probe position and stored back in
			// the general parameters.
			if (ReglagesUsEx.isTypeTFMOrATFM(raf.getParametresGeneraux().getTypeReglage())) {
				TFMSettingsSetter tfmSetting = ReferenceManager.setTFMSettingsUnderProbe(con, raf, ((ParametresGenerauxEx) raf.getParametresGeneraux()).getTFMSettings());
			    ((ParametresGenerauxEx) raf.getParametresGeneraux()).setTFMSettings(tfmSetting);
			}
			// pT holds three coordinates; indices 0 and 1 feed the line and column offsets, index
			// 2 is Z.
			double[] pT = VueDynamique.getPositionTraducteurPlatineControle(true);

			raf.setProbePositionTypeCoord(VueDynamique.getTypeCoordTraducteur());
			raf.setProbePositionOutside(VueDynamique.isTraducteurOutside());
			raf.setProbeType(VueDynamique.getTypeTraducteur());

			if (initOffset) {
				// Carto offsets are only reset when the caller asks, which applyTirToHard does
				// when the active setting has at most one salvo.
				con.setOffsetCartoColonne((float) pT[1]);
				con.setOffsetCartoLigne((float) pT[0]);
			}
			// fill the bean rafale in Cartesian
			float x = (float) pT[0];
			float y = (float) pT[1];
			float z = (float) pT[2];
			raf.setProbePositionX(x);
			raf.setProbePositionY(y);
			raf.setProbePositionZ(z);
			// fill the bean rafale in Cylindrical
			float rCyl = (float) pT[0];
			float tetaCyl = (float) pT[1];
			float yCyl = (float) pT[2];
			raf.setProbePositionRCylindrical(rCyl);
			raf.setProbePositionTetaCylindrical(tetaCyl);
			raf.setProbePositionYCylindrical(yCyl);
			if (VueDynamique.isPieceCylindrique()) {
				raf.setProbePositionY(yCyl);
				// Cylindrical piece: x = r sin(theta) and z = -r cos(theta). Example: r 100, theta
				// 90 gives x 100 and z about 0; theta 0 gives x 0 and z -100.
				x = (float) (rCyl * Math.sin(Math.toRadians(tetaCyl)));
				z = (float) (-rCyl * Math.cos(Math.toRadians(tetaCyl)));
				raf.setProbePositionX(x);
				raf.setProbePositionZ(z);
				raf.setOffsetCartoLigne(x);
				con.setOffsetCartoColonne(yCyl);
				con.setOffsetCartoLigne(0);
			}
			// on remplit la sequence
			DecoupageMulti dm = mod.getChampsonsEx().getTraducteur().getDecoupagePastille()
					.getDecoupageMulti();
            // No multi cutting: the sequence positions are left unchanged and the setting counts
            // as mono-element.
            if(dm==null){
            	// pas de decoupage multi : une seule sequence
           	return true;
            }
            double pasY = 1;
            boolean demiPas = false;
            boolean isBalEmission = true;
            boolean seqVraiEnable = true;
            int firstElem = 0;
            // sequences "vraies" autorisees si non-EM et x et y equidistants
            if (mod.isConfigurationBalayageSimple()) {
                // si on est dans le cas d'un balayage simple, sequence "vraie" a 1 seule voie
                pasY = mod.getPasBalayageSimple();

            }else {
                // For arbitrary functions the step stays 1; any other value, including function 1,
                // takes its step from the linear electronic scan type.
                int choix = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                        .getChoixFonction();

                switch (choix) {
                    case 10 :
                    case 13 :
                    case 2 :
                        pasY = 1;
                        break;
                    case 0 :
                        pasY = 1;
                        break;
                    case 4 :
                        pasY = 1;
                        break;
                    case 6 :
                        pasY = 1;
                        break;
                    case 7 :
                        pasY = 1;
                        break;
                    case 3 :
                        pasY = 1;
                        break;

                    default :
                        int typeBal = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                            .getBalayageElectroniqueLineaire().getTypeBalayageElectroniqueLineaire();
                        // balayage emission / reception
                        if (typeBal == 1) {
                            BalayageEmiRec balayage = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageEmiRec();
                            // Determination du balayage utilise : EMI ou RECEP
                            pasY = balayage.getPasBEPorteEmi();
                            firstElem = balayage.getNumPremiereVoiePorteEmi()-1;
                            // A fixed emission gate means the scan moves with the reception gate,
                            // handled below by forcing the step to 0.
                            boolean fixed = balayage.getPositionFixeEmi();
                            if(fixed){
                                pasY = 0;
                            }
                            if(pasY == 0 ) {
                                // porte EMI fixe -> balayage suivant la porte RECEP
                                pasY = balayage.getPasBEPorteRec();
                                // Reception scan: firstElem becomes the centre element of the
                                // reception gate. Example: first channel 5 and 8 channels give 4 +
                                // 4 = 8.
                                firstElem = balayage.getNumPremiereVoiePorteRec()-1+ balayage.getNbVoiesPorteRec()/2;
                                demiPas = balayage.getBoolDemiPasRec();
                                isBalEmission = false;
                            }else{
                                // porte EMI en mouvement
                                double pasRecep = balayage.getPasBEPorteRec();
                                int firstElemRecep = balayage.getNumPremiereVoiePorteRec()-1;
                                isBalEmission = true;
                                // Both gates move with the same step; if their centres are less
                                // than one element apart the scan is counted as reception.
                                // Example: emission from index 0 with 8 channels (centre 4),
                                // reception from index 2 with 4 channels (centre 4) gives
                                // reception.
                                if (pasY == pasRecep) {
                                    // porte RECEP en mouvement aussi, controle ouvertures

                                    float ouvertureEmi = balayage.getNbVoiesPorteEmi();
                                    float ouvertureRec = balayage.getNbVoiesPorteRec();
                                    if (Math
                                            .abs(ouvertureRec / 2.0 + firstElemRecep
                                                    - (ouvertureEmi / 2.0 + firstElem)) < 1) {
                                        // le centre des portes est superpose.
                                        isBalEmission = false;
                                    }
                                }
                                // Moving emission gate: firstElem is its centre, and the
                                // true-sequence scale is disabled.
                                firstElem = firstElem + balayage.getNbVoiesPorteEmi()/2;
                                seqVraiEnable = false;
                                demiPas = balayage.getBoolDemiPasEmi();
                            }
                        }
                        // balayage simple
                        if (typeBal == 0) {
                            // Simple linear scan: step from the model and firstElem at the centre
                            // of the gate.
                            pasY = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                .getBalayageElectroniqueLineaire().getBalayageSimple().getPasBE();
                            firstElem = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageSimple().getNumPremiereVoiePorte()-1;
                            firstElem = firstElem + mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageSimple().getNbVoiesPorte()/2;
                            demiPas = mod.getChampsonsEx().getModeleReglage().getInitialisation()
                                    .getBalayageElectroniqueLineaire().getBalayageSimple().getBoolDemiPas();
                        }
                }
            }
            if(demiPas){
                // Half-step scanning halves the step; a step of 1 becomes 0.5 element.
                pasY = pasY/2.0 ; //balayage au demi-pas 
            }           
            // A reconstruction with more than one reconstruction sequence replaces the shot
            // sequence count, so positions follow reconstruction sequences.
            int nbSequence = raf.getSequencesLength();
            Reconstruction rec = raf.getSequences(0).getTirs(0).getReception().getReconstruction();
            if (rec != null) {
                int nbSequenceRec = rec.getSequenceReconstructionsLength();
                if (nbSequenceRec > 1) {
                    nbSequence = nbSequenceRec;
                }
            }
            // ajout pour le premier multi 2000 de l'abscisse du 1er element
            double posAncrageX = -1;
            double posAncrageY = -1;
            double tailleElementX = 0.0;
            double espaceInterelementX = 0.0;
            double distanceInterElemX = 0.0d;
            double distanceInterElemY = 0.0d;
            int ouvertureY = getOuverture();
            int firstElemTraducteur = 0;

            // Linear cutting: elements line up along Y only; the Y anchor is the centre of the
            // array. Example: 16 elements of pitch 0.6 and gap 0.1 give (9.6 - 0.1) / 2 = 4.75.
            if (dm.getDecoupageLineaire() != null) {
                typeMono = false;
                DecoupageLineaire d = dm.getDecoupageLineaire();
                double tailleElementY = d.getWidthIncid();
                double espaceInterelementY = d.getSpaceInterIncid();
                distanceInterElemY = tailleElementY + espaceInterelementY;

                posAncrageX = 0.0;
                posAncrageY = (distanceInterElemY * d.getNbElements() - espaceInterelementY) / 2.0;
                // The first channel id of the cutting shifts firstElem so that it counts elements
                // from the first one of the probe.
                firstElemTraducteur = d.getVoies()[0].getId() - 1;
                // Useful width is the rounded number of elements covered by all sequences, in
                // pitches. Example: 8 sequences at step 0.5 cover 4 pitches.
                double largeurUtileY = ((int) Math.round(nbSequence * pasY)) * distanceInterElemY;
                firstElem -= firstElemTraducteur;
                double posDebY = firstElem * distanceInterElemY;
                double posDebX = firstElem * distanceInterElemX;
                // on ne prend en compte l'unite de la sequence que si la sequence
                // est dans le vrai Scale (avec des vrais voies contigues)
                double coeff = 1;
                // The true-sequence scale is pitch times step, so one sequence unit is one scan
                // step on the probe; when disabled the scale is 1. Example: pitch 0.6 and step 1
                // give 0.6.
                if (seqVraiEnable) {
                    coeff = (distanceInterElemY * pasY );
                }
                M2k.getIhmStatic().updateSequenceUnitConverter(coeff);
                raf.setSequenceVraiScale(coeff);
                raf.setSequenceVraiEnable(seqVraiEnable);
                raf.getParametresGeneraux().setIsBalayageEmission(isBalEmission);
                raf.setAncrageProbeX(posAncrageX);
                raf.setAncrageProbeY(posAncrageY);
                
                // All sequences share the anchor X, since a linear probe only scans along Y.
                raf.setPosSequencesXs(computePosSeqX(0, nbSequence, c, 0));
                raf.setPosSequencesYs(computePosSeqY(posDebY, nbSequence, c, largeurUtileY));
                
                // X pitch and gap are both 0 in this branch, so posDebX stays 0.
                posDebX = posDebX + (distanceInterElemX * 0 - espaceInterelementX)/2;
                raf.setPosSequencesXOnProbes(computePosSeqXOnProbe(posDebX, nbSequence, c, 0 * distanceInterElemX));
                raf.setPosSequencesYOnProbes(computePosSeqYOnProbe(posDebY, nbSequence, c, pasY * distanceInterElemY));
            } else {
                // Matrix cutting: positions come from computePosSeqXYOnProbe. The X anchor is
                // built from lines and the incidence pitch, the Y anchor from columns and the
                // orthogonal pitch.
                if (dm.getDecoupageMatriciel() != null) {
                    typeMono = false;
                    DecoupageMatriciel d = dm.getDecoupageMatriciel();
                    double tailleElementY = d.getWidthIncid();
                    double espaceInterelementY = d.getSpaceInterIncid();
                    distanceInterElemY = tailleElementY + espaceInterelementY;

                    tailleElementX = d.getWidthOrtho();
                    espaceInterelementX = d.getSpaceInterOrtho();
                    distanceInterElemX = tailleElementX + espaceInterelementX;
                    
                    double[][] posSeqXY = computePosSeqXYOnProbe(mod, d, nbSequence);
                    
                    posAncrageY = (distanceInterElemX * d.getNbColonnes() - espaceInterelementX) / 2.0;
                    posAncrageX = (distanceInterElemY * d.getNbLignes() - espaceInterelementY) / 2.0;
                    
                    //push to M2K
                    raf.setPosSequencesXOnProbes(posSeqXY[0]);
                    raf.setPosSequencesYOnProbes(posSeqXY[1]);
                    //patch for matrix 3D seq on pieces
                    raf.setPosSequencesXs(posSeqXY[0]);
                    raf.setPosSequencesYs(posSeqXY[1]);
                    
                    //set default parameters
                    raf.setSequenceVraiScale(-1);
                    raf.setSequenceVraiEnable(false);
                    raf.getParametresGeneraux().setIsBalayageEmission(isBalEmission);
                    raf.setAncrageProbeX(posAncrageX);
                    raf.setAncrageProbeY(posAncrageY);
                }
            }
		} catch (NoClassDefFoundError e) {
			// raised when m2k used without application code compress
			// but this pb is not problematic, just ignore.
		}
		return typeMono;
	}

	 /**
	  * Return the reference to the default device of the chassis.
	  * The reference is cached after the first successful lookup.
	  * @return The reference to the device MS8UsMDevice, or null if the IHM or the chassis is not available.
	  */
	 private MS8UsMDevice getAppCour() {
	  if (appCour != null) {
	   return appCour;
	  }
	  M2kIhmEx m = M2k.getIhmStatic();
	  if (m == null) {
	   return null;
	  }
	  ChassisEx ch = (ChassisEx) m.getChassis();
	  if (ch == null) {
	   return null;
	  }
	  try {
	   // If the lookup throws, the exception is reported and appCour stays null, so a later call
	   // tries again.
	   int indiceDefault = ch.getIndexDefaultApp(M2k.getSystemConfig());
	   appCour = (MS8UsMDevice) ch.getAbstractUsMDevices(indiceDefault);
	  } catch (AppliException ae) {
	   ae.process();
	  }
	  return appCour;
	 }

	/**
	 * Builds the shared channel dialog once per class; if its classes cannot be loaded voieDialog
	 * stays null.
	 */
	static
	{
		try
		{
			voieDialog = new VoieDialogCiva2M2K();
		}
		catch (NoClassDefFoundError invisible)
		{
			// pas de DLL charge
		}
	}

	/**
	 * Builds a new setting group with one control, one zone and one salvo. It copies the DAC
	 * mapping and general parameters of the active setting (or of the first one if none is
	 * active), or sets device-dependent defaults when the configuration is empty. It then fills
	 * the emission and reception channel tables from voieDialog or as an identity map.
	 */
	private ReglagesUs createNewGroupeReglageUsWithOneRafale(ConfigurationDeControle c)
			throws PropertyVetoException, AppliException
	{
		int nbReglagesExistant = c.getReglagesUsLength();
		ReglagesUs rCourActif = null;
		if (nbReglagesExistant > 0)
		{
			// The first active setting wins; without any active setting the first one is used as
			// the model.
			for (int i = 0; i < nbReglagesExistant; i++)
			{
				if (c.getReglagesUs(i).getActif())
				{
					rCourActif = c.getReglagesUs(i);
					break;
				}
			}
			if (rCourActif == null)
			{ // Aucune voie actif
				rCourActif = c.getReglagesUs(0); // on recopie le premier
			}
		}

		// Creation des elements du groupe de parametres avec une rafale
		Controle co = ConfigurationdecontroleFactory.createControle();
		((ControleEx) co).init();
		co.setDynamicAmplitude(3);
		Rafale raf = ConfigurationdecontroleFactory.createRafale();
		ControleZone cz = ConfigurationdecontroleFactory.createControleZone();
		co.addControleZones(cz);
		cz.addRafales(raf);

		ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();

		ReglagesUs r = ConfigurationdecontroleFactory.createReglagesUs();

		boolean copieDac = false;
		// Si un reglage existant ...
		if (rCourActif != null)
		{
			Rafale rafCour = rCourActif.getControle().getControleZones(0).getRafales(0);
			// ... copie son mapping
			DacNumSoft dSoft = ConfigurationdecontroleFactory.createDacNumSoft();
			// The soft digital DAC mapping is copied into a new object, so the new salvo does not
			// share it.
			dSoft.setEqualTo(rafCour.getDacNumSoft());
			raf.setDacNumSoft(dSoft);
			// ... copie ses Parametres generaux sauf la courbe converter
			ParametresGeneraux oldPgen = rCourActif.getControle().getControleZones(0).getRafales(0)
					.getParametresGeneraux();
			boolean b = ((RafaleEx) rCourActif.getControle().getControleZones(0).getRafales(0)).isTFM();
			// Si TFM, mettre le mode enveloppe a faux
			if (b)
			{
				// For a TFM source the envelope mode is switched off on the source salvo's own
				// parameters before they are copied, so the change also stays on that salvo.
				oldPgen.setModeEnveloppe(false);
			}
			pg.setEqualTo(oldPgen);
			// The mixed-mode converter is never copied; majReglageFromCalcul rebuilds it if mixed
			// mode is chosen.
			pg.setModeMixteConverter(null);
			copieDac = true;
		}
		else
		{ // Sinon c'est un creation
			DacNumSoft dSoft = ConfigurationdecontroleFactory.createDacNumSoft();
			raf.setDacNumSoft(dSoft);
			Dac dac = ConfigurationdecontroleFactory.createDac();
			pg.setDac(dac);
			pg.setFiltresFir(fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory
					.createFiltresFir());
			pg.setFiltreSoustraction(ConfigurationdecontroleFactory.createFiltreSoustraction());
			pg.setAlarmes(fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmes());
			pg.setModeMixteConverter(null);

			// Default parameters per device type: types 7 and 10 are handled as MultiXBF and get
			// analog filter 6 when a variable receiver exists; type 18 gets the minimum emission
			// voltage of the device.
			int type = getAppCour().getType();
			if (type == 7 || type == 10)
			{
				if (((MultiXBF) getAppCour()).isRecepteurVariableAvailable())
				{
					pg.setFiltreAnalogique(6);
				}
			}
			if (type == 18)
			{
				((ParametresGenerauxEx) pg).doSetTensionEmmission(getAppCour().getTensionUnitDef().minValue);
			}
			if (getAppCour().getType() == 7 || getAppCour().getType() == 10)
			{
				pg.setLargeurPulse(500.0);
			}
			else
			{
				// Other devices get half the period of the probe centre frequency, scaled by 1000.
				// Example: frequency 5 gives 1 / (2 x 5) x 1000 = 100. A frequency of 0 or less
				// leaves the default width.
				double fC = SourceManagerREx.getFrequenceCentraleProbe();
				if (fC > 0.0)
				{
					fC = fC * 2.0; // 1periode = 2 * Largeur pulse
					fC = 1.0 / fC;
					fC = fC * 1000.0;
					pg.setLargeurPulse(fC);
				}
			}
		}
		// Forced for every new group, copied or not: no true-sequence scale, no parallel
		// reconstruction, setting type 0.
		r.setSequenceVraiEnable(false);
		pg.setIsReconstructionParallele(false);
		pg.setIsReconstructionParalleleEnable(false);
		pg.setTypeReglage(0); // Le type de reglage est force
		DefPortes defPortes = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory
				.createDefPortes();
		// Gates and alarm definitions from the copied parameters are dropped; the new group starts
		// without any.
		defPortes.setPortes(null);
		pg.setDefPortes(defPortes);
		if (pg.getAlarmes() != null)
		{
			pg.getAlarmes().setAlarmeDefs(null);
		}

		M2kIhm m = M2kIhm.getM2kIhm(this);
		ChassisEx chassis = (ChassisEx) m.getChassis();
		int indiceDefault = chassis.getIndexDefaultApp(M2k.getSystemConfig());
		// Channel tables are sized by the probe aperture the default device reports.
		int nbPastilles = ((Integer) chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur"))
				.intValue();

		// Cree les voies par défaut selon l'ouverture de la sonde
		int tabCsEm[] = new int[nbPastilles];
		int tabCsRe[] = new int[nbPastilles];

		// Computation channels start at indexMin, so voieCiva minus indexMin is the zero-based
		// table index.
		int offsetVoiesCS = voieDialog.indexMin;

		// Verifier si la boite de configuration des voies a ete validee
		if (voieDialog.boolSE == true)
		{
			// -2 marks table positions with no mapped channel.
			Arrays.fill(tabCsEm, -2);
			Arrays.fill(tabCsRe, -2);
			int nbVoies = voieDialog.voieEmi.voieM2k.length;

			for (int i = 0; i < nbVoies; i++)
			{
				// The table index comes from voieCiva and the stored value from voieM2k minus 1.
				// Example: indexMin 1, voieCiva 3, voieM2k 5 puts 4 in slot 2.
				int numPastilleEmCiva = (voieDialog.voieEmi.voieCiva[i] - offsetVoiesCS);
				int numPastilleReCiva = (voieDialog.voieRec.voieCiva[i] - offsetVoiesCS);
				// Each mapped channel must fit in the aperture, and device channels must be at
				// least 1; otherwise the apply stops with an AppliException.
				if (numPastilleEmCiva >= nbPastilles || numPastilleReCiva >= nbPastilles)
				{
					throw new AppliException(res.getString("voie_emission_trop_importante") + " : "
							+ nbPastilles);
				}

				int numPastilleEmM2k = (voieDialog.voieEmi.voieM2k[i] - 1);
				int numPastilleReM2k = (voieDialog.voieRec.voieM2k[i] - 1);
				if (numPastilleEmM2k >= nbPastilles || numPastilleReM2k >= nbPastilles)
				{
					throw new AppliException(res.getString("voie_emission_trop_importante") + " : "
							+ nbPastilles);
				}
				if (numPastilleEmM2k < 0 || numPastilleReM2k < 0)
				{
					throw new AppliException(res.getString("voie_emission_trop_petite"));
				}

				if (numPastilleEmCiva < 0 || numPastilleEmCiva > tabCsEm.length)
				{
					throw new AppliException(res.getString("voie_emission_civa") + " : " + nbPastilles);
				}
				tabCsEm[numPastilleEmCiva] = numPastilleEmM2k;
				tabCsRe[numPastilleReCiva] = numPastilleReM2k;

				// Only reception channels feed the min and max kept on this object.
				if (pMin > numPastilleReM2k)
				{
					pMin = numPastilleReM2k;
				}
				if (pMax < numPastilleReM2k)
				{
					pMax = numPastilleReM2k;
				}
			}
		}
		else
		{
			// Without a validated dialog, channel i maps to itself.
			for (int i = 0; i < nbPastilles; i++)
			{
				tabCsEm[i] = i;
				tabCsRe[i] = i;
			}
		}
		pg.setVoiesCsEms(tabCsEm);
		pg.setVoiesCsRes(tabCsRe);

		r.setControle(co);

		// The general parameters are attached last, after the channel tables are filled.
		r.getControle().getControleZones(0).getRafales(0).setParametresGeneraux(pg);
		return r;
	}

	/**
	 * Asks whether several reception laws are built sequentially or as multiple reconstruction,
	 * only for device types 3, 4, 6, 8, 11 and 17. Returns 1 for multiple, 0 for sequential or any
	 * other device type, and -1 when the dialog is closed without a choice.
	 */
	@SuppressWarnings("deprecation")
	public int askForRecMultiple(boolean multipleSelect)
	{
		M2kIhm m = M2kIhm.getM2kIhm(this);
		int type = m.getM2kData().getTypeAppareil();

		// seuls certains types d'appareil autorisent le choix du mode de reception
		if (type == 3 || type == 4
				|| type == 6 || type == 8
				|| type == 11 || type == 17)
		{
			JRadioButton b1 = new JRadioButton(res.getString("sequentiel"));
			JRadioButton b2 = new JRadioButton(res.getString("multiple"));
			ButtonGroup bg = new ButtonGroup();
			// The current choice is preselected so that simply confirming keeps it.
			b1.setSelected(!multipleSelect);
			b2.setSelected(multipleSelect);
			bg.add(b1);
			bg.add(b2);

			JPanel pan = new M2mJPanel(new GridLayout(2, 1));
			pan.add(b1);
			pan.add(b2);

			int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication()
					.getMainComponent(), pan, res.getString("rec_mul"), -1,
					3, null, null, null);
			// A negative result means the dialog was closed, read as a cancel.
			if (result < 0)
				return -1;

			if (b2.isSelected())
				return 1;
			else
				return 0;
		}
		return 0;
	}

	/**
	 * Drawing panel showing one emission or reception mode as moving shot triangles under a bar;
	 * its state is the mode, the cycle counter advanced by ThreadAnim, and whether the emission
	 * phase is shown.
	 */
	private class JPanelDraw extends M2mJPanel
	{
		int mode;
		int cycle = 0;
		boolean emiCour = true;

		public void setMode(int m)
		{
			this.mode = m;
		}

		@Override
		public void paint(Graphics g)
		{
			super.paint(g);
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// One shot step lasts 20 cycles; the phase number is cycle / 20.
			int sizeCycle = 20;

			int width = getWidth();
			int marge = 20;
			int larg = width - 2 * marge;
			int height = 50;

			// Zone de dessin croissante avec le cycle : les tirs apparaissent progressivement
			g2d.setClip(0, 0, width, 10 + height + 5 * (cycle % sizeCycle));

			// Number of shot slots across the bar. Example: width 200 gives 160 pixels inside the
			// margins and 8 slots.
			int nbTirMax = larg / sizeCycle;

			// Selon mode changer l'etat d'emission (tir ou pas de tir)
			if (cycle > 0 && cycle % sizeCycle == 0)
			{
				if (mode == ReglageM2KEx.MODE_RECEPTION_PARALLELE)
				{
					emiCour = !emiCour;
				}
				else if (mode == ReglageM2KEx.MODE_RECEPTION_SEQUENCIEL)
				{
					if (emiCour == true)
						emiCour = !emiCour;
					else if (((cycle / sizeCycle) % (nbTirMax + 1)) == 0)
						emiCour = !emiCour;
				}
			}

			// dessin des regles
			g.setColor(Color.BLUE);
			g.drawRect(marge, 10, larg, height);

			int x[] = new int[3];
			int y[] = new int[3];

			// Determine le nombre de tirs a dessiner
			// Determine le decalage en x pour le premier
			int widthBal = 20; // largeur d'un tir baleille
			int offsetInterBal = 0; // decalage entre chaque dessin
			int nbTir = 1;
			int offset = 0;
			// Emission drawing: sequential shows one triangle moving one slot per step; mixed
			// shows larg / 80 triangles with nbTirMax / nbTir - 1 slots between them; parallel
			// shows all slots. Example: 8 slots gives 2 mixed triangles spaced 3 extra slots
			// apart, in slots s and s + 4.
			if (emiCour == true)
			{
				if (mode == ReglageM2KEx.MODE_EMISSION_SEQUENCIEL)
				{
					offset = cycle / sizeCycle;
					offset = offset % (nbTirMax);
				}
				else if (mode == ReglageM2KEx.MODE_EMISSION_MIXTE)
				{
					nbTir = larg / sizeCycle / 4;
					offset = cycle / sizeCycle;
					offset = offset % (4);
					offsetInterBal = nbTirMax / nbTir - 1;
				}
				else
				{
					nbTir = larg / sizeCycle;
				}
				g.setColor(Color.RED);
			}
			else
			{
				if (mode == ReglageM2KEx.MODE_RECEPTION_PARALLELE)
				{
					nbTir = larg / sizeCycle;
				}
				else
				{
					offset = cycle / sizeCycle;
					// Sequential reception: the slot follows the step number minus the emission
					// steps already done. Example with 8 slots: step 1 (cycle 20) gives slot 0 and
					// step 8 gives slot 7.
					offset = ((offset - 1) - (cycle / ((nbTirMax + 1) * sizeCycle))) % nbTirMax;
				}
				g.setColor(Color.BLUE);
			}
			for (int i = 0; i < nbTir; i++)
			{
				// Slot positions are 20 pixels apart; each triangle points down, 60 pixels from
				// its base under the bar.
				int posX = marge + 10 + (i + offset) * widthBal + ((i * offsetInterBal)
						* widthBal);
				int posY = 11 + height;
				x[0] = posX;
				x[1] = posX - 10;
				x[2] = posX + 10;
				y[0] = posY + 60;
				y[1] = posY;
				y[2] = posY;
				g.fillPolygon(x, y, 3);
			}
		}

	}

	/**
	 * Choice of the last mode dialog: one of the MODE_ constants, written by the button listeners
	 * before the modal dialog hides, and read right after createDialogStandardRapide returns.
	 */
	int dialogResult = 0;

	/**
	 * True while the dialog offers emission modes, false for reception modes.
	 */
	boolean dialogTypeEmission;

	/**
	 * Cancel value shared by the emission and reception dialogs.
	 */
	public static final int MODE_EMISSION_CANCEL = -1;

	public static final int MODE_EMISSION_SEQUENCIEL = 0;

	public static final int MODE_EMISSION_PARALLELE = 1;

	public static final int MODE_EMISSION_MIXTE = 2;

	public static final int MODE_RECEPTION_SEQUENCIEL = 3;

	public static final int MODE_RECEPTION_PARALLELE = 4;

	/**
	 * Builds and shows the modal mode dialog: a Standard panel, an optional Mixed panel (emission
	 * only), and a Fast panel, each with its animation. The call blocks in setVisible(true) until
	 * a button hides the dialog, so dialogResult holds the choice when it returns.
	 */
	@SuppressWarnings("deprecation")
	private JDialog createDialogStandardRapide(boolean emission, boolean modeMixteAvailable)
	{
		// Creation de la boite avec les animations

		dialog = new JDialog((Frame) ApplicationServeur.getApplication().getMainComponent());
		dialog.setTitle("Multi2000");
		dialog.getContentPane().setLayout(new BorderLayout(10, 20));

		String titreStr = res.getString("choixModeEmission");
		if (emission == false)
			titreStr = res.getString("choixModeReception");
		JLabel titre = new JLabel(titreStr, JLabel.CENTER);
		titre.setFont(titre.getFont().deriveFont(20.f));
		dialog.getContentPane().add(titre, BorderLayout.NORTH);

		dialogTypeEmission = emission;

		JPanel panCentre = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		new M2mJPanel(new BorderLayout());
		Color colorLeft = new Color(250, 250, 225);
		Color colorMixte = new Color(190, 240, 255);
		Color colorRight = new Color(204, 255, 204);
		// Two animated panels, or three when the mixed emission mode is offered.
		JPanelDraw[] panDraw = new JPanelDraw[2];
		if (dialogTypeEmission && modeMixteAvailable)
			panDraw = new JPanelDraw[3];
		int indexPane = 0;

		// Prepare le bouton Standard de gauche
		{
			int mode = MODE_EMISSION_SEQUENCIEL;
			if (dialogTypeEmission == false)
				mode = MODE_RECEPTION_SEQUENCIEL;
			panCentre.add(createPanel(panDraw, indexPane, colorLeft, "Standard", mode));
			indexPane++;
		}

		// Prepare le bouton Mixte si besoin
		if (dialogTypeEmission && modeMixteAvailable)
		{
			panCentre.add(createPanel(panDraw, indexPane, colorMixte, "Mixte", MODE_EMISSION_MIXTE));
			indexPane++;
		}

		// Prepare le bouton Rapide en fonction de la valeur passee en param
		{
			int mode = MODE_EMISSION_PARALLELE;
			if (dialogTypeEmission == false)
				mode = MODE_RECEPTION_PARALLELE;
			panCentre.add(createPanel(panDraw, indexPane, colorRight, "Rapide", mode));
			indexPane++;
		}

		dialog.getContentPane().add(panCentre, BorderLayout.CENTER);

		JButton annuler = new JButton("Annuler");
		annuler.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				// Cancel writes the shared cancel value, hides the dialog, which ends the modal
				// wait, and stops the animation.
				dialogResult = MODE_EMISSION_CANCEL;
				dialog.setVisible(false);
				threadAnim.stopit();
			}
		});
		JPanel pan = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pan.add(annuler);
		dialog.getContentPane().add(pan, BorderLayout.SOUTH);

		dialog.pack();
		dialog.setLocationRelativeTo(null);
		// Closing the window does nothing, so only the buttons can end the modal wait and set
		// dialogResult.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

		// A new animation thread per dialog, since a stopped ThreadAnim cannot run again.
		threadAnim = new ThreadAnim();
		threadAnim.setPanel(panDraw);
		threadAnim.start();

		// ouvre la boite en mode bloquant
		dialog.setVisible(true);

		return dialog;
	}

	/**
	 * Builds one choice column: a button that writes mode into dialogResult and closes the dialog,
	 * above a JPanelDraw showing that mode. The panel is stored in tabPan[indexPane] so that the
	 * animation thread advances it.
	 */
	public JPanel createPanel(JPanelDraw[] tabPan, int indexPane, Color color, String buttonKey,
			final int mode)
	{
		JPanel panel = new M2mJPanel(new BorderLayout());
		panel.setBackground(color);

		Box b = Box.createVerticalBox();
		panel.add(b);

		JButton buttonStandard = new JButton(res.getString(buttonKey));
		buttonStandard.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				dialogResult = mode;
				dialog.setVisible(false);
				threadAnim.stopit();
			}
		});
		buttonStandard.setFont(buttonStandard.getFont().deriveFont(24.f));

		tabPan[indexPane] = new JPanelDraw();
		tabPan[indexPane].setMode(mode);
		tabPan[indexPane].setPreferredSize(new Dimension(200, 150));

		JPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		pan.setBackground(color);
		pan.add(buttonStandard);
		b.add(pan);

		pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		pan.setBackground(color);
		tabPan[indexPane].setBackground(color);
		pan.add(tabPan[indexPane]);
		b.add(pan);
		indexPane++;
		return panel;
	}

	/**
	 * positionne les fonctions avancees
	 * 
	 * @param active
	 * @return vrai si changement
	 * @throws AppliException
	 */
	private boolean setAdvancedFunction(boolean active) throws AppliException
	{
		// Changes the advanced-function flag only for a MultixPP in automatic firmware mode and
		// only when the value differs; the new value is also published as a system property.
		// Returns true only when it changed, which updateHexos uses to decide a reload.
		boolean changed = false;
		MS8UsMDevice app = getAppCour();
		boolean oldActive = app.getFonctionsAvancees();

		// Uniquement pour un MultixPP en mode firmware automatique
		if ((app instanceof MultixPP) && ((MultixPP)app).getModeFirmware() == MultixPP.ModeFirmware.AUTO)
		{
			if (active != oldActive)
			{
				changed = true;
				app.setFonctionsAvancees(active);
				String boolVal = (new Boolean(active)).toString();
				System.setProperty(
						"fr.callarex.deviceextend.MS8UsMDeviceEx.FonctionsAvancees", boolVal);
			}
		}
		return changed;
	}

  /**
   * Syncs the chassis masked-time and parallel-reconstruction options with the salvo, and reloads
   * the hexos when any of them or the advanced-function flag changed. Nothing is done while a
   * firmware is loading.
   */
  private void updateHexos(boolean tempsMasque, 
                           boolean reconstructionParallele, 
                           boolean advancedFuncChanged) 
    throws AppliException, PropertyVetoException 
  { 
    boolean hasChanged = advancedFuncChanged;
    M2kIhm m = M2kIhm.getM2kIhm(this);
    if(m.getChassis().getFirmwareLoading()!=0) {
      return;
    }    
    // Each option is only changed when the chassis shows it, and only when the value differs.
    if (m.getChassis().getTempsMasqueVisible() &&
        m.getChassis().getTempsMasque() != tempsMasque) {
      m.getChassis().setTempsMasque(tempsMasque);
      hasChanged = true;
    }
    
    if (m.getChassis().getReconstructionParalleleVisible() &&
        m.getChassis().getReconstructionParallele() != reconstructionParallele) {
      m.getChassis().setReconstructionParallele(reconstructionParallele);
      hasChanged = true;
    }    

    // A hidden parallel-reconstruction option is always forced off; this alone does not trigger a
    // reload.
    if (!m.getChassis().getReconstructionParalleleVisible()) {
      m.getChassis().setReconstructionParallele(false);
    }    
    if (hasChanged) {
      ((ChassisEx)m.getChassis()).reloadHexos();
    }
  }

  /**
   * Generates TFM settings for the salvo, its TFM parameters, the extra settings of types 11 and
   * 13, and sets the digitisation window to the min and max time of flight. A property veto is
   * rethrown unchecked, and appliqueCea counts it as a failed apply.
   */
  private void generateTFMSettings(ChampSonsEx champSons, 
                                   ModeleReglage modeleReglage, 
                                   Rafale r,
                                   boolean moveZoneUnderProbe) {
	  try {
	      TFMSettingsSetter tfmSettings = VueDynamique.generateTFMSettings(Controle.getControle(r), r.getIndex(), false, moveZoneUnderProbe);    
	      ((ParametresGenerauxEx)r.getParametresGeneraux()).setTFMSettings(tfmSettings);
	      r.setTFMParam(((ParametresGenerauxEx)r.getParametresGeneraux()).createTFMParam(tfmSettings));
	      if(r.getParametresGeneraux().getTypeReglage() == 11) {
	    	  r.getTFMParam().setOffsetsTFMThickness(null);
	    	  ((TFMSettingsBase)tfmSettings).setIsAPWIThickness(true);
	    	  // Type 11 adds thickness settings computed with half the thickness interval as the
	    	  // step.
	    	  APWIThicknessTools.computeAPWIThicknessSettings(Controle.getControle(r), r.getIndex(), (float)r.getTFMParam().getPwiThicknessInterval()/2,
	    			  tfmSettings.getAPWIThicknessSettings(), r.getTFMParam());
	      }
	      
	      if(r.getParametresGeneraux().getTypeReglage() == 13) {
	    	  ((TFMSettingsBase)tfmSettings).setIsTFMCorrosion(true);
	    	  TFMCorrosionTools.computeTFMCorrosionSettings(Controle.getControle(r), r.getIndex(), tfmSettings.getTFMCorrosionSettings());
	      }
	      
	      // A negative or NaN minimum becomes 0 and a negative or NaN maximum becomes 1. Example:
	      // min 5 and max 30 give delay 5 and length 25; min -2 and max NaN give delay 0 and
	      // length 1.
	      double[] mm = VueDynamique.getMinMaxTofTFM(tfmSettings);
	      if(mm[0] < 0 || Double.isNaN(mm[0]))
	    	  mm[0] = 0;
	      if (mm[1] < 0 || Double.isNaN(mm[1]))
	    	  mm[1] = 1;
	      
	      double lng = mm[1] -mm[0];
	      
	      r.getParametresGeneraux().setRetardNumerisation(mm[0]);
	      r.getParametresGeneraux().setLongueurNumerisation(lng); 
	  } catch (PropertyVetoException e) {
		  throw new RuntimeException(e);
	  }
  }

  
  /**
   * Generates ATFM settings and moves the start of the digitisation window to the minimum time of
   * flight while keeping its end.
   */
  private void generateATFMSettings(ChampSonsEx champSons, 
          ModeleReglage modeleReglage, 
          Rafale r,
          boolean moveZoneUnderProbe) {
	  TFMSettingsSetter tfmSettings = VueDynamique.generateATFMSettings(Controle.getControle(r), r.getIndex(), false, moveZoneUnderProbe);
	  ((ParametresGenerauxEx)r.getParametresGeneraux()).setTFMSettings(tfmSettings);
	  try {
		  r.setTFMParam(((ParametresGenerauxEx)r.getParametresGeneraux()).createTFMParam(tfmSettings));
	  } catch (PropertyVetoException e1) {
		  throw new RuntimeException(e1);
	  }
	  
	  double min = VueDynamique.getMinTofATFM(tfmSettings);
	  if(min < 0 || Double.isNaN(min))
		  min = 0;
	  
	  // New length is old end minus the new start. Example: delay 10 and length 40 (end 50) with a
	  // minimum of 4 give delay 4 and length 46, so the end stays 50.
	  double lng = r.getParametresGeneraux().getLongueurNumerisation() + 
			  r.getParametresGeneraux().getRetardNumerisation() - min;
	  try {
		  r.getParametresGeneraux().setRetardNumerisation(min);
		  r.getParametresGeneraux().setLongueurNumerisation(lng); 
	  } catch (PropertyVetoException e) {
		  throw new RuntimeException(e);
	  } 
}


  /**
   * Builds the salvo for dynamic focusing in reception: one shot per model emission shot, each
   * with one reconstruction, one reconstruction sequence and one signal whose laws come from
   * computeDDF. The general parameters and sequences are detached during the build and the
   * parameters are put back at the end.
   */
  private void majFocalisationDyn(Rafale r, IModelUS modUS) 
    throws AppliException, PropertyVetoException,
           InterruptedException {    

    M2kIhm m = M2kIhm.getM2kIhm(this);
    ChassisEx chassis = (ChassisEx)m.getChassis();
    
    // Shot indices continue after the shots of the previous salvos.
    int indexCour = ((RafaleEx)r).getNbTirRafalesPrecedentes();
    int indiceDefault = chassis.getIndexDefaultApp(M2k.getSystemConfig());
    String message = "";    
    ParametresGeneraux pg = r.getParametresGeneraux();
    r.setParametresGeneraux(null);
    r.setSequences(null);
    // Duplicate device channels in the dialog tables abort the build before anything is created;
    // this reads voieDialog even when it was not validated.
    testVoiesEmRe();
    int ouvertureMax= (Integer)chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur");
    int maxChannelLength=
        ((Number)chassis.getAbstractUsMDevices(indiceDefault).getParam("maxChannelLength")).intValue();        
    // A digitisation length longer than the device channel memory, in points, is cut to that
    // memory length.
    if(((ParametresGenerauxEx)pg).getLongueurNumerisationPt()>maxChannelLength) {
      double lMax=((ParametresGenerauxEx)pg).convertPoint0ToMs(maxChannelLength);
      pg.setLongueurNumerisation(lMax);      
    }
    // Only model salvo 0 is read.
    for (int i = 0; i < 1; i++) {
      double pasDelay= (Double)chassis.getAbstractUsMDevices(
          indiceDefault).getParam("ERdelay");  
      for (int j = 0; j < modUS.getNbSequences(i); j++) {
        int nbTirLocal=modUS.getNbTirsE(i, j);
        Tir tabTir[]=new Tir[nbTirLocal];
        Sequence sequ = ConfigurationdecontroleFactory.createSequence();
        for (int k = 0; k < nbTirLocal; k++) {
          TirEx newTir = (TirEx) ConfigurationdecontroleFactory.createTir();
          newTir.creerArbre();
          newTir.setIndex(indexCour++);
          Reconstruction recons = ConfigurationdecontroleFactory.createReconstruction();
          SequenceReconstruction sr = ConfigurationdecontroleFactory.createSequenceReconstruction();
          Signal signal = ConfigurationdecontroleFactory.createSignal();
          newTir.getReception().setReconstruction(recons);
          recons.addSequenceReconstructions(sr);
          sr.addSignals(signal);
          
          // The emission channel count of the sequence sizes every per-channel array, for
          // emission, reception and reconstruction alike.
          int nbVoieLoi=modUS.getListVoiesEmissions(i, j).length;
          chassis.isNbVoieCompatible(nbVoieLoi);
          newTir.getEmission().setNbVoiesEmission(nbVoieLoi);
          newTir.getReception().setNbVoiesReception(nbVoieLoi);
          signal.setNbVoiesReconstruction(nbVoieLoi);
          int[] pasRec = new int[nbVoieLoi];
          signal.setPastillesReconstructions(pasRec);
          double[] amplitudeReception=new double[nbVoieLoi];
          double[] apodisation=new double[nbVoieLoi];
          float[] retardEmissionSource=modUS.getListRetardsEmission(i, j, k);
          float[] amplitudeReceptionSource=modUS.getListAmplitudesReception(i,j,k,0);
          double[] retardEmission=new double[nbVoieLoi];
          double[] retardReception=new double[nbVoieLoi];
          double[] largeurPulse=new double[nbVoieLoi];
          
          int[] voieEmissionSource=modUS.getListVoiesEmissions(i, j);
          int[] voieEmission=new int[nbVoieLoi];
          int[] voieReceptionSource=modUS.getListVoiesReceptions(i, j);
          int[] voieReception=new int[nbVoieLoi];
          boolean[] saveEnable=new boolean[nbVoieLoi];
          boolean[] pulseEnable=new boolean[nbVoieLoi];
          boolean[] sommeEnable=new boolean[nbVoieLoi];
          for(int l=0;l<nbVoieLoi;l++) {
            // Reception gains are 0; apodisation takes the reception amplitudes of law 0; missing
            // entries of a shorter source array become 0.
            amplitudeReception[l]=0;
            if(l>=amplitudeReceptionSource.length)
              apodisation[l]=0;
            else
              apodisation[l]=amplitudeReceptionSource[l];            
            if(l>=retardEmissionSource.length)
              retardEmission[l]=0;
            else
              retardEmission[l]=retardEmissionSource[l];
            retardReception[l]=0;
            largeurPulse[l]=0;
            
            // Positions past the source channels are padded with -2 and disabled.
            if(l>=voieEmissionSource.length) {
              voieEmission[l]=-2;
              pulseEnable[l]=false;
            }   
            else {
              // With a validated dialog a computation channel is translated through voieM2k
              // (one-based) and then made zero-based; otherwise it is simply made zero-based.
              if(voieDialog.boolSE) {
                voieEmission[l]=voieDialog.voieEmi.voieM2k[voieEmissionSource[l]- 
                                                             voieDialog.indexMin] ;
                voieEmission[l]=voieEmission[l]-1;
              }
              else
                voieEmission[l]=voieEmissionSource[l]-1;

              // An emission channel beyond the device aperture aborts the apply.
              if (voieEmission[l] >= ouvertureMax) {
                message=res.getString("voie_emission_trop_importante")+" : "+ouvertureMax;                
                throw new AppliException(message);
              }
              pulseEnable[l]=true;
            }
            
            if(l>=voieReceptionSource.length) {
              voieReception[l]=-2;
              sommeEnable[l]=false;
            }
            else {
              if(voieDialog.boolSE) {             
                voieReception[l]=voieDialog.voieRec.voieM2k[voieReceptionSource[l]- 
                                                              voieDialog.indexMin] ;
                voieReception[l]=voieReception[l]-1;
              }
              else
                voieReception[l]=voieReceptionSource[l]-1;
              sommeEnable[l]=true;
            }   
            
            // Reconstruction pastilles are the reception channels, including -2 padding.
            pasRec[l]=voieReception[l];
            saveEnable[l]=false;
          }          
          // Adds one law per reception law of this shot to the shot's signal.
          computeDDF(i, j, k, modUS, signal,pasDelay); 
          
          ImportationCalcul.calculArrondisHardRetard(retardEmission,pasDelay);
          
          newTir.getEmission().setLargeurPulses(largeurPulse);
          newTir.getReception().setVoieReceptions(voieReception);
          newTir.getEmission().setVoieEmissions(voieEmission);
          newTir.getReception().setGains(amplitudeReception);
          newTir.getEmission().setRetardEmissions(retardEmission);
          newTir.getReception().setRetardReceptions(retardReception);
          newTir.getReception().setSaveElemEnables(saveEnable);
          newTir.getEmission().setPulseEnables(pulseEnable);
          newTir.getReception().setSommeEnables(sommeEnable);
          newTir.getReception().setApodisations(apodisation);
          double shotDelay[]=new double[pulseEnable.length];
          newTir.getEmission().setShotDelays(shotDelay);
          tabTir[k]=newTir;          
        }
        sequ.setTirs(tabTir);
        r.addSequences(sequ);
      }      
      // The reconstruction chain is set up in sequential mode (only MultixPP devices have one).
      updateReconstructionParallele((MS8UsMDevice)chassis.
          getAbstractUsMDevices(indiceDefault),r,false);
      
      // The salvo is not marked as multiple reconstruction even though each shot carries a
      // reconstruction.
      pg.setIsReconstructionMultiple(false);
      r.setParametresGeneraux(pg);      
    }
  }

  /**
   * Indices de flux et ordres de reconstruction des signaux de la rafale, pour un appareil MultiX
   * PP (mode parallele ou sequentiel) ; les autres appareils n'ont pas de chaine de reconstruction.
   */
  private void updateReconstructionParallele(MS8UsMDevice app, Rafale raf, boolean isParallele)
    throws PropertyVetoException {
    if (app instanceof MultixPP) {
      ChaineReconstructionTool.updateChaineReconstruction((MultixPP)app, raf, isParallele);
    }
  }

  /**
   * Adds to the signal one law per reception law of the model shot. Law n spans [Tmin + n x
   * deltaT, Tmin + (n + 1) x deltaT] from the DDF parameters, and uses the reception delays
   * rounded to the hardware delay step. Example: Tmin 10, deltaT 2 and three laws give windows
   * 10-12, 12-14 and 14-16.
   */
  private void computeDDF(int numRafale,int numSequence, int numTir,
		  IModelUS mod,Signal signal, double pasDelay) 
    throws AppliException, PropertyVetoException,InterruptedException{
    float profMin=0;    
    ParametresDDF pddf= mod.getParametresDDF(0,0,numSequence,numTir);
    pddf.getNbTirs();     
    profMin=pddf.getTmin();    
    double pas=pddf.getDeltaT();
    int numLoi=0;
    int nbLois=mod.getNbTirsR(numRafale,numSequence,numTir);
    float[] retardsRecSource;
    float[] voiesUsed;
    double[] retardsRec;
    for(int numVoie=0;numLoi<nbLois;numLoi++) {
      retardsRecSource=mod.getListRetardsReceptionAcquisition(numRafale, 
            numSequence, numTir, numLoi);
      voiesUsed=mod.getListAmplitudesReception(numRafale, 
          numSequence, numTir,numLoi);
      retardsRec=ImportationCalcul.calculArrondisHardRetard(retardsRecSource,
          pasDelay);
      // Channels with a zero amplitude get delay -2; the amplitude array must be at least as long
      // as the delays or an ArrayIndexOutOfBoundsException ends the apply.
      for(numVoie=0;numVoie<retardsRec.length;numVoie++) {
        if(voiesUsed[numVoie]==0)
        retardsRec[numVoie]=-2;
      }
      
      double tDeb=profMin+pas*numLoi;
      double tFin=tDeb+pas;
      Loi loiCour=ConfigurationdecontroleFactory.createLoi();
      loiCour.setRetardReconstructions(retardsRec);
      loiCour.setDebut(tDeb);
      loiCour.setFin(tFin);
      signal.addLois(loiCour);
    }    
  }

  
  /**
   * Rejects a dialog map that uses the same device channel twice, first for emission and then for
   * reception. Example: emission table [3, 5, 3] throws the emission error. Each pair is compared
   * once, so the cost grows with the square of the channel count.
   */
  private void testVoiesEmRe()throws AppliException{
    int[] voieEmiDest=voieDialog.voieEmi.voieM2k;
    int[] voieRecDest=voieDialog.voieRec.voieM2k; 
    for(int i=0;i <voieEmiDest.length;i++) {
      for(int j=i+1;j <voieEmiDest.length;j++)   
        if(voieEmiDest[i] == voieEmiDest[j])
          throw new AppliException(res.getString("voie_em_identique"));
    }
    
    for(int i=0;i <voieRecDest.length;i++) {
      for(int j=i+1;j <voieRecDest.length;j++)   
        if(voieRecDest[i] == voieRecDest[j])
          throw new AppliException(res.getString("voie_re_identique"));
    }
  }

  
  
  private void majTfm(Rafale rafCour, boolean tfmEnable, boolean atfmEnable) 
    throws AppliException, PropertyVetoException,
           InterruptedException {
    // isTfm is true for TFM or ATFM; neither case changes the setting type here.
    ParametresGeneraux pg = rafCour.getParametresGeneraux();  
    pg.setIsTfm(tfmEnable | atfmEnable);    
    if (tfmEnable) {
      // TFM: types 8, 9, 10, 11 and 13 are kept; any other type becomes 6.
      if (pg.getTypeReglage()==  8 ||
          pg.getTypeReglage()==  9 ||
          pg.getTypeReglage()==  10 ||
          pg.getTypeReglage()==  11 ||
          pg.getTypeReglage() == 13) 
      {      
        // already a TFM-compatible type: kept as is
      }
      else {      
        pg.setTypeReglage(6);
      }
    }
    else {
      if(atfmEnable) {
        // ATFM always becomes type 7.
        pg.setTypeReglage(7);
      }
    }
  } 


  /** type de focalisation en reception du modele de reglage : focalisation dynamique */
  private static final int FOCALISATION_DYNAMIQUE = 13;

  /** nombre maximal de sequences emises dans un meme tir (2 sommes par sommateur de 32 voies) */
  private static final int NB_SEQUENCES_EMISSION_MAX = 8;

  /**
   * Met a jour la rafale a partir des lois calculees par le modele US (rafale 0 du modele) :
   * <ul>
   * <li>fonctions FTP (6) et FTP adaptative (7) : reglage TFM ou ATFM, tirs du calcul puis
   * parametres TFM ;</li>
   * <li>focalisation dynamique en reception : sequences construites par majFocalisationDyn ;</li>
   * <li>sinon une sequence du reglage par sequence du calcul. Plusieurs lois de reception par tir
   * donnent une reconstruction multiple si l'utilisateur la choisit ; l'emission peut alors grouper
   * dans un meme tir des sequences d'ouvertures disjointes (mode rapide) ou passer en mode mixte, et
   * la reconstruction etre parallele.</li>
   * </ul>
   * Les modes sont demandes a l'utilisateur, sauf en mise a jour des seules lois ou depuis le
   * panneau de reglage, ou les modes courants de la rafale sont gardes. Les hexos de la chassis
   * suivent ces modes.
   * @param rafales les rafales de la zone, qui doivent rester compatibles en reconstruction parallele
   * @param rafNew la rafale a mettre a jour
   * @param modUS le modele US
   * @return -1 si l'utilisateur a annule ou si les tirs refusent le mode mixte, 0 sinon
   */
  private int majReglageFromCalcul(Rafale[] rafales, RafaleEx rafNew, IModelUS modUS)
    throws AppliException, PropertyVetoException, InterruptedException {
    ChampSonsEx champSons = modUS.getChampsonsEx();
    ModeleReglage modeleReglage = champSons.getModeleReglage();
    ParametresGeneraux pg = rafNew.getParametresGeneraux();
    int choix = modeleReglage.getInitialisation().getChoixFonction();
    // Functions 6 and 7 are TFM and ATFM.
    boolean tfmEnable = choix == 6;
    boolean atfmEnable = choix == 7;
    fr.pelnenia.modelereglage.modelereglagemodels.Reception receptionModele = modeleReglage.getReception();
    // Dynamic focusing is used only without TFM/ATFM, with a reception model that differs from
    // emission and a focusing type of 13.
    boolean ddf = !tfmEnable && !atfmEnable && receptionModele != null && !receptionModele.getIdemEmission()
        && receptionModele.getTypeFocalisation() == FOCALISATION_DYNAMIQUE;
    // Modes are kept instead of asked when only laws are updated or the same-mode switch is on.
    boolean keepModes = APPLY_ONLY_LAW || APPLY_SAME_MODE;
    // Stored for applyTirToHard, which calls this method before choosing the matrix shot build.
    applyMatriciel = !tfmEnable && !atfmEnable && VueDynamique.isTraducteurMatriciel();

    if (!APPLY_ONLY_LAW) {
      majTfm(rafNew, tfmEnable, atfmEnable);
      // un reglage TFM/ATFM recalcule sans FTP redevient standard
      if (!tfmEnable && !atfmEnable && ReglagesUsEx.isTypeTFMOrATFM(pg.getTypeReglage())) {
        pg.setTypeReglage(0);
      }
    }

    if (ddf) {
      majFocalisationDyn(rafNew, modUS);
      pg = rafNew.getParametresGeneraux();
      // Dynamic focusing is not a multiple reconstruction, so a type 3 setting goes back to 0.
      if (pg.getTypeReglage() == 3) {
        pg.setTypeReglage(0);
      }
      pg.setIsReconstructionParallele(false);
      // Throws when another salvo of the zone still has parallel reconstruction enabled.
      checkReconstructionParallele(rafales, rafNew, false);
      if (!APPLY_ONLY_LAW) {
        // setAdvancedFunction runs first; its change flag alone can force a hexo reload.
        updateHexos(pg.getIsTempsMasque(), false, setAdvancedFunction(true));
      }
      return 0;
    }

    // modes d'emission et de reception
    boolean recMultiple = pg.getIsReconstructionMultiple();
    boolean recParallele = pg.getIsReconstructionParallele();
    // The current emission mode is mixed when a converter exists, otherwise sequential.
    int modeEmission = pg.getModeMixteConverter() != null ? MODE_EMISSION_MIXTE : MODE_EMISSION_SEQUENCIEL;
    boolean plusieursReceptions = false;
    // Stops at the first model shot with more than one reception law; only then is a mode choice
    // needed.
    for (int j = 0; j < modUS.getNbSequences(0) && !plusieursReceptions; j++) {
      for (int k = 0; k < modUS.getNbTirsE(0, j); k++) {
        if (modUS.getNbTirsR(0, j, k) > 1) {
          plusieursReceptions = true;
          break;
        }
      }
    }
    MS8UsMDevice app = getAppCour();
    // TFM, ATFM or a single reception law per shot allow neither multiple nor parallel
    // reconstruction; a mixed emission mode is kept.
    if (tfmEnable || atfmEnable || !plusieursReceptions) {
      recMultiple = false;
      recParallele = false;
      if (modeEmission != MODE_EMISSION_MIXTE) {
        modeEmission = MODE_EMISSION_SEQUENCIEL;
      }
    }
    else if (!keepModes) {
      int choixRec = askForRecMultiple(recMultiple);
      // A cancelled choice returns -1, and appliqueCea counts the apply as failed.
      if (choixRec < 0) {
        return -1;
      }
      recMultiple = choixRec == 1;
      modeEmission = MODE_EMISSION_SEQUENCIEL;
      recParallele = false;
      if (recMultiple) {
        // The mixed button is only offered when a device exists and supports the mixed mode.
        createDialogStandardRapide(true, app != null && app.hasModeMixte());
        if (dialogResult == MODE_EMISSION_CANCEL) {
          return -1;
        }
        modeEmission = dialogResult;
        M2kIhm m = M2kIhm.getM2kIhm(this);
        // The reception dialog is only shown when the chassis exposes parallel reconstruction;
        // otherwise parallel stays false.
        if (m.getChassis().getReconstructionParalleleVisible()) {
          createDialogStandardRapide(false, false);
          if (dialogResult == MODE_EMISSION_CANCEL) {
            return -1;
          }
          recParallele = dialogResult == MODE_RECEPTION_PARALLELE;
        }
      }
    }
    // la reconstruction parallele ne porte que sur une reconstruction multiple
    recParallele &= recMultiple;
    // Throws when any other salvo of the zone disagrees with the requested parallel flag.
    checkReconstructionParallele(rafales, rafNew, recParallele);

    // Shots of different sequences are grouped only with multiple reconstruction and the fast
    // emission mode.
    construireTirs(rafNew, modUS, recMultiple, recMultiple && modeEmission == MODE_EMISSION_PARALLELE);

    pg.setIsReconstructionMultiple(recMultiple);
    if (!APPLY_ONLY_LAW) {
      if (recMultiple) {
        // Type 3 marks a multiple-reconstruction setting; a former type 3 goes back to 0 when
        // multiple is not used.
        pg.setTypeReglage(3);
      }
      else if (pg.getTypeReglage() == 3) {
        pg.setTypeReglage(0);
      }
    }
    pg.setIsReconstructionParallele(recParallele);
    if (recParallele) {
      // la reconstruction parallele se fait en temps masque
      pg.setIsTempsMasque(true);
    }
    if (recMultiple) {
      // The reconstruction chain follows the parallel flag; without multiple reconstruction, the
      // parallel option is also disabled.
      updateReconstructionParallele(app, rafNew, recParallele);
    }
    else {
      pg.setIsReconstructionParalleleEnable(false);
    }

    // mode mixte : convertisseur de tirs calcule sur les tirs construits
    if (modeEmission == MODE_EMISSION_MIXTE) {
      ModeMixteTools.ModeMixteConsign consign = new ModeMixteTools.ModeMixteConsign(0, 0, 0.0f);
      consign.computeModeMixte = true;
      consign.pingPong = false;
      // The converter is computed from the shots just built; if they cannot take the mixed mode
      // the method returns -1.
      if (!ModeMixteTools.adaptModeMixte(rafNew, consign, null)) {
        // tirs construits incompatibles avec le mode mixte ou l'ouverture
        return -1;
      }
    }
    else {
      pg.setModeMixteConverter(null);
    }

    if (tfmEnable) {
      // TFM and ATFM settings are generated after the shots, because they read the salvo's shots
      // and index.
      generateTFMSettings(champSons, modeleReglage, rafNew, false);
    }
    else if (atfmEnable) {
      generateATFMSettings(champSons, modeleReglage, rafNew, false);
    }

    if (!APPLY_ONLY_LAW) {
      // Advanced functions are only on for sequential emission with a single reception law per
      // shot.
      boolean fonctionsAvancees = !recMultiple && modeEmission != MODE_EMISSION_MIXTE;
      updateHexos(pg.getIsTempsMasque(), recParallele, setAdvancedFunction(fonctionsAvancees));
    }
    return 0;
  }

  /**
   * Toutes les rafales de la zone doivent etre d'accord sur la reconstruction parallele (elle est
   * programmee pour toute la chassis).
   */
  private void checkReconstructionParallele(Rafale[] rafales, Rafale rafNew, boolean recParallele)
    throws AppliException {
    for (int i = 0; i < rafales.length; i++) {
      // The salvo being rebuilt is skipped; any other salvo whose enable flag differs from the
      // request stops the apply. Example: another salvo enabled and a request of false throws.
      if (rafales[i] != rafNew
          && rafales[i].getParametresGeneraux().getIsReconstructionParalleleEnable() != recParallele) {
        throw new AppliException(res.getString("raf_non_compatibles"));
      }
    }
  }

  /**
   * Voie M2K (a partir de 0) d'une voie du calcul (a partir de 1), par la table du dialogue des
   * voies quand elle a ete validee.
   */
  private int getVoieM2k(int voieCalcul, boolean emission) {
    if (voieDialog.boolSE) {
      int[] table = emission ? voieDialog.voieEmi.voieM2k : voieDialog.voieRec.voieM2k;
      // Example: indexMin 1 and computation channel 3 read table slot 2, then subtract 1 to get a
      // zero-based device channel.
      return table[voieCalcul - voieDialog.indexMin] - 1;
    }
    return voieCalcul - 1;
  }

  /**
   * Reconstruit les sequences de la rafale a partir des lois de la rafale 0 du modele.
   * <ul>
   * <li>sans reconstruction multiple : une sequence par sequence du calcul, un tir par couple loi
   * d'emission / loi de reception, retards de reception programmes dans le tir ;</li>
   * <li>avec reconstruction multiple : un tir par loi d'emission, dont la reconstruction porte une
   * sequence de reconstruction par sequence emise et un signal par loi de reception. En emission
   * parallele, les sequences d'ouvertures compatibles sont emises dans le meme tir.</li>
   * </ul>
   */
  private void construireTirs(RafaleEx raf, IModelUS modUS, boolean recMultiple, boolean emissionParallele)
    throws AppliException, PropertyVetoException, InterruptedException {
    M2kIhm m = M2kIhm.getM2kIhm(this);
    ChassisEx chassis = (ChassisEx)m.getChassis();
    int indiceDefault = chassis.getIndexDefaultApp(M2k.getSystemConfig());
    MS8UsMDevice app = (MS8UsMDevice)chassis.getAbstractUsMDevices(indiceDefault);
    // Every delay is rounded to this hardware delay step.
    double pasDelay = ((Number)app.getParam("ERdelay")).doubleValue();
    int ouvertureMax = ((Number)app.getParam("ouvertureCapteur")).intValue();
    double largeur = (app instanceof MultiXBF) ? pulseBF : 0;
    // The dialog map is checked for duplicates only when it is used.
    if (voieDialog.boolSE) {
      testVoiesEmRe();
    }
    ParametresGeneraux pg = raf.getParametresGeneraux();
    // Every reconstruction law spans the whole digitisation window of the salvo.
    double debutLoi = pg.getRetardNumerisation();
    double finLoi = debutLoi + pg.getLongueurNumerisation();
    // Global shot index, continuing after the shots of the previous salvos.
    int indexCour = raf.getNbTirRafalesPrecedentes();
    int nbSeq = modUS.getNbSequences(0);
    // Old sequences are dropped before the rebuild, so in a modification the salvo's shots are
    // entirely replaced.
    raf.setSequences(null);

    if (!recMultiple) {
      for (int j = 0; j < nbSeq; j++) {
        Sequence sequ = ConfigurationdecontroleFactory.createSequence();
        for (int k = 0; k < modUS.getNbTirsE(0, j); k++) {
          // One shot per pair of emission shot and reception law. Example: 2 emission shots with 3
          // reception laws each give 6 shots in that sequence.
          for (int r = 0; r < modUS.getNbTirsR(0, j, k); r++) {
            TirEx tir = creerTir(chassis, indexCour++, new int[] {j}, new int[] {k}, 1, modUS,
                pasDelay, ouvertureMax, largeur);
            // retards et ponderations de la loi de reception dans le tir
            int[] voiesR = modUS.getListVoiesReceptions(0, j);
            double[] retardsR = ImportationCalcul.calculArrondisHardRetard(
                modUS.getListRetardsReceptionAcquisition(0, j, k, r), pasDelay);
            float[] amplitudes = modUS.getListAmplitudesReception(0, j, k, r);
            int nbVoies = tir.getReception().getNbVoiesReception();
            double[] retardReception = new double[nbVoies];
            double[] apodisation = new double[nbVoies];
            boolean[] sommeEnable = new boolean[nbVoies];
            // Fills only positions present in both the reception channel list and the shot; the
            // rest keep delay 0, apodisation 0 and summing off.
            for (int l = 0; l < voiesR.length && l < nbVoies; l++) {
              if (l < retardsR.length)
                retardReception[l] = retardsR[l];
              if (l < amplitudes.length)
                apodisation[l] = amplitudes[l];
              // une ponderation nulle marque une voie non sommee
              sommeEnable[l] = l >= amplitudes.length || amplitudes[l] != 0;
            }
            tir.getReception().setRetardReceptions(retardReception);
            tir.getReception().setApodisations(apodisation);
            tir.getReception().setSommeEnables(sommeEnable);
            sequ.addTirs(tir);
          }
        }
        raf.addSequences(sequ);
      }
      return;
    }

    // reconstruction multiple : tirs d'emission, signaux de reconstruction
    boolean[][] signalPris = new boolean[nbSeq][];
    for (int j = 0; j < nbSeq; j++) {
      signalPris[j] = new boolean[modUS.getNbTirsE(0, j)];
    }
    Sequence sequ = null;
    for (int j = 0; j < nbSeq; j++) {
      // With parallel emission all shots go into one sequence; otherwise each model sequence gets
      // its own.
      if (!emissionParallele || sequ == null) {
        sequ = ConfigurationdecontroleFactory.createSequence();
        raf.addSequences(sequ);
      }
      // Loops until every emission shot of sequence j is placed. With parallel emission, sequences
      // already grouped in earlier shots have nothing left and add no shot.
      for (int k = getFirstSignal(signalPris[j]); k >= 0; k = getFirstSignal(signalPris[j])) {
        int[] seqs = new int[] {j};
        int nbGroupe = 1;
        if (emissionParallele) {
          seqs = new int[NB_SEQUENCES_EMISSION_MAX];
          Arrays.fill(seqs, -1);
          seqs[0] = j;
          // seqs keeps j in slot 0; compatible sequences fill the next slots and unused slots stay
          // -1.
          nbGroupe = getCompatibleEmission(modUS, 0, seqs, signalPris);
        }
        int[] tirsE = new int[nbGroupe];
        for (int g = 0; g < nbGroupe; g++) {
          // Each grouped sequence contributes its first free emission shot, which is then marked
          // as taken.
          tirsE[g] = getFirstSignal(signalPris[seqs[g]]);
          signalPris[seqs[g]][tirsE[g]] = true;
        }
        TirEx tir = creerTir(chassis, indexCour++, seqs, tirsE, nbGroupe, modUS, pasDelay, ouvertureMax, largeur);
        Reconstruction recons = ConfigurationdecontroleFactory.createReconstruction();
        tir.getReception().setReconstruction(recons);
        // One reconstruction sequence per grouped sequence, and in it one signal per reception law
        // of its emission shot.
        for (int g = 0; g < nbGroupe; g++) {
          SequenceReconstruction sr = ConfigurationdecontroleFactory.createSequenceReconstruction();
          recons.addSequenceReconstructions(sr);
          int[] voiesR = modUS.getListVoiesReceptions(0, seqs[g]);
          int[] pastilles = new int[voiesR.length];
          for (int l = 0; l < voiesR.length; l++) {
            pastilles[l] = getVoieM2k(voiesR[l], false);
          }
          for (int r = 0; r < modUS.getNbTirsR(0, seqs[g], tirsE[g]); r++) {
            Signal signal = ConfigurationdecontroleFactory.createSignal();
            signal.setNbVoiesReconstruction(pastilles.length);
            // Each signal gets its own copy of the pastille table.
            signal.setPastillesReconstructions(pastilles.clone());
            double[] retards = ImportationCalcul.calculArrondisHardRetard(
                modUS.getListRetardsReceptionAcquisition(0, seqs[g], tirsE[g], r), pasDelay);
            float[] amplitudes = modUS.getListAmplitudesReception(0, seqs[g], tirsE[g], r);
            for (int l = 0; l < retards.length; l++) {
              // une ponderation nulle marque une voie hors de la loi
              if (l < amplitudes.length && amplitudes[l] == 0)
                retards[l] = -2;
            }
            Loi loi = ConfigurationdecontroleFactory.createLoi();
            loi.setRetardReconstructions(retards);
            // The law window is the digitisation window read at the start.
            loi.setDebut(debutLoi);
            loi.setFin(finLoi);
            signal.addLois(loi);
            sr.addSignals(signal);
          }
        }
        sequ.addTirs(tir);
      }
    }
  }

  /**
   * Cree un tir du calcul : l'emission reunit les lois d'emission des tirs tirsE[g] des sequences
   * seqs[g] (g < nbGroupe) ; la reception couvre les voies de reception de ces sequences.
   */
  private TirEx creerTir(ChassisEx chassis, int index, int[] seqs, int[] tirsE, int nbGroupe, IModelUS modUS,
      double pasDelay, int ouvertureMax, double largeur) throws AppliException, PropertyVetoException {
    java.util.ArrayList<Integer> voiesE = new java.util.ArrayList<Integer>();
    java.util.ArrayList<Double> retardsE = new java.util.ArrayList<Double>();
    // voies de reception dans l'ordre du calcul, sans doublon entre sequences groupees
    java.util.LinkedHashSet<Integer> voiesR = new java.util.LinkedHashSet<Integer>();
    for (int g = 0; g < nbGroupe; g++) {
      int[] voiesSource = modUS.getListVoiesEmissions(0, seqs[g]);
      double[] retards = ImportationCalcul.calculArrondisHardRetard(
          modUS.getListRetardsEmission(0, seqs[g], tirsE[g]), pasDelay);
      for (int l = 0; l < voiesSource.length; l++) {
        int voie = getVoieM2k(voiesSource[l], true);
        // A mapped emission channel beyond the device aperture aborts the build.
        if (voie >= ouvertureMax) {
          throw new AppliException(res.getString("voie_emission_trop_importante") + " : " + ouvertureMax);
        }
        voiesE.add(voie);
        // Missing delays count as 0.
        retardsE.add(l < retards.length ? retards[l] : 0);
      }
      for (int voie : modUS.getListVoiesReceptions(0, seqs[g])) {
        voiesR.add(getVoieM2k(voie, false));
      }
    }
    // The shot is as wide as the larger of the emission list and the reception set. Example: 16
    // emission channels and 24 reception channels give 24 positions, with emission positions 16 to
    // 23 set to -2 and disabled.
    int nbVoies = Math.max(voiesE.size(), voiesR.size());
    TirEx tir = (TirEx)ConfigurationdecontroleFactory.createTir();
    // Default parameters are created first; the channel, delay, pulse and summing arrays below
    // then overwrite them.
    tir.creerParametresDefaut(nbVoies, chassis);
    tir.setIndex(index);
    int[] voieEmission = new int[nbVoies];
    double[] retardEmission = new double[nbVoies];
    boolean[] pulseEnable = new boolean[nbVoies];
    double[] largeurPulse = new double[nbVoies];
    int[] voieReception = new int[nbVoies];
    boolean[] sommeEnable = new boolean[nbVoies];
    Integer[] tabVoiesR = voiesR.toArray(new Integer[voiesR.size()]);
    for (int l = 0; l < nbVoies; l++) {
      // les places au-dela des voies de la loi sont du remplissage : voie -2, inactive
      if (l < voiesE.size()) {
        voieEmission[l] = voiesE.get(l);
        retardEmission[l] = retardsE.get(l);
        pulseEnable[l] = true;
        largeurPulse[l] = largeur;
      }
      else {
        voieEmission[l] = -2;
      }
      if (l < tabVoiesR.length) {
        voieReception[l] = tabVoiesR[l];
        sommeEnable[l] = true;
      }
      else {
        voieReception[l] = -2;
      }
    }
    tir.getEmission().setVoieEmissions(voieEmission);
    tir.getEmission().setRetardEmissions(retardEmission);
    tir.getEmission().setPulseEnables(pulseEnable);
    tir.getEmission().setLargeurPulses(largeurPulse);
    tir.getReception().setVoieReceptions(voieReception);
    tir.getReception().setSommeEnables(sommeEnable);
    return tir;
  }
    
    /**
     * Adds to seqCompatibles the model sequences whose emission channels fall outside the channel
     * span of the group and still fit the summer budget, and that have a free emission shot.
     * Returns the number of filled slots, starting at 1 for slot 0.
     */
    private int getCompatibleEmission(IModelUS mod,int numRafale,int[] seqCompatibles,boolean[][] signalPris)
        throws InterruptedException
    {
        int numVoieMin=Integer.MAX_VALUE;
        int numVoieMax=Integer.MIN_VALUE;
        int numSequenceCompatible=1;
        // Four summers of 32 channels each; a summer takes at most two sums.
        int[] nbSommeBySommateur=new int[4];
        int ouvertureSommateur=32;
        int nbSeqEmission=mod.getNbSequences(numRafale);
        //TODO verifier ancienne fonction
        int[] pastilles=mod.getListVoiesEmissions(numRafale,seqCompatibles[0]);
        for (int i=0;i<pastilles.length;i++)
            {
            if (pastilles[i]>numVoieMax)
                numVoieMax=pastilles[i];
            if (pastilles[i]<numVoieMin) 
                numVoieMin=pastilles[i];
            }
        // The sommateur group is the one-based channel minus one, divided by 32. For example,
        // channel 70 gives group 2. With four groups, channels 1 to 128 map inside the array.
        int numSommateurMin= (numVoieMin-1)/ouvertureSommateur;
        nbSommeBySommateur[numSommateurMin]=1;
        int numSommateurMax=(numVoieMax-1)/ouvertureSommateur;
        if (numSommateurMax!=numSommateurMin)
            nbSommeBySommateur[numSommateurMax]=1;
       
        // Scanning stops once every slot of seqCompatibles is filled.
        for (int seq=0;seq<nbSeqEmission;seq++)
            if (numSequenceCompatible==seqCompatibles.length)//on a atteint la taille max, bouh
                break;
            else
                {
                boolean deja=false;
                // Sequences already in the group are skipped; the -1 entries never match.
                for (int i=0;i<seqCompatibles.length;i++)
                    if (seq==seqCompatibles[i])
                    {
                    deja=true;
                    break;
                    }//on skip la fonction
                if (deja==false)
                    {
                    int numVoieMinCour=Integer.MAX_VALUE;
                    int numVoieMaxCour=Integer.MIN_VALUE;
                    pastilles=mod.getListVoiesEmissions(numRafale,seq);
                    boolean sequenceOk=true;
                    for (int i=0;i<pastilles.length;i++)
                        {
                        // Any channel inside [numVoieMin, numVoieMax] rejects the sequence; the
                        // span's maximum grows with every channel scanned. Example: group 1-16,
                        // candidate 17-32 accepted (max 32), then a candidate 9-24 rejected at 9.
                        if (pastilles[i]>=numVoieMin&pastilles[i]<=numVoieMax)//pas de jambe de force
                            {
                            sequenceOk=false;
                            break;
                            }
                        if (pastilles[i]>numVoieMaxCour)
                            numVoieMaxCour=pastilles[i];
                        if (pastilles[i]>numVoieMax)
                            numVoieMax=pastilles[i];
                        if (pastilles[i]<numVoieMinCour) 
                            numVoieMinCour=pastilles[i];
                        }
                    if (sequenceOk)
                        {
                        int numSommateurMinCour=(numVoieMinCour-1)/ouvertureSommateur;
                        int numSommateurMaxCour=(numVoieMaxCour-1)/ouvertureSommateur;
                        // Both end summers of the candidate must have fewer than two sums.
                        // Example: after 1-16 and 17-32, summer 0 is full, so a sequence starting
                        // in 1-32 is refused while 33-48 can still join.
                        if (nbSommeBySommateur[numSommateurMinCour]<2)
                            if (nbSommeBySommateur[numSommateurMaxCour]<2)
                                {
                                //on change seuleument si on a un numero de signal pour cette sequence
                                int numSig=getFirstSignal(signalPris[seq]);
                                // Only sequences with an emission shot still free can join the
                                // group.
                                if (numSig>=0)
                                    {
                                    seqCompatibles[numSequenceCompatible++]=seq;
                                    nbSommeBySommateur[numSommateurMinCour]++;
                                    if (numSommateurMaxCour!=numSommateurMinCour)
                                        nbSommeBySommateur[numSommateurMaxCour]++;
                                    }   
                                }
                        }
                    }
                
                }
        return numSequenceCompatible;
    }

    
    /**
     * Same grouping rule as getCompatibleEmission, applied to the reconstruction pastilles of
     * signal 0 of each reconstruction sequence; chained constructors use their own rule.
     */
    private int getCompatibleSequence(SignalConstructor sc,SequenceReconstruction[] tabSeq,int[] seqCompatibles,boolean[][] signalPris)
    {
        if (sc instanceof ChainedConstructor)
            return getChainedCompatibleSequence(sc,tabSeq,seqCompatibles,signalPris);
        else
            {
            int numVoieMin=Integer.MAX_VALUE;
            int numVoieMax=Integer.MIN_VALUE;
            int numSequenceCompatible=1;
            int[] nbSommeBySommateur=new int[4];
            int ouvertureSommateur=32;

            //TODO verifier ancienne fonction
            int[] pastilles=tabSeq[seqCompatibles[0]].getSignals(0).getPastillesReconstructions();
            for (int i=0;i<pastilles.length;i++)
                {
                if (pastilles[i]>numVoieMax)
                    numVoieMax=pastilles[i];
                if (pastilles[i]<numVoieMin) 
                    numVoieMin=pastilles[i];
                }
            // Pastilles are zero-based here, so the summer index is channel / 32 without the minus
            // one. Example: pastille 70 gives summer 2.
            int numSommateurMin= numVoieMin/ouvertureSommateur;
            nbSommeBySommateur[numSommateurMin]=1;
            int numSommateurMax=numVoieMax/ouvertureSommateur;
            if (numSommateurMax!=numSommateurMin)
                nbSommeBySommateur[numSommateurMax]=1;

            for (int seq=0;seq<tabSeq.length;seq++)
                if (numSequenceCompatible==seqCompatibles.length)//on a atteint la taille max, bouh
                    break;
                else
                    {
                    boolean deja=false;
                    for (int i=0;i<seqCompatibles.length;i++)
                        if (seq==seqCompatibles[i])
                        {
                        deja=true;
                        break;
                        }//on skip la fonction
                    if (deja==false)
                        {
                        int numVoieMinCour=Integer.MAX_VALUE;
                        int numVoieMaxCour=Integer.MIN_VALUE;
                        pastilles=tabSeq[seq].getSignals(0).getPastillesReconstructions();
                        boolean sequenceOk=true;
                        for (int i=0;i<pastilles.length;i++)
                            {
                            if (pastilles[i]>=numVoieMin&pastilles[i]<=numVoieMax)//pas de jambe de force
                                {
                                sequenceOk=false;
                                break;
                                }
                            if (pastilles[i]>numVoieMaxCour)
                                numVoieMaxCour=pastilles[i];
                            if (pastilles[i]>numVoieMax)
                                numVoieMax=pastilles[i];
                            if (pastilles[i]<numVoieMinCour) 
                                numVoieMinCour=pastilles[i];
                            }
                        if (sequenceOk)
                            if (nbSommeBySommateur[numVoieMinCour/ouvertureSommateur]<2)
                                if (nbSommeBySommateur[numVoieMaxCour/ouvertureSommateur]<2)
                                    {
                                    //on change seuleument si on a un numero de signal pour cette sequence
                                    int numSig=getFirstSignal(signalPris[seq]);
                                    if (numSig>=0)
                                        {
                                        seqCompatibles[numSequenceCompatible++]=seq;
                                        numSommateurMin= numVoieMinCour/ouvertureSommateur;
                                        nbSommeBySommateur[numSommateurMin]++;
                                        numSommateurMax=numVoieMaxCour/ouvertureSommateur;
                                        if (numSommateurMax!=numSommateurMin)
                                            nbSommeBySommateur[numSommateurMax]++;
                                        }   
                                    }
                        }

                    }
            return numSequenceCompatible;
            }
        
    }

    
    /**
     * Chained variant: the count array is sized by the constructor's maximum of parallel flows and
     * only the summer of a sequence's highest pastille is counted, up to that maximum.
     */
    private int getChainedCompatibleSequence(SignalConstructor sc,SequenceReconstruction[] tabSeq,int[] seqCompatibles,boolean[][] signalPris)
    {
       
        int numVoieMin=Integer.MAX_VALUE;
        int numVoieMax=Integer.MIN_VALUE;
        int numSequenceCompatible=1;
        int[] nbSommeBySommateur=new int[sc.getNbFluxParalleleMax()];
        int ouvertureSommateur=32;
        int nbSommeMaxBySommateur=sc.getNbFluxParalleleMax();

        //TODO verifier ancienne fonction
        int[] pastilles=tabSeq[seqCompatibles[0]].getSignals(0).getPastillesReconstructions();
        for (int i=0;i<pastilles.length;i++)
            {
            if (pastilles[i]>numVoieMax)
                numVoieMax=pastilles[i];
            if (pastilles[i]<numVoieMin) 
                numVoieMin=pastilles[i];
            }
        int numSommateurMin= numVoieMin/ouvertureSommateur;
        int numSommateurMax=numVoieMax/ouvertureSommateur;
        nbSommeBySommateur[numSommateurMax]=1;

        for (int seq=0;seq<tabSeq.length;seq++)
            if (numSequenceCompatible==seqCompatibles.length)//on a atteint la taille max, bouh
                break;
            else
                {
                boolean deja=false;
                for (int i=0;i<seqCompatibles.length;i++)
                    if (seq==seqCompatibles[i])
                    {
                    deja=true;
                    break;
                    }//on skip la fonction
                if (deja==false)
                    {
                    int numVoieMinCour=Integer.MAX_VALUE;
                    int numVoieMaxCour=Integer.MIN_VALUE;
                    pastilles=tabSeq[seq].getSignals(0).getPastillesReconstructions();
                    boolean sequenceOk=true;
                    for (int i=0;i<pastilles.length;i++)
                        {
                        if (pastilles[i]>=numVoieMin&pastilles[i]<=numVoieMax)//pas de jambe de force
                            {
                            sequenceOk=false;
                            break;
                            }
                        if (pastilles[i]>numVoieMaxCour)
                            numVoieMaxCour=pastilles[i];
                        if (pastilles[i]>numVoieMax)
                            numVoieMax=pastilles[i];
                        if (pastilles[i]<numVoieMinCour) 
                            numVoieMinCour=pastilles[i];
                        }
                    if (sequenceOk)
                        if (nbSommeBySommateur[numVoieMaxCour/ouvertureSommateur]<nbSommeMaxBySommateur)
                            {
                            //on change seuleument si on a un numero de signal pour cette sequence
                            int numSig=getFirstSignal(signalPris[seq]);
                            if (numSig>=0)
                                {
                                seqCompatibles[numSequenceCompatible++]=seq;
                                //on ajoute juste le bout
                                numSommateurMax=numVoieMaxCour/ouvertureSommateur;
                                nbSommeBySommateur[numSommateurMax]++;
                                }   
                            }
                    }

                }
        return numSequenceCompatible;
    
    }

    
    /**
     * Index of the first entry still false, or -1 when all are true or the array is empty.
     */
    private int getFirstSignal(boolean[] tabValid)
    {
        for (int i=0;i<tabValid.length;i++)
            if (tabValid[i]==false)
                return i;
        return -1;
    }

	/**
	 * Applies the computed setting, either in a new setting group or in an existing one, and updates the
	 * gates, DAC, probe and source manager accordingly.
	 *
	 */
	private int applyTirToHard(IModelUS modUS,boolean createNew,int indexReglage) throws
	PropertyVetoException,
	AppliException,
	IOException,
	InterruptedException{
		// The order of steps matters: settings are captured before majReglageFromCalcul replaces
		// the shots, which may belong to the active salvo itself.
		M2kData m = M2kData.getM2kData(this);
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m.getConfigurationDeControle();
		SourceManagerREx sm = (SourceManagerREx)cdc.getSourceManagerR();
		// recuperation des settings pour mettre les dac numérique à jour
		ReglagesUs reg = null;
		Controle conNew = null;
		RafaleEx rafNew = null;
		int currentRafale = 0;
		int oldNbTirRaf = 0;
		int nbTirsAvant = 0;
		// Creation builds a new group at salvo 0; modification works on the given setting (or the
		// active one for a negative index) and the salvo chosen in the configuration manager.
		if(createNew) {
			reg = createNewGroupeReglageUsWithOneRafale(cdc);
		} else {
			if(indexReglage<0)
				reg = cdc.getReglageActif();
			else
				reg = cdc.getReglagesUs(indexReglage);
			currentRafale = CivaConfigurationManager.getInstance().getNumRafCsCharger();
		}
		conNew = reg.getControle();

		ReglagesUs regActif = cdc.getReglageActif();
		double[] dacNumGain = null;
		double[] dacNumProf = null;
		double debut = 0.,fin = 0.,seuil = 0.;
		RafaleEx.DacNumParam dnp = null;
		DacSpe ds = null;
		// The digital DAC values are read from the first shot of the active salvo (from signal 0
		// of reconstruction sequence 0 when multiple), so they can be copied to every new shot.
		if(regActif != null) {
			Rafale rafCour= regActif.getControle().getControleZones(0).getRafales(currentRafale);
			if(rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
				dacNumGain = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueSoftGains();
				dacNumProf = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueSoftProfs();
				debut = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueDebut();
				fin = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueFin();
				seuil = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueSeuil();
			} else {
				dacNumGain = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueSoftGains();
				dacNumProf = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueSoftProfs();
				debut = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueDebut();
				fin = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueFin();
				seuil = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueSeuil();
			}
			dnp = ((RafaleEx)regActif.getControle().getControleZones(0).getRafales(currentRafale)).getCurrentDacNumParam(null,false);
			// The special DAC is kept only in synchronised mode with edition mode 0.
			if(rafCour.getParametresGeneraux().getDac().getSynchro()) {
				if(rafCour.getParametresGeneraux().getDac().getDacEditionMode()==0) {
					ds = regActif.getControle().getControleZones(0).getRafales(currentRafale).getSequences(0).getTirs(0).getReception().getDacSpe();
				}
			}
		}
		
		((ControleZoneEx)conNew.getControleZones(0)).setElectronicScanningPropertyCatalog(null);
		rafNew = (RafaleEx)conNew.getControleZones(0).getRafales(currentRafale);
		M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
		// sauvegarde de la configuration en cours
		if(createNew) {
			CivaConfigurationManager.getInstance().sauverFichierCsTmp(cdc.getReglagesUsLength(), currentRafale);
		}
		else {
			CivaConfigurationManager.getInstance().sauverFichierCsTmp(0, currentRafale);
			// The old shot count and the shots of the previous salvos are kept to compute the shot
			// build group shift later.
			oldNbTirRaf = rafNew.getNbTirsTotal();
			nbTirsAvant = rafNew.getNbTirRafalesPrecedentes();
		}

		boolean isTCI = false;
		boolean tofdEnable = false;
		boolean monoEnable = false;
		boolean tandemEnable = false;
		boolean dualEnable = false;
		ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
		ModeleControle mc = configuration.getModeleControle();
		
		// Only the first transducer of the network is checked: instrumented means TCI, and type 2
		// with cutting 0 enables the dual and mono paths.
		if((configuration.getReseauTraducteur() != null)&&(configuration.getReseauTraducteur().getTraducteurs(0)!=null))
		{
			if(configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented())
				isTCI = true;
			
			int typeTrad = configuration.getReseauTraducteur().getTraducteurs(0).getTypeTrad();
			if((typeTrad==2)&&(configuration.getReseauTraducteur().getTraducteurs(0).getDecoupagePastille().getDecoupage() == 0))
			{
			  dualEnable = true;
			  monoEnable = true;
			}
		}
		
		// Mono-element with system type 1 and mechanical type 0 enables TOFD: probe spacing, piece
		// thickness and wedge time of flight (scaled by 1e6) are stored on the salvo.
		if(VueDynamique.getModelUs().getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0)
		{
		  monoEnable = true;
		  if((mc.getTypeSystemeControle() == 1)&&
		    (mc.getConfigurationMecanique().getTypeConfigurationMecanique() == 0)) 
		  {
		    tofdEnable = true;

		    // tofd probe spacing
		    double pcs = mc.getConfigurationMecanique().getLiaisonSouple().getPcs();  
		    rafNew.setTofdProbesSpacingTheorical(pcs);

		    // piece thickness
		    rafNew.setTofdPieceThickness(VueDynamique.getEpaisseurPiece());

		    // wedge time of flight
		    rafNew.setTofdTofw(VueDynamique.getTofARSabot() * 1e6);
		  }
		  if(mc.getTypeSystemeControle() == 2) //tandem
		  {
		    tandemEnable = true;
		  }
		}
		
		
		rafNew.setIsTCI(isTCI);
		rafNew.setTofdSelectedEnable(tofdEnable);
		M2k.reglageEncours = true;
		// A negative result is a user cancel or a mixed-mode refusal, passed up to appliqueCea.
		if(majReglageFromCalcul(conNew.getControleZones(0).getRafales(),rafNew,modUS)<0) {
			return -1;
		}
		// The A-scan offset is set aside during the rebuild and restored after the sequence
		// positions are filled.
		float offsetDisplayToApply = rafNew.getOffsetDisplayAscan();
		rafNew.setOffsetDisplayAscan(0f);
		if(!createNew && !APPLY_ONLY_LAW) {
			((ControleZoneEx)conNew.getControleZones(0)).resetShotBuildGroupGlobal();
		}
		if(!APPLY_ONLY_LAW) {
			boolean ask = true;
			// The channel dialog is skipped only with the same-mode switch and both dual offsets
			// already set.
			if(APPLY_SAME_MODE && rafNew.getOffsetFirstPastilleEmissionDual()>=0 && rafNew.getOffsetFirstPastilleReceptionDual()>=0)
				ask = false;
			// Mono-element settings get one emission and reception channel; multi-element ones
			// with system type 1 or 2 get offsets added to every channel.
			if(monoEnable)
				updatePastilleMono(rafNew, tofdEnable, tandemEnable, dualEnable, ask);
			else if(mc.getTypeSystemeControle()==1 || mc.getTypeSystemeControle()==2)
				updatePastilleMulti(rafNew, ask);
		}

		if(regActif != null && !APPLY_ONLY_LAW) {
			//Dac numérique
			for(Rafale raf:regActif.getControle().getControleZones(0).getRafales()) {
				((ParametresGenerauxEx)raf.getParametresGeneraux()).resetSendParameterDone();
			}
			Rafale rafCour= regActif.getControle().getControleZones(0).getRafales(currentRafale);
			if(rafNew.getParametresGeneraux().getIsReconstructionMultiple()) {
				SequenceReconstruction[] tabS = null;
				if(rafNew.getSequences(0).getTirs(0).getReception().getReconstruction() != null) {
					tabS = rafNew.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
					for(int numSeq=0;numSeq<tabS.length;numSeq++) {
						Signal[] tabSignal = tabS[numSeq].getSignals();
						for(int numSignal=0;numSignal<tabSignal.length;numSignal++) {
							// Every signal gets the captured DAC gains, depths, start, end and
							// threshold.
							tabSignal[numSignal].setDacNumeriqueSoftGains(dacNumGain);
							tabSignal[numSignal].setDacNumeriqueSoftProfs(dacNumProf);
							tabSignal[numSignal].setDacNumeriqueDebut(debut);
							tabSignal[numSignal].setDacNumeriqueFin(fin);
							tabSignal[numSignal].setDacNumeriqueSeuil(seuil);
						}
					}
				}
			} else {
				Sequence[] tabS = rafNew.getSequences();
				for(int numS=0;numS<tabS.length;numS++) {
					Tir[] tabTir = tabS[numS].getTirs();
					for(int numTir=0;numTir<tabTir.length;numTir++) {
						Reception recep = tabTir[numTir].getReception();
						recep.setDacNumeriqueSoftGains(dacNumGain);
						recep.setDacNumeriqueSoftProfs(dacNumProf);
						recep.setDacNumeriqueDebut(debut);
						recep.setDacNumeriqueFin(fin);
						recep.setDacNumeriqueSeuil(seuil);
					}
				}
			}

			// portes
			ParametresGeneraux pg = regActif.getControle().getControleZones(0).getRafales(currentRafale).getParametresGeneraux();
			DefPortes defPortes= pg.getDefPortes();
			ControleEx c = (ControleEx)reg.getControle();
			// Gates of the active salvo are reloaded on the current salvo of the setting being
			// applied.
			c.loadGatesFromCollection(currentRafale,defPortes.getPortes());
			// A different salvo, not TFM, takes its A-scan offset from the active salvo.
			if(!pg.getIsTfm() && rafCour != rafNew) {
				offsetDisplayToApply = rafCour.getOffsetDisplayAscan();
			}
			
			if(pg.getDac().getSynchro()) {
				if(pg.getDac().getDacEditionMode()==0) {
					// The special DAC threshold and window are copied to every shot; the synchro
					// channel only when it fits the shot's reception channel count.
					double threshold = ds.getThreshold();
					double begin = ds.getBegin();
					double end = ds.getEnd();
					int synchroChannelId = ds.getSynchroChannelId();
					Sequence[] tabS = rafNew.getSequences();
					for(int numS=0;numS<tabS.length;numS++) {
						Tir[] tabTir = tabS[numS].getTirs();
						for(int numTir=0;numTir<tabTir.length;numTir++) {
							ds = tabTir[numTir].getReception().getDacSpe();
							ds.setThreshold(threshold);
							ds.setBegin(begin);
							ds.setEnd(end);
							Integer receptionChannelCount = rafNew.getReceptionChannelCount(numS, numTir);
							if(receptionChannelCount != null && synchroChannelId < receptionChannelCount)
								ds.setSynchroChannelId(synchroChannelId);
						}
					}					
				}
			}
			// The DAC parameter range is stretched to the new counts of sequences, shots,
			// reconstruction sequences and signals before it is applied.
			if(dnp!=null) {
				dnp.numSeqFin = rafNew.getSequencesLength();
				dnp.numShotFin = rafNew.getSequences(0).getTirsLength();
				Reconstruction rec = rafNew.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(rec != null) {
					dnp.numSeqRecFin = rec.getSequenceReconstructionsLength();
					dnp.numSignalFin = rec.getSequenceReconstructions(0).getSignalsLength();
				}
				rafNew.applyDacNumerique(dnp,true);
			}

			//Adaptive processing
			if(rafNew.getParametresGeneraux().getIsReconstructionMultiple()) {
				// disable averaging
				if(rafNew.getParametresGeneraux().getMoyennageActif())
					rafNew.getParametresGeneraux().setMoyennageActif(false);
			} else {
				// Without multiple reconstruction, adaptive processing is removed from the active
				// salvo; since the copy below reads that same salvo, a copy only happens for
				// multiple reconstruction.
				if(regActif.getControle().getControleZones(0).getRafales(currentRafale).getAdaptiveProcessing()!=null)
					regActif.getControle().getControleZones(0).getRafales(currentRafale).setAdaptiveProcessing(null);
			}
			
			// Check the list of signals for every shot
			if(pg.getSignalEmission()!=null && !pg.getSignalEmission().getSignalCommun()) {
				boolean compatible = true;
				double[][][][] tab = pg.getSignalEmission().getTabSignals();
				int nbSeq = tab.length;
				int nbTir = tab[0].length;
				int nbVoies = tab[0][0].length;
				if(rafNew.getSequencesLength()!=nbSeq)
					compatible = false;
				if(rafNew.getSequences(0).getTirsLength()!=nbTir)
					compatible = false;
				if(rafNew.getSequences(0).getTirs(0).getEmission().getNbVoiesEmission()!=nbVoies)
					compatible = false;
				if(!compatible)
					rafNew.getParametresGeneraux().getSignalEmission().setSignalCommun(true);
			}
			
			AdaptiveProcessing adaptiveProcessingOld = regActif.getControle().getControleZones(0).getRafales(currentRafale).getAdaptiveProcessing();
			if(adaptiveProcessingOld!=null) {
				AdaptiveProcessing adaptiveProcessingNew=AdaptiveprocessingFactory.createAdaptiveProcessing();
				adaptiveProcessingNew.setEqualTo(adaptiveProcessingOld);
				rafNew.setAdaptiveProcessing(adaptiveProcessingNew);
				((AdaptiveProcessingEx)adaptiveProcessingNew).onUpdate(appCour);
			}
		}

		boolean initOffset = false;
		if(regActif != null) {
			// Carto offsets are reset only when the active setting has at most one salvo.
			initOffset = regActif.getControle().getControleZones(0).getRafalesLength()<=1;
		}
		rafNew.resetTraducteurMap();
		// The returned flag decides whether the probe has one element or the model's element
		// count.
		boolean typeMonoElement = initParamsForSequence(reg.getControle(), rafNew, cdc,initOffset);

		UsPathsLoader.loadRayPathAndCao(rafNew, reg);
		if(rafNew.getParametresGeneraux().getIsTfm()) {
			offsetDisplayToApply = 0f;
		}
		rafNew.setOffsetDisplayAscan(offsetDisplayToApply);
		((ControleZoneEx)conNew.getControleZones(0)).updateDefaultView();
		// A new group is added only now, after being filled, and gets the next free name.
		if(createNew) {
			cdc.addReglagesUs(reg);
			reg.setName(getNextReglageUsName());
			((ReglagesUsEx)reg).updateDeviceName(true);
		}
		rafNew.getParametresGeneraux().distribueApodisation();
		((ReglagesUsEx)reg).updateDeviceName(true);

		if(!APPLY_ONLY_LAW) {
			((ReglagesUsEx)reg).setActiveValue(true);
		}
		int nbElem = 1;
		if(!typeMonoElement) {
			nbElem = modUS.getNbElementsTraducteur();
		}
		// Reception pastille range of the new salvo, compared with the probe range below.
		int minPastille = rafNew.getPastilleMinRecep();
		int maxPastille = rafNew.getPastilleMaxRecep();

		
		// sonde 
		if(createNew) {
			if(cdc.getProbe()!=null) {
				((ProbeEx)cdc.getProbe()).setToUpdate(true);
			}
			else {
				// Without a probe yet, an empty one (0 elements) is created, as when a file is read,
				// so the range check below always rebuilds it from the new setting.
				cdc.setProbe(ProbeFactory.createProbe());
			}
			// The probe is rebuilt when the reception pastilles leave [first element, first
			// element + count). Example: first 0 and 16 elements with a max pastille of 20 force a
			// rebuild.
			if(minPastille< cdc.getProbe().getFirstElement() 
					|| maxPastille >= cdc.getProbe().getFirstElement()+cdc.getProbe().getNbElement()) {
				double[] gainsCal = ((ProbeEx)cdc.getProbe()).getGainCompensationMerged(null);
				boolean showMessage = false;
				// Any non-zero compensation gain means a calibration is lost, so the user is told.
				if(gainsCal != null) {
					for(int i=0;i<gainsCal.length;i++) {
						if(gainsCal[i]!=0.0) {
							showMessage = true;
						}
					}
				}
				if(showMessage) {
					try {
						// The message is shown directly on the event thread, otherwise through
						// invokeAndWait, so this code can run on either.
						if(javax.swing.SwingUtilities.isEventDispatchThread()) {
							javax.swing.JOptionPane.showMessageDialog(null, res.getString("reset_calib"));
						}
						else {
							javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									MJOptionPane.showMessageDialog(null, res.getString("reset_calib"));
								}
							});
						}
					}
					catch (InterruptedException ie) {
						new AppliException(ie).process();
					}catch (InvocationTargetException ite) {
						new AppliException(ite).process();
					}
				}
				
				// Element gap and width come from the linear cutting or else the matrix one;
				// without a cutting the gap is 0 and the width 1.
				DecoupageMulti dm = modUS.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
				double interElem = 0;
				double widthElem=1.0;
				if(dm!=null) {
					DecoupageLineaire d = dm.getDecoupageLineaire();
					if(d!=null) {
						interElem = d.getSpaceInterIncid();
						widthElem=d.getWidthIncid();
					}
					else {
						DecoupageMatriciel dmat = dm.getDecoupageMatriciel();
						if(dmat!=null) {
							interElem = dmat.getSpaceInterIncid();
							widthElem=dmat.getWidthIncid();
						}
					}
				}
				cdc.getProbe().setNbElement(nbElem);
				cdc.getProbe().setInterElement(interElem);
				cdc.getProbe().setLargeurElement(widthElem);
				cdc.getProbe().setFirstElement(minPastille);
				((ProbeEx)cdc.getProbe()).createProbePartFromPeer();
			}
		}
		else if(!APPLY_ONLY_LAW) {
			// Modification: the probe part of the current salvo is compared with the model's first
			// channel and the element count.
			ProbePart pp = cdc.getProbe().getProbeParts(currentRafale);
			int firstElement = VueDynamique.getNumPremiereVoie(0)-1;
			if(firstElement!=pp.getFirstElement() || nbElem!=pp.getNbElement()) {
				double[] gainsCal = pp.getGainCompensations();
				boolean showMessage = false;
				if(gainsCal != null) {
					for(int i=0;i<gainsCal.length;i++) {
						if(gainsCal[i]!=0.0) {
							showMessage = true;
							// Non-zero gains are zeroed in the part's own array while being
							// detected.
							gainsCal[i] = 0;
						}
					}
				}
				if(showMessage) {
					try {
						if(javax.swing.SwingUtilities.isEventDispatchThread()) {
							javax.swing.JOptionPane.showMessageDialog(null, res.getString("reset_calib"));
						}
						else {
							javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									MJOptionPane.showMessageDialog(null, res.getString("reset_calib"));
								}
							});
						}
					}
					catch (InterruptedException ie) {
						new AppliException(ie).process();
					}catch (InvocationTargetException ite) {
						new AppliException(ite).process();
					}
					// Here the probe is only rebuilt when at least one compensation gain was
					// non-zero.
					DecoupageMulti dm = modUS.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
					double interElem = 0;
					double widthElem=1.0;
					if(dm!=null) {
						DecoupageLineaire d = dm.getDecoupageLineaire();
						if(d!=null) {
							interElem = d.getSpaceInterIncid();
							widthElem=d.getWidthIncid();
						}
						else {
							DecoupageMatriciel dmat = dm.getDecoupageMatriciel();
							if(dmat!=null) {
								interElem = dmat.getSpaceInterIncid();
								widthElem=dmat.getWidthIncid();
							}
						}
					}
					pp.setExternalFileUsed(false);
					pp.setExternalFileName(null);
					pp.setFirstElement(firstElement);
					pp.setNbElement(nbElem);
					pp.setGainCompensations(new double[nbElem]);
					cdc.getProbe().setExternalFileName(null);
					cdc.getProbe().setExternalFileUsed(false);
					cdc.getProbe().setInterElement(interElem);
					cdc.getProbe().setLargeurElement(widthElem);
					cdc.getProbe().setFirstElement(firstElement);
					((ProbeEx)cdc.getProbe()).setNbElementDirect(nbElem);
					cdc.getProbe().setGainCompensations(new double[nbElem]);
					double[] tension = new double[nbElem];
					boolean[] select = new boolean[nbElem];
					boolean[] pMorte = new boolean[nbElem];
					// Reset state: no voltage compensation, every element selected, none marked
					// dead.
					Arrays.fill(tension, 0);
					Arrays.fill(select, true);
					Arrays.fill(pMorte, false);
					cdc.getProbe().setPastilleMortes(pMorte);
					cdc.getProbe().setPastilleSelecteds(select);
					cdc.getProbe().setTensionCompensations(tension);
					((ProbeEx)cdc.getProbe()).setNbElementToPart(pp, nbElem, false);
					((ProbeEx)cdc.getProbe()).updateHardware(true,false);
				}
			}
		}
		if(!APPLY_ONLY_LAW) {
			// Shot build (skew and bigle)
			if(applyMatriciel) {
				updateReglageMatriciel(modUS,reg,currentRafale,nbTirsAvant);
			} else {
				rafNew.setShotBuildGroups(null);
				rafNew.setSkewAvailable(false);
				rafNew.setBigleAvailable(false);
				rafNew.setIsMatricielScan(false);
			}
			if(!createNew) {
				// The shot count change moves the following shot build groups. Example: 12 shots
				// before and 20 after give +8.
				int newNbTir = rafNew.getNbTirsTotal();
				int delta = newNbTir - oldNbTirRaf;
				((ControleZoneEx)conNew.getControleZones(0)).updateShotBuildGroup(currentRafale, delta);
			}
			// the source manager is only updated when no remote client controls the acquisition
			boolean remoteActif = false;
			PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
			GenericPlugin[] listPlugin = ps.getService(AcquisitionControlePlugin.class);
			// Any socket plugin with at least one controlling client counts as remote control.
			if (listPlugin != null) {
				for(GenericPlugin p:listPlugin) {
					if(p instanceof AcquisitionServerSocketPlugin) {
						if (((AcquisitionServerSocketPlugin)p).getRoot().getNbClientControl() > 0)
							remoteActif = true;
					}
				}
			}
			// voir si il faut activer ou non la synchronisation
			this.checkSynchroB((ControleEx)conNew);
			
			if(!remoteActif) {
				// init du manager
				if(cdc.getSourceManagerR() == null) {
					cdc.setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
					sm = (SourceManagerREx)cdc.getSourceManagerR();
				}
				try {
					// A negative current salvo means the manager was never initialised; otherwise
					// each source is rebuilt from the setting.
					if(cdc.getSourceManagerR().getCurrentSalvoId()<0) {
						((SourceManagerREx)cdc.getSourceManagerR()).initialize(ihm.getChassis());
					}
					else {
						for(int i=0;i<cdc.getSourceManagerR().getSourceRsLength();i++) {
							((SourceREx)cdc.getSourceManagerR().getSourceRs(i)).updateFromSetting();
						}
					}
				}
				catch(Exception ex) {
					throw new AppliException(ex);
				}
				IntegerRange dr = null;
				// salve
				dr = (IntegerRange)sm.getCurrentSalvoIdDataRange();
				// Each current id outside its range is set to the range minimum. The order salvo,
				// sequence, shot, channel, reconstruction sequence, signal follows the nesting of
				// the ranges.
				if(!dr.isInRange(new Integer(sm.getCurrentSalvoId()))) {
					int min = dr.getMin();
					sm.setCurrentSalvoId(min);
				}
				// sequence
				dr = (IntegerRange)sm.getCurrentSequenceIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentSequenceId()))) {
					int min = dr.getMin();
					sm.setCurrentSequenceId(min);
				}
				// shot
				dr = (IntegerRange)sm.getCurrentShotIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentShotId()))) {
					int min = dr.getMin();
					sm.setCurrentShotId(min);
				}
				sm.setCurrentBigleDisplay(sm.getCurrentBigleDisplay());
				sm.setCurrentSkewDisplay(sm.getCurrentSkewDisplay());
				
				// channel
				dr = (IntegerRange)sm.getCurrentChannelIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentChannelId()))) {
					int min = dr.getMin();
					sm.setCurrentChannelId(min);
				}
				// sequenceRecons
				dr = (IntegerRange)sm.getCurrentSequenceReconsIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentSequenceReconsId()))) {
					int min = dr.getMin();
					sm.setCurrentSequenceReconsId(min);
				}
				// signal
				dr = (IntegerRange)sm.getCurrentSignalIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentSignalId()))) {
					int min = dr.getMin();
					sm.setCurrentSignalId(min);
				}
				// synchronisation des sources
				SourceR[] sr = sm.getSourceRs();
				if(sr != null) {
					for(int i=0;i<sr.length;i++) {
						// salve
						dr = (IntegerRange)sm.getCurrentSalvoIdDataRange();
						// For every source the salvo is fixed first, because the ranges of
						// sequence, shot, channel and signal depend on the ids chosen before them.
						if(!dr.isInRange(new Integer(sr[i].getSalvoId()))) {
							int min = dr.getMin();
							sr[i].setSalvoId(min);
						}
						// sequence
						int numRaf = sr[i].getSalvoId();
						dr = (IntegerRange)sm.getCurrentSequenceIdDataRange(numRaf);
						if(!dr.isInRange(new Integer(sr[i].getSequenceId()))) {
							int min = dr.getMin();
							sr[i].setSequenceId(min);
						}
						// shot
						int seqCour = sr[i].getSequenceId();
						dr = (IntegerRange)sm.getCurrentShotIdDataRange(numRaf,seqCour);
						if(!dr.isInRange(new Integer(sr[i].getShotId()))) {
							int min = dr.getMin();
							sr[i].setShotId(min);
						}
						
						// channel
						int tirCour = sr[i].getShotId();
						dr = (IntegerRange)sm.getCurrentChannelIdDataRange(numRaf,seqCour,tirCour);
						// The channel is set to 0 before its range check, so it falls back to the
						// range minimum if 0 is out of range.
						sr[i].setChannelId(0);
						if(!dr.isInRange(new Integer(sr[i].getChannelId()))) {
							int min = dr.getMin();
							sr[i].setChannelId(min);
						}
						// bigle
						dr = (IntegerRange)sm.getCurrentBigleIdDataRange(numRaf);
						if(!dr.isInRange(new Integer(sr[i].getBigleId()))) {
							int min = dr.getMin();
							sr[i].setBigleId(min);
						}
						// skew
						dr = (IntegerRange)sm.getCurrentSkewIdDataRange(numRaf);
						if(!dr.isInRange(new Integer(sr[i].getSkewId()))) {
							int min = dr.getMin();
							sr[i].setSkewId(min);
						}
						// sequenceRecons
						dr = (IntegerRange)sm.getCurrentSequenceReconsIdDataRange(numRaf,seqCour,tirCour);
						if(!dr.isInRange(new Integer(sr[i].getSequenceReconsId()))) {
							int min = dr.getMin();
							sr[i].setSequenceReconsId(min);
						}
						// signal
						int seqRecCour = sr[i].getSequenceReconsId();
						dr = (IntegerRange)sm.getCurrentSignalIdDataRange(numRaf,seqCour,tirCour,seqRecCour);
						if(!dr.isInRange(new Integer(sr[i].getSignalId()))) {
							int min = dr.getMin();
							sr[i].setSignalId(min);
						}
					}
				}
			}
			((UsSpeedEx)rafNew.getParametresGeneraux().getUsSpeed()).updateMaterialsList();
			((UsSpeedEx)rafNew.getParametresGeneraux().getUsSpeed()).updateCouplantWedgeSpeed();
			// reupere l'epesseur du couplant
			double hauteurCouplant = 0.0;
			// Coupling height: wedge height for transducer types 0 and 2, water height of the
			// first positioning for type 1, 0 for other types.
			if (modUS.getChampsonsEx().getTraducteur().getTypeTrad() == 0) {
				SabotContact sc = modUS.getChampsonsEx().getTraducteur().getSabotContact();
				hauteurCouplant = sc.getHauteur();
			} else if (modUS.getChampsonsEx().getTraducteur().getTypeTrad() == 1) {
				PosImmersion pos = modUS.getChampsonsEx().getModeleControle().getPositionnements()[0].getPosImmersion();
				hauteurCouplant = pos.getHeau();
			} else if (modUS.getChampsonsEx().getTraducteur().getTypeTrad() == 2) {
				SabotContact sc = modUS.getChampsonsEx().getTraducteur().getSabotContact();
				hauteurCouplant = sc.getHauteur();
			}
			rafNew.getParametresGeneraux().setHauteurCouplant(hauteurCouplant);
		}
		// The in-progress flag is cleared and listeners are told the setting changed.
		M2k.reglageEncours = false;
		M2k.notifyReglageChanged();
		return 0;
	}

	    /**
	     * Permet d'avoir un nom de reglage d'us unique
	     */
	    public String getNextReglageUsName(){
	        boolean newNameOk = false;
	        String newName = null;
	        ReglagesUs[] tabReg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs();
	        // Starts from the order number and increases until no existing setting has the same
	        // name. Example: with numbers 3 and 4 already used and an order number of 3, the name
	        // with 5 is returned.
	        int num =  ReglagesUsEx.getOrderNumber();
	        // recherche pour eviter d'avoir deux fois le meme nom
	        while(!newNameOk){
	            newName = res.getString("reglage_us") + " n" + (char) 176 + num;
	            newNameOk = true;
	            if (tabReg != null) {
	                for (int i = 0; i < tabReg.length; i++){
	                    if (newName.equals(tabReg[i].getName())) {
	                        newNameOk = false;
						}
	                }
	            }
	            num++;
	        }
	        return newName;
	    }


		/**
		 * Pas d'editeur pour ce reglage
		 */
		@Override
		protected Component createComponentEditor() {
		    return null;
		}

		/**
		 * En fin de lecture (evenement d'id 1), met a jour le convertisseur d'unites
		 * des sequences selon le reglage actif
		 */
		@Override
		public void xmlEvent(XmlEvent xev) {
			{
				// Coefficient 1 unless salvo 0 of the active setting enables the true-sequence
				// scale, whose value is then used.
				if(xev.getId() == 1)
				{	ConfigurationDeControleEx configControleEx = (ConfigurationDeControleEx)M2kData.getM2kData(this).getConfigurationDeControle();
					ReglagesUs reg = configControleEx.getReglageActif();
					if (reg != null)
					{	double coeff = 1;
						if(reg.getControle().getControleZones(0).getRafalesLength() > 0)
						{
							if(reg.getControle().getControleZones(0).getRafales(0).getSequenceVraiEnable())
							{
								coeff = reg.getControle().getControleZones(0).getRafales(0).getSequenceVraiScale();
							}
						}
						if(M2k.getIhmStatic() != null)
				    	{	M2k.getIhmStatic().updateSequenceUnitConverter(coeff);
				    	}
					}
				}
			}
		}


		/**
		 * Interpolation lineaire
		 */
		public double interpol(float[] tabZ,float[] tabT, double z)
		{
			// Finds the interval with tabZ[i] <= z < tabZ[i + 1]; if none matches, the last
			// interval is used, so values outside the table are extrapolated. Needs at least two
			// ascending points. Example: Z 0, 10, 20 with T 0, 5, 8: z 15 gives 6.5 and z 25 gives
			// 9.5.
			int indice = -1;
			//On recupere l'indice des deux plus proches
			for(int i = 0; i < tabZ.length-1; i++)
			{
				if(tabZ[i] <= z && tabZ[i+1] > z)
				{
					indice = i;
					break;
				}
			}
			if(indice == -1)
				indice = tabZ.length-2;
			//Interpolation	
			double t = (z-tabZ[indice])/(tabZ[indice+1]-tabZ[indice])*(tabT[indice+1]-tabT[indice])+tabT[indice];
				return t;
		}

		/**
		 * Convertie les dB en bins
		 * @param val le nombre de db
		 */
		double getGainBinFromDb(double val){
			double gainBin = 0;
			try {
				// Converts through a copy of the bin unit that carries the IHM gain converters, so
				// the shared unit is not changed; on any error the error is reported and 0 is
				// returned.
				UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
				DUnit du_db = umanager.getUnitDB().getUnit("U_decibel");
				DUnit du_bin = umanager.getUnitDB().getUnit("U_mem");// on convertit en bin a partir du decibel
				// on va indiquer quels sont les unitsconverters pour faire le lien entre bin et rebus
				HashMap map = M2k.getIhmStatic().getGainUnitsConverters();
				UnitsConverter[] converters = new UnitsConverter[map.size()];
				map.values().toArray(converters);
				DUnit du_binGain= du_bin.clone(du_bin.getUnitName(), "gainBalayage");
				du_binGain.setUnitsConverters(converters);
				gainBin = du_db.convertTo(val, du_binGain);
			}
			catch(Exception e){
				new AppliException(e).process();
			}
			return gainBin;
		}

	    /** Retourne l'ouverture du reglage courant
		 */
	    public int getOuverture(){
	        // Emission aperture of the model: functions 0, 10, 13 and 2 take the channel count of
	        // the first arbitrary-scan sequence, 4, 6 and 7 give 1, function 3 takes the channel
	        // count of model sequence 0, and the rest read the linear scan gates.
	        int ouverture = 1;
	        int choix;
	        IModelUS modUS = VueDynamique.getModelUs();
	        if (modUS.isConfigurationBalayageSimple()) {
				ouverture = modUS.getOuvertureBalayageSimple();
			}
	        else{
	            choix = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getChoixFonction();
	            if ((choix==0)
					|| (choix ==10) || (choix ==13)|| (choix ==2))
	            	ouverture = modUS.getChampsonsEx().getModeleReglage().getEtat().getBalayageElectronique().getBalayageQuelconque().getSequences(0).getListVoiesEmissionsLength();
	            else if (choix==4)
					ouverture = 1;
	            else if (choix==6)
					ouverture = 1;
	            else if (choix==7)
					ouverture = 1;
	            else if (choix==3) {
					int nbVoieLoi = modUS.getListVoiesEmissions(0,0).length;
					ouverture = nbVoieLoi;
				}
	            else{// balayage lineaire
					int typeBal = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getTypeBalayageElectroniqueLineaire();
	                if ( typeBal == 1){
						ouverture = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec().getNbVoiesPorteEmi();
						float pas = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec().getPasBEPorteEmi();
						// A still emission gate means the reception gate defines the aperture.
						if (pas == 0)
							ouverture = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec().getNbVoiesPorteRec();
					}
	                if ( typeBal == 0){
						ouverture = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageSimple().getNbVoiesPorte();
					}
				}
	        }
	        // Needs a multi cutting; initParamsForSequence only calls this after checking it.
	        DecoupageMulti dm = modUS.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
			if(dm.getDecoupageMatriciel()!=null){
				DecoupageMatriciel axeX = dm.getDecoupageMatriciel();
				axeX.getLines();
			}
	        return ouverture;
	    }

	    /**
	     * Sets the single emission and reception channel of a mono-element salvo, asking the user
	     * unless ask is false. Any exception is reported and the loop starts again, so bad input
	     * shows the dialog again.
	     */
	    private void updatePastilleMono(Rafale raf, boolean tofd, boolean tandem, boolean biElem, boolean ask) {
	        while (true) {
	            try {

	                int pastEm = raf.getOffsetFirstPastilleEmissionDual();
	                int pastRe = raf.getOffsetFirstPastilleReceptionDual();
					if(ask)
					{
	                //Creation de la zone de saisie
	                JPanel dialog = new JPanel(new BorderLayout());
	                JPanel panInfo = new JPanel(new FlowLayout(FlowLayout.CENTER));
	                String labelDesc =res.getString("info_voies_mono");// etiquette de description
		                String labelVoie = res.getString("voie");// titre des lignes de pastilles
		                String title = res.getString("mono");//titre du dialogue
		                int nbRow = 1;// nombre de lignes des pastilles a 1 ou 2 selon mono ou dual
		                // TOFD sets the labels, dual then replaces them, tandem only when not
		                // dual; all three need a second reception field.
		                if (tofd || tandem || biElem) {
			                if(tofd){
				                labelDesc = res.getString("info_voies_tofd");// etiquette de description
				                title = res.getString("Tofd");//titre du dialogue
			                }
		                    if(biElem){
		                        labelDesc = res.getString("info_voies_dual");// etiquette de description
		                        title = res.getString("dual");//titre du dialogue
		                    }
			                else if(tandem){
				                labelDesc = res.getString("info_voies_tandem");// etiquette de description
				                title = res.getString("Tandem");//titre du dialogue
			                }
		                    labelVoie = res.getString("emission");// titre des lignes de pastilles
		                    nbRow = 2;
						}
	                panInfo.add(new JLabel(labelDesc));
	                dialog.add(panInfo,BorderLayout.NORTH);
	                JPanel panPastilles = new JPanel(new GridLayout(nbRow,2,10,10));
	                panPastilles.setBorder(BorderFactory.createEmptyBorder(5,20,5,40));
	                JLabel labelEm = new JLabel(labelVoie,SwingConstants.RIGHT);
	                panPastilles.add(labelEm);
	                JTextField textEm = new JTextField("1");
	                panPastilles.add(textEm);
	                JLabel labelRe;
		            JTextField textRe = null;
	                if (tofd || tandem || biElem) {
	                    labelRe = new JLabel(res.getString("reception"),SwingConstants.RIGHT);
	                    panPastilles.add(labelRe);
	                    textRe = new JTextField("1");
	                    panPastilles.add(textRe);
	                }
	                dialog.add(panPastilles,BorderLayout.CENTER);
	                // affichage de la selection de pastille
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),dialog,title,-1);
	                //si ok lecture des pastille selectionnee emission puis reception
	                pastEm =   Integer.parseInt(textEm.getText()) - 1;
	                M2kIhm m =    M2kIhm.getM2kIhm(this);
	                ChassisEx chassis = (ChassisEx)m.getChassis();

	                int indiceDefault =    chassis.getIndexDefaultApp(M2k.getSystemConfig());
	                int nbPastilles = (Integer)chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur");
	                int pastEmAsked = pastEm;
	                // Channels are clamped to [0, aperture - 1] and the user is told. Example:
	                // aperture 64 and input 70 give 63, and the message shows 70 and 64.
	                if (pastEm < 0 ) {
		                pastEm = 0;
	                }
	                if (pastEm >= nbPastilles) {
		                pastEm = nbPastilles-1;
	                }
	                if (pastEmAsked != pastEm) {
	                    String mess = res.getString("indice_past_adapt_1") + " : " + (pastEmAsked+1) + ", " + res.getString("indice_past_adapt_2") + " : " + (pastEm+1);
						MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),mess ,title, 2);
	                }
	                pastRe = pastEm;
	                if (tofd || tandem || biElem) {
		                pastRe =   Integer.parseInt(textRe.getText()) - 1;
		                int pastReAsked = pastRe;
		                if (pastRe < 0 ) {
			                pastRe = 0;
		                }
		                if (pastRe >= nbPastilles) {
			                pastRe = nbPastilles-1;
		                }
		                if (pastReAsked != pastRe) {
		                    String mess = res.getString("indice_past_adapt_1") + " : " + (pastReAsked+1) + ", " + res.getString("indice_past_adapt_2") + " : " + (pastRe+1);
							MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),mess ,title, 2);
		                }
	                }
	                //Mise-a-jour de l'offset
	                raf.setOffsetFirstPastilleEmissionDual(pastEm);
	                raf.setOffsetFirstPastilleReceptionDual(pastRe);
			}
	                //Mise-a-jour des voies emission et reception
	                raf.getSequences(0).getTirs(0).getEmission().setVoieEmissionsAt(pastEm,0);
	                raf.getSequences(0).getTirs(0).getReception().setVoieReceptionsAt(pastRe,0);
	                return;
	            }
	            catch (Exception exc) {
	                new AppliException(exc).process();
	            }
	        }
	    }


	    /**
	     * Shifts every emission channel, reception channel and reconstruction pastille of the
	     * salvo by the dual offsets, asked from the user or taken from the salvo. Example: an
	     * offset of 32 turns channel 0 into 32.
	     */
	    private void updatePastilleMulti(Rafale raf, boolean ask) {
	        while (true) {
	            try {
	                int pastEm = 0;
	                int pastRe = 0;
					if(ask)
					{
	                //Creation de la zone de saisie
	                JPanel dialog = new JPanel(new BorderLayout());
	                JPanel panInfo = new JPanel(new FlowLayout(FlowLayout.CENTER));
	                String labelDesc =res.getString("info_voies_tofd");// etiquette de description tofd pour tofd multi
	                String labelVoie = res.getString("emissionMulti");// titre des lignes de pastilles emission multi
		                String title = res.getString("TofdMulti");//titre du dialogue
	                panInfo.add(new JLabel(labelDesc));
	                dialog.add(panInfo,BorderLayout.NORTH);
	                JPanel panPastilles = new JPanel(new GridLayout(2,2,10,10));
	                panPastilles.setBorder(BorderFactory.createEmptyBorder(5,20,5,40));
	                JLabel labelEm = new JLabel(labelVoie,SwingConstants.RIGHT);
	                panPastilles.add(labelEm);
	                JTextField textEm = new JTextField("1");
	                panPastilles.add(textEm);
	                JLabel labelRe;
		            JTextField textRe = null;

	                labelRe = new JLabel(res.getString("receptionMulti"),SwingConstants.RIGHT);
	                panPastilles.add(labelRe);
	                textRe = new JTextField("1");
	                panPastilles.add(textRe);

	                dialog.add(panPastilles,BorderLayout.CENTER);
	                // affichage de la selection de pastille
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),dialog,title,-1);
	                //si ok lecture des pastille selectionnee emission puis reception
	                pastEm =   Integer.parseInt(textEm.getText()) - 1;
	                M2kIhm m =    M2kIhm.getM2kIhm(this);
	                ChassisEx chassis = (ChassisEx)m.getChassis();

	                int indiceDefault =    chassis.getIndexDefaultApp(M2k.getSystemConfig());
	                int nbPastilles = (Integer)chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur");

	                // Clamped silently to [0, aperture - 1], unlike the mono dialog.
	                if (pastEm < 0 ) {
		                pastEm = 0;
	                }
	                if (pastEm >= nbPastilles) {
		                pastEm = nbPastilles-1;
	                }

	                pastRe = pastEm;
	                pastRe =   Integer.parseInt(textRe.getText()) - 1;
	                if (pastRe < 0 ) {
		                pastRe = 0;
	                }
	                if (pastRe >= nbPastilles) {
		                pastRe = nbPastilles-1;
	                }
	                //Mise-a-jour de l'offset
	                raf.setOffsetFirstPastilleEmissionDual(pastEm);
	                raf.setOffsetFirstPastilleReceptionDual(pastRe);
			}
			else
			{
				pastEm = raf.getOffsetFirstPastilleEmissionDual();
				pastRe = raf.getOffsetFirstPastilleReceptionDual();

			}
			    for(int numSeq = 0; numSeq < raf.getSequencesLength(); numSeq++)
	            {
		            Sequence seq = raf.getSequences(numSeq);
		            for(int t = 0; t < seq.getTirsLength(); t++)
					{
						int [] emis =  seq.getTirs(t).getEmission().getVoieEmissions();
						int [] recp = seq.getTirs(t).getReception().getVoieReceptions();
						for(int i = 0; i < emis.length; i++)
							emis[i] = emis[i] + pastEm;
						for(int i = 0; i < recp.length; i++)
							recp[i] = recp[i] + pastRe;

						seq.getTirs(t).getEmission().setVoieEmissions(emis);
						seq.getTirs(t).getReception().setVoieReceptions(recp);
						if(seq.getTirs(t).getReception().getReconstruction() != null )
						{
							SequenceReconstruction[] tabSeqRec = seq.getTirs(t).getReception().getReconstruction().getSequenceReconstructions();
							for(int seqRec = 0; seqRec < tabSeqRec.length; seqRec++)
							{
								Signal[] tabSignal = tabSeqRec[seqRec].getSignals();
								for (int numSignal = 0; numSignal < tabSignal.length; numSignal++)
								{
									int[] pastilles = tabSignal[numSignal].getPastillesReconstructions();
									for(int i = 0; i < pastilles.length; i++)
										pastilles[i] = pastilles[i] + pastRe;

								}
							}

						}

					}
				}
	                return;
	            }
	            catch (Exception exc) {
	                new AppliException(exc).process();
	            }
	        }
	    }


	    protected void updateReglageMatriciel(
					IModelUS model,
					ReglagesUs reg,
					int numRafale,
					int nbTirsAvant) throws PropertyVetoException {

			OrientationSerie serie = getOrientationSerie(model);

			Rafale raf = reg.getControle().getControleZones(0).getRafales(numRafale);
			raf.setIsMatricielScan(true);


	// Several sequences of one shot each lose every stored path, Cartesian and with and without
	// rebound.
	if (raf.getSequencesLength() > 1 && raf.getSequences(0).getTirsLength() == 1)
	{
		for(int i = 0;i <raf.getSequencesLength();i++)
		{
			for(int j = 0; j < raf.getSequences(i).getTirsLength();j++)
			{
				Tir tir = raf.getSequences(i).getTirs(j);
				Reception r = tir.getReception();
				r.setPathXs(null);
				r.setPathYs(null);
				r.setPathZs(null);
				r.setPathTs(null);
				r.setPathXSansRebond_Ts(null);
				r.setPathYSansRebond_Ts(null);
				r.setPathZSansRebond_Ts(null);
				r.setPathTSansRebond_Ts(null);
				r.setPathXAvecRebond_Ls(null);
				r.setPathYAvecRebond_Ls(null);
				r.setPathZAvecRebond_Ls(null);
				r.setPathTAvecRebond_Ls(null);
				r.setPathXAvecRebond_Ts(null);
				r.setPathYAvecRebond_Ts(null);
				r.setPathZAvecRebond_Ts(null);
				r.setPathTAvecRebond_Ts(null);
			}
		}
	}

		// No orientation series means no shot groups and neither skew nor squint.
		if (serie == null)
			{
				raf.setShotBuildGroups(null);
				raf.setSkewAvailable(false);
				raf.setBigleAvailable(false);
			}
			else
				{
					// Series type 0 is a skew; any other type is a squint. The step is the angle
					// range over the step count. Example: -30 to 30 in 6 steps gives 10.
					if (serie.getTypeSerie() == 0)
						{
							raf.setBigleAvailable(false);
							raf.setSkewAvailable(true);

							raf.setSkewStart(serie.getAngleMin());
							raf.setSkewStop(serie.getAngleMax());
							raf.setSkewStep((serie.getAngleMax()-serie.getAngleMin())/serie.getNbPas());
							createShotGroup((RafaleEx)raf,nbTirsAvant);
							raf.getParametresGeneraux().setModelCAO2D(null);
					}
					else
						{
							raf.setSkewAvailable(false);
							raf.setBigleAvailable(true);
							raf.setBigleStart(serie.getAngleMin());
							raf.setBigleStop(serie.getAngleMax());
							raf.setBigleStep((serie.getAngleMax()-serie.getAngleMin())/serie.getNbPas());
							createShotGroup((RafaleEx)raf,nbTirsAvant);
							raf.getParametresGeneraux().setModelCAO2D(null);
						}
					raf.setIsMatricielScan(true);
				}
				// The mechanical and electronic scan index is copied from the dynamic view in
				// every case.
				raf.setIndiceMechanicalElectronicScanning(VueDynamique.getIndexMechanicalElectronicScanning());
		}

  /* ***************************************************************************
   * M E T H O D E / Determine la série d'orientation associée au type de
   * focalisation du modèle US
   * @param model
   * @return (OrientationSerie) null si on n'a pas trouvé de série
   * d'orientation
   *****************************************************************************/
  private OrientationSerie getOrientationSerie(IModelUS model) {
    OrientationSerie serie = null ;
    Comportement comp =
      model.getChampsonsEx().getModeleReglage().
       getComportement() ;
    int typeFoc = comp.getTypeFocalisation() ;
    int typeOr = 0 ;
    // Only focusing types 6, 7 and 10 with orientation type 1 return a series.
    switch(typeFoc) { // typeFocalisation
      case 6 : // balayage angulaire
        typeOr = comp.getFocalisationBalayageAng().
                 getOrientationPlan().getTypeOrientation() ;
        if(typeOr == 1) // orientation par série
          serie =
            comp.getFocalisationBalayageAng().
            getOrientationPlan().getOrientationSerie() ;
        break ;
      case 7 : // balayage angulaire en profondeur
        typeOr = comp.getFocBalAngProf().
                 getOrientationPlan().getTypeOrientation() ;
        if(typeOr == 1) // orientation par série
          serie =
            comp.getFocBalAngProf().
            getOrientationPlan().getOrientationSerie() ;
        break ;
      case 10 : // balayage angulaire en distance
        typeOr = comp.getFocalisationBalayageAngleDistance().
                 getOrientationPlan().getTypeOrientation() ;
        if(typeOr == 1) // orientation par série
          serie =
            comp.getFocalisationBalayageAngleDistance().
            getOrientationPlan().getOrientationSerie() ;
        break ;
      default :
        break ;
    } // typeFoc
    return(serie) ;
  } // !getOrientationSerie

  /* ***************************************************************************
   * M E T H O D E / Cree les groupes de tirs a reconstruire
   * cad : le nombre de tirs pour un groupe est egal
   *  a nombre tirs pour un biglement ou un skewing (selon focalisation)
   * @param raf (RafaleEx) la rafale
   * @param nbTirsAvant (int) nombre total de tirs avant la rafale en cours
   * @exception PropertyVetoException si la rafale n'est pas modifiable
   *****************************************************************************/
  private void createShotGroup(RafaleEx raf, int nbTirsAvant)
                throws PropertyVetoException {
    // Step count is the skew count, or the squint count when there is no skew.
    int nbStep = raf.getSkewNb() ;
    if(nbStep == 0)
      nbStep = raf.getBigleNb() ;
    int numShotBuildAbs = nbTirsAvant ;
    int[] tabShotAbs ;
    ShotBuildGroup tabShotGroup[] = null ;
    int nbTirInStep, nbTirSeq ;
    int numShotGroup = 0 ;
    tabShotGroup = new ShotBuildGroup[raf.getSequencesLength() * nbStep] ;
    for(Sequence seq : raf.getSequences()) { // pour toutes les séquences de la rafale
      // Each sequence is split into groups of shots / steps consecutive absolute shot numbers,
      // starting at nbTirsAvant. Example: 2 sequences of 6 shots and 3 steps give 6 groups of 2,
      // starting at [n, n+1].
      nbTirInStep = seq.getTirsLength() / nbStep ;
      nbTirSeq = seq.getTirsLength() ;
      tabShotAbs = new int[nbTirInStep] ;
      for(int numTirInGroup = 0, numTir = 0; numTir < nbTirSeq; numTir++) {
        tabShotAbs[numTirInGroup++] = numShotBuildAbs++ ;
        if(numTirInGroup == nbTirInStep) {
          tabShotGroup[numShotGroup] = new ShotBuildGroup() ;
          tabShotGroup[numShotGroup].setListShotBuildAbs(tabShotAbs) ;
          tabShotGroup[numShotGroup].setIndex(numShotGroup) ;
          numShotGroup++ ;
          numTirInGroup = 0 ;
          tabShotAbs = new int[nbTirInStep] ;
        }
      }
    }
    raf.setShotBuildGroups(tabShotGroup) ;
  } // !createShotGroup

  /* ***************************************************************************
   * M E T H O D E / supprime les portes définies sur le veto si celui ci a
   * disparu pour les architectures non liées
   * @param controle le controle
   * @exception PropertyVetoException si rafale non modifiable
   *****************************************************************************/
  private void checkSynchroB(ControleEx controle) throws PropertyVetoException {
    // balayage des portes
    Porte[] tabPorte ;
    Porte porte ;
    Tir tir ;
    Reception recep ;
    Reconstruction recons ;
    Rafale[] tabRaf = controle.getControleZones(0).getRafales() ;
    Rafale raf ; // pour rafale source
    boolean porteOk ; // la porte est valide
    // For every gate whose start or end is synchronised on another shot (value -3), checks that
    // the referenced salvo, sequence, shot, and for a reconstruction also the reconstruction
    // sequence and signal, still exist.
    for(int numRaf = 0; numRaf < tabRaf.length; numRaf++) {
      raf = tabRaf[numRaf] ;
      tabPorte = raf.getParametresGeneraux().getDefPortes().getPortes() ;
      if(tabPorte != null) {
        for(int num = 0; num < tabPorte.length; num++) { // pour toutes les portes
          porte = tabPorte[num] ;
          // recherche rafale source pour porte sur synchro
          if(porte.getSynchroStart() == -3) {
            raf = tabRaf[porte.getSynchroBRafale()] ;
            porteOk = false ;
            // check tir
            if(porte.getSynchroBSequence() < raf.getSequencesLength() &&
               porte.getSynchroBTir() <
               raf.getSequences(porte.getSynchroBSequence()).getTirsLength()) { //  si OK => on check la reconstruction
              recep = raf.getSequences(porte.getSynchroBSequence()).
                          getTirs(porte.getSynchroBTir()).getReception() ;
              if(recep.getReconstruction() != null) { // si reconstruction on check la sequence et le tir
                recons = recep.getReconstruction() ;
                if(porte.getSynchroBSequenceRec() <
                   recons.getSequenceReconstructionsLength() &&
                   porte.getSynchroBTirRec() <
                   recons.getSequenceReconstructions(porte.getSynchroBSequenceRec()).
                       getSignalsLength())
                  porteOk = true ;
              }
              else // si pas de reconstruction => la porte est OK
                porteOk = true ;
            }
            if(!porteOk) { // on supprime la porte de la définition
              JOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                            res.getString("SynchroB_suppress"),
                                            res.getString("warning"),
                                            JOptionPane.WARNING_MESSAGE) ;
              // An invalid reference is reset to synchro 0 after a warning.
              porte.setSynchroStart(0) ;
            } // !if
            else { // la porte est OK => on recupere le numero de tir unique
              // A valid reference gets the physical shot number and the signal index in the shot,
              // as needed by the hardware.
              int numTirPhy =
                ((RafaleEx)tabRaf[porte.getSynchroBRafale()]).
                    getNumTirPhysique(porte.getSynchroBSequence(),
                                      porte.getSynchroBTir()) ;
              tir = (tabRaf[porte.getSynchroBRafale()]).
                    getSequences(porte.getSynchroBSequence()).
                    getTirs(porte.getSynchroBTir()) ;
              int numSignalDansTir =
                tir.getNumSignalDansTir(porte.getSynchroBSequenceRec(),
                                        porte.getSynchroBTirRec()) ;
              porte.setSynchroBTirPhy(numTirPhy) ;
              porte.setSynchroBSignalDansTir(numSignalDansTir) ;
            } // else !if
          } // !if
        } // !for tabPorte
        // balayage de toutes les fin de porte type B
        for(int num = 0; num < tabPorte.length; num++) { // pour toutes les portes
          porte = tabPorte[num] ;
          // recherche rafale source pour porte sur synchro
          if(porte.getSynchroEnd() == -3) {
            // Same check for the end of the gate.
            raf = tabRaf[porte.getSynchroBEndRafale()] ;
            porteOk = false ;
            // check tir
            if(porte.getSynchroBEndSequence() < raf.getSequencesLength() &&
               porte.getSynchroBEndTir() <
               raf.getSequences(porte.getSynchroBEndSequence()).getTirsLength()) { //  si OK => on check la reconstruction
              recep = raf.getSequences(porte.getSynchroBEndSequence()).
                          getTirs(porte.getSynchroBEndTir()).getReception() ;
              if(recep.getReconstruction() != null) { // si reconstruction on check la sequence et le tir
                recons = recep.getReconstruction() ;
                if(porte.getSynchroBEndSequenceRec() <
                   recons.getSequenceReconstructionsLength() &&
                   porte.getSynchroBEndTirRec() <
                   recons.getSequenceReconstructions(porte.getSynchroBEndSequenceRec()).
                       getSignalsLength())
                  porteOk = true ;
              }
              else // si pas de reconstruction => la porte est OK
                porteOk = true ;
            }
            if(!porteOk) { // on supprime la porte de la définition
              JOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                            res.getString("SynchroB_suppress"),
                                            res.getString("warning"),
                                            JOptionPane.WARNING_MESSAGE) ;
              porte.setSynchroEnd(0) ;
            } // !if
            else { // la porte est OK => on recupere le numero de tir unique
              int numTirPhy =
                ((RafaleEx)tabRaf[porte.getSynchroBEndRafale()]).
                    getNumTirPhysique(porte.getSynchroBEndSequence(),
                                      porte.getSynchroBEndTir()) ;
              tir = (tabRaf[porte.getSynchroBEndRafale()]).
                    getSequences(porte.getSynchroBEndSequence()).
                    getTirs(porte.getSynchroBEndTir()) ;
              int numSignalDansTir =
                tir.getNumSignalDansTir(porte.getSynchroBEndSequenceRec(),
                                        porte.getSynchroBEndTirRec()) ;
              porte.setSynchroBEndTirPhy(numTirPhy) ;
              porte.setSynchroBEndSignalDansTir(numSignalDansTir) ;
            } // else !if
          } // !if
        } // !for tabPorte
      } // !if check portes
    } // !for tabRaf
  } // !checkSynchroB
}
