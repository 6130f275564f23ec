/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.model.us;

public class ParametresDDF {
	private double deltaT;
	public double getDeltaT() { return deltaT; }
	public void setDeltaT(double deltaT) { this.deltaT = deltaT; }

	private int nbTirs;
	public int getNbTirs() { return nbTirs; }
	public void setNbTirs(int nbTirs) { this.nbTirs = nbTirs; }

	private float tmin;
	public float getTmin() { return tmin; }
	public void setTmin(float tmin) { this.tmin = tmin; }
}
