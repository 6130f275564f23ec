/*
 * Single-threaded variant of the full-mapped rolling strategy for an accessor that both reads and
 * writes. Its checkReadyVirtualJob runs without executionSynchronzed and reuses the snapshot from
 * getSnapshotSelected. A check request first widens the range through computeAreaSynchronized, a
 * lock request keeps the range as given, and an unlock goes straight to
 * checkReadyVirtualJobRollingSynchronized. Bounds are checked against a basic storage inspection
 * only when the range leaves the job's mapped window, and then the job is relaunched.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VBBStrategyTools.VBBMemoryArea;
import fr.m2m.lib.java.io.VirtualByteBufferParam.TypeCheckReadyVirtualJob;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.VirtualByteBufferState.SnapshotStatusStorageRolling;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;

/**
 * special strategy rolling mapp mode, only for virtual buffer on mono thread,
 * first not secure no synchronize of course, only for hight performance.
 * 
 *
 */
public class VBBStrategyRollingFullMappedMonoThread extends VBBStrategyRollingFullMapped {
	
	/**
	 * basic constructor for reuse
	 * @param source
	 * @param cons
	 */
	protected VBBStrategyRollingFullMappedMonoThread(final IVBBStorage source, final VBBAccessorConsign cons) {
		super(source, cons);
		// Both flags must be set; an accessor that only reads or only writes is rejected here.
		if (!accessorType.reader || !accessorType.writer)
			throw new RuntimeException("vbb rolling must be writer AND reader");
	}
	
	
	@Override
	protected IVBBJobStrategy checkReadyVirtualJob(IVBBJobStrategy ijobStrategy, TypeCheckReadyVirtualJob typeCheck,
			long ipositionAbs, int isizeToUse) {
		final long positionAbs;
		final int sizeToUse;
		final VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;
		if (typeCheck.isCheck()) {
			VBBMemoryArea area = computeAreaSynchronized(areaSelected, ipositionAbs, isizeToUse);
			positionAbs = area.positionAbs;
			sizeToUse = area.size;
		} else if (typeCheck.isLock()) {
			positionAbs = ipositionAbs;
			sizeToUse = isizeToUse;
		} else if (typeCheck.isUnlock()) {
			checkReadyVirtualJobRollingSynchronized(ijobStrategy, typeCheck, 0, 0);
			return ijobStrategy;
		} else
			throw new RuntimeException("state not implmented");
		final long newPosition = positionAbs + sizeToUse;
		// A range that lies wholly inside the mapped window [mapStrategyPositionAbsMin,
		// mapStrategyPositionAbsMax_exclus) skips every check and returns the job unchanged.
		if ((positionAbs < jobStrategy.mapStrategyPositionAbsMin)
				|| (newPosition > jobStrategy.mapStrategyPositionAbsMax_exclus)) {
			// need to apply rules to lock area
			final VBBManager manager = ((VBBStorage)storage).manager;
			final SnapshotStatusStorageRolling status = getSnapshotSelected();
			status.inspectStorageBasic(manager, this);
			final long positionAbsMin = positionAbs;
			final long positionAbsMax = positionAbs + sizeToUse - 1;
			final long newPositionAbs = positionAbsMax + 1;

			if (accessorType.writer) {
				if (positionAbsMin  < status.storageRolling.positionAbsMin)
					throw new RuntimeException(
							"attempt to write below on a party external to the memory of rolling during");
				// A writer may reach up to one full capacity past the current rolling maximum.
				if (positionAbsMax  > status.storageRolling.positionAbsMax + status.capacityAbsolute)
					throw new RuntimeException(
							"attempt to write over a party external to the memory of the current rolling");
				// The capacity grows only when the write ends past it. For example, with
				// capacityRolling 100, a write of 30 bytes at 90 gives newPositionAbs 120, so the
				// new capacity is 120.
				if (newPositionAbs > status.capacityRolling)
					status.capacityRollingNewWriter = newPositionAbs;
				else 
				status.capacityRollingNewWriter = status.capacityRolling;
				checkReadyVirtualJobRollingSynchronized(ijobStrategy, typeCheck, positionAbs, sizeToUse);


				// The new capacity is stored only after the relaunch, so a relaunch that throws
				// leaves the capacity unchanged.
				getStatusStorageRolling().capacityRolling = status.capacityRollingNewWriter;
			} else {
				if (positionAbsMin  < status.storageRolling.positionAbsMin)
					throw new RuntimeException(
							"attempt to read below on a party external to the memory of rolling, min authorized : " + status.storageRolling.positionAbsMin + "asked : " + positionAbsMin);
				if (positionAbsMax > status.storageRolling.positionAbsMax )
					throw new RuntimeException(
							"attempt to read over a party external to the memory of the current rolling");
				checkReadyVirtualJobRollingSynchronized(ijobStrategy, typeCheck, positionAbs, sizeToUse);
				
			}

		}

		return jobStrategy;
	}

	protected VBBMemoryArea computeAreaSynchronized(VBBMemoryArea area, long positionAbs, int lenghtToUse) {
		final long rollMin = getStatusStorageRolling().getPositionRollingMin();
		final long rollCap = getStatusStorageRolling().getCapacityAbsolute();
		final long rollMaxLock = rollMin + rollCap - 1;
		if (lenghtToUse > rollCap)
			throw new RuntimeException("attempt to access over capacity to the memory of rolling during");

		// request
		long newPositionAbs = positionAbs + lenghtToUse;
		long pos1 = positionAbs;
		long pos2 = newPositionAbs - 1;
		// pos2 is pushed to at least the last lockable byte. With rollMin 0 and rollCap 100, a
		// request for 5 bytes at 10 gives pos2 99, pos -2 clamped to 0, and pos1 0, so the area
		// covers 0..99 with size 100.
		if (pos2 < rollMaxLock)
			pos2 = rollMaxLock;
		long pos = pos2 - rollCap - 1;
		if (pos < rollMin)
			pos = rollMin;
		if (pos1 > pos)
			pos1 = pos;
		final int size = (int) (pos2 - pos1 + 1);
		area.positionAbs = pos1;
		area.size = size;
		if ((positionAbs < (area.positionAbs))
				|| (newPositionAbs > (area.positionAbs + area.size)))
			throw new RuntimeException("internal error");
		return area;
	}

	

}
