/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class PaliersBottomV {
	private PalierV[] palierVs = new PalierV[0];
	public PalierV[] getPalierVs() { return palierVs; }
	public PalierV getPalierVs(int index) { return palierVs[index]; }
	public int getPalierVsLength() { return palierVs.length; }
	public void setPalierVs(PalierV[] palierVs) { this.palierVs = palierVs; }
}
