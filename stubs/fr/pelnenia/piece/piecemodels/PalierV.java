/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class PalierV {
	private float angle;
	public float getAngle() { return angle; }
	public void setAngle(float angle) { this.angle = angle; }

	private float height;
	public float getHeight() { return height; }
	public void setHeight(float height) { this.height = height; }
}
