/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

import java.beans.PropertyVetoException;

public class Cylindre {
	private float diametreExt;
	public float getDiametreExt() { return diametreExt; }
	public void setDiametreExt(float diametreExt) throws PropertyVetoException { this.diametreExt = diametreExt; }

	private float epaisseur;
	public float getEpaisseur() { return epaisseur; }
	public void setEpaisseur(float epaisseur) throws PropertyVetoException { this.epaisseur = epaisseur; }

	private float longueur;
	public float getLongueur() { return longueur; }
	public void setLongueur(float longueur) throws PropertyVetoException { this.longueur = longueur; }

	private float rayon;
	public float getRayon() { return rayon; }
	public void setRayon(float rayon) { this.rayon = rayon; }

	private float secteurAngulaire;
	public float getSecteurAngulaire() { return secteurAngulaire; }
	public void setSecteurAngulaire(float secteurAngulaire) throws PropertyVetoException { this.secteurAngulaire = secteurAngulaire; }
}
