/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.util;

/** Couleur RGB, composantes entre 0 et 1. */
public class V3DColorRGB {
	private final double red;
	private final double green;
	private final double blue;

	public V3DColorRGB(double red, double green, double blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public double getRed() { return red; }
	public double getGreen() { return green; }
	public double getBlue() { return blue; }
}
