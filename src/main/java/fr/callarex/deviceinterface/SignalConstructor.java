package fr.callarex.deviceinterface;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.panther.settings.ShotMultiBuildConsign;

/**
 * Reconstruction des signaux (sommes) par l'appareil pour une rafale : nombre de sommes par tir,
 * pastilles et lois de retard de chaque somme, ordre et sauvegarde des flux.
 */
public interface SignalConstructor {

  /** vide les reconstructions programmées */
  void reset();

  /** nombre maximal de flux reconstruits en parallèle */
  int getNbFluxParalleleMax();

  /** vrai quand toutes les sommes sont sauvegardées */
  boolean getSaveAllSomme();

  void setSaveSommeEnable(int numTir, int numSomme, boolean enable) throws AppliException;

  void setNbReconstruction(int numTir, int nbReconstruction) throws AppliException;

  void setPastillesReconstruction(int numTir, int numSomme, int[] pastilles) throws AppliException;

  void setRetardsLoi(int numTir, int numSomme, int numLoi, double[] retards) throws AppliException;

  void setOrdreFlux(int numTir, int[] ordreTir, int[] ordreSomme) throws AppliException;

  void setDacNumerique(int numTir, int numSomme, double[] gain, double[] prof) throws AppliException;

  void setNbLoisForSignal(int numTir, int numSomme, int nbLois) throws AppliException;

  void setNbVoiesReconstruction(int numTir, int numSomme, int nbVoies) throws AppliException;

  /** gain numérique (dB) ajouté à celui du tir pour la somme */
  void setDeltaGainNumerique(int numTir, int numSomme, double gain) throws AppliException;

  /** retard ajouté à la somme */
  void setDeltaRetard(int numTir, int numSomme, double retard) throws AppliException;

  /** intervalle (début, fin) d'application de la loi numLoi de la somme */
  void setIntervalLoi(int numTir, int numSomme, int numLoi, double debut, double fin) throws AppliException;

  /** synchronisation de la DAC numérique de la somme : début, seuil, active */
  void setDacNumeriqueSynchro(int numTir, int numSomme, double debut, double seuil, boolean actif) throws AppliException;

  /** applique au matériel les reconstructions programmées */
  void updateReconstruction() throws AppliException;

  /** vrai quand les tirs sont construits par plusieurs constructeurs chaînés */
  boolean isMultiConstructor();

  /** consignes de construction multiple du tir numTir, null quand il n'y en a pas */
  ShotMultiBuildConsign getShotMultiBuildConsign(int numTir);
}
