/*
 * Saves and restores the screen tabs of a ResultatAcquisitionEditor as a list of viewer
 * descriptions. writeToXML stores the target directory and rebuilds the list from the editor's
 * tabs, writing each tab's component and the gradient palette into a viewers subfolder. It then
 * writes the list itself to viewers.xml. updateFromXmlFile reads viewers.xml back into the list,
 * and createComponentsFromDynamicViewer decodes each listed file into a tree of DndDivisiblePanel.
 * Paths depend on dataDirectory, which only the two file methods set, and saving tabs also needs
 * setResAcqEditor to have been called first.
 */
package fr.callarex.dynamicviewersextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.beans.DXMLEncoder;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.DynamicViewerPanelEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.dynamicviewers.DynamicViewer;
import fr.callarex.dynamicviewers.DynamicViewers;
import fr.callarex.dynamicviewers.DynamicviewersFactory;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;

public class DynamicViewersEx extends DynamicViewers {

    /**
     * Name of the list file written at the root of the data directory.
     */
    public static String viewersXMLFileName = "viewers.xml";

    /**
     * Subfolder of the data directory that holds one XML file per tab; DynamicViewerEx.getFile
     * builds its path from it too.
     */
    public static String dirViewers = "viewers";

    /**
     * Per-tab file names are this prefix plus the 1-based tab index, so the tab at index 0 becomes
     * "screen1.xml".
     */
    private static String defaultNamePrefix = "screen";

    private static final DresourceBundle res = DresourceBundle.getBundle(DynamicViewersEx.class);

    /**
     * Null until writeToXML or updateFromXmlFile runs; the tab saving and file lookups silently do
     * nothing while it is null.
     */
    private File dataDirectory = null;

    private ResultatAcquisitionEditor resAcqEditor = null;

    public void writeToXML(File directory)
            throws AppliException {
        try {
            // Stored before updateMeFromTabPan runs, because that method returns early without a
            // data directory.
            dataDirectory = new File(directory.getAbsolutePath());
            updateMeFromTabPan();

            XmlClassLoader classLoader = new XmlClassLoader();
            // The writer needs the parsed DTD to map this object's properties to XML elements.
            classLoader.parseDtd(DynamicviewersFactory.getDtdPublicId(), DynamicviewersFactory.getDtdName());

            XmlWriter xmlwr = new XmlWriter(classLoader);
            // No backup is kept, so any existing viewers.xml is overwritten.
            xmlwr.setBackupOldFiles(false);
            xmlwr.write(this, directory.getAbsolutePath() + "/" + viewersXMLFileName);
        } catch (AppliException aex) {
            throw aex;
        } catch (Exception exc) {
            throw new AppliException(exc);
        }

    }

    public void updateFromXmlFile(File dataRootDir)
            throws AppliException {
        try {

            // A null directory clears the list instead of failing.
            if (dataRootDir == null) {
                setDynamicViewers(null);
            } else {
                // The path is recorded before the directory check, so a non-directory argument
                // still replaces the stored path before the exception is thrown.
                dataDirectory = new File(dataRootDir.getAbsolutePath());
                if (!dataRootDir.isDirectory()) {
                    throw new AppliException("Répertoire attendu pour charger les sources de données");
                }

                File dataRootFile = new File(dataRootDir, viewersXMLFileName);

                // A directory without viewers.xml yields an empty list, not an error.
                if (dataRootFile.exists()) {
                    XmlClassLoader xmlClassLoader = new XmlClassLoader();
                    XmlReader xmlReader = new XmlReader(xmlClassLoader);
                    // Lets files declaring the older public ID load with the current DTD.
                    initPublicIdSynonyme(xmlClassLoader);
                    // If the root object read is not a DynamicViewersEx, the ClassCastException
                    // below turns into a localized message naming the directory; dataRootDir is
                    // never null there, because the null branch does no cast.
                    DynamicViewersEx dv = (DynamicViewersEx) xmlReader.read(dataRootFile);
                    setDynamicViewers(dv.getDynamicViewers());
                } else {
                    setDynamicViewers(null);
                }
            }
        } catch (ClassCastException ec) {
            throw new AppliException(res.getString("BadDynamicViewersFile", dataRootDir.getName()));
        } catch (Exception exc) {
            throw new AppliException(exc);
        }
    }

    public File getDataDirectory() {
        return dataDirectory;
    }

    /**
     * Maps the older dynamicviewers public ID onto the current one for the given loader; a null
     * loader is ignored.
     */
    private static void initPublicIdSynonyme(XmlClassLoader classLoader) {
        if (classLoader == null) {
            return;
        }
        HashMap publicIdMap = new HashMap();
        publicIdMap.put("-//FR.MULTI2000//DTD m2k.dynamicviewers_1_0//FR",
                "-//FR.MULTI2000//DTD dynamicviewers.dynamicViewers_1_0//FR");
        classLoader.setPublicIDToPublicIDMap(publicIdMap);
    }

    private void updateMeFromTabPan()
            throws Exception {
        // Leaves the list unchanged when there is no directory, no editor or no tab pane.
        if ((dataDirectory == null) || (resAcqEditor == null) || (resAcqEditor.getScreenPanes() == null)) {
            return;
        }
        // The list is rebuilt from scratch so its order matches the current tab order.
        setDynamicViewers(null);
        setViewerSelected(resAcqEditor.getScreenPanes().getSelectedIndex());

        DFile directory = new DFile(dataDirectory, dirViewers);

        // Deleting and recreating the folder ensures that files from tabs closed since the last
        // save do not remain.
        directory.deleteDir();
        directory.mkdir();

        File f = null;
        DynamicViewer dv = null;
        String s = directory.getName();
        s = directory.getPath();
        s = directory.getAbsolutePath();
        // The gradient palette is saved into the same viewers folder as the tab files.
        ManagerGradientPaletteEx.saveRootManagerGradientPalette(s + "/gradientPalette.xml");
        Trace.logDetail("fichier GradientPalette enregistré");
        // For each tab, the viewer takes the tab title as its name and screen(i+1).xml as its
        // file; the third tab, for example, gives screen3.xml. An AppliException is processed and
        // the loop goes on, but the viewer was already added to the list.
        for (int i = 0; i < resAcqEditor.getScreenPanes().getTabCount(); i++) {
            try {
                dv = DynamicviewersFactory.createDynamicViewer();
                dv.setViewerName(resAcqEditor.getScreenPanes().getTitleAt(i));
                dv.setViewerFileName(defaultNamePrefix + (i + 1) + ".xml");
                addDynamicViewers(dv);
                f = new File(directory, dv.getViewerFileName());

                DXMLEncoder.createXMLFromObject(f, resAcqEditor.getScreenPanes().getComponentAt(i));
            } catch (AppliException aexc) {
                aexc.process();
            }
        }
    }

    /**
     * Returns null for an empty list; otherwise the array has one slot per viewer at the same
     * index, and a slot stays null when the viewer has no file name or no data directory is set.
     */
    private File[] getFilesFromDynamicViewer() {
        if (getDynamicViewersLength() == 0) {
            return null;
        }
        File[] files = new File[getDynamicViewersLength()];
        for (int i = 0; i < getDynamicViewersLength(); i++) {
            if ((getDynamicViewers(i).getViewerFileName() != null) && (dataDirectory != null)) {
                files[i] = new File(dataDirectory + "/" + DynamicViewersEx.dirViewers, getDynamicViewers(i).getViewerFileName());
            }
        }
        return files;
    }

    public Component[] createComponentsFromDynamicViewer() {
        File[] files = getFilesFromDynamicViewer();
        Component[] paneRoots = null;
        try {
            // A decoding failure is printed and leaves paneRoots null, so the method then returns
            // null.
            paneRoots = DXMLDecoder.createComponentsFromXMLFiles(files);
        } catch (AppliException e) {
            System.out.println(e.toString());
        }
        if (paneRoots == null) {
            return null;
        }
        DynamicViewerPanelEx old;
        // Only top-level DynamicViewerPanelEx entries are converted; other decoded components are
        // returned as they are.
        for (int i = 0; i < paneRoots.length; i++) {
            if ((paneRoots[i] != null) && (paneRoots[i] instanceof DynamicViewerPanelEx)) {
                old = (DynamicViewerPanelEx) paneRoots[i];
                paneRoots[i] = getDndDivisiblePanel(old);
            }
        }
        return paneRoots;
    }

    /**
     * Recursively turns a decoded panel into a DndDivisiblePanel. A split panel becomes a
     * divisible panel with its orientation, proportional location and two converted children. A
     * leaf keeps its editor only if that editor is a DPanelView2D_M2K. A bare DPanelView2D_M2K is
     * wrapped directly, and anything else, including null, becomes an empty panel.
     */
    DndDivisiblePanel getDndDivisiblePanel(Component c) {
        if (c == null) {
            return new DndDivisiblePanel();
        }
        if (!(c instanceof DynamicViewerPanelEx)) {
            if (!(c instanceof DPanelView2D_M2K)) {
                return new DndDivisiblePanel();
            }
            return new DndDivisiblePanel(c);
        }
        DynamicViewerPanelEx old = (DynamicViewerPanelEx) c;
        if (old.isDynamique()) {
            Component c1 = getDndDivisiblePanel(old.getDynamicViewerPanelAtLeftOrAbove());
            Component c2 = getDndDivisiblePanel(old.getDynamicViewerPanelAtRightOrBottom());
            return new DndDivisiblePanel(old.getSplitOrientation(), c1, c2, old.getProportionalLocation());
        }
        Component component = old.getEditor();
        if (component == null) {
            return new DndDivisiblePanel();
        }
        if (!(component instanceof DPanelView2D_M2K)) {
            return new DndDivisiblePanel();
        }
        ((DPanelView2D_M2K) component).setIconVisible(true);
        return new DndDivisiblePanel(component);
    }

    public void setResAcqEditor(ResultatAcquisitionEditor resAcqEditor) {
        this.resAcqEditor = resAcqEditor;
    }
}
