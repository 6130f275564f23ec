/*
 * Single-mode pipe: start hands the TFM settings to the native library, reserves the native
 * buffers, wraps them as ByteBuffers, and records where the FMC input and the TFM and echo-dynamic
 * outputs sit among them. start, stop and close each read the native state first: start and close
 * need LoadedAndOpened, and stop needs Started. A failed start is rolled back by releasing
 * buffers, stopping the native side and clearing the arrays before throwing. The buffer getters
 * index the arrays by the recorded indexes, which stay -1 until reservation.
 */
package fr.m2m.lib.java.io;

import static fr.m2m.lib.java.io.TfmCalculationDef.checkStatus;
import static fr.m2m.lib.java.io.TfmCalculationDef.getErrorText;
import static fr.m2m.lib.java.io.TfmCalculationDef.showIfStatusError;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.io.TfmCalculationDef.API_TFM_STATE;
import fr.m2m.lib.java.io.TfmCalculationDef.API_TFM_STATUS;
import fr.m2m.lib.java.io.TfmCalculationDef.TYPE_BUFFER_ID;
import fr.m2m.lib.java.io.TfmCalculationDef.TfmCalculationPipeState;
import fr.m2m.lib.java.lang.StateSuccessful;
import fr.m2m.lib.java.lang.declare.IStateSuccessful;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

import java.nio.ByteBuffer;

public class TfmCalculationPipeMonomode extends TfmCalculationPipe implements ITfmCalculationPipeMonomode {
	
	
	/**
	 * Tracked separately from the native state; isStarted combines it with open and close.
	 */
	private boolean started;
	/**
	 * -1 means no buffer of that type was reported.
	 */
	private int indexInput_Fmc;
	private int indexOutput_Tfm;
	private int indexOutput_EchoDynV;
	private int indexOutput_EchoDynH;
	
	
	private static final native int startDll(
			boolean envelope, int nbSignals, int nbContributors, int nbSamples, int nbGrid, int nbRows, int nbColumns,
			float frequency, 
			int[] contributors, int[] weights,
			int[] emitters, int[] receivers, float[] delays,
			float[] tof);
	
	private static final native int getNbrBufferInputDll();
	private static final native int getNbrBufferOutputDll();
	
	
	public TfmCalculationPipeMonomode(String nameDll) {
		super(nameDll);
	}
	
	
	@Override
	protected void v_clear() {
		super.v_clear();
		indexInput_Fmc = -1;
		indexOutput_Tfm = -1;
		indexOutput_EchoDynH = -1;
		indexOutput_EchoDynV = -1;
	}
	
	
	private IStateSuccessful reserve_internal() {
		// Non-empty input arrays mean a reservation is live; this relies on v_clear resetting the
		// arrays to length zero.
		if(v_addrBufInp.length > 0) throw new MRuntimeException("already reserved");
		
		// The counts are taken first so the arrays can be sized before reserveDll writes into
		// them.
		int nbrInp = getNbrBufferInputDll();
		int nbrOut = getNbrBufferOutputDll();
		
		v_addrBufInp = new long[nbrInp];
		v_sizeBufInp = new int[nbrInp];
		v_typeBufInp = new int[nbrInp];
		v_byteBufInp = new ByteBuffer[nbrInp];

		v_addrBufOut = new long[nbrOut];
		v_sizeBufOut = new int[nbrOut];
		v_typeBufOut = new int[nbrOut];
		v_byteBufOut = new ByteBuffer[nbrOut];
		
		checkStatus(reserveDll(
			v_addrBufInp, v_sizeBufInp, v_typeBufInp,
			v_addrBufOut, v_sizeBufOut, v_typeBufOut
		));
		
		for(int b = 0; b < v_addrBufInp.length; b++) {
			long addr = v_addrBufInp[b];
			int capacity = v_sizeBufInp[b];
			// A zero address or a negative size is reported as an internal error; a capacity of 0
			// is accepted.
			if(addr == 0L) throw new MRuntimeException(API_TFM_STATUS.error_internal.getErrorText());
			if(capacity < 0) throw new MRuntimeException(API_TFM_STATUS.error_internal.getErrorText());
			
			ByteBuffer buffer = DirectByteBufferFactory.createDirectByteBuffer(addr, capacity);
			
			TYPE_BUFFER_ID typeBuffer = TYPE_BUFFER_ID.parse(v_typeBufInp[b]);
			// Only the FMC input type is accepted; any other type throws with the arrays half
			// filled, and start's catch then clears them.
			switch(typeBuffer) {
				case TYPE_BUFFER_ID_InpFmc: indexInput_Fmc = b; break;
				default: throw new MRuntimeException();
			}
			v_byteBufInp[b] = buffer;
		}
		
		for(int b = 0; b < v_addrBufOut.length; b++) {
			long addr = v_addrBufOut[b];
			int capacity = v_sizeBufOut[b];
			if(addr == 0L) throw new MRuntimeException(API_TFM_STATUS.error_internal.getErrorText());
			if(capacity < 0) throw new MRuntimeException(API_TFM_STATUS.error_internal.getErrorText());
			
			ByteBuffer buffer = DirectByteBufferFactory.createDirectByteBuffer(addr, capacity);
			
			TYPE_BUFFER_ID typeBuffer = TYPE_BUFFER_ID.parse(v_typeBufOut[b]);
			// If a type appears twice, the later index wins: with types OutTfm, OutTfm,
			// indexOutput_Tfm ends as 1.
			switch(typeBuffer) {
				case TYPE_BUFFER_ID_OutTfm: indexOutput_Tfm = b; break;
				case TYPE_BUFFER_ID_OutEchoDynV: indexOutput_EchoDynV = b; break;
				case TYPE_BUFFER_ID_OutEchoDynH: indexOutput_EchoDynH = b; break;
				default: throw new MRuntimeException();
			}
			v_byteBufOut[b] = buffer;
		}
		
		return StateSuccessful.True;
	}
	
	private IStateSuccessful release_internal() {
		// Returns False through warning instead of throwing.
		if(v_addrBufInp.length == 0) return this.warning("no reserved");
		
		int statusCode = releaseDll(
				v_addrBufInp, v_sizeBufInp, v_typeBufInp, 
				v_addrBufOut, v_sizeBufOut, v_typeBufOut);
		API_TFM_STATUS status = TfmCalculationDef.getStatus(statusCode);
		// On a native error the arrays are kept, and only a successful release clears them.
		if(status.isError()) return this.warning(getErrorText(status));
		
		v_clear();
		return StateSuccessful.True;
	}
	
	
	@Override
	public int getindexBufferInput_Fmc() {
		return indexInput_Fmc; 
	}
	
	@Override
	public int getindexBufferOutput_Tfm() {
		return indexOutput_Tfm;
	}
	
	@Override
	public int getindexBufferOutput_EchoDynV() {
		return indexOutput_EchoDynV; 
	}
	
	@Override
	public int getindexBufferOutput_EchoDynH() {
		return indexOutput_EchoDynH;
	}
	
	@Override
	public ByteBuffer getBufferInput_Fmc() {
		// If no FMC buffer was reserved, the index is -1 and the array access throws
		// ArrayIndexOutOfBoundsException.
		return v_byteBufInp[getindexBufferInput_Fmc()];
	}

	@Override
	public ByteBuffer getBufferOutput_Tfm() {
		return v_byteBufOut[getindexBufferOutput_Tfm()];
	}
	
	@Override
	public ByteBuffer getBufferOutput_EchoDynV() {
		return v_byteBufOut[getindexBufferOutput_EchoDynV()];
	}

	@Override
	public ByteBuffer getBufferOutput_EchoDynH() {
		return v_byteBufOut[getindexBufferOutput_EchoDynH()];
	}
	
	
	@Override
	public boolean isStarted() {
		return (open && !close && started);
	}
	
	@Override
	public IStateSuccessful start(GSettingTfm settingTfm) {
		TfmCalculationPipeState fstate1 = this.getPipeState();
		// fstate1 is also the baseline for the error counters compared after reservation.
		if(fstate1.state != API_TFM_STATE.LoadedAndOpened) throw new MRuntimeException("bad state");
		
		// Cleared before the native call, so any throw leaves isStarted false.
		started = false;
		
		// Frequency is cast to float to match the native signature.
		checkStatus(startDll(
			settingTfm.getEnvelope(), settingTfm.getNbSignals(), settingTfm.getNbContributors(), settingTfm.getNbSamples(), settingTfm.getNbGrid(), settingTfm.getNbRows(), settingTfm.getNbColumns(),
			(float)settingTfm.getFrequency(),
			settingTfm.getContributors(), settingTfm.getWeights(),
			settingTfm.getEmitters(), settingTfm.getReceivers(), settingTfm.getDelays(),
			settingTfm.getTof()
		));
		
		// If reservation fails, the native side is stopped, the arrays are reset and the cause is
		// wrapped.
		try {
			reserve_internal();
		}catch(Exception e) {
			showIfStatusError(stopDll());
			v_clear();
			throw new MRuntimeException(e);
			
		}
		
		TfmCalculationPipeState fstate2 = this.getPipeState();
		
		// Any rise in an error counter between the two snapshots counts as failure, even if the
		// native state reads Started.
		if(fstate2.isErrorCounterIncremented(fstate1)) {
			started = false;
			
		}else if(fstate2.state == API_TFM_STATE.Started){
			started = true;
		
		}else {
			started = false;
		}
		
		// Rollback order matters: release_internal needs the filled arrays, so clearing first
		// would make it only warn "no reserved" and leave the native buffers held.
		if(started == false) {
			release_internal();
			showIfStatusError(stopDll());
			v_clear();
			throw new MRuntimeException("bad state");
		}
		
		return StateSuccessful.True;
	}
	
	@Override
	public IStateSuccessful stop() {
		TfmCalculationPipeState fstate1 = this.getPipeState();
		// Unlike start, a wrong state only warns and returns False.
		if(fstate1.state != API_TFM_STATE.Started) return this.warning("bad state");
		
		started = false;
		
		// Buffers are released only if the native side reports a reservation; the arrays are
		// cleared afterward whatever the release result.
		if(fstate1.allocReserved == true) release_internal();
		
		showIfStatusError(stopDll());
		v_clear();
		
		return StateSuccessful.True;
	}
	
	@Override
	public IStateSuccessful close() {
		TfmCalculationPipeState fstate1 = this.getPipeState();
		// A started pipe must be stopped before it can be closed.
		if(fstate1.state != API_TFM_STATE.LoadedAndOpened) return this.warning("bad state");
		
		// The flag is set and the current pipe cleared before closeDll, so the pipe counts as
		// closed even if closeDll reports an error, and getPipeState returns defaults from then
		// on.
		close = true;
		TfmCalculationApi.setPipeCurrent(null);
		
		showIfStatusError(closeDll());
		
		return StateSuccessful.True;
	}
	
	
	@Override
	public ByteBuffer[] reserve_input() {
		// Adds the started check that the base version lacks.
		checkPipeReadyStarted();
		return super.reserve_input();
	}
	
	@Override
	public ByteBuffer[] reserve_output() {
		checkPipeReadyStarted();
		return super.reserve_output();
	}
	
	
}
