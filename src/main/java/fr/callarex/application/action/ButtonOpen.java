/*
 * Lets the user open a saved configuration, chosen in a chooser dialog or preset through the
 * static setter, and loads it into the shared IHM root. actionPerformed brackets the whole
 * operation between applyAction's start and finished calls and the before and after
 * readConfiguration events. Inside that bracket it asks the application whether to go on after a
 * save and checks that each RealizeSocketPlugin permits loading, then calls open. open suspends
 * graphic redraw while it runs, resumes it in its finally block, and shows an error panel there
 * when the selection was rejected. The class is also the toolbar editor, registering itself as
 * main user in open and clearing that in releaseEditor.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.javax.swing.JPanelHachure;
import fr.m2m.javax.swing.M2mJFileChooser;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.pluginsinterfaces.RealizeSocketPlugin;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.m2kihmextend.LawFileLoader;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.options.Options;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * Ouvrir une configuration.
 */
public class ButtonOpen extends AbstractAction implements ActionEditor {
    /** Ouverture en mode reparation. */
    boolean openWithRepear;
    /** fichiers ressources*/
    public static DresourceBundle res = DresourceBundle.getBundle(ButtonOpen.class);
    /**fichier à charger. */
    private static DFile fileToLoad = null;
    /**
     * Built again on each open when no file is preset; kept as a field because the filter listener
     * switches the selection mode through it.
     */
    private DJFileChooser fileChooser; 
    /** action logique pour la gestion du droit d'ecriture. */
    private final ApplicationAction.ApplyAction applyAction = ApplicationAction.getAction(ApplicationActionMulti2000.ActionGlobal.GlobalReadConfiguration.name()); 
    /** nom du fichier que l'on doit chargé.*/
    private String fileLoaded;
    
    /**
     * modifie le fichier a ouvrir, si se dernier est null
     * on utilisera le fenetre de selection de fichier.
     * @param df le fichier a ouvrir si non null
     */
    public static void setFile(DFile df){
        // The field is static, so it is shared by every instance; open never clears it, so each
        // later open skips the chooser and uses this file's parent until setFile(null) is called.
        fileToLoad=df;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The finally block sends the after event and finishes applyAction on every exit: the
        // early returns below, a refused load, or a processed AppliException. This keeps start and
        // finished paired.
        try{
            applyAction.start();
            // The before event goes out ahead of the save prompt, so listeners receive a
            // before/after pair even when nothing gets loaded.
            ApplicationEventServer.getInstance().readConfiguration(ApplicationEventServer.ApplyEventStatus.before, null);
            M2k m2k = (M2k) ApplicationServeur.getApplication();
            // A false answer from goOnAfterSave ends the action with nothing loaded; the after
            // event is still sent.
            if (!m2k.goOnAfterSave()) {
                return;
            }

            
            // Loading is allowed unless some RealizeSocketPlugin refuses; with no plugin support
            // or no such plugins it stays allowed. The loop does not stop at a refusal, so every
            // plugin's loadPermitted is called.
            boolean autorise = true;
            if (ApplicationServeur.getAppliPluginsSupport() != null) {
                GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(RealizeSocketPlugin.class);
                if (listPlugin != null) {
                    for (int i = 0; i < listPlugin.length; i++) {
                        if (!((RealizeSocketPlugin)listPlugin[i]).loadPermitted()) {
                            autorise = false;
                        }
                    }
                }
            }

            if (!autorise) {
                // On refusal, the bundle's notallowed message is shown over the main component and
                // open is never reached.
                MJOptionPane.showMessageDialog(
                        ApplicationServeur.getMainComponent(),
                        res.getString("notallowed")
                        );
                return;
            }
            open();
        } catch (AppliException aexc) {

            // An AppliException is handled by its own process call; the finally block then still
            // runs.
            aexc.process();
            return;
        }
        finally{
            ApplicationEventServer.getInstance().readConfiguration(ApplicationEventServer.ApplyEventStatus.after, null);
            applyAction.finished();
        }

    }//actionperformed

    /**
     * Ouvrir le chassis avec les options selectionnees.
     */
    void open() {

        M2k m2k = (M2k) ApplicationServeur.getApplication();
        // The action is registered as toolbar main user before any check, so it stays registered
        // even when the selection is cancelled or rejected, until releaseEditor clears it.
        m2k.setToolBarMainUser(this);
        // Drives the error dialog in finally. It becomes false only for a missing or unsupported
        // extension, or for a directory holding neither configuration XML.
        boolean selectionValide = true;
        DFile df=null;
        String configFullFileName=null;
        try {
            // Redraw stays suspended for the whole load and is resumed in finally, whichever way
            // the method exits.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            M2kIhmEx root = M2k.getIhmStatic();

            // The last opening directory lives on the M2k instance; the first time, it is seeded
            // from the root's default open directory.
            if (m2k.memoDirectoryOpen == null) {
                m2k.memoDirectoryOpen = new File(root.getDirOpen());
            }
            
            //On prepare les info passees a UIManager
            UIManager.put("FileChooser.lookInLabelText", M2k.res.getString("chercher_dans"));
            // These label texts are put into UIManager before the chooser is created, so the new
            // chooser picks up the localized labels.
            UIManager.put("FileChooser.fileNameLabelText", M2k.res.getString("nom_fichier"));
            UIManager.put("FileChooser.filesOfTypeLabelText", M2k.res.getString("type_fichier"));
            
            // With no preset file, the user picks in a chooser. With a preset file, its parent
            // path is taken as the selection, so the file must sit inside the configuration
            // directory: C:/cfg/test.acquire_app/x gives C:/cfg/test.acquire_app.
            if(fileToLoad==null)
            {
                fileChooser = new M2mJFileChooser(M2k.res.getString("open"),
                        M2k.res.getString("openIn"), m2k.memoDirectoryOpen);
                //appel du changement de vue en mode details
                Action details = fileChooser.getActionMap().get("viewTypeDetails");
                // The details-view action from the chooser's action map is fired directly with a
                // null event, so the list opens in details mode.
                details.actionPerformed(null);
                //positionnement sur le dernier repertoire d'ouverture
                fileChooser.setCurrentDirectory(m2k.memoDirectoryOpen);
                //on permet la selection des repertoire pour charger la config
                fileChooser.setFileSelectionMode(DJFileChooser.DIRECTORIES_ONLY);
    
                //renseigne les filtres de type de fichiers
                DFileFilter filter = new DFileFilter(new String[] {
                        "acquire_app", "acquire_data" }, M2k.res.getString("Fichiers_Acquire"));
                // The default filters are cleared so that only the three filters below are
                // offered; the acquire filter is made current afterwards.
                fileChooser.resetChoosableFileFilters();
                fileChooser.addChoosableFileFilter(filter);
    
                DFileFilter filterOld = new DFileFilter(new String[] {"m2k"}, M2k.res.getString("Fichiers_Multi2000"));
                fileChooser.addChoosableFileFilter(filterOld);
                
                // Unlike the two filters above, which name configuration directories, law files
                // are plain files.
                DFileFilter filterLaw = new DFileFilter(new String[] {"law"}, M2k.res.getString("Fichiers_loi_retard"));
                fileChooser.addChoosableFileFilter(filterLaw);
                fileChooser.setFileFilter(filter);
                // When the user switches filter, the listener flips the chooser between
                // directories-only and files-only.
                fileChooser.addPropertyChangeListener(JFileChooser.FILE_FILTER_CHANGED_PROPERTY, new FilterPropertyChange(fileChooser, filterLaw, filter, filterOld));
                // The last opened configuration directory is preselected when one is remembered.
                if (m2k.memoDirectoryOpenM2k != null) {
                    fileChooser.setSelectedFile(m2k.memoDirectoryOpenM2k);
                }
                
                
                // ouverture du dialogue et attente de la reponse
                int choice = fileChooser
                        .showDialog(null, M2k.res.getString("open"));
                // Cancelling or closing the dialog reactivates the previous menu and returns.
                // selectionValide is still true, so no error dialog appears and only redraw
                // resumes.
                if (choice != JFileChooser.APPROVE_OPTION) {
                    m2k.activateLastMenu();
                    return;
                }
    
                File f = fileChooser.getSelectedFile();
                // An approved dialog with no selection also returns quietly.
                if(f==null)
                    return;
                df=new DFile(f);
            }
            else
            {
                
                df=new DFile(fileToLoad.getParent());
                
            }

            // The extension picks the path: none, or an unknown one, is an error; law loads a
            // delay-law file; acquire_app, acquire_data and m2k load a configuration directory.
            // For example, test.ACQUIRE_APP matches because the comparisons ignore case.
            String extension=df.getExtension();
            if(extension==null)
            {
                selectionValide=false;
                return;
            }
            // Recorded before the type checks, so getFileLoaded also returns law paths and
            // rejected paths.
            this.fileLoaded = df.getPath();
            if (extension.equalsIgnoreCase("law")) {
                // A law file is loaded with auto-completion and pastille loading on, then the
                // US-parameter menu is activated. The method returns without destroying current
                // data or reading any configuration XML.
                LawFileLoader.LawFileOption options = new LawFileLoader.LawFileOption();
                options.autoCompletion = true;
                options.loadPastille = true;
                LawFileLoader fileLoader = new LawFileLoader(root, options);
                fileLoader.loadFile(df, -1);
                m2k.setMenuActifUSParameters();
                return;
            }
            if (!extension.equalsIgnoreCase("acquire_app")
                    && !extension.equalsIgnoreCase("acquire_data")
                    // compatibilité pour les anciens .m2k
                    && !extension.equalsIgnoreCase("m2k")) {
                selectionValide=false;
                return;
            }


            String directorySelected = df.getPath();

            if (directorySelected == null) {
                return;
            }
            // l'application passe par là pour n'importe quel bouton fichier
            if (!root.destroyData(true)) {
                return;
            }

            // destruction du chassis precedent s'il est ouvert
            if(m2k.getButtonAcqui()!=null)
                ((ButtonVisuResultats)m2k.getButtonAcqui()).forceUnplugAndDestroy();
            
            Options opt = M2k.getOptions();
            // Unless the options ask for a specific open path, both memo directories are updated:
            // the chosen configuration directory for preselection next time, and its parent as the
            // chooser's starting directory.
            if(! opt.getPaths().getOpenPathSpecific())
            {
                m2k.memoDirectoryOpenM2k = new File(directorySelected);
                m2k.memoDirectoryOpen = new File(df.getParent());
                
            }
            
            // For a directory "C:/cfg/test.acquire_app" this tries "C:/cfg/test.acquire_app/"
            // followed by M2KCONFIGFILE, then falls back to "test.xml" in the same directory.
            configFullFileName=directorySelected + "/" + M2k.M2KCONFIGFILE;
            df=new DFile(configFullFileName);
            if (!df.exists()) {
                // compatibilité de nommage du fichier
                configFullFileName=directorySelected + "/" + DFile.getNameWithoutExtension(directorySelected) + ".xml";
                df=new DFile(configFullFileName);
                if (!df.exists()) { //...idem si fichier inexistant
                    // When neither XML exists, df now holds the fallback path, so the error dialog
                    // names .../test.xml rather than the directory.
                    selectionValide=false;
                    return;
                }
            }
            // The configuration is opened and applied only once an existing XML has been found.
            root.ouvrirEtAppliquer(configFullFileName);
             
            // After a successful apply, the changed-data flag is reset and listeners receive
            // eventSuccessfull with the directory. The cache storage and the current configuration
            // name are then set from the root's acquisition files.
            m2k.resetDataChangedDuringReglage(true);
            ApplicationEventServer.getInstance().readConfiguration(ApplicationEventServer.ApplyEventStatus.eventSuccessfull, directorySelected);
            CacheStorageMaster.applyReadConfiguration(M2k.getIhmStatic().getAcquiFiles());   
            M2k.getOptions().getPaths().setCurrentConfigName(M2k.getIhmStatic().getAcquiFiles());
            
        } catch (Exception exGeneral) {
            // Any other exception is recorded on applyAction and processed as an AppliException.
            // selectionValide stays true, so the extension error dialog is not added.
            applyAction.setException(exGeneral);
            new AppliException(exGeneral).process();
            return;
        } finally {
            // Built in finally, so every rejection path shows the same text: the Impossible_ouvrir
            // string, the path, then Extension_non_valide.
            if(!selectionValide)
            {
                //alerte de mauvaise selection
                String err=M2k.res.getString("Impossible_ouvrir") + df.getPath() + ", "
                + M2k.res.getString("Extension_non_valide");
                M2mJPanel pan = new M2mJPanel(new BorderLayout());
                pan.add(new JLabel(err, JLabel.LEFT),
                        BorderLayout.CENTER);

                MJOptionPane.showMessageDialog(null, pan,
                        "Protection", JOptionPane.ERROR_MESSAGE);

            }
            
            // Runs after the error dialog is closed, since the modal dialog blocks until then.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
            
        }



    }

    /**
     * Change le type de fichier autorisé dans le JFileChooser.
     *
     */
    private class FilterPropertyChange implements PropertyChangeListener
    {

        DJFileChooser fChooser;
        DFileFilter lawFilter;
        DFileFilter[] dirFilters;
        
        /**
         * Varargs collect the directory-type filters; here these are the acquire and m2k filters.
         */
        public FilterPropertyChange(DJFileChooser fileChooser, DFileFilter lawFilter, DFileFilter... dirFilters){
            this.fChooser = fileChooser;
            this.lawFilter = lawFilter;
            this.dirFilters = dirFilters;
        }
        
        public void propertyChange(PropertyChangeEvent evt) {
            // For a FILE_FILTER_CHANGED_PROPERTY event, the new value is the filter the user just
            // made current.
            FileFilter ff = (FileFilter)evt.getNewValue();
            // Filters are compared by identity, so they must be the same instances that were added
            // to the chooser (the chooser's filters are DFileFilters, which do not override equals,
            // so contains tests identity); any other filter leaves the mode unchanged.
            if(Arrays.asList(dirFilters).contains(ff))
            {
                fileChooser.setFileSelectionMode(DJFileChooser.DIRECTORIES_ONLY);
            }
            // Law files are plain files, so this filter alone switches the chooser to files-only.
            if(ff==lawFilter) {
                fileChooser.setFileSelectionMode(DJFileChooser.FILES_ONLY);
            }
        }

    }
    
    /*
     * @see ActionEditor#getEditor()
     */    
    public Component getEditor() {
        
        // Returns a hatched placeholder panel and tells MainEditorManager that LOAD is the current
        // editor. The loading itself is started by actionPerformed, not here.
        JPanelHachure editor = new JPanelHachure(new BorderLayout());
        editor.setSizeHachure(200);   
               
        //Avertir MainEditorManager du changement actuel.
         MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.LOAD); 
         return editor;
        
    }

    /**
     * Clears the toolbar main user registered by open.
     */
    public void releaseEditor() {
         
        M2k m2k = (M2k) ApplicationServeur.getApplication();
                
        m2k.setToolBarMainUser(null);
        
    }

    /*
     * @see ActionEditor#getAutorizeActionsComboSup()
     */    
    public boolean getAutorizeActionsComboSup() {
        // No extra combo or button actions are offered; the matching getters return null.
        return false;
    }
    
    /*
     * @see ActionEditor#getActionsComboSup()
     */        
    public DAbstractAction[] getActionsComboSup() {
        return null;
    }
    
    /*
     * @see ActionEditor#getAutorizeActionsButtonSup()
     */    
    public boolean getAutorizeActionsButtonSup() {
        return false;
    }
    
    /*
     * @see ActionEditor#getActionsButtonSup()
     */        
    public DAbstractAction[] getActionsButtonSup() {
        return null;
    }

    /**
     * @return Returns the fileLoaded.
     */
    public String getFileLoaded() {
        // null until an open has got past the missing-extension check.
        return fileLoaded;
    }
}
