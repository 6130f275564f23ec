/*
 * Corrected 3D view built with mode 0, reporting -2 for sequence and shot.
 */
package fr.callarex.sourcemanagerrextend;

import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;

public class ModelVscan3DSalvoLinearCorrected extends ModelVscan3DCorrected
{
  protected ModelVscan3DSalvoLinearCorrected(ReglagesUs r, ModelSourceREx source, String[] dims)
  {
    super(r, source, dims, 0);
  }
  
  public int getNumSequence()
  {
    return -2;
  }
  
  public int getNumShot()
  {
    return -2;
  }
  

  @Override
  public void update()
  {
    // The peer's corrected cursors are refreshed before the data names, skipped when either
    // reference is null.
    if (modelSource != null)
      if (modelSource.getPeerUS() != null)
        modelSource.getPeerUS().updateModelCursorsCorrected();
    
    updateDataNames();
  }
 
}
