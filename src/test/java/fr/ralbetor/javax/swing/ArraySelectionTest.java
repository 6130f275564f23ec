package fr.ralbetor.javax.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.javax.swing.table.DefaultTransformedTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * Selection rules of the list cells of DJTable, as the screens' models use them: the edited
 * choice reaches the model as an index that it hands to setCurrent, a disabled choice
 * (ArraySelectionEnable) is refused, and an editable list (ArraySelectionEditable) accepts a new
 * value only when the selection takes it. The cells of a transformed model that hold the units of
 * the columns are edited by the editors given for those columns.
 */
class ArraySelectionTest {

	/** A list of choices with its current index. */
	static class Choices implements ArraySelection {
		final List<Object> values;
		int current;

		Choices(Object... values) {
			this.values = new ArrayList<Object>(Arrays.asList(values));
		}

		public Object[] getValues() {
			return values.toArray();
		}

		public int getCurrent() {
			return current;
		}

		public void setCurrent(int c) {
			current = c;
		}
	}

	/** A list of outputs; "out2" is already used elsewhere, so it is disabled. */
	static class Outputs extends Choices implements ArraySelectionEnable {
		Outputs() {
			super("none", "out1", "out2", "out3");
		}

		public boolean isCellEnable(int row, int index) {
			return index != 2;
		}
	}

	/** An editable list that takes any new name except "refused". */
	static class Names extends Choices implements ArraySelectionEditable {
		Names() {
			super("none", "a", "b", "c");
		}

		public boolean addNewValue(Object value) {
			if ("refused".equals(value))
				return false;
			values.add(value);
			return true;
		}
	}

	/** One-cell model, as the screens write it: the table gives back the chosen index. */
	static class Model extends AbstractTableModel {
		final ArraySelection cell;

		Model(ArraySelection cell) {
			this.cell = cell;
		}

		public int getRowCount() {
			return 1;
		}

		public int getColumnCount() {
			return 1;
		}

		public Class<?> getColumnClass(int c) {
			return ArraySelection.class;
		}

		public boolean isCellEditable(int r, int c) {
			return true;
		}

		public Object getValueAt(int r, int c) {
			return cell;
		}

		public void setValueAt(Object value, int r, int c) {
			cell.setCurrent(((Integer) value).intValue());
		}
	}

	private static JComboBox<?> edit(DJTable table) {
		assertTrue(table.editCellAt(0, 0));
		return (JComboBox<?>) table.getEditorComponent();
	}

	@Test
	void chosenEntryReachesTheModelAsItsIndex() {
		Outputs outputs = new Outputs();
		outputs.setCurrent(1);
		DJTable table = new DJTable(new Model(outputs));

		JComboBox<?> combo = edit(table);
		assertEquals("out1", combo.getSelectedItem());
		combo.setSelectedIndex(3);

		assertEquals(3, outputs.getCurrent());
		assertTrue(!table.isEditing());
	}

	@Test
	void disabledEntryIsRefusedAndTheLastAcceptedOneKept() {
		Outputs outputs = new Outputs();
		outputs.setCurrent(1);
		DJTable table = new DJTable(new Model(outputs));

		JComboBox<?> combo = edit(table);
		combo.setSelectedIndex(2);

		assertEquals("out1", combo.getSelectedItem());
		assertEquals(1, outputs.getCurrent());
	}

	@Test
	void editableListAddsAcceptedTextAndFallsBackToTheFirstValue() {
		Names names = new Names();
		DJTable.MyComboBox combo = new DJTable.MyComboBox(names, 0);
		for (Object o : names.getValues())
			combo.addItem(o.toString());

		combo.setSelectedItem("new");
		assertEquals("new", combo.getSelectedItem());
		assertEquals(5, combo.getItemCount());
		assertTrue(names.values.contains("new"));

		combo.setSelectedItem("refused");
		assertEquals("none", combo.getSelectedItem());
		assertEquals(5, combo.getItemCount());
	}

	@Test
	void unitCellOfATransformedModelGetsTheEditorOfItsSourceColumn() {
		DJTable table = new DJTable(new DefaultTableModel(2, 3));
		// a row of units above the grid
		table.setTransformedTableModel(new DefaultTransformedTableModel(
				new DefaultTransformedTableModel.OffsetCoordTransformer(false, true, false, false, false)));
		DefaultCellEditor unitEditor = new DefaultCellEditor(new JComboBox<Object>());
		table.setCellEditor(new DefaultCellEditor[] { null, unitEditor, null });

		assertSame(unitEditor, table.getCellEditor(0, 1));
		assertNotSame(unitEditor, table.getCellEditor(1, 1));
		assertNotSame(unitEditor, table.getCellEditor(0, 0));
	}

	@Test
	void editorOfAnEditableListIsEditable() {
		DJTable table = new DJTable(new Model(new Names()));
		assertTrue(edit(table).isEditable());
	}
}
