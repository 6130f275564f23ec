/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class BalayageMatriciel {
	private BalayageMatricielEmission balayageMatricielEmission;
	public BalayageMatricielEmission getBalayageMatricielEmission() { return balayageMatricielEmission; }
	public void setBalayageMatricielEmission(BalayageMatricielEmission balayageMatricielEmission) { this.balayageMatricielEmission = balayageMatricielEmission; }

	private BalayageMatricielReception balayageMatricielReception;
	public BalayageMatricielReception getBalayageMatricielReception() { return balayageMatricielReception; }
	public void setBalayageMatricielReception(BalayageMatricielReception balayageMatricielReception) { this.balayageMatricielReception = balayageMatricielReception; }
}
