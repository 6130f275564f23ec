package fr.callarex.configurationdecontroleextend.alarmes;

import fr.m2m.wizard.WizardForm;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Deuxieme page de l'assistant d'alarme : nombres de depassements qui levent et qui retombent
 * l'alarme (antiparasitage), comptage par sequence, alternance et duree de l'alarme.
 */
public class CountForm extends WizardForm {

	private static final long serialVersionUID = 1L;

	private static final int ANTIPARASITAGE_MAX = 254;

	private final JSpinner sp_high = new JSpinner(new SpinnerNumberModel(0, 0, ANTIPARASITAGE_MAX, 1));
	private final JSpinner sp_low = new JSpinner(new SpinnerNumberModel(0, 0, ANTIPARASITAGE_MAX, 1));
	private final JCheckBox cb_bySequence = new JCheckBox("By sequence");
	private final JSpinner sp_alternance = new JSpinner(new SpinnerNumberModel(0, 0, 999, 1));
	private final JSpinner sp_duration = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 3600.0, 0.1));

	public CountForm() {
		caption = "Count";
		setLayout(new GridBagLayout());
		int y = 0;
		addRow(y++, "High alarm count", sp_high);
		addRow(y++, "Low alarm count", sp_low);
		addRow(y++, null, cb_bySequence);
		addRow(y++, "Alternance", sp_alternance);
		addRow(y, "Duration (s)", sp_duration);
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

	@Override
	public HashMap<String, Object> getValues() {
		HashMap<String, Object> v = new HashMap<String, Object>();
		v.put("high_alarm_count", sp_high.getValue());
		v.put("low_alarm_count", sp_low.getValue());
		v.put("bySequence", cb_bySequence.isSelected());
		v.put("alternance", sp_alternance.getValue());
		v.put("duration", sp_duration.getValue());
		return v;
	}

	@Override
	public HashMap<String, Component> getFields() {
		HashMap<String, Component> f = new HashMap<String, Component>();
		f.put("high_alarm_count", sp_high);
		f.put("low_alarm_count", sp_low);
		f.put("bySequence", cb_bySequence);
		f.put("alternance", sp_alternance);
		f.put("duration", sp_duration);
		return f;
	}
}
