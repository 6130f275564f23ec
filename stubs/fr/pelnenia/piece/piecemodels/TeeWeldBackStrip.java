/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class TeeWeldBackStrip {
	private float height;
	public float getHeight() { return height; }
	public void setHeight(float height) { this.height = height; }

	private float length;
	public float getLength() { return length; }
	public void setLength(float length) { this.length = length; }

	private boolean withBackStrip;
	public boolean getWithBackStrip() { return withBackStrip; }
	public void setWithBackStrip(boolean withBackStrip) { this.withBackStrip = withBackStrip; }
}
