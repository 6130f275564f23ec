/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.model.util.tci;

/**
 * Donnees supplementaires d'une acquisition : points d'emergence et points focaux par tir.
 * The data block is in the simulation product's format, which the stand-in cannot read: it
 * holds no shot.
 */
public class DataSupp {
	private final double[] empty = new double[0];

	public DataSupp(short[] data) {
	}

	public int getNbTirs() { return 0; }
	public double[] getPointEmergenceX() { return empty; }
	public double[] getPointEmergenceY() { return empty; }
	public double[] getPointEmergenceZ() { return empty; }
	public double[] getPointFocalX() { return empty; }
	public double[] getPointFocalY() { return empty; }
	public double[] getPointFocalZ() { return empty; }
}
