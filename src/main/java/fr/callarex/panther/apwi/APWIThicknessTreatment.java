package fr.callarex.panther.apwi;

/**
 * Traitement de la mesure d'épaisseur APWI des données du Panther : saveFile demande d'écrire
 * les temps de vol du prochain calcul dans un fichier (analyse des décalages).
 */
public final class APWIThicknessTreatment {

  /** le prochain calcul écrit ses temps de vol dans un fichier, puis remet le drapeau à faux */
  public static volatile boolean saveFile;

  private APWIThicknessTreatment() {
  }
}
