/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class BalayageEmiRec {
	private boolean boolDemiPasEmi;
	public boolean getBoolDemiPasEmi() { return boolDemiPasEmi; }
	public void setBoolDemiPasEmi(boolean boolDemiPasEmi) { this.boolDemiPasEmi = boolDemiPasEmi; }

	private boolean boolDemiPasRec;
	public boolean getBoolDemiPasRec() { return boolDemiPasRec; }
	public void setBoolDemiPasRec(boolean boolDemiPasRec) { this.boolDemiPasRec = boolDemiPasRec; }

	private int nbPasBalayUnique;
	public int getNbPasBalayUnique() { return nbPasBalayUnique; }
	public void setNbPasBalayUnique(int nbPasBalayUnique) { this.nbPasBalayUnique = nbPasBalayUnique; }

	private int nbVoiesPorteEmi;
	public int getNbVoiesPorteEmi() { return nbVoiesPorteEmi; }
	public void setNbVoiesPorteEmi(int nbVoiesPorteEmi) { this.nbVoiesPorteEmi = nbVoiesPorteEmi; }

	private int nbVoiesPorteRec;
	public int getNbVoiesPorteRec() { return nbVoiesPorteRec; }
	public void setNbVoiesPorteRec(int nbVoiesPorteRec) { this.nbVoiesPorteRec = nbVoiesPorteRec; }

	private int numPremiereVoiePorteEmi;
	public int getNumPremiereVoiePorteEmi() { return numPremiereVoiePorteEmi; }
	public void setNumPremiereVoiePorteEmi(int numPremiereVoiePorteEmi) { this.numPremiereVoiePorteEmi = numPremiereVoiePorteEmi; }

	private int numPremiereVoiePorteRec;
	public int getNumPremiereVoiePorteRec() { return numPremiereVoiePorteRec; }
	public void setNumPremiereVoiePorteRec(int numPremiereVoiePorteRec) { this.numPremiereVoiePorteRec = numPremiereVoiePorteRec; }

	private float pasBEPorteEmi;
	public float getPasBEPorteEmi() { return pasBEPorteEmi; }
	public void setPasBEPorteEmi(float pasBEPorteEmi) { this.pasBEPorteEmi = pasBEPorteEmi; }

	private float pasBEPorteRec;
	public float getPasBEPorteRec() { return pasBEPorteRec; }
	public void setPasBEPorteRec(float pasBEPorteRec) { this.pasBEPorteRec = pasBEPorteRec; }

	private boolean positionFixeEmi;
	public boolean getPositionFixeEmi() { return positionFixeEmi; }
	public void setPositionFixeEmi(boolean positionFixeEmi) { this.positionFixeEmi = positionFixeEmi; }
}
