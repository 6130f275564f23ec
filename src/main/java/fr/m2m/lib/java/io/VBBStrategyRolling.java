package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VBBStrategyTools.VBBMemoryArea;
import fr.m2m.lib.java.io.VirtualByteBufferParam.TypeCheckReadyVirtualJob;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.VirtualByteBufferState.ControlRollingAdvanced;
import fr.m2m.lib.java.io.VirtualByteBufferState.SnapshotStatusStorageRolling;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;

import java.nio.InvalidMarkException;

/**
 * Strategy class for the job of the virtual buffer 'rolling' mode
 *
 *
 */
public class VBBStrategyRolling extends VBBStrategy {

	/**
	 * block size used to memory to move the virtual area physical memory
	 */
	protected final long sizePageRolling;

	/**
	 * block size used that used by the rolling disk, that to work with fast swap file move for reader and writer
	 * 
	 */
	protected final long sizePageMapped;

	/**
	 * current mapped area on the file
	 */
	protected final VBBMemoryArea areaSelected;
	/**
	 * snapshot to use for action on this storage
	 */
	private final SnapshotStatusStorageRolling snapshotSelected;

	/**
	 * build VBBStrategyRolling for a source
	 * 
	 * @param source
	 * @param cons
	 */
	protected VBBStrategyRolling(final IVBBStorage source,
			final VBBAccessorConsign cons) {
		// Reject a storage that is not in rolling mode before any field derives from it, since the
		// page sizes below assume a rolling capacity.
		super(source, cons);
		if (!source.getStorageType().useVBBModeRolling)
			throw new RuntimeException("vbb must be rolling");
		// An accessor that is neither reader nor writer would have no branch in
		// checkReadyVirtualJob; both at once is allowed here.
		if (!this.accessorType.reader && !this.accessorType.writer)
			throw new RuntimeException("vbb rolling must be writer OR/AND reader");
		sizePageMapped = storage.getSizePageMapped();
		final long capacityAbsolute = storage.getCapacityAbsolute();
		// The mapped page is used as the rolling step only while it is under half the capacity;
		// otherwise the step becomes a tenth of the capacity, e.g. capacity 1000 gives 100, and
		// capacities of 10 or less use 1.
		if (sizePageMapped < capacityAbsolute * 0.5)
			sizePageRolling = sizePageMapped;
		else {
			if (capacityAbsolute > 10)
				sizePageRolling = capacityAbsolute / 10;
			else
				sizePageRolling = 1;

			// Guards against a zero or negative step, which would make the division in
			// computeAreaSynchronized fail.
			if (sizePageRolling < 1)
				throw new RuntimeException();
		}

		areaSelected = new VBBMemoryArea();
		// Kept as a field and refilled on each inspection, so snapshot reads only stay consistent
		// inside executionSynchronzed.
		snapshotSelected = createSnapshotStatusStorageRolling();
	}

	@Override
	protected VBBJobStrategyRolling createJobStrategy() {
		return new VBBJobStrategyRolling(accessorType, getStorage()
				.getCapacityAbsolute());
	}

	protected SnapshotStatusStorageRolling createSnapshotStatusStorageRolling() {
		return new SnapshotStatusStorageRolling(storage.getCapacityAbsolute());
	}

	protected SnapshotStatusStorageRolling getSnapshotSelected() {
		return snapshotSelected;
	}

	@Override
	public VBBJobStrategyRolling checkInitialized(
			final IVBBJobStrategy jobStrategy) {
		return (VBBJobStrategyRolling) super.checkInitialized(jobStrategy);
	}

	public void checkInitialized() {
		super.checkInitialized();
		// specific
		if (!storageType.isVBBModeRolling())
			throw new RuntimeException("mode must be rolling");
		// The capacity must be a whole number of mapped pages, e.g. capacity 4096 with page 1024
		// passes and page 1000 fails.
		if (storage.getCapacityAbsolute() % storage.getSizePageMapped() != 0)
			throw new RuntimeException("vbb rolling must be mapped page from capacity modulo");
	}

	@Override
	protected void finalizeInternal() {
		// A locked job is released under the execution lock before the parent finalizes, so no
		// mapped area outlives the strategy.
		if (!isGCFinalized())
			if (this.jobStrategy.isStrategyLocked)
				executionSynchronzed(new Runnable() {
					@Override
					public void run() {
						releaseVirtualJobFullSynchronized(jobStrategy);
					}
				});
		super.finalizeInternal();
	}

	/**
	 * default job is created by super launch it to do job
	 */
	protected void linkVirtualJob(final VBBJobPlug jobPlug) {
		super.linkVirtualJob(jobPlug);
		long sizeMin = getStorage().getMinimumSizeToLaunch();
		// When a single mapped page covers the whole capacity, the first launch maps all of it
		// instead of the configured minimum.
		if (storage.getSizePageMapped() == storage.getCapacityAbsolute())
			sizeMin = storage.getCapacityAbsolute();
		if (sizeMin > 0)
			launchVirtualJobSynchronized(jobStrategy, 0, (int) sizeMin);
	}

	// IMPLEMENT IVBBJobPlug
	@Override
	protected final void position(
			final IVBBJobStrategy ijobStrategy, final long newPosition) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		// Position may equal max + 1, the slot just past the last written byte, but limit below
		// may not go past max.
		if (newPosition > getStatusStorageRolling().getPositionRollingMax() + 1)
			throw new IllegalArgumentException("upper than maximum : Asked = "
					+ newPosition + ", max = " +  getStatusStorageRolling().getPositionRollingMax());
			
		if (newPosition < getStatusStorageRolling().getPositionRollingMin())
			throw new IllegalArgumentException("lower than minimum");
			
		// A limit of -1 means no limit is set, so only the rolling bounds apply.
		if ((jobStrategy.limitRolling != -1)
				&& (newPosition > jobStrategy.limitRolling))
			throw new IllegalArgumentException("upper than limit");

		jobPlug.position = newPosition;
		// Like ByteBuffer, a mark ahead of the new position is dropped.
		if (jobPlug.mark > jobPlug.position)
			jobPlug.mark = -1;
	}

	@Override
	protected void limit(
			final IVBBJobStrategy ijobStrategy, final long newLimit) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		if ((newLimit > getStatusStorageRolling().getPositionRollingMax())
		|| (newLimit < getStatusStorageRolling().getPositionRollingMin()))
			throw new IllegalArgumentException();

		jobStrategy.limitRolling = newLimit;
		// Position and mark are pulled back so neither stays past the new limit.
		if (jobPlug.position > jobStrategy.limitRolling)
			jobPlug.position = jobStrategy.limitRolling;
		if (jobPlug.mark > jobStrategy.limitRolling)
			jobPlug.mark = -1;
	}

	@Override
	protected final long getLimit(final IVBBJobStrategy ijobStrategy) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		return jobStrategy.limitRolling;
	}

	@Override
	protected final void clear(final IVBBJobStrategy ijobStrategy) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		jobPlug.position = getStatusStorageRolling().getPositionRollingMin();
		// Clearing goes back to the unlimited state, -1, not to the rolling max.
		jobStrategy.limitRolling = -1;
		jobPlug.mark = -1;
	}

	@Override
	protected final void reset(final IVBBJobStrategy ijobStrategy) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		final long m = jobPlug.mark;
		// A mark of -1, or one left below a rolling min that has since moved forward, is rejected.
		if (m < getStatusStorageRolling().getPositionRollingMin())
			throw new InvalidMarkException();
		jobPlug.position = m;
	}

	/**
	 * like ByteBuffer.flip()
	 */
	@Override
	protected final void flip(final IVBBJobStrategy ijobStrategy) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		jobStrategy.limitRolling = jobPlug.position;
		jobPlug.position = getStatusStorageRolling().getPositionRollingMin();
		jobPlug.mark = -1;
	}

	/**
	 * like ByteBuffer.rewind()
	 */
	@Override
	protected final void rewind(final IVBBJobStrategy ijobStrategy) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		jobPlug.position = getStatusStorageRolling().getPositionRollingMin();
		jobPlug.mark = -1;
	}

	@Override
	protected final long remaining(final IVBBJobStrategy ijobStrategy) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		// With no limit the rolling max is the bound; remaining can go negative when position is
		// max + 1.
		if (jobStrategy.limitRolling != -1)
			return jobStrategy.limitRolling - jobPlug.position;
		else
			return getStatusStorageRolling().getPositionRollingMax()
					- jobPlug.position;
	}

	@Override
	protected final boolean hasRemaining(final IVBBJobStrategy ijobStrategy) {
		final VBBJobStrategyRolling jobStrategy = checkInitialized(ijobStrategy);
		final VBBJobPlug jobPlug = (VBBJobPlug) jobStrategy.jobPlug;
		if (jobStrategy.limitRolling != -1)
			return jobPlug.position < jobStrategy.limitRolling;
		else
			return jobPlug.position < getStatusStorageRolling().getPositionRollingMax();
	}

	// ABSTRACT IMPLEMENT

	/**
	 * launch a strategy on synchronized basis return this implementation never
	 * create a new other job
	 */
	protected IVBBJobStrategy launchVirtualJobSynchronized(
			final IVBBJobStrategy ijobStrategy, final long positionAbs,
			final int lenghtToUse) {
		final VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;
		VBBStrategyTools.launchJobStrategyRollingSynchronized(this, ijobStrategy, positionAbs,
				lenghtToUse);
		return jobStrategy;
	}

	/**
	 * If locked release this job strategy on synchronized way to synch'
	 * execution thread
	 * 
	 */
	protected void releaseVirtualJobFullSynchronized(
			final IVBBJobStrategy ijobStrategy) {
		VBBStrategyTools.releaseVirtualJobFull(this, ijobStrategy);
	}

	/**
	 * light release is very fast if a little code problem survived on your side
	 * use the full instead
	 */
	protected void releaseVirtualJobLightSynchronized(
			final IVBBJobStrategy ijobStrategy) {
		VBBStrategyTools.releaseVirtualJobLightSynchronized(this, ijobStrategy);
	}

	/**
	 * computer to move this virtual job strategy on new position, and lenght
	 * 
	 * @param ijobStrategy
	 * @param typeCheck
	 * @param positionAbs
	 * @param sizeToUse
	 */
	protected IVBBJobStrategy checkReadyVirtualJobRollingSynchronized(
			final IVBBJobStrategy ijobStrategy,
			final TypeCheckReadyVirtualJob typeCheck, final long positionAbs,
			final int sizeToUse) {
		// Any held lock is released first, so a lock check always remaps from scratch and an
		// unlock only drops the lock.
		if (jobStrategy.isStrategyLocked)
			releaseVirtualJobFullSynchronized(ijobStrategy);
		if (typeCheck.isLockCheck()) {
			launchVirtualJobSynchronized(ijobStrategy, positionAbs, sizeToUse);
		} else if (typeCheck.isUnlockFinal())
			// nothing todo, remove just now
			;
		return ijobStrategy;
	}

	// //////////////////////////////////////
	// IMPLMENTATION CALLED FOR ACCESSOR //
	// //////////////////////////////////////
	/**
	 * main method for check a memory position on the virtual byte buffer
	 * storage path to check and create virtual job plug, lock the plug of
	 * strategy for plug to use the portion required that position can be for
	 * plug is locked (be before to use him) suite R/W on plug once plug is
	 * unlocked you finalize the buffer strategy last arg can disturb the
	 * initial mode strategy
	 * 
	 * @param ijobStrategy
	 * @param typeCheck
	 * @param ipositionAbs
	 * @param isizeToUse
	 */
	protected IVBBJobStrategy checkReadyVirtualJob(
			final IVBBJobStrategy ijobStrategy,
			final TypeCheckReadyVirtualJob typeCheck, final long ipositionAbs,
			final int isizeToUse) {

		executionSynchronzed(new Runnable() {
			
			@Override
			public void run() {
				final VBBManager manager = ((VBBStorage)storage).manager;

				final long positionAbs;
				final int sizeToUse;
				// true if we want to change the memory of the current buffer
				boolean checkSync = !jobStrategy.isStrategyLocked;

				if (typeCheck.isCheck()) {
					// A check widens the request to aligned pages; a lock uses the exact range
					// given.
					final VBBMemoryArea area = computeAreaSynchronized(areaSelected,
							ipositionAbs, isizeToUse);
					positionAbs = area.positionAbs;
					sizeToUse = area.size;
				} else if (typeCheck.isLock()) {
					// An explicit lock always resyncs, even when the range is already mapped.
					checkSync = true;
					positionAbs = ipositionAbs;
					sizeToUse = isizeToUse;
				} else if (typeCheck.isUnlock()) {
					checkReadyVirtualJobRollingSynchronized(ijobStrategy, typeCheck, 0, 0);
					return;
				} else
					throw new RuntimeException("state not implmented");
				final long newPosition = positionAbs + sizeToUse;
				if (!checkSync
						&& ((positionAbs < jobStrategy.mapStrategyPositionAbsMin) || (newPosition > jobStrategy.mapStrategyPositionAbsMax_exclus)))
					// we go on a map area no synch before
					checkSync = true;

				// DO IT...
				if (checkSync) {
					final SnapshotStatusStorageRolling snapshot = snapshotSelected.inspectStorageFull(
							manager, VBBStrategyRolling.this, jobStrategy);
					final long positionAbsMin = positionAbs;
					final long positionAbsMax = positionAbs + sizeToUse - 1;
					final long newPositionAbs = positionAbsMax + 1;
					if (accessorType.writer) {
						// A writer may not touch anything at or below the furthest position a
						// reader holds.
						if (snapshot.countReader > 0
								&& snapshot.currentReaders.positionAbsMax >= positionAbsMin)
							throw new RuntimeException("attempt to write in portion of other reader");
						// Two writers conflict only when their inclusive ranges overlap.
						if (snapshot.countWriter > 0
								&& (positionAbsMin <= snapshot.currentWriters.positionAbsMax
										&& positionAbsMax >= snapshot.currentWriters.positionAbsMin))
							throw new RuntimeException("attempt to write in portion of other writer");
						// A write past the current end grows the rolling capacity to its exclusive
						// end, e.g. capacity 100 and a write over 95..104 give 105.
						if (newPositionAbs > snapshot.capacityRolling)
							snapshot.capacityRollingNewWriter = newPositionAbs;
						else
							snapshot.capacityRollingNewWriter = snapshot.capacityRolling;
						checkReadyVirtualJobRollingSynchronized(
								ijobStrategy, typeCheck, positionAbs, sizeToUse);
						// The grown capacity is committed only after the launch succeeds, so a
						// failing launch leaves it unchanged.
						getStatusStorageRolling().capacityRolling = snapshot.capacityRollingNewWriter;
					} else {
						// A reader may not reach into or past the start of any writer range.
						if (snapshot.countWriter > 0
								&& positionAbsMax >= snapshot.currentWriters.positionAbsMin)
							throw new RuntimeException("attempt to read a portion of a writer");
						
						checkReadyVirtualJobRollingSynchronized(
								ijobStrategy, typeCheck, positionAbs, sizeToUse);
					}

				}
			}

		});
		return jobStrategy;
	}

	/**
	 * code that compute on synchrnized basis police and area selected on vobs
	 * area
	 * 
	 * @param area
	 * @param positionAbs
	 * @param lenghtToUse
	 */
	protected VBBMemoryArea computeAreaSynchronized(
			final VBBMemoryArea area, final long positionAbs,
			final int lenghtToUse) {
		final long rollMin = getStatusStorageRolling().getPositionRollingMin();
		final long rollMax =getStatusStorageRolling().getPositionRollingMax();
		final long rollCap = getStatusStorageRolling().getCapacityAbsolute();
		if (lenghtToUse > rollCap)
			throw new RuntimeException("attempt to access over capacity to the memory of rolling during");
		
		// request
		long pos1 = positionAbs;
		// Inclusive end, e.g. position 250 and length 100 give 250..349.
		long pos2 = positionAbs + (lenghtToUse) - 1;

		// align
		long idx0 = pos1 / sizePageRolling;
		// Rounded out to whole pages: with page 100, 250..349 becomes 200..399.
		long idx1 = pos2 / sizePageRolling;
		idx1++;
		long usePos1 = idx0 * sizePageRolling;
		long usePos2 = idx1 * sizePageRolling - 1;

		// security
		if (usePos1 < rollMin) {
			// The start is clamped to the rolling min but never moved after the requested start.
			usePos1 = rollMin;
			if (usePos1 > pos1)
				usePos1 = pos1;
		}

		// respect max
		if (accessorType.writer) {
			// A writer may extend up to one capacity past the rolling min, and, below, up to one
			// capacity past the current rolling max.
			final long rollMaxW = rollMin + rollCap - 1;
			if (usePos2 > rollMaxW && rollMaxW >= pos2) {
				usePos2 = rollMaxW;
				if (usePos2 < pos2) {
					throw new RuntimeException(
							"attempt to access over on a party external to the memory of rolling during : "
									+ (pos2 - usePos2));
				}
			}
			final long rollMaxWnew = rollMax + rollCap - 1;
			if (usePos2 > rollMaxWnew) {
				usePos2 = rollMaxWnew;
				if (usePos2 < pos2) {
					throw new RuntimeException(
							"attempt to access over on a party external to the memory of rolling during : "
									+ (pos2 - usePos2));
				}
			}
		} else if (usePos2 > rollMax) {
			usePos2 = rollMax;
			if (usePos2 < pos2) {
				throw new RuntimeException(
						"attempt to access over on a party external to the memory of rolling during : "
								+ (pos2 - usePos2));
			}
		}
		// final check
		if ((usePos2 - usePos1) > (rollCap - 1)) {
			usePos1 = pos1;
			if ((usePos2 - usePos1) > (rollCap - 1))
				usePos2 = pos2;
		}
		final int size = (int) (usePos2 - usePos1 + 1);
		area.positionAbs = usePos1;
		area.size = size;
		// The area must always contain the requested range; any miss here is a logic error.
		if (pos1 < area.positionAbs
				|| (pos2 > area.positionAbs + area.size - 1))
			throw new RuntimeException("internal error");
		return area;
	}

	protected ControlRollingAdvanced createControlRollingAdvanced() {
		// The snapshot is refilled under the execution lock, but the shared instance it returns
		// may change on the next call.
		return new ControlRollingAdvanced((VBBStorage)storage, this) {
			public SnapshotStatusStorageRolling makeSnapshotStatusRolling() {
				final VBBManager manager = ((VBBStorage)storage).manager;
				executionSynchronzed(new Runnable() {
					@Override
					public void run() {
						snapshotSelected.inspectStorageFull(
								manager, strategyCtr, getJobStrategy());
					}
				});
				return snapshotSelected;
			}
		};
	}
	
}
