package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.callarex.application.M2k;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.paramgensave.ParamGenSave;
import fr.callarex.paramgensave.ParamgensaveFactory;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.tablemodelmanager.TableModelManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import javax.swing.Action;
import javax.swing.ImageIcon;

import ucar.units.ConversionException;

public class TableModelManagerEx extends TableModelManager implements PropertyChangeListener
{

  private final DresourceBundle res = DresourceBundle.getBundle(TableModelManagerEx.class);

  private DUnit gainUnit = null;

  /** Le model de la table des details DAC. */
  public TableModelDacDetails tableModelDacDetails;

  /** Le model de la table des details DAC numeriques. */
  public TableModelDacDetailsNum tableModelDacDetailsNum;

  private ParametreDetailleSave parametreDetailleSave = new ParametreDetailleSave();

  private ParametreDetailleOpen parametreDetailleOpen = new ParametreDetailleOpen();

  private LoadParametreGeneraux loadParametreGeneraux = new LoadParametreGeneraux();

  private SaveParametreGeneraux saveParametreGeneraux = new SaveParametreGeneraux();

  private ParametreDetailleEquilibrageA parametreDetailleEquilibrageA = new ParametreDetailleEquilibrageA();

  private ParametreDetailleEquilibrageD parametreDetailleEquilibrageD = new ParametreDetailleEquilibrageD();

  private static class ParametreDetailleOpen extends DAbstractAction
  {

    public ParametreDetailleOpen()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Open24.gif");
      ImageIcon icone = null;
      // If the image resource is missing, url is null and the ImageIcon constructor fails, which
      // breaks construction of the manager.
      icone = new ImageIcon(url);
      this.putValue(Action.SMALL_ICON, icone);
      // This action has no behaviour and starts disabled, so it only shows the icon.
      this.setEnabled(false);
    }

    protected void doActionPerformed(ActionEvent e)
    {
    }
  }

  private static class ParametreDetailleSave extends DAbstractAction
  {
    public ParametreDetailleSave()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Save24.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      this.putValue(Action.SMALL_ICON, icone);

      // This action has no behaviour and starts disabled.
      this.setEnabled(false);
    }

    protected void doActionPerformed(ActionEvent e)
    {
    }
  }

  private class ParametreDetailleEquilibrageA extends DAbstractAction
  {

    ParametreDetailleEquilibrageA()
    {
      super(res.getString("ParametreDetailleEquilibrageA"));
    }

    /**
     * Equilibrage A calls trim(true) and equilibrage D calls trim(false).
     */
    protected void doActionPerformed(ActionEvent e)
    {
      trim(true);
    }

    /**
     * Always enabled, whatever state DAbstractAction keeps.
     */
    public boolean isEnabled()
    {
      return true;
    }
  }

  private class ParametreDetailleEquilibrageD extends DAbstractAction
  {

    ParametreDetailleEquilibrageD()
    {
      super(res.getString("ParametreDetailleEquilibrageD"));
    }

    protected void doActionPerformed(ActionEvent e)
    {
      trim(false);
    }

    public boolean isEnabled()
    {
      return true;
    }
  }

  /** Sauvegarde les parametres generaux. */
  private class SaveParametreGeneraux extends DAbstractAction
  {

    SaveParametreGeneraux()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "SaveAll16.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      this.putValue(Action.SMALL_ICON, icone);
    }

    public void actionPerformed(ActionEvent e)
    {
      super.actionPerformed(e);
    }

    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        File file = null;

        boolean save = true;
        M2k m = (M2k) ApplicationServeur.getApplication();
        // The desk and paramgen folders are created one level at a time with mkdir, because mkdir
        // does not create missing parents.
        String dataDir = m.getDataDir() + "/desk";
        file = new DFile(dataDir);
        if (!file.exists())
        {
          file.mkdir();
        }
        dataDir += "/paramgen";
        file = new DFile(dataDir);
        if (!file.exists())
        {
          file.mkdir();
        }
        String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", 
                res.getString("enregistrer_sous"), null, null, null, 
                res.getString("enregistrer_sous"), false);
        if (xmlFileFullPath == null)
        {
          return;
        }
        // The extension is added after the chooser returns, so the existence check and the write
        // use the final .xml path.
        xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
        file = new DFile(xmlFileFullPath);
        // Overwriting an existing file needs a confirmation; only answer 0 keeps save true.
        if (file.exists())
        {
          //Confirmation de l'enregistrement
          int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("confirmation_save"), "Confirmation", 2);
          if (ok == 0)
          {
            save = true;
          }
          else
          {
            save = false;
          }

        }
        if (save)
        {
          XmlClassLoader ld = new XmlClassLoader();
          HashMap publicIdMap = new HashMap();
          // This is the same public identifier mapping as in the loader; the two must stay in step
          // or saved files may no longer load.
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          ld.setPublicIDToPublicIDMap(publicIdMap);
          ld.parseDtd(ParamgensaveFactory.getDtdPublicId(), ParamgensaveFactory.getDtdName());
          XmlWriter x = new XmlWriter(ld);
          ParamGenSave p = ParamgensaveFactory.createParamGenSave();
          // The values are taken from control zone 0 and the current salvo only; other zones and
          // salvos are not saved.
          ParametresGeneraux param = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();
          p.setFreqNum(param.getFreqNum());
          p.setFrequenceTir(param.getFrequenceTir());
          p.setGainBalayage(param.getGainBalayage());
          p.setGainNumerique(param.getGainNumerique());
          // Pulse width, digitisation delay and emission voltage are saved under their "Balayage"
          // names, and the loader maps them back the same way.
          p.setLargeurPulseBalayage(param.getLargeurPulse());
          p.setLongueurNumerisation(param.getLongueurNumerisation());
          p.setModeRedresse(param.getModeRedresse());
          p.setRetardNumerisationBalayage(param.getRetardNumerisation());
          p.setTensionEmmissionBalayage(param.getTensionEmmission());
          x.write(p, file.getAbsolutePath());
        }
      }
      catch (Exception ex)
      {
        new AppliException(ex).process();
      }
    }
  }

  /** Charge les parametres generaux. */
  private class LoadParametreGeneraux extends DAbstractAction
  {

    LoadParametreGeneraux()
    {
      ClassLoader cl = getClass().getClassLoader();
      String resourcePath = "fr/callarex/images/";
      URL url = cl.getResource(resourcePath + "Open16.gif");
      ImageIcon icone = null;
      icone = new ImageIcon(url);
      this.putValue(Action.SMALL_ICON, icone);
    }

    public void actionPerformed(ActionEvent e)
    {
      super.actionPerformed(e);
    }

    protected void doActionPerformed(ActionEvent e)
    {
      try
      {
        boolean continuer = true;
        DFile file = null;
        // The loop runs again only when the chosen file does not exist and the user confirms with
        // option 0 to pick another file; any other answer, or cancelling the chooser, leaves the
        // method without loading.
        while (continuer)
        {
          continuer = false;
          M2k m = (M2k) ApplicationServeur.getApplication();
          String dataDir = m.getDataDir() + "/desk";

          file = new DFile(dataDir);
          if (!file.exists())
          {
            file.mkdir();
          }
          dataDir += "/paramgen";
          file = new DFile(dataDir);
          if (!file.exists())
          {
            file.mkdir();
          }

          String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", 
                  res.getString("open"), null, null, null, 
                  res.getString("open"), false);
          if (xmlFileFullPath == null)
          {
            return;
          }
          xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
          file = new DFile(xmlFileFullPath);
          if (!file.exists())
          {
            // Fichier introuvable : proposer de choisir un autre fichier
            int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("fileNotFound"), "Question", 2);
            if (ok == 0)
            {
              continuer = true;
            }
            else
            {
              return;
            }
          }
        }

        // The loop exits only with an existing file or by returning, so this check holds whenever
        // it is reached.
        if (file.exists())
        {

          XmlClassLoader classLoader = new XmlClassLoader();
          // Both the old and the nested public identifier map to the current paramgensave DTD, so
          // files written under either identifier can still be read.
          HashMap publicIdMap = new HashMap();
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          publicIdMap.put("-//FR.MULTI2000//DTD multi2000.paramgensave.paramgensave//FR", ParamgensaveFactory.getDtdPublicId());
          classLoader.setPublicIDToPublicIDMap(publicIdMap);
          XmlReader read = new XmlReader(classLoader);
          ParamGenSave param = (ParamGenSave) read.read(file.getAbsolutePath());
          ReglagesUsEx r = getReglageUsActif();
          // This cast assumes the active settings always hold ParametresGenerauxEx for zone 0; any
          // other type throws ClassCastException, which is reported through AppliException.
          ParametresGenerauxEx p = (ParametresGenerauxEx) r.getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();
          DataDownloadAdapter.getInstance().stop();
          // Acquisition is stopped before the setters and restarted after, so no download runs
          // while the parameters of the current salvo are half replaced.
          p.setFreqNum(param.getFreqNum());
          // This uses doSetTensionEmmission rather than the plain setter that the other fields
          // use; keep that choice if the setter order is changed.
          p.doSetTensionEmmission(param.getTensionEmmissionBalayage());
          p.setLargeurPulse(param.getLargeurPulseBalayage());
          p.setRetardNumerisation(param.getRetardNumerisationBalayage());
          p.setLongueurNumerisation(param.getLongueurNumerisation());
          p.setFrequenceTir(param.getFrequenceTir());
          p.setModeRedresse(param.getModeRedresse());
          p.setGainBalayage(param.getGainBalayage());
          p.setGainNumerique(param.getGainNumerique());
          DataDownloadAdapter.getInstance().start();

        }
      }
      catch (Exception ex)
      {
        new AppliException(ex).process();
      }
    }
  }

  /**
   * The fields are created eagerly, so this null check matters only if a field is cleared later.
   */
  public DAbstractAction getLoadParametreGeneraux()
  {
    if (loadParametreGeneraux == null)
    {
      loadParametreGeneraux = new LoadParametreGeneraux();
    }
    return loadParametreGeneraux;
  }

  public DAbstractAction getParametreDetailleOpen()
  {
    if (parametreDetailleOpen == null)
    {
      parametreDetailleOpen = new ParametreDetailleOpen();
    }
    return parametreDetailleOpen;
  }

  public DAbstractAction getSaveParametreGeneraux()
  {
    if (saveParametreGeneraux == null)
    {
      saveParametreGeneraux = new SaveParametreGeneraux();
    }
    return saveParametreGeneraux;
  }

  public DAbstractAction getParametreDetailleSave()
  {
    if (parametreDetailleSave == null)
    {
      parametreDetailleSave = new ParametreDetailleSave();
    }
    return parametreDetailleSave;
  }

  public DAbstractAction getParametreDetailleEquilibrageA()
  {
    if (parametreDetailleEquilibrageA == null)
    {
      parametreDetailleEquilibrageA = new ParametreDetailleEquilibrageA();
    }
    return parametreDetailleEquilibrageA;
  }

  public DAbstractAction getParametreDetailleEquilibrageD()
  {
    if (parametreDetailleEquilibrageD == null)
    {
      parametreDetailleEquilibrageD = new ParametreDetailleEquilibrageD();
    }
    return parametreDetailleEquilibrageD;
  }

  /** Convertit le gain de reception recu en Db. */
  public double convertReceptionGainFromBinToDb(double binValue) throws ConversionException
  {
    UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
    DUnit outputUnit = getGainUnit();
    DUnit inputUnit = umanager.getUnitDB().getUnit("U_mem");
    // The "U_mem" input unit is given the gain converters so that convertTo can reach the gain
    // unit. Note that this changes the shared unit taken from the unit database.
    inputUnit.setUnitsConverters(outputUnit.getUnitsConverters());
    return inputUnit.convertTo(binValue, outputUnit);
  }

  /** Retourne l'unite du gain. */
  private DUnit getGainUnit()
  {
    // The gain unit is built once and cached; later changes to the current units manager do not
    // affect it.
    if (gainUnit != null)
    {
      return gainUnit;
    }

    DUnit decibelUnit = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_decibel");
    // A clone named "gain" carries the gain converters, so the shared decibel unit keeps its own
    // converters.
    gainUnit = decibelUnit.clone(decibelUnit.getUnitName(), "gain");
    gainUnit.setUnitsConverters(getGainUnitsConverters());
    return gainUnit;
  }

  private double getRetardNumBalMicroSec()
  {
    double retard = 0;
    ReglagesUs rActif = getReglageUsActif();
    if (rActif == null)
    {
      return 0;
    }

    ParametresGeneraux pgen = rActif.getControle().getControleZones(0).getRafales(
            getSourceManagerREx().getCurrentSalvoId()).getParametresGeneraux();

    // The delay counts only when the salvo asks for it; otherwise the result is 0, the same as
    // when no settings are active.
    if (pgen.getPriseEnCompteRetardNumBalayage())
    {
      retard = pgen.getRetardNumerisation();
    }
    return retard;
  }

  @Override
  public DCloneableAbstractTableModel getTableModelParametresDetaillesCf()
  {
    // This returns null on purpose, so callers must handle the absence of this table model.
    return null;
  }

  public void updateDacDetails()
  {
    SourceManagerR s = getSourceManagerREx();
    // Structure events are fired only when at least one source exists and settings are active;
    // each DAC table model may still be unset and is skipped then.
    if (s != null && s.getSourceRsLength() > 0 && getReglageUsActif() != null)
    {
      if (tableModelDacDetails != null)
      {
        tableModelDacDetails.fireTableStructureChanged();
      }
      if (tableModelDacDetailsNum != null)
      {
        tableModelDacDetailsNum.fireTableStructureChanged();
      }
    }
  }

  private boolean isModeParallel()
  {
    // This assumes active settings exist; with none it throws NullPointerException.
    return getReglageUsActif().hasRafaleParallel();
  }

  private boolean autoriseModifPastilleParallel()
  {
    // Parallel pads can be changed only when the "debugParal" option is defined.
    if (ApplicationServer.getInstance().isOptionDefined("debugParal"))
    {
      return true;
    }
    return false;
  }

  public boolean getBigleCourDetailleAllEnabled()
  {
    // This assumes active settings and the current salvo exist in zone 0.
    Rafale raf = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
    if (raf.getBigleAvailable())
    {
      return true;
    }
    return false;
  }

  public boolean getSkewCourDetailleAllEnabled()
  {
    Rafale raf = getReglageUsActif().getControle().getControleZones(0).getRafales(getSourceManagerREx().getCurrentSalvoId());
    if (raf.getSkewAvailable())
    {
      return true;
    }
    return false;
  }

}
