/*
 * Boolean command setting one rafale's redressed mode through doSetModeRedresse. Undo reapplies
 * the old flag via the parent's swapped doApply.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;

import java.beans.PropertyVetoException;

public class RectifiedModeCommand extends CommandValueBoolean{
	ControleEx controle;
	int rafale;
	public RectifiedModeCommand(ControleEx controle,int rafale, boolean oldVal, boolean newVal) {
		super(M2kCommand.COMMAND_RECTIFIED, oldVal, newVal);
		this.controle = controle;
		this.rafale=rafale;
	}

	@Override
	protected void doApply(boolean oldValue, boolean newValue) {
		try {
			// A veto is ignored and execute still reports Success.
			controle.doSetModeRedresse(newValue, rafale);
		} catch (PropertyVetoException e) {
		}
	}

}
