package fr.callarex.deviceinterface;

/**
 * Paramètre nommé passé à un appareil : nom, valeur et, quand il ne vaut pas pour tout
 * l'appareil, numéro de séquence (tir) et de voie (-1 sinon).
 */
public interface MDeviceParam {

  String getName();

  Object getValue();

  /** numéro de séquence (tir) visé, -1 pour tous */
  int getNumSequence();

  /** numéro de voie visée, -1 pour toutes */
  int getNumVoie();
}
