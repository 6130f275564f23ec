/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import java.beans.PropertyVetoException;

public class FocBalAngProf {
	private float angleArrivee;
	public float getAngleArrivee() { return angleArrivee; }
	public void setAngleArrivee(float angleArrivee) throws PropertyVetoException { this.angleArrivee = angleArrivee; }

	private float angleDepart;
	public float getAngleDepart() { return angleDepart; }
	public void setAngleDepart(float angleDepart) throws PropertyVetoException { this.angleDepart = angleDepart; }

	private boolean bijectionSeqFocal;
	public boolean getBijectionSeqFocal() { return bijectionSeqFocal; }
	public void setBijectionSeqFocal(boolean bijectionSeqFocal) { this.bijectionSeqFocal = bijectionSeqFocal; }

	private int nbPas;
	public int getNbPas() { return nbPas; }
	public void setNbPas(int nbPas) throws PropertyVetoException { this.nbPas = nbPas; }

	private OrientationPlan orientationPlan;
	public OrientationPlan getOrientationPlan() { return orientationPlan; }
	public void setOrientationPlan(OrientationPlan orientationPlan) { this.orientationPlan = orientationPlan; }

	private float profArrivee;
	public float getProfArrivee() { return profArrivee; }
	public void setProfArrivee(float profArrivee) throws PropertyVetoException { this.profArrivee = profArrivee; }

	private float profDepart;
	public float getProfDepart() { return profDepart; }
	public void setProfDepart(float profDepart) throws PropertyVetoException { this.profDepart = profDepart; }

	private short typeAlgoAngleProfondeur;
	public short getTypeAlgoAngleProfondeur() { return typeAlgoAngleProfondeur; }
	public void setTypeAlgoAngleProfondeur(short typeAlgoAngleProfondeur) throws PropertyVetoException { this.typeAlgoAngleProfondeur = typeAlgoAngleProfondeur; }
}
