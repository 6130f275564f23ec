/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class TeeWeldConfiguration {
	private float angle;
	public float getAngle() { return angle; }
	public void setAngle(float angle) { this.angle = angle; }

	private float length1;
	public float getLength1() { return length1; }
	public void setLength1(float length1) { this.length1 = length1; }

	private float length2;
	public float getLength2() { return length2; }
	public void setLength2(float length2) { this.length2 = length2; }

	private float length3;
	public float getLength3() { return length3; }
	public void setLength3(float length3) { this.length3 = length3; }

	private float thickness1;
	public float getThickness1() { return thickness1; }
	public void setThickness1(float thickness1) { this.thickness1 = thickness1; }

	private float thickness2;
	public float getThickness2() { return thickness2; }
	public void setThickness2(float thickness2) { this.thickness2 = thickness2; }

	private float width;
	public float getWidth() { return width; }
	public void setWidth(float width) { this.width = width; }
}
