/*
 * Runs a scan acquisition and holds its scan settings: the primary and secondary trajectories, the
 * trigger source and the step. The editor binds to these settings through combo box models and
 * property change events, and Swing actions drive start, pause, resume, stop and refresh. A start
 * goes through doInit, then modeEsclaveInitThreadSafe to build the CMR triggers, modeEsclaveInit
 * to register displays with the acquisition engine, and modeEsclaveStart, which blocks until the
 * engine ends and then restores the idle UI. The busy flags and the lockEndStartAcqui monitor are
 * shared between the event thread and these worker threads. The file also sizes acquisitions, maps
 * axes onto transformer outputs and shows live coder positions.
 */
package fr.callarex.acquisitionextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.pluginsinterfaces.CalibrationPlugin;
import fr.callarex.acquisition.Scenario;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ApplicationActionMulti2000;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.ndt.sequencer.sequencersupport.AbstractTrigger;
import fr.m2m.meca.transformer.TransformerND;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontroleextend.MecaAxisEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MultixPocket;
import fr.callarex.deviceextend.Pocket_16x64;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.optionsextend.PersonalisationEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import java.beans.PropertyVetoException;
import javax.swing.SwingUtilities;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.ThreadUpdateModel;
import fr.m2m.pluginsinterfaces.PostAcqAnalyserPlugin;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.DataExternalListener;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.cmr.CMRException;
import fr.callarex.configurationdecontroleextend.AlarmInstrumentedManager;
import fr.callarex.configurationdecontroleextend.AlarmSoftManager;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.hardwareadapter.AssynchronousDisplayDataTreat;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.reporting.ControlReporting;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.tablemodelmanagerextend.IRasterizableRestitutionOnly;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Vector;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ToolThread;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.TableModelCurseur;
import java.text.DecimalFormat;
import javax.swing.JOptionPane;
import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.ndt.pluginsinterfaces.CeaValducContInoxReport;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.pluginsinterfaces.PostAcqAutoSavePlugin;
import fr.callarex.application.VueDynamique;
import fr.callarex.plugins.acquisitionserversocketplugin.AcquisitionServerSocketPlugin;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerextend.TableModelBscanCorrected;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;
import java.awt.BorderLayout;
import java.text.NumberFormat;
import javax.swing.AbstractAction;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.information.coder.InformationCoder;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.deviceextend.MultixPP;
import java.beans.PropertyChangeEvent;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.application.main.ApplicationProperty;
import fr.callarex.probe.ProbeFactory;
import fr.callarex.sourcemanager.SourceManager;
import javax.swing.table.AbstractTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.sequencer.CoderTransformationDelegate;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ThreadDataSocket;
import fr.m2m.multi2000.tools.OverlappingTools;
import fr.m2m.multi2000.tools.RollerScanTools;
import fr.m2m.nativeaccess.GenericNativeDevice;
import java.util.Arrays;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.win32.StdCallLibrary;
import fr.pelnenia.civa.remoting.beans.CivaRemotingMBean;
import fr.pelnenia.civa.remoting.data.OpenFileResult;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.swing.JFileChooser;
import fr.pelnenia.civa.prefs.CivaPreferences.EColorNodeKey;
import fr.ralbetor.dimension.support.DimensionColor;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import java.awt.Color;

/**
 * Extends the base scenario with the hardware-side behaviour. It listens to the mechanical
 * parameters and trajectories it registers on (propertyChange). It is handed to the acquisition
 * engine as the StopEndAuto target for automatic end. It implements the trigger count callback
 * with an empty body.
 */
@SuppressWarnings("rawtypes")
public class ScenarioEx extends Scenario implements PropertyChangeListener, StopEndAuto, IUpdateAcquiViaTrigger
{
    /**
     * Permet de lancer la calibration de l'appareil.
     */
	private class CalibrationPluginAction extends 
	DAbstractAction 
	{
		/**
		 * Named "Calibration" for its menu entry. loadIcons is called even though this action sets
		 * no icon; it returns at once once the icons are loaded, so every action constructor can
		 * call it cheaply.
		 */
		protected CalibrationPluginAction()
		{
			super("Calibration");
			loadIcons();
		
			putValue(Action.SHORT_DESCRIPTION, res.getString("Calibration"));
		}
	
		@SuppressWarnings("unchecked")
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			// Uses the first entry of the calibration plugin list. Without plugin support, or when
			// no calibration service is registered, the action does nothing. Errors are reported
			// without touching a running acquisition.
			try
			{
				PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
				if(ps!=null)
				{		
					GenericPlugin[] listPlugin = ps.getService(CalibrationPlugin.class);
					if (listPlugin!=null)
					{
						CalibrationPlugin calibrationPlugin = (CalibrationPlugin)listPlugin[0];
						calibrationPlugin.startCalibration();	
					}
				}
			}
			catch (Exception exc)
			{
				// affiche message d'erreur sans stopper le processus d'acquisition
				new AppliException(exc).process();
			}
		}
	}
	
	/**
	 * File names written under <tmpDir>/saveAcqui by saveReglageAcquisitionTmp. The fields are
	 * public and not final, so other code can change a name before a snapshot is written.
	 */
	public static String REGLAGES_TMP_NAME = "regtmp.xml";
	public static String REGLAGES_CF_TMP_NAME = "regcftmp.xml";
	public static String PARAMETRE_MECA_TMP_NAME = "pmtmp.xml";
	public static String SCENARIO_TMP_NAME = "sctmp.xml";
	public static String PROBE_TMP_NAME = "probetmp.xml";

	/**
	 * Source of every label, message and trigger-source combo entry. Trigger sources are
	 * recognised later by comparing their localized text, so the entries must be built and tested
	 * with this same bundle.
	 */
	public static final DresourceBundle res = DresourceBundle.getBundle(ScenarioEx.class);
	/**
	 * The actions are field initializers, so they exist before any constructor body runs. Each one
	 * loads the icons it needs in its own constructor, and supportActionList below lists them for
	 * the toolbar.
	 */
	private final StartPauseRepriseAction startPauseRepriseAction = new StartPauseRepriseAction();
	private final StopAction stopAction = new StopAction();
	private final RefreshAction refreshAction = new RefreshAction();
	private final PostAcqAnalyserPluginAction postAcqAnalyserPluginAction = new PostAcqAnalyserPluginAction();
	private final PostAcqAnalyserCtrlPluginAction postAcqAnalyserCtrlPluginAction = new PostAcqAnalyserCtrlPluginAction();
	private final PostAcqAnalyserCalPluginAction postAcqAnalyserCalPluginAction = new PostAcqAnalyserCalPluginAction();
	private final CalibrationPluginAction calibrationPluginAction = new CalibrationPluginAction();
   /** Initialisation action for Menu CIVA Analyse */
   private final CivaAnalyseAction civaAction = new CivaAnalyseAction();

    /** Libellé indiquant qu'aucune trajectoire sélectionné	 * */
	private final String noTrajDef = res.getString("Aucune_trajectoire_d");
	
	/** Handle du déclencheur primaire.	 * */
	private long handleTrigPrim = -1; 	
	/** Handle du déclencheur secondaire.	 * */
	private long handleTrigSec = -1;	
    /** Modèle de la table des codeurs, mis à disposition de la vue	 * */
    private TableModelCoderTempsReel tableModelCoderTempsReel;
	/**
	 * Last acquisition size estimate in bytes, cached by getAcquiSize and checkDiskFreeSpace. A
	 * value of -1 means no finite estimate, and getAcqSpace then shows the allowed range from the
	 * settings checker instead of a size.
	 */
	private long acqBytes;
    /*** Modèle de la combobox des trajectoires primaires, mis à disposition de la vue	 * */
	private DDefaultComboBoxModel trajPrimaireComboBoxModel;
    /** * Modèle de la combobox des trajectoires secondaires, mis à disposition de la vue	 * */
	private DDefaultComboBoxModel trajSecondaireComboBoxModel;
    /** * Modèle de la combobox de la source de déclenchement de l'acquisition, mis à disposition de la vue	 * */
	private DDefaultComboBoxModel triggerSourceComboBoxModel;
	/** Liste des codeurs sources de déclenchement, sous forme de tableau   * */
	private Coder[] coderSourceItems = null; 
	/** Liste des noms des codeurs sources de déclenchement, sous forme de tableau de chaîne de caractères   * */
	private String[] triggerSourceItems = null; 
	/**
	 * Created lazily by getTmCartoPositionsStocked. setHasTrajSecondaire and a robotTransformer
	 * change fire structure events on it only once it exists.
	 */
	private TmCartoPositionsStocked tmCartoPositionsStocked;
	/** Etat d'utilisation des codeurs au lancement du mode esclave   * */
	private boolean[] codersStates;
	/**
	 * Whether the user may toggle automatic end of acquisition. updateEndAcquiAuto clears it for a
	 * time primary axis and forces automatic end on at the same time.
	 */
	private boolean endAcquiAutoEnabled = true;
	/**
	 * While true, the start and refresh actions report themselves disabled. stopAcquisition raises
	 * it for plugin post-processing and clears it in its finally block.
	 */
	private boolean isPostTreat = false;  //true quand le post traitement est en cours

	/**
	 * When true, modeEsclaveInit also registers the instrumented alarm consumer and its viewer
	 * with the update thread.
	 */
	public boolean getHasAlarmInstrumented()
	{
		return hasAlarmInstrumented;
	}

	public void setHasAlarmInstrumented(boolean hasAlarmInstrumented)
	{
		this.hasAlarmInstrumented = hasAlarmInstrumented;
	}
	
    //indicate for each cartographic data which axis to use
    private int[] cartoAxis = null;
	
	/**
	 * Static, so it is shared by every scenario instance. After one calibration analysis has run,
	 * later ones ask for confirmation, and the control analysis action reports this flag through
	 * getEnabled.
	 */
	private static boolean postAcqCalibDone=false; 
	
	
	
	// gestion de l'acq en ligne
	private boolean postAcqAnalyzeDone=true;
	
	// constantes trigger externe
	private final int MODE_TRIGGER_EXTERNE = 3, MODE_TRIGGER_EXTERNE_1 = 4, MODE_TRIGGER_EXTERNE_2 = 5;
	
	/**
	 * doStartPauseRepriseAction ignores requests, such as a roller button press, while this is
	 * true. This keeps a stop that is still finishing from being followed by a new start or pause.
	 */
	private boolean								finAcquiMaj					= false; // vrai pendant la finalisation d'une acquisition

   /** Flag to disable end acqui autogenerating dialog */
   private boolean displayEndAcquiDialog = true;

	/**
	 * Created on the first add and set back to null by removeAcqPostTreatmentsDoneListeners.
	 * majFinAcqui2 notifies it on the event thread after the end-of-acquisition report.
	 */
	private ArrayList acqPostTreatmentsDoneListeners;
	/**
	 * Re-entry guards for the four toolbar steps. Each step returns at once while its own flag is
	 * set, and clears the other three when it begins. The refresh action clears all four.
	 */
	private boolean startProcessing;
	private boolean pauseProcessing;
	private boolean repriseProcessing;
	private boolean stopProcessing;
	/**
	 * Monitor for acquiStartEnded. doStart clears the flag under it, endStartAcquisition sets it
	 * and calls notifyAll, and waitAcquiStartEnd waits on it.
	 */
	private final Object lockEndStartAcqui = new Object();
	/** faux entre doStart et la fin du lancement de l'acquisition (waitAcquiStartEnd) */
	private boolean acquiStartEnded = true;
	/**
	 * Marked transient, so Java serialization of the scenario leaves it out and a deserialized
	 * copy starts with false.
	 */
	private transient boolean hasAlarmInstrumented = false;
	
	//Controleur d'action.
	ApplicationAction.ApplyAction actionGlobalAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.GlobalAcquisition.name());
	/**
	 * Stage trackers, together with actionGlobalAcqui above. doInit starts the global and init
	 * stages when it launches an acquisition. Its start thread finishes init and starts the
	 * hardware stage. stopAcquisition finishes hardware, runs finalization and closes the global
	 * stage. actionSaveParamTemp wraps saveReglageAcquisitionTmp.
	 */
	ApplicationAction.ApplyAction actionInitAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.AcquisitionInitialisation.name());
	ApplicationAction.ApplyAction actionHardAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.HardAcquisition.name());
	ApplicationAction.ApplyAction actionEndAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.AcquisitionFinalization.name());
	ApplicationAction.ApplyAction actionSaveParamTemp = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.SaveParamInPathTemp.name());

	/**
	 * Built once when the class initialises. Its constructor registers the application event
	 * listener that keeps civaAnalyseAvailable in step with configuration reads, saves and resets.
	 */
	private static AcquisitionFileAvailable appliEventAcquiCiva = new AcquisitionFileAvailable();
	/** Flag that specifies if a CIVA acquisition is available */
	private static boolean civaAnalyseAvailable = false;
	
	/**
	 * Filled once by loadIcons. A resource missing from the class path leaves its field null, and
	 * the action then shows no icon.
	 */
	private Icon startIcon;
	private Icon pauseIcon;
	private Icon repriseIcon;
	private Icon analyseIcon;
	private Icon stopIcon;
	private Icon refreshIcon;

	/**
	 * Looks up each icon under fr/callarex/images on the class path. The startIcon test makes
	 * later calls return at once, which is why every action constructor may call this.
	 */
	private void loadIcons()
	{
		if (startIcon!=null) return;
		
		// icones
		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";
		
		URL url = cl.getResource(resourcePath + "acqStart.gif");
		if(url!=null) startIcon = new ImageIcon(url);
		
		url = cl.getResource(resourcePath + "acqPause.gif");
		if(url!=null) pauseIcon = new ImageIcon(url);
		
		url = cl.getResource(resourcePath + "acqPauseClignote.gif");
		if(url!=null) repriseIcon = new ImageIcon(url);
		
		url = cl.getResource(resourcePath + "configControle.png");
		if(url!=null) analyseIcon = new ImageIcon(url);
			
		url = cl.getResource(resourcePath + "acqContinue.gif");
		
		url = cl.getResource(resourcePath + "acqStop.gif");
		if(url!=null) stopIcon = new ImageIcon(url);
		
		url = cl.getResource(resourcePath + "Refresh24.gif"); 
		if(url!=null) refreshIcon = new ImageIcon(url);
	}

	/**
	 * Estimates the bytes one grid cell takes. It adds the data cell size from the active
	 * settings, 4 bytes per kept T1 position per shot, a per-shot descriptor of 4+8+8+4 bytes
	 * (plus 4 with a secondary axis), and 4 bytes per acquired data cell. Example: data cell 1000,
	 * 2 kept positions, 3 shots, a secondary axis and 2 data cells gives 1000 + 24 + (28*3 + 8) =
	 * 1116. Without active settings the shot count stays 0 and the result is 0.
	 */
	public long getAcqCellSize() throws AppliException
	{
		long cellSize=0;
		int nbIndication=0;

		// taille d'une ligne de la grille 
		ReglagesUsEx regUS = (ReglagesUsEx)((ConfigurationDeControleEx)M2kData.getM2kData(this).getConfigurationDeControle()).getReglageActif();
		
		if(regUS != null){
			cellSize = regUS.getAcqDataCellSize();
			
			regUS.getAcqOptDataCellSize();
			nbIndication = regUS.getControle().getNbTirsTotal();
		}

		// taille des positions
		ParametresMecaniqueEx pm = getParametresMecanique();
		int ln = pm.getT1DataKeptLength();
		if (ln > 0)
		{
			// ln * 4 is computed in int, but the widened value is multiplied by the shot count in
			// long, so a large shot count does not wrap.
			long positionsSize = (ln * 4);
			positionsSize *= nbIndication;
			cellSize += positionsSize; 
		}
		
		// taille des descripteurs de point de mesure
		long descSize = 4;
		descSize += 8;
		descSize += 8;
		descSize += 4;
		if (getHasTrajSecondaire())
			descSize += 4;
		descSize *= nbIndication;
		if(regUS != null){
			descSize += regUS.getAcqDataCellNb()* 4 ;
		}
		cellSize += descSize;
		
		return cellSize;
	}

	public Trajectoire getPrimaryAxisTrajectory()
	{
		return getAxisTrajectory(0);
	}

	public Trajectoire getSecondaryAxisTrajectory()
	{
		return getAxisTrajectory(1);
	}

	/**
	 * Returns the trajectory whose steps fire the trigger. For the external trigger entries that
	 * is the primary trajectory; otherwise it is the trajectory at the trigger-source index. An
	 * index past the end falls back to trajectory 0, for example source 4 with 3 trajectories.
	 */
	public Trajectoire getTriggerTrajectory()
	{
		ParametresMecanique pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		int val=0;
		
		if(getTriggerSourceComboValue().equals(res.getString("trigger") + " (C4)") || 
				getTriggerSourceComboValue().equals(res.getString("trigger") + " (C8)") ||
				getTriggerSourceComboValue().equals(res.getString("trigger_ext_1")) || 
				getTriggerSourceComboValue().equals(res.getString("trigger_ext_2")))
		{
			val = getTrajPrimaire();
		}else
		{
			val = getTriggerSource();
		}
		
		if (val>=trajectoires.length)
			return trajectoires[0];
		return trajectoires[val];
	}

	/**
	 * Picks the dimension name for the primary axis. It is time when the primary axis maps to a
	 * time transformer output, angle when the trajectory's unit index is 3, and distance in every
	 * other case.
	 */
	public String getPrimaryTrajectoryNameDimension()
	{
		String dim="D_distance_primary";
		if (isPrimaryAxisTime())
			dim="D_temps";
		else
		{
			// meca = semi manu : trajectoire = angle/distance?
			ParametresMecanique pm = getParametresMecanique();
			Trajectoire traj1 = pm.getTrajectoires(getTrajPrimaire());
			if (traj1.getUnit() == 3)
				dim = "D_angle_primary";
		}
		
		return dim;
	}

	/**
	 * Without an active secondary axis the distance name is returned without looking at any
	 * trajectory. Otherwise a unit index of 3 selects the angle name, as for the primary axis.
	 */
	public String getSecondaryTrajectoryNameDimension()
	{
		String dim="D_distance_secondary";
		if (!getHasTrajSecondaire()) {
			return dim;
		}
		// meca = semi manu : trajectoire = angle/distance?
		ParametresMecanique pm = getParametresMecanique();
		Trajectoire traj2 = pm.getTrajectoires(getTrajSecondaire());
		if (traj2.getUnit() == 3)
			dim = "D_angle_secondary";
		return dim;
	}



	/**
	 * When the primary axis itself or an external input fires the trigger, the step is the trigger
	 * trajectory's own step. Any other source, such as time (source 0) or another coder, uses the
	 * separately edited trigger step.
	 */
	public double getAcquisitionStep() {
		if (getTriggerSource()==getTrajPrimaire()||isExternalTrigger()) {
			return getTriggerTrajectory().getPas();
		}
		return getTriggerStep();
	}
	
	/**
	 * Gives the smaller of the primary and secondary steps, which initAcqCoderTreatment hands to
	 * the coder treatment. Example: primary 0.5 and secondary 2 gives 0.5; equal steps return the
	 * secondary's, which is the same value. When the primary coder is the timer coder, the trigger
	 * trajectory's step is used instead.
	 */
	public double getMinStep()
	{
		if (isTrajPrimaireTemps())
			return getTriggerTrajectory().getPas();
		if (getSecondaryAxisTrajectory()==null)
			return getPrimaryAxisTrajectory().getPas();
		if (getSecondaryAxisTrajectory().getPas()>getPrimaryAxisTrajectory().getPas())
			return getPrimaryAxisTrajectory().getPas();
		return getSecondaryAxisTrajectory().getPas();
	}

	// les valeurs à afficher dans les TextFields
	// à partir des classes Trajectoire et Coder
	// =======================================
	public int getEncodeurPrimTraj()
	{
		// Returns the hardware input id of the coder named after the primary trajectory's axis, or
		// -1 when there is no data or no such coder. setTrajPrimaire tests -1 to decide whether to
		// pass the input id and resolution to InformationCoder.
		M2kDataEx m2k = (M2kDataEx)M2kData.getM2kData(this);
		if (m2k==null) return -1;
		ConfigurationDeControleEx cdc=(ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx) cdc.getParametresMecanique();
		Coder coder=pm.getCoder(getPrimaryAxisTrajectory().getAxe());
		if (coder==null) return -1; 
		return coder.getInputId();
	}

	/**
	 * Returns 0 when there is no data or no matching coder. setAcqGridAxisToEngine multiplies the
	 * axis start by this value, so a missing coder gives a start count of 0.
	 */
	public double getEncodeurPrimTrajResolution()
	{
		M2kDataEx m2k = (M2kDataEx)M2kData.getM2kData(this);
		if (m2k==null) return 0;
		ConfigurationDeControleEx cdc=(ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx) cdc.getParametresMecanique();
		Coder coder=pm.getCoder(getPrimaryAxisTrajectory().getAxe());
		if (coder==null) return 0;
		return coder.getResolution();
	}

	public String getEncodeurPrimTrajName()
	{
		M2kDataEx m2k = (M2kDataEx)M2kData.getM2kData(this);
		if (m2k==null) return "";
		ConfigurationDeControleEx cdc=(ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx) cdc.getParametresMecanique();
		CoderEx coder=(CoderEx)pm.getCoder(getPrimaryAxisTrajectory().getAxe());
		if (coder==null) return "";
		return coder.getName();
	}
	 
	/**
	 * Returns -1 when there is no active secondary axis or its axis has no coder. Unlike the
	 * primary getters, it does not check for missing data.
	 */
	public int getEncodeurSecTraj()
	{
		if (getSecondaryAxisTrajectory()==null) return -1;
		M2kDataEx m2k = (M2kDataEx)M2kData.getM2kData(this);
		ConfigurationDeControleEx cdc=(ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx) cdc.getParametresMecanique();
		Coder coder=pm.getCoder(getSecondaryAxisTrajectory().getAxe());
		if (coder==null) return -1; 
		return coder.getInputId();
	}

	/**
	 * Returns 1 rather than 0 when there is no secondary axis or coder. setAcqGridAxisToEngine
	 * multiplies by it only when a secondary axis exists.
	 */
	public double getEncodeurSecResolution()
	{
		if (getSecondaryAxisTrajectory()==null) 
			return 1.;
		M2kDataEx m2k = (M2kDataEx)M2kData.getM2kData(this);
		ConfigurationDeControleEx cdc=(ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx) cdc.getParametresMecanique();
		Coder coder=pm.getCoder(getSecondaryAxisTrajectory().getAxe());
		if (coder==null) return 1.;
		return coder.getResolution();
	}

	// à partir de Object
	// ==================
	public Trajectoire getAxisTrajectory(int cartoAxisId)
	{
		// Maps carto axis id 0 to the primary trajectory and id 1 to the secondary one, which is
		// null when the secondary axis is off. Any other id throws. TmCartoPositionsStocked passes
		// its row index as this id.
		ParametresMecanique pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		switch (cartoAxisId)
		{
			case 0: return trajectoires[getTrajPrimaire()];
			case 1:
				if(!getHasTrajSecondaire()) return null;
				return trajectoires[getTrajSecondaire()];
		}
		throw new IllegalArgumentException("illegal carto axis id");
	}
	
	//retourne VRAI si la trajectoire primaire est un devCodTime et FAUX sinon
	public boolean isTrajPrimaireTemps()
	{
		// Finds the coder whose name equals the primary axis and tests whether its CMR class is
		// the timer coder class. No coder list counts as time, while a list with no matching coder
		// counts as not time. isPrimaryAxisTime answers a related question from the time
		// transformer's outputs instead.
		M2kData	m2k=M2kData.getM2kData(this);		
		String axe1=getPrimaryAxisTrajectory().getAxe();
		ParametresMecanique pm=m2k.getConfigurationDeControle().getParametresMecanique();
		Coder tabCod[]=pm.getCoders();
		Coder coderCour1=null;
		if(tabCod==null)
			return true;
		for(int i=0;i<tabCod.length;i++)
		{
			if(axe1.compareTo(tabCod[i].getName())==0)
			{
				coderCour1 =tabCod[i];
				break;
			}
		}
		if(coderCour1==null) return false; //"Ax1 non trouvé"
		if(coderCour1.getCmrClassName().compareTo("class:devCodTime")==0)
		{
			return true;
		}
			
		return false;

	}
	
	/**
	 * Usable bytes on the volume of the application's target directory, as File.getUsableSpace
	 * reports them; a path that names no volume yields 0.
	 */
	public long getFreeDiskSpace()
	{
		M2k m2k = (M2k)ApplicationServeur.getApplication();
		String rootPath = m2k.getDirTarget();
		File file = new File(rootPath);
		long freeSpace = file.getUsableSpace();
		return freeSpace;
	}
	
	/**
	 * Estimates the acquisition size in bytes and caches it in acqBytes. The result is -1 for an
	 * infinite primary trajectory, when the control plugin says acquisitions are not saved, or for
	 * a mechanical primary axis triggered by source 0. Otherwise it is cells × getAcqCellSize,
	 * scaled for one device type, plus 44 bytes and 16 bytes per cell. Example: 11 cells of 1116
	 * bytes gives 12276 + 44 + 176 = 12496. More than one control plugin throws.
	 */
	public long getAcquiSize() throws AppliException
	{
		TrajectoireEx traj=getTrajPrimaireObject();
		if(traj.isInfinite())
			acqBytes=-1L;
		else {
		if(ApplicationServeur.getAppliPluginsSupport()!=null){
			GenericPlugin[] 	listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);				
			if (listPlugin!=null) {

				if(listPlugin.length!=1)
				throw new AppliRuntimeException("Erreur prog: un seul plugin Server autorisé.");					
				if (!((AcquisitionControlePlugin)listPlugin[0]).getSaveAcqui()){
					acqBytes=-1L;
					return acqBytes;
					}
			} 
		}
		if(!isPrimaryAxisTime() && getTriggerSource()==0){
			acqBytes=-1L;
		} else {
		
			int nbCells = AcqAccessorImpl.getNbCells(traj.getDebut(), traj.getFin(), traj.getPas());
			if(getHasTrajSecondaire()) {
				traj=getTrajSecondaireObject();
				nbCells *= AcqAccessorImpl.getNbCells(traj.getDebut(), traj.getFin(), traj.getPas());
			}
			
			long cellSize = getAcqCellSize();
			acqBytes = cellSize * nbCells;

			M2kIhm ihm=M2k.getIhmStatic();
			if(ihm.getChassis().getAbstractUsMDevicesLength()>0)
			{
				MS8UsMDevice device=(MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0); 
				if(device.getType()==5){
				// A compound assignment on a long with a double factor converts the product back
				// to long, dropping any fraction.
				acqBytes*=1.68;
				}
			}
		
			// Grid overhead: 44 fixed bytes plus two 8-byte values per cell, so 11 cells add 44 +
			// 176 bytes.
			long gridSize=11*4 ;
			gridSize+=nbCells*2*8;
			acqBytes+=gridSize;
		}
		}
		return acqBytes;
	}
 
	/**
	 * Column origin of the image grid is the primary trajectory's start. doUpdateSrcManager passes
	 * it to the source manager with getPasColonne.
	 */
	public double getOffsetColonne() 
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0.0;
		int idTraj = getTrajPrimaire();
		return ((TrajectoireEx)trajectoires[idTraj]).getDebut();
	}
	
	/**
	 * The column step is signed and becomes negative when the primary trajectory runs downward.
	 * Example: start 100, end 0, step 2 gives -2.
	 */
	public double getPasColonne()
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0.0;
		int idTraj = getTrajPrimaire();
		int sens = 1;
		if(trajectoires[idTraj].getDebut()>trajectoires[idTraj].getFin())
			sens = -1;
		return trajectoires[idTraj].getPas()*sens;
	}
	/**
	 * The row origin is the secondary start, negated when that trajectory runs downward; for
	 * example start 50 and end 10 give -50. It is 0 without a secondary axis. The row step from
	 * getPasLigne is returned unsigned.
	 */
	public double getOffsetLigne()
	{
		if (!getHasTrajSecondaire()) return 0.0;
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0.0;
		int idTraj = getTrajSecondaire();
		int sens = 1;
		if(trajectoires[idTraj].getDebut()>trajectoires[idTraj].getFin())
			sens = -1;
		return trajectoires[idTraj].getDebut()*sens;
	}
	
	public double getPasLigne()
	{
		if (!getHasTrajSecondaire()) return 0.0;
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0.0;
		int idTraj = getTrajSecondaire();
		return ((TrajectoireEx)trajectoires[idTraj]).getPas();
	}
	
	/**
	 * The column count is the primary trajectory's own cell count. getAcquiSize instead asks
	 * AcqAccessorImpl.getNbCells from start, end and step.
	 */
	public int getNbColonne()
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0;
		int idTraj = getTrajPrimaire();
		int nbCells=((TrajectoireEx)trajectoires[idTraj]).getNbCells();
		return nbCells;
	}
	
	/**
	 * Gives 1 without a secondary axis, so the grid becomes a single row of getNbColonne cells.
	 * The 0 return is reached only when the trajectory array is missing.
	 */
	public int getNbLigne()
	{
		int nbCells=1;
		if (getHasTrajSecondaire()) {
			ParametresMecaniqueEx pm = getParametresMecanique();
			Trajectoire trajectoires[] = pm.getTrajectoires();
			if(trajectoires == null) return 0;
			int idTraj = getTrajSecondaire();
			nbCells=((TrajectoireEx)trajectoires[idTraj]).getNbCells();
		}
		return nbCells;
	}
	

	/**
	 * Refuses an acquisition that would leave less than the minimum free space on the target
	 * volume, unless storage overflow is enabled in the options. Unknown sizes (-1) skip the
	 * check. Example: 500,000,000 bytes free and a 499,500,000-byte estimate leave 500,000 bytes,
	 * which is under 1 MiB, so it throws.
	 */
	private void checkDiskFreeSpace() {
		try{
			acqBytes=getAcquiSize();
			if(acqBytes<0) return ;
		}catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
		// The 1 MiB default can be replaced by a byte count in the system property below. A value
		// that is not a number makes new Long throw NumberFormatException.
		long minBytesRemaining=1<<20; // 1 Mi d'espace libre minimum apres l'acquisition par defaut

		String minBytesRemainingStr = System.getProperty("fr.callarex.acquisition.minBytesRemainingAfterAcquisition");

		if (minBytesRemainingStr!=null)
			minBytesRemaining=(new Long(minBytesRemainingStr)).longValue();

		long freeSpace=getFreeDiskSpace() ;

		if (freeSpace-acqBytes<minBytesRemaining) {

			boolean enabled=M2k.getOptions().getIhmOptions().getStorageOverflowEnabled();

			if (!enabled) {
				String message=null;
				message = res.getString("insufficentHddSpaceMinRequired");
			
			      throw new AppliRuntimeException(message + " : "+(acqBytes+minBytesRemaining)+" "+res.getString("bytes"));
			}
		}
	}

	/**
	 * Toolbar actions in display order. majActions re-reads each one's isEnabled, which most of
	 * these actions compute from scenario state, and writes it back through setEnabled so
	 * listeners hear about the change.
	 */
	private final DAbstractAction[] supportActionList = {
		startPauseRepriseAction,
		stopAction,
		refreshAction,
		postAcqAnalyserPluginAction,
		postAcqAnalyserCalPluginAction,
		postAcqAnalyserCtrlPluginAction,
		calibrationPluginAction,
		civaAction
	};
	
	/**
	 * Refreshes every enabled state before returning the shared array. Callers get the array
	 * itself, not a copy.
	 */
	@Override
	public DAbstractAction[] getActionsGenerales()
	{
		majActions();
		return supportActionList;
	}
	
	@Override
	public DAbstractAction[] getActionsIhm()
	{
		return getActionsGenerales();
	}
	
	/**
	 * The same codes that getAxisType returns: 0 for no unit, 1 for seconds, 2 for degrees and 3
	 * for millimetres.
	 */
	public static final int AXIS_TYPE_LESS = 0;
	public static final int AXIS_TYPE_TIME = 1;
	public static final int AXIS_TYPE_MECA_ROTATION = 2;
	public static final int AXIS_TYPE_MECA_TRANSLATION = 3;

    
  	/**
  	 * Re-applies each action's computed enabled state and repaints the coder table, always on the
  	 * event dispatch thread. It runs directly when already on that thread and otherwise blocks on
  	 * invokeAndWait. It must therefore not be called from a thread that the event thread is itself
  	 * waiting on.
  	 */
  	private void majActions()
  	{
  		if (SwingUtilities.isEventDispatchThread()) {
  			for (int i = 0; i < supportActionList.length; i++)
  			{
  	          supportActionList[i].setEnabled(supportActionList[i].isEnabled());
  			}

  			if (tableModelCoderTempsReel != null)
  	          tableModelCoderTempsReel.fireTableDataChanged();
  			}
		else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {

					public void run() {
						try {
				  			for (int i = 0; i < supportActionList.length; i++)
				  			{
				  	          supportActionList[i].setEnabled(supportActionList[i].isEnabled());
				  			}
				  			

				  			if (tableModelCoderTempsReel != null)
				  	          tableModelCoderTempsReel.fireTableDataChanged();
						}
						catch (Exception e) {
							new AppliException(e).process();
						}
					}});
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}
  	}
  	
	/**
	 * Refills the shared primary combo model from the trajectory names and selects the current
	 * primary. The model instance is kept so bound combo boxes stay attached. With no trajectories
	 * the single entry is the no-trajectory label, so the primary index must then be 0.
	 * updateMecanique brings the index back into range before calling this.
	 */
	public DDefaultComboBoxModel getTrajPrimaireComboBoxModel() throws AppliError
	{
		String[] items = getTrajPrimaireItems();
		String selectedItem = null;
		if(items == null)
		{
			items = new String[]{noTrajDef};
		}

        selectedItem = items[getTrajPrimaire()];
	
		if(trajPrimaireComboBoxModel == null)
		{
			trajPrimaireComboBoxModel = new DDefaultComboBoxModel(items);
		}
		else
		{
			// The model is cleared and refilled entry by entry, and the selection is set only
			// afterwards so that it survives the refill.
			trajPrimaireComboBoxModel.removeAllElements();
			
			for(int i = 0; i < items.length; i++)
			{
				trajPrimaireComboBoxModel.addElement(items[i]);				
			}
		}
        trajPrimaireComboBoxModel.setSelectedItem(selectedItem);
        
        return trajPrimaireComboBoxModel;
	}
	
	public String[] getTrajPrimaireItems()
	{
		return getTrajItems();
	}
    
    /**
     * Same refill as the primary model, selecting the secondary index. That index must also be
     * within the list even when the secondary axis is off.
     */
    public DDefaultComboBoxModel getTrajSecondaireComboBoxModel() throws AppliError
	{
		String[] items = getTrajSecondaireItems();
		String selectedItem = null;
		if(items == null)
		{
			items = new String[]{noTrajDef};
		}

        selectedItem = items[getTrajSecondaire()];
	
		if(trajSecondaireComboBoxModel == null)
		{
			trajSecondaireComboBoxModel = new DDefaultComboBoxModel(items);
		}
		else
		{
			trajSecondaireComboBoxModel.removeAllElements();
			
			for(int i = 0; i < items.length; i++)
			{
				trajSecondaireComboBoxModel.addElement(items[i]);				
			}
		}
        trajSecondaireComboBoxModel.setSelectedItem(selectedItem);
        
        return trajSecondaireComboBoxModel;
	}
    
	public String[] getTrajSecondaireItems()
	{
		return getTrajItems();
	}
	
	/**
	 * Returns all trajectory names in index order, or null when there is no data, no configuration
	 * or no trajectory array. Several enablement and description getters read null as "no scan
	 * defined".
	 */
	private String[] getTrajItems()
	{
		M2kData m  = M2kData.getM2kData(this);
		
		if(m == null || m.getConfigurationDeControle() == null || m.getConfigurationDeControle().getParametresMecanique().getTrajectoires() == null)
			return null;
		
		Trajectoire[] tabTraj = m.getConfigurationDeControle().getParametresMecanique().getTrajectoires();
		if(tabTraj == null)
		{
			return null;
		}
		String[] items = new String[tabTraj.length];
		for(int i = 0; i < items.length; i++)
		{
				items[i] = tabTraj[i].getName();
		}
		return items;
	}
	
	/**
	 * Returns the selected primary trajectory's name. An out-of-range index is first clamped to
	 * the last trajectory through setTrajPrimaire, which runs all of that setter's side effects;
	 * for example index 5 with 3 trajectories becomes 2. A vetoed change is reported and the
	 * method returns null.
	 */
	public Object getTrajPrimaireComboValue()
	{
		Object res = null;

		try
		{
			Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
            
			if  (tabTraj != null) {
				int numTrajPrim = getTrajPrimaire();
			    if (numTrajPrim >= tabTraj.length) {
		         setTrajPrimaire(tabTraj.length -1);
		         numTrajPrim = getTrajPrimaire();
			    }
				
                res = tabTraj[numTrajPrim].getName();
 			}
			else {
                res = noTrajDef;
			}
		}
        catch(PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }

		return res;
	}
	
	/**
	 * Selects the index of the trajectory whose name equals val, which must be a String. The
	 * method does nothing when there are no trajectories.
	 */
	public void setTrajPrimaireComboValue(Object val) throws PropertyVetoException
	{
		int currentSel = -1;
		
		Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
		if(tabTraj == null)
		{
			return;
		}
		for(int i = 0; i < tabTraj.length; i++)
		{
			if(tabTraj[i].getName().compareTo((String)val) == 0)
			{
				currentSel = i;
				break;
			}
		}
		setTrajPrimaire(currentSel);
	}
	
	public Object getTrajSecondaireComboValue()
	{
		Object res = null;

		try
		{
			Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
            
			if  (tabTraj != null) {
				int numTrajSec = getTrajSecondaire();
			    if (numTrajSec >= tabTraj.length) {
			    	setTrajSecondaire(tabTraj.length -1);
			    	numTrajSec = getTrajSecondaire();
			    }
				
                res = tabTraj[numTrajSec].getName();
 			}
			else {
                res = noTrajDef;
			}
		}
        catch(PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }

		return res;
	}
	
	/**
	 * Only a name that matches an existing trajectory changes the selection; an unknown name
	 * leaves the secondary index as it was.
	 */
	public void setTrajSecondaireComboValue(Object val) throws PropertyVetoException
	{
		int currentSel = -1;
		
		Trajectoire[] tabTraj = M2kData.getM2kData(this).getConfigurationDeControle().getParametresMecanique().getTrajectoires();
		if(tabTraj == null)
		{
			return;
		}
		for(int i = 0; i < tabTraj.length; i++)
		{
			if(tabTraj[i].getName().compareTo((String)val) == 0)
			{
				currentSel = i;
				break;
			}
		}
		
		if(currentSel >= 0)
			setTrajSecondaire(currentSel);
	}

    /**
     * Rebuilds the trigger source lists. Used coders that are not external triggers come first, in
     * coder order. Then come the external trigger entry and the two board entries, each added only
     * when the first device supports it and the start-button personalisation does not reserve it.
     * Without a trigger coder or with a time primary axis, the list is cut to the first used
     * coder. Example: 3 coders plus external trigger plus both board inputs gives 6 entries.
     */
    public void updateTriggerSourceItems()
    {
    	M2kData data = M2kData.getM2kData(this);
    	
    	if (data == null)
    		return;
    	
		AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
		
		if (devicesUS == null)
			return;
		
        boolean addMeca = true;
        boolean addTrigExt = false;
        boolean addTrigExtCarte = false;
        
		if (devicesUS != null) {	
	        // Only the first device decides which sources are offered.
	        MS8UsMDevice device = (MS8UsMDevice) devicesUS[0];
			if (device != null) {
				if (!device.hasTriggerCoder())
					addMeca = false;
				if (device.hasTriggerExt())
					addTrigExt = true;
				if (device.getTriggerExtCarteRevision() > 0)
					addTrigExtCarte = true;
			}

		}
		if (isPrimaryAxisTime())
			addMeca = false;

		Coder[] tabC = data.getConfigurationDeControle().getParametresMecanique().getCoders();
		
		if (tabC == null)
			return;
		
		int nbCodeurs = 0;
		
		for (int i = 0; i < tabC.length; i++) {
			if (tabC[i].getUsed() && tabC[i].getTriggerExt() == 0)
				nbCodeurs++;
		}
		
		// When the start button is personalised as an external trigger, each input it uses is left
		// out of the list so it cannot also be chosen as the trigger source.
		boolean addTrigExt1 = true;
        boolean addTrigExt2 = true;
        PersonalisationEx.InfosTriggerExt infosTriggerExt = null;
		if (((PersonalisationEx) M2k.getOptions().getPersonalisation()).isButtonStartUsedTriggerExt()) {
			 infosTriggerExt = ((PersonalisationEx) M2k.getOptions().getPersonalisation()).getInfosTriggerExt();
			 if (infosTriggerExt != null && infosTriggerExt.triggerExterneUsed)
				 addTrigExt = false;
			 if (infosTriggerExt != null && infosTriggerExt.triggerExterne1Used)
				 addTrigExt1 = false;
			 if (infosTriggerExt != null && infosTriggerExt.triggerExterne2Used)
				 addTrigExt2 = false;
		}	
			
		if (addTrigExt)
			nbCodeurs++;
		if (addTrigExtCarte) {
			if (addTrigExt1)
			  nbCodeurs++;
			if (addTrigExt2)
			  nbCodeurs++;
		}
		if (!addMeca)
			nbCodeurs = 1;

		triggerSourceItems = new String[nbCodeurs];
		coderSourceItems = new Coder[nbCodeurs];
		
		int indx = 0;
		
		for (int i = 0; i < tabC.length; i++) {
	
			if (tabC[i].getUsed() && tabC[i].getTriggerExt() == 0)
			{
				coderSourceItems[indx] = tabC[i];
				triggerSourceItems[indx] = tabC[i].getName();
				indx++;
			}
			// Stops once the array is full, which matters when the list was cut to a single entry.
			if (indx >= nbCodeurs)
				break;
		}
		
		if (addMeca) {
			if (addTrigExt) {
		        String triggExt = res.getString("trigger");
		        MS8UsMDevice device = (MS8UsMDevice) devicesUS[0];
		        // The external trigger label gets the suffix (C4) for the two pocket device
		        // classes and (C8) otherwise. Several methods compare against exactly these two
		        // labels.
		        if (device instanceof Pocket_16x64 || device instanceof MultixPocket) {
		        	   triggExt = triggExt + " (C4)";
		        } else {
		        	   triggExt = triggExt + " (C8)";
		        } 
				triggerSourceItems[indx] = triggExt;
				indx++;
			}
			if (addTrigExtCarte) {
				if (addTrigExt1) {
					triggerSourceItems[indx] = res.getString("trigger_ext_1");
					indx++;
				}
				if (addTrigExt2)
					triggerSourceItems[indx] = res.getString("trigger_ext_2");
			}
				
		}
    }
    
    public String[] getTriggerSourceItems()
    {
    	return triggerSourceItems;
    }
    
    /**
     * Rebuilds the list, resets a trigger source that is now out of range to 0, and refills the
     * shared model while keeping its instance. It then selects the current entry and sends the
     * matching external trigger mode to the first device. It returns null when the list cannot be
     * built, for example with no data or no devices.
     */
    public DDefaultComboBoxModel getTriggerSourceComboBoxModel() throws AppliError
    {
        M2kData data = M2kData.getM2kData(this);
    
        String selectedItem = null;
		
		updateTriggerSourceItems();
		
		if(triggerSourceItems == null)
		{
			return null;
		}

		if(getTriggerSource() >= triggerSourceItems.length)
		{
            try
            {
			    setTriggerSource(0);
            }
            catch (PropertyVetoException pve)
            {
                new AppliException(pve).process();
            }
		}
        
        selectedItem = triggerSourceItems[getTriggerSource()];	
		
		if(triggerSourceComboBoxModel == null)
		{
			triggerSourceComboBoxModel = new DDefaultComboBoxModel(triggerSourceItems);
		}
		else
		{
			triggerSourceComboBoxModel.removeAllElements();
			
			for(int i = 0; i < triggerSourceItems.length; i++)
			{
				triggerSourceComboBoxModel.addElement(triggerSourceItems[i]);				
			}
		}
        
        triggerSourceComboBoxModel.setSelectedItem(selectedItem);
        
        majTriggerExtRafale(data);
        
        return triggerSourceComboBoxModel;
    
    }
	
	/**
	 * Builds triggerSourceItems when no editor has built them yet (a document opened and shown
	 * without its scenario editor). An out-of-range index returns the first entry instead of
	 * failing.
	 */
	public Object getTriggerSourceComboValue()
	{
		if (triggerSourceItems == null)
			updateTriggerSourceItems();
		int i  = getTriggerSource();
		if (i < triggerSourceItems.length)
	   	 return triggerSourceItems[i];
		else
		 return triggerSourceItems[0];
		
    }
	
	/**
	 * Requires triggerSourceItems to be built. Each matching label selects its index and runs
	 * updateTriggerStep, which also reprograms the device's external trigger mode and the step
	 * unit.
	 */
	public void setTriggerSourceComboValue(Object val) throws PropertyVetoException
	{
		for (int i = 0; i < triggerSourceItems.length; i++) {
			if (triggerSourceItems[i] != null && (triggerSourceItems[i].equals(val))) {
				setTriggerSource(i);
    	        updateTriggerStep();
			}
	    }
		
		
    }
	
    /**
     * Recomputes the trigger step editor. The step field shows only off the pocket 8/32 device,
     * when the source is neither the primary axis nor an external trigger. The unit comes from
     * mechanical axis source-1, or seconds for source 0 or an out-of-range axis. Example: source 2
     * with mechanical axes [X, Y] uses Y's unit symbol.
     */
    public void updateTriggerStep() throws PropertyVetoException
    {
        M2kData data  = M2kData.getM2kData(this);
        
        if(data != null)
        {
            int triggerCoder = getTriggerSource();
            // Le champ pas n'est visible que hors carte pocket, lorsque la source de
            // déclenchement n'est ni l'axe primaire ni un trigger externe
            
            boolean visible = false;
                    
            boolean carteUSpocket = M2kIhmEx.isDevicePocket_8_32();
            if(!carteUSpocket && triggerCoder != getTrajPrimaire() && !getTriggerSourceComboValue().equals(res.getString("trigger") + " (C8)") && !getTriggerSourceComboValue().equals(res.getString("trigger") + " (C4)") && !getTriggerSourceComboValue().equals(res.getString("trigger_ext_1")) && !getTriggerSourceComboValue().equals(res.getString("trigger_ext_2")))
               visible = true;
            
            setTriggerStepVisible(visible);
            
            majTriggerExtRafale(data);
            
            String triggerUnit = "s";
            ParametresMecanique pm = data.getConfigurationDeControle().getParametresMecanique();
            if(pm.getMecaAxis() != null && triggerCoder > 0 && triggerCoder - 1 < pm.getMecaAxisLength())
            {
            	triggerUnit = ((MecaAxisEx) pm.getMecaAxis(triggerCoder - 1)).getUnitSymbol();
            }
            setTriggerUnit(triggerUnit);
                       
            // A null old value makes PropertyChangeSupport deliver both events even when the value
            // has not changed.
            firePropertyChange("triggerStepFastVisible", null, Boolean.valueOf(getTriggerStepFastVisible()));
			firePropertyChange("triggerStepEnabled", null, Boolean.valueOf(getTriggerStepEnabled()));    
       }
    }
	
	/**
	 * Tells the first device which trigger input to use. The (C4) and (C8) entries select mode 3,
	 * the two board entries select 4 and 5, and any coder or time source disables it with mode 0.
	 * These are the values of the MODE_TRIGGER_EXTERNE constants.
	 */
	private void majTriggerExtRafale(M2kData data) 
	{		
		AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
		
		if (devicesUS == null)
			return;
		
        if  (getTriggerSourceComboValue().equals(res.getString("trigger") + " (C4)") || getTriggerSourceComboValue().equals(res.getString("trigger") + " (C8)")) {
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(true, 3);
		} else if (getTriggerSourceComboValue().equals(res.getString("trigger_ext_1"))) {
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(true, 4);
		} else if  (getTriggerSourceComboValue().equals(res.getString("trigger_ext_2"))){
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(true, 5);
		} else {
			 ((MS8UsMDeviceEx) devicesUS[0]).setTriggerExterne(false, 0);
		}
	}
	
	/**
	 * The trigger source cannot be changed on the pocket 8/32 device.
	 */
	public boolean getTriggerSourceEnabled()
	{
		boolean b = true;
		
		boolean carteUSpocket = M2kIhmEx.isDevicePocket_8_32();
	
		if (carteUSpocket) {
			   b = false;
		}
		   
		return b;
	}

/**
	 * Initialise l'acquisition en mode esclave.
	 * 
	 * @param full Indique si l'on fait une mise à jour complète ou légère.
	 * 
	 * @throws AppliException
	 */
	private void modeEsclaveInitThreadSafe(boolean full) throws AppliException {

		// Prepares one acquisition. It snapshots coder use, leaves only the active settings
		// enabled, checks disk space, creates the CMR triggers, and refreshes the source manager's
		// copy of the settings and mechanics. On any failure both trigger handles go back to -1
		// and the error is rethrown wrapped.
		boolean hasTrajSecondaire = getHasTrajSecondaire();

		try
		{
			M2kIhm ihm  = M2kIhm.getM2kIhm(this);
			M2kDataEx m2k  = (M2kDataEx)M2kData.getM2kData(this);
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m2k.getConfigurationDeControle();
			ReglagesUsEx regUS = (ReglagesUsEx)cdc.getReglageActif();
			CMR cmr = ((ChassisEx)(ihm.getChassis())).getCmr();
			ParametresMecaniqueEx pm = (ParametresMecaniqueEx)cdc.getParametresMecanique();
			TransformerND robotTransformer = pm.getRobotTransformer();
	
			// Both trajectories are read even without a secondary axis, so the secondary index
			// must still point at an existing trajectory.
			Trajectoire traj1 = pm.getTrajectoires(getTrajPrimaire());
			Trajectoire traj2 = pm.getTrajectoires(getTrajSecondaire());
			String cartoAxis1 = traj1.getAxe();
			String cartoAxis2 = traj2.getAxe();

			//***************************************
			// Mémorise l'état d'utilisation des codeurs
			Coder[] tabC = pm.getCoders();
			// codersStates snapshots which coders are in use. initAcqCoderTreatment later hands it
			// to the chassis manager, so this method must run before modeEsclaveInit.
			codersStates = new boolean[tabC.length];
			for (int i = 0; i < tabC.length; i++)
			{
				codersStates[i] = ((CoderEx) tabC[i]).getUsed();
			}

			//***************************************
			// Désactive la calibration et met à jour le jeton de la config.
			ReglagesUs[] tabRUS = m2k.getConfigurationDeControle().getReglagesUs();
			// Every settings set is deactivated and CMR tuning mode is turned off. After the token
			// is bumped, only the current settings are reactivated, so the acquisition runs with
			// them alone.
			if (tabRUS != null) {
				for (int i = 0; i < tabRUS.length; i++)
					tabRUS[i].setActif(false);
			}
			if (cmr != null) cmr.setModeReglage(false);

			setUseTrajOffset(true);
			m2k.setNumJeton(m2k.getNumJeton() + 1);
	
			if (regUS != null) {
				regUS.setActif(true);
			}
			// Runs after the settings switch so the size estimate uses the settings that will
			// actually be acquired. An oversized acquisition stops here, before any trigger
			// exists.
			checkDiskFreeSpace();
	
			//***************************************
			// Paramétrage des déclencheurs
			boolean flagIsPrimaryAxisTime  = isPrimaryAxisTime();
			// Output index of the primary axis in the engine data (see getDataOuputId). The
			// secondary axis must map to a different output, or initialisation stops.
			int indiceCodBal  = getDataOuputId(cartoAxis1);
			
			AbstractTrigger at;
	
			// axe primaire
			at = new AbstractTrigger();
			at.setBeginValue(traj1.getDebut());
			at.setEndValue(traj1.getFin());
			at.setStep(traj1.getPas());
	
			int indiceCodInc;
			if (hasTrajSecondaire) {
				indiceCodInc = getDataOuputId(cartoAxis2);
	
				if (indiceCodBal == indiceCodInc) // ne devraient correspondre
					// à des coder distincts
					throw new IllegalStateException(res.getString("cartoAxisMustBeDifferent")); // Les deux cartosAxisName doivent correspondre à des codeurs différents
	
				// axe secondaire
				at = new AbstractTrigger();
				at.setBeginValue(traj2.getDebut());
				at.setEndValue(traj2.getFin());
				at.setStep(traj2.getPas());
		
			}
			
			if (cmr != null) {
				    // A time primary axis gets a time trigger over the primary trajectory, set
				    // with the primary coder's offset and scale. A mechanical one needs a robot
				    // transformer. It gets a coder-return trigger over the trajectory when the
				    // primary axis or an external input triggers. Otherwise it gets an open-ended
				    // trigger (end -1) with the trigger step, timed for source 0 and coder-based
				    // otherwise.
				    if (flagIsPrimaryAxisTime) {
					  handleTrigPrim = cmr.createTrigger(traj1.getDebut(),traj1.getFin(),traj1.getPas(),"class:triggerMxTime");

					  Coder coder = pm.getCoder(cartoAxis1);
					  long hCod = cmr.getHandleAttributeObject(handleTrigPrim,"triggerMxTime:timer");
				      cmr.setMember(hCod,"coder:offset",coder.getOffset());
				      cmr.setMember(hCod,"coder:scale",coder.getCoeff());
				    }
					else { 
						
						// A mechanical scan cannot go on without a robot transformer. The catch
						// below then resets both handles.
						if (robotTransformer == null)
							throw new IllegalStateException();
						
						boolean time = false;				 
						if ((getTriggerSource() == getTrajPrimaire()) || getTriggerSourceComboValue().equals(res.getString("trigger") + " (C4)") || getTriggerSourceComboValue().equals(res.getString("trigger") + " (C8)") || getTriggerSourceComboValue().equals(res.getString("trigger_ext_1")) || getTriggerSourceComboValue().equals(res.getString("trigger_ext_2"))) {
							handleTrigPrim = cmr.createTrigger(traj1.getDebut(),traj1.getFin(),traj1.getPas(),"class:triggerMxCoderReturn");
						} else
						{
							double pas = getTriggerStep();	
							if (getTriggerSource() == 0) {
							handleTrigPrim = cmr.createTrigger(0.,-1,pas ,"class:triggerMxTime");
							time = true;
							} else							
							handleTrigPrim = cmr.createTrigger(0.,-1,pas ,"class:triggerMxCoderReturn");							    
							
							 // From here the coder configured on the trigger is the trigger source
							 // trajectory's coder, not the primary one.
							 cartoAxis1 = pm.getTrajectoires(getTriggerSource()).getAxe();
						}
						
						if (!time) {
						  Coder coder  = pm.getCoder(cartoAxis1);
 					      cmr.apiCallMethodObject(handleTrigPrim,"SetClassCoderTriggerMxCoder",new Object[]{coder.getCmrClassName()});
					      long hCod  = cmr.getHandleAttributeObject(handleTrigPrim,"triggerMxCoder:coder");
					      cmr.setMember(hCod,"coder:offset",coder.getOffset());
					      cmr.setMember(hCod,"coder:scale",coder.getCoeff());
			            }
	
					}
				    
					   
					  // A count trigger is always created as the secondary handle. doInit links it
					  // to the primary one, and endInit unlinks both.
					  handleTrigSec = cmr.createTrigger(0.,1.,1.,"class:triggerMxCount");	  
					  
		    }						
			// Mirrors the active settings index so the views show the settings that will be
			// acquired.
			if (regUS != null)
				this.setReglageUsCour(cdc.getIndiceReglagesActif());
			SourceManagerEx smEx = (SourceManagerEx)ihm.getSourceManager();
			smEx.updateClone(cdc.getReglageActif(), this, cdc.getParametresMecanique(), full);
			
			smEx.resetAlarmes();
				
			Application application = ApplicationServeur.getApplication();
	        M2k m = (M2k)application;
	        m.updateSousTitre();
	  
		}
        
		catch(PropertyVetoException pve)
		{
            // Both handles go back to -1 so endInit does not unlink triggers that may not exist,
            // then the error is logged and rethrown.
            handleTrigPrim = -1;
            handleTrigSec = -1;
			Trace.logDetail(pve.getMessage());
			throw new AppliException(pve);
		}
        catch(Exception e)
		{
            handleTrigPrim = -1;
            handleTrigSec = -1;
			Trace.logDetail(e.getMessage());
			throw new AppliException(e);
		}		
		
	}
	/** only for master (slave for neck) : StartFull to acquisition + start. Do not wait end acqui ! 
	 */
	public void modeEsclaveStartFull() throws Exception {
		// Calls doInit(full=false, restart=false, startAcqui=true, deleteAcqui=true), which ends
		// by running modeEsclaveStart on a new thread, so this call returns before the acquisition
		// ends.
		doInit(false, false, true, true);
	}

	/** only for master : StartFull to acquisition + start & 	wait acqui terminated.*/
	public void doAcquiAndWaitEnd() throws Exception {
		// Guarded by startProcessing. Initialisation without starting runs on the event thread,
		// then engine registration and the blocking start run on the caller's thread. The method
		// returns only after the acquisition has ended and been finalised.
		if (startProcessing) return;
		startProcessing = true;pauseProcessing = false;repriseProcessing = false;stopProcessing = false;
		if (SwingUtilities.isEventDispatchThread()) {
			doInit(false, false, false, true);
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run() {
						try {
							doInit(false, false, false, true);
						} catch(Exception ex) {
							// Errors from doInit are passed back to the calling thread, which
							// then stops before modeEsclaveInit and modeEsclaveStart.
							throw new AppliRuntimeException(ex);
						}
					}
				});
			} catch (Exception e) {
				// Clearing startProcessing lets a later request start again after initialisation
				// failed on the event thread.
				startProcessing = false;
				throw new AppliException(e);
			}
		}
		
		modeEsclaveInit();
		modeEsclaveStart();
		
	}
	private void modeEsclaveInit() throws AppliException{
		// Prepares the engine just before the hardware start. It marks the scenario as acquiring,
		// notifies the analyser plugin, rebuilds the update thread's display lists, and hands grid
		// axes and coder treatment to the engine. It also sets the display divider and initialises
		// the sequencer. On failure it undoes the acquiring state and display registrations so the
		// start can be tried again.
		try {
			setEnAcquisition(true);
			setAcqSpace("pourfire");
			majActions();
			M2kIhm ihm = M2kIhm.getM2kIhm(this);
			SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
			ChassisEx chassis = (ChassisEx) ihm.getChassis();
			GenericPlugin[] listPlugin = null;
			PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
			if (pluginsSupport != null){
				listPlugin = pluginsSupport.getService(PostAcqAnalyserPlugin.class);
				if (listPlugin != null) {
					PostAcqAnalyserPlugin pl = (PostAcqAnalyserPlugin) listPlugin[0];
					new DFile(ihm.getM2kData().getM2kDataFullFilePath()).getParent();
					pl.acquiStarted();
				}
			}

		
			chassis.getCmr();
			
			ArrayList ascan = new ArrayList();
			ArrayList non_ascan = new ArrayList();
			srcManager.getAllTableModelSource(ascan, non_ascan);
			ThreadUpdateModel tum = AcquisitionEngine.getInstance().getThreadUpdateModel();
			// Both lists are emptied first, so displays from a previous acquisition are not fed
			// again.
			tum.resetAllValueDisplayList();
			tum.resetLastValueDisplayList();

			// Displays in the ascan list get only the latest value of each block; those in
			// non_ascan, the data-loss views and external-listener plugins get every value.
			for (Iterator it = ascan.iterator();it.hasNext();) {
				Object o = it.next();
				if (o instanceof AssynchronousDisplay)
					tum.addLastValueDisplay( (AssynchronousDisplay) o);
			}
			for (Iterator it = non_ascan.iterator();it.hasNext();) {
				Object o = it.next();
				if (o instanceof AssynchronousDisplay)
					tum.addAllValueDisplay( (AssynchronousDisplay) o);
			}
			ArrayList dataLoss = new ArrayList();
			srcManager.getAllDataLoss(dataLoss);
			for (Iterator it = dataLoss.iterator();it.hasNext();) {
				Object o = it.next();
				if (o instanceof AssynchronousDisplay)
					tum.addAllValueDisplay( (AssynchronousDisplay) o);
			}
			
			if (pluginsSupport != null){
				listPlugin = pluginsSupport.getService(AssynchronousDisplay.class);
				if (listPlugin != null){
					for(int i = 0; i < listPlugin.length; i++){
						Object o = listPlugin[i];
						if ((o instanceof DataExternalListener)&&((DataExternalListener)o).isDataExternalListener()){
							tum.addAllValueDisplay( (AssynchronousDisplay) o);
						}
					}
				}
				
				listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
				if (listPlugin != null){
					// Only one acquisition control plugin is supported; a second one throws.
					if (listPlugin.length != 1) throw new AppliRuntimeException("Erreur prog: un seul plugin Server autoris\u00e9.");
					Vector<SocketChannel> v = ((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataPositionningVector();
					if ((v != null) && (v.size() >= 1)) {
						// Position data is streamed to connected clients only when the plugin has
						// at least one positioning channel. Data treatment channels are handled
						// the same way just after.
						AssynchronousDisplay as = new AssynchronousDisplayDataPositionningRC(this, v);
						tum.addAllValueDisplay(as);
					}
					// add data treatment on Server
					v = ((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataTreatVector();
					if ((v != null) && (v.size() >= 1)) {
						AssynchronousDisplayDataTreat asDisplayDataTreat = new AssynchronousDisplayDataTreat(v);
						tum.addAllValueDisplay(asDisplayDataTreat);
					}		
				}
			}

			// The software alarm consumer receives every value during acquisition, while its
			// viewer needs only the latest one.
			AlarmSoftManager asm = ((ControleEx)srcManager.getReglageUSCour().getControle()).getAlarmConsumer();
			asm.setAcquisition(true);
			tum.addAllValueDisplay(asm);
			tum.addLastValueDisplay(srcManager.getAlarmeSoftViewerManager());
			
			if(hasAlarmInstrumented){
				AlarmInstrumentedManager aim = (AlarmInstrumentedManager)((ControleEx)srcManager.getReglageUSCour().getControle()).getAlarmInstrumentedConsumer();
				aim.setAcquisition(true);
				tum.addAllValueDisplay(aim);
				tum.addLastValueDisplay(srcManager.getAlarmeInstrumentedViewerManager());
			}
			
			// Adds the displays registered statically through AcquiAssynchronousListenerManager.
			AcquiAssynchronousListenerManager.addListener(tum);
			
            // Recuperation des parametres de travail des axes mecaniques
            setAcqGridAxisToEngine();

            //remise a 0 des parametres du CoderTreatment si besoin
			initAcqCoderTreatment(chassis);

            /**
             * Remise a 0 de la sonde au stade de l'acquisition (perilleux)
             */
            if (ihm != null && ihm.getM2kData() != null &&
                    ihm.getM2kData().getConfigurationDeControle() != null &&
                    ihm.getM2kData().getConfigurationDeControle().getProbe() != null) {
				boolean toUpdate = ( (ProbeEx) ihm.getM2kData().
									 getConfigurationDeControle().getProbe()).
						isToUpdate();
				if (toUpdate) {
					 ( (ProbeEx) ihm.getM2kData().getConfigurationDeControle().getProbe()).
							 setProbeInfo(null);
                     ( (ProbeEx) ihm.getM2kData().getConfigurationDeControle().getProbe()).
							 setToUpdate(false);
				}
			}

            // fermeture analyse editor
            if (srcManager != null) {
                srcManager.closeAnalyseEditor();
            }

            AbstractUsMDevice deviceUS = null;
            if (chassis.getAbstractUsMDevicesLength() > 0) {
                deviceUS = chassis.getAbstractUsMDevices(0);
                double freq = ( (MS8UsMDeviceEx) deviceUS).
                                 getFrequenceVisuAcquiAskedHz();

                // For a mechanical primary axis, the divider limits how many acquired points are
                // shown. Points per second is speed/step, divided by the requested display
                // frequency and rounded up. Example: speed 100 and step 0.5 give 200 points per
                // second; at 25 Hz ceil(200/25) = 8, so one point in 8 is shown on every device.
                if (!isTrajPrimaireTemps()) {
                    double speedPrim = getTrajPrimaireObject().getSpeed();
                    double pasPrim = getTrajPrimaireObject().getPas();
                    double divPrim = speedPrim / pasPrim;
                    divPrim = Math.ceil(divPrim / freq);
                    for (int device = 0; device < chassis.getAbstractUsMDevicesLength(); device++) {
                        ((MS8UsMDeviceEx)chassis.getAbstractUsMDevices(device)).setDiviseurVisuAcqui((int)divPrim);
                    }
                }
            }
            // The speed manager's display is fed only when the first device is a Panther device
            // connected by fibre.
            if (srcManager != null) {
                srcManager.startAndUpdateSpeedManager();
                if ((deviceUS instanceof PantherDevice)) {
                    PantherDevice pDevice = (PantherDevice)deviceUS;
                    if (pDevice.getConnexionFibre() && srcManager.getSpeedManager() != null) {
                        tum.addLastValueDisplay(srcManager.getSpeedManager().getAssynchronousDisplay());
                    }
                }
            }
            // The engine calls this scenario back through StopEndAuto for the automatic end. It
            // also receives the carto axis indices computed by findTransformersUsedCartoAxis.
            AcquisitionEngine.getInstance().setEndAuto(this.getEndAcquiAuto(), this);
            AcquisitionEngine.getInstance().setCartoAxis(cartoAxis);
            AcquisitionEngine.getInstance().updateAcquiViaTrigger(this);


			// During acquisition the coder table receives the latest positions from the engine
			// through dataChanged.
			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay((AssynchronousDisplay) this.getTableModelCoderTempsReel());

			// initialisation du sequencer au moment du start
			if(deviceUS != null){
                // The sequencer is updated, then initialised, on the first device.
                // startSequencerAcqui in modeEsclaveStart does the actual start.
                deviceUS.setParam(new UsMDeviceParamEx("updateSequencerAcqui", null));
            }
			if(deviceUS != null){
				deviceUS.setParam(new UsMDeviceParamEx("initSequencerAcqui", null));
			}

			AbstractUsMDevice[] tabDevice = chassis.getAbstractUsMDevices();
			// Parameter sending, started in doInit, ends here once the devices are set up.
			for (int i = 0; i < tabDevice.length; i++)
				tabDevice[i].stopSendParam();

	} catch (Exception ex) {
			// l'acquisition n'a pas demarre : elle n'est pas en cours et peut etre relancee, et ses
			// affichages ne sont plus mis a jour (comme a la fin d'une acquisition, endInit)
			startProcessing = false;
			ThreadUpdateModel tum = AcquisitionEngine.getInstance().getThreadUpdateModel();
			tum.resetAllValueDisplayList();
			tum.resetLastValueDisplayList();
			try {
				setEnAcquisition(false);
				setAcqSpace("pourfire2");
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			majActions();
			throw new AppliException(ex);
		}
	}
	/**
	 * Event-thread UI switch for acquisition: it shows the active settings, refreshes the
	 * subtitle, puts the menus in acquisition mode and disables the result editor pane.
	 */
	private void majVisuForAcquisition() throws java.beans.PropertyVetoException{

		M2kData m2k = M2kData.getM2kData(this);
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		if(cdc.getReglagesUsLength()>0)
			this.setReglageUsCour(cdc.getIndiceReglagesActif());

		M2k m = (M2k)ApplicationServeur.getApplication();
		m.updateSousTitre();

		M2k m2kNew = (M2k)ApplicationServeur.getApplication();
		m2kNew.updateMenusEnabled(true, false);
		ResultatAcquisitionEditor.setPaneEnable(false);
	}
	/**
	 * Runs the hardware acquisition on the calling worker thread and blocks until the engine ends.
	 * Afterwards the sources are set as stopped, startProcessing is cleared, views are refreshed
	 * later and CMR errors are reported. endInit then releases the triggers. Whatever happens, the
	 * handles are reset and majFinAcqui restores the idle UI on the event thread.
	 */
	private void modeEsclaveStart() throws AppliException{
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				try{
					majVisuForAcquisition();
				}catch(Exception e){
					throw new AppliRuntimeException(e);
				}
			} else {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						try{
							majVisuForAcquisition();
						}catch(Exception e){
							throw new AppliRuntimeException(e);
						}
					}
				});
			}

			ApplicationServeur.setWaitCursor();

            // time is true only for axis type 1 (seconds), and setAcquiRunning receives it.
            boolean time = true;
            if (getPrimaryAxisType() != 1) {
                time = false;
            }

			M2kIhm ihm = M2kIhm.getM2kIhm(this);
			SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
			ChassisEx chassis = (ChassisEx) ihm.getChassis();
			try{
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				try{
					AbstractUsMDevice deviceUS = null;
					if(chassis.getAbstractUsMDevicesLength() > 0){
						deviceUS = chassis.getAbstractUsMDevices(0);
					}
					
                    srcManager.setAcquiRunning(true, time);
                    if(deviceUS != null){
						deviceUS.setParam(new UsMDeviceParamEx("startSequencerAcqui", null));
					}
				}finally{
					IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
				}
				
				// Errors while waiting are ignored so the stop and cleanup steps below always run.
				try{
					AcquisitionEngine.getInstance().waitEndAcqui();
				}catch(Exception e2){};
				
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				srcManager.setAcquiRunning(false, true);
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			}finally{
				// Redraw may have been left stopped by a failure above. This pair restores it and
				// clears startProcessing on every path.
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
				startProcessing = false;
			}

			SwingUtilities.invokeLater(new Runnable(){
				public void run(){updateViews();}
			});

			CMR cmr = chassis.getCmr();
			// Any CMR error text longer than one character that is left after the acquisition is
			// reported.
			String erreurDuringAcqui = cmr.popTextError();
			if(erreurDuringAcqui.length() > 1) new AppliException(erreurDuringAcqui).process();
			
			this.endInit();
		} catch (Exception ex) {
			throw new AppliException(ex);
		} finally {
			handleTrigPrim = -1;
			handleTrigSec = -1;		
			try {
				if (SwingUtilities.isEventDispatchThread()) {
						majFinAcqui();
						} else {
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
								majFinAcqui();
								}
							});
							}
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}
	}

	/**
	 * True when the single acquisition control plugin has at least one raw data socket.
	 * majFinAcqui then skips writing the settings snapshot to the temporary folder.
	 */
	boolean isRawDataServer(){
		 boolean rawDataServerUsed = false;
		 if(ApplicationServeur.getAppliPluginsSupport() != null){
			 GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
			 if (listPlugin != null){
				 if (listPlugin.length != 1) throw new AppliRuntimeException("Erreur prog: un seul plugin Server autoris\u00e9.");
				 AcquisitionControlePlugin acquisitionControlePlugin = (AcquisitionControlePlugin)listPlugin[0];
				 Vector vDataRaw = acquisitionControlePlugin.getSocketChannelDataRawVector();
				 if(vDataRaw.size()>0){
					rawDataServerUsed = true; 
				 }
			 }
		}
		return rawDataServerUsed;
	}
	
	MonitorDebug debug = MonitorDebug.getInstanceMonitor("DebugTableModelCumuled");
	/**
	 * Background end-of-acquisition task. It forces a full redraw of the raster-only models in the
	 * selected panel, waits for drawing with a limit of 50.0 passed to tryWait, then auto-saves
	 * the configuration on the event thread when reporting asks for it. majFinAcqui2 is always
	 * queued on the event thread with whether drawing finished.
	 */
	private class waitAllOnScreen implements Runnable{
		final SourceManagerEx manager;
		public waitAllOnScreen(SourceManagerEx manager){this.manager=manager;}
		public void run(){
			MonitorDebugEvent start = debug.Start("waitAllOnScreen");
			boolean finishedCorrectly = false;
			try{
				ModelViewTools.ReferencePanelToModel refp = 
					new ModelViewTools.ReferencePanelToModel(ModelViewTools.getSelectedComponent());
				ModelViewTools.WaittingTableModelDrawingComplet waitter = 
					new ModelViewTools.WaittingTableModelDrawingComplet(refp,debug);
				for (TableModelDim tmd : refp.getModels()) {
					if (tmd instanceof IRasterizableRestitutionOnly)
						ModelViewTools.fireFullTableModel(tmd);
				}
				// The result tells whether every model finished drawing in time; it is passed on
				// even when the save below fails.
				finishedCorrectly = waitter.tryWait(50.0);
                    SwingUtilities.invokeAndWait(new Runnable() {
					    public void run() {
                            ReglagesUsEx regUS = (ReglagesUsEx) ((ConfigurationDeControleEx) M2kData.getM2kData(ScenarioEx.this).getConfigurationDeControle()).getReglageActif();
                            ControlReporting controlReporting = regUS.getControle().getControlReporting();
                            if(controlReporting.getAutoSaveConfig()){
                                String configStr = controlReporting.getAutoSaveConfigAbsolutePath();
								// Falls back to the application's configuration name when no
								// absolute auto-save path is set. With neither, nothing is saved.
								if(configStr==null) configStr = M2k.getConfigNameToSave();
                                if(configStr!=null){
                                   try{
                                      // The acquisition accessor is closed before saving, as
                                      // stopAcquisition also does before its saves, and a missing
                                      // parent folder is created.
                                      waitAllOnScreen.this.manager.closeAcqAccessor();
                                      File file = new File(configStr).getParentFile();
                                      if(!file.exists()){
                                          boolean ok = file.mkdirs();
                                          if(!ok)
                                              throw new AppliException("cannot create directory ! : "+file.getAbsolutePath());
                                      }
                                      ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
                                      // The save-acquisition flag is forced on for this save and
                                      // restored afterwards.
                                      boolean saveAcquiOld = buttonSaveAll.getSaveAcqui();
                                      buttonSaveAll.setSaveAcqui(true);
                                      buttonSaveAll.saveConfig(new DFile(configStr), false, false, false);
                                      buttonSaveAll.setSaveAcqui(saveAcquiOld);
                                   }
                                      catch (Exception e) {
                                        throw new AppliRuntimeException(e);
                                   }
                                }
                            }
					    }
                    });
			}catch(Exception e){
				// Any failure, including a failed save, counts as not finished.
				finishedCorrectly = false;
			}finally{
				SwingUtilities.invokeLater(new majFinAcqui2(manager,finishedCorrectly));
			}
			debug.Stop(start);
		}
	}

	/**
	 * Runs on the event thread after waitAllOnScreen. It launches the automatic report when
	 * control reporting asks for it, then always notifies the post-treatment listeners. Without
	 * active settings it returns early, but the finally block still notifies the listeners.
	 */
	private class majFinAcqui2 implements Runnable{
		final SourceManagerEx manager;
		final boolean finishedCorrectly;
		public majFinAcqui2(SourceManagerEx manag,boolean finishedCorrect){
			manager = manag;finishedCorrectly = finishedCorrect;
		}
		public void run(){
			MonitorDebugEvent start = debug.Start();
			try {
					ReglagesUsEx regUS = (ReglagesUsEx) ((ConfigurationDeControleEx) M2kData.getM2kData(ScenarioEx.this).getConfigurationDeControle()).getReglageActif();
					if(regUS==null)
                        return;
					ControlReporting controlReporting = regUS.getControle().getControlReporting();
					if(controlReporting.getAutoLaunchAnalyse()){
						AcquisitionEx acquisition = (AcquisitionEx)Acquisition.getAcquisition(ScenarioEx.this);
						ResultatAcquisitionEx r = (ResultatAcquisitionEx)acquisition.getResultatAcquisition();
						r.report(false, -1);
					}
				}catch (AppliException e) {
					throw new AppliRuntimeException(e);
				}
				finally{
					try {
						notifyAcqPostTreatmentsDone();
					} catch (AppliException e) {
						e.process();
					}
				}
			debug.Stop(start);
		}
	}
	/**
	 * Restores the idle UI on the event thread. It resets the toggle to Start, writes a settings
	 * snapshot unless raw data is served, and clears the acquiring state. It re-enables menus and
	 * the result pane and centres the cursors. It then starts waitAllOnScreen on a new thread for
	 * the deferred save and report.
	 */
	private void majFinAcqui(){
		try{
			startPauseRepriseAction.setItemSelected(0);
			if(!isRawDataServer()) {
				saveReglageAcquisitionTmp();
			}
			
			//acquisition is now finalized
			this.setEnAcquisition(false);
			this.setAcqSpace("pourfire2");
			majActions();
			
			ApplicationServeur.restoreCursor();
			M2k m2kNew = (M2k)ApplicationServeur.getApplication();
			m2kNew.updateMenusEnabled(false, false);
			
			ResultatAcquisitionEditor.setPaneEnable(true);
			ResultatAcquisitionEditor.centerCursors();
			M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
			if (ihm != null){
				// les fichiers de l'acquisition, ecrits depuis son debut, sont cherches a nouveau
				// dans le repertoire temporaire (leur chemin a ete evalue avant qu'ils existent)
				ihm.setLireFichierDansTmp(true);
				SourceManagerEx manager = (SourceManagerEx) ihm.getSourceManager();
				new Thread(new waitAllOnScreen(manager)).start();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				manager.resetCurseurScrolling();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedraw();
			}
		}catch(java.beans.PropertyVetoException pve){
			throw new AppliRuntimeException(pve);
		}
	 }
	/**
	 * Tells the acquisition result that its data changed so the bound views repaint.
	 */
	private void updateViews(){
		((ResultatAcquisitionEx)Acquisition.getAcquisition(this).getResultatAcquisition()).fireDataChanged();
	}
	
	/**
	 * Releases the CMR triggers built for this acquisition. Both are unlinked and the primary one
	 * destroyed, but only when a primary handle exists. The handles return to -1, the update
	 * thread drops all displays, and live coder reading restarts.
	 */
	private void endInit() throws CMRException{
		M2kIhm m2k = M2kIhm.getM2kIhm(this);
		if(m2k == null) return;
		CMR cmr = ((ChassisEx)M2kIhm.getM2kIhm(this).getChassis()).getCmr();
		if(cmr == null) return;
		
		if(handleTrigPrim != -1 ){
			cmr.apiCallMethodObject(handleTrigPrim, "UnLinkTriggerMx",null);
			cmr.apiCallMethodObject(handleTrigSec, "UnLinkTriggerMx",null);
			cmr.destroyTrigger(handleTrigPrim);
		}
		handleTrigPrim = -1;
		handleTrigSec = -1;
		ThreadUpdateModel tum = AcquisitionEngine.getInstance().getThreadUpdateModel();
		if (tum != null) {
			tum.resetAllValueDisplayList();
			tum.resetLastValueDisplayList();
		}
		
		((ScenarioEx.TableModelCoderTempsReel)this.getTableModelCoderTempsReel()).startTempsReel();
	}


    /**
     * action pour lancer le scénario, le mettre en pause et le reprendre (start, pause, reprise).
     */
    private class StartPauseRepriseAction extends DAbstractAction {
        /**
         * Item indices of the three-state toggle. setItemSelected switches its icon, tooltip and
         * the scenario's paused flag.
         */
        private static final int ITEM_START = 0;
        private static final int ITEM_PAUSE = 1;
        private static final int ITEM_REPRISE = 2;

        StartPauseRepriseAction() {
            loadIcons();
            putValue(Action.ACTION_COMMAND_KEY, ScenarioEx.this.toString());
            setItemSelected(ITEM_START);
        }

        /**
         * Field initializers run before the constructor body whatever their place in the source,
         * so this -1 is overwritten at once by setItemSelected(ITEM_START). Any other value makes
         * the switch statements throw.
         */
        private int itemSelected = -1;

        public void setItemSelected(int itemSelected) {
            this.itemSelected = itemSelected;
            updateAction();
        }


        /**
         * Only the Reprise item marks the scenario as paused; Start and Pause clear the flag.
         */
        private void updateAction() {
            try {
                switch (itemSelected) {
                    case ITEM_START:
                        setPaused(false);
                        putValue(Action.SMALL_ICON, startIcon);
                        putValue(Action.SHORT_DESCRIPTION, res.getString("Start"));
                        break;
                    case ITEM_PAUSE:
                        putValue(Action.SMALL_ICON, pauseIcon);
                        putValue(Action.SHORT_DESCRIPTION, res.getString("Pause"));
                        setPaused(false);
                        break;
                    case ITEM_REPRISE:
                        putValue(Action.SHORT_DESCRIPTION, res.getString("Reprise"));
                        putValue(Action.SMALL_ICON, repriseIcon);
                        setPaused(true);
                        break;
                    default:
                        throw new IllegalStateException("unexpected item action ! : " + itemSelected);


                }
            } catch (PropertyVetoException pve) {
                new AppliException(pve).process();
            }
        }

        /**
         * Pause and resume are always available while shown; start depends on isStartEnabled.
         */
        @Override
        public boolean isEnabled() {
            switch (itemSelected) {
                case ITEM_START:
                    return isStartEnabled();
                case ITEM_PAUSE:
                    return true;
                case ITEM_REPRISE:
                    return true;
                default:
                    throw new IllegalStateException("unexpected item action ! : " + itemSelected);
            }
        }

        /**
         * Pause restores the normal cursor and resume shows the wait cursor before each handler
         * runs.
         */
        @Override
        protected void doActionPerformed(ActionEvent e) {
            switch (itemSelected) {
                case ITEM_START:
                    doActionPerformedStart(e);
                    break;
                case ITEM_PAUSE:
                    ApplicationServeur.restoreCursor();
                    doActionPerformedPause(e);
                    break;
                case ITEM_REPRISE:
                    ApplicationServeur.setWaitCursor();
                    doActionPerformedReprise(e);
                    break;
                default:
                    throw new IllegalStateException("unexpected item action ! : " + itemSelected);
            }
        }

        /**
         * permet de déterminer si l'action <code>StartAcquisition</code> est valide dans les circonstances présentes.
         *
         * @return <code>true</code> si le démarrage de l'acquisition est possible, <code>false</code> sinon
         * @see #doActionPerformedStart(ActionEvent)
         */
        private boolean isStartEnabled() {
            if (getEnAcquisition()) {
                return false;
            }
            M2kData m2kData = M2kData.getM2kData(ScenarioEx.this);
            if (m2kData.getConfigurationDeControle() == null) {
                return false;
            }

            if(isPostTreat) {
                return false;
            }

            ReglagesUs[] regUS = m2kData.getConfigurationDeControle().getReglagesUs();
            if (regUS == null) {
                return false;
            }
            try {

                Object o = ApplicationServeur.getApplication();
                if (!(o instanceof M2k)) {
                    return false;
                }
                M2k m = (M2k) o;

                int chargeLevel = -1;

                chargeLevel = m.getMaxChargeLevel();

                boolean optionDefined;
                // Charge levels 0 and 1 allow a start, levels -1, 2 and 3 require the AcquiFull
                // option, and any other level forbids it.
                switch (chargeLevel) {
                    case -1:
                    case 2:
                    case 3:
                        optionDefined = ApplicationServer.getInstance().isOptionDefined("AcquiFull");
                        break;
                    case 0:
                    case 1:
                        return true;
                    default:
                        return false;
                }
                return optionDefined;
            } catch (AppliException ae) {
                ae.process();
            }
            return false;
        }

        /**
         * Set by the start thread and reported by endStartAcquisition, which then clears it.
         */
        Exception _exceptionDuringStart = null;
        /**
         * Number used for the next pause save file; reset to 0 at each start and advanced after
         * each pause save.
         */
        private int numPause;

        /**
         * Lance l'acquisition des données via l'appel à la méthode <code>modeEsclaveStartFull()</code>, exécuté depuis
         * un nouveau Thread.
         *
         * @param e l'événement associé à cette action
         * @see #isStartEnabled()
         */
        private void doActionPerformedStart(ActionEvent e) {

            // Stays true until the start thread is launched. If anything before that returns or
            // throws, the finally block ends the start at once; once the thread runs, it calls
            // endStartAcquisition itself.
            boolean doFinally = true;

            try {

                // Redraw is stopped here and restarted by endStartAcquisition on every path,
                // including the early returns.
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();

                if (ScenarioEx.this.startProcessing) {
                    return;
                }

                M2k m2k = (M2k) ApplicationServeur.getApplication();

                // When goOnAfterSave returns false, the start is cancelled and reported with a
                // cancelled start event.
                if (!m2k.goOnAfterSave()) {
                    ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventCancelled);
                    return;
                }

                _exceptionDuringStart = null;
                ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.before);

                ScenarioEx.this.startProcessing = true;
                ScenarioEx.this.pauseProcessing = false;
                ScenarioEx.this.repriseProcessing = false;
                ScenarioEx.this.stopProcessing = false;

                M2kIhm ihm = M2kIhm.getM2kIhm(ScenarioEx.this);
                SourceManagerEx manager = (SourceManagerEx) ihm.getSourceManager();
                manager.setAcquiRequested(true);
                ((M2kDataEx) M2k.getIhmStatic().getM2kData()).resetDeviceInfos();

                numPause = 0;

                // Only user-triggered starts, with a non-null event, check the size. doStart
                // passes null and skips the dialog.
                if (e != null) {
                    long nbR = getNbLigne();
                    long nbC = getNbColonne();

                    // Warns when the grid's two 8-byte values per cell exceed 80 MiB. The time is
                    // the size in MiB at 20 MiB/s, in minutes, doubled and rounded. Example: 10000
                    // × 10000 cells is about 1526 MiB, which gives 76.3 s, 1.27 min, doubled to
                    // 2.54, shown as 3.0 min.
                    if ((nbR * nbC * 2L * 8L) > (10 * 1024 * 1024 * 8L)) {
                        float taille = (nbR * nbC * 2L * 8L);
                        taille = taille / 1024;
                        taille = taille / 1024;
                        final float timeS = taille / 20; //On considere 20 Mo par secondes
                        float timeM = timeS / 60;
                        timeM = timeM * 2;
                        timeM = (int) (timeM + 0.5);

                        int ok = JOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("GrosFichier1") + " " + timeM + " min." + res.getString("GrosFichier2"),
                                res.getString("GrosFichierTitle"),
                                JOptionPane.OK_CANCEL_OPTION,
                                JOptionPane.WARNING_MESSAGE);
                        // OK_OPTION and YES_OPTION are both 0 in JOptionPane, so OK goes on and
                        // Cancel or closing the dialog aborts.
                        if (ok != JOptionPane.YES_OPTION)
                            return;
                    }
                }

                // The start runs on a new thread so the event thread stays free for the progress
                // monitor. On success it switches the toggle to Pause, clears the pause state and
                // initialises the result's data points. Any exception is kept in
                // _exceptionDuringStart for endStartAcquisition.
                Thread th = new Thread() {
                    public void run() {
                        try {
                            ApplicationServeur.setWaitCursor();
                            setAcqSpace("pourfire_" + 1);
                            ToolThread.runAndWait(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.running);
                                        modeEsclaveStartFull();
                                        // After a new start, the next control analysis runs
                                        // without asking for confirmation.
                                        postAcqAnalyzeDone = false;
                                        setItemSelected(ITEM_PAUSE);
                                        getSourceManager().setEnPause(false);
                                        majActions();
                                        ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
                                        ((ResultatAcquisitionEx) (Acquisition.getAcquisition(ScenarioEx.this).getResultatAcquisition())).initialiseDataPoints((SourceManagerEx) M2kIhm.getM2kIhm(ScenarioEx.this).getSourceManager());
                                    } catch (Exception exc) {
                                        _exceptionDuringStart = exc;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            _exceptionDuringStart = e;
                        }
                        endStartAcquisition();
                    }
                };
                doFinally = false;
                th.start();

            } catch (Exception ex) {
                ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventFailed);
                new AppliException(ex).process();
            } finally {
                if (doFinally) {
                    endStartAcquisition();
                }
            }


        }

        /**
         * Closes a start attempt on every path. It reports a stored failure, restores the cursor,
         * sends the "after" start event, resumes redraw and wakes callers blocked in
         * waitAcquiStartEnd.
         */
        private void endStartAcquisition() {
            if (_exceptionDuringStart != null) {
                ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.eventFailed);
                new AppliException(_exceptionDuringStart).process();
                _exceptionDuringStart = null;
            }

            ApplicationServeur.restoreCursor();
            ApplicationEventServer.getInstance().onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus.after);
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
            synchronized (lockEndStartAcqui) {
                acquiStartEnded = true;
                lockEndStartAcqui.notifyAll();
            }
        }

        /**
         * met en pause l'acquisition en cours, en sauvegardant les données acquises si la propriété système
         * <code>fr.callarex.acquisition.SaveOnPause</code> vaut <code>true</code>.
         *
         * @param e l'événement associé à cette action
         */
        private void doActionPerformedPause(ActionEvent e) {
            // Draws the current results and pauses the engine. When the SaveOnPause system
            // property is "true" it also saves the data acquired so far to a numbered file, then
            // switches the toggle to Reprise. The cursor models are recentred in every case.
            try {

                if (pauseProcessing) {
                    return;
                }

                startProcessing = false;
                pauseProcessing = true;
                repriseProcessing = false;
                stopProcessing = false;

                AcquisitionEx acquisition = (AcquisitionEx) Acquisition.getAcquisition(ScenarioEx.this);
                ResultatAcquisitionEx r = (ResultatAcquisitionEx) acquisition.getResultatAcquisition();
                r.draw();
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                AcquisitionEngine.getInstance().pause();




                boolean save = false;
                String arg = System.getProperty("fr.callarex.acquisition.SaveOnPause");
                if (arg != null && arg.equals("true")) {
                    save = true;
                }


                if (save) {
                    M2k m2k = (M2k) ApplicationServeur.getApplication();
                    ButtonSaveAll b = (ButtonSaveAll) m2k.getButtonSaveAll();

                    try {
                        String fileName = getPauseSaveTmpDir();
                        String rootFile = getPauseSaveTmpFileRoot();
                        // inc is true when the file root contains %n after its leading backslash,
                        // so that each pause writes a new numbered file.
                        boolean inc = rootFile.indexOf("%n") > 0;

                        if (fileName != null) {
                            DFile df = new DFile(fileName);
                            // At the first pause of an acquisition, numbering continues after the
                            // highest number already in the folder. Example: with root
                            // \save_local_%n and existing save_local_3.acquire_data, the text
                            // between the prefix save_local_ and the suffix .acquire_data is 3, so
                            // numPause becomes 4. Text that is not a number there makes the save
                            // fail and get reported.
                            if (df.exists() && numPause == 0 && inc) {
                                String[] fileDir = df.list();
                                if (fileDir != null) {
                                    // size is the prefix length: the root without its backslash
                                    // and the two characters of %n, which is 11 for the default
                                    // root.
                                    int size = rootFile.length() - 3;
                                    String rootFileStrim = rootFile.substring(1, rootFile.indexOf("%n"));
                                    String rootFileEnd = (rootFile + "." + "acquire_data").substring(rootFile.indexOf("%n") + 2);
                                    for (int i = 0; i < fileDir.length; i++) {
                                        String fileLoc = fileDir[i];
                                        if (fileLoc.startsWith(rootFileStrim)) {
                                            int indexEnd = fileLoc.indexOf(rootFileEnd);
                                            if (indexEnd >= 0) {
                                                fileLoc = fileLoc.substring(size, indexEnd);
                                                int numFile = Integer.parseInt(fileLoc);
                                                if (numFile >= numPause) {
                                                    numPause = numFile + 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (!df.exists()) {
                                df.mkdir();
                            }
                            fileName += rootFile;
                            // %n is replaced by numPause and the .acquire_data extension is
                            // appended, giving for example ...\save_local_4.acquire_data.
                            fileName = fileName.replaceAll("%n", "" + numPause) + "." + "acquire_data";
                            df = new DFile(fileName);
                            // The disk writer is flushed and its grid file written first, so the
                            // save includes the data acquired so far.
                            AcquisitionEngine.getInstance().getThreadedDiskWriter().flush();
                            AcquisitionEngine.getInstance().getThreadedDiskWriter().createGrigFile();

                            b.setNameDefault(df);
                            b.saveAcquiCB.setSelected(true);
                            // These static switches are set only around this save. The finally
                            // block restores jumpReglageAfterSave and clears the default name even
                            // when the save fails.
                            ButtonSaveAll.SAVE_BY_REMOTE = true;
                            ((M2kDataEx) M2k.getIhmStatic().getM2kData()).forceCopyOnSave(true);
                            ButtonSaveAll.jumpReglageAfterSave = false;
                            b.actionPerformed(null);
                            ButtonSaveAll.SAVE_BY_REMOTE = false;
                            ((M2kDataEx) M2k.getIhmStatic().getM2kData()).forceCopyOnSave(false);
                            numPause++;
                        }
                    } catch (Exception exc2) {
                        new AppliException(exc2).process();
                    } finally {
                        ButtonSaveAll.jumpReglageAfterSave = true;
                        b.setNameDefault(null);
                    }
                }

                Thread.sleep(200);

                // menuUpdate runs directly when on the event thread; otherwise it re-posts itself
                // there with invokeLater, so the menu update always happens on the event thread.
                Runnable menuUpdate = new Runnable() {
                    public void run() {
                        if (SwingUtilities.isEventDispatchThread()) {
                            M2k m2kNew = (M2k) ApplicationServeur.getApplication();
                            m2kNew.updateMenusEnabled(true, true);
                        } else {
                            SwingUtilities.invokeLater(this);
                        }
                    }
                };
                menuUpdate.run();
                setItemSelected(ITEM_REPRISE);
                getSourceManager().setEnPause(true);
            } catch (Exception ex) {
                new AppliException(ex).process();
            } finally {
                // On every path, each source's cursor and delta cursor models move to the centre
                // of their scroll range.
                M2kIhm m = M2kIhm.getM2kIhm(ScenarioEx.this);
                Source s[] = m.getSourceManager().getSources();
                if (s != null) {
                    for (int i = 0; i < s.length; i++) {
                        TableModelCurseur tmc = (TableModelCurseur) s[i].getTableModelCurseur();
                        tmc.updatePosToCenterOfScroll();
                        tmc = (TableModelCurseur) s[i].getTableModelCurseurDelta();
                        tmc.updatePosToCenterOfScroll();
                    }
                }
            }


        }

        /**
         * Folder for pause saves: the SaveOnPause.Dir property or .\tmp\acqui_tmp. Slashes become
         * backslashes, and a leading .\ is resolved against the application home, so C:\app gives
         * C:\app\tmp\acqui_tmp. It returns null when the folder cannot be created, and the pause
         * then saves nothing.
         */
        private String getPauseSaveTmpDir() {
            String dir = System.getProperty("fr.callarex.acquisition.SaveOnPause.Dir");
            if (dir == null) {
                dir = ".\\tmp\\acqui_tmp";
            }
            dir = dir.replace("/", "\\");
            if (dir.startsWith(".\\")) {
                String dirRoot = M2k.getHomeDirectory();
                dir = dirRoot + dir.substring(1);
            }
            DFile df = new DFile(dir);
            if (!df.exists()) {
                if (!df.mkdirs()) {
                    System.out.println("Directory not found : " + dir);
                    return null;
                }
            }
            return dir;
        }

        /**
         * The file root comes from the SaveOnPause.FileName property, or save_local_%n by default.
         * A leading backslash is added so the root can be appended to the folder path.
         */
        private String getPauseSaveTmpFileRoot() {
            String fileName = System.getProperty("fr.callarex.acquisition.SaveOnPause.FileName");
            if (fileName == null) {
                fileName = "save_local_%n";
            }
            fileName = "\\" + fileName;
            return fileName;
        }


        /**
         * reprend l'acquisition mise en pause.
         *
         * @param e l'événement associé à cette action
         */
        private void doActionPerformedReprise(ActionEvent e) {
            // Resumes the engine, puts the menus back in acquisition mode, switches the toggle
            // back to Pause and clears the pause state.
            try {
                if (repriseProcessing) {
                    return;
                }
                startProcessing = false;
                pauseProcessing = false;
                repriseProcessing = true;
                stopProcessing = false;
                AcquisitionEngine.getInstance().reprise();
                Runnable menuUpdate = new Runnable() {
                    public void run() {
                        if (SwingUtilities.isEventDispatchThread()) {
                            M2k m2kNew = (M2k) ApplicationServeur.getApplication();
                            m2kNew.updateMenusEnabled(true, false);
                        } else {
                            SwingUtilities.invokeLater(this);
                        }
                    }
                };
                menuUpdate.run();
                setItemSelected(ITEM_PAUSE);
                getSourceManager().setEnPause(false);
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }


    /**
     * retourne une description courte de l'espace nécessaire à l'acquisition, ou l'état de l'acquisition
     * lorsqu'elle est en cours ou en cours d'initialisation.
     *
     * @return une description courte de l'espace nécessaire à l'acquisition
     */
    public String getAcqSpace() {
        if (getEnAcquisition()) {
            return res.getString("Acquisition_en_cours_");
        } else if(startProcessing) {
            return res.getString("init_acquisition");
        }
        // With no size estimate, the method shows the range allowed by the active settings' charge
        // checker instead. The unit text loses its last six characters, and "?" is shown when the
        // checker gives no unit.
        if (acqBytes < 0) {
            DecimalFormat df = new DecimalFormat("0.#");
            ReglagesUsEx reg = (ReglagesUsEx) ((ConfigurationDeControleEx) M2kData.getM2kData(this).getConfigurationDeControle()).getReglageActif();
            if (reg == null) {
                return "n Mo";
            }
            AcqCharge charge = reg.getChecker().getAcqCharge(5);
            String unitStr = charge.getLimitValueUnitStr();
            if (unitStr != null) {
                unitStr = unitStr.substring(0, unitStr.length() - 6);
                StringBuffer sb = new StringBuffer(res.getString("acqSpace"));
                sb.append(" : [0, ");

                // le séparateur décimal rendu ne doit pas dépendre de la locale
                String limitValue = df.format(charge.getLimitValue());
                limitValue = limitValue.replace(',', '.');
                sb.append(limitValue);

                sb.append("] ");
                sb.append(unitStr);
                return sb.toString();
            }
            return "?";
        }
        // Picks the largest unit the value exceeds: gigabytes above 1 GiB, megabytes above 1 MiB,
        // kilobytes otherwise, with at most one decimal. Example: 1,610,612,736 bytes shows 1.5
        // GB, and 524,288 bytes shows 512 KB. Exactly 1 GiB is not above the threshold, so it
        // shows 1024 MB.
        String unitStr = null;
        int KILO = 1 << 10;
        double value = acqBytes;
        double seuil = 1024 * 1024 * 1024;
        if (value / seuil > 1) {
            // giga octets
            value = value / seuil;
            unitStr = res.getString("unitGigaBytes");
        } else {
            seuil = seuil / KILO;
            if (value / seuil > 1) {
                // méga octets
                value = value / seuil;
                unitStr = res.getString("unitMegaBytes");
            } else {
                seuil = seuil / KILO;
                value = value / seuil;
                unitStr = res.getString("unitKiloBytes");
            }
        }
        DecimalFormat df = new DecimalFormat("0.#");
        return res.getString("acqSpace") + " : " + df.format(value) + " " + unitStr;
    }

    /**
     * stoppe l'acquisition.
     */
    private class StopAction extends DAbstractAction {
        StopAction() {
            loadIcons();
            putValue(Action.SMALL_ICON, stopIcon);
            putValue(Action.SHORT_DESCRIPTION, res.getString("Stop"));
            putValue(Action.ACTION_COMMAND_KEY, ScenarioEx.this.toString());
        }

        /**
         * Après confirmation, arrête l'acquisition de données en cours dans un nouveau Thread.
         *
         * @param e l'événement associé à cette action
         */
        protected void doActionPerformed(ActionEvent e) {
            // The stop flag is set before the confirmation dialog so repeated clicks are ignored
            // while it is open; answering No clears it again. On Yes the stop runs on a new
            // thread, leaving the event thread free while it waits on the device and the event
            // thread.
            try {
                if (stopProcessing) {
                    // Deja dans la procedure de stop
                    return;
                }
                startProcessing = false;
                pauseProcessing = false;
                repriseProcessing = false;
                stopProcessing = true;

                Object options[] = {res.getString("Oui"), res.getString("Non")};
                int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                        res.getString("Etes_vous_s_r_de"), res.getString("Multi2000"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, options, options[0]);

                if (result != 0) {
                    stopProcessing = false;
                    return;
                }
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            stopAcquisition(false, true);
                        } catch (AppliException ae) {
                            ae.process();
                        }
                    }
                }).start();
            } catch (final Exception exc) {
                new AppliException(exc).process();
            }
        }

        /**
         * permet de déterminer si l'action <code>StopAcquisition</code> est valide dans les circonstances présentes.
         * <p>
         * cette action est valide si une acquisition est en cours.
         *
         * @return <code>true</code> si l'arrêt de l'acquisition est possible, <code>false</code> sinon
         */
        @Override
        public boolean isEnabled() {
            // Stop is available only during an acquisition.
            return getEnAcquisition();
        }
    }

    /**
     * Rafraichit l'affichage de toutes les sources.
     */
    private class RefreshAction extends DAbstractAction {
        RefreshAction() {
            loadIcons();
            putValue(Action.SMALL_ICON, refreshIcon);
            putValue(Action.SHORT_DESCRIPTION, res.getString("Refresh"));
            putValue(Action.ACTION_COMMAND_KEY, ScenarioEx.this.toString());
        }

        /**
         * Rebuilds the displays without acquiring. After pending changes are handled, it clears
         * all busy flags, closes the acquisition accessor, and resets multi-salvo sources and the
         * brush. It then runs doInit(full=false, restart=true, startAcqui=false,
         * deleteAcqui=true), which also deletes the temporary acquisition files.
         */
        protected void doActionPerformed(ActionEvent e) {
            try {
                M2k m2k = (M2k) ApplicationServeur.getApplication();
                if (!m2k.goOnAfterSave()) {
                    return;
                }
                startProcessing = false;
                pauseProcessing = false;
                repriseProcessing = false;
                stopProcessing = false;
                M2kIhm ihm = M2kIhm.getM2kIhm(ScenarioEx.this);
                SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();


                sm.closeAcqAccessor();
                sm.resetSourcesMultisalvoesUT();
                sm.resetBrush();

               ScenarioEx.this.doInit(false, true, false,true);
            } catch (Exception ex) {
                new AppliException(ex).process();
            }


        }

        /**
         * Refresh is unavailable during acquisition and during post-processing.
         */
        public boolean isEnabled() {
            if(isPostTreat) {
                return false;
            }
            return !getEnAcquisition();
        }
    }
	
	
	/**
	 * Action lancant l'analyse post-acquisition
	 */
	private class PostAcqAnalyserPluginAction extends DAbstractAction {
		
		/**
		 * Constructeur
		 */
		PostAcqAnalyserPluginAction() {
			super();
			
			loadIcons();
			
			putValue(AbstractAction.SMALL_ICON, analyseIcon);
			
			this.putValue(Action.SHORT_DESCRIPTION, res.getString("Analyse"));
		}
		
		
		/**
		 * After confirmation, runs startAnalyse with the first analyser plugin on the folder that
		 * holds the current data file.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				
				Object[] options = { res.getString("Oui"), res.getString("Non") };
				int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("Etes_vous_s_r_de_analyse"), res.getString("Analyse"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
				if (result != JOptionPane.YES_OPTION) {
					return;
				}
				
				PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
				PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
				if (ps != null) {
					GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
					if (listPlugin != null) {
						postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
						M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this);
						String sNameConfig = new DFile(ihm.getM2kData().getM2kDataFullFilePath()).getParent();
						startAnalyse(sNameConfig, postAcqAnalyserPlugin);
					}
				}
				
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}
		
		
		/**
		 * Enabled whenever an analyser plugin is registered, whether or not any data exists.
		 */
		@Override
		public boolean isEnabled() {
			PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
			if (ps != null) {
				GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
				if (listPlugin != null) {
					return true;
				}
			}
			return false;
		}
		
		
	}
	
	
	private class PostAcqAnalyserCalPluginAction extends DAbstractAction {
		
		/**
		 * Constructeur
		 */
		PostAcqAnalyserCalPluginAction() {
			super("Cal");
			
			loadIcons();
			
			this.putValue(Action.SHORT_DESCRIPTION, res.getString("Analyse"));
		}
		
		
		/**
		 * The first calibration analysis runs without asking. Later ones ask for confirmation,
		 * across all scenarios since the flag is static. The flag is set before the plugin runs,
		 * so a failed run still counts.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				if (postAcqCalibDone) {
					Object[] options = { res.getString("Oui"), res.getString("Non") };
					int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("Etes_vous_s_r_de_calib"), res.getString("Calib"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
					if (result != JOptionPane.YES_OPTION) {
						return;
					}
				}
				postAcqCalibDone = true;
				
				PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
				PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
				if (ps != null) {
					GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
					if (listPlugin != null) {
						postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
						M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this);
						String sNameConfig = new DFile(ihm.getM2kData().getM2kDataFullFilePath()).getParent();
						startAnalyseCal(sNameConfig, postAcqAnalyserPlugin);
					}
				}
				majActions();
				
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}
		
		
	}
	
	
	/**
	 * Stops the acquisition and runs the end-of-acquisition work. It stops the sequencer if the
	 * engine is alive and looks up at most one auto-save and one analyser plugin. It then shows an
	 * end or error message, resets alarms, and lets the auto-save plugin save and the analyser
	 * run. It applies the initial user actions and resets the toggle. The finally block always
	 * closes the stage trackers and clears isPostTreat, the acquisition request and finAcquiMaj.
	 */
	@Override
	public void stopAcquisition(boolean afficheFin, boolean afficheErreur) throws AppliException {
		// Set first, so start or pause requests are ignored until the finally block clears it.
		finAcquiMaj = true;
		M2kIhm m = M2kIhm.getM2kIhm(this);
		SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
		try {
			ChassisEx ch = (ChassisEx) m.getChassis();
			if (AcquisitionEngine.getInstance().isAlive()) {
				ch.getAbstractUsMDevices(0).setParam(new UsMDeviceParamEx("stopSequencer", null));
			}
			actionHardAcqui.finished();
			actionEndAcqui.start();
			GenericPlugin[] listPlugin = null;
			PostAcqAutoSavePlugin postAcqAutoSavePlugin = null;
			PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
			PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
			if (ps != null) {
				listPlugin = ps.getService(PostAcqAutoSavePlugin.class);
				if (listPlugin != null) {
					if (listPlugin.length != 1) {
						throw new AppliException("can support only 1 plugin for service PostAcqAutoSavePlugin!");
					}
					postAcqAutoSavePlugin = (PostAcqAutoSavePlugin) listPlugin[0];
				}
				listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
				if (listPlugin != null) {
					if (listPlugin.length != 1) {
						throw new AppliException("can support only 1 plugin for service PostAcqAnalyserPlugin!");
					}
					postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
				}
			}
			if (sm != null) {
				sm.stopSpeedManager();
			}
			// The end message is dropped when an auto-save plugin or an acquisition control plugin
			// is present. Errors are still shown, unless socket clients are controlling the
			// acquisition.
			if (afficheFin || afficheErreur) {
				if (postAcqAutoSavePlugin != null) {
					afficheFin = false;
				} else {
					// Pas de message de fin si un plugin de controle d'acquisition est present
					if (ps != null) {
						listPlugin = ps.getService(AcquisitionControlePlugin.class);
					}
					if (listPlugin != null) {
						afficheFin = false;
					}
				}
				// Collects the serial numbers of devices that did not acquire everything, for
				// example "12, 15" for two devices. The count chooses the singular or plural
				// message.
				boolean acquiAllOk = true;
				String appSerial = null;
				int nbAppBad = 0;
				if (ch.getAbstractUsMDevicesLength() > 0) {
					for (int i = 0; i < ch.getAbstractUsMDevicesLength(); i++) {
						boolean appAcquiOk = ((MS8UsMDevice) ch.getAbstractUsMDevices(i)).getAcquiAllOk();
						acquiAllOk &= appAcquiOk;
						if (!appAcquiOk) {
							if (appSerial != null) {
								appSerial += ", ";
							} else {
								appSerial = "";
							}
							appSerial += Integer.toString(ch.getAbstractUsMDevices(i).getSerialNumber());
							nbAppBad++;
						}
					}
					
				}
				if (!acquiAllOk && afficheErreur) {
					// Pour forcer le passage dans Trace (et le pop up)
					boolean removeMask = false;
					// Log mask 8 is added only if it is absent and removed afterwards, so the
					// logging state is left as it was.
					if (!Trace.isLogging(8)) {
						Trace.addLogMask(8);
						removeMask = true;
					}
					
					String mess = res.getString("finAcquiErreur");
					if (nbAppBad == 1) {
						mess += res.getString("finAcquiApp");
					} else {
						mess += res.getString("finAcquiApp2");
					}
					mess += " " + appSerial + " ";
					mess += res.getString("finAcquiErreur2");
					Trace.logDetail(mess);
					
					if (removeMask) {
						Trace.removeLogMask(8);
					}
					
					boolean showMess = true;
					// listPlugin holds the last service looked up: acquisition control plugins
					// when no auto-save plugin was found, otherwise the analyser list or null.
					if (listPlugin != null) {
						for (GenericPlugin p : listPlugin) {
							if (p instanceof AcquisitionServerSocketPlugin) {
								if (((AcquisitionServerSocketPlugin) p).getRoot().getNbClientControl() > 0) {
									showMess = false;
								}
							}
						}
					}
					if (showMess) {
						JOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), mess, res.getString("finAcqui"), JOptionPane.ERROR_MESSAGE);
					}
				} else if (afficheFin) {
					MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("finAcqui"), res.getString("finAcquiTitle"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			// startProcessing is cleared before the alarms are reset. From a worker thread the
			// reset blocks until the event thread has done it.
			startProcessing = false;
			// mise a zero des alarmes
			if (SwingUtilities.isEventDispatchThread()) {
				sm.resetAlarmes();
			} else {
				try {
					final PostAcqAutoSavePlugin p = postAcqAutoSavePlugin;
					SwingUtilities.invokeAndWait(new Runnable() {
						
						@Override
						public void run() {
							try {
								M2kIhm m = M2kIhm.getM2kIhm(ScenarioEx.this);
								SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
								sm.resetAlarmes();
								
							} catch (Exception e) {
								new AppliException(e).process();
							}
							
						}
					});
					
				} catch (final Exception e) {
					new AppliException(e).process();
				}
			}
			// Post-processing starts: isPostTreat makes start and refresh report themselves
			// disabled until the finally block clears it.
			if (postAcqAutoSavePlugin != null) {
				isPostTreat = true;
				majActions();
				if (SwingUtilities.isEventDispatchThread()) {
					postAcqAutoSavePlugin.setWorkingDirectory(((M2kIhmEx) M2kIhm.getM2kIhm(this)).getDirSave());
					postAcqAutoSavePlugin.setExtension("m2k");
					// TODO Utiliser ihm.getSourceManager().enregistrerDonnees() ? ou
					// SaveAllAction ?
					ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
					try {
						M2mJPanel jpan = new M2mJPanel(new BorderLayout());
						jpan.add(buttonSaveAll.getAccessory());
						jpan.setM2mEnabled(false);
						postAcqAutoSavePlugin.setAccessory(jpan);
					} catch (Exception e) {
						e.printStackTrace();
					}
					postAcqAutoSavePlugin.getConfigStr();
					if (listPlugin != null) {
						afficheFin = false;
					}
				}
				if (afficheFin) {
					MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("finAcqui"), res.getString("finAcquiTitle"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			// Second pass for the auto-save plugin. On the event thread it sets the save accessory
			// panel and asks the plugin for a configuration path.
			if (postAcqAutoSavePlugin != null) {
				isPostTreat = true;
				majActions();
				if (SwingUtilities.isEventDispatchThread()) {
					postAcqAutoSavePlugin.setWorkingDirectory(((M2kIhmEx) M2kIhm.getM2kIhm(this)).getDirSave());
					postAcqAutoSavePlugin.setExtension("m2k");
					// TODO Utiliser ihm.getSourceManager().enregistrerDonnees() ? ou
					// SaveAllAction ?
					ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
					try {
						M2mJPanel jpan = new M2mJPanel(new BorderLayout());
						jpan.add(buttonSaveAll.getAccessory());
						jpan.setM2mEnabled(false);
						postAcqAutoSavePlugin.setAccessory(jpan);
					} catch (Exception e) {
						e.printStackTrace();
					}
					String configStr = postAcqAutoSavePlugin.getConfigStr();
					if (configStr != null) {
						try {
							// The acquisition accessor is closed before the configuration is saved
							// to the path the plugin returned.
							sm.closeAcqAccessor();
							buttonSaveAll.saveConfig(new DFile(configStr));
						} catch (Exception e) {
							throw new AppliRuntimeException(e);
						}
					} else {
						// courte attente avant de relancer la sauvegarde
						try {
							Thread.sleep(600);
						} catch (Exception e) {
						};
						try {
							final PostAcqAutoSavePlugin p = postAcqAutoSavePlugin;
							SwingUtilities.invokeAndWait(new Runnable() {
								
								@Override
								public void run() {
									try {
										p.setWorkingDirectory(((M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this)).getDirSave());
										p.setExtension("m2k");
										// TODO Utiliser ihm.getSourceManager().enregistrerDonnees() ? ou
										// SaveAllAction ?
										ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
										try {
											M2mJPanel jpan = new M2mJPanel(new BorderLayout());
											jpan.add(buttonSaveAll.getAccessory());
											jpan.setM2mEnabled(false);
											p.setAccessory(jpan);
										} catch (Exception e) {
											e.printStackTrace();
										}
										String configStr = p.getConfigStr();
										if (configStr != null) {
											try {
												M2kIhm m = M2kIhm.getM2kIhm(ScenarioEx.this);
												SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
												sm.closeAcqAccessor();
												buttonSaveAll.saveConfig(new DFile(configStr));
											} catch (Exception e) {
												throw new AppliRuntimeException(e);
											}
										}
									} catch (Exception e) {
										new AppliException(e).process();
									}
									
								}
							});
							
						} catch (Exception e) {
							new AppliException(e).process();
						}
						
					}
				}
				// The analyser runs inside the auto-save block, so only when an auto-save plugin
				// exists. The analysis itself is skipped when any axis is time, but acquiEnded is
				// always sent with the data folder, which is null when the data file has no path.
				if (postAcqAnalyserPlugin != null) {
					isPostTreat = true;
					majActions();
					String sNameConfig = null;
					if (m.getM2kData().getM2kDataFullFilePath() != null) {
						sNameConfig = new DFile(m.getM2kData().getM2kDataFullFilePath()).getParent();
					}
					if (!isAnyAxisTime()) {
						startAnalyse(sNameConfig, postAcqAnalyserPlugin);
					}
					postAcqAnalyserPlugin.acquiEnded(sNameConfig);
				}
			}
			((ResultatAcquisitionEx) Acquisition.getAcquisition(this).getResultatAcquisition()).applyInitialUserActions((SourceManagerEx) M2kIhm.getM2kIhm(this).getSourceManager());
			// The toggle returns to Start, whose isEnabled still waits for getEnAcquisition to
			// turn false.
			startPauseRepriseAction.setItemSelected(0);
			// les fichiers de l'acquisition sont ecrits : leur repertoire est relu (lu vide au demarrage) et annonce
			((M2kIhmEx) m).setLireFichierDansTmp(true);
			try {
				// Records the acquisition files as the current configuration name in the path
				// options; a veto is rethrown as an AppliException.
				M2k.getOptions().getPaths().setCurrentConfigName(((M2kIhmEx) m).getAcquiFiles());
			} catch (PropertyVetoException e) {
				throw new AppliException(e);
			}
		} finally {
			actionEndAcqui.tryFinish();
			actionGlobalAcqui.finished();
			isPostTreat = false;
			sm.setAcquiRequested(false);
			majActions();
			finAcquiMaj = false;
		}
	}
	
	
	/**
	 * @throws AppliException
	 */
	void startAnalyse(String configStr, PostAcqAnalyserPlugin postAcqAnalyserPlugin) throws AppliException {
		// Runs the analyser on the first burst's shots. The report-type analyser first receives
		// the scan gain with its unit name and the first gate's height at the current shot, with
		// one decimal. With several shots, the first shot offset and the spacing come from the
		// dynamic view's focal points. Task 1 runs for T-wave settings and task 2 otherwise.
		M2kIhm m = M2kIhm.getM2kIhm(this);
		ReglagesUs r = ((ConfigurationDeControleEx) M2kData.getM2kData(this).getConfigurationDeControle()).getReglageActif();
		SourceManagerEx sm = (SourceManagerEx) m.getSourceManager();
		Rafale rafale = sm.getRafales(0);
		int[] shots = ((ControleZoneEx) r.getControle().getControleZones(0)).getAbsolutePhysicalShotsIds(sm.getSourceMono(0));
		int nbShots = shots.length;
		boolean analyseWaveT = rafale.getParametresGeneraux().getUsSpeed().getWaveSelectedT();
		if (postAcqAnalyserPlugin instanceof CeaValducContInoxReport) { 
			// Gain
			String currentUnit = rafale.getParametresGeneraux().getGainBalayageCurrentUnit();
			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = (UnitAlias) um.getObject(currentUnit);
			String unitStr = unitAlias.getLocalizedName();
			if (unitStr == null) {
				unitStr = unitAlias.getLocalizedSymbol();
			}
			NumberFormat df = NumberFormat.getInstance();
			df.setMaximumFractionDigits(1);
			df.setMinimumFractionDigits(1);
			String gainLabel = df.format(rafale.getParametresGeneraux().getGainBalayage()) + " " + unitStr;
			// Seuil (thickness)
			Porte[] tabPorte = rafale.getParametresGeneraux().getDefPortes().getPortes();
			int shotAbsoluId = sm.getShotAbsoluId();
			// Example: a gate height of 40 shows as "40.0 %", using the locale's decimal
			// separator.
			String seuilLabel = df.format(tabPorte[0].getHauteurs(shotAbsoluId)) + " %";
			// Init Analyzer
			((CeaValducContInoxReport) postAcqAnalyserPlugin).init(gainLabel, seuilLabel, analyseWaveT);
		}
		double offsetShot0 = 0;
		double deltaShots = 0;
		// Focal points are read three values per point, so the last point's first value sits at
		// index 3*(n-1). Example: first and last values 10 and 40 with 4 shots give offset 10 and
		// spacing 30/3 = 10.
		if (nbShots > 1) {
			IModelUS mod;
			try {
				mod = VueDynamique.getModelUs();
				int ptsLength = mod.getNbPointsFocalisationDiffPoints();
				if (ptsLength != 0) {
					double[] pts = mod.getPointsFocalisationDiffPoints();
					// supposition : les points DMAX sont repartis regulierement entre
					// DMIN et DMAX
					double firstPtX = pts[0];
					double lastPtX = pts[3 * (ptsLength - 1)];
					offsetShot0 = Math.min(firstPtX, lastPtX);
					deltaShots = (Math.abs(firstPtX - lastPtX)) / (nbShots - 1);
				}
			} catch (NullPointerException e) {
				// A model that cannot be read logs a warning and leaves the offset and spacing at
				// 0.
				Trace.logWarn(ScenarioEx.res.getString("csParametersUnreadable"));
			}
		}
		if (analyseWaveT ) {
			postAcqAnalyserPlugin.processTache1(configStr, shots, offsetShot0, deltaShots);
		} else {
			postAcqAnalyserPlugin.processTache2(configStr, shots, offsetShot0, deltaShots);
		}
		
	}
	
	
	/**
	 * Looks in each source for a corrected B-scan table model whose source has consumers and
	 * passes it, or null, to the calibration analysis. The break ends the search only within the
	 * current source, so the last source with a match wins.
	 */
	void startAnalyseCal(String configStr, PostAcqAnalyserPlugin postAcqAnalyserPlugin) throws AppliException {
		M2kIhm m = M2kIhm.getM2kIhm(this);
		Source[] s = m.getSourceManager().getSources();
		TableModelBscanCorrected tmCor = null;
		if (s != null) {
			for (int i = 0; i < s.length; i++) {
				for (int j = 0; j < s[i].getTableModelSourcesLength(); j++) {
					if (s[i].getTableModelSources(j).getTableModel() instanceof TableModelBscanCorrected) {
						
						// Seulement pour le TableModelSourceEx dont la source est consommatrice
						TableModelSourceEx tms = (TableModelSourceEx) s[i].getTableModelSources(j);
						if (tms.hasConsumers()) {
							tmCor = (TableModelBscanCorrected) s[i].getTableModelSources(j).getTableModel();
							break;
						}
					}
				}
			}
		}
		postAcqAnalyserPlugin.processCalibration(configStr, tmCor);
		
	}
	
	
	/**
	 * Same lookup as startAnalyseCal; the model found goes to the control analysis.
	 */
	void startAnalyseCtrl(String configStr, PostAcqAnalyserPlugin postAcqAnalyserPlugin) throws AppliException {
		M2kIhm m = M2kIhm.getM2kIhm(this);
		Source[] s = m.getSourceManager().getSources();
		TableModelBscanCorrected tmCor = null;
		if (s != null) {
			for (int i = 0; i < s.length; i++) {
				for (int j = 0; j < s[i].getTableModelSourcesLength(); j++) {
					if (s[i].getTableModelSources(j).getTableModel() instanceof TableModelBscanCorrected) {
						// Seulement pour le TableModelSourceEx dont la source est consommatrice
						TableModelSourceEx tms = (TableModelSourceEx) s[i].getTableModelSources(j);
						if (tms.hasConsumers()) {
							tmCor = (TableModelBscanCorrected) s[i].getTableModelSources(j).getTableModel();
							break;
						}
					}
				}
			}
		}
		postAcqAnalyserPlugin.processControle(configStr, tmCor);
		
	}

    /**
     * Permet de lancer l'analyse des donnees sauvegardees
     */
    private class PostAcqAnalyserCtrlPluginAction extends DAbstractAction {

        PostAcqAnalyserCtrlPluginAction() {
            super("Ctrl");
            loadIcons();
            putValue(Action.SHORT_DESCRIPTION, res.getString("Analyse"));
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                // The first control analysis after a start runs without asking, because a start
                // clears postAcqAnalyzeDone. Later ones ask for confirmation.
                if (postAcqAnalyzeDone) {
                    Object[] options = { res.getString("Oui"), res.getString("Non") };
                    int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                            res.getString("Etes_vous_s_r_de_analyse"), res.getString("Analyse"),
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                    if (result != 0) { // Analyse non demandee
                        return;
                    }
                }
                postAcqAnalyzeDone = true;
                // Recup du plugin
                PostAcqAnalyserPlugin postAcqAnalyserPlugin = null;
                PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
                if (ps != null) {
                    GenericPlugin[] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
                    if (listPlugin != null) {
                        postAcqAnalyserPlugin = (PostAcqAnalyserPlugin) listPlugin[0];
                        M2kIhmEx ihm = (M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this);
                        String sNameConfig = new DFile(ihm.getM2kData().getM2kDataFullFilePath()).getParent();
                        startAnalyseCtrl(sNameConfig, postAcqAnalyserPlugin);
                    }
                }
            } catch (Exception exc) {
                new AppliException(exc).process();
            }
        }

        public boolean getEnabled() {
            return postAcqCalibDone;
        }
    }

    /**
     * Failure captured by doInit's worker and rethrown by doInit after runAndWait returns.
     */
    Exception exceptionDuringThread = null;

    // la fonction doInit va etre appelee dans un contexte non threadsafe d'ou l'importance
    // d'executer la plupart des instructions dans ce contexte pour eviter des problemes de
    // redecoupage de thread et des plantes !
    public void doInit(final boolean full, final boolean restart, final boolean startAcqui, final boolean deleteAcqui)
            throws Exception {
        // doInit rebuilds sources, triggers and displays behind a modal, indeterminate progress
        // monitor without cancel. full asks for a complete source reset, and restart stops then
        // restarts live coder reading. startAcqui also prepares the engine and starts the hardware
        // on a new thread. deleteAcqui deletes temporary acquisition files and chooses the
        // initialisation message over "updating views". The bounds 1..3 with value 2 only place
        // the bar.
        final int min = 1;
        final int max = 3;

        if (startAcqui) {
            actionGlobalAcqui.start();
            actionInitAcqui.start();
        }

        String msgKey = deleteAcqui ? "Initialisation_de_l" : "updatingViews";

        final ModalProgressMonitor p = new ModalProgressMonitor(ApplicationServeur.getApplication().getMainComponent(),
                res.getString("Acquisition"), "", res.getString(msgKey), min, max);
        p.setMillisToDecideToPopup(0);
        p.setMillisToPopup(0);
        p.setIndeterminate(true);
        p.setButtonCancel(false);
        p.setProgress(2);

        // 3eme thread qui va executer toute l'initialisation
        exceptionDuringThread = null;
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        ToolThread.runAndWait(new Runnable() {
            public void run() {
                M2kIhmEx ihm = ((M2kIhmEx) M2kIhm.getM2kIhm(ScenarioEx.this));
                AbstractUsMDevice[] tabDevice = ihm.getChassis().getAbstractUsMDevices();
                SourceManagerEx manager;
                try {
                    manager = ((SourceManagerEx) ihm.getSourceManager());
                    manager.reset(full);
                    manager.setCurrentDynamiqueRead(Integer.MIN_VALUE);

                    if (restart) {
                        ((TableModelCoderTempsReel) getTableModelCoderTempsReel()).stopTempsReel();
                    }

                    // arret de la lecture des differents devices
                    // TODO arret des capteurs US a ameliorer
                    manager.cancelDataReading();
                    // Temporary acquisition files are removed only when the caller asks for it;
                    // doAcquiAndWaitEnd, refresh and the full start all do.
                    if (deleteAcqui) {
                        ihm.supprimerFichierAcquiTmp();
                    }

                    // Thread de Garbage Collector
                    Thread t = new Thread(new Runnable() {
                        public void run() { // recup de la memoire
                            System.gc();
                            System.runFinalization();
                            System.gc();
                        }
                    });
                    // Memory is reclaimed on a separate thread that is never joined, so
                    // initialisation goes on without waiting for the collection.
                    t.start();

                    // Recup les transformers de toutes les trajectoires
                    // correspondant e une configKey primaire.
                    ScenarioEx.this.findTransformersUsedCartoAxis();

                    // pour redimensionner le diagramme
                    // si x(t) utise
                    firePropertyChange("primaryAxisType", null, new Integer(getPrimaryAxisType()));
                    // Both events use a null old value so they fire even when the type is
                    // unchanged, which makes the diagram resize.
                    firePropertyChange("secondaryAxisType", null, new Integer(getSecondaryAxisType()));

                    // Devices accept parameters from here on. The used transformer outputs marked
                    // by findTransformersUsedCartoAxis just above must be set before
                    // modeEsclaveInitThreadSafe, whose getDataOuputId counts only used outputs.
                    for (int i = 0; i < tabDevice.length; ++i) {
                        tabDevice[i].startSendParam();
                    }
                    // s'occuper des codeurs primaires et secondaires et des
                    // devices (us)
                    modeEsclaveInitThreadSafe(full);
                    AcquisitionEx acquisition = (AcquisitionEx) Acquisition.getAcquisition(ScenarioEx.this);
                    ResultatAcquisitionEx r = (ResultatAcquisitionEx) acquisition.getResultatAcquisition();
                    // The result object is created on the first initialisation and reused
                    // afterwards.
                    if (r == null) {
                        r = (ResultatAcquisitionEx) AcquisitionFactory.createResultatAcquisition();
                        acquisition.setResultatAcquisition(r);
                    }
                    acquisition.initFromScenario(r);
                    ScenarioEx.this.update(); // appelle doUpdateSrcManager() :
                    // reconstruit les SourceIf
                    // etc
                    r.updateGraph("fr.m2m.panels.DndDivisiblePanel.reset");

                    // MultixPP devices run at maximum acquisition speed when isTriggerFastUsed
                    // holds.
                    if (tabDevice != null) {
                        for (int i = 0; i < tabDevice.length; ++i) {
                            if (tabDevice[i] instanceof MultixPP) {
                                ((MultixPP) tabDevice[i]).setAcquiMaxSpeed(isTriggerFastUsed());
                            }
                        }
                    }
                    // initialise la configuration du Trigger sur la CMR
                    CMR cmr = ((ChassisEx) ihm.getChassis()).getCmr();
                    // Links and initialises the trigger pair that modeEsclaveInitThreadSafe
                    // created on the CMR.
                    if (cmr != null) {
                        cmr.linkTrigger(handleTrigSec, handleTrigPrim);
                        cmr.initTrigger(handleTrigSec, handleTrigPrim);
                    }
                    supprimeRepertoireAcquiSaveTmp();

                    // Reinit des modifications faites pendant le reglage (e faire
                    // avant startAcqui)
                    M2k m = (M2k) ApplicationServeur.getApplication();
                    m.resetDataChangedDuringReglage(true);
                    if (restart) {
                        (((TableModelCoderTempsReel) getTableModelCoderTempsReel())).startTempsReel();
                    }
                    if (startAcqui) {
                        modeEsclaveInit();
                        CacheStorageMaster.applyStartAcquisition(ApplicationServeur.getApplication().getTmpDir());
                    } else { // Dans tous les cas ici mise a jour de la
                        // toolbar !!!
                        majActions();
                    }
                } catch (Exception e) {
                    // l'exception est relancee apres le runAndWait
                    exceptionDuringThread = e;
                } finally {
                    try {
                        if (!startAcqui && tabDevice != null) {
                            // arret des capteurs US
                            for (int i = 0; i < tabDevice.length; ++i) {
                                tabDevice[i].stopSendParam();
                            }
                        }
                    } catch (AppliException ae) {
                        ae.printStackTrace();
                    }
                    // The progress monitor closes on every path, including failures.
                    p.close();
                }
            }
        });
        // Redraw resumes before any captured error is rethrown.
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        // traitement de l'exception propre pour signaler l'exception precedente
        if (exceptionDuringThread != null) {
            throw new AppliException(exceptionDuringThread);
        }
        // fin traitement

        if (startAcqui) {
            //TODO trouver mieux comme systeme d'enchainement...
            Thread t = new Thread() {
                public void run() {
                    try {
                        actionInitAcqui.finished();
                        actionHardAcqui.start();
                        modeEsclaveStart();
                    } catch (Exception e) {
                        new AppliException(e).process();
                    }
                }
            };
            // modeEsclaveStart blocks until the acquisition ends, so it runs on its own thread and
            // doInit returns at once.
            t.start();
        }
    }

    /**
     * Sets the primary trajectory and keeps dependent state coherent. When the scenario is in the
     * tree and no file is being read, a real change makes the new primary the trigger source (or
     * source 0 without a trigger coder). It then updates automatic end, turns the secondary axis
     * off for a time primary, re-validates the secondary index and rebuilds the trigger list. It
     * informs InformationCoder and, in finally, recomputes the trigger step.
     */
    public void setTrajPrimaire(int i) throws PropertyVetoException {
        int oldTrajPrimaire = getTrajPrimaire();
        super.setTrajPrimaire(i);

        AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
        // Without devices only the base property changes, and none of the dependent updates below
        // run.
        if (devicesUS == null) {
            return;
        }

        try {
            if (getTreeNode().getParent() != null && M2k.lectureFichierEncours == false) {
                boolean state = getHasTrajSecondaireEnabled();
                firePropertyChange("hasTrajSecondaireEnabled", !state, state);
                state = getTrajSecondaireEnabled();
                firePropertyChange("trajSecondaireEnabled", !state, state);
                firePropertyChange("scanningDescription", null, getScanningDescription());
                firePropertyChange("triggerDescription", null, getTriggerDescription());

                if (i != oldTrajPrimaire) {
                    boolean addMeca = true;
                    if (devicesUS != null && devicesUS[0] != null) {
                        //on recupere la premiere carte US
                        if (!((MS8UsMDevice) devicesUS[0]).hasTriggerCoder()) {
                            //sans codeur de trigger, on n'ajoute pas la mecanique
                            addMeca = false;
                        }
                    }
                    if (addMeca) {
                        setTriggerSource(i);
                    } else {
                        setTriggerSource(0);
                    }
                }
            }

            updateEndAcquiAuto(oldTrajPrimaire);

            if (isPrimaryAxisTime()) {
                setHasTrajSecondaire(false);
            }

            // Verifie que traj sec ne soit pas identique primaire
            if (getHasTrajSecondaire() == true) {
                // Setting the same index again runs setTrajSecondaire's check, which moves the
                // secondary off the new primary.
                setTrajSecondaire(getTrajSecondaire());
            }
            // traitement du combobox des triggers
            getTriggerSourceComboBoxModel();
            if (getEncodeurPrimTraj() == -1) {
                InformationCoder.getInstance().setHandle(i); // par contre le gain des codeurs n'est pas initialise ?
            } else {//utilisation du codeur dema.
                InformationCoder.getInstance().setHandle(i);
                InformationCoder.getInstance().setInputId(getEncodeurPrimTraj());
                InformationCoder.getInstance().setResolution(getEncodeurPrimTrajResolution());
            }
        } catch (AppliError ae) {
            ae.processException();
        } finally {

            updateTriggerStep();
        }
    }

    /**
     * A time primary axis forces automatic end on and locks the option. Otherwise the option is
     * unlocked, and leaving trajectory 0 outside file reading turns automatic end off.
     * updateMecanique passes -1 so that call never turns it off.
     */
    private void updateEndAcquiAuto(int oldtrajPrimaire) throws PropertyVetoException {

        if (isPrimaryAxisTime()) {
            endAcquiAutoEnabled = false;
            setEndAcquiAuto(true);
        } else {
            // Pour reglage
            if ((oldtrajPrimaire == 0) && !M2k.lectureFichierEncours) {
                setEndAcquiAuto(false);
            }
            endAcquiAutoEnabled = true;
        }

        firePropertyChange("endAcquiAutoEnabled", !endAcquiAutoEnabled, endAcquiAutoEnabled);
    }

    /**
     * When a secondary axis can be enabled, an index below 1 or equal to the primary is replaced
     * by 1, or by 2 when the primary is 1 and there are more than two trajectories. Example: 4
     * trajectories, primary 1, requested 1 gives 2.
     */
    public void setTrajSecondaire(int i) throws PropertyVetoException {
        if (getHasTrajSecondaireEnabled() && ((i < 1) || (i == getTrajPrimaire()))) {
            // pas le bon item choisi car identique au prim
            // pas le bon item choisi car tps ou position neutre
            // trouver le premier elem superieur a 1 et différent de prim
            int old = getTrajSecondaire();
            i = 1;
            String[] tabT = getTrajItems();
            if (tabT != null) {
                if ((tabT.length <= 2) || (getTrajPrimaire() != 1)) {
                    // soit un seul item selectionnable pour traj sec
                    // soit le trajprim != de l'item suivant
                } else {
                    i = 2;
                }
            }
            // If the replacement equals the stored value, no change event would fire, so one is
            // sent explicitly to make bound editors drop the rejected choice.
            if (old == i) { // la traj n'est pas deselctionne
                firePropertyChange("trajSecondaire", null, new Integer(i));
            }
        }
        super.setTrajSecondaire(i);
        updateScanningTypeEnabled();
        if (getTreeNode().getParent() != null) {
            firePropertyChange("scanningDescription", null, getScanningDescription());
            firePropertyChange("triggerDescription", null, getTriggerDescription());
        }
    }

    /**
     * Turning the secondary axis on re-validates its index. Either way the scanning-type
     * enablement and the carto positions table structure are refreshed.
     */
    public void setHasTrajSecondaire(boolean b) throws PropertyVetoException {
        super.setHasTrajSecondaire(b);

        if (b == true)// Index Y
        {
            setTrajSecondaire(getTrajSecondaire());
        }

        updateScanningTypeEnabled();
        if (tmCartoPositionsStocked != null) {
            tmCartoPositionsStocked.fireTableStructureChanged();
        }
        if (getTreeNode().getParent() != null) {
            firePropertyChange("scanningDescription", null, getScanningDescription());
            firePropertyChange("triggerDescription", null, getTriggerDescription());
        }
    }

    /**
     * Regenere les sources si geometry est != que geometrie Maj avec la geometry de l'acquisition
     * 
     * @throws AppliException
     */
    public void update() throws AppliException {
        // Fixes up the mechanics, rebuilds the sources only when a main window is visible, then
        // re-places positions. Redraw is not suspended here, because doUpdateSrcManager gets
        // false.
        try {
            SourceManagerEx smEx = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();

            // Mise e jour de la mecanique (uniquement dans le cas ou on appelle un update)
            updateMecanique();
            if (M2k.getVisibleMainComponent()) {//s'il n'y a pas de fenetre graphique
                //n'update pas le SrcManager
                doUpdateSrcManager(false);
            }

            //  repositionnement des issues
            //TODO MAJ rapide avec les offsets et pas les positions en ligne et en
            // colonne
            smEx.initPositions();
        } catch (AppliException exc) {
            throw exc;
        } catch (PropertyVetoException e) {
            throw new AppliException(e);
        }
    }

    /**
     * Regenere les sources si geometry est != que geometrie Maj avec la geometry de l'acquisition
     * 
     * @throws AppliException
     */
    public void updateSrcManager() throws AppliException {
        try {
            // Mise e jour de la mecanique
            updateMecanique();

            doUpdateSrcManager(true);

        } catch (AppliException exc) {
            throw exc;
        } catch (PropertyVetoException e) {
            throw new AppliException(e);
        }
    }

    /**
     * Regenere les sources SANS mettre e jour la mecanique Regenere les sources si geometry est !=
     * que geometrie Maj avec la geometry de l'acquisition
     * 
     * @throws AppliException
     */
    public void doUpdateSrcManager(boolean doredraw) throws AppliException {
        // Redraw is suspended around the rebuild only when doredraw is true and a main window is
        // visible. The source manager receives rows, columns, offsets and signed steps from the
        // getters above.
        if (doredraw) {
            if (M2k.getVisibleMainComponent()) {//s'il n'y a pas de fenetre graphique
                //n'update pas le displayablePanel
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            }
        }
        try {
            SourceManagerEx smEx = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
            //update graphique des images
            smEx.update(getNbLigne(), getNbColonne(), getOffsetLigne(), getOffsetColonne(), getPasLigne(), getPasColonne());

        } finally {
            if (doredraw) {
                if (M2k.getVisibleMainComponent()) {
                    //s'il n'y a pas de fenetre graphique
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                }
            }
        }
    }

    /**
     * Brings indices back into range: the primary goes to 0, and an out-of-range secondary is
     * turned off and set to 0. It then rebuilds the three combo models, fires the secondary-axis
     * properties and refreshes automatic end and the scanning type.
     */
    private void updateMecanique() throws AppliException, PropertyVetoException {
        String[] items = getTrajPrimaireItems();
        if (items != null) {
            if (getTrajPrimaire() > getTrajPrimaireItems().length - 1) {
                setTrajPrimaire(0);
            }
        }
        items = getTrajSecondaireItems();
        if (items != null) {
            if (getTrajSecondaire() > items.length - 1) {
                setHasTrajSecondaire(false);
                setTrajSecondaire(0);
            }
        }
        // Creation des models de combo box
        getTrajPrimaireComboBoxModel();
        getTrajSecondaireComboBoxModel();
        getTriggerSourceComboBoxModel();
        boolean state;

        state = getHasTrajSecondaire();
        // Passing !state as the old value guarantees old and new differ, so each event is always
        // delivered.
        firePropertyChange("hasTrajSecondaire", !state, state);

        state = getHasTrajSecondaireEnabled();
        firePropertyChange("hasTrajSecondaireEnabled", !state, state);

        state = getTrajSecondaireEnabled();
        firePropertyChange("trajSecondaireEnabled", !state, state);

        updateEndAcquiAuto(-1);

        updateScanningTypeEnabled();

    }

    /**
     * False whenever fewer than two trajectories exist or the primary coder is the timer coder,
     * whatever the stored flag says.
     */
    public boolean getHasTrajSecondaire() {
        String[] trajItems = getTrajItems();
        if (trajItems == null) {
            return false;
        } else if (trajItems.length < 2) {
            return false;
        } else if (isTrajPrimaireTemps()) {
            return false;
        }
        return super.getHasTrajSecondaire();
    }

    /**
     * Requires at least three trajectories and a primary other than trajectory 0.
     */
    public boolean getHasTrajSecondaireEnabled() {

        String[] trajItems = getTrajItems();
        if (trajItems == null) {
            return false;
        } else if (trajItems.length < 3) {
            return false;
        } else if (getTrajPrimaire() == 0) {
            return false;
        }
        return true;
    }

    public boolean getTrajSecondaireEnabled() {
        return getHasTrajSecondaireEnabled();
    }

    /**
     * Keeps listener registrations in step with the configuration. A new mechanics object gets
     * trajectory listeners, a new trajectory array gets name listeners, and each change reapplies
     * updateMecanique. When default trajectories are added, the primary becomes 1 and the
     * secondary 2 or off, depending on how many axes the robot transformer offers. Without a
     * transformer everything returns to 0.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        Object src = evt.getSource();
        String property = evt.getPropertyName();
        try {
            if (src instanceof ConfigurationDeControle) {
                if (property.equals("parametresMecanique")) {
                    ParametresMecanique pm;
                    pm = ((ParametresMecanique) evt.getOldValue());
                    if (pm != null) {
                        pm.removePropertyChangeListener(this);
                    }
                    pm = ((ParametresMecanique) evt.getNewValue());
                    if (pm != null) {
                        pm.addPropertyChangeListener("trajectoires", this);
                        pm.addPropertyChangeListener("defaultTrajectoriesAdded", this);
                        updateMecanique();
                    }
                }
            } else if (src instanceof ParametresMecanique) {
                ParametresMecaniqueEx pm;
                pm = (ParametresMecaniqueEx) src;
                TransformerND mecaTransformer = pm.getRobotTransformer();
                if (property.equals("trajectoires")) {
                    Trajectoire[] trajectoires;
                    trajectoires = (Trajectoire[]) evt.getOldValue();
                    if (trajectoires != null) {
                        for (int i = 0; i < trajectoires.length; i++) {
                            trajectoires[i].removePropertyChangeListener(this);
                        }
                    }
                    trajectoires = (Trajectoire[]) evt.getNewValue();
                    if (trajectoires != null) {
                        for (int i = 0; i < trajectoires.length; i++) {
                            trajectoires[i].addPropertyChangeListener("name", this);
                        }
                    }
                    updateMecanique();
                    int tSource = getTriggerSource();
                    // A trigger source past the new trajectory count goes back to 0.
                    if (trajectoires == null) {
                        setTriggerSource(0);
                    } else if (tSource >= trajectoires.length) {
                        setTriggerSource(0);
                    }
                } else if (property.equals("robotTransformer")) {
                    if (tmCartoPositionsStocked != null) {
                        tmCartoPositionsStocked.fireTableStructureChanged();
                    }
                } else if (property.equals("defaultTrajectoriesAdded")) {
                    boolean defaultTrajectoriesAdded;
                    defaultTrajectoriesAdded = ((Boolean) evt.getNewValue()).booleanValue();
                    if (defaultTrajectoriesAdded) {
                        if (mecaTransformer == null) {
                            setTrajPrimaire(0);
                            setTrajSecondaire(0);
                            setHasTrajSecondaire(false);
                        } else {
                            String[] cartoAxisNames = mecaTransformer.getDestPossibleAxisNames();
                            if (cartoAxisNames.length < 1)
                                throw new IllegalStateException("carto primary axis not available !");
                            setTrajPrimaire(1); // position primaire
                            if (cartoAxisNames.length < 2) {
                                setHasTrajSecondaire(false);
                                setTrajSecondaire(0);
                            } else {
                                setHasTrajSecondaire(true);
                                setTrajSecondaire(2); // position secondaire
                            }
                        }
                    }
                }
            } else if (src instanceof Trajectoire) {
                if (property.equals("name")) {
                    updateMecanique();
                }
            }
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        }
    }


    /**
     * actions a realiser lors d'un evenement
     * @param xev evenement xml (parsing d'un fichier xml)
     */
    @Override
    public void xmlEvent(XmlEvent xev) {
        // Id 1 (element start) resets an out-of-range settings index and registers this scenario
        // on the configuration, the mechanics and each trajectory name, then updates the
        // mechanics. Id 4 (element end) removes those registrations. Checked errors come back out
        // unchecked.
        M2kData data = M2kData.getM2kData(this);
        if (data == null)
            return;
        
        if(data.getConfigurationDeControle() == null)
            return;
        
        ConfigurationDeControle cc = data.getConfigurationDeControle();
        ParametresMecanique pm = cc.getParametresMecanique();
        if(pm == null)
        	return;
        
        Trajectoire[] trajectoires = pm.getTrajectoires();
        
        try {
            switch (xev.getId()) {
                case 1: //debut d'element
                    int num = getReglageUsCour ();
                    if (num >= cc.getReglagesUsLength())
                        setReglageUsCour(0);
                    
                    cc.addPropertyChangeListener("parametresMecanique", this);

                    pm.addPropertyChangeListener("trajectoires", this);
                    pm.addPropertyChangeListener("defaultTrajectoriesAdded", this);

                    pm.addPropertyChangeListener("robotTransformer", this);

                    if(trajectoires != null)
                    {
                        for(int i=0; i<trajectoires.length; i++) {
                            trajectoires[i].addPropertyChangeListener("name", this);
                        }
                    }
                    
                    updateMecanique();
                    break;
                    
                case 4: //fin d'element
                	cc.removePropertyChangeListener(this);

                    pm.removePropertyChangeListener(this);
                    
                	if(trajectoires != null)
                	{
                		for(int i=0; i<trajectoires.length; i++) {
                			trajectoires[i].removePropertyChangeListener(this);
                		}
                	}
                    break;
                    
                default:
                    break;
            } //switch
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
		} catch (PropertyVetoException pve) {
            throw new AppliRuntimeException(pve);
		}
    }    
	
    /**
     * Returns null without data. Many callers dereference the result directly, so they need a
     * loaded configuration.
     */
    private ParametresMecaniqueEx getParametresMecanique()
	{
		M2kData data = M2kData.getM2kData(this);
		if(data == null)
			return null;
		return (ParametresMecaniqueEx)data.getConfigurationDeControle().getParametresMecanique();
	}

	/**
	 * Find the axis used, for real-time positions display
	 */
	private void findTransformersUsedCartoAxis()
	{
		// Marks which transformer outputs the primary and secondary axes use and records their
		// indices in cartoAxis for the engine. Time transformer matches are found first; robot
		// matches are appended and the array is trimmed. Example: time outputs [Time], robot
		// outputs [X, Y], primary on X and secondary on Y give robot used [true, true] and
		// cartoAxis [0, 1].
		ParametresMecanique pm = getParametresMecanique();
		Trajectoire[] trajectoires = pm.getTrajectoires();
		cartoAxis = null;
		String[] possibleAxisNames;
		boolean[] usedAxis; 
		int nbCartoUsed = 0;	//total des axes cartographique, sans doublons
		String cartoAxisName;
		
		//pour la fonction du temps
		TransformerND transformer = pm.getTimeTransformer();
		possibleAxisNames = transformer.getDestPossibleAxisNames();
		usedAxis = new boolean[possibleAxisNames.length];

		cartoAxis = new int[possibleAxisNames.length];
		
		cartoAxisName = trajectoires[getTrajPrimaire()].getAxe();
		for(int i=0; i<possibleAxisNames.length; i++)
		{
			if(cartoAxisName.equals(possibleAxisNames[i]))
			{
				usedAxis[i] = true;
				
				cartoAxis[0] = i;
				nbCartoUsed++;
				
				break;
			}
		}
		
		if(getHasTrajSecondaire())
		{
			cartoAxisName = trajectoires[getTrajSecondaire()].getAxe();
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(cartoAxisName.equals(possibleAxisNames[i]))
				{
					usedAxis[i] = true;				
				
					cartoAxis[1] = i;
					nbCartoUsed++;
				
					break;
				}
			}
		}
		
		transformer.setDestUsedAxis(usedAxis);
		
		
		//pour la fonction de la mecanique
		transformer = pm.getRobotTransformer();
		// Without a robot transformer, cartoAxis keeps the time-pass array, which has one slot per
		// time output.
		if(transformer == null)
			return;
		
		possibleAxisNames = transformer.getDestPossibleAxisNames();
		usedAxis = new boolean[possibleAxisNames.length]; 
		//a cause du cas ou les deux axes sont cartographiques
		int tmp[] = cartoAxis;
		cartoAxis = new int[possibleAxisNames.length + nbCartoUsed];
		if(nbCartoUsed > 0)
		{
			for(int i=0; i<nbCartoUsed; i++)
				cartoAxis[i] = tmp[i];	//copy
		}
		
		cartoAxisName = trajectoires[getTrajPrimaire()].getAxe();
		for(int i=0; i<possibleAxisNames.length; i++)
		{
			if(cartoAxisName.equals(possibleAxisNames[i]))
			{
				usedAxis[i] = true;
			
				cartoAxis[nbCartoUsed++] = i;
			
				break;
			}
		}
		
		if(getHasTrajSecondaire())
		{
			cartoAxisName = trajectoires[getTrajSecondaire()].getAxe();
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(cartoAxisName.equals(possibleAxisNames[i]))
				{
					usedAxis[i] = true;				
				
					cartoAxis[nbCartoUsed++] = i;
				
					break;
				}
			}
		}
		tmp = cartoAxis;
		cartoAxis = new int[nbCartoUsed];
		for(int i=0; i<cartoAxis.length; i++)
			cartoAxis[i] = tmp[i];//copy
				
		transformer.setDestUsedAxis(usedAxis);
	}
	
	/**
	 * Position of an axis in the engine's output data. Kept T1 values come first, then the used
	 * time outputs when any axis is time, then the robot outputs when any axis is mechanical.
	 * Example: 2 kept T1 values, a 1-output time transformer and robot axis Y as the second used
	 * output give 2 + 1 + 1 = 4. It throws when the axis is not a used output.
	 */
	public int getDataOuputId(String cartoAxisName)
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		int outputId = pm.getT1DataKeptLength();  
		
		int transformerOutputId = -1;
		TransformerND transformer = null;

		if(isAnyAxisTime())
		{
			transformer = pm.getTimeTransformer();
			transformerOutputId = getTransformerOuputId(transformer, cartoAxisName, true);
			if(transformerOutputId != -1)
			{
				outputId += transformerOutputId;
				return outputId;
			}
			outputId += transformer.getOutputLength();	//on garde pour continuer le calcul du outputId si on n'a pas trouve dans le premier
		}
		if(isAnyAxisMeca())
		{
			transformer = pm.getRobotTransformer();
			transformerOutputId = getTransformerOuputId(transformer, cartoAxisName, true) ;
			if(transformerOutputId != -1)
			{
				outputId += transformerOutputId;
				return outputId;
			}
			outputId += transformer.getOutputLength();
		}
		
		throw new AppliRuntimeException ("data ouput id not found for cartographic axis : " + cartoAxisName);
	}

	/**
	 * @return true: the time is one of the axes for generating the time
	 * or generating by the robot
	 */
	public boolean isAnyAxisTime()
	{
		if(isPrimaryAxisTime())
			return true;
		if(getHasTrajSecondaire())
		{
			if(isSecondaryAxisTime())
				return true;
		}
		return false;
	}
	/**
	 * @return true: the mecanic is one of the axes for generating the time
	 * or generating by the robot
	 */
	public boolean isAnyAxisMeca()
	{
		// True when the primary axis, or the active secondary axis, is not time; isAnyAxisTime can
		// be true at the same time.
		if(!isPrimaryAxisTime())
			return true;
		if(getHasTrajSecondaire())
		{
			if(!isSecondaryAxisTime())
				return true;
		}
		return false;
	}

	/**
	 * verifie si l'axe primaire video ou non
	 * @return true is the trajectory axis depend on time
	 */
	public boolean isPrimaryAxisTime()
	{
		return isAxisTime(getTrajPrimaire());
	}

	/**
	 * verifie si l'axe secondaire video ou non
	 * @return true is the trajectory axis depend on time
	 */
	public boolean isSecondaryAxisTime()
	{
		return isAxisTime(getTrajSecondaire());
	}

	/**
	 * An axis is time when its trajectory's axis name is one of the time transformer's outputs,
	 * used or not. Without mechanics or trajectories, only trajectory 0 counts as time.
	 */
	private boolean isAxisTime(int trajectoryId)
	{
		ParametresMecanique pm = getParametresMecanique();
		if(pm == null)
		{
			if(trajectoryId == 0)	//par default
				return true;
			return false;
		}
		Trajectoire[] trajectories = pm.getTrajectoires();
		if(trajectories == null)
		{
			if(trajectoryId == 0)	//par default
				return true;
			return false;
		}

		//on va regarder dans le timetrasnformer si le ouput id a une valeur >= 0.
		//si >= 0 alors l'axe est vidéo (timetransformer) sinon il n'est pas.
		String cartoAxisName = trajectories[trajectoryId].getAxe();
		return getTransformerOuputId(pm.getTimeTransformer(), cartoAxisName, false ) >= 0;
	}

	/**
	 * @param cartoAxisName
	 * @param usedAxisEnabled prend ou non en compte getDestUsedAxis
	 * @return indice de sortie de l'axe, -1 si non trouve
	 */
	private int getTransformerOuputId(TransformerND transformer, String cartoAxisName, boolean usedAxisEnabled)
	{
		// With usedAxisEnabled the index counts only used outputs: possible [A, B, C] with used
		// [true, false, true] gives C → 1. Otherwise it is the raw position, and the names Time
		// and Temps match each other.
		if(transformer == null)
			return -1;

		String[] possibleAxisNames = transformer.getDestPossibleAxisNames();
		int count = -1;
		if(usedAxisEnabled)
		{
			boolean[] usedAxis = transformer.getDestUsedAxis(); 
			// The used flags must line up one for one with the possible names.
			if(possibleAxisNames.length != usedAxis.length)
				throw new IllegalStateException();
			
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(usedAxis[i])
				{
					count++;
					if(cartoAxisName.equals(possibleAxisNames[i]))
					{
						return count;
					}
				}
			}
		}
		else
		{
			for(int i=0; i<possibleAxisNames.length; i++)
			{
				if(cartoAxisName.equals(possibleAxisNames[i]))
					return i;
	
				//seulement pour le temps, on comparera quelque soit Time ou Temps
				if(cartoAxisName.equals("Time") || cartoAxisName.equals("Temps"))
					if(possibleAxisNames[i].equals("Time") || possibleAxisNames[i].equals("Temps"))
						return i;
			}
		}
		return -1;
	}

	/**
	 * Renvoie le tableau interne contenant la liste des axes cartographiques
	 * (primaire, et secondaire s'il existe).
	 */
    @Override
	public AbstractTableModel getTmCartoPositionsStocked() {
    	if(tmCartoPositionsStocked == null) {
    		tmCartoPositionsStocked = new TmCartoPositionsStocked();
    	}
    	return tmCartoPositionsStocked;
    }
    
    public int getNbCartoPositionsStocked() {
    	return getTmCartoPositionsStocked().getRowCount();
    }
    
    /**
     * Table model listing the cartographic axes of the acquisition
     */
    private class TmCartoPositionsStocked extends AbstractTableModel {
    	
    	private static final int COL_NAME = 0;
    	private static final int COL_DESCRIPTION = 1;
    	private static final int COL_STOCKED = 2;
    	private static final int COL_NB = 3;	//number of columns
    	
    	/**
    	 * @return Number of axes
    	 */
    	@Override
    	public int getRowCount() {
    		// One row per carto axis: the primary axis, plus the secondary one when it is active.
    		int nbAxis = 1;
    		if(getHasTrajSecondaire()) {
    			nbAxis++;
    		}
    		return nbAxis;
    	}
    	
    	/**
    	 * @return Number of columns
    	 */
    	@Override
    	public int getColumnCount() {
    		return COL_NB;
    	}
    	
    	@Override
    	public String getColumnName(int column) {
    		switch (column) {
    		case COL_NAME:
    			return res.getString("tmCartoPositionsStockedName");
    		case COL_DESCRIPTION:
    			return res.getString("tmCartoPositionsStockedDescription");
    		case COL_STOCKED:
    			return res.getString("tmCartoPositionsStockedStocked");
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    	
    	@Override
        @SuppressWarnings("unchecked")
    		public Class getColumnClass(int column) {
    		switch (column) {
    		case COL_NAME:
    		case COL_DESCRIPTION:
    			return String.class;
    		case COL_STOCKED:
    			return Boolean.class;
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    	
    	@Override
    	public boolean isCellEditable(int row, int column) {
    		switch (column) {
    		case COL_STOCKED:
    			return false;
    		case COL_NAME:
    			return false;
    		case COL_DESCRIPTION:
    			return false;
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    	
    	@Override
    	public Object getValueAt(int row, int column) {
    		// Every listed axis is reported as stored. The name comes from getAxisTrajectory, with
    		// the row number as the axis id.
    		switch (column) {
    		case COL_STOCKED:
    			//axis stocked
    			return Boolean.TRUE;
    		case COL_NAME:
    			//name of the axis
    			return getAxisTrajectory(row).getAxe();
    		case COL_DESCRIPTION:
    			//description of the axis
    			if(row == 0) {
    				return res.getString("primaryAxis");
    			}
    			
    			if(row == 1) {
    				return res.getString("secondaryAxis");
    			}

    			throw new IllegalStateException("unexpected row id : "+row);
    		default:
    			throw new IllegalStateException("unexpected column id : "+column);
    		}
    	}
    }


    /**
     * elabore à partir des items de trajectoire
     * @return scanningDefined si les items existent sinon scanningUnknown
     */
    @Override
    public String getScanningDescription()
	{
		String[] trajItems = getTrajItems(); 
		if (trajItems == null)
			return res.getString("scanningUnknown");
		else
			return res.getString("scanningDefined");
	} 
	
    /**
     * @return triggerTemporal si l'axe primaire est temporel,
     * triggerMechanical sinon
     * ou triggerUnknown si pas d'items de trajectoire
     */
    @Override
    public String getTriggerDescription()
	{
		String[] trajItems = getTrajItems(); 
		if (trajItems == null)
			return res.getString("triggerUnknown");
			
		if(isPrimaryAxisTime())
			return res.getString("triggerTemporal");
		 
		return res.getString("triggerMechanical");
	}

    @Override
    public String getTrajPrimaireAxisName() {
    	Trajectoire trajectory = this.getPrimaryAxisTrajectory();
    	if(trajectory == null)
    		return null;
    	return trajectory.getAxe();
    }
    
    @Override
    public String getTrajSecondaireAxisName() {
    	Trajectoire trajectory = this.getSecondaryAxisTrajectory();
    	if(trajectory == null)
    		return null;
    	return trajectory.getAxe();
    }
    
    /**
     * @return 0 (sans unite), 1 (seconde), 3 (millimetre) ou 2 (degre)
     */
    @Override
    public int getPrimaryAxisType()
    {
    	return getAxisType(getTrajPrimaire());
    }
    
    /**
     * @return 0 (sans unite), 1 (seconde), 3 (millimetre) ou 2 (degre)
     */
    @Override
    public int getSecondaryAxisType()
    {
    	return getAxisType(getTrajSecondaire());
    }
    
    /**
     * @return 0 (sans unite), 1 (seconde), 3 (millimetre) ou 2 (degre)
     */
    private int getAxisType(int trajectoryId)
    {
    	// Turns the trajectory's unit string, found by its unit index, into the axis type codes.
    	// Any other unit throws.
    	ParametresMecanique pm = getParametresMecanique();
    	TrajectoireEx t = (TrajectoireEx)pm.getTrajectoires(trajectoryId);
        String unitStr = t.getUnitsStr()[t.getUnit()];	     
        if(unitStr.equals(TrajectoireEx.UNIT_STR_LESS))
        	return 0;
        if(unitStr.equals(TrajectoireEx.UNIT_STR_SECOND))
        	return 1;
        if(unitStr.equals(TrajectoireEx.UNIT_STR_MILLIMETER))
        	return 3;
        if(unitStr.equals(TrajectoireEx.UNIT_STR_DEGRE))
        	return 2;
        throw new IllegalStateException("can't evaluate the axis type corresponding to this trajectory unit : "+unitStr);
    }
    
    /**
     * Same total as the layout in getDataOuputId: kept T1 values, plus all time outputs when any
     * axis is time, plus all robot outputs when any axis is mechanical. Example: 2 + 1 + 3 = 6.
     */
    public int getNbSavedDataMeca() {
        M2kData m2k = M2kData.getM2kData(this);
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) m2k.getConfigurationDeControle();		
        ParametresMecaniqueEx pm = (ParametresMecaniqueEx)cdc.getParametresMecanique();
        TransformerND robotTransformer = pm.getRobotTransformer();
        
        int nbSavedData = pm.getT1DataKeptLength();
        if(isAnyAxisTime()) {
            nbSavedData += pm.getTimeTransformer().getOutputLength();
        }
        if(isAnyAxisMeca()) {
            nbSavedData += robotTransformer.getOutputLength();
        }
        
    	return nbSavedData;
    }
    
   
    /**
     * Writes a snapshot of the active settings, the mechanical parameters (with default values)
     * and the probe as XML into <tmp>/saveAcqui, after deleting the previous folder. Nothing is
     * written without active settings or outside the main application. A failure is recorded on
     * the save tracker and reported, and the tracker is finished on every path.
     */
    void saveReglageAcquisitionTmp()
    {
    	try {
    		actionSaveParamTemp.start();
    		M2kData m2k = M2kData.getM2kData(this);
            ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) m2k.getConfigurationDeControle();
            ReglagesUsEx reg = (ReglagesUsEx)cdc.getReglageActif();
            if (reg == null) return;
            
            Application application = ApplicationServeur.getApplication();
    		if (application == null || !(application instanceof M2k)) return;
    		M2k m = (M2k)application;
            String tmpDir = m.getTmpDir();
            String chemin = tmpDir+"/saveAcqui";
            //efface le dossier precedent
            supprimeRepertoireAcquiSaveTmp();
            //creation du nouveau
    		createRepertoireAcquiSaveTmp();
            //enregistrer reglage
    		XmlClassLoader ldr = new XmlClassLoader();
    		// Each writer is built from the DTD of the object it writes, named by the public id
    		// and file given here.
    		ldr.parseDtd("-//FR.M2M//DTD multi2000.configurationdecontrole.reglagesus_2_0//FR", "reglagesus_2_0.dtd");
    		XmlWriter x = new XmlWriter(ldr);
    		x.write(reg, chemin+"/"+REGLAGES_TMP_NAME);
            //enregistrer parametereMecanique
            XmlClassLoader ldpm = new XmlClassLoader();
            ldpm.parseDtd("-//FR.MULTI2000//DTD configurationdecontrole.parametresmecanique_1_0//FR","parametresmecanique_1_0.dtd");
    		x = new XmlWriter(ldpm);
    		x.setWriteDefaultValues (true);
    		x.write(cdc.getParametresMecanique(), chemin+"/"+PARAMETRE_MECA_TMP_NAME);
            //enregistrer probe
    		if(cdc.getProbe()!=null) {
    			XmlClassLoader ldprob = new XmlClassLoader();
    			ldprob.parseDtd(ProbeFactory.getDtdPublicId(), ProbeFactory.getDtdName());
    			x = new XmlWriter(ldprob);
    			x.write(cdc.getProbe(), chemin+"/"+PROBE_TMP_NAME);
    		}
    		
    	} catch (Exception e) {
    		actionSaveParamTemp.setException(e);
    		new AppliException(e).process();
    		return;
       	} finally {
    		actionSaveParamTemp.finished();
    	}
    }
    
    /**
     * Static, so doInit can clear the snapshot before each initialisation.
     */
    public static void supprimeRepertoireAcquiSaveTmp() {
    	Application application = ApplicationServeur.getApplication();
		if (application == null || !(application instanceof M2k)) return;
		M2k m = (M2k)application;
        String tmpDir = m.getTmpDir();
        String chemin = tmpDir+"/saveAcqui";
    	DFile f = new DFile(chemin);
    	if (f.exists()) {
    		f.deleteDir ();
    	}
    }
    
    public void createRepertoireAcquiSaveTmp() {
    	Application application = ApplicationServeur.getApplication();
		if (application == null || !(application instanceof M2k)) return;
		M2k m = (M2k)application;
        String tmpDir = m.getTmpDir();
        String chemin = tmpDir+"/saveAcqui";
    	DFile f = new DFile(chemin);
    	if (!f.exists())
    		f.mkdir ();
    }
    
    public static boolean isRepertoireAcquiSaveTmpExist() {
    	Application application = ApplicationServeur.getApplication();
		if (application == null || !(application instanceof M2k)) return false;
		M2k m = (M2k)application;
        String tmpDir = m.getTmpDir();
        String chemin = tmpDir+"/saveAcqui";
    	DFile f = new DFile(chemin);
    	if (f.exists()) {
    		return true;
    	}
    	return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see fr.callarex.acquisition.Scenario#setEnAcquisition(boolean)
     */
    @Override
    public void setEnAcquisition(boolean b) throws PropertyVetoException {
        // Also mirrors the acquiring state on the source manager, except when loaded through the
        // API. On a stop it clears the sensor offsets and position scrollbars on the event thread.
        super.setEnAcquisition(b);
        if(ApplicationProperty.loadedThroughAPI)
        	return;
        //on repercute l'etat d'acquisition sur le SourceManager
        //si l'ihm est active
        M2kIhm ihm = M2k.getIhmStatic();
        if(ihm != null)
        {
            SourceManager sm = ihm.getSourceManager(); 
            sm.setEnAcquisition(b);
        }
        
        if(!b) //efface les offsets des vues qd arret d'acquisition
        	try {
        		if(SwingUtilities.isEventDispatchThread()) {
        			displayNoOffsetOnViews();
        		} else {
        			SwingUtilities.invokeAndWait(new Runnable() {
        				@Override
    					public void run() {							// NOSONAR
        					displayNoOffsetOnViews();
        				}
        			});
        		}
        	} catch (Exception e) {
        		new AppliException(e).process();
        	}
    }    
    
    /**
     * efface les offset des valeurs des capteurs et les scrollbars des positions des vues
     */
    private void displayNoOffsetOnViews() {
        // NaN for both values asks the result to show no offset.
        if(Acquisition.getAcquisition(this) != null && Acquisition.getAcquisition(this).getResultatAcquisition() != null)
        	((ResultatAcquisitionEx)Acquisition.getAcquisition(this).getResultatAcquisition()).
        		displayOffsetScrollAndPosition(Double.NaN, Double.NaN);
    }

    /**
     * Drops the cached coder table so getTableModelCoderTempsReel builds a new one on its next
     * call; the given model goes to the base class.
     */
    @Override
    public void setTableModelCoderTempsReel(DCloneableAbstractTableModel tc)
            throws PropertyVetoException {
        if(tableModelCoderTempsReel!=null)
            tableModelCoderTempsReel = null;
        super.setTableModelCoderTempsReel(tc);
    }

    @Override
    public DCloneableAbstractTableModel getTableModelCoderTempsReel() {
        // Built lazily. A column name length of -1 sizes each header from its own label.
        if(tableModelCoderTempsReel == null) {
            tableModelCoderTempsReel = new TableModelCoderTempsReel();
            tableModelCoderTempsReel.setColumnNameLength(-1);
        }
        return tableModelCoderTempsReel;
    }

   /**
    * Returns the position that updateCoderPosition stored, which already includes coefficient,
    * offset and modulo.
    */
   public double getCodeurPositionCartoFromRaw( Coder cod) {
      return cod.getPosition();
   }

   public TrajectoireEx getTrajPrimaireObject() {
      ParametresMecaniqueEx pm = getParametresMecanique();
      Trajectoire trajectoires[] = pm.getTrajectoires();
      int idTraj = getTrajPrimaire();
      return (TrajectoireEx) trajectoires[idTraj];
   }

   public TrajectoireEx getTrajSecondaireObject() {
      if (!getHasTrajSecondaire()) {
         return null;
      }
      ParametresMecaniqueEx pm = getParametresMecanique();
      Trajectoire trajectoires[] = pm.getTrajectoires();
      int idTraj = getTrajSecondaire();
      return (TrajectoireEx) trajectoires[idTraj];
   }

   // Hands the coder transformation settings over to the chassis manager.
   private void initAcqCoderTreatment( ChassisEx chassis) {
      // The chassis manager must be a CoderTransformationDelegate. It receives the coder snapshot,
      // kept T1 states, the minimum step and the acquisition limiter. It gets the time transformer
      // only when an axis is time, and the robot transformer and encoder ids only when an axis is
      // mechanical; otherwise null.
      CoderTransformationDelegate delegate = (CoderTransformationDelegate) chassis.getChassisManager();
      ParametresMecaniqueEx pm = getParametresMecanique();
      delegate.setCodersStates(codersStates);
      delegate.setT1DataKeptStates(pm.getT1DataKeptStates());
      if (isAnyAxisTime()) {
         delegate.setTimeTransformer(pm.getTimeTransformer());
      }
      else {
         delegate.setTimeTransformer(null);
      }
      delegate.setStep(getMinStep());
      delegate.setAcquiLimiter(chassis.getAcquiLimiter());
      if (isAnyAxisMeca()) {
         delegate.setMecaTransformer(pm.getRobotTransformer());
         delegate.setEncoderPrimTraj(getEncodeurPrimTraj());
         delegate.setEncoderSecTraj(getEncodeurSecTraj());
      }
      else {
         delegate.setMecaTransformer(null);
      }
   }

   /**
    * Does nothing when the engine has no data socket thread.
    */
   public void setPauseThreadDataSocket( boolean pause) {
      ThreadDataSocket tds = AcquisitionEngine.getInstance().getThreadDataSocket();
      if (tds != null) {
         tds.setPause( pause);
      }
   }

   public boolean getPauseThreadDataSocket() {
      ThreadDataSocket tds = AcquisitionEngine.getInstance().getThreadDataSocket();
      if (tds != null) {
         return tds.getPause();
      }
      return false;
   }

   /**
    * Gives the engine the grid axes and each axis start in coder counts, start × resolution
    * truncated to int. Example: start 12.5 with resolution 40 gives 500.
    */
   private void setAcqGridAxisToEngine()  {
      AcqAccessorImpl.GridAxis[] acqGridAxis = getAcqGridAxis();
      AcquisitionEngine engine = AcquisitionEngine.getInstance();
      engine.setGridAxis(acqGridAxis);

      int begin;

      begin = (int) (acqGridAxis[0].getBegin() *
            getEncodeurPrimTrajResolution());
      engine.setCoderBalayageAcquiStart( getEncodeurPrimTraj(), begin);

      if (getHasTrajSecondaire()) {
         begin = (int) (acqGridAxis[1].getBegin() * getEncodeurSecResolution());
         engine.setCoderIncrementAcquiStart( getEncodeurSecTraj(), begin);
      }
   }

   /**
    * Live coder table. Each row is a used coder other than the first used one, showing its name,
    * formatted position and reset action. ThreadGetCod refreshes the position column every 200 ms
    * and polls the start button. During acquisition the engine also feeds positions through
    * dataChanged.
    */
   @SuppressWarnings("unchecked")
    protected class TableModelCoderTempsReel
                    extends DCloneableAbstractTableModel implements AssynchronousDisplay  {

         private int columnNameLength = 20;
         private final int columnNameSizeSupp = 4;
         private ThreadGetCod threadGetCod = null;
         private final float[] tmpCoderPositions = new float[2];
        /**
         * Native access of the first device, used to read coders and the start button; null when
         * there is no device.
         */
        GenericNativeDevice dll = null;

         public TableModelCoderTempsReel() {
            super();
            if (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
               dll = ((MS8UsMDeviceEx)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getDll();
            }
         }

         public void startTempsReel() {
            // Already reading the coders: nothing to do.
            if (threadGetCod != null && threadGetCod.isRunning()) {
               return;
            }
            // A new thread is created each time, since a finished Thread cannot be restarted.
            threadGetCod = new ThreadGetCod();
            threadGetCod.setName("Thread lecture codeurs");
            threadGetCod.start();
         }

         /**
          * Asks the thread to stop after its current pass; it does not wait for it.
          */
         public synchronized void stopTempsReel() {
            if (threadGetCod != null) {
               threadGetCod.fin();
            }
         }

         /**
          * Pads headers to a width: the fixed columnNameLength, or with -1 the label length plus
          * 4, 8 or 6 depending on the column. Example: an 8-character position label with -1 gives
          * a width of 16.
          */
         @Override
        public String getColumnName( int column) {
            int complement = 0; // positionnement du titre
            switch (column) {

                  case 0: {
                     final String val = res.getString("c_name");
                     int longueur = ( (columnNameLength < 0) ? val.length() + columnNameSizeSupp : columnNameLength) + complement;
                     return StringUtil.resize(val, null, longueur, 0);
                  }

                  case 1: {
                     final String val = res.getString("c_position");
                     int longueur = ( (columnNameLength < 0) ? val.length() + columnNameSizeSupp + 4 : columnNameLength) + complement;
                     return StringUtil.resize(val, null, longueur, 0);
                  }

                  case 2: {
                     final String val = res.getString("c_reset");
                     int longueur = ( (columnNameLength < 0) ? val.length() + columnNameSizeSupp + 2 : columnNameLength) + complement;
                     return StringUtil.resize(val, null, longueur, 0);
                  }

                  default:
                     throw new IllegalStateException("unexpected column id : " + column);
            }
         }

         @Override
        public Class getColumnClass( int column) {
            switch (column) {
                  case 0: {
                     return String.class;
                  }

                  case 1: {
                     return String.class;
                  }

                  case 2: {
                     return AbstractAction.class;
                  }

                  default:
                     throw new IllegalStateException("unexpected column id : " + column);
            }
         }

         @Override
         public int getColumnCount() {
            return 3;
         }

         @Override
         public int getRowCount() {
            int count = getNbCodersUsed();
            return count;
         }

         // prise en compte du coder de position de pas
         private int getNbCodersUsed() {
            // Counts used coders minus one, to match getValueAt's row offset of one. Without
            // mechanics the count is 0.
            int nb = 0;
            final ParametresMecaniqueEx pm = getParametresMecanique();
            if (pm != null) {
               for (int i = 0; i < pm.getCodersLength(); i++) {
                  if (pm.getCoders(i).getUsed()) {
                     nb++;
                  }
               }
               return nb - 1;
            }
            else {
               return 0;
            }
         }

         // id-th used coder, counted from 0
         private CoderEx getCoderUsed( int id) {
            // Returns the id-th used coder counting from 0, or null past the end; table rows use
            // id = row + 1.
            CoderEx coder = null;
            int usedFound = 0;
            final ParametresMecaniqueEx pm = getParametresMecanique();
            for (int i = 0; i < pm.getCodersLength(); i++) {
               coder = (CoderEx) pm.getCoders(i);
               if (coder.getUsed()) {
                  if (id == usedFound) {
                     return coder;
                  }
                  usedFound++;
               }
            }
            return null;
         }

         @Override
         public Object clone() throws CloneNotSupportedException {
            return null;
         }

         public void setEqualTo( Object objclone) {

         }

         @Override
         public boolean isCellEditable( int row, int column) {
            if (column == 2) {
               return true;
            }
            else {
               return false;
            }
         }

         @Override
         public Object getValueAt( int rowId, int colId) {
            final CoderEx coder;
             try {
                 // Row r shows used coder r+1. Reading column 1 refreshes the position from the
                 // hardware first, then formats it with three decimals, so 12.5 becomes "  12.500"
                 // with the locale's separator.
                 coder = getCoderUsed(rowId + 1 );
                 if( coder == null ) {
                     return null;
                 }
                 switch( colId ) {
                 case 0: {
                     return coder.getName();
                 }
                 case 1: {
                     // Update coder raw position :
                     updateCoderPosition(coder);
                     // Cartographique transformation :
                     final double position = getCodeurPositionCartoFromRaw( coder);
                     final NumberFormat format = NumberFormat.getInstance();
                     format.setMinimumFractionDigits(3);
                     format.setMaximumFractionDigits(3);
                     final String s = "  " + format.format(position);
                     return s;
                 }
                 case 2: {
                     return coder.getRAZAction();
                 }
                 }
             }
             catch (AppliException ae) {
                 throw new AppliRuntimeException(ae);
             }
             return null;
         }

         public void setColumnNameLength( final int length) {
            columnNameLength = length;
         }

         public class ThreadGetCod extends Thread {

            boolean isRunning = false;

            boolean stopIt = false;

            int count = 0;

            int countTmp = 0;

            @Override
            public void run() {
               try {
                  isRunning = true;
                  long time = 0;
                  long currentTime = 0;
                  // Init digital input port.
                  if( ((PersonalisationEx)M2k.getOptions().getPersonalisation()).isButtonStartUsedTriggerExt())
                      ((PersonalisationEx)M2k.getOptions().getPersonalisation()).updateHardware( 0);
                  // Each pass polls the start button, refreshes positions and sleeps for what is
                  // left of 200 ms. Example: a 50 ms pass sleeps 150 ms, and a pass longer than
                  // 200 ms loops at once.
                  while (!stopIt) {
                     time = System.currentTimeMillis();
                     // display roller scan button.
                     updateRollerScan();
                     // display cartographic position :
                     updateVue();
                     currentTime = System.currentTimeMillis();
                     long timeToWait = 200L - (currentTime - time);
                     if (timeToWait > 0) {
                        ThreadGetCod.sleep( timeToWait);
                     }
                  } // end while
               }
               catch (final Exception e) {
                  new AppliException(e).process();
               }
               finally {
                  isRunning = false;
               }
            } // end method run

            // checking driving state of roller scan button :
            private final RollerScanTools.RollerScan rollerScan = new RollerScanTools.RollerScan();
            private RollerScanTools.StateRollerScan stateRollerScan = new RollerScanTools.StateRollerScan( 0);

            /**
             * A short press fires the toggle's current step on the event thread. A long press does
             * the same and, during acquisition with an automatically incremented secondary axis,
             * counts one more overlap. Outside raster scans the long press also resets the primary
             * coder. Edge flags are cleared after handling so each press acts once.
             */
            private void updateRollerScan() {
                try {
                    // Only when the start button is used as external trigger
                    if( !((PersonalisationEx)M2k.getOptions().getPersonalisation()).isButtonStartUsedTriggerExt())
                        return;
                    
                    // The device returns the new button state from the previous one and the
                    // acquiring flag; checkState turns it into press edges.
                    stateRollerScan = dll.readStateRollerScan( getEnAcquisition(), stateRollerScan);
                    rollerScan.checkState( stateRollerScan);
                    if( rollerScan.hasFallingEdgeShortPress) {
                        SwingUtilities.invokeAndWait( new Runnable() {
                           @Override
                        public void run() {
                              doStartPauseRepriseAction();
                           }
                        });
                        rollerScan.hasFallingEdgeShortPress = false;
                    }
                    if( rollerScan.hasFallingEdgeLongPress) {
                        SwingUtilities.invokeAndWait( new Runnable() {
                           @Override
                        public void run() {
                              doStartPauseRepriseAction();
                           }
                        });
                        
                        if( getEnAcquisition()) {
                            if (isTrajSecondaryUseIncrementAuto()) {
                                OverlappingTools.Overlapping.getInstance().updateNumberOverlapping();
                                // raz only primary trajectory (not secondary)
                                if( !getScanningTypeRaster()) 
                                    razPrimaryTrajectory();
                            }                                
                        }
                        
                        rollerScan.hasFallingEdgeLongPress = false;
                    }
                }
                catch( Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Fires a cell update for each position cell on the event thread. From this thread it
             * waits until the updates have run.
             */
            void updateVue() {
               try {
                     if( SwingUtilities.isEventDispatchThread()) {
                        for( int i=0; i<getRowCount(); i++)
                           fireTableCellUpdated( i, 1);
                     }
                     else {
                        SwingUtilities.invokeAndWait( new Runnable() {
                              @Override
                            public void run() {
                                 for( int i=0; i<getRowCount(); i++)
                                    fireTableCellUpdated( i, 1);
                              }
                          });
                     }
               }
               catch( Exception ae) {
                  new AppliException(ae).process();
               }
            }

            /**
             * Resets the used coder named like the primary axis, on the event thread.
             */
            private void razPrimaryTrajectory() {
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < getNbCodersUsed(); i++) {
                                    final CoderEx coder = getCoderUsed(i + 1);
                                    if (coder != null && coder.getName().equals(getTrajPrimaireAxisName())) {
                                        coder.raz();
                                    }
                                }
                            }
                            catch(AppliException e) {
                                e.printStackTrace();
                            }
                        }});
                      }
               catch( Exception e) {
                  e.printStackTrace();
               }
            }

            public void fin() {
               stopIt = true;
            }

            /**
             * True only while the loop runs and no stop has been requested.
             */
            public boolean isRunning() {
               return isRunning && ! stopIt;
            }
         } // end class ThreadGetCod

         /**
          * Called by the engine's update thread with each buffer. It reads two floats at the
          * central shot's descriptor and passes them on as primary and secondary coder positions.
          * Example: 5 shot descriptors give central index 2.
          */
         @Override
        public void dataChanged( final FifoOutDesc outDesc) {
             try {
                 int numTirCentral = outDesc.offsetDesc.length / 2;
                 // coder positions sit 20 bytes after the descriptor offset of the central shot
                 ByteBufferUtil.get(tmpCoderPositions, 0, 2, outDesc.fifoDesc.buff,
                       outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[numTirCentral] + 20));
                 updateCodersFromTabCarto(tmpCoderPositions);
                 // The buffer is zeroed after use so a later read cannot reuse stale values.
                 Arrays.fill( tmpCoderPositions, 0.0f);
             }
             catch (PropertyVetoException e) {
                 throw new AppliRuntimeException( e);
             }
         }

         @Override
         public void draw() {

         }

        /**
         * During acquisition the secondary-axis coder with automatic increment takes the second
         * value. In simulation the primary-axis and secondary-axis coders take the first and
         * second values.
         */
        private void updateCodersFromTabCarto(float[] positions) throws PropertyVetoException {
            for (int i = 0; i < getNbCodersUsed(); i++) {
                CoderEx coder = getCoderUsed( i + 1);
                if (coder != null) {
                    // Only when the secondary trajectory uses automatic increment
                    if (isCoderTrajSecUseIncAuto( coder)) {
                        coder.setPosition(positions[1]);
                    }
                    if (M2kIhmEx.isDeviceSimulation()) {
                        if (coder.getName().equals(getTrajPrimaireAxisName())

                        ) {
                            coder.setPosition(positions[0]);
                        }
                        if (coder.getName().equals(getTrajSecondaireAxisName())

                        ) {
                            coder.setPosition(positions[1]);
                        }
                    }
                }
            }
        }

         /**
          * True only during acquisition, for the secondary axis's coder, when its automatic
          * increment is positive; errors count as false.
          */
         private synchronized boolean isCoderTrajSecUseIncAuto( Coder coder) {
            boolean useIncAuto = false;
            try {
               if (getEnAcquisition()
                     && coder.getName().equals(getTrajSecondaireAxisName())) {
                  if (coder.getTriggerIncAuto() > 0) {
                     useIncAuto = true;
                  }
               }
            }
            catch (Exception e) {
               useIncAuto = false;
            }
            return useIncAuto;
         }

         /**
          * Refreshes one coder's position. In simulation, outside acquisition and with a CMR, it
          * uses the simulated coder value. On hardware, when not rereading a file, it converts the
          * device count with coeff and offset. Example: count 1000, coeff 0.01, offset 5 give 15,
          * and a modulo of 360 leaves it unchanged. When rereading, the position stays 0.
          */
         private void updateCoderPosition( Coder coder)
               throws AppliException {
             try {
                double position = 0;
                if (M2kIhmEx.isDeviceSimulation()) {
                   // No hardware coders in simulation: out of acquisition, the position is the one
                   // of the coder manager (simulated), which keeps the coders' offsets and resets.
                   if (getEnAcquisition() || coder.getCmr() == null) {
                      return;
                   }
                   position = ((CoderEx) coder).getValue();
                }
                else if (!M2k.isRelecture) {
                   int valInt = 0;
                   boolean testCodeurName = true;
                   final ParametresMecaniqueEx pmx = 
                         (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData()
                         .getConfigurationDeControle().getParametresMecanique();
                   final CodersPluggedTransformer cpt = pmx.getRobotTransformer();
                   if (cpt != null) {
                      final Object o = cpt.getDelegate();
                      if (o instanceof TransformerRTT3_XY ||
                            o instanceof TransformerCone_XY) {
                         testCodeurName = false;
                      }
                   }
                   // Coder input ids count from 1, while the device read functions take a 0-based
                   // index.
                   final int numCoder = coder.getInputId()-1;
                   if (getEnAcquisition()) {
                        // With the debugRead option the count stays 0 during acquisition, so the
                        // position equals the offset.
                        boolean debugRead = ApplicationServeur.isOptionDefined("debugRead");
                        if( !debugRead) {
                            valInt = dll.readCodeurDuringAcqui( numCoder);
                       }
                   } 
                   else {
                      valInt = dll.readCodeur( numCoder);
                   }

                  // conversion pas -> mm.
                  position =  valInt * coder.getCoeff() + coder.getOffset();
                }

                // calcul du modulo
                double modulo = coder.getModulo();
                // A zero or infinite modulo means no wrap. Example: 370 with modulo 360 becomes
                // 10.
                if (modulo != 0 && modulo != Double.POSITIVE_INFINITY) {
                   position %= modulo;
                }

                // mis a jour du coder
                if (!isCoderTrajSecUseIncAuto( coder)) {
                   // A coder fed by automatic increment keeps the value that dataChanged wrote.
                   coder.setPosition(position);
                }

             }
             catch (PropertyVetoException e) {
                throw new AppliException(e);
             }
          }
      }

   @Override
   public boolean getEndAcquiAutoEnabled() {
      return endAcquiAutoEnabled;
   }

   /**
    * Builds one grid axis per active trajectory, then shifts both by the reference offsets taken
    * from the first settings' control. These are the stage offsets, or the probe reference offsets
    * when the first zone has exactly one burst. A time primary axis gets no shift. Example:
    * primary 0..100 with scan offset 10 becomes -10..90.
    */
   public AcqAccessorImpl.GridAxis[] getAcqGridAxis() {
      boolean hasTrajSecondaire = getHasTrajSecondaire();

      // Create axis objects
      int nbAxis = 1;
      if (hasTrajSecondaire) {
         nbAxis++;
      }

      AcqAccessorImpl.GridAxis[] acqGridAxis = AcqAccessorImpl.createGridAxis(nbAxis);

      final M2kData data = M2kData.getM2kData(this);
      final Controle controle = data.getConfigurationDeControle().getReglagesUs(0).getControle();

      // Trajectoire primaire
      getTrajPrimaireObject().initialize(acqGridAxis[0]);

      double offsetScanPlatine = 0.0;
      double offsetIncPlatine = 0.0;
      if (!isPrimaryAxisTime()) {
         offsetScanPlatine = controle.getReperePlatine().getOffsetScanning();
         offsetIncPlatine = controle.getReperePlatine().getOffsetIncrement();
         // With exactly one burst, the probe reference offsets replace the stage offsets.
         if (controle.getControleZones(0).getRafalesLength() == 1) {
            offsetScanPlatine = controle.getControleZones(0).getRafales(0).getRepereSonde().getOffsetScanningRef();
            offsetIncPlatine = controle.getControleZones(0).getRafales(0).getRepereSonde().getOffsetIncrementRef();
         }
      }
      if (isPrimaryAxisTime()) {
         offsetScanPlatine = 0.0;
         offsetIncPlatine = 0.0;
      }
      acqGridAxis[0].setBegin(acqGridAxis[0].getBegin() - offsetScanPlatine);
      acqGridAxis[0].setEnd(acqGridAxis[0].getEnd() - offsetScanPlatine);

      // Trajectoire secondaire
      if (hasTrajSecondaire) {
         getTrajSecondaireObject().initialize(acqGridAxis[1]);
         acqGridAxis[1].setBegin(acqGridAxis[1].getBegin() - offsetIncPlatine);
         acqGridAxis[1].setEnd(acqGridAxis[1].getEnd() - offsetIncPlatine);
      }

      return acqGridAxis;
   }

   /**
    * The copy's dataSourceSupport is cleared, so the copy does not share it with the original.
    */
   @Override
   public Object clone()
         throws CloneNotSupportedException {
      ScenarioEx sc = (ScenarioEx) super.clone();
      sc.dataSourceSupport = null;
      return sc;
   }

   public boolean isRasterScan() {
      if (!getHasTrajSecondaire()) {
         return false;
      }
      else {
         return getIsTrajPrimaireAllerRetour();
      }
   }

   /**
    * Programmatic start. It clears acquiStartEnded under the lock, then runs the start with no
    * event, so the large-file dialog is skipped. waitAcquiStartEnd blocks until
    * endStartAcquisition sets the flag again.
    */
   public void doStart() {
        synchronized (lockEndStartAcqui) {
            acquiStartEnded = false;
        }
        startPauseRepriseAction.doActionPerformedStart(null);
   }

   public void doPause() {
         startPauseRepriseAction.doActionPerformedPause( null);
      }

      public void doReprise() {
         startPauseRepriseAction.doActionPerformedReprise( null);
      }        
   
   /**
    * Stops without end or error dialogs, on the calling thread.
    */
   public void doStop() throws AppliException {
      stopAcquisition( false, false);
   }

   private SourceManagerEx getSourceManager() {
      M2kIhmEx ihm = ((M2kIhmEx) ( M2kIhm.getM2kIhm( this ) ));
      SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
      return sm;
   }

   
   @Override
   public void updateAcquiViaTrigger( int countTrigger) {
   }
   
   /**
    * False on the pocket 8/32 device or when the primary axis triggers; otherwise true for the
    * three external trigger labels.
    */
   public boolean isExternalTrigger() {
      // No external trigger on pocket device
      if( M2kIhmEx.isDevicePocket_8_32())
          return false;
      final int triggerCoder = getTriggerSource();
      if (triggerCoder == getTrajPrimaire()) {
         return false;
      }
      else {
         final String s = (String) getTriggerSourceComboValue();
         if (s.equals(res.getString("trigger") + " (C8)") || s.equals(res.getString("trigger") + " (C4)")
                || s.equals(res.getString("trigger_ext_1")) || s.equals(res.getString("trigger_ext_2"))) {
            return true;
         }
      }
      return false;
   }

    public void setDisplayEndAcquiDialog( boolean b) {
      displayEndAcquiDialog = b;
   }

   /**
    * Fires the toggle's current step, as the roller button does. It does nothing when the step is
    * disabled or an acquisition is finishing.
    */
   public void doStartPauseRepriseAction() {
       if( startPauseRepriseAction == null)
            return;
       if( startPauseRepriseAction.isEnabled() && !finAcquiMaj) {
           startPauseRepriseAction.doActionPerformed(null);   
       }
    }
    
    /**
     * Goes through the same confirmation dialog as the toolbar button, and acts only during
     * acquisition.
     */
    public void doStopAction() throws AppliException {
        if( stopAction == null)
            return;
        if( stopAction.isEnabled())
            stopAction.doActionPerformed(null);        
     }

  

  
  /**
   * Turning fast mode on sets the trigger step to the limit value of charge checker entry 2 of the
   * active settings and locks the step field; errors there are swallowed. Turning it off unlocks
   * the field.
   */
  public void setHasTriggerStepFast(boolean b) throws PropertyVetoException
  {
    super.setHasTriggerStepFast(b);
    if(b)
    {
      try
      {
        M2kData m = M2kData.getM2kData(this);
        if(m!=null)
        {
          ReglagesUsEx regUS = (ReglagesUsEx)((ConfigurationDeControleEx)m.getConfigurationDeControle()).getReglageActif();
          if(regUS!=null)
          {
            AcqCharge chargeSpeed = regUS.getChecker().getAcqCharge(2);
            float dataRangeMin = (float)chargeSpeed.getLimitValue();
            setTriggerStep(dataRangeMin);
          }              
        }
        setTriggerStepEnabled(false);
      }
      catch(Exception e)
      {
      }
      
    }
    else
      setTriggerStepEnabled(true);
  }
  
  /**
   * The step is locked only with fast mode and trigger source 0.
   */
  public boolean getTriggerStepEnabled()
  {
    if(getHasTriggerStepFast() && (getTriggerSource() == 0))
      return false;
    return true;     
  }

  /**
   * Indique si le trigger step fast peut être visible
   */
  public boolean getTriggerStepFastVisible()
  {
    // The fast step option is offered only for trigger source 0.
    if(getTriggerSource() == 0)
      return true;
    return false;     
  }

  
  // Evenement de notification de fin traitement apres acquisition
  public void addAcqPostTreatmentsDoneListener(AcqPostTreatmentsDoneListener listener)
  {
    // The list is created on the first add; the same listener added twice is notified twice.
    if(acqPostTreatmentsDoneListeners==null)
      acqPostTreatmentsDoneListeners = new ArrayList();
    acqPostTreatmentsDoneListeners.add(listener);
  }

  /**
   * Removes every entry identical to listener, scanning from the end so removals do not shift the
   * entries still to visit.
   */
  public void removeAcqPostTreatmentsDoneListener(AcqPostTreatmentsDoneListener listener)
  {
    if(acqPostTreatmentsDoneListeners==null)
      return;
    int size = acqPostTreatmentsDoneListeners.size();
    if(size<1)
      return;
    AcqPostTreatmentsDoneListener l = null;
    for(int i=size-1;i>=0;i--)
    {
      l = (AcqPostTreatmentsDoneListener)this.acqPostTreatmentsDoneListeners.get(i);
      if(l==listener)
          acqPostTreatmentsDoneListeners.remove(l);
    }
  }

  /**
   * Empties the list and drops it; the next add creates a new one.
   */
  public void removeAcqPostTreatmentsDoneListeners()
  {
    if(acqPostTreatmentsDoneListeners==null)
      return;
    int size = acqPostTreatmentsDoneListeners.size();
    if(size<1)
      return;
    AcqPostTreatmentsDoneListener l = null;
    for(int i=size-1;i>=0;i--)
    {
      l = (AcqPostTreatmentsDoneListener)this.acqPostTreatmentsDoneListeners.get(i);
      acqPostTreatmentsDoneListeners.remove(l);
    }
    acqPostTreatmentsDoneListeners = null;
  }


  /**
   * Iterates the live list, so listeners must not add or remove listeners from inside the
   * callback.
   */
  private void notifyAcqPostTreatmentsDone() throws AppliException
  {
    if(acqPostTreatmentsDoneListeners==null)
      return;
    Iterator iterator = this.acqPostTreatmentsDoneListeners.iterator();
    while(iterator.hasNext())
      ((AcqPostTreatmentsDoneListener) iterator.next()).acqPostTreatmentsDone();
  }

  /**
   * The scanning-type choice is available only with a secondary axis whose coder increments
   * automatically.
   */
  private void updateScanningTypeEnabled()
  {
    try
    {
      boolean isScanningTypeEnabled = false;

      if (getHasTrajSecondaire())
        isScanningTypeEnabled = isTrajSecondaryUseIncrementAuto();

      setScanningTypeEnabled(isScanningTypeEnabled);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Looks for the coder named like the secondary axis. A missing axis or coder ends in the catch
   * and counts as false.
   */
  private boolean isTrajSecondaryUseIncrementAuto()
  {
    boolean useIncrementAuto = false;

    try
    {
      String axe = getSecondaryAxisTrajectory().getAxe();
      Coder[] tabCod = getParametresMecanique().getCoders();
      Coder coderCour = null;
      for(int i=0;i<tabCod.length;i++)
      {
        if(axe.compareTo(tabCod[i].getName()) == 0)
        {
          coderCour = tabCod[i];
          break;
        }
      }

      if (coderCour.getTriggerIncAuto() > 0)
        useIncrementAuto = true;
    }
    catch (Exception e)
    {
      useIncrementAuto = false;
    }
    return useIncrementAuto;
  }

  /**
   * Static registry of extra displays, shared by all scenarios. modeEsclaveInit adds them to each
   * acquisition's update thread, and removeListener detaches them.
   */
  public  static class AcquiAssynchronousListenerManager
  {
    private static ArrayList<AssynchronousDisplay> listLastValueListener = new ArrayList<AssynchronousDisplay>();
    private static ArrayList<AssynchronousDisplay> listAllValueListener = new ArrayList<AssynchronousDisplay>();

    public static void addAllDataDisplaySupp(AssynchronousDisplay display)
    {
      listAllValueListener.add(display);
    }

    public static void removeAllDataDisplaySupp(AssynchronousDisplay display)
    {
      listAllValueListener.remove(display);
    }

    public static void addLastDataDisplaySupp(AssynchronousDisplay display)
    {
      listLastValueListener.add(display);
    }

    public static void removeLastDataDisplaySupp(AssynchronousDisplay display)
    {
      listLastValueListener.remove(display);
    }

    public static void addListener(ThreadUpdateModel tum)
    {
        for(AssynchronousDisplay listener : listAllValueListener)
          tum.addAllValueDisplay(listener);
        for(AssynchronousDisplay listener : listLastValueListener)
          tum.addLastValueDisplay(listener);
    }
    public static void removeListener(ThreadUpdateModel tum)
    {
        for(AssynchronousDisplay listener : listAllValueListener)
          tum.removeAllValueDisplay(listener);
        for(AssynchronousDisplay listener : listLastValueListener)
          tum.removeLastValueDisplay(listener);
    }
  }


  /**
   * Fast triggering needs the fast step flag, a primary trajectory other than 0, and trigger
   * source 0.
   */
  public boolean isTriggerFastUsed()
  {
    if(getHasTriggerStepFast() && (getTrajPrimaire() > 0) && (getTriggerSource() == 0))
      return true;
    return false;     
  }


   /** Action for Menu CIVA Analyse */
  private class CivaAnalyseAction extends DAbstractAction
  {
    /**
     * JMX link to the external analysis application, kept between uses and checked again by
     * validConnect before each use.
     */
    JMXConnector connecteur = null;
    MBeanServerConnection serveurConnection;
    ObjectName civaName;
    JMXServiceURL jmxUrl;
    OpenFileResult openResult;
    CivaRemotingMBean civaRemotingBean;

    /**
     * Set by the watcher thread when the launched shell exits, which ends the connection retries
     * early.
     */
    boolean civaEnd = false;

    /**
     * The MBean name and service URL are constants. A malformed value can only come from them, so
     * it is rethrown unchecked.
     */
    public CivaAnalyseAction()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath+"civa_2015.png");
      Icon icon = new  ImageIcon(url);
      putValue(SMALL_ICON,icon);
      putValue(SHORT_DESCRIPTION,res.getString("Launch_civa_analysis"));
      putValue(ACTION_COMMAND_KEY,ScenarioEx.this.toString());
      try
      {
        this.civaName = new ObjectName("fr.pelnenia.civadriving:type=CivaRemoting");
        this.jmxUrl = new JMXServiceURL("service:jmx:jmxmp://localhost:9998");
      }
      catch (MalformedURLException exc)
      {
        throw new RuntimeException(exc);
      }
      catch (MalformedObjectNameException exc)
      {
        throw new RuntimeException(exc);
      }
    }

    /**
     * Follows the static availability flag that the application event listener keeps up to date.
     */
    public boolean isEnabled()
    {
      return civaAnalyseAvailable;
    }

    /**
     * Without a live connection, the application is launched first. It asks once for the install
     * folder, checks for its Exe64 folder and copies missing launch batch files. It starts a shell
     * there that runs the French or English batch, waits 5 s, then tries to connect once per
     * second up to 60 times. It stops early if the shell exits and sets axis colours on success.
     * The data folder is opened either way.
     */
    @Override
    protected void doActionPerformed(ActionEvent e)
    {
      if(!validConnect())
      {
        // Execution batch windaube
        String[] command =
            {
                "cmd"
            };

        try
        {
          // Recherche du chemin d'utilisation de civa
          String civaPath = M2k.getOptions().getPaths().getCivaAnalysePath();
          if(civaPath==null)
          {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),res.getString("Civa_install"),res.getString("Civa_install_title"),JOptionPane.INFORMATION_MESSAGE);
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setCurrentDirectory(new File(ApplicationServeur.getAppliInstallDir()));
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setVisible(true);
            int result = fileChooser.showOpenDialog(null);
            if (result != JFileChooser.APPROVE_OPTION)
            {
              return;
            }
            civaPath = fileChooser.getSelectedFile().getPath();
            M2k.getOptions().getPaths().setCivaAnalysePath(civaPath);
            M2k.writeOptionFile();
          }

          // Controle existance du chemin
          DFile file = new DFile(civaPath+"/Exe64");
          if(!file.exists())
          {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),res.getString("dir_invalid"),res.getString("Civa_install_title"),JOptionPane.INFORMATION_MESSAGE);
            M2k.getOptions().getPaths().setCivaAnalysePath(null);
            M2k.writeOptionFile();
            return;
          }


          // Copie des batchs de lancement s'ils sont absents
          String destFile = civaPath+"/cim2mfr.bat";
          DFile dest = new DFile(destFile);
          if(!dest.exists())
          {
            DFile source = new DFile(ApplicationServeur.getAppliInstallDir()+"/constant/civa_analyse/cim2mfr.bat");
            source.copyTo(dest);
          }

          dest = new DFile(civaPath+"/cim2mus.bat");
          if(!dest.exists())
          {
            DFile source = new DFile(ApplicationServeur.getAppliInstallDir()+"/constant/civa_analyse/cim2mus.bat");
            source.copyTo(dest);
          }

          dest = new DFile(civaPath+"/Exe64/civaagent.bat");
          if(!dest.exists())
          {
            DFile source = new DFile(ApplicationServeur.getAppliInstallDir()+"/constant/civa_analyse/civaagent.bat");
            source.copyTo(dest);
          }


          ApplicationServeur.setWaitCursor();

          civaEnd = false;

          Process p = Runtime.getRuntime().exec(command, null,new File(civaPath));
          // Both output streams of the child are drained on their own threads so the child cannot
          // block on a full pipe.
          new Thread(new SyncPipe(p.getErrorStream(), System.err)).start();
          new Thread(new SyncPipe(p.getInputStream(), System.out)).start();
          PrintWriter stdin = new PrintWriter(p.getOutputStream());

          if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
            stdin.println("cim2mfr.bat");
          else
            stdin.println("cim2mus.bat");

          // Closing stdin ends the shell's input once the batch name has been written.
          stdin.close();


          // waitFor blocks this watcher thread only; civaEnd turns true when the shell process
          // ends, even after an interruption.
          Thread threadCivaEnd = new Thread()
          {
            public void run()
            {
              try
              {
                p.waitFor();
              }
              catch (InterruptedException e1)
              {
              }
              civaEnd=true;
            }
          };

          threadCivaEnd.start();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }

        // Attente de la connexion
        ToolThread.sleep(5000);
        boolean connectOk = false;
        try
        {
          // At most 60 attempts one second apart, after the initial 5 s wait.
          for (int i = 0; i < 60; i++)
          {
            System.out.println("Essai de connexion");
            if (validConnect())
            {
              connectOk = true;
              break;
            }
            if (this.civaEnd)
            {
              break;
            }
            ToolThread.sleep(1000);
          }

          if (!connectOk)
          {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),res.getString("Civa_failed"),res.getString("Civa_install_title"),JOptionPane.ERROR_MESSAGE);
            return;
          }

          CivaAnalyseAction.this.setAxiscolor();


        }
        finally
        {
          ApplicationServeur.restoreCursor();
        }
      }
      // Ouverture du fichier
      openFile();

    }

    /**
     * Verifie la connexion JMX a civa et la retablit si besoin
     * @return true si la connexion est valide
     */
    public boolean validConnect()
    {
      // A stored connector is probed with getConnectionId, and an IOException discards it. Without
      // a connector a new connection and MBean proxy are created; failing to connect returns
      // false.
      try
      {
        if (connecteur != null)
        {
          try
          {
            connecteur.getConnectionId();
          }
          catch (IOException ioe)
          {
            connecteur = null;
          }
        }

        if (connecteur == null)
        {
          connecteur = JMXConnectorFactory.connect(jmxUrl, null);
          serveurConnection = connecteur.getMBeanServerConnection();
          civaRemotingBean = MBeanServerInvocationHandler.newProxyInstance(serveurConnection, civaName, CivaRemotingMBean.class, false);
        }
        return true;
      }
      catch (IOException ioe)
      {
        return false;
      }
    }

    /**
     * Ouverture du fichier
     */
    public void openFile()
    {
      // Closes the previously opened project first with a 2-minute timeout, brings the application
      // window forward, then opens the folder holding the current data file.
      if (openResult != null)
      {
        civaRemotingBean.closeFile(openResult.getProjectKey(), 2, TimeUnit.MINUTES);
        openResult = null;
      }

      focusCiva();

      String fileName = M2k.getIhmStatic().getM2kData().getM2kDataFullFilePath();
      fileName = new File(fileName).getParent();
      openResult = civaRemotingBean.openFile(fileName, 2, TimeUnit.MINUTES);
    }

    /**
     * Se positionner sur civa
     */
    public void focusCiva()
    {
      // Walks all top-level windows through user32 and brings forward each one whose title starts
      // with the prefix tested below. Returning true keeps the enumeration going.
      final User32 user32 = User32.INSTANCE;
      user32.EnumWindows(new WinUser.WNDENUMPROC()
      {
          public boolean callback(WinDef.HWND hWnd, Pointer data)
          {
            byte[] windowText = new byte[1024];
            user32.GetWindowTextA(hWnd, windowText, 1024);
            // The title is read as ANSI bytes into a 1024-byte buffer and decoded up to its
            // terminating zero.
            String wText = Native.toString(windowText);

            // fenetres sans texte ignorees
            if (wText.isEmpty())
            {
              return true;
            }

            if(wText.startsWith("CIVA"))
            {
              user32.SetForegroundWindow(hWnd);
            }

            return true;
          }
      }, null);
    }



      /**
       * Copies the local dimension colours to the analysis application's imaging settings,
       * background and text for each quantity. The corrected time quantity uses one fixed colour
       * for both.
       */
      public void setAxiscolor()
      //-----------------------
      {
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_AMPLITUDE_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_amplitude"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_distance_primary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_BALAYAGE_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_distance_primary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_FREQ_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_frequency"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_FREQ_TEXT, DimensionColor.getDimTextColorFast("D_frequency"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_Y_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_Y_3D"));

         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_distance_secondary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_INCREMENT_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_distance_secondary"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_numSequence"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_numSequence"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMSEQUENCE_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_numTir"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_numTir"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_BACKGROUND_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMTIR_TEXT_CORRECTED, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMVOIE_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_numVoie"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_NUMVOIE_TEXT, DimensionColor.getDimTextColorFast("D_numVoie"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_BACKGROUND_NOT_CORRECTED, DimensionColor.getDimBackgroundColorFast("D_profondeurNum"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_TEXT_NOT_CORRECTED, DimensionColor.getDimTextColorFast("D_profondeurNum"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_BACKGROUND_CORRECTED, new Color(0, 0, 130));

         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_TPS_TEXT_CORRECTED, new Color(0, 0, 130));

         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_X_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_X_TEXT, DimensionColor.getDimTextColorFast("D_X_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Y_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_Y_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Y_TEXT, DimensionColor.getDimTextColorFast("D_Y_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Z_BACKGROUND, DimensionColor.getDimBackgroundColorFast("D_Z_3D"));
         this.civaRemotingBean.setImagingColor(EColorNodeKey.QTE_Z_TEXT, DimensionColor.getDimTextColorFast("D_Z_3D"));
      }
  }

  /**
   * JNA binding to the Windows user32 functions used to list windows and bring one to the front;
   * the library loads when the interface is first initialised.
   */
  public interface User32 extends StdCallLibrary
  {
    User32 INSTANCE = Native.loadLibrary("user32", User32.class);

    boolean EnumWindows(
        WinUser.WNDENUMPROC lpEnumFunc,
        Pointer arg);

    int GetWindowTextA(
        WinDef.HWND hWnd,
        byte[] lpString,
        int nMaxCount);

    boolean BringWindowToTop(WinDef.HWND hWnd);

    boolean SetForegroundWindow(WinDef.HWND hWnd);
  }

  /**
   * Copies an input stream to an output stream in 1 KiB chunks until end of stream; an error ends
   * the copy with a stack trace. Neither stream is closed.
   */
  private static class SyncPipe implements Runnable
  {
    private final OutputStream ostrm_;
    private final InputStream istrm_;
    
    public SyncPipe(InputStream istrm, OutputStream ostrm)
    {
      istrm_ = istrm;
      ostrm_ = ostrm;
    }
    
    public void run()
    {
      try
      {
        final byte[] buffer = new byte[1024];
        for (int length = 0; (length = istrm_.read(buffer)) != -1; )
        {
          ostrm_.write(buffer, 0, length);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
   // End inner class CivaAnalyseAction
   
   public interface Psapi extends StdCallLibrary {

		/**
		 * JNA binding to Psapi process listing functions, loaded when the interface is first
		 * initialised.
		 */
		Psapi INSTANCE = Native.loadLibrary("Psapi", Psapi.class);

		public boolean EnumProcesses(int[] pProcessIds, int cb, int[] pBytesReturned);

		WinDef.DWORD GetModuleBaseNameW(Pointer hProcess, Pointer hModule, byte[] lpBaseName, int nSize);
	}


   public class TryWithHWND {
   }

	/** Listener on Multi2000 file events */
	private static class AcquisitionFileAvailable {
	   /** Application event listener */
	   private ApplicationEventListenerDefault listenerEvent;

	   /** Constructor that adds the application event listener */
	   public AcquisitionFileAvailable() {
	      addListener();
	   }

	   /**
	    * Add listener to application events to update information
	    */
	   private void addListener() {
	      // Analysis availability is cleared on a new configuration, new settings, an acquisition
	      // start or a new multi-salvo setting. It is recomputed after a configuration is read or
	      // saved, and on entering the acquisition panel.
	      listenerEvent = new ApplicationEventListenerDefault() {
	         @Override
	         public ApplicationEventServer.ApplyEventResult newConfiguration(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult readConfiguration(ApplicationEventServer.ApplyEventStatus state, String pathConfigRead) {
	            if (state == ApplicationEventServer.ApplyEventStatus.after) {
	               ScenarioEx.setCivaAnalyseAvailable(isCurrentAcquiAvailable());
	               return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	            }
	            return ApplicationEventServer.ApplyEventResult.eventIgnored;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult saveConfiguration(ApplicationEventServer.ApplyEventStatus state, String pathConfigSave, String pathConfigCurrent) {
	            if (state == ApplicationEventServer.ApplyEventStatus.after) {
	               ScenarioEx.setCivaAnalyseAvailable(isCurrentAcquiAvailable());
	               return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	            }
	            return ApplicationEventServer.ApplyEventResult.eventIgnored;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult newReglage(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult onStartAcquisitonV6(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult newMultiSalvosSetting(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(false);
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	         @Override
	         public ApplicationEventServer.ApplyEventResult onEnteringAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state) {
	            ScenarioEx.setCivaAnalyseAvailable(isCurrentAcquiAvailable());
	            return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
	         }

	      };
	      ApplicationEventServer.addListener(listenerEvent);
	   }

	   /**
	    * Get the information if the current acquisition is available
	    *
	    * @return Information if the current acquisition is available
	    */
	   private static boolean isCurrentAcquiAvailable() {
	      // An acquisition is available when a result exists and an acq_files folder sits next to
	      // the current data file. The current scenario's analysis action is enabled to match.
	      boolean hasAcqui = false;
	      M2kData data = M2k.getIhmStatic().getM2kData();
	      try {
	         if (data == null)
	            return false;

	         if ((data.getAcquisition().getResultatAcquisition() != null) &&
	               data.getM2kDataFullFilePath() != null) {
	            String fileAcqui = new DFile(data.getM2kDataFullFilePath()).getParent() + "/acq_files";

	            File f = new File(fileAcqui);
	            if (f.exists())
	               hasAcqui = true;
	         }
	      } catch (Exception e) {
	         hasAcqui = false;
	         e.printStackTrace();
	      }
	      if (data.getAcquisition().getScenario() != null){
	    	  ((ScenarioEx)data.getAcquisition().getScenario()).civaAction.setEnabled(hasAcqui);
	      }
	      return hasAcqui;
	   }
	}

	/**
	 * Set the availability of the CIVA analysis
	 *
	 * @param available Is available
	 */
	private static void setCivaAnalyseAvailable(boolean available) {
	   civaAnalyseAvailable = available;
	}
	/**
	 * Attend la fin du lancement de l'acquisition
	 *
	 */
	public boolean waitAcquiStartEnd(){
		// Blocks until endStartAcquisition marks the start as finished, and returns at once if no
		// start is pending. The loop handles spurious wakeups, and an interruption returns false.
		try{
			synchronized(lockEndStartAcqui){
				while (!acquiStartEnded)
					lockEndStartAcqui.wait();
			}
		}
		catch(Exception exc){
			exc.printStackTrace();
			return false;
		}

		return true;
	}
	/**
	 * Récupère la distance minimum de l'axe primaire de la trajectoire
	 */
	public double getTrajPrimaireOffset()
	{
		// Trajectory 0 contributes no offset; any other primary trajectory contributes its start.
		if(this.getTrajPrimaire()==0)
			return 0.0;
		else
			return this.getTrajPrimaireObject().getDebut();
	}
	public double getTrajSecondaireOffset()
	{
		if(!this.getHasTrajSecondaire())
			return 0.0;
		else
			return this.getTrajSecondaireObject().getDebut();
	}
}
