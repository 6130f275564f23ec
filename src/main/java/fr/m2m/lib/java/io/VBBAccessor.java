/*
 * Abstract accessor over a virtual byte buffer whose page size and absolute capacity come from an
 * IVBBStorage. It adds a reentrant per-thread ownership lock whose updates run through the
 * strategy's executionSynchronzed, plus global counters of wanted and running accessors guarded by
 * lockerMaster. Put, get and set operations are left to subclasses. initialization and
 * finalization are final template methods: the internal step runs first, then the state is marked,
 * and initialization then fetches the job plug. Lock misuse is logged, and it also throws when the
 * versionDevV7 option is defined.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorType;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBStorageType;
import fr.m2m.lib.java.io.VirtualByteBufferState.ControlRollingAdvanced;
import fr.m2m.lib.java.io.VirtualByteBufferState.StatusStorageRolling;
import fr.m2m.lib.java.io.declare.ILockerMemoryAccessor;
import fr.m2m.lib.java.io.declare.ILockerThreadAccessor;
import fr.m2m.lib.java.io.declare.IVBBAccessor;
import fr.m2m.lib.java.io.declare.IVBBStorage;
import fr.m2m.lib.tools.ApplicationServer;

public abstract class VBBAccessor extends VirtualByteBuffer
	implements IVBBAccessor, ILockerThreadAccessor, ILockerMemoryAccessor {
	
	
	/**
	 * Read once, when the class loads.
	 */
	protected static final boolean modeLocker = ApplicationServer.getInstance().isOptionDefined("versionDevV7");
	
	/**
	 * Volatile so the getters can read without the lock; the updates still take lockerMaster
	 * because += is not atomic.
	 */
	private static volatile long countAccessorWanted;
	private static volatile long countAccessorRunning;
	
	protected final VBBStorageType storageTypeStrategy;
	protected final VBBAccessorType accessorType;

	/**
	 * Set only by initialization, so it is null before that.
	 */
	private VBBJobPlug jobPlug;
	
	
	/**
	 * threadOwner and accessOwner together form a reentrant lock: the owning thread plus its count
	 * of nested locks.
	 */
	private Thread threadOwner;
	private int accessOwner;
	
	
	/**
	 * Only the storage's size, capacity and type are taken; the storage reference is not kept.
	 */
	protected VBBAccessor(IVBBStorage istorage, VBBAccessorType accessorType) {
		super(istorage.getSizePageMapped(), istorage.getCapacityAbsolute());
		this.storageTypeStrategy = istorage.getStorageType();
		this.accessorType = accessorType;  
	}
	
	
	@Override
	protected void initializeInternal() {
		super.initializeInternal();
	}
	
	@Override
	public final void initialization() {
		// Order matters: getJobPlug runs only after setInitialized has marked the buffer.
		initializeInternal();
		setInitialized();
		jobPlug = getJobPlug();
	}
	
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	@Override
	protected void finalizeInternal() {
		super.finalizeInternal();
	}
	
	@Override
	protected final void finalization() {
		finalizeInternal();
		setFinalized();
	}
	
	
	/**
	 * A negative argument decrements the counter.
	 */
	public static void addCountAccessorRunning(long countAccessorRunningAdded) {
		synchronized(lockerMaster) {
			countAccessorRunning += countAccessorRunningAdded;
		}
	}
	
	public static void addCountAccessorWanted(long countAccessorWantedAdded) {
		synchronized(lockerMaster) {
			countAccessorWanted += countAccessorWantedAdded;
		}
	}
	
	public static long getCountAccessorRunning() {
		return countAccessorRunning;
	}
	
	public static long getCountAccessorWanted() {
		return countAccessorWanted;
	}
	
	public VBBStorageType getStorageTypeStrategy() {
		return storageTypeStrategy;
	}
	
	
	protected abstract VBBJobPlug checkReadyVirtualJob(int mode, long offset, int incremente);
	
	protected abstract VBBJobPlug getJobPlug();
	
	protected abstract VBBStrategy getStrategy();
	
	
	public abstract void dispose();
	
	
	public StatusStorageRolling getStatusRolling() {
		return getStrategy().getStatusStorageRolling();
	}
	
	public ControlRollingAdvanced getControlRollingAdvanced() {
		return getStrategy().createControlRollingAdvanced();
	}
	
	
	public void lockThreadAccessor() {
		// Taken in the calling thread, so the Runnable compares against the caller, not whichever
		// thread runs it.
		final Thread owner = Thread.currentThread();
		getStrategy().executionSynchronzed(new Runnable() {
			public void run() {
				// Example: if thread A locks twice, accessOwner is 2; a lock attempt by thread B
				// logs an error and returns without counting, or throws when the versionDevV7
				// option is defined.
				if(threadOwner == null) {
					threadOwner = owner;
				}else if(threadOwner != owner) {
					String s = "accessor already locked by << " + threadOwner.getName() + " >>, wanted by << " + owner.getName() + " >>";
					debug.Error(s); 
					if(modeLocker == true) throw new RuntimeException(s);
					return;
				}
				accessOwner++;
			}
		});
	}
	
	@Override
	public Thread getThreadLockerAccessor() {
		// Read without synchronization, so the value may already be stale when returned.
		return threadOwner;
	}
	
	public void unlockThreadAccessor() {
		final Thread owner = Thread.currentThread();
		getStrategy().executionSynchronzed(new Runnable() {
			public void run() {
				if(threadOwner == null) {
					String s = "accessor not locked, unlock wanted by : " + owner.getName();
					debug.Error(s);
					if(modeLocker == true) throw new RuntimeException(s);
					return;
				}
				if(threadOwner != owner) {
					String s = "bad owner : " + threadOwner.getName() + ", wanted by : " + owner.getName();
					debug.Error(s);
					if(modeLocker == true) throw new RuntimeException(s);
					return;
				}
				// Each unlock undoes one lock, and ownership is dropped at zero: after two locks
				// by A, the second unlock clears threadOwner.
				accessOwner--;
				if(accessOwner == 0) threadOwner = null; 
			}
		});
	}
	
	
	public abstract void get(VBBAccessor dstAccessor, long srcPositionAbs, long dstPositionAbs, long size);
	
	public abstract void get(VBBAccessor dstAccessor, long[] srcsPositionAbs, long[] dstsPositionAbs, long[] sizes);
	
	public abstract void set(VBBAccessor srcAccessor, long srcPositionAbs, long dstPositionAbs, long size);
	
	public abstract void set(VBBAccessor srcAccessor, long[] srcsPositionAbs, long[] dstsPositionAbs, long[] sizes);
	
	public abstract VirtualByteBuffer get(long dstPositionAbs, byte[] dstBytes, int offset, int length);
	public void get(long srcPositionAbs, long dstPositionAbs, long size, VBBAccessor dstAccessor) {
		throw new RuntimeException("code natif not writen");
	}
	
	@Override
	public abstract VirtualByteBuffer put(long dstPositionAbs, byte src);
	
	@Override
	public abstract VirtualByteBuffer putChar(long dstPositionAbs, char src);
	
	@Override
	public abstract VirtualByteBuffer putShort(long dstPositionAbs, short src);
	
	@Override
	public abstract VirtualByteBuffer putInt(long dstPositionAbs, int src);
	
	@Override
	public abstract VirtualByteBuffer putLong(long dstPositionAbs, long src);
	
	@Override
	public abstract VirtualByteBuffer putFloat(long dstPositionAbs, float src);
	
	@Override
	public abstract VirtualByteBuffer putDouble(long dstPositionAbs, double src);
	
	@Override
	public abstract VirtualByteBuffer put(long dstPositionAbs, byte[] srcBytes, int offset, int length);
	public void put(long srcPositionAbs, long dstPositionAbs, long size, VBBAccessor srcAccessor) {
		throw new RuntimeException("code natif not writen");
	}
	
	/**
	 * Relative forms with no position argument; subclasses decide where each value is written.
	 */
	@Override
	public abstract VirtualByteBuffer put(byte src);

	@Override
	public abstract VirtualByteBuffer putChar(char src);

	@Override
	public abstract VirtualByteBuffer putDouble(double src);
	
	@Override
	public abstract VirtualByteBuffer putFloat(float src);

	@Override
	public abstract VirtualByteBuffer putLong(long src);

	@Override
	public abstract VirtualByteBuffer putShort(short src);

	@Override
	public abstract VirtualByteBuffer putInt(int src);

	@Override
	public abstract VirtualByteBuffer put(byte[] srcBytes);
	
}
