/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class FocDiffBalAngProf {
	private FocBalAngProf[] focBalAngProfs = new FocBalAngProf[0];
	public FocBalAngProf[] getFocBalAngProfs() { return focBalAngProfs; }
	public FocBalAngProf getFocBalAngProfs(int index) { return focBalAngProfs[index]; }
	public int getFocBalAngProfsLength() { return focBalAngProfs.length; }
	public void setFocBalAngProfs(FocBalAngProf[] focBalAngProfs) { this.focBalAngProfs = focBalAngProfs; }

	private int nbBal;
	public int getNbBal() { return nbBal; }
	public void setNbBal(int nbBal) { this.nbBal = nbBal; }
}
