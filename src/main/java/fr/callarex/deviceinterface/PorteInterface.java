package fr.callarex.deviceinterface;

/**
 * Porte (fenêtre temporelle) programmée dans un appareil.
 */
public interface PorteInterface {

  /** nom de la porte, sa clé dans l'appareil */
  String getNom();
}
