package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.nativeaccess.GenericNativeDevice;

/**
 * Alarmes du MultiX++ : chaque alarme se règle par signal (somme) et par porte ; les réglages
 * sont écrits dans le processeur de l'appareil par le pilote, réglage par réglage ou, entre
 * startSendParam et shotProgamFinished, tous ensemble.
 */
public class HardAlarmPP extends HardAlarmExtend {

  private boolean alarmReturnEnable = "yes".equals(System.getProperty(HardAlarmPP.class.getName() + ".alarmReturnEnable"));
  private boolean sending;

  public HardAlarmPP(GenericNativeDevice dll, FullParaDevice app) {
    super(dll, app, false);
  }

  /** retour des états des alarmes dans les données acquises */
  public void setAlarmReturnEnable(boolean enable) throws AppliException {
    alarmReturnEnable = enable;
    write("alarmReturnEnable", -1, -1, enable ? 1 : 0);
  }

  public boolean getAlarmReturnEnable() {
    return alarmReturnEnable;
  }

  /** ouvre un envoi groupé des réglages, écrit par shotProgamFinished */
  public void startSendParam() throws AppliException {
    sending = true;
    setBufferedMode(true);
  }

  /** fin de la programmation des tirs : écrit les réglages reçus */
  public void shotProgamFinished() throws AppliException {
    sending = false;
    setBufferedMode(false);
    ms8dll.writeSettings(false);
  }

  public void razOffsetGate() throws AppliException {
    write("razOffsetGate", -1, -1, 1);
  }

  public void setModepp(int numAlarm, int mode) throws AppliException {
    write("mode", numAlarm, -1, mode);
  }

  public void setAlternancepp(int numAlarm, int alternance) throws AppliException {
    write("alternance", numAlarm, -1, alternance);
  }

  public void setHighParasitCountpp(int numAlarm, int nbCount) throws AppliException {
    write("highParasitCount", numAlarm, -1, nbCount);
  }

  public void setLowParasitCountpp(int numAlarm, int nbCount) throws AppliException {
    write("lowParasitCount", numAlarm, -1, nbCount);
  }

  public void setInversOutputpp(int numAlarm, int invers) throws AppliException {
    write("inversOutput", numAlarm, -1, invers);
  }

  public void setMultiOutputpp(int numAlarm, int multiOutput) throws AppliException {
    write("multiOutput", numAlarm, -1, multiOutput);
  }

  public void setMaxDurationpp(int numAlarm, int duration) throws AppliException {
    write("maxDuration", numAlarm, -1, duration);
  }

  public void setTTLOutputDurationpp(int numAlarm, int duration) throws AppliException {
    write("ttlOutputDuration", numAlarm, -1, duration);
  }

  /** 1 : l'alarme travaille séquence par séquence, 0 : sur tous les tirs */
  public void setWorkBySequence(int numAlarm, int bySequence) throws AppliException {
    write("workBySequence", numAlarm, -1, bySequence);
  }

  /** nombre de signaux (sommes) reconstruits du tir */
  public void setNbSignauxTir(int numTir, int nbSignaux) throws AppliException {
    write("nbSignauxTir", -1, numTir, nbSignaux);
  }

  /** décalage de la porte de l'alarme dans les données du tir, -1 : porte absente du tir */
  public void setGateOffsetpp(int numTir, int offset, int numAlarm) throws AppliException {
    write("gateOffset", numAlarm, numTir, offset);
  }

  /** index dans le matériel de la porte de l'alarme pour le tir */
  public void setGateIndex(int numAlarm, int numTir, int indexGate) throws AppliException {
    write("gateIndex", numAlarm, numTir, indexGate);
  }

  public void setHighTresholdpp(int numTir, int numSignal, int threshold, int numAlarm) throws AppliException {
    write("highThreshold", numAlarm, numTir, new int[] {numSignal, threshold});
  }

  public void setLowTresholdpp(int numTir, int numSignal, int threshold, int numAlarm) throws AppliException {
    write("lowThreshold", numAlarm, numTir, new int[] {numSignal, threshold});
  }

  /** sortie TTL de l'alarme sur la voie numSortie du tir */
  public void setNumOutputpp(int numTir, int numSortie, int numAlarm) throws AppliException {
    write("numOutput", numAlarm, numTir, numSortie);
  }

  public void setAnalogOutputpp(int numTir, int numSortie, int numAlarm) throws AppliException {
    write("analogOutput", numAlarm, numTir, numSortie);
  }

  /** entrée qui inhibe les alarmes du tir, -1 : aucune */
  public void setInhibitionAlarm(int numTir, int input) throws AppliException {
    write("inhibitionAlarm", -1, numTir, input);
  }

  @Override
  public boolean getOutputSavedEnabled() {
    return true;
  }

  private void write(String name, int numAlarm, int numTir, int value) throws AppliException {
    write(name, numAlarm, numTir, (Object) Integer.valueOf(value));
  }

  /** réglage name de l'alarme numAlarm (-1 : toutes) pour le tir numTir (-1 : tous) */
  private void write(String name, int numAlarm, int numTir, Object value) throws AppliException {
    ms8dll.setParam("alarmpp." + name, numTir, numAlarm, value);
    if (!sending && updateHard) {
      ms8dll.writeSettings(false);
    }
  }
}
