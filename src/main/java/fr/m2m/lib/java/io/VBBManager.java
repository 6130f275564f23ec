/*
 * Base for a paged view over storage of a given capacity, cut into pages of sizeMapped bytes, with
 * subclasses doing the actual transfer between source and page memory. Every created page is in
 * listPages. Free pages wait on a stack, and mapped pages sit in pagesManager at their page index
 * with an owner count. allocateForward maps a run of page indexes, reusing or creating pages and
 * reading them in. freeBackwards lowers the owner counts, and a page that reaches zero is written
 * back and returned to the stack. Accessors register under limits set by the storage type, and
 * most mutators synchronize on the manager itself.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.memorymanager.WeakReferenceList;
import fr.m2m.lib.tools.RunnableWithResult;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class VBBManager
{

	final MonitorDebug																					debug				= VirtualByteBuffer.debug;

	final String																						name;

	final long																							capacity;

	final int																							sizeMapped;

	/**
	 * The number of pages needed to cover the capacity, rounded up; it also fixes the length of
	 * pagesManager.
	 */
	final int																							countPageMaximum;

	final VBBStorage																					storage;

	final VirtualByteBufferParam.VBBStorageType															typeStrategy;

	final List<VBBPage>																					listPages;
	final Stack<VBBPage>																				stackPagesFree;

	/**
	 * One slot per page index, holding the mapped page for that index or null.
	 */
	final VBBPage[]																						pagesManager;

	final WeakReferenceList<VBBAccessor>																listAccessor;

	protected VBBManager( )
	{
		// Builds a storage type with every flag false and every limit 0.
		this( new VirtualByteBufferParam.VBBStorageType( false, false, false, false, false, false, false, 0, 0, 0,
				VirtualByteBufferParam.VBBStorageSupport.Undefined ) );
	}

	protected VBBManager( VirtualByteBufferParam.VBBStorageType storageTypeStrategy )
	{
		// Only the storage type is kept. The name and storage are null, the sizes are zero and all
		// collections are null.
		this.name = null;
		this.capacity = 0;
		this.sizeMapped = 0;
		this.countPageMaximum = 0;
		this.storage = null;

		this.listPages = null;
		this.stackPagesFree = null;
		this.listAccessor = null;
		this.pagesManager = null;

		this.typeStrategy = storageTypeStrategy;
	}

	public VBBManager( VBBStorage st,
			String name,
			int sizeMapped,
			long capacity )
	{
		this.typeStrategy = st.storageType;

		// Ceiling division: a capacity of 10000 with sizeMapped 4096 gives nbr 2, and 8192 < 10000
		// makes it 3, while a capacity of 8192 stays at 2. A sizeMapped of 0 throws
		// ArithmeticException.
		final int nbr = ( int ) ( capacity / sizeMapped );
		if ( nbr * sizeMapped < capacity )
			this.countPageMaximum = nbr + 1;
		else
			this.countPageMaximum = nbr;

		this.name = name;
		this.capacity = capacity;
		this.sizeMapped = sizeMapped;
		this.storage = st;

		this.listPages = new ArrayList<VBBPage>( );
		this.stackPagesFree = new Stack<VBBPage>( );
		this.listAccessor = new WeakReferenceList<VBBAccessor>( );
		this.pagesManager = new VBBPage[this.countPageMaximum];

	}

	// ===============================================================================================================
	// #region technical
	// ===============================================================================================================

	@Override
	protected void finalize( ) throws Throwable
	{

		// Setting the flag first makes disposeRuntimeException stay silent during the cleanup
		// below.
		setFinalized( );

		final MonitorDebugEvent start = this.debug.Start( "Manager:" + this.name );

		final int lena = this.listAccessor.size( );
		if ( lena != 0 )
			disposeRuntimeException( );
		// Free pages are drained first. Any page still left in listPages after the mapped slots
		// are cleared was neither free nor mapped.
		while( this.getCounterPageFree( ) > 0 )
			this.deletePageFree( );
		for ( int i = 0 ; i < this.pagesManager.length ; i++ )
		{
			if ( this.pagesManager[i] != null )
			{
				final VBBPage page = this.pagesManager[i];
				this.pagesManager[i] = null;
				VBBManagerTools.checkPageUsed( this, page );
				this.listPages.remove( page );
			}
		}
		final int lenp = this.listPages.size( );
		if ( lenp > 0 )
			disposeRuntimeException( );

		this.listPages.clear( );
		this.listAccessor.clear( );
		this.stackPagesFree.clear( );

		this.debug.Stop( start );

		super.finalize( );

	}

	// ===============================================================================================================
	// #region counters
	// ===============================================================================================================

	public VirtualByteBufferParam.VBBStorageType getTypeStrategy( )
	{
		return this.typeStrategy;
	}

	//#region finalization

	boolean	finalized;

	protected void setFinalized( )
	{
		this.finalized = true;
	}
	public boolean isFinalized( )
	{
		return this.finalized;
	}

	//#endregion finalization

	public synchronized int getCounterPageMinimum( )
	{
		// Two pages per accessor, capped at the maximum: 3 accessors with a maximum of 5 give 5.
		int min = 2 * this.listAccessor.size( );
		if ( min > this.countPageMaximum )
			min = this.countPageMaximum;
		return min;
	}

	public synchronized int getCounterPageCurrent( )
	{
		return this.listPages.size( );
	}

	public synchronized int getCounterPageFree( )
	{
		return this.stackPagesFree.size( );
	}

	public synchronized int getCounterPageMaximum( )
	{
		return this.countPageMaximum;
	}

	public synchronized int getCounterAccessor( )
	{
		return this.listAccessor.size( );
	}

	public synchronized int getCountPageForAddAccessor( )
	{
		// At most two, and never more than the pages still allowed: with a maximum of 10 and 9
		// current pages it gives 1.
		int nb = getCounterPageMaximum( ) - getCounterPageCurrent( );
		if ( nb > 2 )
			nb = 2;
		return nb;
	}

	public synchronized int getCountPageForRemoveAccessor( )
	{
		// Pages beyond two per accessor can be released, at most two at a time: 2 accessors and 7
		// pages give 7 - 4 = 3, capped to 2.
		final int pageAccessor = 2 * this.listAccessor.size( );
		final int pagesCurrent = getCounterPageCurrent( );
		if ( pagesCurrent > pageAccessor )
		{
			int nb = pagesCurrent - pageAccessor;
			if ( nb > 2 )
				nb = 2;
			return nb;
		}
		else
			return 0;
	}

	/**
	 * Counts the executionSynchronzed calls in progress, so isSynchronized can be read without
	 * taking the monitor. Nested calls on the same thread raise it above 1.
	 */
	private final AtomicInteger	countSynchronized	= new AtomicInteger( );

	@Deprecated
	public Object getLocker( )
	{
		throw new RuntimeException( "must use executionSynchronzed( )" );
	}

	public boolean isSynchronized( )
	{
		return this.countSynchronized.get( ) > 0;
	}

	public synchronized void executionSynchronzed( Runnable runnable )
	{
		this.countSynchronized.incrementAndGet( );
		try
		{
			runnable.run( );
		}
		finally
		{
			this.countSynchronized.decrementAndGet( );
		}
	}

	/**
	 * The result is read after the counter is lowered but still under the monitor. If run throws,
	 * no result is read and the exception propagates.
	 */
	public synchronized <R> R executionSynchronzed( RunnableWithResult<R> runnable )
	{
		this.countSynchronized.incrementAndGet( );
		try
		{
			runnable.run( );
		}
		finally
		{
			this.countSynchronized.decrementAndGet( );
		}
		return runnable.getResult( );
	}

	// ===============================================================================================================
	// #region accessor manager
	// ===============================================================================================================

	void disposeRuntimeException( )
	{
		// Only logs an error; it never throws, so the caller carries on.
		if ( !isFinalized( ) )
			this.debug.Error( "new RuntimeException( )" );
	}

	protected synchronized void addAccessor( VBBAccessor acc )
	{
		// A duplicate is only logged; the limits below are still checked and the accessor is added
		// again if they pass.
		if ( this.listAccessor.contains( acc ) )
			disposeRuntimeException( );

		int writer = 0;
		int reader = 0;
		int access = 0;
		for ( final VBBAccessor v : this.listAccessor )
		{
			access++;
			// An accessor with the writer flag counts only as a writer, and every other one counts
			// as a reader.
			if ( v.accessorType.writer )
				writer++;
			else
				reader++;
		}

		// A limit of 0 means no limit. A mono-thread storage allows exactly one accessor, and with
		// maxAccessorLength 3 and three registered, a fourth throws.
		if ( this.storage.storageType.useMonoThread )
			if ( this.listAccessor.size( ) > 0 )
				throw new RuntimeException( "is mono thread storage" );

		if ( this.storage.storageType.maxAccessorLength > 0 )
			if ( access + 1 > this.storage.storageType.maxAccessorLength )
				throw new RuntimeException( "out of maximum accessor authorization" );

		// The writer and reader limits are tested separately, so an accessor with both flags must
		// fit under both.
		if ( acc.accessorType.writer )
			if ( this.storage.storageType.maxAccessorWriterLength > 0 )
				if ( writer + 1 > this.storage.storageType.maxAccessorWriterLength )
					throw new RuntimeException( "out of maximum accessor writer authorization" );

		if ( acc.accessorType.reader )
			if ( this.storage.storageType.maxAccessorReaderLength > 0 )
				if ( reader + 1 > this.storage.storageType.maxAccessorReaderLength )
					throw new RuntimeException( "out of maximum accessor reader authorization" );

		this.listAccessor.add( acc );

	}

	protected synchronized int removeAccessor( VBBAccessor acc )
	{
		if ( !this.listAccessor.contains( acc ) )
			disposeRuntimeException( );

		this.listAccessor.remove( acc );
		// Returns how many accessors remain after removal.
		return this.listAccessor.size( );
	}

	// ===============================================================================================================
	// #region physical access
	// ===============================================================================================================

	protected abstract void readFromSourceToMemory( VBBPage vbbmp );

	protected abstract void writeFromMemoryToSource( VBBPage vbbmp );

	// ===============================================================================================================
	// #region virtual access
	// ===============================================================================================================

	protected synchronized void read( VBBPage vbbmp )
	{
		// Reading in requires no owners and no pending writes, which is why allocateForward calls
		// it before raising countOwner.
		if ( vbbmp.countOwner > 0 )
			throw new RuntimeException( "countOwner > 0 : val = " + vbbmp.countOwner );
		if ( vbbmp.countAccessWritting > 0 )
			throw new RuntimeException( "countAccessWritting > 0 : val = " + vbbmp.countAccessWritting );

		vbbmp.clear( );
		readFromSourceToMemory( vbbmp );
		vbbmp.countAccessWritting = 0;
		vbbmp.countAccessReading = 0;
	}

	protected synchronized void write( VBBPage vbbmp )
	{
		if ( vbbmp.countOwner > 0 )
			throw new RuntimeException( );

		// Memory goes back to the source only if the page was written. The reader count is reset
		// in every case.
		if ( vbbmp.countAccessWritting > 0 )
		{
			vbbmp.clear( );
			writeFromMemoryToSource( vbbmp );
			vbbmp.countAccessWritting = 0;
		}
		vbbmp.countAccessReading = 0;
	}

	protected boolean createPageFree( )
	{
		// The new page joins both listPages and the free stack; the method returns true in every
		// case.
		final VBBPage vbbmp = new VBBPage( this, this.sizeMapped );
		this.listPages.add( vbbmp );
		setPageFree( vbbmp );
		return true;
	}

	protected synchronized VBBPage getPageFree( )
	{
		if ( this.stackPagesFree.empty( ) )
			return null;

		// The stack hands out the most recently freed page first. The page goes through
		// VBBManagerTools.checkPageFree, and that call's result is what is returned.
		final VBBPage p = this.stackPagesFree.pop( );
		final VBBPage page = VBBManagerTools.checkPageFree( this, p );
		return page;
	}

	protected synchronized VBBPage getOrCreatePageFree( )
	{
		VBBPage p = getPageFree( );
		if ( p != null )
			return p;

		if ( createPageFree( ) )
		{
			p = getPageFree( );
			return p;
		}
		return null;
	}

	protected synchronized void setPageFree( VBBPage p )
	{
		this.stackPagesFree.push( VBBManagerTools.checkPageFree( this, p ) );
	}

	protected synchronized void setPageUsed( VBBPage p,
			int index,
			long positionAbs,
			int limitByteBuffer )
	{
		// The page gets its index before the slot is checked; an occupied slot throws.
		p.setIndex( index, positionAbs, limitByteBuffer );

		if ( this.pagesManager[index] != null )
			throw new RuntimeException( );
		this.pagesManager[index] = p;
	}

	protected synchronized void setPageUnused( VBBPage p,
			int index )
	{
		// The slot must hold this exact page, or it throws.
		if ( this.pagesManager[index] != p )
			throw new RuntimeException( );

		p.resetIndex( );
		this.pagesManager[index] = null;
	}

	protected boolean deletePageFree( )
	{
		// Drops the page from listPages only; it was already popped from the free stack.
		final VBBPage p = getPageFree( );
		this.listPages.remove( p );
		return true;
	}

	protected synchronized void deleteAllPageFree( )
	{
		while( getCounterPageFree( ) > 0 )
			deletePageFree( );
	}

	// ===============================================================================================================
	// #region page manager

	protected synchronized boolean allocateForward( int idxPage0,
			int idxPage1 )
	{
		// The cast to long comes before the multiply so that large indexes do not overflow int:
		// page 600000 times 4096 is past the int range.
		final long positionAbsMappedStart = ( long ) idxPage0 * this.sizeMapped;
		int nbPagesCreated = 0;
		long size = 0;
		long addr = positionAbsMappedStart;
		// Both ends are inclusive.
		for ( int i = idxPage0 ; i <= idxPage1 ; i++ )
		{
			if ( i >= this.pagesManager.length )
				throw new IndexOutOfBoundsException( );

			VBBPage page = null;
			long limit;
			if ( ( page = this.pagesManager[i] ) == null )
			{
				nbPagesCreated++;
				page = getOrCreatePageFree( );

				// The last page is cut at the capacity: with a capacity of 10000 and sizeMapped
				// 4096, page 2 starts at 8192 and gets a limit of 1808.
				limit = this.sizeMapped;
				if ( addr + limit > this.capacity )
					limit = this.capacity - addr;

				setPageUsed( page, i, addr, ( int ) limit );
				read( page );
				this.pagesManager[i] = page;
			}
			else
				limit = page.limitByteBuffer;

			// Pages that were already mapped simply gain one more owner; only newly mapped pages
			// are read in.
			page.countOwner++;
			size += limit;

			addr += this.sizeMapped;

			VBBManagerTools.checkPageUsed( this, page );
		}
		// The info event fires only when at least one page was newly mapped.
		if ( nbPagesCreated > 0 )
			VirtualByteBufferInfo.event( );
		return true;
	}

	protected synchronized void freeBackwards( int idxPage0,
			int idxPage1 )
	{
		int nbPagesFreeed = 0;
		// Walks from idxPage0 up to idxPage1 inclusive. An index with no mapped page throws.
		for ( int i = idxPage0 ; i <= idxPage1 ; i++ )
		{
			if ( i >= this.pagesManager.length )
				throw new IndexOutOfBoundsException( );

			VBBPage page = null;
			if ( ( page = this.pagesManager[i] ) == null )
				throw new RuntimeException( );

			page.countOwner--;

			if ( page.countOwner == 0 )
			{
				nbPagesFreeed++;

				// The write runs once the owner count is zero, as write requires, and before
				// setPageUnused resets the page's index. Only after that does the page return to
				// the free stack.
				write( page );
				setPageUnused( page, i );
				setPageFree( page );
				this.pagesManager[i] = null;

				VBBManagerTools.checkPageFree( this, page );
			}
		}

		if ( nbPagesFreeed > 0 )
			VirtualByteBufferInfo.event( );
	}

}
