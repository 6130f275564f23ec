package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.m2m.application.EditorFactory;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.PorteReplay;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

public class SourceEx extends Source implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {

  private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);

  private final int[] consumersType = new int[107];

  private boolean hasTrajSecondaire;
  private double offsetLigne, offsetColonne;

  //////////////////////////
  //
  //
  //// GESTION SOURCE DIMENSIONS SPECIALES
  //
  //
  ////////////////////////////
  private LinearConverter correctedDistanceConverterSP, correctedDistanceConverterTD;

  RafaleSelection rafSel;

  public LinearConverter getCorrectedDistanceConverterSP() {
    // Created on first use and reused afterwards, with coefficients {0.0, 1.0} from point units to
    // millimetres.
    if (correctedDistanceConverterSP == null) {
      correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", null,
          new double[]{0.0, 1.0});
    }
    return correctedDistanceConverterSP;
  }

  public LinearConverter getCorrectedDistanceConverterTD() {
    if (correctedDistanceConverterTD == null) {
      correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", null,
          new double[]{0.0, 1.0});
    }
    return correctedDistanceConverterTD;
  }

  @Override
  public void setModelSources(ModelSource[] m) throws PropertyVetoException {
    // les consommateur ont envoye des proprietyChangeEvent via des proprietyChangeListener
    // il a fallut s'ajouter comme listener aupres de ces consommateurs
    // maintenant il faut se retirer de ces consommateurs sinon il restera des referencies
    // donc on demande aux consommateurs leurs models et on se retire d'eux en listener
    ModelSource[] olds = getModelSources();
    if (olds!=null) {
      for (int i = 0; i < olds.length; i++) {
        ModelND modelND = olds[i].getModelND();
        if (modelND!=null && modelND instanceof PropertyChangeListener)
          removePropertyChangeListener((PropertyChangeListener)modelND);
      }
    }
    super.setModelSources(m);
    if (m!=null) {
      for (int i = 0; i < m.length; i++) {
        ModelND modelND = m[i].getModelND();
        // Only models that are PropertyChangeListeners are registered; other models are skipped
        // without error.
        if (modelND!=null && m[i].getModelND() instanceof PropertyChangeListener)
          addPropertyChangeListener((PropertyChangeListener)m[i].getModelND());
      }
    }
  }

  public void cancelDataReading() {
    // Every table model source must be a TableModelSourceEx, or the cast fails.
    int i = getTableModelSourcesLength();
    while (--i >= 0) {
      ((TableModelSourceEx)getTableModelSources(i)).cancelDataReading();
    }
  }

  @Override
  public String[] getReplayName() {

    // Returns null unless A-scans are saved for the current salvo and gate and at least one replay
    // exists; otherwise one name per replay, in replay order.
    if (getSMPeer().getSaveAscanPorte(getNumRafale())[getNumPorte()] && (getPorteReplaysLength()>0)) {
      String[] s = new String[getPorteReplaysLength()];
      for (int i = 0; i < getPorteReplaysLength(); i++) {
        s[i]=getPorteReplays(i).getName();
      }
      return s;
    }
    return null;

  }

@Override
public void setPorteReplays(PorteReplay[] p) throws PropertyVetoException {
  super.setPorteReplays(p);
  // Table models are rebuilt after the replays change. A failure is processed here and not
  // rethrown, so the new replays stay set.
  try {
    updateAllTableModelsSource();
  } catch (AppliException e) {
    e.process();
  }
}

@Override
public void setRafalesEchoDynsAt(boolean b, int indx0) throws PropertyVetoException {
  super.setRafalesEchoDynsAt(b, indx0);
  doFireSurEchoDyn();
}

@Override
public void setRafalesEchoDyns(boolean[] b) throws PropertyVetoException {
  super.setRafalesEchoDyns(b);
  doFireSurEchoDyn();
}

////////
//
// actions de selection de rafale echodyn
//
////////

public class RafaleSelection extends DAbstractAction{
  String[] rafalesName = null;

  JPopupMenu popup;
  Component source;

  ReglagesUs regActif;

  private void updateRafaleName() {
    SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(SourceEx.this);
    if(sm != null)
      regActif = sm.getReglageUSCour();
    if(regActif == null) {
      return;
    }
    // Names are "Rafale 1" to "Rafale n" for the salvoes of control zone 0. With no active setting
    // the previous names stay in place.
    Rafale[] tabR = regActif.getControle().getControleZones(0).getRafales();
    rafalesName = new String[tabR.length];
    for (int i=0; i<tabR.length; i++){
      rafalesName[i] = "Rafale " + (i+1);
    }
  }

  /**
   * Constructeur du RafaleSelection
   */
  public RafaleSelection() {
    putValue(ACTION_COMMAND_KEY, SourceEx.this.getNameSrc());
    init();

  }

  public void init() {
    // Any failure while initialising the label is processed here and not passed to the
    // constructor's caller.
    try {
      SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(SourceEx.this);
      if(sm != null)
        regActif = sm.getReglageUSCour();
      updateTexte();
      updateRafaleName();
    } catch (Exception e) {new AppliException(e).process();}
  }

  // met a jour le libelle de l'action suivant les rafales selectionnees
  void updateTexte() throws PropertyVetoException {
    // Builds the action label from the selected salvo flags: the bundle's "all" or "none" text,
    // otherwise the 1-based numbers, for example flags {true, false, true} give "1; 3".
    boolean[] tabValid = SourceEx.this.getRafalesEchoDyns();
    if (tabValid==null) {
      if (regActif == null) return;
      // With no flags yet, an all-false array sized to the salvoes of control zone 0 is stored
      // first, so the label reads "none".
      tabValid = new boolean[regActif.getControle().getControleZones(0).getRafalesLength()];
      SourceEx.this.setRafalesEchoDyns(tabValid);
    }
    boolean all=true;
    boolean none=true;
    String rafSelect = null;
    for (int i = 0; i < tabValid.length; i++)
      if (tabValid[i]) {
        none=false;
        if (rafSelect==null) rafSelect=""+(i+1);
        else rafSelect+="; "+(i+1);
      }
      else all=false;
    String value = null;
    if (all) value=SourceEx.res.getString("all");
    else if (none) value=SourceEx.res.getString("none");
    else value = rafSelect;
    putValue(NAME, value);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
  }

  @Override
  protected void doActionPerformed(ActionEvent e) {
    popup = new JPopupMenu("Menu");
    int offset = 8;
    // Names are refreshed on every opening so the menu follows the current setting. tabValid is
    // indexed like rafalesName, so both must have the same length.
    updateRafaleName();
    boolean[] tabValid = SourceEx.this.getRafalesEchoDyns();
    for (int i = 0; i < rafalesName.length; i++) {
      JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(rafalesName[i],tabValid[i]);
      menuItem.setToolTipText(rafalesName[i]);
      RafaleSelectionListener m = new RafaleSelectionListener(i);
      menuItem.addActionListener(m);
      popup.add(menuItem);
    }
    source = (Component) e.getSource();
    // The popup opens just below the component that fired the action.
    popup.show(source, 0, source.getHeight());
  }

  public class RafaleSelectionListener implements ActionListener {
    int numRafale = 0;

    public RafaleSelectionListener(int numRafale) {
      this.numRafale = numRafale;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      try {
        // Flips the flag of this salvo; the override then refreshes the echodyn table models. The
        // popup is shown again so several salvoes can be toggled in a row, and the label is
        // updated last.
        SourceEx.this.setRafalesEchoDynsAt(!SourceEx.this.getRafalesEchoDyns(numRafale),numRafale);
        popup.show(source, 0, source.getHeight());
        updateTexte();
      }catch(Exception exc){new AppliException(exc).process();}
    }

  }

}

public RafaleSelection getRafaleSelectionAction() {
  // One selection action is created lazily and shared by every caller.
  if (rafSel==null) rafSel=new RafaleSelection();
  return rafSel;
}
// notify of change of ascanconcat
private void doFireSurEchoDyn(){
      TableModelSource[] tms = this.getTableModelSources();

      if(tms != null){
        int nbTms = tms.length;

        for(int i=0; i < tms.length; i++){
           // Only table models of this type are refreshed after an echodyn selection change.
           // Sources whose model is not built yet are skipped.
           if(tms[i].getType() == 49) {

                TableModelAscanEchoDyn dtm = (TableModelAscanEchoDyn)tms[i].getTableModel();
                if(dtm == null) {
                        continue;
                }

                dtm.fireTableDataChanged();
             }
        }
      }
}

@Override
public M2kModel getModelSourceByType(int type){
   // Both lookups pass -1 for voie and replay; the scrolling variant passes 2 instead of -1 for
   // scrolling.
   return (M2kModel) getTableModelSourceByType(type,-1/*numVoie*/,-1/*replay*/,-1/*scrolling*/);
}

@Override
public M2kModel getModelSourceByTypeScrolling(int type){
   return (M2kModel) getTableModelSourceByType(type,-1/*numVoie*/,-1/*replay*/,2/*scrolling*/);
}

@Override
public DAbstractAction[] getActionsGenerales() {
  return new DAbstractAction[]{getRafaleSelectionAction()};
}

/////////////////////////////////////////////////
//recupere le nombre de salves precede du nombre de tirs absolu que represente le nuerotir en cours
//ceci pour afficher le numero de salve et de tirs sur les ascans
//dans le TableModelAscan.
//equivalent du numac qui compte acq par acq globalement a tous les reperes
//////////////////////////////////////////////////////////////

public int getShotAbsoluId(){
  int salvoId = this.getNumRafale();
  return getShotAbsoluId( salvoId);


}

/**
 * Counts the shots of every sequence before the current one in the given salvo, then adds the
 * current shot number. With sequences of 4 and 6 shots, sequence 2 and shot 3, the result is 4 + 6
 * + 3 = 13.
 */
public int getShotAbsoluId(int salvoId){


  ReglagesUs r = getSMPeer().getReglageUSCour();
  // Without an active US setting there is nothing to count, so -1 is returned.
  if (r == null) return -1;
  ControleZone cz =r.getControle().getControleZones(0);



  int nbShotAbsolu = 0;

  int seqCour=this.getNumSequence();


  // Only control zone 0 is used. The salvo and current sequence indexes must be in range or an
  // array exception is thrown.
  Rafale raf= cz.getRafales(salvoId);
  Sequence[] tabS = raf.getSequences();


  for (int i = 0; i < seqCour; i++){
    nbShotAbsolu += tabS[i].getTirsLength();
  }
  nbShotAbsolu += this.getNumTir();

  return nbShotAbsolu;
}

public int getConsumersType(int tableModelSourceId) {
  // The id must be between 0 and 106, the size of consumersType.
  return consumersType[tableModelSourceId];
}

  public void resetAllCorrectedAreaDisplayed() {
    TableModelSource tms = null;
    DimensionedTableModel model = null;
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      tms = getTableModelSources(i);
      if ((model = tms.getTableModel()) != null) {
        if (model instanceof TableModelBscanCorrected)
         (( TableModelBscanCorrected)model).resetAreaDisplayed();
         else
          if (model instanceof TableModelCscanConcatMultiRaf) {
            ((TableModelCscanConcatMultiRaf)model).fireTableStructureChanged();
          }
          else
            if(model instanceof TableModelBscanCorrectedSalvoMulti){
            ((TableModelBscanCorrectedSalvoMulti)model).resetAreaMinsMaxs();
            ((TableModelBscanCorrectedSalvoMulti)model).fireTableStructureChanged();
            ((TableModelBscanCorrectedSalvoMulti)model).fireTableDataChanged();
          }
      }
    }
  }


  @Override
  public int getSalvoId(){
    return getNumRafale();
  }

  private ModelConcatProb modelConcatProb = null;
    public ModelConcatProb getModelConcatProb() {
      return modelConcatProb;
    }

    private short[][] myTabPixelSeq = null;

    public short[][] getMyTabPixelSeq() {
      return myTabPixelSeq;
    }

    public void setMyTabPixelSeq(short[][] myTabPixelSeq) {
      this.myTabPixelSeq = myTabPixelSeq;
    }

    private int[][] myTabPixelPos = null;

    public int[][] getMyTabPixelPos() {
      return myTabPixelPos;
    }

    public void setMyTabPixelPos(int[][] myTabPixelPos) {
      this.myTabPixelPos = myTabPixelPos;
    }

    private double[] myMinOld = null;

    public double[] getMyMinOld() {
      return myMinOld;
    }

    public void setMyMinOld(double[] myMinOld) {
      this.myMinOld = myMinOld;
    }

    private double[] myMaxOld = null;

    public double[] getMyMaxOld() {
      return myMaxOld;
    }

    public void setMyMaxOld(double[] myMaxOld) {
      this.myMaxOld = myMaxOld;
    }

    private double myMmParPixelX = 0;

    public double getMyMmParPixelX() {
      return myMmParPixelX;
    }

    public void setMyMmParPixelX(double myMmParPixelX) {
      this.myMmParPixelX = myMmParPixelX;
    }

    private double myMmParPixelY = 0;

    public double getMyMmParPixelY() {
      return myMmParPixelY;
    }

    public void setMyMmParPixelY(double myMmParPixelY) {
      this.myMmParPixelY = myMmParPixelY;
    }


//////////////////////////////////////////////////////////
//
//      sert a recuperer l'info de position CAO a chaque id de position de traj de la linesetdlg
//      on le construit par interpolation
//
//
  private double[][] probePos = null;
  private double[] lastProbePos;
  public double[][] getProbePos(){
    return probePos;
  }
  /**
   * probePos and lastProbePos are kept mutually exclusive: setting one to a non-null value clears
   * the other. Setting null leaves the other untouched.
   */
  public void setProbePos(double[][] probePos){
    this.probePos = probePos;
    if(probePos != null && lastProbePos != null) lastProbePos = null;
  }
  public double[] getLastProbePos() {
    return lastProbePos;
  }
  public void setLastProbePos(double[] lastProbePos) {
    this.lastProbePos = lastProbePos;
    if(probePos != null && lastProbePos != null) probePos = null;
  }
  //////////////////////////////////////////


  private double myDeltaXmm = 0;
  private double myDeltaYmm = 0;
  public double getMyDeltaXmm(){
    return myDeltaXmm;
  }

  public void setMyDeltaXmm(double deltaXmm){
    myDeltaXmm = deltaXmm;
  }
  public double getMyDeltaYmm(){
    return myDeltaYmm;
  }
  public void setMyDeltaYmm(double deltaYmm){
    myDeltaYmm = deltaYmm;
  }
//
    public void updateTypeOnde() throws PropertyVetoException {

    if (getSMPeer().getReglageUSCour() != null) {

      // The wave type comes from the first shot of the first sequence of the current salvo. It is
      // left unchanged when the salvo index is past the end.
      int numRafale = this.getNumRafale();
      Rafale[] tabR = getSMPeer().getReglageUSCour().getControle().getControleZones(0).getRafales();


      if ( (numRafale) < tabR.length) {
        Rafale rafFirst = tabR[numRafale];
        boolean b = rafFirst.getSequences(0).getTirs(0).getReception().
            getPath_origine_L();
        setTypeOndeLongitudinal(b);
      }
    }

  }



  @Override
  public void setViewerBuildingApplicationType(int i) throws PropertyVetoException {
    super.setViewerBuildingApplicationType(i);
    // The manager is told of a structure change only when this source is combined, while
    // setCombinated always tells it.
    if (getCombinated()){
      SourceManagerEx sm = getSMPeer();
      if (sm != null)
         sm.notifyCombinatedSourceStructureChanged(true);
    }
  }



   @Override
   public void setCombinated(boolean b) throws PropertyVetoException {
      super.setCombinated(b);
        SourceManagerEx sm = getSMPeer();
        if (sm != null)
         sm.notifyCombinatedSourceStructureChanged(true);
  }

  public void notifyMonoSalvosStructureChanged(boolean clearRaster) {

    // Only sources that do not integrate all salvoes handle mono-salvo changes; calling this on
    // the other kind throws.
    if (getSourceIntegraleAllSalvoes())
      throw new IllegalStateException("only multisalvos source should receive this event !");

    // securite si l'arbre quel il soit ne daigne pas parler
    if (getTreeNode().getParent() == null)
      return;

    TableModelSourceEx tms = null;
    AbstractTableModel tm = null;
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      tms = (TableModelSourceEx)getTableModelSources(i);
      if (!tms.isMultiRaf()) {
        tm = (AbstractTableModel)tms.getTableModel();
        if (tm != null) {
          // For the source's own models the raster is cleared only when clearRaster is set.
          if (clearRaster && (tm instanceof RasterizableNDEx))
            ((RasterizableNDEx)tm).clearRaster();
          tm.fireTableStructureChanged();
        }
      }
       // les monos en tant que consommateur aussi
      for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
        TableModelSourceEx tms2 = (TableModelSourceEx)tms.getTableModelSources(j);
        if (!tms2.isMultiRaf()) {
          tm = (AbstractTableModel)tms2.getTableModel();
          if (tm != null) {
            // Consumer models always get their raster cleared, whatever clearRaster says.
            if (tm instanceof RasterizableNDEx)
              ((RasterizableNDEx)tm).clearRaster();
            tm.fireTableStructureChanged();
          }
        }
      }
    }
  }


  /**
   * Mirror of notifyMonoSalvosStructureChanged, limited to multi-salvo table models and
   * multi-salvo consumers.
   */
  public void notifyMultiSalvosStructureChanged(boolean clearRaster) {
      if (!getSourceIntegraleAllSalvoes())
        throw new IllegalStateException("only multisalvos source should receive this event !");
      // securite si l'arbre quel il soit ne daigne pas parler
      if (getTreeNode().getParent() == null)
        return;

    TableModelSourceEx tms = null;
    AbstractTableModel tm = null;
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      tms = (TableModelSourceEx)getTableModelSources(i);
      if (tms.isMultiRaf()) {
        tm = (AbstractTableModel)tms.getTableModel();
        if (tm != null) {
          if (clearRaster && (tm instanceof RasterizableNDEx))
            ((RasterizableNDEx)tm).clearRaster();
          tm.fireTableStructureChanged();
        }
      }
       // les consommateurs aussi
      for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
        TableModelSourceEx tms2 = (TableModelSourceEx)tms.getTableModelSources(j);
        if (tms2.isMultiRaf()) {
          tm = (AbstractTableModel)tms2.getTableModel();
          if (tm != null) {
            if (tm instanceof RasterizableNDEx)
              ((RasterizableNDEx)tm).clearRaster();
            tm.fireTableStructureChanged();
          }
        }
      }
    }
  }

public short[][] getMappingCscanCorrectedPixels(AbstractTableModel mappingConsumer) throws AppliException {

  boolean linear = isApplicationTypeLinear();
  short[][] image = null;

  // No corrected mapping is given for a source with a secondary trajectory or one integrating all
  // salvoes.
  if (hasTrajSecondaire())
    return null;
  if (getSourceIntegraleAllSalvoes())
    return null;

    int type;
    TableModelCscanCorrected model;

        // recherche successive des cscans corriges disponibles
        type = (linear) ? 51 : 50;
        model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();

        if (model == null) {
          type = (linear) ? 55 : 54;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 68 : 67;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 64 : 63;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if(model==null) return null;
          }
          }
        }



  // The mapping is always requested at a 256 x 256 resolution.
  int[] resolution = new int[]{256,256};
  image = model.getMappingPixels(mappingConsumer,resolution);


  return image;
}

  public double[][] getMappingCscanCorrectedCorners() throws AppliException {

  boolean linear = isApplicationTypeLinear();
  double[][] corners = null;

  if (hasTrajSecondaire())
    return null;
  if (getSourceIntegraleAllSalvoes())
    return null;

    int type;
    TableModelCscanCorrected model;

        // recherche successive des cscans corriges disponibles
        type = (linear) ? 51 : 50;
        model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();

        if (model == null) {
          type = (linear) ? 55 : 54;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 68 : 67;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 64 : 63;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if(model==null) return null;
          }
          }
        }

  corners = model.getMappingCorners();

  return corners;
}

private boolean isApplicationTypeLinear(){
  int applicationType = getViewerBuildingApplicationType();
  // Application type 0 is linear and 1 is angular. Any other value throws, so callers of the
  // mapping methods can get an IllegalStateException.
  switch (applicationType){
  case 0:
    return true;
  case 1:
    return false;
  default:
    throw new java.lang.IllegalStateException("can't define scanning type for this source (linear or angular) : "+applicationType);
  }
}


  public float getXCourMeca(){
    ScenarioEx sc = (ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
    double debut = 0;//(position origine de scan)
    return (float)(getPosCoderPrimary()+debut);
  }

  public float getYCourMeca(){
    ScenarioEx sc = (ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
    double debut = 0;//(position origine de scan)
    return (float)(getPosCoderSecondary()+debut );
  }


    @Override
    public void setXCour(double d) throws PropertyVetoException{
    // After the base value changes, the 3D position is updated first, then the view and CAD
    // position, from both coder positions shifted by the column and line offsets.
    super.setXCour(d);
    updatePosition3D();
    updateAxeViewAndCAOFromPosition(getPosCoderPrimary() + offsetColonne,getPosCoderSecondary() + offsetLigne,false);
  }

  @Override
  public void setYCour(double d) throws PropertyVetoException{
    super.setYCour(d);
    updatePosition3D();
    updateAxeViewAndCAOFromPosition(getPosCoderPrimary() + offsetColonne,getPosCoderSecondary() + offsetLigne,false);
  }


  private void setLabelPositionValeurs(String s) throws PropertyVetoException{
    setLabelPositionValeur0(s);
    setLabelPositionValeur1(s);
    setLabelPositionValeur2(s);
    setLabelPositionValeur3(s);
    setLabelPositionValeur4(s);
  }




}
