/*
 * Builds a panel with two right-aligned labelled text fields, stacked vertically, for the
 * acquisition cursor amplitude and distance.
 */
package fr.callarex.application;

import fr.m2m.javax.swing.M2mJPanel;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PanelForTest extends M2mJPanel {

	/**
	 * The fields are static, so every panel instance uses the same two components, and other code
	 * can reach them through the class.
	 */
	public static JTextField fieldAmplitude = new JTextField();
	public static JTextField fieldDistance = new JTextField();

	public PanelForTest() {
		createEditor();
	}

	private void createEditor() {

		fieldAmplitude.setColumns(5);
		fieldDistance.setColumns(5);

		Box b = Box.createVerticalBox();
		// Alignment 2 is FlowLayout.RIGHT.
		M2mJPanel pan = new M2mJPanel(new FlowLayout(2));
		pan.add(new JLabel("Amplitude curseur acqui"));
		pan.add(fieldAmplitude);
		b.add(pan);
		pan = new M2mJPanel(new FlowLayout(2));
		pan.add(new JLabel("Distance curseur acqui"));
		pan.add(fieldDistance);
		b.add(pan);
		this.add(b);
	}
}
