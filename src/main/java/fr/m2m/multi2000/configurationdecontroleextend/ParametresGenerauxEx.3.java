package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DoubleRange;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.configurationdecontroleextend.GainPropertyVetoException;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Configuration-control general parameters bound to one ultrasound device. Each setter pushes the
 * value to the device when one is attached and stores back whatever the device accepted. It then
 * notifies listeners. While a file is being read (M2k.lectureFichierEncours), values are mostly
 * only stored.
 */
public class ParametresGenerauxEx extends ParametresGeneraux
    implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter,
               IKeyBoard {
    private MS8UsMDevice appareil = null;
    private static String tableFreqNum="M2kListFreqNum";
    protected transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeListeners = new DefaultAdvancedPropertyChangeSupport(this);

    private boolean initUSEncours = false;

    /**
     * Applies a real sampling frequency to the salvos of the current control zone. Acquisition is
     * paused and parameter-sending is opened around the change, then both are restored in the
     * finally block. Nothing happens when no device is attached.
     */
    public void setFreqNumReelleForAll(
        double freqReelle, boolean forceAll)
        throws PropertyVetoException {
        if (appareil != null) {
            boolean isStarted=false;
            AbstractUsMDevice[] tabDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        	// Remembers each device's packet mode, so the finally block calls stopSendParam only
        	// on the devices this method started.
        	boolean[] modePaquet = new boolean[tabDevice.length];
            int i=0;
            try {
                // Acquisition is stopped while parameters change. It is restarted afterwards only
                // if it was running on entry.
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                    DataDownloadAdapter.getInstance().stop();
                for (AbstractUsMDevice device : tabDevice) {
                    modePaquet[i] = device.getModePaquetEnable();
                    if (!modePaquet[i])
                        device.startSendParam();
                    i++;
                }
                ControleZone cz = ControleZone.getControleZone(this);

                if (cz != null) {
                    Rafale[] raf = cz.getRafales();

                    int nb = cz.getRafalesLength();

                    for (int numRaf = 0; numRaf < nb; numRaf++) {
                            
                        boolean setFreq = false;

                        // A salvo is updated when it belongs to this device, or when the zone does
                        // not set sampling frequency per device. forceAll widens this to every
                        // salvo.
                        if ((((RafaleEx) raf[numRaf]).getAppareil() == appareil) ||
                                (!cz.getSamplingFreqByDevice())) {
                            setFreq = true;
                        }
                        if (forceAll) {
                            setFreq = true;
                        }
                        // With per-salvo frequency on the device, only the salvo owning these
                        // parameters is changed, even when forceAll is set.
                        if (appareil.hasFrequenceNumerisationBySalvo()) {
                            if (raf[numRaf].getParametresGeneraux() !=
                                    this) {
                                setFreq = false;
                            }
                        }
                            if (setFreq) {
                                ((ParametresGenerauxEx) raf[numRaf].
                                         getParametresGeneraux()).
                                    setFrequenceNumReelle(freqReelle);
                            }
                        }

                }
            } catch (AppliException ex) {
                ex.process();
            }
            finally {
            	try {
					// The index restarts at zero so modePaquet lines up with tabDevice again.
					i=0;
					for (AbstractUsMDevice device : tabDevice) {
						if (!modePaquet[i])
							device.stopSendParam();
						i++;
					}
					if (isStarted)
						DataDownloadAdapter.getInstance().start();
				} catch (AppliException e) {
					e.printStackTrace();
				}
            }
        }  
    }

    /**
     * Stores the value through the parent setter only, with no device call, events or index
     * update.
     */
    public void forceFrequenceNumReelleValue(double val)
            throws PropertyVetoException {
        super.setFrequenceNumReelle(val);
    }

    /**
     * Snaps the stored frequency to the nearest table entry, then replaces it with that entry's
     * exact value.
     */
    public void updateIndiceFreqNum() throws AppliException {
        updateIndiceFreqNumOnly();
        try {
            // The table text is scaled by 1,000,000, so an entry "25" gives 25000000.
            super.setFrequenceNumReelle(1000000 *
                                        Double.parseDouble((String)
                getFreqNumComboValue(getFreqNum())));
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }

    public void updateIndiceFreqNumOnly() throws AppliException {
        try {
            // Picks the table index whose scaled value is closest to the current real frequency.
            // On a tie the lower index wins, because the comparison is strict.
            int nbFreq = ( (Object[]) Tables.getColumn(tableFreqNum,
                "typeStr")).length;
            double f = getFrequenceNumReelle();
            double freq;
            double[] diff = new double[nbFreq];
            for (int i = 0; i < nbFreq; i++) {
                freq = 1000000 *
                       Double.parseDouble( (String)getFreqNumComboValue(i));

                diff[i] = Math.abs(freq - f);

            }
            int indiceMinDiff = 0;
            for (int i = 1; i < nbFreq; i++) {
                if (diff[i] < diff[indiceMinDiff]) {
                    indiceMinDiff = i;
                }

            }

            super.setFreqNum(indiceMinDiff);
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }


    @Override
    public void setFrequenceNumReelle(double d)
        throws PropertyVetoException {
        // During file loading the value is stored as is, with no device call, listener events or
        // gate update.
        if (M2k.lectureFichierEncours) {
            super.setFrequenceNumReelle(d);
            return;
        }
        try {
            // The change request sent here is always paired with fireChangeTerminated in the inner
            // finally block, even when this method fails.
            advancedPropertyChangeListeners.fireChangeRequest(
                "frequenceNumReelle",
                new Double(
                    getFrequenceNumReelle()), new Double(
                        d));
            // Set for the whole change and cleared in the finally block, whatever the outcome.
            DataDownloadAdapter.noRestart = true;
            // The digitization length is read before the frequency changes and written back
            // afterwards, so it is kept across the change. Zero (no root) skips the restore.
            double longueurNum = 0;
            if (getRoot() != null) {
                longueurNum = getLongueurNumerisation();
            }


            // Stored first so the device call sees the new value. It is then overwritten with the
            // frequency the device actually applied.
            super.setFrequenceNumReelle(d);
            
            double freq=d;
            if (appareil != null) {
                freq = appareil.setFrequenceNumerisaton(
                getIndexRafale(), freq);
            }
            super.setFrequenceNumReelle(freq);
            updateIndiceFreqNumOnly();
            // lectureFichierEncours is always false here, because the early return handled the
            // loading case.
            if ((getDac() != null) && (!M2k.lectureFichierEncours)) {
                getDac().setFreq(freq);
            }

            if (longueurNum != 0) {
                setLongueurNumerisation(longueurNum);
            }

            updateGateWidth();
        } catch (AppliException ae) {
            // Device errors reach callers as a veto carrying the same message.
            throw new PropertyVetoException(ae.getMessage(), null);
        } finally {
            try {
                firePropertyChange("frequenceTir", null,
                                   new
                                   Double(getFrequenceTir()));

            } finally {
                DataDownloadAdapter.noRestart = false;
                advancedPropertyChangeListeners.fireChangeTerminated(
                    "frequenceNumReelle", null,
                    new Integer(getFreqNum()));
            }
        }
    }


    /**
     * Recomputes the point-per-time coefficient of every gate after a sampling frequency change,
     * and rechecks the gate widths. An infinite or NaN coefficient leaves the gates untouched.
     */
    private void updateGateWidth() {
        if (getDefPortes() == null) {
            return;
        }
        Porte[] tabP = getDefPortes().getPortes();

        if (tabP == null) {
            return;
        } try {
            double coeff =  convertMsToPoint0(1);

            if (Double.isInfinite(coeff) || Double.isNaN(coeff)) {
                return;

            }
            for (int i = 0; i < tabP.length; i++) {
                // Every gate is expected to be a PorteEx. Any other type throws
                // ClassCastException.
                PorteEx p = (PorteEx) tabP[i];
                p.setCoeffMicroSecToPt(coeff);
                p.checkLargeurs();
            }
        } catch (ConversionException ce) {
            ce.printStackTrace();
        }

    }


    /**
     * Returns the display text at that table row, or null if the table cannot be read.
     */
    public Object getFreqNumComboValue(int index) {
        try {
            Object[] colCombo = (Object[]) Tables.getColumn(tableFreqNum,
                "typeStr");
            return colCombo[index];
        } catch (AppliError ae) {
            ae.processException();
            return null;
        }
    }


    @Override
    public Object getFreqNumComboValue() {
        try {
            Object[] colCombo = (Object[]) Tables.getColumn(tableFreqNum,
                "typeStr");

            // The current index is used directly, so an index outside the table throws
            // ArrayIndexOutOfBoundsException.
            int currentSel = getFreqNum();
            return colCombo[currentSel];
        } catch (AppliError ae) {
            ae.processException();
            return null;
        }
    }

@Override
public Object getFreqNumIndxVal() throws AppliError{
    return  Tables.getValForIndex(tableFreqNum, "type",
                           "cle", FREQNUM[getFreqNum()], false);
}

    @Override
    public DDefaultComboBoxModel getFreqNumComboBoxModel() throws AppliError {
        Object[] colCombo = (Object[]) Tables.getColumn(tableFreqNum,
                "typeStr");
        if (appareil != null) {
	        if (appareil.isAdaptiveProcessingEnabled()) {
	            if (getIsReconstructionMultiple()) {
	                // With adaptive processing and multiple reconstruction, the list keeps only
	                // rows 0, 1 and 3. A five-row table [a,b,c,d,e] becomes [a,b,d]. A stored
	                // selection of 2 or above 3 is moved to 3.
	                if (colCombo.length > 3) {
	                    Object[] newTab = new Object[3];
	                    int idx = 0;
	                    for (int i = 0; i < colCombo.length; i++) {
	                        if ((i != 2) && (i < 4)) {
	                            newTab[idx++] = colCombo[i];
	                        }
	                    }
	                    colCombo = newTab;
	                    try {
	                        if ((getFreqNum() == 2) || (getFreqNum() > 3)) {
	                            setFreqNum(3);
	                        }
	                    } catch (PropertyVetoException e) {
	                        e.printStackTrace();
	                    }

	                }
	            }
	        }
        }
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(getFreqNumComboValue());
        return combomod;
    }

    @Override
    public void setFreqNumComboValue(Object val)
        throws PropertyVetoException {
        // Stays -1 when the lookup fails, and that -1 is passed to setFreqNum.
        int currentSel = -1;
        try {

           currentSel=Tables.getIndex(tableFreqNum,
                "typeStr", val, false);
        } catch (AppliError ae) {
            ae.processException();
        }
        setFreqNum(currentSel);
    }


    @Override
    public void setGainBalayage(double d) throws PropertyVetoException {
        try {
            if (appareil != null) {
                // A gain below the device's minimum is raised to that minimum before storing.
                double min = ((Double)
					appareil.getParam("gainMindB")).doubleValue();
                if (d < min) {
                    d = min;
                }
            }
            super.setGainBalayage(d);
        } catch (GainPropertyVetoException e) {
            // A vetoed gain is replaced by the value the veto suggests.
            double suggest = e.getSuggestedGain();
            super.setGainBalayage(suggest);
        } catch (AppliException ae) {
            ae.process();
        } finally {
            try {
                // Runs on every path. The stored gain is sent to the device, and the gain the
                // device applied becomes the stored value.
                double gainHard = getGainBalayage();
                if (appareil !=
                    null) {
                    gainHard = appareil.setGainGeneral(
                        getIndexRafale(), gainHard);
                }

                super.setGainBalayage(gainHard);
            } catch (GainPropertyVetoException e) {
                // If the applied gain is vetoed, one incremental step lower is tried once. For
                // example, 40 with a step of 0.5 retries 39.5. A second failure is only printed.
                try {
                    double gain = getGainBalayage();
                    gain -= getGainBalayageIncrementalStep();
                    if (appareil != null) {
                        gain = appareil.setGainGeneral(getIndexRafale(), gain);
                    }
					super.setGainBalayage(gain);
                } catch (Exception exc) {
                    exc.printStackTrace();

                }
            } catch (AppliException ae) {
                throw new AppliRuntimeException(ae);
            }
            // The event always fires with a null old value, carrying the final stored gain.
            Double dd = new Double(getGainBalayage());
            firePropertyChange("gainBalayage",
                               null,
                               dd);
        }
    }


    /**
     * Stores the gain through the parent setter only, with no clamping, device call or event.
     */
    void forceGainBalayageValue(double val) throws PropertyVetoException {
        super.setGainBalayage(val);
    }

    /**
     * Adds the apodization gain to every receive gain of every shot in this salvo. Each new gain
     * is the old gain plus the element's apodization times the apodization gain. For example, 10 +
     * 0.5 × 6 = 13.
     */
    public void distribueApodisation() throws PropertyVetoException {

        double d = getGainApodisation();

        Rafale raf = Rafale.getRafale(this);
        if(raf==null) return;
        Sequence[] tabS = raf.getSequences();

        for (int i = 0; i < tabS.length; i++) {
            Tir[] tabTir = tabS[i].getTirs();
            for (int numTir = 0; numTir < tabTir.length; numTir++) {
                double[] oldAp = tabTir[numTir].getReception().
                                 getApodisations();

                double[] oldGain = tabTir[numTir].getReception().
                                   getGains();

                // Shots without apodizations or gains, or whose arrays differ in length, keep
                // their gains unchanged.
                if ( (oldAp == null) ||
                    (oldGain == null) ||
                    (oldGain.length != oldAp.length)) {
                    continue;
                }
                double[] newGain = new double[oldAp.length];
                // On EffectueApodisation du Gain
                for (int numGain = 0;
                     numGain < oldAp.length; numGain++) {
                    newGain[numGain] = oldGain[numGain] +
                                       oldAp[numGain] * d;
                }

                tabTir[numTir].getReception().setGains(newGain);
            }
        }
    }

     @Override
     public void setGainApodisation(double d)
        throws PropertyVetoException {
       try{  super.setGainApodisation(d);
           // Distribution happens only outside file loading, inside a startSendParam/stopSendParam
           // pair.
           if(!M2k.lectureFichierEncours){
           try {
               if(appareil !=null) appareil.startSendParam();

                distribueApodisation();
               if (appareil != null)  appareil.stopSendParam();
            }
            catch (AppliException ex) {
                ex.process();
            }
        }

       }catch(PropertyVetoException pve){
           firePropertyChange("gainApodisation",
                               null,
                               new Double(getGainApodisation()));
       }
    }

    public void forceGainApodisationValue(double val)
            throws PropertyVetoException {
        super.setGainApodisation(val);
    }

     @Override
     public void setGainNumerique(double d) throws PropertyVetoException {
         // On a raw-data server, a device whose type is not 13 ignores the call entirely.
         if (isRawDataServer() && appareil !=null)
         if(appareil.getType()!=13) return;
         try {
                if (appareil != null) {


                double oldGain = getGainNumerique();

                DataRange dataRange = (DataRange)appareil.getParam("dataRangeDigitalGain");

                if (getIsReconstructionMultiple()){// Reconstruction proposee par l'operateur

                Rafale rafale = Rafale.getRafale(this);

                
                ReconstructionEx reconstructionEx = (ReconstructionEx)rafale.getSequences(0).getTirs(0).getReception().getReconstruction();

                DataRange dataRangeRec = reconstructionEx.getDigitalGainDataRange();

                double maxSimulate=  ((Number)dataRangeRec.getMaxValue()).doubleValue()+d;

                double minSimulate=  ((Number)dataRangeRec.getMinValue()).doubleValue()+d;


                StringBuilder builder=new StringBuilder();
                builder.append("[").append(minSimulate).append(" ").append(maxSimulate).append("]");

                new DoubleRange(builder.toString());


                
               
                // on ajoute le delta a chaque signal
                 if (appareil.getType()!=13){
                    d = appareil.setGainNumerique(getIndexRafale(), d);
                    super.setGainNumerique(d);
                 }

                else {
                    
                     ControleZoneEx zoneEx= (ControleZoneEx)ControleZone.getControleZone(this);
                     int[] shots = zoneEx.getAbsolutePhysicalShotsIdsFullSalvo(rafale.getIndex());

                   int shotAbsIndex=0;

                    

                    Sequence[] tabSeq =rafale.getSequences();                    

                   // For device type 13 the global digital gain is capped at 48 before storing.
                   if(d> 48) d=48;

                    super.setGainNumerique(d);

                   // While ultrasound initialization is running, per-signal gains are not pushed.
                   if(!initUSEncours)
                    for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
                             Tir[] tabTir = tabSeq[numSeq].getTirs();

                        



                            for (int numTir = 0; numTir < tabTir.length; numTir++) {
                            Reconstruction rec = tabTir[numTir].getReception().getReconstruction();

                            

                            

                            if(rec!=null){

                                    int signalCount=0;
                            SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();

                            for (int numSeqRec = 0; numSeqRec < tabSR.length; numSeqRec++) {
                                    Signal[] tabSig = tabSR[numSeqRec].getSignals();
                                    for (int numSig = 0; numSig < tabSig.length; numSig++) {

                                        double delta =  tabSig[numSig].getGainNumerique();


                                        // Each signal's delta is pulled back so that the global
                                        // gain plus the delta stays within the device range.
                                        delta =simulateDeltaValueDigitalGain (dataRange,  getGainNumerique(), delta);

                                            tabSig[numSig].setGainNumerique(delta);

                                            // Type-13 hardware receives the sum of the global gain
                                            // and the signal delta. signalCount restarts for every
                                            // shot, while shotAbsIndex advances once per shot,
                                            // aligned with the shots array.
                                            appareil.setGainNumeriqueParSignal(shots[shotAbsIndex], signalCount++,
                                                                               ( getGainNumerique()+tabSig[numSig].getGainNumerique()));

                            }


                            }

                            
                            }
                            shotAbsIndex++;
                   }
                  }
                 }
                }
                else{
                  // On non-Panther devices, an out-of-range gain is dropped and the previous gain
                  // is kept.
                  if(!ChassisServerEx.isDeviceTypePanther(appareil.getType()))
                    if (!dataRange.isInRange(new Double(d))){

                        d = oldGain;
                    }
                    d = appareil.setGainNumerique(getIndexRafale(), d);
                    super.setGainNumerique(d);

                }
            }
                 else super.setGainNumerique(d);


            if ((!M2k.lectureFichierEncours) && (appareil !=null)) {
                if(ChassisServerEx.isDeviceTypePanther(appareil.getType()))
                ((DacEx)getDac()).programmerDacSynchro();
            }
        }
        catch (AppliException e) {
            e.printStackTrace();
        }

    }


    /**
     * Brings the stored digital gain into the device range, then pushes the per-signal gains. A
     * gain outside the range becomes the range maximum.
     */
    public void initDigitalGain() throws AppliException {
        // verifie  si le gain numerique est compatible avec  le dataDigitalGain
        if(appareil!=null){

            double oldGain = getGainNumerique();

            DataRange dataRange = (DataRange)appareil.getParam("dataRangeDigitalGain");

            if (!dataRange.isInRange(new Double(oldGain))){
                   oldGain = ( (Number)dataRange.getMaxValue()).doubleValue();
            }

            try {
                setGainNumerique(oldGain);
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
             programDigitalGainBySignal(null);
        }

   }

    /**
     * Returns the signal delta unchanged when gain plus delta lies in the range. Otherwise it
     * returns the distance from the gain to the bound on the delta's side. With range [0,40] and
     * gain 30, a delta of 15 becomes 10 and a delta of -35 becomes -30. A delta of 0 is never
     * changed.
     */
    public static   synchronized double simulateDeltaValueDigitalGain (DataRange dataRange,Double digitalGainValue,Double value) {
          Double simul = digitalGainValue+value;


          if (!dataRange.isInRange(simul)) {

              if (value < 0) {
                  value = ((Number) dataRange.getMinValue()).doubleValue() -
                      digitalGainValue;

              }
              if (value > 0) {
                  value = ((Number) dataRange.getMaxValue()).doubleValue() -
                          digitalGainValue;

              }

          }
        return value;
    }

     /**
      * Does nothing unless multiple reconstruction is on. The attached device must be a
      * PantherDevice. deltaGain is indexed by signalCount, which restarts for every shot, so one
      * array serves each shot's signals. When deltaGain is null, the signals' existing gains are
      * sent. Here the hardware receives the signal gain alone, not added to the global gain.
      */
     public void addDigitalGainBySignalPanther(double[] deltaGain)  {
         if(!getIsReconstructionMultiple()) return;

         boolean modePaquet=false;
          try {

              if (appareil != null) {
                  PantherDevice app = (PantherDevice) appareil;
                  // The USB buffer is opened for the whole push. stopSendParam in the finally
                  // block runs on every exit.
                  app.startUSBBuffer();
                     Rafale raf = Rafale.getRafale(this);

                   ControleZoneEx zoneEx= (ControleZoneEx)ControleZone.getControleZone(this);
                    int[] shots = zoneEx.getAbsolutePhysicalShotsIdsFullSalvo(raf.getIndex());
                    DataRange dataRange = (DataRange)appareil.getParam("dataRangeDigitalGain");

                    int shotAbsIndex=0;

                    Sequence[] tabSeq =raf.getSequences();

                    for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
                        Tir[] tabTir = tabSeq[numSeq].getTirs();

                        for (int numTir = 0; numTir < tabTir.length; numTir++) {

                            Reconstruction rec = tabTir[numTir].getReception().
                                                 getReconstruction();

                            if(rec!=null){

                                int signalCount=0;
                                SequenceReconstruction[] tabSR = rec.
                                                                 getSequenceReconstructions();

                                for (int numSeqRec = 0; numSeqRec < tabSR.length;
                                     numSeqRec++) {
                                    Signal[] tabSig = tabSR[numSeqRec].getSignals();

                                    for (int numSig = 0; numSig < tabSig.length;
                                         numSig++) {

                                        if(deltaGain!=null){ // Si on fournit le tableau des deltaGain
                                            double delta = deltaGain[signalCount];
                                            delta = simulateDeltaValueDigitalGain(dataRange, getGainNumerique(), delta);
                                        tabSig[numSig].setGainNumerique(delta);
                                        }
                                        appareil.setGainNumeriqueParSignal(
                                            shots[shotAbsIndex], signalCount++,
                                                     ( tabSig[numSig].
                                                      getGainNumerique()));
                                    }
                                }

                            }

                            // Advances once per shot, including shots without a reconstruction, to
                            // stay aligned with the shots array.
                            shotAbsIndex++;
                        }
                    }


                    ((RafaleEx)raf).updateSignalConstructor(appareil);

                    app.stopUSBBuffer();
              }
        }
        catch (AppliException e) {
             e.printStackTrace();
          }
        catch (PropertyVetoException e) {
            e.printStackTrace();

        }
        finally{
            try{
           if (appareil != null)
               appareil.stopSendParam();
             }catch (AppliException e) {
                 e.printStackTrace();

             }

          }
    }


    }
