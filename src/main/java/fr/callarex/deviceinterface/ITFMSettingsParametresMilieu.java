package fr.callarex.deviceinterface;

/**
 * Paramètres TFM d'un milieu (couplant ou matériau) : grille, tables des temps de vol et des
 * retards, émetteurs, récepteurs et poids des signaux.
 */
public interface ITFMSettingsParametresMilieu {

  int getGrids();

  void setGrids(int grids);

  int getContributors();

  void setContributors(int contributors);

  double getSpeed();

  void setSpeed(double speed);

  int[] getV_weights();

  void setV_weights(int[] weights);

  int[] getV_emitters();

  void setV_emitters(int[] v_emitters);

  int[] getV_receivers();

  void setV_receivers(int[] v_receivers);

  int[] getV_contributors();

  void setV_contributors(int[] v_contributors);

  double[] getV_xp();

  void setV_xp(double[] v_xp);

  double[] getV_zp();

  void setV_zp(double[] v_zp);

  double[] getV_tof();

  void setV_tof(double[] v_tof);

  double[] getV_tof_adapt();

  void setV_tof_adapt(double[] v_tof_adapt);

  float[] getV_tof_adapt_float();

  void setV_tof_adapt_float(float[] v_tof_adapt_float);

  double[] getV_delays();

  void setV_delays(double[] v_delays);

  float[] getV_tofFloat();

  void setV_tofFloat(float[] tof);

  float[] getV_delaysFloat();

  void setV_delaysFloat(float[] v_delays);

  int getTFMWidthPt();

  int getTFMHeightPt();

  int[] getV_bounds_per_column();

  void setV_bounds_per_column(int[] t);

  double getWaterHeight();

  void setWaterHeight(double waterHeight);
}
