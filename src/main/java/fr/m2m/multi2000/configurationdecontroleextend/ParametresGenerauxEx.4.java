package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DoubleRange;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.adaptiveprocessingeditor.AdaptiveProcessingEditor;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.mesureepaisseurextend.DiametreEx;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.m2m.tools.IKeyBoard;
import fr.m2m.tools.KeyBoard;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.Pocket_8x32_V2;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kvisuviewer.AFEPulserEditor;
import fr.callarex.m2kvisuviewer.AlarmeEditor;
import fr.callarex.m2kvisuviewer.DefautAdoucisEditor;
import fr.callarex.m2kvisuviewer.DiametreEditor;
import fr.callarex.m2kvisuviewer.EpaisseurEditor;
import fr.callarex.m2kvisuviewer.FiltresFirEditor;
import fr.callarex.m2kvisuviewer.InputEditor;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.options.IhmOptions;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.JLabel;

public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter, IKeyBoard  {

    private MS8UsMDevice appareil = null;

    public void razDigitalGainBySignalPanther() {

        // Per-signal programming only applies with multiple reconstruction; otherwise nothing is
        // sent.
        if ( ! getIsReconstructionMultiple() ) return;
        boolean modePaquet = false;
        try {

            if ( appareil != null ) {
                modePaquet = appareil.getModePaquetEnable();

                // When the device is already in packet mode the caller owns the send session; only
                // open (and later close) one when it was not active.
                if ( ! modePaquet ) appareil.startSendParam();

                Rafale raf = Rafale.getRafale(this);
                ControleZoneEx zoneEx = (ControleZoneEx) ControleZone.getControleZone(this);
                int[] shots = zoneEx.getAbsolutePhysicalShotsIdsFullSalvo(raf.getIndex());

                DataRange dataRange = (DataRange)appareil.getParam("dataRangeDigitalGain");

                int shotAbsIndex = 0;
                Sequence[] tabSeq = raf.getSequences();
                for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
                    Tir[] tabTir = tabSeq[numSeq].getTirs();
                    for (int numTir = 0; numTir < tabTir.length; numTir++) {
                        Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
                        if ( rec != null ) {
                            int signalCount = 0;
                            SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                            for (int numSeqRec = 0; numSeqRec < tabSR.length; numSeqRec++) {
                                Signal[] tabSig = tabSR[numSeqRec].getSignals();
                                for (int numSig = 0; numSig < tabSig.length; numSig++) {
                                    // Resets the stored gain first, then sends the stored value,
                                    // so the device and the model agree on zero.
                                    tabSig[numSig].setGainNumerique(0.);
                                    appareil.setGainNumeriqueParSignal(shots[shotAbsIndex] , signalCount++ , tabSig[numSig].getGainNumerique() );
                                }
                            }
                        }
                        // shotAbsIndex advances for every shot, even those with no reconstruction,
                        // so it stays aligned with the shots array returned for the full salvo.
                        shotAbsIndex++;
                    }
                }

                ((RafaleEx)raf).updateSignalConstructor(appareil);
            }
        } catch (fr.ralbetor.application.errtrace.AppliException e) {
            e.printStackTrace();
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the send session only if this method opened it, so a caller's packet mode
                // is left running.
                if ( ! modePaquet && appareil != null ) appareil.stopSendParam();
            } catch (AppliException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the time-of-flight trim of each reconstructed signal from deltaTps, indexed per shot,
     * and sends it to the device inside a send session.
     */
    public void programRetardBySignalPanther(double[] deltaTps) {

        if ( ! getIsReconstructionMultiple() ) return;
        boolean modePaquet = false;
        try {
            if ( appareil != null ) {
                modePaquet = appareil.getModePaquetEnable();

                if ( ! modePaquet ) appareil.startSendParam();

                Rafale raf = Rafale.getRafale(this);
                ControleZoneEx zoneEx = (ControleZoneEx) ControleZone.getControleZone(this);
                int[] shots = zoneEx.getAbsolutePhysicalShotsIdsFullSalvo(raf.getIndex());

                int shotAbsIndex = 0;
                Sequence[] tabSeq = raf.getSequences();
                for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
                    Tir[] tabTir = tabSeq[numSeq].getTirs();
                    for (int numTir = 0; numTir < tabTir.length; numTir++) {
                        Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
                        if ( rec != null ) {
                            int signalCount = 0;
                            SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                            for (int numSeqRec = 0; numSeqRec < tabSR.length; numSeqRec++) {
                                Signal[] tabSig = tabSR[numSeqRec].getSignals();
                                for (int numSig = 0; numSig < tabSig.length; numSig++) {
                                    try {
                                        tabSig[numSig].setDeltaTofTrim(deltaTps[signalCount]);

                                    } catch (PropertyVetoException e) {
                                        // A vetoed trim aborts the whole loop as an unchecked
                                        // exception; the finally block still closes the send
                                        // session.
                                        throw new RuntimeException(e);
                                    }

                                    appareil.setRetardParSignal(shots[shotAbsIndex] , signalCount++ , tabSig[numSig].getDeltaTofTrim() );
                                }
                            }
                        }
                        shotAbsIndex++;
                    }
                }

                ((RafaleEx)raf).updateSignalConstructor(appareil);
            }
        } catch (fr.ralbetor.application.errtrace.AppliException e) {
            e.printStackTrace();
        } finally {
            try {
                if ( ! modePaquet && appareil != null ) appareil.stopSendParam();
            } catch (AppliException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds deltaGain to each signal's digital gain, clamps it through the device gain range, and
     * sends it; with a null deltaGain the current values are only resent.
     */
    public synchronized void programDigitalGainBySignal(double[] deltaGain) {

        if ( ! getIsReconstructionMultiple() ) return;
        boolean modePaquet = false;
        try {

            if ( appareil != null ) {
                modePaquet = appareil.getModePaquetEnable();

                if ( ! modePaquet ) appareil.startSendParam();

                Rafale raf = Rafale.getRafale(this);
                ControleZoneEx zoneEx = (ControleZoneEx) ControleZone.getControleZone(this);
                int[] shots = zoneEx.getAbsolutePhysicalShotsIdsFullSalvo(raf.getIndex());
                DataRange dataRange = (DataRange)appareil.getParam("dataRangeDigitalGain");

                int shotAbsIndex = 0;
                Sequence[] tabSeq = raf.getSequences();
                for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
                    Tir[] tabTir = tabSeq[numSeq].getTirs();
                    for (int numTir = 0; numTir < tabTir.length; numTir++) {
                        Reconstruction rec = tabTir[numTir].getReception().getReconstruction();
                        if ( rec != null ) {
                            // signalCount restarts at zero for each shot, so signal indexes sent
                            // to the device are per shot, while deltaTps/deltaGain entries are
                            // read with the same per-shot index; arrays must hold at least as many
                            // entries as the largest shot's signal count.
                            int signalCount = 0;
                            SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                            for (int numSeqRec = 0; numSeqRec < tabSR.length; numSeqRec++) {
                                Signal[] tabSig = tabSR[numSeqRec].getSignals();
                                for (int numSig = 0; numSig < tabSig.length; numSig++) {
                                    if ( deltaGain != null) {
                                        double delta = deltaGain[signalCount] + tabSig[numSig].getGainNumerique();
                                        // Adjusts the summed value against the device range,
                                        // taking the global digital gain into account, so the
                                        // stored per-signal gain stays reachable.
                                        delta = simulateDeltaValueDigitalGain(dataRange, getGainNumerique(), delta);
                                        tabSig[numSig].setGainNumerique( delta );
                                    }

                                    // Device type 13 expects the absolute gain, so the global gain
                                    // is added to the per-signal offset; other types receive the
                                    // offset alone.
                                    if ( appareil.getType() != 13 ) {
                                        appareil.setGainNumeriqueParSignal(shots[shotAbsIndex] , signalCount++ , tabSig[numSig].getGainNumerique() );
                                    } else {
                                        appareil.setGainNumeriqueParSignal(shots[shotAbsIndex] , signalCount++ , getGainNumerique() + tabSig[numSig].getGainNumerique() );
                                    }
                                }
                            }
                        }
                        shotAbsIndex++;
                    }
                }
            }
        } catch (fr.ralbetor.application.errtrace.AppliException e) {
            e.printStackTrace();
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        } finally {
            try {
                if ( ! modePaquet && appareil != null ) appareil.stopSendParam();
            } catch (AppliException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the single acquisition-control plugin has at least one raw-data socket open.
     */
    boolean isRawDataServer() {
        boolean rawDataServerUsed = false;

        if ( ApplicationServeur.getAppliPluginsSupport() != null ) {

            GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
            if ( listPlugin != null ) {
                // Exactly one acquisition-control plugin is allowed; any other count is a
                // programming error and throws.
                if ( listPlugin.length != 1 ) {
                    throw new AppliRuntimeException("Erreur prog: un seul plugin Server autorisé.");
                } else {
                    AcquisitionControlePlugin acquisitionControlePlugin = (AcquisitionControlePlugin)listPlugin[0];
                    Vector vDataRaw = acquisitionControlePlugin.getSocketChannelDataRawVector();
                    if ( vDataRaw.size() > 0 ) {
                        rawDataServerUsed = true;
                    }
                }
            }
        }

        return rawDataServerUsed;
    }

    /**
     * Shared across instances so the same editor component is reused instead of rebuilt each time.
     */
    static private Component componentEditorStatic = null;

    @Override
    protected Component createComponentEditor() {

        Component c = null;
        if ( appareil == null ) {
            findAppareil();
        }
        // Without a visible main component a placeholder label is returned and also cached as the
        // shared editor.
        if ( ! M2k.getVisibleMainComponent() ) {
            c = new JLabel("Not available");
        }
        else if ( componentEditorStatic != null ) {
            c = componentEditorStatic;
        } else {
            c = new ParametresGEditor();
        }

        componentEditorStatic = c;

        return c;
    }

    private AdaptiveProcessingEditor adaptiveProcessingEditor;

    public AdaptiveProcessingEditor getAdaptiveProcessingEditor() {
        return adaptiveProcessingEditor;
    }

    /**
     * Rebuilds the extra tabs: all existing extras are removed first so repeated calls do not
     * duplicate tabs.
     */
    public void addOngletsSupp(ParametresGEditor editor) {
        MS8UsMDevice appareil = (MS8UsMDevice)getCurrentUsDevice();

        editor.removeAllSup();

        // les onglets des plugins
        PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
        if ( pluginsSupport != null ) {

            GenericPlugin[] listPlugin = pluginsSupport.getService(EditorExtendPlugin.class);
            if ( listPlugin != null ) {
                for (int i = 0; i < listPlugin.length; i++) {
                    Component[] cs = ((EditorExtendPlugin)listPlugin[i]).getEditorsParameters();
                    if ( cs != null ) {
                        String[] names = ((EditorExtendPlugin)listPlugin[i]).getEditorsParametersNames();
                        for (int j = 0; j < cs.length; j++) {
                            // Each plugin must return as many names as editor components; names[j]
                            // is paired with cs[j].
                            editor.addSup(names[j], cs[j]);
                        }
                    }
                }
            }
        }

        // les onglets généraux de cette classe
        if ( appareil != null ) {
            boolean create = false;

            // on cree editeur si au moins une des rafale a un AdaptiveProcessing
            ControleZone cz = ControleZone.getControleZone(this);
            if ( cz != null ) {
                Rafale[] raf = cz.getRafales();
                int nb = cz.getRafalesLength();
                for (int numRaf = 0; numRaf < nb; numRaf++) {
                    if ( raf[numRaf].getAdaptiveProcessing() != null ) {
                        create = true;
                    }
                }
            }

            // The adaptive processing tab needs both a burst with adaptive processing and device
            // support for it.
            if ( ! appareil.isAdaptiveProcessingEnabled() ) create = false;

            if ( create ) {
                // The editor is created once and every burst with adaptive processing registers
                // its presets into it.
                adaptiveProcessingEditor = editor.createProcessingEditor();
                editor.addSupIcon(adaptiveProcessingEditor.getEditorName(), adaptiveProcessingEditor,adaptiveProcessingEditor.getIcon());

                Rafale[] raf = cz.getRafales();
                int nb = cz.getRafalesLength();
                for (int numRaf = 0; numRaf < nb; numRaf++) {
                    if ( raf[numRaf].getAdaptiveProcessing() != null ) {
                        ((AdaptiveProcessingEx)(raf[numRaf].getAdaptiveProcessing())).addPreset(adaptiveProcessingEditor);
                    }
                }
            }
        }

        if ( appareil instanceof Pocket_8x32_V2 && ApplicationServer.getInstance().isOptionDefined("enablePocket8x32V2UI") ) {

            AFEPulserEditor afe = new AFEPulserEditor();
            editor.addSupIcon(afe.getEditorName(), afe,afe.getIcon());

        }

        if ( ! isTypeCalibration() ) {
            IhmOptions options = M2k.getOptions().getIhmOptions();
            if ( options.getDisplayThicknessTab() ) {
                EpaisseurEditor epaisseurEditor = new EpaisseurEditor();
                editor.addSupIcon(epaisseurEditor.getEditorName(), epaisseurEditor, epaisseurEditor.getIcon());
            }
            if ( appareil instanceof MultixPP ) {
                if ( options.getDisplayDiameterTab() ) {
                    DiametreEditor diametreEditor = new DiametreEditor();
                    editor.addSupIcon(diametreEditor.getEditorName(), diametreEditor, diametreEditor.getIcon());
                }
                if ( options.getDisplayMollyWTab() ) {
                    DefautAdoucisEditor defautAdoucisEditor = new DefautAdoucisEditor();
                    editor.addSupIcon(defautAdoucisEditor.getEditorName(), defautAdoucisEditor, defautAdoucisEditor.getIcon());
                }
            }

            String s = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Alarme");
            // The alarm tab needs both the system property set to exactly "yes" and the display
            // option.
            if ( s != null && s.equals("yes") && options.getDisplayAlarmTab() ) {
                AlarmeEditor cAlarme = new AlarmeEditor();
                editor.addSupIcon(cAlarme.getEditorName(), cAlarme,cAlarme.getIcon());
            }
        }
        // The input tab is never offered for Panther devices or in calibration mode.
        if ( ! ( appareil instanceof PantherDevice ) ) {
            String s = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Input");
            if (s != null && s.equals("yes") && ! isTypeCalibration() ) {
                InputEditor cInput = new InputEditor();
                editor.addSupIcon(cInput.getEditorName(), cInput,cInput.getIcon());
            }
        }

        if ( appareil != null && ( appareil.hasFir() || appareil.hasIir() ) ) {
            FiltresFirEditor cFiltreFir = editor.createFiltrePanel();
            editor.addSupIcon(cFiltreFir.getEditorName(), cFiltreFir, cFiltreFir.getIcon());
        }
    }

    boolean resetComponentEditor = false;

    @Override
    public Component getComponentEditor() {
        try {
            // A pending reset set by setCurrentComponentEditor drops the current editor before the
            // shared one is taken.
            if ( resetComponentEditor ) {
                componentEditor = null;
                resetComponentEditor = false;
            }

            // Table model messages are silenced while the editor is built; the finally block
            // always turns them back on.
            TableModelManagerEx.displayMessage = false;

            componentEditor = componentEditorStatic;
            if ( componentEditor != null && componentEditor instanceof ParametresGEditor ) {
                ((ParametresGEditor) componentEditor).updatePanelAndPlugInfobus();
            }

            // Material changes made during editor creation and loading are flagged as intentional,
            // and the flag is cleared once the parent editor is obtained.
            UsSpeedEx.flagModifMaterialVolontaire = true;
            if ( componentEditor == null ) {
                componentEditor = createComponentEditor();
            }

            if ( componentEditor instanceof ParametresGEditor ) {
                addOngletsSupp((ParametresGEditor)componentEditor);
            }

            ControleEx controle = (ControleEx)Controle.getControle(this);
            // The parent builds and returns the editor used below, so sorting, loading and
            // enabling act on it.
            Component editor = super.getComponentEditor();
            UsSpeedEx.flagModifMaterialVolontaire = false;

            if ( componentEditor instanceof ParametresGEditor ) {
                ((ParametresGEditor) editor).sortTableUnits();

                ((ParametresGEditor) editor).load();

                ((ParametresGEditor) editor).setComboDeviceEnabled(controle.getDeviceNameEnabled() );
            }

            controle.updateActions();
            controle.updateCurrentValue();

            if ( getDac().getDacNumeriqueAuto() != null ) {
                ((DacNumeriqueAutoEx)getDac().getDacNumeriqueAuto()).updateActions();
            }

            ((DiametreEx)controle.getManagerEpaisseur().getDiametre()).updateActions();

            M2kData m2kData = M2kData.getM2kData(this);
            Acquisition acquisition = m2kData.getAcquisition();

            if ( acquisition != null ) {
                ScenarioEx scenario = (ScenarioEx) acquisition.getScenario();
                if (scenario != null) scenario.updateTriggerStep();
            }

            return editor;

        } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        } finally {

            // The keyboard listener is added even on failure; releaseComponentEditor removes it in
            // its own finally block.
            KeyBoard.getInstance().addKeyBoardListener(this);

            TableModelManagerEx.displayMessage = true;
        }
    }

    public ParametresGEditor getCurrentComponentEditor() {
        if ( componentEditor instanceof ParametresGEditor ) return (ParametresGEditor) componentEditor;
        return null;
    }

    public static Component getComponentEditorStatic() {
        return componentEditorStatic;
    }

    /**
     * The component is kept but marked for reset, so the next getComponentEditor call replaces it
     * with the shared editor.
     */
    public void setCurrentComponentEditor(Component c) {
        componentEditor = c;
        resetComponentEditor = true;
    }

    public void deleteComponentEditor() {
        componentEditor = null;
    }

    @Override
    public void releaseComponentEditor(Component c) {
        try {
            super.releaseComponentEditor(c);

            // Unplugs the infobus and saves after the parent release; keyboard listening stops
            // even if these throw.
            if ( componentEditor != null && componentEditor instanceof ParametresGEditor ) {

                // desallocation des ressources
                ((ParametresGEditor)componentEditor).unplugInfobus();
                ((ParametresGEditor)componentEditor).save();
            }
        } finally {
            KeyBoard.getInstance().removeKeyBoardListener(this);
        }
    }

    UnitsConverter[] amplitudeConverters;

    @Override
    public double getTensionEmmission() {
        if ( getRoot() != null ) {
            // Unit converters for tension are refreshed before the value is read so it matches the
            // current units.
            getRoot().updateTensionUnitsConverters();
        }
        return super.getTensionEmmission();
    }

    /**
     * Plage de tension lue dynamiquement sur l'appareil courant
     */
    @Override
    public DataRange getTensionEmmissionDataRange() throws AppliError {

        if ( appareil == null )
            return super.getTensionEmmissionDataRange();
        else {
            // Range comes from the device tension definition, formatted as "[min max]", e.g. 0 and
            // 200 give "[0.0 200.0]".
            double rmin = appareil.getTensionUnitDef().minValue;
            double rmax = appareil.getTensionUnitDef().maxValue;
            String range = "["+rmin+" "+rmax +"]";

            return new DoubleRange(range);
        }

    }

    @Override
    public int getTensionDyn() {
        // Dynamic range is 2 to the number of bits, e.g. 8 bits give 256.
        return (int)Math.pow(2,(double)getTensionNbBits());
    }

}
