/*
 * Nested types track a rolling storage, where absolute positions keep growing while only the last
 * capacityAbsolute of them are held. A ThreadWait lets one thread block on a shared lock until
 * another thread wakes it. AreaRollingInfo and PositionRollingInfo describe a span of absolute
 * positions, the first as a start and a size and the second as an inclusive min and max, and -1
 * marks a position as undefined. StatusStorageRolling derives the held window from a rolling
 * counter. SnapshotStatusStorageRolling copies that window and merges the locked ranges of the
 * accessors' job strategies into one writer span and one reader span.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;
import fr.m2m.lib.memorymanager.WeakReferenceList;

public class VirtualByteBufferState {
	
	/**
	 * Marks an absolute position as not set; the nested types below test the literal -1 for the
	 * same meaning.
	 */
	public static final long POSITION_ABS_UNDEFINED = -1;
	
	/**
	 * A thread first registers with setThreadWaittingWanted, then calls waitting, which moves it
	 * from the wanted slot to the waiting slot and blocks on locker until wakeUp is called. Only
	 * one thread is tracked at a time.
	 */
	static class ThreadWait {
		
		protected final Object locker;

		protected volatile Thread threadWaittingWanted;
		protected volatile Thread threadWaitting;
		protected long sizeWanted;
		
		public ThreadWait(Object locker) {
			super();
			this.locker = locker;
		}
	
		/**
		 * Rejects a null thread and any size below 1, so isWaittingWanted returns true once this
		 * call has returned.
		 */
		protected void setThreadWaittingWanted(Thread th, long sizeWant) {
			if(th == null) {
				throw new RuntimeException();
			}
			if(sizeWant < 1) {
				throw new RuntimeException();
			}
			threadWaittingWanted = th;
			sizeWanted = sizeWant;
		}
		
		public Object getLocker() {
			return locker;
		}
		
		boolean isWaittingWanted() {
			if(threadWaittingWanted != null && sizeWanted > 0) {
				return true;
			}
			return false;
		}

		boolean isWaitting() {
			if(threadWaitting != null) {
				return true;
			}
			return false;
		}
		
		/**
		 * Throws unless setThreadWaittingWanted ran first. The slots are swapped under the lock,
		 * so wakeUp, which takes the same lock, either sees threadWaitting still null or finds the
		 * thread already inside wait(). On interrupt the stack trace is printed and the method
		 * returns with threadWaitting still set.
		 */
		protected void waitting() {
			Thread th = threadWaittingWanted;
			if(th == null) {
				throw new RuntimeException();
			}
			synchronized (locker) {
				threadWaitting = th;
				threadWaittingWanted = null;
				try {
					locker.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * If no thread has reached waitting yet, this does nothing: the request is not cleared and
		 * no notify is sent.
		 */
		protected void wakeUp() {
			Thread th = threadWaitting;
			if(th != null) {
				// notify is sent under the lock, which the waiter only releases inside wait(), so
				// the waiter is already waiting when it is notified.
				synchronized (locker) {
					sizeWanted = 0;
					threadWaitting = null;
					locker.notify();
				}
			}
		}
		
	}
	
	public static interface IAreaRollingInfo {
		boolean isValid();
		long getCapacityAbsolute();
		long getPositionRollingMax();
		long getPositionRollingMin();
		long getPositionRollingSize();
		void setEqualTo(IAreaRollingInfo area);
	}
	
	/**
	 * Covers positions positionAbs to positionAbs + size - 1. A new instance keeps the default
	 * positionAbs 0 and is therefore valid with size 0 until clear() sets it to -1.
	 */
	public static class AreaRollingInfo implements IAreaRollingInfo {
		
		final long capacityAbsolute;
		long positionAbs;
		long size;
		
		public AreaRollingInfo(long capacityAbsolute) {
			super();
			this.capacityAbsolute = capacityAbsolute;
		}

		public AreaRollingInfo(IAreaRollingInfo area) {
			super();
			this.capacityAbsolute = area.getCapacityAbsolute();
			setEqualTo(area);
		}
		
		public void clear() {
			positionAbs = -1;
			size = 0;
		}
		
		@Override
		public boolean isValid() {
			if(positionAbs == -1) {
				return false;
			}
			if(size < 0) {
				throw new RuntimeException();
			}
			return true;
		}

		/**
		 * True when the span from ipositionAbs, ilenghtToUse long, lies wholly inside the area.
		 * With an area at 100 of size 50, position 140 with length 10 ends at 150 <= 150 and is
		 * mapped; length 11 is not.
		 */
		public boolean isMappedStrategy(long ipositionAbs, int ilenghtToUse) {
			if(ilenghtToUse < 0) {
				throw new RuntimeException("negatif size to use : " + ilenghtToUse);
			}
			long inewPosition = ipositionAbs + ilenghtToUse;
			if(ipositionAbs >= positionAbs && inewPosition <= positionAbs + size) {
				return true;
			}
			return false;
		}
		
		@Override
		public long getCapacityAbsolute() {
			return capacityAbsolute;
		}

		@Override
		public long getPositionRollingMin() {
			if(!isValid()) {
				return -1;
			}
			return positionAbs;
		}
		
		@Override
		public long getPositionRollingMax() {
			if(!isValid()) {
				return -1;
			}
			return positionAbs + size - 1;
		}
		
		@Override
		public long getPositionRollingSize() {
			if(!isValid()) {
				return 0;
			}
			return size;
		}
		
		/**
		 * Copies the source through its getters, so an invalid source resets this area to
		 * undefined rather than copying -1 values.
		 */
		@Override
		public void setEqualTo(IAreaRollingInfo area) {
			if(area.isValid()) {
				positionAbs = area.getPositionRollingMin();
				size = area.getPositionRollingSize();
			}
			else {
				clear();
			}
		}
		
	}
	
	/**
	 * The bounds are inclusive. The span is valid only when both bounds are set and min <= max. A
	 * span of capacityAbsolute or more makes isValid throw. A new instance keeps the defaults 0
	 * and 0 and is valid with size 1 until clear() is called.
	 */
	public static class PositionRollingInfo implements IAreaRollingInfo {
		
		final long capacityAbsolute;
		long positionAbsMin;
		long positionAbsMax; // hack si ambiguite, valid si : min <= max

		public PositionRollingInfo(long capacityAbsolute) {
			super();
			this.capacityAbsolute = capacityAbsolute;
		}

		public void clear() {
			positionAbsMin = -1;
			positionAbsMax = -1;
		}
		
		@Override
		public boolean isValid() {
			if(positionAbsMin == -1) {
				return false;
			}
			if(positionAbsMax == -1) {
				return false;
			}
			if(positionAbsMax < positionAbsMin) {
				return false;
			}
			if(positionAbsMax - positionAbsMin >= capacityAbsolute) {
				throw new RuntimeException();
			}
			return true;
		}
		
		@Override
		public long getCapacityAbsolute() {
			return capacityAbsolute;
		}

		@Override
		public long getPositionRollingMax() {
			if(!isValid()) {
				return -1;
			}
			return positionAbsMax;
		}
		
		@Override
		public long getPositionRollingMin() {
			if(!isValid()) {
				return -1;
			}
			return positionAbsMin;
		}
		
		@Override
		public long getPositionRollingSize() {
			if(!isValid()) {
				return 0;
			}
			if(positionAbsMin > positionAbsMax) {
				return 0;
			}
			// Inclusive count, e.g. min 10 and max 19 give 10.
			return positionAbsMax - positionAbsMin + 1;
		}
		
		@Override
		public void setEqualTo(IAreaRollingInfo area) {
			if(area.isValid()) {
				positionAbsMin = area.getPositionRollingMin();
				positionAbsMax = area.getPositionRollingMax();
			}
			else {
				clear();
			}
		}
		
	}
	
	/**
	 * capacityRolling is read as one past the newest absolute position. The window held is the
	 * last capacityAbsolute positions before it.
	 */
	public static class StatusStorageRolling {
			
			protected final long capacityAbsolute;
			
			protected long capacityRolling;
			
			public StatusStorageRolling(IVBBStorage store) {
				capacityAbsolute = store.getCapacityAbsolute();
			}
	
			public long getCapacityAbsolute() {
				return capacityAbsolute;
			}
			
			public long getCapacityRolling() {
				return capacityRolling;
			}
			
			public long getPositionRollingMin() {
				
				// No rolling yet
				if(capacityRolling == 0) {
					return -1;
				}
				
				// Oldest absolute position still held, e.g. capacityRolling 1500 and
				// capacityAbsolute 1000 give 500; the result is clamped to 0 until the storage has
				// wrapped.
				long pos = capacityRolling - capacityAbsolute;
				if(pos < 0) {
					pos = 0;
				}
				return pos;
			}
	
			/**
			 * Newest position held, e.g. capacityRolling 1500 gives 1499.
			 */
			public long getPositionRollingMax() {
				long pos = capacityRolling - 1;
				return pos;
			}
			
			/**
			 * E.g. capacityRolling 1500 with capacityAbsolute 1000 gives 500..1499, a length of
			 * 1000; capacityRolling 300 gives 0..299, a length of 300.
			 */
			public long getPositionRollingLength() {
				long pMin = getPositionRollingMin();
				long pMax = getPositionRollingMax();
				if(pMax < pMin) {
					return 0;
				}
				return pMax - pMin + 1;
			}
			
		}
	
	
	/**
	 * The writer and reader spans are the hull of every locked range of that kind, so a gap
	 * between two accessors is counted as covered. The jobsStrategy array is created with runtime
	 * type VBBJobStrategyRolling.
	 */
	public static class SnapshotStatusStorageRolling {
		
		protected int countWriter;
		protected int countReader;
		protected long capacityAbsolute;
		protected long capacityRolling;
		protected long capacityRollingNewWriter;
		protected final PositionRollingInfo storageRolling;
		protected final PositionRollingInfo currentReaders;
		protected final PositionRollingInfo currentWriters;
		protected VBBJobStrategy[] jobsStrategy = new VBBJobStrategyRolling[0];
		
		protected SnapshotStatusStorageRolling(long capacityAbsolute) {
			this.storageRolling = new PositionRollingInfo(capacityAbsolute);
			this.currentReaders = new PositionRollingInfo(capacityAbsolute);
			this.currentWriters = new PositionRollingInfo(capacityAbsolute);
		}
		
		/**
		 * Keeps the jobsStrategy array and its length but nulls each entry. The three
		 * PositionRollingInfo objects keep the capacity they were built with, even though
		 * capacityAbsolute here is reset to 0.
		 */
		public SnapshotStatusStorageRolling clear() {
			countReader = 0;
			countWriter = 0;
			capacityAbsolute = 0;
			capacityRolling = 0;
			capacityRollingNewWriter = 0;
			storageRolling.clear();
			currentWriters.clear();
			currentReaders.clear();
			for(int i=0; i<jobsStrategy.length; i++) {
				jobsStrategy[i] = null;
			}
			return this;
		}
		
		public long getCapacityAbsolute() {
			return capacityAbsolute;
		}
		
		public PositionRollingInfo getPositionRollingCurrentWriters() {
			return currentWriters;
		}

		public PositionRollingInfo getPositionRollingCurrentReaders() {
			return currentReaders;
		}

		public PositionRollingInfo getPositionRollingStorage() {
			return storageRolling;
		}
		
		public AreaRollingInfo getPositionRollingNextReader() {
			return null;
		}

		public AreaRollingInfo getPositionRollingNextWriter() {
			return null;
		}

		/**
		 * clear() runs first so the reader and writer spans start undefined. The storage bounds
		 * are written to the fields directly, without the validation that setEqualTo would apply.
		 */
		SnapshotStatusStorageRolling inspectStorageBasic(VBBManager manager, VBBStrategyRolling strategy) {
			clear();
			StatusStorageRolling statusRolling = strategy.getStatusStorageRolling();
			capacityAbsolute = statusRolling.getCapacityAbsolute();
			capacityRolling	= statusRolling.getCapacityRolling();
			storageRolling.positionAbsMin = statusRolling.getPositionRollingMin();
			storageRolling.positionAbsMax = statusRolling.getPositionRollingMax(); 
			capacityRollingNewWriter = capacityRolling;
			return this;
		}
		
		/**
		 * Extends the basic inspection with the mapped ranges of the manager's accessors. The
		 * given strategy, when not null, is left out of the spans.
		 */
		SnapshotStatusStorageRolling inspectStorageFull(VBBManager manager, VBBStrategyRolling strategy, VBBJobStrategy jobStrategyExclusion) {
			inspectStorageBasic(manager, strategy);
			{
				WeakReferenceList.IterableWeakList<VBBAccessor> listAccessor = manager.listAccessor.createIterableWeakList();
				// The array is sized from the weak list taken here. Every accessor's strategy is
				// stored before the filters below run, so excluded and unlocked strategies still
				// appear in it.
				jobsStrategy		= new VBBJobStrategyRolling[listAccessor.size()];
				int i=0;
				for(VBBAccessor acc : listAccessor) {
					VBBJobPlug jobPlug = ((VBBAccessorPlug) acc).jobPlug;
					VBBJobStrategy jobStrategy = (VBBJobStrategy) jobPlug.jobStrategy; 
					jobsStrategy[i++] = jobStrategy;
					if(jobStrategyExclusion != null) {
						if(jobStrategy == jobStrategyExclusion) {
							continue;
						}
					}
					// Only a strategy whose mapping is locked contributes a range.
					if(!jobStrategy.isStrategyLocked) {
						continue;
					}
					long positionMin, positionMax;
					positionMin = jobStrategy.mapStrategyPositionAbsMin;
					// The exclusive end is turned into an inclusive max to match
					// PositionRollingInfo.
					positionMax = jobStrategy.mapStrategyPositionAbsMax_exclus - 1;
					if(acc.accessorType.writer) {
						// The first locked writer seeds the span and later writers only widen it.
						// E.g. writers at 0..99 and 200..299 merge into 0..299.
						if(currentWriters.positionAbsMin == -1) {
							currentWriters.positionAbsMin = positionMin;
							currentWriters.positionAbsMax = positionMax;
						}
						else {
							if(currentWriters.positionAbsMin > positionMin) {
								currentWriters.positionAbsMin = positionMin;
							}
							if(currentWriters.positionAbsMax < positionMax) {
								currentWriters.positionAbsMax = positionMax;
							}
						}
					}
					else {
						if(currentReaders.positionAbsMin == -1) {
							currentReaders.positionAbsMin = positionMin;
							currentReaders.positionAbsMax = positionMax;
						}
						else {
							if(currentReaders.positionAbsMin > positionMin) {
								currentReaders.positionAbsMin = positionMin;
							}
							if(currentReaders.positionAbsMax < positionMax) {
								currentReaders.positionAbsMax = positionMax;
							}
						}
					}
				}
			}
			return this;
		}
	}

	
	
	
	
	/**
	 * Methods that go through strategyCtr need the two-argument constructor.
	 */
	public static class ControlRollingAdvanced {
		protected final VBBStorage storageCtr;
		protected final VBBStrategyRolling strategyCtr;
		
		public ControlRollingAdvanced(VBBStorage storage, VBBStrategyRolling strategy) {
			this.storageCtr = storage;
			this.strategyCtr = strategy;
		}

		public ControlRollingAdvanced(VBBStorage storage) {
			this.storageCtr = storage;
			this.strategyCtr = null;
		}

		protected VBBJobStrategy getJobStrategy() {
			return strategyCtr.jobStrategy;
		}
		
		/**
		 * Compares by identity: the given job must be the very instance held by the strategy.
		 */
		protected void checkAction(IVBBJobStrategy ijobStrategy) {
			if(strategyCtr.jobStrategy != ijobStrategy) {
				throw new RuntimeException("bad job");
			}
		}
		
		public StatusStorageRolling getStatusRolling() {
			return storageCtr.getStatusStorageRolling();
		}
		
		/**
		 * Returns the strategy's selected snapshot after resetting it, not a new object, so every
		 * caller shares that instance.
		 */
		public SnapshotStatusStorageRolling makeSnapshotStatusRolling() {
			return strategyCtr.getSnapshotSelected().clear();
		}

		public long waittingSizeReady(long sizeWanted) {
			// TODO : a implementer
			throw new RuntimeException("not working");
		}
		
		
	}

}
