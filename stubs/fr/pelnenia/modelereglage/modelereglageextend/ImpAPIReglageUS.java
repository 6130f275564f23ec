/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglageextend;

/**
 * Reglage US calcule des lois : ses dimensions (10 indices de selection). Without the simulation
 * product no data is computed, which {@link #getIsInternDataCreated()} says.
 */
public class ImpAPIReglageUS {
	/** Nombre d'indices d'une selection. */
	public static final int NB_DIMENSIONS = 10;

	public boolean getIsInternDataCreated() {
		return false;
	}

	/** A selection of every dimension at its first index. */
	public int[] createNewSelection() {
		return new int[NB_DIMENSIONS];
	}

	/** The size of dimension dim under the selection: 0, no data is computed. */
	public int getDimension(int[] selection, int dim) {
		return 0;
	}
}
