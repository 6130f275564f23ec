/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.material.materialmodels;

public class SimpleParamED {
	private FluidED fluidED;
	public FluidED getFluidED() { return fluidED; }
	public void setFluidED(FluidED fluidED) { this.fluidED = fluidED; }

	private SimpleIsotropicED simpleIsotropicED;
	public SimpleIsotropicED getSimpleIsotropicED() { return simpleIsotropicED; }
	public void setSimpleIsotropicED(SimpleIsotropicED simpleIsotropicED) { this.simpleIsotropicED = simpleIsotropicED; }
}
