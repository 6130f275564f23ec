package fr.m2m.multi2000.sequencer;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Garde la derniere image TFM de chaque rafale (donnees de type 50 ; l'indice d'une donnee TFM
 * est le numero de sa rafale).
 */
public class TFMTreatment implements AssynchronousDisplay {

	/** type M2K des images TFM */
	public static final int DATA_TYPE_TFM = 50;

	/**
	 * Derniere image TFM d'une rafale.
	 */
	public static class TFMSettingInfo {
		/** valeurs de l'image, vide avant la premiere image */
		public int[] tfmValues = new int[0];
	}

	private final HashMap<Integer, TFMSettingInfo> settings = new HashMap<Integer, TFMSettingInfo>();

	/**
	 * @return la derniere image TFM de la rafale numRaf
	 */
	public synchronized TFMSettingInfo getTFMSettingInfo(int numRaf) {
		TFMSettingInfo info = settings.get(numRaf);
		if (info == null) {
			info = new TFMSettingInfo();
			settings.put(numRaf, info);
		}
		return info;
	}

	public void dataChanged(FifoOutDesc outDesc) {
		if (outDesc.fifoDataDesc == null)
			return;
		ByteBuffer buff = outDesc.fifoData.buff;
		for (int numTir = 0; numTir < outDesc.fifoDataDesc.length; numTir++) {
			int numData = outDesc.getIndiceFirstData(numTir, DATA_TYPE_TFM);
			while (numData >= 0) {
				DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];
				int nb = dd.size / 4;
				synchronized (this) {
					TFMSettingInfo info = getTFMSettingInfo(dd.indice);
					int[] v = info.tfmValues.length == nb ? info.tfmValues : new int[nb];
					for (int i = 0; i < nb; i++)
						v[i] = buff.getInt(dd.offset + 4 * i);
					info.tfmValues = v;
				}
				numData = outDesc.getIndiceNextData(numTir, DATA_TYPE_TFM, numData + 1);
			}
		}
	}

	public void draw() {
	}
}
