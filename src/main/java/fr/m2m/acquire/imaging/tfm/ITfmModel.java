/*
 * Supplies a TFM view with its settings, the RafaleEx, min and max arrays, a direction-inverse
 * flag and a control-plane offset, and receives computed TFM values as a 2D short array.
 */
package fr.m2m.acquire.imaging.tfm;

import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.deviceinterface.TFMSettings;

public interface ITfmModel {
	public TFMSettings getTFMSettings();
	
	public RafaleEx getRafale();
	
	public double[] getMins();
	public double[] getMaxs();

  // Spécifique IHM :
  public void setTfmValues(short[][] tfm);
  
  public boolean isDirectionInverse ();
  public double getOffsetPlanControl ();
}
