package fr.callarex.panther.adaptivemethod;

/**
 * Traitement TFM corrosion des données du Panther : la détection de la surface donne, pour chaque
 * voie, la position (indice de ligne de l'image) de la surface.
 */
public final class TFMCorrosionTreatment {

  /** positions de la surface par voie du dernier calcul, null tant qu'aucun n'a été fait */
  public static volatile double[] surfaceValuesPosIndex;

  private TFMCorrosionTreatment() {
  }
}
