/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class Soudure {
	private SoudureBAB soudureBAB;
	public SoudureBAB getSoudureBAB() { return soudureBAB; }
	public void setSoudureBAB(SoudureBAB soudureBAB) { this.soudureBAB = soudureBAB; }

	private TeeWeld teeWeld;
	public TeeWeld getTeeWeld() { return teeWeld; }
	public void setTeeWeld(TeeWeld teeWeld) { this.teeWeld = teeWeld; }

	private int typeSoudure;
	public int getTypeSoudure() { return typeSoudure; }
	public void setTypeSoudure(int typeSoudure) { this.typeSoudure = typeSoudure; }
}
