/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpmodels;

public class Mode {
	private float aller;
	public float getAller() { return aller; }
	public void setAller(float aller) { this.aller = aller; }
	private float bondAller;
	public float getBondAller() { return bondAller; }
	public void setBondAller(float bondAller) { this.bondAller = bondAller; }
	private float retour;
	public float getRetour() { return retour; }
	public void setRetour(float retour) { this.retour = retour; }
	private int typeMode;
	public int getTypeMode() { return typeMode; }
	public void setTypeMode(int typeMode) { this.typeMode = typeMode; }
}
