package fr.callarex.deviceinterface;

/**
 * DAC (correction d'amplitude en fonction du temps) de l'appareil, rendu par getParam("dac").
 */
public interface DacInterface {

  /** valeur maximale réelle du gain de la DAC, en dB */
  double getRealMaxValue();
}
