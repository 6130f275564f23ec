package fr.callarex.deviceinterface;

/**
 * Paramètres du TFM corrosion : rafale de surface, eau, sonde et angles de calcul PWI.
 */
public interface TFMCorrosionSettings {

  void setIndiceSalvoSurface(int indiceSalvo);

  int getIndiceSalvoSurface();

  double getVitesseEau();

  void setVitesseEau(double vitesse);

  double getHauteurEau();

  void setHauteurEau(double hauteur);

  void setProbeElementXPos(double[] probePosX);

  double[] getProbeElementXPos();

  void setProbePitch(double pitch);

  double getProbePitch();

  double getAngleProbeInit();

  void setAngleProbeInit(double angle);

  void setAnglesComputePWI(double[] angle);

  double[] getAnglesComputePWI();

  void setAnglesBalayagePWI(double[] angle);

  double[] getAnglesBalayagePWI();

  void setTofByAngles(double[][] tof);

  double[] getTofAngle(int indexAngle);

  double[] getNearestTofAngle(double angle);
}
