/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglageextend;

import java.beans.PropertyVetoException;

import fr.pelnenia.modelereglage.modelereglagemodels.LoisComportement;

public class LoisComportementEx extends LoisComportement {
	private ImpAPIReglageUS reglageUS;
	public ImpAPIReglageUS getReglageUS() { return reglageUS; }
	public void setReglageUS(ImpAPIReglageUS reglageUS) { this.reglageUS = reglageUS; }

	private int[] currentSeqLoi = null;

	private int currentNumLoi = 0;

	/** Selects the current sequence and law; nothing is recomputed without the simulation product. */

	public void setCurrentSeqLoiWithNum(int[] selection, int numLoi) throws PropertyVetoException {
		this.currentSeqLoi = selection == null ? null : selection.clone();
		this.currentNumLoi = numLoi;
	}
}
