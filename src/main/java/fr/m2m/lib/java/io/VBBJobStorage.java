/*
 * Tracks which storage windows one job holds, split into one or two blocs. Each bloc has its own
 * page and buffer arrays, its own absolute range and its own lock flag. createArrayBlocStorage
 * picks the preallocated one- or two-bloc array and clears the locks, and each bloc's
 * createArrayStorage then sizes its page and buffer arrays. deleteArrayBlocStorage empties every
 * bloc and falls back to an empty bloc array. A window check at job level finds the bloc whose
 * range holds the whole window and hands the check to that bloc.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobStorage;

import java.nio.ByteBuffer;

public class VBBJobStorage
		extends
		VBBJob
		implements
		IVBBJobStorage
{

	public class VBBJobStorageBloc
			implements
			IVBBJobStorageBloc
	{
		/**
		 * Fixed arrays of length 1 and 2 are shared through pagesStorage and buffersStorage, so
		 * the most common sizes never allocate.
		 */
		private final VBBPage[]																				pages1Storage		= new VBBPage[1];
		private final VBBPage[]																				pages2Storage		= new VBBPage[2];
		VBBPage[]																							pagesStorage;

		private final ByteBuffer[]																			buffers1Storage		= new ByteBuffer[1];
		private final ByteBuffer[]																			buffers2Storage		= new ByteBuffer[2];
		ByteBuffer[]																						buffersStorage;

		boolean																								isStorageLocked;

		/**
		 * A position of -1 with a length of 0 means no range is mapped. Otherwise the bloc covers
		 * [mapStoragePositionAbs, mapStoragePositionAbs + mapStorageLength).
		 */
		long																								mapStoragePositionAbs	= -1L;
		long																								mapStorageLength		= 0L;

		VBBJobStorageBloc( )
		{
		}

		/**
		 * Lengths 1 and 2 reuse the fixed arrays, whose slots keep their old contents until
		 * deleteArrayStorage nulls them. For any other length the current arrays are kept only if
		 * their length already matches, so calling with 3 twice allocates once. A call with 3
		 * after 2 allocates new arrays, which leaves the shared length-2 arrays untouched.
		 */
		void createArrayStorage( int idxLen )
		{
			if ( idxLen == 1 )
			{
				buffersStorage = buffers1Storage;
				pagesStorage = pages1Storage;
			}
			else if ( idxLen == 2 )
			{
				buffersStorage = buffers2Storage;
				pagesStorage = pages2Storage;
			}
			else
			{
				if ( buffersStorage == null )
					buffersStorage = new ByteBuffer[idxLen];
				if ( buffersStorage.length != idxLen )
					buffersStorage = new ByteBuffer[idxLen];
				if ( pagesStorage == null )
					pagesStorage = new VBBPage[idxLen];
				if ( pagesStorage.length != idxLen )
					pagesStorage = new VBBPage[idxLen];
			}
		}

		/**
		 * Each slot is nulled before the reference is dropped because the fixed arrays are reused.
		 * Without this, stale pages and buffers would stay reachable and show up again on the next
		 * createArrayStorage(1) or (2). The range fields are left as they were.
		 */
		void deleteArrayStorage( )
		{
			isStorageLocked = false;

			if ( pagesStorage != null )
			{
				for ( int i = 0 ; i < pagesStorage.length ; i++ )
					pagesStorage[i] = null;
				pagesStorage = null;
			}

			if ( buffersStorage != null )
			{
				for ( int i = 0 ; i < buffersStorage.length ; i++ )
					buffersStorage[i] = null;
				buffersStorage = null;
			}
		}

		@Override
		public boolean isStorageLocked( )
		{
			return isStorageLocked;
		}

		@Override
		public VBBPage[] getPagesStorage( )
		{
			return pagesStorage;
		}

		@Override
		public ByteBuffer[] getBuffersStorage( )
		{
			return buffersStorage;
		}

		@Override
		public long getMapStoragePositionAbs( )
		{
			return mapStoragePositionAbs;
		}

		@Override
		public long getMapStorageLength( )
		{
			return mapStorageLength;
		}

		@Override
		public long getMapStoragePositionMinAbs( )
		{
			return mapStoragePositionAbs;
		}

		/**
		 * The end is exclusive: a position of 4096 with a length of 8192 gives 12288.
		 */
		@Override
		public long getMapStoragePositionMaxAbs_exclus( )
		{
			return mapStoragePositionAbs + mapStorageLength;
		}

		/**
		 * Throws unless the bloc is locked, the length is not negative and the whole window lies
		 * inside the range. With a range of 4096 and a length of 8192, position 12000 with length
		 * 300 ends at 12300, which is past 12288, so it throws IllegalArgumentException.
		 */
		@Override
		public void checkWindowsStorage( long positionAbs,
				int lenghtToUse )
		{
			if ( !isStorageLocked )
				throw new RuntimeException( "job not locked" );
			if ( lenghtToUse < 0 )
				throw new RuntimeException( "negatif size to use : " + lenghtToUse );

			final long newPosition = positionAbs + lenghtToUse;
			if ( positionAbs < mapStoragePositionAbs || newPosition > mapStoragePositionAbs + mapStorageLength )
				throw new IllegalArgumentException( );
		}

	}

	/**
	 * The empty array is the unset state, so every loop over blocs does nothing before
	 * createArrayBlocStorage is called or after deleteArrayBlocStorage.
	 */
	private final VBBJobStorageBloc[]																	blocs0Storage		= new VBBJobStorageBloc[0];
	private final VBBJobStorageBloc[]																	blocs1Storage		= new VBBJobStorageBloc[1];
	private final VBBJobStorageBloc[]																	blocs2Storage		= new VBBJobStorageBloc[2];
	VBBJobStorageBloc[]																					blocs				= this.blocs0Storage;

	final VirtualByteBufferParam.VBBStorageType															storageType;

	boolean																								isStorageFullMapped;

	int																									countJobRun;

	// ===============================================================================================================
	// #region constructor
	// ===============================================================================================================

	protected VBBJobStorage( VirtualByteBufferParam.VBBStorageType storageType )
	{
		this.storageType = storageType;
		// The bloc objects are built once here and reused on every createArrayBlocStorage, so each
		// bloc's arrays and range carry over between runs.
		this.blocs1Storage[0] = new VBBJobStorageBloc( );
		this.blocs2Storage[0] = new VBBJobStorageBloc( );
		this.blocs2Storage[1] = new VBBJobStorageBloc( );
	}

	// #endregion constructor

	void createArrayBlocStorage( int idxLen )
	{
		// Only one or two blocs are allowed; any other count throws. Only the lock flags are
		// reset, not the bloc arrays or ranges.
		if ( idxLen == 1 )
			this.blocs = this.blocs1Storage;
		else if ( idxLen == 2 )
			this.blocs = this.blocs2Storage;
		else
			throw new RuntimeException( "normallement on doit pas l'utiliser !" );

		for ( final VBBJobStorageBloc bloc : this.blocs )
			bloc.isStorageLocked = false;
	}

	void deleteArrayBlocStorage( )
	{
		for ( final VBBJobStorageBloc bloc : this.blocs )
			bloc.deleteArrayStorage( );
		this.blocs = this.blocs0Storage;
	}

	@Override
	public boolean isStorageFullMapped( )
	{
		return this.isStorageFullMapped;
	}

	@Override
	public int getCountJobRun( )
	{
		return this.countJobRun;
	}

	@Override
	public VirtualByteBufferParam.VBBStorageType getStorageType( )
	{
		return this.storageType;
	}

	@Override
	public String getLineInfo( )
	{
		final String s = String.format( "Storage (run): %5d", this.countJobRun );
		return s;
	}

	@Override
	public boolean isStorageLocked( )
	{

		// The job counts as locked if any bloc is locked. With the empty bloc array it is false.
		for ( final VBBJobStorageBloc bloc : this.blocs )
		{
			if ( bloc.isStorageLocked )
				return true;
		}

		return false;
	}

	@Override
	public void checkWindowsStorage( long positionAbs,
			int lenghtToUse )
	{
		final long newPosition = positionAbs + lenghtToUse;
		// the bloc covering the window does the lock and size checks
		for ( final VBBJobStorageBloc bloc : this.blocs )
		{
			// The first bloc whose range contains the whole window wins. A window that spans two
			// blocs, or fits in none, ends in IllegalArgumentException.
			if ( positionAbs >= bloc.mapStoragePositionAbs && newPosition <= bloc.mapStoragePositionAbs + bloc.mapStorageLength )
			{
				bloc.checkWindowsStorage( positionAbs, lenghtToUse );
				return;
			}
		}

		throw new IllegalArgumentException( );
	}

	@Override
	public int getBlocLenght( )
	{
		return this.blocs.length;
	}

	@Override
	public IVBBJobStorageBloc getBloc( int bloc )
	{
		// No index check is made beyond the array's own: an index past getBlocLenght() throws
		// ArrayIndexOutOfBoundsException.
		return this.blocs[bloc];
	}

	@Override
	public IVBBJobStorageBloc[] getBlocs( )
	{
		// Returns the live internal array, not a copy.
		return this.blocs;
	}

}
