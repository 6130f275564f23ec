/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.util;

/** Type d'onde d'un trajet : mode d'onde, nombre de rebonds et conversion de mode. */
public class WaveTypeOptions {
	private final int ondeMode;
	private final int nbRebonds;
	private final boolean conversion;

	public WaveTypeOptions(int ondeMode, int nbRebonds, boolean conversion) {
		this.ondeMode = ondeMode;
		this.nbRebonds = nbRebonds;
		this.conversion = conversion;
	}

	public int getOndeMode() { return ondeMode; }
	public int getNbRebonds() { return nbRebonds; }
	public boolean getConversion() { return conversion; }
}
