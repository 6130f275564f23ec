/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class Chanfrein {
	private float ecartement;
	public float getEcartement() { return ecartement; }
	public void setEcartement(float ecartement) { this.ecartement = ecartement; }

	private PaliersBottom paliersBottom;
	public PaliersBottom getPaliersBottom() { return paliersBottom; }
	public void setPaliersBottom(PaliersBottom paliersBottom) { this.paliersBottom = paliersBottom; }

	private PaliersTop paliersTop;
	public PaliersTop getPaliersTop() { return paliersTop; }
	public void setPaliersTop(PaliersTop paliersTop) { this.paliersTop = paliersTop; }

	private int symetrieChanfrein;
	public int getSymetrieChanfrein() { return symetrieChanfrein; }
	public void setSymetrieChanfrein(int symetrieChanfrein) { this.symetrieChanfrein = symetrieChanfrein; }
}
