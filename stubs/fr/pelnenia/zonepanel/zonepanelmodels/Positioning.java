/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.zonepanel.zonepanelmodels;

import fr.pelnenia.pointcoord.pointcoordmodels.PointCoord;

public class Positioning {
	private PointCoord[] pointCoords = new PointCoord[0];
	public PointCoord[] getPointCoords() { return pointCoords; }
	public PointCoord getPointCoords(int index) { return pointCoords[index]; }
	public int getPointCoordsLength() { return pointCoords.length; }
	public void setPointCoords(PointCoord[] pointCoords) { this.pointCoords = pointCoords; }

	private Rotation[] rotations = new Rotation[0];
	public Rotation[] getRotations() { return rotations; }
	public Rotation getRotations(int index) { return rotations[index]; }
	public int getRotationsLength() { return rotations.length; }
	public void setRotations(Rotation[] rotations) { this.rotations = rotations; }

	private float angle1;
	public float getAngle1() { return angle1; }
	public void setAngle1(float angle1) { this.angle1 = angle1; }

	private float angle2;
	public float getAngle2() { return angle2; }
	public void setAngle2(float angle2) { this.angle2 = angle2; }

	private float angle3;
	public float getAngle3() { return angle3; }
	public void setAngle3(float angle3) { this.angle3 = angle3; }

	private int positionnement;
	public int getPositionnement() { return positionnement; }
	public void setPositionnement(int positionnement) { this.positionnement = positionnement; }
}
