/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.iv3d;

/** Traducteur d'une liste : son repere sous forme de tableau de 12 valeurs. */
public interface IProbeModel {
	double[] getPositionAsArray();

	void setPositionFromArray(double[] probePosition);
}
