package fr.callarex.deviceinterface;

/**
 * Paramètres de l'ATFM (TFM adaptative) : extraction du profil de la surface.
 */
public interface ITFMSettingsParametresAdapt {

  int getOrder();

  void setOrder(int order);

  int getRange();

  void setRange(int range);

  double getTilt();

  void setTilt(double tilt);

  double getThreshold();

  void setThreshold(double threshold);

  double getGainNumCouplant();

  void setGainNumCouplant(double gainNum);

  double[] getV_xe();

  void setV_xe(double[] v_xe);

  double[] getV_ze();

  void setV_ze(double[] v_ze);
}
