/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

public class Positionnement {
	private PosContact posContact;
	public PosContact getPosContact() { return posContact; }
	public void setPosContact(PosContact posContact) { this.posContact = posContact; }

	private PosControle posControle;
	public PosControle getPosControle() { return posControle; }
	public void setPosControle(PosControle posControle) { this.posControle = posControle; }

	private PosImmersion posImmersion;
	public PosImmersion getPosImmersion() { return posImmersion; }
	public void setPosImmersion(PosImmersion posImmersion) { this.posImmersion = posImmersion; }

	private PosPlatine posPlatine;
	public PosPlatine getPosPlatine() { return posPlatine; }
	public void setPosPlatine(PosPlatine posPlatine) { this.posPlatine = posPlatine; }
}
