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

/**
 * Main application object. It answers XML load events, supplies the general and per-window
 * actions, and keeps unit converter maps per data dimension.
 */
public class M2kIhmEx extends M2kIhm implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager {
  /**
   * Shared by the inner action classes for their labels and by FichierOuvrir for the loading
   * message.
   */
  public static DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class);

  public static final int ACTION_FICHIEROUVRIR = 0;
  /**
   * Each action index is one more than the one before. A new action must be chained here so the
   * values stay dense and distinct.
   */
  public static final int ACTION_FICHIERNOUVEAU = ACTION_FICHIEROUVRIR + 1;
  public static final int ACTION_APPLICATIONQUITTER = ACTION_FICHIERNOUVEAU + 1;

  /**
   * DAC selection codes are negative so they can never collide with an index of zero or more.
   */
  public static final int DAC_ACTION_SELECTED_ANALOG_GLOBAL = -1;
  public static final int DAC_ACTION_SELECTED_ANALOG_SALVO = -2;
  public static final int DAC_ACTION_SELECTED_NUM_DETAIL = -3;
  public static final int DAC_ACTION_SELECTED_SOFT_GATE_DAC = -4;

  private static int FREQMAX = 30000;

  private boolean lireFichierDansTmp = true;
  private boolean doEvalPathAcqui = true;
  private String pathAcqui;

  private final FichierOuvrirAction fichierOuvrirAction = new FichierOuvrirAction();
  private final FichierOuvrirEtAppliquer fichierOuvrirEtAppliquer = new FichierOuvrirEtAppliquer();
  private final FichierNouveau fichierNouveau = new FichierNouveau();
  private final ApplicationQuitter applicationQuitter = new ApplicationQuitter();

  private final String erreurMessRealizeAction = null;
  private final boolean erreurStartOrStopRc = false;
  private boolean displayReglageUsAfterLoad = true;
  private MaterialsXmlLoader materialsXmlLoader;

  private boolean csChargeR0R0 = false;

  private static String appliVersionInterne;

  ApplicationAction.ApplyAction actionDeleteAcquisitionFile;

  public M2kIhmEx() {
	  // When the application is loaded through the API, the action is never looked up and the
	  // field stays null. Code that uses it must allow for that.
	  if (!ApplicationProperty.loadedThroughAPI)
		  actionDeleteAcquisitionFile = ApplicationAction.getAction(ApplicationActionMulti2000.ActionAcquisition.DeleteAcquisitionFile.name());
	  majIcon();
	  // The field is static, so every new instance clears the version read by an earlier one
	  // before reading it again.
	  appliVersionInterne = null;
	    BufferedReader inputStream = null;

	    try {
	      final String APPLI_VERSION_KEYWORD = "m2k.version=";
	      // An IOException leaves appliVersionInterne null and is swallowed. An empty file makes
	      // readLine return null, and startsWith then throws NullPointerException, which this
	      // catch does not handle.
	      FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/Version.txt");
	      inputStream = new BufferedReader(fr1);

	      String line;
	      line = inputStream.readLine();
	      // With "m2k.version=3.2" the stored value is "3.2". A line without the keyword is stored
	      // as it is.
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
	  // Started only after the version read, and it runs even when that read failed.
	  ManagerRPC.startRPC();
  }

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
    String ver = getAppliVersionAcquire();

    BufferedReader inputStream = null;

    try {
      FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/Version.txt");
      inputStream = new BufferedReader(fr1);

      String line;
      line = inputStream.readLine();
      // Needs at least one '_' in the first line. "3.2_b7" adds "_b7" to the acquire version. A
      // line without '_' throws ArrayIndexOutOfBoundsException, which the IOException catch does
      // not handle.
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

  public String getAppliVersionAcquire() {
    BufferedReader inputStream = null;

    try {
      FileReader fr1 = new FileReader(ApplicationServeur.getAppliConstDir() + "/VersionAcquire.txt");
      inputStream = new BufferedReader(fr1);

      String line = inputStream.readLine();
      // The file is read again on every call, and its first line replaces the cached value. An
      // empty file sets the value to null.
      appliVersionAcquire = line;

    } catch (IOException e) {

      // If the file cannot be read, it is created holding the current value. The first run
      // therefore writes the placeholder pattern, and later runs return it until the file is
      // edited. Errors while writing are ignored.
      BufferedWriter out = null;
      try {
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

  private void majIcon() {
	   // Sets the icon before the tree node is refreshed, so the node shows the new image.
	   iconFileName =  getClass().getClassLoader().getResource( "fr/callarex/images/multi2000.png");
	   TreeNodeSupport.updateNode(getTreeNode());
  }

  public void setSoftwareOlder(boolean sofwareOlder) {
    this.softwareOlder = sofwareOlder;
  }

  public boolean getSoftwareOlder() {
    return softwareOlder;
  }

  private final boolean RC_getAscanFinish = true;
  private final boolean RC_temporarySettings = false;

  public void xmlEvent(XmlEvent xev) {
    try {
      switch (xev.getId()) {
        // Event 1 applies the loaded configuration. Every other id goes straight to the
        // superclass.
        case 1:
          SystemProperty[] plist = getSystemPropertys();
          if (plist != null) {
            for (int i = 0; i < plist.length; i++) {
              // Each configured system property is set first. The path keys below then read these
              // values back and prefix them with the home directory, so they must hold relative
              // paths. A key that is missing becomes home + "null".
              System.setProperty(plist[i].getId(), plist[i].getVal());
              Trace.logDbg("property <" + plist[i].getId() + "> <" + plist[i].getVal() + "> loaded");
            }

            String m2kHome = M2k.getHomeDirectory();
            String key = "rainbow.M2MSentinelSuperPro";
            // Each key below is prefixed once per event 1. If the event fired twice, the home
            // directory would be prepended twice.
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
            // This key is overwritten outright, not prefixed, so its configured value is ignored.
            System.setProperty(key, M2k.getHomeDirectoryURL() + "/constant/unitsManager.xml");

            key = "fr.civa.install.dir";
            String val = System.getProperty(key);
            // On a 64-bit OS, every "x32" in the path is turned into "x64" before the home prefix
            // is added. A missing key throws NullPointerException here.
            if (SystemUtil.isOS64()) val = val.replaceAll("x32", "x64");
            System.setProperty(key, m2kHome + val);
          }

          if (!ApplicationProperty.loadedThroughAPI) {
            try {
              // The order matters: the block size property and the data-available notifications
              // come before initDimsConverters, which reads the dimensions from the software
              // configuration. Temporary files are deleted last. Any failure is reported and the
              // rest of the event handling carries on.
              System.setProperty("system.disk.blocwritingsize", getBlocWritingSizeKo() + "");
              getConfigurationLogiciel().setDatasAvailable();
              getTableModelManager().setDatasAvailable(null);
              getSourceManager().setDatasAvailable(null);
              getDynamicViewers().setDatasAvailable(null);
              getChassis().setDatasAvailable(null);
              initDimsConverters();
              // Suppression des fichiers temporaires

              if (M2k.isOptionNoCeaDefined() == false) CivaConfigurationManager.getInstance().supprimerFichierCsTmp(-1, -1);
              supprimerFichierAcquiTmp();
            } catch (Exception ae) {
              new AppliException(ae).process();
            }
          }

          final boolean isFrench = DresourceBundle.getLocaleStatic().getLanguage().equals("fr");
          // For any language other than French, the channel and shot unit symbols are changed in
          // the shared units database, so the change is visible everywhere. These units must
          // exist, or a NullPointerException is thrown.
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
          // Materials are loaded on every event 1, after the unit symbols are set.
          materialsXmlLoader = MaterialsXmlLoader.getInstance();
          materialsXmlLoader.load();
          break;       
      }
      // The superclass sees every event, after the local handling for id 1. A
      // MalformedURLException is only printed, and the superclass is then skipped.
      super.xmlEvent(xev);

    } catch (PropertyVetoException pve) {
      throw new AppliRuntimeException(pve);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Attaches the converter maps to the amplitude, sequence and reconstruction-sequence dimensions.
   * The other dimensions keep their converters. The array order follows the HashMap's value order,
   * which is unspecified.
   */
  protected void initDimsConverters() {
    DataDimension dims[] = getConfigurationLogiciel().getDataDimensions();

    HashMap map = null;
    UnitsConverter[] converters = null;

    for (int i = 0; i < dims.length; i++) {
      String dimName = dims[i].getId();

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

  public String getDirTmp() {
    // Relative to the working directory, so the result depends on where the process was started.
    return new DFile("tmp").getAbsolutePath();
  }

  /**
   * Both getters return this same array, so a change made through one is visible through the
   * other.
   */
  private final DAbstractAction[] supportActionList = {fichierOuvrirAction,fichierOuvrirEtAppliquer,
                                                       fichierNouveau,applicationQuitter};

  public DAbstractAction[] getActionsGenerales() {
    return supportActionList;
  }

  public DAbstractAction[] getActionsIhm() {
    return supportActionList;
  }

  protected class FichierOuvrirAction extends DAbstractAction {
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

    protected void doActionPerformed(ActionEvent e) {
      try {
        DFile df = new DFile(getDirOpen());

        String m2kdataFullPath = DJFileChooser.chooseFileTitleButton(df.getAbsolutePath(),
            "XML", "XML files", res.getString("Ouvrir"), res.getString("Ouvrir"));
        if (m2kdataFullPath == null) return;

        // Stops when the current data is not discarded, for example when the user declines.
        if (destroyData(true) == false) return;

        ouvrirEtAppliquer(m2kdataFullPath);

      } catch (Exception ex) {
        new AppliException(ex).process();
      }
    }
  }

  protected class FichierNouveau extends DAbstractAction {
    FichierNouveau() {
      super(res.getString("Nouveau"));
      setEnabled(true);
    }

    protected void doActionPerformed(ActionEvent e) {

      try {
        nouveau(true,true);
      } catch (Exception ex) {
        new AppliException(ex).process();
      }
    }
  }

  protected class ApplicationQuitter extends DAbstractAction {
    ApplicationQuitter() {
      super(res.getString("Quitter"));
      setEnabled(true);
    }

    protected void doActionPerformed(ActionEvent e) {
      // Exits only when closing succeeds. A refusal keeps the application running.
      if (M2k.close(true) == false) return;

      System.exit(0);
    }
  }

  public static String CONVERTER_NAME_MEM_TIME = "mem_time";
  public static String CONVERTER_NAME_MEGA_TIME = "mega_time";
  public static String CONVERTER_NAME_MEM_PERCENT = "mem_percent";
  public static String CONVERTER_NAME_MEM_VOLT = "mem_volt";
  public static String CONVERTER_NAME_MEM_DB = "mem_db";

  public static String CONVERTER_NAME_SEQUENCE_MM = "sequence_mm";

  private HashMap sequenceUnitsConverters, sequenceRecUnitsConverters;
  private HashMap pulseUnitsConverters;
  private HashMap tensionUnitsConverters;
  private HashMap gainUnitsConverters;
  private HashMap amplitudeUnitsConverters;
  private HashMap dacUnitsConverters;

  private final boolean continueRealize = true;
  private final boolean messageDisplay = true;

  private ModalProgressMonitor modalProgressMonitorGc = null;

  /**
   * Opens a file in a background thread while a modal monitor blocks the caller. The caller gets
   * true when the open failed.
   */
  public class FichierOuvrir {
    private String fichierOuvrir = null;
    private boolean appliquer;
    private boolean affichageErreur = true;
    private boolean erreurOuverture = false;

    private String[] nameRafalesSup = null;
    private String[] deviceNameByRafale = null;
    private String deviceNameFirst;
    private int[] nbRafalesSup = null;

    private ModalProgressMonitor progressMonitor = null;

    private HashMap sourceSuffixes = null;


    public FichierOuvrir(String f, boolean affichageErreur) {
      fichierOuvrir = f;
      this.affichageErreur = affichageErreur;
    }

    public void setAppliquer(boolean ap) {
      appliquer = ap;
    }

    public void setRafalesSup(String[] name, String[] deviceName, String deviceNameFirst) {
      nameRafalesSup = name;
      // nbRafalesSup gets one counter per name. The device names are stored in every case, even
      // when name is null.
      if (name == null) {
        nbRafalesSup = null;
      } else
        nbRafalesSup = new int[name.length];

        deviceNameByRafale = deviceName;
        this.deviceNameFirst = deviceNameFirst;
    }

    public boolean ouvrir() {
      erreurOuverture = false;

      // Avertissement
      int min = 1;
      int max = 3;
      String warningP = res.getString("loadingPleaseWait");
      // The range 1 to 3 with progress 2 is only so the bar shows something. It is set to
      // indeterminate and has no cancel button.
      progressMonitor = new ModalProgressMonitor(
          ApplicationServeur.getApplication().getMainComponent(),
          " ", "", warningP, min, max);
      progressMonitor.setMillisToDecideToPopup(0);
      progressMonitor.setMillisToPopup(0);
      progressMonitor.setIndeterminate(true);
      progressMonitor.setButtonCancel(false);
      progressMonitor.setProgress(2);

      M2kIhmEx.this.firePropertyChange("openFileStart", null, fichierOuvrir);

      Thread s = new Thread() {
        public void run() {
          try {
            // Redraw is stopped while reading and always restarted in finally, along with closing
            // the monitor, so waitEnd below returns even if goLecture throws.
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            goLecture();
          } catch (Exception ae) {
            erreurOuverture = true;
            if (affichageErreur) {
              new AppliException(ae).process();
            }
            return;
          } finally {
            progressMonitor.close();
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
          }
        }
      }; // Thread

      // erreurOuverture is written by this thread and read after waitEnd. The field is not
      // volatile, so the result is only correct if waitEnd itself makes that write visible.
      s.setPriority(Thread.MAX_PRIORITY);
      s.start();

      progressMonitor.waitEnd();
      progressMonitor = null;

      // The old value carries nameRafalesSup, not a previous file name. Listeners must expect the
      // burst names array there.
      M2kIhmEx.this.firePropertyChange("openFileEnd", nameRafalesSup, fichierOuvrir);

      return erreurOuverture;
    }
  }
}
