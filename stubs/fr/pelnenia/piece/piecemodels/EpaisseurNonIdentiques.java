/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class EpaisseurNonIdentiques {
	private float epaisseurA;
	public float getEpaisseurA() { return epaisseurA; }
	public void setEpaisseurA(float epaisseurA) { this.epaisseurA = epaisseurA; }

	private double epaisseurB;
	public double getEpaisseurB() { return epaisseurB; }
	public void setEpaisseurB(double epaisseurB) { this.epaisseurB = epaisseurB; }
}
