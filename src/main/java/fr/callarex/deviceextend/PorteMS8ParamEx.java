package fr.callarex.deviceextend;

public class PorteMS8ParamEx extends UsMDeviceParamEx {
  public PorteMS8ParamEx(String n, Object v) { super(n, v); }
}
