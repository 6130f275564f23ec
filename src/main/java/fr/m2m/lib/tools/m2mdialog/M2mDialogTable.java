package fr.m2m.lib.tools.m2mdialog;

import fr.m2m.lib.tools.ThreadTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Window showing a table model, with the colours and alignments that the model gives for each cell
 * (AbstractTableModelAdvanced: a null colour or a negative alignment keeps the table's default).
 * While the last row is in view, the view follows the new rows.
 */
public class M2mDialogTable extends M2mDialog {

	protected final AbstractTableModelAdvanced model;
	private JTable table;
	private JScrollPane scrollPane;

	public M2mDialogTable(boolean makeJDialog, AbstractTableModelAdvanced model) {
		super(makeJDialog);
		this.model = model;
		setResizable(true);
	}

	/**
	 * Renders each cell with the colours and alignments of the model.
	 */
	protected class CellRendererAdvanced extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel label = (JLabel) super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
			int rowModel = t.convertRowIndexToModel(row);
			int colModel = t.convertColumnIndexToModel(column);

			int h = model.getHorizontalAlignment(rowModel, colModel);
			label.setHorizontalAlignment(h >= 0 ? h : LEADING);
			int v = model.getVerticalAlignment(rowModel, colModel);
			label.setVerticalAlignment(v >= 0 ? v : CENTER);

			if (!isSelected) {
				java.awt.Color f = model.getForegroundAt(rowModel, colModel);
				java.awt.Color b = model.getBackgroundAt(rowModel, colModel);
				label.setForeground(f != null ? f : t.getForeground());
				label.setBackground(b != null ? b : t.getBackground());
			}
			return label;
		}
	}

	@Override
	protected Component getMessage() {
		table = new JTable(model);
		table.setDefaultRenderer(Object.class, new CellRendererAdvanced());
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setFont(new Font("Courier New", Font.PLAIN, 12));
		scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(800, 480));

		model.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				followLastRow();
			}
		});
		return scrollPane;
	}

	/**
	 * Called on the AWT thread by the model events: when the last row was in view before the
	 * change, the new last row is brought into view.
	 */
	private void followLastRow() {
		final JTable t = table;
		if (t == null)
			return;
		Rectangle visible = t.getVisibleRect();
		int rowHeight = t.getRowHeight();
		// the model has already changed: the rows added are below the former end of the table
		boolean wasAtEnd = visible.y + visible.height >= t.getHeight() - 2 * rowHeight;
		if (!wasAtEnd)
			return;
		ThreadTools.tryRunLater(new Runnable() {
			public void run() {
				int last = t.getRowCount() - 1;
				if (last >= 0)
					t.scrollRectToVisible(t.getCellRect(last, 0, true));
			}
		});
	}

	/**
	 * Sets each column to the width of its widest cell (title included) and fits the window to the
	 * table, within the limits of the window's screen.
	 */
	public void packTable() {
		ThreadTools.runNowOrLater(new Runnable() {
			public void run() {
				if (table == null)
					return;
				for (int c = 0; c < table.getColumnCount(); c++) {
					TableColumn column = table.getColumnModel().getColumn(c);
					int width = 20;
					TableCellRenderer hr = column.getHeaderRenderer();
					if (hr == null)
						hr = table.getTableHeader().getDefaultRenderer();
					width = Math.max(width, hr.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, c).getPreferredSize().width);
					for (int r = 0; r < table.getRowCount(); r++) {
						Component comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
						width = Math.max(width, comp.getPreferredSize().width);
					}
					column.setPreferredWidth(width + table.getIntercellSpacing().width + 4);
				}
				Window w = getWindow();
				if (w != null) {
					Dimension tableSize = table.getPreferredSize();
					Rectangle screen = w.getGraphicsConfiguration().getBounds();
					scrollPane.setPreferredSize(new Dimension(
							Math.min(tableSize.width + 20, screen.width - 40),
							Math.min(tableSize.height + table.getTableHeader().getPreferredSize().height + 20, screen.height - 80)));
					w.pack();
				}
			}
		});
	}
}
