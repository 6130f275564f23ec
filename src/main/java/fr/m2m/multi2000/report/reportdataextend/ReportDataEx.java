/*
 * Extends the report table model with Swing actions that save and open table files, with
 * validation, macro expansion and a link to the application's acquisition data. One static
 * listener is registered with the application event server. It keeps the groups' lists in step
 * with the active setting when a configuration or setting changes, or when a settings or
 * acquisition panel is entered. When a configuration is saved, it can validate the table and write
 * it under the configuration's directory. Most per-group operations cast each group to
 * ReportGroupEx and delegate to it, so every group held here must be of that type.
 */
package fr.m2m.multi2000.report.reportdataextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.M2mJFileChooser;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.report.reportdata.ReportData;
import fr.m2m.multi2000.report.reportdata.ReportGroup;
import fr.m2m.multi2000.report.reportdata.ReportdataFactory;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonSaveAll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ReportDataEx extends ReportData
{
    /**
     * Per-instance resource bundle that supplies the localized error title and the invalid-table
     * message shown by validAndSaveTable.
     */
    DresourceBundle res = DresourceBundle.getBundle(ReportDataEx.class);

    /**
     * Each instance owns its own action objects, so every action works on the report data that
     * created it, through the enclosing instance reference.
     */
    private final SaveReportTable saveReportTable = new SaveReportTable();
    private final OpenReportTable openReportTable = new OpenReportTable();
    private final ValidTableAction validTableAction = new ValidTableAction();

    public AbstractAction getSaveReportTable()
    {
        return saveReportTable;
    }

    public AbstractAction getOpenReportTable()
    {
        return openReportTable;
    }

    public AbstractAction getValidReportTable()
    {
        return validTableAction;
    }

    /**
     * Static, so one event listener serves every instance; its target is reassigned on each
     * construction.
     */
    private static ReglageListener reglageListener;

    /**
     * Data source for the active setting and, when saving, for the configuration path and the
     * acquisition result; it stays null until setM2kData is called.
     */
    private M2kDataEx m2kData;

    public ReportDataEx()
    {
        // A single shared listener follows the most recently created report data
        if (reglageListener == null)
        {
            // Created and registered with the event server only once for the class, so listeners
            // do not pile up as instances are created.
            reglageListener = new ReglageListener();
        }
        reglageListener.setReportData(this);
    }

    /*-----------------------------------------------------------------------------------------------------
     CLASSES INTERNES POUR LES ACTIONS
     -----------------------------------------------------------------------------------------------------*/

    private class SaveReportTable extends DAbstractAction
    {
        public SaveReportTable()
        {
            ImageIcon icone = null;
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath="fr/callarex/images/";
            URL url = cl.getResource(resourcePath + "Save16.gif");
            icone = new ImageIcon(url);
            this.putValue(AbstractAction.SMALL_ICON, icone);
        }

        @Override
        protected void doActionPerformed(ActionEvent event)
        {
            try
            {
                // Chooser limited to files, with a single .xml filter, starting in the
                // desk/reportdata folder under the installation directory.
                DJFileChooser fileChooser = new M2mJFileChooser(M2k.res.getString("save"), M2k.res.getString("saveIn"));

                String fileName;

                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

                DFileFilter filter;
                filter = new DFileFilter("xml", M2k.res.getString("Fichiers_table"));            //$NON-NLS-1$

                fileChooser.resetChoosableFileFilters();
                fileChooser.addChoosableFileFilter(filter);
                fileChooser.setFileFilter(filter);

                fileChooser.setCurrentDirectory(new File(ApplicationServeur.getAppliInstallDir() + "/desk/reportdata"));

                // Any result other than approval, such as cancelling, leaves nothing written.
                int result = fileChooser.showDialog(null, M2k.res.getString("save"));
                if (result != JFileChooser.APPROVE_OPTION)
                {
                    return;
                }

                fileName = fileChooser.getSelectedFile().getAbsolutePath();
                DFile choose = new DFile(fileName);
                // The name from getNameWithoutExtension is rejoined to the chosen file's directory
                // with an .xml suffix, so the written path ends in .xml.
                fileName = DFile.getNameWithoutExtension(choose.getAbsolutePath());
                fileName = choose.getParent() + "/" + fileName + ".xml";

                // Writes this instance; failures arrive as AppliException and are handled by its
                // own process method.
                ReportDataEx.this.saveToFile(fileName);
            }
            catch (AppliException ae)
            {
                ae.process();
            }
        }
    }

    private class OpenReportTable extends DAbstractAction
    {
        public OpenReportTable()
        {
            ImageIcon icone = null;
            ClassLoader cl = this.getClass().getClassLoader();
            String resourcePath="fr/callarex/images/";

            URL url = cl.getResource(resourcePath + "Open16.gif");
            icone = new ImageIcon(url);
            this.putValue(AbstractAction.SMALL_ICON, icone);
        }

        @Override
        protected void doActionPerformed(ActionEvent event)
        {
            String fileName = null;
            DJFileChooser fileChooser = new M2mJFileChooser(M2k.res.getString("open"), M2k.res.getString("openIn"));//$NON-NLS-1$ $NON-NLS-2$

            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            DFileFilter filter;
            filter = new DFileFilter("xml", M2k.res.getString("Fichiers_table"));            //$NON-NLS-1$

            fileChooser.resetChoosableFileFilters();
            fileChooser.addChoosableFileFilter(filter);
            fileChooser.setFileFilter(filter);

            fileChooser.setCurrentDirectory(new File(ApplicationServeur.getAppliInstallDir() + "/desk/reportdata"));

            int result = fileChooser.showDialog(null, M2k.res.getString("open"));
            if (result != JFileChooser.APPROVE_OPTION)
            {
                return;
            }

            fileName = fileChooser.getSelectedFile().getAbsolutePath();

            DFile choose = new DFile(fileName);
            fileName = DFile.getNameWithoutExtension(choose.getAbsolutePath());
            fileName = choose.getParent() + "/" + fileName + ".xml";

            try
            {
                // The loaded table replaces this one: it inherits the data link, is registered on
                // that data object, then is refreshed. setM2kData has to come before update,
                // because update reads the active setting through m2kData.
                ReportDataEx reportData = ReportDataTools.loadFile(fileName);
                reportData.resetDisplayLast();
                reportData.setM2kData(ReportDataEx.this.m2kData);
                ReportDataEx.this.m2kData.setReportData(reportData);
                reportData.update();
                // Walks up the parents of the component that fired the action until a
                // ReportDataEditor is found, and hands it the new table; if none is found, no
                // editor is changed.
                JComponent source = (JComponent) event.getSource();

                while (!(source instanceof ReportDataEditor) && source != null)
                {
                    source = (JComponent) source.getParent();
                }
                if (source != null)
                {
                    ((ReportDataEditor) source).setReportData(reportData);
                }

                // The replaced instance drops its data link once the new one holds it.
                ReportDataEx.this.m2kData = null;
            }
            catch (AppliException ae)
            {
                ae.process();
            }

        }
    }

    private class ValidTableAction extends DAbstractAction
    {
        public ValidTableAction()
        {
            super("OK");
        }

        @Override
        protected void doActionPerformed(ActionEvent event)
        {
        }
    }

    @Override
    public void setReportGroups(ReportGroup[] r)
    {
        // Each group gets a back reference to this table before the array is stored; a null array
        // skips the linking but is still passed on to the superclass.
        if (r != null)
            for (ReportGroup rg : r)
            {
                ((ReportGroupEx) rg).setReportData(this);
            }

        super.setReportGroups(r);
    }

    @Override
    public void setDefaultLanguage(int i)
    {
        super.setDefaultLanguage(i);
        // With no groups there is nothing to repaint.
        if (this.getReportGroupsLength() > 0)
        {
            ReportGroup[] tabRG = getReportGroups();

            for (ReportGroup rg : tabRG)
            {
                // on met a jour l'affichage, les nom de colonne sont maintenant dans la nouvelle langue
                ((ReportGroupEx) rg).getTableModelReport().fireTableDataChanged();

            }
        }

    }

    protected void resetValueLast()
    {

    }

    public void update()
    {
        // Requires setM2kData first; it takes the active setting from the control configuration
        // and passes it to every group.
        this.setReglageCour(m2kData.getConfigurationDeControle().getReglageActif());
    }

    public void setReglageCour(ReglagesUs reglage)
    {
        // Each group rebuilds its list from the macros of the given setting.
        if (this.getReportGroupsLength() > 0)
        {
            ReportGroup[] tabRG = getReportGroups();

            for (ReportGroup rg : tabRG)
            {
                ((ReportGroupEx) rg).updateListFromMacro(reglage);
            }
        }

    }

    public void setM2kData(M2kDataEx data)
    {
        this.m2kData = data;
    }

    private static class ReglageListener
    {
        /**
         * Anonymous handler registered with the event server.
         */
        private ApplicationEventListenerDefault listenerEvent;

        /**
         * Target of every callback; replaced each time a ReportDataEx is constructed, so callbacks
         * act on the latest instance.
         */
        private ReportDataEx reportData;

        public ReglageListener()
        {
            this.addListener();
        }

        private void addListener()
        {
            this.listenerEvent = new ApplicationEventListenerDefault()
            {
                @Override
                public ApplyEventResult newConfiguration(ApplyEventStatus state)
                {
                    // Only the after phase acts: the group lists are rebuilt from the new active
                    // setting, then the groups' last-display state is invalidated.
                    if (state == ApplyEventStatus.after)
                    {
                        reportData.setReglageCour(reportData.m2kData.getConfigurationDeControle().getReglageActif());
                        reportData.invalidDisplayLast();
                    }
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult readConfiguration(ApplyEventStatus state, String pathConfigRead)
                {
                    // Reading a configuration is acted on only when its status reports success,
                    // and this handler answers eventIgnored rather than eventSuccessfull.
                    if (state == ApplyEventStatus.eventSuccessfull)
                    {
                        reportData.setReglageCour(reportData.m2kData.getConfigurationDeControle().getReglageActif());
                        reportData.invalidDisplayLast();
                    }
                    return ApplyEventResult.eventIgnored;
                }

                @Override
                public ApplyEventResult newReglage(ApplyEventStatus state)
                {
                    // Same refresh as for a new configuration, run after the setting itself
                    // changes.
                    if (state == ApplyEventStatus.after)
                    {
                        reportData.setReglageCour(reportData.m2kData.getConfigurationDeControle().getReglageActif());
                        reportData.invalidDisplayLast();
                    }
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult newMultiSalvosSetting(ApplyEventStatus state)
                {
                    // Same refresh after a multi-salvo setting change.
                    if (state == ApplyEventStatus.after)
                    {
                        reportData.setReglageCour(reportData.m2kData.getConfigurationDeControle().getReglageActif());
                        reportData.invalidDisplayLast();
                    }
                    return ApplyEventResult.eventSuccessfull;
                }

                @Override
                public ApplyEventResult onEnteringSettingPanel(ApplyEventStatus state)
                {
                    // Entering the settings panel refreshes the lists but keeps the last-display
                    // state, and the result comes from the default handler.
                    if (state == ApplyEventStatus.after)
                    {
                        reportData.setReglageCour(reportData.m2kData.getConfigurationDeControle().getReglageActif());
                    }

                    return super.onEnteringSettingPanel(state);
                }

                @Override
                public ApplyEventResult onEnteringAcquisitonPanel(ApplyEventStatus state)
                {
                    // Same refresh on entering the acquisition panel, also without invalidating
                    // the display.
                    if (state == ApplyEventStatus.after)
                    {
                        reportData.setReglageCour(reportData.m2kData.getConfigurationDeControle().getReglageActif());
                    }

                    return super.onEnteringAcquisitonPanel(state);
                }

                @Override
                public ApplyEventResult saveConfiguration(ApplyEventStatus state, String pathConfigSave,
                                                          String pathConfigCurrent)
                {
                    // After a successful save, the table is written with the configuration only
                    // when the IHM option for saving acquisitions with a custom table is on.
                    if (state == ApplyEventStatus.eventSuccessfull)
                    {
                        if(M2k.getOptions().getIhmOptions().getSaveAcquiWithCustomTable())
                        {
                            // Validity is required only when an acquisition is being saved. That
                            // follows the save-all button's choice, but is turned off when there
                            // is no acquisition result or the result has zero columns.
                            boolean hasAcqui = true;
                            M2k app=(M2k)ApplicationServeur.getApplication();
                            ButtonSaveAll button= (ButtonSaveAll) app.getButtonSaveAll();
                            hasAcqui=button.isSaveAcquisition();
                            if (reportData.m2kData.getAcquisition().getResultatAcquisition() == null ||
                                reportData.m2kData.getAcquisition().getResultatAcquisition().getNbColonne() == 0)
                            {
                                hasAcqui = false;
                            }
                             // The parent directory of the data file path is taken as the
                             // configuration directory where the table is saved.
                             String configPath = new DFile(reportData.m2kData.getM2kDataFullFilePath()).getParent();
                            reportData.validAndSaveTable(configPath, hasAcqui);
                        }
                        // Invalidated after every successful save, whether or not the table was
                        // written.
                        reportData.invalidDisplayLast();

                    }
                    return super.saveConfiguration(state, pathConfigSave, pathConfigCurrent);
                }

            };

            ApplicationEventServer.addListener(this.listenerEvent);


        }
        public void setReportData(ReportDataEx rData)
        {
            this.reportData = rData;
        }
    }

    /**
     * With testValid false the table is saved at once. Otherwise an invalid table shows an error
     * and opens the editor, and saving waits for the listener passed to it. Each time that
     * listener fires, the table is checked again. While the table is still invalid, the error
     * repeats and the dialog that fired the event is made visible again; once it is valid, it is
     * saved to the same path.
     */
    public void validAndSaveTable(String pathConfigCurrent, boolean testValid)
    {
        if (testValid && !this.validTable())
        {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("Table_invalide_acqui"),
                                           res.getString("Error"), JOptionPane.ERROR_MESSAGE);

            ReportDataEditor.showEditor(this, new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    if (!validTable())
                    {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                                                       res.getString("Table_invalide_acqui"),
                                                       res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                        ((JDialog) e.getSource()).setVisible(true);
                    }
                    else
                    {
                        saveTable(pathConfigCurrent);
                    }
                }
            });
        }
        else
        {
            saveTable(pathConfigCurrent);
        }
    }

    /**
     * Macros are expanded against the data link and the configuration path before writing. For
     * example, /cfg/run gives /cfg/run/report/reportdata.xml. Write errors are processed here and
     * not thrown.
     */
    protected void saveTable(String pathConfigCurrent)
    {
        this.expendMacros(m2kData, pathConfigCurrent);
        String fileName = pathConfigCurrent + "/report/reportdata.xml";
        try
        {
            this.saveToFile(fileName);
        }
        catch (AppliException ae)
        {
            ae.process();
        }
    }

    /**
     * The DTD named by the report factory is parsed so the writer can map this object to XML. The
     * parent directory is created first, default values are not written, and an existing file is
     * not backed up.
     */
    protected void saveToFile(String fileName) throws AppliException
    {
        XmlClassLoader classLoader;

        classLoader = new XmlClassLoader();
        classLoader.parseDtd(ReportdataFactory.getDtdPublicId(), ReportdataFactory.getDtdName());

        DFile df = new DFile(fileName);

        df = new DFile(df.getParent());

        df.mkdirs();

        XmlWriter xmlwr = new XmlWriter(classLoader);
        xmlwr.setWriteDefaultValues(false);
        xmlwr.setBackupOldFiles(false);
        xmlwr.write(this, fileName);

    }

    /**
     * True for a table with no groups; otherwise it stops at the first group whose own check fails
     * and returns false.
     */
    public boolean validTable()
    {
        if (this.getReportGroupsLength() > 0)
        {
            ReportGroup[] tabRG = getReportGroups();

            for (ReportGroup rg : tabRG)
            {
                if (!((ReportGroupEx) rg).validGroup())
                {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * The second argument is the configuration directory, passed unchanged to each group.
     */
    protected void expendMacros(M2kData dataRoot, String fileName)
    {
        if (this.getReportGroupsLength() > 0)
        {
            ReportGroup[] tabRG = getReportGroups();

            for (ReportGroup rg : tabRG)
            {
                ((ReportGroupEx) rg).expendMacros(dataRoot, fileName);
            }
        }

    }

    /**
     * Delegated to each group; called on a table just loaded from file, before it is linked and
     * refreshed.
     */
    public void resetDisplayLast()
    {
        if (this.getReportGroupsLength() > 0)
        {
            ReportGroup[] tabRG = getReportGroups();

            for (ReportGroup rg : tabRG)
            {
                ((ReportGroupEx) rg).resetDisplayLast();
            }
        }

    }

    /**
     * Delegated to each group; the event listener calls it after configuration, setting and save
     * events.
     */
    public void invalidDisplayLast()
    {
        if (this.getReportGroupsLength() > 0)
        {
            ReportGroup[] tabRG = getReportGroups();

            for (ReportGroup rg : tabRG)
            {
                ((ReportGroupEx) rg).invalidDisplayLast();
            }
        }

    }

}
