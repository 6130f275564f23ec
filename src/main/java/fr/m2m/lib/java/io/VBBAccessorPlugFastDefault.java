/*
 * Concrete fast accessor that performs every typed read, write and accessor-to-accessor copy
 * through FastManagement with the native handle. Each transfer first calls a try variant with the
 * offset positionAbs minus jobPlug.positionVBBBasePlug. When that returns false,
 * checkReadyVirtualJob runs with operation 1 for reads or 2 for writes, and the matching non-try
 * call repeats the transfer with the offset computed again from the current jobPlug. Single-value
 * reads use a can check instead of a try, then read through one native call on both paths. Batch
 * copies fall back to one single copy per entry.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

class VBBAccessorPlugFastDefault extends VBBAccessorPlugFast
	{
	protected VBBAccessorPlugFastDefault(
			VBBStrategy strategy
			)
		{
		super(strategy);
		}
	/**
	 * Reads lengthArray bytes into dst starting at indexArray. Example: positionAbs 5000 with
	 * positionVBBBasePlug 4096 reaches the native side as offset 904.
	 */
	@Override
	public void get(byte[] dst, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.tryGetByteArrayFromVirtualByteBufferFastEx(
						dst,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		// The offset passed below is read after this call, so it uses whatever jobPlug holds then,
		// not necessarily the one the try call used.
		checkReadyVirtualJob(1, dst, indexArray, lengthArray, positionAbs);
		FastManagement.getByteArrayFromVirtualByteBufferFastEx(
				dst,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * Same try, prepare, copy order as the byte[] read, for short elements; the preparation passes
	 * the array itself as its second argument.
	 */
	@Override
	public void get(short[] dst, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.tryGetShortArrayFromVirtualByteBufferFastEx(
						dst,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(1, dst, indexArray, lengthArray, positionAbs);
		FastManagement.getShortArrayFromVirtualByteBufferFastEx(
				dst,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * int elements; the two native calls take the same arguments apart from the offset, which is
	 * recomputed between them.
	 */
	@Override
	public void get(int[] dst, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.tryGetIntArrayFromVirtualByteBufferFastEx(
						dst,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(1, dst, indexArray, lengthArray, positionAbs);
		FastManagement.getIntArrayFromVirtualByteBufferFastEx(
				dst,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * long elements, same fallback order as the byte[] read.
	 */
	@Override
	public void get(long[] dst, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.tryGetLongArrayFromVirtualByteBufferFastEx(
						dst,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(1, dst, indexArray, lengthArray, positionAbs);
		FastManagement.getLongArrayFromVirtualByteBufferFastEx(
				dst,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * float elements, same fallback order as the byte[] read.
	 */
	@Override
	public void get(float[] dst, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.tryGetFloatArrayFromVirtualByteBufferFastEx(
						dst,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(1, dst, indexArray, lengthArray, positionAbs);
		FastManagement.getFloatArrayFromVirtualByteBufferFastEx(
				dst,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * double elements, same fallback order as the byte[] read.
	 */
	@Override
	public void get(double[] dst, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.tryGetDoubleArrayFromVirtualByteBufferFastEx(
						dst,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(1, dst, indexArray, lengthArray, positionAbs);
		FastManagement.getDoubleArrayFromVirtualByteBufferFastEx(
				dst,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * Reads into a ByteBuffer through the non-Ex native pair; dst is handed to both the native
	 * calls and checkReadyVirtualJob.
	 */
	@Override
	public void get(ByteBuffer dst, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.tryGetByteBufferFromVirtualByteBufferFast(
						dst,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(1, dst, indexArray, lengthArray, positionAbs); // read you job correctly
		FastManagement.getByteBufferFromVirtualByteBufferFast(
				dst,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}

	/**
	 * Copies lengthCopy from this accessor at positionAbs into dst at dstPositionAbs. dst must be
	 * a VBBAccessorPlugFast, or the casts throw ClassCastException, and each side's position
	 * becomes an offset from its own jobPlug base.
	 */
	@Override
	public void get(VBBAccessor dst, long dstPositionAbs, long lengthCopy, long positionAbs)
		{
		if( // could be fast
				FastManagement.trySetVirtualByteBufferToVirtualByteBufferFast(
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug), // long vbb_position,    
						lengthCopy, // long _size,
						((VBBAccessorPlugFast)dst).nativeAccessorId,
						(dstPositionAbs-((VBBAccessorPlug)dst).jobPlug.positionVBBBasePlug) // long vbb_dst_position
						)
			)
				{
				return;
				}
		// The destination position and length are narrowed to int only for this preparation call;
		// the native copy below still receives the long values.
		checkReadyVirtualJob(1, dst, (int)dstPositionAbs, (int)lengthCopy, positionAbs);
		FastManagement.setVirtualByteBufferToVirtualByteBufferFast(
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug), // long vbb_position,        
				lengthCopy, // long _size,
				((VBBAccessorPlugFast)dst).nativeAccessorId,
				(dstPositionAbs-((VBBAccessorPlug)dst).jobPlug.positionVBBBasePlug) // long vbb_dst_position
				);
		return;
		}	

	/**
	 * Batch copy: the native multi-copy receives the three position and length arrays as given. If
	 * it declines, every entry goes through the single get above, so each entry can prepare its
	 * own job.
	 */
	@Override
	public void get(VBBAccessor dst, long[] dstPositionAbs, long[] length, long[] positionAbs)
		{
		if( // could be fast
				FastManagement.trySetVBBToVBBMultiFast(
						nativeAccessorId,
						positionAbs, // long vbb_position[]
						length,
						((VBBAccessorPlugFast)dst).nativeAccessorId,
						dstPositionAbs // long dst_position[]
						)
			)
				return;
		// length and positionAbs must be at least as long as dstPositionAbs; with three entries
		// this makes three single copies, entry i using dstPositionAbs[i], length[i] and
		// positionAbs[i].
		for(int i=0;i<dstPositionAbs.length;i++)
			get(dst,dstPositionAbs[i],length[i],positionAbs[i]);
		return;
		}
	/**
	 * Writes lengthArray bytes from src into the buffer. It mirrors the byte[] read, but the
	 * fallback prepares with operation 2, the value every write in this class uses.
	 */
	@Override
	public void set(byte[] src, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.trySetByteArrayToVirtualByteBufferFastEx(
						src,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(2, src, indexArray, lengthArray, positionAbs);
		FastManagement.setByteArrayToVirtualByteBufferFastEx(
				src,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * short elements, same write order as the byte[] write.
	 */
	@Override
	public void set(short[] src, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.trySetShortArrayToVirtualByteBufferFastEx(
						src,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(2, src, indexArray, lengthArray, positionAbs);
		FastManagement.setShortArrayToVirtualByteBufferFastEx(
				src,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * int elements, same write order as the byte[] write.
	 */
	@Override
	public void set(int[] src, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.trySetIntArrayToVirtualByteBufferFastEx(
						src,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(2, src, indexArray, lengthArray, positionAbs);
		FastManagement.setIntArrayToVirtualByteBufferFastEx(
				src,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * long elements, same write order as the byte[] write.
	 */
	@Override
	public void set(long[] src, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.trySetLongArrayToVirtualByteBufferFastEx(
						src,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(2, src, indexArray, lengthArray, positionAbs);
		FastManagement.setLongArrayToVirtualByteBufferFastEx(
				src,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * float elements, same write order as the byte[] write.
	 */
	@Override
	public void set(float[] src, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.trySetFloatArrayToVirtualByteBufferFastEx(
						src,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(2, src, indexArray, lengthArray, positionAbs);
		FastManagement.setFloatArrayToVirtualByteBufferFastEx(
				src,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * double elements, same write order as the byte[] write.
	 */
	@Override
	public void set(double[] src, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.trySetDoubleArrayToVirtualByteBufferFastEx(
						src,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(2, src, indexArray, lengthArray, positionAbs);
		FastManagement.setDoubleArrayToVirtualByteBufferFastEx(
				src,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * Writes from a ByteBuffer through the non-Ex native pair, preparing with operation 2 when the
	 * try call declines.
	 */
	@Override
	public void set(ByteBuffer src, int indexArray, int lengthArray, long positionAbs)
		{
		if(
				FastManagement.trySetByteBufferToVirtualByteBufferFast(
						src,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return;
		checkReadyVirtualJob(2, src, indexArray, lengthArray, positionAbs);
		FastManagement.setByteBufferToVirtualByteBufferFast(
				src,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		}
	/**
	 * Copies from src into this accessor. The native arguments are ordered source handle and
	 * offset, size, then this handle and offset, which swaps the roles used by
	 * get(VBBAccessor,...). src must be a VBBAccessorPlugFast.
	 */
	@Override
	public void set(VBBAccessor src, long srcPositionAbs, long lengthCopy, long positionAbs)
		{
		if( // could be fast
				FastManagement.trySetVirtualByteBufferToVirtualByteBufferFast(
						((VBBAccessorPlugFast)src).nativeAccessorId,
						(srcPositionAbs-((VBBAccessorPlug)src).jobPlug.positionVBBBasePlug), // long vbb_position,    
						lengthCopy, // long _size,
						this.nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug) // long vbb_dst_position
						)
			)
				{
				return;
				}
		// As in the copying get, the source position and length are narrowed to int only for this
		// call.
		checkReadyVirtualJob(2, src, (int)srcPositionAbs, (int)lengthCopy, positionAbs);
		FastManagement.setVirtualByteBufferToVirtualByteBufferFast(
				((VBBAccessorPlugFast)src).nativeAccessorId,
				(srcPositionAbs-((VBBAccessorPlug)src).jobPlug.positionVBBBasePlug), // long vbb_position,    
				lengthCopy, // long _size,
				this.nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug) // long vbb_dst_position
				);
		return;
		}	
	/**
	 * Batch copy into this accessor. If the native multi-copy declines, each entry falls back to
	 * the single set above; length and positionAbs must be at least as long as srcPositionAbs.
	 */
	@Override
	public void set(VBBAccessor src, long[] srcPositionAbs, long[] length, long[] positionAbs)
		{
		if( // could be fast
				FastManagement.trySetVBBToVBBMultiFast(
						((VBBAccessorPlugFast)src).nativeAccessorId,
						srcPositionAbs, // long vbb_position[]
						length,
						this.nativeAccessorId,
						positionAbs // long dst_position[]
						)
			)
				return;
		for(int i=0;i<srcPositionAbs.length;i++)
			set(src,srcPositionAbs[i],length[i],positionAbs[i]);
		return;
		}
	//#region JAVA API
	@Override
	public byte get(long positionAbs)
		{
		// Unlike the transfers, a single-value read only asks whether the native side can serve
		// it; if not, the job is prepared first. Both paths read the value from the one native get
		// call below. The second argument 1 matches the byte width.
		if(!FastManagement.canGetByteValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			checkReadyVirtualJob(1, 1, 0, 1, positionAbs); // read you job correctly
		return FastManagement.getByteValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		}

	@Override
	public char getChar(long positionAbs)
		{
		// char and short pass width 2 to the preparation.
		if(!FastManagement.canGetCharValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			checkReadyVirtualJob(1, 2, 0, 1, positionAbs); // read you job correctly
		return FastManagement.getCharValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		}

	@Override
	public short getShort(long positionAbs)
		{
		if(!FastManagement.canGetShortValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			checkReadyVirtualJob(1, 2, 0, 1, positionAbs); // read you job correctly
		return FastManagement.getShortValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		}

	@Override
	public int getInt(long positionAbs)
		{
		// int and float pass 4; long and double pass 8.
		if(!FastManagement.canGetIntValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			checkReadyVirtualJob(1, 4, 0, 1, positionAbs); // read you job correctly
		return FastManagement.getIntValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		}

	@Override
	public long getLong(long positionAbs)
		{
		if(!FastManagement.canGetLongValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			checkReadyVirtualJob(1, 8, 0, 1, positionAbs); // read you job correctly
		return FastManagement.getLongValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		}

	@Override
	public float getFloat(long positionAbs)
		{
		if(!FastManagement.canGetFloatValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			checkReadyVirtualJob(1, 4, 0, 1, positionAbs); // read you job correctly
		return FastManagement.getFloatValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		}

	@Override
	public double getDouble(long positionAbs)
		{
		if(!FastManagement.canGetDoubleValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			checkReadyVirtualJob(1, 8, 0, 1, positionAbs); // read you job correctly
		return FastManagement.getDoubleValueFromVirtualByteBufferFastEx( nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		}

	/**
	 * Byte-array read in the java.nio argument order, returning this for chaining; the preparation
	 * passes 1 where get(byte[],...) passes the array.
	 */
	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer get(long positionAbs, byte[] value, int indexArray, int lengthArray)
		{
		if(
				FastManagement.tryGetByteArrayFromVirtualByteBufferFastEx(
						value,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return this;
		checkReadyVirtualJob(1, 1, indexArray, lengthArray, positionAbs); // read you job correctly
		FastManagement.getByteArrayFromVirtualByteBufferFastEx(
				value,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		return this;
		}

	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer put(long positionAbs, byte value)
		{
		// Single-value writes use try variants: a true result means the value is already stored,
		// so the method returns at once.
		if(FastManagement.trySetByteValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			return this;
		// Otherwise the job is prepared with operation 2 and width 1, then the value is stored at
		// the recomputed offset.
		checkReadyVirtualJob(2, 1, 0, 1, positionAbs); // read you job correctly
		FastManagement.setByteValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		return this;
		}

	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer putChar(long positionAbs, char value)
		{
		// char and short pass width 2 on the fallback.
		if(FastManagement.trySetCharValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			return this;
		checkReadyVirtualJob(2, 2, 0, 1, positionAbs); // read you job correctly
		FastManagement.setCharValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		return this;
		}

	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer putShort(long positionAbs, short value)
		{
		if(FastManagement.trySetShortValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			return this;
		checkReadyVirtualJob(2, 2, 0, 1, positionAbs); // read you job correctly
		FastManagement.setShortValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		return this;
		}

	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer putInt(long positionAbs, int value)
		{
		// int and float pass width 4 on the fallback.
		if(FastManagement.trySetIntValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			return this;
		checkReadyVirtualJob(2, 4, 0, 1, positionAbs); // read you job correctly
		FastManagement.setIntValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		return this;
		}

	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer putLong(long positionAbs, long value)
		{
		// long and double pass width 8 on the fallback.
		if(FastManagement.trySetLongValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			return this;
		checkReadyVirtualJob(2, 8, 0, 1, positionAbs); // read you job correctly
		FastManagement.setLongValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		return this;
		}

	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer putFloat(long positionAbs, float value)
		{
		if(FastManagement.trySetFloatValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			return this;
		checkReadyVirtualJob(2, 4, 0, 1, positionAbs); // read you job correctly
		FastManagement.setFloatValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		return this;
		}

	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer putDouble(long positionAbs, double value)
		{
		if(FastManagement.trySetDoubleValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) ))
			return this;
		checkReadyVirtualJob(2, 8, 0, 1, positionAbs); // read you job correctly
		FastManagement.setDoubleValueToVirtualByteBufferFastEx( value, nativeAccessorId, (positionAbs-jobPlug.positionVBBBasePlug) );
		return this;
		}

	/**
	 * Byte-array write in the java.nio argument order, returning this. It mirrors set(byte[],...)
	 * but passes 1 as the second preparation argument.
	 */
	@Override
	public fr.m2m.lib.java.io.VirtualByteBuffer put(long positionAbs, byte[] value, int indexArray, int lengthArray)
		{
		if(
				FastManagement.trySetByteArrayToVirtualByteBufferFastEx(
						value,
						indexArray,
						lengthArray,
						nativeAccessorId,
						(positionAbs-jobPlug.positionVBBBasePlug)
						)
			)
				return this;
		checkReadyVirtualJob(2, 1, indexArray, lengthArray, positionAbs); // read you job correctly
		FastManagement.setByteArrayToVirtualByteBufferFastEx(
				value,
				indexArray,
				lengthArray,
				nativeAccessorId,
				(positionAbs-jobPlug.positionVBBBasePlug)
				);
		return this;
		}
	//#endregion

	}
