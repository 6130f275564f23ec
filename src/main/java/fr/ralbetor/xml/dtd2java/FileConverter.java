package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

import java.util.Properties;

/**
 * Convertisseur qui range la valeur d'une variable dans un fichier compagnon du document XML ;
 * le document ne garde que les propriétés du fichier (dont "filename").
 */
public interface FileConverter {

	/** @return l'extension des fichiers produits */
	String getFileExt();

	/**
	 * Relit la valeur depuis le fichier.
	 * @param fileFullPath chemin complet du fichier
	 * @param prop propriétés lues dans le document
	 */
	Object valueOf(String fileFullPath, Properties prop, MaquetteVariable mvTarget, Object parent, String[] args) throws AppliError;

	/**
	 * Ecrit la valeur dans le fichier.
	 * @return les propriétés à garder dans le document, null pour ne rien écrire
	 */
	Properties toXmlString(String fileFullPath, Object src, MaquetteVariable mvTarget, Object ctx, String[] args) throws AppliError;
}
