/*
 * Keeps per-channel adaptive gate results that arrive asynchronously from the sequencer FIFO, and
 * applies them to the gate for display. dataChanged copies the active shot's float results (time
 * of flight, then amplitude) and its per-channel invalid flags into fields that draw, isDataValid
 * and getValue read later. Channel numbers passed in from outside start at 1 and are turned into
 * array indices by subtracting one, with 0 as the lowest index. While the display is frozen, the
 * shown time-of-flight and amplitude arrays are not updated.
 */
package fr.m2m.multi2000.adaptiveprocessingsaul.model;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;

import java.beans.PropertyVetoException;

public class ModelPorteSaulAssynchronous extends ModelPorteSaul implements AssynchronousDisplay {

	private float[] resultGate; // premiere moitie : tof par canal, seconde moitie : amplitude par canal
	private float[] resultTof; // tof par canal
	private float[] resultAmplitude; // amplitude par canal
	private byte[] resultInvalid; // 1 si invalid;

	public ModelPorteSaulAssynchronous(ModelSourceREx source, Porte porte, String[] dimId) {
		super(source, porte, dimId);
	}	

	/**
	 * Returns early when no single active physical shot is found. Otherwise it reads entries of
	 * type 31 and 32 for that shot.
	 */
	public void dataChanged(FifoOutDesc outDesc) {
		ControleZoneEx c = (ControleZoneEx)getControle().getControleZones(0);
		int tirActif = c.getAbsolutePhysicalShotsIdsSingle(source);



		if (tirActif == -1) {
			return;
		}

		//Result definition
		//les resultats sont inclus dans un tableau de float.
		//Les valeurs affichées ne sont mises à jours que si on est pas freezé.
		//On regarde si le message fifo contient un resultat Gate pour le tir actif
		int indice = outDesc.getIndiceFirstData(tirActif,31);

		if (indice >= 0) {
			DataDesc dd = outDesc.fifoDataDesc[tirActif].datasDesc[indice];
			if (dd.size > 0) {
				// The entry size is in bytes and each value is a 4-byte float, so 32 bytes give 8
				// floats, which is 4 channels. Arrays are reallocated only when that count
				// changes.
				if (resultGate == null || resultGate.length != dd.size/4) {
					resultGate = new float[dd.size/4];
				}
				ByteBufferUtil.get(resultGate, 0, dd.size/4, outDesc.fifoData.buff, dd.offset);
				if (resultTof == null || resultTof.length != resultGate.length/2) {
					resultTof = new float[resultGate.length/2];
					resultAmplitude = new float[resultGate.length/2];
				}			
				// The raw copy in resultGate is refreshed even while frozen, so unfreezing shows
				// data from the next message, not from this one.
				if (!isFreezed()) {
					//on mets à jour les resultats affichés que si on est pas freezé 
					System.arraycopy(resultGate,0,resultTof,0,resultTof.length);
					System.arraycopy(resultGate,resultGate.length/2,resultAmplitude,0,resultAmplitude.length);
				}
			}
		}
		// The invalid flags are one byte per channel and are refreshed whatever the freeze state.
		indice = outDesc.getIndiceFirstData(tirActif,32);

		if (indice >= 0) {
			DataDesc dd = outDesc.fifoDataDesc[tirActif].datasDesc[indice];
			if (dd.size > 0) {
				if (resultInvalid == null || resultInvalid.length != dd.size) {
					resultInvalid = new byte[dd.size];
				}
				ByteBufferUtil.get(resultInvalid, 0, dd.size, outDesc.fifoData.buff, dd.offset);
			}
		}

	}

	public void draw() {
		try {
			// A channel number of 1 gives index 0; 0 or a negative number is clamped to 0.
			int index = getNumChannel()-1;
			if (index < 0) {
				index = 0;
			}
			if (resultTof != null && index < resultTof.length) {
				porte.setDebutsAt(resultTof[index], 0);
			}
			// An amplitude of 100 or more in absolute value is not applied, so the gate keeps its
			// previous height.
			if (resultAmplitude != null && index < resultAmplitude.length && Math.abs(resultAmplitude[index]) < 100) {
				porte.setHauteursAt(resultAmplitude[index], 0);
			}

			Controle controle = this.getControle();
			// Notifies the current gate processing table that cells (1,2) and (1,4) changed, so it
			// redraws them.
			controle.getCurrentProcessingTableGate().fireTableCellUpdated(1, 2);
			controle.getCurrentProcessingTableGate().fireTableCellUpdated(1, 4);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}

	}

	public boolean isGateAdaptiveProcessingByChannel() {
		return true;
	}

	public boolean isGateAdaptiveProcessingDrawable() {
		boolean drawable = true;
		try {
			// If any lookup in this chain throws, the exception is printed and the default of true
			// is returned.
			drawable = getControle().getControleZones(0).getRafales(this.getNumRafale()).getAdaptiveProcessing().getIsProcessRunning();
		} catch (Exception e) { 
			e.printStackTrace();
		}
		return drawable;
	}

	public boolean isDataValid(int channelId) {
		// Without any flags, or for a channel past the end of the array, data counts as valid.
		channelId--;
		if (channelId < 0) {
			channelId = 0;
		}
		if (resultInvalid != null && channelId < resultInvalid.length) {
			return resultInvalid[channelId] != 1;
		}
		return true;
	}

	public double getValue(double u, int iDim) {
		int tirCour = source.getShotAbsoluId();
		// Gives 0 when the source has no current shot (id -1).
		if (tirCour == -1) {
			return 0;
		}
		int idChannel = source.getChannelId()-1;//num canal courant ;
		if (idChannel < 0) {
			idChannel = 0;
		}
		return getValue(u, iDim, tirCour, idChannel);
	} 

	public double getValue(double u, int iDim, int shotId, int channelId) {
		double result;
		try {

			if (iDim == 0) {
				// u 0 asks for the gate start in points: the converted time of flight plus the
				// display offset, or the offset alone when there is no result yet.
				if (u == 0.0) {
					double debPts = 0;
					if (resultTof != null && channelId < resultTof.length) {
						debPts = convertMsToPt0(resultTof[channelId]);
					}
					debPts += getOffsetPts();
					result = debPts;

				} else if (u == 1.0) {
					double offsetAffichage = getOffsetPts();
					double debCour = 0;
					if (resultTof != null && channelId < resultTof.length) {
						debCour = convertMsToPt0(resultTof[channelId])+offsetAffichage;
					}
					double fin = debCour + this.porte.getLargeurCours(0);
					result = fin;

				} else {
					result = 0;
				}
			} else {

				if (resultAmplitude == null || channelId >= resultAmplitude.length) {
					result = 0;
				} else {
					// Turns the percentage back into the raw scale, the reverse of the height
					// conversion in the parent class: 50 gives 16383.5.
					result = resultAmplitude[channelId]*32767/100.0;
				}
			} // Fin de si la dimension demandée est Y

		} catch (Exception e) { e.printStackTrace(); result = 0; }; 

		return result;
	} 

}
