package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.panels.DndDivisiblePanel;
import fr.m2m.pluginsinterfaces.EpaisseurSocketPlugin;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.graphic.Freezable;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.porte.PorteFactory;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.ImageIcon;

import ucar.units.ConversionException;

public class SourceManagerREx extends SourceManagerR implements M2kSourceManager,
PropertyChangeListener, ActionListener, GateQuadEditableDelegate
{
  private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerREx.class);

  private final SelectViewerBuildingApplicationType selectViewerBuildingApplicationType = new SelectViewerBuildingApplicationType();
  private ImageIcon applicationTypeLinearIcon;
  private ImageIcon applicationTypeLinearImposedIcon;
  private ImageIcon applicationTypeAngularIcon;
  private ImageIcon applicationTypeAngularImposedIcon;

  private boolean sourcePropertyChangedByCursor;

  private boolean freeze = false;

  // Appliquer le zoom à toutes les salves.
  private boolean applyZoomToAllSalvoes;

  private class SelectViewerBuildingApplicationType extends DAbstractAction
  {
    SelectViewerBuildingApplicationType()
    {
      loadIcons();
      putValue("ShortDescription", res.getString("selectViewerBuildingApplicationTypeToolTip"));
      putValue("ActionCommandKey", SourceManagerREx.this.toString());
    }

    public boolean isEnabled()
    {
      SourceREx source = getCurrentSourceObject();
      // Disabled when the current source integrates all salvoes, because the application type is
      // chosen per salvo.
      if (source != null && !source.getSourceIntegraleAllSalvoes())
        return true;
      else
        return false;
    }

    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        ReglagesUs r = getReglagesUsActif();
        int applicationType = ((ControleEx) r.getControle()).getApplicationType(getCurrentSalvoId());
        // A non-negative type from the control is imposed for this salvo, so the user toggle does
        // nothing; only -1 lets the user switch between linear and angular.
        if (applicationType != -1)
          return;
        int type = getViewerBuildingApplicationType();
        // 0 : linéaire, 1 : angulaire
        if (type == 0)
        {
          setViewerBuildingApplicationType(1);
        }
        else if (type == 1)
        {
          setViewerBuildingApplicationType(0);
        }
        else
          throw new IllegalStateException("unexpected viewer building application type : " + type);
      }
      catch (PropertyVetoException pve)
      {
        new AppliException(pve).process();
      }
    }

    private void updateIcon()
    {
      int type = getViewerBuildingApplicationType();

      ReglagesUs r = getReglagesUsActif();
      int applicationType = ((ControleEx) r.getControle()).getApplicationType(getCurrentSalvoId());

      // The "imposed" icons mark salvos whose application type is fixed by the control, which
      // matches the guard in doActionPerformed.
      if (applicationType == -1)
      {
        if (type == 0)
          putValue("SmallIcon", applicationTypeLinearIcon);
        else if (type == 1)
          putValue("SmallIcon", applicationTypeAngularIcon);
        else
          throw new IllegalStateException("unexpected viewer building application type : " + type);
      }
      else
      {
        if (type == 0)
          putValue("SmallIcon", applicationTypeLinearImposedIcon);
        else if (type == 1)
          putValue("SmallIcon", applicationTypeAngularImposedIcon);
        else
          throw new IllegalStateException("unexpected viewer building application type : " + type);
      }
    }
  }

  private void updateViewerBuildingApplicationType() throws PropertyVetoException
  {
    ReglagesUs r = getReglagesUsActif();
    if (r == null)
      return;
    int salv = getCurrentSalvoId();
    if (salv < 0)
      return;

    SourceR s = getCurrentSourceObject();
    int applicationType = s.getViewerBuildingApplicationType();

    // The type stored on the source takes precedence, then the type imposed by the control for
    // this salvo. Only when both are negative is the type derived from the salvo geometry.
    if (applicationType < 0)
      applicationType = ((ControleEx) r.getControle()).getApplicationType(getCurrentSalvoId());

    if (applicationType < 0)
    {
      // Only the first control zone and the first sequence's shot count are used to size the
      // salvo. When multiple reconstruction is on, the larger of the acquisition and
      // reconstruction counts wins for both sequences and shots.
      Rafale raf = ((ControleEx) r.getControle()).getControleZones(0).getRafales(getCurrentSalvoId());
      int nbSequences = raf.getSequencesLength();
      int nbTirs = raf.getSequences(0).getTirsLength();
      if(raf.getParametresGeneraux().getIsReconstructionMultiple())
      {
        Reconstruction rec = raf.getSequences(0).getTirs(0).getReception().getReconstruction();
        int nbSequencesRec = rec.getSequenceReconstructionsLength();
        int nbTirsRec = rec.getSequenceReconstructions(0).getSignalsLength();
        if (nbSequencesRec > nbSequences)
          nbSequences = nbSequencesRec;
        if (nbTirsRec > nbTirs)
          nbTirs = nbTirsRec;
      }
      // Plus de 5 tirs par séquence : angulaire, sinon linéaire.
      if (nbTirs / nbSequences > 5)
        applicationType = 1;
      else
        applicationType = 0;
    }
    setViewerBuildingApplicationType(applicationType);
  }

  public void setViewerBuildingApplicationType(int type) throws PropertyVetoException
  {
    SourceR s = getCurrentSourceObject();
    if(s == null)
    {
      if (type < 0)
        type = 0;
    }
    else
    {
      int srcApplicationType = s.getViewerBuildingApplicationType();
      // A negative type means "no preference": the source's own stored type is reused, falling
      // back to linear (0). The source is only written when the value actually changes.
      if (type < 0)
      {
        if (srcApplicationType < 0)
          type = 0;
        else
          type = srcApplicationType;
      }
      if (srcApplicationType != type)
        s.setViewerBuildingApplicationType(type);
    }
    super.setViewerBuildingApplicationType(type);
    // The icon is only refreshed once this manager is attached to a tree, since updateIcon reads
    // the active settings and the current salvo.
    if (getTreeNode().getParent() != null)
      selectViewerBuildingApplicationType.updateIcon();
  }

  public void applyZoom(int salvoId, PropertyChangeEvent evt)
  {
    try
    {
      if (getReglagesUsActif() == null)
        return;
      // The editor is reached through salvo 0 whatever salvoId is, so one editor is assumed to be
      // shared by all salvoes.
      Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
      ParametresGEditor p = ((ParametresGenerauxEx) rafCour.getParametresGeneraux()).getCurrentComponentEditor();
      if (p != null)
      {
        DndDivisiblePanel d = p.getDndDivisiblePanel();
        // Appliquer le zoom à toutes les salves.
        if(applyZoomToAllSalvoes)
          salvoId = -1;
        applyZoom(d, salvoId, evt);
      }
    }
    catch (AppliException e)
    {
      e.process();
    }
  }

  public boolean addNewPorteInRafale(int numRaf, int mode, int synchroGate) throws Exception
  {
    ReglagesUs reglageCour = getReglagesUsActif();
    if (reglageCour == null)
      return false;

    int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
    if (numRaf < 0 || numRaf >= nbRaf)
      return false;

    Rafale[] raf = reglageCour.getControle().getControleZones(0).getRafales();
    // Data download is stopped while the gate is added and always restarted in finally, even if
    // the add throws, but only if it was running before.
    boolean started = DataDownloadAdapter.getInstance().isStarted();
    boolean added = false;
    try
    {
      if (started)
        DataDownloadAdapter.getInstance().stop();
      added = addPorteInRafale(raf[numRaf], mode, synchroGate);
    }
    finally
    {
      if (started)
        DataDownloadAdapter.getInstance().start();
    }

    reglageCour.getControle().getTableModelEditionPorte().fireTableDataChanged();
    return added;
  }

  public boolean addPorteInRafale(Rafale raf, int mode, int synchroGate) throws PropertyVetoException
  {
    DefPortesEx porte = (DefPortesEx) raf.getParametresGeneraux().getDefPortes();
    int nbTirs = raf.getNbSignauxTotal();

    // At most 20 gates per salvo; beyond that nothing is added and false is returned.
    if (porte.getPortesLength() >= 20)
    {
      return false;
    }
    try
    {
      // Calculate default gate width.
      ParametresGenerauxEx pgen = (ParametresGenerauxEx) raf.getParametresGeneraux();
      double gateDefaultWidthMs = pgen.getLongueurNumerisation();
      gateDefaultWidthMs = gateDefaultWidthMs / 2; // default gate width is 50% of current digitization length.

      double gateDefaultWidthPt = pgen.getLongueurNumerisationPt();
      gateDefaultWidthPt = gateDefaultWidthPt / 2; // default gate width is 50% of current digitization length.

      // The name and colour come from the running occurrence counter, not the gate count, so
      // deleting gates does not reuse names. The index and id do use the current count.
      int occ = porte.getOccurenceMaxCour();
      String nom = res.getString("porte") + " " + (occ + 1);
      int index = porte.getPortesLength();
      //Couleur des portes.
      Color c = getGateColor(occ);
      if (c == null)
        c = Color.WHITE;

      PorteEx p = createNewPorte(nbTirs, 0, 20, gateDefaultWidthMs, gateDefaultWidthPt, nom, index, c,
                                 2, pgen.convertMsToPoint0(1.0));

      p.setId("Porte" + porte.getPortesLength() + "_R" + raf.getIndex());

      // Initialisation du delta t.
      initDeltaT(raf, p);

      p.setRedresseResultHard(raf.getParametresGeneraux().getModeRedresse());

      if (mode >= 0)
        p.setMode(mode);

      // Check the synchronisation gate
      if (synchroGate >= 0)
      {
        // A synchro gate number is 1-based and 0 means none; each check below drops it to 0 when
        // the requested gate cannot serve as the synchronisation source.
        if (porte.getPortesLength() < synchroGate)
          synchroGate = 0;

        if (synchroGate != 0 && synchroGate == p.getSynchroEnd())
          synchroGate = 0;

        if (synchroGate != 0 && p.getMode() < 12
          && porte.getPortes(synchroGate - 1).getVisuAscan())
          synchroGate = 0;

        // For modes 12 and above, only the first gate whose mode is 13 may serve as the synchro
        // source.
        if (synchroGate != 0 && p.getMode() >= 12)
        {
          int numFirst = -1;
          for (int indx = 0; indx < porte.getPortesLength(); indx++)
          {
            if ((porte.getPortes(indx).getMode() - 12) == 1)
            {
              numFirst = indx;
              break;
            }
          }

          if ((synchroGate - 1) != numFirst)
            synchroGate = 0;
        }

        // The synchro is applied only if the referenced gate's state is set.
        if (synchroGate != 0
          && porte.getPortes(synchroGate - 1).getEtat())
        {
          p.setSynchroStartAndSettingMode(synchroGate);
        }

      }

      // The gate is added before the counter is incremented, so if an exception occurs the counter
      // is left unchanged.
      porte.addPortes(p);
      occ++;
      porte.setOccurenceMaxCour(occ);

      return true;
    }
    catch (ConversionException ce)
    {
      throw new RuntimeException(ce);
    }
  }

  private Color getGateColor(int gateId)
  {
    if (gateId < 0)
      return null;
    // The system property holds "R.G.B", for example "255.128.0". If there are fewer than two
    // dots, indexOf gives -1 and substring throws StringIndexOutOfBoundsException, which is not
    // caught here. A component outside 0..255 makes the Color constructor throw.
    String key = "fr.callarex.configurationdecontroleextend.DefPorteEx.gate_" + gateId + ".color";
    String val = System.getProperty(key);
    if (val == null)
      return null;
    char separator = '.';
    int red;
    int green;
    int blue;
    try
    {
      int redIndex = 0;
      int greenIndex = val.indexOf(separator, redIndex) + 1;
      int blueIndex = val.indexOf(separator, greenIndex) + 1;
      red = Integer.parseInt(val.substring(redIndex, greenIndex - 1));
      green = Integer.parseInt(val.substring(greenIndex, blueIndex - 1));
      blue = Integer.parseInt(val.substring(blueIndex, val.length()));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
    return new Color(red, green, blue);
  }

  public PorteEx createNewPorte(int nbTirs, double debut, double hauteur, double gateDefaultWidthMs, double gateDefaultWidthPt, String nom, int index,
    Color color, int conditionStockage, double coeffMsToPt)

    throws PropertyVetoException
  {
    PorteEx p = (PorteEx) PorteFactory.createPorte();

    // Each per-shot array has one entry per signal of the salvo, so every shot starts with the
    // same start, height and width values.
    double[] params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = debut;

    p.setDebuts(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = hauteur;

    p.setHauteurs(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = gateDefaultWidthMs;

    p.setCoeffMicroSecToPt(coeffMsToPt);
    p.setLargeurs(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = debut;

    p.setDebutCours(params);

    int[] val = new int[nbTirs];
    for (int i = 0; i < val.length; i++)
      val[i] = conditionStockage;

    p.setConditionStockages(val);
    p.setPorteSeuilCondition(conditionStockage);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = 20;

    p.setHauteurCours(params);

    params = new double[nbTirs];
    for (int i = 0; i < params.length; i++)
      params[i] = gateDefaultWidthPt;

    p.setLargeurCours(params);

    // The echo result arrays are sized from the gate's current echo count, so that count must be
    // final before this call.
    double[][] params2 = new double[nbTirs][p.getNbEcho()];
    p.setAmplitudeCourNews(params2);

    params2 = new double[nbTirs][p.getNbEcho()];
    p.setDistanceCourNews(params2);

    params2 = new double[nbTirs][p.getNbEcho()];
    p.setDistanceHDCourNews(params2);

    p.setNom(nom);
    p.setIndex(index);
    // The mode is forced to 8 here; addPorteInRafale overrides it afterwards when a mode of 0 or
    // more is given.
    p.setMode(8); // default mode
    p.setColor(color);
    return p;
  }

  public static double getFrequenceCentraleProbe()
  {
    // -1 means unknown, which is the case when the no-CEA option is defined; callers test fC > 0.
    double fC = -1;
    if (!M2k.isOptionNoCeaDefined())
    {
      fC = VueDynamique.getModelUs().getFrequenceCentrale();
    }
    return fC;
  }

  public void initDeltaT(Rafale r, PorteEx p) throws PropertyVetoException
  {
    int nbTirs = r.getNbSignauxTotal();
    double fC = getFrequenceCentraleProbe();
    if (fC > 0)
    {
      // Demi-période de la fréquence centrale.
      fC *= 2;
      fC = 1 / fC;
    }

    double[] params = new double[nbTirs];

    // Tenter de partir de la largeur de l'impulsion. Générateur.
    double val = r.getParametresGeneraux().getLargeurPulse() / 1000; // imposer en microsecondes...
    if (fC > 0)
      val = fC;

    GenericPlugin[] tabPlugin =
      ApplicationServeur.getAppliPluginsSupport().getService(EpaisseurSocketPlugin.class);

    // When a thickness plugin exists, 70 % of its thickness converted to time takes precedence
    // over both values above. For example, 10 mm becomes 7 mm before conversion. Only the first
    // plugin is used, and if the conversion fails the earlier value is kept.
    if (tabPlugin != null)
    {
      try
      {
        double ep =
          ((EpaisseurSocketPlugin) tabPlugin[0]).getEpaisseurMm();

        DUnit ums =
          UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_microsecond");
        DUnit umm =
          UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(
          "U_millimeter");
        umm.setUnitsConverters(
          ((ParametresGenerauxEx) r.getParametresGeneraux()).getParcoursSonoreUnitConvertTab());

        // 70 % de l'épaisseur.
        ep = 0.7 * ep;

        val = umm.convertTo(ep, ums);
      }
      catch (ConversionException ce)
      {
        new AppliException(ce).process();
      }
    }

    for (int i = 0; i < params.length; i++)
      params[i] = val;

    p.setDeltaTs(params);

  }

  public boolean getIsReconstructionMultiple()
  {
    int indiceRafCour = getCurrentSalvoId();
    if (indiceRafCour < 0)
      return false;

    ReglagesUs reglageCour = getReglagesUsActif();
    if (reglageCour == null)
      return false;
    ParametresGenerauxEx pgEx =
      (ParametresGenerauxEx) reglageCour.getControle().getControleZones(0).getRafales(indiceRafCour)
      .getParametresGeneraux();

    return pgEx.getIsReconstructionMultiple();
  }

  private class SelectNextSource extends DAbstractAction
  {
    SelectNextSource()
    {
      putValue("ShortDescription", res.getString("choiceSource"));
      putValue("ActionCommandKey", SourceManagerREx.this.toString());
    }

    public boolean isEnabled()
    {
      return true;
    }

    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        int id = getCurrentSource();
        id++;
        // Wraps back to the first source after the last one. With no current source, the id is
        // just incremented.
        if (getCurrentSourceObject() != null && id > getSourceRsLength() - 1)
          id = 0;
        setCurrentSource(id);
      }
      catch (PropertyVetoException pve)
      {
        new AppliException(pve).process();
      }
      finally
      {
        updateApplicationTypeAction();
      }
    }
  }

  public void setSourcePropertyChangedByCursor(boolean sourcePropertyChangedByCursor)
  {
    this.sourcePropertyChangedByCursor = sourcePropertyChangedByCursor;
  }

  public boolean getSourcePropertyChangedByCursor()
  {
    return sourcePropertyChangedByCursor;
  }

  public int getNbRafales()
  {
    int nb = 0;
    ReglagesUs r = getReglagesUsActif();
    if(r!=null)
      nb = r.getControle().getControleZones(0).getRafalesLength();
    return nb;
  }

  private class ShowCursorsAction extends DAbstractAction
  {
    // Etat d'affichage des curseurs, parcourt 0, 1, 2.
    int etat = 0;

    ShowCursorsAction()
    {
      update();
    }

    private void update()
    {
      String resourceName = null;
      switch (etat)
      {
        case 0:
          resourceName = "fr/callarex/images/toolsCursors.png";
          break;
        case 1:
          resourceName = "fr/callarex/images/tools2Cursors.png";
          break;
        case 2:
          resourceName = "fr/callarex/images/toolsNoCursors.png";
          break;
      }
      ClassLoader cl = getClass().getClassLoader();
      URL url = cl.getResource(resourceName);
      putValue("SmallIcon", new ImageIcon(url));
      putValue("ShortDescription", res.getString("showCursors"));
    }

    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        // The state cycles 0 → 1 → 2 → 0. The icon is refreshed in finally even when applying the
        // state fails.
        etat++;
        if (etat > 2)
          etat = 0;
        if (getReglagesUsActif() != null)
        {
          Rafale rafCour = getReglagesUsActif().getControle().getControleZones(0).getRafales(0);
          ParametresGEditor p = ((ParametresGenerauxEx) rafCour.getParametresGeneraux())
                                .getCurrentComponentEditor();
          if (p != null)
          {
            DndDivisiblePanel panel = p.getDndDivisiblePanel();
            setCursorState(panel, etat);
          }
        }
      }
      catch (Exception exc)
      {
        new AppliException(exc).process();
        return;
      }
      finally
      {
        update();
      }
    }

    private void setCursorState(DndDivisiblePanel panel, int etat)
    {
      // Recurses through both halves of the split panel so every nested 2D view receives the
      // cursor state.
      if (panel.getPanelLeftOrTop() != null)
        setCursorState(panel.getPanelLeftOrTop(), etat);
      if (panel.getPanelRightOrBottom() != null)
        setCursorState(panel.getPanelRightOrBottom(), etat);

      if (panel.getComponentCenter() != null &&
          panel.getComponentCenter() instanceof DPanelView2D_M2K)
      {
        DPanelView2D_M2K cc = (DPanelView2D_M2K)panel.getComponentCenter();
        cc.setCursorState(etat);
      }
    }
  }

  private class FreezeAction extends DAbstractAction
  {
    public FreezeAction()
    {
      update();
    }

    private void update()
    {
      String icon = null;
      String toolTipKey = null;
      if (freeze)
      {
        icon = "toolsFreezeOn.png";
        toolTipKey = "freezeOnToolTip";
      }
      else
      {
        icon = "toolsFreezeOff.png";
        toolTipKey = "freezeOffToolTip";
      }
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + icon);
      putValue("SmallIcon", new ImageIcon(url));
      putValue("ShortDescription", res.getString(toolTipKey));
    }

    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        ModelSourceR modelSrc = null;
        for (int i = 0; i < getSourceRsLength(); i++)
        {
          SourceR src = null;
          src = getSourceRs(i);
          for (int j = 0; j < src.getModelSourceRsLength(); j++)
          {
            modelSrc = src.getModelSourceRs(j);
            if (modelSrc instanceof Freezable)
            {
              Object delegate = ( (Freezable) modelSrc).getFreezableDelegate();
              if (delegate != null)
              {
                ( (FreezableDelegate) delegate).setFreeze(freeze);
                ( (FreezableDelegate) delegate).getAction().actionPerformed(e);
              }
            }
            for (int k = 0; k < modelSrc.getModelNdContainersLength(); k++)
            {
              ModelND m = modelSrc.getModelNdContainers(k).getModelND();
              if (m != null && m instanceof FreezableDelegate)
              {
                ( (FreezableDelegate) m).setFreeze(freeze);
                ( (FreezableDelegate) m).getAction().actionPerformed(e);
              }
            }
          }
        }
        // The flag only flips when every delegate succeeded; on an exception it stays as it was
        // and only the icon is refreshed.
        freeze = !freeze;
      }
      catch (Exception exc)
      {
        new AppliException(exc).process();
        return;
      }
      finally
      {
        update();
      }
    }
  }

}
