package fr.m2m.multi2000.sequencer;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

/**
 * Garde les dernieres valeurs de la mesure de diametre (donnees de type 37 : diametre, puis
 * positions X, Y et Z de la reference) pour l'etalonnage.
 */
public class DiameterTreatment implements AssynchronousDisplay {

	/** type M2K des donnees de diametre */
	public static final int DATA_TYPE_DIAMETER = 37;
	/** nombre minimal de valeurs rendues */
	static final int NB_VALUES = 4;

	private static float[] lastValues = new float[NB_VALUES];

	/**
	 * @return une copie des dernieres valeurs recues (zeros avant la premiere mesure)
	 */
	public static synchronized float[] getLastValues() {
		return lastValues.clone();
	}

	static synchronized void setLastValues(float[] v) {
		lastValues = v;
	}

	public void dataChanged(FifoOutDesc outDesc) {
		if (outDesc.fifoDataDesc == null)
			return;
		for (int numTir = 0; numTir < outDesc.fifoDataDesc.length; numTir++) {
			int numData = outDesc.getIndiceFirstData(numTir, DATA_TYPE_DIAMETER);
			if (numData >= 0) {
				DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];
				int nb = dd.size / 4;
				float[] v = new float[Math.max(nb, NB_VALUES)];
				for (int i = 0; i < nb; i++)
					v[i] = outDesc.fifoData.buff.getFloat(dd.offset + 4 * i);
				setLastValues(v);
				return;
			}
		}
	}

	public void draw() {
	}
}
