package fr.ralbetor.application.plugin;

import fr.ralbetor.application.errtrace.AppliException;

import java.net.URL;

/**
 * Service d'un plugin qui enregistre ses propres donnees avec celles d'un document, dans le
 * repertoire du document, et les relit a son ouverture.
 */
public interface SavePlugin {

	/**
	 * Enregistre les donnees du plugin.
	 * 
	 * @param dir repertoire du document enregistre
	 */
	public void savePluginDatas(URL dir) throws AppliException;

	/**
	 * Relit les donnees du plugin.
	 * 
	 * @param dir repertoire du document ouvert
	 */
	public void readPluginDatas(URL dir) throws AppliException;
}
