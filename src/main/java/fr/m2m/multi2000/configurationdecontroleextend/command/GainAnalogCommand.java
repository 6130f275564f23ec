/*
 * Stackable, undoable command applying a gain to one rafale through updateGainBalayage. Undo
 * reapplies the old gain through the swapped doApply call.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;

import java.beans.PropertyVetoException;

public class GainAnalogCommand extends CommandValueDouble {

	ControleEx controle;
	int rafale;
	public GainAnalogCommand(ControleEx controle,int rafale, double oldVal, double newVal) {
		super(M2kCommand.COMMAND_GAIN_ANALOG, oldVal, newVal);
		this.controle = controle;
		this.rafale=rafale;
		this.setStackable(true);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {
		try {
			// A veto is dropped, so execute still reports Success.
			controle.updateGainBalayage(newValue, rafale);
		} catch (PropertyVetoException e) {
			
		}

	}


}
