/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.zonepanel.zonepanelmodels;

public class ZonePanel {
	private Positioning positioning;
	public Positioning getPositioning() { return positioning; }
	public void setPositioning(Positioning positioning) { this.positioning = positioning; }

	private int typeZone;
	public int getTypeZone() { return typeZone; }
	public void setTypeZone(int typeZone) { this.typeZone = typeZone; }

	private Zone2D zone2D;
	public Zone2D getZone2D() { return zone2D; }
	public void setZone2D(Zone2D zone2D) { this.zone2D = zone2D; }

	private Zone3D zone3D;
	public Zone3D getZone3D() { return zone3D; }
	public void setZone3D(Zone3D zone3D) { this.zone3D = zone3D; }
}
