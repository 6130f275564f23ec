/*
 * Abstract base for paged storage behind a virtual byte buffer. The constructor validates the
 * consign, builds the storage type and asks the subclass for a page manager, which may be wrapped
 * to handle interruption. Accessors and jobs are all built through the manager's
 * executionSynchronzed. createAccessor pairs a strategy with a plug, launchVirtualJob pins the
 * pages covering a byte range into a job, and releaseVirtualJob unlinks and frees them.
 * initialization must run before any of these, because checkInitialized guards them. The buffer's
 * own position and limit methods always throw, so data is reached only through accessors.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobStorage;
import fr.m2m.lib.java.io.declare.IVBBStorage;
import fr.m2m.lib.tools.RunnableWithResult;

abstract class VBBStorage
	extends VirtualByteBuffer
	implements 
	IVBBStorage
{
	// static counts 
	// ----------------------------------------------------------------------
	// =========================================================================
	
	private volatile static long countStorageRunning; 
	/**
	 * countStorageRunning is raised by each constructor and lowered in finalize, while
	 * countStorageWanted is only ever raised, so the difference counts storages already collected
	 * by the GC.
	 */
	private volatile static long countStorageWanted;
	static
	{
		countStorageRunning=0;
		countStorageWanted=0;
	}
		
	// members
	// ----------------------------------------------------------------------
	// =========================================================================

	final VBBManager manager;
	protected final VirtualByteBufferParam.VBBStorageType storageType;
	private VirtualByteBufferState.StatusStorageRolling statusStorageRolling; 
	
	protected VBBStorage(VirtualByteBufferParam.VBBStorageConsign consign)
	{
		// capacityAbsolute and sizePageMapped, used by the checks below, are the inherited values
		// set by this super call; the mapped page size depends on the rolling flag through
		// computeSizeMapped.
		super(
			consign.name,
			VirtualByteBufferUtil.computeSizeMapped(consign.sizeToMap,consign.sizeMaximum,consign.useVBBModeRolling),
			consign.sizeMaximum 
			);
		// A consign is accepted only when countVBBMode reports exactly one mode; zero or several
		// throw before any manager is built.
		if(consign.countVBBMode()!=1)
			throw new RuntimeException("only 1 mode possible (VBB: Absolute/Rolling/AbsoluteExpension)");
		
		
		// Rolling mode needs the capacity to be a whole number of pages: a capacity of 100 with
		// 20-byte pages passes (100 % 20 = 0), but 30-byte pages leave 100 % 30 = 10 and are
		// rejected.
		if(consign.useVBBModeRolling)
		{
			// size must modulo
			if((capacityAbsolute%sizePageMapped)!=0)
				throw new RuntimeException("size to map must be modulo of capacity");
		}
		
		this.storageType=new VirtualByteBufferParam.VBBStorageType(
			consign.useVBBModeAbsolute,
			consign.useVBBModeRolling,
			consign.useVBBModeAbsoluteExpension,
			consign.useManageInterruptedException,
			consign.useFastAccessor,
			consign.useUnsafeAccessor,
			consign.useMonoThread,
			consign.maxAccessorLength,
			consign.maxAccessorWriterLength,
			consign.maxAccessorReaderLength,
			consign.storageSupport
			);
	
		VBBManager managerSrc;
		// createManager is called from this superclass constructor, so fields a subclass assigns
		// in its own constructor body are still unset when its createManager runs.
		managerSrc=createManager(this.name,this.sizePageMapped,this.capacityAbsolute);
		// The interrupted manager wraps the subclass manager, so every call made through
		// this.manager passes through the wrapper first.
		if(this.storageType.useManageInterruptedException)
			managerSrc=new VBBManagerInterrupted(managerSrc);
		
		this.manager=managerSrc;
		
		addCountStorageWanted(1L);
		addCountStorageRunning(1L);
	}
	
	
	// initialization/finalization
	// ----------------------------------------------------------------------
	// =========================================================================

	@Override
	protected void initializeInternal()
	{
		super.initializeInternal();
	}

	@Override
	public final void initialization()
	{
		// The internal hook runs before the flag is set, so checkInitialized cannot pass while a
		// subclass is still opening its resources.
		this.initializeInternal();
		this.setInitialized();
	}

	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		
		// The running count drops only when the GC finalizes the object, not in finalization(), so
		// an explicitly finalized storage still counts as running until it is collected.
		addCountStorageRunning(-1L);
	}

	
	@Override
	protected void finalizeInternal()
	{
		super.finalizeInternal();
	}
	

	@Override
	protected final void finalization()
	{
		// Subclass cleanup runs before the storage is marked finalized.
		this.finalizeInternal();
		this.setFinalized();
	}
	
	// count statistics
	// ----------------------------------------------------------------------
	// =========================================================================

	public static void addCountStorageRunning(long countStorageRunningAdded)
	{
		// Updates are serialized on the inherited lockerMaster; the getters read the volatile
		// fields without taking the lock.
		synchronized (lockerMaster)
		{
			countStorageRunning+=countStorageRunningAdded;
		}
	}

	public static void addCountStorageWanted(long countStorageWantedAdded)
	{
		synchronized (lockerMaster)
		{
			countStorageWanted+=countStorageWantedAdded;
		}

	}

	public static long getCountStorageRunning()
	{
		return countStorageRunning;
	}

	public static long getCountStorageWanted()
	{
		return countStorageWanted;
	}
	
	// Manager
	// ----------------------------------------------------------------------
	// =========================================================================
	
	protected final VBBManager getManager()
	{
		return this.manager;
	}
	
	
	// VirtualByteBuffer stuff
	// ----------------------------------------------------------------------
	// =========================================================================

	@Override
	public VirtualByteBufferParam.VBBStorageType getStorageType()
	{
		return this.storageType;
	}

	@Override
	public long getCapacityAbsolute()
	{
		return super.getCapacityAbsolute();
	}

	@Override
	public long getMinimumSizeToLaunch()
	{
		// Both launch sizes are 0 at this level; VBBStorageFile raises the maximum to the full
		// capacity.
		return 0;
	}
	
	@Override
	public long getMaximumSizeToLaunch()
	{
		return 0;
	}

	@Override
	public VirtualByteBufferState.StatusStorageRolling getStatusStorageRolling()
	{
		// The status is created lazily by the first createStrategyCheck, so this throws until at
		// least one accessor has been made.
		if(this.statusStorageRolling==null)
			throw new java.lang.RuntimeException("status not initialized");
		
		return this.statusStorageRolling;
	}
	
	// Abstract stuff
	// ----------------------------------------------------------------------
	// =========================================================================
	
	protected abstract VBBManager createManager(String name, int sizeMapped, long capacity);
	
	
	@Override
	public void addAccessor(VBBAccessor acc)
	{
		this.manager.addAccessor(acc);
	}
	
	@Override
	public int removeAccessor(VBBAccessor acc)
	{
		return this.manager.removeAccessor(acc);
	}
	
	
	@Override
	public boolean isSynchronized()
	{
		return this.manager.isSynchronized();
	}

	
	@Override
	public void executionSynchronzed(Runnable runnable)
	{
		this.manager.executionSynchronzed(runnable);
	}
	
	@Override
	public <R> R executionSynchronzed(RunnableWithResult<R> runnable)
	{
		return this.manager.executionSynchronzed(runnable);
	}
		
	
	protected abstract VBBStrategy createStrategy(VirtualByteBufferParam.VBBAccessorConsign cons);
	protected abstract VBBAccessorPlug createAccessorPlug(VBBStrategy strategy);
	
	protected VBBStrategy createStrategyCheck(VirtualByteBufferParam.VBBAccessorConsign cons)
	{
		VBBStrategy strategy;
		strategy=createStrategy(cons);
		
		// Only the first strategy supplies the rolling status; later accessors share that object.
		if(this.statusStorageRolling==null)
			this.statusStorageRolling=strategy.createStatusStorageRolling();
		
		return strategy;
	}
	
	protected final VBBAccessor createAccessor(final VirtualByteBufferParam.VBBAccessorConsign cons)
	{
		
		this.checkInitialized();
		// Strategy creation, plug creation and plug initialization all run inside the manager's
		// synchronized execution, the same path the job methods use.
		return this.executionSynchronzed(new RunnableWithResult<VBBAccessorPlug>(){
			@Override
			public void run()
			{
				VBBStrategy strategy;
				VBBAccessorPlug plug;
				
				strategy=createStrategyCheck(cons);
				plug=createAccessorPlug(strategy);
				plug.initialization();
				setResult(plug);
			}}
			);
	}
	
	@Override
	public VBBAccessor getAccessor()
	{
		// The default accessor both reads and writes; the read-only and write-only variants below
		// set just one flag.
		final VirtualByteBufferParam.VBBAccessorConsign cons=new VirtualByteBufferParam.VBBAccessorConsign().setReader(true).setWriter(true);
		return createAccessor(cons);
	}
	
	@Override
	public final VBBAccessor getAccessor(final VirtualByteBufferParam.VBBAccessorConsign cons)
	{
		return createAccessor(cons);
	}
	
	
	@Override 
	public final VBBAccessor getAccessorReadOnly()
	{
		final VirtualByteBufferParam.VBBAccessorConsign cons=new VirtualByteBufferParam.VBBAccessorConsign().setReader(true);
		return createAccessor(cons);
	}
	

	@Override 
	public final VBBAccessor getAccessorWriteOnly()
	{
		final VirtualByteBufferParam.VBBAccessorConsign cons=new VirtualByteBufferParam.VBBAccessorConsign().setWriter(true);
		return createAccessor(cons);
	}
		
	
	// Job Storage
	// ----------------------------------------------------------------------
	// =========================================================================
	
	
	@Override 
	public VBBJobStorage createJobStorage()
	{
		// A new job holds no pages until it is passed to launchVirtualJob.
		return new VBBJobStorage(
			this.getStorageType()
			);
	}
	
	
	/**
	 * locks into the job the pages covering positionAbs to positionAbs+lenghtToUse-1,
	 * this protects the area from concurrent access between jobs
	 */
	@Override 
	public IVBBJobStorage launchVirtualJob(IVBBJobStorage ijobStorage, final long positionAbs, final int lenghtToUse)
	{
		// Only VBBJobStorage instances are accepted; any other IVBBJobStorage implementation fails
		// this cast.
		final VBBJobStorage jobStorage=(VBBJobStorage)ijobStorage;
		
		this.checkInitialized();
		
		// A job holds one locked range at a time and must be released before it can be launched
		// again.
		if(jobStorage.isStorageLocked())
			throw new RuntimeException("job is already locked");
		
		return this.executionSynchronzed(new RunnableWithResult<VBBJobStorage>(){
			@Override
			public void run()
			{
				// locked the map ressource for 
				// collect all pages to this parts
				synchronized(jobStorage)
				{
					
					int idx0,idx1,idxL;
					int b;
					long size;
					long mapJobPositionAbs;
					long limit;

					VBBJobStorage.VBBJobStorageBloc bloc;
					VBBPage page;
					
					// The first and last bytes give the page indices. For example, with sizeMapped
					// 20, positionAbs 35 and lenghtToUse 10, idx0 = 35/20 = 1, idx1 = 44/20 = 2
					// and idxL = 2.
					idx0=(int)(positionAbs/manager.sizeMapped);
					idx1=(int)((positionAbs+lenghtToUse-1)/manager.sizeMapped);
					idxL=idx1-idx0+1;
					
					
					// allocate pages from idx0 to idx1
					manager.allocateForward(idx0,idx1);
					
					// Every launch builds exactly one bloc, sized to hold one entry per covered
					// page.
					jobStorage.createArrayBlocStorage(1);
					
					bloc=(VBBJobStorage.VBBJobStorageBloc)jobStorage.getBloc(0);
					bloc.createArrayStorage(idxL);
					// for each page     
					//     set pages ressource into job 
					b=0;
					size=0;
					for(int i=idx0;i<=idx1;i++) 
					{
						// This read relies on allocateForward having filled pagesManager for every
						// index from idx0 to idx1.
						page=manager.pagesManager[i];
						
						bloc.pagesStorage[b]=page;
						bloc.buffersStorage[b]=page.getBuffer();
						// buffer used to compute 
						// size used by page is also limit of page
						// exemple:
						// page 1:  bufferSize  sizePageMapped=20
						// page 2:  bufferSize  sizePageMapped=20
						// page 3:  bufferSize  sizePageMapped=20
						// size to mapped = 42
						// bufferSize page 0 = 20
						// bufferSize page 1 = 20
						// bufferSize page 2 = 2  limit=2
						// size used page 2 = 2 
						limit=page.getBuffer().limit();
						
						b++;
						size+=limit;
					}
					
					// mapped job over pages
					mapJobPositionAbs=bloc.pagesStorage[0].positionAbsOrigine();
					// The mapped area starts at page idx0's origin rather than at positionAbs, so
					// it can begin before the requested byte and covers whole pages.
					bloc.mapStoragePositionAbs=mapJobPositionAbs;
					bloc.mapStorageLength=size;
					bloc.isStorageLocked=true;
					
					jobStorage.countJobRun++;
					// The job counts as fully mapped only when the summed page limits equal the
					// whole capacity.
					jobStorage.isStorageFullMapped=(size==capacityAbsolute);
					// check
					VBBManagerTools.checkJob(manager,jobStorage);
					
					setResult(jobStorage);
				}
			}});
	}

	@Override 
	public void releaseVirtualJob(IVBBJobStorage ijobStorage)
	{
		final VBBJobStorage jobStorage=(VBBJobStorage)ijobStorage;
		
		this.checkInitialized();
		
		if(jobStorage.isStorageLocked()==false)
			throw new RuntimeException("job is not locked");

		// This calls the manager directly, whereas launch goes through this.executionSynchronzed;
		// that method delegates to the same manager, so both take the same path.
		manager.executionSynchronzed(new Runnable(){
			@Override
			public void run()
			{
				// locked the map ressource for 
				// collect all pages to this parts
				synchronized(jobStorage)
				{
					int idx0,idx1;
					int b;

					VBBJobStorage.VBBJobStorageBloc bloc;
					VBBPage page;
					
					// Every bloc is released, even though launch creates only one.
					for(IVBBJobStorage.IVBBJobStorageBloc ibloc : jobStorage.getBlocs())
					{
						idx0=-1;
						idx1=-1;
						bloc=(VBBJobStorage.VBBJobStorageBloc)ibloc;
						
						if(bloc.buffersStorage==null)
							throw new RuntimeException();
						if(bloc.pagesStorage==null)
							throw new RuntimeException();

						// unlink the pages, then free them backwards
						if(bloc.getPagesStorage().length>0)
						{
							// The first and last page indices are read before the loop nulls the
							// references; freeBackwards then frees the same range that launch
							// allocated forward.
							idx0=bloc.getPagesStorage()[0].getIndex();
							idx1=bloc.getPagesStorage()[bloc.getPagesStorage().length-1].getIndex();

		
							// set pages ressource null 
							for(b=0;b<bloc.pagesStorage.length;b++)
							{
								page=bloc.pagesStorage[b];
								
								// unlink objects
								
								bloc.pagesStorage[b]=null;
								bloc.buffersStorage[b]=null;

								
								// page must still be considered used
								VBBManagerTools.checkPageUsed(manager,page);
								
								// a negative owner count is inconsistent
								if(page.countOwner<0)
									throw new java.lang.RuntimeException();
								
							}
							manager.freeBackwards(idx0,idx1);
						}
						
						// The bloc is reset to an unlocked, empty state, which lets
						// isStorageLocked report false so the job can be launched again.
						bloc.deleteArrayStorage();

						bloc.isStorageLocked=false;
						
						bloc.pagesStorage=null;
						bloc.buffersStorage=null;
						bloc.mapStoragePositionAbs=-1L;
						bloc.mapStorageLength=0L;
					}
					jobStorage.deleteArrayBlocStorage();
					
					
					jobStorage.isStorageFullMapped=false;
					// check
					VBBManagerTools.checkJob(manager,jobStorage);
				}
			}});
	}
	
	
	// not implemented for position buffer
	// ----------------------------------------------------------------------
	// =========================================================================

	
	protected void notImplementedForMemory()
	{
		// Both helpers always throw; the return value in notImplementedForMemoryRet0 exists only
		// to satisfy the compiler.
		throw new RuntimeException("not implemented, use only VirtualByteBufferAccessor for this");
	}
	
	protected int notImplementedForMemoryRet0()
	{
		notImplementedForMemory();
		return 0;
	}


	@Override
	public long position()
	{
		// Every positional method of the buffer interface throws here; callers must use an
		// accessor from getAccessor to move through the data.
		return notImplementedForMemoryRet0();
	}

	@Override
	public long getPosition()
	{
		return notImplementedForMemoryRet0();
	}

	
	@Override
	public VirtualBuffer position(long newPosition)
	{
		notImplementedForMemory();
		return null;
	}

	@Override
	public long limit()
	{
		return notImplementedForMemoryRet0();
	}

	@Override
	public long getLimit()
	{
		return notImplementedForMemoryRet0();
	}

	@Override
	public VirtualBuffer limit(long newLimit)
	{
		notImplementedForMemory();
		return null;
	}

	@Override
	public VirtualBuffer mark()
	{
		notImplementedForMemory();
		return null;
	}

	@Override
	public VirtualBuffer reset()
	{
		notImplementedForMemory();
		return null;
	}

	@Override
	public VirtualBuffer clear()
	{
		notImplementedForMemory();
		return null;
	}


	@Override
	public VirtualBuffer flip()
	{
		notImplementedForMemory();
		return null;
	}


	@Override
	public VirtualBuffer rewind()
	{
		notImplementedForMemory();
		return this;
	}

	@Override
	public long remaining()
	{
		return notImplementedForMemoryRet0();
	}
	@Override
	public boolean hasRemaining()
	{
		notImplementedForMemory();
		return false;
	}

}
