/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class GeometriePlan {
	private float largeur;
	public float getLargeur() { return largeur; }
	public void setLargeur(float largeur) { this.largeur = largeur; }

	private float lengthLeft;
	public float getLengthLeft() { return lengthLeft; }
	public void setLengthLeft(float lengthLeft) { this.lengthLeft = lengthLeft; }

	private float lengthRight;
	public float getLengthRight() { return lengthRight; }
	public void setLengthRight(float lengthRight) { this.lengthRight = lengthRight; }
}
