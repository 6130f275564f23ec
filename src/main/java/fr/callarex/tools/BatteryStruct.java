/*
 * Plain holder pairing a battery address with a data value, plus two naming enums.
 */
package fr.callarex.tools;

class BatteryStruct {
    
    public enum Type {BATTERY_ADRESSE,BATTERY_DATA}     
    public enum Infos {BATTERY_STATUS,BATTERY_LEVEL,BATTERY_TIMEREMAINING,BATTERY_TEMPEARTURE}

    public int adresse;
    public int data;
  
}
