package fr.callarex.panther;

import fr.callarex.panther.drvusb.JDrvUsbPanther;

/**
 * Module Panther ouvert dans le pilote USB : son handle, son eprom, son mode de mise en tampon
 * des données et la taille d'un déclenchement qu'il envoie.
 */
public class PantherModule {

  private final int usbHandle;
  private final PantherEprom eprom;
  private int modeBuffered;
  private int triggerSize;
  private int triggerSizeWithoutAscan;

  public PantherModule(int usbHandle, PantherEprom eprom) {
    this.usbHandle = usbHandle;
    this.eprom = eprom;
  }

  public int getUSBHandle() {
    return usbHandle;
  }

  public PantherEprom getEprom() {
    return eprom;
  }

  /** nombre de tampons des données du module */
  public void setModeBuffered(int mode) {
    modeBuffered = mode;
  }

  public int getModeBuffered() {
    return modeBuffered;
  }

  /** taille (octets) d'un déclenchement avec les A-scans */
  public int getTriggerSize() {
    return triggerSize;
  }

  /** taille (octets) d'un déclenchement sans les A-scans */
  public int getTriggerSizeWithoutAscan() {
    return triggerSizeWithoutAscan;
  }

  public void setTriggerSizes(int withAscan, int withoutAscan) {
    triggerSize = withAscan;
    triggerSizeWithoutAscan = withoutAscan;
  }

  /** allume (bits à 1) ou éteint les voyants du module */
  public void setLedsValue(int value) {
    JDrvUsbPanther.getInstance().setLeds(usbHandle, value);
  }

  /** chemin USB du module, null si le pilote ne le rend pas */
  public String readUSBPath() {
    byte[] buf = new byte[256];
    if (JDrvUsbPanther.getInstance().fillUSBPath(usbHandle, buf) < 0) {
      return null;
    }
    int len = 0;
    while (len < buf.length && buf[len] != 0) {
      len++;
    }
    return new String(buf, 0, len, java.nio.charset.StandardCharsets.ISO_8859_1);
  }
}
