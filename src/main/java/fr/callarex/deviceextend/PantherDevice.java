package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.nativeaccess.PantherNativeAccess;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.deviceinterface.ParamDef;
import fr.callarex.multims8.MultiMs8Exception;
import fr.callarex.panther.PantherModuleConnection;
import fr.callarex.panther.PantherMux;
import fr.callarex.panther.PantherSettings;
import fr.callarex.panther.settings.ShotIntervalSetting;
import fr.callarex.panther.settings.ShotMultiBuildConsign;

import java.util.HashMap;

/**
 * Panther : appareil fait de modules reliés en USB ou en fibre (UDP), dont chaque tir peut être
 * construit par plusieurs constructeurs et dont les portes peuvent être calculées par le
 * matériel.
 */
public class PantherDevice extends MS8UsMDeviceEx {

  /** transmission des tirs en mode PBG (plusieurs émissions par tir) */
  public enum EPBGTransmissionMode {
    NO_PBG,
    ADAPT_TO_RECEP_ONE_EMI,
    ADAPT_TO_RECEP_BAL_EMI
  }

  /** portes calculées par le matériel pour chaque signal */
  public static final int NB_HARD_GATES = 4;

  private final PantherModuleConnection[] modules;
  private final boolean connexionFibre;
  private final PantherSettings pantherSettings;
  private final PantherMux mux = new PantherMux();
  private final HashMap<Integer, ShotIntervalSetting> shotSettings = new HashMap<Integer, ShotIntervalSetting>();
  private final HashMap<Integer, Double> debitsModules = new HashMap<Integer, Double>();
  private final HashMap<Integer, String> focalLawFiles = new HashMap<Integer, String>();
  private short pulseRxOverride;
  private int nbTriggerKo;
  private boolean usbBuffer;

  /**
   * @param modules modules du Panther, le maître en premier
   * @param connexionFibre modules reliés par fibre (sinon USB)
   */
  public PantherDevice(PantherNativeAccess dll, int driverIndex, int type, int serial, int nbVoies,
      PantherModuleConnection[] modules, boolean connexionFibre) {
    super(dll, driverIndex, type, serial, nbVoies);
    this.modules = modules;
    this.connexionFibre = connexionFibre;
    this.pantherSettings = new PantherSettings(modules);
  }

  @Override
  public PantherNativeAccess getDll() {
    return (PantherNativeAccess) super.getDll();
  }

  public PantherModuleConnection[] getModules() {
    return modules;
  }

  public boolean getConnexionFibre() {
    return connexionFibre;
  }

  @Override
  public String getDeviceFibrePath() {
    return connexionFibre && modules.length > 0 ? modules[0].getUSBPath() : null;
  }

  public PantherSettings getPantherSettings() {
    return pantherSettings;
  }

  public PantherMux getMux() {
    return mux;
  }

  /** mode de réception du multiplexeur (0 normal, 1 par séquence, 2 forcée) */
  public void setReceptionMode(int mode) {
    mux.getPantherRegister().setReceptionMode(mode);
    setParamUnchecked(new MS8UsMDeviceParamEx("receptionMode", Integer.valueOf(mode)));
  }

  /** réglages du tir physique numTir */
  public ShotIntervalSetting getShotIntervalSetting(int numTir) {
    ShotIntervalSetting s = shotSettings.get(Integer.valueOf(numTir));
    if (s == null) {
      s = new ShotIntervalSetting(new ShotMultiBuildConsign.SignalBuildConsign(NB_HARD_GATES));
      shotSettings.put(Integer.valueOf(numTir), s);
    }
    return s;
  }

  public int getNumFirstShot() {
    return getNumFirstTir();
  }

  /** description du tir dans les données acquises, null hors acquisition */
  public ShotDesc getShotDesc(int numTir) {
    return null;
  }

  /** vrai quand des A-scans sont enregistrés pendant l'acquisition */
  public boolean getAscanSaveAcqui() {
    return getSaveAscan();
  }

  /** déclenchements perdus depuis le début de l'acquisition */
  public int getNbTriggerKo() {
    return nbTriggerKo;
  }

  /** état de l'appareil : 0 absent, 1 prêt, 2 en acquisition */
  public int getState(boolean started) {
    if (!isOpened()) {
      return 0;
    }
    return started ? 2 : 1;
  }

  /** drapeaux d'état du module, null quand il ne les rend pas */
  public int[] readFlag(int numModule) {
    if (!isOpened()) {
      return null;
    }
    try {
      return getDll().readFlags(numModule);
    }
    catch (MultiMs8Exception e) {
      e.log();
      return null;
    }
  }

  public short getPulseRxOverride() {
    return pulseRxOverride;
  }

  public void setPulseRxOverride(short value) throws AppliException {
    pulseRxOverride = value;
    setParam(new MS8UsMDeviceParamEx("pulseRxOverride", Short.valueOf(value)));
  }

  /** débit (Mo/s) accordé au module de ce numéro de série */
  public void setDebitForModule(int serialModule, double debit) {
    debitsModules.put(Integer.valueOf(serialModule), Double.valueOf(debit));
  }

  public double getDebitForModule(int serialModule) {
    Double d = debitsModules.get(Integer.valueOf(serialModule));
    return d == null ? 0 : d.doubleValue();
  }

  public void setNbBurst(int numRafale, int nbBurst) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("nbBurst", Integer.valueOf(nbBurst), numRafale, -1));
  }

  public void setPulseType(int numRafale, int pulseType) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("pulseType", Integer.valueOf(pulseType), numRafale, -1));
  }

  public void setAverageChannelMode(int numRafale, int mode) {
    setParamUnchecked(new MS8UsMDeviceParamEx("averageChannelMode", Integer.valueOf(mode), numRafale, -1));
  }

  /** fichier des lois focales de la rafale, pour la focalisation pilotée par codeur */
  public void setFocalLawFile(int numRafale, String fileName) throws AppliException {
    focalLawFiles.put(Integer.valueOf(numRafale), fileName);
    setParam(new MS8UsMDeviceParamEx("focalLawFile", fileName, numRafale, -1));
  }

  /** détection d'enveloppe des signaux de la rafale */
  public void setModeEnveloppe(int numRafale, boolean enveloppe) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("modeEnveloppe", Boolean.valueOf(enveloppe), numRafale, -1));
  }

  public void startUSBBuffer() throws AppliException {
    usbBuffer = true;
    setParam(new MS8UsMDeviceParamEx("usbBuffer", Boolean.TRUE));
  }

  public void stopUSBBuffer() throws AppliException {
    usbBuffer = false;
    setParam(new MS8UsMDeviceParamEx("usbBuffer", Boolean.FALSE));
  }

  /** tension d'émission ramenée dans les bornes de l'appareil */
  public double validTension(double tension, int nbVoies) {
    ParamDef def = getTensionUnitDef();
    return Math.max(def.minValue, Math.min(def.maxValue, tension));
  }

  /** bornes et pas du gain numérique (dB) */
  public ParamDef getGainNumUnitDef() {
    return new ParamDef(0.0, 48.0, 0.1, 0.0);
  }

  /**
   * Bornes et pas de la longueur de numérisation en sortie (µs) pour la fréquence de
   * numérisation freq (MHz) : la longueur maximale est celle d'une voie.
   */
  public ParamDef getLongueurNumOutputUnitDef(double freq) {
    double pas = freq > 0 ? 1.0 / freq : 0.01;
    return new ParamDef(pas, maxChannelLength * pas, pas, 0.0);
  }

  @Override
  public boolean hasModeTFM() {
    return true;
  }

  @Override
  protected SignalConstructor createSignalConstructor() {
    return new ChainedConstructor(this, getModules().length * 4);
  }
}
