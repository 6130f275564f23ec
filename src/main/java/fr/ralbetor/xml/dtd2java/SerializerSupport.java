package fr.ralbetor.xml.dtd2java;

/**
 * Support de l'écriture en cours : les convertisseurs fichier y déclarent les fichiers
 * compagnons qu'ils produisent.
 */
public interface SerializerSupport {

	/** @return true si les anciens fichiers sont sauvegardés avant l'écriture */
	boolean isBackupOldFiles();

	/** déclare un fichier compagnon produit par l'écriture en cours (nom court) */
	void addFile(String fileName);
}
