/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.math.geom3d;

/** Axe d'un repere : porte son vecteur. */
public class Direction3D {
	private final Vecteur3D vecteur;

	public Direction3D(Vecteur3D vecteur) {
		this.vecteur = vecteur;
	}

	public Vecteur3D getVecteur() {
		return vecteur;
	}
}
