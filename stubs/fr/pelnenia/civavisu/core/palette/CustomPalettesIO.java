/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.palette;

/** Palettes personnalisees de la simulation. */
public final class CustomPalettesIO {
	private CustomPalettesIO() {
	}

	/** Loads the user's palettes of the simulation product; there are none without it. */
	public static void loadCustomPalettes() {
	}
}
