/*
 * Stackable, undoable command passing a new value to doSetTensionEmmission on a general-parameters
 * object, with no rafale index. Undo reapplies the old value.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;

import java.beans.PropertyVetoException;

public class TensionEmissionCommand extends CommandValueDouble {
	
	ParametresGenerauxEx paramGen;
	public TensionEmissionCommand(ParametresGenerauxEx paramGen, double oldVal, double newVal) {
		super(M2kCommand.COMMAND_TENSION, oldVal, newVal);
		this.paramGen=paramGen;
		setStackable(true);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {
			try {
				// A veto is swallowed, so listeners still see Success.
				paramGen.doSetTensionEmmission(newValue);
			} catch (PropertyVetoException e) {
			}

	}

	
}
