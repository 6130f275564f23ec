/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.model;

import fr.pelnenia.ceaaccess.model.us.ModelUS;

/** Ouvre un modele US de simulation depuis un fichier. */
public final class ModeleFactory {
	private ModeleFactory() {
	}

	/**
	 * Always throws the error that callers handle for a missing simulation product: its model
	 * files cannot be read without it.
	 */
	public static ModelUS openModel4M2M(String fileName) {
		throw new NoClassDefFoundError("The ultrasonic simulation product is not available: cannot read " + fileName);
	}
}
