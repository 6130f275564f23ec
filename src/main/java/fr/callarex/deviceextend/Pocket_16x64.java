package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;

/**
 * Appareil portable de type Pocket 16x64 (type 8).
 */
public class Pocket_16x64 extends MS8UsMDeviceEx {

  public Pocket_16x64(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }
}
