/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

import java.beans.PropertyVetoException;

public class Plane {
	private float epaisseur;
	public float getEpaisseur() { return epaisseur; }
	public void setEpaisseur(float epaisseur) throws PropertyVetoException { this.epaisseur = epaisseur; }

	private float largeur;
	public float getLargeur() { return largeur; }
	public void setLargeur(float largeur) throws PropertyVetoException { this.largeur = largeur; }

	private float longueur;
	public float getLongueur() { return longueur; }
	public void setLongueur(float longueur) throws PropertyVetoException { this.longueur = longueur; }
}
