package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;

/**
 * Appareil portable de type Pocket 8x32 (type 5).
 */
public class Multi2000Pocket extends MS8UsMDeviceEx {

  public Multi2000Pocket(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }
}
