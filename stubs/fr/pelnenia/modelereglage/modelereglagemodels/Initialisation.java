/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import fr.pelnenia.modelereglage.modelereglageextend.OptionsFTP;
import fr.pelnenia.modelereglage.modelereglageextend.OptionsFTPAdaptative;

public class Initialisation {
	private BalayageElectroniqueLineaire balayageElectroniqueLineaire;
	public BalayageElectroniqueLineaire getBalayageElectroniqueLineaire() { return balayageElectroniqueLineaire; }
	public void setBalayageElectroniqueLineaire(BalayageElectroniqueLineaire balayageElectroniqueLineaire) { this.balayageElectroniqueLineaire = balayageElectroniqueLineaire; }

	private int choixFonction;
	public int getChoixFonction() { return choixFonction; }
	public void setChoixFonction(int choixFonction) { this.choixFonction = choixFonction; }

	private OptionsFTP optionsFTP;
	public OptionsFTP getOptionsFTP() { return optionsFTP; }
	public void setOptionsFTP(OptionsFTP optionsFTP) { this.optionsFTP = optionsFTP; }

	private OptionsFTPAdaptative optionsFTPAdaptative;
	public OptionsFTPAdaptative getOptionsFTPAdaptative() { return optionsFTPAdaptative; }
	public void setOptionsFTPAdaptative(OptionsFTPAdaptative optionsFTPAdaptative) { this.optionsFTPAdaptative = optionsFTPAdaptative; }
}
