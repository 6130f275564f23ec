package fr.callarex.deviceinterface;

/**
 * Paramètres généraux du calcul TFM.
 */
public interface ITFMSettingsParametresGeneraux {

  /** 0 sans enveloppe, 2 avec enveloppe */
  int getSelection();

  void setSelection(int selection);

  double getFrequency();

  void setFrequency(double frequency);
}
