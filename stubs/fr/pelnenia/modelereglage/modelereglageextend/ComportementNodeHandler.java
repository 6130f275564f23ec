/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglageextend;

/** Lecture XML des noeuds de comportement. */
public final class ComportementNodeHandler {
	private static final ComportementNodeHandler INSTANCE = new ComportementNodeHandler();

	private ComportementNodeHandler() {
	}

	public static ComportementNodeHandler getInstance() {
		return INSTANCE;
	}
}
