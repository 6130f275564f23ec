/*
 * Builds a diagnostic report, started either from a button inside a dialog or from the Ctrl+Alt+B
 * key dispatcher. doReportAssynchrone shows a modal progress monitor and starts a worker thread.
 * The worker calls createFiles to gather screenshots, configuration, logs and crash files into a
 * timestamped folder under the install's tmp directory. makeZip then packs that folder into a
 * sibling zip and the folder is deleted. The shared progress field lets the zip helpers report a
 * percentage and check for cancellation, and a final dialog offers to open the folder holding the
 * zip.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.callarex.application.M2k;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class BugReporter extends DAbstractAction
{

    private static DresourceBundle res = DresourceBundle.getBundle(BugReporter.class);
    /**
     * A new monitor is created by each doReportAssynchrone call. makeZip and addFileToZip read
     * this field, so they can only run after that call has set it.
     */
    private ModalProgressMonitor progress;

    public BugReporter()
    {
        super();
        init();
    }

    /**
     * The event source is cast to JButton, so any other source throws ClassCastException. The
     * nearest enclosing JDialog is hidden before the screenshots are taken; if there is no dialog,
     * nothing is hidden.
     */
    protected void doActionPerformed(ActionEvent e)
    {
        final JButton button = (JButton) e.getSource();
        for (Container cc = button.getParent(); cc != null; cc = cc.getParent())
        {
            if (cc instanceof JDialog)
            {
                ((JDialog) cc).setVisible(false);
                break;
            }
        }
        doReportAssynchrone(true);

    }

    /**
     * The calling thread blocks in progress.waitEnd while the worker builds the report. Passing
     * false for displayMessageStandard selects the message_report_ht text instead of
     * message_report.
     */
    public void doReportAssynchrone(final boolean displayMessageStandard)
    {
        progress = new ModalProgressMonitor(ApplicationServeur.getMainComponent(), res.getString("Report"), res.getString("build_report"), res.getString("please_wait"), 0, 100);
        // The popup appears only if the work is still running after 10 * 1000 ms, that is 10
        // seconds.
        progress.setMillisToDecideToPopup(10 * (1000));
        progress.setButtonCancel(true);
        Thread th = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    String reportDir = createFiles();
                    // Progress restarts at 0 because zipping reports its own percentage of the
                    // total bytes.
                    progress.setProgress(0);
                    makeZip(reportDir);
                    DFile file = new DFile(reportDir);
                    // The folder is removed whether or not the user cancelled. On cancel, makeZip
                    // has already deleted the zip, so nothing is left behind.
                    file.deleteDir();
                    if (!progress.isCanceled())
                    {
                        String[] options =
                            {
                                res.getString("open_explorer"), res.getString("close")
                            };
                        String message = res.getString("message_report");

                        if (displayMessageStandard == false)
                        {
                            message = res.getString("message_report_ht");
                        }

                        // Appending ".zip" to the folder path gives the same name that makeZip
                        // wrote.
                        message += "\n " + file.getAbsolutePath() + ".zip";
                        int result = JOptionPane.showOptionDialog(null, message, res.getString("Report"), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);

                        // Index 0 is the open_explorer option. It browses the parent of the report
                        // folder, which is the tmp directory containing the zip.
                        if (result == 0)
                        {
                            URI uriMail = new File(file.getParent()).toURI();

                            Desktop.getDesktop().browse(uriMail);
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // The original cursor is restored in finally, even if waitEnd throws.
        Cursor oldC = ApplicationServeur.getMainComponent().getCursor();
        Component cc = ApplicationServeur.getMainComponent();
        Frame ff = JOptionPane.getFrameForComponent(cc);
        ff.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            th.start();
            progress.waitEnd();
        } finally
        {
            ff.setCursor(oldC);
        }

    }

    /**
     * Returns the path of a folder named "Report_" followed by year-month-day_hour-minute-second,
     * using dashes in place of colons. Two reports made in the same second share that folder.
     */
    public String createFiles() throws Exception
    {
        String tmpDir = ApplicationServeur.getAppliInstallDir() + "/tmp";
        StringBuilder sb = new StringBuilder();
        sb.append("Report_");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        sb.append(dateFormat.format(new Date()));
        String reportDir = tmpDir + "/" + sb.toString();
        DFile file = new DFile(reportDir);
        if (!file.exists())
        {
            file.mkdirs();
        }


        // Writes one PNG per screen, numbered from 1 in the order getScreenDevices returns them.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] tabGD = ge.getScreenDevices();
        int i = 1;
        for (GraphicsDevice gd : tabGD)
        {
            BufferedImage image;
            image = new Robot(gd).createScreenCapture(gd.getDefaultConfiguration().getBounds());
            ImageIO.write(image, "png", new File(reportDir + "/screenshot_" + i + ".png"));
            ++i;
        }

        // Copieur silently skips files that do not exist, so absent configuration or log files are
        // simply left out of the report.
        Copieur copieur = new Copieur();
        copieur.srcDir = ApplicationServeur.getAppliInstallDir() + "/constant";
        copieur.destDir = reportDir + "/constant";
        copieur.copyFile("options_2.xml");
        copieur.copyFile("systemconfig.xml");
        copieur.copyFile("config.xml");
        copieur.copyFile("Version.txt");
        copieur.copyFile("VersionAcquire.txt");
        copieur.copyFile("VersionAcquireFull.txt");

        copieur.srcDir = ApplicationServeur.getAppliInstallDir() + "/tmp";
        copieur.destDir = reportDir + "/log";
        copieur.copyFile("M2k.log");
        copieur.copyFile("Remote_control.log");
        copieur.copyFile("console.log");
        copieur.copyFile("Scenario.log");
        // Saves the current configuration into config.m2k, including acquisition settings only
        // when the acquisition menu is the active one. The previous saveAcqui flag is set back
        // afterwards. Any exception here is swallowed so that the rest of the report is still
        // produced.
        try
        {
            ButtonSaveAll buttonSaveAll = new ButtonSaveAll();
            boolean saveAcquiOld = buttonSaveAll.getSaveAcqui();
            M2k m = (M2k) ApplicationServeur.getApplication();
            boolean save;
            if (m.getMenuActif() == m.getButtonAcqui())
            {
                save = true;
            } else
            {
                save = false;
            }
            buttonSaveAll.setSaveAcqui(save);
            buttonSaveAll.saveConfig(new DFile(reportDir + "/config.m2k"), false, false, false);
            buttonSaveAll.setSaveAcqui(saveAcquiOld);
        } catch (Exception ex1)
        {

        }
        // Collects JVM crash logs, whose names start with hs_err_pid, from the install directory
        // into the hs_err subfolder.
        File fInst = new File(ApplicationServeur.getAppliInstallDir());
        File[] tabFile = fInst.listFiles();
        copieur.srcDir = ApplicationServeur.getAppliInstallDir();
        copieur.destDir = reportDir + "/hs_err";
        for (File fileTest : tabFile)
        {
            if (!fileTest.isDirectory())
            {
                if (fileTest.getName().startsWith("hs_err_pid"))
                {
                    copieur.copyFile(fileTest.getName());
                }
            }
        }
        // Copies these two logs again with REPLACE_EXISTING, so lines written during the steps
        // above are also included.
        copieur.srcDir = ApplicationServeur.getAppliInstallDir() + "/tmp";
        copieur.destDir = reportDir + "/log";
        copieur.copyFile("M2k.log");
        copieur.copyFile("Remote_control.log");
        return reportDir;
    }

    /**
     * The total byte size is computed first so that each written chunk can be turned into a
     * percentage. The streams are closed before the zip is deleted on cancel.
     */
    protected void makeZip(String reportDir) throws IOException
    {
        String zipName = reportDir + ".zip";
        FileOutputStream file = new FileOutputStream(zipName);
        BufferedOutputStream buff = new BufferedOutputStream(file);
        ZipOutputStream zipFile = new ZipOutputStream(buff);
        File srcFile = new File(reportDir);
        long sizeTotal = 0;
        // Starts from 0; the recursion passes the running sum down and returns it back up.
        long sizeFinal = addDirectorySize(srcFile,sizeTotal);
        addDirectoryToZip(zipFile, srcFile,sizeFinal);
        zipFile.close();
        buff.close();
        file.close();
        if(progress.isCanceled())
        {
            File ff = new File(zipName);
            ff.delete();
        }
    }

    protected void addDirectoryToZip(ZipOutputStream zout, File sourceFile,long sizeTotal) throws IOException
    {
		// The folder's own path is the root used to make entry names relative, and the count of
		// copied bytes starts at 0.
		addDirectoryToZip(zout,  sourceFile.getPath(), sourceFile,0,sizeTotal);
    }

    /**
     * Recursively sums the lengths of all regular files beneath sourceFile.
     */
    private long addDirectorySize(File sourceFile, long currentSize) throws IOException
    {
        File[] childs = sourceFile.listFiles();
        long size = currentSize;
        for(File current:childs)
        {
            if(current.isDirectory())
            {
                size = addDirectorySize(current,size);
            }
            else
            {
                size +=current.length();
            }
        }
        return size;
    }
    /**
     * Returns the bytes copied so far, or a negative value once a cancel is seen. A negative
     * sizeCour makes the next recursive call return at once, which unwinds the walk.
     */
    private long addDirectoryToZip(ZipOutputStream zout, String rootDir, File sourceFile,long sizeCour,long sizeTotal) throws IOException
    {
        File[] childs = sourceFile.listFiles();
        long sizeCopied = sizeCour;
        if(sizeCour <0)
        {
            return sizeCour;
        }
        for (File current : childs)
        {
            if (current.isDirectory())
            {

                sizeCopied = addDirectoryToZip(zout, rootDir, current, sizeCopied, sizeTotal);
            } else
            {
                String peer = current.getParent();
                String dirLocal = null;
                // Files directly in the root get a null dir and keep their bare name. For a file
                // under root/log, the substring after the root and its separator gives "log".
                if(peer.length() > rootDir.length())
                {
                    dirLocal = peer.substring(rootDir.length()+1);
                }
                long sizeFile = addFileToZip(zout, dirLocal, current, sizeCopied,sizeTotal);
                // A negative result means the user cancelled inside addFileToZip, so the walk
                // stops without adding any more files.
                if(sizeFile <0)
                {
                    return sizeFile;
                }
                sizeCopied+=sizeFile;
            }
        }
        return sizeCopied;
    }

    /**
     * Copies the file in 64 KB chunks, adding each chunk to the running count. Returns the file's
     * length on success, or -1 on cancel after closing the entry and the input stream.
     */
    private long addFileToZip(ZipOutputStream zout, String dir, File sourceFile,long sizeCour,long sizeTotal) throws IOException
    {
        byte[] buffer = new byte[65536];
        FileInputStream in = new FileInputStream(sourceFile);
        String fileName  = sourceFile.getName();
        if(dir != null)
        {
            fileName = dir +"/"+fileName;
        }
        zout.putNextEntry(new ZipEntry(fileName));
        int length;
        while ((length = in.read(buffer)) > 0)
        {
            zout.write(buffer, 0, length);
            sizeCour +=length;
            // Example: sizeCour 300000 of sizeTotal 1200000 gives 25. If sizeTotal is 0, every
            // file is empty, so the loop never runs and no division happens.
            progress.setProgress((int)(100.0*sizeCour/sizeTotal));
            if(progress.isCanceled())
            {

                zout.closeEntry();
                in.close();
                return -1L;
            }
        }
        zout.closeEntry();
        in.close();
        return sourceFile.length();
    }

    /**
     * The caller sets srcDir and destDir before each group of copyFile calls, and the file keeps
     * the same name in both places. Missing destination directories are created and existing files
     * are replaced. A missing source is ignored, while other I/O errors propagate.
     */
    private class Copieur
    {

        String srcDir;
        String destDir;

        public void copyFile(String fileName) throws Exception
        {
            try
            {

                Path cstPath = new File(srcDir + "/" + fileName).toPath();
                DFile fileDst = new DFile(destDir + "/" + fileName);
                fileDst.getParentFile().mkdirs();
                Path destPath = fileDst.toPath();
                Files.copy(cstPath, destPath, StandardCopyOption.REPLACE_EXISTING);
            } catch (NoSuchFileException ex)
            {
            }
        }
    }

    /**
     * Loads the icon from the class path and uses toString() as the action command.
     */
    private void init()
    {
        ClassLoader cl = getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";

        URL url = cl.getResource(resourcePath + "bug_report.png");
        ImageIcon icone = null;
        icone = new ImageIcon(url);

        this.putValue(Action.SMALL_ICON, icone);
        this.putValue(Action.ACTION_COMMAND_KEY, toString());
    }

    /**
     * Static, so the dispatcher is added at most once no matter how many BugReporter instances
     * exist.
     */
    private static boolean installed = false;

    public static void instalKeyBoard()
    {
        if (!installed)
        {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyBoardListener());
        }
        installed = true;
    }

    private static class KeyBoardListener implements KeyEventDispatcher
    {

        public boolean dispatchKeyEvent(KeyEvent event)
        {
            // Only key-pressed events are considered; releases and typed events pass through
            // unchanged.
            if (event.getID() != KeyEvent.KEY_PRESSED)
            {
                return false;
            }
            // The masks are tested with &, so extra modifiers such as Shift still match.
            int keyCode = event.getKeyCode();
            int mask = event.getModifiersEx();

            // Ctrl+Alt+B builds a bug report
            if ((mask & KeyEvent.CTRL_DOWN_MASK) == KeyEvent.CTRL_DOWN_MASK
                    && (mask & KeyEvent.ALT_DOWN_MASK) == KeyEvent.ALT_DOWN_MASK
                    && keyCode == KeyEvent.VK_B)
            {
                // Each shortcut press creates its own instance, and so its own progress monitor.
                BugReporter br = new BugReporter();
                br.doReportAssynchrone(true);
                // Returning true consumes the key, so no component receives it.
                return true;
            }
            return false;
        }
    }
}
