/*
 * Builds one shared "Configuration" panel that shows the emission voltage, the first pulse-burst
 * value, the probe centre frequency and an element count, and refreshes the first three from the
 * active control setting. get() builds the panel once, keeps it in the static field and refreshes
 * the values on every call. updateProbe() only refreshes, so it can run before the panel exists.
 * The element count is never set by update(); its label takes its text from a data item binding.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.ibswing.IbJLabel;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class PanelConfiguration extends JPanel {

	/**
	 * The private constructor makes this the only instance, and the static methods work through
	 * it.
	 */
	public static PanelConfiguration INSTANCE = new PanelConfiguration();

	/**
	 * Stays null until the first get(); create() also assigns it directly.
	 */
	private static JPanel panel = null;

	/**
	 * These value labels belong to the instance and are created with it, so update() can write to
	 * them before create() has placed them. The "x"/"xx" text shows until the first update.
	 */
	final JLabel volt = Frame.createLabel("x", 14.0F, JLabel.RIGHT, Color.BLUE);
	final JLabel freq = Frame.createLabel("xx", 14.0F, JLabel.RIGHT, Color.BLUE);
	final JLabel pulse = Frame.createLabel("xx", 14.0F, JLabel.RIGHT, Color.BLUE);

	private PanelConfiguration() {
	}

	/**
	 * Creates the panel only on the first call, then refreshes the values on this call and on
	 * every later one.
	 */
	public static JPanel get() {
		if (panel == null) {
			panel = INSTANCE.create();
		}
		updateProbe();
		return panel;
	}

	public static void updateProbe() {
		INSTANCE.update();
	}

	/**
	 * Reads zone 0 and burst 0 of the active setting and casts them to the extended types. The
	 * frequency is rounded to three decimals by scaling: 2.25049 becomes round(2250.49) = 2250,
	 * then 2250 / 1000.0 = 2.25.
	 */
	private void update() {
		ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData()
				.getConfigurationDeControle();
		ParametresGenerauxEx pg = (ParametresGenerauxEx) c.getReglageActif().getControle()
				.getControleZones(0).getRafales(0).getParametresGeneraux();
		this.volt.setText(Double.toString(pg.getTensionEmmission()));
		// The pulse label is written only when at least one pulse burst exists; otherwise it keeps
		// its earlier text.
		if (pg.getPulseBurstsLength() > 0)
			this.pulse.setText(Double.toString(pg.getPulseBursts(0)));
		// Probe frequency rounded to three decimals
		this.freq.setText(String.valueOf(Math.round(1000.0 * SourceManagerREx.getFrequenceCentraleProbe()) / 1000.0));
	}

	private JPanel create() {
		panel = new TitlePanel("Configuration");
		// One constraints object serves both grids, so every field that matters is set again
		// before each add, because values carry over from the previous cell.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.WEST;

		JPanel subPanel1 = new JPanel(new GridBagLayout());
		subPanel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPanel1.setBackground(Color.LIGHT_GRAY);
		subPanel1.setOpaque(true);

		gbc.gridx = 0;
		gbc.gridy = 0;
		// The sub-title spans the label, value and unit columns; gridwidth goes back to 1 for the
		// rows below it.
		gbc.gridwidth = 3;
		subPanel1.add(Frame.createLabel("Transmission", Frame.fontSubTitle, JLabel.LEFT, Color.BLACK),
				gbc);

		gbc.gridy = 1;
		gbc.gridwidth = 1;
		subPanel1.add(Frame.createLabel("Voltage", Frame.fontText, JLabel.LEFT, Color.BLACK), gbc);
		gbc.gridx = 1;
		subPanel1.add(this.volt, gbc);
		gbc.gridx = 2;
		subPanel1.add(Frame.createLabel("V", Frame.fontText, JLabel.LEFT, Color.BLACK), gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		subPanel1.add(Frame.createLabel("Pulse width", Frame.fontText, JLabel.LEFT, Color.BLACK), gbc);
		gbc.gridx = 1;
		subPanel1.add(this.pulse, gbc);
		gbc.gridx = 2;
		subPanel1.add(Frame.createLabel("ns", Frame.fontText, JLabel.LEFT, Color.BLACK), gbc);

		// gridx is still 2 from the unit label, so this blank spacer sits in column 2 of row 3 and
		// adds height below the pulse row.
		gbc.gridy = 3;
		subPanel1.add(new JLabel(" "), gbc);

		JPanel subPanel2 = new JPanel(new GridBagLayout());
		subPanel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subPanel2.setBackground(Color.LIGHT_GRAY);
		subPanel2.setOpaque(true);

		// gridx, gridy and gridwidth still hold values from the first grid, so they are reset
		// before the second grid starts.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 3;
		subPanel2.add(Frame.createLabel("Probe", Frame.fontSubTitle, JLabel.LEFT, Color.BLACK), gbc);

		gbc.gridy = 1;
		gbc.gridwidth = 1;
		subPanel2.add(Frame.createLabel("Frequency", Frame.fontText, JLabel.LEFT, Color.BLACK), gbc);
		gbc.gridx = 1;
		subPanel2.add(this.freq, gbc);
		gbc.gridx = 2;
		subPanel2.add(Frame.createLabel("MHz", Frame.fontText, JLabel.LEFT, Color.BLACK), gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		subPanel2.add(Frame.createLabel("Nb of elements", Frame.fontText, JLabel.LEFT, Color.BLACK), gbc);
		gbc.gridx = 1;
		// This label is a local, not a field, so update() never touches it; the data item binding
		// below supplies its text.
		IbJLabel elts = Frame.createLabel("xx", 14.0F, JLabel.RIGHT, Color.BLUE);
		subPanel2.add(elts, gbc);
		elts.setDataItemName("/fr.callarex.probe.PROBE/nbElement");

		// The Box lays the parts out left to right: the transmission grid, then the black vertical
		// separator, then the probe grid.
		Box b = Box.createHorizontalBox();
		JSeparator sep = new JSeparator(JSeparator.VERTICAL);
		sep.setForeground(Color.BLACK);
		sep.setBackground(Color.BLACK);

		b.add(subPanel1);
		b.add(sep);
		b.add(subPanel2);

		panel.add(b);

		return panel;
	}

}
