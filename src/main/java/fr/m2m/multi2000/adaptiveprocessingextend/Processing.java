/*
 * Base for adaptive processing on an MS8UsM device: it switches auto-focus processing on or off
 * for the shot ids listed in the given data and pushes the result to the hardware. startProcessing
 * and stopProcessing stop the data download adapter if it is running, change the shots, recompute
 * the descriptor, write the settings, then restart the download in finally. deactivateProcessing
 * makes the same change as stopProcessing but leaves the download adapter alone. Subclasses supply
 * updateProcessing, which startProcessing calls once the shots are active.
 */
package fr.m2m.multi2000.adaptiveprocessingextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.deviceinterface.AutoFocusDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;

public abstract class Processing implements AssynchronousDisplay {
	protected AdaptiveProcessingDefinition.TypeAdaptiveProcessing typeAdaptiveProcessing;
	/**
	 * May be null, in which case every method skips all hardware work.
	 */
	protected MS8UsMDevice device;

	public Processing(AdaptiveProcessingDefinition.TypeAdaptiveProcessing typeAdaptiveProcessing, MS8UsMDevice device) {
		this.typeAdaptiveProcessing = typeAdaptiveProcessing;
		this.device = device;
	}
	
	protected void startProcessing(AdaptiveProcessingDefinition.DatasProcessing datas) {
		if (datas==null) return;

		// Declared outside the try so the finally block knows whether to restart; it stays false
		// if isStarted() itself throws, and then nothing is restarted.
		boolean isStarted = false;
		try {
			isStarted = DataDownloadAdapter.getInstance().isStarted();
			if (isStarted !=false) {
				DataDownloadAdapter.getInstance().stop();
			}
			
			if (device!=null) {
				AutoFocusDevice focusDevice = device.getAutoFocusDevice();
				if (focusDevice!=null) {
					// update modes processing
					if (datas.shotAbs!=null) {
						for (int indSeq=0; indSeq<datas.shotAbs.length; indSeq++) {
							focusDevice.setActif(datas.shotAbs[indSeq], true);
						}
					}
					
					// update data
					this.updateProcessing(datas, true, false);
					device.computeDesc(true);
					
					// load device
					if (device.getModePaquetEnable()==false) {
						device.writeReglage();
					}
				}
			}
		}
		catch (AppliException exc) {
			exc.printStackTrace();
		} finally {
			// Runs even when an AppliException interrupted the update, so a download that was
			// running on entry is always restarted.
			try {
				if (isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}
			} catch (AppliException exc) {
				exc.process();
			} 
		}
	}

	protected void stopProcessing(AdaptiveProcessingDefinition.DatasProcessing datas) {
		if (datas==null) return;
		
		boolean isStarted = false;
		try {
			isStarted = DataDownloadAdapter.getInstance().isStarted();
			if (isStarted !=false) {
				DataDownloadAdapter.getInstance().stop();
			}
			
			if (device!=null) {
				AutoFocusDevice focusDevice = device.getAutoFocusDevice();
				if ((focusDevice!=null) && (datas.shotAbs!=null)) {
					for (int indSeq=0; indSeq<datas.shotAbs.length; indSeq++) {
						focusDevice.setActif(datas.shotAbs[indSeq], false);
					}
					device.computeDesc(true);
					device.writeReglage();
				}
			}
		}
		catch (AppliException exc) {
			exc.printStackTrace();
		} finally {
			try {
				if (isStarted)
				{
					DataDownloadAdapter.getInstance().start();
				}
			} catch (AppliException exc) {
				exc.printStackTrace();
			} 
		}
	}
	
	protected abstract void updateProcessing(AdaptiveProcessingDefinition.DatasProcessing datas, boolean stopSequenceur, boolean computeDesc);
	
	/**
	 * The caller must handle the data download adapter, since this method neither stops nor
	 * restarts it.
	 */
	protected void deactivateProcessing(AdaptiveProcessingDefinition.DatasProcessing datas) {
		if (datas==null) return;
		
		try {
			if (device!=null) {
				AutoFocusDevice focusDevice = device.getAutoFocusDevice();
				if ((focusDevice!=null) && (datas.shotAbs!=null)) {
					for (int indSeq=0; indSeq<datas.shotAbs.length; indSeq++) {
						focusDevice.setActif(datas.shotAbs[indSeq], false);
					}
					device.computeDesc(true);
					device.writeReglage();
				}
			}
		}
		catch (AppliException exc) {
			exc.printStackTrace();
		}
	}
}
