/*
 * Builds a ModelDacNum with D_profondeurNumTruedepth and D_amplitude as dimension ids, through its
 * constructor taking the ids, source and settings.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

public class ModelDacNumTrueDepth extends ModelDacNum {

  private static String[] dimId = new String[] {
      "D_profondeurNumTruedepth",
      "D_amplitude"
};


   public ModelDacNumTrueDepth(SourceR s, ReglagesUs r){
      super(dimId, s, r);
   }
}
