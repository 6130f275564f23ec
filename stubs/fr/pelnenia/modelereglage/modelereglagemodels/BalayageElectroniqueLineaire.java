/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class BalayageElectroniqueLineaire {
	private BalayageEmiRec balayageEmiRec;
	public BalayageEmiRec getBalayageEmiRec() { return balayageEmiRec; }
	public void setBalayageEmiRec(BalayageEmiRec balayageEmiRec) { this.balayageEmiRec = balayageEmiRec; }

	private BalayageMatriciel balayageMatriciel;
	public BalayageMatriciel getBalayageMatriciel() { return balayageMatriciel; }
	public void setBalayageMatriciel(BalayageMatriciel balayageMatriciel) { this.balayageMatriciel = balayageMatriciel; }

	private BalayageSimple balayageSimple;
	public BalayageSimple getBalayageSimple() { return balayageSimple; }
	public void setBalayageSimple(BalayageSimple balayageSimple) { this.balayageSimple = balayageSimple; }

	private int typeBalayageElectroniqueLineaire;
	public int getTypeBalayageElectroniqueLineaire() { return typeBalayageElectroniqueLineaire; }
	public void setTypeBalayageElectroniqueLineaire(int typeBalayageElectroniqueLineaire) { this.typeBalayageElectroniqueLineaire = typeBalayageElectroniqueLineaire; }
}
