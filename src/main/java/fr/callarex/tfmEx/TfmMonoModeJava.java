/*
 * Base for computing TFM in pure Java within the same process, in place of an external pipe. start
 * converts the settings and allocates direct buffers for the FMC input and the three outputs, each
 * sized by GSettingTfm. The reserve and commit hooks just hand back those buffers and report
 * success. Subclasses read the input, compute, and fill data in their own outputReserve before
 * calling this one. v_clear drops every buffer and the settings, and subclasses extend it to drop
 * their own state. Shared helpers remove the mean of each A-scan and check that the setting
 * vectors match the grid.
 */
package fr.callarex.tfmEx;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.io.VirtualByteBufferFactory;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.java.util.PPTBDataGpuInp;
import fr.m2m.lib.java.util.TfmTreatmentGpuTools;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.tfm.Tfm;

import java.nio.ByteBuffer;

public abstract class TfmMonoModeJava extends Tfm 
{
	final TfmTreatmentGpuTools gpuTools = new TfmTreatmentGpuTools();
	/**
	 * Only when true does the Basic subclass subtract each A-scan's mean before summing.
	 */
	boolean doRemoveContinueComposant = false;

	GSettingTfm settingTfm;
	ByteBuffer bufferInpFmc;
	ByteBuffer bufferOutTfm;
	ByteBuffer bufferOutEchoDynH;
	ByteBuffer bufferOutEchoDynV;
	ByteBuffer[] buffersOut;

	/**
	 * Counts lookups whose sample index fell outside the A-scan; reset at the start of each
	 * computation.
	 */
	int counterErrOutOfAscan;

	protected void v_clear()
	{
		settingTfm = null;
		bufferInpFmc = null;
		bufferOutTfm = null;
		bufferOutEchoDynH = null;
		bufferOutEchoDynV = null;
		buffersOut = null;
	}
	
	public GSettingTfm.GpuOutOrder getGpuOutOrder()
	{
		// Output blocks come in the order Tfm, EchoDynH, EchoDynV; subclasses pass this order when
		// they unpack and repack data.
		return GSettingTfm.GpuOutOrder.Plugin_Tfm_EchoDynH_EchoDynV;
	}

	@Override
	public boolean start(boolean gpu,TFMSettings settings, int nbSignaux, int nbSamples)
	{

		// Clearing first means a second start never keeps buffers sized for the previous settings.
		v_clear();
		settingTfm = TfmExternalTools.convert(new GSettingTfm(),settings, nbSignaux, nbSamples);
		bufferInpFmc = VirtualByteBufferFactory.allocateDirect(settingTfm.getSizeFmc());
		bufferOutTfm = VirtualByteBufferFactory.allocateDirect(settingTfm.getSizeTfm());
		bufferOutEchoDynH = VirtualByteBufferFactory.allocateDirect(settingTfm.getSizeEchoDynH());
		bufferOutEchoDynV = VirtualByteBufferFactory.allocateDirect(settingTfm.getSizeEchoDynV());
		// This array follows the same Tfm, EchoDynH, EchoDynV order as getGpuOutOrder.
		buffersOut = new ByteBuffer[] { bufferOutTfm, bufferOutEchoDynH, bufferOutEchoDynV };

		return true;
	}


	@Override
	protected void pipeClose()
	{
		v_clear();
	}

	@Override
	protected ByteBuffer pipeInputReserve()
	{
		return bufferInpFmc;
	}

	@Override
	protected boolean pipeInputCommit()
	{
		return true;
	}

	@Override
	protected ByteBuffer[] pipeOutputReserve()
	{
		return buffersOut;
	}


	@Override
	public ByteBuffer outputReserve()
	{
		// data is returned as it stands; the computing subclasses fill it before delegating here.
		pipeOutputCommit();
		return data;
	}

	@Override
	protected boolean pipeOutputCommit()
	{
		return true;
	}

	/**
	 * Removes the DC offset by subtracting each A-scan's integer mean in place, for every
	 * emitter-receiver pair.
	 */
	void removeContinueComposant(PPTBDataGpuInp datasGpuInp)
	{
		final int nbEmitters = settingTfm.getNbEmitters();
		final int nbReceivers = settingTfm.getNbRecepters();
		final short[][][] fmcER = datasGpuInp.dataFmc.ascansER;

		for(int e = 0; e < nbEmitters; e++)
		{
			for(int r = 0; r < nbReceivers; r++)
			{
				final short[] ascan = fmcER[e][r];

				int v = 0;
				for(int a = 0; a < ascan.length; a++)
				{
					v += ascan[a];
				}
				// Integer division truncates toward zero, so samples 3, 4, 4 sum to 11 with mean 3
				// and become 0, 1, 1; an empty A-scan throws ArithmeticException here.
				v /= ascan.length;
				for(int a = 0; a < ascan.length; a++)
				{
					// The compound assignment narrows the result back to short.
					ascan[a] -= v;
				}
			}
		}
	}

	/**
	 * Only validates sizes and throws MRuntimeException on the first mismatch; it changes nothing.
	 */
	void computeSettingDefault(GSettingTfm settingTfm)
	{
		final int col = settingTfm.getNbColumns();
		final int raw = settingTfm.getNbRows();
		final int grid = settingTfm.getNbGrid();
		final int nbEmitters = settingTfm.getNbEmitters();
		final int nbReceivers = settingTfm.getNbRecepters();
		final int nbSignals = settingTfm.getNbSignals();
		final int nbSamples = settingTfm.getNbSamples();
		final double freq = settingTfm.getFrequency();

		final float[] v_tof = settingTfm.getTof();
		final float[] v_tofE = settingTfm.getTofE();
		final float[] v_tofR = settingTfm.getTofR();
		final int[] v_emitter = settingTfm.getEmitters();
		final int[] v_receiver = settingTfm.getReceivers();
		final int[] v_contributors = settingTfm.getContributors();

		final double periode = 1000000.0 / freq;
		final int sx = col, sy = raw;
		final int nbrPixels = sx * sy;

		// With separate emitters and receivers, grid must equal their sum and signals their
		// product; for a 10x20 grid with 4 and 4 that gives 200 pixels, tofE 800, tofR 800, tof
		// 1600 and 16 signals.
		if(nbEmitters > 0 && nbReceivers > 0)
		{	// pour tof = tofE du tofR
			if(grid != nbEmitters + nbReceivers) throw new MRuntimeException();
			if(nbSignals != nbEmitters * nbReceivers) throw new MRuntimeException();
			if(v_tofE.length != nbrPixels * nbEmitters) throw new MRuntimeException();
			if(v_tofR.length != nbrPixels * nbReceivers) throw new MRuntimeException();
			if(v_tof.length != nbrPixels * (nbEmitters + nbReceivers))  throw new MRuntimeException();

			if(v_emitter.length != nbSignals) throw new MRuntimeException();
			if(v_receiver.length != nbSignals) throw new MRuntimeException();
			if(v_contributors.length != nbSignals) throw new MRuntimeException();
		}
		else
		{
			// Without an emitter/receiver split, grid counts the tof rows, and both it and the
			// signal count must be positive.
			if(nbSignals <= 0 || grid <= 0)	throw new MRuntimeException("TfmMonoModeJava : No value for nbEmitters & nbReceivers");
			if(v_tof.length != nbrPixels * grid)  throw new MRuntimeException();
			if(v_emitter.length != nbSignals) throw new MRuntimeException();
			if(v_receiver.length != nbSignals) throw new MRuntimeException();
			if(v_contributors.length != nbSignals) throw new MRuntimeException();
		}
	}

}
