package fr.ralbetor.xml.swingutil;

import fr.ralbetor.application.main.ApplicationServeur;

/**
 * Répertoire de travail partagé des sélecteurs de documents XML (lecture et écriture).
 */
public class XmlFileChooserReadWrite {

	private static XmlFileChooserReadWrite instance;

	private String workingDirectory;

	private XmlFileChooserReadWrite() {
	}

	public static synchronized XmlFileChooserReadWrite getInstance() {
		if (instance == null) {
			instance = new XmlFileChooserReadWrite();
		}
		return instance;
	}

	/** @param dir répertoire de travail, null pour le répertoire de données de l'application */
	public void setWorkingDirectory(String dir) {
		workingDirectory = dir;
	}

	/** @return le répertoire de travail, par défaut le répertoire de données de l'application */
	public String getWorkingDirectory() {
		if (workingDirectory == null) {
			return ApplicationServeur.getAppliDataDir();
		}
		return workingDirectory;
	}
}
