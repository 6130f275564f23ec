/*
 * Coordinates one writer strategy and one reader strategy that share a rolling storage as a pipe.
 * For each side, a shared status object records the area it currently holds and the next area it
 * may claim. Lock and unlock requests go through checkReadyVirtualJob, which runs under
 * synchronization. It checks the requested range against that side's next area, records it as the
 * current area, and recomputes both next areas. It then wakes the other side if that side is now
 * satisfied. waittingSizeReady blocks a side through ThreadWait until its next area reaches a
 * wanted size; requests must come as lock then unlock, because plain check requests throw.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VBBStrategyTools.VBBMemoryArea;
import fr.m2m.lib.java.io.VirtualByteBufferParam.TypeCheckReadyVirtualJob;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.VirtualByteBufferState.AreaRollingInfo;
import fr.m2m.lib.java.io.VirtualByteBufferState.ControlRollingAdvanced;
import fr.m2m.lib.java.io.VirtualByteBufferState.SnapshotStatusStorageRolling;
import fr.m2m.lib.java.io.VirtualByteBufferState.StatusStorageRolling;
import fr.m2m.lib.java.io.VirtualByteBufferState.ThreadWait;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.declare.IVBBStorage;
import fr.m2m.lib.tools.RunnableWithResult;

public class VBBStrategyRollingFullMappedPipie1W1R extends VBBStrategyRollingFullMapped {

	/**
	 * The accessor must be exactly one of writer or reader; an accessor that is both or neither is
	 * rejected.
	 */
	protected VBBStrategyRollingFullMappedPipie1W1R(IVBBStorage source, VBBAccessorConsign cons) {
		super(source, cons);
		if(accessorType.reader==accessorType.writer)
			throw new RuntimeException("vbb rolling must be writer OR reader");
	}

	/**
	 * One instance is shared by the writer and reader strategies of the same storage; the strategy
	 * fields are filled in by checkError(status) the first time each side passes through it.
	 */
	public static class StatusStorageRollingPipe1W1R extends StatusStorageRolling {
	    VBBStrategy strategyWriter;
	    VBBStrategy strategyReader;
		protected final ThreadWait threadWriter;
		protected final ThreadWait threadReader;

		//	informations de fin de gestion d'un job
		protected final AreaRollingInfo currentWriter;
		protected final AreaRollingInfo currentReader;
	
		/**
		 * Next areas are the ranges each side may claim on its next lock, derived from the current
		 * areas by computeNextWriterReaderSynchronized.
		 */
		protected final AreaRollingInfo nextReader;
		protected final AreaRollingInfo nextWriter;
		
		protected final Object locker = new Object();
		
		public StatusStorageRollingPipe1W1R(IVBBStorage store) { 
			super(store);
			// Both ThreadWait objects use the same locker, so a wait or wake on either side
			// synchronizes on one monitor.
			threadWriter = new ThreadWait(locker);
			threadReader = new ThreadWait(locker);
	
			currentWriter = new AreaRollingInfo(this.capacityAbsolute);
			currentReader = new AreaRollingInfo(this.capacityAbsolute);

			nextReader = new AreaRollingInfo(this.capacityAbsolute);
			nextWriter = new AreaRollingInfo(this.capacityAbsolute);
	
			// Positions start at the storage origin, so the first rolling length and next areas
			// are computed from 0.
			currentWriter.positionAbs = 0;
			currentWriter.size = 0;
			currentReader.positionAbs = 0;
			currentReader.size = 0;
		}
		
	
		protected void clear() { 
			currentWriter.clear();
			currentReader.clear();
		}
		
		/**
		 * Throws when the span from the reader start to the writer end exceeds the absolute
		 * capacity, e.g. capacity 1000, writer 900+200 and reader start 50 gives 1050.
		 */
		protected void check() { 
			long writerEnd = currentWriter.positionAbs+currentWriter.size;
			long readerStart = currentReader.positionAbs;
			if( writerEnd - readerStart > capacityAbsolute )
				throw new RuntimeException( );
		}
		/**
		 * Returns the writer end, which is exclusive: writer at 100 with size 20 gives 120.
		 */
		public long getCapacityRolling() { 
			check();
			long writerEnd = currentWriter.positionAbs+currentWriter.size;
			return writerEnd;
			}
		public long getPositionRollingMin() { 
			check();
			// A reader still at position 0 with size 0 has consumed nothing, which is reported as
			// -1.
			if( (currentReader.positionAbs == 0)&&(currentReader.size == 0) ) return -1;
			return currentReader.positionAbs; 
			}
		public long getPositionRollingMax() {
			check(); 
			// Inclusive last position: writer at 100 with size 20 gives 119.
			long writerEnd = currentWriter.positionAbs+currentWriter.size -1;
			return writerEnd;
			}
		/**
		 * Example: writer at 100 with size 20 and reader start 40 gives 120 - 40 = 80.
		 */
		public long getPositionRollingLength() {
			check(); 
			long writerEnd = currentWriter.positionAbs+currentWriter.size;
			long readerStart = currentReader.positionAbs;
			// When both areas are empty the length is 0. Otherwise the writer end is exclusive,
			// so the length is the plain difference.
			if( (currentWriter.size == 0)&&(currentReader.size == 0) ) return 0;
			return writerEnd - readerStart;
		}
	}
	
	/**
	 * Extends the basic rolling snapshot with copies of both next areas, so the allowed sizes can
	 * be read outside the lock.
	 */
	public static class SnapshotStatusStorageRollingPipe1W1R extends SnapshotStatusStorageRolling {
		protected final AreaRollingInfo nextReaderInfo;
		protected final AreaRollingInfo nextWriterInfo;
	
		protected SnapshotStatusStorageRollingPipe1W1R(long capacityAbsolute) {
			super( capacityAbsolute );
			nextReaderInfo = new AreaRollingInfo(capacityAbsolute);
			nextWriterInfo = new AreaRollingInfo(capacityAbsolute);
		}
		
		public SnapshotStatusStorageRollingPipe1W1R clear() { 
			super.clear();
			nextReaderInfo.clear();
			nextWriterInfo.clear();
			return this;
		}
		public AreaRollingInfo getPositionRollingNextReader() { return nextReaderInfo; } 
		public AreaRollingInfo getPositionRollingNextWriter() { return nextWriterInfo; } 
		
		/**
		 * The exclusion argument is ignored; only the basic inspection is done.
		 */
		SnapshotStatusStorageRolling inspectStorageFull(VBBManager manager, VBBStrategyRolling strategy, VBBJobStrategy jobStrategyExclusion) {
			return inspectStorageBasic( manager, strategy );
		}
	}

	/**
	 * Next areas are computed at creation, so with both current areas at 0,0 the writer may claim
	 * the full capacity from 0 and the reader gets size 0.
	 */
	public StatusStorageRollingPipe1W1R createStatusStorageRolling() {
		StatusStorageRollingPipe1W1R s = computeNextWriterReaderSynchronized( new StatusStorageRollingPipe1W1R(storage) );
        return s;
    }
	
    protected SnapshotStatusStorageRollingPipe1W1R createSnapshotStatusStorageRolling() { return new SnapshotStatusStorageRollingPipe1W1R(storage.getCapacityAbsolute()); }

    protected StatusStorageRollingPipe1W1R getStatusStorageRolling() { return (StatusStorageRollingPipe1W1R) super.getStatusStorageRolling(); }
    protected SnapshotStatusStorageRollingPipe1W1R getSnapshotSelected() { return (SnapshotStatusStorageRollingPipe1W1R) super.getSnapshotSelected(); }

    @Override
    protected void finalizeInternal() {
        if(!isGCFinalized()) {
            makeSnapshotStatusRollingInternal();
            checkWakeUp(getStatusStorageRolling());
        }
        super.finalizeInternal();
    }

    /**
     * Holds the arguments of checkReadyVirtualJob so the synchronized runnable reads them from one
     * field rather than from captured parameters.
     */
    class ParamCheckReadyVirtualJob {
        IVBBJobStrategy ijobStrategy;
        TypeCheckReadyVirtualJob typeCheck;
        long positionAbs;
        int sizeToUse;
    }
    private final ParamCheckReadyVirtualJob paramCheckJob = new ParamCheckReadyVirtualJob();

    /**
     * Applies a lock or unlock request of this side to the shared status and returns this
     * strategy's jobStrategy field rather than the argument.
     */
    protected IVBBJobStrategy checkReadyVirtualJob(final IVBBJobStrategy ijobStrategy, final TypeCheckReadyVirtualJob typeCheck, final long positionAbs, final int sizeToUse) {
        ParamCheckReadyVirtualJob param = paramCheckJob;
        param.ijobStrategy = ijobStrategy;
        param.typeCheck = typeCheck;
        param.positionAbs = positionAbs;
        param.sizeToUse = sizeToUse;

        // now synchronized
        executionSynchronzed(new Runnable() {
            public void run() {
                StatusStorageRollingPipe1W1R status = getStatusStorageRolling();
                ParamCheckReadyVirtualJob param = paramCheckJob;

                // Also registers this strategy as writer or reader in the shared status before
                // validation.
                checkError(status);
                // vérification
                boolean checkSync = ! jobStrategy.isStrategyLocked;

                // y a-t-il validation ?
                long positionAbs;
                int sizeToUse;
                if(param .typeCheck.isCheck()) {
                    // In this class computeAreaSynchronized always throws, so a check request ends
                    // here.
                    VBBMemoryArea area = computeAreaSynchronized(areaSelected, param.positionAbs, param.sizeToUse);
                    positionAbs = area.positionAbs;
                    sizeToUse = area.size;
                }
                else
                    if(param .typeCheck.isLock()) {
                        // A lock always forces the update and uses the requested range as given.
                        checkSync = true;
                        positionAbs = param.positionAbs;
                        sizeToUse = param.sizeToUse;
                    }
                    else
                        if(param .typeCheck.isUnlock()) {
                            if(jobStrategy.isStrategyLocked) {
                                long positionAbsLocked = jobStrategy.mapStrategyPositionAbsMin;
                                // The locked range comes from the job strategy's mapped window,
                                // e.g. min 100 and exclusive max 150 give size 50.
                                int sizeLocked = (int)(jobStrategy.mapStrategyPositionAbsMax_exclus-positionAbsLocked);

                                // Releases the virtual job with an empty range before the current
                                // area is moved.
                                checkReadyVirtualJobRollingSynchronized(param.ijobStrategy, param.typeCheck, 0, 0);
                                if(sizeLocked > 0) {
                                    AreaRollingInfo currentAarea = null;
                                    if(accessorType.writer)        currentAarea = status.currentWriter;
                                    else    if(accessorType.reader)    currentAarea = status.currentReader;

                                    // The current area is moved to the end of the locked range
                                    // with size 0, here 150, unless its position is -1, which is
                                    // kept.
                                    if(currentAarea.positionAbs!=-1)
                                        currentAarea.positionAbs = positionAbsLocked+sizeLocked;
                                    currentAarea.size = 0;

                                    // Recomputing after the move hands the released range to the
                                    // other side's next area.
                                    computeNextWriterReaderSynchronized(status);
                                }
                            }
                            // Ends the runnable; the wake-up after executionSynchronzed still
                            // runs.
                            return;
                        }
                        else
                            throw new RuntimeException("state not implmented");

                // Exclusive end of the request; a range inside the locked mapped window needs no
                // update and only prints "nop".
                long newPosition = positionAbs+sizeToUse;
                if(!checkSync)
                    if( ( positionAbs  < jobStrategy.mapStrategyPositionAbsMin)
                            ||( newPosition  > jobStrategy.mapStrategyPositionAbsMax_exclus) ) checkSync = true;

                if(checkSync) {
                    long positionAbsMin = positionAbs;
                    long positionAbsMax = positionAbs+sizeToUse-1;

                    if(accessorType.writer) {
                        // The writer's inclusive range must lie inside nextWriter, e.g. nextWriter
                        // at 400 with size 700 accepts positions 400 to 1099.
                        if(  (positionAbsMin < status.nextWriter.positionAbs)
                                ||(positionAbsMax > status.nextWriter.getPositionRollingMax()) )
                            throw new RuntimeException("attempt to write in portion of other writer");

                        checkReadyVirtualJobRollingSynchronized(param.ijobStrategy, param.typeCheck, positionAbs, sizeToUse);
                        status.currentWriter.positionAbs = positionAbs;
                        // The accepted range becomes the writer's current area, which bounds the
                        // reader's next area.
                        status.currentWriter.size = sizeToUse;
                    }
                    else {
                        // The reader's range is rejected when it reaches past either end of
                        // nextReader.
                        if(  (positionAbsMin < status.nextReader.positionAbs)
                                ||(positionAbsMax > status.nextReader.getPositionRollingMax()) )
                            throw new RuntimeException("attempt to write in portion of other writer");

                        checkReadyVirtualJobRollingSynchronized(param.ijobStrategy, param.typeCheck, positionAbs, sizeToUse);
                        status.currentReader.positionAbs = positionAbs;
                        status.currentReader.size = sizeToUse;
                    }

                    // Both next areas follow from the new current areas.
                    computeNextWriterReaderSynchronized(status);
                }
                else checkError("nop");
            }
        });

        // Runs after the synchronized block so a side waiting for the space just released can be
        // woken.
        checkWakeUp(getStatusStorageRolling());
        return jobStrategy;
    }

    /**
     * Always throws; plain check requests are not supported, only lock and unlock.
     */
    protected VBBMemoryArea computeAreaSynchronized(VBBMemoryArea area, long positionAbs, int lenghtToUse) {
        throw new RuntimeException("must use : lock( )  - unlock( )");
    }


    /**
     * Reports only by printing to standard output; no error is raised.
     */
    protected void checkError(String message) {
        System.out.println(message);
    }
	
	/**
	 * Checks consistency only once both sides have registered, and reports problems through
	 * checkError(String) without throwing.
	 */
	protected void checkError(StatusStorageRollingPipe1W1R status) {
	    if (accessorType.writer) status.strategyWriter = this;
        if (accessorType.reader) status.strategyReader = this;

        if ( (status.strategyReader != null)&&(status.strategyWriter != null) ) {
        {
	        long pos;
	        AreaRollingInfo current = status.currentWriter;
	        VBBJobStrategy job = status.strategyWriter.jobStrategy;
	        // A non-empty current area must start at its job strategy's mapped minimum.
	        if( (current.size != 0)&&( (pos = current.positionAbs) != job.mapStrategyPositionAbsMin ) )
	            checkError("e "+pos+" "+job.mapStrategyPositionAbsMin);
	        if(!current.isValid())
	            checkError("e");
        }
        {
	        long pos;
	        AreaRollingInfo current = status.currentReader;
	        VBBJobStrategy job = status.strategyReader.jobStrategy;
	        if( (current.size != 0)&&( (pos = current.positionAbs) != job.mapStrategyPositionAbsMin ) )
	            checkError("e "+pos+" "+job.mapStrategyPositionAbsMin);
	        if(!current.isValid())
	            checkError("e");
        }

        {
            // vérification longueur
            long size = status.currentWriter.positionAbs+status.currentWriter.size - status.currentReader.positionAbs;
            // The writer end minus the reader start must stay within capacity, and the reader's
            // current end must not pass the writer's current start.
            if( size > status.currentWriter.capacityAbsolute )
                checkError("e"+size);

            // vérification augmentation
            if(status.currentReader.positionAbs+status.currentReader.size > status.currentWriter.positionAbs)
                checkError("e");

            if( !status.nextWriter.isValid() )
                checkError("e");
            if( !status.nextReader.isValid() )
                checkError("e");
        }
        }
    }


	/**
	 * Fills the reused selected snapshot with the basic inspection and copies of both next areas,
	 * so callers see values taken under the lock.
	 */
	protected SnapshotStatusStorageRollingPipe1W1R makeSnapshotStatusRollingSynchronized( ) {
		VBBManager manager = ((VBBStorage)storage).manager;
		SnapshotStatusStorageRollingPipe1W1R snapshot = getSnapshotSelected();
		StatusStorageRollingPipe1W1R status = getStatusStorageRolling();

		snapshot.inspectStorageBasic(manager, this);
		snapshot.nextWriterInfo.setEqualTo(status.nextWriter);
		snapshot.nextReaderInfo.setEqualTo(status.nextReader);
		return snapshot;
	}
	
	protected SnapshotStatusStorageRollingPipe1W1R makeSnapshotStatusRollingInternal( ) {
		// Wraps the snapshot in executionSynchronzed so the next areas are copied consistently
		// with the other side's updates.
		SnapshotStatusStorageRollingPipe1W1R r = executionSynchronzed(new RunnableWithResult<SnapshotStatusStorageRollingPipe1W1R>() { public void run() { setResult( makeSnapshotStatusRollingSynchronized() ); } } );
		return r;
	}
	
	// the writer may use the capacity not yet consumed by the reader; the reader may use what the writer has completed
	protected StatusStorageRollingPipe1W1R computeNextWriterReaderSynchronized( StatusStorageRollingPipe1W1R status ) {
		AreaRollingInfo nextReader = new AreaRollingInfo(status.nextReader);
		AreaRollingInfo nextWriter = new AreaRollingInfo(status.nextWriter);
		AreaRollingInfo currentReader = new AreaRollingInfo(status.currentReader);
		AreaRollingInfo currentWriter = new AreaRollingInfo(status.currentWriter);

		checkError(status);
		// The writer continues right after its current area.
		status.nextWriter.positionAbs = status.currentWriter.positionAbs+status.currentWriter.size;
		status.nextWriter.size = status.capacityAbsolute;
		if(status.currentReader.isValid()) {
			long pMax = status.nextWriter.positionAbs;
			long pMin = status.currentReader.positionAbs;
			// Space still held between the reader start and the writer end is subtracted from the
			// capacity; with an invalid reader area the whole capacity is offered.
			status.nextWriter.size = status.capacityAbsolute - ( pMax - pMin );
		}
		checkError(status);
		if( !status.nextWriter.isValid() ) throw new RuntimeException();
		
		// The reader continues right after its current area.
		status.nextReader.positionAbs = status.currentReader.positionAbs+status.currentReader.size;
		// The reader stops at the writer's current start, so the range the writer holds is not
		// readable until it moves on.
		status.nextReader.size = status.currentWriter.positionAbs - status.nextReader.positionAbs;
		checkError(status);
		if( !status.nextReader.isValid() ) throw new RuntimeException();

		return status;
		
	}
	
	/**
	 * Blocks the calling side when waittingSizeReady flagged it as wanting to wait; the check and
	 * the wait run under the shared locker.
	 */
	protected void checkWaitting( StatusStorageRollingPipe1W1R status ) {
		if(accessorType.writer) {
			synchronized( status.threadWriter.getLocker() ) {
				if( status.threadWriter.isWaittingWanted( ) ) {
					// demande de mettre en attente
					
					if( status.threadReader.isWaitting() )
						checkWakeUp(status); 
					
					// Before sleeping, the other side is woken if its own wanted size is met, so
					// both sides are not left asleep at once.
					status.threadWriter.waitting();
				}
			}
		}
		if(accessorType.reader) {
			synchronized( status.threadReader.getLocker()) {
				if( status.threadReader.isWaittingWanted() ) {
					// demande de mettre en attente
					
					// s'il y la un writter presque prêt :
					if( status.threadWriter.isWaitting( ) )
						checkWakeUp(status); // libéré

					status.threadReader.waitting();
				}
			}
		}
	}	
	/**
	 * Wakes a waiting side only when its next area is at least the size it asked for; otherwise it
	 * stays asleep.
	 */
	protected void checkWakeUp( StatusStorageRollingPipe1W1R status ) {
		if( status.threadWriter.isWaitting( ) ) {
			if( status.nextWriter.getPositionRollingSize() >= status.threadWriter.sizeWanted ) {
				status.threadWriter.wakeUp();
			}
		}
		if( status.threadReader.isWaitting( ) ) {
			if(status.nextReader.getPositionRollingSize() >= status.threadReader.sizeWanted ) {
				status.threadReader.wakeUp();
			}
		}
	}	

    @Override
	protected ControlRollingAdvanced createControlRollingAdvanced() {
        return new ControlRollingAdvanced((VBBStorage)storage, this) {
			public SnapshotStatusStorageRolling makeSnapshotStatusRolling() {
				SnapshotStatusStorageRolling r =  makeSnapshotStatusRollingInternal();
				checkWakeUp(getStatusStorageRolling());
				
				return r;
			}

			// Returns the available size on this side once it is at least sizeWanted, which must
			// be 1 or more; the result may exceed sizeWanted.
			public long waittingSizeReady(final long sizeWanted) {
				final StatusStorageRollingPipe1W1R status = getStatusStorageRolling();

				if(sizeWanted < 1) throw new RuntimeException();

				Long r;
				do {
					r = executionSynchronzed(new RunnableWithResult<Long>() { public void run() {
							// A result of 0 means the next area is too small and the thread was
							// flagged to wait with the wanted size.
							this.setResult( new Long(0) );
							
							if(accessorType.writer) {
								if( sizeWanted > status.nextWriter.size )
									status.threadWriter.setThreadWaittingWanted( Thread.currentThread(), sizeWanted );
								else setResult( status.nextWriter.size );
							}
							
							if(accessorType.reader) {
								if( sizeWanted > status.nextReader.size )
									status.threadReader.setThreadWaittingWanted( Thread.currentThread(), sizeWanted );
								else setResult( status.nextReader.size );
							}
						}});
					if(r.longValue()==0) {
						// Blocks until woken, then the available size is re-read from a fresh
						// snapshot taken under the lock.
						checkWaitting(status);
						

						SnapshotStatusStorageRollingPipe1W1R snapshot = makeSnapshotStatusRollingInternal();
						if(accessorType.writer)
							r = snapshot.nextWriterInfo.size;
						if(accessorType.reader)
							r = snapshot.nextReaderInfo.size;
						if(r < sizeWanted )
							System.out.print("interrupt( ) ?\n");
					}
				} while(r < sizeWanted); // sinon réveil agressif

				// The loop only exits once the next area reaches sizeWanted, so after a wake-up
				// the thread keeps waiting while the size is still short.
				return r.longValue();
			}
		};
	}
}
