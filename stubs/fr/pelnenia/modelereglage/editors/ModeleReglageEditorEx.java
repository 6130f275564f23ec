/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.editors;

import javax.swing.JPanel;

/** Editeur du modele de reglage. */
public class ModeleReglageEditorEx extends JPanel {
	private static final long serialVersionUID = 1L;

	public ModeleReglageEditorEx() {
	}

	/** Shows the histogram of the delay laws; none are computed without the product. */
	public void showHistogramme() {
	}
}
