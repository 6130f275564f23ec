/*
 * Opens an acquisition folder in an external analysis application that is driven over JMX (JMXMP,
 * port 9998), starting that application first when no connection can be made. A click or openFile
 * goes through initCiva, which finds the install folder, asking the user for it when needed, and
 * copies helper batch files matching the detected version. It then launches the batch through a
 * command shell, locally or on a remote host, polls until the JMX connection succeeds and pushes
 * the axis colours. doOpenFile then closes the previously opened project, brings the application's
 * window forward and opens the folder. The action's enabled state comes from a static flag that a
 * listener on application events sets from what is on disk for the current data.
 */
package fr.callarex.application.action;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.win32.StdCallLibrary;

import fr.pelnenia.civa.prefs.CivaPreferences;
import fr.pelnenia.civa.remoting.beans.CivaRemotingMBean;
import fr.pelnenia.civa.remoting.data.OpenFileResult;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.support.DimensionColor;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.M2k;
import fr.callarex.options.Paths;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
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
import javax.swing.JOptionPane;

/**
 * Holds one cached JMX connection and remote proxy per instance, while the enabled flag and its
 * event listener are static and so shared by every instance.
 */
public class ButtonCivaAnalysis extends DAbstractAction {
    /**
     * Gives the dialog texts for the keys Civa_install, Civa_install_title, Civa_failed and
     * dir_invalid.
     */
    private final static DresourceBundle res = DresourceBundle.getBundle(ButtonCivaAnalysis.class);

    /**
     * Built during class initialization, so its listener is registered once per JVM however many
     * actions are created.
     */
    private static AcquisitionFileAvailable appliEventAcquiCiva = new AcquisitionFileAvailable();
    /**
     * Starts false, so the action stays disabled until an event finds an acquisition folder for
     * the current data.
     */
    private static boolean civaAnalyseAvailable = false;

    /**
     * Kept across calls; validConnect probes it with getConnectionId and drops it on IOException
     * so that the next check reconnects.
     */
    JMXConnector connecteur = null;
    MBeanServerConnection serveurConnection;
    ObjectName civaName;
    /**
     * Replaced by validConnect each time a new connector is built, with the host taken from the
     * options.
     */
    JMXServiceURL jmxUrl;

    /**
     * Result of the last openFile; its project key lets doOpenFile close that project before
     * opening another, and null means there is nothing to close.
     */
    OpenFileResult openResult;

    /**
     * Remote proxy that exists only after validConnect has connected; doOpenFile and setAxiscolor
     * call through it.
     */
    CivaRemotingMBean civaRemotingBean;

    /**
     * Set to false just before the shell is started and to true by the watcher thread once that
     * process exits.
     */
    boolean civaEnd = false;

    public class TryWithHWND {
    }

    /**
     * Both names are fixed literals; if either is malformed, construction fails with an unchecked
     * exception.
     */
    public ButtonCivaAnalysis() {
        try {
            civaName = new ObjectName("fr.pelnenia.civadriving:type=CivaRemoting");
            jmxUrl = new JMXServiceURL("service:jmx:jmxmp://localhost:9998");
        } catch (MalformedURLException exc) {
            throw new RuntimeException(exc);
        } catch (MalformedObjectNameException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * A null name makes doOpenFile open the folder of the current data file.
     */
    protected void doActionPerformed(ActionEvent e) {
        openFile(null);
    }

    /**
     * A null fileName means the folder holding the current data file.
     */
    public void openFile(String fileName) {        
        // When Civa could not be reached, the connection is probed once more, since Civa may
        // have come up while the failure message was shown.
        if (initCiva() || validConnect()) {
            doOpenFile(fileName);
        }
    }

    /**
     * Returns true when Civa is connected, at once or after it was started, and false when the
     * folder choice is cancelled or the connection attempts fail.
     */
    private boolean initCiva() {
        // When a connection already works, none of the launch logic runs and the final return
        // reports success.
        if (! validConnect()) {
            boolean firstTime = true;
            // The loop repeats only when checkPath fails on a non-Enlight install: the path is
            // then cleared and asked again. Every other pass returns, when the folder choice is
            // cancelled or after the connection attempts.
            while (true) {
                // The options are read again on every pass, so a path cleared below reads back as
                // null and brings up the folder chooser.
                Paths optionPath = M2k.getOptions().getPaths();
                // Only a bare command interpreter is started; the actual batch command is written
                // to its standard input further down.
                String[] command = { "cmd" };
                try {
                    String civaPath = optionPath.getCivaAnalysePath();
                    if (civaPath == null) {
                        // The install hint appears only on the first pass; after a rejected path,
                        // the chooser opens again without it.
                        if (firstTime) {
                            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("Civa_install"),
                                    res.getString("Civa_install_title"), JOptionPane.INFORMATION_MESSAGE);
                        }
                        JFileChooser fileChooser = new JFileChooser();
                        // Browsing starts in the application's install folder and only folders can
                        // be picked.
                        fileChooser.setCurrentDirectory(new File(ApplicationServeur.getAppliInstallDir()));
                        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                        fileChooser.setVisible(true);
                        int result = fileChooser.showOpenDialog(null);
                        if (result != JFileChooser.APPROVE_OPTION) {
                            return false;
                        }
                        civaPath = fileChooser.getSelectedFile().getPath();

                        // The chosen folder is stored and written to the option file at once, so
                        // it is kept even when the launch that follows fails.
                        M2k.getOptions().getPaths().setCivaAnalysePath(civaPath);
                        M2k.writeOptionFile();
                    }
                    // From here on, a rejected path leads straight back to the chooser.
                    firstTime = false;
                    // Détermine la version et le produit installés
                    int civaVersion = getVersion(civaPath);
                    // getVersion returns -1 when neither Exe64 nor bin/Exe64 exists; the test
                    // below then skips both the path check and the copies, but the launch is still
                    // attempted.
                    String product = getProductName(civaPath);
                    // Only non-Enlight installs with a recognised layout get checked and receive
                    // helper batch files.
                    if ((! product.equals(ENLIGNT_PRODUCT_NAME)) && (civaVersion > 0)) {
                        if (! checkPath(civaPath)) {
                            // Erreur sur le chemin -> on efface le chemin et on recommence
                            optionPath.setCivaAnalysePath(null);
                            M2k.writeOptionFile();
                            continue;
                        }
                        // Si cim2mfr n'existe pas le créé (from INSTALL file)
                        String batRootPath = "/constant/civa_analyse/";
                        // Si la version est 2016
                        if (civaVersion == 2016) {
                            // Versions 2016 and 2017 take their sources from a matching subfolder,
                            // and 2015 from the base folder; for 2016 that gives
                            // /constant/civa_analyse/2016/.
                            batRootPath = batRootPath + "2016/";
                        }
                        if (civaVersion == 2017) {
                            batRootPath = batRootPath + "2017/";
                        }
                        // Vérification cim2mfr
                        String destFile = civaPath + "/cim2mfr.bat";
                        DFile dest = new DFile(destFile);
                        // Each helper is copied only when missing, so a batch already present in
                        // the install folder is kept.
                        if (!dest.exists()) {
                            DFile source = new DFile(ApplicationServeur.getAppliInstallDir() + batRootPath + "cim2mfr.bat");
                            source.copyTo(dest);
                        }
                        // Vérification cim2musbat
                        dest = new DFile(civaPath + "/cim2mus.bat");
                        if (!dest.exists()) {
                            DFile source = new DFile(ApplicationServeur.getAppliInstallDir() + batRootPath + "cim2mus.bat");
                            source.copyTo(dest);
                        }

                        // Si la version est 2016 copie aussi le fichier Exe64\civaagent.bat
                        if (civaVersion == 2016) {
                            // Vérification civaagent
                            dest = new DFile(civaPath + "/Exe64/civaagent.bat");
                            DFile source = new DFile(ApplicationServeur.getAppliInstallDir() + batRootPath + "civaagent.bat");
                            source.copyTo(dest);
                        }

                    }

                    // Lance le fichier batch
                    ApplicationServeur.setWaitCursor();
                    // Cleared before this launch's process exists, so the flag only reflects the
                    // process started here.
                    civaEnd = false;
                    Process p = Runtime.getRuntime().exec(command, null, new File(civaPath));
                    // Both output streams of the shell are drained on their own threads into this
                    // JVM's streams, so the child is not held up by a full pipe.
                    new Thread(new SyncPipe(p.getErrorStream(), System.err)).start();
                    new Thread(new SyncPipe(p.getInputStream(), System.out)).start();
                    PrintWriter stdin = new PrintWriter(p.getOutputStream());

                    String batchFile;
                    // Enlight uses its own batch; other installs pick by version, and
                    // getBatchFile(int) throws for -1, which the catch below reports before
                    // polling goes on.
                    if (product.equals(ENLIGNT_PRODUCT_NAME))
                    {
                        batchFile = getBatchFile(product);
                    } else
                    {
                        batchFile = getBatchFile(civaVersion);
                    }
                    // Cleared so that the next doOpenFile sends no closeFile for a project opened
                    // before this launch.
                    openResult = null;
                    String commandLine = null;
                    // On a remote host, the bundled remote-execution tool runs the batch there in
                    // the install folder, interactively, as the configured user. Locally, with
                    // path C:\X, version 2016 and a French locale, the line becomes
                    // C:\X\cim2mfr.bat.
                    if (optionPath.getCivaRemoteAccess()) {
                        String pathPsExec = ApplicationServeur.getAppliInstallDir() + "\\redist\\pstools\\psExec.exe";
                        commandLine = pathPsExec + " \\\\" + optionPath.getCivaRemoteHost() + " -accepteula -i -u "
                                    + optionPath.getCivaRemoteUserName() + " -p " + optionPath.getCivaRemotePassWord() + " -w \""
                                    + optionPath.getCivaAnalysePath() + "\" \"" + optionPath.getCivaAnalysePath() + "\\" + batchFile + "\"";
                    } else {
                        commandLine = optionPath.getCivaAnalysePath() + "\\" + batchFile;
                    }
                    // Closing stdin ends the shell's input, so it runs this one command and exits
                    // once the batch returns.
                    stdin.println("@echo off");
                    stdin.println(commandLine);
                    stdin.close();

                    // Waits for the shell to exit and then sets civaEnd; an interrupt is swallowed
                    // and still leads to civaEnd being set.
                    Thread threadCivaEnd = new Thread() {
                        public void run() {
                            try {
                                p.waitFor();
                            } catch (InterruptedException e) {
                            }
                            civaEnd = true;
                        }
                    };

                    threadCivaEnd.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // attend 20 secondes
                ToolThread.sleep(20000);
                boolean connectOk = false;
                try {
                    for (int i = 0; i < 10; i++) {
                        System.out.println("Essai de connexion");
                        if (validConnect()) {
                            connectOk = true;
                            break;
                        }
                        ToolThread.sleep(1000);
                    }
                    if (!connectOk) {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("Civa_failed"),
                                res.getString("Civa_install_title"), JOptionPane.ERROR_MESSAGE);
                        // On failure, or once connected, the method returns. So the enclosing
                        // while only repeats through the continue above.
                        return false;
                    }
                    // Colours are pushed only after a successful connection; an exception here
                    // propagates to the caller, and the finally still restores the cursor.
                    setAxiscolor();
                    return true;
                } finally {
                    ApplicationServeur.restoreCursor();
                }
            }
        }
        return true;
    }

    
    /**
     * Compared with equals against the value getProductName returns.
     */
    static String CIVA_PRODUCT_NAME = "Civa";
    static String ENLIGNT_PRODUCT_NAME = "Enlight";
    /**
     * A folder holding for example Go_Civa_Agent_x.bat or Go_Civa.bat gives CIVA_PRODUCT_NAME; a
     * folder with no Go_Civa*.bat gives ENLIGNT_PRODUCT_NAME.
     */
    public static String getProductName(String civaPath) {
    	// S'il y a un fichier Go_Civa*.bat c'est Civa, sinon c'est Enlight
    	DFile file = new DFile(civaPath);
    	File[] listBat = file.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				if (name.startsWith("Go_Civa") && name.endsWith(".bat")) {
					return true;
				}
				return false;
			}
		});
    	
    	if (listBat.length > 0)
    	{
    		return CIVA_PRODUCT_NAME;
    	}
    	else 
    	{
    		return ENLIGNT_PRODUCT_NAME;
    	}
    }
    
    
    /**
     * The rules give -1 when neither Exe64 nor bin/Exe64 exists and 2015 by default. A
     * Go_Civa_Agent*.bat in the root gives 2016, and a civaagent*.bat in bin/Exe64 gives 2017,
     * which wins because it is tested last. Example: Exe64 plus Go_Civa_Agent.bat and no bin/Exe64
     * gives 2016.
     */
    public static int getVersion(String civaPath) {
        int version = 2015;
        DFile file = new DFile(civaPath + "/Exe64");
        if (!file.exists()) {
            file = new DFile(civaPath + "/bin/Exe64");
            if (!file.exists()) {
                return -1;
            }
        }
        file = new DFile(civaPath);
        File[] listBat = file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (name.startsWith("Go_Civa_Agent") && name.endsWith(".bat")) {
                    return true;
                }
                return false;
            }
        });
        if (listBat.length > 0) {
            version = 2016;
        }
        file = new DFile(civaPath + "/bin/Exe64");
        // If bin/Exe64 is missing but Exe64 exists, listFiles returns null here, which is
        // treated as no match.
        listBat = file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (name.startsWith("civaagent") && name.endsWith(".bat")) {
                    return true;
                }
                return false;
            }
        });
        if ((listBat != null) && (listBat.length > 0)) {
            version = 2017;
        }
        return version;
    }

    /**
     * Only ENLIGNT_PRODUCT_NAME maps to a batch; any other product name throws.
     */
    private String getBatchFile(String product) {
    	String batchFile = null;
    	if (product.equals(ENLIGNT_PRODUCT_NAME))
    	{
    		batchFile = "Go_Enlight.bat";
    	}
    		
    	if (batchFile == null) {
            throw new RuntimeException("Civa version not supported : " + product);
        }
        return batchFile;
    }
    
    /**
     * Versions 2015 to 2017 share one pair of batches, picked by locale: French gives cim2mfr.bat
     * and any other language gives cim2mus.bat, the same files initCiva copies into the install
     * folder.
     */
    private String getBatchFile(int version) {
        String batchFile = null;
        if ((version == 2015) || (version == 2016) || (version == 2017)) {
            batchFile = "cim2mus.bat";
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                batchFile = "cim2mfr.bat";
            }
        }
        
        if (batchFile == null) {
            throw new RuntimeException("Civa version not supported : " + version);
        }
        return batchFile;
    }

    /**
     * Returns false only on IOException; other exceptions propagate. A live connector is reused, a
     * dead one is replaced, and a new one targets the configured remote host or localhost, always
     * on port 9998.
     */
    public boolean validConnect() {
        try {
            if (connecteur != null) {
                try {
                    connecteur.getConnectionId();
                } catch (IOException ioe) {
                    connecteur = null;
                }
            }
            if (connecteur == null) {
                if (M2k.getOptions().getPaths().getCivaRemoteAccess()) {
                    jmxUrl = new JMXServiceURL(
                            "service:jmx:jmxmp://" + M2k.getOptions().getPaths().getCivaRemoteHost() + ":9998");
                } else {
                    jmxUrl = new JMXServiceURL("service:jmx:jmxmp://localhost:9998");
                }
                connecteur = JMXConnectorFactory.connect(jmxUrl, null);

                serveurConnection = connecteur.getMBeanServerConnection();
                // Each call on this proxy becomes a remote MBean invocation over
                // serveurConnection; the last argument asks for a proxy without notification
                // support.
                civaRemotingBean = MBeanServerInvocationHandler.newProxyInstance(serveurConnection, civaName,
                        CivaRemotingMBean.class, false);
            }
            return true;
        } catch (IOException ioe) {
            return false;
        }
    }

    /**
     * The close and the open each wait up to 2 minutes. With no name given, the parent folder of
     * the current data file is sent, not the file itself.
     */
    private void doOpenFile(String fileName) {
        if (openResult != null) {
            civaRemotingBean.closeFile(openResult.getProjectKey(), 2, TimeUnit.MINUTES);
            openResult = null;
        }
        focusCiva();
        if (fileName == null) {
            fileName = M2k.getIhmStatic().getM2kData().getM2kDataFullFilePath();
            fileName = new File(fileName).getParent();
        }
        openResult = civaRemotingBean.openFile(fileName, 2, TimeUnit.MINUTES);
    }

    /**
     * Windows-only JNA binding; the native library is loaded when INSTANCE is first accessed.
     */
    public interface User32 extends StdCallLibrary {
        public User32 INSTANCE = Native.loadLibrary("user32", User32.class);

        public boolean EnumWindows(WinUser.WNDENUMPROC lpEnumFunc, Pointer arg);

        public int GetWindowTextA(WinDef.HWND hWnd, byte[] lpString, int nMaxCount);

        public boolean BringWindowToTop(WinDef.HWND hWnd);

        public boolean SetForegroundWindow(WinDef.HWND hWnd);
    }

    /**
     * Walks every top-level window, reading each title as ANSI into a 1024-byte buffer cut at the
     * first NUL. Titles starting with "CIVA" (case-sensitive) or containing "ENLIGHT" in any case
     * are brought forward. The callback always returns true, so when several windows match, each
     * is brought forward in turn.
     */
    public void focusCiva() {
        final User32 user32 = User32.INSTANCE;
        user32.EnumWindows(new WinUser.WNDENUMPROC() {
            public boolean callback(WinDef.HWND hWnd, Pointer userData) {
                byte[] windowText = new byte[1024];
                user32.GetWindowTextA(hWnd, windowText, 1024);
                String wText = Native.toString(windowText);

                // get rid of this if block if you want all windows regardless
                // of whether
                // or not they have text
                if (wText.isEmpty()) {
                    return true;
                }
                if (wText.startsWith("CIVA")) {
                    user32.SetForegroundWindow(hWnd);                    
                }
                else if (wText.toUpperCase().contains("ENLIGHT")) // Enlight
				{
					user32.SetForegroundWindow(hWnd);
				}
                return true;
            }
        }, null);
    }

    /**
     * JNA binding to the process status library, declaring process enumeration and module
     * base-name lookup.
     */
    public interface Psapi extends StdCallLibrary {
        public Psapi INSTANCE = Native.loadLibrary("Psapi", Psapi.class);

        public boolean EnumProcesses(int[] pProcessIds, int cb, int[] pBytesReturned);

        public WinDef.DWORD GetModuleBaseNameW(Pointer hProcess, Pointer hModule, byte[] lpImageFileName, int nSize);
    }

    /**
     * Copies bytes in chunks of up to 1024 until end of stream, without closing either stream; on
     * an error, the trace is printed and copying stops.
     */
    private static class SyncPipe implements Runnable {
        public SyncPipe(InputStream istrm, OutputStream ostrm) {
            istrm_ = istrm;
            ostrm_ = ostrm;
        }

        public void run() {
            try {
                final byte[] buffer = new byte[1024];
                for (int length = 0; (length = istrm_.read(buffer)) != -1;) {
                    ostrm_.write(buffer, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private final OutputStream ostrm_;
        private final InputStream istrm_;
    }

    /**
     * Keeps the shared flag in step with application events. Events that create, delete or start
     * something set it to false. Reading or saving a configuration (after phase only) and entering
     * the acquisition panel recompute it from disk.
     */
    private static class AcquisitionFileAvailable {

        private ApplicationEventListenerDefault listenerEvent;

        public AcquisitionFileAvailable() {
            addListener();
        }

        private void addListener() {
            listenerEvent = new ApplicationEventListenerDefault() {
                @Override
                public ApplyEventResult newConfiguration(ApplyEventStatus state) {
                    setCivaAnalyseAvailable(false);
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult readConfiguration(ApplyEventStatus state, String pathConfigRead) {
                    // Only the after phase acts; the before phase answers eventIgnored and leaves
                    // the flag as it was.
                    if (state == ApplyEventStatus.after) {
                        setCivaAnalyseAvailable(isCurrentAcquiAvailable());
                        return ApplyEventResult.eventSuccessfull;
                    }
                    return ApplyEventResult.eventIgnored;
                }

                @Override
                public ApplyEventResult saveConfiguration(ApplyEventStatus state, String pathConfigSave, String pathConfigCurrent) {
                    if (state == ApplyEventStatus.after) {
                        setCivaAnalyseAvailable(isCurrentAcquiAvailable());
                        return ApplyEventResult.eventSuccessfull;
                    }
                    return ApplyEventResult.eventIgnored;
                }

                @Override
                public ApplyEventResult newReglage(ApplyEventStatus state) {
                    setCivaAnalyseAvailable(false);
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult onStartAcquisitonV6(ApplyEventStatus state) {
                    setCivaAnalyseAvailable(false);
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult newMultiSalvosSetting(ApplyEventStatus state) {
                    setCivaAnalyseAvailable(false);
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult onEnteringAcquisitonPanel(ApplyEventStatus state) {
                    setCivaAnalyseAvailable(isCurrentAcquiAvailable());
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult deleteConfiguration(ApplyEventStatus state) {
                    setCivaAnalyseAvailable(false);
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult deleteReglage(ApplyEventStatus state) {
                    setCivaAnalyseAvailable(false);
                    return ApplyEventResult.eventSuccessfull;
                }
            };
            ApplicationEventServer.addListener(listenerEvent);
        }

        /**
         * True only when data exists, it has an acquisition result and a file path, and an
         * acq_files folder sits beside the data file: for D:\m\a.m2k, D:\m/acq_files is checked.
         * Any exception counts as false.
         */
        private static boolean isCurrentAcquiAvailable() {
            boolean hasAcqui = false;

            M2kData data = M2k.getIhmStatic().getM2kData();

            try {
                if (data == null) {
                    return false;
                }
                if ((data.getAcquisition().getResultatAcquisition() != null) && (data.getM2kDataFullFilePath() != null)) {
                    String fileAcqui = new DFile(data.getM2kDataFullFilePath()).getParent() + "/acq_files";

                    File f = new File(fileAcqui);
                    if (f.exists()) {
                        hasAcqui = true;
                    }
                }
            } catch (Exception e) {
                hasAcqui = false;
                e.printStackTrace();
            }

            // Besides returning the result, it is pushed to M2k.butCiva when that is set.
            if (M2k.butCiva != null) {
                M2k.butCiva.setEnabled(hasAcqui);
            }
            return hasAcqui;
        }

    }

    /**
     * Reports only the shared flag, whatever value was last stored through super.setEnabled.
     */
    @Override
    public boolean isEnabled() {
        return civaAnalyseAvailable;
    }

    /**
     * ANDs the request with the flag: with the flag false, setEnabled(true) stores false, while
     * disabling always passes through.
     */
    @Override
    public void setEnabled(boolean newValue) {
        super.setEnabled(civaAnalyseAvailable & newValue);
    }

    /**
     * Only writer of the flag, called from the event listener.
     */
    private static void setCivaAnalyseAvailable(boolean available) {
        civaAnalyseAvailable = available;
    }

    /**
     * A remote install cannot be checked locally, so it is always accepted. Locally, 2015 and 2016
     * need Exe64 and 2017 needs bin/Exe64.
     */
    public static boolean checkPath(String civaPath) {
        // On an invalid folder, the dir_invalid dialog is shown before false is returned, and
        // initCiva then clears the path and asks again.
        if (M2k.getOptions().getPaths().getCivaRemoteAccess()) {
            // Connexion distante, vérification impossible
            return true;
        }
        int civaVersion = getVersion(civaPath);
        DFile file = null;
        boolean versionOk = false;
        if (civaVersion > 0) {
            if ((civaVersion == 2015) || (civaVersion == 2016)) {
                file = new DFile(civaPath + "/Exe64");
            }
            if (civaVersion == 2017) {
                file = new DFile(civaPath + "/bin/Exe64");
            }
            if (file.exists()) {
                versionOk = true;
            }
        }
        if (!versionOk) {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("dir_invalid"),
                    res.getString("Civa_install_title"), JOptionPane.INFORMATION_MESSAGE);
        }
        return versionOk;
    }

    /**
     * Needs a live proxy, since each line is a remote call. It sets a background and text colour
     * for each quantity from this application's dimension colours. The corrected and uncorrected
     * variants may use different dimensions: BALAYAGE corrected uses D_X_3D, while uncorrected
     * uses D_distance_primary.
     */
    public void setAxiscolor() {        
        CivaPreferences.EColorNodeKey colorKey;
        colorKey = CivaPreferences.EColorNodeKey.QTE_AMPLITUDE_BACKGROUND_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_amplitude"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_AMPLITUDE_TEXT_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_amplitude"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_AMPLITUDE_BACKGROUND_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_amplitude"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_AMPLITUDE_TEXT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_amplitude"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_BALAYAGE_BACKGROUND_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_BALAYAGE_TEXT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_BALAYAGE_BACKGROUND_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_distance_primary"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_BALAYAGE_TEXT_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_distance_primary"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_FREQ_BACKGROUND;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_frequency"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_FREQ_TEXT;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_frequency"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_INCREMENT_BACKGROUND_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_Y_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_INCREMENT_TEXT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_Y_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_INCREMENT_BACKGROUND_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_distance_secondary"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_INCREMENT_TEXT_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_distance_secondary"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMSEQUENCE_BACKGROUND_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_numSequence"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMSEQUENCE_TEXT_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_numSequence"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMSEQUENCE_BACKGROUND_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMSEQUENCE_TEXT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMTIR_BACKGROUND_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_numTir"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMTIR_TEXT_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_numTir"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMTIR_BACKGROUND_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMTIR_TEXT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMVOIE_BACKGROUND;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_numVoie"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_NUMVOIE_TEXT;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_numVoie"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_TPS_BACKGROUND_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_profondeurNum"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_TPS_TEXT_NOT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_profondeurNum"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_TPS_BACKGROUND_CORRECTED;
        // Corrected TPS is the only pair given fixed colours, a dark blue (0, 0, 130) background
        // and white text, instead of colours from a dimension.
        civaRemotingBean.setImagingColor(colorKey, new Color(0, 0, 130));
        colorKey = CivaPreferences.EColorNodeKey.QTE_TPS_TEXT_CORRECTED;
        civaRemotingBean.setImagingColor(colorKey, Color.WHITE);
        colorKey = CivaPreferences.EColorNodeKey.QTE_X_BACKGROUND;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_X_TEXT;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_X_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_Y_BACKGROUND;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_Y_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_Y_TEXT;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_Y_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_Z_BACKGROUND;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimBackgroundColorFast("D_Z_3D"));
        colorKey = CivaPreferences.EColorNodeKey.QTE_Z_TEXT;
        civaRemotingBean.setImagingColor(colorKey, DimensionColor.getDimTextColorFast("D_Z_3D"));
    }
}
