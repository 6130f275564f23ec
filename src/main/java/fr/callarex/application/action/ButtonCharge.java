/*
 * Toolbar action that shows the charges: the constructor sets its small icon from a classpath
 * image, and each run marks this action as the main toolbar's current user before displaying the
 * charges.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.callarex.application.M2k;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;

public class ButtonCharge extends DAbstractAction {

	public ButtonCharge() {
		super();
		ClassLoader cl = this.getClass().getClassLoader();
		URL url = cl
				.getResource("fr/callarex/images/acqHighCharge_12.png");
		ImageIcon im = new ImageIcon(
				url);
		this.putValue(Action.SMALL_ICON, im);
	}

	// affichage des charges
	public void doActionPerformed(ActionEvent ae) {

		// Any exception raised here is reported through AppliException.process instead of
		// propagating.
		try {
			// changement du menu actif
			M2k m2k = (M2k) ApplicationServeur.getApplication();
			m2k.setToolBarMainUser(this);

			M2k.displayCharges();

		} catch (Exception e) {
			new AppliException(e).process();
		}
	}

}
