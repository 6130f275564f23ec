package fr.callarex.deviceextend;

public class MS8UsMDeviceParamEx extends UsMDeviceParamEx {
  public MS8UsMDeviceParamEx(String n, Object v) { super(n, v); }
  public MS8UsMDeviceParamEx(String n, Object v, int s, int c) { super(n, v); }
}
