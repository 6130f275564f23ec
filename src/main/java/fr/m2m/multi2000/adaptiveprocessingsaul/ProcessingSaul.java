/*
 * Implements SAUL adaptive processing. updateProcessing copies every setting in DatasProcessing
 * into the auto-focus device for each listed shot, then optionally recomputes the descriptor and
 * writes the settings. As an AssynchronousDisplay it receives each FIFO output in dataChanged.
 * There it finds the active physical shot of the current salvo in zone 0 and copies its delay law,
 * time-of-flight, invalidity and reset-law blocks into the result arrays. draw later hands these
 * arrays to the active control's processing table models. Both methods lock on this object, so
 * draw never sees arrays that are only partly filled.
 */
package fr.m2m.multi2000.adaptiveprocessingsaul;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingextend.Processing;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.AutoFocusDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

public class ProcessingSaul extends Processing {
	// Data values (associated with calculated concatened delay laws)
	private float[] resultDelayLaw;
	/**
	 * Four bytes of block data per float.
	 */
	private float[] resultTof;
	/**
	 * First half of resultDelayLaw; resultR holds the second half, and the two always have the
	 * same length.
	 */
	private float[] resultE;
	private float[] resultR;
	/**
	 * One entry per byte of the block.
	 */
	private byte[] resultInvalid;
	/**
	 * Two bytes per value; set to null when the latest output has no reset-law block, which makes
	 * draw skip the reset display.
	 */
	private short[] resultResetLaw;
	
	public ProcessingSaul(AdaptiveProcessingDefinition.TypeAdaptiveProcessing typeAdaptiveProcessing, MS8UsMDevice device) {
		super(typeAdaptiveProcessing, device);
	}
	
	/**
	 * stopSequenceur decides whether this call pauses and restarts the download, and computeDesc
	 * decides whether it recomputes the descriptor. startProcessing passes false for both because
	 * it handles each step itself.
	 */
	protected void updateProcessing(AdaptiveProcessingDefinition.DatasProcessing datas, boolean stopSequenceur, boolean computeDesc) {
		if (datas==null) return;
	
		boolean isStarted = false;
		try {
			isStarted = DataDownloadAdapter.getInstance().isStarted();
			if ((isStarted !=false) && (stopSequenceur==true)) {
				DataDownloadAdapter.getInstance().stop();
			}
			if (device!=null) {
				AutoFocusDevice focusDevice = device.getAutoFocusDevice();
				if ((focusDevice!=null) && (datas.shotAbs!=null)) {
					// Update modes processing with data
					for (int indSeq=0; indSeq<datas.shotAbs.length; indSeq++) {
						focusDevice.setActif(datas.shotAbs[indSeq], true);
						focusDevice.setParamPorte(datas.shotAbs[indSeq], datas.gateStart, datas.gateEnd, datas.gateHeight);
						focusDevice.setModeEcho(datas.shotAbs[indSeq], datas.gateMode);
						focusDevice.setCountChannels(datas.shotAbs[indSeq], datas.countChannels);
						focusDevice.setNombreIteration(datas.shotAbs[indSeq], datas.processingIteration);
						focusDevice.setModeFastProcess(datas.shotAbs[indSeq], datas.processingFast);
						focusDevice.setModeExclusion(datas.shotAbs[indSeq], datas.processingChannelExclusion);
						focusDevice.setModeAbsolu(datas.shotAbs[indSeq], datas.processingModeAbsolu);
						focusDevice.setModeResetLaws(datas.shotAbs[indSeq], datas.processingResetLaws);
						focusDevice.setModeResetValues(datas.shotAbs[indSeq], datas.processingResetValues);
						focusDevice.setModeAuto(datas.shotAbs[indSeq], datas.processingModeAuto);
						focusDevice.setModeAutoPositioning(datas.shotAbs[indSeq], datas.processingAutoPositioning);
						focusDevice.setParamDataDelayLaw(datas.shotAbs[indSeq], datas.processingSaveDelays);
						focusDevice.setParamDataTOF(datas.shotAbs[indSeq], datas.processingSaveTof);
						focusDevice.setParamDataGate(datas.shotAbs[indSeq], datas.processingSaveGateSaul);
						// Only applies when the application server defines the SAUL option.
						if (ApplicationServer.getInstance().isOptionDefined("SAUL")) {
							focusDevice.setParamDataAmp(datas.shotAbs[indSeq], datas.processingSaveTof); //fire debug : meme parametre que celui globale de ToF
						}
						focusDevice.setParamPorteAuto(datas.shotAbs[indSeq], datas.gateReferenceWidth, datas.gateReferenceSeuil);
					}
					
					if (computeDesc==true) {
						device.computeDesc(true);
					}
					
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
			try {
				// Restarts only when this call did the stopping, under the same condition used at
				// the start.
				if ((isStarted) && (stopSequenceur==true))
				{
					DataDownloadAdapter.getInstance().start();
				}
			} catch (AppliException exc) {
				exc.process();
			} 
		}
	}
	
	public void dataChanged(FifoOutDesc outDesc) {
		try {
			ConfigurationDeControle cdc = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			SourceManagerREx sm = (SourceManagerREx) cdc.getSourceManagerR();
			int numRafale = sm.getCurrentSalvoId();
			ControleEx controle = (ControleEx) cdc.getReglageActif().getControle();
			// Only the first zone is consulted.
			ControleZoneEx c = (ControleZoneEx) controle.getControleZones(0);		//FIXME : generalisation pour zones multiples
			int tirActif = c.getAbsolutePhysicalShotsIdsSingle(sm.getSourceMono(numRafale));
			// A result of -1 means no single active shot was found for the salvo's source, so no
			// result is touched.
			if (tirActif == -1)
				return;

			synchronized (this) {		//NOTE : est ce qu'on doit blocker car ds la meme FIFO circulaire de data ?
				
				// Data delay law (32-bit values)
				int indice=outDesc.getIndiceFirstData(tirActif, 28);
				// A negative index means this output has no delay-law block, and the previous
				// resultDelayLaw, resultE and resultR are kept.
				if (indice>=0) { 
					DataDesc dd=outDesc.fifoDataDesc[tirActif].datasDesc[indice];
					if (dd.size>0) {
						// Reallocation
						if ((resultDelayLaw == null) || (resultDelayLaw.length != dd.size/4)) {
							// Reallocates only when the size changes; for example, a 64-byte block
							// gives 16 floats.
							resultDelayLaw = new float[dd.size/4];
						}
						// Recuperation
						ByteBufferUtil.get(resultDelayLaw, 0, dd.size/4, outDesc.fifoData.buff, dd.offset);
						
						// Reallocation
						if ((resultE == null) || (resultE.length != resultDelayLaw.length/2)) {
							// Half the delay-law length. With 16 floats, E and R get 8 each; with
							// 9 floats both get 4, and the ninth float is not copied.
							resultE = new float[resultDelayLaw.length/2];
							resultR = new float[resultDelayLaw.length/2];
						}
						// Split delay law: first half into resultE, second half into resultR
						System.arraycopy(resultDelayLaw, 0, resultE, 0, resultE.length);
						System.arraycopy(resultDelayLaw, resultDelayLaw.length/2, resultR, 0, resultE.length);
					}
				}
				
				// Data TOF (32-bit values)
				indice=outDesc.getIndiceFirstData(tirActif, 29); 
				if (indice>=0) {
					DataDesc dd=outDesc.fifoDataDesc[tirActif].datasDesc[indice];
					if (dd.size>0) {
						// Reallocation
						if ((resultTof == null) || (resultTof.length != dd.size/4)) {
							// Same byte-to-float sizing as the delay law, for example 40 bytes
							// giving 10 values.
							resultTof = new float[dd.size/4];
						}
						// Recuperation
						ByteBufferUtil.get(resultTof, 0, dd.size/4, outDesc.fifoData.buff, dd.offset);
					}
				}
				
				// Data invalidity
				indice=outDesc.getIndiceFirstData(tirActif, 32); 
				if (indice>=0) {
					DataDesc dd=outDesc.fifoDataDesc[tirActif].datasDesc[indice];
					if (dd.size>0) {
						// Reallocation
						if ((resultInvalid == null) || (resultInvalid.length != dd.size)) {
							// Sized in bytes, so the array length equals dd.size.
							resultInvalid = new byte[dd.size];
						}
						// Recuperation
						ByteBufferUtil.get(resultInvalid, 0, dd.size, outDesc.fifoData.buff, dd.offset);
					}
				}
				
				// Data reset law
				indice=outDesc.getIndiceFirstData(tirActif, 33); 
				if (indice>=0) {
					DataDesc dd=outDesc.fifoDataDesc[tirActif].datasDesc[indice];
					if (dd.size>0) {
						// Reallocation
						if ((resultResetLaw == null) || (resultResetLaw.length != dd.size/2)) {
							// Two bytes per value, for example 6 bytes giving 3 shorts.
							resultResetLaw = new short[dd.size/2];	//NOTE : pour le moment => 16 bits
						}
						// Recuperation
						ByteBufferUtil.get(resultResetLaw, 0, dd.size/2, outDesc.fifoData.buff, dd.offset);
					}
				}
				else
					resultResetLaw = null;
			}
		}
		catch (Exception e) {
			// Any failure, including a ClassCastException from the casts above, is printed and
			// ends the call. Arrays already filled during this call keep their new data, and the
			// rest keep their old values.
			e.printStackTrace();
		}
	}
	
	public void draw() {
		// Looks up the active control on every call, so the tables updated are those of the
		// current settings.
		Controle controle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle();

		// Takes the same lock as dataChanged so a draw cannot interleave with a copy. The reset
		// display is turned on only when the first reset-law value equals 1.
		synchronized (this) {
			// Draw data delays (AND THE SAME FOR COMPENSATION LAWS ??)
			if (resultE!=null) {
				((ControleEx.TableModelProcessingDelay) controle.getCurrentProcessingTableDelay()).setDelayE(resultE);
			}
			if (resultR!=null) {
				((ControleEx.TableModelProcessingDelay) controle.getCurrentProcessingTableDelay()).setDelayR(resultR);
			}
			// Draw data tof
			if (resultTof!=null) {
				((ControleEx.TableModelProcessingTof) controle.getCurrentProcessingTableTof()).setTof(resultTof);
			}
			// Draw data invalid
			if (resultInvalid!=null) {
				((ControleEx.TableModelProcessingInvalid) controle.getCurrentProcessingTableInvalid()).setInvalid(resultInvalid);
			}
			// Draw data reset
			if (resultResetLaw!=null) {
				((ControleEx) controle).trySetCurrentProcessingResetDisplay((resultResetLaw[0]==1) ?	true : false);
			}
			
			// All three tables are notified even when no new array was set, so they redraw
			// whatever they already hold.
			controle.getCurrentProcessingTableDelay().fireTableDataChanged();
			controle.getCurrentProcessingTableTof().fireTableDataChanged();
			controle.getCurrentProcessingTableInvalid().fireTableDataChanged();
		}
	}
	
}
