/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class GeometrieCourbe {
	private float angleSolide;
	public float getAngleSolide() { return angleSolide; }
	public void setAngleSolide(float angleSolide) { this.angleSolide = angleSolide; }

	private float lengthLeft;
	public float getLengthLeft() { return lengthLeft; }
	public void setLengthLeft(float lengthLeft) { this.lengthLeft = lengthLeft; }

	private float lengthRight;
	public float getLengthRight() { return lengthRight; }
	public void setLengthRight(float lengthRight) { this.lengthRight = lengthRight; }

	private float rayonInt;
	public float getRayonInt() { return rayonInt; }
	public void setRayonInt(float rayonInt) { this.rayonInt = rayonInt; }
}
