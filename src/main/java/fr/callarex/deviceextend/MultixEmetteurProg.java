package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.nativeaccess.GenericNativeDevice;

/**
 * MultiX à émetteur programmable (WM) : forme d'onde de l'émission donnée point par point, commune
 * ou par séquence, tir et voie.
 */
public class MultixEmetteurProg extends MS8UsMDeviceEx {

  private int sizeCurveWaveMaster;
  private boolean signalCommun = true;

  public MultixEmetteurProg(GenericNativeDevice dll, int driverIndex, int type, int serial, int nbVoies) {
    super(dll, driverIndex, type, serial, nbVoies);
  }

  /** nombre de points de la forme d'onde */
  public void setSizeCurveWaveMaster(int size) {
    sizeCurveWaveMaster = size;
    try {
      setParam(new MS8UsMDeviceParamEx("sizeCurveWaveMaster", Integer.valueOf(size)));
    }
    catch (AppliException e) {
      e.process();
    }
  }

  public int getSizeCurveWaveMaster() {
    return sizeCurveWaveMaster;
  }

  /** une seule forme d'onde pour toutes les voies (true) ou une par voie */
  public void setSignalCommun(boolean commun) throws AppliException {
    signalCommun = commun;
    setParam(new MS8UsMDeviceParamEx("signalCommun", Boolean.valueOf(commun)));
  }

  public boolean getSignalCommun() {
    return signalCommun;
  }

  /** forme d'onde commune, en codes du convertisseur */
  public void setSignalEmission(double[] signal) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("signalEmission", signal.clone()));
  }

  /** forme d'onde de la séquence numSequence, tir numTir */
  public void setSignalEmission(int numSequence, int numTir, double[] signal) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("signalEmission", signal.clone(), numSequence, numTir));
  }

  public void setOffsetCoupureVoies(double[] offsets) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("offsetCoupureVoies", offsets.clone()));
  }

  public void setImpedance(int impedance) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("impedance", Integer.valueOf(impedance)));
  }

  public void setImpedanceType(int type) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("impedanceType", Integer.valueOf(type)));
  }

  public void setGainPreampli(int gain) throws AppliException {
    setParam(new MS8UsMDeviceParamEx("gainPreampli", Integer.valueOf(gain)));
  }
}
