/*
 * Turns a table cell into a disabled text field beside an "edit" button. The button opens the
 * alarm wizard at the row's tab and on the field that matches the column. Each edit builds fresh
 * components and stores them in the fields, and getCellEditorValue reads the text back from those
 * fields. After the modal wizard closes, the handler asks the table model to rebuild its structure
 * so the edited values are shown.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontroleextend.alarmes.AlarmWizardFrame;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;

public class TextButtonEditor extends DefaultCellEditor {

	private static final long serialVersionUID = -8401498437406955570L;
	JTextField text;
	JButton button; 
	JComponent panel;

	public TextButtonEditor() {
		super(new JTextField());
		// One click starts editing, so the button can be pressed on the first click on the cell.
		this.setClickCountToStart(1);
	}

	@Override
	protected void fireEditingStopped() {
		super.fireEditingStopped();

	}

	@Override
	public Object getCellEditorValue() {
		// Reads the field built by the latest getTableCellEditorComponent call, so that call must
		// come first.
		return text.getText();
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row, final int column) {
		// value must be non-null because toString is called on it; every call replaces text,
		// button and panel.
		text = new JTextField(value.toString());
		button = new JButton("edit");

		
		// Disabled, so the text can only change through the wizard.
		text.setEnabled(false);

		panel = new M2mJPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridwidth = 1;
		c.gridy = 0;
		// With weights 0.9 and 0.1, the text field takes nine tenths of any extra width and the
		// button one tenth.
		c.weightx=0.9;
		c.fill = GridBagConstraints.BOTH;
		panel.add(text, c);
		c.fill = GridBagConstraints.BOTH;
		c.weightx=0.1;

		c.gridx = 1;
		c.gridheight = 1;
		c.gridy = 0;
		final int rowIndex =row;
		final int colIndex = column;
		button.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				AlarmWizardFrame wizard = new AlarmWizardFrame(AlarmWizardFrame.Mode.EDIT);
				// The table row index is used directly as the wizard tab index.
				wizard.setSelectedTab(rowIndex);
				wizard.setModal(true);
				wizard.setLocationRelativeTo(null);
				
				
				// Columns 0 to 3 focus the name, gate, salvos and duration fields on form 0;
				// columns 4 and 5 both focus outputs on form 2; any other column leaves the
				// wizard's default form.
				switch (colIndex) {
				case 0:
					wizard.getSelectedComponent().setForm(0);
					wizard.getSelectedComponent().getForm(0).getFields().get("name").requestFocus();
					break;
				case 1:
					wizard.getSelectedComponent().setForm(0);
					wizard.getSelectedComponent().getForm(0).getFields().get("gate").requestFocus();
					break;
				case 2:
					wizard.getSelectedComponent().setForm(0);
					wizard.getSelectedComponent().getForm(0).getFields().get("salvos").requestFocus();
					break;
				case 3:
					wizard.getSelectedComponent().setForm(0);
					wizard.getSelectedComponent().getForm(0).getFields().get("duration").requestFocus();
					break;
				case 4:
					wizard.getSelectedComponent().setForm(2);
					wizard.getSelectedComponent().getForm(2).getFields().get("outputs").requestFocus();
					break;
				case 5:
					wizard.getSelectedComponent().setForm(2);
					wizard.getSelectedComponent().getForm(2).getFields().get("outputs").requestFocus();
					break;
					
				}
				//recuperation des alarmes serees
				ReglagesUs rus = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
				// Alarm definitions come from the active settings, zone 0 and index 0 of
				// getRafales; wizard.refresh is called once per definition index.
				AlarmeDef[] alarmes = rus.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getAlarmeDefs();

				for(int i=0; i < alarmes.length; i++){
					wizard.refresh(i);
				}
				
				
				// The wizard is modal, so setVisible blocks until it closes; only then is the
				// table told to rebuild, and the model must be a DefaultTransformedUnitTableModel
				// for the cast.
				wizard.pack();
				wizard.setVisible(true);
				
				((DefaultTransformedUnitTableModel)table.getModel()).fireTableStructureChanged();
				
			}
			
		});
		panel.add(button, c);

		return panel;
	}

}
