/*
 * Stackable, undoable command setting one rafale's FrequenceTir. The int arguments are held as
 * doubles and rounded back with Math.round before doSetFrequenceTir.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;

import java.beans.PropertyVetoException;

public class PRFCommand extends CommandValueDouble {

	ControleEx controle;
	int rafale;
	public PRFCommand(ControleEx controle, int rafale, int oldVal, int newVal) {
		super(M2kCommand.COMMAND_PRF, oldVal, newVal);
		this.controle = controle;
		this.rafale=rafale;
		setStackable(true);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {
		try {

			controle.doSetFrequenceTir((int)Math.round(newValue),rafale);
		} catch (PropertyVetoException pve) {
			// A veto is printed, not rethrown, so execute reports Success.
			pve.printStackTrace();
		}
	}



}
