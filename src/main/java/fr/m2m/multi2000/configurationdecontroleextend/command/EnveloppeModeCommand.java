/*
 * Boolean command setting the envelope mode of one rafale through doSetModeEnveloppe. Undo goes
 * through the parent, which swaps the values so the old mode is set back.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;

import java.beans.PropertyVetoException;

public class EnveloppeModeCommand extends CommandValueBoolean {

	ControleEx controle;
	int rafale;
	
	public EnveloppeModeCommand(ControleEx controle,int rafale, boolean oldVal, boolean newVal) {
		super(M2kCommand.COMMAND_ENVELOPPE, oldVal, newVal);
		this.controle = controle;
		this.rafale=rafale;
	}
	
	protected void doApply(boolean oldValue, boolean newValue) {
		try {
			// A veto is ignored and not reported as a failure.
			controle.doSetModeEnveloppe( newValue, rafale);
		} catch (PropertyVetoException e) {
		}

	}

}
