package fr.callarex.deviceextend;

import fr.callarex.panther.settings.ShotMultiBuildConsign;

import java.util.HashMap;

/**
 * Reconstruction par des constructeurs chaînés (unités de calcul en série sur les cartes d'un
 * MultiX++ ou les modules d'un Panther) : chaque tir peut être construit par plusieurs
 * constructeurs, avec une consigne de construction par signal.
 */
public class ChainedConstructor extends SignalConstructorEx {

  private final int nbFluxParalleleMax;
  private final HashMap<Integer, ShotMultiBuildConsign> consignes = new HashMap<Integer, ShotMultiBuildConsign>();

  /**
   * @param nbFluxParalleleMax sommes calculées en parallèle par la chaîne
   */
  public ChainedConstructor(MS8UsMDeviceEx device, int nbFluxParalleleMax) {
    super(device);
    this.nbFluxParalleleMax = nbFluxParalleleMax;
  }

  @Override
  public int getNbFluxParalleleMax() {
    return nbFluxParalleleMax;
  }

  @Override
  public void reset() {
    super.reset();
    consignes.clear();
  }

  @Override
  public boolean isMultiConstructor() {
    return true;
  }

  /** consignes de construction du tir, créées avec un signal par reconstruction programmée */
  @Override
  public ShotMultiBuildConsign getShotMultiBuildConsign(int numTir) {
    ShotMultiBuildConsign c = consignes.get(Integer.valueOf(numTir));
    if (c == null) {
      Object nb = getSetting("nbReconstruction", numTir, -1);
      c = new ShotMultiBuildConsign(nb instanceof Integer ? ((Integer) nb).intValue() : 1, PantherDevice.NB_HARD_GATES);
      consignes.put(Integer.valueOf(numTir), c);
    }
    return c;
  }
}
