/*
 * Cell editor that builds a fresh combo box of TTL choices for each edit and stores it in
 * renderer, which getCellEditorValue reads. Every item event is written straight into the table
 * model, so the model changes as soon as the user picks an item rather than only when editing
 * stops. Focus handlers resync the box from the model and end editing when focus leaves.
 */
package fr.callarex.configurationdecontroleextend.alarmes;

import fr.ralbetor.java.util.DresourceBundle;
import fr.callarex.m2kvisuviewer.AlarmEditorpp;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class TTLCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = -8792151413256731382L;
	public static final DresourceBundle res = DresourceBundle.getBundle(AlarmEditorpp.class);

	public String[] SORTIE_NUMERIQUE = null;

	public static final int NBR_SORTIE_TTL = 4;
	public static final int NBR_SORTIE_RELAIS = 2;
	public static final int NBR_SORTIE_COLLECT = 2;
	/**
	 * 4 + 2 + 2 = 8.
	 */
	public static final int NBR_SORTIE_NUM = NBR_SORTIE_TTL +
			NBR_SORTIE_RELAIS +
			NBR_SORTIE_COLLECT;


	public static final int NBR_SORTIE_NUMERIC = 8;

	JComboBox renderer;
	
	public TTLCellEditor() {
		// An end of 9 gives nine entries, indexes 0 to 8, padded with null if the source array is
		// shorter.
		SORTIE_NUMERIQUE = Arrays.copyOfRange(AlarmEditorpp.SORTIE_NUMERIQUE, 0, 9); 
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row, final int column) {
        renderer = new JComboBox<>(SORTIE_NUMERIQUE);
        // Selected before any listener is attached, so setting the starting value writes nothing
        // back to the model.
        renderer.setSelectedItem(value);
        
        renderer.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e)
			{
				TableModel model = table.getModel();
				renderer.setSelectedItem(model.getValueAt(row, column));

			}
			@Override
			public void focusLost(FocusEvent e) {
				// Ends editing through the editor the table holds for this cell.
				table.getCellEditor(row, column).stopCellEditing();
			}
			

		});

		renderer.addMouseListener(new MouseAdapter() {
		  @Override
		  public void mouseClicked(MouseEvent evt) {
			  renderer.setSelectedItem(getCellEditorValue());
			}
		});

		// A change fires DESELECTED for the old item and then SELECTED for the new one, so the
		// model briefly holds the old value before the new one overwrites it.
		renderer.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				table.getModel().setValueAt(e.getItem(), row, column);
				
			}
			
		});

		return renderer;
	}
	
	@Override
	public Object getCellEditorValue() {
		return renderer.getSelectedItem();
	}
}
