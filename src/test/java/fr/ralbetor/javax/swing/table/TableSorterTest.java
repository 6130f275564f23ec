package fr.ralbetor.javax.swing.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

/**
 * Order of the rows shown by TableSorter over a table model, its reversal, and the mapping of
 * shown rows back to model rows that the editors rely on.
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
	void headerClicksCycleTheSortOfASorterBehindATransformedModel() {
		TableSorter sorter = new TableSorter(model());
		DefaultTransformedTableModel ttm = new DefaultTransformedTableModel();
		ttm.setSourceTableModel(sorter);
		JTable table = new JTable(ttm);
		sorter.addMouseListenerToHeaderInTable(table);
		JTableHeader header = table.getTableHeader();

		int x = header.getHeaderRect(1).x + 5;
		click(header, x);
		assertEquals(1.0, ttm.getValueAt(0, 1));
		click(header, x);
		assertEquals(3.0, ttm.getValueAt(0, 1));
		click(header, x);
		assertEquals("c", ttm.getValueAt(0, 0));

		sorter.removeMouseListenerInHeader(table);
		click(header, x);
		assertEquals("c", ttm.getValueAt(0, 0));
	}

	private static void click(JTableHeader header, int x) {
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, 5, 1,
				false, MouseEvent.BUTTON1));
	}
}
