/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.zonepanel.zonepanelmodels;

public class Rotation {
	private float angle2;
	public float getAngle2() { return angle2; }
	public void setAngle2(float angle2) { this.angle2 = angle2; }
}
