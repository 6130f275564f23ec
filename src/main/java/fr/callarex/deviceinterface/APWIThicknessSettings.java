package fr.callarex.deviceinterface;

/**
 * Paramètres de la mesure d'épaisseur APWI : décalages des temps de vol et des épaisseurs.
 */
public interface APWIThicknessSettings {

  double[] getOffsetsTof();

  void setOffsetsTof(double[] offsetsTof);

  double[] getThicknessOffsets();

  void setThicknessOffsets(double[] ticknessOffsets);

  double[] getNearestOffsets(double thickness);

  void setNbShot(int nbShot);

  int getNbShot();

  void setNbChannelsRecep(int nbChannel);

  int getNbChannelsRecep();
}
