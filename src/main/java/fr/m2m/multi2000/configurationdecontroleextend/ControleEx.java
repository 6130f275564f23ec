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
import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.SecondColumnTable;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.UnitTableModel;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.uspath.UsPathException;
import fr.callarex.uspath.UsPathsLoader;
import java.beans.VetoableChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import ucar.units.ConversionException;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.ImageArraySelection;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.PantherDevice;
import java.awt.Color;
import java.util.HashMap;
import javax.swing.AbstractAction;
import fr.ralbetor.javax.swing.ArraySelectionEnable;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.units.UnitAlias;
import fr.callarex.cmr.CMR;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TableModelEvent;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.tools.ToolBar;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.multims8.MultiMs8Exception;
import fr.callarex.portesave.PorteSave;
import fr.callarex.portesave.PortesaveFactory;
import fr.callarex.portesaveextend.PorteSaveEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import javax.swing.table.AbstractTableModel;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.M2mJPanel;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.deviceinterface.HardAlarm;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.javax.swing.ArraySelectionEx;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.ralbetor.units.DataRange;
import fr.m2m.multi2000.configurationdecontroleextend.actions.SynchroBAction;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.DelayDigitCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.LengthDigitCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.PRFCommand;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.m2m.multi2000.configurationdecontroleextend.command.GeneralPulseWidthCommand;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import fr.m2m.multi2000.configurationdecontrole.GroupParameter;
import fr.m2m.multi2000.configurationdecontroleextend.command.GainAnalogCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.ICommandListener;
import fr.callarex.sourcemanagerr.SourceR;
import java.lang.reflect.Method;
import java.util.ArrayList;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.multi2000.configurationdecontroleextend.command.EnveloppeModeCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.GainDigitCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.RectifiedModeCommand;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.FiltresFir;
import java.util.EnumSet;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueAuto;
import fr.m2m.multi2000.configurationdecontrole.FiltreSoustraction;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.m2m.tools.RadioDialog;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.porte.PorteFactory;
import fr.callarex.portesave.PorteMemo;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.net.MalformedURLException;
import javax.swing.table.TableModel;
import fr.ralbetor.javax.swing.table.TableCellRendererColorChooser;
import fr.m2m.ibswing.TableMultiCellSelectionModel;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.tools.Calculator;
import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.modelecontrole.modelecontrolemodels.ModeleControle;
import fr.callarex.m2kvisuviewer.TofdWizardDialog;
import fr.callarex.application.Calibration.component.JPanelList;
import fr.callarex.tofdsave.TofdSave;
import fr.callarex.tofdsaveextend.TofdSaveEx;
import javax.swing.DefaultComboBoxModel;
import fr.callarex.deviceextend.Multi2000Pocket;
import fr.callarex.deviceextend.MultixPP;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.callarex.deviceinterface.Receiver;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.configurationdecontroleextend.AlarmeInstrumentedEx;
import fr.callarex.configurationdecontroleextend.AlarmeSoftEx;
import java.util.Vector;
import fr.callarex.m2kvisuviewer.GroupParamEditor;
import fr.callarex.m2kvisuviewer.SalvoesLayout;
import javax.swing.JCheckBox;
import fr.m2m.maths.Range;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.deviceextend.HardAlarmPP;
import fr.callarex.chassis.Chassis;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.callarex.deviceextend.MultixEmetteurProg;
import fr.m2m.javax.swing.M2mAbstractSelection;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import java.util.List;
import java.util.Objects;
import fr.m2m.multi2000.configurationdecontrole.ControleDisplay;
import fr.m2m.lib.command.MCommandProcessor;
import fr.m2m.multi2000.configurationdecontroleextend.command.FreqDigitCommand;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontroleinterface.IRepere;
import fr.m2m.multi2000.reference.BasicRepere;

public class ControleEx extends Controle implements GainConsumer,
		PropertyChangeListener {
	private static boolean UseCurrentRafale = true;

    /**
     * Set to true only while gates are loaded through the XmlReader fallback of OpenPorteAction.
     */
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
	/*****************************************************************/
	/*       DAC NUMERIQUE (PEIGNE) SOFT                             */
	/*****************************************************************/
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
  //======================================================================
  // Private Fields
  //======================================================================

  /** Calibration action, also holding the results of the last calibration. */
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

  /**
   * Only checked with instanceof PantherDevice; while null it is not a PantherDevice, so the mode
   * 12 and above limit in doChangeSynchroEndPorte applies.
   */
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
	// When true, setCurrentTauxRedresse does not propagate the value to the bursts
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
    /**
     * Cached result of getCellSizesOlder42, one row per gate. It is reused across calls and
     * reallocated only when the gate count changes, so callers holding a previous result see it
     * overwritten.
     */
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

	/**
	 * One-shot override. After doSetFrequenceTir, the next getFrequenceTirCour call returns
	 * freqTirPropValue and clears the flag. Any later call reads the salvo again.
	 */
	boolean returnPropValue;
	int freqTirPropValue;

    /**
     * Charge et applique la calibration via le plugin de calibration.
     */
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

	/** Vecteur qui indique le nombre de signaux pour chaque type carte US M **/
	public int[] getNbSignauxByDevice() {
		ControleZone[] tabcz=getControleZones();
		int[] tabSignaux = new int[M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength()];
		for (int i = 0; i < tabSignaux.length; i++) {
			tabSignaux[i] = 0;
		}
		for (int i=0;i<tabcz.length;i++) {
			Rafale[] tabR=tabcz[i].getRafales();
			for (int ii=0;ii<tabR.length;ii++) {
				// getIndiceAppareil must be below the chassis device count, which sizes the table.
				int idx = ((RafaleEx)tabR[ii]).getIndiceAppareil();
				tabSignaux[idx] += tabR[ii].getNbSignauxTotal();
			}
		}
		return tabSignaux;
	}

    /** Vecteur qui indique le numero (absolu) du premier signal pour chaque type carte US M **/
    public int[] getNumFirstSequenceAbsoluteByDevice() {
       ControleZone[] tabcz=getControleZones();
        int[] tabFirst = new int[M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength()] ;
        int nbTotal = 0;
        for (int i = 0; i < tabFirst.length; i++) {
            tabFirst[i] = -1;
        }
        for (int i=0;i<tabcz.length;i++) {
            Rafale[] tabR=tabcz[i].getRafales();
            for (int ii=0;ii<tabR.length;ii++) {
				int idx = ((RafaleEx)tabR[ii]).getIndiceAppareil();
				// A value of -1 marks a device with no salvo. For salvos on devices 0 (4 signals),
				// 1 (3) and 0 (2), the result is [0,4]: the count runs across all devices.
				if (tabFirst[idx] < 0) {
                    tabFirst[idx] = nbTotal;
				}
                nbTotal += tabR[ii].getNbSignauxTotal();
            }
        }
        return tabFirst;
    }

    /** Tableau fait correspondre un numero de sequence physique a chaque
	numero de signal physique,
	par carte US M : le tableau retourne :
		tab[idxTypeCarte][idxSignal] -> numSequence
	Si la carte n'est pas presente, la ligne du tableau est null.
	Je suppose que les idxSignaux sont consecuitifs, meme si les signaux ne sont pas de meme type (petite carte ou carte de puissance...)
	A chaque sequence contient une liste de signaux par carte US M (dans l'ordre), une sequence de reconstruction ajoute une numero de sequence.
	**/
    public int[][] getNumSequenceForSignal() {
        // Both helper tables walk the zones and salvos in the same order as the loop below. The
        // per-device offsets and row sizes therefore line up with indiceCour.
        int[] sigByDevice = getNbSignauxByDevice();
        int[][] tabAppSeqBySignal = new int[sigByDevice.length][];
        int[] firstSequenceByApp = getNumFirstSequenceAbsoluteByDevice();

        // A row is left null for a device with no signals. Callers must test the row before
        // indexing it.
        for (int i = 0; i < tabAppSeqBySignal.length; i++) {
            if (sigByDevice[i] > 0) {
                tabAppSeqBySignal[i] = new int[sigByDevice[i]];
            }
        }
        int indiceCour = 0;
        int numSequenceCour = 0;
        boolean useReconstruction = false;
        ControleZone[] tabcz=getControleZones();
        for (int i=0;i<tabcz.length;i++) {
            Rafale[] tabR=tabcz[i].getRafales();
            for (int ii=0;ii<tabR.length;ii++) {
				int indiceApp = ((RafaleEx)tabR[ii]).getIndiceAppareil();
				Sequence[] tabS = tabR[ii].getSequences();
				for (int iii = 0; iii < tabS.length; iii++) {
					// Pour les tirs de la sequence
					Tir[] tabTir = tabS[iii].getTirs();
					for (int j = 0; j < tabTir.length; j++) {
						// On regarde si le tirs supporte une reconstruction.
						// Si non, on associe juste le signal de reception
						Reconstruction rec = tabTir[j].getReception().getReconstruction();
						if (rec == null) {
							// The row index is the global signal counter minus the device's first
							// absolute signal number. It stays inside the device row only while
							// each device's salvos come one after another in zone and salvo order.
							tabAppSeqBySignal[indiceApp][indiceCour - firstSequenceByApp[indiceApp]] = numSequenceCour;
							indiceCour++;
						}
						else {
							SequenceReconstruction[] tabSRec = rec.getSequenceReconstructions();
							// On suppose que toutes les sequences construite par une reconstruction de ce tir
							// sont associees au meme tir
							for (int jj = 0; jj < tabSRec.length; jj++) {
								// Each sequence reconstruction contributes its signals under one
								// sequence number. A shot without reconstruction maps one
								// reception signal to the current number.
								int nbSignaux=tabSRec[jj].getSignalsLength();
								for (int jjj=0;jjj<nbSignaux;jjj++) {
									tabAppSeqBySignal[indiceApp][indiceCour - firstSequenceByApp[indiceApp]] = numSequenceCour;
									indiceCour++;
								}
								numSequenceCour++;
							}
							useReconstruction = true;
						}
					}
					// Si on ne doit pas utiliser les reconstructions, on incremente la sequence
					if (!useReconstruction)
						numSequenceCour++;
				}
            }
        }
        return tabAppSeqBySignal;
    }

        M2kIhmEx getRoot() {
		return (M2kIhmEx)M2kIhm.getM2kIhm(this);
	}

	public Sequence getSequences(int cz, int raf, int seq) {
	return getControleZones(cz).getRafales(raf).getSequences(seq);
	}

	public Tir getTirs(int cz, int raf, int seq, int tir) {
	// Only upper bounds are tested. An index at or past its length yields null instead of an
	// exception.
	if ( (cz>=getControleZonesLength()) ||
		(raf>=getControleZones(cz).getRafalesLength()) ||
		(seq>=getControleZones(cz).getRafales(raf).getSequencesLength()) ||
		(tir>=getControleZones(cz).getRafales(raf).getSequences(seq).getTirsLength()) ) {
		return null;
	}
		return getControleZones(cz).getRafales(raf).getSequences(seq).getTirs(tir);
	}

	/**
	 * Fonction permettant d'initialiser a zero les retards d'emission courants
	 * (tableau de meme longueur que les retards) pour chaque tir de la rafale donnee.
	 *
	 */
	public void createCurrentRetardEmissions(int idxRaf) throws PropertyVetoException{
		// UseCurrentRafale is static and never changed here. While it is true, the index given by
		// the caller is used. Only control zone 0 is read.
		if (!UseCurrentRafale) idxRaf = 0;
		Rafale raf = getControleZones(0).getRafales(idxRaf);

		Sequence[] tabS=raf.getSequences();
		for (int numS=0;numS<tabS.length;numS++) {
			Tir[] tabT=tabS[numS].getTirs();
			for (int numT=0;numT<tabT.length;numT++) {
				double[] tab=tabT[numT].getEmission().getRetardEmissions();
				// A new Java double array is zero-filled and has the length of the stored delays.
				// Any previous current array is replaced.
				double[] current=new double[tab.length];
				tabT[numT].getEmission().setCurrentRetardEmissions(current);
			}
		}
	}

	/**
	 * Fonction permettant d'initialiser a zero les retards de reception courants
	 * (tableau de meme longueur que les retards) pour chaque tir de la rafale donnee.
	 *
	 */
	public void createCurrentRetardReceptions(int idxRaf) throws PropertyVetoException{
		if (!UseCurrentRafale) idxRaf = 0;
		Rafale raf = getControleZones(0).getRafales(idxRaf);

		Sequence[] tabS=raf.getSequences();
		for (int numS=0;numS<tabS.length;numS++) {
			Tir[] tabT=tabS[numS].getTirs();
			for (int numT=0;numT<tabT.length;numT++) {
				double[] tab=tabT[numT].getReception().getRetardReceptions();
				double[] current=new double[tab.length];
				tabT[numT].getReception().setCurrentRetardReceptions(current);
			}
		}
	}

	/**
	 * Fonction permettant d'initialiser a zero les gains courants
	 * (tableau de meme longueur que les gains) pour chaque tir de la rafale donnee.
	 *
	 */
	public void createCurrentGains(int idxRaf) throws PropertyVetoException{
		if (!UseCurrentRafale) idxRaf = 0;
		Rafale raf = getControleZones(0).getRafales(idxRaf);

		Sequence[] tabS=raf.getSequences();
		for (int numS=0;numS<tabS.length;numS++) {
			Tir[] tabT=tabS[numS].getTirs();
			for (int numT=0;numT<tabT.length;numT++) {
				double[] tab=tabT[numT].getReception().getGains();
				double[] current=new double[tab.length];
				// The current gains are replaced by a zero-filled array as long as the stored
				// gains.
				tabT[numT].getReception().setCurrentGains(current);
			}
		}
	}

	/**
	 * Gets the minGainConsumed
	 * @return Returns a double
	 */
	@Override
	public double getMinGainConsumed() {
		return getGainConsumed(true);
	}

	/**
	 * Gets the maxGainConsumed
	 * @return Returns a double
	 */
	@Override
	public double getMaxGainConsumed() {
		return getGainConsumed(false);
	}

	@Override
	public VetoableChangeSupport getVetoableChangeSupport() {
		return vetoableChangeListeners;
	}

	@Override
	public double convertFromBinToDb(double d) throws ConversionException {
		UnitTableModel utm = (UnitTableModel)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception();
		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
		DUnit outputUnit = utm.getColumnUnit(2);
		DUnit inputUnit = umanager.getUnitDB().getUnit("U_mem");
		// The reception table's converters are copied onto the memory unit before converting, so
		// the conversion uses the reception table's converters. This changes the shared unit
		// returned by the units database.
		inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
		return inputUnit.convertTo(d, outputUnit);
	}

	/**
	 * Converts a gain from the unit of the reception table's gain column to the memory unit
	 * @param d the gain to convert
	 * @return the converted gain
	 * @throws ConversionException
	 */
	@Override
	public double convertFromDbToBin(double d) throws ConversionException {
		UnitTableModel utm = (UnitTableModel)M2k.getIhmStatic().getTableModelManager().getTableModelDetailReception();
		// No converters are copied here, so the units' own converters are used.
		UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
		DUnit outputUnit = umanager.getUnitDB().getUnit("U_mem");
		DUnit inputUnit = utm.getColumnUnit(2);
		return inputUnit.convertTo(d, outputUnit);
	}


	/**
	 * Computes the gain consumed on the first salvo :
	 * - if no tirInEdition is defined :
	 * 	- the min or max compensated gain over the shots that are not on a Panther device
	 * - else :
	 * 	- the compensated gain of the channel in edition if tirInEdition is on a Panther device
	 * @param min
	 * @return a double
	 */
	private double getGainConsumed(boolean min) {
		Rafale rafale=null;
		Sequence sequence=null;
		TirEx tir=null;
		double extremum=(min?Double.MAX_VALUE:Double.MIN_VALUE),
			extremumChannels=0;

			// Only the first salvo of the first control zone is examined. If every shot is skipped
			// or tirInEdition is never met, the initial extremum is returned unchanged.
			rafale = getControleZones(0).getRafales(0);
			for (int s=0;s<rafale.getSequencesLength();s++) {
				sequence = rafale.getSequences(s);
				for (int t=0;t<sequence.getTirsLength();t++) {
					tir = (TirEx)sequence.getTirs(t);
					if (tirInEdition == null) {
						if (min) {
							if (!tir.isOnPantherDevice()) {
							extremumChannels=fr.m2m.java.lang.Math.min(tir.getGainsCompensed());
							if (extremumChannels<extremum)
								extremum=extremumChannels;
						}
					}
					else {
						if (!tir.isOnPantherDevice()) {
							extremumChannels=fr.m2m.java.lang.Math.max(tir.getGainsCompensed());
							if (extremumChannels>extremum)
								extremum=extremumChannels;
						}
					}
				}
				else if (tir==tirInEdition ) {
					if (((TirEx)tirInEdition).isOnPantherDevice())
						extremum = ((TirEx)tirInEdition).getGainCompensed(channelInEdition);
					return extremum;
				}
				}
			}
		return extremum;
	}

	public void setChannelInEdition(Tir tir, int channel) {
		tirInEdition = tir;
		channelInEdition = channel;
	}

	public double getChannelInEditionGain() {
		// setChannelInEdition must have been called with a TirEx before this call or the next one.
		return ((TirEx)tirInEdition).getReception().getGains(channelInEdition);
	}

	public double getChannelInEditionGainCompensation() {
		return ((TirEx)tirInEdition).getGainCompensation(channelInEdition);
	}

	public Object[] getRayPathsFoncUsParams(ReglagesUs regCour, Rafale rCour, int numSeq, int numTir, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		// A setting of type 2 or of calibration type gives null instead of ray paths. Every caller
		// must accept null.
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;

		ParametresGenerauxEx pgen = (ParametresGenerauxEx)rCour.getParametresGeneraux();
		double timeBegin = pgen.getDigitizingBegin();
		double timeEnd = pgen.getDigitizingEnd();
		return getRayPaths(regCour, rCour, numSeq, numTir, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
	}

	public Object[] getRayPathsFoncUsParams(ReglagesUs regCour, Rafale rCour, Iterable<LogicalIndexerUT> itIndex, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;

		ParametresGenerauxEx pgen = (ParametresGenerauxEx)rCour.getParametresGeneraux();
		double timeBegin = pgen.getDigitizingBegin();
		double timeEnd = pgen.getDigitizingEnd();
		return getRayPaths(regCour, rCour, itIndex, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
	}

	public Object[] getRayPathsFoncGate(ReglagesUs regCour, Rafale rCour, int numSeq, int numTir, int numGate, int shotAbsoluId, Source source, boolean allShots, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;

		ParametresGenerauxEx pgen = (ParametresGenerauxEx)rCour.getParametresGeneraux();
		Porte[] p = pgen.getDefPortes().getPortes();
		if(numGate>=p.length)
			return null;
		PorteEx porte = null;
		int activeId = -1;
		// numGate counts enabled gates only. With gate states [on, off, on], numGate 1 selects
		// p[2]. Because the enabled count is never larger than p.length, the earlier length test
		// can reject an index before the scan.
		for(int i = 0; i<p.length; i++)
			if(p[i].getEtat())
				if(numGate==++activeId) {
					porte=(PorteEx)p[i];
					break;
				}

		if(porte==null)
			return null;

		double timeBegin = 0.0;
		double timeEnd = 0.0;
		if(porte.isSetByShot()) {
			if(allShots) {
				// The source's tree node must have a parent whose user object is a
				// SourceManagerEx. The window then spans the earliest gate begin to the latest
				// gate end over that source's shots.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) source.getTreeNode().getParent();
				SourceManagerEx sm = (SourceManagerEx) node.getUserObject();
				timeBegin=pgen.getDigitizingBegin()+sm.getGateMinBegins(source);
				timeEnd=pgen.getDigitizingBegin()+sm.getGateMaxEnds(source);
			} else {
				timeBegin=pgen.getDigitizingBegin()+porte.getDebuts(shotAbsoluId);
				timeEnd=timeBegin+porte.getLargeurs(shotAbsoluId);
			}
		} else {
			timeBegin=pgen.getDigitizingBegin()+porte.getDebuts(shotAbsoluId);
			// With an end synchro, the end comes from the digitizing delay plus length and is not
			// offset by the digitizing begin like the start. The check below catches a window that
			// comes out reversed.
			if(porte.getSynchroEnd()!=0)
				timeEnd=pgen.getRetardNumerisation()+pgen.getLongueurNumerisation();
			else
				timeEnd=timeBegin+porte.getLargeurs(shotAbsoluId);
			if(timeEnd<timeBegin)
				throw new AppliRuntimeException("timeEnd < timeBegin !");
		}
		return getRayPaths(regCour, rCour, numSeq, numTir, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
	}

	public Object[] getRayPaths(ReglagesUs regCour, Rafale rCour, int numSeq, int numTir, double timeBegin, double timeEnd, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;
		// This ray path call and the one below require regCour's control to be a ControleEx.
		RayPath[] r=UsPathsLoader.getRayPath((ControleEx)regCour.getControle(), rCour, numSeq, numTir, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
		return r;
	}

	public Object[] getRayPaths(ReglagesUs regCour, Rafale rCour, Iterable<LogicalIndexerUT> itIndex, double timeBegin, double timeEnd, boolean avecRebond, boolean longitudinal, int typeBalayage) throws UsPathException {
		if(rCour.getParametresGeneraux().getTypeReglage()==2 || ((ParametresGenerauxEx)rCour.getParametresGeneraux()).isTypeCalibration())
			return null;
		RayPath[] r=UsPathsLoader.getRayPath((ControleEx)regCour.getControle(), rCour, itIndex, timeBegin, timeEnd, avecRebond, longitudinal, typeBalayage);
		return r;
	}

	public int[] getShotOrdersAtSeq(int rafId, int seqId) throws AppliException {
		int[] orders = null;
		Rafale rafale = getControleZones(0).getRafales(rafId);
		if(seqId>-1) {
			int order = 0;
			Sequence sequence = null;
			boolean found = false;
			for(int s = 0; s<rafale.getSequencesLength(); s++) {
				sequence = rafale.getSequences(s);
				if(s==seqId) {
					found=true;
					break;
				}
				// order accumulates the shots of the sequences before seqId. For sequences of 3, 2
				// and 4 shots, seqId 2 gives [5,6,7,8].
				order+=sequence.getTirsLength();
			}

			if(!found)
				throw new IllegalStateException("sequence not found!");
			int ln = sequence.getTirsLength();
			orders = new int[ln];
			for(int i = 0; i<ln; i++)
				orders[i] = order+i;
			return orders;
		} else
			if(seqId==-2) {
				orders=getShotOrdersAllSeqsAllShots(rafale);
				return orders;
			} else
				throw new IllegalStateException("unexpected seqId : "+seqId);
	}

	public int[] getShotOrdersAtShot(int rafId, int tirId) throws AppliException {
		int[] orders = null;
		if(tirId>-1) {
			int order = 0;
			Sequence sequence = null;
			Rafale rafale = getControleZones(0).getRafales(rafId);
			int ln = rafale.getSequencesLength();
			orders = new int[ln];
			int tirsLength = 0;
			for(int i = 0; i<ln; i++) {
				sequence = rafale.getSequences(i);
				tirsLength=sequence.getTirsLength();
				if(tirsLength-1<tirId)
					throw new IllegalStateException("shot not found!");
				// This returns the absolute order of shot tirId in each sequence. For sequences of
				// 3, 2 and 4 shots with tirId 1, it gives [1,4,6]. Any sequence too short for
				// tirId throws.
				orders[i] = order+tirId;
				order+=tirsLength;
			}
		} else {
			orders=getShotOrdersSalvoLinear(rafId);
		}
		return orders;
	}

	private int[] getShotOrdersAllSeqsAllShots(Rafale rafale) {
		int ln = rafale.getNbTirsTotal();
		int[] orders = new int[ln];
		for(int i = 0; i<ln; i++)
			orders[i] = i;
		return orders;
	}

	public int getShotOrder(int numRaf, Tir shot) {
		int order = 0;
		Rafale rafale = null;
		Sequence sequence = null;

		rafale = getControleZones(0).getRafales(numRaf);
		for(int s = 0; s<rafale.getSequencesLength(); s++) {
			sequence = rafale.getSequences(s);
			for(int t = 0; t<sequence.getTirsLength(); t++) {
				// Shots are matched by identity. -1 means the shot is not in this salvo.
				if(sequence.getTirs(t)==shot)
					return order;
				order++;
			}
		}
		return -1;
	}

	/*
	 * Identifies the application type : linear, salvo or matrix
	 * Returns -1 if no salvo is defined
	 */
	public int getApplicationType(int numRaf) {
		if(getControleZones(0).getRafalesLength()==0)
			return -1;
		int seqOrShot = -1;

		Rafale r = getControleZones(0).getRafales(numRaf);

		int nbSequences = r.getSequencesLength();
		int nbTirs = r.getSequences(0).getTirsLength();

		/* Prise en compte des reconstruction multiple... */
		if(r.getParametresGeneraux().getIsReconstructionMultiple()) {
			// Multiple reconstruction requires the first shot of the first sequence to carry a
			// reconstruction with at least one sequence reconstruction.
			Reconstruction rec =  r.getSequences(0).getTirs(0).getReception().getReconstruction();
			int nbSequencesRec = rec.getSequenceReconstructionsLength();
			int nbTirsRec = rec.getSequenceReconstructions(0).getSignalsLength();

			if (nbSequencesRec > nbSequences) nbSequences = nbSequencesRec;
			if (nbTirsRec > nbTirs) nbTirs = nbTirsRec;
		}

		// -1 is returned for linear, for the error case and when no salvo exists, and 1 covers
		// both sequence and matrix layouts. Only sequence 0 supplies the shot count.
		if(nbSequences==1)
			if(nbTirs==1)
				seqOrShot=-1; //linear
			else
				seqOrShot=1;
		else
			if(nbTirs==1)
				seqOrShot=0; //salvo
			else
				if(r.getShotBuildGroupsLength()>0)
					seqOrShot=1; //matrix
				else
					if(r.getIsMatricielScan())
						seqOrShot=1;
					else
						seqOrShot=-1; //error
		return seqOrShot;
	}

	public int[] getShotOrdersSalvoLinear(int rafId) throws AppliException {
		Rafale rafale = getControleZones(0).getRafales(rafId);
		int seqsLength = rafale.getSequencesLength();
		int tirsLength = rafale.getSequences(0).getTirsLength();

		int[] orders = new int[seqsLength*tirsLength];
		int i = 0;
		for(int t = 0; t<tirsLength; t++)
			for(int s = 0; s<seqsLength; s++)
				orders[i++] = t+tirsLength*s;
		return orders;
	}

	public static String[] getItemsStockagePorteStatic() {
		return new String[]{
				res.getString("Pics"),
				res.getString("PicsS"),
				res.getString("PicsSE"),
				res.getString("PicsE"),
				res.getString("VisuS")};
	}

	public String[] getItemsStockagePorte() {
		String[] allItems;
		// The list depends on the current salvo. When that salvo is not Tfm, the five items must
		// match getItemsStockagePorteStatic.
		if (isTfm(getCurrentRafaleIndex()))
		    allItems = new String[] { res.getString("Tfm"), res.getString("TfmFmc")};
		else
			allItems = new String[] {
				res.getString("Pics"),
				res.getString("PicsS"),
				res.getString("PicsSE"),
				res.getString("PicsE"),
				res.getString("VisuS")};
		return allItems;
	}

	@Override
	public synchronized DCloneableAbstractTableModel getTableModelEditionPorte() {
		if (tableModelEditionPorte==null)
			tableModelEditionPorte=new TableModelEditionPorte();
		return tableModelEditionPorte;
	}


	/**
	 * This is an inner class, so each model is bound to the ControleEx that created it.
	 */
	public class TableModelEditionPorte extends DgeneralUnitTableModel implements DIncrementalTableModel, PropertyChangeListener, SecondColumnTable {
		public ComboSynchroStart comboSynchroStart;
		public ComboSynchroEnd comboSynchroEnd;

		private DUnit debutUnit;
		private DUnit largeurUnit;
		private DUnit finUnit;
		private DUnit hauteurUnit;
		private DUnit deltaTUnit;

		/**
		 * Column indices run from 0 to 11 without gaps.
		 */
		private static final int INDEX_POINTING       = 0;
		private static final int INDEX_NAME           = 1;
		private static final int INDEX_COLOR          = 2;
		private static final int INDEX_RECORD_DATA    = 3;
		private static final int INDEX_TRESHOLD       = 4;
		private static final int INDEX_SETTING_MODE   = 5;
		private static final int INDEX_DEBUT          = 6;
		private static final int INDEX_LARGEUR        = 7;
		private static final int INDEX_FIN            = 8;
		private static final int INDEX_HAUTEUR        = 9;
		public static final int INDEX_MODE           = 10;
		private static final int INDEX_NB_ECHO        = 11;

        /**
         * Must match the delta T case (12) in the column switches.
         */
        final static public int INDEX_DELTA_T = 12;

        private static final int INDEX_SYNCHRO_START = 13;

        private static final int INDEX_SYNCHRO_END = 14;

        private final SettingModeCombo settingModeCombo = new SettingModeCombo();

        private boolean isPocket;

        /**
         * Pocket storage mapping. Combo index 0, 1, 2 maps to data id 0, 1, 4. Data ids 2 and 3
         * have no combo entry (-1). Both arrays must stay inverse of each other.
         */
        private final int[] storageFilteredCorrIdsComboToData = new int[]{0, 1, 4};

        private final int[] storageFilteredCorrIdsDataToCombo = new int[]{0, 1, -1, -1, 2};

        private int[] storageCorrIdsComboToData;

        private int[] storageCorrIdsDataToCombo;


        private boolean modifEchoEncours = false;

        private int nbEchoEncours;

        public TableModelEditionPorte() {
            super();
            // One entry per column, and getColumnCount returns its length, so adding a column
            // means adding an entry here. Null means the column has no unit. Columns 6, 7, 8, 9
            // and 12 need a non-null unit because getColumnUnit clones it.
            unitTab = new DUnit[]{
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent"),
                    null,
                    null,
                    (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
                    null,
                    null,
            };
            M2kIhm ihm = M2k.getIhmStatic();
            // Only the first device decides pocket mode. A non-null but empty array would throw
            // here.
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            // device type 5: pocket instrument
            if (devices != null && devices[0].getType() == 5) isPocket = true;
            // The storage mapping arrays are assigned only for a pocket instrument. Otherwise they
            // stay null.
            if (isPocket) {
                storageCorrIdsComboToData = storageFilteredCorrIdsComboToData;
                storageCorrIdsDataToCombo = storageFilteredCorrIdsDataToCombo;
            }
        }

        public String[] getNameLigneSup() {
            return new String[]{ null, null,
                    res.getString("Identite"), null,
                    res.getString("Acquisition"), res.getString("Stockage"), null,
                    res.getString("position"), res.getString("and"), res.getString("size"), null, null, null,
                    res.getString("Traitements"), null, null};
        }

        /**
         * One entry per column, in column order, used together with the right and centering arrays
         * for the header band.
         */
        public int[] getGaucheLigneSup() {
            return new int[]{1, 0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0};
        }

        public int[] getDroiteLigneSup() {
            return new int[]{0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        }

        public int[] getCentrageLigneSup() {
            return new int[]{0, 1, 0, 2, 1, 0, 2, 0, 1, 0, 0, 0, 0, 0, 0};
        }

        /**
         * For columns 6 to 9 and 12, the base unit is cloned once, cached and given the sound-path
         * or amplitude converters. Later calls return the cached clone, so converters are fixed at
         * first use.
         */
        public DUnit getColumnUnit(int columnIndex) {
            DUnit u = super.getColumnUnit(columnIndex);
            DUnit varUnit = null;
            HashMap map = null;
            ParametresGenerauxEx pg = getCurrentParametresGeneraux();
            switch (columnIndex) {
                case 6:
                    if (debutUnit != null) return debutUnit;
                    varUnit = debutUnit =
                            u.clone(u.getUnitName(), "debut");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                case 7:
                    if (largeurUnit != null) return largeurUnit;
                    varUnit = largeurUnit =
                            u.clone(u.getUnitName(), "largeur");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                case 8:
                    if (finUnit != null) return finUnit;
                    varUnit = finUnit =
                            u.clone(u.getUnitName(), "largeur");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                case 9:
                    if (hauteurUnit != null) return hauteurUnit;
                    varUnit = hauteurUnit =
                            u.clone(u.getUnitName(), "hauteur");
                    map = getRoot().getAmplitudeUnitsConverters();
                    break;
                case 12:
                    if (deltaTUnit != null) return deltaTUnit;
                    varUnit = deltaTUnit =
                            u.clone(u.getUnitName(), "deltaT");
                    map = pg.getParcoursSonoreUnitConvert();
                    break;
                default:
                    return u;
            }
            UnitsConverter[] converters = new UnitsConverter[map.size()];
            map.values().toArray(converters);
            varUnit.setUnitsConverters(converters);
            return varUnit;
        }

        public double getIncrement(int column) {
            // With no gate there is nothing to step, so every increment is 0.
            if (getRowCount() < 1) return 0d;
            switch (column) {
                case 11:
                    // The echo count steps by 16 on PantherDevice and by 2 otherwise. The delta T
                    // steps by 0.01.
                    if (app instanceof PantherDevice) return 16;
                    return 2;
                case 12:
                    return 0.01;
                default:
                    return 1;
            }
        }

        public void setIncrement(int column, double inc) {
        }

        synchronized public boolean hasListeners() {
            return (listenerList.getListenerCount() != 0);
        }


        public int getRowCount() {
            DefPortesEx df = getDefPortesSalvo();
            // No gate definition for the current salvo means an empty table rather than an error.
            if (df == null) return 0;
            return df.getPortesLength();
        }

        public int getColumnCount() {
            return unitTab.length;
        }

        private void creerCell() {
            comboSynchroStart = new ComboSynchroStart();
            comboSynchroEnd = new ComboSynchroEnd();
        }

        public String getColumnName(int column) {
            String s = res.getString("erreur");
            String unitAliasStr = null;
            switch (column) {
                case 0:
                    s = "N\u00b0";
                    break;
                case 1:
                    s = res.getString("nom");
                    break;
                case 2:
                    s = res.getString("color");
                    break;
                case 3:
                    s = res.getString("sav_ascan");
                    break;
                case 4:
                    s = res.getString("porte_seuil");
                    break;
                case 5:
                    s = res.getString("porte_settingMode");
                    break;
                case 6:
                    s = res.getString("debut_n");
                    unitAliasStr = getDebutCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 7:
                    s = res.getString("largeur_n");
                    unitAliasStr = getLargeurCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 8:
                    s = res.getString("fin_n");
                    unitAliasStr = getFinCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 9:
                    s = res.getString("hauteur_n");
                    unitAliasStr = getHauteurCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case 10:
                    s = res.getString("mode");
                    break;
                case 11:
                    s = res.getString("nbEcho");
                    break;
                case 12:
                    s = res.getString("deltaT");
                    unitAliasStr = getDeltaTCurrentUnit();
                    s += getCurrentUnit(unitAliasStr);
                    break;
                case INDEX_SYNCHRO_START:
                    s = res.getString("synchroStart");
                    break;
                case INDEX_SYNCHRO_END:
                    s = res.getString("synchroEnd");
                    break;
            }
            return s;
        }

        public Class getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                case 1:
                    return String.class;
                case 2:
                    return Color.class;
                case 3:
                case 4:
                case INDEX_SYNCHRO_START:
                case INDEX_SYNCHRO_END:
                    return ArraySelection.class;
                case 5:
                    return ImageArraySelection.class;
                case 10:
                    return AbstractAction.class;
                case 11:
                    return Integer.class;
                default:
                    return Double.class;
            }
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            DefPortesEx df = getDefPortesSalvo();
            if (df == null) return false;
            // In a TFM salvo only the storage column (3) can be edited, whatever the operator
            // rights.
            if (isTfm(getCurrentRafaleIndex())) {
                if (columnIndex == 3)
                    return true;
                else
                    return false;
            }
            // In operator mode, name, mode and both synchro columns are read-only.
            if (
                    dmvOperateur
                            && (columnIndex == 1 ||
                            columnIndex == 10 ||
                            columnIndex == INDEX_SYNCHRO_START ||
                            columnIndex == INDEX_SYNCHRO_END
                    )
            ) return false;

            Porte porte = df.getPortes(rowIndex);
            switch (columnIndex) {
                case 0 :
                    return false;
                case 7 : {
                    // The width cannot be typed when an end synchro is set, because it is then
                    // derived from the end gate.
                    boolean syncEnd = porte.getSynchroEnd() != 0;
                    return !syncEnd;
                }
                case 10 :
                    // The mode cannot be changed while the gate is shown on the A-scan.
                    if (porte.getVisuAscan())
                        return false;
                    else
                        return true;
                case 11: {
                    int mode = porte.getMode();
                    // On PantherDevice every mode from 12 up allows the echo count. Otherwise only
                    // modes 4 to 7, 14 and 15 do.
                    if (app instanceof PantherDevice && (mode - 12) >= 0)
                        return true;
                    return (mode == 4
                            || mode == 6
                            || mode == 7
                            || mode == 5
                            || (mode - 12 == 2)
                            || (mode - 12 == 3)
                    );
                }
                case 12: {
                    int mode = porte.getMode();
                    if (app instanceof PantherDevice && (mode - 12) >= 0)
                        return true;
                    if (mode == 4
                        ||  mode == 6
                        ||  mode == 7
                        ||  mode == 5
                        ||  mode == 1
                        ||  mode == 3
                        ||mode == 9
                        ||mode == 11
                    ) return true;
                    // Mode 12 is excluded here, while modes above 12 are editable. On
                    // PantherDevice mode 12 was already accepted above.
                    int modeHard = porte.getMode() - 12;
                    if (modeHard == 0) return false;
                    if (modeHard >= 0) return true;
                    return false;
                }
            }
            return true;
        }

        public boolean isCellEnabled(int rowIndex, int columnIndex) {
            // Operator-locked columns still report enabled, so they are drawn normally while
            // isCellEditable keeps them read-only.
            if (
                    dmvOperateur
                            && (
                            columnIndex == 1 ||
                                    columnIndex == 10 ||
                                    columnIndex == INDEX_SYNCHRO_START ||
                                    columnIndex == INDEX_SYNCHRO_END

                    )
            ) return true;
            if (isTfm(getCurrentRafaleIndex())) {
                if (columnIndex == 3)
                    return isCellEditable(rowIndex, columnIndex);
                else
                    return false;
            } else
                return isCellEditable(rowIndex, columnIndex);
        }

        public Object getValueAt(int row, int column) {
            Object o = null;
            // The synchro combos are created lazily on the first value request.
            if (comboSynchroStart == null) creerCell();

            getSourceManagerR();
            int shotId = getAbsolutSignalId(getCurrentRafale());
            int rafCour = getSourceManagerR().getCurrentSalvoId();
            DefPortesEx df = getDefPortesSalvo();
            PorteEx porte = null;
            if ((df != null) && (df.getPortes() != null)) {
                switch (column) {
                    case 0 :
                        o = new Integer(row + 1);
                        break;
                    case 1 :
                        o = df.getPortes(row).getNom();
                        break;
                    case 2 : {
                        Porte pCoul = df.getPortes(row);
                        o = new Color(pCoul.getColorR(), pCoul.getColorG(), pCoul.getColorB());
                        break;
                    }
                    case 3 : {
                        o = new ComboStockage(row);
                        break;
                    }
                    case 4 :
                    {
                        try {
                            o = df.getPortes(row).getPorteSeuilConditionComboBoxModel();
                        } catch (AppliException e) {
                            // If the threshold combo model cannot be built, the error is reported
                            // and the cell value stays null.
                            e.process();
                        }
                        break;
                    }
                    case 5: {
                        porte = (PorteEx) df.getPortes(row);
                        int current = porte.getSettingMode();
                        // The stored setting mode is 1-based and the combo index is 0-based. For
                        // example, a stored 1 selects combo entry 0.
                        current--;
                        settingModeCombo.setCurrent(current);
                        o = settingModeCombo;
                        break;
                    }
                    case 6 : {
                        double deb = df.getPortes(row).getDebuts(shotId);
                        int numRaf = getSourceManagerR().getCurrentSalvoId();
                        ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();
                        porte = (PorteEx) df.getPortes(row);
                        // The digitization delay is added only when the gate start is synchronized
                        // on emission (synchroStart 0 and no DAC synchro) and the general
                        // parameters ask for it.
                        boolean isSynchroEmission = false;
                        if (porte.getSynchroStart() == 0
                                && !porte.getSynchroDacNum()) {
                            isSynchroEmission = true;
                        }
                        if (isSynchroEmission && pg.getPriseEnCompteRetardNumBalayage())
                            deb += pg.getRetardNumerisation();
                        o = new Double(deb);
                        break;
                    }
                    case 7 : {
                        double larg = 0;
                        if (df.getPortes(row).getSynchroEnd() == 0)
                            larg = df.getPortes(row).getLargeurs(shotId);
                        else {
                            // With an end synchro the width comes from getLargeurCours converted
                            // by convertPoint0ToMs. If the conversion throws, the error is
                            // reported and the unconverted value is shown.
                            larg = df.getPortes(row).getLargeurCours(shotId);
                            try {
                                int numRaf = getSourceManagerR().getCurrentSalvoId();
                                M2mUnitConverter conv = (M2mUnitConverter) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
                                larg = conv.convertPoint0ToMs(larg);
                            } catch (Exception e) {
                                new AppliException(e).process();
                            }

                        }
                        o = new Double(larg);
                        break;
                    }
                    case 8: {
                        double fin = 0;
                        porte = (PorteEx) df.getPortes(row);
                        if (porte.getSynchroEnd() == 0) {
                            fin = porte.getDebuts(shotId) + porte.getLargeurs(shotId);
                            int numRaf = getSourceManagerR().getCurrentSalvoId();
                            ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();
                            // Unlike the start column, this only checks synchroStart before adding
                            // the delay. A start shown with the delay therefore gives an end
                            // shifted by the same amount.
                            if (porte.getSynchroStart() == 0 &&
                                    pg.getPriseEnCompteRetardNumBalayage())
                                fin += pg.getRetardNumerisation();
                        } else {
                            // With an end synchro the stored width value is shown as the end
                            // itself, not added to the start.
                            fin = porte.getLargeurs(shotId);
                        }
                        o = new Double(fin);
                        break;
                    }
                    case 9 : {
                        porte = (PorteEx) df.getPortes(row);
                        double valAbsolu = porte.getHauteurs(shotId);
                        int numRaf = getSourceManagerR().getCurrentSalvoId();
                        // Height is shown as a percentage of the reference amplitude. For example,
                        // a height of 40 with amplRef 80 gives 50.0.
                        valAbsolu = valAbsolu * 100.0 / getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAmplRef();
                        o = new Double(valAbsolu);
                        break;
                    }
                    case 10 :
                        o = new ModeSelection(row);
                        break;
                    case 11 : {
                        // While an echo-count edit is in progress, the cached nbEchoEncours is
                        // shown instead of the stored count, so the cell does not jump back before
                        // the edit is committed.
                        if (modifEchoEncours) return nbEchoEncours;
                        // On devices other than PantherDevice, gates in mode 14 or 15 show the
                        // stored count minus 2. For example, a stored 5 is shown as 3. Any
                        // write-back must add the 2 again.
                        int nbEcho = df.getPortes(row).getNbEcho();
                        if (!(app instanceof PantherDevice)) {
                            if (df.getPortes(row).getMode() == 14)
                                nbEcho -= 2;
                            if (df.getPortes(row).getMode() == 15)
                                nbEcho -= 2;
                        }
                        o = new Integer(nbEcho);
                        break;
                    }
                    case 12 : {
                        o = new Double(df.getPortes(row).getDeltaTs(shotId));
                        break;
                    }
                    case INDEX_SYNCHRO_START: {
                        // One shared combo per column is re-pointed at this row and salvo on every
                        // call. The returned object is only valid until the next getValueAt for
                        // this column.
                        comboSynchroStart.setNumGate(row);
                        comboSynchroStart.setNumSalvo(rafCour);
                        o = comboSynchroStart;
                        break;
                    }
                    case INDEX_SYNCHRO_END: {
                        comboSynchroEnd.setNumGate(row);
                        comboSynchroEnd.setNumSalvo(rafCour);
                        o = comboSynchroEnd;
                        break;
                    }
                }
            } else {
                // Without a gate definition for the current salvo every cell is null.
                return null;
            }
            return o;
        }

	    
	    @Override
            public void setValueAt(Object aValue, int row, int column) {
	        PorteEx porte = null;
            if (aValue == null) {
				return;
			}
			try {
			    
				if (comboSynchroStart == null) {
					creerCell();
				}
				
				getControleZones(0).getRafalesLength();
				SourceManagerREx sm = getSourceManagerR();
				int rafCour = sm.getCurrentSalvoId();
				DefPortesEx[] dfp = null;
				ParametresGenerauxEx[] pg = null;
				    dfp = new DefPortesEx[1];
				    pg = new ParametresGenerauxEx[1];
					pg[0] = (ParametresGenerauxEx)getControleZones(0).getRafales(sm.getCurrentSalvoId()).getParametresGeneraux();
				    dfp[0] = (DefPortesEx)pg[0].getDefPortes();
				switch (column) {
					case 1:
					    String nom = (String)aValue;			
						setGateName(rafCour, row, nom);
						break;
					case 2:
						for (int i = 0; i < dfp.length; i++) {
							porte = (PorteEx)dfp[i].getPortes(row);
							porte.setColor((Color)aValue);
						}
						break;
					case 3:
						try {
						    int value = (Integer)aValue;
						    // The storage combo can list fewer items than the data holds, so a
						    // combo index is mapped to the stored value before saving.
						    if (storageCorrIdsComboToData != null) {
			                    value = storageCorrIdsComboToData[value];
			                }
						    
	                            changeSaveValuePorte(rafCour, row, value);
						} finally {
							// Column 10 is refreshed even when saving the storage value fails.
							fireTableCellUpdated(row, 10);
						}
						break;
					case 4:
						int seuilCondition = ((Integer)aValue).intValue();
						    changeConditionStockagePorte(rafCour, row, seuilCondition);
						break;
					case 5:
						PorteEx porteSalvo = porte = (PorteEx)getDefPortesSalvo().getPortes(row);
					    int oldValue = porteSalvo.getSettingMode();
						int newValue;
						
						if (aValue instanceof String)
							newValue = Integer.parseInt((String)aValue); 
						else
							newValue = ((Integer)aValue).intValue(); 
						
						// the combo index is zero-based, the setting mode is one-based
						newValue ++;
						if (newValue == oldValue) {
							return;
						}
						
						
						// Leaving setting mode 2 needs confirmation, but only for an interactive
						// user, not in scenario mode or under remote control. Any answer other
						// than the first option (ok) leaves the mode unchanged.
						if (oldValue == 2 && (!(ScenarioServer.getModeScenario()) && !M2k.isRemoteControlConnected())) {
							Object[] options = { res.getString("ok"),
		    						res.getString("cancel") };
							int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
								    			res.getString("changeSettingModeMessage"),
								    			res.getString("changeSettingModeTitle"),
								    			JOptionPane.OK_CANCEL_OPTION, 
								    			JOptionPane.WARNING_MESSAGE,
								    			null, 
								    			options,
								    			options[0]);
							if (result != 0) {
								return;
							}
			        	}						
						for (int i = 0; i < dfp.length; i++) {
							porte = (PorteEx)dfp[i].getPortes(row);
							porte.setSettingMode(newValue);
						}
						// Leaving mode 2 copies the current shot's values to all shots of the
						// gate.
						if (oldValue == 2)
							setAllShotsEqualToCurrentShot(sm, row, dfp[0]);
						break;
					case 6:
					    double debut = ((Double)aValue).doubleValue();
					    porte = (PorteEx)dfp[0].getPortes(row);
					    int shotId = -1;
					    int signalId = -1;
					    // Shot and signal stay -1 unless the gate is set per shot, and only then
					    // is the change tied to the current shot.
					    if (porte.isSetByShot()) {
					        shotId = getAbsoluteShotId(getCurrentRafale());
			                signalId = getAbsolutSignalId(getCurrentRafale());
					    }
					    // For a gate synchronised on another gate, a start edit is ignored while
					    // the current shot's distance equals 32765.0.
					    if (porte.getSynchroStart() > 0 && porte.getDistanceCourNews() != null 
					            && porte.getDistanceCourNews(getAbsoluteShotId(getCurrentRafale()), 0) == 32765.0) {
					        return;
					    }
					    changeDebutPorte(debut, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 7:
						double largeur = ((Double)aValue).doubleValue();
						checkGate(row, largeur);
						porte = (PorteEx)dfp[0].getPortes(row);
						shotId = -1;
	                    signalId = -1;
	                    if (porte.isSetByShot()) {
	                        shotId = getAbsoluteShotId(getCurrentRafale());
	                        signalId = getAbsolutSignalId(getCurrentRafale());
	                    }
						changeLargeurPorte(largeur, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 8:
						double fin = ((Double)aValue).doubleValue();
						
						// The end is checked against the start currently shown in column 6.
						debut = ((Double)getValueAt(row, 6)).doubleValue();
						checkGate(row, debut, fin);
						porte = (PorteEx)dfp[0].getPortes(row);
	                    shotId = -1;
	                    signalId = -1;
	                    if (porte.isSetByShot()) {
	                        shotId = getAbsoluteShotId(getCurrentRafale());
	                        signalId = getAbsolutSignalId(getCurrentRafale());
	                    }
						changeFinPorte(fin, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 9:
												
						double hauteur = ((Double)aValue).doubleValue();
						porte = (PorteEx)dfp[0].getPortes(row);
	                    shotId = -1;
	                    signalId = -1;
	                    if (porte.isSetByShot()) {
	                        shotId = getAbsoluteShotId(getCurrentRafale());
	                        signalId = getAbsolutSignalId(getCurrentRafale());
	                    }
						changeHauteurPorte(hauteur, row, sm.getCurrentSalvoId(), shotId, signalId);
						break;
					case 11:
							int nbValue = ((Integer)aValue).intValue();
							int nbMax = 20;
						porte = (PorteEx)dfp[0].getPortes(row);
						// gate modes from 12 on accept more echoes
	            		if (porte.getMode() >= 12) {
	            			nbMax = 64;
	            		}
							
						// Only one echo-count change runs at a time. The flag is set here and
						// cleared only at the end of ThreadEcho, and values outside 1..nbMax are
						// dropped without notice.
						if (!modifEchoEncours &&  nbValue > 0 && nbValue <= nbMax) {
							modifEchoEncours = true;
							nbEchoEncours = nbValue;
							ThreadEcho th = new ThreadEcho(sm.getCurrentSalvoId(), nbValue, row, column);
							th.start();
                        	setGateMainPropertyChanged(true);
						}
						break;
					case 12:
						double deltatT = ((Double)aValue).doubleValue();
						porte = (PorteEx)dfp[0].getPortes(row);
						updateDeltaT(sm.getCurrentSalvoId(), row, deltatT);						
						break;
					case 13:
						int newSync = ((Integer)aValue).intValue();
						changeSynchroStartPorte(newSync, row, rafCour, true);
						break;
					case 14:
						newSync = ((Integer)aValue).intValue();
						changeSynchroEndPorte(newSync, row, rafCour, true);
						break;
            	}
				
            } catch (PropertyVetoException e) {
            	;
            } catch (AppliException e) {
            	;
            }
        }

	    public void duplicate(int[] row) {
			try {
				SourceManagerREx sm = (SourceManagerREx)(M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR()); 
				int numRafale = sm.getCurrentSalvoId();				
				// The gates to copy are collected before any duplication, so row indices refer to
				// the table as it was when the call started.
				Porte[] tabPorteToDuplicate = new Porte[row.length];
				Porte[] tabP = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getDefPortes().getPortes();
				for (int i = 0; i < row.length; i++) {
					tabPorteToDuplicate[i] = tabP[row[i]];
				}
				// Data download is stopped while gates are duplicated, and parameter sending is
				// grouped between startSendParam and stopSendParam. The finally block restarts the
				// download even after an error.
				DataDownloadAdapter.getInstance().stop();
				ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
				ch.getAbstractUsMDevices(0).startSendParam();
				for (int numPorteToCopy = 0; numPorteToCopy < tabPorteToDuplicate.length; numPorteToCopy++) {
					ControleEx.this.dupliquerPorte(numRafale, tabPorteToDuplicate[numPorteToCopy]);
				}
				ch.getAbstractUsMDevices(0).stopSendParam();
			}
			catch (Exception e) {
				new AppliException(e).process();
			} finally {
				try {
					DataDownloadAdapter.getInstance().start();
				} catch (AppliException ae) {
					ae.process();
				} 
			}
	    }

	    
		private class ThreadEcho extends Thread {
			int numRafale;
			int aValue = 0;
			int row;
			int column;
			boolean isStarted;
			public ThreadEcho(int numRafale, int aValue, int row, int column) {
				super();
				this.numRafale = numRafale;
				this.aValue = aValue;
				this.row = row;
				this.column = column;

			}
			

			public void run() {
				try {
					DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
					isStarted = dda.isStarted();
					// The download is stopped only if it was running, and isStarted lets the EDT
					// block below restart it only in that case.
					if (isStarted) {
						dda.stop();
					}
					doSetNbEcho(numRafale, aValue, row);
					((GenericNativeDevice)(getAppareil().getDll())).writeSettings(false);
				} catch (AppliException e) {
				} catch (Exception e) {
				} finally {
					try {
						// The table refresh and the download restart run on the event thread, and
						// this thread waits for them before clearing the flag.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								fireTableColumnUpdated(column, false);
								DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
								try {
									if (isStarted) {
										dda.start();
									}
								} catch (AppliException e) {
								}
							}
						});
					} catch (InterruptedException e) {
					} catch (InvocationTargetException e) {
					} finally {
						// The flag is cleared last, after the table refresh and the download
						// restart, so a new echo edit is never accepted while the previous one is
						// still running.
						modifEchoEncours = false;
					}
				}
			}

			/**
			 * Writes the echo count of one gate, adjusted by device type and gate mode.
			 */
			void doSetNbEcho(int numRafale, int valToSet, int numPorte) throws AppliException {
				DefPortes defP = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getDefPortes();
				Porte porte = defP.getPortes(numPorte);	
				int val = valToSet;
				int mode = porte.getMode();
				if (!(app instanceof PantherDevice)) {
					// On devices other than Panther, modes 14 and 15 store two more echoes than
					// requested: asking for 5 writes 7.
					if (mode == 14 || mode == 15) {
						val += 2;
					}
				}	
				updateNbEcho(numRafale, numPorte, val);
					
				// on a Panther device every gate in mode 12 or above shares the same echo count
				if (app instanceof PantherDevice && mode >= 12) {
					Porte[] tabP = defP.getPortes();
					for (int numP = 0; numP < tabP.length; numP++) {
						if (numP != numPorte && tabP[numP].getMode() >= 12) {
							updateNbEcho(numRafale, numP, val);
						}

					}
				}
			}

		}

		public void removeRow(int[] row) throws AppliException {
			try {
				DataDownloadAdapter.getInstance().stop();
				Arrays.sort(row);
				SourceManagerREx sm = getSourceManagerR();
				// Indices are sorted and removed from the highest down, so each removal leaves the
				// positions of the gates still to be removed unchanged.
				for (int i = row.length - 1; i >= 0; i--) {
					removeGate(sm.getCurrentSalvoId(), row[i]);
				}
				ControleEx.this.updateIdPorte();
			} catch (Exception pve) {
				throw new AppliException(pve);
			} finally {
				DataDownloadAdapter.getInstance().start();
			}
		}

							
		
		private void removeAllGates(boolean allSalvos) throws AppliException {
			try {
				DataDownloadAdapter.getInstance().stop();
				int nbRaf = ControleEx.this.getControleZones(0).getRafalesLength();
				
				Rafale[] raf = ControleEx.this.getControleZones(0).getRafales();
				DefPortes defPortes = null;	
				// Removes the gates of every salvo, or only those of the current salvo, selected
				// by its id in the salvo array.
				if (allSalvos) {
					for (int i = 0; i < nbRaf; i++) {
						defPortes= raf[i].getParametresGeneraux().getDefPortes();
		                removePortes(defPortes, null);
					}
				} else {
					int salvoId = ControleEx.this.getSourceManagerR().getCurrentSalvoId();
					defPortes= raf[salvoId].getParametresGeneraux().getDefPortes();
	                removePortes(defPortes, null);
				}
				
			} finally {
				DataDownloadAdapter.getInstance().start();
			}
		}

		
		
		public void removePortes(DefPortes dfp, int[] row) throws AppliException {
	        try  {
	            Porte[] tabP = dfp.getPortes();
				if (tabP == null || tabP.length == 0) {
					return;
				}

				// A null row means every gate of dfp is removed.
				if (row == null) {
					row = new int[tabP.length];
					for (int i = 0; i < tabP.length; i++) {
						row[i] = i;
					}
				}
				
				boolean[] keepPorte = new boolean[tabP.length];
				Arrays.fill(keepPorte, true);

	            // gates synchronised on a removed gate lose their synchro, later references shift down
	            for (int i = 0; i < row.length; i++) {
	                Porte[] tabDef = dfp.getPortes();
                    for(int j = row[i] + 1; j < tabDef.length; j++) {
				        int synch = tabDef[j].getSynchroStart();
                        if (synch - 1 == row[i]) {
                            tabDef[j].setSynchroStart(0);
                        } else if (synch - 1 > row[i]){
                            tabDef[j].setSynchroStart(synch - 1);
                        }
				        synch = tabDef[j].getSynchroEnd();
                        if(synch - 1 == row[i]){
                            tabDef[j].setSynchroEnd(0);
                        } else if(synch - 1 > row[i]){
                            tabDef[j].setSynchroEnd(synch - 1);
                        }
                    }
                    keepPorte[row[i]] = false;
                }
	            
	            int newNb = 0;
				for(int i = 0; i < tabP.length; i++) {
					if(keepPorte[i])
						newNb++;
				}

				Porte[] newTab = null;
				// When no gate remains, newTab stays null and dfp is given no gate array.
				if(newNb > 0) {
					newTab = new Porte[newNb];
				}
				
				newNb = 0;
				if(newTab != null) {
					for(int i = 0; i < tabP.length; i++) {
						if(keepPorte[i])
							newTab[newNb++] =  tabP[i];
					}
					
					// The kept gates are renumbered 0..n-1 so each gate's index matches its
					// position again.
					for(int i = 0; i < newTab.length; i++) {
						newTab[i].setIndex(i);
					}
				}
            
				dfp.setPortes(newTab);
				ControleEx.this.updateIdPorte();
				dfp.setPortes(newTab);
				
			}
	        catch(PropertyVetoException ve) {
	            throw new AppliException(ve);
	        }
		}

		@Override
		public Object clone() {
			return null;
		}

		public void setEqualTo(Object o) {
			
		}

		
		private class ComboStockage implements ArraySelectionEnable {
	        private final int row;
	        private final String[] allItems;
	        private final String[] filteredItems;
	        private String[] items;
	        
	        public ComboStockage(int r) {
	            super();
                allItems = getItemsStockagePorte();
                filteredItems = new String[] { 
                		res.getString("Pics"), 
                		res.getString("PicsS"),
                		res.getString("VisuS") };
	            row = r;
                // On a pocket device only three storage choices are offered.
                if (isPocket)  {
                    items = filteredItems;
                } else {
                    items = allItems;
                }
	        }
	        
	        public Object[] getValues() {
				return items;
			}
	        
            public int getCurrent() {
                int current;
                    DefPortesEx df;
                    df = getDefPortesSalvo();
                    if (df == null) return 0;
                    
                    PorteEx p = (PorteEx)df.getPortes(row);
					
					current = p.getStoreValue();
					// TFM salvos read their own storage value.
					if (isTfm(getCurrentRafaleIndex())) {
						current = p.getStoreValueTFM();
					}
				// -1 is returned unmapped, and other values are turned back into combo indices.
				if (current != -1 && storageCorrIdsDataToCombo != null) {
				    current = storageCorrIdsDataToCombo[current];
				}
				return current;
			}
			public void setCurrent(int c) {
			}
			
			public int getDisplayLength() {
				return -1;
			}
			
			public boolean isCellEnable(int row, int index) {
				// In TFM salvos every storage choice is enabled.
				if (isTfm(getCurrentRafaleIndex()))
					return true;
				
				boolean enabled = true;
				
				ParametresGenerauxEx currentParametresGeneraux = getCurrentParametresGeneraux();
				// Multiple or parallel reconstruction disables PicsSE and PicsE, and parallel
				// reconstruction also disables PicsS.
				if (currentParametresGeneraux != null && (currentParametresGeneraux.getIsReconstructionMultiple() || currentParametresGeneraux.getIsReconstructionParallele())) {
					Object[] values = getValues();
					if (index >= 0 && index < values.length) {
						if (values[index].equals(res.getString("PicsSE")) || values[index].equals(res.getString("PicsE"))) {
							enabled = false;
						}
					}
				}
				
				if (currentParametresGeneraux != null && currentParametresGeneraux.getIsReconstructionParallele()) {
					Object[] values = getValues();
					if (index >= 0 && index < values.length) {
						if (values[index].equals(res.getString("PicsS"))) {
							enabled = false;
						}
					}
				}
				
				return enabled;
			}
			
	    }

	    
        public void propertyChange(PropertyChangeEvent evt) {
			DefPortesEx df;	
			// "enabled" is applied to every gate of the current salvo.
			if (evt.getPropertyName() == "enabled" ) {
				df = getDefPortesSalvo();
	        	if (df != null) {
	        		int portesLength = df.getPortesLength();
    	    		Porte[] portes = df.getPortes();
    	    		for (int j = 0; j < portesLength; j++) {
        				try {
        				    portes[j].setEnabled(((Boolean)evt.getNewValue()).booleanValue());
        				}
        				catch (PropertyVetoException e) {
    	    				e.printStackTrace();
    	    			}
    	    		}
	        	}
			} else {
				if (evt.getSource() instanceof Porte) {
					PorteEx porte = (PorteEx) evt.getSource();
					int index = porte.getIndex();
					// A change in the current width refreshes the width cell only for gates
					// synchronised at their end. A width or start change also refreshes the end
					// column.
					if (porte.getSynchroEnd() != 0 && evt.getPropertyName().equals("largeurCours")) {
						fireTableCellUpdated(index, 7);
					} else if (evt.getPropertyName().equals("largeurs")) {
						fireTableCellUpdated(index, 7);
						fireTableCellUpdated(index, 8);
					} else if (evt.getPropertyName().equals("debuts")) {
						fireTableCellUpdated(index, 6);
						fireTableCellUpdated(index, 8);
					} else if (evt.getPropertyName().equals("hauteurs")) {
						fireTableCellUpdated(index, 9);
					} else if (evt.getPropertyName().startsWith("color")) {
						fireTableCellUpdated(index, 2);
					}
				}
			}
		}	 	

		/**
		 * A null alias name gives "no unit found". Otherwise the localized name is returned in
		 * parentheses.
		 */
		private String getCurrentUnit(String unitAliasStr)
		{
			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = null;
			if(unitAliasStr != null)
			{
				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
				return "( " + unitAlias.getLocalizedName() + " )";
			}
			return "no unit found";
		}

		/**
		 * sans realiser le changement de parametres, verifier qu'il est possible de les changer
		 * @param row numero de la porte a checker
		 * @param debut nouvelle valeur du debut de la porte
		 * @param fin nouvelle fin de la porte
		 */
		private void checkGate(int row, double debut, double fin)
		throws AppliException
		{
			// The width is end minus start. For example, start 10 and end 25 give 15. An end
			// before the start gives a negative width.
			double largeur = fin - debut;
			checkGate(row, largeur);
		}

		private void checkGate(int row, double largeur)
		throws AppliException
		{
			DefPortesEx df = getDefPortesSalvo();
			Porte porte = df.getPortes(row);
			ControleEx.this.checkGate(porte, largeur);
		}

		/**
		 * The cached units are cleared so none survives a structure change. After listeners are
		 * notified, hard-gate-only processing is set from whether every gate is hard.
		 */
		public void fireTableStructureChanged()
		{
		  this.debutUnit = null;
			this.largeurUnit = null;
			this.finUnit = null;
			this.deltaTUnit = null;
	    super.fireTableStructureChanged();

			trySetCurrentProcessingOnlyHardGates(DefPortesEx.isAllHardGates(getDefPortesSalvo()));
		}

		public void fireTableDataChanged(boolean onlyIfByShot)
		{
			DefPortesEx df = getDefPortesSalvo();
			if(df == null)
				return;
			Porte[] portes = df.getPortes();
			if(portes == null)
				return;
			// Each gate is cast to PorteEx, so every gate in the salvo definition must be one.
			// Without onlyIfByShot every row is updated.
			for(int i=0; i<portes.length; i++)
			{
				if(!onlyIfByShot
						|| ((PorteEx)portes[i]).isSetByShot())
					fireTableRowsUpdated(i, i);
			}
		}

		public void fireTableColumnUpdated(int column, boolean onlyIfByShot)
		{
			DefPortesEx df = getDefPortesSalvo();
			if(df == null)
				return;
			Porte[] portes = df.getPortes();
			if(portes == null)
				return;
			/*
			 * arreter l'edition avant mise a jour
			 */
			boolean editing = false;
			// The edited table always comes from the first salvo of the first zone.
			ParametresGenerauxEx pgen = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
			DJTable jtable = pgen.getTableEditionPorte();
			if(jtable != null)
				editing = jtable.isEditing();
			for(int i=0; i<portes.length; i++)
			{
				if(!onlyIfByShot
						|| ((PorteEx)portes[i]).isSetByShot())
				{
					// Cancelling drops the value being typed, so the editor does not write it back
					// over the update.
					if(editing)
					{
						jtable.getCellEditor(i, column).cancelCellEditing();
					}
					fireTableCellUpdated(i, column);
				}
			}
		}


		/**
		 * selection du mode d'une porte
		 */
		private class SettingModeCombo
		implements ImageArraySelection
		{
			private int itemSelected = 0;

			private ImageIcon[][] imageMasters;
			private ImageIcon[] imageSynchros;
			private int row;

			/**
			 * The outer index is the application type and the inner index is the setting mode. A
			 * type other than 0 or 1 is out of range.
			 */
			private final String[][] imageMasterStrs ={
					{
							// LinearProbe
							"gateLinearProbeConstant",
							"gateLinearProbeByShot",
							},
							{
								// AngularProbe
								"gateAngularProbeConstant",
								"gateAngularProbeByShot",
					},
			};

			private final String[] imageSynchroStrs ={
						"gateSynchro",
			};

			private void loadImageMasters()
			{
				// The item count is taken from the first row, so every row must have the same
				// length. A null name leaves its icon null.
				int nbItems = imageMasterStrs[0].length;
				this.imageMasters = new ImageIcon[imageMasterStrs.length][nbItems];
				Integer[] intArray = new Integer[nbItems];
				for(int j=0; j<imageMasterStrs.length; j++)
				{
					for(int i=0; i<nbItems; i++)
					{
						if(imageMasterStrs[j][i] != null)
						{
							intArray[i] = new Integer(i);
							imageMasters[j][i] = createImageIcon(imageMasterStrs[j][i] + ".png");
						}
					}
				}
			}

			private void loadImageSynchros()
			{
				int nbItems = imageSynchroStrs.length;
				this.imageSynchros = new ImageIcon[nbItems];
				Integer[] intArray = new Integer[nbItems];
				for(int i=0; i<nbItems; i++)
				{
					if(imageSynchroStrs[i] != null)
					{
						intArray[i] = new Integer(i);
						imageSynchros[i] = createImageIcon(imageSynchroStrs[i] + ".png");
					}
				}
			}

			/** Returns an ImageIcon, or null if the path was invalid. */
			private ImageIcon createImageIcon(String imageFileName)
			{
				// The image is looked up from the classpath root. A missing file gives a null icon
				// rather than an exception.
				URL imgURL = getClass().getClassLoader().getResource("fr/callarex/images/" + imageFileName);
				if (imgURL != null)
				{
					return new ImageIcon(imgURL);
				}
				return null;
			}

			private int getApplicationType()
			{
				return getSourceManagerR().getViewerBuildingApplicationType();
			}

			public Object[] getValues()
			{
				Object[] os = null;
				boolean synchro = false;
				int type = getApplicationType();
				os = (!synchro? imageMasterStrs[type]: imageSynchroStrs);
				return os;
			}
				
			public int getCurrent()
			{
				return itemSelected;
			}

			public void setCurrent(int i)
			{
				this.itemSelected = i;
			}

			public ImageIcon[] getColumnImages(int row, int column)
			{
				this.row = row;
				ImageIcon[] images = null;
				boolean synchro = false;
				// Icons are loaded on the first call only.
				if(imageMasters == null)
					loadImageMasters();
				int type = getApplicationType();
				images = (!synchro? imageMasters[type]: imageSynchros);
				return images;
			}
			
			/**
			 * cellule editable ?
			 */
	  	public boolean isCellEnabled(int row, int column)
	  	{
	  		// Editability is delegated to the outer table model.
	  		return ControleEx.this.tableModelEditionPorte.isCellEditable(row, column);
	  	}
		}

		/**
		 * Est ce que les limites d'une porte sont synchronisees (ascan)
		 */
		private boolean isSynchronized(int row)
		{
			DefPortesEx df = getDefPortesSalvo();
			Porte porte = df.getPortes(row);
			// A gate counts as synchronized when either its start or its end synchro is positive.
			if(porte.getSynchroStart() > 0)
				return true;
			if(porte.getSynchroEnd() > 0)
				return true;
			return false;
		}

		/**
		 * Est ce que la porte est reglee par tir
		 */
		private boolean isByShot(int row)
		{
			DefPortesEx df = getDefPortesSalvo();
			PorteEx porte = (PorteEx) df.getPortes(row);
			return porte.isSetByShot();
		}

		/**
		 * mettre a jour le parametre de configuration gateByShot
		 * en indiquant sa valeur
		 * Ceci correspond au changement par l'operateur du mode d'une porte
		 * @param indiceRafale rafale selectionnee par l'operateur
		 * @param numPorte numero de la porte dont le mode est mis a jour
		 */
		public void setGateSettingMode(int indiceRafale, int numPorte, int settingMode)
		{
			try
			{
				// rafalesLinked must have at least as many entries as there are salvos. The flag
				// returned by each call is passed to the next one.
				boolean[] rafalesLinked
				= ControleEx.this.getRafalesLinked("gateByShot", indiceRafale);
				int nbRafale = getControleZones(0).getRafalesLength();

				boolean messageShown = false;
				int indexRaf;
				for(indexRaf=0; indexRaf<nbRafale; indexRaf++)
				{
					if(rafalesLinked[indexRaf])
					{
						messageShown
						= doSetGateSettingMode(indexRaf, numPorte, settingMode, messageShown);
					}
				}
			}
			catch(Exception exc)
			{
				// Checked exceptions are wrapped, because this method declares none.
				throw new RuntimeException(exc);
			}
		}

		public boolean doSetGateSettingMode(int indiceRafale, int numPorte, int settingMode, boolean messageShown)
		throws PropertyVetoException
		{
			boolean messageDone = false;

			return messageDone;
		}
	}

	public void checkGate(Porte porte, double largeur)
	throws AppliException
	{
		/*
		 * porte avec synchronisation sur fin ?
		 */
		if(porte.getSynchroEnd() != 0)
			return;

		/*
		 * largeur de porte negative
		 */
		else if(largeur < 0.)
			throw new AppliException("gate width can't be negative !");
	}


	/**
	 * Affecter explicitement largeur/debut/hauteur pour la configuration courante,
     * si la largeur est nulle, on la positionne a sa valeur par defaut
	 * @param sm
	 * @param numPorte
	 */
	private void setAllShotsEqualToCurrentShot(SourceManagerREx sm, int numPorte, DefPortesEx df)
	throws AppliException
	{
	    try
		{
	    	int salvoId = sm.getCurrentSalvoId();
			RafaleEx currentRaf = getCurrentRafale();
			int shotId = -1;
			int signalId = -1;
			PorteEx porte = (PorteEx) df.getPortes(numPorte);
			if(porte.isSetByShot())
			{
				shotId = getAbsoluteShotId(currentRaf);
				signalId = getAbsolutSignalId(currentRaf);
			}
			// The signal id always indexes the stored values, even when the gate is not set by
			// shot. In that case shotId and signalId stay -1 for the change calls.
			int indexVal = getAbsolutSignalId(currentRaf);
			double debut = -1.;
			double largeur = porte.getLargeurs(indexVal);
			// A width of zero or less is replaced by half the digitization length, with the start
			// at 0. For example, a length of 200 gives width 100 and start 0.
			if(largeur <= 0.)
			{
				debut = 0.;
				ParametresGeneraux pgen = currentRaf.getParametresGeneraux();
				largeur = pgen.getLongueurNumerisation();
				largeur /= 2.;
			}
			// The width is checked before any change, so a negative width throws and changes
			// nothing.
			checkGate(porte, largeur);
			changeLargeurPorte(largeur, numPorte, salvoId, shotId, signalId);
			// Otherwise the start is the stored start plus the digitization delay. For example, 12
			// plus a delay of 3 gives 15.
			if(debut < 0.)
			{
				debut = porte.getDebuts(indexVal)
							+ currentRaf.getParametresGeneraux().getRetardNumerisation();
			}
			changeDebutPorte(debut, numPorte, salvoId, shotId, signalId);
			double hauteur = porte.getHauteurs(indexVal);
			changeHauteurPorte(hauteur, numPorte, salvoId, shotId, signalId);
		}
		catch(PropertyVetoException e)
		{
			throw new AppliException(e);
		}
	}

	public class ModeSelection extends DAbstractAction
	{
		int numPorte = 0;
		String[] modeName = null;

		public ModeSelection(int numPorte)
		{
			try
			{
				this.numPorte = numPorte;
				// The mode names come from the chassis CMR. If this fails, the error is processed
				// and modeName may stay null.
				CMR cmr = ((ChassisEx)M2k.getIhmStatic().getChassis()).getCmr();
				modeName = cmr.getModePorteDescription();
				updateTexte();
			}
			catch(Exception e)
			{
				new AppliException(e).process();
			}
		}

		public String getModeName()
		{
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
                return "";
			Porte p = df.getPortes(numPorte);
			int mode = p.getMode();
			// The gate mode is used directly as an index, so it must be less than modeName.length.
			// updateTexte falls back to "?" instead.
			return modeName[mode];
		}

		void updateTexte()
		{
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
                return;
			Porte p = df.getPortes(numPorte);
			int mode = p.getMode();
			// A gate shown on the A-scan is labelled "None", whatever its mode.
			if( p.getVisuAscan())
				putValue(Action.NAME, "None");
			else
			{
				String s = "?";
				if(modeName.length > mode)
					s = modeName[mode];
				// " HR" is added when the HR flag of the current mode is set.
				if( p.getDistanceModeHRs() != null && p.getDistanceModeHRs(p.getMode()))
					s += " HR";
				putValue(Action.NAME, s);
			}
		}
		public String toString()
		{
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
                return "";
			Porte p = df.getPortes(numPorte);
			int mode = p.getMode();
			return modeName[mode];
		}


		public void actionPerformed( ActionEvent e)
		{
			super.actionPerformed(e);
		}
		protected void doActionPerformed(ActionEvent e)
		{
			Porte p = getDefPortesSalvo().getPortes(numPorte);

			JPopupMenu popup = new JPopupMenu("Menu");

			// The first 12 modes are rotated by 8, so i=0 shows mode 8, i=3 shows mode 11, i=4
			// shows mode 0 and i=11 shows mode 7. Modes from 12 on keep their own index. The menu
			// order is therefore 8-11, 0-3, 4-7, then 12 and up.
			int offset = 8;
			for(int i=0; i<modeName.length; i++)
			{
				int index = i;

				/*
				 * decallage pour premiere ligne
				 * puis un deuxieme decallage pour le reste des modes
				 */
				if(i < 12)
				{
					index += offset;
					if(index >= 12)
						index -= 12;
				}

				boolean selected = false;
				if(index == p.getMode())
				{
					selected = true;
				}
				// Each separator goes just before modes 0, 4 and 12, so it splits the rotated
				// groups above.
				if(index == 12) popup.addSeparator();
				if(index == 4) popup.addSeparator();
				if(index == 0) popup.addSeparator();

				JCheckBoxMenuItem menuItem = null;
				// Only the first 12 modes get an HR button. The trailing spaces leave room for the
				// button, which the right-aligned FlowLayout places at the end of the item.
				if(i < 12)
				{
					menuItem = new JCheckBoxMenuItem( modeName[index]
					                                   + "        ",
					                            selected);
					// se qu'il depasse
			        menuItem.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			        JButton but = new JButton();
			        but.setText(" HR ");
			        // se qu'il depasse
			        but.setMargin(new Insets(0, 0, 0, 0));
			        Font f = but.getFont();
			        but.setFont(new java.awt.Font(f.getName(), f.getStyle() | Font.ITALIC, f.getSize()));
			        but.setPreferredSize(new Dimension(but.getPreferredSize().width,18));
			        if( p.getDistanceModeHRs() != null )
			        {
			        	if( p.getDistanceModeHRs(index))
			        		but.setForeground(Color.red);
			        	else
			        		but.setForeground(new Color(130,130,130));
			        }
			        else
			        	but.setForeground(new Color(130,130,130));
					// The listener gets the mode index, not the menu position i, so HR flags
					// follow the mode.
					ActionListener actionListenerHR = new ActionListenerHR(index);
			        but.addActionListener(actionListenerHR);
			        menuItem.add(but);
				}
				else
				{
					menuItem = new JCheckBoxMenuItem( modeName[index],
                                                      selected);
				}
				menuItem.setToolTipText(modeName[index]);
				ModeSelectionListener m = new ModeSelectionListener(index);
				menuItem.addActionListener( m);
				popup.add(menuItem);
			}

			// The popup sits at the top-left corner of the source component. updateTexte runs as
			// soon as show returns, and ModeSelectionListener refreshes the label again after a
			// choice.
			popup.show((Component)e.getSource(), 0, 0);
			updateTexte();
		}		

		public class ActionListenerHR implements ActionListener
		{
			int index=0;
			public ActionListenerHR(int index)
			{
				this.index = index;
			}

			/**
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					Porte p = getDefPortesSalvo().getPortes(numPorte);
					// The HR flags are created on first use with 30 entries, so index must stay
					// below 30.
					if( p.getDistanceModeHRs() == null )
						p.setDistanceModeHRs(new boolean[30]);
					boolean val = p.getDistanceModeHRs(index);
					p.setDistanceModeHRsAt(!val,index);
			        if( p.getDistanceModeHRs() != null )
			        {
			        	if( p.getDistanceModeHRs(index))
			        		((JButton)e.getSource()).setForeground(Color.red);
			        	else
			        		((JButton)e.getSource()).setForeground(new Color(130,130,130));
			        }
			        else
			        	((JButton)e.getSource()).setForeground(new Color(130,130,130));

                    DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
			        // If the data download was running, it is stopped and then restarted in
			        // finally, even when stop throws. A failed restart is ignored. A download that
			        // was stopped stays stopped.
			        boolean stop = false;
			        try
			        {
			        	boolean isStarted = dda.isStarted();
			            if (isStarted)
			            {
			                stop = true;
			                dda.stop();
			            }
			        }
			        finally
			        {
			            try
			            {
			                if (stop)
			                    dda.start();
			            }
			            catch (Exception e1)
			            {
			            }
			        }
				}
				catch(Exception ex)
				{
					new AppliException(ex).process();
				}
			}
		}
		public class ModeSelectionListener implements ActionListener
		{
			int numMode = 0;
			public ModeSelectionListener(int numMode)
			{
				this.numMode = numMode;
			}

			/**
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					/*
					 * contribuer au bon changement (courant / absolu / quelle barre ascan)
					 */
					int numRafSelected = getSourceManagerR().getCurrentSalvoId();
					// The mode is applied to the selected salvo first. The label and table are
					// then refreshed, and column 10 of the gate row is set to the new mode.
					updateModeGate(numRafSelected, numPorte, numMode);
	
					updateTexte();
	
					getTableModelEditionPorte().fireTableDataChanged();
					/*
					 * mettre la ligne correspondante mise a jour
					 */
					getTableModelEditionPorte().setValueAt(numMode, numPorte, 10);
	
					try
					{
						setNumSelectedsAt(1, numPorte);
						// This event updates only column 5 of row 0. A veto is printed and does
						// not stop the rest.
						getTableModelSelectionPorte().fireTableChanged(
								new TableModelEvent(getTableModelSelectionPorte(), 0, 0, 5) );
					}
					catch(PropertyVetoException pve)
					{
						pve.printStackTrace();
					}
	
					// A null old value makes the frequency change always reach listeners.
					ControleEx.this.firePropertyChange("frequenceTirCour", null, Integer.valueOf(getFrequenceTirCour()));
	
					updateActionsTofd();
				}
				catch(Exception exc)
				{
					new AppliException(exc).process();
				}
			}
		}
	}	
	
	//------------------------------------------------------------------------
	
    /**
     * mettre a jour le parametre de configuration gateName
     * en indiquant sa valeur, le num de raffale et le num de porte
     * @param indiceRafale rafale selectionnee par l'operateur
     * @param numPorte numero de la porte dont le nom est mis a jour
     */
    public void setGateName(int indiceRafale, int numPorte, String name)
    {
        try
        {
            boolean[] rafalesLinked
            = getRafalesLinked("gateName", indiceRafale);
            // The name is applied to every salvo linked to the chosen one for gateName.
            int nbRafale = getControleZones(0).getRafalesLength();
           
            int indexRaf;
            for(indexRaf=0; indexRaf<nbRafale; indexRaf++)
            {
                if(rafalesLinked[indexRaf])
                {
                    doSetGateName(indexRaf, numPorte, name);
                }
            }
        }
        catch(Exception exc)
        {
            throw new RuntimeException(exc);
        }
    }

    
    /**
     * changement du nom de la porte 
     */
    public void doSetGateName(int indiceRafale, int numPorte, String name) throws PropertyVetoException
    {
    	ControleZone[] cz = getControleZones();
    	// A salvo index beyond the first zone's salvos is ignored.
    	if(indiceRafale >= cz[0].getRafalesLength())
    		return;
    	
        DefPortes defP = cz[0].getRafales(indiceRafale).getParametresGeneraux().getDefPortes();
        boolean exist = false;
        Porte[] tabP = defP.getPortes();
        if(tabP == null)
        	return;
        // The comparison is case-sensitive. A name already used by any gate of the salvo,
        // including this one, leaves the gate unchanged.
        for(int j = 0; j < tabP.length; j++)
        {
        	if(tabP[j].getNom().equals(name))
        		exist = true;
        }
        if(!exist)
        	tabP[numPorte].setNom(name);
    }	

    /**
     * Duplique la porte source sur les autres rafales.
     */
    public void dupliquerPorte(int numRafaleSource, Porte porteToDuplicate) throws PropertyVetoException
    {
        // SOURCE MANAGER
        SourceManagerREx sm = (SourceManagerREx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
        // RAFALES
        Rafale[] tabR = getControleZones(0).getRafales();
        // Copies every setting of porteToDuplicate onto the gate with the same name in each other
        // salvo of zone 0. The gate is created in a salvo where it is missing.
        for (int i = 0; i < tabR.length; i++)
        {
            if (i == numRafaleSource)
            {
                // Rafale source ignoree
            }
            else
            {
                DefPortes dp = tabR[i].getParametresGeneraux().getDefPortes();
                Porte porteToCopy = null;

                // Recherche de la porte à dupliquer sur une autre rafale
                if (dp.getPortes() != null)
                {
                    Porte[] tabP = dp.getPortes();
                    for (int numPorte = 0; numPorte < tabP.length; numPorte++)
                    {
                        // Gates are matched across salvos by name only, so the first gate with
                        // that name wins.
                        if (tabP[numPorte].getNom().equals(porteToDuplicate.getNom()))
                        {
                            porteToCopy = tabP[numPorte];
                            break;
                        }
                    }
                }
                try
                {
                    //Si la porte n'est pas trouvee, on cree la place.
                    if (porteToCopy == null)
                    {
                        // No gate with this name exists in salvo i, so a gate is added and taken
                        // as the last one of the salvo.
                        sm.addPorteInRafale(tabR[i], -1, -1);
                        porteToCopy = dp.getPortes(dp.getPortesLength() - 1);
                    }

                    // The target salvo's own shot count sets the length of every per-shot array
                    // copied below.
                    int sizePorte = porteToCopy.getDebutCoursLength(); //Nombre de coups dans la rafale
                    //Mode
                    int mode = porteToDuplicate.getMode();
                    // setMode
                    porteToCopy.setMode(mode);
                    // Sends the salvo's gates to the device right after the mode change, before
                    // the per-shot arrays are copied.
                    updatePorte(dp.getPortes(), i);

                    double[] deb = porteToDuplicate.getDebuts();
                    double[] valDouble = new double[sizePorte];
                    double lastVal = 0;
                    // Source values are copied shot by shot, and the last value is repeated when
                    // the source is shorter. For example, source [1, 2] into 4 shots gives [1, 2,
                    // 2, 2]; a longer source is truncated.
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < deb.length)
                        {
                            lastVal = deb[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setDebuts(valDouble);
                    //TDebut
                    double[] tDeb = porteToDuplicate.getDebutCours();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < tDeb.length)
                        {
                            lastVal = tDeb[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setDebutCours(valDouble);
                    //Largeur
                    double[] largeur = porteToDuplicate.getLargeurs();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < largeur.length)
                        {
                            lastVal = largeur[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setLargeurs(valDouble);
                    double[] Tlargeur = porteToDuplicate.getLargeurCours();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < Tlargeur.length)
                        {
                            lastVal = Tlargeur[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setLargeurCours(valDouble);
                    //Hauteur
                    double[] hauteur = porteToDuplicate.getHauteurs();
                    valDouble = new double[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        if (numVal < hauteur.length)
                        {
                            lastVal = hauteur[numVal];
                        }
                        valDouble[numVal] = lastVal;
                    }
                    porteToCopy.setHauteurs(valDouble);

                    // setCondStockages
                    int cs = porteToDuplicate.getConditionStockage();
                    int[] valInt = new int[sizePorte];
                    for (int numVal = 0; numVal < sizePorte; numVal++)
                    {
                        valInt[numVal] = cs;
                    }
                    porteToCopy.setConditionStockages(valInt);
                    
                    double tmpDouble = porteToDuplicate.getDeltaT();
                    valDouble = new double[sizePorte];
                    for(int numVal = 0 ; numVal < sizePorte ; numVal++) 
                    {
                        valDouble[numVal] = tmpDouble;
                    }
                    porteToCopy.setDeltaTs(valDouble);
                    
                    // BOOL
                    boolean tmpBool = porteToDuplicate.getEtat();
                    porteToCopy.setEtat(tmpBool);
                    
                    //INT
                    int tmpInt = porteToDuplicate.getNbEcho();
                    porteToCopy.setNbEcho(tmpInt);
                    
                    // STRING
                    String tmpString = porteToDuplicate.getNom();
                    porteToCopy.setNom(tmpString);

                    // BOOL
                    tmpBool = porteToDuplicate.getPorteSeuil();
                    porteToCopy.setPorteSeuil(tmpBool);
                    // int
                    tmpInt = porteToDuplicate.getPorteSeuilCondition();
                    porteToCopy.setPorteSeuilCondition(tmpInt);
                    tmpBool = porteToDuplicate.getRedresseResultHard();
                    porteToCopy.setRedresseResultHard(tmpBool);
                    tmpBool = porteToDuplicate.getSaveAD();
                    porteToCopy.setSaveAD(tmpBool);
                    tmpBool = porteToDuplicate.getSaveAscan();
                    porteToCopy.setSaveAscan(tmpBool);
                    tmpBool = porteToDuplicate.getSaveMaxHard();
                    porteToCopy.setSaveMaxHard(tmpBool);
                    tmpInt = porteToDuplicate.getSynchroEnd();
                    porteToCopy.setSynchroEnd(tmpInt);
                    tmpInt = porteToDuplicate.getSynchroHaut();
                    porteToCopy.setSynchroHaut(tmpInt);
                    tmpInt = porteToDuplicate.getSynchroStart();
                    porteToCopy.setSynchroStart(tmpInt);
                    tmpBool = porteToDuplicate.getVisuAscan();
                    porteToCopy.setVisuAscan(tmpBool);
                    tmpInt = porteToDuplicate.getVoie();
                    porteToCopy.setVoie(tmpInt);
                    tmpInt = porteToDuplicate.getSettingMode();
                    porteToCopy.setSettingMode(tmpInt);
                }
                catch (AppliException ae)
                {
                    // A failure on one salvo is reported and the loop goes on with the others.
                    ae.process();
                }
            }// if i != source
        }// for tabr
    }

    /**
     *
     * @param indiceRafale <int> Indice de la rafale sélectionné.
     * @param numPorte <int> Numéro de la porte.
     */
    public void updateModeGate(int indiceRafale, int numPorte, int c)
    {
        // Applies the mode change to each salvo linked to indiceRafale for "gateMode". Any
        // exception is wrapped unchecked.
        try
        {
            boolean[] rafalesLinked = getRafalesLinked("gateMode", indiceRafale);
            int nbRafale = getControleZones(0).getRafalesLength();
            for(int indexRaf = 0 ; indexRaf < nbRafale ; indexRaf++)
            {
                if(rafalesLinked[indexRaf])
                {
                    doUpdateModeGate(indexRaf, numPorte, c);
                }
            }
        }
        catch(Exception exc)
        {
            throw new RuntimeException(exc);
        }
    }

    /**
     *
     * @param indiceRafale <int> Indice de la rafale sélectionné.
     * @param numPorte <int> Numéro de la porte.
     */
    protected void doUpdateModeGate(int indiceRafale, int numPorte, int mode)
    {
        // Modes >= 12 are hard modes, and mode - 12 is the hard mode number. An out-of-range salvo
        // or gate index returns without doing anything.
        Porte p       = null;
        Porte[] pAll  = null;
        ControleZone[] cz = getControleZones();

        if(indiceRafale >= cz[0].getRafalesLength())
        {
            return;
        }

        Rafale rafSelected = cz[0].getRafales(indiceRafale);
        rafSelected.getParametresGeneraux();
        pAll = rafSelected.getParametresGeneraux().getDefPortes().getPortes();
        if(pAll == null || numPorte >= pAll.length)
        {
            return;
        }

        p = pAll[numPorte];
        DataDownloadAdapter dda = DataDownloadAdapter.getInstance();

        boolean isStarted = false;
        boolean stop = false;
        int oldMode = p.getMode();
        int oldNbEchoes = p.getNbEcho();
        try
        {
            // Arret de l'acquisition pendant la modification
            isStarted = dda.isStarted();
            // Acquisition is stopped while the gate changes, and restarted in finally only if this
            // method stopped it.
            if(isStarted)
            {
                stop = true;
                dda.stop();
            }
            // Les modes >= 12 sont des modes hard
            if(oldMode >= 12)
            {
                switch(oldMode - 12)
                {
                case 0:
                    getSourceManagerR().initDeltaT(rafSelected, (PorteEx)p);
                    break;
                }
            }
            if(mode < 12)
            {
                // Nb echo reinitialise sauf pour les modes 4 a 7
                if (mode != 4 && mode != 6 && mode != 7 && mode != 5)
                {
                    p.setNbEcho(1);
                }
                // Nombre d'echos pair pour les modes 5 et 7
                if(mode == 7 || mode == 5)
                {
                	int nb = p.getNbEcho();
                	if(nb % 2 != 0)
                	{
                		// Rounds an odd echo count up to the next even value, e.g. 3 -> 3/2 = 1 ->
                		// 2 -> 4. Even counts are left as they are.
                		nb /= 2;
                		nb++;
                		nb *= 2;
                		p.setNbEcho(nb);
                	}
                	
                }
                // Les portes hard synchronisees sur cette porte ne le sont plus
                for(int i = 0; i < pAll.length; i++)
                {
                    // Synchro references are 1-based, with 0 meaning no synchro, so gate numPorte
                    // is referenced as numPorte + 1. Only hard gates lose their reference here.
                    if(pAll[i].getSynchroStart() == numPorte + 1 && pAll[i].getMode() >= 12)
                    {
                        pAll[i].setSynchroStart(0);
                    }
                }
            }
            else
            {
                int modeHard = mode - 12;
                if(p.getMode() < 12)
                {
                    // On a deja  4     (20 pour une panther) hard => on refuse
                    int nbGateHard = 0;
                    for( int i = 0 ; i < pAll.length ; i++)
                    {
                        if(pAll[i].getMode() >= 12)
                        {
                            nbGateHard++;
                        }
                    }
                    int nbPorteHWMax = 4;
                    if(app instanceof PantherDevice)
                    {
                        nbPorteHWMax = 20;
                    }

                    // The hard-gate limit is 4, or 20 when app is a PantherDevice. It is only
                    // checked when the gate is going from a soft mode to a hard one, so a gate
                    // that is already hard can change hard mode freely.
                    if(nbGateHard >= nbPorteHWMax)
                    {
                        MJOptionPane.showMessageDialog(res.getString("deja4Hard"), res.getString("deja4HardWarning"),
                                                       JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                }
                // Sur une panther, reprend le nb d'echo des autres portes hard
                if(getAppareil() instanceof PantherDevice)
                {
                    // 64 is kept only when no other gate in the salvo is hard. Otherwise the echo
                    // count of the last other hard gate in array order is used.
                    int nbEcho = 64;
                    for(Porte pp : pAll)
                    {
                        if(pp == p)
                        {
                            continue;
                        }
                        if(pp.getMode() >= 12)
                        {
                            nbEcho = pp.getNbEcho();
                        }
                    }
                    p.setNbEcho(nbEcho);
                }
                else
                {
                    p.setNbEcho(1);
                }

                p.setSynchroEnd(0);
                // Si la porte source de synchro n'est pas en mode hard 1 ou 3 => elimination
                if(p.getSynchroStart() > 0)
                {
                    int porteSync = p.getSynchroStart();
                    // The synchro source is a 1-based index into pAll. The reference is dropped
                    // unless that gate is in hard mode 1 or 3.
                    if((pAll[porteSync - 1].getMode() - 12 != 1)
                       && (pAll[porteSync - 1].getMode() - 12 != 3))
                    {
                        p.setSynchroStart(0);
                    }
                }

                // Gates synchronised on this one stay synchronised only if it becomes hard mode 1
                // or 3.
                if((modeHard == 1)
                   || (modeHard == 3))
                {
                    // Les portes synchronisees sur celle-ci sont conservees
                }
                else
                {
                    for(int i = 0; i < pAll.length; i++)
                    {
                        if(pAll[i].getSynchroStart() - 1 == numPorte)
                        {
                            pAll[i].setSynchroStart(0);
                        }
                    }
                }
                p.setSaveAscan(false);
                p.setSaveVoiesElem(false);

                // Hard mode 0 on a device other than a PantherDevice starts from all-zero deltaTs.
                if(!(M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) instanceof PantherDevice) && (modeHard == 0))
                {
                    double[] dt = p.getDeltaTs();
                    for(int i = 0; i < dt.length; i++)
                    {
                        dt[i] = 0;
                    }
                }

                // The value is capped at 15 only when no gate in pAll is already hard. Otherwise
                // the loop below replaces it with the first deltaT of the last hard gate found. p
                // still has its old mode at this point, so it counts only if it was already hard.
                double deltatT = p.getDeltaTs(0);
                deltatT = Math.min(deltatT, 15.0);

                // le deltaT de toutes les portes doit etre le meme
                // iterate over list of HARD, if a hard deltaT exists take it !!!
                for(int i = 0; i < pAll.length; i++)
                {
                    if(pAll[i].getMode() >= 12)
                    {
                        deltatT = pAll[i].getDeltaTs()[0];
                    }
                }

                // Writes into the array returned by getDeltaTs so that every shot of this gate
                // gets the same deltaT.
                double[] tabDelta = p.getDeltaTs();
                for(int i = 0; i < tabDelta.length; i++)
                {
                    tabDelta[i] = deltatT;
                }
            }

            // update mode
            p.setMode(mode);
            // Mise a jour de l'appareil si l'acquisition a ete arretee
            if(stop)
            {
                // The device is updated only when acquisition was stopped by this method.
                updatePorte(pAll, indiceRafale);
            }
        }
        catch(Exception ae)
        {
            try
            {
                // Only the mode is put back and resent to the device; the other fields changed
                // above keep their new values. If this recovery fails too, the original exception
                // is rethrown unchecked.
                p.setMode(oldMode);
                updatePorte(pAll, indiceRafale);
                new AppliException(ae).process();
            }
            catch(Exception ex)
            {
                throw new AppliRuntimeException(ae);
            }
        }
        finally
        {
            // Notifie une modification non cosmetique
            if(p.getNbEcho() != oldNbEchoes)
            {
                setGateMainPropertyChanged(true);
            }

            // Exceptions while refreshing the table or restarting acquisition are ignored so the
            // finally block always completes.
            try
            {
                getTableModelEditionPorte().fireTableStructureChanged();
                if(stop)
                {
                    dda.start();
                }
            }
            catch(Exception ae)
            {
            }
        }
    }



    /**
     * Met a jour les portes de la rafale dans l'appareil
     */
    private void updatePorte(Porte[] portesUpdate, int indiceRafale) throws AppliException
    {
        // Does nothing when there is no chassis or no device. Otherwise the device is the one
        // given by the salvo's getIndiceAppareil.
        ChassisEx ch  = (ChassisEx)M2k.getIhmStatic().getChassis();
        if(ch != null)
        {
            int nbApp = ch.getAbstractUsMDevicesLength();
            if(nbApp > 0)
            {
                RafaleEx raf = (RafaleEx)getControleZones(0).getRafales(indiceRafale);
                UsMDevice app = ch.getAbstractUsMDevices(raf.getIndiceAppareil());
                // The salvo's gates are cleared on the device before the new array is set.
                app.setPorte(null, indiceRafale);
                app.setPorte(portesUpdate, indiceRafale);
            }
        }
    }

    /**
     * Resizes every per-shot array of the gate to nbTirs. The echo count and mode are then set
     * again with their current values.
     */
    public void updatePorteToNbShots(PorteEx porte, int nbTirs) throws PropertyVetoException, MultiMs8Exception
    {
        porte.adaptPorteToTir(nbTirs);
        porte.setNbEcho(porte.getNbEcho());
        int modeEnregistre = porte.getMode();
        if(modeEnregistre >= 12)
        {
        }
        porte.setMode(modeEnregistre);
    }

    /**
     * Action d'ouverture d'un fichier de portes
     */
    private class OpenPorteAction extends DAbstractAction
    {
        OpenPorteAction()
        {
            ClassLoader cl = getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "Open24.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
            DFile file = null;
            try
            {
                boolean continuer = true;

                // Repeats the file prompt while the chosen file does not exist and the user
                // confirms. Cancelling either dialog returns without loading.
                while(continuer)
                {
                    continuer = false;

                    // repertoire <dataDir>/desk/gates
                    M2k                 m = (M2k)ApplicationServeur.getApplication();
                    // <dataDir>/desk and <dataDir>/desk/gates are created if missing so the
                    // chooser opens in the gates directory.
                    String              dataDir = m.getDataDir() + "/desk";
                    file = new DFile(dataDir);
                    if(!file.exists())
                    {
                        file.mkdir();
                    }

                    dataDir = dataDir + "/gates";
                    file = new DFile(dataDir);
                    if(!file.exists())
                    {
                        file.mkdir();
                    }
                    String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", res.getString("open"), null, null, null, res.getString("open"), false);
                    if(xmlFileFullPath == null)
                    {
                        return;
                    }
                    // The xml extension is added to the chosen path.
                    xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

                    file = new DFile(xmlFileFullPath);
                    if(!file.exists())
                    {
                        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(),
                                                                res.getString("fileNotFound"), "Question", JOptionPane.OK_CANCEL_OPTION);
                        if(ok == JOptionPane.OK_OPTION)
                        {
                            continuer = true;
                        }
                        else
                        {
                            return;
                        }
                    }
                }
                DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
                boolean isStarted = dda.isStarted();
                // Acquisition is stopped while the gates are loaded.
                if(isStarted)
                {
                    dda.stop();
                }

                try
                {
                    PorteSave porteSave = PorteSaveEx.createFromXmlFile(file.toURL());
                    loadGatesFromCollection(porteSave);
                }
                catch(Exception exc)
                {
                    // If the file cannot be read through PorteSaveEx, it is read with the generic
                    // XmlReader. Both old public IDs are mapped to the current portesave DTD.
                    // LOADING_PORTE_IN_PROGRESS is set during this load.
                    XmlClassLoader classLoader = new XmlClassLoader();
                    LOADING_PORTE_IN_PROGRESS = true;
                    HashMap publicIdMap = new HashMap();
                    publicIdMap.put("-//FR.MULTI2000//DTD multi2000.portesave//FR", PortesaveFactory.getDtdPublicId());
                    publicIdMap.put("-//FR.MULTI2000//DTD multi2000.portesave.portesave//FR", PortesaveFactory.getDtdPublicId());
                    classLoader.setPublicIDToPublicIDMap(publicIdMap);
                    XmlReader read = new XmlReader(classLoader);
                    PorteSave porteSave = (PorteSave)read.read(file.getAbsolutePath());
                    loadGatesFromCollection(porteSave);
                    LOADING_PORTE_IN_PROGRESS = false;
                }

                // on reactive l'acquisition si elle etait active
                if(isStarted)
                {
                    dda.start();
                }
            }
            catch(Exception ex)
            {
                new AppliException(ex).process();
            }
            finally
            {
                // Actions are refreshed whether the load succeeded, was cancelled or failed.
                updateActions();
            }
        }
    }

    /**
     * Returns null when there is no source manager or the current salvo id is out of range.
     */
    public DefPortesEx getDefPortesSalvo()
    {
        SourceManagerR sm = getSourceManagerR();
        if(sm == null)
        {
            return(null);
        }
        int numRaf = sm.getCurrentSalvoId();
        return(getDefPortesSalvo(numRaf));
    }


    public DefPortesEx getDefPortesSalvo(int numRaf)
    {
        // Only salvos of zone 0 are considered; an out-of-range index gives null.
        if(numRaf >= 0 && numRaf < getControleZones(0).getRafalesLength())
        {
            return((DefPortesEx)getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDefPortes());
        }
        return(null);
    }

    /**
     * One editable Integer column with one row per gate of the current salvo. Rows beyond
     * numSelecteds show 0.
     */
    private class TableModelSelection extends AbstractTableModel
    {
        public int getRowCount()
        {
            DefPortesEx df = getDefPortesSalvo();
            if(df == null)
            {
                return(0);
            }
            return(df.getPortesLength());
        }

        public int getColumnCount()
        {
            return(1);
        }

        public String getColumnName(int column)
        {
            return(null);
        }

        public Class getColumnClass(int columnIndex)
        {
            return(Integer.class);
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return(true);
        }

        public Object getValueAt(int row, int column)
        {
            if(row >= getNumSelectedsLength())
            {
                return(new Integer(0));
            }

            return(new Integer(getNumSelecteds(row)));
        }

        public void setValueAt(Object aValue, int row, int column)
        {
            try
            {
                setNumSelectedsAt(((Number)aValue).intValue(), row);
            }
            catch(PropertyVetoException pe)
            {
                new AppliException(pe).process();
            }
        }
    }

    /**
     * The selection model is created on first call and then reused.
     */
    public AbstractTableModel getTableModelSelectionPorte()
    {
        if(super.getTableModelSelectionPorte() == null)
        {
            try
            {
                this.setTableModelSelectionPorte(new TableModelSelection());
            }
            catch(PropertyVetoException pe)
            {
                new AppliException(pe).process();
            }
        }
        return(super.getTableModelSelectionPorte());
    }

    /**
     * A gate is selected only when its entry in numSelecteds is > 0; missing entries deselect it.
     * Only the current salvo's gates are updated.
     */
    private void updateSelection() throws PropertyVetoException
    {
        // Rien a faire si charge par l'API ou sans IHM visible
        if(ApplicationProperty.loadedThroughAPI)
        {
            return;
        }
        if(!M2k.getVisibleMainComponent())
        {
            return;
        }
        getControleZones(0).getRafalesLength();
        Rafale[] raf = getControleZones(0).getRafales();
        SourceManagerREx sm = getSourceManagerR();
        if(sm == null)
        {
            return;
        }
        Porte[] tabP = raf[sm.getCurrentSalvoId()].getParametresGeneraux().getDefPortes().getPortes();
        if(tabP == null)
        {
            return;
        }
        int[] sel = getNumSelecteds();
        for (int j = 0; j < tabP.length; j++)
        {
            if(sel != null && sel.length > j && sel[j] > 0)
            {
                tabP[j].setSelected(true);
            }
            else
            {
                tabP[j].setSelected(false);
            }
        }
    }


    public void setNumSelecteds(int[] i) throws PropertyVetoException
    {
        super.setNumSelecteds(i);
        updateSelection();
    }

    public void setNumSelectedsAt(int i, int indx0) throws PropertyVetoException
    {
        // An index past the end of numSelecteds is ignored, but the gate selection is still
        // resynchronised.
        if(getNumSelecteds() != null && getNumSelectedsLength() > indx0)
        {
            super.setNumSelectedsAt(i, indx0);
        }
        updateSelection();
    }

    
    
    /**
     * Action d'affichage des résultats des portes
     */
    private class DisplayResultPorteAction extends DAbstractAction
    {
        private ToolBar      toolBarGates       = null;
        private int          toolBarGatesMemoX  = 0;
        private int          toolBarGatesMemoY  = 0;
        private JPanelResult panelResult        = null;
        private int          locationX          = -1;
        private int          locationY          = -1;
        private boolean      ended              = false;
        private DUnit        pcUnitRapide       = null;

        /**
         * Panneau affichant le résultat d'un train d'une porte multi dans un ToolBar M2k
         */
        public class JPanelResult extends M2mJPanel {
            /**
             * Vertical scroll offset of the rows, in pixels, changed by 10 at each click on an
             * arrow.
             */
            private int offsetAscenseur = 0;
            private boolean mouseInside = false;
            int yDisplay = 0;
            int sizeH = 0;

            @Override
            public void paint(Graphics g) {
                super.paint(g);

                // Controle ou Rafale pas encore créée et instanciée
                if (getSourceManagerR() == null) {
                    return;
                }
                // Controle ou Rafale pas encore créée et instanciée
                Rafale[] raf = getControleZones(0).getRafales();
                if (raf == null || raf.length == 0) {
                    return;
                }

                // A negative id means no current salvo.
                int salvoId = getSourceManagerR().getCurrentSalvoId();
                if (salvoId < 0) {
                    return;
                }

                int numShotAbsolu = getSourceManagerR().getCurrentSourceObject()
                        .getSignalAbsoluId();
                ParametresGenerauxEx pgen = (ParametresGenerauxEx) raf[salvoId]
                        .getParametresGeneraux();

                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

                int nbGates;
                try {
                    double synchroEmissionPt = 0;
                    if (pgen.getPriseEnCompteRetardNumBalayage()) {
                        // retard en point dû à l'échantillonnage associé à la
                        // synchro
                        // d'émission et/ou le retard à la numérisation en mode
                        // pitch
                        // catch
                        synchroEmissionPt = pgen
                                .convertMsToPoint0(pgen.getRetardNumerisation());
                    }

                    DefPortes defPortes = pgen.getDefPortes();
                    nbGates = defPortes.getPortesLength();
                    Porte[] p = defPortes.getPortes();

                    // yDisplay starts one row (15 px) above the first line because the loop adds
                    // 15 before each draw, so the first row lands at 50 + offset. sizeH starts at
                    // -15 and ends at 15 * (rows - 1), for example 60 for five rows.
                    yDisplay = 50 + offsetAscenseur - 15;
                    sizeH = -15;

                    int xDisplayName = 20;
                    int ecartAD = 65;
                    int xDisplayA = 170;
                    int xDisplayD = xDisplayA + ecartAD;
                    String amplitudeS = null;
                    String distanceS = null;
                    String gateName = null;
                    int gateNameMaxLength = 18;
                    for (int numGate = 0; numGate < nbGates; numGate++) {
                        double a = 0;
                        double d = 0;
                        // Amplitudes and distances are indexed by absolute shot number, then by
                        // echo. More than one entry means a multi-echo gate.
                        double[] aa = p[numGate].getAmplitudeCourNews()[numShotAbsolu];
                        double[] dd = p[numGate].getDistanceCourNews()[numShotAbsolu];
                        int nbEcho = DefPortesEx.getNbEchoOutStatic(p[numGate]);
                        for (int numEcho = 0; numEcho < nbEcho; numEcho++) {
                            yDisplay += 15;
                            sizeH += 15;
                            gateName = p[numGate].getNom();
                            // Names longer than 18 characters are cut to 18 and followed by "...".
                            if (gateName.length() > gateNameMaxLength) {
                                gateName = gateName.substring(0, gateNameMaxLength);
                                gateName += "...";
                            }
                            String text = null;
                            if (aa.length > 1) { // multi-écho
                                text = gateName + " (" + (numEcho + 1) + ")";
                            } else {
                                text = gateName;
                            }
                            g.drawString(text, xDisplayName, yDisplay);

                            if (!p[numGate].getEtat()) {
                                text = res.getString("no_etat");
                                g.drawString(text, xDisplayA, yDisplay);
                            } else if (dd[numEcho] > 32762.0) {
                                text = res.getString("no_echo");
                                // 32767 : pas de mesure
                                if (dd[numEcho] == 32767.0) {
                                    text = res.getString("no_mes");
                                } else if (dd[numEcho] == 32764.0) {
                                    text = res.getString("Out_of_bounds");
                                } else if (dd[numEcho] == 32765.0) {
                                    text = res.getString("no_sync");
                                } else if (dd[numEcho] == 32763.0) {
                                    text = res.getString("not_valid");
                                } else if (aa.length > 1) { // multi-écho (seulement 1 echo ou aucun trouve)
                                    text = res.getString("lost_one_echo");
                                }

                                g.drawString(text, xDisplayA, yDisplay);
                            } else {
                                // signal présent.
                                a = aa[numEcho];
                                // Amplitude
                                UnitsManager unitsManager = UnitsManagerFactory
                                        .getCurrentUnitsManager();
                                UnitAlias uaAmp = unitsManager.getUnitsGroup("G_amplitude")
                                        .getCurrentUnit();
                                // The fast percent unit is built once, on the first echo drawn,
                                // and kept for the life of this action. Its converter array is
                                // filled only at that moment, so converters added to the map later
                                // are not seen.
                                if (pcUnitRapide == null) {
                                    pcUnitRapide = (DUnit) UnitsManagerFactory
                                            .getCurrentUnitsManager()
                                            .getObject("U_percent");
                                    pcUnitRapide = pcUnitRapide.clone(pcUnitRapide.getUnitName(),
                                            "ampliPcent");
                                    HashMap map = M2k.getIhmStatic()
                                            .getAmplitudeUnitsConverters();
                                    UnitsConverter[] converters = new UnitsConverter[map.size()];
                                    map.values().toArray(converters);
                                    pcUnitRapide.setUnitsConverters(converters);
                                }
                                // unité rapide temporaire
                                a = pcUnitRapide.convertTo(a, uaAmp.getUnit());

                                // Truncates toward zero to one decimal: 12.37 gives 12.3 and
                                // -12.37 gives -12.3.
                                a = (int) (a * 10) / 10.0;
                                amplitudeS = Double.toString(a) + " "
                                        + uaAmp.getLocalizedName();
                                g.drawString(amplitudeS, xDisplayA, yDisplay);

                                // Distance
                                if (p[numGate].getSynchroStart() > 0
                                        || p[numGate].getSynchroDacNum()) {
                                    // For gates synchronized on start or on the numeric DAC, the
                                    // echo distance is re-based: the current gate start is removed
                                    // and the configured gate start, converted from ms to points,
                                    // is added back, so the result is measured from the configured
                                    // start.
                                    d = dd[numEcho] - p[numGate].getDebutCours(numShotAbsolu)
                                            + pgen.convertMsToPoint0(p[numGate].getDebuts(numShotAbsolu));
                                } else {
                                    // Gates with no synchronization only take the emission and
                                    // digitization delay, which is zero unless the general
                                    // parameters enable it.
                                    d = dd[numEcho] + synchroEmissionPt;
                                }

                                // appoint impose en mode HR
                                if (p[numGate].getDistanceModeHRs() != null
                                        && p[numGate].getDistanceModeHRs(p[numGate].getMode())) {
                                    d += p[numGate]
                                            .getDistanceHDCourNews(numShotAbsolu, numEcho);
                                }

                                UnitAlias uaPS = unitsManager.getUnitsGroup(
                                        "G_parcoursSonore").getCurrentUnit();
                                // Converts the point-0 distance into the sound path unit currently
                                // selected.
                                d = pgen.convertPt0ToGraphic(d, uaPS.getUnit());

                                // Truncates toward zero to three decimals: 1.23456 gives 1.234.
                                d = (int) (d * 1000) / 1000.0;
                                distanceS = Double.toString(d) + " "
                                        + uaPS.getLocalizedName();
                                g.drawString(distanceS, xDisplayD, yDisplay);

                            } // end if
                        } // end for numEcho
                    } // end for numGate

                    // The title band is painted last, over the rows, so rows scrolled upward under
                    // the header are hidden by it.
                    g.setColor(getBackground());
                    g.fillRect(3, 2, getWidth() - 6, 25);

                    String s = res.getString("resultsGates");
                    g.setColor(Color.red);

                    Font memoFont = g.getFont();
                    // The title is drawn at 1.5 times the current font size, for example 12 gives
                    // 18, and the font is restored afterwards.
                    g.setFont(new Font(memoFont.getName(), memoFont.getStyle(),
                            (int) (1.5 * memoFont.getSize())));
                    int largeurText = g.getFontMetrics().stringWidth(s);
                    g.drawString(s, (getWidth() - largeurText) / 2, 20);
                    g.setFont(memoFont);

                    // Affichage des icones close et ascenseurs
                    if (mouseInside) {
                        g.setColor(Color.lightGray);
                        g.fillRect(getWidth() - 29, 3, 25, getHeight() - 7);

                        ClassLoader cl = getClass().getClassLoader();
                        URL url = cl.getResource("fr/callarex/images/close.png");
                        ImageIcon im = new ImageIcon(url);
                        g.drawImage(im.getImage(), getWidth() - 30, 3, null);

                        url = cl.getResource("fr/callarex/images/ascenseurHaut.gif");
                        im = new ImageIcon(url);
                        g.drawImage(im.getImage(), getWidth() - 28, 24, null);

                        url = cl.getResource("fr/callarex/images/ascenseurBas.gif");
                        im = new ImageIcon(url);
                        g.drawImage(im.getImage(), getWidth() - 28, getHeight() - 27, null);

                        if (yDisplay > getWidth()) {
                            // Ascenseurs
                        }
                    }

                } catch (Exception e) {
                    g.drawString(e.getMessage(), 0, 0);
                }

            }
        }

        /**
         * Recolors the window with the color of the current source and repaints the results. It
         * does nothing while the window is closed.
         */
        public void updateResult() {
            if (panelResult != null && toolBarGates != null) {
                Color col = SourceManagerREx.getSourceColor(getSourceManagerR()
                        .getCurrentSource());
                toolBarGates.setBackground(col);
                panelResult.repaint(); // panelToolBar inclus les résultats des
                                       // portes
            } else {
                return;
            }
        }

        DisplayResultPorteAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            URL url = cl.getResource("fr/callarex/images/table.png");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            // The command key identifies the owning controle by its string form.
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            putValue(SHORT_DESCRIPTION, res.getString("playGateToolTip"));
        }

        /**
         * Hides and drops the window. Setting ended also stops the refresh thread.
         */
        private void end() {
            if (toolBarGates != null) {
                toolBarGates.setVisible(false);
                toolBarGates = null;
            }
            ended = true;
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                // The action toggles: if the window is open, pressing again closes it and does not
                // create a new one.
                if (toolBarGates != null) {
                    end();
                    return;
                }

                if (getSourceManagerR() != null) {
                    int sizeH = 220;
                    int sizeW = 320;
                    Frame frame = (Frame) ApplicationServeur.getMainComponent();
                    int frameLocationX = frame.getLocation().x;
                    int frameLocationY = frame.getLocation().y;

                    toolBarGates = new ToolBar(frame, false, sizeW, sizeH);
                    toolBarGates.getContentPane().removeAll();
                    panelResult = new JPanelResult();
                    toolBarGates.getContentPane().add(panelResult);

                    panelResult.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                            Color.lightGray, Color.gray));

                    toolBarGates.setUndecorated(true);
                    toolBarGates.setResizable(true);
                    Color col = SourceManagerREx.getSourceColor(getSourceManagerR()
                            .getCurrentSource());
                    toolBarGates.setBackground(col);
                    // Places the 320x220 window at the bottom right of the main frame, inset 13 px
                    // from the right and 68 px from the bottom.
                    locationX = frameLocationX + frame.getWidth() - sizeW - 13;
                    locationY = frameLocationY + frame.getHeight() - sizeH - 68;
                    toolBarGates.setLocation(locationX, locationY);

                    panelResult.addMouseListener(new MouseListener() {

                        @Override
                        public void mouseClicked(MouseEvent e) {
                            // Close zone: right-hand 30 px strip, top 25 px, where the close icon
                            // is painted.
                            if (e.getX() > panelResult.getWidth() - 30 && e.getY() < 25) {
                                end();
                            }

                            // Top arrow zone, 25 to 60 px down the right-hand 30 px strip. It only
                            // scrolls when the rows are taller than the panel minus 35 px; each
                            // click moves the content by 10 px.
                            if (e.getX() > panelResult.getWidth() - 30 && e.getY() > 25
                                    && e.getY() < 60
                                    && panelResult.sizeH > (panelResult.getHeight() - 35)) {
                                panelResult.offsetAscenseur += 10;
                            }

                            // Bottom arrow zone, the last 30 px of the right-hand strip, with the
                            // same height condition as the top arrow.
                            if (e.getX() > panelResult.getWidth() - 30
                                    && e.getY() > panelResult.getHeight() - 30
                                    && panelResult.sizeH > (panelResult.getHeight() - 35)) {
                                panelResult.offsetAscenseur -= 10;
                            }

                        }

                        @Override
                        public void mouseEntered(MouseEvent e) {
                            panelResult.mouseInside = true;
                            panelResult.repaint();
                        }

                        @Override
                        public void mouseExited(MouseEvent e) {
                            panelResult.mouseInside = false;
                            panelResult.repaint();
                        }

                        @Override
                        public void mousePressed(MouseEvent e) {
                            toolBarGatesMemoX = e.getXOnScreen();
                            toolBarGatesMemoY = e.getYOnScreen();
                        }

                        @Override
                        public void mouseReleased(MouseEvent e) {
                        }

                    });

                    panelResult.addMouseMotionListener(new MouseMotionListener() {
                        @Override
                        public void mouseDragged(MouseEvent e) {
                            int x = e.getXOnScreen();
                            int y = e.getYOnScreen();
                            int deltaX = x - toolBarGatesMemoX;
                            int deltaY = y - toolBarGatesMemoY;

                            Point p = toolBarGates.getLocation();
                            // The window moves by the screen delta since the last event. The
                            // stored position is updated on every drag, so the deltas add up and
                            // do not restart from the press point.
                            locationX = p.x + deltaX;
                            locationY = p.y + deltaY;
                            toolBarGates.setLocation(locationX, locationY);
                            toolBarGatesMemoX = x;
                            toolBarGatesMemoY = y;
                        }

                        @Override
                        public void mouseMoved(MouseEvent e) {
                        }
                    });

                    toolBarGates.setVisible(true);
                    // Must be reset before the thread starts, otherwise a previous end() would
                    // stop the new loop at once.
                    ended = false;

                    // rafraîchit le panneau tant que le menu de paramétrage US est actif
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            M2k m2k = (M2k) ApplicationServeur.getApplication();
                            while (!ended) {
                                if (getSourceManagerR() != null
                                        && m2k.getMenuActif() == m2k.getButtonParamUS()) {
                                    if (panelResult != null) {
                                        // repaint only queues a paint request, so it can be called
                                        // from this thread.
                                        panelResult.repaint();
                                    }
                                    try {
                                        Thread.sleep(200);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    end();
                                    break;
                                }
                            }
                        }
                    });
                    t.start();
                }
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
      }    

    public DAbstractAction getOpenPorteAction() {
        return new OpenPorteAction();
    }

    public DAbstractAction getSavePorteAction() {
        return new SavePorteAction();
    }

    private class SavePorteAction extends DAbstractAction {

        SavePorteAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            URL url = cl.getResource("fr/callarex/images/Save24.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                File file = null;
                // Saving is the default; only refusing the overwrite prompt cancels it.
                boolean save = true;
                M2k m = (M2k) ApplicationServeur.getApplication();
                String dataDir = m.getDataDir();
                // desk, then desk/gates, is created under the data directory, parent first, before
                // the chooser opens there.
                dataDir += "/desk";
                file = new DFile(dataDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                dataDir += "/gates";
                file = new DFile(dataDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m",
                        res.getString("enregistrer_sous"), null, null, null, res.getString("enregistrer_sous"), false);
                // A null path means the user cancelled the chooser.
                if (xmlFileFullPath == null) {
                    return;
                }
                // The extension is added before the existence check, so the overwrite prompt is
                // about the file actually written.
                xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
                file = new DFile(xmlFileFullPath);

                if (file.exists()) {
                    // demande de confirmation de sauvegarde, le fichier existe deja
                    int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(),
                            res.getString("confirmation_save"), "Confirmation", JOptionPane.OK_CANCEL_OPTION);
                    if (ok == JOptionPane.OK_OPTION) {
                        save = true;
                    } else {
                        save = false;
                    }
                }

                if (save) {
                    PorteSaveEx porteSave = (PorteSaveEx) PortesaveFactory.createPorteSave();
                    DefPortesEx df = getDefPortesSalvo();
                    porteSave.setPortes(df.getPortes());

                    porteSave.writeToXmlFile(file.getAbsolutePath(), true);
                }
            } catch (AppliException ae) {
                ae.process();
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

        /**
         * Saving is inhibited when there is no source manager or when the current salvo has no
         * gate.
         */
        public boolean isInhibited() {
            if (getSourceManagerR() == null) {
                return true;
            }
            int salvoId = getSourceManagerR().getCurrentSalvoId();
            if (getNbGates(salvoId) < 1) {
                return true;
            }
            return false;
        }

        /**
         * When the requested state equals the current one, the state is first flipped to the
         * opposite value so that setting b is still a change and listeners are notified.
         */
        public void setEnabled(boolean b) {
            if (isEnabled() == b) {
                super.setEnabled(!b);
            }
            super.setEnabled(b);
        }

    }

    /**
     * add gate
     */
    private class AjouterPorteAction extends DAbstractAction {

        AjouterPorteAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            URL url = cl.getResource("fr/callarex/images/srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, res.getString("addGateToolTip"));
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                SourceManagerREx sm = getSourceManagerR();
                int numRaf = sm.getCurrentSalvoId();
                // -1, -1 are passed as given. A false result is reported to the user as the
                // maximum number of gates reached.
                if (addGate(numRaf, -1, -1)) {
                    setGateMainPropertyChanged(true);
                } else {
                    MJOptionPane.showMessageDialog(null, res
                            .getString("nb_portes_max"), res.getString("erreur"),
                            JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception pe) {
                new AppliException(pe).process();
            } finally {
                // Runs after success or failure, so action states follow the gate count.
                updateActions();
            }
        }
    }

    public AbstractAction getAjouterPorteAction() {
        return ajouterPorteAction;
    }

    @Override
    public void xmlEvent(XmlEvent xev) {
        try {
            switch (xev.getId()) {
                // Id 1 runs the full initialization. The updates inside the test are skipped in
                // replay mode.
                case 1: {
                    init();

                    updateIdPorte();
                    updateCurrentUnitsParcoursSonore();
                    updateMultiRafale();
                    updateMoyennage();
                    updateDacNumerique();
                    updateCompression();

                    if (!M2k.isRelecture) {
                        updateTempDac();
                        updateElementaryAverageFilter();
                        updateAlarmes();
                        validNumericalDac();
                        updateAdaptiveProcessing();
                        updateParallel();
                        updateDynamique();
                    }
                }
                    break;
            }

        } catch (PropertyVetoException e) {
            // A vetoed property change during initialization is rethrown unchecked.
            throw new AppliRuntimeException(e);
        }
        // The parent handler runs for every event id, after the initialization above.
        super.xmlEvent(xev);
    }

	private void updateParallel() throws java.beans.PropertyVetoException {
		ModeMixteTools mmt;
		mmt = new ModeMixteTools();
		Rafale[] tabRafale 	  = getControleZones(0).getRafales();
		int      nbApp 		  = M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength();
		// A single rafale is left unchanged.
		if(tabRafale.length>1){
			boolean supprimeParallel =false;
			// If a rafale with a physical index (0 or more) is followed later by one without
			// (below 0), every rafale loses its physical index. Parallel mode is then judged again
			// from scratch.
			for(int i=0;i< tabRafale.length  ;i++)
				if(tabRafale[i].getIndexPhysical()>=0){
				   	for(int j=i+1;j< tabRafale.length;j++){
						if(tabRafale[j].getIndexPhysical()<0){
							   supprimeParallel=true;
						}
					}
				}
			if(supprimeParallel){
				for(int i=0;i< tabRafale.length  ;i++)
  					tabRafale[i].setIndexPhysical(-1);
			}
			boolean para = mmt.hasRafaleParallel(tabRafale,nbApp);
			if(para)
				mmt.createRafaleParallele(tabRafale,nbApp);
		   }
		}//updateParallel

	private void updateAlarmes() {
		M2kIhm m = M2k.getIhmStatic();
		ChassisEx ch=(ChassisEx)(m.getChassis());
		for(int i=0;i<ch.getAbstractUsMDevicesLength();i++){
			HardAlarm ha = ((fr.callarex.deviceinterface.MS8UsMDevice)ch.getAbstractUsMDevices(i)).getAlarmAccessor();
			// Alarms are cleared as soon as one device has no alarm accessor. The user is warned
			// only if some rafale actually had alarm definitions. The return skips the remaining
			// devices.
			if (ha == null){
				boolean error = false;
				for(int j=0;j<getControleZones(0).getRafalesLength();j++){
					if(getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefsLength()>0)
						error = true;
				}
				if(error)
					MJOptionPane.showMessageDialog(null,res.getString("Option_impossible"),res.getString("Suppression"),2);
 				try{
				  for(int j=0;j<getControleZones(0).getRafalesLength();j++){
					ParametresGeneraux pg = getControleZones(0).getRafales(j).getParametresGeneraux();
					if(pg.getAlarmes().getAlarmeDefs() !=null)
						getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().setAlarmeDefs(null);
					}
 					setTypeAlarme(0);
 				}catch(java.beans.PropertyVetoException e){e.printStackTrace();}
 				return;
  			}else{
 				for(int j=0;j<getControleZones(0).getRafalesLength();j++){
   					for(int k=0;k<getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefsLength();k++){
 						AlarmeDef al = getControleZones(0).getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefs(k);
  						int portes = getControleZones(0).getRafales(j).getParametresGeneraux().getNbPorte();
  						// An alarm tied to a gate number above the rafale's gate count gets gate
  						// -1.
  						if(al.getGate()>portes){
  							try{
  								al.setGate(-1);
							}catch (java.beans.PropertyVetoException e){e.printStackTrace();}

 						}
					}
				}
			}
		}
	}//updateAlarmes()

 	private void validNumericalDac(){
 		// coefficients des gains numériques
 		Rafale[] tabRaf = getControleZones(0).getRafales();
 		for(int i=0;i<tabRaf.length;i++){
 			// The step is 1E06 over the real frequency. The slope limit scales 319 by the real
 			// frequency over the device's base frequency: a ratio of 0.5 gives 159.5.
 			double pasNum = 1E06/tabRaf[i].getParametresGeneraux().getFrequenceNumReelle();
 			double coeff = tabRaf[i].getParametresGeneraux().getFrequenceNumReelle()/getAppareil().getFrequenceNumBase();
 			double penteMax = 319*coeff;
  			Sequence[] tabSeq = tabRaf[i].getSequences();
 			for(int numSeq=0;numSeq<tabSeq.length;numSeq++){
 				Tir[] tabTir = tabSeq[numSeq].getTirs();
 				for(int numTir=0;numTir<tabTir.length;numTir++){
 					Reception rec = tabTir[numTir].getReception();
					if(rec.getDacNumeriqueGainsLength() > 0) {
						double[] gains = rec.getDacNumeriqueGains();
						double[] profs = rec.getDacNumeriqueProfs();
						// The last gain is never checked. Each one is checked against the next
						// point, index + 1. The result is written back into the array from the
						// getter, with no setter call.
						for (int index = 0; index < gains.length - 1; index++) {
							gains[index] = checkNumericalDacGain(gains[index], index + 1, profs, gains, penteMax, pasNum);
						}
					}
					if(rec.getReconstruction() != null && rec.getReconstruction().getSequenceReconstructionsLength() > 0){
						SequenceReconstruction[] tabSeqRec = rec.getReconstruction().getSequenceReconstructions();
						for(int numSeqRec=0;numSeqRec<tabSeqRec.length;numSeqRec++){
							Signal[] tabSig = tabSeqRec[numSeqRec].getSignals();
							for(int numSignal=0;numSignal<tabSig.length;numSignal++){
						      if(tabSig[numSignal].getDacNumeriqueGainsLength() > 0){
						    	  double[] gains = tabSig[numSignal].getDacNumeriqueGains();
								  double[] profs = tabSig[numSignal].getDacNumeriqueProfs();
 								  for(int index=0;index<gains.length-1;index++){
						  			gains[index] = checkNumericalDacGain(gains[index],index+1, profs, gains,penteMax,pasNum);
 								  }
							      }
							}
						}
					}
				}
			}
		}
	}

 	private void updateDacNumerique() throws java.beans.PropertyVetoException {
  		// Modes 1 and 2 behave the same. Mode 4 sets only the type and keeps the definition. An
  		// unknown mode changes nothing, but the combo box models are still refreshed.
  		switch (getCurrentModeDac()){
  			case 0: {
  				setCurrentTypeDac(0);
  				if(getCurrentDacNumAutoState())
  					setCurrentDacDefinition(1);
 				else
  					setCurrentDacDefinition(0);
 				break;
  			}
  			case 1:
  			case 2: {
  				setCurrentTypeDac(1);
  				setCurrentDacDefinition(1);
  				break;
  			}
  			case 3: {
  				setCurrentTypeDac(1);
 				setCurrentDacDefinition(0);
  				break;
  			}
  			case 4: {
 				setCurrentTypeDac(2);
  				break;
  			}

  			default:break;
 		}
  		updateDacNumIndexPorteComboBoxModel();
 		updateDacNumSoftIndexPorteComboBoxModel();
 	}

	private void updateIdPorte() throws java.beans.PropertyVetoException {
		int nbRaf = getControleZones(0).getRafalesLength();
		for(int i=0;i<nbRaf;i++){
			DefPortesEx df = (DefPortesEx)getControleZones(0).getRafales(i).getParametresGeneraux().getDefPortes();
			Porte[] p = df.getPortes();
			// With no gates the counter is 0, and the alarm counters are left as they were.
			if(p==null)
				df.setOccurenceMaxCour(0);
			else{
				// The occurrence counter starts at the gate count and is raised to any name that
				// parses as an integer. It then gains one for each earlier gate with the same
				// name: three gates named "1", "5", "5" give 6.
				int maxocc = df.getPortesLength();

				for(int j=0;j<p.length;j++){
				    Integer iobj;
					iobj = StringUtil.getInteger(p[j].getNom());
					if (iobj != null) {
						maxocc = Math.max(maxocc, iobj.intValue());
					}
					for (int numPorteBefore=0;numPorteBefore<j;numPorteBefore++){
						if(p[numPorteBefore].getNom().equals(p[j].getNom())){
							maxocc++;
						}
					}
					// Ids are zero-based in both gate and rafale, e.g. "Porte0_R1".
					p[j].setId("Porte"+(j)+"_R"+i);
					//Mise à jour des portes hardwares servant de synchro de début à une autre porte
					if((p[j].getMode()>=12)&&(p[j].getMode()-12 != 1)&&(p[j].getMode()-12!=3)){
						for(int k=0;k<p.length;k++){
							if(p[k].getSynchroStart()==(j+1)){
								p[j].setMode(13);
								break;
							}
						}
					}
				}
				df.setOccurenceMaxCour(maxocc);
			     // The alarm counters are reset to the current hardware and software alarm counts.
			     if(getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes() !=null){
					int nbAlarme = getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes().getAlarmeDefsLength();
			    	((AlarmesEx)getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes()).setOccurenceMaxCour(nbAlarme);
			    	nbAlarme = getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes().getAlarmeSoftsLength();
					((AlarmesEx)getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes()).setOccurenceMaxSoftCour(nbAlarme);
				}
			}
		}
	}

	public void updateCurrentUnitsParcoursSonore() throws java.beans.PropertyVetoException {
		// Every sound-path field takes the current unit of the "G_parcoursSonore" group.
		UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
		String currentUnit = unitsManager.getUnitsGroup("G_parcoursSonore").getCurrentUnit().getName();
		setDebutCurrentUnit(currentUnit);
		setDeltaTCurrentUnit(currentUnit);
		setDistanceCourCurrentUnit(currentUnit);
		setLargeurCurrentUnit(currentUnit);
		setFinCurrentUnit(currentUnit);
		setCurrentProcessingStartUnit(currentUnit);
		setCurrentProcessingWidthUnit(currentUnit);
		setCurrentProcessingEmissionUnit(currentUnit);
		setCurrentProcessingReceptionUnit(currentUnit);
		setCurrentProcessingTofUnit(currentUnit);
		setCurrentDacNumPositionPtCurrentUnit(currentUnit);
		setCurrentDacNumSoftPositionPtCurrentUnit(currentUnit);
	}//updateCurrentUnitsParcoursSonore


	public void changeDebutPorte(double newDebutPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		try {
			// The change is applied to every rafale linked to this one under the "gateStart" key.
			// Any failure, a veto included, comes out as a RuntimeException.
			boolean[] rafalesLinked = getRafalesLinked("gateStart",numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf])
				  doChangeDebutPorte(newDebutPorte, numPorte,indexRaf,shotId,signalId);
			}

		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}

	public void doChangeDebutPorte(double newDebutPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		this.getControleZones(0).getRafalesLength();
        boolean stopDone = false;
        ParametresGenerauxEx pg = (ParametresGenerauxEx) this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        double retardNumIfPriseEnCompte = 0;
        if (pg.getPriseEnCompteRetardNumBalayage()) {
                retardNumIfPriseEnCompte = pg.getRetardNumerisation();
        }
        

        double debut;
        try {

                debut = newDebutPorte;

                // firstHard is true only for the gate with the lowest index among those with mode
                // 12 or more.
                boolean firstHard = false;
                Porte[] tabP = pg.getDefPortes().getPortes();
                if (tabP != null && tabP.length > numPorte) {
                    if (tabP[numPorte].getMode() >= 12) {
                        firstHard = true;
                        // On cherche si la porte est la premiere dans cette condition
                        for (int numP = 0; numP < numPorte; numP++) {
                            if (tabP[numP].getMode() >= 12) {
                                firstHard = false;
                            }
                        }
                    }

                    // Arrondi voulu mais double efficacement exact
                    debut = pg.convertMsToPoint0(debut);
                    debut = Math.round(debut);
                    debut = pg.convertPoint0ToMs(debut);

                    PorteEx porte = (PorteEx)pg.getDefPortes().getPortes(numPorte);

                    // The digitisation delay is taken off only for a gate with no start synchro
                    // and no DAC synchro. The result is held at or above -delay, so the start plus
                    // the delay never goes below 0.
                    if ((porte.getSynchroStart() == 0) && (!porte.getSynchroDacNum())) {
                        debut = debut - retardNumIfPriseEnCompte;
                        if (debut + retardNumIfPriseEnCompte < 0) {
                                debut = -retardNumIfPriseEnCompte;
                        }
                    }

                    int numTirCheck = signalId;
                    if (numTirCheck < 0)
                        numTirCheck = 0;
                    // The min and max checks run after the delay shift, so the limits apply to the
                    // shifted value. A negative signalId checks against shot 0.
                    debut = ((DefPortesEx)pg.getDefPortes()).checkDebutPorteMin(porte, numTirCheck, debut);
                    debut = ((DefPortesEx)pg.getDefPortes()).checkDebutPorteMax(porte, debut, numTirCheck);

                    if (porte.getMode() < 12 && porte.getSynchroStart() == 0
                                    && !(firstHard && doubleDigitSupport(Rafale.getRafale(pg))) && retardNumIfPriseEnCompte > 0) {
                        if (debut < 0)
                            debut = 0;
                    }

                    // A shot id of -1 means no single target. The targets are set before the
                    // change is fired so listeners see which shots it is for. The physical target
                    // is reset to null afterwards.
                    int[] targetPhysicalShotIds = null;
                    if (shotId != -1) {
                        targetPhysicalShotIds = new int[] { shotId };
                    }
                    porte.setTargetPhysicalShotIds(targetPhysicalShotIds);

                    int[] targetPostBuildShotIds = null;
                    if (signalId != -1) {
                        targetPostBuildShotIds = new int[] { signalId };
                    }

                    porte.setTargetReconstructedShotIds(targetPostBuildShotIds);

                    // This is the point count for a value of 1, passed on to the gate as its
                    // conversion factor.
                    double coeffMsToPt = pg.convertMsToPoint0(1);
                    porte.setCoeffMicroSecToPt(coeffMsToPt);

                    // A negative shotId writes the same start into every entry of debuts.
                    // Otherwise only the entry at signalId changes.
                    if (shotId < 0) {
                        double[] newVal = porte.getDebuts();
                        int size = newVal.length;

                        // The first hardware gate's start is crossing zero if any current start
                        // and the new one differ in sign. In that case, while a download is
                        // running, it is stopped and parameter sending is opened. The finally
                        // block at the end reverses both, only when stopDone was set here.
                        if (!stopDone && firstHard) {
                                // Si on modifie le debut de la premiere porte materielle depis ou vers
                                // un debut negatif, on doit anboiter le deroulement de l'experimentation.

                                boolean faireStop = false;
                                for (int l = 0; l < size; l++) {
                                    if (newVal[l] < 0 && debut >= 0) {
                                            faireStop = true;
                                            break;
                                    }
                                    if (newVal[l] >= 0 && debut < 0) {
                                            faireStop = true;
                                            break;
                                    }
                                }
                                if (faireStop) {
                                    boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
                                    if (isStarted) {
                                        DataDownloadAdapter.getInstance().stop();
                                        this.getAppareil().startSendParam();
                                        stopDone = true;
                                    }
                                }
                        }

                        for (int l = 0; l < size; l++) {
                            newVal[l] = debut;
                        }
                        porte.firePropertyChange("debuts", null, newVal);
                    }

                    else {
                        porte.getDebuts()[signalId] = debut;
                        porte.firePropertyChange("debuts", null, porte.getDebuts());
                    }

                    porte.setTargetPhysicalShotIds(null);
                    try {

                        // Redraw is held while each shot's start and width are recomputed. The
                        // finally block restores it even if the loop throws.
                        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                        for (int l = 0; l < porte.getDebuts().length; l++) {
                            ((DefPortesEx)pg.getDefPortes()).updateDebutLargeurCourPorte(l, porte, coeffMsToPt);
                        }
                    } catch (Exception e) {}

                    finally {
                        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                    }

                }

        } catch (AppliException ex) {
        	ex.process();
        	
        } finally {
                try {
                        if (stopDone) {
                            this.getAppareil().stopSendParam();
                            DataDownloadAdapter.getInstance().start();
                        }
                } catch (AppliException ae) {
                	ae.process();
                }
        }
   }

	public void changeFinPorte(double newFinPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		try {
			// Linking for the end uses the "gateWidth" key.
			boolean[] rafalesLinked = getRafalesLinked("gateWidth",numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf])
				  doChangeFinPorte(newFinPorte, numPorte,indexRaf,shotId,signalId);
			}

		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}

	public void doChangeFinPorte(double newFinPorte, int numPorte,int numRaf,int shotId,int signalId) throws PropertyVetoException {
		PorteEx porte;
		try {
			ParametresGeneraux pg = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
			porte = null;
			double fin = newFinPorte;

			// Arrondi voulu mais double efficacement exact
			fin =  ((ParametresGenerauxEx)pg).convertMsToPoint0(fin);
			fin = Math.round(fin);
			fin =  ((ParametresGenerauxEx)pg).convertPoint0ToMs(fin);

			DefPortes dfp = pg.getDefPortes();
			int nbTirs = dfp.getPortes(numPorte).getDebutsLength();

			porte = (PorteEx)dfp.getPortes(numPorte);

			// The digitisation delay is taken off only when the gate has neither start nor end
			// synchro and the setting is on.
			if ((porte.getSynchroStart() == 0) && (porte.getSynchroEnd() == 0) && (pg.getPriseEnCompteRetardNumBalayage())) {
				fin = fin - pg.getRetardNumerisation();
			}
			int[] targetPhysicalShotIds = null;
			if (shotId != -1) {
			    targetPhysicalShotIds = new int[] {shotId };
			}
			porte.setTargetPhysicalShotIds(targetPhysicalShotIds);

			int[] targetPostBuildShotIds = null;
			if (signalId != -1) {
			    targetPostBuildShotIds = new int[] { signalId };
			}

			porte.setTargetReconstructedShotIds(targetPostBuildShotIds);

			if (shotId < 0) {
			    double[] newLarg2 = new double[porte.getLargeurs().length];
			    // A gate with an end synchro stores the given end as is. Otherwise the width is
			    // end minus that shot's start: an end of 10 with a start of 3 gives 7.
			    if (porte.getSynchroEnd() != 0) {
				for (int l = 0; l < nbTirs; l++){
				    newLarg2[l] = fin;
				}
			    }
			    else {
				for ( int l = 0; l < nbTirs; l++){
				    newLarg2[l] = fin - porte.getDebuts(l);
				}
			    }
			    porte.setLargeurs(newLarg2);
			}
			else {
			    if (porte.getSynchroEnd() <= 0){
				fin = fin - porte.getDebuts(signalId);
			    }
			    porte.getLargeurs()[signalId] = fin;
			    porte.firePropertyChange("largeurs", null, porte.getLargeurs());
			}
			porte.setTargetPhysicalShotIds(null);
		} catch (ConversionException ce) {
			ce.process();
		}
	}

	public void changeSaveValuePorte(int numRaf,int numPorte, int newVal) throws PropertyVetoException, AppliException {
		boolean[] rafalesLinked;
		// A running download is stopped for the change and restarted in finally, only if it was
		// running before.
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		try {
		   if (isStarted) {
			DataDownloadAdapter.getInstance().stop();
		   }
			rafalesLinked = getRafalesLinked("gateSave", numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf])
				  doChangeSaveValuePorte(newVal,numPorte,indexRaf);
			}
			// The main-gate flag is set only after all linked rafales were updated.
			this.setGateMainPropertyChanged(true);
		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
		finally {
		   if (isStarted) {
			DataDownloadAdapter.getInstance().start();
		   }
		}
	}

	public void doChangeSaveValuePorte(int newVal,int numPorte,int numRaf) throws PropertyVetoException, AppliException{
		DefPortes defP;
		ControleZone[] cz = this.getControleZones();
		// A rafale index past the last one is ignored.
		if(numRaf >= cz[0].getRafalesLength()) return;
		defP = cz[0].getRafales(numRaf).getParametresGeneraux().getDefPortes();
		if (isTfm(numRaf)) {
			 ((PorteEx)defP.getPortes(numPorte)).setStoreValueTfm(newVal);
		}
		else {
			 ((PorteEx)defP.getPortes(numPorte)).setStoreValue(newVal,12);
		}
	}


	public void changeConditionStockagePorte(int numRaf,int numPorte, int newVal) throws PropertyVetoException, AppliException {
		try {
			ControleZone[] cz = this.getControleZones();
			// Storage conditions follow the "gateSave" links too. The threshold condition and
			// every per-shot condition get the same value.
			boolean[] rafalesLinked = getRafalesLinked("gateSave",numRaf);
			int nbRafale = getControleZones(0).getRafalesLength();
			for(int indexRaf=0;indexRaf<nbRafale;indexRaf++){
				if(rafalesLinked[indexRaf]){
					DefPortes defP = cz[0].getRafales(indexRaf).getParametresGeneraux().getDefPortes();
					PorteEx porte = (PorteEx)defP.getPortes(numPorte);
					porte.setPorteSeuilCondition(newVal);
					int[] cond = new int[porte.getConditionStockagesLength()];
					for (int l = 0; l < cond.length; l++){
						cond[l] = newVal;
					}
					porte.setConditionStockages(cond);
				}
			}
		this.setGateMainPropertyChanged(true);
		} catch (Exception exc) {
			throw new RuntimeException(exc);
		}
	}

  /**
   * Change la largeur d'une porte.
   */
  public void changeLargeurPorte(double newLargeurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateWidth", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        // Only salvos flagged in rafalesLinked are changed; rafalesLinked needs at least as many
        // entries as there are salvos.
        if (rafalesLinked[indexRaf] == true) {
          doChangeLargeurPorte(newLargeurPorte, numPorte, indexRaf, shotId, signalId);
        }
      }
    } catch (Exception exc) {
      // Every exception, including a PropertyVetoException, leaves this method as a
      // RuntimeException.
      throw new RuntimeException(exc);
    }
  }

  public void doChangeLargeurPorte(double newLargeurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    try {
      getControleZones(0).getRafalesLength();
      ParametresGeneraux[] pgs = null;
      pgs = new ParametresGeneraux[1];

      ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();
      pgs[0] = pg;

      Porte[] tabP = pg.getDefPortes().getPortes();
      // A missing gate list or an out of range gate index makes the call a no-op.
      if (tabP == null || tabP.length <= numPorte)
        return;

      for (int j = 0; j < pgs.length; j++) {
        PorteEx porte = (PorteEx) pgs[j].getDefPortes().getPortes(numPorte);
        // Widths are only edited on gates with synchroEnd 0; gates with an end synchro keep their
        // widths untouched here.
        if (porte.getSynchroEnd() == 0) {
          int[] targetPhysicalShotIds = null;
          if (shotId != -1)
            targetPhysicalShotIds = new int[] { shotId };
          porte.setTargetPhysicalShotIds(targetPhysicalShotIds);
          int[] targetPostBuilsShotIds = null;
          if (signalId != -1)
            targetPostBuilsShotIds = new int[] { signalId };
          porte.setTargetReconstructedShotIds(targetPostBuilsShotIds);

          double largeur = newLargeurPorte;
          // Snaps the width to a whole number of points, then converts back. With 10 points per
          // unit, 1.26 becomes 12.6, rounds to 13 and returns as 1.3.
          largeur = ((ParametresGenerauxEx) pgs[j]).convertMsToPoint0(largeur);
          largeur = Math.round(largeur);
          if (largeur < 0)
            largeur = 0.;
          largeur = ((ParametresGenerauxEx) pgs[j]).convertPoint0ToMs(largeur);

          double coeffMsToPt = ((ParametresGenerauxEx) pgs[j]).convertMsToPoint0(1.);
          porte.setCoeffMicroSecToPt(coeffMsToPt);

          // A negative shotId sets every shot's width. Otherwise only the entry at signalId is
          // written, so signalId must be a valid index into the widths.
          if (shotId < 0) {
            double[] newLarg = porte.getLargeurs();
            int size = newLarg.length;
            for (int i = 0; i < size; i++) {
              double fin = largeur + porte.getDebuts(i);
              newLarg[i] = largeur;
            }
            porte.setLargeurs(newLarg);
            porte.firePropertyChange("largeurs", null, newLarg);
          } else {
            double fin = largeur + porte.getDebuts(0);
            porte.getLargeurs()[signalId] = largeur;
            porte.firePropertyChange("largeurs", null, porte.getLargeurs());
          }

          porte.setTargetPhysicalShotIds(null);

          // Redraw is suspended while each shot's current start and width are recomputed, so the
          // display refreshes once. The finally block restarts it even when an update throws.
          try {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            for (int l = 0; l < porte.getLargeurs().length; l++)
              ((DefPortesEx) pgs[j].getDefPortes()).updateDebutLargeurCourPorte(l, porte, coeffMsToPt);
          } catch (Exception e) {
            // errors while updating the display are ignored
          } finally {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
          }
        }
      }
    } catch (ConversionException ce) {
      // Conversion errors are handled here and never reach changeLargeurPorte; any other exception
      // is wrapped there in a RuntimeException.
      ce.process();
    }
  }

  /**
   * Change la hauteur d'une porte.
   */
  public void changeHauteurPorte(double newHauteurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateHeight", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true) {
          doChangeHauteurPorte(newHauteurPorte, numPorte, indexRaf, shotId, signalId);
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }
  }

  public void doChangeHauteurPorte(double newHauteurPorte, int numPorte, int numRaf, int shotId, int signalId) throws PropertyVetoException {
    ParametresGeneraux pg = getControleZones(0).getRafales(numRaf).getParametresGeneraux();

    // Height is clamped to the range -100 to 100; for example 150 becomes 100.
    if (newHauteurPorte > 100f)
      newHauteurPorte = 100f;
    if (newHauteurPorte < -100f)
      newHauteurPorte = -100f;

    if (pg.getDefPortes().getPortesLength() <= numPorte)
      return;
    PorteEx porte = (PorteEx) pg.getDefPortes().getPortes(numPorte);

    int[] targetPhysicalShotIds = null;
    if (shotId != -1)
      targetPhysicalShotIds = new int[] { shotId };
    porte.setTargetPhysicalShotIds(targetPhysicalShotIds);
    int[] targetPostBuilsShotIds = null;
    if (signalId != -1)
      targetPostBuilsShotIds = new int[] { signalId };
    porte.setTargetReconstructedShotIds(targetPostBuilsShotIds);
    if (shotId < 0) {
      double[] newHauteur = porte.getHauteurs();
      int nbH = newHauteur.length;
      for (int l = 0; l < nbH; l++)
        newHauteur[l] = newHauteurPorte;
      porte.setHauteurs(newHauteur);
      porte.firePropertyChange("hauteurs", null, newHauteur);
    } else {
      porte.getHauteurs()[signalId] = newHauteurPorte;
      porte.firePropertyChange("hauteurs", null, porte.getHauteurs());
    }
    porte.setTargetPhysicalShotIds(null);
  }

  /**
   * Change la synchronisation start d'une porte.
   */
  public void changeSynchroStartPorte(int newSync, int numPorte, int numRaf, boolean fromTM) throws PropertyVetoException,ConversionException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateSynchroStart", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      // The source salvo is handled first with the caller's fromTM. Linked salvos get fromTM false
      // and isLinked true, so only the source updates the table's combo.
      doChangeSynchroStartPorte(newSync, numPorte, numRaf, fromTM, false, numRaf);
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true && indexRaf != numRaf) {
          boolean isLinked = indexRaf != numRaf;
          doChangeSynchroStartPorte(newSync, numPorte, indexRaf, (fromTM&!isLinked), isLinked, numRaf);
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }
  }

  public void doChangeSynchroStartPorte(int newSync, int numPorte, int numRaf, boolean fromTM, boolean isLinked, int numRafsource) throws
      PropertyVetoException,
      ConversionException {
    ParametresGenerauxEx pg = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
    Porte porte = null;
    if (pg.getDefPortes().getPortes() == null || pg.getDefPortes().getPortesLength() <= numPorte)
      return;
    porte = pg.getDefPortes().getPortes(numPorte);
    int nbTirs = porte.getDebutsLength();
    int oldSync = porte.getSynchroStart();
    boolean oldSyncDac = porte.getSynchroDacNum();

    double debSynch = 0;
    // soit nouvelle synchro_start DAC ou porte
    if (newSync > 0)
      if (porte.getMode() < 12)
        if (pg.getDefPortes().getPortes(newSync - 1).getVisuAscan()) {
          return;
        }

    // An edit from the table goes through the table's own combo. Any other edit uses a fresh combo
    // bound to this gate and salvo.
    if (fromTM && getTableModelEditionPorte() != null && ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart != null) {
      ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart.setNumGate(numPorte);
      ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart.setNumSalvo(numRaf);
      ((TableModelEditionPorte) getTableModelEditionPorte()).comboSynchroStart.setCurrent(newSync);
    } else {
      ComboSynchroStart c = new ComboSynchroStart();
      c.setNumGate(numPorte);
      c.setNumSalvo(numRaf);
      // A linked salvo given -3 or the last combo entry copies the whole B synchro set from the
      // same gate in the source salvo, so every linked gate keeps the same reference.
      if (isLinked && (newSync == -3 || newSync == c.getValues().length - 1)) {
        Porte porteSource = getControleZones(0).getRafales(numRafsource).getParametresGeneraux().getDefPortes().getPortes(numPorte);
        porte.setSynchroStart(-3);
        porte.setSynchroBCoeff(porteSource.getSynchroBCoeff());
        porte.setSynchroBPorte(porteSource.getSynchroBPorte());
        porte.setSynchroBRafale(porteSource.getSynchroBRafale());
        porte.setSynchroBSequence(porteSource.getSynchroBSequence());
        porte.setSynchroBSequenceRec(porteSource.getSynchroBSequenceRec());
        porte.setSynchroBTir(porteSource.getSynchroBTir());
        porte.setSynchroBTirPhy(porteSource.getSynchroBTirPhy());
        porte.setSynchroBTirRec(porteSource.getSynchroBTirRec());
        porte.setSynchroBSignalDansTir(porteSource.getSynchroBSignalDansTir());
      } else {
        c.setCurrent(newSync);
      }
    }

    // si la synchronisation a s activement change
    if (oldSync != porte.getSynchroStart() || oldSyncDac != porte.getSynchroDacNum()) {
      double[] deb = porte.getDebuts();
      double[] newDeb = new double[deb.length];
      // The gate loses its reference, so the reference position is added to make each start
      // absolute. A start of 2.0 with a reference at 5.0 becomes 7.0, and results below 0 are set
      // to 0.
      if (porte.getSynchroStart() == 0 && porte.getSynchroDacNum() == false) {
        if (oldSyncDac != porte.getSynchroDacNum())
          debSynch = pg.getDac().getDacNumSynchroPosition();
        else if (oldSync > 0)
          debSynch = pg.getDefPortes().getPortes(oldSync - 1).getDistanceCourNews(0, 0);
        else if (oldSync == -3)
          debSynch = pg.getDefPortes().getPortes(porte.getSynchroBPorte()).getDistanceCourNews(0, 0);
        // Shifts only when the reference position is below 32762.
        if (debSynch < 32762.0) {
          M2mUnitConverter m2mCon = (M2mUnitConverter)pg;
          // Conversion from points is applied only when the synchro itself changed. When only the
          // DAC flag changed, the position is used as read.
          if (oldSync != porte.getSynchroStart())
            debSynch = m2mCon.convertPoint0ToMs(debSynch);
          for (int l = 0; l < nbTirs; l++) {
            newDeb[l] = deb[l] + debSynch;
            // evite que les portes soient placees avec des valeurs negatives
            if (newDeb[l] < 0.0)
              newDeb[l] = 0;
          }
        }

        porte.setDebuts(newDeb);

      } else {
        // The gate gains a reference, so the reference position is subtracted to make each start
        // relative: 7.0 with a reference at 5.0 gives 2.0. A negative result takes the minimum
        // start from checkDebutPorteMin.
        if (oldSyncDac != porte.getSynchroDacNum())
          debSynch = pg.getDac().getDacNumSynchroPosition();
        else {
          int indexPorte = porte.getSynchroStart() - 1;
          // A synchro of 0 or below, such as -3, takes the reference gate index from
          // synchroBPorte.
          if (indexPorte < 0)
            indexPorte = porte.getSynchroBPorte();
          debSynch = pg.getDefPortes().getPortes(indexPorte).getDistanceCourNews(0, 0);
        }
        if (debSynch < 32762.0) {
          M2mUnitConverter m2mCon = (M2mUnitConverter)pg;
          if (oldSync != porte.getSynchroStart())
            debSynch = m2mCon.convertPoint0ToMs(debSynch);
          for (int l = 0; l < nbTirs; l++) {
            newDeb[l] = deb[l] - debSynch;
            // evite que les portes soient placees avec des valeurs negatives
            if (newDeb[l] < 0.0)
              newDeb[l] = ((DefPortesEx) pg.getDefPortes()).checkDebutPorteMin(porte, 0, 0.0);
          }
        }
        porte.setDebuts(newDeb);

      }
    }

    // An edit from the table leaves the table to refresh itself; other edits refresh it here.
    if (getTableModelEditionPorte() != null && fromTM == false)
      getTableModelEditionPorte().fireTableDataChanged();

  }

  public void doCopySynchroStartValuesLinked(int numRafSource, int numPorteSource) throws PropertyVetoException,ConversionException {
    try {
      ParametresGenerauxEx pg = (ParametresGenerauxEx) getControleZones(0).getRafales(numRafSource).getParametresGeneraux();
      Porte porteSource = null;
      porteSource = pg.getDefPortes().getPortes(numPorteSource);
      boolean[] rafalesLinked = getRafalesLinked("gateSynchroStart", numRafSource);
      int nbRafale = getControleZones(0).getRafalesLength();
      // Copies only when the source gate uses synchro -3.
      if (porteSource.getSynchroStart() != -3)
    	  return ;
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true) {
          Porte porte = getControleZones(0).getRafales(indexRaf).getParametresGeneraux().getDefPortes().getPortes(numPorteSource);
          porte.setSynchroBCoeff(porteSource.getSynchroBCoeff());
          porte.setSynchroBPorte(porteSource.getSynchroBPorte());
          porte.setSynchroBRafale(porteSource.getSynchroBRafale());
          porte.setSynchroBSequence(porteSource.getSynchroBSequence());
          porte.setSynchroBSequenceRec(porteSource.getSynchroBSequenceRec());
          porte.setSynchroBTir(porteSource.getSynchroBTir());
          porte.setSynchroBTirPhy(porteSource.getSynchroBTirPhy());
          porte.setSynchroBTirRec(porteSource.getSynchroBTirRec());
          porte.setSynchroBSignalDansTir(porteSource.getSynchroBSignalDansTir());
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }

  }

  /**
   * Change la synchronisation end d'une porte.
   */
  public void changeSynchroEndPorte(int newSync, int numPorte, int numRaf, boolean fromTM) throws PropertyVetoException,ConversionException {
    try {
      boolean[] rafalesLinked = getRafalesLinked("gateSynchroEnd", numRaf);
      int nbRafale = getControleZones(0).getRafalesLength();
      boolean messageShown = false;
      // messageShown is threaded through the salvos, so the dialog is shown at most once for one
      // change.
      messageShown = doChangeSynchroEndPorte(newSync, numPorte, numRaf, fromTM, messageShown, false, numRaf);
      for (int indexRaf = 0; indexRaf < nbRafale; indexRaf++) {
        if (rafalesLinked[indexRaf] == true && indexRaf != numRaf) {
          boolean isLinked = indexRaf != numRaf;
          messageShown = doChangeSynchroEndPorte(newSync, numPorte, indexRaf, (fromTM&!isLinked), messageShown, isLinked, numRaf);
        }
      }
    } catch (Exception exc) {
      throw new RuntimeException(exc);
    }
  }

  public boolean doChangeSynchroEndPorte(
      int newSync,
      int numPorte,
      int numRaf,
      boolean fromTM,
      boolean messageShown,
      boolean isLinked, int numRafaleSource) throws AppliException,
      PropertyVetoException,
      ConversionException {
    ParametresGenerauxEx pg = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
    Porte porte = null;
    if (pg.getDefPortes().getPortes() == null || pg.getDefPortes().getPortesLength() <= numPorte)
      return false;
    porte = pg.getDefPortes().getPortes(numPorte);
    int nbTirs = porte.getDebutsLength();
    int oldSync = porte.getSynchroEnd();


    boolean doSetAllShots = false;
    // Going back to no end synchro forces all shots equal to the current shot.
    if (oldSync != 0 && newSync == 0) {
      doSetAllShots = true;
    } else if (newSync != 0 && ((PorteEx) porte).isSetByShot()) {
      // Once messageShown is true, later salvos skip the dialog and reset all shots without
      // asking. When the dialog is cancelled, true is returned and this salvo is left as it was.
      Object[] options = new Object[] { res.getString("ok"), res.getString("cancel") };
      if (messageShown == false) {
        // Une boite de dialogue qui demande si l on veut changer le mode et perdre
        // tous les parametres de portes sur tous les tirs, ou bien si au contraire l on ne veut
        // rien changer.
        int result = DJOptionPane.showOptionDialog(
          ApplicationServeur.getApplication().getMainComponent(),
          res.getString("changeSettingModeMessage"),
          res.getString("changeSettingModeTitle"),
          2,
          2,
          null,
          options,
          options[0]);
        // tout autre choix que le premier bouton annule le changement
        if (result != 0)
          return true;
      } else
        doSetAllShots = true;
    }
    if (newSync != 0 && oldSync == 0) {
      double[] debutC = porte.getDebuts();
      double[] debutSynchro = pg.getDefPortes().getPortes(newSync - 1).getDebutCours();
      double[] ampCour = pg.getDefPortes().getPortes(newSync - 1).getAmplitudeCourNews()[0];
      // Switching to an end synchro is refused when the reference gate's first amplitude is above
      // 6.0 and any shot of this gate starts after the reference gate's start. The message is
      // shown only once.
      if (ampCour[0] > 6.0) {
        for (int idxDeb = 0; idxDeb < debutC.length; idxDeb++) {
          if (debutC[idxDeb] > debutSynchro[idxDeb]) {
            if (messageShown == false) {
              MJOptionPane.showMessageDialog(
                ApplicationServeur.getApplication().getMainComponent(),
                res.getString("synchroEndNotPossible"),
                res.getString("changeSettingModeTitle"),
                2);
              return true;
            } else
              return messageShown;
          }
        }
      }
    }

    // From mode 12 upward, on anything but a PantherDevice, the end synchro is left unchanged and
    // only the table is refreshed.
    if ((newSync != 0) && (porte.getMode() >= 12) && !(app instanceof PantherDevice)) {
      if (getTableModelEditionPorte() != null) {
        getTableModelEditionPorte().fireTableDataChanged();
      }
      return messageShown;
    }

    ComboSynchroEnd combo = new ComboSynchroEnd();
    combo.setNumGate(numPorte);
    combo.setNumSalvo(numRaf);
    if (isLinked && (newSync == -3 || newSync == combo.getValues().length - 1)) {
      Porte porteSource = getControleZones(0).getRafales(numRafaleSource).getParametresGeneraux().getDefPortes().getPortes(numPorte);

      porte.setSynchroEnd(-3);
      porte.setSynchroBEndCoeff(porteSource.getSynchroBEndCoeff());
      porte.setSynchroBEndPorte(porteSource.getSynchroBEndPorte());
      porte.setSynchroBEndRafale(porteSource.getSynchroBEndRafale());
      porte.setSynchroBEndSequence(porteSource.getSynchroBEndSequence());
      porte.setSynchroBEndSequenceRec(porteSource.getSynchroBEndSequenceRec());
      porte.setSynchroBEndTir(porteSource.getSynchroBEndTir());
      porte.setSynchroBEndTirPhy(porteSource.getSynchroBEndTirPhy());
      porte.setSynchroBEndTirRec(porteSource.getSynchroBEndTirRec());
      porte.setSynchroBEndSignalDansTir(porteSource.getSynchroBEndSignalDansTir());
    } else {
      combo.setCurrent(newSync);
    }

    // Width arrays are rebuilt while holding the DefPortes lock.
    synchronized (pg.getDefPortes()) {
      double[] larg = porte.getLargeurs();
      // With no end synchro, widths are rebuilt from the current widths converted to time. A zero
      // width becomes 1.0, so a width is never 0.
      if (porte.getSynchroEnd() == 0) {
        // les largeurs quittant une synchro de fin sont reprises des largeurs courantes (mesurees),
        // jamais nulles ; sinon, ou sans largeur courante, la largeur definie est gardee
        double[] defs = larg;
        larg = new double[larg.length];
        for (int l = 0; l < nbTirs; l++) {
          double tmp = 0;
          M2mUnitConverter conv = (M2mUnitConverter)pg;
          tmp = oldSync != 0 && l < porte.getLargeurCoursLength() ? conv.convertPoint0ToMs(porte.getLargeurCours(l)) : defs[l];
          if (tmp == 0)
            tmp = 1.0;
          larg[l] = tmp;
        }
      } else {
        // A gate that newly gets an end synchro starts from zeroed widths; if it already had one,
        // the existing widths are kept.
        if (oldSync == 0)
          larg = new double[larg.length];
        ((PorteEx) porte).setStoreValue(0, 12);
      }

      // Points for one time unit, the same coefficient computed in doChangeLargeurPorte.
      double coeffMsToPt = pg.convertMsToPoint0(1.0);
      ((PorteEx) porte).setCoeffMicroSecToPt(coeffMsToPt);
      porte.setLargeurs(larg);

      if (doSetAllShots)
        setAllShotsEqualToCurrentShot(getSourceManagerR(), numPorte, (DefPortesEx) pg.getDefPortes());
    }
    return messageShown;
  }

	/**
	 * This inner class is used to fill up the combobox of the syncroB with the names
	 * of the gates
	 */
	private class ComboSynchroStart implements ArraySelectionEnable {
		// Number of the current gate
		int numGate = 0;

		// Number of the related RafaleEx
		int numRaf = 0;

		public void setNumSalvo(int numSalvo) {
			numRaf = numSalvo;
		}

		public void setNumGate(int r) {
			numGate = r;
		}

		/**
		 * Synchro on reception is possible if the device supports it and the numeric DAC
		 * is active with synchro
		 */
		private boolean isSynchroReceptionEnable(int numRafale) {
			boolean isSynchro = false;

			ControleZone[] cz = getControleZones();
			if (cz == null) return isSynchro;
			Rafale rafSelected = cz[0].getRafales(numRafale);
			if (rafSelected == null) return isSynchro;

			MS8UsMDevice device = null;
			if ((M2k.getIhmStatic() != null) && (M2k.getIhmStatic().getChassis() != null)
					&& (M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null)
					&& (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0)) {
				device = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
			}
			if ((device != null) && !device.hasSynchroReception()) return isSynchro;

			if ((rafSelected.getParametresGeneraux() != null) && (rafSelected.getParametresGeneraux().getDac() != null)
					&& (rafSelected.getParametresGeneraux().getDac().getDacNumActif())) {
				isSynchro = rafSelected.getParametresGeneraux().getDac().getDacNumSynchro();
			}
			return isSynchro;
		}

		private String getLabelSynchroReception() {
			return res.getString("synchroreception");
		}

		private boolean isGateHard(int numRafale, int numPorte) {

			DefPortesEx df = getDefPortesSalvo(numRafale);
			if (df == null) return false;
			Porte p = df.getPortes(numPorte);
			if (p == null) return false;
			return !GatesDll.isModeSoft(p.getMode());
		}

		/**
		 * The synchro-on-reception entry sits at index numGate + 1, just after the gate names. For
		 * example, gate 3 gives index 4.
		 */
		private int getIndiceSynchroReception(int numPorte) {
			int indice = 0;
			indice += numPorte;
			indice++;// pour lui mettre un indice >0
			return indice;
		}

		public Object[] getValues() {
			// Strings array :[0]=Emission & [...]=gates
			// & [...]=synchro sur reception si possible
			// & [last]=Synchro B
			int nbCount = 2;
			// The list holds Emission, then one name per earlier gate, then Synchro B, so numGate
			// + 2 entries. When reception synchro applies to a hard gate there is one more.
			// Example: numGate 3 gives 5 entries, or 6 with reception synchro.
			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, numGate)) {
				nbCount++;
			}
			String[] val = new String[numGate + nbCount];

			val[0] = res.getString("Emission");
			// Name of the gates
			DefPortesEx df = getDefPortesSalvo(numRaf);
			// Only gates before the current one are listed, so a gate can start only on an earlier
			// gate.
			for (int i = 0; i < numGate; i++) {
				if (df != null)
					val[i + 1] = df.getPortes(i).getNom();
				else
					val[i + 1] = "";
			}

			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, numGate)) {
				val[numGate + nbCount - 1] = getLabelSynchroReception();
			}

			val[val.length - 1] = res.getString("Synchro B");
			return val;
		}

		public int getCurrent() {
			int current = 0;
			DefPortesEx df = getDefPortesSalvo(numRaf);
			if (df == null) return current;
			Porte p = df.getPortes(numGate);
			if (p == null) return current;
			current = p.getSynchroStart();
			// A stored synchro start of -3 is shown as the Synchro B entry, which is always last.
			if (current == -3) return getValues().length - 1;
			// A hard gate synchronised on reception keeps 0 as its synchro start, so its combo
			// index is rebuilt from the reception flag.
			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, numGate) && p.getSynchroDacNum()) {
				current = getIndiceSynchroReception(numGate);
			}
			return current;
		}

		public void setCurrent(int c) {
			try {
				int numRafSelected = numRaf;

				ControleZone[] cz = getControleZones();
				Rafale rafSelected = cz[0].getRafales(numRafSelected);
				Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();
				PorteEx porte = (PorteEx) p[numGate];
				// The reception flag is cleared before any branch runs, so only the reception
				// branch below can set it again. The warning path also leaves it cleared.
				porte.setSynchroDacNum(false);

				// Start and end cannot point at the same gate. The user is warned and the start
				// value stays as it was.
				if ((c > 0) && (c == porte.getSynchroEnd())) {
					MJOptionPane.showMessageDialog(res.getString("idemSynchro"), "",
							2);
				}
				else if (c == 0) { // Emission
					porte.setSynchroStartAndSettingMode(c);
				}
				else if (c == -3) {
					porte.setSynchroStartAndSettingMode(-3);
				}
				else if (c == getValues().length - 1) { // synchro B
					// Synchro B is stored as -3 only when the action reports success, so a
					// cancelled dialog keeps the previous value.
					SynchroBAction synchroB = new SynchroBAction(ControleEx.this, porte, true, numRafSelected, numGate);
					synchroB.actionPerformed(new ActionEvent(this, 0, "SynchroB"));
					if (synchroB.getApplySuccess()) {
						porte.setSynchroStartAndSettingMode(-3);
					}
				}
				else {
					if (!GatesDll.isModeSoft(porte.getMode())) {

						// Finds the first gate in the salvo whose mode minus 12 is 1 or 3. A hard
						// gate may only start on that gate, and gate 0 never takes a gate start.
						int numFirst = -1;
						for (int indx = 0; indx < p.length; indx++) {
							if ((p[indx].getMode() - 12 == 1)
									|| (p[indx].getMode() - 12 == 3)) {
								numFirst = indx;
								break;
							}
						}

						if (c - 1 == numFirst && numGate != 0) {
							porte.setSynchroStartAndSettingMode(c);
						}
						// The reception entry stores 0 (Emission) with the reception flag set, and
						// getCurrent reads it back that way.
						if (isSynchroReceptionEnable(numRafSelected)) {
							int indice = getIndiceSynchroReception(numGate);
							if (c == indice) {
								porte.setSynchroStartAndSettingMode(0);
								porte.setSynchroDacNum(true);
							}

						}
					}
					else if (p[c - 1].getEtat()) {
						if (c == p.length) c = 0;
						porte.setSynchroStartAndSettingMode(c);
					}
				}
			} catch (PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}

		public int getDisplayLength() {
			return -1;
		}

		/**
		 * Index 0 (Emission) is always selectable. Index indx stands for gate indx - 1.
		 */
		public boolean isCellEnable(int currentRow, int indx) {
			if (indx <= 0) return true;

			DefPortesEx df = getDefPortesSalvo(numRaf);
			if (df == null) return true;

			boolean synchronisable = true;
			Porte p = df.getPortes(indx - 1);//pour eviter la combo a synchro start
			Porte pThis = df.getPortes(currentRow);//porte concernee
			if (p == pThis) return true;

			boolean isFirst = true;
			Porte[] tabP = df.getPortes();
			boolean isHardGate = false;

			if (!GatesDll.isModeSoft(p.getMode())) isHardGate = true;
			// Only the first hard gate before the current row is examined, and soft gates are
			// skipped. isFirst stays true only if that gate has mode 13 or 15 and, on a
			// non-Panther device, is the candidate gate itself.
			for (int i = 0; i < currentRow; i++) {
				if (GatesDll.isModeSoft(tabP[i].getMode())) continue;
				if ((tabP[i].getMode() - 12 == 1)
						|| (tabP[i].getMode() - 12 == 3)) {
				}
				else isFirst = false;
				if (ChassisServerEx.isDeviceTypePanther(getAppareil().getType())
						|| p == tabP[i]) break;
				isFirst = false;
				break;
			}

			if (isHardGate) {//si porte courante en hard
				//seule premiere porte Ht peut etre synchronisable
				if (!isFirst) synchronisable = false;
			}

			if (!GatesDll.isModeSoft(p.getMode())) {//si p hard
				int mode = p.getMode() - 12;
				if ((mode == 1) || mode == 3) {
					//si elle est la premiere hard envoi=p
					if (!isFirst) synchronisable = false;
				}
				else synchronisable = false;
			}

			if (p.getSynchroDacNum()) {//si p est soft synchronisee sur hard
				synchronisable = false;
			}

			// The reception entry shares an index with a gate name, so it is re-enabled even when
			// the gate rule above refused it.
			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, currentRow) && indx == currentRow + 1) {
				//synchro sur reception qui n'appartient pas a la porte
				synchronisable = true;
			}

			return synchronisable;
		}
	}

	private class ComboSynchroEnd implements ArraySelectionEx {
		// Number of the current gate
		int numGate = 0;

		// Number of the relates RafaleEx
		int numRaf = 0;

		public void setNumSalvo(int numSalvo) {
			numRaf = numSalvo;
		}

		public void setNumGate(int r) {
			numGate = r;
		}

		/**
		 * The list is None, then the names of the earlier gates, then Synchro B, so numGate + 2
		 * entries.
		 */
		public Object[] getValues() {
			// Strings array :[0]=None & [TabSize-1]=SynchroB
			String[] val = new String[numGate + 2];
			val[0] = res.getString("None");

			// Name of the gates
			DefPortesEx df = getDefPortesSalvo(numRaf);
			for (int i = 0; i < numGate; i++) {
				if (df == null)
					val[i + 1] = "";
				else
					val[i + 1] = df.getPortes(i).getNom();
			}
			val[val.length - 1] = res.getString("Synchro B");
			return val;
		}

		public int getCurrent() {
			DefPortesEx df = getDefPortesSalvo(numRaf);
			if (df == null) return 0;
			Porte p = df.getPortes(numGate);
			int current = p.getSynchroEnd();
			// An end value of -3 maps to the last entry, Synchro B, in the same way as the start
			// combo.
			if (current == -3) return getValues().length - 1;
			return current;
		}

		public void setCurrent(int c) {
			try {
				int numRafSelected = numRaf;

				ControleZone[] cz = getControleZones();
				Rafale rafSelected = cz[0].getRafales(numRafSelected);
				Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();
				PorteEx porte = (PorteEx) p[numGate];

				if ((c > 0) && (c == porte.getSynchroStart())) {
					MJOptionPane.showMessageDialog(res.getString("idemSynchro"), "",
							2);
				}
				else if (c == -3) {
					porte.setSynchroEndAndSettingMode(-3);
				}
				else if (c == getValues().length - 1) { // synchro B
					SynchroBAction synchroB = new SynchroBAction(ControleEx.this, porte, false, numRafSelected, numGate);
					synchroB.actionPerformed(new ActionEvent(this, 0, "SynchroB"));
					if (synchroB.getApplySuccess()) {
						porte.setSynchroEndAndSettingMode(-3);
					}
				}
				else if (c == 0 || p[c - 1].getEtat()) {
					porte.setSynchroEndAndSettingMode(c);
				}
			} catch (PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}

		public int getDisplayLength() {
			return -1;
		}
	}

	public double getLongueurNumerisationCour() {
		if (getRoot() == null) return super.getLongueurNumerisationCour();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisation();
	}

	public String getLongueurNumerisationCourCurrentUnit() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourCurrentUnit();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		if (numRaf < 0) return null;
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationCurrentUnit();
	}

	public DataRange getLongueurNumerisationCourDataRange() throws AppliError {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourDataRange();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationDataRange();
	}

	@Override
	public String getLongueurNumerisationCourFormatStr() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourFormatStr();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationFormatStr();
	}

	@Override
	public Object getLongueurNumerisationCourNextValue() {
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationNextValue();
	}

	@Override
	public Object getLongueurNumerisationCourPreviousValue() {
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationPreviousValue();
	}

	@Override
	public String getLongueurNumerisationCourShortDescription() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourShortDescription();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationShortDescription();
	}

	@Override
	public DUnit getLongueurNumerisationCourUnit() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourUnit();
		if (getRoot() == null) return super.getLongueurNumerisationCourUnit();
		DUnit uu = super.getLongueurNumerisationCourUnit();
		ParametresGenerauxEx p = getCurrentParametresGeneraux();
		uu.setUnitsConverters(p.getParcoursSonoreUnitConvertTab());

		return uu;
	}

	@Override
	public void setLongueurNumerisationCour(double d) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if ((cz != null) && (getRoot() != null)) {
			try {
				// With averaging active, the length is capped at 24 * 1024 = 24576 points,
				// converted back to the salvo's time unit. If the conversion fails, the exception
				// is processed and the uncapped value goes on.
				if (getCurrentRafale().getParametresGeneraux().getMoyennageActif()) {
					int sizePt = (int) getCurrentRafale().getParametresGeneraux().convertMsToPoint0(d);
					if (sizePt > 24 * 1024)
						d = getCurrentRafale().getParametresGeneraux().convertPoint0ToMs(24 * 1024);
				}
			} catch (ConversionException ce) {
				ce.process();
			}
			int numRafSelected = getSourceManagerR().getCurrentSalvoId();
			// The old value is read before the command is queued, so the command carries both
			// values. The change is queued rather than applied here so the other salvo views can
			// refresh.
			double oldValue = getLongueurNumerisationCour();
			// Creation d'une commande pour rafraichir les autres ihmRafale
			LengthDigitCommand command = new LengthDigitCommand(this, numRafSelected, oldValue, d);
			CommandPool.getInstance().putCommand(command);
		}
		else {
			super.setLongueurNumerisationCour(d);
		}
	}

	public void doSetLongueurNumerisation(double d, int numRafaleforcee) throws PropertyVetoException {
		try {
			// A failure in applyParameterToAll is only processed, and the requested value is then
			// applied to the current salvo unchanged.
			d = ((Double) applyParameterToAll("longueurNumerisation", d, //$NON-NLS-1$
					true, numRafaleforcee)).doubleValue();
		} catch (AppliException ex) {
			ex.process();
		}
		if (getCurrentRafale() != null) {
			super.setLongueurNumerisationCour(d);
			firePropertyChange("longueurNumerisationCour", null, new Double(getLongueurNumerisationCour()));
			firePropertyChange("frequenceTirCour", null, new Integer(getFrequenceTirCour()));
			getTableModelDacNumerique().fireTableDataChanged();
		}
	}

	@Override
	public boolean getLongueurNumerisationParRafale() {
		// On a Pocket 8/32 device the length is never per salvo, whatever the base setting says.
		boolean applyToAll = M2kIhmEx.isDevicePocket_8_32();
		if (applyToAll) return false;
		return super.getLongueurNumerisationParRafale();
	}

	@Override
	public void setLongueurNumerisationCourCurrentUnit(String s) throws PropertyVetoException {
		if ((getControleZones() != null) && (getRoot() != null)) {
			getCurrentParametresGeneraux().setLongueurNumerisationCurrentUnit(s);
		}
		super.setLongueurNumerisationCourCurrentUnit(s);
	}

	@Override
	public void setLongueurNumerisationCourShortDescription(String s) {
		if ((getControleZones() != null) && (getRoot() != null))
			getCurrentParametresGeneraux().setLongueurNumerisationShortDescription(s);
	}

	public void setFrequenceTirCour(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if ((cz != null) && (getRoot() != null)) {
			int numRafSelected = getSourceManagerR().getCurrentSalvoId();
			int oldValue = getFrequenceTirCour();
			// Creation d'une commande pour rafraichir les autres ihmRafale
			PRFCommand command = new PRFCommand(this, numRafSelected, oldValue, i);
			CommandPool.getInstance().putCommand(command);
		}
		else super.setFrequenceTirCour(i);
	}

	@Override
	public int getFrequenceTirCour() {
		if (returnPropValue) {
			returnPropValue = false;
			return freqTirPropValue;
		}
		if (getRoot() == null) return super.getFrequenceTirCour();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		if (numRaf < 0) return super.getFrequenceTirCour();

		int val = getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getFrequenceTir();
		return val;
	}

	public void setRetardNumerisationCour(double d) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if ((cz != null) && (getRoot() != null)) {
			int numRafSelected = getSourceManagerR().getCurrentSalvoId();
			double oldValue = getRetardNumerisationCour();
			DelayDigitCommand command = new DelayDigitCommand(this, numRafSelected, oldValue, d);
			CommandPool.getInstance().putCommand(command);
		}
		else super.setRetardNumerisationCour(d);
	}

	public int getCurrentIndiceApp() {
		RafaleEx raf = getCurrentRafale();
		if (raf != null) return raf.getIndiceAppareil();
		return 0;
	}

	public void doSetRetardNumerisation(double d, int numRafaleForcee) throws PropertyVetoException {
		try {
			d = ((Double) applyParameterToAll("retardNumerisation", d, true,
					numRafaleForcee)).doubleValue();
		} catch (AppliException ex) {
			ex.process();
		}
		if (getCurrentRafale() != null) {
			super.setRetardNumerisationCour(d);
			firePropertyChange("retardNumerisationCour", null, new Double(getRetardNumerisationCour()));
			getTableModelDacNumerique().fireTableDataChanged();
		}
	}

	public void doSetFrequenceTir(int freq, int numRafaleForcee) throws PropertyVetoException {
		try {
			freq = ((Integer) applyParameterToAll("frequenceTir", freq, true, numRafaleForcee));
		} catch (AppliException ex) {
			ex.process();
		}

		// The current frequency is updated and announced only when the forced salvo is the one
		// selected.
		if ((getCurrentRafale() != null) && (getSourceManagerR().getCurrentSalvoId() == numRafaleForcee)) {
			super.setFrequenceTirCour(freq);
			freqTirPropValue = freq;
			returnPropValue = true;
			firePropertyChange("frequenceTirCour", null, new Integer(freq));
		}
	}

	/**
	 * If the option "Take into account DNS delay" has been checked, delay changes
	 * must be applied to DNS start and stop points and to the gates
	 *
	 * @param numRafale number of the salvo affected by the change
	 * @param oldValue old value of the delay
	 * @param newValue current delay value
	 */
	public void updateRetardNumerisation(int numRafale, double oldValue, double newValue) {
		// Every value moves by oldValue - newValue. Example: a delay raised from 10 to 12 moves a
		// DNS start of 5 to 3, and a start of 1 would become -1, clamped to 0.
		try {
			ControleZone[] cz = getControleZones();
			Rafale rafSelected = cz[0].getRafales(numRafale);
			if (rafSelected.getParametresGeneraux().getPriseEnCompteRetardNumBalayage()) {
				// DNS start and stop
				for (Sequence vseq : rafSelected.getSequences()) {
					for (Tir vtir : vseq.getTirs()) {
						double vdeb = vtir.getReception().getDacNumeriqueDebut();
						vdeb += (oldValue - newValue);
						if (vdeb < 0) {
							vdeb = 0;
						}
						vtir.getReception().setDacNumeriqueDebut(vdeb);
						double vfin = vtir.getReception().getDacNumeriqueFin();
						vfin += (oldValue - newValue);
						// If the shifted end falls before the start, it is reset to the start plus
						// half the digitisation length.
						if (vfin < vdeb) {
							vfin = vdeb + (rafSelected.getParametresGeneraux().getLongueurNumerisation() / 2.0);
						}
						vtir.getReception().setDacNumeriqueFin(vfin);
					}
				}
				if (rafSelected instanceof RafaleEx) {
					((RafaleEx) rafSelected).programmerDacNumerique(false);
				}

				// Gates
				Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();

				boolean firstHard = true;
				boolean doubleDigitSupport = doubleDigitSupport(rafSelected);

				boolean updatePorte = true;
				M2k appli = (M2k) ApplicationServeur.getApplication();
				boolean menuCalib = (appli.getMenuActif() == appli.getButtonCalibration());
				// les portes ne sont pas decalees pour certains types de reglage
				// ni dans le menu de calibration
				if ((rafSelected.getParametresGeneraux().getTypeReglage() == 4)
						|| (rafSelected.getParametresGeneraux().getTypeReglage() == 5)
						|| (rafSelected.getParametresGeneraux().getTypeReglage() == 1)
						|| menuCalib)
					updatePorte = false;

				if ((p != null) && updatePorte) {
					for (int i = 0; i < p.length; i++) {
						boolean update = true;

						// Synchronisation sur une autre porte
						if (p[i].getSynchroStart() > 0) update = false;

						// Synchronisation sur la reception
						if (p[i].getSynchroDacNum()) update = false;

						if (update) {
							double[] newVal = new double[p[i].getDebuts().length];
							for (int l = 0; l < newVal.length; l++) {
								newVal[l] = (oldValue - newValue) + p[i].getDebuts(l);
								// A negative start is kept only when double digitisation is
								// supported and no hard gate has been met yet. firstHard is
								// cleared after the first hard gate is handled, so the first hard
								// gate itself may go negative.
								if ((!doubleDigitSupport || !firstHard) && (newVal[l] < 0)) {
									newVal[l] = 0;
								}
								
								// Gates in full digitisation always start at 0, whatever the
								// shift.
								if (((PorteEx)p[i]).isFullNumerisation()) {
									newVal[l] = 0d;
								}
							}
							p[i].setDebuts(newVal);
						}

						if (!GatesDll.isModeSoft(p[i].getMode())) firstHard = false;
					}
				}
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		} catch (AppliException ae) {
			ae.process();
		}
	}

    /**
     * Returns the digitisation delay of the selected salvo in zone 0. With no source manager or no
     * root, the value from Controle is returned instead.
     */
    @Override
    public double getRetardNumerisationCour() {
        if (this.getSourceManagerR() == null) {
            return super.getRetardNumerisationCour();
        }
        if (this.getRoot() == null) {
            return super.getRetardNumerisationCour();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double retard = this.getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisation();
        return retard;
    }

    @Override
    public String getRetardNumerisationCourCurrentUnit() {
        if (this.getSourceManagerR() == null) {
            return super.getRetardNumerisationCourCurrentUnit();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        // A negative salvo id means no salvo is selected. The unit is then null, not the inherited
        // one.
        if (numRaf < 0) {
            return null;
        }
        return this .getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisationCurrentUnit();
    }

    /**
     * These accessors have no fallback to super. They need a source manager and zone 0, and they
     * use the current salvo id as given.
     */
    @Override
    public DataRange getRetardNumerisationCourDataRange() throws AppliError {        
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisationDataRange();
    }

    @Override
    public String getRetardNumerisationCourFormatStr() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf)  .getParametresGeneraux().getRetardNumerisationFormatStr();
    }

    @Override
    public Object getRetardNumerisationCourNextValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        Object o = this.getControleZones(0).getRafales(numRaf) .getParametresGeneraux().getRetardNumerisationNextValue();
        return o;
    }

    @Override
    public Object getRetardNumerisationCourPreviousValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf)  .getParametresGeneraux().getRetardNumerisationPreviousValue();
    }

    /**
     * Starts from the inherited unit and sets on it the parcours sonore converters of the current
     * general parameters, so conversions follow the selected salvo.
     */
    @Override
    public DUnit getRetardNumerisationCourUnit() {
        if (this.getSourceManagerR() == null) {
            return super.getRetardNumerisationCourUnit();
        }
        if (this.getRoot() == null) {
            return super.getRetardNumerisationCourUnit();
        }
        DUnit uu=super.getRetardNumerisationCourUnit();    
        ParametresGenerauxEx p=getCurrentParametresGeneraux();    
        uu.setUnitsConverters(p.getParcoursSonoreUnitConvertTab());
        return uu;
    }    

    @Override
    public void setRetardNumerisationCourCurrentUnit(String currentUnit) throws PropertyVetoException {
       // The unit is stored on the current salvo's parameters only when root and zones exist.
       // Super runs in every case.
       if (this.getRoot() != null) {
            if(this.getControleZones()!=null){
                this.getCurrentParametresGeneraux().setRetardNumerisationCurrentUnit(currentUnit);
            }
        }
        super.setRetardNumerisationCourCurrentUnit(currentUnit);
    }



    /**
     * Refreshes every bound property for the current selection. TableModelManagerEx.displayMessage
     * is false during the refresh and set back to true after the last step.
     */
    public void updateCurrentValue() throws PropertyVetoException {
        TableModelManagerEx.displayMessage = false;

        this.updateCurrentValuePG();
        this.updateCurrentValueMaterial();
        this.updateCurrentValueTofd();
        this.updateCurrentValueDacNum();
        this.updateCurrentValueDacAna();
        this.updateValuesProcessing();
        this.getControleDisplay().update();
        // The parallel salvo action and the lock icon are refreshed after the display, from the
        // current general parameters.
        boolean rafPara = this.getCurrentParametresGeneraux().isRafaleParalleleEnable();
        gestionRafaleParallele.setEnabled(rafPara);
        this.lockSalvo.updateIcon();
        TableModelManagerEx.displayMessage = true;
    }

    public void updateCurrentValueSeqShotChannel() {
        try {
            int numSeq = this.getSourceManagerR().getCurrentSequenceId();
            int numTir = this.getSourceManagerR().getCurrentShotId();
            // The channel id is turned into a zero-based index for getAmplitudesCour, so channel 1
            // reads index 0.
            int numVoie = this.getSourceManagerR().getCurrentChannelId() - 1;
            if (this.getCurrentRafale().getParametresGeneraux().getSignalEmission() != null) {
                this.setSignalCours(((SignalEmissionEx) this.getCurrentRafale().getParametresGeneraux().getSignalEmission()).getAmplitudesCour(numSeq, numTir, numVoie));
            }
            if(!this.getCurrentDacNumCommon()){
                this.getTableModelEditionDacNum().fireTableStructureChanged();            
            }
        } catch (PropertyVetoException e) {
        }
    }

    /**
     * Does nothing while the main component is hidden. Re-entrant calls return at once while a
     * refresh is running. Every event here uses null as the old value: PropertyChangeSupport skips
     * firing when old and new are equal and non-null, so a null old value makes each event reach
     * its listeners.
     */
    private void updateCurrentValuePG() throws PropertyVetoException {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        if (updatingCurrentValuePG) {
            return;
        }
        updatingCurrentValuePG = true;
        // Units are fired before the values expressed in them.
        this.firePropertyChange("longueurNumerisationCourUnit", null, this.getLongueurNumerisationCourUnit());
        this.firePropertyChange("retardNumerisationCourUnit", null, this.getRetardNumerisationCourUnit());

        this.firePropertyChange("longueurNumerisationCour", null, new Double(this.getLongueurNumerisationCour()));

        this.firePropertyChange("retardNumerisationCour", null, new Double(this.getRetardNumerisationCour()));
        this.firePropertyChange("frequenceTirCour", null, new Integer(this.getFrequenceTirCour()));
        this.firePropertyChange("gainBalayageCour", null, new Double(this.getGainBalayageCour()));
        this.firePropertyChange("gainComplementaireCour", null, new Double(this.getGainComplementaireCour()));
        this.firePropertyChange("gainNumeriqueCour", null, new Double(this.getGainNumeriqueCour()));
        this.firePropertyChange("modeRedresseCour", null, new Boolean(this.getModeRedresseCour()));
        this.firePropertyChange("modeRedresseCourEnableValue", null, new Boolean(this.getModeRedresseCourEnableValue()));

        this.updateFilter();

        this.firePropertyChange("currentDacNumeriqueGainEnabled", null, new Boolean(this.getCurrentDacNumeriqueGainEnabled()));    
        this.firePropertyChange("currentLargeurPulse", null, new Double(this.getCurrentLargeurPulse()));
        this.firePropertyChange("currentOffsetDisplayAscan", null, new Double(this.getCurrentOffsetDisplayAscan()));
        this.firePropertyChange("currentFreqNum", null, new Integer(this.getCurrentFreqNum()));    
        
        this.firePropertyChange("currentLockSalvo", null, new Boolean(this.getCurrentLockSalvo()));    

        super.setDeviceName(this.getDeviceName());
        // The gate selection is reset to one zero entry per gate, e.g. 3 gates give {0, 0, 0}.
        int nb = this.getCurrentParametresGeneraux().getDefPortes().getPortesLength();
        int[] selected = new int[nb];
        this.setNumSelecteds(selected);  
        updatingCurrentValuePG = false;
    }

    private boolean updateFilterInProgress = false;

    /**
     * Same hidden-component and re-entry guards as updateCurrentValuePG. Here the flag is cleared
     * in finally, so it is reset even after a veto.
     */
    public void updateFilter() {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        if (updateFilterInProgress) {
            return;
        }
        updateFilterInProgress = true;
        try {
            this.firePropertyChange("priseEnCompteRetardNumBalayageCour", null, new Boolean(this.getPriseEnCompteRetardNumBalayageCour()));
            this.firePropertyChange("filtreSoustractionEnabledCour", null, new Boolean(this.getFiltreSoustractionEnabledCour()));

            this.firePropertyChange("currentTypeFiltre", null, new Integer(this.getCurrentTypeFiltre()));
            this.firePropertyChange("currentIsPasseBas", null, new Boolean(this.getCurrentIsPasseBas()));
            this.firePropertyChange("currentIsPasseBande", null, new Boolean(this.getCurrentIsPasseBande()));
            this.firePropertyChange("currentIsEnveloppe", null, new Boolean(this.getCurrentIsEnveloppe()));
            this.firePropertyChange("currentFreqCoupurePasseBasMhz", null, new Double(this.getCurrentFreqCoupurePasseBasMhz()));
            this.firePropertyChange("currentFreqCoupureBasPasseBandeMhz", null, new Double(this.getCurrentFreqCoupureBasPasseBandeMhz()));
            this.firePropertyChange("currentFreqCoupureHautePasseBandeMhz", null, new Double(this.getCurrentFreqCoupureHautePasseBandeMhz()));
            this.firePropertyChange("currentFreqEnveloppeMhz", null, new Double(this.getCurrentFreqEnveloppeMhz()));
            this.firePropertyChange("currentMoyennageActif", null, new Boolean(this.getCurrentMoyennageActif()));
            this.firePropertyChange("currentMoyennage", null, new Integer(this.getCurrentMoyennage()));
            this.firePropertyChange("currentValFiltreMoyennage", null, new Integer(this.getCurrentValFiltreMoyennage()));
            this.firePropertyChange("currentCompressionActif", null, new Boolean(this.getCurrentCompressionActif()));
            this.firePropertyChange("currentTauxRedresse", null, new Integer(this.getCurrentTauxRedresse()));
            this.firePropertyChange("currentTauxHF", null, new Integer(this.getCurrentTauxHF()));
            this.firePropertyChange("currentValFiltreRedresse", null, new Integer(this.getCurrentValFiltreRedresse()));

            this.firePropertyChange("currentDacNumeriqueGainEnabled", null, new Boolean(this.getCurrentDacNumeriqueGainEnabled()));

            this.firePropertyChange("deviceName", null, new Integer(this.getDeviceName()));

            this.firePropertyChange("deviceType", null, new Integer(this.getDeviceType()));
            
            this.firePropertyChange("currentAverageChannelEnable", null, new Boolean(this.getCurrentAverageChannelEnable()));
            this.firePropertyChange("currentValFiltreAverageChannel", null, new Integer(this.getCurrentValFiltreAverageChannel()));
            M2kIhm ihm=M2k.getIhmStatic();
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            // The device is looked up with getCurrentIndiceApp and cast to MS8UsMDevice. The two
            // checks run in this order, so a device with neither capability ends at type 0: 0
            // becomes 1, then 1 becomes 0.
            if(devices!=null){
                // Switch the global filter type to one the current device supports
                if(!((MS8UsMDevice)devices[this.getCurrentIndiceApp()]).hasFir()&&this.getTypeFiltreGlobal()==0){
                    this.setTypeFiltreGlobal(1); 
                }
                
                if(!((MS8UsMDevice)devices[this.getCurrentIndiceApp()]).hasIir()&&this.getTypeFiltreGlobal()==1){
                    this.setTypeFiltreGlobal(0); 
                }
            }
        } catch (PropertyVetoException pve) {
            pve.printStackTrace();
            return;
        } finally {
            updateFilterInProgress = false;
        }
    }    

    /**
     * An AppliError from the material getters is rethrown as the unchecked AppliRuntimeException,
     * so callers need no handling.
     */
    private void updateCurrentValueMaterial() {
        try {
            if (!M2k.getVisibleMainComponent()) {
                return;
            }
            this.firePropertyChange("materialTypeStrCour", null, this.getMaterialTypeStrCour());
            this.firePropertyChange("materialNameCour", null, this.getMaterialNameCour());
            this.firePropertyChange("waveSelectedLCour", null, new Boolean(this.getWaveSelectedLCour()));
            this.firePropertyChange("waveSelectedTCour", null, new Boolean(this.getWaveSelectedTCour()));
            this.firePropertyChange("speedLCour", null, new Double(this.getSpeedLCour()));
            this.firePropertyChange("speedTCour", null, new Double(this.getSpeedTCour()));

            this.firePropertyChange("materialTypeCourComboBoxModel", null, this.getMaterialTypeCourComboBoxModel());
        } catch (AppliError e) {
            throw new AppliRuntimeException(e);
        }        
    }    

    /**
     * Nothing is fired without a current salvo. Boolean events pass !state as the old value, so
     * old and new always differ and each event fires.
     */
    private void updateCurrentValueTofd() {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        if(this.getCurrentRafale()==null){
            return;
        }
        boolean state;
        state = this.getTofdSelected();
        this.firePropertyChange("tofdSelected", !state, state);

        state = this.getCalibrationEnabled();
        this.firePropertyChange("calibrationEnabled", !state, state);
        this.firePropertyChange("calibration", null, Integer.valueOf(this.getCalibration()));

        this.firePropertyChange("tofdPieceThickness", null, Double.valueOf(this.getTofdPieceThickness()));
        state = this.getTofdPieceThicknessEditable();
        this.firePropertyChange("tofdPieceThicknessEditable", !state, state);
        state = this.getTofdPieceThicknessEnabled();
        this.firePropertyChange("tofdPieceThicknessEnabled", !state, state);

        this.firePropertyChange("tofdProbesSpacing", null, Double.valueOf(this.getTofdProbesSpacing()));
        state = this.getTofdProbesSpacingEditable();
        this.firePropertyChange("tofdProbesSpacingEditable", !state, state);
        state = this.getTofdProbesSpacingEnabled();
        this.firePropertyChange("tofdProbesSpacingEnabled", !state, state);
        state = this.getTofdProbesSpacingTheoricalEnabled();
        this.firePropertyChange("tofdProbesSpacingTheoricalEnabled", !state, state);

        this.firePropertyChange("tofdDynamicGainActive", null, Boolean.valueOf(this.getTofdDynamicGainActive()));
        state = this.getTofdDynamicGainActiveEditable();
        this.firePropertyChange("tofdDynamicGainActiveEditable", !state, state);
        state = this.getTofdDynamicGainActiveEnabled();
        this.firePropertyChange("tofdDynamicGainActiveEnabled", !state, state);

        this.firePropertyChange("tofdDynamicGainTargetAmplitude", null, Double.valueOf(this
                .getTofdDynamicGainTargetAmplitude()));
        state = this.getTofdDynamicGainTargetAmplitudeEditable();
        this.firePropertyChange("tofdDynamicGainTargetAmplitudeEditable", !state, state);
        state = this.getTofdDynamicGainTargetAmplitudeEnabled();
        this.firePropertyChange("tofdDynamicGainTargetAmplitudeEnabled", !state, state);

        this.firePropertyChange("tofdDynamicGainDefault", null, Double.valueOf(this.getTofdDynamicGainDefault()));
        state = this.getTofdDynamicGainDefaultEditable();
        this.firePropertyChange("tofdDynamicGainDefaultEditable", !state, state);
        state = this.getTofdDynamicGainDefaultEnabled();
        this.firePropertyChange("tofdDynamicGainDefaultEnabled", !state, state);

        this.firePropertyChange("tofdTofw", null, Double.valueOf(this.getTofdTofw()));
        state = this.getTofdTofwEditable();
        this.firePropertyChange("tofdTofwEditable", !state, state);
        state = this.getTofdTofwEnabled();
        this.firePropertyChange("tofdTofwEnabled", !state, state);

        this.firePropertyChange("tofdDelay", null, Double.valueOf(this.getTofdDelay()));
        state = this.getTofdDelayEditable();
        this.firePropertyChange("tofdDelayEditable", !state, state);
        state = this.getTofdDelayEnabled();
        this.firePropertyChange("tofdDelayEnabled", !state, state);

        // The dynamic gain action is updated only after all TOFD events have been fired.
        this.tofdDynamicGainActivate.update();
    }  

    /**
     * Boolean events use !state as the old value so they always fire; the other events use null
     * for the same reason.
     */
    public void updateCurrentValueDacNum() {
        if (!M2k.getVisibleMainComponent()) {
            return;
        }
        boolean state;

        state = this.getDacNumAfficheGain();
        this.firePropertyChange("dacNumAfficheGain", !state, state);


        state = this.getCurrentDacNumAutoState();
        this.firePropertyChange("currentDacNumAutoState", !state, state);    

        this.firePropertyChange("dacNumProfondeurCalibs", null,this.getDacNumProfondeurCalibs());    

        state = this.getDacNumEnableMesureGain();
        this.firePropertyChange("dacNumEnableMesureGain", !state, state);    

        this.firePropertyChange("dacNumAmplitudeNominale", null,new Double(this.getDacNumAmplitudeNominale()));    
        this.firePropertyChange("dacNumNbTrous", null,new Integer(this.getDacNumNbTrous()));    
        this.firePropertyChange("dacNumIndexPorte", null,new Integer(this.getDacNumIndexPorte()));    

        this.firePropertyChange("currentDacNumAutoConstantGainOnDepth", null,new Boolean(this.getCurrentDacNumAutoConstantGainOnDepth()));    
        this.getTableModelDacNumerique().fireTableStructureChanged();
        this.firePropertyChange("currentDacNumEtat", null, new Boolean(this.getCurrentDacNumEtat()));
        this.firePropertyChange("currentDacNumSynchro", null, new Boolean(this.getCurrentDacNumSynchro()));
        this.firePropertyChange("currentDacNumCommon", null, new Boolean(this.getCurrentDacNumCommon()));
        this.firePropertyChange("currentDacNumSoftGainApres", null, Float.valueOf(this.getCurrentDacNumSoftGainApres()));
        try {
            // Each current value is written back through its setter, so the setter's own logic
            // runs again with the unchanged value, not just an event. A veto skips the rest of
            // this block and is processed as an AppliException. The TFM events and table rebuilds
            // below still run.
            this.setCurrentDacNumSoftEtat(this.getCurrentDacNumSoftEtat());
            this.setCurrentDacNumSoftCommon(this.getCurrentDacNumSoftCommon());
            this.updateDacNumerique();
            this.firePropertyChange("currentTypeDac", null, new Integer(this.getCurrentTypeDac()));
            this.firePropertyChange("currentDacDefinition", null, new Integer(this.getCurrentDacDefinition()));
            this.setCurrentModeDac(this.getCurrentModeDac());
            this.firePropertyChange("currentModeDac", null, new Integer(this.getCurrentModeDac()));
        } catch (PropertyVetoException pve) {
            new AppliException(pve).process();
        }

        this.firePropertyChange("currentDacTFMActif", null, Boolean.valueOf(this.getCurrentDacTFMActif()));
        this.firePropertyChange("currentDacTFMColor", null, Integer.valueOf(this.getCurrentDacTFMColor()));
        this.firePropertyChange("currentDacTFMCommune", null, Boolean.valueOf(this.getCurrentDacTFMCommune()));
        this.getTableModelEditionDacNum().fireTableStructureChanged();    
        this.getTableModelEditionDacNumSoft().fireTableStructureChanged();    
        this.getCurrentTableModelEditionDacTFM().fireTableStructureChanged();
    }    

    /**
     * With control zones and a root present, the old and new widths go into a
     * GeneralPulseWidthCommand queued in CommandPool. The method then returns without calling
     * super. Only without zones or root is the width set directly.
     */
    @Override
    public void setCurrentLargeurPulse(double value) throws PropertyVetoException {
        ControleZone[] cz = this.getControleZones();
        if(cz!=null){
        if (this.getRoot() != null) {
            // The salvo id is captured at call time and handed to the command.
            int numRafSelected = this.getSourceManagerR().getCurrentSalvoId();
            double oldValue = this.getCurrentLargeurPulse();
            GeneralPulseWidthCommand pulseCommand = new GeneralPulseWidthCommand(this, numRafSelected, oldValue, value);
            CommandPool.getInstance().putCommand(pulseCommand);
            return;
        }
        }
        
        super.setCurrentLargeurPulse(value);
    }

    
    /**
     * applyParameterToAll may return a different value, and its result is what gets set. If it
     * throws, the exception is processed and the value passed in is used unchanged. Nothing is set
     * or fired when there is no current salvo.
     */
    public void doSetLargeurPulse(double value, final int numRafale) throws PropertyVetoException {
        try {
            value =(Double) this.applyParameterToAll("largeurPulse", value, false, numRafale);
        } catch (AppliException ex) {
            ex.process();
        }
        if(this.getCurrentRafale()!=null){
            super.setCurrentLargeurPulse(value);
            this.firePropertyChange("currentLargeurPulse", null,new Double(this.getCurrentLargeurPulse()));
        }
    }

    
    
    /**
     * The previously started worker. Each new worker joins it first, so widths are applied in the
     * order the workers were started.
     */
    Thread oldThreadPulse = null;

    Thread threadPulseCour = null;

    /**
     * Static, so the in-progress flag is shared by every ControleEx instance.
     */
    public static boolean pulseEncours = false;

    /**
     * -1.0 means no pending value. Workers replay a pending value only when it is greater than 0,
     * so a width of 0 or less sent during a run is never replayed.
     */
    double lastValuePulse = -1.0;

    double valuePulseForThread = 0;

    /**
     * While DataDownloadAdapter reports started, widths are applied by a worker thread. If a
     * worker is already running, only the newest value is kept and earlier pending ones are
     * dropped. For example, 3, 4 and 5 sent during one run end with only 5 applied afterwards.
     * Otherwise the width is applied directly on the caller's thread.
     */
    public void updateLargeurPulse(double value,final int numRafale) throws PropertyVetoException {
        // While acquisition runs, apply the pulse width in a worker thread and keep only the latest pending value
        if (DataDownloadAdapter.getInstance() != null && DataDownloadAdapter.getInstance().isStarted()) {
            if (pulseEncours) {
                lastValuePulse = value;
                return;
            }
            lastValuePulse = -1.0;
            pulseEncours = true;
            this.valuePulseForThread = value;
            threadPulseCour = new Thread() {
                public void run() {
                    try {
                        try {
                            // Wait for the previous worker to finish before recording this one as
                            // the latest.
                            if (oldThreadPulse != null) {
                                oldThreadPulse.join();
                            }
                            oldThreadPulse = threadPulseCour;
                            doSetLargeurPulse(valuePulseForThread,numRafale);
                            // A value queued during the first apply is applied once more while the
                            // flag is still set.
                            if (lastValuePulse > 0) {
                                valuePulseForThread = lastValuePulse;
                                lastValuePulse = -1.0;
                                doSetLargeurPulse(valuePulseForThread,numRafale);
                            }
                        } finally {
                            pulseEncours = false;
                        }
                        // Re-check after the flag is cleared. A value stored after the check above
                        // but before the finally block would otherwise never be applied, because
                        // later calls start their own worker instead of queuing.
                        if (lastValuePulse > 0) {
                            doSetLargeurPulse(lastValuePulse,numRafale);
                            lastValuePulse = -1.0;
                        }
                    } catch (Exception e) {
                    }
                }
            };
            threadPulseCour.start();
        } else {
            this.doSetLargeurPulse(value,numRafale);
        }
    }

    
    
    
    @Override
    public void setCurrentLargeurPulseCurrentUnit(String currentUnit) throws PropertyVetoException {
        // Same rule as for the delay unit: the salvo's parameters are updated only with zones and
        // root, and super always runs.
        if (this.getControleZones() != null && this.getRoot() != null) {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux() .setLargeurPulseCurrentUnit(currentUnit);
        }
        super.setCurrentLargeurPulseCurrentUnit(currentUnit);
    }

    /**
     * Falls back to Controle without a root or when the salvo id is negative. Otherwise it reads
     * the selected salvo in zone 0.
     */
    @Override
    public double getCurrentLargeurPulse() {
        if (this.getRoot() == null) {
            return super.getCurrentLargeurPulse();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if(numRaf<0){
            return super.getCurrentLargeurPulse();
        }
        double val=this.getControleZones(0).getRafales(numRaf)
                .getParametresGeneraux().getLargeurPulse();
        
        return val;       
    }

    @Override
    public String getCurrentLargeurPulseFormatStr() {
        // Only a missing source manager falls back. A negative salvo id is passed on as it is.
        if (this.getSourceManagerR() == null) {
            return super.getCurrentLargeurPulseFormatStr();
        }
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf)
                .getParametresGeneraux().getLargeurPulseFormatStr();
    }

    @Override
    public Object getCurrentLargeurPulseNextValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();    
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux()
                .getLargeurPulseNextValue();
    }

    @Override
    public Object getCurrentLargeurPulsePreviousValue() {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();    
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux()
                .getLargeurPulsePreviousValue();
    }

    @Override
    protected UnitsConverter[] getLargeurPulseUnitsConverters() {
        // A negative salvo id is clamped to 0, so when no salvo is selected the converters come
        // from the first salvo.
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if (numRaf < 0) {
            numRaf = 0;
        }
        return ((ParametresGenerauxEx) this.getControleZones(0).getRafales(numRaf)
                .getParametresGeneraux()).getLargeurPulseUnitsConverters();
    }    

    //----------------------------------------------------------------------
    /**Modifica il parametro "parameterName" per tutte le raffiche della configurazione di controllo.<br>
     * @param parameterName nome del parametro da modificare
     * @param value valore del parametro
     * @param stopSequenceur stoppa il sequenziatore
     * @param numRafaleForcee indice della raffica sulla quale deve essere applicata la modifica
     * @return Il valore da applicare al parametro
     * @throws AppliException
     */
    public Object applyParameterToAll(String parameterName, Object value, boolean stopSequenceur, int numRafaleForcee) throws fr.ralbetor.application.errtrace.AppliException
    {
        boolean     isStarted   = false;
        ArrayList<MS8UsMDevice> listApp = new ArrayList<>();
        boolean stopSendParam = false;
        // The firing frequency is handled differently from other parameters. Its value is carried
        // from one salvo to the next instead of being reset. The loop may restart after a clamp.
        // No device is put into send-param mode for it.
        boolean freqTir = parameterName.equals("frequenceTir");
        try
        {
            // When asked, redraw and acquisition are stopped for the whole update. isStarted
            // records whether acquisition has to be resumed in the finally block.
            if (stopSequenceur)
            {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                isStarted = fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted();
                if (isStarted)
                {
                    fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().stop();
                }
            }
        
            Object valueInit = value;
            Object result = value;
            int nbRafale = this.getControleZones(0).getRafalesLength();
            boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
        
            // The name is capitalised to build the get/set/update method names used by reflection.
            // getRafalesLinked capitalises on its own, so it may be called before this line.
            parameterName = fr.m2m.lib.java.util.StringUtil.firstCharUpperCase(parameterName, true, false);
    
            for(int numRaf=0;numRaf<nbRafale;numRaf++)
            {
                // The start value is restored for each salvo because the scan-gain branch below
                // overwrites value with a salvo-specific result.
                if(!freqTir) value = valueInit;
                if( rafalesLinked[numRaf])
                {
                    ParametresGeneraux cible = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        
                    MS8UsMDevice app = ((RafaleEx)this.getControleZones(0).getRafales(numRaf)).getAppareil();
        
                    // Salvos can share a device. It is compared by identity and registered only
                    // once, so startSendParam and stopSendParam are called once per device.
                    // Devices in packet mode are not registered.
                    boolean add = true;
                    for(MS8UsMDevice appCour : listApp)
                    {
                        if(appCour == app)
                        {
                            add = false;
                            break;
                        }
                    }
                    if(add && !freqTir && !app.getModePaquetEnable())
                    {
                        listApp.add(app);
                        app.startSendParam();
                        stopSendParam = true;
                    }
        
                    Method methodGet = ParametresGenerauxEx.class.getMethod("get"+parameterName, (Class[])null);
                    Object old = methodGet.invoke(cible);
        
                    // The scan gain passed in is meant for the forced salvo. Every other linked
                    // salvo gets it shifted by the difference in complementary gain, so scan minus
                    // complementary stays the same everywhere. For example, 40 with a forced
                    // complementary of 5 and a local complementary of 8 gives 43 here.
                    if(parameterName.equals("GainBalayage"))
                    {
                        if(numRaf!=numRafaleForcee)
                        {
                            double complementRafForcee = this.getControleZones(0).getRafales(numRafaleForcee).getParametresGeneraux().getGainComplementaire();
                            double complementLocal = cible.getGainComplementaire();
                            double val = ((Double)valueInit).doubleValue();
                            val = val-complementRafForcee + complementLocal;
                            value = new Double(val);
                        }
                    }
        
                    // Only Double, Integer, Short, Byte and Boolean are mapped. The setter and the
                    // update hook are looked up with the primitive parameter type.
                    Class<?> nativeClass = getPrimitiveClass(value.getClass());
                    Method method = ParametresGenerauxEx.class.getMethod("set"+parameterName, nativeClass);
                    method.invoke(cible, value);
        
                    // The value is read back after setting because the setter may adjust it. This
                    // read-back value is what the update hook and the caller receive.
                    result = methodGet.invoke(cible);
                    // The setter may lower the firing frequency for this salvo. When the value
                    // read back is smaller, that lower value becomes the new target and the loop
                    // restarts at salvo 0, because the increment turns -1 into 0. Every linked
                    // salvo, including those already done, then gets the lowered frequency.
                    if(freqTir && ((Number)result).doubleValue() < ((Number)value).doubleValue())
                    { // si la frequence de tir a ete ramenee
                        value = result; // on la prend en compte pour cette raffale qui a ete ramenee
                        // on applique ce changement sur toutes les rafales
                        numRaf = -1;
                    }

                    // This is an optional hook named "update" plus the parameter name, with the
                    // signature (int, type, type). It receives the salvo index, the previous value
                    // and the value read back. If no such method exists, it is skipped silently.
                    // updateGainBalayage(int, double, double) below matches it for the scan gain.
                    try
                    {
                        Method updateMethod = ControleEx.class.getMethod("update"+parameterName, int.class, nativeClass, nativeClass);
                        if(updateMethod!=null)updateMethod.invoke(this, numRaf, old, result);
                    }
                    catch (NoSuchMethodException ex){}
                }
            }
            // This is the value read back from the last linked salvo processed.
            return result;
        }
        catch (Exception ex)
        {
            // Reflection failures and any other exception reach the caller as an AppliException.
            throw new fr.ralbetor.application.errtrace.AppliException(ex);
        }
        finally
        {
            // Send-param mode is closed on every device that was opened above, whether the loop
            // ended normally or threw.
            if(stopSendParam && !freqTir)
            {
                for(MS8UsMDevice appCour : listApp)
                {
                    appCour.stopSendParam();
                }
            }
            // Redraw restarts unconditionally, but acquisition restarts only if it was running
            // before the stop. A failure here is processed, not thrown, so it cannot replace an
            // exception already in flight.
            if (stopSequenceur)
            {
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
                try
                {
                    if (isStarted) fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().start();
                }
                catch (fr.ralbetor.application.errtrace.AppliException ae)
                {
                    ae.process();
                }
            }
        }
    }

    //----------------------------------------------------------------------
    public void setCurrentLockSalvo(boolean b) throws java.beans.PropertyVetoException
    //----------------------------------------------------------------------
    {
        // The lock flag is stored both on the current salvo and in the superclass.
        if (getRoot()!=null)
        {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).setLockSalvo(b);
        }
        super.setCurrentLockSalvo(b);        
    }

    //----------------------------------------------------------------------
    public boolean getCurrentLockSalvo()
    //----------------------------------------------------------------------
    {
        // The superclass flag is used when there is no root or no current salvo.
        if (this.getRoot()==null) return super.getCurrentLockSalvo();
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if (numRaf<0) 
        {
            return super.getCurrentLockSalvo();
        }
        return this.getControleZones(0).getRafales(numRaf).getLockSalvo();
    }

    
    public boolean[] getRafalesLinkedRemote(String parameterName, int numRafaleForcee) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException
    {
        return this.getRafalesLinked(parameterName, numRafaleForcee);
    }

    
    /**
     * The target salvo is the forced one when numRafaleForcee is 0 or more, otherwise the current
     * one. Every group whose Boolean getter for this parameter is true and which contains the
     * target adds all its salvos. Each GroupParameter must have such a getter, or
     * NoSuchMethodException is thrown.
     */
    protected boolean[] getRafalesLinked(String parameterName, int numRafaleForcee) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException
    {
        int rafaleToApply = this.getSourceManagerR().getCurrentSalvoId();
        if(numRafaleForcee>=0) rafaleToApply = numRafaleForcee;
        int nbRafale = this.getControleZones(0).getRafalesLength();
        boolean[] rafalesLinked = new boolean[nbRafale];
        parameterName = fr.m2m.lib.java.util.StringUtil.firstCharUpperCase(parameterName, true, false);
        rafalesLinked[rafaleToApply] = true;
        GroupParameter[] tabGP = this.getControleZones(0).getGroupParameters();
        
        if (tabGP != null)
        {
            Method methodGet = GroupParameter.class.getMethod("get"+parameterName, (Class[])null);
            for(GroupParameter group : tabGP)
            {
                Boolean link = (Boolean)methodGet.invoke(group);
                if(link.booleanValue())
                {
                    int[] tabIndex = this.getIndexRafalesFromName(group.getRafaleNames());
                    if (this.contains(tabIndex, rafaleToApply))
                    {
                        for (int index = 0; index < tabIndex.length; index++)
                        {
                            rafalesLinked[tabIndex[index]] = true;
                        }
                    }
                }
            }
        }
        return rafalesLinked;
    }

    /**
     * Each name is matched against a source's alias or id string, and the source's salvo id is
     * returned. A null array gives null. A name that matches nothing throws a RuntimeException.
     */
    public int[] getIndexRafalesFromName(String[] rafaleName)
    {
        if (rafaleName == null)
        {
            return null;
        }
    
        SourceR[] tabS = this.getSourceManagerR().getSourceRs();
        int[] tabIndex = new int[rafaleName.length];
        for (int i = 0; i < rafaleName.length; i++)
        {
            boolean found = false;
            for (int numSource = 0; numSource < tabS.length; numSource++)
            {
                if (tabS[numSource].getAlias().equals(rafaleName[i]) || tabS[numSource].getIdString().equals(rafaleName[i]))
                {
                    tabIndex[i] = tabS[numSource].getSalvoId();
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                throw new RuntimeException("Salvo Index not found : " + rafaleName[i]);
            }
        }
        return tabIndex;
    }

    /**
     * A null array gives null. Each index must be valid for the array returned by getRafalesId.
     */
    public String[] getIdRafalesFromIndex(int[] rafaleIndex)
    {
        if (rafaleIndex == null)
        {
            return null;
        }
    
        String[] allName = this.getSourceManagerR().getRafalesId();
        String[] rafaleName = new String[rafaleIndex.length];
        for (int i = 0; i < rafaleIndex.length; i++)
        {
            rafaleName[i] = allName[rafaleIndex[i]];
        }
        return rafaleName;
    }

    public boolean contains(int[] tab, int value)
    {
        for (int val : tab)
        {
            if (val == value)
            {
                return true;
            }
        }
        return false;
    }

    
    private Class<?>getPrimitiveClass(Class<?> cl)
    {
        if(cl==Double.class) return double.class;
        if(cl==Integer.class) return int.class;
        if(cl==Short.class) return short.class;
        if(cl==Byte.class) return byte.class;
        if(cl==Boolean.class) return boolean.class;
        return null;
    }

    //----------------------------------------------------------------------
    public void setGainApodisationCour(double d) throws java.beans.PropertyVetoException
    {
        // The value is stored on the selected salvo and then read back, because the setter may
        // adjust it. The read-back value is mirrored to the superclass and fired as
        // "gainApodisationCour".
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if ((cz!=null) && (this.getRoot()!=null))
        {
            int numRafSelected = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRafSelected).getParametresGeneraux().setGainApodisation(d);
            d = this.getControleZones(0).getRafales(numRafSelected).getParametresGeneraux().getGainApodisation();
            super.setGainApodisationCour(d);
            this.firePropertyChange("gainApodisationCour", null, new Double(this.getGainApodisationCour()));
            return;
        }
        super.setGainBalayageCour(d);
    }

    //------------------------------------------------------------------
    public void setGainApodisationCourCurrentUnit(String s) throws java.beans.PropertyVetoException
    //------------------------------------------------------------------
    {
        if (this.getControleZones()!=null && this.getRoot()!=null )
        {
            int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setGainApodisationCurrentUnit(s);
        }
        super.setGainApodisationCourCurrentUnit(s);    
    }

    
    //-----------------------------------------------------------------------------
    public double getGainApodisationCour()
    {
        if (this.getRoot()==null) return super.getGainBalayageCour();
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisation();
    }

    //---------------------------------------------------------------------------------------------------------
    public String getGainApodisationCourFormatStr()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationFormatStr();
    }

    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainApodisationCourNextValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationNextValue();
    }

    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainApodisationCourPreviousValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationPreviousValue();
    }

    public fr.ralbetor.javax.units.DUnit getGainApodisationCourUnit()
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainApodisationUnit();
    }

    
    public boolean getGainApodisationCourEnabled()
    {
        return !fr.callarex.chassisextend.ChassisServerEx.isDeviceTypePanther(this.getDeviceType());
    }

    /**
     * newValue is the displayed gain. It is clamped at 0 and raised by the selected salvo's
     * complementary gain to get the scan gain. For example, 30 with complementary 6 gives 36. It
     * is queued as a GainAnalogCommand rather than applied here. The old value passed along is the
     * displayed gain.
     */
    public void setGainBalayageCour(double newValue, ICommandListener actFinishedListener) throws java.beans.PropertyVetoException
    {
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if ((cz!=null) && (this.getRoot()!=null))
        {
            if (newValue < 0.)
            {
                newValue = 0.;
            }
        
            int numRafSelected = this.getSourceManagerR().getCurrentSalvoId();
            newValue += cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainComplementaire();
        
            double oldValue = getGainBalayageCour();
            
            GainAnalogCommand gainCommand = new GainAnalogCommand(this, numRafSelected, oldValue, newValue);
            // A listener, when given, is registered on the queued command.
            if(actFinishedListener!=null) gainCommand.addCommandListener(actFinishedListener);
            CommandPool.getInstance().putCommand(gainCommand);
            return;
        }
        super.setGainBalayageCour(newValue);
    }

    
    public void setGainBalayageCour(double newValue) throws java.beans.PropertyVetoException
    {
        this.setGainBalayageCour(newValue, null);
    }

    //----------------------------------------------------------------------------------------
    public void setGainComplementaireCour(double d) throws java.beans.PropertyVetoException
    //----------------------------------------------------------------------------------------
    {
        // The displayed gain, scan minus complementary, is kept fixed while the complementary gain
        // changes. For example, scan 40 and complementary 5 show 35. Asking for 8 sets scan to 43.
        // If scan is clamped to 42, complementary becomes 7, so 35 is still shown.
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if ((cz!=null) && (this.getRoot()!=null))
        {
            if (d < 0.)
            {
                d = 0.;
            }
            int numRafSelected = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
            double oldGainComplementaire = cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainComplementaire();
            double oldGainBalayage = cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainBalayage();
            double oldGainAffichage = oldGainBalayage - oldGainComplementaire;
            cz[0].getRafales(numRafSelected).getParametresGeneraux().setGainBalayage(oldGainAffichage + d);
            double newGainBalayage = cz[0].getRafales(numRafSelected).getParametresGeneraux().getGainBalayage();
            cz[0].getRafales(numRafSelected).getParametresGeneraux().setGainComplementaire(newGainBalayage - oldGainAffichage);
            super.setGainComplementaireCour(d);
            return;
        }
        super.setGainComplementaireCour(d);
    }

    
    /**
     * This state is shared between the caller and the gain thread. lastValueGain set to -1 means
     * no value is pending.
     */
    Thread oldThreadGain = null;

    Thread threadGainCour = null;

    public static boolean gainEncours = false;

    double lastValueGain = -1;

    double valueGainForThread = 0.;

    
    //----------------------------------------------------------------------------------------
    public void updateGainBalayage(double d, int numRaf) throws java.beans.PropertyVetoException
    //----------------------------------------------------------------------------------------
    {
        // During acquisition the gain is applied on a background thread. gainEncours is static, so
        // a busy thread in any instance defers the call. A deferred value overwrites
        // lastValueGain, so only the latest one pending is applied.
        if(fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance()!=null && fr.callarex.hardwareadapter.DataDownloadAdapter.getInstance().isStarted())
        {
            // pendant l'acquisition, le gain est applique dans un thread; une valeur arrivee entre-temps est memorisee puis appliquee
            if(gainEncours)
            {
                lastValueGain = d;
                return;
            }
            lastValueGain = -1;
            gainEncours = true;
            valueGainForThread = d;
            threadGainCour = new Thread()
            {
                public void run()
                {
                    try
                    {
                        try
                        {
                            // The thread waits for the previous gain thread to finish, so
                            // successive gains reach the hardware in order.
                            if(oldThreadGain!=null) oldThreadGain.join();
                            oldThreadGain = threadGainCour;
                            doSetGainBalayage(valueGainForThread, numRaf);
                            // A value that arrived while the first one was being applied is
                            // applied right after it. Because -1 marks "nothing pending", only
                            // values above 0 count as pending.
                            if(lastValueGain>0)
                            {
                                valueGainForThread = lastValueGain;
                                lastValueGain = -1;
                                doSetGainBalayage(valueGainForThread, numRaf);
                            }
                        }
                        finally
                        {
                            gainEncours = false;
                        }
                        // A value stored after the check above but before gainEncours was cleared
                        // is picked up here.
                        if(lastValueGain>0)
                        {
                            doSetGainBalayage(lastValueGain, numRaf);
                            lastValueGain = -1;
                        }
                    }
                    catch(Exception ex)
                    {}
                }
            };
            threadGainCour.start();
        }
        else
        {
            this.doSetGainBalayage(d, numRaf);
        }
    }

    
    /**
     * This applies the scan gain to every salvo linked to numRafaleForcee without stopping
     * acquisition. A failure is processed, not thrown. In that case the superclass receives the
     * requested value instead of the read-back one.
     */
    public void doSetGainBalayage(double d, int numRafaleForcee) throws java.beans.PropertyVetoException
    {
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        if(cz==null) return;
        
        try
        {
            d = ((Double)applyParameterToAll("gainBalayage", new Double(d), false, numRafaleForcee)).doubleValue();
        }
        catch (AppliException ae)
        {
            ae.process();
        }
        if (this.getCurrentRafale()!=null)
        {
            super.setGainBalayageCour(d);
        }
    }

    
    /**
     * Scan-gain propagation inside a salvo group. Every other salvo with the same group number
     * gets newGain shifted by its own complementary gain, so all of them show the same displayed
     * gain. A salvo with a negative group number is left alone.
     */
    public void updateGainBalayage(int numRafale, double oldGain, double newGain)
    {
        fr.m2m.multi2000.configurationdecontrole.ControleZone[] cz = this.getControleZones();
        fr.m2m.multi2000.configurationdecontrole.Rafale rafSelected = cz[0].getRafales(numRafale);
        int numGroupe = rafSelected.getNumeroGroupe();
        try
        {
            if (numGroupe >= 0) // si la source fait partie d'un groupe, alors on applique le meme gain balayage sur toutes les sources faisant partie du groupe
            {
                double gainComplementaireSelected = rafSelected.getParametresGeneraux().getGainComplementaire();
                fr.m2m.multi2000.configurationdecontrole.Rafale raf[] = cz[0].getRafales();
                int nbRafale = cz[0].getRafalesLength();
                boolean programOk = true;
                
                for (int nRaf=0; nRaf<nbRafale; nRaf++)
                {
                    if (raf[nRaf] != rafSelected)
                    {
                        if (raf[nRaf].getNumeroGroupe() == numGroupe)
                        {
                            double gainComplementaireCour = raf[nRaf].getParametresGeneraux().getGainComplementaire();
                            // For example, newGain 50, a selected complementary of 5 and a local
                            // one of 10 give 55.
                            double newValToProgram = newGain - gainComplementaireSelected + gainComplementaireCour;
                            raf[nRaf].getParametresGeneraux().setGainBalayage(newValToProgram);
                            double newVal = raf[nRaf].getParametresGeneraux().getGainBalayage();
                            
                            // The requested and read-back values are compared after truncation to
                            // tenths. For example, 43.27 and 43.21 both give 432 and count as
                            // equal.
                            if (((int)(newVal*10.)) != ((int)(newValToProgram*10.)))
                            {
                                programOk = false;
                            }
                        }
                    }
                }
                
                // For example, if a salvo asked for 55 with complementary 10 is capped at 52, its
                // displayed gain is 42. All group members are then reprogrammed to 42 plus their
                // own complementary gain.
                if (!programOk) // Si l'un des gains simultanés des autres sources du groupe n'a pas été programmé à la valeur souhaitée, 
                {               // alors, on égalisera le gain Balayage de toutes les sources pour qu'il ait la valeur imposée par celle qui limite le plus
                    double minGainAffiche = Double.POSITIVE_INFINITY;
                    
                    for (int i=0;i<raf.length;i++) // on recherche quel est la Raffale limitant le plus le gain a afficher -> minGainAffiche
                    {
                        if (raf[i].getNumeroGroupe() == numGroupe)
                        {
                            double gainBalayage = raf[i].getParametresGeneraux().getGainBalayage();
                            double gainComplementaire = raf[i].getParametresGeneraux().getGainComplementaire();
                            
                            if ((gainBalayage-gainComplementaire)<minGainAffiche)
                            {
                                minGainAffiche = gainBalayage-gainComplementaire;
                            }
                        }
                    }
                    
                    for (int nRaf=0; nRaf<nbRafale; nRaf++) // on programme le gain balayage de toutes les Raffales pour quelles aient toutes la valeur souhaite-minGainAffiche
                    {
                        if (raf[nRaf].getNumeroGroupe()==numGroupe)
                        {
                            double gainComplementaireCour = raf[nRaf].getParametresGeneraux().getGainComplementaire();
                            double newValToProgram = minGainAffiche + gainComplementaireCour;
                            raf[nRaf].getParametresGeneraux().setGainBalayage(newValToProgram);
                        }
                    }
                }
            }
        }
        catch (java.beans.PropertyVetoException pve)
        {
            new AppliException(pve).process();
        }
    }

    //------------------------------------------------------------------
    public void setGainBalayageCourCurrentUnit(String s) throws java.beans.PropertyVetoException
    //------------------------------------------------------------------
    {
        if(this.getControleZones()!=null && this.getRoot()!=null)
        {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setGainBalayageCurrentUnit(s);
        }
        super.setGainBalayageCourCurrentUnit(s);
    }

    
    //------------------------------------------------------------------
    public void setGainBalayageCourShortDescription(String s)
    //------------------------------------------------------------------
    {
        if (this.getControleZones()!=null && this.getRoot()!=null)
        {
            int numRaf = this.getSourceManagerR().getCurrentSalvoId();
            this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setGainBalayageShortDescription(s);
        }
    }

    
    //-----------------------------------------------------------------------------
    public double getGainBalayageCour()
    //-----------------------------------------------------------------------------
    {
        // The displayed scan gain is scan minus complementary, taken from the current salvo. The
        // superclass value is used when there is no root or no current salvo. A result between
        // -0.01 and 0 is shown as 0. For example, 40.0 - 40.005 gives 0.
        if (this.getRoot()==null) return super.getGainBalayageCour();
    
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        if(numRaf<0) return super.getGainBalayageCour();
        double val = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayage();
        val -= this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        if(val<0 && val>-0.01) val = 0;
        return val;
    }

    //----------------------------------------------------------------------
    public DataRange getGainBalayageCourDataRange() throws AppliError
    //----------------------------------------------------------------------
    {
        // The range defaults to [0 90] unless the settings provide hard gain limits. After an
        // AppliException, the superclass range is used.
        try
        {
            double newMin = 0;
            double newMax = 90;
            ReglagesUsEx reg = (ReglagesUsEx)ReglagesUs.getReglagesUs(this);
            if (reg != null)
            {
                newMin = reg.getGainHardMin();
                newMax = reg.getGainHardMax();
            }
            return new fr.ralbetor.units.DoubleRange("[" + newMin + " " + newMax + "]");
        }
        catch (AppliException ae)
        {
            ae.process();
            return super.getGainBalayageCourDataRange();
        }
    }

        
    //------------------------------------------------------------------------
    public double getGainComplementaireCour()
    //------------------------------------------------------------------------
    {
        // A complementary gain between -0.01 and 0 is shown as 0.
        if (this.getRoot()==null) return super.getGainComplementaireCour();

        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double val = this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        if(val<0 && val>-0.01) val = 0;
        return val;
            
    }

    //-----------------------------------------------------------------------------
    public String getGainBalayageCourFormatStr()
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageFormatStr();
    }

    //---------------------------------------------------------------------------------------------------------
    public String getGainComplementaireCourFormatStr()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireFormatStr();
    }

    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainBalayageCourNextValue()
    {
        // The complementary gain is subtracted only when the salvo belongs to a group, that is,
        // when its group number is 0 or more. For example, a next scan value of 41 with
        // complementary 6 gives 35.
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double val = ((Double)(this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageNextValue())).doubleValue();
        int numGroupe = this.getControleZones(0).getRafales(numRaf).getNumeroGroupe();
        if(numGroupe>=0)val-=this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        return new Double(val);
    }

    
    //---------------------------------------------------------------------------------------------------------
    protected double getGainNumeriqueCourIncrementalStep()
    //---------------------------------------------------------------------------------------------------------
    {
        return this.getCurrentRafale().getParametresGeneraux().getGainNumeriqueIncrementalStep();
    }

    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainComplementaireCourNextValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireNextValue();
    }

    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainBalayageCourPreviousValue()
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        double val = ((Double)(this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayagePreviousValue())).doubleValue();
        int numGroupe = this.getControleZones(0).getRafales(numRaf).getNumeroGroupe();
        if(numGroupe>=0)val-=this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaire();
        return new Double(val);
    }

    
    //---------------------------------------------------------------------------------------------------------
    public Object getGainComplementaireCourPreviousValue()
    //---------------------------------------------------------------------------------------------------------
    {
        int numRaf = this.getSourceManagerR().getCurrentSalvoId();
        return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementairePreviousValue();
    }

	/**
	 * Gain descriptions and units are read from control zone 0, for the current salvo.
	 */
	public String getGainBalayageCourShortDescription()
	{
		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageShortDescription();
	}

	public String  getGainComplementaireCourShortDescription()
	{		
		int numRaf = getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireShortDescription();
	}

	public DUnit getGainBalayageCourUnit()
	{
		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainBalayageUnit();
	}

	public DUnit getGainComplementaireCourUnit()
	{
		int numRaf = getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainComplementaireUnit();
	}

	/**
	 * Without control zones or a root, this is a plain bean set. Otherwise the change is queued as
	 * a GainDigitCommand holding the old and new gain. A value out of range is replaced by the
	 * current one.
	 */
	public void setGainNumeriqueCour(double g) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			super.setGainNumeriqueCour(g);

			return;
		}

		try
		{
			super.setGainNumeriqueCour(g);
		}
		catch (fr.ralbetor.units.DataRangePropertyVetoException exception)
		{
			super.setGainNumeriqueCour(getGainNumeriqueCour());
		}

		int numRafSelected = getSourceManagerR().getCurrentSalvoId();
		double oldValue = getGainNumeriqueCour();

		GainDigitCommand gainCommand = new GainDigitCommand(this,  numRafSelected, oldValue,
		                                                    g);

		CommandPool.getInstance().putCommand(gainCommand);
	}

	/**
	 * A negative numRafaleforcee means the current salvo. The original argument, not the resolved
	 * salvo, is what goes to applyParameterToAll.
	 */
	public void doSetGainNumerique(double g, int numRafaleforcee) throws java.beans.PropertyVetoException
	{
		try
		{
			int numRaf = numRafaleforcee;

			if (numRaf < 0)
			{
				numRaf = getSourceManagerR().getCurrentSalvoId();
			}

			// A source merging all salvoes keeps one fusion gain instead of a per-salvo gain.
			if (getSourceManagerR().getCurrentSourceObject().getSourceIntegraleAllSalvoes())
			{
				getSourceManagerR().getCurrentSourceObject().setGainTFMFusion(g);
			}
			else
			{
				// The gain is checked by the salvo first, and then replaced by whatever
				// applyParameterToAll keeps.
				g = ((RafaleEx)getControleZones(0).getRafales(numRaf)).checkGainNumerique(g, true);

				g = ( (Double) applyParameterToAll("gainNumerique", new Double(g), false, numRafaleforcee) ).doubleValue();
			}
		}
		catch (AppliException ex)
		{
			ex.process();
		}

		if (getCurrentRafale() != null)
		{
			super.setGainNumeriqueCour(g);
			// The old value is an Integer and never equals the Double, so listeners are always
			// notified.
			firePropertyChange("gainNumeriqueCour", new Integer(0), new Double(getGainNumeriqueCour()));

		}
	}

	/**
	 * Returns 0 when no salvo is selected, and the fusion coefficient when the source merges all
	 * salvoes.
	 */
	public double getGainNumeriqueCour()
	{

		if (getRoot() == null)
		{
			return super.getGainNumeriqueCour();
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		if (numRaf < 0)
		{
			return 0.0;
		}

		if (getSourceManagerR().getCurrentSourceObject().getSourceIntegraleAllSalvoes())
		{
			return getSourceManagerR().getCoeffFusionMultiModedB();
		}
		else
		{
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getGainNumerique();
		}
	}

	/**
	 * Nothing is queued when no salvo is selected. The change itself is made later by the command.
	 */
	public void setModeEnveloppeCour(boolean modeEnveloppe) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			super.setModeEnveloppeCour(modeEnveloppe);
			return;
		}

		int numRafSelected = getSourceManagerR().getCurrentSalvoId();

		if (numRafSelected >= 0)
		{
			EnveloppeModeCommand enveloppCommand = new EnveloppeModeCommand(this, numRafSelected,
				                                                            getModeEnveloppeCour(), modeEnveloppe);

			CommandPool.getInstance().putCommand(enveloppCommand);
		}

	}

	/**
	 * A negative numRafaleForcee is handed on unchanged to applyParameterToAll. The local value is
	 * updated only if a current salvo exists.
	 */
	public void doSetModeEnveloppe(boolean modeEnveloppe, int numRafaleForcee) throws java.beans.PropertyVetoException
	{
		try
		{
			modeEnveloppe = ( (Boolean) applyParameterToAll("modeEnveloppe",
		                                                    new Boolean(modeEnveloppe),
		                                                    true, numRafaleForcee)).booleanValue();

		}
		catch (AppliException ae)
		{
			ae.process();
		}

		if (getCurrentRafale() != null)
		{
			super.setModeEnveloppeCour(modeEnveloppe);
		}

	}

	public void updateModeEnveloppe(int numRaf, boolean old, boolean modeEnveloppe) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();
		cz[0].getRafales(numRaf);
	}

	public boolean getModeEnveloppeCour()
	{

		if (getRoot() == null)
		{
			return super.getModeEnveloppeCour();
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).
		    getParametresGeneraux().getModeEnveloppe();
	}

	/**
	 * Same pattern as the envelope mode: the change is queued only for a selected salvo.
	 */
	public void setModeRedresseCour(boolean modeRedresse) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			super.setModeRedresseCour(modeRedresse);
			return;
		}

		// On met dans une commande le changement de redressement (non
		// enveloppe, ....)
		int numRafSelected = getSourceManagerR().getCurrentSalvoId();

		if (numRafSelected >= 0)
		{
			RectifiedModeCommand rectifiedCommand = new RectifiedModeCommand( this, numRafSelected,
				                                                              getModeRedresseCour(), modeRedresse);

			CommandPool.getInstance().putCommand(rectifiedCommand);
		}
	}

	public void doSetModeRedresse(boolean modeRedresse, int numRafaleForcee) throws java.beans.PropertyVetoException
	{
		try
		{
			modeRedresse = ( (Boolean) applyParameterToAll("modeRedresse",
		                                                   new Boolean(modeRedresse), true, numRafaleForcee)).booleanValue();

		}
		catch (AppliException ae)
		{
			ae.process();
		}

		if (getCurrentRafale() != null)
		{
			super.setModeRedresseCour(modeRedresse);

		}
	}

	public void updateModeRedresse(int numRaf, boolean old, boolean modeRedresse) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();
		cz[0].getRafales(numRaf);

		updatePaletteRedresse(modeRedresse);
	}

	public boolean getModeRedresseCour()
	{
		if (getRoot() == null)
		{
			return super.getModeRedresseCour();
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		return getControleZones(0).getRafales(numRaf).
		    getParametresGeneraux().getModeRedresse();

	}

	/**
	 * Enabled by default when there are no zones, no root or no selected salvo.
	 */
	public boolean getModeRedresseCourEnableValue()
	{
		ControleZone[] cz = getControleZones();

		if (cz == null || getRoot() == null)
		{
			return true;
		}

		int numRaf = getSourceManagerR().getCurrentSalvoId();

		if (numRaf < 0)
		{
			return true;
		}

		// le type de filtre 3 interdit le redressement
		return (getControleZones(0).getRafales(numRaf).
		         getParametresGeneraux().getFiltresFir().getTypeFiltre() != 3);
	}

	public void setPriseEnCompteRetardNumBalayageCour(boolean b) throws java.beans.PropertyVetoException
	{
    ControleZone[] cz = getControleZones();

    if (cz == null || getRoot() == null)
    {
        super.setPriseEnCompteRetardNumBalayageCour(b);
        return;
    }

		// Redraw and data download are paused while every salvo is rewritten. Both are resumed in
		// finally, even on error, and download restarts only if it was running before.
		int nbRaf = getControleZones(0).getRafalesLength();

		boolean isstarted = DataDownloadAdapter.getInstance().isStarted();

		try
		{
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			if (isstarted)
			{
				DataDownloadAdapter.getInstance().stop();
			}

			for (int i = 0; i < nbRaf; i++)
			{
				updatePriseEnCompteRetardNumBalayage(b, i);
			}
		}
		catch(AppliException ae)
		{
			ae.process();
		}
		finally
		{
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
			try
			{
				if (isstarted)
				{
					DataDownloadAdapter.getInstance().start();
				}
			}
			catch(AppliException ae)
			{
				ae.process();
			}
		}

		// The base property is set only after all salvos and gates are updated.
		super.setPriseEnCompteRetardNumBalayageCour(b);
	}

	public void updatePriseEnCompteRetardNumBalayage(boolean b, int numRaf) throws java.beans.PropertyVetoException
	{
		ControleZone[] cz = getControleZones();
		RafaleEx rafSelected = (RafaleEx) cz[0].getRafales(numRaf);

		rafSelected.getParametresGeneraux().setPriseEnCompteRetardNumBalayage(b);
		getSourceManagerR().updateRetardNumWithOffset(this);
		Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();

		if (p != null)
		{
			double numDelay = rafSelected.getParametresGeneraux().getRetardNumerisation();

			double[] startGate = null;
			int nbTir = rafSelected.getNbTirsTotal();
			// Signals per shot, for example 8 signals over 2 shots gives 4.
			int nbSignalDansTir = rafSelected.getNbSignauxTotal() / nbTir;

			for (int i = 0; i < p.length; i++)
			{
				startGate = p[i].getDebuts();
				for (int j = 0; j < nbTir; j++)
				{
					for (int k = 0; k < nbSignalDansTir; k++)
					{
						// synchro 0 : porte sans synchronisation
						if (b && p[i].getSynchroStart() == 0)
						{
							changeDebutPorte( (p[i].getDebuts(j) + numDelay), i,
        			                          numRaf, j, k);
						}
						else
						{
        			changeDebutPorte(p[i].getDebuts(j), i, numRaf, j, k);
						}
					}
				}
			}
		}
	}

	/**
	 * Always true, whatever was set.
	 */
	public boolean getPriseEnCompteRetardNumBalayageCour()
	{
		return true;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		String name = evt.getPropertyName();

		// Events from any other ParametresGenerauxEx are ignored. Only the current one drives the
		// display.
		if (evt.getSource() instanceof ParametresGenerauxEx)
		{
			ParametresGenerauxEx pg = getCurrentParametresGeneraux();

			// n'accepter l'\E9v\E9nement que si c'est l'objet courant qui l'\E9met

			if (pg != evt.getSource())
			{
				return;
			}

			// The DAC table depends on the digitising delay only when the delay is taken into
			// account in the scan.
			if (name.equals("retardNumerisation"))
			{
				ParametresGeneraux pgen  = (ParametresGeneraux)evt.getSource();
				if (pgen.getPriseEnCompteRetardNumBalayage())
				{
					tmEditionDacNumerique.fireTableDataChanged();
				}
			}

			if (name.equals("longueurNumerisation")
					|| name.equals("retardNumerisation")
   			|| name.equals("modeRedresse")
				|| name.equals("priseEnCompteRetardNumBalayage")
   		  || name.equals("largeurPulse")
				|| name.equals("gainBalayage")
				|| name.equals("gainComplementaire")
				|| name.equals("gainNumerique"))
			{
				try
				{
					updateCurrentValuePG();
				}
				catch (java.beans.PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
			}
			else if (name.equals("nbPorte"))
			{

				getTableModelDacNumeriqueVallourec().fireTableStructureChanged();

				updateDacNumIndexPorteComboBoxModel();
				updateDacNumSoftIndexPorteComboBoxModel();
				updateAlarmConsumer();
			}
		}
		else if (evt.getSource() instanceof UsSpeed)
		{
			if (name.equals("materialTypeStr"))
			{
				firePropertyChange("materialTypeStrCour", null, getMaterialTypeStrCour());
			}
			else if (name.equals("materialName"))
			{
				firePropertyChange("materialNameCour", null, getMaterialNameCour());
			}
			else if (name.equals("waveSelectedL"))
			{
				firePropertyChange("waveSelectedLCour", null, new Boolean(getWaveSelectedLCour()));
			}
			else if (name.equals("waveSelectedT"))
			{
				firePropertyChange("waveSelectedTCour", null, new Boolean(getWaveSelectedTCour()));
			}
			else if (name.equals("speedL"))
			{
				firePropertyChange("speedLCour", null, new Double(getSpeedLCour()));
			}
			else if (name.equals("speedT"))
			{
				firePropertyChange("speedTCour", null, new Double(getSpeedTCour()));
			}
		}
		else if (evt.getSource() instanceof SourceManagerR)
		{
			boolean updateActions = false;
			boolean fireTableDataChanged = false;
			boolean updateEnCours = ( (SourceManagerREx) evt.getSource()).getUpdateEnCours();

			// A salvo change rebuilds both the actions and the tables. The other cursor moves
			// below only refresh the tables.
			if (name.equals("currentSalvoId"))
			{
				updateActions = true;
				fireTableDataChanged = true;
			}
			if (name.equals("currentSequenceId") || name.equals("currentShotId") || name.equals("currentBigleId")
					|| name.equals("currentSkewId") || name.equals("currentSequenceReconsId")
					|| name.equals("currentSignalId") || name.equals("currentColumnTfmId"))
			{
				fireTableDataChanged = true;
			}
			if (name.equals("currentChannelId"))
			{
				// Actions are rebuilt only when the channel moves to or from a value of 0 or less.
				// For example 2 to 3 skips the rebuild, but 0 to 3 does it.
				updateActions = true;
				if (evt.getOldValue() != null && evt.getNewValue() != null)
				{
					int oldValue = ( (Integer) evt.getOldValue()).intValue();
					int newValue = ( (Integer) evt.getNewValue()).intValue();
					if (newValue != oldValue && oldValue > 0 && newValue > 0)
					{
						updateActions = false;
					}
				}
			}
			if (name.equals("currentSource"))
			{
				if (displayResultPorteAction != null)
				{
					displayResultPorteAction.updateResult();
				}
			}
			if (name.equals("viewerBuildingApplicationType"))
			{
				if (tableModelEditionPorte != null)
				{
					tableModelEditionPorte.fireTableColumnUpdated(5, false);
				}
			}
			// Table refreshes are held back while the source manager reports an update in
			// progress.
			if (fireTableDataChanged && updateEnCours == false)
			{
				if (tableModelEditionPorte != null)
				{
					tableModelEditionPorte.fireTableDataChanged(true);
				}
				if (tmEditionDacNumerique != null)
				{
					tmEditionDacNumerique.fireTableStructureChanged();
				}
				if (tmEditionDacTFM != null)
				{
					tmEditionDacTFM.fireTableStructureChanged();
				}
				// The soft alarm table is always taken from salvo 0.
				getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getTableModelSoft().fireTableStructureChanged();
				if (displayResultPorteAction != null)
				{
					displayResultPorteAction.updateResult();
				}
			}
			if (updateActions)
			{
				updateActions();
			}
		}
	}

	/**
	 * Created on first use, so the constructor can read the current slider property.
	 */
	public javax.swing.DefaultBoundedRangeModel getSliderModel()
	{
		if (sliderModel == null)
		{
			sliderModel = new SliderModel();
		}
		return sliderModel;
	}

	public void setCurrentSliderProperty(int id) throws java.beans.PropertyVetoException
	{
		super.setCurrentSliderProperty(id);
		((SliderModel)getSliderModel()).setCurrentProperty(id);
	}

	public void setCurrentSliderValue(double value) throws java.beans.PropertyVetoException
	{
		// The flag stops a loop: SliderModel.setValue calls back into setCurrentSliderValue, so
		// while the flag is set the model is not pushed again. The model holds thousandths,
		// truncated, so 1.2345 becomes 1234.
		if (!sliderModifInProgress)
		{
			((SliderModel)getSliderModel()).setValue((int)(value*1000));
		}
		super.setCurrentSliderValue(value);
	}

	private boolean sliderModifInProgress = false;

		/**
		 * The device is looked up once and cached. It is kept even if getCurrentIndiceApp changes
		 * later, and stays null while the chassis has no devices.
		 */
		public MS8UsMDevice getAppareil()
		{
			if (app == null)
			{
				fr.callarex.device.AbstractUsMDevice[] tabD = fr.callarex.application.M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

				if (tabD != null)
				{
					app = (MS8UsMDevice)tabD[getCurrentIndiceApp()];
				}
			}
			return app;
		}

		// les valeurs du slider sont stock\E9es en milli\E8mes de l'unit\E9 courante
		private class SliderModel extends javax.swing.DefaultBoundedRangeModel implements javax.swing.event.ChangeListener
		{
			double min = 20, max = 100;
			public SliderModel()
			{
				setCurrentProperty(getCurrentSliderProperty());
				addChangeListener(this);
			}
			int currentProperty = 0;
			public void setCurrentProperty(int cp)
			{
				currentProperty = cp;

				double newMin = 0., newMax = 0., newValue = 0;
				String unit = null;

				app = getAppareil();

				try
				{
					// Property ids 1 to 5 need the device from getAppareil. An unknown id leaves
					// the range at 0..0 and the unit null.
					switch (currentProperty)
					{
						case 0:
							newMin = ((ReglagesUsEx) ReglagesUs.getReglagesUs(
							    ControleEx.this)).getGainHardMin();
							newMax = ( (ReglagesUsEx) ReglagesUs.getReglagesUs(
							    ControleEx.this)).getGainHardMax();
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getGainBalayage();
							unit = "dB";
							break;
						case 1:
							newMin = (app.getTensionUnitDef()).minValue;
							newMax = (app.getTensionUnitDef()).maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getTensionEmmission();
							unit = "V";
							break;
						case 2:
							newMin = app.getFrequenceUnitDef().minValue;
							newMax = app.getFrequenceUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getFrequenceTir();
							unit = "Hz";
							break;
						case 3:
							newMin = app.getLargeurPulseUnitDef().minValue;
							newMax = app.getLargeurPulseUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getLargeurPulse();
							unit = "ns";
							break;
						case 4:
							newMin = app.getRetardNumUnitDef().minValue;
							newMax = app.getRetardNumUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getRetardNumerisation();
							unit = "\u00b5s";
							break;
						case 5:
							newMin = app.getLongueurNumUnitDef().minValue;
							newMax = app.getLongueurNumUnitDef().maxValue;
							newValue = getControleZones(0).getRafales(0).getParametresGeneraux().getLongueurNumerisation();
							unit = "\u00b5s";
							break;
					}
					// The flag keeps setCurrentSliderValue from pushing into the model while the
					// range is rebuilt. setValue below still writes the value into the current
					// source's salvo parameters.
					sliderModifInProgress = true;
					setSliderMaxValue(newMax);
					setSliderMinValue(newMin);
					setCurrentSliderValue(newValue);
					setCurrentSliderUnit(unit);
					setMinimum( (int)(newMin * 1000));
					setMaximum( (int)(newMax * 1000));
					setValue( (int)(newValue * 1000));
					sliderModifInProgress = false;
				}
				catch (AppliException ae)
				{
					ae.process();
				}
				catch (java.beans.PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
			}
			/**
			 * Converts thousandths back to the unit: n = 12345 gives 12.345, and 12 for the
			 * frequency, which is stored as an integer. The value is written to the salvo of the
			 * current source, not to salvo 0 as read in setCurrentProperty.
			 */
			public void setValue(int n)
			{
				double doubleVal = n / 1000.;
				int intVal = (int) Math.round(doubleVal);
				SourceManagerR sm = ConfigurationDeControle.getConfigurationDeControle(
				    ControleEx.this).getSourceManagerR();
				SourceR src = sm.getSourceRs(sm.getCurrentSource());

				try
				{
					switch (currentProperty)
					{
						case 0:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setGainBalayage(doubleVal);
							break;
						case 1:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setTensionEmmission(doubleVal);
							break;
						case 2:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setFrequenceTir(intVal);
							break;
						case 3:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setLargeurPulse(doubleVal);
							break;
						case 4:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setRetardNumerisation(doubleVal);
							break;
						case 5:
							getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux().setLongueurNumerisation(doubleVal);
							break;
					}
					// Raise the flag around the callback so ControleEx does not feed the value
					// back into this model.
					sliderModifInProgress = true;
					setCurrentSliderValue(doubleVal);
					sliderModifInProgress = false;
				}
				catch (java.beans.PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
				super.setValue(n);
			}
			public void stateChanged(javax.swing.event.ChangeEvent e)
			{}
		}

	public void setSpeedLCour(double d)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setSpeedL(d);
			return;
		}
		super.setSpeedLCour(d);
	}

	public void setSpeedTCour(double d)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setSpeedT(d);
			// Each editable flag is fired with its negation as old value so listeners refresh
			// whether or not it changed.
			boolean state = this.getSpeedTCourEditable();
			this.firePropertyChange(
				"speedTCourEditable",
				!state,
				state);
			state = this.getWaveSelectedTCourEditable();
			this.firePropertyChange(
				"waveSelectedTCourEditable",
				!state,
				state);
			state = this.getWaveSelectedLCourEditable();
			this.firePropertyChange(
				"waveSelectedLCourEditable",
				!state,
				state);
			return;
		}
		super.setSpeedTCour(d);
	}

	public double getSpeedLCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			// A negative salvo id means no current salvo; 0 is returned.
			if (numRaf < 0) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedL();
		}
		return super.getSpeedLCour();
	}

	public double getSpeedTCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf < 0) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedT();
		}
		return super.getSpeedTCour();
	}

	public String getSpeedLCourFormatStr()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedLFormatStr();
		}
		return super.getSpeedLCourFormatStr();
	}

	public String getSpeedTCourFormatStr()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedTFormatStr();
		}
		return super.getSpeedTCourFormatStr();
	}

	public DataRange getSpeedLCourDataRange()
		throws AppliError
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedLDataRange();
		}
		return super.getSpeedLCourDataRange();
	}

	public DataRange getSpeedTCourDataRange()
		throws AppliError
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedTDataRange();
		}
		return super.getSpeedTCourDataRange();
	}

	public void setWaveSelectedTCour(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setWaveSelectedT(b);
			return;
		}
		super.setWaveSelectedTCour(b);
	}

	public boolean getWaveSelectedTCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getWaveSelectedT();
		}
		return super.getWaveSelectedTCour();
	}

	public void setWaveSelectedLCour(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setWaveSelectedL(b);
			return;
		}
		super.setWaveSelectedLCour(b);
	}

	public boolean getWaveSelectedLCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getWaveSelectedL();
		}
		return super.getWaveSelectedLCour();
	}

	public void setMaterialNameCour(String s)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setMaterialName(s);
			return;
		}
		super.setMaterialNameCour(s);
	}

	public String getMaterialNameCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			// Returns null with no current salvo, and "" when the salvo has no material name.
			if (numRaf < 0) return null;
			String s = this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getMaterialName();
			if (s == null) return "";
			else
				return s;
		}
		return super.getMaterialNameCour();
	}

	public void setMaterialTypeStrCour(String s)
		throws PropertyVetoException
	{
		// Without zones or root, nothing is stored.
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setMaterialTypeStr(s);
			return;
		}
	}

	public String getMaterialTypeStrCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf < 0) return null;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getMaterialTypeStr();
		}
		// Without zones or root, there is no material type.
		return null;
	}

	public DDefaultComboBoxModel getMaterialTypeCourComboBoxModel()
		throws AppliError
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return ((UsSpeedEx) this
				.getControleZones(0)
				.getRafales(numRaf)
				.getParametresGeneraux()
				.getUsSpeed()).getMaterialTypeComboBoxModel();
		}
		return null;
	}

	/* renvoie un type de matière */
	public Object getMaterialTypeCourComboValue()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return ((UsSpeedEx) this
				.getControleZones(0)
				.getRafales(numRaf)
				.getParametresGeneraux()
				.getUsSpeed()).getMaterialTypeComboValue();
		}
		return null;
	}

	/* applique un type de matière */
	public void setMaterialTypeCourComboValue(Object val)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			((UsSpeedEx) this
				.getControleZones(0)
				.getRafales(numRaf)
				.getParametresGeneraux()
				.getUsSpeed()).setMaterialTypeComboValue(val);
			// Speed editability is refreshed after the material type changes.
			this.updateSpeedCourEditable();
			return;
		}
	}

	public boolean getCurrentMoyennageActif()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getMoyennageActif();
		}
		return super.getCurrentMoyennageActif();
	}

	public void setCurrentMoyennageActif(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				try {
					if (isStarted) DataDownloadAdapter.getInstance().stop();
					int numRaf = this.getSourceManagerR().getCurrentSalvoId();
					// Enabling averaging can be refused, which turns b to false. The value stored
					// and fired is the one after the check.
					if (b) {
						b = this.checkMoyennageCapability(numRaf, this
							.getCurrentMoyennage());
						this.getSourceManagerR().setCurrentChannelId(0);
					}
					this.getControleZones(0).getRafales(numRaf)
						.getParametresGeneraux().setMoyennageActif(b);
					// The digitization length is set again to its own value so it is reapplied
					// with the new averaging state.
					this.setLongueurNumerisationCour(this
						.getLongueurNumerisationCour());
				}
				catch (AppliException ae) {
					ae.process();
				}
				finally {
					try {
						if (isStarted) DataDownloadAdapter.getInstance().start();
					}
					catch (AppliException ae) {
						ae.process();
					}
				}
			}
			super.setCurrentMoyennageActif(b);
			// Old and new values always differ, so listeners are always notified.
			this.firePropertyChange(
				"currentMoyennageActif",
				!b,
				b);
			return;
		}
		super.setCurrentMoyennageActif(b);
	}

	/**
	 * Returns whether the factor fits the shot capacity. When it does not, the message is posted
	 * to the Swing event thread rather than shown here. Any exception during the check counts as
	 * acceptance.
	 */
	private boolean checkMoyennageCapability(int numRaf, int facteurMoyennage)
	{
		boolean accept = true;
		try {
			// Verifier si le nombre de tirs prevus n'est pas superieur au nombre
			// de tirs supportes par l'us.
			int nbShotsMax = this.computeShotsNumberMax(numRaf, facteurMoyennage);
			accept = this.compareShotsNumber(nbShotsMax);
			Runnable runnable = new Runnable() {

				public void run()
				{
					MJOptionPane.showMessageDialog(
						ApplicationServeur.getMainComponent(),
						res.getString("info_moyennage"),
						res.getString("title_moyennage"),
						JOptionPane.INFORMATION_MESSAGE);
				}
			};

			if (!accept) SwingUtilities.invokeLater(runnable);
		}
		catch (Exception e) {
			accept = true;
		}
		return accept;
	}

	/**
	 * Other salvos count their physical shots as already averaged. Only the current salvo uses the
	 * proposed factor.
	 */
	private int computeShotsNumberMax(int numRaf, int facteurMoyennage)
	{
		Rafale[] rafale = this.getControleZones(0).getRafales();
		// Calcul du nombre de tirs de la salve sur laquelle l'opérateur souhaite
		// activer le moyennage:
		// NbTirsSansMoyennage * FacteurMoyennage
		int nbShotsCurrentSalvo = ((RafaleEx) rafale[numRaf]).getNbTirsTotal()
			* facteurMoyennage;
		// Calcul du nombre de tirs sur les autres salves:
		// Somme de NbTirsPhysiqueAvecMoyennage sur les autres salves
		int nbShotsOthersSalvos = 0;
		for (int i = 0; i < rafale.length; i++) {
			if (i != numRaf)
				nbShotsOthersSalvos += ((RafaleEx) rafale[i])
					.getNbTirsPhysiqueAvecMoyennageTotal();
		}
		// Calcul du nombre de tirs demandes = Nb sur salve courant + nb sur autres
		// salves
		return nbShotsCurrentSalvo + nbShotsOthersSalvos;
	}

	/**
	 * Only the first device of the chassis is compared. It must be an MS8UsMDevice or the cast
	 * throws, and checkMoyennageCapability then accepts.
	 */
	private boolean compareShotsNumber(int nbShotsMax)
	{
		AbstractUsMDevice[] devices = M2k
			.getIhmStatic()
			.getChassis()
			.getAbstractUsMDevices();
		MS8UsMDevice device = (MS8UsMDevice) devices[0];
		return nbShotsMax <= device.getNbTirsMaxAvailable();
	}

	/**
	 * Applied by applyLinkRunnable: init with the initial salvo, then apply for each linked salvo.
	 */
	private interface ApplyParameter
	{
		/**
		 *  Method called before the applied value update started
		 * @param numRafaleInit Initial Rafale Number during Apply action
		 */
		void init(int numRafaleInit);

		/**
		 *  Method called for each Rafale updated
		 * @param numRafale Updating Rafale Number
		 * @throws PropertyVetoException
		 * @throws AppliException
		 */
		void apply(int numRafale)
			throws PropertyVetoException, AppliException;
	}

	public int getCurrentMoyennage()

	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf == -1) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getMoyennage();
		}
		return super.getCurrentMoyennage();
	}

	public void setCurrentMoyennage(int i)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				try {
					if (isStarted) DataDownloadAdapter.getInstance().stop();
					// Empêche d'appliquer un facteur de moyennage que la
					// puissance d'acquisition ne permet pas.
					int numRaf = this.getSourceManagerR().getCurrentSalvoId();
					// Il faut que le moyennage soit actif pour que l'on
					// s'intéresse au facteur de moyennage
					if (this.getCurrentMoyennageActif()) {
						// When the factor does not fit, the current index is reapplied and a
						// change from i back to it is fired, so the selection reverts. The finally
						// block still restarts the download, and super.setCurrentMoyennage is not
						// called.
						boolean capability = this.checkMoyennageCapability(numRaf, i);
						if (!capability) {
							this.setCurrentValFiltreMoyennage(this
								.getCurrentValFiltreMoyennage());
							this.firePropertyChange(
								"currentValFiltreMoyennage",
								i,
								this.getCurrentValFiltreMoyennage());
							return;
						}
					}
					this.getControleZones(0).getRafales(numRaf)
						.getParametresGeneraux().setMoyennage(i);
				}
				catch (AppliException ae) {
					ae.process();
				}
				finally {
					try {
						if (isStarted) DataDownloadAdapter.getInstance().start();
					}
					catch (AppliException ae) {
						ae.process();
					}
				}
			}
			super.setCurrentMoyennage(i);
			return;
		}
		super.setCurrentMoyennage(i);
	}

	public double getCurrentOffsetDisplayAscan()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf == -1) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getOffsetDisplayAscan();
		}
		return super.getCurrentOffsetDisplayAscan();
	}

	public void setCurrentOffsetDisplayAscan(double f)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				int numRaf = this.getSourceManagerR().getCurrentSalvoId();
				try {
					boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
					if (isStarted) DataDownloadAdapter.getInstance().stop();
					// The offset is stored as a float, so precision beyond float is lost.
					this.getControleZones(0).getRafales(numRaf)
						.setOffsetDisplayAscan((float) f);
					if (isStarted) DataDownloadAdapter.getInstance().start();
				}
				catch (Exception e) {
				}
			}
			super.setCurrentOffsetDisplayAscan(f);
			return;
		}
		super.setCurrentOffsetDisplayAscan(f);
	}

	/**
	 * Maps the averaging factor to a filter index: 1 gives 0, 2 gives 1, up to 64 giving 6, e.g.
	 * 16 gives 4. Any other factor gives 0, the same as factor 1.
	 */
	public int getCurrentValFiltreMoyennage()
	{
		int val = this.getCurrentMoyennage();
		switch (val) {
			case 1:
				return 0;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 3;
			case 16:
				return 4;
			case 32:
				return 5;
			case 64:
				return 6;
			default:
				return 0;
		}
	}

	/**
	 * Inverse of getCurrentValFiltreMoyennage. An index outside 0 to 6 sets factor 1, and a veto
	 * is only printed.
	 */
	public void setCurrentValFiltreMoyennage(int i)
	{
		int val = 1;
		try {
			switch (i) {
				case 0:
					val = 1;
					break;
				case 1:
					val = 2;
					break;
				case 2:
					val = 4;
					break;
				case 3:
					val = 8;
					break;
				case 4:
					val = 16;
					break;
				case 5:
					val = 32;
					break;
				case 6:
					val = 64;
					break;
			}
			this.setCurrentMoyennage(val);
		}
		catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}

	public boolean getCurrentCompressionActif()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getCompressionActif();
		}
		return super.getCurrentCompressionActif();
	}

	public void setCurrentCompressionActif(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				try {
					this.doSetCompressionActif(b, this
						.getSourceManagerR()
						.getCurrentSalvoId());
				}
				catch (AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentCompressionActif(b);
			this.firePropertyChange(
				"currentCompressionActif",
				!b,
				b);
			return;
		}
		super.setCurrentCompressionActif(b);
	}

	/**
	 * Compression is applied to every salvo linked to the initial one. Linked salvos also take the
	 * initial salvo's rate, then have their digitization length reapplied and their gate starts
	 * re-snapped.
	 */
	public void doSetCompressionActif(final boolean b, int numRafaleInit)
		throws AppliException
	{
		this.applyLinkRunnable("compression", numRafaleInit, new ApplyParameter() {

			private int tauxCompressionInit;

			public void init(int numRafaleInit)
			{
				this.tauxCompressionInit = ControleEx.this
					.getControleZones(0)
					.getRafales(numRafaleInit)
					.getParametresGeneraux()
					.getTauxRedresse();
			}

			public void apply(int numRafale)
				throws PropertyVetoException, AppliException
			{
				RafaleEx raf = (RafaleEx) ControleEx.this
					.getControleZones(0)
					.getRafales(numRafale);
				raf.getParametresGeneraux().setCompressionActif(b);
				if (numRafale != numRafaleInit) {
					raf.getParametresGeneraux().setTauxRedresse(
						this.tauxCompressionInit);
				}
				ControleEx.this.doSetLongueurNumerisation(raf
					.getParametresGeneraux()
					.getLongueurNumerisation(), numRafale);
				ControleEx.this.updateStartGates(raf);
			}
		});
	}

	/**
	 * Applies one parameter to every salvo linked to numRafaleInit for param. Redraw is suspended
	 * and the download is stopped during the changes; the finally block resumes redraw, calls
	 * stopSendParam on each device and restarts the download even when apply fails. Any exception
	 * reaches the caller as an AppliException.
	 */
	protected void applyLinkRunnable(
		String param,
		int numRafaleInit,
		ApplyParameter setter)
		throws AppliException
	{
		boolean isStarted = false;
		ArrayList<MS8UsMDevice> listApp = new ArrayList<MS8UsMDevice>();
		try {
			boolean[] rafalesLinked = this.getRafalesLinked(param, numRafaleInit);
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			isStarted = DataDownloadAdapter.getInstance().isStarted();
			if (isStarted) DataDownloadAdapter.getInstance().stop();
			// previous val
			setter.init(numRafaleInit);
			for (int numRaf = 0; numRaf < rafalesLinked.length; numRaf++) {
				if (rafalesLinked[numRaf]) {
					RafaleEx raf = (RafaleEx) this.getControleZones(0).getRafales(
						numRaf);
					// startSendParam is only called when the download was running, and only once
					// per device. Devices are matched by identity, so two salvos on the same
					// device share one call.
					if (isStarted) {
						MS8UsMDevice app = raf.getAppareil();
						boolean add = true;
						for (MS8UsMDevice appCour : listApp) {
							if (appCour == app) {
								add = false;
								break;
							}
						}
						if (add) {
							listApp.add(app);
							app.startSendParam();
						}
					}
					setter.apply(numRaf);
				}
			}
		}
		catch (Exception exc) {
			throw new AppliException(exc);
		}
		finally {
			IbGraphicBagEx
				.getIbGraphicBag()
				.getGraphicBag()
				.startRedrawAndRedraw(null);
			try {
				for (MS8UsMDevice appCour : listApp) {
					appCour.stopSendParam();
				}
				if (isStarted) DataDownloadAdapter.getInstance().start();
			}
			catch (AppliException ae) {
				ae.process();
			}
		}
	}

	/**
	 * Snaps each gate start to a whole point by converting ms to points, rounding and converting
	 * back. The event has a null old value, so it is always fired. Any exception ends the update
	 * silently.
	 */
	private void updateStartGates(RafaleEx rafaleEx)
	{
		try {
			ParametresGenerauxEx parametresGenerauxEx = rafaleEx
				.getParametresGeneraux();
			Porte[] porte = parametresGenerauxEx.getDefPortes().getPortes();
			// actualise les debuts des portes
			for (int i = 0; i < porte.length; i++) {
				double[] newVal = porte[i].getDebuts();
				int size = newVal.length;
				boolean isSetByShot =
					((PorteEx) porte[i]).isSetByShot();
				if (isSetByShot) {
					// conversion de chaque valeur en points :
					double value = 0.0;
					for (int j = 0; j < size; j++) {
						value = parametresGenerauxEx.convertMsToPoint0(newVal[j]);
						value = Math.round(value);
						value = parametresGenerauxEx.convertPoint0ToMs(value);
						newVal[j] = value;
					}
				}
				else {
					// conversion + partage de la valeur :
					double value =
						parametresGenerauxEx.convertMsToPoint0(newVal[0]);
					value = Math.round(value);
					value = parametresGenerauxEx.convertPoint0ToMs(value);
					for (int j = 0; j < size; j++) {
						newVal[j] = value;
					}
				}
				porte[i].firePropertyChange("debuts", null, newVal);
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Get current burst rectification rate
	 */
	@Override
	public int getCurrentTauxRedresse() {
		// Same guard in every accessor here: with no control zones or no root, the inherited field
		// is used instead of burst data.
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			return super.getCurrentTauxRedresse();
		} else {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			// A negative id means no burst is selected; the inherited value is returned rather
			// than indexing the burst list.
			if (numRaf < 0) {
				return super.getCurrentTauxRedresse();
			} else {
				return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getTauxRedresse();
			}

		}
	}

	/**
	 * Set the current burst rectification rate and apply it to the linked bursts.
	 */
	@Override
	public void setCurrentTauxRedresse(int x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentTauxRedresse(x);
		} else {
			// While updatingCurrentValuePG is true, bursts are left untouched and only the
			// inherited value is stored.
			if (this.getSourceManagerR() != null && !this.updatingCurrentValuePG) {
				try {
					doSetCurrentTauxRedresse(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					// The exception is handled here so the inherited value below is still stored.
					ae.process();
				}
			}
			super.setCurrentTauxRedresse(x);
		}

		}
	
	public void doSetCurrentTauxRedresse (final int x, final int numRafaleInit) throws AppliException
	{
		// For each linked burst, the rate is stored first, then that burst's own digitisation
		// length is re-applied so its setter runs with the new rate in place.
		applyLinkRunnable("compression", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				raf.getParametresGeneraux().setTauxRedresse(x);
				ControleEx.this.doSetLongueurNumerisation(raf.getParametresGeneraux().getLongueurNumerisation(), numRafale);
			}
		});		
		
	}

	/**
	 * Retourne le Taux HF de la rafale courante
	 */
	@Override
	public int getCurrentTauxHF() {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			return super.getCurrentTauxHF();
		} else {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();			
			return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getTauxHF();
		}
	}

	/**
	 * Affecte la valeur de Taux HF à la rafale courante
	 */
	@Override
	public void setCurrentTauxHF(int x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentTauxHF(x);
		}
		// Affecte la valeur au MS8Xml
		if (this.getSourceManagerR() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setTauxHF(x);
		}
	}

	public FiltresFir getFiltreFirCour() {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			return null;
		} else {
			int numRafSelected = this.getSourceManagerR().getCurrentSalvoId();
			// -1 means no burst is selected; callers then get null and their getters return 0.
			if (numRafSelected == -1) {
				return null;
			} else {
				return this.getControleZones(0).getRafales(numRafSelected).getParametresGeneraux().getFiltresFir();
			}
		}
	}

	/**
	 * Change le type de filtre sélectionné pour la rafale courante.
	 */
	@Override
	public void setCurrentTypeFiltre(int x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentTypeFiltre(x);
		} else {
			// Affecte la valeur au Ms8Xml
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentTypeFiltre(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentTypeFiltre(x);
		}
	}
	
	public void doSetCurrentTypeFiltre (final int type, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				filtre.setTypeFiltre(type);
				// Events are sent once, for the burst the user edited, not for each linked burst.
				// The frequency properties are fired too because the displayed frequencies follow
				// the filter type.
				if (numRafale == numRafaleInit) {
					int val = raf.getParametresGeneraux().getFiltresFir().getTypeFiltre();
					firePropertyChange("currentTypeFiltre", -1, val);
					firePropertyChange("currentIsPasseBas", null, getIsFiltrePasseBas(val));
					firePropertyChange("currentIsPasseBande", null, getIsFiltrePasseBande(val));
					firePropertyChange("currentIsEnveloppe", null, getIsFiltreEnveloppe(val));

					firePropertyChange("currentFreqCoupurePasseBasMhz", new Double(0), new Double(filtre.getFreqCoupurePasseBasMhz()));
					firePropertyChange("currentFreqCoupureBasPasseBandeMhz", new Double(0), new Double(filtre.getFreqCoupureBasPasseBandeMhz()));
					firePropertyChange("currentFreqCoupureHautePasseBandeMhz", new Double(0), new Double(filtre.getFreqCoupureHautePasseBandeMhz()));
					firePropertyChange("currentFreqEnveloppeMhz", new Double(0), new Double(filtre.getFreqEnveloppeMhz()));
				}
			}
		});		
		
	}

	/**
	 * Récupère le type de filtre sélectionné pour la rafale courante.
	 */
	@Override
	public int getCurrentTypeFiltre() {
		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getTypeFiltre();
		} else {

			// Before configuration, or with no burst selected, the type reads as 0.
			return 0;
		}
	}

	/**
	 * Return true if  the current filter is PasseBas, otherwise return false
	 */
	@Override
	public boolean getCurrentIsPasseBas() {
		return getIsFiltrePasseBas(this.getCurrentTypeFiltre());
	}

	protected boolean getIsFiltrePasseBas(int typeFiltre)
	{
		// Type codes as read by these checks: 1 low-pass, 2 band-pass (FIR only), 3 envelope.
		return (typeFiltre == 1);
	}

	/**
	 * Return true if the current filter is PasseBande, otherwise return false
	 */
	@Override
	public boolean getCurrentIsPasseBande() {
		int typeFiltre = this.getCurrentTypeFiltre();
		// With IIR filters available, band-pass is read from the IIR type rather than the FIR
		// type.
		if (this.getFiltresIIRAvailable()) {
			typeFiltre = getCurrentTypeFiltreIir();
		}
		return getIsFiltrePasseBande(typeFiltre);
	}

	protected boolean getIsFiltrePasseBande(int typeFiltre) {
		// IIR band-pass is coded 1, FIR band-pass is coded 2.
		if (this.getFiltresIIRAvailable()) {
			return (typeFiltre == 1);
		} else {
			return (typeFiltre == 2);
		}
	}

	/**
	 * Return true if the current filter is Enveloppe, otherwise return false
	 */
	@Override
	public boolean getCurrentIsEnveloppe() {
		return getIsFiltreEnveloppe(this.getCurrentTypeFiltre());
	}


	protected boolean getIsFiltreEnveloppe(int typeFiltre)
	{
		return (typeFiltre == 3);
	}


	@Override
	public void setCurrentFreqCoupurePasseBasMhz(double x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqCoupurePasseBasMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqCoupurePasseBasMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqCoupurePasseBasMhz(x);
		}
	}
	
	public void doSetCurrentFreqCoupurePasseBasMhz (final double freq, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				filtre.setFreqCoupurePasseBasMhz(freq);
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqCoupurePasseBasMhz", new Double(0), new Double(freq));
			}
		});		
		
	}
	
	/**
	 * Return the frequency of cutting for low pass filter
	 */
	@Override
	public double getCurrentFreqCoupurePasseBasMhz() {
		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqCoupurePasseBasMhz();
		} else {

			return 0;
		}

	}

	/**
	 * set the frequency of low cutting for band pass filter
	 */
	@Override
	public void setCurrentFreqCoupureBasPasseBandeMhz(double x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqCoupureBasPasseBandeMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqCoupureBasPasseBandeMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqCoupureBasPasseBandeMhz(x);
		}
	}
	
	public void doSetCurrentFreqCoupureBasPasseBandeMhz (final double freq, final int numRafaleInit) throws AppliException
	{
			
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {
				
			}
			
			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				double freqHaute = filtre.getFreqCoupureHautePasseBandeMhz();
				// Each linked burst is clamped against its own high frequency. Example: high 10.0
				// and requested 12.0 gives 9.5.
				double freqApply = freq;
				// Keep the low cutting frequency below the high one
				if(freqApply >= freqHaute)
					freqApply = freqHaute - 0.5;
		
				filtre.setFreqCoupureBasPasseBandeMhz(freqApply);
				// The clamped value is fired, so listeners see what was stored, not what was
				// asked.
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqCoupureBasPasseBandeMhz", new Double(0), new Double(freqApply));
			}
		});		
	}

	/**
	 * Return the frequency of low cutting for band pass filter
	 */
	@Override
	public double getCurrentFreqCoupureBasPasseBandeMhz() {

		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqCoupureBasPasseBandeMhz();
		} else {

			return 0;
		}


	}

	/**
	 * set the frequency of high cutting for band pass filter
	 */
	@Override
	public void setCurrentFreqCoupureHautePasseBandeMhz(double x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqCoupureHautePasseBandeMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqCoupureHautePasseBandeMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqCoupureHautePasseBandeMhz(x);
		}
	}
	
	public void doSetCurrentFreqCoupureHautePasseBandeMhz (final double freq, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				double freqMin = filtre.getFreqCoupureBasPasseBandeMhz();
				// Each linked burst is clamped against its own low frequency. Example: low 3.0 and
				// requested 2.0 gives 3.5.
				double freqApply = freq;
				// Keep the high cutting frequency above the low one
				if(freqApply <= freqMin)
					freqApply = freqMin + 0.5;
		
				filtre.setFreqCoupureHautePasseBandeMhz(freqApply);
				
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqCoupureHautePasseBandeMhz", new Double(0), new Double(freqApply));
			}
		});		
	}

	/**
	 * Return the frequency of high cutting for band pass filter
	 */
	@Override
	public double getCurrentFreqCoupureHautePasseBandeMhz() {

		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqCoupureHautePasseBandeMhz();
		} else {

			return 0;
		}

	}

	/**
	 * set the frequency of the envelope filter
	 */
	@Override
	public void setCurrentFreqEnveloppeMhz(double x) throws PropertyVetoException {

		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqEnveloppeMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqEnveloppeMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqEnveloppeMhz(x);
		}
	}

	public void doSetCurrentFreqEnveloppeMhz (final double freq, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();

				filtre.setFreqEnveloppeMhz(freq);
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqEnveloppeMhz", new Double(0), new Double(freq));

			}
		});
	}

	/**
	 * Return the frequency of the envelope filter
	 */
	@Override
	public double getCurrentFreqEnveloppeMhz() {

		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqEnveloppeMhz();
		} else {

			return 0;
		}

	}

	/**
	 * Get the global filter type labels in the current language, limited to the available filter types
	 * @throws AppliError
	 */
	private Object[] getTypeFiltreGlobalColComboFiltered() throws AppliError {
		String columnName;
		// "fr" selects the French labels; any other language uses the US column.
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			columnName = "typeStr";
		else //US and Default
			columnName = "typeStrUS";
		// Column positions as removed below: 0 FIR, 1 IIR, 2 subtraction, 3 average, 4
		// compression, 5 average elementary, 6 noise cancellation.
		Object[] colCombo = (Object[])Tables.getColumn("FiltresGlobal", columnName);
		EnumSet<FilterType> filterTypes = getAvailableFilterTypes();

		boolean averageElementaryEnable = filterTypes.contains(FilterType.AVERAGE_ELEMENTARY);
		boolean compressionEnable 		= filterTypes.contains(FilterType.COMPRESSION);
		boolean moyennageEnable 		= filterTypes.contains(FilterType.AVERAGE);

		// Remove the entries of unavailable filter types, from the highest index to the lowest
		if(!filterTypes.contains(FilterType.NOISE_CANCELATION) && colCombo.length > 6) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 6) {
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!averageElementaryEnable && colCombo.length > 5) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 5){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!compressionEnable&& colCombo.length > 4) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 4){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}
		if(!moyennageEnable && colCombo.length > 3) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 3){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!filterTypes.contains(FilterType.SUBTRACTION) && colCombo.length > 2) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 2){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!filterTypes.contains(FilterType.IIRFILTER) && colCombo.length > 1) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 1){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!filterTypes.contains(FilterType.FIRFILTER) && colCombo.length > 0) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 0){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		// Reset the global filter type if it is out of the list, otherwise notify the listeners
		try {
			// A global type index at or past the filtered length is reset to 0. Otherwise an event
			// with null values is fired so listeners re-read the value.
			if(getTypeFiltreGlobal() >= colCombo.length)
				setTypeFiltreGlobal(0);
			else
				firePropertyChange("typeFiltreGlobal", null, null);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		return colCombo;
	}

	/**
	 * getTypeFiltreGlobalComboValue 
	 * Get value of Ihm from combobox value
	 * The string value is taken from resources 
	 * @return Object current value
	 */
	@Override
	public Object getTypeFiltreGlobalComboValue() {
		String columnName;	
		try {
			if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
				columnName = "typeStr";
			else //US and Default
				columnName = "typeStrUS";
			Object [] colCombo = (Object[])Tables.getColumn("FiltresGlobal", columnName);
			// Indexes the full, unfiltered column with the stored type.
			return colCombo[getTypeFiltreGlobal()];
		} catch (AppliError e) {
			e.processException();
		}
		return null;
	}

	/**
	 * getTypeFiltreGlobalIndxVal 
	 * Get the label of the current global filter type, looked up by its key
	 * The string value is taken from resources
	 * @return Object label of the current global filter type
	 */
	@Override
	public Object getTypeFiltreGlobalIndxVal() throws AppliError {
		String columnName;
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			columnName = "typeStr";
		else //US and Default
			columnName = "typeStrUS";
		// Looks the label up by key in the "cle" column, not by position.
		return Tables.getValForIndex("FiltresGlobal", columnName, "cle", TYPEFILTREGLOBAL[getTypeFiltreGlobal()], false);
	}

	/**
	 * Enum order is not the column order used by getTypeFiltreGlobalColComboFiltered; that method
	 * uses fixed indices.
	 */
	public enum FilterType {FIRFILTER, SUBTRACTION, AVERAGE, AVERAGE_ELEMENTARY, COMPRESSION, NOISE_CANCELATION, IIRFILTER};

	/** Returns wich filter shall be displayed in GUI (depending on hardware version and visualisation mode)*/
	public EnumSet<FilterType> getAvailableFilterTypes() {
		// Starts empty; each type is added below only if its flag survives the checks.
		EnumSet<FilterType> output = EnumSet.noneOf(FilterType.class);
		M2kIhm ihm = M2k.getIhmStatic();
		AbstractUsMDevice [] devices = ihm.getChassis().getAbstractUsMDevices();
		boolean moyennageEnable 	 = true;
		boolean compressionEnable 	 = true;
		// Average elementary depends only on channel availability, not on the device checks below.
		boolean averageElementaryEnable 	= getAverageChannelAvailable();
		boolean substractionEnable 	= true;
		boolean firEnable 	 		= true;
		boolean iirEnable 	 		= true;


		// With no devices, every flag keeps its default, and noise cancellation is left out.
		if (devices != null) {	
			// Device capabilities come from the device at getCurrentIndiceApp(), cast to
			// MS8UsMDevice.
			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasMoyennage() )
				moyennageEnable 	 = false;
			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasCompression())
				compressionEnable 	 = false;

			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasFir())
				firEnable 	 = false;
			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasIir())
				iirEnable 	 = false;

			if (devices[getCurrentIndiceApp()] instanceof PantherDevice ) {  
				// Artificially disabling substractionEnable on PantherDevice 
				substractionEnable 	 = false;
			}   
			// Chassis-wide masked time and parallel reconstruction turn off averaging; parallel
			// reconstruction also turns off compression.
			if (ihm.getChassis().getTempsMasque()) //Masked Time
			{
				moyennageEnable = false;    		        
			}
			if ( ihm.getChassis().getReconstructionParallele()) {
				moyennageEnable = false;
				compressionEnable = false;    		        
			} 
			if (VueDynamique.getModelUs() !=null &&
					VueDynamique.getModelUs().getChampsonsEx()!= null) {
				ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
				// An instrumented first transducer turns off averaging.
				if (configuration.getReseauTraducteur() != null &&
						configuration.getReseauTraducteur().getTraducteurs(0) !=null &&
						configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()) {
					moyennageEnable = false;
				}
			}


			RafaleEx rafaleEx = getCurrentRafale();
			// The current burst's own modes add further restrictions. They only clear flags and
			// never set one back to true.
			if (rafaleEx!=null) {
				if (rafaleEx.getParametresGeneraux().getIsReconstructionMultiple()) {
					moyennageEnable = false;
				}
				if (rafaleEx.getParametresGeneraux().getIsTempsMasque()) { //Masked Time
					moyennageEnable = false;
				}
				if (rafaleEx.getParametresGeneraux().getIsReconstructionParallele() )
				{
					moyennageEnable = false;
					compressionEnable = false;    		        
				}
				if (rafaleEx.getParametresGeneraux().getIsReconstructionParalleleEnable()) {
					moyennageEnable = false;
					compressionEnable = false;    		        
				}
			}
		}

		if(firEnable) {
			output.add(FilterType.FIRFILTER); 
		}
		if(iirEnable) {
			output.add(FilterType.IIRFILTER); 
		} 
		if(substractionEnable) {
			output.add(FilterType.SUBTRACTION); 
		} 
		if(moyennageEnable) {
			output.add(FilterType.AVERAGE); 
		} 
		if(compressionEnable) {
			output.add(FilterType.COMPRESSION); 
		}
		if(averageElementaryEnable) {
			output.add(FilterType.AVERAGE_ELEMENTARY); 
		}
		// Noise cancellation is read from device 0, not from the device at getCurrentIndiceApp().
		if(devices != null && ((MS8UsMDevice)devices[0]).hasNoiseCancelation()) {
			output.add(FilterType.NOISE_CANCELATION);
		}
		return output;
	}

    //
    // getTypeFiltreGlobalComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getTypeFiltreGlobalComboBoxModel()
            throws AppliError
    {
        // Unlike the other combo models, this one is built from the filtered global filter type
        // list rather than the full table column.
        Object[] colCombo = this.getTypeFiltreGlobalColComboFiltered();
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getTypeFiltreGlobalComboValue());
        return combomod;
    }

    //
    // setTypeFiltreGlobalComboValue - Implementation internal association
    //
    @Override
    public void setTypeFiltreGlobalComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        // The French locale reads the "typeStr" column and every other language reads "typeStrUS".
        // The same choice is repeated in each combo accessor below, so the tables must keep both
        // columns in the same row order.
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // If the lookup fails, currentSel stays at -1 and is still passed to
            // setTypeFiltreGlobal.
            currentSel = Tables.getIndex("FiltresGlobal", columnName, val, false);// value
                                                                                  // is
                                                                                  // inside
                                                                                  // tab
        } catch (AppliError ae) {
            ae.processException();
        }
        setTypeFiltreGlobal(currentSel);
    }

    //
    // getCurrentTypeFiltreComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentTypeFiltreComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn(
                    "CurrentTypeFiltre", columnName);
            // The current index is used directly as a position in the column. On a lookup error
            // the method returns null.
            return colCombo[getCurrentTypeFiltre()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // CurrentTypeFiltre Implementation internal association
    //
    @Override
    public Object getCurrentTypeFiltreIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Maps the current index to its "cle" key through CURRENTTYPEFILTRE, then reads the label
        // in the locale column for that key.
        return Tables.getValForIndex("CurrentTypeFiltre", columnName, "cle",
                CURRENTTYPEFILTRE[getCurrentTypeFiltre()], false);
    }

    //
    // getCurrentTypeFiltreComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getCurrentTypeFiltreComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn("CurrentTypeFiltre",
                columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentTypeFiltreComboValue());
        return combomod;
    }

    //
    // setCurrentTypeFiltreComboValue - Implementation internal association
    //
    @Override
    public void setCurrentTypeFiltreComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // If the lookup fails, currentSel stays at -1 and is still passed to
            // setCurrentTypeFiltre.
            currentSel = Tables.getIndex("CurrentTypeFiltre", columnName, val,
                    false);// value is inside tab
        } catch (AppliError ae) {
            ae.processException();
        }
        setCurrentTypeFiltre(currentSel);
    }

    //
    // getCurrentModeDacComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentModeDacComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn("M2kListModeDac",
                    columnName);
            return colCombo[getCurrentModeDac()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // M2kListModeDac Implementation internal association
    //
    @Override
    public Object getCurrentModeDacIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        return Tables.getValForIndex("M2kListModeDac", columnName, "cle",
                CURRENTMODEDAC[getCurrentModeDac()], false);
    }

    /**
     * When a root exists, the display mode stored in the current salvo's Dac takes precedence. A
     * negative stored mode means none is set, so the inherited value is used.
     */
    @Override
    public int getCurrentModeDac()
    {
        if (this.getRoot() != null) {
            int mode = this.getCurrentParametresGeneraux().getDac()
                    .getModeAffichageDac();
            if (mode >= 0) {
                return mode;
            }
        }
        return super.getCurrentModeDac();
    }

    /**
     * Writes the mode into the current Dac first so that getCurrentModeDac reads it back, then
     * keeps the inherited field in step.
     */
    @Override
    public void setCurrentModeDac(int i) throws PropertyVetoException
    {
        if (this.getRoot() != null) {
            this.getCurrentParametresGeneraux().getDac()
                    .setModeAffichageDac(i);
        }
        super.setCurrentModeDac(i);
        // A null old value guarantees both edition mode events fire even if the mode did not
        // change, so dependent editors always refresh.
        firePropertyChange("currentDacAnaDacEditionMode", null,
                Integer.valueOf(getCurrentDacAnaDacEditionMode()));
        firePropertyChange("currentDacNumDacEditionMode", null,
                Integer.valueOf(getCurrentDacNumDacEditionMode()));
    }

    //
    // getCurrentModeDacComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getCurrentModeDacComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn("M2kListModeDac",
                columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentModeDacComboValue());
        return combomod;
    }

    //
    // setCurrentModeDacComboValue - Implementation internal association
    //
    @Override
    public void setCurrentModeDacComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // Here the setter is inside the try block, so a failed lookup leaves the mode
            // unchanged instead of setting -1.
            currentSel = Tables.getIndex("M2kListModeDac", columnName, val,
                    false);// value is inside tab
            setCurrentModeDac(currentSel);
        } catch (AppliException ae) {
            ae.process();
        }
    }

    //
    // getCurrentDacDefinitionComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentDacDefinitionComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn(
                    "M2kListDacDefinition", columnName);
            return colCombo[getCurrentDacDefinition()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // M2kListDacDefinition Implementation internal association
    //
    @Override
    public Object getCurrentDacDefinitionIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        return Tables.getValForIndex("M2kListDacDefinition", columnName, "cle",
                CURRENTDACDEFINITION[getCurrentDacDefinition()], false);
    }

    //
    // getCurrentDacDefinitionComboBoxModel - Implementation internal
    // association
    //
    @Override
    public DDefaultComboBoxModel getCurrentDacDefinitionComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn(
                "M2kListDacDefinition", columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentDacDefinitionComboValue());
        return combomod;
    }

    //
    // setCurrentDacDefinitionComboValue - Implementation internal association
    //
    @Override
    public void setCurrentDacDefinitionComboValue(Object val)
            throws PropertyVetoException
    {
        // Remembered so that a cancelled confirmation can restore the previous definition.
        int oldMode = this.getCurrentDacDefinition();
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        boolean doUpdate = true;
        try {
            currentSel = Tables.getIndex("M2kListDacDefinition", columnName,
                    val, false);
            // The user is asked only when the definition actually changes and a numeric DAC
            // exists. Otherwise the new value is applied without a dialog.
            if (oldMode != currentSel
                    && ((DacEx) getCurrentParametresGeneraux().getDac())
                            .hasDacNumerique()) {
                int result = MJOptionPane.showConfirmDialog(null,
                        res.getString("perteDacNum"),
                        res.getString("attention"), JOptionPane.OK_CANCEL_OPTION);
                if (result == JOptionPane.OK_OPTION) {
                    // Choosing definition 0 turns the numeric DAC off, notifies listeners,
                    // reprograms the salvo's numeric DAC and rebuilds the edition table columns.
                    // Any other definition resets the automatic numeric DAC instead.
                    if (currentSel == 0) {
                        this.setCurrentDacNumEtat(false);
                        firePropertyChange("currentDacNumEtat", null, Boolean.valueOf(false));
                        this.getCurrentRafale()
                                .programmerDacNumerique(true);
                        this.getTableModelEditionDacNum()
                                .fireTableStructureChanged();
                    } else {
                        ((DacNumeriqueAutoEx) getCurrentParametresGeneraux()
                                .getDac().getDacNumeriqueAuto()).reset();
                    }
                } else {
                    // On cancel, the old value is re-announced so the combo box snaps back, and
                    // doUpdate blocks the setter and the mode recalculation.
                    currentSel = oldMode;
                    firePropertyChange("currentDacDefinition", null,
                            Integer.valueOf(currentSel));
                    doUpdate = false;
                }
            }
        } catch (AppliException ae) {
            // A failed lookup leaves currentSel at -1 with doUpdate still true, so -1 is applied
            // below.
            ae.process();
        }

        if (doUpdate) {
            setCurrentDacDefinition(currentSel);
            // The display mode depends on the definition, so it must be recomputed after the
            // definition is stored.
            updateModeDac();
        }
    }

    //
    // getCurrentTypeDacComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getCurrentTypeDacComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn("M2kListTypeDac",
                columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentTypeDacComboValue());
        return combomod;
    }

    //
    // setCurrentTypeDacComboValue - Implementation internal association
    //
    @Override
    public void setCurrentTypeDacComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // If the lookup fails, -1 is applied as the DAC type and updateModeDac then leaves the
            // mode unchanged.
            currentSel = Tables.getIndex("M2kListTypeDac", columnName, val,
                    false);
        } catch (AppliError ae) {
            ae.processException();
        }
        setCurrentTypeDac(currentSel);
        // The DAC type feeds the mode derivation, so this call must follow setCurrentTypeDac.
        updateModeDac();
    }

    /**
     * Function to update mode Dac from the current type and definition of the
     * Dac.
     */
    private void updateModeDac() throws PropertyVetoException
    {
        // Derives the display mode: type 0 gives mode 0, type 1 gives mode 3 with definition 0 or
        // mode 2 otherwise, and type 2 gives mode 4. Any other type leaves the mode as it was.
        int typeDac = getCurrentTypeDac();
        int currentDacDef = getCurrentDacDefinition();
        if (typeDac == 0) {
            setCurrentModeDac(0);
        }
        if (typeDac == 1) {
            if (currentDacDef == 0)
            {
                setCurrentModeDac(3);
            } else {
                setCurrentModeDac(2);
            }
        }
        if (typeDac == 2) {
            setCurrentModeDac(4);
        }
    }

    //
    // getCurrentTypeDacComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentTypeDacComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn("M2kListTypeDac",
                    columnName);
            return colCombo[getCurrentTypeDac()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // M2kListTypeDac Implementation internal association
    //
    @Override
    public Object getCurrentTypeDacIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        return Tables.getValForIndex("M2kListTypeDac", columnName, "cle",
                CURRENTTYPEDAC[getCurrentTypeDac()], false);
    }

    /**
     * Return the filtre de soustraction of the current rafale.
     *
     * @return the filre de soustraction or null if there are no control zones
     *         or no root.
     */
    public FiltreSoustraction getFiltreSoustractionCour()
    {
        // Always reads the first control zone, and takes the salvo index from the source manager's
        // current salvo id.
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRafSelected = getSourceManagerR().getCurrentSalvoId();
            return (this.getControleZones(0)).getRafales(numRafSelected)
                    .getParametresGeneraux().getFiltreSoustraction();
        } else
            return null;
    }

    /**
     * Notify that the property "enabled" of the filtre de soustraction of the
     * current rafale as changed.
     */
    @Override
    public void setFiltreSoustractionEnabledCour(boolean b)
            throws PropertyVetoException
    {
        FiltreSoustraction filtre = getFiltreSoustractionCour();
        if (filtre != null) {
            filtre.setEnabled(b);
            boolean val = getFiltreSoustractionEnabledCour();
            // Passing the negated value as the old value keeps the event from being dropped as an
            // unchanged property.
            firePropertyChange("filtreSoustractionEnabledCour", !val, val);
        }
    }

    /**
     * get the property enabled of the filtre de sousctraction of the current
     * rafale.
     *
     * @return the property enabled , true if the filtre is activated or false
     *         if not or if no filtre is available.
     */
    @Override
    public boolean getFiltreSoustractionEnabledCour()
    {
        FiltreSoustraction filtre = getFiltreSoustractionCour();
        return filtre != null ? filtre.getEnabled() : false;
    }

    /**
     * get whether the filtre de sousctraction of the current rafale can be
     * edited.
     *
     * @return true unless the current mode is redresse
     */
    public boolean getFiltreSoustractionEnabledCourEnabled()
    {
        return !getModeRedresseCour();
    }

    /**
     * Aligns salvos 1..n on salvo 0. It does nothing without a control zone or with fewer than two
     * salvos.
     */
    private void updateMultiRafale() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0)
            return;
        Rafale[] r = this.getControleZones(0).getRafales();
        if (r == null || r.length < 2)
            return;
        boolean isMr = false;
        M2kIhmEx ihm = M2k.getIhmStatic();
        int typeAppareil = -1;
        // isMr and typeAppareil are taken only from the first device of the chassis. With no
        // device, the DAC is aligned and the frequency list refresh is skipped.
        if (ihm.getChassis().getAbstractUsMDevicesLength() > 0) {
            AbstractUsMDevice usDevice = ihm.getChassis()
                    .getAbstractUsMDevices(0);

            if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo())
                isMr = true;
            typeAppareil = usDevice.getType();
        }

        Dac dacNew;
        ParametresGeneraux pgenOrigine = r[0].getParametresGeneraux();
        try {
            for (int i = 1; i < r.length; i++) {
                ParametresGenerauxEx pgNew = (ParametresGenerauxEx) r[i]
                        .getParametresGeneraux();
                // When the device has an analog DAC per salvo, each salvo keeps its own DAC.
                // Otherwise the DAC is copied from salvo 0, with the exceptions handled below.
                if (!isMr) {
                    // ========= On force identite dac entre les salves
                    // ========== sauf pour numérique auto
                    dacNew = pgNew.getDac();
                    // The automatic numeric DAC and the per-salvo numeric DAC settings are saved
                    // before setEqualTo overwrites them, then restored afterwards. This way only
                    // the analog part is copied from salvo 0.
                    DacNumeriqueAuto dna = ConfigurationdecontroleFactory
                            .createDacNumeriqueAuto();
                    dna.setEqualTo(dacNew.getDacNumeriqueAuto());
                    boolean saveActif = dacNew.getDacNumActif();
                    int savRGB = dacNew.getDacNumColorRGB();
                    boolean saveSynchro = dacNew.getDacNumSynchro();
                    float savePosition = dacNew.getDacNumSynchroPosition();
                    int modeAffichage = dacNew.getModeAffichageDac();
                    dacNew.setEqualTo(pgenOrigine.getDac());
                    dacNew.setDacNumActif(saveActif);
                    dacNew.setDacNumColorRGB(savRGB);
                    dacNew.setDacNumSynchro(saveSynchro);
                    dacNew.setDacNumSynchroPosition(savePosition);
                    dacNew.setModeAffichageDac(modeAffichage);
                    dacNew.setDacNumeriqueAuto(dna);
                }
                // Salvo 0's frequency list and numeric frequency index are refreshed before its
                // values are copied into the other salvos.
                if (typeAppareil >= 0)// if exists
                    ((ParametresGenerauxEx) pgenOrigine)
                            .updateListFreq(typeAppareil);
                ((ParametresGenerauxEx) pgenOrigine).updateIndiceFreqNum();
                // copy the sampling frequency unless it is set per device
                if (!this.getControleZones(0).getSamplingFreqByDevice())
                {
                    // The real sampling frequency and its selection index are copied together so
                    // the two stay consistent.
                    pgNew.setFrequenceNumReelle(
                            pgenOrigine.getFrequenceNumReelle());
                    pgNew.setFreqNum(pgenOrigine.getFreqNum());
                }
                pgNew.doSetTensionEmmission(pgenOrigine.getTensionEmmission());
                int type = ihm.getChassis().getAbstractUsMDevices(0).getType();
                // Panther devices keep a per-salvo firing frequency, so it is copied only for
                // other device types.
                if (!ChassisServerEx.isDeviceTypePanther(type)) {
                    pgNew.setFrequenceTir(pgenOrigine.getFrequenceTir());
                }
            }
        } catch (AppliException ae) {
            ae.process();
        }
    }

    /**
     * Returns, for each gate of salvo 0, four byte sizes at 2 bytes per sample times the total
     * shot count. Columns 0 and 1 hold echoes, column 2 holds the waveform and column 3 holds the
     * waveform for all reception channels. For example, 3 echoes and 10 shots give 60, a 100-point
     * gate gives 2000, and 4 channels give 8000.
     */
    public int[][] getCellSizesOlder42() throws AppliException
    {
        Rafale raf = this.getControleZones(0).getRafales(0);
        ParametresGeneraux pgen = raf.getParametresGeneraux();
        DefPortesEx defPortes = (DefPortesEx) pgen.getDefPortes();
        int nbGates = defPortes.getPortesLength();
        if (cellSizesOlder42 == null
                || cellSizesOlder42.length != nbGates) { // allocate
            cellSizesOlder42 = new int[nbGates][4];
        }
        final int SIZEOF_SHORT = 2;
        PorteEx porte = null;
        int nbEchoes = 0; // number of echoes in the gate
        int gateWidthPts = 0; // width of the gate
        int size = 0;
        int nbPhysicalShots = getNbTirsTotal() ;

        // The channel count comes only from the first shot of the first sequence and is applied to
        // every gate.
        int nbElems = raf.getSequences(0).getTirs(0).getReception()
                .getNbVoiesReception();
        for (int i = 0; i < nbGates; i++)// nb porte
        {
            porte = (PorteEx) defPortes.getPortes(i) ;
            nbEchoes = porte.getNbEcho();
            gateWidthPts = porte.getLargeurPts((M2mUnitConverter) pgen);

            int dataType = 0; // data type indice = type de cml
            size = nbEchoes * SIZEOF_SHORT * nbPhysicalShots;// tOF = 1 canal
            cellSizesOlder42[i][dataType++] = size;
            cellSizesOlder42[i][dataType++] = size;

            size = gateWidthPts * SIZEOF_SHORT * nbPhysicalShots;// wave
            // signal
            cellSizesOlder42[i][dataType++] = size;

            // The value of size here is still the column 2 waveform size, which is multiplied by
            // the channel count.
            size = size * nbElems;
            cellSizesOlder42[i][dataType] = size;
        }
        return cellSizesOlder42;
    }

    public boolean getWaveSelectedTCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getWaveSelectedTEditable();
        }
        return super.getWaveSelectedTCour();
    }

    public boolean getWaveSelectedLCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getWaveSelectedLEditable();
        }
        return super.getWaveSelectedLCour();
    }

    public boolean getSpeedLCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedLEditable();
        }
        return false;
    }

    public boolean getSpeedTCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedTEditable();
        }
        return false;
    }

    @Override
    public String getSpeedLCourShortDescription()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedLShortDescription();
        }
        return super.getSpeedLCourShortDescription();
    }

    @Override
    public String getSpeedTCourShortDescription()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedTShortDescription();
        }
        return super.getSpeedTCourShortDescription();
    }

    public boolean getMaterialNameCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getMaterialNameEditable();
        }
        return false;
    }

    /**
     * Fires change events for the editability of the current L and T speeds.
     */
    private void updateSpeedCourEditable()
    {
        boolean state = getSpeedLCourEditable();
        // The negated old value forces each event to be delivered, so bound widgets re-read the
        // editability.
        firePropertyChange("speedLCourEditable", !state, state);
        state = getSpeedTCourEditable();
        firePropertyChange("speedTCourEditable", !state, state);
    }

    @Override
    public boolean getIsMultiRaf()
    {
        // True only when the first control zone holds more than one salvo.
        if (getControleZones(0).getRafalesLength() >1) return true ;
        else return false ;
    }
	
	@Override
	public void setDuplicate(boolean duplicate) throws PropertyVetoException  {
		super.setDuplicate(duplicate);
		
		if (duplicate) {
			try {
				// Acquisition download is stopped and parameter sending opened for the whole copy.
				// The finally block always reverses both, even when a step fails.
				DataDownloadAdapter.getInstance().stop();
				M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).startSendParam();
				SourceManagerREx sm = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				int numRafale = sm.getCurrentSalvoId();
				Porte[] tabP = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getDefPortes().getPortes();		
				// This static flag is shared by all instances and stays set only while the gates
				// are being copied.
				LOADING_PORTE_IN_PROGRESS = true;
				Rafale[] tabR = getControleZones(0).getRafales();
				// Other salvos lose their gates first, so only copies of the current salvo's gates
				// remain.
				for (int i=0; i<tabR.length; i++){
					if (i != numRafale){
						tabR[i].getParametresGeneraux().getDefPortes().setPortes(null);
					}
				}
				if (tabP != null) {
					for (int numPorteToCopy = 0; numPorteToCopy < tabP.length; numPorteToCopy++) {
						dupliquerPorte(numRafale, tabP[numPorteToCopy]);				
					}
				}
				LOADING_PORTE_IN_PROGRESS = false;
				
				
				double longueur = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getLongueurNumerisation();
				double retard = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getRetardNumerisation();
				boolean redresse = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getModeRedresse();
				double gain = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getGainBalayage();
				double gainComplementaire = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getGainComplementaire();
				// The displayed gain excludes each salvo's own complementary gain. For example,
				// gain 30 with complementary 6 displays 24, so a salvo whose complementary gain is
				// 2 receives 26.
				double gainAffiche = gain-gainComplementaire;
				
				for (int i=0; i<tabR.length;i++){
					((RafaleEx)tabR[i]).coherenceDacNumerique();
					if (i != numRafale){
						tabR[i].getParametresGeneraux().setLongueurNumerisation(longueur);
						tabR[i].getParametresGeneraux().setRetardNumerisation(retard);
						tabR[i].getParametresGeneraux().setModeRedresse(redresse);
						double gainComplementaireCour = tabR[i].getParametresGeneraux().getGainComplementaire();
						tabR[i].getParametresGeneraux().setGainBalayage(gainAffiche+gainComplementaireCour);

						
					}
				}
			} catch (AppliException ae) {
				ae.process();
			} finally {
				try {
					M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).stopSendParam();
					DataDownloadAdapter.getInstance().start();
					updateCurrentValue();
				
				} catch (AppliException ae) {
					ae.process();
				}
			}
		}
	}
	
	
	
	
	@Override
	public int[] getIoCardInputAdapters() {
		return super.getIoCardInputAdapters();
	}
	
	
	@Override
	public void setIoCardInputAdapters(int[] tab) throws PropertyVetoException {
		super.setIoCardInputAdapters(tab);	
	}
	
	@Override
	public int[] getIoCardOutputAdapters() {
		super.getIoCardOutputAdapters();	
		return super.getIoCardOutputAdapters();	
	}
	
	@Override
	public void setIoCardOutputAdapters(int[] tab) throws PropertyVetoException {
		super.setIoCardOutputAdapters(tab);	
		doFirePropertyChange("ioCardOutputAdapters", null, tab);
	}
	
	private class OffsetCartographiqueAction extends DAbstractAction {
		ScenarioEx scenario=null;
		OffsetCartographiqueAction() {
			super(res.getString("offsetCarto"));
			putValue(SHORT_DESCRIPTION, res.getString("offsetCartoTip"));
			putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				CartographiqueAxis c = new CartographiqueAxis(false);
				ControleEx[] co = new ControleEx[1];
				co[0]=ControleEx.this;
				SourceManagerREx smREx = getSourceManagerR();
				// Each entry holds the alias of the source whose salvo id equals the salvo index,
				// or null when no source matches.
				String[] rafaleName = new String[getControleZones(0).getRafalesLength()];
				for (int i=0; i<getControleZones(0).getRafalesLength(); i++){
					String nameCour = null;
					for (int j=0; j<smREx.getSourceRsLength(); j++){
						if (smREx.getSourceRs(j).getSalvoId() == i){					
							nameCour = smREx.getSourceRs(j).getAlias();
							break;
						}
					}
					rafaleName[i] = nameCour;					
					// The 3D viewers are refreshed only when the "nocea" option is not defined.
					if (!ApplicationServer.getInstance().isOptionDefined("nocea")){
						smREx = getSourceManagerR();
						smREx.updateOffsetViewer3d(true);
						for (int j=0; j<smREx.getSourceRsLength(); j++){
							Viewer3d v = smREx.getViewer3d(j);
							v.renderAll();					
						}				
					}
				}
				// The viewers are rendered again only if the dialog reports a change.
				if (c.display(co, rafaleName)){
					for (int i=0; i<smREx.getSourceRsLength(); i++){
						SourceREx sex = (SourceREx) smREx.getSourceRs(i);
						if (!ApplicationServer.getInstance().isOptionDefined("nocea")){
							Viewer3d v = smREx.getViewer3d(i);
							v.renderAll();					
						}
					}
				}				
			} catch (Exception pe) {
				new AppliException(pe).process();
			}
		}


	}


	public int getAbsoluteShotId(Rafale rafaleCour){
		int shotId = -1;
		SourceManagerR manager = getSourceManagerR();

		// Sources are looked up by the salvo's index, so the source list must follow salvo order.
		// The source must be a SourceREx.
		SourceR source = manager.getSourceRs(rafaleCour.getIndex());
		shotId = ((SourceREx)source).getShotAbsoluId();

		return shotId;
	}

	public int getAbsolutSignalId(Rafale rafaleCour){
		int signalId = -1;
		SourceManagerR manager = getSourceManagerR();

		SourceR source = manager.getSourceRs(rafaleCour.getIndex());
		signalId = ((SourceREx)source).getSignalAbsoluId();

		return signalId;
	}

	/**
	 * Returns null when there is no root or no data yet, so callers must check before use.
	 */
	SourceManagerREx getSourceManagerR(){
		M2kIhm root = getRoot();
		if (root==null)
			return null;
		if (getRoot().getM2kData() == null)
			return null;

		return (SourceManagerREx) ((getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR()));
	}


	private class RemoveAllGates extends DAbstractAction {
		public RemoveAllGates(){
			ClassLoader cl= this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "removeAllGates.gif");
			ImageIcon icon = new ImageIcon(url);
			putValue(SMALL_ICON, icon);
			putValue(SHORT_DESCRIPTION, res.getString("removeAllGatesToolTip"));
			putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public boolean isInhibited() {
			// A negative salvo id counts gates across all salvos, so the action is inhibited only
			// when no salvo has any gate.
			if (getNbGates(-1) < 1){
				return true;
			}
			return false;
		}
		
		@Override
		public void setEnabled(boolean b){
			// If the action already has state b, it is flipped first, so the last call always
			// switches the state to b.
			if (isEnabled()==b)
				super.setEnabled(!b);
			super.setEnabled(b);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				String[] radioItems = {res.getString("removeGatesCurrentSalvo"), res.getString("removeGatesAllSalvos")};
				boolean allSalvos = false;
				int nbRaf = getControleZones(0).getRafalesLength();
				// With several salvos the user chooses the scope. Item 0 means the current salvo
				// only, and a negative id means the dialog was cancelled. With one salvo, a
				// confirmation removes that salvo's gates.
				if(nbRaf > 1){
					RadioDialog dialog = new RadioDialog(null, radioItems);
					dialog.setTitle(res.getString("removeAllGates"));
					dialog.show();
					int itemId = dialog.getItemId();
					if (itemId < 0)
						return;
						
					if (itemId != 0){
						allSalvos = true;
					}
					
				} else {
					if (JOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("removeAllGatesQuestion")) != JOptionPane.OK_OPTION){
						return;
					}
					allSalvos = true; 
				}


				tableModelEditionPorte.removeAllGates(allSalvos);
				setGateMainPropertyChanged(true);
			} catch (Exception exc) {
				new AppliException(exc).process();
			} finally {
				// Enabling is refreshed even after a cancel or a failure.
				updateActions();
			}
		}
	}

	private class RemoveGates extends DAbstractAction {
		public RemoveGates(){
			ClassLoader cl= this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "removeGates.gif");
			ImageIcon icon = new ImageIcon(url);
			putValue(SMALL_ICON, icon);
			putValue(SHORT_DESCRIPTION, res.getString("removeGatesToolTip"));
			putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}


		@Override
		public boolean isInhibited() {
			if(getSourceManagerR()==null){
				return true;
			}
			else{
				int salvoId = getSourceManagerR().getCurrentSalvoId();
				if (getNbGates(salvoId) < 1){
					return true;
				}
				return false;
			}
		}
		
		
		@Override
		public void setEnabled(boolean b){
			if (isEnabled()==b)
				super.setEnabled(!b);
			super.setEnabled(b);
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {

					// The gate edition table is always taken from salvo 0's general parameters.
					ParametresGenerauxEx pgen = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
					DJTable jtable = pgen.getTableEditionPorte();
					if(jtable != null){
						int[] rowSel = jtable.getSelectedRows();
						if (rowSel == null || rowSel.length == 0) {
							MJOptionPane.showMessageDialog(null,  res.getString("Option_impossible_p"), res.getString("Suppression"), JOptionPane.WARNING_MESSAGE);
							return;
							
						}
						
						if(MJOptionPane.showConfirmDialog(null,  res.getString("Etes_vous_s_r_de"), res.getString("Confirmation"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION){
							TableModel tm = jtable.getTransformedTableModel().getSourceTableModel();
							TableModelEditionPorte model = null;
							if (tm instanceof TableSorter) {
								TableSorter ts = (TableSorter) tm;
								model = (TableModelEditionPorte)ts.getModel();
								// Selected rows are view indices. Behind a sorter they are mapped
								// to model rows before removal so the right gates are deleted.
								rowSel = ts.getRowsModelFromModelSorter(rowSel);
							}
							else
								model = (TableModelEditionPorte)tm;
							try {
								model.removeRow(rowSel);
								setGateMainPropertyChanged(true);
							} catch (Exception exc) {
								new AppliException(exc).process();
							}
							jtable.clearSelection();

							model.fireTableStructureChanged();
						}
					}		
			} catch (Exception exc) {
				new AppliException(exc).process();
			} finally {
				updateActions();
			}
		}
	}
	
	/**
	 * Every action in the support list is enabled exactly when it is not inhibited. The list must
	 * be set before this is called.
	 */
	public void updateActions() {
		DAbstractAction action = null;
		for (int i=0; i<supportActionList.length; i++) {
			action = supportActionList[i];
			action.setEnabled(!action.isInhibited());
		}
	}
	
	private int getNbGates(int salvoId) {
		int nb=0;
		Rafale[] raf = getControleZones(0).getRafales(); 
		if (raf == null || raf.length==0) {
			return 0;
		}		
		DefPortes defPortes = null;
		// A negative salvo id sums all salvos. Otherwise salvoId must be a valid salvo index. No
		// salvos at all gives 0.
		if (salvoId<0) {
			for (int i=0; i<raf.length; i++) {
				defPortes = raf[i].getParametresGeneraux().getDefPortes();
				nb+=(defPortes.getPortesLength());
			}

		} else {
			defPortes = raf[salvoId].getParametresGeneraux().getDefPortes();
			nb=(defPortes.getPortesLength());
		}
		return nb;
	}


	public enum LoadGateResultType {INCOMPATIBLE, EXCEPTION, OK};

	/**
	 * Only a file holding a Porte collection is accepted. A missing or non-regular file, an
	 * unreadable file or a file without gates gives EXCEPTION. INCOMPATIBLE means the file has
	 * fewer gates than the target salvo holds now. numRafale must be a valid salvo index.
	 */
	public LoadGateResultType loadGate(String fileName, int numRafale) {
		DFile file = new DFile(fileName);
		if (!file.exists() || !file.isFile()) {
			return LoadGateResultType.EXCEPTION;
		}
		
		PorteSave porteSave;
		try {
			porteSave = PorteSaveEx.createFromXmlFile(file.toURL());
			Porte[] portes = porteSave.getPortes();
			if (portes == null) {
				return LoadGateResultType.EXCEPTION;
			}
			Rafale[] raf = getControleZones(0).getRafales();
			
			if (portes.length < raf[numRafale].getParametresGeneraux().getDefPortes().getPortesLength()) {
				return LoadGateResultType.INCOMPATIBLE;
			}
			
			loadGatesFromCollection(numRafale, portes);
		} catch (MalformedURLException e) {
			return LoadGateResultType.EXCEPTION;
		} catch (AppliException e) {
			return LoadGateResultType.EXCEPTION;
		}
		return LoadGateResultType.OK;
	}

	private void loadGatesFromCollection(PorteSave porteSave) throws AppliException {
		Porte[] portes = porteSave.getPortes();
		// A Porte collection goes into the current salvo. Otherwise gate memos are used. If
		// neither is present, an unchecked IllegalStateException is thrown.
		if (portes != null) {
			int salvoDest = getSourceManagerR().getCurrentSalvoId();
			loadGatesFromCollection(salvoDest, portes);
		} else {
			PorteMemo[] pms = porteSave.getPorteMemos();
			if (pms == null) {
				throw new IllegalStateException("neither Porte collection nor PorteMemo collection to load !");
			}
			loadGatesFromCollection(pms);
		}		
	}

	private void loadGatesFromCollection(PorteMemo[] pms) throws AppliException {
		try {
			PorteEx porte=null;							
			int numRafCour = getSourceManagerR().getCurrentSalvoId();
			Rafale[] raf = getControleZones(0).getRafales();
			ParametresGenerauxEx pgen =(ParametresGenerauxEx) raf[numRafCour].getParametresGeneraux();
			DefPortesEx df = (DefPortesEx) pgen.getDefPortes();
			// The current salvo's gates are cleared before the memos are rebuilt, so the result
			// replaces them instead of adding to them.
			df.setPortes(null);

			int nbTirs = raf[numRafCour].getNbSignauxTotal();
			for(int i=0; i<pms.length; i++){
				PorteMemo pm = pms[i];
				SourceManagerREx sm = getSourceManagerR();
				double largeurMs = pm.getLargeur();
				double largeurPt = pgen.convertMsToPoint0(largeurMs);
				porte = sm.createNewPorte(nbTirs, pm.getDebut(), pm.getHauteur(),
												largeurMs, largeurPt, pm.getNom(), i, new Color(pm.getColorR(),pm.getColorG(),pm.getColorB()) ,
												pm.getConditionStockage(), pgen.convertMsToPoint0(1));

				// One delta T per shot of the salvo, all equal to the memo's single value.
				double[] params = new double[nbTirs];
				for (int j=0; j<params.length; j++){
					params[j] = pm.getDeltaT();																											
				}								  				
				porte.setDeltaTs(params);																	

				porte.setEtat(pm.getEtat());
				porte.setNbEcho(pm.getNbEcho());
				int modeEnregistre = pm.getMode();
				int nbPorteHard = 4;
				if(modeEnregistre >=12 ){
					if(nbPorteHard == 0){
						modeEnregistre = 6;
					}
					nbPorteHard-- ;
				}
				porte.setMode(modeEnregistre);
				porte.setPorteSeuil(pm.getPorteSeuil());
				int iCond = pm.getPorteSeuilCondition();
				porte.setPorteSeuilCondition(iCond);
				porte.setSaveAD(pm.getSaveAD());
				porte.setSaveAscan(pm.getSaveAscan());
				porte.setVisuAscan(pm.getVisuAscan());						
				porte.setSaveVoiesElem(pm.getSaveVoiesElem());								
				porte.setSynchroEnd(pm.getSynchroEnd());								
				porte.setSynchroHaut(pm.getSynchroHaut());
				porte.setSynchroStart(pm.getSynchroStart());								

				// Index and id follow the memo's position, giving ids such as "Porte2_R1".
				porte.setIndex(i);
				porte.setId("Porte"+i+"_R"+numRafCour);

				df.addPortes(porte);
			}
		}
		catch(PropertyVetoException ve){
			throw new AppliException(ve);
		}
	}


	public void loadGatesFromCollection(int salvoDest, Porte[] srcPortes) throws AppliException {
		try {
			PorteEx porte=null;
			Rafale[] raf = getControleZones(0).getRafales();
			int portesLength =0;
			if(srcPortes != null){
				portesLength = srcPortes.length;
			}
			Porte[] destPortes = null;
			// A null or empty source leaves destPortes null, which clears the salvo's gates and
			// sets the maximum occurrence to 0.
			if(portesLength > 0){
				// gates with mode >= 12 are hardware gates; only the first 4 of them are kept
				int nbPorteHardAutoriszed = 4;
				int nbGateHard = 0;
				for(int i=0; i<portesLength; i++){					
					if(srcPortes[i].getMode() >=12){
						nbGateHard++;										
					}					
				}
				if(nbGateHard > nbPorteHardAutoriszed){
					MJOptionPane.showMessageDialog(null,  res.getString("tooMuchHardGate"), res.getString("tooMuchHardGateTitle"), JOptionPane.WARNING_MESSAGE);
					// The array shrinks by the surplus. For example, 10 gates with 6 hardware
					// gates gives 8 slots, and the 5th and 6th hardware gates are skipped.
					portesLength -= nbGateHard - nbPorteHardAutoriszed;
				}
				destPortes = new Porte[portesLength];
				nbGateHard = 0;
				int currentNumPorte = 0;
				for(int ii=0; ii<srcPortes.length; ii++){									
					boolean canAddGate = true;
					int modeGate = srcPortes[ii].getMode();					
					if((modeGate >= 12)){
						nbGateHard++;					
						if(nbGateHard > nbPorteHardAutoriszed){
							canAddGate = false;
						}
					}
					
					if(canAddGate){
						porte = (PorteEx) PorteFactory.createPorte();
						porte.setEqualTo(srcPortes[ii]);

						// Each copy is resized to the destination salvo's shot count, which can
						// differ from the source salvo's count.
						int nbTirs = raf[salvoDest].getNbSignauxTotal();
						updatePorteToNbShots(porte,  nbTirs);

						// Kept gates are renumbered consecutively, so skipped hardware gates leave
						// no gaps in index or id.
						porte.setIndex(currentNumPorte);
						porte.setId("Porte"+currentNumPorte+"_R"+salvoDest);


						destPortes[currentNumPorte] = porte;
						// On a TFM salvo, a gate not saving TFM switches from AD and A-scan saving
						// to TFM saving. On other salvos, TFM saving is replaced by AD saving.
						if (isTfm(salvoDest)) {
							if (!porte.getSaveTfm()) {
								porte.setSaveAD(false);
								porte.setSaveAscan(false);
								porte.setSaveTfm(true);
							}
						} else {
							if (porte.getSaveTfm()) {
								porte.setSaveAD(true);
								porte.setSaveTfm(false);
							}
						}
						
						currentNumPorte++;
						
					}
				}
			}

			DefPortesEx df = (DefPortesEx) raf[salvoDest].getParametresGeneraux().getDefPortes();
			df.setPortes(destPortes);
			// This uses the trimmed count, so it matches the length of destPortes.
			df.setOccurenceMaxCour(portesLength);

		}
		catch(MultiMs8Exception mse){
			throw new AppliException(mse);
		}	
		catch(PropertyVetoException ve){
			throw new AppliException(ve);
		}		
	}

	@Override
	synchronized public DCloneableAbstractTableModel getTableModelDacNumeriqueVallourec() {
		// Removing before adding keeps repeated calls from registering this object as a listener
		// more than once.
		removePropertyChangeListener(this); 
		addPropertyChangeListener(this);
		return tmDacNumeriqueVallourec;
	}

	/**
	 * Has one row per reconstruction signal across all salvos of zone 0, in salvo,
	 * sequence-reconstruction, signal order. A salvo adds rows only if shot 0 of its sequence 0
	 * has a reconstruction. Columns 0 to 2 are read-only labels and columns 3 and up are per-gate
	 * gains in dB.
	 */
	public class TableModelDacNumeriqueVallourec extends DgeneralUnitTableModel implements  ActionListener {
		final int NB_COLONE_TITRE = 3;

		synchronized public boolean hasListeners() {
			return super.listenerList.getListenerCount()!=0;
		}

		@Override
		public int getColumnCount() {
			int nbPorteMax = 0;
			Rafale[] tabR = getControleZones(0).getRafales();
			for(int numRaf=0; numRaf<tabR.length; numRaf++){
				Rafale r = tabR[numRaf];
				int nbPorte = r.getParametresGeneraux().getDefPortes().getPortesLength();
				if(nbPorte > nbPorteMax){
					nbPorteMax = nbPorte;
				}
			}
			// Three title columns plus one column per gate of the salvo with the most gates. For
			// example, salvos with 2 and 5 gates give 8 columns.
			return (NB_COLONE_TITRE+nbPorteMax);
		}
		

		@Override
		public int getRowCount() {
			// Must walk in the same order as getValueAt and setValueAt so a row index means the
			// same signal. Example: reconstructions of 2 and 3 signals in one salvo and none in
			// another gives 5 rows.
			int nb = 0;
			Rafale tabR[] = ControleEx.this.getControleZones(0).getRafales();
			for(int numRaf=0;numRaf<tabR.length;numRaf++) {
				Rafale r = tabR[numRaf];
				r.getParametresGeneraux().getDefPortes().getPortesLength();
				Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(reconstruction!=null) {
					for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
						SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
						for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
							nb++;
						}
					}
				}
			}
			return nb;
		}

		@Override
		public String getColumnName(int columnIndex) {
			String s = null;
			if(columnIndex==0) {
				s =   res.getString("rafDacNumeriqueTitle");
			}
			else if(columnIndex==1) {
				s =   res.getString("seqrecDacNumeriqueTitle");
			}
			else if(columnIndex==2) {
				s =   res.getString("recDacNumeriqueTitle");
			}
			else {
				// Gates are shown counting from 1, so column 3 reads "...1 (dB)".
				s =   res.getString("gainNumerique")+(columnIndex-3+1)+" (dB)";
			}
			return s;
		}

		private String getCurrentUnit(String unitAliasStr) {
			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias = null;
			if(unitAliasStr!=null) {
				unitAlias = (UnitAlias)um.getObject(unitAliasStr);
				return "( "+unitAlias.getLocalizedName()+" )";
			}
			return "no unit found";
		}

		@Override
		public Class getColumnClass(int column) {
				return String.class;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if(columnIndex<3) {
				return false;
			}
			return true;
		}

		@Override
		public Object getValueAt(int row, int column) {
			String nameRafaleDisplay = null;
			int numRafaleDisplay = 0;
			int numSequenceDisplay = 0;
			int numReconstructionDisplay = 0;
			Signal signalDisplay = null;
			int nb = 0;
			// The loop does not stop at the match, so nb ends equal to getRowCount(). Row must be
			// below that count or signalDisplay stays null for gain columns.
			Rafale tabR[] = ControleEx.this.getControleZones(0).getRafales();
			for(int numRaf=0;numRaf<tabR.length;numRaf++) {
				Rafale r = tabR[numRaf];
				Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(reconstruction!=null) {
					for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
						SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
						for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
							if(row==nb) {
								numRafaleDisplay = numRaf;
								numSequenceDisplay = numSeqRec;
								numReconstructionDisplay = numSignalRec;
								signalDisplay = sr.getSignals(numSignalRec);
							}
							nb++;
						}
					}
				}
			}
			// The name comes from the first source whose salvo id equals the salvo index. Without
			// a match only the numbered suffix is shown.
			SourceR source[] = ControleEx.this.getSourceManagerR().getSourceRs();
			for(int i=0;i<source.length;i++) {
				if(source[i].getSalvoId()==numRafaleDisplay) {
					nameRafaleDisplay = source[i].getAlias();
					break;
				}
			}
			if(column==0) {
				String s = "";
				if(nameRafaleDisplay!=null) s = s+nameRafaleDisplay;
				s = s+"   ("+res.getString("rafDacNumerique")+numRafaleDisplay+")";
				return s;
			}
			if(column==1) {
				return "n°"+numSequenceDisplay;
			}
			if(column==2) {
				return "n°"+numReconstructionDisplay;
			}
			double gainN[] = signalDisplay.getDacNumeriqueGains();
			if(gainN==null) return new String("-");
			// one gain per gate, stored at the odd indices
			int numPorte = column-3;
			// Example: column 4 is gate 1, which reads index 3. A gate past the array end shows
			// "-".
			int indiceGain = numPorte*2+1;
			if(indiceGain>=gainN.length) return new String("-");
			return Double.toString(getGainDacNumericalDbFromVal(gainN[indiceGain]));
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			double valToSet = 0;
			String s = (String)aValue;
			// On unparsable text the error is reported and nothing changes.
			try {
				valToSet = Double.parseDouble(s);
			}
			catch(Exception e) {
				new AppliException(e).process();
				return;
			}
			Signal signalDisplay = null;
			int nb = 0;
			Rafale tabR[] = ControleEx.this.getControleZones(0).getRafales();
			for(int numRaf=0;numRaf<tabR.length;numRaf++) {
				Rafale r = tabR[numRaf];
				Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(reconstruction!=null) {
					for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
						SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
						for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
							if(row==nb) {
								signalDisplay = sr.getSignals(numSignalRec);
							}
							nb++;
						}
					}
				}
			}
			double gainN[] = signalDisplay.getDacNumeriqueGains();
			if(gainN==null) return;
			int numPorte = column-3;
			int indiceGain = numPorte*2+1;
			if(indiceGain>=gainN.length) return;
			// Example: 6 dB is stored as about 1.995. Displaying it back rounds to 6.0.
			double val = getGainDacNumericalValFromdB(valToSet);
			try {
				signalDisplay.setDacNumeriqueGainsAt(val, indiceGain);
				ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
				MS8UsMDevice app = (MS8UsMDevice)ch.getAbstractUsMDevices(ControleEx.this.getCurrentIndiceApp());
				// numTirAbsolu counts earlier salvos that have a reconstruction. numSignalRecAbs
				// restarts per salvo and runs through all its sequence reconstructions. Example:
				// with 2 and 3 signals, the second one's first signal is 2.
				int numTirAbsolu = 0;
				nb = 0;
				for(int numRaf=0;numRaf<tabR.length;numRaf++) {
					SignalConstructor sc = app.getSignalConstructor(numRaf);
					Rafale r = tabR[numRaf];
					Reconstruction reconstruction = r.getSequences(0).getTirs(0).getReception().getReconstruction();
					if(reconstruction!=null) {
						int numSignalRecAbs = 0;
						for(int numSeqRec=0;numSeqRec<reconstruction.getSequenceReconstructionsLength();numSeqRec++) {
							SequenceReconstruction sr = reconstruction.getSequenceReconstructions(numSeqRec);
							for(int numSignalRec=0;numSignalRec<sr.getSignalsLength();numSignalRec++) {
								if(row==nb) {
									// The whole gain and depth arrays are sent, not only the
									// edited entry. The tables go first, then
									// updateReconstruction, then writeReglage.
									sc.setDacNumerique(numTirAbsolu, numSignalRecAbs, signalDisplay.getDacNumeriqueGains(), signalDisplay.getDacNumeriqueProfs());
									sc.setDacNumeriqueSynchro(numTirAbsolu, numSignalRecAbs, signalDisplay.getDacNumeriqueDebut(), signalDisplay.getDacNumeriqueSeuil(), r.getParametresGeneraux().getDac().getDacNumSynchro());
									sc.updateReconstruction();
									app.writeReglage();
								}
								numSignalRecAbs++;
								nb++;
							}
						}
						numTirAbsolu++;
					}
				}
			}
			catch(Exception e) {
				// The model value is already set before the device write, so a failure here leaves
				// it changed. The table is still refreshed.
				new AppliException(e).process();
			}
			fireTableDataChanged();
		}

		public void removeRow(int row[]) throws PropertyVetoException, AppliException{
			for (int i = row.length - 1; i >=0 ; i--) {
			}
		}

		public void insertRow(int row, boolean insertAvant)throws PropertyVetoException {
		}

		@Override
		public boolean isCellEnabled(int row, int column) {
			return false;
		}

		@Override
		public Object clone() {
			return null;
		}

		public void setEqualTo(Object o) {
			return;
		}

		Calculator calculator = null;

		int[] selectedRows = null;

		int selectedColumn = 0;

		@Override
		public void actionPerformed(ActionEvent e) {

			// Operation id 0 closes the calculator and drops it.
			if (calculator.getOperationId() == 0) {
				calculator.dispose();
				calculator = null;
				return;
			}

			if (selectedRows == null) {
				return;
			}


			try {
				int oprId = calculator.getOperationId();


				boolean pcent = false;
				if (calculator.getComment().indexOf("%") >= 0) {
					pcent = true;
				}
				DUnit dbUnit = null;
				DUnit pcUnit = null;
				// With a percent operand, the dB unit gets the root's DAC converters so percent
				// can be converted to dB.
				if (pcent) {
					dbUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
					pcUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");

					HashMap map = getRoot().getDacUnitsConverters();
					UnitsConverter[] converters= new UnitsConverter[map.size()];
					map.values().toArray(converters);
					dbUnit.setUnitsConverters(converters);

				}

				int unselectedRowsNb;
				// Target 0 keeps the selection, 1 replaces it with every other row, and any other
				// id throws.
				switch (calculator.getTargetId()) {
				case 0:
					break;
				case 1:
					unselectedRowsNb = getRowCount()-selectedRows.length;
					// Nothing is done when every row is selected.
					if (unselectedRowsNb < 1) return;
					int unselectedRows[] = new int[unselectedRowsNb];
					int u = 0;
					for (int i = 0; i < getRowCount(); i++) if (!isRowSelected(i, selectedRows)) {
						unselectedRows[u++] = i;
					}
					selectedRows = unselectedRows;
					break;
				default:
					throw new IllegalStateException("unexpected target id : "+calculator.getTargetId());
				}
				double[] valNew = new double[selectedRows.length];
				for (int i = 0; i < selectedRows.length; i++) {
					if (selectedRows[i] == 0) continue;

					double valEdition = calculator.getOperand();
					double valCour = 0;
					valCour = 0;

					double valToProg = 0;

					if (pcent) {
						if (selectedColumn == 1) {
							valEdition = pcUnit.convertTo(valEdition, dbUnit);
						}
					}

					switch (oprId) {
					case 1:
						if (selectedColumn == 1)  {
							DUnit unit = getColumnUnit(1);
							DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition = unitCour.convertTo(valEdition, unit);
						}
						valToProg = valEdition;
						break;
					case 2:
						if (selectedColumn == 1)  {
							DUnit unit = getColumnUnit(1);
							DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition = unitCour.convertTo(valEdition, unit);
						}
						valToProg = valCour + valEdition;
						break;
					case 3:
						if (selectedColumn == 1)  {
							DUnit unit = getColumnUnit(1);
							DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition = unitCour.convertTo(valEdition, unit);
						}
						valToProg = valCour - valEdition;
						break;
					case 4: 
						valToProg = valCour * valEdition;
						break;
					case 5:
						valToProg = valCour / valEdition;
						break;
					default:
					}
					valNew[i] = valToProg;
				}

				for (int i = 0; i < selectedRows.length; i++) {
					if (selectedColumn == 2) {

					}
				}

			} catch (Exception e1) {
			}
		}

		private boolean isRowSelected(int rowId, int[] selectedRows) {
			for (int i = 0; i < selectedRows.length; i++) {
				if (selectedRows[i] == rowId) {
					return true;
				}
			}
			return false;
		}

		// 20*log10(val), rounded to 0.1 dB
		private double getGainDacNumericalDbFromVal(double val) {
			// Example: val 2.0 gives 6.0206, shown as 6.0.
			return Math.round(200.0 * Math.log(val) / Math.log(10.0)) / 10.0;
		}

		public double getGainDacNumericalValFromdB(double db) {
			// Computes 10^(db/20), so 0 dB gives 1.0 and 20 dB gives 10.0.
			double gain = Math.exp((db * Math.log(10) / 20 ));  
			return gain;
		}
	}

	@Override
	public synchronized DCloneableAbstractTableModel getTableModelDacNumerique() {
		return tmDacNumerique;
	}

	/**
	 * Covers the current salvo with one row per shot across its sequences. Column 0 is a label and
	 * each later column is one calibration hole.
	 */
	@SuppressWarnings("serial")
	public class TableModelDacNumerique extends DCloneableAbstractTableModel implements ActionListener, TableCellRendererColorChooser, TableMultiCellSelectionModel {
		int sequenceCour=0;
		int tirCour=0;
		Tir tir = null;
		int[][] currentSelection;
		
		@Override
		public void setCellSelected(int[][] cellSelected) {
			this.currentSelection = cellSelected;
		}

		public int[][] getCellSelected() {
			return currentSelection;
		}
		
        public synchronized boolean hasListeners() {
        	return (listenerList.getListenerCount() != 0);
        }
		@Override
		public int getColumnCount() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			DacNumeriqueAuto dna =  getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDac().getDacNumeriqueAuto();
			int nbTrous = dna.getProfondeurCalibsLength();
			
			// With no calibration depths, 5 holes are assumed, giving 6 columns. With 3 depths
			// there are 4 columns.
			if(nbTrous==0) nbTrous=5;
			return ((nbTrous) + 1);

		}

		@Override
		public int getRowCount() {

			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getNbSignauxTotal();

		}

		@Override
		public String getColumnName(int columnIndex) {
			String s = null;
			if(columnIndex==0) {
				s =   res.getString("Référence tir"); 
			}
			else {
				s =   "Trou N°"+columnIndex;
			}
			return s;
		}

		@Override
		public Class getColumnClass(int column) {
				return String.class;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if(columnIndex<1) {
				return false;
			}
			return true;
		}



		/**
		 * Sets the shared sequenceCour, tirCour and tir fields that getValueAt, setValueAt and
		 * getBackGroundColor read right after. Example: sequences of 2 and 3 shots put row 3 at
		 * sequence 1, shot 1. A row past the last shot leaves the previous values in place.
		 */
		private void updateTirCour(int row) {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			int rowCour = 0;
			Sequence tabS[] =  getControleZones(0).getRafales(numRaf).getSequences();
			for(int numSequence=0;numSequence<tabS.length;numSequence++) {
				Tir tabTir[] = tabS[numSequence].getTirs();
				for(int numTir=0;numTir<tabTir.length;numTir++) {
					if(rowCour==row) {
						sequenceCour = numSequence;
						tirCour = numTir;
						tir = tabTir[numTir];
						return;
					}
					rowCour++;
				}
			}
		}

		private double getRetardNumerisationCour() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getRetardNumerisation();
		}
		private double getLongueurNumerisationCour() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getLongueurNumerisation();

		}


		private DacNumeriqueAutoEx getDacNumeriqueAuto() {
			int numRaf = getSourceManagerR().getCurrentSalvoId();

			return (DacNumeriqueAutoEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDac().getDacNumeriqueAuto();
		}



		@Override
		public Object getValueAt(int row, int column) {
			updateTirCour(row);
			if (column == 0) {
				String s = "Séq. "+sequenceCour+", Tir "+tirCour;
				return s;
			}
			else {
				
				double val = 0;
				DacNumeriqueAutoEx dna = getDacNumeriqueAuto();
				// Shows either measured maximum amplitudes or the stored DAC gains, depending on
				// the flag.
				if(!dna.getAfficheGain()) {

					float[][][] tabAmp =  dna.getAmplitudesMax();
					if(tabAmp==null) return "N.A.";
					val = tabAmp[sequenceCour][tirCour][column-1];
					// An amplitude equal to 32767.0 is shown as "N.A.".
					if(val==32767.0) return "N.A.";
					

					// Truncates toward zero to two decimals rather than rounding. Example: 1.239
					// gives 1.23 and -1.239 gives -1.23.
					int val2 =(int)(val*100.0);
					val =val2;
					val/=100.0;
					
					
				}
				else {

					double gains[] = tir.getReception().getDacNumeriqueGains();
					double prof[] = tir.getReception().getDacNumeriqueProfs();
					
					if(prof==null) return "N.A.";
					// Column must be below the depth count. The gain shown is at index column-1.
					if(column >=  prof.length) return "N.A.";

					val =gains[column-1];
					val =(int)(val*100.0);
					val/=100.0;
					
				}
				return Double.valueOf(val).toString();

			}							  	
		}
		
		
		
		@Override
		public void setValueAt(Object aValue, int row, int column) {




			// "N.A." input is ignored. Any other non-numeric text throws NumberFormatException out
			// of this method.
			if(((String)aValue).equals("N.A.")) return;


			double valToSet = Double.parseDouble((String)aValue);
			updateTirCour(row);

			double gains[] = tir.getReception().getDacNumeriqueGains();

			// The array is edited in place. When the edit hits the last column, the final entry is
			// copied too. Example: with length 5, column 4 writes indices 3 and 4.
			if(gains!=null && gains.length>column) {
				gains[column-1] = valToSet;
				if(column==gains.length-1) {
					gains[column] = valToSet;
				}

			}
			try {
				// The device is always index 0 here, unlike the other model. The setter runs
				// between startSendParam and stopSendParam.
				MS8UsMDeviceEx appareil = (MS8UsMDeviceEx)getRoot().getChassis().getAbstractUsMDevices(0);
				appareil.startSendParam();
				tir.getReception().setDacNumeriqueGains(gains);
				appareil.stopSendParam();

			}
			catch(PropertyVetoException pve) {
				new AppliException(pve).process();
			} catch (AppliException e) {
				e.printStackTrace();
			}


		}





		@Override
		public Color getBackGroundColor(int ligne , int colonne , boolean selected , boolean hasFocus) {
			updateTirCour(ligne );
			DacNumeriqueAutoEx dna = getDacNumeriqueAuto();
			if(!dna.getAfficheGain()) {
				if(colonne==0) return new Color(130 , 130 , 240);
				boolean found = false;
				int tab[][][] = dna.getNbAmplitudesFind();
				if(tab==null) {
					found = false;
				}
				else if (tab[sequenceCour][tirCour][colonne-1]>3){
					found = true;
				}
				if(found) {
					return new Color(220 , 220 , 255);
				}
				else {
					return new Color(185 , 185 , 210);      
				}
			}
			else {
				if(colonne==0) return new Color(130 , 130 , 240);
				return Color.WHITE;      

			}
		}

		@Override
		public Color getForeGroundColor(int ligne , int colonne , boolean selected , boolean hasFocus) {



			return null;
		}

		public void removeRow(int row[]) throws PropertyVetoException, AppliException{
		}

		public void insertRow(int row, boolean insertAvant)throws PropertyVetoException {
		}

		@Override
		public boolean isCellEnabled(int row, int column) {
			DacNumeriqueAuto dna = getDacNumeriqueAuto();
			// Cells are disabled only in gain mode while the digital DAC is inactive.
			if(dna.getAfficheGain() && !dna.getDacNumeriqueActive()) {
				return false;
			}
			return true;
		}


		@Override
		public Object clone() {
			return null;
		}

		public void setEqualTo(Object o) {
			return;
		}

		Calculator calculator = null;

		int[] selectedRows = null;
		int selectedColumn = 0;

		@Override
		public void actionPerformed(ActionEvent e) {
		}

		public double getGainDacNumericalValFromdB(double db) {
			double gain = Math.exp((db * Math.log(10) / 20 ));  
			return gain;
		}




	}

	/**
	 * Adds a gate to every salvo linked to numRaf for gate adding. Returns true if at least one
	 * salvo took it.
	 */
	public boolean addGate(int numRaf,int mode, int synchroGate)throws Exception{
		// 3D spheres are cleared unless the "nocea" option is defined or the application was
		// loaded through the API.
		if(!ApplicationServer.getInstance().isOptionDefined("nocea") && !ApplicationProperty.loadedThroughAPI) {
			Viewer3d.deleteSpheres();
		}
		SourceManagerREx sm = getSourceManagerR();


		boolean[] rafalesLinked = getRafalesLinked("gateAdding", numRaf);

		boolean added = false;

		for(int indexRaf = 0;indexRaf<rafalesLinked.length;indexRaf++) {
			if(rafalesLinked[indexRaf]) {
				// |= does not short-circuit, so every linked salvo is tried even after one
				// succeeds.
				added |= sm.addNewPorteInRafale (indexRaf, mode, synchroGate);
			}
		}

		// Gate ids are renumbered only when something was added.
		if(added) updateIdPorte();

		return added;
	}


    /**
     * This methods allows to delete a gate in selected bursts 
     * @param numRaf The burst number
     * @param numGate The gate number
     * @exception Exception Throws an exception
     */
    public void removeGate(int numRaf, int numGate) throws Exception {
        // Spheres are cleared before numRaf is checked, so they go even when numRaf is out of
        // range and nothing is removed.
        if(!ApplicationServer.getInstance().isOptionDefined("nocea") && !ApplicationProperty.loadedThroughAPI)Viewer3d.deleteSpheres();
        boolean[] rafalesLinked = getRafalesLinked("gateAdding",numRaf);
        Rafale[] raf = getControleZones(0).getRafales();
        if((raf!=null) && (numRaf>=0) && (numRaf<raf.length)) {
            int[] row = new int[1];
            row[0]=numGate;
            boolean isStarted = false;
            try {
                // Data download is stopped while gates are removed, then restarted in finally only
                // if it was running, even when the removal throws.
                if ((DataDownloadAdapter.getInstance().isStarted())) {
                    isStarted = true;
                    DataDownloadAdapter.getInstance().stop();
                }
                
                // rafalesLinked and raf share the index indexRaf, so rafalesLinked must not be
                // longer than raf.
                for(int indexRaf=0;indexRaf<rafalesLinked.length;indexRaf++) {
                    if(rafalesLinked[indexRaf]) {                   
                        this.getTableModelEditionPorte();
                        // Each linked burst loses the same gate index, applied to that burst's own
                        // gate list.
                        this.tableModelEditionPorte.removePortes(raf[indexRaf].getParametresGeneraux().getDefPortes(), row);
                    }
                }
                // Gate ids are renumbered once, after all removals.
                this.updateIdPorte();
            
            } catch (PropertyVetoException pve) {
                throw new AppliException(pve);
            } finally {
                if (isStarted)DataDownloadAdapter.getInstance().start();
            }
        }
    }

    
    /**
     * This methods allows to define the number of echoes an a gate in selected bursts 
     * @param numRaf The burst number
     * @param numPorte The gate number
     * @param nbEcho The number of echoes to set to the gate
     */
    public void updateNbEcho(int numRaf, int numPorte, int nbEcho) {
        try {
            // Any exception, checked or not, leaves this method wrapped in a RuntimeException.
            boolean[] rafalesLinked = getRafalesLinked("gateNbEcho",numRaf);
            int nbRafale = getControleZones(0).getRafalesLength();
            // rafalesLinked must hold at least getRafalesLength() entries.
            for(int indexRaf=0;indexRaf<nbRafale;indexRaf++) {
                if(rafalesLinked[indexRaf]) {
                    doUpdateNbEcho(indexRaf, numPorte, nbEcho);
                }
            }
        } catch(Exception exc){
            throw new RuntimeException(exc);
        }
    }

    

    /**
     * Sets the number of echoes of a gate in one burst, rounded to the step required by the gate mode
     * @param numRaf The burst number
     * @param numPorte The gate number
     * @param nbEcho The number of echoes to set to the gate
     */
    public void doUpdateNbEcho(int numRaf, int numPorte, int nbEcho) {
        ParametresGenerauxEx pg = (ParametresGenerauxEx)this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        Porte porte = pg.getDefPortes().getPortes(numPorte);
        
        int mode = porte.getMode();
        // Values outside 1 to 64 are dropped with no change and no error. This branch is tested
        // first, so modes 14 and 15 on a Panther never reach the even-step rule below. A null app
        // never counts as a Panther.
        if(app instanceof PantherDevice && mode-12>=0) {
            if( nbEcho > 0 && nbEcho <= 64 ) {
                try{
                    int oldNb = porte.getNbEcho();
                    // Panther gates of mode 12 or more take echo counts in steps of 16. A value
                    // off the step rounds up when it grows or stays equal, and down when it
                    // shrinks. For example, old 16 and new 20 gives 32, while old 32 and new 20
                    // gives 16.
                    if(nbEcho % 16 != 0) {
                        int delta = 1;
                        if(nbEcho<oldNb) {
                            delta = 0;
                        }
                        nbEcho /= 16;
                        nbEcho += delta;
                        nbEcho *= 16;
                    }
                    // Rounding down can reach 0 (old 32, new 5 gives 0), so the count is raised to
                    // the floor of 16.
                    if(nbEcho < 16) {
                        nbEcho = 16;
                    }
                    porte.setNbEcho(nbEcho);
                }catch(Exception e) {
                    // Failures are reported through process() and not rethrown, so a caller
                    // looping over bursts goes on with the next one.
                    new AppliException(e).process();
                }
            }
        }else if( (mode==4||mode==6||mode==7||mode==5||mode-12==2||mode-12==3) && nbEcho > 0 && nbEcho <= 20 ) {
            try{
                // These modes need an even count of at least 4, rounded the same way: old 4 and
                // new 5 gives 6, old 6 and new 5 gives 4, and new 1 gives 4.
                if(porte.getMode()==7||porte.getMode()==5||porte.getMode()==14||porte.getMode()==15) {
                    int oldNb = porte.getNbEcho();
                    if(nbEcho % 2 != 0) {
                        int delta = 1;
                        if(nbEcho<oldNb) {
                            delta = 0;
                        }
                        nbEcho /= 2;
                        nbEcho += delta;
                        nbEcho *= 2;
                    }
                    if(nbEcho < 4) {
                        nbEcho = 4;
                    }
                }
                porte.setNbEcho(nbEcho);
            }catch(Exception e) {
                new AppliException(e).process();
            }
        }
    }


    /**
     * This methods allows to update the gate delay in selected bursts 
     * @param numRaf The burst number
     * @param numPorte The gate number
     * @param deltaT The gate delay value
     */
    public void updateDeltaT(int numRaf, int numPorte, double deltaT) {
        try {
            boolean[] rafalesLinked = getRafalesLinked("gateDeltaT",numRaf);
            int nbRafale = getControleZones(0).getRafalesLength();
            for(int indexRaf=0;indexRaf<nbRafale;indexRaf++) {
                if(rafalesLinked[indexRaf]) {
                    doUpdateDeltaT(indexRaf, numPorte, deltaT);
                }
            }
        } catch(Exception exc){
            throw new RuntimeException(exc);
        }
    }
 
 
    /**
     * Sets the gate delay of a gate in one burst; on a Panther device, the other gates
     * with a mode of 12 or more get the same delay
     * @param numRaf The burst number
     * @param numPorte  The gate number
     * @param deltatT  The gate delay value
     * @exception PropertyVetoException This exception is thrown when a property changes is vetoed by an other observer
     */
    public void doUpdateDeltaT(int numRaf, int numPorte, double deltatT) throws PropertyVetoException {
        // A negative delay is ignored without error.
        if (deltatT<0.0) return;
        double[] newDeltaT;
        ParametresGenerauxEx pg = (ParametresGenerauxEx)this.getControleZones(0).getRafales(numRaf).getParametresGeneraux();
        DefPortes defP = pg.getDefPortes();
        Porte porte = pg.getDefPortes().getPortes(numPorte);
        // Every entry of the delay array gets the same value, and the array keeps its length.
        newDeltaT = new double[porte.getDeltaTs().length];
        for (int l = 0; l < newDeltaT.length; l++) { 
            newDeltaT[l] = deltatT; 
        }
        porte.setDeltaTs(newDeltaT);

        // On a Panther, editing a gate of mode 12 or more copies the delay to every other gate of
        // mode 12 or more in this burst. Gates below mode 12 keep their own delay.
        if(porte.getMode()-12>=0 && app instanceof PantherDevice) {
            Porte tabP[] = defP.getPortes();

            for (int i = 0; i < tabP.length; i++) {
                // The identity test keeps the edited gate from being written twice.
                if(tabP[i]!=porte && tabP[i].getMode()-12>=0) {
                    newDeltaT = new double[tabP[i].getDeltaTs().length];
                    for (int l = 0; l < newDeltaT.length; l++) { 
                        newDeltaT[l] = deltatT; 
                    }
                    tabP[i].setDeltaTs(newDeltaT);
                    // Column 12 is refreshed for every row whose delay changed.
                    getTableModelEditionPorte().fireTableCellUpdated(i,12);
                }
            }
        }
        getTableModelEditionPorte().fireTableCellUpdated(numPorte,12);
    }


    /**
     * Refreshes the gate mode column of the gate edition table
     */
    public void updateTableModelEditionPorteSettingMode(){
        tableModelEditionPorte.fireTableColumnUpdated(5,false);
    }


    
    /**
     * This is an inner class cycling the rectified and envelope modes of the current burst.
     */
    private class RedresseAction extends DAbstractAction {
        RedresseAction() {
            ClassLoader loader = this.getClass().getClassLoader();
            String ressourcePath = "fr/callarex/images/"; 
            java.net.URL url = loader.getResource(ressourcePath + "redresse.PNG");
            ImageIcon icon = new ImageIcon(url);
            this.putValue(Action.SMALL_ICON,icon);
            String text = ControleEx.this.toString();
            putValue(Action.ACTION_COMMAND_KEY, text);
        }
        protected void doActionPerformed(ActionEvent e) {
            boolean redresse;
            boolean enveloppe;
            try {
                redresse = getModeRedresseCour();
                enveloppe = getModeEnveloppeCour();
                if(ChassisServerEx.isDeviceTypePanther(getCurrentRafale().getAppareil().getType())) {
                    // A Panther cycles through three states on each click: neither mode, then
                    // rectified only, then rectified with envelope, then back to neither. Other
                    // devices toggle only the rectified mode.
                    if(!redresse) {
                        setModeRedresseCour(true);
                        setModeEnveloppeCour(false);
                    }else if(!enveloppe) {
                        setModeRedresseCour(true);
                        setModeEnveloppeCour(true);
                    }else {   
                        setModeRedresseCour(false);
                        setModeEnveloppeCour(false);
                    }
                }else {
                    setModeRedresseCour(!redresse);
                }
            }catch(PropertyVetoException e1) {
                e1.printStackTrace();
            }
        }

        public void update() {
            setEnabled(!isInhibited());
        }

        public void setEnabled(boolean newValue) {
            super.setEnabled(newValue);
        }

        /**
         * The action is disabled when the source manager reports a channel id above 0. This does
         * not apply when no burst is current or the current burst is TFM.
         */
        public boolean isInhibited() {
            if (getCurrentRafale()==null) return false;
            if (getCurrentRafale().isTFM()) return false;
            SourceManagerREx sm = getSourceManagerR();
            if (sm!=null) {
                if (sm.getCurrentChannelId()>0) return true;
            }
            return false;
        }
    }

    
 
    /**
     * This is an inner class which allows to manage the lock salvo action on the GUI
     */
    private class LockSalvoAction extends DAbstractAction {
        ImageIcon lock;
        ImageIcon unlock;

        LockSalvoAction() {
            ClassLoader loader = this.getClass().getClassLoader();
            String ressourcePath = "fr/callarex/images/"; 
            java.net.URL url = loader.getResource(ressourcePath + "lock.png");
            lock = new ImageIcon(url);

            ressourcePath = "fr/callarex/images/";
            url = loader.getResource(ressourcePath + "unlock.png");
            unlock = new ImageIcon(url);

            updateIcon();

            String text = ControleEx.this.toString();
            putValue(Action.ACTION_COMMAND_KEY, text);
        }

        protected void doActionPerformed(ActionEvent e) {
            boolean etat = getCurrentLockSalvo();
            try{
                // The current value is written back first, then the opposite one, so the lock
                // always ends toggled.
                setCurrentLockSalvo(etat);
                setCurrentLockSalvo(!etat);
                updateIcon();
            }catch(PropertyVetoException e1){
                e1.printStackTrace();
            }
        }
        
        /**
         * The icon shows the state a click leads to: unlock while locked, lock while unlocked.
         */
        protected void updateIcon(){
            if(getCurrentLockSalvo()) {
                putValue(Action.SMALL_ICON,unlock);
            }else {
                putValue(Action.SMALL_ICON,lock);
            }
        }
        
        /**
         * Does nothing, so the icon changes only through this action's own clicks.
         */
        public void update(){

        }

    }

    
        /**
         * This is an inner class that starts or stops the data download on each click; doPause
         * tells which of the two the next click does.
         */
        private class PauseRepriseAction extends DAbstractAction {
        boolean doPause = true; // true = pause mode => display : [pause]
        ImageIcon pauseIcon;
        ImageIcon startIcon;
        
        PauseRepriseAction() {
            ClassLoader loader = this.getClass().getClassLoader();
            java.net.URL url = loader.getResource("fr/callarex/images/us_on.png");
            startIcon = new ImageIcon(url);

            url = loader.getResource("fr/callarex/images/us_off.png");
            pauseIcon = new ImageIcon(url);
            updateIcon();
            String text = ControleEx.this.toString();
            putValue(Action.ACTION_COMMAND_KEY, text);
        }
        
        private void updateIcon(){
            if (doPause) {
                putValue(Action.SMALL_ICON,pauseIcon);
            }else {
                putValue(Action.SMALL_ICON,startIcon);
            }
        }
        
        protected void doActionPerformed(ActionEvent e) {            
            try {
                if (doPause) {
                    DataDownloadAdapter.getInstance().stop();
                } else {
                    DataDownloadAdapter.getInstance().start();
                }
                // The flag flips only after start or stop has returned. A failing call, whose
                // AppliException is swallowed, leaves the flag and the icon as they were.
                doPause = !doPause;
                updateIcon();
            } catch (AppliException e1) {
            }
        }
        
        public void updateAction() {            
            // Resyncs with the adapter: a running download means the next click pauses it.
            doPause = DataDownloadAdapter.getInstance().isStarted() ;
            updateIcon();
        }
    }

    
  //******************************************************************************* 
  // Surcharge des parametres Tofd
  //*******************************************************************************  
    public boolean getSuperTofdSelected() {
        // Reads the superclass flag, bypassing the current burst.
        return super.getTofdSelected();
    }

    
    /**
     * Reads the flag from the current burst; false when there is none.
     */
    public boolean getTofdSelected() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return false;
        return getCurrentRafale().getTofdSelected();
    }

    public boolean getTofdSelectedEnabled() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return false;
        return getCurrentRafale().getTofdSelectedEnable();
    }

    
    public void setTofdSelected(boolean b) throws PropertyVetoException {
        try {
            RafaleEx rafCour = getCurrentRafale();
            // With no current burst, only the superclass value is set and none of the events below
            // fire.
            if (rafCour==null){
                super.setTofdSelected(b); 
                return;
            }

            // valueChanged is computed before the burst is updated, because getTofdSelected reads
            // the current burst.
            boolean state,valueChanged=false;
            if(b!=getTofdSelected())valueChanged=true;

            if(valueChanged){
                // Entering TOFD saves the current synchro transmission flag so that leaving TOFD
                // can restore it.
                if(b){ // on passe de non tofd to tofd
                    oldSynchroTransmission = new Boolean(getPriseEnCompteRetardNumBalayageCour());
                }
            }

            rafCour.setTofdSelected(b);
            super.setTofdSelected(b);
            state=b;
            // Each flag is sent with its negation as the old value, so the event always fires;
            // PropertyChangeSupport drops events whose old and new values are equal.
            state = getCalibrationEnabled();
            firePropertyChange("calibrationEnabled",!state,state);

            state = getTofdProbesSpacingEditable();
            firePropertyChange("tofdProbesSpacingEditable",!state,state);
            state = getTofdProbesSpacingEnabled();
            firePropertyChange("tofdProbesSpacingEnabled",!state,state);

            state = getTofdProbesSpacingTheoricalEnabled();
            firePropertyChange("tofdProbesSpacingTheoricalEnabled",!state,state);

            state = getTofdDynamicGainActiveEditable();
            firePropertyChange("tofdDynamicGainActiveEditable",!state,state);
            state = getTofdDynamicGainActiveEnabled();
            firePropertyChange("tofdDynamicGainActiveEnabled",!state,state);
            state = getTofdDynamicGainTargetAmplitudeEditable();
            firePropertyChange("tofdDynamicGainTargetAmplitudeEditable",!state,state);
            state = getTofdDynamicGainTargetAmplitudeEnabled();
            firePropertyChange("tofdDynamicGainTargetAmplitudeEnabled",!state,state);
            state = getTofdDynamicGainDefaultEditable();
            firePropertyChange("tofdDynamicGainDefaultEditable",!state,state);
            state = getTofdDynamicGainDefaultEnabled();
            firePropertyChange("tofdDynamicGainDefaultEnabled",!state,state);

            state = getTofdTofwEditable();
            firePropertyChange("tofdTofwEditable",!state,state);
            state = getTofdTofwEnabled();
            firePropertyChange("tofdTofwEnabled",!state,state);

            state = getTofdPieceThicknessEditable();
            firePropertyChange("tofdPieceThicknessEditable",!state,state);
            state = getTofdPieceThicknessEnabled();
            firePropertyChange("tofdPieceThicknessEnabled",!state,state);

            state = getTofdDelayEditable();
            firePropertyChange("tofdDelayEditable",!state,state);
            state = getTofdDelayEnabled();
            firePropertyChange("tofdDelayEnabled",!state,state);

            if(valueChanged){
                if(b){
                    updatePriseEnCompteRetardNumBalayageCour();
                }else{
                    // Restores only a value saved by an earlier switch to TOFD, then clears it so
                    // a second switch-off changes nothing.
                    if(oldSynchroTransmission!=null){
                        setPriseEnCompteRetardNumBalayageCour(oldSynchroTransmission.booleanValue());
                        oldSynchroTransmission=null;
                    }
                }
            }
        }finally {
            // Runs in finally so the TOFD actions are refreshed even after a veto.
            updateActionsTofd();
        }
    }

    
    /**
     * Sets only the superclass flag, leaving the burst and the saved synchro flag untouched.
     */
    public void setSuperTofdSelected(boolean b) throws PropertyVetoException{
        super.setTofdSelected(b); return;
   }

    public int getCalibration() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return 0;
        return rafCour.getCalibration();
    }

    
    public void setCalibration(int i) throws PropertyVetoException {
        try {
            RafaleEx rafCour = getCurrentRafale();
            if (rafCour==null) return;
            rafCour.setCalibration(i);
            super.setCalibration(i);
            // Any calibration change marks the TOFD calibration as not done.
            tofdCalibration.done=false;
            updateActionsTofd();
            tofdWizard.updateDialog();
            tofdGainWizard.updateDialog();
            // A null old value makes each event fire whatever the previous state was.
            firePropertyChange("tofdPieceThicknessEnabled",null,Boolean.valueOf(getTofdPieceThicknessEnabled()));
            firePropertyChange("tofdPieceThicknessEditable",null,Boolean.valueOf(getTofdPieceThicknessEditable()));
            firePropertyChange("tofdDelayEnabled",null,Boolean.valueOf(getTofdDelayEnabled()));
            firePropertyChange("tofdDelayEditable",null,Boolean.valueOf(getTofdDelayEditable()));
       } catch (AppliException e) {
            // The unchecked wrapper lets an AppliException pass through a signature that declares
            // only PropertyVetoException.
            throw new AppliRuntimeException(e);
        }
    }

    public boolean getCalibrationEnabled() {
        return getTofdSelected();
    }
 
    public double getTofdPieceThickness() {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return 0.0;
        return rafCour.getTofdPieceThickness();
    }

    
    public void setTofdPieceThickness(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdPieceThickness(d);
        updateActionsTofd();
        super.setTofdPieceThickness(d);
   }

    public boolean getTofdPieceThicknessEditable() {
        // Calibration mode 1 locks the piece thickness; in other modes it follows TOFD selection.
        if (getCalibration()==1) return false;
        return getTofdSelected();
    }

    public boolean getTofdPieceThicknessEnabled() {
        if (getCalibration()==1) return false;
        return getTofdSelected();
    }

  
    public double getTofdProbesSpacing() {
        // Reports twice the value held by the current burst, e.g. 40.0 for a stored 20.0.
        return 2.0*getCurrentRafale().getTofdProbesSpacing();
    }

    public void setTofdProbesSpacing(double d) throws PropertyVetoException{
       RafaleEx rafCour = getCurrentRafale();
       if (rafCour==null) return;
       rafCour.setTofdProbesSpacing(d);
        super.setTofdProbesSpacing(d);
   }

    
    public boolean getTofdProbesSpacingEditable() {
        return false;
    }

    public boolean getTofdProbesSpacingEnabled() {
        return getTofdSelected();
    }

    
    public double getTofdProbesSpacingTheorical() {
        return getCurrentRafale().getTofdProbesSpacingTheorical();
    }

        
    public boolean getTofdProbesSpacingTheoricalEditable() {
        return false;
    }

    public boolean getTofdProbesSpacingTheoricalEnabled() {
        return getTofdSelected();
    }

    public boolean getSuperTofdDynamicGainActive(){
        return super.getTofdDynamicGainActive();
    }

    
    public boolean getTofdDynamicGainActive() {
        boolean output=false;
        if (getCurrentRafale()!=null) output=getCurrentRafale().getTofdDynamicGainActive();
        return output;
    }

    
    public void setTofdDynamicGainActive(boolean b) throws PropertyVetoException {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDynamicGainActive(b);
        super.setTofdDynamicGainActive(b);
        // Refires the target amplitude and default gain flags so bound views read them again.
        boolean state= getTofdDynamicGainTargetAmplitudeEditable();
        firePropertyChange("tofdDynamicGainTargetAmplitudeEditable",!state,state);
        state = getTofdDynamicGainTargetAmplitudeEnabled();
        firePropertyChange("tofdDynamicGainTargetAmplitudeEnabled",!state,state);
        state = getTofdDynamicGainDefaultEditable();
        firePropertyChange("tofdDynamicGainDefaultEditable",!state,state);
        state = getTofdDynamicGainDefaultEnabled();
        firePropertyChange("tofdDynamicGainDefaultEnabled",!state,state);
    }

    public boolean getTofdDynamicGainActiveEditable() {
        return true;
    }

    public boolean getTofdDynamicGainActiveEnabled() {
        return getTofdSelected();
    }

    
    public double getTofdDynamicGainTargetAmplitude() {
        return getCurrentRafale().getTofdDynamicGainTargetAmplitude();
    }

    
    public void setTofdDynamicGainTargetAmplitude(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDynamicGainTargetAmplitude(d);
        super.setTofdDynamicGainTargetAmplitude(d);
    }

    public boolean getTofdDynamicGainTargetAmplitudeEditable() {
        return true;
    }

    public boolean getTofdDynamicGainTargetAmplitudeEnabled() {
        return getTofdSelected();
    }

  
    public double getTofdDynamicGainDefault() {
        return getCurrentRafale().getTofdDynamicGainDefault();
    }

    
    public void setTofdDynamicGainDefault(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDynamicGainDefault(d);
        super.setTofdDynamicGainDefault(d);
    }

    public boolean getTofdDynamicGainDefaultEditable() {
        return true;
    }

    public boolean getTofdDynamicGainDefaultEnabled() {
        return getTofdSelected();
    }

 
    public double getTofdTofw() {
        return getCurrentRafale().getTofdTofw();
    }

    
    public void setTofdTofw(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdTofw(d);
        super.setTofdTofw(d);
    }

    public boolean getTofdTofwEditable() {
        return false;
    }

    public boolean getTofdTofwEnabled() {
        return getTofdSelected();
    }

  
    public double getTofdDelay() {
        return getCurrentRafale().getTofdDelay();
    }

    
    public void setTofdDelay(double d) throws PropertyVetoException{
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdDelay(d);
        super.setTofdDelay(d);
    }

    public boolean getTofdDelayEditable() {
        return false;
    }

    public boolean getTofdDelayEnabled() {
        // The delay is enabled only with TOFD selected and calibration mode 2.
        return getTofdSelected() && (getCalibration()==2);
    }


    public void setTofdProbesSpacingTheorical(double d) throws PropertyVetoException {
        RafaleEx rafCour = getCurrentRafale();
        if (rafCour==null) return;
        rafCour.setTofdProbesSpacingTheorical(d);
        super.setTofdProbesSpacingTheorical(d);
    }

  // ============= inner classes =======================
	
	/** Applies the results of the TOFD calibration. */
  private class TofdValidate
          extends DAbstractAction
  {

    public TofdValidate()
    {
      // Call super-class with name of action
      super(res.getString("tofdValidation"));

      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());

      // Update menu entry
      update();
    } 
				
		protected void doActionPerformed(ActionEvent event)
		{
			try
			{
				final ModeleControle mc = VueDynamique.getModelUs().getChampsonsEx().getModeleControle();
				// Pushes the PCS into the mechanical configuration only under the same condition
				// that selects the declared-wedge-time calibration.
				if ( mc.getTypeSystemeControle() == 1
						&& mc.getConfigurationMecanique().getTypeConfigurationMecanique() == 0 )
				{
					mc.getConfigurationMecanique().getLiaisonSouple().setPcs(tofdCalibration.pcs);
			    getCurrentRafale().setTofdCalibrationPCS(tofdCalibration.pcs);
				}
				// Applies the one-way wedge time computed by the last calibration.
				setTofdTofw(tofdCalibration.sabot);
		    setTofdProbesSpacingTheorical(tofdCalibration.pcs);
		    // A null old value makes the event fire even when the value did not change.
		    doFirePropertyChange("tofdTofw", null, new Double(getTofdTofw()));
		    doFirePropertyChange("tofdDelay", null, new Double(getTofdDelay()));
		    doFirePropertyChange
		    ("tofdProbesSpacing", null, new Double(getTofdProbesSpacing()));
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
			}
		}
    
		/** Updates the enablement of this action. */
    public void update()
    {
            // Activation condition
            setEnabled(!isInhibited());
    }

    /** Sets the enabled state of this action, notifying listeners. */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      // Old and new values always differ, so listeners are notified even when the state was
      // already b.
      firePropertyChange("enabled", !b, b);
    }

    /** Does this action must be inhibited ? */
    public boolean isInhibited()
    {
      boolean done = false;
      if ( tofdCalibration != null )
        done = tofdCalibration.done;
      // Enabled only once a calibration has succeeded and TOFD is selected.
      if(getTofdSelected() & done)
        return false;
      return true;
    }
  }
	
  /** Run a help wizard for TOFD.
   * Uses a {@link fr.callarex.m2kvisuviewer.TofdWizardDialog} to show the help wizards.
   */
  private class TofdWizard
          extends DAbstractAction
  {
  	TofdWizardDialog dialog;
 
    public TofdWizard()
    {
      // Get class loader for this class
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath =
              "fr/callarex/images/";
      // Get icon file for menu entry
      URL url =
              cl.getResource(resourcePath + "help16.png");
      // Create image icon from image file
      ImageIcon icon = new ImageIcon(url);

      putValue(SMALL_ICON, icon);

      putValue(SHORT_DESCRIPTION, res.getString("tofdWizardShortDescription"));

      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());

    }

    protected void doActionPerformed(ActionEvent event)
    {
      try
      {
      	if( dialog == null)
    			dialog = new TofdWizardDialog();
      	
      	// Refreshed before each display so the page matches the current calibration method.
      	updateDialog();
      	
        // Restores a minimized dialog before bringing it forward.
        if(dialog.getState() == dialog.ICONIFIED)
      		dialog.setExtendedState(dialog.NORMAL);
      	
      	dialog.setVisible(true);
      }
      catch (Exception e)
      {
        new AppliException(e).process();
      }
    }    
    
    
    /**
		 * Update informations of dialog 
		 * 
		 * @throws AppliException
		 */
    public void updateDialog() throws AppliException
    {
      try
      {
      	// The dialog is only created by doActionPerformed, so calling this earlier does nothing.
      	if(dialog == null)
      		return;
        // Absolute path
        String root = System.getProperty("multi.home");
        // If multi.home is unset, the concatenation yields "null/help/calibration", the file test
        // fails and the dialog keeps its previous page.
        String pathname = root + "/help/calibration";
      	int calibration = getCalibration();
      	switch(calibration)
    		{
    			case 0 :
    	  		if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
    	  			pathname = pathname + "/wizardTofdBottomEcho_fr.html";
    	  		else
    	  			pathname = pathname + "/wizardTofdBottomEcho_en.html";
    	  		break;
    			case 1 :
    				if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
    	  			pathname = pathname + "/wizardTofdLateralWave_fr.html";
    	  		else
    	  			pathname = pathname + "/wizardTofdLateralWave_en.html";
    	  		break;
    			case 2 :
    				if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
    	  			pathname = pathname + "/wizardTofdBottomEchoLateralWave_fr.html";
    	  		else
    	  			pathname = pathname + "/wizardTofdBottomEchoLateralWave_en.html";
    	  		break;
    			default:
    				// Caught in doActionPerformed as an Exception and processed through
    				// AppliException.
    				throw new IllegalStateException("unexpected calibration method id ! : "+calibration);
    		}
        File file = new File(pathname);
        // A missing help file leaves the dialog URL unchanged.
        if ( file.exists() )
          dialog.setURL(file.toURI().toURL());
      }
      catch (MalformedURLException e)
      {
        throw new AppliException(e);
      }
    }
    
    /**
     * Updates the enablement of this action.
     */
    public void update()
    {
      // Activation condition
      setEnabled(!isInhibited());
    }
    
    /** Sets the enabled state of this action, notifying listeners. */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      firePropertyChange("enabled", !b, b);
    }
    
    /**
     * Tells if the current action state is inhibited and must then be disabled.
     *
     * @return  true if the action must be disabled.
     */
    public boolean isInhibited()
    {
    	if(getTofdSelected())
    		return false;
    	return true;
    }
 }

  
  /** Run the help wizard for the TOFD dynamic gain. */
  private class TofdGainWizard
  	extends DAbstractAction
  {
  	TofdWizardDialog dialog;

  	public TofdGainWizard()
  	{
  		// Get class loader for this class
  		ClassLoader cl = this.getClass().getClassLoader();
  		String resourcePath =
  			"fr/callarex/images/";
  		// Get icon file for menu entry
  		URL url =
  			cl.getResource(resourcePath + "help16.png");
  		// Create image icon from image file
  		ImageIcon icon = new ImageIcon(url);
  		
  		putValue(SMALL_ICON, icon);
  		
  		putValue(SHORT_DESCRIPTION, res.getString("tofdWizardShortDescription"));
  		
  		putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
  		
  	}
  	
  	protected void doActionPerformed(ActionEvent event)
  	{
  		try
  		{
  			if( dialog == null)
  				dialog = new TofdWizardDialog();
  			
  			updateDialog();
  			
  			if(dialog.getState() == dialog.ICONIFIED)
  				dialog.setExtendedState(dialog.NORMAL);
  			
  			dialog.setVisible(true);
  		}
  		catch (Exception e)
  		{
  			new AppliException(e).process();
  		}
  	}    
  	
  	
  	/**
  	 * Update informations of dialog 
  	 * 
  	 * @throws AppliException
  	 */
  	public void updateDialog() throws AppliException
  	{
  		try
  		{
  			// Unlike the calibration wizard, this creates the dialog if it does not exist yet.
  			if(dialog == null)
  				dialog = new TofdWizardDialog();
  			
  			// Absolute path
  			String root = System.getProperty("multi.home");
  			String pathname = root + "/help/calibration";
  			
  			if(DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
  				pathname = pathname + "/wizardTofdDynamicGain_fr.html";
  			else
  				pathname = pathname + "/wizardTofdDynamicGain_en.html";
  			
  			File file = new File(pathname);
  			if ( file.exists() )
  				dialog.setURL(file.toURI().toURL());
  		}
  		catch (MalformedURLException e)
  		{
  			throw new AppliException(e);
  		}
  	}
  	
  	/**
  	 * Updates the enablement of this action.
  	 */
  	public void update()
  	{
  		// Activation condition
  		setEnabled(!isInhibited());
  	}
  	
  	/** Sets the enabled state of this action, notifying listeners. */
  	public void setEnabled(boolean b)
  	{
  		super.setEnabled(b);
  		firePropertyChange("enabled", !b, b);
  	}
  	
  	/**
  	 * Tells if the current action state is inhibited and must then be disabled.
  	 *
  	 * @return  true if the action must be disabled.
  	 */
  	public boolean isInhibited()
  	{
  		if(getTofdSelected())
  			return false;
  		return true;
  	}
  }

  
  /** Action for TOFD calibration.
   */
  private class TofdCalibration
          extends DAbstractAction
  {
    /*
     *  ** Fields *************************************************************
     */
    
    /** Was this calibration successful ? */
    private boolean done = false;
    
    /**
     * Probes spacing computed, in millimeters.
     */
    private double pcs = 0;
    
    /**
     * Time of flight in the wedge, or water, computed by the calibration.
     */
    private double sabot = 0;
    
    
    /*
     *  ** Constructor ********************************************************
     */
    
    
    public TofdCalibration()
    {
      // Call super-class with name of action
      super(res.getString("tofdCalibration"));
      
      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
      
      putValue(SHORT_DESCRIPTION, res.getString("tofdCalibrateShortDescription"));
    }
    
    
    /*
     *  ** DAbstractAction methods ********************************************
     */
    
    protected void doActionPerformed(ActionEvent event)
    {
      // Mechanical type 0 with system type 1 uses the declared wedge time. Mechanical type 0 with
      // any other system type does nothing and leaves done unchanged. Every other mechanical type
      // reads the wedge time from the UT paths.
      ModeleControle mc = VueDynamique.getModelUs().getChampsonsEx().getModeleControle();
      if( mc.getConfigurationMecanique().getTypeConfigurationMecanique() == 0 )
      {
        if ( mc.getTypeSystemeControle() == 1 )
          doActionPerformedWithoutPath(event);
      }
      else
        doActionPerformedWithPath(event);
    }
    
    
    /**
     * Compute TOFD parameters using the wedge time of flight taken from the UT paths.
     */
    private void doActionPerformedWithPath(ActionEvent event)
    {
      // Message displayed in pop-up window at the end
      String msg = null;
      
      // Reset first so any abort leaves the previous result unusable for validation.
      done = false;
      
      try
      {
        // Convenience variables
        RafaleEx rafCour = getCurrentRafale();
        ParametresGenerauxEx pgen = rafCour.getParametresGeneraux();
        
        final double c = pgen.getUsSpeed().getSpeedL();
        
        double t = 0.0;
        double tofBw = 0.0;
        try
        {
          t = rafCour.getGateTimeOfFlight(0);
          
          // in case calibration is performed with backwall echo and lateral wave, get the time of flight for back wall echo
          if ( getCalibration() == 2 )
            tofBw = rafCour.getGateTimeOfFlight(1);
          
        }
        catch (AppliException ae)
        { // gate times of flight not available: abort without message
          // The finally block still runs, so the TOFD actions are refreshed with done false.
          return;
        }
        
        double tw_AR = 0.0; // délai dans la cale, aller-retour
        
        IModelUS model = VueDynamique.getModelUs();
        final int segmentId = model.getNumeroSegmentDansPiece();
        
        // Without a segment index above 0, no wedge correction is applied and tw_AR stays 0.
        if ( segmentId > 0 )
        {
          // Only the first entry of the availability array is checked.
          if ( !rafCour.isUTPathAvailable()[0] )
          { // "tracé US non-disponible"
            msg = res.getString("tofdUTpathsNotAvailable");
            // Returning inside try still runs the finally block: the message is shown, done stays
            // false and the actions are refreshed.
            return;
          }
          
          double twShot_AR = 0.0;
          Sequence sequence = null;
          Tir shot = null;
          float[] times = null;
          int count = 0;
          
          
          /* Get the wedge time of flight. Iterates over all shots, check if we
           * have a constant wedge time and store it
           */
          for ( int seqId = 0; seqId < rafCour.getSequencesLength(); seqId++ )
          {
            sequence = rafCour.getSequences(seqId);
            
            for ( int shotId = 0; shotId < sequence.getTirsLength(); shotId++ )
            {
              shot = sequence.getTirs(shotId);
              // get the times of flights since the source, in path
              times = shot.getReception().getPathTs();
              // Compute the USwedge time of flight for current shot
              twShot_AR = times[segmentId] - times[0];
              
              if ( count == 0 )
                tw_AR = twShot_AR;
              else if ( tw_AR != twShot_AR )
              { // "le temps de parcours dans la cale, ou dans l'eau, doit être constant"
                msg = res.getString("tofdNotConstantTofWedge");
                return;
              }
              count++;
            }
          }
          
          // This runtime exception is not an AppliException, so the catch block shows the generic
          // failure message.
          if ( tw_AR < 0.0 )
            throw new AppliRuntimeException
                    ("time of flight in wedge, or water, should be >= 0 !");
          
          // Corriger le tir gate (IE) de la partie dans la cale
          t -= tw_AR;
          
          // in case calibration is performed with backwall echo and lateral wave, correct the exit time
          tofBw -= tw_AR;
        }
        
        // Conversion
        t *= 1.e-6;
        tofBw *= 1.e-6;
        
        double d = 0.0;
        double delay = 0.0;
        
        int calibration = getCalibration();
        
        /*
         *  ** Compute PCS
         */
        
        if ( calibration == 0 )
        {
          
          final double z = getTofdPieceThickness() * 0.001;
          
          // Returns the full spacing in meters. For example, c = 5900 m/s, t = 20 µs and z = 0.04
          // m give l = 0.059 m and d of about 0.0867 m. If c*t/2 is below the thickness, the
          // square root yields NaN and no exception is raised.
          d = computeSpacingProbeBackwallEcho(z, c, t);
          
          // The control stores half the spacing in millimeters, 43.37 mm in the example above,
          // while pcs below keeps the full spacing.
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          
          // Halves the round-trip wedge time to get the one-way value that TofdValidate later
          // applies as the wedge time of flight. It is 0 when segmentId is 0 or less.
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 1 )
        {
          
          // The delay is 0 here, so d = c*t. For example, 5900 m/s times 13.56 µs gives 0.08 m.
          d = computeSpacingProbeLateralWave(c, t, delay);
          
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 2 )
        {
          
          final double z = getTofdPieceThickness() * 0.001;
          
          // Here t and tofBw are already in seconds and tw_AR is still in µs. Adding tw_AR * 1.e-6
          // undoes the wedge subtraction, so this method works on raw gate times and solves for
          // the delay itself, as in the declared-time variant.
          t += tw_AR * 1.e-6;
          tofBw += tw_AR * 1.e-6;
          
          delay = computeDelayBackwallEchoLateralWave(z, c, t, tofBw);
          
          // compute the probes spacing with the compensated arrival time for lateral wave
          d = computeSpacingProbeLateralWave(c, t, delay);
          
          // update all useful parameters
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          // The delay is a round-trip value in seconds. Halving it and scaling by 1.e6 gives a
          // one-way time in µs.
          setTofdDelay(delay / 2.0 * 1.e6);
          // In this mode the solved delay replaces the wedge time, so sabot stays a one-way µs
          // value as in the other modes.
          sabot = delay / 2.0 * 1.e6;
        }
        else
        {
          throw new IllegalStateException("unexpected calibration method !"+calibration);
        }
        
        // Full spacing in millimeters, which TofdValidate passes on as the PCS. It is twice the
        // value given to setTofdProbesSpacing.
        pcs = d * 1000.0;
        
        done = true;
      }
      catch (Exception e)
      {
        done = false;
        // AppliException failures end without a pop-up. Any other exception replaces the message
        // with the generic failure text.
        if ( !(e instanceof AppliException) )
        {
          // pas le bon
          msg = res.getString("tofdPieceCalibrationFailureMsg");
        }
      }
      finally
      {
        // Display a pop-up if an error has occurred
        if ( msg != null )
        {
          Object[] options =
                  {
                    res.getString("ok")
                          };
          DJOptionPane.showOptionDialog
                  (ApplicationServeur.getApplication().getMainComponent(),
                  msg,
                  res.getString("tofdPieceCalibrationFailureTitle"),
                  0,
                  2,
                  null,
                  options,
                  options[0]);
        }
        
        // Runs on every outcome so TofdValidate, which reads done, is enabled only after a
        // successful calibration.
        updateActionsTofd();
      }
    }
    
    /**
     * Compute TOFD parameters using the declared wedge time of flight.
     */
    protected void doActionPerformedWithoutPath(ActionEvent event)
    {
      // Message displayed in pop-up window at the end
      String msg = null;
      
      done = false;
      
      try
      {
        // Convenience variables
        RafaleEx rafCour = getCurrentRafale();
        ParametresGenerauxEx pgen = rafCour.getParametresGeneraux();
        
        double tofBw = 0.0;
        double d = 0.0;
        double delay = 0.0;
        
        int calibration = getCalibration();
        
        /*
         *  ** Compute PCS
         */
        final double tw_AR = rafCour.getTofdTofw() * 2;
        
        // Gate (IE) time of flight
        double t = rafCour.getGateTimeOfFlight(0);
        
        // Longitudinal velocity
        final double c = pgen.getUsSpeed().getSpeedL();
        
        // Piece thickness
        final double z = getTofdPieceThickness() * 0.001;
        
        // in classical calibration, subtract the wedge time of flight from total path time
        if ( getCalibration() == 2 )
        {
          tofBw = rafCour.getGateTimeOfFlight(1);
        }
        else
        {
          // Corriger le tir gate (IE) de la partie dans la cale
          t -= tw_AR;
          // In modes 0 and 1 tofBw starts at 0 and is never read afterwards.
          tofBw -= tw_AR;
        }
        
        // Conversion en secondes
        t *= 1.e-6;
        tofBw *= 1.e-6;
        
        if ( calibration == 0 )
        {
          d = computeSpacingProbeBackwallEcho(z, c, t);
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 1 )
        {
          d = computeSpacingProbeLateralWave(c, t, delay);
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          sabot = tw_AR / 2.;
          setTofdDelay(0.0);
        }
        else if ( calibration == 2 )
        {
          delay = computeDelayBackwallEchoLateralWave(z, c, t, tofBw);
          
          // compute the probes spacing with the compensated arrival time for lateral wave
          d = computeSpacingProbeLateralWave(c, t, delay);
          
          // update all useful parameters
          setTofdProbesSpacing(d / 2.0 * 1000.0);
          setTofdDelay(delay / 2.0 * 1.e6);
          sabot = delay / 2.0 * 1.e6;
        }
        else
        {
          throw new IllegalStateException("unexpected calibration method !"+calibration);
        }
        
        pcs = d * 1000.0;
        
        done = true;
      }
      catch (Exception e)
      {
        done = false;
        if ( !(e instanceof AppliException) )
          // pas le bon
          msg = res.getString("tofdPieceCalibrationFailureMsg");
      }
      finally
      {
        // Display a pop-up if an error has occurred
        if ( msg != null )
        {
          Object[] options =
                  {
                    res.getString("ok")
                          };
          DJOptionPane.showOptionDialog
                  (ApplicationServeur.getApplication().getMainComponent(),
                  msg,
                  res.getString("tofdPieceCalibrationFailureTitle"),
                  0,
                  2,
                  null,
                  options,
                  options[0]);
        }
        
        updateActionsTofd();
      }
    }
    
    
    /**
     * Updates the enablement of this action.
     */
    public void update()
    {
      // Activation condition
      setEnabled(!isInhibited());
    }
    
    
    /**
     * Tells if the current action state is inhibited and must then be disabled.
     *
     * @return  true if the action must be disabled.
     */
    public boolean isInhibited()
    {
      boolean flag = false;
      final int calibration = getCalibration();
      
      if ( calibration == 0 )
      {
        if( getTofdSelected() && getTofdPieceThickness() > 0 )
        {
          flag = false;
        }
        else
        {
          flag = true;
        }
      }
      else if ( calibration == 1 )
      {
        if( getTofdSelected() )
        {
          flag = false;
        }
        else
        {
          flag = true;
        }
      }
      else if ( calibration == 2 )
      {
        if( getTofdSelected() && getTofdPieceThickness() > 0 )
        {
          flag = false;
        }
        else
        {
          flag = true;
        }
      }
      else
      {
        // An unknown method id makes update() throw as well.
        throw new IllegalStateException("unexpected calibration method !"+calibration);
      }
      return flag;
    }
    
    
    /**
     * Sets the enabled state of this action, notifying listeners.
     */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      firePropertyChange("enabled", !b, b);
    }
    
    
    /*
     *  ** Equations solving **************************************************
     */
    
    /**
     * Solve equations relating the probes spacing to the thickness, sound
     * velocity and TOFD gate time of flight of the front wall - back wall
     * echoes.
     *
     * @param thickness Piece thickness (meters)
     * @param speed     Sound velocity (meters / second)
     * @param tofBw     Time of flight of the Back Wall echo / IE gate (seconds)
     */
    private double computeSpacingProbeBackwallEcho
            (final double thickness, final double speed, final double tofBw)
    {
      // SOLUTION :
      // d/2 = Math.sqrt( (c*tofBw/2)^2 - z^2 )
      
      double l = speed / 2.0 * tofBw;
      
      // return the probe spacing, in meters
      return 2.0 * Math.sqrt(l * l - thickness * thickness);
    }
    
    /**
     * Solve equations relating the probes spacing to the sound velocity,
     * TOFD gate time of flight of the lateral wave and delay.
     *
     * @param speed   Sound velocity (meters / second)
     * @param tofLw   Time of flight of the Lateral Wave echo / IE gate (seconds)
     * @param delay   Delay to subtract from the time of flight (seconds)
     */
    private double computeSpacingProbeLateralWave
            (final double speed, final double tofLw, final double delay)
    {
      // SOLUTION :
      // d = c * (tofLw - delay)
      
      // return the probe spacing, in meters
      return speed * (tofLw - delay);
    }
    
    /**
     * Solve equations relating the Back Wall - Lateral Wave delay to the thickness,
     * sound velocity and TOFD gate time of flight of back wall echo and of the
     * lateral wave.
     *
     * @param thickness   Piece thickness (meters)
     * @param speed       Sound velocity (meters / second)
     * @param tofLw       Time of flight of the Lateral Wave echo / IE gate (seconds)
     * @param tofBw       Time of flight of the Back Wall echo / BE gate (seconds)
     */
    private double computeDelayBackwallEchoLateralWave
            (final double thickness, final double speed, final double tofLw, final double tofBw)
    {
      // SOLUTION :
      // delay = (tofBw^2 - tofLw^2 - 4(z/c)^2) / (2*(tofBw-tofLw))
      
      double delay = tofBw * tofBw - tofLw * tofLw - 4 * (thickness / speed) * (thickness / speed);
      // If tofBw equals tofLw this divides by zero in double arithmetic, giving Infinity or NaN
      // rather than an exception.
      delay /= 2 * (tofBw - tofLw);
      
      return delay;
    }
    
  }

  
  /**
   * Toggles the TOFD dynamic gain.
   */
  private class TofdDynamicGainActivate
          extends DAbstractAction
  {

    public TofdDynamicGainActivate()
    {
      // Call super-class with name of action
      super(res.getString("tofdDynamicGainActivateName"));

      putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());

      // Update menu entry
      update();
    }

    protected void doActionPerformed(ActionEvent event)
    {

      try
      {
        setTofdDynamicGainActive(!getTofdDynamicGainActive());
      }
      catch (PropertyVetoException e)
      {
        new AppliException(e).process();
      }
      // Relabels the entry even when the change was vetoed.
      update();
    }

    /**
     * Updates enablement, name and description of this action.
     */
    public void update()
    {
      // Activation condition
      setEnabled(!isInhibited());

      String name = res.getString("tofdDynamicGainActivateName");
			String shortDesc = res.getString("tofdDynamicGainActivateDesc");
      // The label and description name the opposite of the current state.
      if ( getTofdDynamicGainActive() )
      {
        name = res.getString("tofdDynamicGainDeactivateName");
        shortDesc = res.getString("tofdDynamicGainDeactivateDesc");
      }
			putValue(NAME, name);
      putValue(SHORT_DESCRIPTION, shortDesc);
    }

    /** Sets the enabled state of this action, notifying listeners. */
    public void setEnabled(boolean b)
    {
      super.setEnabled(b);
      firePropertyChange("enabled", !b, b);
    }

    /**
     * Does this action must be inhibited ?
     */
    public boolean isInhibited()
    {
      // Convenience variable
      RafaleEx rafCour = getCurrentRafale();

      if ( rafCour != null )
      {
        // ** Check inhibition due to current run
        // Get current run
        ParametresGenerauxEx pgen = rafCour.getParametresGeneraux();
        // Get current gates
        Porte[] pTab = pgen.getDefPortes().getPortes();

        // Not defined yet
        if ( pTab == null )
        {
          // Inhibits without touching the dynamic gain state.
          return true;
        }
        else if ( pTab.length > 0 )
        {// Only the first gate is checked
          // An empty gate array skips this check and falls through to the calibration test.
          Porte p = pTab[0];
          // Gate mode below 12: deactivate dynamic gain and inhibit menu
          if ( p.getMode() < 12 )
          {
						try
						{
							setTofdDynamicGainActive(false);
						}
            catch (PropertyVetoException e)
            {
              e.printStackTrace();
            }
            return true;
          }
        }
      }
			
			// The back-wall-only method also forces the dynamic gain off while inhibiting the
			// action.
			if ( 0 == getCalibration() )
			{
				try
				{
					setTofdDynamicGainActive(false);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
				return true;
			}

      // Inhibit if TOFD is not selected
      return !getTofdSelected();
    }
	}
	

	private class TofdRead extends DAbstractAction
	{
		public TofdRead()
		{
			super();

			// pour avoir les images dans le jar
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath+"Open16.gif");
			ImageIcon icon= new ImageIcon(url);

			putValue("SmallIcon",icon);
			putValue("ShortDescription",res.getString("tofdReadShortDescription"));
			putValue("ActionCommandKey", ControleEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent arg0)
		{
			try
			{
				boolean continuer = true;
				DFile file = null;
				String title = res.getString("todfReadTitle");

				// The file chooser reopens only when the chosen file does not exist and the user
				// answers "ok". Cancelling either dialog returns, but the finally block below
				// still runs.
				while (continuer)
				{
					// Reset on every pass so that only the "file not found, ok" answer starts
					// another round.
					continuer = false;
					
					// repertoire de sauvegarde par défaut
					M2k m = (M2k)ApplicationServeur.getApplication();
					// The default folder is created one level at a time, "desk" first and then
					// "desk/tofd", so the chooser always opens on an existing directory.
					String dataDir = m.getDataDir() + "/desk";
					file = new DFile(dataDir);
					if(!file.exists())
						file.mkdir();
					dataDir = dataDir + "/tofd";
					file = new DFile(dataDir);
					if(!file.exists())
						file.mkdir();

					String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
							"xml", "m2m", title, null, null, null,
							title, false);
					if (xmlFileFullPath == null)
						return;
					
					// ajout de l'extension si elle est oubliee
					xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

					file = new DFile(xmlFileFullPath);
					if (!file.exists())
					{
						Object[] options = { res.getString("ok"), res.getString("cancel") };
						String msg = res.getString("todfReadFileNotFoundMsg") + " : " + xmlFileFullPath;
						int answer = 
							DJOptionPane.showOptionDialog(
									ApplicationServeur.getApplication().getMainComponent(),
									msg, 
									title, 
									JOptionPane.OK_CANCEL_OPTION, 
									JOptionPane.WARNING_MESSAGE, 
									null, // icon
									options, //the titles of buttons
									options[0]); //default button title
						// Index 0 is options[0], the "ok" button. Any other answer ends the
						// action.
						if(answer == 0) // ok
						{
							continuer = true;
						}
						else
							return;
					}
				}
				
				// The loop only exits without returning when the file exists, so this reads the
				// file that was last chosen.
				TofdSave tofdSave = TofdSaveEx.createFromXmlFile(file.toURL());
				// copie des valeurs lues
				ControleEx.this.setCalibration(tofdSave.getCalibration());
				ControleEx.this.setTofdPieceThickness(tofdSave.getPieceThickness());
				ControleEx.this.setTofdProbesSpacing(tofdSave.getProbesSpacing());
				ControleEx.this.setTofdTofw(tofdSave.getTofw());
				ControleEx.this.setTofdDelay(tofdSave.getTofdDelay());
				
				ControleEx.this.setTofdDynamicGainActive(tofdSave.getTofdDynamicGainActive());
				ControleEx.this.setTofdDynamicGainTargetAmplitude(tofdSave.getTofdDynamicGainTargetAmplitude());
				ControleEx.this.setTofdDynamicGainDefault(tofdSave.getTofdDynamicGainDefault());
			}
			catch (fr.ralbetor.application.errtrace.AppliException ae)
			{
				ae.process();	
			}
			catch (Exception e)
			{
				new fr.ralbetor.application.errtrace.AppliException(e).process();	
			}
			finally
			{
		        // les valeurs ont changees ==> envoi d'evenements sur les nouvelles valeurs
				ControleEx.this.doFirePropertyChange("tofdPieceThickness",  null, new Double(getTofdPieceThickness()));
				ControleEx.this.doFirePropertyChange("tofdProbesSpacing",  null, new Double(getTofdProbesSpacing()));
				ControleEx.this.doFirePropertyChange("tofdTofw",  null, new Double(getTofdTofw()));
				ControleEx.this.doFirePropertyChange("tofdDelay",  null, new Double(getTofdDelay()));
				
				// evenements droits d'acces 
				updateActionsTofd();
			}
		}

		public void update()
		{
			// Reading is possible whenever a TOFD is selected, whatever the other TOFD values are.
			this.setEnabled(! isInhibited());
		}

		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			// The old value passed is always the opposite of the new one, so "enabled" is reported
			// even when the state did not change.
			firePropertyChange("enabled",! b, b);
		}

		public boolean isInhibited()
		{
			if (!ControleEx.this.getTofdSelected())
				return true;
			return false;
		}    

	}

	private class TofdWrite extends DAbstractAction
	{
		public TofdWrite()
		{
			super();

			// pour avoir les images dans le jar
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath+"Save16.gif");
			ImageIcon icon= new ImageIcon(url);

			putValue("SmallIcon",icon);
			putValue("ShortDescription", res.getString("tofdWriteShortDescription"));
			putValue("ActionCommandKey", ControleEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent arg0)
		{
			try
			{
				File file = null;
				boolean save = true;
				String title = res.getString("todfWriteTitle");
				
				// repertoire de sauvegarde par défaut
				M2k m = (M2k)ApplicationServeur.getApplication();
				String dataDir = m.getDataDir() + "/desk";
				file = new DFile(dataDir);
				if(!file.exists())
					file.mkdir();
				dataDir = dataDir + "/tofd";
				file = new DFile(dataDir);
				if(!file.exists())
					file.mkdir();

				String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
						"xml", "m2m", title, null, null, null, 
						title, false);

				if(xmlFileFullPath == null)
					return;
				
				// ajout de l'extension si elle est oubliee
				xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
				
				file = new DFile(xmlFileFullPath);

				// An existing file is overwritten only on OK. Any other answer skips the write.
				if (file.exists())
				{
					String msg = res.getString("todfWriteFileExistsMsg") + " :\n" + xmlFileFullPath + "\n" + res.getString("tofdReplace") + " ? ";
					int ok = 
						fr.m2m.javax.swing.MJOptionPane.showConfirmDialog(
								ApplicationServeur.getApplication().getMainComponent(),
								msg, 
								title,
								JOptionPane.OK_CANCEL_OPTION);
					if (ok == JOptionPane.OK_OPTION)
						save = true;
					else
						save = false;
				}
				if (save)
				{	
					// This saves the current salvo's TOFD settings. If no salvo is selected, the
					// null result ends in the generic catch below.
					TofdSaveEx tofdSave = (TofdSaveEx)getCurrentRafale().getTofdSettings();
					tofdSave.writeToXmlFile(file.getAbsolutePath(), true);
				}
			}
			catch (fr.ralbetor.application.errtrace.AppliException ae)
			{
				ae.process();	
			}
			catch (Exception ex)
			{
				new fr.ralbetor.application.errtrace.AppliException(ex).process();	
			}
		}

		public void update()
		{
			this.setEnabled(! isInhibited());
		}

		public void setEnabled(boolean b)
		{
			super.setEnabled(b);
			firePropertyChange("enabled",! b, b);
		}

		public boolean isInhibited()
		{
			// Writing needs a selected TOFD and a probe spacing above 0. It also needs a thickness
			// above 0, unless calibration is 1. Example: thickness 0, calibration 1, spacing 60
			// gives enabled; thickness 0, calibration 0 gives inhibited.
			if (ControleEx.this.getTofdSelected() && 
					(ControleEx.this.getTofdPieceThickness() > 0. || ControleEx.this.getCalibration() == 1) &&
					ControleEx.this.getTofdProbesSpacing() > 0.)
				return false;
			else
				return true;
		}    

	}


	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdSelectedShortDescription()
	 */
	public String getTofdSelectedShortDescription()
	{
		// A French locale keeps the superclass text. Every other language reads this class's
		// bundle.
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdSelectedShortDescription();
		else
			return res.getString("tofdSelectedShortDescription");
	}

	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdProbesSpacingShortDescription()
	 */
	public String getTofdProbesSpacingShortDescription()
	{
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdProbesSpacingShortDescription();
		else
			return res.getString("tofdProbesSpacingShortDescription");
	}

	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdTofwShortDescription()
	 */
	public String getTofdTofwShortDescription()
	{
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdTofwShortDescription();
		else
			return res.getString("tofdTofwShortDescription");
	}

	/**
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#getTofdPieceThicknessShortDescription()
	 */
	public String getTofdPieceThicknessShortDescription()
	{
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			return super.getTofdPieceThicknessShortDescription();
		else
			return res.getString("tofdPieceThicknessShortDescription");
	}


	/**
	 * Recomputes the enabled state of all seven TOFD actions. Call it after any change to the
	 * values their isInhibited tests read.
	 */
	public void updateActionsTofd() 
	{
		tofdCalibration.update();
		tofdDynamicGainActivate.update();
		tofdWizard.update();
		tofdGainWizard.update();
		tofdRead.update();
		tofdWrite.update();
		tofdValidate.update();
	}

	/**
	 * retourne la rafale sélectionnée
	 */
	public RafaleEx getCurrentRafale()
	{
		// Returns null when there is no source manager or when the salvo id is negative. Salvos
		// are always taken from control zone 0.
		SourceManagerR sm = getSourceManagerR();
		if(sm == null)
			return null;
		int salvoId = sm.getCurrentSalvoId();
		if(salvoId < 0)
			return null;
		return (RafaleEx)getControleZones(0).getRafales(salvoId);
	}

	/**
	 * retourne l'index de la rafale sélectionnée
	 */
	public int getCurrentRafaleIndex()
	{
		// Returns -1 without a source manager. Otherwise the id is returned as is, including
		// negative values.
		SourceManagerR sm = getSourceManagerR();
		if(sm == null)
			return -1;
		int salvoId = sm.getCurrentSalvoId();
		return salvoId;
	}

	public boolean getDacNumAfficheGain() {
		// With a root, the value comes from the current salvo's automatic DAC. Without one, it
		// comes from the superclass copy. The getters below follow the same rule.
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getAfficheGain();
		else
			return super.getDacNumAfficheGain();
	}

	public boolean getCurrentDacNumAutoState() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumeriqueActive();
		else
			return super.getCurrentDacNumAutoState();
	}

	public double getDacNumAmplitudeNominale() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getAmplitudeNominale();
		else
			return super.getDacNumAmplitudeNominale();
	}

	public boolean getDacNumEnableMesureGain() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getEnableMesureGain();
		else
			return super.getDacNumEnableMesureGain();
	}

	public int getDacNumNbTrous() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getNbTrous();
		else
			return super.getDacNumNbTrous();
	}

	public int getDacNumSoftIndexPorte() {
		if (getRoot() != null)
			return this.getCurrentDacNumSoftPorteSynchro();
		else
			return super.getDacNumSoftIndexPorte();
	}
	
	DefaultComboBoxModel<String> dacNumSoftIndexPorteComboModel = new DefaultComboBoxModel<String>();

	public DefaultComboBoxModel getDacNumSoftIndexPorteComboBoxModel() {
		return dacNumSoftIndexPorteComboModel;
	}
	
	private boolean dacNumSoftActivable = false;
	
	/**
	 * Rebuilds the list of gate names. With no current salvo the model is left untouched.
	 */
	protected void updateDacNumSoftIndexPorteComboBoxModel()
	{
		if (this.getCurrentRafale() == null)
			return;
		this.dacNumSoftIndexPorteComboModel.removeAllElements();
		Porte[] tabPorte = this.getCurrentRafale().getParametresGeneraux().getDefPortes().getPortes();
		// With no gates, "None" is the only entry and the soft DAC is switched off.
		if (tabPorte == null)
		{
			this.dacNumSoftIndexPorteComboModel.addElement("None");
			if(getCurrentDacNumSoftEtat() == true)
				try
				{
					this.setCurrentDacNumSoftEtat(false);
				}
				catch(PropertyVetoException pve)
				{
					new AppliException(pve).process();
				}
			
		}
		else
		{
			// Uses index 0 when the salvo has no soft DAC.
			int index = 0;
			if(this.getCurrentRafale().getDacNumSoft() != null)
				index = this.getCurrentRafale().getDacNumSoft().getDacNumSoftPorteSynchro();
			
			for (Porte porte : tabPorte)
				this.dacNumSoftIndexPorteComboModel.addElement(porte.getNom());
			// An index past the end of the list falls back to the first gate. Example: 3 gates and
			// a stored index of 5 selects gate 0.
			if (index >= this.dacNumSoftIndexPorteComboModel.getSize())
				index = 0;
			this.dacNumSoftIndexPorteComboModel.setSelectedItem(dacNumSoftIndexPorteComboModel.getElementAt(index));
		}
		
		// Runs after both branches, so the activable flag always follows the rebuilt list.
		this.updateDacNumSoftActivable();
	}
	
	
	public void updateDacNumSoftActivable()
	{	
		// The flag starts true and becomes false as soon as one linked salvo has no gate.
		dacNumSoftActivable = true;
		
		try
		{
				boolean[] rafaleLinked = this.getRafalesLinked("dacNumSoftPorte", -1);
				Rafale[] tabRaf = this.getControleZones(0).getRafales();
				// inactivable si une rafale liee n'a aucune porte
				for (int numRaf = 0; numRaf < rafaleLinked.length; ++numRaf)
				{
					// tabRaf is indexed with rafaleLinked's positions, so it must be at least as
					// long.
					if (rafaleLinked[numRaf] 
							&& ((tabRaf[numRaf].getParametresGeneraux().getDefPortes().getPortesLength() == 0)))
						dacNumSoftActivable = false;
				}
				// Passing null as the old value reports the flag even when it is unchanged.
				firePropertyChange("currentDacNumSoftEtatEnabled", null, dacNumSoftActivable);
		}
		catch(Exception exc)
		{
			// Any failure is rethrown unchecked, and the event above is then not sent.
			throw new AppliRuntimeException(exc);
		}
	}
	
	public Object getDacNumSoftIndexPorteComboValue()
	{
		return this.dacNumIndexPorteComboModel.getElementAt(this.getDacNumSoftIndexPorte());
	}

	public void setDacNumSoftIndexPorteComboValue(Object val) throws PropertyVetoException
	{
		// getIndexOf returns -1 for a value that is not in the model, and that -1 is passed on
		// unchanged.
		this.setDacNumSoftIndexPorte(dacNumSoftIndexPorteComboModel.getIndexOf(val));
	}
	
	public void setDacNumSoftIndexPorte(int i) throws PropertyVetoException 
	{
		// With a root, the current salvo is written first. The superclass copy is updated in every
		// case. The setters below keep this order.
		if (getRoot() != null)
			this.setCurrentDacNumSoftPorteSynchro(i);
		super.setDacNumSoftIndexPorte(i);
	}

	
	public int getDacNumIndexPorte() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getIndexPorte();
		else
			return super.getDacNumIndexPorte();
	}

	DefaultComboBoxModel dacNumIndexPorteComboModel = new DefaultComboBoxModel();

	JPanelList panelListZone;

	public DefaultComboBoxModel getDacNumIndexPorteComboBoxModel()
	{
		return dacNumIndexPorteComboModel;
	}

	/**
	 * Same rebuild as for the soft DAC gate, except that an empty gate list does not switch
	 * anything off.
	 */
	protected void updateDacNumIndexPorteComboBoxModel()
	{
		if (this.getCurrentRafale() == null)
			return;
		this.dacNumIndexPorteComboModel.removeAllElements();
		Porte[] tabPorte = this.getCurrentRafale().getParametresGeneraux().getDefPortes().getPortes();
		if (tabPorte == null)
		{
			this.dacNumIndexPorteComboModel.addElement("None");
		}
		else
		{
			for (Porte porte : tabPorte)
				this.dacNumIndexPorteComboModel.addElement(porte.getNom());
			int index = this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getIndexPorte();
			if (index >= this.dacNumIndexPorteComboModel.getSize())
				index = 0;
			// A stored index past the end of the list selects the first gate.
			this.dacNumIndexPorteComboModel.setSelectedItem(dacNumIndexPorteComboModel.getElementAt(index));
		}
	}
	
	public Object getDacNumIndexPorteComboValue()
	{
		return this.dacNumIndexPorteComboModel.getElementAt(this.getDacNumIndexPorte());
	}

	public void setDacNumIndexPorteComboValue(Object val) throws PropertyVetoException
	{
		this.setDacNumIndexPorte(dacNumIndexPorteComboModel.getIndexOf(val));
	}

	public double[] getDacNumProfondeurCalibs() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getProfondeurCalibs();
		else
			return super.getDacNumProfondeurCalibs();
	}

	public void setDacNumAfficheGain(boolean b) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setAfficheGain(b);
		super.setDacNumAfficheGain(b);
	}

	public void setCurrentDacNumAutoState(boolean b) throws PropertyVetoException
	{
		if (getRoot() != null)
			((DacNumeriqueAutoEx)this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).setCurrentDacNumeriqueActive(b);
		super.setCurrentDacNumAutoState(b);
		// Fired with an old value opposite to b so that listeners are always notified.
		this.firePropertyChange("currentDacNumAutoState", !b, b);
	}
	
	public boolean getDacNumAmplitudeNominaleEnabled()
	{
		if (getRoot() != null)
			return ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).getNbTrousEnabled();
		else
			return true;
	}

	public void setDacNumAmplitudeNominale(double d) throws PropertyVetoException
	{
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setAmplitudeNominale(d);
		super.setDacNumAmplitudeNominale(d);
	}
	

	public boolean getCurrentDacNumAutoConstantGainOnDepth()
	{
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumAutoConstantGainOnDepth();
		else
			return super.getCurrentDacNumAutoConstantGainOnDepth();
	}

	public void setCurrentDacNumAutoConstantGainOnDepth(boolean b) throws PropertyVetoException
	{
		if (getRoot() != null)
		{
			((DacNumeriqueAutoEx)this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).setCurrentDacNumAutoConstantGainOnDepth(b);
		}
		super.setCurrentDacNumAutoConstantGainOnDepth(b);
	}

	public void setDacNumEnableMesureGain(boolean b) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setEnableMesureGain(b);
		super.setDacNumEnableMesureGain(b);
	}

	public boolean getDacNumNbTrousEnabled()
	{
		if (getRoot() != null)
		{
			return ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).getNbTrousEnabled();
		}
		else
			return true;
	}

	public void setDacNumNbTrous(int i) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setNbTrous(i);
		super.setDacNumNbTrous(i);
	}

	public void setDacNumIndexPorte(int i) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setIndexPorte(i);
		super.setDacNumIndexPorte(i);
	}

	public void setDacNumProfondeurCalibs(double[] d) throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setProfondeurCalibs(d);
		super.setDacNumProfondeurCalibs(d);
	}


	public boolean getCurrentDacNumeriqueGainEnabled() {
		if (getRoot() != null)
			return ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).isCalibPaused();
		else
			return false;
	}

	public void setCurrentDacNumeriqueGain(double d) throws PropertyVetoException {
		if (getRoot() != null)
			d = ((DacNumeriqueAutoEx) this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto()).setCurrentDacGain(d);
		super.setCurrentDacNumeriqueGain(d);
	}

	public void setCurrentDacNumeriqueStopAuto(boolean b)
	throws PropertyVetoException {
		if (getRoot() != null)
			this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().setStopAuto(b);
		super.setCurrentDacNumeriqueStopAuto(b);
	}

	public boolean getCurrentDacNumeriqueStopAuto() {
		if (getRoot() != null)
			return this.getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueAuto().getStopAuto();
		else
			return super.getCurrentDacNumeriqueStopAuto();
	}
	
	public void setTriggerExterneSource(int i) throws PropertyVetoException
	{
		if(this.getRoot() != null)
		{
			try 
			{
				// l'acquisition est suspendue pendant le changement de source
				DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
				boolean isStarted = dda.isStarted();
				if (isStarted)
					dda.stop();
				((GenericNativeDevice)app.getDll()).setTriggerSource(i);
				if (isStarted)
					dda.start();
			}
			catch(Exception ex)
			{
				// A failure is reported here, and the superclass value is still set below.
				new AppliException(ex).process();
			}
		}
		super.setTriggerExterneSource(i);
	}






	/**
	 * Arrête et redemarre l'acquisition sur le multi a chaque
	 * appel de cette méthode.
	 * 
	 * @see fr.m2m.multi2000.configurationdecontrole.Controle#setTriggerExterneRafale(boolean)
	 */
	public void setTriggerExterneRafale(boolean tr)throws PropertyVetoException
	{
		if(getRoot()!=null)
		{
			try
			{
				// Stoppe l'acquisition :
				DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
				// Remember the state so the acquisition is restarted only if it was running before
				// the trigger change.
				boolean isStarted=dda.isStarted();
				if(isStarted)dda.stop();

				// Change le trigger externe :
				MS8UsMDeviceEx device=(MS8UsMDeviceEx)getRoot().getChassis().getAbstractUsMDevices(0);
				device.setTriggerExterne(tr,0);

				// redemarre l'acquisition :
				if(isStarted)dda.start();
			}catch(Exception ex)
			{
				// A hardware failure is reported here, and the model value below is still updated.
				new AppliException(ex).process();
			}
		}

		// Applique la modification :
		super.setTriggerExterneRafale(tr);
	}

	/**
	 * Teste si le dac numérique est disponible sur l'appareil courant.
	 * @return true si disponible.
	 */
	public boolean getDacNumAvailable()
	{
		if(getRoot()!=null)
		{
			MS8UsMDevice usDevice=(MS8UsMDevice)getRoot().getChassis().getAbstractUsMDevices(getCurrentIndiceApp());
			// The order matters: Pocket never has the numerical DAC and MultixPP always has it,
			// whatever the reconstruction mode.
			if(usDevice instanceof Multi2000Pocket)return false;
			if(usDevice instanceof MultixPP)return true;
			// En reconstruction parallèle, repasse en mode dac 0 :
			if(getRoot().getChassis().getReconstructionParallele())
			{
				try
				{
					// This getter has a side effect: in parallel reconstruction it forces DAC mode
					// 0 and reprograms before returning false.
					setCurrentModeDac(0);
					updateDacNumerique();
				}catch(PropertyVetoException e)
				{
					e.printStackTrace();
				}
				return false;
			}
			if(getCurrentRafale()!=null && getCurrentRafale().getParametresGeneraux().getIsReconstructionMultiple())return true;
			return true;
		}
		return super.getDacNumAvailable();
	}

	/**
	 * Obtient les parametres generaux de la rafale courante.
	 * @return les parametres generaux, null si pas de source manager.
	 */
	public ParametresGenerauxEx getCurrentParametresGeneraux()
	{
		if(getSourceManagerR()==null)return null;
		int numRaf=getSourceManagerR().getCurrentSalvoId();
		// A negative salvo id means no salvo is selected, so salvo 0 is used.
		if(numRaf<0)numRaf=0;
		return (ParametresGenerauxEx)getControleZones(0).getRafales(numRaf).getParametresGeneraux();
	}




	/**
	 * Table of numerical DAC points. Column 0 is the 1-based point number, column 1 the cumulative
	 * position and column 2 the gain in dB. Row 0 is the origin, fixed at position 0 and gain 0.
	 */
	public class TableModelEditionDacNum extends DgeneralUnitTableModel implements ActionListener
	{
		private DUnit positionPtUnit;

		public TableModelEditionDacNum()
		{
			// Slot 0 stays null because the point number column has no unit.
			unitTab=new DUnit[3];
			unitTab[1]=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond");
			unitTab[2]=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
		}

		public DUnit getColumnUnit(int columnIndex){
			DUnit u= super.getColumnUnit(columnIndex);
			DUnit varUnit= null;
			HashMap map=null;

			switch(columnIndex){
			case 1: // positionPt
				// Both units are built once and cached. Only positionPt is cleared, in
				// fireTableStructureChanged, so that it picks up the current sound path converters
				// again.
				if(positionPtUnit!=null)return positionPtUnit;
				// The converters are set on a copy named for the column, not on the unit returned
				// by the superclass.
				varUnit=positionPtUnit= u.clone(u.getUnitName(),"positionPt");
				map=getCurrentParametresGeneraux().getParcoursSonoreUnitConvert();
				break;
			case 2: // amplitudePt
				if(amplitudePtUnit!=null)return amplitudePtUnit;
				varUnit=amplitudePtUnit= u.clone(u.getUnitName(),"amplitudePt");
				map=getRoot().getDacUnitsConverters();
				break;
				default:
					return u;
			}
			UnitsConverter conv[]=new UnitsConverter[map.size()];
			map.values().toArray(conv);
			varUnit.setUnitsConverters(conv);
			return varUnit;
		}
		private DUnit amplitudePtUnit;

		public synchronized boolean hasListeners()
		{
			return super.listenerList.getListenerCount()==0?false:true;
		}

		/**
		 * Obtient le nombre de colonnes :
		 * @return le nombre de colonnes.
		 */
		public int getColumnCount()
		{
			return 3;
		}

		/**
		 * Obtient le nombre de lignes :
		 * @return le nombre de lignes.
		 */
		public int getRowCount()
		{
			if(getCurrentDacNumEtat())
			{
				SourceManagerR sm=getSourceManagerR();

				// Recherche du nombre de points :
				// Gestion du multiple :
				if(getCurrentRafale()==null)return 0;
				if(getCurrentRafale().getParametresGeneraux().getIsReconstructionMultiple())
				{
					Reconstruction rec=getCurrentRafale().getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
					int nbPoints=0;
					// In multiple reconstruction the points belong to the current signal of the
					// current reconstruction sequence. With no reconstruction the table has 0
					// rows.
					if(rec!=null)
					{
						nbPoints=rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueGainsLength();
					}
					return nbPoints;
				}
				else
				{
					return getCurrentRafale().getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueGainsLength();
				}
			}
			else
			{
				return 0;
			}
		}

		/**
		 * Obtient le nom de la colonne :
		 * @param columnIndex l'indice de la colonne.
		 * @return le nom de la colonne.
		 */
		public String getColumnName(int columnIndex)
		{
			String s=null;
			String unitAliasStr=null;
			Rafale raf=getCurrentRafale();
			switch(columnIndex)
			{
			case 0:
				s=res.getString("Indice_point");
				break;
			case 1:
				// The position unit is always read from sequence 0, shot 0, not from the current
				// shot.
				unitAliasStr=raf.getSequences(0).getTirs(0).getReception().getDacNumeriqueProfCurrentUnit();
				s=res.getString("Position")+" "+this.getCurrentUnit(unitAliasStr);
				break;
			case 2:
				unitAliasStr="dB";
				s=res.getString("Amplitude")+" "+this.getCurrentUnit(unitAliasStr);
				break;
			}
			return s;
		}

		private String getCurrentUnit(String unitAliasStr){
			UnitsManager um= UnitsManagerFactory.getCurrentUnitsManager();
			UnitAlias unitAlias= null;
			if(unitAliasStr!=null)
			{
				unitAlias= (UnitAlias) um.getObject(unitAliasStr);
				// An alias the units manager does not know is shown as given, in parentheses.
				if(unitAlias==null)return "( "+unitAliasStr+" )";
				else
					return "( "+unitAlias.getLocalizedName()+" )";
			}
			else
				return "no unit found";
		}

		/**
		 * Obtient la classe de contenu de la colonne :
		 * @param column l'indice de la colonne.
		 * @return la classe de contenu.
		 */
		public Class getColumnClass(int column)
		{
			switch(column)
			{
			case 0:return Integer.class;
			case 1:return Double.class;
			case 2:return Double.class;
			default:return null;
			}
		}

		/**
		 * Teste si la cellule est editable :
		 * @param rowIndex l'indice de la ligne.
		 * @param columnIndex l'indice de la colonne.
		 * @return true si editable.
		 */
		public boolean isCellEditable(int rowIndex,int columnIndex)
		{
			if(!getCurrentDacNumEtat()) return false;
			// The point number column and the origin row (row 0) can never be edited.
			if(columnIndex==0 || rowIndex==0) return false;
			else return true;
		}

		/**
		 * Obtient la valeur de la cellule :
		 * @param row l'indice de la ligne.
		 * @param column l'indice de la colonne.
		 * @return la valeur de la cellule.
		 */
		public Object getValueAt(int row,int column)
		{
			// Recherche de l'objet courant :
			Rafale raf=ControleEx.this.getCurrentRafale();
			ParametresGeneraux pgen=raf.getParametresGeneraux();
			SourceManagerR sm=getSourceManagerR();
			boolean recMul=pgen.getIsReconstructionMultiple();

			// Recherche des profondeurs et des gains suivant le cas avec ou sans multiple :
			double[] profs;
			double gains[];
			if(recMul)
			{
				Reconstruction rec=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
				profs=rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueProfs();
				gains=rec.getSequenceReconstructions(sm.getCurrentSequenceReconsId()).getSignals(sm.getCurrentSignalId()).getDacNumeriqueGains();
			}
			else
			{
				profs=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueProfs();
				gains=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getDacNumeriqueGains();
			}

			// recherche du retard :
			double prof;
			boolean prise=pgen.getPriseEnCompteRetardNumBalayage();
			// This delay is only computed here; the values returned below do not use it.
			prof= prise?pgen.getRetardNumerisation():0;

			switch(column)
			{
			case 0: // indice de lignes :
				return new Integer(row+1);
			case 1: // position des points
				double p=0;
				// profs holds the step from one point to the next, so a row's position is the sum
				// of the steps before it. With profs {2,3,5}, row 2 gives 2+3=5 and row 0 gives 0.
				for(int i=0;i<row;i++)p+=profs[i];
				return p;
			case 2: // amplitude des points
				if(row==0)return 0;
				// Row r shows gains[r-1], because the origin row has no stored gain.
				return gains[row-1];
			default:
				return null;
			}
		}

		/**
		 * Applique la valeur à la cellule :
		 * @param aValue la valeur à affecter.
		 * @param row l'indice de la ligne.
		 * @param column l'indice de la colonne.
		 */
		public void setValueAt(Object aValue,int row,int column)
		{
			// Recherche de l'objet courant :
			SourceManagerR sm=getSourceManagerR();
			RafaleEx raf=getCurrentRafale();
			RafaleEx.DacNumParam param=raf.getDacNumParam(sm,false);
			ParametresGeneraux pgen=raf.getParametresGeneraux();
			boolean recMul=pgen.getIsReconstructionMultiple();
			// The origin row is never written, matching isCellEditable.
			if(row==0)return;
	
			// Contrôle :
			if(aValue==null) return;

			try
			{
				this.getValueAt(row,column);
				// Digitisation step: 1000000 divided by the real frequency. The cast to double
				// avoids integer division. A frequency of 100000000 gives 0.01.
				double pasNum=1000000/raf.getParametresGeneraux().getFrequenceNumReelle();

				switch(column)
				{
				case 1: // position des points
					double prof=((Double)aValue).doubleValue();
					prof-=pgen.getPriseEnCompteRetardNumBalayage()?0:0;
					setDacNumDepth(prof, row, param, raf);
					break;
				case 2: // amplitude des points
					double val=((Double)aValue).doubleValue();
					// ctrle des extremum :
					if(val<DacEx.DAC_NUM_MIN_DB)val=DacEx.DAC_NUM_MIN_DB;
					// The gain is clamped to the range DAC_NUM_MIN_DB to 48.
					if(val>48)val=48;
	
					pgen.getDac().getDacNumCommon();
					// Applique suivant cas avec ou sans multiple :
					if(recMul)
					{
						Reconstruction rec=raf.getSequences(sm.getCurrentSequenceId()).getTirs(sm.getCurrentShotId()).getReception().getReconstruction();
						SequenceReconstruction[] tabSeq=rec.getSequenceReconstructions();
						Signal tabSig[];
						int nbSeq=tabSeq.length;

						// Les signaux multiples concernés par l'edition :
						double[] profs;
						double[] gains;
						// The Deb/Fin bounds are half-open: Fin is excluded.
						for(int numSeq=param.numSeqRecDeb;numSeq<param.numSeqRecFin;numSeq++)
						{
							tabSig=tabSeq[numSeq].getSignals();
							for(int numSig=param.numSignalDeb;numSig<param.numSignalFin;numSig++)
							{
								profs=tabSig[numSig].getDacNumeriqueProfs();
								gains= tabSig[numSig].getDacNumeriqueGains();
								// val is reassigned for each signal, so the value adjusted for one
								// signal is the input for the next.
								val=checkNumericalDacGain(val, row, profs,gains,getCurrentMaxDacNumPente(),pasNum);
								tabSig[numSig].setDacNumeriqueGainsAt(val,row-1);
							}
						}
					}
					else
					{
						Sequence[] tabSeq=raf.getSequences();
						Tir[] tabTir;
						double[] profs;
						double[] gains;
						for(int numSeq=param.numSeqDeb;numSeq<param.numSeqFin;numSeq++)
						{
							tabTir=tabSeq[numSeq].getTirs();
							for(int numShot=param.numShotDeb;numShot<param.numShotFin;numShot++)
							{
								profs=tabTir[numShot].getReception().getDacNumeriqueProfs();
								gains= tabTir[numShot].getReception().getDacNumeriqueGains();
								val=checkNumericalDacGain(val, row, profs, gains, getCurrentMaxDacNumPente(),pasNum);
								tabTir[numShot].getReception().setDacNumeriqueGainsAt(val,row-1);
							}
						}
					}
					break;
				}
				try
				{
					// The hardware is reprogrammed after every edit. A failure is reported, but
					// the value stays in the model.
					getCurrentRafale().programmerDacNumerique(false);
				}catch(AppliException ae){ae.process();}
			}catch(PropertyVetoException pe)
			{
				// Mise à jour vers l'Ihm :
				new AppliException(pe).process();
			}
		}

		/**
		 * Supprime les lignes :
		 * @param row les indices des lignes.
		 * @exception PropertyVetoException si changement refusé.
		 * @exception AppliException si pb lors de l'execution.
		 */
		public void removeRow(int[] row)throws PropertyVetoException,AppliException
		{
			int idDac[]=new int[row.length];
			// Row r maps to DAC point r-1. Entries for row 0, and every entry when the table has
			// exactly 2 rows, stay at 0.
			for(int i=0;i<row.length;i++)if(row[i]>=1 && getRowCount()!=2)idDac[i]=row[i]-1;

			// Mise à jour vers l'Ihm :
			boolean started=DataDownloadAdapter.getInstance().isStarted();
			// The acquisition is stopped during the change, and the finally block restarts it only
			// if it was running.
			try
			{
				if(started)DataDownloadAdapter.getInstance().stop();
				getCurrentRafale().removePointDacNumerique(getCurrentRafale().getDacNumParam(getSourceManagerR(),false),idDac);
				// Reconstruit la table :
				getTableModelEditionDacNum().fireTableStructureChanged();
			}catch(Exception ex){new AppliException(ex).process();}
			finally
			{
				try{if(started)DataDownloadAdapter.getInstance().start();}catch(AppliException ae){ae.process();}
			}
		}

		/**
		 * Insere une ligne :
		 * @param row l'indice de la ligne.
		 * @param insertAvant true si avant la ligne row.
		 * @exception PropertyVetoException si changement refusé.
		 */
		public void insertRow(int row,boolean insertAvant)throws PropertyVetoException
		{
			// Mise à jour vers l'Ihm :
			boolean started=DataDownloadAdapter.getInstance().isStarted();
			try
			{
				// Inserting before a row is done by inserting after the previous one.
				if(insertAvant)row--;
				if(started)DataDownloadAdapter.getInstance().stop();
				getCurrentRafale().addPointDacNumerique(getCurrentRafale().getDacNumParam(getSourceManagerR(),false),row);
				// Reconstruit la table :
				getTableModelEditionDacNum().fireTableStructureChanged();
			}catch(Exception ex){new AppliException(ex).process();}
			finally
			{
				try{if(started)DataDownloadAdapter.getInstance().start();}catch(AppliException ae){ae.process();}
			}
		}

		/**
		 * Teste si la cellule est activable :
		 * @param row l'indice de la ligne.
		 * @param column l'indice de la colonne.
		 * @return true si activable.
		 */
		public boolean isCellEnabled(int row,int column)
		{
			if(!getCurrentDacNumEtat()) return false;
			return true;
		}

		/**
		 * Clone la table :
		 * @return le clone.
		 */
		public Object clone()
		{
			// Empêche le clonage :
			return null;
		}

		/**
		 * Ne fait rien.
		 */
		public void setEqualTo(Object o)
		{
		}




		Calculator calculator=null;
		int selectedRows[]=null;
		int selectedColumn=0;
		boolean complementDone=false;

		// Gestion des menus de sélection d'opération :
		public void doOperationOnColumn(int button,int column,int selectedRows[])
		{
			// Only the right button opens the calculator. Other buttons act only when a calculator
			// is already open.
			if(button!=MouseEvent.BUTTON3 && calculator==null)return;
			this.selectedRows=selectedRows;
			selectedColumn=column;
			complementDone=false;

			String comment=null;
			switch(column)
			{
			case 0:
				// colonnes non editables
				if(calculator!=null)calculator.setTheCalculatorListener(null);
				break;
			case 1:
				// Position des éléments
				if (calculator == null)
					calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				else if(calculator.isBooleanCalculator())
				{
					calculator.dispose();
					calculator=new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				}
				calculator.setTheCalculatorListener(this);
				comment=getColumnName(column);
				break;
			case 2:
				// Amplitude des éléments
				if(calculator==null)
					calculator=new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				else if(calculator.isBooleanCalculator())
				{
					calculator.dispose();
					calculator=new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),false);
				}
				calculator.setTheCalculatorListener(this);
				comment=getColumnName(column);
				break;
			}
			if(comment!=null)
			{
				calculator.setComment(comment);
				calculator.show();
			}
			else
				calculator.hide();
		}

		// Callback de la calculatrice :
		public void actionPerformed(ActionEvent e)
		{
			// Operation id 0 closes the calculator and discards it; the next right click creates a
			// new one.
			if(calculator.getOperationId()==0) // arrêt rapide :
			{
				calculator.dispose();
				calculator=null;
				return;
			}
			if(selectedRows==null)return;
			int unselectedRows[];

			// Any exception drops the operation silently. If it happens before applyDacNumerique,
			// nothing is applied.
			try
			{
				calculator.getOperand();

				// Contrôle particulier :
				int oprId=calculator.getOperationId();
				boolean pcent=false;
				// The column title contains "%" when gains are shown in percent. The operand is
				// then converted to dB with the DAC converters before use.
				if(calculator.getComment().indexOf("%")>=0)pcent=true;

				// Unités si nécessaire :
				DUnit dbUnit=null;
				DUnit pcUnit=null;
				if(pcent)
				{
					dbUnit=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
					pcUnit=(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
					HashMap map=getRoot().getDacUnitsConverters();
					UnitsConverter conv[]=new UnitsConverter[map.size()];
					map.values().toArray(conv);
					dbUnit.setUnitsConverters(conv);
				}

				//	 Parametres générique d'edition :
				RafaleEx.DacNumParam paramCour=getCurrentRafale().getDacNumParam(getSourceManagerR(),false);
				// contrôle du target :
				switch(calculator.getTargetId())
				{
				case 0: // lignes selectionnées simultanément :
					break;
				case 1: // lignes non sélectionnées :
					// The complement is computed only once per column selection. Later calculator
					// actions reuse it rather than complementing it back.
					if(!complementDone)
					{
						int unselectedRowsNb=getRowCount()-selectedRows.length;
						// With every row selected there is nothing to act on.
						if(unselectedRowsNb<1)return;
						int u=0;
						unselectedRows=new int[unselectedRowsNb];
						for(int i=0;i<getRowCount();i++)
						{
							if(!isRowSelected(i,selectedRows))unselectedRows[u++]=i;
						}
						this.selectedRows=unselectedRows;
						complementDone=true;
					}
					break;
				default:
					throw new IllegalStateException("unexpected target id : "+calculator.getTargetId());
				}

				double valToProg[]=new double[selectedRows.length];
				boolean firstModify=false;
				// boucle d'application
				for(int i=0;i<selectedRows.length;i++)
				{
					// Evite deux modifications consécutives en colonne position
					if(selectedColumn==1 && firstModify)
						continue;

					// Evite la modification de la première ligne
					if(selectedRows[i]==0)
						continue;

					// lecture des données entrées dans la calculette saisie :
					double valEdition=calculator.getOperand();

					// lecture des données à modifier :
					double valCour=0;
					// paramCour arrays are indexed from 0 for row 1, as the origin row is not
					// stored.
					if(selectedColumn==2)
						valCour =paramCour.gain[selectedRows[i]-1];
					else
					{
						valCour =paramCour.prof[selectedRows[i]-1];
						// In the position column only the first eligible row is changed per
						// operation.
						firstModify=true;
					}

					// préparation des données à programmer :
					double var=0;

					// conversion des unités dans le cas de valeurs / gains :
					if(pcent && selectedColumn==2)
					{
						valEdition=pcUnit.convertTo(valEdition,dbUnit);
					}

					// For =, + and -, a position operand is converted from the current sound path
					// unit to the column unit. * and / apply the operand as a plain factor. An
					// unknown id leaves var at 0.
					switch(oprId)
					{
					case 1: // [=]
						// applique nouvelle valeur :
						if(selectedColumn==1)
						{
							DUnit unit=getColumnUnit(1);
							DUnit unitCour=UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition=(unitCour.convertTo(valEdition,unit));
						}
						var=valEdition;
						break;

					case 2: // [+]
						// applique nouvelle valeur :
						if(selectedColumn==1)
						{
							DUnit unit=getColumnUnit(1);
							DUnit unitCour=UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition=(unitCour.convertTo(valEdition,unit));
						}
						var=valCour+valEdition;
						break;

					case 3: // [-]
						// applique nouvelle valeur :
						if(selectedColumn==1)
						{
							DUnit unit=getColumnUnit(1);
							DUnit unitCour=UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit().getUnit();
							valEdition=(unitCour.convertTo(valEdition,unit));
						}
						var=valCour-valEdition;
						break;

					case 4: // [*]
						var=valCour*valEdition;
						break;

					case 5: // [/]
						var=valCour/valEdition;
						break;
					}

					// Recode la modification :
					if(selectedColumn==2) // gain, ne pas tester la limite :					
					{
						paramCour.gain[selectedRows[i]-1]=var;
					}
					else
					{
						// on autorise de réaliser une action sur une ligne quelconque, si elle respecte le gradient de profondeur
						// puisqu'une ligne peut avoir une profondeur superieure à la prochaine, la pente etant negative.
						int idx= selectedRows[i]-1;
						double maxProfOk=
							Math.abs((paramCour.gain[idx+1]-paramCour.gain[idx])
									/ getCurrentRafale().getCurrentMaxDacNumPente());
						// A new position is kept only if it is at least |gain[idx+1]-gain[idx]| /
						// max slope; otherwise it is ignored. With gains 10 and 16 and a max slope
						// of 2, the minimum is 3.
						if(var>=maxProfOk)
						{
							paramCour.prof[selectedRows[i]-1]=var;
						}
					}
				}
				// Application et programmation :
				getCurrentRafale().applyDacNumerique(paramCour,false);
				// The change is applied to the model, then programmed on the hardware, then the
				// table is refreshed, in this order.
				getCurrentRafale().programmerDacNumerique(false);
				fireTableDataChanged();
			}
			catch(Exception e1)
			{
				// rien à dire, mais ne pas appliquer
			}
		}

		private boolean isRowSelected(int rowId, int[] selectedRows)
		{
			for(int i=0;i<selectedRows.length;i++)if(selectedRows[i]==rowId)return true;
			return false;
		}
		public void fireTableStructureChanged()
		{
			// Clear the cached position unit so it is rebuilt with the current converters.
			positionPtUnit=null;
			super.fireTableStructureChanged();
		}
	}

	/*************************************************************************/
	/*                     DAC NUMERIQUE (PEIGNE)                            */
	/*************************************************************************/

	/**
	 * cette methode met le gain passe en parametre dans les bornes suivantes :
	 *   - au dessus du min dac num
	 *   - en dessous du max dac num soft
	 *   - avec une pente inférieure au max dac num pente
	 * 
	 * Pour verifier la pente on compare avec le point d'avant et d'après
	 * 
	 * @param gain
	 * @param index
	 */
	public static double checkNumericalDacGain(double gain, int index, double[] depths, double[] gains, double currentMaxDacNumPente, double pasNum) {
		// index is 1-based into gains: the previous point is gains[index - 2] and the next is
		// gains[index]. The range is clamped first, so the slope limits have the last word. The
		// next-point limit runs after the previous-point limit and wins if they conflict.
		if (gain < DacEx.DAC_NUM_MIN_DB)
			gain = DacEx.DAC_NUM_MIN_DB;
		if (gain > 48.0)
			gain = 48.0;

		if (index > 1) {
			double prof = depths[index - 1];
			// The segment is rounded down to a pasNum step. With pasNum 0.5, depths 1.7 gives prof
			// 1.5. With max slope 4, previous gain 20 and gain 30, delta is 6.67 and gain becomes
			// 26.
			prof -= prof % pasNum;
			// If prof rounds to 0, a gain change gives an infinite delta and the gain is pulled
			// back to the neighbour. An equal gain gives NaN, and neither test fires.
			double delta = (gain - gains[index - 2]) / prof;
			if (delta > currentMaxDacNumPente)
				gain = currentMaxDacNumPente * prof + gains[index - 2];
			if (delta < -currentMaxDacNumPente)
				gain = -currentMaxDacNumPente * prof + gains[index - 2];
		}
		if (index < depths.length - 1) {
			double prof = depths[index];
			prof -= prof % pasNum;
			double delta = (gains[index] - gain) / prof;
			if (delta > currentMaxDacNumPente)
				gain = gains[index] - currentMaxDacNumPente * prof;
			if (delta < -currentMaxDacNumPente)
				gain = gains[index] + currentMaxDacNumPente * prof;
		}
		return gain;
	}

	/**
	 * cette methode ajuste les profondeurs pour qu'elles soient cohérentes avec la pente max définie
	 * @param depth
	 * @param index
	 * @return vrai si la profondeur n'a pas dû être ajustée
	 */
	public static boolean setNumericalDacDepth(double depth, int index, double[] depths, double[] gains, double currentMaxDacNumPente, double pasNum) {
		// Depths are stored as distances from the previous point, and index is 1-based. depth
		// arrives as an absolute depth and is made relative by subtracting the earlier segments.
		// It is kept at 0.10 or more and rounded to 2 decimals, so 1.236 becomes 1.24. Returns
		// false whenever any value had to be forced.
		int nbProf = depths.length;
		double delta = 0;
		boolean modifOK = true;
		for (int i = 0; i < nbProf; i++) {
			if (i < index - 1)
				depth -= depths[i];
			if (depth < 0.10)
				depth = 0.10;
			depth = Math.round(depth * 100) / 100.;
			if (i == index - 1) {
				// This is the latest depth the point may reach while the next segment stays long
				// enough for its gain step: both segments' lengths combined, minus |gains[i+1] -
				// gains[i]| / max slope. depths[i + 1] is read here, so index must stay below
				// depths.length.
				double maxProfOk = depths[i] + depths[i + 1] - Math.abs((gains[i + 1] - gains[i]) / currentMaxDacNumPente);
				if ((i < nbProf - 1) && (depth > maxProfOk)) { // on ne peut augmenter la profondeur du point
					depth = maxProfOk;
					modifOK = false;
				}
				
				delta = depths[i];
				depths[i] = depth;
				double deltaGain;
				// The first point's slope is measured from 0 dB at depth 0.
				if (i == 0)
					deltaGain = gains[i];
				else
					deltaGain = gains[i] - gains[i - 1];
				
				double deltaProf = depths[i];
				double modulo = deltaProf % pasNum;
				// The segment length is rounded to the nearest pasNum step before the slope test,
				// as the hardware sees it.
				if (modulo < pasNum / 2.0)
					deltaProf = deltaProf - modulo;
				else
					deltaProf = deltaProf - modulo + pasNum;
				
				double pente = deltaGain / deltaProf;
				if (pente > currentMaxDacNumPente) {
					depth = deltaGain / currentMaxDacNumPente;
					// This always rounds up by a step, even on an exact multiple. With pasNum 0.5,
					// a 10 dB step and max slope 4, the minimum is 2.5 and the result is 3.0.
					depth = depth + pasNum - depth % pasNum;
					modifOK = false;
				}
				if (pente < -currentMaxDacNumPente) {
					depth = -deltaGain / currentMaxDacNumPente;
					depth = depth + pasNum - depth % pasNum;
					modifOK = false;
				}
				
				// This is how far the point moved. The next segment absorbs it so the points after
				// keep their depth; for example, old 2.0 and new 1.5 give 0.5, which is added to
				// depths[i + 1].
				delta -= depth; // profondeur du point suivant
				
				if (i < nbProf - 1) {
					deltaGain = gains[i + 1] - gains[i];
					deltaProf = depths[i + 1] + delta;
					modulo = deltaProf % pasNum;
					if (modulo < pasNum / 2.0)
						deltaProf = deltaProf - modulo;
					else
						deltaProf = deltaProf - modulo + pasNum;
					
					pente = deltaGain / deltaProf;
					if (pente > currentMaxDacNumPente) {
						deltaProf = deltaGain / currentMaxDacNumPente;
						deltaProf = deltaProf + pasNum - deltaProf % pasNum;
						modifOK = false;
					}
					if (pente < -currentMaxDacNumPente) {
						deltaProf = -deltaGain / currentMaxDacNumPente;
						deltaProf = deltaProf + pasNum  - deltaProf % pasNum;
						modifOK = false;
					}
					depths[i + 1] = deltaProf;
				}
			}
		}
		depths[index - 1] = depth;
		return modifOK;

	}

	/**
	 * verifie la coherence des nouvelles profondeurs, avec la pente maximale
	 * @param newDepths
	 * @return
	 */
	public static boolean setNumericalDacDepths(double[] newDepths, double[] depths, double[] gains, double currentMaxDacNumPente) {
		// This is all or nothing. depths is only written if every segment is at least |gain step|
		// / max slope long. The last entry of depths is never copied. With empty arrays the method
		// returns true.
		int nbProf = depths.length;
		// verifie que les nouvelles profondeurs sont ok
		for (int i = 0; i < nbProf - 1; i++) {
			double maxProfOk = Math.abs((gains[i + 1] - gains[i]) / currentMaxDacNumPente);
			if (newDepths[i] < maxProfOk)
				return false;
		}
		for (int i = 0; i < nbProf - 1; i++) {
			depths[i] = newDepths[i];
		}
		return true;
	}

	/**
	 * verifie la coherence des nouveaux gains, avec la pente maximale
	 * @param newGains
	 * @return
	 */
	public static boolean setNumericalDacGains(double[] newGains, double[] depths, double[] gains, double currentMaxDacNumPente) {
		// This is the same all-or-nothing check, with the new gains tested against the current
		// segment lengths. The last gain is not copied.
		int nbProf = depths.length;
		// verifie que les nouveaux gains sont ok
		for (int i = 0; i < nbProf - 1; i++) {
			double maxProfOk = Math.abs((newGains[i + 1] - newGains[i]) / currentMaxDacNumPente);
			if (depths[i + 1] < maxProfOk)
				return false;
		}
		for (int i = 0; i < nbProf - 1; i++) {
			gains[i] = newGains[i];
		}
		return true;
	}

	/**
	 * cette méthode détermine la pente maximale autorisée dans le dac numérique en fonction de la fréquence de travail
	 * @return la pente maximale autorisée
	 */
	public double getCurrentMaxDacNumPente() {
		double coeff = 0.;
		SourceManagerR source = getSourceManagerR();
		if (source != null) {
			// The slope limit of 319 scales with the real sampling frequency. At half the base
			// frequency, the limit is 159.5.
			coeff = getCurrentParametresGeneraux().getFrequenceNumReelle() / getAppareil().getFrequenceNumBase();
			return 319.0 * coeff;
		}
		return 319.0; // en supposant 100% de la freqNumBase
	}

	
	/**
	 * cette methode borne la profondeur entre celles des points voisins.
	 * le premier point doit avoir une profondeur positive.
	 * @param newProf
	 * @param index
	 * @return vrai si la profondeur a pu etre modifiée
	 */
	public static boolean setSoftNumericalDacDepth(double newProf, int index, double[] profs) {
		// Point 0 is fixed, so it returns false. For point 1, a negative depth is set to 0 and
		// returned at once. Otherwise the depth is clamped between its neighbours, so profs stays
		// non-decreasing.
		if (index == 0)
			return false;
		// index == 1, modification de la profondeur du premier point
		if (index == 1) {
			if (newProf < 0.0) {
				profs[index] = 0.0;
				return true;
			} else
				profs[index] = newProf;
		}
		
		// dans les autres cas
		if (index != 1 && newProf < profs[index - 1])
			newProf = profs[index - 1];
		// This also bounds point 1, overwriting the value stored just above.
		if (index < profs.length - 1 && newProf > profs[index + 1])
			newProf = profs[index + 1];
		profs[index] = newProf;
		return true;
	}

	/**
	 * cette methode met le gain passe en parametre dans les bornes suivantes :
	 *   - au dessus du min dac num soft (doublé pour un appareil Panther)
	 *   - en dessous du max dac num soft (48 dB, 96 dB pour un appareil Panther)
	 * 
	 * @param newGain
	 * @param index
	 */
	public static void checkSoftNumericalDacGain(double newGain, int index, double[] gains) {
		double max;
		double min;
		// Only the first device of the chassis decides the range, and it must be an MS8UsMDevice
		// or the cast throws. The result goes into gains and is not returned.
		MS8UsMDevice devices = (MS8UsMDevice) (M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0]);
		if (devices instanceof PantherDevice) {
			max = 96.0;
			min = DacEx.DAC_NUM_MIN_DB * 2;
		} else {
			max = 48.0;
			min = DacEx.DAC_NUM_MIN_DB;
		}
		if (newGain > max)
			newGain = max;
		if (newGain < min)
			newGain = min;
		gains[index] = newGain;
	}
	
	/**
	 * @return vrai si le dac numerique soft est activable
	 */
	public boolean getCurrentDacNumSoftEtatEnabled() {
		return dacNumSoftActivable;
	}
	
	/*************************************************************************************/
	/*                     DAC NUM. SOFT (modifications spécifiques ControleEx)          */
	/*************************************************************************************/
	
	@Override
	public boolean getCurrentDacNumEtat() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumActif();
		} else {
			return super.getCurrentDacNumEtat();
		}
	}

	@Override
	public void setCurrentDacNumEtat(boolean b) throws PropertyVetoException {
		// The add-point action follows the state, whichever branch is taken.
		ajouterPointDacNumAction.setEnabled(b);//TODO amelioration : si non activation, remettre les couleurs des points du dac num standard en bleu si la temporisation des capteurs est activée
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				// Acquisition is stopped while the rafale and device descriptor change, and it is
				// restarted in finally even if the change fails.
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				try {
					if (isStarted)
						DataDownloadAdapter.getInstance().stop(); // arrete l'acq ! 
					getCurrentRafale().setDacNumActif(b);
					super.setCurrentDacNumEtat(b);
					getTableModelEditionDacNum().fireTableStructureChanged();
					updateActions();

					((Receiver) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(getCurrentIndiceApp())).requestComputeDesc();
					if (getDefPortesSalvo() != null)
						getDefPortesSalvo().updateSycnhroStartGate(false);
				} catch (AppliException ae) {
					ae.process();
				} finally {
					try {
						if (isStarted)
							DataDownloadAdapter.getInstance().start();
					} catch (AppliException ae) {
						ae.process();
					}
				}
			}
		}
		else
			super.setCurrentDacNumEtat(b);

	}

	@Override
	public boolean getCurrentDacNumSoftCommon() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			DacNumSoft d= getCurrentDacNumSoft();
			if (d != null)
				return d.getDacNumSoftCommon();
			else 
				return false;
		} else {
			return super.getCurrentDacNumSoftCommon();
		}
	}

	@Override
	public void setCurrentDacNumSoftCommon(boolean b) throws PropertyVetoException {
		setCurrentDacNumSoftCommon(-1, b);
	}

	private void setCurrentDacNumSoftCommon(int numRafaleForcee, boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			try {
				String parameterName = "dacNumSoftPorte";
				// All soft-DAC setters share the "dacNumSoftPorte" link name, so they reach the
				// same set of linked rafales. The public setters pass -1 as numRafaleForcee.
				boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
				Rafale[] tabR = getControleZones(0).getRafales();
				for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
					if (rafalesLinked[numRaf])
						((RafaleEx) tabR[numRaf]).getDacNumSoft().setDacNumSoftCommon(b);
				}
				super.setCurrentDacNumSoftCommon(b);
			} catch (IllegalArgumentException iae) {
				// The overridden signature allows only PropertyVetoException, so checked failures
				// are rethrown unchecked.
				throw new AppliRuntimeException(iae);
			} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
				throw new AppliRuntimeException(iae);
			}
		} else {
			super.setCurrentDacNumSoftCommon(b);
		}
	}

	@Override
	public boolean getCurrentDacNumSoftEtat() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			DacNumSoft d= getCurrentDacNumSoft();
			if (d != null)
				return d.getDacNumSoftActif();
			else 
				return false;
		} else {
			return super.getCurrentDacNumSoftEtat();
		}
	}


	@Override
	public float getCurrentDacNumSoftGainApres() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				// Returns 0 when the current rafale has no soft DAC.
				DacNumSoftEx d = getCurrentDacNumSoft(); //TODO ajouter pour toutes les rafales !!!
				if (d == null)
					return 0f;
				if (d.getDacNumSoftCommon())
					return d.getDacNumSoftGainApres();
				else {
					SourceManagerR source = getSourceManagerR();
					if (source != null) {
						// The value is read only from the current rafale, at the index chosen by
						// the source manager.
						if (getCurrentParametresGeneraux().getIsReconstructionMultiple()) {
							SequenceReconstruction[] tabS = getCurrentRafale().getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
							Signal[] tabSignal = tabS[source.getCurrentSequenceReconsId()].getSignals();
							return tabSignal[source.getCurrentSignalId()].getDacNumeriqueSoftGainApres();
						} else {
							Sequence[] tabS = getCurrentRafale().getSequences();
							Tir[] tabTir = tabS[source.getCurrentSequenceId()].getTirs(); 
							return tabTir[source.getCurrentShotId()].getReception().getDacNumeriqueSoftGainApres();
						}
					}
				}
			}
			return super.getCurrentDacNumSoftGainApres();
		} else {
			return super.getCurrentDacNumSoftGainApres();
		}
	}

	@Override
	public void setCurrentDacNumSoftGainApres(float i) throws PropertyVetoException {
		doSetCurrentDacNumSoftGainApres(-1, i);
	}

	public int getNbTirRafalesPrecedentes() {
		int nb = 0;
		Rafale[] tabR = getControleZones(0).getRafales();
		// Rafales are compared by identity. If the current rafale is not in zone 0, the total of
		// all rafales is returned.
		for (int i = 0; i < tabR.length; ++i) {
			if (tabR[i] == getCurrentRafale())
				break;
			nb += tabR[i].getNbTirsTotal();
		}
		return nb;
	}

	public void doSetCurrentDacNumSoftGainApres(int numRafaleForcee, float gain) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			try {
				String parameterName = "dacNumSoftPorte";
				boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
				Rafale[] tabR = getControleZones(0).getRafales();
				for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
					if (rafalesLinked[numRaf]) {
						DacNumSoftEx d = (DacNumSoftEx) ((RafaleEx) tabR[numRaf]).getDacNumSoft();
						if (d != null) {
							// When the soft DAC is not common, the gain is also stored on the
							// shot, or on the signal under multiple reconstruction, that the
							// source manager currently selects. The rafale-level gain is always
							// set.
							if (d.getDacNumSoftCommon() == false) {
								SourceManagerR source = getSourceManagerR();
								if (source != null) {
									if (getCurrentParametresGeneraux().getIsReconstructionMultiple()) {
										SequenceReconstruction[] tabS = ((RafaleEx) tabR[numRaf]).getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
										Signal[] tabSignal = tabS[source.getCurrentSequenceReconsId()].getSignals();
										tabSignal[source.getCurrentSignalId()].setDacNumeriqueSoftGainApres(gain);
									} else {
										Sequence[] tabS = ((RafaleEx) tabR[numRaf]).getSequences();
										Tir[] tabTir = tabS[source.getCurrentSequenceId()].getTirs(); 
										tabTir[source.getCurrentShotId()].getReception().setDacNumeriqueSoftGainApres(gain);
									}
								}
							}
							d.setDacNumSoftGainApres(gain);
						}
					}
				}
				super.setCurrentDacNumSoftGainApres(gain);
			} catch (IllegalArgumentException iae) {
				throw new AppliRuntimeException(iae);
			} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
				throw new AppliRuntimeException(iae);
			}
		} else {
			super.setCurrentDacNumSoftGainApres(gain);
		}
	}
	
	@Override
	public void setCurrentDacNumSoftPorteSynchro(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				try {
					doSetCurrentDacNumSoftPorteSynchro(i, -1);
				} catch (AppliException ae) {
					ae.process();
				}
				// The base value is set even when the linked update failed and was only processed.
				super.setCurrentDacNumSoftPorteSynchro(i);
			}
		} else {
			super.setCurrentDacNumSoftPorteSynchro(i);
		}
	}
	
	public void doSetCurrentDacNumSoftPorteSynchro(int idxPorte, int numRafaleForcee) throws AppliException {
		// Acquisition is stopped during the change when it was running.
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		try {
			if (isStarted)
				DataDownloadAdapter.getInstance().stop();
			String parameterName = "dacNumSoftPorte";
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
				if (rafalesLinked[numRaf]) 
					tabR[numRaf].getDacNumSoft().setDacNumSoftPorteSynchro(idxPorte);
			}
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
		} catch (IllegalArgumentException iae) {
			throw new AppliException(iae);
		} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
			throw new AppliException(iae);
		}
	}

	@Override
	public int getCurrentDacNumSoftPorteSynchro() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if(getSourceManagerR() != null) {
				DacNumSoftEx dacNumSoft = getCurrentDacNumSoft();
				if (dacNumSoft != null)
					return dacNumSoft.getDacNumSoftPorteSynchro();
			}
			return super.getCurrentDacNumSoftPorteSynchro();
		} else {
			return super.getCurrentDacNumSoftPorteSynchro();
		}
	}

	/**
	 * activation et désactivation du dac numérique soft
	 */
	@Override
	public void setCurrentDacNumSoftEtat(boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				//gestion des boutons et des icones
				dacNumeriqueSoftLoad.setEnabled(b);
				dacNumeriqueSoftSave.setEnabled(b);
				ajouterPointDacNumSoftAction.setEnabled(b);
				try {
					// The base state is updated only when the current rafale has a soft DAC.
					if (getCurrentDacNumSoft() != null) {
						doSetCurrentDacNumSoftEtat(b, -1);
						super.setCurrentDacNumSoftEtat(b);
					}
				} catch (AppliException ae) {
					ae.process();
				}
			}
		} else {
			super.setCurrentDacNumSoftEtat(b);
		}
	}

	/**
	 * modifie le filtre sur l'etat du dac num soft de toutes les rafales
	 * @param etat
	 * @param numRafaleForcee
	 * @throws AppliException 
	 */
	public void doSetCurrentDacNumSoftEtat(boolean etat, int numRafaleForcee) throws AppliException {
		// Acquisition is restarted in finally, whatever happens while the linked rafales are
		// updated.
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		try {
			if (isStarted)
				DataDownloadAdapter.getInstance().stop(); // arrete l'acq !
			String parameterName = "dacNumSoftPorte";
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
				if (rafalesLinked[numRaf]) {
					((RafaleEx) tabR[numRaf]).setDacNumSoftActif(etat);
					((Receiver) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(((RafaleEx) tabR[numRaf]).getIndiceAppareil())).requestComputeDesc();
					getCurrentTableModelEditionDacNumSoft().fireTableStructureChanged();
				}
			}
		} catch (IllegalArgumentException iae) {
			throw new AppliException(iae);
		} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
			throw new AppliException(iae);
		} finally {
			try {
				if (isStarted)
					DataDownloadAdapter.getInstance().start();
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}
	
	@Override
	public boolean getCurrentDacNumSynchro() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumSynchro();
		} else {
			return super.getCurrentDacNumSynchro();
		}
	}

	@Override
	public void setCurrentDacNumSynchro(boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				try {
					getCurrentRafale().setDacNumSynchro(b);
					// actualise la frequence de tir
					firePropertyChange("frequenceTirCour", null, getFrequenceTirCour());
				} catch (AppliException ae) {
					ae.process();
				}
			}
			// This runs even without a source manager, unlike the soft-DAC setters.
			super.setCurrentDacNumSynchro(b);
		} else {
			super.setCurrentDacNumSynchro(b);
		}
	}
	

	@Override
	public boolean getCurrentDacNumCommon() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumCommon();
		} else {
			return super.getCurrentDacNumCommon();
		}
	}

	@Override
	public void setCurrentDacNumCommon(boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				SourceManagerR source = getSourceManagerR();
				try {
					// The current sequence, shot, reconstruction sequence and signal ids are
					// passed, so the rafale can keep the currently shown entry.
					getCurrentRafale().setDacNumCommon(b, source.getCurrentSequenceId(), source.getCurrentShotId(), source.getCurrentSequenceReconsId(), source.getCurrentSignalId());
					// TODO ajouter pour toutes les rafales !!!
				} catch (AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentDacNumCommon(b);
		} else {
			super.setCurrentDacNumCommon(b);
		}
	}

	@Override
	public int getCurrentDacNumRGB() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumColorRGB();
		} else {
			return super.getCurrentDacNumRGB();
		}
	}

	@Override
	public void setCurrentDacNumRGB(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			getCurrentParametresGeneraux().getDac().setDacNumColorRGB(i);
			// TODO ajouter pour toutes les rafales !!!
			super.setCurrentDacNumRGB(i);
		} else {
			super.setCurrentDacNumRGB(i);
		}
	}

	@Override
	public int getCurrentDacNumSoftRGB() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			DacNumSoft d= getCurrentDacNumSoft();
			// Returns 0 when there is no soft DAC.
			if (d != null)
				return d.getDacNumSoftColorRGB();
			else 
				return 0;
		} else {
			return super.getCurrentDacNumSoftRGB();
		}
	}

	@Override
	public void setCurrentDacNumSoftRGB(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			// This assumes the current rafale has a soft DAC; the getter checks for null but the
			// setter does not.
			getCurrentDacNumSoft().setDacNumSoftColorRGB(i);
			super.setCurrentDacNumSoftRGB(i);
		} else {
			super.setCurrentDacNumSoftRGB(i);
		}
	}

    public DCloneableAbstractTableModel getTableModelEditionDacNum()
    {
        return tmEditionDacNumerique;
    }

    public DCloneableAbstractTableModel getTableModelEditionDacNumSoft()
    {
        return tmEditionDacNumSoft;
    }

    private class AjouterPointDacNumAction extends DAbstractAction
    {

        /**
         * The icon must be on the classpath: a null resource URL makes ImageIcon throw. The action
         * starts disabled, and isInhibited ties it to the DAC state.
         */
        AjouterPointDacNumAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            super.actionPerformed(e);
        }

		double dd=0;
		
        protected void doActionPerformed(ActionEvent e)
        {
            try {
                //stop the source so that the current rafale does not change between the two following statements
                boolean started = DataDownloadAdapter.getInstance().isStarted();
                if (started)
                	DataDownloadAdapter.getInstance().stop();
                // The insertion index is the last row of the edition table: with 4 rows the point
                // goes in at index 3.
                getCurrentRafale().addPointDacNumerique(getCurrentRafale().getDacNumParam(
                        getSourceManagerR(), false), getTableModelEditionDacNum().getRowCount() - 1);
                getTableModelEditionDacNum().fireTableStructureChanged();
                if (started)
                	DataDownloadAdapter.getInstance().start();
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }

        public boolean isInhibited()
        {
            return !getCurrentDacNumEtat();
        }
    }

    private class AjouterPointDacNumSoftAction extends DAbstractAction
    {

        AjouterPointDacNumSoftAction() {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            setEnabled(false);
        }


        public void actionPerformed(ActionEvent e)
        {
            super.actionPerformed(e);
        }

        /**
         * The point is added to the current salvo and every salvo linked to it.
         */
        protected void doActionPerformed(ActionEvent e)
        {
        	doAjouterPointDacNumSoft(-1,getCurrentRafale().getDacNumSoftParam(getSourceManagerR(), false));
        }

        public boolean isInhibited()
        {
            return !getCurrentDacNumSoftEtat();
        }
    }

    public void doAjouterPointDacNumSoft(int numRafaleForcee, RafaleEx.DacNumParam param)
    {
        try {
            boolean started = DataDownloadAdapter.getInstance().isStarted();
            if (started)
                DataDownloadAdapter.getInstance().stop();
            // Only salvos flagged in rafaleLinked receive the point, and indexes are taken in the
            // zone 0 salvo array, so that array must be at least as long as rafaleLinked. With
            // numRafaleForcee < 0 the current source is passed; otherwise source stays null.
            boolean[] rafaleLinked = getRafalesLinked("dacNumSoftPorte",numRafaleForcee);
            SourceR source = null;
            if (numRafaleForcee < 0)
                source = getSourceManagerR().getCurrentSourceObject();
            Rafale[] tabRafale = getControleZones(0).getRafales();
            for (int numRaf = 0; numRaf < rafaleLinked.length; ++numRaf)
            {
                if (rafaleLinked[numRaf])
                {
                    RafaleEx rafCour = (RafaleEx) tabRafale[numRaf];
                    RafaleEx.DacNumParam paramCour = rafCour.getCurrentDacNumSoftParam(source, false);
                    // The point is appended after the salvo's last point: a salvo holding 5 points
                    // gets the new one at index 5.
                    rafCour.addPointDacNumeriqueSoft(paramCour, rafCour.getDacNumSoftNbPoint(paramCour));
                }
            }
            getCurrentTableModelEditionDacNumSoft().fireTableStructureChanged();
            if (started)
                DataDownloadAdapter.getInstance().start();
        } catch (Exception ex) {
            new AppliException(ex).process();
        }

    }

    public void doAjouterPointDacTFM(int numRafaleForcee, DacTFM param)
    {
        try {
            boolean[] rafaleLinked = getRafalesLinked("dacNumSoftPorte",numRafaleForcee) ;
            SourceR source = null;
            if (numRafaleForcee < 0)
                source = getSourceManagerR().getCurrentSourceObject();
            Rafale[] tabRafale = getControleZones(0).getRafales();
            for (int numRaf = 0; numRaf < rafaleLinked.length; ++numRaf)
            {
                if (rafaleLinked[numRaf])
                {
                    RafaleEx rafCour = (RafaleEx) tabRafale[numRaf];
                    DacTFMEx dac = (DacTFMEx) rafCour.getTFMParam().getDacTFM();
                    // A common DAC inserts at getNbPoint() - 1. Otherwise only the current TFM
                    // column grows: a column of 5 depths gets the point at index 4.
                    if (dac.getCommune())
                        dac.ajouterPoint(dac.getNbPoint() - 1) ;
                    else {
                        int idx = getSourceManagerR().getCurrentColumnTfmId();
                        int nbPoint = dac.getTabProfColonneLengthAt(idx) - 1;
                        dac.ajouterPointColonne(nbPoint, idx);
                    }
                }
            }
            getCurrentTableModelEditionDacTFM().fireTableStructureChanged();
        } catch (Exception ex) {
            new AppliException(ex).process();
        }
    }

    private class AjouterAlarmeSoftAction extends DAbstractAction
    {
        AjouterAlarmeSoftAction()
        {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            putValue(SHORT_DESCRIPTION, res.getString("addAlarmesToolTip"));
        }

        protected void doActionPerformed(ActionEvent e)
        {
            boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
            try {
                if (isStarted)
                    DataDownloadAdapter.getInstance().stop();
				Rafale raf = getCurrentRafale();
				// The new number is one more than the highest occurrence recorded for the salvo,
				// not the current alarm count. With a recorded maximum of 3 the alarm is named
				// with 4, and the counter is then stored as 4 so the next one gets 5.
				int numAlarme = ((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).getOccurenceMaxSoftCour() + 1;
                AlarmeSoftEx al = (AlarmeSoftEx) fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeSoft();
                al.setNom(res.getString("alarme") + " " + numAlarme);
                raf.getParametresGeneraux().getAlarmes().addAlarmeSofts(al);
                // The old value is null so PropertyChangeSupport always fires, even when the gate
                // value itself is unchanged; the gate column refreshes on that event.
                al.firePropertyChange("gate", null, Integer.valueOf(al.getGate())); // To update gate column
				((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).setOccurenceMaxSoftCour(numAlarme);
                // The manager is rebuilt after the add so that its source array includes the new
                // alarm.
                updateAlarmConsumer();
                // The soft alarm table model is taken from salvo 0 of zone 0, whichever salvo
                // received the alarm.
                getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getTableModelSoft().fireTableStructureChanged();
            } catch (Exception pe) {
                new AppliException(pe).process();
            } finally {
                // The restart runs in finally so acquisition resumes even when adding the alarm
                // failed. A failed restart is only printed, never shown to the user.
                try {
                    if (isStarted)
                        DataDownloadAdapter.getInstance().start();
                } catch (AppliException ae) {
                    ae.printStackTrace();
                }
            }
        }
    }

    private class AjouterAlarmeInstrumentedAction extends DAbstractAction
    {
        AjouterAlarmeInstrumentedAction()
        {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
            putValue(SHORT_DESCRIPTION, res.getString("addAlarmesToolTip"));
        }

        protected void doActionPerformed(ActionEvent e)
        {
            try {
                int firstTCI = -1;
                for (int i = 0; i < getControleZones(0).getRafalesLength(); i++) {
                    if (getControleZones(0).getRafales(i).getIsTCI()) {
                        firstTCI = i;
                        break;
                    }
                }
                Rafale raf = getControleZones(0).getRafales(firstTCI);
                // At most one instrumented alarm is kept, on the first TCI salvo; a second request
                // returns without change.
                if (((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).getAlarmeInstrumentedsLength() > 0) {
                    return;
                }
                AlarmeInstrumentedEx alarm = (AlarmeInstrumentedEx) fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeInstrumented();
                // The same counter rule as for soft alarms. The counter is stored before the alarm
                // is added, so a failure in the add still consumes the number.
                int numAlarme = ((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).getOccurenceMaxInstrumentedCour() + 1;
                ((AlarmesEx) raf.getParametresGeneraux().getAlarmes()).setOccurenceMaxInstrumentedCour(numAlarme);
                alarm.setNom(res.getString("alarme") + " " + numAlarme);
                updateAlarmInstrumentedConsumer();
                raf.getParametresGeneraux().getAlarmes().addAlarmeInstrumenteds(alarm);

                getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getTableModelInstrumented().fireTableStructureChanged();
            } catch (Exception pe) {
                new AppliException(pe).process();
            }
        }
    }

    private void updatePaletteRedresse(boolean redresse)
    {
        SourceManagerREx managerREx = getSourceManagerR();
        if (managerREx != null)
            managerREx.updatePaletteRedresse(redresse);
    }

    /**
     * Averaging is only ever turned off here, never back on, on every salvo. The decision reads
     * the first salvo's general parameters alone, so a non-empty salvo array is required. It runs
     * only when the IHM and its device list exist.
     */
    private void updateMoyennage() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0) return;
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) return;
		
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null)
        {
        AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
        if (devices != null)
        {
            boolean noSupport = false;
			if (r[0].getParametresGeneraux().getIsTempsMasque()){
				noSupport = true;
			}
			if (r[0].getParametresGeneraux().getIsReconstructionMultiple()){
				noSupport = true;
			}
			if (r[0].getParametresGeneraux().getIsReconstructionParallele()){
				noSupport = true;
			}
            if (r[0].getParametresGeneraux().getIsReconstructionParalleleEnable()){
				noSupport = true;
			}
            // An instrumented first transducer in the network also excludes averaging.
            if (VueDynamique.getModelUs() != null && VueDynamique.getModelUs().getChampsonsEx() != null) {
                final ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
                if (configuration.getReseauTraducteur() != null
                        && configuration.getReseauTraducteur().getTraducteurs(0) != null
                        && configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()) noSupport = true;
            }
            if (noSupport)
            {
				for (int i = 0; i < r.length; i++) {
					ParametresGeneraux pgNew = r[i].getParametresGeneraux();
					if (pgNew.getMoyennageActif()) 
					{
						pgNew.setMoyennageActif(false);
					}
				}
			}				
		  }
			
	  }
    }

    /**
     * Averaging is dropped when the current device has no averaging or the chassis uses masked
     * time or parallel reconstruction. The device at getCurrentIndiceApp() must be an
     * MS8UsMDevice.
     */
    public void updateMoyennageAfterLoadingHexo() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0) return;
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) return;
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null)
        {
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            if (devices != null)
            {
                boolean noSupport = false;
                if (ihm.getChassis().getTempsMasque()) noSupport = true;
                if (ihm.getChassis().getReconstructionParallele()) noSupport = true;

                if (!((MS8UsMDevice) devices[getCurrentIndiceApp()]).hasMoyennage() || noSupport)
                {
                    boolean showMessage = false;
                    for (int i = 0; i < r.length; i++) {
                        ParametresGeneraux pgNew = r[i].getParametresGeneraux();
                        if (pgNew.getMoyennageActif()) {
                            pgNew.setMoyennageActif(false);
                            showMessage = true;
                        }
                    }
                    // The warning appears only if some salvo actually lost averaging and the
                    // firmware loading mode is 1.
                    if (showMessage &&  ihm.getChassis().getFirmwareLoading() == 1) {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                res.getString("moyennage_supprimer"), res.getString("attention"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * The manager is rebuilt from the non-null alarms of every zone 0 salvo, with acquisition
     * reset to false. alarmManager must already exist (created by getAlarmConsumer), otherwise
     * this throws NullPointerException.
     */
    public void updateAlarmConsumer()
    {
        Rafale[] tabR = getControleZones(0).getRafales();
        Vector<AlarmesEx> vAlarm = new Vector<>();
        for (int i = 0; i < tabR.length; i++){
            // On autorise le alarmes.equals(null)
            if (tabR[i].getParametresGeneraux().getAlarmes() != null)
                vAlarm.add((AlarmesEx) tabR[i].getParametresGeneraux().getAlarmes());
        }
        AlarmesEx[] tabAlarme = new AlarmesEx[vAlarm.size()];
        vAlarm.toArray(tabAlarme);
        alarmManager.setSource(tabAlarme);
        alarmManager.setAcquisition(false);
        alarmManager.init(this);
    }

    /**
     * Only the alarms of the first TCI salvo are handed over, so the array holds 0 or 1 element.
     * With no TCI salvo the manager is left untouched. alarmInstrumentedManager must already exist
     * (created by getAlarmInstrumentedConsumer).
     */
    public void updateAlarmInstrumentedConsumer() {
        Rafale[] tabR = getControleZones(0).getRafales();
        Vector<AlarmesEx> vAlarm = new Vector<>();

        int firstTCI = -1;
        for (int i = 0; i < getControleZones(0).getRafalesLength(); i++) {
            if (tabR[i].getIsTCI()) {
                firstTCI = i;
                break;
            }
        }
        if(firstTCI == -1) return;
        if (tabR[firstTCI].getParametresGeneraux().getAlarmes() != null)
            vAlarm.add((AlarmesEx) tabR[firstTCI].getParametresGeneraux().getAlarmes());

        AlarmesEx[] tabAlarme = new AlarmesEx[vAlarm.size()];
        vAlarm.toArray(tabAlarme);
        alarmInstrumentedManager.setSource(tabAlarme);
        alarmInstrumentedManager.setAcquisition(false);
        alarmInstrumentedManager.init(this);
    }

    public AlarmSoftManager getAlarmConsumer()
    {
        return getAlarmConsumer(true);
    }

    /**
     * The manager is created lazily on first use. With update false the existing sources are kept
     * as they are.
     */
    private AlarmSoftManager getAlarmConsumer(boolean update)
    {
        if (alarmManager == null
                ) {
        	alarmManager = new AlarmSoftManager(); }
        if (update)
            updateAlarmConsumer();
        return alarmManager;
    }

    public AlarmSoftManager getAlarmConsumerNoUpdate()
    {
        return getAlarmConsumer(false);
    }

    /**
     * Every call rebuilds the instrumented alarm sources, unlike getAlarmConsumerNoUpdate.
     */
    public AssynchronousDisplay getAlarmInstrumentedConsumer()
    {
        if (alarmInstrumentedManager == null)
            alarmInstrumentedManager = new AlarmInstrumentedManager();
	    updateAlarmInstrumentedConsumer();
        return alarmInstrumentedManager;
    }

    /**
     * True when the current device exposes an alarm accessor. An embedded plugin overrides this to
     * false and also forces the alarm type to 0 as a side effect.
     */
    public boolean getAlarmHardEnable()
    {
        boolean val = false;
        M2kIhm ihm = M2k.getIhmStatic();
        AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
        if (devices != null) {
            if (devices.length > 1) ;
            if (((MS8UsMDevice) devices[getCurrentIndiceApp()]).getAlarmAccessor() != null) {
                val = true;
            }
        }
        if (isEmbeddedPluginLoaded())
        {
            val = false;
            try {
                setTypeAlarme(0);
            } catch (PropertyVetoException e) {
                e.printStackTrace();  
            } 
        }
        return val;
    }

    
    /**
     * alarmInstrumentedManager is created only by getAlarmInstrumentedConsumer; calling this
     * before that throws NullPointerException.
     */
    public boolean hasAlarmInstrumented()
    {
        return alarmInstrumentedManager.hasAlarmInstrumented();
    }

    /**
     * True only with the embedded plugin loaded and an instrumented first transducer.
     */
    public boolean getAlarmInstrumentedEnable() {
        boolean val = false;
        if (isEmbeddedPluginLoaded() && VueDynamique.getModelUs() != null && VueDynamique.getModelUs().getChampsonsEx() != null) {
            final ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
            if (configuration.getReseauTraducteur() != null
                    && configuration.getReseauTraducteur().getTraducteurs(0) != null
                    && configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()) val = true;
        }
        return val;
    }


    private class DacNumeriqueAjouterZone extends DAbstractAction {

        public DacNumeriqueAjouterZone()
        {
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "srcAdd.gif");
            ImageIcon icon = new ImageIcon(url);
            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, res.getString("AjoutZone"));
            putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
        }

        protected void doActionPerformed(ActionEvent e)
        {
            try {
            	SourceManagerREx sm = getSourceManagerR();
                int numRaf = sm.getCurrentSalvoId();
                // A false return means the zone limit is reached; the warning is the only effect.
                if (!addDacNumeriqueZone(numRaf))
                    MJOptionPane.showMessageDialog(null, res.getString("nb_DacNumZone_max"),
                            res.getString("erreur"), JOptionPane.WARNING_MESSAGE);
                // The old value is an Integer and the new one a Double, so they never compare
                // equal and the event always fires, even when the threshold did not change.
                ControleEx.this.firePropertyChange("thresholdZoneDacNum", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacNum()));
            } catch (Exception pe) {
                new AppliException(pe).process();
            } finally {
                // In finally, so action states are refreshed even when adding the zone failed.
                updateActions();
            }
        }
    }

    public void setPanelListZone(JPanelList panel){
        panelListZone = panel;
    }

		
	private class DacNumeriqueSupprimerZone extends DAbstractAction {
		public DacNumeriqueSupprimerZone() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"removeGates.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);
			this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("SuppressionZone"));
			// The command string identifies the ControleEx that owns this action.
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				//DAC Num recto
				SourceManagerREx sm=getSourceManagerR();
				int numRaf=sm.getCurrentSalvoId();
				// A negative index means no zone is selected, and then nothing is removed.
				int index=panelListZone.getSelectedIndex();
				if(index>=0){
					supDacNumeriqueZone(numRaf, index);
				}
				// An Integer old value never equals the Double new value, so this event always
				// fires, even when nothing was removed.
				ControleEx.this.firePropertyChange("thresholdZoneDacNum", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacNum()));
			}
			catch(Exception pe){
				new AppliException(pe).process();
				return;
			}
			finally{
				// Runs on every path, including the early return after an error, so the action
				// states always match the zones.
				updateActions();
			}
		}
	}	

	private class DacNumeriqueSave extends DAbstractAction {
		public DacNumeriqueSave() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			// The old and new values always differ, so "enabled" is announced even when the state
			// does not change.
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
				
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try{
				SourceManagerR sm=getSourceManagerR();
				// Saves for the sequence, shot, reconstruction sequence and signal that are
				// current in the source manager.
				getCurrentRafale().saveDacNumerique(null,sm.getCurrentSequenceId(), sm.getCurrentShotId(), sm.getCurrentSequenceReconsId(), sm.getCurrentSignalId());
			} catch (PropertyVetoException pve){
				new AppliException(pve).process();
			}
		}
	}
	
	private class DacNumeriqueSoftSave extends DAbstractAction {
		public DacNumeriqueSoftSave() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
				
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try{
				SourceManagerR sm=getSourceManagerR();
				getCurrentRafale().saveDacNumeriqueSoft(null,sm.getCurrentSequenceId(), sm.getCurrentShotId(), sm.getCurrentSequenceReconsId(), sm.getCurrentSignalId());
			} catch (PropertyVetoException pve){
				new AppliException(pve).process();
			}
		}
	}

	private class DacNumeriqueLoad extends DAbstractAction {
		public DacNumeriqueLoad() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Open24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			SourceManagerR sm=getSourceManagerR();
			getCurrentRafale().loadDacNumerique(sm.getCurrentSequenceId(), sm.getCurrentShotId(), sm.getCurrentSequenceReconsId(), sm.getCurrentSignalId());
			// Both tables rebuild their columns, since a load can change how many points the DAC
			// holds.
			getTableModelEditionDacNum().fireTableStructureChanged();
			getTableModelDacNumerique().fireTableStructureChanged();
		}
	}
	
	private class DacTFMAjouterZone extends DAbstractAction{
		public DacTFMAjouterZone() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"srcAdd.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);
			this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("AjoutZone"));
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				//DAC tfm recto
				SourceManagerREx sm=getSourceManagerR();
				int numRaf=sm.getCurrentSalvoId();
				// A false result means the maximum number of TFM zones has been reached, and the
				// user is told so.
				if(!addDacTFMZone(numRaf)){
					MJOptionPane.showMessageDialog(null,
							res.getString("nb_DacTfmZone_max"), 
							res.getString("erreur"),
							2);
				}
				// An Integer old value never equals the Double new value, so listeners always get
				// the current threshold.
				ControleEx.this.firePropertyChange("thresholdZoneDacTfm", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacTfm()));
			}
			catch(Exception pe){
				new AppliException(pe).process();
				return;
			}
			finally{
				updateActions();
			}
		}
		
	}
	
	private class DacTFMSupprimerZone extends DAbstractAction {
		public DacTFMSupprimerZone() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"removeGates.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);
			this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("SuppressionZone"));
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				//DAC tfm recto
				SourceManagerREx sm=getSourceManagerR();
				int numRaf=sm.getCurrentSalvoId();
				// A negative index means no zone is selected, and then nothing is removed.
				int index=panelListZone.getSelectedIndex();
				if(index>=0){
					supDacTFMZone(numRaf, index);
				}
				ControleEx.this.firePropertyChange("thresholdZoneDacTfm", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacTfm()));
			}
			catch(Exception pe){
				new AppliException(pe).process();
				return;
			}
			finally{
				// Runs on every path, including the early return after an error.
				updateActions();
			}
		}
	}	
	

	private class GestionParamParRafale extends  DAbstractAction {
		
		HashMap <JCheckBox, Method> mapMethod = new HashMap<JCheckBox, Method>();
		
		public GestionParamParRafale() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/lien.png");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		public void setEnabled(boolean b)  {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
				
		protected void doActionPerformed(ActionEvent e) {
			try {
				// The editor works on zone 0 with all salvo names and ids.
				GroupParamEditor.show(getControleZones(0),getSourceManagerR().getRafalesName() ,getSourceManagerR().getRafalesId());
			}
			catch(Exception exc) {
				new AppliException(exc).process();
			}
		}
	}
	
	private class GestionRafaleParallele extends  DAbstractAction{
		public GestionRafaleParallele() {
			URL url = 
				this.getClass().getClassLoader().getResource("fr/callarex/images/salvo_para_big.png");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		HashMap <JCheckBox, Method> mapMethod = new HashMap<JCheckBox, Method>();
		
		public void setEnabled(boolean b)  {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
	

		protected void doActionPerformed(ActionEvent e) {			
			try {	
				SalvoesLayout sl = new SalvoesLayout();
				Rafale[] tabRaf = getControleZones(0).getRafales();	
				ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer = new ReglagesUsEx.RafaleIndexer[tabRaf.length];
				String[] salvoName=getSourceManagerR().getRafalesName() ;
				int nbApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength();

				// One counter per device, used to number the salvos that have no physical index
				// yet.
				int[] indexPhysiqueApp = new int[nbApp];

				for (int i = 0; i < tabRaf.length; i++){
					tabRafaleIndexer[i] = new ReglagesUsEx.RafaleIndexer();
					tabRafaleIndexer[i].indexAbsolut = i;
					tabRafaleIndexer[i].indexPhysique = tabRaf[i].getIndexPhysical();			
					tabRafaleIndexer[i].deviceName = tabRaf[i].getDeviceName();
					// These casts require every salvo of zone 0 to be a RafaleEx.
					tabRafaleIndexer[i].indexAppareil = ((RafaleEx)tabRaf[i]).getIndiceAppareil();
					tabRafaleIndexer[i].rafaleRef = ((RafaleEx)tabRaf[i]);
					tabRafaleIndexer[i].rafaleType = ((RafaleEx)tabRaf[i]).getRafaleType();
					
					// A negative physical index is replaced by the next free slot on the same
					// device. For example, two such salvos on device 0 get 0 and then 1. The
					// device index must lie below nbApp.
					if(tabRafaleIndexer[i].indexPhysique < 0){
						tabRafaleIndexer[i].indexPhysique = indexPhysiqueApp[tabRafaleIndexer[i].indexAppareil];
						indexPhysiqueApp[tabRafaleIndexer[i].indexAppareil]++;				
					}
					// Salvo names are taken to be in the same order as the salvos.
					tabRafaleIndexer[i].rafaleName = salvoName[i];
					
					if(tabRaf[i].getParametresGeneraux().getModeMixteConverter() != null){
						// The dialog edits a fresh converter filled from the salvo's own, so the
						// salvo keeps its converter until ordonneRafales applies the edit.
						tabRafaleIndexer[i].modeMixteConverter = ConfigurationdecontroleFactory.createModeMixteConverter();
						tabRafaleIndexer[i].modeMixteConverter.setEqualTo(tabRaf[i].getParametresGeneraux().getModeMixteConverter());
						ModeMixteTools.copyModeMixteConverterArray(tabRaf[i].getParametresGeneraux().getModeMixteConverter(), tabRafaleIndexer[i].modeMixteConverter);
						tabRafaleIndexer[i].useModeMixteConverter = true;
						tabRafaleIndexer[i].useModePBGConverter = tabRaf[i].getParametresGeneraux().getModeMixteConverter().getIsModePBG();
					}
				}
				
				sl.init(ControleEx.this, tabRafaleIndexer);
				sl.showDialog();
			}
			catch(Exception exc) {
				new AppliException(exc).process();
			}
		}
	}
	
	/**
	 * Returns 0 on success, -2 when a compatibility check fails, or -100-i when the mode mixte or
	 * opening of entry i is invalid (for example, entry 3 gives -103). Every failure returns
	 * before data download is stopped, so nothing needs restarting.
	 */
	public int ordonneRafales (ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer) throws PropertyVetoException, AppliException{
		int result = 0;
		Vector <ArrayList<RafaleEx>> listRafaleParIndex = getListRafaleParIndexEtAppareil(tabRafaleIndexer); 
		// The parallel-salvo checks run when this property is unset or equals "yes"; any other
		// value skips both of them.
		String check = System.getProperty("fr.m2m.multi2000.configurationdecontroleextend.ControleEx.doCheckSalvoParrallel");
		if(check == null || check.equals("yes")){
			if(!checkOrdreRafale(listRafaleParIndex)){
				MJOptionPane.showMessageDialog(
					ApplicationServeur.getMainComponent(),
					res.getString("rafales_para_non_compatible"), 
					res.getString("Error"),
					2);
					result = -2;
				return result;
			}
			if(!checkRafaleParralellisable(listRafaleParIndex)){
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
						res.getString("rafales_para_non_compatible"), 
						res.getString("Error"),
						2);
					result = -2;
				return result;
			}
		}
		if (!checkRafaleCompatibles(tabRafaleIndexer)){
			MJOptionPane.showMessageDialog(
				ApplicationServeur.getMainComponent(),
				res.getString("rafales_non_compatible"), 
				res.getString("Error"),
				2);
				result = -2;
			return result;
		}
		
		Rafale[] tabRafale = getControleZones(0).getRafales();
		// Taken before any index is changed, so that a regrouping that drops the automatic groups
		// can be reported afterwards.
		boolean isReIndexedOld =  isReIndexd(tabRafale);
		
		// Converters are only validated when they were modified and are in use. A PBG converter is
		// checked as an opening, and any other converter as a mode mixte.
		for(int i = 0; i< tabRafaleIndexer.length; i++){
			if(tabRafaleIndexer[i].modeMixteConverterModified && tabRafaleIndexer[i].useModeMixteConverter){
				if(!tabRafaleIndexer[i].useModePBGConverter){
					if(!ModeMixteTools.validModeMixte(tabRafale[i], tabRafaleIndexer[i].modeMixteConverter)){
						//Erreur le mode mixte ou le mode ouverture n?est compatible
						return -100-i;
					}
				}
				else if( !ModeMixteTools.validOuverture(tabRafale[i], tabRafaleIndexer[i].modeMixteConverter)){
						//Erreur le mode mixte ou le mode ouverture n?est compatible
						return -100-i;					
				}
			}
		}
		/**
		 * Mise a jour des indexs physiques.
		 */
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		// Download is stopped while indexes and converters change and is restarted only if it was
		// running beforehand.
		if (isStarted)
			DataDownloadAdapter.getInstance().stop();
		// Mettre a jour les RAFales si besoin
		for (int i = 0; i < tabRafaleIndexer.length; i++){
			int indexAbs = tabRafaleIndexer[i].indexAbsolut;
			// Physical indexes are only written back when there is more than one salvo.
			if(tabRafaleIndexer.length > 1)tabRafale[i].setIndexPhysical(tabRafaleIndexer[i].indexPhysique);
			if(tabRafaleIndexer[i].modeMixteConverterModified){
			if(tabRafaleIndexer[i].useModeMixteConverter){
					
					tabRafale[i].getParametresGeneraux().setModeMixteConverter(tabRafaleIndexer[i].modeMixteConverter);
					
				}
				else{
					tabRafale[i].getParametresGeneraux().setModeMixteConverter(null);
				}
			}
		}
		
		ModeMixteTools mmt = new ModeMixteTools();
		if(tabRafale.length > 1){
			int nbApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength();
			mmt.createRafaleParallele(tabRafale, nbApp);
		}
		/**
		 * Mise a jour des convertisseurs
		 */
		ReglagesUsEx reg = (ReglagesUsEx)ReglagesUs.getReglagesUs(this);
		
		// Runs after the new converters and parallel salvos are in place, so the US parameters are
		// rebuilt from them.
		reg.initParametresUS(-1);

		if(tabRafale.length > 1){
			updateParrallelParameters(listRafaleParIndex);
			boolean isReIndexedNew = isReIndexd(tabRafale);
			if(isReIndexedNew == false && isReIndexedOld == true)
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
						res.getString("suppress_group_auto"), res.getString("warning"), 1);
			((ControleZoneEx)getControleZones(0)).updateRafaleFromGroupParam();
		}
		if (isStarted)
			DataDownloadAdapter.getInstance().start();
		return result;
	}
	
	/**
	 * Permet de mettre a jour les group parameter des rafales paralleles si besoin
	 */
	protected void updateParrallelParameters(Vector <ArrayList<RafaleEx>> listRafaleParIndex) throws PropertyVetoException{
		Rafale[] tabRafale = getControleZones(0).getRafales();
		
		// Desactiver les DAC des rafales qui utilisent un convertisseur
		
		for(int i=0; i< tabRafale.length; i++){
			if(tabRafale[i].getParametresGeneraux().getDac().getEtat() && ((RafaleEx)tabRafale[i]).getRafaleConverterCour() != null){
				tabRafale[i].getParametresGeneraux().getDac().setEtat(false);
			}
		}		
		
		// Mis a jour des group Parameters
		for(ArrayList<RafaleEx> listRafale : listRafaleParIndex){
			// A list counts as parallel only if at least two of its salvos share the same
			// non-negative physical index.
			boolean isParallel = false;
			for(RafaleEx raf1 : listRafale){
				int indexPhy = raf1.getIndexPhysical();
				if(indexPhy < 0) continue;
				for(RafaleEx raf2 : listRafale){
					if(raf1 == raf2) continue;
					int indexPhy2 = raf2.getIndexPhysical();
					if(indexPhy2 < 0) continue;
					if(indexPhy != indexPhy2) continue;
					isParallel = true;
				}
			}
			if(!isParallel) continue;
			// Re-read on each pass, so a group added for an earlier list is seen here, and the
			// group count includes it.
			GroupParameter[] tabGroup = getControleZones(0).getGroupParameters();
			boolean add = true;
			int nbGroup = 0;
			if(tabGroup != null){
				nbGroup = tabGroup.length;
				for(GroupParameter gParam : tabGroup){
					// Only groups that link both digitisation delay and digitisation length can
					// already cover this list.
					if(!gParam.getRetardNumerisation() || ! gParam.getLongueurNumerisation()) continue;
					int[] index = getIndexRafalesFromName(gParam.getRafaleNames());
					if(isTabIndexContainsListRafale(tabRafale, index, listRafale)){
						add = false;
						break;
					}
				}
			}
			
			if(add){
				GroupParameter gp = ConfigurationdecontroleFactory.createGroupParameter();
				int[] tabIndex = new int[listRafale.size()];
				int idx = 0;
				for(RafaleEx raf : listRafale){
					tabIndex[idx++] = raf.getIndex();
				}
				String[] rafName = getIdRafalesFromIndex(tabIndex);
				// The new group is numbered after the groups already present, e.g. "Group 3" when
				// two exist.
				gp.setName("Group "+(nbGroup + 1));
				gp.addRafaleNames(rafName);
				gp.setLongueurNumerisation(true);
				gp.setRetardNumerisation(true);
				getControleZones(0).addGroupParameters(gp);
				getControleDisplay().update();
			}
		}
		// A null old value makes these events reach listeners even when the state did not change.
		firePropertyChange("currentDacAnaEtatEnabled", null, Boolean.valueOf(getCurrentDacAnaEtatEnabled()));
		firePropertyChange("currentDacAnaEtat", null, Boolean.valueOf(getCurrentDacAnaEtat()));
	}
	
	/**
	 * True when every salvo of the list is found, by identity, at one of the given indexes. An
	 * empty list gives true.
	 */
	private boolean isTabIndexContainsListRafale(Rafale [] tabRafale, int[] listIndex, ArrayList<RafaleEx> listRafale) {
		
		
		for(RafaleEx raf : listRafale){
			boolean contains = false;
			for(int i=0; i<listIndex.length;i++){
				if (tabRafale[listIndex[i]] == raf) contains = true;				
			}
			if(!contains) return false;
		}
		return true;
	}

	/**
	 * @param listRafaleParIndex
	 * @return faux si une rafale en reconstruction multiple partage son index avec d'autres rafales
	 */
	protected boolean checkRafaleParralellisable(
			Vector<ArrayList<RafaleEx>> listRafaleParIndex) {
		int nbIndex = listRafaleParIndex.size();
		for(int i=0; i < nbIndex; i++){
			ArrayList<RafaleEx> rafaleList = listRafaleParIndex.get(i);
			for(RafaleEx raf: rafaleList){
				// A multiple-reconstruction salvo must have its index to itself.
				if(raf.getParametresGeneraux().getIsReconstructionMultiple() == true && rafaleList.size() > 1) {
					//suspect rafale
					return false;
				}
			}
			
		}
		return true;
	}

  
  
  /**
   * 
   * Verifie que pour chaque appareil mix, les rafales soient compatible.
   * c'est a dire que l'on ne peux avoir deux rafale en reception classique en parallele sur un meme appareil.
   */
  protected boolean checkRafaleCompatibles (ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer)
  	{
  	for (int i=0;i<tabRafaleIndexer.length;i++)
  		{
  		int numApp = tabRafaleIndexer[i].indexAppareil;
  		RafaleEx.RafaleType rType = tabRafaleIndexer[i].rafaleRef.getRafaleType(tabRafaleIndexer[i].modeMixteConverter);
  		for (int j=i+1;j<tabRafaleIndexer.length;j++)
  			{
  			if (tabRafaleIndexer[j].indexAppareil == numApp)
  				{
  				RafaleEx.RafaleType rType2 = tabRafaleIndexer[j].rafaleRef.getRafaleType(tabRafaleIndexer[j].modeMixteConverter);
  				if (!rType.isCompatible(rType2))
  					return false;
  				}
  			}
  		}
  	return true;
  	}

  
  /**
   * Builds one flat vector of per-slot salvo lists, device after device. Each device gets
   * indexMax+1 slots, one per physical index. If device 0 has a highest physical index of 2, it
   * uses slots 0..2 and the next device starts at slot 3.
   */
  private Vector<ArrayList<RafaleEx>> getListRafaleParIndexEtAppareil (ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer)
  	{
  	/*
  	 * searching an index max, by separation of rafale by their index
  	 */
  	int[] indexApp = ReglagesUsEx.RafaleIndexer.getAppIndex(tabRafaleIndexer);
  	int indexFirst = 0;
  	/*
  	 * init the storing vector
  	 */
  	Vector<ArrayList<RafaleEx>> listRafaleParIndex = new Vector<ArrayList<RafaleEx>>(indexApp.length);
  	/*
  	 * save the ref of rafale to allow model interrogation
  	 */
  	Rafale[] tabRafale =  getControleZones(0).getRafales();
  	
  	for (int idxApp=0;idxApp<indexApp.length;idxApp++)
  		{
	  	int numApp = indexApp[idxApp];
	  	int indexMax = ReglagesUsEx.RafaleIndexer.getIndexPhysicalMax(tabRafaleIndexer, numApp);
	  	for (int i=0;i<=indexMax;i++)
	  		{
	  		listRafaleParIndex.add(new ArrayList<RafaleEx>());
	  		}
  		for (int i=0;i<tabRafaleIndexer.length;i++)
					{
					if (tabRafaleIndexer[i].indexAppareil == numApp)
						{
						// Offsets the physical index by the slots already taken by earlier
						// devices.
						int indexVector = tabRafaleIndexer[i].indexPhysique + indexFirst;
						ArrayList<RafaleEx> listRafale = listRafaleParIndex.get(indexVector);
						// indexAbsolut indexes the salvoes of control zone 0. Every salvo there is
						// expected to be a RafaleEx.
						listRafale.add((RafaleEx)tabRafale[tabRafaleIndexer[i].indexAbsolut]);
						}
					}
  		indexFirst = listRafaleParIndex.size();
  		}
  	return listRafaleParIndex;
  	}

  
  
  /**
   * check if Rafale in same salvoIndex and same Appareil are parallel
   */
  protected boolean checkOrdreRafale (Vector<ArrayList<RafaleEx>> listRafaleParIndex)
  	{
  	int nbIndex = listRafaleParIndex.size();
  	for (int i=0;i<nbIndex; i++)
  		{
  		ArrayList<RafaleEx> rafaleList = listRafaleParIndex.get(i);
  		if (!validRafaleParallel(rafaleList))
  				return false;
  		}
  	return true;
  	}

  
  /**
   * Two salvoes in the same slot are valid only if no two emission ranges intersect and no two
   * reception ranges intersect. An empty slot is invalid and a single salvo is always valid.
   */
  protected boolean validRafaleParallel (ArrayList<RafaleEx> rafaleList)
  	{
  	int nbRafale = rafaleList.size();
  	if (nbRafale==0)return false;
  	if (nbRafale==1)return true;
  	Range[] tabRangeEm = new Range[nbRafale];
  	Range[] tabRangeRe = new Range[nbRafale];
  	for(int i=0;i<nbRafale;i++)
  		{
  		tabRangeEm[i] = (rafaleList.get(i)).getRangeFullEmission();
  		tabRangeRe[i] = (rafaleList.get(i)).getRangeFullReception();
  		}
  	for (int i=0;i<nbRafale;i++)
  		{
  		Range rCour=tabRangeEm[i];
  		for (int j=i+1;j<nbRafale;j++)
  			{
  			if (rCour.intersect(tabRangeEm[j]))return false;
  			}
  		rCour=tabRangeRe[i];
  		for (int j=i+1;j<nbRafale;j++)
  			{
  			if (rCour.intersect(tabRangeRe[j]))return false;
  			}
  		}
  	return true;
  	}

  
  
  /**
   * Salvo changes require a device with mixed mode and a settings type other than 3.
   */
  public boolean isSalvoesModificationEnable ()
  	{
  	if (getAppareil().hasModeMixte() == false)
  		return false;
  	
  	// type de reglage 3 : modification des rafales interdite
  	if (getControleZones(0).getRafales(0).getParametresGeneraux().getTypeReglage() == 3)
  		return false;
  	
  	return true;
  	}

  /**
   * Ping-pong requires device authorisation and, as for salvoes, a settings type other than 3.
   */
  public boolean isModePingPongEnable ()
		{
		if (((MS8UsMDeviceEx)getAppareil()).isPingPongAuthorize() == false)
			return false;
		
		if (getControleZones(0).getRafales(0).getParametresGeneraux().getTypeReglage() == 3)
			return false;
		
		return true;
		}

  
  @Override
  public Object getCalibrationComboValue()
  	{
  	String columnName;
		// The French label column is used only for a French locale. Every other language uses the
		// US column.
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			columnName = "typeStr";
		else
			columnName = "typeStrUS";
		
		try
			{
			Object[] colCombo = (Object[])Tables.getColumn ("ControleCalibration", columnName);
			// The calibration value indexes directly into the label column.
			return colCombo[getCalibration()];
			}
		catch (AppliError ae)
			{
			ae.processException();
			return null;
			}
  	}

  
  @Override
  public void setCalibrationComboValue (Object val) throws PropertyVetoException
  	{
  	String columnName;
  	if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) 
  		columnName = "typeStr"; 
  	else 
  		columnName = "typeStrUS";
  	int currentSel = -1;
  	try 
  		{ 
  		currentSel = Tables.getIndex("ControleCalibration", columnName, val, false);
  		} 
  	catch (AppliError ae) 
  		{ 
  		ae.processException();
  		}
  	
  	// If the lookup failed, -1 is passed on to setCalibration.
  	setCalibration(currentSel);
  	}

  
  @Override
  public DDefaultComboBoxModel getCalibrationComboBoxModel () throws AppliError
		{
		final String columnName;
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) 
			columnName = "typeStr"; 
		else 
			columnName = "typeStrUS";
		
		Object[] colCombo = (Object[])Tables.getColumn ("ControleCalibration", columnName);
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
		combomod.setSelectedItem(getCalibrationComboValue());
		
		return combomod;
		}

  
  /**
   * This getter also forces the delay flag to true when TOFD is selected. The control is then
   * disabled, so the user cannot turn it off.
   */
  public boolean getPriseEnCompteRetardNumBalayageCourEnabled()
		{
		try
			{
			updatePriseEnCompteRetardNumBalayageCour();
			if (getTofdSelected() == false)
				{
				return true;
				}
			return false;
			}
		catch (PropertyVetoException pve)
			{
			throw new AppliRuntimeException(pve);
			}
		}

  
  private void updatePriseEnCompteRetardNumBalayageCour() throws PropertyVetoException
		{
		if ((getTofdSelected()==true)&&(!getPriseEnCompteRetardNumBalayageCour()))
			{
			setPriseEnCompteRetardNumBalayageCour(true);
			}
		}

  public void updateActionPauseLecture()
		{
		if (pauseRepriseAction != null)
			{
			pauseRepriseAction.updateAction();
			}
		}

  
  
  String[] deviceList = null;

  /**
   * Built once from the chassis and then reused, so devices added later are not listed.
   */
  private String[] getDeviceList () throws AppliException
  	{
  	if (deviceList == null)
  		{
  		SystemConfig cfg = M2k.getSystemConfig();
  		ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
  		
  		deviceList = new String[ch.getAbstractUsMDevicesLength()];
  		
  		for (int i=0 ; i<deviceList.length ; i++)
  			deviceList[i] = ChassisEx.getNameFromSerial(cfg, ch.getAbstractUsMDevices(i).getSerialNumber());
  			
  		}
  	return deviceList;
  	}

  
  public DDefaultComboBoxModel getDeviceNameComboBoxModel() throws AppliError
  	{
  	try
  		{
  		deviceList = getDeviceList();
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  		
  	DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(deviceList);
  	combomod.setSelectedItem(getDeviceNameComboValue());
  	
  	return combomod;
  	}

  
  @Override
  public int getDeviceName()
		{
		try
			{
			ControleZone[] cz = getControleZones();
			// Before the control is attached to its zones and root, the plain stored value is
			// used.
			if (cz == null || getRoot() == null) return super.getDeviceName();
			
			// In replay mode the first device is always reported.
			if (M2k.isRelecture) return 0;
			
			ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
			SystemConfig cfg = M2k.getSystemConfig();
			return ch.getIndexFromName(cfg, getCurrentRafale().getDeviceName());
			}
		catch (AppliException ae)
			{
			ae.process();
			return super.getDeviceName();
			}
		}

  /**
   * The device choice is disabled while a remote client is connected. Having no plugin service
   * means no remote connection.
   */
  public boolean getDeviceNameEnabled()
  	{
  	boolean remoteConnected = false;
  	if (ApplicationServeur.getAppliPluginsSupport() != null)
  		{
  		GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
  		if (listPlugin != null)
  			{
  			// Exactly one acquisition plugin is allowed. Any other count is a programming error.
  			if (listPlugin.length != 1)
  				{
  				throw new AppliRuntimeException("Erreur prog: un seul plugin Server autoris\u00e9.");
  				}
  			AcquisitionControlePlugin acquisitionControlePlugin = (AcquisitionControlePlugin) listPlugin[0];
  			remoteConnected = acquisitionControlePlugin.hasOneConnection();
  			}
  		// Pas de plugin signifie pas de connexion distante
  		}
  	return !remoteConnected;
  	}

  
  @Override
  public void setDeviceName(int i) throws PropertyVetoException
  	{	
  	try
  		{
  		// While this flag is set, the index is stored directly, with no compatibility checks and
  		// no hardware reconfiguration.
  		if (updateFilterInProgress)
  			{
  			super.setDeviceName(i);
  			}
  		else
  			{
  			ControleZone[] cz = getControleZones();
  			if (cz == null || getRoot() == null)
  				{
  				super.setDeviceName(i);
  				return;
  				}
  			
  			ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
  			SystemConfig cfg = M2k.getSystemConfig();
  			
  			int oldI = super.getDeviceName();
  			if (i != oldI)
  				{
  				
  				String newName = ch.getNameFromIndex(cfg, i);
  				
  				/* Test de comptatibilite */
  				Rafale[] tabRaf = getControleZones(0).getRafales();
  				String[] deviceName = new String[tabRaf.length];
  				RafaleEx currentRaf = getCurrentRafale();
  				// Builds the names as they would be after the change, using the new name for the
  				// current salvo, so that validName checks the proposed layout.
  				for (int numRaf=0; numRaf<tabRaf.length; numRaf++)
  					{
  					if (tabRaf[numRaf] != currentRaf)
  						deviceName[numRaf] = tabRaf[numRaf].getDeviceName();
  					else
  						deviceName[numRaf] = newName;
  					}
  				
  				if (validName(deviceName) == false)
  					{
  						MJOptionPane.showMessageDialog(null, res.getString("continuous_salvo"), res.getString("warning"), JOptionPane.INFORMATION_MESSAGE);
  						// The veto comes after the user has seen the dialog.
  						// setDeviceNameComboValue catches it and refreshes the combo.
  						throw new PropertyVetoException("Erreur interne non visible", null);
  					}
  				
  				boolean applyAvailable = currentRaf.checkIfPossibleOnDevice(ch.getNameFromIndex(cfg, i));
  				
  				if (applyAvailable == false)
  					{
  						MJOptionPane.showMessageDialog(null, res.getString("device_not_possible"), res.getString("warning"), JOptionPane.INFORMATION_MESSAGE);
  						throw new PropertyVetoException("Erreur interne non visible", null);
  					}
  				
  				// Acquisition is stopped before the salvo changes device and the hardware is
  				// reinitialised. It is restarted only if it was running.
  				boolean started = DataDownloadAdapter.getInstance().isStarted();
  				if (started)
  					DataDownloadAdapter.getInstance().stop();
  				
  				getCurrentRafale().setDeviceName(ch.getNameFromIndex(cfg, i));
  				
  /*
  				 * Test de compatibilite calibration
  				 */
  				ProbeEx probe = (ProbeEx) ConfigurationDeControle.getConfigurationDeControle(this).getProbe();
		    	// A calibration mismatch only warns the user. It does not veto the change.
		    	if (probe.updateDeviceNames(getControleZones(0)) == false)
		    		{
		    		MJOptionPane.showMessageDialog(null, res.getString("calib_not_compatible"), res.getString("warning"), JOptionPane.INFORMATION_MESSAGE);
		    		}
  				// ReConfigure Reglage des US
  				ReglagesUsEx reg = (ReglagesUsEx) ReglagesUs.getReglagesUs(this);
  				
  				reg.initHard(-1, false);
  				
  				DataDownloadAdapter.getInstance().update();
  				if (started)
  					DataDownloadAdapter.getInstance().start();
  				// The stored index is updated last, after the salvo and the hardware have been
  				// reconfigured.
  				super.setDeviceName(i);
  				}
  			
  			}
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  	}

	  /**
	   * Accepts the list only if every name's occurrences are consecutive, so salvoes on one
	   * device form a single run. ["A","A","B"] passes, while ["A","B","A"] fails because a
	   * different name sits between the two "A". An array of zero or one name passes.
	   */
	  private boolean validName(String [] tabName)
	  	{ 
	  	boolean ok=true;
	  	boolean[] tested = new boolean[tabName.length];
	  	int nameIndex = 0;
	  	while ((nameIndex<tabName.length-1)&&(ok))
	  		{
	  		if(tested[nameIndex])
	  			{
	  			nameIndex++;
	  			}
	  		else
	  			{
	  			String nameTested = tabName[nameIndex];
	  			boolean endCurrentName = false;
	  			for (int i=nameIndex+1;i<tabName.length;i++)
	  				{
	  				if (! (tabName[i].equals(nameTested)))
						{
	  					endCurrentName=true;
						}
	  				else  
	  					{
	    					// A later match is marked so the outer loop skips it. Seeing it after
	    					// a different name means the run was broken.
	    					tested[i]=true;
	    					if (endCurrentName)ok=false;	
	  					}
	  				}
	  			tested[nameIndex]=true;
	  			++nameIndex;
	  			}
	  		}
	  	return ok;     	
	  	}

  
  public Object getDeviceNameComboValue()
  	{
  	int currentSel = getDeviceName();
  	
  	// A negative index is shown as the first device.
  	if(currentSel < 0)
  		currentSel = 0;
  	
  	try
  		{
  		deviceList = getDeviceList();
  		if (deviceList.length == 0)
  			return null;
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  	
  	return deviceList[currentSel];
  	}

  
  public void setDeviceNameComboValue(Object val) throws PropertyVetoException
  	{
  	int currentSel = -1;
  	getDeviceNameComboValue();
  	
  	try
  		{
  		deviceList = getDeviceList();
  		}
  	catch (AppliException ae)
  		{
  		ae.process();
  		}
  	
  	// If val matches no device, -1 is passed to setDeviceName.
  	for (int i=0; i<deviceList.length; i++)
  		{
  		if (deviceList[i].equals(val))
  			{
  			currentSel = i;
  			break;
  			}
  		}
  	try
			{
			setDeviceName(currentSel);
			}
  	catch (PropertyVetoException pve)
			{
  		/*
  		 * Une intervention de l'utilisateur 
  		 * entraine la remise en coherence de
  		 * la combo avec le modele de données.
  		 */
			firePropertyChange("deviceName", null,  new Integer(getDeviceName()));
			}
  	}

  
  
  
  /**
   * @return Returns the signalEmissionCommun.
   */
  @Override
  public boolean getSignalEmissionCommun()
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null) return super.getSignalEmissionCommun();

	// Without an emission signal on the current salvo, the stored value is returned.
	if (getCurrentRafale().getParametresGeneraux().getSignalEmission() != null)
		return getCurrentRafale().getParametresGeneraux().getSignalEmission().getSignalCommun();
	return super.getSignalEmissionCommun();
	}

  
  
  @Override
  public void setSignalEmissionCommun(boolean b) throws PropertyVetoException
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null)
		{
		super.setSignalEmissionCommun(b);
		return;
		}
	
	// Without a source manager nothing is changed, not even the stored value.
	if (getSourceManagerR() == null) return;
	
	boolean isStarted = false;
	try
		{
		Rafale[] tabR = getControleZones(0).getRafales();
		for (int numRaf=0; numRaf<tabR.length; numRaf++)
			tabR[numRaf].getParametresGeneraux().getSignalEmission().setSignalCommun(b);
		
		// Switching to a common signal re-applies the current salvo's frequency and damping.
		// Because the common flag is already set on every salvo, the setters copy these values to
		// all salvoes.
		if (b == true)
			{
			isStarted = DataDownloadAdapter.getInstance().isStarted();
			// Stops acquisition once for the whole update. The nested setters then see it as not
			// started, so they do not restart it; the finally block restarts it.
			DataDownloadAdapter.getInstance().stop();
			
			setCurrentFrequenceSignalEmission(getCurrentFrequenceSignalEmission());
			setCurrentAmortissementSignalEmission(getCurrentAmortissementSignalEmission());
			}
		super.setSignalEmissionCommun(b);
		}
	catch (AppliException ae)
		{
		ae.process();
		}
	finally{
		try
			{
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
			}
		catch (AppliException ae)
			{
			ae.process();
			}
		}
	}


  /**
   * @return Returns the currentFrequenceSignalEmission.
   */
  @Override
  public double getCurrentFrequenceSignalEmission()
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null || getCurrentRafale() == null
			|| getCurrentRafale().getParametresGeneraux().getSignalEmission() == null) return super.getCurrentFrequenceSignalEmission();
	return getCurrentRafale().getParametresGeneraux().getSignalEmission().getFrequence();
	}

  
  
  
  
  /**
   * @param f The currentFrequenceSignalEmission to set.
   */
  @Override
  public void setCurrentFrequenceSignalEmission(double f) throws PropertyVetoException
	{
	ControleZone[] cz = getControleZones();
	// sans signal d'emission (appareil sans emetteur programmable), la valeur reste celle du
	// controle, comme la rend le getter
	if (cz == null || getRoot() == null || getCurrentRafale() == null
			|| getCurrentRafale().getParametresGeneraux().getSignalEmission() == null)
		{
		super.setCurrentFrequenceSignalEmission(f);
		return;
		}
	
	if (getSourceManagerR() == null) return;
	
	boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
	try
		{
		if (isStarted)
			DataDownloadAdapter.getInstance().stop();
		
		boolean commun = getCurrentRafale().getParametresGeneraux().getSignalEmission().getSignalCommun();
		// In common mode the value goes to every salvo of zone 0, otherwise only to the current
		// salvo.
		if (commun == true)
			{
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf=0; numRaf<tabR.length; numRaf++)
				tabR[numRaf].getParametresGeneraux().getSignalEmission().setFrequence(f);
			}
		else
			getCurrentRafale().getParametresGeneraux().getSignalEmission().setFrequence(f);
		
		// On informe le gestionnaire des signaux d'émission
		int numSeq = getSourceManagerR().getCurrentSequenceId();
		int numTir = getSourceManagerR().getCurrentShotId();
		// The channel id is 1-based and the amplitude lookup takes a 0-based channel.
		int numVoie = getSourceManagerR().getCurrentChannelId() - 1;
		
		// on demande explicitement à l'IGE de se mettre à jour.
		if (getCurrentRafale().getParametresGeneraux().getSignalEmission() != null)
			{
			setSignalCours(((SignalEmissionEx)getCurrentRafale().getParametresGeneraux().getSignalEmission()).getAmplitudesCour(numSeq, numTir, numVoie));
			}
		
		super.setCurrentFrequenceSignalEmission(f);
		}
	catch (AppliException ae)
		{
		ae.process();
		}
	finally{
		try
			{
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
			}
		catch (AppliException ae)
			{
			ae.process();
			}
		}
	}

  
  /**
   * @return Returns the currentAmortissementSignalEmission.
   */
  @Override
  public double getCurrentAmortissementSignalEmission()
	{
	ControleZone[] cz = getControleZones();
	if (cz == null || getRoot() == null || getCurrentRafale() == null
			|| getCurrentRafale().getParametresGeneraux().getSignalEmission() == null) return super.getCurrentAmortissementSignalEmission();
	return getCurrentRafale().getParametresGeneraux().getSignalEmission().getAmortissement();
	}

  
  
  /**
   * @param am The currentAmortissementSignalEmission to set.
   */
  @Override
  public void setCurrentAmortissementSignalEmission(double am) throws PropertyVetoException
	{
	ControleZone[] cz = getControleZones();
	// sans signal d'emission (appareil sans emetteur programmable), la valeur reste celle du
	// controle, comme la rend le getter
	if (cz == null || getRoot() == null || getCurrentRafale() == null
			|| getCurrentRafale().getParametresGeneraux().getSignalEmission() == null)
		{
		super.setCurrentAmortissementSignalEmission(am);
		return;
		}
	
	if (getSourceManagerR() == null) return;
	
	boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
	try
		{
		if (isStarted)
			DataDownloadAdapter.getInstance().stop();
		
		// Same rule as for frequency: common mode writes every salvo of zone 0, otherwise only the
		// current salvo.
		boolean commun = getCurrentRafale().getParametresGeneraux().getSignalEmission().getSignalCommun();
		if (commun == true)
			{
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf=0; numRaf<tabR.length; numRaf++)
				tabR[numRaf].getParametresGeneraux().getSignalEmission().setAmortissement(am);
			}
		else
			getCurrentRafale().getParametresGeneraux().getSignalEmission().setAmortissement(am);
		
		// On informe le gestionnaire des signaux d'émission
		int numSeq = getSourceManagerR().getCurrentSequenceId();
		int numTir = getSourceManagerR().getCurrentShotId();
		// Channel id converted from 1-based to 0-based, as for frequency.
		int numVoie = getSourceManagerR().getCurrentChannelId() - 1;
		
		// on demande explicitement à l'IGE de se mettre à jour.
		if (getCurrentRafale().getParametresGeneraux().getSignalEmission() != null)
			{
			setSignalCours(((SignalEmissionEx)getCurrentRafale().getParametresGeneraux().getSignalEmission()).getAmplitudesCour(numSeq, numTir, numVoie));
			}
		
		super.setCurrentAmortissementSignalEmission(am);
		}
	catch (AppliException ae)
		{
		ae.process();
		}
	finally{
		try
			{
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
			}
		catch (AppliException ae)
			{
			ae.process();
			}
		}
	}

/**
 * Delegates to setCurrentTauxRedresse.
 */
@Override
public void setCurrentValFiltreRedresse(int i)
	{
		// A veto is printed and swallowed, so callers never see it.
		try {
			setCurrentTauxRedresse(i);
		} catch (PropertyVetoException e) {
			
			e.printStackTrace();
		}
	}

@Override
public int getCurrentValFiltreRedresse() {
	int val = getCurrentTauxRedresse();
	return val;
}

    @Override
    public DDefaultComboBoxModel getCurrentValFiltreRedresseComboBoxModel() throws AppliError {
        Object[] colCombo = (Object[]) Tables.getColumn("M2kListValeurRedresse", "typeStr");
        // Entry 0 of the column is never offered, and Panther devices also lose the last entry. A
        // 5-entry column gives items 1..4, or items 1..3 on Panther.
        int nbValFinal = colCombo.length-1;
		if (ChassisServerEx.isDeviceTypePanther(getAppareil().getType()) ) {
			nbValFinal--;
		}

        Object newTab[] = new Object[nbValFinal];
        int idx = 0;
        for (int i = 0; i < colCombo.length; i++) {
            if (i != 0)
                newTab[idx++] = colCombo[i];
            // Copying stops once the shortened length is reached, which is how the trailing
            // Panther entry is left out.
            if (idx == nbValFinal)
                break;
        }
        colCombo = newTab;
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        // Selection is matched by value because list positions are shifted by one from the table
        // indices.
        combomod.setSelectedItem(getCurrentValFiltreRedresseComboValue());
        return combomod;
    }

    @Override
    public Object getCurrentValFiltreRedresseComboValue() {
        try {
            Object[] colCombo = (Object[]) Tables.getColumn("M2kListValeurRedresse", "typeStr");
            int currentSel = getCurrentValFiltreRedresse();
            // Index 0 is never a valid choice here. It is replaced by 1 and written back, so
            // reading this value can change the stored setting.
            if (currentSel == 0) {
                currentSel += 1;
                setCurrentValFiltreRedresse(currentSel);
            }
            Object mt = colCombo[currentSel];
            return mt;
        } catch (AppliError ae) {
            ae.processException();
        }
        return null;
    }

    /**
     * Turns compression off in every salvo of zone 0 when the device at the current index has no
     * compression. Does nothing when zones, salvos, IHM or the device list are missing.
     */
    private void updateCompression() throws PropertyVetoException {
        if (getControleZonesLength() <= 0) {
            return;
        }
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) {
            return;
        }

        // Actualisation pour les compressions
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null) {
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            if (devices != null) {
                // The device list is indexed by getCurrentIndiceApp, and that entry must be an
                // MS8UsMDevice.
                if (!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasCompression()) {
                    for (int i = 0; i < r.length; i++) {
                        ParametresGeneraux pgNew = r[i].getParametresGeneraux();
                        if (pgNew.getCompressionActif()) {
                            pgNew.setCompressionActif(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Forces off numeric DAC options when the chassis is not made only of MultixPP. Does nothing
     * when there are no control zones, salvos, IHM or chassis.
     */
    private void updateTempDac() throws PropertyVetoException {
        if (getControleZonesLength() <= 0) {
            return;
        }
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null) {
            return;
        }

        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm == null || ihm.getChassis() == null) {
            return;
        }
        // Vérifie si tous les appareils du chassis sont des MultixPP
        AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
        // An empty device array counts as all MultixPP.
        boolean hasOnlyMxpp = true;
        for (AbstractUsMDevice device : devices) {
            if (!(device instanceof MultixPP)) {
                hasOnlyMxpp = false;
            }
        }
        // Applies only under parallel reconstruction. Synchro is cleared in every salvo, but the
        // active flag only in salvos with multiple reconstruction.
        if (ihm != null && ihm.getChassis() != null && ihm.getChassis().getReconstructionParallele()) {
            for (int i = 0; i < r.length; i++) {
                if (r[i].getParametresGeneraux() != null) {
                    if (r[i].getParametresGeneraux().getDac() != null) {
                        boolean synchro = r[i].getParametresGeneraux().getDac().getDacNumSynchro();
                        if (synchro && !hasOnlyMxpp) {
                            r[i].getParametresGeneraux().getDac().setDacNumSynchro(false);
                        }
                    }

                    boolean recMul = r[i].getParametresGeneraux().getIsReconstructionMultiple();
                    if (recMul) {
                        if (r[i].getParametresGeneraux().getDac() != null) {
                            boolean actif = r[i].getParametresGeneraux().getDac().getDacNumActif();
                            if (actif && !hasOnlyMxpp) {
                                r[i].getParametresGeneraux().getDac().setDacNumActif(false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean getSynchroDacNumAvailable() {
        // Reported available for every device here. updateTempDac clears numeric synchro under
        // parallel reconstruction when some device is not a MultixPP.
        return true;
    }

    /**
     * Inhibits alarms for the signals of one physical shot, found by counting shots across the
     * salvos of zone 0 and then across their sequences.
     */
    public void setInhibitionAlarm(int numTirPhysique, int numSeqRec, int inputUsed) throws AppliException {
        int numRafCour = 0;
        Rafale[] tabRaf = getControleZones(0).getRafales();
        RafaleEx rafCour = (RafaleEx) tabRaf[numRafCour];

        int numTirCour = rafCour.getNbTirRafalesPrecedentes();
        while (numTirCour + rafCour.getNbTirsTotal() < numTirPhysique) {
            numRafCour++;
            rafCour = (RafaleEx) tabRaf[numRafCour];
            numTirCour += rafCour.getNbTirsTotal();
        }

        Tir tirCour = null;
        Sequence[] tabS = rafCour.getSequences();
        // The label lets the first shot whose running number equals numTirPhysique end both loops.
        // Shots are numbered through the sequences in order.
        seqLoop:
        for (int numSeq = 0; numSeq < tabS.length; numSeq++) {
            Tir[] tabTir = tabS[numSeq].getTirs();
            for (int numTir = 0; numTir < tabTir.length; numTir++) {
                if (numTirCour == numTirPhysique) {
                    tirCour = tabTir[numTir];
                    break seqLoop;
                }
                numTirCour++;
            }
        }
        int nbSignaux = tirCour.getReception().getReconstruction().getSequenceReconstructions(numSeqRec)
                .getSignalsLength();
        int numFirst = ((TirEx) tirCour).getNumSignalDansTir(numSeqRec, 0);
        ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
        int numApp = ch.getIndexFromName(M2k.getSystemConfig(), rafCour.getDeviceName());
        // The cast comes before the type check, so the device must be an MS8UsMDeviceEx even when
        // it is not a MultixPP.
        MS8UsMDeviceEx device = (MS8UsMDeviceEx) ch.getAbstractUsMDevices(numApp);
		if (!(device instanceof MultixPP)) {
            return;
        }
        // Inhibition with inputUsed is set for signal indices from numFirst up to nbSignaux,
        // exclusive.
        for (int i = numFirst; i < nbSignaux; i++) {
            ((HardAlarmPP) (device.getAlarmAccessor())).setInhibitionAlarm(i, inputUsed);
        }
    }

    /**
     * Each DAC override below falls back to the base class while there are no control zones or no
     * root, and otherwise uses the current DAC. Setters write to the DAC only when a source
     * manager exists, then always call super so the base property stays in step.
     */
    @Override
    public boolean getCurrentDacAnaSynchro() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaSynchro();
        }

        return getCurrentDac().getSynchro();
    }

    @Override
    public void setCurrentDacAnaSynchro(boolean b) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaSynchro(b);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setSynchro(b);
        }
        super.setCurrentDacAnaSynchro(b);
        // The event carries the value read back, not the argument.
        firePropertyChange("currentDacAnaSynchro", null, new Boolean(getCurrentDacAnaSynchro()));
    }

    @Override
    public String getCurrentDacAnaPositionPtCurrentUnit() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaPositionPtCurrentUnit();
        }
        return getCurrentDac().getPositionPtCurrentUnit();
    }

    @Override
    public void setCurrentDacAnaPositionPtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaPositionPtCurrentUnit(s);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setPositionPtCurrentUnit(s);
        }
        super.setCurrentDacAnaPositionPtCurrentUnit(s);
    }

    @Override
    public void setCurrentDacNumPositionPtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacNumPositionPtCurrentUnit(s);
            return;
        }

        // The numeric DAC position is stored on the reception of the first shot of the first
        // sequence of the current salvo. The guard is the current salvo rather than the source
        // manager.
        if (this.getCurrentRafale() != null) {
            getCurrentRafale().getSequences(0).getTirs(0).getReception().setDacNumeriqueProfCurrentUnit(s);
        }
        super.setCurrentDacNumPositionPtCurrentUnit(s);
    }

    @Override
    public void setCurrentDacNumSoftPositionPtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacNumSoftPositionPtCurrentUnit(s);
            return;
        }

        if (this.getCurrentRafale() != null) {
            getCurrentRafale().getSequences(0).getTirs(0).getReception().setDacNumeriqueSoftProfCurrentUnit(s);
        }
        super.setCurrentDacNumSoftPositionPtCurrentUnit(s);
    }

    @Override
    public String getCurrentDacAnaAmplitudePtCurrentUnit() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaAmplitudePtCurrentUnit();
        }
        // Amplitude reads and writes go to the reference salvo's DAC, unlike the other analog DAC
        // properties.
        return getCurrentDacForCurve().getAmplitudePtCurrentUnit();
    }

    @Override
    public void setCurrentDacAnaAmplitudePtCurrentUnit(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaAmplitudePtCurrentUnit(s);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDacForCurve().setAmplitudePtCurrentUnit(s);
        }
        super.setCurrentDacAnaAmplitudePtCurrentUnit(s);
    }

    @Override
    public int getCurrentDacAnaDacEditionMode() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaDacEditionMode();
        }
        return getCurrentDac().getDacEditionMode();
    }

    @Override
    public int getCurrentDacNumDacEditionMode() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacNumDacEditionMode();
        }
        return getCurrentParametresGeneraux().getDac().getDacNumEditionMode();
    }

    @Override
    public void setCurrentDacAnaDacEditionMode(int i) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaDacEditionMode(i);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setDacEditionMode(i);
        }
        super.setCurrentDacAnaDacEditionMode(i);
    }

    @Override
    public void setCurrentDacNumDacEditionMode(int i) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacNumDacEditionMode(i);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentParametresGeneraux().getDac().setDacNumEditionMode(i);
        }
        super.setCurrentDacNumDacEditionMode(i);
    }

    @Override
    public boolean getCurrentDacTypeSynchro() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacTypeSynchro();
        }
        return getCurrentDac().getDacTypeSynchro();
    }

    @Override
    public boolean getCurrentDacTypeSynchroNum() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacTypeSynchroNum();
        }
        return getCurrentParametresGeneraux().getDac().getDacTypeSynchro();
    }

    @Override
    public void setCurrentDacTypeSynchro(boolean b) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacTypeSynchro(b);
            return;
        }

        if (this.getSourceManagerR() != null) {
            getCurrentDac().setDacTypeSynchro(b);
        }
        super.setCurrentDacTypeSynchro(b);
    }

    /**
     * Both branches return the same fixed name, while setCurrentDacAnaNom still stores a name on
     * the DAC.
     */
    @Override
    public String getCurrentDacAnaNom() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return "TCG A.";
        }
        return "TCG A.";
    }

    @Override
    public void setCurrentDacAnaNom(String s) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaNom(s);
            return;
        }
        if (this.getSourceManagerR() != null) {
            getCurrentDac().setNom(s);
        }
        super.setCurrentDacAnaNom(s);
    }

    @Override
    public boolean getCurrentDacAnaEtat() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaEtat();
        }
        return getCurrentDac().getEtat();
    }

    /**
     * Méthode qui retourne false si le champ "etat" n'est pas modifiable
     * (présence d'au moins un convertisseur dans le salvo, sauf si la
     * vérification est désactivée par la propriété système).
     *
     * @return true si le champ "etat" est modifiable
     */
    public boolean getCurrentDacAnaEtatEnabled() {
        ControleZone[] cz = getControleZones();
        if (cz != null && this.getRoot() != null) {
            String check = System
                    .getProperty("fr.m2m.multi2000.configurationdecontroleextend.ControleEx.doCheckSalvoParrallel");
            // Operator precedence makes this (property set and not "yes") OR no current converter.
            // With the property unset the converter check applies, so the field is locked only
            // when a converter exists and the property is absent or "yes".
            if (check != null && !check.equals("yes") || getCurrentRafale().getRafaleConverterCour() == null) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void setCurrentDacAnaEtat(boolean b) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaEtat(b);
            return;
        }
        // A state change alters the table columns and which DAC actions apply, so both are
        // refreshed before super is called.
        if (this.getSourceManagerR() != null) {
            getCurrentDac().setEtat(b);
            this.getCurrentTableModelEditionDac().fireTableStructureChanged();
            ajouterDacAction.setEnabled(ajouterDacAction.evalEnabled());
            openDacAction.setEnabled(openDacAction.evalEnabled());
            saveDacAction.setEnabled(saveDacAction.evalEnabled());
        }
        super.setCurrentDacAnaEtat(b);
    }

    @Override
    public double getCurrentDacAnaOffsetGain() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaOffsetGain();
        }
        return getCurrentDac().getDacOffsetGain();
    }

    @Override
    public void setCurrentDacAnaOffsetGain(double gain) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaOffsetGain(gain);
            return;
        }
        // The offset gain is never written to the DAC here; both branches only update the base
        // class.
        super.setCurrentDacAnaOffsetGain(gain);
    }

    @Override
    public int getCurrentDacAnaColorRGB() {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            return super.getCurrentDacAnaColorRGB();
        }
        return getCurrentDac().getColorRGB();
    }

    @Override
    public void setCurrentDacAnaColorRGB(int i) throws PropertyVetoException {
        ControleZone[] cz = getControleZones();
        if (cz == null || this.getRoot() == null) {
            super.setCurrentDacAnaColorRGB(i);
            return;
        }
        if (this.getSourceManagerR() != null) {
            getCurrentDac().setColorRGB(i);
        }
        super.setCurrentDacAnaColorRGB(i);
    }

    public void updateCurrentValueDacAna() {
        // Nothing is fired while the main component is not visible.
        if (M2k.getVisibleMainComponent() == false) {
            return;
        }
        // Every event has a null old value. The table structure and the action states are
        // refreshed after the events.
        firePropertyChange("currentDacAnaPositionPtCurrentUnit", null, new String(getCurrentDacAnaPositionPtCurrentUnit()));
        firePropertyChange("currentDacAnaAmplitudePtCurrentUnit", null, new String(
                getCurrentDacAnaAmplitudePtCurrentUnit()));
        firePropertyChange("currentDacAnaDacEditionMode", null, new Integer(getCurrentDacAnaDacEditionMode()));
        firePropertyChange("currentDacAnaNom", null, new String(getCurrentDacAnaNom()));
        firePropertyChange("currentDacAnaColorRGB", null, new Integer(getCurrentDacAnaColorRGB()));
        firePropertyChange("currentDacAnaEtat", null, new Boolean(getCurrentDacAnaEtat()));
        firePropertyChange("currentDacAnaSynchro", null, new Boolean(getCurrentDacAnaSynchro()));
        firePropertyChange("currentDacTypeSynchro", null, new Boolean(getCurrentDacTypeSynchro()));
        firePropertyChange("currentDacTypeSynchroNum", null, new Boolean(getCurrentDacTypeSynchroNum()));
        firePropertyChange("synchroSumDacNumAvailable", null, new Boolean(this.getSynchroSumDacNumAvailable()));
        firePropertyChange("synchroSumDacAnaAvailable", null, new Boolean(this.getSynchroSumDacAnaAvailable()));
        this.getCurrentTableModelEditionDac().fireTableStructureChanged();
        ajouterDacAction.setEnabled(ajouterDacAction.evalEnabled());
        openDacAction.setEnabled(openDacAction.evalEnabled());
        saveDacAction.setEnabled(saveDacAction.evalEnabled());
    }

    private final CurrentTableModelEditionDac tmEditionDac = new CurrentTableModelEditionDac();

  /**
   * après chaque accès à une donnée, il est conseillé de libérer l'objet. il peut ainsi être accédé par une autre
   * action tout de suite après.
   */
    private Object lock = new Object();

    /**
     * Access method for the lock property.
     *
     * @return the current value of the lock property
     */
    public Object getLock() {
        return lock;
    }

    /**
     * Sets the value of the lock property.
     *
     * @param aLock the new value of the lock property
     */
    public void setLock(Object aLock) {
        // Replacing the lock does not affect threads already synchronized on the previous object,
        // so callers must fetch it again after a change.
        lock = aLock;
    }

    @Override
    public DCloneableAbstractTableModel getCurrentTableModelEditionDac() {
        return tmEditionDac;
    }

    @Override
    public DCloneableAbstractTableModel getCurrentTableModelEditionDacNumSoft() {
        return tmEditionDacNumSoft;
    }

    /**
     * Returns the DAC that holds the displayed curve, or null without a root. When M2k.isRelecture
     * is set, or the first device has no analog DAC by salvo, salvo 0 is used. Otherwise the
     * current salvo id is taken, with 0 when there is no source manager or the id is negative.
     * That id is then redirected to its reference salvo.
     */
    public DacEx getCurrentDacForCurve() {

        DacEx dacEx = null;
        boolean isMr = false;

        if (getRoot() != null) {

            if (M2k.isRelecture) {
                isMr = false;
            } else {

                AbstractUsMDevice usDevice = this.getRoot().getChassis().getAbstractUsMDevices(0);
                if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo()) {
                    isMr = true;
                }
            }
            ParametresGenerauxEx parametresGenerauxEx = null;
            if (!isMr) {

                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
            } else {

                int numRaf = 0;
                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
                if (this.getSourceManagerR() != null) {
                    numRaf = this.getSourceManagerR().getCurrentSalvoId();
                }


                if (numRaf < 0) {
                    numRaf = 0;
                }


                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
                // The reference lookup is made on the current salvo's DAC, and the index it
                // returns picks the salvo whose DAC is returned.
                numRaf = ((DacEx) parametresGenerauxEx.getDac()).getNumRafaleReference(numRaf);
                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
            }

            dacEx = (DacEx) parametresGenerauxEx.getDac();
            return dacEx;
        } else {
            return null;
        }

    }

    /**
     * Picks the salvo the same way as getCurrentDacForCurve but without the reference redirection,
     * so edits land on the current salvo's own DAC.
     */
    public DacEx getCurrentDac() {
        DacEx dacEx = null;
        boolean isMr = false;

        if (this.getRoot() != null) {

            if (M2k.isRelecture) {
                isMr = false;
            } else {

                AbstractUsMDevice usDevice = this.getRoot().getChassis().getAbstractUsMDevices(0);
                if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo()) {
                    isMr = true;
                }
            }
            ParametresGenerauxEx parametresGenerauxEx = null;
            if (!isMr) {

                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
            } else {

                int numRaf = 0;
                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();
                if (this.getSourceManagerR() != null) {
                    numRaf = this.getSourceManagerR().getCurrentSalvoId();
                }


                if (numRaf < 0) {
                    numRaf = 0;
                }


                parametresGenerauxEx = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf)
                        .getParametresGeneraux();

            }

            dacEx = (DacEx) parametresGenerauxEx.getDac();
            return dacEx;
        } else {
            return null;
        }

    }

    /**
     * Always follows the current salvo, whatever the device supports. A negative id or no source
     * manager means salvo 0.
     */
    private DacNumSoftEx getCurrentDacNumSoft() {
        if (getRoot() == null) {
            return null;
        }
        int numRaf = 0;
        if (this.getSourceManagerR() != null) {
            numRaf = this.getSourceManagerR().getCurrentSalvoId();
        }
        if (numRaf < 0) {
            numRaf = 0;
        }

        return (DacNumSoftEx) getControleZones(0).getRafales(numRaf).getDacNumSoft();
    }

    private DacTFMEx getCurrentDacTFM() {
        if (getRoot() == null) {
            return null;
        }
        int numRaf = 0;
        if (this.getSourceManagerR() != null) {
            numRaf = this.getSourceManagerR().getCurrentSalvoId();
        }
        if (numRaf < 0) {
            numRaf = 0;
        }

        // A salvo without TFM parameters gives null.
        if (getControleZones(0).getRafales(numRaf).getTFMParam() == null) {
            return null;
        }
        return (DacTFMEx) getControleZones(0).getRafales(numRaf).getTFMParam().getDacTFM();
    }

  /**
   * Table model for the points of the curve DAC: one row per point, with column 0 a 1-based index.
   * Edits are programmed into the DAC as soon as they are made.
   */
    public class CurrentTableModelEditionDac extends DgeneralUnitTableModel implements ActionListener {
        private DUnit positionPtUnit;
        private DUnit amplitudePtUnit;

    /**
     * Colonnes : indice du point, position (microsecondes), amplitude (dB).
     */
    public CurrentTableModelEditionDac() {
      unitTab = new DUnit[]{
          null,
          (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"), 
          (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel")
      };
    }

    
    public DUnit getColumnUnit(int columnIndex) {
      DUnit u = super.getColumnUnit(columnIndex);
      // Each editable column gets its own named clone of the base unit, built once and cached.
      // Converters are set on the clone, not on the unit returned by the base class.
      DUnit varUnit = null;
      UnitsConverter[] converters;
      HashMap map = null;
      
      switch (columnIndex) {
        case 1: 
          if (positionPtUnit != null) {
            return positionPtUnit;
          } else {
            varUnit = positionPtUnit = u.clone(u.getUnitName(), "positionPt");
          }
          // Position converters come from the general parameters of the current salvo.
          int numRaf = getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR().getCurrentSalvoId();
          ParametresGenerauxEx p = (ParametresGenerauxEx) getControleZones(0).getRafales(numRaf).getParametresGeneraux();
          map = p.getParcoursSonoreUnitConvert();
          break;
        case 2: 
          if (amplitudePtUnit != null) {
            return amplitudePtUnit;
          } else {
            varUnit = amplitudePtUnit = u.clone(u.getUnitName(), "amplitudePt");
          }
          map = getRoot().getDacUnitsConverters();
          break;
        default : return u;
      }
      converters = new UnitsConverter[map.size()];
      map.values().toArray(converters);
      varUnit.setUnitsConverters(converters);
      return varUnit;
    }

    public synchronized boolean hasListeners() {
      return super.listenerList.getListenerCount() != 0;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
      return 3;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
      // A DAC out of service shows no rows.
      if (getCurrentDacForCurve().getEtat()) {
        return getCurrentDacForCurve().getPositionPtsLength();
      }
      else
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex) {
      String s = null;
      String unitAliasStr = null;
      switch (columnIndex) {
        case 0 :
          s = res.getString("Indice_point");
          break;
        case 1 :
          unitAliasStr = getCurrentDacForCurve().getPositionPtCurrentUnit();
          s = res.getString("Position") + " " + getCurrentUnit(unitAliasStr);
          break;
        case 2 :
          unitAliasStr = getCurrentDacForCurve().getAmplitudePtCurrentUnit();
          s = res.getString("Amplitude") + " " + getCurrentUnit(unitAliasStr);
          break;
      }
      return s;
    }

    private String getCurrentUnit(String unitAliasStr) {
      UnitsManager um=UnitsManagerFactory.getCurrentUnitsManager();
      UnitAlias unitAlias = null;
      // A null alias gives placeholder text instead of a unit name.
      if (unitAliasStr != null) {
        unitAlias = (UnitAlias) um.getObject(unitAliasStr);
        return "( " + unitAlias.getLocalizedName() + " )";
      } else
        return "no unit found";
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
      switch (column) {
        case 0 :
          return Integer.class;
        case 1 :
          return Double.class;
        case 2 :
          return Double.class;
        default :
          return null;
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      if (!getCurrentDacForCurve().getEtat()) {
        return false;
      }
      // The first row and the index column are read-only.
      if (columnIndex == 0 || rowIndex == 0)
        return false;
      else
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int column) {
      synchronized (lock) {
        switch (column) {
          case 0 :
            return new Integer(row + 1);
          case 1 : {
            double[] pos = getCurrentDacForCurve().getPositionPts();
            return new Double(pos[row]);
          }
          case 2 : {
            double[] amp = getCurrentDacForCurve().getAmplitudePts();
            return new Double(amp[row]);
          }
          default :
            lock.notifyAll();
            return null;
        }
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object aValue, int row, int column) {
      boolean doDisableDac = false;
      if (row == 0) {
    	  return;}

      if (aValue == null ) { 
    	  return;}

      try {
        // The value before the edit is kept so it can be written back if programming the DAC
        // fails.
        Object oldVal = getValueAt(row, column);
        switch (column) {

          case 1 :
             
            Double avant = null;
            Double apres = null;
            if (row >= 1) {
              avant = new Double(getCurrentDacForCurve().getPositionPts(row - 1));
            }
            // The bound uses the amplitude count. insertRow grows the position and amplitude
            // arrays together.
            if (row < (getCurrentDacForCurve().getAmplitudePtsLength() - 1)) {
              apres = new Double(getCurrentDacForCurve().getPositionPts(row + 1));
            }
            
            // Row is at least 1 here, so avant is always set. A position at or below the previous
            // point is pulled to the midpoint of its neighbours. For example, with previous 10 and
            // next 20, typing 8 gives 15. With no next point there is no midpoint, so the edit is
            // refused.
            if (avant != null && (avant.compareTo((Double) aValue) >= 0)) {
              if(apres == null) {
                  if (!M2k.isRemoteControlConnected()) {
                    MJOptionPane.showMessageDialog(null, res.getString("Attention_la_position2"), res.getString("Position"), JOptionPane.WARNING_MESSAGE);
                  }
                  return;
              }else{
                aValue = (avant + apres) / 2;
                if (!M2k.isRemoteControlConnected()) {
                  MJOptionPane.showMessageDialog(null, res.getString("Attention_la_position"), res.getString("Position"), JOptionPane.WARNING_MESSAGE);
                }
              }
            }
            
            // A position at or above the next point is also replaced by the midpoint, so positions
            // stay strictly increasing from row to row. For example, with previous 10 and next 20,
            // typing 25 gives 15.
            if(apres!=null && (apres.compareTo((Double) aValue) <= 0)){
              aValue = (avant + apres) / 2;
              if (!M2k.isRemoteControlConnected()) {
                MJOptionPane.showMessageDialog(null, res.getString("Attention_la_position1"), res.getString("Position"), JOptionPane.WARNING_MESSAGE);
              }
            }
            
            getCurrentDacForCurve().setPositionPtsAt((Double) aValue, row);
            break;
          case 2 :
            getCurrentDacForCurve().setAmplitudePtsAt((Double) aValue, row);
            break;
        }
        // Every accepted edit is sent to the DAC at once. On failure the old value is restored
        // through this same method, the error is rethrown to the outer handler, and the DAC is
        // disabled in the finally block.
        try {
          getCurrentDacForCurve().programmerDac(getCurrentDacForCurve().getApp());
        } catch(AppliException ae) {
          setValueAt(oldVal, row, column);
          doDisableDac = true;
          throw ae;
        }
      } catch (PropertyVetoException pe) {
        doDisableDac = true;
        new AppliException(pe).process();
      } catch (AppliException ae) {
        doDisableDac = true;
        ae.process();
      } finally {
        if(doDisableDac) {
          getCurrentDacForCurve().disableDac();
        }
      }
    }

    public void removeRow(int[] row) throws PropertyVetoException, AppliException {
      getCurrentDacForCurve().removePts(row);
    }

    public void insertRow(int row, boolean insertAvant) throws PropertyVetoException {
      // insertRow shares lock with getValueAt, so a table read cannot see the arrays halfway
      // through the shift.
      synchronized(lock) {
        double position = 0;
        double amplitude = 0;
  
        try {
          // Insertion stops silently when adding is not available. If the check itself throws, the
          // error is reported first and insertion still stops.
          if (!getCurrentDacForCurve().isAddAvailable(true)) {
            return;
          }
        } catch (AppliException ae) {
          ae.process();
          return;
        }
        if (insertAvant) {
          // ajoute un point en fin de tableau
          // sans le soucis de la position et de l'amplitude
          getCurrentDacForCurve().addPositionPts(0);
          getCurrentDacForCurve().addAmplitudePts(0);
  
          // déplace les points après le point insérer
          for (int i = getCurrentDacForCurve().getAmplitudePtsLength() - 1; i > row - 1; i--) {
            getCurrentDacForCurve().setPositionPtsAt(getCurrentDacForCurve().getPositionPts(i - 1), i);
            getCurrentDacForCurve().setAmplitudePtsAt(getCurrentDacForCurve().getAmplitudePts(i - 1), i);
          }
  
          if (row >= 1) {
            // After the shift, row - 1 and row + 1 hold the original neighbours of the free slot,
            // so the new point sits halfway between them.
            position = (getCurrentDacForCurve().getPositionPts(row - 1) + getCurrentDacForCurve().getPositionPts(row + 1)) / 2;
            amplitude = (getCurrentDacForCurve().getAmplitudePts(row - 1) + getCurrentDacForCurve().getAmplitudePts(row + 1)) / 2;
          } else {
            // insertion en première ligne
            position = getCurrentDacForCurve().getPositionPts(1);
            amplitude = getCurrentDacForCurve().getAmplitudePts(1);
          }
  
          getCurrentDacForCurve().setPositionPtsAt(position, row);
          getCurrentDacForCurve().setAmplitudePtsAt(amplitude, row);
        } else {
          if (row > getCurrentDacForCurve().getAmplitudePtsLength()) {
            MJOptionPane
                .showMessageDialog(null, res.getString("Option_impossible1"), res.getString("Insertion"), JOptionPane.WARNING_MESSAGE);
            return;
          }
          // ajoute un point en fin de tableau
          // sans le soucis de la position et de l'amplitude
          getCurrentDacForCurve().addPositionPts(0);
          getCurrentDacForCurve().addAmplitudePts(0);
  
          // déplace les points après le point insérer
          for (int i = getCurrentDacForCurve().getAmplitudePtsLength() - 1; i > row; i--) {
            getCurrentDacForCurve().setPositionPtsAt(getCurrentDacForCurve().getPositionPts(i - 1), i);
            getCurrentDacForCurve().setAmplitudePtsAt(getCurrentDacForCurve().getAmplitudePts(i - 1), i);
          }
  
          row = row + 1;
          // When the new slot is the last one there is no following point, so the new point copies
          // the one before it. For example, [0, 10, 20] with row 2 becomes [0, 10, 20, 20].
          if (row == getCurrentDacForCurve().getAmplitudePtsLength() - 1) {
            // insertion en fin de ligne
            position = getCurrentDacForCurve().getPositionPts(row - 1);
            amplitude = getCurrentDacForCurve().getAmplitudePts(row - 1);
          } else {
            position = (getCurrentDacForCurve().getPositionPts(row - 1) + getCurrentDacForCurve().getPositionPts(row + 1)) / 2;
            amplitude = (getCurrentDacForCurve().getAmplitudePts(row - 1) + getCurrentDacForCurve().getAmplitudePts(row + 1)) / 2;
          }
          getCurrentDacForCurve().setPositionPtsAt(position, row);
          getCurrentDacForCurve().setAmplitudePtsAt(amplitude, row);
        }
  
        lock.notifyAll();
      }
    }

    /**
     * ce modèle de table ne peut pas être cloné.
     */
    public Object clone() {
      return null;
    }

    /**
     * ce modèle de table ne peut pas être cloné.
     * 
     * @param o
     */
    public void setEqualTo(Object o) {
    }

    /**
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
      return getCurrentDacForCurve().getEnabled();
    }

    /**
     * @param enabled The enabled to set.
     */
    public void setEnabled(boolean enabled) {
      try {
        getCurrentDacForCurve().setEnabled(enabled);
      } catch (PropertyVetoException e) {
        e.printStackTrace();
      }
    }

    /**
     * Les cellules ne sont actives que si le DAC courant est en service.
     */
    public boolean isCellEnabled(int row, int column) {
      if (!getCurrentDacForCurve().getEtat()) {
        return false;
      } 
      return true;
    }

    Calculator calculator = null;

    int[] selectedRows = null;

    int selectedColumn = 0;

    public void doOperationOnColumn(int button, int column, int[] selectedRows) {
      // Only a right click can open the calculator. Other buttons only act while it is already
      // open.
      if (button != MouseEvent.BUTTON3 && calculator == null) {
        return;
      }
      this.selectedRows = selectedRows;
      this.selectedColumn = column;
      String comment=null;
      switch (column) {
        // Column 0 detaches the listener and, since no comment is set, hides the calculator.
        case 0 :
          if (calculator != null)
            calculator.setTheCalculatorListener(null);
          break;
        case 1 :
          // A calculator in boolean mode is disposed and replaced by a new one.
          if (calculator == null)
            calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
          else 
            if(calculator.isBooleanCalculator()) {
              calculator.dispose();
              calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
            }
          calculator.setTheCalculatorListener(this);
          comment = getColumnName(column);
          break;
        case 2 :
          if (calculator == null)
            calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
          else 
            if(calculator.isBooleanCalculator()) {
              calculator.dispose();
              calculator = new Calculator((Frame) ApplicationServeur.getApplication().getMainComponent(), false);
            }

          calculator.setTheCalculatorListener(this);
          comment = getColumnName(column);
          break;
      }
      if(calculator != null) {
        if(comment != null) {
          calculator.setComment(comment);
          calculator.setModal(false);
          calculator.show();
          calculator.toFront();
        } else {
          calculator.hide();
        }
      }
    }

    
    public void actionPerformed(ActionEvent e) {
      // opération 0 : fermeture de la calculatrice
      if (calculator.getOperationId() == 0) {
        calculator.dispose();
        calculator = null;
        return;
      }
      if (selectedRows == null)
        return;
      try {
        double valEdition;
        double valCour;
        double valToProg;
        valEdition = calculator.getOperand();
        int oprId = calculator.getOperationId();
        boolean pcent = false;
        // The comment holds the column title, which includes the unit name. A "%" in it is taken
        // to mean amplitudes were typed in percent.
        if (calculator.getComment().indexOf("%") >= 0)
          pcent = true;
        DUnit dbUnit = null;
        DUnit pcUnit = null;
        
        // The percent-to-decibel conversion uses the DAC converters of the root, the same map that
        // is attached to the amplitude column unit.
        if (pcent) {          
          dbUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
          pcUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
          HashMap map = getRoot().getDacUnitsConverters();
          UnitsConverter[] converters = new UnitsConverter[map.size()];
          map.values().toArray(converters);
          dbUnit.setUnitsConverters(converters);
        }
        
        switch (calculator.getTargetId()) {
          case 0 :
            break;
          // Target 1 inverts the selection, so the operation applies to every row that is not
          // selected. With no such row nothing is done.
          case 1 :
            // cible : les lignes non sélectionnées
            int unselectedRowsNb = getRowCount() - selectedRows.length;
            if (unselectedRowsNb < 1)
              return;
            int[] unselectedRows = new int[unselectedRowsNb];
            int u = 0;
            for (int i = 0; i < getRowCount(); i++) {
              if (!isRowSelected(i, selectedRows)) {
                unselectedRows[u++] = i;
              }
            }
            selectedRows = unselectedRows;
            break;
          default :
            throw new IllegalStateException("unexpected target id : " + calculator.getTargetId());
        }//end switch
        // All new values are computed before any is written, so an exception from a conversion or
        // an operand leaves every point unchanged.
        double[] valNew = new double[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++) {
          // Row 0 keeps its value, as in setValueAt.
          if (selectedRows[i] == 0)
            continue;
          valEdition = calculator.getOperand();
          valCour = 0;
          if (selectedColumn == 2) {
            valCour = getCurrentDacForCurve().getAmplitudePts(selectedRows[i]);
          } else {
            valCour = getCurrentDacForCurve().getPositionPts(selectedRows[i]);
          }
          valToProg = 0;
          // Only the amplitude column is converted from percent. The conversion applies to every
          // operation, multiply and divide included.
          if (pcent && selectedColumn == 2) {
            valEdition = pcUnit.convertTo(valEdition, dbUnit); //Conversion du pourcentage en dB
          }
          
          // 1 : affectation, 2 : addition, 3 : soustraction, 4 : multiplication, 5 : division
          switch (oprId) {
            // Assignment, addition and subtraction on positions convert the operand from the
            // current unit of the G_parcoursSonore group into the column unit. Multiply and divide
            // use the operand as a plain factor.
            case 1 :
              if (selectedColumn == 1) {
                DUnit unit = getColumnUnit(1);              
                DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore")
                    .getCurrentUnit().getUnit();
                valEdition = unitCour.convertTo(valEdition, unit);
              }             
              valToProg = valEdition;
              break;
            case 2 :
              if (selectedColumn == 1) {
                DUnit unit = getColumnUnit(1);               
                DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore")
                    .getCurrentUnit().getUnit();
                valEdition = unitCour.convertTo(valEdition, unit);
              }
              
              valToProg = valCour + valEdition;
              break;
            case 3 :
              if (selectedColumn == 1) {
                DUnit unit = getColumnUnit(1);              
                DUnit unitCour = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore")
                    .getCurrentUnit().getUnit();
                valEdition = unitCour.convertTo(valEdition, unit);
              }              
              valToProg = valCour - valEdition;
              break;
            case 4 :
              valToProg = valCour * valEdition;
              break;
            case 5 :
              valToProg = valCour / valEdition;
              break;
          }//end switch
          valNew[i] = valToProg;
        }//end for
        for (int i = 0; i < selectedRows.length; i++) {
          if (selectedRows[i] == 0)
            continue;
          if(selectedColumn == 2) {
            getCurrentDacForCurve().setAmplitudePtsAt(valNew[i], selectedRows[i]);          
          }
          else {
            getCurrentDacForCurve().setPositionPtsAt(valNew[i], selectedRows[i]);
          }
        }
        // Values are always written to the model but are sent to the DAC only when it has an
        // application.
        if (getCurrentDacForCurve().getApp() != null) {
          getCurrentDacForCurve().programmerDac(getCurrentDacForCurve().getApp());
        }
      } catch (Exception e1) { //cette exception se catch si la saisie de l'opération est mauvaise
      }
    }

    private boolean isRowSelected(int rowId, int[] selectedRows) {
      for (int i = 0; i < selectedRows.length; i++) {
        if (selectedRows[i] == rowId)
          return true;
      }
      return false;
    }

    /**
     * Only the position unit is dropped, so the next call rebuilds it for the salvo that is
     * current then. The amplitude unit keeps its converters.
     */
    public void fireTableStructureChanged() {
      positionPtUnit = null;
      super.fireTableStructureChanged();
    }
    }

  // *******************************

  /**
   * redéfinit la méthode de <code>Controle</code> : indisponible en relecture, et disponible selon le premier
   * module US du châssis lorsque celui-ci est connu.
   * 
   * @see fr.m2m.multi2000.configurationdecontrole.Controle#getSynchroSumDacNumAvailable()
   */
  public boolean getSynchroSumDacNumAvailable() {
    if (M2k.isRelecture) {
      return false;
    }
    if (getRoot() != null) {
      Chassis chassis = getRoot().getChassis();
      if (chassis != null) {
        // With masking time or parallel reconstruction the sum DAC is not available. Otherwise the
        // first US module of the chassis decides, and it is cast to MS8UsMDevice.
        if (!chassis.getTempsMasque() && !chassis.getReconstructionParallele()) {
          AbstractUsMDevice usDevice = chassis.getAbstractUsMDevices(0);
          return ((MS8UsMDevice) usDevice).hasAnalogDacBySalvo();
        } else {
          return false;
        }
      }
    }
    // Without a root or a chassis the base class decides.
    return super.getSynchroSumDacNumAvailable();
  }

  
//   ********************************************************** //
//  la classe AjouterDacAction pour l'ajout des points sur le DAC //
//  ********************************************************** //
private class AjouterDacAction extends DAbstractAction {

    AjouterDacAction() {
        ClassLoader cl = getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath + "srcAdd.gif");

        ImageIcon icone = null;
        icone = new ImageIcon(url);

        putValue(AbstractAction.SMALL_ICON, icone);
        putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("addToolTip"));
        putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
        setEnabled(false);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
      super.actionPerformed(e);
        
    }

    double dd = 0;
    
    protected void doActionPerformed(ActionEvent e) {
        getCurrentDacForCurve().addPtToDac(); 
        // The structure change clears the cached position unit and makes the table reread its row
        // count after the new point.
        getCurrentTableModelEditionDac().fireTableStructureChanged(); 
        
    }
    
    public boolean evalEnabled() {
		return getCurrentDacForCurve().getEtat();
    }
}

// ********************************************************** //
// la classe OpenDacAction pour l'ouverture d'une courbe sauvegardée sur le DAC //
// ********************************************************** //
private class OpenDacAction extends DAbstractAction {

  OpenDacAction() {
    ClassLoader cl = getClass().getClassLoader();
    String resourcePath = "fr/callarex/images/";
    URL url = cl.getResource(resourcePath + "Open24.gif");

    ImageIcon icone = null;
    icone = new ImageIcon(url);

    putValue(AbstractAction.SMALL_ICON, icone);
    putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
    setEnabled(false);
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
  }

  /**
   * en redéfinissant cette méthode, j'ai juste à ajouter le traitement, l'implémentation de l'action est automatique.
   */
  protected void doActionPerformed(ActionEvent e) {
    getCurrentDac().OpenDacAction();
    updateCurrentValueDacAna();
  }

  public boolean evalEnabled() {
    return getCurrentDac().getEtat();
  }

}

// ********************************************************** //
// la classe SaveDacAction pour sauvegarder une courbe //
// ********************************************************** //
private class SaveDacAction extends DAbstractAction {

  SaveDacAction() {
    ClassLoader cl = getClass().getClassLoader();
    String resourcePath = "fr/callarex/images/";
    URL url = cl.getResource(resourcePath + "Save24.gif");

    ImageIcon icone = null;
    icone = new ImageIcon(url);

    putValue(AbstractAction.SMALL_ICON, icone);
    putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
    setEnabled(false);
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
  }

  /**
   * en redéfinissant cette méthode, j'ai juste à ajouter le traitement, l'implémentation de l'action est automatique.
   */
  protected void doActionPerformed(ActionEvent e) {
    getCurrentDac().SaveDacAction(null);
  }

  public boolean evalEnabled() {
    return getCurrentDac().getEtat();
  }

}

    @Override
    public boolean getSynchroSumDacAnaAvailable()
    {
        // In replay mode the synchro is never offered.
        if (M2k.isRelecture)
        {
            return false;
        }
        if (getRoot() != null)
        {
            Chassis chassis = getRoot().getChassis();
            if (chassis != null)
            {
                // indisponible en temps masqué ou en reconstruction parallèle
                if (!chassis.getTempsMasque() && !chassis.getReconstructionParallele())
                {
                    // Only the first device of the chassis decides, and it is cast to
                    // MS8UsMDevice.
                    AbstractUsMDevice usDevice = chassis.getAbstractUsMDevices(0);
                    return ((MS8UsMDevice) usDevice).hasAnalogDacSynchroOnSum();
                }
                return false;
            }
        }
        // The inherited answer is used only when there is no root or no chassis.
        return super.getSynchroSumDacAnaAvailable();
    }

    @Override
    public void setSizeCurveWaveMaster(int size) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            // Returning early on an unchanged size avoids stopping acquisition and rewriting every
            // salvo for nothing.
            if(getSizeCurveWaveMaster() == size)
            {
                return;
            }

            if(getRoot() != null)
            {
                Chassis chassis=getRoot().getChassis();
                if(chassis!=null)
                {
                    AbstractUsMDevice usDevice=chassis.getAbstractUsMDevices(0);
                    if(usDevice!=null)
                    {
                        // Only the first device of the chassis receives the size, and only when it
                        // is a MultixEmetteurProg; other device types are left untouched.
                        if(usDevice instanceof fr.callarex.deviceextend.MultixEmetteurProg)
                        {
                            ((MultixEmetteurProg) usDevice).setSizeCurveWaveMaster(size);
                        }
                    }
                }
            }
            // The inherited setter runs before the per-salvo rewrite, so the rewrite happens after
            // the property itself has changed.
            super.setSizeCurveWaveMaster(size);
            // réécrit les réglages d'émission de chaque rafale, acquisition arrêtée
            boolean isStarted=false;
            try
            {
                // Acquisition is stopped around the rewrite and restarted in the finally block
                // only if it was running at entry, even when a salvo rewrite fails.
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                // Every salvo of control zone 0 is reinitialised and rewritten, not only the
                // current one.
                Rafale[] tabR=getControleZones(0).getRafales();
                for (int numRaf = 0; numRaf < tabR.length; numRaf++)
                {
                    SignalEmissionEx emissionEx=((SignalEmissionEx) (tabR[numRaf]).getParametresGeneraux().getSignalEmission());
                    emissionEx.initUsParameters();
                    emissionEx.writeReglage();
                }

            }
            catch (AppliException ae)
            {
                // Errors are processed here and not rethrown; the size stays changed even if the
                // hardware rewrite failed.
                ae.process();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException ae)
                {
                    ae.process();
                }
            }
        }
        else
        {
            // Without control zones or root only the inherited value changes and no device is
            // written.
            super.setSizeCurveWaveMaster(size);
        }
    }

  
    /**
     * Applique la sortie de debug aux alarmes matérielles des appareils,
     * l'acquisition étant arrêtée pendant la modification.
     */
    @Override
    public void setDebugOutput(boolean debug) throws PropertyVetoException
    {
        // While a file is being read nothing happens at all, not even the inherited setter, so the
        // debug flag keeps its previous value.
        if(!M2k.lectureFichierEncours)
        {
            DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
            boolean start = dda.isStarted();
            try
            {
                if (start)
                {
                    dda.stop();

                }

                M2kIhm ihm = M2k.getIhmStatic();
                Chassis ch = ihm.getChassis();

                AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
                // Without devices, acquisition is restarted before the early return and the
                // inherited setter is not called.
                if (tabApp == null)
                {
                    if (start)
                    {
                        dda.start();
                    }
                    return;
                }
                for (int i=0;i<tabApp.length;i++)
                {
                    ChassisEx.getConfigFromSerial(M2k.getSystemConfig(), tabApp[i].getSerialNumber());

                    MS8UsMDeviceEx device = ((MS8UsMDeviceEx) ch.getAbstractUsMDevices(i));
                    HardAlarm alarm = device.getAlarmAccessor();
                    // An alarm is changed only when the device has an alarm accessor that allows
                    // output setting; other devices are skipped.
                    if ( (!M2k.lectureFichierEncours) && (alarm != null) && (alarm.getOutputSetEnabled()) )
                    {
                        alarm.setOutputSaved(debug);
                    }
                }

                // The inherited value is updated only after every device alarm has been written.
                super.setDebugOutput(debug);

                if (start)
                {
                    dda.start();
                }

            }
            catch (AppliException ae)
            {
                ae.process();
            }
        }
    }

    

    /**
     * renvoie la valeur du type d'appareil en cours.
     * @return int
     * */
    @Override
    public int getDeviceType()
    {
        // The device is found by the name chosen in the combo. The inherited value is used when no
        // name is chosen, when the name matches no chassis device (negative index), or when the
        // lookup throws, the error being processed first.
        int ret = -1;
        String name = (String) getDeviceNameComboValue();
        try
        {
            if (name != null)
            {
                M2kIhm ihm = M2k.getIhmStatic();
                Chassis ch = ihm.getChassis();
                int idx = ((ChassisEx) ch).getIndexFromName(M2k.getSystemConfig(), name);
                if (idx >= 0)
                {
                    ret = ch.getAbstractUsMDevices(idx).getType();
                }
                else
                {
                    ret = super.getDeviceType();
                }
            }
            else
            {
                ret = super.getDeviceType();
            }
        }
        catch (AppliException ae)
        {
            ae.process();
            ret = super.getDeviceType();
        }
        return ret;
    }

    
    public void setGateMainPropertyChanged(boolean gateMainPropertyChanged)
    {
        this.gateMainPropertyChanged = gateMainPropertyChanged;
    }

    public boolean isGateMainPropertyChanged(){
        return gateMainPropertyChanged;
        }

    /**
     * Met à jour les fonctions avancées (moyennage).
     */
    public void updateFonctionsAvancees(){
        try {
            // A veto is printed and not passed on to the caller.
            updateMoyennage();
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

   /**
    * Cette methode retourne vrai si le device supporte le double digit.
    * @return boolean true si doubleDigit est supporté 
    */
   public boolean doubleDigitSupport(){
       // Passing null tests the device only, without looking at any salvo's reconstruction
       // options.
       return doubleDigitSupport(null);
   }

  
  /**
     * Retourne si le hardware supporte le mode DoubleDigit, cela dépend du device utilisé, 
     * mais aussi de certaines caractéristiques de la configuration dans lesquels les options de reconstruction
     * ne sont pas compatibles avec le mode DoubleDigit.
     * @param rafale rafale à vérifier, ou null pour ne tester que le device
     * @return true si le mode DoubleDigit est supporté
     */
    public boolean doubleDigitSupport(Rafale rafale){
        MS8UsMDevice device = null;
        boolean support = false;
        if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getChassis() != null && M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null && M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0)
        {
            // Only the first device of the chassis is checked; with no IHM, chassis or device the
            // answer is false.
            device = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
        }
        if (device != null)
        {
            support= device.hasDoubleDigit();
            // on vérifie que les paramètres de reconstruction ne vont pas entrainer
            // une mauvaise config (reconstruction multiple ou parallèle non support par le double digit)
            if ( support && (rafale != null))
            {
                if (rafale.getParametresGeneraux().getIsReconstructionMultiple() || rafale.getParametresGeneraux().getIsReconstructionParallele())
                {
                    support = false;
                }
                // on doit s'assurer aussi qu'il n'y a pas de reconstruction dans la voie non anamorphique (voie 0) car le double digit est incompatible
                // avec la reconstruction
                try
                {
                    // A salvo without sequence 0 or shot 0 throws here; the exception is ignored
                    // and the answer from the checks above is kept.
                    if (rafale.getSequences(0).getTirs(0).getReception().getReconstruction() != null)
                    {
                        support = false;
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
        return support;
    }

    /**
     * Récupération de l'etat du canal moyennable courant.
     * @return boolean true si le canal moyennable est actif, false sinon
     */
    @Override
    public boolean getCurrentAverageChannelEnable()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            // The current salvo id indexes the salvos of control zone 0.
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAverageChannelEnable();
        }
        else
        {
            return super.getCurrentAverageChannelEnable();
        }

    }

    /**
     * activation ou non du canal moyennable.
     * @param enable  boolean true si le canal moyennable est actif, false sinon
     */
    @Override
    public void setCurrentAverageChannelEnable(boolean enable) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            boolean isStarted=false;
            try
            {
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                // With no current salvo nothing is stored, but the digitisation length is still
                // reapplied.
                if(getCurrentRafale()!=null)
                {
                    getCurrentRafale().getParametresGeneraux().setAverageChannelEnable(enable);
                }
                // réapplique la longueur de numérisation courante à la rafale courante
                doSetLongueurNumerisation(getLongueurNumerisationCour(), getSourceManagerR().getCurrentSalvoId());

            }
            catch (AppliException e)
            {
                // Errors are printed, not propagated, so the inherited setter below runs even
                // after a failure.
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException e)
                {
                    e.printStackTrace();
                }
            }
            super.setCurrentAverageChannelEnable(enable);
        }
        else
        {
            super.setCurrentAverageChannelEnable(enable);
        }

    }

    /**
     * Récupération du mode du canal moyennable courant.
     * @return int mode du canal moyennable
     */
    @Override
    public int getCurrentAverageChannelMode()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAverageChannelMode();
        }
        else
        {
            return super.getCurrentAverageChannelMode();
        }

    }

    /**
     * Modification du mode du canal moyennable courant.
     * @param val int mode du canal moyennable
     */
    @Override
    public void setCurrentAverageChannelMode(int val) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            boolean isStarted=false;
            try
            {
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                if(getCurrentRafale()!=null)
                {
                    getCurrentRafale().getParametresGeneraux().setAverageChannelMode(val);
                }
            }
            catch (AppliException e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException e)
                {
                    e.printStackTrace();
                }
            }

            super.setCurrentAverageChannelMode(val);
        }
        else
        {
            super.setCurrentAverageChannelMode(val);
        }
    }

    /**
     * recuperation de la valeur de la frenetre pour le moyennage.
     * @return indice de la valeur de moyennage dans la liste de l'appareil
     */
    @Override
    public int getCurrentValFiltreAverageChannel()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            if (numRaf==-1)
            {
                // aucune rafale courante
                return 0;
            }
            // The result is a position in the device's list, not the averaging count stored in the
            // salvo: with a list {2, 4, 8} and a stored count of 4, the result is 1.
            if (this.getAppareil().hasElementaryAverageFilter())
            {
                int[] tab = this.getAppareil().getElementaryAverageValues();
                int count=getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAverageChannelValue();
                for (int i=0; i<tab.length; i++)
                {
                    if (count==tab[i])
                    {
                        return i;
                    }
                }
                // -1 means the stored count is not found in the device list.
                return -1; // erreur
            }
            else
            {
                // Without the elementary filter, position 0 is reported.
                return 0;
            }
        }
        else
        {
            return super.getCurrentValFiltreAverageChannel();
        }
    }

    /**
     * @return  le combovalue correspondant à la fenetre de moyennage elementaire
     */
    @Override
    public Object getCurrentValFiltreAverageChannelIndxVal() throws AppliError
    {
        int[] tab = this.getAppareil().getElementaryAverageValues();
        // A device without a list of values yields null and no lookup is made.
        if (tab==null)
        {
            return null;
        }
          return Integer.toString(tab[getCurrentValFiltreAverageChannel()]);
    }

    /**
     * @return DDefaultComboBoxModel
     */
    @Override
    public DDefaultComboBoxModel getCurrentValFiltreAverageChannelComboBoxModel() throws AppliError
    {
        int i;
        String[] tabString;
        int[] tab = this.getAppareil().getElementaryAverageValues();
        if (tab==null)
        {
            return null;
        }

        tabString = new String[tab.length];

        for (i=0; i<tab.length; i++)
        {
            tabString[i] = Integer.toString(tab[i]);
        }
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(tabString);
        // Items and selection are both decimal strings, so the selection matches its item by
        // equality.
        combomod.setSelectedItem(getCurrentValFiltreAverageChannelComboValue());
        return combomod;
    }

    @Override
    public Object getCurrentValFiltreAverageChannelComboValue()
    {
        int[] tab = this.getAppareil().getElementaryAverageValues();
        if (tab==null)
        {
            return null;
        }
        return Integer.toString(tab[getCurrentValFiltreAverageChannel()]);
    }

    @Override
    public void setCurrentValFiltreAverageChannelComboValue(Object val) throws PropertyVetoException
    {
        int i;
        int[] tab = this.getAppareil().getElementaryAverageValues();
        // The value must be the decimal text of a count; a value absent from the device list
        // leaves the setting unchanged.
        int valCour = Integer.parseInt((String) val);

        for (i=0; i<tab.length; i++)
        {
            if (valCour==tab[i])
            {
                setCurrentValFiltreAverageChannel(i);
                break;
            }
        }
    }


    /**
     * filtrage elementaire.
     * @param index indice de la valeur de moyennage dans la liste de l'appareil
     */
    @Override
    public void setCurrentValFiltreAverageChannel(int index) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            int count = 2;
            int[] tab = this.getAppareil().getElementaryAverageValues();
            // The salvo stores the count taken from the device list while the inherited setter
            // receives the index: index 2 in a list {2, 4, 8} stores 8.
            count  = tab[index];
            boolean isStarted=false;
            try
            {
                isStarted=DataDownloadAdapter.getInstance().isStarted();
                if(isStarted)
                {
                    DataDownloadAdapter.getInstance().stop();
                }
                if(getCurrentRafale()!=null)
                {
                    getCurrentRafale().getParametresGeneraux().setAverageChannelValue(count);
                }
            }
            catch (AppliException e)
            {

                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(isStarted)
                    {
                        DataDownloadAdapter.getInstance().start();
                    }
                }
                catch (AppliException e)
                {
                    e.printStackTrace();
                }
            }

            // The inherited setter still runs when writing to the salvo failed, since errors are
            // only printed.
            super.setCurrentValFiltreAverageChannel(index);
        }
        else
        {
            super.setCurrentValFiltreAverageChannel(index);
        }

    }

    /**
     * renvoie si la fonction elementaire est disponible.
     * @return boolean
     */
    @Override
    public boolean getAverageChannelAvailable()
    {
        if(getRoot() != null){
            AbstractUsMDevice[] devices = getRoot().getChassis().getAbstractUsMDevices();
            if(devices != null){
                // The device at the current device index decides; the inherited answer is used
                // when there is no root or no device array.
                MS8UsMDevice usDevice = (MS8UsMDevice) devices[getCurrentIndiceApp()];
                
                return usDevice.hasElementaryAverageFilter();
            }
        }
        return super.getAverageChannelAvailable();
    }

    /**
     * Verifie si la fonction moyennage elementaire est disponible sur un Multi2000. Si ce n'est pas le cas, alors on désactive le moyennage
     * pour toutes les rafales.
     *
     */
    private void updateElementaryAverageFilter() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0)
        {
            return;
        }
        
       
        Rafale[] r = getControleZones(0).getRafales();
        if (r == null)
        {
            return;
        }
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm != null)
        {
            AbstractUsMDevice[] devices = ihm.getChassis().getAbstractUsMDevices();
            if(devices != null){
                // Only the device at the current index is checked; if it lacks the filter,
                // averaging is turned off in every salvo of zone 0.
                if (!((MS8UsMDevice) devices[getCurrentIndiceApp()]).hasElementaryAverageFilter())
                {
                    for (int i=0; i<r.length; i++)
                    {
                        //on verifie si moyennage elementaire est présent
                        ParametresGeneraux pg = r[i].getParametresGeneraux();
                        boolean isOk = pg.getAverageChannelEnable();
                        if (isOk)
                        {
                            pg.setAverageChannelEnable(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * @return true si on trouve au moins une rafale avec le filtre moyennage
     * actif
     */
    public boolean isElementaryAverageEnableOneSalvo()
    {
        boolean isEnable = false;
        try
        {
            // Any exception, such as missing zones or salvos, makes the answer false.
            Rafale[] tRafale=getControleZones(0).getRafales();
            for (Rafale r : tRafale)
            {
                if (r.getParametresGeneraux().getAverageChannelEnable())
                {
                    isEnable=true;
                }
            }

        }
        catch (Exception e)
        {
            isEnable=false;
        }
        return isEnable;
    }


    /**
     * Retourne si un plugin embarqué est chargé.
     * @return le plugin est chargé
     */
    private boolean isEmbeddedPluginLoaded()
    {
        boolean loaded = false;
        PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
        // recupere toutes les instances des plugins du service demande
        GenericPlugin[] listPlugin = null;
        if (pluginsSupport != null)
        {
            listPlugin = pluginsSupport.getService(EmbeddedPlugin.class);
            // Any non-null service list counts as loaded; missing plugin support means not loaded.
            if (listPlugin != null)
            {
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * Processing getters read the current salvo's adaptive processing and fall back to the
     * inherited value when there are no zones, no root, no current salvo or no adaptive
     * processing.
     */
    @Override
    public String getCurrentProcessingMode()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getProcessingMode();
            }
            else
            {
                return super.getCurrentProcessingMode();
            }
        }
        else
        {
            return super.getCurrentProcessingMode();
        }
    }

    @Override
    public void setCurrentProcessingMode(String mode) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            // Unlike fast, exclusion, auto positioning and iteration, a mode change does not flag
            // the favourite as modified.
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeMode(mode);
            }
            // The inherited setter always runs, whether or not the salvo's adaptive processing was
            // changed.
            super.setCurrentProcessingMode(mode);
        }
        else
        {
            super.setCurrentProcessingMode(mode);
        }
    }

    @Override
    public String getCurrentProcessingPreset()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getProcessingPreset();
            }
            else
            {
                return super.getCurrentProcessingPreset();
            }
        }
        else
        {
            return super.getCurrentProcessingPreset();
        }
    }

    @Override
    public void setCurrentProcessingPreset(String preset) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changePreset(preset);
            }
            super.setCurrentProcessingPreset(preset);
        }
        else
        {
            super.setCurrentProcessingPreset(preset);
        }
    }

    @Override
    public boolean getCurrentProcessingAdvanced()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getProcessingAdvanced();
            }
            else
            {
                return super.getCurrentProcessingAdvanced();
            }
        }
        else
        {
            return super.getCurrentProcessingAdvanced();
        }
    }

    @Override
    public void setCurrentProcessingAdvanced(boolean advanced) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeAdvanced(advanced);
            }
            super.setCurrentProcessingAdvanced(advanced);
        }
        else
        {
            super.setCurrentProcessingAdvanced(advanced);
        }
    }

    @Override
    public boolean getCurrentProcessingFast()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingFast();
            }
            else
            {
                return super.getCurrentProcessingFast();
            }
        }
        else
        {
            return super.getCurrentProcessingFast();
        }
    }

    @Override
    public void setCurrentProcessingFast(boolean fast) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // The favourite is flagged as modified only when the value really changes, and the
                // comparison must run before changeFastMode, because getCurrentProcessingFast
                // reads the same adaptive processing and would already return the new value
                // afterwards.
                if (fast != getCurrentProcessingFast())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeFastMode(fast);
            }
            super.setCurrentProcessingFast(fast);
        }
        else
        {
            super.setCurrentProcessingFast(fast);
        }
    }

    @Override
    public boolean getCurrentProcessingExclusion()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingExclusion();
            }
            else
            {
                return super.getCurrentProcessingExclusion();
            }
        }
        else
        {
            return super.getCurrentProcessingExclusion();
        }
    }

    @Override
    public void setCurrentProcessingExclusion(boolean exclusion) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // Compared before changeExclusionMode is applied; with the two steps swapped the
                // getter would return the new value and the favourite would never be flagged.
                if (exclusion != getCurrentProcessingExclusion())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeExclusionMode(exclusion);
            }
            super.setCurrentProcessingExclusion(exclusion);
        }
        else
        {
            super.setCurrentProcessingExclusion(exclusion);
        }
    }

    @Override
    public boolean getCurrentProcessingAutoPositioning()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingAutoPositioning();
            }
            else
            {
                return super.getCurrentProcessingAutoPositioning();
            }
        }
        else
        {
            return super.getCurrentProcessingAutoPositioning();
        }
    }

    @Override
    public void setCurrentProcessingAutoPositioning(boolean autoPositioning) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // Compared before changeAutoPositioning is applied, so the favourite is flagged
                // only on a real change.
                if (autoPositioning != getCurrentProcessingAutoPositioning())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeAutoPositioning(autoPositioning);
            }
            super.setCurrentProcessingAutoPositioning(autoPositioning);
        }
        else
        {
            super.setCurrentProcessingAutoPositioning(autoPositioning);
        }
    }

    @Override
    public int getCurrentProcessingIteration()
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                return getCurrentRafale().getAdaptiveProcessing().getProcessingIteration();
            }
            else
            {
                return super.getCurrentProcessingIteration();
            }
        }
        else
        {
            return super.getCurrentProcessingIteration();
        }
    }

    @Override
    public void setCurrentProcessingIteration(int iteration) throws PropertyVetoException
    {
        if ((getControleZones() != null)
            && (getRoot() != null))
        {
            if ((getCurrentRafale() != null) && (getCurrentRafale().getAdaptiveProcessing() != null))
            {
                // Compared before changeNbIteration is applied, so the favourite is flagged only
                // when the iteration count actually changes.
                if (iteration != getCurrentProcessingIteration())
                {
                    setCurrentProcessingFavori(setModifProcessingFavori());
                }
                ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeNbIteration(iteration);
            }
            super.setCurrentProcessingIteration(iteration);
        }
        else
        {
            super.setCurrentProcessingIteration(iteration);
        }
    }
	
	// ______________________________________________________
	/**
	 * @return
	 * @uml.property  name="currentProcessingName"
	 */
	@Override
	public String getCurrentProcessingName()
    {
		// Without control zones or a root, the inherited Controle behaviour applies. Otherwise the
		// current rafale's adaptive processing, when present, holds the value.
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingName();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			return getCurrentRafale().getAdaptiveProcessing().getNameProcessing();
		}
		else
			return super.getCurrentProcessingName();
    }
	
	/**
	 * @param pProcessingName
	 * @uml.property  name="currentProcessingName"
	 */
	@Override
	public void setCurrentProcessingName(String pProcessingName) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingName(pProcessingName);
			return;
		}
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// Compare before changeProcessing: the getter reads from the adaptive processing, so
			// after the change the old and new names would always match and the favourite would
			// never get its "(*)" mark.
			if (!Objects.equals(pProcessingName, this.getCurrentProcessingName()))
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeProcessing(pProcessingName);
		}
		
		// The inherited setter runs even after the adaptive processing changed, so the value held
		// by Controle stays in step with it.
		super.setCurrentProcessingName(pProcessingName);
	}

	/**
	 * @param pUnit
	 * @uml.property  name="currentProcessingTofUnit"
	 */
	@Override
	public void setCurrentProcessingTofUnit(String pUnit) throws PropertyVetoException
	{
		super.setCurrentProcessingTofUnit(pUnit);
		// A unit change alters the column headers, so listeners get a structure change rather than
		// a data change.
		if (tableModelProcessingTof != null)
			tableModelProcessingTof.fireTableStructureChanged();
	}

	/**
	 * @param pUnit
	 * @uml.property  name="currentProcessingEmissionUnit"
	 */
	@Override
	public void setCurrentProcessingEmissionUnit(String pUnit) throws PropertyVetoException
	{
		super.setCurrentProcessingEmissionUnit(pUnit);
		// Emission and reception units both appear in the delay table headers.
		if (tableModelProcessingDelay != null)
			tableModelProcessingDelay.fireTableStructureChanged();
	}

	/**
	 * @param pUnit
	 * @uml.property  name="currentProcessingReceptionUnit"
	 */
	@Override
	public void setCurrentProcessingReceptionUnit(String pUnit) throws PropertyVetoException
	{
		super.setCurrentProcessingReceptionUnit(pUnit);
		if (tableModelProcessingDelay != null)
			tableModelProcessingDelay.fireTableStructureChanged();
	}

	/**
	 * @return
	 * @uml.property  name="currentProcessingResetLaws"
	 */
	@Override
	public boolean getCurrentProcessingResetLaws()
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingResetLaws();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			return ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getProcessingResetLaws();
		}
		else
			return super.getCurrentProcessingResetLaws();

	}

	/**
	 * @param pResetLaws
	 * @uml.property  name="currentProcessingResetLaws"
	 */
	@Override
	public void setCurrentProcessingResetLaws(boolean pResetLaws) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingResetLaws(pResetLaws);
			return;
		}

		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// The favourite is marked modified only when the value actually changes.
			if (pResetLaws != this.getCurrentProcessingResetLaws())
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeResetLaws(pResetLaws);
		}

		// Turning reset laws off also forces reset display off. A veto there is only printed, and
		// the reset laws change goes on.
		if (!pResetLaws)
			this.trySetCurrentProcessingResetDisplay(false);

		
		super.setCurrentProcessingResetLaws(pResetLaws);
	}

	/**
	 * @return
	 * @uml.property  name="currentProcessingResetCardsCount"
	 */
	@Override
	public int getCurrentProcessingResetCardsCount()
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingResetCardsCount();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			return ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getProcessingResetCardsCount();
		else
			return super.getCurrentProcessingResetCardsCount();		
	}

	/**
	 * @param pCardsCount
	 * @uml.property  name="currentProcessingResetCardsCount"
	 */
	@Override
	public void setCurrentProcessingResetCardsCount(int pCardsCount) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingResetCardsCount(pCardsCount);
			return;
		}

		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// The favourite is marked modified only when the value actually changes.
			if (pCardsCount != this.getCurrentProcessingResetCardsCount())
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeResetCardsCount(pCardsCount);
		}
		
		super.setCurrentProcessingResetCardsCount(pCardsCount);
	}

	/**
	 * @return
	 * @uml.property  name="currentProcessingResetChannelsCount"
	 */
	@Override
	public int getCurrentProcessingResetChannelsCount()
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingResetChannelsCount();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			return ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getProcessingResetChannelsCount();
		else
			return super.getCurrentProcessingResetChannelsCount();		
	}

	/**
	 * @param pChannelsCount
	 * @uml.property  name="currentProcessingResetChannelsCount"
	 */
	@Override
	public void setCurrentProcessingResetChannelsCount(int pChannelsCount) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingResetChannelsCount(pChannelsCount);
			return;
		}

		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// The favourite is marked modified only when the value actually changes.
			if (pChannelsCount != this.getCurrentProcessingResetChannelsCount())
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeResetChannelsCount(pChannelsCount);
		}
		
		super.setCurrentProcessingResetChannelsCount(pChannelsCount);
	}

	// _______________________________________________________
	public void trySetCurrentProcessingResetDisplay(boolean pResetDisplay)
	{
		try
		{
			this.setCurrentProcessingResetDisplay(pResetDisplay);
		}
		catch (PropertyVetoException e)
		{
			e.printStackTrace();
		}
	}
	
	public void trySetCurrentProcessingOnlyHardGates(boolean pOnlyHardGates)
	{
		try
		{
			this.setCurrentProcessingOnlyHardGates(pOnlyHardGates);
		}
		catch (PropertyVetoException e)
		{
			e.printStackTrace();
		}
	}
	
	// ______________________________________________________
	public void updateValuesProcessing()
	{
		// Republishes every processing property from the current state so bound views resync after
		// the rafale or processing changes.
		firePropertyChange( "currentProcessingFast",null,Boolean.valueOf(getCurrentProcessingFast()) );
		firePropertyChange( "currentProcessingIteration", null, Integer.valueOf(getCurrentProcessingIteration()));
		firePropertyChange( "currentProcessingName", null, getCurrentProcessingName());
		firePropertyChange( "currentProcessingExclusion", null, Boolean.valueOf(getCurrentProcessingExclusion()));
		firePropertyChange( "currentProcessingAdvanced", null, Boolean.valueOf(getCurrentProcessingAdvanced()));
		firePropertyChange( "currentProcessingMode", null, getCurrentProcessingMode());
		firePropertyChange( "currentProcessingAutoPositioning", null,Boolean.valueOf(getCurrentProcessingAutoPositioning()));
		firePropertyChange( "currentProcessingResetLaws", null, Boolean.valueOf(getCurrentProcessingResetLaws()));
		firePropertyChange( "currentProcessingResetCardsCount", null, Integer.valueOf(getCurrentProcessingResetCardsCount()));
		firePropertyChange( "currentProcessingResetChannelsCount", null, Integer.valueOf(getCurrentProcessingResetChannelsCount()));
		firePropertyChange( "currentProcessingPreset", null, getCurrentProcessingPreset());
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			String test = ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getPresetFile();
			if (test != null)
			{
				try
				{
					
					// The preset file replaces the favourite only when the favourite does not
					// already contain it, so "x.pre(*)" keeps its modification mark when the
					// preset is "x.pre".
					if (getCurrentProcessingFavori() == null || !getCurrentProcessingFavori().contains(test))
						this.setCurrentProcessingFavori(test);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		if (adaptiveProcessingRunning != null)
		{
			boolean isRunning = false;
			if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				isRunning = getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning();
			}	
			
			// The selector shows OFF when there is no rafale or no adaptive processing.
			if (isRunning)
		    	adaptiveProcessingRunning.setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_ON);
		    else
		    	adaptiveProcessingRunning.setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
		}
	}
	
	// ______________________________________________________
	@Override
	public DCloneableAbstractTableModel getCurrentProcessingTableGate()
	{
		// Created lazily and reused, so listeners added to the model stay attached.
		if (tableModelProcessingGate == null)
			tableModelProcessingGate = new TableModelProcessingGate();
		return tableModelProcessingGate;
	}
	
	// 	______________________________________________________
	private String setModifProcessingFavori()
	{
		// Appends "(*)" at most once: "fav" becomes "fav(*)", and "fav(*)" stays as is.
		String modif = "(*)";
		
		String s = getCurrentProcessingFavori();
		if (!s.contains(modif))
			s += modif;
		
		return s;
	}
	
	// ______________________________________________________
	public class TableModelProcessingGate extends DgeneralUnitTableModel implements DIncrementalTableModel
	{
		private static final long serialVersionUID = 1L;
		protected static final int INDEX_NAME = 0;
		protected static final int INDEX_COLOR = 1;
		public static final int INDEX_DEBUT = 2;
		protected static final int INDEX_LARGEUR = 3;
		public static final int INDEX_HAUTEUR = 4;
		protected static final int INDEX_MODE = 5;
		protected static final int INDEX_AFFICHAGE = 6;
		protected static final int INDEX_THRESHOLD = 7;
		protected static final int NB_COLUMN = 8;
		
		protected int columnNameLength = 16;
		private DUnit debutUnit, largeurUnit, hauteurUnit;
		private Mode[] mode;

		public TableModelProcessingGate()
		{
			// Order matters: getRowCount, used by initModeSelection, reads the processing mode of
			// the current rafale when the SAUL option is defined, so a rafale with an adaptive
			// processing must exist at construction.
			createUnitTab();
			initModeSelection();
		}

		protected void createUnitTab()
		{
			// Indexed by column: start and width in microseconds, height in percent, the other
			// columns without unit.
			unitTab = new DUnit[]
			{
					null,
					null, 
					(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
					(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"), 
					(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent"),
					null,
					null,
					null
					};
		}
		
		private void initModeSelection()
		{
			// The array is sized from the row count at construction time: row 0 gets a Mode, and
			// row 1 (automatic mode only) gets a Mode1.
			mode = new Mode[this.getRowCount()];
			if (mode.length > 0)
				mode[0] = new Mode(0);
			if (mode.length > 1)
				mode[1] = new Mode1(1);
		}
		
		// ______________________________________________________
		@Override
		public DUnit getColumnUnit(int columnIndex)
		{
			// Each gate column unit is cloned once and cached, so the converters attached on the
			// first call stay for later calls. Height uses the root's amplitude converters; start
			// and width use the sound path converters.
			DUnit u = super.getColumnUnit(columnIndex);
			DUnit varUnit = null;
			HashMap map = null;
			ParametresGenerauxEx pg = getCurrentParametresGeneraux();
			
			switch (columnIndex)
			{
			case INDEX_HAUTEUR:
				if (hauteurUnit != null)
					return hauteurUnit;
				varUnit = hauteurUnit = u.clone(u.getUnitName(), "heightGateUnit"); //NON-NLS
				map = getRoot().getAmplitudeUnitsConverters();
				break;
			case INDEX_DEBUT:
				if (debutUnit != null)
					return debutUnit;
				varUnit = debutUnit = u.clone(u.getUnitName(), "startGateUnit"); //NON-NLS
				map = pg.getParcoursSonoreUnitConvert();
				break;
			case INDEX_LARGEUR:
				if (largeurUnit != null)
					return largeurUnit;
				varUnit = largeurUnit = u.clone(u.getUnitName(), "widthGateUnit");
				map = pg.getParcoursSonoreUnitConvert();
				break;
			default:
				return u;
			}
			// The converters come from the map values, so their order follows the map's iteration
			// order.
			UnitsConverter[] converters = new UnitsConverter[map.size()];
			map.values().toArray(converters);
			varUnit.setUnitsConverters(converters);
			return varUnit;
		}
		
		// ______________________________________________________
		/**
		 * @return 0 or 1
		 */
		@Override
		public double getIncrement(int column)
		{
			// Only row 0 is checked, so in automatic mode the mode and threshold columns get 0
			// even though they are editable on row 1.
			if (!this.isCellEditable(0, column))
				return 0;
			return 1;
		}

		// ______________________________________________________
		/**
		 * incrementing isn't allowed.
		 */
		public void setIncrement(int column, double inc)
		{}

		// ______________________________________________________
		@Override
		public int getRowCount()
		{
			// In automatic mode, row 0 is the adaptive processing gate and row 1 the reference
			// gate. Otherwise only row 0 exists.
			if (isModeAutomatic())
				return 2;
			else
				return 1;
		}

		// ______________________________________________________
		@Override
		public int getColumnCount()
		{
			// Dropping the last column removes INDEX_THRESHOLD, which must therefore stay the
			// highest index.
			if (isModeAutomatic())
				return NB_COLUMN;
			else
				return NB_COLUMN-1;
		}

		// ______________________________________________________
		@Override
		public String getColumnName(int column)
		{
			// Each header is passed to StringUtil.resize with columnNameLength. A negative length
			// means the header's own length.
			String s = AdaptiveProcessingDefinition.res.getString("erreur"); //NON-NLS
			String unitAliasStr = null;
			switch (column)
			{
			case INDEX_NAME:
				s = AdaptiveProcessingDefinition.res.getString("nom");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_COLOR:
				s = AdaptiveProcessingDefinition.res.getString("color");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_DEBUT:
				s = AdaptiveProcessingDefinition.res.getString("debut_n"); //NON-NLS
				// The header carries the unit currently chosen for that column.
				unitAliasStr = getCurrentProcessingStartUnit();
				s += getCurrentUnit(unitAliasStr);
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_LARGEUR:
				s = AdaptiveProcessingDefinition.res.getString("largeur_n"); //NON-NLS
				unitAliasStr = getCurrentProcessingWidthUnit();
				s += getCurrentUnit(unitAliasStr);
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_HAUTEUR:
				s = AdaptiveProcessingDefinition.res.getString("hauteur_n"); //NON-NLS
				unitAliasStr = getCurrentProcessingHeightUnit();
				s += getCurrentUnit(unitAliasStr);
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_MODE:
				s = AdaptiveProcessingDefinition.res.getString("mode");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_AFFICHAGE:
				s = AdaptiveProcessingDefinition.res.getString("visu");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_THRESHOLD:
				s = AdaptiveProcessingDefinition.res.getString("hauteur_reference_n"); //NON-NLS
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			default:
				throw new IllegalStateException("unexpected column id : " + column); //NON-NLS
			}
		}

		// ______________________________________________________
		@Override
		public Class getColumnClass(int columnIndex)
		{
			switch (columnIndex)
			{
			case INDEX_NAME:
				return String.class;
			case INDEX_COLOR:
				return Color.class;
			case INDEX_DEBUT:
				return Double.class;
			case INDEX_LARGEUR:
				return Double.class;
			case INDEX_HAUTEUR:
				return Double.class;
			case INDEX_MODE:
				return AbstractAction.class;
			case INDEX_AFFICHAGE:
				return Boolean.class;
			case INDEX_THRESHOLD:
				return AbstractAction.class;
			default:
				return Double.class;
			}
		}

		// ______________________________________________________
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			// In automatic mode, row 0 locks mode and threshold. The reference row locks start and
			// height, and enables display and width only when the processing allows it. Outside
			// automatic mode every cell is editable.
			if (isModeAutomatic())
			{
				if(rowIndex==0)
				{
					if (columnIndex == INDEX_MODE || columnIndex==INDEX_THRESHOLD)
						return false;
				}
				else
				{
					if (columnIndex == INDEX_DEBUT || columnIndex==INDEX_HAUTEUR)
						return false;
					if (columnIndex == INDEX_AFFICHAGE)
						return getAdaptiveProcessing().getProcessingSaveGateSaul();
					if (columnIndex == INDEX_LARGEUR)
						return getAdaptiveProcessing().getProcessingAutoPositioning();
				}
			}		
			return true;
		}	

		// ______________________________________________________
		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			return isCellEditable(rowIndex, columnIndex);
		}
		
	// ______________________________________________________
		private AdaptiveProcessingEx getAdaptiveProcessing()
		{
			// The cast requires the rafale's adaptive processing to be an AdaptiveProcessingEx;
			// anything else throws ClassCastException.
			return (AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing();
		}

		// ______________________________________________________
		protected Porte getPorte(int row)
		{
			AdaptiveProcessingEx adaptiveProcessing = getAdaptiveProcessing();

			// la porte de reference n'est accessible qu'en mode automatique, sur la deuxieme ligne
			if (isModeAutomatic() && row == 1)
				return adaptiveProcessing.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_REFERENCE_SAUL);
			else
				return adaptiveProcessing.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
		}
		
		private boolean isModeAutomatic()
		{
			// With the SAUL option, the processing mode string selects an ActionSAUL whose state
			// tells whether the mode is automatic.
			if (ApplicationServer.getInstance().isOptionDefined("SAUL")) //NON-NLS
				return AdaptiveProcessingDefinition.ActionSAUL.valueOf(getCurrentRafale().getAdaptiveProcessing().getProcessingMode()).getState();
			else
				// si l'option n'est pas présente, on considère systématiquement que le mode est automatique. Par défaut.
				return true;
		}

		// ______________________________________________________
		private final HeightSelection heightSelection = new HeightSelection();
		
		@Override
		public Object getValueAt(int row, int column)
		{
			Object o = null;

			// Returns null when there is no rafale, no adaptive processing, or no gate for the
			// row.
			if ((getCurrentRafale() == null) || (getCurrentRafale().getAdaptiveProcessing() == null))
				return o;

			Porte porte = getPorte(row);
			
			if (porte == null)
				return o;
			
			switch (column)
			{
			case INDEX_NAME:
				o = new String(porte.getNom());
				break;
			case INDEX_COLOR:
				o = new Color(porte.getColorR(), porte.getColorG(), porte.getColorB());
				break;
			case INDEX_DEBUT:
			{
				// The start shown includes the digitisation delay when the general parameters ask
				// for it. A gate starting at 10 with a delay of 2 shows 12, while the gate itself
				// still holds 10.
				double deb = porte.getDebuts(0);
				// ajout du retard de numerisation si besoin
				ParametresGeneraux pg = getCurrentRafale().getParametresGeneraux();
				if (pg.getPriseEnCompteRetardNumBalayage())
					deb += pg.getRetardNumerisation();
				o = new Double(deb);
				break;
			}
			case INDEX_LARGEUR:
			{
				double lar = porte.getLargeurs(0);
				o = new Double(lar);
				break;
			}
			case INDEX_HAUTEUR:
			{
				double haut = porte.getHauteurs(0);
				o = new Double(haut);
				break;
			}
			case INDEX_MODE:
				// The same Mode object is returned on each call, with its text refreshed first.
				mode[row].updateTexte();
				o = mode[row];
				break;
			case INDEX_AFFICHAGE:
			{
				boolean b = false;
				// Row 0 shows the adaptive gate's display flag, and row 1 the reference gate's.
				if(row==0)
					b=getCurrentRafale().getAdaptiveProcessing().getIsGateDisplay();
				else
					b=getCurrentRafale().getAdaptiveProcessing().getIsGateReferenceDisplay();
				o = new Boolean(b);
				break;
			}
			case INDEX_THRESHOLD:
				// The threshold applies only to the reference gate on row 1.
				if(row==0)
					return null;
				heightSelection.updateTexte();
				o = heightSelection;
				break;
			default:
				break;
			}
			return o;
		}

		// ______________________________________________________
		private class Mode1 extends Mode
		{
			public Mode1(int numRow)
			{
				super(numRow);
			}
			@Override
			protected void initItems()
			{
				// Labels pair by index with the values 1 and 2 added below.
				list.add(AdaptiveProcessingDefinition.res.getString("firstecho"));	
				list.add(AdaptiveProcessingDefinition.res.getString("threshold"));	
				listValue.add(Short.valueOf((short) 1));
				listValue.add(Short.valueOf((short) 2));
			}
		}
		
		private class HeightSelection extends M2mAbstractSelection
		{	
			private final List<String> list = new ArrayList<String>();
			
			public HeightSelection()
			{
				initItems();
			}
			
			/**
			 * The processing stores an index into this list, not the text. A threshold of 1 shows
			 * "50", so reordering or inserting items changes the meaning of stored values.
			 */
			private void initItems()
			{
				list.add("75");
				list.add("50");
				list.add("37");
				list.add("25");
			}
			
			@Override
			protected String[] getItems() 
			{
				return list.toArray(new String[list.size()]);
			}

			@Override
			protected String getValue() 
			{
				// An index outside 0..3 throws IndexOutOfBoundsException.
				return list.get(getCurrentRafale().getAdaptiveProcessing().getProcessingSaulThreshold());
			}

			@Override
			protected void setValue(String value) 
			{
				try
				{
					((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeGateReferenceThreshold(list.indexOf(value));
					// Refreshes the table so the new threshold text is shown.
					fireTableDataChanged();
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}			
		}

  		@Override
  		public void setValueAt(Object aValue, int row, int column) {
  			// A null value or a row with no gate leaves everything unchanged.
  			if (aValue == null) return;
  			Porte porte = getPorte(row);
  			if (porte == null) return;
  			try {
  				switch (column) {
  					case 0:
  						String ancienNom = porte.getNom();
  						String nom = ((String) aValue).substring(0);
  						porte.setNom(nom);
  						// The name read back from the gate is compared, so an edit that leaves it
  						// the same does not mark the processing favourite as modified.
  						if (ancienNom.compareTo(porte.getNom()) != 0) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 1:
  						Color ancienneCouleur = ((PorteEx) porte).getColor();
  						((PorteEx) porte).setColor((Color) aValue);
  						// Colours are compared by packed RGB value, so an equal colour in a new
  						// Color object counts as unchanged.
  						if (ancienneCouleur.getRGB() != ((PorteEx) porte).getColor().getRGB()) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 2:
  						// Only the first start value is compared. The change goes through the
  						// adaptive processing, and the value read back afterwards decides whether
  						// the favourite is flagged.
  						double ancienDebut = porte.getDebuts(0);
  						double debut = ((Double) aValue).doubleValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateStart(debut, porte);
  						if (ancienDebut != porte.getDebuts(0)) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 3:
  						double ancienneLargeur = porte.getLargeurs(0);
  						double largeur = ((Double) aValue).doubleValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateWidth(largeur, porte);
  						if (ancienneLargeur != porte.getLargeurs(0)) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 4:
  						double ancienneHauteur = porte.getHauteurs(0);
  						double hauteur = ((Double) aValue).doubleValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateHeight(hauteur, porte);
  						if (ancienneHauteur != porte.getHauteurs(0)) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 6:
  						// The display flag is held by the adaptive processing, not by the gate, so
  						// that flag is the one compared before and after.
  						boolean ancienAffichage = ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getIsGateDisplay();
  						boolean affiche = ((Boolean) aValue).booleanValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateDislay(affiche, porte);
  						if (ancienAffichage != ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getIsGateDisplay()) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  				}
  			} catch (PropertyVetoException e) {
  				// A vetoed change is only printed; the caller gets no exception.
  				e.printStackTrace();
  			}
  		}

  		@Override
  		public Object clone() {
  			return null;
  		}

  		/**
  		 * Gives "( name )" for the header, or the literal "no unit found" when no alias is set.
  		 */
  		private String getCurrentUnit(String unitAliasStr) {
  			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
  			UnitAlias unitAlias = null;
  			if (unitAliasStr != null) {
  				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
  				return "( " + unitAlias.getLocalizedName() + " )";
  			}
  			return "no unit found";
  		}

  		@Override
  		public void fireTableStructureChanged() {
  			// the column units are rebuilt on next request
  			debutUnit = null;
  			largeurUnit = null;
  			hauteurUnit = null;
  			// The mode selection is rebuilt along with the units before super notifies listeners.
  			initModeSelection();
  			super.fireTableStructureChanged();
  		}

  		/**
  		 * Two parallel lists: a label in list and its detection code in listValue at the same
  		 * index. First echo is 1, max echo 0 and threshold 2; the "(Abs)" variants are 9, 8 and
  		 * 10, each the plain code plus 8.
  		 */
  		private class Mode extends M2mAbstractSelection {
  			protected List<String> list = new ArrayList<>();
  			protected List<Short> listValue = new ArrayList<>();
  			private final int numRow;

  			public Mode(int numRow) {
  				this.numRow = numRow;
  				// Called from the constructor, so an override in Mode1 runs before Mode1's own
  				// field initialisers. It works only because list and listValue belong to Mode.
  				initItems();
  			}

  			protected void initItems() {
  				list.add(AdaptiveProcessingDefinition.res.getString("firstecho"));
  				list.add(AdaptiveProcessingDefinition.res.getString("modeechomax"));
  				list.add(AdaptiveProcessingDefinition.res.getString("threshold"));
  				listValue.add(Short.valueOf((short) 1));
  				listValue.add(Short.valueOf((short) 0));
  				listValue.add(Short.valueOf((short) 2));
  				list.add(AdaptiveProcessingDefinition.res.getString("firstecho") + " (Abs)");
  				list.add(AdaptiveProcessingDefinition.res.getString("modeechomax") + " (Abs)");
  				list.add(AdaptiveProcessingDefinition.res.getString("threshold") + " (Abs)");
  				listValue.add(Short.valueOf((short) 9));
  				listValue.add(Short.valueOf((short) 8));
  				listValue.add(Short.valueOf((short) 10));
  			}

  			@Override
  			protected String[] getItems() {
  				return list.toArray(new String[list.size()]);
  			}

  			@Override
  			protected String getValue() {
  				return list.get(TableModelProcessingGate.this.getPorte(numRow).getMode());
  			}

  			@Override
  			protected void setValue(String value) {
  				try {
  					// The position in list is passed, not the code from listValue. A label that is
  					// not in the list gives -1.
  					int index = list.indexOf(value);
  					((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateDetection(index, TableModelProcessingGate.this.getPorte(numRow));
  					TableModelProcessingGate.this.fireTableDataChanged();
  				} catch (PropertyVetoException e) {
  					e.printStackTrace();
  				}
  			}
  		}
	}

    
  	/**
  	 * Created once and reused, so delay arrays set on it stay until they are replaced.
  	 */
  	@Override
  	public DCloneableAbstractTableModel getCurrentProcessingTableDelay() {
  		if (tableModelProcessingDelay == null) {
  			tableModelProcessingDelay = new TableModelProcessingDelay();
  		}
  		return tableModelProcessingDelay;
  	}

    public class TableModelProcessingDelay extends DgeneralUnitTableModel {
  		private static final long serialVersionUID = 1L;

  		private static final int INDEX_VOIES = 0;
  		private static final int INDEX_RECEPTION = 1;
  		private static final int INDEX_EMISSION = 2;
  		private static final int NB_COLUMN = 3;

  		private final int columnNameLength = 16;

  		private DUnit receptionUnit;
  		private DUnit emissionUnit;

  		private float[] delayE;
  		private float[] delayR;

  		public TableModelProcessingDelay() {
  			// Column 0 (channels) has no unit; reception and emission start in microseconds.
  			unitTab = new DUnit[] { null, (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"), (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond") };
  		}

  		@Override
  		public DUnit getColumnUnit(int columnIndex) {
  			// Reception and emission units are cloned once from the base column unit and cached.
  			// The sound path converters are attached to the copy, so the shared base unit keeps
  			// its own converters.
  			DUnit u = super.getColumnUnit(columnIndex);
  			DUnit varUnit = null;
  			HashMap map = null;
  			ParametresGenerauxEx pg = getCurrentParametresGeneraux();
  			switch (columnIndex) {
  				case INDEX_RECEPTION:
  					if (receptionUnit != null) return receptionUnit;
  					varUnit = receptionUnit = u.clone(u.getUnitName(), "receptionUnit");
  					map = pg.getParcoursSonoreUnitConvert();
  					break;
  				case INDEX_EMISSION:
  					if (emissionUnit != null) return emissionUnit;
  					varUnit = emissionUnit = u.clone(u.getUnitName(), "emissionUnit");
  					map = pg.getParcoursSonoreUnitConvert();
  					break;
  				default:
  					return u;
  			}

  			// Converters come out in the map's value iteration order.
  			UnitsConverter[] converters = new UnitsConverter[map.size()];
  			map.values().toArray(converters);
  			varUnit.setUnitsConverters(converters);
  			return varUnit; // a copy
  		}

  		@Override
  		public int getRowCount() {
  			// One row per emission channel of the current shot.
  			return getChannel().length;
  		}

  		@Override
  		public int getColumnCount() {
  			return NB_COLUMN;
  		}

  		@Override
  		public String getColumnName(int column) {
  			String s = AdaptiveProcessingDefinition.res.getString("erreur");
  			int longueur = columnNameLength;
  			String unitAliasStr = null;
  			switch (column) {
	  			case INDEX_VOIES:
	  				s = AdaptiveProcessingDefinition.res.getString("voies");
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				// Header text is resized to columnNameLength, which is 16 characters.
	  				return StringUtil.resize(s, null, longueur, 0);
	  			case INDEX_RECEPTION:
	  				s = AdaptiveProcessingDefinition.res.getString("reception");
	  				unitAliasStr = getCurrentProcessingReceptionUnit();
	  				s += getCurrentUnit(unitAliasStr);
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			case INDEX_EMISSION:
	  				s = AdaptiveProcessingDefinition.res.getString("emission");
	  				unitAliasStr = getCurrentProcessingEmissionUnit();
	  				s += getCurrentUnit(unitAliasStr);
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			default:
	  				throw new IllegalStateException("unexpected column id : " + column);
  			}
  		}

  		@Override
  		public Class getColumnClass(int columnIndex) {
  			switch (columnIndex) {
  				case INDEX_VOIES:
  					return Integer.class;

  				default:
  					return Float.class;
  			}
  		}

  		@Override
  		public boolean isCellEditable(int rowIndex, int columnIndex) {
  			return false;
  		}

  		@Override
  		public boolean isCellEnabled(int rowIndex, int columnIndex) {
  			// Cells are enabled only while processing runs and saving is on; with no burst or
  			// adaptive processing they are disabled.
  			if ((getCurrentRafale() == null) || (getCurrentRafale().getAdaptiveProcessing() == null)) return false;
  			return getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning() && getCurrentRafale().getAdaptiveProcessing().getProcessingSave();
  		}

  		@Override
  		public void setValueAt(Object aValue, int row, int column) {
  		}

  		public float[] getDelayE() {
  			return delayE;
  		}

  		public void setDelayE(float[] delayE) {
  			// The array is kept by reference and no table event is fired here, so the caller must
  			// refresh the table.
  			this.delayE = delayE;
  		}

  		public float[] getDelayR() {
  			return delayR;
  		}

  		public void setDelayR(float[] delayR) {
  			this.delayR = delayR;
  		}

  		@Override
  		public Object getValueAt(int row, int column) {
  			Object o = null;
  			switch (column) {
  				case INDEX_VOIES:
  					if ((getChannel() != null) && (row < getChannel().length)) {
  						// Channels are shown 1-based, so stored channel 0 appears as 1.
  						o = new Integer(getChannel()[row] + 1);
  					}
  					break;
  				case INDEX_RECEPTION:
  					// The row count comes from the channels, not from the delays, so a row past
  					// the end of the delay array shows an empty cell instead of failing.
  					if ((delayR != null) && (row < delayR.length)) {
  						o = new Float(delayR[row]);
  					}
  					break;
  				case INDEX_EMISSION:
  					if ((delayE != null) && (row < delayE.length)) {
  						o = new Float(delayE[row]);
  					}
  					break;
  			}
  			return o;
  		}

  		/**
  		 * Emission channels of the current sequence and shot in the current burst, or null when
  		 * there is no source manager.
  		 */
  		private int[] getChannel() {
  			SourceManagerR managerR = getSourceManagerR();
  			if (managerR == null) return null;
  			managerR.getCurrentSalvoId();
  			int numSeq = managerR.getCurrentSequenceId();
  			int numTir = managerR.getCurrentShotId();
  			return getCurrentRafale().getSequences(numSeq).getTirs(numTir).getEmission().getVoieEmissions();
  		}

  		private String getCurrentUnit(String unitAliasStr) {
  			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
  			UnitAlias unitAlias = null;
  			if (unitAliasStr != null) {
  				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
  				return "( " + unitAlias.getLocalizedName() + " )";
  			}
  			return "no unit found";
  		}

  	}

  
  	@Override
  	public DCloneableAbstractTableModel getCurrentProcessingTableTof() {
  		if (tableModelProcessingTof == null) {
  			tableModelProcessingTof = new TableModelProcessingTof();
  		}
  		return tableModelProcessingTof;
  	}

  
  	/**
  	 * Mirrors the delay model with a single time of flight column.
  	 */
  	public class TableModelProcessingTof extends DgeneralUnitTableModel {
  		private static final long serialVersionUID = 1L;

  		private static final int INDEX_VOIES = 0;
  		private static final int INDEX_TOF = 1;
  		private static final int NB_COLUMN = 2;

  		private final int columnNameLength = 16;

  		private DUnit tofUnit;

  		private float[] tof;

  		public TableModelProcessingTof() {
  			unitTab = new DUnit[] { null, (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond") };
  		}

  		@Override
  		public DUnit getColumnUnit(int columnIndex) {
  			DUnit u = super.getColumnUnit(columnIndex);
  			DUnit varUnit = null;
  			HashMap map = null;
  			ParametresGenerauxEx pg = getCurrentParametresGeneraux();
  			switch (columnIndex) {
	  			case INDEX_TOF:
	  				// Cloned and given converters once, then the cached copy is returned on later
	  				// calls.
	  				if (tofUnit != null) return tofUnit;
	  				varUnit = tofUnit = u.clone(u.getUnitName(), "tofUnit");
	  				map = pg.getParcoursSonoreUnitConvert();
	  	  			UnitsConverter[] converters = new UnitsConverter[map.size()];
	  	  			map.values().toArray(converters);
	  	  			varUnit.setUnitsConverters(converters);
	  	  			return varUnit; // a copy
	  			default:
	  				return u;
  			}

  		}

  		@Override
  		public int getRowCount() {
  			return getChannel().length;
  		}

  		@Override
  		public int getColumnCount() {
  			return NB_COLUMN;
  		}

  		@Override
  		public String getColumnName(int column) {
  			String s = AdaptiveProcessingDefinition.res.getString("erreur");
  			int longueur = columnNameLength;
  			String unitAliasStr = null;
  			switch (column) {
	  			case INDEX_VOIES:
	  				s = AdaptiveProcessingDefinition.res.getString("voies");
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			case INDEX_TOF:
	  				s = AdaptiveProcessingDefinition.res.getString("tof");
	  				unitAliasStr = getCurrentProcessingTofUnit();
	  				s += getCurrentUnit(unitAliasStr);
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			default:
	  				throw new IllegalStateException("unexpected column id : " + column);
  			}
  		}

  		@Override
  		public Class getColumnClass(int columnIndex) {
  			switch (columnIndex) {
  				case INDEX_VOIES:
  					return Integer.class;

  				default:
  					return Float.class;
  			}
  		}

  		@Override
  		public boolean isCellEditable(int rowIndex, int columnIndex) {
  			return false;
  		}

  		@Override
  		public boolean isCellEnabled(int rowIndex, int columnIndex) {
  			if ((getCurrentRafale() == null) || (getCurrentRafale().getAdaptiveProcessing() == null)) return false;
  			// Unlike the delay table, this depends on the time of flight save flag.
  			return getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning() && getCurrentRafale().getAdaptiveProcessing().getProcessingSaveTof();
  		}

  		@Override
  		public void setValueAt(Object aValue, int row, int column) {
  		}

  		public float[] getTof() {
  			return tof;
  		}

  		public void setTof(float[] tof) {
  			this.tof = tof;
  		}

  		@Override
  		public Object getValueAt(int row, int column) {
  			Object o = null;
  			switch (column) {
  				case INDEX_VOIES:
  					if ((getChannel() != null) && (row < getChannel().length)) {
  						o = new Integer(getChannel()[row] + 1);
  					}
  					break;
  				case INDEX_TOF:
  					// A row past the end of the tof array shows an empty cell.
  					if ((tof != null) && (row < tof.length)) {
  						o = new Float(tof[row]);
  					}
  					break;
  			}
  			return o;
  		}

  		private int[] getChannel() {
  			SourceManagerR managerR = getSourceManagerR();
  			if (managerR == null) return null;
  			int numSeq = managerR.getCurrentSequenceId();
  			int numTir = managerR.getCurrentShotId();
  			return getCurrentRafale().getSequences(numSeq).getTirs(numTir).getEmission().getVoieEmissions();
  		}

  		private String getCurrentUnit(String unitAliasStr) {
  			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
  			UnitAlias unitAlias = null;
  			if (unitAliasStr != null) {
  				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
  				return "( " + unitAlias.getLocalizedName() + " )";
  			}
  			return "no unit found";
  		}
  	}

    
  	@Override
  	public DCloneableAbstractTableModel getCurrentProcessingTableStore() {
  		if (tableModelProcessingStore == null) {
  			tableModelProcessingStore = new TableModelProcessingStore();
  		}
  		return tableModelProcessingStore;
  	}

	public class TableModelProcessingStore extends DgeneralUnitTableModel
	{
		private static final long serialVersionUID = 1L;

		private static final int INDEX_DATAS   = 1;
		private static final int INDEX_STORE   = 0;
		private static final int NB_COLUMN     = 2;
		private static final int INDEX_DELAYS  = 0;
		private static final int INDEX_TOF     = 1;
		private static final int INDEX_GATE    = 2;
		private static final int NB_ROWS       = 3;
		private final int columnNameLength 	   = 16;

		@Override
		public int getRowCount()
		{
			// Three rows (delays, tof, gate) in automatic mode, two otherwise, so the gate row is
			// hidden; row indexes must stay in that order.
			if(isModeAutomatic())
				return NB_ROWS;
			// else
			return NB_ROWS - 1;
		}


		@Override
		public int getColumnCount()
		{
			return NB_COLUMN;
		}

		private boolean isModeAutomatic()
		{
			// Without the "SAUL" option the mode counts as automatic. With it, the current salvo
			// must have adaptive processing, and valueOf throws if the processing mode is not an
			// ActionSAUL name.
			if(!ApplicationServer.getInstance().isOptionDefined("SAUL"))
				return true;
			// else
			return(AdaptiveProcessingDefinition.ActionSAUL.valueOf(getCurrentRafale().getAdaptiveProcessing().getProcessingMode()).getState());
		}

		@Override
		public String getColumnName(int column)
		{
			String s = AdaptiveProcessingDefinition.res.getString("erreur");
			switch (column)
			{
				case INDEX_STORE:
				{
					s = AdaptiveProcessingDefinition.res.getString("store");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, null, longueur, 0);
				}
				case INDEX_DATAS:
				{
					s = AdaptiveProcessingDefinition.res.getString("datas");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, null, longueur, 0);
				}
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}


		@Override
		public Class getColumnClass(int columnIndex)
		{
			switch (columnIndex)
			{
				case INDEX_DATAS:
					return String.class;
				case INDEX_STORE:
				default:
					return Boolean.class;
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			if(columnIndex == INDEX_STORE)
				return true;
			// else
			return false;
		}

		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			return true;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			Object o = null;
			// No adaptive processing gives empty cells; the current salvo itself is not
			// null-checked.
			AdaptiveProcessingEx adaptiveProcessingEx = (AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing();
			if(adaptiveProcessingEx == null)
			{
				return o;
			}

			switch (column)
			{
				case INDEX_STORE:

					switch (row)
					{
						case INDEX_DELAYS:
							o = Boolean.valueOf(adaptiveProcessingEx.getProcessingSave());
							break;
						case INDEX_TOF:
							o = Boolean.valueOf(adaptiveProcessingEx.getProcessingSaveTof());
							break;
						case INDEX_GATE:
							o = Boolean.valueOf(adaptiveProcessingEx.getProcessingSaveGateSaul());
							break;

						default:
							break;
					}
				break;

				case INDEX_DATAS:
					switch (row)
					{
						case INDEX_DELAYS:
							o = AdaptiveProcessingDefinition.res.getString("delays");
							break;
						case INDEX_TOF:
							o = AdaptiveProcessingDefinition.res.getString("tof");
							break;
						case INDEX_GATE:
							o = AdaptiveProcessingDefinition.res.getString("gate");
							break;

						default:
							break;
					}
				break;

				default:
					break;
			}
			return o;
		}

		@Override
		public void setValueAt(Object aValue, int row, int column)
		{
			AdaptiveProcessingEx adaptiveProcessingEx = (AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing();
			if(adaptiveProcessingEx == null)
			{
				return;
			}

			// A veto is only printed; the cell shows the old value again because getValueAt reads
			// it back from the processing.
			try
			{
				if (column == INDEX_STORE)
				{
					switch (row)
					{
					case INDEX_DELAYS:
						// The cast relies on column INDEX_STORE being declared Boolean, so the
						// table editor hands over a Boolean.
						adaptiveProcessingEx.changeSaveDelay((Boolean)aValue);
						break;
					case INDEX_TOF:
						adaptiveProcessingEx.changeSaveTof((Boolean)aValue);
						break;
					case INDEX_GATE:
						adaptiveProcessingEx.changeSaveGateSaul((Boolean)aValue);
						break;

					default:
						break;
					}
				}
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
				// Bof, J'ai un veto ce n'est pas grave
			}
		}
	}


	@Override
	public DCloneableAbstractTableModel getCurrentProcessingTableInvalid()
	{
		// Created once per control and reused.
		if(tableModelProcessingInvalid == null)
		{
			tableModelProcessingInvalid = new TableModelProcessingInvalid();
		}
		return tableModelProcessingInvalid;
	}

	/**
	 ************************************************************************************
	 * TableModelProcessingInvalid.
	 ************************************************************************************
	 */
	public class TableModelProcessingInvalid extends DgeneralUnitTableModel
	{

		private static final long serialVersionUID = 1L;

		private static final int INDEX_VOIES = 0;
		private static final int INDEX_INVALID = 1;
		private static final int NB_COLUMN = 2;
		private final int columnNameLength = 16;
		/**
		 * Set from outside; rows beyond its length, or all rows while it is null, show no value.
		 */
		private byte[] invalid;


		@Override
		public int getRowCount()
		{
			// Rows follow the emission channels of the current shot, not the length of invalid.
			int[] channel = getChannel();
			if(channel == null)
			{
				return 0;
			}
			return channel.length;
		}


		@Override
		public int getColumnCount()
		{
			return NB_COLUMN;
		}

		@Override
		public String getColumnName(int column)
		{
			String s = AdaptiveProcessingDefinition.res.getString("erreur");
			String unitAliasStr = null;
			switch(column)
			{
				case INDEX_VOIES:
				{
					s = AdaptiveProcessingDefinition.res.getString("voies");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, unitAliasStr, longueur, 0);
				}

				case INDEX_INVALID:
				{
					s = AdaptiveProcessingDefinition.res.getString("invalid");
					int longueur = columnNameLength;
					if (longueur < 0)
					{
						longueur = s.length();
					}
					return StringUtil.resize(s, unitAliasStr, longueur, 0);
				}
				default:
					throw new IllegalStateException("unexpected column id : " + column);
			}
		}


		@Override
		public Class getColumnClass(int columnIndex)
		{
			switch (columnIndex)
			{
			case INDEX_VOIES:
				return Integer.class;
			case INDEX_INVALID:
			default:
				return Byte.class;
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
				return false;
		}

		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			// Cells are enabled only while processing runs and tof or gate data is being saved.
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				return getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning() && (getCurrentRafale().getAdaptiveProcessing().getProcessingSaveGateSaul() || getCurrentRafale().getAdaptiveProcessing().getProcessingSaveTof());
			}
			// else
			return false;
		}

		public byte[] getInvalid()
		{
			return invalid;
		}

		public void setInvalid(byte[] invalid)
		{
			this.invalid = invalid;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			Object o = null;
			switch(column)
			{
			case INDEX_VOIES:
				if(getChannel() != null &&
				   row < getChannel().length)
				{
					// Channels are shown 1-based: stored channel 0 appears as 1.
					o = new Integer(getChannel()[row]+1);
				}
				break;

			case INDEX_INVALID:
				if(invalid != null &&
				   row < invalid.length)
				{
					o = new Byte(invalid[row]);
				}
				break;
			default:
				break;
			}
			return o;
		}

		private int[] getChannel()
		{
			SourceManagerR managerR = getSourceManagerR();
			if(managerR == null)
			{
				return null;
			}
			int numSeq = managerR.getCurrentSequenceId();
			int numTir = managerR.getCurrentShotId();
			// Sequence and shot come from the source manager ids; the current salvo is not
			// null-checked.
			return getCurrentRafale().getSequences(numSeq).getTirs(numTir).getEmission().getVoieEmissions();
		}

		@Override
		public void setValueAt(Object aValue, int row, int column)
		{
		}
	}

	private void loadIcons()
	{
		// startIcon serves as the loaded flag; if acqStart.gif is not found it stays null and the
		// lookup is repeated on the next call.
		if(startIcon != null)
			return;

		// get central repository for image resources
		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";

		URL url = cl.getResource(resourcePath + "acqStart.gif");
		// A missing image leaves the icon null, so the action shows no icon.
		if(url != null)
		{
			startIcon = new ImageIcon(url);
		}

		url = cl.getResource(resourcePath + "acqStop.gif");
		if(url != null)
		{
			stopIcon = new ImageIcon(url);
		}
	}

	private class AdaptiveProcessingRunning extends DAbstractAction
	{
		private AdaptiveProcessingDefinition.ActionProcessing action;

		AdaptiveProcessingRunning()
		{
			loadIcons();
			// The command key carries this control's toString, tying the action to its owner.
			putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
			setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
		}

		public void setItemSelected(AdaptiveProcessingDefinition.ActionProcessing action)
		{
			this.action = action;
			updateAction();
		}

		private void updateAction()
		{
			switch (this.action)
			{
			// The icon and tooltip show what a click will do next: when ON, a click stops.
			case PROCESSING_ON:
				putValue(Action.SMALL_ICON, stopIcon);
				putValue(Action.SHORT_DESCRIPTION, ControleEx.res.getString("Saulprocessing_off"));
				break;
			case PROCESSING_OFF:
				putValue(Action.SMALL_ICON, startIcon);
				putValue(Action.SHORT_DESCRIPTION, ControleEx.res.getString("Saulprocessing_on"));
				break;
			default:
				break;
			}
		}

		/**
		 * Traite l'evenement de l'item : demarre ou arrete le processing
		 * selon l'etat courant.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			// Toggles: a click in state ON stops, a click in state OFF starts.
			switch (this.action)
			{
			case PROCESSING_ON:
				doActionPerformedStop(e);
				break;
			case PROCESSING_OFF:
				doActionPerformedStart(e);
				break;
			default:
				break;
			}
		}

		/**
		 * Commence le processing, refuse si une voie depasse 128
		 * @param e
		 */
		private void doActionPerformedStart(ActionEvent e)
		{
			try
			{
				if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
				{
					// Start is refused if any emission or reception channel of any shot in any
					// sequence is above 128; 128 itself is accepted, 129 is not. The break only
					// leaves the inner loop, but startEnable stays false once cleared.
					boolean startEnable = true;
					Sequence[] sq = getCurrentRafale().getSequences();
					for(Sequence sequence : sq)
					{
						Tir[] tr = sequence.getTirs();
						for(Tir tir : tr)
						{
							int ve[] = tir.getEmission().getVoieEmissions();
							int vr[] = tir.getReception().getVoieReceptions();
							for(int i : ve)
							{
								if(i > 128)
								{
									startEnable = false;
									break;
								}
							}
							for(int i : vr)
							{
								if(i > 128)
								{
									startEnable = false;
									break;
								}
							}
						}
					}
					if(startEnable)
					{
						((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).startProcessing();
						// The state switches to ON only after startProcessing returns; a veto
						// skips this line, so the action stays OFF.
						setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_ON);
					}
					else
					{
						setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
						MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ControleEx.res.getString("Saul128"), ControleEx.res.getString("SaulTitre"), 1);
					}
				}
			}
			catch (PropertyVetoException e1)
			{
				// Bof, J'ai un veto ce n'est pas grave
				e1.printStackTrace();
			}
		}


		/**
		 *  Arrete le processing
		 *  @param e
		 */
		private void doActionPerformedStop(ActionEvent e)
		{
			try
			{
				if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
				{
					((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).stopProcessing();
				}
				// Runs even without adaptive processing; a veto from stopProcessing skips the
				// display reset and leaves the action in state ON.
				trySetCurrentProcessingResetDisplay(false);
				setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
			}
			catch (PropertyVetoException e1)
			{
				// Bof, J'ai un veto ce n'est pas grave
				e1.printStackTrace();
			}
		} // fin doActionPerformedStop
	} // fin AdaptiveProcessingRunning


	private class AdaptiveProcessingLoad extends DAbstractAction
	{
		/**
		 * Constructeur.
		 */
		AdaptiveProcessingLoad()
		{
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath + "Open24.gif");
			ImageIcon icone = new ImageIcon(url);
			this.putValue(Action.SMALL_ICON, icone);

			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		/**
		 *  Traite l'evenement de l'action
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			// After loading, the preset list of the editor is refreshed.
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).loadProcessing();
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).addPreset(getCurrentRafale().getParametresGeneraux().getAdaptiveProcessingEditor());
			}
		}
	}


	private class AdaptiveProcessingSave extends DAbstractAction
	{

		AdaptiveProcessingSave()
		{
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath + "Save24.gif");
			ImageIcon icone = new ImageIcon(url);
			this.putValue(Action.SMALL_ICON, icone);

			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		/**
		 *  Traite l'evenement de l'action
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).saveProcessing();
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).addPreset(getCurrentRafale().getParametresGeneraux().getAdaptiveProcessingEditor());
			}
		}
	}

	private class AdaptiveProcessingDelete extends DAbstractAction
	{

		AdaptiveProcessingDelete()
		{
			ClassLoader cl = getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";

			URL url = cl.getResource(resourcePath + "removeViewer.gif");
			ImageIcon icone = new ImageIcon(url);
			this.putValue(Action.SMALL_ICON, icone);

			this.putValue(Action.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		/**
		 *  Traite l'evenement de l'action
		 */
		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			if(getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				// Removes the preset currently selected.
				String preset = getCurrentProcessingPreset();
				((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).removePreset(preset, getCurrentRafale().getParametresGeneraux().getAdaptiveProcessingEditor());
			}
		}
	}


	@Override
	public boolean getDacAnaAvailable()
	{
		try
		{
			// Only the first zone and the first device of the chassis are checked. Any exception,
			// or adaptive processing not enabled on the device, falls back to the base class
			// result.
			boolean available = true;
			Rafale[] rafales = getControleZones(0).getRafales();
			MS8UsMDevice devices = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
			// Si le mode adaptatif est permis
			if(devices.isAdaptiveProcessingEnabled())
			{

				boolean dacAvailable = true;
				// rafale a reconstruction multiple avec traitement adaptatif => dac ana non dispo
				for(int i = 0; i < rafales.length; i++)
				{
					if((rafales[i].getParametresGeneraux().getIsReconstructionMultiple() &&
						rafales[i].getAdaptiveProcessing() != null))
						{
							dacAvailable = false;
							break;
						}
				}
				// Side effect: when DAC is unavailable, every salvo whose DAC display mode is 0 is
				// set to 3, and a veto on one salvo does not stop the others.
				if(!dacAvailable)
				{
					// Changement du mode dac si mode ana
					for(int i = 0; i < rafales.length; i++)
					{
						try
						{
							if(rafales[i].getParametresGeneraux().getDac().getModeAffichageDac() == 0)
							{
								rafales[i].getParametresGeneraux().getDac().setModeAffichageDac(3);
							}
						}
						catch (PropertyVetoException e)
						{
							e.printStackTrace();
						}						
						available = false;
					}
				}
				return available;
			}
		}
		catch (Exception e)
		{
			// Nothing to do
		}

		return super.getDacAnaAvailable();

	}

	/**
	 * On each multiple reconstruction salvo, DAC synchro and state are switched off; each setter
	 * is called only when the value is true. Any exception, a veto included, ends the whole pass
	 * silently.
	 */
	private void updateAdaptiveProcessing()
	{
		try
		{
			Rafale[] rafales = getControleZones(0).getRafales();
			MS8UsMDevice devices = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
			// Si le mode adaptatif est permis
			if(devices.isAdaptiveProcessingEnabled())
			{

				for(int i = 0; i < rafales.length; i++)
				{
					if(rafales[i].getParametresGeneraux().getIsReconstructionMultiple())
					{
						
						Dac dac = rafales[i].getParametresGeneraux().getDac();
						if(dac.getSynchro())
						{
							dac.setSynchro(false);
						}
						if(dac.getEtat())
						{
							dac.setEtat(false);
						}						
					}
				}
			}
		}
		catch (Exception e)
		{
			// Nothing to do
		}
	}
	
	@Override
	public boolean getIsMultiSalvo()
	{
		// True only when the first zone has more than one salvo; no zone or any other exception
		// gives false.
		boolean isMultiSalvo = false;
		try
		{
			if(getControleZones(0).getRafalesLength() > 1)
			{
				isMultiSalvo = true;
			}		
		}
		catch(Exception e)
		{
			// Nothing to do
			isMultiSalvo = false;
		}
		return isMultiSalvo;
	}

	@Override
	public void setCurrentNoiseCancelationActive(boolean b) throws PropertyVetoException
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		// Without zones or root only the base setting changes; otherwise the current salvo gets
		// the value first, then the base.
		if(cz == null || getRoot() == null)
		{
			super.setCurrentNoiseCancelationActive(b);
		}
		// Si un root existe
		else
		{
			// On applique la valeur à la rafale courante
			if(getCurrentRafale() != null)
			{
				getCurrentRafale().getParametresGeneraux().setNoiseCancelationActive(b);
			}
			super.setCurrentNoiseCancelationActive(b);
		}
	}

	@Override
	public boolean getCurrentNoiseCancelationActive()
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null)
		{
			return super.getCurrentNoiseCancelationActive();
		}
		// Si un root existe
		else
		{
			// On prend la rafale courante
			int numRaf = getSourceManagerR().getCurrentSalvoId();
			return getControleZones(0).getRafales(numRaf).getParametresGeneraux().getNoiseCancelationActive();
		}
	}

	@Override
	public void setCurrentNoiseCancelationThreshold(float f) throws PropertyVetoException
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null)
		{
			super.setCurrentNoiseCancelationThreshold(f);
		}
		// Si un root existe
		else
		{
			// On passe tous les rafales à la même valeurs ...
			Rafale[] tabRaf = getControleZones(0).getRafales();
			for(int i = 0; i < tabRaf.length; i++)
			{
				tabRaf[i].getParametresGeneraux().setNoiseCancelationThreshold(f);
			}
			super.setCurrentNoiseCancelationThreshold(f);
		}
	}

	@Override
	public float getCurrentNoiseCancelationThreshold()
	{
		// Si le controle à des zones
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null)
		{
			return super.getCurrentNoiseCancelationThreshold();
		}
		// Si un root existe
		else
		{
			// On prends la première rafale
			return getControleZones(0).getRafales(0).getParametresGeneraux().getNoiseCancelationThreshold();
		}
	}

	@Override
	public DCloneableAbstractTableModel getTableModelPolarityEmat()
	{
		// Created on first call through the base setter; a veto becomes a runtime exception.
		if(super.getTableModelPolarityEmat() == null)
		{
			try
			{
				TableModelPolarityEmat tmPolarityEmat = new TableModelPolarityEmat(this);
				setTableModelPolarityEmat(tmPolarityEmat);
			}
			catch (PropertyVetoException pve)
			{
				throw new AppliRuntimeException(pve);
			}
		}
		return super.getTableModelPolarityEmat();
	}

	@Override
	public DCloneableAbstractTableModel getTableModelCalibration()
	{
		// Si il n'y a pas encore de tablemodels de calibration
		if(tmCalibration == null)
		{
			// Une seule rafale de type de reglage 1 : on reprend la calibration du premier reglage
			if(getControleZones(0).getRafalesLength() == 1 && getControleZones(0).getRafales(0).getParametresGeneraux().getTypeReglage() == 1)
			{
				ReglagesUs[] tabReg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs();
				if(tabReg.length > 1)
				{
					tmCalibration = (TableModelCalibration) (tabReg[0]).getControle().getTableModelCalibration();
				}
			}
			// S'il n'y a toujours pas de table model de calibration
			if(tmCalibration == null)
			{
				tmCalibration = new TableModelCalibration(getRoot(), this);
			}
		}
		return tmCalibration;
	}

	@Override
	public ControleDisplayEx getControleDisplay()
	{
		// The display must be a ControleDisplayEx; any other type throws ClassCastException.
		return (ControleDisplayEx) super.getControleDisplay();
	}

	@Override
	public void setControleDisplay(ControleDisplay c) throws PropertyVetoException
	{
		((ControleDisplayEx)c).setPeer(this);
		// The peer is set before the base setter, so it stays set even if the base setter vetoes.
		super.setControleDisplay(c);
	}


	public boolean isReIndexd(Rafale[] tabRaf)
	{
		// Every element must be a RafaleEx. True as soon as one salvo has a current converter; an
		// empty array gives false.
		for(Rafale raf : tabRaf)
		{
			RafaleEx rafEx = (RafaleEx)raf;
			if(rafEx.getRafaleConverterCour() != null)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean getCurrentDacSynchroAdvancedEnable()
	{
		// With no current salvo the advanced DAC synchro stays enabled. Otherwise it is enabled
		// only when matrix scan, bigle and skew are all off.
		RafaleEx raf = getCurrentRafale();
		if(raf == null)
		{
			return true;
		}
		// Par défaut, pas de veto
		if(	!raf.getIsMatricielScan()
				&&
			!raf.getBigleAvailable()
			&&
			!raf.getSkewAvailable()
			)
		{
			return true;
		}
		// else
		return false;
	}

    /////////////////////////////////////
    // Gestion du parametrage de la fréquence numérique
    /////////////////////////////////////
    public DDefaultComboBoxModel getCurrentFreqNumComboBoxModel() throws AppliError {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return super.getCurrentFreqNumComboBoxModel();
        }
        return raf.getParametresGeneraux().getFreqNumComboBoxModel();
    }

    /////////////////////////////////////
    // Modification des frequences numeriques
    /////////////////////////////////////
    private boolean setFreqNumInProgress = false;

    
    public void setFreqNumInProgress(boolean inProgress) {
        setFreqNumInProgress = inProgress;
    }

    public void setCurrentFreqNumComboValue(Object val) throws PropertyVetoException {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            super.setCurrentFreqNumComboValue(val);
            return;
        }

        // While the flag is set the call is ignored completely, and not even the parent value
        // changes. This lets code that is applying a frequency change avoid re-entering here.
        if (!setFreqNumInProgress) {
            int currentSel = -1;
            try {
                // If the lookup fails, currentSel stays -1 and is still passed to the command and
                // to the parent.
                currentSel = Tables.getIndex(ParametresGenerauxEx.getM2kTableFreqNum(), "typeStr", //NOI18N
                        val, false);
            } catch (AppliError ae) {
                ae.processException();
            }
            int oldValue = getCurrentFreqNum();

            FreqDigitCommand freqDigitCommand = new FreqDigitCommand( this, raf.getParametresGeneraux(),
                    oldValue, currentSel );
            // The combo path runs the command at once through the command processor.
            // setCurrentFreqNum only queues it in CommandPool. In both cases the parent value is
            // updated after the command is handed off.
            MCommandProcessor.getInstance().executeCommand( freqDigitCommand );
            super.setCurrentFreqNum(currentSel);
        }
    }

    public void setCurrentFreqNum(int freqNum) throws PropertyVetoException {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            super.setCurrentFreqNum(freqNum);
            return;
        }
        if (!setFreqNumInProgress) {
            int oldValue = getCurrentFreqNum();
            FreqDigitCommand freqDigitCommand = new FreqDigitCommand(this, raf.getParametresGeneraux(),
                oldValue, freqNum);
            CommandPool.getInstance().putCommand(freqDigitCommand);

            super.setCurrentFreqNum(freqNum);
        }
    }

    public Object getCurrentFreqNumComboValue() {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return null;
        }
        return raf.getParametresGeneraux().getFreqNumComboValue();
    }

    public Object getCurrentFreqNumIndxVal() throws AppliError {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return null;
        }
        return raf.getParametresGeneraux().getFreqNumIndxVal();
    }

    protected void setDacNumDepth(double prof, int index, 
                                  RafaleEx.DacNumParam param, RafaleEx raf) { 

        double[] profs = param.prof;  // récupére les tableaux de profondeur et gain      
        double[] gains = param.gain;
        int nbProf = profs.length;
        boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
        // The step is 1e6 divided by the real digitisation frequency. For example, 50e6 gives
        // 0.02.
        double pasNum = 1.e6 /
            raf.getParametresGeneraux().getFrequenceNumReelle();
        // The new depths are pushed to the other shots only when the point was accepted and the
        // numerical DAC is shared.
        if (setNumericalDacDepth(prof, index, profs, gains, getCurrentMaxDacNumPente(), pasNum) && 
            raf.getParametresGeneraux().getDac().getDacNumCommon()) {

            Sequence tabSeq[] = raf.getSequences();
            int nbSeq = tabSeq.length;
            for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
                Tir tabTir[] = tabSeq[numSeq].getTirs();
                int nbTir = tabTir.length;
                for (int numTir = 0; numTir < nbTir; numTir++) {
                    // With multiple reconstruction each signal of each reconstruction sequence
                    // gets the depths. Otherwise each shot's reception gets them.
                    if (recMul) {
                        SequenceReconstruction tabSeqRec[] = tabTir[numTir].getReception().getReconstruction().getSequenceReconstructions();
                        int nbSeqRec = tabSeqRec.length;
                        for (int numSeqRec = 0; numSeqRec < nbSeqRec; numSeqRec++) {
                            Signal tabSig[] = tabSeqRec[numSeqRec].getSignals();
                            int nbSignal = tabSig.length;
                            for (int numSignal = 0; numSignal < nbSignal; numSignal++) {
                                // The first nbProf values are written into the array returned by
                                // the getter. That array must hold at least as many entries as
                                // profs.
                                double profsCour[] = tabSig[numSignal].getDacNumeriqueProfs();
                                for (int numP = 0; numP < nbProf; numP++) {
                                    profsCour[numP] = profs[numP];
                                }
                            }
                        }
                    } else {
                        double profsCour[] = tabTir[numTir].getReception().getDacNumeriqueProfs();
                        for (int numP = 0; numP < nbProf; numP++) {
                            profsCour[numP] = profs[numP];
                        }
                    }
                }
            }
        }

    }

    private boolean isTfm(int salvoIndex) {
        // The TFM flag is always read from control zone 0.
        return getControleZones(0).getRafales(salvoIndex).
            getParametresGeneraux().getIsTfm();
    }

    public boolean getFiltresFIRAvailable() {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return false;
        }
        if (raf.getAppareil() == null) {
            return false;
        }
        // FIR filters are reported as available when the device has either FIR or IIR.
        return raf.getAppareil().hasFir() || raf.getAppareil().hasIir();
    }

    public boolean getFiltresIIRAvailable() {
        RafaleEx raf = getCurrentRafale();
        if (raf == null) {
            return false;
        }
        if (raf.getAppareil() == null) {
            return false;
        }
        return raf.getAppareil().hasIir();
    }

    public Object getCurrentTypeFiltreIirComboValue() {
        Object[] colCombo = getFiltreIirTableValues();
        // The current IIR type is used directly as an index into the table column, so the column
        // rows must be in type order.
        return colCombo[ getCurrentTypeFiltreIir() ];
    }


    private Object[] getFiltreIirTableValues() {
        try {
            String columnName;
            // A French locale reads the "typeStr" column; every other language reads "typeStrUS".
            if (DresourceBundle.getLocaleStatic().getLanguage().
//          Traitement spécial pour le Fr
                equals("fr")) {
                columnName = "typeStr";    //NOI18N
            } else {
                columnName = "typeStrUS";    //NOI18N
            }//Fin if

            Object[] colCombo = ((Object[])Tables.getColumn(
                "CurrentTypeFiltreIir", //NOI18N
                columnName));

            return colCombo;
        } catch (AppliError ae) {
            ae.processException();
            return null;
        }
    }

    public Object getCurrentTypeFiltreIirIndxVal() throws AppliError
    {
        String columnName;

        if (DresourceBundle.getLocaleStatic().getLanguage().
//          Traitement spécial pour le Fr
            equals("fr")) {    //NOI18N
            columnName = "typeStr";    //NOI18N
        } else {
            columnName = "typeStrUS";    //NOI18N
        }//Fin if


        // The current type is turned into a key through CURRENTTYPEFILTREIIR before the display
        // value is looked up.
        return Tables.getValForIndex("CurrentTypeFiltreIir",    //NOI18N
                                     columnName,    //NOI18N
                                     "cle", CURRENTTYPEFILTREIIR[getCurrentTypeFiltreIir()],    //NOI18N
                                     false);
    }

    public DDefaultComboBoxModel getCurrentTypeFiltreIirComboBoxModel() throws
        AppliError {
        Object[] colCombo = getFiltreIirTableValues();
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(getCurrentTypeFiltreIirComboValue());
        return combomod;
    }


    public void setCurrentTypeFiltreIirComboValue(Object val) throws
        PropertyVetoException {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().
//          Traitement spécial pour le Fr
            equals("fr")) {
            columnName = "typeStr";    //NOI18N
        } else {
            columnName = "typeStrUS";    //NOI18N
        }//Fin if

        // An unknown combo value leaves the index at -1, and -1 is still forwarded to
        // setCurrentTypeFiltreIir.
        int currentSel = -1;
        try {
            currentSel = Tables.getIndex("CurrentTypeFiltreIir", columnName, //NOI18N
                                         val, false);
        } catch (AppliError ae) {
            ae.processException();
        }
        setCurrentTypeFiltreIir(currentSel);
    }

    public void setCurrentTypeFiltreIir(int typeFiltre) throws
        PropertyVetoException {
        ControleZone[] controleZones = getControleZones();
        // Linked salvos are updated only when zones, a root and a source manager exist, using the
        // current salvo id. The parent setter runs on every path.
        if (controleZones != null && getRoot() != null) { 
            if (getSourceManagerR() != null) {
                try {
                    doSetCurrentTypeFiltreIir(typeFiltre,
                                              getSourceManagerR().getCurrentSalvoId());
                } catch (AppliException ae) {
                    ae.process();
                }
            }
            super.setCurrentTypeFiltreIir(typeFiltre);
            return;
        }

        super.setCurrentTypeFiltreIir(typeFiltre);
    }

    public void doSetCurrentTypeFiltreIir(final int type, final int numRafaleInit) throws AppliException {
        // The parameter is applied to the salvo numRafaleInit and to the salvos linked to it under
        // the "filtresFIR" key.
        applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {
            public void init(int numRafaleInit) {}

            public void apply(int numRafale) throws PropertyVetoException, AppliException {
                RafaleEx raf = (RafaleEx) getControleZones(0).getRafales(numRafale);
                FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
                filtre.setTypeFiltreIir(type);

                //Mise à jour du modele vu de l'IHM pour la rafale d'origine
                if (numRafale == numRafaleInit) {
                    int val = raf.getParametresGeneraux().getFiltresFir().
                                       getTypeFiltreIir();
                    // The old values are placeholders that differ from the real values, so that
                    // listeners receive the new filter state.
                    firePropertyChange("currentTypeFiltreIir", //NOI18N
                                       -1, val);

                    firePropertyChange("currentIsPasseBande", null, //NOI18N
                                       Boolean.valueOf(getIsFiltrePasseBande(val)));

                    firePropertyChange("currentFreqCoupurePasseBasMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.
                                                  getFreqCoupureBasPasseBandeMhz()));
                    firePropertyChange("currentFreqCoupureBasPasseBandeMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.
                                                  getFreqCoupureBasPasseBandeMhz()));
                    firePropertyChange("currentFreqCoupureHautePasseBandeMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.
                                                  getFreqCoupureHautePasseBandeMhz()));
                    firePropertyChange("currentFreqEnveloppeMhz", //NOI18N
                                       new Double(0),
                                       new Double(filtre.getFreqEnveloppeMhz()));

                }

            }
        });
    }

    
    /**
     * This is the table model for the TFM DAC: point number, position in mm and amplitude in dB.
     * It edits either the shared curve or the curve of the current TFM column, depending on
     * getCurrentDacTFMCommune.
     */
    public class TableModelEditionDacTFM extends DgeneralUnitTableModel
    implements ActionListener {

    	public TableModelEditionDacTFM() {
    		unitTab= new DUnit[] { null, null, null };
    	}

    	
        public DUnit getColumnUnit( int columnIndex)
	    {
	        return null; 
	    }//Fin getColumnUnit


        /**
         * This is true when at least one listener of any type is registered.
         */
        public synchronized boolean hasListeners() {
            return super.listenerList.getListenerCount() != 0;
        }

        public int getColumnCount() {
            return 3;
        }

        private int getNbPoint() {
            if (getCurrentRafale() == null) {
                return 0;
            }
            // The point count follows the same common-or-column choice as getCurve, so row indices
            // match the arrays returned there.
            if (getCurrentDacTFMCommune()) {
                return getCurrentRafale().getTFMParam().
                       getDacTFM().getNbPoint();
            } else {
                return ((DacTFMEx) getCurrentRafale().getTFMParam().
                        getDacTFM()).getTabProfColonneLengthAt(
                          getSourceManagerR().getCurrentColumnTfmId());
            }
        }

        public int getRowCount() {
            // With the TFM DAC inactive the table shows no rows.
            if (getCurrentDacTFMActif()) {
                if (getCurrentRafale() == null) {
                    return 0;
                }
                return getNbPoint();
            }
            return 0;
        }

        public String getColumnName(int columnIndex) {
            String s = null;
            switch (columnIndex) {
            case 0:
                s = res.getString("Indice_point"); //NOI18N
                break;
            case 1:
                s = res.getString("Position") + " mm";    //NOI18N
                break;
            case 2:
                s = res.getString("Amplitude") + " dB";    //NOI18N
                break;
            }
            return s;
        }

        public Class getColumnClass(int column) {
            switch (column) {
            case 0:
                return Integer.class;

            case 1:
                return Double.class;

            case 2:
                return Double.class;
            }
            return null;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (!getCurrentDacTFMActif()) {
                return false;
            }

            //la colonne d'indice du point n'est pas modifiable
            if (columnIndex == 0) {
                return false;
            }

            return true;
        }

        private double[][] getCurve()
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return null;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();			    
            if( getCurrentDacTFMCommune())
                return new double[][]{ dac.getTabProfs(), dac.getTabGains()};
            else {
                int idx = getSourceManagerR().getCurrentColumnTfmId();
                return new double[][]{ dac.getTabProfColonneAt( idx), dac.getTabGainColonneAt( idx)};
            }
        }
    
        public Object getValueAt(int row, int column) {
            double[][] tab = getCurve();
            switch( column) {
                case 0:
                    // Point numbers are shown 1-based.
                    return new Integer( row + 1); // poids du point

                case 1: //
                    return tab[ DacTFMEx.IdxProf][row];

                case 2: //
                    return tab[ DacTFMEx.IdxGain][row];
            }//Fin switch
            return null;
        }

        private void setProf( int row, double val) throws PropertyVetoException
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();
            if( getCurrentDacTFMCommune()) {
                dac.setProfondeur( row, val); 
            } else {
                dac.setProfondeurColonne( row, val, getSourceManagerR().getCurrentColumnTfmId());
            }
        }

        private void setGain( int row, double val) throws PropertyVetoException
        {
             Rafale raf = getCurrentRafale();
             if( raf == null)
                 return;
             DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();			    
             if( getCurrentDacTFMCommune())
                dac.setGain( row, val);
             else
                dac.setGainColonne( row, val, getSourceManagerR().getCurrentColumnTfmId());
        }

        public void setValueAt( Object aValue, int row, int column) {
            // A null edit is ignored. Column 0 is not editable, so it has no case.
            if( aValue == null)
                return;
            try {
                switch( column) {
                    case 1 :  
                        double prof = ((Double) aValue).doubleValue();
                        setProf( row, prof);
                        break;
                    case 2 :
                        double val = ((Double) aValue).doubleValue();
                        setGain( row, val);
                    break;
                }//Fin switch
            } catch( PropertyVetoException pe) {
                new AppliException( pe).process();
            }
        }

        private void supPoint( int nbRow, int[] idDac) throws PropertyVetoException
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();
            // Only the per-column path calls programmerDac after the change.
            if( getCurrentDacTFMCommune())
               dac.supprimerPoint( nbRow, idDac);
            else {
               dac.supprimerPointColonne( nbRow, idDac, getSourceManagerR().getCurrentColumnTfmId());
               dac.programmerDac();
            }
        }    

        /**
         * Table rows are walked from last to first and row 0 is never removed. Collection stops
         * once only two rows would remain, so at least two points are kept. For example, with 5
         * rows and {1,2,3,4} selected, rows 4, 3 and 2 are taken and row 1 stays.
         */
        public void removeRow( int row[]) throws PropertyVetoException, AppliException {
            int idDac[] = new int[ row.length];
            // Unused slots hold Integer.MAX_VALUE so that after sorting they sit at the end. The
            // first nbRowToRemove entries are then the row ids in ascending order.
            Arrays.fill( idDac, Integer.MAX_VALUE);
            int nbRowToRemove = 0;
            for( int i = row.length - 1; i >= 0; i--) {
                if( row[ i] >= 1 && getRowCount() - nbRowToRemove != 2) {
                    idDac[ nbRowToRemove] = row[ i];
                    nbRowToRemove ++;
                }
            }
            Arrays.sort( idDac);
            supPoint( nbRowToRemove, idDac);
        }

        private void addPoint( int row) throws PropertyVetoException
        {
            Rafale raf = getCurrentRafale();
            if( raf == null)
                return;
            DacTFMEx dac = ( DacTFMEx) raf.getTFMParam().getDacTFM();
            if( getCurrentDacTFMCommune())
                dac.ajouterPoint( row);
            else {
                // Like removal, only a per-column insertion calls programmerDac.
                dac.ajouterPointColonne( row, getSourceManagerR().getCurrentColumnTfmId());
                dac.programmerDac();
            }
        }    

        public void insertRow( int row, boolean insertAvant)  throws PropertyVetoException
        {
            try {
                // Inserting before row 0 would give -1, so nothing is inserted.
                row = insertAvant? row - 1: row;
                if( row < 0)
                    return;

                addPoint( row);
            } catch( Exception ex) {
                new AppliException( ex).process();
            }//Fin catch
        }//Fin méthode insertRow


        public boolean isCellEnabled(int row, int column) {
		    if( !getCurrentDacTFMActif())
		        return false;
		
		  return true;
		}    

        /**
         * Clone returns null.
         */
        public Object clone() {
            return null;
        }


    public void setEqualTo(Object o) {}

        Calculator calculator = null;
        int[] selectedRows = null;
        int selectedColumn = 0;
        boolean complementDone = false;

        public void doOperationOnColumn(int button, int column,
                                        int[] selectedRows) {
            //sans calculatrice ouverte, seul le clic droit l'affiche
            if (button != MouseEvent.BUTTON3 && calculator == null) {
                return;
            }

            this.selectedRows = selectedRows;
            this.selectedColumn = column;
            this.complementDone = false;
            String comment = null;
            
            switch(column) {
            // Column 0 detaches this model from the calculator, which is then hidden below because
            // no comment is set.
            case 0:
                if (calculator != null)
                    calculator.setTheCalculatorListener(null);
                break;
            case 1:
                if (calculator == null)
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                else if (calculator.isBooleanCalculator()) {
                    calculator.dispose();
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                }
                calculator.setTheCalculatorListener(this);
                comment = getColumnName(column);
                break;
            case 2: //
                if (calculator == null)
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                else if (calculator.isBooleanCalculator()) {
                    calculator.dispose();
                    calculator = new Calculator((Frame)ApplicationServeur.getApplication().getMainComponent(),
                                                false);
                }
                calculator.setTheCalculatorListener(this);
                comment = getColumnName(column);
                break;
            }//Fin switch
            // The column name becomes the calculator comment. actionPerformed checks it for "%".
            if (comment != null) {
                calculator.setComment(comment);
                calculator.show();
            } else if (calculator != null) {
                calculator.hide();
            }
            
        }//Fin méthode

        /////////////////////////////////////
        // Implementation ActionListener (callback quitte calculette)
        /////////////////////////////////////
        public void actionPerformed( ActionEvent e) {
            // An operation id of 0 means the calculator was closed. It is released here, and the
            // next doOperationOnColumn only reopens it on a right click.
            if (calculator.getOperationId() == 0) {
                calculator.dispose();
                calculator = null;
                return;
            }
            if (selectedRows == null) {
                return;
            }

            try {
                int oprId = calculator.getOperationId();
                boolean pcent = false;
                if (calculator.getComment().indexOf("%") >= 0) //NOI18N
                    pcent = true;
                RafaleEx.DacNumParam paramCour=getCurrentRafale().getDacTfmParam(getSourceManagerR() , false);/*param utilisé pour la profondeur*/

                switch (calculator.getTargetId()) {
                case 0:
                    break;
                case 1:
                    // The "complement" target swaps the selection for the unselected rows only
                    // once per doOperationOnColumn. Repeated callbacks keep the same complement
                    // instead of flipping back.
                    if (complementDone)
                        break;
                    int unselectedRowsNb = getRowCount() - selectedRows.length ;
                    // When every row is selected the complement is empty, so nothing is changed.
                    if (unselectedRowsNb <1)
                        return;
                    int[] unselectedRows = new int[unselectedRowsNb];
                    int u = 0;
                    for (int i = 0; i < getRowCount(); i++) {
                        // The complement holds 0-based table rows. Row 0 can be among them, and it
                        // is skipped later.
                        if (!isRowSelected(i, selectedRows))
                            unselectedRows[u++] = i;
                    }
                    selectedRows = unselectedRows;
                    complementDone = true;
                    break;
                default:
                    throw new IllegalStateException("unexpected target id : " + //NOI18N
                                                    calculator.getTargetId());
                }

                double[] valNew = new double[selectedRows.length];
                //la ligne 0 est exclue : la ligne n correspond à l'indice n - 1 des tableaux
                boolean firstModify = false;                
                for (int i = 0; i < selectedRows.length; i++) {
                    // Row 0 never reaches the arrays. Table row n maps to index n - 1, so
                    // selecting rows {1,3} on the gain column edits gain[0] and gain[2].
                    if ((selectedColumn!=1||!firstModify) &&selectedRows[i]!=0) {
                        double valEdition = calculator.getOperand();
                        double valCour = 0.0;
                        if (selectedColumn == 2)
                        	valCour = paramCour.gain[selectedRows[i] -
                                                 1];
                        else {
                        	valCour = paramCour.prof[selectedRows[i] -
                                                 1];
                        	firstModify=true;
                        }	
                        double valToProg = 0;
                        // Ids 1 to 5 are set, add, subtract, multiply and divide. Any other id
                        // writes 0. Division by a zero operand gives an infinite or NaN value,
                        // because the arithmetic is on doubles.
                        switch (oprId) {
                        case 1:
                            valToProg = valEdition;
                            break;
                        case 2:
                            valToProg = valCour + valEdition;
                            break;
                        case 3:
                            valToProg = valCour - valEdition;
                            break;
                        case 4:
                            valToProg = valCour * valEdition;
                            break;
                        case 5:
                            valToProg = valCour / valEdition;
                            break;
                        }
                    	if (selectedColumn==2)
                    		paramCour.gain[selectedRows[i]-1] = valToProg;
                    	else{
                    		int idx=selectedRows[i]-1;
                    		paramCour.prof[selectedRows[i]-1] = valToProg;
                    	}
                     
                    }//Fin if
                }//Fin for
            } catch (Exception e1) {
            }//Fin catch

        }//Fin méthode

        private boolean isRowSelected(int rowId, int selectedRows[]) {
            for (int i = 0; i < selectedRows.length; i++)
                if (selectedRows[i] == rowId)
                    return true;
            return false;
        }//Fin méthode

        public void fireTableStructureChanged() {
            super.fireTableStructureChanged();
        }//Fin fireTableStructureChanged

    }//Fin classe TableModelEditionDacTFM
 
	@Override
	public void setCurrentDacTFMActif(boolean b) throws PropertyVetoException 
	{
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
		{
			super.setCurrentDacTFMActif(b);
			return;
		}	
		
		SourceManagerREx sm = getSourceManagerR();
		// With no source manager nothing changes, not even the base class flag or the action
		// states.
		if(sm == null)
			return;
		
		// The load, save and add-point actions follow the flag even when there is no current
		// DacTFM.
		dacTFMLoad.setEnabled(b);
		dacTFMSave.setEnabled(b);
		ajouterPointDacTFMAction.setEnabled(b);

		try
		{
			if(getCurrentDacTFM() != null)
			{		
				// If this throws, super is skipped, so the base flag keeps its old value.
				doSetCurrentDacTFMActif(b, -1);
				super.setCurrentDacTFMActif(b);
			}
		}
		catch(AppliException ae)
		{
			ae.process();
		};
		
		
	}

		
			
	@Override
	public void setCurrentDacTFMCommune(boolean b) throws PropertyVetoException 
	{	
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
		{
			super.setCurrentDacTFMCommune(b);
			return;
		}
		
		SourceManagerREx sm = getSourceManagerR();
		if(sm != null)
		{
			try
			{
				if(getCurrentDacTFM() != null)
				{
					// The flag is stored for the source manager's current TFM column of the
					// current rafale, then spread to the linked rafales.
					int idx = sm.getCurrentColumnTfmId();
					getCurrentRafale().setDacNumTfmCommon(b, idx);
					doSetCurrentDacTFMCommon(b, -1);
				}
			}
			catch(AppliException ae)
			{
				ae.process();
			}
		}
		
		// Unlike the actif setter, the base flag and the table refresh run even without a source
		// manager or after a processed error.
		super.setCurrentDacTFMCommune(b);	
		getCurrentTableModelEditionDacTFM().fireTableDataChanged();
	}

		
	@Override
	public boolean getCurrentDacTFMActif() 
	{			
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
			return super.getCurrentDacTFMActif();
			
		DacTFM d = getCurrentDacTFM();
		// With no current DacTFM this returns false rather than the base value, while the colour
		// getter falls back to super.
		if(d != null)
			return d.getActif();
		else
			return false;	
	}

	@Override
	public boolean getCurrentDacTFMCommune() 
	{
		ControleZone[] cz = getControleZones();
		if(cz == null || getRoot() == null) 
			return super.getCurrentDacTFMCommune();

		DacTFM d = getCurrentDacTFM();
		if(d != null)
			return d.getCommune();
		else
			return false;
	}

	
	@Override
	public void setCurrentDacTFMColor(int i) throws PropertyVetoException 
	{
		ControleZone[] cz = getControleZones();
		if(cz == null  || getRoot() == null) 
		{			
			super.setCurrentDacTFMColor(i);
			return;
		}
		
		DacTFM dac = getCurrentDacTFM();
		if(dac != null)
			dac.setColorRGB(i);
		// The base colour is always updated, so it stays in step when a DacTFM appears later.
		super.setCurrentDacTFMColor(i);
	}
	
	@Override
	public int getCurrentDacTFMColor() 
	{   			
		ControleZone[] cz = getControleZones();
		if(cz == null  || getRoot() == null) 
			return super.getCurrentDacTFMColor();
		
		DacTFM dac = getCurrentDacTFM();
		if(dac != null)
			return dac.getColorRGB();
		else
			return super.getCurrentDacTFMColor();
	}
	

	@Override
	public DCloneableAbstractTableModel getCurrentTableModelEditionDacTFM() 
	{
		return tmEditionDacTFM;
	}
	
	public void doSetCurrentDacTFMActif(boolean etat, int numRafaleForcee) throws AppliException 
	{		
		try 
		{
			String parameterName="dacTFM";
			// Rafales are read from zone 0 only, and the linked array must be at least as long as
			// that rafale array.
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);			
			Rafale[] tabR = getControleZones(0).getRafales();
			for(int numRaf =0 ; numRaf<tabR.length; numRaf ++)
			{
				if(rafalesLinked[numRaf])
				{
					tabR[numRaf].getTFMParam().getDacTFM().setActif(etat);
					// The structure event fires once for each linked rafale.
					getCurrentTableModelEditionDacTFM().fireTableStructureChanged();					
				}
			}			
		}
		catch (Exception iae)
		{
			// Any exception, including runtime ones, reaches callers as an AppliException.
			throw new AppliException(iae);
		}	
	}
	

	public void doSetCurrentDacTFMCommon(boolean etat, int numRafaleForcee) throws AppliException 
	{		
		try 
		{
			String parameterName="dacTFM";
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);			
			Rafale[] tabR = getControleZones(0).getRafales();
			for(int numRaf =0 ; numRaf<tabR.length; numRaf ++)
			{
				if(rafalesLinked[numRaf])
				{
					tabR[numRaf].getTFMParam().getDacTFM().setCommune(etat);
					getCurrentTableModelEditionDacTFM().fireTableStructureChanged();
				}
			}			
		}
		catch (Exception iae)
		{
			throw new AppliException(iae);
		}	
	}
	
	/**
	 * Set the dynamic amplitudes of this controle. 
	 */
	@Override
	public void setDynamicAmplitude(int i)
	throws PropertyVetoException
	{
		super.setDynamicAmplitude(i);

		// While M2k.lectureFichierEncours is set, only the stored value changes; converters and
		// the source manager are not updated.
		if(M2k.lectureFichierEncours == false)
			updateDynamique();
	}

	
	private void updateDynamique() throws PropertyVetoException
	{
		
		M2k.getIhmStatic().updateAmplitudeUnitsConverters(this);
		
		// The cast requires the settings for this controle to be a ReglagesUsEx.
		ReglagesUsEx reg =(ReglagesUsEx)ReglagesUs.getReglagesUs(this);
		SourceManagerREx smr = getSourceManagerR();
		if(smr!=null)
		{
			smr.sendAllMinMaxAmplitudeValues(reg);
			ControleDisplayEx cde =this.getControleDisplay();
			cde.updateDynamicAffichageMessage(getDynamicAmplitude());				
		}
	}
	

	public int getCoeffDynamicAmplitude()
	{
		// Two to the power of the dynamic setting, so 3 gives 8 and 0 gives 1. A negative setting
		// truncates to 0.
		return (int)Math.pow(2,getDynamicAmplitude());
	}
	
	
	public boolean addDacNumeriqueZone(int numRaf) throws Exception
	{
		// Requires a source manager; there is no null check here.
		SourceManagerREx sm = getSourceManagerR();
		return sm.addDacNumeriqueZoneInRafale(numRaf);		
	}
	
	public void supDacNumeriqueZone(int numRaf, int numZone) throws Exception
	{
		SourceManagerREx sm = getSourceManagerR();
		sm.supDacNumeriqueZoneInRafale(numRaf,numZone);
	}
	
	public boolean addDacTFMZone(int numRaf) throws Exception
	{
		SourceManagerREx sm = getSourceManagerR();
		return sm.addDacTfmZoneInRafale(numRaf);
	}
	
	public void supDacTFMZone(int numRaf, int numZone) throws Exception
	{
		SourceManagerREx sm = getSourceManagerR();
		sm.supDacTfmZoneInRafale(numRaf,numZone);
	}
	
	/**
	 * One shared instance that every call to getReperePlatineInCiva rewrites and returns.
	 */
	BasicRepere repereMecaInPiece =new BasicRepere();
	
	public IRepere getReperePlatineInCiva()
	{
		ReperePiece reperePiece = getReperePiece();
		ReperePlatine reperePlatine =getReperePlatine();
		
		// cartesian coordinates, otherwise polar
		if (reperePiece.getTypeCoord()==0)
		{
			// Orientation 1 puts scanning on X and increment on Y; every other value swaps them.
			if (getScanningOrientation()==1)
			{
				repereMecaInPiece.setOffsetX(reperePiece.getOffsetX()+reperePlatine.getOffsetScanning());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetIncrement());
			}
			else
			{
				repereMecaInPiece.setOffsetX(reperePiece.getOffsetX()+reperePlatine.getOffsetIncrement());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetScanning());
			}
			// Only the fields of the current coordinate type are written. Fields of the other type
			// keep their values from earlier calls.
			repereMecaInPiece.setOffsetZ(reperePiece.getOffsetZ());
		}
		else
		{
			// In polar coordinates, orientation 3 puts scanning on theta; every other value puts
			// increment on theta.
			if (getScanningOrientation()==3)
			{
				repereMecaInPiece.setOffsetTheta(reperePiece.getOffsetTheta()+reperePlatine.getOffsetScanning());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetIncrement());
			}
			else
			{
				repereMecaInPiece.setOffsetTheta(reperePiece.getOffsetTheta()+reperePlatine.getOffsetIncrement());
				repereMecaInPiece.setOffsetY(reperePiece.getOffsetY()+reperePlatine.getOffsetScanning());
			}
			repereMecaInPiece.setOffsetR(reperePiece.getOffsetR());
		} 
		
		repereMecaInPiece.setTypeCoord(reperePiece.getTypeCoord());

		return repereMecaInPiece;
	}
	
	
	
	public boolean getThresholdZoneDacNumEnabled()
	//pas de rafale courante
	{
		if(getCurrentRafale()==null)
			return false;
		
		DacNumeriqueZones dnz=getCurrentRafale().getParametresGeneraux().getDac().getDacNumeriqueZones();
    	// Enabled only when the zones hold at least one calibration.
    	if((dnz!=null) && (dnz.getZoneTcgCalibsLength()>0))
    		return true;
    	else
    		return false;
	}
	
	public boolean getThresholdZoneDacTfmEnabled()
	{
		//pas de rafale courante
		if(getCurrentRafale()==null)
			return false;
				
		if(getCurrentRafale().getTFMParam()==null)
			return false;
	
		DacNumeriqueZones dnz=getCurrentRafale().getTFMParam().getDacNumeriqueZones();
		if((dnz!=null)&&(dnz.getZoneTcgCalibsLength()>0))
			return true;
		else
			return false;
		
	}
}
