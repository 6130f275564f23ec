package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

import java.io.PrintWriter;

/**
 * Générateur de source complémentaire nommé dans le DTD par l'attribut spécial
 * <b>dtd2java:SrcGen</b>, appelé à chaque section (type 0 à 8) de l'écriture d'une classe.
 */
public interface SrcGenerator {

	/**
	 * @param writer sortie du source de la classe
	 * @param cl classe en cours d'écriture
	 * @param type section en cours
	 * @param addFlg true si un générateur précédent a déjà écrit dans cette section
	 * @return true si des lignes ont été écrites
	 */
	boolean writeSrc(PrintWriter writer, MaquetteClass cl, short type, boolean addFlg) throws AppliError;
}
