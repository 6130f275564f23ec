/*
 * Keeps the ultrasonic acquisition devices in step with the inspection settings model through one
 * shared instance. It listens to the salvos, gates, alarms, general parameters and data sources of
 * the current settings. When one of them changes, it stops the sequencer, rebuilds the per-channel
 * and per-signal "saved" flags from what the sources currently show, pushes those flags and the
 * parallel flux choices to each device inside a startSendParam/stopSendParam batch, then restarts.
 * start and stop also register and unregister the asynchronous displays with the acquisition
 * engine's update model. setDevice and setReglage must be called first, because the flag tables
 * and listeners only exist after setReglage.
 */
package fr.callarex.hardwareadapter;

import EDU.oswego.cs.dl.util.concurrent.Mutex;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.m2m.java.beans.AdvancedPropertyChangeListener;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TTLOutputManager;
import fr.m2m.multi2000.mesureepaisseurextend.DefautAdoucisResultManager;
import fr.m2m.multi2000.mesureepaisseurextend.EpaisseurResultManager;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayContainer;
import fr.m2m.multi2000.sequencer.DataReaderThread;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.application.DataExternalListener;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceextend.MultixEmat;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Permet la synchronisation des données du modèle de contrôle avec la matériel Multi2000 .
 *
 */

public class DataDownloadAdapter implements PropertyChangeListener,AdvancedPropertyChangeListener {
    /** Instance unique pour le singleton. */
    private static DataDownloadAdapter singleton = new DataDownloadAdapter();
    
    /**
     * Read only in updateTabAscan and changed through setReadAllAscanInQuietMode; it has no effect
     * while the main window is visible.
     */
    private boolean readAllAscanInQuietMode = true;    // En mode caché (appli minimisée), active la sauvegarde de la somme de tous les tirs
    
    
    
    
    /**
     * Each element receives the parameter batches in updateHardware, but index 0 alone is used to
     * start and stop the sequencer, read back flux flags, query TFM mode and supply the first
     * signal constructor.
     */
    private MS8UsMDevice appUS[] = null;
    private ReglagesUs reglage = null;
    private ParametresMecaniqueEx meca = null;   // Attention: pas de listener sur cet élément !!!
    /**
     * Indexed [salvo][sequence][shot][channel]; channel 0 is the sum and 1..nbVoiesReception are
     * the elementary channels, so each shot holds reception count + 1 flags.
     */
    private transient boolean tabAscanCour[][][][] = null; // Mémorise le flag saved de toutes les voies et commutations
    /**
     * Indexed [salvo][sequence][shot][reconstruction sequence][signal]; a salvo's entry stays null
     * when that salvo is not in multiple reconstruction, and every reader tests for that.
     */
    private transient boolean tabSignauxCour[][][][][] = null; // Mémorise le flag saved des signaux elementaires si échantillon resconstructin

    /**
     * Set by start and reprise, cleared by stop; stop returns at once when it is already false, so
     * nested or repeated stops do nothing.
     */
    private boolean isStarted = false;
    /**
     * Set by propertyChangeRequest when a change had to stop a running acquisition, read in
     * propertyChangeTerminated to decide whether to restart, and cleared by start and reprise.
     */
    private transient boolean doRestart = false;                    // demande de restart si auto
    /**
     * Only true between the stop and the start inside a single propertyChangeTerminated call for
     * an id change.
     */
    private transient boolean doRestartTerminated = false;          // demande de restart si auto
    /**
     * The override in updateTabAscan applies only when all four request indices are >= -1; a value
     * of -1, or an index past the end of its dimension, selects the whole dimension.
     */
    private int specialRequestRafale = -2;                          // requête spéciale (-2 = inactive)
    private int specialRequestSequence = -2;  
    private int specialRequestShot = -2;
    private int specialRequestVoie = -2;  
    /**
     * Written into each flag selected by an active special request.
     */
    private boolean specialRequestValue = true;  
    /**
     * Cleared at the start of each propertyChange and tested before the new listeners are
     * attached, so a deferred restart happens within the same event; doUpdate also sets it when
     * updates are not threaded.
     */
    private boolean doRestartInterne = false;                       // demande de restart si auto

    /**
     * When false, model changes that stop the acquisition defer the restart through
     * doRestartInterne instead of calling start directly.
     */
    private boolean threadedUpdate = true;          // vrai pour wrapper les access asynchrones dans un Thread
    /**
     * Runs doUpdate once for each postRequest; started by the constructor unless the application
     * was loaded through the API.
     */
    private final ThreadUpdate th = new ThreadUpdate(); 

    /**
     * The next four display arrays are filled by addConsumerListener when acquisition starts and
     * emptied by removeConsumerListener when it stops.
     */
    private AssynchronousDisplay[] mechanicalDynamicDisplay = null;
    private AssynchronousDisplay[][] gateDynamicDisplay = null;
    private AssynchronousDisplay tableModelManagerDynamicDisplay[] = null;
    private AssynchronousDisplay specialDynamicDisplay = null;
    /**
     * These managers come from the source manager and are registered by addAllListener and
     * released by removeAllListener.
     */
    private AssynchronousDisplay alarmManager;
    private AssynchronousDisplay alarmInstrumentedManager;
    private AssynchronousDisplay alarmIManager;
    private EpaisseurResultManager epaisseurManager;
    private DefautAdoucisResultManager defautAdoucisManager;
    private TTLOutputManager ttlOutputManager;
    
    /**
     * Extra displays supplied by callers; they are only passed to the acquisition engine when
     * addAllListener runs, so one added after setReglage waits for the next setReglage.
     */
    private final ArrayList<AssynchronousDisplay> allDisplaySupp = new ArrayList<>();
    private final ArrayList<AssynchronousDisplay> lastDisplaySupp = new ArrayList<>();
    
    /**
     * Taken from the salvo parameters in setReglage and from isReconstructionparallele events;
     * when true, updateTabAscan and updateHardware also manage one saved flag per parallel flux.
     */
    private boolean isParallele = false;
    /**
     * Rebuilt by updateTabAscan from the signals the sources display, then replaced by the
     * device's read-back in updateHardware; setReglage resets it to null.
     */
    private boolean[] fluxUsed;  // valeur du flux "usage/sauvergarde" moins le hardware
    /**
     * Null until setFluxSave is first called; while non-null it replaces fluxUsed as the source of
     * the flux flags sent in updateHardware.
     */
    private boolean[] fluxRequestExternal; // sauvegarde des requetes externe afin de les appliquer, valeur true = sauvergarde

    // désactive le redémarrage automatique après modification des paramètres
    public static boolean noRestart = false;
    
    /**
     * Created by addAllListener only when the acquisition control plugin exposes at least one
     * data-treat socket channel, and released by removeAllListener.
     */
    private AssynchronousDisplayDataTreat asDisplayDataTreat = null;
    
	/** Retourne l'instance unique de la classe
	 * @return DataDownloadAdapter instance
	 */
	public static DataDownloadAdapter getInstance(){
	   return singleton;
	}
	
	private DataDownloadAdapter() { 
	    if (!ApplicationServer.getInstance().isLoadedThroughAPI()) 
	    	// on ne met pas le thread en place si chargement à travers l'API (calcul offline)
	    	th.start();
	}
	/**
	 * Setting continuer to false and releasing the mutex lets the update thread leave its loop
	 * instead of blocking forever.
	 */
	public void finalize() throws Throwable { 
	    th.stopMe();
	    super.finalize();
	}
	/**
	 * The array is kept as given, with no copy.
	 */
	public void setDevice(MS8UsMDevice device[]) {
        this.appUS = device;
	}
	/**
	 * Listeners must be removed while reglage still points to the old settings, because
	 * removeAllListener walks the old salvos and gates; only then is the new settings object
	 * stored and observed.
	 */
	public void setReglage(ReglagesUs reg) {
		if (reglage!=null)
			// Suppression des listeners
			removeAllListener();
 	    reglage = reg;
	    if (reglage!=null)
			// Enregistrement des listeners
			addAllListener();
	    
  	    // With no settings the display arrays are dropped and the flag tables are kept as they
  	    // were.
  	    if (reglage==null) {
  	    	gateDynamicDisplay = null;
  	    	tableModelManagerDynamicDisplay = null;
  	    	return;
  	    }
  	    
  	    // SIGNAL ascan
  		Rafale[] tabR = reglage.getControle().getControleZones(0).getRafales();
		// Allocation ascan enable
		if (tabAscanCour == null || tabAscanCour.length != tabR.length)
			tabAscanCour = new boolean[tabR.length][][][];
		// Allocation signaux flux enable
		if (tabSignauxCour == null || tabSignauxCour.length != tabR.length)
			tabSignauxCour = new boolean[tabR.length][][][][];
 
		// A new settings object discards any external flux request and the cached flux flags;
		// updateTabAscan and setFluxSave rebuild them when needed.
		fluxRequestExternal = null;
		fluxUsed = null;
		// Initialisation
		for (int numRafale=0;numRafale<tabR.length;numRafale++) {
		    // Recomputed for each salvo; recMultiple decides whether this salvo gets a per-signal
		    // table.
		    boolean adaptiveProcessing = false;
		    boolean recMultiple = false;
		    if(tabR[numRafale].getAdaptiveProcessing() != null) {
		        adaptiveProcessing = true;
		    }
		    if (tabR[numRafale].getParametresGeneraux().getIsReconstructionMultiple())
		    	recMultiple = true;
		    // Overwritten for each salvo, so after the loop it holds the value of the last salvo.
		    if (tabR[numRafale].getParametresGeneraux().getIsReconstructionParallele())
		    	isParallele = true;
		    else 
		    	isParallele = false;
			Sequence[] tabS = tabR[numRafale].getSequences();
			int nbS = tabS.length;
			if (tabAscanCour[numRafale] == null || tabAscanCour[numRafale].length != nbS) 
				tabAscanCour[numRafale] = new boolean[tabS.length][][];
			
			// Salvos without multiple reconstruction get a null entry, which updateTabAscan and
			// updateHardware test before reading signals.
			if (recMultiple) {
				if (tabSignauxCour[numRafale] == null || tabSignauxCour[numRafale].length != nbS)
					tabSignauxCour[numRafale] = new boolean[tabS.length][][][];
			} else
				tabSignauxCour[numRafale] = null;
			
			for (int numSequence=0;numSequence<tabS.length;numSequence++) {
		 		int nbTir = tabS[numSequence].getTirsLength();
				if (tabAscanCour[numRafale][numSequence] == null 
						|| tabAscanCour[numRafale][numSequence].length!=nbTir)
					tabAscanCour[numRafale][numSequence]=new boolean[nbTir][];
				
				boolean[][] tabCour = tabAscanCour[numRafale][numSequence];
				for (int numT=0;numT<nbTir;numT++) {
					// One slot more than the reception channel count for the sum at index 0; 16
					// reception channels give 17 flags.
					int nbVoies = tabR[numRafale].getSequences(numSequence).getTirs(numT).getReception().getNbVoiesReception()+1;
					if (recMultiple && adaptiveProcessing) {
					    nbVoies = tabR[numRafale].getSequences(numSequence).getTirs(numT).getReception().getNbVoiesReception()+1;
					}
				    // The array is reused when its length already matches, keeping its flags.
				    if (tabCour[numT] == null || tabCour[numT].length != nbVoies)
				    	tabCour[numT]    = new boolean[nbVoies];
				}
				if (recMultiple) {
					if (tabSignauxCour[numRafale][numSequence] == null 
							|| tabSignauxCour[numRafale][numSequence].length!=nbTir)
						tabSignauxCour[numRafale][numSequence]=new boolean[nbTir][][];
					
					// For each shot, one boolean array per reconstruction sequence, sized to that
					// sequence's signal count.
					Tir[] tabTir = tabS[numSequence].getTirs();
					boolean[][][] tabSigRecParTir = tabSignauxCour[numRafale][numSequence];
					
					for (int numTir=0;numTir<nbTir;numTir++) {
						SequenceReconstruction[] tabSR = tabTir[numTir].getReception().getReconstruction().getSequenceReconstructions(); 
						int nbSeqRec = tabSR.length;
						if(tabSigRecParTir[numTir] == null || tabSigRecParTir[numTir].length != nbSeqRec) 
							tabSigRecParTir[numTir] = new boolean[nbSeqRec][];
						for (int numSeqR=0;numSeqR<nbSeqRec;numSeqR++) {
							Signal[] tabSignal = tabSR[numSeqR].getSignals();
							 if(tabSigRecParTir[numTir][numSeqR] == null || tabSigRecParTir[numTir][numSeqR].length != tabSignal.length)
								 tabSigRecParTir[numTir][numSeqR] = new boolean[tabSignal.length];
						}
					}
				}
			}
		}
	 }
	
	/**
	 * Attaches this adapter and the table models as listeners on the source manager, its sources
	 * and each salvo's gates, alarms and general parameters, and registers result managers, alarm
	 * consumers, extra displays and plugin displays with the acquisition engine's update model;
	 * removeAllListener undoes the same set.
	 */
	private void addAllListener() {
		// Listener sur le modèle de contrôle
		ConfigurationDeControle c = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		// The table model manager listener is attached whenever a source manager exists, even
		// before settings are set; everything after the early return needs reglage.
		SourceManagerREx sm = (SourceManagerREx)c.getSourceManagerR();
		if (reglage != null && sm != null) {
			sm.addPropertyChangeListener("sourceRs",this);
			addListeners(sm.getSourceRs());
		}
		if (sm != null)
			sm.addPropertyChangeListener((PropertyChangeListener)M2k.getIhmStatic().getTableModelManager());
		if (reglage == null)
			return;
		// From here on the source manager is dereferenced directly, so it must exist whenever
		// reglage is set.
		alarmManager = sm.getAlarmeSoftViewerManager();
		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(alarmManager);
		alarmInstrumentedManager = sm.getAlarmeInstrumentedViewerManager();
		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(alarmInstrumentedManager);
		alarmIManager = sm.getAlarmeInstrumentedViewerManager();
		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(alarmIManager);
		// Each result manager is given the current control before registration so it reads results
		// against the active settings.
		epaisseurManager = (EpaisseurResultManager)sm.getEpaisseurResultManager();
		epaisseurManager.setControle(reglage.getControle());
		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(epaisseurManager);
		defautAdoucisManager = (DefautAdoucisResultManager)sm.getDefautAdoucisResultManager();
		defautAdoucisManager.setControle(reglage.getControle());
		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(defautAdoucisManager);
		ttlOutputManager = (TTLOutputManager)sm.getTTLOutputManager();
		ttlOutputManager.setControle(reglage.getControle());		
		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(ttlOutputManager);
		
		// The alarm consumers go through addAllValueDisplay, whereas the managers above use
		// addLastValueDisplay.
		AcquisitionEngine.getInstance().getThreadUpdateModel().addAllValueDisplay(((ControleEx)reglage.getControle()).getAlarmConsumer());
		AcquisitionEngine.getInstance().getThreadUpdateModel().addAllValueDisplay(((ControleEx)reglage.getControle()).getAlarmInstrumentedConsumer());

		// Only the extra displays present in the lists at this moment are registered.
		for(AssynchronousDisplay display: this.allDisplaySupp){
			AcquisitionEngine.getInstance().getThreadUpdateModel().addAllValueDisplay(display);
		}

		for(AssynchronousDisplay display: this.lastDisplaySupp){
			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(display);
		}
		
		// SIGNAL ascan
		Rafale[] tabR = reglage.getControle().getControleZones(0).getRafales();
		// The advanced listeners on gates, alarms and general parameters trigger
		// propertyChangeRequest before a change and propertyChangeTerminated after it, which is
		// how a running acquisition is stopped and restarted around edits.
		for (int i=0;i<tabR.length;i++) {
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux().getDefPortes()).addAdvancedPropertyChangeListener("portes",this);
			Porte[] p = tabR[i].getParametresGeneraux().getDefPortes().getPortes();
			if (p!=null)
				for (int j=0;j<p.length;j++) {
					((AdvancedPropertyChangeSupport)p[j]).addAdvancedPropertyChangeListener("nbEcho",this);
					((AdvancedPropertyChangeSupport)p[j]).addAdvancedPropertyChangeListener("etat",this);
				}
			// A salvo without alarm definitions simply gets no alarm listener.
			if (tabR[i].getParametresGeneraux().getAlarmes()!=null)
				((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux().getAlarmes()).addAdvancedPropertyChangeListener("alarmeDefs",this);				

			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).addAdvancedPropertyChangeListener("longueurNumerisation",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).addAdvancedPropertyChangeListener("retardNumerisation",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).addAdvancedPropertyChangeListener("frequenceNumReelle",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).addAdvancedPropertyChangeListener("modeRedresse",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).addAdvancedPropertyChangeListener("moyennageActif",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).addAdvancedPropertyChangeListener("frequenceTir",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).addAdvancedPropertyChangeListener("isReconstructionparallele",this);
			
			// These plain listeners forward single parameters to the table models so their
			// displayed values follow the settings.
			tabR[i].getParametresGeneraux().addPropertyChangeListener("retardNumerisation",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager());			
			tabR[i].getParametresGeneraux().addPropertyChangeListener("gainApodisation",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception());			
			tabR[i].getParametresGeneraux().addPropertyChangeListener("tensionEmmission",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager().getTableModelDetailEmission());			
			tabR[i].getParametresGeneraux().addPropertyChangeListener("largeurPulse",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager().getTableModelDetailEmission());			
		}
		// Plugins embarqués : tables de détail émission/réception et plugin à l'écoute des données
		GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(EmbeddedPlugin.class);
		// Only the first embedded plugin is examined; it is registered only when it is both a
		// display and an external data listener that reports itself as one.
		if (listPlugin != null){
			AssynchronousDisplay ad = (AssynchronousDisplay)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception();
			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(ad);
			ad = (AssynchronousDisplay)M2k.getIhmStatic().getTableModelManager().getTableModelDetailEmission();
			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(ad);
			Object o = (Object)listPlugin[0];
			if (o instanceof AssynchronousDisplay && o instanceof DataExternalListener){ 
				DataExternalListener de = (DataExternalListener)o;
				if (de.isDataExternalListener()){
					AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay((AssynchronousDisplay)o);
				}
			}
		}
		
		// Plugin de contrôle d'acquisition : diffusion des données traitées
		listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
		// At most one acquisition control plugin is accepted; two or more throw at once.
		if (listPlugin != null)
		{
			if (listPlugin.length == 1)
			{
				Vector<SocketChannel> v = ((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataTreatVector();
				// The data-treat display is only created when at least one socket channel is
				// present.
				if (v != null && v.size() >= 1)
				{
					asDisplayDataTreat = new AssynchronousDisplayDataTreat(v);
					AcquisitionEngine.getInstance().getThreadUpdateModel().addAllValueDisplay(asDisplayDataTreat);
				}
			}
			else
				throw new AppliRuntimeException("Erreur prog: un seul plugin Server autorisé.");
		}
	}
	
	/**
	 * Désactive les observeurs de changements du model
	 */
	private void removeAllListener() {
		// Mirror of addAllListener; it must run while reglage still points to the settings whose
		// listeners are being removed.
		ConfigurationDeControle c = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		SourceManagerREx sm = (SourceManagerREx)c.getSourceManagerR();
		if (reglage != null && sm != null) {
			sm.removePropertyChangeListener("sourceRs",this);
			removeListeners(sm.getSourceRs());
		}
		if (sm != null)
			sm.removePropertyChangeListener((PropertyChangeListener)M2k.getIhmStatic().getTableModelManager());
		if (reglage == null)
			return;
		
		
		// Each manager is unregistered and then set to null, so a second call skips it.
		if (alarmManager != null){
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(alarmManager);
			alarmManager = null;
		}
		if (alarmInstrumentedManager != null){
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(alarmInstrumentedManager);
			alarmInstrumentedManager = null;
		}
		if (alarmIManager != null){
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(alarmIManager);
			alarmIManager = null;
		}
		if (epaisseurManager !=null){
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(epaisseurManager);
			epaisseurManager = null;
		}
		if (this.ttlOutputManager!=null){
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(ttlOutputManager);
			ttlOutputManager = null;
		}
		
		// The alarm consumers are fetched again from the current control, so they must be the same
		// instances that addAllListener registered.
		AcquisitionEngine.getInstance().getThreadUpdateModel().removeAllValueDisplay(((ControleEx)reglage.getControle()).getAlarmConsumer());
		AcquisitionEngine.getInstance().getThreadUpdateModel().removeAllValueDisplay(((ControleEx)reglage.getControle()).getAlarmInstrumentedConsumer());

		for(AssynchronousDisplay display: this.allDisplaySupp){
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeAllValueDisplay(display);
		}

		for(AssynchronousDisplay display: this.lastDisplaySupp){
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(display);
		}
		
		Rafale[] tabR = reglage.getControle().getControleZones(0).getRafales();
		for (int i=0;i<tabR.length;i++) {
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux().getDefPortes()).removeAdvancedPropertyChangeListener("portes",this);
			Porte[] p = tabR[i].getParametresGeneraux().getDefPortes().getPortes();
			if (p != null)
				for (int j=0;j<p.length;j++) {
					((AdvancedPropertyChangeSupport)p[j]).removeAdvancedPropertyChangeListener("nbEcho",this);
					((AdvancedPropertyChangeSupport)p[j]).removeAdvancedPropertyChangeListener("etat",this);
				}
			if (tabR[i].getParametresGeneraux().getAlarmes()!=null)
				((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux().getAlarmes()).removeAdvancedPropertyChangeListener("alarmeDefs",this);	
			
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).removeAdvancedPropertyChangeListener("longueurNumerisation",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).removeAdvancedPropertyChangeListener("modeRedresse",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).removeAdvancedPropertyChangeListener("retardNumerisation",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).removeAdvancedPropertyChangeListener("frequenceNumReelle",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).removeAdvancedPropertyChangeListener("frequenceTir",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).removeAdvancedPropertyChangeListener("moyennageActif",this);
			((AdvancedPropertyChangeSupport)tabR[i].getParametresGeneraux()).removeAdvancedPropertyChangeListener("isReconstructionparallele",this);
			
			tabR[i].getParametresGeneraux().removePropertyChangeListener("retardNumerisation",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager());			
			tabR[i].getParametresGeneraux().removePropertyChangeListener("gainApodisation",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception());			
			tabR[i].getParametresGeneraux().removePropertyChangeListener("tensionEmmission",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager().getTableModelDetailEmission());			
			tabR[i].getParametresGeneraux().removePropertyChangeListener("largeurPulse",(PropertyChangeListener)M2k.getIhmStatic().getTableModelManager().getTableModelDetailEmission());			
		}
		// Plugins embarqués
		GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(EmbeddedPlugin.class);
		if (listPlugin != null){
			AssynchronousDisplay ad = (AssynchronousDisplay)M2k.getIhmStatic().getTableModelManager().getTableModelDetailEmission();
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(ad);
			ad = (AssynchronousDisplay)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception();
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(ad);
			// The first embedded plugin is unregistered whenever it is a display, whether or not
			// it was registered as an external data listener.
			Object o = (Object)listPlugin[0]; 
			if (o instanceof AssynchronousDisplay)
				AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay((AssynchronousDisplay)o);
		}
		
		
		// Nulling the reference lets the next addAllListener build a new display from the plugin's
		// current channels.
		if (asDisplayDataTreat != null){
    		AcquisitionEngine.getInstance().getThreadUpdateModel().removeAllValueDisplay(asDisplayDataTreat);
    		asDisplayDataTreat = null;
    	}
	}	
	
	/**
	 * Active les observeurs de changements du model
	 * @param tabSUS : table contenant toutes les sources US contenant les différentes références aux modèles des TA-Scan
	 */
	private void addListeners(SourceR[] tabSUS) {
		//  Si les voies sont modifiées
		if (tabSUS != null) {
			// The plain listener receives modelSourceRs and modelNdContainers changes in
			// propertyChange, while the advanced listeners on the id properties drive
			// propertyChangeTerminated.
			for (int i=0;i<tabSUS.length;i++) {
				tabSUS[i].addPropertyChangeListener(this);
				// The models already attached to this source are hooked now, because later changes
				// only report the new value.
				addModelListener(tabSUS[i].getModelSourceRs());
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("shotId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("channelId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("salvoId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("sequenceId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("bigleId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("skewId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("signalId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).addAdvancedPropertyChangeListener("sequenceReconsId",this);
			}
		}
	}
	
	/**
	 * Désactive les observeurs de changements du model
	 * @param tabSUS : table contenant toutes les sources US contenant les différentes références aux modèles des TA-Scan
	 */
	private void removeListeners(SourceR[] tabSUS) {
		//  Si les voies sont modifiées
		if (tabSUS != null) {
			// Mirror of addListeners; the source's current models are also removed from the update
			// model.
			for (int i=0;i<tabSUS.length;i++) {
				tabSUS[i].removePropertyChangeListener(this);
				removeModelListener(tabSUS[i].getModelSourceRs());
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("shotId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("channelId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("salvoId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("sequenceId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("bigleId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("skewId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("signalId",this);
				((AdvancedPropertyChangeSupport)tabSUS[i]).removeAdvancedPropertyChangeListener("sequenceReconsId",this);
			}
		}
	}
	
	/**
	 * Active les observeurs de changements du model des ModelSourceR
	 * @param tabM  : table des ModelSourceR à observer
	 */
	private void addModelListener(ModelSourceR[] tabM) {
		// A null array is ignored; each model source is watched for replacement of its model and
		// containers, and its current model is registered as a display.
		if (tabM == null) return;
		for (int j=0;j<tabM.length;j++) {
			tabM[j].addPropertyChangeListener("modelND",this);
			tabM[j].addPropertyChangeListener("modelNdContainers",this);
			addModel(tabM[j].getModelND());
		}
	}
	
	/**
	 * Active les observeurs de changements du model des ModelNdContainer
	 * @param tabM  : table des ModelNdContainer à observer
	 */
	private void addModelListener(ModelNdContainer[] tabM) {
		// Same as the ModelSourceR variant, without the modelNdContainers property, which this
		// type is not watched for.
		if (tabM == null) return;
		for (int j=0;j<tabM.length;j++) {
			tabM[j].addPropertyChangeListener("modelND",this);
			addModel(tabM[j].getModelND());
		}
	}
	
	/**
	 * Désactive les observeurs de changements du model des ModelSourceR
	 * @param tabM  : table des ModelSourceR à observer
	 */
	private void removeModelListener(ModelSourceR[] tabM) {
		// Mirror of the ModelSourceR add: stops watching and unregisters the current model.
		if (tabM == null) return;
		for (int j=0;j<tabM.length;j++) {
			tabM[j].removePropertyChangeListener("modelND",this);
			tabM[j].removePropertyChangeListener("modelNdContainers",this);
			removeModel(tabM[j].getModelND());
		}
	}
	
	/**
	 * Désactive les observeurs de changements du model des ModelNdContainer
	 * @param tabM  : table des ModelNdContainer à observer
	 */
	private void removeModelListener(ModelNdContainer[] tabM) {
		if (tabM == null) return;
		for (int j=0;j<tabM.length;j++) {
			tabM[j].removePropertyChangeListener("modelND",this);
			removeModel(tabM[j].getModelND());
		}
	}
	
	/**
	 * Only models that are also displays were registered by addModel, so other models are skipped.
	 */
	private void removeModel(ModelND model) {
		if (model==null || !(model instanceof AssynchronousDisplay))
			return;
		AssynchronousDisplay dd = (AssynchronousDisplay)model;
		AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(dd);
	}
	
	/**
	 * Models that are not displays are ignored; a display model is registered to receive the last
	 * acquired value.
	 */
	private void addModel(ModelND model) {
		if (model==null)
			return;
		AssynchronousDisplay dd = null;  
		if (model instanceof AssynchronousDisplay){
			dd = (AssynchronousDisplay)model;
			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(dd);
		}
	}
	
	/**
	 * Active les observeurs de changements du model
	 * @param container : instance of AssynchronousDisplays Container
	 */
	private void addModel(AssynchronousDisplayContainer container) {
		// Every display of the container is registered; an empty container registers nothing.
		if (container == null)
			return;
		AssynchronousDisplay[] ad = container.getAssynchronousDisplays();
		for (int i=0;i<ad.length;i++)
			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(ad[i]);
	}
	
	private void removeModel(AssynchronousDisplayContainer container) {
		if (container == null)
			return;
		AssynchronousDisplay[] ad = container.getAssynchronousDisplays();
		// Displays are removed in reverse order of their addition.
		for (int i=ad.length-1;i>=0;i--)
			AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(ad[i]);
	}
	
	/**
	 * Used when the gate list of a salvo is replaced, to hook the gates of the new list.
	 */
	private void addPorteListener(Porte[] tabP) {
		if (tabP == null) return;
		for (int i=0;i<tabP.length;i++) {
			((AdvancedPropertyChangeSupport)tabP[i]).addAdvancedPropertyChangeListener("etat",this);
			((AdvancedPropertyChangeSupport)tabP[i]).addAdvancedPropertyChangeListener("nbEcho",this);
		}
	}
	
	/**
	 * Used with the old gate list before the replacement takes effect.
	 */
	private void removePorteListener(Porte[] tabP) {
		if (tabP == null) return;
		for (int i=0;i<tabP.length;i++) {
			((AdvancedPropertyChangeSupport)tabP[i]).removeAdvancedPropertyChangeListener("etat",this);
			((AdvancedPropertyChangeSupport)tabP[i]).removeAdvancedPropertyChangeListener("nbEcho",this);
		}
	}
	
	/**
	 * Surcharge pour récupérer tout de suite la requete de changement de propriété (pour arrêter l'appareil)
	 *
	 */
	public void propertyChangeRequest(PropertyChangeEvent evt) {
		// Called before a watched property changes: for each handled property, a running
		// acquisition is stopped and doRestart is set so that propertyChangeTerminated can restart
		// it once the new value is in place.
		try {
			if (evt.getPropertyName().equals("longueurNumerisation")) {
				// A null old value means the length is being set for the first time, so the
				// acquisition is left running.
				if (evt.getOldValue() == null) return;
				if (isStarted) {
					stop();
					doRestart = true;
				}
			} else if (evt.getPropertyName().equals("retardNumerisation") 
					|| evt.getPropertyName().equals("modeRedresse") 
						|| evt.getPropertyName().equals("frequenceTir") 
							|| evt.getPropertyName().equals("moyennageActif") 
								|| evt.getPropertyName().equals("isReconstructionparallele")) {
				if (isStarted) {
					stop();
					doRestart = true;
				}		
			} else if (evt.getPropertyName().equals("portes")) {
				if (isStarted) {
					stop();
					doRestart = true;
				}
				// The old gates lose their listeners now; the new gates are hooked in
				// propertyChangeTerminated.
				removePorteListener((Porte[])evt.getOldValue());
			} else if (evt.getPropertyName().equals("alarmeDefs")) {
				if (isStarted) {
					stop();
					doRestart = true;
				}
			} else if (evt.getPropertyName().equals("nbEcho") 
					|| evt.getPropertyName().equals("etat")
						|| evt.getPropertyName().equals("frequenceNumReelle")) {
				if (isStarted) {
					stop();
					doRestart = true;
				}
			}
		} catch (Exception ex) {
			// Exceptions are reported through AppliException.process and not rethrown, so the
			// property change itself continues.
			new AppliException(ex).process();
		}
	}
	
	/**
	 * Surcharge pour récupérer tout de suite la requete de changement de propriété (pour relancer l'appareil)
	 *
	 */
	public void propertyChangeTerminated(PropertyChangeEvent evt) {
		// Called after a watched property has changed: recomputes flags or hardware when the
		// property needs it, then restarts if propertyChangeRequest had stopped the acquisition
		// and noRestart is false.
		try {
			if (evt.getPropertyName().equals("shotId") 
					|| evt.getPropertyName().equals("channelId") 
						|| evt.getPropertyName().equals("salvoId") 
							|| evt.getPropertyName().equals("sequenceId") 
								|| evt.getPropertyName().equals("signalId")  
									|| evt.getPropertyName().equals("sequenceReconsId")
										|| evt.getPropertyName().equals("bigleId") 
											|| evt.getPropertyName().equals("skewId")) {
				// An id change matters only if the saved flags actually changed; a running
				// acquisition with unchanged flags is left untouched.
				if (isStarted && updateTabAscan()) {			
					stop();		
					updateHardware();
					doRestartTerminated = true; 
				}
				// Only true when the block just above stopped the acquisition, so the restart
				// follows in the same call.
				if (doRestartTerminated) { 
					start();
					doRestartTerminated = false; 
				}
			}
			
			// The new mode is stored before the flags are recomputed, because updateTabAscan and
			// updateHardware branch on isParallele.
			if (evt.getPropertyName().equals("isReconstructionparallele")) {
				isParallele = ((Boolean)evt.getNewValue()).booleanValue();
				updateTabAscan();	       	    
				updateHardware();
				if (doRestart && !noRestart) 
					start(); 
			}
			
			// Averaging changes are pushed to the hardware even when nothing was stopped; the
			// restart still depends on doRestart.
			if (evt.getPropertyName().equals("moyennageActif")) {
				updateTabAscan();	       	    
				updateHardware();
				if (doRestart && !noRestart) 
					start(); 
			}
            
		       	    
			// These properties only needed a stop and restart, with no flag recomputation.
			if (evt.getPropertyName().equals("longueurNumerisation")) {
				if (doRestart && !noRestart) 
					start();
			} else if (evt.getPropertyName().equals("retardNumerisation") 
					|| evt.getPropertyName().equals("modeRedresse") 
						|| evt.getPropertyName().equals("frequenceTir")) {
				if (doRestart && !noRestart) 
					start();
			} else if (evt.getPropertyName().equals("portes")) {
				// New gates are hooked here so that later nbEcho and etat changes also stop and
				// restart.
				addPorteListener((Porte[])evt.getNewValue());
				if (doRestart && !noRestart) start();
			} else if (evt.getPropertyName().equals("alarmeDefs")) {
				if (doRestart && !noRestart) start();
			} else if (evt.getPropertyName().equals("nbEcho") 
					|| evt.getPropertyName().equals("etat")
						|| evt.getPropertyName().equals("frequenceNumReelle")) {
				if (doRestart && !noRestart) start();
			} 
		} catch (Exception ex) {
			new AppliException(ex).process();
		}
	}
	
	/**
	 * Thread de mise à jour des donées
	 */
	private class ThreadUpdate extends Thread {
	    
	     /**
	      * Cleared by stopMe; checked both by the loop and after each wake-up so a stop request
	      * skips doUpdate.
	      */
	     private boolean continuer = true;
	     /**
	      * Used as a binary signal: postRequest releases it and run acquires it, running one
	      * update per release.
	      */
	     private final Mutex mutex = new Mutex();
	     private boolean updatePending = false;
	   
	     public void run() { 
	         setPriority(Thread.NORM_PRIORITY-1);
	         try {
	 	        // Takes the mutex when it is free, so that the first acquire below blocks until a
	 	        // request or stop arrives.
	 	        mutex.attempt(0); // On s'assure que le mutex est bien bloqué au départ 
	 	        while (continuer) {
	 	            mutex.acquire(); 
	 	            // Stays true for the duration of doUpdate; setThreadedUpdate polls it.
	 	            updatePending = true;
	 	            if (continuer)
	 	            	doUpdate();
	 	            updatePending = false;
	 	        }
	         } catch (Exception ex) {
	        	 // Any exception ends the loop, after which further requests are not processed.
	        	 new AppliException(ex).process();
	         }
	     }
	    
	     public void postRequest() {
	         // Releasing while no update is waiting lets the next acquire pass at once.
	         mutex.release();
	     }
	    
	     public void stopMe() { 
	         continuer = false;
	         // The release wakes the thread so it can see continuer false and leave.
	         mutex.release();
	     }
	    
	     public boolean getUpdatePending() { 
	         return updatePending;
	     }
	}
	
	/** Réalise les actions pour rendre compte des modifications 
	 * @throws Exception
	 */
	public void doUpdate() throws Exception {
	    // Recomputes the flags and, only when acquisition is running and they changed, stops,
	    // pushes them to the hardware and restarts either directly or later through
	    // doRestartInterne.
	    if (isStarted && updateTabAscan()) {			
			if (isStarted)  
				stop();		
			updateHardware();
			if (threadedUpdate) 
				start();
			else
				doRestartInterne = true;   // on utilise doRestartInterne
		}
	}

	/**
	 *  Surcharge de PropertyChange de la classe PropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent evt) { 
		// These flags record which kind of event arrived so that the matching listeners can be
		// attached to the new value at the end, after any restart.
		boolean modelListener = false;  
		boolean model = false;
		boolean listenerUS = false;
		try {
			String nameP = evt.getPropertyName();
			
			// The old sources are detached; when running, the acquisition is stopped around the
			// detach and started again before the new sources are hooked.
			if (nameP.equals("sourceRs")) {
				if (isStarted) {
					stop();
					if (evt.getOldValue()!=null)
						removeListeners((SourceR[])evt.getOldValue());
					start();
				} else {
					if (evt.getOldValue()!=null)
						removeListeners((SourceR[])evt.getOldValue());
				}
				listenerUS = true;
			}
			// Reset here so that only the branches below can request the deferred restart at the
			// end of this event.
			doRestartInterne = false;
			// When running, the flags are recomputed, the acquisition is stopped, old models are
			// unhooked and the hardware updated; the restart happens at the doRestartInterne test
			// below. The old value may be either array type.
			if (nameP.equals("modelSourceRs") || nameP.equals("modelNdContainers")) {
				if (isStarted) {
				    updateTabAscan();			
					if (isStarted) {
						stop();	
						doRestartInterne = true;   // on utilise doRestartInterne
						if (evt.getOldValue()!=null) 
						{	
							if( evt.getOldValue() instanceof ModelSourceR[])
								removeModelListener((ModelSourceR[])evt.getOldValue());
							else
								removeModelListener((ModelNdContainer[])evt.getOldValue());
						}
					}
					updateHardware();
				} else {
					if (evt.getOldValue()!=null) {
						if( evt.getOldValue() instanceof ModelSourceR[])
							removeModelListener((ModelSourceR[])evt.getOldValue());
						else
							removeModelListener((ModelNdContainer[])evt.getOldValue());
					}
				}
				modelListener = true;
			} 
			// A single model was replaced: the old one is unregistered, and when running, the
			// flags are recomputed and the hardware updated around a stop and restart.
			if (nameP.equals("modelND")) {
				if (isStarted) {
				    updateTabAscan();
					if (isStarted)
						stop();	
					
					if (evt.getOldValue()!=null)
						removeModel((ModelND)evt.getOldValue());
					updateHardware();
					if (threadedUpdate) 
						start();
					else
						doRestartInterne = true;   // on utilise doRestartInterne
				} else {
					if (evt.getOldValue()!=null) 
						removeModel((ModelND)evt.getOldValue());
				}
				model = true;
			}
			Object newValue = evt.getNewValue();
			
			// Any property whose new value is a display container replaces the old container's
			// displays in the update model.
			if (newValue instanceof AssynchronousDisplayContainer) {
				if (isStarted) {
					updateTabAscan();
					if (isStarted)
						stop();	
					if (evt.getOldValue()!=null) 
						removeModel((AssynchronousDisplayContainer)evt.getOldValue());
					updateHardware();
					if (threadedUpdate) 
						start();
					else
						doRestartInterne = true;   // on utilise doRestartInterne
				} else {
					if (evt.getOldValue()!=null) 
						removeModel((AssynchronousDisplayContainer)evt.getOldValue());
				}
			}
			// One start covers every branch above that deferred its restart.
			if (doRestartInterne) start();
			
			// The new value is hooked after the restart, according to the flags set above; a null
			// new value hooks nothing.
			if (newValue != null) {
				if (newValue instanceof AssynchronousDisplayContainer)
					addModel((AssynchronousDisplayContainer)newValue);
				// Model sources and model containers share this property path, so the runtime type
				// picks the overload.
				if (modelListener) 
				{	if( newValue instanceof ModelSourceR[])
						addModelListener((ModelSourceR[])newValue);
					else if( newValue instanceof ModelNdContainer[])
						addModelListener((ModelNdContainer[])newValue);
				}
				if (model) 	
					addModel((ModelND)newValue);
				if (listenerUS) 
					addListeners((SourceR[])newValue);
			}
		} catch (AppliException ae) {
			// AppliException is processed as it is; other exceptions are wrapped first, and
			// neither is rethrown.
			ae.process();
		} catch (Exception e) {
			new AppliException(e).process();
		}
	}
	
	/**
	 * @param threaded true = mise à jour par un thread
	 */
	public void setThreadedUpdate(boolean threaded) {
		// Switching from threaded to direct updates waits, polling every 5 ms, until the
		// background thread has finished its current doUpdate.
		if (threadedUpdate && !threaded) { 
			while(th.getUpdatePending()) {
				try { Thread.sleep(5); } catch (Exception e) {}
			}
		}
		threadedUpdate = threaded;
	}
		
	/** 
	 * Mise à jour du tableau local des TA_SCAN
	 * @return true si une modification des TA-Scan est detecté
	 */
	private synchronized boolean updateTabAscan() throws AppliException {
		// Rebuilds the saved flags from scratch with the same shapes, fills them from an active
		// special request or from the sources' indexed models, adds quiet-mode flags, then
		// compares old and new; synchronized so that the background thread and listener calls
		// never rebuild at the same time.
		boolean change = false;
		ConfigurationDeControle c = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		SourceManagerR sm = c.getSourceManagerR();
		if (sm == null)
			return false;

		// When the control plugin has raw-data channels, the source-driven flags below are skipped
		// unless the reader always rectifies.
		boolean rawDataServerUsed = false;
		
		// Accès point de contrôle plugin
		if ( ApplicationServeur.getAppliPluginsSupport() != null ) 
		{
			GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
			if (listPlugin != null ) 
			{
				// The same one-plugin rule as in addAllListener applies here.
				if (listPlugin.length == 1)
				{
					AcquisitionControlePlugin  acquisitionControlePlugin = (AcquisitionControlePlugin)listPlugin[0];

					Vector vDataRaw = acquisitionControlePlugin.getSocketChannelDataRawVector();

					if (vDataRaw.size() > 0)
						rawDataServerUsed = true;				
				}
				else
					throw new AppliRuntimeException("Erreur prog: un seul plugin Server autorisé.");
			}
		}

		SourceR[] tabS = sm.getSourceRs();
		
		// INIT du flag Tab fluxUsed sauvegardé
		// Données en parallèle
		if (isParallele) {
			reglage.getControle().getNbTirsTotal();
			// Lazily sized to the maximum number of parallel fluxes of device 0's first signal
			// constructor.
			if (fluxUsed == null) {
				SignalConstructor sc = appUS[0].getSignalConstructor(0);

				int nbFlux = sc.getNbFluxParalleleMax();

				fluxUsed = new boolean[nbFlux];
			}
			
			// Recomputed only when no external flux request is active; each flux used by a
			// displayed signal is marked, and a flux index past the array length is ignored.
			if (fluxRequestExternal == null && tabS != null) {
				for (int i = 0; i < fluxUsed.length; i++)
					fluxUsed[i] = false;

                // Each source's signal is found through its salvo, its shot and its reconstruction
                // sequence, but with the manager's current sequence id rather than the source's
                // own.
                for (int i=0;i<tabS.length;i++) {
                	RafaleEx raf = (RafaleEx)reglage.getControle().getControleZones(0).getRafales(tabS[i].getSalvoId());
                    Sequence seq = raf.getSequences(sm.getCurrentSequenceId());
                    SequenceReconstruction sRec = seq.getTirs(tabS[i].getShotId()).getReception().getReconstruction().getSequenceReconstructions(tabS[i].getSequenceReconsId());   
                    int numFluxUsed = sRec.getSignals(tabS[i].getSignalId()).getIndexFlux();

					if (numFluxUsed < fluxUsed.length)
						fluxUsed[numFluxUsed] = true;
				}
			}
		}
	
		// The old table is kept for the comparison below; with no table, because settings were
		// never set, nothing can change and false is returned.
		boolean[][][][] oldTab = tabAscanCour;  
		if (oldTab == null)
			return false;
		// The new table has exactly the old shape with every flag false, so the comparison can
		// index both with the same bounds.
		tabAscanCour=new boolean[oldTab.length][][][];
		for (int numRafale=0;numRafale<oldTab.length;numRafale++) {
			int nbS = oldTab[numRafale].length;
			tabAscanCour[numRafale]=new boolean[nbS][][];
			for (int numSequence=0;numSequence<nbS;numSequence++) {
				int nbT = oldTab[numRafale][numSequence].length;
				tabAscanCour[numRafale][numSequence]=new boolean[nbT][];
				for (int numT=0;numT<nbT;numT++) {
					int nbVoies = oldTab[numRafale][numSequence][numT].length;
				    tabAscanCour[numRafale][numSequence][numT]=new boolean[nbVoies];
				}
			}
		}
		// The signal table is copied in shape in the same way, keeping null entries for salvos
		// without reconstruction.
		boolean[][][][][] oldTabSignal = tabSignauxCour;
		if (tabSignauxCour != null) {
			int tabSize = tabSignauxCour.length;
			tabSignauxCour = new boolean[tabSize][][][][];
			for(int i = 0; i < tabSize; i++ ) {
			 if(oldTabSignal[i] != null) {
				tabSignauxCour[i] = new boolean[oldTabSignal[i].length][][][];
				for(int j= 0; j < tabSignauxCour[i].length; j++ ) {
					tabSignauxCour[i][j] = new boolean[oldTabSignal[i][j].length][][];
					int nbK = tabSignauxCour[i][j].length;
					for(int k = 0; k< nbK; k++) {
						tabSignauxCour[i][j][k] = new boolean[oldTabSignal[i][j][k].length][];
						int nbM = tabSignauxCour[i][j][k].length;
						for(int m = 0; m < nbM; m++) {
							tabSignauxCour[i][j][k][m] = new boolean[oldTabSignal[i][j][k][m].length];
						}
					}
				}
			 }
			}
		}
			
		M2k m2k = (M2k)ApplicationServeur.getApplication();
        // Quiet mode means the main window is not visible.
        boolean quietMode = !M2k.getVisibleMainComponent();
		// With zero the source loop below does nothing, so in quiet mode only the quiet-mode flags
		// are set.
		int sourceFin = 0; // par défaut: pas de données
		
		if (!quietMode && tabS != null) 
			sourceFin = tabS.length;

		// SIGNAL ascan
		// Service spéciale pour les réqueset issues du display
		if (specialRequestRafale >= -1 
				&& specialRequestSequence >= -1 
					&& specialRequestShot >= -1 
						&& specialRequestVoie >= -1) {	
			// On modifie directement tabAscanCour
			if (tabAscanCour != null) {
				// An active special request overrides the sources. Request (1,-1,-1,-1) on 3
				// salvos sets each flag of salvo 1 to the requested value; a salvo index of 5 on 3
				// salvos falls back to the whole range 0..2.
				int startRaf=0,endRaf=tabAscanCour.length-1;
				if (specialRequestRafale>=0 && tabAscanCour.length>specialRequestRafale)
					startRaf=endRaf=specialRequestRafale;
				for (int numRafale=startRaf;numRafale<=endRaf;numRafale++) {					
					int startSeq=0,endSeq=tabAscanCour[numRafale].length-1;
					if (specialRequestSequence>=0 && tabAscanCour[numRafale].length>specialRequestSequence)
						startSeq=endSeq=specialRequestSequence;
					for (int numSequence=startSeq;numSequence<=endSeq;numSequence++) {						
						int startShot=0,endShot=tabAscanCour[numRafale][numSequence].length-1;
						if (specialRequestShot>=0 && tabAscanCour[numRafale][numSequence].length>specialRequestShot)
							startShot=endShot=specialRequestShot;
						for (int numTir=startShot;numTir<=endShot;numTir++) {							
							int startChanel=0,endChanel=tabAscanCour[numRafale][numSequence][numTir].length-1;
							if (specialRequestVoie>=0 && tabAscanCour[numRafale][numSequence][numTir].length>specialRequestVoie)
								startChanel=endChanel=specialRequestVoie;
							for (int numChanel=startChanel;numChanel<=endChanel;numChanel++)
								tabAscanCour[numRafale][numSequence][numTir][numChanel] = specialRequestValue;
						}
					}
				}
			}
		}  else {
			
			// The flags come from each source's models that are indexed and hold a model ND, one
			// source at a time.
			if (!rawDataServerUsed || DataReaderThread.redresseAlways)
		    {
				for (int sourceIndx=0; sourceIndx<sourceFin; sourceIndx++ ) {
					ModelSourceR[] tabM = null;
					tabM = tabS[sourceIndx].getModelSourceRs();
					if (tabM != null){
						for (int numModel=0;numModel<tabM.length;numModel++) {
							if (tabM[numModel].isIndexed() && tabM[numModel].getModelND()!=null) {
		
								int numSDeb = tabM[numModel].getNumSequence();
								int numTDeb = tabM[numModel].getNumShot();
								int numVDeb = tabM[numModel].getNumChannel();
								int numRDeb = tabM[numModel].getNumSalvo();
								int numSRDeb = tabM[numModel].getNumSequenceReconstruction();
								int numSignalDeb = tabM[numModel].getNumSignalReconstruction();
									
								// A salvo index of -3 marks a model that takes part in no salvo
								// and is skipped.
								if (numRDeb==-3) 
									continue;
		
								// SIGNAL enable RECONSTRUCTION
								// Cas où les signaux de reconstruction sont concernés
								if (numSRDeb!=-3 && numSignalDeb!=-3) {
									// Reconstruction signals are concerned. For each index, -2
									// means the whole dimension and any other value a single
									// entry; numRDeb -2 with 2 salvos walks salvos 0 and 1.
									int numRDebCour,numRFinCour;
									if (numRDeb==-2) {
										numRDebCour = 0;
										numRFinCour = reglage.getControle().getControleZones(0).getRafalesLength();
									} else {
										numRDebCour = numRDeb;
										numRFinCour = numRDeb+1;
									}
									for (int numRafale=numRDebCour;numRafale<numRFinCour;numRafale++) {
										int numSDebCour,numSFinCour;
										if (numSDeb==-2) {
											numSDebCour = 0;
											numSFinCour = reglage.getControle().getControleZones(0).getRafales(numRafale).getSequencesLength();
										} else {
											numSDebCour = numSDeb;
											numSFinCour = numSDeb+1;
										}
										for (int numSequence=numSDebCour;numSequence<numSFinCour;numSequence++) {
											int numTDebCour,numTFinCour;
											if (numTDeb==-2){ 
												numTDebCour = 0;
												numTFinCour = reglage.getControle().getControleZones(0).getRafales(numRafale).getSequences(numSequence).getTirsLength();
											} else {
											 	numTDebCour = numTDeb;
												numTFinCour = numTDeb+1;
											}
											for (int numTir=numTDebCour;numTir<numTFinCour;numTir++) {  //  Liste des tirs de la séquence
												int numSRDebCour,numSRFinCour;
												if (numSRDeb==-2) {
													numSRDebCour = 0;
													// This reads the per-signal table, which exists only
													// for salvos in multiple reconstruction.
													numSRFinCour = tabSignauxCour[numRafale][numSequence][numTir].length;
												} else {
												 	numSRDebCour = numSRDeb;
													numSRFinCour = numSRDeb+1;
												}
		
												for (int numSeqRec=numSRDebCour;numSeqRec<numSRFinCour;numSeqRec++) {	 // Liste des reconstructions du tir
													int numSignalDebCour,numSignalFinCour;
													if (numSignalDeb==-2) {
														numSignalDebCour = 0;
														numSignalFinCour = tabSignauxCour[numRafale][numSequence][numTir][numSeqRec].length;
													} else {
													 	numSignalDebCour = numSignalDeb;
														numSignalFinCour = numSignalDeb+1;
													}
													for (int numSig=numSignalDebCour;numSig<numSignalFinCour;numSig++) {
														// Every selected signal of the reconstruction is
														// flagged for saving.
														tabSignauxCour[numRafale][numSequence][numTir][numSeqRec][numSig] = true;
													}
												}
												
												// Cas où toutes les voies élémentaires sont concernées
												int numVDebCour,numVFinCour;
												// With -2 the elementary channels 1..n are flagged
												// but not the sum; with a specific channel the range
												// 0..0 is empty, so no channel flag is set in this
												// case.
												if (numVDeb==-2) {
													numVDebCour = 1;
													numVFinCour = tabAscanCour[numRafale][numSequence][numTir].length;
												} else {
													numVDebCour = 0;
													numVFinCour = 0;
												}
												for (int numVoieCour=numVDebCour;numVoieCour<numVFinCour;numVoieCour++)
													tabAscanCour[numRafale][numSequence][numTir][numVoieCour] = true;
											}
										}
									}
								// Cas où seules les voies sont concernées
								} else {
									// Only channels are concerned; the same -2 rule applies to
									// salvo, sequence and shot.
									int numRDebCour,numRFinCour;
									if (numRDeb == -2) {
										numRDebCour = 0;
										numRFinCour = reglage.getControle().getControleZones(0).getRafalesLength();
									} else {
										numRDebCour = numRDeb;
										numRFinCour = numRDeb+1;
									}
		
									if (numRDeb != -3) {
										for (int numRafaleCour=numRDebCour;numRafaleCour<numRFinCour;numRafaleCour++) {
											int numSDebCour,numSFinCour;
											if (numSDeb==-2) {
												numSDebCour = 0;
												numSFinCour = reglage.getControle().getControleZones(0).getRafales(numRafaleCour).getSequencesLength();
											} else {
											 	numSDebCour = numSDeb;
												numSFinCour = numSDeb+1;
											}
											for (int numSequenceCour=numSDebCour;numSequenceCour<numSFinCour;numSequenceCour++) {
												int numTDebCour,numTFinCour;
												if (numTDeb==-2) {
													numTDebCour = 0;
													numTFinCour = reglage.getControle().getControleZones(0).getRafales(numRafaleCour).getSequences(numSequenceCour).getTirsLength();
												} else {
												 	numTDebCour = numTDeb;
													numTFinCour = numTDeb+1;
												}
												for (int numTirCour=numTDebCour;numTirCour<numTFinCour;numTirCour++) {
													int numVDebCour,numVFinCour;
													// With -2 every elementary channel
													// 1..nbVoiesReception is flagged, counted from the
													// settings; a specific channel is used directly as
													// the index, so channel 0 selects the sum.
													if (numVDeb==-2) {
														numVDebCour = 1;
														numVFinCour = reglage.getControle().getControleZones(0).getRafales(numRafaleCour).getSequences(numSequenceCour).getTirs(numTirCour).getReception().getNbVoiesReception()+1;
													} else {
													 	numVDebCour = numVDeb;
														numVFinCour = numVDeb+1;
													}
													for (int numVoieCour=numVDebCour;numVoieCour<numVFinCour;numVoieCour++) {
														if (!tabAscanCour[numRafaleCour][numSequenceCour][numTirCour][numVoieCour])
															tabAscanCour[numRafaleCour][numSequenceCour][numTirCour][numVoieCour] = true;
													}
												}
		
											}
										}
									}
								}
							}
							
						}
					}	
				}
			}
		}
		
		// In quiet mode the sum of each shot and each reconstruction signal is flagged, on top of
		// whatever the sources selected.
		if (quietMode && readAllAscanInQuietMode) {
			for (int numRafaleCour=0;numRafaleCour<tabAscanCour.length;numRafaleCour++) {
				for (int numSequenceCour=0;numSequenceCour<tabAscanCour[numRafaleCour].length;numSequenceCour++) {
					for (int numTirCour=0;numTirCour<tabAscanCour[numRafaleCour][numSequenceCour].length;numTirCour++) {
    					tabAscanCour[numRafaleCour][numSequenceCour][numTirCour][0] = true;  // uniquement la somme (index 0)
						if (tabSignauxCour!= null && tabSignauxCour[numRafaleCour] != null) {
							boolean [][] tab = tabSignauxCour[numRafaleCour][numSequenceCour][numTirCour];
							for (int numSeqRecCour=0;numSeqRecCour<tab.length;numSeqRecCour++) {
								for (int numTirRecCour=0;numTirRecCour<tab[numSeqRecCour].length;numTirRecCour++) {
									tab[numSeqRecCour][numTirRecCour] = true;
								}
							}
						}
					}
				}
			}
		}
		
		// Comparaison pour détecter les données à rafraîchir dans le driver 
		comparaison:
		for (int numRafale=0;numRafale<oldTab.length;numRafale++) {
			// The labelled break stops the walk at the first differing flag, channel or signal,
			// since one difference is enough to report a change.
			int nbS = oldTab[numRafale].length;
			for (int numSequence=0;numSequence<nbS;numSequence++) {
				boolean[][] oldTab1 = oldTab[numRafale][numSequence];
				int nbT = oldTab1.length;
				for (int numTir=0;numTir<nbT;numTir++) {
					boolean[] oldTab2 = oldTab1[numTir];
					boolean[] newTab2 = tabAscanCour[numRafale][numSequence][numTir];
					for (int numVoie=0;numVoie<oldTab2.length;numVoie++) {
						if (oldTab2[numVoie] != newTab2[numVoie]) {
					      change = true; 
					      break comparaison;
						}
					}
					// Signal flags are compared only for salvos that have a per-signal table.
					if (oldTabSignal != null && oldTabSignal[numRafale] != null) {
						boolean [][] oldTab3 = oldTabSignal[numRafale][numSequence][numTir];
						for (int numSeqR=0;numSeqR<oldTab3.length;numSeqR++) {
							boolean[] oldTab4 = oldTab3[numSeqR];
							boolean[] newTab4 = tabSignauxCour[numRafale][numSequence][numTir][numSeqR];
							for (int numSignal=0;numSignal<oldTab4.length;numSignal++) {
								if (oldTab4[numSignal] != newTab4[numSignal]) {
							      change = true; 
							      break comparaison;
								}
							}
						}
					}
				}
			}
		}
        
        // Pas de rafraîchissement si mode TFM actif ou si toutes les sommes sont sauvegardées (hors parallèle)
        SignalConstructor sc = appUS[0].getSignalConstructor(0);
        // saveAll is only queried when a per-signal table exists.
        boolean saveAll = false;
        if(sc != null && tabSignauxCour != null)
        	saveAll = sc.getSaveAllSomme();	
        
        // In active TFM mode, or when all sums are saved outside parallel mode, no refresh is
        // reported even if flags changed; the new tables are still kept for the next
        // updateHardware.
        if (appUS[0].hasModeTFM() && appUS[0].isModeTFMActive(0)) {
        	return false;
        }

        else if(saveAll && !isParallele)
         	return false;
        else
         	return change; 
	}
		
	/**
	 * Mise à jour des tableaux des TA-Scan puis du matériel
	 * @throws AppliException
	 */
	public void update() throws AppliException {
		// Recomputes and pushes the flags unconditionally, whatever updateTabAscan returns; a veto
		// is rethrown as AppliException.
		try 
		{
			updateTabAscan();			
			updateHardware();
		} catch(PropertyVetoException pve) 
		{
			throw new AppliException(pve);
		}		
	}

	private void deactivateAdaptiveProcess() {
        if(appUS == null) {
            return;
        }
    }
	/**
	 * set la nouvelle porte si traitement adpatatif
	 */
	private void updateAdaptiveProcess( Rafale[] tabR) throws AppliException {
        // For each salvo with adaptive processing, the adaptive gate and reference gate are reset
        // from their first start and width, and processing is restarted if it was running. Devices
        // enter parameter mode once, on the first such salvo, and leave it only if it was entered.
        boolean setParamDone = false;
        for (int i=0;i<tabR.length;i++) 
        {
            RafaleEx rafaleEx = (RafaleEx) tabR[i];
            
            if ( rafaleEx == null)
            	continue;
            
            AdaptiveProcessingEx processingEx = (AdaptiveProcessingEx)rafaleEx.getAdaptiveProcessing();
            
            if (processingEx != null)  
            {
		        
                try {
                    if ( ! setParamDone) 
                    {
                        for (MS8UsMDevice app : appUS)
                            app.startSendParam();
                        setParamDone = true;
                    }
	            	
	                // Gate start and width index 0 are used; a missing gate is skipped.
	                Porte porte = processingEx.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
	                if (porte != null) {
	                	processingEx.changeGateStart(porte.getDebuts(0), porte);
	                	processingEx.changeGateWidth(porte.getLargeurs(0), porte);
	                }
	                
	                porte = processingEx.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_REFERENCE_SAUL);
	                if (porte != null) {
	                	processingEx.changeGateStart(porte.getDebuts(0), porte);
	                	processingEx.changeGateWidth(porte.getLargeurs(0), porte);
	                }
                	// A veto on one salvo is printed and the loop goes on with the next salvo.
                	if(processingEx.getIsProcessRunning())
	                	processingEx.startProcessing();
                } catch (PropertyVetoException e) { e.printStackTrace(); }
            }
        
        } 
        if ( setParamDone) 
            for (MS8UsMDevice app : appUS)
                app.stopSendParam();
    }
	
	/** Mise en pause de l'acquistition pour manip directe du hardware
	 */
	
	public void pause() 
	{
    	// Cleared during the stop command so that isStarted never claims running while the
    	// sequencer is stopped, then set again: the settings are not reapplied and reprise is
    	// expected to resume.
    	isStarted = false;
		
		if (appUS!=null) 
		{
			try
			{
				// Only device 0 is sent the stop; failures are ignored.
				appUS[0].setParam(new UsMDeviceParamEx("stopSequencer",null));
			}catch (AppliException e) {}
		}		
		
		// pas de reconfig on veut une reprise et non un start
    	
		isStarted = true;

	}
	public void reprise() 
	{
		// A resume clears any pending restart request so propertyChangeTerminated will not start
		// again.
		doRestart = false;
		try {
			if (appUS!=null) 
			{
				// Unlike start, this does not register displays or run the adaptive and EMAT
				// steps.
				appUS[0].setParam(new UsMDeviceParamEx("startSequencer",null));
			}
		} catch (AppliException e) { }		
		isStarted = true;
	}
	
	/**
	 * Lancemeent de l'aquisition
	 * @throws AppliException
	 */
	public void start() throws AppliException {
		// Displays are registered before the sequencer starts so the first data reaches them;
		// isStarted becomes true even when no device is set.
		addConsumerListener();
		doRestart = false;
		if (appUS!=null) {

			try {
            	// Any failure in this block, including in the adaptive processing, is wrapped into
            	// AppliException and start stops before the sequencer command.
            	Rafale[] tabR = reglage.getControle().getControleZones(0).getRafales();
            	
				int numRaf=M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
				if (numRaf<0) numRaf=0;
				
				// lancement du thread de lecture debug des alarmes pour ces types d'appareil
				if ( appUS[0].getType() == 4 || appUS[0].getType() == 7 
						|| appUS[0].getType() == 10 || appUS[0].getType() == 3 
						|| appUS[0].getType() == 6 ) 
					((AlarmesEx)tabR[0].getParametresGeneraux().getAlarmes()).launchThreadLectureDebug();
				
				// Reapplies the adaptive gates before acquisition resumes.
				updateAdaptiveProcess(tabR);
			} catch (Exception pve) {
				throw new AppliException(pve);
			}
			
			// For an EMAT device, the voltage protection is inhibited when the asked voltage falls
			// below the last one or is negative. Last 200 V and now 150 V inhibits; on the first
			// start both are -1, and -1 < 0 inhibits.
			if ( appUS[0] instanceof MultixEmat) 
			{
				boolean doInhib = false;
				if( tensionAskedEmat < oldTensionEmat || tensionAskedEmat < 0. )
				{
					doInhib = true;
				}
					
				// Remembered so the next start compares against this request.
				oldTensionEmat = tensionAskedEmat;
				
				if( doInhib )
				{
					// A running protection thread is extended when its reset succeeds; if it has
					// already re-enabled protection, a new thread is started with the device's
					// inhibition duration.
					boolean launch = true;
					if(threadProtectTensionEmat != null)
						if( threadProtectTensionEmat.resetDeltatime() )
							launch = false;
					
					if( launch )
					{
						threadProtectTensionEmat = new ThreadProtectTensionEmat();
						threadProtectTensionEmat.setDeltaTimeInit(((MultixEmat)appUS[0]).getDureeInhibitionProtectionTension());
						
						threadProtectTensionEmat.start();
					}
					
					((MultixEmat)appUS[0]).inhibProtectionTension(true);
				}
			}
			
			// The sequencer is started on device 0 only, after all the configuration steps above.
			appUS[0].setParam(new UsMDeviceParamEx("startSequencer",null));
		}
		
		isStarted = true;
	} 
	
	/**
	 * Both voltages start at -1 so that the first comparison in start and stop has a defined
	 * value.
	 */
	private double oldTensionEmat = -1.; 
	private double tensionAskedEmat = -1.;
	private ThreadProtectTensionEmat threadProtectTensionEmat;
	
	/**
	 * @param tensionV la tension demandée (V)
	 */
	public void setTensionAskedforEmat(double tensionV)
	{
		// Only stored; start and stop read it.
		tensionAskedEmat = tensionV;
	}
	
	/**
	 * Keeps the EMAT voltage protection inhibited for a delay and re-enables it once the delay has
	 * passed without being reset by another start.
	 */
	private class ThreadProtectTensionEmat extends Thread
	{
		/**
		 * In milliseconds, matching ToolThread.sleep; deltaTime starts equal to it and both are
		 * overwritten by setDeltaTimeInit.
		 */
		int deltaTimeInit = 5000;
		int deltaTime = deltaTimeInit;
		
        private final Object lock = new Object();
        boolean unInhibDone = false;

		public void setDeltaTimeInit(int d)
		{
			deltaTimeInit = d;
			deltaTime = d;
		}
		public void run()
		{
			// deltaTime is zeroed before each sleep; a reset during the sleep makes it positive
			// again and forces another full sleep. With 5000 ms and a reset after 3000 ms,
			// protection returns after about 10000 ms.
			while ( deltaTime > 0 ) 
			{
				int sleepLocal = deltaTime;
				synchronized (lock) 
				{
					deltaTime = 0;
				}
				ToolThread.sleep(sleepLocal);

				// Vérifier que le delta temps n'a pas été changé entre temps 
				// ET est resté à 0 pour confirmer 'désinhibition de la protection en tension
				// Auquel cas, le thread sortira de la boucle.
				// Autrement, le thread refera un tour.
				synchronized (lock) 
				{
					// Still zero means no reset came during the sleep, so protection is turned
					// back on and the loop ends.
					if(deltaTime == 0) 
					{
						((MultixEmat)appUS[0]).inhibProtectionTension(false);
						unInhibDone = true;
					}
				}
			}
		}	

		/**
		 * Restarts the delay; returns false once protection has already been re-enabled, which
		 * tells start to launch a new thread.
		 */
		public boolean resetDeltatime()
		{
			boolean resetOk = true;
			synchronized (lock) 
			{
				if(unInhibDone)
					resetOk = false;
				deltaTime = deltaTimeInit;
			}			
			return resetOk;
		}
	}

	/**
	 * Arrêt de l'aquisition
	 * @throws AppliException
	 */
	public void stop() throws AppliException {

		// Si thread déjà arrêté on se sauve...
		if (!isStarted)
			return;
		
		// For an EMAT device, when the asked voltage rises above the last one, the security
		// setpoint is 120% of the request with a floor of 50 V: 30 V gives 50 V, 200 V gives 240
		// V.
		if (appUS!=null) {
			if ( appUS[0] instanceof MultixEmat) 
			{
				if (tensionAskedEmat > oldTensionEmat)
				{
					double security = tensionAskedEmat*1.2; // marge security de 20%
					if ( security < 50. )
						security = 50.;
					((MultixEmat)appUS[0]).setTensionSecurityConsign(security);
				}
				ToolThread.sleep(50); // 50ms laisse à l'emat le temps de positiver la consigne de tension
				// pour protéger dès le stop acquisition.
			}
			
			deactivateAdaptiveProcess();
			// Only device 0 is sent the sequencer stop.
			appUS[0].setParam(new UsMDeviceParamEx("stopSequencer",null));
		}
		
		// The alarm debug reading thread started by start for some device types is stopped here.
		if ( AlarmesEx.threadLectureDebug != null)
			AlarmesEx.threadLectureDebug.arret();
		
		// isStarted is cleared before the displays are removed.
		isStarted = false;		
		removeConsumerListener();
	}
	
	/**
	 * Enregistrement des displays dynamiques auprès du moteur d'acquisition
	 * @throws AppliException
	 */
	private void addConsumerListener() throws AppliException {
		// Récupérarion des listes de displays
		if (meca != null) {
			// Mechanical displays are only registered when mechanical parameters were given.
			mechanicalDynamicDisplay = meca.getAssynchronousDisplay();
		    if (mechanicalDynamicDisplay != null)
		    	for (int i=0;i<mechanicalDynamicDisplay.length;i++)
		    		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(mechanicalDynamicDisplay[i]);
		}
				
		// Récupérarion des listes de displays
		if (reglage != null) {
			// Gate displays are read again from the current settings at each start, so gates added
			// since the last start are included.
			Rafale[] tabR = reglage.getControle().getControleZones(0).getRafales();
			gateDynamicDisplay = new AssynchronousDisplay[tabR.length][];
			for (int i=0;i<tabR.length;i++) {
				DefPortesEx df = (DefPortesEx)tabR[i].getParametresGeneraux().getDefPortes();
				gateDynamicDisplay[i]=df.getAssynchronousDisplay();
			}
		}
		// Récupérarion des listes de displays
		if (gateDynamicDisplay != null){
			for (int i=0;i<gateDynamicDisplay.length;i++) {
				for (int j=0;j<gateDynamicDisplay[i].length;j++) {
					AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(gateDynamicDisplay[i][j]);
	    		}
	    	}
		}
		
		// Récupérarion des listes de displays
		tableModelManagerDynamicDisplay = ((TableModelManagerEx)M2k.getIhmStatic().getTableModelManager()).getAssynchronousDisplay();
		
		// The table model manager's displays are fetched again at each start.
		if (tableModelManagerDynamicDisplay != null)
	    	for (int i=0;i<tableModelManagerDynamicDisplay.length;i++)
	    		AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(tableModelManagerDynamicDisplay[i]);

		// routine spéciale: 
		if (specialDynamicDisplay != null){
			// The display from the last special request stays registered across starts until
			// another request replaces it.
			AcquisitionEngine.getInstance().getThreadUpdateModel().addLastValueDisplay(specialDynamicDisplay);
		}
		
		
		// The source manager is told that data download begins once every display is registered.
		ConfigurationDeControle c = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		SourceManagerR sm = c.getSourceManagerR();
		if (sm == null)
			return;
		((SourceManagerREx)sm).dataDownloadStart();
	}
		
	/**
	 * Retrait des displays dynamiques du moteur d'acquisition
	 * @throws AppliException
	 */
	private void removeConsumerListener() throws AppliException {
		// Récupérarion des listes de displays
		if (mechanicalDynamicDisplay != null) {
			// Each array is nulled after removal so the next start rebuilds it.
			for (int i=0;i<mechanicalDynamicDisplay.length;i++)
	    		AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(mechanicalDynamicDisplay[i]);
			mechanicalDynamicDisplay = null;
		}
		if (gateDynamicDisplay != null) {
			for (int i=0;i<gateDynamicDisplay.length;i++) {
				for (int j=0;j<gateDynamicDisplay[i].length;j++) {
					AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(gateDynamicDisplay[i][j]);
	    		}
	    	}
			gateDynamicDisplay = null;
		}
		// Récupérarion des listes de displays
		if (tableModelManagerDynamicDisplay != null) {
			for (int i=0;i<tableModelManagerDynamicDisplay.length;i++)
				AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(tableModelManagerDynamicDisplay[i]);
	    	
			tableModelManagerDynamicDisplay = null;
		}
			
		// The special display is unregistered without being cleared, because setSpecialRequest
		// owns it.
		if (specialDynamicDisplay != null)
    		AcquisitionEngine.getInstance().getThreadUpdateModel().removeLastValueDisplay(specialDynamicDisplay);

    	
		ConfigurationDeControle c = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		SourceManagerR sm = c.getSourceManagerR();
		if (sm != null)
			((SourceManagerREx)sm).dataDownloadStop();
	}	
	
	/** 
	 * Mise à jour des données du Model dans l'appareil 
	 * @throws AppliException, PropertyVetoException
	 */
	private void updateHardware() throws AppliException, PropertyVetoException {
		// No-op without devices or settings. Each device enters parameter mode, receives the flux
		// flags in parallel mode, the per-shot channel and signal flags, and leaves parameter
		// mode; the shot frequency is then announced.
		if (appUS == null || reglage == null) 
			return;
		
		for (int numApp=0; numApp<appUS.length; numApp++ )
			appUS[numApp].startSendParam();

		// Mise à jour des flux sauvergardés
		// Données en parallèle
		if (isParallele) {
			// Without an external request the computed fluxUsed is sent; otherwise the external
			// request is sent and then refreshed from device 0.
			if (fluxRequestExternal == null) {
				for (int i=0;i<fluxUsed.length;i++) 
					for (int numApp=0; numApp<appUS.length; numApp++ )
						appUS[numApp].setFluxSaved(i, fluxUsed[i]);
			} else {
				for (int i=0;i<fluxRequestExternal.length;i++)
					for (int numApp=0; numApp<appUS.length; numApp++ )
						appUS[numApp].setFluxSaved(i, fluxRequestExternal[i]);
				
				fluxRequestExternal = appUS[0].getFluxSaved(); // mise à jour du flux
			}	
			// Both caches are taken from device 0's read-back so they reflect what the hardware
			// holds.
			fluxUsed = appUS[0].getFluxSaved(); // mise à jour du flux
		}


		// Mise à jour des voies enregistrées
		int numTirAbsolu = 0;
		Rafale[] tabR = reglage.getControle().getControleZones(0).getRafales();
		// Parcour des rafales
		for (int numRafale=0; numRafale<tabR.length; numRafale++ ) {
			// Each salvo's signal constructor comes from the device attached to that salvo.
			SignalConstructor sc = ((RafaleEx)tabR[numRafale]).getAppareil().getSignalConstructor(numRafale);
			Sequence[] tabS = tabR[numRafale].getSequences();
			//---Parcour des sequences pour demander l'enregistrement des voies voulues
			for (int numSequence=0;numSequence<tabS.length;numSequence++) {
				Tir[] tabT = tabS[numSequence].getTirs();
				for (int numTir=0; numTir<tabT.length; numTir++) {
					// The sum slot is excluded: 17 flags give 16 elementary channels, with
					// tabElem[k] taken from ascanUsed[k + 1].
					int nbVoies = tabAscanCour[numRafale][numSequence][numTir].length - 1;
					boolean[] ascanUsed = tabAscanCour[numRafale][numSequence][numTir];
					boolean[] tabElem = new boolean[nbVoies];
					for (int numVoie=0;numVoie<nbVoies;numVoie++)
						tabElem[numVoie] = ascanUsed[numVoie+1];
					
					// demander sauvegarde somme uniquement si demandé
					tabT[numTir].getReception().setSaveElemEnables(tabElem);
					// Index 0 of the shot's flags carries the sum.
					tabT[numTir].getReception().setSaveSommeEnable(ascanUsed[0]);

					//Preparation de SignalEnable
					if(sc != null && tabSignauxCour != null && tabSignauxCour[numRafale] != null) {						
						int nbSeqR = tabSignauxCour[numRafale][numSequence][numTir].length;
						// Counts signals across all reconstruction sequences of the shot; 2
						// sequences of 4 signals give indices 0..7.
						int numRecAbsolu = 0; // index des signaux du tir
						for(int numSeqR = 0; numSeqR < nbSeqR; numSeqR++) {
						    boolean[] tabSig = tabSignauxCour[numRafale][numSequence][numTir][numSeqR];
						    for(int numSignal = 0; numSignal < tabSig.length; numSignal++) {
						    	sc.setSaveSommeEnable(numTirAbsolu,numRecAbsolu,tabSig[numSignal]);
						    	numRecAbsolu++;
						    }
						}
					}
					// Incremented for each shot, whether or not it has reconstruction signals, so
					// indices stay aligned with the shot order.
					numTirAbsolu++;
				}
			}
		}
        
        for(int numApp=0; numApp<appUS.length; numApp++ ) {
        	
            // Panther devices compute their descriptors before their parameter batch is closed.
            if (ChassisServerEx.isDeviceTypePanther(appUS[numApp].getType())){
            	((PantherDevice) appUS[numApp]).requestComputeDesc();
            }
        	
            appUS[numApp].stopSendParam();
   
        }
        
		// Notification de la fréquence des tirs courante
		reglage.getControle().firePropertyChange("frequenceTirCour",null,reglage.getControle().getFrequenceTirCour());
	}
		
	/**
	 * @return le reglage
	 */
	public ReglagesUs getReglage() {
		return reglage;
	}
	
	/**
	 * Gestion des données moteur de l'appareil
	 * @param pm
	 */
	public void setParametresMecanique(ParametresMecanique pm) {
		// The mechanical displays are picked up at the next start; a null value drops the ones
		// kept.
		meca = (ParametresMecaniqueEx)pm;
		if (meca == null) {
			mechanicalDynamicDisplay = null;
		}
	}
	
	public ParametresMecanique getParametresMecanique() {
		return meca;
	}
	
	/**
	 * Permet de forcer la sauvegarde de voies particulières
	 * @param specialRequestRafale rafale demandée, -1 indique toutes les rafales
	 * @param specialRequestSequence seq demandée, -1 indique toutes les séquences
	 * @param specialRequestShot shot demandée, -1 indique tous les tirs
	 * @param specialRequestVoie voie demandée, -1 indique toutes les voies
	 * @param dd display dynamique
	 * @param value demandé ou non
	 */
	public void setSpecialRequest(
			int specialRequestRafale, 
			int specialRequestSequence, 
			int specialRequestShot, 
			int specialRequestVoie, 
			AssynchronousDisplay dd, 
			boolean value) throws AppliException {
		
		// When running, the acquisition is stopped before the request is stored and applied
		// through update, then restarted; otherwise the request is only stored and applied.
		// Indices of -2 turn the override off.
		if (isStarted) {
			stop();
			this.specialRequestRafale=specialRequestRafale;
			this.specialRequestSequence=specialRequestSequence;
			this.specialRequestShot=specialRequestShot;
			this.specialRequestVoie=specialRequestVoie;
			specialDynamicDisplay=dd;
			specialRequestValue = value;
			update();
			start();
		} else {
			this.specialRequestRafale=specialRequestRafale;
			this.specialRequestSequence=specialRequestSequence;
			this.specialRequestShot=specialRequestShot;
			this.specialRequestVoie=specialRequestVoie;
			specialDynamicDisplay=dd;
			specialRequestValue = value;
			update();
		}
	}
	
	/**
	 * Demande la capture du flux numFlux
	 * @param numFlux flux
	 * @param saved demande de sauvegarde
	 * @return les flux pésents, sinon null
	 */
	public boolean[] setFluxSave(int numFlux, boolean saved) {
		// The local copy remembers whether acquisition was running so the finally block can
		// restart it even after a failure.
		boolean isStarted =this.isStarted();
		try {
			if (this.isStarted())
				stop();
			
			// On the first external request, the current fluxUsed is copied into
			// fluxRequestExternal, allocating fluxUsed from device 0's maximum flux count if
			// needed.
			if (fluxRequestExternal == null) {
				if (fluxUsed == null) {
					SignalConstructor sc = appUS[0].getSignalConstructor(0);

					int nbFlux = sc.getNbFluxParalleleMax();

					fluxUsed = new boolean[nbFlux];
				}
				// save de la demande effectuée
				fluxRequestExternal = new boolean[fluxUsed.length];

				for (int i = 0; i < fluxUsed.length; i++)
					fluxRequestExternal[i] = fluxUsed[i];
			}
			
			// Each device gets the same flux flag; device 0's read-back then becomes the stored
			// request.
			for (int numApp = 0; numApp < appUS.length; numApp++ )
				appUS[numApp].setFluxSaved(numFlux, saved);

			// mise à jour du flux
			fluxRequestExternal = appUS[0].getFluxSaved();

			// Forcer la mise à jour du flux actif et des números des voies actives
			if (reglage != null) {
				// The flags and hardware are refreshed only when settings exist.
				updateTabAscan();
				updateHardware();
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		} catch (AppliException ae) {
			ae.process();
		} finally {
			if (isStarted)
				try {
					start();
				} catch (AppliException ae) {
					ae.process();
				}
		}

		// Returns device 0's flux flags as read back, or the previous request if setting them
		// failed.
		return fluxRequestExternal;
	}
	
	public boolean isStarted() {
		return isStarted;
	}
	
	
	/**
	 * Takes effect at the next updateTabAscan.
	 */
	public void setReadAllAscanInQuietMode(boolean b) {
		this.readAllAscanInQuietMode = b;
		
	}
	
	/** demande de mode TFM
	 * @param b activer, désactiver le mode TFM
	 */
	public void setTFMMode(boolean b) {
		// Enabling selects every salvo, sequence, shot and channel with value true, so each
		// channel is saved; disabling passes -2, which turns the override off and makes the value
		// irrelevant. A 500 ms pause follows either change.
		try {
			if (b) {
				setSpecialRequest(-1, -1, -1, -1, null, b);
			} else {
				setSpecialRequest(-2, -2, -2, -2, null, !b);
			}
			// temporisation après changement de mode
			Thread.sleep(500);
		} catch (AppliException | InterruptedException e) {
			// Errors are printed and not rethrown, so callers do not see a failed mode change.
			e.printStackTrace();
		}
	}

	public void addAllDataDisplaySupp(AssynchronousDisplay display)
	{
		// Duplicates are kept; the display reaches the acquisition engine at the next
		// addAllListener.
		this.allDisplaySupp.add(display);
	}

	public void removeAllDataDisplaySupp(AssynchronousDisplay display)
	{
		// Removes the first equal entry only; the engine registration stays until the next
		// removeAllListener.
		this.allDisplaySupp.remove(display);
	}

	public void addLastDataDisplaySupp(AssynchronousDisplay display)
	{
		// Registered through addLastValueDisplay at the next addAllListener.
		this.lastDisplaySupp.add(display);
	}

	public void removeLastDataDisplaySupp(AssynchronousDisplay display)
	{
		// Removes the first equal entry from the list only.
		this.lastDisplaySupp.remove(display);
	}

}
