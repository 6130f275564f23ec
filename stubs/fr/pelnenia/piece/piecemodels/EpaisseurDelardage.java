/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class EpaisseurDelardage {
	private EpaisseurNonIdentiques epaisseurNonIdentiques;
	public EpaisseurNonIdentiques getEpaisseurNonIdentiques() { return epaisseurNonIdentiques; }
	public void setEpaisseurNonIdentiques(EpaisseurNonIdentiques epaisseurNonIdentiques) { this.epaisseurNonIdentiques = epaisseurNonIdentiques; }

	private EpaisseursIdentiques epaisseursIdentiques;
	public EpaisseursIdentiques getEpaisseursIdentiques() { return epaisseursIdentiques; }
	public void setEpaisseursIdentiques(EpaisseursIdentiques epaisseursIdentiques) { this.epaisseursIdentiques = epaisseursIdentiques; }

	private int symetrieEpaisseur;
	public int getSymetrieEpaisseur() { return symetrieEpaisseur; }
	public void setSymetrieEpaisseur(int symetrieEpaisseur) { this.symetrieEpaisseur = symetrieEpaisseur; }
}
