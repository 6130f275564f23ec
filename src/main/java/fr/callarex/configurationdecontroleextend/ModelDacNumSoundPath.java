/*
 * Builds a ModelDacNum with D_profondeurNumSoundpath and D_amplitude as dimension ids, through its
 * constructor taking the ids, source and settings.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.sourcemanagerr.SourceR;

public class ModelDacNumSoundPath
   extends ModelDacNum {

   private static String[] dimId = new String[] {
      "D_profondeurNumSoundpath",
      "D_amplitude"
};


   public ModelDacNumSoundPath(SourceR s, ReglagesUs r){
      super(dimId, s, r);
   }
}
