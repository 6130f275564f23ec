/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.appout;

import fr.pelnenia.application.buttonsbar.ButtonModel;
import fr.pelnenia.componenttools.basis.IDialogComponentName;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/** Sortie d'application d'un modele simple : boutons d'ouverture des dialogues. */
public abstract class ASimpleModelAppOut extends AppOut {
	private boolean computing = false;

	protected ASimpleModelAppOut() {
		super();
	}

	public boolean isComputing() {
		return computing;
	}

	protected void setComputing(boolean computing) {
		this.computing = computing;
	}

	/** Builds the button of a dialog; its action opens that dialog. */
	protected ButtonModel createButtonModel(IDialogComponentName componentName, boolean available) {
		return new ButtonModel(componentName, new PressBtnActionListener(this, componentName), !isComputing(), available);
	}

	/** Adds the action buttons of this output; the stand-in has none of its own. */
	protected void fillActionButtonList(List<ButtonModel> lsButtons) {
	}

	/** Ouvre le dialogue <code>componentName</code> de la sortie d'application. */
	public static class PressBtnActionListener implements ActionListener {
		protected final ASimpleModelAppOut appOut;
		protected final IDialogComponentName componentName;

		public PressBtnActionListener(ASimpleModelAppOut appOut, IDialogComponentName componentName) {
			this.appOut = appOut;
			this.componentName = componentName;
		}

		public void actionPerformed(ActionEvent e) {
			appOut.afficheDialog(componentName);
		}
	}
}
