package fr.m2m.exportation;

import java.awt.event.ActionListener;

/**
 * Implemented by tools that can export their data as ASCII text.
 */
public interface ExportableAscii {

	/**
	 * Action command string that triggers an ASCII export.
	 */
	public final static String actionCommand = "EXPORT_ASCII";

	public ActionListener getExportableAsciiDelegate();

	/**
	 * Indique si l'outil est ou non d'export ASCII
	 */
	public boolean isExportAsciiAvailable();

	/**
	 * Retourne la suggestion de nom pour le fichier d'export ASCII
	 */
	public String getExportOutputFileName();

}
