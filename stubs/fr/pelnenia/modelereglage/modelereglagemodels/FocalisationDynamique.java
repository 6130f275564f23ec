/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class FocalisationDynamique {
	private int nbPas;
	public int getNbPas() { return nbPas; }
	public void setNbPas(int nbPas) { this.nbPas = nbPas; }

	private float pas;
	public float getPas() { return pas; }
	public void setPas(float pas) { this.pas = pas; }

	private float profMax;
	public float getProfMax() { return profMax; }
	public void setProfMax(float profMax) { this.profMax = profMax; }

	private float profMin;
	public float getProfMin() { return profMin; }
	public void setProfMin(float profMin) { this.profMin = profMin; }
}
