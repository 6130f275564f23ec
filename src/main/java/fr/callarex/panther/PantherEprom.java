package fr.callarex.panther;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.panther.drvusb.JDrvUsbPanther;

/**
 * Eprom d'un module Panther : numéro de série, date d'étalonnage, configuration maître/esclave,
 * entrée de déclenchement, module associé et adresse IP. Les modifications sont écrites dans le
 * module par write().
 */
public class PantherEprom {

  /** rangs des valeurs dans l'image de l'eprom */
  static final int SERIAL = 0;
  static final int JOUR = 1;
  static final int MOIS = 2;
  static final int ANNEE = 3;
  static final int MASTER_SLAVE = 4;
  static final int TRIGG_IN = 5;
  static final int ASSOCIATED_SERIAL = 6;
  static final int IP = 7;
  static final int SIZE = IP + 4;

  private final int handle;
  private final int[] image;

  /**
   * @param handle handle du module dans le pilote
   * @param image contenu lu de l'eprom (SIZE valeurs)
   */
  public PantherEprom(int handle, int[] image) {
    this.handle = handle;
    this.image = image.clone();
  }

  /** lit l'eprom du module ouvert handle, null si le pilote ne la rend pas */
  public static PantherEprom read(int handle) {
    int[] image = new int[SIZE];
    if (JDrvUsbPanther.getInstance().readEprom(handle, image) < 0) {
      return null;
    }
    return new PantherEprom(handle, image);
  }

  public int getSerialNumber() {
    return image[SERIAL];
  }

  public int getJourEtalonnage() {
    return image[JOUR];
  }

  public int getMoisEtalonnage() {
    return image[MOIS];
  }

  /** année d'étalonnage depuis 2000 */
  public int getAnneeEtalonnage() {
    return image[ANNEE];
  }

  public int getMasterSlaveMode() {
    return image[MASTER_SLAVE];
  }

  public void setMasterSlaveMode(int mode) {
    image[MASTER_SLAVE] = mode;
  }

  public int getTriggIn() {
    return image[TRIGG_IN];
  }

  public void setTriggIn(int trigg) {
    image[TRIGG_IN] = trigg;
  }

  public int getAssociatedSerial() {
    return image[ASSOCIATED_SERIAL];
  }

  public void setAssociatedSerial(int serial) {
    image[ASSOCIATED_SERIAL] = serial;
  }

  /** adresse IP du module, 4 octets */
  public int[] getIPAddress() {
    int[] ip = new int[4];
    System.arraycopy(image, IP, ip, 0, 4);
    return ip;
  }

  public void setIPAddress(int[] ip) {
    System.arraycopy(ip, 0, image, IP, 4);
  }

  /** écrit l'eprom dans le module */
  public void write() throws AppliException {
    int err = JDrvUsbPanther.getInstance().writeEprom(handle, image);
    if (err < 0) {
      throw new AppliException("écriture de l'eprom du module " + getSerialNumber() + " : erreur " + err);
    }
  }
}
