package fr.ralbetor.application.main;

import java.util.HashMap;

/**
 * Application qui fournit un dictionnaire de traduction de ses libelles vers la langue courante.
 */
public interface LangSupport {

	/**
	 * @return le dictionnaire (libelle -> libelle traduit) de la langue courante, ou null
	 */
	public HashMap getDictionaryToLang();
}
