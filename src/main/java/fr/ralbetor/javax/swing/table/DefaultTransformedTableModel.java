package fr.ralbetor.javax.swing.table;

import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Modele transforme par defaut: presente le modele source, transpose ou non, entoure de
 * cellules supplementaires ("extra"), selon un {@link OffsetCoordTransformer}.
 * <p>
 * Les cellules supplementaires forment une ligne au nord et/ou au sud de la grille des cellules
 * source, et une colonne a l'ouest et/ou a l'est. Elles ne sont pas dans le modele source: leurs
 * valeurs passent par {@link #getExtraValueAt(int, int)} et {@link #setExtraValueAt(Object, int, int)},
 * qui recoivent les coordonnees de la cellule dans la grille (-1 pour la ligne nord ou la colonne
 * ouest, le nombre de lignes ou de colonnes de la grille pour le sud ou l'est), sans
 * transposition: en mode transpose, la ligne de la grille est la colonne du modele source.
 * </p>
 * <p>
 * Par defaut le transformeur est l'identite: le modele presente le modele source tel quel.
 * </p>
 */
public class DefaultTransformedTableModel extends AbstractTableModel implements TransformedTableModel {

	/**
	 * Place de la grille des cellules source dans le modele transforme: transposition et
	 * cellules supplementaires au nord, au sud, a l'est et a l'ouest.
	 */
	public static class OffsetCoordTransformer {
		private final boolean transposed;
		private final int north;
		private final int south;
		private final int east;
		private final int west;

		/**
		 * @param transposed les lignes du modele source sont presentees en colonnes
		 * @param cellEditorNorth une ligne supplementaire au-dessus de la grille
		 * @param cellEditorSouth une ligne supplementaire au-dessous de la grille
		 * @param cellEditorEast une colonne supplementaire a droite de la grille
		 * @param cellEditorWest une colonne supplementaire a gauche de la grille
		 */
		public OffsetCoordTransformer(boolean transposed, boolean cellEditorNorth, boolean cellEditorSouth,
				boolean cellEditorEast, boolean cellEditorWest) {
			this.transposed = transposed;
			north = cellEditorNorth ? 1 : 0;
			south = cellEditorSouth ? 1 : 0;
			east = cellEditorEast ? 1 : 0;
			west = cellEditorWest ? 1 : 0;
		}

		public boolean isTransposed() {
			return transposed;
		}

		/**
		 * @return la ligne de la grille correspondant a la ligne <code>row</code> du modele
		 *         transforme (-1 pour la ligne nord)
		 */
		public int getSourceRowIndex(int row) {
			return row - north;
		}

		/**
		 * @return la colonne de la grille correspondant a la colonne <code>column</code> du
		 *         modele transforme (-1 pour la colonne ouest)
		 */
		public int getSourceColumnIndex(int column) {
			return column - west;
		}

		/**
		 * @return la ligne du modele transforme correspondant a la ligne de la grille
		 */
		public int getViewRowIndex(int gridRow) {
			return gridRow + north;
		}

		/**
		 * @return la colonne du modele transforme correspondant a la colonne de la grille
		 */
		public int getViewColumnIndex(int gridColumn) {
			return gridColumn + west;
		}

		/** @return le nombre de lignes supplementaires (nord et sud) */
		public int getExtraRowCount() {
			return north + south;
		}

		/** @return le nombre de colonnes supplementaires (ouest et est) */
		public int getExtraColumnCount() {
			return west + east;
		}
	}

	/** Le modele source. */
	protected TableModel srcTableModel = null;

	/** La transformation appliquee au modele source (jamais null). */
	protected OffsetCoordTransformer transformer;

	// Values of the extra cells, by grid coordinates "row,column".
	private final HashMap<String, Object> extraValues = new HashMap<String, Object>();

	private final TableModelListener sourceListener = new TableModelListener() {
		public void tableChanged(TableModelEvent e) {
			sourceTableChanged(e);
		}
	};

	public DefaultTransformedTableModel() {
		this(null);
	}

	/**
	 * @param transformer la transformation (null: identite)
	 */
	public DefaultTransformedTableModel(OffsetCoordTransformer transformer) {
		super();
		setTransformer(transformer);
	}

	public OffsetCoordTransformer getTransformer() {
		return transformer;
	}

	/**
	 * @param t la transformation (null: identite)
	 */
	public void setTransformer(OffsetCoordTransformer t) {
		transformer = (t != null) ? t : new OffsetCoordTransformer(false, false, false, false, false);
		fireTableStructureChanged();
	}

	public TableModel getSourceTableModel() {
		return srcTableModel;
	}

	public void setSourceTableModel(TableModel srcModel) {
		if (srcTableModel != null)
			srcTableModel.removeTableModelListener(sourceListener);
		srcTableModel = srcModel;
		if (srcTableModel != null)
			srcTableModel.addTableModelListener(sourceListener);
		fireTableStructureChanged();
	}

	/**
	 * @return true si les lignes du modele source sont presentees en colonnes
	 */
	public boolean isTransposed() {
		return transformer.isTransposed();
	}

	// Size of the grid of source cells, in this model's orientation.
	private int getGridRowCount() {
		if (srcTableModel == null)
			return 0;
		return isTransposed() ? srcTableModel.getColumnCount() : srcTableModel.getRowCount();
	}

	private int getGridColumnCount() {
		if (srcTableModel == null)
			return 0;
		return isTransposed() ? srcTableModel.getRowCount() : srcTableModel.getColumnCount();
	}

	public int getRowCount() {
		if (srcTableModel == null)
			return 0;
		return getGridRowCount() + transformer.getExtraRowCount();
	}

	public int getColumnCount() {
		if (srcTableModel == null)
			return 0;
		return getGridColumnCount() + transformer.getExtraColumnCount();
	}

	/**
	 * @return true si la cellule du modele transforme est une cellule du modele source, false
	 *         pour une cellule supplementaire
	 */
	public boolean isCellSourceModel(int rowIndex, int columnIndex) {
		int r = transformer.getSourceRowIndex(rowIndex);
		int c = transformer.getSourceColumnIndex(columnIndex);
		return r >= 0 && r < getGridRowCount() && c >= 0 && c < getGridColumnCount();
	}

	/**
	 * @return l'indice de colonne du modele source s'il existe, -1 sinon
	 */
	public int checkSourceColumnIndex(int columnIndex) {
		if (srcTableModel == null || columnIndex < 0 || columnIndex >= srcTableModel.getColumnCount())
			return -1;
		return columnIndex;
	}

	// Source coordinates {row, column} of a source cell of this model.
	private int[] toSource(int rowIndex, int columnIndex) {
		int r = transformer.getSourceRowIndex(rowIndex);
		int c = transformer.getSourceColumnIndex(columnIndex);
		if (isTransposed())
			return new int[] { c, r };
		return new int[] { r, c };
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (srcTableModel == null)
			return null;
		if (!isCellSourceModel(rowIndex, columnIndex))
			return getExtraValueAt(transformer.getSourceRowIndex(rowIndex), transformer.getSourceColumnIndex(columnIndex));
		int[] src = toSource(rowIndex, columnIndex);
		return srcTableModel.getValueAt(src[0], src[1]);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (srcTableModel == null)
			return;
		if (!isCellSourceModel(rowIndex, columnIndex)) {
			setExtraValueAt(aValue, transformer.getSourceRowIndex(rowIndex), transformer.getSourceColumnIndex(columnIndex));
			fireTableChanged(new TableModelEvent(this, rowIndex, rowIndex, columnIndex));
			return;
		}
		int[] src = toSource(rowIndex, columnIndex);
		srcTableModel.setValueAt(aValue, src[0], src[1]);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (srcTableModel == null)
			return false;
		if (!isCellSourceModel(rowIndex, columnIndex))
			return true;
		int[] src = toSource(rowIndex, columnIndex);
		return srcTableModel.isCellEditable(src[0], src[1]);
	}

	public String getColumnName(int columnIndex) {
		if (srcTableModel == null || isTransposed())
			return "";
		int c = transformer.getSourceColumnIndex(columnIndex);
		if (c < 0 || c >= getGridColumnCount())
			return "";
		return srcTableModel.getColumnName(c);
	}

	public Class getColumnClass(int columnIndex) {
		if (srcTableModel == null)
			return Object.class;
		if (isTransposed())
			return Object.class;
		int c = transformer.getSourceColumnIndex(columnIndex);
		if (c < 0 || c >= getGridColumnCount())
			return Object.class;
		return srcTableModel.getColumnClass(c);
	}

	/**
	 * @return la classe de la valeur de la cellule: celle de sa colonne dans le modele source, ou
	 *         celle de la valeur d'une cellule supplementaire
	 */
	public Class getSourceCellClass(int rowIndex, int columnIndex) {
		if (srcTableModel == null)
			return Object.class;
		if (!isCellSourceModel(rowIndex, columnIndex)) {
			Object o = getValueAt(rowIndex, columnIndex);
			return (o == null) ? Object.class : o.getClass();
		}
		int[] src = toSource(rowIndex, columnIndex);
		return srcTableModel.getColumnClass(src[1]);
	}

	/**
	 * Valeur d'une cellule supplementaire, en coordonnees de la grille.
	 */
	public Object getExtraValueAt(int rowIndex, int columnIndex) {
		return extraValues.get(rowIndex + "," + columnIndex);
	}

	/**
	 * Affecte une cellule supplementaire, en coordonnees de la grille.
	 */
	public void setExtraValueAt(Object aValue, int rowIndex, int columnIndex) {
		extraValues.put(rowIndex + "," + columnIndex, aValue);
	}

	/**
	 * Signale le changement de toutes les valeurs d'une colonne du modele source (affichee en
	 * ligne en mode transpose).
	 *
	 * @param sourceColumn colonne du modele source
	 */
	protected void fireTableColumnUpdate(int sourceColumn) {
		if (srcTableModel == null)
			return;
		if (isTransposed()) {
			int viewRow = transformer.getViewRowIndex(sourceColumn);
			fireTableRowsUpdated(viewRow, viewRow);
		} else if (getRowCount() > 0) {
			fireTableChanged(new TableModelEvent(this, 0, getRowCount() - 1, transformer.getViewColumnIndex(sourceColumn)));
		}
	}

	/**
	 * Repercute un changement du modele source, en coordonnees du modele transforme.
	 */
	protected void sourceTableChanged(TableModelEvent e) {
		if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			fireTableStructureChanged();
			return;
		}
		int type = e.getType();
		int first = e.getFirstRow();
		int last = e.getLastRow();
		int column = e.getColumn();

		if (isTransposed()) {
			// Source rows are columns here: adding or removing one changes the structure.
			if (type != TableModelEvent.UPDATE) {
				fireTableStructureChanged();
			} else if (column != TableModelEvent.ALL_COLUMNS) {
				int viewRow = transformer.getViewRowIndex(column);
				fireTableChanged(new TableModelEvent(this, viewRow, viewRow));
			} else {
				fireTableRowsUpdated(0, Math.max(0, getRowCount() - 1));
			}
			return;
		}

		int viewFirst = transformer.getViewRowIndex(first);
		int viewLast = (last == Integer.MAX_VALUE) ? Integer.MAX_VALUE : transformer.getViewRowIndex(last);
		int viewColumn = (column == TableModelEvent.ALL_COLUMNS) ? column : transformer.getViewColumnIndex(column);
		fireTableChanged(new TableModelEvent(this, viewFirst, viewLast, viewColumn, type));
	}
}
