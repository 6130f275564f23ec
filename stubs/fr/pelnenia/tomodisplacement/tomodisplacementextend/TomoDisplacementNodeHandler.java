/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.tomodisplacement.tomodisplacementextend;

/** Lecture XML des noeuds de deplacement. */
public final class TomoDisplacementNodeHandler {
	private static final TomoDisplacementNodeHandler INSTANCE = new TomoDisplacementNodeHandler();

	private TomoDisplacementNodeHandler() {
	}

	public static TomoDisplacementNodeHandler getInstance() {
		return INSTANCE;
	}
}
