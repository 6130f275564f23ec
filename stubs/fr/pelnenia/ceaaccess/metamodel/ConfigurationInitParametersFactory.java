/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.metamodel;

/** Parametres d'initialisation d'une configuration. */
public final class ConfigurationInitParametersFactory {
	private ConfigurationInitParametersFactory() {
	}

	public static ConfigurationInitParameters empty() {
		return new ConfigurationInitParameters();
	}

	/** Parametres d'initialisation : aucun pour une configuration vide. */
	public static final class ConfigurationInitParameters {
		private ConfigurationInitParameters() {
		}
	}
}
