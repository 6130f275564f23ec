package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.deviceinterface.TFMSettingsSetter;

import java.util.TreeMap;

/**
 * Appareil MS8 de la version 1.0 des réglages : il tient les plages de tirs de chaque rafale,
 * la fréquence de tir et les réglages de numérisation par plage, et le mode TFM de chaque plage,
 * tels qu'ils lui ont été envoyés, et les relit à la demande.
 */
public class MS8UsMDevice_1_0Ex extends AbstractMS8UsMDevice_1_0Ex {

  /** tirs physiques de chaque plage (rafale), par numéro de plage */
  protected final TreeMap<Integer, int[]> plages = new TreeMap<Integer, int[]>();
  /** fréquence de tir (Hz) de chaque plage */
  protected final TreeMap<Integer, Integer> frequencesTir = new TreeMap<Integer, Integer>();
  protected final TreeMap<Integer, ETFMMode> modesTFM = new TreeMap<Integer, ETFMMode>();
  protected final TreeMap<Integer, TFMSettingsSetter> settingsTFM = new TreeMap<Integer, TFMSettingsSetter>();
  protected final TreeMap<Integer, Boolean> modesRedresse = new TreeMap<Integer, Boolean>();
  protected int nbTirs;
  protected int numFirstTir;

  @Override
  public void addPlage(int numPlage, int[] numTirPhysique) throws AppliException {
    if (numTirPhysique == null) {
      throw new AppliException("plage " + numPlage + " sans tir");
    }
    plages.put(Integer.valueOf(numPlage), numTirPhysique.clone());
  }

  @Override
  public void removeAllPlage() throws AppliException {
    plages.clear();
  }

  @Override
  public int getNbPlage() throws AppliException {
    return plages.size();
  }

  @Override
  public int[] getNumTirPlage(int numPlage) throws AppliException {
    int[] tirs = plages.get(Integer.valueOf(numPlage));
    if (tirs == null) {
      throw new AppliException("plage " + numPlage + " inconnue de l'appareil");
    }
    return tirs.clone();
  }

  /** numéro de la plage de rang index parmi les plages programmées, -1 s'il n'y en a pas */
  public int getIndexPlageValid(int index) {
    int i = 0;
    for (Integer numPlage : plages.keySet()) {
      if (i++ == index) {
        return numPlage.intValue();
      }
    }
    return -1;
  }

  @Override
  public void setNbTirs(int nbTirs) {
    this.nbTirs = nbTirs;
  }

  public int getNbTirs() {
    return nbTirs;
  }

  @Override
  public void setNumFirstTir(int first) {
    numFirstTir = first;
  }

  public int getNumFirstTir() {
    return numFirstTir;
  }

  @Override
  public void setFrequenceTir(int numPlage, int freq) throws AppliException {
    if (freq < 0) {
      throw new AppliException("fréquence de tir négative : " + freq);
    }
    frequencesTir.put(Integer.valueOf(numPlage), Integer.valueOf(freq));
  }

  @Override
  public int getFrequenceTir(int numRafale) {
    Integer f = frequencesTir.get(Integer.valueOf(numRafale));
    return f == null ? 0 : f.intValue();
  }

  @Override
  public boolean setModeRedresse(int numPlage, boolean mode) throws AppliException {
    modesRedresse.put(Integer.valueOf(numPlage), Boolean.valueOf(mode));
    return mode;
  }

  @Override
  public boolean getModeRedresse(int numPlage) throws AppliException {
    Boolean b = modesRedresse.get(Integer.valueOf(numPlage));
    return b != null && b.booleanValue();
  }

  @Override
  public void setModeTFM(int indexPlage, ETFMMode modeTFM, int nbVoies, TFMSettingsSetter settings) {
    Integer k = Integer.valueOf(indexPlage);
    if (modeTFM == null || modeTFM == ETFMMode.TFM_DISABLED) {
      modesTFM.remove(k);
      settingsTFM.remove(k);
    }
    else {
      modesTFM.put(k, modeTFM);
      settingsTFM.put(k, settings);
    }
  }

  @Override
  public ETFMMode getTFMMode(int indexPlage) {
    ETFMMode m = modesTFM.get(Integer.valueOf(indexPlage));
    return m == null ? ETFMMode.TFM_DISABLED : m;
  }

  @Override
  public boolean isModeTFMActive(int indexPlage) {
    return getTFMMode(indexPlage) != ETFMMode.TFM_DISABLED;
  }

  @Override
  public boolean isModeATFMActive(int indexPlage) {
    return getTFMMode(indexPlage) == ETFMMode.ATFM_FULL_RECEPT;
  }

  @Override
  public boolean isModeAPWIActive() {
    return modesTFM.containsValue(ETFMMode.APWI_SPECIMEN) || modesTFM.containsValue(ETFMMode.APWI_SURFACE);
  }

  @Override
  public boolean isModeAPWIThicknessActive() {
    return modesTFM.containsValue(ETFMMode.APWI_THICKNESS_BACKWALL) || modesTFM.containsValue(ETFMMode.APWI_THICKNESS_SPECIMEN);
  }

  @Override
  public boolean isModeTFMCorrosionActive() {
    return modesTFM.containsValue(ETFMMode.TFM_CORROSION_SURFACE) || modesTFM.containsValue(ETFMMode.TFM_CORROSION_MATIERE)
        || modesTFM.containsValue(ETFMMode.TFM_CORROSION_MATIERE_WITH_FILTER);
  }

  @Override
  public TFMSettingsSetter getTFMSettingsEditable(int indexSalvo) {
    return settingsTFM.get(Integer.valueOf(indexSalvo));
  }
}
