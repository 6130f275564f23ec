package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * This class is an extended implementation of the class <code>Controle</code> as well as an implementation of the Interface <code>GainConsumer</code>.
 */
public class ControleEx extends Controle implements GainConsumer,PropertyChangeListener{
    private TableModelEditionPorte tableModelEditionPorte;
    private final TofdWizard tofdWizard=new TofdWizard();
    private final TofdGainWizard tofdGainWizard=new TofdGainWizard();
    private final TofdCalibration tofdCalibration=new TofdCalibration();
    /**
     * Tested with instanceof PantherDevice; while it is null, none of the Panther-only rules
     * apply.
     */
    MS8UsMDevice app = null;
    /**
     * Holds the synchro transmission flag saved on entering TOFD; null when no restore is pending.
     */
    private Boolean oldSynchroTransmission;


    /**
     * This methods allows to delete a gate in selected bursts 
     * @param numRaf The burst number
     * @param numGate The gate number
     * @exception Exception Throws an exception
     */
    public void removeGate(int numRaf, int numGate) throws Exception {
        // Spheres are cleared before numRaf is checked, so they go even when numRaf is out of
        // range and nothing is removed.
        if(!ApplicationServer.getInstance().isOptionDefined("nocea") && !ApplicationProperty.loadedThroughAPI)Viewer3d.deleteSpheres();
        boolean[] rafalesLinked = getRafalesLinked("gateAdding",numRaf);
        Rafale[] raf = getControleZones(0).getRafales();
        if((raf!=null) && (numRaf>=0) && (numRaf<raf.length)) {
            int[] row = new int[1];
            row[0]=numGate;
            boolean isStarted = false;
            try {
                // Data download is stopped while gates are removed, then restarted in finally only
                // if it was running, even when the removal throws.
                if ((DataDownloadAdapter.getInstance().isStarted())) {
                    isStarted = true;
                    DataDownloadAdapter.getInstance().stop();
                }
                
                // rafalesLinked and raf share the index indexRaf, so rafalesLinked must not be
                // longer than raf.
                for(int indexRaf=0;indexRaf<rafalesLinked.length;indexRaf++) {
                    if(rafalesLinked[indexRaf]) {                   
                        this.getTableModelEditionPorte();
                        // Each linked burst loses the same gate index, applied to that burst's own
                        // gate list.
                        this.tableModelEditionPorte.removePortes(raf[indexRaf].getParametresGeneraux().getDefPortes(), row);
                    }
                }
                // Gate ids are renumbered once, after all removals.
                this.updateIdPorte();
            
            } catch (PropertyVetoException pve) {
                throw new AppliException(pve);
            } finally {
                if (isStarted)DataDownloadAdapter.getInstance().start();
            }
        }
    }

    
    /**
     * This methods allows to define the number of echoes an a gate in selected bursts 
     * @param numRaf The burst number
     * @param numPorte The gate number
     * @param nbEcho The number of echoes to set to the gate
     */
    public void updateNbEcho(int numRaf, int numPorte, int nbEcho) {
        try {
            // Any exception, checked or not, leaves this method wrapped in a RuntimeException.
            boolean[] rafalesLinked = getRafalesLinked("gateNbEcho",numRaf);
            int nbRafale = getControleZones(0).getRafalesLength();
            // rafalesLinked must hold at least getRafalesLength() entries.
            for(int indexRaf=0;indexRaf<nbRafale;indexRaf++) {
                if(rafalesLinked[indexRaf]) {
                    doUpdateNbEcho(indexRaf, numPorte, nbEcho);
                }
            }
        } catch(Exception exc){
            throw new RuntimeException(exc);
        }
    }
    

    /**
     * Sets the number of echoes of a gate in one burst, rounded to the step required by the gate mode
     * @param numRaf The burst number
     * @param numPorte The gate number
     * @param nbEcho The number of echoes to set to the gate
     */
    public void doUpdateNbEcho(int numRaf, int numPorte, int nbEcho) {
        ParametresGenerauxEx pg = (ParametresGenerauxEx)this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        Porte porte = pg.getDefPortes().getPortes(numPorte);
        
        int mode = porte.getMode();
        // Values outside 1 to 64 are dropped with no change and no error. This branch is tested
        // first, so modes 14 and 15 on a Panther never reach the even-step rule below. A null app
        // never counts as a Panther.
        if(app instanceof PantherDevice && mode-12>=0) {
            if( nbEcho > 0 && nbEcho <= 64 ) {
                try{
                    int oldNb = porte.getNbEcho();
                    // Panther gates of mode 12 or more take echo counts in steps of 16. A value
                    // off the step rounds up when it grows or stays equal, and down when it
                    // shrinks. For example, old 16 and new 20 gives 32, while old 32 and new 20
                    // gives 16.
                    if(nbEcho % 16 != 0) {
                        int delta = 1;
                        if(nbEcho<oldNb) {
                            delta = 0;
                        }
                        nbEcho /= 16;
                        nbEcho += delta;
                        nbEcho *= 16;
                    }
                    // Rounding down can reach 0 (old 32, new 5 gives 0), so the count is raised to
                    // the floor of 16.
                    if(nbEcho < 16) {
                        nbEcho = 16;
                    }
                    porte.setNbEcho(nbEcho);
                }catch(Exception e) {
                    // Failures are reported through process() and not rethrown, so a caller
                    // looping over bursts goes on with the next one.
                    new AppliException(e).process();
                }
            }
        }else if( (mode==4||mode==6||mode==7||mode==5||mode-12==2||mode-12==3) && nbEcho > 0 && nbEcho <= 20 ) {
            try{
                // These modes need an even count of at least 4, rounded the same way: old 4 and
                // new 5 gives 6, old 6 and new 5 gives 4, and new 1 gives 4.
                if(porte.getMode()==7||porte.getMode()==5||porte.getMode()==14||porte.getMode()==15) {
                    int oldNb = porte.getNbEcho();
                    if(nbEcho % 2 != 0) {
                        int delta = 1;
                        if(nbEcho<oldNb) {
                            delta = 0;
                        }
                        nbEcho /= 2;
                        nbEcho += delta;
                        nbEcho *= 2;
                    }
                    if(nbEcho < 4) {
                        nbEcho = 4;
                    }
                }
                porte.setNbEcho(nbEcho);
            }catch(Exception e) {
                new AppliException(e).process();
            }
        }
    }


    /**
     * This methods allows to update the gate delay in selected bursts 
     * @param numRaf The burst number
     * @param numPorte The gate number
     * @param deltaT The gate delay value
     */
    public void updateDeltaT(int numRaf, int numPorte, double deltaT) {
        try {
            boolean[] rafalesLinked = getRafalesLinked("gateDeltaT",numRaf);
            int nbRafale = getControleZones(0).getRafalesLength();
            for(int indexRaf=0;indexRaf<nbRafale;indexRaf++) {
                if(rafalesLinked[indexRaf]) {
                    doUpdateDeltaT(indexRaf, numPorte, deltaT);
                }
            }
        } catch(Exception exc){
            throw new RuntimeException(exc);
        }
    }
 
 
    /**
     * Sets the gate delay of a gate in one burst; on a Panther device, the other gates
     * with a mode of 12 or more get the same delay
     * @param numRaf The burst number
     * @param numPorte  The gate number
     * @param deltatT  The gate delay value
     * @exception PropertyVetoException This exception is thrown when a property changes is vetoed by an other observer
     */
    public void doUpdateDeltaT(int numRaf, int numPorte, double deltatT) throws PropertyVetoException {
        // A negative delay is ignored without error.
        if (deltatT<0.0) return;
        double[] newDeltaT;
        ParametresGenerauxEx pg = (ParametresGenerauxEx)this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        DefPortes defP = pg.getDefPortes();
        Porte porte = pg.getDefPortes().getPortes(numPorte);
        // Every entry of the delay array gets the same value, and the array keeps its length.
        newDeltaT = new double[porte.getDeltaTs().length];
        for (int l = 0; l < newDeltaT.length; l++) { 
            newDeltaT[l] = deltatT; 
        }
        porte.setDeltaTs(newDeltaT);

        // On a Panther, editing a gate of mode 12 or more copies the delay to every other gate of
        // mode 12 or more in this burst. Gates below mode 12 keep their own delay.
        if(porte.getMode()-12>=0 && app instanceof PantherDevice) {
            Porte tabP[] = defP.getPortes();

            for (int i = 0; i < tabP.length; i++) {
                // The identity test keeps the edited gate from being written twice.
                if(tabP[i]!=porte && tabP[i].getMode()-12>=0) {
                    newDeltaT = new double[tabP[i].getDeltaTs().length];
                    for (int l = 0; l < newDeltaT.length; l++) { 
                        newDeltaT[l] = deltatT; 
                    }
                    tabP[i].setDeltaTs(newDeltaT);
                    // Column 12 is refreshed for every row whose delay changed.
                    getTableModelEditionPorte().fireTableCellUpdated(i,12);
                }
            }
        }
        getTableModelEditionPorte().fireTableCellUpdated(numPorte,12);
    }


    /**
     * Refreshes the gate mode column of the gate edition table
     */
    public void updateTableModelEditionPorteSettingMode(){
        tableModelEditionPorte.fireTableColumnUpdated(5,false);
    }


    
    /**
     * This is an inner class cycling the rectified and envelope modes of the current burst.
     */
    private class RedresseAction extends DAbstractAction {
        RedresseAction() {
            ClassLoader loader = this.getClass().getClassLoader();
            String ressourcePath = "fr/callarex/images/"; 
            java.net.URL url = loader.getResource(ressourcePath + "redresse.PNG");
            ImageIcon icon = new ImageIcon(url);
            this.putValue(Action.SMALL_ICON,icon);
            String text = ControleEx.this.toString();
            putValue(Action.ACTION_COMMAND_KEY, text);
        }
        protected void doActionPerformed(ActionEvent e) {
            boolean redresse;
            boolean enveloppe;
            try {
                redresse = getModeRedresseCour();
                enveloppe = getModeEnveloppeCour();
                if(ChassisServerEx.isDeviceTypePanther(getCurrentRafale().getAppareil().getType())) {
                    // A Panther cycles through three states on each click: neither mode, then
                    // rectified only, then rectified with envelope, then back to neither. Other
                    // devices toggle only the rectified mode.
                    if(!redresse) {
                        setModeRedresseCour(true);
                        setModeEnveloppeCour(false);
                    }else if(!enveloppe) {
                        setModeRedresseCour(true);
                        setModeEnveloppeCour(true);
                    }else {   
                        setModeRedresseCour(false);
                        setModeEnveloppeCour(false);
                    }
                }else {
                    setModeRedresseCour(!redresse);
                }
            }catch(PropertyVetoException e1) {
                e1.printStackTrace();
            }
        }

        public void update() {
            setEnabled(!isInhibited());
        }

        public void setEnabled(boolean newValue) {
            super.setEnabled(newValue);
        }

        /**
         * The action is disabled when the source manager reports a channel id above 0. This does
         * not apply when no burst is current or the current burst is TFM.
         */
        public boolean isInhibited() {
            if (getCurrentRafale()==null) return false;
            if (getCurrentRafale().isTFM()) return false;
            SourceManagerREx sm = getSourceManagerR();
            if (sm!=null) {
                if (sm.getCurrentChannelId()>0) return true;
            }
            return false;
        }
    }
    
 
    /**
     * This is an inner class which allows to manage the lock salvo action on the GUI
     */
    private class LockSalvoAction extends DAbstractAction {
        ImageIcon lock;
        ImageIcon unlock;

        LockSalvoAction() {
            ClassLoader loader = this.getClass().getClassLoader();
            String ressourcePath = "fr/callarex/images/"; 
            java.net.URL url = loader.getResource(ressourcePath + "lock.png");
            lock = new ImageIcon(url);

            ressourcePath = "fr/callarex/images/";
            url = loader.getResource(ressourcePath + "unlock.png");
            unlock = new ImageIcon(url);

            updateIcon();

            String text = ControleEx.this.toString();
            putValue(Action.ACTION_COMMAND_KEY, text);
        }

        protected void doActionPerformed(ActionEvent e) {
            boolean etat = getCurrentLockSalvo();
            try{
                // The current value is written back first, then the opposite one, so the lock
                // always ends toggled.
                setCurrentLockSalvo(etat);
                setCurrentLockSalvo(!etat);
                updateIcon();
            }catch(PropertyVetoException e1){
                e1.printStackTrace();
            }
        }
        
        /**
         * The icon shows the state a click leads to: unlock while locked, lock while unlocked.
         */
        protected void updateIcon(){
            if(getCurrentLockSalvo()) {
                putValue(Action.SMALL_ICON,unlock);
            }else {
                putValue(Action.SMALL_ICON,lock);
            }
        }
        
        /**
         * Does nothing, so the icon changes only through this action's own clicks.
         */
        public void update(){

        }

    }
    
        /**
         * This is an inner class that starts or stops the data download on each click; doPause
         * tells which of the two the next click does.
         */
        private class PauseRepriseAction extends DAbstractAction {
        boolean doPause = true; // true = pause mode => display : [pause]
        ImageIcon pauseIcon;
        ImageIcon startIcon;
        
        PauseRepriseAction() {
            ClassLoader loader = this.getClass().getClassLoader();
            String ressourcePath = "fr/callarex/images/";
            java.net.URL url = loader.getResource("fr/callarex/images/us_on.png");
            startIcon = new ImageIcon(url);

            url = loader.getResource("fr/callarex/images/us_off.png");
            pauseIcon = new ImageIcon(url);
            updateIcon();
            String text = ControleEx.this.toString();
            putValue(Action.ACTION_COMMAND_KEY, text);
        }
        
        private void updateIcon(){
            if (doPause) {
                putValue(Action.SMALL_ICON,pauseIcon);
            }else {
                putValue(Action.SMALL_ICON,startIcon);
            }
        }
        
        protected void doActionPerformed(ActionEvent e) {            
            try {
                if (doPause) {
                    DataDownloadAdapter.getInstance().stop();
                } else {
                    DataDownloadAdapter.getInstance().start();
                }
                // The flag flips only after start or stop has returned. A failing call, whose
                // AppliException is swallowed, leaves the flag and the icon as they were.
                doPause = !doPause;
                updateIcon();
            } catch (AppliException e1) {
            }
        }
        
        public void updateAction() {            
            // Resyncs with the adapter: a running download means the next click pauses it.
            doPause = DataDownloadAdapter.getInstance().isStarted() ;
            updateIcon();
        }
    }
    
  //******************************************************************************* 
  // Surcharge des parametres Tofd
  //*******************************************************************************  
    public boolean getSuperTofdSelected() {
        // Reads the superclass flag, bypassing the current burst.
        return super.getTofdSelected();
    }
    
    /**
     * Reads the flag from the current burst; false when there is none.
     */
    public boolean getTofdSelected() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return false;
        return getCurrentRafale().getTofdSelected();
    }

    public boolean getTofdSelectedEnabled() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return false;
        return getCurrentRafale().getTofdSelectedEnable();
    }
    
    public void setTofdSelected(boolean b) throws PropertyVetoException {
        try {
            RafaleEx rafCour = getCurrentRafale();
            // With no current burst, only the superclass value is set and none of the events below
            // fire.
            if (rafCour==null){
                super.setTofdSelected(b); 
                return;
            }

            // valueChanged is computed before the burst is updated, because getTofdSelected reads
            // the current burst.
            boolean state,valueChanged=false;
            if(b!=getTofdSelected())valueChanged=true;

            if(valueChanged){
                // Entering TOFD saves the current synchro transmission flag so that leaving TOFD
                // can restore it.
                if(b){ // on passe de non tofd to tofd
                    oldSynchroTransmission = new Boolean(getPriseEnCompteRetardNumBalayageCour());
                }
            }

            rafCour.setTofdSelected(b);
            super.setTofdSelected(b);
            state=b;
            // Each flag is sent with its negation as the old value, so the event always fires;
            // PropertyChangeSupport drops events whose old and new values are equal.
            state = getCalibrationEnabled();
            firePropertyChange("calibrationEnabled",!state,state);

            state = getTofdProbesSpacingEditable();
            firePropertyChange("tofdProbesSpacingEditable",!state,state);
            state = getTofdProbesSpacingEnabled();
            firePropertyChange("tofdProbesSpacingEnabled",!state,state);

            state = getTofdProbesSpacingTheoricalEnabled();
            firePropertyChange("tofdProbesSpacingTheoricalEnabled",!state,state);

            state = getTofdDynamicGainActiveEditable();
            firePropertyChange("tofdDynamicGainActiveEditable",!state,state);
            state = getTofdDynamicGainActiveEnabled();
            firePropertyChange("tofdDynamicGainActiveEnabled",!state,state);
            state = getTofdDynamicGainTargetAmplitudeEditable();
            firePropertyChange("tofdDynamicGainTargetAmplitudeEditable",!state,state);
            state = getTofdDynamicGainTargetAmplitudeEnabled();
            firePropertyChange("tofdDynamicGainTargetAmplitudeEnabled",!state,state);
            state = getTofdDynamicGainDefaultEditable();
            firePropertyChange("tofdDynamicGainDefaultEditable",!state,state);
            state = getTofdDynamicGainDefaultEnabled();
            firePropertyChange("tofdDynamicGainDefaultEnabled",!state,state);

            state = getTofdTofwEditable();
            firePropertyChange("tofdTofwEditable",!state,state);
            state = getTofdTofwEnabled();
            firePropertyChange("tofdTofwEnabled",!state,state);

            state = getTofdPieceThicknessEditable();
            firePropertyChange("tofdPieceThicknessEditable",!state,state);
            state = getTofdPieceThicknessEnabled();
            firePropertyChange("tofdPieceThicknessEnabled",!state,state);

            state = getTofdDelayEditable();
            firePropertyChange("tofdDelayEditable",!state,state);
            state = getTofdDelayEnabled();
            firePropertyChange("tofdDelayEnabled",!state,state);

            if(valueChanged){
                if(b){
                    updatePriseEnCompteRetardNumBalayageCour();
                }else{
                    // Restores only a value saved by an earlier switch to TOFD, then clears it so
                    // a second switch-off changes nothing.
                    if(oldSynchroTransmission!=null){
                        setPriseEnCompteRetardNumBalayageCour(oldSynchroTransmission.booleanValue());
                        oldSynchroTransmission=null;
                    }
                }
            }
        }finally {
            // Runs in finally so the TOFD actions are refreshed even after a veto.
            updateActionsTofd();
        }
    }
    
    /**
     * Sets only the superclass flag, leaving the burst and the saved synchro flag untouched.
     */
    public void setSuperTofdSelected(boolean b) throws PropertyVetoException{
        super.setTofdSelected(b); return;
   }

    public int getCalibration() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return 0;
        return rafCour.getCalibration();
    }
    
    public void setCalibration(int i) throws PropertyVetoException {
        try {
            RafaleEx rafCour = getCurrentRafale();
            if (rafCour==null) return;
            rafCour.setCalibration(i);
            super.setCalibration(i);
            // Any calibration change marks the TOFD calibration as not done.
            tofdCalibration.done=false;
            updateActionsTofd();
            tofdWizard.updateDialog();
            tofdGainWizard.updateDialog();
            // A null old value makes each event fire whatever the previous state was.
            firePropertyChange("tofdPieceThicknessEnabled",null,Boolean.valueOf(getTofdPieceThicknessEnabled()));
            firePropertyChange("tofdPieceThicknessEditable",null,Boolean.valueOf(getTofdPieceThicknessEditable()));
            firePropertyChange("tofdDelayEnabled",null,Boolean.valueOf(getTofdDelayEnabled()));
            firePropertyChange("tofdDelayEditable",null,Boolean.valueOf(getTofdDelayEditable()));
       } catch (AppliException e) {
            // The unchecked wrapper lets an AppliException pass through a signature that declares
            // only PropertyVetoException.
            throw new AppliRuntimeException(e);
        }
    }

    public boolean getCalibrationEnabled() {
        return getTofdSelected();
    }
 
    public double getTofdPieceThickness() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return 0.0;
        return rafCour.getTofdPieceThickness();
    }
    
    public void setTofdPieceThickness(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdPieceThickness(d);
        updateActionsTofd();
        super.setTofdPieceThickness(d);
   }

    public boolean getTofdPieceThicknessEditable() {
        // Calibration mode 1 locks the piece thickness; in other modes it follows TOFD selection.
        if (getCalibration()==1) return false;
        return getTofdSelected();
    }

    public boolean getTofdPieceThicknessEnabled() {
        if (getCalibration()==1) return false;
        return getTofdSelected();
    }

  
    public double getTofdProbesSpacing() {
        // Reports twice the value held by the current burst, e.g. 40.0 for a stored 20.0.
        return 2.0*getCurrentRafale().getTofdProbesSpacing();
    }

    public void setTofdProbesSpacing(double d) throws PropertyVetoException{
       RafaleEx rafCour = getCurrentRafale();
       if (rafCour==null) return;
       rafCour.setTofdProbesSpacing(d);
        super.setTofdProbesSpacing(d);
   }
    
    public boolean getTofdProbesSpacingEditable() {
        return false;
    }

    public boolean getTofdProbesSpacingEnabled() {
        return getTofdSelected();
    }

    
    public double getTofdProbesSpacingTheorical() {
        return getCurrentRafale().getTofdProbesSpacingTheorical();
    }
        
    public boolean getTofdProbesSpacingTheoricalEditable() {
        return false;
    }

    public boolean getTofdProbesSpacingTheoricalEnabled() {
        return getTofdSelected();
    }

    public boolean getSuperTofdDynamicGainActive(){
        return super.getTofdDynamicGainActive();
    }
    
    public boolean getTofdDynamicGainActive() {
        boolean output=false;
        if (getCurrentRafale()!=null) output=getCurrentRafale().getTofdDynamicGainActive();
        return output;
    }
    
    public void setTofdDynamicGainActive(boolean b) throws PropertyVetoException {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDynamicGainActive(b);
        super.setTofdDynamicGainActive(b);
        // Refires the target amplitude and default gain flags so bound views read them again.
        boolean state= getTofdDynamicGainTargetAmplitudeEditable();
        firePropertyChange("tofdDynamicGainTargetAmplitudeEditable",!state,state);
        state = getTofdDynamicGainTargetAmplitudeEnabled();
        firePropertyChange("tofdDynamicGainTargetAmplitudeEnabled",!state,state);
        state = getTofdDynamicGainDefaultEditable();
        firePropertyChange("tofdDynamicGainDefaultEditable",!state,state);
        state = getTofdDynamicGainDefaultEnabled();
        firePropertyChange("tofdDynamicGainDefaultEnabled",!state,state);
    }

    public boolean getTofdDynamicGainActiveEditable() {
        return true;
    }

    public boolean getTofdDynamicGainActiveEnabled() {
        return getTofdSelected();
    }

    
    public double getTofdDynamicGainTargetAmplitude() {
        return getCurrentRafale().getTofdDynamicGainTargetAmplitude();
    }
    
    public void setTofdDynamicGainTargetAmplitude(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDynamicGainTargetAmplitude(d);
        super.setTofdDynamicGainTargetAmplitude(d);
    }

    public boolean getTofdDynamicGainTargetAmplitudeEditable() {
        return true;
    }

    public boolean getTofdDynamicGainTargetAmplitudeEnabled() {
        return getTofdSelected();
    }

  
    public double getTofdDynamicGainDefault() {
        return getCurrentRafale().getTofdDynamicGainDefault();
    }
    
    public void setTofdDynamicGainDefault(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDynamicGainDefault(d);
        super.setTofdDynamicGainDefault(d);
    }

    public boolean getTofdDynamicGainDefaultEditable() {
        return true;
    }

    public boolean getTofdDynamicGainDefaultEnabled() {
        return getTofdSelected();
    }

 
    public double getTofdTofw() {
        return getCurrentRafale().getTofdTofw();
    }
    
    public void setTofdTofw(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdTofw(d);
        super.setTofdTofw(d);
    }

    public boolean getTofdTofwEditable() {
        return false;
    }

    public boolean getTofdTofwEnabled() {
        return getTofdSelected();
    }

  
    public double getTofdDelay() {
        return getCurrentRafale().getTofdDelay();
    }
    
    public void setTofdDelay(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDelay(d);
        super.setTofdDelay(d);
    }

    public boolean getTofdDelayEditable() {
        return false;
    }

    public boolean getTofdDelayEnabled() {
        // The delay is enabled only with TOFD selected and calibration mode 2.
        return getTofdSelected() && (getCalibration()==2);
    }


    public void setTofdProbesSpacingTheorical(double d) throws PropertyVetoException {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdProbesSpacingTheorical(d);
        super.setTofdProbesSpacingTheorical(d);
    }

}
