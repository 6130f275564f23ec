/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglageextend;

/** Lecture XML des noeuds de reception. */
public final class ReceptionNodeHandler {
	private static final ReceptionNodeHandler INSTANCE = new ReceptionNodeHandler();

	private ReceptionNodeHandler() {
	}

	public static ReceptionNodeHandler getInstance() {
		return INSTANCE;
	}
}
