/*
 * Extends the base report controller with the PDF report dialog and the Swing actions that drive
 * it. The constructor builds an ordered list of report modules, sharing one AreaMeasInformations
 * and one ScrollViewsSalvos instance with CivaParameters, and then creates the action, option and
 * selector helpers, each given this controller. Each action sets a numeric current action and then
 * asks ControlReportingActions to enter a reporting state. ShowPDFDialogActionNew creates the
 * dialog at most once at a time, registers EntranceExit and raises the entering event;
 * doCloseDialogReportPDFNew disposes the dialog, may raise the leaving event and unregisters
 * EntranceExit, so the two calls form a pair. Acquisition and generation dates come from the
 * application data, with fallbacks when reading them fails.
 */
package fr.callarex.reportingextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.beans.DXMLDecoder;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.application.M2k;
import fr.callarex.reporting.ControlReporting;
import fr.callarex.tools.IReportPdf;
import fr.callarex.tools.ReportPdfModules;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Control des rapports.
 * 
 */
public class ControlReportingEx extends ControlReporting {

    private static final DresourceBundle res = DresourceBundle.getBundle(ControlReportingEx.class);
    protected final MonitorDebug debug = MonitorDebug.getInstanceMonitor("Reporting");

    /**
     * One instance of each action per controller, handed out by the getters below so every caller
     * shares the same action object.
     */
    private final ShowPDFDialogActionNew actionShowPDFDialogNew = new ShowPDFDialogActionNew();
    private final OptionAction actionOptionAction = new OptionAction();
    private final ChooseViewsAction actionChooseViews = new ChooseViewsAction();
    private final PreviewAction actionPreview = new PreviewAction();
    private final PreviewActionCurrent actionPreviewCurrent = new PreviewActionCurrent();
    private final PreviewActionLoading actionPreviewLoading = new PreviewActionLoading();
    private final GenerateReportingAction actionGenerateReporting = new GenerateReportingAction();

    /**
     * Registered with the event server only while the PDF dialog is open.
     */
    private final EntranceExit entranceExit = new EntranceExit();

    /**
     * Non-null exactly while the PDF dialog is open; the show and close paths test it to decide
     * what to do.
     */
    private ReportPDFDialogNew reportPDFDialogNew;
    /**
     * Set only while the option dialog is being shown and cleared once showOk returns.
     */
    private M2mDialogPanel dialogOption;

    private final ControlReportingGroupOptions groupOptions;
    /**
     * Module order is fixed by the constructor: measurement area, salvo views, selection zone,
     * general information, CIVA parameters, sources, views.
     */
    private final List<IReportPdf.IReportPdfModule> listReportModule = new ArrayList<>();
    private final ControlReportingSelectorModel selectorModel;
    private final ControlReportingActions reportingActions;

    public ControlReportingEx() {
        super();

        // creation des modules du rapport
        ReportPdfModules.AreaMeasInformations areaMeasInformations = new ReportPdfModules.AreaMeasInformations();
        // Kept in locals so CivaParameters receives the same instances that are in the list.
        ReportPdfModules.ScrollViewsSalvos scrollViewsSalvos = new ReportPdfModules.ScrollViewsSalvos();

        listReportModule.add(areaMeasInformations);
        listReportModule.add(scrollViewsSalvos);
        listReportModule.add(new ReportPdfModules.SelectionZone());
        listReportModule.add(new ReportPdfModules.GeneralsInformations());
        listReportModule.add(new ReportPdfModules.CivaParameters(areaMeasInformations, scrollViewsSalvos));
        listReportModule.add(new ReportPdfModules.SourcesInformations());
        listReportModule.add(new ReportPdfModules.ScrollViews());
        // These helpers receive this before the constructor finishes, but after the module list is
        // filled.
        reportingActions = new ControlReportingActions(this);
        groupOptions = new ControlReportingGroupOptions(this);
        selectorModel = new ControlReportingSelectorModel(new ControlReportingSelectorModel.SourceSelectorModelImpl(this));
    }

    public ControlReportingSelectorModel getSelectorModel() {
        return selectorModel;
    }

    public ControlReportingGroupOptions getGroupOptions() {
        return groupOptions;
    }

    public ControlReportingActions getActions() {
        return reportingActions;
    }

    public List<IReportPdf.IReportPdfModule> getListReportModule() {
        return listReportModule;
    }

    @Override
    public void setReportWhenOver(boolean reportWhenOver) throws PropertyVetoException {
        super.setReportWhenOver(reportWhenOver);
        // Turning reportWhenOver on also turns fillReport on; turning it off leaves fillReport
        // unchanged.
        if(reportWhenOver) {
            setFillReport(true);
        }
    }

    @Override
    public void setAutoSaveConfigAbsolutePath(String path) throws PropertyVetoException {
        // Normalises separators to the platform's own: on a system using a backslash, "a/b/c.xml"
        // becomes "a\b\c.xml"; null is passed through unchanged.
        if (path != null){
            path = path.replace('/', File.separatorChar);
        }
        super.setAutoSaveConfigAbsolutePath(path);
    }

    /**
     * A veto is printed and swallowed, so the action that called this still goes on to request its
     * reporting state.
     */
    public void trySetCurrentAction(int action) {
        try {
            setCurrentAction(action);
        } catch (PropertyVetoException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Action d'affichage des options
     */
    class OptionAction extends DAbstractAction {
        OptionAction() {
            putValue(Action.NAME, res.getString("optionAction"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {

            dialogOption = new M2mDialogPanel();

            dialogOption.setEnableToClose(false);
            // Positions itself from the PDF dialog, so this action is only meant to run while that
            // dialog is open.
            dialogOption.setLocationDynamic(reportPDFDialogNew.getLocation());
            dialogOption.setResizable(false);
            dialogOption.setTitle("Options:");
            dialogOption.buttonOrientationHorizontal = true;
            dialogOption.setActionsToButton(groupOptions.getOptionEditorAdvanced());
            dialogOption.showOk();

            dialogOption = null;
        }
    }

    /**
     * Action choix des vues
     */
    class ChooseViewsAction extends DAbstractAction {
        ChooseViewsAction() {
            putValue(Action.NAME, res.getString("choixVues"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
           // Current action codes used here: 0 views selection, 1 model preview, 2
           // current-configuration preview, 3 loaded-file preview, 4 generation, -1 menu entry or
           // exit.
           trySetCurrentAction(0);
           reportingActions.newAction(ControlReportingActions.StateReporting.Selection);
        }
    }

    /**
     * Action de previsualisation du modele d'un rapport
     */
    class PreviewAction extends DAbstractAction {
        PreviewAction() {
            putValue(Action.NAME, res.getString("previewModel"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            trySetCurrentAction(1);
            reportingActions.newAction(ControlReportingActions.StateReporting.Preview);
        }
    }

    /**
     * Action de previsualisation du ma configuration de controle
     */
    class PreviewActionCurrent extends DAbstractAction {
        PreviewActionCurrent() {
            putValue(Action.NAME, res.getString("previewCurrent"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {

            trySetCurrentAction(2);
            // Clearing the fill option and deleting the previous preview file makes the preview
            // rebuild from the current configuration.
            groupOptions.optFillPreview = null;
            // effacer le fichier de previsualisation
            if (MFile.isExist(reportingActions.getNamePanelPreview()))
                MFile.delete(reportingActions.getNamePanelPreview());

            reportingActions.newAction(ControlReportingActions.StateReporting.Preview);
        }
    }
    /**
     * Action de previsualisation du fichier xml sauve sur le disque dur
     */
    class PreviewActionLoading extends DAbstractAction {
        PreviewActionLoading() {
            putValue(Action.NAME, res.getString("previewLoading"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {

            // Creates desk and then desk/acquisition under the data directory one level at a time,
            // since mkdir only creates the last path element.
            M2k app = (M2k) ApplicationServeur.getApplication();

            // verification et creation du repertoire data/desk
            String dataDir = app.getDataDir() + "/desk";
            File file = new DFile(dataDir);
            if (file.exists() == false)
                file.mkdir();
            // verification et creation du repertoire data/desk/acquisition
            dataDir = dataDir + "/acquisition";
            file = new DFile(dataDir);
            if (file.exists() == false)
                file.mkdir();

            // The static chooser flag is switched off only around this one call and switched back
            // on afterwards.
            DJFileChooser.directoryShowFlag = false;
            String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", res.getString("openPanel"), null, null, null, res.getString("openPanel"), true);
            DJFileChooser.directoryShowFlag = true;
            // A null path means the chooser was cancelled, so nothing changes.
            if (xmlFileFullPath == null) {
                return;
            }

            // verification de l'existance du fichier choisi
            file = new File(xmlFileFullPath);
            if (file.exists() == false)
                return;

            // chargement de la dnd
            DndDivisiblePanel dnd = null;
            try {
                // An AppliException while decoding shows an error dialog titled with the Preview
                // state and leaves the current action untouched.
                dnd = (DndDivisiblePanel) DXMLDecoder.createObjectFromXMLFile(file);
            } catch (AppliException e1) {
                String messDlgFile = res.getString("errorFile");
                String messDlgTitle = res.getString("errorTitle") + " : " + ControlReportingActions.StateReporting.Preview.toString();
                MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), messDlgFile, messDlgTitle, JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Only a successfully loaded panel reaches this point; it is handed over as the
            // specific panel to preview.
            trySetCurrentAction(3);
            reportingActions.setSpecificDndForPreview(dnd);
            reportingActions.newAction(ControlReportingActions.StateReporting.Preview);
        }
    }

    /**
     * Action generation du rapport
     */
    public class GenerateReportingAction extends DAbstractAction {
        GenerateReportingAction() {
            putValue(Action.NAME, res.getString("generateReport"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            actionGenerate();
        }

        protected void actionGenerate() {
            trySetCurrentAction(4);
            // The generation work is passed as a Runnable together with the Generate state instead
            // of being called directly here.
            reportingActions.newAction(ControlReportingActions.StateReporting.Generate, new Runnable() {
                @Override
                public void run() {
                    reportingActions.actionGenerateRapportNew();
                }
            });
        }
    }

    /**
     * Reacts to application events while the PDF dialog is open; each handler returns null as its
     * result.
     */
    private class EntranceExit extends ApplicationEventListenerDefault {

        @Override
        public ApplicationEventServer.ApplyEventResult onLeavingReportPDFMenu() {
            // Leaving the menu resets the current action to -1 before the ExitMenu state is
            // requested.
            trySetCurrentAction(-1);
            reportingActions.newAction(ControlReportingActions.StateReporting.ExitMenu);
            return null;
        }

        @Override
        public ApplicationEventServer.ApplyEventResult onEnteringReportPDFMenu() {

            // Il faut mettre a jour les selections en cas de sauvegarde de la configuration chargee.
            if(getSelectorModel().getSourceNormalised().getCatalogModelConfigurationPath() != null) {
                getSelectorModel().setSelectionOnlyForIhm(getSelectorModel().readNameModelInCurrentConfig());
            }

            trySetCurrentAction(-1);
            reportingActions.newAction(ControlReportingActions.StateReporting.EnterMenu);
            return null;
        }

        @Override
        public ApplicationEventServer.ApplyEventResult onStartAcquisiton(ApplicationEventServer.ApplyEventStatus state) {
            // Starting an acquisition closes the dialog without raising the leaving-menu event.
            doCloseDialogReportPDFNew(false);
            return null;
        }

        @Override
        public ApplicationEventServer.ApplyEventResult onLeavingAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state) {
            // Leaving the acquisition panel closes the dialog and does raise the leaving-menu
            // event.
            doCloseDialogReportPDFNew(true);
            return null;
        }

        @Override
        public ApplicationEventServer.ApplyEventResult onOpeningGraphAndSourceAction(ApplicationEventServer.ApplyEventStatus state) {
            // Only the "before" phase closes the dialog; the other phases are ignored.
            if (state.equals(ApplicationEventServer.ApplyEventStatus.before))
                doCloseDialogReportPDFNew(false);
            return null;
        }
        @Override
        public ApplicationEventServer.ApplyEventResult onResetAllSourcesAction(ApplicationEventServer.ApplyEventStatus state) {
            if (state.equals(ApplicationEventServer.ApplyEventStatus.before))
                doCloseDialogReportPDFNew(false);
            return null;
        }
    }

    /**
     * Action d'ouverture du menu de creation de rapport PDF
     */
    public class ShowPDFDialogActionNew extends DAbstractAction {
        ShowPDFDialogActionNew() {
            ImageIcon viewersIcon = null;
            ClassLoader classLoader = getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            // The icon is read from the classpath under the images folder; the tooltip comes from
            // the resource bundle.
            URL url = classLoader.getResource(resourcePath + "icone_pdf.gif");
            viewersIcon = new ImageIcon(url);
            putValue(Action.SMALL_ICON, viewersIcon);
            putValue(Action.SHORT_DESCRIPTION, res.getString("showDialogReportPDFToolTip"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            showPDFDialog();
        }

        protected void showPDFDialog() {
            // An existing dialog is only shown again, without repeating the set-up below.
            if (reportPDFDialogNew != null) {
                reportPDFDialogNew.setVisible(true);
                return;
            }
            
            // recherche des modules selection de zone et vues des salves
            ReportPdfModules.SelectionZone moduleSelectionZone = null;
            ReportPdfModules.ScrollViewsSalvos moduleScrollViewsSalvos = null;
            // The list holds one of each module type; the selection zone module is reinitialised
            // with nulls each time a new dialog is built.
            for (IReportPdf.IReportPdfModule m : listReportModule) {
                if (m instanceof ReportPdfModules.SelectionZone) {
                    moduleSelectionZone = (ReportPdfModules.SelectionZone) m;
                    ((ReportPdfModules.SelectionZone)m).init(null,null,null,null); 
                }
                if (m instanceof ReportPdfModules.ScrollViewsSalvos) {
                    moduleScrollViewsSalvos = (ReportPdfModules.ScrollViewsSalvos) m;
                }
            }
            reportPDFDialogNew = new ReportPDFDialogNew((Frame) ApplicationServeur.getMainComponent(), ControlReportingEx.this, selectorModel,moduleSelectionZone,moduleScrollViewsSalvos); 
            // Closing the window runs the close path with the leaving event; when the close path
            // itself disposed the dialog, the field is already null, so this second call returns
            // at once.
            reportPDFDialogNew.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    super.windowClosed(e);
                    doCloseDialogReportPDFNew(true);
                }
            });
            
            // transfere le resultat graphique
            ResultatAcquisitionEx r = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
            // The dialog gets the acquisition result, the generation date is refreshed, and
            // EntranceExit is registered before the entering event is raised, so it is already
            // listening when that event goes out.
            reportPDFDialogNew.realize(r);
            
            // mise a jour de la date de generation
            updateDateGeneration();

            // ecouter quand on quitte la page d'acquisition
            ApplicationEventServer.addListener(entranceExit);

            // signaler l'entree dans le menu
            ApplicationEventServer.getInstance().onEnteringReportPDFMenu();
        }

    }

    /**
     * Appeler lorsque l'on ferme la page de creation de rapport PDF.
     * Methode utilisee aussi lorsque l'on quitte la page d'acquisition
     * 
     * @param launchLastAction si true, signaler la sortie du menu de rapport PDF
     */
    public void doCloseDialogReportPDFNew(boolean launchLastAction) {
        // Null means no dialog is open, which makes repeated or reentrant calls harmless.
        if (reportPDFDialogNew == null)
            return;

        reportPDFDialogNew.setVisible(false);
        reportPDFDialogNew.dispose();
        // Cleared before the leaving event is raised, so any close triggered by that event returns
        // early.
        reportPDFDialogNew = null;

        if (launchLastAction)
            ApplicationEventServer.getInstance().onLeavingReportPDFMenu();

        // arret d'ecoute
        ApplicationEventServer.removeListener(entranceExit);
    }

    public GenerateReportingAction getGenerateReporting() {
        return actionGenerateReporting;
    }

    public ChooseViewsAction getChooseViews() {
        return actionChooseViews;
    }

    public PreviewAction getPreview() {
        return actionPreview;
    }

    public OptionAction getOptionAction() {
        return actionOptionAction;
    }

    public ShowPDFDialogActionNew getActionPDFDialogNew() {
        return actionShowPDFDialogNew;
    }

    public ReportPDFDialogNew getReportPDFDialogNew() {
        return reportPDFDialogNew;
    }

    public PreviewActionCurrent getPreviewCurrent() {
        return actionPreviewCurrent;
    }

    public PreviewActionLoading getPreviewLoading() {
        return actionPreviewLoading;
    }

    @Override
    public String getDateAcquis() {
        // A null or empty acquisition date is replaced by the bundle's "dateAvailable" text.
        String date = getDateAcquisition();
        if ((date != null) && (!date.equals(""))) {
            return date;
        }
        return res.getString("dateAvailable");
    }

    @Override
    public boolean getDateAcquisEnabled() {
        // Always false, whatever the date.
        return false;
    }

    private String getDateAcquisition() {
        String date = null;
        // Any exception while reading gives null, which getDateAcquis then replaces with the
        // fallback text.
        try {
            date = M2k.getIhmStatic().getM2kData().getDateAcquis();
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    private void updateDateGeneration() {
        // The same day's date is used for both the generation date and the footer; a veto is
        // printed and ignored.
        try {
            setDateReportGeneration(getDateOfDay());
            this.setDateFooter(getDateOfDay());
        } catch (PropertyVetoException e1) {
            e1.printStackTrace();
        }
    }

    private String getDateOfDay() {
        String date = "";
        // Any exception, including a failed cast of the data object, gives an empty string.
        try {
            date = ((M2kDataEx) M2k.getIhmStatic().getM2kData()).getDateOfDay();
        } catch (Exception e) {
            date = "";
        }
        return date;
    }
}
