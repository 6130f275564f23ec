/*
 * Adds persistence and side effects to the interface options: each overridden setter stores its
 * value through the superclass and then saves the option file. Some setters also push the change
 * into parts of the running application: the diagnostic frame, a system property, report data and
 * the custom table action. Saving depends on a loaded flag that turns on only when an XML event
 * with id 1 arrives, so values applied while the options are read back do not cause writes. A
 * helper also asks the user for the PDF reader executable when the stored path does not exist.
 */
package fr.callarex.optionsextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.swing.M2mJPanelTools;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.tools.FrameDiagnostic;
import fr.callarex.application.M2k;
import fr.callarex.options.IhmOptions;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class IhmOptionsEx extends IhmOptions {

    private static DresourceBundle res =
            DresourceBundle.getBundle(IhmOptionsEx.class);
    /* keep track of the loading of the object */
    private boolean isLoaded = false;

    /** write option file on disk if the object is fully loaded*/
    protected void writeOptionFile() {
        // While false, setter calls made during XML loading skip the write; once xmlEvent sets it,
        // every setter call saves the whole option file.
        if (isLoaded) {
            try {
                M2k.writeOptionFile();
            } catch (AppliException e) {
                // The checked failure is rethrown as an unchecked AppliRuntimeException, so the
                // setters declare only PropertyVetoException.
                throw new AppliRuntimeException();
            }
        }
    }

    @Override
    public void setShowDialSaveLastAcqui(boolean b) throws PropertyVetoException {
        super.setShowDialSaveLastAcqui(b);
        writeOptionFile();
    }
    
    public String getAcrobatReaderPathWithDialog() {
        // The dialog opens only when the stored path does not exist; afterwards the stored path is
        // returned, which is still the old, missing one if the user set nothing.
        if (!MFile.isExist(getAcrobatReaderPath())) {
            // construit le LabelWithChooser personalise pour le Display du PDF.
            M2mJPanelTools.LabelWithChooser chooserPathOutput = new M2mJPanelTools.LabelWithChooser(
                    res.getString("workspaceDir"),
                    getAcrobatReaderPath(),
                    2) {
                @Override
                public void setValue(String path) {
                    try {
                        IhmOptionsEx.this.setAcrobatReaderPath(path);
                        // This writes the option file directly rather than through
                        // writeOptionFile, so it saves even before the loaded flag is set; both
                        // failures are only printed.
                        M2k.writeOptionFile();
                    } catch (PropertyVetoException ex) {
                        ex.printStackTrace();
                    } catch (AppliException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public FileFilter getFileFilter() {
                    return new FileFilter() {
                        /** get the description of this filter */
                        @Override
                        public String getDescription() {
                            return ".exe";
                        }

                        /** filter .exe */
                        @Override
                        public boolean accept(File f) {
                            // Directories are accepted so the user can browse into them; among
                            // files, only paths ending with the exact, case-sensitive suffix .exe
                            // pass.
                            if (f.isDirectory()) {
                                return true;
                            }
                            return f.getPath().endsWith(".exe");
                        }
                    };
                }
            };
            // show dialog
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                    chooserPathOutput, res.getString("workspaceDirTitle"),
                    JOptionPane.QUESTION_MESSAGE);
        }

        return getAcrobatReaderPath();
    }

    @Override
    public void setDisplayMollyWTab(boolean b) throws PropertyVetoException {
        super.setDisplayMollyWTab(b);
        writeOptionFile();
    }

    @Override
    public void setDisplayAlarmTab(boolean b) throws PropertyVetoException {
        super.setDisplayAlarmTab(b);
        writeOptionFile();
    }

    @Override
    public void setDisplayDiagnostic(boolean b) throws PropertyVetoException {
        super.setDisplayDiagnostic(b);
        // Besides the stored option, the diagnostic frame singleton is told whether diagnostics
        // are available.
        FrameDiagnostic.getInstance().setDiagnosticAvailable(b);
        writeOptionFile();
    }

    @Override
    public void setDisplayHWDetection(boolean b) throws PropertyVetoException {
        super.setDisplayHWDetection(b);
        writeOptionFile();
    }

    @Override
    public void setDisplayThicknessTab(boolean b) throws PropertyVetoException {
        int val = b ? 1 : 0;
        // The choice is mirrored as a system property under that name, "1" for true and "0" for
        // false.
        System.setProperty("fr.callarex.deviceextend.MultiXPP.enableThickness", "" + (val));
        super.setDisplayThicknessTab(b);
        writeOptionFile();
    }

    @Override
    public void setDisplayDiameterTab(boolean b) throws PropertyVetoException {
        super.setDisplayDiameterTab(b);
        writeOptionFile();
    }

    @Override
    public void setDisplayAdvancedTrigg(boolean b) throws PropertyVetoException {
        super.setDisplayAdvancedTrigg(b);
        writeOptionFile();
    }

    @Override
    public void setDisplayMultiAppAlways(boolean b) throws PropertyVetoException {
        super.setDisplayMultiAppAlways(b);
        writeOptionFile();
    }

    @Override
    public void setSaveAcquiWithCustomTable(boolean b) throws PropertyVetoException {
        super.setSaveAcquiWithCustomTable(b);
        writeOptionFile();
        // Without an IHM instance the live refresh is skipped; the value is still stored and
        // saved.
        if (M2k.getIhmStatic() != null) {
            // Report data is reloaded only when the option is switched on and a custom table path
            // is set; switching it off reloads nothing.
            if (b && M2k.getOptions().getPaths().getCustomTablePath() != null) {
                ((M2kDataEx) M2k.getIhmStatic().getM2kData()).loadReportData(null);
            }
            SourceManagerREx sm = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
            // The custom table action re-evaluates its enabled state whenever a source manager
            // exists, for both true and false.
            if (sm != null) {
                sm.getCustomTableAction().updateEnable();
            }
        }
    }

    @Override
    public void xmlEvent(XmlEvent xev) {
        // Id 1 marks the end of loading from XML; from then on the setters save their changes.
        if (xev.getId() == 1) {
            isLoaded = true;
        }
    }
}
