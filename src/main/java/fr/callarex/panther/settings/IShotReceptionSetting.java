package fr.callarex.panther.settings;

/**
 * Réglage de la réception d'un tir : consignes des portes calculées par le matériel.
 */
public interface IShotReceptionSetting {

  ShotMultiBuildConsign.GateConsign getGateConsign(int numGate);
}
