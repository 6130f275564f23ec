/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class HeatAffectedArea {
	private int type;
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }

	private float width;
	public float getWidth() { return width; }
	public void setWidth(float width) { this.width = width; }
}
