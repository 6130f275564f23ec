/*
 * Extends AbstractDevice with a device type and a serial number held in plain fields whose setters
 * fire neither veto nor change events, unlike the inherited properties.
 */
package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.device.AbstractDevice;

public class AbstractDeviceEx extends AbstractDevice {

  public void open() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

	public int initialize(String f) throws AppliException{
    throw new AppliException("méthode non implémentée");
	}

	public int getStatus(){
    new AppliException("méthode non implémentée").process();
	  return -1;
	}

	public void close() throws AppliException {
    throw new AppliException("méthode non implémentée");
	}

  public void setType(int type) {
    this.type = type;
  }
  public int getType() {
    return type;
  }

  /**
   * -1 until setType is called.
   */
  protected int type = -1;

  public String getBaseDir() {
		return null;
	}


  /**
   * Package-private, unlike type, and 0 until set.
   */
  int serialNumber = 0;

  public void setSerialNumber(int serialNumber) {
    this.serialNumber = serialNumber;
  }

  public int getSerialNumber() {
    return serialNumber;
  }


}
