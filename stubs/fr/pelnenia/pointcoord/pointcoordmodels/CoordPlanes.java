/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.pointcoord.pointcoordmodels;

public class CoordPlanes {
	private double x;
	public double getX() { return x; }
	public void setX(double x) { this.x = x; }

	private double y;
	public double getY() { return y; }
	public void setY(double y) { this.y = y; }

	private double z;
	public double getZ() { return z; }
	public void setZ(double z) { this.z = z; }
}
