package fr.m2m.palette.graphic.modules;

import java.awt.Color;

import javax.swing.table.DefaultTableModel;

/**
 * Model of the segmentations table: one row per segment, from its min value to its max value, with
 * the colours at both ends and whether the segment is smoothed.
 * <p>Rows are added and removed without any event: the module rebuilds the whole table after each
 * edit, and only an edited cell (setValueAt) is notified to its listeners.</p>
 */
public class SegmentationTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	/** Column names, used by the table and the module to find the columns. */
	public static final String[] COLUMN_NAMES = { "% min", "% max", "Couleur min", "Lissé", "Couleur max" };

	private static final Class<?>[] COLUMN_CLASSES = { Float.class, Float.class, Color.class, Boolean.class, Color.class };

	public SegmentationTableModel() {
		super(COLUMN_NAMES, 0);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return COLUMN_CLASSES[columnIndex];
	}

	/**
	 * The min of the first row (0) and the max of the last row (1) are the bounds of the palette:
	 * they can not be edited.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		if (column == 0)
			return row > 0;
		if (column == 1)
			return row < getRowCount() - 1;
		return true;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void addRow(Object[] rowData) {
		java.util.Vector row = new java.util.Vector(rowData.length);
		for (Object o : rowData)
			row.add(o);
		dataVector.add(row);
	}

	@Override
	public void removeRow(int row) {
		dataVector.remove(row);
	}
}
