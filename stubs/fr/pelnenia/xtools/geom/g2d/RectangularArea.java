/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.geom.g2d;

/** Rectangle du plan aux cotes paralleles aux axes, donne par deux coins opposes. */
public class RectangularArea {
	private final double xmin;
	private final double ymin;
	private final double xmax;
	private final double ymax;

	public RectangularArea(double x1, double y1, double x2, double y2) {
		this.xmin = Math.min(x1, x2);
		this.xmax = Math.max(x1, x2);
		this.ymin = Math.min(y1, y2);
		this.ymax = Math.max(y1, y2);
	}

	public double getXmin() { return xmin; }
	public double getYmin() { return ymin; }
	public double getXmax() { return xmax; }
	public double getYmax() { return ymax; }
	public double getWidth() { return xmax - xmin; }
	public double getHeight() { return ymax - ymin; }
}
