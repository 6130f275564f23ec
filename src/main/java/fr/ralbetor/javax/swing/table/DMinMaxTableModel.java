package fr.ralbetor.javax.swing.table;

/**
 * Modele de table qui donne l'etendue de ses valeurs, par colonne et par ligne.
 */
public interface DMinMaxTableModel {

	/** @return la valeur minimale de la colonne */
	double getMinC(int column);

	/** @return la valeur maximale de la colonne */
	double getMaxC(int column);

	/** @return la valeur minimale de la ligne */
	double getMinL(int row);

	/** @return la valeur maximale de la ligne */
	double getMaxL(int row);
}
