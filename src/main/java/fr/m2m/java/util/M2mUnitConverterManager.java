package fr.m2m.java.util;

/**
 * Fournit le convertisseur d'unites d'une rafale, pris soit dans le reglage actif, soit dans le
 * reglage relu par le gestionnaire de sources.
 */
public interface M2mUnitConverterManager {

	/**
	 * @param reglage vrai pour le reglage actif, faux pour le reglage courant des sources
	 * @param numRafale numero de la rafale
	 * @return le convertisseur, ou null s'il n'y a pas de reglage
	 */
	M2mUnitConverter getM2mUnitConverter(boolean reglage, int numRafale);
}
