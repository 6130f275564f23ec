/*
 * Corrected 3D view built with mode 1 passed to its parent, reporting -2 for both the sequence and
 * the shot number.
 */
package fr.callarex.sourcemanagerrextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;

public class ModelVscan3DSalvoAngularCorrected extends ModelVscan3DCorrected
{
  protected ModelVscan3DSalvoAngularCorrected(ReglagesUs r, ModelSourceREx source, String[] dims)
  {
    super(r, source, dims, 1);
  }
  
  public int getNumSequence()
  {
    return -2;  
  }
  
  public int getNumShot()
  {
    return -2; 
  }
  
}
