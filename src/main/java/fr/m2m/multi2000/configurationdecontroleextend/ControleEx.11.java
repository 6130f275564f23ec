package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.units.DataRange;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.GeneralPulseWidthCommand;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Variant of Controle whose "current" accessors read the salvo selected in the source manager,
 * always in control zone 0. Where a source manager or root is missing, several of them fall back
 * to the inherited value.
 */
public class ControleEx extends Controle implements GainConsumer ,PropertyChangeListener{
    private final LockSalvoAction lockSalvo = new LockSalvoAction();

    private final GestionRafaleParallele gestionRafaleParallele = new GestionRafaleParallele();

    private final TofdDynamicGainActivate tofdDynamicGainActivate = new TofdDynamicGainActivate();

    /**
     * Returns the digitisation delay of the selected salvo in zone 0. With no source manager or no
     * root, the value from Controle is returned instead.
     */
    @Override
    public double getRetardNumerisationCour() {
        if (this.getSourceManagerR() == null) {
            return super.getRetardNumerisationCour();
        }
        if (this.getRoot() == null) {
            return super.getRetardNumerisationCour();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double retard = this.getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisation();
        return retard;
    }
    @Override
    public String getRetardNumerisationCourCurrentUnit() {
        if (this.getSourceManagerR() == null) {
            return super.getRetardNumerisationCourCurrentUnit();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        // A negative salvo id means no salvo is selected. The unit is then null, not the inherited
        // one.
        if (numRaf < 0) {
            return null;
        }
        return this .getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisationCurrentUnit();
    }
    /**
     * These accessors have no fallback to super. They need a source manager and zone 0, and they
     * use the current salvo id as given.
     */
    @Override
    public DataRange getRetardNumerisationCourDataRange() throws AppliError {        
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisationDataRange();
    }
    @Override
    public String getRetardNumerisationCourFormatStr() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf)  .getParametresGeneraux().getRetardNumerisationFormatStr();
    }
    @Override
    public Object getRetardNumerisationCourNextValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        Object o = this.getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisationNextValue();
        return o;
    }
    @Override
    public Object getRetardNumerisationCourPreviousValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf)  .getParametresGeneraux().getRetardNumerisationPreviousValue();
    }
    /**
     * Starts from the inherited unit and sets on it the parcours sonore converters of the current
     * general parameters, so conversions follow the selected salvo.
     */
    @Override
    public DUnit getRetardNumerisationCourUnit() {
        if (this.getSourceManagerR() == null) {
            return super.getRetardNumerisationCourUnit();
        }
        if (this.getRoot() == null) {
            return super.getRetardNumerisationCourUnit();
        }
        DUnit uu=super.getRetardNumerisationCourUnit();    
        ParametresGenerauxEx p=getCurrentParametresGeneraux();    
        uu.setUnitsConverters(p.getParcoursSonoreUnitConvertTab());
        return uu;
    }    
    @Override
    public void setRetardNumerisationCourCurrentUnit(String currentUnit) throws PropertyVetoException {
       // The unit is stored on the current salvo's parameters only when root and zones exist.
       // Super runs in every case.
       if (this.getRoot() != null) {
            if(this.getControleZones()!=null){
                this.getCurrentParametresGeneraux().setRetardNumerisationCurrentUnit(currentUnit);
            }
        }
        super.setRetardNumerisationCourCurrentUnit(currentUnit);
    }



    /**
     * Refreshes every bound property for the current selection. TableModelManagerEx.displayMessage
     * is false during the refresh and set back to true after the last step.
     */
    public void updateCurrentValue() throws PropertyVetoException {
        TableModelManagerEx.displayMessage = false;

        this.updateCurrentValuePG();
        this.updateCurrentValueMaterial();
        this.updateCurrentValueTofd();
        this.updateCurrentValueDacNum();
        this.updateCurrentValueDacAna();
        this.updateValuesProcessing();
        this.getControleDisplay().update();
        // The parallel salvo action and the lock icon are refreshed after the display, from the
        // current general parameters.
        boolean rafPara = this.getCurrentParametresGeneraux().isRafaleParalleleEnable();
        gestionRafaleParallele.setEnabled(rafPara);
        this.lockSalvo.updateIcon();
        TableModelManagerEx.displayMessage = true;
    }

    public void updateCurrentValueSeqShotChannel() {
        try {
            int numSeq = this.getSourceManagerR().getCurrentSequenceId();
            int numTir = this.getSourceManagerR().getCurrentShotId();
            // The channel id is turned into a zero-based index for getAmplitudesCour, so channel 1
            // reads index 0.
            int numVoie = this.getSourceManagerR().getCurrentChannelId() - 1;
            if (this.getCurrentRafale().getParametresGeneraux().getSignalEmission() != null) {
                this.setSignalCours(((SignalEmissionEx) this.getCurrentRafale().getParametresGeneraux().getSignalEmission()).getAmplitudesCour(numSeq, numTir, numVoie));
            }
            if(!this.getCurrentDacNumCommon()){
                this.getTableModelEditionDacNum().fireTableStructureChanged();            
            }
        } catch (PropertyVetoException e) {
        }
    }


    private boolean updatingCurrentValuePG = false;

    /**
     * Does nothing while the main component is hidden. Re-entrant calls return at once while a
     * refresh is running. Every event here uses null as the old value: PropertyChangeSupport skips
     * firing when old and new are equal and non-null, so a null old value makes each event reach
     * its listeners.
     */
    private void updateCurrentValuePG() throws PropertyVetoException {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        if (updatingCurrentValuePG) {
            return;
        }
        updatingCurrentValuePG = true;
        // Units are fired before the values expressed in them.
        this.firePropertyChange("longueurNumerisationCourUnit", null, this.getLongueurNumerisationCourUnit());
        this.firePropertyChange("retardNumerisationCourUnit", null, this.getRetardNumerisationCourUnit());

        this.firePropertyChange("longueurNumerisationCour", null, new Double(this.getLongueurNumerisationCour()));

        this.firePropertyChange("retardNumerisationCour", null, new Double(this.getRetardNumerisationCour()));
        this.firePropertyChange("frequenceTirCour", null, new Integer(this.getFrequenceTirCour()));
        this.firePropertyChange("gainBalayageCour", null, new Double(this.getGainBalayageCour()));
        this.firePropertyChange("gainComplementaireCour", null, new Double(this.getGainComplementaireCour()));
        this.firePropertyChange("gainNumeriqueCour", null, new Double(this.getGainNumeriqueCour()));
        this.firePropertyChange("modeRedresseCour", null, new Boolean(this.getModeRedresseCour()));
        this.firePropertyChange("modeRedresseCourEnableValue", null, new Boolean(this.getModeRedresseCourEnableValue()));

        this.updateFilter();

        this.firePropertyChange("currentDacNumeriqueGainEnabled", null, new Boolean(this.getCurrentDacNumeriqueGainEnabled()));    
        this.firePropertyChange("currentLargeurPulse", null, new Double(this.getCurrentLargeurPulse()));
        this.firePropertyChange("currentOffsetDisplayAscan", null, new Double(this.getCurrentOffsetDisplayAscan()));
        this.firePropertyChange("currentFreqNum", null, new Integer(this.getCurrentFreqNum()));    
        
        this.firePropertyChange("currentLockSalvo", null, new Boolean(this.getCurrentLockSalvo()));    

        super.setDeviceName(this.getDeviceName());
        // The gate selection is reset to one zero entry per gate, e.g. 3 gates give {0, 0, 0}.
        int nb = this.getCurrentParametresGeneraux().getDefPortes().getPortesLength();
        int[] selected = new int[nb];
        this.setNumSelecteds(selected);  
        updatingCurrentValuePG = false;
    }

    private boolean updateFilterInProgress = false;

    /**
     * Same hidden-component and re-entry guards as updateCurrentValuePG. Here the flag is cleared
     * in finally, so it is reset even after a veto.
     */
    public void updateFilter() {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        if (updateFilterInProgress) {
            return;
        }
        updateFilterInProgress = true;
        try {
            this.firePropertyChange("priseEnCompteRetardNumBalayageCour", null, new Boolean(this.getPriseEnCompteRetardNumBalayageCour()));
            this.firePropertyChange("filtreSoustractionEnabledCour", null, new Boolean(this.getFiltreSoustractionEnabledCour()));

            this.firePropertyChange("currentTypeFiltre", null, new Integer(this.getCurrentTypeFiltre()));
            this.firePropertyChange("currentIsPasseBas", null, new Boolean(this.getCurrentIsPasseBas()));
            this.firePropertyChange("currentIsPasseBande", null, new Boolean(this.getCurrentIsPasseBande()));
            this.firePropertyChange("currentIsEnveloppe", null, new Boolean(this.getCurrentIsEnveloppe()));
            this.firePropertyChange("currentFreqCoupurePasseBasMhz", null, new Double(this.getCurrentFreqCoupurePasseBasMhz()));
            this.firePropertyChange("currentFreqCoupureBasPasseBandeMhz", null, new Double(this.getCurrentFreqCoupureBasPasseBandeMhz()));
            this.firePropertyChange("currentFreqCoupureHautePasseBandeMhz", null, new Double(this.getCurrentFreqCoupureHautePasseBandeMhz()));
            this.firePropertyChange("currentFreqEnveloppeMhz", null, new Double(this.getCurrentFreqEnveloppeMhz()));
            this.firePropertyChange("currentMoyennageActif", null, new Boolean(this.getCurrentMoyennageActif()));
            this.firePropertyChange("currentMoyennage", null, new Integer(this.getCurrentMoyennage()));
            this.firePropertyChange("currentValFiltreMoyennage", null, new Integer(this.getCurrentValFiltreMoyennage()));
            this.firePropertyChange("currentCompressionActif", null, new Boolean(this.getCurrentCompressionActif()));
            this.firePropertyChange("currentTauxRedresse", null, new Integer(this.getCurrentTauxRedresse()));
            this.firePropertyChange("currentTauxHF", null, new Integer(this.getCurrentTauxHF()));
            this.firePropertyChange("currentValFiltreRedresse", null, new Integer(this.getCurrentValFiltreRedresse()));

            this.firePropertyChange("currentDacNumeriqueGainEnabled", null, new Boolean(this.getCurrentDacNumeriqueGainEnabled()));

            this.firePropertyChange("deviceName", null, new Integer(this.getDeviceName()));

            this.firePropertyChange("deviceType", null, new Integer(this.getDeviceType()));
            
            this.firePropertyChange("currentAverageChannelEnable", null, new Boolean(this.getCurrentAverageChannelEnable()));
            this.firePropertyChange("currentValFiltreAverageChannel", null, new Integer(this.getCurrentValFiltreAverageChannel()));
            M2kIhm ihm=M2k.getIhmStatic();
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            // The device is looked up with getCurrentIndiceApp and cast to MS8UsMDevice. The two
            // checks run in this order, so a device with neither capability ends at type 0: 0
            // becomes 1, then 1 becomes 0.
            if(devices!=null){
                // Switch the global filter type to one the current device supports
                if(!((MS8UsMDevice)devices[this.getCurrentIndiceApp()]).hasFir()&&this.getTypeFiltreGlobal()==0){
                    this.setTypeFiltreGlobal(1); 
                }
                
                if(!((MS8UsMDevice)devices[this.getCurrentIndiceApp()]).hasIir()&&this.getTypeFiltreGlobal()==1){
                    this.setTypeFiltreGlobal(0); 
                }
            }
        } catch (PropertyVetoException pve) {
            pve.printStackTrace();
            return;
        } finally {
            updateFilterInProgress = false;
        }
    }    

    /**
     * An AppliError from the material getters is rethrown as the unchecked AppliRuntimeException,
     * so callers need no handling.
     */
    private void updateCurrentValueMaterial() {
        try {
            if (!M2k.getVisibleMainComponent()) {
                return;
            }
            this.firePropertyChange("materialTypeStrCour", null, this.getMaterialTypeStrCour());
            this.firePropertyChange("materialNameCour", null, this.getMaterialNameCour());
            this.firePropertyChange("waveSelectedLCour", null, new Boolean(this.getWaveSelectedLCour()));
            this.firePropertyChange("waveSelectedTCour", null, new Boolean(this.getWaveSelectedTCour()));
            this.firePropertyChange("speedLCour", null, new Double(this.getSpeedLCour()));
            this.firePropertyChange("speedTCour", null, new Double(this.getSpeedTCour()));

            this.firePropertyChange("materialTypeCourComboBoxModel", null, this.getMaterialTypeCourComboBoxModel());
        } catch (AppliError e) {
            throw new AppliRuntimeException(e);
        }        
    }    

    /**
     * Nothing is fired without a current salvo. Boolean events pass !state as the old value, so
     * old and new always differ and each event fires.
     */
    private void updateCurrentValueTofd() {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        if(this.getCurrentRafale()==null){
            return;
        }
        boolean state;
        state = this.getTofdSelected();
        this.firePropertyChange("tofdSelected", !state, state);

        state = this.getCalibrationEnabled();
        this.firePropertyChange("calibrationEnabled", !state, state);
        this.firePropertyChange("calibration", null, Integer.valueOf(this.getCalibration()));

        this.firePropertyChange("tofdPieceThickness", null, Double.valueOf(this.getTofdPieceThickness()));
        state = this.getTofdPieceThicknessEditable();
        this.firePropertyChange("tofdPieceThicknessEditable", !state, state);
        state = this.getTofdPieceThicknessEnabled();
        this.firePropertyChange("tofdPieceThicknessEnabled", !state, state);

        this.firePropertyChange("tofdProbesSpacing", null, Double.valueOf(this.getTofdProbesSpacing()));
        state = this.getTofdProbesSpacingEditable();
        this.firePropertyChange("tofdProbesSpacingEditable", !state, state);
        state = this.getTofdProbesSpacingEnabled();
        this.firePropertyChange("tofdProbesSpacingEnabled", !state, state);
        state = this.getTofdProbesSpacingTheoricalEnabled();
        this.firePropertyChange("tofdProbesSpacingTheoricalEnabled", !state, state);

        this.firePropertyChange("tofdDynamicGainActive", null, Boolean.valueOf(this.getTofdDynamicGainActive()));
        state = this.getTofdDynamicGainActiveEditable();
        this.firePropertyChange("tofdDynamicGainActiveEditable", !state, state);
        state = this.getTofdDynamicGainActiveEnabled();
        this.firePropertyChange("tofdDynamicGainActiveEnabled", !state, state);

        this.firePropertyChange("tofdDynamicGainTargetAmplitude", null, Double.valueOf(this
                .getTofdDynamicGainTargetAmplitude()));
        state = this.getTofdDynamicGainTargetAmplitudeEditable();
        this.firePropertyChange("tofdDynamicGainTargetAmplitudeEditable", !state, state);
        state = this.getTofdDynamicGainTargetAmplitudeEnabled();
        this.firePropertyChange("tofdDynamicGainTargetAmplitudeEnabled", !state, state);

        this.firePropertyChange("tofdDynamicGainDefault", null, Double.valueOf(this.getTofdDynamicGainDefault()));
        state = this.getTofdDynamicGainDefaultEditable();
        this.firePropertyChange("tofdDynamicGainDefaultEditable", !state, state);
        state = this.getTofdDynamicGainDefaultEnabled();
        this.firePropertyChange("tofdDynamicGainDefaultEnabled", !state, state);

        this.firePropertyChange("tofdTofw", null, Double.valueOf(this.getTofdTofw()));
        state = this.getTofdTofwEditable();
        this.firePropertyChange("tofdTofwEditable", !state, state);
        state = this.getTofdTofwEnabled();
        this.firePropertyChange("tofdTofwEnabled", !state, state);

        this.firePropertyChange("tofdDelay", null, Double.valueOf(this.getTofdDelay()));
        state = this.getTofdDelayEditable();
        this.firePropertyChange("tofdDelayEditable", !state, state);
        state = this.getTofdDelayEnabled();
        this.firePropertyChange("tofdDelayEnabled", !state, state);

        // The dynamic gain action is updated only after all TOFD events have been fired.
        this.tofdDynamicGainActivate.update();
    }  

    /**
     * Boolean events use !state as the old value so they always fire; the other events use null
     * for the same reason.
     */
    public void updateCurrentValueDacNum() {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        boolean state;

        state = this.getDacNumAfficheGain();
        this.firePropertyChange("dacNumAfficheGain", !state, state);


        state = this.getCurrentDacNumAutoState();
        this.firePropertyChange("currentDacNumAutoState", !state, state);    

        this.firePropertyChange("dacNumProfondeurCalibs", null,this.getDacNumProfondeurCalibs());    

        state = this.getDacNumEnableMesureGain();
        this.firePropertyChange("dacNumEnableMesureGain", !state, state);    

        this.firePropertyChange("dacNumAmplitudeNominale", null,new Double(this.getDacNumAmplitudeNominale()));    
        this.firePropertyChange("dacNumNbTrous", null,new Integer(this.getDacNumNbTrous()));    
        this.firePropertyChange("dacNumIndexPorte", null,new Integer(this.getDacNumIndexPorte()));    

        this.firePropertyChange("currentDacNumAutoConstantGainOnDepth", null,new Boolean(this.getCurrentDacNumAutoConstantGainOnDepth()));    
        this.getTableModelDacNumerique().fireTableStructureChanged();
        this.firePropertyChange("currentDacNumEtat", null, new Boolean(this.getCurrentDacNumEtat()));
        this.firePropertyChange("currentDacNumSynchro", null, new Boolean(this.getCurrentDacNumSynchro()));
        this.firePropertyChange("currentDacNumCommon", null, new Boolean(this.getCurrentDacNumCommon()));
        this.firePropertyChange("currentDacNumSoftGainApres", null, Float.valueOf(this.getCurrentDacNumSoftGainApres()));
        try {
            // Each current value is written back through its setter, so the setter's own logic
            // runs again with the unchanged value, not just an event. A veto skips the rest of
            // this block and is processed as an AppliException. The TFM events and table rebuilds
            // below still run.
            this.setCurrentDacNumSoftEtat(this.getCurrentDacNumSoftEtat());
            this.setCurrentDacNumSoftCommon(this.getCurrentDacNumSoftCommon());
            this.updateDacNumerique();
            this.firePropertyChange("currentTypeDac", null, new Integer(this.getCurrentTypeDac()));
            this.firePropertyChange("currentDacDefinition", null, new Integer(this.getCurrentDacDefinition()));
            this.setCurrentModeDac(this.getCurrentModeDac());
            this.firePropertyChange("currentModeDac", null, new Integer(this.getCurrentModeDac()));
        } catch (PropertyVetoException pve) {
            new AppliException(pve).process();
        }

        this.firePropertyChange("currentDacTFMActif", null, Boolean.valueOf(this.getCurrentDacTFMActif()));
        this.firePropertyChange("currentDacTFMColor", null, Integer.valueOf(this.getCurrentDacTFMColor()));
        this.firePropertyChange("currentDacTFMCommune", null, Boolean.valueOf(this.getCurrentDacTFMCommune()));
        this.getTableModelEditionDacNum().fireTableStructureChanged();    
        this.getTableModelEditionDacNumSoft().fireTableStructureChanged();    
        this.getCurrentTableModelEditionDacTFM().fireTableStructureChanged();
    }    

    /**
     * With control zones and a root present, the old and new widths go into a
     * GeneralPulseWidthCommand queued in CommandPool. The method then returns without calling
     * super. Only without zones or root is the width set directly.
     */
    @Override
    public void setCurrentLargeurPulse(double value) throws PropertyVetoException {
        ControleZone[] cz = this.getControleZones();
        if(cz!=null){
        if (this.getRoot() != null) {
            // The salvo id is captured at call time and handed to the command.
            int numRafSelected = this.getSourceManagerR().getCurrentSalvoId();
            double oldValue = this.getCurrentLargeurPulse();
            GeneralPulseWidthCommand pulseCommand = new GeneralPulseWidthCommand(this, numRafSelected, oldValue, value);
            CommandPool.getInstance().putCommand(pulseCommand);
            return;
        }
        }
        
        super.setCurrentLargeurPulse(value);
    }
    
    /**
     * applyParameterToAll may return a different value, and its result is what gets set. If it
     * throws, the exception is processed and the value passed in is used unchanged. Nothing is set
     * or fired when there is no current salvo.
     */
    public void doSetLargeurPulse(double value, final int numRafale) throws PropertyVetoException {
        try {
            value =(Double) this.applyParameterToAll("largeurPulse", value, false, numRafale);
        } catch (AppliException ex) {
            ex.process();
        }
        if(this.getCurrentRafale()!=null){
            super.setCurrentLargeurPulse(value);
            this.firePropertyChange("currentLargeurPulse", null,new Double(this.getCurrentLargeurPulse()));
        }
    }
    
    
    /**
     * The previously started worker. Each new worker joins it first, so widths are applied in the
     * order the workers were started.
     */
    Thread oldThreadPulse = null;
    Thread threadPulseCour = null;
    /**
     * Static, so the in-progress flag is shared by every ControleEx instance.
     */
    public static boolean pulseEncours = false;
    /**
     * -1.0 means no pending value. Workers replay a pending value only when it is greater than 0,
     * so a width of 0 or less sent during a run is never replayed.
     */
    double lastValuePulse = -1.0;
    double valuePulseForThread = 0;
    /**
     * While DataDownloadAdapter reports started, widths are applied by a worker thread. If a
     * worker is already running, only the newest value is kept and earlier pending ones are
     * dropped. For example, 3, 4 and 5 sent during one run end with only 5 applied afterwards.
     * Otherwise the width is applied directly on the caller's thread.
     */
    public void updateLargeurPulse(double value,final int numRafale) throws PropertyVetoException {
        // While acquisition runs, apply the pulse width in a worker thread and keep only the latest pending value
        if (DataDownloadAdapter.getInstance() != null && DataDownloadAdapter.getInstance().isStarted()) {
            if (pulseEncours) {
                lastValuePulse = value;
                return;
            }
            lastValuePulse = -1.0;
            pulseEncours = true;
            this.valuePulseForThread = value;
            threadPulseCour = new Thread() {
                public void run() {
                    try {
                        try {
                            // Wait for the previous worker to finish before recording this one as
                            // the latest.
                            if (oldThreadPulse != null) {
                                oldThreadPulse.join();
                            }
                            oldThreadPulse = threadPulseCour;
                            doSetLargeurPulse(valuePulseForThread,numRafale);
                            // A value queued during the first apply is applied once more while the
                            // flag is still set.
                            if (lastValuePulse > 0) {
                                valuePulseForThread = lastValuePulse;
                                lastValuePulse = -1.0;
                                doSetLargeurPulse(valuePulseForThread,numRafale);
                            }
                        } finally {
                            pulseEncours = false;
                        }
                        // Re-check after the flag is cleared. A value stored after the check above
                        // but before the finally block would otherwise never be applied, because
                        // later calls start their own worker instead of queuing.
                        if (lastValuePulse > 0) {
                            doSetLargeurPulse(lastValuePulse,numRafale);
                            lastValuePulse = -1.0;
                        }
                    } catch (Exception e) {
                    }
                }
            };
            threadPulseCour.start();
        } else {
            this.doSetLargeurPulse(value,numRafale);
        }
    }
    
    
    
    @Override
    public void setCurrentLargeurPulseCurrentUnit(String currentUnit) throws PropertyVetoException {
        // Same rule as for the delay unit: the salvo's parameters are updated only with zones and
        // root, and super always runs.
        if (this.getControleZones() != null && this.getRoot() != null) {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux() .setLargeurPulseCurrentUnit(currentUnit);
        }
        super.setCurrentLargeurPulseCurrentUnit(currentUnit);
    }

    /**
     * Falls back to Controle without a root or when the salvo id is negative. Otherwise it reads
     * the selected salvo in zone 0.
     */
    @Override
    public double getCurrentLargeurPulse() {
        if (this.getRoot() == null) {
            return super.getCurrentLargeurPulse();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if(numRaf<0){
            return super.getCurrentLargeurPulse();
        }
        double val=this.getControleZones(0).getRafales(numRaf)
                .getParametresGeneraux().getLargeurPulse();
        
        return val;       
    }

    @Override
    public String getCurrentLargeurPulseFormatStr() {
        // Only a missing source manager falls back. A negative salvo id is passed on as it is.
        if (this.getSourceManagerR() == null) {
            return super.getCurrentLargeurPulseFormatStr();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf)
                .getParametresGeneraux().getLargeurPulseFormatStr();
    }

    @Override
    public Object getCurrentLargeurPulseNextValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();    
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux()
                .getLargeurPulseNextValue();
    }

    @Override
    public Object getCurrentLargeurPulsePreviousValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();    
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux()
                .getLargeurPulsePreviousValue();
    }

    @Override
    protected UnitsConverter[] getLargeurPulseUnitsConverters() {
        // A negative salvo id is clamped to 0, so when no salvo is selected the converters come
        // from the first salvo.
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if (numRaf < 0) {
            numRaf = 0;
        }
        return ((ParametresGenerauxEx) this.getControleZones(0).getRafales(numRaf)
                .getParametresGeneraux()).getLargeurPulseUnitsConverters();
    }    
}
