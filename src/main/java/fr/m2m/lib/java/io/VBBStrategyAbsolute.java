/*
 * Implements buffer-style navigation in absolute mode, and maps windows of the storage on demand
 * for a single accessor's job. Position and mark live in the job plug, while limit and capacity
 * live in the job strategy, and their bounds follow java.nio.Buffer. After the base linking,
 * linkVirtualJob maps an initial window from offset 0. checkReadyVirtualJob keeps the current
 * window when a requested range fits inside it, and otherwise releases it and launches a new one.
 * On an explicit dispose, finalization releases a locked window before the base class unregisters
 * the accessor.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VirtualByteBufferParam.TypeCheckReadyVirtualJob;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.VirtualByteBufferState.ControlRollingAdvanced;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;

import java.nio.InvalidMarkException;

/**
 * Create segment and necessary for the access to buffer<br>
 */
class VBBStrategyAbsolute extends VBBStrategy {

	// - constructor

	protected VBBStrategyAbsolute(IVBBStorage source, VBBAccessorConsign cons) {
		super(source, cons);
	}

	// - creater

	@Override
	protected VBBJobStrategyAbsolute createJobStrategy() {
		return new VBBJobStrategyAbsolute(this.accessorType, getStorage().getCapacityAbsolute());
	}

	// - life cycle

	// - initialisation

	@Override
	public void checkInitialized() {
		// The base initialization check runs first, then the storage must be in absolute mode.
		super.checkInitialized();

		if (!storageType.isVBBModeAbsolute())
			throw new RuntimeException("mode must be absolute");
	}

	@Override
	public VBBJobStrategyAbsolute checkInitialized(IVBBJobStrategy job) {
		// The cast relies on createJobStrategy producing a VBBJobStrategyAbsolute.
		return (VBBJobStrategyAbsolute) super.checkInitialized(job);
	}

	// - destroy

	@Override
	protected void finalizeInternal() {
		// A locked window is released only on explicit disposal, and before the accessor is
		// removed from the storage by the superclass.
		if (!isGCFinalized()) {
			if (jobStrategy.isStrategyLocked)
				releaseVirtualJob(jobStrategy);
		}
		// super call last
		super.finalizeInternal();
	}

	// - getter

	// - feature storage or strategy

	@Override
	protected void linkVirtualJob(VBBJobPlug jobPlug) {
		// super
		super.linkVirtualJob(jobPlug);

		/// find size min
		long sizeMin = this.getStorage().getMinimumSizeToLaunch();

		// single page covering the whole capacity: map it all
		if (storage.getSizePageMapped() == storage.getCapacityAbsolute())
			sizeMin = storage.getCapacityAbsolute();

		// The size is cast to int, so the initial window starts at offset 0 and covers sizeMin
		// bytes; when one page equals the capacity, the whole capacity is mapped.
		if (sizeMin > 0) // special >= 1, normal = 0
			launchVirtualJob(jobStrategy, 0, (int) sizeMin);
	}

	// - hight method get, set, roll

	@Override
	protected final void position(IVBBJobStrategy ijobStrategy, long newPosition) {

		VBBJobStrategyAbsolute jobStrategy = checkInitialized(ijobStrategy);
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		// Position may range from 0 to the limit inclusive: with limit 100, position 100 is
		// accepted and 101 throws.
		if ((newPosition > jobStrategy.limitAbsolute) || (newPosition < 0))
			throw new IllegalArgumentException();

		jobPlug.position = newPosition;

		// A mark beyond the new position is discarded by setting it to -1.
		if (jobPlug.mark > jobPlug.position)
			jobPlug.mark = -1;
	}

	@Override
	protected void limit(IVBBJobStrategy ijobStrategy, long newLimit) {

		VBBJobStrategyAbsolute jobStrategy = checkInitialized(ijobStrategy);
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		// A new limit must stay within 0 and the capacity. Example: with position 80 and mark 60,
		// setting the limit to 50 clamps the position to 50 and drops the mark.
		if ((newLimit > jobStrategy.capacityAbsolute) || (newLimit < 0))
			throw new IllegalArgumentException();

		jobStrategy.limitAbsolute = newLimit;

		if (jobPlug.position > jobStrategy.limitAbsolute)
			jobPlug.position = jobStrategy.limitAbsolute;

		if (jobPlug.mark > jobStrategy.limitAbsolute)
			jobPlug.mark = -1;
	}

	@Override
	protected final long getLimit(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategyAbsolute jobStrategy = checkInitialized(ijobStrategy);

		return jobStrategy.limitAbsolute;
	}

	@Override
	protected final void clear(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategyAbsolute jobStrategy = checkInitialized(ijobStrategy);
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		// Clear restores the full range: position 0, limit equal to capacity, no mark.
		jobPlug.position = 0;
		jobStrategy.limitAbsolute = jobStrategy.capacityAbsolute;
		jobPlug.mark = -1;
	}

	@Override
	protected final void reset(IVBBJobStrategy ijobStrategy) {
		// Unlike most operations here, reset does not verify initialization or the job identity.
		VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		long mark = jobPlug.mark;

		// A mark of -1 means no mark is set, so reset fails with the standard nio exception.
		if (mark < 0)
			throw new InvalidMarkException();

		jobPlug.position = mark;
	}

	@Override
	protected final void flip(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategyAbsolute jobStrategy = checkInitialized(ijobStrategy);
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		// After writing 30 bytes the position is 30; flip sets the limit to 30 and the position to
		// 0, ready to read them back.
		jobStrategy.limitAbsolute = jobPlug.position;
		jobPlug.position = 0;
		jobPlug.mark = -1;
	}

	@Override
	protected final void rewind(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		jobPlug.position = 0;
		jobPlug.mark = -1;
	}

	@Override
	protected final long remaining(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategyAbsolute jobStrategy = checkInitialized(ijobStrategy);
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		// With limit 100 and position 40, this returns 60.
		return jobStrategy.limitAbsolute - jobPlug.position;
	}

	@Override
	protected final boolean hasRemaining(IVBBJobStrategy ijobStrategy) {
		VBBJobStrategyAbsolute jobStrategy = checkInitialized(ijobStrategy);
		VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;

		return jobPlug.position < jobStrategy.limitAbsolute;
	}

	// - job mapping

	/**
	 * create the job for mapping segment
	 * 
	 * @param ijobStrategy
	 * @param positionAbs
	 * @param sizeToUse
	 */
	protected IVBBJobStrategy launchVirtualJob(IVBBJobStrategy ijobStrategy, long positionAbs, int sizeToUse) {

		// forced linear mapping
		return VBBStrategyTools.launchJobStrategyAbsolute(this, ijobStrategy, positionAbs, sizeToUse);
	}

	/**
	 * release all
	 */
	protected void releaseVirtualJob(IVBBJobStrategy ijobStrategy) {

		// free all strategy pages
		VBBStrategyTools.releaseVirtualJobFull(this, ijobStrategy);
	}

	/**
	 * test if position is inside
	 * 
	 * @param ijobStrategy
	 * @param typeCheck
	 * @param positionAbs
	 * @param sizeToUse
	 */
	@Override
	protected IVBBJobStrategy checkReadyVirtualJob(IVBBJobStrategy ijobStrategy, TypeCheckReadyVirtualJob typeCheck, long positionAbs,
			int sizeToUse) {
		// No initialization check is made here; the caller's job is used as given.
		VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;

		if (typeCheck.isLockCheck()) {
			// test if segment is mapped
			long newPosition = positionAbs + sizeToUse;
			// The requested range is positionAbs up to positionAbs + sizeToUse exclusive. Example:
			// with 0..1024 mapped, a request at 1000 for 40 bytes ends at 1040, which is outside
			// the window, so it is released and remapped from 1000.
			if (jobStrategy.isStrategyLocked && positionAbs >= jobStrategy.mapStrategyPositionAbsMin
					&& newPosition <= jobStrategy.mapStrategyPositionAbsMax_exclus) {

			} else {
				// break automatic
				if (jobStrategy.isStrategyLocked)
					releaseVirtualJob(ijobStrategy);

				// create new segment
				launchVirtualJob(ijobStrategy, positionAbs, sizeToUse);
			}

		} else if (typeCheck.isUnlockFinal())
			if (jobStrategy.isStrategyLocked)
				releaseVirtualJob(ijobStrategy);

		// user param verification return the job to use for operation
		return jobStrategy;
	};

	// - controller rolling if MODE_ROLLING

	@Override
	protected ControlRollingAdvanced createControlRollingAdvanced() {
		// rolling controller
		return new ControlRollingAdvanced((VBBStorage) this.storage);
	}

}
