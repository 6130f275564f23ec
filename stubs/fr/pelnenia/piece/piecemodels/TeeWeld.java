/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class TeeWeld {
	private TeeWeldBackStrips teeWeldBackStrips;
	public TeeWeldBackStrips getTeeWeldBackStrips() { return teeWeldBackStrips; }
	public void setTeeWeldBackStrips(TeeWeldBackStrips teeWeldBackStrips) { this.teeWeldBackStrips = teeWeldBackStrips; }

	private TeeWeldChamfers teeWeldChamfers;
	public TeeWeldChamfers getTeeWeldChamfers() { return teeWeldChamfers; }
	public void setTeeWeldChamfers(TeeWeldChamfers teeWeldChamfers) { this.teeWeldChamfers = teeWeldChamfers; }

	private TeeWeldConfiguration teeWeldConfiguration;
	public TeeWeldConfiguration getTeeWeldConfiguration() { return teeWeldConfiguration; }
	public void setTeeWeldConfiguration(TeeWeldConfiguration teeWeldConfiguration) { this.teeWeldConfiguration = teeWeldConfiguration; }
}
