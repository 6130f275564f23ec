/*
 * Drives a native calculation library through static native methods. It holds the open and close
 * flags, the library name, and two sets of parallel arrays (address, size, type, ByteBuffer) for
 * the native input and output buffers. The native reserve and release calls fill or read those
 * arrays, and subclasses wrap the entries into ByteBuffers. Committing and querying native state
 * are tied to the pipe that TfmCalculationApi reports as current, and the check methods throw
 * MRuntimeException when that or the started state does not hold.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.TfmCalculationDef.API_TFM_STATE;
import fr.m2m.lib.java.io.TfmCalculationDef.TfmCalculationPipeState;
import fr.m2m.lib.java.lang.MSystem;
import fr.m2m.lib.java.lang.StateSuccessful;
import fr.m2m.lib.java.lang.declare.IStateSuccessful;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

import java.nio.ByteBuffer;

public abstract class TfmCalculationPipe implements ITfmCalculationPipe {
	
	
	protected boolean open;
	protected boolean close;
	
	protected final String nameDll;
	
	/**
	 * The four input arrays are parallel: index b in each one describes the same native buffer,
	 * and a length of zero means nothing is reserved.
	 */
	protected long[] v_addrBufInp;
	protected int[] v_sizeBufInp;
	protected int[] v_typeBufInp;
	protected ByteBuffer[] v_byteBufInp;
	
	protected long[] v_addrBufOut;
	protected int[] v_sizeBufOut;
	protected int[] v_typeBufOut;
	protected ByteBuffer[] v_byteBufOut;
	
	
	/**
	 * These are static, so the native side gets no pipe instance; only the current-pipe checks
	 * below decide which pipe may call them.
	 */
	protected static final native int getStateDll();
	protected static final native boolean isComputingDll();
	protected static final native boolean isAllocReservedDll();
	
	protected static final native int getErrorJavaDll();
	protected static final native int getErrorInternalDll();
	protected static final native int getErrorExternalDll();
	
	protected static final native int openDll(String nameDll);
	protected static final native int closeDll();
	protected static final native int stopDll();
	
	/**
	 * The caller sizes the arrays first; the native side fills in addresses, sizes and types and
	 * returns a status code.
	 */
	protected static final native int reserveDll(
			long[] addrBufInp, int[] sizeBufInp, int[] typeBufInp,
			long[] addrBufOut, int[] sizeBufOut, int[] typeBufOut);
	protected static final native int releaseDll(
			long[] addrBufInp, int[] sizeBufInp, int[] typeBufInp,
			long[] addrBufOut, int[] sizeBufOut, int[] typeBufOut);
	
	private static final native int commitInputDll();
	private static final native int commitOutputDll();
	
	
	protected TfmCalculationPipe(String nameDll) {
		this.nameDll = nameDll;
		open = true;
		// This calls the subclass override too, which runs before the subclass constructor body.
		this.v_clear();
	}
	
	/**
	 * Empty arrays are used instead of null, so length checks and reserve_input/reserve_output
	 * work before any reservation.
	 */
	protected void v_clear() {
		v_addrBufInp = new long[0];
		v_sizeBufInp = new int[0];
		v_typeBufInp = new int[0];
		v_byteBufInp = new ByteBuffer[0];

		v_addrBufOut = new long[0];
		v_sizeBufOut = new int[0];
		v_typeBufOut = new int[0];
		v_byteBufOut = new ByteBuffer[0];
	}
	
	
	@Override
	public boolean isOpened() {
		return open;
	}
	
	@Override
	public abstract boolean isStarted();
	
	@Override
	public boolean isClosed() {
		return close;
	}
	
	
	@Override
	public ByteBuffer[] reserve_input() {
		// Returns the field's array itself, which is empty until a subclass reserves buffers.
		return v_byteBufInp;
	}

	@Override
	public ByteBuffer[] reserve_output() {
		return v_byteBufOut;
	}

	@Override
	public IStateSuccessful commit_input() {
		checkPipeReadyStarted();
		// The native status code is turned into an IStateSuccessful by TfmCalculationDef.
		return TfmCalculationDef.showIfStatusError_StateSuccessful(commitInputDll());
	}

	@Override
	public IStateSuccessful commit_output() {
		checkPipeReadyStarted();
		return TfmCalculationDef.showIfStatusError_StateSuccessful(commitOutputDll());
	}

	public TfmCalculationPipeState getPipeState() {
		TfmCalculationPipeState s = new TfmCalculationPipeState();
		// When this pipe is not current or is closed, a fresh state with its default values is
		// returned, so any state comparison made by callers fails.
		if(this.isPipeCurrent() && !this.isClosed()) {
			s.state = API_TFM_STATE.parse(getStateDll());
			s.errorCounterExternalDll = getErrorExternalDll();
			s.errorCounterInternal = getErrorInternalDll();
			s.errorCounterJava = getErrorJavaDll();
			s.allocReserved = isAllocReservedDll();
			s.computing = isComputingDll();
		}
		return s;
	}

	
	/**
	 * Always returns False, so callers can write `return warning(...)` in one step.
	 */
	protected IStateSuccessful warning(String txt) {
		MSystem.warning.println("TfmCalculation : " + txt);
		return StateSuccessful.False;
	}
	
	protected final boolean isPipeCurrent() {
		// Identity comparison with the API's single current pipe.
		return (TfmCalculationApi.getPipeCurrent() == this);
	}
	protected final void checkPipeCurrent() {
		if(!isPipeCurrent()) throw new MRuntimeException("is not current pipe to work");
	}
	
	protected final boolean isPipeReady() {
		return (isPipeCurrent()
			&& isOpened() && !isClosed());
	}
	protected final void checkPipeReady() {
		if(!isPipeReady()) throw new MRuntimeException("pipe not ready");
	}
	
	protected final boolean isPipeReadyStarted() {
		// Open and closed are not tested here; that is left to the subclass's isStarted.
		return (isPipeCurrent()
			&& isStarted());
	}
	protected final void checkPipeReadyStarted() {
		if(!isPipeReadyStarted()) throw new MRuntimeException("is not started");
	}
	
	
}
