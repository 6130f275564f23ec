/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.material.materialmodels;

public class Material {
	private String name;
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	private SimpleMaterial simpleMaterial;
	public SimpleMaterial getSimpleMaterial() { return simpleMaterial; }
	public void setSimpleMaterial(SimpleMaterial simpleMaterial) { this.simpleMaterial = simpleMaterial; }
}
