/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class Cao2D {
	private String nomFichier;
	public String getNomFichier() { return nomFichier; }
	public void setNomFichier(String nomFichier) { this.nomFichier = nomFichier; }

	private float rayonRevol;
	public float getRayonRevol() { return rayonRevol; }
	public void setRayonRevol(float rayonRevol) { this.rayonRevol = rayonRevol; }

	private float secteurAngulaire;
	public float getSecteurAngulaire() { return secteurAngulaire; }
	public void setSecteurAngulaire(float secteurAngulaire) { this.secteurAngulaire = secteurAngulaire; }

	private int typeExtrusion;
	public int getTypeExtrusion() { return typeExtrusion; }
	public void setTypeExtrusion(int typeExtrusion) { this.typeExtrusion = typeExtrusion; }
}
