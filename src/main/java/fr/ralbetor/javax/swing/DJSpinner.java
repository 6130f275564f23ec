package fr.ralbetor.javax.swing;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

/**
 * <code>JSpinner</code> donnant acces au champ texte de son editeur.
 */
public class DJSpinner extends JSpinner {

	public DJSpinner() {
		super();
	}

	/**
	 * @return le champ texte de l'editeur, ou null si l'editeur n'en a pas (editeur particulier)
	 */
	public JFormattedTextField getComponentText() {
		if (getEditor() instanceof JSpinner.DefaultEditor)
			return ((JSpinner.DefaultEditor) getEditor()).getTextField();
		return null;
	}
}
