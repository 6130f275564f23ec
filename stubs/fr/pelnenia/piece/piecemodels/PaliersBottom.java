/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class PaliersBottom {
	private PaliersBottomU paliersBottomU;
	public PaliersBottomU getPaliersBottomU() { return paliersBottomU; }
	public void setPaliersBottomU(PaliersBottomU paliersBottomU) { this.paliersBottomU = paliersBottomU; }

	private PaliersBottomV paliersBottomV;
	public PaliersBottomV getPaliersBottomV() { return paliersBottomV; }
	public void setPaliersBottomV(PaliersBottomV paliersBottomV) { this.paliersBottomV = paliersBottomV; }
}
