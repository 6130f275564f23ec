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
import java.awt.Color;
import java.awt.Graphics;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

@SuppressWarnings("serial")
public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable {
	private static String configBaseDir = "FullPara"; //$NON-NLS-1$
	private static FileOutputStream fichierSingleton = null;
	private static boolean isNoCea = false;
	private static boolean isCeaCF = false;
	public static boolean modeQFTest = false;
	public static boolean initialisationDone = false;
	public static boolean modeTestRun = false;
	public static boolean isRelecture = false;
	public static boolean isDocumentation = false;
	public static final String SETTING_EXTENSION = "acquire_app"; //$NON-NLS-1$
	public static final String ACQUI_EXTENSION = "acquire_data"; //$NON-NLS-1$
	public static final String OLD_EXTENSION = "m2k"; //$NON-NLS-1$
	private HashMap dictionaryToUS;
	private HashMap dictionaryToFR;
	private HashMap dictionaryToDE;
	/**
	 * Side codes: 0 means neither settings nor acquisition has been chosen.
	 */
	public static final int SIDE_undefined = 0;
	public static final int SIDE_settings = 1;
	public static final int SIDE_acquisition = 2;
	public static int framew = -1;
	public static int frameh = -1;
	public static int posx = -1;
	public static int posy = -1;
	private static JLabel waitLabText = null;
	private static JLabel waitLabText_info = null;
	private static JPanel panelWait = null;
	private static Color currentColor = null;
	private static Color CurveColor = null;
	private static Color currentColorEchoDynDist = null;
	private static boolean contrastMode = false;
	public static String langueChampsSon = null;
	public static DresourceBundle res = null;
	public TreePath lastSelectedPath = null;
	public String xmlIhmFilePath = null; 
	private static M2kIhm ihmstatic = null;
	private static String homeDirectory;
	public static boolean lectureFichierEncours = false;
	public static boolean lectureFichierDataEncours = false;
	public static boolean lectureDernierFichierErreur = false;
	public static boolean modifOffsetsEncours = false;
	public static boolean reglageEncours = false;
	public static boolean inAcquisitionPanel = false;
	public static transient String M2KCONFIGFILE = "M2kConfig.xml"; //$NON-NLS-1$
	private String nameTitle = null;
	private transient boolean logOutDone = false;
	private transient boolean logInDone = false;
	private final GradientPaletteUtil gpu = new GradientPaletteUtil();
	public static String CONFIG_TITRE = null;
	public static String CONFIG_SOUS_TITRE = null;
	public static String CONFIG_TOOLTIP = null;
	public static String CONFIG_TOOLTIP_2 = null;
	public static String PARAM_TITRE = null;
	public static String PARAM_SOUS_TITRE = null;
	public static String PARAM_TOOLTIP = null;
	public static String PARAM_TOOLTIP_2 = null;
	public static String ACQUI_TITRE = null;
	public static String ACQUI_SOUS_TITRE = null;
	public static String ACQUI_TOOLTIP = null;
	public static String ACQUI_TOOLTIP_2 = null;
	public static String VISU_TITRE = null;
	public static String VISU_SOUS_TITRE = null;
	public static String VISU_TOOLTIP = null;
	public static String VISU_TOOLTIP_2 = null;
	public static String ANALYSE_TITRE = null;
	public static String ANALYSE_SOUS_TITRE = null;
	public static String ANALYSE_TOOLTIP = null;
	public static String ANALYSE_TOOLTIP_2 = null;
	public static String CALIBRATION_TITRE = null;
	public static String CALIBRATION_SOUS_TITRE = null;
	public static String CALIBRATION_TOOLTIP = null;
	public static String CALIBRATION_TOOLTIP_2 = null;
	public static String OPEN_TITRE = null;
	public static String OPEN_TOOLTIP = null;
	public static String OPEN_TOOLTIP_2 = null;
	public static String OPEN_MULTI_TOOLTIP = null;
	public static String OPEN_MULTI_TOOLTIP_2 = null;
	public static String SAVE_ALL_TOOLTIP = null;
	public static String SAVE_ALL_TOOLTIP_2 = null;
	public static String FERMER_TOOLTIP = null;
	public static String FERMER_TOOLTIP_2 = null;
	public static String MAINTOOLBAR_TOOLTIP;
	public static String MAINTOOLBAR_TOOLTIP_2;
	public static String AIDE_TOOLTIP = null;
	public static String AIDE_TOOLTIP_2 = null;
	public static String QUITTER_TOOLTIP = null;
	public static String QUITTER_TOOLTIP_2 = null;
	/**
	 * These indices identify the main buttons and run from 0 to 3.
	 */
	public static int BUTTON_ID_Configuration = 0;
	public static int BUTTON_ID_Reglages = 1;
	public static int BUTTON_ID_Acquisition = 2;
	public static int BUTTON_ID_Calibration = 3;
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
	public static ButtonCivaAnalysis butCiva = null;
	ArrayList<IScenarioCommand> listCommand = new ArrayList<>();
	private static double lastValueForCharge = 0.0;
	private ToolBar toolBarMain;
	private ToolBar toolBarTools;
	/**
	 * Holds three counters, one slot per tracked category of data changed while a setting is in
	 * progress.
	 */
	public transient int[] dataChangedDuringReglage = new int[3];
	/**
	 * Sized from dataChangedDuringReglage, so the two arrays always have the same length; change
	 * the first size and this one follows.
	 */
	public transient int[] dataChangedDuringReglageAbs = new int[dataChangedDuringReglage.length];
	public transient File memoDirectoryOpen = null;
	public transient File memoDirectoryOpenM2k = null;
	public transient File memoDirectorySave = null;
	public transient File memoDirectorySaveM2k = null;
	/**
	 * Shared by every instance because it is static and built when the class loads, before any
	 * constructor runs.
	 */
	private static transient InfiniteProgressPanel infpanel = new InfiniteProgressPanel("", 16, 0.0F, 15.0F, 10); //$NON-NLS-1$
	private static transient boolean visibleMainComponent = true;
	private static transient JFrame mainComponent = null;
	private static transient EcouteurFull ecouteurFull = null;

	/**
	 * Adds no behaviour beyond the superclass painting.
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}

	public M2k(String langue) {
		super();

		// Look-and-feel setup must come before any Swing component is created for it to apply; a
		// failure is ignored and the default look-and-feel stays in use.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception numE) {
		}
		// The locale is built from the language alone with an empty country, then set as the JVM
		// default and as the default for new Swing components. Components created before this call
		// keep their earlier locale.
		Locale loc = new Locale(langue, ""); //$NON-NLS-1$
		Locale.setDefault(loc);
		JComponent.setDefaultLocale(loc);
		
		// The listener is static and replaced by each new M2k, so DataChangedListener ends up with
		// the one from the last instance constructed.
		ecouteurFull = new EcouteurFull();
		DataChangedListener.setEcouteurFull(ecouteurFull);

	}

	public GradientPaletteUtil getGradientPaletteUtil() {
		return gpu;
	}

	/**
	 * The cast assumes the stored ihm is an M2kIhmEx; storing a plain M2kIhm through setIhmStatic
	 * makes this throw ClassCastException. It returns null while nothing is set.
	 */
	public static M2kIhmEx getIhmStatic() {
		return (M2kIhmEx) ihmstatic;
	}
	/**
	 * Setting null clears the stored ihm but leaves the palette path as it was.
	 */
	public static void setIhmStatic(M2kIhm ihm ) {
		
		ihmstatic = ihm;
		if( ihmstatic != null) {
			String xmlFileFullPathDefault = ihmstatic.getDirDataDefault();
			// The palette file name is appended with a forward slash after the ihm's default data
			// directory, e.g. a data directory of "data" gives
			// "data/managergradientPaletteDefault.xml".
			xmlFileFullPathDefault += "/managergradientPaletteDefault.xml"; //$NON-NLS-1$
	
			ManagerGradientPaletteEx.xmlFileFullPathDefault = xmlFileFullPathDefault;
		}
	}

	/**
	 * Registers the package prefixes and class loaders the functionality finder searches when
	 * loading modules.
	 */
	public static class ClassFinderFunctionM2kEx extends ManagerFunctionality.ClassFinderFunctionM2k {

		@Override
		protected void loadModuleInJvm(ManagerFunctionality.ClassFinderFunctionM2k finder) {
			finder.addModulesPackage("fr.m2m"); //$NON-NLS-1$
			finder.addModulesPackage("fr.callarex"); //$NON-NLS-1$

			// Each loader is taken from one known class so that modules loaded by that class's
			// loader can be found by the finder.
			finder.addModulesLoader(ByteBufferFifo.class.getClassLoader());
			finder.addModulesLoader(HardDescriptorTest.class.getClassLoader());
			finder.addModulesLoader(DataSave.class.getClassLoader());
			finder.addModulesLoader(GateInterface.class.getClassLoader());

			finder.addModulesLoader(M2kData.class.getClassLoader());

		}
	}

	/**
	 * Records an uncaught thread exception as an application error string and does not rethrow it.
	 */
	private static class Handler implements java.lang.Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread t, Throwable e) {
			// The text joins toString and getMessage, so the message usually appears twice and can
			// read "null" when the exception has no message.
			ApplicationServeur.addError(e.toString() + ": " + e.getMessage()); //$NON-NLS-1$
		}
	}

	public static boolean settingEtoile = true;
	private static boolean onlyDestroyOnClose = false;

	public static boolean protectionKeyInvalid = false;
	
	private static ScenarioServer scServer;

}
