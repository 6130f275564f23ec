package fr.callarex.m2kihmextend;

import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.remote.CivaParameters;
import fr.m2m.panels.DndDivisiblePanel;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;

public class M2kIhmEx extends M2kIhm implements XmlEventListener,InformateurControlePlugin,M2mUnitConverterManager {
  
  private boolean lireFichierDansTmp = true;
  private boolean doEvalPathAcqui = true;
  private String  pathAcqui;

  private boolean displayReglageUsAfterLoad = true;
  private byte[] rawDataAscanAcquisitionArray = null;
  private byte[] rawDataAscanCalibrationArray = null;
  ApplicationAction.ApplyAction actionDeleteAcquisitionFile;
  
  public TableModelDim getTableModelDimFromPanel(DndDivisiblePanel panel) {
    TableModelDim tmd = null;
    // The cast assumes the center component is a PanelView_M2K; null is returned unless the view's
    // source holds a TableModelDim.
    if( ((PanelView_M2K)panel.getComponentCenter()) instanceof DPanelView2D_M2K ) {
      DPanelView2D_M2K view = (DPanelView2D_M2K)panel.getComponentCenter();
      Object dataSrc = view.getDataSrc();
      if( dataSrc instanceof TableModelSourceEx ) {
        DimensionedTableModel dtm = ((TableModelSourceEx)dataSrc).getTableModel();
        if( dtm instanceof TableModelDim ) {
          tmd = (TableModelDim)dtm;
        }
      }
    }
    return tmd;
  }

  
  public void  realizePlugins() {
    if( ApplicationServeur.getAppliPluginsSupport() != null ) {
      GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
      if( listPlugin != null ) {
        for( int i = 0; i < listPlugin.length; i++ ) {
          // A failing plugin is reported and skipped, so the remaining plugins still receive this
          // informer.
          try {
            ((AcquisitionControlePlugin)listPlugin[i]).setInformateurControlePlugin(this);
          } catch(Exception aexc) {
            new AppliException(aexc).process();
          }
        }
      }
    }
  }
  
  private RafaleEx.DacNumParam getDacNumParamRemote(RafaleEx raf, boolean synchro) {
    RafaleEx.DacNumParam param = null;
    param = raf.getCurrentDacNumParam(null, synchro);
    return param;
  }
  
  public void supprimerFichierAcquiTmp() {
    try {
      actionDeleteAcquisitionFile.start();
      Application application = ApplicationServeur.getApplication();
      if( application != null ) {
        if( application instanceof M2k ) { 
          M2k m = (M2k)application;
          String tmpDir = m.getTmpDir();
          DFile d = new DFile(tmpDir);
          File[] list = d.listFiles();
          if( list != null ) {
            // The cache is notified before the acq_ files are deleted, and only when the temporary
            // directory could be listed.
            CacheStorageMaster.applyStartAcquisition(tmpDir);
            for( int i = 0; i < list.length; i++ ) {
              if( !list[i].isDirectory() ) {
                String s = list[i].getName();
                if( s.startsWith("acq_") )
                  list[i].delete();
              }
            }
          }
          ScenarioEx.supprimeRepertoireAcquiSaveTmp();
        }
      }
    } catch(Exception e) {
      actionDeleteAcquisitionFile.setException(e);
      throw new RuntimeException(e);
    } finally {
      actionDeleteAcquisitionFile.finished();
    }
    // Reached only on success; forces the next getAcquiFiles call to look in the temporary
    // directory again.
    setLireFichierDansTmp(true);
  }
  
  public String getAcquiFiles() {
    // The path is computed once and cached; setLireFichierDansTmp clears the flag so the next call
    // recomputes it.
    if( doEvalPathAcqui ) {
      doEvalPathAcqui = false;
      
      class FilterEx implements FilenameFilter {
        public boolean accept(File dir,String name) {
          return name.startsWith("acq_");
        }
      }
      
      if( lireFichierDansTmp ) {
        M2k m = (M2k)ApplicationServeur.getApplication();
        pathAcqui = m.getTmpDir();
        File f = new File(pathAcqui);
        File[] tabF = f.listFiles(new FilterEx());
        // With no acq_ file in the temporary directory the cached path is null, and it stays null
        // until the flag is reset.
        if( tabF==null || tabF.length<=0 ) {
          pathAcqui = null;
          return null;
        }
      }
      else {
        String sNameConfig = null;
        if( getM2kData().getM2kDataFullFilePath() != null ) {
          sNameConfig = new DFile(getM2kData().getM2kDataFullFilePath()).getParent();
        }
        if( sNameConfig != null ) {
          // Only a parent directory ending in .acquire_data or .m2k is accepted as an acquisition
          // container; acquisition files are looked up in its acq_files subdirectory.
          if( !sNameConfig.endsWith(".acquire_data") && !sNameConfig.endsWith(".m2k") ) {
            sNameConfig = null;
          }
        }
        if( sNameConfig == null )
          return null;
  
        pathAcqui = sNameConfig + "/acq_files";
        File f = new File(pathAcqui);
        File[] tabF = f.listFiles(new FilterEx());
        if( tabF==null || tabF.length<=0 ) {
          pathAcqui = null;
        }
      }
    }
    return pathAcqui;
  }
    
  public void setLireFichierDansTmp(boolean b) {
    lireFichierDansTmp = b;
    doEvalPathAcqui = true;
  }
  public boolean getLireFichierDansTmp() {
    return lireFichierDansTmp;
  }

  public String getDirOpen() {
    M2k m2k = (M2k)ApplicationServeur.getApplication();
    return m2k.getDirOpen();
  }

  public String getDirSave() {
    M2k m2k = (M2k)ApplicationServeur.getApplication();
    return m2k.getDirSave();
  }
  
  private void createGridBinFile(fr.m2m.multi2000.m2kdata.M2kData m2kData, String configStr) throws AppliException {
    AcqAccessorImpl42 accessor = null;
    try {
      if( !configStr.endsWith(".acquire_data") && !configStr.endsWith(".m2k") ) {
        return;
      }
      configStr += "/acq_files";
      File f = new File(configStr + "/acq_desc.bin");
      if( !f.exists() ) {
        return;
      }
      accessor = new AcqAccessorImpl42(configStr);
      AcqAccessorImpl.GridAxis[] acqGridAxis = ((ScenarioEx)m2kData.getAcquisition().getScenario()).getAcqGridAxis();
      accessor.createGridBinFile(acqGridAxis,null,null,true);
    } catch(AppliRuntimeException e) {
      // An AppliRuntimeException from the accessor skips creating the grid file without reporting
      // it; a missing file is turned into an AppliException. The accessor is closed in both cases.
      return;
    } catch(FileNotFoundException ae) {
      throw new AppliException(ae);
    } finally {
      if( accessor != null )
        accessor.close();
    }
  }

  public void setDisplayReglageUsAfterLoad(boolean ap) {
    displayReglageUsAfterLoad = ap;
  }
  public boolean getDisplayReglageUsAfterLoad() {
    return displayReglageUsAfterLoad;
  }
  
  public M2mUnitConverter getM2mUnitConverter(boolean reglage,int numRafale) {
    M2mUnitConverter cour = null;
    if( !reglage ) {
      SourceManagerEx sm = (SourceManagerEx)getSourceManager();
      if( sm.getReglageUSCour() != null) {
        // With no current US setting in the source manager, null is returned.
        cour = sm.getRafales(numRafale).getParametresGeneraux();
      }
    }
    else {
      ReglagesUs r = getM2kData().getConfigurationDeControle().getReglageActif();
      if( r != null ) {
        cour = (M2mUnitConverter)r.getControle().getControleZones(0).getRafales(numRafale).getParametresGeneraux();
      }
    }
    return cour;
  }

  public void setSourceManager(SourceManager s) throws PropertyVetoException {
    // When loaded through the API the source manager is never replaced.
    if( ApplicationProperty.loadedThroughAPI ) {
      return;
    }
    super.setSourceManager(s);
  }
  
  private float getWedgeSpeedConfigurationCS(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf) throws PropertyVetoException {
    float speed = 0.0f;
    ReglagesUs r = getReglagesUsActif();
    speed = (float) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getWedgeSpeedMS();
    // A positive wedge speed is taken as already known; zero or less triggers a reload of the
    // configuration file, and the speed read after a successful load is cached in the burst.
    if( speed > 0.0f ) {
      return speed;
    }
    // recharger le fichier de configuration courante
    ConfigurationDeControleEx co = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
    // Index 0 is used when the active setting is not found by identity in the configuration.
    int indiceReglage = 0;
    for( int i=0;i<co.getReglagesUsLength();i++ )
    {
      if( co.getReglagesUs(i) == r )
      {
        indiceReglage = i;
        break;
      }
    }
    boolean charge = CivaConfigurationManager.getInstance().chargerFichierCsTmp(indiceReglage,numRaf,true);
    if( !charge ) {
      return speed;
    }
    speed = VueDynamique.getSabotVitesseL();
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setWedgeSpeedMS(speed);
    return speed;
  }

  public double[] getAngleDefinitionCS(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf) throws PropertyVetoException {
    double[] angles = new double[2];
    ReglagesUs r = getReglagesUsActif();
    angles[0] = (float) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAngleStartDefinitionMS();
    angles[1] = (float) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAngleEndDefinitionMS();
    // 1001 in the start angle means the angles were never resolved; any other value is returned as
    // cached, without reloading the configuration file.
    if(angles[0]!=1001.) {
      return angles;
    }
    // recuperer les angles de la configuration courante
    angles[0] = 1000.;
    angles[1] = 1000.;
    // recharger le fichier de configuration courante
    ConfigurationDeControleEx co = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
    int indiceReglage = 0;
    for( int i=0;i<co.getReglagesUsLength();i++ ) {
      if( co.getReglagesUs(i) == r ) {
        indiceReglage = i;
        break;
      }
    }
    // Reloading is skipped when the configuration manager already holds the file for this same
    // burst and setting index, so repeated calls for one burst reuse the loaded model.
    if( CivaConfigurationManager.getInstance().getNumRafCsCharger() != numRaf ||
        CivaConfigurationManager.getInstance().getNumRegCsCharger() != indiceReglage ) {
      // on ne recharge que si necessaire
      boolean charge = CivaConfigurationManager.getInstance().chargerFichierCsTmp(indiceReglage,numRaf,true);
      if( !charge ) {
        return angles;
      }
    }
    Comportement c = VueDynamique.getModelUs().getChampsonsEx().getModeleReglage().getComportement();
    if( c.getTypeFocalisation() == 7 ) {
      angles[0] = c.getFocBalAngProf().getAngleDepart();
      angles[1] = c.getFocBalAngProf().getAngleArrivee();
    }
    else {
      if( c.getTypeFocalisation() == 6 ) {
        angles[0] = c.getFocalisationBalayageAng().getAngleDepart();
        angles[1] = c.getFocalisationBalayageAng().getAngleArrivee();
      }
      else {
        if( c.getTypeFocalisation() == 1 ) {
          angles[0] = c.getFocalisationDevAngulaire().getAngleDeviation();
          angles[1] = 1000.;
        }
        else {
          if( c.getTypeFocalisation() == 2 ) {
            angles[0] = c.getFocalisationProfAngle().getAnglePlanIncident();
            angles[1] = 1000.;
          }
        }
      }
    }
    // The resolved angles are written back into the burst's general parameters, so the next call
    // returns them without reloading the file.
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setAngleStartDefinitionMS(angles[0]);
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setAngleEndDefinitionMS(angles[1]);
    return angles;
  }

  /**
   * marque les tirs selectionnes (raf/seq/shot, -1 pour tous) avec la valeur set,
   * envoie le tableau au chassis et relance le telechargement s'il est en cours
   */
  public void rawDataAscanCalibration(ScenarioEx scf, short raf, short seq, short shot, short channel, short set) throws Exception {
    // Nothing is sent to the chassis while the scenario is acquiring.
    if( scf != null && scf.getEnAcquisition() ) {
      return;
    }
    DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
    MS8UsMDevice app = (MS8UsMDevice)getChassis().getAbstractUsMDevices(0);
    ConfigurationDeControleEx c = (ConfigurationDeControleEx)getM2kData().getConfigurationDeControle();
    ReglagesUsEx r = (ReglagesUsEx)c.getReglageActif();

    int sizeTir = r.getNbTirsTotal();
    // The array is reallocated only when the shot count changes; otherwise the previous marks are
    // kept and only the selected shots are overwritten.
    if( rawDataAscanCalibrationArray == null || rawDataAscanCalibrationArray.length != sizeTir ) {
      rawDataAscanCalibrationArray = new byte[sizeTir];
    }
    // All indices at -1 with set 0 clears every shot; any other combination marks only the
    // matching shots, where -1 on raf, seq or shot matches every index.
    if( raf == -1 && seq == -1 && shot == -1 && channel == -1 && set == 0 ) {
      for( int i=0;i<rawDataAscanCalibrationArray.length;i++ ) {
        rawDataAscanCalibrationArray[i] = 0;
      }
    }
    else {
      ControleZone cz = r.getControle().getControleZones(0);
      int numShotCur = 0;
      // The flat index counts shots in burst, sequence, shot order across zone 0 and must advance
      // for every shot, matched or not, so that it stays aligned with the total shot count from
      // the active setting.
      for( int i=0;i<cz.getRafalesLength();i++ ) {
        for( int j=0;j<cz.getRafales(i).getSequencesLength();j++ ) {
          for( int k=0;k<cz.getRafales(i).getSequences(j).getTirsLength();k++ ) {
            if( raf == -1 || raf == i ) {
              if( seq == -1 || seq == j ) {
                if( shot == -1 || shot == k ) {
                  rawDataAscanCalibrationArray[numShotCur] = (byte) set;
                }
              }
            }
            numShotCur++;
          }
        }
      }
    }
    app.setParam( new UsMDeviceParamEx("updateSequencerShotsReglage", rawDataAscanCalibrationArray ) );
    boolean started = ddla.isStarted();
    // The download is restarted only if it was already running, so the chassis picks up the new
    // shot table; a stopped download stays stopped.
    if( !started ) {
      return;
    }
    ddla.stop();
    ddla.start();
  }
  
  public void getTypeAndSensConfigurationCS(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf,int[] val) throws PropertyVetoException {
    ReglagesUs r = getReglagesUsActif();
    val[0] = r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getConfigurationDirectionCS();
    val[1] = r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getConfigurationSensCS();
    // -2 in either value means unknown and triggers a reload; after a failed load both values are
    // set to -1.
    if( val[0] != -2 && val[1] != -2 ) {
      // valeurs deja connues
      return;
    }
    // recharger le fichier de configuration courante
    ConfigurationDeControleEx co = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
    int indiceReglage = 0;
    for( int i=0;i<co.getReglagesUsLength();i++ ) {
      if( co.getReglagesUs(i) == r ) {
        indiceReglage = i;
        break;
      }
    }
    boolean charge = CivaConfigurationManager.getInstance().chargerFichierCsTmp(indiceReglage,numRaf,true);
    if( !charge ) {
      val[0] = -1;
      val[1] = -1;
      return;
    }
    // Called before reading the orientation and plan type, presumably so the model is up to date;
    // the returned value is not used.
    VueDynamique.getModelUs();
    int sens = VueDynamique.getTypeSensOrientation();
    int typePlanControle = VueDynamique.getTypePlanControle();
    val[0] = typePlanControle;
    val[1] = sens;
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setConfigurationDirectionCS(val[0]);
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setConfigurationSensCS(val[1]);
  }

  /**
   * Returns true on failure, which covers a failed load or any exception, and false once the
   * result parameters are filled.
   */
  public boolean getProbePosition(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf,CivaParameters.GetProbePosition probeAction) {
    try {
      ReglagesUs r = getReglagesUsActif();
      Rafale rafCour = r.getControle().getControleZones(0).getRafales(numRaf);
      if( rafCour.getProbeType() < 0 ) {
        rafCour.setProbeType(VueDynamique.getModelUs().getChampsonsEx().getTraducteur().getTypeTrad());
      }
      int outside = rafCour.getProbePositionOutside();
      // A negative outside flag means the position was never read; the position is then taken from
      // the reloaded configuration and stored in the burst.
      if( outside < 0 ) {
        // recharger le fichier de configuration courante
        ConfigurationDeControleEx con = (ConfigurationDeControleEx)m2kData.getConfigurationDeControle();
        int indiceReglage = 0;
        for( int i=0;i<con.getReglagesUsLength();i++ ) {
          if( con.getReglagesUs(i) == r ) {
            indiceReglage = i;
            break;
          }
        }
        boolean charge = CivaConfigurationManager.getInstance().chargerFichierCsTmp(indiceReglage,numRaf,true);
        if( !charge ) {
          return true;
        }
        double[] pT = VueDynamique.getPositionTraducteurPlatineControle(true);
        rafCour.setProbePositionTypeCoord(VueDynamique.getTypeCoordTraducteur());
        rafCour.setProbePositionOutside(VueDynamique.isTraducteurOutside());
        rafCour.setProbeType(VueDynamique.getTypeTraducteur());
        rafCour.setProbePositionX((float)pT[0]);
        rafCour.setProbePositionY((float)pT[1]);
        rafCour.setProbePositionZ((float)pT[2]);
        float rCyl = (float)pT[0];
        float tetaCyl = (float)pT[1];
        float yCyl = (float)pT[2];
        rafCour.setProbePositionRCylindrical(rCyl);
        rafCour.setProbePositionTetaCylindrical(tetaCyl);
        rafCour.setProbePositionYCylindrical(yCyl);
        // On a cylindrical part the three values are read as radius, angle in degrees and axial
        // position, then converted to Cartesian. For example, r=10 and teta=90 give x=10 and z=0
        // (up to float rounding), and r=10 and teta=0 give x=0 and z=-10.
        if( VueDynamique.isPieceCylindrique() ) { 
          rafCour.setProbePositionY(yCyl);
          float x = (float)(rCyl * Math.sin(Math.toRadians(tetaCyl)));
          float z = (float)(-rCyl * Math.cos(Math.toRadians(tetaCyl)));
          rafCour.setProbePositionX(x);
          rafCour.setProbePositionZ(z);
        }
        outside = rafCour.getProbePositionOutside();
      }
      int typeCoord = rafCour.getProbePositionTypeCoord();
      probeAction.getResultParameter(0).setValue(typeCoord);
      probeAction.getResultParameter(1).setValue(outside);
      // Coordinate type 0 reports Cartesian x, y, z; any other type reports radius, axial y and
      // angle, in result slots 2 to 4.
      if( typeCoord == 0) {
        float x = rafCour.getProbePositionX();
        float y = rafCour.getProbePositionY();
        float z = rafCour.getProbePositionZ();
        probeAction.getResultParameter(2).setValue(x);
        probeAction.getResultParameter(3).setValue(y);
        probeAction.getResultParameter(4).setValue(z);
      }
      else {
        float rc = rafCour.getProbePositionRCylindrical();
        float y = rafCour.getProbePositionYCylindrical();
        float teta = rafCour.getProbePositionTetaCylindrical();
        probeAction.getResultParameter(2).setValue(rc);
        probeAction.getResultParameter(3).setValue(y);
        probeAction.getResultParameter(4).setValue(teta);
      }
      return false;
    } catch(Exception e) {
      return true;
    }
  }

  public byte[] getRawDataAscanAcquisitionArray() {
    return rawDataAscanAcquisitionArray;
  }

  public void setM2kData(fr.m2m.multi2000.m2kdata.M2kData m) throws PropertyVetoException {
    fr.m2m.multi2000.m2kdata.M2kData m2kDataOld = getM2kData();
    // The old data is captured before super.setM2kData replaces it, so its listeners can be
    // unregistered before those of the new data are added.
    super.setM2kData(m);
    if( m2kDataOld != null ) {
      ApplicationEventServer.removeListener(((M2kDataEx)m2kDataOld).getM2kDataListenerEvent());
      ApplicationEventServer.removeListener(((ProbeEx)m2kDataOld.getConfigurationDeControle().getProbe()).getAppliListener());
    }
    if( m != null ) {
      ApplicationEventServer.addListener(((M2kDataEx)m).getM2kDataListenerEvent());
      ApplicationEventServer.addListener(((ProbeEx)m.getConfigurationDeControle().getProbe()).getAppliListener());
    }
    // Setting null resets the order numbering of the settings.
    if( m == null ) {
      ReglagesUsEx.resetOrderNumber();
    }
  }
}
