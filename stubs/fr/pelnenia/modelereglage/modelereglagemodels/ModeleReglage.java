/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class ModeleReglage {
	private Comportement comportement;
	public Comportement getComportement() { return comportement; }
	public void setComportement(Comportement comportement) { this.comportement = comportement; }

	private Etat etat;
	public Etat getEtat() { return etat; }
	public void setEtat(Etat etat) { this.etat = etat; }

	private Initialisation initialisation;
	public Initialisation getInitialisation() { return initialisation; }
	public void setInitialisation(Initialisation initialisation) { this.initialisation = initialisation; }

	private Reception reception;
	public Reception getReception() { return reception; }
	public void setReception(Reception reception) { this.reception = reception; }

	/** Copies the values of the given settings into this one. */
	public void setEqualTo(ModeleReglage other) {
		if (other == null)
			return;
		this.comportement = other.comportement;
		this.etat = other.etat;
		this.initialisation = other.initialisation;
		this.reception = other.reception;
	}
}
