/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.traducteurmodels;

import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;

public class DecoupagePastille {
	private int decoupage;
	public int getDecoupage() { return decoupage; }
	public void setDecoupage(int decoupage) { this.decoupage = decoupage; }

	private DecoupageMono decoupageMono;
	public DecoupageMono getDecoupageMono() { return decoupageMono; }
	public void setDecoupageMono(DecoupageMono decoupageMono) { this.decoupageMono = decoupageMono; }

	private DecoupageMulti decoupageMulti;
	public DecoupageMulti getDecoupageMulti() { return decoupageMulti; }
	public void setDecoupageMulti(DecoupageMulti decoupageMulti) { this.decoupageMulti = decoupageMulti; }

	private int nbElements;
	public int getNbElements() { return nbElements; }
	public void setNbElements(int nbElements) { this.nbElements = nbElements; }
}
