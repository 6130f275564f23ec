package fr.ralbetor.application.plugin;

/**
 * Plugin de l'application.<br>
 * Un plugin est une classe publique, avec un constructeur public sans argument, qui implemente
 * cette interface et les interfaces des services qu'elle rend (SavePlugin...). Elle est declaree
 * dans un jar du repertoire des plugins, par le fichier
 * <code>META-INF/services/fr.ralbetor.application.plugin.GenericPlugin</code> (un nom de classe
 * par ligne).
 * 
 * @see PluginsSupport
 */
public interface GenericPlugin {

	/** @return le nom du plugin */
	public String getName();
}
