/*
 * Same software digital DAC curve as ModelDacNumSoft, but built with D_profondeurNumTruedepth as
 * the dimension id of its depth axis.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

public class ModelDacNumSoftTrueDepth extends ModelDacNumSoft {

  private static String[] dimId = new String[] {
      "D_profondeurNumTruedepth",
      "D_amplitude"
};


  public ModelDacNumSoftTrueDepth(SourceR s, ReglagesUs r) {
    super(dimId, s, r);
  }

}
