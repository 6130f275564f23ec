/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class PaliersTop {
	private PaliersTopU paliersTopU;
	public PaliersTopU getPaliersTopU() { return paliersTopU; }
	public void setPaliersTopU(PaliersTopU paliersTopU) { this.paliersTopU = paliersTopU; }

	private PaliersTopV paliersTopV;
	public PaliersTopV getPaliersTopV() { return paliersTopV; }
	public void setPaliersTopV(PaliersTopV paliersTopV) { this.paliersTopV = paliersTopV; }
}
