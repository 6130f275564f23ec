/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpmodels;

import java.beans.PropertyVetoException;

public class Mode {
	private int aller;
	public int getAller() { return aller; }
	public void setAller(int aller) { this.aller = aller; }

	private int bondAller;
	public int getBondAller() { return bondAller; }
	public void setBondAller(int bondAller) { this.bondAller = bondAller; }

	private int retour;
	public int getRetour() { return retour; }
	public void setRetour(int retour) { this.retour = retour; }

	private int typeMode;
	public int getTypeMode() { return typeMode; }
	public void setTypeMode(int typeMode) throws PropertyVetoException { this.typeMode = typeMode; }
}
