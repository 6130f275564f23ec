package fr.callarex.deviceextend;

public class HardAlarmImpl extends HardAlarmExtend {
  public HardAlarmImpl() { super(null); }
}
