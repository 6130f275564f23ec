/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.pointcoord.pointcoordmodels;

public class CoordCylindriques {
	private double r;
	public double getR() { return r; }
	public void setR(double r) { this.r = r; }

	private double theta;
	public double getTheta() { return theta; }
	public void setTheta(double theta) { this.theta = theta; }

	private double y;
	public double getY() { return y; }
	public void setY(double y) { this.y = y; }
}
