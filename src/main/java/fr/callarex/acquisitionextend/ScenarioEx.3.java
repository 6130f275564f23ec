package fr.callarex.acquisitionextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.IUpdateAcquiViaTrigger;
import fr.m2m.multi2000.sequencer.StopEndAuto;
import fr.m2m.multi2000.sequencer.ThreadUpdateModel;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.pluginsinterfaces.PostAcqAnalyserPlugin;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.Scenario;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.DataExternalListener;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.cmr.CMRException;
import fr.callarex.configurationdecontroleextend.AlarmInstrumentedManager;
import fr.callarex.configurationdecontroleextend.AlarmSoftManager;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.hardwareadapter.AssynchronousDisplayDataTreat;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.reporting.ControlReporting;
import fr.callarex.sourcemanagerextend.ModelViewTools;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.tablemodelmanagerextend.IRasterizableRestitutionOnly;
import java.io.File;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.SwingUtilities;

public class ScenarioEx extends Scenario implements java.beans.PropertyChangeListener,StopEndAuto , IUpdateAcquiViaTrigger{
	private final StartPauseRepriseAction startPauseRepriseAction = new StartPauseRepriseAction();
	
	private long handleTrigPrim = -1;
	private long handleTrigSec = -1;
	private int[] cartoAxis = null;

	private boolean startProcessing,pauseProcessing,repriseProcessing,stopProcessing;

	private transient boolean hasAlarmInstrumented = false;
	/** only for master (slave for neck) : StartFull to acquisition + start. Do not wait end acqui ! 
	 */
	public void modeEsclaveStartFull() throws Exception {
		doInit(false, false, true, true);
	}

	/** only for master : StartFull to acquisition + start & 	wait acqui terminated.*/
	public void doAcquiAndWaitEnd() throws Exception {
		// Guard against re-entry: a second call while a run is in progress returns without doing
		// anything. The flag is cleared only at the end of modeEsclaveStart.
		if (startProcessing) return;
		startProcessing = true;pauseProcessing = false;repriseProcessing = false;stopProcessing = false;
		// doInit must run on the Swing event thread; from any other thread it is run there
		// synchronously so that modeEsclaveInit starts only after it has finished.
		if (SwingUtilities.isEventDispatchThread()) {
			doInit(false, false, false, true);
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable(){
					public void run() {
						try {
							doInit(false, false, false, true);
						} catch(Exception ex) {
							// Errors from doInit are reported but not rethrown, so modeEsclaveInit
							// and modeEsclaveStart still run after a failed doInit.
							new AppliException(ex).process();
						}
					}
				});
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}
		
		// Order matters: the display listeners and sequencer are set up before modeEsclaveStart
		// starts the sequencer and waits for the end of acquisition.
		modeEsclaveInit();
		modeEsclaveStart();
		
	}
	/**
	 * Prepares an acquisition: registers every asynchronous display on the update thread, resets
	 * the probe if needed, computes the visualisation divisor and initialises the sequencer. Any
	 * failure is wrapped in an AppliException.
	 */
	private void modeEsclaveInit() throws AppliException{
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
			// Both display lists are emptied before being refilled, so displays from a previous
			// run are not called twice; endInit empties them again after the run.
			tum.resetAllValueDisplayList();
			tum.resetLastValueDisplayList();

			// A-scan sources only get the last value, other sources and data-loss views get every
			// value.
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
				// Acquisition has returned here: text errors raised by the CMR during the run are
				// reported only if longer than one character, so a single leftover character is
				// not shown.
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
					// Exactly one AcquisitionControlePlugin is accepted; zero or several is
					// treated as a programming error.
					if (listPlugin.length != 1) throw new AppliRuntimeException("Erreur prog: un seul plugin Server autoris\u00e9.");
					Vector<SocketChannel> v = ((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataPositionningVector();
					// The positioning and treatment forwarders are added only when at least one
					// socket channel is open.
					if ((v != null) && (v.size() >= 1)) {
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

			AlarmSoftManager asm = ((ControleEx)srcManager.getReglageUSCour().getControle()).getAlarmConsumer();
			asm.setAcquisition(true);
			tum.addAllValueDisplay(asm);
			tum.addLastValueDisplay(srcManager.getAlarmeSoftViewerManager());
			
			// The instrumented alarm consumer is registered only when hasAlarmInstrumented is set.
			if(hasAlarmInstrumented){
				AlarmInstrumentedManager aim = (AlarmInstrumentedManager)((ControleEx)srcManager.getReglageUSCour().getControle()).getAlarmInstrumentedConsumer();
				aim.setAcquisition(true);
				tum.addAllValueDisplay(aim);
				tum.addLastValueDisplay(srcManager.getAlarmeInstrumentedViewerManager());
			}
			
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

                if (!isTrajPrimaireTemps()) {
                    double speedPrim = getTrajPrimaireObject().getSpeed();
                    double pasPrim = getTrajPrimaireObject().getPas();
                    // Visualisation divisor for a non-time primary axis: acquisitions per second
                    // (speed / step) divided by the asked display frequency, rounded up. Example:
                    // speed 100, step 0.5, freq 50 gives 200 / 50 = 4. Every device gets the same
                    // value. The cast assumes the first device is an MS8UsMDeviceEx.
                    double divPrim = speedPrim / pasPrim;
                    divPrim = Math.ceil(divPrim / freq);
                    for (int device = 0; device < chassis.getAbstractUsMDevicesLength(); device++) {
                        ((MS8UsMDeviceEx)chassis.getAbstractUsMDevices(device)).setDiviseurVisuAcqui((int)divPrim);
                    }
                }
            }
            if (srcManager != null) {
                srcManager.startAndUpdateSpeedManager();
                // The speed manager display is added only for a Panther device connected by fibre.
                if ((deviceUS instanceof PantherDevice)) {
                    PantherDevice pDevice = (PantherDevice)deviceUS;
                    if (pDevice.getConnexionFibre() && srcManager.getSpeedManager() != null) {
                        tum.addLastValueDisplay(srcManager.getSpeedManager().getAssynchronousDisplay());
                    }
                }
            }
            AcquisitionEngine.getInstance().setEndAuto(this.getEndAcquiAuto(), this);
            AcquisitionEngine.getInstance().setCartoAxis(cartoAxis);
            AcquisitionEngine.getInstance().updateAcquiViaTrigger(this);


			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay((AssynchronousDisplay) this.getTableModelCoderTempsReel());

			// initialisation du sequencer au moment du start
			if(deviceUS != null){
                deviceUS.setParam(new UsMDeviceParamEx("updateSequencerAcqui", null));
            }
			if(deviceUS != null){
				deviceUS.setParam(new UsMDeviceParamEx("initSequencerAcqui", null));
			}

			// Parameter sending to every device is stopped before the acquisition starts.
			AbstractUsMDevice[] tabDevice = chassis.getAbstractUsMDevices();
			for (int i = 0; i < tabDevice.length; i++)
				tabDevice[i].stopSendParam();

	} catch (Exception ex) {
			throw new AppliException(ex);
		}
	}
	/**
	 * Must run on the Swing event thread: selects the active US setting and disables menus and the
	 * result pane during acquisition.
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
	private void modeEsclaveStart() throws AppliException{
		try {
			// The display update is done synchronously on the event thread before the sequencer
			// starts.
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

            // Time mode is used only when the primary axis type is 1.
            boolean time = true;
            if (getPrimaryAxisType() != 1) {
                time = false;
            }

			M2kIhm ihm = M2kIhm.getM2kIhm(this);
			SourceManagerEx srcManager = (SourceManagerEx) ihm.getSourceManager();
			ChassisEx chassis = (ChassisEx) ihm.getChassis();
			try{
				// Redraw is suspended while acquisition is switched on and the sequencer started,
				// and always restarted by the finally block.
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
				
				try{
					// Blocks the calling thread until the engine ends the acquisition; any
					// exception while waiting is swallowed so the display and flag cleanup below
					// always run.
					AcquisitionEngine.getInstance().waitEndAcqui();
				}catch(Exception e2){};
				
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				srcManager.setAcquiRunning(false, true);
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			}finally{
				// Runs even when the run fails: redraw is restarted and startProcessing is
				// cleared, otherwise every later doAcquiAndWaitEnd call would return at once.
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
				startProcessing = false;
			}

			SwingUtilities.invokeLater(new Runnable(){
				public void run(){updateViews();}
			});

			CMR cmr = chassis.getCmr();
			String erreurDuringAcqui = cmr.popTextError();
			// endInit releases the triggers and empties the display lists; the finally block below
			// also resets the trigger handles and runs majFinAcqui on the event thread, whether or
			// not the run succeeded.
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
	 * True only when the single AcquisitionControlePlugin has at least one raw data channel.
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
	 * Runs on its own thread: waits up to 50 for rasterised views to finish drawing, optionally
	 * autosaves the configuration on the event thread, then queues majFinAcqui2. Any failure marks
	 * the run as not finished correctly.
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
				finishedCorrectly = waitter.tryWait(50.0);
                    SwingUtilities.invokeAndWait(new Runnable() {
					    public void run() {
                            ReglagesUsEx regUS = (ReglagesUsEx) ((ConfigurationDeControleEx) M2kData.getM2kData(ScenarioEx.this).getConfigurationDeControle()).getReglageActif();
                            ControlReporting controlReporting = regUS.getControle().getControlReporting();
                            if(controlReporting.getAutoSaveConfig()){
                                String configStr = controlReporting.getAutoSaveConfigAbsolutePath();
								// The configured autosave path takes priority; the name given by
								// M2k is used only when it is null. Nothing is saved if both are
								// null.
								if(configStr==null) configStr = M2k.getConfigNameToSave();
                                if(configStr!=null){
                                   try{
                                      // The acquisition accessor is closed before saving.
                                      waitAllOnScreen.this.manager.closeAcqAccessor();
                                      File file = new File(configStr).getParentFile();
                                      if(!file.exists()){
                                          boolean ok = file.mkdirs();
                                          if(!ok)
                                              throw new AppliException("cannot create directory ! : "+file.getAbsolutePath());
                                      }
                                      ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
                                      // The save-acquisition option is forced on for this save,
                                      // then set back to its previous value; on failure it is not
                                      // set back.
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
				finishedCorrectly = false;
			}finally{
				SwingUtilities.invokeLater(new majFinAcqui2(manager,finishedCorrectly));
			}
			debug.Stop(start);
		}
	}

	/**
	 * Runs on the event thread after waitAllOnScreen. It launches the report if automatic analysis
	 * is set, and always notifies that post-treatments are done, unless there is no active
	 * setting.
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
	 * Must run on the event thread: ends the acquisition state and restores the menus and cursor.
	 * The setting is saved to the temporary store only when no raw data server is used.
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
				SourceManagerEx manager = (SourceManagerEx) ihm.getSourceManager();
				// The screen wait runs on a separate thread so the event thread stays free to draw
				// the views it waits for.
				new Thread(new waitAllOnScreen(manager)).start();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				manager.resetCurseurScrolling();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedraw();
			}
		}catch(java.beans.PropertyVetoException pve){
			throw new AppliRuntimeException(pve);
		}
	 }
	private void updateViews(){
		((ResultatAcquisitionEx)Acquisition.getAcquisition(this).getResultatAcquisition()).fireDataChanged();
	}
	
	/**
	 * Releases the triggers and resets both handles to -1. The handles are unlinked only when the
	 * primary handle is set, and only the primary trigger is destroyed. It returns early when
	 * there is no IHM or CMR.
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

}
