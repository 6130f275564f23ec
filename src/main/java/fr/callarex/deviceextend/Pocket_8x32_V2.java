package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;

/**
 * Pocket 8x32 V2 (type 17) : réception par frontaux analogiques (AFE) réglables registre par
 * registre.
 */
public class Pocket_8x32_V2 extends MS8UsMDeviceEx {

  /** champs réglables des registres des frontaux analogiques */
  public enum AFEBitDesc {
    DIGITAL_GAIN_ENABLE,
    PGA_GAIN_CONTROL_ENABLE,
    ACTIVE_TERMINATION_ENABLE,
    RESISTOR_ENABLE,
    RESISTOR_CNTL,
    LNA_GAIN,
    LPF_PROG,
    DIGITAL_GAIN,
    PRESET_ACTIVE_TERMINATION
  }

  public Pocket_8x32_V2(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }

}
