/*
 * Runs the TFM computation in an external pipe that is opened by name through TfmCalculationApi.
 * start converts the device settings to a GSettingTfm, opens the pipe and starts it with those
 * settings. The reserve and commit hooks then pass input and output buffers through that pipe.
 * outputReserve packs the pipe's three output blocks into data. start must run before any other
 * hook, because every hook uses the pipe it stores.
 */
package fr.callarex.tfmEx;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.io.ITfmCalculationPipeMonomode;
import fr.m2m.lib.java.io.TfmCalculationApi;
import fr.m2m.lib.java.io.VirtualByteBuffer;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.tfm.Tfm;

import java.nio.ByteBuffer;

public class TfmExternal extends  Tfm
{
	final String  nameDll;

	private final TfmCalculationApi pipeTfmApi = new TfmCalculationApi();
	private ITfmCalculationPipeMonomode pipe;

	public TfmExternal(String nameDll)
	{
		this.nameDll=nameDll;
	}

	@Override
	public boolean start(boolean gpu,TFMSettings settings, int nbSignaux, int nbSamples)
	{
		// The native buffer library is initialised before the settings are converted and the pipe
		// is opened.
		VirtualByteBuffer.initializationLib();
		GSettingTfm settingTfm = TfmExternalTools.convert(new GSettingTfm(),settings, nbSignaux, nbSamples);
		pipe = pipeTfmApi.openMonomode(nameDll);
		// A missing pipe throws, so start either throws or returns true and never returns false.
		if (pipe == null) 
		{
			throw new MRuntimeException("no pipe avaible");
		} 
		pipe.start(settingTfm);	
		return true;
	}


	@Override
	protected void pipeClose()
	{
		// The pipe is stopped before it is closed.
		pipe.stop();
		pipe.close();
	}


	@Override
	protected ByteBuffer pipeInputReserve()
	{
		// A failed reservation is only printed, and the pipe's input buffer is still returned to
		// the caller.
		if(pipe.reserve_input()==null)
			System.out.println("TFM reserve_input() failed\n"); 
		return pipe.getBufferInput_Fmc();
	}

	@Override
	protected boolean pipeInputCommit()
	{
		if(pipe.commit_input().isNotSuccessful())
		{
			System.out.println("TFM commit_input() failed\n");
			return false;
		}
		return true;
	}


	@Override
	protected ByteBuffer[] pipeOutputReserve()
	{
		return pipe.reserve_output();
	}

	@Override
	public ByteBuffer outputReserve()
	{
		// Copies the three outputs into data in the order Tfm, EchoDynH, EchoDynV, so data must
		// hold their combined size; the reserve_output() result is only checked for failure.
		if (pipeOutputReserve() == null)
			return null;
		data.clear();
		data.put(pipe.getBufferOutput_Tfm());
		data.put(pipe.getBufferOutput_EchoDynH());
		data.put(pipe.getBufferOutput_EchoDynV());
		// null is returned when the commit fails.
		if (!pipeOutputCommit())
			return null;
		data.flip();
		return data;
	}

	@Override
	protected boolean pipeOutputCommit()
	{
		if(pipe.commit_output().isNotSuccessful())
		{
			System.out.println("TFM commit_output() failed\n");
			return false;
		}
		return true;
	}



}
