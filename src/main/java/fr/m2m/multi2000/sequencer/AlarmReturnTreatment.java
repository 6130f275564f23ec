package fr.m2m.multi2000.sequencer;

import fr.ralbetor.application.errtrace.Trace;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

/**
 * Retour des alarmes pendant l'acquisition : quand traceValueAvailable est vrai, les valeurs des
 * alarmes (donnees de type 42) de chaque declenchement sont tracees.
 */
public class AlarmReturnTreatment implements AssynchronousDisplay {

	/** type M2K des donnees d'alarme */
	public static final int DATA_TYPE_ALARM = 42;

	/** trace des valeurs des alarmes */
	public static boolean traceValueAvailable = false;

	private int[] values = new int[0];

	public void dataChanged(FifoOutDesc outDesc) {
		if (!traceValueAvailable || outDesc.fifoDataDesc == null)
			return;
		StringBuffer sb = null;
		for (int numTir = 0; numTir < outDesc.fifoDataDesc.length; numTir++) {
			int numData = outDesc.getIndiceFirstData(numTir, DATA_TYPE_ALARM);
			while (numData >= 0) {
				DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];
				int nb = dd.size / 4;
				if (values.length < nb)
					values = new int[nb];
				for (int i = 0; i < nb; i++)
					values[i] = outDesc.fifoData.buff.getInt(dd.offset + 4 * i);
				if (sb == null)
					sb = new StringBuffer("alarmes :");
				sb.append(" tir ").append(numTir).append(" [");
				for (int i = 0; i < nb; i++)
					sb.append(i == 0 ? "" : " ").append(values[i]);
				sb.append(']');
				numData = outDesc.getIndiceNextData(numTir, DATA_TYPE_ALARM, numData + 1);
			}
		}
		if (sb != null)
			Trace.logDetail(sb.toString());
	}

	public void draw() {
	}
}
