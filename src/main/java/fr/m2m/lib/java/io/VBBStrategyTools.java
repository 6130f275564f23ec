/*
 * Static helpers that bind a job strategy to storage memory and set the absolute range the
 * strategy may address. A launch asks the storage for a virtual job and takes bloc 0. It copies
 * bloc 0's buffers into the strategy's buffer array and raises write and read counters on its
 * pages according to the accessor type. It then records the mapped bounds and base position and
 * sets the accessor plug from the strategy. Rolling variants fold positions by the strategy's
 * capacityAbsolute. The full-mapped init builds a doubled buffer array once, and the update and
 * translate methods then only move bounds over that array.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobPlug;
import fr.m2m.lib.java.io.declare.IVBBJobStorage;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;

import java.nio.ByteBuffer;

public class VBBStrategyTools {
	
	protected static class VBBMemoryArea {
		long positionAbs;
		int size;
	}
	
	protected static IVBBJobStrategy launchJobStrategyAbsolute(VBBStrategy strategy, IVBBJobStrategy ijobStrategy,long positionAbs, int size) {
		
		VBBJobStrategy jobStrategy = (VBBJobStrategy)ijobStrategy;
		IVBBJobStorage jobStorage = jobStrategy.jobStorage;
		IVBBJobPlug jobPlug = jobStrategy.jobPlug;
		
		strategy.storage.launchVirtualJob(jobStorage, positionAbs, size);
		final IVBBJobStorage.IVBBJobStorageBloc bloc0 = jobStorage.getBloc(0);
		final ByteBuffer[] buffersStorage = bloc0.getBuffersStorage();
		// The array is anchored at the bloc's map start and sized to the storage buffer count, so
		// strategy index b below is storage buffer b.
		jobStrategy.createArrayBufferStrategy(bloc0.getMapStoragePositionAbs(), buffersStorage.length);

		// Each non-null storage page gets one count per launch, and an accessor that is both
		// writer and reader raises both counters.
		if (strategy.accessorType.writer) {
			for (VBBPage page : bloc0.getPagesStorage()) {
				if ( page != null ) {
					page.countAccessWritting++;
				}
			}
		}
		if (strategy.accessorType.reader) {
			for (VBBPage page : bloc0.getPagesStorage()) {
				if ( page != null ) {
					page.countAccessReading++;
				}
			}
		}

		final long posMax_exclus = positionAbs + size;
		// The requested end is exclusive, so positionAbs + size may equal the bloc's exclusive
		// maximum but not pass it.
		if (posMax_exclus > bloc0.getMapStoragePositionMaxAbs_exclus() ) {
			throw new RuntimeException("launche absolute impossible");
		}
	
		for (int b=0;b<buffersStorage.length;b++) {
			jobStrategy.setBuffersStrategy(b, buffersStorage[b]);
		}
		
		// Bounds come from the bloc's whole map range rather than the requested range, and the
		// base equals the bloc's map start.
		jobStrategy.mapStrategyPositionAbsMax_exclus = bloc0.getMapStoragePositionMaxAbs_exclus();
		jobStrategy.mapStrategyPositionAbsMin = bloc0.getMapStoragePositionMinAbs();
		jobStrategy.positionVBBBaseStrategy = bloc0.getMapStoragePositionMinAbs();
		jobStrategy.isStrategyLocked = bloc0.isStorageLocked();
		jobStrategy.countJobRun++;
		strategy.accessorPlug.setJobPlugFromStrategy(jobPlug);

		return jobStrategy;
	}
	
	/**
	 * Rolling launch that throws unless storage reports it is synchronized by the manager; it
	 * folds the position into one capacity-sized block and reuses existing buffers when they
	 * already cover the request.
	 */
	protected static IVBBJobStrategy launchJobStrategyRollingSynchronized(VBBStrategyRolling strategy, IVBBJobStrategy ijobStrategy, long ipositionAbs, int size) {
		
		VBBJobStrategy jobStrategy = (VBBJobStrategy)ijobStrategy;
		IVBBJobStorage jobStorage = jobStrategy.jobStorage;
		IVBBJobPlug jobPlug = jobStrategy.jobPlug;
		
		boolean launchStorage = true;
		
		long offsetPositionModulo;
		long position1BlocStartAbs;
		
		if (strategy.storage.isSynchronized() == false) {
			throw new RuntimeException("not synchronized by manager");
		}		
		
		// A strategy whose buffers are still locked and already cover the range keeps its storage
		// job and only moves bounds; otherwise it is fully released and launched again.
		if (jobStrategy.isBufferStrategyLocked() == true) {
			if (jobStrategy.isMappedBufferStrategy(ipositionAbs, size) == true) {
				// local memory area  
				launchStorage = false;
			} else {
				// release local memory
				releaseVirtualJobFull(strategy, ijobStrategy);
			}
		}
		
		IVBBJobStorage.IVBBJobStorageBloc bloc0;
		if ( launchStorage == true ) {
			// create local memory area
			final long positionAbs = ipositionAbs;
			// Folding example: capacity 1000 and position 2350 give offset 350 and block start
			// 2000, so storage is launched at 350.
			offsetPositionModulo = positionAbs % jobStrategy.capacityAbsolute;
			position1BlocStartAbs = positionAbs - offsetPositionModulo;
			strategy.storage.launchVirtualJob(jobStorage, offsetPositionModulo, size);
			bloc0 = jobStorage.getBloc(0);
			
			final long posMax_exclus = offsetPositionModulo + size;
			if (posMax_exclus > bloc0.getMapStoragePositionMaxAbs_exclus() ) {
				throw new RuntimeException("launch rolling impossible");
			}
			
			final ByteBuffer[] buffersStorage = bloc0.getBuffersStorage();
			// Shifting the bloc's own map position by the block start lines storage offsets up
			// with absolute positions inside this block.
			final long positionBloc0Start = bloc0.getMapStoragePositionAbs() + position1BlocStartAbs;
			jobStrategy.createArrayBufferStrategy(positionBloc0Start, buffersStorage.length);
			
			for (int b=0;b<buffersStorage.length;b++) {
				jobStrategy.setBuffersStrategy(b, buffersStorage[b]);
			}
		} else {
			// update local memory area
			bloc0 = jobStorage.getBloc(0);
			
			// On reuse the block start is derived from where the existing buffers begin, not from
			// ipositionAbs.
			final long positionAbs = jobStrategy.getPositionStartBufferStrategy();
			offsetPositionModulo = positionAbs % jobStrategy.capacityAbsolute;
			position1BlocStartAbs = positionAbs - offsetPositionModulo;
		}
		
		// Counters are raised on reuse as well as on a fresh launch.
		if (strategy.accessorType.writer) {
			for (VBBPage page : bloc0.getPagesStorage()) {
				if ( page != null ) {
					page.countAccessWritting++;
				}
			}
		}
		if (strategy.accessorType.reader) {
			for (VBBPage page : bloc0.getPagesStorage()) {
				if ( page != null ) {
					page.countAccessReading++;
				}
			}
		}
	
		// Bounds are the exact requested absolute range while the base is the block start, so a
		// position's place in the buffers is position minus base.
		jobStrategy.mapStrategyPositionAbsMax_exclus = ipositionAbs + size;
		jobStrategy.mapStrategyPositionAbsMin = ipositionAbs;
		jobStrategy.positionVBBBaseStrategy = position1BlocStartAbs;
		jobStrategy.isStrategyLocked = bloc0.isStorageLocked();
		
		strategy.accessorPlug.setJobPlugFromStrategy(jobPlug);
		
		jobStrategy.countJobRun++;

		return jobStrategy;
	}
	
	
	/**
	 * Maps the whole rolling storage once; position must be 0 and size must equal the storage
	 * capacity, or it throws.
	 */
	protected static IVBBJobStrategy initJobStrategyRollingFullMapped(VBBStrategyRolling strategy, IVBBJobStrategy ijobStrategy, long ipositionAbs, int size) {
		
		VBBJobStrategy jobStrategy = (VBBJobStrategy)ijobStrategy;
		IVBBJobStorage jobStorage = jobStrategy.jobStorage;
		
		if ( ipositionAbs != 0 ) {
			throw new RuntimeException("position must equal zero");
		}
		
		if ( size != strategy.getStatusStorageRolling().getCapacityAbsolute() ) {
			throw new RuntimeException("size must equal capacityAbsolute");
		}
		@SuppressWarnings("unused")
		long offsetModuloPosition = 0;
		
		IVBBJobStorage.IVBBJobStorageBloc bloc0;
		// create local memory area
		final long positionAbs = 0;
		strategy.storage.launchVirtualJob(jobStorage, positionAbs, size);
		bloc0 = jobStorage.getBloc(0);
		final ByteBuffer[] buffersStorage = bloc0.getBuffersStorage();
		// Twice the storage buffer count, filled with the same buffers in the same order twice, so
		// a window that starts near the end of capacity can run past it into the repeated buffers
		// as one contiguous range.
		jobStrategy.createArrayBufferStrategy(ipositionAbs, buffersStorage.length*2);

		int d=0;
		for (int b=0;b<buffersStorage.length;b++) {
			jobStrategy.setBuffersStrategy(d++, buffersStorage[b]);
		}
		// the storage buffers are mapped a second time right after the first copy
		for (int b=0;b<buffersStorage.length;b++) {
			jobStrategy.setBuffersStrategy(d++, buffersStorage[b]);
		}

		

		if (strategy.accessorType.writer) {
			for (VBBPage page : bloc0.getPagesStorage()) {
				if ( page != null ) {
					page.countAccessWritting++;
				}
			}
		}
		if (strategy.accessorType.reader) {
			for (VBBPage page : bloc0.getPagesStorage()) {
				if ( page != null ) {
					page.countAccessReading++;
				}
			}
		}
		
		// Bounds, base, run count and plug are left untouched here.
		return ijobStrategy;
	}

	
	/**
	 * Moves the window of a full-mapped strategy without relaunching storage: it resets a locked
	 * plug, checks and sets the new bounds, and sets the plug again.
	 */
	protected static IVBBJobStrategy updateJobStrategyRollingFullMappedSynchronized(VBBStrategyRolling strategy, IVBBJobStrategy ijobStrategy,long ipositionAbs, int size) {
		
		VBBJobStrategy jobStrategy = (VBBJobStrategy)ijobStrategy;
		IVBBJobStorage jobStorage = jobStrategy.jobStorage;
		IVBBJobPlug jobPlug = jobStrategy.jobPlug;
		
		final long offsetModuloPosition = ipositionAbs % jobStrategy.capacityAbsolute;
		final long position1BlocStart = ipositionAbs - offsetModuloPosition; 

		if (strategy.storage.isSynchronized() == false) {
			throw new RuntimeException("not synchronized by manager");
		}
		
		if (jobPlug.isPlugLocked()) {
			strategy.accessorPlug.resetJobPlugFromStrategy(jobPlug);
		}

		final IVBBJobStorage.IVBBJobStorageBloc bloc0 = jobStorage.getBloc(0);

		// compute offset & test  
		final long posMax_exclus = ipositionAbs - position1BlocStart + size;
		// The left side is the folded offset plus size; if getSizeBufferStrategy returned 2000
		// with capacity 1000, position 2900 and size 300 give 900 + 300 = 1200 and pass, while
		// size 1200 gives 2100 and throws.
		if (posMax_exclus > jobStrategy.getSizeBufferStrategy() ) {
			throw new RuntimeException("update impossible");
		}
		
		jobStrategy.mapStrategyPositionAbsMax_exclus = ipositionAbs + size;
		jobStrategy.mapStrategyPositionAbsMin = ipositionAbs;
		jobStrategy.positionVBBBaseStrategy = position1BlocStart;
		jobStrategy.isStrategyLocked = bloc0.isStorageLocked();
		jobStrategy.countJobRun++;
		
		strategy.accessorPlug.setJobPlugFromStrategy(jobPlug);
		
		return jobStrategy;
	}
	
	/**
	 * Like the update, but it requires the plug to be locked already and moves it in place instead
	 * of resetting and setting it.
	 */
	protected static IVBBJobStrategy translateJobStrategyRollingFullMappedSynchronized(VBBStrategyRolling strategy, IVBBJobStrategy ijobStrategy,long ipositionAbs, int size) {
		
		VBBJobStrategy jobStrategy = (VBBJobStrategy)ijobStrategy;
		IVBBJobStorage jobStorage = jobStrategy.jobStorage;
		IVBBJobPlug jobPlug = jobStrategy.jobPlug;
		
		final long offsetModuloPosition = ipositionAbs % jobStrategy.capacityAbsolute;
		final long position1BlocStart = ipositionAbs - offsetModuloPosition; 

		if (strategy.storage.isSynchronized() == false) {
			throw new RuntimeException("not synchronized by manager");
		}
		if (jobPlug.isPlugLocked() == false) {
			throw new RuntimeException("job plug not locked");
		}

		final IVBBJobStorage.IVBBJobStorageBloc bloc0 = jobStorage.getBloc(0);

		// compute offset & test  
		final long posMax_exclus = ipositionAbs - position1BlocStart + size;
		if (posMax_exclus > jobStrategy.getSizeBufferStrategy() ) {
			throw new RuntimeException("translate impossible");
		}
		
		jobStrategy.mapStrategyPositionAbsMax_exclus = ipositionAbs + size;
		jobStrategy.mapStrategyPositionAbsMin = ipositionAbs;
		jobStrategy.positionVBBBaseStrategy = position1BlocStart;
		jobStrategy.isStrategyLocked = bloc0.isStorageLocked();
		jobStrategy.countJobRun++;
	
		// The plug receives the new minimum, exclusive maximum and block-start base computed just
		// above.
		strategy.accessorPlug.translateJobPlugFromStrategy(jobPlug,jobStrategy.mapStrategyPositionAbsMin,jobStrategy.mapStrategyPositionAbsMax_exclus,jobStrategy.positionVBBBaseStrategy);
		
		return jobStrategy;
	}


	
	/**
	 * Clears the plug and bounds while keeping the buffer array and storage job, so an update can
	 * reuse them; it throws unless storage is synchronized.
	 */
	protected static void releaseVirtualJobLightSynchronized(VBBStrategy strategy, IVBBJobStrategy ijobStrategy) {
		
		VBBJobStrategy jobStrategy = (VBBJobStrategy)ijobStrategy;
		IVBBJobPlug jobPlug = jobStrategy.jobPlug;
		
		if (strategy.storage.isSynchronized() == false) {
			throw new RuntimeException("not synchronized by manager");
		}
		if (jobPlug.isPlugLocked()) {
			strategy.accessorPlug.resetJobPlugFromStrategy(jobPlug);
		}
		
		jobStrategy.isStrategyLocked = false;
		jobStrategy.mapStrategyPositionAbsMin = 0;
		jobStrategy.mapStrategyPositionAbsMax_exclus = 0;
		jobStrategy.positionVBBBaseStrategy = 0;
	}
	
	/**
	 * Performs no synchronization check; besides clearing the plug and bounds it deletes the
	 * buffer array and releases the storage job, so later use needs a new launch.
	 */
	protected static void releaseVirtualJobFull(VBBStrategy strategy, IVBBJobStrategy ijobStrategy) {
		
		VBBJobStrategy jobStrategy = (VBBJobStrategy)ijobStrategy;
		IVBBJobStorage jobStorage = jobStrategy.jobStorage;
		IVBBJobPlug jobPlug = jobStrategy.jobPlug;
		
		if (jobPlug.isPlugLocked()) {
			strategy.accessorPlug.resetJobPlugFromStrategy(jobPlug);
		}
		
		jobStrategy.isStrategyLocked = false;
		jobStrategy.mapStrategyPositionAbsMin = 0;
		jobStrategy.mapStrategyPositionAbsMax_exclus = 0;
		jobStrategy.positionVBBBaseStrategy = 0;
		jobStrategy.deleteArrayBufferStrategy();
		strategy.storage.releaseVirtualJob(jobStorage);
	}	
	
}
