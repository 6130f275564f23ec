/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class BalayageQuelconque {
	private Sequence[] sequences = new Sequence[0];
	public Sequence[] getSequences() { return sequences; }
	public Sequence getSequences(int index) { return sequences[index]; }
	public int getSequencesLength() { return sequences.length; }
	public void setSequences(Sequence[] sequences) { this.sequences = sequences; }
}
