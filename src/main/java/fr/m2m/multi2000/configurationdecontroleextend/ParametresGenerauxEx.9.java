package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.acquire.algo.APWIThicknessTools;
import fr.m2m.acquire.algo.TFMCorrosionTools;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ATFMParam;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.mesureepaisseurextend.ManagerEpaisseurEx;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.AlarmSoftManager;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceextend.MultixEmat;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.optionsextend.PersonalisationEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport,
	GainConsumer, M2mUnitConverter, IKeyBoard 
{
	private MS8UsMDevice appareil=null;
	private static String tableFreqNum="M2kListFreqNum";
	private boolean setEqualToEncours = false;
	private TFMSettingsSetter tfmSettings;
	private boolean sendParameterDone = false;

	private static Component componentEditorStatic;

    @Override
    public Object getFiltreAnalogiqueComboValue()
    {
		try {
			// The stored filter index is used directly as a position in the table's "typeStr"
			// column.
			Object[] colCombo = (Object[]) (Object[]) Tables.getColumn(getTableFiltreName(), "typeStr");
			int currentSel = getFiltreAnalogique();
			return colCombo[currentSel];
			} 
		catch (AppliError ae) {
			ae.processException();
			return null;
			}
        }
    
    @Override
    public void setFiltreAnalogiqueComboValue(Object val) throws PropertyVetoException{
		// If the lookup fails the index stays at -1 and that value is still passed to the setter.
		int currentSel=-1;
    	try {
    		currentSel = Tables.getIndex(getTableFiltreName(),"typeStr" , val, false);
			} 
    	catch (AppliError ae) {
			ae.processException();
			}
    	setFiltreAnalogique(currentSel);
        }
	
	public static void setComponentEditorStaticToNull()
		{
		componentEditorStatic=null;
		}
	
	public boolean keyBoardEvent(KeyEvent event) 
		{
		boolean noFurtherAction=false;

		// Shortcuts are ignored entirely in replay mode.
		if (M2k.isRelecture)
			return false;

		int keyCode=event.getKeyCode();
		int mask=event.getModifiersEx();
		// Only Alt+letter or F1..F12 are treated as shortcuts; every other key falls through with
		// false.
		if ((((mask&KeyEvent.ALT_DOWN_MASK)==KeyEvent.ALT_DOWN_MASK)
			&& (keyCode>=KeyEvent.VK_A && keyCode<=KeyEvent.VK_Z))
			|| (keyCode>=KeyEvent.VK_F1 && keyCode<=KeyEvent.VK_F12 )
			)
			{
	        if ( keyCode == -1) 
	        {
	          return noFurtherAction;
	          }
	        
			M2k m2k=(M2k )ApplicationServeur.getApplication();
			PersonalisationEx personalisation=(PersonalisationEx) M2k.getOptions().getPersonalisation();
			noFurtherAction=false;

			// The configured shortcut value is masked to its low byte before being compared with
			// the key code.
			if (keyCode==( personalisation.getShortCutButtonAcqui() & 0xFF))
				{
				m2k.setMenuActifVisuResultats();
				noFurtherAction=true;
				}
			else
			if(keyCode==( personalisation.getButtonRazEncoderShortCut() & 0xFF))
				{
		 		Coder[] coder=null;
		 		CoderEx currentCoder=null;
				M2kIhmEx ihm = M2k.getIhmStatic();
		 		coder=ihm.getM2kData().getConfigurationDeControle().getParametresMecanique().getCoders();
		 		if (coder==null)
		 			return false;
		 		
		 		// Each coder is reset independently, so a failure on one does not stop the others.
		 		for (int i=0;i<coder.length;i++)
					try {
						currentCoder=(CoderEx)coder[i];
						currentCoder.raz();
						}
					catch(AppliException e)
						{}
				noFurtherAction=true;
				}
			else
			if(keyCode==( personalisation.getButtonChangeSourceShortCut() & 0xFF))
				{
				ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
				SourceManagerREx sm = (SourceManagerREx)c.getSourceManagerR();
				int id=sm.getCurrentSource()+1;
				// Advances to the next source and wraps back to 0 past the last one.
				if (sm.getCurrentSourceObject()!=null && id > sm.getSourceRsLength()-1 )
					id=0;
			
				try 
					{
					sm.setCurrentSource(id);
					} 
				catch (PropertyVetoException e) 
				{
				e.printStackTrace();
				}
				noFurtherAction=true;
				}
			
			return noFurtherAction;
			}
		
		return false;
		}
	
	/**
	 * Maps a compression code 0..5 to a factor of 2^code, e.g. 3 gives 8. Any other code gives 1.
	 */
	public static int getTaille(int compression)
		{
		int taille=1;
		switch (compression) 
			{
			case 0:
				taille=1;
				break;
			case 1:
				taille=2;
				break;
			case 2:
				taille=4;
				break;
			case 3:
				taille=8;
				break;
			case 4:
				taille=16;
				break;
			case 5:
				taille=32;
				break;
			}
		
		return taille;

			
		}

	private void updateEpaisseur()
		{
		ControleEx controle=(ControleEx)Controle.getControle(this);
		if (controle==null) return;
		
		ManagerEpaisseurEx me=(ManagerEpaisseurEx)controle.getManagerEpaisseur();
		// Each listener is removed before being added so that repeated calls never register it
		// twice.
		getDefPortes().removePropertyChangeListener(me);
		getDefPortes().addPropertyChangeListener(me);
		// Brings the thickness manager up to date with the current gates straight away, instead of
		// waiting for the next change event.
		me.updatePortesListener(null,getDefPortes().getPortes());
		
		AlarmSoftManager asm=controle.getAlarmConsumer();
		getDefPortes().removePropertyChangeListener(asm);
		getDefPortes().addPropertyChangeListener(asm);
		
		removePropertyChangeListener("retardNumerisation",me);
		addPropertyChangeListener("retardNumerisation",me);
		}
	
	public void setSetEqualToEncours(boolean b)
		{
		setEqualToEncours=b;
		}
	
	public void setAverageChannelEnable(boolean b) throws PropertyVetoException
		{
		if (appareil!=null) 
			try {
				// The current averaging value is pushed to the device before averaging is
				// switched, so the device never enables averaging with a stale value.
				this.setAverageChannelValue(getAverageChannelValue());
				appareil.setAverageChannelEnable(getIndexRafale(),b);
				} 
			catch (AppliException ae) 
				{
				ae.process();
				}
		super.setAverageChannelEnable(b);
		}
	public void setAverageChannelMode(int mode) throws PropertyVetoException
	{
		// Only Panther devices receive the averaging mode; the stored property is updated in every
		// case.
		if (appareil!=null && appareil instanceof PantherDevice)
			((PantherDevice)appareil).setAverageChannelMode(getIndexRafale(),mode);
		super.setAverageChannelMode(mode);
	}
	
	public void setAverageChannelValue(int i) throws PropertyVetoException
		{
		if (appareil!=null) 
			try {
				appareil.setAverageChannelValue(getIndexRafale(),i);
				} 
			catch (AppliException ae) 
				{
				ae.process();
				}
		super.setAverageChannelValue(i);
		}
	
	FrequenceListener frequenceListener;
	public FrequenceListener getFrequenceListener()
		{
		if (frequenceListener==null)
			frequenceListener=new FrequenceListener();
		return frequenceListener;
		}
	class FrequenceListener implements PropertyChangeListener
		{
		private FrequenceListener()
			{
			}
	    public void propertyChange(PropertyChangeEvent evt) 
	    	{
	    	try{
	    		int newFreq = (Integer)evt.getNewValue();
	    		int currentFreq=getFrequenceTirProgramme();
	    		// The firing frequency is forced only when it differs, which avoids redundant
	    		// writes.
	    		if (currentFreq!=newFreq)
		    		{
	    			forceFrequenceTirValue(newFreq);
		    		}
	    		} 
	    	catch (PropertyVetoException pve) 
	    		{
	    		new AppliException(pve).process();
	    		}
	    	}
		}

	public void setNoiseCancelationThreshold(float f) throws PropertyVetoException
		{
		// The threshold is kept within 0..100, so 150 becomes 100 and -5 becomes 0.
		if (f>100)
			f=100;
		if (f<0)
			f=0;
		if (appareil!=null)
			appareil.setNoiseCancelation(getNoiseCancelationActive(),f);
		super.setNoiseCancelationThreshold(f);
		}

	public void setNoiseCancelationActive(boolean b) throws PropertyVetoException
		{
		if (appareil!=null)
			appareil.setNoiseCancelation(b, getNoiseCancelationThreshold() );
		super.setNoiseCancelationActive(b);
		}

	public boolean getChurpEnable()
		{
		// When a device is attached, chirp is reported only for MultiXBF. Without a device the
		// stored value is used.
		if (appareil!=null)
			{
			if (appareil instanceof MultixEmat)
				return false;
			else
				if (appareil instanceof MultiXBF) 
					return true;
				else
					return  false;
			}
		else 
			return super.getChurpEnable();
		}
	
	public void setPulseEmetteur1Negatif(boolean b) throws PropertyVetoException
		{
		super.setPulseEmetteur1Negatif(b);
		sendPulseEmat();
		}
	public void setPulseEmetteur2Negatif(boolean b) throws PropertyVetoException
		{
		super.setPulseEmetteur2Negatif(b);
		sendPulseEmat();
		}
	public void setPulseEmetteur1Positif(boolean b) throws PropertyVetoException
		{
		super.setPulseEmetteur1Positif(b);
		sendPulseEmat();
		}
	public void setPulseEmetteur2Positif(boolean b) throws PropertyVetoException
		{
		super.setPulseEmetteur2Positif(b);
		sendPulseEmat();
		}
	protected void sendPulseEmat()
		{
		if (appareil==null)
			return;
		if (!(appareil instanceof MultixEmat))
			return;
		
		MultixEmat emat= (MultixEmat)appareil;
		// Pulse phase bitmask: emitter 1 positive = 1, emitter 1 negative = 2, emitter 2 positive
		// = 4, emitter 2 negative = 8. For example, emitter 1 positive with emitter 2 negative
		// gives 9.
		int valPulse=0;
		if ( getPulseEmetteur1Positif() )
			valPulse+=1;
		if ( getPulseEmetteur1Negatif() )
			valPulse+=2;
		if ( getPulseEmetteur2Positif() )
			valPulse+=4;
		if ( getPulseEmetteur2Negatif() )
			valPulse+=8;
		emat.setPulsePhases(valPulse);
		try 
			{
			// The maximum voltage is re-sent with every phase change. A device error here surfaces
			// as an unchecked exception.
			emat.setTensionMaxUser(getTensionMaxUser());
			} 
		catch (AppliException ae) 
			{
			throw new RuntimeException(ae);
			}
		}	
	
	public void setTensionMaxUser(double d) throws PropertyVetoException
		{
		if (appareil!=null)
			{
			// Clamps the value to the device's voltage range before it is stored, so the stored
			// value always matches what the device accepts.
			if (d<appareil.getTensionUnitDef().minValue)	d=appareil.getTensionUnitDef().minValue	;
			if (d>appareil.getTensionUnitDef().maxValue)	d=appareil.getTensionUnitDef().maxValue	;
			}
		super.setTensionMaxUser(d);
		try 
			{
			if (appareil instanceof MultixEmat)
				((MultixEmat)appareil).setTensionMaxUser(d);
			} 
		catch (AppliException ae) 
			{
			throw new RuntimeException(ae);
			}
		// Re-applies the current emission voltage so it is set again after the maximum changes.
		this.doSetTensionEmmission(getTensionEmmission());
		}


	public boolean isRafaleParalleleEnable()
		{
		boolean valid = true;
		// Parallel bursts are refused for calibration settings, for setting type 2, and for
		// firmware loading modes 2 and 3.
		if (isTypeCalibration() || getTypeReglage() == 2)
			valid = false;
		if (getRoot().getChassis().getFirmwareLoading() == 2)
			valid = false;
		if (getRoot().getChassis().getFirmwareLoading() == 3)
			valid = false;
		return valid;
		}
	
	public boolean isTypeCalibration()
		{
		return ReglagesUsEx.isTypeCalibration(getTypeReglage());
		}

	public void updateFrequenceNum() throws PropertyVetoException
		{
		// A negative real frequency means it has not been set yet. The combo text is read in MHz
		// and converted to Hz, so "50" becomes 5.0e7.
		if (getFrequenceNumReelle()<0)
			{
			double freqReelle=Double.parseDouble((String)getFreqNumComboValue(getFreqNum()))*1000000.0;
			setFrequenceNumReelle(freqReelle);
			}
		}

	public static String getM2kTableFreqNum()
		{
		return tableFreqNum;
		}

	public void setTFMSettings(TFMSettingsSetter settings)
		{
		this.tfmSettings = settings;
		// The envelope mode is copied into the new settings before the DAC parameters are rebuilt.
		if (tfmSettings != null)
			tfmSettings.setEnvelope(getModeEnveloppe());
		try
		{
		Rafale raf=Rafale.getRafale(this);

		// A null settings object tears down the TFM state. Both DACs are revoked and the ATFM
		// parameters are removed, while the TFMParam itself stays on the burst.
		if (settings!=null)
			{
			setDacTFM(settings);
			setDacATFM(settings);
			}
		else
			{
			if (raf.getTFMParam() != null)
				{
				DacTFM dac = raf.getTFMParam().getDacTFM();
				if (dac != null)
					dac.revokeDatas();
				}
			if (raf.getATFMParam() != null)
				{
				DacTFM dac = raf.getATFMParam().getDacTFM();
				if (dac != null)
					dac.revokeDatas();
				}
			raf.setATFMParam(null);
			}
		}catch(PropertyVetoException pve){new AppliException(pve).process();}
		catch(AppliException pve){pve.process();}
		}

	private void setDacTFM(TFMSettingsSetter settings) throws PropertyVetoException, AppliException
		{
		Rafale raf=Rafale.getRafale(this);
			TFMParam param = raf.getTFMParam();
			// A new TFMParam is built only when the burst has none. An existing one keeps its zone
			// and only gets its DAC objects refreshed.
			if (raf.getTFMParam() == null)
				{
				param = createTFMParam(settings);
			}

			DacTFM dac = null;
			DacNumeriqueZones dnz = null;
			if (raf.getTFMParam() != null)
				{
				dac = raf.getTFMParam().getDacTFM();
				int nbColTfm = param.getZoneWidthPt();
				if (dac != null)
					{
					dac.revokeDatas();
					if (dac.getTabProfParColonnes() != null )
						{
						// The existing DAC is kept only if its per-column depth table still
						// matches the TFM zone width. Otherwise a fresh DAC and DAC zones are
						// created, so a table of the wrong length never reaches the new
						// parameters.
						if (nbColTfm != dac.getTabProfParColonnes().length)
							dac = null;
						else
							dnz = raf.getTFMParam().getDacNumeriqueZones();
						}
					}
				}
			if (dac == null)
				{
				dac = ConfigurationdecontroleFactory.createDacTFM();
				((DacTFMEx) dac).loaded();
				}
			if (dnz == null)
				dnz = ConfigurationdecontroleFactory.createDacNumeriqueZones();
			param.setDacTFM(dac);
			param.setDacNumeriqueZones(dnz);
			((DacTFMEx)dac).setRafalePeer((RafaleEx)raf);
			raf.setTFMParam(param);
	}


	private void setDacATFM(TFMSettingsSetter settings) throws PropertyVetoException, AppliException
	{
	Rafale raf=Rafale.getRafale(this);
	ATFMParam param = createATFMParam(settings);
	if (param==null)
		return;
	DacTFM dac = null;
	DacNumeriqueZones dnz = null;
	// The previous ATFM DAC is revoked and always discarded. The new ATFM parameters are stored
	// with a null DAC and null DAC zones.
	if (raf.getATFMParam() != null)
		{
		dac = raf.getATFMParam().getDacTFM();
		if (dac != null)
			dac.revokeDatas();
		dac = null;
		}
	param.setDacTFM(dac);
	param.setDacNumeriqueZones(dnz);
	raf.setATFMParam(param);
	}

	public TFMParam createTFMParam(TFMSettings settings) throws PropertyVetoException
		{
		TFMParam param = ConfigurationdecontroleFactory.createTFMParam();
		Zone2D zone = settings.getZoneMmRawMateriau();
		param.setZoneMinX(zone.getMinX());
		param.setZoneMaxX(zone.getMaxX());
		param.setZoneMinY(zone.getMinY());
		param.setZoneMaxY(zone.getMaxY());
		param.setZoneWidthPt(settings.getTfmParametresMateriau().getTFMWidthPt());
		param.setZoneHeightPt(settings.getTfmParametresMateriau().getTFMHeightPt());
		// The amplitude range is the signed 16-bit sample range divided by the normalisation
		// coefficient. With a coefficient of 2 the range is -16384..16383. The cast truncates
		// toward zero.
		param.setAmplitudeRangeMin((int)(-32768.0 / settings.getCoefficientNormalisation()));
		param.setAmplitudeRangeMax((int)(32767.0 / settings.getCoefficientNormalisation()));
		return param;
		}

	public ATFMParam createATFMParam(TFMSettings settings) throws PropertyVetoException
		{
		if (settings.getZoneMmRawCouplant() == null)
			return null;
		ATFMParam param = ConfigurationdecontroleFactory.createATFMParam();
		Zone2D zone = settings.getZoneMmRawCouplant();
		param.setZoneMinX(zone.getMinX());
		param.setZoneMaxX(zone.getMaxX());
		param.setZoneMinY(zone.getMinY());
		param.setZoneMaxY(zone.getMaxY());
		param.setZoneWidthPt(settings.getTfmParametresCouplant().getTFMWidthPt());
		param.setZoneHeightPt(settings.getTfmParametresCouplant().getTFMHeightPt());
		// Same 16-bit range scaling as the material parameters, here applied to the couplant zone.
		param.setAmplitudeRangeMin((int)(-32768.0 / settings.getCoefficientNormalisation()));
		param.setAmplitudeRangeMax((int)(32767.0 / settings.getCoefficientNormalisation()));
		return param;
		}

	public TFMSettingsSetter getTFMSettings() {

		return getTFMSettings(true);
	}

	/**
	 * Settings are built lazily, only once and only for TFM bursts. The branch depends on the
	 * setting type; a type not listed leaves tfmSettings null.
	 */
	public TFMSettingsSetter getTFMSettings(boolean forceCalcul)
		{
		if (tfmSettings==null && getIsTfm())
			{
			boolean moveZoneUnderProbe=true;
			RafaleEx raf=(RafaleEx)Rafale.getRafale(this);
			if (getTypeReglage()==8)
				{
				TFMSettingsBase tfmSett= (TFMSettingsBase)VueDynamique.generateTFMSettings(
					Controle.getControle(this),
					raf.getIndex(),
					forceCalcul,moveZoneUnderProbe);

				tfmSett.setIsAPWI(true);
				this.setTFMSettings(tfmSett);
				}
			else
				if (getTypeReglage()==9)
					{
					TFMSettingsBase tfmSettingMaterial=(TFMSettingsBase)VueDynamique.generateTFMSettings(
						Controle.getControle(this),
						raf.getIndex(),
						forceCalcul,moveZoneUnderProbe);
					
					
					// Type 9 takes its couplant settings from the previous burst (index - 1), so
					// that burst must exist and be configured first.
					TFMSettingsBase tfmSettingCouplant=(TFMSettingsBase) ((ParametresGenerauxEx)
							ControleZone.getControleZone(this).getRafales(raf.getIndex()-1).getParametresGeneraux()).getTFMSettings();
					VueDynamique.fillAPWISettings(
							raf.getIndex(),
							tfmSettingCouplant,
							tfmSettingMaterial,
							raf.getTFMParam());
					this.setTFMSettings(tfmSettingMaterial);
					}
				else
					if (getTypeReglage()==6 || getTypeReglage()==11 || getTypeReglage()== 10 || getTypeReglage()==13)
						{
						this.setTFMSettings(	
							VueDynamique.generateTFMSettings(
							Controle.getControle(this),
							raf.getIndex(),
							forceCalcul,moveZoneUnderProbe ));
						}
					else
						if (getTypeReglage()==7)
							{
							this.setTFMSettings(VueDynamique.generateATFMSettings(
								Controle.getControle(this),
								raf.getIndex(),
								forceCalcul,moveZoneUnderProbe) );
							}
			
			// These post-steps re-enter getTFMSettings(), which by now returns the field set just
			// above without recomputing it.
			if (getTypeReglage()==11)
				{
				((TFMSettingsBase)getTFMSettings()).setIsAPWIThickness(true);
				APWIThicknessTools.computeAPWIThicknessSettings(
						Controle.getControle(this),
						raf.getIndex(),
						((float)raf.getTFMParam().getPwiThicknessInterval()) / 2,
						this.getTFMSettings().getAPWIThicknessSettings(),
						raf.getTFMParam()
						);
				}
			
			if (getTypeReglage()==13)
				{
				((TFMSettingsBase)getTFMSettings()).setIsTFMCorrosion(true);
				TFMCorrosionTools.computeTFMCorrosionSettings(
						Controle.getControle(this),
						raf.getIndex(),
						this.getTFMSettings().getTFMCorrosionSettings()
						);
				}
			
			try {
				// The path is recomputed once the settings exist; a veto here is ignored.
				raf.updateTrajet(raf.getOffsetDisplayAscan(), true);
				} 
			catch (PropertyVetoException e) 
				{
				}
			}
		return tfmSettings;
		}
	
	private void computeAPWIThicnessOffsets()
		{
		
		}
	
	
	public int getTFMAcqSize()
		{
		if (getIsTfm() && tfmSettings!=null)
			{
			int imageW=tfmSettings
				.getTfmParametresMateriau().getTFMWidthPt();
			int imageH=tfmSettings
				.getTfmParametresMateriau().getTFMHeightPt();

			// Acquisition buffer size in bytes, 4 bytes per sample. The material image is
			// width*height samples, plus two 4-byte values for each column and each row. For a
			// 100x50 image that is 100*50*4 = 20000, plus (100+50)*2*4 = 1200, giving 21200.
			int sizeTFM=imageW*imageH*4;
			
			sizeTFM+=(imageW+imageH) *2 *4;
				
			// Setting type 7 also acquires the couplant image, plus two 4-byte values for each of
			// its columns (no per-row term).
			if (getTypeReglage()==7)
				{
				imageH=tfmSettings.getTfmParametresCouplant()
					.getTFMHeightPt();
				imageW=tfmSettings.getTfmParametresCouplant()
					.getTFMWidthPt();
				sizeTFM+=imageW*imageH*4;
				sizeTFM+=imageW*4*2;
				}
			return sizeTFM;
			}
		
		return 0;
		}

	public boolean getPriseEnCompteRetardNumBalayage()
		{
		return true;
		}

	public void resetSendParameterDone() {
		sendParameterDone = false;
	}
}
