package fr.ralbetor.ibswing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.Test;

/**
 * A calibrated table shows as many lines as it is given (setNbLigneMax), or else as many as it
 * has: the charges dialog (AcqChargeViewer) gives none, and its tables show all their charges in
 * the room the dialog leaves them.
 */
class IbJtableCalibreTest {

	private static AbstractTableModel rows(final int n) {
		return new AbstractTableModel() {
			public int getRowCount() {
				return n;
			}

			public int getColumnCount() {
				return 4;
			}

			public Object getValueAt(int row, int column) {
				return "";
			}
		};
	}

	@Test
	void theVisibleZoneHoldsTheGivenLinesOrElseTheTableLines() {
		System.setProperty("java.awt.headless", "true");
		// as AcqChargeViewer builds its tables
		IbJtableCalibre table = new IbJtableCalibre();
		table.setModel(rows(3));
		JScrollPane scrollPane = new JScrollPane(table);
		assertEquals(3 * table.getRowHeight(), scrollPane.getViewport().getPreferredSize().height);

		table.setNbLigneMax(5);
		assertEquals(5 * table.getRowHeight(), table.getPreferredScrollableViewportSize().height);
	}
}
