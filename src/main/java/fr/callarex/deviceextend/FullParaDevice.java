package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.alarminput.AlarmInput;

/**
 * Appareil à traitement entièrement parallèle : la description des données qu'il envoie est
 * recalculée quand ses réglages la changent, et ses alarmes peuvent être validées par des
 * entrées, décrites par son AlarmInput.
 */
public abstract class FullParaDevice extends MS8UsMDeviceEx {

  /** la description des données envoyées est à recalculer avant la prochaine acquisition */
  public boolean computeDesc;

  protected FullParaDevice(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }

  /** description des entrées qui valident les alarmes */
  public abstract AlarmInput getAlarmInput();

  /** vrai quand les réglages se font par paquets (pas d'écriture immédiate des entrées) */
  public boolean getModeReglageParPaquet() {
    return getModePaquetEnable();
  }

  @Override
  public void computeDesc(boolean actif) {
    computeDesc = actif;
  }

  @Override
  public void requestComputeDesc() {
    super.requestComputeDesc();
    computeDesc = true;
  }
}
