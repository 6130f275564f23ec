/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.geom.g2d;

/** Polygone ferme du plan, donne par ses sommets. */
public class Polygon {
	private final Point2d[] points;

	public Polygon(Point2d[] points) {
		this.points = points.clone();
	}

	public Point2d[] getPoints() {
		return points.clone();
	}

	public int getNbPoints() {
		return points.length;
	}
}
