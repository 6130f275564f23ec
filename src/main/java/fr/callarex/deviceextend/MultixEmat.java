package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.nativeaccess.GenericNativeDevice;

/**
 * MultiX EMAT (émission électromagnétique) : tension d'émission élevée sous protection, que
 * l'acquisition inhibe pendant une durée limitée, et nombre de phases de l'impulsion.
 */
public class MultixEmat extends MS8UsMDeviceEx {

  /** durée (ms) pendant laquelle la protection de la tension peut rester inhibée */
  public static final int DUREE_INHIBITION_PROTECTION_MS = 2000;

  private double tensionMaxUser;
  private double tensionSecurityConsign;
  private int pulsePhases = 1;
  private boolean protectionInhibee;

  public MultixEmat(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }

  public void setTensionMaxUser(double tension) throws AppliException {
    tensionMaxUser = tension;
    setParam(new MS8UsMDeviceParamEx("tensionMaxUser", Double.valueOf(tension)));
  }

  public double getTensionMaxUser() {
    return tensionMaxUser;
  }

  public void setTensionSecurityConsign(double tension) throws AppliException {
    tensionSecurityConsign = tension;
    setParam(new MS8UsMDeviceParamEx("tensionSecurityConsign", Double.valueOf(tension)));
  }

  public double getTensionSecurityConsign() {
    return tensionSecurityConsign;
  }

  public void setPulsePhases(int phases) {
    pulsePhases = phases;
    setParamUnchecked(new MS8UsMDeviceParamEx("pulsePhases", Integer.valueOf(phases)));
  }

  public int getPulsePhases() {
    return pulsePhases;
  }

  /** inhibe (true) ou rétablit la protection de la tension */
  public void inhibProtectionTension(boolean inhibe) {
    protectionInhibee = inhibe;
    setParamUnchecked(new MS8UsMDeviceParamEx("inhibProtectionTension", Boolean.valueOf(inhibe)));
  }

  public boolean isProtectionTensionInhibee() {
    return protectionInhibee;
  }

  public int getDureeInhibitionProtectionTension() {
    return DUREE_INHIBITION_PROTECTION_MS;
  }

  /** inversion de la polarité de l'émission, par voie */
  public void setInvertPolarityEmission(boolean[] invert) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("invertPolarityEmission", invert.clone()));
  }

  /** inversion de la polarité de la réception, par voie */
  public void setInvertPolarityReception(boolean[] invert) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("invertPolarityReception", invert.clone()));
  }
}
