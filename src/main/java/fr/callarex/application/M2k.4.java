package fr.callarex.application;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.dimension.support.DimensionColor;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.impl.GraphicBackground;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javax.swing.InfiniteProgressPanel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.options.Options;
import fr.callarex.optionsextend.M2kDimensionColor;
import fr.callarex.optionsextend.PathsEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable
{

    private static String configBaseDir = "FullPara";
    public static boolean isRelecture = false;
    private static JLabel waitLabText_info = null;
    private static JPanel panelWait = null;
    public static DresourceBundle res = null;
    private static Options options;

    public String getDirSave()
    {
        String ret = homeDirectory;
        String dst = null;
        try
        {
            if (options == null)
                options = getOptions();

            boolean firstLaunch = false;
            // The cast assumes the options hold a PathsEx; any other Paths type throws
            // ClassCastException.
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
                    dst = paths.getWorkspaceStr() + "/dataInout";
                }
                dir = new DFile(dst);
                dir = (DFile) dir.getAbsoluteFile();
            }

            // A missing or never-set working disk lands here: the workspace is rebuilt under
            // homeDirectory and homeDirectory itself is returned instead of dst.
            if ((dir == null) || !dir.exists())
            {
                String retStr = ret.replace('\\', '/');
                int index = retStr.indexOf('/');
                // The part before the first '/' is upper-cased, e.g. "c:/multi" gives "C:" +
                // "/multi" = "C:/multi". With no '/' in homeDirectory, indexOf returns -1 and
                // substring throws.
                String workingDisk = retStr.substring(0, index).toUpperCase();
                String workingRootDir = retStr.substring(index);

                retStr = workingDisk + workingRootDir;
                paths.setWorkspaceStr(retStr);

                paths.setOpenDialogDefaultPath(retStr + "/dataInOut");
                paths.setSaveDialogDefaultPath(retStr + "/dataInOut");

                // The workspace dialog is shown only when a saved path stopped existing, not on
                // first launch, because dst is still null then.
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
        // one or workspace + "/dataInout".
        ret = dst;
        return ret;
    }

    @Override
    public String getTmpDir()
    {
        String path = new DFile(getDirTarget(), "tmp").getAbsolutePath();
        return path;
    }

    @Override
    public String getConstDir()
    {
        return new DFile(getDataDir(), "constant").getAbsolutePath();
    }

    private String getCurrentConfigBaseDir()
    {
        // A valid factory key disables the base config dir, so getConfigDir then falls back to the
        // user's default dir or null.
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
            // An existing but empty default user dir counts as having no dir, so the caller falls
            // back to the shared config.
            if (fileList == null || fileList.length == 0)
                return null;
            return defaultUserFile.getAbsolutePath();
        }
        return null;
    }

    private String getUserConfigDir()
    {
        UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
        // The account is looked up by the current user name and password; null means no match, and
        // no config path is returned.
        UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser(),
                UsersAccountManagerEx.getCurrentPassUser());
        if (userAccount == null)
            return null;

        return userAccount.getConfigFullFilePath();
    }

    @Override
    public String getConfigDir()
    {
        String fullFilePath = null;
        String cfgBaseDir = getCurrentConfigBaseDir();

        // A non-empty per-user default dir always takes priority over the shared config base dir.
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

            // Both branches return the same path, so a missing or empty config dir is returned
            // unchanged and callers must handle its absence.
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

    public static void setHomeDirectory(String home)
    {
        // "multi.home" keeps the raw path, while the install-dir property and homeDirectory get
        // forward slashes.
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
        // Builds a file URL with no host, e.g. "/opt/m2k" gives "file:/opt/m2k".
        URL xmlUrl = new URL("file", null, 0, path);
        return xmlUrl.toString();
    }

    private void initGraphicBag() throws AppliException
    {
        try
        {
            GraphicBackground go = fr.ralbetor.graphic.impl.ImplFactory.createGraphicBackground();
            go.setColor(Color.gray);
            go.setName("back");
            GraphicBag gb = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
            // The background layer is created at index 0 before the background object is added to
            // it, since add targets the layer by name.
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
     * Returns a detached JProgressBar when the main component is hidden or a wait window is
     * already up, so callers can update it without checks.
     */
    public static JProgressBar affichePatienceLocal(M2k root, Frame owner)
    {
        // homeDirectory must be set first through setHomeDirectory.
        if (homeDirectory == null)
            throw new IllegalStateException("homeDirectory must be specified");
        if (!visibleMainComponent)
            return new JProgressBar();

        if (frameWait != null)
            return new JProgressBar();

        int screenIndex = -1;
        String[] args = ApplicationServeur.getArgs();
        // The last "screenIndex=" argument wins; any text before the keyword is not removed, and a
        // non-numeric value throws NumberFormatException.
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
        // An index past the last screen falls back to 0; 0 and the default -1 both use the default
        // screen device.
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

        // Centres the 500x340 window inside the chosen screen's bounds, e.g. a 1920x1080 screen at
        // x=0 gives location (710, 370).
        Rectangle rec = gConfig.getBounds();
        frameWait.setSize(500, 340);
        frameWait.setLocation((gConfig.getBounds().x) + (rec.width - frameWait.getSize().width) / 2,
                (gConfig.getBounds().y) + (rec.height - frameWait.getSize().height) / 2);
        frameWait.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        frameWait.setVisible(true);
        frameWait.toFront();

        return progress;
    }

    private void updateLabel(ChassisEx chassis)
    {
        // Only the first device of the chassis decides the image name.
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
        // This overwrites the name chosen by the switch, so every device type shows the same icon.
        url = "fr/callarex/images/intro/multix_small_orange.png";
        if (labelDeviceInit != null)
        {
            labelDeviceInit.setIcon(new ImageIcon(url));
            labelDeviceInit.setVisible(true);
        }
    }

    public static void effacePatienceLocal()
    {
        // Calling this with no wait window open does nothing, so it can be called more than once.
        if (frameWait == null)
            return;
        frameWait.dispose();
        // frameWait is cleared last so affichePatienceLocal can open a new wait window afterwards.
        infpanel.stop();
        frameWait = null;
    }

    private static void fixTraceLevel()
    {
        boolean debug = ApplicationServeur.isDebug();
        // Debug mode enables every trace bit; otherwise a fixed mask of 55 is applied.
        if (debug)
            Trace.setLogMask(0xFFFFFFFF);
        else
            Trace.setLogMask(55);
    }

    private static String homeDirectory;
    private static transient InfiniteProgressPanel infpanel = new InfiniteProgressPanel("", 16, 0.0f, 15f,
            10);
    private static transient boolean visibleMainComponent = true;
    private static transient EcouteurFull ecouteurFull = null;

    public static void notifyReglageChanged()
    {
        // ecouteurFull starts as null and is never assigned here, so this throws
        // NullPointerException unless it is set first.
        ecouteurFull.propertyChange(new PropertyChangeEvent(new Object(), "reglageChanged", null, null));
    }

}
