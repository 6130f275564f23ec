package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VirtualByteBufferParam.TypeCheckReadyVirtualJob;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorType;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBStorageType;
import fr.m2m.lib.java.io.VirtualByteBufferState.ControlRollingAdvanced;
import fr.m2m.lib.java.io.VirtualByteBufferState.StatusStorageRolling;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;
import fr.m2m.lib.java.io.declare.IVBBStrategy;
import fr.m2m.lib.java.lang.NotationStandard.RecurssifLegacyCall;
import fr.m2m.lib.tools.RunnableWithResult;

/**
 * the strategy used for access to the different section of the storage<br>
 */
abstract class VBBStrategy implements IVBBStrategy {

	/**
	 * Marker for an absolute position that has not been set.
	 */
	public static final long POSITION_ABS_UNDEFINED = -1;

	// - basic state

	/**
	 * initialized
	 */
	private boolean initialized;

	/**
	 * disposed
	 */
	private boolean finalized;

	/**
	 * finalized by GC
	 */
	private boolean GCfinalized;

	// - link

	/**
	 * storage linked
	 */
	protected IVBBStorage storage;

	/**
	 * accessor linked
	 */
	protected VBBAccessorPlug accessorPlug;

	/**
	 * job use
	 */
	protected VBBJobStrategy jobStrategy;

	// - descriptif personnalisation

	/**
	 * type of storage use
	 */
	protected final VBBStorageType storageType;

	/**
	 * aspect of accesseur
	 */
	protected final VBBAccessorType accessorType;

	/**
	 * rolling controller optional
	 */
	private ControlRollingAdvanced controlRolling;

	// - constructor

	protected VBBStrategy(IVBBStorage source, VBBAccessorConsign cons) {

		// neither reader nor writer requested: both are enabled
		if (!cons.reader && !cons.writer) {
			// A consign that asks for neither reader nor writer is changed in place, so the
			// caller's consign also ends up with both set.
			cons.writer = true;
			cons.reader = true;
		}

		this.storage = source;
		this.accessorType = new VBBAccessorType(cons.writer, cons.reader);
		this.storageType = source.getStorageType();
	}

	@Override
	public StatusStorageRolling createStatusStorageRolling() {
		return new StatusStorageRolling(this.storage);
	}

	protected StatusStorageRolling getStatusStorageRolling() {
		return this.storage.getStatusStorageRolling();
	}

	// - life cycle

	// - initialisation

	/**
	 * link plug and strategy for do action read/write on storage
	 * 
	 * @param jobPlug aspect publique
	 */
	protected void linkVirtualJob(VBBJobPlug jobPlug) {
		// Creates the job strategy if needed; the plug is linked to the strategy before the
		// strategy is linked to its private job storage and back to the plug.
		VBBJobStrategy jobStrategy = this.getJobStrategy();

		// create storage private of job
		VBBJobStorage jobStorage = getStorage().createJobStorage();

		// first link plug -> strategy
		jobPlug.setJobStrategy(jobStrategy);

		// link strategy <-> storage
		jobStrategy.setJobStorage(jobStorage);
		// link strategy <-> plug
		jobStrategy.setJobPlug(jobPlug);
	}

	protected void setInitialized() {
		this.initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return this.initialized;
	}

	@Override
	@RecurssifLegacyCall
	public void checkInitialized() {
		if (!initialized)
			throw new RuntimeException("not initialised");
	}

	/**
	 * Rejects any job other than the one owned by this strategy, then checks initialization;
	 * returns the owned job.
	 */
	public VBBJobStrategy checkInitialized(IVBBJobStrategy job) {
		if (job != this.jobStrategy)
			throw new RuntimeException("not good job strategy");

		checkInitialized();

		return this.jobStrategy;
	}

	@RecurssifLegacyCall
	protected void initializeInternal() {
		// create strategy use for this accessor
		this.jobStrategy = getJobStrategy();

		// register accessor on storage
		storage.addAccessor(accessorPlug);
	}

	/**
	 * Order matters: the internal setup registers the accessor first, then the flag is set, so
	 * checkInitialized runs only after both are done.
	 */
	public final void initialization() {
		initializeInternal();

		setInitialized();

		checkInitialized();
	}

	/**
	 * The accessor plug must be set before initialization, because initializeInternal registers it
	 * on the storage.
	 */
	public final void initialization(VBBAccessorPlug accessorLink) {
		this.accessorPlug = accessorLink;

		initialization();
	}

	// - destroy but vbb return dispose

	public boolean isDisposed() {
		// Disposal is detected by the storage link, which finalization clears to null.
		return (this.storage == null);
	}

	/**
	 * dispose
	 */
	protected final void dispose() {
		finalization();
	}

	// - destroy because GC

	protected void setGCFinalized() {
		this.GCfinalized = true;
	}

	@Override
	public boolean isGCFinalized() {
		return GCfinalized;
	}

	@Override
	@RecurssifLegacyCall
	protected void finalize() throws Throwable {
		// The GC flag is set before finalization so that the overrides skip unregistering and page
		// release during GC.
		setGCFinalized();
		super.finalize();

		this.finalization();
	}

	// - destroy because dispose or GC

	protected void setFinalized() {
		this.finalized = true;
	}

	@Override
	public boolean isFinalized() {
		return finalized;
	}

	@RecurssifLegacyCall
	protected void finalizeInternal() {
		// no unregistering when finalized by GC

		if (!isGCFinalized()) {
			if (storage != null)
				storage.removeAccessor(accessorPlug);
		}
	}

	protected final void finalization() {
		// The plug is finalized first, while storage and plug links are still set for
		// finalizeInternal; the links are cleared only afterwards.
		if (this.accessorPlug != null) {
			this.accessorPlug.finalization();
		}

		finalizeInternal();

		this.storage = null;

		this.accessorPlug = null;

		setFinalized();
	}

	// - getter

	protected IVBBStorage getStorage() {
		return storage;
	}

	protected VBBAccessorPlug getAccessorPlug() {
		return accessorPlug;
	}

	// - feature storage or strategy

	protected VBBJobStrategy createJobStrategy() {
		return new VBBJobStrategy(this.accessorType, getStorage().getCapacityAbsolute());
	}

	/**
	 * lazily created job strategy
	 */
	protected final synchronized VBBJobStrategy getJobStrategy() {
		if (jobStrategy == null) {
			jobStrategy = createJobStrategy();
		}

		return jobStrategy;
	}

	@Override
	public boolean isSynchronized() {
		return getStorage().isSynchronized();
	}

	protected void executionSynchronzed(Runnable runnable) {
		getStorage().executionSynchronzed(runnable);
	}

	protected <R> R executionSynchronzed(RunnableWithResult<R> runnable) {
		return getStorage().executionSynchronzed(runnable);
	}

	// - hight method get, set, roll

	/**
	 * controller memory<br>
	 * create job if necessaire, test if job good for the positon and the length
	 * passed
	 * 
	 * @param ijobStrategy
	 * @param typeCheck
	 * @param positionAbs
	 * @param sizeToUse
	 * @return
	 */
	protected abstract IVBBJobStrategy checkReadyVirtualJob(IVBBJobStrategy ijobStrategy, TypeCheckReadyVirtualJob typeCheck,
			long positionAbs, int sizeToUse);

	/**
	 * lock mecanism
	 * 
	 * @param ijobStrategy
	 * @param positionAbs
	 * @param sizeToUse
	 * @return
	 */
	protected IVBBJobStrategy lockMemory(IVBBJobStrategy ijobStrategy, long positionAbs, int sizeToUse) {
		return checkReadyVirtualJob(ijobStrategy, TypeCheckReadyVirtualJob.Lock, positionAbs, sizeToUse);
	}

	/**
	 * return isStrategyLocked old
	 * 
	 * @param ijobStrategy
	 * @return
	 */
	protected boolean unlockMemory(IVBBJobStrategy ijobStrategy) {
		// Reads the lock state of this strategy's own job before unlocking, so the caller gets the
		// state as it was.
		boolean wasLocked = jobStrategy.isStrategyLocked();

		checkReadyVirtualJob(ijobStrategy, TypeCheckReadyVirtualJob.Unlock, 0, 0);

		return wasLocked;
	}

	/**
	 * markup
	 */
	protected final void mark(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;

		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		// Sets the mark to the current position, as in a java.nio buffer.
		jobPlug.mark = jobPlug.position;
	}

	protected final long position(IVBBJobStrategy ijobStrategy) {
		return getPosition(ijobStrategy);
	}

	protected final long limit(IVBBJobStrategy ijobStrategy) {
		return getLimit(ijobStrategy);
	}

	abstract protected void reset(IVBBJobStrategy ijobStrategy);

	abstract protected void clear(IVBBJobStrategy ijobStrategy);

	abstract protected void flip(IVBBJobStrategy ijobStrategy);

	abstract protected void rewind(IVBBJobStrategy ijobStrategy);

	abstract protected long remaining(IVBBJobStrategy ijobStrategy);

	abstract protected boolean hasRemaining(IVBBJobStrategy ijobStrategy);

	protected final long getPosition(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;

		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		return jobPlug.position;
	}

	abstract protected long getLimit(IVBBJobStrategy ijobStrategy);

	abstract protected void position(IVBBJobStrategy ijobStrategy, long newPosition);

	abstract protected void limit(IVBBJobStrategy ijobStrategy, long newLimit);

	// - controller rolling if MODE_ROLLING

	/**
	 * controleur
	 * 
	 * @return
	 */
	public final ControlRollingAdvanced getControlRollingAdvanced() {
		// Created on first request and then reused; this lazy creation is not synchronized.
		if (this.controlRolling == null) {
			this.controlRolling = createControlRollingAdvanced();
		}

		return this.controlRolling;
	}

	abstract protected ControlRollingAdvanced createControlRollingAdvanced();
}
