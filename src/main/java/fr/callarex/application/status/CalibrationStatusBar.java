/*
 * Builds a one-button calibration panel and routes its click into the main application. The
 * constructor picks one of four calibration actions by iD, wraps it in ActionLocal and labels the
 * button with the given text. When clicked, ActionLocal first checks that the control
 * configuration has an active setting. It then installs the wrapped action on the application's
 * calibration button, releases the ParamUS button's editor and switches the menu to calibration.
 */
package fr.callarex.application.status;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.M2mJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.callarex.application.Calibration.AmplitudeBalancing;
import fr.callarex.application.Calibration.AngleHeight;
import fr.callarex.application.Calibration.TcgNumerique;
import fr.callarex.application.Calibration.TcgTfmNumerique;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonCalibration;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;

public class CalibrationStatusBar extends M2mJPanel {

	/**
	 * Each constant builds its action once, when the enum is initialised, so every bar for the
	 * same calibration shares that one action object.
	 */
	public enum Calibration {
		AMPLITUDE(new AmplitudeBalancing("Amplitude Balancing")),
		TCGNUM(new TcgNumerique("Advanced TCG")),
		TCGTFMNUM(new TcgTfmNumerique("Advanced TCG TFM")),
		ANGLEHEIGHT(new AngleHeight("Angle / Height check"));

		private DAbstractAction action = null;

		Calibration(final DAbstractAction action) {
			this.action = action;
		}

		@Override
		public String toString() {
			// Uses the action's NAME property, so the enum displays whatever name its action
			// currently holds.
			return (String) action.getValue(Action.NAME);
		}

		public DAbstractAction getAction() {
			return action;
		}
	}
	
	public CalibrationStatusBar(final int iD, final String label) {
		super();

		Box box = Box.createVerticalBox();

		M2mJButton b;

		switch (iD) {
		case 0:
			b = new M2mJButton(new ActionLocal(Calibration.AMPLITUDE.getAction()));
			break;
		case 1:
			b = new M2mJButton(new ActionLocal(Calibration.TCGNUM.getAction()));
			break;
		case 2:
			b = new M2mJButton(new ActionLocal(Calibration.TCGTFMNUM.getAction()));
			break;
		case 3:
			b = new M2mJButton(new ActionLocal(Calibration.ANGLEHEIGHT.getAction()));
			break;
		// Any iD outside 0 to 3 returns early and leaves the panel empty: neither the box nor a
		// button is added.
		default:
			return;
		}

		// The visible text comes from the caller's label rather than from the calibration action.
		b.setText(label);
		box.add(b);

		add(box);
	}

	public static class ActionLocal extends DAbstractAction {

		private final DAbstractAction action;

		public ActionLocal(final DAbstractAction action) {
			this.action = action;
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			
			ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			
			// With no active setting the click is ignored, so no calibration starts until a
			// setting is active.
			if (c.getReglageActif() == null) { 
				return;
			}
			
			M2k m = ((M2k) ApplicationServeur.getApplication());
			ButtonCalibration b = m.getButtonCalibration();
			// The calibration action is handed to the shared calibration button; this wrapper only
			// gates and forwards it.
			b.setAction(action);
						
			m.getButtonParamUS().releaseEditor();

			m.setMenuActifCalibration();
			
		}

	}

}
