package fr.callarex.device;

import fr.callarex.deviceextend.AbstractDeviceEx;
import fr.callarex.deviceextend.AbstractMDeviceEx;
import fr.callarex.deviceextend.AbstractMS8UsMDevice_1_0Ex;
import fr.callarex.deviceextend.AbstractUsMDeviceEx;

/**
 * Factory des classes du package device (DTD Device_1_0) : chaque classe générée est créée par
 * sa classe étendue du package deviceextend.
 */
public class DeviceFactory {

  /**
   * Only static creators, so it is never instantiated.
   */
  private DeviceFactory() {
  }

  public static String getDtdPublicId() {
    return "-//FR.MULTI2000//DTD device.Device_1_0//FR";
  }

  public static String getDtdName() {
    return "Device_1_0.dtd";
  }

  public static AbstractDevice createAbstractDevice() {
    return new AbstractDeviceEx();
  }

  public static AbstractMDevice createAbstractMDevice() {
    return new AbstractMDeviceEx();
  }

  public static AbstractUsMDevice createAbstractUsMDevice() {
    return new AbstractUsMDeviceEx();
  }

  /**
   * AbstractMS8UsMDeviceEx is abstract, so its concrete extension of version 1.0 is created.
   */
  public static AbstractMS8UsMDevice createAbstractMS8UsMDevice() {
    return new AbstractMS8UsMDevice_1_0Ex();
  }

  public static AbstractMS8UsMDevice_1_0 createAbstractMS8UsMDevice_1_0() {
    return new AbstractMS8UsMDevice_1_0Ex();
  }
}
