package fr.callarex.configurationdecontroleextend.alarmes;

import fr.m2m.wizard.WizardForm;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;

/**
 * Premiere page de l'assistant d'alarme : nom, rafales validees, porte surveillee (numerotee a
 * partir de 1), sens de detection et seuil (%).
 */
public class EditForm extends WizardForm {

	private static final long serialVersionUID = 1L;

	private final JTextField tf_name = new JTextField(20);
	private final JList li_salvos = new JList(new DefaultListModel());
	private final JSpinner sp_gate = new JSpinner(new SpinnerNumberModel(1, 0, 999, 1));
	private final JComboBox cb_detection = new JComboBox(new String[] { "Above threshold", "Below threshold" });
	private final JCheckBox cb_threshold = new JCheckBox("Threshold");
	private final JSpinner sp_threshold = new JSpinner(new SpinnerNumberModel(50.0, 0.0, 100.0, 1.0));

	public EditForm() {
		caption = "Alarm";
		li_salvos.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		li_salvos.setVisibleRowCount(5);
		setLayout(new GridBagLayout());
		int y = 0;
		addRow(y++, "Name", tf_name);
		addRow(y++, "Salvos", new JScrollPane(li_salvos));
		addRow(y++, "Gate", sp_gate);
		addRow(y++, "Detection", cb_detection);
		addRow(y++, null, cb_threshold);
		addRow(y, "Threshold (%)", sp_threshold);
	}

	private void addRow(int y, String label, Component c) {
		GridBagConstraints g = new GridBagConstraints();
		g.gridy = y;
		g.insets = new Insets(2, 4, 2, 4);
		g.anchor = GridBagConstraints.WEST;
		if (label != null) {
			g.gridx = 0;
			add(new JLabel(label), g);
		}
		g.gridx = 1;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.weightx = 1;
		add(c, g);
	}

	/**
	 * @return pour chaque rafale de la liste, vrai si elle est selectionnee
	 */
	public boolean[] getRafaleSelec() {
		boolean[] sel = new boolean[li_salvos.getModel().getSize()];
		for (int i = 0; i < sel.length; i++) {
			sel[i] = li_salvos.isSelectedIndex(i);
		}
		return sel;
	}

	@Override
	public HashMap<String, Object> getValues() {
		HashMap<String, Object> v = new HashMap<String, Object>();
		v.put("name", tf_name.getText());
		v.put("salvos", li_salvos.getSelectedValues());
		v.put("gate", sp_gate.getValue());
		v.put("detection", cb_detection.getSelectedIndex());
		v.put("threshold", cb_threshold.isSelected());
		v.put("low_threshold", sp_threshold.getValue());
		return v;
	}

	@Override
	public HashMap<String, Component> getFields() {
		HashMap<String, Component> f = new HashMap<String, Component>();
		f.put("name", tf_name);
		f.put("salvos", li_salvos);
		f.put("gate", sp_gate);
		f.put("detection", cb_detection);
		f.put("threshold", cb_threshold);
		f.put("low_threshold", sp_threshold);
		return f;
	}
}
