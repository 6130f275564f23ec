/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class OrientationSerie {
	private float angleMax;
	public float getAngleMax() { return angleMax; }
	public void setAngleMax(float angleMax) { this.angleMax = angleMax; }

	private float angleMin;
	public float getAngleMin() { return angleMin; }
	public void setAngleMin(float angleMin) { this.angleMin = angleMin; }

	private int nbPas;
	public int getNbPas() { return nbPas; }
	public void setNbPas(int nbPas) { this.nbPas = nbPas; }

	private int typeSerie;
	public int getTypeSerie() { return typeSerie; }
	public void setTypeSerie(int typeSerie) { this.typeSerie = typeSerie; }
}
