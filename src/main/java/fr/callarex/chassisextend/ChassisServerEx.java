package fr.callarex.chassisextend;

import fr.ralbetor.application.errtrace.Trace;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.m2m.nativeaccess.Pocket_8x32NativeAccess;
import fr.callarex.chassis.ChassisServer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.Multi2000Pocket;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceextend.MultixEmat;
import fr.callarex.deviceextend.MultixEmetteurProg;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.MultixPocket;
import fr.callarex.deviceextend.Pocket_16x64;
import fr.callarex.deviceextend.Pocket_8x32_V2;
import fr.callarex.multims8.MultiMs8Exception;
import fr.callarex.panther.PanthersManager;

import java.util.ArrayList;

/**
 * Serveur des appareils du châssis : recherche les appareils présents par leurs pilotes natifs et
 * crée pour chacun la classe de son type.
 */
public class ChassisServerEx extends ChassisServer {

  /** types des Panther (modules reliés en USB ou en fibre) */
  public static boolean isDeviceTypePanther(int type) {
    return type >= 19 && type <= 21;
  }

  /**
   * Appareils présents : ceux que voit le pilote des appareils MS8 puis les Panther. Un pilote
   * absent ne donne aucun appareil.
   */
  public static AbstractUsMDevice[] findDevices() {
    ArrayList<AbstractUsMDevice> found = new ArrayList<AbstractUsMDevice>();
    GenericNativeDevice driver = new GenericNativeDevice();
    try {
      int nb = driver.getDevicesCount();
      for (int i = 0; i < nb; i++) {
        int[] desc = driver.getDeviceDescription(i);
        found.add(createDevice(desc[0], desc[1], i, desc[2]));
      }
    }
    catch (MultiMs8Exception e) {
      Trace.logWarn(e.getMessage());
    }
    AbstractUsMDevice[] panthers = PanthersManager.getInstance().findDevices();
    for (int i = 0; i < panthers.length; i++) {
      found.add(panthers[i]);
    }
    return found.toArray(new AbstractUsMDevice[found.size()]);
  }

  /**
   * Appareil d'un type donné, ouvert plus tard par son index driverIndex dans le pilote (-1 pour
   * un appareil simulé).
   */
  public static MS8UsMDeviceEx createDevice(int type, int serial, int driverIndex, int nbVoies) {
    switch (type) {
      case 5:
        return new Multi2000Pocket(new GenericNativeDevice(), driverIndex, type, serial, nbVoies);
      case 7:
      case 10:
        return new MultiXBF(new GenericNativeDevice(), driverIndex, type, serial, nbVoies);
      case 8:
        return new Pocket_16x64(new GenericNativeDevice(), driverIndex, type, serial, nbVoies);
      case 11:
        return new MultixPocket(new GenericNativeDevice(), driverIndex, type, serial, nbVoies);
      case 12:
      case 13:
        return new MultixPP(new MultixPPNativeAccess(), driverIndex, type, serial, nbVoies);
      case 15:
      case 16:
        return new MultixEmetteurProg(new GenericNativeDevice(), driverIndex, type, serial, nbVoies);
      case 17:
        return new Pocket_8x32_V2(new Pocket_8x32NativeAccess(), driverIndex, type, serial, nbVoies);
      case 18:
        return new MultixEmat(new GenericNativeDevice(), driverIndex, type, serial, nbVoies);
      default:
        return new MS8UsMDeviceEx(new GenericNativeDevice(), driverIndex, type, serial, nbVoies);
    }
  }
}
