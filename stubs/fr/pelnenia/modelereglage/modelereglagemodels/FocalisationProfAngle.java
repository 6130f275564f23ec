/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import java.beans.PropertyVetoException;

public class FocalisationProfAngle {
	private float anglePlanIncident;
	public float getAnglePlanIncident() { return anglePlanIncident; }
	public void setAnglePlanIncident(float anglePlanIncident) throws PropertyVetoException { this.anglePlanIncident = anglePlanIncident; }

	private float profondeur;
	public float getProfondeur() { return profondeur; }
	public void setProfondeur(float profondeur) throws PropertyVetoException { this.profondeur = profondeur; }

	private short typeAlgoAngleProfondeur;
	public short getTypeAlgoAngleProfondeur() { return typeAlgoAngleProfondeur; }
	public void setTypeAlgoAngleProfondeur(short typeAlgoAngleProfondeur) throws PropertyVetoException { this.typeAlgoAngleProfondeur = typeAlgoAngleProfondeur; }
}
