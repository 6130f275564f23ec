/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.us.champsons;

/** Application (calcul fait) d'un controle de champ. */
public abstract class AChampsonsApplication {
	/** Indices des derniers champs calcules. */
	public abstract int[] getLastIndiceChamp();
}
