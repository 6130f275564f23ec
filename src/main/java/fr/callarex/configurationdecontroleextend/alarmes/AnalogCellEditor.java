/*
 * Edits a table cell with a combo box listing "aucune" followed by one numbered entry per analog
 * output. Each edit builds a new combo box. Its listeners keep the box in step with the table
 * model and write every item change straight back into the model.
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

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class  AnalogCellEditor extends AbstractCellEditor implements TableCellEditor
{
	private static final long serialVersionUID = 7494321165497569460L;
	public static final DresourceBundle res = DresourceBundle.getBundle(AlarmEditorpp.class);
	public String[] SORTIE_ANALOGIQUE = null;
	public static final int NBR_SORTIE_ANALOG = 8;
			
    JComboBox renderer;
    
    
    public AnalogCellEditor()
    {
    		    	
    	// Nine entries: position 0 is "aucune", and position i, for i from 1 to 8, is the
    	// analogique label followed by i.
    	SORTIE_ANALOGIQUE = new String[NBR_SORTIE_ANALOG + 1 ];
	    for (int i=0 ; i<(NBR_SORTIE_ANALOG+1) ; i++)
	    {
    		if (i==0)
    			  SORTIE_ANALOGIQUE[i] = res.getString("aucune");
	    	else
	    		SORTIE_ANALOGIQUE[i] = res.getString("analogique") + " " + i; 
	    }

    }    
    public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row, final int column)
    {   
  		// A fresh combo box is built on each call, so listeners never pile up on one component.
  		// getCellEditorValue reads the most recently built box.
  		renderer = new JComboBox(SORTIE_ANALOGIQUE);
  		renderer.setSelectedItem(value);
        renderer.addFocusListener(new FocusAdapter()
        {
        	  @Override
			public void focusGained(FocusEvent e)
        	  {
        		  final TableModel model = table.getModel();
                  renderer.setSelectedItem(model.getValueAt(row, column));        
        	  }
        	  @Override
			public void focusLost(FocusEvent e)
        	  { 
              // Leaving the combo box commits the edit.
              table.getCellEditor(row,column).stopCellEditing();
        	  }
        });
        renderer.addMouseListener(new MouseAdapter()
        {
        	 @Override
		public void mouseClicked(MouseEvent evt)
        	 {
        	      renderer.setSelectedItem(getCellEditorValue());
        	 }
        });
    	renderer.addItemListener(new ItemListener() {
			// JComboBox fires a deselection and then a selection event. The model therefore
			// receives the old item and then the new one, ending on the selection.
			public void itemStateChanged(ItemEvent e) {
				TableModel model = table.getModel();
				 model.setValueAt(e.getItem(), row, column);
			}
    	});
    	return renderer;
    }

  
    public Object getCellEditorValue()
    {
        return renderer.getSelectedItem();
    }

}
