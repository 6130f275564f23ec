package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.deviceinterface.RecepteurVariable;

/**
 * MultiX BF (basses fréquences) : récepteur réglable (type, impédance, gain du préampli) et
 * moyenne glissante.
 */
public class MultiXBF extends MS8UsMDeviceEx implements RecepteurVariable {

  private int recepteurType;
  private int impedance;
  private int gainPreampli;
  private boolean moyenneGlissante;

  public MultiXBF(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }

  /** le récepteur réglable équipe le MultiX BF de type 10 */
  public boolean isRecepteurVariableAvailable() {
    return getType() == 10;
  }

  public void setRecepteurType(int type) {
    recepteurType = type;
    send("recepteurType", Integer.valueOf(type));
  }

  public int getRecepteurType() {
    return recepteurType;
  }

  public void setImpedance(int impedance) {
    this.impedance = impedance;
    send("impedance", Integer.valueOf(impedance));
  }

  public int getImpedance() {
    return impedance;
  }

  public void setGainPreampli(int gain) {
    gainPreampli = gain;
    send("gainPreampli", Integer.valueOf(gain));
  }

  public int getGainPreampli() {
    return gainPreampli;
  }

  public void setMoyenneGlissante(boolean b) throws AppliException {
    moyenneGlissante = b;
    setParam(new MS8UsMDeviceParamEx("moyenneGlissante", Boolean.valueOf(b)));
  }

  public boolean getMoyenneGlissante() {
    return moyenneGlissante;
  }

  private void send(String name, Object value) {
    try {
      setParam(new MS8UsMDeviceParamEx(name, value));
    }
    catch (AppliException e) {
      e.process();
    }
  }
}
