/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.champsonsextend;

import fr.pelnenia.traducteur.traducteurmodels.Traducteur;

public class ReseauTraducteur {
	private Traducteur[] traducteurs = new Traducteur[0];
	public Traducteur[] getTraducteurs() { return traducteurs; }
	public Traducteur getTraducteurs(int index) { return traducteurs[index]; }
	public int getTraducteursLength() { return traducteurs.length; }
	public void setTraducteurs(Traducteur[] traducteurs) { this.traducteurs = traducteurs; }
}
