/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import java.beans.PropertyVetoException;

public class Comportement {
	private FocBalAngProf focBalAngProf;
	public FocBalAngProf getFocBalAngProf() { return focBalAngProf; }
	public void setFocBalAngProf(FocBalAngProf focBalAngProf) { this.focBalAngProf = focBalAngProf; }

	private FocBalAngProfRepCapteur focBalAngProfRepCapteur;
	public FocBalAngProfRepCapteur getFocBalAngProfRepCapteur() { return focBalAngProfRepCapteur; }
	public void setFocBalAngProfRepCapteur(FocBalAngProfRepCapteur focBalAngProfRepCapteur) { this.focBalAngProfRepCapteur = focBalAngProfRepCapteur; }

	private FocDiffBalAngProf focDiffBalAngProf;
	public FocDiffBalAngProf getFocDiffBalAngProf() { return focDiffBalAngProf; }
	public void setFocDiffBalAngProf(FocDiffBalAngProf focDiffBalAngProf) { this.focDiffBalAngProf = focDiffBalAngProf; }

	private FocalisationBalayageAng focalisationBalayageAng;
	public FocalisationBalayageAng getFocalisationBalayageAng() { return focalisationBalayageAng; }
	public void setFocalisationBalayageAng(FocalisationBalayageAng focalisationBalayageAng) { this.focalisationBalayageAng = focalisationBalayageAng; }

	private FocalisationBalayageAngleDistance focalisationBalayageAngleDistance;
	public FocalisationBalayageAngleDistance getFocalisationBalayageAngleDistance() { return focalisationBalayageAngleDistance; }
	public void setFocalisationBalayageAngleDistance(FocalisationBalayageAngleDistance focalisationBalayageAngleDistance) { this.focalisationBalayageAngleDistance = focalisationBalayageAngleDistance; }

	private FocalisationDevAngulaire focalisationDevAngulaire;
	public FocalisationDevAngulaire getFocalisationDevAngulaire() { return focalisationDevAngulaire; }
	public void setFocalisationDevAngulaire(FocalisationDevAngulaire focalisationDevAngulaire) { this.focalisationDevAngulaire = focalisationDevAngulaire; }

	private FocalisationDiffPoints focalisationDiffPoints;
	public FocalisationDiffPoints getFocalisationDiffPoints() { return focalisationDiffPoints; }
	public void setFocalisationDiffPoints(FocalisationDiffPoints focalisationDiffPoints) { this.focalisationDiffPoints = focalisationDiffPoints; }

	private FocalisationPlusProfondeurs focalisationPlusProfondeurs;
	public FocalisationPlusProfondeurs getFocalisationPlusProfondeurs() { return focalisationPlusProfondeurs; }
	public void setFocalisationPlusProfondeurs(FocalisationPlusProfondeurs focalisationPlusProfondeurs) { this.focalisationPlusProfondeurs = focalisationPlusProfondeurs; }

	private FocalisationPoint focalisationPoint;
	public FocalisationPoint getFocalisationPoint() { return focalisationPoint; }
	public void setFocalisationPoint(FocalisationPoint focalisationPoint) { this.focalisationPoint = focalisationPoint; }

	private FocalisationProfAngle focalisationProfAngle;
	public FocalisationProfAngle getFocalisationProfAngle() { return focalisationProfAngle; }
	public void setFocalisationProfAngle(FocalisationProfAngle focalisationProfAngle) { this.focalisationProfAngle = focalisationProfAngle; }

	private boolean isOndeT;
	public boolean getIsOndeT() { return isOndeT; }
	public void setIsOndeT(boolean isOndeT) throws PropertyVetoException { this.isOndeT = isOndeT; }

	private LoisComportement loisComportement;
	public LoisComportement getLoisComportement() { return loisComportement; }
	public void setLoisComportement(LoisComportement loisComportement) { this.loisComportement = loisComportement; }

	private PasDeFocalisation pasDeFocalisation;
	public PasDeFocalisation getPasDeFocalisation() { return pasDeFocalisation; }
	public void setPasDeFocalisation(PasDeFocalisation pasDeFocalisation) { this.pasDeFocalisation = pasDeFocalisation; }

	private boolean rebond;
	public boolean getRebond() { return rebond; }
	public void setRebond(boolean rebond) throws PropertyVetoException { this.rebond = rebond; }

	private int typeFocalisation;
	public int getTypeFocalisation() { return typeFocalisation; }
	public void setTypeFocalisation(int typeFocalisation) throws PropertyVetoException { this.typeFocalisation = typeFocalisation; }
}
