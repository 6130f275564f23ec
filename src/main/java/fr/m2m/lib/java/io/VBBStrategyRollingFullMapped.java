package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VirtualByteBufferParam.TypeCheckReadyVirtualJob;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;

/**
 * for internal use in virtual bytebuffer this strategy is a special 'rolling'
 * strategy processed by the instance VBBJobStrategyRolling since this,
 * strategy use total window rolling memory to work ( where capacity is in file
 * and in memory ) this use by the rolling disk mode , full map memory fast swap
 * - security on data resolution by twice window
 * 
 * Can be accessoe like a reader/writer and reader, synchronized or non
 * synchronized.
 * 
 * 
 *
 */
class VBBStrategyRollingFullMapped extends VBBStrategyRolling {
	
	/**
	 * basic constructor for reuse
	 * @param source
	 * @param cons
	 */
	protected VBBStrategyRollingFullMapped(final IVBBStorage source, final VBBAccessorConsign cons) {
		super(source, cons);
	}
	
	
	public void checkInitialized() {
		super.checkInitialized();
		
	}
	
	
	protected void linkVirtualJob(final VBBJobPlug jobPlug) {
		super.linkVirtualJob(jobPlug);
		// This mode maps a window of twice the capacity, so the two-capacity buffer is checked
		// right after the first link.
		if (jobStrategy.getSizeBufferStrategy() != 2 * storage.getCapacityAbsolute())
			throw new RuntimeException("job must be map all capacity");
	}
	
	
	
	
	
	@Override
	protected IVBBJobStrategy launchVirtualJobSynchronized(IVBBJobStrategy ijobStrategy, long positionAbs,
			int sizeToUse) {
		// The first launch must map the whole capacity from 0; later ones either shift a locked
		// plug or update the position of an unlocked one.
		if (!jobStrategy.isBufferStrategyLocked()) {
			if (positionAbs != 0)
				throw new RuntimeException();
			if (sizeToUse != storage.getCapacityAbsolute())
				throw new RuntimeException();
			VBBStrategyTools.initJobStrategyRollingFullMapped(this, ijobStrategy, positionAbs, sizeToUse);
		} else {
			if (jobStrategy.jobPlug.isPlugLocked())
				VBBStrategyTools.translateJobStrategyRollingFullMappedSynchronized(this, ijobStrategy, positionAbs, sizeToUse);
			else // position is set
				VBBStrategyTools.updateJobStrategyRollingFullMappedSynchronized(this, ijobStrategy, positionAbs, sizeToUse);
		}

		return ijobStrategy;
	}

	@Override
	protected IVBBJobStrategy checkReadyVirtualJobRollingSynchronized(IVBBJobStrategy ijobStrategy,
			TypeCheckReadyVirtualJob typeCheck, long positionAbs, int sizeToUse) {
		final VBBJobStrategy jobStrategy = (VBBJobStrategy) ijobStrategy;

		if (typeCheck.isLockCheck()) {
			launchVirtualJobSynchronized(ijobStrategy, positionAbs, sizeToUse);
		} else if (typeCheck.isUnlockFinal()) {
			// Unlocking uses the light release here rather than the full one used by the parent.
			if (jobStrategy.isStrategyLocked)
				releaseVirtualJobLightSynchronized(jobStrategy);
		}
		return ijobStrategy;
	}
	

}
