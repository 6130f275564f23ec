package fr.ralbetor.javax.swing.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

/**
 * Order of the rows shown by TableSorter over a table model, its reversal by the header clicks of
 * a sorting DJTable, and the mapping of shown rows back to model rows that the editors rely on.
 */
class TableSorterTest {

	// Model rows: name, value. Rows 1 and 3 share the value 2.0.
	private static DefaultTableModel model() {
		return new DefaultTableModel(new Object[][] { { "c", 3.0 }, { "a", 2.0 }, { "d", 1.0 }, { "b", 2.0 } },
				new Object[] { "name", "value" }) {
			public Class<?> getColumnClass(int c) {
				return c == 0 ? String.class : Double.class;
			}
		};
	}

	private static Object[] column(TableSorter sorter, int col) {
		Object[] values = new Object[sorter.getRowCount()];
		for (int r = 0; r < values.length; r++)
			values[r] = sorter.getValueAt(r, col);
		return values;
	}

	@Test
	void triangleStatesSortAscendingThenDescendingThenModelOrder() {
		TableSorter sorter = new TableSorter(model());

		sorter.setStateTriangle(1, 1);
		assertArrayEquals(new Object[] { 1.0, 2.0, 2.0, 3.0 }, column(sorter, 1));
		// Equal values keep the model order: "a" (row 1) before "b" (row 3).
		assertArrayEquals(new Object[] { "d", "a", "b", "c" }, column(sorter, 0));
		assertEquals(1, sorter.getStateTriangle(1));
		assertEquals(0, sorter.getStateTriangle(0));

		sorter.setStateTriangle(1, 2);
		assertArrayEquals(new Object[] { 3.0, 2.0, 2.0, 1.0 }, column(sorter, 1));
		assertArrayEquals(new Object[] { "c", "a", "b", "d" }, column(sorter, 0));

		sorter.setStateTriangle(1, 0);
		assertArrayEquals(new Object[] { "c", "a", "d", "b" }, column(sorter, 0));
		assertEquals(0, sorter.getStateTriangle(1));
	}

	@Test
	void textColumnSortsAlphabetically() {
		TableSorter sorter = new TableSorter(model());
		sorter.sortByColumn(0, true);
		assertArrayEquals(new Object[] { "a", "b", "c", "d" }, column(sorter, 0));
		sorter.sortByColumn(0, false);
		assertArrayEquals(new Object[] { "d", "c", "b", "a" }, column(sorter, 0));
	}

	@Test
	void shownRowsMapBackToModelRowsAndEditsReachThem() {
		DefaultTableModel model = model();
		TableSorter sorter = new TableSorter(model);
		sorter.sortByColumn(0, true); // a(1) b(3) c(0) d(2)

		assertArrayEquals(new int[] { 1, 3, 0, 2 }, sorter.getRowsModelFromModelSorter(new int[] { 0, 1, 2, 3 }));

		sorter.setValueAt(9.0, 1, 1); // shown row 1 is "b"
		assertEquals(9.0, model.getValueAt(3, 1));
	}

	@Test
	void sortFollowsModelChanges() {
		DefaultTableModel model = model();
		TableSorter sorter = new TableSorter(model);
		sorter.sortByColumn(1, true);

		model.setValueAt(0.5, 0, 1); // "c" becomes the smallest
		assertArrayEquals(new Object[] { "c", "d", "a", "b" }, column(sorter, 0));

		model.addRow(new Object[] { "e", 1.5 });
		assertArrayEquals(new Object[] { "c", "d", "e", "a", "b" }, column(sorter, 0));

		model.removeRow(0);
		assertArrayEquals(new Object[] { "d", "e", "a", "b" }, column(sorter, 0));
	}

	@Test
	void headerClicksOfASortingDJTableCycleAscendingDescendingAndModelOrder() {
		DJTable table = new DJTable();
		table.setTrierTable(true);
		table.setModel(model());
		assertTrue(table.getModel() instanceof TableSorter);
		clickValueHeaderTwice(table);
		click(table.getTableHeader(), valueHeaderX(table));
		assertEquals("c", table.getValueAt(0, 0));
	}

	@Test
	void headerClicksSortTheSourceOfATransformedModel() {
		DJTable table = new DJTable();
		DefaultTransformedUnitTableModel ttm = new DefaultTransformedUnitTableModel();
		table.setTransformedTableModel(ttm);
		table.setTrierTable(true);
		table.setModel(model());
		assertTrue(ttm.getSourceTableModel() instanceof TableSorter);
		clickValueHeaderTwice(table);

		// A new model drops the sorter and its header listener.
		table.setTrierTable(false);
		table.setModel(model());
		click(table.getTableHeader(), valueHeaderX(table));
		assertEquals("c", table.getValueAt(0, 0));
	}

	@Test
	void sortedRowsOfAnEditionTableKeepTheirEnabledState() {
		// Model row 0 (value 3) is disabled.
		DCloneableAbstractTableModel model = new DCloneableAbstractTableModel() {
			final double[] values = { 3.0, 1.0, 2.0 };

			public int getRowCount() {
				return values.length;
			}

			public int getColumnCount() {
				return 1;
			}

			public Class<?> getColumnClass(int c) {
				return Double.class;
			}

			public Object getValueAt(int r, int c) {
				return values[r];
			}

			public boolean isCellEnabled(int r, int c) {
				return r != 0;
			}
		};
		DJTable table = new DJTable();
		DefaultTransformedUnitTableModel ttm = new DefaultTransformedUnitTableModel();
		table.setTransformedTableModel(ttm);
		table.setTrierTable(true);
		table.setModel(model);
		((TableSorter) ttm.getSourceTableModel()).sortByColumn(0, true);

		assertEquals(3.0, table.getValueAt(2, 0));
		assertFalse(((Component) table.getCellRenderer(2, 0)).isEnabled());
		assertTrue(((Component) table.getCellRenderer(0, 0)).isEnabled());
	}

	// First click: ascending values; second click: descending.
	private static void clickValueHeaderTwice(DJTable table) {
		click(table.getTableHeader(), valueHeaderX(table));
		assertEquals(1.0, table.getValueAt(0, 1));
		click(table.getTableHeader(), valueHeaderX(table));
		assertEquals(3.0, table.getValueAt(0, 1));
	}

	private static int valueHeaderX(DJTable table) {
		return table.getTableHeader().getHeaderRect(1).x + 5;
	}

	private static void click(JTableHeader header, int x) {
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, 5, 1,
				false, MouseEvent.BUTTON1));
	}
}
