package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.objet.ObjMacrosDef;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.AFEPulser;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.m2m.multi2000.configurationdecontrole.FiltreSoustraction;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.SommeSynchro;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.TensionEmissionCommand;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceextend.MultixEmat;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.PorteMS8ParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.deviceinterface.UsMDeviceParam;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceManagerR;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;

public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter,
		IKeyBoard
{
	public static final int CHURP_MODE_CONSTANT = 0;
	public static final int CHURP_MODE_DECREASING = 1;
	public static final int CHURP_MODE_INCREASING = 2;
	public static final int CHURP_MODE_TRIANGULAR = 3;
	public static final double BURST_MAX_WIDTH = 10000;
	public static final int BURST_NB_MAX_BF = 60;
	public static final int BURST_NB_MAX_PANTHER = 8;
	private static final DresourceBundle res = (DresourceBundle)DresourceBundle.getBundle(ParametresGenerauxEx.class);
	private static final transient DresourceBundle res1 = (DresourceBundle)DresourceBundle.getBundle(ParametresGEditor.class);
	private MS8UsMDevice appareil = null;
	protected int freqNumRequest = -1;
	private final PropertyChangeListenerPG pl = new PropertyChangeListenerPG();
	private static String tableFreqNum = "M2kListFreqNum";
	private boolean setEqualToEncours = false;
	private boolean du_pt0ConvertersUpdated;
	private boolean du_pt0GraphicConvertersUpdated;
	protected transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeListeners = new DefaultAdvancedPropertyChangeSupport(this);

	private final ResetFiltre resetFiltre = new ResetFiltre();
	private final OpenFiltre openFiltre = new OpenFiltre();
	private final SaveFiltre saveFiltre = new SaveFiltre();
	private final TreatmentLoad treatmentLoad = new TreatmentLoad();
	private final TreatmentSave treatmentSave = new TreatmentSave();
	/**
	 * The same array instance is returned to every caller of the action getters.
	 */
	private final DAbstractAction[] supportActionList = { resetFiltre, openFiltre, saveFiltre, treatmentLoad, treatmentSave };
	private static final int PRF_MAX = 30000;
	private static final int PRF_MIN = 10;
	private TFMSettingsSetter tfmSettings;
	private boolean sendParameterDone = false;
	private static Component componentEditorStatic;
	private HashMap parcoursSonoreUnitsConverters;
	private UnitsConverter[] convertersPS;
	private UnitsConverter[] convertersPS_TOFD;
	private UnitsConverter[] converters_Graphique_PS_TOFD;

	public DAbstractAction[] getActionsGenerales()
	{
		return supportActionList;
	}

	public DAbstractAction[] getActionsIhm()
	{
		return getActionsGenerales();
	}

	private TofdTimeDistanceConverter converterTimeDistanceGraphique = null;
	private static String CONVERTER_NAME_ABSOLUTEPOINT_POINT = "absolutePoint_point";
	private static String CONVERTER_NAME_ABSOLUTEPOINT_TIME_S = "absolutePoint_timeS";
	private static String CONVERTER_NAME_TIME_S_DISTANCE_M = "timeS_distanceM";
	private static String CONVERTER_NAME_TIME_S_DISTANCETOFD_M = "timeS_distanceTofdM";
	/**
	 * These graphic names hold the same strings as the non-graphic names above, so the two share
	 * keys wherever they are used as map keys.
	 */
	private static String CONVERTER_NAME_TIME_S_DISTANCE_GRAPHIQUE_M = "timeS_distanceM";
	private static String CONVERTER_NAME_TIME_S_DISTANCETOFD_GRAPHIQUE_M = "timeS_distanceTofdM";
	
	/**
	 * A null definition is still passed to the parent, but alarms and thickness are recalculated
	 * only for a non-null one.
	 */
	public void setDefPortes(DefPortes p) throws PropertyVetoException
	{
		super.setDefPortes(p);
		if(p == null)
			return;
		updateAlarmes();
		updateEpaisseur();
	}

	/**
	 * The listener is registered before the speed is set, so that set is seen by it. The flag is
	 * raised around the set so the listener can tell this initial assignment apart. A veto is
	 * reported, not thrown, so construction still completes.
	 */
	public ParametresGenerauxEx()
	{
		addPropertyChangeListener(pl);
		setEqualToEncours = true;
		try
		{
			setUsSpeed(ConfigurationdecontroleFactory.createUsSpeed());
		}
		catch(PropertyVetoException pve)
		{
			new fr.ralbetor.application.errtrace.AppliException(pve).process();
		}
		setEqualToEncours = false;
	}

	public UsMDeviceParam[] getUsParameters(boolean isReglage)
	{
		int nbPortes = getDefPortes().getPortesLength();
		// The size is 2 general entries plus 9 per gate; adding a per-gate entry below requires
		// changing the 9.
		UsMDeviceParam[] result = new UsMDeviceParam[2 + 9 * nbPortes];
		int nbParam = 0;
		result[nbParam++] = new MS8UsMDeviceParamEx("frequenceTir", new Integer(super.getFrequenceTir()));
		result[nbParam++] = new MS8UsMDeviceParamEx("gainNumerique", new Double(getGainNumerique()));
		for(int p = 0; p < nbPortes; p++)
		{
			Porte pdef = getDefPortes().getPortes(p);
			// Only the first index of each gate's start, width, height and deltaT lists is sent;
			// all entries use sub-index 0.
			result[nbParam++] = new PorteMS8ParamEx("debut", new Double(pdef.getDebuts(0)), p, 0);
			result[nbParam++] = new PorteMS8ParamEx("largeur", new Double(pdef.getLargeurs(0)), p, 0);
			result[nbParam++] = new PorteMS8ParamEx("hauteur", new Double(pdef.getHauteurs(0)), p, 0);
			result[nbParam++] = new PorteMS8ParamEx("deltaT", new Double(pdef.getDeltaTs(0)), p, 0);
			result[nbParam++] = new PorteMS8ParamEx("conditionStockage", new Integer(pdef.getConditionStockages(0)), p, 0);
			result[nbParam++] = new PorteMS8ParamEx("synchro", new Integer(pdef.getSynchroStart()), p, 0);
			result[nbParam++] = new PorteMS8ParamEx("synchroEnd", new Integer(pdef.getSynchroEnd()), p, 0);
			result[nbParam++] = new PorteMS8ParamEx("mode", new Integer(pdef.getMode()), p, 0);
			// 1 : sauvegarde AD, 2 : sauvegarde Ascan
			int save = 0;
			if(pdef.getSaveAD())
				save++;
			if(pdef.getSaveAscan())
				save += 2;
			result[nbParam++] = new PorteMS8ParamEx("save", new Integer(save), p, 0);
		}
		return result;
	}

	private M2kIhmEx getRoot()
	{
		return (M2kIhmEx)M2kIhm.getM2kIhm(this);
	}

	/**
	 * Builds the text macros of the current state. Returns an empty map when the main component is
	 * not visible. The detailed entries are added only when the root and its data exist. The salvo
	 * entries need an active setting and a source manager.
	 */
	public HashMap getMacrosDefs()
	{
		HashMap hash = new HashMap();
		if(!M2k.getVisibleMainComponent())
			return hash;
		M2kIhm root = M2k.getIhmStatic();
		// root is dereferenced here before the null test below, so that test does not guard this
		// call.
		M2kData rootData = root.getM2kData();
		if(root != null && rootData != null)
		{
			hash.put("TABLEMODELMANAGER", root.getTableModelManager().toString());
			hash.put("CONFIGURATIONLOGICIEL", root.getConfigurationLogiciel().toString());
			hash.put("PARAMETRESMECANIQUE", rootData.getConfigurationDeControle().getParametresMecanique().toString());
			hash.put("PARAMETRE", rootData.getParametre().toString());
			hash.put("SCENARIO", rootData.getAcquisition().getScenario().toString());
			hash.put("REGLAGE", ReglagesUs.getReglagesUs(this).toString());
			hash.put("PROBE", rootData.getConfigurationDeControle().getProbe().toString());
			hash.put("M2KDATA", rootData.toString());
			hash.put("CHASSIS", root.getChassis().toString());
			ReglagesUs rCour = null;
			// The first active setting wins; later active ones are ignored.
			for(int i = 0; i < rootData.getConfigurationDeControle().getReglagesUsLength(); i++)
			{
				if(rootData.getConfigurationDeControle().getReglagesUs(i).getActif())
				{
					rCour = rootData.getConfigurationDeControle().getReglagesUs(i);
					break;
				}
			}
			if(rCour != null)
			{
				ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(rCour);
				SourceManagerR sm = c.getSourceManagerR();
				if(sm != null)
				{
					hash.put("SourceManagerR", sm.toString());
					int numRafToShow = sm.getCurrentSalvoId();
					// The salvo shown is the one selected in the source manager, always in zone 0.
					// Alarmes0 and AFEPulser below are always read from salvo 0.
					Rafale rafaleToShow = rCour.getControle().getControleZones(0).getRafales(numRafToShow);
					Dac d = rafaleToShow.getParametresGeneraux().getDac();
					if(d != null)
					{
						hash.put("Dac", d.toString());
						hash.put("DAC_NUMERIQUE_AUTO", d.getDacNumeriqueAuto().toString());
					}
					DacNumSoft ds = rafaleToShow.getDacNumSoft();
					if(ds != null)
					{
						hash.put("DacNumSoft", ds.toString());
					}
					Alarmes ala = rafaleToShow.getParametresGeneraux().getAlarmes();
					if(ala != null)
					{
						hash.put("Alarmes", ala.toString());
					}
					ala = rCour.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes();
					if(ala != null)
					{
						hash.put("Alarmes0", ala.toString());
					}
					AFEPulser afe = rCour.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getAFEPulser();
					if(afe != null)
					{
						hash.put("AFEPulser", afe.toString());
					}
					FiltresFir fifi = rafaleToShow.getParametresGeneraux().getFiltresFir();
					if(fifi != null)
					{
						hash.put("FiltresFir", fifi.toString());
					}
					FiltreSoustraction sous = rafaleToShow.getParametresGeneraux().getFiltreSoustraction();
					if(sous != null)
					{
						hash.put("FiltreSoustraction", sous.toString());
					}
					hash.put("ControleCour", rCour.getControle().toString());
					hash.put("ControleZoneCour", rCour.getControle().getControleZones(0).toString());
					hash.put("ControleDisplayCour", rCour.getControle().getControleDisplay().toString());
					hash.put("ParametresGenerauxCour", rafaleToShow.getParametresGeneraux().toString());
					Object obj = rafaleToShow.getParametresGeneraux().getSignalEmission();
					if(obj != null)
						hash.put("SIGNAL_EMISSION", obj.toString());
					obj = rafaleToShow.getParametresGeneraux().getWedgeCalibration();
					if(obj != null)
						hash.put("WEDGE_COUR", obj.toString());
					SommeSynchro sommeSynchro = rafaleToShow.getParametresGeneraux().getSommeSynchro();
					if(sommeSynchro != null)
					{
						hash.put("SOMMESYNCHRO", sommeSynchro.toString());
					}
					hash.put("EPAISSEUR", rCour.getControle().getManagerEpaisseur().getEpaisseur().toString());
					hash.put("DIAMETRE", rCour.getControle().getManagerEpaisseur().getDiametre().toString());
					hash.put("DEFAUT_ADOUCIS", rCour.getControle().getManagerEpaisseur().getDefautAdoucis().toString());
					hash.put("US_SPEED", rafaleToShow.getParametresGeneraux().getUsSpeed().toString());
				}
			}
			if(ApplicationServeur.getAppliPluginsSupport() != null)
			{
				GenericPlugin plugins[] = (GenericPlugin[])ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
				if(plugins != null)
				{
					for(int i = 0; i < plugins.length; i++)
					{
						if(plugins[i] instanceof ObjMacrosDef)
						{
							// Plugin macros are added last, so they overwrite built-in keys with
							// the same name.
							hash.putAll(((ObjMacrosDef)plugins[i]).getMacrosDefs());
						}
					}
				}
			}
		}
		if(root != null)
		{
			hash.put("paletteColor", root.getConfigurationLogiciel().getPaletteDeCouleur().getPalettes(0).toString());
		}
		return hash;
	}

	private static boolean tensionEncours = false;
	private final double valueTensionForThread = 0;
	private final double lastTensionValue = -1;

	/**
	 * When a device is attached, the voltage is not applied here: the old and new values are
	 * queued as a command in the shared pool, which applies them later. Without a device the value
	 * is stored directly.
	 */
	public void setTensionEmmission(double d) throws PropertyVetoException
	{
		if(appareil == null)
			super.setTensionEmmission(d);
		else
		{
			double oldValue = getTensionEmmission();
			
			TensionEmissionCommand tensionCommand = new TensionEmissionCommand(this, oldValue, d);
			CommandPool.getInstance().putCommand(tensionCommand);
			
		}
	}

	/**
	 * Applies a voltage to the device. Order matters: clamp and validate first, pause an EMAT
	 * download, send to hardware, adjust for the pulse, then notify. In every case the finally
	 * block copies the requested value to the other salvos of the zone and restarts the download.
	 */
	public void doSetTensionEmmission(double d) throws PropertyVetoException
	{
		if(appareil == null)
		{
			super.setTensionEmmission(d);
			return;
		}
		boolean isStarted = false;
		// debut du try/finally
		try
		{
			// debut du try pour le catch AppliExepction
			try
			{
				double old = getTensionEmmission();
				boolean isEmat = false;
				if(appareil instanceof MultixEmat)
				{
					isEmat = true;
				}
				// Only EMAT devices have this user ceiling; a request above it falls back to the
				// unit's minimum value, not to the ceiling.
				if((isEmat) && (d > getTensionMaxUser()))
				{
					// EMAT : au-delà du maximum utilisateur, on repart de la valeur minimale
					d = appareil.getTensionUnitDef().minValue;
				}
				if(ChassisServerEx.isDeviceTypePanther(appareil.getType()))
				{
					Controle controle = Controle.getControle(this);
					if(controle != null)
					{
						// la tension est validée selon le plus grand nombre de voies en émission sur toutes les rafales
						Rafale tabRaf[] = controle.getControleZones(0).getRafales();
						int numRaf;
						int nbVoiesMax = 1;
						for(numRaf = 0; numRaf < tabRaf.length; numRaf++)
						{
							int nbVoies = ((RafaleEx)tabRaf[numRaf]).getNbvoiesMaxEmission();
							if(nbVoies > nbVoiesMax)
								nbVoiesMax = nbVoies;
						}
						d = ((PantherDevice)appareil).validTension(d, nbVoiesMax);
					}
				}
				// The download is paused and restarted only for an EMAT device that was already
				// running; other devices keep acquiring while the voltage changes.
				isStarted = DataDownloadAdapter.getInstance().isStarted() && isEmat;
				try
				{
					// The requested EMAT voltage is handed to the download adapter before it is
					// stopped. A failure here is ignored so the voltage is still sent.
					DataDownloadAdapter.getInstance().setTensionAskedforEmat(d);
					if(isStarted)
						DataDownloadAdapter.getInstance().stop();
				}
				catch(fr.ralbetor.application.errtrace.AppliException e)
				{}
				// envoi réel de la tension..
				double newTens = appareil.setTensionGenerale(getIndexRafale(), d);
				newTens = calculateTensionPulseBF(getBurstNb(), getLargeurPulse(), newTens);
				// valeur inchangée : on notifie quand même les écouteurs
				if(newTens != old)
				{
					super.setTensionEmmission(newTens);
				}
				else
				{
					firePropertyChange("tensionEmmission", null, new Double(old));
				}
				if(getSignalEmission() != null)
				{
					((SignalEmissionEx)getSignalEmission()).computeSignal();
				}
			}
			catch(AppliException ae)
			{
				ae.process();
			}
		}
		finally
		{
			// This runs even when the send failed. The other salvos get the requested value d, not
			// the value the device returned. Their own setter is bypassed, which avoids a cascade
			// of hardware sends.
			ControleZone cz = ControleZone.getControleZone(this);
			if(cz != null)
			{
				Rafale raf[] = cz.getRafales();
				int nb = cz.getRafalesLength();
				int numRaf;
				for(numRaf = 0; numRaf < nb; ++numRaf)
				{
					if(raf[numRaf].getParametresGeneraux() != this)
					{
						int serialNumber = -1;
						if(appareil != null)
						{
							serialNumber = appareil.getSerialNumber();
						}
						((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceTensionEmissionValue(d, serialNumber);
					}
				}
			}
			try
			{
				if(isStarted)
					DataDownloadAdapter.getInstance().start();
			}
			catch(fr.ralbetor.application.errtrace.AppliException e)
			{}
		}// finally
	}

	/**
	 * Loads the current treatment; warns the user when none is selected.
	 */
	private class TreatmentLoad extends DAbstractAction
	{
		TreatmentLoad()
		{
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "Open24.gif");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			super.putValue(Action.SMALL_ICON, icone);
			// The action command is this object's string form, so listeners can tell which
			// parameters instance fired it.
			super.putValue(Action.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e)
		{
			if(getTreatmentCour() != null)
			{
				getTreatmentCour().load();
			}
			else
				MJOptionPane.showMessageDialog(null, res.getString("noTreatment"), "Warning",
						2);
		}
	}

	/**
	 * Saves the current treatment; warns the user when none is selected.
	 */
	private class TreatmentSave extends DAbstractAction
	{
		TreatmentSave()
		{
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "Save24.gif");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			super.putValue(Action.SMALL_ICON, icone);
			super.putValue(Action.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e)
		{
			if(getTreatmentCour() != null)
			{
				getTreatmentCour().save();
			}
			else
				MJOptionPane.showMessageDialog(null, res.getString("noTreatment"), "Warning",
						2);
		}
	}

}
