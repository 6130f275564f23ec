package fr.ralbetor.javax.swing.table;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Modele de table dont les lignes se gerent depuis l'ecran: ajout, action sur les lignes
 * selectionnees, suppression.
 */
public interface TableRowAction {

	/** Ajoute une ligne. */
	void addRow() throws AppliException;

	/** Applique l'action du modele aux lignes donnees. */
	void actionRows(int[] rows) throws AppliException;

	/** Supprime les lignes donnees. */
	void removeRows(int[] rows) throws AppliException;
}
