package fr.callarex.deviceextend;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * DAC numérique logicielle d'un appareil, tir par tir : activation, porte de synchronisation,
 * gain après la DAC et courbe (profondeurs, gains) de chaque signal du tir. Les réglages passent
 * à l'appareil par ses paramètres nommés.
 */
public class DacNumSoftImpl {

  private final MS8UsMDeviceEx device;

  public DacNumSoftImpl(MS8UsMDeviceEx device) {
    this.device = device;
  }

  public void setActif(int numTir, boolean actif) {
    device.setParamUnchecked(new MS8UsMDeviceParamEx("dacNumSoftActif", Boolean.valueOf(actif), numTir, -1));
  }

  /** porte (par son identifiant) sur laquelle la DAC se synchronise, null : l'émission */
  public void setPorteSynchro(int numTir, String idPorte) {
    device.setParamUnchecked(new MS8UsMDeviceParamEx("dacNumSoftPorteSynchro", idPorte, numTir, -1));
  }

  public void setGainApres(int numTir, float gain) {
    device.setParamUnchecked(new MS8UsMDeviceParamEx("dacNumSoftGainApres", Float.valueOf(gain), numTir, -1));
  }

  /** courbe du signal numSignal du tir : profondeurs et gains (dB), de même longueur */
  public void setValues(int numTir, int numSignal, double[] prof, double[] gain) throws AppliException {
    if (prof == null || gain == null || prof.length != gain.length) {
      throw new AppliException("DAC numérique : profondeurs et gains de longueurs différentes");
    }
    device.setParam(new MS8UsMDeviceParamEx("dacNumSoftValues", new double[][] {prof.clone(), gain.clone()}, numTir, numSignal));
  }
}
