/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

import fr.pelnenia.pointcoord.pointcoordmodels.PointCoord;

public class PosImmersion {
	private PointCoord[] pointCoords = new PointCoord[0];
	public PointCoord[] getPointCoords() { return pointCoords; }
	public PointCoord getPointCoords(int index) { return pointCoords[index]; }
	public int getPointCoordsLength() { return pointCoords.length; }
	public void setPointCoords(PointCoord[] pointCoords) { this.pointCoords = pointCoords; }

	private float adeflec;
	public float getAdeflec() { return adeflec; }
	public void setAdeflec(float adeflec) { this.adeflec = adeflec; }

	private float aincid;
	public float getAincid() { return aincid; }
	public void setAincid(float aincid) { this.aincid = aincid; }

	private float arot;
	public float getArot() { return arot; }
	public void setArot(float arot) { this.arot = arot; }

	private float heau;
	public float getHeau() { return heau; }
	public void setHeau(float heau) { this.heau = heau; }

	private int typePos;
	public int getTypePos() { return typePos; }
	public void setTypePos(int typePos) { this.typePos = typePos; }
}
