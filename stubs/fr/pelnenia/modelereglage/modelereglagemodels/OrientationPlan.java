/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class OrientationPlan {
	private OrientationSerie orientationSerie;
	public OrientationSerie getOrientationSerie() { return orientationSerie; }
	public void setOrientationSerie(OrientationSerie orientationSerie) { this.orientationSerie = orientationSerie; }

	private int typeOrientation;
	public int getTypeOrientation() { return typeOrientation; }
	public void setTypeOrientation(int typeOrientation) { this.typeOrientation = typeOrientation; }
}
