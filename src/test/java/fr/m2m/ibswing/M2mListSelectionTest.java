package fr.m2m.ibswing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * The cells picked in the numerical DAC table reach its model, which the manual calibration
 * resume reads (DacNumeriqueAutoEx).
 */
class M2mListSelectionTest {

	static class CellModel extends DefaultTableModel implements TableMultiCellSelectionModel {
		private static final long serialVersionUID = 1L;
		int[][] cells;

		CellModel() {
			super(4, 5);
		}

		public void setCellSelected(int[][] cellSelected) {
			cells = cellSelected;
		}

		public int[][] getCellSelected() {
			return cells;
		}
	}

	@Test
	void selectedCellsReachTheModel() {
		CellModel model = new CellModel();
		JTable table = new JTable(model);
		table.setSelectionModel(new M2mListSelection());
		table.setCellSelectionEnabled(true);

		table.changeSelection(1, 2, false, false);
		assertArrayEquals(new int[][] {{1, 2}}, model.getCellSelected());
		table.changeSelection(1, 3, false, false);
		assertArrayEquals(new int[][] {{1, 3}}, model.getCellSelected());
		table.changeSelection(2, 3, true, false);
		assertArrayEquals(new int[][] {{1, 3}, {2, 3}}, model.getCellSelected());

		table.clearSelection();
		assertNull(model.getCellSelected());
	}
}
