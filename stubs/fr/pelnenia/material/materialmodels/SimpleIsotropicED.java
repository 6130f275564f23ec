/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.material.materialmodels;

import java.beans.PropertyVetoException;

public class SimpleIsotropicED {
	private double lWaveVelocity_ms;
	public double getLWaveVelocity_ms() { return lWaveVelocity_ms; }
	public void setLWaveVelocity_ms(double lWaveVelocity_ms) throws PropertyVetoException { this.lWaveVelocity_ms = lWaveVelocity_ms; }

	private double tWaveVelocity_ms;
	public double getTWaveVelocity_ms() { return tWaveVelocity_ms; }
	public void setTWaveVelocity_ms(double tWaveVelocity_ms) throws PropertyVetoException { this.tWaveVelocity_ms = tWaveVelocity_ms; }
}
