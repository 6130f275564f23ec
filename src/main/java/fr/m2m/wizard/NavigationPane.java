package fr.m2m.wizard;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Zone de navigation d'un assistant : boutons precedent, suivant, valider et annuler. L'assistant
 * (Wizard) et ses utilisateurs y branchent leurs actions.
 */
public class NavigationPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JButton previousButton = new JButton("< Previous");
	private final JButton nextButton = new JButton("Next >");
	private final JButton okButton = new JButton("OK");
	private final JButton cancelButton = new JButton("Cancel");

	public NavigationPane() {
		super(new FlowLayout(FlowLayout.RIGHT));
		add(previousButton);
		add(nextButton);
		add(okButton);
		add(cancelButton);
	}

	public JButton getPreviousButton() {
		return previousButton;
	}

	public JButton getNextButton() {
		return nextButton;
	}

	public JButton getOKButton() {
		return okButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}
}
