/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class TeeWeldChamfers {
	private TeeWeldChamfer[] teeWeldChamfers = new TeeWeldChamfer[0];
	public TeeWeldChamfer[] getTeeWeldChamfers() { return teeWeldChamfers; }
	public TeeWeldChamfer getTeeWeldChamfers(int index) { return teeWeldChamfers[index]; }
	public int getTeeWeldChamfersLength() { return teeWeldChamfers.length; }
	public void setTeeWeldChamfers(TeeWeldChamfer[] teeWeldChamfers) { this.teeWeldChamfers = teeWeldChamfers; }
}
