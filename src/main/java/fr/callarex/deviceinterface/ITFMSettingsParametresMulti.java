package fr.callarex.deviceinterface;

/**
 * Paramètres du TFM multimode : composition des modes et temps de vol par mode.
 */
public interface ITFMSettingsParametresMulti {

  int getComposition();

  void setComposition(int composition);

  int[] getMode_flags();

  void setMode_flags(int[] mode_flags);

  double[][] getTofMode();

  void setTofMode(double[][] tof_mode);
}
