/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import java.beans.PropertyVetoException;

public class FocalisationBalayageAng {
	private float angleArrivee;
	public float getAngleArrivee() { return angleArrivee; }
	public void setAngleArrivee(float angleArrivee) throws PropertyVetoException { this.angleArrivee = angleArrivee; }

	private float angleArriveeRebond;
	public float getAngleArriveeRebond() { return angleArriveeRebond; }
	public void setAngleArriveeRebond(float angleArriveeRebond) { this.angleArriveeRebond = angleArriveeRebond; }

	private float angleDepart;
	public float getAngleDepart() { return angleDepart; }
	public void setAngleDepart(float angleDepart) throws PropertyVetoException { this.angleDepart = angleDepart; }

	private float angleDepartRebond;
	public float getAngleDepartRebond() { return angleDepartRebond; }
	public void setAngleDepartRebond(float angleDepartRebond) { this.angleDepartRebond = angleDepartRebond; }

	private boolean bijectionSeqFocal;
	public boolean getBijectionSeqFocal() { return bijectionSeqFocal; }
	public void setBijectionSeqFocal(boolean bijectionSeqFocal) { this.bijectionSeqFocal = bijectionSeqFocal; }

	private int nbPas;
	public int getNbPas() { return nbPas; }
	public void setNbPas(int nbPas) throws PropertyVetoException { this.nbPas = nbPas; }

	private OrientationPlan orientationPlan;
	public OrientationPlan getOrientationPlan() { return orientationPlan; }
	public void setOrientationPlan(OrientationPlan orientationPlan) { this.orientationPlan = orientationPlan; }

	private float pasAngulaire;
	public float getPasAngulaire() { return pasAngulaire; }
	public void setPasAngulaire(float pasAngulaire) { this.pasAngulaire = pasAngulaire; }

	private boolean rebond;
	public boolean getRebond() { return rebond; }
	public void setRebond(boolean rebond) { this.rebond = rebond; }
}
