/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.traducteurmodels;

public class SignalQuelconque {
	private float fCentrale;
	public float getFCentrale() { return fCentrale; }
	public void setFCentrale(float fCentrale) { this.fCentrale = fCentrale; }

	private float largeurBande;
	public float getLargeurBande() { return largeurBande; }
	public void setLargeurBande(float largeurBande) { this.largeurBande = largeurBande; }
}
