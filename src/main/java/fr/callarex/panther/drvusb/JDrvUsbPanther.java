package fr.callarex.panther.drvusb;

import fr.ralbetor.jdll.CFunc;
import fr.ralbetor.jdll.Dll;

/**
 * Pilote USB des modules Panther (bibliothèque native nommée par la propriété système
 * fr.callarex.panther.drvusb.JDrvUsbPanther, sinon JDrvUsbPanther) : énumération des modules,
 * lecture de leur eprom et de leur configuration réseau. Chaque fonction rend un code négatif en
 * cas d'erreur ; sans la bibliothèque, elle rend ERR_NO_DRIVER.
 */
public class JDrvUsbPanther extends Dll {

  /** code rendu quand la bibliothèque du pilote est absente */
  public static final int ERR_NO_DRIVER = -1000;

  private static JDrvUsbPanther instance;

  public static synchronized JDrvUsbPanther getInstance() {
    if (instance == null) {
      instance = new JDrvUsbPanther();
    }
    return instance;
  }

  private JDrvUsbPanther() {
    setDllPropertyName(JDrvUsbPanther.class.getName());
  }

  private int call(String function, Object... args) {
    try {
      return new CFunc(this, function, getCallingConvention()).callInt(args);
    }
    catch (UnsatisfiedLinkError ule) {
      return ERR_NO_DRIVER;
    }
  }

  /** nombre de modules branchés, ou code d'erreur */
  public int getModulesCount() {
    return call("GetModulesCount");
  }

  /** ouvre le module index ; rend son handle, ou un code d'erreur */
  public int openModule(int index) {
    return call("OpenModule", Integer.valueOf(index));
  }

  public int closeModule(int handle) {
    return call("CloseModule", Integer.valueOf(handle));
  }

  /** lit l'eprom du module dans eprom */
  public int readEprom(int handle, int[] eprom) {
    return call("ReadEprom", Integer.valueOf(handle), eprom, Integer.valueOf(eprom.length));
  }

  public int writeEprom(int handle, int[] eprom) {
    return call("WriteEprom", Integer.valueOf(handle), eprom, Integer.valueOf(eprom.length));
  }

  /** chemin USB du module dans path (chaîne terminée par 0) */
  public int fillUSBPath(int handle, byte[] path) {
    return call("FillUSBPath", Integer.valueOf(handle), path, Integer.valueOf(path.length));
  }

  public int setLeds(int handle, int value) {
    return call("SetLeds", Integer.valueOf(handle), Integer.valueOf(value));
  }

  /** rend la main sur le module après une commande (voyants...) */
  public int releaseCommand(int handle) {
    return call("ReleaseCommand", Integer.valueOf(handle));
  }

  /** adresse IP (4 octets) de l'interface du PC reliée au module */
  public int fillLocalIP(int handle, int[] ip) {
    return call("FillLocalIP", Integer.valueOf(handle), ip);
  }

  /** port UDP de l'interface du PC reliée au module */
  public int fillLocalPort(int handle, int[] port) {
    return call("FillLocalPort", Integer.valueOf(handle), port);
  }
}
