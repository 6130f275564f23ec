/*
 * Stackable, undoable command setting one rafale's pulse width via updateLargeurPulse. Undo
 * reapplies the previous width through the swapped doApply.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;

import java.beans.PropertyVetoException;

public class GeneralPulseWidthCommand extends CommandValueDouble {

	ControleEx controle;
	int rafale;
	public GeneralPulseWidthCommand(ControleEx controle, int rafale, double oldVal, double newVal) {
		super(M2kCommand.COMMAND_PULSE_WIDTH, oldVal, newVal);
		this.controle = controle;
		this.rafale=rafale;
		this.setStackable(true);
	}

	protected void doApply(double oldValue, double newValue){
		try {
			// A veto is ignored, so execute still reports Success.
			controle.updateLargeurPulse(newValue, rafale);
		} catch (PropertyVetoException e) {
			
		}

	}
}
