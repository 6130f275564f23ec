package fr.callarex.deviceextend;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

/**
 * Descripteur des états des alarmes d'un tir (type M2K 42) : nombre d'alarmes et taille des
 * données de chacune.
 */
public class AlarmDataDesc extends DataDesc {

  /** type M2K des états des alarmes */
  public static final int DATA_TYPE_ALARME = 42;

  /** nombre d'alarmes décrites */
  public int nbAlarm;
  /** taille (octets) des données de chaque alarme */
  public int[] alarmSize;

  public AlarmDataDesc(int[] alarmSize) {
    dataType = DATA_TYPE_ALARME;
    this.alarmSize = alarmSize.clone();
    nbAlarm = alarmSize.length;
    for (int i = 0; i < alarmSize.length; i++) {
      size += alarmSize[i];
    }
  }
}
