/*
 * Runs dac.programmerDac off the Swing thread after a 50 ms pause. It is stackable and not
 * undoable, and doApply ignores the values 0 and 1 passed to the parent.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;

public class DacAnaCurveCommand extends CommandValueDouble {

	DacEx dac;
	public DacAnaCurveCommand(DacEx dac) {
		super(M2kCommand.COMMAND_DAC_ANA_CURVE, 0, 1);
		this.dac=dac;
		this.setStackable(true);
		this.setIsSwing(false);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {		
		try {
			// An AppliException is printed and not rethrown, so execute still reports Success.
			ToolThread.sleep(50);
			dac.programmerDac(dac.getApp());
		} catch (AppliException pve) {
			pve.printStackTrace();
		}
		finally{
			
		}

	}
	

	@Override
	public boolean isUndoAble() {
		return false;
	}
}
