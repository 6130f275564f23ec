package fr.callarex.deviceinterface;

/**
 * Appareil dont le récepteur est réglable : type de récepteur, impédance et gain du préampli.
 */
public interface RecepteurVariable {

  boolean isRecepteurVariableAvailable();

  void setRecepteurType(int type);

  void setImpedance(int impedance);

  void setGainPreampli(int gain);
}
