/*
 * Gives an unsafe-memory accessor direct positional reads and writes of primitives and primitive
 * arrays over the virtual byte buffer. The scalar and array methods first test whether the bytes
 * they touch lie inside the inherited window mapJobPositionMinAbs..mapJobPositionMaxAbs. If they
 * do not, the method calls checkReadyVirtualJob, which may re-plug through the parent class. It
 * then reads or writes areaMem at positionAbs minus the plug base. The ByteBuffer copies, the
 * byte[] copies that take the position first, and the accessor-to-accessor copies go instead
 * through the parent's safe copy helpers, using the job plug's buffers and relative position. Read
 * paths pass operation code 1 and write paths pass code 2.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

public class VBBAccessorPlugUnsafeDefault extends VBBAccessorPlugUnsafe
{
	protected VBBAccessorPlugUnsafeDefault( final VBBStrategy strategy)
	{
		super(strategy);
	}

	/**
	 * Returns this accessor's shared jobPlug, prepared for positionAbs..positionAbs+sizeToUse with
	 * an exclusive end. The parent check is skipped only when the plug is locked and the whole
	 * range lies inside [mapPlugPositionAbsMin, mapPlugPositionAbsMax_exclus). For example, with
	 * min 0, max 4096, positionAbs 4090 and size 8, the end is 4098, which is above 4096, so the
	 * parent is called. Whatever the parent returns, the result is jobPlug.
	 */
	@Override
	protected VBBJobPlug	checkReadyVirtualJob( 
			final int								operation,
			final long								positionAbs,
			final int								sizeToUse)
	{
		long	newPosition = positionAbs + sizeToUse;
		if( !jobPlug.isPlugLocked || positionAbs < jobPlug.mapPlugPositionAbsMin || newPosition > jobPlug.mapPlugPositionAbsMax_exclus)
		{
			super.checkReadyVirtualJob(
					operation,
					positionAbs,
					sizeToUse);
		}
		
		// The direct accesses below all address areaMem, so the method throws a bare
		// RuntimeException if areaMem is still null after the check.
		if( areaMem == null)
		{
			throw new RuntimeException();
		}
		
		// Stores the position relative to the plug base for the safe copy helpers; for example,
		// positionAbs 5000 with base 4096 gives positionVBB 904.
		jobPlug.positionVBB = positionAbs - jobPlug.positionVBBBasePlug;

		return jobPlug;
	}

	@Override
	public void checkInitialized()
	{
		super.checkInitialized();
		// Accepts the accessor only when the mapped page size equals the whole absolute capacity;
		// otherwise it throws "not full mapped".
		if( getSizePageMapped() != capacityAbsolute)
		{
			throw new RuntimeException( "not full mapped");
		}
	}

	@Override
	public void get(
			byte[] 				dst,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{

		// inc is the byte count (1 per element here) and newPosition is the last byte touched, so
		// the window test treats mapJobPositionMaxAbs as inclusive. When every byte is already
		// inside the window, checkReadyVirtualJob is not called at all.
		int inc = 1 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		// The offset into areaMem is read from jobPlug after any re-plug, so it uses the current
		// plug base.
		areaMem.get(
			dst,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void get(
			short[] 			dst,
			int 				indexArray,
			int 				lengthArray,
			final long			positionAbs)
	{

		// Two bytes per short; for example, 10 shorts at 100 cover 100..119, so newPosition is 119
		// and must not exceed mapJobPositionMaxAbs.
		int inc = 2 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		areaMem.get(
			dst,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void get(
			int[] 				dst,
			int 				indexArray,
			int 				lengthArray,
			final long			positionAbs)
	{

		// Four bytes per int, tested and offset exactly as in the byte[] variant.
		int inc = 4 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		areaMem.get(
			dst,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void get(
			long[] 				dst,
			int 				indexArray,
			int 				lengthArray,
			final long			positionAbs)
	{

		// Eight bytes per element, the same as the double[] variant below.
		int inc = 8 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		areaMem.get(
			dst,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void get(
			float[] 			dst,
			int 				indexArray,
			int 				lengthArray,
			final long			positionAbs)
	{

		int inc = 4 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		areaMem.get(
			dst,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void get(
			double[] 			dst,
			int 				indexArray,
			int 				lengthArray,
			final long			positionAbs)
	{

		int inc = 8 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		areaMem.get(
			dst,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void get(
			ByteBuffer 			dst,
			int 				indexArray,
			int 				lengthArray,
			final long			positionAbs)
	{
		
		// There is no fast path here: the ByteBuffer overload of checkReadyVirtualJob prepares the
		// plug, and the bytes are then copied out of the plug buffers starting at
		// jobSrc.positionVBB, with sizePageMapped passed to the helper.
		final VBBJobPlug jobSrc = checkReadyVirtualJob(
				1,
				dst,
				indexArray,
				lengthArray,
				positionAbs);

		getByteBufferFromVirtualByteBufferSafe(
				dst,
				indexArray,
				lengthArray,
				jobSrc.buffersPlug,
				jobSrc.positionVBB,
				sizePageMapped);
		
	}

	@Override
	public void get(
			VBBAccessor 		dst,
			final long 			destPositionAbs,
			final long 			length,
			final long 			positionAbs)
	{
		// This accessor is readied as the source (code 1) before dst is readied as the destination
		// (code 2). length is cast to int only for these readiness checks, while the copy receives
		// the full long length, and each side passes its own sizePageMapped.
		final VBBJobPlug jobSrc = checkReadyVirtualJob(
				1,
				positionAbs,
				(int)length);
		final VBBJobPlug jobDest = dst.checkReadyVirtualJob(
				2,
				destPositionAbs,
				(int)length);
		
		setVirtualByteBufferToVirtualByteBufferSafe(
				jobSrc.buffersPlug,
				jobSrc.positionVBB,
				sizePageMapped,
				jobDest.buffersPlug,
				jobDest.positionVBB,
				dst.sizePageMapped,
				length);
		
	}

	@Override
	public void get(
			VBBAccessor 		dst,
			final long[]		destPositionAbs,
			final long[]		length,
			final long[] 		positionAbs)
	{
		// The three arrays are walked in parallel, bounded by destPositionAbs.length. If length or
		// positionAbs is shorter, an ArrayIndexOutOfBoundsException is thrown, and empty arrays
		// copy nothing.
		for( int i = 0; i < destPositionAbs.length; i++)
		{
			get(	dst,
					destPositionAbs[i],
					length[i],
					positionAbs[i]);
		}
	}

	@Override
	public void set(
			byte[] 				src,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{

		int inc = 1 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			// Write paths pass operation code 2 but otherwise use the same window test and offset
			// as the reads.
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.set(
			src,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void set(
			short[] 			src,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{

		int inc = 2 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.set(
			src,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void set(
			int[] 				src,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{

		int inc = 4 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.set(
			src,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void set(
			long[] 				src,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{

		int inc = 8 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.set(
			src,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void set(
			float[] 			src,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{

		int inc = 4 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.set(
			src,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void set(
			double[] 			src,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{

		int inc = 8 * lengthArray;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.set(
			src,
			indexArray,
			lengthArray,
			positionAbs - jobPlug.positionVBBBasePlug);

	}

	@Override
	public void set(
			ByteBuffer 			src,
			int 				indexArray,
			int 				lengthArray,
			final long 			positionAbs)
	{
		// This mirrors the ByteBuffer get: the plug is readied with code 2, then bytes from src
		// are copied into the plug buffers at jobDest.positionVBB.
		final VBBJobPlug jobDest = checkReadyVirtualJob(
				2,
				src,
				indexArray,
				lengthArray,
				positionAbs);

		setByteBufferToVirtualByteBufferSafe(
				src,
				indexArray,
				lengthArray,
				jobDest.buffersPlug,
				jobDest.positionVBB,
				sizePageMapped);
		
	}

	@Override
	public void set(
			VBBAccessor 		src,
			final long 			srcPositionAbs,
			final long 			length,
			final long 			positionAbs)
	{

		// The order is the reverse of get(VBBAccessor, ...): this accessor is readied as the
		// destination first, then src as the source, and src.sizePageMapped goes with the source
		// buffers.
		final VBBJobPlug jobDest = checkReadyVirtualJob(
				2,
				positionAbs,
				(int)length);
		final VBBJobPlug jobSrc = src.checkReadyVirtualJob(
				1,
				srcPositionAbs,
				(int)length);

		setVirtualByteBufferToVirtualByteBufferSafe(
				jobSrc.buffersPlug,
				jobSrc.positionVBB,
				src.sizePageMapped,
				jobDest.buffersPlug,
				jobDest.positionVBB,
				sizePageMapped,
				length);
		
	}

	@Override
	public void set(
			VBBAccessor 		src,
			final long[] 		srcPositionAbs,
			final long[] 		length,
			final long[] 		positionAbs)
	{
		// Uses the same parallel walk as the batch get, bounded here by srcPositionAbs.length.
		for( int i = 0; i < srcPositionAbs.length; i++)
		{
			set(	src,
					srcPositionAbs[i],
					length[i],
					positionAbs[i]);
		}
	}

	@Override
	public byte get(
			final long 			positionAbs)
	{
		// Single-value reads use a fixed inc equal to the value's size in bytes, so only that many
		// bytes must fall inside the window.
		int inc = 1;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		return areaMem.getByte(
			positionAbs - jobPlug.positionVBBBasePlug);
	}

	@Override
	public char getChar(
			final long 			positionAbs)
	{
		int inc = 2;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		return areaMem.getChar(
			positionAbs - jobPlug.positionVBBBasePlug);
	}

	@Override
	public short getShort(
			final long 			positionAbs)
	{
		int inc = 2;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		return areaMem.getShort(
			positionAbs - jobPlug.positionVBBBasePlug);
	}

	@Override
	public int getInt(
			final long 			positionAbs)
	{
		int inc = 4;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		return areaMem.getInt(
			positionAbs - jobPlug.positionVBBBasePlug);
	}

	@Override
	public long getLong(
			final long 			positionAbs)
	{
		// For example, getLong at 4092 with mapJobPositionMaxAbs 4095 covers 4092..4099, which is
		// outside the window, so the plug is readied before the read.
		int inc = 8;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		return areaMem.getLong(
			positionAbs - jobPlug.positionVBBBasePlug);
	}

	@Override
	public float getFloat(
			final long 			positionAbs)
	{
		int inc = 4;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		return areaMem.getFloat(
			positionAbs - jobPlug.positionVBBBasePlug);
	}

	@Override
	public double getDouble(
			final long 			positionAbs)
	{
		int inc = 8;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 1, positionAbs, inc);
		}
		return areaMem.getDouble(
			positionAbs - jobPlug.positionVBBBasePlug);
	}


	@Override
	public VirtualByteBuffer get(
			final long 			positionAbs,
			final byte[]		value,
			final int			offset,
			final int			length)
	{
		
		
		// This variant is readied through the five-argument overload also used by the ByteBuffer
		// get, and the copy goes through the safe byte-array helper rather than areaMem.
		final VBBJobPlug jobSrc = checkReadyVirtualJob(
				1,
				1,
				offset,
				length,
				positionAbs);
		

		
		getByteArrayFromVirtualByteBufferSafe(
				value,
				offset,
				length,
				jobSrc.buffersPlug,
				jobSrc.positionVBB,
				sizePageMapped);
		
		
		// Returns this so that calls can be chained.
		return this;
	}

	@Override
	public VirtualByteBuffer put(
			final long 			positionAbs,
			final byte 			value)
	{
		// Single-value writes use the same inclusive window test as the reads, then store at the
		// plug-relative offset and return this.
		int inc = 1;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.putByte(
			positionAbs - jobPlug.positionVBBBasePlug,
			value);
		return this;
	}

	@Override
	public VirtualByteBuffer putChar(
			final long 			positionAbs,
			final char 			value)
	{
		int inc = 2;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.putChar(
			positionAbs - jobPlug.positionVBBBasePlug,
			value);
		return this;
	}

	@Override
	public VirtualByteBuffer putShort(
			final long 			positionAbs,
			final short 		value)
	{
		int inc = 2;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.putShort(
			positionAbs - jobPlug.positionVBBBasePlug,
			value);
		return this;
	}

	@Override
	public VirtualByteBuffer putInt(
			final long 			positionAbs,
			final int			value)
	{
		int inc = 4;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.putInt(
			positionAbs - jobPlug.positionVBBBasePlug,
			value);
		return this;
	}

	@Override
	public VirtualByteBuffer putLong(
			final long 			positionAbs,
			final long 			value)
	{
		int inc = 8;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.putLong(
			positionAbs - jobPlug.positionVBBBasePlug,
			value);
		return this;
	}

	@Override
	public VirtualByteBuffer putFloat(
			final long 			positionAbs,
			final float			value)
	{
		int inc = 4;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.putFloat(
			positionAbs - jobPlug.positionVBBBasePlug,
			value);
		return this;
	}

	@Override
	public VirtualByteBuffer putDouble(
			final long 			positionAbs,
			final double 		value)
	{
		int inc = 8;
		final long newPosition = positionAbs + inc - 1;
		if( positionAbs < mapJobPositionMinAbs || newPosition > mapJobPositionMaxAbs)
		{
			checkReadyVirtualJob( 2, positionAbs, inc);
		}
		areaMem.putDouble(
			positionAbs - jobPlug.positionVBBBasePlug,
			value);
		return this;
	}

	@Override
	public VirtualByteBuffer put(
			final long 			positionAbs,
			final byte[] 		value,
			final int 			offset,
			final int 			length)
	{
		
		
		// This is the write counterpart of the positional byte[] get: the plug is readied with
		// code 2, and the bytes are copied by the safe helper.
		final VBBJobPlug jobDest = checkReadyVirtualJob(
				2,
				1,
				offset,
				length,
				positionAbs);
		
		setByteArrayToVirtualByteBufferSafe(
				value,
				offset,
				length,
				jobDest.buffersPlug,
				jobDest.positionVBB,
				sizePageMapped);

		return this;
	}

}
