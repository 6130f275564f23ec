/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class BalayageSimple {
	private boolean boolDemiPas;
	public boolean getBoolDemiPas() { return boolDemiPas; }
	public void setBoolDemiPas(boolean boolDemiPas) { this.boolDemiPas = boolDemiPas; }

	private int nbPasBE;
	public int getNbPasBE() { return nbPasBE; }
	public void setNbPasBE(int nbPasBE) { this.nbPasBE = nbPasBE; }

	private int nbVoiesPorte;
	public int getNbVoiesPorte() { return nbVoiesPorte; }
	public void setNbVoiesPorte(int nbVoiesPorte) { this.nbVoiesPorte = nbVoiesPorte; }

	private int numPremiereVoiePorte;
	public int getNumPremiereVoiePorte() { return numPremiereVoiePorte; }
	public void setNumPremiereVoiePorte(int numPremiereVoiePorte) { this.numPremiereVoiePorte = numPremiereVoiePorte; }

	private float pasBE;
	public float getPasBE() { return pasBE; }
	public void setPasBE(float pasBE) { this.pasBE = pasBE; }
}
