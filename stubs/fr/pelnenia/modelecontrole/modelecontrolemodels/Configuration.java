/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelecontrole.modelecontrolemodels;

public class Configuration {
	private ConfigurationsCoude configurationsCoude;
	public ConfigurationsCoude getConfigurationsCoude() { return configurationsCoude; }
	public void setConfigurationsCoude(ConfigurationsCoude configurationsCoude) { this.configurationsCoude = configurationsCoude; }

	private ConfigurationsPieceCAO3D configurationsPieceCAO3D;
	public ConfigurationsPieceCAO3D getConfigurationsPieceCAO3D() { return configurationsPieceCAO3D; }
	public void setConfigurationsPieceCAO3D(ConfigurationsPieceCAO3D configurationsPieceCAO3D) { this.configurationsPieceCAO3D = configurationsPieceCAO3D; }

	private ConfigurationsPieceConique configurationsPieceConique;
	public ConfigurationsPieceConique getConfigurationsPieceConique() { return configurationsPieceConique; }
	public void setConfigurationsPieceConique(ConfigurationsPieceConique configurationsPieceConique) { this.configurationsPieceConique = configurationsPieceConique; }

	private ConfigurationsPieceCoordCylLongitudinal configurationsPieceCoordCylLongitudinal;
	public ConfigurationsPieceCoordCylLongitudinal getConfigurationsPieceCoordCylLongitudinal() { return configurationsPieceCoordCylLongitudinal; }
	public void setConfigurationsPieceCoordCylLongitudinal(ConfigurationsPieceCoordCylLongitudinal configurationsPieceCoordCylLongitudinal) { this.configurationsPieceCoordCylLongitudinal = configurationsPieceCoordCylLongitudinal; }

	private ConfigurationsPieceCylindrique configurationsPieceCylindrique;
	public ConfigurationsPieceCylindrique getConfigurationsPieceCylindrique() { return configurationsPieceCylindrique; }
	public void setConfigurationsPieceCylindrique(ConfigurationsPieceCylindrique configurationsPieceCylindrique) { this.configurationsPieceCylindrique = configurationsPieceCylindrique; }

	private ConfigurationsPieceExtrusion configurationsPieceExtrusion;
	public ConfigurationsPieceExtrusion getConfigurationsPieceExtrusion() { return configurationsPieceExtrusion; }
	public void setConfigurationsPieceExtrusion(ConfigurationsPieceExtrusion configurationsPieceExtrusion) { this.configurationsPieceExtrusion = configurationsPieceExtrusion; }

	private ConfigurationsPieceExtrusionMonotone configurationsPieceExtrusionMonotone;
	public ConfigurationsPieceExtrusionMonotone getConfigurationsPieceExtrusionMonotone() { return configurationsPieceExtrusionMonotone; }
	public void setConfigurationsPieceExtrusionMonotone(ConfigurationsPieceExtrusionMonotone configurationsPieceExtrusionMonotone) { this.configurationsPieceExtrusionMonotone = configurationsPieceExtrusionMonotone; }

	private ConfigurationsPiecePFC configurationsPiecePFC;
	public ConfigurationsPiecePFC getConfigurationsPiecePFC() { return configurationsPiecePFC; }
	public void setConfigurationsPiecePFC(ConfigurationsPiecePFC configurationsPiecePFC) { this.configurationsPiecePFC = configurationsPiecePFC; }

	private ConfigurationsPiecePlane configurationsPiecePlane;
	public ConfigurationsPiecePlane getConfigurationsPiecePlane() { return configurationsPiecePlane; }
	public void setConfigurationsPiecePlane(ConfigurationsPiecePlane configurationsPiecePlane) { this.configurationsPiecePlane = configurationsPiecePlane; }

	private ConfigurationsPieceRevolution configurationsPieceRevolution;
	public ConfigurationsPieceRevolution getConfigurationsPieceRevolution() { return configurationsPieceRevolution; }
	public void setConfigurationsPieceRevolution(ConfigurationsPieceRevolution configurationsPieceRevolution) { this.configurationsPieceRevolution = configurationsPieceRevolution; }

	private ConfigurationsPieceRevolutionMonotone configurationsPieceRevolutionMonotone;
	public ConfigurationsPieceRevolutionMonotone getConfigurationsPieceRevolutionMonotone() { return configurationsPieceRevolutionMonotone; }
	public void setConfigurationsPieceRevolutionMonotone(ConfigurationsPieceRevolutionMonotone configurationsPieceRevolutionMonotone) { this.configurationsPieceRevolutionMonotone = configurationsPieceRevolutionMonotone; }

	private ConfigurationsPieceSpherique configurationsPieceSpherique;
	public ConfigurationsPieceSpherique getConfigurationsPieceSpherique() { return configurationsPieceSpherique; }
	public void setConfigurationsPieceSpherique(ConfigurationsPieceSpherique configurationsPieceSpherique) { this.configurationsPieceSpherique = configurationsPieceSpherique; }

	private ConfigurationsPieceTeeWeld configurationsPieceTeeWeld;
	public ConfigurationsPieceTeeWeld getConfigurationsPieceTeeWeld() { return configurationsPieceTeeWeld; }
	public void setConfigurationsPieceTeeWeld(ConfigurationsPieceTeeWeld configurationsPieceTeeWeld) { this.configurationsPieceTeeWeld = configurationsPieceTeeWeld; }

	private ConfigurationsPiquage configurationsPiquage;
	public ConfigurationsPiquage getConfigurationsPiquage() { return configurationsPiquage; }
	public void setConfigurationsPiquage(ConfigurationsPiquage configurationsPiquage) { this.configurationsPiquage = configurationsPiquage; }

	private int typeConfiguration;
	public int getTypeConfiguration() { return typeConfiguration; }
	public void setTypeConfiguration(int typeConfiguration) { this.typeConfiguration = typeConfiguration; }

	private int typeSensOrientation;
	public int getTypeSensOrientation() { return typeSensOrientation; }
	public void setTypeSensOrientation(int typeSensOrientation) { this.typeSensOrientation = typeSensOrientation; }
}
