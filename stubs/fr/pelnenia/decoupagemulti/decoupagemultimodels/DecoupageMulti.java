/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.decoupagemulti.decoupagemultimodels;

public class DecoupageMulti {
	private DecoupageLineaire decoupageLineaire;
	public DecoupageLineaire getDecoupageLineaire() { return decoupageLineaire; }
	public void setDecoupageLineaire(DecoupageLineaire decoupageLineaire) { this.decoupageLineaire = decoupageLineaire; }

	private DecoupageMatriciel decoupageMatriciel;
	public DecoupageMatriciel getDecoupageMatriciel() { return decoupageMatriciel; }
	public void setDecoupageMatriciel(DecoupageMatriciel decoupageMatriciel) { this.decoupageMatriciel = decoupageMatriciel; }

	private int type;
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
