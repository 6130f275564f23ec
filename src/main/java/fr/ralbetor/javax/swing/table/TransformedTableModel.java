package fr.ralbetor.javax.swing.table;

import javax.swing.table.TableModel;

/**
 * Modele de table qui presente un modele source sous une autre forme (conversion des valeurs,
 * transposition, cellules supplementaires...). Voir <code>DJTable.setTransformedTableModel</code>.
 */
public interface TransformedTableModel extends TableModel {

	/**
	 * @return le modele source, ou null
	 */
	TableModel getSourceTableModel();

	/**
	 * @param srcModel le nouveau modele source
	 */
	void setSourceTableModel(TableModel srcModel);
}
