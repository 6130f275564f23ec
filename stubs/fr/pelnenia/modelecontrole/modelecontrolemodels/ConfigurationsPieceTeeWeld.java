/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

public class ConfigurationsPieceTeeWeld {
	private int typePlanControle;
	public int getTypePlanControle() { return typePlanControle; }
	public void setTypePlanControle(int typePlanControle) { this.typePlanControle = typePlanControle; }
}
