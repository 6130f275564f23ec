package fr.callarex.panther;

/**
 * Module d'un Panther et la liaison USB par laquelle il est relié.
 */
public class PantherModuleConnection {

  private final PantherModule module;
  private final String usbPath;

  public PantherModuleConnection(PantherModule module, String usbPath) {
    this.module = module;
    this.usbPath = usbPath;
  }

  public PantherModule getModule() {
    return module;
  }

  public String getUSBPath() {
    return usbPath;
  }

  /** libère le module après une commande envoyée par le pilote USB */
  public void releaseCommand() {
    fr.callarex.panther.drvusb.JDrvUsbPanther.getInstance().releaseCommand(module.getUSBHandle());
  }
}
