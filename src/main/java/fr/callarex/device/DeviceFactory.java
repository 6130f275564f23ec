package fr.callarex.device;

public class DeviceFactory {
  public static AbstractUsMDevice createAbstractUsMDevice() { return new fr.callarex.deviceextend.AbstractUsMDeviceEx(); }
}
