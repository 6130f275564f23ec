/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

public class ModeleControle {
	private Configuration[] configurations = new Configuration[0];
	public Configuration[] getConfigurations() { return configurations; }
	public Configuration getConfigurations(int index) { return configurations[index]; }
	public int getConfigurationsLength() { return configurations.length; }
	public void setConfigurations(Configuration[] configurations) { this.configurations = configurations; }

	private Positionnement[] positionnements = new Positionnement[0];
	public Positionnement[] getPositionnements() { return positionnements; }
	public Positionnement getPositionnements(int index) { return positionnements[index]; }
	public int getPositionnementsLength() { return positionnements.length; }
	public void setPositionnements(Positionnement[] positionnements) { this.positionnements = positionnements; }

	private ConfigurationMecanique configurationMecanique;
	public ConfigurationMecanique getConfigurationMecanique() { return configurationMecanique; }
	public void setConfigurationMecanique(ConfigurationMecanique configurationMecanique) { this.configurationMecanique = configurationMecanique; }

	private MilieuCouplant milieuCouplant;
	public MilieuCouplant getMilieuCouplant() { return milieuCouplant; }
	public void setMilieuCouplant(MilieuCouplant milieuCouplant) { this.milieuCouplant = milieuCouplant; }

	private int typeSystemeControle;
	public int getTypeSystemeControle() { return typeSystemeControle; }
	public void setTypeSystemeControle(int typeSystemeControle) { this.typeSystemeControle = typeSystemeControle; }
}
