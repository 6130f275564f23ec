package fr.callarex.deviceextend;

public class HardAlarmPP extends HardAlarmExtend {
  public HardAlarmPP() { super(null); }
}
