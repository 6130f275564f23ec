/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.optionscalculmephisto.optionscalculmephistoextend;

/** Lecture XML des noeuds de champ emis-recu. */
public final class ChampEmisRecuNodeHandler {
	private static final ChampEmisRecuNodeHandler INSTANCE = new ChampEmisRecuNodeHandler();

	private ChampEmisRecuNodeHandler() {
	}

	public static ChampEmisRecuNodeHandler getInstance() {
		return INSTANCE;
	}
}
