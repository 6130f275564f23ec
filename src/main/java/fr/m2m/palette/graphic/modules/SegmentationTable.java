package fr.m2m.palette.graphic.modules;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table to edit the segmentations
 */
public class SegmentationTable extends JTable implements java.io.Serializable {
	private static final long serialVersionUID = -8666179807512231766L;

	public SegmentationTable() {
		super(new SegmentationTableModel());
		
		// Column editors are found by their header text, so these names must match the ones used
		// by SegmentationTableModel.
		TableColumn col = this.getColumnModel().getColumn(this.getColumnModel().getColumnIndex("Couleur min"));
		col.setCellEditor(new ColorTableCellEditor());
		col = this.getColumnModel().getColumn(this.getColumnModel().getColumnIndex("Couleur max"));
		col.setCellEditor(new ColorTableCellEditor());
		col = this.getColumnModel().getColumn(this.getColumnModel().getColumnIndex("Lissé"));
		
	}
	
	/**
	 * Cell editor which permits the color choice in a table
	 */
	public static class ColorTableCellEditor extends AbstractCellEditor
			implements TableCellEditor {
		private static final long serialVersionUID = -5023181526589668703L;
		JComponent component = new JPanel();

		// This method is called when a cell value is edited by the user.
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int rowIndex, int vColIndex) {

			// Configure the component with the specified color
			this.component.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// The colour dialog is modal and opens as soon as editing starts. The chosen colour is
			// written straight into the model; if the dialog is cancelled, the colour the cell
			// already had is written back.
			this.component.setBackground((Color) table.getValueAt(rowIndex,
					vColIndex));
			// Display the color dialog
			Color color = JColorChooser.showDialog(this.component,
					"Choose Background Color", (Color) value);
			// If a color was chosen in the dialog
			if (color != null) {
				this.component.setBackground(color);
			}
			// Modify the value of the cell in the table with the selected color
			table.getModel().setValueAt(this.component.getBackground(),
					rowIndex, vColIndex);
			return this.component;
		}

		// This method is called when editing is completed.
		// It must return the new value to be stored in the cell.
		@Override
		public Object getCellEditorValue() {
			return ((JPanel) this.component).getBackground();
		}
	}
	public static class BooleanTableCellEditor extends AbstractCellEditor
			implements TableCellEditor {
		private static final long serialVersionUID = -5023181526589668703L;
		JComponent component = new JPanel();
		final JCheckBox checkBox = new JCheckBox();

		BooleanTableCellEditor() {
			this.component.add( this.checkBox );
		}
		
		// This method is called when a cell value is edited by the user.
		@Override
		public Component getTableCellEditorComponent(final JTable table, Object value,
				boolean isSelected, final int rowIndex, final int vColIndex) {

			// Write the checkbox state back to the model when it is toggled
			this.checkBox.setAction(new AbstractAction(){
				@Override
				public void actionPerformed(ActionEvent e) {
					table.getModel().setValueAt(BooleanTableCellEditor.this.checkBox.isSelected(), rowIndex, vColIndex);
				}});
			return this.checkBox;
		}

		// This method is called when editing is completed.
		// It must return the new value to be stored in the cell.
		@Override
		public Object getCellEditorValue() {
			return this.checkBox.isSelected();
		}
	}		
	
	/**
	 * Renderer to display a colour
	 * @return A cell renderer to display a colour
	 */
	public static TableCellRenderer getColorRenderer() {
		TableCellRenderer cellRenderer = new TableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column) {
				// A new panel is created for every cell that is painted; its background shows the
				// cell's colour.
				JPanel c = new JPanel();
				c.setBackground((Color) value);
				return c;
			}
		};
		return cellRenderer;
	}
	/**
	 * Renderer to display a CheckBox
	 * @return A cell renderer to display a CheckBox
	 */
	public static TableCellRenderer getBooleanRenderer() {
		TableCellRenderer cellRenderer = new TableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column) {
				JCheckBox c = new JCheckBox();
				c.setSelected( (Boolean)value );
				return c;
			}
		};
		return cellRenderer;
	}	
}
