package fr.callarex.deviceextend;

/**
 * Paramètre d'un appareil MS8 : le nom est celui de la propriété du réglage (au singulier), la
 * séquence et la voie désignent le tir et l'élément visés.
 */
public class MS8UsMDeviceParamEx extends UsMDeviceParamEx {

  public MS8UsMDeviceParamEx(String name, Object value) {
    super(name, value);
  }

  public MS8UsMDeviceParamEx(String name, Object value, int numSequence, int numVoie) {
    super(name, value, numSequence, numVoie);
  }
}
