package fr.callarex.deviceextend;

public class UsMDeviceParamEx implements fr.callarex.deviceinterface.UsMDeviceParam {
  public UsMDeviceParamEx(String n, Object v) {}
}
