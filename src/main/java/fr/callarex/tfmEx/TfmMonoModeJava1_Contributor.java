/*
 * TFM driven by a signal list and a single time-of-flight table whose rows are indexed by element.
 * For each signal, the emitter and receiver indices choose two rows of that table, and the
 * contributor index chooses the A-scan. The table is rebuilt from settingTfm on every
 * inputReserve, so start must have set settingTfm first. outputReserve unpacks the buffers, sums,
 * and repacks them into data, as in the Basic variant.
 */
package fr.callarex.tfmEx;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.util.PPTBDataGpuInp;
import fr.m2m.lib.java.util.PPTBDataGpuOut;
import fr.m2m.lib.java.util.PPTBSettingTof;

import java.nio.ByteBuffer;

public class TfmMonoModeJava1_Contributor extends TfmMonoModeJava
{
	PPTBSettingTof settingTofE;
	PPTBSettingTof settingTofR;
	PPTBSettingTof settingTofER;
	PPTBDataGpuOut datasGpuOutLocal;
	PPTBDataGpuInp datasGpuInpLocal;

	protected void v_clear()
	{
		super.v_clear();

		settingTofE = null;
		settingTofR = null;
		settingTofER = null;

		datasGpuInpLocal = null;
		datasGpuOutLocal = null;

	}

	public ByteBuffer inputReserve()
	{
		// The table is rebuilt and validated on every input reservation, before the base hands out
		// the input buffer.
		computeSetting(settingTfm);
		return super.inputReserve();
	}


	public ByteBuffer outputReserve()
	{
		extractContextAndcomputeTfm();
		return super.outputReserve();
	}

	void computeSetting(GSettingTfm settingTfm)
	{
		computeSettingDefault(settingTfm);

		final float[] v_tofER = settingTfm.getTof();

		settingTofER = new PPTBSettingTof(settingTfm, v_tofER, "TofER");
	}

	void extractContextAndcomputeTfm()
	{
		datasGpuInpLocal = gpuTools.extractDatasFromBufferGpuInp(
				datasGpuInpLocal, bufferInpFmc,
				settingTfm, 0, "gpuInp");

		datasGpuOutLocal = gpuTools.extractDatasFromBufferGpuOut(
				datasGpuOutLocal, data,
				settingTfm, 0, getGpuOutOrder(), "gpuOut");

		computeTfm(datasGpuOutLocal, datasGpuInpLocal);

		gpuTools.insertDatasInBufferGpuOut(
				data, datasGpuOutLocal,
				settingTfm, 0, getGpuOutOrder());

	}


	/**
	 * Loops signal-major, adding each signal's sample into every pixel of tfmX without resetting
	 * it first.
	 */
	void computeTfm(PPTBDataGpuOut datasGpuOut, PPTBDataGpuInp datasGpuInp)
	{

		final int col = settingTfm.getNbColumns();
		final int raw = settingTfm.getNbRows();
		final int nbSignals = settingTfm.getNbSignals();
		final double freq = settingTfm.getFrequency();

		final short[][] fmc = datasGpuInp.dataFmc.ascans;
		final int[][] tfmX = datasGpuOut.dataTfm.getRawPointsXY();
		final int[] idxContributor = settingTfm.getContributors();
		final int[] idxEmitter = settingTfm.getEmitters();
		final int[] idxReceiver = settingTfm.getReceivers();

		final double periode = 1000000.0 / freq;
		final int sx = col, sy = raw;

		final float[][][] v_tofER = settingTofER.v_tof;

		counterErrOutOfAscan = 0;
		for(int s = 0; s < nbSignals; s++)
		{
			final int e = idxEmitter[s];
			final int r = idxReceiver[s];
			final int a = idxContributor[s];
			// The A-scan is picked by contributor index, not by the emitter-receiver pair.
			final short[] ascan = fmc[a];
			for(int y = 0; y < sy; y++)
			{
				for(int x = 0; x < sx; x++)
				{
					final float tofE = v_tofER[e][y][x];
					// Both delays come from one table, so emitter and receiver indices must both
					// be valid rows of it.
					final float tofR = v_tofER[r][y][x];
					if(!Float.isNaN(tofE) && !Float.isNaN(tofR))
					{
						final float tofT = tofE + tofR;
						// Index is the summed delay over the sample period, truncated; periode
						// 0.02 and a delay of 1.0 give sample 50.
						final int idx = (int)(tofT / periode);
						short amp = 0;
						if(idx >= 0 && idx < ascan.length)
						{
							amp = ascan[idx];
							tfmX[y][x] += amp;
						}
						else counterErrOutOfAscan++;
					}
				}
			}
		}

	}
}
