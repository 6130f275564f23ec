/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class SoudureBAB {
	private Chanfrein chanfrein;
	public Chanfrein getChanfrein() { return chanfrein; }
	public void setChanfrein(Chanfrein chanfrein) { this.chanfrein = chanfrein; }

	private ConfigurationSoudure configurationSoudure;
	public ConfigurationSoudure getConfigurationSoudure() { return configurationSoudure; }
	public void setConfigurationSoudure(ConfigurationSoudure configurationSoudure) { this.configurationSoudure = configurationSoudure; }

	private EpaisseurDelardage epaisseurDelardage;
	public EpaisseurDelardage getEpaisseurDelardage() { return epaisseurDelardage; }
	public void setEpaisseurDelardage(EpaisseurDelardage epaisseurDelardage) { this.epaisseurDelardage = epaisseurDelardage; }

	private HeatAffectedArea heatAffectedArea;
	public HeatAffectedArea getHeatAffectedArea() { return heatAffectedArea; }
	public void setHeatAffectedArea(HeatAffectedArea heatAffectedArea) { this.heatAffectedArea = heatAffectedArea; }
}
