/*
 * Table model that keeps its rows in its own Object[][] array rather than DefaultTableModel's
 * storage, and overrides the row count, reads, writes, addRow and removeRow to use it. The
 * multiple flag decides what is shown: when false, only the first row is visible and its column 0
 * reads as "All sequences"; when true, every row is visible. Each change fires a table event so an
 * attached JTable follows.
 */
package fr.callarex.configurationdecontroleextend.alarmes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class OutputTableModel extends DefaultTableModel{

	private static final long serialVersionUID = 4686283853564982903L;

	private boolean multiple = false;
	private String[] columnNames = {"Séquence", "TTL", "Analogue"};
	protected Object[][] data = new Object[0][3];
	
	private final Object[][] dataClone = null;
	Object tempValue;

	public OutputTableModel() {
		super();

		columnNames = new String[] {
			"Séquence", "TTL", "Analogue"
		};
	}
	
	
	@Override
	public int getColumnCount() {
		// Overridden methods can run from the DefaultTableModel constructor, before this class's
		// field initializers, while columnNames and data are still null; these guards cover that
		// case.
		if (columnNames == null) {
			return 0;
		}
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		if (data == null) {
			data = new Object[0][3];
		}
		if (multiple) {
			return data.length;
		}
		else {
			// Single mode: five stored rows show as one, and zero stay zero.
			return Math.min(1, data.length);
		}
	}

	@Override
	public Object getValueAt(int arg0, int arg1) {
		if (getRowCount() == 0) {
			return null;
		}
		
		// In single-output mode the first row stands for every sequence
		if (arg0 == 0 && arg1 == 0 && !multiple) {
			return "All sequences";
		}
		return data[arg0][arg1];
	}


	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public void addRow(Object[] values) {
		// Builds a new array one row longer; the old array object is left unchanged.
		List<Object[]> both = new ArrayList<>(data.length + 1);
		Collections.addAll(both, data);
		both.add(values);
		data = both.toArray(new Object[][]{});
		fireTableDataChanged();

	} 

	@Override
	public Class<?> getColumnClass(int c) {
		// The class comes from row 0, so row 0 needs a non-null value in column c; in single mode
		// column 0 is always a String.
		return getValueAt(0, c).getClass();
	}
	
	@Override
    public boolean isCellEditable(int row, int col) {
		return true;
    }

	@Override
	public void setValueAt(Object value, int row, int col) {
		// Writes straight to the array, so in single mode a value stored at row 0, column 0 stays
		// hidden behind "All sequences".
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	@Override
	public void removeRow(int i) {
		List<Object[]> list = new ArrayList<>(data.length);
		Collections.addAll(list, data);
		list.remove(i);
		data = list.toArray(new Object[][]{});
		fireTableDataChanged();
		
	}

	/**
	 * Returns the live array, so changes made through it fire no table event.
	 */
	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] data) {
		this.data = data;
		fireTableDataChanged();
		
	}

	public boolean isMultiple() {
		return multiple;
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
		fireTableDataChanged();
	}
}
