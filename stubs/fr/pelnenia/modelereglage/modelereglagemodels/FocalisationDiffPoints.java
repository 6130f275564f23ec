/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class FocalisationDiffPoints {
	private FocalisationPoint[] focalisationPoints = new FocalisationPoint[0];
	public FocalisationPoint[] getFocalisationPoints() { return focalisationPoints; }
	public FocalisationPoint getFocalisationPoints(int index) { return focalisationPoints[index]; }
	public int getFocalisationPointsLength() { return focalisationPoints.length; }
	public void setFocalisationPoints(FocalisationPoint[] focalisationPoints) { this.focalisationPoints = focalisationPoints; }
}
