/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.traducteurmodels;

public class Signal {
	private float frequenceCentrale;
	public float getFrequenceCentrale() { return frequenceCentrale; }
	public void setFrequenceCentrale(float frequenceCentrale) { this.frequenceCentrale = frequenceCentrale; }

	private SignalQuelconque signalQuelconque;
	public SignalQuelconque getSignalQuelconque() { return signalQuelconque; }
	public void setSignalQuelconque(SignalQuelconque signalQuelconque) { this.signalQuelconque = signalQuelconque; }
}
