package fr.callarex.deviceinterface;

/**
 * Paramètres de l'imagerie APWI (ondes planes) : profil, grille du matériau, angles et vitesses.
 */
public interface APWISettings {

  int getProfileOrder();

  int getProfileRange();

  int getTofIteration();

  double getProfileThreshold();

  int getTfmMaterialNbCol();

  int getTfmMaterialNbRow();

  int getPwiMaterialNbAngles();

  int getPwiTransducerNbElem();

  double getMaterialTransducerX();

  double getMaterialTransducerPitch();

  double getMaterialTransducerZ();

  double[] getPwiMaterialAngles();

  double[] getPwiMaterialxp();

  double[] getPwiMaterialzp();

  double getCouplingSpeed();

  double getMaterialSpeed();
}
