package fr.ralbetor.javax.swing.table;

/**
 * Modele de table informe de la selection de la table au clic droit (<code>DJTable</code>).
 */
public interface SelectableTableModel {

	void setSelectedRows(int[] rows);

	void setSelectedColumns(int[] columns);
}
