/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import java.beans.PropertyVetoException;

public class FocBalAngProfRepCapteur {
	private float angleArrivee;
	public float getAngleArrivee() { return angleArrivee; }
	public void setAngleArrivee(float angleArrivee) throws PropertyVetoException { this.angleArrivee = angleArrivee; }

	private float angleDepart;
	public float getAngleDepart() { return angleDepart; }
	public void setAngleDepart(float angleDepart) throws PropertyVetoException { this.angleDepart = angleDepart; }

	private boolean bijectionSeqFocal;
	public boolean getBijectionSeqFocal() { return bijectionSeqFocal; }
	public void setBijectionSeqFocal(boolean bijectionSeqFocal) { this.bijectionSeqFocal = bijectionSeqFocal; }

	private float distanceArrivee;
	public float getDistanceArrivee() { return distanceArrivee; }
	public void setDistanceArrivee(float distanceArrivee) throws PropertyVetoException { this.distanceArrivee = distanceArrivee; }

	private float distanceDepart;
	public float getDistanceDepart() { return distanceDepart; }
	public void setDistanceDepart(float distanceDepart) throws PropertyVetoException { this.distanceDepart = distanceDepart; }

	private int nbPas;
	public int getNbPas() { return nbPas; }
	public void setNbPas(int nbPas) throws PropertyVetoException { this.nbPas = nbPas; }

	private short typeAlgoAngleProfondeur;
	public short getTypeAlgoAngleProfondeur() { return typeAlgoAngleProfondeur; }
	public void setTypeAlgoAngleProfondeur(short typeAlgoAngleProfondeur) throws PropertyVetoException { this.typeAlgoAngleProfondeur = typeAlgoAngleProfondeur; }
}
