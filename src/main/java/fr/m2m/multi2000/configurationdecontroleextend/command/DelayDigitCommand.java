/*
 * Applies a new RetardNumerisation value to one rafale. On undo it reverts that value, then also
 * restores the rafale's FrequenceTir if it differs from the value captured at construction.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;

import java.beans.PropertyVetoException;

public class DelayDigitCommand extends CommandValueDouble {

	ControleEx controle;
	int rafale;
	int prfOld;
	public DelayDigitCommand(ControleEx controle, int rafale, double oldVal, double newVal) {
		super(M2kCommand.COMMAND_DELAY_DIGIT, oldVal, newVal);
		this.controle = controle;
		this.rafale=rafale;
		// FrequenceTir snapshot taken from control zone 0 when the command is built. Example: 1000
		// captured and 800 at undo time leads to doSetFrequenceTir(1000, rafale).
		prfOld = controle.getControleZones(0).getRafales(rafale).getParametresGeneraux().getFrequenceTir();
		setStackable(true);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {
		try {
			// A veto is swallowed, so listeners still see Success.
			controle.doSetRetardNumerisation(newValue, rafale);
		} catch (PropertyVetoException e) {
		}
	}

	@Override
	public void undo() {
		super.undo();
		try {
			int prfNew = controle.getControleZones(0).getRafales(rafale).getParametresGeneraux().getFrequenceTir();
			if(prfNew != prfOld){
				controle.doSetFrequenceTir( prfOld, rafale);
			}
		} catch (PropertyVetoException e) {
		}

	}
	
}
