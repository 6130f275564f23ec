package fr.callarex.deviceextend;

public class Pocket_8x32_V2 extends MS8UsMDeviceEx {
  public static enum AFEBitDesc { LNA_GAIN }
}
