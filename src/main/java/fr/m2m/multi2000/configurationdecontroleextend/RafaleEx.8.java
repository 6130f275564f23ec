package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveprocessingFactory;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingTools;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.dactfmsave.DacTFMSave;
import fr.callarex.deviceextend.MS8UsMDevice_1_0Ex;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.systemconfig.SystemConfig;
import java.beans.PropertyVetoException;

public class RafaleEx extends Rafale {
	private MS8UsMDevice app;
	
	
	//indique si l'opération effectuée est une mise e égal
	private boolean setEqualEnCours = false;

	public static class LoadDacNumeriqueResult {
	    
	    private final Exception exception;
	    private final LoadDacNumeriqueResultType resultType;

	    public LoadDacNumeriqueResult(LoadDacNumeriqueResultType resultType, Exception exception) {
	        this.exception  = exception;
	        this.resultType = resultType;
	    }

        public Exception getException() {
            return exception;
        }
        
        public LoadDacNumeriqueResultType getResultType() {
            return resultType;
        }
	    
	}
	
	public enum LoadDacNumeriqueResultType {
	    
	    INCOMPATIBLE,
	    EXCEPTION,
	    OK
	    
	}

	/**
	 * Loads a saved TFM DAC from an XML file into this salvo's TFM parameters, programs it and
	 * refreshes the edition table. Returns INCOMPATIBLE, EXCEPTION or OK, never null.
	 */
	public LoadDacNumeriqueResult loadDacTFM(DFile file) {

	    
	    LoadDacNumeriqueResult output = null;
	    
		XmlReader xmlReader = new XmlReader(new XmlClassLoader());
		try {
			DacTFMSave dns = (DacTFMSave)xmlReader.read(file.toURL());
			ControleEx peer = (ControleEx) Controle.getControle(this);
			DacTFM dacDest = getTFMParam().getDacTFM();
		
			// The file is rejected before anything is written when its per-column gain table does
			// not match the current zone width, so an incompatible file leaves the DAC untouched.
			if (dns.getTabGainParColonnes().length != getTFMParam().getZoneWidthPt()) {
			    return new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.INCOMPATIBLE, null);			   
			}					

			ControleEx.TableModelEditionDacTFM tm = (ControleEx.TableModelEditionDacTFM)peer.getCurrentTableModelEditionDacTFM();
			
			dacDest.setActif(dns.getIsActif());
			dacDest.setCommune(dns.getIsCommune());
			dacDest.setTabGains(dns.getTabGains());
			dacDest.setTabProfs(dns.getTabProfs());
			dacDest.setNbPoint(dns.getTabProfsLength());
			dacDest.setColorRGB(dns.getColor());
			dacDest.setTabGainParColonnes(dns.getTabGainParColonnes());
			dacDest.setTabProfParColonnes(dns.getTabProfParColonnes());

			// The zone container is created on demand because a configuration may not have one
			// yet; without it the calibration copy below would fail.
			if (getTFMParam().getDacNumeriqueZones() == null) {
				getTFMParam().setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());
			}
			getTFMParam().getDacNumeriqueZones().setZoneTcgCalibs(dns.getZoneTcgCalibs());
			
			// The device is programmed after every DAC field is copied, so it receives the
			// complete loaded curve rather than a partial one.
			programmerDacTFM();

			// Listeners are notified only once the model and the device are updated; the old value
			// is passed as null so each property change always fires.
			tm.fireTableStructureChanged();

			peer.firePropertyChange("currentDacTFMCommune", null, dns.getIsCommune());
			peer.firePropertyChange("currentDacTFMActif", null, dns.getIsActif());
			peer.firePropertyChange("currentDacTFMColor", null, dns.getColor());
			
			output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.OK, null);
		}
		catch (Exception ae){
			output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
		}
		
		return output;
	}
	
	@Override
	public double getSequenceVraiScale() {
		// The scale is always returned as a positive magnitude whatever sign is stored.
		return Math.abs(super.getSequenceVraiScale());
	}

	public int getIndiceAppareil() {
	    
	    try {
	        SystemConfig cfg = M2k.getSystemConfig();
	        int index = ((ChassisEx)(M2k.getIhmStatic().getChassis())).getIndexFromName(cfg, getDeviceName());
	        
	        // An unknown device name maps to index 0, and so does a configuration error after it
	        // is processed, so callers always get a usable index.
	        if (index < 0) {
	            index = 0;
	        }
	        return index;
	                
	    } catch (AppliException ae) {
	        ae.process();
	        
	        return 0;
	    }
	}

	public MS8UsMDevice getAppareil() {
		return app;
	}

	
	public void applyDacNumeriqueSoft(DacNumParam param, boolean applySynchro) throws AppliException, PropertyVetoException {
	}
	
	/*
	 * Applique les gains et profs du DACNumerique
	 * uniquement sur les emplacements en cours pas sur tout la source
	 */
	public void applyDacNumerique(DacNumParam param, boolean applySynchro) throws AppliException, PropertyVetoException {

		double debut = param.debut; 
		double seuil = param.seuil; 
		double[] gain = param.gain; 
		double[] prof = param.prof;

		if (getParametresGeneraux().getIsReconstructionMultiple()) {
			SequenceReconstruction[] tabS = getSequences(param.numSeqDeb).getTirs(param.numShotDeb)
					.getReception().getReconstruction().getSequenceReconstructions();
			// Both bounds are exclusive and also clipped to the real array length, so an end index
			// past the data is tolerated; a negative start index is not.
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin && numSeq < tabS.length; numSeq++) {
				Signal[] tabSignal = tabS[numSeq].getSignals();
				for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin && numSignal < tabSignal.length; numSignal++) {
					// Each signal gets its own copy of the arrays so that later edits on one
					// signal do not change the others sharing the same source curve.
					double[] gainLocal = new double[gain.length];
					double[] profLocal = new double[prof.length];

					System.arraycopy(gain, 0, gainLocal, 0, gain.length);
					System.arraycopy(prof, 0, profLocal, 0, prof.length);

					tabSignal[numSignal].setDacNumeriqueGains(gainLocal);
					tabSignal[numSignal].setDacNumeriqueProfs(profLocal);

					// Start and threshold are only copied when synchronisation is requested;
					// otherwise each target keeps its own values.
					if (applySynchro) {
						tabSignal[numSignal].setDacNumeriqueDebut(debut);
						tabSignal[numSignal].setDacNumeriqueSeuil(seuil);
					}
				}
			}
		} else {
			Sequence[] tabS = getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin && numSeq < tabS.length; numSeq++) {
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numTir = param.numShotDeb; numTir < param.numShotFin && numTir < tabTir.length; numTir++) {
	
					double[] gainLocal = new double[gain.length];
					double[] profLocal = new double[prof.length];
	
					System.arraycopy(gain, 0, gainLocal, 0, gain.length);
					System.arraycopy(prof, 0, profLocal, 0, prof.length);
	
					tabTir[numTir].getReception().setDacNumeriqueGains(gainLocal);
					tabTir[numTir].getReception().setDacNumeriqueProfs(profLocal);
							
					if (applySynchro) {
						tabTir[numTir].getReception().setDacNumeriqueDebut(debut);
						tabTir[numTir].getReception().setDacNumeriqueSeuil(seuil);
					}
				}
			}
		}
	}

	/**
	 * Holds a DAC curve and the index ranges it applies to. Each range is [Deb, Fin) with Fin
	 * exclusive; -1 means the range was never set.
	 */
	public static class DacNumParam {
	    public double seuil;
	    public double debut;
	    public double[] gain;
	    public double[] prof;
	    public double profUnique;
        public int profIndexUnique = -1;
        public double gainUnique;
        public int gainIndexUnique = -1;
	    public int numSeqDeb = -1;
	    public int numSeqFin = -1;
	    public int numShotDeb = -1;
	    public int numShotFin = -1;
	    public int numSeqRecDeb = -1;
	    public int numSeqRecFin = -1;
	    public int numSignalDeb = -1;
	    public int numSignalFin = -1;
	    public int numTfmColDeb = -1;
	    public int numTfmColFin = -1;
	    

	    /**
	     * Sets every range to cover the whole salvo, for example 4 sequences of 8 shots gives
	     * numSeqDeb 0 and numSeqFin 4, numShotFin 8. The shot, reconstruction and signal counts
	     * are all read from sequence 0 and shot 0, so they assume every sequence has the same
	     * layout.
	     */
	    public void setIndexGlobal(Rafale raf) {
	        numSeqDeb = 0;
	        numSeqFin = raf.getSequencesLength();
	        numShotDeb = 0;
	        numShotFin = raf.getSequences(0).getTirsLength();
	        numSeqRecDeb = 0;
	        numSignalDeb = 0;
	        
	        Reconstruction rec = raf.getSequences(0).getTirs(0).getReception().getReconstruction();
	        
	        if (rec != null) {
	            numSeqRecFin = rec.getSequenceReconstructionsLength();
	            numSignalFin = rec.getSequenceReconstructions(0).getSignalsLength();
	        } else {
	            numSeqRecFin = 0;
	            numSignalFin = 0;
	        }
	        
	        // The TFM column range is left at -1 when the salvo has no TFM parameters.
	        if(raf.getTFMParam() != null) {
	        	numTfmColDeb = 0;
	        	numTfmColFin = raf.getTFMParam().getZoneWidthPt();
	        }
	    }
	}

    
    public DacNumParam getDacNumParam(SourceManagerR sm, boolean synchroParam) {
        SourceREx currentSource = (SourceREx) sm.getSourceRs(sm.getCurrentSource());

        return getCurrentDacNumParam(currentSource, synchroParam);
    }


    public DacNumParam getDacTfmParam(SourceManagerR sm, boolean synchroParam) {
        SourceR currentSource = sm.getSourceRs(sm.getCurrentSource());

        return getCurrentDacTfmParam(currentSource, synchroParam);
    }

        
    
    public DacNumParam getDacNumSoftParam(SourceManagerR sm, boolean synchroParam) {
        SourceR currentSource = sm.getSourceRs(sm.getCurrentSource());

        return getCurrentDacNumSoftParam(currentSource, synchroParam);
    }

    public DacNumParam getCurrentDacNumParam(SourceREx source, boolean synchroParam) {
       DacNumParam param = new DacNumParam();

       boolean common = getParametresGeneraux().getDac().getDacNumCommon();

        // In synchronised mode the common flag comes from the synchronisation type instead: type 0
        // means common, any other value means per source.
        if (synchroParam) {
            if (getParametresGeneraux().getDac().getDacNumTypeSynchro() == 0) {
                common = true;
            } else {
                common = false;
            }
        }

       // Without a current source the parameters fall back to the whole salvo even when the DAC is
       // not common.
       if ( ! common && source != null) {
               param.numSeqDeb = source.getSequenceId();
               param.numSeqFin = param.numSeqDeb + 1;
               param.numShotDeb = source.getShotInSequenceId();
               param.numShotFin = param.numShotDeb + 1;
               param.numSeqRecDeb = source.getSequenceReconsId();
               param.numSeqRecFin = param.numSeqRecDeb + 1;
               param.numSignalDeb = source.getSignalId();
               param.numSignalFin = param.numSignalDeb + 1;
       } else {
           param.setIndexGlobal(this);
       }
       
       // The curve is read from the first point of the range; null is returned when that point has
       // no gains, so callers must check for null.
       if (getParametresGeneraux().getIsReconstructionMultiple()) {
           Signal signal =
                 getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                       .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);
           
           if (signal.getDacNumeriqueGains() == null) return null;

           param.debut = signal.getDacNumeriqueDebut();
           param.seuil = signal.getDacNumeriqueSeuil();
           param.gain = signal.getDacNumeriqueGains();
           param.prof = signal.getDacNumeriqueProfs();
       } else {
           Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();

           if (recep.getDacNumeriqueGains() == null) return null;

           param.debut = recep.getDacNumeriqueDebut();
           param.seuil = recep.getDacNumeriqueSeuil();
           param.gain = recep.getDacNumeriqueGains();
           param.prof = recep.getDacNumeriqueProfs();
       }
       
       return param;
    }
    
    public DacNumParam getCurrentDacTfmParam(SourceR source, boolean synchroParam) {
       DacNumParam param = new DacNumParam();
       boolean common = getTFMParam().getDacTFM().getCommune();
       
       if ( ! common && source != null) {    
	       param.numTfmColDeb = source.getColumnTfmId();
	       param.numTfmColFin = param.numTfmColDeb + 1;
       } else {
           param.setIndexGlobal(this);
       }
       
       return param;
    }    


    public DacNumParam getCurrentDacNumSoftParam(SourceR source, boolean synchroParam){
        DacNumParam param = new DacNumParam();

        ((DacNumSoftEx)getDacNumSoft()).getDacNumSoftCommon();
        
        param.setIndexGlobal(this);
        
        if (getParametresGeneraux().getIsReconstructionMultiple()) {
            Signal signal =
                  getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                        .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);

            
            param.debut = signal.getDacNumeriqueSoftDebut();
            param.seuil = signal.getDacNumeriqueSoftSeuil();
            param.gain = signal.getDacNumeriqueSoftGains();
            param.prof = signal.getDacNumeriqueSoftProfs();
        } else {
            Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();

            param.debut = recep.getDacNumeriqueSoftDebut();
            param.seuil = recep.getDacNumeriqueSoftSeuil();
            param.gain = recep.getDacNumeriqueSoftGains();
            param.prof = recep.getDacNumeriqueSoftProfs();
        }       
        
        return param;
    }



    public boolean hasNextPoint(DacNumParam param) {
        boolean isAllow = false;

        if (getParametresGeneraux().getIsReconstructionMultiple()) {
            Signal signal = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                    .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);

            if (signal.getDacNumeriqueGains() == null) {
                return isAllow;
            }

                // A point may be added only while the curve has fewer gains than the device
                // segment count; an unset curve never allows one.
                if (signal.getDacNumeriqueGainsLength() < getDacNumeriqueSegmentCount()) {
                    isAllow = true;
                }
            
        } else { 
            Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
            if (recep.getDacNumeriqueGains() == null) {
                return isAllow;
            }
            
            if (recep.getDacNumeriqueGainsLength() < getDacNumeriqueSegmentCount()) {
                isAllow = true;
            }            
        }
        return isAllow;
    } 
    
    
    public boolean hasNextPointNumSoft(DacNumParam param) {
        boolean isAllow = false;

        if (getParametresGeneraux().getIsReconstructionMultiple()) {
            Signal signal = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                    .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);

            if (signal.getDacNumeriqueSoftGains() == null) {
                return isAllow;
            }

                // The soft DAC curve is limited to 32 points here rather than to the device
                // segment count.
                if (signal.getDacNumeriqueSoftGainsLength() < 32) {
                    isAllow = true;
                }
            
        } else { 
            Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
            if (recep.getDacNumeriqueSoftGains() == null) {
                return isAllow;
            }
            
            if (recep.getDacNumeriqueSoftGainsLength() < 32) {
                isAllow = true;
            }            
        }
        return isAllow;
    } 
    
    public boolean checkIfPossibleOnDevice(String deviceName) throws AppliException{
        boolean isOk = true;
        SystemConfig cfg = M2k.getSystemConfig();
        ChassisEx ch = (ChassisEx)(M2k.getIhmStatic().getChassis());
        int index = ch.getIndexFromName(cfg, deviceName);
        UsMDevice device = (ch.getAbstractUsMDevices(index));
        
        // The device parameter is expected to be an Integer; any emission or reception channel
        // above this aperture makes the salvo unusable on that device.
        int ouvertureMax = (Integer)device.getParam("ouvertureCapteur");
        
        Sequence[] tabSequence = getSequences();
        
        for (Sequence seq : tabSequence) {
            Tir[] tabTir = seq.getTirs(); 
            
            for (Tir tir : tabTir) {
                int tabVoies[] = tir.getEmission().getVoieEmissions();
                
                for (int voie : tabVoies) {
                    if(voie > ouvertureMax){
                        isOk = false;
                        return isOk;
                    }
                }
                
                tabVoies = tir.getReception().getVoieReceptions();
                
                for (int voie : tabVoies) {
                    if(voie > ouvertureMax){
                        isOk = false;
                        return isOk;
                    }
                }
            }
        }
        return isOk;
        
        
    }

    /**
     * The last curve point is skipped only when the automatic DAC is active with constant gain
     * over depth; if the settings cannot be read it is computed.
     */
    public boolean computeLastPointCurveDacNum() {
        boolean compute = true;
        
        try {
            boolean isDacNumAuto =  getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumeriqueActive();
            boolean isConstantGain =  getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumAutoConstantGainOnDepth();
            
            if (isDacNumAuto && isConstantGain) {
                compute = false;
            }

        } catch (Exception e) {
            compute = true;
        }
        return compute; 
    }


    
    public boolean computeLastPointCurveDacNumSoft() {
        boolean compute = true;
        

        return true; 
    }



	
	
	/****************************************************************************************
	* 
	* traitement des conséquence sur les opérations si on modifie le gain de tofd
	* 
	***************************************************************************************/
    @Override
	public void setTofdDynamicGainTargetAmplitude(double d) throws PropertyVetoException
	{
		super.setTofdDynamicGainTargetAmplitude(d);
		
		updateDynamicGain();
	}

    @Override
	public void setTofdDynamicGainDefault(double d) throws PropertyVetoException
	{
		super.setTofdDynamicGainDefault(d);
		
		updateDynamicGain();
	}

    @Override
	public void setTofdDynamicGainActive(boolean b) throws PropertyVetoException
	{
		super.setTofdDynamicGainActive(b);
		
		updateDynamicGain();
	}

	public Integer getReceptionChannelCount(int sequenceNumber, int shotNumber) {
		final Integer receptionChannelCount;
		// Returns null rather than throwing when the sequence index is past the end.
		final SequenceEx sequence = getSequencesLength() > sequenceNumber ? (SequenceEx) getSequences(sequenceNumber) : null;
		if (sequence != null) {
			receptionChannelCount = sequence.getReceptionChannelCount(shotNumber);
		} else {
			receptionChannelCount = null;
		}
		return receptionChannelCount;
	}



	private void createAdaptiveProcessing(MS8UsMDevice device) {
		boolean isRM = false;
		if (getParametresGeneraux()!=null && getParametresGeneraux().getIsReconstructionMultiple()){
			isRM = true;
		}
		
		ControleEx peer = (ControleEx)Controle.getControle(this);
		int nbRaf = peer.getControleZones(0).getRafalesLength();
		
		// Adaptive processing is only handled for multiple reconstruction on a device that enables
		// it; a zero shot frequency is first replaced by 1000.
		if (device.isAdaptiveProcessingEnabled() && isRM) {
			
			try {
				try {
					if (((MS8UsMDevice_1_0Ex)device).getFrequenceTir(getIndex())==0) {
						((MS8UsMDevice_1_0Ex)device).setFrequenceTir(getIndex(), 1000);
					}
				} catch (AppliException e) {
					e.printStackTrace();
				}
				
				// Only the first salvo of the first zone is checked; if it is not compatible any
				// existing processing is removed. A new one is created only when the zone holds
				// fewer than 2 salvos.
				if (! AdaptiveProcessingTools.checkSalvoCompatible(peer.getControleZones(0).getRafales(0))){
					setAdaptiveProcessing(null);
				} else {
					if (getAdaptiveProcessing()==null) {
						if (nbRaf < 2) {
							setAdaptiveProcessing(AdaptiveprocessingFactory.createAdaptiveProcessing());
							((AdaptiveProcessingEx)getAdaptiveProcessing()).onCreate(device);
						}
					} else {
						((AdaptiveProcessingEx)getAdaptiveProcessing()).onUpdate(device);
					}
				}
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void setOffsetDisplayAscan(float f) throws PropertyVetoException {
		// The previous offset has to be read before the parent setter stores the new one,
		// otherwise the delta passed to updateTrajet would always be zero.
		final float oldVal = super.getOffsetDisplayAscan();
		super.setOffsetDisplayAscan(f);
		
		//MaJ du trajet sonore
		if (getParametresGeneraux() != null && ! setEqualEnCours && ! M2k.reglageEncours) {
			// The delta, not the new offset, is passed so repeated changes accumulate correctly:
			// moving from 3 to 5 shifts paths by 2, then back to 3 shifts them by -2.
			updateTrajet(f - oldVal, true);

			//MAJ du parcours sonore dans les paramètres généraux
			getParametresGeneraux().updateParcoursSonoreUnitsConverters();

			//MAJ de la distance corrigée en profondeur
			getParametresGeneraux().updateDistanceCorrigeeUnitsConverters();

		}		
		
	}
	


	public void updateTrajet(float f, boolean updateView) throws PropertyVetoException {

		//MaJ du trajet sonore utilisé en TFM
		if (this.isTFM()) {
			TFMSettingsSetter s = this.getParametresGeneraux().getTFMSettings();
			double[] tof = s.getTfmParametresMateriau().getV_tof();
			if (tof != null) {
				for (int k=0;k<tof.length;k++) {
					// Each time-of-flight value is shifted in place by the same amount as the
					// reception paths below, so a display offset change of +2 lowers every entry
					// by 2; the array returned by the TFM settings is modified directly.
					double newT = tof[k] - f;
					tof[k] = newT;
				}				
			}
		}
		
		for (int i = 0;i<this.getSequencesLength();i++){
			for (int j = 0;j<this.getSequences(i).getTirsLength();j++){
				Reception r = this.getSequences(i).getTirs(j).getReception();
				float[] ts = r.getPathTs();
				if (ts != null) {
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
				ts = r.getPathTAvecRebond_Ls();
				if (ts != null) {
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
				ts = r.getPathTSansRebond_Ts();
				if (ts != null) {				
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
				ts = r.getPathTAvecRebond_Ts();
				if (ts != null) {				
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
			}
		}
	}
	
	@Override
	public double getPosSequencesXs(int indx0){
		
		// Returns 0 for any index when no positions are stored, instead of failing on the missing
		// array.
		if(getPosSequencesXs()==null){
			return 0.;
		}
		else{
			return super.getPosSequencesXs(indx0);
		}
	}
	
	@Override
	public double getPosSequencesYs(int indx0){
		
		if(getPosSequencesYs()==null){
			return 0.;
		}
		else{
			return super.getPosSequencesYs(indx0);
		}
	}
	
	
	
	
}
