/*
 * Stackable, undoable command setting one rafale's digital gain via doSetGainNumerique with the
 * new value. Undo sends the old value down the same path.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;

import java.beans.PropertyVetoException;

public class GainDigitCommand extends CommandValueDouble {
	
	ControleEx controle;
	int rafale;
	public GainDigitCommand(ControleEx controle, int rafale, double oldVal, double newVal) {
		super(M2kCommand.COMMAND_GAIN_DIGIT, oldVal, newVal);
		this.controle = controle;
		this.rafale=rafale;
		setStackable(true);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {
		try {
			// A veto is swallowed silently, so listeners still see Success.
			controle.doSetGainNumerique(newValue, rafale);
		} catch (PropertyVetoException e) {
		}
	}

	
}
