package fr.callarex.deviceinterface;

/**
 * Calculateur embarqué dans l'appareil (traitements faits par le matériel pendant l'acquisition).
 */
public interface EmbeddedDevice {

  /** taille (octets) des données supplémentaires ajoutées à chaque tir */
  int getDataSuppSize();
}
