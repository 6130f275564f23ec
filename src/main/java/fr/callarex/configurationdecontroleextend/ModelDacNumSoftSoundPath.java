/*
 * Same software digital DAC curve as ModelDacNumSoft, but built with D_profondeurNumSoundpath as
 * the dimension id of its depth axis.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

public class ModelDacNumSoftSoundPath
   extends ModelDacNumSoft {
   private static String[] dimId = new String[] {
      "D_profondeurNumSoundpath",
      "D_amplitude"
};


   public ModelDacNumSoftSoundPath(SourceR s, ReglagesUs r){
      super(dimId, s, r);
   }
}
