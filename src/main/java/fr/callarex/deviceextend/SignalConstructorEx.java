package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.panther.settings.ShotMultiBuildConsign;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reconstruction des sommes d'un appareil MS8 par ses sommateurs : les réglages de chaque
 * somme (pastilles, lois de retard, gains, sauvegarde) sont gardés et écrits dans l'appareil par
 * updateReconstruction.
 */
public class SignalConstructorEx implements SignalConstructor {

  /** sommes calculées en parallèle par un sommateur */
  public static final int NB_FLUX_PARALLELE_MAX = 2;

  protected final MS8UsMDeviceEx device;
  private final LinkedHashMap<String, Object> settings = new LinkedHashMap<String, Object>();
  private final LinkedHashMap<Integer, Boolean> saveSommes = new LinkedHashMap<Integer, Boolean>();

  public SignalConstructorEx(MS8UsMDeviceEx device) {
    this.device = device;
  }

  private void put(String name, int numTir, int numSomme, Object value) {
    settings.put(name + "[" + numTir + "," + numSomme + "]", value);
  }

  /** réglage gardé, null s'il n'a pas été donné */
  public Object getSetting(String name, int numTir, int numSomme) {
    return settings.get(name + "[" + numTir + "," + numSomme + "]");
  }

  public void reset() {
    settings.clear();
    saveSommes.clear();
  }

  public int getNbFluxParalleleMax() {
    return NB_FLUX_PARALLELE_MAX;
  }

  public boolean getSaveAllSomme() {
    return !saveSommes.containsValue(Boolean.FALSE);
  }

  public void setSaveSommeEnable(int numTir, int numSomme, boolean enable) throws AppliException {
    saveSommes.put(Integer.valueOf(numTir * 65536 + numSomme), Boolean.valueOf(enable));
    put("saveSomme", numTir, numSomme, Boolean.valueOf(enable));
  }

  public void setNbReconstruction(int numTir, int nbReconstruction) throws AppliException {
    put("nbReconstruction", numTir, -1, Integer.valueOf(nbReconstruction));
  }

  public void setPastillesReconstruction(int numTir, int numSomme, int[] pastilles) throws AppliException {
    put("pastilles", numTir, numSomme, pastilles.clone());
  }

  public void setRetardsLoi(int numTir, int numSomme, int numLoi, double[] retards) throws AppliException {
    put("retardsLoi" + numLoi, numTir, numSomme, retards.clone());
  }

  public void setOrdreFlux(int numTir, int[] ordreTir, int[] ordreSomme) throws AppliException {
    put("ordreFlux", numTir, -1, new int[][] {ordreTir.clone(), ordreSomme.clone()});
  }

  public void setDacNumerique(int numTir, int numSomme, double[] gain, double[] prof) throws AppliException {
    put("dacNumerique", numTir, numSomme, new double[][] {gain.clone(), prof.clone()});
  }

  public void setNbLoisForSignal(int numTir, int numSomme, int nbLois) throws AppliException {
    put("nbLois", numTir, numSomme, Integer.valueOf(nbLois));
  }

  public void setNbVoiesReconstruction(int numTir, int numSomme, int nbVoies) throws AppliException {
    put("nbVoies", numTir, numSomme, Integer.valueOf(nbVoies));
  }

  public void setDeltaGainNumerique(int numTir, int numSomme, double gain) throws AppliException {
    put("deltaGainNumerique", numTir, numSomme, Double.valueOf(gain));
  }

  public void setDeltaRetard(int numTir, int numSomme, double retard) throws AppliException {
    put("deltaRetard", numTir, numSomme, Double.valueOf(retard));
  }

  public void setIntervalLoi(int numTir, int numSomme, int numLoi, double debut, double fin) throws AppliException {
    put("intervalLoi" + numLoi, numTir, numSomme, new double[] {debut, fin});
  }

  public void setDacNumeriqueSynchro(int numTir, int numSomme, double debut, double seuil, boolean actif) throws AppliException {
    put("dacNumeriqueSynchro", numTir, numSomme, new double[] {debut, seuil, actif ? 1 : 0});
  }

  /** écrit dans l'appareil les réglages de reconstruction gardés */
  public void updateReconstruction() throws AppliException {
    device.startSendParam();
    try {
      for (Map.Entry<String, Object> e : settings.entrySet()) {
        device.setParam(new MS8UsMDeviceParamEx("reconstruction." + e.getKey(), e.getValue()));
      }
    }
    finally {
      device.stopSendParam();
    }
  }

  public boolean isMultiConstructor() {
    return false;
  }

  /** un seul constructeur : pas de consignes de construction multiple */
  public ShotMultiBuildConsign getShotMultiBuildConsign(int numTir) {
    return null;
  }
}
