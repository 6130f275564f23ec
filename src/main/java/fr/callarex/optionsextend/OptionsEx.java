package fr.callarex.optionsextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.sequencer.GateTreatmentPanther;
import fr.callarex.options.Options;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Application options class definition.
 *
 */
public class OptionsEx extends Options {

    private static DresourceBundle res = DresourceBundle.getBundle(OptionsEx.class);

    // macros definitions
    @Override
    protected HashMap getMacrosDefs() {
        // Each macro holds the string form of its part of the options, taken when this is called,
        // not live.
        HashMap map = new HashMap();
        map.put("PATHS", getPaths().toString());
        map.put("IHMOPTIONS", getIhmOptions().toString());
        map.put("OPTIONS", toString());
        return map;
    }

    // Actions definitions
    SelectOpenPathAction openPathAction = new SelectOpenPathAction();
    SelectSavePathAction savePathAction = new SelectSavePathAction();
    /**
     * The array order sets the order in which the general actions are shown: open path first, then
     * save path.
     */
    DAbstractAction[] actions = {openPathAction, savePathAction};

    @Override
    public DAbstractAction[] getActionsGenerales() {
        return actions;
    }

    /** 
     * Action used to select the Open dialog path
     */
    private class SelectOpenPathAction extends SelectPathAction {

        /** Creates a new instance of SelectOpenPathAction */
        public SelectOpenPathAction() {
            // Both subclasses reuse the same dialog; only this flag chooses which path gets
            // written.
            super(true); // true is for the open path action
        }

        /** get the enable state of the action */
        @Override
        public boolean isEnabled() {
            // Enabled only when a specific open path is chosen; otherwise the default folder is
            // used and no selection is needed.
            if (OptionsEx.this.getPaths().getOpenPathSpecific()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** 
     * Action used to select the Save dialog path
     */
    private class SelectSavePathAction extends SelectPathAction {

        /** Creates a new instance of SelectSavePathAction */
        public SelectSavePathAction() {
            super(false); // false is for the save path action
        }

        /** get the enable state of the action */
        @Override
        public boolean isEnabled() {
            if (OptionsEx.this.getPaths().getSavePathSpecific()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** base class used  by SelectOpenPathAction and SelectSavePathAction */
    private class SelectPathAction extends DAbstractAction {

        /**
         * internal field to discriminate actions (openPath,true) or (savePath,false)
         */
        boolean isOpenPathAction = true;

        /**
         * If the icon resource is missing, the URL is null and building the ImageIcon fails, so
         * the action is never created.
         */
        SelectPathAction(boolean type) {
            isOpenPathAction = type;
            ClassLoader cl;
            cl = this.getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "Open16.gif");
            ImageIcon icone = null;
            icone = new ImageIcon(url);
            putValue(Action.SMALL_ICON, icone);
            // The command key is the options object's own string form, so the action carries the
            // object it applies to.
            putValue(Action.ACTION_COMMAND_KEY, OptionsEx.this.toString());
        }

        /** action processing */
        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {
                // create a file chooser
                JFileChooser fc = new JFileChooser();
                // The save dialog type is set but showOpenDialog is called below, which changes
                // the type back to open.
                fc.setDialogType(JFileChooser.SAVE_DIALOG);
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                // only directories are shown
                fc.setFileFilter(
                        new FileFilter() {

                            @Override
                            public boolean accept(File f) {
                                // Only directories are accepted, as the selection mode already
                                // limits the choice to directories.
                                return f.isDirectory();
                            }

                            @Override
                            public String getDescription() {
                                return res.getString("workspaceDir");
                            }
                        });
                // retourne le fichier choisit par un selection dans la liste.
                // si on ne change rien, il retourne le dossier par défaut.
                if (fc.showOpenDialog(ApplicationServeur.getMainComponent()) == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    // check if the chosen directory exists
                    if (!file.exists()) {
                        // if it does not, propose to create it
                        Object[] options = {res.getString("create"),
                            res.getString("cancel")};
                        int result = JOptionPane.showOptionDialog(ApplicationServeur.getMainComponent(),
                                res.getString("dirNotFound") + " : \"" + file.getPath() + "\", " + res.getString("createIt"),
                                res.getString("dirNotFound") + " !",
                                JOptionPane.OK_CANCEL_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]);
                        // Only the Cancel button returns early; closing the dialog gives
                        // CLOSED_OPTION, which goes on to create the directory.
                        if (result == JOptionPane.NO_OPTION) {
                            return;
                        }
                        // force the creation
                        if (!(file.mkdir())) {
                            // if it cannot be created return
                            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                    res.getString("cannotCreateDir") + " : \"" + file.getPath() + "\" !",
                                    res.getString("workspaceDir"),
                                    JOptionPane.WARNING_MESSAGE);
                            return;
                        }
                    }
                    // once the dir has been chosen we set the corresponding path field
                    if (isOpenPathAction) {
                        OptionsEx.this.getPaths().setOpenDialogDefaultPath(file.getPath());
                    } else {
                        OptionsEx.this.getPaths().setSaveDialogDefaultPath(file.getPath());
                    }
                }
            } catch (Exception ex) {
                // process the exception
                new AppliException(ex).process();
            }
        }
    }

    /** initialize the propertie from the xml values  */
    @Override
    public void xmlEvent(XmlEvent xev) {
        // objets deserialises, initialisation
        if (xev.getId() == 1) {
            try {
                // by default openPath and savePath are set to the Data directory
                if (getPaths().getOpenDialogDefaultPath() == null) {
                    String path = null;
                    if (getPaths().getWorkingDisk() != null && getPaths().getWorkingRootDir() != null) {
                        // Disk and root directory are joined with no separator, so the root
                        // directory must begin with one.
                        path = (getPaths().getWorkingDisk() + getPaths().getWorkingRootDir());
                    }
                    if (path == null) {
                        // Install directory fallback when either working part is missing; the open
                        // and save defaults both end in dataInOut.
                        path = ApplicationServeur.getAppliInstallDir();
                    }
                    path = path + "/dataInOut";
                    getPaths().setOpenDialogDefaultPath(path);
                }
                if (getPaths().getSaveDialogDefaultPath() == null) {
                    String path = null;
                    if (getPaths().getWorkingDisk() != null && getPaths().getWorkingRootDir() != null) {
                        path = (getPaths().getWorkingDisk() + getPaths().getWorkingRootDir());
                    }
                    if (path == null) {
                        path = ApplicationServeur.getAppliInstallDir();
                    }
                    path = path + "/dataInOut";
                    getPaths().setSaveDialogDefaultPath(path);
                }
                // set the GateTreament data for this session
                GateTreatmentPanther.saveAllValuesEchoMax = getSaveAllValuesEchoMax();

                GateTreatmentPanther.setKeepSynchroDuration(getHardOptions().getExtendSynchroLostDuration());
            } catch (PropertyVetoException pve) {
                new AppliException(pve).process();
            }
        }
        // Super runs after the defaults are set, so it already sees full paths when it handles the
        // same event.
        super.xmlEvent(xev);
    }
}
