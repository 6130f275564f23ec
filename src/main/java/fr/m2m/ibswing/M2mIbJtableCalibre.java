package fr.m2m.ibswing;

import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.m2m.javax.swing.HelpFactory;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Table calibree liee a une donnee, avec aide contextuelle. Une ligne peut avoir ses propres
 * editeurs de cellules, un par colonne (setSupplLineEditorAt), et chaque cellule le sien
 * (setCellEditors).
 */
@SuppressWarnings("serial")
public class M2mIbJtableCalibre extends IbJtableCalibre {

	private DefaultCellEditor[] supplLineEditor = null;
	private int supplLine = -1;
	private DefaultCellEditor[][] cellEditors = null;

	public M2mIbJtableCalibre() {
		super();
		HelpFactory.createHelp(this);
	}

	public M2mIbJtableCalibre(boolean reorganize) {
		super(reorganize);
		HelpFactory.createHelp(this);
	}

	/**
	 * Editeurs des cellules de la ligne line : supplEditor[colonne du modele] ; une case null
	 * garde l'editeur normal de la colonne.
	 */
	public void setSupplLineEditorAt(DefaultCellEditor[] supplEditor, int line) {
		this.supplLineEditor = supplEditor;
		this.supplLine = line;
	}

	/**
	 * Editeurs des cellules : cellEditors[ligne][colonne du modele] ; une ligne ou une case null
	 * garde l'editeur normal de la colonne.
	 */
	public void setCellEditors(DefaultCellEditor[][] cellEditors) {
		this.cellEditors = cellEditors;
	}

	public TableCellEditor getCellEditor(int row, int column) {
		if (supplLineEditor != null && row == supplLine) {
			int modelColumn = convertColumnIndexToModel(column);
			if (modelColumn >= 0 && modelColumn < supplLineEditor.length && supplLineEditor[modelColumn] != null) {
				return supplLineEditor[modelColumn];
			}
		}
		if (cellEditors != null && row >= 0 && row < cellEditors.length && cellEditors[row] != null) {
			int modelColumn = convertColumnIndexToModel(column);
			if (modelColumn >= 0 && modelColumn < cellEditors[row].length && cellEditors[row][modelColumn] != null) {
				return cellEditors[row][modelColumn];
			}
		}
		return super.getCellEditor(row, column);
	}
}
