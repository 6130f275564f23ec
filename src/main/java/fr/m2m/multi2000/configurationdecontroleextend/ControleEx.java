package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.actions.BurstSettingsAction;
import fr.m2m.multi2000.configurationdecontroleextend.actions.GainAutoTFMAction;
import fr.m2m.multi2000.configurationdecontroleextend.actions.PWIThicknessCompute;
import fr.m2m.multi2000.configurationdecontroleextend.actions.PWITofAnalyse;
import fr.m2m.multi2000.configurationdecontroleextend.actions.PorteOptionAction;
import fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory;
import fr.m2m.multi2000.mesureepaisseurextend.ManagerEpaisseurEx;
import fr.m2m.pluginsinterfaces.CalibrationPlugin;
import fr.m2m.pluginsinterfaces.EpaisseurSocketPlugin;
import fr.m2m.pluginsinterfaces.RealizeSocketPlugin;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.AlarmInstrumentedManager;
import fr.callarex.configurationdecontroleextend.AlarmSoftManager;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.probeextend.TableModelCalibration;
import fr.callarex.systemconfig.SystemConfig;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ControleEx extends Controle implements GainConsumer,
		PropertyChangeListener {
	private static boolean UseCurrentRafale = true;

	public static boolean LOADING_PORTE_IN_PROGRESS = false;

	/**
	 * Pente maximum de la DAC numerique
	 */
	public final static double DAC_NUM_PENTE_MAX = 319;

	/**
	 * Tailles autorisées pour les courbes en White Mode.
	 */
	static public final int SIZE_CURVE_WM_MIN = 128;
	static public final int SIZE_CURVE_WM_DEFAULT = 1024;
	static public final int SIZE_CURVE_WM_MAX = 8192;

	/** Resource bundle */
	protected static final DresourceBundle res = DresourceBundle
			.getBundle(ControleEx.class);

	// maximum number of echoes
	private static final int NB_ECHO_MAX = 20;

	private TableModelEditionPorte tableModelEditionPorte;

	private final DisplayResultPorteAction displayResultPorteAction = new DisplayResultPorteAction();
	private final OpenPorteAction openPorteAction = new OpenPorteAction();
	private final SavePorteAction savePorteAction = new SavePorteAction();
	private final AjouterPorteAction ajouterPorteAction = new AjouterPorteAction();
	private final CalibrationAction calibrationAction = new CalibrationAction();
	private final OffsetCartographiqueAction offsetCartographiqueAction = new OffsetCartographiqueAction();
	private final RedresseAction redresseAction = new RedresseAction();
	private final AjouterPointDacNumAction ajouterPointDacNumAction = new AjouterPointDacNumAction();
	private final AjouterPointDacNumSoftAction ajouterPointDacNumSoftAction = new AjouterPointDacNumSoftAction();
	private final AjouterPointDacTFMAction ajouterPointDacTFMAction = new AjouterPointDacTFMAction();

	private final PauseRepriseAction pauseRepriseAction = new PauseRepriseAction();
	private BurstSettingsAction burstSettingsAction;
	private GainAutoTFMAction gainAutoTFMAction;
	private PorteOptionAction porteOptionAction;
	private PWIThicknessCompute pwiThicknessCompute;
	private PWITofAnalyse pwiTofAnalyse;

	private final LockSalvoAction lockSalvo = new LockSalvoAction();
	private final RemoveGates removeGates = new RemoveGates();
	private final RemoveAllGates removeAllGates = new RemoveAllGates();
	private final AjouterAlarmeSoftAction ajouterAlarmeSoftAction = new AjouterAlarmeSoftAction();
	private final AjouterAlarmeInstrumentedAction ajouterAlarmeInstrumentedAction = new AjouterAlarmeInstrumentedAction();
	private final InhibAreaAction inhibAreaAction = new InhibAreaAction();
	private final DacNumeriqueLoad dacNumeriqueLoad = new DacNumeriqueLoad();
	private final DacNumeriqueSave dacNumeriqueSave = new DacNumeriqueSave();
	private final DacNumeriqueAjouterZone dacNumeriqueAjouterZone = new DacNumeriqueAjouterZone();
	private final DacNumeriqueSupprimerZone dacNumeriqueSupprimerZone = new DacNumeriqueSupprimerZone();
	private final DacNumeriqueSoftLoad dacNumeriqueSoftLoad = new DacNumeriqueSoftLoad();
	private final DacNumeriqueSoftSave dacNumeriqueSoftSave = new DacNumeriqueSoftSave();
	private final DacTFMLoad dacTFMLoad = new DacTFMLoad();
	private final DacTFMSave dacTFMSave = new DacTFMSave();
	private final DacTFMAjouterZone dacTFMAjouterZone = new DacTFMAjouterZone();
	private final DacTFMSupprimerZone dacTFMSupprimerZone = new DacTFMSupprimerZone();
	private final GestionParamParRafale gestionParamParRafale = new GestionParamParRafale();
	private final GestionRafaleParallele gestionRafaleParallele = new GestionRafaleParallele();

	private final TofdWizard tofdWizard = new TofdWizard();
	private final TofdGainWizard tofdGainWizard = new TofdGainWizard();
	private final TofdValidate tofdValidate = new TofdValidate();
	private final TofdCalibration tofdCalibration = new TofdCalibration();
	private final TofdDynamicGainActivate tofdDynamicGainActivate = new TofdDynamicGainActivate();
	private final TofdRead tofdRead = new TofdRead();
	private final TofdWrite tofdWrite = new TofdWrite();

	private AlarmSoftManager alarmManager;
	private AlarmInstrumentedManager alarmInstrumentedManager;

	private class InhibAreaAction extends DAbstractAction {
		InhibAreaAction() {
			super();
			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
			this.putValue(NAME, res.getString("Config_area_alarm"));
		}

		/**
		 * Called when the action has to be performed.
		 * 
		 * @param e
		 *            ActionEvent
		 */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				Rafale raf = getCurrentRafale(); // current rafale
				// The current rafale's alarm settings must be an AlarmesEx. Any failure, the cast
				// included, is reported through AppliException and does not reach the caller.
				Action act = ((AlarmesEx) (raf.getParametresGeneraux()
						.getAlarmes())).getInhibAreaAction();
				act.actionPerformed(e);
			} catch (Exception pe) {
				new AppliException(pe).process();
			}
		}
	}

	MS8UsMDevice app = null;

	private int axisXcInRP;
	private int axisYcInRP;
	private int axisSequencesInRP;
	private final AjouterDacAction ajouterDacAction = new AjouterDacAction();
	private final OpenDacAction openDacAction = new OpenDacAction();
	private final SaveDacAction saveDacAction = new SaveDacAction();

	/**
	 * old state of sync transmission
	 */
	private Boolean oldSynchroTransmission;

	private boolean gateMainPropertyChanged;
	private boolean updatingCurrentValuePG = false;

	private DAbstractAction[] supportActionList = null;

	private final AdaptiveProcessingRunning adaptiveProcessingRunning = new AdaptiveProcessingRunning();
	private final AdaptiveProcessingLoad adaptiveProcessingLoad = new AdaptiveProcessingLoad();
	private final AdaptiveProcessingSave adaptiveProcessingSave = new AdaptiveProcessingSave();
	private final AdaptiveProcessingDelete adaptiveProcessingDelete = new AdaptiveProcessingDelete();

	private TableModelProcessingGate tableModelProcessingGate;
	private TableModelProcessingDelay tableModelProcessingDelay;
	private TableModelProcessingTof tableModelProcessingTof;
	private TableModelProcessingStore tableModelProcessingStore;
	private TableModelProcessingInvalid tableModelProcessingInvalid;
	private SliderModel sliderModel = null;
	private int[][] cellSizesOlder42;
	boolean dmvOperateur = false;

	private final TableModelDacNumeriqueVallourec tmDacNumeriqueVallourec = new TableModelDacNumeriqueVallourec();
	private final TableModelDacNumerique tmDacNumerique = new TableModelDacNumerique();

	private final TableModelEditionDacNum tmEditionDacNumerique = new TableModelEditionDacNum();
	/**
	 * This table model receives the controller before the constructor body has run, so the actions
	 * and the display are not yet set up at that point.
	 */
	private final TableModelEditionDacNumSoft tmEditionDacNumSoft = new TableModelEditionDacNumSoft(
			this);
	private final TableModelEditionDacTFM tmEditionDacTFM = new TableModelEditionDacTFM();

	private TableModelCalibration tmCalibration;

	private Icon startIcon;
	private Icon stopIcon;

	private Tir tirInEdition;
	private int channelInEdition;

	boolean returnPropValue;
	int freqTirPropValue;

	private class CalibrationAction extends DAbstractAction {

		/** Constructor */
		CalibrationAction() {
			super(res.getString("calibrationAction"));
			this.putValue(SHORT_DESCRIPTION, res.getString("calibrationActionToolTip"));
			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		/** Loads and applies the calibration through the calibration plugin */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
				if (ps != null) {
					GenericPlugin[] listPlugin = ps.getService(CalibrationPlugin.class);
					// Only the first registered calibration plugin is used. With no plugin support
					// or no such service the action does nothing.
					if (listPlugin != null) {
						CalibrationPlugin calibrationPlugin = (CalibrationPlugin) listPlugin[0];
						calibrationPlugin.loadAndApplyCalibration();
					}
				}
			} catch (Exception exc) {
				new AppliException(exc).process();
			}
		}
	}

	private class AjouterPointDacTFMAction extends DAbstractAction {

		/** Constructor */
		AjouterPointDacTFMAction() {
			ClassLoader cl = this.getClass().getClassLoader();
			URL url = cl.getResource("fr/callarex/images/srcAdd.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);

			this.putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
			// Starts disabled, and isInhibited also blocks it whenever the current rafale's TFM
			// DAC is not active.
			this.setEnabled(false);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
		}

		/** Adds a point to the TFM DAC of the current rafale */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			ControleEx.this.doAjouterPointDacTFM(-1, ControleEx.this
					.getCurrentRafale().getTFMParam().getDacTFM());
		}

		@Override
		public boolean isInhibited() {
			return !ControleEx.this.getCurrentDacTFMActif();
		}
	}

	public ControleEx() {
		super();

		// Actions must be created before the support list is built. The list holds
		// burstSettingsAction and the other actions made by createActions, and in the other order
		// those entries would be null.
		try {
			// Actions creation.
			this.createActions();

			// Units.
			this.updateCurrentUnitsParcoursSonore();

			// DISPLAY
			ControleDisplayEx cd = new ControleDisplayEx();

			this.setControleDisplay(cd);

			// The operator flag is set only outside API loading, in operator mode, and when a
			// RealizeSocketPlugin service or, failing that, an EpaisseurSocketPlugin service is
			// found.
			if (!ApplicationProperty.loadedThroughAPI
					&& UsersAccountManagerEx.isModeOperateur()
					&& ApplicationServeur.getAppliPluginsSupport() != null) {
				GenericPlugin[] listPlugin = ApplicationServeur
						.getAppliPluginsSupport().getService(
								RealizeSocketPlugin.class);
				if (listPlugin != null) {
					dmvOperateur = true;
				} else { // meme traitement
					listPlugin = ApplicationServeur.getAppliPluginsSupport()
							.getService(EpaisseurSocketPlugin.class);

					if (listPlugin != null) {
						dmvOperateur = true;
					}
				}
			}

			// Actions support initialization
			this.createSupportActionList();

		} catch (PropertyVetoException e) {
			// A veto during construction is rethrown unchecked, so the constructor declares no
			// checked exception.
			throw new AppliRuntimeException(e);
		}

	}

	public void init() throws PropertyVetoException {

		// The manager is created only once, but init runs on every call, including on an existing
		// manager.
		if (this.getManagerEpaisseur() == null) {
			ManagerEpaisseurEx me = (ManagerEpaisseurEx) MesureepaisseurFactory
					.createManagerEpaisseur();
			this.setManagerEpaisseur(me);
			me.init();
		} else {
			((ManagerEpaisseurEx) this.getManagerEpaisseur()).init();
		}

		// The polarity arrays are set up only while still empty, and only when the first device is
		// of type 18. The receive and emit arrays are separate instances, sized to that device's
		// channel count and all false.
		if (this.getInvertPolarityEmsLength() == 0) {
			try {
				ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
				M2k.getSystemConfig();
				int nbApp = ch.getAbstractUsMDevicesLength();

				if (nbApp > 0
						&& ch.getAbstractUsMDevices(0).getType() == 18) {
					int nbVoies = ((MS8UsMDeviceEx) ch
							.getAbstractUsMDevices(0)).getNbVoies();
					boolean[] invert = new boolean[nbVoies];
					this.setInvertPolarityRes(invert);
					invert = new boolean[nbVoies];
					this.setInvertPolarityEms(invert);
				}
			} catch (AppliException ae) {
				// A chassis failure here is rethrown unchecked rather than processed.
				throw new RuntimeException(ae);
			}
		}
	}

	@Override
	public DAbstractAction[] getActionsGenerales() {
		// The internal array itself is returned, not a copy, and getActionsIhm hands out the same
		// array.
		return this.supportActionList;
	}

	@Override
	public DAbstractAction[] getActionsIhm() {
		return this.getActionsGenerales();
	}

	/**
	 * Count the total number of shots in all rafales of all zones
	 * 
	 * @return int
	 */
	@Override
	public int getNbTirsTotal() {
		// Sums over every rafale of every zone; 0 when there is no zone.
		ControleZone[] tabcz = this.getControleZones();
		int nbTirs = 0;

		for (int i = 0; i < tabcz.length; i++) {
		     Rafale[] tabR = tabcz[i].getRafales();
			for (int rafNum = 0; rafNum < tabR.length; rafNum++) {
				nbTirs += tabR[rafNum].getNbTirsTotal();
			}
		}
		return nbTirs;
	}

	/**
	 * Count the total number of real physical shots in all rafales of all zones,
	 * averaging included. Rafales run in parallel on one device count once.
	 * @param appSerial serial of the device, or a negative value for the maximum over all devices
	 * @return the number of physical shots
	 */
	public int getNbTirsPhysiqueReelAvecMoyennageTotal(int appSerial) {
		ControleZone[] tabcz = this.getControleZones();
		int nbTirs = 0;
		try {
			ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
			SystemConfig sc = M2k.getSystemConfig();
			int nbApp = ch.getAbstractUsMDevicesLength();
			int nbApplication;
			int[] nbTirApp = new int[nbApp];
			// calculer le nb de tirs sur tt les zones
			for (int i = 0; i < tabcz.length; i++) {
			     Rafale[] tabR = tabcz[i]
					        .getRafales();
				// These arrays are filled only for rafales that have a converter. The others keep
				// 0 shots, physical index 0 and device 0.
				int[] nbTirRaf = new int[tabR.length];
				int[] ordreRaf = new int[tabR.length];
				int[] numAppRaf = new int[tabR.length];
				boolean rafaleParallele = false;
				for (int rafNum = 0; rafNum < tabR.length; rafNum++) {
					int numApp = ch.getIndexFromName(sc, tabR[rafNum]
							.getDeviceName());
					// The index found for the rafale's device name selects its counter, so
					// nbTirApp is sized on the chassis device count.
					nbTirApp[numApp] = nbTirApp[numApp]
							+ ((RafaleEx) tabR[rafNum])
									.getNbTirsPhysiqueAvecMoyennageTotal();
					// A non-null converter marks the rafale as run in parallel; its shots,
					// physical index and device are kept for the grouping below.
					if ((((RafaleEx) tabR[rafNum]).getRafaleConverterCour() != null)) {
						rafaleParallele = true;
						nbTirRaf[rafNum] = ((RafaleEx) tabR[rafNum])
								.getNbTirsPhysiqueAvecMoyennageTotal();
						ordreRaf[rafNum] = tabR[rafNum].getIndexPhysical();
						numAppRaf[rafNum] = numApp;
					}
					// Ajout des tirs de la moyenne des voies
					if (((RafaleEx) tabR[rafNum]).getAppareil() != null
							&& ((RafaleEx) tabR[rafNum]).getAppareil()
									.getType() == 13
							&& tabR[rafNum].getParametresGeneraux()
									.getAverageChannelEnable()) {
						// For a device of type 13 with channel averaging enabled, the rafale's
						// total shot count is added again on top of its physical shots.
						nbTirApp[numApp] = nbTirApp[numApp]
								+ ((RafaleEx) tabR[rafNum]).getNbTirsTotal();
						nbTirRaf[rafNum] = nbTirRaf[rafNum]
								+ ((RafaleEx) tabR[rafNum]).getNbTirsTotal();
					}
				}
				// Once any rafale in the zone has a parallel converter, each device's total is
				// rebuilt by grouping rafales on their physical index. Rafales sharing an index
				// fire together, so only the largest of each group counts. For example, on device
				// 0, index 0 with 100 and 80 shots and index 1 with 50 shots give 100 + 50 = 150
				// rather than 230.
				if (rafaleParallele) {
					boolean[] rafaleCompute = new boolean[tabR.length];
					int numApp = 0;
					int nbRaf = tabR.length;
					boolean oneCompute = true;
					int numOrdre = 0;
					// Boucles sur les application
					while (!ModeMixteTools.isAllTrue(rafaleCompute)) {
						// Boucles sur les shots
						numOrdre = 0;
						oneCompute = true;
						nbTirApp[numApp] = 0;
						// Physical indices are scanned upward from 0. The scan for a device ends
						// at the first index that matches no unhandled rafale. The device total is
						// reset before the scan so the sum from the first pass is not added again.
						while (oneCompute) {
							oneCompute = false;
							int nbTirMax = 0;
							for (int numRaf = 0; numRaf < nbRaf; numRaf++) {
								if (!rafaleCompute[numRaf]
										&& (numAppRaf[numRaf] == numApp)
										&& (ordreRaf[numRaf] == numOrdre)) {
									oneCompute = true;
									rafaleCompute[numRaf] = true;
									if (nbTirRaf[numRaf] > nbTirMax)
										nbTirMax = nbTirRaf[numRaf];
								}
							}
							nbTirApp[numApp] = nbTirApp[numApp] + nbTirMax;
							numOrdre++;
						}
						// Devices are visited in index order until every rafale of the zone is
						// marked as handled.
						numApp++;
					}
				}
			}
			// max des tirs enregistres
			if (appSerial < 0) {
				// A negative serial asks for the busiest device. The largest per-device count is
				// returned, or 0 when the chassis has no device.
				for (int numApp = 0; numApp < nbApp; numApp++) {
					if (nbTirApp[numApp] > nbTirs) {
						nbTirs = nbTirApp[numApp];
					}
				}
				return nbTirs;
			}
			// Otherwise the serial is mapped to the device index used by the counters above.
			int index = ch.getIndiceApp(appSerial);
			nbApplication = nbTirApp[index];

			return nbApplication;
		} catch (AppliException ae) {
			ae.process();
		}
		// Reached only after an AppliException has been processed; the result is then 0.
		return nbTirs;
	}

	@Override
	public int getAbsolutShot(int numZone, int numRafale, int numSequence, int numTir) {
		// The absolute number counts every shot of the earlier rafales in the zone, then of the
		// earlier sequences of this rafale, then adds the shot index. For example, take rafale 0
		// with sequences of 4 and 3 shots, and rafale 1 whose sequence 0 has 5 shots. Rafale 1,
		// sequence 1, shot 2 then gives 7 + 5 + 2 = 14.
		int numShotAbsolu = 0;
	     // A rafale, sequence or shot index at or past the end gives -1. Negative indices are not
	     // checked here.
	     Rafale[] r = this.getControleZones(numZone).getRafales();
		// Rafale
		if (numRafale >= r.length)
			return -1;
		for (int raf = 0; raf < numRafale; raf++) {
			for (int seq = 0; seq < r[raf].getSequencesLength(); seq++)
				numShotAbsolu = numShotAbsolu
						+ r[raf].getSequences(seq).getTirsLength();
		}
		// Sequence
		if (numSequence >= r[numRafale].getSequencesLength())
			return -1;
		for (int seq = 0; seq < numSequence; seq++)
			numShotAbsolu = numShotAbsolu
					+ r[numRafale].getSequences(seq).getTirsLength();
		// Shot
		if (numTir >= r[numRafale].getSequences(numSequence).getTirsLength())
			return -1;
		numShotAbsolu = numShotAbsolu + numTir;
		return numShotAbsolu;
	}

	@Override
	public int getNbSignauxTotal() {
		// Sums over every rafale of every zone; 0 when there is no zone.
		ControleZone[] tabcz = this.getControleZones();
		int nbSignaux = 0;

		for (int i = 0; i < tabcz.length; i++) {
		     Rafale[] tabR = tabcz[i].getRafales();
			for (int ii = 0; ii < tabR.length; ii++) {
				nbSignaux += tabR[ii].getNbSignauxTotal();
			}
		}
		return nbSignaux;
	}

	protected void createActions() {
		this.burstSettingsAction = new BurstSettingsAction(this);
		this.gainAutoTFMAction = new GainAutoTFMAction(this);
		this.porteOptionAction = new PorteOptionAction(this);
		this.pwiThicknessCompute = new PWIThicknessCompute(this);
		this.pwiTofAnalyse = new PWITofAnalyse(this);
	}

	protected void createSupportActionList() {
		this.supportActionList = new DAbstractAction[] {
				this.ajouterPorteAction, this.removeGates,
				this.removeAllGates, this.offsetCartographiqueAction,
				this.openPorteAction, this.displayResultPorteAction,
				this.savePorteAction, this.calibrationAction,
				this.redresseAction, this.tofdWizard, this.tofdGainWizard,
				this.tofdCalibration, this.tofdValidate,
				this.tofdDynamicGainActivate, this.tofdRead, this.tofdWrite,
				this.ajouterPointDacNumAction,

				this.ajouterAlarmeSoftAction,
				this.ajouterAlarmeInstrumentedAction,
				this.pauseRepriseAction, this.gestionParamParRafale,
				this.gestionRafaleParallele, this.dacNumeriqueLoad,
				this.dacNumeriqueSave, this.ajouterDacAction,
				this.openDacAction, this.saveDacAction,
				this.adaptiveProcessingRunning, this.adaptiveProcessingLoad,
				this.adaptiveProcessingSave, this.adaptiveProcessingDelete,
				this.ajouterPointDacNumSoftAction,
				this.ajouterPointDacTFMAction, this.dacNumeriqueSoftLoad,
				this.dacNumeriqueSoftSave, this.dacTFMLoad, this.dacTFMSave,
				this.lockSalvo, this.inhibAreaAction, this.burstSettingsAction,
                this.gainAutoTFMAction, this.porteOptionAction,
                this.pwiThicknessCompute, this.pwiTofAnalyse, this.dacNumeriqueAjouterZone, 
				this.dacNumeriqueSupprimerZone, this.dacTFMAjouterZone,
				this.dacTFMSupprimerZone };
	}

	private class DacNumeriqueSoftLoad extends DAbstractAction {

		/** Constructor */
		public DacNumeriqueSoftLoad() {
			super();

			ClassLoader cl = this.getClass().getClassLoader();
			URL url = cl.getResource("fr/callarex/images/Open24.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);

			this.putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			// The old value passed is !b, so it always differs from the new one and listeners are
			// notified even when the enabled state did not change.
			this.firePropertyChange("enabled", !b, b);
		}

		/** Called when the action has to be performed */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			ControleEx.this.getSourceManagerR();

			ControleEx.this.getCurrentRafale().loadDacNumeriqueSoft();
		}
	}

	private class DacTFMSave extends DAbstractAction {

		/** Constructor */
		public DacTFMSave() {
			super();

			ClassLoader cl = this.getClass().getClassLoader();
			URL url = cl.getResource("fr/callarex/images/Save24.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);

			this.putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			// Same forced notification as in DacNumeriqueSoftLoad.
			this.firePropertyChange("enabled", !b, b);
		}

		/** Called when the action has to be performed */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				ControleEx.this.getCurrentRafale().saveDacTFM(null);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
	}

	private class DacTFMLoad extends DAbstractAction {

		/** Constructor */
		public DacTFMLoad() {
			super();

			ClassLoader cl = this.getClass().getClassLoader();
			URL url = cl.getResource("fr/callarex/images/Open24.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);

			this.putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			// Same forced notification as in DacNumeriqueSoftLoad.
			this.firePropertyChange("enabled", !b, b);
		}

		/** Called when the action has to be performed */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			ControleEx.this.getCurrentRafale().loadDacTFM();
		}
	}
}
