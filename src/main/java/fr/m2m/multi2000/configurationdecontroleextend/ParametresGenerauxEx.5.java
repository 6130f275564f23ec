package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.AFEPulser;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.nativeaccess.Pocket_8x32NativeAccess;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.configurationdecontroleextend.FiltresFirEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.configurationdecontroleextend.GainPropertyVetoException;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.Pocket_8x32_V2;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.RecepteurVariable;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;
import java.lang.reflect.InvocationTargetException;
import java.text.Format;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ucar.units.ConversionException;

public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter, IKeyBoard {

	private static final DresourceBundle res = DresourceBundle.getBundle(ParametresGenerauxEx.class);

	private MS8UsMDevice appareil = null;

	private static String tableFreqNum = "M2kListFreqNum";
	
	protected transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeListeners =
		new DefaultAdvancedPropertyChangeSupport(this);

	private boolean sendParameterDone = false;

	public void setFiltresFir(FiltresFir f) throws PropertyVetoException {
		// Both property listeners are moved from the old filter to the new one, so only the
		// current FiltresFirEx hears "freqNum" and "frequenceNumReelle". The current and new
		// filters must be FiltresFirEx or the casts fail.
		if (getFiltresFir() != null) {
			removePropertyChangeListener("freqNum", (FiltresFirEx) getFiltresFir());
			removePropertyChangeListener("frequenceNumReelle", (FiltresFirEx) getFiltresFir());
		}
		super.setFiltresFir(f);
		if (f != null) {
			addPropertyChangeListener("freqNum", (FiltresFirEx) getFiltresFir());
			addPropertyChangeListener("frequenceNumReelle", (FiltresFirEx) getFiltresFir());
		}
	}

	/**
	 * Select and configure the AFE pulser.
	 * @param afep the AFE pulser to set in the device settings
	 */
	@Override
	public void setAFEPulser(AFEPulser afep) {

		// Requires appareil to be set and to expose a Pocket_8x32NativeAccess DLL, and the
		// resulting pulser to be an AFEPulserEx. A vetoed change is only printed, not rethrown.
		try {
			super.setAFEPulser(afep);
			((AFEPulserEx) getAFEPulser()).setDLL(
					(Pocket_8x32NativeAccess) appareil.getDll());

		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}

	/** Return the AFE pulser
	 * @return the AFE pulser
	 */
	@Override
	public AFEPulser getAFEPulser() {
		return super.getAFEPulser();
	}
	
	public void setMoyennageActif(boolean b) throws PropertyVetoException {
		if (appareil != null) {
			try {
				// Listeners are told before the device is written; the terminated event in finally
				// is always sent, even when the device call fails, so listeners never stay in a
				// pending state.
				advancedPropertyChangeListeners.fireChangeRequest("moyennageActif",
						getMoyennageActif(),
						b);
				appareil.setMoyennageActif(getIndexRafale(),b);
				appareil.requestComputeDesc();
				// The bean value changes only after the device accepted it; on AppliException the
				// old value is kept.
				super.setMoyennageActif(b);
			} catch (AppliException ae) {
				ae.process();
			} finally {
				advancedPropertyChangeListeners.fireChangeTerminated("moyennageActif", null, b);
			}
		} else {
			super.setMoyennageActif(b);
		}
	}

	public void setMoyennage(int i) throws PropertyVetoException {
		if (appareil != null) {
			// The data download is halted while the averaging count is written and restarted
			// afterwards only if it was running before, even when the write failed.
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			try {
				if (isStarted) {
					DataDownloadAdapter.getInstance().stop();
				}
				appareil.setMoyennageNb(getIndexRafale(),i);
			} catch (AppliException ae) {
				ae.process();
			} finally {
				try {
					if (isStarted) {
						DataDownloadAdapter.getInstance().start();
					}
				} catch (AppliException ae) {
					ae.process();
				}
			}
		}
		// The bean value is stored even if the device rejected the count, unlike
		// setMoyennageActif.
		super.setMoyennage(i);
	}

	public void setCompressionActif(boolean b) throws PropertyVetoException {
		if (appareil != null) {
			try {
				appareil.setCompressionActif(getIndexRafale(),b);
				appareil.requestComputeDesc();
			} catch (AppliException ae) {
				ae.process();
			}
		}
		super.setCompressionActif(b);
	}

	public void setTauxRedresse(int i) throws PropertyVetoException {
		if (appareil != null) {
			try {
				appareil.setTauxRedresseVal(getIndexRafale(),i);
				appareil.requestComputeDesc();
			} catch (AppliException ae) {
				ae.process();
			}
		}
		super.setTauxRedresse(i);
	}

	public void setTauxHF(int i) throws PropertyVetoException {
		super.setTauxHF(i);
	}

	public void setAmplRef(double d) throws PropertyVetoException {
		super.setAmplRef(d);
		// The amplitude unit converters depend on the reference amplitude, so they are rebuilt for
		// the whole controle after each change.
		if (getRoot() != null) {
			getRoot().updateAmplitudeUnitsConverters((ControleEx) Controle.getControle(this));
		}
	}
    
   	public void fireVetoableChangeGainBalayage(boolean showMessageOnValueChanged) throws PropertyVetoException {
		double oldValue = getGainBalayage();
		try {
			double delta = -0.00000001;
			if (appareil != null) {
				double gainMax = ((Double) appareil.getParam("gainMaxdB")).doubleValue();
				if (oldValue == gainMax) {
					delta = 0.00000001;
				}
			}
			// The probe value differs from the current gain by 1e-8 so listeners see a real
			// change; it is raised instead of lowered when the gain already sits at the device
			// maximum "gainMaxdB", so the probe never exceeds the limit.
			vetoableChangeListeners.fireVetoableChange("gainBalayage", new Double(oldValue + delta), new Double(oldValue));
		} catch (AppliException ae) {
			ae.process();
		} catch (GainPropertyVetoException e) {
			// A gain listener vetoed the probe, so the gain is nudged by 0.0001 dB and set back,
			// which forces a genuine change event and lets listeners re-apply their own limits to
			// the stored value.
			setGainBalayage(oldValue - 0.0001);
			setGainBalayage(oldValue);
		}
		if (showMessageOnValueChanged) {
			try {
				double newValue = getGainBalayage();
				// The dialog appears only when the veto round actually changed the stored gain;
				// both values are converted to the user's current gain unit before formatting.
				if (newValue != oldValue) {
					UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
					UnitAlias unitAlias = (UnitAlias) um.getObject(getGainBalayageCurrentUnit());
					DUnit unit = unitAlias.getUnit();
					String unitStr = unit.getName();
					oldValue = getGainBalayage(oldValue, unitStr);
					newValue = getGainBalayage(newValue, unitStr);
					String unitSymbol = unitAlias.getLocalizedName();
					Format f = unitAlias.getFormat();
					String[] args = new String[]{f.format(new Double(oldValue)), unitSymbol, f.format(new Double(newValue)), unitSymbol};
					// No dialog is shown while a remote control client is connected, since nobody
					// may be at the screen to close it.
					if (!M2k.isRemoteControlConnected()) {
						if (SwingUtilities.isEventDispatchThread()) {
							Object[] options = {res.getString("ok")};
							DJOptionPane.showOptionDialog(
									ApplicationServeur.getApplication().getMainComponent(),
									res.getFormattedString("mainGainValueChangedMessage", args),
									res.getString("mainGainValueChangedDialogTitle"),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.INFORMATION_MESSAGE,
									null,
									options,
									options[0]);
						} else {
							// Off the event dispatch thread the dialog is run with invokeAndWait,
							// so this method blocks until the user closes it.
							try {
								SwingUtilities.invokeAndWait(new Runnable(){
									public void run(){
										Object[] options = {res.getString("ok")};
										DJOptionPane.showOptionDialog(
												ApplicationServeur.getApplication().getMainComponent(),
												res.getFormattedString("mainGainValueChangedMessage", args),
												res.getString("mainGainValueChangedDialogTitle"),
												JOptionPane.YES_NO_OPTION,
												JOptionPane.INFORMATION_MESSAGE,
												null,
												options,
												options[0]);
									}
								});
							} catch (InvocationTargetException ite) {
								new AppliException(ite).process();
							} catch (InterruptedException ie) {
								new AppliException(ie).process();
							}
						}
					}
				}
			} catch (AppliException ae) {
				// Unit lookup or conversion failures surface as an unchecked exception because the
				// method only declares PropertyVetoException.
				throw new AppliRuntimeException(ae);
			}
		}
	}

   	/**
   	 * Converts a gain from the scan gain unit into the named unit from the current units database.
   	 */
   	private double getGainBalayage(double amount, String unitStr) throws AppliException {
   		try {
   			DUnit outputUnit = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(unitStr);
			return getGainBalayageUnit().convertTo(amount, outputUnit);
		} catch (ConversionException e) {
			throw new AppliException(e);
		}
   	}

   	public double getGainBalayageIncrementalStep() {
   		if (appareil != null) {
   			return appareil.getGainStep();
   		} else {
   			return super.getGainBalayageIncrementalStep();
   		}
   	}

   	/**
   	 * Panther devices use a fixed digital gain step of 0.125 dB, for example 8 steps per dB.
   	 */
   	public double getGainNumeriqueIncrementalStep() {
   		if (appareil != null && appareil instanceof PantherDevice) {
   			return 0.125;
   		} else {
   			return super.getGainNumeriqueIncrementalStep();
   		}
   	}

   	/**
   	 * Min and max return the same value, so this consumer accepts exactly the current scan gain.
   	 */
   	public double getMinGainConsumed() {
   		return getMaxGainConsumed();
   	}
   	public double getMaxGainConsumed() {
		return getGainBalayage();
	}

	public VetoableChangeSupport getVetoableChangeSupport() {
		return vetoableChangeListeners;
	}

   	public double convertFromBinToDb(double d) throws ConversionException {
   		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
   		DUnit outputUnit = getGainBalayageUnit();
		// The memory unit borrows the converters of the gain unit so the conversion uses the same
		// chain as the gain display.
		DUnit inputUnit = umanager.getUnitDB().getUnit("U_mem");
		inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
		return inputUnit.convertTo(d, outputUnit);
   	}

   	public double convertFromDbToBin(double d) throws ConversionException {
   		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
		DUnit outputUnit = umanager.getUnitDB().getUnit("U_mem");
   		DUnit inputUnit = getGainBalayageUnit();
		return inputUnit.convertTo(d, outputUnit);
   	}

   	public double getDigitizingBegin() {
		return getRetardNumerisation();
	}

	/**
	 * End of digitization is delay plus length, for example 10 + 25 gives 35 in the same unit.
	 */
	public double getDigitizingEnd()  {
		return getRetardNumerisation()+getLongueurNumerisation();
	}

	public void setAppareil(MS8UsMDevice appareil) {
		this.appareil = appareil;
		// Throws NullPointerException when appareil is null, because the type is read before any
		// check.
		updateListFreq(appareil.getType());
	}
	
	/**
	 * Selects the digitizing frequency table for the device type. Types 7 and 10 need appareil
	 * already set and castable to MultiXBF; without a device the table is left unchanged.
	 */
	public void updateListFreq(int typeAppareil) {
		if ((typeAppareil == 7
				|| typeAppareil == 10)) {
			if(appareil == null) {
				return;
			}
			if(((MultiXBF)appareil).isRecepteurVariableAvailable()){
				tableFreqNum = "M2kListFreqNumBF2";
			}else {
				tableFreqNum = "M2kListFreqNumBF";
			}
			
		} else if (ChassisServerEx.isDeviceTypePanther(typeAppareil)){
			tableFreqNum = "M2kListFreqNumpanther";
		} else {
			tableFreqNum = "M2kListFreqNum";
		}
	}
	private void findAppareil() {
		final ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
		appareil = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
	}

	/**
	 * true while initUsParameters() is running
	 */
	private boolean initUSEncours = false;
	
	/**
	 * Maps the setting type to a TFM mode ordinal; any type other than 6 to 13 gives TFM_DISABLED.
	 */
	public int getTfmMode() {
		if (getTypeReglage() == 7) {
			return ETFMMode.ATFM_FULL_RECEPT.ordinal();
		}
		if (getTypeReglage() == 6) {
			return ETFMMode.TFM_FULL_RECEPT.ordinal();
		}
		if (getTypeReglage() == 10) {
			return ETFMMode.APWI_THICKNESS_BACKWALL.ordinal();
		}
		if (getTypeReglage() == 11) {
			return ETFMMode.APWI_THICKNESS_SPECIMEN.ordinal();
		}
		if (getTypeReglage() == 8) {
			return ETFMMode.APWI_SURFACE.ordinal();
		}

		if (getTypeReglage() == 9) {
			return ETFMMode.APWI_SPECIMEN.ordinal();
		}
		if (getTypeReglage() == 12) {
			return ETFMMode.TFM_CORROSION_SURFACE.ordinal();
		}
		if (getTypeReglage() == 13) {
			return ETFMMode.TFM_CORROSION_MATIERE.ordinal();
		}
			
		return ETFMMode.TFM_DISABLED.ordinal();
	}

	/**
	 * Initialize US emission and reception parameter
	 * Sends the pulser, digitization and reception parameters to the device
	 * @throws AppliException
	 */
	public void initUsParameters() throws AppliException {

		try {
			// settingEtoile is cleared during the send and restored in finally, and
			// sendParameterDone is set even if initialisation failed.
			M2k.settingEtoile=false;
			this.initUSEncours = true;

			if (appareil == null) {
				throw new AppliException("Appareil non d\u00e9finit, impossible d'initialiser");
			}

			updateSignalEmission();

			sendPulseEmat();

			boolean tfm = false;
			boolean atfm = false;
			tfm = M2k.isAcquireTfmAllowed();
			atfm = M2k.isAcquireAtfmAllowed();

			// TFM is configured only when the device supports it and TFM or ATFM acquisition is
			// allowed; otherwise no mode is sent at all.
			if (appareil.hasModeTFM() && (tfm || atfm)) {
				ETFMMode modeTFM = ETFMMode.TFM_DISABLED;
				TFMSettingsSetter tfmSetting = null;

				final int ordinal = getTfmMode();
				if (ordinal != ETFMMode.TFM_DISABLED.ordinal()) {
					if (ordinal == ETFMMode.ATFM_FULL_RECEPT.ordinal()) {
						modeTFM = ETFMMode.ATFM_FULL_RECEPT;
					}
					if (ordinal == ETFMMode.TFM_FULL_RECEPT.ordinal()) {
						modeTFM = ETFMMode.TFM_FULL_RECEPT;
					}
					if (ordinal == ETFMMode.APWI_SPECIMEN.ordinal()) {
						modeTFM = ETFMMode.APWI_SPECIMEN;
					}
					if (ordinal == ETFMMode.APWI_SURFACE.ordinal()) {
						modeTFM = ETFMMode.APWI_SURFACE;
					}
					if (ordinal == ETFMMode.APWI_THICKNESS_BACKWALL.ordinal()) {
						modeTFM = ETFMMode.APWI_THICKNESS_BACKWALL;
					}
					if (ordinal == ETFMMode.APWI_THICKNESS_SPECIMEN.ordinal()) {
						modeTFM = ETFMMode.APWI_THICKNESS_SPECIMEN;
					}
					if (ordinal == ETFMMode.TFM_CORROSION_MATIERE.ordinal()) {
						modeTFM = ETFMMode.TFM_CORROSION_MATIERE;
					}
					if (ordinal == ETFMMode.TFM_CORROSION_SURFACE.ordinal()) {
						modeTFM = ETFMMode.TFM_CORROSION_SURFACE;
					}
					tfmSetting = getTFMSettings();
				}
				int nbVoies = 0;
				
				// Full reception modes need the same channel count in every sequence. Any
				// differing count, or a sequence with a single channel, switches to the filtered
				// variant; nbVoies stays 0 for the other modes.
				if (modeTFM == ETFMMode.TFM_FULL_RECEPT || modeTFM == ETFMMode.TFM_CORROSION_MATIERE ) {
					Rafale raf = Rafale.getRafale(this);

					nbVoies = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception();

					for (int i=0; i < raf.getSequencesLength(); i++) {
						if (raf.getSequences(i).getTirs(0).getReception().getNbVoiesReception() != nbVoies) {
							if (modeTFM == ETFMMode.TFM_CORROSION_MATIERE) {
								modeTFM = ETFMMode.TFM_CORROSION_MATIERE_WITH_FILTER;
							} else {
								modeTFM = ETFMMode.TFM_WITH_FILTER_RECEPT;
							}
							break;
						}
						if (raf.getSequences(i).getTirs(0).getReception().getNbVoiesReception() == 1) {
							if (modeTFM == ETFMMode.TFM_CORROSION_MATIERE) {
								modeTFM = ETFMMode.TFM_CORROSION_MATIERE_WITH_FILTER;
							} else {
								modeTFM = ETFMMode.TFM_WITH_FILTER_RECEPT;
							}						
							break;
						}
					}
				}

				// Send mode TFM to devices
				appareil.setModeTFM(getIndexRafale(), modeTFM,nbVoies, tfmSetting);

			}
			
			double askedTension = getTensionEmmission();
			doSetTensionEmmission(askedTension);
			double tensionVrai = getTensionEmmission();

			// The voltage warning is only shown for device types other than 15, 16, 17 and
			// Panther, when the device clamped the requested voltage.
			if (tensionVrai != askedTension &&
					appareil.getType() != 15 &&
					appareil.getType() != 16 &&
					appareil.getType() != 17 &&
					!ChassisServerEx.isDeviceTypePanther(appareil.getType())
					) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
						res.getString("tension_limite"),
						res.getString("warning_title"),JOptionPane.WARNING_MESSAGE);
			} 
			// The device returns the pulse width it actually applied, and that value is stored
			// back.
			setLargeurPulse(appareil.setLargeurPulseGenerale(getIndexRafale(), getLargeurPulse()));

			// A negative real frequency means none has been computed yet; the combo value is in
			// MHz, so "50" becomes 50e6 Hz.
			if (getFrequenceNumReelle() < 0) {
				final double freqReelle = Double.parseDouble(
						(String)getFreqNumComboValue(getFreqNum())) * 1e6;
				setFrequenceNumReelle(freqReelle);
			}

			((FiltresFirEx)getFiltresFir()).setApp(null);
			updateIndiceFreqNum();
			appareil.setFrequenceNumerisaton(getIndexRafale(), getFrequenceNumReelle());

			// The device-adjusted length and delay are stored through super, bypassing this
			// class's own handling.
			super.setLongueurNumerisation(appareil.setLongueurNumerisation(getIndexRafale(), getLongueurNumerisation()));
			super.setRetardNumerisation(appareil.setRetardNumerisation(getIndexRafale(), getRetardNumerisation()));

			double getGain = getGainBalayage();
			// The device may round the gain to its step, so the applied value is stored back.
			getGain = appareil.setGainGeneral(getIndexRafale(), getGain);
			setGainBalayage(getGain);

			setGainNumerique(getGainNumerique());

			appareil.setAttenuateur(getAttenuateur());

			appareil.setModeRedresse(getIndexRafale(), getModeRedresse());

			if (appareil.hasMoyennage()) {
				appareil.setMoyennageActif(getIndexRafale(), getMoyennageActif());
				appareil.setMoyennageNb(getIndexRafale(), getMoyennage());
			}
			
			if (appareil.hasElementaryAverageFilter()) {
				appareil.setAverageChannelEnable(getIndexRafale(), getAverageChannelEnable());
				appareil.setAverageChannelValue(getIndexRafale(), getAverageChannelValue());
			}
			
			appareil.setCompressionActif(getIndexRafale(), getCompressionActif());

			appareil.setTauxRedresseVal(getIndexRafale(), getTauxRedresse());
			if (appareil instanceof PantherDevice) {
				((PantherDevice) appareil).setModeEnveloppe(getIndexRafale(), getModeEnveloppe());
				((PantherDevice) appareil).setNbBurst(getIndexRafale(), getBurstNb());
				((PantherDevice) appareil).setPulseType(getIndexRafale(), getPulseType());
				((PantherDevice) appareil).setAverageChannelMode(getIndexRafale(), getAverageChannelMode());
			}

			// init analog filter
			if (appareil.hasFiltreAnalogique()) {
				// The stored filter index is zero-based while the device expects it one-based, so
				// index 0 is sent as 1.
				appareil.setFiltreAnalogique(getFiltreAnalogique() + 1);
			}

			if (appareil.hasNoiseCancelation()) {
				appareil.setNoiseCancelation(getNoiseCancelationActive(), getNoiseCancelationThreshold());
			}

			appareil.setReconstructionParallele(getIsReconstructionParallele());

			updateEpaisseur();

			appareil.setFrequenceTir(getIndexRafale(), getFrequenceTir());

			if (appareil instanceof RecepteurVariable &&
					((RecepteurVariable)appareil).isRecepteurVariableAvailable() ) {
				((RecepteurVariable)appareil).setImpedance(getImpedance());
				((RecepteurVariable)appareil).setRecepteurType(getRecepteurType());
				((RecepteurVariable)appareil).setGainPreampli(getGainPreampli());
			}
			
			if (getSignalEmission() != null) {
				SignalEmissionEx sigEm = (SignalEmissionEx) getSignalEmission();
				sigEm.setAppareil(appareil);
				sigEm.setParent(this);
				sigEm.initUsParameters();
			}
			
			// An AFE pulser is created only for Pocket 8x32 V2 devices with the UI option enabled
			// and no pulser yet.
			if (appareil instanceof Pocket_8x32_V2 && ApplicationServer.getInstance().isOptionDefined("enablePocket8x32V2UI") && (AFEPulserEx) getAFEPulser() == null) {
					setAFEPulser(ConfigurationdecontroleFactory.createAFEPulser());
			}
		} catch (PropertyVetoException pv){
			throw new AppliException(pv);
		} finally{
			M2k.settingEtoile=true;
			this.initUSEncours = false;
			this.sendParameterDone = true;
		}

	}


	/**
	 * A value of -1 marks the burst index as not yet resolved.
	 */
	private int indexRafale = -1;

	public void resetIndexRafale(){
		indexRafale = -1;
	}
}
