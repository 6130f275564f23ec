package fr.callarex.deviceextend;

import fr.callarex.deviceinterface.UsMDeviceParam;

import java.io.Serializable;

/**
 * Paramètre nommé d'un appareil ultrasons : réglage ("frequenceTir", "gainNumerique"...) ou
 * commande ("startSequencer", "stopSequencer", "temporarySettings"...) et sa valeur.
 */
public class UsMDeviceParamEx implements UsMDeviceParam, Serializable {

  private final String name;
  private final Object value;
  private final int numSequence;
  private final int numVoie;

  /** paramètre valant pour tout l'appareil */
  public UsMDeviceParamEx(String name, Object value) {
    this(name, value, -1, -1);
  }

  /**
   * @param numSequence séquence (tir) visée, -1 pour toutes
   * @param numVoie voie visée, -1 pour toutes
   */
  public UsMDeviceParamEx(String name, Object value, int numSequence, int numVoie) {
    this.name = name;
    this.value = value;
    this.numSequence = numSequence;
    this.numVoie = numVoie;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }

  public int getNumSequence() {
    return numSequence;
  }

  public int getNumVoie() {
    return numVoie;
  }

  public String toString() {
    return name + "[" + numSequence + "," + numVoie + "]=" + value;
  }
}
