package fr.ralbetor.javax.swing.table;

import fr.ralbetor.application.errtrace.AppliException;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Copier-coller entre une table et le presse-papiers, au format des tableurs (cellules separees
 * par des tabulations, lignes par des retours a la ligne):
 * <ul>
 * <li>Ctrl+C copie le bloc des cellules selectionnees;</li>
 * <li>Ctrl+V colle le bloc du presse-papiers a partir de la premiere cellule selectionnee. Chaque
 * texte est converti dans la classe de sa colonne (nombre, booleen); les cellules non editables,
 * hors de la table, ou dont le texte ne se convertit pas, sont laissees.</li>
 * </ul>
 */
public class ClipBoardAdapter implements ActionListener {

	private static final String COPY = "Copy";
	private static final String PASTE = "Paste";

	private final JTable table;

	/**
	 * Installe le copier-coller sur la table.
	 */
	public ClipBoardAdapter(JTable table) {
		this.table = table;
		KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK, false);
		KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK, false);
		table.registerKeyboardAction(this, COPY, copy, JComponent.WHEN_FOCUSED);
		table.registerKeyboardAction(this, PASTE, paste, JComponent.WHEN_FOCUSED);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			if (COPY.equals(e.getActionCommand())) {
				String text = copySelection();
				if (text != null)
					clipboard.setContents(new StringSelection(text), null);
			} else if (PASTE.equals(e.getActionCommand())) {
				if (!clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor))
					return;
				paste((String) clipboard.getData(DataFlavor.stringFlavor));
			}
		} catch (Exception ex) {
			new AppliException(ex).process();
		}
	}

	/**
	 * @return le texte du bloc des cellules selectionnees, ou null si rien n'est selectionne
	 */
	private String copySelection() {
		int[] rows = table.getSelectedRows();
		int[] cols = table.getSelectedColumns();
		if (rows.length == 0 || cols.length == 0)
			return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < cols.length; j++) {
				if (j > 0)
					sb.append('\t');
				Object o = table.getValueAt(rows[i], cols[j]);
				if (o != null)
					sb.append(o.toString());
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	/**
	 * Colle un bloc de texte a partir de la premiere cellule selectionnee.
	 */
	private void paste(String text) {
		int startRow = table.getSelectionModel().getMinSelectionIndex();
		int startCol = table.getColumnModel().getSelectionModel().getMinSelectionIndex();
		if (startRow < 0 || startCol < 0 || text == null)
			return;
		if (table.isEditing())
			table.getCellEditor().cancelCellEditing();

		String[] lines = text.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			int row = startRow + i;
			if (row >= table.getRowCount())
				break;
			String[] cells = lines[i].split("\t", -1);
			for (int j = 0; j < cells.length; j++) {
				int col = startCol + j;
				if (col >= table.getColumnCount())
					break;
				if (!table.isCellEditable(row, col))
					continue;
				Object value = convert(cells[j].trim(), table.getColumnClass(col));
				if (value != null)
					table.setValueAt(value, row, col);
			}
		}
	}

	// Text to a value of the column class; null when it does not convert.
	private static Object convert(String s, Class cl) {
		try {
			if (cl == Double.class)
				return Double.valueOf(s.replace(',', '.'));
			if (cl == Float.class)
				return Float.valueOf(s.replace(',', '.'));
			if (cl == Integer.class)
				return Integer.valueOf(s);
			if (cl == Long.class)
				return Long.valueOf(s);
			if (cl == Short.class)
				return Short.valueOf(s);
			if (cl == Byte.class)
				return Byte.valueOf(s);
			if (cl == Boolean.class)
				return Boolean.valueOf(s);
			if (cl == null || cl == String.class || cl == Object.class)
				return s;
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}
}
