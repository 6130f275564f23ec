/*
 * Wizard page where the user picks a TTL and an analog output, using a three-column table backed
 * by OutputTableModel with TTLCellEditor on column 1 and AnalogCellEditor on column 2. The
 * multiple radio button switches the model between one shared row and one row per sequence, and it
 * starts disabled. getValues turns the chosen strings into positions in the editors' option
 * arrays, once for row 0 alone and once for every visible row. getFields maps the radio buttons
 * and the table to the same keys.
 */
package fr.callarex.configurationdecontroleextend.alarmes;

import fr.m2m.wizard.WizardForm;

import java.awt.Component;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.GroupLayout;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OutputForm extends WizardForm {

	private JRadioButton rb_multiple;

	private JRadioButton rb_inverted;

	private JScrollPane jScrollPane1;

	private JTable ta_sequence;

	/**
	 * Creates new form OutputForm
	 */
	public OutputForm() {
		caption = "Output";
		initComponents();
	}

	private void initComponents() {
			rb_multiple = new JRadioButton();
			rb_inverted = new JRadioButton();
			jScrollPane1 = new JScrollPane();
			ta_sequence = new JTable();

			rb_multiple.setText("Multiple output");
			// Toggling the button calls setMultiple, which fires a data change so the table
			// re-reads its row count: one row when off, all stored rows when on.
			rb_multiple.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					((OutputTableModel) ta_sequence.getModel()).setMultiple(rb_multiple.isSelected());
				}
			});

			rb_inverted.setText("Inverted logic");

			ta_sequence.setModel(outputModel);
			// Column 0 keeps the default editor; getColumn(1) and getColumn(2) exist because the
			// model reports three column names.
			ta_sequence.getColumnModel().getColumn(1).setCellEditor(ttlEditor);
			ta_sequence.getColumnModel().getColumn(2).setCellEditor(analogEditor);
			jScrollPane1.setSize(jScrollPane1.getWidth(), 400);
			// The button starts disabled, so the model stays in single-row mode until something
			// enables it.
			rb_multiple.setEnabled(false);
			jScrollPane1.setViewportView(ta_sequence);

			GroupLayout layout = new GroupLayout(this);
			this.setLayout(layout);
			layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGap(170, 170, 170)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(rb_multiple)
												.addGroup(layout.createSequentialGroup()
														.addGap(4, 4, 4)
														.addComponent(rb_inverted))))
								.addGroup(layout.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
			layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(rb_multiple)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(rb_inverted)
						.addContainerGap()));
	}
	
	/**
	 * Field initializers run before the constructor body, so the model and editors already exist
	 * when initComponents installs them, even though they are declared below it.
	 */
	private final OutputTableModel outputModel = new OutputTableModel();
	private final TTLCellEditor ttlEditor = new TTLCellEditor();
	private final AnalogCellEditor analogEditor = new AnalogCellEditor();



	@Override
	public HashMap<String, Object> getValues() {
		return new HashMap<String, Object>() {

			private static final long serialVersionUID = -3273034022779897544L;

			{
				put ("multiple", rb_multiple.isSelected());
				
				put("outputs", ta_sequence.getModel());
				
				// Reads row 0 only. With no rows the model returns null and the index is -1;
				// otherwise it is the position in the editor's array, or 0 when nothing matches.
				put("ttl_output", getTTLIndex(ta_sequence.getModel().getValueAt(0, 1)));
				put("analog_output", getAnalogIndex(ta_sequence.getModel().getValueAt(0, 2)));

				// Per-row indexes for every row the table shows; in single mode that is at most
				// one row.
				put("ttl_multi_output", getTTLIndexes(1));
				put("analog_multi_output", getAnalogIndexes(2));
				
				put("inverted", rb_inverted.isSelected());
			}
		};
	}

	/**
	 * Linear search over SORTIE_ANALOGIQUE, so a value equal to its third entry gives 2. An
	 * unmatched value gives 0, the same result as a match on the first entry.
	 */
	private int getAnalogIndex(Object item) {
		if (item == null) return -1;
		for (int i = 0; i < analogEditor.SORTIE_ANALOGIQUE.length; i++) {
			if (item.equals(analogEditor.SORTIE_ANALOGIQUE[i])) return i;
		}
		return 0;
	}

	/**
	 * Same search over the TTL editor's nine-entry SORTIE_NUMERIQUE copy.
	 */
	private int getTTLIndex(Object item) {
		if (item == null) return -1;
		for (int i = 0; i < ttlEditor.SORTIE_NUMERIQUE.length; i++) {
			if (item.equals(ttlEditor.SORTIE_NUMERIQUE[i])) return i;
		}
		return 0;
	}

	/**
	 * Rows whose value matches nothing keep index 0. A null cell also keeps index 0.
	 */
	private int[] getAnalogIndexes(int column) {
		int[] res = new int[ta_sequence.getRowCount()];
		for (int i = 0; i < ta_sequence.getRowCount(); i++) {
			// The inner loop does not stop at a match, so if a value appears twice in the list the
			// later index is kept.
			for (int j = 0; j < analogEditor.SORTIE_ANALOGIQUE.length; j++) {
				if (Objects.equals(ta_sequence.getModel().getValueAt(i, column), analogEditor.SORTIE_ANALOGIQUE[j])) res[i] = j;
			}
		}
		return res;
	}

	private int[] getTTLIndexes(int column) {
		int[] res = new int[ta_sequence.getRowCount()];
		for (int i = 0; i < ta_sequence.getRowCount(); i++) {
			for (int j = 0; j < ttlEditor.SORTIE_NUMERIQUE.length; j++) {
				// As in getAnalogIndexes, the last matching position wins.
				if (Objects.equals(ta_sequence.getModel().getValueAt(i, column), ttlEditor.SORTIE_NUMERIQUE[j])) res[i] = j;
			}
		}
		return res;
	}

	/**
	 * Uses the same keys as getValues, but the index keys have no component of their own.
	 */
	@Override
	public HashMap<String, Component> getFields() {
		return new HashMap<String, Component>() {

			private static final long serialVersionUID = -3273034022779897544L;

			{
				put ("multiple", rb_multiple);
				put("outputs", ta_sequence);
				put("inverted", rb_inverted);
			}
		};
	}
	
}
