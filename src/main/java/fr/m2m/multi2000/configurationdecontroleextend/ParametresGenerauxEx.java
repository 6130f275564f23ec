/*
 * Extends the general acquisition parameters of one salvo so that each setting is pushed to the
 * attached ultrasonic device and, for shared settings, copied to the other salvos of the same
 * control zone. Setters usually pause the data download adapter, write to the device, store the
 * value the device returns (or the previous one on failure) through the superclass, and notify
 * listeners. Timing changes are also wrapped in change-request and change-terminated events. An
 * internal property listener keeps the sound-path unit converters (sample point, time, distance,
 * TOFD) in step with frequency, compression, delay and speed, and conversion helpers are built on
 * them. The class also builds the chirp burst table, the TFM/ATFM settings and DAC objects, the
 * shared editor with its extra tabs, the filter save/load actions and keyboard shortcuts; with a
 * null device values are only stored and initUsParameters refuses to run.
 */
package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.objet.ObjMacrosDef;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.java.beans.AdvancedPropertyChangeListener;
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
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DoubleRange;
import fr.m2m.multi2000.adaptiveprocessingeditor.AdaptiveProcessingEditor;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.configurationdecontroleextend.GainPropertyVetoException;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.porteextend.PorteEx;
import ucar.units.ConversionException;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.mesureepaisseurextend.DiametreEx;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.tools.KeyBoard;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.Pocket_8x32_V2;
import fr.callarex.m2kvisuviewer.AFEPulserEditor;
import fr.callarex.m2kvisuviewer.AlarmeEditor;
import fr.callarex.m2kvisuviewer.DefautAdoucisEditor;
import fr.callarex.m2kvisuviewer.DiametreEditor;
import fr.callarex.m2kvisuviewer.EpaisseurEditor;
import fr.callarex.m2kvisuviewer.FiltresFirEditor;
import fr.callarex.m2kvisuviewer.InputEditor;
import fr.callarex.options.IhmOptions;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import java.util.Vector;
import javax.swing.JLabel;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.nativeaccess.Pocket_8x32NativeAccess;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.FiltresFirEx;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.deviceinterface.RecepteurVariable;
import java.beans.VetoableChangeSupport;
import java.lang.reflect.InvocationTargetException;
import java.text.Format;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import java.util.Arrays;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import javax.swing.table.AbstractTableModel;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.multi2000.configurationdecontrole.ModelCAO2D;
import fr.m2m.multi2000.configurationdecontroleinterface.ITreatment;
import fr.callarex.filtreihmsave.FiltreIhmSave;
import fr.callarex.filtreihmsave.FiltreihmsaveFactory;
import javax.swing.AbstractAction;
import fr.m2m.acquire.algo.APWIThicknessTools;
import fr.m2m.acquire.algo.TFMCorrosionTools;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ATFMParam;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.mesureepaisseurextend.ManagerEpaisseurEx;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontroleextend.AlarmSoftManager;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.deviceextend.MultixEmetteurProg;
import fr.callarex.optionsextend.PersonalisationEx;
import java.awt.event.KeyEvent;

/**
 * The advanced listener support is served by advancedPropertyChangeListeners, the gain consumer
 * range by getMinGainConsumed/getMaxGainConsumed, and keyboard events by keyBoardEvent, which is
 * registered while the editor is shown.
 */
public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter,
		IKeyBoard
{
	/**
	 * Values returned by getChurpMode. computePulseBurst switches on the same literals: 0 fills
	 * every slot with the pulse width, 1 runs from the maximum width down, 2 from the minimum up,
	 * and 3 rises then falls.
	 */
	public static final int CHURP_MODE_CONSTANT = 0;
	public static final int CHURP_MODE_DECREASING = 1;
	public static final int CHURP_MODE_INCREASING = 2;
	public static final int CHURP_MODE_TRIANGULAR = 3;
	/**
	 * Same limits as the literals in doSetLargeurPulse (width cap 10000) and setBurstNb (60 bursts
	 * for non-Panther devices, 8 for Panther). Those methods compare against the literal values
	 * rather than these constants.
	 */
	public static final double BURST_MAX_WIDTH = 10000;
	public static final int BURST_NB_MAX_BF = 60;
	public static final int BURST_NB_MAX_PANTHER = 8;
	/**
	 * Localized texts for the warnings and dialogs raised here: noTreatment, the bank-swap length
	 * message, emission_too_long, tension_limite and the main gain change dialog.
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(ParametresGenerauxEx.class);
	private static final transient DresourceBundle res1 = DresourceBundle.getBundle(ParametresGEditor.class);
	/**
	 * Device that receives the settings. Null means no hardware is attached, and each setter then
	 * only stores its value through the superclass. It is set by setAppareil, or by findAppareil,
	 * which takes chassis device 0 when the editor is first built.
	 */
	private MS8UsMDevice appareil = null;
	protected int freqNumRequest = -1;
	/**
	 * Registered on this bean by the constructor and on the current UsSpeed by setUsSpeed. It
	 * refreshes the sound-path converters, gate tables and gate positions when acquisition-related
	 * properties change.
	 */
	private final PropertyChangeListenerPG pl = new PropertyChangeListenerPG();
	/**
	 * Static, so it is shared by every instance. updateListFreq switches it by device type, which
	 * means attaching a device to one bean changes the frequency table seen by all beans and by
	 * getM2kTableFreqNum.
	 */
	private static String tableFreqNum = "M2kListFreqNum";
	/**
	 * True while the constructor or setEqualTo copies values. The two converter-update methods
	 * skip their graphic redraw while it is set.
	 */
	private boolean setEqualToEncours = false;
	/**
	 * Set once du_pt0C has received its converter table. The listener clears it on a tofdSelected
	 * event so the next convertPt0To picks the TOFD or B-scan table again.
	 */
	private boolean du_pt0ConvertersUpdated;
	/**
	 * Same role as du_pt0ConvertersUpdated, for the graphic unit du_pt0GRC and its table.
	 */
	private boolean du_pt0GraphicConvertersUpdated;
	/**
	 * Receives fireChangeRequest before and fireChangeTerminated after changes to digitization
	 * length, delay, real sampling frequency and averaging, so listeners can bracket a change.
	 */
	protected transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeListeners = new DefaultAdvancedPropertyChangeSupport(this);

	private final ResetFiltre resetFiltre = new ResetFiltre();
	private final OpenFiltre openFiltre = new OpenFiltre();
	private final SaveFiltre saveFiltre = new SaveFiltre();
	private final TreatmentLoad treatmentLoad = new TreatmentLoad();
	private final TreatmentSave treatmentSave = new TreatmentSave();
	/**
	 * Returned by getActionsGenerales and getActionsIhm in this order: filter reset, filter open,
	 * filter save, treatment load, treatment save.
	 */
	private final DAbstractAction[] supportActionList = { resetFiltre, openFiltre, saveFiltre, treatmentLoad, treatmentSave };
	private static final int PRF_MAX = 30000;
	private static final int PRF_MIN = 10;
	/**
	 * Cached TFM settings. getTFMSettings builds them lazily while null in TFM mode,
	 * setTFMSettings also rebuilds the salvo's TFM/ATFM parameters, and setEqualTo copies the
	 * reference from the source bean.
	 */
	private TFMSettingsSetter tfmSettings;
	/**
	 * Raised by initUsParameters in its finally block, even when it fails. Cleared only by
	 * resetSendParameterDone.
	 */
	private boolean sendParameterDone = false;
	/**
	 * One editor component shared by all instances. createComponentEditor reuses it once built,
	 * and getComponentEditor always starts from it; setComponentEditorStaticToNull forces a new
	 * one.
	 */
	private static Component componentEditorStatic;
  /** Table des UnitsConverters du parcours sonore, indexée par nom de convertisseur.<br>
   ** Ses éléments sont placés dans les tableaux convertersPS, convertersPS_TOFD et
   ** converters_Graphique_PS_TOFD.
   */
	private HashMap parcoursSonoreUnitsConverters;
  /** Tableau de <b>UnitsConverter</b> pour le parcours sonore en mode B-SCAN.
   ** indice 0 - UnitsConverter<b>Numéro point échantillon en valeur absolue</b>
   ** indice 1 - UnitsConverter<b>Numéro point échantillon en temp S</b><br>
   ** indice 2 - UnitsConverter<b>Temp S en distance M</b><br>
   */
	private UnitsConverter[] convertersPS;
  /** Tableau de <b>UnitsConverter</b> pour le parcours sonore en mode TOFD.
   ** indice 0 - UnitsConverter<b>Numéro point échantillon en valeur absolue</b>
   ** indice 1 - UnitsConverter<b>Numéro point échantillon en temp S</b><br>
   ** indice 2 - UnitsConverter<b>Temp S en distance M</b><br>
   */
	private UnitsConverter[] convertersPS_TOFD;
  /** Tableau de <b>UnitsConverter</b> pour le graphique du parcours sonore en mode TOFD.
   ** indice 0 - UnitsConverter<b>Numéro point échantillon en valeur absolue</b>
   ** indice 1 - UnitsConverter<b>Numéro point échantillon en temp S</b><br>
   ** indice 2 - UnitsConverter<b>Temp S en distance M</b><br>
   */
	private UnitsConverter[] converters_Graphique_PS_TOFD;

	public DAbstractAction[] getActionsGenerales()
	{
		return supportActionList;
	}

	/**
	 * Returns the same array, so the IHM and the general actions share the same action instances.
	 */
	public DAbstractAction[] getActionsIhm()
	{
		return getActionsGenerales();
	}

  /** Convertisseur temp S en distance (TOFD) propre au graphique du parcours sonore
   */
	private TofdTimeDistanceConverter converterTimeDistanceGraphique = null;
	/**
	 * Keys into parcoursSonoreUnitsConverters. The two graphic names hold the same strings as the
	 * B-scan and TOFD names, so looking them up returns those converters; the graphic TOFD
	 * converter lives in converterTimeDistanceGraphique instead.
	 */
	private static String CONVERTER_NAME_ABSOLUTEPOINT_POINT = "absolutePoint_point";
	private static String CONVERTER_NAME_ABSOLUTEPOINT_TIME_S = "absolutePoint_timeS";
	private static String CONVERTER_NAME_TIME_S_DISTANCE_M = "timeS_distanceM";
	private static String CONVERTER_NAME_TIME_S_DISTANCETOFD_M = "timeS_distanceTofdM";
	private static String CONVERTER_NAME_TIME_S_DISTANCE_GRAPHIQUE_M = "timeS_distanceM";
	private static String CONVERTER_NAME_TIME_S_DISTANCETOFD_GRAPHIQUE_M = "timeS_distanceTofdM";
	
	/**
	 * After the superclass stores the gate definition, the alarms, the thickness manager and the
	 * alarm consumer are subscribed to it. A null definition skips this, because both updates
	 * dereference getDefPortes.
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
	 * Registers pl first, then installs a fresh UsSpeed with setEqualToEncours raised so that
	 * converter updates triggered by it do not redraw graphics. A veto is reported and
	 * construction goes on with the flag lowered.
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

	/**
	 * Builds a flat list of 2 + 9 × gates parameters: the firing frequency and the digital gain,
	 * then nine values per gate, each taken from index 0 of that gate's arrays. With 3 gates the
	 * array has 29 entries.
	 */
	public UsMDeviceParam[] getUsParameters(boolean isReglage)
	{
		int nbPortes = getDefPortes().getPortesLength();
		UsMDeviceParam[] result = new UsMDeviceParam[2 + 9 * nbPortes];
		int nbParam = 0;
		result[nbParam++] = new MS8UsMDeviceParamEx("frequenceTir", new Integer(super.getFrequenceTir()));
		result[nbParam++] = new MS8UsMDeviceParamEx("gainNumerique", new Double(getGainNumerique()));
		for(int p = 0; p < nbPortes; p++)
		{
			Porte pdef = getDefPortes().getPortes(p);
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

	/**
	 * Root IHM of the tree this bean belongs to, cast to the extended type. Callers treat null as
	 * "not attached to an IHM".
	 */
	private M2kIhmEx getRoot()
	{
		return (M2kIhmEx)M2kIhm.getM2kIhm(this);
	}

	/**
	 * Collects text snapshots of application objects keyed by macro name. An empty map is returned
	 * when the main component is hidden. Salvo-level entries come from the first active ReglagesUs
	 * only, in zone 0, and plugins implementing ObjMacrosDef can add or overwrite keys.
	 */
	public HashMap getMacrosDefs()
	{
		HashMap hash = new HashMap();
		if(!M2k.getVisibleMainComponent())
			return hash;
		M2kIhm root = M2k.getIhmStatic();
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
			// Stops at the first active setting; any later active setting is ignored.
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
					// Most salvo entries describe the salvo currently shown by the source manager,
					// while Alarmes0 and AFEPulser always come from salvo 0.
					int numRafToShow = sm.getCurrentSalvoId();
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
			// putAll lets a plugin key replace an entry of the same name set above, and a later
			// plugin wins over an earlier one.
			if(ApplicationServeur.getAppliPluginsSupport() != null)
			{
				GenericPlugin plugins[] = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
				if(plugins != null)
				{
					for(int i = 0; i < plugins.length; i++)
					{
						if(plugins[i] instanceof ObjMacrosDef)
						{
							hash.putAll(((ObjMacrosDef)plugins[i]).getMacrosDefs());
						}
					}
				}
			}
		}
		if(root != null)
		{
			// The palette entry is added even when no data model is present.
			hash.put("paletteColor", root.getConfigurationLogiciel().getPaletteDeCouleur().getPalettes(0).toString());
		}
		return hash;
	}

	private static boolean tensionEncours = false;
	private final double valueTensionForThread = 0;
	private final double lastTensionValue = -1;

	/**
	 * Without a device the value is stored at once. With one, the change is queued as a
	 * TensionEmissionCommand in the shared CommandPool, so the stored voltage is not changed here;
	 * applying it is left to the queued command.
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
	 * Applies a voltage to the hardware. EMAT devices restart from their minimum above the user
	 * maximum, and Panther devices validate it against the largest emitting channel count of all
	 * salvos. EMAT acquisition is paused around the write, and the device's answer is capped by
	 * calculateTensionPulseBF. The finally block forces the requested value on every other salvo
	 * of the zone.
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
						// Starting at 1 makes a zone whose salvos report no emitting channel still
						// validate for one channel.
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
				// Only EMAT devices get the pause. For other devices isStarted stays false, so
				// nothing is stopped or restarted.
				isStarted = DataDownloadAdapter.getInstance().isStarted() && isEmat;
				try
				{
					// The asked voltage is handed to the download adapter before it is stopped. A
					// failure at this step is ignored, and the hardware write below still runs.
					DataDownloadAdapter.getInstance().setTensionAskedforEmat(d);
					if(isStarted)
						DataDownloadAdapter.getInstance().stop();
				}
				catch(fr.ralbetor.application.errtrace.AppliException e)
				{}
				// envoi réel de la tension..
				double newTens = appareil.setTensionGenerale(getIndexRafale(), d);
				// If burst count × pulse width exceeds the device duration limit while the answer
				// is above the BF threshold, the threshold replaces the answer. For example,
				// threshold 100 and answer 150 give 100.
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
				// The emission signal is recomputed from the voltage just stored.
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
			// Runs even when the write failed, so sibling salvos always receive d. Passing the
			// device serial number lets siblings on the same device only store the value, while
			// siblings on another device write it to their own hardware. Each salvo's parameters
			// must be a ParametresGenerauxEx for the cast.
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
				// Restarts acquisition only if this call stopped it.
				if(isStarted)
					DataDownloadAdapter.getInstance().start();
			}
			catch(fr.ralbetor.application.errtrace.AppliException e)
			{}
		}// finally
	}

	/**
	 * Toolbar action using the open icon. Its command key is this bean's toString.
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
			super.putValue(Action.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());
		}

		/**
		 * Loads through the current treatment. When there is none, the noTreatment warning is
		 * shown; message type 2 is the Swing warning constant.
		 */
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
	 * Same as TreatmentLoad, using the save icon and the treatment's save.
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

	
	

	/* (non-Javadoc)
	 * @see fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux#getTensionEmmissionNextValue()
	 */
	public Object getTensionEmmissionNextValue(){
		// Returns the next voltage step up, or null when the current voltage equals the range
		// maximum. A step computed past the maximum is clipped to it; an AppliError becomes an
		// unchecked AppliRuntimeException.
		try {
			DataRange r = getTensionEmmissionDataRange();
			double max = ((DoubleRange)r).getMax();
			double cour = -1;
			if(cour < 0){
				cour = 0;
			}
			if(!tensionEncours || cour < 0){
				cour = getTensionEmmission();
			}
	
			// An exact equality test: a value just below the maximum still yields a step, which is
			// then clipped.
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
		// Panther devices step the voltage by 2; every other case uses the superclass step.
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
		// Mirror of getTensionEmmissionNextValue. Returns null at the range minimum and clips a
		// step below it to the minimum.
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

	/**
	 * Variant without the EMAT, Panther and BF power rules. It writes to the device, restores and
	 * re-fires the old value if the device vetoes or fails, and always forces d on the other
	 * salvos of the zone.
	 */
	private synchronized void doSetTensionEmission(double d) throws PropertyVetoException {
		try{
			if (appareil != null){
				double old = getTensionEmmission();
				try {
					double newT = appareil.setTensionGenerale(getIndexRafale(), d);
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
	
	/**
	 * Lets a sibling salvo share its voltage. The hardware is written only when this salvo's
	 * device serial differs from the caller's; a caller without a device passes -1. The value is
	 * always stored, and a device error is reported without stopping the store.
	 */
	public void forceTensionEmissionValue(double val,int serialNumber) throws PropertyVetoException{
	try {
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
	
	/**
	 * Replaces a voltage refused by validatePowerPulseBF with the device threshold; otherwise the
	 * voltage is returned unchanged.
	 */
	private synchronized double calculateTensionPulseBF(int nbPulse, double timeBurst, double newTension) throws PropertyVetoException{
		if(!validatePowerPulseBF(nbPulse, timeBurst, newTension)){
			if(appareil != null){
				return appareil.getSeuilTensionBF();
			}
		}
		return newTension;
	}
	
	/**
	 * Sends a pulse width to the device, pausing running BF/EMAT acquisition around the write. For
	 * BF/EMAT with bursts, the width is stored locally after the power and 10000 caps, and the
	 * chirp widths and burst table are rebuilt. In every other case the device's answer is stored,
	 * or the old width on veto or error.
	 */
	private synchronized void doSetLargeurPulse(double d) throws PropertyVetoException {
		if (appareil != null){
			double old = getLargeurPulse();
			boolean isBF=getIsBFOrEmat();
			boolean isStarted = fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted() && isBF;
			try {
				try{
					if(isStarted){
						//Arret de la telecommande
						fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().stop();
					}
					if(appareil.getType() == 18){
						// largeur limitée à 1000 pour ce type d'appareil
						if(d > 1000){
							d = 1000;
						}
					}
					// In the burst path setLargeurPulseGenerale is not called; the width reaches
					// the hardware through the burst table that computePulseBurst passes to
					// setPulseBurst.
					if(getBurstNb() > 0 && isBF){
						double md=d;
						//s'il ne valide pas la puissance, on récupère la largeur en place
						if(!validatePowerPulseBF(getBurstNb(), d, getTensionEmmission())){
							// The request is dropped for the current width when its power is
							// refused. For example, a width of 300 at a voltage above threshold
							// with too long a burst stays at the old 200.
							d=old;
						}
						// Widths above 10000 are capped, so 12000 becomes 10000.
						if(d > 10000){
							d = 10000;
						}
						// When a rule changed the requested width, the old value is fired so
						// listeners resynchronise before the new one is stored.
						if(d != md){//Si la largeur d'impulsion a été modifiée
							firePropertyChange("largeurPulse", null, new Double(old));
						}
						super.setLargeurPulse(d);
						// Rebuilds the chirp min/max widths from their percentages of this width,
						// then the burst table. The return below still passes through finally, so
						// paused acquisition restarts.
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

	/**
	 * Writes the width to this salvo's device only when its serial differs from the caller's and
	 * the device is not BF/EMAT. The value is always stored.
	 */
	public void forceLargeurPulseValue(double val,int serialNumber) throws PropertyVetoException{
		if(appareil != null && appareil.getSerialNumber() != serialNumber){
			try {			
				if(!getIsBFOrEmat()){
				appareil.setLargeurPulseGenerale(getIndexRafale(), val);
			}
		}catch (AppliException ae) {
			ae.process();
		}
	}
	super.setLargeurPulse(val);
}
	
	/**
	 * Built on the first call of getLargeurPulseDataRange, from the device unit limits at that
	 * time or [0 1200] without a device. Later calls return that same range.
	 */
	DataRange pulseDataRange =null;
	
	public DataRange getLargeurPulseDataRange(){
		try {
			double newMin = 0;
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
	
	
	/**
	 * Writes a burst table to the device, pausing BF/EMAT acquisition, and falls back to the old
	 * table on a device error. The requested table is always copied to the other salvos of the
	 * zone, even when this salvo kept the old one.
	 */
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
	

	/**
	 * Set by addOngletsSupp when the device supports adaptive processing and some salvo of the
	 * zone has one; otherwise it keeps its previous value.
	 */
	private AdaptiveProcessingEditor adaptiveProcessingEditor;

	/**
	 * Applies the digitization length: in bank-swap mode it is capped to the device
	 * maxChannelLength in points, then the device's answer (or the old value on failure) is
	 * stored. The all-salvo integral source is told the new point count when the current source is
	 * not that source. The finally block always fires the length and firing frequency and closes
	 * the change bracket.
	 */
	public void setLongueurNumerisation(double l) throws PropertyVetoException {
		double old = getLongueurNumerisation();

		try {
			advancedPropertyChangeListeners.fireChangeRequest("longueurNumerisation", new Double(getLongueurNumerisation()), new Double(l));
			if(appareil != null){
				try {
					if(appareil.getModeSwapBank()){
						// Example at 100 MHz without compression: 50 µs is 5000 points. With
						// maxChannelLength 4096, a message is shown and the length becomes 40.96
						// µs.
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
			ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
			if(c != null) {
				SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
				// The source manager is cast and used without a null check, so a control
				// configuration reached here must have one.
				if(sm.getSourceRsLength() > 0) {
					SourceREx source = (SourceREx) sm.getSourceRs(sm.getCurrentSource());
					if(!source.getSourceIntegraleAllSalvoes()) {
						SourceREx srcMultisalvos = sm.getSourceIntegraleAllSalvoes();
						if(srcMultisalvos != null) {
							ModelSourceR modelSourceR = null;
							// The model of type 19 in the integral source, if present, receives a
							// direct event carrying the new length in points.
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
			firePropertyChange("longueurNumerisation",null, new Double(getLongueurNumerisation()));
			firePropertyChange("frequenceTir",null, new Double(getFrequenceTir()));
			advancedPropertyChangeListeners.fireChangeTerminated("longueurNumerisation",null, new Double(getLongueurNumerisation()));
		}
	}

	/**
	 * Longueur de numérisation en points : la longueur de numérisation convertie en points, comme
	 * l'appareil la numérise (la valeur du bean, transitoire, n'est écrite par personne).
	 */
	public int getLongueurNumerisationPt() {
		try {
			// Rounded to the nearest point, so 40.6 points gives 41. A conversion failure falls
			// back to the stored bean value.
			return (int) Math.round(convertMsToPoint0(getLongueurNumerisation()));
		} catch (ConversionException e) {
			return super.getLongueurNumerisationPt();
		}
	}

	/**
	 * Rounds the delay, brackets the change with advanced events, stores the device's answer (or
	 * the old value on failure), and forwards the new delay to the all-salvo integral source as in
	 * setLongueurNumerisation. The finally block fires the delay and firing frequency.
	 */
	public void setRetardNumerisation(double d) throws PropertyVetoException {
		d=(int)Math.round((d*1000)/10);// resolution du retard : 10 micros
		// Example: 12.3456 becomes round(1234.56) = 1235, then 12.35, so the delay keeps two
		// decimals within floating-point error.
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

	/**
	 * Pauses running acquisition for any device type, then stores the attenuator value the device
	 * returns, or the requested one without a device. A device error is reported, and nothing is
	 * stored in that case.
	 */
	public void setAttenuateur(int i) throws PropertyVetoException {
		int val = i;
		boolean isStarted = false;
		try {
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
			// The adapter is stopped even when it was not running, and restarted below only if it
			// had been running.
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
		// With compression active, the period is multiplied by the size from getTaille. For
		// example, 100 MHz with tauxRedresse 2 (size 4) gives 40 ns instead of 10 ns.
		int compresionVal=getTauxRedresse();
		compresionVal = getTaille(compresionVal);
		if(getCompressionActif()) 
			return 1. / (getFrequenceNumReelle() / compresionVal);
		else
			return 1. / getFrequenceNumReelle();
	}

	
	/**
	 * Converts the combo entry at index i, a text in MHz, to Hz; for example "50" gives 5e7 Hz.
	 * With a device, the index is stored, or restored with the old real frequency on any
	 * exception, and the real frequency is then pushed to the zone through setFreqNumReelleForAll.
	 */
	public void setFreqNum(int i) throws PropertyVetoException {
		double freqReelle = 0.0;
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

	/**
	 * true while initUsParameters() is running
	 */
    private boolean initUSEncours = false;

    /**
     * Pauses acquisition and opens packet mode on each chassis device not already in it. It then
     * sets the real frequency on the salvos that qualify: those on this device, all of them when
     * sampling is not per device, or all when forceAll is set. When the device has a per-salvo
     * frequency, only this salvo qualifies.
     */
    public void setFreqNumReelleForAll(
        double freqReelle, boolean forceAll)
        throws PropertyVetoException {
        if (appareil != null) {
            boolean isStarted=false;
            AbstractUsMDevice[] tabDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        	// Records which devices were already in packet mode, so the finally block closes only
        	// those opened here.
        	boolean[] modePaquet = new boolean[tabDevice.length];
            int i=0;
            try {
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

                        if ((((RafaleEx) raf[numRaf]).getAppareil() == appareil) ||
                                (!cz.getSamplingFreqByDevice())) {
                            setFreq = true;
                        }
                        if (forceAll) {
                            setFreq = true;
                        }
                        // This test comes after forceAll, so a per-salvo frequency device limits
                        // even a forced call to this salvo.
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
     * Stores the real frequency without a device write.
     */
    public void forceFrequenceNumReelleValue(double val)
            throws PropertyVetoException {
        super.setFrequenceNumReelle(val);
    }

    /**
     * Snaps freqNum to the nearest table entry, then sets the real frequency to exactly that
     * entry. For example, a real 49.8 MHz with entries 25/50/100 becomes 50 MHz.
     */
    public void updateIndiceFreqNum() throws AppliException {
        updateIndiceFreqNumOnly();
        try {
            super.setFrequenceNumReelle(1000000 *
                                        Double.parseDouble((String)
                getFreqNumComboValue(getFreqNum())));
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }

    /**
     * Picks the index of the table entry closest to the real frequency without changing the real
     * frequency. Ties keep the lower index, since only a strictly smaller difference replaces the
     * best; an empty table still selects index 0.
     */
    public void updateIndiceFreqNumOnly() throws AppliException {
        try {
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


    /**
     * During file reading the value is only stored. Otherwise the change is bracketed and download
     * restarts are blocked. The device then rounds the frequency and its value is stored, after
     * which the combo index and DAC are updated, the previous length is reapplied at the new rate,
     * and gate widths are refitted. Device errors become a PropertyVetoException.
     */
    @Override
    public void setFrequenceNumReelle(double d)
        throws PropertyVetoException {
        if (M2k.lectureFichierEncours) {
            super.setFrequenceNumReelle(d);
            return;
        }
        try {
            advancedPropertyChangeListeners.fireChangeRequest(
                "frequenceNumReelle",
                new Double(
                    getFrequenceNumReelle()), new Double(
                        d));
            DataDownloadAdapter.noRestart = true;
            // The length is captured before the frequency changes. A value of 0, when there is no
            // IHM root, skips the reapply below.
            double longueurNum = 0;
            if (getRoot() != null) {
                longueurNum = getLongueurNumerisation();
            }


            // Storing d both before and after the device call means the bean already holds d if
            // the device call throws.
            super.setFrequenceNumReelle(d);
            
            double freq=d;
            if (appareil != null) {
                freq = appareil.setFrequenceNumerisaton(
                getIndexRafale(), freq);
            }
            super.setFrequenceNumReelle(freq);
            updateIndiceFreqNumOnly();
            if ((getDac() != null) && (!M2k.lectureFichierEncours)) {
                getDac().setFreq(freq);
            }

            if (longueurNum != 0) {
                // Reapplying the old length in µs makes the device re-quantize it at the new rate
                // and the length in points follow the new rate.
                setLongueurNumerisation(longueurNum);
            }

            updateGateWidth();
        } catch (AppliException ae) {
            throw new PropertyVetoException(ae.getMessage(), null);
        } finally {
            try {
                firePropertyChange("frequenceTir", null,
                                   new
                                   Double(getFrequenceTir()));

            } finally {
                DataDownloadAdapter.noRestart = false;
                // The terminated event carries the combo index as its new value, not the
                // frequency.
                advancedPropertyChangeListeners.fireChangeTerminated(
                    "frequenceNumReelle", null,
                    new Integer(getFreqNum()));
            }
        }
    }


    /**
     * Gives every gate the number of points per µs at the current rate and lets it recheck its
     * widths. An infinite or NaN coefficient leaves the gates untouched, and every gate must be a
     * PorteEx.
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
                PorteEx p = (PorteEx) tabP[i];
                p.setCoeffMicroSecToPt(coeff);
                p.checkLargeurs();
            }
        } catch (ConversionException ce) {
            ce.printStackTrace();
        }

    }


    /**
     * Returns the typeStr entry at the given index in the current static table. A table error is
     * reported and gives null.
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


    /**
     * Same lookup as above, at the current freqNum index.
     */
    @Override
    public Object getFreqNumComboValue() {
        try {
            Object[] colCombo = (Object[]) Tables.getColumn(tableFreqNum,
                "typeStr");

            int currentSel = getFreqNum();
            return colCombo[currentSel];
        } catch (AppliError ae) {
            ae.processException();
            return null;
        }
    }

/**
 * Looks up the "type" value whose key is FREQNUM at the current index in the current table.
 */
@Override
public Object getFreqNumIndxVal() throws AppliError{
    return  Tables.getValForIndex(tableFreqNum, "type",
                           "cle", FREQNUM[getFreqNum()], false);
}

    /**
     * With adaptive processing enabled and multiple reconstruction, a table of more than 3 entries
     * is cut to entries 0, 1 and 3, so A,B,C,D,E becomes A,B,D. A current index of 2, or above 3,
     * is moved to 3 through setFreqNum, which also reprograms the device, so building the model
     * can change the frequency.
     */
    @Override
    public DDefaultComboBoxModel getFreqNumComboBoxModel() throws AppliError {
        Object[] colCombo = (Object[]) Tables.getColumn(tableFreqNum,
                "typeStr");
        if (appareil != null) {
	        if (appareil.isAdaptiveProcessingEnabled()) {
	            if (getIsReconstructionMultiple()) {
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
        // The selected item is read from the full table, so index 3 still shows the fourth
        // original entry.
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(getFreqNumComboValue());
        return combomod;
    }

    /**
     * Maps the displayed text back to its index in the current table and applies it through
     * setFreqNum.
     */
    @Override
    public void setFreqNumComboValue(Object val)
        throws PropertyVetoException {
        int currentSel = -1;
        try {

           currentSel=Tables.getIndex(tableFreqNum,
                "typeStr", val, false);
        } catch (AppliError ae) {
            ae.processException();
        }
        setFreqNum(currentSel);
    }


    /**
     * Raises values below the device gainMindB to that minimum, then stores the gain, taking the
     * suggested gain if a gain consumer vetoes. In finally the stored gain goes to the device and
     * its answer is stored; if that store is vetoed, one gain step lower is tried. The final value
     * is fired.
     */
    @Override
    public void setGainBalayage(double d) throws PropertyVetoException {
        try {
            if (appareil != null) {
                double min = ((Double)
					appareil.getParam("gainMindB")).doubleValue();
                if (d < min) {
                    d = min;
                }
            }
            super.setGainBalayage(d);
        } catch (GainPropertyVetoException e) {
            // The suggested gain carried by the veto replaces the request.
            double suggest = e.getSuggestedGain();
            super.setGainBalayage(suggest);
        } catch (AppliException ae) {
            ae.process();
        } finally {
            try {
                double gainHard = getGainBalayage();
                if (appareil !=
                    null) {
                    gainHard = appareil.setGainGeneral(
                        getIndexRafale(), gainHard);
                }

                super.setGainBalayage(gainHard);
            } catch (GainPropertyVetoException e) {
                try {
                    double gain = getGainBalayage();
                    // Example: a stored 60 dB that is vetoed with a device step of 0.5 sends and
                    // stores 59.5.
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
            Double dd = new Double(getGainBalayage());
            firePropertyChange("gainBalayage",
                               null,
                               dd);
        }
    }


    /**
     * Stores the sweep gain without a device write or veto handling.
     */
    void forceGainBalayageValue(double val) throws PropertyVetoException {
        super.setGainBalayage(val);
    }

    /**
     * For every shot of this salvo, adds apodization × apodization gain to each element gain,
     * new[k] = old[k] + ap[k] × d. Gains [10,10] with apodizations [0,-2] and d 3 become [10,4].
     * Each call adds to the current gains, so repeating it accumulates.
     */
    public void distribueApodisation() throws PropertyVetoException {

        double d = getGainApodisation();

        Rafale raf = Rafale.getRafale(this);
        // Returns quietly when the bean is not attached to a salvo.
        if(raf==null) return;
        Sequence[] tabS = raf.getSequences();

        for (int i = 0; i < tabS.length; i++) {
            Tir[] tabTir = tabS[i].getTirs();
            for (int numTir = 0; numTir < tabTir.length; numTir++) {
                double[] oldAp = tabTir[numTir].getReception().
                                 getApodisations();

                double[] oldGain = tabTir[numTir].getReception().
                                   getGains();

                // Shots whose arrays are missing or of different lengths are left unchanged.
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

     /**
      * Stores the apodization gain and, outside file reading, distributes it into the shot gains
      * within a device packet. A veto re-fires the current value.
      */
     @Override
     public void setGainApodisation(double d)
        throws PropertyVetoException {
       try{  super.setGainApodisation(d);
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

     /**
      * While a raw-data server is in use, only device type 13 accepts a digital gain; other types
      * return unchanged. With multiple reconstruction, other types store the device's answer,
      * while type 13 caps the gain at 48, stores it and refits every signal delta. Without
      * reconstruction, non-Panther devices keep the old gain when out of range.
      */
     @Override
     public void setGainNumerique(double d) throws PropertyVetoException {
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
                     // Absolute physical shot ids of the full salvo, in shot order across
                     // sequences; shotAbsIndex advances once per shot.
                     int[] shots = zoneEx.getAbsolutePhysicalShotsIdsFullSalvo(rafale.getIndex());

                   int shotAbsIndex=0;

                    

                    Sequence[] tabSeq =rafale.getSequences();                    

                   if(d> 48) d=48;

                    super.setGainNumerique(d);

                   // While initUsParameters runs, only the salvo gain is stored and no per-signal
                   // values are sent.
                   if(!initUSEncours)
                    for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
                             Tir[] tabTir = tabSeq[numSeq].getTirs();

                        



                            for (int numTir = 0; numTir < tabTir.length; numTir++) {
                            Reconstruction rec = tabTir[numTir].getReception().getReconstruction();

                            

                            

                            if(rec!=null){

                                    // Restarts at 0 for each shot, so per-signal indices are
                                    // positions within a shot.
                                    int signalCount=0;
                            SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();

                            for (int numSeqRec = 0; numSeqRec < tabSR.length; numSeqRec++) {
                                    Signal[] tabSig = tabSR[numSeqRec].getSignals();
                                    for (int numSig = 0; numSig < tabSig.length; numSig++) {

                                        double delta =  tabSig[numSig].getGainNumerique();


                                        // Example with range [0 48] and gain 40: a delta of 12
                                        // gives 52, which is out of range, so the delta becomes 48
                                        // − 40 = 8 and the device receives 48.
                                        delta =simulateDeltaValueDigitalGain (dataRange,  getGainNumerique(), delta);

                                            tabSig[numSig].setGainNumerique(delta);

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
                  // Panther devices skip the range check and keep the device's answer.
                  if(!ChassisServerEx.isDeviceTypePanther(appareil.getType()))
                    if (!dataRange.isInRange(new Double(d))){

                        d = oldGain;
                    }
                    d = appareil.setGainNumerique(getIndexRafale(), d);
                    super.setGainNumerique(d);

                }
            }
                 else super.setGainNumerique(d);


            // Panther devices reprogram the DAC synchronisation after any digital gain change
            // outside file reading, with or without reconstruction.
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
     * Replaces a stored gain outside the device range with the range maximum, applies it through
     * setGainNumerique, then resends the per-signal gains unchanged.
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
     * Returns the delta to add to digitalGainValue so that the sum stays in range. An in-range sum
     * keeps the delta; a negative delta is raised to min − gain and a positive one lowered to max
     * − gain. Example: range [-6 48], gain 10, delta -20 gives -16. A zero delta is returned
     * unchanged.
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
      * Acts only with multiple reconstruction and a device, which is cast to PantherDevice. When
      * deltaGain is given, each signal's delta is replaced by deltaGain[signalCount] fitted around
      * the salvo gain. The delta alone is then sent per signal, and the signal constructor is
      * refreshed.
      */
     public void addDigitalGainBySignalPanther(double[] deltaGain)  {
         if(!getIsReconstructionMultiple()) return;

         boolean usbBufferStarted=false;
          try {

              if (appareil != null) {
                  PantherDevice app = (PantherDevice) appareil;
                  // The USB buffer is opened for the whole push and closed in the finally block
                  // on every exit.
                  app.startUSBBuffer();
                  usbBufferStarted = true;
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

                                // signalCount restarts for each shot, so deltaGain is indexed by
                                // signal position within a shot and its entries apply to every
                                // shot alike.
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

                            shotAbsIndex++;
                        }
                    }


                    ((RafaleEx)raf).updateSignalConstructor(appareil);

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
           if (usbBufferStarted)
               ((PantherDevice) appareil).stopUSBBuffer();
             }catch (Exception e) {
                 e.printStackTrace();

             }

          }
    }

    /**
     * Sets every signal's digital gain delta to 0 and sends it, inside a packet opened here only
     * when the device was not already in packet mode. The signal constructor is then refreshed.
     */
    public void razDigitalGainBySignalPanther() {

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
                            int signalCount = 0;
                            SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                            for (int numSeqRec = 0; numSeqRec < tabSR.length; numSeqRec++) {
                                Signal[] tabSig = tabSR[numSeqRec].getSignals();
                                for (int numSig = 0; numSig < tabSig.length; numSig++) {
                                    tabSig[numSig].setGainNumerique(0.);
                                    appareil.setGainNumeriqueParSignal(shots[shotAbsIndex] , signalCount++ , tabSig[numSig].getGainNumerique() );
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
     * Sets each signal's time-of-flight trim from deltaTps, indexed per signal within a shot, and
     * sends it to the device. A veto aborts with an unchecked exception; the finally block still
     * closes a packet opened here.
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
     * Unlike addDigitalGainBySignalPanther, a delta is added to the signal's current delta before
     * fitting, and a null deltaGain resends the stored values. Type 13 receives gain + delta,
     * other types the delta alone. Example on type 13: gain 20, stored delta 2 and deltaGain 3
     * give a delta of 5, and 25 is sent.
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
                            int signalCount = 0;
                            SequenceReconstruction[] tabSR = rec.getSequenceReconstructions();
                            for (int numSeqRec = 0; numSeqRec < tabSR.length; numSeqRec++) {
                                Signal[] tabSig = tabSR[numSeqRec].getSignals();
                                for (int numSig = 0; numSig < tabSig.length; numSig++) {
                                    if ( deltaGain != null) {
                                        double delta = deltaGain[signalCount] + tabSig[numSig].getGainNumerique();
                                        delta = simulateDeltaValueDigitalGain(dataRange, getGainNumerique(), delta);
                                        tabSig[numSig].setGainNumerique( delta );
                                    }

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
     * True when the single AcquisitionControlePlugin has at least one raw-data socket channel. A
     * non-null service list with other than exactly one plugin throws.
     */
    boolean isRawDataServer() {
        boolean rawDataServerUsed = false;

        if ( ApplicationServeur.getAppliPluginsSupport() != null ) {

            GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
            if ( listPlugin != null ) {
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
     * Looks up chassis device 0 when none is attached, then returns the shared editor. That is a
     * placeholder label when the main window is hidden, else the existing shared component or a
     * new ParametresGEditor. The result, label included, becomes the shared editor for all
     * instances.
     */
    @Override
    protected Component createComponentEditor() {

        Component c = null;
        if ( appareil == null ) {
            findAppareil();
        }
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

    public AdaptiveProcessingEditor getAdaptiveProcessingEditor() {
        return adaptiveProcessingEditor;
    }

    /**
     * Rebuilds the editor's extra tabs from scratch in this order: plugin tabs, adaptive
     * processing, the AFE pulser for Pocket V2, thickness, diameter, smoothed-defect and alarm
     * tabs outside calibration, an input tab for non-Panther devices, and a filter tab when the
     * device has FIR or IIR. The local appareil shadows the field and comes from
     * getCurrentUsDevice.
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
                            // Names and components are paired by index, so a plugin must return
                            // arrays of equal length.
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

            // The device flag overrides the zone check, so no adaptive tab is created on a device
            // without adaptive processing.
            if ( ! appareil.isAdaptiveProcessingEnabled() ) create = false;

            if ( create ) {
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

            // The alarm tab needs this system property set exactly to "yes" as well as the IHM
            // option.
            String s = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Alarme");
            if ( s != null && s.equals("yes") && options.getDisplayAlarmTab() ) {
                AlarmeEditor cAlarme = new AlarmeEditor();
                editor.addSupIcon(cAlarme.getEditorName(), cAlarme,cAlarme.getIcon());
            }
        }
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

    /**
     * Set by setCurrentComponentEditor. The next getComponentEditor clears componentEditor before
     * reusing the shared editor.
     */
    boolean resetComponentEditor = false;

    /**
     * Reuses the shared editor, refreshes its infobus and extra tabs, and lets the superclass bind
     * it. It then loads the editor, updates the control's actions and current values, the DAC and
     * diameter actions, and the scenario trigger step. The finally block registers this bean for
     * keyboard events and re-enables table messages, even on failure.
     */
    @Override
    public Component getComponentEditor() {
        try {
            if ( resetComponentEditor ) {
                componentEditor = null;
                resetComponentEditor = false;
            }

            TableModelManagerEx.displayMessage = false;

            componentEditor = componentEditorStatic;
            if ( componentEditor != null && componentEditor instanceof ParametresGEditor ) {
                ((ParametresGEditor) componentEditor).updatePanelAndPlugInfobus();
            }

            // UsSpeedEx.flagModifMaterialVolontaire is raised only around the superclass editor
            // call.
            UsSpeedEx.flagModifMaterialVolontaire = true;
            if ( componentEditor == null ) {
                componentEditor = createComponentEditor();
            }

            if ( componentEditor instanceof ParametresGEditor ) {
                addOngletsSupp((ParametresGEditor)componentEditor);
            }

            ControleEx controle = (ControleEx)Controle.getControle(this);
            Component editor = super.getComponentEditor();
            UsSpeedEx.flagModifMaterialVolontaire = false;

            // The superclass result is cast, so it must be a ParametresGEditor whenever
            // componentEditor is one.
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
     * The next getComponentEditor discards c and starts again from the shared editor.
     */
    public void setCurrentComponentEditor(Component c) {
        componentEditor = c;
        resetComponentEditor = true;
    }

    public void deleteComponentEditor() {
        componentEditor = null;
    }

    /**
     * Unplugs and saves the editor, and always unregisters keyboard events, so shortcuts are
     * active only between getComponentEditor and this call.
     */
    @Override
    public void releaseComponentEditor(Component c) {
        try {
            super.releaseComponentEditor(c);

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

    /**
     * Each read refreshes the IHM voltage converters first, so even this getter has that side
     * effect when the bean is attached.
     */
    @Override
    public double getTensionEmmission() {
        if ( getRoot() != null ) {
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
            // Rebuilt on every call, so a device change is seen at once; min 50 and max 400 give
            // "[50.0 400.0]".
            double rmin = appareil.getTensionUnitDef().minValue;
            double rmax = appareil.getTensionUnitDef().maxValue;
            String range = "["+rmin+" "+rmax +"]";

            return new DoubleRange(range);
        }

    }

    @Override
    public int getTensionDyn() {
        // Two to the power of the voltage bit count, so 8 bits gives 256.
        return (int)Math.pow(2,(double)getTensionNbBits());
    }

	/**
	 * Moves the freqNum and frequenceNumReelle subscriptions from the old filter to the new one,
	 * so only the current filter follows frequency changes. Both filters must be FiltresFirEx.
	 */
	public void setFiltresFir(FiltresFir f) throws PropertyVetoException {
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

		try {
			// After storing, the pulser receives the device native access, which requires a device
			// whose getDll is a Pocket_8x32NativeAccess.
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
	
	/**
	 * With a device the change is bracketed by advanced events, written to the device, the device
	 * descriptor is recomputed, and the flag is stored. A device error skips the store but still
	 * closes the bracket.
	 */
	public void setMoyennageActif(boolean b) throws PropertyVetoException {
		if (appareil != null) {
			try {
				advancedPropertyChangeListeners.fireChangeRequest("moyennageActif",
						getMoyennageActif(),
						b);
				appareil.setMoyennageActif(getIndexRafale(),b);
				appareil.requestComputeDesc();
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

	/**
	 * Pauses running acquisition for the device write. The count is stored even when that write
	 * failed.
	 */
	public void setMoyennage(int i) throws PropertyVetoException {
		if (appareil != null) {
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
		super.setMoyennage(i);
	}

	/**
	 * The device recomputes its descriptor after the flag is sent. The flag is stored even when
	 * the device failed.
	 */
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

	/**
	 * Same pattern as setCompressionActif, for the compression rate code.
	 */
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

	/**
	 * Refreshes the IHM amplitude converters for this control after the reference amplitude
	 * changes.
	 */
	public void setAmplRef(double d) throws PropertyVetoException {
		super.setAmplRef(d);
		if (getRoot() != null) {
			getRoot().updateAmplitudeUnitsConverters((ControleEx) Controle.getControle(this));
		}
	}

    
   	/**
   	 * Replays the current gain to vetoable listeners as a change from a value 1e-8 away: below it,
   	 * or above when the gain sits at the device maximum. On a veto, the gain is set 0.0001 lower
   	 * and back so setGainBalayage can apply a suggested value. If requested, a changed gain is
   	 * reported in the current display unit unless remote control is connected.
   	 */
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
			vetoableChangeListeners.fireVetoableChange("gainBalayage", new Double(oldValue + delta), new Double(oldValue));
		} catch (AppliException ae) {
			ae.process();
		} catch (GainPropertyVetoException e) {
			setGainBalayage(oldValue - 0.0001);
			setGainBalayage(oldValue);
		}
		if (showMessageOnValueChanged) {
			try {
				double newValue = getGainBalayage();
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
					if (!M2k.isRemoteControlConnected()) {
						// On the Swing thread the dialog is shown directly; otherwise
						// invokeAndWait blocks this thread until it is dismissed.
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
				throw new AppliRuntimeException(ae);
			}
		}
	}

   	/**
   	 * Converts a gain from the bean's gain unit into the named unit of the current units manager.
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
   		// With a device, the gain step is the device's own step.
   		if (appareil != null) {
   			return appareil.getGainStep();
   		} else {
   			return super.getGainBalayageIncrementalStep();
   		}
   	}

   	public double getGainNumeriqueIncrementalStep() {
   		if (appareil != null && appareil instanceof PantherDevice) {
   			// Panther devices step the digital gain by 0.125.
   			return 0.125;
   		} else {
   			return super.getGainNumeriqueIncrementalStep();
   		}
   	}

   	/**
   	 * Both bounds of the consumed gain range equal the sweep gain, so consumers see a single
   	 * value.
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

	/** unité du gain de balayage : porte les convertisseurs de gain de l'IHM (points, %, dB) */
	private transient DUnit gainBalayageUnit;

	/**
	 * Lazily clones the superclass unit and gives the clone the IHM gain converters. Until an IHM
	 * exists, the superclass unit is returned and cloning is retried on the next call.
	 */
	public DUnit getGainBalayageUnit() {
		if (gainBalayageUnit == null && M2k.getIhmStatic() != null) {
			DUnit u = super.getGainBalayageUnit();
			HashMap map = M2k.getIhmStatic().getGainUnitsConverters();
			gainBalayageUnit = u.clone(u.getUnitName(), u.getName());
			gainBalayageUnit.setUnitsConverters((UnitsConverter[]) map.values().toArray(new UnitsConverter[map.size()]));
		}
		return gainBalayageUnit != null ? gainBalayageUnit : super.getGainBalayageUnit();
	}

   	/**
   	 * Sets this bean's gain converters on the U_mem unit taken from the unit database, then
   	 * converts memory units into the gain unit.
   	 */
   	public double convertFromBinToDb(double d) throws ConversionException {
   		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
   		DUnit outputUnit = getGainBalayageUnit();
		DUnit inputUnit = umanager.getUnitDB().getUnit("U_mem");
		inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
		return inputUnit.convertTo(d, outputUnit);
   	}

   	/**
   	 * Converts from the gain unit to U_mem using the gain unit's own converters.
   	 */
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
	 * End of the digitization window: a delay of 10 with a length of 50 ends at 60.
	 */
	public double getDigitizingEnd()  {
		return getRetardNumerisation()+getLongueurNumerisation();
	}

	/**
	 * Also switches the shared frequency table, so a null device throws because its type is read.
	 */
	public void setAppareil(MS8UsMDevice appareil) {
		this.appareil = appareil;
		updateListFreq(appareil.getType());
	}
	
	/**
	 * Types 7 and 10 choose a BF table, the variable-receiver one when available, with the device
	 * cast to MultiXBF. Panther types get their own table, and any other type gets the default.
	 * For types 7 and 10 without a device, the table is left unchanged.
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

	/**
	 * Takes the first device of the chassis; without an IHM this throws.
	 */
	private void findAppareil() {
		final ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
		appareil = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
	}
	
	/**
	 * Setting types 6 to 13 each map to one TFM mode ordinal; any other type gives TFM_DISABLED.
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
			// settingEtoile is lowered for the whole call and restored in finally, together with
			// initUSEncours and sendParameterDone.
			M2k.settingEtoile=false;
			this.initUSEncours = true;

			if (appareil == null) {
				throw new AppliException("Appareil non d\u00e9finit, impossible d'initialiser");
			}

			// The emission signal is created or removed to match the device before the EMAT phases
			// are sent.
			updateSignalEmission();

			sendPulseEmat();

			boolean tfm = false;
			boolean atfm = false;
			tfm = M2k.isAcquireTfmAllowed();
			atfm = M2k.isAcquireAtfmAllowed();

			// TFM mode is programmed only when the device supports it and the application allows
			// TFM or ATFM.
			if (appareil.hasModeTFM() && (tfm || atfm)) {
				ETFMMode modeTFM = ETFMMode.TFM_DISABLED;
				TFMSettingsSetter tfmSetting = null;

				final int ordinal = getTfmMode();
				// Turns the ordinal back into the enum value and computes TFM settings only for an
				// enabled mode.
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
				
				// Full-reception modes switch to their filtered variant when sequences differ in
				// reception channel count or a sequence receives on one channel. For example,
				// sequences with 16, 16 and 8 channels give the filtered mode. nbVoies is sequence
				// 0's count for these modes and 0 otherwise.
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
			
			// The stored voltage is reapplied synchronously through doSetTensionEmmission, not the
			// queued setter. A changed result warns the user, except on device types 15, 16, 17
			// and Panther.
			double askedTension = getTensionEmmission();
			doSetTensionEmmission(askedTension);
			double tensionVrai = getTensionEmmission();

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
			// The device's answer goes back through setLargeurPulse, so the BF width rules apply
			// to it again.
			setLargeurPulse(appareil.setLargeurPulseGenerale(getIndexRafale(), getLargeurPulse()));

			// A negative real frequency is replaced by the frequency of the selected combo entry.
			if (getFrequenceNumReelle() < 0) {
				final double freqReelle = Double.parseDouble(
						(String)getFreqNumComboValue(getFreqNum())) * 1e6;
				setFrequenceNumReelle(freqReelle);
			}

			((FiltresFirEx)getFiltresFir()).setApp(null);
			// The real frequency is snapped to the table before it is written to the device.
			updateIndiceFreqNum();
			appareil.setFrequenceNumerisaton(getIndexRafale(), getFrequenceNumReelle());

			// Length and delay are stored as the device returns them, bypassing the setters'
			// events and source updates.
			super.setLongueurNumerisation(appareil.setLongueurNumerisation(getIndexRafale(), getLongueurNumerisation()));
			super.setRetardNumerisation(appareil.setRetardNumerisation(getIndexRafale(), getRetardNumerisation()));

			double getGain = getGainBalayage();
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
				// Same +1 offset on the filter index as in setFiltreAnalogique.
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
			
			// An AFE pulser is created when missing, for a Pocket V2 with the UI option defined.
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
	 * Cached position of this bean's salvo in its zone; -1 means not computed. It is not
	 * recomputed until resetIndexRafale clears it.
	 */
	private int indexRafale = -1;

	public void resetIndexRafale(){
		indexRafale = -1;
	}

  public int getIndexRafale()
  {
    // Linear search by identity. If the salvo is not found the value stays -1 and the search runs
    // again on the next call; a missing zone throws.
    if( indexRafale == -1 )
    {
      ControleZone c = ControleZone.getControleZone(this);
      Rafale raf = Rafale.getRafale(this);
      for( int i = 0; i < c.getRafalesLength(); i++)
      {
        if( c.getRafales(i) == raf )
        {
          indexRafale = i;
          break;
        }
      }
    }
    return indexRafale;
  }

  /**
   * Permet d'ajouter les deltas de gains passés en paramètres au gain numérique
   * de chaque tir de cette rafale.
   *
   * @param deltaGain à chaque tir le gain à ajouter.
   */
  public void addGainTirParTirPanther(double[] deltaGain) throws AppliException,
      PropertyVetoException
  {
    // deltaGain is indexed by shot across all sequences, so two sequences of 3 shots need 6
    // entries. Only the reception digital gain of each shot changes.
    if( appareil != null)
    {
      appareil.startSendParam();
      int numTirTotal = 0;
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      for (int i = 0; i < tabS.length; i++) {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++) {
          double deltaCour = tabTir[numTir].getReception().getGainNumerique();
          tabTir[numTir].getReception().setGainNumerique(deltaCour + deltaGain[numTirTotal++]);
        }
      }
      appareil.stopSendParam();
    }
  }

  /**
   * raz de la courbe des gains tir par tir
   */
  public void razGainTirParTirPanther() throws AppliException,
      PropertyVetoException
  {
    // Each shot's reception digital gain is set to 0 inside a device packet.
    if( appareil != null )
    {
      appareil.startSendParam();
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      for (int i = 0; i < tabS.length; i++)
      {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++)
          tabTir[numTir].getReception().setGainNumerique(0);
      }
      appareil.stopSendParam();
    }
  }

  /**
   * Permet de placer les gains de chaque tirs en ajoutant les deltaGains passés en
   * paramètres.<br>
   *
   * @param deltaGain à chaque tir a ajouter le gain equivalent.
   */
  public void setGainTirParTir(double[] deltaGain) throws AppliException,
      PropertyVetoException
  {
    // Unlike addGainTirParTirPanther, adds the shot's delta to every element gain of its
    // reception. Gains [5,6] with delta 2 become [7,8].
    if( appareil != null )
    {
      appareil.startSendParam();
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      int numTirTotal = 0;
      for (int i = 0; i < tabS.length; i++) {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++)
        {
          double[] gainsCour = tabTir[numTir].getReception().getGains();
          double[] gainsNew = new double[tabTir[numTir].getReception().getGainsLength()];
          for (int numGain = 0; numGain < gainsCour.length; numGain++)
          {
            gainsNew[numGain] = gainsCour[numGain] + deltaGain[numTirTotal];
          }
          numTirTotal++;
          for (int j = 0; j < gainsNew.length; j++)
          {
            tabTir[numTir].getReception().setGainsAt(gainsNew[j], j);
          }
        }
      }
      appareil.stopSendParam();
    }
  }

  /**
   * Place les retards de chaque émissions de chaques tirs en ajoutant le
   * deltaRetard.
   * Note les valeurs de retard des émissions sont arrondies à 0.0025 prés.
   *
   * @param deltaRetard deltaRetard à ajouter aux précédentes valeurs.
   */
  public void setRetardTirParTir(double[] deltaRetard) throws AppliException,
      PropertyVetoException
  {
    // Example of the 0.0025 rounding: 1.2349 + 0.001 = 1.2359, and round(494.36) = 494 gives
    // 1.235.
    if( appareil != null )
    {
      appareil.startSendParam();
      Rafale raf = Rafale.getRafale(this);
      Sequence[] tabS = raf.getSequences();
      int numTirTotal = 0;
      for (int i = 0; i < tabS.length; i++) {
        Tir[] tabTir = tabS[i].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++)
        {
          double[] retardECour = tabTir[numTir].getEmission().getRetardEmissions();
          double[] retardENew = new double[tabTir[numTir].getEmission().getRetardEmissionsLength()];
          for (int numRetard = 0; numRetard < retardECour.length; numRetard++) {
            retardENew[numRetard] = retardECour[numRetard] + deltaRetard[numTirTotal];
            // Note : on arrondi au 0.0025 prés
            retardENew[numRetard] = Math.round(retardENew[numRetard]/0.0025)* 0.0025;
          }
          for (int j = 0; j < retardENew.length; j++) {
            tabTir[numTir].getEmission().setRetardEmissionsAt(retardENew[j], j);
          }
          numTirTotal++;
        }
      }
      appareil.stopSendParam();
    }
  }

  public int getMinAmplitudeValue()
  {
    // 0 for rectified signals; otherwise -32768 is divided by the control's dynamic coefficient,
    // so coefficient 2 gives -16384.
    if (getModeRedresse())
      return 0;
    ControleEx controle = (ControleEx) Controle.getControle(this);
    return -32768 / controle.getCoeffDynamicAmplitude();
  }

  public int getMaxAmplitudeValue()
  {
    // Integer division, so coefficient 2 gives 16383.
    ControleEx controle = (ControleEx) Controle.getControle(this);
    return 32767 / controle.getCoeffDynamicAmplitude();
  }

  @Override
  public boolean getHasAttenuateur()
  {
    return (appareil==null) ? false : appareil.hasAttenuateur();
  }

  
  /*
   * Spécifique au BF ou EMAT
   */
  public boolean getIsBFOrEmat()
  {
    // Device types 7, 10 and 18; false without a device.
    return (appareil==null) ? false : (appareil.getType() == 7)
                                    || (appareil.getType() == 10)
                                    || (appareil.getType() == 18);
  }

  /*
   * Spécifique au BF
   */
  @Override
  public boolean getIsBF()
  {
    return (appareil==null) ? false : (appareil.getType() == 7)
                                    || (appareil.getType() == 10);
  }


    /**
     * Permet de fixer si le retard numérisation doit être pris en compte pour le balayage.
     * @param b True, il doit être pris en compte.
     */
    @Override
    public void setPriseEnCompteRetardNumBalayage( boolean b)
    throws PropertyVetoException
    {
        // When the flag changes, the depth of this salvo's source is shifted by the delay in
        // points: added when enabled, subtracted when disabled. For example, 5 µs at 100 MHz is
        // 500 points. The getter is overridden to return true, so a shift happens only when b is
        // false.
        boolean oldVal = getPriseEnCompteRetardNumBalayage();
        super.setPriseEnCompteRetardNumBalayage( b);
        if( oldVal != b)
        {
            // Note : faut il controler le retard max ?
            ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
            if( c == null)
                return;
            SourceManagerREx sm = (SourceManagerREx) c.getSourceManagerR();
            if( sm == null)
                return;
            Rafale raf = Rafale.getRafale( this);
            try
            {
                double value = sm.getSourceRs( raf.getIndex()).getDepthDoubleValue();
                if( b)
                    sm.getSourceRs( raf.getIndex()).setDepthDoubleValue( value + getRetardNumerisationBalayagePts());
                else
                    sm.getSourceRs( raf.getIndex()).setDepthDoubleValue( value - getRetardNumerisationBalayagePts());
            }
            catch( AppliException ae)
            {
                ae.process();
            }
        }
    }

  /** 
   *  Clone cette configuration. */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    Object clone = super.clone();
    return clone;
  }

  
  /**
   * Modifie la valeur de tous les paramètres en fonction de objclone, puis
   * recalcule les largeurs du churp et reprend ses réglages TFM et son éditeur.
   *
   * @param objclone expect an instance of ParametresGenerauxEx
   */
  @Override
  public void setEqualTo(Object objclone)
  {
    setEqualToEncours = true;
    super.setEqualTo(objclone);
    setEqualToEncours = false;

    try
    {
      // The wedge calibration is cleared rather than copied. A veto here also skips copying
      // tfmSettings, while the editor reference is still shared with the source.
      setWedgeCalibration(null);
    	updateChurpWidthPct();
      tfmSettings = ((ParametresGenerauxEx) objclone).tfmSettings;
    }
    catch (PropertyVetoException e)
    {
      e.printStackTrace();
    }
    componentEditor = ((ParametresGenerauxEx) objclone).componentEditor;
  }

  /**
   * On a real change the burst table is rebuilt. If the total emission is vetoed, the old mode is
   * restored, the editor's mode button is reset, and the veto is rethrown.
   */
  @Override
  public void setChurpMode(int i) throws PropertyVetoException
  {
    int oldMode = getChurpMode();
    super.setChurpMode(i);
    if (i != oldMode)
    {
    	try
      {
      	computePulseBurst();
      }
    	catch(PropertyVetoException e)
      {
      	// annule les changements
      	setChurpMode(oldMode);
      	if (componentEditor instanceof ParametresGEditor)
          ((ParametresGEditor) componentEditor).getBurstEditor().getButtonManager().setIndexActif(oldMode);
      	throw e;
      }
    }
  }

	@Override
  public double getChurpMinWidthPct()
  {
    // Percentage of the pulse width: a minimum of 150 on a pulse of 200 gives 75.
    return getChurpMinWidth() / getLargeurPulse() * 100;
  }

	/**
	 * Clamps the percentage to [70, stored max %], so 60 becomes 70. If that equals the stored %
	 * nothing changes, but a clamped request fires the clamped value so listeners redisplay it.
	 * Otherwise the absolute minimum width follows, and a vetoed burst table rolls the percentage
	 * back.
	 */
	@Override
  public void setChurpMinWidthPct(double d)
    throws PropertyVetoException
  {
    double newD = d;
    if (newD < 70)
      newD = 70;
    if (newD > super.getChurpMaxWidthPct())
      newD = super.getChurpMaxWidthPct();
    final double old = super.getChurpMinWidthPct();
    if (newD == old)
    {
    	if (newD != d)
      	doFirePropertyChange("churpMinWidthPct", null, new Double(newD));
      return;
    }
    
    setChurpMinWidth(newD / 100 * getLargeurPulse());
    super.setChurpMinWidthPct(newD);
    try
    {
      computePulseBurst();
    }
    catch (PropertyVetoException ex)
    {
    	setChurpMinWidthPct(old);
      throw ex;
    }
  }

  @Override
  public double getChurpMaxWidthPct()
  {
    return getChurpMaxWidth() / getLargeurPulse() * 100;
  }

  /**
   * Mirror of setChurpMinWidthPct: the percentage is clamped to [stored min %, 130], and the
   * absolute maximum follows.
   */
  @Override
  public void setChurpMaxWidthPct(double d)
    throws PropertyVetoException
  {
    double newD = d;
    if (newD > 130)
      newD = 130;
    if (newD < super.getChurpMinWidthPct())
      newD = super.getChurpMinWidthPct();
    final double old = super.getChurpMaxWidthPct();
    if (newD == old)
    {
    	if (newD != d)
      	doFirePropertyChange("churpMaxWidthPct", null, new Double(newD));
      return;
    }
    
    setChurpMaxWidth(newD / 100 * getLargeurPulse());
    super.setChurpMaxWidthPct(newD);
    try
    {
      computePulseBurst();
    }
    catch (PropertyVetoException ex)
    {
    	setChurpMaxWidthPct(old);
      throw ex;
    }
  }

  /**
   * A count whose BF power is refused keeps the old count, and 0 becomes 1 when a burst table
   * exists. Panther, or no device, caps it at 8 and writes it to the device with acquisition
   * paused. Other devices cap it at 60 and rebuild the burst table, rolling the count back on
   * veto.
   */
  @Override
  public void setBurstNb( int burstNb) throws PropertyVetoException {
    int old = getBurstNb();

    // puissance du pulse refusée : on garde l'ancien nombre de burst
    if( !validatePowerPulseBF(burstNb, getLargeurPulse(), getTensionEmmission()) )
        burstNb = old;

    if( getPulseBursts() != null && burstNb == 0) {
        burstNb = 1;
    }
    // Stays true without a device, so the 8-burst cap then applies and no burst table is built.
    boolean isPanther = true;
    if (appareil != null && !ChassisServerEx.isDeviceTypePanther( appareil.getType())) {
      isPanther = false;
    }
    if (isPanther) {
      if (burstNb > 8) {
        burstNb = 8;
      }
      if (appareil != null) {
        try {
          boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
          try {
            if (isStarted) {
              DataDownloadAdapter.getInstance().stop();
            }
            int index = getIndexRafale();
            ( (PantherDevice) appareil).setNbBurst(index, burstNb);
          }
          finally {
            try {
              if (isStarted) {
                DataDownloadAdapter.getInstance().start();
              }
            } catch (AppliException ae) {
              ae.process();
            }
          }
        } catch (AppliException ae) {
          ae.process();
        }
      }
    }
    else {
        if (burstNb > 60) {
            burstNb = 60;
        }
    }
    super.setBurstNb(burstNb);
    firePropertyChange( "burstNb", null, new Integer(burstNb));
    try {
      if (!isPanther) {
        computePulseBurst();
      }
    } catch (PropertyVetoException ex) {
      super.setBurstNb(old);
      throw ex;
    }
  }

  @Override
  public void setPulseType( int pulseType) throws PropertyVetoException {
    // Only Panther devices accept a pulse type; for other devices the method returns without
    // storing. Without a device the value is stored.
    if (appareil != null)
      try {
        if (!ChassisServerEx.isDeviceTypePanther(appareil.getType()))
          return;
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try {
          if (isStarted) {
            DataDownloadAdapter.getInstance().stop();
          }
          int index = getIndexRafale();
          ( (PantherDevice) appareil).setPulseType(index, pulseType);
        }
        finally {
          try {
            if (isStarted) {
              DataDownloadAdapter.getInstance().start();
            }
          } catch (AppliException ae) {
            ae.process();
          }
        }
      } catch (AppliException ae) {
        ae.process();
      }
    super.setPulseType(pulseType);
    firePropertyChange("pulseType", null, new Integer(pulseType));
  }

  /**
   * Runs after the pulse width changes. A zero stored percentage is first derived from the current
   * absolute width; otherwise the absolute width follows the stored percentage, so 80 % of a new
   * 250 gives 200. The burst table is then rebuilt.
   */
  private void updateChurpWidth()
    throws PropertyVetoException
  {
    if (super.getChurpMinWidthPct() == 0.0d)
      super.setChurpMinWidthPct(getChurpMinWidthPct());
    else
      setChurpMinWidth(super.getChurpMinWidthPct() / 100 * getLargeurPulse());

    if (super.getChurpMaxWidthPct() == 0.0d)
      super.setChurpMaxWidthPct(getChurpMaxWidthPct());
    else
      setChurpMaxWidth(super.getChurpMaxWidthPct() / 100 * getLargeurPulse());

    computePulseBurst();
  }

  
  /**
   * Inverse of updateChurpWidth: the percentages follow the current absolute widths, then the
   * burst table is rebuilt.
   */
  private void updateChurpWidthPct()
  throws PropertyVetoException
	{
	  super.setChurpMinWidthPct(getChurpMinWidthPct());
	  super.setChurpMaxWidthPct(getChurpMaxWidthPct());
	  computePulseBurst();
	}


	/**
	 * Largest emission delay over every element of every shot of every salvo in the zone, and 0
	 * when none is positive. A missing object anywhere ends the scan with what was found so far.
	 */
	private double getMaxRetardEmission()
	{
		double retardMax = 0;
		try
		{
			ControleZone cz = ControleZone.getControleZone(this);
			Rafale [] rafs = cz.getRafales();
			int r = rafs.length;
			while(--r>=0)
			{
				Sequence [] seqs = rafs[r].getSequences();
				int s = seqs.length;
				while(--s>=0)
				{
					Tir [] tirs = seqs[s].getTirs();
					int t = tirs.length;
					while(--t>=0)
					{
            double[] ems = tirs[t].getEmission().getRetardEmissions() ;
						int e = ems.length;
						while(--e>=0)
						{
							if (ems[e] > retardMax)
								retardMax = ems[e];
						}
					}
				}
			}
		}
		catch(NullPointerException e) { }
		return retardMax;
	}


  /**
   * calcul si besoin les pulses du churp
   * Note : PropertyVetoException : si la largeur totale de l'émission est trop grande.
   */
  private void computePulseBurst()
    throws PropertyVetoException
  {
    int nbBurst = getBurstNb();
    // Zero bursts build no table and leave the device untouched.
    if (nbBurst == 0)
      return;
    // Pulses and gaps alternate, so n bursts need 2n − 1 slots; 3 bursts give [pulse, gap, pulse,
    // gap, pulse].
    double[] tabPulse = new double[nbBurst * 2 - 1];
    if (nbBurst == 1)
    {
      tabPulse[0] = getLargeurPulse();
    }
    else
    {
      double largeurTotale= 0;
      // on crée les valeurs des burst suivent le types de churp
      switch (getChurpMode())
      {
        case 0: // constant
          // Every slot equals the pulse width, so 3 bursts of 200 total 5 × 200 = 1000.
          Arrays.fill(tabPulse, getLargeurPulse());
          largeurTotale = (nbBurst*2 - 1) * getLargeurPulse();
          break;
        case 1: // up
        case 2: // down
          largeurTotale = computeLinearChurp(tabPulse, nbBurst, getChurpMode()); break;
        case 3: // triangular
          largeurTotale = computeTriangularChurp(tabPulse, nbBurst); break;
      }
      // prendre en compte les retards : on ajoute le retard d'émission max
      largeurTotale += (getMaxRetardEmission() * 1000);
      // émission trop longue : on refuse
      if( largeurTotale >= 655360)
      {
      	throw new PropertyVetoException(res.getString("emission_too_long"),
            new PropertyChangeEvent(this, "pulseBurst", null, null));
      }
    }
    // setPulseBurst writes the table to the device and copies it to the other salvos.
    setPulseBurst(tabPulse);
  }

  // triangulaire : calcul la table avec les valeurs arrondies à la dizaine.
  private double computeTriangularChurp(double[] tabPulse, int nbBurst)
    throws PropertyVetoException
  {
    int valInit = (int) Math.round(getChurpMinWidth());
    int valFinal = (int) Math.round(getChurpMaxWidth());
    // Calcule la pente
    double pente = (double) (valFinal - valInit) / (nbBurst / 2);
    double largeur = 0;
    int pasCours = 0;
    // la pente s'inverse au milieu des burst
    for (int i = 0; i < nbBurst; i++, pasCours++)
    {
      double val = Math.round( (valInit + (pasCours * pente)) / (double) 10) * 10;
      largeur += val;
      tabPulse[i * 2] = val;
      if (i < nbBurst - 1) // un espace si ce n'est pas le dernier
      {
        largeur += val;
        tabPulse[i * 2 + 1] = val;
      }
      if (i == nbBurst / 2)
      {
        valInit = (int) val;
        pente = -pente;
        pasCours = 0;
      }
    }
    return largeur;
  }

  // ascendant ou descendant : calcul la table avec les valeurs arrondies à la dizaine.
  private double computeLinearChurp( double[] tabPulse, int nbBurst, int mode)
    throws PropertyVetoException
  {
    int valInit = (int) Math.round(getChurpMinWidth());
    int valFinal = (int) Math.round(getChurpMaxWidth());
    // Calcule la pente
    double pente = (double) (valFinal - valInit) / (nbBurst - 1);
    if( mode == 1)
    {
      valInit = valFinal;
      pente = -pente;
    }
    double largeur = 0;
    for( int i = 0; i < nbBurst; i++)
    {
      double val = Math.round((valInit + (i * pente)) / (double) 10) * 10;
      largeur += val;
      tabPulse[i * 2] = val;
      if (i < nbBurst - 1) // un espace si ce n'est pas le dernier
      {
        largeur += val;
        tabPulse[i * 2 + 1] = val;
      }
    }
    return largeur;
  }

  
  ////////////////////////////////////////////////////////////////////
  /** Retourne la table des UnitsConverter du parcours sonore en mode B-SCAN.<br>
   */
  @Override
  protected UnitsConverter[] getParcoursSonoreUnitsConverters()
  {
    // The B-scan table, built on first use.
    return getParcoursSonoreUnitConvertTab();
  }

  /** Convertisseurs de la largeur d'impulsion : ceux des impulsions de l'IHM.
   */
  @SuppressWarnings("unchecked")
  protected UnitsConverter[] getLargeurPulseUnitsConverters()
  {
    final M2kIhmEx root = getRoot();
    if( root == null)
      return super.getLargeurPulseUnitsConverters();
    final HashMap map = root.getPulseUnitsConverters();
    final UnitsConverter[] converters = new UnitsConverter[map.size()];
    map.values().toArray(converters);
    return converters;
  }

  
  
  /** Retourne le tableau des <b>UnitsConverter</b> utilisés sur le tableau du parcours sonore en mode TOFD.<br>
   ** La table est remplie par <code>getParcoursSonoreUnitConvert</code>.
   ** @see #getParcoursSonoreUnitConvert
   */
  public UnitsConverter[] getParcoursSonoreTofdUnitConvertTab()
  {
     getParcoursSonoreUnitConvert();
    return convertersPS_TOFD;
  } 

  /** Retourne le tableau des <b>UnitsConverter</b> utilisés dans le graphique du parcours sonore en mode TOFD.<br>
   ** La table est remplie par <code>getParcoursSonoreUnitConvert</code>.
   ** @see #getParcoursSonoreUnitConvert
   */
  public UnitsConverter[] getParcoursSonoreGraphiqueUnitConvertTab()
  {
    getParcoursSonoreUnitConvert();
    return converters_Graphique_PS_TOFD;
  } 

  

  /** Retourne le tableau des <b>UnitsConverter</b> utilisés le parcours sonore en mode B-SCAN.<br>
   ** La table est remplie par <code>getParcoursSonoreUnitConvert</code>.
   ** @see #getParcoursSonoreUnitConvert
   */
  public UnitsConverter[] getParcoursSonoreUnitConvertTab()
  {
    getParcoursSonoreUnitConvert();
    return convertersPS;
  } 

  
  // Crée au premier appel la table des convertisseurs et remplit les tableaux de convertisseurs.
  public HashMap getParcoursSonoreUnitConvert()
  {
    if( parcoursSonoreUnitsConverters == null)
    {
      parcoursSonoreUnitsConverters = new HashMap();

      // Table des convertisseurs d'unité de visualisation le parcours sonore
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_ABSOLUTEPOINT_POINT,
                                         UnitsConverterFactory.createLinearConverter(
                                             "U_point0",
                                             "U_point",
                                             1.0,
                                             0.0));
      // Slopes start at 0 and are filled in by updateParcoursSonoreUnitsConverters at the end of
      // creation.
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_ABSOLUTEPOINT_TIME_S,
                                         UnitsConverterFactory.createLinearConverter(
                                             "U_point0",
                                             "U_second",
                                             0.0,
                                             0.0));
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_TIME_S_DISTANCE_M,
                                         UnitsConverterFactory.createLinearConverter(
                                             "U_second",
                                             "U_meter",
                                             0.0,
                                             0.0));
      parcoursSonoreUnitsConverters.put( CONVERTER_NAME_TIME_S_DISTANCETOFD_M,
                                         TofdTimeDistanceConverter.create(
                                             "U_second",
                                             "U_meter",
                                                 0.0,
                                                 0.0));
      // Convertisseur temps/distance TOFD propre au graphique
      converterTimeDistanceGraphique = TofdTimeDistanceConverter.create(
                                            "U_second",
                                            "U_meter",
                                            0.0,
                                            0.0);
      
      if (convertersPS == null)
        convertersPS = new UnitsConverter[3];
      if (convertersPS_TOFD == null)
        convertersPS_TOFD = new UnitsConverter[3];
      if (converters_Graphique_PS_TOFD == null)
        converters_Graphique_PS_TOFD = new UnitsConverter[3];
      // The B-scan, TOFD and graphic tables share the point and time converters; only index 2
      // differs. B-scan uses a linear speed converter, the TOFD table the TOFD converter, and the
      // graphic table its own TOFD converter.
      convertersPS_TOFD[0] = convertersPS[0] =  (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_ABSOLUTEPOINT_POINT);
      convertersPS_TOFD[1] = convertersPS[1] =  (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
      
      converters_Graphique_PS_TOFD[0] =  convertersPS_TOFD[0];
      converters_Graphique_PS_TOFD[1] =  convertersPS_TOFD[1];
      convertersPS[2] = (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_TIME_S_DISTANCE_M);
      convertersPS_TOFD[2] = (UnitsConverter) parcoursSonoreUnitsConverters.get( CONVERTER_NAME_TIME_S_DISTANCETOFD_M);
      converters_Graphique_PS_TOFD[2] = converterTimeDistanceGraphique;
      
      // The update reads the map back through this method. The map is assigned first, so that call
      // returns it instead of building again.
      updateParcoursSonoreUnitsConverters();
    }

    return parcoursSonoreUnitsConverters;
  }

	/**
	 * Copies a firing frequency announced as an Integer into this bean with
	 * forceFrequenceTirValue, without a device write, only when it differs from the programmed
	 * one.
	 */
	class FrequenceListener implements PropertyChangeListener {

		private FrequenceListener() {}

		public void propertyChange(final PropertyChangeEvent evt) {
			try {
				final int newFreq=((Integer)evt.getNewValue()).intValue();
				final int currentFreq=ParametresGenerauxEx.this.getFrequenceTirProgramme();
				if(currentFreq != newFreq) ParametresGenerauxEx.this.forceFrequenceTirValue(newFreq);
			}
			catch(final PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
	}

	/**
	 * The point offset is minus the delay in points, and time per point is 1 / frequency, with the
	 * frequency divided by the compression size. The B-scan distance slope is speed / 2, and the
	 * TOFD converters receive speed, probe spacing and tofw or delay. Example: 100 MHz with
	 * compression size 4 gives 40 ns per point.
	 */
	public void updateParcoursSonoreUnitsConverters() {

		LinearConverter linearConverter= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_POINT);
		double b=0.;
		try {
			if(this.getPriseEnCompteRetardNumBalayage()) b= -this.getRetardNumerisationBalayagePts();
		}
		catch(final AppliException e) {
			e.process();
		}
		linearConverter.setB(b);

		linearConverter=(LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
		double frequenceNumRelle=this.getFrequenceNumReelle();
		int compression=this.getTauxRedresse();
		compression=ParametresGenerauxEx.getTaille(compression);
		if(this.getCompressionActif()) frequenceNumRelle/=(double)compression;
		linearConverter.setA(1.d/frequenceNumRelle);

		if(this.getTreeNode().getParent()==null) return; // ParametresGeneraux non raccroche a l'arbre
		final UsSpeed usSpeed=this.getUsSpeed();
		if(usSpeed!=null) {
			double currentSpeed=((UsSpeedEx)this.getUsSpeed()).getCurrentSpeed();
			linearConverter=(LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCE_M);
			linearConverter.setA(currentSpeed/2.0d);
			boolean tofdSelected = false;
			final Rafale rafale = Rafale.getRafale(this);
			if( (rafale != null) && rafale.getTofdSelected() ) tofdSelected = true;
			double probesDistance = 0D;
			double tofw = 0D;
			double delay = 0D;
			int calibration = 0;

			// For TOFD, the longitudinal speed replaces the current speed, and the spacing is
			// scaled by 0.001.
			if(tofdSelected) {
				currentSpeed = usSpeed.getSpeedL();
				calibration = rafale.getCalibration();
				probesDistance = rafale.getTofdProbesSpacing() * 0.001d;
				tofw = rafale.getTofdTofw();
				delay = rafale.getTofdDelay();
			}

			final TofdTimeDistanceConverter tofdConverter = (TofdTimeDistanceConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCETOFD_M);
			tofdConverter.setC(currentSpeed);
			tofdConverter.setD(probesDistance);

			this.converterTimeDistanceGraphique.setC(currentSpeed);
			this.converterTimeDistanceGraphique.setD(probesDistance);

			// Calibration 2 uses the TOFD delay as tofw instead of the stored tofw.
			if(calibration == 2) {
				tofdConverter.setTofw(delay);
				this.converterTimeDistanceGraphique.setTofw(delay);
			} else {
				tofdConverter.setTofw(tofw);
				this.converterTimeDistanceGraphique.setTofw(tofw);
			}
		}

	// pas de rafraichissement graphique pendant un setEqualTo
		if(!this.setEqualToEncours) {
			// Redraw runs on the Swing thread; callers on other threads wait for it.
			if(SwingUtilities.isEventDispatchThread()) {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			}
			else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();

					}});
				}
				catch(final Exception ie) {
					new AppliException(ie).process();
				}
			}
		}
	}

	/**
	 * Recomputes the corrected distances of this salvo's source, except during file reading, then
	 * redraws as the sound-path update does.
	 */
	public void updateDistanceCorrigeeUnitsConverters() {
		final ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
		if(c == null || M2k.lectureFichierEncours) return;
		final Rafale raf=Rafale.getRafale(this);
		final SourceManagerREx sm=(SourceManagerREx)c.getSourceManagerR();
		if(sm==null) return;
		((SourceREx)sm.getSourceRs(raf.getIndex())).updateCorrectedDistances();

		if(!this.setEqualToEncours) {
			if(SwingUtilities.isEventDispatchThread()) {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			}
			else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();

					}});
				}
				catch(final Exception ie) {
					new AppliException(ie).process();
				}
			}
		}
	}

	/**
	 * Convertis une valeur en points en point du capteur pondérée par le retard de numérisation
	 * @param val
	 * @return
	 * @throws ConversionException
	 */
	public double convertPoint0ToPoint(double val) throws ConversionException {
		// With a counted delay of 500 points, absolute point 1500 becomes 1000.
		LinearConverter linearConverterPt0ToPt= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_POINT);
		val=linearConverterPt0ToPt.convertTo(val);
		return val;
	}

	public double convertPointToPoint0(double val) throws ConversionException {
		LinearConverter linearConverterPt0ToPt= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_POINT);
		// Inverse of convertPoint0ToPoint: point 1000 returns to 1500 with the same offset.
		val=linearConverterPt0ToPt.convertFrom(val);
		return val;
	}

	public double convertPoint0ToMs(double val) throws ConversionException {
		// Points × period, returned in µs, so 5000 points at 100 MHz give 50.
		final LinearConverter linearConverterPt0ToS= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
		val=linearConverterPt0ToS.convertTo(val);
		return val*1000000D;
	}


	public double convertPointToMs(double val) throws ConversionException {
		// Removes the delay offset first, then converts the absolute point to µs.
		val=convertPointToPoint0(val);
		val=convertPoint0ToMs(val);
		return val;
	}


	public double convertMsToPoint0(double val) throws ConversionException {
		final LinearConverter linearConverterPt0ToS= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
		// Microseconds back to absolute points: 50 µs at 100 MHz gives 5000.
		val=linearConverterPt0ToS.convertFrom(val/1000000D);
		return val;
	}

	public double convertMsToMm(final double val) throws ConversionException {
		// µs to seconds, × speed / 2 to metres, × 1000 to mm; 10 µs at 5900 m/s gives 29.5 mm.
		final LinearConverter linearConverterSToM= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCE_M);
		double res=linearConverterSToM.convertTo(val/1000000D);
		res*=1000.d;
		return res;
	}

	public double convertMillimetreToPoint0(final double val) throws ConversionException {
		// Inverse chain: 29.5 mm at 5900 m/s gives 10 µs, then 1000 points at 100 MHz.
		final LinearConverter linearConverterPt0ToS= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCE_M);
		double res=linearConverterPt0ToS.convertFrom(val/1000.d);
		res=convertMsToPoint0(res*1000000.d);
		return res;
	}


	public short convertAmplitudePercentToMem(double val) throws ConversionException {
		final LinearConverter linearConverter=(LinearConverter)(M2k.getIhmStatic().getAmplitudeUnitsConverters()).get(M2kIhmEx.CONVERTER_NAME_MEM_PERCENT);
		// The converted value is truncated to a short.
		val=linearConverter.convertFrom(val);
		return (short)val;
	}

	public double convertAmplitudeMemToPercent(double val) throws ConversionException {
		final LinearConverter linearConverter=(LinearConverter)(M2k.getIhmStatic().getAmplitudeUnitsConverters()).get(M2kIhmEx.CONVERTER_NAME_MEM_PERCENT);
		val=linearConverter.convertTo(val);
		return val;
	}

	/**
	 * Private clone of U_point0, so this bean's converters do not change the database unit.
	 */
	DUnit du_pt0C = null;

	/**
	 * The TOFD or B-scan table is chosen on the first call. The choice is renewed only after a
	 * tofdSelected event clears du_pt0ConvertersUpdated.
	 */
	public double convertPt0To(final double value, final DUnit unit) throws ConversionException {
		if(du_pt0C == null) {
			final UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
			final DUnit du_pt0 = umanager.getUnitDB().getUnit("U_point0");
			du_pt0C = du_pt0.clone(du_pt0.getUnitName(), "pt0");
		}

		if(!du_pt0ConvertersUpdated) {
			if(this.isTofdSelected()) du_pt0C.setUnitsConverters(this.getParcoursSonoreTofdUnitConvertTab());
			else du_pt0C.setUnitsConverters(this.getParcoursSonoreUnitConvertTab());
			du_pt0ConvertersUpdated = true;
		}
		return du_pt0C.convertTo(value, unit);
	}

	DUnit du_pt0GRC=null;

	FrequenceListener frequenceListener;

	/**
	 * Same scheme as convertPt0To, always with the graphic TOFD table.
	 */
	public double convertPt0ToGraphic(final double value, final DUnit unit) throws ConversionException {

		if(du_pt0GRC == null) {
			final UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
			final DUnit du_pt0 = umanager.getUnitDB().getUnit("U_point0");
			du_pt0GRC = du_pt0.clone(du_pt0.getUnitName(), "pt0");

		}

		if(!du_pt0GraphicConvertersUpdated) {
			du_pt0GRC.setUnitsConverters(this.getParcoursSonoreGraphiqueUnitConvertTab());
			du_pt0GraphicConvertersUpdated=true;
		}
		return du_pt0GRC.convertTo(value, unit);
	}


	/**
	 * Listens to this bean and its UsSpeed. Geometry properties refresh converters, corrected
	 * distances, point tables, the length and the gate/DAC tables; timing properties also re-send
	 * the adaptive-processing gates. Bit-count and voltage changes refire the dependent values.
	 * Outside file reading, delay or length changes realign gate 0 in calibration or TFM.
	 */
	public class PropertyChangeListenerPG implements PropertyChangeListener {

		public void propertyChange(final PropertyChangeEvent evt) {
			if(		evt.getPropertyName().equals("frequenceNumReelle") ||
					evt.getPropertyName().equals("usSpeed") ||
					evt.getPropertyName().equals("priseEnCompteRetardNumBalayage") ||
					evt.getPropertyName().equals("waveSelectedL") ||
					evt.getPropertyName().equals("waveSelectedT") ||
					evt.getPropertyName().equals("speedL") ||
					evt.getPropertyName().equals("speedT") ||
					evt.getPropertyName().equals("retardNumerisation") ||
					evt.getPropertyName().equals("tofdSelected") ||
					evt.getPropertyName().equals("tofdProbesSpacing") ||
					evt.getPropertyName().equals("tofdTofw") ||
					evt.getPropertyName().equals("tofdDelay") ||
					evt.getPropertyName().equals("compressionActif") ||
					evt.getPropertyName().equals("tauxRedresse")
				) {
				updateParcoursSonoreUnitsConverters();
				// Wave and speed changes skip the corrected-distance update; the other properties
				// in the list run it.
				if(!(evt.getPropertyName().equals("waveSelectedL") || evt.getPropertyName().equals("waveSelectedT")
				   || evt.getPropertyName().equals("speedL") || evt.getPropertyName().equals("speedT"))) updateDistanceCorrigeeUnitsConverters();
				if(evt.getPropertyName().equals("tofdSelected")) {
					du_pt0ConvertersUpdated = false;
					du_pt0GraphicConvertersUpdated = false;
				}
				// The length is refired so listeners reread it after the converters changed.
				firePropertyChange("longueurNumerisation", null, new Double(getLongueurNumerisation()));
				if(getRoot() == null) return;		// Check that ParametresGeneraux is attached to an IHM
				final ControleEx c=(ControleEx) Controle.getControle(ParametresGenerauxEx.this);
				if(c != null) {
					if(c.getCurrentParametresGeneraux()==ParametresGenerauxEx.this) {
						AbstractTableModel tm=c.getTableModelEditionPorte();
						if(tm!=null) c.firePropertyChange("tableModelEditionPorte", null, tm);
						tm=c.getCurrentTableModelEditionDac();
						if(tm!=null) c.firePropertyChange("currentTableModelEditionDac", null, tm);
					}
				}

				if(evt.getPropertyName().equals("frequenceNumReelle") ||
					evt.getPropertyName().equals("retardNumerisation") ||
					evt.getPropertyName().equals("tauxRedresse") ||
					evt.getPropertyName().equals("compressionActif") ||
					evt.getPropertyName().equals("priseEnCompteRetardNumBalayage")) {

					final RafaleEx rafaleEx = (RafaleEx) Rafale.getRafale(ParametresGenerauxEx.this);
					if(rafaleEx != null) {
						final AdaptiveProcessingEx processingEx = (AdaptiveProcessingEx) rafaleEx.getAdaptiveProcessing();
						if(processingEx != null) {
							try {
								Porte porte = processingEx.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
								if(porte != null) {
									// Each gate's current start and width are passed back to
									// processingEx after the timing change.
									processingEx.changeGateStart(porte.getDebuts(0), porte);
									processingEx.changeGateWidth(porte.getLargeurs(0), porte);
								}
								porte = processingEx.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_REFERENCE_SAUL);
								if(porte != null) {
									processingEx.changeGateStart(porte.getDebuts(0), porte);
									processingEx.changeGateWidth(porte.getLargeurs(0), porte);
								}
							} catch (PropertyVetoException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else if(evt.getPropertyName().equals("gainNbBits")) firePropertyChange("gainBalayage", null, new Double(getGainBalayage()));
			else if(evt.getPropertyName().equals("tensionNbBits")) {
				firePropertyChange("tensionDyn", null, new Integer(getTensionDyn()));
				firePropertyChange("tensionEmmission", null, new Double(getTensionEmmission()));
			}
			else if(evt.getPropertyName().equals("tensionMaxV")) {
				 firePropertyChange("tensionEmmission", null, new Double(getTensionEmmission()));
			}
			if(M2k.lectureFichierEncours)  return;
			else {
				final M2k appli = (M2k)ApplicationServeur.getApplication();
				// Calibration is also detected from the active menu button.
				final boolean menuCalib=(appli.getMenuActif()==appli.getButtonCalibration());
				if(isTypeCalibration() || menuCalib) {
					if(evt.getPropertyName().equals("retardNumerisation") || evt.getPropertyName().equals("longueurNumerisation")) {
						updateGateCalibration();
					}
				}
				else if(ParametresGenerauxEx.this.getIsTfm()) {
					if(evt.getPropertyName().equals("retardNumerisation") || evt.getPropertyName().equals("longueurNumerisation")) {
						updateGateTFM();
					}
				}
			}
		}
	}

	/**
	 * Keeps gate 0 inside the digitization window. A start at or before the window start (within
	 * 0.01) moves to start + 10 % of the length, and an end past the window end moves to end − 10
	 * %. Example: delay 10, length 50 and gate [10, 65] give changeDebutPorte(15) and
	 * changeFinPorte(55). A veto is ignored.
	 */
	public void updateGateCalibration() {
		try {
			final DefPortes porte=getDefPortes();
			if(porte==null) return;
			if(porte.getPortesLength()<=0) return;

			final ControleEx c= (ControleEx) Controle.getControle(this);
			if(c != null) {
				final double debNum=this.getRetardNumerisation();
				final double longueur=this.getLongueurNumerisation();
				double finNum = longueur;
				if(this.getPriseEnCompteRetardNumBalayage()) finNum += debNum;
				double debut=porte.getPortes(0).getDebuts(0);
				if(this.getPriseEnCompteRetardNumBalayage()) debut+=debNum;
				final double fin=debut + porte.getPortes(0).getLargeurs(0);
				if(debNum >= debut-0.01) c.changeDebutPorte( debNum+longueur*0.1, 0, this.getIndexRafale(), -1, 1);
				if(fin > finNum) c.changeFinPorte(finNum-longueur*0.1, 0, this.getIndexRafale(), -1, -1);
			}
		}
		catch(final PropertyVetoException e) {
		}
	}

	/**
	 * Marks gate 0 as full digitization. It sets width 1, start 0, then the end at the last
	 * sample: window end in points, rounded, minus one, back to µs. Example: 0 + 50 µs at 100 MHz
	 * gives 5000, then 4999, then 49.99.
	 */
	public void updateGateTFM() {
		try {
			final double longueur=this.getLongueurNumerisation();
			double debutNum=this.getRetardNumerisation();
			double fin=debutNum+longueur;
			fin=this.convertMsToPoint0(fin);
			fin=Math.round(fin)-1;
			fin=this.convertPoint0ToMs(fin);

			final DefPortes defPorte = this.getDefPortes();
			if(defPorte==null) return;
			if(defPorte.getPortesLength()<=0) return;
			((PorteEx)defPorte.getPortes(0)).setIsFullNumerisation(true);

			final ControleEx c= (ControleEx) Controle.getControle(this);
			if(c != null) {
				c.changeLargeurPorte(1., 0, this.getIndexRafale(), -1, -1);
				c.changeDebutPorte(0.0, 0, this.getIndexRafale(), -1, 1);
				c.changeFinPorte(fin, 0, this.getIndexRafale(), -1, -1);
			}
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (ConversionException e) {
		}
	}




	/**
	 * Moves pl from the old speed object to the new one, so speed changes reach the converter
	 * update.
	 */
	public void setUsSpeed(final UsSpeed u) throws PropertyVetoException {
		final UsSpeed old=this.getUsSpeed();
		if(old!=null) old.removePropertyChangeListener(pl);
		super.setUsSpeed(u);
		if(u!=null) u.addPropertyChangeListener(pl);
	}

	/**
	 * Retourne le pas d'incrément du retard de numérisation
	 *
	 * @return the retardNumerisationIncrementalStep
	 */
	protected double getRetardNumerisationIncrementalStep() {
		// The delay steps by the same increment as the length.
		return getLongueurNumerisationIncrementalStep();
	}

	/**
	 * Return TableEditionPorte
	 */
	public DJTable getTableEditionPorte() {
		// Null before any editor exists; otherwise the editor must be a ParametresGEditor.
		if(componentEditor==null) return null;
		return ((ParametresGEditor)componentEditor).getTableEditionPorte();
	}

      private ITreatment getTreatmentCour()
      {

        switch(getTreatmentDisplayedId())
        {
          case 0:
          {
            return null;
          }
    
    
          default:
          {
            return null;
          }
        }

      }

      /**
       * Acts on the control of the active setting, not on this bean. Averaging, channel averaging,
       * compression, the subtraction filter and noise cancellation are turned off when on, and
       * filter type 0 is set for types 0 to 3. A veto at one step is printed and the next step
       * still runs.
       */
      private class ResetFiltre extends DAbstractAction
      {

          protected ResetFiltre()
          {
            super();
                  putValue(NAME, "Reset");
                  putValue(SHORT_DESCRIPTION,res.getString("editCoeffToolTip"));
                  putValue(ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());

          }
          @Override
          protected void doActionPerformed (ActionEvent e){
              M2kIhmEx ihm = M2k.getIhmStatic();
              ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
              if (controle.getCurrentMoyennageActif()){
                  try{
                  controle.setCurrentMoyennageActif(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              if (controle.getCurrentAverageChannelEnable()){
                try{
                  controle.setCurrentAverageChannelEnable(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              if (controle.getCurrentCompressionActif()){
                try{
                  controle.setCurrentCompressionActif(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              if (controle.getCurrentTypeFiltre()==0 || controle.getCurrentTypeFiltre()==1 || controle.getCurrentTypeFiltre()==2 || controle.getCurrentTypeFiltre()==3){
                try{
                  controle.setCurrentTypeFiltre(0);
                  }catch(PropertyVetoException ee){
                  ee.printStackTrace();
                  }
              }
             if (controle.getFiltreSoustractionEnabledCour()){
                try{
                  controle.setFiltreSoustractionEnabledCour(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }
              }
              if (controle.getCurrentNoiseCancelationActive()){
                  try{
                  controle.setCurrentNoiseCancelationActive(false);
                  }catch(PropertyVetoException ee){
                    ee.printStackTrace();
                  }

              }
          }
      }

        /**
         * Asks for an XML file under dataDir/desk/filters, creating folders as needed, and asks
         * again while the file is missing and the user confirms. The file is read as a
         * FiltreIhmSave with both public ids mapped to the current DTD. Its averaging,
         * compression, channel-average, subtraction, FIR and noise settings go to the active
         * control.
         */
        private class OpenFiltre extends DAbstractAction{
            OpenFiltre() {
              ClassLoader cl = getClass().getClassLoader();
              String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath +"Open24.gif");
        ImageIcon icone = null;
        icone = new ImageIcon(url);

              putValue(SMALL_ICON, icone);
              putValue(Action.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());
            }
            @Override
            protected void doActionPerformed(ActionEvent arg0) {
              try{
                M2k m= (M2k)ApplicationServeur.getApplication();
                  boolean continuer = true;
                  DFile file = null;
                  while(continuer == true ){
                      continuer = false;
                      String dataDir = m.getDataDir() + "/desk";
                      file = new DFile(dataDir);
                      if( ! file.exists())
                          file.mkdir();
                      dataDir += "/filters";
                      file = new DFile(dataDir);
                      if( ! file.exists())
                          file.mkdir();
                      // The directory-show flag is lowered only around this dialog.
                      DJFileChooser.directoryShowFlag =false;
                      String xmlFileFullPath =  DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml",
                        "m2m", "open", null, null, null, "open", true);
                      DJFileChooser.directoryShowFlag =true;
                      if (xmlFileFullPath==null){
                          return;
                      }
                      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                      file = new DFile(xmlFileFullPath );
                      if(! file.exists()) {
                          int ok = MJOptionPane.showConfirmDialog(
                                ApplicationServeur.getMainComponent(), "fileNotFound", "Question", JOptionPane.OK_CANCEL_OPTION);
                          if(ok == JOptionPane.OK_OPTION)
                                continuer = true;
                          else return;
                    }
                }
                if (file.exists()){

                    XmlClassLoader classLoader = new XmlClassLoader();
                    java.util.HashMap publicIdMap = new java.util.HashMap();
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave//FR", FiltreihmsaveFactory.getDtdPublicId());
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave.filtreihmsave_1_0//FR", FiltreihmsaveFactory.getDtdPublicId());
                    classLoader.setPublicIDToPublicIDMap(publicIdMap);
                    XmlReader read = new XmlReader(classLoader);
                    FiltreIhmSave filtreIhmSave = (FiltreIhmSave)read.read(file.getAbsolutePath());
                    M2kIhmEx ihm =M2k.getIhmStatic();
                    ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
                    controle.setCurrentMoyennageActif(filtreIhmSave.getMoyennageActif());
                    controle.setCurrentMoyennage(filtreIhmSave.getMoyennage());
                    controle.setCurrentCompressionActif(filtreIhmSave.getCompressionActif());
                    controle.setCurrentTauxHF(filtreIhmSave.getTauxHF());
                    controle.setCurrentTauxRedresse(filtreIhmSave.getTauxRedresse());
                    controle.setCurrentAverageChannelEnable( filtreIhmSave.getAverageChannelEnable());
                    controle.setCurrentValFiltreAverageChannelComboValue(String.valueOf(filtreIhmSave.getAverageChannelValue()));
                    if(filtreIhmSave.getFiltreSoustraction()!=null){
                        controle.setFiltreSoustractionEnabledCour((filtreIhmSave.getFiltreSoustraction()).getEnabled());
                    }
                    if(filtreIhmSave.getFiltresFir()!=null){
                      controle.setCurrentFreqCoupurePasseBasMhz(filtreIhmSave.getFiltresFir().getFreqCoupurePasseBasMhz());
                      controle.setCurrentFreqCoupureBasPasseBandeMhz(filtreIhmSave.getFiltresFir().getFreqCoupureBasPasseBandeMhz());
                      controle.setCurrentFreqCoupureHautePasseBandeMhz(filtreIhmSave.getFiltresFir().getFreqCoupureHautePasseBandeMhz());
                      controle.setCurrentFreqEnveloppeMhz(filtreIhmSave.getFiltresFir().getFreqEnveloppeMhz());
                      controle.setCurrentTypeFiltre(filtreIhmSave.getFiltresFir().getTypeFiltre());
                    }
                    controle.setCurrentNoiseCancelationActive(filtreIhmSave.getNoiseCancelationEnable());
                    controle.setCurrentNoiseCancelationThreshold(filtreIhmSave.getNoiseCancelationThreshold());
                }
                }catch(Exception ex){
                    new AppliException(ex).process();
                }
            }

        } // fin classe OpenFiltre

        /**
         * Writes the active control's filter settings to an XML file under desk/filters. An
         * existing file is replaced only after confirmation, and its name_files folder is removed
         * with it.
         */
        private class SaveFiltre extends DAbstractAction{
            SaveFiltre() {
              ClassLoader cl = getClass().getClassLoader();
              String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath +"Save24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
                  putValue(SMALL_ICON, icone);
          putValue(Action.ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());

            }
            @Override
      protected void doActionPerformed(ActionEvent arg0) {

        try{
                DFile file = null;
                boolean save = true;
                M2k m= (M2k)ApplicationServeur.getApplication();
                String dataDir = m.getDataDir() + "/desk";
                file = new DFile(dataDir);
                if (!file.exists())
                    file.mkdir();
                dataDir += "/filters";
                file = new DFile(dataDir);
                if (!file.exists())
                    file.mkdir();
                DJFileChooser.directoryShowFlag =false;
                String xmlFileFullPath =  DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml","m2m", "enregistrer_sous", null, null, null, "enregistrer_sous", true);
                DJFileChooser.directoryShowFlag =true;
                if (xmlFileFullPath==null){
                    return;
                }
                xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                file = new DFile(xmlFileFullPath);
                String name = file.getAbsolutePath();
                if (file!=null){
                    if (file.exists()){
                        int ok = MJOptionPane.showConfirmDialog(
                            ApplicationServeur.getMainComponent(), "Le fichier existe déjà. Ecraser ?", "Confirmation", JOptionPane.OK_CANCEL_OPTION);
                        if(ok == JOptionPane.OK_OPTION){
                            save = true;
                            file.delete();
                            file = new DFile(DFile.getFullNameWithoutExtension(xmlFileFullPath) + "_files");
                            if (file.exists())
                                file.deleteDir();
                          }
                          else{
                            save = false;
                        }
                    }
                    file = null;
                }
                if (save){
                  XmlClassLoader classLoader = new XmlClassLoader();
                  java.util.HashMap publicIdMap = new java.util.HashMap();
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave/FR", FiltreihmsaveFactory.getDtdPublicId());
                    publicIdMap.put("-//FR.MULTI2000//DTD filtreihmsave.filtreihmsave_1_0//FR", FiltreihmsaveFactory.getDtdPublicId());
                    classLoader.setPublicIDToPublicIDMap(publicIdMap);
                    classLoader.parseDtd(FiltreihmsaveFactory.getDtdPublicId(), FiltreihmsaveFactory.getDtdName());

                    M2kIhmEx ihm =M2k.getIhmStatic();
                    ControleEx controle = (ControleEx)((ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle()).getReglageActif().getControle();
                    XmlWriter writer = new XmlWriter(classLoader);
                    FiltreIhmSave filtreIhmSave=FiltreihmsaveFactory.createFiltreIhmSave();
                    filtreIhmSave.setMoyennage(controle.getCurrentMoyennage());
                    filtreIhmSave.setMoyennageActif(controle.getCurrentMoyennageActif());
                    filtreIhmSave.setFiltresFir(controle.getFiltreFirCour());
                    filtreIhmSave.setFiltreSoustraction(controle.getFiltreSoustractionCour());
                    filtreIhmSave.setCompressionActif(controle.getCurrentCompressionActif());
                    filtreIhmSave.setTauxHF(controle.getCurrentTauxHF());
                    filtreIhmSave.setTauxRedresse(controle.getCurrentTauxRedresse());
                    filtreIhmSave.setAverageChannelEnable(controle.getCurrentAverageChannelEnable());
                    // The channel-average combo text must parse as an integer.
                    filtreIhmSave.setAverageChannelValue(Integer.parseInt((String)controle.getCurrentValFiltreAverageChannelComboValue()));
                    filtreIhmSave.setAverageChannelMode(controle.getCurrentAverageChannelMode());
                    filtreIhmSave.setNoiseCancelationEnable(controle.getCurrentNoiseCancelationActive());
                    filtreIhmSave.setNoiseCancelationThreshold(controle.getCurrentNoiseCancelationThreshold());
                    writer.write(filtreIhmSave, xmlFileFullPath);
                    TreeNodeDataChangedUtil.setDataChanged(this, false);

              }
        }
        catch(Exception ex){
                new AppliException(ex).process();
            }
       }

      }

      private boolean isTofdSelected()
      {
        boolean tofdSelected = false;
        Rafale rafale = Rafale.getRafale(this);
        if (rafale != null)
        {
          if (rafale.getTofdSelected())
          {
            tofdSelected = true;
          }
        }
        return tofdSelected;
      }

      // Acquisition is paused while the device is reconfigured, then the value
      // is forced on the other bursts of the control zone.
      @Override
      public void setImpedance(int i) throws PropertyVetoException{

          // The pause applies only to BF/EMAT devices, and only a RecepteurVariable device is
          // written. Siblings receive the value without a device write, even when this call fails.
          try{
            boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
            try{
              if (isStarted) {
                DataDownloadAdapter.getInstance().stop();
              }
              if (appareil != null) {
                if (appareil instanceof RecepteurVariable){
                  ((RecepteurVariable) appareil).setImpedance(i);
                }
              }
              super.setImpedance(i);
            }finally{
                    try {
                        if (isStarted)
                            DataDownloadAdapter.getInstance().start();
                    } catch(AppliException ae) {
                        ae.process();
                    }
                }
        }
        catch(AppliException ae){
          ae.process();

        }finally{
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceImpedance(i);
            }
          }
        }

      }

     /**
      * Stores the impedance without a device write; used for sibling propagation.
      */
     public void forceImpedance(int i) throws PropertyVetoException{
      super.setImpedance(i);

     }

     @Override
      public void setRecepteurType(int i) throws PropertyVetoException{
      // Same pattern as setImpedance, for the receiver type.
      try{
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
        try{
          if (isStarted) {
            DataDownloadAdapter.getInstance().stop();
          }
          if (appareil != null) {
            if (appareil instanceof RecepteurVariable){
              ((RecepteurVariable) appareil).setRecepteurType(i);

            }
          }
          super.setRecepteurType(i);
        }finally{
                try {
                    if (isStarted)
                        DataDownloadAdapter.getInstance().start();
                } catch(AppliException ae) {
                    ae.process();
                }
            }
      }
      catch(AppliException ae){
        ae.process();
      }finally{
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceRecepteurType(i);
            }
          }
        }
      }

     public void forceRecepteurType(int i) throws PropertyVetoException{
       super.setRecepteurType(i);
     }

      @Override
      public void setGainPreampli(int val) throws PropertyVetoException{

          // Same pattern as setImpedance, for the preamplifier gain.
          try{
            boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
            try{
              if (isStarted) {
                DataDownloadAdapter.getInstance().stop();
              }
              if (appareil != null) {
                if (appareil instanceof RecepteurVariable){
                  ((RecepteurVariable) appareil).setGainPreampli(val);

                }
              }
              super.setGainPreampli(val);
            }finally{
                    try {
                        if (isStarted)
                            DataDownloadAdapter.getInstance().start();
                    } catch(AppliException ae) {
                        ae.process();
                    }
                }
          }
          catch(AppliException ae){
            ae.process();
          }finally{
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceGainPreampli(val);
            }
          }
        }

      }

      @Override
    	public void setModelCAO2D(final ModelCAO2D m) throws PropertyVetoException {
      // The model receives a back reference before the superclass stores it, so a non-null model
      // must be a ModelCAO2DEx.
      if (m != null) {
              ((ModelCAO2DEx)m).setParametresGeneraux(this);
      }

      super.setModelCAO2D(m);
  	}

    public void forceGainPreampli(int val) throws PropertyVetoException{

          super.setGainPreampli(val);

      }

    @Override
    public void setMoyenneGlissante(boolean b) throws PropertyVetoException {

        // Same pattern as setImpedance, except that only a MultiXBF device is written.
        try{
          boolean isStarted = DataDownloadAdapter.getInstance().isStarted() && getIsBFOrEmat();
          try{
            if (isStarted) {
              DataDownloadAdapter.getInstance().stop();
            }
                    if (appareil != null) {
                        if (appareil instanceof MultiXBF) {
                            ((MultiXBF)appareil).setMoyenneGlissante(b);
                        }
                    }
                    super.setMoyenneGlissante(b);
          }finally{
                  try {
                      if (isStarted)
                          DataDownloadAdapter.getInstance().start();
                  } catch(AppliException ae) {
                      ae.process();
                  }
              }
        }
        catch(AppliException ae){
          ae.process();
        }finally{
          ControleZone cz = ControleZone.getControleZone(this);
          if( cz != null) {
            Rafale[] raf = cz.getRafales();
            int nb = cz.getRafalesLength();
            for(int numRaf = 0; numRaf < nb; numRaf++){
              if (raf[numRaf].getParametresGeneraux() == this)
                continue;
              else
                ((ParametresGenerauxEx)raf[numRaf].getParametresGeneraux()).forceMoyenneGlissante(b);
            }
          }
        }

      }

      public void forceMoyenneGlissante(boolean b) throws PropertyVetoException {
      super.setMoyenneGlissante(b);
  }

    
    @Override
    public boolean getIsBFRecepteurVariable(){

        // With a RecepteurVariable device its availability is returned; otherwise the superclass
        // value is used.
        if (appareil != null) {
            if (appareil instanceof RecepteurVariable) {
                return ((RecepteurVariable) appareil).isRecepteurVariableAvailable();
            }
        }
        return super.getIsBFRecepteurVariable();


    }

    public String getTableFiltreName(){
        // The analog filter combo always reads this one table, whatever the device.
        return "M2kListFiltreBF2";
    }

    @Override
    public Object getFiltreAnalogiqueIndxVal() throws AppliError{
        // Looks up the "type" value whose key is FILTREANALOGIQUE at the current index.
        return Tables.getValForIndex(getTableFiltreName(), "type", "cle",FILTREANALOGIQUE[getFiltreAnalogique()], false);
    }

    @Override
    public DDefaultComboBoxModel getFiltreAnalogiqueComboBoxModel() throws AppliError{
        Object[] colCombo = (Object[])Tables.getColumn(getTableFiltreName(), "typeStr");

        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(getFiltreAnalogiqueComboValue());
        return combomod;
    }

    @Override
    public Object getFiltreAnalogiqueComboValue()
    {
		try {
			Object[] colCombo = (Object[]) Tables.getColumn(getTableFiltreName(), "typeStr");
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
		// Maps the displayed text to its index in the filter table and applies it through
		// setFiltreAnalogique.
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
		// The next createComponentEditor builds a new editor.
		componentEditorStatic=null;
		}
	
	/**
	 * Handles Alt+letter or F1–F12 outside replay mode. The key code is compared with the low 8
	 * bits of each configured shortcut: acquisition results view, encoder reset, or next source.
	 * Returns true when a shortcut matched.
	 */
	public boolean keyBoardEvent(KeyEvent event) 
		{
		boolean noFurtherAction=false;

		if (M2k.isRelecture)
			return false;

		int keyCode=event.getKeyCode();
		int mask=event.getModifiersEx();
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
		 		
		 		// Every coder is reset; a failure on one is ignored and the others are still
		 		// reset.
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
				// Wraps to 0 past the last source when a current source exists; with 3 sources and
				// current 2, the next source is 0.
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
	 * Compression code to size 2^code for codes 0 to 5 (1, 2, 4, 8, 16, 32); any other code gives
	 * 1.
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

	/**
	 * Resubscribes the thickness manager and the alarm consumer to the gate definition, removing
	 * before adding so each is registered once. It hands the manager the current gates and
	 * subscribes it to delay changes; a gate definition is required when a control exists.
	 */
	private void updateEpaisseur()
		{
		ControleEx controle=(ControleEx)Controle.getControle(this);
		if (controle==null) return;
		
		ManagerEpaisseurEx me=(ManagerEpaisseurEx)controle.getManagerEpaisseur();
		getDefPortes().removePropertyChangeListener(me);
		getDefPortes().addPropertyChangeListener(me);
		me.updatePortesListener(null,getDefPortes().getPortes());
		
		AlarmSoftManager asm=controle.getAlarmConsumer();
		getDefPortes().removePropertyChangeListener(asm);
		getDefPortes().addPropertyChangeListener(asm);
		
		removePropertyChangeListener("retardNumerisation",me);
		addPropertyChangeListener("retardNumerisation",me);
		}
	
	/**
	 * Abonne les alarmes de la rafale aux changements de la liste des portes (les portes
	 * elles-memes leur sont abonnees par la definition des portes).
	 */
	private void updateAlarmes()
		{
		Alarmes ala=getAlarmes();
		if (!(ala instanceof PropertyChangeListener)) return;
		// Removing before adding keeps a single registration when this runs again.
		getDefPortes().removePropertyChangeListener((PropertyChangeListener)ala);
		getDefPortes().addPropertyChangeListener((PropertyChangeListener)ala);
		}

	/**
	 * Le signal d'emission n'existe que pour un appareil a emetteur programmable : il est cree
	 * pour un tel appareil s'il manque, et retire pour les autres appareils.
	 */
	private void updateSignalEmission() throws PropertyVetoException
		{
		if (appareil instanceof MultixEmetteurProg)
			{
			if (getSignalEmission()==null)
				setSignalEmission(ConfigurationdecontroleFactory.createSignalEmission());
			}
		else if (getSignalEmission()!=null)
			setSignalEmission(null);
		}

	/**
	 * Frequence de tir programmee dans le reglage.
	 */
	public int getFrequenceTirProgramme()
		{
		return super.getFrequenceTir();
		}

	/**
	 * Stocke la frequence de tir retenue par l'appareil, sans la lui renvoyer.
	 */
	public void forceFrequenceTirValue(int val) throws PropertyVetoException
		{
		super.setFrequenceTir(val);
		}

	public void addAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l)
		{
		advancedPropertyChangeListeners.addAdvancedPropertyChangeListener(propertyName, l);
		}

	public void removeAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l)
		{
		advancedPropertyChangeListeners.removeAdvancedPropertyChangeListener(propertyName, l);
		}

	/**
	 * Retard de numerisation du balayage exprime en points d'echantillonnage, a la frequence de
	 * numerisation reelle reduite par la compression (meme pas que le convertisseur point/temps) ;
	 * aucun point tant que la frequence n'est pas connue (parametres qui viennent d'etre crees).
	 */
	public int getRetardNumerisationBalayagePts() throws AppliException
		{
		// Example: 5 µs at 100 MHz gives 500 points, or 125 with compression size 4. A NaN
		// frequency also gives 0.
		double frequence=getFrequenceNumReelle();
		if (getCompressionActif()) frequence/=(double)getTaille(getTauxRedresse());
		if (!(frequence>0))
			return 0;
		return (int)Math.round(getRetardNumerisation()*1e-6*frequence);
		}

	public void setSetEqualToEncours(boolean b)
		{
		setEqualToEncours=b;
		}
	
	public void setAverageChannelEnable(boolean b) throws PropertyVetoException
		{
		if (appareil!=null) 
			try {
				// The stored channel-average value is re-sent, and stored again, before the enable
				// flag.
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
		// Only Panther devices receive the mode; the value is stored in every case.
		if (appareil!=null && appareil instanceof PantherDevice)
			((PantherDevice)appareil).setAverageChannelMode(getIndexRafale(),mode);
		super.setAverageChannelMode(mode);
	}
	
	public void setAverageChannelValue(int i) throws PropertyVetoException
		{
		if (appareil!=null) 
			try {
				// A device error is reported, and the value is still stored.
				appareil.setAverageChannelValue(getIndexRafale(),i);
				} 
			catch (AppliException ae) 
				{
				ae.process();
				}
		super.setAverageChannelValue(i);
		}

	public FrequenceListener getFrequenceListener()
		{
		// One listener per bean, created on first request.
		if (frequenceListener==null)
			frequenceListener=new FrequenceListener();
		return frequenceListener;
		}

	public void setNoiseCancelationThreshold(float f) throws PropertyVetoException
		{
		// Clamped to [0, 100], so 120 becomes 100. The device receives it with the current active
		// flag.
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
		// The device receives the new flag with the current threshold.
		if (appareil!=null)
			appareil.setNoiseCancelation(b, getNoiseCancelationThreshold() );
		super.setNoiseCancelationActive(b);
		}

	public boolean getChurpEnable()
		{
		// With a device, chirp is enabled only for MultiXBF devices that are not MultixEmat; the
		// EMAT test comes first.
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
	
	/**
	 * Each phase setter stores its flag, then resends all four phases.
	 */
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

	/**
	 * EMAT only: the four phase flags are packed as emitter 1 + = 1, − = 2 and emitter 2 + = 4, −
	 * = 8, so 1+ with 2− gives 9. The user voltage maximum is resent too, and a device error
	 * becomes an unchecked exception.
	 */
	protected void sendPulseEmat()
		{
		if (appareil==null)
			return;
		if (!(appareil instanceof MultixEmat))
			return;
		
		MultixEmat emat= (MultixEmat)appareil;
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
			emat.setTensionMaxUser(getTensionMaxUser());
			} 
		catch (AppliException ae) 
			{
			throw new RuntimeException(ae);
			}
		}	
	
	/**
	 * Clamped to the device voltage range, stored, and sent to EMAT devices. The current voltage
	 * is then reapplied directly, so it is checked against the new maximum.
	 */
	public void setTensionMaxUser(double d) throws PropertyVetoException
		{
		if (appareil!=null)
			{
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
		this.doSetTensionEmmission(getTensionEmmission());
		}


	public boolean isRafaleParalleleEnable()
		{
		// Parallel salvos are disabled for calibration, setting type 2, or chassis firmware
		// loading 2 or 3. An IHM root is required.
		boolean valid = true;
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
		// A negative real frequency is replaced by that of the selected combo entry.
		if (getFrequenceNumReelle()<0)
			{
			double freqReelle=Double.parseDouble((String)getFreqNumComboValue(getFreqNum()))*1000000.0;
			setFrequenceNumReelle(freqReelle);
			}
		}

	public static String getM2kTableFreqNum()
		{
		// Returns the static table name last chosen by updateListFreq, which is shared by all
		// instances.
		return tableFreqNum;
		}

	/**
	 * Stores the settings and pushes the envelope mode into them. Non-null settings build or reuse
	 * the salvo's TFM and ATFM parameters. Null revokes the DAC data of both and removes the ATFM
	 * parameters while keeping the TFM ones.
	 */
	public void setTFMSettings(TFMSettingsSetter settings)
		{
		this.tfmSettings = settings;
		if (tfmSettings != null)
			tfmSettings.setEnvelope(getModeEnveloppe());
		try
		{
		Rafale raf=Rafale.getRafale(this);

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

	/**
	 * Creates TFM parameters when missing; existing ones are reused as they are. The existing DAC
	 * and its zones are kept only when its column count matches the zone width in points;
	 * otherwise a new loaded DAC and zones replace them, and the DAC is linked back to the salvo.
	 */
	private void setDacTFM(TFMSettingsSetter settings) throws PropertyVetoException, AppliException
		{
		Rafale raf=Rafale.getRafale(this);
			TFMParam param = raf.getTFMParam();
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


	/**
	 * Builds fresh ATFM parameters each call, or none without a couplant zone. The previous ATFM
	 * DAC's data are revoked, and the new parameters start without a DAC or zones.
	 */
	private void setDacATFM(TFMSettingsSetter settings) throws PropertyVetoException, AppliException
	{
	Rafale raf=Rafale.getRafale(this);
	ATFMParam param = createATFMParam(settings);
	if (param==null)
		return;
	DacTFM dac = null;
	DacNumeriqueZones dnz = null;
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
		// The amplitude range is scaled by the normalization coefficient, so coefficient 4 gives
		// [-8192, 8191].
		param.setAmplitudeRangeMin((int)(-32768.0 / settings.getCoefficientNormalisation()));
		param.setAmplitudeRangeMax((int)(32767.0 / settings.getCoefficientNormalisation()));
		return param;
		}

	public ATFMParam createATFMParam(TFMSettings settings) throws PropertyVetoException
		{
		// Returns null when the settings have no couplant zone.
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
		param.setAmplitudeRangeMin((int)(-32768.0 / settings.getCoefficientNormalisation()));
		param.setAmplitudeRangeMax((int)(32767.0 / settings.getCoefficientNormalisation()));
		return param;
		}

	public TFMSettingsSetter getTFMSettings() {

		return getTFMSettings(true);
	}

	/**
	 * Builds settings only while none are cached in TFM mode. Type 8 yields APWI settings, type 9
	 * material settings completed with the previous salvo's, types 6, 10, 11 and 13 plain TFM, and
	 * type 7 ATFM. Types 11 and 13 then add thickness or corrosion settings before the salvo path
	 * is updated; type 9 needs a previous salvo.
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
			
			// setTFMSettings has already cached the settings, so the getTFMSettings calls below
			// return them instead of building again.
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
	
	
	/**
	 * Size of one TFM frame: width × height × 4 plus (width + height) × 8; ATFM (type 7) adds the
	 * couplant image and its width × 8. Example: 100 × 50 gives 20000 + 1200 = 21200. The result
	 * is 0 outside TFM or without settings.
	 */
	public int getTFMAcqSize()
		{
		if (getIsTfm() && tfmSettings!=null)
			{
			int imageW=tfmSettings
				.getTfmParametresMateriau().getTFMWidthPt();
			int imageH=tfmSettings
				.getTfmParametresMateriau().getTFMHeightPt();

			int sizeTFM=imageW*imageH*4;
			
			sizeTFM+=(imageW+imageH) *2 *4;
				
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
		// Always true, whatever the superclass stores, so the delay in points is always counted in
		// converters, gate positions and source depth.
		return true;
		}

	public void resetSendParameterDone() {
		sendParameterDone = false;
	}
}
