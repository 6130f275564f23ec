/*
 * Renders a table cell as a text field beside a "+" button, building new components on every
 * paint. The button's listener opens the alarm wizard in edit mode at the row's tab and focuses a
 * field chosen by column, using the same mapping as the editor. After the modal wizard closes, it
 * fires a structure change on the model, which must be an AlarmesEx.TableModelAlarmespp. A mouse
 * listener on the text field makes the button visible.
 */
package fr.callarex.m2kvisuviewer;

import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.configurationdecontroleextend.alarmes.AlarmWizardFrame;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

public class TextButtonRenderer implements TableCellRenderer {

	private static final long serialVersionUID = -8401498437406955570L;
	JTextField text;
	JButton button;

	public TextButtonRenderer() {

	}

	/**
	 * Not part of TableCellRenderer; it returns the text of whichever cell was rendered last.
	 */
	public Object getCellEditorValue() {
		return text.getText();
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table,
			Object value, boolean isSelected, boolean hasFocus, final int row,
			final int column) {

		// value must be non-null; these fields are overwritten each time a cell is painted.
		text = new JTextField(value.toString());
		button = new JButton("+");

		M2mJPanel panel = new M2mJPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridwidth = 1;
		c.gridy = 0;
		c.weightx = 0.9;
		c.fill = GridBagConstraints.BOTH;
		panel.add(text, c);

		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.1;

		c.gridx = 1;
		c.gridheight = 1;
		c.gridy = 0;

		final int rowIndex = row;
		final int colIndex = column;
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				AlarmWizardFrame wizard = new AlarmWizardFrame(
						AlarmWizardFrame.Mode.EDIT);
				// The row index picks the wizard tab, and the column picks the form and field
				// below.
				wizard.setSelectedTab(rowIndex);
				wizard.setModal(true);
				wizard.setLocationRelativeTo(null);

				switch (colIndex) {
				case 0:
					wizard.getSelectedComponent().setForm(0);
					(wizard.getSelectedComponent().getForm(0).getFields()
							.get("name")).requestFocus();
					break;
				case 1:
					wizard.getSelectedComponent().setForm(0);
					(wizard.getSelectedComponent().getForm(0).getFields()
							.get("gate")).requestFocus();
					break;
				case 2:
					wizard.getSelectedComponent().setForm(0);
					(wizard.getSelectedComponent().getForm(0).getFields()
							.get("salvos")).requestFocus();
					break;
				case 3:
					wizard.getSelectedComponent().setForm(0);
					(wizard.getSelectedComponent().getForm(0).getFields()
							.get("duration")).requestFocus();
					break;
				case 4:
					wizard.getSelectedComponent().setForm(2);
					(wizard.getSelectedComponent().getForm(2).getFields()
							.get("outputs")).requestFocus();
					break;
				case 5:
					wizard.getSelectedComponent().setForm(2);
					(wizard.getSelectedComponent().getForm(2).getFields()
							.get("outputs")).requestFocus();
					break;

				}
				wizard.pack();
				// The modal wizard blocks here until closed; then the model is cast to
				// AlarmesEx.TableModelAlarmespp and its structure change is fired.
				wizard.setVisible(true);
				((AlarmesEx.TableModelAlarmespp) table.getModel()).fireTableStructureChanged();
			}

		});
		panel.add(button, c);
		
		text.addMouseMotionListener(new MouseMotionAdapter() {
			
			@Override
			public void mouseMoved(MouseEvent e) {
				int x = e.getX();
				// Both branches set the button visible, so movement anywhere over the field shows
				// it.
				if(x> text.getWidth() - button.getWidth()){
					button.setVisible(true);
				}else{
					button.setVisible(true);
				}
			}
		});

		return panel;
	}

}
