package fr.m2m.ibswing;

import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.javax.swing.table.TransformedTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Selection des lignes d'une table dont le modele garde les cellules selectionnees
 * (TableMultiCellSelectionModel) : a chaque changement de la selection des lignes ou des
 * colonnes, le modele recoit les cellules selectionnees (lignes et colonnes du modele).
 */
public class M2mListSelection extends DefaultListSelectionModel {

	private static final long serialVersionUID = 1L;

	private transient JTable table = null;
	private transient ListSelectionModel columnSelection = null;

	private final transient ListSelectionListener update = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
			if (!e.getValueIsAdjusting()) {
				updateCells();
			}
		}
	};

	public M2mListSelection() {
		super();
		setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
		addListSelectionListener(update);
	}

	/**
	 * La table qui utilise cette selection s'y inscrit comme ecouteur : elle est retenue pour
	 * connaitre ses colonnes et son modele.
	 */
	public void addListSelectionListener(ListSelectionListener l) {
		super.addListSelectionListener(l);
		if (l instanceof JTable) {
			table = (JTable) l;
			listenColumns();
		}
	}

	public void removeListSelectionListener(ListSelectionListener l) {
		super.removeListSelectionListener(l);
		if (l == table) {
			if (columnSelection != null) {
				columnSelection.removeListSelectionListener(update);
			}
			columnSelection = null;
			table = null;
		}
	}

	private void listenColumns() {
		ListSelectionModel cs = table.getColumnModel().getSelectionModel();
		if (cs != columnSelection) {
			if (columnSelection != null) {
				columnSelection.removeListSelectionListener(update);
			}
			columnSelection = cs;
			columnSelection.addListSelectionListener(update);
		}
	}

	/**
	 * Donne au modele de la table les cellules selectionnees.
	 */
	void updateCells() {
		if (table == null) {
			return;
		}
		listenColumns();
		int[] rows = table.getSelectedRows();
		int[] columns = table.getSelectedColumns();
		TableModel model = table.getModel();
		while (true) {
			if (model instanceof TransformedTableModel && ((TransformedTableModel) model).getSourceTableModel() != null) {
				model = ((TransformedTableModel) model).getSourceTableModel();
			} else if (model instanceof TableSorter && ((TableSorter) model).getModel() != null) {
				rows = ((TableSorter) model).getRowsModelFromModelSorter(rows);
				model = ((TableSorter) model).getModel();
			} else {
				break;
			}
		}
		if (!(model instanceof TableMultiCellSelectionModel)) {
			return;
		}
		List<int[]> cells = new ArrayList<int[]>();
		for (int r : rows) {
			for (int c : columns) {
				cells.add(new int[] {r, table.convertColumnIndexToModel(c)});
			}
		}
		((TableMultiCellSelectionModel) model).setCellSelected(cells.isEmpty() ? null : cells.toArray(new int[cells.size()][]));
	}
}
