package fr.ralbetor.javax.swing;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * The header of a DJTable shows each line of a column name trimmed of its blanks.
 */
class DJTableTest {

	@Test
	void headerShowsANameWithABlankLine() {
		DJTable table = new DJTable();
		table.setModel(new DefaultTableModel(new Object[][] { { "a" } }, new Object[] { "Gain\n \n(dB)" }));
		assertNotNull(table.getColumnModel().getColumn(0).getHeaderRenderer()
				.getTableCellRendererComponent(table, null, false, false, -1, 0));
	}
}
