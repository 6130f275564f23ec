/*
 * Subclass of AbstractMDevice whose operations throw AppliException, apart from getParam(String),
 * which returns null, and getModePaquetEnable and getDigitStartTime, which throw the unchecked
 * AppliRuntimeException.
 */
package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.callarex.device.AbstractMDevice;
import fr.callarex.deviceinterface.MDeviceParam;

public class AbstractMDeviceEx
    extends AbstractMDevice {

  public void writeReglage() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void startSendParam() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void setParam(MDeviceParam p) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  /**
   * Unchecked, so the compiler doesn't force callers to catch it, unlike the AppliException thrown
   * by most methods here.
   */
  public boolean getModePaquetEnable() {
    throw new AppliRuntimeException("Non implemente");
 }

  public void setParam(MDeviceParam [] p) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  /**
   * Returns null for every name without throwing.
   */
  public Object getParam(String param) throws AppliException {
    return null;
  }

  public void stopSendParam() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void initParameters() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void start(int maxAcq) throws AppliException {
    throw new AppliException("méthode non implémentée");
  }

  public void stop() throws AppliException {
    throw new AppliException("méthode non implémentée");
  }


  public float getDigitStartTime(int shotIndex){
   throw new AppliRuntimeException("méthode non implémentée");
  }


}
