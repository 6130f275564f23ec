/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class Cao3D {
	private String fichier;
	public String getFichier() { return fichier; }
	public void setFichier(String fichier) { this.fichier = fichier; }
}
