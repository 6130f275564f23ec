package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

/**
   * <b>Description : propose le modèle permettant d'afficher la courbe de DAC sur un FrameND.
   */
public class ModelDacTrueDepth extends ModelDac {

  private static String[] dimId = new String[] {
      "D_profondeurNumTruedepth",
      "D_amplitude"
};


  public ModelDacTrueDepth(SourceR s, ReglagesUs r) {
    super(dimId, s, r);
  }
}
