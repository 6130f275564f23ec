package fr.ralbetor.application.main;

import fr.ralbetor.application.plugin.PluginsSupport;

import java.awt.Component;
import java.util.Properties;

/**
 * Application courante, enregistree aupres de {@link ApplicationServeur}.<br>
 * Les repertoires rendus peuvent etre null : ApplicationServeur applique alors ses regles par
 * defaut (proprietes systeme, workspace, repertoire d'installation).
 */
public interface Application {

	/** @return les arguments de la ligne de commande */
	public String[] getArgs();

	/** @return le repertoire de configuration, ou null */
	public String getConfigDir();

	/** @return le repertoire des constantes, ou null */
	public String getConstDir();

	/** @return le repertoire des donnees, ou null */
	public String getDataDir();

	/** @return le composant principal (la fenetre de l'application) */
	public Component getMainComponent();

	/** @return le nom de la fenetre principale */
	public String getMainFrameName();

	/** @return le repertoire des plugins, ou null */
	public String getPluginsDir();

	/** @return le support des plugins, ou null */
	public PluginsSupport getPluginsSupport();

	/** @return les proprietes de l'application (completees par ApplicationServeur), ou null */
	public Properties getProperties();

	/** @return le repertoire temporaire, ou null */
	public String getTmpDir();

	/** @return le repertoire de travail, ou null */
	public String getWorkspaceDir();
}
