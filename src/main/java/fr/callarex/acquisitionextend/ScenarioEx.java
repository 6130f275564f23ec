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

@SuppressWarnings("rawtypes")
public class ScenarioEx extends Scenario implements PropertyChangeListener, StopEndAuto, IUpdateAcquiViaTrigger
{
	private class CalibrationPluginAction extends 
	DAbstractAction 
	{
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
			try
			{
				PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
				if(ps!=null)
				{		
					GenericPlugin[] listPlugin = ps.getService(CalibrationPlugin.class);
					if (listPlugin!=null)
					{
						// Only the first registered calibration plugin is started, and any error
						// is shown without stopping the acquisition.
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
	
	public static String REGLAGES_TMP_NAME = "regtmp.xml";
	public static String REGLAGES_CF_TMP_NAME = "regcftmp.xml";
	public static String PARAMETRE_MECA_TMP_NAME = "pmtmp.xml";
	public static String SCENARIO_TMP_NAME = "sctmp.xml";
	public static String PROBE_TMP_NAME = "probetmp.xml";

	public static final DresourceBundle res = DresourceBundle.getBundle(ScenarioEx.class);
	private final StartPauseRepriseAction startPauseRepriseAction = new StartPauseRepriseAction();
	private final StopAction stopAction = new StopAction();
	private final RefreshAction refreshAction = new RefreshAction();
	private final PostAcqAnalyserPluginAction postAcqAnalyserPluginAction = new PostAcqAnalyserPluginAction();
	private final PostAcqAnalyserCtrlPluginAction postAcqAnalyserCtrlPluginAction = new PostAcqAnalyserCtrlPluginAction();
	private final PostAcqAnalyserCalPluginAction postAcqAnalyserCalPluginAction = new PostAcqAnalyserCalPluginAction();
	private final CalibrationPluginAction calibrationPluginAction = new CalibrationPluginAction();
	private final CivaAnalyseAction civaAction = new CivaAnalyseAction();

	private final String noTrajDef = res.getString("Aucune_trajectoire_d");
	
	private long handleTrigPrim = -1;
	private long handleTrigSec = -1;
	private TableModelCoderTempsReel tableModelCoderTempsReel;
	private long acqBytes;
	private DDefaultComboBoxModel trajPrimaireComboBoxModel;
	private DDefaultComboBoxModel trajSecondaireComboBoxModel;
	private DDefaultComboBoxModel triggerSourceComboBoxModel;
	private Coder[] coderSourceItems = null;
	private String[] triggerSourceItems = null;
	private TmCartoPositionsStocked tmCartoPositionsStocked;
	private boolean[] codersStates;
	private boolean endAcquiAutoEnabled = true;
	private boolean isPostTreat = false;  //true quand le post traitement est en cours

	public boolean getHasAlarmInstrumented()
	{
		return hasAlarmInstrumented;
	}

	public void setHasAlarmInstrumented(boolean hasAlarmInstrumented)
	{
		this.hasAlarmInstrumented = hasAlarmInstrumented;
	}
	
	private int[] cartoAxis=null;
	
	/**
	 * This flag is static, so calibration state is shared by every scenario instance.
	 */
	private static boolean postAcqCalibDone=false; 
	
	
	
	// gestion de l'acq en ligne
	private boolean postAcqAnalyzeDone=true;
	
	// constantes trigger externe
	private final int MODE_TRIGGER_EXTERNE = 3, MODE_TRIGGER_EXTERNE_1 = 4, MODE_TRIGGER_EXTERNE_2 = 5;
	
	private boolean finAcquiMaj = false;

	private boolean displayEndAcquiDialog = true;

	private ArrayList acqPostTreatmentsDoneListeners;
	private boolean startProcessing;
	private boolean pauseProcessing;
	private boolean repriseProcessing;
	private boolean stopProcessing;
	/**
	 * The start and end of an acquisition synchronise on this object.
	 */
	private final Object lockEndStartAcqui = new Object();
	private transient boolean hasAlarmInstrumented = false;
	
	//Controleur d'action.
	ApplicationAction.ApplyAction actionGlobalAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.GlobalAcquisition.name());
	ApplicationAction.ApplyAction actionInitAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.AcquisitionInitialisation.name());
	ApplicationAction.ApplyAction actionHardAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.HardAcquisition.name());
	ApplicationAction.ApplyAction actionEndAcqui = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.AcquisitionFinalization.name());
	ApplicationAction.ApplyAction actionSaveParamTemp = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.SaveParamInPathTemp.name());

	private static AcquisitionFileAvailable appliEventAcquiCiva = new AcquisitionFileAvailable();
	private static boolean civaAnalyseAvailable = false;
	
	private Icon startIcon;
	private Icon pauseIcon;
	private Icon repriseIcon;
	private Icon analyseIcon;
	private Icon stopIcon;
	private Icon refreshIcon;

	private void loadIcons()
	{
		// The icons are loaded once. A later call returns immediately once the start icon exists,
		// and a missing resource leaves its icon null.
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

	public long getAcqCellSize() throws AppliException
	{
		// Without active US settings, the indication count stays 0, so positions and descriptors
		// add nothing and only the per-cell term is skipped too.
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
			// Each kept position value takes 4 bytes per indication, so 3 kept values and 10
			// indications add 3*4*10 = 120 bytes. The product is taken in int before widening to
			// long.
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
			// Each data cell counted by the active settings adds 4 more bytes. This term is added
			// once, not per indication.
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

	public Trajectoire getTriggerTrajectory()
	{
		ParametresMecanique pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		int val=0;
		
		// For the C4/C8 trigger and the two external triggers, the acquisition follows the primary
		// trajectory. Otherwise the trigger source index selects the trajectory.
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
		
		// An index past the end of the trajectory array falls back to the first trajectory instead
		// of failing.
		if (val>=trajectoires.length)
			return trajectoires[0];
		return trajectoires[val];
	}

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
			// Unit 3 marks an angular trajectory, so the dimension name switches from distance to
			// angle.
			if (traj1.getUnit() == 3)
				dim = "D_angle_primary";
		}
		
		return dim;
	}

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



	public double getAcquisitionStep() {
		// When the trigger follows the primary axis, or the trigger is external, the step comes
		// from the trigger trajectory. Otherwise the configured trigger step is used.
		if (getTriggerSource()==getTrajPrimaire()||isExternalTrigger()) {
			return getTriggerTrajectory().getPas();
		}
		return getTriggerStep();
	}
	
	public double getMinStep()
	{
		// With a time primary axis, the minimum step is the trigger trajectory step. Otherwise it
		// is the smaller of the primary and secondary steps.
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
		M2kDataEx m2k = (M2kDataEx)M2kData.getM2kData(this);
		// Without M2k data, the primary encoder getters return -1, 0 or an empty name instead of
		// failing.
		if (m2k==null) return -1;
		ConfigurationDeControleEx cdc=(ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx) cdc.getParametresMecanique();
		Coder coder=pm.getCoder(getPrimaryAxisTrajectory().getAxe());
		if (coder==null) return -1; 
		return coder.getInputId();
	}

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
	 
	public int getEncodeurSecTraj()
	{
		// Without a secondary axis, the encoder id is -1 and the resolution is 1, so divisions by
		// the resolution stay valid.
		if (getSecondaryAxisTrajectory()==null) return -1;
		M2kDataEx m2k = (M2kDataEx)M2kData.getM2kData(this);
		ConfigurationDeControleEx cdc=(ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ParametresMecaniqueEx pm=(ParametresMecaniqueEx) cdc.getParametresMecanique();
		Coder coder=pm.getCoder(getSecondaryAxisTrajectory().getAxe());
		if (coder==null) return -1; 
		return coder.getInputId();
	}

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
		ParametresMecanique pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		switch (cartoAxisId)
		{
			// Index 0 is the primary axis and index 1 the secondary one. Any other id throws
			// IllegalArgumentException. Index 1 gives null when there is no secondary trajectory.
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
		M2kData	m2k=M2kData.getM2kData(this);		
		String axe1=getPrimaryAxisTrajectory().getAxe();
		ParametresMecanique pm=m2k.getConfigurationDeControle().getParametresMecanique();
		Coder tabCod[]=pm.getCoders();
		Coder coderCour1=null;
		// With no coders configured, the primary axis is treated as time. An axis name that
		// matches no coder is treated as not time.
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
		// Only coders whose class name is exactly "class:devCodTime" count as time coders.
		if(coderCour1.getCmrClassName().compareTo("class:devCodTime")==0)
		{
			return true;
		}
			
		return false;

	}
	
	public long getFreeDiskSpace()
	{
		M2k m2k = (M2k)ApplicationServeur.getApplication();
		String rootPath = m2k.getDirTarget();
		File file = new File(rootPath);
		long freeSpace = file.getUsableSpace();
		return freeSpace;
	}
	
	public long getAcquiSize() throws AppliException
	{
		TrajectoireEx traj=getTrajPrimaireObject();
		// An infinite primary trajectory has no bounded size, so -1 is returned. Callers treat a
		// negative value as "do not check".
		if(traj.isInfinite())
			acqBytes=-1L;
		else {
		if(ApplicationServeur.getAppliPluginsSupport()!=null){
			GenericPlugin[] 	listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);				
			if (listPlugin!=null) {

				// More than one acquisition-control plugin is a configuration error, and it stops
				// the estimate with a runtime exception.
				if(listPlugin.length!=1)
				throw new AppliRuntimeException("Erreur prog: un seul plugin Server autorisé.");					
				// When the plugin does not save the acquisition, nothing is written to disk, so
				// the size is -1.
				if (!((AcquisitionControlePlugin)listPlugin[0]).getSaveAcqui()){
					acqBytes=-1L;
					return acqBytes;
					}
			} 
		}
		// Without a time primary axis and with trigger source 0, the size is reported as unknown
		// (-1) rather than estimated.
		if(!isPrimaryAxisTime() && getTriggerSource()==0){
			acqBytes=-1L;
		} else {
		
			// The cell count is the primary count times the secondary count, e.g. 100 columns and
			// 50 lines give 5000 cells. The product is an int and must fit before it is widened.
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
				// The compound assignment converts the scaled double back to long, so the
				// fractional part is dropped.
				acqBytes*=1.68;
				}
			}
		
			// The grid adds a fixed 44-byte header plus two 8-byte values per cell. For 5000 cells
			// this is 44 + 80000 bytes.
			long gridSize=11*4 ;
			gridSize+=nbCells*2*8;
			acqBytes+=gridSize;
		}
		}
		return acqBytes;
	}
 
	public double getOffsetColonne() 
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0.0;
		int idTraj = getTrajPrimaire();
		return ((TrajectoireEx)trajectoires[idTraj]).getDebut();
	}
	
	public double getPasColonne()
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0.0;
		int idTraj = getTrajPrimaire();
		int sens = 1;
		// The column step takes a negative sign when the trajectory runs from a higher start to a
		// lower end. For example, start 100, end 0 and step 2 give -2.
		if(trajectoires[idTraj].getDebut()>trajectoires[idTraj].getFin())
			sens = -1;
		return trajectoires[idTraj].getPas()*sens;
	}
	public double getOffsetLigne()
	{
		if (!getHasTrajSecondaire()) return 0.0;
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0.0;
		int idTraj = getTrajSecondaire();
		int sens = 1;
		// The sign is applied to the start value itself, so a decreasing secondary trajectory
		// starting at 50 gives an offset of -50.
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
	
	public int getNbColonne()
	{
		ParametresMecaniqueEx pm = getParametresMecanique();
		Trajectoire trajectoires[] = pm.getTrajectoires();
		if(trajectoires == null) return 0;
		int idTraj = getTrajPrimaire();
		int nbCells=((TrajectoireEx)trajectoires[idTraj]).getNbCells();
		return nbCells;
	}
	
	public int getNbLigne()
	{
		// Without a secondary trajectory the grid has a single line. A null trajectory array gives
		// 0 lines.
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
	

	private void checkDiskFreeSpace() {
		try{
			acqBytes=getAcquiSize();
			// A negative size means unknown or not saved. No disk check is made in that case.
			if(acqBytes<0) return ;
		}catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
		// The default margin is 1 MiB (1<<20 = 1048576 bytes). A system property can override it,
		// and a non-numeric value makes the Long constructor throw NumberFormatException.
		long minBytesRemaining=1<<20; // 1 Mi d'espace libre minimum apres l'acquisition par defaut

		String minBytesRemainingStr = System.getProperty("fr.callarex.acquisition.minBytesRemainingAfterAcquisition");

		if (minBytesRemainingStr!=null)
			minBytesRemaining=(new Long(minBytesRemainingStr)).longValue();

		long freeSpace=getFreeDiskSpace() ;

		// The check fails when the space left after the acquisition would fall below the margin.
		// It only blocks the start when storage overflow is disabled in the IHM options.
		if (freeSpace-acqBytes<minBytesRemaining) {

			boolean enabled=M2k.getOptions().getIhmOptions().getStorageOverflowEnabled();

			if (!enabled) {
				String message=null;
				message = res.getString("insufficentHddSpaceMinRequired");
			
			      // The reported figure is the total space required: the estimated size plus the
			      // margin.
			      throw new AppliRuntimeException(message + " : "+(acqBytes+minBytesRemaining)+" "+res.getString("bytes"));
			}
		}
	}

	/**
	 * The order of this array is the order in which the actions are handed to the IHM.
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
	
	@Override
	public DAbstractAction[] getActionsGenerales()
	{
		// The actions are refreshed before the shared array is returned, so callers always see the
		// current enabled state.
		majActions();
		return supportActionList;
	}
	
	@Override
	public DAbstractAction[] getActionsIhm()
	{
		return getActionsGenerales();
	}
	
	public static final int AXIS_TYPE_LESS = 0;
	public static final int AXIS_TYPE_TIME = 1;
	public static final int AXIS_TYPE_MECA_ROTATION = 2;
	public static final int AXIS_TYPE_MECA_TRANSLATION = 3;

}
