/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class TeeWeldChamfer {
	private float angle;
	public float getAngle() { return angle; }
	public void setAngle(float angle) { this.angle = angle; }

	private float length;
	public float getLength() { return length; }
	public void setLength(float length) { this.length = length; }

	private boolean withChamfer;
	public boolean getWithChamfer() { return withChamfer; }
	public void setWithChamfer(boolean withChamfer) { this.withChamfer = withChamfer; }
}
