package fr.ralbetor.javax.swing;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Zone de texte en lecture seule pour l'affichage de messages: les lignes ajoutees par
 * {@link #appendLine(String)} (depuis n'importe quel thread) s'affichent a la suite et la zone
 * reste positionnee sur la derniere.
 */
public class DJTextArea extends JTextArea {

	public DJTextArea() {
		super();
		setEditable(false);
	}

	/**
	 * Ajoute une ligne a la fin du texte.
	 *
	 * @param line la ligne, sans retour a la ligne final
	 */
	public void appendLine(final String line) {
		if (SwingUtilities.isEventDispatchThread()) {
			doAppendLine(line);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doAppendLine(line);
				}
			});
		}
	}

	private void doAppendLine(String line) {
		append(line);
		append("\n");
		setCaretPosition(getDocument().getLength());
	}
}
