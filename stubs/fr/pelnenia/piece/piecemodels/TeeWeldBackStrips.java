/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class TeeWeldBackStrips {
	private TeeWeldBackStrip[] teeWeldBackStrips = new TeeWeldBackStrip[0];
	public TeeWeldBackStrip[] getTeeWeldBackStrips() { return teeWeldBackStrips; }
	public TeeWeldBackStrip getTeeWeldBackStrips(int index) { return teeWeldBackStrips[index]; }
	public int getTeeWeldBackStripsLength() { return teeWeldBackStrips.length; }
	public void setTeeWeldBackStrips(TeeWeldBackStrip[] teeWeldBackStrips) { this.teeWeldBackStrips = teeWeldBackStrips; }

	private float gap;
	public float getGap() { return gap; }
	public void setGap(float gap) { this.gap = gap; }
}
