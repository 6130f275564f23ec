/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.traducteurmodels;

public class DecoupageMono {
	private float formePastille;
	public float getFormePastille() { return formePastille; }
	public void setFormePastille(float formePastille) { this.formePastille = formePastille; }

	private PastilleCirculaire pastilleCirculaire;
	public PastilleCirculaire getPastilleCirculaire() { return pastilleCirculaire; }
	public void setPastilleCirculaire(PastilleCirculaire pastilleCirculaire) { this.pastilleCirculaire = pastilleCirculaire; }

	private PastilleRectangulaire pastilleRectangulaire;
	public PastilleRectangulaire getPastilleRectangulaire() { return pastilleRectangulaire; }
	public void setPastilleRectangulaire(PastilleRectangulaire pastilleRectangulaire) { this.pastilleRectangulaire = pastilleRectangulaire; }
}
