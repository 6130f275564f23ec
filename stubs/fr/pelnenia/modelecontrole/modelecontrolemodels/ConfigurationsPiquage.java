/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

public class ConfigurationsPiquage {
	private int typeControle;
	public int getTypeControle() { return typeControle; }
	public void setTypeControle(int typeControle) { this.typeControle = typeControle; }

	private int typePlanControle;
	public int getTypePlanControle() { return typePlanControle; }
	public void setTypePlanControle(int typePlanControle) { this.typePlanControle = typePlanControle; }
}
