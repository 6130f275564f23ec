/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.material.materialmodels;

public class SimpleMaterial {
	private float density_gcm3;
	public float getDensity_gcm3() { return density_gcm3; }
	public void setDensity_gcm3(float density_gcm3) { this.density_gcm3 = density_gcm3; }

	private SimpleParamED simpleParamED;
	public SimpleParamED getSimpleParamED() { return simpleParamED; }
	public void setSimpleParamED(SimpleParamED simpleParamED) { this.simpleParamED = simpleParamED; }
}
