package fr.m2m.application;

/**
 * Application qui sait si elle tourne en mode usine.
 */
public interface FactoryCheckable {

	/**
	 * @return vrai en mode usine
	 */
	boolean checkFactoryKey();
}
