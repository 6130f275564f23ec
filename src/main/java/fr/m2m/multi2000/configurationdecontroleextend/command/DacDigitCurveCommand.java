/*
 * Runs rafale.programmerDacNumerique off the Swing thread. A static timestamp shared by all
 * instances spaces successive calls. doApply ignores the old and new values, and it prints errors
 * instead of rethrowing them, so execute still reports Success.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;

import java.beans.PropertyVetoException;

public class DacDigitCurveCommand extends CommandValueDouble {

	RafaleEx rafale;
	private static long lastTimeCall = 0;
	public DacDigitCurveCommand(RafaleEx rafale) {
		super(M2kCommand.COMMAND_DAC_DIGIT_CURVE, 0, 1);
		this.rafale=rafale;
		this.setStackable(true);
		this.setIsSwing(false);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {		
		final int time_bet_call = 100;
		
		try{
			
			long timeCall = System.currentTimeMillis();
			// Example: a call 30 ms after the previous one ended sleeps the full 100 ms, not the
			// remaining 70. A call 150 ms later does not sleep.
			if((timeCall-lastTimeCall)<time_bet_call)
				ToolThread.sleep(time_bet_call);
			lastTimeCall = timeCall;
			rafale.programmerDacNumerique(false);
			lastTimeCall = System.currentTimeMillis();
		}
		catch (AppliException pve) {
			pve.printStackTrace();
		}
		catch (PropertyVetoException pve) {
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
