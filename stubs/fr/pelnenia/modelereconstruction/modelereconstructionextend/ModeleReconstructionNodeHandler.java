/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereconstruction.modelereconstructionextend;

/** Lecture XML des noeuds du modele de reconstruction. */
public final class ModeleReconstructionNodeHandler {
	private static final ModeleReconstructionNodeHandler INSTANCE = new ModeleReconstructionNodeHandler();

	private ModeleReconstructionNodeHandler() {
	}

	public static ModeleReconstructionNodeHandler getInstance() {
		return INSTANCE;
	}
}
