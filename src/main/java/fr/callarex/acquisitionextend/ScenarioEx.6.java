package fr.callarex.acquisitionextend;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.information.coder.InformationCoder;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.meca.transformer.TransformerND;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.m2m.pluginsinterfaces.CalibrationPlugin;
import fr.m2m.pluginsinterfaces.PostAcqAnalyserPlugin;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ApplicationActionMulti2000;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.Action;
import javax.swing.JOptionPane;

public class ScenarioEx extends Scenario implements PropertyChangeListener,
        StopEndAuto, IUpdateAcquiViaTrigger {
    public static final DresourceBundle res = DresourceBundle.getBundle(ScenarioEx.class);

    private long handleTrigPrim = -1;
    private long handleTrigSec = -1;

    private TmCartoPositionsStocked tmCartoPositionsStocked;
    private boolean endAcquiAutoEnabled = true;

    private static boolean postAcqCalibDone = false;

    private boolean postAcqAnalyzeDone = true;

    ApplicationAction.ApplyAction actionGlobalAcqui = ApplicationAction
            .getAction(ApplicationActionMulti2000.ActionAcquisition.GlobalAcquisition.name());
    ApplicationAction.ApplyAction actionInitAcqui = ApplicationAction
            .getAction(ApplicationActionMulti2000.ActionAcquisition.AcquisitionInitialisation.name());
    ApplicationAction.ApplyAction actionHardAcqui = ApplicationAction
            .getAction(ApplicationActionMulti2000.ActionAcquisition.HardAcquisition.name());

    /**
     * Permet de lancer l'analyse des donnees sauvegardees
     */
    private class PostAcqAnalyserCtrlPluginAction extends DAbstractAction {

        PostAcqAnalyserCtrlPluginAction() {
            super("Ctrl");
            loadIcons();
            putValue(Action.SHORT_DESCRIPTION, res.getString("Analyse"));
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                if (postAcqAnalyzeDone) {
                    Object[] options = { res.getString("Oui"), res.getString("Non") };
                    int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                            res.getString("Etes_vous_s_r_de_analyse"), res.getString("Analyse"),
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                    // Any answer other than the first option, including closing the dialog,
                    // cancels the analysis.
                    if (result != 0) { // Analyse non demandee
                        return;
                    }
                }
                // Set before the plugin lookup, so from here on the next request always asks for
                // confirmation.
                postAcqAnalyzeDone = true;
                // Recup du plugin
                PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
                PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
                if (ps != null) {
                    GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
                    if (listPlugin != null) {
                        // Only the first registered plugin is used; an empty array would throw and
                        // be reported by the catch below.
                        postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
                        M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this);
                        // The analysis gets the folder holding the current data file, not the file
                        // itself.
                        String sNameConfig = new DFile(ihm.getM2kData().getM2kDataFullFilePath()).getParent();
                        startAnalyseCtrl(sNameConfig, postAcqAnalyserPlugin);
                    }
                }
            } catch (Exception exc) {
                new AppliException(exc).process();
            }
        }

        /**
         * The action is enabled only once the static calibration flag is true; the flag is shared
         * by every scenario instance.
         */
        public boolean getEnabled() {
            return postAcqCalibDone;
        }
    }

    /**
     * Permet de lancer la calibration de l'appareil.
     */
    private class CalibrationPluginAction extends DAbstractAction {

        protected CalibrationPluginAction() {
            super("Calibration");
            loadIcons();
            putValue(Action.SHORT_DESCRIPTION, res.getString("Calibration"));
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                // Recup du plugin

                PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
                if (ps != null) {
                    GenericPlugin[] listPlugin = ps.getService(CalibrationPlugin.class);
                    if (listPlugin != null) {
                        // Only the first registered calibration plugin is started; an empty array
                        // fails into the catch.
                        CalibrationPlugin calibrationPlugin = (CalibrationPlugin) listPlugin[0];
                        calibrationPlugin.startCalibration();
                    }
                }
            } catch (Exception exc) {
                new AppliException(exc).process();
            }
        }
    }

    Exception exceptionDuringThread = null;

    // la fonction doInit va etre appelee dans un contexte non threadsafe d'ou l'importance
    // d'executer la plupart des instructions dans ce contexte pour eviter des problemes de
    // redecoupage de thread et des plantes !
    public void doInit(final boolean full, final boolean restart, final boolean startAcqui, final boolean deleteAcqui)
            throws Exception {
        // The monitor runs from 1 to 3 but is indeterminate and fixed at 2, so it only shows that
        // work is going on.
        final int min = 1;
        final int max = 3;

        if (startAcqui) {
            actionGlobalAcqui.start();
            actionInitAcqui.start();
        }

        String msgKey = deleteAcqui ? "Initialisation_de_l" : "updatingViews";

        final ModalProgressMonitor p = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(),
                res.getString("Acquisition"), "", res.getString(msgKey), min, max);
        p.setMillisToDecideToPopup(0);
        p.setMillisToPopup(0);
        p.setIndeterminate(true);
        p.setButtonCancel(false);
        p.setProgress(2);

        // 3eme thread qui va executer toute l'initialisation
        exceptionDuringThread = null;
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        // The whole initialisation runs on another thread while this call blocks; redraw was
        // stopped just before so the views are not repainted half-built, and is restarted after
        // the wait even when that thread failed.
        ToolThread.runAndWait(new Runnable() {
            public void run() {
                M2kIhmEx ihm = ((M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this));
                AbstractUsMDevice[] tabDevice = ihm.getChassis().getAbstractUsMDevices();
                SourceManagerEx manager;
                try {
                    manager = ((SourceManagerEx) ihm.getSourceManager());
                    manager.reset(full);
                    // Integer.MIN_VALUE is written before any data is read; reading is then
                    // cancelled below.
                    manager.setCurrentDynamiqueRead(Integer.MIN_VALUE);

                    if (restart) {
                        ((TableModelCoderTempsReel) getTableModelCoderTempsReel()).stopTempsReel();
                    }

                    // arret de la lecture des differents devices
                    // TODO arret des capteurs US a ameliorer
                    manager.cancelDataReading();
                    if (deleteAcqui) {
                        ihm.supprimerFichierAcquiTmp();
                    }

                    // Thread de Garbage Collector
                    Thread t = new Thread(new Runnable() {
                        public void run() { // recup de la memoire
                            System.gc();
                            System.runFinalization();
                            System.gc();
                        }
                    });
                    t.start();

                    // Recup les transformers de toutes les trajectoires
                    // correspondant e une configKey primaire.
                    ScenarioEx.this.findTransformersUsedCartoAxis();

                    // pour redimensionner le diagramme
                    // si x(t) utise
                    firePropertyChange("primaryAxisType", null, new Integer(getPrimaryAxisType()));
                    firePropertyChange("secondaryAxisType", null, new Integer(getSecondaryAxisType()));

                    for (int i = 0; i < tabDevice.length; ++i) {
                        tabDevice[i].startSendParam();
                    }
                    // s'occuper des codeurs primaires et secondaires et des
                    // devices (us)
                    modeEsclaveInitThreadSafe(full);
                    AcquisitionEx acquisition = (AcquisitionEx) Acquisition.getAcquisition(ScenarioEx.this);
                    ResultatAcquisitionEx r = (ResultatAcquisitionEx) acquisition.getResultatAcquisition();
                    if (r == null) {
                        r = (ResultatAcquisitionEx) AcquisitionFactory.createResultatAcquisition();
                        acquisition.setResultatAcquisition(r);
                    }
                    acquisition.initFromScenario(r);
                    // update() rebuilds the mechanics and sources from the current scenario, so it
                    // must come after initFromScenario.
                    ScenarioEx.this.update(); // appelle doUpdateSrcManager() :
                    // reconstruit les SourceIf
                    // etc
                    r.updateGraph("fr.m2m.panels.DndDivisiblePanel.reset");

                    // The tabDevice == null check is reached only after the array has already been
                    // dereferenced above, so it never changes the outcome here.
                    if (tabDevice != null) {
                        for (int i = 0; i < tabDevice.length; ++i) {
                            if (tabDevice[i] instanceof MultixPP) {
                                ((MultixPP) tabDevice[i]).setAcquiMaxSpeed(isTriggerFastUsed());
                            }
                        }
                    }
                    // initialise la configuration du Trigger sur la CMR
                    CMR cmr = ((ChassisEx) ihm.getChassis()).getCmr();
                    if (cmr != null) {
                        // The trigger is linked before it is initialised, always with the
                        // secondary handle first; both handles stay -1 unless set elsewhere.
                        cmr.linkTrigger(handleTrigSec, handleTrigPrim);
                        cmr.initTrigger(handleTrigSec, handleTrigPrim);
                    }
                    supprimeRepertoireAcquiSaveTmp();

                    // Reinit des modifications faites pendant le reglage (e faire
                    // avant startAcqui)
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    // This must happen before modeEsclaveInit, or changes made during the setting
                    // phase would still count as pending.
                    m.resetDataChangedDuringReglage(true);
                    if (restart) {
                        (((TableModelCoderTempsReel) getTableModelCoderTempsReel())).startTempsReel();
                    }
                    if (startAcqui) {
                        modeEsclaveInit();
                        CacheStorageMaster.applyStartAcquisition(ApplicationServeur.getApplication().getTmpDir());
                    } else { // Dans tous les cas ici mise a jour de la
                        // toolbar !!!
                        majActions();
                    }
                } catch (Exception e) {
                    // l'exception est relancee apres le runAndWait
                    exceptionDuringThread = e;
                } finally {
                    // This finally always closes the progress monitor, even on failure; if it
                    // stayed open the modal dialog would block the interface.
                    try {
                        // When an acquisition is started the devices keep sending parameters, so
                        // they are stopped only for a plain init or refresh.
                        if (!startAcqui) {
                            // arret des capteurs US
                            for (int i = 0; i < tabDevice.length; ++i) {
                                tabDevice[i].stopSendParam();
                            }
                        }
                    } catch (AppliException ae) {
                        ae.printStackTrace();
                    }
                    p.close();
                }
            }
        });
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        // traitement de l'exception propre pour signaler l'exception precedente
        if (exceptionDuringThread != null) {
            throw new AppliException(exceptionDuringThread);
        }
        // fin traitement

        if (startAcqui) {
            //TODO trouver mieux comme systeme d'enchainement...
            Thread t = new Thread() {
                public void run() {
                    try {
                        actionInitAcqui.finished();
                        actionHardAcqui.start();
                        modeEsclaveStart();
                    } catch (Exception e) {
                        new AppliException(e).process();
                    }
                }
            };
            t.start();
        }
    }

    /**
     * Old value is read before super changes it, so later steps can tell a real change from a
     * reselect of the same trajectory.
     */
    public void setTrajPrimaire(int i) throws PropertyVetoException {
        int oldTrajPrimaire = getTrajPrimaire();
        super.setTrajPrimaire(i);

        AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        if (devicesUS == null) {
            return;
        }

        try {
            // Events and the trigger change are skipped while a file is being read or the scenario
            // is not yet in the tree, so loading does not overwrite saved trigger settings.
            if (getTreeNode().getParent() != null && M2k.lectureFichierEncours == false) {
                boolean state = getHasTrajSecondaireEnabled();
                // Old value is passed as !state so the event always fires; equal old and new
                // values would be dropped.
                firePropertyChange("hasTrajSecondaireEnabled", !state, state);
                state = getTrajSecondaireEnabled();
                firePropertyChange("trajSecondaireEnabled", !state, state);
                firePropertyChange("scanningDescription", null, getScanningDescription());
                firePropertyChange("triggerDescription", null, getTriggerDescription());

                if (i != oldTrajPrimaire) {
                    boolean addMeca = true;
                    // devicesUS[0] is assumed to be an MS8UsMDevice; an empty array throws here.
                    if (devicesUS != null && devicesUS[0] != null) {
                        //on recupere la premiere carte US
                        if (!((MS8UsMDevice) devicesUS[0]).hasTriggerCoder()) {
                            //sans codeur de trigger, on n'ajoute pas la mecanique
                            addMeca = false;
                        }
                    }
                    if (addMeca) {
                        setTriggerSource(i);
                    } else {
                        // Without a trigger coder the source falls back to 0 instead of the new
                        // trajectory.
                        setTriggerSource(0);
                    }
                }
            }

            updateEndAcquiAuto(oldTrajPrimaire);

            if (isPrimaryAxisTime()) {
                setHasTrajSecondaire(false);
            }

            // Verifie que traj sec ne soit pas identique primaire
            if (getHasTrajSecondaire() == true) {
                // Setting the secondary to its own value makes setTrajSecondaire move it away from
                // 0 or from the new primary.
                setTrajSecondaire(getTrajSecondaire());
            }
            // traitement du combobox des triggers
            getTriggerSourceComboBoxModel();
            // Both branches select trajectory i; only a dedicated encoder (not -1) also gets its
            // input id and resolution.
            if (getEncodeurPrimTraj() == -1) {
                InformationCoder.getInstance().setHandle(i); // par contre le gain des codeurs n'est pas initialise ?
            } else {//utilisation du codeur dema.
                InformationCoder.getInstance().setHandle(i);
                InformationCoder.getInstance().setInputId(getEncodeurPrimTraj());
                InformationCoder.getInstance().setResolution(getEncodeurPrimTrajResolution());
            }
        } catch (AppliError ae) {
            ae.processException();
        } finally {

            // Runs in finally so the trigger step follows the new primary even after an
            // AppliError.
            updateTriggerStep();
        }
    }

    /**
     * With a time primary axis end-auto is forced on and locked; otherwise it is unlocked, and is
     * switched off only when leaving trajectory 0 outside file reading. Passing -1 never matches
     * 0, so it only refreshes the state.
     */
    private void updateEndAcquiAuto(int oldtrajPrimaire) throws PropertyVetoException {

        if (isPrimaryAxisTime()) {
            endAcquiAutoEnabled = false;
            setEndAcquiAuto(true);
        } else {
            // Pour reglage
            if ((oldtrajPrimaire == 0) && !M2k.lectureFichierEncours) {
                setEndAcquiAuto(false);
            }
            endAcquiAutoEnabled = true;
        }

        firePropertyChange("endAcquiAutoEnabled", !endAcquiAutoEnabled, endAcquiAutoEnabled);
    }

    public void setTrajSecondaire(int i) throws PropertyVetoException {
        // Secondary must be at least 1 and differ from the primary. Example: items {t, X, Y} and
        // primary 1 give 2; primary 2 gives 1.
        if (getHasTrajSecondaireEnabled() && ((i < 1) || (i == getTrajPrimaire()))) {
            // pas le bon item choisi car identique au prim
            // pas le bon item choisi car tps ou position neutre
            // trouver le premier elem superieur a 1 et différent de prim
            int old = getTrajSecondaire();
            i = 1;
            String[] tabT = getTrajItems();
            if (tabT != null) {
                if ((tabT.length <= 2) || (getTrajPrimaire() != 1)) {
                    // soit un seul item selectionnable pour traj sec
                    // soit le trajprim != de l'item suivant
                } else {
                    i = 2;
                }
            }
            // When the corrected value equals the current one super will fire nothing, so the
            // combo is told explicitly to revert the rejected pick.
            if (old == i) { // la traj n'est pas deselctionne
                firePropertyChange("trajSecondaire", null, new Integer(i));
            }
        }
        super.setTrajSecondaire(i);
        updateScanningTypeEnabled();
        if (getTreeNode().getParent() != null) {
            firePropertyChange("scanningDescription", null, getScanningDescription());
            firePropertyChange("triggerDescription", null, getTriggerDescription());
        }
    }

    public void setHasTrajSecondaire(boolean b) throws PropertyVetoException {
        super.setHasTrajSecondaire(b);

        // Re-applying the current secondary makes it follow the rules in setTrajSecondaire.
        if (b == true)// Index Y
        {
            setTrajSecondaire(getTrajSecondaire());
        }

        updateScanningTypeEnabled();
        if (tmCartoPositionsStocked != null) {
            tmCartoPositionsStocked.fireTableStructureChanged();
        }
        if (getTreeNode().getParent() != null) {
            firePropertyChange("scanningDescription", null, getScanningDescription());
            firePropertyChange("triggerDescription", null, getTriggerDescription());
        }
    }

    /**
     * Regenere les sources si geometry est != que geometrie Maj avec la geometry de l'acquisition
     * 
     * @throws AppliException
     */
    public void update() throws AppliException {
        try {
            SourceManagerEx smEx = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();

            // Mise e jour de la mecanique (uniquement dans le cas ou on appelle un update)
            updateMecanique();
            // The source manager is rebuilt only when a main window is visible; positions are
            // reset in all cases.
            if (M2k.getVisibleMainComponent()) {//s'il n'y a pas de fenetre graphique
                //n'update pas le SrcManager
                doUpdateSrcManager(false);
            }

            //  repositionnement des issues
            //TODO MAJ rapide avec les offsets et pas les positions en ligne et en
            // colonne
            smEx.initPositions();
        } catch (AppliException exc) {
            throw exc;
        } catch (PropertyVetoException e) {
            throw new AppliException(e);
        }
    }

    /**
     * Regenere les sources si geometry est != que geometrie Maj avec la geometry de l'acquisition
     * 
     * @throws AppliException
     */
    public void updateSrcManager() throws AppliException {
        try {
            // Mise e jour de la mecanique
            updateMecanique();

            doUpdateSrcManager(true);

        } catch (AppliException exc) {
            throw exc;
        } catch (PropertyVetoException e) {
            throw new AppliException(e);
        }
    }

    /**
     * Regenere les sources SANS mettre e jour la mecanique Regenere les sources si geometry est !=
     * que geometrie Maj avec la geometry de l'acquisition
     * 
     * @throws AppliException
     */
    public void doUpdateSrcManager(boolean doredraw) throws AppliException {
        // Redraw is stopped around the rebuild and restarted in finally, so a failure cannot leave
        // drawing stopped.
        if (doredraw) {
            if (M2k.getVisibleMainComponent()) {//s'il n'y a pas de fenetre graphique
                //n'update pas le displayablePanel
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            }
        }
        try {
            SourceManagerEx smEx = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
            //update graphique des images
            smEx.update(getNbLigne(), getNbColonne(), getOffsetLigne(), getOffsetColonne(), getPasLigne(), getPasColonne());

        } finally {
            if (doredraw) {
                if (M2k.getVisibleMainComponent()) {
                    //s'il n'y a pas de fenetre graphique
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                }
            }
        }
    }

    /**
     * Indexes past the end of the item lists, after trajectories were removed, are reset to 0 and
     * the secondary is turned off before the combo models are built.
     */
    private void updateMecanique() throws AppliException, PropertyVetoException {
        String[] items = getTrajPrimaireItems();
        if (items != null) {
            if (getTrajPrimaire() > getTrajPrimaireItems().length - 1) {
                setTrajPrimaire(0);
            }
        }
        items = getTrajSecondaireItems();
        if (items != null) {
            if (getTrajSecondaire() > items.length - 1) {
                setHasTrajSecondaire(false);
                setTrajSecondaire(0);
            }
        }
        // Creation des models de combo box
        getTrajPrimaireComboBoxModel();
        getTrajSecondaireComboBoxModel();
        getTriggerSourceComboBoxModel();
        boolean state;

        state = getHasTrajSecondaire();
        firePropertyChange("hasTrajSecondaire", !state, state);

        state = getHasTrajSecondaireEnabled();
        firePropertyChange("hasTrajSecondaireEnabled", !state, state);

        state = getTrajSecondaireEnabled();
        firePropertyChange("trajSecondaireEnabled", !state, state);

        updateEndAcquiAuto(-1);

        updateScanningTypeEnabled();

    }

    /**
     * At least two items are needed and a time primary excludes a secondary, whatever the stored
     * flag says.
     */
    public boolean getHasTrajSecondaire() {
        String[] trajItems = getTrajItems();
        if (trajItems == null) {
            return false;
        } else if (trajItems.length < 2) {
            return false;
        } else if (isTrajPrimaireTemps()) {
            return false;
        }
        return super.getHasTrajSecondaire();
    }

    /**
     * Three items are needed (for example time, X, Y) and the primary must not be 0, so two
     * distinct positions can exist.
     */
    public boolean getHasTrajSecondaireEnabled() {

        String[] trajItems = getTrajItems();
        if (trajItems == null) {
            return false;
        } else if (trajItems.length < 3) {
            return false;
        } else if (getTrajPrimaire() == 0) {
            return false;
        }
        return true;
    }

    public boolean getTrajSecondaireEnabled() {
        return getHasTrajSecondaireEnabled();
    }

    /**
     * Listeners are moved from the old to the new mechanics and trajectories so only the current
     * ones notify this scenario; checked exceptions are wrapped as runtime because this method
     * cannot throw them.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        Object src = evt.getSource();
        String property = evt.getPropertyName();
        try {
            if (src instanceof ConfigurationDeControle) {
                if (property.equals("parametresMecanique")) {
                    ParametresMecanique pm;
                    pm = ((ParametresMecanique) evt.getOldValue());
                    if (pm != null) {
                        pm.removePropertyChangeListener(this);
                    }
                    pm = ((ParametresMecanique) evt.getNewValue());
                    if (pm != null) {
                        pm.addPropertyChangeListener("trajectoires", this);
                        pm.addPropertyChangeListener("defaultTrajectoriesAdded", this);
                        updateMecanique();
                    }
                }
            } else if (src instanceof ParametresMecanique) {
                ParametresMecaniqueEx pm;
                pm = (ParametresMecaniqueEx) src;
                TransformerND mecaTransformer = pm.getRobotTransformer();
                if (property.equals("trajectoires")) {
                    Trajectoire[] trajectoires;
                    trajectoires = (Trajectoire[]) (Trajectoire[]) evt.getOldValue();
                    if (trajectoires != null) {
                        for (int i = 0; i < trajectoires.length; i++) {
                            trajectoires[i].removePropertyChangeListener(this);
                        }
                    }
                    trajectoires = (Trajectoire[]) (Trajectoire[]) evt.getNewValue();
                    if (trajectoires != null) {
                        for (int i = 0; i < trajectoires.length; i++) {
                            trajectoires[i].addPropertyChangeListener("name", this);
                        }
                    }
                    updateMecanique();
                    // A trigger source at or beyond the new trajectory count falls back to 0.
                    int tSource = getTriggerSource();
                    if (trajectoires == null) {
                        setTriggerSource(0);
                    } else if (tSource >= trajectoires.length) {
                        setTriggerSource(0);
                    }
                } else if (property.equals("robotTransformer")) {
                    if (tmCartoPositionsStocked != null) {
                        tmCartoPositionsStocked.fireTableStructureChanged();
                    }
                } else if (property.equals("defaultTrajectoriesAdded")) {
                    boolean defaultTrajectoriesAdded;
                    defaultTrajectoriesAdded = ((Boolean) evt.getNewValue()).booleanValue();
                    if (defaultTrajectoriesAdded) {
                        if (mecaTransformer == null) {
                            setTrajPrimaire(0);
                            setTrajSecondaire(0);
                            setHasTrajSecondaire(false);
                        } else {
                            // Primary is set to 1 and secondary to 2 when the robot offers two
                            // axes; with one axis the secondary is off; with none an
                            // IllegalStateException is thrown.
                            String[] cartoAxisNames = mecaTransformer.getDestPossibleAxisNames();
                            if (cartoAxisNames.length < 1)
                                throw new IllegalStateException("carto primary axis not available !");
                            setTrajPrimaire(1); // position primaire
                            if (cartoAxisNames.length < 2) {
                                setHasTrajSecondaire(false);
                                setTrajSecondaire(0);
                            } else {
                                setHasTrajSecondaire(true);
                                setTrajSecondaire(2); // position secondaire
                            }
                        }
                    }
                }
            } else if (src instanceof Trajectoire) {
                if (property.equals("name")) {
                    updateMecanique();
                }
            }
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        }
    }

}
