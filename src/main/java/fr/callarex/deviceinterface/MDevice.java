package fr.callarex.deviceinterface;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Appareil multivoies : les réglages lui sont passés par paramètres nommés (MDeviceParam) et
 * relus par leur nom.
 */
public interface MDevice extends Device {

  /** écrit dans le matériel les réglages reçus */
  void writeReglage() throws AppliException;

  /** ouvre un envoi groupé de paramètres, écrits au stopSendParam correspondant */
  void startSendParam() throws AppliException;

  void stopSendParam() throws AppliException;

  void setParam(MDeviceParam p) throws AppliException;

  void setParam(MDeviceParam[] p) throws AppliException;

  /** valeur du paramètre de ce nom, null s'il n'est pas connu */
  Object getParam(String param) throws AppliException;

  /** vrai quand l'appareil accepte le réglage par paquets */
  boolean getModePaquetEnable();

  void initParameters() throws AppliException;

  /** démarre l'acquisition de maxAcq tirs (0 : sans fin) */
  void start(int maxAcq) throws AppliException;

  void stop() throws AppliException;

  float getDigitStartTime(int shotIndex);
}
