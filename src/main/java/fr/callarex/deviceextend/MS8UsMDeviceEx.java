package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.units.DoubleRange;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.autotestschassis.AutotestsChassis;
import fr.m2m.multi2000.autotestschassis.AutotestschassisFactory;
import fr.m2m.multi2000.autotestschassis.SimpleTest;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.Sequencer;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.m2m.thickness.IThicknessManager;
import fr.callarex.deviceinterface.DacInterface;
import fr.callarex.deviceinterface.EmbeddedDevice;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MDeviceParam;
import fr.callarex.deviceinterface.ParamDef;
import fr.callarex.deviceinterface.AutoFocusDevice;
import fr.callarex.deviceinterface.PorteInterface;
import fr.callarex.deviceinterface.PorteMS8;
import fr.callarex.porte.Porte;
import fr.callarex.deviceinterface.Receiver;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.multims8.MultiMs8Exception;

import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Appareil de la famille MS8 (Multix, Pocket, MultiX++, Panther...) relié par son pilote natif
 * (getDll()).
 * <p>Les réglages reçus par setParam et par les setters de l'appareil sont gardés et relus par
 * getParam ; quand l'appareil est ouvert, ils sont aussi écrits dans le matériel par le pilote.
 * Un appareil simulé (getSimulation() vrai) est celui que le châssis met à la place d'un appareil
 * absent : il garde et relit les réglages, et, démarré, rend les déclenchements que fait
 * SimulatedAcquisition d'après ces réglages ; son pilote simulé (GenericNativeDevice) mesure
 * sa liaison, la remise de ces déclenchements, et en fait les autotests. Il n'a pas de défaut :
 * ce qu'il rend vient de ce qu'il fait.</p>
 * <p>Le premier appareil du châssis pilote le moteur d'acquisition (AcquisitionEngine) par les
 * commandes du séquenceur reçues par setParam : "initSequencerAcqui" prépare l'acquisition
 * (fichiers dans le répertoire temporaire de l'application), "startSequencerAcqui" la lance,
 * "startSequencer" prépare et lance la visualisation (sans fichiers), "stopSequencer" arrête
 * l'une ou l'autre. Les appareils ouverts ou simulés sont démarrés et arrêtés avec le moteur ; un
 * appareil absent refuse l'acquisition, et ne rend aucune donnée à la visualisation.</p>
 */
public class MS8UsMDeviceEx extends MS8UsMDevice_1_0Ex implements HardDescriptor, Receiver {

  /** pleine échelle des sorties analogiques des alarmes (5 V) */
  public static final int ANALOG_RANGE = 4095;

  /** mode de réglage pendant l'acquisition (changement de la fréquence de récurrence) */
  public enum ModeReglagePRF {
    /** pas de réglage de la PRF pendant l'acquisition */
    DISABLE,
    /** réglage permis, les données acquises pendant le changement sont perdues */
    ENABLE_FORGET_DATA,
    /** réglage permis sans perte de données */
    ENABLE_FULL
  }

  private static ModeReglagePRF modeReglagePRF = ModeReglagePRF.DISABLE;

  public static void setModeReglagePRF(ModeReglagePRF mode) {
    modeReglagePRF = mode;
  }

  public static ModeReglagePRF getModeReglagePRF() {
    return modeReglagePRF;
  }

  /** coefficient linéaire d'un gain numérique en dB : 20 dB donnent 10 */
  public static double computeCoeffGainNumerique(double gainDb) {
    return Math.pow(10.0, gainDb / 20.0);
  }

  /** nom de l'appareil dans la configuration système, pour les comptes rendus */
  public String deviceName;

  protected GenericNativeDevice dll;
  /** index de l'appareil dans le pilote, -1 pour un appareil simulé */
  protected int driverIndex = -1;
  protected boolean opened;
  protected int nbVoies;
  protected int ouvertureCapteur;
  protected String baseDir;

  // caractéristiques du matériel ; celles de l'appareil simulé sont gardées quand le pilote
  // ne les rend pas
  protected int frequenceMax = 20000;
  protected int maxRafaleSize = 16 * 1024 * 1024;
  protected int maxChannelLength = 16384;
  protected int nbFlux = 1;
  protected double debitLectureMax = 40.0;
  protected double gainMindB = 0.0;
  protected double gainMaxdB = 80.0;
  protected double gainNumMaxdB = 48.0;
  /**
   * codage du gain analogique en points (U_mem) : gain (dB) = coeffGain * points + offsetGain,
   * celui que l'IHM prend tant que le châssis n'est pas connecté ; une valeur reçue le remplace
   */
  protected double coeffGain = 0.1765725;
  protected double offsetGain = -3.53145;
  /** entrées TTL : 16, un octet chacune dans les données de chaque tir (TYPE_TTL_INPUTS) */
  protected int nbTTLInput = 16;
  protected int gateHardMaxNb = 4;

  private final HashMap<String, Object> params = new HashMap<String, Object>();
  private final ArrayList<MDeviceParam> pending = new ArrayList<MDeviceParam>();
  private int sendParamDepth;

  private final HashMap<Integer, Double> gainsNumeriques = new HashMap<Integer, Double>();
  private final HashMap<Integer, Double> gainsGeneraux = new HashMap<Integer, Double>();
  private final HashMap<Integer, Double> tensions = new HashMap<Integer, Double>();
  private final HashMap<Integer, Double> largeursPulse = new HashMap<Integer, Double>();
  private final HashMap<Integer, Double> longueursNum = new HashMap<Integer, Double>();
  private final HashMap<Integer, Double> retardsNum = new HashMap<Integer, Double>();
  private final HashMap<Integer, Double> frequencesNum = new HashMap<Integer, Double>();
  private final int[] inputsTTL = new int[16];
  private boolean[] fluxSaved = new boolean[0];
  private boolean fonctionsAvancees;
  private boolean sommeMoyennee = Boolean.parseBoolean(System.getProperty(MS8UsMDeviceEx.class.getName() + ".SommeMoyennee", "true"));
  private boolean declenchementTrigger;
  private boolean triggerExterne;
  private int triggerExterneSource;
  private double frequenceVisuAcquiAskedHz = 25.0;
  private int diviseurVisuAcqui = 1;
  private int debitDatasMax;
  private boolean acquiAllOk = true;
  private int attenuateur;
  private AutotestsChassis autotestsFull;
  private AutotestsChassis autotestsBoot;
  private String autotestsFullResults = "";
  private String autotestsBootResults = "";
  private HardAlarm alarmAccessor;
  /** vrai entre start et stop de l'appareil ouvert */
  private boolean acquiring;
  /** appareils du châssis dont celui-ci pilote l'acquisition, dans l'ordre de leurs tirs */
  private MS8UsMDeviceEx[] acquiDevices;
  /** acquisition de l'appareil simulé, préparée avec le moteur ; null sans préparation */
  private SimulatedAcquisition simulatedAcquisition;

  /**
   * Un déclenchement de l'appareil simulé avec ses réglages courants, tel que SimulatedAcquisition
   * le rend au séquenceur : ce que transfère la mesure du débit de sa liaison (pilote simulé).
   */
  private byte[] simulatedTrigger() {
    int nb = getNbShot();
    ShotDesc[] data = new ShotDesc[nb];
    ShotDesc[] ad = new ShotDesc[nb];
    fillShotDescs(data, ad, 0, false);
    int size = Sequencer.FRAME_HEADER_SIZE;
    for (int i = 0; i < nb; i++) {
      size += FifoOutDesc.OFFSET_CARTO + 4 * data[i].datasDesc.length + data[i].getSize() + ad[i].getSize();
    }
    ByteBuffer buf = ByteBuffer.allocate(size).order(java.nio.ByteOrder.nativeOrder());
    SimulatedAcquisition sim = new SimulatedAcquisition(this, data, ad, 0, 0);
    sim.start();
    try {
      sim.readData(buf);
    }
    catch (AppliException e) {
      throw new AppliRuntimeException(e);
    }
    return buf.array();
  }

  /** appareil simulé : celui que le châssis crée quand aucun appareil n'est trouvé */
  public MS8UsMDeviceEx() {
    this(new GenericNativeDevice(), -1, 0, 0, 64);
  }

  /**
   * @param dll accès au pilote natif de l'appareil
   * @param driverIndex index de l'appareil dans le pilote, -1 pour un appareil simulé
   * @param type type de l'appareil (3 à 21)
   * @param serial numéro de série
   * @param nbVoies nombre de voies (éléments)
   */
  public MS8UsMDeviceEx(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    this.dll = dll;
    this.driverIndex = driverIndex;
    this.nbVoies = nbVoies;
    this.ouvertureCapteur = nbVoies;
    setType(type);
    setSerialNumber(serial);
    try {
      setSimulation(driverIndex < 0);
      dll.setSimulation(driverIndex < 0);
      dll.setSimulatedTrigger(this::simulatedTrigger);
    }
    catch (PropertyVetoException e) {
      throw new IllegalStateException(e);
    }
  }

  /** accès au pilote natif de l'appareil */
  @Override
  public GenericNativeDevice getDll() {
    return dll;
  }

  public boolean isSimulation() {
    return getSimulation();
  }

  public GenericNativeDevice getNativeAccess() {
    return dll;
  }

  /** codeurs temps de l'appareil : un par appareil ouvert */
  public int getNbCodeurTemps() {
    return opened ? 1 : 0;
  }

  /**
   * Lit par le pilote les déclenchements acquis depuis la dernière lecture.
   * @exception AppliException appareil absent ou lecture refusée
   */
  public int readData(ByteBuffer dst) throws AppliException {
    if (!opened) {
      SimulatedAcquisition sim = simulatedAcquisition;
      return acquiring && sim != null ? sim.readData(dst) : 0;
    }
    byte[] buf = new byte[dst.remaining()];
    int n = dll.readData(buf);
    dst.put(buf, 0, n);
    return n;
  }

  // ------------------------------------------------------------------ cycle de vie

  /**
   * Ouvre l'appareil dans son pilote et relit ses caractéristiques.
   * @exception AppliException appareil simulé, ou pilote ou appareil absent
   */
  @Override
  public void open() throws AppliException {
    if (opened) {
      return;
    }
    if (driverIndex < 0) {
      throw new MultiMs8Exception("appareil " + getType() + " absent : pas d'appareil à ouvrir");
    }
    dll.openDevice(driverIndex);
    opened = true;
    if (alarmAccessor == null) {
      alarmAccessor = createAlarmAccessor();
    }
  }

  /** accès aux alarmes de l'appareil ouvert */
  protected HardAlarm createAlarmAccessor() {
    return new HardAlarmImpl(dll);
  }

  @Override
  public void close() throws AppliException {
    if (opened) {
      opened = false;
      dll.closeDevice();
    }
  }

  public boolean isOpened() {
    return opened;
  }

  @Override
  public int initialize(String f) throws AppliException {
    baseDir = f;
    return 0;
  }

  @Override
  public String getBaseDir() {
    return baseDir;
  }

  /** 0 quand l'appareil est ouvert, -1 sinon */
  @Override
  public int getStatus() {
    return opened ? 0 : -1;
  }

  @Override
  public void initParameters() throws AppliException {
    params.clear();
    pending.clear();
  }

  /**
   * Démarre l'acquisition ; l'appareil simulé rend les déclenchements de l'acquisition préparée.
   * @exception AppliException appareil absent ou refus du matériel
   */
  @Override
  public void start(int maxAcq) throws AppliException {
    if (!opened && !isSimulation()) {
      throw new MultiMs8Exception("appareil " + getType() + " n° " + getSerialNumber() + " absent : acquisition impossible");
    }
    resetAcquiAllOk();
    if (opened) {
      dll.start(maxAcq);
    }
    else if (simulatedAcquisition != null) {
      simulatedAcquisition.start();
    }
    acquiring = true;
  }

  @Override
  public void stop() throws AppliException {
    acquiring = false;
    if (opened) {
      dll.stop();
    }
  }

  // ------------------------------------------------------------------ séquenceur

  /** appareils du châssis (dans l'ordre de leurs tirs) dont ce premier appareil pilote l'acquisition */
  public void setAcquiDevices(MS8UsMDeviceEx[] devices) {
    acquiDevices = devices == null ? null : devices.clone();
  }

  private MS8UsMDeviceEx[] getAcquiDevices() {
    return acquiDevices == null ? new MS8UsMDeviceEx[] {this} : acquiDevices;
  }

  private static boolean isSequencerCommand(String name) {
    return "initSequencerAcqui".equals(name) || "startSequencerAcqui".equals(name)
        || "startSequencer".equals(name) || "stopSequencer".equals(name);
  }

  /** exécute une commande du séquenceur sur le moteur d'acquisition et les appareils ouverts */
  protected void commandSequencer(String command) throws AppliException {
    AcquisitionEngine engine = AcquisitionEngine.getInstance();
    MS8UsMDeviceEx[] devices = getAcquiDevices();
    if ("stopSequencer".equals(command)) {
      try {
        engine.stopAcqui();
      }
      finally {
        for (int i = 0; i < devices.length; i++) {
          devices[i].stop();
        }
      }
      return;
    }
    if ("initSequencerAcqui".equals(command)) {
      initEngine(engine, devices, ApplicationServeur.getApplication().getTmpDir());
      return;
    }
    if ("startSequencer".equals(command)) {
      if (engine.isAlive()) {
        return;
      }
      initEngine(engine, devices, null);
    }
    try {
      for (int i = 0; i < devices.length; i++) {
        // un appareil absent refuse l'acquisition ; la visualisation se fait sans lui
        if ((devices[i].isOpened() || devices[i].isSimulation() || "startSequencerAcqui".equals(command)) && !devices[i].acquiring) {
          devices[i].start(0);
        }
      }
      // le moteur ne tourne qu'avec tous ses appareils démarrés
      engine.startAcqui();
    }
    catch (AppliException e) {
      for (int i = 0; i < devices.length; i++) {
        devices[i].stop();
      }
      throw e;
    }
  }

  private static void initEngine(AcquisitionEngine engine, MS8UsMDeviceEx[] devices, String acqDir) throws AppliException {
    int nbShot = 0;
    for (int i = 0; i < devices.length; i++) {
      nbShot += devices[i].getNbShot();
    }
    ShotDesc[] dataDesc = new ShotDesc[nbShot];
    ShotDesc[] adDesc = new ShotDesc[nbShot];
    int first = 0;
    for (int i = 0; i < devices.length; i++) {
      devices[i].fillShotDescs(dataDesc, adDesc, first, acqDir != null);
      first += devices[i].getNbShot();
    }
    int[] carto = engine.getCartoAxis();
    int nbPosCarto = carto == null ? 0 : carto.length;
    engine.initAcqui(devices, dataDesc, adDesc, nbPosCarto, acqDir, null);
    first = 0;
    for (int i = 0; i < devices.length; i++) {
      devices[i].simulatedAcquisition = devices[i].isSimulation() ? new SimulatedAcquisition(devices[i], dataDesc, adDesc, first, nbPosCarto) : null;
      first += devices[i].getNbShot();
    }
  }

  /**
   * Décrit les données que l'appareil rend pour chacun de ses tirs, placés à partir de first :
   * en acquisition, l'A-scan de chaque porte sauvegardée en A-scan (type 5, signal 0 du tir), de
   * la largeur de la porte depuis son début, là où l'API, l'export et les vues des résultats le
   * lisent ; en visualisation, l'A-scan du tir (s'il est sauvegardé), de la longueur de
   * numérisation de la plage du tir, que lisent les écrans de réglages, puis celui de ces portes
   * (type 15) ; l'amplitude et le temps de vol des portes sauvegardées en AD ; l'état des entrées
   * TTL.
   * @param acqui vrai pour une acquisition (données écrites dans les fichiers d'acquisition)
   */
  protected void fillShotDescs(ShotDesc[] dataDesc, ShotDesc[] adDesc, int first, boolean acqui) {
    int nb = getNbShot();
    for (int i = 0; i < nb; i++) {
      dataDesc[first + i] = new ShotDesc(first + i, null);
      adDesc[first + i] = new ShotDesc(first + i, null);
    }
    for (java.util.Map.Entry<Integer, int[]> e : plages.entrySet()) {
      int points = getNbPointsPlage(e.getKey().intValue());
      int[] tirs = e.getValue();
      for (int k = 0; k < tirs.length; k++) {
        int local = tirs[k] - getNumFirstTir();
        if (local < 0 || local >= nb) {
          continue;
        }
        ArrayList<DataDesc> data = new ArrayList<DataDesc>();
        ArrayList<DataDesc> ad = new ArrayList<DataDesc>();
        if (!acqui && getSaveAscan()) {
          data.add(new DataDesc(5, DataDesc.CLASS_SHORT, true, points * POINT_SIZE, 0));
        }
        for (int p = 0; p < gateHardMaxNb; p++) {
          Object save = params.get("save[porte " + p + "]");
          int s = save instanceof Number ? ((Number) save).intValue() : 0;
          if ((s & 2) != 0) {
            Object largeur = params.get("largeur[porte " + p + "]");
            Double f = frequencesNum.get(e.getKey());
            int gatePoints = largeur instanceof Number && f != null ? (int) Math.round(((Number) largeur).doubleValue() * f.doubleValue()) : 0;
            data.add(new SimulatedAcquisition.GateAscanDesc(acqui ? 5 : 15, gatePoints * POINT_SIZE, acqui ? 0 : p, p));
          }
          if ((s & 1) != 0) {
            // amplitude et temps sauvegardés sur 16 bits, comme les lisent l'export et l'analyse des C-scans
            ad.add(new DataDesc(8, DataDesc.CLASS_SHORT, false, 2, p));
            ad.add(new DataDesc(9, DataDesc.CLASS_SHORT, false, 2, p));
          }
        }
        data.add(new DataDesc(TYPE_TTL_INPUTS, DataDesc.CLASS_BYTE, true, nbTTLInput, 0));
        dataDesc[first + local] = new ShotDesc(first + local, data.toArray(new DataDesc[data.size()]));
        adDesc[first + local] = new ShotDesc(first + local, ad.toArray(new DataDesc[ad.size()]));
      }
    }
  }

  /** nombre de points d'un A-scan de la plage : longueur (µs) fois fréquence (MHz) de numérisation */
  private int getNbPointsPlage(int numPlage) {
    Double l = longueursNum.get(Integer.valueOf(numPlage));
    Double f = frequencesNum.get(Integer.valueOf(numPlage));
    if (l == null || f == null) {
      return 0;
    }
    return (int) Math.min(maxChannelLength, Math.round(l.doubleValue() * f.doubleValue()));
  }

  // ------------------------------------------------------------------ paramètres nommés

  @Override
  public void startSendParam() throws AppliException {
    sendParamDepth++;
  }

  /** le dernier stopSendParam d'un envoi groupé écrit les paramètres reçus dans le matériel */
  @Override
  public void stopSendParam() throws AppliException {
    if (sendParamDepth > 0) {
      sendParamDepth--;
    }
    if (sendParamDepth == 0) {
      writeReglage();
    }
  }

  @Override
  public void setParam(MDeviceParam p) throws AppliException {
    if (isSequencerCommand(p.getName())) {
      commandSequencer(p.getName());
      return;
    }
    if (p instanceof PorteMS8ParamEx) {
      params.put(p.getName() + "[porte " + ((PorteMS8ParamEx) p).getNumPorte() + "]", p.getValue());
    }
    params.put(key(p.getName(), p.getNumSequence(), p.getNumVoie()), p.getValue());
    if (p.getNumSequence() >= 0 || p.getNumVoie() >= 0) {
      params.put(p.getName(), p.getValue());
    }
    if (opened) {
      pending.add(p);
      if (sendParamDepth == 0) {
        writeReglage();
      }
    }
  }

  /** setParam pour les réglages dont les appelants n'attendent pas d'exception contrôlée */
  protected void setParamUnchecked(MDeviceParam p) {
    try {
      setParam(p);
    }
    catch (AppliException e) {
      throw new AppliRuntimeException(e);
    }
  }

  @Override
  public void setParam(MDeviceParam[] p) throws AppliException {
    startSendParam();
    try {
      for (int i = 0; i < p.length; i++) {
        if (p[i] != null) {
          setParam(p[i]);
        }
      }
    }
    finally {
      stopSendParam();
    }
  }

  /** écrit dans le matériel les paramètres reçus depuis la dernière écriture */
  @Override
  public void writeReglage() throws AppliException {
    if (!opened) {
      pending.clear();
      return;
    }
    MDeviceParam[] toWrite = pending.toArray(new MDeviceParam[pending.size()]);
    pending.clear();
    for (int i = 0; i < toWrite.length; i++) {
      dll.setParam(toWrite[i].getName(), toWrite[i].getNumSequence(), toWrite[i].getNumVoie(), toWrite[i].getValue());
    }
    dll.writeSettings(false);
  }

  /**
   * Caractéristique de l'appareil ("typeAppareil", "nbVoies", "frequenceMax"...) ou dernière
   * valeur reçue du paramètre de ce nom ; null s'il n'est pas connu.
   */
  @Override
  public Object getParam(String param) throws AppliException {
    if ("typeAppareil".equals(param)) {
      return Integer.valueOf(getType());
    }
    if ("numAppareil".equals(param)) {
      return Integer.valueOf(getSerialNumber());
    }
    if ("nbVoies".equals(param)) {
      return Integer.valueOf(nbVoies);
    }
    if ("ouvertureCapteur".equals(param)) {
      return Integer.valueOf(ouvertureCapteur);
    }
    if ("isSimulation".equals(param)) {
      return Boolean.valueOf(getSimulation());
    }
    if ("frequenceMax".equals(param)) {
      return Integer.valueOf(frequenceMax);
    }
    if ("maxRafaleSize".equals(param)) {
      return Integer.valueOf(maxRafaleSize);
    }
    if ("maxChannelLength".equals(param)) {
      return Integer.valueOf(maxChannelLength);
    }
    if ("nbFlux".equals(param)) {
      return Integer.valueOf(nbFlux);
    }
    if ("debitLectureMax".equals(param)) {
      return Double.valueOf(debitLectureMax);
    }
    if ("gainMindB".equals(param)) {
      return Double.valueOf(gainMindB);
    }
    if ("gainMaxdB".equals(param)) {
      return Double.valueOf(gainMaxdB);
    }
    if ("coeffGain".equals(param) && !params.containsKey(param)) {
      return Double.valueOf(coeffGain);
    }
    if ("offsetGain".equals(param) && !params.containsKey(param)) {
      return Double.valueOf(offsetGain);
    }
    if ("dataRangeDigitalGain".equals(param)) {
      try {
        return new DoubleRange("[0 " + gainNumMaxdB + "]");
      }
      catch (AppliError e) {
        throw new AppliException(e);
      }
    }
    if ("modeReglageParPaquet".equals(param)) {
      return Boolean.valueOf(getModePaquetEnable());
    }
    if ("ERdelay".equals(param) && !params.containsKey(param)) {
      return Double.valueOf(getPasRetard());
    }
    if ("dac".equals(param)) {
      return getDac();
    }
    if ("dacNumSoft".equals(param)) {
      return getDacNumSoft();
    }
    return params.get(param);
  }

  @Override
  public Object getParam(String param, int numSequence, int numVoie) throws AppliException {
    String k = key(param, numSequence, numVoie);
    return params.containsKey(k) ? params.get(k) : getParam(param);
  }

  private static String key(String name, int numSequence, int numVoie) {
    return (numSequence < 0 && numVoie < 0) ? name : name + "[" + numSequence + "," + numVoie + "]";
  }

  /** le réglage par paquets n'est pas géré par les appareils MS8 */
  @Override
  public boolean getModePaquetEnable() {
    return false;
  }

  private DacInterface dac;
  private DacNumSoftImpl dacNumSoft;
  private DacNumTFM dacNumTFM;

  protected DacInterface getDac() {
    if (dac == null) {
      dac = new DacInterface() {
        public double getRealMaxValue() {
          return gainMaxdB;
        }
      };
    }
    return dac;
  }

  protected DacNumSoftImpl getDacNumSoft() {
    if (dacNumSoft == null) {
      dacNumSoft = new DacNumSoftImpl(this);
    }
    return dacNumSoft;
  }

  /** DAC numérique des images TFM de l'appareil */
  public DacNumTFM getDacNumTFM() {
    if (dacNumTFM == null) {
      dacNumTFM = new DacNumTFM(this);
    }
    return dacNumTFM;
  }

  // ------------------------------------------------------------------ réglages relus

  /** bornes et pas de la tension d'émission (V) */
  @Override
  public ParamDef getTensionUnitDef() {
    return new ParamDef(10.0, 200.0, 1.0, 0.0);
  }

  /** bornes et pas de la fréquence de tir (Hz), celles du curseur de la fréquence de tir */
  @Override
  public ParamDef getFrequenceUnitDef() {
    return new ParamDef(1.0, frequenceMax, 1.0, 0.0);
  }

  /** bornes et pas de la largeur d'impulsion (ns) */
  @Override
  public ParamDef getLargeurPulseUnitDef() {
    return new ParamDef(25.0, 1000.0, 2.5, 0.0);
  }

  /** bornes et pas du retard de numérisation (µs) */
  @Override
  public ParamDef getRetardNumUnitDef() {
    return new ParamDef(0.0, 10000.0, 0.01, 0.0);
  }

  /** bornes et pas de la longueur de numérisation (µs) */
  @Override
  public ParamDef getLongueurNumUnitDef() {
    return new ParamDef(0.01, 10000.0, 0.01, 0.0);
  }

  /** bornes et pas du retard à la réception (ns) */
  @Override
  public ParamDef getRetardReceptionUnitDef() {
    return new ParamDef(0.0, 20000.0, 2.5, 0.0);
  }

  @Override
  public double getGainStep() {
    return 0.1;
  }

  private static double clamp(ParamDef def, double v) {
    double r = Math.max(def.minValue, Math.min(def.maxValue, v));
    return def.toBin(r) * def.scale + def.offset;
  }

  @Override
  public double setTensionGenerale(int numPlage, double tension) throws AppliException {
    double v = clamp(getTensionUnitDef(), tension);
    tensions.put(Integer.valueOf(numPlage), Double.valueOf(v));
    sendValue("tension", numPlage, v);
    return v;
  }

  public double getTensionGenerale(int numPlage) {
    Double v = tensions.get(Integer.valueOf(numPlage));
    return v == null ? 0 : v.doubleValue();
  }

  @Override
  public double setGainGeneral(int numPlage, double gain) throws AppliException {
    double v = Math.max(gainMindB, Math.min(gainMaxdB, Math.round(gain / getGainStep()) * getGainStep()));
    gainsGeneraux.put(Integer.valueOf(numPlage), Double.valueOf(v));
    sendValue("gainGeneral", numPlage, v);
    return v;
  }

  public double getGainGeneral(int numPlage) {
    Double v = gainsGeneraux.get(Integer.valueOf(numPlage));
    return v == null ? 0 : v.doubleValue();
  }

  @Override
  public double setGain(int numTir, int numVoie, double gain) throws AppliException {
    double v = Math.max(gainMindB, Math.min(gainMaxdB, gain));
    setParam(new MS8UsMDeviceParamEx("gain", Double.valueOf(v), numTir, numVoie));
    return v;
  }

  @Override
  public double setGainNumerique(int numPlage, double gainNumerique) throws AppliException {
    double v = Math.max(0.0, Math.min(gainNumMaxdB, gainNumerique));
    gainsNumeriques.put(Integer.valueOf(numPlage), Double.valueOf(v));
    sendValue("gainNumerique", numPlage, v);
    return v;
  }

  private double[] equalizationDigitalGain;
  /** éléments de réception de chaque tir */
  private final HashMap<Integer, int[]> pastillesReception = new HashMap<Integer, int[]>();

  /**
   * gains d'égalisation (dB) des éléments de l'appareil, indexés par numéro d'élément (ceux que
   * la sonde rassemble, nuls avant son premier élément firstElement)
   */
  @Override
  public void setEqualizationDigitalGain(int firstElement, double[] gain) throws AppliException {
    equalizationDigitalGain = gain == null ? null : gain.clone();
    setParam(new MS8UsMDeviceParamEx("equalizationDigitalGain", equalizationDigitalGain, -1, firstElement));
  }

  @Override
  public void setPastilleReception(int numTir, int[] pastilles) throws AppliException {
    pastillesReception.put(Integer.valueOf(numTir), pastilles == null ? null : pastilles.clone());
  }

  /** gain d'égalisation (dB) du tir : celui de la moyenne des coefficients de ses éléments de réception */
  double getEqualizationGain(int numTir) {
    int[] p = pastillesReception.get(Integer.valueOf(numTir));
    if (p == null || p.length == 0 || equalizationDigitalGain == null) {
      return 0;
    }
    double coeff = 0;
    for (int e : p) {
      coeff += computeCoeffGainNumerique(e >= 0 && e < equalizationDigitalGain.length ? equalizationDigitalGain[e] : 0) / p.length;
    }
    return 20 * Math.log10(coeff);
  }

  @Override
  public double[] getEqualizationDigitalGain() {
    return equalizationDigitalGain;
  }

  /** gain numérique (dB) de la plage */
  public double getGainNumerique(int numPlage) throws AppliException {
    Double v = gainsNumeriques.get(Integer.valueOf(numPlage));
    return v == null ? 0 : v.doubleValue();
  }

  @Override
  public double setLargeurPulseGenerale(int numPlage, double largeur) throws AppliException {
    double v = clamp(getLargeurPulseUnitDef(), largeur);
    largeursPulse.put(Integer.valueOf(numPlage), Double.valueOf(v));
    sendValue("largeurPulse", numPlage, v);
    return v;
  }

  @Override
  public double getLargeurPulseGenerale(int numPlage) {
    Double v = largeursPulse.get(Integer.valueOf(numPlage));
    return v == null ? 0 : v.doubleValue();
  }

  /** valeur arrondie au pas donné (au millionième près, sans reste de calcul) */
  private static double round(double v, double pas) {
    return Math.round(Math.round(v / pas) * pas * 1e6) / 1e6;
  }

  /** largeur propre (ns) de la voie, arrondie au pas de la largeur d'impulsion, et rendue */
  @Override
  public double setLargeurPulseDetail(int numPlage, int numTir, int numVoie, double largeur) throws AppliException {
    double v = round(largeur, getLargeurPulseUnitDef().scale);
    setParam(new MS8UsMDeviceParamEx("largeurPulseDetail", Double.valueOf(v), numTir, numVoie));
    return v;
  }

  @Override
  public double[] setLargeurPulseDetail(int numPlage, int numTir, double[] largeur) throws AppliException {
    if (largeur == null) {
      return null;
    }
    double[] r = new double[largeur.length];
    for (int i = 0; i < r.length; i++) {
      r[i] = setLargeurPulseDetail(numPlage, numTir, i, largeur[i]);
    }
    return r;
  }

  /**
   * Largeur détaillée de la voie : sa largeur propre plus la largeur générale lue au numéro du tir,
   * celle qu'EmissionEx en retranche.
   */
  @Override
  public double getLargeurPulseDetail(int numPlage, int numTir, int numVoie) {
    Object v = params.get(key("largeurPulseDetail", numTir, numVoie));
    return (v instanceof Number ? ((Number) v).doubleValue() : 0) + getLargeurPulseGenerale(numTir);
  }

  /** pas (µs) des retards d'émission et de réception : celui du retard à la réception */
  public double getPasRetard() {
    return getRetardReceptionUnitDef().scale / 1000.0;
  }

  /** retard d'émission (µs) de la voie, arrondi au pas des retards, et rendu */
  @Override
  public double setRetardEmissionDetail(int numPlage, int numTir, int numVoie, double retard) throws AppliException {
    double v = round(retard, getPasRetard());
    setParam(new MS8UsMDeviceParamEx("retardEmission", Double.valueOf(v), numTir, numVoie));
    return v;
  }

  @Override
  public double[] setRetardEmissionDetail(int numPlage, int numTir, double[] retard) throws AppliException {
    if (retard == null) {
      return null;
    }
    double[] r = new double[retard.length];
    for (int i = 0; i < r.length; i++) {
      r[i] = setRetardEmissionDetail(numPlage, numTir, i, retard[i]);
    }
    return r;
  }

  @Override
  public double setLongueurNumerisation(int numPlage, double longueur) throws AppliException {
    double v = clamp(getLongueurNumUnitDef(), longueur);
    longueursNum.put(Integer.valueOf(numPlage), Double.valueOf(v));
    sendValue("longueurNumerisation", numPlage, v);
    return v;
  }

  @Override
  public double setRetardNumerisation(int numPlage, double retard) throws AppliException {
    double v = clamp(getRetardNumUnitDef(), retard);
    retardsNum.put(Integer.valueOf(numPlage), Double.valueOf(v));
    sendValue("retardNumerisation", numPlage, v);
    return v;
  }

  /**
   * Fréquence de numérisation de la plage, donnée et rendue en Hz (une valeur de la table des
   * fréquences) ; l'appareil la garde en MHz, comme ses longueurs en µs.
   */
  @Override
  public double setFrequenceNumerisaton(int numRafale, double d) throws AppliException {
    frequencesNum.put(Integer.valueOf(numRafale), Double.valueOf(d / 1e6));
    sendValue("frequenceNumerisation", numRafale, d / 1e6);
    return d;
  }

  private void sendValue(String name, int numPlage, double v) throws AppliException {
    setParam(new MS8UsMDeviceParamEx(name, Double.valueOf(v), numPlage, -1));
  }

  @Override
  public int setAttenuateur(int attVal) {
    attenuateur = attVal;
    return attVal;
  }

  // ------------------------------------------------------------------ capacités

  @Override
  public int getNbTirsMaxAvailable() {
    return 1024;
  }

  public int getNbVoies() {
    return nbVoies;
  }

  @Override
  public int getOuvertureCapteur() {
    return ouvertureCapteur;
  }

  public int getFrequenceMax() {
    return frequenceMax;
  }

  public int getMaxRafaleSize() {
    return maxRafaleSize;
  }

  public int getGateHardMaxNb() {
    return gateHardMaxNb;
  }

  /** nombre de tirs programmés */
  public int getNbShot() {
    return getNbTirs();
  }

  /** résolution des timers de l'appareil : pas par seconde (1 µs) */
  public double getTimeResolution() {
    return 1e6;
  }

  public boolean isDigitalGainHardware() {
    return true;
  }

  public boolean isModeMixteAuthorize() {
    return false;
  }

  public boolean isPingPongAuthorize() {
    return false;
  }

  /** vrai quand un changement de retard demande l'arrêt de l'acquisition */
  public boolean isStopNeededStopForDelay() {
    return true;
  }

  public boolean getSaveAscan() {
    return true;
  }

  /** octets de l'en-tête d'un tir dans les données transférées */
  public static final int SHOT_HEADER_SIZE = 32;
  /** octets d'un point d'A-scan */
  public static final int POINT_SIZE = 2;
  /** type M2K de l'état des entrées TTL d'un tir (un octet par entrée), lu par les tensions TTL */
  public static final int TYPE_TTL_INPUTS = 10;
  /** octets d'une mesure de porte (amplitude et temps) */
  public static final int GATE_MEASURE_SIZE = 8;

  /**
   * Taille (octets) des données d'une rafale transférées : pour chaque tir, son en-tête, son
   * A-scan de lNum[i] points sur les nbVoiesUtiles voies quand les A-scans sont sauvegardés, et
   * une mesure par porte sauvegardée.
   */
  @Override
  public int getRafaleSizeUsb(int firstShot, int[] tabLongueurNum, PorteMS8[] tabPortes, int nbVoiesUtiles) {
    int nbPortes = tabPortes == null ? 0 : tabPortes.length;
    int size = 0;
    for (int i = 0; i < tabLongueurNum.length; i++) {
      size += SHOT_HEADER_SIZE + nbPortes * GATE_MEASURE_SIZE;
      if (getSaveAscan()) {
        size += tabLongueurNum[i] * POINT_SIZE * Math.max(1, nbVoiesUtiles);
      }
    }
    return size;
  }

  /**
   * Taille (octets) des A-scans de visualisation d'une rafale quand ils ne sont pas sauvegardés :
   * l'A-scan de chaque tir et celui de chaque porte visualisée.
   */
  public int getRafaleVisuSizeUsb(int[] tabLongueurNum, Porte[] portes) {
    int nbPortesVisu = 0;
    for (int p = 0; portes != null && p < portes.length; p++) {
      if (portes[p].getVisuAscan()) {
        nbPortesVisu++;
      }
    }
    int size = 0;
    for (int i = 0; i < tabLongueurNum.length; i++) {
      size += tabLongueurNum[i] * POINT_SIZE * (1 + nbPortesVisu);
    }
    return size;
  }

  @Override
  public void setDebitDatasMax(int debit) {
    debitDatasMax = debit;
  }

  public int getDebitDatasMax() {
    return debitDatasMax;
  }

  /**
   * chemin USB de l'appareil, celui du pilote simulé pour l'appareil simulé, vide pour un appareil
   * absent (les performances relevées le comparent)
   */
  public String getDeviceUsbPath() {
    if (!opened && !isSimulation()) {
      return "";
    }
    try {
      return dll.getDevicePath();
    }
    catch (MultiMs8Exception e) {
      Trace.logWarn(e.getMessage());
      return "";
    }
  }

  /** chemin de la liaison fibre, null pour les appareils sans fibre */
  public String getDeviceFibrePath() {
    return null;
  }

  // ------------------------------------------------------------------ entrées TTL, déclenchement

  public int getNbTTLInput() {
    return nbTTLInput;
  }

  /** vrai quand les entrées TTL se forcent par le logiciel */
  public boolean getTTLSettable() {
    return false;
  }

  public void setInputTTLValue(int numInput, int value) throws AppliException {
    if (numInput < 0 || numInput >= nbTTLInput) {
      throw new AppliException("entrée TTL " + numInput + " hors de 0.." + (nbTTLInput - 1));
    }
    inputsTTL[numInput] = value;
    setParam(new MS8UsMDeviceParamEx("inputTTL", Integer.valueOf(value), -1, numInput));
  }

  public void setTriggerExterne(boolean actif, int source) {
    triggerExterne = actif;
    triggerExterneSource = source;
    setParamUnchecked(new MS8UsMDeviceParamEx("triggerExterne", Integer.valueOf(actif ? source : -1)));
  }

  @Override
  public void setDeclenchementTrigger(boolean b) throws AppliException {
    declenchementTrigger = b;
    setParam(new MS8UsMDeviceParamEx("declenchementTrigger", Boolean.valueOf(b)));
  }

  @Override
  public boolean getDeclenchementTriggerEnable() {
    return true;
  }

  @Override
  public void setDeclenchementTriggerResynch(boolean b) {
    setParamQuiet("declenchementTriggerResynch", Boolean.valueOf(b));
  }

  public double getFrequenceVisuAcquiAskedHz() {
    return frequenceVisuAcquiAskedHz;
  }

  public void setFrequenceVisuAcquiAskedHz(double f) {
    frequenceVisuAcquiAskedHz = f;
  }

  public void setDiviseurVisuAcqui(int diviseur) {
    diviseurVisuAcqui = diviseur;
  }

  public int getDiviseurVisuAcqui() {
    return diviseurVisuAcqui;
  }

  // ------------------------------------------------------------------ fonctions avancées

  @Override
  public void setFonctionsAvancees(boolean b) {
    fonctionsAvancees = b;
    setParamQuiet("fonctionsAvancees", Boolean.valueOf(b));
  }

  @Override
  public boolean getFonctionsAvancees() throws AppliException {
    return fonctionsAvancees;
  }

  @Override
  public boolean getFonctionsAvanceesChangeEnable() {
    return true;
  }

  @Override
  public void setSommeMoyennee(boolean b) throws AppliException {
    sommeMoyennee = b;
    setParam(new MS8UsMDeviceParamEx("sommeMoyennee", Boolean.valueOf(b)));
  }

  @Override
  public boolean getSommeMoyenneeChangeEnable() {
    return true;
  }

  @Override
  public void setFluxSaved(int numFlux, boolean saved) throws AppliException {
    if (numFlux >= fluxSaved.length) {
      boolean[] b = new boolean[numFlux + 1];
      System.arraycopy(fluxSaved, 0, b, 0, fluxSaved.length);
      fluxSaved = b;
    }
    fluxSaved[numFlux] = saved;
  }

  @Override
  public boolean[] getFluxSaved() {
    return fluxSaved.clone();
  }

  @Override
  public boolean getModeSwapBank() {
    return false;
  }

  @Override
  public void setModeSwapBank(boolean b) {
    setParamQuiet("modeSwapBank", Boolean.valueOf(b));
  }

  @Override
  public boolean getModeSwapBankEnabled() {
    return false;
  }

  @Override
  public void setReconstructionParallele(boolean b) {
    setParamQuiet("reconstructionParallele", Boolean.valueOf(b));
  }

  @Override
  public boolean hasDacNumerique() {
    return true;
  }

  @Override
  public void setDacNumeriqueActif(int numPlage, boolean b) {
    setParamQuiet("dacNumeriqueActif[" + numPlage + "]", Boolean.valueOf(b));
  }

  @Override
  public void setDacNumerique(int numTir, int numDacDansTir, double[] gain, double[] prof) {
    setParamQuiet("dacNumerique[" + numTir + "," + numDacDansTir + "]", new double[][] {gain, prof});
  }

  @Override
  public boolean hasMoyennage() {
    return false;
  }

  @Override
  public void setMoyennageActif(int numPlage, boolean actif) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("moyennageActif", Boolean.valueOf(actif), numPlage, -1));
  }

  @Override
  public void setMoyennageNb(int numPlage, int nbIteration) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("moyennageNb", Integer.valueOf(nbIteration), numPlage, -1));
  }

  @Override
  public void setCompressionActif(int numPlage, boolean actif) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("compressionActif", Boolean.valueOf(actif), numPlage, -1));
  }

  @Override
  public void setTauxRedresseVal(int numPlage, int valTauxR) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("tauxRedresse", Integer.valueOf(valTauxR), numPlage, -1));
  }

  @Override
  public void setTauxHFVal(int numPlage, int valTauxH) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("tauxHF", Integer.valueOf(valTauxH), numPlage, -1));
  }

  @Override
  public double setShotDelayChannel(int numTir, int numVoie, double delay) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("shotDelay", Double.valueOf(delay), numTir, numVoie));
    return delay;
  }

  /** coefficients du filtre FIR logiciel, null : pas de filtre */
  @Override
  public void setFirCoeffs(double[] coeff) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("firCoeffs", coeff == null ? null : coeff.clone()));
  }

  /** coefficients du filtre FIR calculé par le matériel */
  @Override
  public void setFirCoeffsHard(double[] coeff) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("firCoeffsHard", coeff == null ? null : coeff.clone()));
  }

  /** signal soustrait aux A-scans du tir, null : pas de soustraction */
  @Override
  public void setSoustraction(int tir, short[] signal) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("soustraction", signal == null ? null : signal.clone(), tir, -1));
  }

  private AutoFocusDeviceImpl autoFocusDevice;

  /** focalisation adaptative (SAUL) réglée tir par tir par le pilote de l'appareil */
  @Override
  public AutoFocusDevice getAutoFocusDevice() {
    if (autoFocusDevice == null) {
      autoFocusDevice = new AutoFocusDeviceImpl();
      autoFocusDevice.setDll(dll);
    }
    return autoFocusDevice;
  }

  /** début (µs) de la numérisation du tir : le retard de numérisation de sa plage */
  @Override
  public float getDigitStartTime(int shotIndex) {
    for (java.util.Map.Entry<Integer, int[]> e : plages.entrySet()) {
      for (int t : e.getValue()) {
        if (t == shotIndex) {
          Double r = retardsNum.get(e.getKey());
          return r == null ? 0f : r.floatValue();
        }
      }
    }
    return 0f;
  }

  // ------------------------------------------------------------------ portes

  /** portes programmées de chaque rafale, par identifiant */
  private final HashMap<Integer, LinkedHashMap<String, PorteInterface>> portes = new HashMap<Integer, LinkedHashMap<String, PorteInterface>>();

  private LinkedHashMap<String, PorteInterface> getPortes(int numRafale) {
    LinkedHashMap<String, PorteInterface> m = portes.get(Integer.valueOf(numRafale));
    if (m == null) {
      m = new LinkedHashMap<String, PorteInterface>();
      portes.put(Integer.valueOf(numRafale), m);
    }
    return m;
  }

  /** remplace les portes de la rafale ; null les enlève toutes */
  @Override
  public void setPorte(PorteInterface[] porteInt, int numRafale) throws AppliException {
    getPortes(numRafale).clear();
    for (int i = 0; porteInt != null && i < porteInt.length; i++) {
      addPorte(porteInt[i], numRafale);
    }
  }

  /**
   * programme la porte avec ses mesures, sous son rang dans la rafale, comme les envoie le réglage
   * (ParametresGenerauxEx.getUsParameters) : début, largeur et sauvegarde (1 : AD, 2 : A-scan)
   */
  @Override
  public void addPorte(PorteInterface p, int numRafale) throws AppliException {
    getPortes(numRafale).put(p.getId(), p);
    setParam(new MS8UsMDeviceParamEx("porte." + p.getId(), Boolean.TRUE, numRafale, -1));
    if (p instanceof Porte) {
      Porte g = (Porte) p;
      int n = getRangPorte(p.getId(), numRafale);
      setParam(new MDeviceParam[] {new PorteMS8ParamEx("debut", Double.valueOf(g.getDebuts(0)), n, 0),
          new PorteMS8ParamEx("largeur", Double.valueOf(g.getLargeurs(0)), n, 0),
          new PorteMS8ParamEx("save", Integer.valueOf((g.getSaveAD() ? 1 : 0) + (g.getSaveAscan() ? 2 : 0)), n, 0)});
    }
  }

  @Override
  public void removePorte(String nomPorte, int numRafale) throws AppliException {
    if (getPortes(numRafale).remove(nomPorte) != null) {
      setParam(new MS8UsMDeviceParamEx("porte." + nomPorte, Boolean.FALSE, numRafale, -1));
    }
  }

  /** identifiants des portes programmées de la rafale */
  public String[] getPorteIds(int numRafale) {
    return getPortes(numRafale).keySet().toArray(new String[0]);
  }

  /** rang de la porte dans la rafale, sous lequel ses mesures sont programmées */
  private int getRangPorte(String nom, int numRafale) {
    return Arrays.asList(getPorteIds(numRafale)).indexOf(nom);
  }

  private void setPorteParam(String name, String nom, Object value, int numRafale) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("porte." + nom + "." + name, value, numRafale, -1));
  }

  @Override
  public void setDebutPorte(String nom, double d, int numRafale) throws AppliException {
    setPorteParam("debut", nom, Double.valueOf(d), numRafale);
  }

  /** programme le début de la porte sous son rang dans la rafale, comme addPorte */
  @Override
  public void setDebutPorte(String nom, double[] debut, int numRafale) throws AppliException {
    setParam(new PorteMS8ParamEx("debut", Double.valueOf(debut[0]), getRangPorte(nom, numRafale), 0));
  }

  /** programme la largeur de la porte sous son rang dans la rafale, comme addPorte */
  @Override
  public void setLargeurPorte(String nom, double[] largeur, int numRafale) throws AppliException {
    setParam(new PorteMS8ParamEx("largeur", Double.valueOf(largeur[0]), getRangPorte(nom, numRafale), 0));
  }

  @Override
  public void setHauteurPorte(String nom, double h, int numRafale) throws AppliException {
    setPorteParam("hauteur", nom, Double.valueOf(h), numRafale);
  }

  @Override
  public void setDeltaTPorte(String nom, double h, int numRafale) throws AppliException {
    setPorteParam("deltaT", nom, Double.valueOf(h), numRafale);
  }

  @Override
  public void setConditionStockagePorte(String nom, int h, int numRafale) throws AppliException {
    setPorteParam("conditionStockage", nom, Integer.valueOf(h), numRafale);
  }

  @Override
  public void setLargeurPorte(String nom, double l, int numRafale) throws AppliException {
    setPorteParam("largeur", nom, Double.valueOf(l), numRafale);
  }

  @Override
  public void setSynchroStartPorte(String nom, int sy, int numRafale) throws AppliException {
    setPorteParam("synchro", nom, Integer.valueOf(sy), numRafale);
  }

  @Override
  public void setSynchroEndPorte(String nom, int sy, int numRafale) throws AppliException {
    setPorteParam("synchroEnd", nom, Integer.valueOf(sy), numRafale);
  }

  @Override
  public void setSynchroHautPorte(String nom, int sy, int numRafale) throws AppliException {
    setPorteParam("synchroHaut", nom, Integer.valueOf(sy), numRafale);
  }

  @Override
  public void setModePorte(String nom, int m, int numRafale) throws AppliException {
    setPorteParam("mode", nom, Integer.valueOf(m), numRafale);
  }

  @Override
  public void setSaveADPorte(String nom, boolean save, int numRafale) throws AppliException {
    setPorteParam("saveAD", nom, Boolean.valueOf(save), numRafale);
  }

  @Override
  public void setSaveAscanPorte(String nom, boolean save, int numRafale) throws AppliException {
    setPorteParam("saveAscan", nom, Boolean.valueOf(save), numRafale);
  }

  @Override
  public void setEtatPorte(String nom, boolean etat, int numRafale) throws AppliException {
    setPorteParam("etat", nom, Boolean.valueOf(etat), numRafale);
  }

  @Override
  public void setNbEcho(String nom, int nb, int numRafale) throws AppliException {
    setPorteParam("nbEcho", nom, Integer.valueOf(nb), numRafale);
  }

  @Override
  public void setIsFiltreEnveloppe(int tir, boolean b) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("filtreEnveloppe", Boolean.valueOf(b), tir, -1));
  }

  @Override
  public void setFirIndiceCoeffs(int tir, int numPlage) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("firIndiceCoeffs", Integer.valueOf(numPlage), tir, -1));
  }

  @Override
  public void setFirActif(int tir, boolean actif) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("firActif", Boolean.valueOf(actif), tir, -1));
  }

  /** paramètre d'un réglage que l'appelant ne peut refuser : une erreur du matériel est rapportée */
  private void setParamQuiet(String name, Object value) {
    try {
      setParam(new MS8UsMDeviceParamEx(name, value));
    }
    catch (AppliException e) {
      e.process();
    }
  }

  // ------------------------------------------------------------------ acquisition

  @Override
  public boolean getAcquiAllOk() {
    return acquiAllOk;
  }

  @Override
  public void resetAcquiAllOk() {
    acquiAllOk = true;
  }

  /** la description des données reçues sera recalculée au prochain envoi des réglages */
  @Override
  public void requestComputeDesc() {
    params.put("computeDescRequested", Boolean.TRUE);
  }

  @Override
  public HardAlarm getAlarmAccessor() {
    return alarmAccessor;
  }

  protected void setAlarmAccessor(HardAlarm alarm) {
    alarmAccessor = alarm;
  }

  private final HashMap<Integer, SignalConstructor> signalConstructors = new HashMap<Integer, SignalConstructor>();

  /** reconstruction des sommes de la rafale, créée à la première demande */
  @Override
  public SignalConstructor getSignalConstructor(int numRafale) {
    SignalConstructor sc = signalConstructors.get(Integer.valueOf(numRafale));
    if (sc == null) {
      sc = createSignalConstructor();
      signalConstructors.put(Integer.valueOf(numRafale), sc);
    }
    return sc;
  }

  protected SignalConstructor createSignalConstructor() {
    return new SignalConstructorEx(this);
  }

  /** calculateur embarqué de l'appareil, null s'il n'en a pas */
  public EmbeddedDevice getEmbeddedPlugin() {
    return null;
  }

  /** mesure d'épaisseur calculée par le matériel, null quand l'appareil ne la fait pas */
  public IThicknessManager getThicknessManager() {
    return null;
  }

  // ------------------------------------------------------------------ autotests

  /** vrai pour l'appareil simulé, dont le pilote simulé fait les autotests de sa liaison */
  public boolean hasAutoTests() {
    return isSimulation();
  }

  /** autotests que le pilote de l'appareil sait faire, actifs ; null quand il n'en fait pas */
  public AutotestsChassis getAutotestsPossibilities() {
    if (!hasAutoTests()) {
      return null;
    }
    SimpleTest[] tests = new SimpleTest[GenericNativeDevice.SIMULATED_TESTS.length];
    try {
      for (int i = 0; i < tests.length; i++) {
        tests[i] = AutotestschassisFactory.createSimpleTest();
        tests[i].setName(GenericNativeDevice.SIMULATED_TESTS[i]);
      }
      AutotestsChassis possibilities = AutotestschassisFactory.createAutotestsChassis();
      possibilities.setSimpleTests(tests);
      return possibilities;
    }
    catch (PropertyVetoException e) {
      throw new AppliRuntimeException(e);
    }
  }

  /** autotests complets choisis ; sans liste choisie (null), tous ceux que l'appareil sait faire */
  public void setAutotestsFull(AutotestsChassis tests) {
    autotestsFull = tests == null ? getAutotestsPossibilities() : tests;
  }

  public AutotestsChassis getAutotestsFull() {
    return autotestsFull;
  }

  /** autotests de démarrage choisis ; sans liste choisie (null), tous ceux que l'appareil sait faire */
  public void setAutotestsBoot(AutotestsChassis tests) {
    autotestsBoot = tests == null ? getAutotestsPossibilities() : tests;
  }

  public AutotestsChassis getAutotestsBoot() {
    return autotestsBoot;
  }

  /**
   * Lance par le pilote chaque test actif de la liste des autotests complets : un test fait est
   * marqué done, et result vrai s'il a réussi ; le compte rendu reprend ceux du pilote.
   */
  public void executeAutotestsFull() {
    autotestsFullResults = executeAutotests(autotestsFull);
  }

  public void executeAutotestsBoot() {
    autotestsBootResults = executeAutotests(autotestsBoot);
  }

  private String executeAutotests(AutotestsChassis tests) {
    StringBuilder sb = new StringBuilder();
    if (tests == null) {
      return "";
    }
    for (int i = 0; i < tests.getSimpleTestsLength(); i++) {
      fr.m2m.multi2000.autotestschassis.SimpleTest s = tests.getSimpleTests(i);
      if (!s.getEnable()) {
        continue;
      }
      boolean ok;
      String report;
      try {
        if (!opened && !isSimulation()) {
          throw new MultiMs8Exception("appareil " + getSerialNumber() + " absent : autotests impossibles");
        }
        dll.runTest(s.getName());
        report = dll.getTestReport();
        ok = true;
      }
      catch (MultiMs8Exception e) {
        report = e.getMessage();
        ok = false;
      }
      try {
        s.setDone(true);
        s.setResult(ok);
      }
      catch (PropertyVetoException e) {
        throw new AppliRuntimeException(e);
      }
      sb.append(s.getName()).append(" : ").append(ok ? "OK" : "ERREUR").append('\n');
      if (report != null && report.length() > 0) {
        sb.append(report).append('\n');
      }
    }
    return sb.toString();
  }

  /** compte rendu des derniers autotests complets, vide s'ils n'ont pas été faits */
  public String getAutotestsFullResults() {
    return autotestsFullResults;
  }

  /** compte rendu des derniers autotests de démarrage */
  public String getAutotestsBootResults() {
    return autotestsBootResults;
  }
}
