package fr.callarex.deviceinterface;

/**
 * Porte (fenêtre temporelle) programmée dans un appareil, désignée par son identifiant.
 */
public interface PorteInterface {

  /** identifiant de la porte, sa clé dans l'appareil */
  String getId();
}
