package fr.callarex.panther;

import fr.ralbetor.application.errtrace.Trace;
import fr.m2m.nativeaccess.PantherNativeAccess;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.panther.drvusb.JDrvUsbPanther;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Recherche des Panther : les modules vus par le pilote USB sont regroupés en appareils (un
 * module maître et les modules qui lui sont associés par leur eprom).
 */
public class PanthersManager {

  private static PanthersManager instance;

  private final ArrayList<PantherModule> opened = new ArrayList<PantherModule>();

  public static synchronized PanthersManager getInstance() {
    if (instance == null) {
      instance = new PanthersManager();
    }
    return instance;
  }

  /** Panther présents ; sans pilote ou sans module, aucun */
  public synchronized PantherDevice[] findDevices() {
    JDrvUsbPanther drv = JDrvUsbPanther.getInstance();
    int nb = drv.getModulesCount();
    if (nb <= 0) {
      if (nb < 0) {
        Trace.logWarn("pilote des Panther absent (" + nb + ")");
      }
      return new PantherDevice[0];
    }
    LinkedHashMap<Integer, ArrayList<PantherModuleConnection>> bySerial = new LinkedHashMap<Integer, ArrayList<PantherModuleConnection>>();
    for (int i = 0; i < nb; i++) {
      int handle = drv.openModule(i);
      if (handle < 0) {
        continue;
      }
      PantherEprom eprom = PantherEprom.read(handle);
      if (eprom == null) {
        drv.closeModule(handle);
        continue;
      }
      PantherModule module = new PantherModule(handle, eprom);
      opened.add(module);
      int master = eprom.getAssociatedSerial() > 0 ? eprom.getAssociatedSerial() : eprom.getSerialNumber();
      ArrayList<PantherModuleConnection> list = bySerial.get(Integer.valueOf(master));
      if (list == null) {
        list = new ArrayList<PantherModuleConnection>();
        bySerial.put(Integer.valueOf(master), list);
      }
      PantherModuleConnection c = new PantherModuleConnection(module, module.readUSBPath());
      if (eprom.getSerialNumber() == master) {
        list.add(0, c);
      }
      else {
        list.add(c);
      }
    }
    ArrayList<PantherDevice> devices = new ArrayList<PantherDevice>();
    int index = 0;
    for (Integer serial : bySerial.keySet()) {
      ArrayList<PantherModuleConnection> list = bySerial.get(serial);
      PantherModuleConnection[] modules = list.toArray(new PantherModuleConnection[list.size()]);
      devices.add(new PantherDevice(new PantherNativeAccess(), index++, 20, serial.intValue(), 64 * modules.length, modules, false));
    }
    return devices.toArray(new PantherDevice[devices.size()]);
  }

  /** ferme les modules ouverts par la dernière recherche */
  public synchronized void reset() {
    for (PantherModule m : opened) {
      JDrvUsbPanther.getInstance().closeModule(m.getUSBHandle());
    }
    opened.clear();
  }
}
