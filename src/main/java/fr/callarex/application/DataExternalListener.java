package fr.callarex.application;

/**
 * Affichage d'un plug-in qui peut recevoir les donnees acquises : il n'est enregistre aupres du
 * moteur d'acquisition que s'il les demande.
 */
public interface DataExternalListener {

	/**
	 * @return vrai si le plug-in veut recevoir les donnees acquises
	 */
	boolean isDataExternalListener();
}
