package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.beans.SwingFreePropertyChangeSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.report.reportdataextend.ReportDataEditor;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SourceManagerREx extends SourceManagerR implements M2kSourceManager,
                                                                PropertyChangeListener, ActionListener,
                                                                GateQuadEditableDelegate {
  
  /** Ressources de traduction. */
  private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerREx.class);

  /**
   * Brings the current ids and the ids of every source back into the ranges of the active setting,
   * always in zone 0. The order salvo, sequence, shot, channel, reconstruction matters: each step
   * indexes with the id fixed by the step before. Does nothing while the main component is hidden
   * or no setting is active.
   */
  public void verifyCurrent() throws PropertyVetoException {
    // While the main component is hidden, ids are left as they are and are checked on a later
    // call.
    if(M2k.getVisibleMainComponent()==false) return;
    ReglagesUs reglage = this.getReglagesUsActif();
    if(reglage==null) return;

    int nbSource = this.getSourceRsLength();
    int nbRaf = reglage.getControle().getControleZones(0).getRafalesLength();
    if(super.getCurrentSalvoId() >= nbRaf)
      setCurrentSalvoId(0);
      
    Rafale r = reglage.getControle().getControleZones(0).getRafales(
        super.getCurrentSalvoId());

    if(super.getCurrentSequenceId() >= r.getSequencesLength())
      setCurrentSequenceId(0);

    Sequence seq = r.getSequences(super.getCurrentSequenceId());
    
    if(super.getCurrentShotId() >= seq.getTirsLength())
      setCurrentShotId(0);

    Tir t = seq.getTirs(super.getCurrentShotId());
    // Channel ids run up to and including the pulse-width count, so only an id strictly greater
    // than that count is reset; with 4 pulse widths, ids 0 to 4 are kept and 5 becomes 0.
    if(super.getCurrentChannelId() > t.getEmission().getLargeurPulsesLength()){
      setCurrentChannelId(0);
    }
    
    // Runs after the channel reset above, so a reset to 0 on a TFM salvo is moved straight on to
    // 1.
    if((((RafaleEx)r).isTFM() == true) && (getCurrentChannelId() == 0))
    {
        // En mode TFM, la voie courante ne peut pas etre la voie 0.
        setCurrentChannelId(1);
    }
    

    if(r.getParametresGeneraux().getIsReconstructionMultiple() == true) {
      // A negative id is also reset here, because getSequenceReconstructions below is indexed with
      // it and needs an index from 0 upward.
      if((super.getCurrentSequenceReconsId() >= t.getReception().getReconstruction()
          .getSequenceReconstructionsLength())
          || (super.getCurrentSequenceReconsId() <0))
        setCurrentSequenceReconsId(0);

      if((super.getCurrentSignalId() >= t.getReception().getReconstruction()
          .getSequenceReconstructions(super.getCurrentSequenceReconsId())
          .getSignalsLength())
          || (super.getCurrentSignalId() <0))
        setCurrentSignalId(0);
    }
    else {
      // Without multiple reconstruction, -3 is the fixed value of both reconstruction ids; it is
      // written only when it differs, so no setter runs needlessly.
      if(super.getCurrentSequenceReconsId() != -3)
        super.setCurrentSequenceReconsId(-3);
      if(super.getCurrentSignalId() != -3)
        super.setCurrentSignalId(-3);
    }
    
    for(int source=0; source<nbSource; source++) {
      SourceR s = getSourceRs(source);
      int  numR = s.getSalvoId();
      // A salvo id past the end is clamped to the last salvo rather than reset to 0; with 3
      // salvos, id 5 becomes 2. If there are no salvos, this gives -1.
      if(numR >= nbRaf) {
        numR = nbRaf - 1;
        s.setSalvoId(numR);
      }
      r = reglage.getControle().getControleZones(0).getRafales(numR);

      if(s.getSequenceId() >= r.getSequencesLength())
        s.setSequenceId(0);
      
      seq = r.getSequences(s.getSequenceId());
      if(s.getShotId() >= seq.getTirsLength())
        s.setShotId(0);
      
      t = seq.getTirs(s.getShotId());
      // Same inclusive bound as for the current channel: an id equal to the pulse-width count is
      // kept, only a larger one is reset to 0.
      if(s.getChannelId() > t.getEmission().getLargeurPulsesLength())
        s.setChannelId(0);
      
      if(r.getParametresGeneraux().getIsReconstructionMultiple() == true) {
        // Besides the source's own ids, a negative current id of the manager also forces the
        // reset, so a source can be reset even when its own id is in range.
        if((s.getSequenceReconsId() >= t.getReception().getReconstruction()
            .getSequenceReconstructionsLength())
            || (super.getCurrentSequenceReconsId() <0)
            || (s.getSequenceReconsId() <0))
          s.setSequenceReconsId(0);
        
        if((s.getSignalId() >= t.getReception().getReconstruction()
            .getSequenceReconstructions(s.getSequenceReconsId()).getSignalsLength())
            || (super.getCurrentSignalId() <0)
            || (s.getSignalId() <0))
          s.setSignalId(0);
      }
      else {
        if(s.getSequenceReconsId() != -3)
          s.setSequenceReconsId(-3);
        if(s.getSignalId() != -3)
          s.setSignalId(-3);
      }
      
      // parcourir les modeles source pour mettre à jour le numero de model 
      int nbModelSource = s.getModelSourceRsLength();
      for (int modelSource = 0; modelSource < nbModelSource; modelSource++) {
        ModelSourceREx m = (ModelSourceREx)s.getModelSourceRs(modelSource);
        // The salvo is fetched again from the source's salvo id because the loop above may have
        // changed it; each model is updated with that salvo's reconstruction flag.
        r = reglage.getControle().getControleZones(0).getRafales(s.getSalvoId());
        boolean recMul = r.getParametresGeneraux().getIsReconstructionMultiple();
        boolean postBuildMixed = ((SourceREx)s).isPostbuildMixed();
        m.updateModelIfReconstruction(recMul,postBuildMixed);
      }
    }
  }

  /**
   * Obtenir l'action pour ouvrir source et graphe.
   * @return l'action pour ouvrir source et graphe.
   */
  public DAbstractAction getOpenGraphAndSourceAction() {
    return new OpenGraphAndSourceAction();
  }

  ///////////////////////////////////////////////////////////////////////
  /**
   * Action pour ouvrir source et graphe.
   */
  private class OpenGraphAndSourceAction extends DAbstractAction {

    /**
     * Constructeur.
     */
    OpenGraphAndSourceAction() {

      // To have icon defined by image
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Open24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      putValue(Action.SMALL_ICON, icone);

    }

    /**
     * Executer action.
     */
    protected void doActionPerformed(ActionEvent e) {
      
      // Savoir si acquisition en cours
      boolean started = DataDownloadAdapter.getInstance().isStarted();
      try {
        // Redraw and acquisition are stopped for the whole load; the outer finally restarts them,
        // also after an early return or an error.
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        if(started) DataDownloadAdapter.getInstance().stop();
        
        boolean continuer=true;
        DFile file = null;
        // Asks again for a file as long as the user picks a missing one and confirms with OK;
        // cancelling the chooser or the question leaves the action.
        while(continuer) {
          continuer=false;
          M2k m;
           m = (M2k) ApplicationServeur.getApplication();
          
          // The desk and settingViews folders are created before the chooser opens, so it always
          // has an existing start folder.
          String dataDir = m.getDataDir() + "/desk";
          file = new DFile(dataDir);
          if(!file.exists()){
            file.mkdir();
          }
          dataDir = dataDir + "/settingViews";
          file = new DFile(dataDir);
          if(!file.exists()){
            file.mkdir();
          }
          DJFileChooser.directoryShowFlag = true;
          String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
                                                                                  "xml",
                                                                                  "m2m",
                                                                                  res.getString("open"),
                                                                                  null,
                                                                                  null,
                                                                                  null,
                                                                                  res.getString("open"),
                                                                                  false);
          if(xmlFileFullPath==null) return;
          // The xml extension is added before the existence check, so a name typed without it
          // still finds the file.
          xmlFileFullPath = DFile.addExtension(xmlFileFullPath,"xml");
          file = new DFile(xmlFileFullPath);
          if(!file.exists()){
            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
                                                    res.getString("fileNotFound"),
                                                    "Question",
                                                    JOptionPane.OK_CANCEL_OPTION);
            if(ok == JOptionPane.OK_OPTION) continuer=true;
            else return;
          }

        }
        
        // Reception des sources	
        SourceManagerR s = openSourceManagerFromFile(file);

        // The view editor comes from salvo 0 of zone 0 of the setting that is active before the
        // load.
        ReglagesUs ractifUS = getReglagesUsActif();
        ParametresGEditor pUS = null;
        if(ractifUS != null) {
          Rafale rafCour = ractifUS.getControle().getControleZones(0).getRafales(0);
          pUS = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).getCurrentComponentEditor();
        }
        if(s!=null){
          try {
            if(pUS != null) {
              // The editor is unplugged while the sources are replaced and plugged back in the
              // finally, even if replacing them fails.
              pUS.unplugInfobus();
            }
            
            verifyDataRange(s);
            
            SourceR[] srUS = s.getSourceRs();
            
            if(srUS != null) {
              // Setting null first makes sure the new array is seen as a change even if it equals
              // the old one.
              setSourceRs(null);
              setSourceRs(srUS);
              setReglagesUs();
            }
            
            firePropertyChange("currentSourceModel", null, getCurrentSourceComboBoxModel());
            SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(SourceManagerREx.this,
                                                                       "treeNode",
                                                                       null,
                                                                       getTreeNode());
            // The first source becomes current only after the listeners have been given the new
            // model and tree.
            setCurrentSource(0);

          }
          finally {
            updateActions();
            if(pUS != null) {
              pUS.plugInfobus();
            }
          }
          
        }
        
        // Fichier gradientPalette.xml
        String dir = file.getParent();
        String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
        dir = dir + "/" + sousDir + "_files";
        String gradienPaletteXml = dir + "/gradientPalette.xml";
        File gpFile = new File(gradienPaletteXml);
        if(gpFile.exists()==true){
          ManagerGradientPaletteEx.setSettingColorMapsFromXml(gradienPaletteXml,false);
        }
        
        // Affichage des vues
        if(pUS!=null) pUS.openDisplayFileXml(file);

      }
      catch(Exception exc) {
        new AppliException(exc).process();
      }
      finally {        
        try {
          if(started) {
            // The adapter is updated before it starts again, so acquisition resumes with the
            // loaded settings.
            DataDownloadAdapter.getInstance().update();
            DataDownloadAdapter.getInstance().start();
          }
        }
        catch(Exception ez) {
          new AppliException(ez).process();
        }
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
      }
    }
  }
  
  /**
   * Reads the sources saved next to a view file: for "/a/b/vue.xml" it reads
   * "/a/b/vue_files/vue.xml". Returns null when that folder or file is missing.
   */
  public static SourceManagerR openSourceManagerFromFile(File file) throws AppliError{
    SourceManagerR s = null;
    // Répertoire d'enregistrement
    String dir = file.getParent();
    String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
    dir = dir + "/" + sousDir + "_files";

    file = new DFile(dir);
    if(file.exists()) {
      dir = dir + "/" + sousDir + ".xml";
      file = new DFile(dir);
      if(file.exists()) {
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader read = new XmlReader(classLoader);
        s = (SourceManagerR)read.read(file.getAbsolutePath());
      }
    }
    return s;
  }

  /**
   * Obtenir l'action pour enregistrer source et graphe.
   * @return l'action pour enregistrer source et graphe.
   */
  public DAbstractAction getSaveGraphAndSourceAction() {
    return new SaveGraphAndSourceAction();
  }

  ///////////////////////////////////////////////////////////////////////
  /**
   * Action pour Enregistrer source et graphe.
   */
  private class SaveGraphAndSourceAction extends DAbstractAction {

    /**
     * Constructeur.
     */
    SaveGraphAndSourceAction() {

      // To have icon defined by image
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Save24.gif");
      ImageIcon icone = null;

      icone = new ImageIcon(url);
      putValue(Action.SMALL_ICON, icone);
    }

    /**
     * Executer action.
     */
    protected void doActionPerformed(ActionEvent e) {
      // Savoir si acquisition en cours
      boolean started = DataDownloadAdapter.getInstance().isStarted();
      try {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        if(started) DataDownloadAdapter.getInstance().stop();
        // A null file makes the user choose the target file in a dialog.
        saveDeskAndSource(null);
      }
      catch(Exception exc) {
        new AppliException(exc).process();
      }
      finally {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
        try {
          if(started) DataDownloadAdapter.getInstance().start();
        }
        catch(Exception ez) {
          new AppliException(ez).process();
        }
      }
    }
  }

  private class FullScreenAction extends DAbstractAction{
    /** Visibilite des marges. */
    private boolean margins = true;
    
    public FullScreenAction(){
      update();
    }
    
    /**
     * Execution de l'action.
     */
    protected void doActionPerformed(ActionEvent e) {
      try{
        if(getReglagesUsActif()==null) return;
        Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0)
          .getRafales(0);
        ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).
                              getCurrentComponentEditor();
        if(p!=null){
          DndDivisiblePanel d = p.getDndDivisiblePanel();
          // The flag is flipped only when an editor exists, so icon and tooltip always match the
          // real state of the margins.
          margins = !margins;
          setMarge(d, margins);
        }
      }
      catch(Exception exc){
        new AppliException(exc).process();
      }
      finally{
        update();
      }
    }
  
    /**
     * Positionner la visibilite des marges.
     * @param d divisible panel.
     * @param marge true si marge visible.
     */
    private void setMarge(DndDivisiblePanel d, boolean marge) {
      if(d.getPanelLeftOrTop()!=null) setMarge(d.getPanelLeftOrTop(), marge);
      if(d.getPanelRightOrBottom()!=null) setMarge(d.getPanelRightOrBottom(), marge);
      if(d.getComponentCenter()!=null && 
         d.getComponentCenter() instanceof DPanelView2D_M2K){
        DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();
        panel.setMargins(marge);
      }
    }

    /**
     * Metre a jour.
     */
    private void update() {
      String icon = null;
      String toolTipKey = null;
      // The icon shows the action that a click will do: with margins shown, it offers to hide
      // them.
      if(margins == true) {
        icon = "toolsMarginsOff.png";
        toolTipKey = "toolsMarginsOffToolTip";
      }
      else {
        icon = "toolsMarginsOn.png";
        toolTipKey = "toolsMarginsOnToolTip";
      }
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + icon);
      putValue(Action.SMALL_ICON, new ImageIcon(url));
      putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
    }
    
  }

  /**
   * Saves the views to the file, then the palette and the sources into a "<name>_files" folder
   * beside it; for "/a/vue.xml" this gives "/a/vue_files/gradientPalette.xml" and
   * "/a/vue_files/vue.xml". With a null file the user chooses the target, and a chooser cancel
   * ends the method without saving. With a folder given, the views go to "viewersR.xml" in it.
   */
  public void saveDeskAndSource(File file) throws Exception{
    boolean save=true;
    if(file == null) {
      M2k m;
      m = (M2k) ApplicationServeur.getApplication();
      
      String dataDir = m.getDataDir() + "/desk";
      file = new DFile(dataDir);
      if(!file.exists()){
        file.mkdir();
      }
      dataDir = dataDir + "/settingViews";
      file = new DFile(dataDir);
      if(!file.exists()){
        file.mkdir();
      }
      DJFileChooser.directoryShowFlag = true;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir,
                                                                              "xml",
                                                                              "m2m",
                                                                              res.getString("enregistrer_sous"),
                                                                              null,
                                                                              null,
                                                                              null,
                                                                              res.getString("enregistrer_sous"),
                                                                              false);
      if(xmlFileFullPath==null) return;
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath,"xml");
      file = new DFile(xmlFileFullPath);
      // Overwriting an existing file needs confirmation; with Cancel, nothing is written.
      if(file.exists()){
        int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(),
                                                res.getString("confirmation_save"),
                                                "Confirmation",
                                                JOptionPane.OK_CANCEL_OPTION);
        if(ok == JOptionPane.OK_OPTION) save = true;
        else save = false;
      }
    }
    else{
      // Nom du fichier
      String dir = file.getAbsolutePath();
      dir = dir + "/viewersR.xml";
      file = new File(dir);
    }
    if(save) {
      // enregistrer le setting des vues
      if(getReglagesUsActif()!=null){
        Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0)
        .getRafales(0);
        ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).
                              getCurrentComponentEditor();
        if(p!=null){
          p.saveDisplayFileXml(file);
        }
      }
      // Répertoire d'enregistrement
      String dir = file.getParent();
      String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
      dir = dir + "/" + sousDir + "_files";
      file = new DFile(dir);
      if(file.exists() == false) {
        file.mkdir();
      }
      // Enregistrer la gradient palette
      ManagerGradientPaletteEx.saveRootManagerGradientPalette(dir+"/gradientPalette.xml");
      Trace.logDetail("fichier GradientPalette enregistr\u00e9");
      // enregistrer le setting des sources (dans le répertoire)
      dir = dir + "/" + sousDir + ".xml";
      file = new DFile(dir);
      XmlClassLoader classLoader = new XmlClassLoader();
      // The DTD is parsed before the writer is built, so the writer can use it when writing the
      // sources.
      classLoader.parseDtd(SourcemanagerrFactory.getDtdPublicId(), SourcemanagerrFactory.getDtdName());
      XmlWriter writer = new XmlWriter(classLoader);
      writer.write(this, file.getAbsolutePath());
    }
  }

  /**
   * The source is destroyed before it is taken from the list, while it can still be reached by its
   * index.
   */
  public void removeSourceRs(int indx) throws AppliError, PropertyVetoException {
    SourceREx sourceR = (SourceREx)getSourceRs(indx);
    sourceR.destroy();
    super.removeSourceRs(indx);
  }

  public class CustomTableAction extends DAbstractAction{

    /**
     * Constructeur
     */
    CustomTableAction() {
      update();
    }

    /**
     * Update action
     */
    private void update() {
        // To have icon defined by image
        ClassLoader cl = this.getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath+"custom_table.png");
        putValue(Action.SMALL_ICON, new ImageIcon(url));
        // The command key holds this manager's string form.
        putValue(Action.ACTION_COMMAND_KEY, SourceManagerREx.this.toString());
    }

    /**
     * Execution de l'action
     */
    protected void doActionPerformed(ActionEvent e) {
      // The dialog that holds the clicked component is hidden before the report editor opens; a
      // component outside any dialog hides nothing.
      M2kDataEx data = (M2kDataEx) M2kData.getM2kData(SourceManagerREx.this);
      // Masquer la boite de dialogue contenant le composant source
      Container source;
      source = (JComponent) e.getSource();
      while(!(source instanceof JDialog) && source != null){
        source = source.getParent();
      }
      if(source != null){
        source.setVisible(false);
      }
      if(data.getReportData() != null){
        data.getReportData().update();
        ReportDataEditor.showEditor(data.getReportData(),null);
      }else{
        MJOptionPane.showMessageDialog(null, res.getString("no_file_select"),res.getString("Error"),JOptionPane.ERROR_MESSAGE);
      }
      
    }
    
    public void updateEnable(){
      setEnabled(isEnabled());
    }
    
    /**
     * Enabled only if the option to save acquisitions with a custom table is set and a custom
     * table path is given.
     */
    public boolean isEnabled() {
      return(M2k.getOptions().getIhmOptions().getSaveAcquiWithCustomTable() &&
             M2k.getOptions().getPaths().getCustomTablePath()!=null);
    }

    
  }

  private class ShowHideBannerAction extends DAbstractAction {
    /** Visibilite de la banniere. */
    boolean show = true;

    /**
     * Constructeur
     */
    ShowHideBannerAction() {
      update();
    }

    /**
     * Update action
     */
    private void update() {
      String icon = null;
      String toolTipKey = null;
      if(show == true) {
        icon = "bannerOff.png";
        toolTipKey = "bannerOffToolTip";
      }
      else {
        icon = "bannerOn.png";
        toolTipKey = "bannerOnToolTip";
      }
      ClassLoader cl = this.getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + icon);
      putValue(Action.SMALL_ICON, new ImageIcon(url));
      putValue(Action.SHORT_DESCRIPTION, res.getString(toolTipKey));
    }

    /**
     * Execution de l'action
     */
    protected void doActionPerformed(ActionEvent e) {
      try {
        if(getReglagesUsActif() == null) return;
        Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0)
                         .getRafales(0);
        ParametresGEditor p = ((ParametresGenerauxEx)rafCour.getParametresGeneraux()).
                              getCurrentComponentEditor();
        if(p != null) {
          DndDivisiblePanel panel = p.getDndDivisiblePanel();
          // As for margins, the flag only changes when an editor exists, so the icon stays true to
          // the banner.
          show = !show;
          setBannerVisible(panel, show);
        }
      }
      catch(Exception exc) {
        new AppliException(exc).process();
      }
      finally {
        update();
      }
    }

    /**
     * Rendre la banniere visible.
     * @param panel divisible panel.
     * @param b visible ou non.
     */
    private void setBannerVisible(DndDivisiblePanel panel, boolean b) {
      if(panel.getPanelLeftOrTop() != null){
        setBannerVisible(panel.getPanelLeftOrTop(), b);
      }
      if(panel.getPanelRightOrBottom() != null) {
        setBannerVisible(panel.getPanelRightOrBottom(), b);
      }
      if((panel.getComponentCenter() != null) &&
          (panel.getComponentCenter() instanceof PanelView_M2K)) {
        PanelView_M2K cc = (PanelView_M2K)panel.getComponentCenter();
        cc.setPanTitreVisible(b);
      }
    }
  }
  
 }
