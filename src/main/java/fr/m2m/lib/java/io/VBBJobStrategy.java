/*
 * Holds the state of an accessor-side job: accessor type, absolute capacity, a mapped range [min,
 * max exclusive), a lock flag and a run counter. It also links to one storage job and one plug
 * job, and each link can be set only once. Apart from that it keeps a small buffer array that
 * starts at positionStartBufferStrategy and whose size is the sum of the capacities of the buffers
 * stored in it. createArrayBufferStrategy has to run before setBuffersStrategy. Range questions
 * either throw, as checkWindowsStrategy does, or answer with a boolean.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobPlug;
import fr.m2m.lib.java.io.declare.IVBBJobStorage;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;

import java.nio.ByteBuffer;

public class VBBJobStrategy
		extends
		VBBJob
		implements
		IVBBJobStrategy
{

	protected IVBBJobStorage																			jobStorage;

	protected IVBBJobPlug																				jobPlug;

	protected final VirtualByteBufferParam.VBBAccessorType												accessorType;

	protected final long																				capacityAbsolute;

	/**
	 * Preallocated arrays of length 1, 2 and 4 are reused by createArrayBufferStrategy; other
	 * lengths get a fresh array.
	 */
	private final ByteBuffer[]																			buffers1Strategy	= new ByteBuffer[1];
	private final ByteBuffer[]																			buffers2Strategy	= new ByteBuffer[2];
	private final ByteBuffer[]																			buffers4Strategy	= new ByteBuffer[4];
	private ByteBuffer[]																				buffersStrategy;

	protected boolean																					isStrategyLocked;

	protected long																						mapStrategyPositionAbsMax_exclus;
	protected long																						mapStrategyPositionAbsMin;

	protected long																						positionVBBBaseStrategy;

	protected int																						countJobRun;

	// ===============================================================================================================
	// #region constructor
	// ===============================================================================================================

	VBBJobStrategy( VirtualByteBufferParam.VBBAccessorType accessorType,
			long capacityAbsolute )
	{
		this.accessorType = accessorType;
		this.capacityAbsolute = capacityAbsolute;
	}

	/**
	 * A second call throws. Passing null leaves the link unset, so a later call can still set it.
	 */
	protected void setJobStorage( IVBBJobStorage jobStorage )
	{
		if ( this.jobStorage != null )
			throw new RuntimeException( "job already setted" );
		this.jobStorage = jobStorage;
	}

	protected void setJobPlug( IVBBJobPlug jobPlug )
	{
		if ( this.jobPlug != null )
			throw new RuntimeException( "job already setted" );
		this.jobPlug = jobPlug;
	}

	// #endregion constructor

	// ===============================================================================================================
	// #region mapped strategy
	// ===============================================================================================================

	private long																						positionStartBufferStrategy	= -1;
	/**
	 * Running sum of the capacities of the buffers put in through setBuffersStrategy.
	 */
	private long																						sizeBufferStrategy;

	private void resetInfoSizeBufferStrategy( )
	{
		this.sizeBufferStrategy = 0L;
	}

	private void addInfoSizeBufferStrategy( long size )
	{
		this.sizeBufferStrategy += size;
	}

	protected boolean isBufferStrategyLocked( )
	{
		// The buffer range counts as held only with a start, a positive total size and a non-null
		// last slot. The last slot serves as the sign that filling is finished.
		if ( this.positionStartBufferStrategy > -1 && this.sizeBufferStrategy > 0 )
		{
			if ( this.buffersStrategy != null && this.buffersStrategy.length > 0 )
			{
				if ( this.buffersStrategy[this.buffersStrategy.length - 1] != null )
				{
					return true;
				}
			}
		}
		return false;
	}

	protected boolean isMappedBufferStrategy( long positionAbs,
			int lenghtToUse )
	{
		if ( !isBufferStrategyLocked( ) )
			return false;

		// With a start of 8192 and a size of 4096, position 12000 with length 300 reaches 12300,
		// which is past 12288, so the answer is false. A negative length is not rejected here.
		final long newPosition = positionAbs + lenghtToUse;
		if ( positionAbs < this.positionStartBufferStrategy || newPosition > this.positionStartBufferStrategy + this.sizeBufferStrategy )
			return false;
		else
			return true;
	}

	protected long getPositionStartBufferStrategy( )
	{
		return this.positionStartBufferStrategy;
	}

	protected long getSizeBufferStrategy( )
	{
		return this.sizeBufferStrategy;
	}

	protected void createArrayBufferStrategy( long positionAbsStart,
			int idxLen )
	{
		// Resetting the size keeps isBufferStrategyLocked false until buffers are set again, even
		// when a reused array still holds old buffers in its slots.
		resetInfoSizeBufferStrategy( );

		if ( idxLen == 1 )
		{
			this.buffersStrategy = this.buffers1Strategy;
		}
		else if ( idxLen == 2 )
		{
			this.buffersStrategy = this.buffers2Strategy;
		}
		else if ( idxLen == 4 )
		{
			this.buffersStrategy = this.buffers4Strategy;
		}
		else
		{
			if ( this.buffersStrategy == null )
				this.buffersStrategy = new ByteBuffer[idxLen];
			if ( this.buffersStrategy.length != idxLen )
				this.buffersStrategy = new ByteBuffer[idxLen];
		}
		this.positionStartBufferStrategy = positionAbsStart;
	}

	protected void setBuffersStrategy( int index,
			ByteBuffer buffer )
	{
		// Setting index 0 restarts the sum, so refilling from the start does not count twice. Two
		// 4096-byte buffers at 0 and 1 give 8192, and setting 0 again brings it back to 4096. The
		// buffer must not be null, because capacity() is read after it is stored.
		if ( index == 0 )
			resetInfoSizeBufferStrategy( );

		this.buffersStrategy[index] = buffer;
		addInfoSizeBufferStrategy( buffer.capacity( ) );
	}

	protected void deleteArrayBufferStrategy( )
	{
		// Slots are nulled before the reference is dropped because the fixed arrays are reused.
		this.positionStartBufferStrategy = -1L;
		resetInfoSizeBufferStrategy( );

		if ( this.buffersStrategy != null )
		{
			for ( int i = 0 ; i < this.buffersStrategy.length ; i++ )
				this.buffersStrategy[i] = null;
			this.buffersStrategy = null;
		}
	}

	@Override
	public boolean isStrategyLocked( )
	{
		return this.isStrategyLocked;
	}

	@Override
	public ByteBuffer[] getBuffersStrategy( )
	{
		return this.buffersStrategy;
	}

	@Override
	public long getMapStrategyPositionAbsMin( )
	{
		return this.mapStrategyPositionAbsMin;
	}

	@Override
	public long getMapStrategyPositionAbsMax_exclus( )
	{
		return this.mapStrategyPositionAbsMax_exclus;
	}

	@Override
	public long getMapStrategyLength( )
	{
		// Length is derived from the bounds, e.g. min 0 and max 65536 give 65536.
		return this.mapStrategyPositionAbsMax_exclus - this.mapStrategyPositionAbsMin;
	}

	@Override
	public long getPositionVBBBaseStrategy( )
	{
		return this.positionVBBBaseStrategy;
	}

	@Override
	public VirtualByteBufferParam.VBBAccessorType getAccessorType( )
	{
		return this.accessorType;
	}

	@Override
	public int getCountJobRun( )
	{
		return this.countJobRun;
	}

	@Override
	public void checkWindowsStrategy( long positionAbs,
			int lenghtToUse )
	{
		if ( !this.isStrategyLocked )
			throw new RuntimeException( "job not locked" );
		if ( lenghtToUse < 0 )
			throw new RuntimeException( "negatif size to use : " + lenghtToUse );

		final long newPosition = positionAbs + lenghtToUse;
		// With min 0 and max 65536, position 65000 with length 600 ends at 65600, so it throws
		// IllegalArgumentException.
		if ( positionAbs < this.mapStrategyPositionAbsMin || newPosition > this.mapStrategyPositionAbsMax_exclus )
			throw new IllegalArgumentException( );
	}

	@Override
	public boolean isMappedStrategy( long positionAbs,
			int lenghtToUse )
	{
		// When not locked, the answer is false before the length is checked, so a negative length
		// throws only on a locked job.
		if ( !this.isStrategyLocked )
			return false;
		if ( lenghtToUse < 0 )
			throw new RuntimeException( "negatif size to use : " + lenghtToUse );

		final long newPosition = positionAbs + lenghtToUse;
		if ( positionAbs < this.mapStrategyPositionAbsMin || newPosition > this.mapStrategyPositionAbsMax_exclus )
			return false;
		else
			return true;
	}

	@Override
	public String getLineInfo( )
	{
		// Needs jobStorage to be set, since its line is appended to this one.
		final String s = String.format( "Strategy (run): %5d, ", this.countJobRun ) + this.jobStorage.getLineInfo( );
		return s;
	}

	// #endregion mapped strategy

}
