/*
 * File-backed storage that forces HardDisc support, accepts only the absolute or rolling mode and
 * remembers a file name. Subclasses supply how the File and its FileChannel are obtained and
 * closed. initializeInternal opens them after the base initialization, and finalizeInternal frees
 * the pages, unless the GC is finalizing, before the channel is closed. The nested manager grows
 * and shrinks a pool of free pages as accessors are added and removed. The strategy and plug
 * implementations are chosen from the mode and from whether a single page spans the whole
 * capacity.
 */
package fr.m2m.lib.java.io;

import java.io.File;
import java.nio.channels.FileChannel;

abstract class VBBStorageFile
	extends VBBStorage
{
	// members
	// ----------------------------------------------------------------------
	// =========================================================================
	
	protected String fileNameFull;
	protected File file; 
	protected FileChannel channel; 

	protected VBBStorageFile(VirtualByteBufferParam.VBBStorageConsign consign, String nameFileFull)
	{
		// The consign is modified before the base constructor sees it, so the resulting storage
		// type records HardDisc whatever the caller passed.
		super(consign.setStorageSupport(VirtualByteBufferParam.VBBStorageSupport.HardDisc));
		
		if(this.getStorageType().countVBBMode()!=1)
			throw new RuntimeException("internal error");
		
		// AbsoluteExpension passes the base single-mode check but is rejected here.
		if((this.getStorageType().useVBBModeAbsolute==false)&&
		   (this.getStorageType().useVBBModeRolling==false))
			throw new RuntimeException("vbb mode error");
		
		
		if(this.getStorageType().useVBBModeRolling)
		{
			// must be modulo of capacity
			if((this.capacityAbsolute%this.getSizePageMapped())!=0)
				throw new RuntimeException("vbb rolling must be mapped page from capacity modulo");
		}
		
		// This is assigned only after super returns, so the name is unavailable inside
		// createManager; it is first read by initializeInternal.
		fileNameFull=nameFileFull;
	}

	// CR specific abstract method
	// ----------------------------------------------------------------------
	// =========================================================================
	
	protected abstract File getFile(String nameFull); 
	protected abstract FileChannel getFileChanel(File f) throws Exception; 
	protected abstract void closeFileChannel(FileChannel ch); 


	// initialization/finalization
	// ----------------------------------------------------------------------
	// =========================================================================
	
	@Override
	protected void initializeInternal()
	{
		super.initializeInternal();

		try
		{
			// The file is resolved before the channel is opened on it; any checked failure from
			// either is rethrown unchecked and leaves initialization incomplete.
			this.file=getFile(this.fileNameFull);
			this.channel=getFileChanel(this.file);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void finalizeInternal()
	{
		// Pages are freed only on an explicit finalization; the channel is closed in both cases,
		// after the base cleanup.
		if(this.isGCFinalized()==false)
		{
			// unset all pages
			VBBManagerTools.freeAllVBBPage(this);
		}
		
		super.finalizeInternal();
		
		closeFileChannel(this.channel);
	}
	
	// VirtualByteBuffer Stuff
	// ----------------------------------------------------------------------
	// =========================================================================
	
	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	
	@Override
	public boolean isDirect()
	{
		return true;
	}

	
	@Override
	public void checkInitialized()
	{
		super.checkInitialized();
	}
	
	@Override
	public long getMinimumSizeToLaunch() 
	{
		return 0;
	}

	@Override
	public long getMaximumSizeToLaunch() 
	{
		return this.getCapacityAbsolute();
	}
	
	protected abstract class VBBManagerFile 
		extends VBBManager
	{

		public VBBManagerFile(VBBStorage storage, String name, int sizeMapped, long capacity)
		{
			super(storage, name, sizeMapped, capacity);
		}
		
		/**
		 * Both methods synchronize on the manager instance; the page pool grows by
		 * getCountPageForAddAccessor after the accessor is registered.
		 */
		@Override
		protected synchronized void addAccessor(VBBAccessor acc)
		{
			super.addAccessor(acc);

			int nb;
			
			// count page to allocate for this new accessor
			nb=getCountPageForAddAccessor();

			for(int b=0;b<nb;b++)
			{
				createPageFree();
			}
		}
		
		
		@Override
		protected synchronized int removeAccessor(VBBAccessor acc)
		{
			int nbAcc;
			int nb;
			
			// This returns whatever super.removeAccessor returned, after trimming the pool by
			// getCountPageForRemoveAccessor pages.
			nbAcc=super.removeAccessor(acc);
			
			// count page to free for the removed accessor
			nb=getCountPageForRemoveAccessor();

			for(int b=0;b<nb;b++)
			{
				deletePageFree();
			}

			return nbAcc;
		}


	}

	
	// VBBStorage stuff
	// ----------------------------------------------------------------------
	// =========================================================================
	
	
	@Override
	protected VBBStrategy createStrategy(VirtualByteBufferParam.VBBAccessorConsign cons)
	{
		VBBStrategy strategy;
		
		if(this.getStorageType().isVBBModeAbsolute())
		{
			// Absolute mode with a single page spanning the whole capacity gets the full-mapped
			// strategy; a smaller page size gets the paged one.
			if(this.getSizePageMapped()==this.getCapacityAbsolute())
				strategy=new VBBStrategyAbsoluteFullMapped(VBBStorageFile.this,cons);
			else
				strategy=new VBBStrategyAbsolute(VBBStorageFile.this,cons);
		}
		else if(this.getStorageType().isVBBModeRolling())
			strategy=new VBBStrategyRolling(VBBStorageFile.this,cons);
		else
			throw new java.lang.RuntimeException("vbb mode not supported");
		
		return strategy;
	}
	
	
	@Override
	protected VBBAccessorPlug createAccessorPlug(VBBStrategy strategy)
	{
		VBBAccessorPlug plug;

		// The fast flag wins over the unsafe flag. A fast accessor is full-mapped only for one
		// whole-capacity page outside rolling mode, otherwise it is the fast default; with fast
		// off, the unsafe flag picks unsafe over safe.
		if(this.getStorageType().isUseFastAccessor())
		{
			if(this.getSizePageMapped()==this.getCapacityAbsolute())
			{
				if(this.storageType.isVBBModeRolling()==false)
				{
					plug=new VBBAccessorPlugFastFullMapped(strategy);
				}
				else
					plug=new VBBAccessorPlugFastDefault(strategy);
			}
			else
				plug=new VBBAccessorPlugFastDefault(strategy);
		}
		else
		{
			if(this.getStorageType().isUseUnsafeAccessor())
			{
				plug=new VBBAccessorPlugUnsafeDefault(strategy);
			}
			else
				plug=new VBBAccessorPlugSafeDefault(strategy);
		}

		
		 return plug;
	}

}
