package fr.ralbetor.javax.swing.table;

/**
 * Modele de table echantillonne a pas regulier: la position d'une colonne (ou d'une ligne) est
 * <code>offset + indice * pas</code>.
 */
public interface DStepTableModel {

	/** @return le pas entre deux colonnes */
	double getColStep(int col);

	/** @return le pas entre deux lignes */
	double getRowStep(int row);

	/** @return la position de la premiere colonne */
	double getColOffset(int col);

	/** @return la position de la premiere ligne */
	double getRowOffset(int row);

	/** @return les indices des colonnes echantillonnees a pas regulier */
	int[] getSteppedColumn();

	/** @return les indices des lignes echantillonnees a pas regulier */
	int[] getSteppedRow();
}
