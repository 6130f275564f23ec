/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.geom.g2d;

/** Point du plan. */
public class Point2d {
	private final double x;
	private final double y;

	public Point2d(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() { return x; }
	public double getY() { return y; }

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
