/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.dn;

/** La valeur d'un noeud de donnees n'est pas disponible. */
public class UnavailableInstanceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UnavailableInstanceException(String message) {
		super(message);
	}
}
