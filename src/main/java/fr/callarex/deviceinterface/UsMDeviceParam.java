package fr.callarex.deviceinterface;

/**
 * Paramètre d'un appareil ultrasons multivoies.
 */
public interface UsMDeviceParam extends MDeviceParam {
}
