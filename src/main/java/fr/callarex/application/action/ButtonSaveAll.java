/*
 * Saves the whole acquisition application state into a directory named after the chosen file, with
 * extension .acquire_data when the acquisition checkbox is selected and .acquire_app otherwise.
 * actionPerformed checks plugin permission and the enable flag, then calls saveConfig, which picks
 * the target (a file chooser with an accessory panel, or an imposed file), validates and prepares
 * the directory, and then calls updateLabelAndParametersInformation to prune the configuration
 * before writing XML. The selection of saveAcquiCB, together with the saveAcquisition and
 * doResetAcquisitionResults fields recomputed by that method, is state shared between the
 * accessory panel, the pruning and the write. Each save and each checkbox toggle is bracketed by
 * applyAction start/finished and by ApplicationEventServer save events.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.javax.swing.JPanelHachure;
import fr.m2m.javax.swing.M2mJFileChooser;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisition.Scenario;
import fr.callarex.acquisitionextend.AcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontroleextend.Checker;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.PlainDocument;


public class ButtonSaveAll extends AbstractAction implements ActionEditor {
	/**
	 * Message bundle for this class; keys read from it here include notallowed, statussave,
	 * comfirm, FileName_not_allowed and the commentary_* labels.
	 */
	public static fr.ralbetor.java.util.DresourceBundle res = fr.ralbetor.java.util.DresourceBundle.getBundle(ButtonSaveAll.class);

    /**
     * Read-only summary of what will be saved, shown in the chooser accessory; its document is
     * replaced each time the summary is rebuilt.
     */
    private JTextArea labelInformation = null;
    /**
     * Its selection picks the .acquire_data or .acquire_app extension and is one of the conditions
     * for keeping acquisition results; toggling it only refreshes the summary text.
     */
    public JCheckBox saveAcquiCB = null;
    /**
     * Recomputed on every call of updateLabelAndParametersInformation, which first sets it false;
     * saveConfig reads it when clearing an existing target directory.
     */
    private boolean saveAcquisition = true;
    /**
     * Target used by actionPerformed and the no-argument saveConfig; null makes saveConfig open a
     * file chooser.
     */
    private java.io.File nameDefault = null;
    /**
     * False until setEnableAction(true); while false, actionPerformed only shows the statussave
     * message.
     */
    private boolean actionSaveEnable = false;
    /**
     * When true, a plugin refusal no longer blocks the save and an existing target is overwritten
     * without confirmation.
     */
    public static boolean SAVE_BY_REMOTE = false;
    
    /**
     * When true, actionPerformed reopens the data with openAndInitHard after the save attempt and
     * reactivates a menu.
     */
    public static boolean jumpReglageAfterSave = true;
    
    /**
     * Data file path after a successful save in actionPerformed, set back to null when the save is
     * cancelled.
     */
    private String fileSavedPath = null;

    /**
     * Looked up by the GlobalSaveConfiguration action name; every save and checkbox toggle calls
     * start, records any exception with setException, and calls finished in a finally block.
     */
    private final ApplicationAction.ApplyAction applyAction = ApplicationAction.getAction(ApplicationActionMulti2000.ActionGlobal.GlobalSaveConfiguration.name());
    
    /**
     * Set by the parameter phase when results existed and were dropped; saveConfig consumes it
     * after the XML write.
     */
    private boolean doResetAcquisitionResults = false;
    
    private final Commentary commentary = new Commentary();

    /**
     * Created once when the class is initialised; its constructor registers it with
     * ApplicationEventServer, so the commentary is reloaded after each successful configuration
     * read.
     */
    private static final ListenerEvent listenerEvent = new ListenerEvent();

    /**
     * The checkbox listener runs the same before/after save event bracket as a real save, but only
     * recomputes the summary label, leaving the configuration unchanged.
     */
    public ButtonSaveAll() {
        super();
        labelInformation = new JTextArea();
        saveAcquiCB = new JCheckBox();
        saveAcquiCB.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ae) {
          	try {
	          	applyAction.start();
	            
	            // Sent inside the try, so the finally block always pairs it with the after event
	            // even when the casts below throw.
	            ApplicationEventServer.getInstance().saveConfiguration(ApplicationEventServer.ApplyEventStatus.before, null, null);

              M2k m = (M2k) ApplicationServeur.getApplication();
              M2kIhmEx root = (M2kIhmEx) m.getRoot();
              M2kDataEx mData = (M2kDataEx) root.getM2kData();
              
              // The commentary checkbox follows the acquisition checkbox, so a comment is kept
              // only with an acquisition.
              commentary.updateEditor(saveAcquiCB.isSelected());
              // updateParameter is false here: the label is refreshed without touching the
              // settings or results.
              updateLabelAndParametersInformation(mData, true, false);
          	}
          	catch (Exception e) {
          		applyAction.setException(e);
          		new AppliException(e).process();
          	}
          	finally {
        		ApplicationEventServer.getInstance().saveConfiguration(ApplicationEventServer.ApplyEventStatus.after, null, null);
          		
          		applyAction.finished();
          	}
          }
        });
    }

    public void setEnableAction(boolean actionSaveEnable) {
        this.actionSaveEnable = actionSaveEnable;
    }

    public boolean getEnableAction() {
        return actionSaveEnable;
    }

    /**
     * No extra combo or button actions are offered by this editor.
     */
    public boolean getAutorizeActionsComboSup() {
        return false;
    }

    public DAbstractAction[] getActionsComboSup() {
        return null;
    }

    public boolean getAutorizeActionsButtonSup() {
        return false;
    }

    public DAbstractAction[] getActionsButtonSup() {
        return null;
    }

    /**
     * Decides which US setting (rSaveUS) is kept and whether the acquisition is saved. With
     * updateLabel, it writes the summary text. With updateParameter, it changes the in-memory
     * configuration: it drops acquisition results when they are not kept, installs the
     * acquisition-time copy of the setting and of the mechanical parameters, removes every other
     * US setting and renames temporary files so the kept one ends at index 0. It expects the data
     * to have an acquisition with a scenario.
     */
    private void updateLabelAndParametersInformation(M2kDataEx m, boolean updateLabel, boolean updateParameter) throws java.beans.PropertyVetoException,
            AppliException {
        M2k m2k = (M2k) ApplicationServeur.getApplication();        
        ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) m.getConfigurationDeControle();
        // A negative index means the scenario has no current US or CF setting.
        int indiceReglageAcquiUS = m.getAcquisition().getScenario().getReglageUsCour();
        int indiceReglageAcquiCF = m.getAcquisition().getScenario().getReglageCfCour();

        ReglagesUs rActifUS = cdc.getReglageActif();
        ReglagesUs rSaveUS = null;
        ReglagesUs rAcquiUS = null;
        
        ParametresMecanique pmAcqui = null;
        
        boolean saveReglageUS = false;
        saveAcquisition = false;
        
        doResetAcquisitionResults = false;
        // The acquisition is kept only when all four hold: results exist, the scenario has a
        // current US or CF setting, the checkbox is selected, and the results have at least one
        // column. With getNbColonne() == 0 the else branch saves the active setting instead and
        // clears the trigger mode.
        if ((m.getAcquisition().getResultatAcquisition() != null) && ((indiceReglageAcquiUS >= 0) || (indiceReglageAcquiCF >= 0)) && saveAcquiCB.isSelected() && (m.getAcquisition().getResultatAcquisition().getNbColonne() != 0)) {
            // When the temporary save directory exists, the setting and the mechanical parameters
            // in force at acquisition time are read back from tmpDir/saveAcqui, so the saved
            // setting is that copy rather than the one currently edited.
            if (ScenarioEx.isRepertoireAcquiSaveTmpExist()) {
                String tmpDir = m2k.getTmpDir();
                String chemin = tmpDir + "/saveAcqui/" + ScenarioEx.REGLAGES_TMP_NAME;
                java.io.File f = new java.io.File(chemin);
                if (f.exists()) {
                    XmlClassLoader ldr = new XmlClassLoader();
                    ldr.parseDtd("-//FR.M2M//DTD multi2000.configurationdecontrole.reglagesus_2_0//FR", "reglagesus_2_0.dtd");
                    XmlReader x = new XmlReader(ldr);
                    
                    // Both static flags are changed only for the duration of the read and restored
                    // in finally, even if parsing throws.
                    M2k.settingEtoile = false;
                    try {
                        M2k.lectureFichierEncours = true;
                        rSaveUS = (ReglagesUs) x.read(chemin);
                        ((ReglagesUsEx) rSaveUS).setChecker(new Checker());
                    } finally {
                        M2k.lectureFichierEncours = false;                    
                        M2k.settingEtoile = true;
                    }
                    // Runs only when the settings file was found and read.
                    ReglagesUsEx.addToOrderNumber(-1);
                }

                // Unlike the settings file, the mechanical parameters file is read without an
                // existence check.
                chemin = tmpDir + "/saveAcqui/" + ScenarioEx.PARAMETRE_MECA_TMP_NAME;
                XmlClassLoader ldr = new XmlClassLoader();
                ldr.parseDtd("-//FR.MULTI2000//DTD configurationdecontrole.parametresmecanique_1_0//FR", "parametresmecanique_1_0.dtd");
                XmlReader x = new XmlReader(ldr);
                pmAcqui = (ParametresMecanique) x.read(chemin);
                
                
                // Hands the editor component from the active setting's first zone and first rafale
                // over to the copy that was read.
                if (rActifUS != null && rSaveUS != null) {
	                Component editor = ((ParametresGenerauxEx)rActifUS.getControle().getControleZones(0).getRafales(0).getParametresGeneraux()).getCurrentComponentEditor();
	                ((ParametresGenerauxEx)rSaveUS.getControle().getControleZones(0).getRafales(0).getParametresGeneraux()).setCurrentComponentEditor(editor);
                }
                
                // rAcquiUS is non-null only on this path; in the parameter phase it triggers the
                // array replacement and the installation of pmAcqui.
                rAcquiUS = rSaveUS;
            } else {
                // Without a temporary directory, the kept setting is the scenario's current US
                // setting, and it stays null when only a CF index is set.
                rSaveUS = null;
                if (indiceReglageAcquiUS >= 0) rSaveUS = cdc.getReglagesUs(indiceReglageAcquiUS);
            }
            
            saveReglageUS = true;
            saveAcquisition = true;
        } else {
            // Without a kept acquisition, the active setting is saved and the trigger mode is
            // reset to -1.
            rSaveUS = rActifUS;
            if (rSaveUS != null) saveReglageUS = true;
            m.setModeAcquisitionSurTrigger(-1);
        }
        
        // Finds the kept setting by identity to read its dataChangedDuringReglage counter; a
        // positive count marks data changed during that setting.
        boolean dataChangedRegUS = false;
        for(int i=0 ; i<cdc.getReglagesUsLength() ; i++) {
            if (cdc.getReglagesUs(i) == rSaveUS) {
                if ( m2k.dataChangedDuringReglage[i] > 0) dataChangedRegUS = true;
                break;
            }
        }
        

        // Builds the text from resource strings: an acquisition line, then a setting line, which
        // is filled only when the chassis has at least one US device.
        if (updateLabel) {
            String text = "\n";
            text += M2k.res.getString("acquisition_save");
            if (saveAcquisition) {
                // Even when the acquisition qualifies, a data change shows the
                // 'aucune_dataChangedDuringReglage' message, and the parameter phase then drops
                // the results.
                if (dataChangedRegUS) text += M2k.res.getString("aucune_dataChangedDuringReglage") + "\n";
                else {
                    if (rSaveUS != null) {
                        text += rSaveUS.getName() + ".\n";
                    }
                }
            }
            else {
                if (dataChangedRegUS) text += M2k.res.getString("aucune_dataChangedDuringReglage") + "\n";
                else text += M2k.res.getString("aucune") + "\n";
            }
            text += "\n";
            text += M2k.res.getString("reglage_save");
            M2kIhmEx root = (M2kIhmEx) m2k.getRoot();
            if (root.getChassis().getAbstractUsMDevicesLength() > 0) {
                if (saveReglageUS) {
                    if (rSaveUS != null) {
                        text += rSaveUS.getName() + ".\n";
                    }
                }
                else text += M2k.res.getString("aucun") + "\n";
            }
            text += "\n";
            try {
                // A fresh document replaces the previous summary instead of appending to it.
                labelInformation.setDocument(new PlainDocument());
                labelInformation.getDocument().insertString(0, text, null);
            }
            catch (Exception e) {
                new AppliException(e).process();
            }
        }
        
        if (updateParameter) {
        	CivaConfigurationManager civaManager = CivaConfigurationManager.getInstance();
        	
            try {
                // Equivalent to !saveAcquisition || dataChangedRegUS. The results are cleared and
                // the temporary acquisition file is deleted; the reset flag is set only when
                // results actually existed.
                if (!saveAcquisition || (saveAcquisition && dataChangedRegUS)) {
                	if (m.getAcquisition().getResultatAcquisition() != null)
                		doResetAcquisitionResults = true;
                    
                    m.getAcquisition().setResultatAcquisition(null);
                    ((M2kIhmEx) M2kIhm.getM2kIhm(m)).supprimerFichierAcquiTmp();
                }

                if (rSaveUS != null) {                	
                    // The acquisition-index slot is replaced by the read copy in an array of the
                    // same length, e.g. with three settings and index 1, tabRNew is {tabR[0],
                    // rAcquiUS, tabR[2]}. Since rSaveUS is that same copy, the pruning below keeps
                    // it.
                    if (rAcquiUS != null) {
                        if (cdc.getReglagesUsLength() > 0) {
                            ReglagesUs[] tabR = cdc.getReglagesUs();
                            ReglagesUs[] tabRNew = new ReglagesUs[tabR.length];
                            
                            for (int indxR=0 ; indxR<tabR.length ; indxR++) {
                                if (indxR == indiceReglageAcquiUS) tabRNew[indxR] = rAcquiUS;
                                else tabRNew[indxR] = tabR[indxR];
                            }
                            cdc.setReglagesUs(tabRNew);
                            ((SourceManagerREx) cdc.getSourceManagerR()).setReglagesUs();
                        }


                        SourceManagerEx sm = (SourceManagerEx) M2kIhm.getM2kIhm(m).getSourceManager();
                        // The acquisition scenario takes the values of the source manager's
                        // current scenario, and an XmlEvent of type 1 is fired on the source
                        // scenario.
                        Scenario scenario = sm.getScenarioCour();
                        if (scenario != null) {
                        	m.getAcquisition().getScenario().setEqualTo(scenario);
                        	scenario.xmlEvent(new fr.ralbetor.xml.dtd2java.XmlEvent(this, 1));
                        }
                        // Coder i of the acquisition-time parameters receives CMR, handles and
                        // coefficient from current coder i, so the installed parameters keep the
                        // current device bindings.
                        Coder[] newC = m.getConfigurationDeControle().getParametresMecanique().getCoders();
                        Coder[] lesClones = pmAcqui.getCoders();
                        if (newC != null) {
                            for (int indexCoder=0 ; indexCoder<newC.length ; indexCoder++) {
                                lesClones[indexCoder].setCmr(newC[indexCoder].getCmr());
                                lesClones[indexCoder].setHandleCoderCMR(newC[indexCoder].getHandleCoderCMR());
                                lesClones[indexCoder].setHandleDevice(newC[indexCoder].getHandleDevice());
                                lesClones[indexCoder].setCoeff(newC[indexCoder].getCoeff());
                            }
                        }
                        // The parameters are cleared before pmAcqui is set, then an XmlEvent of
                        // type 1 is fired on the new value.
                        m.getConfigurationDeControle().setParametresMecanique(null);
                        m.getConfigurationDeControle().setParametresMecanique(pmAcqui);
                        pmAcqui.xmlEvent(new fr.ralbetor.xml.dtd2java.XmlEvent(this, 1));
                    }

                    // Walks backwards so removing an index never shifts one not yet visited. Each
                    // other setting loses its temporary files per rafale, is deactivated if
                    // active, and is removed, while the scenario's current index is shifted.
                    // Example: settings A,B,C, keeping C, current index 2: removing B gives 1,
                    // removing A gives 0, so C ends at 0 and stays current.
                    int indiceOldrSaveUS = -1;
                    for(int indexReglage=cdc.getReglagesUsLength()-1 ; indexReglage>=0 ; indexReglage--) {
                        ReglagesUsEx r = (ReglagesUsEx) cdc.getReglagesUs(indexReglage);
                        if (r == rSaveUS) indiceOldrSaveUS = indexReglage;
                        else {
                            Rafale[] raf = r.getControle().getControleZones(0).getRafales();
                            if (raf != null) {
                                for (int j=0 ; j<raf.length ; j++) { 
                                    civaManager.supprimerFichierCsTmp(indexReglage, j);
                                }
                            }
                            if (cdc.getReglagesUs(indexReglage).getActif()) {
                                ((TableModelManagerEx) M2kIhm.getM2kIhm(m).getTableModelManager()).stop();
                                r.desactiverReglage();
                            }
                            Scenario sc = m.getAcquisition().getScenario();
                            int numAcqui = sc.getReglageUsCour();
                            if (numAcqui >= 0) {
                                if (numAcqui == indexReglage) sc.setReglageUsCour(-1);
                                else if (numAcqui > indexReglage) {
                                    numAcqui--;
                                    sc.setReglageUsCour(numAcqui);
                                }
                            }

                            cdc.removeReglagesUs(indexReglage);
                        }
                    }
                    // After pruning, the kept setting is at index 0, so its temporary files move
                    // from its old index; no rename is needed when it was already first.
                    if (indiceOldrSaveUS != 0) {
                        civaManager.renomerFichierCsTmp(indiceOldrSaveUS, 0);
                    }
                    
                    // A second rename with -1 as the source also targets index 0.
                    civaManager.renomerFichierCsTmp(-1, 0);
                }
            }
            finally {
                // Runs even if the pruning throws: the subtitle is refreshed unless isRelecture is
                // set, and the title shows the data file's parent directory.
                if (!M2k.isRelecture) m2k.updateSousTitre();
                if (m.getM2kDataFullFilePath() != null) {
                    String s = (new fr.ralbetor.java.io.DFile(m.getM2kDataFullFilePath())).getParent();
                    m2k.majNameTitle(s);
                }
            }
        }
    }

    /**
     * Builds the chooser side panel: the summary text, the commentary editor and the acquisition
     * checkbox. The checkbox is disabled and unchecked with a greyed label when nothing can be
     * saved (no results and no temporary directory, or no current US or CF setting). It is
     * disabled and unchecked with an active label when the current US setting had data changes and
     * there is no temporary directory. Otherwise it is enabled and checked.
     */
    public javax.swing.JComponent getAccessory()
            throws AppliException, PropertyVetoException {
        M2kIhmEx root = M2k.getIhmStatic();
        M2kDataEx m = (M2kDataEx) root.getM2kData();

        M2mJPanel pan = new M2mJPanel(new BorderLayout());
        M2mJPanel panAcqui = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        JLabel lab = new JLabel(M2k.res.getString("save_acquisition"));
        int indiceReglageAcquiUS = m.getAcquisition().getScenario().getReglageUsCour();
        int indiceReglageAcquiCF = m.getAcquisition().getScenario().getReglageCfCour();
        M2k m2k = (M2k) ApplicationServeur.getApplication();
        if (((m.getAcquisition().getResultatAcquisition() == null) && !ScenarioEx.isRepertoireAcquiSaveTmpExist())
                || ((indiceReglageAcquiUS < 0) && (indiceReglageAcquiCF < 0))) {
            saveAcquiCB.setEnabled(false);
            saveAcquiCB.setSelected(false);
            lab.setEnabled(false);
            commentary.updateEditor(false);
        } else if ((indiceReglageAcquiUS >= 0) && (m2k.getDataChangedDuringReglage(indiceReglageAcquiUS) > 0) && !ScenarioEx.isRepertoireAcquiSaveTmpExist()) {
            saveAcquiCB.setEnabled(false);
            saveAcquiCB.setSelected(false);
            lab.setEnabled(true);
            commentary.updateEditor(false);
        } else {
            saveAcquiCB.setEnabled(true);
            saveAcquiCB.setSelected(true);
            lab.setEnabled(true);
            commentary.updateEditor(true);
        }
        panAcqui.add(lab);
        panAcqui.add(saveAcquiCB);
        
        M2mJPanel panCheck = new M2mJPanel(new BorderLayout());
        panCheck.add(panAcqui, BorderLayout.CENTER);
        
        
        final M2mJPanel panelSouth = new M2mJPanel(new GridLayout(1, 2));              
        
        panelSouth.add(commentary.getEditor());
        panelSouth.add(panCheck);
        
        pan.add(panelSouth, BorderLayout.SOUTH);
        labelInformation.setLineWrap(true);
        labelInformation.setWrapStyleWord(true);
        labelInformation.setPreferredSize(new java.awt.Dimension(300, 150));
        labelInformation.setEditable(false);
        labelInformation.setBackground(pan.getBackground());
        // Runs after the checkbox state is set, because the summary depends on its selection.
        updateLabelAndParametersInformation(m, true, false);
        pan.add(labelInformation, BorderLayout.CENTER);
        pan.setBorder(BorderFactory.createTitledBorder(null, M2k.res
                .getString("information"),
                javax.swing.border.TitledBorder.LEADING,
                javax.swing.border.TitledBorder.DEFAULT_POSITION));
        java.lang.ClassLoader cl = this.getClass().getClassLoader();
        java.net.URL url = cl
                .getResource("fr/callarex/images/About24.gif");

        javax.swing.ImageIcon im = new javax.swing.ImageIcon(url);

        M2mJPanel panReturn = new M2mJPanel(new BorderLayout());
        panReturn.add(pan, BorderLayout.CENTER);
        panReturn.add(new javax.swing.JLabel(im), BorderLayout.NORTH);
        return panReturn;
    }

    public void setNameDefault(java.io.File nameDefault) {
        this.nameDefault = nameDefault;
    }

    /**
     * Broadcasts the before event, checks plugin permission and the enable flag, saves to
     * nameDefault, optionally reopens the data, then broadcasts cancelled or successful with the
     * saved path.
     */
    public void actionPerformed(java.awt.event.ActionEvent ae) {
    	try {
        	applyAction.start();
        	
    	    boolean autorise = true;
    	    
        	ApplicationEventServer.getInstance().saveConfiguration(ApplicationEventServer.ApplyEventStatus.before, null, null);	    
    	    
            // Any RealizeSocketPlugin whose loadPermitted returns false blocks the save, unless
            // SAVE_BY_REMOTE is set.
            if (ApplicationServeur.getAppliPluginsSupport() != null) {
                GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(fr.m2m.pluginsinterfaces.RealizeSocketPlugin.class);
                if (listPlugin != null) {
                    for (int i=0; i<listPlugin.length; i++) {
                        if  (!((fr.m2m.pluginsinterfaces.RealizeSocketPlugin)listPlugin[i]).loadPermitted()) autorise=false;
                    }
                }
            }
            
            if (!autorise && !SAVE_BY_REMOTE) {
                MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("notallowed"));
                // Returning here still runs the finally block, so applyAction is finished.
                return;
            }
            M2k m2k = (M2k) ApplicationServeur.getApplication();
            // Registers this action as toolbar main user; releaseEditor clears it.
            m2k.setToolBarMainUser(this);

            boolean error = false;
            if (! getEnableAction()) {
                MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("statussave"));
                return;
            }
            error = saveConfig(nameDefault);
            // The reopen runs whether or not the save went through.
            if ( jumpReglageAfterSave )
            {
	            M2k.getIhmStatic().openAndInitHard(M2k.getIhmStatic().getM2kData());
	            if (M2k.isRelecture) {
	                m2k.setMenuActifVisuResultats();
	            } else {
	                m2k.activateLastMenu();
	            }
            }
            // saveConfig returns true only when the data was written, so a false value here is
            // reported as cancellation with a null path.
            fileSavedPath = M2k.getIhmStatic().getM2kData().getM2kDataFullFilePath();		            
            if (!error) {
                fileSavedPath = null;
            	ApplicationEventServer.getInstance().saveConfiguration(ApplicationEventServer.ApplyEventStatus.eventCancelled, fileSavedPath, null);
            	return;
            } else {
            	ApplicationEventServer.getInstance().saveConfiguration(ApplicationEventServer.ApplyEventStatus.eventSuccessfull, fileSavedPath, fileSavedPath);
            }
    	} catch (Exception e) {
    		applyAction.setException(e);
    		new AppliException(e).process();
    	} finally {
    		
    		applyAction.finished();
    	}
    }

    /**
     * Same defaults as saveConfig(File), but table model messages stay enabled.
     */
    public boolean saveConfig()
    		throws Exception {
        return saveConfig(nameDefault, true, true, true);
    }

    /**
     * Table model messages are suppressed during the save and re-enabled in finally, even when the
     * save throws.
     */
    public boolean saveConfig(java.io.File nameFileImposed)
		throws Exception {
    	try
    	{
    		TableModelManagerEx.displayMessage = false;

    		return saveConfig(nameFileImposed, true, true, true);
    	}
    	finally
    	{
    		TableModelManagerEx.displayMessage = true;
    	}
    }
    
    /**
     * Returns false when the chooser is dismissed, the name is rejected or overwrite is declined,
     * and true after the write. The target is a directory: parent of the chosen file, plus its
     * name without extension, plus an extension taken from the checkbox. Example: choosing
     * /data/run1.acquire_app with the checkbox selected gives directory /data/run1.acquire_data
     * containing M2KCONFIGFILE.
     */
    public boolean saveConfig(java.io.File nameFileImposed, boolean resetAfterSave, boolean overwriteConfirmation, boolean withProgressMonitor)
            throws Exception {
        String dir;
        M2k m2k = (M2k) ApplicationServeur.getApplication();
        M2kIhmEx root = M2k.getIhmStatic();
        M2kDataEx m = (M2kDataEx) root.getM2kData();
        // These UIManager keys are global and localise the chooser labels before it is built.
        UIManager.put("FileChooser.lookInLabelText", M2k.res.getString("chercher_dans"));
        UIManager.put("FileChooser.fileNameLabelText", M2k.res.getString("nom_fichier"));
        UIManager.put("FileChooser.filesOfTypeLabelText", M2k.res.getString("type_fichier"));

        // On the first save, the remembered directory defaults to root.getDirSave(), created if
        // missing.
        if (m2k.memoDirectorySave == null) {
            String s = root.getDirSave();
            java.io.File inout = new java.io.File(s);
            if (!inout.exists())
                inout.mkdirs();
            m2k.memoDirectorySave = new java.io.File(root.getDirSave());
        }
        
        java.io.File nameFile = nameFileImposed;
        if (nameFile == null) {
            DJFileChooser fileChooser = new M2mJFileChooser(M2k.res.getString("save"), M2k.res.getString("saveIn"),
                            m2k.memoDirectorySave);
            fileChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);

            // A new accessory is built for each chooser, which recomputes the checkbox state and
            // the summary.
            fileChooser.setAccessory(getAccessory());
            fr.ralbetor.javax.swing.filechooser.DFileFilter filter = new fr.ralbetor.javax.swing.filechooser.DFileFilter("acquire_app", M2k.res.getString("Fichiers_multi2000"));
            filter.addExtension("acquire_data");
            
            fileChooser.resetChoosableFileFilters();
            fileChooser.addChoosableFileFilter(filter);
            fileChooser.setFileFilter(filter);
            
            fileChooser.setCurrentDirectory(m2k.memoDirectorySave);
            // Preselects the target of the previous save.
            fileChooser.setSelectedFile(m2k.memoDirectorySaveM2k);
            
            int choice = fileChooser.showDialog(null, M2k.res.getString("save"));
            if (choice != javax.swing.JFileChooser.APPROVE_OPTION)
                return false;
            nameFile = fileChooser.getSelectedFile();
        }

        fr.ralbetor.java.io.DFile choose = new fr.ralbetor.java.io.DFile(nameFile);
        String fileName = fr.ralbetor.java.io.DFile.getNameWithoutExtension(choose.getAbsolutePath());
        
        dir = choose.getParent();
        if (!dir.endsWith("/")) dir += "/";
        String ext = ".acquire_app";
        // The extension comes from the checkbox and not from the name the user typed, whose own
        // extension has been stripped.
        if (saveAcquiCB.isSelected()) ext = ".acquire_data";
        dir += fileName + ext;

        m2k.memoDirectorySave = new java.io.File(choose.getParent());
        m2k.memoDirectorySaveM2k = new java.io.File(dir);
        
        fileName = dir + "/" + M2k.M2KCONFIGFILE;
        
        // Reject names that do not come back unchanged from a round trip through a URL
        try {
            java.net.URL url = (new java.io.File(fileName)).toURL();
            fr.ralbetor.java.io.DFile ff = new fr.ralbetor.java.io.DFile(url.getFile());
            String urlName = ff.getAbsolutePath();
            if (!urlName.equals(fileName)) {
                MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("FileName_not_allowed") + "\n" + nameFile, res.getString("Error"), javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (MalformedURLException mue) {
            MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("FileName_not_allowed") + "\n" + nameFile, res.getString("Error"), javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }

        
        
        choose = new fr.ralbetor.java.io.DFile(dir);
        // An existing target is confirmed unless SAVE_BY_REMOTE is set or confirmation is not
        // requested. If the loaded data lives in another directory, the whole target is deleted.
        // If it lives in this directory, or there is no data path, only old acquisition files
        // (when the acquisition is not kept) and computed field files are removed.
        if (choose.exists()) {
            if (!SAVE_BY_REMOTE 
            && overwriteConfirmation) {
                int j = javax.swing.JOptionPane.showConfirmDialog(null, res.getString("comfirm"), "Confirmation", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
                if (j != javax.swing.JOptionPane.YES_OPTION)
                    return false;
            }
            boolean delete = true;
            if (m.getM2kDataFullFilePath() != null) {
                fr.ralbetor.java.io.DFile file = new fr.ralbetor.java.io.DFile(m.getM2kDataFullFilePath());
                if (file.getParent().compareToIgnoreCase(dir) != 0) {
                    choose.deleteDir();
                    delete = false;
                }
            }
            if (delete) {
                if (!saveAcquisition) {
                    java.io.File[] files = m.getAcquiFilesOlder42();
                    if (files != null) {
                        for (int i=0 ; i<files.length ; i++) files[i].delete();
                    }
                    fr.ralbetor.java.io.DFile file = new fr.ralbetor.java.io.DFile(dir + "/acq_files");
	                if (file.exists()) file.deleteDir();
                    }
                
                java.io.File[] files = m.getCsFieldsComputing();
                if (files != null) {
                  for (int i=0 ; i<files.length ; i++) files[i].delete();
                }                
            }
        }
        // For an imposed name, a directory that still does not exist afterwards raises
        // FileNotFoundException; the chooser path has no such check.
        choose.mkdir();
        
        if ((nameFileImposed != null) && !choose.exists()) throw new java.io.FileNotFoundException("File not found: " + dir);

        // The parameter phase runs only after the directory is prepared and changes the
        // configuration that the next lines write.
        updateLabelAndParametersInformation(m, false, true);
        
        // The commentary is stored into the acquisition results before the write, so it is part of
        // the saved XML.
        commentary.saveCommentary();
        
        m.writeToXmlFileD(fileName, false, withProgressMonitor);
        
        // The flag is cleared before the reset call, so it never carries over to the next save.
        if (doResetAcquisitionResults) {
        	doResetAcquisitionResults = false;
        	((AcquisitionEx) m.getAcquisition()).resetAcquisitionResults(true);
        }
        // Clears the data-changed counters, stops reading from the temporary area and deletes the
        // temporary acquisition directory, so a later save no longer finds saveAcqui.
        if (resetAfterSave) {
            m2k.resetDataChangedDuringReglage(true);
            root.setLireFichierDansTmp(false);
            ScenarioEx.supprimeRepertoireAcquiSaveTmp();
        }
        return true;
    }

    /**
     * Returns a new hatched panel on each call and marks SAVE as the current main editor.
     */
    @Override
    public Component getEditor() {
    	final JPanelHachure editor = new JPanelHachure(new BorderLayout());
    	editor.setSizeHachure(200);
    	MainEditorManager.getInstance().setCurrentEditor(MainEditorManager.MainEditorList.SAVE);
		return editor;
	}
    
    public void releaseEditor() {
        M2k m2k = (M2k) ApplicationServeur.getApplication();
        m2k.setToolBarMainUser(null);
    }

    /**
     * Both accessors guard against saveAcquiCB being null, since the field is public and not
     * final.
     */
    public void setSaveAcqui(boolean b) {
        if (saveAcquiCB == null) return;
        saveAcquiCB.setSelected(b);
    }

    public boolean getSaveAcqui() {
        if (saveAcquiCB == null) return false;
        return saveAcquiCB.isSelected();
    }

    /**
     * Reflects the last computation in updateLabelAndParametersInformation, unless overwritten by
     * setSaveAcquisition.
     */
    public boolean isSaveAcquisition() {
        return saveAcquisition;
    }

    public void setSaveAcquisition(boolean saveAcquisition) {
        this.saveAcquisition = saveAcquisition;
    }
    
    /**
     * Keeps the note text and its editor. The note changes only when the edit dialog is confirmed,
     * and saveCommentary writes it into the acquisition results only when the commentary checkbox
     * is selected, or writes an empty string otherwise.
     */
    private final class Commentary {
    	private final CommentaryEditor editor = new CommentaryEditor();
    	private String note = "";
    	
		Commentary() {}

		public Component getEditor() {
			return editor;
		}
		
		/**
		 * Enabled and selected move together, so disabling the checkbox also unchecks it.
		 */
		public void updateEditor(boolean update) {
			editor.saveCommentary.setEnabled(update);
			editor.saveCommentary.setSelected(update);
		}

		/**
		 * An unchecked box writes an empty string, erasing any commentary already stored in the
		 * results.
		 */
		public void saveCommentary() {	
				if( editor.saveCommentary.isSelected() ) {
					setCommentaryToM2kFile(note);					
				} else {
					setCommentaryToM2kFile("");
				}			
		}
		
		/**
		 * Called by the event listener after a successful read, so the editor shows the commentary
		 * of the loaded data.
		 */
		public void updateCommentary() {
			note = getCommentaryFromM2kFile();
			editor.areaCommentary.setText(note);
		}
		
		/**
		 * The previous stored value is captured first; if setCommentary is vetoed, both the note
		 * and the text area fall back to it. With no results, nothing is written.
		 */
		private void setCommentaryToM2kFile(String txt) {
			final String old= getCommentaryFromM2kFile();
			try {
				if( getResultatAcquisition() != null) {				
					getResultatAcquisition().setCommentary(fr.m2m.lib.java.lang.StringTools.convertBeforeSerialisation(txt));
				}
			} catch (PropertyVetoException e) {
				note = old;
				editor.areaCommentary.setText(old);
			}
			
		}
		
		private String getCommentaryFromM2kFile() {
			String txt = "";
			if( getResultatAcquisition() != null) {	
				txt = fr.m2m.lib.java.lang.StringTools.convertAfterDeserialisation(getResultatAcquisition().getCommentary());
			}
			return txt;
		}
		
		/**
		 * Any exception along the access chain yields null, which the callers treat as having no
		 * results.
		 */
		private ResultatAcquisition getResultatAcquisition() {
			ResultatAcquisition resultatAcquisition = null;
			try {
				resultatAcquisition = M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();	
			} catch (Exception e) {
				resultatAcquisition = null;
			}
			return resultatAcquisition;
		}
			    
		/**
		 * Panel with the save checkbox and the edit button; the text area is not added to it but
		 * is shown inside the edit dialog.
		 */
		private class CommentaryEditor extends M2mJPanel implements ActionListener  {
			
			private final JCheckBox saveCommentary = new JCheckBox();
			private final JButton editCommentary = new JButton();
			private final JTextArea areaCommentary = new JTextArea();
	    	    	
	    	public CommentaryEditor() {
				super();
				initEditor();
			}

			private void initEditor() {
				areaCommentary.setEditable(true);
				areaCommentary.setPreferredSize(new java.awt.Dimension(300, 200));
				areaCommentary.setWrapStyleWord(true);
				java.lang.ClassLoader cl = this.getClass().getClassLoader();
		        java.net.URL url = cl.getResource("fr/callarex/images/edit.png");
				ImageIcon im = new ImageIcon(url);
				editCommentary.setIcon(im);
				editCommentary.addActionListener(this);
				setLayout(new BorderLayout());
				this.setBorder(new javax.swing.border.TitledBorder(res.getString("commentary_title")));
				javax.swing.Box box = javax.swing.Box.createVerticalBox();
				add(box);
				
				M2mJPanel panelComSave = new M2mJPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
				JLabel labelSaveCommentary =  new JLabel(res.getString("commentary_save"));
				panelComSave.add(labelSaveCommentary);
				panelComSave.add(saveCommentary);
				box.add(panelComSave);
								
				JPanel panelComEdit = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
				JLabel labelEditCommentary =  new JLabel(res.getString("commentary_edit"));
				panelComEdit.add(labelEditCommentary);
				panelComEdit.add(editCommentary);
				box.add(panelComEdit);
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				// Yes commits the text to note; any other answer restores the text held before the
				// dialog, so cancelled edits are discarded.
				if( e.getSource() == editCommentary ){
					String textSave = areaCommentary.getText();
				    int confirm = javax.swing.JOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
				    		new javax.swing.JScrollPane(areaCommentary), res.getString("commentary_info"),
				    		javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.INFORMATION_MESSAGE);
				    if( confirm==javax.swing.JOptionPane.YES_OPTION) {
				    	note = areaCommentary.getText();
				    } else {
				    	areaCommentary.setText(textSave);
				    }
				}
			}
	    }
    
    }
 
    // Reloads the commentary once a configuration has been read successfully
    private static class ListenerEvent extends ApplicationEventListenerDefault {

		public ListenerEvent() {
			super();
			// Self-registration happens once, through the static listenerEvent field.
			ApplicationEventServer.addListener(this);
		}
		
        @Override
		public ApplicationEventServer.ApplyEventResult readConfiguration(final ApplicationEventServer.ApplyEventStatus state, final String pathConfigRead) {
			// Only successful reads are handled; other states are ignored, and any exception while
			// reaching the action is swallowed.
			if (state == ApplicationEventServer.ApplyEventStatus.eventSuccessfull) {
				try {
					M2k m = (M2k) ApplicationServeur.getApplication();
					((ButtonSaveAll) m.getButtonSaveAll()).commentary.updateCommentary();
				} catch (Exception e) {
				}
			}
			
			return null;
		}
    }

	/**
	 * Null until a save made through actionPerformed succeeds, and again after a cancelled one.
	 */
	public String getFileSavedPath() {
		return fileSavedPath;
	}

}
