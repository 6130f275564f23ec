package fr.callarex.deviceinterface;

/**
 * Paramètres TFM d'une rafale modifiables, passés à l'appareil par MS8UsMDevice.setModeTFM.
 */
public interface TFMSettingsSetter extends TFMSettings {

  void setDelay(double delay);

  void setEnvelope(boolean envelope);
}
