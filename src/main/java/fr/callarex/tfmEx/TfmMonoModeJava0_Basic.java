/*
 * Delay-and-sum TFM built from separate emitter and receiver time-of-flight tables. setGSetting
 * validates the settings and builds the two tables. Each outputReserve then unpacks the FMC input
 * buffer and the data buffer into arrays. For each pixel and each emitter-receiver pair, it adds
 * the A-scan sample found at the summed delay, then writes the arrays back into data before the
 * base returns it. setGSetting must be called after start and before the first outputReserve,
 * because start's v_clear drops the tables.
 */
package fr.callarex.tfmEx;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.util.PPTBDataGpuInp;
import fr.m2m.lib.java.util.PPTBDataGpuOut;
import fr.m2m.lib.java.util.PPTBSettingTof;

import java.nio.ByteBuffer;

public class TfmMonoModeJava0_Basic extends TfmMonoModeJava implements TfmExternalTools.ITfmBuilderGSetting
{
	PPTBSettingTof settingTofE;
	PPTBSettingTof settingTofR;
	PPTBDataGpuOut datasGpuOutLocal;
	PPTBDataGpuInp datasGpuInpLocal;

	/**
	 * Besides the base state, this drops the tof tables and the cached input and output arrays.
	 */
	protected void v_clear()
	{
		super.v_clear();

		settingTofE = null;
		settingTofR = null;
		datasGpuInpLocal = null;
		datasGpuOutLocal = null;

	}

	@Override
	public void setGSetting(GSettingTfm settingTfm)
	{
		// These settings replace the ones start derived, and the tof tables are rebuilt from them.
		this.settingTfm = settingTfm;
		computeSetting(settingTfm);
	}

	@Override
	public ByteBuffer outputReserve()
	{
		extractContextAndcomputeTfm();
		return super.outputReserve();
	}


	void computeSetting(GSettingTfm settingTfm)
	{
		computeSettingDefault(settingTfm);

		final float[] v_tofE = settingTfm.getTofE();
		final float[] v_tofR = settingTfm.getTofR();

		settingTofE = new PPTBSettingTof(settingTfm, v_tofE, "TofE");
		settingTofR = new PPTBSettingTof(settingTfm, v_tofR, "TofR");
	}

	void extractContextAndcomputeTfm()
	{
		datasGpuInpLocal = gpuTools.extractDatasFromBufferGpuInp(
				datasGpuInpLocal, bufferInpFmc,
				settingTfm, 0, "gpuInp");

		// The output arrays come from data's current contents, and the sums add onto them instead
		// of resetting pixels.
		datasGpuOutLocal = gpuTools.extractDatasFromBufferGpuOut(
				datasGpuOutLocal, data,
				settingTfm, 0, getGpuOutOrder(), "gpuOut");

		computeTfm(datasGpuOutLocal, datasGpuInpLocal);

		// Results go back into data in the same block order they were read.
		gpuTools.insertDatasInBufferGpuOut(
				data, datasGpuOutLocal,
				settingTfm, 0, getGpuOutOrder());

	}


	void computeTfm(PPTBDataGpuOut datasGpuOut, PPTBDataGpuInp datasGpuInp)
	{
		// Mean removal changes the input arrays in place, before any sum reads them.
		if(doRemoveContinueComposant)
			removeContinueComposant(datasGpuInp);

		computeTfmByTfm(datasGpuOut, datasGpuInp);
	}

	/**
	 * Gives the same sums as computeTfmByTfm but loops over pairs first, so each A-scan and each
	 * table row is fetched once per pair.
	 */
	void computeTfmByFmc(PPTBDataGpuOut datasGpuOut, PPTBDataGpuInp datasGpuInp)
	{
		final int col = settingTfm.getNbColumns();
		final int raw = settingTfm.getNbRows();
		final int nbEmitters = settingTfm.getNbEmitters();
		final int nbReceivers = settingTfm.getNbRecepters();
		final double freq = settingTfm.getFrequency();

		final short[][][] fmcER = datasGpuInp.dataFmc.ascansER;
		final int[][] tfmX = datasGpuOut.dataTfm.getRawPointsXY();

		final double periode = 1000000.0 / freq;
		final int sx = col, sy = raw;

		final float[][][] v_tofEx = settingTofE.v_tof;
		final float[][][] v_tofRx = settingTofR.v_tof;

		counterErrOutOfAscan = 0;
		for(int e = 0; e < nbEmitters; e++)
		{
			for(int r = 0; r < nbReceivers; r++)
			{
				final short[] ascan = fmcER[e][r];
				for(int y = 0; y < sy; y++)
				{
					final float[] v_tpsEY = v_tofEx[e][y];
					final float[] v_tpsRY = v_tofRx[r][y];
					for(int x = 0; x < sx; x++)
					{
						final float tpsE = v_tpsEY[x];
						final float tpsR = v_tpsRY[x];
						// A NaN delay in either table skips that pixel for that pair without
						// counting an error.
						if(!Float.isNaN(tpsE) && !Float.isNaN(tpsR))
						{
							final float tpsT = tpsE + tpsR;
							// The sample index is the summed delay divided by the sample period,
							// truncated; freq 50000000 gives periode 0.02, so a delay of 3.0 reads
							// sample 150.
							final int idx = (int)(tpsT / periode);
							if(idx >= 0 && idx < ascan.length)
							{
								final short amp = ascan[idx];
								tfmX[y][x] += amp;
							}
							else counterErrOutOfAscan++;
						}
					}
				}
			}
		}
	}

	/**
	 * Pixel-major order: every pair is summed into one pixel before moving to the next.
	 */
	void computeTfmByTfm(PPTBDataGpuOut datasGpuOut, PPTBDataGpuInp datasGpuInp)
	{
		final int col = settingTfm.getNbColumns();
		final int raw = settingTfm.getNbRows();
		final int nbEmitters = settingTfm.getNbEmitters();
		final int nbReceivers = settingTfm.getNbRecepters();
		final double freq = settingTfm.getFrequency();

		final short[][][] fmcER = datasGpuInp.dataFmc.ascansER;
		final int[][] tfmX = datasGpuOut.dataTfm.getRawPointsXY();

		final double periode = 1000000.0 / freq;
		final int sx = col, sy = raw;

		final float[][][] v_tofEx = settingTofE.v_tof;
		final float[][][] v_tofRx = settingTofR.v_tof;

		counterErrOutOfAscan = 0;
		for(int y = 0; y < sy; y++)
			for(int x = 0; x < sx; x++)
			{
				for(int e = 0; e < nbEmitters; e++)
				{
					for(int r = 0; r < nbReceivers; r++)
					{
						final float tpsE = v_tofEx[e][y][x];
						final float tpsR = v_tofRx[r][y][x];
						if(!Float.isNaN(tpsE) && !Float.isNaN(tpsR))
						{
							final float tpsT = tpsE + tpsR;
							final short[] ascan = fmcER[e][r];
							final int idx = (int)(tpsT / periode);
							if(idx >= 0 && idx < ascan.length)
							{
								final short amp = ascan[idx];
								tfmX[y][x] += amp;
							}
							else counterErrOutOfAscan++;
						}
					}
				}
			}
	}
}
