package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Accès des MaquetteVariable aux classes décrites par le DTD et au contexte de lecture/écriture.
 */
public interface MaquetteVariableFactory {

	/**
	 * @param name nom (tag) de la classe
	 * @return la classe de ce nom
	 * @exception AppliError si la classe n'est pas décrite
	 */
	MaquetteVariable getMaquetteVariable(String name) throws AppliError;

	/** @return la classe décrite de l'objet (ou d'une de ses super classes), null si aucune */
	MaquetteVariable getMaquetteVariable(Object val);

	/** @return true si les noms java sont formés selon les conventions java */
	boolean isForceJavaNameConvention();

	/** @return le répertoire des fichiers compagnons du document en cours */
	String getCurrentSubDirPath() throws AppliError;

	/** @return le support de l'écriture en cours, null hors écriture */
	SerializerSupport getSerializerSupport();
}
