package fr.callarex.chassisextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.grafcet.grafcetinterface.Capteur;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.cmr.CMR;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.UsMDeviceParam;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.systemconfig.HardConfig;
import fr.callarex.systemconfig.SystemConfig;
import fr.callarex.systemconfig.SystemconfigFactory;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;

/**
 * Châssis d'acquisition : ses appareils, le gestionnaire des codeurs et déclencheurs (CMR) et le
 * gestionnaire de l'acquisition (ChassisManagerImplMulti2000Chassis).
 * <p>connect() cherche les appareils présents ; quand aucun n'est trouvé, le châssis reçoit un
 * appareil simulé (getSimulation() vrai), que l'application annonce comme « électronique non
 * trouvée » : ses réglages se font, l'acquisition est refusée.</p>
 */
public class ChassisEx extends Chassis {

  static final DresourceBundle res = DresourceBundle.getBundle(ChassisEx.class);

  /** type de l'appareil dont l'eprom se met à jour (index de prefixEprom et lastEpromVersion) */
  static int typeDevice;
  /** préfixe du fichier image d'eprom, par type d'appareil */
  static final String[] prefixEprom = {
      "", "m2k", "m2k", "multix", "compact", "pocket", "multix", "multixbf", "pocket16x64", "",
      "multixbf", "multixpocket", "multixpp", "multixpp", "", "multixwm", "multixwm", "pocketv2",
      "multixemat", "panther", "panther", "panther"};
  /** dernière version d'eprom livrée, par type d'appareil (relevée dans le répertoire des eproms) */
  static final int[] lastEpromVersion = new int[prefixEprom.length];

  /**
   * Relève la dernière version livrée de l'image d'eprom du type : le plus grand numéro v des
   * fichiers eprom&lt;préfixe&gt;-v&lt;v en hexadécimal&gt;.bin du répertoire dir ; -1 s'il n'y en a pas.
   */
  static int findLastEpromVersion(java.io.File dir, int type) {
    int last = -1;
    String start = "eprom" + prefixEprom[type] + "-v";
    String[] names = dir.list();
    for (int i = 0; names != null && i < names.length; i++) {
      if (names[i].startsWith(start) && names[i].endsWith(".bin")) {
        try {
          last = Math.max(last, Integer.parseInt(names[i].substring(start.length(), names[i].length() - 4), 16));
        }
        catch (NumberFormatException e) {
          // autre fichier
        }
      }
    }
    return last;
  }

  /** type de l'appareil simulé mis dans le châssis quand aucun appareil n'est trouvé (Multix 64) */
  public static final int SIMULATION_DEVICE_TYPE = 3;

  private final CMR cmr = new CMR();
  private ChassisManagerImplMulti2000Chassis chassisManager;
  private boolean filtrageAlarmeEnable;
  /** dernière configuration système reçue, pour les noms des appareils */
  private SystemConfig systemConfig;

  private final TestUsb testUsb = new TestUsb();
  private final TestUsbBlock testUsbBlock = new TestUsbBlock();
  private final UpdateEprom updateEprom = new UpdateEprom();
  private final ProbeConnect probeConnect = new ProbeConnect();
  private final TestDisk testDisk = new TestDisk();
  private final DebugPhase1 debugPhase1 = new DebugPhase1();
  private final DebugPhase2 debugPhase2 = new DebugPhase2();
  private final DebugPhase3 debugPhase3 = new DebugPhase3();
  private final AutotestsFull autotestsFull = new AutotestsFull();

  /**
   * macros des noms d'items de l'éditeur du châssis : options de l'interface et options matérielles
   * (onglet des options matérielles du dialogue des options)
   */
  @Override
  protected HashMap getMacrosDefs() {
    HashMap map = new HashMap();
    map.put("IHMOPTIONS", M2k.getOptions().getIhmOptions().toString());
    map.put("HARDOPTIONS", M2k.getOptions().getHardOptions().toString());
    return map;
  }

  public CMR getCmr() {
    return cmr;
  }

  /** gestionnaire de l'acquisition, null tant que le châssis n'est pas connecté */
  public ChassisManagerImplMulti2000Chassis getChassisManager() {
    return chassisManager;
  }

  // ------------------------------------------------------------------ connexion

  /**
   * Cherche les appareils présents, les ouvre et les met dans le châssis ; sans appareil, met
   * un appareil simulé. Chaque appareil reçoit une configuration dans la configuration système.
   * Le statut du châssis passe à 1 (connecté : les réglages peuvent être activés), 0 à la
   * déconnexion.
   */
  public void connect() throws AppliException {
    AbstractUsMDevice[] devices = ChassisServerEx.findDevices();
    for (int i = 0; i < devices.length; i++) {
      try {
        devices[i].open();
      }
      catch (AppliException e) {
        e.log();
      }
    }
    if (devices.length == 0) {
      devices = new AbstractUsMDevice[] {createSimulationDevice()};
    }
    try {
      setAbstractUsMDevices(devices);
      setUsDeviceNumber(devices.length);
      int nbVoies = 0;
      for (int i = 0; i < devices.length; i++) {
        nbVoies = Math.max(nbVoies, ((Number) devices[i].getParam("nbVoies")).intValue());
      }
      setNbVoieElectronique(nbVoies);
      setNumAppareil(String.valueOf(devices[0].getSerialNumber()));
      typeDevice = Math.max(0, Math.min(prefixEprom.length - 1, devices[0].getType()));
      chassisManager = new ChassisManagerImplMulti2000Chassis();
      setConnected(true);
      setStatus(1);
    }
    catch (PropertyVetoException e) {
      throw new AppliException(e);
    }
  }

  /** le premier appareil du châssis pilote l'acquisition (séquenceur) de tous ses appareils */
  @Override
  public void setAbstractUsMDevices(AbstractUsMDevice[] val) throws PropertyVetoException {
    super.setAbstractUsMDevices(val);
    if (val == null || val.length == 0 || !(val[0] instanceof MS8UsMDeviceEx)) {
      return;
    }
    MS8UsMDeviceEx[] d = new MS8UsMDeviceEx[val.length];
    for (int i = 0; i < val.length; i++) {
      if (!(val[i] instanceof MS8UsMDeviceEx)) {
        return;
      }
      d[i] = (MS8UsMDeviceEx) val[i];
    }
    d[0].setAcquiDevices(d);
  }

  /** appareil mis dans le châssis à la place d'un appareil absent */
  protected AbstractUsMDevice createSimulationDevice() {
    int nbVoies = getNbVoieElectronique() > 0 ? getNbVoieElectronique() : 64;
    return ChassisServerEx.createDevice(SIMULATION_DEVICE_TYPE, 0, -1, nbVoies);
  }

  /** ferme les appareils et le CMR */
  public void deconnect() throws AppliException {
    AppliException first = null;
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      try {
        getAbstractUsMDevices(i).close();
      }
      catch (AppliException e) {
        first = first == null ? e : first;
      }
    }
    cmr.closeCMR();
    try {
      setConnected(false);
      setStatus(0);
    }
    catch (PropertyVetoException e) {
      throw new AppliException(e);
    }
    if (first != null) {
      throw first;
    }
  }

  /**
   * Mode de déclenchement choisi dans l'éditeur du châssis : gardé dans les options matériel (que
   * lisent les données d'acquisition) et appliqué à chaque appareil.
   */
  @Override
  public void setDeclenchementTrigger(boolean val) throws PropertyVetoException {
    super.setDeclenchementTrigger(val);
    M2k.getOptions().getHardOptions().setDeclenchementTrigger(val);
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      try {
        ((MS8UsMDevice) getAbstractUsMDevices(i)).setDeclenchementTrigger(val);
      }
      catch (AppliException e) {
        e.process();
      }
    }
  }

  /** déclenchement resynchronisé : gardé dans les options matériel et appliqué à chaque appareil */
  @Override
  public void setDeclenchementTriggerResynch(boolean val) throws PropertyVetoException {
    super.setDeclenchementTriggerResynch(val);
    M2k.getOptions().getHardOptions().setDeclenchementTriggerResynch(val);
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      ((MS8UsMDevice) getAbstractUsMDevices(i)).setDeclenchementTriggerResynch(val);
    }
  }

  /** arrête l'acquisition de chaque appareil */
  public void stop() throws AppliException {
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      getAbstractUsMDevices(i).stop();
    }
  }

  /** recharge les programmes (hexos) des appareils ouverts : fermeture puis ouverture */
  public void reloadHexos() throws AppliException {
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      AbstractUsMDevice d = getAbstractUsMDevices(i);
      if (d.getStatus() == 0) {
        d.close();
        d.open();
      }
    }
  }

  /** renvoie aux appareils leurs réglages après un changement du chien de garde */
  public void nbWatchDogChanged() {
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      try {
        getAbstractUsMDevices(i).writeReglage();
      }
      catch (AppliException e) {
        e.process();
      }
    }
  }

  public void setFiltrageAlarmeEnable(boolean enable) throws AppliException {
    filtrageAlarmeEnable = enable;
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      getAbstractUsMDevices(i).setParam(new MS8UsMDeviceParamEx("filtrageAlarme", Boolean.valueOf(enable)));
    }
  }

  public boolean getFiltrageAlarmeEnable() {
    return filtrageAlarmeEnable;
  }

  /** envoie à chaque appareil ses paramètres ultrasons : params[i] pour l'appareil i */
  public void initUs(UsMDeviceParam[][] params) throws AppliException {
    for (int i = 0; i < params.length && i < getAbstractUsMDevicesLength(); i++) {
      if (params[i] != null) {
        getAbstractUsMDevices(i).setParam(params[i]);
      }
    }
  }

  /**
   * Refuse un nombre de voies que n'a aucun appareil du châssis.
   * @exception AppliException nombre de voies trop grand
   */
  public boolean isNbVoieCompatible(int nbVoies) throws AppliException {
    int max = 0;
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      Object n = getAbstractUsMDevices(i).getParam("nbVoies");
      if (n instanceof Number) {
        max = Math.max(max, ((Number) n).intValue());
      }
    }
    if (nbVoies > max) {
      throw new AppliException(res.getString("nb_voies_incompatible", "nombre de voies incompatible avec l'appareil") + " : " + nbVoies + " > " + max);
    }
    return true;
  }

  /** applique aux appareils leur configuration (nom, fonctions avancées, somme moyennée) */
  public void updateAppConfig(SystemConfig sc) throws AppliException {
    systemConfig = sc;
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      AbstractUsMDevice d = getAbstractUsMDevices(i);
      HardConfig hc = getConfigFromSerial(sc, d.getSerialNumber());
      if (hc == null || !(d instanceof MS8UsMDeviceEx)) {
        continue;
      }
      MS8UsMDeviceEx app = (MS8UsMDeviceEx) d;
      app.deviceName = hc.getDeviceName();
      app.setFonctionsAvancees(hc.getFonctionsAvancees());
      app.setSommeMoyennee(hc.getSommeMoyennee());
      app.setParam(new MS8UsMDeviceParamEx("isMasterDevice", Boolean.valueOf(hc.getIsMasterDevice())));
      app.setParam(new MS8UsMDeviceParamEx("isDeviceSynchronized", Boolean.valueOf(hc.getIsDeviceSynchronized())));
    }
  }

  // ------------------------------------------------------------------ configurations des appareils

  /**
   * Configuration de l'appareil de ce numéro de série ; un appareil qui n'en a pas encore en
   * reçoit une, nommée "App" suivi du numéro (appareil par défaut quand aucun ne l'est), ajoutée
   * à la configuration système. Null seulement sans configuration système.
   */
  public static HardConfig getConfigFromSerial(SystemConfig sc, int serial) {
    if (sc == null) {
      return null;
    }
    for (int i = 0; i < sc.getHardConfigsLength(); i++) {
      if (sc.getHardConfigs(i).getDeviceSerial() == serial) {
        return sc.getHardConfigs(i);
      }
    }
    try {
      HardConfig hc = SystemconfigFactory.createHardConfig();
      hc.setDeviceSerial(serial);
      hc.setDeviceName("App" + serial);
      hc.setIsDefaultDevice(getIndexDefaultConfig(sc) < 0);
      sc.addHardConfigs(hc);
      return hc;
    }
    catch (PropertyVetoException e) {
      new AppliException(e).process();
      return null;
    }
  }

  /** nom de l'appareil de ce numéro de série, null s'il n'a pas de configuration */
  public static String getNameFromSerial(SystemConfig sc, int serial) {
    HardConfig hc = getConfigFromSerial(sc, serial);
    return hc == null ? null : hc.getDeviceName();
  }

  private static int getIndexDefaultConfig(SystemConfig sc) {
    for (int i = 0; i < sc.getHardConfigsLength(); i++) {
      if (sc.getHardConfigs(i).getIsDefaultDevice()) {
        return i;
      }
    }
    return -1;
  }

  /** index dans le châssis de l'appareil de ce numéro de série, -1 s'il n'y est pas */
  public int getIndiceApp(int serial) {
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      if (getAbstractUsMDevices(i).getSerialNumber() == serial) {
        return i;
      }
    }
    return -1;
  }

  /** numéro de série de l'appareil connecté de ce nom, -1 s'il n'y en a pas */
  public int getActiveSerialFromName(SystemConfig sc, String name) {
    if (name == null || sc == null) {
      return -1;
    }
    systemConfig = sc;
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      getConfigFromSerial(sc, getAbstractUsMDevices(i).getSerialNumber());
    }
    for (int i = 0; i < sc.getHardConfigsLength(); i++) {
      HardConfig hc = sc.getHardConfigs(i);
      if (name.equals(hc.getDeviceName()) && getIndiceApp(hc.getDeviceSerial()) >= 0) {
        return hc.getDeviceSerial();
      }
    }
    return -1;
  }

  /** index dans le châssis de l'appareil de ce nom, -1 s'il n'est pas connecté */
  public int getIndexFromName(SystemConfig sc, String name) {
    return getIndiceApp(getActiveSerialFromName(sc, name));
  }

  /** nom de l'appareil d'index index du châssis */
  public String getNameFromIndex(SystemConfig sc, int index) {
    return getNameFromSerial(sc, getAbstractUsMDevices(index).getSerialNumber());
  }

  /** index de l'appareil par défaut de la configuration, 0 quand il n'est pas connecté */
  public int getIndexDefaultApp(SystemConfig sc) {
    systemConfig = sc;
    for (int i = 0; i < getAbstractUsMDevicesLength(); i++) {
      HardConfig hc = getConfigFromSerial(sc, getAbstractUsMDevices(i).getSerialNumber());
      if (hc != null && hc.getIsDefaultDevice()) {
        return i;
      }
    }
    return 0;
  }

  public String getNameDefaultApp(SystemConfig sc) {
    return getNameFromIndex(sc, getIndexDefaultApp(sc));
  }

  // ------------------------------------------------------------------ capacités

  /** réponse de createDeviceCapability : données acceptées par le châssis ou message du refus */
  public interface IDeviceCapability {
    boolean isCapability();

    void displayMessage();
  }

  /**
   * Les données sont acceptées quand chaque rafale désigne un appareil connecté (d'après la
   * dernière configuration système reçue), ou que le châssis n'a qu'un appareil (qui prend alors
   * toutes les rafales).
   */
  public static IDeviceCapability createDeviceCapability(ChassisEx chassis, M2kData data) {
    String missing = null;
    ConfigurationDeControle cdc = data.getConfigurationDeControle();
    ReglagesUs[] reglages = cdc == null ? null : cdc.getReglagesUs();
    SystemConfig sc = chassis.systemConfig;
    if (reglages != null && sc != null && chassis.getAbstractUsMDevicesLength() > 1) {
        for (int r = 0; r < reglages.length && missing == null; r++) {
          Rafale[] rafales = reglages[r].getControle().getControleZones(0).getRafales();
          for (int i = 0; rafales != null && i < rafales.length && missing == null; i++) {
            String name = rafales[i].getDeviceName();
          if (name != null && chassis.getActiveSerialFromName(sc, name) < 0) {
            missing = name;
          }
        }
      }
    }
    final String message = missing;
    return new IDeviceCapability() {
      public boolean isCapability() {
        return message == null;
      }

      public void displayMessage() {
        if (message != null) {
          DJOptionPane.showMessageDialog(res.getString("appareil_absent", "appareil absent") + " : " + message);
        }
      }
    };
  }

  // ------------------------------------------------------------------ grafcet

  /** capteurs du châssis pour les grafcets : aucun */
  public Capteur[] getCapteurs() {
    return new Capteur[0];
  }

  /** actions du châssis pour les grafcets, par nom */
  public HashMap getActions() {
    HashMap<String, DAbstractAction> map = new HashMap<String, DAbstractAction>();
    DAbstractAction[] actions = getActionsGenerales();
    for (int i = 0; i < actions.length; i++) {
      map.put(actions[i].getClass().getSimpleName(), actions[i]);
    }
    return map;
  }

  @Override
  public DAbstractAction[] getActionsGenerales() {
    return new DAbstractAction[] {testUsb, testUsbBlock, updateEprom, probeConnect, testDisk, debugPhase1, debugPhase2,
        debugPhase3, autotestsFull};
  }

  // ------------------------------------------------------------------ actions

  private MS8UsMDeviceEx[] getDevices() {
    int n = getAbstractUsMDevicesLength();
    MS8UsMDeviceEx[] d = new MS8UsMDeviceEx[n];
    for (int i = 0; i < n; i++) {
      d[i] = (MS8UsMDeviceEx) getAbstractUsMDevices(i);
    }
    return d;
  }

  /** mesure le débit de la liaison de chaque appareil ouvert ou simulé */
  public class TestUsb extends DAbstractAction {
    public TestUsb() {
      super(res.getString("TestUsb", "Test USB"));
    }

    protected void doActionPerformed(ActionEvent e) {
      StringBuilder sb = new StringBuilder();
      MS8UsMDeviceEx[] d = getDevices();
      for (int i = 0; i < d.length; i++) {
        try {
          if (!d[i].isOpened() && !d[i].isSimulation()) {
            throw new AppliException(res.getString("appareil_absent", "appareil absent") + " : " + d[i].deviceName);
          }
          sb.append(d[i].deviceName).append(" : ").append(d[i].getDll().testDebitUSB().getDebitTotal()).append(" Mo/s\n");
        }
        catch (AppliException ae) {
          ae.process();
        }
      }
      if (sb.length() > 0) {
        DJOptionPane.showMessageDialog(sb.toString());
      }
    }
  }

  /** mesure le débit de la liaison de chaque appareil ouvert ou simulé par blocs, pendant 300 ms */
  public class TestUsbBlock extends DAbstractAction {
    public TestUsbBlock() {
      super(res.getString("TestUsbBlock", "Test USB complet"));
    }

    protected void doActionPerformed(ActionEvent e) {
      StringBuilder sb = new StringBuilder();
      MS8UsMDeviceEx[] d = getDevices();
      for (int i = 0; i < d.length; i++) {
        try {
          if (!d[i].isOpened() && !d[i].isSimulation()) {
            throw new AppliException(res.getString("appareil_absent", "appareil absent") + " : " + d[i].deviceName);
          }
          sb.append(d[i].deviceName).append(" : ").append(d[i].getDll().setDebit(300).getDebitTotal()).append(" Mo/s\n");
        }
        catch (AppliException ae) {
          ae.process();
        }
      }
      if (sb.length() > 0) {
        DJOptionPane.showMessageDialog(sb.toString());
      }
    }
  }

  /** met à jour l'eprom de l'appareil avec la dernière image livrée */
  public class UpdateEprom extends DAbstractAction {
    public UpdateEprom() {
      super(res.getString("UpdateEprom", "Mise à jour eprom"));
    }

    protected void doActionPerformed(ActionEvent e) {
      java.io.File dir = new java.io.File(fr.ralbetor.application.main.ApplicationServeur.getAppliDataDir(), "eproms");
      lastEpromVersion[typeDevice] = findLastEpromVersion(dir, typeDevice);
      new Thread(new UpdateEpromTask(this), "UpdateEprom").start();
    }
  }

  /** relit les sondes connectées aux appareils */
  public class ProbeConnect extends DAbstractAction {
    public ProbeConnect() {
      super(res.getString("ProbeConnect", "Sondes connectées"));
    }

    protected void doActionPerformed(ActionEvent e) {
      runDeviceTest("ProbeConnect");
    }
  }

  /** mesure le débit d'écriture du disque des acquisitions */
  public class TestDisk extends DAbstractAction {
    public TestDisk() {
      super(res.getString("TestDisk", "Test disque"));
    }

    protected void doActionPerformed(ActionEvent e) {
      try {
        double debit = DiskSpeed.measure(new java.io.File(fr.ralbetor.application.main.ApplicationServeur.getAppliTmpDir()), 64);
        DJOptionPane.showMessageDialog(res.getString("TestDisk", "Test disque") + " : " + Math.round(debit) + " Mo/s");
      }
      catch (java.io.IOException ioe) {
        new AppliException(ioe).process();
      }
    }
  }

  public class DebugPhase1 extends DAbstractAction {
    public DebugPhase1() {
      super("Debug 1");
    }

    protected void doActionPerformed(ActionEvent e) {
      runDeviceTest("DebugPhase1");
    }
  }

  public class DebugPhase2 extends DAbstractAction {
    public DebugPhase2() {
      super("Debug 2");
    }

    protected void doActionPerformed(ActionEvent e) {
      runDeviceTest("DebugPhase2");
    }
  }

  public class DebugPhase3 extends DAbstractAction {
    public DebugPhase3() {
      super("Debug 3");
    }

    protected void doActionPerformed(ActionEvent e) {
      runDeviceTest("DebugPhase3");
    }
  }

  /**
   * autotests complets du châssis, comme le bouton Execute de leur éditeur : journaux écrits et
   * erreurs signalées par M2k, puis l'éditeur des autotests montre leur compte rendu
   */
  public class AutotestsFull extends DAbstractAction {
    public AutotestsFull() {
      super(res.getString("AutotestsFull", "Autotests"));
    }

    protected void doActionPerformed(ActionEvent e) {
      M2k.setAutotestsChassis(ChassisEx.this);
      M2k.executeAutotestsChassis(ChassisEx.this, false, false);
      M2k.displayLogAutotestsChassis(false);
    }
  }

  /** lance le test nommé dans le pilote de chaque appareil ouvert */
  private void runDeviceTest(String name) {
    MS8UsMDeviceEx[] d = getDevices();
    for (int i = 0; i < d.length; i++) {
      try {
        if (!d[i].isOpened()) {
          throw new AppliException(res.getString("appareil_absent", "appareil absent") + " : " + d[i].deviceName);
        }
        d[i].getDll().runTest(name);
      }
      catch (AppliException ae) {
        ae.process();
      }
    }
    Trace.logDetail(name + " terminé");
  }
}
