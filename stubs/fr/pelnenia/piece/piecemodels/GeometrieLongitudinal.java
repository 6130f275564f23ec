/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class GeometrieLongitudinal {
	private float angleSolide;
	public float getAngleSolide() { return angleSolide; }
	public void setAngleSolide(float angleSolide) { this.angleSolide = angleSolide; }

	private float longueur;
	public float getLongueur() { return longueur; }
	public void setLongueur(float longueur) { this.longueur = longueur; }

	private float rayonInt;
	public float getRayonInt() { return rayonInt; }
	public void setRayonInt(float rayonInt) { this.rayonInt = rayonInt; }
}
