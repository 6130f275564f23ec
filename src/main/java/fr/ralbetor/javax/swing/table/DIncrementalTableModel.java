package fr.ralbetor.javax.swing.table;

/**
 * Modele de table dont les colonnes numeriques ont un pas d'increment: les boutons + et - de
 * l'entete de <code>DJTable</code> ajoutent ou retirent ce pas aux cellules selectionnees.
 */
public interface DIncrementalTableModel {

	/**
	 * @return le pas de la colonne (0: pas d'increment)
	 */
	double getIncrement(int column);

	/**
	 * @param column la colonne
	 * @param inc le nouveau pas
	 */
	void setIncrement(int column, double inc);
}
