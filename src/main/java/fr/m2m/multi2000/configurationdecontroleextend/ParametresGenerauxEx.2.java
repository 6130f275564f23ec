package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DoubleRange;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.adaptiveprocessingeditor.AdaptiveProcessingEditor;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

@SuppressWarnings({ "serial" })
public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter, IKeyBoard{
	
	private static final DresourceBundle res = DresourceBundle.getBundle(ParametresGenerauxEx.class);
	private  MS8UsMDevice appareil=null;
	
	protected transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeListeners = new DefaultAdvancedPropertyChangeSupport(this);

	private static boolean tensionEncours=false;
	
	

	/* (non-Javadoc)
	 * @see fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux#getTensionEmmissionNextValue()
	 */
	public Object getTensionEmmissionNextValue(){
		try {
			DataRange r = getTensionEmmissionDataRange();
			double max = ((DoubleRange)r).getMax();
			double cour = -1;
			// cour is set to -1 and then to 0 right away, so this branch always runs and cour is
			// never negative after it. The value that matters comes from getTensionEmmission()
			// whenever tensionEncours is false.
			if(cour < 0){
				cour = 0;
			}
			// tensionEncours is static and is never set in this class. While it stays false, the
			// increment always starts from the current emission voltage.
			if(!tensionEncours || cour < 0){
				cour = getTensionEmmission();
			}
	
			// At the range maximum, null is returned so the caller sees that no further step
			// exists. An increment that overshoots is clamped to max below.
			if(cour == max)
				return null; // maximum atteint
			double next = computeTensionEmmissionIncrementalValue(cour, true);
	
			if (next > max)
				next = max;
			
			return new Double(next);
		}catch(AppliError ae){
			throw new AppliRuntimeException(ae);
		}
	}
	/* (non-Javadoc)
	 * @see fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux#getTensionEmmissionIncrementalStep()
	 */
	protected double getTensionEmmissionIncrementalStep() {
		// Panther devices step the emission voltage by 2. Every other device, or no attached
		// device, uses the parent class step.
		if(appareil != null && ChassisServerEx.isDeviceTypePanther(appareil.getType()) )
		
		{
			return 2;
		}
		return super.getTensionEmmissionIncrementalStep();
	}
	
	/* (non-Javadoc)
	 * @see fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux#getTensionEmmissionPreviousValue()
	 */
	public Object getTensionEmmissionPreviousValue(){
		try {
			DataRange r = getTensionEmmissionDataRange();
			double min = ((DoubleRange)r).getMin();
			double cour = -1;
			if(cour < 0){
				cour = 0;
			}
			if(!tensionEncours || cour < 0){
				cour = getTensionEmmission();
			}
	
			// At the range minimum, null is returned so the caller sees that no lower step exists.
			// A decrement that undershoots is clamped to min below.
			if(cour == min){
				return null; // minimum atteint
			}
			double next = computeTensionEmmissionIncrementalValue(cour, false);
	
			if (next < min)
				next = min;

			return new Double(next);
		}catch(AppliError ae){
			throw new AppliRuntimeException(ae);
		}
	}

	private synchronized void doSetTensionEmission(double d) throws PropertyVetoException {
		try{
			if (appareil != null){
				double old = getTensionEmmission();
				try {
					double newT = appareil.setTensionGenerale(getIndexRafale(), d);
					// The device may adjust the requested value. When the result equals the old
					// value, super's setter would fire nothing, so an explicit event (old value
					// null) tells the UI to snap back to the actual value.
					if (newT != old)
						super.setTensionEmmission(newT);
					else
						firePropertyChange("tensionEmmission", null, new Double(old));
				} catch(PropertyVetoException pve){
					super.setTensionEmmission(old);
					firePropertyChange("tensionEmmission", null, new Double(old));
				} catch(AppliException ae){
					super.setTensionEmmission(old);
					firePropertyChange("tensionEmmission", null, new Double(old));
				}
			} else
				super.setTensionEmmission(d);
		} finally {
			ControleZone cz = ControleZone.getControleZone(this);
			if(cz != null){
				Rafale[] raf = cz.getRafales();
				for(int numRaf = 0, nb = cz.getRafalesLength() ;numRaf <nb ; numRaf ++){
					// propagation aux autres rafales de la zone
					if(raf[numRaf].getParametresGeneraux() != this){
						int serialNumber = -1;
						if(appareil != null){
							serialNumber = appareil.getSerialNumber();
						}
						((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceTensionEmissionValue(d, serialNumber );
					}
				}
			}
		}
	}
	
	public void forceTensionEmissionValue(double val,int serialNumber) throws PropertyVetoException{
	try {
		// The device write is skipped when the caller's device is this one (same serial), since it
		// was already programmed. A serial of -1 means the origin had no device. The local value
		// is stored even if the device call fails.
		if(appareil != null && appareil.getSerialNumber() != serialNumber){
			appareil.setTensionGenerale(getIndexRafale(), val);
		}
	}catch (AppliException ae) {
		ae.process();
	}
	super.setTensionEmmission(val);
}

	/**
	 *  Assigne la largeur d'impulsion.
	 */
	public void setLargeurPulse(double d) throws PropertyVetoException {
		doSetLargeurPulse(d);
	}
	/**
	 * @param nbPulse
	 * @param timeBurst
	 * @param newTension
	 * @return false si la tension dépasse le seuil BF pour une durée trop longue
	 * @throws PropertyVetoException
	 */
	private synchronized boolean validatePowerPulseBF(int nbPulse, double timeBurst, double newTension) throws PropertyVetoException{
		// The check applies only to BF/EMAT configurations. Total burst duration is pulse count ×
		// pulse width. The pulse is rejected only when a positive BF voltage threshold exists and
		// both that threshold and the duration limit are exceeded.
		if(getIsBFOrEmat()){
			double duree = nbPulse * timeBurst;
			if(appareil != null && appareil.getSeuilTensionBF() > 0 &&
					newTension > appareil.getSeuilTensionBF() &&
					duree > appareil.getLimiteDureeForSeuilTensionBF()){
                return false;
			}else{
				return true;
			}
		}
		return true;
	}
	
	private synchronized double calculateTensionPulseBF(int nbPulse, double timeBurst, double newTension) throws PropertyVetoException{
		if(!validatePowerPulseBF(nbPulse, timeBurst, newTension)){
			if(appareil != null){
				return appareil.getSeuilTensionBF();
			}
		}
		return newTension;
	}
	
	private synchronized void doSetLargeurPulse(double d) throws PropertyVetoException {
		if (appareil != null){
			double old = getLargeurPulse();
			boolean isBF=getIsBFOrEmat();
			// The remote data download is stopped only for BF/EMAT while it is running, and
			// restarted in finally. The isStarted flag records whether to restart.
			boolean isStarted = fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted() && isBF;
			try {
				try{
					if(isStarted){
						//Arret de la telecommande
						fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().stop();
					}
					// Device type 18 caps the pulse width at 1000.
					if(appareil.getType() == 18){
						// largeur limitée à 1000 pour ce type d'appareil
						if(d > 1000){
							d = 1000;
						}
					}
					// With bursts in BF mode, the width is stored locally without going through
					// setLargeurPulseGenerale. If the power check fails, the previous width is
					// kept, then the value is capped at 10000. An event fires if the width was
					// changed from the request.
					if(getBurstNb() > 0 && isBF){
						double md=d;
						//s'il ne valide pas la puissance, on récupère la largeur en place
						if(!validatePowerPulseBF(getBurstNb(), d, getTensionEmmission())){
							d=old;
						}
						if(d > 10000){
							d = 10000;
						}
						if(d != md){//Si la largeur d'impulsion a été modifiée
							firePropertyChange("largeurPulse", null, new Double(old));
						}
						super.setLargeurPulse(d);
						updateChurpWidth();
						return;
					}
					double newLarg = appareil.setLargeurPulseGenerale(getIndexRafale(), d);
					if (newLarg != old)
						super.setLargeurPulse(newLarg);
					else
						firePropertyChange("largeurPulse", null, new Double(old));
				} catch(PropertyVetoException pve){
					super.setLargeurPulse(old);
					firePropertyChange("largeurPulse", null, new Double(old));
				} catch(AppliException ae){
					super.setLargeurPulse(old);
					firePropertyChange("largeurPulse", null, new Double(old));
				}
			} finally {
				try{
					if(isStarted){
						//Demarrage de la telecommande
						fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().start();
					}
				}catch ( AppliException ae ) {
					ae.process();
				}
			}
		} else
			super.setLargeurPulse(d);
	}

	public void forceLargeurPulseValue(double val,int serialNumber) throws PropertyVetoException{
		if(appareil != null && appareil.getSerialNumber() != serialNumber){
			try {			
				// For BF/EMAT, the width is not sent to the device here. That matches
				// doSetLargeurPulse, which also skips the device for bursts in BF.
				if(!getIsBFOrEmat()){
				appareil.setLargeurPulseGenerale(getIndexRafale(), val);
			}
		}catch (AppliException ae) {
			ae.process();
		}
	}
	super.setLargeurPulse(val);
}
	
	DataRange pulseDataRange =null;
	
	public DataRange getLargeurPulseDataRange(){
		try {
			double newMin = 0;
			// These defaults apply when no device is attached. The range is created once and
			// cached, so later device changes do not update the bounds.
			double newMax = 1200;
			if (appareil != null){
					newMin = appareil.getLargeurPulseUnitDef().minValue;
					newMax = appareil.getLargeurPulseUnitDef().maxValue;
			}
			if (pulseDataRange == null) {
				pulseDataRange = new DoubleRange("[" + newMin + " " + newMax + "]");
			}
		} catch (AppliException ae) {
			ae.process();
		}
		return pulseDataRange;
	}
	
	
	public void setPulseBurst(double[] d)  throws PropertyVetoException {
		try{
			double[] old=getPulseBursts();
			if(appareil != null) {
				boolean isStarted = fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
				try{
					if(isStarted){
						//Arret de la telecommande
						fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().stop();
					}
					// The device is programmed before the local bursts are set. On a device error,
					// the previous bursts are restored. Other salvos in the zone always receive
					// the requested array.
					appareil.setPulseBurst(d);
					super.setPulseBursts(d);
				}catch(AppliException ae){
					super.setPulseBursts(old);
				} finally {
					try{
						if(isStarted){
							//Demarrage de la telecommande
							fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().start();
						}
					}catch ( AppliException ae ) {
						ae.process();
					}
				}
			}else{
				super.setPulseBursts(d);
			}
		}finally{
			ControleZone cz = ControleZone.getControleZone(this);
			if(cz != null){
			
				Rafale[] raf = cz.getRafales();
				for(int numRaf = 0, nb = cz.getRafalesLength() ;numRaf <nb ; numRaf ++){
					// propagation aux autres rafales de la zone
					if(raf[numRaf].getParametresGeneraux() != this){
						((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forcePulseBurst(d);
					}
				}
			}
		}
	}	
	
	/**
	 * @param val
	 * @throws PropertyVetoException
	 */
	public void forcePulseBurst(double[] val)  throws PropertyVetoException {
		super.setPulseBursts(val);
	}
	

	private AdaptiveProcessingEditor adaptiveProcessingEditor;

	public void setLongueurNumerisation(double l) throws PropertyVetoException {
		double old = getLongueurNumerisation();

		try {
			// fireChangeRequest comes before any change, and fireChangeTerminated comes in
			// finally. This keeps request and termination paired even when an exception escapes.
			advancedPropertyChangeListeners.fireChangeRequest("longueurNumerisation", new Double(getLongueurNumerisation()), new Double(l));
			if(appareil != null){
				try {
					// In bank-swap mode, the length in points may not exceed maxChannelLength. A
					// longer request is truncated to that maximum, and a message is shown only
					// when the main component is visible.
					if(appareil.getModeSwapBank()){
						int lPt =(int) convertMsToPoint0(l);
						int maxLength =((Integer)appareil.getParam("maxChannelLength")).intValue();
						if(lPt > maxLength){
							String mess=res.getString("maxlengthbankswap1")+" "+maxLength+" "+res.getString("maxlengthbankswap2");
							if(M2k.getVisibleMainComponent()){
								MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),mess);
							}
							l=convertPoint0ToMs(maxLength);
						}
					}				
					double newL = appareil.setLongueurNumerisation(getIndexRafale(), l);
					if (newL != old) {
						super.setLongueurNumerisation(newL);
					} else {
						firePropertyChange("longueurNumerisation", null, new Double(old));
					}
				} catch(PropertyVetoException pve){
					super.setLongueurNumerisation(old);
					firePropertyChange("longueurNumerisation", null, new Double(old));
				}catch(AppliException ae){
					super.setLongueurNumerisation(old);
					firePropertyChange("longueurNumerisation", null, new Double(old));
				}
			}else{
				super.setLongueurNumerisation(l);
			}
			// The length change is forwarded to the integral all-salvoes source model (type 19)
			// only when the current source is not that source itself.
			ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
			if(c != null) {
				SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
				if(sm.getSourceRsLength() > 0) {
					SourceREx source = (SourceREx) sm.getSourceRs(sm.getCurrentSource());
					if(!source.getSourceIntegraleAllSalvoes()) {
						SourceREx srcMultisalvos = sm.getSourceIntegraleAllSalvoes();
						if(srcMultisalvos != null) {
							ModelSourceR modelSourceR = null;
							if((modelSourceR = (ModelSourceR) srcMultisalvos.getModelSourceByType(19)) != null) {
								PropertyChangeListener listener = (PropertyChangeListener) modelSourceR.getModelND();
								if(listener != null)
									listener.propertyChange(new PropertyChangeEvent(this, "longueurNumerisationPt", null, new Integer(getLongueurNumerisationPt())));
							}
						}
					}
				}
			}
		} finally {
			// Length and delay both affect the firing frequency, so frequenceTir is re-announced
			// along with them.
			firePropertyChange("longueurNumerisation",null, new Double(getLongueurNumerisation()));
			firePropertyChange("frequenceTir",null, new Double(getFrequenceTir()));
			advancedPropertyChangeListeners.fireChangeTerminated("longueurNumerisation",null, new Double(getLongueurNumerisation()));
		}
	}

	public void setRetardNumerisation(double d) throws PropertyVetoException {
		// Rounds the delay to the 10 µs grid in two steps: d*1000/10 counts tens of microseconds
		// and *0.01 converts back. Example: 1.2345 → round(123.45)=123 → 1.23. The rounding
		// happens before fireChangeRequest, so listeners only ever see the snapped value.
		d=(int)Math.round((d*1000)/10);// resolution du retard : 10 micros
		d=d*0.01;
		advancedPropertyChangeListeners.fireChangeRequest("retardNumerisation", new Double(getRetardNumerisation()), new Double(d));
		double old = getRetardNumerisation();
		
		try{
			if (appareil != null) {
				try{
					double newR = appareil.setRetardNumerisation(getIndexRafale(), d);						
					if (newR != old) {
						super.setRetardNumerisation(newR);
					} else {
						firePropertyChange("retardNumerisation", null, new Double(old));
					}
				} catch(PropertyVetoException pve){
					super.setRetardNumerisation(old);
					firePropertyChange("retardNumerisation", null, new Double(old));
				} catch(AppliException ae){
					super.setRetardNumerisation(old);
					firePropertyChange("retardNumerisation", null, new Double(old));
				}
			} else {
				super.setRetardNumerisation(d);
			}
			ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
			if(c != null) {
				SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
				if(sm.getSourceRsLength() > 0) {
					SourceREx source = (SourceREx) sm.getSourceRs(sm.getCurrentSource());
					if(!source.getSourceIntegraleAllSalvoes()) {
						SourceREx srcMultisalvos = sm.getSourceIntegraleAllSalvoes();
						if(srcMultisalvos != null) {
							ModelSourceR modelSourceR = null;
							if((modelSourceR = (ModelSourceR) srcMultisalvos.getModelSourceByType(19)) != null) {
								PropertyChangeListener listener = (PropertyChangeListener) modelSourceR.getModelND();
								if(listener != null)
									listener.propertyChange(new PropertyChangeEvent(this, "retardNumerisation", null, new Double(getRetardNumerisation())));
							}
						}
					}
				}
			}
		} finally {
		firePropertyChange("retardNumerisation",null, new Double(getRetardNumerisation()));
		firePropertyChange("frequenceTir",null, new Double(getFrequenceTir()));
		advancedPropertyChangeListeners.fireChangeTerminated("retardNumerisation",null, new Double(getRetardNumerisation()));
		}
	}
	public void setAttenuateur(int i) throws PropertyVetoException {
		int val = i;
		boolean isStarted = false;
		try {
			// When a device is absent, super.setAttenuateur still runs with the requested value. A
			// device error skips the local update but still restarts the download.
			isStarted = fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted();
			if(isStarted){
				//Arret de la telecommande
				fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().stop();
			}
			if(appareil != null)	
			val = appareil.setAttenuateur(i);
			super.setAttenuateur(val);
		}catch (AppliException ae){
			ae.process();
		}finally{
			try{
				if(isStarted){
					//Demarrage de la telecommande
					fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().start();
				}
			}catch ( AppliException ae ) {
				ae.process();
			}
		}
	}

	public void setFiltreAnalogique(int i) throws PropertyVetoException {
	try {
		if(appareil != null) {
			boolean started = fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted();
			// Here stop is called whatever the download state, and the restart is not in finally.
			// A device error leaves the download stopped even if it was running.
			fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().stop();
			// l'index du filtre est décalé de 1 côté appareil
			appareil.setFiltreAnalogique(i+1);
			if(started)
				fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().start();
		}
		super.setFiltreAnalogique(i);
	}catch (AppliException ae) {
		ae.process();
	}finally{
		// The filter index is propagated to the other salvos of the zone even when the device call
		// failed.
		ControleZone cz = ControleZone.getControleZone(this);
		if(cz != null){
			Rafale[] raf = cz.getRafales();
			for(int numRaf = 0, nb = cz.getRafalesLength() ;numRaf <nb ; numRaf ++){
				// propagation aux autres rafales de la zone
				if(raf[numRaf].getParametresGeneraux() != this){
					((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceFiltreAnalogique(i);
				}
			}
		}
	}
}

	/**
	 * @param i
	 * @throws PropertyVetoException
	 */
	private void forceFiltreAnalogique(int i) throws PropertyVetoException{
		super.setFiltreAnalogique(i);
	}

	/**
	 * @return the period in seconds of a sample
	 */
	public double getSamplingPeriodSeconds(){
		// The compression rate is mapped through getTaille. With compression on, the effective
		// rate is divided by that factor: for example, 100 MHz with factor 4 gives a 40 ns period.
		int compresionVal=getTauxRedresse();
		compresionVal = getTaille(compresionVal);
		if(getCompressionActif()) 
			return 1. / (getFrequenceNumReelle() / compresionVal);
		else
			return 1. / getFrequenceNumReelle();
	}

	
	public void setFreqNum(int i) throws PropertyVetoException {
		double freqReelle = 0.0;
		// Combo values are in MHz. For example, "50" becomes 5E7 Hz.
		freqReelle =  Double.parseDouble((String) getFreqNumComboValue(i)) * 1E6;// MHz to Hz

		if (appareil != null){
		
			int old=getFreqNum();
			double oldReelle=getFrequenceNumReelle();
			try{
				super.setFreqNum(i);
			} catch (Exception ae){
				super.setFreqNum(old);
				freqReelle=oldReelle;
			}
			
			setFreqNumReelleForAll(freqReelle, false); //false car deja modifié par le super.setFreqNum(i);
			
		} else {
			super.setFreqNum(i);
		}

	}
}
