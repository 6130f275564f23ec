package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import ucar.units.ConversionException;

public class SourceManagerEx
  extends SourceManager implements M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner {

  private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);

  private ReglagesUs reglageUSCour = null;
  private int[][] modePorte = null;
  private int[][] settingModePorte = null;

  public int getShotAbsoluId() {
    return ((SourceEx) getCurrentSource()).getShotAbsoluId();
  }

  public int getShotAbsoluId(int salvoId) {
    return ((SourceEx) getSourceMono(salvoId)).getShotAbsoluId();
  }

  public Source getCurrentSource() {
    // aucune source : pas de source courante
    if (getSourcesLength() < 1) {
      return null;
    }

    // An out-of-range selection index, including -1 for no selection, falls back to the first
    // source rather than returning null.
    int i = getIndexSelected();
    if (i >= 0 && i < getSourcesLength()) {
      return getSources(i);
    }

    return getSources(0);
  }

  public boolean isGateSetByShot(Source source) {
    int salvoId = source.getNumRafale();
    int gateId = source.getNumPorte();

    return isGateSetByShot(salvoId, gateId);
  }


  public int getGateMode(int salvoId, int gateId) {
    // No null or bounds check here: calling before modePorte is filled throws
    // NullPointerException.
    return modePorte[salvoId][gateId];
  }

  public boolean isGateSetByShot(int salvoId, int gateId) {
    // Before the setting modes are loaded every gate reports false.
    if (settingModePorte == null) {
      return false;
    }

    // Only mode 2 counts as "set by shot"; a salvo row left null counts as not set, but a salvoId
    // or gateId outside the array bounds still throws.
    if (settingModePorte[salvoId] != null &&
        settingModePorte[salvoId][gateId] == 2) {
      return true;
    } else {
      return false;
    }
  }

  private int convertMsToPoint0(int salvoId, double valMs) throws ConversionException {
    M2mUnitConverter converter = getRafales(salvoId).
                                 getParametresGeneraux();

    // The converted value is rounded to the nearest point, e.g. 12.5 points gives 13, 12.4 gives
    // 12.
    return (int) Math.round(converter.convertMsToPoint0(valMs));
  }

  private void convertMsToPoint0(int salvoId, double valMs[], int[] valPt) throws ConversionException {
    // The caller provides the output array, which is filled in place, and it must be the same
    // length as valMs.
    if (valPt == null) {
      throw new IllegalArgumentException("valPt must be allocated by caller !");
    }
    if (valPt.length != valMs.length) {
      throw new IllegalArgumentException("arrays valPt and valMs should have the same length !");
    }

    M2mUnitConverter converter = getRafales(salvoId).
                                 getParametresGeneraux();

    int ln = valMs.length;
    for (int i = 0; i < ln; i++) {
      valPt[i] = (int) Math.round(converter.convertMsToPoint0(valMs[i]));
    }
  }

  public void actionPerformed(ActionEvent e) {
    String actionCommand = e.getActionCommand();
    if (actionCommand.equals("GRAPHIC_EFFECT_AC_boundsCAO2D")) {
      try {
        // Redrawing is suspended while every salvo's CAO 2D model recomputes its bounds, and the
        // finally block restarts it even when a step throws, so the graphic bag is never left
        // frozen.
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        resetAllCorrectedAreaDisplayed();
        ReglagesUs reg = getReglageUSCour();
        ControleZone cz = reg.getControle().getControleZones(0);
        int nbRaf = cz.getRafalesLength();
        int numRaf;
        for (numRaf = 0; numRaf < nbRaf; numRaf++) {
          ParametresGenerauxEx pgEx = (ParametresGenerauxEx) cz.getRafales(numRaf).getParametresGeneraux();
          ( (ModelCAO2DEx) pgEx.getModelCAO2D()).boundsCAO2D();
        }
      }
      finally {
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
      }
    } else {
      // This listener handles a single command; any other command is treated as a wiring error.
      throw new IllegalStateException("unexpected graphic action command : " + actionCommand);
    }
  }

  private void resetAllCorrectedAreaDisplayed() {
    for (int i = 0; i < getSourcesLength(); i++) {
      ( (SourceEx) getSources(i)).resetAllCorrectedAreaDisplayed();
    }
  }

  /**
   * Le paramètre shotIds est prévu implicitement d' avoir toutes les valeurs
   * [0..begins.length-1]
   * @param shotIds int[]
   * @param begins double[]
   * @param widths double[]
   * @return double
   */
  private double minValidBegins(int shotIds[], double[] begins, double[] widths) {

    if (begins == null) {
      throw new IllegalArgumentException("begins required !");
    }
    if (widths == null) {
      throw new IllegalArgumentException("widths required !");
    }
    if (widths.length != begins.length) {
      throw new IllegalArgumentException("arrays widths and begins should have the same length !");
    }
    double begin = 0d;
    double min = Double.MAX_VALUE;

    // With no shotIds all shots are scanned; otherwise each entry of shotIds is used as an index
    // into begins and widths, so an id outside [0..begins.length-1] throws
    // ArrayIndexOutOfBoundsException.
    if (shotIds == null) {
      for (int i = begins.length - 1; i >= 0; i--) {
        // A shot whose width is zero or negative is skipped, so its begin can never become the
        // minimum.
        if (widths[i] <= 0d) {
          continue; //tir sans signal
        } else {
          begin = begins[i];
          if (begin < min) {
            min = begin;
          }
        }
      }
    } else {
      for (int i = shotIds.length - 1; i >= 0; i--) {
        if (widths[shotIds[i]] <= 0d) {
          continue; //tir sans signal
        } else {
          begin = begins[shotIds[i]];
          if (begin < min) {
            min = begin;
          }
        }
      }
    }

    // Min still at Double.MAX_VALUE means every shot considered had no signal (zero or negative
    // width), or there were no shots; -1 then marks "no valid begin".
    if (min == Double.MAX_VALUE) {

      return -1d;
    }

    return min;
  }

  private void applyZoom(DndDivisiblePanel d, int salvoId, PropertyChangeEvent evt) throws AppliException {
    if (d.getPanelLeftOrTop() != null) {
      applyZoom(d.getPanelLeftOrTop(), salvoId, evt);
    }
    if (d.getPanelRightOrBottom() != null) {
      applyZoom(d.getPanelRightOrBottom(), salvoId, evt);
    }
    // Split halves are zoomed recursively; only a centre component that is a 2D view receives the
    // zoom itself.
    if (d.getComponentCenter() != null && d.getComponentCenter() instanceof DPanelView2D_M2K) {
      DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
      panel.applyZoom(salvoId, (PropertyChangeEvent) evt);
    }

  }

  public void setPosX(double d) throws PropertyVetoException {
    super.setPosX(d);
    // The superclass position is always updated; the cursor table is only updated when a current
    // source exists.
    if(getCurrentSource() == null){return;}
    ( (TableModelCurseur) getCurrentSource().getTableModelCurseur()).setXCour(d);
  }

  public void setPosY(double d) throws PropertyVetoException {
    super.setPosY(d);
    if(getCurrentSource() == null){return;}
    ( (TableModelCurseur) getCurrentSource().getTableModelCurseur()).setYCour(d);
  }

  private class ShowCursorsAction
      extends DAbstractAction  {

    ShowCursorsAction(){
      update();
    }

    private void update(){
      String resourceName = null;
      switch(etat){
        case 0:
        {
          resourceName = "fr/callarex/images/toolsCursors.png";
          break;
        }
        case 1:
        {
          resourceName = "fr/callarex/images/tools2Cursors.png";
          break;
        }
        case 2:
        {
          resourceName = "fr/callarex/images/toolsNoCursors.png";
          break;
        }
      }

      ClassLoader cl = getClass().getClassLoader();
      URL url = cl.getResource(resourceName);
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION, res.getString("showCursors"));
    }


    int etat = 0;

    protected void doActionPerformed(ActionEvent e) {

      try {
        try {
          // état suivant des curseurs (cyclique)
          etat++;
          if (etat > 2) {
            etat = 0;
          }

          // pour chaque divideable panel " d "  du manager des vues, activer les curseurs.
          ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().
                                      getAcquisition().getResultatAcquisition();
          ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.
              getCurrentComponentEditor();
          DndDivisiblePanel d=null;
          java.awt.Component panel = null;
          // Every tab of the editor is visited, so the cursor state applies to all divisible
          // panels, not just the visible one.
          for (int i = 0; i < editor.getScreenPanes().getTabCount(); i++) {
            panel = editor.getScreenPanes().getComponentAt(i);
            if (panel instanceof DndDivisiblePanel) {
              d = (DndDivisiblePanel) panel;
              setCursorState(d, etat);
            }
          }
        }
        catch (Exception exc) {
          new AppliException(exc).process();
        }
      }finally{
        // The icon is refreshed in finally, so it matches the new state even when applying it to
        // the panels failed.
        update();
      }
    }


    /**
     * Recurses into both halves of a split panel before the centre, so every nested 2D view
     * receives the state.
     */
    private void setCursorState(DndDivisiblePanel d, int etat) {

      if (d.getPanelLeftOrTop() != null) {
        setCursorState(d.getPanelLeftOrTop(), etat);
      }
      if (d.getPanelRightOrBottom() != null) {
        setCursorState(d.getPanelRightOrBottom(), etat);
      }
      if (d.getComponentCenter() != null &&
          d.getComponentCenter() instanceof DPanelView2D_M2K) {
        DPanelView2D_M2K cc = (DPanelView2D_M2K) d.getComponentCenter();
        cc.setCursorState(etat);
      }
    }


  }

  private class SynchroZoomAction
      extends DAbstractAction {

    public SynchroZoomAction() {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath +
                               "toolsSynchroZoom.png");
      putValue(SMALL_ICON, new ImageIcon(url));
      putValue(SHORT_DESCRIPTION,
               res.getString("toolsSynchroZoomToolTip")
          );
    }

    protected void doActionPerformed(ActionEvent e) {
      try {
        M2kData m2kData = M2k.getIhmStatic().getM2kData();
        // Each missing link in the data, acquisition result and editor chain ends the action
        // quietly instead of failing.
        if (m2kData == null) {
          return;
        }

        ResultatAcquisitionEx rex = (ResultatAcquisitionEx) m2kData.
                                    getAcquisition().getResultatAcquisition();
        if (rex == null) {
          return;
        }
        ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.
            getCurrentComponentEditor();
        if (editor == null) {
          return;
        }

        DndDivisiblePanel d = editor.getCurrentDndDivisiblePanel();

        setZoomSynchro(d, true);
      }
      catch (PropertyVetoException pve) {
        new AppliException(pve).process();
      }
    }

    private void setZoomSynchro(DndDivisiblePanel d, boolean b) throws PropertyVetoException {

      if (d.getPanelLeftOrTop() != null) {
        setZoomSynchro(d.getPanelLeftOrTop(), b);
      }
      if (d.getPanelRightOrBottom() != null) {
        setZoomSynchro(d.getPanelRightOrBottom(), b);
      }
      if (d.getComponentCenter() != null &&
          d.getComponentCenter() instanceof DPanelView2D_M2K) {
        DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
        panel.setZoomSynchro(b);
      }
    }
  }

  public int getGateCoveringPt(Source source) throws AppliException {
    // The covered span runs from the gate begin to the furthest gate end, in ms, and is converted
    // to a point count for the source's salvo.
    double width = this.getGateMaxEnds(source) - this.getGateBegin(source);
    return convertMsToPoint0(source.getNumRafale(), width);
  }


  private class SaveGraphAndSourceAction
      extends DAbstractAction  {
    SaveGraphAndSourceAction() {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath +
                               "Save24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      putValue(SMALL_ICON, icone);
    }

    protected
    void doActionPerformed(ActionEvent e) {
      File file = null;
      boolean save = true;

      try {
        M2k m = (M2k) ApplicationServeur.getApplication();
        // Each level of desk/settingViews/acquisition is created on its own, since mkdir creates
        // only the last missing directory.
        String dataDir = m.getDataDir() + "/desk";
        file = new DFile(dataDir);
        if (!file.exists()) {
          file.mkdir();
        }

        dataDir += "/settingViews";
        file = new DFile(dataDir);
        if (!file.exists()) {
          file.mkdir();
        }
        dataDir += "/acquisition";
        file = new DFile(dataDir);
        if (!file.exists()) {
          file.mkdir();
        }

        //choix du nom du fichier
        DJFileChooser.directoryShowFlag = false;
        String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
            dataDir, "xml", "m2m",
            res.getString(
                "enregistrer_sous"), null, null, null,
            res.getString("enregistrer_sous"), true);
        DJFileChooser.directoryShowFlag = true;
        if (xmlFileFullPath == null) {
          return;
        }

        // controler .xml extention
        xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");

        file = new DFile(xmlFileFullPath);
        // controler le overwrite existing file
        if (file.exists()) {
          int ok = MJOptionPane.showConfirmDialog(
              ApplicationServeur.getMainComponent(),
              res.getString("confirmation_save"),
              "Confirmation",
              JOptionPane.OK_CANCEL_OPTION);

          // ecrire par dessus ?
          if (ok == JOptionPane.OK_OPTION) {
            save = true;
          } else {
            save = false;
          }
        }

        if (save) {
          // dir
          ResultatAcquisitionEx rex = (ResultatAcquisitionEx) M2k.getIhmStatic().getM2kData().
                                      getAcquisition().getResultatAcquisition();
          ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor) rex.
              getCurrentComponentEditor();
          String dir = file.getParent();
          // Side files go into "<name>_files" beside the XML file; an existing folder has its
          // files deleted first, so no images from an earlier save remain.
          String sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath()) + "_files";
          dir += "/" + sousDir;
          DFile file2 = new DFile(dir);
          if (!file2.exists()) {
            file2.mkdir();
          } else {
            // clean all subfiles
            File[] tabF = file2.listFiles();
            if (tabF != null) {
              for (int i = 0; i < tabF.length; i++) {
                tabF[i].delete();
              }
            }
            // recreate subdir
            file2.mkdir();
          }

          // subdir which contain images
          // filename without .xml extension for subdirectory img and m2k_img_png
          editor.saveDisplayFileXml(file, sousDir);

          // write source
          // nom du fichier
          sousDir = DFile.getNameWithoutExtension(file.getAbsolutePath());
          // The source manager XML is written inside the side folder under the same base name,
          // separate from the display file saved above.
          dir += "/" + sousDir + ".xml";
          file = new DFile(dir);

          // init writer
          XmlClassLoader classLoader = new XmlClassLoader();
          // The writer is built from the source manager DTD so the output follows that document
          // type.
          classLoader.parseDtd(SourcemanagerFactory.getDtdPublicId(),
                               SourcemanagerFactory.getDtdName());
          XmlWriter writer = new XmlWriter(classLoader);

          // call method to write XML.
          writer.write(SourceManagerEx.this,
                       file.getAbsolutePath()
              );
        } //end save

      }
      catch (Exception exc) {
        new AppliException(exc).process();
      }

    }
  }



  private class ObjectWithId {

    String nameAff;
    String id;

    public ObjectWithId() {
    }

    public String toString() {
      return nameAff;
    }

    public void setNameAff(String nf) {
      nameAff = nf;
    }

    public void setId(String s) {
      id = s;
    }

    public String getId() {
      return id;
    }

  }

  public void initViewerBuildingApplicationTypes() throws PropertyVetoException {
    ControleEx controle = null;
    Source source = null;
    for (int i = 0; i < getSourcesLength(); i++) {
      source = getSources(i);
      // type d'application non encore initialisé
      if (source.getViewerBuildingApplicationType() < -1) {
        if (controle == null) {
          controle = (ControleEx) reglageUSCour.getControle();
        }
        int applicationType = controle.getApplicationType(source.getNumRafale());
        // An application type of -1 from the controle falls back to type 0.
        if (applicationType == -1) {
          applicationType = 0;
        }
        source.setViewerBuildingApplicationType(applicationType);
      }
    }
  }

  public void notifyMonoSourceStructureChanged(boolean clearRaster) {
    try {
      int sourcesLn = getSourcesLength();
      SourceEx src = null;
      // Only sources that are not integral over all salvoes are notified here; integral ones go
      // through notifyCombinatedSourceStructureChanged.
      for (int sid = sourcesLn - 1; sid >= 0; sid--) {
        src = (SourceEx) getSources(sid);
        if (!src.getSourceIntegraleAllSalvoes()) {
          src.notifyMonoSalvosStructureChanged(clearRaster);
        }
      }
      return;
    }
    catch (Exception ae) {
      // Any failure is rethrown as an unchecked exception without the original cause attached.
      throw new AppliRuntimeException();
    }
  }

  public void notifyCombinatedSourceStructureChanged(boolean clearRaster) {
    try {
      int sourcesLn = getSourcesLength();
      SourceEx src = null;
      for (int sid = sourcesLn - 1; sid >= 0; sid--) {
        src = (SourceEx) getSources(sid);
        if (src.getSourceIntegraleAllSalvoes()) {
          src.notifyMultiSalvosStructureChanged(clearRaster);
          // The combined source's time colour map is refreshed right after its structure
          // notification, so it reflects the new structure.
          updateCombinatedSourceColorMapTime(src);
        }
      }
      return;
    }
    catch (AppliException ae) {
      throw new AppliRuntimeException();
    }
  }

  /**
   * Calcule les bornes (en points) de la vue temps d'une source, à partir des
   * trajets des tirs de la salve lorsque la vue cumul peak est active.
   */
  int[] updateSourceColorMapTime(int minBeginsPt, int maxEndsPt, SourceEx source) throws AppliException {
    // Bounds are recomputed only while the cumul peak view is enabled; otherwise the given bounds
    // come back as they are.
    if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get()) {
      try {
        ControleZone cz = reglageUSCour.getControle().getControleZones(0);
        ParametresGenerauxEx pgen = (ParametresGenerauxEx) cz.getRafales(source.getNumRafale())
            .getParametresGeneraux();
        pgen.getDefPortes().getPortes(source.getNumPorte());
        String nameGradientA = source.getNameSrc() + "_A_D";
        GradientPaletteEx gp = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
        // The palette registered under the source name plus "_A_D" must be the same instance the
        // source holds; any mismatch is reported as an internal error rather than recalculated.
        if (gp != source.getGradientPaletteDist()) {
          throw new AppliException("internal error");
        }
        double[] debuts = pgen.getDefPortes().getPortes(source.getNumPorte()).getDebuts();
        double debutMax = 0.0;
        double debutMin = Double.MAX_VALUE;
        for (int i = 0; i < debuts.length; i++) {
          if (debuts[i] > debutMax) {
            debutMax = debuts[i];
          }
          if (debuts[i] < debutMin) {
            debutMin = debuts[i];
          }
        }
        // The time-of-flight limits are shifted by the digitisation delay before being projected
        // along the ray, so maxTof and debutMin are on the same time base as the ray path
        // positions.
        double maxTof = pgen.convertPoint0ToMs(maxEndsPt);
        maxTof += pgen.getRetardNumerisation();
        debutMin += pgen.getRetardNumerisation();
        boolean ondeL = source.getTypeOndeLongitudinal();
        boolean avecRebond = source.getTypeOndeRebond();
        RafaleEx raf = (RafaleEx) cz.getRafales(source.getNumRafale());
        int nbSequence = raf.getSequencesLength();
        boolean firstFound = true;
        for (int numSequence = 0; numSequence < nbSequence; numSequence++) {
          int nbTir = raf.getSequences(numSequence).getTirsLength();
          for (int numTir = 0; numTir < nbTir; numTir++) {
            double[][] rayPath = raf.getRayPath(ondeL, avecRebond, numSequence, numTir);
            if (rayPath != null) {
              if (firstFound) {
                firstFound = false;
                // The incoming bounds are discarded only once a first ray path exists; if no shot
                // of the salvo has a ray path, the caller's minBeginsPt and maxEndsPt are returned
                // unchanged.
                minBeginsPt = Integer.MAX_VALUE;
                maxEndsPt = Integer.MIN_VALUE;
              }
              double[] pos = ((RafaleEx) cz.getRafales(source.getNumRafale()))
                  .getPositionPoint(rayPath, maxTof);
              // Only the third coordinate of the projected position is kept, converted from
              // millimetres to points and truncated toward zero rather than rounded.
              int maxCour = (int) pgen.convertMillimetreToPoint0(pos[2]);
              if (maxCour > maxEndsPt) {
                maxEndsPt = maxCour;
              }
              pos = ((RafaleEx) cz.getRafales(source.getNumRafale())).getPositionPoint(rayPath, debutMin);
              int minCour = (int) pgen.convertMillimetreToPoint0(pos[2]);
              if (minCour < minBeginsPt) {
                minBeginsPt = minCour;
              }
            }
          }
        }
      }
      catch (PropertyVetoException pve) {
        throw new AppliException(pve);
      }
    }
    return new int[] {minBeginsPt, maxEndsPt};
  }

}
