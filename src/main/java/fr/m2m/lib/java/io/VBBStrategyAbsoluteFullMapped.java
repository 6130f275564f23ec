package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VirtualByteBufferParam.TypeCheckReadyVirtualJob;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;

/**
 * absolute strategy mapping the whole capacity in one job
 */
class VBBStrategyAbsoluteFullMapped extends VBBStrategyAbsolute {

	// - constructor

	protected VBBStrategyAbsoluteFullMapped(IVBBStorage source, VBBAccessorConsign cons) {
		super(source, cons);
	}

	// - life cycle

	// - initialisation

	@Override
	public void checkInitialized() {
		super.checkInitialized();
	}

	// - feature storage or strategy

	@Override
	protected void linkVirtualJob(VBBJobPlug jobPlug) {

		// super
		super.linkVirtualJob(jobPlug);

		// After linking, the job must map exactly the whole capacity.
		if (storage.getCapacityAbsolute() != jobStrategy.getMapStrategyLength())
			throw new RuntimeException("job must be map all capacity");
	}

	// - job mapping

	/**
	 * optional binded with mecanism super.launchVirtualJob();
	 * 
	 * @param ijobStrategy
	 * @param positionAbs  must be 0
	 * @param sizeToUse    must be the capacity
	 * @return
	 */
	@Override
	protected IVBBJobStrategy launchVirtualJob(IVBBJobStrategy ijobStrategy, long positionAbs, int sizeToUse) {

		// Only a mapping from 0 over the whole capacity is accepted here.
		if (positionAbs != 0)
			throw new RuntimeException();

		if (sizeToUse != storage.getCapacityAbsolute())
			throw new RuntimeException();

		// forced linear mapping
		VBBJobStrategy jobStrategy = (VBBJobStrategy) super.launchVirtualJob(ijobStrategy, 0, (int) storage.getCapacityAbsolute());

		jobStrategy.checkWindowsStrategy(positionAbs, sizeToUse);

		// After launching, a locked job must end exactly at the capacity.
		if (jobStrategy.isStrategyLocked)
			if (storage.getCapacityAbsolute() != jobStrategy.getMapStrategyPositionAbsMax_exclus())
				throw new RuntimeException("job must be map all capacity");

		return jobStrategy;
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
		// still locked = full mappping

		long newPosition = positionAbs + sizeToUse;

		// Maps everything on first use; afterwards the full mapping is kept and never remapped.
		if (!jobStrategy.isStrategyLocked) {
			launchVirtualJob(jobStrategy, 0, (int) storage.getCapacityAbsolute());
		}

		// Because the whole capacity is mapped, a request outside it is a caller error and throws
		// IllegalArgumentException.
		if (positionAbs >= jobStrategy.mapStrategyPositionAbsMin
				&& newPosition <= jobStrategy.mapStrategyPositionAbsMax_exclus) {

		} else {
			throw new IllegalArgumentException();
		}

		// user param verification return the job to use for operation
		return jobStrategy;
	};

}
