/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.zonepanel.zonepanelmodels;

public class Zone2D {
	private float hauteur;
	public float getHauteur() { return hauteur; }
	public void setHauteur(float hauteur) { this.hauteur = hauteur; }

	private float longueur;
	public float getLongueur() { return longueur; }
	public void setLongueur(float longueur) { this.longueur = longueur; }

	private int nbrePasHauteur;
	public int getNbrePasHauteur() { return nbrePasHauteur; }
	public void setNbrePasHauteur(int nbrePasHauteur) { this.nbrePasHauteur = nbrePasHauteur; }

	private int nbrePasLongueur;
	public int getNbrePasLongueur() { return nbrePasLongueur; }
	public void setNbrePasLongueur(int nbrePasLongueur) { this.nbrePasLongueur = nbrePasLongueur; }
}
