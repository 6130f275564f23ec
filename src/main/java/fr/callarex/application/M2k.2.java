package fr.callarex.application;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.DefaultTraceListenerDialog;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.DefautApplet;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.graphic.awt2d.impl.ImplFactory;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.support.GraphicConstructorFactory;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.ndt.pluginsinterfaces.GrafcetPlugin;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesinterface.GateInterface;
import fr.ralbetor.util.Objet;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.M2kButtonTreeNode;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.grafcet.grafcetinterface.GrafcetInterface;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.command.SwingCommandProcessor;
import fr.m2m.lib.command.UndoKeyManager;
import fr.m2m.lib.functionality.ManagerFunctionality;
import fr.m2m.lib.java.util.M2mSerializer;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.license.LicenseManager;
import fr.m2m.m2kapi.acqaccessor.DataSave;
import fr.m2m.multi2000.fifo.ByteBufferFifo;
import fr.m2m.multi2000.grafcet.GrafcetAdapterM2k;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.remote.ActionRegister;
import fr.m2m.multi2000.sequencer.test.HardDescriptorTest;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.scenario.server.ScenarioServer;
import fr.m2m.tools.MonitorObservatorM2mComponent;
import fr.callarex.application.action.BugReporter;
import fr.callarex.application.action.acquire.LoginAction;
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
import fr.callarex.m2kihmextend.M2kIhmEx;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.PasswordAuthentication;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.embed.swing.JFXPanel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;

public class M2k extends MArrowMenuApplication  implements FactoryCheckable, LangSupport, IApplicationCloseable  {
	
/** 
* Classe de recherche de plugins et de classes dans les jar de l'ihm
**/
public static class ClassFinderFunctionM2kEx extends ManagerFunctionality.ClassFinderFunctionM2k {
	/**
	 *  charge les classes en memoire a partir de la recuperation depuis le systeme de module.
	 * @param finder instance du finder de classe.
	 */
	@Override
	protected void loadModuleInJvm(ManagerFunctionality.ClassFinderFunctionM2k finder) {
		finder.addModulesPackage("fr.m2m");
		finder.addModulesPackage("fr.callarex");

		// Each loader is added so classes from those modules are visible to the functionality
		// finder, in addition to the fr.m2m and fr.callarex packages.
		finder.addModulesLoader(ByteBufferFifo.class.getClassLoader());
		finder.addModulesLoader(HardDescriptorTest.class.getClassLoader());
        finder.addModulesLoader(DataSave.class.getClassLoader());
        finder.addModulesLoader(GateInterface.class.getClassLoader());
        finder.addModulesLoader(M2kData.class.getClassLoader());
	}
}


/**
 * fichier partage pour le singleton log
 */
private static FileOutputStream fichierSingleton = null;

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

/**
 * largeur de la fenetre principale. Si -1, est calculee pour occuper tout l'ecran.
 */
public static int framew = -1;
/**
 * hauteur de la fenetre principale. Si -1, est calculee pour occuper tout l'ecran.
 */
public static int frameh = -1;

private static JLabel waitLabText_info = null; // label d'attente

/**
 * la langue des champs son
 */
public static String langueChampsSon = null;
	/** Le bundle de ressource */
	public static DresourceBundle res = null;

	/** refere le nom du fichier de la ihm principale a utiliser */
	public String xmlIhmFilePath = null;
	
	/**
	 * repertoire d'installation de l'application
	 */
	private static String homeDirectory;
	
	/**
	 * Set to true before automatic login so login proceeds as after a logout.
	 */
	private transient boolean logOutDone = false;//pas de deconnexion au debut
	
	private LoginAction butLogin = null;
	
	private static transient boolean visibleMainComponent = true;
	

	private static transient JFrame mainComponent = null;
	
	private static ScenarioServer scServer;
	
	/**
	 * Class qui gere les exceptions non controlees au niveau de l'application
	 * 
	 * @see Thread.UncaughtExceptionHandler
	 **/
	private static class Handler implements Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread t, Throwable e) {
			// Only the message is recorded; the thread is not named.
			ApplicationServeur.addError(e.toString() + ": " + e.getMessage());
		}
	}
	
	private static AtomicBoolean civaLoaded = new AtomicBoolean(false);
	private static AtomicBoolean civaLoadEnable = new AtomicBoolean(false);

	/**
	 * Permet de lancer lapplication en mode autonome (standalone).
	 * 
	 * @param argsOrgine
	 *            the arguments
	 */
	public static void main(String[] argsOrgine) {
		long maxMemory = Runtime.getRuntime().maxMemory();
		System.out.println("Max memory Set = "+(maxMemory/(1024*1024))+"  Mo");
		
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		
		// pour virer les flickerring d'images (modification du rapport entre taille maxi de buffer gere par jvm et taille max alocable a chaque fois)
	    System.setProperty("sun.java2d.ddscale","true");
	    System.setProperty("sun.java2d.accthreshold","0");
	    System.setProperty("sun.java2d.allowrastersteal", "true");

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
			// Matching uses indexOf, so a keyword anywhere in an argument is accepted; a
			// non-numeric framew= or frameh= value throws NumberFormatException before the
			// exception handler is installed.
			for (int i = 0; i < args.length; i++) {
				if (args[i].indexOf(installdirKeyWord) != -1) setHomeDirectory(args[i].substring(installdirKeyWord.length()));
				if (args[i].indexOf(framewKeyWord) != -1) framew=Integer.parseInt(args[i].substring(framewKeyWord.length()));
				if (args[i].indexOf(framehKeyWord) != -1) frameh=Integer.parseInt(args[i].substring(framehKeyWord.length()));
			}
	    }
	    
		// Installation du gestionnaire d'exceptions par defaut
		Handler globalExceptionHandler = new Handler();
		// Installed before the rest of startup so that exceptions from any thread, including
		// worker threads started below, are reported through ApplicationServeur.addError.
		Thread.setDefaultUncaughtExceptionHandler(globalExceptionHandler);

		try {
			String language = null;//default
			String langueM2k = null;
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
				
				if (args[i].toLowerCase().equals("documentation")) {
					isDocumentation = true;
				}
			}
			// With no langue= argument, the system locale decides: French is forced to country FR
			// and sound fields in French, anything else falls back to English, country GB, sound
			// fields "us".
			if (langueM2k == null) {
				language = System.getProperty("user.language");
				String country = System.getProperty("user.country");
		        
				if (language.equals("fr")) {
					if (!country.equals("FR")) {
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
					if (!country.equals("GB")) {
						country = "GB";
						System.setProperty("user.country", country);
					}
					langueM2k = language;
					langueChampsSon = "us";
				}
			}
			// The bundle locale must be set before getBundle, and res must be loaded before any
			// dialog below uses it, including the error dialog in the outer catch.
			DresourceBundle.setLocale(new Locale(langueM2k, ""));
			res = DresourceBundle.getBundle(M2k.class);
			
			// definir la ressource pour le plugin d'aide
			setResMenu(res);
			
			M2kButtonTreeNode.setResource(res);

			// The sound-field language is chosen above and passed at construction; zh, jp and de
			// map to "us".
			final M2k m2k = new M2k(langueChampsSon);
			m2k.isStandalone = true;
			m2k.setArgs(args);
			m2k.setApplication(m2k);
			
			ApplicationServer.initApplication();
			//deplacement de la gestion des consoles en fichier
			{
		        // Console output is redirected only after the install directory is known through
		        // initApplication; an existing console.log is deleted, so each session starts a
		        // new file.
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

			// Creating a JFXPanel initialises the JavaFX toolkit; this runs and waits here so
			// later JavaFX use finds it started. A failure is only printed and startup continues.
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
			
			// These options are read from ApplicationServer, so they override the isDocumentation
			// value set from the raw arguments above.
			isRelecture = ApplicationServer.getInstance().isOptionDefined("relecture");
			isDocumentation = ApplicationServer.getInstance().isOptionDefined("documentation");


			// Affichage de la Patience, parent = null
			final JProgressBar progress = affichePatienceLocal(m2k, null);
			int progressValue = 0;
			{
				MonitorObservatorM2mComponent.init();
		        MonitorObservatorMulti2000.init();
			}

	        // verification si tmp existe et si run.log existe
	        DFile tmpdir = new DFile( ApplicationServeur.getAppliTmpDir());
	        
	        if ( tmpdir.exists() )
	        { 
	            File fileopen=new File(ApplicationServeur.getAppliTmpDir() + "/run.log");
				if ( fileopen.exists())
				{
					// A run.log that cannot be deleted is taken as held by another running
					// instance, and startup stops with an error dialog before any file or window
					// is created.
					if (! fileopen.delete())
	                { 
	                	MJOptionPane.showMessageDialog(null, res.getString("appliencours"), res.getString("Erreur"), MJOptionPane.ERROR_MESSAGE); // appli deja en cours
	                	System.exit(0);
	                }
				}
	        }
			// The main interface description is looked up under the install directory, so
			// installdir= must be parsed before this point.
			m2k.xmlIhmFilePath = homeDirectory + "/constant/m2kihm_1_0.xml";

			if (!tmpdir.exists()) tmpdir.mkdir();
			File fileopen2 = new File(ApplicationServeur.getAppliTmpDir() + "/run.log");
			if (!fileopen2.exists()) fileopen2.createNewFile();
			// The stream is kept open in a static field for the life of the process, so the file
			// stays locked and a second launch fails the delete check above.
			fichierSingleton = new FileOutputStream(fileopen2);
			// et definition du fichier de logging
			m2k.setNameFichierLog(new DFile(tmpdir, "M2k.log").getAbsolutePath());
			if (ApplicationServer.getInstance().isOptionDefined("debugAcquisition"))
	        { 
				// With debugAcquisition the trace file may grow to 10 * 1024 * 1024 = 10485760
				// bytes.
				m2k.traceFileListener.setMaxLength(10 * 1024 * 1024); // 10 mo
	        }

			m2k.traceFileListener.log("", 1);
			
	        progressValue += 2;
			progress.setValue(progressValue);
			fixTraceLevel();
			
			boolean debug = ApplicationServeur.isDebug();
			if (debug) {
				// Affichage de toutes les proprietes systemes
				Properties prop = System.getProperties();
				for (Enumeration<?> e = prop.keys(); e.hasMoreElements();) {
					Object key = e.nextElement();
					System.out.println("<"+key+"> = \"" + prop.get(key) + "\"");
				}
			}

			// Must be set before the interface is built by init so the graphic objects are created
			// by the Multi-2000 factory.
			GraphicConstructorFactory.setInstance(new GraphicConstructorFactoryM2000()); // definition de la fonction de creation de certains objets graphiques

			final String dirImg = homeDirectory + "/constant";

			// definition de l'icone de l'application
			m2k.setNameDeLIconApplication(new DFile(dirImg, "icone_32.png").getAbsolutePath());

			{ // technique 2D
				IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
				ibBag.getGraphicBag().addGraphicBags(ImplFactory.createGraphicBagImpl2D());
				ibBag.start();
				m2k.initGraphicBag();
				// Redraw on add is turned off only after initGraphicBag, so the initial graphic
				// setup is not affected.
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
	        
			m2k.init(mainFrameName, m2k.xmlIhmFilePath);

			// enregistrement des actions
			ActionRegister.registerAll();
	        progressValue += 5;
			progress.setValue(progressValue);
			setViewConfig();

			M2kIhmEx root = (M2kIhmEx) m2k.getRoot();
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
			
	        // Loading is kept disabled across the key test and the chassis connection, and
	        // re-enabled only after the first explicit loadCiva(false) call.
	        civaLoadEnable.set(false);

	        // tester la cle de protection
	        m2k.testCle();
	        progressValue += 2;
			progress.setValue(progressValue);

			LookAndFeel laf = UIManager.getLookAndFeel();
			String defaultFont = "Arial";
			Vector<FontUIResource> fonts = new Vector<FontUIResource>();
			boolean changeFont = true;
			// For Chinese and Japanese the look-and-feel fonts are kept, since the default font
			// name is applied to every ".font" key only when changeFont stays true.
			if (System.getProperty("user.language").equals("zh") || System.getProperty("user.language").equals("jp")) changeFont = false;
			
			UIDefaults uiDefaults = UIManager.getDefaults();
			for (Enumeration<Object> uiEn = uiDefaults.keys(); uiEn.hasMoreElements();) {
			    Object key = uiEn.nextElement();
			    if (key.toString().endsWith(".font")) {
			    	Object oo = uiDefaults.get(key);
			    	if (changeFont) {
			    		FontUIResource fr1 = (FontUIResource)oo;
			    		fr1 = new FontUIResource(defaultFont, fr1.getStyle(), fr1.getSize());
			    		fonts.add(fr1);
			    	} else {
			    		fonts.add((FontUIResource)oo);
			    	}
			    } 
			}
			UIDefaults uiDefaults1 = UIManager.getDefaults();
			Enumeration<Object> uiEn1 = uiDefaults1.keys();
			// The look and feel is set again between collecting the fonts and writing them back,
			// and the key enumeration is taken before that call.
			UIManager.setLookAndFeel(laf);
			while (uiEn1.hasMoreElements()) {
			    // The font vector is filled in the enumeration order of the defaults table, so
			    // each ".font" key is paired with the entry at the same position; only zh and jp
			    // keep their original font objects, so their glyphs can still be drawn.
			    int ii = 0;
			    Object key = uiEn1.nextElement();
			    if (key.toString().endsWith(".font")) {
			    	uiDefaults1.put(key, fonts.get(ii++)); //liste de font
			    } 
			}
			UIManager.put("ToolTip.background", new ColorUIResource(233,233,233));
			try {
				Font f = Font.createFont(Font.TRUETYPE_FONT,new FileInputStream(new File(ApplicationServeur.getAppliConstDir() + "/Interstate Mono Bold.ttf")));
				GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(f);
			} catch(Exception e) {
				
			}
			

	    	UIManager.put("TabbedPaneUI", "fr.callarex.m2kvisuviewer.TabbedPaneM2KUI");
			UIManager.put("TabbedPane.selected", new ColorUIResource(234,131,37));
			UIManager.put("TabbedPane.tabAreaInsets", new InsetsUIResource(2, 2,2,2));
			UIManager.put("TabbedPane.contentBorderInsets", new InsetsUIResource(0, 0,0,0));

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


			ChassisEx chassis = (ChassisEx) ((M2kIhmEx) root).getChassis();
			// bootTest repeatedly connects and disconnects the chassis and resets the Panther
			// devices, then exits the process.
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
			chassis.connect();

	        if (visibleMainComponent) {
				m2k.updateLabel(chassis);
	        }

			loadCiva(false);
			
	        civaLoadEnable.set(true);
	        progressValue += 30;
			progress.setValue(progressValue);


			boolean simulation = false;
			// Simulation mode is read from the first device only; with no device it stays false.
			if (chassis.getAbstractUsMDevicesLength() > 0) simulation = chassis.getAbstractUsMDevices(0).getSimulation();  //il suffit de regarder le premier


			if (!isRelecture && waitLabText_info != null) {
				if (simulation) {
					waitLabText_info.setText(res.getString("enotfounded"));
				} else {
					waitLabText_info.setText(res.getString("efounded"));
				}
			}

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

			// In modeTestRun the saved config gets fixed rates for every device instead of running
			// the flow test: 350 on USB and 800 on fibre per device, 500 for global fibre, disk
			// and USB.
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
				boolean doTestUsbOnly = false;
				if (cfgFile.exists()) {
					ConfigEx cfg = readConfigFile();
					AbstractUsMDevice[] tabDevice = chassis.getAbstractUsMDevices();
					for (int i = 0; i< tabDevice.length; i++) {
						// The USB-only test is needed as soon as one device has no compatible
						// saved performance entry for the current device count.
						doTestUsbOnly |=  !cfg.hasCompatibleAppPerf((MS8UsMDeviceEx) tabDevice[i], tabDevice.length);
					}
				}
				if ( ApplicationServer.getInstance().isOptionDefined("Multi2000Debug")) 
				{ 
					doTestUsbOnly = false;
				}
	            SystemTest testFlow = new SystemTest(m2k);
	            SystemTest.ConsignFlowTest consign = new SystemTest.ConsignFlowTest();
	            if (chassis.getAbstractUsMDevicesLength() > 0) {
	            	consign.debitConnexion = true;
	            	consign.retryEnable = true;
	            }
	            // When only USB must be retested, the disk rate test is skipped.
	            consign.debitDisk = !doTestUsbOnly;
	            testFlow.setDialogTitle(res.getString("Init_systeme"));
	            boolean doTest = false;
				if (!cfgFile.exists()) doTest = true;  
				if (doTestUsbOnly) doTest = true;

				
				if (cfgFile.exists()) {
					Config cfg = readConfigFile();
					// Double.MAX_VALUE in the saved USB rate means no measured rate; on real
					// hardware a connection test is forced.
					if (cfg.getDebitUsb() == Double.MAX_VALUE) {
						if (!simulation) {
					 		consign.debitConnexion=true;
					 		doTest = true;
						}
					}
				}
				
				// The config is read again after the test, because autoTestSystem may have written
				// new rates to config.xml.
				if (doTest) testFlow.autoTestSystem(consign);
				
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
								// Rates are stored in megabytes per second and converted to bytes;
								// for example 350 gives 350 * 1024 * 1024 = 367001600 bytes per
								// second.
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
					SystemConfig sc = getSystemConfig();
					HardConfig[] hc = sc.getHardConfigs();
					if (hc != null) { 
						// Only the first hardware config decides the averaged-sum setting, passed
						// to MS8UsMDeviceEx through a system property.
						String boolVal = (new Boolean(hc[0].getSommeMoyennee())).toString();
						System.setProperty("fr.callarex.deviceextend.MS8UsMDeviceEx.SommeMoyennee", boolVal);
					}
				}
				setAutotestsChassis(chassis);

				executeAutotestsChassis(chassis, true, true);
			} //else relecture
	        progressValue += 30;
			progress.setValue(progressValue);

			mainComponent = (JFrame) m2k.getMainComponent();
			if (!isRelecture) {
				root.nouveau(false, true);
			}

			// attendre le chargement de civa avant d'ouvrir les documents
			// uniquement avec une licence
			if (LicenseManager.getInstance().isLicenseOpened() && isAcquireBaseAllowed()) {
				// The wait is bounded only by civaLoaded becoming true, and it polls every 100 ms;
				// it runs only when a license is open and base acquisition is allowed, so
				// documents are not opened before that load completes.
				while ( !civaLoaded.get())
					ToolThread.sleep(100);
			}

			// All frame and account work is done on the Swing thread and waited for; any Exception
			// or Error inside destroys the application and exits with -1.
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
	    	       		// An index past the last screen falls back to screen 0; 0 or a negative
	    	       		// index uses the default screen device.
	    	       		if (screenIndex >= devices.length) screenIndex = 0; 
	    	       		if (screenIndex > 0) {
	        	            gConfig = devices[screenIndex].getDefaultConfiguration();
	    	       		} else {
	    	       			gConfig = gEnv.getDefaultScreenDevice().getDefaultConfiguration();
	    	       		}
	    	       		int width = gConfig.getBounds().width;
	    	       		int height = gConfig.getBounds().height;
	    	       		// The size excludes system bars such as the task bar before the frame is
	    	       		// maximised.
	    	       		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gConfig);// retrait des barres systeme
	    	       		width = width - (insets.left+insets.right);
	    	       		height = height - (insets.bottom+insets.top);
	            		mainComponent.setSize(width,height);
	            		mainComponent.setLocation(gConfig.getBounds().x, gConfig.getBounds().y);
	                    mainComponent.setExtendedState(JFrame.MAXIMIZED_BOTH);
	                    // Closing the window does nothing by itself, so shutdown goes through the
	                    // application's own close handling.
	                    mainComponent.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	            
	                    // ouverture de session
				    	UsersAccountManagerEx.setLoggable(m2k);
				    	// The temporary user screen directory is removed before accounts are
				    	// loaded.
				    	UsersAccountManagerEx.deleteTmpUserScreenDir();
	                    M2mSerializer.setInhibe(false);
	                    try {
	                		UsersAccountManagerEx.initAndLoad(homeDirectory);
	                    } catch (Exception excep) {
	                        new AppliException(excep).process();
	                    }
	            
						UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
	                    if (!isRelecture) {
	                		// A preparer account is created when none exists, so the lookups by
	                		// this mode below find at least one account.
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
	            			// In replay mode the first account of that mode is logged in
	            			// automatically; logOutDone is set first so login proceeds as after a
	            			// logout.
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
							// The login action is made the active menu so the user must log in
							// before using the application.
							m2k.setMenuActif(m2k.butLogin);
	                        
	                        DFile defautUserDir = UsersAccountContainer.getDefaultUserDir();
							if ((defautUserDir != null) && defautUserDir.exists())
	                        {
								m2k.logout();
	                        }
		                    //recherche du plugin acquisition pour l'inhibition des traces d'erreur
							{
								PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
								if (pluginsSupport != null) {
									GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
									if (listPlugin != null) {
										for (int i = 0; i < listPlugin.length; i++) {
											// One acquisition plugin asking for it is enough to
											// remove the error trace dialog listener.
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
			// framew and frameh override only the dimension given; -1 keeps the size computed from
			// the screen.
			if (framew != -1 || frameh != -1) {
				int width = (framew != -1)?framew:mainComponent.getWidth();
	   	       	int height = (frameh != -1)?frameh:mainComponent.getHeight();
	            mainComponent.setSize(width,height);
	        }
			
	        // mise en place des touches undo et redo
	        SwingCommandProcessor.defineAsProcessor();
	        UndoKeyManager.install();
	        BugReporter.instalKeyBoard();
			// Marks the end of initialisation; the login action is started only when the help
			// action is the active menu.
			ApplicationAction.finishAction("ApplicationInitialisation");
	        if (m2k.getMenuActif() == m2k.getActionAide()) {
	        	ApplicationAction.startAction("ApplicationLogin");
	        }
	        if (ApplicationServer.getInstance().isOptionDefined("batteryFile")) {
	        	Battery.getInstance().startCheckBattery(Battery.Mode.FICHIER);
	        } else {
	        	Battery.getInstance().startCheckBattery(Battery.Mode.ALERTE);
	        }
	        ManagerFunctionality.getInstance().setFinder(new ClassFinderFunctionM2kEx());

	        // The application is marked initialised before the scenario server starts.
	        ApplicationServer.setApplicationInitialized();
	        scServer = new ScenarioServer();
	        scServer.launch();
		} catch (Throwable e1) {
	        e1.printStackTrace();
	        // res may still be null if the failure came before the bundle was loaded.
	        MJOptionPane.showMessageDialog(null, e1.getMessage(), res.getString("Erreur"), MJOptionPane.ERROR_MESSAGE);
	        System.exit(-1);
	        return;
		} finally {
			// Set even when startup fails, so waiting code is not left blocked.
			initialisationDone = true;
		}
	}
}
