/*
 * Loads, creates and releases the inspection data behind the application's main UI object, and
 * hosts the hardware and remote-request helpers around that data. Opening a file goes through
 * FichierOuvrir: ouvrir shows a modal progress monitor and runs goLecture on a worker thread.
 * goLecture reads the XML through createFromXmlFile, which uses convertFile for the older format,
 * and merges extra salvo files with addRafalesSup. It then migrates values by file version,
 * rebuilds sources and viewers and, when asked to apply, calls openAndInitHard. destroyData and
 * doFichierNouveau bracket every load, and setM2kData moves the event listeners between the old
 * and new data.
 */
package fr.callarex.m2kihmextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.lang.SystemUtil;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.unitsmanagerimpl.DBaseUnit;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ApplicationActionMulti2000;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihm.SystemProperty;
import fr.callarex.materials.MaterialsXmlLoader;
import fr.callarex.reportingextend.ManagerRPC;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ModeMixteTools;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbePart;
import javax.swing.JOptionPane;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModeMultiRafalesCalcul;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.m2m.multi2000.m2kdataextend.M2kDataLauncher;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.callarex.acquisitionextend.AssynchronousDisplayDataPositionningRC;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.VueDynamique;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceinterface.MDevice;
import fr.callarex.dynamicviewersextend.DynamicViewersEx;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.managergradientpalette.GradientPaletteSourceReglage;
import fr.callarex.managergradientpalette.ManagerGradientPalette;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.uspath.ModelCoherency;
import fr.callarex.uspath.UsPathsLoader;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import javax.swing.SwingUtilities;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueAuto;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.probeextend.ProbeEx;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.SavePlugin;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.m2m.pluginsinterfaces.ReadSavePluginEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontrole.Sequence;
import fr.callarex.deviceinterface.DacInterface;
import fr.callarex.porte.Porte;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import java.net.URL;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.application.status.ApplicationStatus;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.units.DUnitDB;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.LogarithmicConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.units.SymetricLinearConverter;
import fr.callarex.deviceextend.UsMDeviceParamEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.support.IhmRootEditorSupport;
import javax.swing.Action;
import fr.pelnenia.modelereglage.modelereglagemodels.Comportement;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.remote.CivaParameters;
import fr.m2m.panels.DndDivisiblePanel;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.TableModelDim;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import fr.m2m.multi2000.sequencer.test.HardDescriptorTest;
import fr.m2m.trace.MDataInputStream;
import fr.m2m.trace.MDataOutputStream;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.systemconfig.HardConfig;
import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.regex.Pattern;

/**
 * Besides the UI root, this class acts as the XML end-of-parse listener (event id 1 triggers the
 * system setup in xmlEvent), as the informer handed to acquisition-control plugins in
 * realizePlugins, and as the unit-converter provider queried by getM2mUnitConverter. Most state is
 * per instance, but appliVersionInterne and res are static, so every instance shares them.
 */
public class M2kIhmEx extends M2kIhm implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager {
  /**
   * Shared by the instance code, the inner action classes and the static helpers; every dialog
   * text and action label in this class comes from this bundle through getString.
   */
  public static DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class);

  /**
   * Consecutive indices for the three general actions, starting at 0, so ACTION_APPLICATIONQUITTER
   * equals 2.
   */
  public static final int ACTION_FICHIEROUVRIR = 0;
  public static final int ACTION_FICHIERNOUVEAU = ACTION_FICHIEROUVRIR + 1;
  public static final int ACTION_APPLICATIONQUITTER = ACTION_FICHIERNOUVEAU + 1;

  /**
   * Selector values for DAC save and load requests; saveDac and loadDac test the same negative
   * numbers. -1 and -2 take the analog DAC path (all salvos, or only the requested one), -4 takes
   * the software digital DAC path, and -3 the detailed digital path.
   */
  public static final int DAC_ACTION_SELECTED_ANALOG_GLOBAL = -1;
  public static final int DAC_ACTION_SELECTED_ANALOG_SALVO = -2;
  public static final int DAC_ACTION_SELECTED_NUM_DETAIL = -3;
  public static final int DAC_ACTION_SELECTED_SOFT_GATE_DAC = -4;

  private static int FREQMAX = 30000;

  /**
   * Tells getAcquiFiles whether to look for acquisition files in the temporary directory (true) or
   * beside the opened configuration (false). createFromXmlFile clears it after a load, and
   * supprimerFichierAcquiTmp sets it again after a purge.
   */
  private boolean lireFichierDansTmp = true;
  /**
   * Dirty flag for the pathAcqui cache: getAcquiFiles recomputes the path only while this is true
   * and then clears it. setLireFichierDansTmp raises it again so the next call re-scans.
   */
  private boolean doEvalPathAcqui = true;
  private String pathAcqui;

  /**
   * One instance of each action, created with the object; supportActionList below wraps these same
   * instances, so enabling or disabling one is seen everywhere the list is used.
   */
  private final FichierOuvrirAction fichierOuvrirAction = new FichierOuvrirAction();
  private final FichierOuvrirEtAppliquer fichierOuvrirEtAppliquer = new FichierOuvrirEtAppliquer();
  private final FichierNouveau fichierNouveau = new FichierNouveau();
  private final ApplicationQuitter applicationQuitter = new ApplicationQuitter();

  private final String erreurMessRealizeAction = null;
  private final boolean erreurStartOrStopRc = false;
  /**
   * When true, a successful load switches the main window to the settings or results menu; when
   * false, goLecture instead activates the first setting and updates the charge icon.
   */
  private boolean displayReglageUsAfterLoad = true;
  /**
   * Filled on the first end-of-parse event in xmlEvent, which then loads the materials file
   * through it.
   */
  private MaterialsXmlLoader materialsXmlLoader;

  /**
   * Set during goLecture when the temporary cs file of setting 0, salvo 0 was loaded in the
   * per-salvo pass; while it stays false, goLecture loads that file itself afterwards.
   */
  private boolean csChargeR0R0 = false;

  /**
   * Static, so the value read by the latest constructor is visible to every instance; it stays
   * null when Version.txt cannot be read, since the constructor resets it first and swallows
   * IOException.
   */
  private static String appliVersionInterne;

  /**
   * Looked up only outside API loading, so it can be null; supprimerFichierAcquiTmp checks it
   * before start, setException and finished.
   */
  ApplicationAction.ApplyAction actionDeleteAcquisitionFile;

  /**
   * The constructor sets the icon, reads the internal version from the first line of Version.txt
   * in the constant directory, and finally starts the RPC manager. A missing or unreadable file
   * leaves appliVersionInterne null without any message.
   */
  public M2kIhmEx() {
	  if (!ApplicationProperty.loadedThroughAPI)
		  actionDeleteAcquisitionFile = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.DeleteAcquisitionFile.name());
	  // The icon is set first, so the tree node is refreshed even if reading the version file
	  // fails afterwards.
	  majIcon();
	  appliVersionInterne = null;
	    BufferedReader inputStream = null;

	    try {
	      final String APPLI_VERSION_KEYWORD = "m2k.version=";
	      FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/Version.txt");
	      inputStream = new BufferedReader(fr1);

	      String line;
	      line = inputStream.readLine();
	      // The keyword prefix is stripped when present: a first line "m2k.version=X" yields "X".
	      // Any other first line is kept whole.
	      if (line.startsWith(APPLI_VERSION_KEYWORD))
	        appliVersionInterne = line.substring(APPLI_VERSION_KEYWORD.length());
	      else
	        appliVersionInterne = line;

	    } catch (IOException iOException) {

	    } finally {
	      if (inputStream != null) {
	        try {
	          inputStream.close();
	        } catch (IOException ex) {
	          ex.printStackTrace();

	        }
	      }
	    }
	  // Started last, after the version field is settled; it runs once per constructed instance.
	  ManagerRPC.startRPC();
  }

  /**
   * Per-shot flag arrays pushed to the first device under "updateSequencerShotsAcqui" and
   * "updateSequencerShotsReglage". The calibration array is rebuilt by rawDataAscanCalibration,
   * and destroyData sets both arrays to null and pushes the nulls.
   */
  private byte[] rawDataAscanAcquisitionArray = null;
  private byte[] rawDataAscanCalibrationArray = null;

  private final short realizeActionSaveGetSelectedActions = -1;
  private final short numSalvoForDac = 0;

  private short numSequenceForDac, numShotForDac;
  private short numSequenceRecForDac, numShotRecForDac;

  private boolean softwareOlder = false;

  private ArrayList<int[]> listvoiesEmission;
  private ArrayList<int[]> listvoiesReception;
  private ArrayList<int[]> listvoiesReceptionRec;

  /**
   * Return the application acquire version followed by the suffix read from Version.txt.
   */
  public String getAppliVersionAcquireFull() {
    // Builds on getAppliVersionAcquire and appends the second "_"-separated part of the first line
    // of Version.txt. If that file cannot be read, the plain acquire version is returned
    // unchanged.
    String ver = getAppliVersionAcquire();

    BufferedReader inputStream = null;

    try {
      FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/Version.txt");
      inputStream = new BufferedReader(fr1);

      String line;
      line = inputStream.readLine();
      // For a first line "A_B" the result is the acquire version plus "_B"; only s[1] is used, so
      // anything after a second underscore is dropped.
      String[] s = line.split("_");
      ver += "_" + s[1];

    } catch (IOException iOException) {

    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ex) {
          ex.printStackTrace();

        }
      }
    }
    return ver;
  }

  /**
   * Return the application acquire version.
   */
  private String appliVersionAcquire = "majeur.mineur(.hotfix)(ax)(by)";

  /**
   * Returns the first line of VersionAcquire.txt and caches it in appliVersionAcquire. When the
   * file cannot be read, the current value (initially the placeholder pattern) is written to a new
   * VersionAcquire.txt and returned, so the next call finds the file.
   */
  public String getAppliVersionAcquire() {
    BufferedReader inputStream = null;

    try {
      FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/VersionAcquire.txt");
      inputStream = new BufferedReader(fr1);

      String line = inputStream.readLine();
      appliVersionAcquire = line;

    } catch (IOException e) {

      BufferedWriter out = null;
      try {
        // Failures while creating the file are ignored; the caller still receives the in-memory
        // value.
        out = new BufferedWriter(new FileWriter(ApplicationServeur.getAppliConstDir() + "/VersionAcquire.txt"));
        out.write(appliVersionAcquire);
      } catch (Exception e1) {
      } finally {
        try {
          if (out != null) out.close();
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }

    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ex) {
          ex.printStackTrace();

        }
      }
    }

    return appliVersionAcquire;
  }

  /**
   * Points iconFileName at the image resource on the class path and refreshes the tree node so the
   * new icon is displayed.
   */
  private void majIcon() {
	   iconFileName =  getClass().getClassLoader().getResource( "fr/callarex/images/multi2000.png");
	   TreeNodeSupport.updateNode(getTreeNode());
  }

  /**
   * Plain flag kept for callers; nothing else in this class reads it.
   */
  public void setSoftwareOlder(boolean sofwareOlder) {
    this.softwareOlder = sofwareOlder;
  }

  public boolean getSoftwareOlder() {
    return softwareOlder;
  }

  private final boolean RC_getAscanFinish = true;
  private final boolean RC_temporarySettings = false;

  /**
   * Only event id 1 gets extra handling here; every event, including id 1, is then passed on to
   * the superclass. A PropertyVetoException is rethrown unchecked, while a malformed units URL is
   * only printed.
   */
  public void xmlEvent(XmlEvent xev) {
    try {
      switch (xev.getId()) {
        case 1:
          // System properties declared in the loaded data are installed first, because the path
          // adjustments below read these same keys back with System.getProperty.
          SystemProperty[] plist = getSystemPropertys();
          if (plist != null) {
            for (int i = 0; i < plist.length; i++) {
              System.setProperty(plist[i].getId(), plist[i].getVal());
              Trace.logDbg("property <" + plist[i].getId() + "> <" + plist[i].getVal() + "> loaded");
            }

            // Each of these keys holds a path relative to the home directory; prefixing it turns
            // it into an absolute path. The prefixing runs once per id-1 event, so a second event
            // would prefix the value again.
            String m2kHome = M2k.getHomeDirectory();
            String key = "rainbow.M2MSentinelSuperPro";
            System.setProperty(key, m2kHome + System.getProperty(key));

            key = "fr.ralbetor.jdll.JDll";
            System.setProperty(key, m2kHome + System.getProperty(key));

            key = "fr.ralbetor.plugins.gatesprocessingplugin_1.0.0.gateDll";
            System.setProperty(key, m2kHome + System.getProperty(key));

            key = "fr.ralbetor.chemins.icones.vuedynamique";
            System.setProperty(key, m2kHome + System.getProperty(key));

            key = "fr.ralbetor.application.const.dir";
            System.setProperty(key, m2kHome + System.getProperty(key));

            key = "fr.ralbetor.application.plugins.dir";
            System.setProperty(key, m2kHome + System.getProperty(key));

            key = "fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL";
            // Unlike the keys above, this one is replaced outright with a URL built from the home
            // directory URL.
            System.setProperty(key, M2k.getHomeDirectoryURL() + "/constant/unitsManager.xml");

            key = "fr.civa.install.dir";
            String val = System.getProperty(key);
            // On a 64-bit OS every "x32" in the install directory value becomes "x64" before the
            // home directory is prepended.
            if (SystemUtil.isOS64()) val = val.replaceAll("x32", "x64");
            System.setProperty(key, m2kHome + val);
          }

          // Skipped when the application is loaded through the API, which is also why
          // actionDeleteAcquisitionFile may be null.
          if (!ApplicationProperty.loadedThroughAPI) {
            try {
              // The block writing size is published as a system property in the units returned by
              // getBlocWritingSizeKo.
              System.setProperty("system.disk.blocwritingsize", getBlocWritingSizeKo() + "");
              getConfigurationLogiciel().setDatasAvailable();
              getTableModelManager().setDatasAvailable(null);
              getSourceManager().setDatasAvailable(null);
              getDynamicViewers().setDatasAvailable(null);
              getChassis().setDatasAvailable(null);
              // Runs after the configuration and the other managers have been marked available,
              // since it reads the data dimensions from getConfigurationLogiciel.
              initDimsConverters();
              // Suppression des fichiers temporaires

              if (M2k.isOptionNoCeaDefined() == false) CivaConfigurationManager.getInstance().supprimerFichierCsTmp(-1, -1);
              // Called after the temporary cs files are removed (only when
              // M2k.isOptionNoCeaDefined() is false). Any failure in this block is reported
              // through AppliException and the rest of xmlEvent still runs.
              supprimerFichierAcquiTmp();
            } catch (Exception ae) {
              new AppliException(ae).process();
            }
          }

          // For every locale other than French, the symbols of three units are replaced; the casts
          // assume these units exist and are DBaseUnit instances.
          final boolean isFrench = DresourceBundle.getLocaleStatic().getLanguage().equals("fr");
          if (isFrench == false) {
            final UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
            String unitName = "U_voie";
            DBaseUnit unit = (DBaseUnit)umanager.getUnitDB().getUnit(unitName);
            unit.setSymbol("ch");

            unitName = "U_tir";
            unit = (DBaseUnit)umanager.getUnitDB().getUnit(unitName);
            unit.setSymbol("shot");

            unitName = "U_tirReconstruction";
            unit = (DBaseUnit)umanager.getUnitDB().getUnit(unitName);
            unit.setSymbol("shot");
          }
          // The materials loader is fetched and loaded on each id-1 event, after units and
          // properties are set.
          materialsXmlLoader = MaterialsXmlLoader.getInstance();
          materialsXmlLoader.load();
          break;       
      }
      // Reached for every event id, so the superclass sees id 1 only after the setup above is
      // done.
      super.xmlEvent(xev);

    } catch (PropertyVetoException pve) {
      throw new AppliRuntimeException(pve);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Attaches converters to the three dimensions that have them: amplitude, sequence and
   * reconstruction sequence. The array order follows HashMap iteration, which Java does not
   * specify, and dimensions with other ids keep their converters.
   */
  protected void initDimsConverters() {
    DataDimension dims[] = getConfigurationLogiciel().getDataDimensions();

    HashMap map = null;
    UnitsConverter[] converters = null;

    for (int i = 0; i < dims.length; i++) {
      String dimName = dims[i].getId();

      // The getters build their maps on first use, so this call also creates the converters.
      if (dimName.equals("D_amplitude")) {
        map = getAmplitudeUnitsConverters();
        converters = new UnitsConverter[map.size()];
        map.values().toArray(converters);
        dims[i].setUnitsConverters(converters);
      } else if (dimName.equals("D_numSequence")) {
        map = getSequenceUnitsConverters();
        converters = new UnitsConverter[map.size()];
        map.values().toArray(converters);
        dims[i].setUnitsConverters(converters);
      } else if (dimName.equals("D_sequenceReconstruction")) {
        map = getSequenceRecUnitsConverters();
        converters = new UnitsConverter[map.size()];
        map.values().toArray(converters);
        dims[i].setUnitsConverters(converters);
      }
    }
  }

  /**
   * Resolves "tmp" through DFile; the absolute path depends on how DFile resolves relative names.
   */
  public String getDirTmp() {
    return new DFile("tmp").getAbsolutePath();
  }

  /**
   * getActionsGenerales and getActionsIhm both return this same array, so a caller that modifies
   * it changes what the other getter returns.
   */
  private final DAbstractAction[] supportActionList = {fichierOuvrirAction,fichierOuvrirEtAppliquer,
                                                       fichierNouveau,applicationQuitter};

  public DAbstractAction[] getActionsGenerales() {
    return supportActionList;
  }

  public DAbstractAction[] getActionsIhm() {
    return supportActionList;
  }

	/**
	 * Fichier Ouvrir
	 */
  protected class FichierOuvrirAction extends DAbstractAction {
    /**
     * Enabled from the start; the work is delegated to ouvrirAction, which refuses to open while
     * data is loaded.
     */
    FichierOuvrirAction() {
      super(res.getString("Ouvrir"));
      setEnabled(true);
    }

    protected void doActionPerformed(ActionEvent e) {
    	ouvrirAction();
    }
  }

  protected class FichierOuvrirEtAppliquer extends DAbstractAction {
    FichierOuvrirEtAppliquer() {
      super(res.getString("Ouvrir_et_appliquer"));
      setEnabled(true);
    }

    /**
     * Unlike the plain open action, this one first lets destroyData release the current data (with
     * messages), then opens and applies the chosen file. Any exception is reported through
     * AppliException.
     */
    protected void doActionPerformed(ActionEvent e) {
      try {
        DFile df = new DFile(getDirOpen());

        String m2kdataFullPath = DJFileChooser.chooseFileTitleButton(df.getAbsolutePath(),
            "XML", "XML files", res.getString("Ouvrir"), res.getString("Ouvrir"));
        // A null path means the chooser was cancelled; nothing is released in that case.
        if (m2kdataFullPath == null) return;

        // destroyData returns false when the current data could not be released, and the open is
        // then abandoned.
        if (destroyData(true) == false) return;

        ouvrirEtAppliquer(m2kdataFullPath);

      } catch (Exception ex) {
        new AppliException(ex).process();
      }
    }
  }

	/***********************************************************************************************************************************************************
	* Fichier Nouveau - version Multi-2000
	* creation de la class dynamique et mise à jour des données
	*
	*/
  protected class FichierNouveau extends DAbstractAction {
    FichierNouveau() {
      super(res.getString("Nouveau"));
      setEnabled(true);
    }

    /**
     * Calls nouveau with a worker thread and messages enabled, so the default data is built off
     * the event thread while a waiting dialog is shown.
     */
    protected void doActionPerformed(ActionEvent e) {

      try {
        nouveau(true,true);
      } catch (Exception ex) {
        new AppliException(ex).process();
      }
    }
  }

	/**
	 * Quitter 
	 */
  protected class ApplicationQuitter extends DAbstractAction {
    ApplicationQuitter() {
      super(res.getString("Quitter"));
      setEnabled(true);
    }

    /**
     * Exits the JVM only when M2k.close(true) accepts the close; a refused close leaves the
     * application running.
     */
    protected void doActionPerformed(ActionEvent e) {
      if (M2k.close(true) == false) return;

      System.exit(0);
    }
  }

  /**
   * Keys of the converter maps below; CONVERTER_NAME_MEM_PERCENT and CONVERTER_NAME_MEM_DB are
   * reused across the gain, tension, amplitude and DAC maps, each of which holds its own converter
   * objects.
   */
  public static String CONVERTER_NAME_MEM_TIME = "mem_time";
  public static String CONVERTER_NAME_MEGA_TIME = "mega_time";
  public static String CONVERTER_NAME_MEM_PERCENT = "mem_percent";
  public static String CONVERTER_NAME_MEM_VOLT = "mem_volt";
  public static String CONVERTER_NAME_MEM_DB = "mem_db";

  public static String CONVERTER_NAME_SEQUENCE_MM = "sequence_mm";

  /**
   * Lazily built by their getters and kept for the life of the object; the update methods retune
   * the converters in place instead of replacing them, so anyone holding a converter sees the new
   * coefficients.
   */
  private HashMap sequenceUnitsConverters, sequenceRecUnitsConverters;
  private HashMap pulseUnitsConverters;
  private HashMap tensionUnitsConverters;
  private HashMap gainUnitsConverters;
  private HashMap amplitudeUnitsConverters;
  private HashMap dacUnitsConverters;

  private final boolean continueRealize = true;
  private final boolean messageDisplay = true;

  /**
   * Exists only between the creation and waitEnd of the garbage-collection monitor in destroyData;
   * the worker thread reads it to close the monitor.
   */
  private ModalProgressMonitor modalProgressMonitorGc = null;

  /**
   * One open request: configure it with setAppliquer and setRafalesSup, then call ouvrir once. The
   * fields are read by goLecture and addRafalesSup on the worker thread, and erreurOuverture
   * carries the outcome back.
   */
  public class FichierOuvrir {
		/**
		 * Nom du fichier à ouvrir
		 */
		private String fichierOuvrir = null;
		/**
		 * Booléen qui permet d'indiquer si l'on applique ou non l'hexograhique chargé
		 */
		private boolean appliquer;
		/**
		 * Indique si l'on affiche les erreurs
		 * true par défaut
		 */
		private boolean affichageErreur = true;
		/**
		 * Indique s'il y a eu une erreur
		 */
		private boolean erreurOuverture = false;

		/**
		 * Liste des fichiers à ajouter à l'ouverture du fichier principal
		 */
		private String[] nameRafalesSup = null;
    /**
     * Per extra file, the device name forced onto all of its salvos by addRafalesSup; may be null
     * to keep the file's own names.
     */
    private String[] deviceNameByRafale = null;
    private String deviceNameFirst;
		/**
		 * Nombre de rafales à ajouter pour chacun des fichiers supplémentaires
		 */
		private int[] nbRafalesSup = null;

    /**
     * Created by ouvrir and closed in the worker's finally, so waitEnd in ouvrir returns whatever
     * way the worker ends.
     */
    private ModalProgressMonitor progressMonitor = null;

    /**
     * Counts how many times each source name has been requested, to build unique aliases; see
     * getSourceSuffixeValue.
     */
    private HashMap sourceSuffixes = null;


    /**
     * The error flag starts false and is reset again by ouvrir.
     */
    public FichierOuvrir(String f, boolean affichageErreur) {
      fichierOuvrir = f;
      this.affichageErreur = affichageErreur;
    }

    public void setAppliquer(boolean ap) {
      appliquer = ap;
    }

    /**
     * A null name array also clears nbRafalesSup. Otherwise one counter slot is allocated per
     * extra file, which addRafalesSup fills with that file's salvo count. The device names are
     * stored in both cases.
     */
    public void setRafalesSup(String[] name, String[] deviceName, String deviceNameFirst) {
      nameRafalesSup = name;
      if (name == null) {
        nbRafalesSup = null;
      } else
        nbRafalesSup = new int[name.length];

        deviceNameByRafale = deviceName;
        this.deviceNameFirst = deviceNameFirst;
    }

    /**
     * Blocks the caller until reading ends, while goLecture runs on a separate thread. Returns
     * true when the open failed, so callers test for true as an error.
     */
    public boolean ouvrir() {
      erreurOuverture = false;

      // Avertissement
      int min = 1;
      int max = 3;
      String warningP = res.getString("loadingPleaseWait");
      // Range 1 to 3 with progress 2 and indeterminate mode: the bar animates without reporting
      // real progress.
      progressMonitor = new ModalProgressMonitor(
          ApplicationServeur.getApplication().getMainComponent(),
          " ", "", warningP, min, max);
      // Zero delays show the monitor at once; the cancel button is removed, so the read cannot be
      // interrupted from the dialog.
      progressMonitor.setMillisToDecideToPopup(0);
      progressMonitor.setMillisToPopup(0);
      progressMonitor.setIndeterminate(true);
      progressMonitor.setButtonCancel(false);
      progressMonitor.setProgress(2);

      // Listeners receive the path as the new value; the matching "openFileEnd" event below
      // carries the extra salvo names as the old value.
      M2kIhmEx.this.firePropertyChange("openFileStart", null, fichierOuvrir);

      // The graphics bag stops redrawing before the read and restarts in finally, so the views are
      // not repainted while the data is half built.
      Thread s = new Thread() {
        public void run() {
          try {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            goLecture();
          } catch (Exception ae) {
            erreurOuverture = true;
            if (affichageErreur) {
              new AppliException(ae).process();
            }
            return;
          } finally {
            // Closing the monitor here is what releases waitEnd in the calling thread; without it
            // ouvrir would never return.
            progressMonitor.close();
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
          }
        }
      }; // Thread

      // Maximum priority so the read competes less with other threads while the modal monitor
      // blocks the UI.
      s.setPriority(Thread.MAX_PRIORITY);
      s.start();

      // Blocks until the worker's finally closes the monitor; the monitor reference is then
      // dropped.
      progressMonitor.waitEnd();
      progressMonitor = null;

      M2kIhmEx.this.firePropertyChange("openFileEnd", nameRafalesSup, fichierOuvrir);

      // goLecture and addRafalesSup set this flag on failure, and its final value is returned once
      // the worker has finished.
      return erreurOuverture;
    }

      /**
       * Checks every salvo of every setting against the device that will run it. The check covers
       * the emission and reception channel counts against the device's "nbVoies", each element
       * index against "ouvertureCapteur", and the fast-mode opening. Any failure shows a warning
       * and returns false.
       */
      boolean compatibleHardwareM2kData(fr.m2m.multi2000.m2kdata.M2kData m2kdata) throws AppliException
      {
        // In replay mode no hardware is involved, so every file is accepted.
        if (M2k.isRelecture)
        {
          return true;
        }
        
        AbstractUsMDevice [] app = getChassis().getAbstractUsMDevices();
        ChassisEx ch = (ChassisEx)getChassis();
        // A salvo without a resolvable device name falls back to the chassis default device index.
        int defaultDevice = ch.getIndexDefaultApp(M2k.getSystemConfig());
        ArrayList<ReglagesUsEx> reglages = ((M2kDataEx)m2kdata).getAllReglagesUS();
        for (ReglagesUsEx regCour : reglages)
        {
          ArrayList<Rafale> rafales = regCour.getAllRafales();
          for (Rafale raf : rafales)
          {
            String name = raf.getDeviceName();
            int id = ch.getIndexFromName(M2k.getSystemConfig(), name);

            // pas de nom
            if (id < 0)
            {
              id = defaultDevice;
            }

            // Both limits are read from the chosen device's parameters; for example with nbVoies
            // 64 a shot with 65 emission channels is refused.
            int nbMaxVoies = (Integer)app[id].getParam("nbVoies");
            int nbMaxOuverture = (Integer)app[id].getParam("ouvertureCapteur");

            fr.m2m.multi2000.configurationdecontrole.Sequence[] seq = raf.getSequences();
            // Salvos without sequences skip the channel checks and also the fast-mode check below.
            if (seq == null)
            {
              continue;
            }

            for (int s = 0; s < seq.length; s++)
            {
              fr.m2m.multi2000.configurationdecontrole.Tir[] tir = seq[s].getTirs();
              if (tir != null)
              {
                for (int t = 0; t < tir.length; t++)
                {
                  // Emission
                  int[] voieE = tir[t].getEmission().getVoieEmissions();
                  if (voieE != null)
                  {
                    // The channel count is compared first; then each element number must not
                    // exceed the opening, so with an opening of 128, element 129 is refused while
                    // 128 passes.
                    if (voieE.length > nbMaxVoies)
                    {
                      MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaVoies") + " (" + voieE.length + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                      return false;
                    }

                    for (int i = 0; i < voieE.length; i++)
                    {
                      if (voieE[i] > nbMaxOuverture)
                      {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaPastilles") + " (" + voieE[i] + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                        return false;
                      }
                    }
                  }

                  // Reception
                  int[] voieR = tir[t].getReception().getVoieReceptions();
                  if (voieR != null)
                  {
                    if (voieR.length > nbMaxVoies)
                    {
                      MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaVoies") + " (" + voieR.length + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                      return false;
                    }

                    for (int i = 0; i < voieR.length; i++)
                    {
                      if (voieR[i] > nbMaxOuverture)
                      {
                        MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("NonCompaPastilles") + " (" + voieR[i] + ").", res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                        return false;
                      }
                    }
                  }
                }
              }
            }

            // Cas du fastMode
            if (raf.getParametresGeneraux().getModeMixteConverter() != null && (raf.getParametresGeneraux().getModeMixteConverter().getIsRealModeMixte() || raf.getParametresGeneraux().getModeMixteConverter().getIsModePBG()))
            {
              // Runs only when a mixed-mode converter exists and is either a real mixed mode or
              // the mode tested by getIsModePBG; the device is cast to MS8UsMDeviceEx for the
              // check.
              boolean valid = ModeMixteTools.validOuverture(raf, raf.getParametresGeneraux().getModeMixteConverter(), (MS8UsMDeviceEx)app[id]);
              if (!valid)
              {
                MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("FastModeNonCompa"), res.getString("NonCompaTitle"), JOptionPane.WARNING_MESSAGE);
                return false;
              }
            }
          }
        }

        return true;
      }

      /**
       * Adjusts the TTL and proportional alarm outputs when a file made for one device family is
       * opened on the other. The connected type comes from device 0 of the chassis and the file
       * type from the data, and replay mode changes nothing.
       */
      private void updateAlarmes(fr.m2m.multi2000.m2kdata.M2kData data)
      {
        M2kIhm m = M2k.getIhmStatic();
        ChassisEx ch = (ChassisEx)m.getChassis();
        if (M2k.isRelecture)
        {
          return;
        }

        if (data != null)
        {
          // Device type codes as compared by this method; no other codes trigger the adjustment.
          int MULTIX64 = 3;
          int MULTIX128 = 6;
          int MULTIXpp = 13;

          int connectedDevice = ch.getAbstractUsMDevices(0).getType();
          int fileDevice      = data.getTypeAppareil();
          int increment       = 0;

          // From MULTIX64 or MULTIX128 to MULTIXpp every output index drops by 1 (an output 4
          // becomes 3); the reverse direction adds 1. Same-family opens leave increment at 0.
          boolean multixToPp = ((fileDevice == MULTIX64) || (fileDevice == MULTIX128)) && (connectedDevice == MULTIXpp);
          boolean ppToMultix = (fileDevice == MULTIXpp) && ((connectedDevice == MULTIX64) || (connectedDevice == MULTIX128));

          // correction des valeur d'alarme
          if (multixToPp)
          {
            increment = -1;
          }

          if (ppToMultix)
          {
            increment = 1;
          }

          if (increment != 0)
          {
            // Only the alarms of the first setting and its first control zone are shifted; other
            // settings keep their values.
            ControleZone controlZone = data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0);

            for (int j = 0; j < controlZone.getRafalesLength(); j++)
            {
              for (int k = 0; k < controlZone.getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefsLength(); k++)
              {
                AlarmeDef al = controlZone.getRafales(j).getParametresGeneraux().getAlarmes().getAlarmeDefs(k);
                try
                {
                  // A veto on one alarm is printed and the loop goes on with the next one.
                  al.setSortieTtl(al.getSortieTtl() + increment);
                  al.setSortieProportionnelle(al.getSortieProportionnelle() + increment);
                }
                catch (PropertyVetoException e)
                {
                  e.printStackTrace();
                }
              }
            }
          }
        }
      }

      /**
       * verifie le status des pastilles
       */
      private void updatePastilles(fr.m2m.multi2000.m2kdata.M2kData data)
      {
        // Gives the first probe part a dead-element array sized by its element count when it has
        // selected elements but no such array yet. Missing probe, missing parts or no selected
        // elements leave the data unchanged.
        ProbePart pp;

        if (data != null)
        {
          Probe probe = data.getConfigurationDeControle().getProbe();
          if (probe == null)
          {
            return;
          }

          pp = null;

          if (probe.getProbePartsLength() <= 0)
          {
            pp = null;
          }
          else
          {
            pp = probe.getProbeParts(0);
          }

          if (pp == null || pp.getPastilleSelectedsLength() <= 0)
          {
            return;
          }

          // The new array is all false, so no element starts out marked dead.
          if (pp.getPastilleMortes() == null)
          {
            try
            {
              pp.setPastilleMortes(new boolean [pp.getNbElement()]);
            }
            catch (PropertyVetoException e)
            {
              e.printStackTrace();
            }
          }
        }
      }

		/**
		 * <P>Lecture du fichier de données et mise à jour de l'interface</P>
		 */
		@SuppressWarnings("unchecked")
		public void goLecture() {
			// Does the whole read on the worker thread started by ouvrir. Global flags mark the
			// load in progress, the file is read and merged with extra salvos, and hardware
			// compatibility is checked. Version migrations run before setM2kData, while sources,
			// viewers and palettes are rebuilt after it, followed by apply or deactivation. Every
			// failure path falls back to doFichierNouveau, so the application always ends with
			// some data.
			fr.m2m.multi2000.m2kdata.M2kData m2kdata = null ;
			M2k m2k = (M2k)ApplicationServeur.getApplication();
			
			CivaConfigurationManager civaManager = CivaConfigurationManager.getInstance();
			// Resets which cs file counts as loaded, so the later loads start from a clean state.
			civaManager.resetNumRafCsCharger() ;
			
			try {
				// Global flags that other components read; the data flag is cleared in the inner
				// finally, the general flag in the outer finally block after the catch.
				M2k.lectureFichierEncours = true ; 
				M2k.lectureFichierDataEncours = true ;
				M2k.lectureDernierFichierErreur = false ;
				
				try {
					try {
						
//-----------------------------------------------------------Debut du "try" sur les M2kData complet
						M2kDataEx.publicationAutorise = false ;
						// Publication of data events stays off while the data is assembled, and
						// gates are flagged as loading; the finally below and every early return
						// turn these back.
						PorteEx.loadingInProgress = true ;
						M2k.resetLastValueForCharge() ;
						AcquisitionEngine.getInstance().getSequencer().resetTriggerDurationMs();
						AssynchronousDisplayDataPositionningRC.resetSendGateResult() ;
						
						// A null result means a plugin stopped the read (see createFromXmlFile);
						// the error flag is raised and default data takes its place.
						m2kdata = new M2kDataLauncher(m2k,true).createFromXmlFile(getDirOpen(),fichierOuvrir) ;

						if ( m2kdata == null ) {
							M2k.lectureDernierFichierErreur = true ;
							M2kDataEx.publicationAutorise = true;
							doFichierNouveau() ;
							return ;
						}
						
						// The RPC file of the first extra file is copied into slot 0 under the
						// name of the first setting, before the salvos are merged.
						if (nameRafalesSup != null) {
							ManagerRPC.copyFichierRPCToTmp(m2kdata.getConfigurationDeControle().getReglagesUs(0).getName(),nameRafalesSup[0],0,0);
						}
						// When a first device name is given, every salvo of the main file is
						// reassigned to it; the acquisition result is dropped and acquisition mode
						// cleared, because the merged data no longer matches a stored acquisition.
						if (nameRafalesSup != null) {
							if (deviceNameFirst != null) {
								Rafale[] tabR = m2kdata.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales();
								for (Rafale raf : tabR) {
									raf.setDeviceName(deviceNameFirst) ;	
								}
							}
							m2kdata.getAcquisition().setResultatAcquisition(null);
							m2kdata.setInAcquisition(false);
							// addRafalesSup reports failure through erreurOuverture instead of an
							// exception, so the flag is tested right after.
							addRafalesSup(m2kdata) ;
							if (erreurOuverture) {
								M2k.lectureDernierFichierErreur = true ;
								M2kDataEx.publicationAutorise = true;
								doFichierNouveau();
								return ;
							}
						
							fr.m2m.multi2000.configurationdecontrole.ReglagesUs reglageOrigine = m2kdata.getConfigurationDeControle().getReglagesUs(0) ;
							CartographiqueAxis cartoAxis =  new CartographiqueAxis(false);
							
							if (nameRafalesSup == null) {
								cartoAxis.initFromCiva((ControleEx)reglageOrigine.getControle()) ;							     
							}
						}
						// These two corrections run for every file, with or without extra salvos.
						updatePastilles(m2kdata);
						updateAlarmes(m2kdata);
						
					}
					
					finally {
						// Runs even when an exception leaves the block, so gates never stay in
						// loading mode.
						M2k.lectureFichierDataEncours = false ;
						PorteEx.loadingInProgress = false ;
					}
//-----------------------------------------------------------Fin du "try" sur les M2kData complet
					
					SourceManagerREx smrData = (SourceManagerREx)m2kdata.getConfigurationDeControle().getSourceManagerR();
					// Files without a result source manager get an empty one here, because the
					// code below casts and uses it unconditionally.
					if (smrData == null) {
						smrData = (SourceManagerREx)SourcemanagerrFactory.createSourceManagerR();
						m2kdata.getConfigurationDeControle().setSourceManagerR(smrData);
					}
					
					// Each refusal re-enables publication before creating default data, since the
					// outer finally returns early only when m2kdata is null.
					if ( !compatibleHardwareM2kData(m2kdata)) {
						M2kDataEx.publicationAutorise = true;
						doFichierNouveau() ;
						return ;
					}
					// A second, capability-based check on the whole data; its own message is shown
					// before falling back.
					ChassisEx.IDeviceCapability deviceCapability  = ChassisEx.createDeviceCapability((ChassisEx)M2k.getIhmStatic().getChassis(), m2kdata);
					if (!deviceCapability.isCapability()){
						deviceCapability.displayMessage();
						M2kDataEx.publicationAutorise = true;
						doFichierNouveau() ;
						return ;
					}
					// Data is marked available only when the main window is visible.
					if ( m2k!=null && M2k.getVisibleMainComponent() ) {
						m2kdata.setDatasAvailable(null);
					}		
					// Each salvo's cs file is copied to the temporary directory. For files older
					// than 6.1.6, salvos that are not type 2 and not calibration also get their cs
					// file loaded together with ray paths and CAO.
					if (  !M2k.isOptionNoCeaDefined() ) {
						if ( m2kdata.getConfigurationDeControle().getReglagesUs()!=null) {
							csChargeR0R0=false;
							fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] reg = m2kdata.getConfigurationDeControle().getReglagesUs() ;
							for (int numReg=0; numReg < reg.length ; numReg++ ) {
								fr.m2m.multi2000.configurationdecontrole.Rafale[] raf =  reg[numReg].getControle().getControleZones(0).getRafales() ;
								if (raf != null ) {
									for (int i=0; i<raf.length ; i++) {
										civaManager.copyFichierCsToTmp(fichierOuvrir, numReg,i,i);
										
										boolean update = false;
										// compareVersions returns a negative value when the file
										// version is lower, so only files before 6.1.6 take this
										// path.
										if (M2k.compareVersions(m2kdata.getVersionStr(),"6.1.6")<0){
											update = true;
										}
										
										if(update && (raf[i].getParametresGeneraux().getTypeReglage()!=2) && ((ParametresGenerauxEx)raf[i].getParametresGeneraux()).isTypeCalibration()==false) {
											// The loading has to happen on the Swing thread: when
											// already there it runs directly, otherwise it is
											// posted with invokeAndWait and this worker waits for
											// it.
											boolean onEventDispatch = SwingUtilities.isEventDispatchThread();
											if (onEventDispatch){
												if (civaManager.chargerFichierCsTmp(numReg,i,true)) {
													if (numReg ==0 &&  i==0) {
														csChargeR0R0=true;
													}
													UsPathsLoader.loadRayPathAndCao(raf[i],reg[numReg]);
												}
											}
											else {
												// Chargement dans le thread de l'interface
												class RunnableR implements Runnable {
													fr.m2m.multi2000.m2kdata.M2kData m = null;	
													fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] r = null;	
													int iTS = 0; int numRegTS=0;Rafale rafTS=null;
													public void setM2kData(fr.m2m.multi2000.m2kdata.M2kData m2kdata) {m = m2kdata;}
													public void setReglagesUs(fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] reg, int i, int numReg,Rafale raf) {r = reg; iTS=i;numRegTS=numReg;rafTS=raf;}
													@Override
													public void run() {
														try {
															if (civaManager.chargerFichierCsTmp(numRegTS,iTS,true)) {
																if (numRegTS ==0 &&  iTS==0) {
																	csChargeR0R0=true;
																}
																UsPathsLoader.loadRayPathAndCao(rafTS,r[numRegTS]);
															}
														} catch (Exception e) {
															new AppliException(e).process();
														} 
													}
												}
												// The local class carries the loop indices as
												// fields, because the loop variables cannot be
												// captured by the Runnable; csChargeR0R0 is set from
												// inside run on the Swing thread.
												RunnableR r = new RunnableR();
												r.setM2kData(m2kdata);
												r.setReglagesUs(reg,i,numReg,raf[i]);
												// Exceptions inside run are reported there, so
												// invokeAndWait normally returns without an
												// InvocationTargetException.
												SwingUtilities.invokeAndWait(r);
												 
											    r=null;
											}
										}  
									}
								}
							}
							// For files from 6.1.6 on the flag is never set above, so the cs file
							// of setting 0, salvo 0 is always loaded here, under the same type and
							// calibration conditions.
							if (!csChargeR0R0) {
								//On charge par défaut le fichier de la première rafale du premier réglage
								Rafale[] raf = reg[0].getControle().getControleZones(0).getRafales() ;
								if (raf!=null) {
									if(raf[0].getParametresGeneraux().getTypeReglage()!=2 && ((ParametresGenerauxEx)raf[0].getParametresGeneraux()).isTypeCalibration()==false) {
										if (SwingUtilities.isEventDispatchThread()) {
											civaManager.chargerFichierCsTmp(0, 0,true);
										}
										else {
											SwingUtilities.invokeAndWait(new Runnable() {
												@Override
												public void run() {
													try {
														civaManager.chargerFichierCsTmp(0, 0 ,true);
													}
													catch (Exception e) {
														new AppliException(e).process() ;
													}
												}
											});
										}
									}
								}
							}
						}
					}
					//modification version
					
					if (M2k.compareVersions(m2kdata.getVersionStr(),"6.1.9")<=0){
						// For files up to 6.1.9 whose auto DAC has calibration depths, every
						// shot's digital DAC drops its first point. Gains [a,b,c,d] become
						// [b,c,c], with the last one copied from the one before. Depths
						// [0,10,20,30] become [5,15,25]: the first is prof[0]+prof[1]/2, the
						// others the midpoint of two neighbours.
						ArrayList<ReglagesUsEx> reglages = ((M2kDataEx)m2kdata).getAllReglagesUS();
						for (ReglagesUsEx regCour : reglages) {
							ArrayList<Rafale> rafales = regCour.getAllRafales();
							for (Rafale raf : rafales) {
								double[] tabProf = raf.getParametresGeneraux().getDac().getDacNumeriqueAuto().getProfondeurCalibs();
								if (tabProf!=null) {
									raf.getParametresGeneraux().getDac().getDacNumeriqueAuto();
									fr.m2m.multi2000.configurationdecontrole.Sequence[] t = raf.getSequences();
									int nbSequence = t.length;
									for (int numSequence=0; numSequence<nbSequence; numSequence++) {
										fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = t[numSequence].getTirs();
										int nbTir = tabTir.length;
										for (int numTir=0; numTir<nbTir; numTir++) {
											Reception recep = tabTir[numTir].getReception();
											double[] gains = recep.getDacNumeriqueGains();
											if ( gains!=null) {
												double[] prof = recep.getDacNumeriqueProfs();
												// Both new arrays are one shorter than the gains
												// array, so the depth array is assumed to be at
												// least as long as the gains.
												double[] newGains = new double[gains.length-1];
												double[] newProf = new double[prof.length-1];
												for (int ii=0; ii<newGains.length; ii++) {
													newGains[ii] = gains[ii+1];
													//le dernier ...on fixe le nouveau à celui d'avant
													if ( ii== newGains.length-1) {
														newGains[ii] = newGains[ii-1];
													}
													if ( ii==0) {
														newProf[ii] = prof[ii]+prof[ii+1]/2;
													}
													else {
														newProf[ii] = prof[ii]/2+prof[ii+1]/2;
													}
												}
												recep.setDacNumeriqueGains(newGains);
												recep.setDacNumeriqueProfs(newProf);
											}
										}
									}
								}
							}
						}
					}
						
					// Files before 9.3.0 get their first setting's control converted by
					// ModelCoherency.
					if (M2k.compareVersions(m2kdata.getVersionStr(),"9.3.0")<0) {
						ModelCoherency.convert_xx_to_9_3( (ControleEx) m2kdata.getConfigurationDeControle().getReglagesUs(0).getControle()) ;	
					}
					
					// First pass: a setting counts as saved when any signal of any shot in any
					// salvo already has a non-zero reconstruction order.
					fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] tabReg = m2kdata.getConfigurationDeControle().getReglagesUs();
					if (tabReg != null ) {
						for (int numReg = 0; numReg < tabReg.length; numReg++) {
								boolean saved = false;
								fr.m2m.multi2000.configurationdecontrole.Rafale[] raf =  tabReg[numReg].getControle().getControleZones(0).getRafales();
								for (int i=0; i<raf.length ; i++) {
									fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq = raf[i].getSequences() ;							
									//Boucle sur les sequences pour chercher les tirs...
									for (int numSequence = 0; numSequence < tabSeq.length; numSequence++) {
										fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSequence].getTirs();
										for (int numTir = 0; numTir < tabTir.length ; numTir++) {
											if (tabTir[numTir].getReception().getReconstruction() != null) {
												Reconstruction rc = tabTir[numTir].getReception().getReconstruction();
												fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction[] tabSR = rc.getSequenceReconstructions();
												//Boucle sur les signaux 
												if (tabSR!=null) {
													for (int numSR = 0; numSR < tabSR.length; numSR++) {
														fr.m2m.multi2000.configurationdecontrole.Signal[] tabSignal = tabSR[numSR].getSignals();
														if (tabSignal!=null) {
															for (int numSignal = 0; numSignal < tabSignal.length; numSignal++) {
																// The break only leaves the signal loop, which is
																// enough because the flag is never reset.
																if (tabSignal[numSignal].getOrdreReconstruction() != 0) {
																	saved = true;
																	break;
																}	
															}														
														}
													}
												}
											}
										}
									}
								}
								
								//Aucun ordre de reconstruction enregistré : on numérote les signaux de chaque tir
								if (!saved) {
									// Second pass, only for settings with no saved order: signals
									// are numbered in order within each shot across its
									// reconstruction sequences. Two sequences of 2 and 3 signals
									// get 0,1 and 2,3,4, and the counter restarts at 0 for every
									// shot.
									for (int iRaf=0; iRaf<raf.length ; iRaf++) {
										fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq = raf[iRaf].getSequences() ;							
										//Boucle sur les sequences pour chercher les tirs...
										for (int numSequence = 0; numSequence < tabSeq.length; numSequence++) {
											fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSequence].getTirs();
											for (int numTir = 0; numTir < tabTir.length ; numTir++) {
												if (tabTir[numTir].getReception().getReconstruction() != null ) {
													Reconstruction rc = tabTir[numTir].getReception().getReconstruction();
													fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction[] tabSR = rc.getSequenceReconstructions();
													//Boucle sur les signaux 
													int numSignalDansTir = 0;
													if (tabSR!=null) {
														for (int numSR = 0; numSR < tabSR.length; numSR++) {
															fr.m2m.multi2000.configurationdecontrole.Signal[] tabSignal = tabSR[numSR].getSignals();
															if (tabSignal!=null) {
																for (int numSignal = 0; numSignal < tabSignal.length; numSignal++) {
																	tabSignal[numSignal].setOrdreReconstruction(numSignalDansTir++);
																}														
															}
														}
													}
												}
											}
										}
									}
									
								}							
							}
						}
					// Files before 6.9.18: in salvos with multiple reconstruction every sum enable
					// flag of every shot is set to true, changing the arrays in place.
					if (M2k.compareVersions(m2kdata.getVersionStr(),"6.9.18")<0) {
						for (int numReg = 0; numReg < tabReg.length; numReg++) {
							fr.m2m.multi2000.configurationdecontrole.Rafale[] raf =  tabReg[numReg].getControle().getControleZones(0).getRafales();
								for (int i=0; i<raf.length ; i++) {
									if (raf[i].getParametresGeneraux().getIsReconstructionMultiple()) {
										fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq = raf[i].getSequences();
										for (int numSequence = 0; numSequence < tabSeq.length; numSequence++) {
											fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSequence].getTirs();
											for (int numTir = 0; numTir<tabTir.length; numTir++) {
												boolean[] tabBool = tabTir[numTir].getReception().getSommeEnables();
												for (int numV=0; numV<tabBool.length; numV++) {
													tabBool[numV] = true;
												}
											}
										}
									}								
								}
						}
					}
						
					// Files up to 6.7.26: within each setting, the first salvo's scan delay flag
					// is copied to all later salvos, so they all share one value.
					if ( M2k.compareVersions(m2kdata.getVersionStr(),"6.7.26")<=0) {
						ArrayList<ReglagesUsEx> reglages = ((M2kDataEx)m2kdata).getAllReglagesUS();
						for (ReglagesUsEx regCour : reglages) {
							ArrayList<Rafale> rafales = regCour.getAllRafales();
							boolean first=true;
							boolean synchroEmission=false;
							for (Rafale raf : rafales) {
								if (first) {
									first=false;
									synchroEmission = raf.getParametresGeneraux().getPriseEnCompteRetardNumBalayage();
								}
								else {
									raf.getParametresGeneraux().setPriseEnCompteRetardNumBalayage(synchroEmission);
								}
							}
						}
					}			

						
					// Files up to 9.3.0 without a piece reference get the piece, mechanical and
					// probe offsets computed from the first salvo of the first setting.
					if ( M2k.compareVersions(m2kdata.getVersionStr(),"9.3.0")<=0) {
						if (tabReg[0].getControle().getReperePiece() == null) {
							Rafale raf = tabReg[0].getControle().getControleZones(0).getRafales(0) ;
							ReferenceManager.updateOffsetPiece(tabReg[0].getControle(), raf, VueDynamique.getModelUs()) ;
							ReferenceManager.updateOffsetMeca(tabReg[0].getControle(), VueDynamique.getModelUs()) ;
							ReferenceManager.updateOffsetSonde(tabReg[0].getControle(), raf, VueDynamique.getModelUs()) ;					
						}				
					}
					
					// Installs the data through the override, which also moves the application
					// event listeners; everything below works on the installed data.
					setM2kData(m2kdata) ;
						
					String versionStr = m2kdata.getVersionStr() ;
					if (M2k.compareVersions(versionStr,"4.2.6")>=0) {
						String sSemaFile = new DFile(m2kdata.getM2kDataFullFilePath()).getParent() ;
						String name = sSemaFile+"/acq_files" ;
					}
					
					// The grid file is created only when missing; createGridBinFile itself returns
					// quietly unless the folder ends in ".acquire_data" or ".m2k" and an
					// acq_desc.bin exists.
					String gridFileName = new DFile(m2kdata.getM2kDataFullFilePath()).getParent() + "/acq_files/acq_grid.bin" ;
					File f = new File(gridFileName) ;
						if (!f.exists()) {
							String configStr = new DFile(m2kdata.getM2kDataFullFilePath()).getParent() ;
							createGridBinFile(m2kdata,configStr) ;
						}
					
					String sNameSeul = DFile.getNameWithoutExtension(fichierOuvrir);
					String sAvant = new DFile(fichierOuvrir).getParent();
						File dataRootDir=new DFile(fichierOuvrir).getParentFile();
						String nameDirectory = sAvant + "\\"+sNameSeul+".sim" ;
						
						File fd = new DFile(nameDirectory);
						// dataRootDir is the directory of the opened file in both cases; without
						// a ".sim" directory the "_files" suffix is used for nameDirectory.
						if( !fd.isDirectory() ) { 
							nameDirectory = sAvant + "\\"+sNameSeul+"_files" ;
						}
						
						// Every device gets the same alarm input file: alarmInput.xml next to the
						// opened file, or when that does not exist the device's own default path.
						// A null default skips that device.
						if (M2kIhmEx.this.getChassis().getAbstractUsMDevicesLength()>0) {
							AbstractUsMDevice[] tabDevice = M2kIhmEx.this.getChassis().getAbstractUsMDevices();
							for (int numDevice=0; numDevice<tabDevice.length; numDevice++) {
								MDevice device = M2kIhmEx.this.getChassis().getAbstractUsMDevices(numDevice);
								String alarmFile = sAvant+"/"+"alarmInput.xml";
								XmlClassLoader classLoader = new XmlClassLoader();
								File fAlarm = new File(alarmFile);
								if (!fAlarm.exists()) {
									alarmFile = (String)device.getParam("alarmInputFileDefault");						
								}

								if (alarmFile != null ) {
									HashMap helpMap = new HashMap();
									XmlReader xml = new XmlReader(classLoader);
									Object alarminput = xml.read(alarmFile);
									device.setParam(new MS8UsMDeviceParamEx("alarmInput" , alarminput));
								}
							}
						}
						
						if ( m2k!=null && M2k.getVisibleMainComponent() ) {
							// From here on the display state is rebuilt, only when the main window
							// is visible; palettes come from gradientPalette.xml in the data
							// folder.
							ManagerGradientPaletteEx.readRootManagerGradientPalette(dataRootDir.getAbsolutePath()+"/gradientPalette.xml", false);
							SourceManagerEx sm = (SourceManagerEx)M2kIhmEx.this.getSourceManager() ;
							// With extra salvos the saved sources no longer match, so the list is
							// cleared and one new source is added; otherwise the saved sources are
							// restored from the folder.
							if (nameRafalesSup !=null) {
								sm.setSources(null);
								sm.setIndexSelected(-1);
								sm.addNewSource(false,0);
							}
							else {
								sm.updateFromXmlFile(dataRootDir);
							}

							DynamicViewersEx dv = (DynamicViewersEx)M2kIhmEx.this.getDynamicViewers() ;
							// Files up to 1.0.1 pass null instead of the data folder, so no viewer
							// file is read from it.
							if ( M2k.compareVersions(m2kdata.getVersionStr(),"1.0.1")<=0 ) {
								dv.updateFromXmlFile(null);
							}
							else {
								dv.updateFromXmlFile(dataRootDir);
							}
							
							// Number of salvos in the first setting, 0 when there is no setting;
							// it decides below whether an integral source is needed.
							int nbRaf = 0;
							if (  M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength() > 0  ) {
								nbRaf = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafalesLength();
							}
							
							SourceManagerREx smr = (SourceManagerREx)M2kIhmEx.this.getM2kData().getConfigurationDeControle().getSourceManagerR();
							String sviewer = dataRootDir.getAbsolutePath()+"/viewersR.xml";
							// viewersR.xml holds the saved result sources; they are detached from
							// the temporary manager before being moved into the data's own
							// manager.
							SourceManagerR sNew = SourceManagerREx.openSourceManagerFromFile(new DFile(sviewer));
							if (sNew != null) {
								SourceR[] tabSUS = sNew.getSourceRs();
								sNew.setSourceRs(null);
								// With extra salvos the saved sources are filtered and renamed,
								// and palettes inherited from the file are trimmed.
								if (nameRafalesSup !=null && tabSUS != null) {
									
									GradientPalette[] tabG = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteSourceReglage().getGradientPalettes();
									// When there are more than two setting palettes, the last two
									// are removed: with 5 palettes, indices 4 and 3 go.
									if (tabG.length > 2) {
										GradientPaletteSourceReglage gps = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteSourceReglage();
										int nb = tabG.length;
										for (int i=nb-1; i>nb-3; i--) {
											gps.removeGradientPalettes(i);
										}
									}
									
									Vector<SourceR> v = new Vector<SourceR>();
									for (int i=0; i<tabSUS.length; i++) {
										// Integral sources are dropped here, and for the others
										// only the first source of each salvo id is kept; a later
										// duplicate is detected by scanning the earlier entries
										// and skipped.
										if (!tabSUS[i].getSourceIntegraleAllSalvoes()) {
											int numRafale = tabSUS[i].getSalvoId();
											for (int j=0; j<i; j++) {
												if (numRafale==tabSUS[j].getSalvoId()) {
													numRafale=Integer.MAX_VALUE;
													break;
												}
											}
											if (numRafale == Integer.MAX_VALUE) {
												//On ne garde que la première source de chaque rafale.
												continue;
											}
											v.add(tabSUS[i]);
										}

									}
									SourceR[] tmp = new SourceR[v.size()];
									for (int i = 0 ; i < tmp.length ; i ++){
										tmp[i] = v.get(i);
									}
									tabSUS = tmp ;
									// Every kept source gets an alias from the main file's source
									// name, with a growing suffix after the first, e.g. "N",
									// "N_1", "N_2".
									String name = ModeMultiRafalesCalcul.extractSourceNameFromFile(dataRootDir.getPath() + "\\M2kConfig.xml");
									for (int i=0; i<tabSUS.length; i++) {
										String alias = name;
										int id = getSourceSuffixeValue(alias);
										if (id > 0 ){
											alias = alias+ "_" + id ;
										}
										
										tabSUS[i].setAlias(alias);
									}
								}
								
								// The kept sources are installed, occurrence numbers recomputed
								// and the saved current source restored.
								smr.setSourceRs(tabSUS);
								smr.updateSourceOccNum() ;
								smr.setCurrentSource(sNew.getCurrentSource());
								if (tabSUS != null) {
								    fr.m2m.multi2000.configurationdecontrole.ReglagesUs reg = m2kdata.getConfigurationDeControle().getReglagesUs(0) ;
								    if (reg != null) {
								        fr.m2m.multi2000.configurationdecontrole.Rafale[] raf = reg.getControle().getControleZones(0).getRafales() ;
								        if (raf!=null) {
								            for (int i=0 ; i<tabSUS.length; i++) {
								                int numSalvo = tabSUS[i].getSalvoId() ;
								                // Each source's palette follows the rectified-mode
								                // flag of its salvo in the first setting.
								                if ( raf[numSalvo]!=null) {
								                    boolean modeRedresse = raf[numSalvo].getParametresGeneraux().getModeRedresse() ;
										           ((SourceREx)tabSUS[i]).updatePalette(modeRedresse);
								                }
								            }
								        }
								    }
								    
								}
							}
							if (nameRafalesSup != null) {
								SourceR[] tabS = smr.getSourceRs();
								// The counter equals the number of result sources now present; the
								// sources added below get the next salvo ids from it.
								int nbSalvoExist = 0;
								if (tabS != null) {
									for (int nsource=0; nsource<tabS.length; nsource++) {
										nbSalvoExist++;
									}
								}
								// Palette updates on source creation are off while the extra
								// sources are added and their palettes copied by hand; they are
								// turned back on after the loop.
								SourceREx.setUpdatePaletteOnInit(false);
								for (int i=0; i<nameRafalesSup.length; i++) {
									String name = ModeMultiRafalesCalcul.extractSourceNameFromFile(nameRafalesSup[i]);
									DFile df = new DFile(nameRafalesSup[i]);
									df = new DFile(df.getParent());
									tabS = smr.getSourceRs();
									// One source is added per salvo of each extra file, using the
									// counts filled by addRafalesSup. With 2 existing sources and
									// a file of 3 salvos, the new sources get salvo ids 2, 3 and
									// 4.
									int nbrafNames = nbRafalesSup[i];
									for (int j = 0 ; j < nbrafNames ; j++){
										int id = getSourceSuffixeValue(name);
										if (id > 0 ){
											smr.addNewSourceAction(name+"_"+id);
										}
										else {
											smr.addNewSourceAction(name);
										}
										SourceR sNewAdded = smr.getSourceRs(smr.getSourceRsLength()-1);
										ManagerGradientPalette mgp = ManagerGradientPaletteEx.createFromXmlFile(df.getAbsolutePath()+"/gradientPalette.xml");
										GradientPalette gp = mgp.getGradientPaletteSourceReglage().getGradientPalettes(0);
										String nameGradient = sNewAdded.getIdString()+"_R_A"; 
										gp = ManagerGradientPaletteEx.cloneFull(gp, nameGradient, "D_amplitude");
										ManagerGradientPaletteEx.addPaletteGradientReglage(gp);
										// Each new source gets the first setting palette of its
										// own file, cloned under the source id plus "_R_A" for the
										// amplitude dimension.
										sNewAdded.setSalvoId(nbSalvoExist++);
									}
								}
								SourceREx.setUpdatePaletteOnInit(true);
								smr.setCurrentSource(0);
							}
							
							// With more than one salvo, both source managers must hold an
							// integral-of-all-salvoes source; one is added to each manager that
							// lacks it.
							if ( M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength() > 0 && nbRaf>1 ) {
								boolean atLeastOneIsIntegrale = false;
								for (int i=0; i<smr.getSourceRsLength(); i++) {
									if ( smr.getSourceRs(i).getSourceIntegraleAllSalvoes()) {
										atLeastOneIsIntegrale = true;
									}
								}
								if (!atLeastOneIsIntegrale) {
									smr.addSourceIntegrale() ;
								}
								
								atLeastOneIsIntegrale = false;
								for (int i=0; i<sm.getSourcesLength(); i++) {
									if ( sm.getSources(i).getSourceIntegraleAllSalvoes()) {
										atLeastOneIsIntegrale = true;
									}
								}
								// The new display source is flagged integral and bound to salvo 0
								// after creation, through the last index of the list.
								if (!atLeastOneIsIntegrale) {
									Source so = sm.addNewSource(false);
									so.setTitreAff(res.getString("integraleSalvoes")) ;
									sm.getSources(sm.getSourcesLength()-1).setSourceIntegraleAllSalvoes(true) ;
									sm.getSources(sm.getSourcesLength()-1).setNumRafale(0) ;
								}			
							}
							try {
								// An empty result manager gets default sources from the chassis; a
								// multi-salvo setting with fewer than one source per salvo plus
								// the integral one is initialised again.
								if ( smr.getSourceRsLength()==0 ) {		//Creation de la sources par defaut lors de l'ouverture du fichier XML
									smr.initialize(M2kIhmEx.this.getChassis());
								}
								if ( M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength() > 0 && nbRaf>1 && smr.getSourceRsLength() < nbRaf+1 ) { //+1 pour l'intégrale
									smr.initialize(M2k.getIhmStatic().getChassis());
								}
							}
							catch (Exception e) {
								new AppliException(e).process() ;
							} 
							
							// The divisible panel layout is read from the same viewersR.xml, only
							// when a device is present.
							if (M2kIhmEx.this.getChassis().getAbstractUsMDevicesLength()>0) {
								ParametresGEditor.readDndDivisiblePanel(new DFile(sviewer));
							}
							
							// When the data holds an acquisition result, the display sources are
							// cloned from the first setting, scenario and mechanics, and the
							// scenario is linked to the source manager. Otherwise they are cloned
							// from nothing.
							if ( M2kIhmEx.this.getM2kData()!=null && M2kIhmEx.this.getM2kData().getAcquisition().getResultatAcquisition()!=null && M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUsLength()>0) {
								fr.m2m.multi2000.configurationdecontrole.ReglagesUs r = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs(0);
								sm.updateClone(r, M2kIhmEx.this.getM2kData().getAcquisition().getScenario(), M2kIhmEx.this.getM2kData().getConfigurationDeControle().getParametresMecanique(), true) ;
								if (M2kIhmEx.this.getM2kData().getAcquisition().getScenario()!=null) {
									((ScenarioEx)M2kIhmEx.this.getM2kData().getAcquisition().getScenario()).updateSrcManager();
								}
							}
							else {
								sm.updateClone(null, null, null, true) ;	
							}
						}
					
					// On the device type tested by isDevicePocket_8_32, every salvo takes the
					// digitisation length of the first salvo of its setting.
					if ( isDevicePocket_8_32() ) {
						//On copie la longueur de numérisation de la première rafale sur les autres rafales...
						int nbRegUS = m2kdata.getConfigurationDeControle().getReglagesUsLength() ;
						for (int i=0;i<nbRegUS;i++) {
							fr.m2m.multi2000.configurationdecontrole.ReglagesUs reg = m2kdata.getConfigurationDeControle().getReglagesUs(i) ;
							ControleZone cz = reg.getControle().getControleZones(0) ;
							int nbRafales = cz.getRafalesLength() ;
							if ( nbRafales > 1 ) {
								fr.m2m.multi2000.configurationdecontrole.Rafale rafale = cz.getRafales(0) ;
								double ln = rafale.getParametresGeneraux().getLongueurNumerisation() ;
								for ( int j=1 ; j<nbRafales ; j++ ) {
									rafale = cz.getRafales(j) ;
									rafale.getParametresGeneraux().setLongueurNumerisation(ln) ;
								}
							}						
						}
						
					}
					//Voie de synchro ramenée dans le nombre de voies de réception
					if (m2kdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
						// A synchro channel beyond the shot's reception channel count is moved to
						// the middle: with 32 channels, channel 40 becomes 17.
						Rafale[] tabRaf = m2kdata.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales();
						for (int i=0; i<tabRaf.length; i++) {
							fr.m2m.multi2000.configurationdecontrole.Sequence[] tabSeq  = tabRaf[i].getSequences();
							for (int numSeq=0; numSeq<tabSeq.length; numSeq++) {
								fr.m2m.multi2000.configurationdecontrole.Tir[] tabTir = tabSeq[numSeq].getTirs();
								for (int numTir=0; numTir<tabTir.length; numTir++) {
									int nbVoies = tabTir[numTir].getReception().getNbVoiesReception();
									int voieSynchro = tabTir[numTir].getReception().getDacSpe().getSynchroChannelId();
									if (voieSynchro > nbVoies) {
										tabTir[numTir].getReception().getDacSpe().setSynchroChannelId(nbVoies/2+1);
									}
								}
							}
						}
					}
					
					// Probe salvo names follow the result source manager, only when the main
					// window is visible.
					if ( M2k.getVisibleMainComponent() ) {
						String[] rafaleName = (((SourceManagerREx)m2kdata.getConfigurationDeControle().getSourceManagerR()).getRafalesName()) ;
						m2kdata.getConfigurationDeControle().getProbe().setSalvoNames(rafaleName);
					}
					
					// Applying sends the data to the hardware through openAndInitHard and then
					// updates averaging; otherwise every setting is deactivated and marked as not
					// activable.
					if ( appliquer  ) {
						openAndInitHard(m2kdata);
						fr.m2m.multi2000.configurationdecontrole.ReglagesUs r = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs(0);
						 ((ControleEx)r.getControle()).updateMoyennageAfterLoadingHexo() ;
					}
					else if (m2kdata.getConfigurationDeControle() != null) {
						fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] tabR = m2kdata.getConfigurationDeControle().getReglagesUs() ;
						
						if ( tabR != null ) {
							for (int i=0; i<tabR.length; i++) {
								if (tabR[i].getActif()) {
									tabR[i].setActif(false);
								}
								((ReglagesUsEx)tabR[i]).setUnactivable() ;
							}
						}
					}
					// The RPC manager is initialised from the opened file's folder, for both apply
					// and view modes.
					String path = new File(fichierOuvrir).getParent();
					ManagerRPC.getInstance().initRpcMulti2000(path,m2kdata);

				}
				
				catch (Exception exGeneral) {
					// Any failure in the steps above is reported when errors are shown, and
					// default data is created; a failure of that fallback is reported the same
					// way.
					erreurOuverture = true ;
					if ( affichageErreur ) {
						new AppliException(exGeneral).process();
					}
					try {
						M2kDataEx.publicationAutorise = true;
						doFichierNouveau() ;
					}
					catch (Exception e) {
						if ( affichageErreur ) {
							new AppliException(e).process();
						}
					}
				}
				finally {
					// Nothing was read, so there is nothing to navigate to; this finally also runs
					// after the early returns above.
					if ( m2kdata == null ) {
						return ;
					}
					M2k.lectureFichierEncours = false ;
					// Read before the Runnable is built, because the Runnable uses it as a
					// captured final value.
					boolean goToAcquisition = m2kdata.getInAcquisition()	 ;
					Application application = ApplicationServeur.getApplication() ;
	                if (application instanceof M2k){
	                	if ( !erreurOuverture ) {
	                		if( displayReglageUsAfterLoad){
			                	// Called only after a successful open; the settings panel is
			                	// skipped when an acquisition with its acq_files folder exists.
			                	boolean launchSettingMenu = displaySettingPanelAfterOpening() ;
			                	// On the event thread the menu is switched directly; from the
			                	// worker it is posted with invokeAndWait, where acquisition or
			                	// replay always leads to the results view.
			                	if ( SwingUtilities.isEventDispatchThread() ) {
			                		if (launchSettingMenu){
			                    		((M2k)application).setMenuActifUSParameters();
			                    	}else{
			                    		((M2k)application).setMenuActifVisuResultats();
			                    	}
			                	}
			                	else {
					                try {
					                	SwingUtilities.invokeAndWait(new Runnable() {
					                		public void run(){
					                			Application application = ApplicationServeur.getApplication() ;
								                if(  goToAcquisition==false && M2k.isRelecture==false ) {
								                	if (launchSettingMenu){
								                		((M2k)application).setMenuActifUSParameters();
								                	}else{
								                		((M2k)application).setMenuActifVisuResultats();
								                	}
								                }
								                else {
								                	((M2k)application).setMenuActifVisuResultats();
								                }
								                
					                		}
					                	});
					                } catch (InvocationTargetException ite) {
										if ( affichageErreur ) {
											new AppliException(ite.getCause()).process();
										}
									} catch (Exception ex) {
										if ( affichageErreur ) {
											new AppliException(ex).process();
										}
									}		                	
			                	}
			                	((M2k)application).updateIcon(0);
			                }else{
				                // Without the settings display after load, the first setting is
				                // activated and the icon shows the highest charge level; errors
				                // here are ignored.
				                try {
				                	if (M2kIhmEx.this.getM2kData() != null) {
				                		fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] r = M2kIhmEx.this.getM2kData().getConfigurationDeControle().getReglagesUs();
				                		if (r !=null && r.length>0){
				      				       ((ReglagesUsEx)r[0]).activeReglage();
				                		}
				                	}
				                    int charge = ((M2k)application).getMaxChargeLevel() ;
				                    ((M2k)application).updateIcon(charge);   
				                }
				                catch (Exception ex) {}
			                }
	                	}
	                }
				}
			}
			finally {
				if ( m2kdata == null ) {
					return ;
				}
				// Publication is re-enabled once all paths have finished, and the data is marked
				// unchanged so the load itself does not count as a modification.
				M2kDataEx.publicationAutorise = true;
				if (M2kIhmEx.this.getM2kData() != null) {
					TreeNodeDataChangedUtil.setDataChanged(M2kIhmEx.this.getM2kData(), false);
					M2k m2kNew = (M2k)ApplicationServeur.getApplication();
					// A merge of extra salvos has no single file behind it, so the path is cleared
					// and the title gets no folder; a plain open shows its folder.
					if (nameRafalesSup == null) {
						String s = new DFile(M2kIhmEx.this.getM2kData().getM2kDataFullFilePath()).getParent();
						m2kNew.majNameTitle(s);
					}
					else {
						try {
							M2kIhmEx.this.getM2kData().setM2kDataFullFilePath(null);
						}
						catch (Exception e1) {}
						m2kNew.majNameTitle(null);
					}
				}
			}
		}

    /**
     * indique s'il faut afficher le panneau de reglage apres l'ouverture
     * (faux si une acquisition existe avec son repertoire acq_files)
     */
    boolean displaySettingPanelAfterOpening() {
      // Defaults to showing the settings panel; it turns false only when an acquisition result
      // exists and the acq_files folder sits beside the data file. Any exception falls back to
      // true.
      boolean displaySettingPanel = true;
      try {
        if (M2kIhmEx.this.getM2kData().getAcquisition().getResultatAcquisition() != null) {
          String fileAcqui = new DFile(M2kIhmEx.this.getM2kData().getM2kDataFullFilePath()).getParent() + "/acq_files";
          File f = new File(fileAcqui);
          if (f.exists()) {
            displaySettingPanel = false;
          }
        }
      } catch (Exception e) {
        displaySettingPanel = true;
        e.printStackTrace();
      }

      return displaySettingPanel;
    }

    /**
     * Merges the salvos of every extra file into the first setting of the main data. Each salvo
     * gets a new index and shot numbering, and the main file's DAC (unless the device has
     * per-salvo analog DAC), alarms and frequencies. Its gate ids and cs and RPC files are
     * renumbered to the new index, and the probes' calibrations are merged at the end. A refusal
     * sets erreurOuverture and returns early.
     */
    void addRafalesSup(fr.m2m.multi2000.m2kdata.M2kData m2kdata) throws Exception {
      M2k m2k = (M2k) ApplicationServeur.getApplication();
      if (m2kdata != null) {
        // creation des M2kdata a partir des fichiers supplementaires
        fr.m2m.multi2000.m2kdata.M2kData[] m2kDataSup = new fr.m2m.multi2000.m2kdata.M2kData[nameRafalesSup.length];
        for (int i = 0; i < nameRafalesSup.length; i++) {
          M2kDataLauncher m2kLauncher = new M2kDataLauncher(m2k, true);
          // Each extra file is read with a new launcher; a null result stops the merge at once
          // with the error flag set.
          m2kDataSup[i] = m2kLauncher.createFromXmlFile(M2kIhmEx.this.getDirOpen(), nameRafalesSup[i]);
          if (m2kDataSup[i] == null) {
            erreurOuverture = true;
            return;
          }
          // When device names are supplied, every salvo of the file is bound to that file's device
          // name.
          if (deviceNameByRafale != null) {
            // Update DeviceName
            Rafale[] tabR = m2kDataSup[i].getConfigurationDeControle().getReglagesUs(0).getControle().
              getControleZones(0).getRafales();
            for (Rafale raf : tabR) {
              raf.setDeviceName(deviceNameByRafale[i]);
            }
          }
        }

        if (m2kdata.getConfigurationDeControle().getReglagesUsLength() > 0) {
          int nbTirsAvantRafaleSup = 0;

          // recuperation du reglage d'origine
          fr.m2m.multi2000.configurationdecontrole.ReglagesUs reglageOrigine =
            m2kdata.getConfigurationDeControle().getReglagesUs(0);
          if (reglageOrigine.getControle().getControleZones(0).getRafalesLength() <= 0) {
            return;
          }

          // The first salvo's general parameters are the reference that the added salvos are
          // aligned with.
          fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux paramOrigine =
            reglageOrigine.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();
          // garde la frequence de tir la plus basse
          int minFrequenceTir = paramOrigine.getFrequenceTir();
          // etat du dac d'origine
          boolean etat = paramOrigine.getDac().getEtat();
          // test existence alarmes
          boolean alarmsHard = false;
          AlarmeDef[] alarmeDef = paramOrigine.getAlarmes().getAlarmeDefs();
          if (alarmeDef != null) {
            alarmsHard = true;
          }
          // Reconstruction and mixed-mode settings of the reference salvo, tested against each
          // added salvo below.
          boolean reconstructionMultiple = paramOrigine.getIsReconstructionMultiple();
          boolean reconstructionParallele = paramOrigine.getIsReconstructionParalleleEnable();
          boolean modeMixte = paramOrigine.getModeMixteConverter() != null;

          // calcul du nombre de tirs total
          Rafale[] tabRaf = reglageOrigine.getControle().getControleZones(0).getRafales();
          // Total shots already present; added salvos continue the global shot numbering from
          // here.
          for (Rafale raf : tabRaf) {
            nbTirsAvantRafaleSup += raf.getNbTirsTotal();
          }

          boolean merge = true;

          boolean hasModeFastSaul = false;
          boolean hasMultiRafSaul = false;

          Rafale rafaleOrigine = reglageOrigine.getControle().getControleZones(0).getRafales(0);

          MS8UsMDevice appareilUS = null;
          ChassisEx ch = (ChassisEx) M2kIhmEx.this.getChassis();
          if (ch.getAbstractUsMDevicesLength() > 0) {
            appareilUS = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
          }
          // Adaptive processing is removed from the reference salvo, and a message is shown at the
          // end.
          if (rafaleOrigine.getAdaptiveProcessing() != null) {
            rafaleOrigine.setAdaptiveProcessing(null);
            hasMultiRafSaul = true;
          }
          if (rafaleOrigine.getAdaptiveProcessing() != null &&
            rafaleOrigine.getAdaptiveProcessing().getProcessingFast()) {
            hasModeFastSaul = true;
          }

          // pour versions anterieures (dac autocal suppr).
          // sans fichier de calibration externe, la calibration est perdue.
          if (M2k.compareVersions(m2kdata.getVersionStr(), "8.0.0") <= 0) {
            // For files up to 8.0.0 without an external calibration file, a non-zero gain
            // compensation means a calibration would be lost; the user is warned and the
            // calibration reset.
            ProbeEx pOrigine = (ProbeEx) m2kdata.getConfigurationDeControle().getProbe();
            if (pOrigine.getExternalFileUsed() == false) {
              double[] gains = pOrigine.getGainCompensations();
              boolean calib = false;
              for (int i = 0; i < gains.length; i++) {
                if (gains[i] != 0) {
                  calib = true;
                  break;
                }
              }
              if (calib) {
                MJOptionPane.showMessageDialog(null, res.getString(
                  "calib_lost"), res.getString(
                  "warning"), JOptionPane.WARNING_MESSAGE);
                pOrigine.resetCalib();
              }
            }
          }


          /* verification si c'est un analogue dac by Salvo (ne plus utiliser le dac auto du premier paquet) */
          boolean hasAnalogDacBySalvo = true;

          // Collects each extra file's probe for the calibration merge; slots stay null for files
          // skipped below.
          Probe[] tabProbe = new Probe[m2kDataSup.length];

          // Slot 0 holds the main salvos and slot i+1 the added salvos of extra file i, so the
          // probe merge can match salvos to their probes.
          Rafale[][] tabRafaleParFichier = new Rafale[m2kDataSup.length + 1][];
          for (int m2kNum = 0; m2kNum < m2kDataSup.length; m2kNum++) {
            if (m2kDataSup[m2kNum] == null ||
              m2kDataSup[m2kNum].getConfigurationDeControle().getReglagesUsLength() <= 0) {
              continue;
            }
            // nombre de rafales du fichier
            int nbRaf = m2kDataSup[m2kNum].getConfigurationDeControle().getReglagesUs(0).
              getControle().getControleZones(0).getRafalesLength();
            // Recorded even when 0, so goLecture later adds exactly this many sources per file.
            nbRafalesSup[m2kNum] = nbRaf;
            if (nbRaf <= 0) {
              continue;
            }
            // couplage tableau rafale nouveau (destination) + tableau rafales ancien (source)
            tabRafaleParFichier[m2kNum + 1] = new Rafale[nbRaf];
            // rafales de base
            tabRafaleParFichier[0] = reglageOrigine.getControle().getControleZones(0).getRafales();

            // traitement reseau : decalage du nombre de groupes de tirs
            // decalage du nombre de tirs des rafales precedentes
            int nbTirAvantLocal = 0;

            // boucle sur les rafales à copier
            for (int numRafToCopy = 0; numRafToCopy < nbRaf; numRafToCopy++) {
              // The salvo object is moved into the main data rather than copied, so its state
              // after this loop is the merged one.
              RafaleEx rafCourSup = (RafaleEx) m2kDataSup[m2kNum].getConfigurationDeControle().
                getReglagesUs(0).getControle().getControleZones(0).getRafales(numRafToCopy);
              if (rafCourSup == null) {
                continue;
              }
              // verif mode mixte
              boolean modeMixteRafale = rafCourSup.getParametresGeneraux().getModeMixteConverter() != null;
              boolean reconstructionMultipleRafale = rafCourSup.getParametresGeneraux().getIsReconstructionMultiple();
              boolean mixOK = true;
              // Multiple reconstruction may only be mixed in both ways through a mixed mode: a
              // multiple reference with a plain added salvo is refused, as is a multiple added
              // salvo with a reference that is neither mixed nor multiple.
              if (reconstructionMultiple && (modeMixteRafale != true) &&
                (reconstructionMultipleRafale != true)) {
                mixOK = false;
              }
              if ((reconstructionMultipleRafale && (modeMixte != true) &&
                reconstructionMultiple != true)) {
                mixOK = false;
              }
              if (!mixOK) {
                MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
                  res.getString(
                    "reconstructionMultipleImpossible"));
                erreurOuverture = true;
                return;
              }
              // Gestion du mode parallele
              if (rafCourSup.getParametresGeneraux().getIsReconstructionParalleleEnable() !=
                reconstructionParallele) {
                // The parallel reconstruction flag must match the reference exactly; any
                // difference stops the merge.
                MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
                  res.getString(
                    "reconstructionParaImpossible"));
                erreurOuverture = true;
                return;
              }
              // Verifier si Options Dff
              Reception recepSup = rafCourSup.getSequences(0).getTirs(0).getReception();
              boolean ddfSup = false;
              if ((recepSup.getReconstruction() != null) &&
                (recepSup.getReconstruction().getSequenceReconstructions(0).getSignals(0).
                 getLoisLength() > 1)) {
                ddfSup = true;
              }

              RafaleEx rafCourNew = rafCourSup;

              // mise a jour de l'index de rafales
              int nbRafAvantAjout = reglageOrigine.getControle().
                getControleZones(0).getRafalesLength();
              // The new index equals the number of salvos before this one is added: with 2 salvos
              // already present it becomes salvo 2.
              rafCourNew.setIndex(nbRafAvantAjout);
              // calcul next group count
              rafCourNew.updateShotBuildGroup(nbTirAvantLocal,
                                              nbTirsAvantRafaleSup);
              // Global and local shot counters both advance by this salvo's total shots after the
              // build group is computed. With 16 shots before, an added 4-shot salvo is given (0,
              // 16) and the counters become 20 and 4.
              nbTirsAvantRafaleSup += rafCourNew.getNbTirsTotal();
              nbTirAvantLocal += rafCourNew.getNbTirsTotal();

              ParametresGenerauxEx pgNew = rafCourNew.getParametresGeneraux();
              //* correction pour les Analogdac redefinis par Salvo
              boolean isSupport = false;
              // Per-salvo analog DAC support is read from the first device only; without it, each
              // added salvo takes the reference DAC.
              if(M2k.getIhmStatic() != null
                 && M2k.getIhmStatic().getChassis() != null
                 && M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null
                 && M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
                isSupport = ((MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).hasAnalogDacBySalvo();
              }

              if (!isSupport) {
                fr.m2m.multi2000.configurationdecontrole.Dac dacNew = pgNew.getDac();
                DacNumeriqueAuto dna = ConfigurationdecontroleFactory.createDacNumeriqueAuto();
                dna.setEqualTo(dacNew.getDacNumeriqueAuto());
                boolean saveActif = dacNew.getDacNumActif();
                int savRGB = dacNew.getDacNumColorRGB();
                boolean saveSynchro = dacNew.getDacNumSynchro();
                float savePosition = dacNew.getDacNumSynchroPosition();
                // The reference DAC overwrites this salvo's DAC, but its digital DAC settings
                // (active flag, colour, synchro, position and auto-DAC) are saved before and
                // restored after, so only the analog part follows the reference.
                dacNew.setEqualTo(paramOrigine.getDac());
                dacNew.setDacNumActif(saveActif);
                dacNew.setDacNumColorRGB(savRGB);
                dacNew.setDacNumSynchro(saveSynchro);
                dacNew.setDacNumSynchroPosition(savePosition);
                dacNew.setDacNumeriqueAuto(dna);
                dacNew.setEtat(etat);

                hasAnalogDacBySalvo = false;
              }

            // Added salvos lose adaptive processing too, which raises the same end-of-merge
            // message.
            if (rafCourNew.getAdaptiveProcessing() != null) {
              rafCourNew.setAdaptiveProcessing(null);
              hasMultiRafSaul = true;
            }
            if (rafCourNew.getAdaptiveProcessing() != null &&
              rafCourNew.getAdaptiveProcessing().getProcessingFast()) {
              hasModeFastSaul = true;
            }


              // redefinition des dac alarmes
              if (alarmsHard) {
                // With alarms on the reference, each added salvo gets fresh copies of them;
                // otherwise all its own alarms are removed from last to first.
                AlarmeDef[] alarmeDefNew = new AlarmeDef[alarmeDef.length];
                for (int i = 0; i < alarmeDefNew.length; i++) {
                  alarmeDefNew[i] = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmeDef();
                  alarmeDefNew[i].setEqualTo(alarmeDef[i]);
                }
                pgNew.getAlarmes().setAlarmeDefs(alarmeDefNew);
              }
              else {
                AlarmeDef[] def = pgNew.getAlarmes().getAlarmeDefs();
                if (def != null) {
                  for (int i = def.length - 1; i >= 0; i--) {
                    pgNew.getAlarmes().removeAlarmeDefs(i);
                  }
                }
              }
              // redefinition frequences de tir, frequences numeriques reelles
              pgNew.setFrequenceNumReelle(paramOrigine.getFrequenceNumReelle());
              // Digitising frequency, real frequency and emission voltage come from the reference,
              // while the lowest firing frequency seen is kept for the end.
              pgNew.setFreqNum(paramOrigine.getFreqNum());
              pgNew.doSetTensionEmmission(paramOrigine.getTensionEmmission());
              if (pgNew.getFrequenceTir() < minFrequenceTir) {
                minFrequenceTir = pgNew.getFrequenceTir();
              }
              // changement reference circuitcal / reference fichier sommeSynchro
              updateAllGates(rafCourNew, nbRafAvantAjout);
              // Gate ids are renamed for their new salvo index so they do not clash with the main
              // file's gates.
              updateAllGatesSommeSynchro(rafCourNew, nbRafAvantAjout);
              updateAllGatesAdaptiveProcessing(rafCourNew, nbRafAvantAjout);

              // les types de reglage 1, 4 et 5 sont remis a 0
              if (pgNew.getTypeReglage() == 1 || pgNew.getTypeReglage() == 4
                  || pgNew.getTypeReglage() == 5) {
                // Setting types 1, 4 and 5 are reset to 0 on added salvos; other types stay, and
                // some are replaced by the mode checks below.
                pgNew.setTypeReglage(0);
              }
              // portage des $cs de mesure/analyse
              pgNew.setVoiesCsEms(rafCourSup.getParametresGeneraux().getVoiesCsEms());
              // The cs channel lists are set again from the same salvo; the cs files themselves
              // are copied from the extra file's slot numRafToCopy into slot nbRafAvantAjout.
              pgNew.setVoiesCsRes(rafCourSup.getParametresGeneraux().getVoiesCsRes());
              // !ajout de la rafale modifiee a la configuration de controle
              reglageOrigine.getControle().getControleZones(0).addRafales(rafCourNew);
              // copie des $cs dans le dir temp vers les $csMs de la conf de controle
              CivaConfigurationManager.getInstance().copyFichierCsToTmp(nameRafalesSup[m2kNum], 0,
                      numRafToCopy, nbRafAvantAjout);
              // portage des courbes de balayage
              ManagerRPC.copyFichierRPCToTmp(reglageOrigine.getName(), nameRafalesSup[m2kNum], numRafToCopy, nbRafAvantAjout);

              // refresh des index des tirs
              int nb = rafCourNew.getNbTirRafalesPrecedentes();
              // Shot indices restart from the number of shots in the preceding salvos and run
              // through every sequence, so the numbering continues the global one.
              for (int numSeq = 0; numSeq < rafCourNew.getSequencesLength(); numSeq++) {
                for (int numTir = 0; numTir < rafCourNew.getSequences(numSeq).getTirsLength(); numTir++) {
                  rafCourNew.getSequences(numSeq).getTirs(numTir).setIndex(nb++);
                }
              }
              // couplage nouvelle rafale, rafale source en destination
              tabRafaleParFichier[m2kNum + 1][numRafToCopy] = rafCourNew;
            }
            tabProbe[m2kNum] = m2kDataSup[m2kNum].getConfigurationDeControle().getProbe();
          }
          // mode APWI

          if (m2kDataSup.length == 1) {
            // These modes only apply to a merge of exactly one extra file; both salvos must have
            // type 6 and more than one emission channel, and the second needs at least two shots
            // before types 8 and 9 are set.
            if (ModeMultiRafalesCalcul.isModeAPWIEnabled()) {
              // il faut TypeReglage==6 et un nombre de voies d'emission sup a 1
              Rafale rafSurface = reglageOrigine.getControle().getControleZones(0).getRafales(0);
              Rafale rafMatiere = reglageOrigine.getControle().getControleZones(0).getRafales(1);
              if (rafSurface.getParametresGeneraux().getTypeReglage() == 6 &&
                rafMatiere.getParametresGeneraux().getTypeReglage() == 6) {
                if (rafSurface.getSequences(0).getTirs(0).getEmission().getNbVoiesEmission() > 1 &&
                  rafMatiere.getSequences(0).getTirs(0).getEmission().getNbVoiesEmission() > 1) {
                  // With fewer than two shots the dialog is shown on this worker thread directly,
                  // not through invokeAndWait like the messages below.
                  if (rafMatiere.getSequences(0).getTirsLength() < 2) { //Erreur
                    JOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
                      "Specimen salvo must be set with a sectorial scanning focusing type.\n APWI mode will not be activated.",
                      "APWI Error", JOptionPane.ERROR_MESSAGE);
                  }
                  else {
                    rafSurface.getParametresGeneraux().setTypeReglage(8);
                    rafMatiere.getParametresGeneraux().setTypeReglage(9);
                  }
                }
              }
            }
          }
          // APWI pour epaisseur
          if (m2kDataSup.length == 1) {
            // With this mode enabled and both first salvos at type 6, they become types 10 and 11.
            if (ModeMultiRafalesCalcul.isAPWIThicknessEnabled()) {
              Rafale rafEpaisseur = reglageOrigine.getControle().getControleZones(0).getRafales(0);
              Rafale rafPWI = reglageOrigine.getControle().getControleZones(0).getRafales(1);
              if (rafEpaisseur.getParametresGeneraux().getTypeReglage() == 6 &&
                rafPWI.getParametresGeneraux().getTypeReglage() == 6) {
                rafEpaisseur.getParametresGeneraux().setTypeReglage(10);
                rafPWI.getParametresGeneraux().setTypeReglage(11);
              }
            }
          }
          if (m2kDataSup.length == 1) {
            // TFM corrosion
            if (ModeMultiRafalesCalcul.isTFMCorrosionEnabled()) {
              Rafale rafSurface = reglageOrigine.getControle().getControleZones(0).getRafales(0);
              Rafale rafMatiere = reglageOrigine.getControle().getControleZones(0).getRafales(1);
              // This mode needs a first salvo with one sequence of one shot and a second salvo of
              // type 6, which become types 12 and 13. It is tested after the two modes above, so
              // it can replace their types.
              if (rafSurface.getSequencesLength() == 1
                  &&rafSurface.getSequences(0).getTirsLength() == 1
                  &&rafMatiere.getParametresGeneraux().getTypeReglage() == 6) {
                rafSurface.getParametresGeneraux().setTypeReglage(12);
                rafMatiere.getParametresGeneraux().setTypeReglage(13);
              }
            }
          }

          // traitement du merge des calibrations de toutes les probes
          ProbeEx pOrigine = (ProbeEx) m2kdata.getConfigurationDeControle().getProbe();
          // Merges all probe calibrations using the salvo table; a refusal only shows a warning
          // and the merge goes on.
          merge = pOrigine.mergeAll(tabProbe, tabRafaleParFichier);
          if (!merge) {
            MJOptionPane.showMessageDialog(
              null, res.getString("merge_calib_impossible"),
              res.getString("calib_title"),
              JOptionPane.WARNING_MESSAGE);
          }

          /* Analog dac by Salvo  -> message des DacAuto */
          if (!hasAnalogDacBySalvo) {
            // Messages are shown on the Swing thread with invokeAndWait, so this worker waits
            // until each one is dismissed.
            SwingUtilities.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                MJOptionPane.showMessageDialog(
                  ApplicationServeur.getMainComponent(), res.getString("messageDac"),
                  res.getString("titleDac"),
                  JOptionPane.INFORMATION_MESSAGE);
              }
            });
          }

          /* messages (Fast, multirafale) */
          if (hasMultiRafSaul) {
            SwingUtilities.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                MJOptionPane.showMessageDialog(
                  ApplicationServeur.getMainComponent(), res.getString("messageSaul1"),
                  res.getString("titleSaul"),
                  JOptionPane.INFORMATION_MESSAGE);
              }
            });
          }
          if (hasModeFastSaul) {
            SwingUtilities.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                MJOptionPane.showMessageDialog(
                  ApplicationServeur.getMainComponent(), res.getString("messageSaul"),
                  res.getString("titleSaul"),
                  JOptionPane.INFORMATION_MESSAGE);
              }
            });
          }

          // mise a jour de la frequence de tir
          if (!ChassisServerEx.isDeviceTypePanther(appareilUS.getType())) {
            ((ParametresGenerauxEx) paramOrigine).setFrequenceTir(minFrequenceTir);
          }
        }
      }
    }
	    /**
	     * Renames every gate of the salvo to its new index and resets the per-shot result tables.
	     * An id "P_R0" moved to index 2 becomes "P_R2": everything after "_R" is replaced. The
	     * change events with a null old value make listeners reload each array.
	     */
	    void updateAllGates(RafaleEx rafCourNew, int numRafToCopy) throws PropertyVetoException
	    {
	        fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux pg = rafCourNew.getParametresGeneraux();
	        PorteEx p;
	        double[][] params;
	        String s;
	        int index;
	        int nbTirs = rafCourNew.getNbSignauxTotal();

	        for (int i = 0; i < pg.getDefPortes().getPortesLength(); i++)
	        {
	            p = (PorteEx) pg.getDefPortes().getPortes(i);
	            s = p.getId();
	            index = s.indexOf("_R") + 2;
	            s = s.substring(0, index);
	            s += numRafToCopy;
	            p.setId(s);

	            p.firePropertyChange("debuts", null, p.getDebuts());
	            p.firePropertyChange("largeurs", null, p.getLargeurs());
	            p.firePropertyChange("hauteurs", null, p.getHauteurs());
	            p.firePropertyChange("debutCours", null, p.getDebutCours());
	            p.firePropertyChange("hauteurCours", null, p.getHauteurCours());
	            p.firePropertyChange("largeurCours", null, p.getLargeurCours());
	            p.firePropertyChange("conditionStockages", null, p.getConditionStockages());
				p.firePropertyChange("deltaTs", null, p.getDeltaTs());
	            // Each table is sized total signals × echoes and all zeros, so results from the
	            // source file are not carried over.
	            params = new double[nbTirs][p.getNbEcho()];
	            p.setAmplitudeCourNews(params);
	            params = new double[nbTirs][p.getNbEcho()];
	            p.setDistanceCourNews(params);
	            params = new double[nbTirs][p.getNbEcho()];
	            p.setDistanceHDCourNews(params);
	        }
	    }



	    /**
	     * Returns at once when the salvo has no synchro-sum gate. Otherwise the id is cut two
	     * characters past the start of "_SommeSynchro" and the new index appended.
	     */
	    void updateAllGatesSommeSynchro(RafaleEx rafCourNew, int numRafToCopy) throws PropertyVetoException
	    {
	        fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux pg = rafCourNew.getParametresGeneraux();
	        if (pg.getSommeSynchro() == null)
	        {
	            return;
	        }
	        PorteEx p = (PorteEx) pg.getSommeSynchro().getPorte();
	        String s = p.getId();
	        int index = s.indexOf("_SommeSynchro") + 2;
	        s = s.substring(0, index);
	        s += numRafToCopy;
	        p.setId(s);
	    }

	    /**
	     * Same id treatment for every adaptive-processing gate, cut two characters past the start
	     * of "_adaptiveprocessing"; salvos without adaptive processing are left untouched.
	     */
	    void updateAllGatesAdaptiveProcessing(RafaleEx rafCourNew, int numRafToCopy) throws PropertyVetoException
	    {
	        AdaptiveProcessing adaptiveProcessing = rafCourNew.getAdaptiveProcessing();
	        if(adaptiveProcessing == null)
	        {
	            return;
	        }
	        for (Porte porte : adaptiveProcessing.getPortes())
	        {
	            PorteEx p = (PorteEx) porte;
	            String s = p.getId();
	            int index = s.indexOf("_adaptiveprocessing") + 2;
	            s = s.substring(0, index);
	            s += numRafToCopy;
	            p.setId(s);
	        }
	    }
	    /**
	     * Returns how many times the name was requested before: 0 the first time, then 1, 2 and so
	     * on, which callers append as "_1", "_2" while 0 means no suffix. The map is created on
	     * first use and keeps counting for the life of this FichierOuvrir.
	     */
	    private int getSourceSuffixeValue(String name)
	    {
	        int id = 0;
	        if (sourceSuffixes != null)
	        {
	            Integer sourceId = (Integer) sourceSuffixes.get(name);
	            if (sourceId != null)
	            {
	                id = sourceId.intValue();
	                id++;
	            }
	        }
	        if (sourceSuffixes == null)
	        {
	            sourceSuffixes = new HashMap();
	        }
	        sourceSuffixes.put(name, new Integer(id));
	        return id;
	    }
  }


   /**
    * Builds new-format data from an old-format root read by the given reader. Probe and shot gains
    * are converted from bin to dB relative to the value at 0, and times are scaled from samples
    * using the digitising frequency. DAC amplitudes are converted for files after 1.0.1, and each
    * setting gets a single zone with one salvo. The result then receives end-of-parse event 1 as
    * if it had been read directly.
    */
   static public M2kDataEx convertFile(XmlReader xml, fr.callarex.m2kdata.M2kData m) throws AppliException
    {
        fr.callarex.m2kdata.M2kData m0 = null;
        try
        {

            M2kIhmEx ihm = M2k.getIhmStatic();
            TableModelManagerEx tmm = (TableModelManagerEx) ihm.getTableModelManager();

            M2kDataEx m2 = null;
            m0 = m;
            // Acquisition and mechanics are reused as they are; when a scenario exists its trigger
            // source is set to its primary trajectory.
            m2 = (M2kDataEx)M2kdataFactory.createM2kData();
            m2.setVersionStr(m0.getVersion());
            m2.setAcquisition(m0.getAcquisition());
            if(m2.getAcquisition().getScenario() != null)
            {
                int trajPrimaire = m2.getAcquisition().getScenario().getTrajPrimaire();
                m2.getAcquisition().getScenario().setTriggerSource(trajPrimaire);
            }
            m2.setDataChanged(m0.getDataChanged());
            m2.setNomOngletConfigCours(m0.getNomOngletConfigCours());
            m2.setTitre(m0.getTitre());
            m2.setParametre(M2kdataFactory.createParametre());
            ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();

            cdc.setParametresMecanique(m0.getConfigurationDeControle().getParametresMecanique());
            ProbeEx probe = (ProbeEx) m0.getConfigurationDeControle().getProbe();

            // Probe gains are converted in place; subtracting the converted value of 0 makes a bin
            // 0 gain become 0 dB.
            double[] gains = probe.getGainCompensations();
            double gain0 = tmm.convertReceptionGainFromBinToDb(0.0);
            for (int i = 0; i < gains.length; i++)
            {
            	gains[i] = probe.convertFromBinToDb(gains[i]) - gain0;
            }
            cdc.setProbe(probe);
            cdc.setSourceManagerR(m0.getConfigurationDeControle().getSourceManagerR());
            cdc.setReglageM2K(ConfigurationdecontroleFactory.createReglageM2K());

            fr.callarex.configurationdecontrole.ReglagesUs tabReg[] = m0.getConfigurationDeControle().getReglagesUs();
            fr.m2m.multi2000.configurationdecontrole.ReglagesUs[] tabNewReg = null;

            int numReglage = 0;
            if (tabReg != null)
            {
                tabNewReg = new fr.m2m.multi2000.configurationdecontrole.ReglagesUs[tabReg.length];

                for (numReglage = 0; numReglage < tabReg.length; numReglage++)
                {
                    fr.m2m.multi2000.configurationdecontrole.ReglagesUs newReg = ConfigurationdecontroleFactory.createReglagesUs();
                    tabNewReg[numReglage] = newReg;

                    newReg.setActif(tabReg[numReglage].getActif());
                    newReg.setName(tabReg[numReglage].getName());
                    newReg.setSequenceVraiEnable(tabReg[numReglage].getSequenceVraiEnable());
                    newReg.setSequenceVraiScale(tabReg[numReglage].getSequenceVraiScale());

                    Rafale raf;

                    // Each old setting becomes one control with one zone and one salvo, so all old
                    // shots end up in salvo 0.
                    Controle controle = ConfigurationdecontroleFactory.createControle();
                    ((ControleEx) controle).init();
                    controle.setDynamicAmplitude(0);
                    controle.addControleZones(ConfigurationdecontroleFactory.createControleZone());
                    raf = ConfigurationdecontroleFactory.createRafale();
                    controle.getControleZones(0).addRafales(raf);

                    Sequence tabSeq[];

                    ParametresGenerauxEx pgNew;
                    fr.callarex.configurationdecontrole.ParametresGeneraux pg;
                    pgNew = (ParametresGenerauxEx) ConfigurationdecontroleFactory.createParametresGeneraux();
                    pg = tabReg[numReglage].getParametresGeneraux();
                    raf.setParametresGeneraux(pgNew);
                    pgNew.setAlarmes(pg.getAlarmes());
                    pgNew.setAmplRef(pg.getAmplRef());
                    pgNew.setChangeDac(pg.getChangeDac());
                    if(pg.getUsSpeed() != null)
                    {
                        pgNew.setUsSpeed(UsSpeedEx.createUsSpeed(pg.getUsSpeed()));
                    }
                    pgNew.setFrequenceTir(pg.getFrequenceTir());
                    // The combo value is multiplied by one million before being stored; coeffptus
                    // is then the time of one sample in microseconds. A value of "50" gives 5e7
                    // and 0.02, so a length of 500 samples becomes 10.
                    pgNew.setFrequenceNumReelle(Double.parseDouble((String) pg.getFreqNumComboValue()) * 1000000.0d);
                    double coeffptus = 1.0 / (pgNew.getFrequenceNumReelle() * 0.000001);

                    pgNew.setLongueurNumerisation(
                        pg.getLongueurNumerisation() *
                        coeffptus);

                    //mise a l'echelle des debuts et largeurs de porte
                    DefPortes dp = pg.getDefPortes();
                    // Gate begins, widths and time shifts are scaled in place by the same factor;
                    // gates without time shifts first get an all-zero array of their begin count.
                    if (dp != null && dp.getPortes() != null)
                    {
                        Porte tabP[] = dp.getPortes();
                        double val[];
                        for (int i = 0; i < tabP.length; i++)
                        {
                            val = tabP[i].getDebuts();
                            for (int ii = 0; ii < val.length; ii++)
                            {
                                val[ii] *= coeffptus;
                            }

                            val = tabP[i].getLargeurs();
                            for (int ii = 0; ii < val.length; ii++)
                            {
                                val[ii] *= coeffptus;
                            }
                            if(tabP[i].getDeltaTs() == null)
                            {
                            	tabP[i].setDeltaTs(new double[tabP[i].getDebutsLength()]);
                            }
                            val = tabP[i].getDeltaTs();
                            for (int ii = 0; ii < val.length; ii++)
                            {
                                val[ii] *= coeffptus;
                            }
                        }
                    } // fin de la mise a echelle des portes


                    pgNew.setRetardNumerisation(
                        pg.getRetardNumerisationBalayage());
                    pgNew.setTensionEmmission(pg.getTensionEmmissionBalayage());
                    pgNew.setTensionDyn(pg.getTensionDyn());
                    pgNew.setTensionMaxV(pg.getTensionMaxV());
                    pgNew.setTensionNbBits(pg.getTensionNbBits());
                    pgNew.setGainDyn(pg.getGainDyn());
                    pgNew.setGainNbBits(pg.getGainNbBits());
                    pgNew.setGainNumerique(pg.getGainNumerique());

                    // Computed only after the gain dynamics and bit counts are copied into pgNew,
                    // so the sweep gain is converted with the new parameters.
                    gain0 = pgNew.convertFromBinToDb(0.0);

                    pgNew.setGainBalayage(pgNew.convertFromBinToDb(pg.getGainBalayage()) - gain0);
                    pgNew.setModeRedresse(pg.getModeRedresse());
                    pgNew.setNbPorte(pg.getNbPorte());
                    pgNew.setPulseScale(pg.getPulseScale());
                    pgNew.setIndex(pg.getIndex());
                    pgNew.setLabelSaturation(pg.getLabelSaturation());
                    // The pulse width is multiplied by 2.5 during conversion; the scale and the
                    // other fields are copied unchanged.
                    pgNew.setLargeurPulse(pg.getLargeurPulseBalayage() * 2.5);
                    pgNew.setTypeReglage(pg.getTypeReglage());

                    ///////////DAC//////////////////////

                    DacEx dacNew = (DacEx) ConfigurationdecontroleFactory.createDac();
                    Dac dac = pg.getDac();

                    // DAC amplitudes are converted only when the chassis has devices and the old
                    // DAC has amplitudes, using the first device's DAC converters.
                    AbstractUsMDevice[] apps = ihm.getChassis().getAbstractUsMDevices();
                    if (apps != null)
                    {
                        double[] amplitudes;
                        dacNew.setAmplitudePts(dac.getAmplitudePts());
                        amplitudes = dacNew.getAmplitudePts();
                        if (amplitudes != null)
                        {
                            double max = ((DacInterface) apps[0].getParam("dac")).getRealMaxValue();
                            dacNew.setApp((MS8UsMDevice) apps[0]);
                            ihm.updateDacUnitsConverters(dacNew);
                            // Only files newer than 1.0.1 are converted; each converted value
                            // above the device maximum is clamped to it.
                            if (M2k.compareVersions(m2.getVersionStr(), "1.0.1") > 0)
                            {
                                gain0 = dacNew.convertFromBinToDb(0.0);
                                for (int i = 0; i < amplitudes.length; i++)
                                {
                                    // The offset at 0 is subtracted after the conversion, as for
                                    // the other gains.
                                    amplitudes[i] = dacNew.convertFromBinToDb(amplitudes[i]) - gain0;
                                    if (amplitudes[i] > max)
                                    {
                                        amplitudes[i] = max; //il y a saturation
                                    }
                                }
                            }
                        }
                    }

                    dacNew.setColorRGB(dac.getColorRGB());

                    dacNew.setDacEditionMode(dac.getDacEditionMode());
                    dacNew.setEditionDone(dac.getEditionDone());
                    dacNew.setEtat(dac.getEtat());
                    dacNew.setFreq(dac.getFreq());
                    dacNew.setPositionPts(dac.getPositionPts());
                    dacNew.setSynchro(dac.getSynchro());
                    pgNew.setDac(dacNew);
                    ///////////FIN DAC ////////////////////

                    pgNew.setVoiesCsEms(pg.getVoiesCsEms());
                    pgNew.setVoiesCsRes(pg.getVoiesCsRes());

                    ////////////////// TIRS ///////////////////
                    tabSeq = tabReg[numReglage].getControle().getRafales(0).getSequences();
                    // Shots are rebuilt sequence by sequence: emission and reception come from the
                    // old shot, digitisation from the old setting, and reconstruction is cleared.
                    fr.m2m.multi2000.configurationdecontrole.Sequence[] tabNewSeq = new fr.m2m.multi2000.configurationdecontrole.Sequence[tabSeq.length];

                    Tir newTir = null;
                    fr.callarex.configurationdecontrole.Tir[] oldTirs;
                    fr.callarex.configurationdecontrole.Tir oldTir = null;
                    Tir newTirs[];
                    for (int numSequence = 0; numSequence < tabSeq.length; numSequence++)
                    {
                        tabNewSeq[numSequence] = ConfigurationdecontroleFactory.createSequence();
                        oldTirs = tabSeq[numSequence].getTirs();
                        newTirs = new Tir[oldTirs.length];
                        for (int numTir = 0; numTir < oldTirs.length; numTir++)
                        {
                            newTirs[numTir] = newTir = ConfigurationdecontroleFactory.createTir();
                            oldTir = oldTirs[numTir];
                            ((TirEx)newTir).creerArbre();
                            newTir.setIndex(oldTir.getIndex());
                            ////////////////////Emission/////////////////
                            newTir.getEmission().setLargeurPulses(oldTir.getLargeurPulses());
                            // The emission channel count is taken from the number of pulse widths,
                            // and the reception count below from the number of gains.
                            newTir.getEmission().setNbVoiesEmission(oldTir.getLargeurPulsesLength());
                            newTir.getEmission().setPulseEnables(oldTir.getPulseEnables());
                            newTir.getEmission().setRetardEmissions(oldTir.getRetardEmissions());
                            newTir.getEmission().setVoieEmissions(oldTir.getVoieEmissions());
                            ///////////////////Numerisation///////////
                            newTir.getNumerisation().setLongueurNumerisation(
                                tabReg[numReglage].getParametresGeneraux().getLongueurNumerisation());
                            newTir.getNumerisation().setRetardNumerisation(
                                tabReg[numReglage].getParametresGeneraux().getRetardNumerisationBalayage());
                            ///////////////////Reception//////////
                            newTir.getReception().setGainNumerique(0.0);
                            // Shot gains are converted with the same bin-to-dB rule as the probe
                            // gains, in place on the old array.
                            gains = oldTir.getGains();
                            gain0 = tmm.convertReceptionGainFromBinToDb(0.0);
                            for (int i = 0; i < gains.length; i++)
                            {
                                gains[i] = tmm.convertReceptionGainFromBinToDb(gains[i]) - gain0;
                            }
                            newTir.getReception().setGains(gains);
                            newTir.getReception().setNbVoiesReception(oldTir.getGainsLength());
                            newTir.getReception().setPathTs(oldTir.getPathTs());
                            newTir.getReception().setPathXs(oldTir.getPathXs());
                            newTir.getReception().setPathYs(oldTir.getPathYs());
                            newTir.getReception().setPathZs(oldTir.getPathZs());
                            newTir.getReception().setVoieReceptions(oldTir.getVoieReceptions());
                            newTir.getReception().setRetardReceptions(oldTir.getRetardReceptions());
                            newTir.getReception().setSaveElemEnables(oldTir.getSaveEnables());
                            newTir.getReception().setSommeEnables(oldTir.getSommeEnables());
                            // Sum saving is always enabled in converted files, and the digital
                            // gain is reset to 0.
                            newTir.getReception().setSaveSommeEnable(true);
                            newTir.getReception().setReconstruction(null);

                            if (oldTir.getDacSpe() != null)
                            {
                                DacSpe ds = ConfigurationdecontroleFactory.createDacSpe();
                                ds.setBegin(oldTir.getDacSpe().getBegin());
                                ds.setSynchroChannelId(oldTir.getDacSpe().getSynchroChannelId());
                                ds.setThreshold(oldTir.getDacSpe().getThreshold());
                                newTir.getReception().setDacSpe(ds);
                            }
                        }
                        tabNewSeq[numSequence].setTirs(newTirs);
                    }
                    raf.setSequences(tabNewSeq);
                    ////////////////FIN TIRS ///////////////////
                    pgNew.setDefPortes(pg.getDefPortes());
                    newReg.setControle(controle);
                }
            }

            cdc.setReglagesUs(tabNewReg);
            m2.setConfigurationDeControle(cdc);
            // Sending event 1 runs the same end-of-parse setup as a direct read, with the original
            // reader as the event source.
            m2.xmlEvent(new XmlEvent(xml, 1));
            return m2;
        }
        catch (PropertyVetoException pve)
        {
            throw new AppliException(pve);
        }
    }

    /**
     * Reads a data file into a root object and returns null when a ReadSavePluginEx plugin stops
     * the read. Old-format roots are converted and new ones checked against the first device's
     * type. The path, base name and unchanged state are set, and save plugins read their data from
     * the same folder. Every failure is wrapped in an AppliException.
     */
    public fr.m2m.multi2000.m2kdata.M2kData createFromXmlFile(String cheminDefaultDataInOut, String xmlFileFullPath) throws AppliException
    {
        M2kDataEx root = null;
        try
        {
            XmlClassLoader classLoader = new XmlClassLoader();

            HashMap publicIdMap = new HashMap();
            // Maps an older public DTD id to the current one, so files declaring the old id still
            // resolve.
            publicIdMap.put("-//FR.MULTI2000//DTD m2k.m2kdata_1_0//FR", "-//FR.MULTI2000//DTD m2kdata.m2kdata_1_0//FR");
            classLoader.setPublicIDToPublicIDMap(publicIdMap);

            XmlReader xml = new XmlReader(classLoader);

            // The ".xml" extension is added, so both paths with and without it name the same file.
            xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
            
            try
            {
            	// Opening the stream first is only a probe; its failure is printed and the read
            	// below still runs.
            	URL url = new File(xmlFileFullPath).toURL();
				url.openStream();
			}
            catch (Exception e)
            {
				System.out.println(e);
			}
			
            Object oo = xml.read(xmlFileFullPath);
            // 0 is the default type used when the chassis has no device.
            int typeElectronique = 0; // appareil standard par defaut
            if(getChassis().getAbstractUsMDevicesLength() > 0)
            {
                typeElectronique = ((Integer)getChassis().getAbstractUsMDevices(0).getParam("typeAppareil")).intValue();
            }
            // An old-format root cannot be opened on a device of type 9; a new-format root can,
            // only when it was also saved for type 9.
            if (oo instanceof fr.callarex.m2kdata.M2kData)
            {
                fr.callarex.m2kdata.M2kData m = (fr.callarex.m2kdata.M2kData) oo;
                if(typeElectronique == 9)
                {
                    throw new AppliException(res.getString("badCfgFromAppareil"));
                }
                root = convertFile(xml, m);
            }
            else
            {
                M2kDataEx m = (M2kDataEx) oo;
                if((typeElectronique == 9) && (m.getTypeAppareil() != 9))
                {
                    throw new AppliException(res.getString("badCfgFromAppareil"));
                }
                root = m;
           }
                DFile df = new DFile(xmlFileFullPath);
                root.setM2kDataBaseFileName(df.getName());
                root.setM2kDataFullFilePath(xmlFileFullPath);
                TreeNodeDataChangedUtil.setDataChanged(root, false);
                // Each save plugin reads its data from the file's folder; the first failure stops
                // the loop and is rethrown.
                if (ApplicationServeur.getAppliPluginsSupport() != null)
                {
                	GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(SavePlugin.class);
                    int i = 0;
                    if(listPlugin != null)
                    {
                    	DFile dirFiles = new DFile(df.getParentFile()); 
	                    while (i < listPlugin.length)
	                    {
	                    	try
	                    	{
	                    		((SavePlugin) listPlugin[i]).readPluginDatas(dirFiles.toURL());
	                    		i++;
	                    	}
	                    	catch (Exception e)
	                    	{
	                    		AppliException aexc = new AppliException(e);
	                    		throw aexc;
							}
	                    }
                    }

                    // Any ReadSavePluginEx plugin can cancel the load by answering false, which
                    // returns null to goLecture.
                    listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(ReadSavePluginEx.class);
                    if(listPlugin != null)
                    {
                        for(i=0; i < listPlugin.length; i++)
                        {
                            if(! ((ReadSavePluginEx)listPlugin[i]).getContinueRead())
                            {
                                return null;
                            }
                        }
                    }
                }
            // After a load, acquisition files are looked up beside the configuration rather than
            // in the temporary folder.
            setLireFichierDansTmp(false);
            return root;
        }

        //impossible de caster un object au format M2kData
        catch (ClassCastException ec)
        {
            // A root of another type ends up here through the cast above.
            throw new AppliException("Le fichier : " + xmlFileFullPath + " n'est pas de type M2kData ou mauvaise version");
        }
        catch (PropertyVetoException px)
        {
            throw new AppliException(px);
        }
        // Erreur pendant la lecture du fichier
        catch (Exception px)
        {
            throw new AppliException(px);
        }

    }

	/**
	  * Ouvrir
	  */
	public void ouvrirAction() {
		// Refuses to open while data is loaded; unlike ouvrirEtAppliquer, it does not try to
		// release the current data first.
		if (getM2kData() != null) {
			MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("Vous_ne_pouvez_pas"));
			return;
		}

		// Traitement du fichier
		DFile df = new DFile(getDirOpen());
		// A null path means the chooser was cancelled.
		String m2kdataFullPath = DJFileChooser.chooseFileTitleButton(df.getAbsolutePath(), "XML", "XML files", res.getString("Ouvrir"),
				res.getString("Ouvrir"));

		if (m2kdataFullPath == null) {
			return;
		}

		FichierOuvrir fouvrir = new FichierOuvrir(m2kdataFullPath, true);
		// Opened without applying, so goLecture deactivates the settings instead of sending them
		// to the hardware.
		fouvrir.setAppliquer(false);
		fouvrir.ouvrir();
	}

	/**
	 * Opens without extra salvos and ignores the error flag that the four-argument overload
	 * returns.
	 */
	public void ouvrirEtAppliquer(String m2kdataFullPath) throws Exception {
		ouvrirEtAppliquer(m2kdataFullPath, null, null, null);
	}

	/**
	 * Publishes a configuration name before opening. When the file is M2kConfig.xml, the name is
	 * its folder with the ".acquire_data", ".acquire_app" or ".m2k" suffix removed, so
	 * ".../Part.m2k/M2kConfig.xml" gives "Part"; otherwise it is the normalised path. Returns true
	 * on error.
	 */
	public boolean ouvrirEtAppliquer(String m2kdataFullPath, String[] nameRafaleSup, String[] deviceName, String deviceFirst) throws Exception {
		// Récupere le nom de la configuration
		String nameConfig = m2kdataFullPath;
		if (nameConfig != null) {
			nameConfig = MFile.fileNormalized(nameConfig);

			String[] cfg = nameConfig.split("/");
			// Paths are split on "/" after normalisation, so the folder name is the second-to-last
			// part.
			if (cfg.length > 1 && cfg[cfg.length - 1].equals("M2kConfig.xml")) {
				nameConfig = cfg[cfg.length - 2];
				nameConfig = nameConfig.replace(".acquire_data", "");
				nameConfig = nameConfig.replace(".acquire_app", "");
				nameConfig = nameConfig.replace(".m2k", "");
			}
			ApplicationStatus.setFilenameConfiguration(nameConfig);
		}

		boolean erreur = false;
		// Les données existent en mémoires
		// => effacer les données ?
		if (getM2kData() != null) {
			try {
				// A failed release is ignored here, but data that is still present stops the open
				// with a message.
				setM2kData(null);
			} catch (Exception ex) {
				//ne fait rien
			}
			// traitement de la suppression des données 
			if (getM2kData() != null) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
						"Vous ne pouvez pas ouvrir plusieurs\ngroupes de données en même temps.");
				erreur = true;
				return erreur;
			}
		}

		// The open applies the data and may merge extra salvo files with their device names.
		FichierOuvrir fouvrir = new FichierOuvrir(m2kdataFullPath, true);
		fouvrir.setAppliquer(true);
		fouvrir.setRafalesSup(nameRafaleSup, deviceName, deviceFirst);
		erreur = fouvrir.ouvrir();
		return erreur;
	}

	/**
	 * AfficheDialogThread 
	 */
	private static class AfficheDialogThread extends Thread {

		/**
		 * Modal dialog owned by the main frame; run shows it, which blocks this thread until
		 * fermer disposes of it.
		 */
		private JDialog dialog;

		/**
		 * Built on the thread that creates the object, while run is executed on the new thread.
		 */
		public AfficheDialogThread() {
			// Recherche du component principal
			Component parentComponent = ApplicationServeur.getApplication().getMainComponent();
			// Recherche de la fenetre parente prinicipale
			Frame frame = JOptionPane.getFrameForComponent(parentComponent);
			// Creation du dialog
			dialog = new JDialog(frame, "Multi-2000", true);
			dialog.setSize(new Dimension(400, 100));
			// The window close button does nothing by default; the window listener still routes
			// closing to fermer.
			dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			Container contentPane = dialog.getContentPane();
			contentPane.setLayout(new BorderLayout());

			M2mJPanel info = new M2mJPanel(new BorderLayout());
			String warning = "<html><P><font color=black SIZE=\"+0.5\"><b>" + res.getString("loadingPleaseWait") + "</b></font></P></html>";
			info.add(new JLabel(warning, SwingConstants.CENTER), BorderLayout.CENTER);
			contentPane.add(info, BorderLayout.CENTER);
			dialog.setLocationRelativeTo(parentComponent);
			dialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent we) {
					fermer();
				}
			});
		}

		@Override
		public void run() {
			// show on a modal dialog blocks until the dialog is disposed, so this thread lives as
			// long as the dialog.
			dialog.show();
		}

		/**
		 * Can be called more than once: the dialog field is nulled, so later calls return at once.
		 */
		public void fermer() {
			if (dialog == null) {
				return;
			}
			dialog.dispose();
			dialog.setVisible(false);
			// Focus goes back to whatever component sits at point (100, 20) of the main frame.
			dialog = null;
			((JFrame) ApplicationServeur.getApplication().getMainComponent()).findComponentAt(100, 20).requestFocus();
		}
	}

	/**
	 * Binds the data to the connected hardware: opens the coder card and records the device
	 * identity. It rebuilds the coders, keeping settings from old coders of the same class, and
	 * creates trajectories when there are none. It then makes sure one setting is active, resizes
	 * the probe to the device, and aligns gate storage conditions. In replay mode only the device
	 * identity from the file is stored.
	 */
	public void openAndInitHard(M2kData m2kdata) throws AppliException, PropertyVetoException {

		// In replay mode no hardware is touched, and the device values from the file are kept as
		// they are.
		if (!M2k.isRelecture) {
			// Initialisation matériel
			// initialise la carte coder
			CMR cmr = ((ChassisEx) getChassis()).getCmr();
			cmr.openCMR();

			// initialise le matéreil
			int type = 0;
			int num = -1;
			int nbVoies = 0;
			String baseDir = null;
			HardDescriptor hardDescriptorUsHD = null;
			HardDescriptor hardDescriptorCfHD = null;
			// Identity, channel count and base folder come from device 0; without a device they
			// stay at 0, -1 and null.
			if (getChassis().getAbstractUsMDevicesLength() > 0) {
				num = (int) getChassis().getAbstractUsMDevices(0).getParam("numAppareil");
				type = (int) getChassis().getAbstractUsMDevices(0).getParam("typeAppareil");
				nbVoies = (int) getChassis().getAbstractUsMDevices(0).getParam("nbVoies");
				baseDir = getChassis().getAbstractUsMDevices(0).getBaseDir();
				hardDescriptorUsHD = (HardDescriptor) getChassis().getAbstractUsMDevices(0);
			}
			// The identity stored in the file wins; a value of 0 falls back to the connected
			// device's number or type.
			int idDeviceFromConfig = m2kdata.getNumAppareil();
			int typeDeviceFromConfig = m2kdata.getTypeAppareil();
			((M2kDataEx) m2kdata).setDeviceIdFromConfig(idDeviceFromConfig == 0 ? num : idDeviceFromConfig);
			((M2kDataEx) m2kdata).setDeviceTypeFromConfig(typeDeviceFromConfig == 0 ? type : typeDeviceFromConfig);

			// The file's own device fields are overwritten with the connected device, so the data
			// now describes the hardware in use.
			M2k.setCurrentConfigBaseDir(baseDir);
			m2kdata.setTypeAppareil(type);
			m2kdata.setNumAppareil(num);
			m2kdata.setNbVoiesNum(nbVoies);

			// Mecanique
			//-----------
			//verifie la cohérence du mode déclenchement pour chaque axe et le code couleur attendu.
			((M2kDataEx) m2kdata).validModeDeclenchement();

			// Description and class name arrays are read from the card and matched by position.
			String coderDes[] = cmr.getCodersDescription();
			String coderClass[] = cmr.getCodersClassName();
			ChassisManagerImplMulti2000Chassis c = (((ChassisEx) getChassis()).getChassisManager());
			c.setCoders(cmr.getCoders());

			int nbCodeurs = 0;
			if (coderDes != null) {
				nbCodeurs = coderDes.length;
			}
			// La configuration a ete recuperee
			// renseigne la mecanique
			if (m2kdata.getConfigurationDeControle() != null && m2kdata.getConfigurationDeControle().getParametresMecanique() != null) {

				ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2kdata.getConfigurationDeControle().getParametresMecanique();
				Coder[] oldC = pm.getCoders();
				// The old coders are detached first, and new coders are attached only when at
				// least one exists.
				pm.setCoders(null);

				Coder[] newC = new Coder[nbCodeurs];
				for (int i = 0; i < nbCodeurs; i++) {
					newC[i] = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createCoder();
					// A coder that fails to open is kept in the array with the values set so far.
					try {
						newC[i].setCmr(cmr);
						newC[i].setName(coderDes[i]);
						newC[i].setCmrClassName(coderClass[i]);
						// initialisation du coder
						((CoderEx) newC[i]).open();
						newC[i].setInputId(i);
					} catch (AppliException e) {
						//ne rien faire
					}
				}
				// il existait des coder et il en existe encore
				// remet à jour en fonction des types
				if (oldC != null) {
					// For each new coder, settings are copied from every old coder with the same
					// class name; when several match, the last one wins. A stored input id is
					// copied only when greater than 0.
					for (int i = 0; i < newC.length; i++) {
						String name = newC[i].getCmrClassName();
						for (int j = 0; j < oldC.length; j++) {
							if (oldC[j].getCmrClassName().compareTo(name) == 0) {
								// remet à niveau les codeurs
								newC[i].setResolution(oldC[j].getResolution());
								newC[i].setCoeff(oldC[j].getCoeff());
								newC[i].setOffset(oldC[j].getOffset());
								newC[i].setName(oldC[j].getName());
								newC[i].setUsed(oldC[j].getUsed());
								// Modulo
								newC[i].setModulo(oldC[j].getModulo());

								// remet à niveau les sens de déclenchement
								newC[i].setTriggerExt(oldC[j].getTriggerExt());
								newC[i].setTriggerIncAuto(oldC[j].getTriggerIncAuto());
								if (oldC[j].getInputId() > 0) {
									newC[i].setInputId(oldC[j].getInputId());
								}

							}
						}
					}
				}
				// codeur temps (coder 0) est defini s'il existe et que le brin a un hard descriptor

				if (newC.length > 0) {
					// Coder 0 is the time coder; its resolution comes from the hardware descriptor
					// when that descriptor reports time coders.
					CoderEx coderTime = (CoderEx) newC[0];
					if ((hardDescriptorUsHD != null && hardDescriptorUsHD.getNbCodeurTemps() > 0)
							|| (hardDescriptorCfHD != null && hardDescriptorCfHD.getNbCodeurTemps() > 0)) {
						coderTime.setResolution(hardDescriptorUsHD.getTimeResolution());

						coderTime.updateCoeff();
					}
					pm.setCoders(newC);

					// The trajectory count is the time coder plus one per mechanical axis, e.g. 3
					// axes give 4 trajectories.
					nbCodeurs = 1; // le codeur temps
					nbCodeurs = nbCodeurs + pm.getMecaAxisLength();

					// crée les trajectoires si elles n'existent pas... 
					if (pm.getTrajectoiresLength() == 0) {
						// Only data without trajectories gets them; trajectory 0 gets unit 1 and
						// every trajectory is named after its coder.
						for (int i = 0; i < nbCodeurs; i++) {
							Trajectoire t = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createTrajectoire();
							String coderName = pm.getCoders(i).getName();
							t.setAxe(coderName);
							t.setName(res.getString("axis") + " " + coderName);
							if (i == 0) {
								t.setUnit(1);
							}
							pm.addTrajectoires(t);
						}
					}
				}
			}
		} else {
			int idDeviceFromConfig = m2kdata.getNumAppareil();
			int typeDeviceFromConfig = m2kdata.getTypeAppareil();
			((M2kDataEx) m2kdata).setDeviceIdFromConfig(idDeviceFromConfig);
			((M2kDataEx) m2kdata).setDeviceTypeFromConfig(typeDeviceFromConfig);
		}

		// Rafales
		//--------
		if (m2kdata.getConfigurationDeControle() != null) {
			// When no setting is active, the first one is activated between startSendParam and
			// stopSendParam on every device, so the activation reaches the devices as one batch.
			ReglagesUs[] tabR = m2kdata.getConfigurationDeControle().getReglagesUs();
			if (tabR != null) {
				boolean oneIsActif = false;
				for (int i = 0; i < tabR.length; i++) {
					if (tabR[i].getActif()) {
						oneIsActif = true;
						break;
					}
				}
				if (!oneIsActif) {
					if (getChassis().getAbstractUsMDevicesLength() > 0) {
						int nbApp = getChassis().getAbstractUsMDevicesLength();
						for (int numApp = 0; numApp < nbApp; numApp++) {
							getChassis().getAbstractUsMDevices(numApp).startSendParam();
						}
					}

					tabR[0].setActif(true);
					if (getChassis().getAbstractUsMDevicesLength() > 0) {
						int nbApp = getChassis().getAbstractUsMDevicesLength();
						for (int numApp = 0; numApp < nbApp; numApp++) {
							getChassis().getAbstractUsMDevices(numApp).stopSendParam();
						}
					}
				}
			}

			//---------------------------------------------------------------------
			// Broche !
			// si la carte us affecte une voie de la broche , il faut mettre 
			// à jour les longueurs de la broche !
			if (getChassis().getAbstractUsMDevicesLength() > 0) {
				// The probe is rebuilt from its peer and resized to the first device's opening
				// when empty; default updates are off during the change and the modified flag is
				// cleared after it.
				ProbeEx p = (ProbeEx) m2kdata.getConfigurationDeControle().getProbe();
				if (p != null) {
					p.setUpdateDefault(false);
					p.createProbePartFromPeer();
					ProbePart pPart = p.getProbeParts(0);
					if (pPart.getNbElement() == 0) {
						int nbMaxElem = (int) getChassis().getAbstractUsMDevices(0).getParam("ouvertureCapteur");
						p.setNbElementToPart(pPart, nbMaxElem);
					}
					p.updateHardware(false);
					p.setUpdateDefault(true);
					p.resetFlagModified();
				}
			}
		}
		// Runs in both modes, after the settings and probe are ready.
		updateData(m2kdata);
	}

	/**
	 * Met à jour les portes pour avoir les conditions de stockage
	 * par défaut. 
	 */
	private void updateData(M2kData data) throws PropertyVetoException {
		ReglagesUs[] tabR;

		// Data without a configuration or settings is left as it is.
		if (data.getConfigurationDeControle() == null) {
			return;
		}
		tabR = data.getConfigurationDeControle().getReglagesUs();
		if (tabR == null) {
			return;
		}

		// mise à jour des portes
		// ----------------------
		for (int i = 0; i < tabR.length; i++) {
			Rafale r[] = tabR[i].getControle().getControleZones(0).getRafales();
			for (int j = 0; j < r.length; j++) {
				Porte[] tabP = r[j].getParametresGeneraux().getDefPortes().getPortes();

				if (tabP != null) {
					for (int numPorte = 0; numPorte < tabP.length; numPorte++) {
						// Each gate needs one storage condition per begin; on a mismatch the array
						// is replaced by zeros, so with 3 begins and 2 conditions both old values
						// are lost.
						if (tabP[numPorte].getConditionStockagesLength() != tabP[numPorte].getDebutsLength()) {
							int cs[] = new int[tabP[numPorte].getDebutsLength()];
							tabP[numPorte].setConditionStockages(cs);
						}
					}
				}
			}
		}
	}

	/**
	 * Crée de nouvelles données à partir du fichier par défaut
	 * et les initialise en fonction du matériel.
	 * @throws Exception 
	 */
	private void doFichierNouveau() throws Exception {
		// Current data is released first; data that remains after setM2kData(null) stops the
		// creation with a message.
		if (getM2kData() != null) {
			try {
				setM2kData(null);
			} catch (Exception ex) {
				//ne fait rien
			}
			// traitement de la suppression des données 
			if (getM2kData() != null) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
						"Vous ne pouvez pas ouvrir plusieurs\ngroupes de données en même temps.");
				return;
			}

		}

		try {
			M2kDataEx m2kdata = null;

			// XML par défaut
			m2kdata = (M2kDataEx) M2kDataEx.createFromXmlFile(getDirDataDefault(), getDataDefault());

			// Option sans CEA : suppression des parties CEA
			if (M2k.isOptionNoCeaDefined()) {
				// With M2k.isOptionNoCeaDefined() true, the five optional configuration parts are
				// removed from the default data.
				ConfigurationDeControle confContr = m2kdata.getConfigurationDeControle();
				if (confContr != null) {
					confContr.setTraducteurM2K(null);
					confContr.setPieceM2K(null);
					confContr.setControleM2K(null);
					confContr.setDefinitionDuCalculM2K(null);
					confContr.setSimulationM2K(null);
				}
			}
			// Version du fichier
			m2kdata.setVersionStr(getAppliVersion());

			// Nouveau nom du fichier
			String nouveauName = m2kdata.getNouveauName();
			m2kdata.setM2kDataBaseFileName(nouveauName);
			String path = getDirOpen();
			String nouveauNameComplet = path + "/" + nouveauName;
			m2kdata.setM2kDataFullFilePath(nouveauNameComplet);

			// Installed before openAndInitHard, since the hardware step works on the installed
			// data; it is marked unchanged afterwards so the new data does not count as modified.
			setM2kData(m2kdata);

			// Initialisation des donnees en fonction du hard et mise a jour.
			openAndInitHard(m2kdata);

			// remet l'arbre à l'état non modifié
			TreeNodeDataChangedUtil.setDataChanged(m2kdata, false);

			// mise à jour du titre de la fenetre principale
			M2k m2kNew = (M2k) ApplicationServeur.getApplication();
			m2kNew.majNameTitle(null);

		} catch (Exception exGeneral) {
			new AppliException(exGeneral).process();
		}
	}

	/**
	 * Gestion du Multi2000 : Create new M2kdata in memory
	 *
	 */
	private class FichierNouveauThread extends Thread {

		@Override
		public void run() {
			try {
				// Affichage de l'avertissement
				// **************************** 
				AfficheDialogThread ad = new AfficheDialogThread();
				// The worker drops to minimum priority while the dialog thread starts at normal
				// priority, then rises to maximum for the work.
				setPriority(Thread.MIN_PRIORITY);
				ad.setPriority(Thread.NORM_PRIORITY);
				ad.start();
				setPriority(Thread.MAX_PRIORITY);
				try {
					// The dialog is closed in finally, so it goes away even when creation fails.
					doFichierNouveau();
				} catch (Exception ex) {
					new AppliException(ex).process();
				} finally {
					ad.fermer();
				}
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	/**
	 * Returns false when the current data could not be released. With avecThread true the creation
	 * runs in the background and true is returned before it ends.
	 */
	public boolean nouveau(boolean avecThread, boolean avecMess) throws Exception {
		if (!destroyData(avecMess)) {
			return false;
		}

		if (avecThread) {
			FichierNouveauThread f = new FichierNouveauThread();
			f.start();
		} else {
			doFichierNouveau();
		}
		return true;
	}

    /**
     * Asks for confirmation when requested, then lets the application save. Once saving allows
     * going on, it stops processing, releases views and data and disconnects the chassis. Returns
     * false only when the dialog is refused or the save step says not to go on, so a failure while
     * releasing still answers true.
     */
    public boolean isQuitterPermis(boolean afficheDialog) {

        if (afficheDialog) {
            Object[] options = { res.getString("Oui"), res.getString("Non") };
            int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication().getMainComponent(),
                    res.getString("Etes_vous_s_r_de"), res.getString("Sortir"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            if (result != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        try {
        	M2k m2k = (M2k) ApplicationServeur.getApplication();
            // Without data or chassis there is nothing to release and quitting is allowed.
            if (m2k.goOnAfterSave()) {
            	if (getM2kData() == null) return true;
            	if (getChassis() == null) return true;
            	
            	TableModelManagerEx tm = (TableModelManagerEx)getTableModelManager();

            	if (tm != null) {
					// The table manager and the download adapter are stopped before data is
					// revoked, so no update arrives during the release.
					tm.stop();
				}
				ChassisEx ch = (ChassisEx)getChassis();
            	DataDownloadAdapter.getInstance().stop();
                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                if (tm != null) {
					tm.revokeDatas();
				}

                Action a = m2k.getMenuActif();
                if (a != null) {
                    ((ActionEditor) a).releaseEditor();
                }

                // Errors in the release steps are ignored and quitting is still allowed.
                try {
                    getM2kData().revokeDatas();

                    setTableModelManager(null);
                    setSourceManager(null);
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().setIntervalND(null);
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().getGraphicObjectsLength();
                    IbGraphicBagEx.getIbGraphicBag().getGraphicBag().setGraphicObjects(null);
                    if (ch != null) {
                        ch.deconnect();
                    }
                    return true;
                } catch (Exception e1) {
                    return true;
                }
            	
            }
            return false;
        } catch (AppliException ae) {
            ae.process();
            return true;
        } catch (Exception exc) {
            exc.fillInStackTrace();
            return true;
        }finally{
        	// Garbage collection runs on a separate thread in every case, including the returns
        	// above.
        	Thread t = new Thread(new Runnable(){
				public void run() {
					System.gc();
					System.runFinalization();
					System.gc();
				}}
			);
        	t.start();
        }


    }

    
    /**
     * Creates the editor component lazily on first request and releases editors by unplugging them
     * first.
     */
    protected class M2kIhmEditorSupportEx extends M2kIhmEditorSupport {

        private IhmRootEditorSupport ihmRootEditorSupport = null;

        public void releaseComponentEditor(Component c) {            
            unplugContainer(c);  
            if (c instanceof ObjEditor) {  
            	((ObjEditor)c).releaseComponentEditor(c);
            }
        }

        public Component getComponentEditor(Object newDataSrc) {

            // Built once with the version strings and image folder, then reused by later calls.
            if (ihmRootEditorSupport == null) ihmRootEditorSupport = new IhmRootEditorSupport(
                    getAppliVersion(), getAppliVersionInterne(), getDirImg(), getAppliVersionInterneRC());
            M2mJPanel ihmEditor =  (M2mJPanel)ihmRootEditorSupport.getComponentEditor();
            return ihmEditor;
        }

    }
    
    /**
     * Hands the framework this editor support for every editor request.
     */
    public DefaultGetComponentSupport createEditorSupport() {
        return new M2kIhmEditorSupportEx();
    }
    


    /**
     * Releases the current data: sources, active setting listeners, temporary files, hardware and
     * data events, then the data itself. A garbage collection runs behind a progress monitor, and
     * the per-shot arrays pushed to the device are cleared. Returns true when nothing was loaded
     * or the release completed; displayMess is not read here.
     */
    public boolean destroyData(boolean displayMess) throws Exception {
        boolean destroyed = false;

        if (getM2kData() == null) {
            return true;
        }
        M2kDataEx m = (M2kDataEx)getM2kData();

        SourceManagerEx sm = (SourceManagerEx) getSourceManager();
		// Sources are reset and destroyed before the data goes, because they refer to it.
		sm.reset(true);
        sm.destroyAll();
        
        SourceManagerREx smREx = 
        	(SourceManagerREx)getM2kData().getConfigurationDeControle().getSourceManagerR();
        if (smREx != null) {
        	smREx.destroyAll();
		}
        
        
        // Listeners are removed before the setting is deactivated, so deactivation does not notify
        // them.
        ReglagesUs rActif = null;
        rActif = getReglagesUsActif();
        if (rActif != null) {
            ((ReglagesUsEx)rActif).removeAllListener();
            rActif.setActif(false);
        }

        if (!fr.callarex.application.M2k.isOptionNoCeaDefined()) {
            CivaConfigurationManager.getInstance().supprimerFichierCsTmp(-1, -1);
        }
        supprimerFichierAcquiTmp();
        
        
            // The hardware is stopped and event 4 sent before the data is revoked and detached.
            m.stopHard();
            m.xmlEvent(new XmlEvent(this, 4));

            m.revokeDatas();
            Trace.logDetail("ferm\u00e9 : " + m.getM2kDataFullFilePath());
            setM2kData(null);

            
            
            destroyed = true;
            
            // The monitor pops up only after 4 seconds, so a short collection shows nothing.
            int min = 1;
            int max = 3;
            modalProgressMonitorGc = new ModalProgressMonitor(
                    ApplicationServeur.getApplication().getMainComponent(), " ", "", "", min, max);
            modalProgressMonitorGc.setMillisToDecideToPopup(4 * 1000);
            modalProgressMonitorGc.setMillisToPopup(4 * 1000);
            modalProgressMonitorGc.setIndeterminate(true);
            modalProgressMonitorGc.setButtonCancel(false);
            modalProgressMonitorGc.setProgress(min + 1);

            try {
                M2k.setEcouteurFull(false);
                // The listener is off only while the collection thread is started; it is turned on
                // again in finally, possibly before the collection ends.
                Thread s = new Thread() {
                    public void run() {
                        try {
                            System.gc();
                            System.runFinalization();
                            System.gc();
                        } finally {
                            modalProgressMonitorGc.close();
                        }
                    }
                };
                s.setPriority(Thread.MAX_PRIORITY);
                s.start();
            } finally {
                M2k.setEcouteurFull(true);
            }
            // Blocks until the collection thread closes the monitor in its finally.
            modalProgressMonitorGc.waitEnd();
            modalProgressMonitorGc = null;
        
        // The null arrays are pushed to the first device, so it drops the shot selections of the
        // released data.
        rawDataAscanAcquisitionArray = null;
        rawDataAscanCalibrationArray = null;
        if (getChassis().getAbstractUsMDevicesLength() > 0) {
            MS8UsMDevice app = (MS8UsMDevice) getChassis().getAbstractUsMDevices(0);
            app.setParam(new UsMDeviceParamEx("updateSequencerShotsAcqui", rawDataAscanAcquisitionArray));
            app.setParam(new UsMDeviceParamEx("updateSequencerShotsReglage", rawDataAscanCalibrationArray));
        }
        
        return destroyed;
    }


    /**
     * Sequence to millimetre starts with A=1 and B=0; updateSequenceUnitConverter later changes A
     * only.
     */
    public HashMap getSequenceUnitsConverters() {
        if (sequenceUnitsConverters == null) {
            sequenceUnitsConverters = new HashMap();
            LinearConverter lin = UnitsConverterFactory.createLinearConverter("U_sequence", "U_millimeter",
                    1.0, 0.0);

            sequenceUnitsConverters.put(CONVERTER_NAME_SEQUENCE_MM, lin);
        }
        return sequenceUnitsConverters;
    }

    public HashMap getSequenceRecUnitsConverters() {
        if (sequenceRecUnitsConverters == null) {
            sequenceRecUnitsConverters = new HashMap();

            sequenceRecUnitsConverters.put(CONVERTER_NAME_SEQUENCE_MM, UnitsConverterFactory
                    .createLinearConverter("U_sequenceReconstruction", "U_millimeter", 1.0, 0.0));
        }
        return sequenceRecUnitsConverters;
    }

    /**
     * The same coefficient goes to both the sequence and reconstruction sequence converters, e.g.
     * 0.5 maps sequence 10 to 5 mm.
     */
    public void updateSequenceUnitConverter(double coeff) {
        LinearConverter linearConverter = (LinearConverter) getSequenceUnitsConverters().get(
                CONVERTER_NAME_SEQUENCE_MM);
        linearConverter.setA(coeff);
        linearConverter = (LinearConverter) getSequenceRecUnitsConverters().get(CONVERTER_NAME_SEQUENCE_MM);
        linearConverter.setA(coeff);
    }

    /**
     * The time converter starts with A=0 and gets its scale from updatePulseUnitsConverters.
     */
    public HashMap getPulseUnitsConverters() {
        if (pulseUnitsConverters == null) {
            pulseUnitsConverters = new HashMap();
            pulseUnitsConverters.put(CONVERTER_NAME_MEM_TIME, UnitsConverterFactory.createLinearConverter(
                    "U_mem", "U_nanosecond", 0.0, 0.0));
            pulseUnitsConverters.put(CONVERTER_NAME_MEGA_TIME, UnitsConverterFactory.createInvertConverter(
                    "U_megaHertz", "U_nanosecond", 500.0));
            pulseUnitsConverters.put(CONVERTER_NAME_MEGA_TIME, UnitsConverterFactory.createInvertConverter(
                    "U_kiloHertz", "U_nanosecond", 500000.0));

        }
        return pulseUnitsConverters;
    }

    /**
     * Uses the first salvo of the active setting; with no active setting the converter keeps its
     * previous value.
     */
    public void updatePulseUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        ParametresGeneraux pGen = reg.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();

        LinearConverter linearConverter = (LinearConverter) getPulseUnitsConverters().get(CONVERTER_NAME_MEM_TIME);
        double scale = pGen.getPulseScale();
        linearConverter.setA(scale);
    }

    public HashMap getTensionUnitsConverters() {
        if (tensionUnitsConverters == null) {
            tensionUnitsConverters = new HashMap();
            tensionUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT, UnitsConverterFactory.createLinearConverter(
                    "U_mem", "U_percent", 0.0, 0.0));
            tensionUnitsConverters.put(CONVERTER_NAME_MEM_VOLT, UnitsConverterFactory.createLinearConverter(
                    "U_mem", "U_volt", 0.0, 0.0));
        }
        return tensionUnitsConverters;
    }

    /**
     * With a dynamic of 256 and a maximum of 400 V, percent A is 100/255 and volt A is 400/255.
     */
    public void updateTensionUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        ParametresGeneraux pGen = reg.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();

        LinearConverter linearConverter = (LinearConverter) getTensionUnitsConverters()
                .get(CONVERTER_NAME_MEM_PERCENT);
        double dynamique = pGen.getTensionDyn();
        linearConverter.setA(100 / (dynamique - 1));
        
        linearConverter = (LinearConverter) getTensionUnitsConverters()
        .get(CONVERTER_NAME_MEM_VOLT);
        double max = pGen.getTensionMaxV();
        linearConverter.setA(max / (dynamique - 1));
        
        
    }

    /**
     * The dB converter is taken from the device only when the map is first built; a later device
     * change does not update it.
     */
    public HashMap getGainUnitsConverters() {
        if (gainUnitsConverters == null) {
            gainUnitsConverters = new HashMap();

            gainUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT,
                    UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 0.0, 0.0));
            gainUnitsConverters.put(CONVERTER_NAME_MEM_DB, getMemDbConverter());
        }
        return gainUnitsConverters;
    }

    /**
     * Percent A is 100/(gain dynamic − 1), e.g. 100/255 for a dynamic of 256.
     */
    public void updateGainUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        ParametresGeneraux pGen = reg.getControle().getControleZones(0).getRafales(0).getParametresGeneraux();

        LinearConverter linearConverter = (LinearConverter) getGainUnitsConverters().get(
                CONVERTER_NAME_MEM_PERCENT);
        double dynamique = pGen.getGainDyn();
        linearConverter.setA(100 / (dynamique - 1));
    }

    /**
     * The percent converter scales positive and negative values separately; both converters are
     * tuned at once by updateAmplitudeUnitsConverters.
     */
    public HashMap getAmplitudeUnitsConverters() {
        if (amplitudeUnitsConverters == null) {
            amplitudeUnitsConverters = new HashMap();

            DUnitDB unitDB = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB();

            SymetricLinearConverter converter = new SymetricLinearConverter();

            converter.setUnitSrc(unitDB.getUnit("U_mem"));
            converter.setUnitTarget(unitDB.getUnit("U_percent"));

            amplitudeUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT, converter);

            amplitudeUnitsConverters.put(CONVERTER_NAME_MEM_DB,
                    UnitsConverterFactory.createLogarithmicConverter("U_mem", "U_decibel", 20.0));

            // Called while the map is being built; the field is already set at this point, so the
            // nested getter does not build it again.
            updateAmplitudeUnitsConverters(null);
        }
        return amplitudeUnitsConverters;
    }

    /**
     * Without a control, the active setting's control is used; with none at all the full signed
     * 16-bit range applies. With a reference of 100 and a coefficient of 1, the positive bound is
     * 32767 and the negative one −32768. Positive A is then 100/32767, negative A 100/32768 and
     * the dB reference 32767.5.
     */
    public void updateAmplitudeUnitsConverters(ControleEx controle) {
        SymetricLinearConverter linearConverter = (SymetricLinearConverter) getAmplitudeUnitsConverters()
                .get(CONVERTER_NAME_MEM_PERCENT);

        int dynamiquePos = 0;
        int dynamiqueNeg = 0;
        int dynamiqueGlobale = 100;
        if (controle == null){
            if (getM2kData() == null) {
                controle = null;
            } else {
                if (getReglagesUsActif() != null) {
                    controle = (ControleEx)getReglagesUsActif().getControle();
                }
            }
        }
        if (controle == null || controle.getControleZonesLength() <= 0) {
            dynamiquePos = (int) Short.MAX_VALUE;
            dynamiqueNeg = (int) Short.MIN_VALUE;
        } else {
            ParametresGeneraux pGen = controle.getControleZones(0).getRafales(0).getParametresGeneraux();

            // The positive bound is rounded down and the negative bound up, so both stay inside
            // the 16-bit range.
            dynamiquePos = (int) Math.floor(pGen.getAmplRef() * Short.MAX_VALUE / 100 / controle.getCoeffDynamicAmplitude());
            dynamiqueNeg = (int) Math.ceil(pGen.getAmplRef() * Short.MIN_VALUE / 100 / controle.getCoeffDynamicAmplitude());
            dynamiqueGlobale = 100;
        }
        linearConverter.setPositiveA(dynamiqueGlobale / (double) dynamiquePos);
        linearConverter.setNegativeA(-dynamiqueGlobale / (double) dynamiqueNeg);

        LogarithmicConverter logarithmicConverter = (LogarithmicConverter) getAmplitudeUnitsConverters()
                .get(CONVERTER_NAME_MEM_DB);

        // The dB reference is the middle of the last positive step, (2·pos+1)/2, divided by the
        // global dynamic over 100.
        logarithmicConverter.setA0((2 * dynamiquePos + 1) / (double) 2 / (dynamiqueGlobale / 100.0));
    }

    /**
     * The dB converter has fixed coefficients until updateDacUnitsConverters copies the DAC's own
     * values.
     */
    public HashMap getDacUnitsConverters() {
        if (dacUnitsConverters == null) {
            dacUnitsConverters = new HashMap();
            dacUnitsConverters.put(CONVERTER_NAME_MEM_PERCENT,
                    UnitsConverterFactory.createLinearConverter("U_mem", "U_percent", 0.0, 0.0));
            dacUnitsConverters.put(CONVERTER_NAME_MEM_DB, getMemDbConverterDac());
        }
        return dacUnitsConverters;
    }

    private UnitsConverter getMemDbConverterDac() {
        double a =  0.7843137254901961;
        double b =  -100.0;

        return UnitsConverterFactory.createLinearConverter("U_mem", "U_decibel", a, b);
    }

    /**
     * Default coefficients, replaced by the first device's "coeffGain" and "offsetGain" when the
     * chassis is connected; a read failure is reported and the defaults kept.
     */
    private UnitsConverter getMemDbConverter() {
        double a =  0.1765725;
        double b = -3.53145;

        try {
            if (getChassis().getConnected()) {
                b = ((Double) getChassis().getAbstractUsMDevices(0).getParam(
                        "offsetGain")).doubleValue();
                a = ((Double) getChassis().getAbstractUsMDevices(0).getParam(
                        "coeffGain")).doubleValue();
            }
        } catch (AppliException ae) {
            ae.process();
        }
        return UnitsConverterFactory.createLinearConverter("U_mem", "U_decibel", a, b);
    }

    /**
     * Uses the DAC of the active setting's first salvo; nothing changes when no setting is active.
     */
    public void updateDacUnitsConverters() {
        ReglagesUs reg = getReglagesUsActif();
        if (reg == null) return;
        ParametresGeneraux pGen = getReglagesUsActif().getControle().getControleZones(0)
                .getRafales(0).getParametresGeneraux();
        Dac dac = pGen.getDac();
        this.updateDacUnitsConverters(dac);
    }

    /**
     * Both converters take their coefficients straight from the DAC, percent and dB alike.
     */
    private void updateDacUnitsConverters(Dac dac) {
        LinearConverter linearConverter = (LinearConverter) getDacUnitsConverters().get(
                CONVERTER_NAME_MEM_PERCENT);
        linearConverter.setA(dac.getPourcentCoeff());
        linearConverter.setB(dac.getPourcentOffset());

        linearConverter = (LinearConverter) getDacUnitsConverters().get(CONVERTER_NAME_MEM_DB);

        linearConverter.setA(dac.getDbCoeff());
        linearConverter.setB(dac.getDbOffset());
    }

    /**
     * Returns the first active setting in array order, or null without data or settings.
     */
    public ReglagesUs getReglagesUsActif() {
        if (getM2kData() == null) return null;
        M2kData m2kData = getM2kData();

        ReglagesUs[] regs = m2kData.getConfigurationDeControle().getReglagesUs();

        if (regs == null) return null;
        for (int i = 0; i < regs.length; i++) {
            if (regs[i].getActif()) {
                return regs[i];
            }
        }
        return null;
    }

    /**
     * Same search as getReglagesUsActif, returning the index or -1.
     */
    public int getReglagesUsActifId() {
        if (getM2kData() == null) return -1;
        M2kData m2kData = getM2kData();

        ReglagesUs[] regs = m2kData.getConfigurationDeControle().getReglagesUs();

        if (regs == null) return -1;
        for (int i = 0; i < regs.length; i++) {
            if (regs[i].getActif()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Static value read by the constructor, or null when Version.txt could not be read.
     */
    public String getAppliVersionInterne() {
        return appliVersionInterne;
    }

    public String getAppliVersionInterneRC() {
        return null;
    }
    
    public void realizeActionExceptionClose() {
        M2k.setVisibleMainComponent(true);
    }
  
  /**
   * Returns the table model only when the panel shows a 2D view whose data source is a table model
   * source holding a TableModelDim; otherwise null.
   */
  public TableModelDim getTableModelDimFromPanel(DndDivisiblePanel panel) {
    TableModelDim tmd = null;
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

  
  /**
   * Registers this object as the informer of each acquisition-control plugin; a failing plugin is
   * reported and the others are still registered.
   */
  public void  realizePlugins() {
    if( ApplicationServeur.getAppliPluginsSupport() != null ) {
      GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(AcquisitionControlePlugin.class);
      if( listPlugin != null ) {
        for( int i = 0; i < listPlugin.length; i++ ) {
          try {
            ((AcquisitionControlePlugin)listPlugin[i]).setInformateurControlePlugin(this);
          } catch(Exception aexc) {
            new AppliException(aexc).process();
          }
        }
      }
    }
  }
  
  /**
   * Asks the salvo for its current digital DAC parameters without a sequence context.
   */
  private RafaleEx.DacNumParam getDacNumParamRemote(RafaleEx raf, boolean synchro) {
    RafaleEx.DacNumParam param = null;
    param = raf.getCurrentDacNumParam(null, synchro);
    return param;
  }
  
  /**
   * Deletes every file starting with "acq_" in the application's temporary folder (folders are
   * kept) and the saved acquisition folder. The optional action is notified of start, failure and
   * end. Any error is rethrown unchecked; only after a success is lookup switched back to the
   * temporary folder.
   */
  public void supprimerFichierAcquiTmp() {
    try {
      if( actionDeleteAcquisitionFile != null ) actionDeleteAcquisitionFile.start();
      Application application = ApplicationServeur.getApplication();
      if( application != null ) {
        if( application instanceof M2k ) { 
          M2k m = (M2k)application;
          String tmpDir = m.getTmpDir();
          DFile d = new DFile(tmpDir);
          File[] list = d.listFiles();
          if( list != null ) {
            // The cache master is notified before the files are deleted, and only when the folder
            // listing succeeds.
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
      if( actionDeleteAcquisitionFile != null ) actionDeleteAcquisitionFile.setException(e);
      // The action is told about the failure before the exception leaves, and finished still runs
      // in finally.
      throw new RuntimeException(e);
    } finally {
      if( actionDeleteAcquisitionFile != null ) actionDeleteAcquisitionFile.finished();
    }
    setLireFichierDansTmp(true);
  }
  
  /**
   * Returns the folder holding "acq_" files, or null, caching the answer until
   * setLireFichierDansTmp resets it. In temporary mode that is the temporary folder; otherwise it
   * is "acq_files" next to the data file. For example, ".../X.m2k/M2kConfig.xml" gives
   * ".../X.m2k/acq_files" when it contains such files.
   */
  public String getAcquiFiles() {
    if( doEvalPathAcqui ) {
      doEvalPathAcqui = false;
      
      // Local filter shared by both branches: it keeps names starting with "acq_".
      class FilterEx implements FilenameFilter {
        public boolean accept(File dir,String name) {
          return name.startsWith("acq_");
        }
      }
      
      // The cached null is returned until the flag changes, even if files appear later.
      if( lireFichierDansTmp ) {
        M2k m = (M2k)ApplicationServeur.getApplication();
        pathAcqui = m.getTmpDir();
        File f = new File(pathAcqui);
        File[] tabF = f.listFiles(new FilterEx());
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
          // Only folders ending in ".acquire_data" or ".m2k" can hold acquisition files; other
          // data paths give null.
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
    
  /**
   * Changing the mode also invalidates the cached path.
   */
  public void setLireFichierDansTmp(boolean b) {
    lireFichierDansTmp = b;
    doEvalPathAcqui = true;
  }
  public boolean getLireFichierDansTmp() {
    return lireFichierDansTmp;
  }

  /**
   * Both folder getters defer to the running application, which must be an M2k.
   */
  public String getDirOpen() {
    M2k m2k = (M2k)ApplicationServeur.getApplication();
    return m2k.getDirOpen();
  }

  public String getDirSave() {
    M2k m2k = (M2k)ApplicationServeur.getApplication();
    return m2k.getDirSave();
  }
  
  /**
   * Builds acq_grid.bin from the scenario's grid axes through the accessor. Folders not ending in
   * ".acquire_data" or ".m2k", or with no acq_desc.bin, are skipped. An accessor runtime error is
   * ignored, a missing file becomes an AppliException, and the accessor is always closed.
   */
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
      return;
    } catch(FileNotFoundException ae) {
      throw new AppliException(ae);
    } finally {
      if( accessor != null )
        accessor.close();
    }
  }

  /**
   * Read by goLecture after a successful open.
   */
  public void setDisplayReglageUsAfterLoad(boolean ap) {
    displayReglageUsAfterLoad = ap;
  }
  public boolean getDisplayReglageUsAfterLoad() {
    return displayReglageUsAfterLoad;
  }
  
  /**
   * With reglage false, the salvo parameters come from the source manager's current setting; with
   * true, from the active setting of the data. The result is null when the chosen setting is
   * missing.
   */
  public M2mUnitConverter getM2mUnitConverter(boolean reglage,int numRafale) {
    M2mUnitConverter cour = null;
    if( !reglage ) {
      SourceManagerEx sm = (SourceManagerEx)getSourceManager();
      if( sm.getReglageUSCour() != null) {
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

  /**
   * Ignored under API loading, so the source manager cannot be replaced there.
   */
  public void setSourceManager(SourceManager s) throws PropertyVetoException {
    if( ApplicationProperty.loadedThroughAPI ) {
      return;
    }
    super.setSourceManager(s);
  }
  
  /**
   * Returns the wedge speed cached on the salvo when it is positive. Otherwise the cs file of the
   * active setting's salvo is loaded, the speed read from the view model and cached. A failed load
   * returns the non-positive value.
   */
  private float getWedgeSpeedConfigurationCS(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf) throws PropertyVetoException {
    float speed = 0.0f;
    ReglagesUs r = getReglagesUsActif();
    speed = (float) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getWedgeSpeedMS();
    if( speed > 0.0f ) {
      return speed;
    }
    // recharger le fichier de configuration courante
    ConfigurationDeControleEx co = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
    // The setting index is found by identity and stays 0 when the active setting is not in the
    // list.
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

  /**
   * The salvo caches start and end angles; 1001 as start means not computed yet. The answer is
   * then taken from the cs file by focusing type (7, 6, 1 or 2), and 1000 stands for an undefined
   * end or an unknown type. The result is stored back, so later calls skip the reload.
   */
  public double[] getAngleDefinitionCS(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf) throws PropertyVetoException {
    double[] angles = new double[2];
    ReglagesUs r = getReglagesUsActif();
    angles[0] = (float) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAngleStartDefinitionMS();
    angles[1] = (float) r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getAngleEndDefinitionMS();
    // Values pass through float, so a stored double comes back with float precision.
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
    // The cs file is loaded only when another setting or salvo is the loaded one; a failed load
    // returns both angles as 1000 without caching.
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
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setAngleStartDefinitionMS(angles[0]);
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setAngleEndDefinitionMS(angles[1]);
    return angles;
  }

  /**
   * marque les tirs selectionnes (raf/seq/shot, -1 pour tous) avec la valeur set,
   * envoie le tableau au chassis et relance le telechargement s'il est en cours
   */
  public void rawDataAscanCalibration(ScenarioEx scf, short raf, short seq, short shot, short channel, short set) throws Exception {
    // Does nothing during acquisition. The array has one flag per shot of the active setting, in
    // salvo, sequence and shot order. All -1 with set 0 clears every flag; otherwise matching
    // shots get set, with -1 as a wildcard and channel only taking part in the clear test. With 2
    // sequences of 3 shots in salvo 0, raf 0, seq 1, shot -1 sets indices 3 to 5.
    if( scf != null && scf.getEnAcquisition() ) {
      return;
    }
    DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
    MS8UsMDevice app = (MS8UsMDevice)getChassis().getAbstractUsMDevices(0);
    ConfigurationDeControleEx c = (ConfigurationDeControleEx)getM2kData().getConfigurationDeControle();
    ReglagesUsEx r = (ReglagesUsEx)c.getReglageActif();

    int sizeTir = r.getNbTirsTotal();
    // The array is kept between calls and rebuilt only when the shot count changes, so earlier
    // flags survive.
    if( rawDataAscanCalibrationArray == null || rawDataAscanCalibrationArray.length != sizeTir ) {
      rawDataAscanCalibrationArray = new byte[sizeTir];
    }
    if( raf == -1 && seq == -1 && shot == -1 && channel == -1 && set == 0 ) {
      for( int i=0;i<rawDataAscanCalibrationArray.length;i++ ) {
        rawDataAscanCalibrationArray[i] = 0;
      }
    }
    else {
      ControleZone cz = r.getControle().getControleZones(0);
      int numShotCur = 0;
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
    // The array goes to the first device; a running download is stopped and restarted so it uses
    // the new flags.
    app.setParam( new UsMDeviceParamEx("updateSequencerShotsReglage", rawDataAscanCalibrationArray ) );
    boolean started = ddla.isStarted();
    if( !started ) {
      return;
    }
    ddla.stop();
    ddla.start();
  }
  
  /**
   * Fills val with direction and sense, where -2 on either means not known yet; the cs file is
   * then loaded and the view model values stored on the salvo. A failed load leaves -1 in both and
   * caches nothing.
   */
  public void getTypeAndSensConfigurationCS(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf,int[] val) throws PropertyVetoException {
    ReglagesUs r = getReglagesUsActif();
    val[0] = r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getConfigurationDirectionCS();
    val[1] = r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().getConfigurationSensCS();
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
    VueDynamique.getModelUs();
    int sens = VueDynamique.getTypeSensOrientation();
    int typePlanControle = VueDynamique.getTypePlanControle();
    val[0] = typePlanControle;
    val[1] = sens;
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setConfigurationDirectionCS(val[0]);
    r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux().setConfigurationSensCS(val[1]);
  }

  /**
   * Fills the probe action's five results: coordinate type, outside flag, then x, y, z or r, y,
   * theta. Missing values are taken once from the cs file and cached on the salvo. Returns false
   * on success and true on failure.
   */
  public boolean getProbePosition(fr.m2m.multi2000.m2kdata.M2kData m2kData,short numRaf,CivaParameters.GetProbePosition probeAction) {
    try {
      ReglagesUs r = getReglagesUsActif();
      Rafale rafCour = r.getControle().getControleZones(0).getRafales(numRaf);
      // A negative probe type is replaced by the type from the view model before anything else.
      if( rafCour.getProbeType() < 0 ) {
        rafCour.setProbeType(VueDynamique.getModelUs().getChampsonsEx().getTraducteur().getTypeTrad());
      }
      int outside = rafCour.getProbePositionOutside();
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
        // For a cylindrical piece, x and z are derived from the radius and angle: r 100 at 90°
        // gives x 100 and z near 0, and at 0° x 0 and z −100.
        if( VueDynamique.isPieceCylindrique() ) { 
          rafCour.setProbePositionY(yCyl);
          float x = (float)(rCyl * Math.sin(Math.toRadians(tetaCyl)));
          float z = (float)(-rCyl * Math.cos(Math.toRadians(tetaCyl)));
          rafCour.setProbePositionX(x);
          rafCour.setProbePositionZ(z);
        }
        outside = rafCour.getProbePositionOutside();
      }
      // Type 0 reports the Cartesian position; any other type reports the cylindrical one.
      int typeCoord = rafCour.getProbePositionTypeCoord();
      probeAction.getResultParameter(0).setValue(typeCoord);
      probeAction.getResultParameter(1).setValue(outside);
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

  /**
   * The superclass installs the data first; the listeners then move from the old data and probe to
   * the new ones.
   */
  public void setM2kData(fr.m2m.multi2000.m2kdata.M2kData m) throws PropertyVetoException {
    fr.m2m.multi2000.m2kdata.M2kData m2kDataOld = getM2kData();
    super.setM2kData(m);
    if( m2kDataOld != null ) {
      ApplicationEventServer.removeListener(((M2kDataEx)m2kDataOld).getM2kDataListenerEvent());
      ApplicationEventServer.removeListener(((ProbeEx)m2kDataOld.getConfigurationDeControle().getProbe()).getAppliListener());
    }
    if( m != null ) {
      ApplicationEventServer.addListener(((M2kDataEx)m).getM2kDataListenerEvent());
      ApplicationEventServer.addListener(((ProbeEx)m.getConfigurationDeControle().getProbe()).getAppliListener());
    }
    // Clearing the data also resets setting order numbers.
    if( m == null ) {
      ReglagesUsEx.resetOrderNumber();
    }
  }

	/** Modifie le watchdog */
	@Override
	public void nbWatchDogChanged()
	{
		// Forwarded to the chassis only when a device exists.
		if (getChassis().getAbstractUsMDevicesLength() > 0)
				((ChassisEx)getChassis()).nbWatchDogChanged();
	}
	
	/** Met en place les paramètres pour un test d'un Multi2k */
	public void modeTestRun(boolean isCf)
		throws Exception
	{
		// Runs the test mode on the settings button, with -1 and false as arguments.
		M2k m2k = (M2k)ApplicationServeur.getApplication();
		m2k.getButtonParamUS().modeTest(-1, false);
	}

    /**
     * Retourne vrai si le chassis est de type pocket 8+32
     * 
     * @return
     */
    public static boolean isDevicePocket_8_32()
    {
        M2kIhm ihm = M2k.getIhmStatic();
        boolean isPocket = false;
        if (ihm.getChassis().getAbstractUsMDevicesLength() > 0)
        {
            MS8UsMDevice device = (MS8UsMDevice)ihm.getChassis()
                    .getAbstractUsMDevices(0);
            // True only when the first device's type equals 5; false without a device.
            if (device.getType() == 5) isPocket = true;
        }
        return isPocket;
    }
	
    /**
     * Retourne <code>true</code> si le chassis simule une acquisition.
     * 
     * @return
     */
    public static boolean isDeviceSimulation()
    {
        // Reads the first device's "isSimulation" parameter; a read error counts as not simulated.
        boolean isDeviceSimulation = false;
        try{
        M2kIhm ihm = M2k.getIhmStatic();
        if (ihm.getChassis().getAbstractUsMDevicesLength() > 0)
        {
            AbstractUsMDevice device = ihm.getChassis()
                    .getAbstractUsMDevices(0);
            isDeviceSimulation = ((Boolean)(device.getParam("isSimulation"))).booleanValue();
            
        }
        }catch(AppliException e){
        isDeviceSimulation = false;
        }
        return isDeviceSimulation;
    }

    /**
     * Permet de modifier la valeur d'une sortie digitale, si cette dernière
     * est autorisée en écriture. Dans le cas contraire, la valeur transmise en
     * paramètre est ignorée.
     * 
     * @param numOutput
     *            numéro absolu de la sortie TTL
     * @param value
     *            valeur à appliquer à la sortie
     */
    public void setOutputValue(int numOutput, int value) throws AppliException
    {
        // Each device owns 8 outputs starting at its first output index; with a first index of 16,
        // output 19 is local output 3. A running download is paused during the write and restarted
        // in finally.
        ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            if (isStarted) DataDownloadAdapter.getInstance().stop();
            AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
            for (int i = 0; i < tabApp.length; i++)
            {
                HardConfig hc = ChassisEx.getConfigFromSerial(M2k
                        .getSystemConfig(), tabApp[i].getSerialNumber());
                int numFirst = hc.getIndexFirstOutput();
                if (numOutput >= numFirst && numOutput < numFirst + 8)
                {
                    MS8UsMDeviceEx device = (MS8UsMDeviceEx)ch
                            .getAbstractUsMDevices(i);
                    HardAlarm alarm = device.getAlarmAccessor();
                    // Without an alarm accessor or output write permission, the method returns and
                    // the value is ignored; finally still restarts the download.
                    if (alarm == null || !alarm.getOutputSetEnabled())
                        return;
                    // Saving is turned on before the first write, so the value is kept.
                    if (!alarm.getOutputSaved())
                        alarm.setOutputSaved(true);
                    alarm.setOutputValue(numOutput - numFirst, value);
                }
            }
        }
        finally
        {
            if (isStarted) DataDownloadAdapter.getInstance().start();
        }
    }

    /**
     * Permet de modifier la valeur d'une entrée digitale, si cette dernière
     * est modifiable (ou en simulation). Dans le cas contraire, la valeur
     * transmise en paramètre est ignorée.
     * 
     * @param numInput
     *            numéro absolu de l'entrée TTL
     * @param value
     *            valeur à appliquer à l'entrée
     */
    public void setInputValue(int numInput, int value) throws AppliException
    {
        // Inputs are matched per device by its first input index and TTL input count.
        ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            if (isStarted) DataDownloadAdapter.getInstance().stop();
            AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
            for (int i = 0; i < tabApp.length; i++)
            {
                HardConfig hc = ChassisEx.getConfigFromSerial(M2k.getSystemConfig(),
                        tabApp[i].getSerialNumber());
                MS8UsMDeviceEx device = (MS8UsMDeviceEx)ch
                        .getAbstractUsMDevices(i);
                int numFirst = hc.getIndexFirstInput();
                if (numInput >= numFirst
                        && numInput < numFirst + device.getNbTTLInput())
                {
                    // A settable device takes the value directly; otherwise, in simulation, the
                    // test descriptor of device 0 receives it.
                    if (device.getTTLSettable())
                        device.setInputTTLValue(numInput - numFirst, value);
                    else if (getChassis().getAbstractUsMDevices(0)
                            .getSimulation())
                        HardDescriptorTest.getInstance().setInputTtl(
                                (HardDescriptor)getChassis()
                                        .getAbstractUsMDevices(0),
                                numInput - numFirst,
                                value);
                }
            }
        }
        finally
        {
            if (isStarted) DataDownloadAdapter.getInstance().start();
        }
    }


    /**
     * Permet de récupérer le type du device par défaut.
     * @return le type du device principal
     * @throws AppliException
     */
    public int getDefaultDeviceType() throws AppliException
    {
        // Returns -1 without a chassis or device; otherwise the type of the configured default
        // device.
        ChassisEx ch = (ChassisEx)getChassis();
        if (ch == null) return -1;
        if (ch.getAbstractUsMDevicesLength() == 0) return -1;
        int defaultDevice = ch.getIndexDefaultApp(M2k
                .getSystemConfig());
        return ch.getAbstractUsMDevices(defaultDevice).getType();
    }
	
	/**
	 * 
	 * La classe <code>RemoteControlCommandFinder</code> permet de rechercher
	 * parmi les codes de commandes de la télécommande.
	 * 
	 */
	public static class RemoteControlCommandFinder {
		
		/**
		 * Created once with the class; the command table itself is built on first use.
		 */
		private static RemoteControlCommandFinder instance = new RemoteControlCommandFinder();
		
		public static RemoteControlCommandFinder getInstance() {
			return instance;
		}
		
		/**
		 * Maps each short constant of the plugin interface to its field name.
		 */
		private HashMap<Short, String> remoteControlCommands = null;
		
		private RemoteControlCommandFinder() {
			super();
		}
		
		/**
		 * Reads every static final short field of the interface with reflection. The map is filled
		 * locally and assigned at the end, so other code never sees a partial map; reflection
		 * errors leave it incomplete.
		 */
		private void checkInitialise() {
			if(remoteControlCommands == null) {
				HashMap<Short, String> remoteControlCommands = new HashMap<Short, String>();
				try {
					Class<InformateurControlePlugin> interfaceType = InformateurControlePlugin.class;
					for(Field field : interfaceType.getDeclaredFields()) {
						if(Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers()) && field.getType().equals(short.class)) {
							short shortValue = field.getShort(null);
							remoteControlCommands.put(Short.valueOf(shortValue), field.getName());
						}
					}
				} catch(IllegalArgumentException | IllegalAccessException e) {
				}
				// Nothing here is synchronised; two first calls at the same time can both build
				// the map, with the last assignment kept.
				this.remoteControlCommands = remoteControlCommands;
			}
		}
		
		private HashMap<Short, String> getRemoteControlCommands() {
			checkInitialise();
			return remoteControlCommands;
		}
		
		/**
		 * Returns every command whose name fully matches the pattern.
		 */
		public HashMap<Short, String> findRemoteControlCommands(Pattern namePattern) {
			HashMap<Short, String> output = new HashMap<Short, String>();
			HashMap<Short, String> remoteControlCommands = getRemoteControlCommands();
			for(Short code : remoteControlCommands.keySet()) {
				String name = remoteControlCommands.get(code);
				if(namePattern.matcher(name).matches()) {
					output.put(code, name);
				}
			}
			return output;
		}
		
		public Short findRemoteControlCommand(String name) {
			Short output = null;
			// The name is quoted and anchored, so it matches literally and ignoring case; a result
			// is returned only when exactly one command matches, else null.
			HashMap<Short, String> results = findRemoteControlCommands(Pattern.compile("^" + Pattern.quote(name) + "$", Pattern.CASE_INSENSITIVE));
			if(results.size() == 1) {
				for(Short key : results.keySet()) {
					output = key;
				}
			}
			return output;
		}
		
		/**
		 * When two fields share a code, the name stored is the one put last.
		 */
		public String findRemoteControlCommandName(short code) {
			String output = null;
			HashMap<Short, String> remoteControlCommands = getRemoteControlCommands();
			if(remoteControlCommands.containsKey(Short.valueOf(code))) {
				output = remoteControlCommands.get(Short.valueOf(code));
			}
			return output;
		}
		
	}
	
	/**
	 * Ecrit une table de type short[][] dans un MDataOutputStream.
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	public static void write2DArrayToStream(short[][] shortData, MDataOutputStream output) throws IOException {
		// Writes only the header and the data, with no units, offsets or special values.
		write2DArrayToStream(shortData, output, null, null, null, null, null, null, null, null);
	}

	/**
	 * Ecrit une table de type short[][] dans un MDataOutputStream.
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @param offsetColumn
	 *            OffsetX : abscisse de départ sur l'acquisition DsA (en pixels).
	 * @param offsetRow
	 *            OffsetY : ordonnée de départ sur l'acquisition DsA (en pixels).
	 * @param columnStep
	 *            StepX : pas en X entre deux acquisitions (en pixels).
	 * @param rowStep
	 *            StepY : pas en Y entre deux acquisitions (en pixels).
	 * @param particularValues
	 *            Tableau des valeurs que l'on veut exclure pour l'interpolation.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	public static void write2DArrayToStream(short[][] shortData, MDataOutputStream output, float offsetColumn, float offsetRow, float columnStep, float rowStep, short[] particularValues) throws IOException	{
		// Writes offsets and steps plus the special values; the units are left out.
		write2DArrayToStream(shortData, output, null, null, null, Float.valueOf(offsetColumn), Float.valueOf(offsetRow), Float.valueOf(columnStep), Float.valueOf(rowStep), particularValues);
	}
	
	/**
	 * Ecrit une table de type short[][] dans un DataOutput.
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @param mmsPerPixelXY
	 *            Tableau {X, Y} des résolutions de la matrice : incréments en mm entre chaque ligne et colonne.
	 * @param xRange
	 *            Tableau {minX, maxX} en mm : extrémité droite et gauche en XX.
	 * @param yRange
	 *            Tableau {minY, maxY} en mm : extrémité haute et basse en YY.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	public static void write2DArrayToStream(short[][] shortData, DataOutput output, double[] mmsPerPixelXY, float[] xRange, float[] yRange) throws IOException {
		// Writes units and ranges only, when each array has at least two entries.
		write2DArrayToStream(shortData, output, mmsPerPixelXY, xRange, yRange, null, null, null, null, null);
	}
	
	/**
	 * Ecrit une table de type short[][] dans un DataOutput. 
	 * 
	 * @param shortData
	 *            La table de short à enregistrer.
	 * @param output
	 *            Le flux dans lequel le short[][] sera écrit.
	 * @param mmsPerPixelXY
	 *            Tableau {X, Y} des résolutions de la matrice : incréments en mm entre chaque ligne et colonne.
	 * @param xRange
	 *            Tableau {minX, maxX} en mm : extrémité droite et gauche en XX.
	 * @param yRange
	 *            Tableau {minY, maxY} en mm : extrémité haute et basse en YY.
	 * @param offsetColumn
	 *            OffsetX : abscisse de départ sur l'acquisition DsA (en pixels).
	 * @param offsetRow
	 *            OffsetY : ordonnée de départ sur l'acquisition DsA (en pixels).
	 * @param columnStep
	 *            StepX : pas en X entre deux acquisitions (en pixels).
	 * @param rowStep
	 *            StepY : pas en Y entre deux acquisitions (en pixels).
	 * @param particularValues
	 *            Tableau des valeurs que l'on veut exclure pour l'interpolation.
	 * @throws IOException
	 *             Si une erreur d'entrée sortie se produit.
	 */
	private static void write2DArrayToStream(short[][] shortData, DataOutput output, double[] mmsPerPixelXY, float[] xRange, float[] yRange, Float offsetColumn, Float offsetRow, Float columnStep, Float rowStep, short[] particularValues)  throws IOException {
		// Header: version 102 and size, then column count, row count and element size as ints,
		// followed by the optional blocks. The data is stored column by column as shorts.
		int headerVersion = 102;
		// Each optional block is written only when all its inputs are present; a partial set
		// leaves the block out.
		boolean includeUnitInformation = (mmsPerPixelXY != null && mmsPerPixelXY.length >= 2 && xRange != null && xRange.length >= 2 && yRange != null && yRange.length >= 2);
		boolean includeOffsetStepInformation = (offsetColumn != null && offsetRow != null && columnStep != null && rowStep != null);
		boolean includeParticularValues = (particularValues != null);
		// Calcul de la taille du header.
		// sizeof(version) + sizeof(size) + sizeof(numberOfColumns) + sizeof(numberOfRows) + sizeof(byteType)
		int headerSize = 4 + 4 + 4 + 4 + 4; 
		// The base header is 20 bytes; units add 32, offsets 16, and special values 4 plus 2 per
		// value. All three with 3 values give 78.
		if (includeUnitInformation) {
			// 2 * sizeof(double) + 4 * sizeof(float)
			headerSize += 4 * 8;
		}
		if (includeOffsetStepInformation) {
			// 4 * sizeof(float)
			headerSize += 4 * 4;
		}
		if (includeParticularValues) {
			// sizeof(length) + length * sizeof(short)
			headerSize += 4 + particularValues.length * 2;
		}

		// Outer index is the column; the row count comes from the first column, so an empty array
		// writes 0 by 0.
		int numberOfColumns = shortData.length;
		int numberOfRows = 0;
		if (numberOfColumns > 0)
			numberOfRows = shortData[0].length;
		int dataSize = 2; // i.e. sizeof(short)

		output.writeInt(headerVersion);
		output.writeInt(headerSize);
		output.writeInt(numberOfColumns);
		output.writeInt(numberOfRows);
		output.writeInt(dataSize);

		if (includeUnitInformation) {
			output.writeDouble(mmsPerPixelXY[0]);
			output.writeDouble(mmsPerPixelXY[1]);

			output.writeFloat(xRange[0]);
			output.writeFloat(xRange[1]);

			output.writeFloat(yRange[0]);
			output.writeFloat(yRange[1]);
		}
		if (includeOffsetStepInformation) {
			output.writeFloat(offsetColumn);
			output.writeFloat(columnStep);
			output.writeFloat(offsetRow);
			output.writeFloat(rowStep);
		}
		if(includeParticularValues) {
			output.writeInt(particularValues.length);
			for(int i = 0; i < particularValues.length; i++) {
				output.writeShort(particularValues[i]);
			}
		}
		
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(byteArrayStream);

		// Copie les données colonne par colonne, complétées par des zéros
		for (int x = 0; x < numberOfColumns; x++) {
			short[] column = shortData[x];
			for (int y = 0; y < numberOfRows; y++) {
				short dataPoint = (short) 0;
				// Shorter columns are padded with zeros and longer ones cut to the row count:
				// columns of 3 and 2 give 12 data bytes, the second with one zero.
				if (y < column.length)
					dataPoint = column[y];
				dataStream.writeShort(dataPoint);
			}
		}
		
		byteArrayStream.close();
		dataStream.close();

		// The data is built in memory first and then written in one block.
		output.write(byteArrayStream.toByteArray());
	}

	/**
	 * Résultat de la manipulation du swing thread.
	 */
	private static class LoadDacSwingThreadResult {
		
		/** Exception levée par l'action de l'UI. */
		private volatile Exception exception;
		/** Etat. */
		private volatile short state;
		
		/** 
		 * Passe l'exception associée. 
		 * @param value L'exception.
		 */
		public void setException(Exception value) {
			// Fields are volatile because the Swing thread writes them during invokeAndWait and
			// the calling thread reads them afterwards.
			exception = value;
		}
		
		/**
		 * Retourne l'exception associée.
		 * @return L'excption.
		 */
		public Exception getException() {
			return exception;
		}
		
		/**
		 * Passe l'état.
		 * @param value L'état.
		 */
		public void setState(short value) {
			state = value;
		}
		
		/**
		 * Retourne l'état.
		 * @return l'état.
		 */
		public short getState() {
			return state;
		}
	}
	
	/**
	 * Sauvegarde du dac en réseau.
	 * @param input Flux d'entrée.
	 * @param output Flux de sortie.
	 * @throws IOException
	 */
	private void saveDac(final MDataInputStream input, final MDataOutputStream output,
			final fr.m2m.multi2000.m2kdata.M2kData m2kData, 
			final short realizeActionSaveGetSelectedActions, 
			final short numSalvoForAnalogDac,
			final RafaleEx.DacNumParam dacNumparam) 
			throws IOException {
		// Exécution dans le thread de l'IHM.
		// état de sauvegarde des dac :
		// 		0 : Action réussie.
		// 		-1 : Exception levée ou thread de l'IHM interrompu.
		// 		-2 : Echec de la sauvegarde.
		// 		-3 : Action non gérée.
		final short[] state = new short[1];
		// Tâche
		try {
			// Runs on the Swing thread, which also reads the file name from the input stream. The
			// single state short, 0 by default, is written to the output after invokeAndWait
			// returns.
			SwingUtilities.invokeAndWait(new Runnable() {
		        @Override
				public void run() {
		        	try {
			            
		        		String fileName = input.readUTF();
						
						ConfigurationDeControleEx c = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
				        ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
				        Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				        
						// -1 and -2 save the analog DAC of all salvos or only salvo
						// numSalvoForAnalogDac; -4 saves the software digital DAC of salvo 0;
						// other negatives give -3. Values 0 and up save that salvo's digital DAC,
						// and -3 uses salvo 0.
						if (realizeActionSaveGetSelectedActions < 0 && realizeActionSaveGetSelectedActions != -3)
						{

							if (realizeActionSaveGetSelectedActions == -2 || realizeActionSaveGetSelectedActions == -1)
							{
								if (realizeActionSaveGetSelectedActions == -2) { // On ne prend que la rafale demandée.
									raf = new Rafale[] {raf[numSalvoForAnalogDac]};
								}
								
								for(Rafale rafale : raf) {
									// Any salvo that fails marks -2, while the others are still
									// saved.
									if (((DacEx)rafale.getParametresGeneraux().getDac()).SaveDacAction(fileName)<0)
										state[0] = -2;
								}
								
							} // Gestion du DAC numérique
							else if (realizeActionSaveGetSelectedActions == -4)
							{
								int numSalvo =0;
						        RafaleEx rafale = (RafaleEx) raf[numSalvo]; // On prend seulement la première rafale.
						        
						        SourceManagerREx smr = (SourceManagerREx) m2kData.getConfigurationDeControle().getSourceManagerR();
								if (rafale.saveDacNumeriqueSoft(fileName, dacNumparam.numSeqDeb, dacNumparam.numShotDeb, dacNumparam.numSeqRecDeb, dacNumparam.numSignalDeb) < 0)
									state[0] = -2;
			
							}
							else
							{
								state[0] = -3;
							}
						}
						else
						{
							int numSalvo =realizeActionSaveGetSelectedActions;
							if (realizeActionSaveGetSelectedActions==-3)
							{
								numSalvo =0;
							}
					        RafaleEx rafale = (RafaleEx) raf[numSalvo];
					        
					        SourceManagerREx smr = (SourceManagerREx) m2kData.getConfigurationDeControle().getSourceManagerR();
							if (rafale.saveDacNumerique(fileName, dacNumparam.numSeqDeb, dacNumparam.numShotDeb, dacNumparam.numSeqRecDeb, dacNumparam.numSignalDeb) < 0)
								state[0] = -2;
						}
						
					} catch (Exception e) {
						state[0] = -1;
					}
		        }
		      });
		} catch (InterruptedException e) {
			// An interruption or an exception in run both give -1.
			state[0] = -1;
		} catch (InvocationTargetException e) {
			state[0] = -1;
		}
		
		output.writeShort(state[0]);
	}
	
	/**
	 * Chargement du dac en réseau
	 * @param input Flux d'entrée.
	 * @param output Flux de sortie.
	 * @throws IOException
	 */
	private static void loadDac(final MDataInputStream input, final MDataOutputStream output,
			final fr.m2m.multi2000.m2kdata.M2kData m2kData, 
			final short realizeActionSaveGetSelectedActions, 
			final short numSalvoForDac,
			final RafaleEx.DacNumParam dacNumparam
			) 
			throws IOException {
		// Same selector rules as saveDac, but with -3 using numSalvoForDac. The reply is a state
		// short (0 ok, 1 incompatible, 2 load exception, 3 unsupported, 4 stream or thread error)
		// followed by the error message, or an empty string.
		final LoadDacSwingThreadResult swingThreadResult = new LoadDacSwingThreadResult();
		
		Exception exception = null;
		Short state = null;
		final short okState = 0;
		final short incompatibleState = 1;
		final short loadExceptionState = 2;
		final short invalidOperationState = 3;
		final short rcExceptionState = 4;
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
		        @Override
				public void run() {
		        	try { 	
		        		// Starts as unsupported, so a selector with no branch replies 3.
		        		swingThreadResult.setState(invalidOperationState);
		        		
		        		String fileName = input.readUTF();
						
						ConfigurationDeControleEx c = (ConfigurationDeControleEx) m2kData.getConfigurationDeControle();
				        ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
				        Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				        
						if (realizeActionSaveGetSelectedActions < 0 && realizeActionSaveGetSelectedActions != -3)
						{
						
							if (realizeActionSaveGetSelectedActions == -2 || realizeActionSaveGetSelectedActions == -1)
							{
								if (realizeActionSaveGetSelectedActions == -2) { // On ne prend que la rafale demandée.
									raf = new Rafale[] {raf[numSalvoForDac]};
								}
								
								for(Rafale rafale : raf) {
									// With several salvos, the state left is the one from the last
									// salvo; a later success resets the state but keeps an earlier
									// exception.
									DacEx.LoadDacActionResult loadResult = ((DacEx)rafale.getParametresGeneraux().getDac()).loadDacAction(fileName);
					        		if (loadResult.getResultType() == DacEx.LoadDacActionResultType.EXCEPTION) {
					        			swingThreadResult.setState(loadExceptionState);
					        			swingThreadResult.setException(loadResult.getException());
					        		} else {
					        			swingThreadResult.setState(okState);
										r.getControle().getCurrentTableModelEditionDac().fireTableStructureChanged();
					        		}
								}
								
							} // Gestion du DAC numérique
							else if (realizeActionSaveGetSelectedActions == -4)
							{
								int numSalvo =numSalvoForDac;
						        RafaleEx rafale = (RafaleEx) raf[numSalvo];
						        
								// The software load has no table refresh, unlike the other two
								// paths.
								RafaleEx.LoadDacNumeriqueResult loadResult = rafale.loadDacNumeriqueSoft(fileName);
				        		if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.OK) {
				        			swingThreadResult.setState(okState);
				        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.INCOMPATIBLE) {
				        			swingThreadResult.setState(incompatibleState);
				        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.EXCEPTION) {
				        			swingThreadResult.setState(loadExceptionState);
				        			swingThreadResult.setException(loadResult.getException());
				        		}
							}
						}
						else
						{
							int numSalvo =realizeActionSaveGetSelectedActions;
							if (realizeActionSaveGetSelectedActions==-3)
							{
								numSalvo =numSalvoForDac;
							}
					        RafaleEx rafale = (RafaleEx) raf[numSalvo];
							RafaleEx.LoadDacNumeriqueResult loadResult = rafale.loadDacNumerique(fileName,
									dacNumparam.numSeqDeb, dacNumparam.numShotDeb, dacNumparam.numSeqRecDeb, dacNumparam.numSignalDeb);
			        		if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.OK) {
			        			swingThreadResult.setState(okState);
			        			r.getControle().getTableModelDacNumerique().fireTableStructureChanged();
			        			r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
			        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.INCOMPATIBLE) {
			        			swingThreadResult.setState(incompatibleState);
			        		} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.EXCEPTION) {
			        			swingThreadResult.setState(loadExceptionState);
			        			swingThreadResult.setException(loadResult.getException());
			        		}
						}
					} catch (IOException e) {
						swingThreadResult.setState(rcExceptionState);
						swingThreadResult.setException(e);
					}
		        }
		      });
		} catch (InterruptedException e) {
			// Errors from the thread call win over the Swing result; otherwise the Swing state and
			// exception are used.
			state = rcExceptionState;
			exception = e;
		} catch (InvocationTargetException e) {
			state = rcExceptionState;
			exception = e;
		}

		if (state == null) {
			state = swingThreadResult.getState();
		}
		if (exception == null) {
			exception = swingThreadResult.getException();
		}
		
		output.writeShort(state);

		String message = "";
		if (exception != null)
			message = exception.getMessage();
		output.writeUTF(message);
	}

	/**
	 * Retourne la version de l'acquiert.
	 * @return La version.
	 */
	public String getAcquireVersion() {
		// Returns the first line of VersionAcquire.txt; unlike getAppliVersionAcquire, a read
		// error is thrown unchecked rather than creating the file.
		try {
			FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/VersionAcquire.txt"); //$NON-NLS-1$
			BufferedReader inputStream = new BufferedReader(fr1);
			String line = inputStream.readLine();
			inputStream.close();
			return line;
		} catch (IOException ioe) {
			throw new RuntimeException(ioe);
		}
	}
	
	/**
	 * Retourne la version de l'acquiert avec la version final.
	 * @return La version.
	 */
	public String getAcquireVersionFull() {
		// Same reading from VersionAcquireFull.txt, with read errors thrown unchecked.
		try {
			FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/VersionAcquireFull.txt"); //$NON-NLS-1$
			BufferedReader inputStream = new BufferedReader(fr1);
			String line = inputStream.readLine();
			inputStream.close();
			return line;
		} catch (IOException ioe) {
			throw new RuntimeException(ioe);
		}
	}
}
