package fr.callarex.deviceinterface;

/**
 * Porte d'un appareil MS8, dont la taille des données entre dans le calcul du débit USB
 * (UsMDevice.getRafaleSizeUsb).
 */
public interface PorteMS8 extends PorteInterface {
}
