/*
 * Starts and runs the desktop acquisition application. main parses the arguments, fixes the locale
 * and home directory, refuses to start when tmp/run.log is locked by another instance, and shows a
 * splash window with a progress bar. It then builds the root IHM from an XML file, connects the
 * chassis, caps device throughput from config.xml, runs the boot autotests and opens a user
 * session on the event thread. Static accessors read the XML options and configuration files under
 * homeDirectory/constant once, cache them, and have matching writers. The inner EcouteurFull
 * listener turns data-change events into per-setting change counters, title stars and a load icon.
 * Login and logout rebuild the main menu actions.
 */
package fr.callarex.application;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesinterface.GateInterface;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javax.swing.InfiniteProgressPanel;
import fr.m2m.lib.functionality.ManagerFunctionality;
import fr.m2m.m2kapi.acqaccessor.DataSave;
import fr.m2m.multi2000.fifo.ByteBufferFifo;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.test.HardDescriptorTest;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.server.ScenarioServer;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.action.ButtonAide;
import fr.callarex.application.action.ButtonCalibration;
import fr.callarex.application.action.ButtonCivaAnalysis;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.application.action.ButtonDacNum;
import fr.callarex.application.action.ButtonFermer;
import fr.callarex.application.action.ButtonMainToolBar;
import fr.callarex.application.action.ButtonOpen;
import fr.callarex.application.action.ButtonPico;
import fr.callarex.application.action.ButtonQuitter;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.application.action.acquire.LoginAction;
import fr.callarex.application.action.acquire.WizardAction;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import java.awt.Color;
import java.awt.Graphics;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.DefaultTraceListenerDialog;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.DefautApplet;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.graphic.awt2d.impl.ImplFactory;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.support.GraphicConstructorFactory;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.ndt.pluginsinterfaces.GrafcetPlugin;
import fr.ralbetor.util.Objet;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.application.main.M2kButtonTreeNode;
import fr.m2m.grafcet.grafcetinterface.GrafcetInterface;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.command.SwingCommandProcessor;
import fr.m2m.lib.command.UndoKeyManager;
import fr.m2m.lib.java.util.M2mSerializer;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.license.LicenseManager;
import fr.m2m.multi2000.grafcet.GrafcetAdapterM2k;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.remote.ActionRegister;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.tools.MonitorObservatorM2mComponent;
import fr.callarex.application.action.BugReporter;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.chassisextend.SystemTest;
import fr.callarex.config.AppPerf;
import fr.callarex.config.Config;
import fr.callarex.config.ConfigFactory;
import fr.callarex.config.ModulePerf;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.graphic.GraphicConstructorFactoryM2000;
import fr.callarex.panther.PanthersManager;
import fr.callarex.systemconfig.HardConfig;
import fr.callarex.systemconfig.SystemConfig;
import fr.callarex.tools.Battery;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.net.PasswordAuthentication;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import javafx.embed.swing.JFXPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.application.status.ApplicationStatus;
import fr.m2m.lib.java.io.VirtualByteBuffer;
import fr.m2m.multi2000.listfile.ListFile;
import fr.m2m.multi2000.listfile.ListfileFactory;
import fr.m2m.topology.Topology;
import fr.m2m.topology.TopologyFactory;
import fr.callarex.configurationpc.ConfigurationPc;
import fr.callarex.configurationpc.ConfigurationpcFactory;
import fr.callarex.options.Options;
import fr.callarex.options.OptionsFactory;
import fr.callarex.optionsextend.HardOptionsEx;
import fr.callarex.optionsextend.PathsEx;
import fr.callarex.systemconfig.SystemconfigFactory;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import javax.security.auth.login.LoginException;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingWorker;
import fr.ralbetor.dimension.support.DimensionColor;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.impl.GraphicBackground;
import fr.callarex.optionsextend.M2kDimensionColor;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.net.MalformedURLException;
import java.net.URL;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JWindow;
import fr.ralbetor.graphic.awt2d.implextend.Quadrillage2D;
import fr.ralbetor.graphic.awt2d.implextend.QuadrillageOptimise;
import fr.ralbetor.graphic.awt2d.implextend.Traceur2DDouble;
import fr.ralbetor.graphic.awt2d.implextend.Traceur2DShort;
import fr.m2m.lib.tools.monitordebug.MonitorEvent;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.FiltreSoustraction;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.callarex.acquisition.Scenario;
import fr.callarex.configurationdecontrole.AlarmeSoft;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.graphic.GraphicValidMeasure;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.hardwareadapter.HardwareUpdater;
import fr.callarex.options.IhmOptions;
import fr.callarex.porte.Porte;
import fr.callarex.probe.Probe;
import java.beans.PropertyChangeListener;
import fr.ralbetor.java.lang.SystemUtil;
import fr.m2m.acquire.command.ButtonLoadCommand;
import fr.m2m.acquire.command.ButtonSaveCommand;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.application.main.ButtonImage;
import fr.m2m.javafx.controls.ArrowButton;
import fr.m2m.lib.functionality.PanelFunctionality;
import fr.m2m.scenario.comands.ArrowButtonCommand;
import fr.m2m.scenario.comands.ButtonImageCommand;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.AbstractAction;
import javax.swing.SwingConstants;
import fr.m2m.license.LicenseManagerUI;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porteextend.PorteEx;
import hcm.client.HCMSystem;
import hcm.client.LICFeature;
import java.util.Calendar;
import java.util.Set;
import javax.swing.Action;
import javax.swing.JOptionPane;
import fr.m2m.multi2000.historyextend.HistoryManager;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.m2m.pluginsinterfaces.RealizeSocketPlugin;
import fr.callarex.application.status.StatusBar;
import fr.callarex.configurationdecontroleextend.AcqChargeTrigger;
import fr.callarex.configurationdecontroleextend.Checker;
import fr.callarex.tools.AcqChargeViewer;
import java.net.InetAddress;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.callarex.acquisitionextend.AcquisitionEx;
import fr.callarex.plugins.acquisitionserversocketplugin.AcquisitionServerSocketPlugin;
import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import fr.ralbetor.application.errtrace.AppliError;
import fr.m2m.multi2000.autotestschassis.AutotestsChassis;
import fr.m2m.multi2000.autotestschassis.AutotestschassisFactory;
import fr.m2m.multi2000.autotestschassis.SimpleTest;
import fr.callarex.chassisextend.AutotestsChassisEditor;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("serial")
public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable {
	/**
	 * Name of the sub-folder of data/config that getConfigDir uses; getCurrentConfigBaseDir hides
	 * it (returns null) whenever checkFactoryKey is true, and setCurrentConfigBaseDir replaces it
	 * for the whole process.
	 */
	private static String configBaseDir = "FullPara"; //$NON-NLS-1$
/**
 * fichier partage pour le singleton log
 */
private static FileOutputStream fichierSingleton = null;
	/**
	 * Set through setIsNoCea. isOptionNoCeaDefined also becomes true with the nocea option, and
	 * loadCiva then marks the engine as loaded without building it, unless isCeaCF is true.
	 */
	private static boolean isNoCea = false;
	/**
	 * Passed to VueDynamique.setIsTypeCF by loadCiva. When true, it forces the real engine load
	 * even when the nocea option is given.
	 */
	private static boolean isCeaCF = false;
	public static boolean modeQFTest = false;
/**
 * L'application a ete initialisee
 */
public static boolean initialisationDone = false;
/**
 * appli en mode test run (option modeTestRun)
 */
public static boolean modeTestRun = false;
/**
 * appli en mode relecture
 */
public static boolean isRelecture = false;
/**
 * appli en mode documentation (generation RN)
 */
public static boolean isDocumentation = false;
	public static final String SETTING_EXTENSION = "acquire_app"; //$NON-NLS-1$
	public static final String ACQUI_EXTENSION = "acquire_data"; //$NON-NLS-1$
	/**
	 * getConfigNameToSave works with the literal "m2k", which is the same value as OLD_EXTENSION.
	 */
	public static final String OLD_EXTENSION = "m2k"; //$NON-NLS-1$
	/**
	 * Translation tables built on first use by getDictionaryToLang, one per target language, and
	 * then kept for the life of the instance.
	 */
	private HashMap dictionaryToUS;
	private HashMap dictionaryToFR;
	private HashMap dictionaryToDE;
	public static final int SIDE_undefined = 0;
	public static final int SIDE_settings = 1;
	public static final int SIDE_acquisition = 2;
/**
 * largeur de la fenetre principale. Si -1, est calculee pour occuper tout l'ecran.
 */
public static int framew = -1;
/**
 * hauteur de la fenetre principale. Si -1, est calculee pour occuper tout l'ecran.
 */
public static int frameh = -1;
	public static int posx = -1;
	public static int posy = -1;
	private static JLabel waitLabText = null;
/**
 * Status line of the splash window. main writes the hardware found / not found message into it
 * after the chassis connects. It stays null when the splash is not built (hidden frame), which is
 * why main tests it before use.
 */
private static JLabel waitLabText_info = null; // label d'attente
	private static JPanel panelWait = null;
	/**
	 * Curve colour chosen by setViewConfig. It is null for view type 0 and comes from the colour
	 * options for the other types.
	 */
	private static Color currentColor = null; // For current color
	private static Color CurveColor = null;
	/**
	 * Echo-dynamic distance colour set by setViewConfig. It is null in view type 0, cEchoDynDist
	 * in types 1 to 3 and the "Ad" variant in type 4.
	 */
	private static Color currentColorEchoDynDist = null;//For current color echodyn  
	private static boolean contrastMode = false;
/**
 * la langue des champs son
 */
public static String langueChampsSon = null;
	/** Le bundle de ressource */
	public static DresourceBundle res = null;
	public TreePath lastSelectedPath = null;
	/** refere le nom du fichier de la ihm principale a utiliser */
	public String xmlIhmFilePath = null;
	/**
	 * Root IHM, stored once main has loaded it. The charge checks, the title, the user config
	 * loading and the static helpers read it and assume it is already set; getIhmStatic casts it
	 * to M2kIhmEx.
	 */
	private static M2kIhm ihmstatic = null;
	/**
	 * repertoire d'installation de l'application
	 */
	private static String homeDirectory;
	public static boolean lectureFichierEncours = false;
	public static boolean lectureFichierDataEncours = false;
	public static boolean lectureDernierFichierErreur = false;
	/**
	 * While reglageEncours, lectureFichierEncours or modifOffsetsEncours is true, EcouteurFull
	 * drops every change event. Code that edits data in bulk can therefore raise one of them to
	 * avoid marking settings as modified.
	 */
	public static boolean modifOffsetsEncours = false;
	public static boolean reglageEncours = false;
	/**
	 * When true, changes to the ReperePlatine, RepereSonde and ReperePiece reference frames no
	 * longer count as setting modifications in EcouteurFull.
	 */
	public static boolean inAcquisitionPanel = false;
	/**
	 * Name of the per-user configuration file that loadUserConfig looks for first in the selected
	 * directory, before it tries "<directory name>.xml".
	 */
	public static transient String M2KCONFIGFILE = "M2kConfig.xml"; //$NON-NLS-1$
	/**
	 * Base window title built by majNameTitle. majTitleEtoile does nothing while this is null, and
	 * once it is set it appends the list of settings to it.
	 */
	private String nameTitle = null;
	/**
	 * logOutDone lets login and logout skip closing the project when a logout has already done so.
	 * main sets it before its automatic logins. logInDone is reported through isLogginDone and
	 * becomes false again on logout.
	 */
	private transient boolean logOutDone = false;//pas de deconnexion au debut
	private transient boolean logInDone = false;
	private final GradientPaletteUtil gpu = new GradientPaletteUtil();
	/** Label Configuration. */
	public static String CONFIG_TITRE = null;
	/** SousTitre Configuration. */
	public static String CONFIG_SOUS_TITRE = null;
	/** ToolTip Configuration. */
	public static String CONFIG_TOOLTIP = null;
	/** ToolTip2 Configuration. */
	public static String CONFIG_TOOLTIP_2 = null;
	/** Label Parametres US. */
	public static String PARAM_TITRE = null;
	/** SousTitre Parametre US. */
	public static String PARAM_SOUS_TITRE = null;
	/** ToolTip Parametre US. */
	public static String PARAM_TOOLTIP = null;
	/** ToolTip2 Parametre US. */
	public static String PARAM_TOOLTIP_2 = null;
	/** Label Parametres Acquisition. */
	public static String ACQUI_TITRE = null;
	/** SousTitre Parametre Acquisition. */
	public static String ACQUI_SOUS_TITRE = null;
	/** ToolTip Parametre Acquisition. */
	public static String ACQUI_TOOLTIP = null;
	/** ToolTip2 Parametre Acquisition. */
	public static String ACQUI_TOOLTIP_2 = null;
	/** Label Visu Resultats. */
	public static String VISU_TITRE = null;
	/** SousTitre Visu Resultats. */
	public static String VISU_SOUS_TITRE = null;
	/** ToolTip Visu Resultats. */
	public static String VISU_TOOLTIP = null;
	/** ToolTip2 Visu Resultats. */
	public static String VISU_TOOLTIP_2 = null;
	public static String ANALYSE_TITRE = null;
	public static String ANALYSE_SOUS_TITRE = null;
	public static String ANALYSE_TOOLTIP = null;
	public static String ANALYSE_TOOLTIP_2 = null;
	/** Label Calibration. */
	public static String CALIBRATION_TITRE = null;
	/** SousTitre Calibration. */
	public static String CALIBRATION_SOUS_TITRE = null;
	/** ToolTip Calibration. */
	public static String CALIBRATION_TOOLTIP = null;
	/** ToolTip2 Calibration. */
	public static String CALIBRATION_TOOLTIP_2 = null;
	/** Label Open. */
	public static String OPEN_TITRE = null;
	/** ToolTip Open. */
	public static String OPEN_TOOLTIP = null;
	/** ToolTip2 Open. */
	public static String OPEN_TOOLTIP_2 = null;
	/** ToolTip Multi-Open. */
	public static String OPEN_MULTI_TOOLTIP = null;
	/** ToolTip2 Multi-Open. */
	public static String OPEN_MULTI_TOOLTIP_2 = null;
	/** ToolTip Save All. */
	public static String SAVE_ALL_TOOLTIP = null;
	/** ToolTip2 Save All. */
	public static String SAVE_ALL_TOOLTIP_2 = null;
	/** ToolTip Fermer. */
	public static String FERMER_TOOLTIP = null;
	/** ToolTip2 Fermer. */
	public static String FERMER_TOOLTIP_2 = null;
	/** ToolTip MainToolBar. */
	public static String MAINTOOLBAR_TOOLTIP ;
	/** ToolTip2 MainToolBar. */
	public static String MAINTOOLBAR_TOOLTIP_2 ;
	/** ToolTip A propos de. */
	public static String AIDE_TOOLTIP = null;
	/** ToolTip2 Aide. */
	public static String AIDE_TOOLTIP_2 = null;
	/** ToolTip Quitter. */
	public static String QUITTER_TOOLTIP = null;
	/** ToolTip2 Quitter. */
	public static String QUITTER_TOOLTIP_2 = null;
	/**
	 * Positions of the main menu entries in the order setMenu adds them. logout sets all four to
	 * -1, and updateSousTitre only writes a subtitle when the matching id is above 0.
	 */
	public static int BUTTON_ID_Configuration = 0;
	public static int BUTTON_ID_Reglages = 1;
	public static int BUTTON_ID_Acquisition = 2;
	public static int BUTTON_ID_Calibration = 3;
	/** Actions du menu principal. */
	private ButtonConfiguration butConf = null;
	private ButtonParamUS butParamUS = null;
	private ButtonVisuResultats butRes = null;
	private ButtonCalibration butCalib = null;
	private ButtonAide butAide = null;
	private ButtonOpen butOpen = null;
	private ButtonSaveAll butSaveAll = null;
	private ButtonFermer butFermer = null;
	private ButtonQuitter butQuitter = null;
	private ButtonPico butPico = null;
	private ButtonDacNum butDacNum = null;
	private WizardAction butWizard = null;
	private LoginAction butLogin = null;
	private ButtonMainToolBar butMainToolBar;
	/** Bouton analyse CIVA. */
	public static ButtonCivaAnalysis butCiva = null;
	/**
	 * Scenario commands created for every arrow and image button. removeAllBoutonMenu unregisters
	 * each one from the ScenarioCommandManager before it clears the list, so a rebuilt menu never
	 * leaves commands pointing at buttons that were removed.
	 */
	ArrayList<IScenarioCommand> listCommand = new ArrayList<>();
	// Last value of the charge.
	private static double lastValueForCharge=0.0;
	private ToolBar toolBarMain;
	private ToolBar toolBarTools;
	/**
	 * One change counter per ultrasonic setting (indexed by setting number), grown with the
	 * number of settings.
	 */
	public transient int[] dataChangedDuringReglage = new int[3];
	/**
	 * Holds the same per-setting counts as dataChangedDuringReglage, but
	 * resetDataChangedDuringReglage and loadUserConfig never clear it, so it totals every change
	 * since start-up. It is grown together with its partner and always has the same length.
	 */
	public transient int[] dataChangedDuringReglageAbs = new int[dataChangedDuringReglage.length];
	public transient File memoDirectoryOpen = null;
	public transient File memoDirectoryOpenM2k = null;
	public transient File memoDirectorySave = null;
	public transient File memoDirectorySaveM2k = null;
	/**
	 * Spinner that effacePatienceLocal stops when it disposes of the splash window.
	 */
	private static transient InfiniteProgressPanel infpanel = new InfiniteProgressPanel("", 16, 0.0F, 15.0F, 10); //$NON-NLS-1$
	/**
	 * False when the "unvisible" argument is given. The splash window is then skipped and every
	 * setVisible call on the main frame passes false, so the frame stays hidden.
	 */
	private static transient boolean visibleMainComponent = true;
	private static transient JFrame mainComponent = null;
	/**
	 * Listener shared through DataChangedListener. Each M2k constructor replaces it with one bound
	 * to the new instance, and setEcouteurFull(false) detaches it, which stops all change
	 * counting.
	 */
	private static transient EcouteurFull ecouteurFull = null;

	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * Sets the system look and feel (a failure is ignored) and makes the given language the
	 * default locale of both the JVM and Swing components. It then installs a fresh EcouteurFull
	 * as the global data-change listener. main passes langueChampsSon, so the locale language here
	 * is "us" or "fr", not the UI language.
	 */
	public M2k(String langue) {
		super();

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception numE) {
		}
		Locale loc = new Locale(langue, ""); //$NON-NLS-1$
		Locale.setDefault(loc);
		JComponent.setDefaultLocale(loc);
		
		ecouteurFull = new EcouteurFull();
		DataChangedListener.setEcouteurFull(ecouteurFull);

	}

	public GradientPaletteUtil getGradientPaletteUtil() {
		return gpu;
	}

	/**
	 * Returns null before setIhmStatic has run. A stored IHM that is not an M2kIhmEx makes this
	 * cast throw ClassCastException.
	 */
	public static M2kIhmEx getIhmStatic() {
		return (M2kIhmEx) ihmstatic;
	}
	/**
	 * Stores the root IHM and points ManagerGradientPaletteEx at managergradientPaletteDefault.xml
	 * in the IHM's default data directory. Passing null only clears the field and leaves the
	 * palette path unchanged.
	 */
	public static void setIhmStatic(M2kIhm ihm ) {
		
		ihmstatic = ihm;
		if( ihmstatic != null) {
			String xmlFileFullPathDefault = ihmstatic.getDirDataDefault();
			xmlFileFullPathDefault += "/managergradientPaletteDefault.xml"; //$NON-NLS-1$
	
			ManagerGradientPaletteEx.xmlFileFullPathDefault = xmlFileFullPathDefault;
		}
	}

	/**
	 * Tells the functionality finder which package prefixes to scan. It also hands over the class
	 * loaders of several library classes, so modules loaded by other loaders are found too. main
	 * installs it for release-note generation and again at the end of start-up.
	 */
	public static class ClassFinderFunctionM2kEx extends ManagerFunctionality.ClassFinderFunctionM2k {

		@Override
		protected void loadModuleInJvm(ManagerFunctionality.ClassFinderFunctionM2k finder) {
			finder.addModulesPackage("fr.m2m"); //$NON-NLS-1$
			finder.addModulesPackage("fr.callarex"); //$NON-NLS-1$

			finder.addModulesLoader(ByteBufferFifo.class.getClassLoader());
			finder.addModulesLoader(HardDescriptorTest.class.getClassLoader());
			finder.addModulesLoader(DataSave.class.getClassLoader());
			finder.addModulesLoader(GateInterface.class.getClassLoader());

			finder.addModulesLoader(M2kData.class.getClassLoader());

		}
	}

	/**
	 * Every uncaught exception of any thread is turned into a line of text ("toString: message")
	 * and handed to ApplicationServeur.addError, so it reaches the application's error list
	 * instead of only the console.
	 */
	private static class Handler implements java.lang.Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread t, Throwable e) {
			ApplicationServeur.addError(e.toString() + ": " + e.getMessage()); //$NON-NLS-1$
		}
	}

    /**
     * When false, EcouteurFull stops routing changes to individual settings. Changes that count
     * for all settings still raise the counters and refresh the title.
     */
    public static boolean settingEtoile=true;
	/**
	 * Set through setOnlyDestroyOnClose. windowClosing then only destroys the application and
	 * skips close(), which means no quit permission check and no option save.
	 */
	private static boolean onlyDestroyOnClose = false; 

	public static boolean protectionKeyInvalid = false;
	
	/**
	 * Created and launched at the very end of main; getScenarioServer returns null until then.
	 */
	private static ScenarioServer scServer;

	
	/**
	 * civaLoaded turns true once loadCiva's thread has built the engine or skipped it; main and
	 * the progress worker poll it. civaLoadEnable stays false until main's own loadCiva call, so
	 * license-change callbacks cannot start a second load in the meantime.
	 */
	private static AtomicBoolean civaLoaded = new AtomicBoolean(false);
	private static AtomicBoolean civaLoadEnable = new AtomicBoolean(false);

	/**
	 * Permet de lancer lapplication en mode autonome (standalone).
	 * 
	 * @param argsOrgine
	 *            the arguments
	 */
	public static void main(String[] argsOrgine) {
		// The maximum heap is printed in MiB, so 4294967296 bytes are shown as 4096.
		long maxMemory = Runtime.getRuntime().maxMemory();
		System.out.println("Max memory Set = "+(maxMemory/(1024*1024))+"  Mo");
		
		// Popups become heavyweight for the whole application. This is set before any menu is
		// created.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		
		// pour virer les flickerring d'images (modification du rapport entre taille maxi de buffer gere par jvm et taille max alocable a chaque fois)
	    System.setProperty("sun.java2d.ddscale","true");
	    System.setProperty("sun.java2d.accthreshold","0");
	    System.setProperty("sun.java2d.allowrastersteal", "true");
	    // Timed action started here and finished after undo/redo and the bug-report key are
	    // installed. ApplicationLogin is then started only when the help action is the active
	    // menu.
	    ApplicationAction.startAction("ApplicationInitialisation");

	    String[] args=argsOrgine;
	    //cas du parametre invisible
	    if (Objet.getIdObjetDansTab(args, "unvisible")>=0) visibleMainComponent=false;
	    
	    {
	    	// repertoire d'installation par defaut
	    	setHomeDirectory("c:/multi2000");
	    }
	    
	    {
	    	String installdirKeyWord = "installdir=";
	    	String framewKeyWord = "framew=";
	    	String framehKeyWord = "frameh=";
			// Keywords are matched anywhere in an argument, and the last occurrence wins. For
			// example "framew=1280" sets framew to 1280. The text after framew= or frameh= must be
			// a plain integer, otherwise Integer.parseInt throws NumberFormatException before the
			// try block.
			for (int i = 0; i < args.length; i++) {
				if (args[i].indexOf(installdirKeyWord) != -1) setHomeDirectory(args[i].substring(installdirKeyWord.length()));
				if (args[i].indexOf(framewKeyWord) != -1) framew=Integer.parseInt(args[i].substring(framewKeyWord.length()));
				if (args[i].indexOf(framehKeyWord) != -1) frameh=Integer.parseInt(args[i].substring(framehKeyWord.length()));
			}
	    }
	    
		// Installation du gestionnaire d'exceptions par defaut
		Handler globalExceptionHandler = new Handler();
		// The handler is installed only after argument parsing, so failures in the parsing above
		// do not reach it.
		Thread.setDefaultUncaughtExceptionHandler(globalExceptionHandler);

		try {
			String language = null;//default
			String langueM2k = null;
			// Each recognised langue= argument sets the UI language, the JVM user.language and
			// user.country properties, and the sound language; if several are given, the last one
			// wins. zh, jp and de fall back to "us" sounds, while fr and us keep their own.
			for (int i = 0; i < args.length; i++) {
				if (args[i].equals("langue=us")) {
					language = "en";
					langueM2k = "en";
					System.setProperty("user.language", language);
					System.setProperty("user.country", "GB");
					langueChampsSon = "us";
				}
				if (args[i].equals("langue=fr")) {
					language = "fr";
					langueM2k = "fr";
					System.setProperty("user.language", language);
					System.setProperty("user.country", "FR");
					langueChampsSon = "fr";
				}
				if (args[i].equals("langue=zh")) {
					language = "zh";
					langueM2k = "zh";
					System.setProperty("user.language", "zh");
					System.setProperty("user.country", "ZH");
					langueChampsSon = "us"; // pas de sons disponibles
				}
				if (args[i].equals("langue=jp")) {
					language = "jp";
					langueM2k = "jp";
					System.setProperty("user.language", "jp");
					System.setProperty("user.country", "JP");
					langueChampsSon = "us";
				}
				if (args[i].equals("langue=de")) {
					language = "de";
					langueM2k = "de";
					System.setProperty("user.language", language);
					System.setProperty("user.country", "DE");
					langueChampsSon = "us";
				}
				
				// The documentation keyword is matched without regard to case here.
				// isDocumentation is later overwritten from the ApplicationServer "documentation"
				// option.
				if (args[i].toLowerCase().equals("documentation")) {
					isDocumentation = true;
				}
			}
			// With no langue= argument, a French system keeps French and has its country forced to
			// FR. Any other language falls back to English with country GB. For example
			// user.language=de gives UI "en" and sounds "us"; fr with country CA gives "fr" with
			// country FR.
			if (langueM2k == null) {
				language = System.getProperty("user.language");
				String country = System.getProperty("user.country");
		        
				if (language.equals("fr")) {
					if (!"FR".equals(country)) { // une locale sans pays (C, POSIX) n'en donne pas
						country = "FR";
						System.setProperty("user.country", country);
					}
					langueM2k = language;
					langueChampsSon = language;
				} else { //defaut
					if (!language.equals("en")) {
						language = "en";
						System.setProperty("user.language", language);
					}
					if (!"GB".equals(country)) {
						country = "GB";
						System.setProperty("user.country", country);
					}
					langueM2k = language;
					langueChampsSon = "us";
				}
			}
			// The bundle is fixed for the chosen UI language before any window exists. Every later
			// res.getString, including the menu and the help resources set just after, uses it.
			DresourceBundle.setLocale(new Locale(langueM2k, ""));
			res = DresourceBundle.getBundle(M2k.class);
			
			// definir la ressource pour le plugin d'aide
			setResMenu(res);
			
			M2kButtonTreeNode.setResource(res);

			// The instance receives the sound language (us or fr), not langueM2k, as its locale
			// language; see the constructor.
			final M2k m2k = new M2k(langueChampsSon);
			m2k.isStandalone = true;
			m2k.setArgs(args);
			m2k.setApplication(m2k);
			
			ApplicationServer.initApplication();
			//deplacement de la gestion des consoles en fichier
			{
		        // tmp/console.log under the install directory is deleted and recreated empty at
		        // every start. System.out and System.err are then replaced by PrintStreamWrapper
		        // objects built from the original stream and that file.
		        String fileConsoleName = ApplicationServeur.getAppliInstallDir() +  "/tmp/console.log";
		        DFile fileConsole = new DFile (fileConsoleName);
		        if (fileConsole.exists()) fileConsole.delete();
		        fileConsole.getParentFile().mkdir();
		        fileConsole.createNewFile();
		        PrintStreamWrapper wrapper = new PrintStreamWrapper(System.out, fileConsole);
				System.setOut(wrapper);
		        wrapper = new PrintStreamWrapper(System.err, fileConsole);
				System.setErr(wrapper);
			}
			
			{
				// Packages handed to ApplicationServer together with the launch arguments, which
				// are the only options of this session.
				String[] pkg = new String[]{
					"fr.m2m.multi2000.monitor",
					"fr.callarex.cmr",
					"fr.m2m.application.main",
					"fr.callarex.deviceextend",
					"fr.m2m.multi2000.sequencer",
					"fr.callarex.chassisextend",
					"fr.callarex.acquisitionextend",
					"fr.callarex.acquisitionviewer",
					"fr.callarex.sourcemanagerextend",
					"fr.callarex.plugins.acquisitionserversocketplugin.acquisitionserversocketeditor",
					"fr.m2m.lib.tools.monitordebug",
					"fr.m2m.multi2000.dataaccesssequencer" };
				ApplicationServer.getInstance().setPackage(pkg);
				ApplicationServer.getInstance().setArgs(args);// pas dautres options que celle qui ont permis de lancer cette session
			}

			// The JFXPanel is created through ToolThread before any JavaFX control, such as the
			// ArrowButton entries of the menu, is built. A failure is only printed, so start-up
			// carries on.
			ToolThread.tryRunAndWait(new Runnable() {
				@Override
				public void run() {
					try {
						// patch necessaire pour forcer le chargement de javafx
						@SuppressWarnings("unused")
						JFXPanel fx = new JFXPanel();
					} catch (Exception exc) {
						exc.printStackTrace();
					}
				}
			});
			
			// Both flags are read from ApplicationServer options here. isDocumentation is replaced
			// whatever the argument loop above set.
			isRelecture = ApplicationServer.getInstance().isOptionDefined("relecture");
			isDocumentation = ApplicationServer.getInstance().isOptionDefined("documentation");


			// Affichage de la Patience, parent = null
			final JProgressBar progress = affichePatienceLocal(m2k, null);
			// The progress steps add up to 90 of the bar's maximum of 100 (2+2+2+5+15+2+30+2+30)
			// before the splash is closed on the event thread.
			int progressValue = 0;
			{
				MonitorObservatorM2mComponent.init();
		        MonitorObservatorMulti2000.init();
			}

	        // verification si tmp existe et si run.log existe
	        DFile tmpdir = new DFile( ApplicationServeur.getAppliTmpDir());
	        
	        // Single-instance check on tmp/run.log, done before the file is recreated and locked
	        // further down. A missing tmp directory skips the check.
	        if ( tmpdir.exists() )
	        { 
	            File fileopen=new File(ApplicationServeur.getAppliTmpDir() + "/run.log");
				if ( fileopen.exists())
				{
					// A run.log that is locked or cannot be deleted is taken as held by another running
					// instance, and startup stops with an error dialog before any file or window
					// is created.
					if (isRunLogLocked(fileopen) || ! fileopen.delete())
	                { 
	                	MJOptionPane.showMessageDialog(null, res.getString("appliencours"), res.getString("Erreur"), MJOptionPane.ERROR_MESSAGE); // appli deja en cours
	                	System.exit(0);
	                }
				}
	        }
			// XML description of the main IHM that m2k.init reads further down.
			m2k.xmlIhmFilePath = homeDirectory + "/constant/m2kihm_1_0.xml";

			if (!tmpdir.exists()) tmpdir.mkdir();
			File fileopen2 = new File(ApplicationServeur.getAppliTmpDir() + "/run.log");
			if (!fileopen2.exists()) fileopen2.createNewFile();
			// The stream stays open until close() closes it, so the lock taken on its channel
			// lasts as long as this instance runs. isRunLogLocked then reports it to any instance
			// started later.
			fichierSingleton = new FileOutputStream(fileopen2);
			fichierSingleton.getChannel().tryLock(); // le verrou signale cette instance (hors Windows, un fichier ouvert s'efface)
			// et definition du fichier de logging
			m2k.setNameFichierLog(new DFile(tmpdir, "M2k.log").getAbsolutePath());
			// With the debugAcquisition option the trace log may reach 10 * 1024 * 1024 = 10485760
			// bytes.
			if (ApplicationServer.getInstance().isOptionDefined("debugAcquisition"))
	        { 
				m2k.traceFileListener.setMaxLength(10 * 1024 * 1024); // 10 mo
	        }

			m2k.traceFileListener.log("", 1);
			
	        progressValue += 2;
			progress.setValue(progressValue);
			fixTraceLevel();
			
			boolean debug = ApplicationServeur.isDebug();
			// In debug mode every system property is printed as <key> = "value".
			if (debug) {
				// Affichage de toutes les proprietes systemes
				Properties prop = System.getProperties();
				for (Enumeration<?> e = prop.keys(); e.hasMoreElements();) {
					Object key = e.nextElement();
					System.out.println("<"+key+"> = \"" + prop.get(key) + "\"");
				}
			}

			GraphicConstructorFactory.setInstance(new GraphicConstructorFactoryM2000()); // definition de la fonction de creation de certains objets graphiques

			final String dirImg = homeDirectory + "/constant";

			// definition de l'icone de l'application
			m2k.setNameDeLIconApplication(new DFile(dirImg, "icone_32.png").getAbsolutePath());

			{ // technique 2D
				// Registers the 2D graphic implementation, starts the bag and lets initGraphicBag
				// add the gray background layer. Redraw-on-add is switched off only after the
				// background has been added.
				IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
				ibBag.getGraphicBag().addGraphicBags(ImplFactory.createGraphicBagImpl2D());
				ibBag.start();
				m2k.initGraphicBag();
				ibBag.getGraphicBag().setRedrawOnAdd(false);
			}
	        progressValue += 2;
			progress.setValue(progressValue);

			String mainFrameName = "Multi-2000";
	        
			// Desactive la patience
			DefautApplet.setPatience(false);

	        // creer menu de l'application
	        m2k.setMenu();

			// (pour que la frame ne soit pas rendue visible par defaut)
			m2k.setFrameVisibleAuDepart(false); 
			
	        progressValue += 2;
			progress.setValue(progressValue);
	        
			// init builds the frame and the root IHM from xmlIhmFilePath. The frame stays hidden
			// because setFrameVisibleAuDepart(false) was called just before.
			m2k.init(mainFrameName, m2k.xmlIhmFilePath);

			// enregistrement des actions
			ActionRegister.registerAll();
	        progressValue += 5;
			progress.setValue(progressValue);
			// Applies the IHM colour and thickness options to the static plot settings before any
			// view exists.
			setViewConfig();

			M2kIhmEx root = (M2kIhmEx) m2k.getRoot();
			// Plugins are realised before the root is stored as ihmstatic, so nothing reading
			// getIhmStatic during plugin realisation sees it yet.
			root.realizePlugins();

			// l'ihm root est chargee, on peut la stocker en static
			setIhmStatic(root);

	        progressValue += 15;
			progress.setValue(progressValue);
			
			// generation de la documentation des fonctionnalites
			if (isDocumentation) {
				ManagerFunctionality.getInstance().setFinder(new ClassFinderFunctionM2kEx());
				ReleaseNote.createReleaseNote(homeDirectory + "/gestiondoc/Fonctionnalites-logicielles/Txt/functionality.txt");
				System.exit(0);
			}
			
	        // Kept false until main's own loadCiva call, so a license-change callback that arrives
	        // during start-up cannot start a second engine load.
	        civaLoadEnable.set(false);

	        // tester la cle de protection
	        m2k.testCle();
	        progressValue += 2;
			progress.setValue(progressValue);

			// Every UI default whose key ends in ".font" is collected: as an Arial copy with the
			// same style and size, or unchanged for zh and jp. The look and feel is then set again
			// and the collected fonts are put back.
			LookAndFeel laf = UIManager.getLookAndFeel();
			String defaultFont = "Arial";
			HashMap<Object, FontUIResource> fonts = new HashMap<Object, FontUIResource>();
			boolean changeFont = true;
			if (System.getProperty("user.language").equals("zh") || System.getProperty("user.language").equals("jp")) changeFont = false;
			
			UIDefaults uiDefaults = UIManager.getDefaults();
			for (Enumeration<Object> uiEn = uiDefaults.keys(); uiEn.hasMoreElements();) {
			    Object key = uiEn.nextElement();
			    if (key.toString().endsWith(".font")) {
			    	Object oo = uiDefaults.get(key);
			    	if (changeFont) {
			    		FontUIResource fr1 = (FontUIResource)oo;
			    		fr1 = new FontUIResource(defaultFont, fr1.getStyle(), fr1.getSize());
			    		fonts.put(key, fr1);
			    	} else {
			    		fonts.put(key, (FontUIResource)oo);
			    	}
			    } 
			}
			UIDefaults uiDefaults1 = UIManager.getDefaults();
			Enumeration<Object> uiEn1 = uiDefaults1.keys();
			UIManager.setLookAndFeel(laf);
			while (uiEn1.hasMoreElements()) {
			    // Each ".font" key gets back the font collected under that key; only zh and jp
			    // keep their original font objects, so their glyphs can still be drawn.
			    Object key = uiEn1.nextElement();
			    if (key.toString().endsWith(".font")) {
			    	uiDefaults1.put(key, fonts.get(key)); //liste de font
			    } 
			}
			// Tooltips get a light grey background, and tabs get custom UI classes, a selected
			// colour and zero content insets.
			UIManager.put("ToolTip.background", new ColorUIResource(233,233,233));
			try {
				// Registers an optional bundled TrueType font from the constant directory; any
				// failure, such as a missing file, is ignored.
				Font f = Font.createFont(Font.TRUETYPE_FONT,new FileInputStream(new File(ApplicationServeur.getAppliConstDir() + "/Interstate Mono Bold.ttf")));
				GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(f);
			} catch(Exception e) {
				
			}
			

	    	UIManager.put("TabbedPaneUI", "fr.callarex.m2kvisuviewer.TabbedPaneM2KUI");
			UIManager.put("TabbedPane.selected", new ColorUIResource(234,131,37));
			UIManager.put("TabbedPane.tabAreaInsets", new InsetsUIResource(2, 2,2,2));
			UIManager.put("TabbedPane.contentBorderInsets", new InsetsUIResource(0, 0,0,0));

			// Every key ending in ".background" is set to M2mJPanel.backgroundColor, buttons get
			// the application's own UI class, and PopupMenuUI is forced back to the basic
			// implementation.
			UIDefaults uiDefaults2 = UIManager.getDefaults();
			for (Enumeration<Object> uiEn2 = uiDefaults2.keys(); uiEn2.hasMoreElements();) {
			    Object key = uiEn2.nextElement();
			    String text = key.toString();
			    if (text.endsWith(".background")) {
			    	uiDefaults2.put(key, M2mJPanel.backgroundColor);
			    }
			    if (text.equals("ButtonUI")) {
			    	String newVal = "fr.callarex.m2kvisuviewer.ButtonM2KUI";
			    	uiDefaults2.put(key, newVal);
			    }
			    if (text.equals("PopupMenuUI")) {
			    	uiDefaults2.put(key, "javax.swing.plaf.basic.BasicPopupMenuUI");
			    }
			}


			ChassisEx chassis = (ChassisEx) root.getChassis();
			// The bootTest option connects and disconnects the chassis in a loop, resetting
			// PanthersManager after every round, then exits with status 0.
			if ( ApplicationServeur.isOptionDefined("bootTest"))
			{	
				int numTest = 1;
				boolean test = true;
				while ( test)
				{
					System.out.println("**************************************************");
					System.out.println("*                                                *");
					System.out.println("*                D\u00e9but test : "+numTest);
					System.out.println("*                                                *");
					System.out.println("**************************************************");
					chassis.connect();
					System.out.println("Chargement ok");
					chassis.deconnect();
					PanthersManager.getInstance().reset();
					if ((++numTest) < 0)
						test = false;
				}
				System.exit(0);
			}
			// Normal path: connect, push the system configuration, then apply the two trigger
			// settings from the hard options.
			chassis.connect();
			chassis.updateAppConfig(getSystemConfig());
			chassis.setDeclenchementTrigger(getOptions().getHardOptions().getDeclenchementTrigger());
			chassis.setDeclenchementTriggerResynch(getOptions().getHardOptions().getDeclenchementTriggerResynch());

	        // updateLabel reads device 0 of the chassis; it only runs when the frame is meant to
	        // be visible.
	        if (visibleMainComponent) {
				m2k.updateLabel(chassis);
	        }

			// Starts the engine load on its own thread without a progress dialog. main waits for
			// it further down only when the license allows acquisition.
			loadCiva(false);
			
	        civaLoadEnable.set(true);
	        progressValue += 30;
			progress.setValue(progressValue);


			// The simulation flag is taken from the first device alone; with no device at all it
			// stays false.
			boolean simulation = false;
			if (chassis.getAbstractUsMDevicesLength() > 0) simulation = chassis.getAbstractUsMDevices(0).getSimulation();  //il suffit de regarder le premier


			// The splash status line tells whether real hardware was found. It is left alone in
			// relecture mode or when there is no splash.
			if (!isRelecture && waitLabText_info != null) {
				if (simulation) {
					waitLabText_info.setText(res.getString("enotfounded"));
				} else {
					waitLabText_info.setText(res.getString("efounded"));
				}
			}

			// Each Grafcet plugin that provides an interface is initialised with the shared
			// GrafcetAdapterM2k and started.
			GenericPlugin[] pl = m2k.getPluginsSupport().getService(GrafcetPlugin.class);
			if (pl != null) {
				for (int i = 0; i < pl.length; i++) {
					GrafcetInterface gi = ((GrafcetPlugin) pl[i]).getGrafcet();
					if (gi != null) {
						gi.init(GrafcetAdapterM2k.getInstance());
						gi.start();
					}
				}
			}
	        progressValue += 2;
			progress.setValue(progressValue);

			modeTestRun = ApplicationServer.getInstance().isOptionDefined("modeTestRun");

			// modeTestRun fills the performance entries of config.xml with fixed rates instead of
			// measuring: 350 USB and 800 fibre per device, and 500 for the overall fibre, disk and
			// USB rates. A device with no compatible entry gets a new one.
			if (modeTestRun) {
				ConfigEx cfg = readConfigFile();
				
				int nbApp = chassis.getAbstractUsMDevicesLength();
				for (int i = 0; i < nbApp; i++) {
					MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(i);
					AppPerf perf = cfg.getCompatibleAppPerf(device, nbApp);
					if (perf == null) {
						perf = ConfigFactory.createAppPerf();
						cfg.addAppPerfs(perf);
					}
					perf.setSerial(device.getSerialNumber()); 
					perf.setTypeApp(device.getType()); 
					perf.setDebitUsb(350);
					perf.setUsbPath(device.getDeviceUsbPath()); 
					perf.setDebitFibre(800);
					perf.setFibrePath(device.getDeviceFibrePath()); 
					perf.setNbAppDuringTest(nbApp);
				}
				cfg.setDebitFibre(500);
				cfg.setDebitDisk(500);
				cfg.setDebitUsb(500);
			} else if (!isRelecture) {
				String file  = homeDirectory + "/constant/config.xml";
				DFile cfgFile = new DFile(file);
				// doTestUsbOnly becomes true as soon as one device has no compatible performance
				// entry in an existing config.xml. The debug option checked just below clears it
				// again.
				boolean doTestUsbOnly = false;
				if (cfgFile.exists()) {
					ConfigEx cfg = readConfigFile();
					AbstractUsMDevice[] tabDevice = chassis.getAbstractUsMDevices();
					for (int i = 0; i< tabDevice.length; i++) {
						doTestUsbOnly |=  !cfg.hasCompatibleAppPerf((MS8UsMDeviceEx) tabDevice[i], tabDevice.length);
					}
				}
				if ( ApplicationServer.getInstance().isOptionDefined("Multi2000Debug")) 
				{ 
					doTestUsbOnly = false;
				}
	            // The connection test, with retry, is only requested when devices exist. The disk
	            // test is requested unless doTestUsbOnly is true.
	            SystemTest testFlow = new SystemTest(m2k);
	            SystemTest.ConsignFlowTest consign = new SystemTest.ConsignFlowTest();
	            if (chassis.getAbstractUsMDevicesLength() > 0) {
	            	consign.debitConnexion = true;
	            	consign.retryEnable = true;
	            }
	            consign.debitDisk = !doTestUsbOnly;
	            testFlow.setDialogTitle(res.getString("Init_systeme"));
	            // The test runs when config.xml is missing, when a device lacks an entry, or when
	            // the stored USB rate is still Double.MAX_VALUE on real (non-simulated) hardware.
	            boolean doTest = false;
				if (!cfgFile.exists()) doTest = true;  
				if (doTestUsbOnly) doTest = true;

				
				if (cfgFile.exists()) {
					Config cfg = readConfigFile();
					if (cfg.getDebitUsb() == Double.MAX_VALUE) {
						if (!simulation) {
					 		consign.debitConnexion=true;
					 		doTest = true;
						}
					}
				}
				
				if (doTest) testFlow.autoTestSystem(consign);
				
				// Each device's cap is its stored rate times 1024 * 1024, so 350 gives 367001600.
				// Devices for which ChassisServerEx.isDeviceTypePanther is true use the fibre or
				// USB figure depending on their connection, and also get a rate for every module
				// listed in their entry.
				if (cfgFile.exists()) {
					ConfigEx cfg = readConfigFile();
					
					int nbApp = chassis.getAbstractUsMDevicesLength();
					for (int i = 0; i < nbApp; i++) {
						MS8UsMDeviceEx app = ((MS8UsMDeviceEx) chassis.getAbstractUsMDevices(i));
						PantherDevice panther=null;
				    	if (ChassisServerEx.isDeviceTypePanther(app.getType())) {
				    		panther = (PantherDevice) app;
				    	}
						AppPerf perf = cfg.getCompatibleAppPerf(app, nbApp);
						if (panther != null) {
							if (panther.getConnexionFibre()) {
								chassis.getAbstractUsMDevices(i).setDebitDatasMax((int) ((perf.getDebitFibre()) * 1024 * 1024));
							} else {
								chassis.getAbstractUsMDevices(i).setDebitDatasMax((int) ((perf.getDebitUsb()) * 1024 * 1024));
							}

							//regulation en fonction des modules
					    	ModulePerf[] tabModule = perf.getModulePerfs();
					    	if (tabModule != null) {
					    		for (ModulePerf modPerf : tabModule) {
									if (panther.getConnexionFibre()) {
					    				((PantherDevice) app).setDebitForModule(modPerf.getSerial(), modPerf.getDebitFibre());
									} else {
					    				((PantherDevice) app).setDebitForModule(modPerf.getSerial(), modPerf.getDebitUsb());
					    			}
					    		}
					    	}
					    } else { //appareil normal
							chassis.getAbstractUsMDevices(i).setDebitDatasMax((int) ((perf.getDebitUsb()) * 1024 * 1024));
						}
					}
					// The SommeMoyennee flag of the first hard configuration is published as a
					// system property named after MS8UsMDeviceEx. It is skipped when there is no
					// hard configuration array.
					SystemConfig sc = getSystemConfig();
					HardConfig[] hc = sc.getHardConfigs();
					if (hc != null) { 
						String boolVal = (new Boolean(hc[0].getSommeMoyennee())).toString();
						System.setProperty("fr.callarex.deviceextend.MS8UsMDeviceEx.SommeMoyennee", boolVal);
					}
				}
				// The autotest files are written and loaded for every card, then the boot
				// autotests run and any failure is shown together with the log editor.
				setAutotestsChassis(chassis);

				executeAutotestsChassis(chassis, true, true);
			} //else relecture
	        progressValue += 30;
			progress.setValue(progressValue);

			mainComponent = (JFrame) m2k.getMainComponent();
			if (!isRelecture) {
				// Outside relecture, start-up opens an empty project.
				root.nouveau(false, true);
			}

			// attendre le chargement de civa avant d'ouvrir les documents
			// uniquement avec une licence
			if (LicenseManager.getInstance().isLicenseOpened() && isAcquireBaseAllowed()) {
				while ( !civaLoaded.get())
					ToolThread.sleep(100);
			}

			// Window placement and session opening run on the event thread. invokeAndWait keeps
			// main waiting until they finish, and any Exception or Error inside ends the process
			// with -1.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					try {
						effacePatienceLocal();
	            
	                    // gestion execution sur un ecran particulier
	                    int screenIndex = -1;
						for (int i = 0; i < args.length; i++) {
					    	String screenKeyWord = "screenIndex=";
							if (args[i].indexOf(screenKeyWord) != -1) {
								screenIndex = Integer.parseInt(args[i].substring(screenKeyWord.length()));
							}
						}
	                    GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    	       		GraphicsDevice[] devices = gEnv.getScreenDevices();
	    	       		GraphicsConfiguration gConfig = null;
	    	       		if (screenIndex >= devices.length) screenIndex = 0; 
	    	       		if (screenIndex > 0) {
	        	            gConfig = devices[screenIndex].getDefaultConfiguration();
	    	       		} else {
	    	       			gConfig = gEnv.getDefaultScreenDevice().getDefaultConfiguration();
	    	       		}
	    	       		// Frame size is the screen bounds minus the system bars. A 1920x1080
	    	       		// screen with a 40-pixel bottom bar gives 1920x1040, placed at the screen
	    	       		// origin before it is maximised.
	    	       		int width = gConfig.getBounds().width;
	    	       		int height = gConfig.getBounds().height;
	    	       		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gConfig);// retrait des barres systeme
	    	       		width = width - (insets.left+insets.right);
	    	       		height = height - (insets.bottom+insets.top);
	            		mainComponent.setSize(width,height);
	            		mainComponent.setLocation(gConfig.getBounds().x, gConfig.getBounds().y);
	                    mainComponent.setExtendedState(JFrame.MAXIMIZED_BOTH);
	                    // Closing the window does nothing by itself; windowClosing decides,
	                    // through close(true), whether the application may quit.
	                    mainComponent.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	            
	                    // ouverture de session
				    	UsersAccountManagerEx.setLoggable(m2k);
				    	UsersAccountManagerEx.deleteTmpUserScreenDir();
	                    M2mSerializer.setInhibe(false);
	                    try {
	                		UsersAccountManagerEx.initAndLoad(homeDirectory);
	                    } catch (Exception excep) {
	                        new AppliException(excep).process();
	                    }
	            
						UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
	                    if (!isRelecture) {
	                		if (!accountContainer.isPreparerFound()) accountContainer.doSaveAccount(homeDirectory, 169870596);//creation d'un compte preparateur par defaut
	                	}
	                	else {
	            			if (!accountContainer.isPreparerFound()) {
	            				accountContainer.doSaveAccount((new PasswordAuthentication("", new char[1])), homeDirectory, 169870596);
	                		}
	                	}
	                	Trace.logDetail("application : " + root.getAppliName() + res.getString("_version_") + root.getAppliVersion());
	                
						Trace.logDetail("activation application effectu\u00e9");
	                
	                	//dans certains cas, il faut forcer le mode utilisateur par defaut
	                	if (isRelecture) { // on passe en preparateur automatiquement
	            			UserAccount[] u = accountContainer.getUsersAccountTab(169870596);
	            			UsersAccountManagerEx.setCurrentPassUser(u[0].getUserPassWord());
	                        UsersAccountManagerEx.setCurrentUser(u[0].getUserName());
	            			UsersAccountManagerEx.setCurrentMode(169870596);
	            			UsersAccountManagerEx.setCurrentUserId(u[0].getUserId());
	    	            	m2k.logOutDone = true;
	                    	m2k.login();
						} else if (modeTestRun) { // en TestRun
							//...il suffit de simuler un passage dans logout
	                    	UserAccount[] u = accountContainer.getUsersAccountTab(169870596);
	                        UsersAccountManagerEx.setCurrentPassUser(u[0].getUserPassWord());
	                        UsersAccountManagerEx.setCurrentUser(u[0].getUserName());
	                        UsersAccountManagerEx.setCurrentMode(169870596);
	                        UsersAccountManagerEx.setCurrentUserId(u[0].getUserId());
	                        m2k.logOutDone = true;
	                    	m2k.login();
	                    	mainComponent.setVisible(visibleMainComponent);
						} else {
							// Interactive path: the login menu becomes active, and an existing
							// default user directory causes a logout, which resets the menu to its
							// logged-out form.
							if ( ApplicationServer.getInstance().isOptionDefined("xTest")) { // en XTest
								//...il suffit de simuler un passage dans logout
			                	UserAccount[] u = accountContainer.getUsersAccountTab(169870596);
			                    UsersAccountManagerEx.setCurrentPassUser(u[0].getUserPassWord());
			                    UsersAccountManagerEx.setCurrentUser(u[0].getUserName());
			                    UsersAccountManagerEx.setCurrentMode(169870596);
			                    UsersAccountManagerEx.setCurrentUserId(u[0].getUserId());
			                    m2k.logOutDone = true;
			                	m2k.login();
							}
							m2k.setMenuActif(m2k.butLogin);
	                        
	                        DFile defautUserDir = UsersAccountContainer.getDefaultUserDir();
							if ((defautUserDir != null) && defautUserDir.exists())
	                        {
								m2k.logout();
	                        }
		                    //recherche du plugin acquisition pour l'inhibition des traces d'erreur
							{
								// If any acquisition-control plugin asks to inhibit error traces,
								// the error dialog listener is removed from Trace, and the search
								// stops at the first such plugin.
								PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
								if (pluginsSupport != null) {
									GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
									if (listPlugin != null) {
										for (int i = 0; i < listPlugin.length; i++) {
											if (((AcquisitionControlePlugin) listPlugin[i]).inhibetraceError()) {
												Trace.removeTraceListener(m2k.getTraceListenerDialog());
												break;
											}
										}
									}
								}
							}
							mainComponent.setVisible(visibleMainComponent);
	                	}
					}
					catch (Exception ex)
					{
						// On failure the message is shown in a dialog and reported through
						// AppliException, or through a plain trace dialog when no listener exists.
						// The application is then destroyed and the process exits with -1.
						M2mJPanel pan = new M2mJPanel(new BorderLayout());
						pan.add(new JLabel(ex.getMessage(), JLabel.LEFT), BorderLayout.CENTER);
						MJOptionPane.showMessageDialog(null, pan, "Erreur", MJOptionPane.ERROR_MESSAGE);
						if (Trace.hasTraceListeners())
							new AppliException(ex).process();
						else
						{
							DefaultTraceListenerDialog td = new DefaultTraceListenerDialog();
							td.log(ex.getLocalizedMessage(), 1);
						}
						m2k.destroy();
						Trace.logDetail("application termin\u00e9e");
						System.exit(-1);
					}
					catch (Error err)
					{
						m2k.destroy();
						if (Trace.hasTraceListeners())
							new AppliException(err).process();
						else
						{
							DefaultTraceListenerDialog td = new DefaultTraceListenerDialog();
							td.log(err.getLocalizedMessage(), 1);
						}
						Trace.logDetail("application termin\u00e9e");
						System.exit(-1);
					}
				}
			});
	        //ajout nom relecture
			if (isRelecture) {
				String title = res.getString("projet_multi2000_relecture");
				title = title + " v" + getIhmStatic().getAppliVersion();
				mainComponent.setTitle(title);
				mainComponent.setVisible(visibleMainComponent);
			}
			// framew and frameh override one or both dimensions after maximising. For example
			// framew=1280 alone keeps the current height.
			if (framew != -1 || frameh != -1) {
				int width = (framew != -1)?framew:mainComponent.getWidth();
	   	       	int height = (frameh != -1)?frameh:mainComponent.getHeight();
	            mainComponent.setSize(width,height);
	        }
			
	        // mise en place des touches undo et redo
	        SwingCommandProcessor.defineAsProcessor();
	        UndoKeyManager.install();
	        BugReporter.instalKeyBoard();
			ApplicationAction.finishAction("ApplicationInitialisation");
	        if (m2k.getMenuActif() == m2k.getActionAide()) {
	        	ApplicationAction.startAction("ApplicationLogin");
	        }
	        // The batteryFile option puts the battery check in file mode; otherwise it runs in
	        // alert mode.
	        if (ApplicationServer.getInstance().isOptionDefined("batteryFile")) {
	        	Battery.getInstance().startCheckBattery(Battery.Mode.FICHIER);
	        } else {
	        	Battery.getInstance().startCheckBattery(Battery.Mode.ALERTE);
	        }
	        ManagerFunctionality.getInstance().setFinder(new ClassFinderFunctionM2kEx());

	        ApplicationServer.setApplicationInitialized();
	        scServer = new ScenarioServer();
	        scServer.launch();
		} catch (Throwable e1) {
	        e1.printStackTrace();
	        MJOptionPane.showMessageDialog(null, e1.getMessage(), res.getString("Erreur"), MJOptionPane.ERROR_MESSAGE);
	        System.exit(-1);
	        return;
		} finally {
			initialisationDone = true;
		}
	}
	/**
	 * Vrai si une autre instance tient le verrou de run.log : hors Windows, un fichier ouvert
	 * s'efface quand meme.
	 */
	static boolean isRunLogLocked(File runLog) {
		// Opens the file for writing and tries a lock. null means another process holds it;
		// OverlappingFileLockException means this JVM already holds it. A lock obtained here is
		// released at once. If the file cannot be opened, the result is false and main's delete()
		// call decides.
		try (FileChannel channel = FileChannel.open(runLog.toPath(), StandardOpenOption.WRITE)) {
			FileLock lock = channel.tryLock();
			if (lock == null) return true;
			lock.release();
			return false;
		} catch (OverlappingFileLockException e) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Prepares an undecorated, always-on-top progress dialog and a SwingWorker that only polls
	 * civaLoaded once per second and disposes of the dialog in done(). The real work runs on a
	 * separate plain thread, so the caller never blocks.
	 */
	private static void loadCiva(boolean displayProgessBar) {
		JDialog dialog = new JDialog();
		JProgressBar bar = new JProgressBar();
		dialog.setLocationRelativeTo(null);
		dialog.setUndecorated(true);
		dialog.setAlwaysOnTop(true);
		dialog.setModal(false);
		dialog.add(bar);
		bar.setString("Please wait, loading Civa Engine...");
		bar.setFont(bar.getFont().deriveFont(20f));
		bar.setStringPainted(true);
		bar.setIndeterminate(true);


		dialog.pack();
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() {
				while (!civaLoaded.get()) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
				}        // Perform a task in the background.
				return null;
			}

			@Override
			protected void done() {
				dialog.dispose();    // Dispose the dialog in the Event Dispatch Thread.
			}
		};

		// Nothing happens unless the license allows acquisition, and civaLoaded then stays false.
		// With the nocea option and isCeaCF false, the flag is set without loading. Otherwise the
		// license manager is initialised, a VueDynamique is created when no control exists yet,
		// and the flag is set.
		Thread t =  new Thread(){
			@Override
			public void run() {
				if (M2k.isAcquireBaseAllowed()) {
					if (isOptionNoCeaDefined() && (!isCeaCF)) {
						civaLoaded.set(true);
					} else {
						// Once the flag is true, later calls, such as one from a license change,
						// do nothing.
						if (!civaLoaded.get()) {
							worker.execute();    // Start the background task and show the dialog.
							// The dialog is only shown when displayProgessBar is true:
							// license-change reloads pass true, start-up passes false.
							dialog.setVisible(displayProgessBar);
							VueDynamique.initLicenceManager();
							VueDynamique.setIsTypeCF(isCeaCF);
							if (VueDynamique.getControle() == null) {
								VueDynamique vueDyn = new VueDynamique();
								vueDyn.setMinimumSize(new Dimension(10, 10));
							}
							civaLoaded.set(true);
						}
					}
				}
			}
		};
		t.start();
	}
    private static Options options;
    
    /**
     * Reads options_2.xml on the first call and then returns the same shared instance, which
     * writeOptionFile later saves. An AppliException from the read is rethrown as
     * AppliRuntimeException.
     */
    public static synchronized Options getOptions() {
        if (options == null) {
            try {
                options = readOptionsFile();
                options.setDatasAvailable(null); 
            } catch (AppliException e) {
                throw new AppliRuntimeException(e);
            }
        }
        return options;
    }    
    private static ConfigurationPc configurationPc = null;
    private static Config config;
    private static SystemConfig systemConfig;
    private static Topology topology;

    /**
     * Same lazy pattern for configuration_pc.xml, saved back by writeConfigurationPcFile.
     */
    public static synchronized ConfigurationPc getConfigurationPc() {
        if (configurationPc == null) {
            try {
                configurationPc = readConfigurationPcFile();
                configurationPc.setDatasAvailable(null); 
            } catch (AppliException e) {
                throw new AppliRuntimeException(e);
            }
        }
        return configurationPc;
    } 
    
    /**************************************
     * GESTION DES OPTIONS ET DES PARAMETRES
     **************************************/
    /**
     * Lecture d'un fichier par défaut
     *
     * @param fileName
     */
    public static <T> T readDefaultValueFile(String fileName) {
        // Reads homeDirectory/constant/fileName as XML and casts it to the caller's type. A read
        // error is printed and null is returned. Because of type erasure, a wrong type only fails
        // where the caller uses the result.
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);
        String file = homeDirectory + "/constant/" + fileName;
        DFile df = new DFile(file);

        T obj = null;
        try {
            obj = (T) reader.read(df);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return obj;
    }

    /**
     * Lecture des options
     *
     * @throws AppliException
     */
    private static synchronized Options readOptionsFile() throws AppliException {
        // Three outcomes: a readable file is kept, with a missing personalisation filled in; an
        // unreadable file is deleted; a missing or deleted file is replaced in memory by fresh
        // defaults. Nothing is written here; writeOptionFile saves it later.
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        String file = homeDirectory + "/constant/options_2.xml";
        DFile df = new DFile(file);

        Options opt = null;
        if (df.exists()) {
            try {
                opt = (Options) reader.read(df);
            } catch (Exception e) {
                // En cas de problème de lecture, on supprime le fichier options_2.xml
                // et l'on en reconstruit un nouveau.
                df.delete();
            }
        }
        // df.exists() is tested again because the catch above may have just deleted the file.
        if (df.exists() && opt != null) {
            try {
                if (opt.getPersonalisation() == null) {
                    opt.setPersonalisation(OptionsFactory.createPersonalisation());
                }
            } catch (PropertyVetoException pve) {
                throw new AppliException(pve);
            }
        } else {
            // Si le fichier options_2.xml n'existe pas ou qu'il a été supprimé on le recrée avec
            // les valeurs par défaut.

            opt = OptionsFactory.createOptions();

            try {
                // The fresh hard options are marked as loaded right after creation, and the IHM
                // options, paths and personalisation all get factory defaults.
                opt.setHardOptions(OptionsFactory.createHardOptions());
                ((HardOptionsEx) opt.getHardOptions()).setLoaded();
                opt.setIhmOptions(OptionsFactory.createIhmOptions());
                opt.setPaths(OptionsFactory.createPaths());
                opt.setPersonalisation(OptionsFactory.createPersonalisation());
            } catch (PropertyVetoException pve) {
                throw new AppliException(pve);
            }
        }
        return opt;
    }

    /**
     * Same read-or-rebuild pattern for configuration_pc.xml. Readable files that lack the
     * cache-storage or buffer-management options get defaults for them.
     */
    private static synchronized ConfigurationPc readConfigurationPcFile() throws AppliException {
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        String file = homeDirectory + "/constant/configuration_pc.xml";
        DFile df = new DFile(file);

        ConfigurationPc cfg = null;
        if (df.exists()) {
            try {
            	cfg = (ConfigurationPc) reader.read(df);
            } catch (Exception e) {
                // En cas de problème (ex. configuration_pc.xml corrompu, ...), on supprime le 
                // fichier configuration_pc.xml et l'on en reconstruit un nouveau.
                df.delete();
            }
        }
        if (df.exists() && (cfg != null)) {
            // Mise à niveau des paramètres absents du fichier
            if (cfg.getCacheStorageOptions() == null) {
                try {
                    cfg.setCacheStorageOptions(ConfigurationpcFactory.createCacheStorageOptions());
                } catch (PropertyVetoException pve) {
                    throw new AppliException(pve);
                }
            }
            if (cfg.getBufferAcquisitionManagementOptions() == null) {
                try {
                    cfg.setBufferAcquisitionManagementOptions(ConfigurationpcFactory.createBufferAcquisitionManagementOptions());
                } catch (PropertyVetoException pve) {
                    throw new AppliException(pve);
                }
            }
        } else {
            // Si le fichier configuration_pc.xml n'existe pas ou qu'il a été supprimé on le recrée avec
            // les valeurs par défaut.

        	cfg = ConfigurationpcFactory.createConfigurationPc();

            try {
            	cfg.setCacheStorageOptions(ConfigurationpcFactory.createCacheStorageOptions());
            	cfg.setBufferAcquisitionManagementOptions(ConfigurationpcFactory.createBufferAcquisitionManagementOptions());
            } catch (PropertyVetoException pve) {
                throw new AppliException(pve);
            }
        }
        return cfg;
    }

    /**
     * Ecriture des options
     *
     * @throws AppliException
     */
    public static synchronized void writeOptionFile() throws AppliException {
    	// When the application was loaded through the API, options_2.xml is not touched at all.
    	if (ApplicationProperty.loadedThroughAPI)
			return;
        XmlClassLoader classLoader = new XmlClassLoader();
        // The DTD is parsed first so the writer knows the schema. Default values are written out
        // too, and no backup of the old file is kept.
        classLoader.parseDtd(OptionsFactory.getDtdPublicId(), OptionsFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setWriteDefaultValues(true);
        xmlwr.setBackupOldFiles(false);

        String file = homeDirectory + "/constant/options_2.xml";

        xmlwr.write(options, file);
    }

    /**
     * Writes the cached configurationPc back to configuration_pc.xml with the same writer settings
     * as the options.
     */
    public static synchronized void writeConfigurationPcFile() throws AppliException {
        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(ConfigurationpcFactory.getDtdPublicId(), ConfigurationpcFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setWriteDefaultValues(true);
        xmlwr.setBackupOldFiles(false);

        String file = homeDirectory + "/constant/configuration_pc.xml";

        xmlwr.write(configurationPc, file);
    }

    /**
     * Lecture du fichier des configurations ou création d'un fichier
     * configuration par défaut.
     *
     * @throws AppliException
     */
    public static synchronized ConfigEx readConfigFile() throws AppliException {
        // Reads config.xml only on the first call; later calls return the cache. A missing file is
        // created from defaults through writeConfigFile, which also fills the cache. validFile
        // then runs once on the cached object.
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        if (config == null) {
            String file = homeDirectory + "/constant/config.xml";
            DFile df = new DFile(file);
            if (df.exists() == false) {
                Config cfg = ConfigFactory.createConfig();
                writeConfigFile(cfg);
            } else {
                config = (Config) reader.read(df);
            }
            try {
                ((ConfigEx) config).validFile();
                config.setDatasAvailable(null);                                
            } catch (PropertyVetoException pve) {
                throw new AppliException(pve);
            }
        }
        return (ConfigEx) config;
    }

    /**
     * Ecriture du fichier des configurations
     *
     * @throws AppliException
     */
    public static synchronized void writeConfigFile(Config cfg) throws AppliException {
        // The cache is replaced before writing, so readConfigFile returns cfg even if the write
        // below fails.
        config = cfg;

        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(ConfigFactory.getDtdPublicId(), ConfigFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setWriteDefaultValues(true);
        xmlwr.setBackupOldFiles(false);

        String file = homeDirectory + "/constant/config.xml";

        xmlwr.write(cfg, file);
    }

    /**
     * Lecture du fichier systemconfig.xml
     *
     * @throws AppliException
     */
    public static synchronized SystemConfig getSystemConfig() throws AppliException {
        // Cached after the first call. A missing systemconfig.xml gives factory defaults that are
        // kept in memory only, until setSystemConfig writes them.
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        if (systemConfig == null) {
            String file = homeDirectory + "/constant/systemconfig.xml";
            DFile df = new DFile(file);
            if (df.exists() == false) {
                SystemConfig cfg = SystemconfigFactory.createSystemConfig();
                systemConfig = cfg;
            } else {
                systemConfig = (SystemConfig) reader.read(df);
            }
            systemConfig.setDatasAvailable(null);
        }
        return systemConfig;

    }

    /**
     * Ecriture du fichier systemconfig.xml
     *
     * @param cfg
     * @throws AppliException
     */
    public static synchronized void setSystemConfig(SystemConfig cfg) throws AppliException {
        // The cache is replaced first, then the object is written to systemconfig.xml.
        systemConfig = cfg;

        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(SystemconfigFactory.getDtdPublicId(), SystemconfigFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setWriteDefaultValues(true);
        xmlwr.setBackupOldFiles(false);

        String file = homeDirectory + "/constant/systemconfig.xml";
        xmlwr.write(cfg, file);
    }

    /**
     * Same lazy pattern for topology.xml: a missing file gives in-memory factory defaults.
     */
    public static synchronized Topology getTopology() throws AppliException {
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        if (topology == null) {
            String file = homeDirectory + "/constant/topology.xml";
            DFile df = new DFile(file);
            if (df.exists() == false) {
                Topology topo = TopologyFactory.createTopology();
                topology = topo;
            } else {
                topology = (Topology) reader.read(df);
            }
            topology.setDatasAvailable(null);
        }
        return topology;

    }

    /**
     * Replaces the cached topology and writes it to topology.xml.
     */
    public static synchronized void setTopology(Topology topo) throws AppliException {
        topology = topo;

        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(TopologyFactory.getDtdPublicId(), TopologyFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setWriteDefaultValues(true);
        xmlwr.setBackupOldFiles(false);

        String file = homeDirectory + "/constant/topology.xml";
        xmlwr.write(topo, file);
    }

    public static synchronized ListFile readListConfigFile() throws AppliException {
        // Returns null when ListFile.xml is missing. Stored paths are relative to homeDirectory
        // and are made absolute here: "/data/a.m2k" with home "D:/app" becomes
        // "D:/app/data/a.m2k".
        ListFile lFile = null;
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);
        String file = homeDirectory + "/constant/ListFile.xml";
        DFile df = new DFile(file);
        if (df.exists() == false) {
            return null;
        }
        lFile = (ListFile) reader.read(df);

        // Rétablissement du chemin complet dans les path lus
        for (int i = 0; i < lFile.getFileWithCommentsLength(); i++) {
            String path = lFile.getFileWithComments(i).getFilePath();
            path = homeDirectory + path;
            lFile.getFileWithComments(i).setFilePath(path);
        }

        return lFile;
    }

    /**
     * Does nothing when ListFile.xml does not exist. Paths that start with the home directory
     * (compared in lower case, with the home's '\\' turned into '/') lose that prefix:
     * "D:/App/data/a.m2k" with home "D:/app" is saved as "/data/a.m2k". lf is changed in place, so
     * its paths stay relative afterwards.
     */
    public static synchronized void saveListConfigFile(ListFile lf) throws AppliException {

        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(ListfileFactory.getDtdPublicId(), ListfileFactory.getDtdName());

        XmlWriter writer = new XmlWriter(classLoader);
        writer.setBackupOldFiles(false);
        String file = homeDirectory + "/constant/ListFile.xml";
        DFile df = new DFile(file);
        if (df.exists() == false) {
            return;
        }
        // Suppression du chemin du fichier
        String pathHome = homeDirectory.replace('\\', '/');
        pathHome = pathHome.toLowerCase();

        for (int i = 0; i < lf.getFileWithCommentsLength(); i++) {
            String path = lf.getFileWithComments(i).getFilePath();
            if (path.toLowerCase().startsWith(pathHome)) {
                path = path.substring(pathHome.length());
            }
            lf.getFileWithComments(i).setFilePath(path);
        }
        writer.write(lf, file);
    }
    
    /**
     * Opens and applies entry 0 of ListFile.xml through the root IHM, so the list file must exist
     * and hold at least one entry. Any opening error is wrapped in AppliException.
     */
    public void loadPocketFile() throws AppliException {
        ListFile listF = M2k.readListConfigFile();

        final JComboBox combo = new JComboBox();
        DefaultComboBoxModel dcb = new DefaultComboBoxModel();

        for (int i = 0; i < listF.getFileWithCommentsLength(); i++) {
            dcb.addElement(listF.getFileWithComments(i).getFileDescription());
        }
        combo.setModel(dcb);

        final JDialog frame = new JDialog();
        frame.setTitle("Multi2000 Pocket");
        frame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 20, 30));
        panel.add(new JLabel("Choix du fichier à charger "));
        panel.add(combo);

        M2mJPanel panOK = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        JButton buttOk = new JButton("OK");
        panOK.add(buttOk);
        buttOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                frame.setVisible(false);
            }
        });

        M2mJPanel panelG = new M2mJPanel(new BorderLayout(30, 20));

        panelG.add(panel, BorderLayout.CENTER);
        panelG.add(panOK, BorderLayout.SOUTH);

        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(panelG);

        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setModal(true);

        int numSelect = 0;
        String fileName = listF.getFileWithComments(numSelect).getFilePath();
        try {
            ((M2kIhmEx)ihmstatic).ouvrirEtAppliquer(fileName);
        } catch (Exception ex) {
            throw new AppliException(ex);
        }

    }

    //************
    //PREPARATION
    //***********
    private boolean loginPrepa(String passWord) throws LoginException {
        // Checks the password against the first account of mode 169870596. On a match, that
        // account becomes the current session user; on a mismatch the session is left unchanged
        // and false is returned.
        UserAccount userAccount;
        UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
        userAccount = accountContainer.getUsersAccountTab(169870596)[0];
        if (userAccount.isPassWord(passWord)) {
            // Initialisation des membres et constantes de login            
            UsersAccountManagerEx.setCurrentUser(userAccount.getUserName());
            UsersAccountManagerEx.setCurrentPassUser(passWord);
            UsersAccountManagerEx.setCurrentMode(userAccount.getUserMode());
            UsersAccountManagerEx.setCurrentUserId(userAccount.getUserId());
            return true;
        } else {
            return false;
        }
    }

    static String[] itemsLookAndFeel = {"com.sun.java.swing.plaf.windows.WindowsLookAndFeel",
        "javax.swing.plaf.metal.MetalLookAndFeel",
        "com.sun.java.swing.plaf.motif.MotifLookAndFeel",
        "swing.addon.plaf.threeD.ThreeDLookAndFeel",
        "com.oyoaha.swing.plaf.oyoaha.OyoahaLookAndFeel"};

    @Override
    public void windowClosing(WindowEvent e) {
        // With onlyDestroyOnClose set, the application is destroyed without asking. Otherwise the
        // base handler only runs when close(true) allowed quitting.
        if (onlyDestroyOnClose == true) {
            destroy();
            return;
        }
        if (close(true)) {
            super.windowClosing(e);
        }
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * Quitting is refused when the IHM forbids it. Otherwise the options are saved and run.log's
     * stream is closed, ending this instance's lock. The battery check stops, buffers and
     * temporary user screens are cleaned up, and the default license is unlocked. Errors while
     * saving or closing are swallowed.
     */
    public static boolean close(boolean withMessage) {
        if (getIhmStatic().isQuitterPermis(withMessage) == false) {
            return false;
        }
        ApplicationStatus.setApllicationExitCorrectly(true);
        try {
            writeOptionFile();
            fichierSingleton.close();
        } catch (Exception e) {
            // Do nothing
        }
        Battery.getInstance().stopCheckBattery();
        
        VirtualByteBuffer.onExit();
        UsersAccountManagerEx.deleteTmpUserScreenDir();
        M2k.getLicenseManager().unlockDefaultLicense();
        
        return true;
    }

    

    /**
     * Returns the workspace from the options when that directory exists. On first launch (no
     * working disk) or when the workspace is gone, the paths are reset under homeDirectory and
     * homeDirectory itself is returned. A warning appears only when a configured workspace was
     * lost.
     */
    public String getDirTarget() {
        String ret;
        String dst = null;
        try {
            ret = homeDirectory;
            if (options == null) {
                options = getOptions();
            }
            boolean firstLaunch = false;
            PathsEx paths = (PathsEx) (options.getPaths());
            if (paths.getWorkingDisk() == null) {
                firstLaunch = true;
            }
            DFile dir = null;
            if (firstLaunch == false) {
                dst = paths.getWorkspaceStr();
                dir = new DFile(dst);
                dir = (DFile)dir.getAbsoluteFile();
            }
            // Existence du répertoire de travail
            if ((dir == null) || (dir.exists() == false)) {
                // The drive letter is upper-cased: "d:/app" gives "D:/app", and "D:/app/dataInOut"
                // becomes both the open and the save default. homeDirectory must contain a '/' for
                // this split to work.
                String retStr = ret.replace('\\', '/');
                int index = retStr.indexOf('/');
                String workingDisk = retStr.substring(0, index).toUpperCase();
                String workingRootDir = retStr.substring(index);
                retStr = workingDisk + workingRootDir;
                paths.setWorkspaceStr(retStr);
                paths.setOpenDialogDefaultPath(retStr + "/dataInOut");
                paths.setSaveDialogDefaultPath(retStr + "/dataInOut");
                if (firstLaunch == false) {
                    paths.showWorkspace(res.getString("workingRootDirNotFound"), dst);
                }
                return ret;
            }
        } catch (PropertyVetoException pve) {
            throw new AppliRuntimeException(pve);
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        }
        return dst;
    }

    /**
     * Same fallback as getDirTarget. The normal result is the specific open path when
     * getOpenPathSpecific is set, otherwise the workspace followed by "/dataInOut".
     */
    public String getDirOpen() {
        String ret;
        String dst = null;
        try {
            ret = homeDirectory;
            if (options == null) {
                options = getOptions();
            }
            boolean firstLaunch = false;
            PathsEx paths = (PathsEx) (options.getPaths());
            if (paths.getWorkingDisk() == null) {
                firstLaunch = true;
            }
            DFile dir = null;
            if (firstLaunch == false) {
                if (paths.getOpenPathSpecific()) {
                    dst = paths.getOpenDialogDefaultPath();
                } else {
                    dst = paths.getWorkspaceStr() + "/dataInOut";
                }
                dir = new DFile(dst);
                dir = (DFile)dir.getAbsoluteFile();
            }
            // Existence du répertoire de travail
            if ((dir == null) || (dir.exists() == false)) {
                String retStr = ret.replace('\\', '/');
                int index = retStr.indexOf('/');
                String workingDisk = retStr.substring(0, index).toUpperCase();
                String workingRootDir = retStr.substring(index);
                retStr = workingDisk + workingRootDir;
                paths.setWorkspaceStr(retStr);
                paths.setOpenDialogDefaultPath(retStr + "/dataInOut");
                paths.setSaveDialogDefaultPath(retStr + "/dataInOut");
                if (firstLaunch == false) {
                    paths.showWorkspace(res.getString("workingRootDirNotFound"), dst);
                }
                return ret;
            }
        } catch (PropertyVetoException pve) {
            throw new AppliRuntimeException(pve);
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        }
        return dst;
    }

    /**
     * Same fallback as getDirTarget. The normal result is the specific save path when
     * getSavePathSpecific is set, otherwise the workspace followed by "/dataInOut".
     */
    public String getDirSave()
    {
        String ret = homeDirectory;
        String dst = null;
        try
        {
            if (options == null)
                options = getOptions();

            boolean firstLaunch = false;
            PathsEx paths = (PathsEx) options.getPaths();
            if (paths.getWorkingDisk() == null)
            {
                firstLaunch = true;
            }

            DFile dir = null;
            if (!firstLaunch)
            {
                if (paths.getSavePathSpecific())
                {
                    dst = paths.getSaveDialogDefaultPath();
                }
                else
                {
                    dst = paths.getWorkspaceStr() + "/dataInOut";
                }
                dir = new DFile(dst);
                dir = (DFile) dir.getAbsoluteFile();
            }

            if ((dir == null) || !dir.exists())
            {
                String retStr = ret.replace('\\', '/');
                int index = retStr.indexOf('/');
                String workingDisk = retStr.substring(0, index).toUpperCase();
                String workingRootDir = retStr.substring(index);

                retStr = workingDisk + workingRootDir;
                paths.setWorkspaceStr(retStr);

                paths.setOpenDialogDefaultPath(retStr + "/dataInOut");
                paths.setSaveDialogDefaultPath(retStr + "/dataInOut");

                if (!firstLaunch)
                    paths.showWorkspace(res.getString("workingRootDirNotFound"), dst);
                return ret;
            }

        } catch (PropertyVetoException pve)
        {
            throw new AppliRuntimeException(pve);
        } catch (AppliException ae)
        {
            throw new AppliRuntimeException(ae);
        }
        // Reached only when dir exists, so dst is the resolved save path, either the user-specific
        // one or workspace + "/dataInOut".
        ret = dst;
        return ret;
    }

    @Override
    public String getTmpDir()
    {
        // The tmp directory under getDirTarget(), so it follows the workspace or home fallback
        // described there.
        String path = new DFile(getDirTarget(), "tmp").getAbsolutePath();
        return path;
    }

    @Override
    public String getConstDir()
    {
        // The constant directory under the data directory, which is homeDirectory.
        return new DFile(getDataDir(), "constant").getAbsolutePath();
    }

    private String getCurrentConfigBaseDir()
    {
        // Under a factory key no base config directory is used, so getConfigDir skips the
        // data/config path.
        if (checkFactoryKey())
            return null;
        else
            return configBaseDir;
    }

    public static void setCurrentConfigBaseDir(String dir)
    {
        configBaseDir = dir;
    }

    public static String getAppliWorkspaceDir()
    {
        return null;
    }

    /**
     * Returns the current user's default directory only when a user is logged in (id not -1), the
     * directory exists and it holds at least one entry; otherwise returns null.
     */
    private String getDefaultUserDir()
    {

        long currentUserId = UsersAccountManagerEx.getCurrentUserId();
        if (currentUserId == -1)
            return null;
        DFile defaultUserFile = UsersAccountContainer.getDefaultUserDir(currentUserId + "");
        if (defaultUserFile == null)
            return null;

        if (defaultUserFile.exists())
        {
            File[] fileList = defaultUserFile.listFiles();
            if (fileList == null || fileList.length == 0)
                return null;
            return defaultUserFile.getAbsolutePath();
        }
        return null;
    }

    private String getUserConfigDir()
    {
        UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
        // The account is looked up by the current user name; null means no match, and
        // no config path is returned.
        UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
        if (userAccount == null)
            return null;

        return userAccount.getConfigFullFilePath();
    }

    @Override
    public String getConfigDir()
    {
        // Priority order: the user's non-empty default directory first, then
        // data/config/<configBaseDir>, which is returned whether or not it exists; under a factory
        // key the result is null.
        String fullFilePath = null;
        String cfgBaseDir = getCurrentConfigBaseDir();

        String defaultUserDir = getDefaultUserDir();
        if (defaultUserDir != null)
            return defaultUserDir;

        if (cfgBaseDir != null)
        {
            fullFilePath = DFile.addPath(getDataDir(), "config");
            fullFilePath = DFile.addPath(fullFilePath, cfgBaseDir);
            DFile tmpFile = new DFile(fullFilePath);
            boolean error = false;
            if (!tmpFile.exists())
            {
                error = true;
            } else
            {
                File[] fileList = tmpFile.listFiles();
                if (fileList == null || fileList.length == 0)
                    error = true;
            }

            if (error)
                return fullFilePath;
        }

        return fullFilePath;
    }

    @Override
    public String getDataDir()
    {
        return homeDirectory;
    }

    /**
     * multi.home keeps the path as given, while the install-dir property and homeDirectory use
     * forward slashes: "C:\app" becomes "C:/app". Every constant/ file path in this class is built
     * from homeDirectory.
     */
    public static void setHomeDirectory(String home)
    {
        System.setProperty("multi.home", home);
        home = home.replace('\\', '/');
        System.setProperty("fr.ralbetor.application.install.dir", home);
        homeDirectory = home.replace('\\', '/');
    }

    public static String getHomeDirectory()
    {
        return homeDirectory;
    }

    public static String getHomeDirectoryURL() throws MalformedURLException
    {
        String path = homeDirectory;
        URL xmlUrl = new URL("file", null, 0, path);
        return xmlUrl.toString();
    }

    /**
     * Adds a gray background object named "back" on a "background" layer created at index 0, then
     * installs M2kDimensionColor as the dimension-colour provider. A PropertyVetoException is
     * rethrown as AppliException.
     */
    private void initGraphicBag() throws AppliException
    {
        try
        {
            GraphicBackground go = fr.ralbetor.graphic.impl.ImplFactory.createGraphicBackground();
            go.setColor(Color.gray);
            go.setName("back");
            GraphicBag gb = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
            gb.createLayer("background", 0);
            gb.add(go, "background");
            DimensionColor.getInstance().setDimensionColorProvider(new M2kDimensionColor());

        } catch (PropertyVetoException pve)
        {
            throw new AppliException(pve);
        }
    }

    private static JWindow frameWait = null;
    private static JLabel labelDeviceInit = null;

    /**
     * Builds and shows the splash window on the screen chosen by screenIndex= and returns its
     * progress bar, which runs from 0 to 100. homeDirectory must already be set. When the frame is
     * hidden or a splash already exists, a detached bar is returned instead.
     */
    public static JProgressBar affichePatienceLocal(M2k root, Frame owner)
    {
        if (homeDirectory == null)
            throw new IllegalStateException("homeDirectory must be specified");
        if (!visibleMainComponent)
            return new JProgressBar();

        if (frameWait != null)
            return new JProgressBar();

        int screenIndex = -1;
        String[] args = ApplicationServeur.getArgs();
        for (int i = 0; i < args.length; i++)
        {
            String screenKeyWord = "screenIndex=";
            if (args[i].indexOf(screenKeyWord) != -1)
            {
                screenIndex = Integer.parseInt(args[i].substring(screenKeyWord.length()));
            }
        }

        GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] devices = gEnv.getScreenDevices();
        // An out-of-range screen index falls back to 0, and both 0 and -1 use the default screen
        // device.
        if (screenIndex >= devices.length)
            screenIndex = 0;

        GraphicsConfiguration gConfig = null;
        if (screenIndex > 0)
            gConfig = devices[screenIndex].getDefaultConfiguration();
        else
            gConfig = gEnv.getDefaultScreenDevice().getDefaultConfiguration();

        final Color backGround = new Color(106, 119, 122);
        panelWait = new M2mJPanel(new BorderLayout());
        frameWait = new JWindow(gConfig);

        String dirImg = homeDirectory + "/constant";
        waitLabText_info = new JLabel("Loading libraries...");

        frameWait.getContentPane().setBackground(new Color(106, 119, 122));
        panelWait.setBackground(backGround);
        waitLabText_info.setForeground(Color.WHITE);

        JLabel waitLabIcon = null;

        URL titleURL = null;
        ClassLoader cl = root.getClass().getClassLoader();
        if (!isRelecture)
            titleURL = cl.getResource("fr/callarex/images/acquire/intro_acquire.png");
        else
            titleURL = cl.getResource("fr/callarex/images/acquire/intro_acquire.png");

        waitLabIcon = new JLabel(new ImageIcon(titleURL), JLabel.CENTER);

        // Image en haut
        M2mJPanel pp = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        Box box = Box.createVerticalBox();
        box.add(Box.createVerticalStrut(100));
        pp = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        pp.add(waitLabIcon);
        pp.setBackground(backGround);
        box.add(pp);
        panelWait.add(box, BorderLayout.NORTH);

        M2mJPanel panelCentre = new M2mJPanel();
        panelCentre.setBackground(backGround);
        box = Box.createVerticalBox();
        box.add(Box.createVerticalStrut(40));
        pp = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        JProgressBar progress = new JProgressBar();
        progress.setStringPainted(true);
        progress.setForeground(new Color(213, 150, 107));
        progress.setString("");
        progress.setMaximum(100);
        progress.setValue(0);
        progress.setPreferredSize(new Dimension(192, 6));
        progress.setMaximumSize(new Dimension(400, 6));
        pp.add(progress);
        pp.setBackground(backGround);
        box.add(pp);
        pp = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        pp.setBackground(backGround);
        pp.add(waitLabText_info);
        box.add(pp);
        panelCentre.add(box, BorderLayout.CENTER);
        panelWait.add(panelCentre, BorderLayout.CENTER);

        // Label pour les marges gauche droite
        M2mJPanel panelForMarge = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

        panelForMarge.setBackground(backGround);

        panelWait.add(panelForMarge, BorderLayout.SOUTH);

        frameWait.getContentPane().add(panelWait);
        frameWait.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        Rectangle rec = gConfig.getBounds();
        // The 500x340 window is centred on the chosen screen: on a 1920x1080 screen at origin (0,
        // 0) it is placed at (710, 370).
        frameWait.setSize(500, 340);
        frameWait.setLocation((gConfig.getBounds().x) + (rec.width - frameWait.getSize().width) / 2,
                (gConfig.getBounds().y) + (rec.height - frameWait.getSize().height) / 2);
        frameWait.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        frameWait.setVisible(true);
        frameWait.toFront();

        return progress;
    }

    /**
     * Reads the type of device 0, so the chassis needs at least one device. The icon is only
     * applied when labelDeviceInit exists.
     */
    private void updateLabel(ChassisEx chassis)
    {
        int type = chassis.getAbstractUsMDevices(0).getType();
        String url = "fr/callarex/images/intro/";
        switch (type)
        {
        case 3:
        case 6:
            url += "multix_small.png";
            break;
        case 4:
            url += "multix_small.png";
            break;
        case 5:
            url += "multix_small.png";
            break;
        case 7:
        case 10:
        case 18:
            url += "multix_bf_small.png";
            break;
        case 8:
            url += "pocket_16x64_small";
            break;
        case 11:
            url += "pocket_64x64_small";
            break;
        case 12:
        case 13:
        case 19:
        case 20:
        case 21:
            url += "multixpp_small.png";
            break;
        case 15:
        case 16:
            url += "multix_wm_small.png";
            break;
        case 17:
            url += "pocket_16x64_small";
            break;

        default:
            break;
        }
        url = "fr/callarex/images/intro/multix_small_orange.png";
        if (labelDeviceInit != null)
        {
            labelDeviceInit.setIcon(new ImageIcon(M2k.class.getClassLoader().getResource(url)));
            labelDeviceInit.setVisible(true);
        }
    }

    /**
     * Disposes of the splash and stops the spinner. A second call returns at once because
     * frameWait is cleared after dispose.
     */
    public static void effacePatienceLocal()
    {
        if (frameWait == null)
            return;
        frameWait.dispose();
        infpanel.stop();
        frameWait = null;
    }

    /**
     * In debug mode every trace bit is enabled (0xFFFFFFFF); otherwise the fixed mask 55 is used.
     */
    private static void fixTraceLevel()
    {
        boolean debug = ApplicationServeur.isDebug();
        if (debug)
            Trace.setLogMask(0xFFFFFFFF);
        else
            Trace.setLogMask(55);
    }

    /**
     * Sends a synthetic reglageChanged event through the shared listener, which counts it against
     * setting 0 and refreshes the title star. An M2k must have been constructed first.
     */
    public static void notifyReglageChanged()
    {
        ecouteurFull.propertyChange(new PropertyChangeEvent(new Object(), "reglageChanged", null, null));
    }

	/**
	 * écouteur des modifications des données : met à jour l'étoile du titre
	 * pour les réglages modifiés et l'icône de charge.
	 */
	private class EcouteurFull implements PropertyChangeListener {

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// When no bulk edit is in progress, three flags are derived from the source type and
			// the property name. dataChangedForCharge refreshes the load icon,
			// dataChangedDuringReglageCour counts the change against one setting, and
			// dataChangedGeneral counts it against every setting.
			if ((!reglageEncours) && (!lectureFichierEncours) && (!modifOffsetsEncours)){
				MonitorEvent.inspect(evt);
				Object oSrc=evt.getSource();
				if (oSrc==null) {
					return;
				}

				String name=evt.getPropertyName();
				// Unit-converter and position updates are ignored. A VoltageCorruption event
				// starts an asynchronous bug report and does nothing else.
				if (name.equals("unitsConverters") || name.equals("position")){
					return;
				} else if (name.equals("VoltageCorruption")){					
					BugReporter bg = new BugReporter();
					bg.doReportAssynchrone(false);
					return;
				}
				boolean dataChangedForCharge=false;
				boolean dataChangedDuringReglageCour=false;
				boolean dataChangedGeneral=false;

				if (name.equals("saveAcqui")){
					dataChangedForCharge=true;
				} else if (name.equals("chargeCPU")){
					// chargeCPU events carry a Double, which is kept in lastValueForCharge; any
					// other value type would throw ClassCastException here.
					lastValueForCharge = (Double)(evt.getNewValue());
					dataChangedForCharge=true;
				}

				// Pour tous élèments 

				if (name.equals("parametresGeneraux")){
					dataChangedDuringReglageCour=true;
				}

				if (name.equals("reglageChanged")){
					dataChangedDuringReglageCour=true;
				}
				if (oSrc instanceof UsSpeed) {
					if (name.startsWith("speed")){
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof Rafale) {
					if (name.startsWith("tofd")){
						dataChangedDuringReglageCour=true;
					}
					if (name.startsWith("offsetDisplayAscan")){
						dataChangedDuringReglageCour=true;
					}
					if (name.startsWith("probePositionTetaCylindricalOffset")){
						dataChangedDuringReglageCour=true;
					}
					if (name.startsWith("offsetDisplayAscan")){
						dataChangedDuringReglageCour=true;
					}
					// offsetCarto changes only count while the US parameters menu is active.
					if (name.startsWith("offsetCarto") && ((M2k)ApplicationServeur.getApplication()).isMenuActifUSParameters()){
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof Probe){
					if (name.equals("gainCompensations")){
						dataChangedDuringReglageCour=true;			
					}
				} else if (oSrc instanceof ReperePlatine) {

					if (!inAcquisitionPanel) {	// les modifs de repères durant l'acquisition ne sont pas prises en compte
						dataChangedDuringReglageCour=true;
					}
				} 
				
				else if (oSrc instanceof RepereSonde) {
					if (!inAcquisitionPanel) {
						dataChangedDuringReglageCour=true;
					}
				} 
				
				else if (oSrc instanceof ReperePiece) {

					if (!inAcquisitionPanel) {	
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof Porte) {
					// Gate timing, state, echo and storage fields are forwarded to HardwareUpdater
					// and affect both the load and the setting. The remaining geometry and
					// storage-condition fields only go to the hardware and the setting.
					if (name.equals("debuts") || name.equals("largeurs") || name.equals("etat")
							|| name.equals("synchroEnd") || name.equals("saveVoiesElem")
							|| name.equals("saveAscan") || name.equals("visuAscan") || 
							name.equals("nbEcho") || name.equals("mode")){
						HardwareUpdater.getInstance().propertyChange(evt);
						dataChangedForCharge=true;
						dataChangedDuringReglageCour=true;
					} else if (name.equals("debuts") || name.equals("hauteurs") || name.equals("deltatTs") || name.equals("conditionStockages") || name.equals("SynchroStart")){
						HardwareUpdater.getInstance().propertyChange(evt);
						dataChangedDuringReglageCour=true;
					}
				} else if (oSrc instanceof AdaptiveProcessing){
					if (name.equals("processingIteration")|| name.equals("isProcessRunning")){
						dataChangedForCharge=true;
					}

				} else if (oSrc instanceof ParametresGeneraux){
					if (name.equals("nbPorte") || name.equals("freqNum")){
						dataChangedForCharge=true;
						dataChangedDuringReglageCour=true;
					} else if (name.equals("frequenceTir")){
						// frequenceTir and most of the fields below only count when the event has
						// an old value. An event whose old value is null is ignored for them.
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}				
					}
					else if (name.equals("gainBalayage")|| name.equals("gainNumerique") || name.equals("modeRedresse") 
							|| name.equals("largeurPulse") || name.equals("tensionEmmission")){
						dataChangedDuringReglageCour=true;
					} else if (name.equals("retardNumerisationBalayage")){
						if (evt.getOldValue()!=null){
							// on suppose que si oldValue est null on est surement dans le constructeur donc inutile de le prendre en compte
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("retardNumerisation")){
						if (evt.getOldValue()!=null){
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("longueurNumerisation")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("compressionActif")||name.equals("tauxRedresse")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					} else if (name.equals("moyennageActif") || name.equals("moyennage")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					}else if (name.equals("averageChannelEnable") || name.equals("averageChannelValue")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
							dataChangedDuringReglageCour=true;
						}
					}
					// These two fields only change the load, not the setting counter.
					if (name.equals("priseEnCompteRetardNumBalayage")){
						if (evt.getOldValue()!=null){
							dataChangedForCharge=true;
						}
					}
					if (name.equals("isReconstructionParallele")){
						dataChangedForCharge=true;
					}

				} else if (oSrc instanceof ReglagesUs) {
					// Renaming a setting marks it as modified, and activating one changes the
					// load; both refresh the title at once.
					if (name.equals("name")){
						dataChangedDuringReglageCour=true;
						majTitleEtoile();
					} else 
						if (name.equals("actif")){
						dataChangedForCharge=true;
						majTitleEtoile();
					}
				} else if (oSrc instanceof ParametresMecanique){
					if (name.equals("mecaPositionsStocked")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}else if (name.equals("robotTransformer")) {
						dataChangedGeneral=true;
					}

				} else if (oSrc instanceof ConfigurationDeControle){
					if (name.equals("reglagesUs")){
						dataChangedForCharge=true;
					}

				} else if (oSrc instanceof M2kIhm){
					if (name.equals("m2kDatas")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}
				} else if (oSrc instanceof Trajectoire){
					if (name.equals("debut")|| name.equals("fin") || name.equals("pas")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					} else if (name.equals("speed") || name.equals("coeff")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					} else if (name.equals("offset")){
						dataChangedGeneral=true;
					}
				}
				else if (oSrc instanceof Scenario){
					if (name.equals("trajSecondaire") || name.equals("trajPrimaire") || name.equals("hasTrajSecondaire")
							|| name.equals("coeff")
							|| name.equals("randomScanning") || name.equals("triggerSource") || name.equals("triggerStep")){

						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}


				}
				else if (oSrc instanceof FiltreSoustraction){
					if (name.equals("enabled")){
						dataChangedForCharge=true;
						dataChangedGeneral=true;
					}
				}
				else if (oSrc instanceof AlarmeSoft){
					dataChangedDuringReglageCour=true;
				}  
				else if (oSrc instanceof IhmOptions) { // modif des options 
					dataChangedForCharge=true;
				}
				else if (oSrc instanceof ControleEx) 
				{
					if (name.equals("offsetCartoLigne") || name.equals("offsetCartoColonne")  ||  name.equals("indiceMechanicalReferenceColonne") || name.equals("indiceMechanicalReferenceLigne") ){
						dataChangedDuringReglageCour=true;
						dataChangedGeneral=true;
					}
				}


				// A general change counts against every tracked setting at once, raising each
				// counter and its absolute counterpart by one.
				if (dataChangedGeneral){
					for (int i=0;i<dataChangedDuringReglage.length;i++){
						dataChangedDuringReglage[i]++;
						dataChangedDuringReglageAbs[i]++;
					}
					majTitleEtoile();
				}


				// Routes the change to a setting index. parametresGeneraux, reglageChanged and the
				// reference frames go to setting 0; bursts and speeds go to the active setting.
				// Gates, general parameters and alarms go to the setting holding them, probes to
				// every setting.
				if (dataChangedDuringReglageCour && settingEtoile && (ihmstatic != null) && (ihmstatic.getM2kData() != null )){

					M2kData m2kData = ihmstatic.getM2kData();
					ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m2kData.getConfigurationDeControle();
					ReglagesUs reg=null;
					Object o = evt.getSource();
					if ((name != null) && name.equals("parametresGeneraux")){
						notifyDataChangedDuringReglage(0);
					} else if ((name != null) && name.equals("reglageChanged")){
						notifyDataChangedDuringReglage(0);
					} else if ((o instanceof Rafale) || (o instanceof UsSpeed)){
						int i = ((M2kIhmEx)ihmstatic).getReglagesUsActifId();
						// A negative active id means no active setting. Handling stops here, so
						// the load icon is not refreshed for this event either.
						if (i<0) return;
						notifyDataChangedDuringReglage(i);
					} else if (o instanceof Porte) {
						// Gates are matched by identity (==) across every burst of zone 0 of each
						// setting.
						Porte pToFind = (Porte)o;
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							Rafale r[] = cdc.getReglagesUs(i).getControle().getControleZones(0).getRafales();
							for (int numRaf=0;numRaf<r.length;numRaf++) {
								Porte p[] = r[numRaf].getParametresGeneraux().getDefPortes().getPortes();
								if (p != null){
									for (int j=0;j<p.length;j++){
										if (p[j] == pToFind){
											notifyDataChangedDuringReglage(i);
											break;
										}
									}
								}
							}
						}
					} else if (o instanceof ParametresGeneraux){
						// The setting owning these parameters is looked up and compared by
						// identity; only the first match is counted.
						reg = ReglagesUs.getReglagesUs((ParametresGeneraux)o);
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							if (cdc.getReglagesUs(i) == reg){
								notifyDataChangedDuringReglage(i);
								break;
							}
						}
					} else if (o instanceof Probe){
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							notifyDataChangedDuringReglage(i);
						}
					} else if ((o instanceof ReglagesUs) || (o instanceof ControleEx)){
						for (int i=0;i<cdc.getReglagesUsLength();i++){
							if (o == cdc.getReglagesUs(i)){
								notifyDataChangedDuringReglage(i);
							}
						}
					} else if (o instanceof AlarmeSoft){
						// The labelled break stops at the first setting whose bursts hold this
						// alarm.
						AlarmeSoft src = (AlarmeSoft)o;
						out:
							for (int i=0;i<cdc.getReglagesUsLength();i++){
								Rafale r[] = cdc.getReglagesUs(i).getControle().getControleZones(0).getRafales();
								for (int numRaf=0;numRaf<r.length;numRaf++) {
									Alarmes al = r[numRaf].getParametresGeneraux().getAlarmes();
									if (al != null){
										AlarmeSoft tabAl[]=al.getAlarmeSofts();
										if (tabAl != null){
											for (int numAl=0;numAl<tabAl.length;numAl++) {
												if (tabAl[numAl] == src) {
													notifyDataChangedDuringReglage(i);
													break out;
												}
											}
										}
									}
								}
							}
					} 
					else if (o instanceof ReperePiece) {
						notifyDataChangedDuringReglage(0);
					}
					else if (o instanceof ReperePlatine) {
						notifyDataChangedDuringReglage(0);
					}
					else if (o instanceof RepereSonde) {
						notifyDataChangedDuringReglage(0);
					}
					else {
						// Any other source type with the setting flag raised is reported as a
						// programming error through AppliException.process.
						new AppliException("Erreur de programmation: évènement non pris en compte").process();
					}
				}

				// The result of getMaxChargeLevel chooses the icon and enables or disables the
				// results action.
				if (dataChangedForCharge) {
					try {
						updateIcon(getMaxChargeLevel());
					} catch (Exception e) {
						// erreur ignorée : l'icône de charge n'est simplement pas mise à jour
					}
				}

			}
		}

		/**
		 * Grows both arrays to i + 1 when needed: i = 4 with length 3 gives length 5, with the new
		 * entries starting at 0. The title is refreshed only when the count goes from 0 to 1,
		 * since later changes leave the star as it is.
		 */
		private void notifyDataChangedDuringReglage(int i) {
			if (i >= dataChangedDuringReglage.length) {
				dataChangedDuringReglage = Arrays.copyOf(dataChangedDuringReglage, i + 1);
				dataChangedDuringReglageAbs = Arrays.copyOf(dataChangedDuringReglageAbs, i + 1);
			}
			dataChangedDuringReglage[i]++;
			dataChangedDuringReglageAbs[i]++;
			
			if (dataChangedDuringReglage[i] == 1) {
				majTitleEtoile();
			}
		}
	}

	/**
	 * Builds the menu in its logged-out form.
	 */
	public void setMenu() throws AppliException {
		setMenu(false);
		
	}
	
    /**
     * Copies the IHM display options into static settings of the plot classes. View type 0 uses
     * built-in colours without contrast, and 1 uses the chosen colours without contrast. Types 2
     * and 3 add contrast colour and thicknesses, and type 4 uses the "Ad" variants plus the alarm
     * colour option.
     */
    public static void setViewConfig() throws AppliException {
    	IhmOptions options = getOptions().getIhmOptions();
    	
    	int typeView = getOptions().getIhmOptions().getTypeVisuView();
    	boolean hidePlotGrid = getOptions().getIhmOptions().getHidePlotGrids();
    	boolean filledGraph = getOptions().getIhmOptions().getFilledGraph();
    	
    	int cCourbe,cContraste,cFond,	cCourbeAd, cContrasteAd,cFondAd,cEchoDynDist , colorEchoDynAlarm;
    	int thickCurve, thickCont , thickCurveAd, thickContAd,cEchoDynDistAd;
    	
    	
    	cCourbe = options.getColorCourbe();
    	cContraste = options.getColorContraste();
    	cFond = options.getColorFond();
    	
    	cCourbeAd = options.getColorCourbeAd();
    	cContrasteAd = options.getColorContrasteAd();
    	cFondAd = options.getColorFondAd();
    	
    	cEchoDynDist = options.getColorEchoDynDist();
    	
    	
    	colorEchoDynAlarm = options.getColorEchoDynAlarm();
    	
        thickCurve = options.getThickCurve();
        thickCont = options.getThickContraste();
        
        thickCurveAd = options.getThickCurveAd();
        thickContAd = options.getThickContrasteAd();
        
        cEchoDynDistAd = options.getColorEchoDynDistAd();
    
        
        
        
		Color defaultAlarmColor = Color.RED;
    	
    	
    	// Any other type value leaves curve, background and contrast settings as they were. Grid
    	// visibility, fill mode and the TOFD cross and cursor settings below are applied for every
    	// type.
    	switch (typeView) {
		case 0:
			// couleurs par défaut, non contrasté
			QuadrillageOptimise.setBackGroundColor(Color.BLACK);
			Traceur2DShort.setCurveColor(null);
			Traceur2DDouble.setCurveColor(null);

			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);


			M2k.setCurrentColorEchoDynDist(null);
			M2k.setCurrentColor(null);

			Traceur2DShort.setContrastMode(false);
			Traceur2DDouble.setContrastMode(false);
			break;
		case 1:
			// non contrasté
			QuadrillageOptimise.setBackGroundColor(new Color(cFond));
			M2k.setCurrentColor(new Color(cCourbe));


			Traceur2DShort.setCurveColor(new Color(cCourbe));
			Traceur2DDouble.setCurveColor(new Color(cCourbe));

			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);




			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDist));
			Traceur2DShort.setContrastMode(false);
			Traceur2DDouble.setContrastMode(false);

			break;

		case 2:
			// contrasté

			M2k.setCurrentColor(new Color(cCourbe));


			QuadrillageOptimise.setBackGroundColor(new Color(cFond));
			Traceur2DShort.setCurveColor(new Color(cCourbe));
			Traceur2DDouble.setCurveColor(new Color(cCourbe));
			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);



			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDist));



			Traceur2DShort.setColorContrast(new Color(cContraste));
			Traceur2DDouble.setColorContrast(new Color(cContraste));

			Traceur2DDouble.setThickCurve(thickCurve);
			Traceur2DDouble.setThickCont(thickCont);

			Traceur2DShort.setThickCurve(thickCurve);
			Traceur2DShort.setThickCont(thickCont);

			Traceur2DShort.setContrastMode(true);
			Traceur2DDouble.setContrastMode(true);

			break;

		case 3:
			// contrasté
			M2k.setCurrentColor(new Color(cCourbe));

			QuadrillageOptimise.setBackGroundColor(new Color(cFond));


			Traceur2DShort.setCurveColor(new Color(cCourbe));
			Traceur2DDouble.setCurveColor(new Color(cCourbe));
			

			Traceur2DShort.setAlarmColor(defaultAlarmColor);
			Traceur2DDouble.setAlarmColor(defaultAlarmColor);


			Traceur2DShort.setColorContrast(new Color(cContraste));
			Traceur2DDouble.setColorContrast(new Color(cContraste));
			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDist));

			Traceur2DShort.setContrastMode(true);
			Traceur2DDouble.setContrastMode(true);



			Traceur2DDouble.setThickCurve(thickCurve);
			Traceur2DDouble.setThickCont(thickCont);

			Traceur2DShort.setThickCurve(thickCurve);
			Traceur2DShort.setThickCont(thickCont);

			break;
			
		case 4:
			// contrasté, couleurs et épaisseurs "Ad"
			
			M2k.setCurrentColor(new Color(cCourbeAd));

			QuadrillageOptimise.setBackGroundColor(new Color(cFondAd));



			Traceur2DShort.setCurveColor(new Color(cCourbeAd));
			Traceur2DDouble.setCurveColor(new Color(cCourbeAd));
			Traceur2DShort.setAlarmColor(new Color(colorEchoDynAlarm)); 
			Traceur2DDouble.setAlarmColor(new Color(colorEchoDynAlarm));

			Traceur2DShort.setColorContrast(new Color(cContrasteAd));
			Traceur2DDouble.setColorContrast(new Color(cContrasteAd));

			M2k.setCurrentColorEchoDynDist(new Color(cEchoDynDistAd));

			Traceur2DShort.setContrastMode(true);
			Traceur2DDouble.setContrastMode(true);



			Traceur2DDouble.setThickCurve(thickCurveAd);
			Traceur2DDouble.setThickCont(thickContAd);

			Traceur2DShort.setThickCurve(thickCurveAd);
			Traceur2DShort.setThickCont(thickContAd);
			
			break;
    	}
    	QuadrillageOptimise.setHidePlotGrid(hidePlotGrid);
    	
    	Traceur2DDouble.setFilledGraph(filledGraph);

    	Quadrillage2D.setColorQuadTofd(new Color(options.getColorToolTofdQuad()));
    	
    	ModelCroix.setColorCroix(new Color(options.getColorToolTofdCross()));
    	ModelCroix.setTailleCroix(options.getSizeToolTofdCross());
    	ModelCroix.setEpaisseurCroix(options.getThicknessToolTofdCross());
    	
     	ModelArrow.setColorArrow(new Color(options.getColorToolTofdCursor()));
    	ModelArrow.setSizeArrow(options.getThicknessToolTofdCursor());
    	
        GraphicValidMeasure.setColorCroix(new Color(options.getColorToolTofdCross()));
        GraphicValidMeasure.setTailleCroix(options.getSizeToolTofdCross());
        GraphicValidMeasure.setEpaisseurCroix(options.getThicknessToolTofdCross());
    	
    }

	/**
	 * Mise en place du menu en mode arrow icon.
	 */
	private void setMenuArrow(boolean isLogged) {

		// Adds the arrow entries and the right-hand image buttons, recording a scenario command
		// for each in listCommand. Logged out, only the home arrow and the login button exist.
		// Logged in adds configuration, settings, results, the optional analysis arrow, and open,
		// save, tools and options buttons.
		butWizard = new WizardAction();
		ArrowButton butt = new ArrowButton(butWizard);
		listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_HOME.getID(), butt));
		// The home arrow starts disabled; login enables it and makes it the active menu.
		butWizard.setEnabled(false);
		butt.setText("Help_1");
		addArrow(butt);

		butLogin = new LoginAction();
		ButtonImage bImageLogin = addButtonRight(butLogin, "/fr/callarex/images/acquire/login.png");
		listCommand.add(ButtonImageCommand.createButtonCommand(CommandList.MAIN_LOGIN.getID(), bImageLogin));

		if (isLogged) {
			butt = new ArrowButton(butConf);
			butt.setText(res.getString(CONFIG_TITRE));
			listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_CONFIGURATION.getID(), butt));
			addArrow(butt);

			butt = new ArrowButton(butParamUS);
			butt.setText(res.getString(PARAM_TITRE));
			listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_SETTINGS.getID(), butt));
			addArrow(butt);

			butt = new ArrowButton(butRes);
			butt.setText(res.getString(VISU_TITRE));
			// The results arrow also gets the first extra action of butRes, whose small icon
			// updateIcon later swaps for the load level.
			butt.setActionSwingSupp(butRes.getActionsButtonSup()[0]);
			listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_ACQUISITION.getID(), butt));
			addArrow(butt);

			if (butCiva != null) {
				butt = new ArrowButton(butCiva);
				butt.setText(res.getString("analyse"));
				listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_ANALYSE.getID(), butt));
				addArrow(butt);
			}

			ButtonImage bImage = addButtonRight(butOpen, "/fr/callarex/images/acquire/open.png");
			listCommand.add(ButtonLoadCommand.createButtonCommand(CommandList.MAIN_LOAD.getID(), bImage));

			// ajout des boutons
			bImage = addButtonRight(butSaveAll, "/fr/callarex/images/acquire/save.png");
			listCommand.add(ButtonSaveCommand.createButtonCommand(CommandList.MAIN_SAVE.getID(), bImage));

			// The tools button is added without a scenario command, unlike the other buttons.
			bImage = addButtonRight(butMainToolBar, "/fr/callarex/images/acquire/tools.png");
			bImage = addButtonRight(butAide, "/fr/callarex/images/acquire/options.png");
			listCommand.add(ButtonImageCommand.createButtonCommand(CommandList.MAIN_OPTIONS.getID(), bImage));
			setToolBarMainUser(butAide);
		}
	}

	/**
	 * Mise en place du menu.
	 */
	private void setMenu(boolean isLogged) throws AppliException {
		// Definition des labels & tooltips du menu principal
		MAINTOOLBAR_TOOLTIP = "mainToolBarTooltip";
		// Sets the resource keys of every main-menu label and tooltip. It creates the actions
		// still missing for a logged-in session and adds the classic menu entries, fewer of them
		// in relecture. Then it adds the top-right image and builds the arrow menu. The BUTTON_ID
		// fields follow the order in which entries are added.
		MAINTOOLBAR_TOOLTIP_2 = "mainToolBarTooltip2";

		AIDE_TOOLTIP = "a_propos_de";
		AIDE_TOOLTIP_2 = "affichage_page_garde";

		QUITTER_TOOLTIP = "quitter_multi2000";
		QUITTER_TOOLTIP_2 = "quitter_application_definitivement";

		CONFIG_TITRE = "configuration";
		CONFIG_SOUS_TITRE = "calcul_loi__retard";
		CONFIG_TOOLTIP = "obtention_loi_retard";
		CONFIG_TOOLTIP_2 = "calculer_charger_loi";

		PARAM_TITRE = "reglages";
		PARAM_SOUS_TITRE = "us_mecanique";
		PARAM_TOOLTIP = "reglage_hard";
		PARAM_TOOLTIP_2 = "reglageToolTip";

		ACQUI_TITRE = "acquisition";
		ACQUI_SOUS_TITRE = "controle";
		ACQUI_TOOLTIP = "lancement_acquisition";
		ACQUI_TOOLTIP_2 = "controlToolTip";

		CALIBRATION_TITRE = "calibration";
		CALIBRATION_SOUS_TITRE = "calibratinoPA";
		CALIBRATION_TOOLTIP = "calibrationAssistant";
		CALIBRATION_TOOLTIP_2 = "calibrationToolTip";

		VISU_TITRE = "visu_resultats";
		VISU_SOUS_TITRE = "visu_acquisition";
		VISU_TOOLTIP = "visu_resultats";
		VISU_TOOLTIP_2 = "suivi_acquisition";

		OPEN_TITRE = "ouverture";
		OPEN_TOOLTIP = "ouverture_projet_multi2000";
		OPEN_TOOLTIP_2 = "chargement_depuis_un_fichier_de_nouveaux_parametres_et_resultats";
		OPEN_MULTI_TOOLTIP = "ouverture_multi_projet_multi2000";
		OPEN_MULTI_TOOLTIP_2 = "chargement_multi_depuis_un_fichier_de_nouveaux_parametres_et_resultats";

		SAVE_ALL_TOOLTIP = "sauvegarde_du_projet_courant_multi2000";
		SAVE_ALL_TOOLTIP_2 = "enregistrement_dans_un_fichier_des_parametres_et_des_resultats_courants";

		FERMER_TOOLTIP = "fermeture_du_projet_courant_multi2000";
		FERMER_TOOLTIP_2 = "supprime_les_resultats_et_remplace_parametres";

		// Only a logged-in session creates the document actions; existing ones are reused, except
		// butCiva, which is recreated every time.
		if (isLogged) {
			// Definitions des actions du menu principal
			if (butOpen == null)
				butOpen = new ButtonOpen();

			if (butConf == null)
				butConf = new ButtonConfiguration();

			if (butParamUS == null)
				butParamUS = new ButtonParamUS();

			if (butRes == null) {
				butRes = new ButtonVisuResultats();
				// Results and calibration start disabled. updateIcon enables results for a low or
				// middle load, and setMenuActifCalibration enables calibration.
				butRes.setEnabled(false);
			}

			if (butCalib == null) {
				butCalib = new ButtonCalibration();
				butCalib.setEnabled(false);
			}

			butCiva = new ButtonCivaAnalysis();
			butCiva.setEnabled(false);

			if (butSaveAll == null)
				butSaveAll = new ButtonSaveAll();

			if (butFermer == null)
				butFermer = new ButtonFermer();
		}

		if (butMainToolBar == null)
			butMainToolBar = new ButtonMainToolBar();

		if (butAide == null)
			butAide = new ButtonAide();

		if (butQuitter == null)
			butQuitter = new ButtonQuitter();

		// Definition du menu
		addAction(null, CONFIG_TITRE, CONFIG_SOUS_TITRE, CONFIG_TOOLTIP, CONFIG_TOOLTIP_2, butConf);

		BUTTON_ID_Configuration = 0;
		addAction(null, PARAM_TITRE, PARAM_SOUS_TITRE, PARAM_TOOLTIP, PARAM_TOOLTIP_2, butParamUS, 0);
		BUTTON_ID_Reglages = 1;

		URL url = null;
		// The analysis entry is only added on a 64-bit system and outside relecture.
		if (!isRelecture) {
			addActionWithIcon(null, VISU_TITRE, VISU_SOUS_TITRE, VISU_TOOLTIP, VISU_TOOLTIP_2, butRes, url, null, 0);
			if (SystemUtil.isOS64())
				addAction(null, "analyse", "civa_analyse", "civa_tooltip", null, butCiva);
		}
		BUTTON_ID_Acquisition = 2;
		addAction(null, CALIBRATION_TITRE, CALIBRATION_SOUS_TITRE, CALIBRATION_TOOLTIP, CALIBRATION_TOOLTIP_2, butCalib,
				SwingConstants.CENTER);
		BUTTON_ID_Calibration = 3;

		// ajout des boutons
		if (isRelecture) {
			addActionWithIcon(null, "", "", OPEN_TOOLTIP, OPEN_TOOLTIP_2, butOpen,
					"fr/callarex/images/2015/open.png", "fr/callarex/images/2015/open_over.png", 0);
			addActionWithIcon(null, "", "", SAVE_ALL_TOOLTIP, SAVE_ALL_TOOLTIP_2, butSaveAll,
					"fr/callarex/images/2015/save.png", "fr/callarex/images/2015/save_over.png", 0);
			addActionWithIcon(null, "", "", FERMER_TOOLTIP, FERMER_TOOLTIP_2, butFermer,
					"fr/callarex/images/2015/dash.png", "fr/callarex/images/2015/dash_over.png", 0);
		} else {
			addActionWithIcon(null, "", "", OPEN_TOOLTIP, OPEN_TOOLTIP_2, butOpen,
					"fr/callarex/images/2015/open.png", "fr/callarex/images/2015/open_over.png", 2);
			addActionWithIcon(null, "", "", SAVE_ALL_TOOLTIP, SAVE_ALL_TOOLTIP_2, butSaveAll,
					"fr/callarex/images/2015/save.png", "fr/callarex/images/2015/save_over.png", 2);
			addActionWithIcon(null, "", "", FERMER_TOOLTIP, FERMER_TOOLTIP_2, butFermer,
					"fr/callarex/images/2015/dash.png", "fr/callarex/images/2015/dash_over.png", 2);

		}

		if (ApplicationServer.getInstance().isOptionDefined("debugPico"))
			addActionWithIcon(null, "", "", null, null, butPico, "fr/callarex/images/Refresh24.gif", null,
					2);
		if (isRelecture) {
			addActionWithIcon(null, null, null, res.getString("paneau_relecture"), res.getString("affichage_differentes_vues"),
					butRes, "fr/callarex/images/acqStart.gif", "fr/callarex/images/acqStart.gif", 0);
		}

		// ajout des boutons
		if (isRelecture) {
			addActionWithIcon(null, "", "", AIDE_TOOLTIP, AIDE_TOOLTIP_2, butAide,
					"fr/callarex/images/2015/help.png", "fr/callarex/images/2015/help_over.png", 0);
			addActionWithIcon(null, "", "", MAINTOOLBAR_TOOLTIP, MAINTOOLBAR_TOOLTIP_2, butMainToolBar,
					"fr/callarex/images/2015/tools.png", "fr/callarex/images/2015/tools_over.png", 0);
			addActionWithIcon(null, "", "", QUITTER_TOOLTIP, QUITTER_TOOLTIP_2, butQuitter,
					"fr/callarex/images/2015/close.png", "fr/callarex/images/2015/close_over.png", 0);
		} else {
			addActionWithIcon(null, "", "", AIDE_TOOLTIP, AIDE_TOOLTIP_2, butAide,
					"fr/callarex/images/2015/help.png", "fr/callarex/images/2015/help_over.png", SwingConstants.RIGHT);
			addActionWithIcon(null, "", "", MAINTOOLBAR_TOOLTIP, MAINTOOLBAR_TOOLTIP_2, butMainToolBar,
					"fr/callarex/images/2015/tools.png", "fr/callarex/images/2015/tools_over.png", SwingConstants.RIGHT);
			addActionWithIcon(null, "", "", QUITTER_TOOLTIP, QUITTER_TOOLTIP_2, butQuitter,
					"fr/callarex/images/2015/close.png", "fr/callarex/images/2015/close_over.png", SwingConstants.RIGHT);

		}

		// ajout de l'image haut droite
		String dirImg = DFile.addPath(homeDirectory, "constant");
		JLabel labIcon = new JLabel(new ImageIcon(new DFile(dirImg, "image_haut_droite.png").getAbsolutePath()),
				SwingConstants.CENTER);
		// Ctrl+Alt+click on the top-right image reads SVN_properties.txt from the constant
		// directory when it exists. It then shows the functionality panel with that repository URL
		// and revision; without the file, both stay empty strings.
		labIcon.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				// Ctrl+Alt+clic : affichage des informations SVN
				if (arg0.isControlDown() && arg0.isAltDown()) {
					String FILE_SVN_PROERTIES = "SVN_properties.txt";
					String urlRepositorySVN = "";
					String revision = "";
					String constDir = ApplicationServeur.getAppliConstDir();
					String filePath = constDir + "/" + FILE_SVN_PROERTIES;
					File file = new File(filePath);
					if (file.exists()) {
						ButtonAide.SupportParsing supportParsing = new ButtonAide.SupportParsing(file);
						ButtonAide.SupportParsing.Parsing parsing = supportParsing.parse();
						urlRepositorySVN = parsing.urlRepositorySVN;
						revision = parsing.revision;
					}
					PanelFunctionality p = new PanelFunctionality(urlRepositorySVN, revision);
					p.show();
				}
			}
		});
		addLabel(labIcon);

		// definition de la possibilite de l'analyse civa
		String path = getOptions().getPaths().getCivaAnalysePath();
		// butCiva is replaced here: it is set only when the configured analysis path passes
		// ButtonCivaAnalysis.checkPath, and null otherwise.
		boolean civaAnaPresent = false;
		if (path != null) {
			if (ButtonCivaAnalysis.checkPath(path)) {
				civaAnaPresent = true;
			}
		}
		if (civaAnaPresent) {
			butCiva = new ButtonCivaAnalysis();
		} else {
			butCiva = null;
		}

		setMenuArrow(isLogged);
	}

	@Override
	/**
	 * Effectue un initialisationSwing de de la fenetre tout en mettant a jour l'icone
	 */
	protected void initSwing() {
		super.initSwing();
		// After the base Swing setup, the load icon is refreshed; any error is ignored.
		try {
			updateIcon(getMaxChargeLevel());
		} catch (Exception e) {
			// rien
		}
	}

	AbstractAction getActionAide() {
		return butAide;
	}

	/**
	 * Donne le nom de l'application ( version et revision )
	 *
	 * @return String le nom de l'application
	 */
	public static String getAppliName() {
		// The title from the resource bundle plus the acquire version. A version containing "a" is
		// replaced by the full version string.
		String appliName;
		if (isRelecture) {
			appliName = res.getString("projet_multi2000_relecture");
		} else {
			appliName = res.getString("projet_multi2000_1");
		}
		String ver = getIhmStatic().getAppliVersionAcquire() ;
		// On teste s'il s'agit d'une version de test...
		if (ver.contains("a")) {
			appliName += getIhmStatic().getAppliVersionAcquireFull() ;
		} else {
			appliName += ver;
		}
		return appliName;
	}

	/**
	 * indique le nom du projet courant en mettant a jour le nom du titre
	 *
	 * @param s
	 *          est le nom du projet courant
	 */
	public void majNameTitle(String s) {
		// Builds "<appli>, device : <model> (simulation),  <account> <user>,  <project> <name>"
		// from device 0 and the session, then refreshes the settings list and stars. The device
		// part is left out in relecture or without a chassis. An error while reading the device
		// stops that part silently.
		nameTitle = getAppliName() + ", ";
		if (!((getIhmStatic().getChassis() == null) || isRelecture)) {

			int typeElectronique = 0;
			int numElectronique = 0;
			int nbVoies = 0;
			try {
				if (getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
					// typeAppareil, numAppareil and nbVoies are read from device 0 as Integer
					// parameters. An unknown type adds no model name.
					typeElectronique = (Integer) getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("typeAppareil");
					numElectronique = (Integer) getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("numAppareil");
					nbVoies = (Integer) getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("nbVoies");
				}

				nameTitle += "device : ";
				// nom de l'electronique selon son type
				switch (typeElectronique) {
					case 1:
					case 2:
						nameTitle += "Multi2000-PCI";
						break;
					case 3:
						nameTitle += "Multix 64";
						break;
					case 4:
						nameTitle += "Compact";
						break;
					case 5:
						nameTitle += "Pocket 8x32";
						break;
					case 6:
						nameTitle += "Multix 128";
						break;
					case 7:
						nameTitle += "Multix BF";
						break;
					case 8:
						nameTitle += "Pocket 16x64";
						break;
					case 10:
						nameTitle += "Multix BF";
						break;
					case 11:
						nameTitle += "Multix Pocket";
						break;
					case 12:
					case 13:
						nameTitle += "Multix++";
						break;
					case 15:
					case 16:
						nameTitle += "Multix WM";
						break;
					case 17:
						nameTitle += "Pocket 8x32 V2";
						break;
					case 18:
						nameTitle += "MultiX EMAT";
						break;
					case 19: {
						// The channel count appears in the label: nbVoies 16 gives "16" for type
						// 19, "16x64" for type 20 and "16x32" for type 21.
						nameTitle += "Panther " + nbVoies;
						break;
					}
					case 20: {
						nameTitle += "Panther " + nbVoies + "x" + (nbVoies * 4);
						break;
					}
					case 21: {
						nameTitle += "Panther " + nbVoies + "x" + (nbVoies * 2);
						break;
					}
					default:
						break;
				}
				boolean simulation = false;
				if (getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
					if (getIhmStatic().getChassis().getAbstractUsMDevices(0).getSimulation()) {
						simulation = true;
					}
				}
				if (simulation) {
					nameTitle += " (simulation)";
				}

				nameTitle += ",  ";
			} catch (Exception e) {
			}

		}

		if (!isRelecture) {
			{
				String compte = UsersAccountManagerEx.getCurrentUser();
				// A missing or empty user name is shown as "-".
				if ((compte == null) || (compte.length() <= 0)) {
					compte = "-";
				}
				nameTitle = nameTitle + res.getString("compte") + " " + compte + ",  ";
			}
		}

		nameTitle += res.getString("projet_multi2000_2");
		if (s != null)
			nameTitle += " " + s;
		else
			nameTitle += " " + res.getString("neant");

		majTitleEtoile();
	}

	/**
	 * Appends " - " and each setting name to nameTitle, adding (a) to the acquisition setting and
	 * (*) to modified ones. Settings A (modified) and B (acquisition) give "... - A(*), B(a)".
	 * Nothing happens before majNameTitle, and the title is unchanged without settings data.
	 */
	public void majTitleEtoile()
	{
		if (nameTitle == null)
			return;
		JFrame f = (JFrame) getMainComponent();
		String titre = nameTitle;
		int nbUS = 0;
		int numReglageAcquiUS = -1;

		if (getIhmStatic() != null && getIhmStatic().getM2kData() != null
				&& getIhmStatic().getM2kData().getConfigurationDeControle() != null)
		{
			nbUS = getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUsLength();
			numReglageAcquiUS = getIhmStatic().getM2kData().getAcquisition().getScenario().getReglageUsCour();
			if (nbUS > 0)
				titre += " - ";
			// one counter per setting: the arrays grow with the number of settings
			if (nbUS > dataChangedDuringReglage.length)
			{
				dataChangedDuringReglage = Arrays.copyOf(dataChangedDuringReglage, nbUS);
				dataChangedDuringReglageAbs = Arrays.copyOf(dataChangedDuringReglageAbs, nbUS);
			}
			for (int i = 0; i < nbUS; i++)
			{
				ReglagesUs r = getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(i);
				titre += r.getName();
				if (numReglageAcquiUS == i)
					titre += "(a)";
				if (dataChangedDuringReglage[i] > 0)
				{
					titre += "(*)";
				}
				if (i != nbUS - 1)
					titre += ", ";
			}

			f.setTitle(titre);
		}
	}


	public static LicenseManager getLicenseManager()
	{
		return LicenseManager.getInstance();
	}

	/**
	 * These pass-throughs ask the LicenseManager singleton for each licensed feature.
	 */
	public static boolean isAcquireBaseAllowed()
	{
		return LicenseManager.getInstance().isAcquireBaseAllowed();
	}

	public static boolean isAcquireUpdateAllowed()
	{
		return LicenseManager.getInstance().isAcquireUpdateAllowed();
	}

	public static boolean isAcquireTfmAllowed()
	{
		return LicenseManager.getInstance().isAcquireTfmAllowed();
	}

	public static boolean isAcquireSaulAllowed()
	{
		return LicenseManager.getInstance().isAcquireSaulAllowed();
	}

	public static boolean isAcquireAtfmAllowed()
	{
		return LicenseManager.getInstance().isAcquireAtfmAllowed();
	}

	public static boolean isAcquireMultiDeviceAllowed()
	{
		return LicenseManager.getInstance().isAcquireMultiDeviceAllowed();
	}

	public static boolean isAcquireFkAllowed()
	{
		return LicenseManager.getInstance().isAcquireFkAllowed();
	}

	/**
	 * Configures the LicenseManager with the application name and three callbacks (change,
	 * recovery, breakage), then records whether several devices may be used.
	 */
	public void testCle()
	{
		LicenseManager.getInstance(getAppliName(),
				getLicenseChangedEvent(),
				getLicenseRecoveredRunnable(),
				getLicenseBrokenRunnable());

		ApplicationServeur.setMultiDeviceAllowed(M2k.isAcquireMultiDeviceAllowed());

	}

	/**
	 * Marks the license broken and warns with a modal dialog. If it is still broken afterwards,
	 * because no valid key was entered meanwhile, the user is logged out and the license panel is
	 * refreshed. The finally block then activates the login menu. A LoginException from logout
	 * just ends the method.
	 */
	private void licensBroken()
	{

		LicenseManager.getInstance().setLicenseBroken(true);

		try
		{
			MJOptionPane.showMessageDialog(null, "License problem. Enter a valid key before validating this message (otherwise your work will be lost).", "License Information",
					JOptionPane.INFORMATION_MESSAGE);
			if (LicenseManager.getInstance().isLicenseBroken())
			{
				logout();
				LicenseManagerUI.panelSentinelRefresh();
			}

		}
		catch (LoginException e)
		{
			return;
		}
		finally
		{
			if (LicenseManager.getInstance().isLicenseBroken())
				setMenuActifLogin();
		}

	}

	/**
	 * License changes are handled on the event thread. Once main has enabled it, the engine load
	 * is retried with its dialog; login and the license panel are then refreshed.
	 */
	private HCMSystem.LicenseChangedEvent getLicenseChangedEvent()
	{
		return new HCMSystem.LicenseChangedEvent()
		{

			@Override
			public void onLicenseChanged(final Set<LICFeature> featureAvailable)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{

						if (M2k.civaLoadEnable.get())
							M2k.loadCiva(true);

						M2k.this.refreshLogin();

						LicenseManagerUI.panelSentinelRefresh();
					}
				});
			}
		};
	}

	/**
	 * Recovery clears the broken flag on the event thread, then refreshes the license panel and
	 * the login action.
	 */
	private Runnable getLicenseRecoveredRunnable()
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						LicenseManager.getInstance().setLicenseBroken(false);
						LicenseManagerUI.panelSentinelRefresh();
						M2k.this.refreshLogin();
					}
				});
			}
		};
	}

	/**
	 * Breakage is forwarded to licensBroken on the event thread.
	 */
	private Runnable getLicenseBrokenRunnable()
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						licensBroken();
					}
				});
			}
		};
	}

	public boolean isMenuActifUSParameters()
	{
		if (butParamUS == null)
			return false;
		return butParamUS.isMenuActif();
	}

	public void setMenuActifUSParameters()
	{
		if (butParamUS != null)
			setMenuActif(butParamUS);
	}

	public void setMenuActifOpen()
	{
		if (butOpen != null)
			setMenuActif(butOpen);
	}

	/**
	 * The results action is enabled before it is activated, because updateIcon may have disabled
	 * it.
	 */
	public void setMenuActifVisuResultats()
	{
		if (butRes != null)
		{
			butRes.setEnabled(true);
			setMenuActif(butRes);
		}
	}

	public void setMenuActifLogin()
	{
		if (butLogin != null)
		{
			butLogin.setEnabled(true);
			setMenuActif(butLogin);
		}
	}

	public void setMenuActifWizard()
	{
		if (butWizard != null)
		{
			butWizard.setEnabled(true);
			setMenuActif(butWizard);
		}
	}

	/**
	 * A temporary arrow is added so that setMenuActif can act on the calibration action, and it is
	 * removed in the finally whether or not activation succeeds. Errors are rethrown as
	 * AppliRuntimeException.
	 */
	public void setMenuActifCalibration()
	{
		if (butCalib != null)
		{
			butCalib.setEnabled(true);
			ArrowButton butt = new ArrowButton(butCalib);
			addArrow(butt);
			try
			{
				setMenuActif(butCalib);
			}
			catch (Exception e)
			{
				throw new AppliRuntimeException(e);
			}
			finally
			{
				removeArrow(butt);
			}

		}

	}

	private void refreshLogin()
	{
		if (butLogin != null)
			butLogin.refresh();
	}

	// 999999 minus the current date encoded as yymmdd
	public static int getCodeDay()
	{

		int codeDay = 0;
		int code = 0;
		Calendar calendar = Calendar.getInstance();

		// Year minus 2000 times 10000, plus the month times 100 (Calendar months start at 0, hence
		// the +1), plus the day of the month.
		code = calendar.get(Calendar.YEAR) - 2000;
		code *= 10000;
		codeDay += code;

		code = calendar.get(Calendar.MONTH) + 1;
		code *= 100;
		codeDay += code;

		code = calendar.get(Calendar.DATE);
		codeDay += code;
		codeDay = 999999 - codeDay;

		return codeDay;
	}

	/**
	 * Returns -1 without an IHM or data, in scenario mode, or without an active setting. Otherwise
	 * it returns the level computed for the active setting.
	 */
	public int getMaxChargeLevel() throws AppliException
	{
		if (ihmstatic == null)
			return -1;
		if (ihmstatic.getM2kData() == null)
			return -1;

		if (ScenarioServer.getModeScenario())
			return -1;

		M2kDataEx m2kData = (M2kDataEx) ihmstatic.getM2kData();
		if (m2kData == null)
			return -1;

		ReglagesUsEx currentRegUs = (ReglagesUsEx) ((ConfigurationDeControleEx) m2kData.getConfigurationDeControle()).getReglageActif();
		if (currentRegUs != null)
			return getMaxChargeLevelUs(currentRegUs);

		return -1;
	}

	/**
	 * Last charges computed by getMaxChargeLevelUs, returned by getExportedLoading; null until one
	 * full check has reached the checker.
	 */
	private static AcqCharge[] exportedLoading = null;

	public static AcqCharge[] getExportedLoading()
	{
		return exportedLoading;
	}

	/**
	 * Returns 0 in relecture and -1 when the setting has no checker. Level 3 is returned at the
	 * first blocking problem: mechanics, mixed time and mechanical axes, gate rules, overflow,
	 * oversized bursts or adaptive processing on hard gates only. Otherwise the checker's charges
	 * give the maximum level.
	 */
	int getMaxChargeLevelUs(ReglagesUsEx currentReg) throws AppliException
	{
		int chargeLevel = -1;
		int nbPorteActive = 0;
		int nbPorteVisu = 0;
		int nbPorteAscanElem = 0;

		if (isRelecture)
		{
			chargeLevel = 0;
			return chargeLevel;
		}

		if (currentReg.getChecker() != null)
		{
			int noGateInRafale = -1;
			// Gate modes at or above the number of soft gate-mode descriptions are the hardware
			// modes in the tests below.
			final int idMaxPortesSoft = ChassisManagerImplMulti2000Chassis.getGateModeDescription().length;

			if (checkMecanique())
			{
				chargeLevel = 3;
			}
			else
			{
				ScenarioEx scenario = (ScenarioEx) getIhmStatic().getM2kData().getAcquisition().getScenario();
				if (scenario.isAnyAxisTime() && scenario.isAnyAxisMeca())
				{
					chargeLevel = 3;
				}
				else
				{
					// rcPresent is true when the first acquisition-control plugin has any open
					// channel (positioning, raw, data or treated). The no-gate and overflow checks
					// are then skipped.
					boolean rcPresent = false;
					PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
					if (pluginsSupport != null)
					{
						GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
						if (listPlugin != null)
						{
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataPositionningVector().size() > 0)
							{
								rcPresent = true;
							}
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataRawVector().size() > 0)
							{
								rcPresent = true;
							}
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataVector().size() > 0)
							{
								rcPresent = true;
							}
							if (((AcquisitionControlePlugin) listPlugin[0]).getSocketChannelDataTreatVector().size() > 0)
							{
								rcPresent = true;
							}
						}
					}

					for (int numRaf = 0; numRaf < currentReg.getControle().getControleZones(0).getRafalesLength(); numRaf++)
					{
						ParametresGenerauxEx pg = (ParametresGenerauxEx) currentReg.getControle().getControleZones(0)
								.getRafales(numRaf).getParametresGeneraux();
						DefPortes defP = pg.getDefPortes();

						int nbGateActiveInRafale = 0;

						// Counts restart for every burst here, so the "all gates only displayed"
						// test applies per burst.
						nbPorteActive = 0;
						nbPorteVisu = 0;

						boolean para = pg.getIsReconstructionParallele();
						for (int i = 0; i < defP.getPortesLength(); i++)
						{
							Porte porte = defP.getPortes(i);

							if (porte.getEtat())
							{
								nbPorteActive++;
								nbGateActiveInRafale++;
								if (porte.getVisuAscan())
									nbPorteVisu++;

								// Level 3 for a hardware gate with the subtraction filter enabled,
								// or for a soft gate without A-scan display under parallel
								// reconstruction.
								if (porte.getMode() >= idMaxPortesSoft && pg.getFiltreSoustraction().getEnabled())
								{
									chargeLevel = 3;
									return chargeLevel;
								}

								if (porte.getMode() < idMaxPortesSoft && !porte.getVisuAscan() && para)
								{
									chargeLevel = 3;
									return chargeLevel;
								}

								if (para && !porte.getVisuAscan() && porte.getMode() < idMaxPortesSoft)
								{
									chargeLevel = 3;
									return chargeLevel;
								}
							}
							// Gates that save elementary channels need a digitisation length
							// within the setting's maximum channel length, and no compression.
							if (porte.getSaveVoiesElem())
							{
								nbPorteAscanElem++;

								if (pg.getLongueurNumerisationPt() > currentReg.getMaxChannelLength())
								{
									chargeLevel = 3;
									return chargeLevel;
								}

								if (pg.getCompressionActif())
								{
									chargeLevel = 3;
									return chargeLevel;
								}

							}
						}
						if (nbGateActiveInRafale == 0)
							noGateInRafale = numRaf;

						// Without remote channels, level 3 comes from a burst with no active gate,
						// from active gates that all display A-scans, from any gate overflow, or
						// from an earlier burst without gates.
						if (!rcPresent)
						{
							if (nbPorteActive <= 0 || chargeLevel == 3)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

							if (nbPorteActive == nbPorteVisu)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

							if (isDebordement(currentReg) >= 0)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

							if (noGateInRafale >= 0)
							{
								chargeLevel = 3;
								return chargeLevel;
							}

						}

						if (!currentReg.getChecker().isGateSettingOk())
						{
							chargeLevel = 3;
							return chargeLevel;
						}

					}

					// Total burst size over zone 0: every shot uses the burst's rounded
					// digitisation length. The device computes the USB size from the first shot
					// index, those lengths, the gates and the receive channels of sequence 0, shot
					// 0.
					int rafaleSize = 0;
					for (int i = 0; i < currentReg.getControle().getControleZones(0).getRafalesLength(); i++)
					{
						RafaleEx raf = (RafaleEx) currentReg.getControle().getControleZones(0).getRafales(i);
						ParametresGenerauxEx pg = raf.getParametresGeneraux();

						int nbTir = raf.getNbTirsTotal();

						int[] lNum = new int[nbTir];
						int longueurPt = Math.round(pg.getLongueurNumerisationPt());
						for (int j = 0; j < nbTir; j++)
							lNum[j] = longueurPt;

						int nbVoiesUtiles = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
						int firstShot = raf.getNbTirRafalesPrecedentes();
						if (raf.getAppareil() != null)
						{
							int rafaleSizeCour = raf.getAppareil().getRafaleSizeUsb(
									firstShot,
									lNum,
									pg.getDefPortes().getPortes(),
									nbVoiesUtiles);
							rafaleSize += rafaleSizeCour;
						}
					}

					// The total is compared with device 0's maxRafaleSize parameter. Below it,
					// adaptive processing that saves gates while only hard gates are processed
					// still gives 3.
					if (rafaleSize > (Integer) ihmstatic.getChassis().getAbstractUsMDevices(0).getParam(
							"maxRafaleSize"))
						chargeLevel = 3;
					else
					{
						for (int i = 0; i < currentReg.getControle().getControleZones(0).getRafalesLength(); i++)
						{
							Rafale raf = currentReg.getControle().getControleZones(0).getRafales(i);
							if (raf.getAdaptiveProcessing() != null && raf.getAdaptiveProcessing().getIsProcessRunning() && raf.getAdaptiveProcessing().getProcessingSaveGateSaul() && currentReg.getControle().getCurrentProcessingOnlyHardGates())
								return 3;
						}

						// The checker's charges are also exported for getExportedLoading before
						// their maximum level is taken.
						AcqCharge[] charges = currentReg.getChecker().check();
						exportedLoading = charges;
						chargeLevel = AcqCharge.getMaxChargeLevel(charges);

					}

				}
			}
		}

		return chargeLevel;
	}

	/**
	 * Returns the index of the last burst that has an active gate outside the digitised window, or
	 * -1 when there is none. Each break only leaves the gate or shot loop, so later bursts are
	 * still checked and overwrite the index.
	 */
	private static int isDebordement(ReglagesUsEx currentReg)
	{
		int debordement = -1;
		int nbRaf = currentReg.getControle().getControleZones(0).getRafalesLength();

		Rafale rafale = null;

		for (int numRaf = 0; numRaf < nbRaf; numRaf++)
		{
			rafale = currentReg.getControle().getControleZones(0).getRafales(numRaf);
			ParametresGenerauxEx pg = (ParametresGenerauxEx) rafale.getParametresGeneraux();

			int longueurNumerisationPt = pg.getLongueurNumerisationPt();
			double longueurNumerisation = pg.getLongueurNumerisation();
			DefPortes defP = pg.getDefPortes();

			for (int i = 0; i < defP.getPortesLength(); i++)
			{
				PorteEx p = (PorteEx) defP.getPortes(i);

				if (p.getEtat())
				{
					// Gates that are not synchronised are checked in time. The start must not be
					// negative (mode below 12, or, for a single value, when the delay option is
					// off), and start plus width must stay within the length. Start 10 and width
					// 95 with length 100 reach 105, an overflow. Synchronised gates only compare
					// their width with the length in points.
					if (p.getSynchroStart() == 0 && p.getSynchroEnd() <= 0)
					{
						if (p.isSetByShot())
						{
							double[] larg = p.getLargeurs();
							double[] debs = p.getDebuts();
							for (int j = 0, ln = larg.length; j < ln; j++)
							{
								if (debs[j] < 0.0 && p.getMode() < 12)
								{
									debordement = numRaf;
									break;
								}
								else
								{
									if (debs[j] + larg[j] > longueurNumerisation)
									{
										debordement = numRaf;
										break;

									}
								}
							}
						}
						else
						{
							if (p.getDebuts(0) < 0.0 && (p.getMode() < 12 || !pg.getPriseEnCompteRetardNumBalayage()))
							{
								debordement = numRaf;
								break;
							}
							else
							{
								if (p.getDebuts(0) + p.getLargeurs(0) > longueurNumerisation)
								{
									debordement = numRaf;
									break;

								}
							}
						}
					}
					else
					{
						if (p.isSetByShot())
						{
							double[] larg = p.getLargeurs();
							for (int j = 0, ln = larg.length; j < ln; j++)
							{
								if (larg[j] > longueurNumerisationPt)
								{
									debordement = numRaf;
									break;

								}
							}
						}
						else
						{
							if (p.getLargeurs(0) > longueurNumerisationPt)
							{
								debordement = numRaf;
								break;

							}
						}
					}
				}
			}
		}

		return debordement;
	}


	ImageIcon imageLow;
	ImageIcon imageMidle;
	ImageIcon imageHigh;

	ImageIcon imageCour = null;

	boolean isFactoryKey;

	/**
	 * Maps a load level to an icon loaded once and cached. -1, 2 and 3 give the high icon and
	 * disable the results action; 0 gives the low icon and 1 the middle one, both enabling it. Any
	 * other value throws IllegalStateException. butRes must be set, since its first extra action
	 * receives the icon.
	 */
	public void updateIcon(int chargeLevel)
	{
		ClassLoader cl = getClass().getClassLoader();
		URL url = null;
		ImageIcon im = null;

		switch (chargeLevel)
		{
			case -1:
			case 2:
			case 3:
				if (imageHigh == null)
				{
					url = cl.getResource("fr/callarex/images/acqHighCharge_12.png");
					imageHigh = new ImageIcon(url);
				}
				im = imageHigh;

				if (butRes != null)
					butRes.setEnabled(false);

				break;
			case 0:
				if (imageLow == null)
				{
					url = cl.getResource("fr/callarex/images/acqLowCharge_12.png");
					imageLow = new ImageIcon(url);
				}
				im = imageLow;

				if (butRes != null)
					butRes.setEnabled(true);

				break;
			case 1:
				if (imageMidle == null)
				{
					url = cl.getResource("fr/callarex/images/acqMiddleCharge_12.png");
					imageMidle = new ImageIcon(url);
				}
				im = imageMidle;

				if (butRes != null)
					butRes.setEnabled(true);

				break;

			default:
				throw new IllegalStateException("unexpected charge level : " + chargeLevel);
		}

		(butRes.getActionsButtonSup()[0]).putValue(Action.SMALL_ICON, im);
		// imageCour remembers the icon given to the menu, so setIconEvolueMenu is only called when
		// the icon actually changes.
		if (imageCour == null || imageCour != im)
		{
			setIconEvolueMenu(butRes, im);
			imageCour = im;
		}

	}

	/**
	 * Does nothing with a hidden frame. Without data or without an active setting it shows a
	 * warning, with a relecture-specific text; otherwise it shows the load check for the active
	 * setting.
	 */
	public static void displayCharges() throws AppliException
	{
		if (!getVisibleMainComponent())
			return;
		M2kDataEx m2kData = (M2kDataEx) ihmstatic.getM2kData();
		if (m2kData == null)
		{
			MJOptionPane.showMessageDialog(res.getString("noReglageRelecture"), res.getString("noReglageActifTitle"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		ReglagesUsEx currentRegUS = (ReglagesUsEx) ((ConfigurationDeControleEx) m2kData.getConfigurationDeControle()).getReglageActif();

		if (currentRegUS == null)
		{
			if (!isRelecture)
				MJOptionPane.showMessageDialog(res.getString("noReglageActif"), res.getString("noReglageActifTitle"), JOptionPane.WARNING_MESSAGE);
			else
				MJOptionPane.showMessageDialog(res.getString("noReglageRelecture"), res.getString("noReglageActifTitle"), JOptionPane.WARNING_MESSAGE);
			return;
		}

		if (currentRegUS != null)
		{
			displayChargesUS(currentRegUS);
		}
	}
	


	/**
	 * Runs the same checks as getMaxChargeLevelUs, but each failure shows its message, with a
	 * 1-based burst number, and returns instead of giving level 3. A missing checker is created
	 * first. When every check passes, the viewer shows the checker's charges and its trigger.
	 */
	static void displayChargesUS(ReglagesUsEx currentReg) throws AppliException {
		if (currentReg.getChecker() == null) {
			currentReg.setChecker(new Checker());
		}
		// Unlike getMaxChargeLevelUs, the active and displayed gate counts here accumulate over
		// the bursts already checked.
		int nbPorteActive = 0;
		int nbPorteVisu = 0;
		int nbPorteAscanElem = 0;
		int noGateInRafale = -1;
		int idMaxPortesSoft = ChassisManagerImplMulti2000Chassis.getGateModeDescription().length;
		boolean rcPresent = false;
		PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
		if (pluginsSupport != null) {
			GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
			if (listPlugin != null) {
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataPositionningVector().size() > 0) {
					rcPresent =true;
				}
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataRawVector().size() > 0) {
					rcPresent =true;
				}
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataVector().size() > 0) {
					rcPresent =true;
				}
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataTreatVector().size() > 0) {
					rcPresent =true;
				}
			} 
		}

		for (int numRaf= 0; numRaf<currentReg.getControle().getControleZones(0).getRafalesLength(); numRaf++) {
			ParametresGenerauxEx pg = (ParametresGenerauxEx)currentReg.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux();
			DefPortes defP = pg.getDefPortes();
			int nbGateActiveInRafale = 0;
			boolean para = pg.getIsReconstructionParallele();

			for (int i=0; i<defP.getPortesLength(); i++) {
				Porte porte = defP.getPortes(i);
				if (porte.getEtat()) {
					nbPorteActive++;
					nbGateActiveInRafale++;
					if (porte.getVisuAscan()) nbPorteVisu++;
					if (porte.getMode() >= idMaxPortesSoft) {
						if (pg.getFiltreSoustraction().getEnabled()) {
							MJOptionPane.showMessageDialog(res.getString("porteHardAndSoustraction")+(numRaf+1), res.getString("porteHardAndSoustractionTitle"), 2);
							return;
						}
					}
					if (para) {
						if ((porte.getVisuAscan() == false && porte.getMode() < idMaxPortesSoft)) {
							MJOptionPane.showMessageDialog(res.getString("porteSoftEtParallele"),
									res.getString("porteSoftEtParalleleTitle") , 2);
							return;
						}
					}
				}
				if (porte.getSaveVoiesElem()) {
					nbPorteAscanElem ++;
					if (pg.getLongueurNumerisationPt() > currentReg.getMaxChannelLength()) {
						MJOptionPane.showMessageDialog(res.getString("tooLongAcquiElem"),
								res.getString("tooLongAcquiElemTitle") , 2);
						return;
					}           
					if (pg.getCompressionActif()) {
						MJOptionPane.showMessageDialog(res.getString("compression_elementaire") + (numRaf+1),
								res.getString("compression_elementaire_title"),2);
						return;
					}

				}
			}	
			if (nbGateActiveInRafale == 0) {
				noGateInRafale = numRaf;
			}
			if (!rcPresent) {            
				if (nbPorteActive <= 0 || nbPorteActive == nbPorteVisu) {

					MJOptionPane.showMessageDialog(res.getString("noGateAcquisition"),
							res.getString("noGateAcquisitionTitle") , 2);
					return;
				}
				int deb = isDebordement(currentReg);
				if (deb >= 0 ){
					MJOptionPane.showMessageDialog(res.getString("debordementGateAcquisition")
							+ (deb+1) ,
							res.getString("debordementGateAcquisitionTitle") , 2);
					return;
				} 
				if (noGateInRafale >=0) {
					MJOptionPane.showMessageDialog(res.getString("noGateRafaleGateAcquisition")
							+ (noGateInRafale+1),
							res.getString("noGateRafaleGateAcquisitionTitle") , 2);
					return;
				} 
			}
			if (currentReg.getChecker().isGateSettingOk() == false) {
				MJOptionPane.showMessageDialog(res.getString("gateSettingMessage"),
						res.getString("gateSettingTitle") , 2);
				return;
			}
		}

		// Here the mechanical and axis checks come after the gate checks, the reverse of the order
		// in getMaxChargeLevelUs.
		if (checkMecanique()) {
			MJOptionPane.showMessageDialog(res.getString("checkMecaMsg"),
					res.getString("checkMecaTitle"), 2);
			return;
		}

		ScenarioEx scenario = (ScenarioEx)getIhmStatic().getM2kData().getAcquisition().getScenario();
		if (scenario.isAnyAxisTime() && scenario.isAnyAxisMeca()) {
			MJOptionPane.showMessageDialog(res.getString("temporal_meca_axis"),
					res.getString("checkMecaTitle"), 2);
			return;
		}

		int rafaleSize = 0;
		for (int i=0; i<currentReg.getControle().getControleZones(0).getRafalesLength(); i++ ){
			RafaleEx raf = (RafaleEx)currentReg.getControle().getControleZones(0).getRafales(i);
			ParametresGenerauxEx pg = raf.getParametresGeneraux();
			int nbTir = raf.getNbTirsTotal();

			int[] lNum = new int[nbTir];
			int first = raf.getNbTirRafalesPrecedentes();
			int longueurPt = Math.round(pg.getLongueurNumerisationPt());
			for (int j=0;j<nbTir;j++) lNum[j] = longueurPt;
			int nbVoiesUtiles = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
			if (raf.getAppareil() != null) {
				int rafaleSizeCour = raf.getAppareil().getRafaleSizeUsb(first, 
						lNum, 
						pg.getDefPortes().getPortes(),
						nbVoiesUtiles);
				rafaleSize += rafaleSizeCour;
			}
		}

		int hardMax = (Integer)ihmstatic.getChassis().getAbstractUsMDevices(0).getParam("maxRafaleSize");
		if (rafaleSize > hardMax) {
			// Sizes are shown in Mo, truncated to two decimals: 10000000 bytes gives 10000000 /
			// 1048576 = 9.536..., shown as 9.53.
			double maxMo = hardMax/1024./1024.;
			maxMo = ((int)(maxMo*100))/100.;
			double sizeCourMo = rafaleSize/1024./1024.;
			sizeCourMo = ((int)(sizeCourMo*100))/100.;
			String mess = res.getString("rafaletropgrosse")+maxMo+"Mo. "+
			res.getString("rafaletropgrossecour")+sizeCourMo+"Mo.";
			MJOptionPane.showMessageDialog(
					mess,
					res.getString("rafaletropgrossetitre"), 2);
			return;
		}

		AcqCharge[] charges = currentReg.getChecker().check();
		AcqChargeTrigger chargeTrigger = currentReg.getChecker().getChargeTrigger();
		AcqChargeViewer viewer = new AcqChargeViewer();
		viewer.setCharges(charges);
		viewer.setChargeTrigger(chargeTrigger);
		viewer.show();
	}

	/**
	 * The settings entry shows the active setting's name. The acquisition entry shows the name of
	 * the setting behind the current result when its index is in range. Both fall back to the "no
	 * active setting" text, and the title is refreshed at the end.
	 */
	public void updateSousTitre() {
		M2kData m = M2k.getIhmStatic().getM2kData();
		if (m == null) return;
		ConfigurationDeControleEx cdc = 
			(ConfigurationDeControleEx)m.getConfigurationDeControle();
		if (cdc == null) return;
		ReglagesUsEx r = (ReglagesUsEx)cdc.getReglageActif();
		String subTitle = M2k.res.getString("aucun_reglage_actif_title");
		subTitle = M2k.res.getString("aucun_reglage_actif_title");
		if (M2k.BUTTON_ID_Reglages > 0) {
			if (r != null) subTitle = r.getName();
			setSousTitre(subTitle, M2k.BUTTON_ID_Reglages);
		}
		subTitle = M2k.res.getString("aucun_reglage_actif_title");
		if (M2k.BUTTON_ID_Acquisition > 0 && butRes != null) {
			if (m.getAcquisition().getResultatAcquisition() != null) {
				int indiceRUS = m.getAcquisition().getScenario().getReglageUsCour();
				if (indiceRUS >= 0 && indiceRUS < cdc.getReglagesUsLength()) {
					subTitle = cdc.getReglagesUs(indiceRUS).getName();
				}
			}
			setSousTitre(subTitle, M2k.BUTTON_ID_Acquisition);
		}
		majTitleEtoile();
	}

	/**
	 * Only the relative counters are cleared; the absolute ones keep counting.
	 */
	public void resetDataChangedDuringReglage(boolean majEtoile) {
		for (int i=0; i<dataChangedDuringReglage.length; i++) {
			dataChangedDuringReglage[i] = 0;
		}
		if (majEtoile) {
			majTitleEtoile();
		}
	}

	/**
	 * An index beyond the array gives 0, since that setting has never changed; a negative index
	 * throws.
	 */
	public int getDataChangedDuringReglage(int numReglage){
		if (dataChangedDuringReglage != null && numReglage < dataChangedDuringReglage.length) {
			return dataChangedDuringReglage[numReglage];
		}
		return 0;
	}

	public int getDataChangedDuringReglageAbs(int numReglage){
		if (dataChangedDuringReglageAbs != null && numReglage < dataChangedDuringReglageAbs.length) {
			return dataChangedDuringReglageAbs[numReglage];
		}
		return 0;
	}

	/**
	 * Returns the result of the root IHM's nouveau, which opens an empty project with messages
	 * when avecMess is true. login and logout stop when it is false. The subtitle is refreshed
	 * even when nouveau throws.
	 */
	public boolean doCloseProject(boolean avecMess) throws Exception {
		boolean valider = true;

		try {
			M2kIhmEx root = (M2kIhmEx) getRoot();
			valider = root.nouveau(false, avecMess);
		} finally {
			if (!isRelecture) updateSousTitre();
		}
		return valider;
	}




	/**
	 * Relecture always returns false, so login rebuilds the menu instead of restoring one.
	 */
	private boolean loadSerial() {
		if (isRelecture) return false;
		return load();
	}



	/**
	 * Closes the current project unless a logout already did, clears the action fields and menu,
	 * then rebuilds the menu or re-binds a restored one. Plugins may hide entries or add their
	 * own. The home arrow becomes active, and the user's config is loaded. Socket plugins must all
	 * accept the login or a logout follows.
	 */
	public void login() throws LoginException {
		try {
			if (!logOutDone) if (!doCloseProject(true)) {
				return;
			}
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
		try {
			ApplicationServeur.setWaitCursor();
			butConf = null;
			butParamUS = null;
			butRes = null;
			butOpen = null;
			butSaveAll = null;
			butFermer = null;
			butDacNum = null;
			butCalib = null;
			removeAllBoutonMenu();
			// A factory key always rebuilds the menu. Otherwise a menu restored by loadSerial is
			// kept, and initActions takes the action fields back from its tree.
			if (checkFactoryKey() || !loadSerial()) {
				setMenu(true);
				initActions();
			} else { 
				initActions();
			}
			// The debugDacNum option adds a debug entry, creating its action the first time.
			if (ApplicationServer.getInstance().isOptionDefined("debugDacNum")) {
				if (butDacNum == null) {
					butDacNum= new ButtonDacNum();
				}
				addActionWithIcon( null,
						" Dac Num ",
						" Ecran debug ",
						null,
						null,
						butDacNum,
						(URL)null, null, 2);
			}

			PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
			if (pluginsSupport != null) {
				GenericPlugin[] listPlugin = pluginsSupport.getService(EditorExtendPlugin.class);
				if (listPlugin != null) {
					for (int i = 0; i < listPlugin.length; i++) {
						String[] names = ((EditorExtendPlugin)listPlugin[i]).getMainMenuStandardActionsToInhibit();
						if (names != null) {
							for(int j=0;j<names.length;j++) {
								removeBoutonMenu(names[j]);
							}
						}
						AbstractAction[] actions = ((EditorExtendPlugin)listPlugin[i]).getMainMenuActions();
						if (actions != null) {
							// Each plugin action needs a properties row of at least four strings:
							// title, subtitle, tooltip and second tooltip.
							String[][] properties = ((EditorExtendPlugin)listPlugin[i]).getMainMenuActionsProperties();
							for(int j=0;j<actions.length;j++) {
								addActionWithIcon( null,
										properties[j][0],
										properties[j][1],
										properties[j][2],
										properties[j][3],
										actions[j],
										(URL)null,
										null,
										0);
							}
						}
					}
				}
			}
			if (isRelecture) {
				removeBoutonMenu(BUTTON_ID_Configuration);
				removeBoutonMenu(0);
			}
			updatePanelMenu();
			if (ApplicationServeur.getAppliPluginsSupport() != null) {
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(RealizeSocketPlugin.class);
				if (listPlugin != null) {
					// When a socket plugin exists, the local host name is shown next to the
					// control label.
					InetAddress inet = InetAddress.getLocalHost();
					String lab = "Contrôle: "+inet.getHostName();
					addPang(lab);
				}
			}
			releaseMenuActif();
			// l'historique de l'utilisateur connecte est lu avant l'affichage de la page d'accueil qui le liste
			HistoryManager.userChanged();
			butWizard.setEnabled(true);
			setMenuActif(butWizard);
			logOutDone = false;
			if (!isRelecture) {
				// Outside relecture, the CAPT_LOGGIN sensor of the Grafcet adapter is raised;
				// logout lowers it.
				GrafcetAdapterM2k.getInstance().getCapteur("CAPT_LOGGIN").setEtat(true);
			}
			// A user with a config path gets it loaded, which also refreshes the title; otherwise
			// the title is built with no project.
			String configDir = getUserConfigDir();
			if (configDir == null || configDir.length() == 0) {
				majNameTitle(null);
			}
			else loadUserConfig(configDir);
			if (ApplicationServeur.getAppliPluginsSupport() != null ) {
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService( RealizeSocketPlugin.class );
				if ( listPlugin != null ) {
					boolean loginOk = true;
					for (int i = 0; i < listPlugin.length; i++) {
						if (!((RealizeSocketPlugin)listPlugin[i]).login(
								UsersAccountManagerEx.isModeOperateur(),
								UsersAccountManagerEx.isModePreparateur(),
								UsersAccountManagerEx.getCurrentUser(),
								UsersAccountManagerEx.getCurrentPassUser())) {
							loginOk = false;
							break;
						}
					}
					if (!loginOk) {
						logout();
					}

				}}
			logInDone = true;
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		} finally {
			ApplicationServeur.restoreCursor();
		}
	}


	/**
	 * Takes every action field back from the children of the menu tree, by type. Results start
	 * disabled and saving is switched off, as in a fresh menu.
	 */
	private void initActions() {
		M2kButtonTreeNode m2kButtonTreeNode = getTreeNodeMenu();
		if (m2kButtonTreeNode != null) {
			int nbChild = m2kButtonTreeNode.getChildCount();
			for (int i=0; i<nbChild; i++) {
				M2kButtonTreeNode child = ((M2kButtonTreeNode)m2kButtonTreeNode.getChildAt(i));
				Action act = child.getAction();
				if (act instanceof ButtonConfiguration) {
					butConf = (ButtonConfiguration)act;
				} else if (act instanceof ButtonParamUS) {
					butParamUS = (ButtonParamUS)act;
				} else if (act instanceof ButtonVisuResultats) {
					butRes = (ButtonVisuResultats)act;
					butRes.setEnabled(false);
				} else if (act instanceof ButtonOpen) {
					butOpen = (ButtonOpen)act;
				} else if (act instanceof ButtonSaveAll) {
					butSaveAll = (ButtonSaveAll)act;
					butSaveAll.setEnableAction(false);
				} else if (act instanceof ButtonFermer) {
					butFermer = (ButtonFermer)act;
				} else if (act instanceof ButtonMainToolBar) {
					butMainToolBar = (ButtonMainToolBar)act;
				} else if (act instanceof ButtonAide) {
					butAide = (ButtonAide)act;
				} else if (act instanceof ButtonQuitter) {
					butQuitter = (ButtonQuitter)act;
				} else if (act instanceof ButtonDacNum) {
					butDacNum = (ButtonDacNum)act;
				} else if (act instanceof ButtonCivaAnalysis) {
					butCiva = (ButtonCivaAnalysis)act;
				} else if (act instanceof ButtonCalibration) {
					butCalib = (ButtonCalibration)act;
				} 
			}
		}		
	}

	/**
	 * Activates the login menu and closes the project unless that is already done. It then clears
	 * the session and the action fields, rebuilds the logged-out menu, sets every BUTTON_ID to -1,
	 * lowers the login sensor and logs out of each socket plugin. The title is rebuilt in the
	 * finally block.
	 */
	public void logout() throws LoginException {
		try {
			if (!logOutDone) {
				setMenuActif(butLogin);
				if (!doCloseProject(true)) return;
			}
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}

		try {
			ApplicationServeur.setWaitCursor();
			butConf = null;
			butParamUS = null;
			butRes = null;
			butOpen = null;
			butSaveAll = null;
			butFermer = null;
			butPico = null;
			butDacNum = null;
			butCalib = null;
			butCiva = null;
			UsersAccountManagerEx.raz();
			removeAllBoutonMenu();
			setMenu(false);
			BUTTON_ID_Configuration =-1;
			BUTTON_ID_Acquisition = -1;
			BUTTON_ID_Calibration = -1;
			BUTTON_ID_Reglages = -1;
			updatePanelMenu();
			
			logOutDone = true;
			logInDone = false;
			GrafcetAdapterM2k.getInstance().getCapteur("CAPT_LOGGIN").setEtat(false);
			if (ApplicationServeur.getAppliPluginsSupport() != null ) {
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService( RealizeSocketPlugin.class );
				if ( listPlugin != null ) {
					 for (int i = 0; i < listPlugin.length; i++) {
						 ((RealizeSocketPlugin)listPlugin[i]).logout();
					 }
				}
			}
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		} finally {
			ApplicationServeur.restoreCursor();
			majNameTitle(null);
		}

	}
	boolean factoryKeyTested = false;




	StatusBar statusBar;

	StatusBar calibStatusBar;


	/**
	 * True with the m2mFactory option. Otherwise isFactoryKey counts only once factoryKeyTested is
	 * true, and the answer is false before that.
	 */
	public boolean checkFactoryKey() {
		if (ApplicationServer.getInstance().isOptionDefined("m2mFactory")) {
			return true;
		}
		if (factoryKeyTested) return isFactoryKey;
		return false;
	}

	public DefaultTraceListenerDialog getTraceListenerDialog() {
		return tlD;
	}

	public ButtonParamUS getButtonParamUS() {
		return butParamUS;
	}

	public ButtonCalibration getButtonCalibration() {
		return butCalib;
	}

	public ToolBar getToolBarTools() {
		return toolBarTools;
	}

	public void setToolBarTools(ToolBar toolBar) {
		this.toolBarTools = toolBar;
	}

	public ToolBar getToolBarMain() {
		return toolBarMain;
	}
	
	/**
	 * Destroys the current data (stopping if that is refused) and opens the config file found in
	 * the directory. It then clears the relative change counters, so the loaded settings show no
	 * star.
	 */
	private void loadUserConfig(String directorySelected) throws Exception{
		if(directorySelected != null && directorySelected.length() != 0){
			M2kIhmEx root = M2k.getIhmStatic();
			
			if(root == null){
				return;
			}

			// init the name of the conf file
			String configFullFileName = directorySelected + "/" + M2KCONFIGFILE;

			// if the file does not exist, try name of the directory + .xml
			DFile df = new DFile(configFullFileName);
			// Falls back to "<dir>/<dir name>.xml". For example, directory "C:/runs/test1" gives
			// "C:/runs/test1/test1.xml". If neither file exists, nothing is touched.
			if(!df.exists()){
				configFullFileName = directorySelected + "/" + DFile.getNameWithoutExtension(directorySelected) + ".xml";
				df = new DFile(configFullFileName);
				if(!df.exists()){
					return;
				}
			}

			// On détruit
			if(!root.destroyData(true)){
				return;
			}

			// On charge
			root.ouvrirEtAppliquer(configFullFileName);

			// On réinitialise le flag testant les changements de données
			// avant le déclenchement de la réception
			for(int i = 0; i < dataChangedDuringReglage.length; i++){
				dataChangedDuringReglage[i] = 0;
			}
			this.majTitleEtoile();
		}
	}
	
	public static void setVisibleMainComponent(boolean b){
		visibleMainComponent = b;
		// mainComponent must already exist, so this is only valid after main has stored the frame.
		mainComponent.setVisible(visibleMainComponent);
		mainComponent.repaint();
		// Only the placeholder editor of quiet mode is dropped: the settings editor is built once,
		// as its scenario commands are registered once (a second one could not register them).
		if (!(ParametresGenerauxEx.getComponentEditorStatic() instanceof ParametresGEditor))
			ParametresGenerauxEx.setComponentEditorStaticToNull();
	}
	
	public static boolean getVisibleMainComponent(){
		return visibleMainComponent;	
	}
	
	public AbstractAction getButtonFermer(){
		return butFermer;	
	}
	public ButtonConfiguration getButtonConf(){
		return butConf;	
	}
		
	public AbstractAction getButtonAcqui() {
		return butRes;
	}
	
	public AbstractAction getButtonSaveAll(){
		return butSaveAll;
	}
	
	public ButtonOpen getButtonOpen() {
		return butOpen;
	}
	
	/**
	 * Every action field, including calibration and login, must be set, as in a logged-in session;
	 * a null one makes this throw NullPointerException.
	 */
	public void setToolBarMainLock(boolean lock) {
		butRes.setEnabled(!lock);
		butAide.setEnabled(!lock);
		butConf.setEnabled(!lock);
		butOpen.setEnabled(!lock);
		butCalib.setEnabled(!lock);
		butLogin.setEnabled(!lock);
		butWizard.setEnabled(!lock);
		butFermer.setEnabled(!lock);
		butSaveAll.setEnabled(!lock);
		butQuitter.setEnabled(!lock);
		butParamUS.setEnabled(!lock);
	}
	
	/**
	 * The main tool bar is created once, on the main frame; after that only its user changes and
	 * the tool bar button is updated.
	 */
	public void setToolBarMainUser(Object user){
		if(toolBarMain == null){
			toolBarMain = new ToolBar((Frame)ApplicationServeur.getMainComponent(),false);
		}
		toolBarMain.setUser(user);
		butMainToolBar.update(null,null);
	}

	public static boolean isOptionNoCeaDefined(){
		if(ApplicationServer.getInstance().isOptionDefined("nocea")){
			return true;
		}
		else return isNoCea;
	}
	
	public static void setIsNoCea(boolean b){
		isNoCea = b;
	}
	
	public static boolean getIsNoCea(){
		return isNoCea;
	}
	
	public boolean isLogginDone(){
		return logInDone;
	}
	
	/**
	 * True when a robot transformer is set that is neither neutral nor cone-to-XY while the
	 * scenario's trigger source is not 0. ihmstatic and its data must exist.
	 */
	private static boolean checkMecanique(){
		M2kData m2kData = ihmstatic.getM2kData();

		ParametresMecanique pm = m2kData.getConfigurationDeControle().getParametresMecanique();
		
		CodersPluggedTransformer robotTransformer = pm.getRobotTransformer();
		if(robotTransformer != null && !robotTransformer.isNeutral() && !robotTransformer.isConeToXy()
			&& m2kData.getAcquisition().getScenario().getTriggerSource() != 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Detaching the listener (false) stops all change counting, title stars and icon updates until
	 * it is attached again.
	 */
	public static void setEcouteurFull(boolean val){
		if(val)
			DataChangedListener.setEcouteurFull(ecouteurFull);
		else
			DataChangedListener.setEcouteurFull(null);
	}
	
	/**
	 * @see fr.ralbetor.application.main.LangSupport#getDictionaryToLang()
	 */
	@Override
	public HashMap getDictionaryToLang() {
		// Picks the dictionary for the bundle's current language. "en" or "us" map French and
		// German labels to English, "fr" maps English to French, and "de" maps English to German.
		// Any other language, such as zh or jp, gets null.
		String language = DresourceBundle.getLocaleStatic().getLanguage();
		if(language.equals("us") || language.equals("en")){
			if(dictionaryToUS == null){
				dictionaryToUS = createDictionaryToUS();
			}
			return dictionaryToUS;
		}
		else if(language.equals("fr")){
			if(dictionaryToFR == null){
				dictionaryToFR = createDictionaryToFR();
			}
			return dictionaryToFR;		
		}
		else if (language.equals("de")) {
			if(dictionaryToDE == null){
				dictionaryToDE = createDictionaryToDE();
			}
			return dictionaryToDE;		
		}
		return null;
	}

    /*
     * Builds a lookup table that maps French and German scan and view labels to their English equivalents.
     */
    private HashMap createDictionaryToUS() {
        HashMap dictionary = new HashMap();
        //French
        dictionary.put("Ascan cumulé", "Combinated Ascan");
        dictionary.put("Cscan (X,Y,Temps)", "Cscan (X,Y,Time)");
        dictionary.put("Cscan (X,Y,Distance)", "Cscan (X,Y,Depth)");
        dictionary.put("Cscan concaténé (X,Y,Amplitude)", "Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Cscan concaténé (X,Y,Distance)", "Cscan concatenated (X,Y,Depth)");
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Amplitude)", "Multi Salvoes Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Distance)", "Multi Salvoes Cscan concatenated (X,Y,Depth)");
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Amplitude) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling");
        dictionary.put("Cscan Multi Rafales concaténé (X,Y,Distance) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling");
        dictionary.put("Cscan (X,Seq,Temps)", "Cscan (X,Seq,Time)");
        dictionary.put("Cscan (X,Seq,Temps)_W_FU", "Cscan (X,Seq,Time)_W_FU");
        dictionary.put("Cscan (X,Seq,Temps)_W_FV", "Cscan (X,Seq,Time)_W_FV");
        dictionary.put("Cscan (X,Seq,Distance)", "Cscan (X,Seq,Depth)");
        dictionary.put("Cscan (Y,Seq,Temps)", "Cscan (Y,Seq,Time)");
        dictionary.put("Cscan (Y,Seq,Distance)", "Cscan (Y,Seq,Depth)");
        dictionary.put("Cscan (X,Tir,Amplitude)", "Cscan (X,Shot,Amplitude)");
        dictionary.put("Cscan (X,Tir,Amplitude)_W_FU", "Cscan (X,Shot,Amplitude)_W_FU");
        dictionary.put("Cscan (X,Tir,Amplitude)_W_FV", "Cscan (X,Shot,Amplitude)_W_FV");
        dictionary.put("Cscan (X,Tir,Temps)", "Cscan (X,Shot,Time)");
        dictionary.put("Cscan (X,Tir,Temps)_W_FU", "Cscan (X,Shot,Time)_W_FU");
        dictionary.put("Cscan (X,Tir,Temps)_W_FV", "Cscan (X,Shot,Time)_W_FV");
        dictionary.put("Cscan (X,Tir,Distance)", "Cscan (X,Shot,Depth)");
        dictionary.put("Cscan (Y,Tir,Amplitude)", "Cscan (Y,Shot,Amplitude)");
        dictionary.put("Cscan (Y,Tir,Temps)", "Cscan (Y,Shot,Time)");
        dictionary.put("Cscan (Y,Tir,Distance)", "Cscan (Y,Shot,Depth)");
        dictionary.put("Cscan (X,Seq,Temps) Scrolling", "Cscan (X,Seq,Time) Scrolling");
        dictionary.put("Cscan (X,Seq,Temps) Scrolling_W_FU", "Cscan (X,Seq,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Seq,Temps) Scrolling_W_FV", "Cscan (X,Seq,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Seq,Distance) Scrolling", "Cscan (X,Seq,Depth) Scrolling");
        dictionary.put("Cscan (Y,Seq,Temps) Scrolling", "Cscan (Y,Seq,Time) Scrolling");
        dictionary.put("Cscan (Y,Seq,Distance) Scrolling", "Cscan (Y,Seq,Depth) Scrolling");
        dictionary.put("Cscan (X,Tir,Amplitude) Scrolling", "Cscan (X,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (X,Tir,Amplitude) Scrolling_W_FU", "Cscan (X,Shot,Amplitude) Scrolling_W_FU");
        dictionary.put("Cscan (X,Tir,Amplitude) Scrolling_W_FV", "Cscan (X,Shot,Amplitude) Scrolling_W_FV");
        dictionary.put("Cscan (X,Tir,Temps) Scrolling", "Cscan (X,Shot,Time) Scrolling");
        dictionary.put("Cscan (X,Tir,Temps) Scrolling_W_FU", "Cscan (X,Shot,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Tir,Temps) Scrolling_W_FV", "Cscan (X,Shot,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Tir,Distance) Scrolling", "Cscan (X,Shot,Depth) Scrolling");
        dictionary.put("Cscan (Y,Tir,Amplitude) Scrolling", "Cscan (Y,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (Y,Tir,Temps) Scrolling", "Cscan (Y,Shot,Time) Scrolling");
        dictionary.put("Cscan (Y,Tir,Distance) Scrolling", "Cscan (Y,Shot,Depth) Scrolling");
        dictionary.put("Bscan mécanique", "Mechanical Bscan");
        dictionary.put("Bscan mécanique Scrolling", "Mechanical Bscan Scrolling");
        dictionary.put("Bscan (Tirs)", "Bscan (Shots)");
        dictionary.put("Bscan (Tirs)_W_FU", "Bscan (Shots)_W_FU");
        dictionary.put("Bscan (Tirs)_W_FV", "Bscan (Shots)_W_FV");
        dictionary.put("Bscan (Séquences)", "Bscan (Sequences)");
        dictionary.put("Bscan (Séquences)_W_FU", "Bscan (Sequences)_W_FU");
        dictionary.put("Bscan (Séquences)_W_FV", "Bscan (Sequences)_W_FV");
        dictionary.put("Bscan (Voies)", "Bscan (Channels)");
        dictionary.put("Bscan (Voies)_W_FU", "Bscan (Channels)_W_FU");
        dictionary.put("Bscan (Voies)_W_FV", "Bscan (Channels)_W_FV");
        dictionary.put("Bscan Corrigé (Tirs)", "Bscan Corrected (Shots)");
        dictionary.put("Bscan Corrigé (Séquences)", "Bscan Corrected (Sequences)");
        dictionary.put("Bscan Corrigé Rafale Complète (Tirs)", "Bscan Corrected Full Salvo (Shots)");
        dictionary.put("Bscan Corrigé Rafale Complète (Séquences)", "Bscan Corrected Full Salvo (Sequences)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète (Tirs)", "Bscan Corrected Full Multi Salvo (Shots)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète (Séquences)", "Bscan Corrected Full Multi Salvo (Sequences)");
        dictionary.put("Bscan Corrigé Rafale Complète Cumulé (Tirs)", "Bscan Corrected Full Salvo Combined (Shots)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète Cumulé (Tirs)", "Bscan Corrected Full Multi Salvo Combined (Shots)");
        dictionary.put("Bscan Corrigé Rafale Complète Cumulé (Séquences)", "Bscan Corrected Full Salvo Combined (Sequences)");
        dictionary.put("Bscan Corrigé Multi Rafale Complète Cumulé (Séquences)", "Bscan Corrected Full Multi Salvo Combined (Sequences)");
        dictionary.put("Bscan Corrigé Integral (Tirs)", "Bscan Corrected Integral (Shots)");
        dictionary.put("Bscan Corrigé Cumulé Integral (Tirs)", "Bscan Corrected Combined Integral (Shots)");
        dictionary.put("Bscan Corrigé Integral (Séquences)", "Bscan Corrected Integral (Sequences)");
        dictionary.put("Bscan Corrigé Cumulé Integral (Séquences)", "Bscan Corrected Combined Integral (Sequences)");
        dictionary.put("Bscan Corrigé 3D (Tirs)", "Bscan Corrected 3D (Shots)");
        dictionary.put("Bscan Corrigé 3D (Séquences)", "Bscan Corrected 3D (Sequences)");
        dictionary.put("Cscan Séquences corrigé à partir des pics (Amplitude)", "Cscan Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan Séquences corrigé à partir des pics (Temps)", "Cscan Sequences corrected from peaks (Time)");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Amplitude)", "Cscan Shots corrected from peaks (Amplitude)");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Temps)", "Cscan Shots corrected from peaks (Time)");
        dictionary.put("Cscan Séquences corrigé à partir des pics (Amplitude) Scrolling", "Cscan Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Séquences corrigé à partir des pics (Temps) Scrolling", "Cscan Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Amplitude) Scrolling", "Cscan Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Tirs corrigé à partir des pics (Temps) Scrolling", "Cscan Shots corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Séquences corrigé à partir des ascan sommes (Amplitude)", "Cscan Sequences corrected from sums (Amplitude)");
        dictionary.put("Cscan Séquences corrigé à partir des ascan sommes (Temps)", "Cscan Sequences corrected from sums (Time)");
        dictionary.put("Cscan Tirs corrigé à partir des ascan sommes (Amplitude)", "Cscan Shots corrected from sums (Amplitude)");
        dictionary.put("Cscan Tirs corrigé à partir des ascan sommes (Temps)", "Cscan Shots corrected from sums (Time)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Amplitude)", "Cscan Full Salvo Sequences Corrected from sums (Amplitude)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Temps)", "Cscan Full Salvo Sequences Corrected from sums (Time)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Amplitude)", "Cscan Full Salvo Shots Corrected from sums (Amplitude)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Temps)", "Cscan Full Salvo Shots Corrected from sums (Time)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude)", "Cscan Full Salvo Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Temps)", "Cscan Full Salvo Sequences corrected from peaks (Time)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude)", "Cscan Full Salvo Shots corrected from peaks (Amplitude)");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Temps)", "Cscan Full Salvo Shots corrected from peaks (Time)");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Rafale Complète Séquences corrigé à partir des pics (Temps) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Rafale Complète Tirs corrigé à partir des pics (Temps) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Time) Scrolling");
        // "Lissajou" maps to the upper-case "LISSAJOU", which is the key used by the French and
        // German tables.
        dictionary.put("Lissajou", "LISSAJOU");
        //German
        dictionary.put("Kombinierter Ascan", "Combinated Ascan");
        dictionary.put("Cscan (X,Y,Zeit)", "Cscan (X,Y,Time)");
        dictionary.put("Cscan (X,Y,Tiefe)", "Cscan (X,Y,Depth)");
        dictionary.put("Cscan verknüpfen (X,Y,Amplitude)", "Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Cscan verknüpfen (X,Y,Tiefe)", "Cscan concatenated (X,Y,Depth)");
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Amplitude)", "Multi Salvoes Cscan concatenated (X,Y,Amplitude)");
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Tiefe)", "Multi Salvoes Cscan concatenated (X,Y,Depth)");
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Amplitude) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling");
        dictionary.put("Multi Salvoes Cscan verknüpfen (X,Y,Tiefe) Scrolling", "Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling");
        dictionary.put("Cscan (X,Seq,Zeit)", "Cscan (X,Seq,Time)");
        dictionary.put("Cscan (X,Seq,Zeit)_W_FU", "Cscan (X,Seq,Time)_W_FU");
        dictionary.put("Cscan (X,Seq,Zeit)_W_FV", "Cscan (X,Seq,Time)_W_FV");
        dictionary.put("Cscan (X,Seq,Tiefe)", "Cscan (X,Seq,Depth)");
        dictionary.put("Cscan (Y,Seq,Zeit)", "Cscan (Y,Seq,Time)");
        dictionary.put("Cscan (Y,Seq,Tiefe)", "Cscan (Y,Seq,Depth)");
        dictionary.put("Cscan (X,Schuss,Amplitude)", "Cscan (X,Shot,Amplitude)");
        dictionary.put("Cscan (X,Schuss,Amplitude)_W_FU", "Cscan (X,Shot,Amplitude)_W_FU");
        dictionary.put("Cscan (X,Schuss,Amplitude)_W_FV", "Cscan (X,Shot,Amplitude)_W_FV");
        dictionary.put("Cscan (X,Schuss,Zeit)", "Cscan (X,Shot,Time)");
        dictionary.put("Cscan (X,Schuss,Zeit)_W_FU", "Cscan (X,Shot,Time)_W_FU");
        dictionary.put("Cscan (X,Schuss,Zeit)_W_FV", "Cscan (X,Shot,Time)_W_FV");
        dictionary.put("Cscan (X,Schuss,Tiefe)", "Cscan (X,Shot,Depth)");
        dictionary.put("Cscan (Y,Schuss,Amplitude)", "Cscan (Y,Shot,Amplitude)");
        dictionary.put("Cscan (Y,Schuss,Zeit)", "Cscan (Y,Shot,Time)");
        dictionary.put("Cscan (Y,Schuss,Tiefe)", "Cscan (Y,Shot,Depth)");
        dictionary.put("Cscan (X,Seq,Zeit) Scrolling", "Cscan (X,Seq,Time) Scrolling");
        dictionary.put("Cscan (X,Seq,Zeit) Scrolling_W_FU", "Cscan (X,Seq,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Seq,Zeit) Scrolling_W_FV", "Cscan (X,Seq,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Seq,Tiefe) Scrolling", "Cscan (X,Seq,Depth) Scrolling");
        dictionary.put("Cscan (Y,Seq,Zeit) Scrolling", "Cscan (Y,Seq,Time) Scrolling");
        dictionary.put("Cscan (Y,Seq,Tiefe) Scrolling", "Cscan (Y,Seq,Depth) Scrolling");
        dictionary.put("Cscan (X,Schuss,Amplitude) Scrolling", "Cscan (X,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (X,Schuss,Amplitude) Scrolling_W_FU", "Cscan (X,Shot,Amplitude) Scrolling_W_FU");
        dictionary.put("Cscan (X,Schuss,Amplitude) Scrolling_W_FV", "Cscan (X,Shot,Amplitude) Scrolling_W_FV");
        dictionary.put("Cscan (X,Schuss,Zeit) Scrolling", "Cscan (X,Shot,Time) Scrolling");
        dictionary.put("Cscan (X,Schuss,Zeit) Scrolling_W_FU", "Cscan (X,Shot,Time) Scrolling_W_FU");
        dictionary.put("Cscan (X,Schuss,Zeit) Scrolling_W_FV", "Cscan (X,Shot,Time) Scrolling_W_FV");
        dictionary.put("Cscan (X,Schuss,Tiefe) Scrolling", "Cscan (X,Shot,Depth) Scrolling");
        dictionary.put("Cscan (Y,Schuss,Amplitude) Scrolling", "Cscan (Y,Shot,Amplitude) Scrolling");
        dictionary.put("Cscan (Y,Schuss,Zeit) Scrolling", "Cscan (Y,Shot,Time) Scrolling");
        dictionary.put("Cscan (Y,Schuss,Tiefe) Scrolling", "Cscan (Y,Shot,Depth) Scrolling");
        dictionary.put("Mechanisch Bscan", "Mechanical Bscan");
        dictionary.put("Mechanisch Bscan Scrolling", "Mechanical Bscan Scrolling");
        dictionary.put("Bscan (Schüsse)", "Bscan (Shots)");
        dictionary.put("Bscan (Schüsse)_W_FU", "Bscan (Shots)_W_FU");
        dictionary.put("Bscan (Schüsse)_W_FV", "Bscan (Shots)_W_FV");
        dictionary.put("Bscan (Sequenzen)", "Bscan (Sequences)");
        dictionary.put("Bscan (Sequenzen)_W_FU", "Bscan (Sequences)_W_FU");
        dictionary.put("Bscan (Sequenzen)_W_FV", "Bscan (Sequences)_W_FV");
        dictionary.put("Bscan (Kanäle)", "Bscan (Channels)");
        dictionary.put("Bscan (Kanäle)_W_FU", "Bscan (Channels)_W_FU");
        dictionary.put("Bscan (Kanäle)_W_FV", "Bscan (Channels)_W_FV");
        dictionary.put("Bscan Korrigierte (Schüsse)", "Bscan Corrected (Shots)");
        dictionary.put("Bscan Korrigierte (Sequenzen)", "Bscan Corrected (Sequences)");
        dictionary.put("Bscan Korrigierte volle Salvo (Schüsse)", "Bscan Corrected Full Salvo (Shots)");
        dictionary.put("Bscan Korrigierte volle Salvo (Sequenzen)", "Bscan Corrected Full Salvo (Sequences)");
        dictionary.put("Bscan Korrigierte volle Salvo kombinierte (Schüsse)", "Bscan Corrected Full Salvo Combined (Shots)");
        dictionary.put("Bscan Korrigierte volle Salvo kombinierte (Sequenzen)", "Bscan Corrected Full Salvo Combined (Sequences)");
        dictionary.put("Bscan Korrigierte 3D (Schüsse)", "Bscan Corrected 3D (Shots)");
        dictionary.put("Bscan Korrigierte 3D (Sequenzen)", "Bscan Corrected 3D (Sequences)");
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Amplitude)", "Cscan Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Zeit)", "Cscan Sequences corrected from peaks (Time)");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Amplitude)", "Cscan Shots corrected from peaks (Amplitude)");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Zeit)", "Cscan Shots corrected from peaks (Time)");
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Amplitude) Scrolling", "Cscan Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Sequenzen korrigiert durch spitzen (Zeit) Scrolling", "Cscan Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Amplitude) Scrolling", "Cscan Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan Schüsse korrigiert durch Spitzen (Zeit) Scrolling", "Cscan Shots corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan Sequenzen korrigiert durch Summen (Amplitude)", "Cscan Sequences corrected from sums (Amplitude)");
        dictionary.put("Cscan Sequenzen korrigiert von Summen (Zeit)", "Cscan Sequences corrected from sums (Time)");
        dictionary.put("Cscan Schüsse korrigiert von Summen (Amplitude)", "Cscan Shots corrected from sums (Amplitude)");
        dictionary.put("Cscan Schüsse korrigiert von Summen (Zeit)", "Cscan Shots corrected from sums (Time)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Summen (Amplitude)", "Cscan Full Salvo Sequences Corrected from sums (Amplitude)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Summen (Zeit)", "Cscan Full Salvo Sequences Corrected from sums (Time)");
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von  Summen (Amplitude)", "Cscan Full Salvo Shots Corrected from sums (Amplitude)");
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von Summen (Zeit)", "Cscan Full Salvo Shots Corrected from sums (Time)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude)", "Cscan Full Salvo Sequences corrected from peaks (Amplitude)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit)", "Cscan Full Salvo Sequences corrected from peaks (Time)");
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude)", "Cscan Full Salvo Shots corrected from peaks (Amplitude)");
        dictionary.put("Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit)", "Cscan Full Salvo Shots corrected from peaks (Time)");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit) Scrolling", "Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling");
        dictionary.put("Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling");
        dictionary.put("Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit) Scrolling", "Cscan Full Salvo Shots corrected from peaks (Time) Scrolling");
        dictionary.put("LISSAJOU", "LISSAJOU");
        return dictionary;
    }
    /**
     * English labels to French, the reverse of the French part of createDictionaryToUS.
     */
    private HashMap<String, String> createDictionaryToFR() {
        HashMap<String, String> atlasDictionary = new HashMap<>();
        atlasDictionary.put("Combinated Ascan", "Ascan cumulé");
        atlasDictionary.put("Cscan (X,Y,Time)", "Cscan (X,Y,Temps)");
        atlasDictionary.put("Cscan (X,Y,Depth)", "Cscan (X,Y,Distance)");
        atlasDictionary.put("Cscan concatenated (X,Y,Amplitude)", "Cscan concaténé (X,Y,Amplitude)");
        atlasDictionary.put("Cscan concatenated (X,Y,Depth)", "Cscan concaténé (X,Y,Distance)");
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude)", "Cscan Multi Rafales concaténé (X,Y,Amplitude)");
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth)", "Cscan Multi Rafales concaténé (X,Y,Distance)");
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling", "Cscan Multi Rafales concaténé (X,Y,Amplitude) Scrolling");
        atlasDictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling", "Cscan Multi Rafales concaténé (X,Y,Distance) Scrolling");
        atlasDictionary.put("Cscan (X,Seq,Time)", "Cscan (X,Seq,Temps)");
        atlasDictionary.put("Cscan (X,Seq,Time)_W_FU", "Cscan (X,Seq,Temps)_W_FU");
        atlasDictionary.put("Cscan (X,Seq,Time)_W_FV", "Cscan (X,Seq,Temps)_W_FV");
        atlasDictionary.put("Cscan (X,Seq,Depth)", "Cscan (X,Seq,Distance)");
        atlasDictionary.put("Cscan (Y,Seq,Time)", "Cscan (Y,Seq,Temps)");
        atlasDictionary.put("Cscan (Y,Seq,Depth)", "Cscan (Y,Seq,Distance)");
        atlasDictionary.put("Cscan (X,Shot,Amplitude)", "Cscan (X,Tir,Amplitude)");
        atlasDictionary.put("Cscan (X,Shot,Amplitude)_W_FU", "Cscan (X,Tir,Amplitude)_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Amplitude)_W_FV", "Cscan (X,Tir,Amplitude)_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Time)", "Cscan (X,Tir,Temps)");
        atlasDictionary.put("Cscan (X,Shot,Time)_W_FU", "Cscan (X,Tir,Temps)_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Time)_W_FV", "Cscan (X,Tir,Temps)_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Depth)", "Cscan (X,Tir,Distance)");
        atlasDictionary.put("Cscan (Y,Shot,Amplitude)", "Cscan (Y,Tir,Amplitude)");
        atlasDictionary.put("Cscan (Y,Shot,Time)", "Cscan (Y,Tir,Temps)");
        atlasDictionary.put("Cscan (Y,Shot,Depth)", "Cscan (Y,Tir,Distance)");
        atlasDictionary.put("Cscan (X,Seq,Time) Scrolling", "Cscan (X,Seq,Temps) Scrolling");
        atlasDictionary.put("Cscan (X,Seq,Time) Scrolling_W_FU", "Cscan (X,Seq,Temps) Scrolling_W_FU");
        atlasDictionary.put("Cscan (X,Seq,Time) Scrolling_W_FV", "Cscan (X,Seq,Temps) Scrolling_W_FV");
        atlasDictionary.put("Cscan (X,Seq,Depth) Scrolling", "Cscan (X,Seq,Distance) Scrolling");
        atlasDictionary.put("Cscan (Y,Seq,Time) Scrolling", "Cscan (Y,Seq,Temps) Scrolling");
        atlasDictionary.put("Cscan (Y,Seq,Depth) Scrolling", "Cscan (Y,Seq,Distance) Scrolling");
        atlasDictionary.put("Cscan (X,Shot,Amplitude) Scrolling", "Cscan (X,Tir,Amplitude) Scrolling");
        atlasDictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FU", "Cscan (X,Tir,Amplitude) Scrolling_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FV", "Cscan (X,Tir,Amplitude) Scrolling_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Time) Scrolling", "Cscan (X,Tir,Temps) Scrolling");
        atlasDictionary.put("Cscan (X,Shot,Time) Scrolling_W_FU", "Cscan (X,Tir,Temps) Scrolling_W_FU");
        atlasDictionary.put("Cscan (X,Shot,Time) Scrolling_W_FV", "Cscan (X,Tir,Temps) Scrolling_W_FV");
        atlasDictionary.put("Cscan (X,Shot,Depth) Scrolling", "Cscan (X,Tir,Distance) Scrolling");
        atlasDictionary.put("Cscan (Y,Shot,Amplitude) Scrolling", "Cscan (Y,Tir,Amplitude) Scrolling");
        atlasDictionary.put("Cscan (Y,Shot,Time) Scrolling", "Cscan (Y,Tir,Temps) Scrolling");
        atlasDictionary.put("Cscan (Y,Shot,Depth) Scrolling", "Cscan (Y,Tir,Distance) Scrolling");
        atlasDictionary.put("Mechanical Bscan", "Bscan mécanique");
        atlasDictionary.put("Mechanical Bscan Scrolling", "Bscan mécanique Scrolling");
        atlasDictionary.put("Bscan (Shots)", "Bscan (Tirs)");
        atlasDictionary.put("Bscan (Shots)_W_FU", "Bscan (Tirs)_W_FU");
        atlasDictionary.put("Bscan (Shots)_W_FV", "Bscan (Tirs)_W_FV");
        atlasDictionary.put("Bscan (Sequences)", "Bscan (Séquences)");
        atlasDictionary.put("Bscan (Sequences)_W_FU", "Bscan (Séquences)_W_FU");
        atlasDictionary.put("Bscan (Sequences)_W_FV", "Bscan (Séquences)_W_FV");
        atlasDictionary.put("Bscan (Channels)", "Bscan (Voies)");
        atlasDictionary.put("Bscan (Channels)_W_FU", "Bscan (Voies)_W_FU");
        atlasDictionary.put("Bscan (Channels)_W_FV", "Bscan (Voies)_W_FV");
        atlasDictionary.put("Bscan Corrected (Shots)", "Bscan Corrigé (Tirs)");
        atlasDictionary.put("Bscan Corrected (Sequences)", "Bscan Corrigé (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Salvo (Shots)", "Bscan Corrigé Rafale Complète (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Salvo (Sequences)", "Bscan Corrigé Rafale Complète (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo (Shots)", "Bscan Corrigé Multi Rafale Complète (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo (Sequences)", "Bscan Corrigé Multi Rafale Complète (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Salvo Combined (Shots)", "Bscan Corrigé Rafale Complète Cumulé (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo Combined (Shots)", "Bscan Corrigé Multi Rafale Complète Cumulé (Tirs)");
        atlasDictionary.put("Bscan Corrected Full Salvo Combined (Sequences)", "Bscan Corrigé Rafale Complète Cumulé (Séquences)");
        atlasDictionary.put("Bscan Corrected Full Multi Salvo Combined (Sequences)", "Bscan Corrigé Multi Rafale Complète Cumulé (Séquences)");
        atlasDictionary.put("Bscan Corrected Integral (Shots)", "Bscan Corrigé Integral (Tirs)");
        atlasDictionary.put("Bscan Corrected Combined Integral (Shots)", "Bscan Corrigé Cumulé Integral (Tirs)");
        atlasDictionary.put("Bscan Corrected Integral (Sequences)", "Bscan Corrigé Integral (Séquences)");
        atlasDictionary.put("Bscan Corrected Combined Integral (Sequences)", "Bscan Corrigé Cumulé Integral (Séquences)");
        atlasDictionary.put("Bscan Corrected 3D (Shots)", "Bscan Corrigé 3D (Tirs)");
        atlasDictionary.put("Bscan Corrected 3D (Sequences)", "Bscan Corrigé 3D (Séquences)");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Amplitude)", "Cscan Séquences corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Time)", "Cscan Séquences corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Shots corrected from peaks (Amplitude)", "Cscan Tirs corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Shots corrected from peaks (Time)", "Cscan Tirs corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Amplitude) Scrolling", "Cscan Séquences corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Sequences corrected from peaks (Time) Scrolling", "Cscan Séquences corrigé à partir des pics (Temps) Scrolling");
        atlasDictionary.put("Cscan Shots corrected from peaks (Amplitude) Scrolling", "Cscan Tirs corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Shots corrected from peaks (Time) Scrolling", "Cscan Tirs corrigé à partir des pics (Temps) Scrolling");
        atlasDictionary.put("Cscan Sequences corrected from sums (Amplitude)", "Cscan Séquences corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Sequences corrected from sums (Time)", "Cscan Séquences corrigé à partir des ascan sommes (Temps)");
        atlasDictionary.put("Cscan Shots corrected from sums (Amplitude)", "Cscan Tirs corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Shots corrected from sums (Time)", "Cscan Tirs corrigé à partir des ascan sommes (Temps)");
        atlasDictionary.put("Cscan Full Salvo Sequences Corrected from sums (Amplitude)", "Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Sequences Corrected from sums (Time)", "Cscan Rafale Complète Séquences corrigé à partir des ascan sommes (Temps)");
        atlasDictionary.put("Cscan Full Salvo Shots Corrected from sums (Amplitude)", "Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Shots Corrected from sums (Time)", "Cscan Rafale Complète Tirs corrigé à partir des ascan sommes (Temps)");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude)", "Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time)", "Cscan Rafale Complète Séquences corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude)", "Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude)");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Time)", "Cscan Rafale Complète Tirs corrigé à partir des pics (Temps)");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling", "Cscan Rafale Complète Séquences corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling", "Cscan Rafale Complète Séquences corrigé à partir des pics (Temps) Scrolling");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling", "Cscan Rafale Complète Tirs corrigé à partir des pics (Amplitude) Scrolling");
        atlasDictionary.put("Cscan Full Salvo Shots corrected from peaks (Time) Scrolling", "Cscan Rafale Complète Tirs corrigé à partir des pics (Temps) Scrolling");
        atlasDictionary.put("LISSAJOU", "Lissajou");
        return atlasDictionary;
    }
	
	/**
	 * English labels to German; its values are the German keys that createDictionaryToUS maps back
	 * to English.
	 */
	private HashMap createDictionaryToDE() {
		HashMap dictionary = new HashMap();
		dictionary.put("Combinated Ascan", "Kombinierter Ascan");
		dictionary.put("Cscan (X,Y,Time)", "Cscan (X,Y,Zeit)");
		dictionary.put("Cscan (X,Y,Depth)", "Cscan (X,Y,Tiefe)");
		dictionary.put("Cscan concatenated (X,Y,Amplitude)", "Cscan verknüpfen (X,Y,Amplitude)");
		dictionary.put("Cscan concatenated (X,Y,Depth)", "Cscan verknüpfen (X,Y,Tiefe)");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude)", "Multi Salvoes Cscan verknüpfen (X,Y,Amplitude)");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth)", "Multi Salvoes Cscan verknüpfen (X,Y,Tiefe)");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling", "Multi Salvoes Cscan verknüpfen (X,Y,Amplitude) Scrolling");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling", "Multi Salvoes Cscan verknüpfen (X,Y,Tiefe) Scrolling");
		dictionary.put("Cscan (X,Seq,Time)", "Cscan (X,Seq,Zeit)");
		dictionary.put("Cscan (X,Seq,Time)_W_FU", "Cscan (X,Seq,Zeit)_W_FU");
		dictionary.put("Cscan (X,Seq,Time)_W_FV", "Cscan (X,Seq,Zeit)_W_FV");
		dictionary.put("Cscan (X,Seq,Depth)", "Cscan (X,Seq,Tiefe)");
		dictionary.put("Cscan (Y,Seq,Time)", "Cscan (Y,Seq,Zeit)");
		dictionary.put("Cscan (Y,Seq,Depth)", "Cscan (Y,Seq,Tiefe)");
		dictionary.put("Cscan (X,Shot,Amplitude)", "Cscan (X,Schuss,Amplitude)");
		dictionary.put("Cscan (X,Shot,Amplitude)_W_FU", "Cscan (X,Schuss,Amplitude)_W_FU");
		dictionary.put("Cscan (X,Shot,Amplitude)_W_FV", "Cscan (X,Schuss,Amplitude)_W_FV");
		dictionary.put("Cscan (X,Shot,Time)", "Cscan (X,Schuss,Zeit)");
		dictionary.put("Cscan (X,Shot,Time)_W_FU", "Cscan (X,Schuss,Zeit)_W_FU");
		dictionary.put("Cscan (X,Shot,Time)_W_FV", "Cscan (X,Schuss,Zeit)_W_FV");
		dictionary.put("Cscan (X,Shot,Depth)", "Cscan (X,Schuss,Tiefe)");
		dictionary.put("Cscan (Y,Shot,Amplitude)", "Cscan (Y,Schuss,Amplitude)");
		dictionary.put("Cscan (Y,Shot,Time)", "Cscan (Y,Schuss,Zeit)");
		dictionary.put("Cscan (Y,Shot,Depth)", "Cscan (Y,Schuss,Tiefe)");
		dictionary.put("Cscan (X,Seq,Time) Scrolling", "Cscan (X,Seq,Zeit) Scrolling");
		dictionary.put("Cscan (X,Seq,Time) Scrolling_W_FU", "Cscan (X,Seq,Zeit) Scrolling_W_FU");
		dictionary.put("Cscan (X,Seq,Time) Scrolling_W_FV", "Cscan (X,Seq,Zeit) Scrolling_W_FV");
		dictionary.put("Cscan (X,Seq,Depth) Scrolling", "Cscan (X,Seq,Tiefe) Scrolling");
		dictionary.put("Cscan (Y,Seq,Time) Scrolling", "Cscan (Y,Seq,Zeit) Scrolling");
		dictionary.put("Cscan (Y,Seq,Depth) Scrolling", "Cscan (Y,Seq,Tiefe) Scrolling");
		dictionary.put("Cscan (X,Shot,Amplitude) Scrolling", "Cscan (X,Schuss,Amplitude) Scrolling");
		dictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FU", "Cscan (X,Schuss,Amplitude) Scrolling_W_FU");
		dictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FV", "Cscan (X,Schuss,Amplitude) Scrolling_W_FV");
		dictionary.put("Cscan (X,Shot,Time) Scrolling", "Cscan (X,Schuss,Zeit) Scrolling");
		dictionary.put("Cscan (X,Shot,Time) Scrolling_W_FU", "Cscan (X,Schuss,Zeit) Scrolling_W_FU");
		dictionary.put("Cscan (X,Shot,Time) Scrolling_W_FV", "Cscan (X,Schuss,Zeit) Scrolling_W_FV");
		dictionary.put("Cscan (X,Shot,Depth) Scrolling", "Cscan (X,Schuss,Tiefe) Scrolling");
		dictionary.put("Cscan (Y,Shot,Amplitude) Scrolling", "Cscan (Y,Schuss,Amplitude) Scrolling");
		dictionary.put("Cscan (Y,Shot,Time) Scrolling", "Cscan (Y,Schuss,Zeit) Scrolling");
		dictionary.put("Cscan (Y,Shot,Depth) Scrolling", "Cscan (Y,Schuss,Tiefe) Scrolling");
		dictionary.put("Mechanical Bscan", "Mechanisch Bscan");
		dictionary.put("Mechanical Bscan Scrolling", "Mechanisch Bscan Scrolling");
		dictionary.put("Bscan (Shots)", "Bscan (Schüsse)");
		dictionary.put("Bscan (Shots)_W_FU", "Bscan (Schüsse)_W_FU");
		dictionary.put("Bscan (Shots)_W_FV", "Bscan (Schüsse)_W_FV");
		dictionary.put("Bscan (Sequences)", "Bscan (Sequenzen)");
		dictionary.put("Bscan (Sequences)_W_FU", "Bscan (Sequenzen)_W_FU");
		dictionary.put("Bscan (Sequences)_W_FV", "Bscan (Sequenzen)_W_FV");
		dictionary.put("Bscan (Channels)", "Bscan (Kanäle)");
		dictionary.put("Bscan (Channels)_W_FU", "Bscan (Kanäle)_W_FU");
		dictionary.put("Bscan (Channels)_W_FV", "Bscan (Kanäle)_W_FV");
		dictionary.put("Bscan Corrected (Shots)", "Bscan Korrigierte (Schüsse)");
		dictionary.put("Bscan Corrected (Sequences)", "Bscan Korrigierte (Sequenzen)");
		dictionary.put("Bscan Corrected Full Salvo (Shots)", "Bscan Korrigierte volle Salvo (Schüsse)");
		dictionary.put("Bscan Corrected Full Salvo (Sequences)", "Bscan Korrigierte volle Salvo (Sequenzen)");
		dictionary.put("Bscan Corrected Full Salvo Combined (Shots)", "Bscan Korrigierte volle Salvo kombinierte (Schüsse)");
		dictionary.put("Bscan Corrected Full Salvo Combined (Sequences)", "Bscan Korrigierte volle Salvo kombinierte (Sequenzen)");
		dictionary.put("Bscan Corrected 3D (Shots)", "Bscan Korrigierte 3D (Schüsse)");
		dictionary.put("Bscan Corrected 3D (Sequences)", "Bscan Korrigierte 3D (Sequenzen)");
		dictionary.put("Cscan Sequences corrected from peaks (Amplitude)", "Cscan Sequenzen korrigiert durch spitzen (Amplitude)");
		dictionary.put("Cscan Sequences corrected from peaks (Time)", "Cscan Sequenzen korrigiert durch spitzen (Zeit)");
		dictionary.put("Cscan Shots corrected from peaks (Amplitude)", "Cscan Schüsse korrigiert durch Spitzen (Amplitude)");
		dictionary.put("Cscan Shots corrected from peaks (Time)", "Cscan Schüsse korrigiert durch Spitzen (Zeit)");
		dictionary.put("Cscan Sequences corrected from peaks (Amplitude) Scrolling", "Cscan Sequenzen korrigiert durch spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Sequences corrected from peaks (Time) Scrolling", "Cscan Sequenzen korrigiert durch spitzen (Zeit) Scrolling");
		dictionary.put("Cscan Shots corrected from peaks (Amplitude) Scrolling", "Cscan Schüsse korrigiert durch Spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Shots corrected from peaks (Time) Scrolling", "Cscan Schüsse korrigiert durch Spitzen (Zeit) Scrolling");
		dictionary.put("Cscan Sequences corrected from sums (Amplitude)", "Cscan Sequenzen korrigiert durch Summen (Amplitude)");
		dictionary.put("Cscan Sequences corrected from sums (Time)", "Cscan Sequenzen korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Shots corrected from sums (Amplitude)", "Cscan Schüsse korrigiert von Summen (Amplitude)");
		dictionary.put("Cscan Shots corrected from sums (Time)", "Cscan Schüsse korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Full Salvo Sequences Corrected from sums (Amplitude)", "Cscan volle Salvo Sequenzen korrigiert von Summen (Amplitude)");
		dictionary.put("Cscan Full Salvo Sequences Corrected from sums (Time)", "Cscan volle Salvo Sequenzen korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Full Salvo Shots Corrected from sums (Amplitude)", "Cscan volle Salvo Schüsse korrigiert von  Summen (Amplitude)");
		dictionary.put("Cscan Full Salvo Shots Corrected from sums (Time)", "Cscan volle Salvo Schüsse korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude)", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude)");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time)", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit)");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude)", "Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude)");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Time)", "Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit)");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit) Scrolling");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling", "Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Time) Scrolling", "Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit) Scrolling");
		dictionary.put("LISSAJOU", "LISSAJOU");
		return dictionary;
	}
	
	/**
	 * Opens the save chooser in the IHM's save directory, filtered on m2k files, and adds the m2k
	 * extension through DFile.addExtension when the chosen name lacks it.
	 */
	public static String getConfigNameToSave  () {
	     String extension = "m2k";
	// On ouvre la boite de dialogue
		String wordingDirectory = ((M2kIhmEx) ihmstatic).getDirSave();
		String configStr = chooseFileAccessoryShowDirectory(
				wordingDirectory,
				new String[] { extension },
				res.getString("fileM2k"),
				res.getString("saveAs"),
				null,
				ApplicationServeur.getMainComponent(),
				null, res.getString("save"), false
				);
	    
	    DFile configStrFile = new DFile(configStr);
	    if (!configStrFile.hasExtension(extension)) {
	        configStr = DFile.addExtension(configStr,extension,false);
	    }
	    return configStr;
	}

	
    /**
     * Choisir un fichier à partir d'un explorateur fichiers.
     * 
     * @param chemin
     *            repertoire de depart.
     * @param acceptedExt
     *            Extensions tolérées
     * @param accesory
     *            Composant affiché en xtra à droite
     * @param fileSelected - loaded file for exemple
     */
    private static String chooseFileAccessoryShowDirectory(String chemin,
            String[] acceptedExt, String extDesc, String title,
            JComponent accesory, Component parent, String fileSelected,
            String approvedName, boolean showOrNotDirectory) {
        JFileChooser chooser = new JFileChooser(chemin);
        chooser.setMultiSelectionEnabled(false);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if (fileSelected != null)
            chooser.setSelectedFile(new File(fileSelected));
        if (title != null)
            chooser.setDialogTitle(title);
        // Accepts directories, names without an extension, and any accepted extension whatever its
        // case: "A.M2K" passes for "m2k" while "a.txt" does not.
        chooser.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File fi) {
                if (fi == null)
                    return true;
                if (fi.isDirectory())
                    return true;
                String ext = DFile.getExtension(fi.getAbsolutePath());
                if (ext == null)
                    return true;

                if (acceptedExt != null) {
                    for (int i = 0; i < acceptedExt.length; i++) {
                        if (ext.equalsIgnoreCase(acceptedExt[i]))
                            return true;
                    }
                }

                return false;
            }

            @Override
            public String getDescription() {
                StringBuffer s = new StringBuffer();

                if (acceptedExt != null) {
                    for (int i = 0; i < acceptedExt.length; i++)
                        s.append(" *." + acceptedExt[i] + " ");
                }
                return s.toString();
            }
        });

        // The accessory panel holds the optional component and, when showOrNotDirectory is true, a
        // checked but disabled checkbox, placed on top when both are present.
        if (accesory != null || showOrNotDirectory) {
            M2mJPanel pan = new M2mJPanel(new BorderLayout());
            if (accesory != null)
                pan.add(accesory, BorderLayout.CENTER);
            if (showOrNotDirectory) {
                JCheckBox check = new JCheckBox(res.getString("choixVisuRepertoire"),true);
                check.setEnabled(false);
                check.setHorizontalAlignment(JCheckBox.LEFT);
                check.setHorizontalTextPosition(JCheckBox.LEFT);
                if (accesory != null)
                    pan.add(check, BorderLayout.NORTH);
                else
                    pan.add(check, BorderLayout.CENTER);
            }
            chooser.setAccessory(pan);
        }
        if (approvedName != null)
            chooser.setApproveButtonText(approvedName);
        // on l'affiche
        String nameFile = null;
        int retval = 0;
	// The save dialog is shown again until the user approves, so cancelling or closing it reopens
	// the dialog.
	do	{
	    retval = chooser.showSaveDialog(parent);
	}
	while (retval != JFileChooser.APPROVE_OPTION);
        // si l'utilisateur a validé sa demande
	File theFile = chooser.getSelectedFile();
	if (theFile != null)	{
	    nameFile = chooser.getSelectedFile().getAbsolutePath();
	}

	return nameFile;
    }

	public static void setCurrentColor(Color currentColor) {
		M2k.currentColor = currentColor;
	}
	public static Color getCurrentColor() {
		return currentColor;
	}
	
	public static void setContrastMode(boolean contrastMode) {
		M2k.contrastMode = contrastMode;
	}
	public static boolean isContrastMode()
	{
		return contrastMode; 
	}
	
	public static void setOnlyDestroyOnClose(boolean b) {
		onlyDestroyOnClose = b; 	
	}
	
	/**
	 * Compares the four numbers from getVersionNumbers in order and returns 1, -1 or 0. "2.3.4"
	 * (2,3,4,0) against "2.3a5" (2,3,-1,5) gives 1 at the third field. A null version throws
	 * IllegalArgumentException.
	 */
	public static int compareVersions(String a, String b) {
		if ((a == null) || (b==null)) {
			throw new IllegalArgumentException("versions a and b must not be null !");
		}
		int[] testVer = getVersionNumbers(a);
		int[] baseVer = getVersionNumbers(b);

		for (int i = 0; i < testVer.length; i++) {
			if (testVer[i] != baseVer[i]) {
				if (testVer[i] > baseVer[i]) {
					return 1;
				} else {
					return -1;
				}
			}
		}
		return 0;
	}

	/**
	 * Splits major.minor, then either ".n" (third number n, fourth 0) or a suffix without a dot
	 * (third -1, fourth n): "2.3.a15" gives 2,3,15,0 and "2.3a5" gives 2,3,-1,5. Digits must
	 * follow the minor number, otherwise Integer.parseInt gets null and throws
	 * NumberFormatException.
	 */
	static int[] getVersionNumbers(String ver) {
		// Regular expressions
		Matcher m = Pattern.compile("(\\d+)\\.(\\d+)(\\.)?(\\D)?(\\d+)?(.*)?")
				.matcher(ver);
		if (!m.matches()) {
			throw new IllegalArgumentException("Format version name error.");
		}
		String chiffre3 = m.group(5);
		String chiffre4 = "0";
		if (m.group(3) == null) {
			chiffre4 = m.group(5);
			chiffre3 = "-1";
		}
		int[] num = { Integer.parseInt(m.group(1)),
				Integer.parseInt(m.group(2)), Integer.parseInt(chiffre3),
				Integer.parseInt(chiffre4) };
		return num;
	}
	
	public static void setCurrentColorEchoDynDist(Color EchoDynDistColor)
	{
		M2k.currentColorEchoDynDist = EchoDynDistColor;
	}
	public static Color getCurrentColorEchoDynDist()
	{
		return M2k.currentColorEchoDynDist;
	}
	
	/**
	 * Without a remembered menu, the US parameters entry is activated.
	 */
	@Override
	public void activateLastMenu() {
		if (lastActiveMenu != null)
			super.activateLastMenu();
		else
		    setMenuActifUSParameters();
	}

	/**
	 * Only configuration, US parameters and results are remembered as the last menu; null and any
	 * other action keep the previous one.
	 */
	@Override
	protected void setLastActiveMenu(Action action) {
		if (action == null)
			return;
		if ((action instanceof ButtonConfiguration)	||
		    (action instanceof ButtonParamUS) ||
		    (action instanceof ButtonVisuResultats))
		    super.setLastActiveMenu(action);
	}
		
	/**
	 * Traitement à effectuer en fonctione des choix de l'options.
	 */
	public boolean goOnAfterSave() throws AppliException {
    	// Returns true at once when the save prompt option is off or there is no data, and also
    	// when a remote control client is connected. Otherwise it returns true when the last
    	// acquisition is saved, and lets AcquisitionEx.goOnAfterSave ask the user when it is not.
    	if  (!getOptions().getIhmOptions().getShowDialSaveLastAcqui())
    		return true;
		boolean propose=false;
		M2kData m2kData = ((M2kIhm)getRoot()).getM2kData();
    	if (m2kData == null)
    		return true;
		PluginsSupport ps=ApplicationServeur.getAppliPluginsSupport();
		if (ps==null) { // si pas de plugins, le problème ne se pose pas...
			propose=true;
		}
		else {
			GenericPlugin[] listPlugin = ps.getService(AcquisitionControlePlugin.class);
			if (listPlugin==null) { // que si plugins non qcp... le problème ne se pose pas...
				propose=true;
			}	
			else {
				boolean isClientConnecte=false;
				for (GenericPlugin p : listPlugin) {
					if (p instanceof AcquisitionServerSocketPlugin) {
						AcquisitionServerSocketPlugin test = (AcquisitionServerSocketPlugin)p; 	
						isClientConnecte=test.getRoot().getNbClientControl()>0;
						if (isClientConnecte) break;
					}
				}
				if (!isClientConnecte) propose=true;
				else return true;
			}
		}
		if (propose) {
			if (!AcquisitionEx.isLastAcquiSaved()) {
				AcquisitionEx acquisitionEx = (AcquisitionEx)m2kData.getAcquisition();
				return acquisitionEx.goOnAfterSave();
			}
			else
				return true;
		}
		else
			return false;
	}
	
	/**
	 * During an acquisition every menu is disabled, and only the tool bar entry comes back while
	 * it is paused. The tool bar button is given the state in every case.
	 */
	public void updateMenusEnabled(boolean inAcquisition, boolean acquisitionPaused) {
		if(inAcquisition) {
			if (!acquisitionPaused) {
				super.setAllMenuEnabled(false);
			}
			else {
				super.setAllMenuEnabled(false);
				super.setMenuEnabled(butMainToolBar, true);
			}
		}	
		else {
			super.setAllMenuEnabled(true);
		}
		butMainToolBar.update(inAcquisition, acquisitionPaused);
	}
	
	public static ButtonCivaAnalysis getButtonCivaAnalysis() {
		return butCiva;
	}
	
	/**
	 * @return le chemin du répertoire de travail. Si absent des options,
	 *         renvoie celui de la classe mère.
	 */
	@Override
	public String getWorkspaceDir() {
		String root = ((PathsEx) getOptions().getPaths()).getWorkspaceStr();
		if (root != null)
			return root;
		return super.getWorkspaceDir();
	}

	/**
	 * Efface tous les boutons d'accès créés.
	 */
	@Override
	protected void removeAllBoutonMenu() {
		// Each scenario command is unregistered from the provider before the list is cleared and
		// the base class removes the buttons.
		for (IScenarioCommand command : listCommand)
			ScenarioCommandManager.getCommandProvider().removeCommand(command);
		listCommand.clear();
		super.removeAllBoutonMenu();
	}

	public void setStatusBar(StatusBar statusBar) {
		this.statusBar = statusBar;
		super.setStatusBar(statusBar);
	}
	
	public StatusBar getStatusBar() {
		return statusBar;
	}
	
	public void setCalibStatusBar(StatusBar statusBar) {
		this.calibStatusBar = statusBar;
		super.setCalibStatusBar(statusBar);
	}

	public StatusBar getCalibStatusBar() {
		return calibStatusBar;
	}

	// Writes the autotests possibilities of each card and loads its full and boot autotests; a card without its own file gets the first card's ones.
	public static void setAutotestsChassis(ChassisEx chassis)
	{
		int nbApp=chassis.getAbstractUsMDevicesLength();
		AutotestsChassis autoTestFirstApp=null;
		AutotestsChassis autoTestBootFirstApp=null;
		for(int i=0; i<nbApp; i++)
		{
			MS8UsMDeviceEx app=(MS8UsMDeviceEx)chassis.getAbstractUsMDevices(i);
			if(app.hasAutoTests())
			{
				// File names are numbered from 1 by card index: card 0 writes
				// autotests_possibilities_1.xml and reads selfDiag_1.xml and selfDiagBoot_1.xml.
				String f=ApplicationServeur.getAppliInstallDir()+"/constant/autotests_possibilities_"+(i+1)+".xml";
				XmlClassLoader classLoader = new XmlClassLoader();
				try {
					classLoader.parseDtd(AutotestschassisFactory.getDtdPublicId(),AutotestschassisFactory.getDtdName());
				} catch (AppliError e) {
					throw new RuntimeException(e);
				}
				XmlWriter xmlW = new XmlWriter(classLoader);
				xmlW.setWriteDefaultValues(true);
				xmlW.setBackupOldFiles(false);
				try {
					xmlW.write(app.getAutotestsPossibilities(), f);
				} catch (AppliError e) {
					throw new RuntimeException(e);
				}

				f=ApplicationServeur.getAppliInstallDir()+"/constant/selfDiag_"+(i+1)+".xml";
				XmlReader xmlR = new XmlReader(classLoader);
				DFile df=new DFile(f);
				// The fallback is the first card's test, kept only when card 0 had its own file;
				// otherwise a card without a file gets null. XML errors abort with
				// RuntimeException.
				AutotestsChassis test=autoTestFirstApp;
				if(df.exists())
				{
					try {
						test=(AutotestsChassis)xmlR.read(df.toURL());
						if(i==0) autoTestFirstApp=test;
					} catch (AppliError | MalformedURLException e) {
						throw new RuntimeException(e);
					}
				}
				app.setAutotestsFull(test);

				test=autoTestBootFirstApp;
				f=ApplicationServeur.getAppliInstallDir()+"/constant/selfDiagBoot_"+(i+1)+".xml";
				df=new DFile(f);
				if(df.exists())
				{
					try{
						test=(AutotestsChassis)xmlR.read(df.toURL());
						if(i==0) autoTestBootFirstApp=test;
					} catch (AppliError | MalformedURLException e) {
						throw new RuntimeException(e);
					}
				}
				app.setAutotestsBoot(test);
			}
		}
	}


	// Writes a self-diagnostic report file per card into the tmp directory. //
	private static void writeLogAutotestsChassis(ChassisEx chassis, boolean autotestsBoot)
	{
		String prefix="";
		if(autotestsBoot) prefix="Boot";

		int nbApp=chassis.getAbstractUsMDevicesLength();
		for(int i=0; i<nbApp; i++)
		{
			MS8UsMDeviceEx app=(MS8UsMDeviceEx)chassis.getAbstractUsMDevices(i);
			if(app.hasAutoTests())
			{
				// The report name uses the timestamp without '/' and ':', for example
				// "SelfDiagBootReport_2 yyyyMMdd HHmmss.log" for card index 1 in boot mode, under
				// the install tmp directory.
				DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date dateobj = new Date();
				String date=df.format(dateobj);
				String datef=date.replace("/","");
				datef=datef.replace(":","");
				String logName=ApplicationServeur.getAppliInstallDir()+"/tmp/";
				logName=logName+"SelfDiag"+prefix+"Report_"+(i+1)+" "+datef+".log";
				File log=new File(logName);

				String result="";
				if(autotestsBoot)
				{
					result=app.getAutotestsBootResults();				}
				else
				{
					result=app.getAutotestsFullResults();				}

				StringBuilder sb = new StringBuilder("Acme Instruments\n\n");
				sb.append("\tHorodatage fichier: ");
				sb.append(date);
				sb.append("\n");
				sb.append("\tVersion logiciel  : ");
				sb.append(getAppliName());
				sb.append("\n");
				String type;
				// Types 19, 20 and 21 get a label, and any other type is written as "?", like the
				// serial number.
				switch(app.getType())
				{
					case 19:
						type="Panther"; break;
					case 20:
						type="Panther Mux"; break;
					case 21:
						type="Panther Mux"; break;
					default:
						type="?";
				}
				sb.append("\tType appareil     : ");
				sb.append(type);
				sb.append("\n");
				sb.append("\tN/S appareil      : ");
				sb.append("?");
				sb.append("\n");

				try
				{
					BufferedWriter bw = new BufferedWriter(new FileWriter(log));
					bw.write(sb.toString());
					bw.write(result);
					bw.close();
				}
				catch(IOException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}


	// Execute the autotests on each card (full or boot), write the log and report the errors found. //
	public static void executeAutotestsChassis(ChassisEx chassis, boolean autotestsBoot, boolean errorDisplay)
	{
		boolean error=false;
		boolean fatalError=false;

		int nbApp=chassis.getAbstractUsMDevicesLength();

		for(int i=0; i<nbApp; i++)
		{
			MS8UsMDeviceEx app=(MS8UsMDeviceEx)chassis.getAbstractUsMDevices(i);
			if(app.hasAutoTests())
			{
				AutotestsChassis l;
				if(autotestsBoot)
				{
					app.executeAutotestsBoot();
					l=app.getAutotestsBoot();				}
				else
				{
					app.executeAutotestsFull();
					l=app.getAutotestsFull();				}

				// Only tests that are enabled, done and failed count, and a blocking one makes the
				// error fatal. The reports are written for every card even without errors.
				if(l.getSimpleTestsLength()!=0)
				{
					for(SimpleTest s:l.getSimpleTests())
					{
						if(s.getEnable() && s.getDone() && s.getResult()==false)
						{
							if(s.getBlocking()==true)
							{
								fatalError=true;
							}
							else
							{
								error=true;
							}
						}
					}
				}
			}
		}

		writeLogAutotestsChassis(chassis, autotestsBoot);

		// A fatal error takes precedence over ordinary ones in the dialog, and errorDisplay also
		// opens the log editor afterwards.
		if(fatalError==true)
		{
			MJOptionPane.showMessageDialog(null, "Erreur fatale détectée durant les autotests.", "Fatal error", 0);
			if(errorDisplay==true) displayLogAutotestsChassis(autotestsBoot);
		}
		else
		{
			if(error==true)
			{
				MJOptionPane.showMessageDialog(null, "Erreur(s) détectée(s) durant les autotests.", "Error", 0);
				if(errorDisplay==true) displayLogAutotestsChassis(autotestsBoot);
			}
		}
	}


	// Open the chassis autotests log editor window. //
	public static void displayLogAutotestsChassis(boolean autotestsBoot)
	{
		new AutotestsChassisEditor(autotestsBoot);
	}


	/**
	 * Rebuilds the logged-in menu from scratch and refreshes the menu panel.
	 */
	public void updateBoutonsMenu() throws AppliException
	{
		removeAllBoutonMenu();
		setMenu(true);
		updatePanelMenu();
	}


	/**
	 * Last chargeCPU value received by EcouteurFull; resetLastValueForCharge sets it back to 0.
	 */
	public static double getLastValueForCharge()
	{
		return lastValueForCharge;
	}


	public static void resetLastValueForCharge()
	{
		lastValueForCharge = 0;
	}


	/**
	 * Closes without a message; whether quitting was allowed is not reported to the caller.
	 */
	@Override
	public void close()
	{
		close(false);
	}


	public static ScenarioServer getScenarioServer()
	{
		return scServer;
	}

	/**
	 * Only the first acquisition-control plugin is asked. Without plugin support or such a plugin,
	 * the answer is false.
	 */
	public static boolean isRemoteControlConnected()
	{
		PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
		if (pluginsSupport != null)
		{
			GenericPlugin listPlugin[] = pluginsSupport.getService(AcquisitionControlePlugin.class);
			if(listPlugin != null)
			{
				return ((AcquisitionControlePlugin)listPlugin[0]).hasOneConnection();
			}
		}
		return false;
	}
}
