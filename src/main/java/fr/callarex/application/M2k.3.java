package fr.callarex.application;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.application.status.ApplicationStatus;
import fr.m2m.lib.java.io.VirtualByteBuffer;
import fr.m2m.multi2000.listfile.ListFile;
import fr.m2m.multi2000.listfile.ListfileFactory;
import fr.m2m.topology.Topology;
import fr.m2m.topology.TopologyFactory;
import fr.callarex.config.Config;
import fr.callarex.config.ConfigFactory;
import fr.callarex.configextend.ConfigEx;
import fr.callarex.configurationpc.ConfigurationPc;
import fr.callarex.configurationpc.ConfigurationpcFactory;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.options.Options;
import fr.callarex.options.OptionsFactory;
import fr.callarex.optionsextend.HardOptionsEx;
import fr.callarex.optionsextend.PathsEx;
import fr.callarex.systemconfig.SystemConfig;
import fr.callarex.systemconfig.SystemconfigFactory;
import fr.callarex.tools.Battery;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.security.auth.login.LoginException;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable {
	
    private static FileOutputStream fichierSingleton = null;
    private static boolean isCeaCF         = false;
    public static DresourceBundle res     = null;
    private static M2kIhm ihmstatic = null;
    private static String homeDirectory;
    private static boolean onlyDestroyOnClose = false;

	private static AtomicBoolean civaLoaded = new AtomicBoolean(false);
	private static AtomicBoolean civaLoadEnable = new AtomicBoolean(false);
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
				// Polls once per second until the loader thread sets civaLoaded; done() then
				// closes the progress dialog on the Event Dispatch Thread.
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

		Thread t =  new Thread(){
			@Override
			public void run() {
				// Nothing happens unless base acquisition is allowed, and in that case civaLoaded
				// stays false, so any waiting worker would never finish.
				if (M2k.isAcquireBaseAllowed()) {
					// With the no-CEA option set and no CF type, the engine is skipped and only
					// marked loaded, so no dialog is shown.
					if (isOptionNoCeaDefined() && (!isCeaCF)) {
						civaLoaded.set(true);
					} else {
						if (!civaLoaded.get()) {
							// The worker starts before the blocking initialisation below, so the
							// progress dialog can close once civaLoaded is set at the end.
							worker.execute();    // Start the background task and show the dialog.
							dialog.setVisible(displayProgessBar);
							VueDynamique.initLicenceManager();
							VueDynamique.setIsTypeCF(isCeaCF);
							// A VueDynamique is created only when no control exists yet, so
							// calling this again does not build a second view.
							if (VueDynamique.getControle() == null) {
								VueDynamique vueDyn = new VueDynamique();
								vueDyn.setMinimumSize(new Dimension(10, 10));
							}
							// Setting this flag is what lets the waiting worker return and close
							// the dialog.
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
     * The options are read once from disk and cached; later calls return the same instance. An
     * AppliException is wrapped as an unchecked AppliRuntimeException.
     */
    public static synchronized Options getOptions() {
        if (options == null) {
            try {
                options = readOptionsFile();
                // Called once right after the read or creation.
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
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        String file = homeDirectory + "/constant/options_2.xml";
        DFile df = new DFile(file);

        Options opt = null;
        // A file that cannot be parsed is deleted, and the df.exists() test below then falls
        // through to rebuilding the defaults.
        if (df.exists()) {
            try {
                opt = (Options) reader.read(df);
            } catch (Exception e) {
                // En cas de problème de lecture, on supprime le fichier options_2.xml
                // et l'on en reconstruit un nouveau.
                df.delete();
            }
        }
        if (df.exists() && opt != null) {
            try {
                // Older files may lack the personalisation part, so it is added with default
                // values.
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

    private static synchronized ConfigurationPc readConfigurationPcFile() throws AppliException {
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        String file = homeDirectory + "/constant/configuration_pc.xml";
        DFile df = new DFile(file);

        ConfigurationPc cfg = null;
        // Same recovery as for the options file: an unreadable file is deleted and rebuilt with
        // default values.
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
    	// When the application is loaded through the API, the options file is never written.
    	if (ApplicationProperty.loadedThroughAPI)
			return;
        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(OptionsFactory.getDtdPublicId(), OptionsFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        // Default values are written too, so a later read of the file gets every field without
        // falling back on the factory defaults.
        xmlwr.setWriteDefaultValues(true);
        xmlwr.setBackupOldFiles(false);

        String file = homeDirectory + "/constant/options_2.xml";

        // Writes the cached options; if getOptions was never called this is null.
        xmlwr.write(options, file);
    }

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
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        // Only the first call reads the file; later calls return the cached config.
        if (config == null) {
            String file = homeDirectory + "/constant/config.xml";
            DFile df = new DFile(file);
            // When the file is missing, a default config is created and written; writeConfigFile
            // also stores it in the config field, so the cast below finds it.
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
        // The cache is updated before the write, so it holds the new config even when the write
        // throws.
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
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        if (systemConfig == null) {
            String file = homeDirectory + "/constant/systemconfig.xml";
            DFile df = new DFile(file);
            // A missing system config file is replaced by defaults held only in memory; nothing is
            // written until setSystemConfig is called.
            if (df.exists() == false) {
                SystemConfig cfg = SystemconfigFactory.createSystemConfig();
                systemConfig = (SystemConfig) cfg;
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
        systemConfig = cfg;

        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(SystemconfigFactory.getDtdPublicId(), SystemconfigFactory.getDtdName());
        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setWriteDefaultValues(true);
        xmlwr.setBackupOldFiles(false);

        String file = homeDirectory + "/constant/systemconfig.xml";
        xmlwr.write(cfg, file);
    }

    public static synchronized Topology getTopology() throws AppliException {
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);

        if (topology == null) {
            String file = homeDirectory + "/constant/topology.xml";
            DFile df = new DFile(file);
            // As with the system config, a missing topology file gives in-memory defaults and
            // writes no file.
            if (df.exists() == false) {
                Topology topo = TopologyFactory.createTopology();
                topology = (Topology) topo;
            } else {
                topology = (Topology) reader.read(df);
            }
            topology.setDatasAvailable(null);
        }
        return topology;

    }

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
        ListFile lFile = null;
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);
        String file = homeDirectory + "/constant/ListFile.xml";
        DFile df = new DFile(file);
        // Returns null when the list file is absent, so callers must test the result before use.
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

    public static synchronized void saveListConfigFile(ListFile lf) throws AppliException {

        XmlClassLoader classLoader = new XmlClassLoader();
        classLoader.parseDtd(ListfileFactory.getDtdPublicId(), ListfileFactory.getDtdName());

        XmlWriter writer = new XmlWriter(classLoader);
        writer.setBackupOldFiles(false);
        String file = homeDirectory + "/constant/ListFile.xml";
        DFile df = new DFile(file);
        // Nothing is written when ListFile.xml does not exist yet; this method only rewrites an
        // existing file.
        if (df.exists() == false) {
            return;
        }
        // Suppression du chemin du fichier
        String pathHome = homeDirectory.replace('\\', '/');
        pathHome = pathHome.toLowerCase();

        for (int i = 0; i < lf.getFileWithCommentsLength(); i++) {
            String path = lf.getFileWithComments(i).getFilePath();
            // Stripping the home prefix keeps the saved paths relative; readListConfigFile
            // prepends homeDirectory again when it reads them back, so both methods must agree on
            // the prefix.
            if (path.toLowerCase().startsWith(pathHome)) {
                path = path.substring(pathHome.length());
            }
            lf.getFileWithComments(i).setFilePath(path);
        }
        writer.write(lf, file);
    }
    
    public void loadPocketFile() throws AppliException {
        ListFile listF = M2k.readListConfigFile();

        final JComboBox combo = new JComboBox();
        DefaultComboBoxModel dcb = new DefaultComboBoxModel();

        // listF is used without a null check, so a missing ListFile.xml makes this loop throw.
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

        // The first entry is always opened; the combo selection is not read, and the dialog is
        // built but never shown.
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
        UserAccount userAccount;
        UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
        // Only the first account returned for this fixed key is checked against the password.
        userAccount = accountContainer.getUsersAccountTab(169870596)[0];
        // When the password matches, the current user, password, mode and id are all set from this
        // account before returning true.
        if ((userAccount.getUserPassWord()).equals(passWord)) {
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
        // In destroy-only mode the window is torn down without the quit check or option saving.
        if (onlyDestroyOnClose == true) {
            destroy();
            return;
        }
        // The window closes only when close() allows it; a refusal keeps the application open.
        if (close(true)) {
            super.windowClosing(e);
        }
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public static boolean close(boolean withMessage) {
        // A refused quit returns false before anything is saved or released.
        if (getIhmStatic().isQuitterPermis(withMessage) == false) {
            return false;
        }
        ApplicationStatus.setApllicationExitCorrectly(true);
        // A failure while writing options or closing the singleton file is ignored, so the rest of
        // the shutdown still runs.
        try {
            writeOptionFile();
            fichierSingleton.close();
        } catch (Exception e) {
            // Do nothing
        }
        // Battery monitoring, buffers, the temporary user directory and the default license are
        // released only after the exit flag is set and the options are saved.
        Battery.getInstance().stopCheckBattery();
        
        VirtualByteBuffer.onExit();
        UsersAccountManagerEx.deleteTmpUserScreenDir();
        M2k.getLicenseManager().unlockDefaultLicense();
        
        return true;
    }

    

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
            // A null working disk marks a first launch: no workspace path is read and the defaults
            // are always applied.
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
                String retStr = ret.replace('\\', '/');
                // Index of the first slash after backslashes are turned into slashes; the part
                // before it is upper-cased as the drive, e.g. "c:\m2k\app" becomes "C:/m2k/app".
                // When the home directory holds no separator, index is -1 and substring throws.
                int index = retStr.indexOf('/');
                String workingDisk = retStr.substring(0, index).toUpperCase();
                String workingRootDir = retStr.substring(index);
                retStr = workingDisk + workingRootDir;
                paths.setWorkspaceStr(retStr);
                paths.setOpenDialogDefaultPath(retStr + "/dataInOut");
                paths.setSaveDialogDefaultPath(retStr + "/dataInOut");
                // The warning is shown only when a workspace had been configured before; on first
                // launch the reset is silent.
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
                // When a specific open path is enabled, the configured open dialog path is checked
                // instead of the workspace sub-directory.
                if (paths.getOpenPathSpecific()) {
                    dst = paths.getOpenDialogDefaultPath();
                } else {
                    // This suffix is "/dataInout", while the reset branch writes "/dataInOut"; on
                    // a case-sensitive file system these name different directories, so the
                    // existence check can fail and trigger a reset.
                    dst = paths.getWorkspaceStr() + "/dataInout";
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
}
