/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.pointcoord.pointcoordmodels;

public class CoordCurvilignes {
	private float r;
	public float getR() { return r; }
	public void setR(float r) { this.r = r; }

	private float theta;
	public float getTheta() { return theta; }
	public void setTheta(float theta) { this.theta = theta; }

	private float u;
	public float getU() { return u; }
	public void setU(float u) { this.u = u; }
}
