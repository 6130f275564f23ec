package fr.m2m.palette.graphic.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;

/**
 * The segmentation table as ModuleSegmentation drives it: every model event is taken for an edited
 * cell and makes the module rebuild all the rows, so rebuilding must not send events again.
 */
public class SegmentationTableModelTest {

	@Test
	void onlyEditedCellsAreNotifiedAndBoundsStayFixed() {
		SegmentationTableModel model = new SegmentationTableModel();
		final List<TableModelEvent> events = new ArrayList<TableModelEvent>();
		model.addTableModelListener(e -> events.add(e));

		model.addRow(new Object[] { 0.0f, 0.5f, Color.black, Boolean.TRUE, Color.red });
		model.addRow(new Object[] { 0.5f, 1, Color.red, Boolean.FALSE, Color.white });
		assertEquals(2, model.getRowCount());
		assertTrue(events.isEmpty());

		model.setValueAt(0.4f, 0, 1);
		assertEquals(1, events.size());
		assertEquals(1, events.get(0).getColumn());
		assertEquals(0, events.get(0).getFirstRow());

		// the palette bounds 0 and 1 can not be edited, the inner bounds can
		assertFalse(model.isCellEditable(0, 0));
		assertFalse(model.isCellEditable(1, 1));
		assertTrue(model.isCellEditable(0, 1));
		assertTrue(model.isCellEditable(1, 0));
		assertEquals(Float.class, model.getColumnClass(1));
		assertEquals(Boolean.class, model.getColumnClass(model.findColumn("Lissé")));

		model.removeRow(0);
		assertEquals(1, model.getRowCount());
		assertEquals(1, events.size());
	}
}
