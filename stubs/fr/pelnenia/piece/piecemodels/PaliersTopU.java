/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class PaliersTopU {
	private PalierU[] palierUs = new PalierU[0];
	public PalierU[] getPalierUs() { return palierUs; }
	public PalierU getPalierUs(int index) { return palierUs[index]; }
	public int getPalierUsLength() { return palierUs.length; }
	public void setPalierUs(PalierU[] palierUs) { this.palierUs = palierUs; }
}
