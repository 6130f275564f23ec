/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.material.materialmodels;

public class FluidED {
	private double pWaveVelocity_ms;
	public double getPWaveVelocity_ms() { return pWaveVelocity_ms; }
	public void setPWaveVelocity_ms(double pWaveVelocity_ms) { this.pWaveVelocity_ms = pWaveVelocity_ms; }
}
