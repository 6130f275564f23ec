/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

public class ConfigurationMecanique {
	private LiaisonSouple liaisonSouple;
	public LiaisonSouple getLiaisonSouple() { return liaisonSouple; }
	public void setLiaisonSouple(LiaisonSouple liaisonSouple) { this.liaisonSouple = liaisonSouple; }

	private int typeConfigurationMecanique;
	public int getTypeConfigurationMecanique() { return typeConfigurationMecanique; }
	public void setTypeConfigurationMecanique(int typeConfigurationMecanique) { this.typeConfigurationMecanique = typeConfigurationMecanique; }
}
