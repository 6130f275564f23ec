/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.pointcoord.pointcoordmodels;

public class CoordSpheriques {
	private float phi;
	public float getPhi() { return phi; }
	public void setPhi(float phi) { this.phi = phi; }

	private float r;
	public float getR() { return r; }
	public void setR(float r) { this.r = r; }

	private float theta;
	public float getTheta() { return theta; }
	public void setTheta(float theta) { this.theta = theta; }
}
