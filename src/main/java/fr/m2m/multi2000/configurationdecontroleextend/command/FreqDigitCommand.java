/*
 * Changes the FreqNum of one general-parameters object, then copies its FIR filter cutoffs into
 * the control. If data download was running, it is stopped before the change and restarted in
 * finally. The control's in-progress flag stays set for the duration.
 */
package fr.m2m.multi2000.configurationdecontroleextend.command;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;

import java.beans.PropertyVetoException;

public class FreqDigitCommand extends CommandValueDouble {

	ParametresGenerauxEx paramGen;
	ControleEx control;
	public FreqDigitCommand(ControleEx control,ParametresGenerauxEx paramGen, int oldVal, int newVal) {
		super(M2kCommand.COMMAND_DIGIT_FREQ, oldVal, newVal);
		this.paramGen=paramGen;
		this.control =control;
		setStackable(true);
	}

	@Override
	protected void doApply(double oldValue, double newValue) {
		// Read before stopping, so finally restarts the download only when it was running on
		// entry.
		boolean started = DataDownloadAdapter.getInstance().isStarted();
		try {
			
			if(started){
				DataDownloadAdapter.getInstance().stop();
			}
			control.setFreqNumInProgress(true);
			
			// Rounded to int, e.g. 49.6 becomes 50. The int constructor arguments come back
			// unchanged.
			paramGen.setFreqNum((int)Math.round(newValue));
			
			// The cutoffs are read after setFreqNum, so the control receives the filter values
			// present once the new frequency is set.
			control.setCurrentFreqCoupurePasseBasMhz(paramGen.getFiltresFir().getFreqCoupurePasseBasMhz());
			control.setCurrentFreqCoupureBasPasseBandeMhz(paramGen.getFiltresFir().getFreqCoupureBasPasseBandeMhz());
			control.setCurrentFreqCoupureHautePasseBandeMhz(paramGen.getFiltresFir().getFreqCoupureHautePasseBandeMhz());
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
		} catch (AppliException pve) {
			pve.printStackTrace();
		}
		finally{
			// Cleared in finally, so the flag is reset even when setFreqNum throws.
			control.setFreqNumInProgress(false);
			if(started){
				try {
					DataDownloadAdapter.getInstance().start();
				} catch (AppliException ae) {
					ae.process();
				}
			}
		}

	}

	
}
