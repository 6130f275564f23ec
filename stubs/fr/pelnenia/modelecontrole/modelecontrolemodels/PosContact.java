/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

import fr.pelnenia.pointcoord.pointcoordmodels.PointCoord;

public class PosContact {
	private PointCoord[] pointCoords = new PointCoord[0];
	public PointCoord[] getPointCoords() { return pointCoords; }
	public PointCoord getPointCoords(int index) { return pointCoords[index]; }
	public int getPointCoordsLength() { return pointCoords.length; }
	public void setPointCoords(PointCoord[] pointCoords) { this.pointCoords = pointCoords; }

	private int referencePoint;
	public int getReferencePoint() { return referencePoint; }
	public void setReferencePoint(int referencePoint) { this.referencePoint = referencePoint; }
}
