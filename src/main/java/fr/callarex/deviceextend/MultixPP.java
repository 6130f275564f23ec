package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.callarex.alarminput.AlarmInput;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.deviceinterface.HardAlarm;

/**
 * MultiX++ : appareil à traitement entièrement parallèle (cartes d'unités de calcul qui
 * reconstruisent les sommes), alarmes calculées par son processeur et validées par des entrées.
 */
public class MultixPP extends FullParaDevice {

  /** chargement du programme des cartes */
  public enum ModeFirmware {
    /** programme choisi par l'appareil selon les réglages */
    AUTO,
    /** programme imposé par l'utilisateur */
    MANUEL
  }

  /** voies d'une carte */
  public static final int NB_VOIES_PAR_CARTE = 32;
  /** unités de calcul (sommes en parallèle) d'une carte */
  public static final int NB_UNITES_CALCUL_PAR_CARTE = 4;

  private ModeFirmware modeFirmware = ModeFirmware.AUTO;
  private boolean saveRawGateEnable;
  private boolean optimizedSettingEnabled;
  private boolean mixedMode;
  private boolean interlacedMode;
  private boolean acquiMaxSpeed;
  private boolean multiOrderRemote;
  private AlarmInput alarmInput;

  public MultixPP(MultixPPNativeAccess dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }

  @Override
  public MultixPPNativeAccess getDll() {
    return (MultixPPNativeAccess) super.getDll();
  }

  @Override
  protected HardAlarm createAlarmAccessor() {
    return new HardAlarmPP(getDll(), this);
  }

  @Override
  public HardAlarmPP getAlarmAccessor() {
    return (HardAlarmPP) super.getAlarmAccessor();
  }

  /** entrées qui valident les alarmes, reçues par le paramètre "alarmInput" */
  public AlarmInput getAlarmInput() {
    if (alarmInput == null) {
      try {
        alarmInput = (AlarmInput) getParam("alarmInput");
      }
      catch (AppliException e) {
        e.log();
      }
    }
    return alarmInput;
  }

  public ModeFirmware getModeFirmware() {
    return modeFirmware;
  }

  public void setModeFirmware(ModeFirmware mode) {
    modeFirmware = mode;
  }

  public int getNbCarte() {
    return Math.max(1, getNbVoies() / NB_VOIES_PAR_CARTE);
  }

  public int getNbUniteCalculParCarte() {
    return NB_UNITES_CALCUL_PAR_CARTE;
  }

  /** voies sommées en parallèle : toutes les voies de l'appareil */
  public int getNbCanauxParallel() {
    return getNbVoies();
  }

  /** voies sommées en séquentiel : l'ouverture de la sonde */
  public int getNbCanauxSequenciel() {
    return getOuvertureCapteur();
  }

  /** ouverture minimale d'une somme : les voies d'une carte */
  public int getOuvertureMin() {
    return Math.min(NB_VOIES_PAR_CARTE, getNbVoies());
  }

  /** sommes possibles en même temps sur toutes les cartes */
  public int getNbSommesUtilisable() {
    return getNbCarte() * NB_UNITES_CALCUL_PAR_CARTE;
  }

  /** sommes possibles en même temps sur les mêmes voies */
  public int getNbSommesParalleleMemeVoies() {
    return NB_UNITES_CALCUL_PAR_CARTE;
  }

  public boolean getSaveRawGateEnable() {
    return saveRawGateEnable;
  }

  public void setSaveRawGateEnable(boolean b) throws AppliException {
    saveRawGateEnable = b;
    setParam(new MS8UsMDeviceParamEx("saveRawGateEnable", Boolean.valueOf(b)));
  }

  public boolean isOptimizedSettingEnabled() {
    return optimizedSettingEnabled;
  }

  public void setOptimizedSettingEnabled(boolean b) {
    optimizedSettingEnabled = b;
  }

  /** mode mixte : tirs déclenchés par l'extérieur entre les tirs internes */
  public void setMixedMode(boolean b) {
    mixedMode = b;
    setParamUnchecked(new MS8UsMDeviceParamEx("mixedMode", Boolean.valueOf(b)));
  }

  public boolean getMixedMode() {
    return mixedMode;
  }

  public void setInterlacedMode(boolean b) throws AppliException {
    interlacedMode = b;
    setParam(new MS8UsMDeviceParamEx("interlacedMode", Boolean.valueOf(b)));
  }

  public void setAcquiMaxSpeed(boolean b) throws AppliException {
    acquiMaxSpeed = b;
    setParam(new MS8UsMDeviceParamEx("acquiMaxSpeed", Boolean.valueOf(b)));
  }

  /** commandes à distance groupées (true) ou une à une */
  public void setMultiOrderRemote(boolean b) {
    multiOrderRemote = b;
  }

  public boolean getMultiOrderRemote() {
    return multiOrderRemote;
  }

  @Override
  public boolean isModeMixteAuthorize() {
    return true;
  }

  @Override
  public boolean isPingPongAuthorize() {
    return true;
  }

  @Override
  public boolean hasModeTFM() {
    return true;
  }

  @Override
  protected SignalConstructor createSignalConstructor() {
    return new ChainedConstructor(this, getNbSommesUtilisable());
  }
}
