package fr.ralbetor.report;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;

/**
 * Objet qui sait construire un document de rapport.
 */
public interface Reportable {

	/**
	 * Construit le rapport.
	 * 
	 * @return le fichier du rapport construit
	 */
	public DFile buildReport() throws AppliException;
}
