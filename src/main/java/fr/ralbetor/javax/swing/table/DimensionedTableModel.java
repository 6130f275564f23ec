package fr.ralbetor.javax.swing.table;

import fr.ralbetor.dimension.DataDimension;

import javax.swing.table.TableModel;

/**
 * Modele de table dont les valeurs sont reperees par des dimensions (<code>DataDimension</code>):
 * une dimension par colonne, identifiee par son id.
 */
public interface DimensionedTableModel extends TableModel {

	/** @return le nombre de dimensions */
	int getDimensionsLength();

	/** @return les dimensions, dans l'ordre des colonnes */
	DataDimension[] getDimensions();

	/** @return la dimension d'indice donne */
	DataDimension getDimensions(int indx);

	/** @return la dimension de nom donne, ou null */
	DataDimension getDimensions(String dimName);

	/** @return l'indice de la dimension d'id donne, ou -1 */
	int getDimensionIndex(String id);

	/** @return la dimension portee par la colonne */
	DataDimension getColDimension(int col);

	/** @return la dimension portee par la ligne, ou null */
	DataDimension getRowDimension(int row);

	/** @return le nom du modele */
	String getName();
}
