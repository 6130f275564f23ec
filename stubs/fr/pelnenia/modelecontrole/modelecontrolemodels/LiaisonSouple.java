/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

public class LiaisonSouple {
	private double pcs;
	public double getPcs() { return pcs; }
	public void setPcs(double pcs) { this.pcs = pcs; }
}
