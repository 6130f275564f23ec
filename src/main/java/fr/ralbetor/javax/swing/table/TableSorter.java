package fr.ralbetor.javax.swing.table;

import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.models.UnitTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Presente les lignes d'un modele de table triees sur une colonne.
 * <p>
 * Le tri se commande par l'etat du triangle de la colonne ({@link TriangleDisplayTable}): 0 ordre
 * du modele, 1 ordre croissant, 2 ordre decroissant. Un clic sur l'entete de la table fait passer
 * la colonne cliquee a l'etat suivant. Les lignes de valeurs egales gardent l'ordre du modele.
 * </p>
 * <p>
 * Les indices de ligne donnes par la table sont ceux de l'ordre affiche:
 * {@link #getRowsModelFromModelSorter(int[])} les convertit en indices du modele.
 * </p>
 * <p>
 * Les unites des colonnes sont celles du modele trie ({@link UnitTableModel}).
 * </p>
 */
public class TableSorter extends AbstractTableModel implements TableModelListener, TriangleDisplayTable, UnitTableModel {

	/** Le modele trie. */
	protected TableModel model;

	// View row -> model row.
	private int[] indexes = new int[0];

	// Sorted column, -1 when the model order is shown.
	private int sortingColumn = -1;
	private boolean ascending = true;

	// Header listeners, by table.
	private final HashMap<JTable, MouseListener> headerListeners = new HashMap<JTable, MouseListener>();

	public TableSorter() {
		super();
	}

	public TableSorter(TableModel model) {
		this();
		setModel(model);
	}

	/**
	 * @return le modele trie
	 */
	public TableModel getModel() {
		return model;
	}

	public void setModel(TableModel model) {
		if (this.model != null)
			this.model.removeTableModelListener(this);
		this.model = model;
		if (this.model != null)
			this.model.addTableModelListener(this);
		if (model == null || sortingColumn >= model.getColumnCount())
			sortingColumn = -1;
		reindex();
		fireTableStructureChanged();
	}

	/**
	 * Trie les lignes sur la colonne, en ordre croissant.
	 */
	public void sortByColumn(int column) {
		sortByColumn(column, true);
	}

	/**
	 * Trie les lignes sur la colonne.
	 *
	 * @param column colonne du modele
	 * @param ascending true pour l'ordre croissant, false pour l'ordre decroissant
	 */
	public void sortByColumn(int column, boolean ascending) {
		sortingColumn = column;
		this.ascending = ascending;
		reindex();
		fireTableDataChanged();
	}

	/**
	 * Revient a l'ordre des lignes du modele.
	 */
	public void unsort() {
		sortingColumn = -1;
		reindex();
		fireTableDataChanged();
	}

	public int getStateTriangle(int column) {
		if (column != sortingColumn)
			return 0;
		return ascending ? 1 : 2;
	}

	public void setStateTriangle(int column, int state) {
		if (state == 1)
			sortByColumn(column, true);
		else if (state == 2)
			sortByColumn(column, false);
		else if (column == sortingColumn)
			unsort();
	}

	/**
	 * Convertit des indices de lignes affichees en indices de lignes du modele.
	 *
	 * @param rows indices de lignes dans l'ordre affiche
	 * @return les indices correspondants dans le modele (un indice hors de la table est rendu tel
	 *         quel)
	 */
	public int[] getRowsModelFromModelSorter(int[] rows) {
		if (rows == null)
			return null;
		int[] result = new int[rows.length];
		for (int i = 0; i < rows.length; i++)
			result[i] = getModelRow(rows[i]);
		return result;
	}

	private int getModelRow(int viewRow) {
		if (viewRow < 0 || viewRow >= indexes.length)
			return viewRow;
		return indexes[viewRow];
	}

	// Rebuilds the view order from the model, sorted on the current column.
	private void reindex() {
		int n = (model == null) ? 0 : model.getRowCount();
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++)
			order[i] = Integer.valueOf(i);
		if (sortingColumn >= 0 && n > 1) {
			final int column = sortingColumn;
			final int sign = ascending ? 1 : -1;
			// Arrays.sort on objects is stable, so equal values keep the model order both ways.
			Arrays.sort(order, new Comparator<Integer>() {
				public int compare(Integer r1, Integer r2) {
					return sign * compareValues(model.getValueAt(r1.intValue(), column),
							model.getValueAt(r2.intValue(), column));
				}
			});
		}
		indexes = new int[n];
		for (int i = 0; i < n; i++)
			indexes[i] = order[i].intValue();
	}

	/**
	 * Compare deux valeurs d'une colonne: les valeurs nulles d'abord, les nombres par valeur,
	 * les booleens faux avant vrai, le choix courant d'une liste (<code>ArraySelection</code>)
	 * par son libelle, les textes dans l'ordre alphabetique de la langue, les autres valeurs
	 * comparables entre elles, les autres par leur texte.
	 */
	protected int compareValues(Object o1, Object o2) {
		if (o1 == null)
			return (o2 == null) ? 0 : -1;
		if (o2 == null)
			return 1;
		if (o1 instanceof ArraySelection)
			o1 = currentLabel((ArraySelection) o1);
		if (o2 instanceof ArraySelection)
			o2 = currentLabel((ArraySelection) o2);
		if (o1 instanceof Number && o2 instanceof Number)
			return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
		if (o1 instanceof Boolean && o2 instanceof Boolean)
			return Boolean.compare(((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
		if (o1 instanceof String && o2 instanceof String)
			return Collator.getInstance().compare(o1, o2);
		if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
			return ((Comparable) o1).compareTo(o2);
		return Collator.getInstance().compare(o1.toString(), o2.toString());
	}

	private static String currentLabel(ArraySelection as) {
		Object[] values = as.getValues();
		int current = as.getCurrent();
		if (values == null || current < 0 || current >= values.length || values[current] == null)
			return "";
		return values[current].toString();
	}

	// ------------------------------------------------------------------ TableModel

	public int getRowCount() {
		return indexes.length;
	}

	public int getColumnCount() {
		return (model == null) ? 0 : model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	/**
	 * @return l'unite de la colonne du modele trie (null s'il n'a pas d'unites)
	 */
	public DUnit getColumnUnit(int column) {
		return (model instanceof UnitTableModel) ? ((UnitTableModel) model).getColumnUnit(column) : null;
	}

	public Number getParticularValue(int column) {
		return (model instanceof UnitTableModel) ? ((UnitTableModel) model).getParticularValue(column) : null;
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(getModelRow(row), column);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(getModelRow(row), column);
	}

	public void setValueAt(Object aValue, int row, int column) {
		model.setValueAt(aValue, getModelRow(row), column);
	}

	/**
	 * Suit les changements du modele: le tri est refait quand les lignes ou les valeurs de la
	 * colonne triee changent; sinon les lignes modifiees sont signalees a leur place affichee.
	 */
	public void tableChanged(TableModelEvent e) {
		if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			if (model == null || sortingColumn >= model.getColumnCount())
				sortingColumn = -1;
			reindex();
			fireTableStructureChanged();
			return;
		}
		boolean sortedValuesChanged = sortingColumn >= 0
				&& (e.getColumn() == TableModelEvent.ALL_COLUMNS || e.getColumn() == sortingColumn);
		if (e.getType() != TableModelEvent.UPDATE || e.getLastRow() == Integer.MAX_VALUE
				|| indexes.length != model.getRowCount() || sortedValuesChanged) {
			reindex();
			fireTableDataChanged();
			return;
		}
		// Updated rows keep their place: each one is signalled where it is shown.
		for (int viewRow = 0; viewRow < indexes.length; viewRow++) {
			int modelRow = indexes[viewRow];
			if (modelRow >= e.getFirstRow() && modelRow <= e.getLastRow())
				fireTableChanged(new TableModelEvent(this, viewRow, viewRow, e.getColumn()));
		}
	}

	// ------------------------------------------------------------------ Header

	/**
	 * Ajoute a l'entete de la table l'ecoute des clics qui changent le tri de la colonne
	 * cliquee.
	 */
	public void addMouseListenerToHeaderInTable(final JTable table) {
		final JTableHeader header = table.getTableHeader();
		if (header == null || headerListeners.containsKey(table))
			return;
		MouseListener listener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() != MouseEvent.BUTTON1)
					return;
				// A table showing this sorter directly (DJTable) cycles the triangle state itself,
				// through TriangleDisplayTable; here only a sorter behind a transformed model is
				// driven.
				if (table.getModel() == TableSorter.this)
					return;
				int viewColumn = header.columnAtPoint(e.getPoint());
				if (viewColumn < 0)
					return;
				int column = getSortColumn(table, table.convertColumnIndexToModel(viewColumn));
				if (column < 0 || column >= getColumnCount())
					return;
				int state = getStateTriangle(column) + 1;
				if (state > 2)
					state = 0;
				setStateTriangle(column, state);
				header.repaint();
			}
		};
		headerListeners.put(table, listener);
		header.addMouseListener(listener);
	}

	/**
	 * Retire l'ecoute des clics posee par {@link #addMouseListenerToHeaderInTable(JTable)}.
	 */
	public void removeMouseListenerInHeader(JTable table) {
		MouseListener listener = headerListeners.remove(table);
		if (listener != null && table.getTableHeader() != null)
			table.getTableHeader().removeMouseListener(listener);
	}

	// Column of this sorter shown at the given column of the table's model (-1: none), when the
	// table shows the sorter through a transformed model.
	private int getSortColumn(JTable table, int tableModelColumn) {
		TableModel tm = table.getModel();
		if (tm instanceof DefaultTransformedTableModel
				&& ((DefaultTransformedTableModel) tm).getSourceTableModel() == this) {
			DefaultTransformedTableModel ttm = (DefaultTransformedTableModel) tm;
			if (ttm.isTransposed())
				return -1;
			return ttm.getTransformer().getSourceColumnIndex(tableModelColumn);
		}
		return tableModelColumn;
	}
}
