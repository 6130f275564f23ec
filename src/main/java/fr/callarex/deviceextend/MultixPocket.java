package fr.callarex.deviceextend;

import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.multims8.MultiMs8Exception;

/**
 * MultiX Pocket : appareil portable sur batterie, dont l'eprom donne la révision de la carte et
 * dont la batterie se lit registre par registre.
 */
public class MultixPocket extends MS8UsMDeviceEx {

  /** eprom de l'appareil */
  public static class Eprom {
    private final int carteERRevision;

    public Eprom(int carteERRevision) {
      this.carteERRevision = carteERRevision;
    }

    /** révision de la carte d'émission-réception */
    public int getCarteERRevision() {
      return carteERRevision;
    }
  }

  private Eprom eprom;
  private final int[] batteryInfos = new int[2];

  public MultixPocket(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }

  /** eprom de l'appareil ouvert, null pour un appareil absent */
  public Eprom getEprom() {
    if (eprom == null && isOpened()) {
      try {
        eprom = new Eprom(getDll().getInfo("CarteERRevision"));
      }
      catch (MultiMs8Exception e) {
        e.log();
      }
    }
    return eprom;
  }

  /** choisit l'information de la batterie que readBattery lira */
  public void configBattery(int info) throws MultiMs8Exception {
    getDll().setInfo("BatteryInfo", info);
  }

  /** lit l'information choisie : adresse et donnée du registre de la batterie */
  public void readBattery() throws MultiMs8Exception {
    batteryInfos[0] = getDll().getInfo("BatteryAdresse");
    batteryInfos[1] = getDll().getInfo("BatteryData");
  }

  /** 0 : adresse, 1 : donnée de la dernière lecture */
  public int getBatteryInfos(int type) {
    return batteryInfos[type];
  }
}
