/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ressources.util;

/** Textes de l'application de simulation. */
public final class CSApplicationRB {
	private CSApplicationRB() {
	}

	/** The key itself: the product's texts are not available. */
	public static String getString(String key) {
		return key;
	}
}
