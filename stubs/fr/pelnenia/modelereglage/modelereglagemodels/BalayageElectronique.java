/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class BalayageElectronique {
	private BalayageQuelconque balayageQuelconque;
	public BalayageQuelconque getBalayageQuelconque() { return balayageQuelconque; }
	public void setBalayageQuelconque(BalayageQuelconque balayageQuelconque) { this.balayageQuelconque = balayageQuelconque; }

	private BalayageSimple balayageSimple;
	public BalayageSimple getBalayageSimple() { return balayageSimple; }
	public void setBalayageSimple(BalayageSimple balayageSimple) { this.balayageSimple = balayageSimple; }
}
