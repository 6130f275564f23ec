/*
 * Wraps each lifecycle step of a native accessor in a small static method that holds the one
 * class-wide lock nativeSynchro around a private native call: creating the accessor, setting its
 * buffer count, passing it buffer addresses, clearing them, destroying it, and reading statistics.
 * An accessor object supplies its id through IFastManagement.nativeAccessorId on every call, and
 * destroyAccessor calls back into it once the native side has been handed the id. The limit
 * setters and every data-moving method are native declarations called directly, without that lock.
 * The data-moving methods cover typed arrays, ByteBuffers, single values, accessor-to-accessor and
 * raw copies, in an Ex form that names the accessor by id and a form that takes only a position.
 * Because the class is final, its protected members are reachable only from this package.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

/**
 * 	A "raw" interface to the interop manager for Java/native data transfers.
 */
public final class FastManagement
{
	/**
	 * Implemented by the Java object that owns one native accessor; the wrappers below keep no id
	 * of their own and read it from this object each time they run.
	 */
	protected static interface IFastManagement
	{
		/**
		 * Id handed to each lifecycle native call; removeAllByteBuffer treats 0, the value of
		 * NATIVE_ID_NULL, as no native accessor and skips its native call.
		 */
		public long nativeAccessorId();
		/**
		 * Called by destroyAccessor inside the lock and only after nativeDestroyAccessor has
		 * already received the id, so whatever this does to the object's id does not change what
		 * native code was given.
		 */
		public void destroyAccessorId();
	}
	/**
	 * internal number limitation for various specific operations, particularly to transfer byte buffers data.
	 */
	public static final long NATIVE_ID_NULL = 0;
	/**
	 * Lowest non-negative limit value, paired with Long.MAX_VALUE below as the two extremes of the
	 * long limit that setVirtualByteBufferArrayCriticalLimit takes.
	 */
	public static final long VBBArrayCriticalLimit_NEVER_USE_CRITICAL = 0;
	/**
	 * Largest long value, so no long size can be greater than this limit.
	 */
	public static final long VBBArrayCriticalLimit_ALWAYS_USE_CRITICAL = Long.MAX_VALUE;
	/**
	 * 100 * (1024 * 1024) = 104,857,600, that is 100 MiB if the limit counts bytes; the product is
	 * computed in int and only then widened to long, which is fine here but would overflow for a
	 * multiplier above 2047 unless one factor is written as a long literal.
	 */
	public static final long VBBArrayCriticalLimit_DEFAULT_LIMIT = 100 * (1024 * 1024);	
		
	/**
	 * One lock shared by every accessor, so no two threads are ever inside the wrapped lifecycle
	 * or statistics calls at the same time; the native methods declared directly further down do
	 * not take it.
	 */
	private final static Object nativeSynchro = new Object();
	
	/**
	 * Returns the id that nativeCreateAccessor reports for the given buffer capacity and total
	 * capacity; holding the lock keeps creation from interleaving with another thread's buffer
	 * setup or destruction through these wrappers.
	 */
	public static long createAccessor(IFastManagement vbbAccessor, int byteBufferCapacity, long vbbCapacity)
	{
		synchronized(nativeSynchro)
		{
			return nativeCreateAccessor(byteBufferCapacity, vbbCapacity);
		}
	}
	/**
	 * Forwards the buffer count, the per-buffer capacity and an absolute map position to the
	 * accessor's native side; the id is read from the accessor inside the lock, so the call uses
	 * whatever id the accessor holds at that moment.
	 */
	public static void setCountOfByteBuffer(IFastManagement vbbAccessor, int countOfByteBuffer, int byteBufferCapacity, long mapPositionAbs)
	{
		synchronized(nativeSynchro)
		{
			nativeSetCountOfByteBuffer(vbbAccessor.nativeAccessorId(), countOfByteBuffer, byteBufferCapacity, mapPositionAbs);
		}
	}
	/**
	 * Gives the native side a raw address and a capacity for the slot at byteBufferIndex; the
	 * address travels as a plain long, and this wrapper forwards index, address and capacity
	 * unchanged.
	 */
	public static void setByteBufferAt(IFastManagement vbbAccessor, int byteBufferIndex, long byteBufferAddr, int byteBufferCapacity)
	{
		synchronized(nativeSynchro)
		{
			nativeSetByteBufferAt(vbbAccessor.nativeAccessorId(), byteBufferIndex, byteBufferAddr, byteBufferCapacity);
		}
	}
	/**
	 * Clears the accessor's buffers on the native side, or does nothing when the accessor reports
	 * no id.
	 */
	public static void removeAllByteBuffer(IFastManagement vbbAccessor)
	{
		synchronized(nativeSynchro)
		{
			// Compares with the literal 0, the same value as NATIVE_ID_NULL, so this can be called
			// whenever the accessor reports 0 without reaching native code; nativeAccessorId is
			// called twice, both times inside the lock.
			if(vbbAccessor.nativeAccessorId() != 0)
			{
				nativeRemoveAllByteBuffer(vbbAccessor.nativeAccessorId());
			}
		}
	}
	/**
	 * Releases the native accessor, then notifies the Java object; unlike removeAllByteBuffer
	 * there is no 0 check, so the id reaches native code as it is.
	 */
	public static void destroyAccessor(IFastManagement vbbAccessor)
	{
		synchronized(nativeSynchro)
		{
			// Must run before destroyAccessorId: the callback comes last, so native code always
			// receives the id the accessor held on entry, whatever the callback changes
			// afterwards.
			nativeDestroyAccessor(vbbAccessor.nativeAccessorId());
			vbbAccessor.destroyAccessorId();
		}
	}
	/**
	 * Asks native code to take a statistics snapshot; the three getters below take the same lock,
	 * so none of them runs while an accessor is being created, changed or destroyed through these
	 * wrappers.
	 */
	protected static void createStatisticSnapshot()
	{
		synchronized(nativeSynchro)
		{
			nativeCreateStatisticSnapshot();
		}
	}
	/**
	 * Each of the three getters returns the long its native call reports, and the lock is released
	 * as soon as that value is returned.
	 */
	protected static long getNAICount()
	{
		synchronized(nativeSynchro)
		{
			return nativeGetNAICount();			
		}		
	}
	protected static long getBBICount()
	{
		synchronized(nativeSynchro)
		{
			return nativeGetBBICount();			
		}		
	}
	protected static long getNAICapacityTotal()
	{
		synchronized(nativeSynchro)
		{
			return nativeGetNAICapacityTotal();			
		}		
	}
	/**
	 * Sets the limit used by native accessors to decide when to use array critical access.
	 * @param newCriticalLimit the new limit.
	 */
	protected final static native void setVirtualByteBufferArrayCriticalLimit(long newCriticalLimit);
	/**
	 * Per-accessor form of the limit above, chosen by accessorId; unlike the lifecycle wrappers,
	 * it and its getter are native methods called without nativeSynchro.
	 */
	protected final static native void setVirtualByteBufferAccessorInfoLimit(long newCriticalLimit, long accessorId);
	/**
	 * Reads back the per-accessor limit for accessorId.
	 */
	protected final static native long getVirtualByteBufferAccessorInfoLimit(long accessorId);

	/**
	 * Private native lifecycle and statistics entry points, reachable only through the locked
	 * wrappers above, which is what serialises every call to them.
	 */
	private final static native long nativeCreateAccessor(int byteBufferCapacity, long vbbCapacity);
	private final static native void nativeSetCountOfByteBuffer(long accessorId, int countOfByteBuffer, int byteBufferCapacity, long mapPositionAbs);
	/**
	 * Receives the index, the raw address and the capacity exactly as setByteBufferAt passed them.
	 */
	private final static native void nativeSetByteBufferAt(long accessorId, int byteBufferIndex, long byteBufferAddr, int byteBufferCapacity);
	private final static native void nativeRemoveAllByteBuffer(long accessorId);
	/**
	 * Receives the id from destroyAccessor as is, including 0 when the accessor reports it.
	 */
	private final static native void nativeDestroyAccessor(long accessorId);
	private final static native void nativeCreateStatisticSnapshot ();
	private final static native long nativeGetNAICount();
	private final static native long nativeGetBBICount();
	private final static native long nativeGetNAICapacityTotal();
	// Get bytes from VBB.
	protected final static native void getByteArrayFromVirtualByteBufferFastEx(byte[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	/**
	 * The Ex readers take the Java array with its offset and count, then the accessor id and the
	 * position inside the accessor; the seven methods differ only in element type, and the array
	 * parameter is named bytes even for non-byte arrays.
	 */
	protected final static native void getShortArrayFromVirtualByteBufferFastEx(short[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void getCharArrayFromVirtualByteBufferFastEx(char[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void getIntArrayFromVirtualByteBufferFastEx(int[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void getLongArrayFromVirtualByteBufferFastEx(long[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void getFloatArrayFromVirtualByteBufferFastEx(float[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void getDoubleArrayFromVirtualByteBufferFastEx(double[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	// Set bytes To VBB.
	protected final static native void setByteArrayToVirtualByteBufferFastEx(byte[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	/**
	 * The Ex writers use the same argument order as the Ex readers, with the Java array as the
	 * data written to the accessor.
	 */
	protected final static native void setShortArrayToVirtualByteBufferFastEx(short[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void setCharArrayToVirtualByteBufferFastEx(char[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void setIntArrayToVirtualByteBufferFastEx(int[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void setLongArrayToVirtualByteBufferFastEx(long[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void setFloatArrayToVirtualByteBufferFastEx(float[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native void setDoubleArrayToVirtualByteBufferFastEx(double[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);

	/**
	 * These readers take no accessor id: only the position is passed, so which accessor they act
	 * on is not chosen by any argument here.
	 */
	protected final static native void getByteArrayFromVirtualByteBufferFast(byte[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void getShortArrayFromVirtualByteBufferFast(short[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void getCharArrayFromVirtualByteBufferFast(char[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void getIntArrayFromVirtualByteBufferFast(int[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void getLongArrayFromVirtualByteBufferFast(long[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void getFloatArrayFromVirtualByteBufferFast(float[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void getDoubleArrayFromVirtualByteBufferFast(double[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	// Set bytes To VBB.
	protected final static native void setByteArrayToVirtualByteBufferFast(byte[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	/**
	 * The non-Ex writers likewise take only a position and no accessor id.
	 */
	protected final static native void setShortArrayToVirtualByteBufferFast(short[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void setCharArrayToVirtualByteBufferFast(char[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void setIntArrayToVirtualByteBufferFast(int[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void setLongArrayToVirtualByteBufferFast(long[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void setFloatArrayToVirtualByteBufferFast(float[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native void setDoubleArrayToVirtualByteBufferFast(double[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	
	// Get bytes from VBB.
	protected final static native boolean tryGetByteArrayFromVirtualByteBufferFastEx(byte[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	/**
	 * The try readers have the same parameters as the void Ex readers but return a boolean,
	 * leaving the caller to act on the result.
	 */
	protected final static native boolean tryGetShortArrayFromVirtualByteBufferFastEx(short[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean tryGetCharArrayFromVirtualByteBufferFastEx(char[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean tryGetIntArrayFromVirtualByteBufferFastEx(int[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean tryGetLongArrayFromVirtualByteBufferFastEx(long[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean tryGetFloatArrayFromVirtualByteBufferFastEx(float[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean tryGetDoubleArrayFromVirtualByteBufferFastEx(double[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	// Set bytes To VBB.
	protected final static native boolean trySetByteArrayToVirtualByteBufferFastEx(byte[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	/**
	 * The try writers have the same parameters as the void Ex writers and also return a boolean.
	 */
	protected final static native boolean trySetShortArrayToVirtualByteBufferFastEx(short[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean trySetCharArrayToVirtualByteBufferFastEx(char[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean trySetIntArrayToVirtualByteBufferFastEx(int[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean trySetLongArrayToVirtualByteBufferFastEx(long[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean trySetFloatArrayToVirtualByteBufferFastEx(float[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean trySetDoubleArrayToVirtualByteBufferFastEx(double[] bytes, int bytesOffset, int bytesCount, long accessorId, long vbbPosition);

	/**
	 * The try forms without an accessor id take the same arguments as the void forms without one.
	 */
	protected final static native boolean tryGetByteArrayFromVirtualByteBufferFast(byte[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean tryGetShortArrayFromVirtualByteBufferFast(short[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean tryGetCharArrayFromVirtualByteBufferFast(char[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean tryGetIntArrayFromVirtualByteBufferFast(int[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean tryGetLongArrayFromVirtualByteBufferFast(long[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean tryGetFloatArrayFromVirtualByteBufferFast(float[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean tryGetDoubleArrayFromVirtualByteBufferFast(double[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	// Set bytes To VBB.
	protected final static native boolean trySetByteArrayToVirtualByteBufferFast(byte[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	/**
	 * The try writers without an accessor id mirror the void writers without one and return a
	 * boolean.
	 */
	protected final static native boolean trySetShortArrayToVirtualByteBufferFast(short[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean trySetCharArrayToVirtualByteBufferFast(char[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean trySetIntArrayToVirtualByteBufferFast(int[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean trySetLongArrayToVirtualByteBufferFast(long[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean trySetFloatArrayToVirtualByteBufferFast(float[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	protected final static native boolean trySetDoubleArrayToVirtualByteBufferFast(double[] bytes, int bytesOffset, int bytesCount, long vbbPosition);
	// ByteBuffer Get / set
	protected final static native void getByteBufferFromVirtualByteBufferFast(ByteBuffer byteBuffer, long byteBufferOffset, long bytesCount, long accessorId, long vbbPosition);
	/**
	 * The ByteBuffer forms use a long offset and count, unlike the int offset and count of the
	 * array forms, and all four take an accessor id.
	 */
	protected final static native void setByteBufferToVirtualByteBufferFast(ByteBuffer byteBuffer, long byteBufferOffset, long bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean tryGetByteBufferFromVirtualByteBufferFast(ByteBuffer byteBuffer, long byteBufferOffset, long bytesCount, long accessorId, long vbbPosition);
	protected final static native boolean trySetByteBufferToVirtualByteBufferFast(ByteBuffer byteBuffer, long byteBufferOffset, long bytesCount, long accessorId, long vbbPosition);
	// VBB to VBB.
	protected final static native void setVirtualByteBufferToVirtualByteBufferFast(long toAccessor, long toAccessorPosition, long fromAccessor, long fromAccessorPosition, long bytesCount);
	/**
	 * A copy between two accessors takes the destination accessor and position first, then the
	 * source accessor and position, then the count, the same target-before-source order that
	 * copyMemoryFast uses.
	 */
	protected final static native boolean trySetVirtualByteBufferToVirtualByteBufferFast(long toAccessor, long toAccessorPosition, long fromAccessor, long fromAccessorPosition, long bytesCount);
	// VBB to VBB Multiple.
	protected final static native void setVBBToVBBMultiFast(long fromAccessor, long[] toAccessors, long[] toAccessorsPositions, long countOfBytes, long[] fromAccessorsPositions);
	/**
	 * The multi-target copy declared just above and this try form take the source accessor first,
	 * the reverse of the single copy, then arrays of target ids and target positions, one count
	 * shared by all targets, and an array of source positions; the Java side compares none of the
	 * array lengths.
	 */
	protected final static native boolean trySetVBBToVBBMultiFast(long fromAccessor, long[] toAccessors, long[] toAccessorsPositions, long countOfBytes, long[] fromAccessorsPositions);
	// Raw memory copy.
	protected final static native void copyMemoryFast(long targetAddress, long sourceAddress, long bytesCount);

	/**
	 * The single-value Ex readers return one value of the named type read from accessorId at
	 * vbbPosition.
	 */
	protected final static native byte getByteValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native short getShortValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native char getCharValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native int getIntValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native long getLongValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native float getFloatValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native double getDoubleValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	
	/**
	 * The single-value Ex writers take the value first, then the accessor id and the position; the
	 * value parameter is named b in every type.
	 */
	protected final static native void setByteValueToVirtualByteBufferFastEx(byte b, long accessorId, long vbbPosition);
	protected final static native void setShortValueToVirtualByteBufferFastEx(short b, long accessorId, long vbbPosition);
	protected final static native void setCharValueToVirtualByteBufferFastEx(char b, long accessorId, long vbbPosition);
	protected final static native void setIntValueToVirtualByteBufferFastEx(int b, long accessorId, long vbbPosition);
	protected final static native void setLongValueToVirtualByteBufferFastEx(long b, long accessorId, long vbbPosition);
	protected final static native void setFloatValueToVirtualByteBufferFastEx(float b, long accessorId, long vbbPosition);
	protected final static native void setDoubleValueToVirtualByteBufferFastEx(double b, long accessorId, long vbbPosition);

	/**
	 * The non-Ex single-value readers take only a position.
	 */
	protected final static native byte getByteValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native short getShortValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native char getCharValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native int getIntValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native long getLongValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native float getFloatValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native double getDoubleValueFromVirtualByteBufferFast(long vbbPosition);

	/**
	 * The non-Ex single-value writers take the value and a position, with no accessor id.
	 */
	protected final static native void setByteValueToVirtualByteBufferFast(byte b, long vbbPosition);
	protected final static native void setShortValueToVirtualByteBufferFast(short b, long vbbPosition);
	protected final static native void setCharValueToVirtualByteBufferFast(char b, long vbbPosition);
	protected final static native void setIntValueToVirtualByteBufferFast(int b, long vbbPosition);
	protected final static native void setLongValueToVirtualByteBufferFast(long b, long vbbPosition);
	protected final static native void setFloatValueToVirtualByteBufferFast(float b, long vbbPosition);
	protected final static native void setDoubleValueToVirtualByteBufferFast(double b, long vbbPosition);
	
	/**
	 * The can methods take the same arguments as the Ex single-value readers but return a boolean
	 * instead of the value.
	 */
	protected final static native boolean canGetByteValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native boolean canGetShortValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native boolean canGetCharValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native boolean canGetIntValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native boolean canGetLongValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native boolean canGetFloatValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	protected final static native boolean canGetDoubleValueFromVirtualByteBufferFastEx(long accessorId, long vbbPosition);
	
	/**
	 * The trySet Ex methods take the same arguments as the Ex single-value writers and return a
	 * boolean.
	 */
	protected final static native boolean trySetByteValueToVirtualByteBufferFastEx(byte b, long accessorId, long vbbPosition);
	protected final static native boolean trySetShortValueToVirtualByteBufferFastEx(short b, long accessorId, long vbbPosition);
	protected final static native boolean trySetCharValueToVirtualByteBufferFastEx(char b, long accessorId, long vbbPosition);
	protected final static native boolean trySetIntValueToVirtualByteBufferFastEx(int b, long accessorId, long vbbPosition);
	protected final static native boolean trySetLongValueToVirtualByteBufferFastEx(long b, long accessorId, long vbbPosition);
	protected final static native boolean trySetFloatValueToVirtualByteBufferFastEx(float b, long accessorId, long vbbPosition);
	protected final static native boolean trySetDoubleValueToVirtualByteBufferFastEx(double b, long accessorId, long vbbPosition);

	/**
	 * The can methods without an accessor id take only a position and return a boolean.
	 */
	protected final static native boolean canGetByteValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native boolean canGetShortValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native boolean canGetCharValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native boolean canGetIntValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native boolean canGetLongValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native boolean canGetFloatValueFromVirtualByteBufferFast(long vbbPosition);
	protected final static native boolean canGetDoubleValueFromVirtualByteBufferFast(long vbbPosition);

	/**
	 * The trySet methods without an accessor id take a value and a position and return a boolean.
	 */
	protected final static native boolean trySetByteValueToVirtualByteBufferFast(byte b, long vbbPosition);
	protected final static native boolean trySetShortValueToVirtualByteBufferFast(short b, long vbbPosition);
	protected final static native boolean trySetCharValueToVirtualByteBufferFast(char b, long vbbPosition);
	protected final static native boolean trySetIntValueToVirtualByteBufferFast(int b, long vbbPosition);
	protected final static native boolean trySetLongValueToVirtualByteBufferFast(long b, long vbbPosition);
	protected final static native boolean trySetFloatValueToVirtualByteBufferFast(float b, long vbbPosition);
	protected final static native boolean trySetDoubleValueToVirtualByteBufferFast(double b, long vbbPosition);
}
