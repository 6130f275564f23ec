/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.geom.g1d;

/** Intervalle [min, max]. */
public class Interval {
	private final double min;
	private final double max;

	public Interval(double min, double max) {
		this.min = Math.min(min, max);
		this.max = Math.max(min, max);
	}

	public double getMin() { return min; }
	public double getMax() { return max; }

	public double getLength() {
		return max - min;
	}

	public boolean contains(double v) {
		return v >= min && v <= max;
	}
}
