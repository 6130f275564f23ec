package fr.callarex.deviceinterface;

/**
 * Appareil qui reçoit des données décrites par une description (DataDesc) à recalculer quand les
 * réglages changent.
 */
public interface Receiver {

  /** demande le recalcul de la description des données reçues */
  void requestComputeDesc();
}
