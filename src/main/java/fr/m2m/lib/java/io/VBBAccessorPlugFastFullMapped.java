/*
 * Implements every absolute read and write of a virtual byte buffer accessor by passing the
 * caller's array or buffer, the slice bounds, this accessor's nativeAccessorId and an absolute
 * position straight to static FastManagement methods. It keeps no position bookkeeping of its own.
 * The constructor refuses strategies whose storage type uses rolling mode, so every instance that
 * exists works on a non-rolling layout. Accessor-to-accessor copies pair this id with the other
 * accessor's id and leave FastManagement to move the bytes. The lifecycle hooks add nothing to
 * what VBBAccessorPlugFast already does.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobPlug;

import java.nio.ByteBuffer;

/**
 * 
 * VirtualByteBuffer Accessor Plug Fast Full Mapped 
 * 
 */
class VBBAccessorPlugFastFullMapped extends VBBAccessorPlugFast {

	/**
	 * protected constructor
	 * 
	 * @param strategy
	 *            VBBStrategy
	 */
	protected VBBAccessorPlugFastFullMapped(VBBStrategy strategy) {
		// The rolling check can only run after super(strategy), because a constructor must call
		// its superclass first. A rolling strategy therefore still goes through the superclass
		// constructor before it is rejected with a RuntimeException, and no instance is returned.
		super(strategy);
		if (strategy.storageType.useVBBModeRolling) {
			throw new RuntimeException(
					"strategy rolling is not compatible with this accessor plug");
		}
	}

	/**
	 * These three lifecycle overrides only forward to VBBAccessorPlugFast, so behavior here is
	 * exactly the superclass's; removing them would change nothing.
	 */
	@Override
	protected void initializeInternal() {
		super.initializeInternal();
	}

	@Override
	protected void setJobPlugFromStrategy(IVBBJobPlug ijobPlug) {
		super.setJobPlugFromStrategy(ijobPlug);
	}

	@Override
	protected void resetJobPlugFromStrategy(IVBBJobPlug ijobPlug) {
		super.resetJobPlugFromStrategy(ijobPlug);
	}

	/**
	 * Copies lengthArray values into dst starting at index indexArray, read from absolute
	 * positionAbs. The buffer's own position is neither read nor moved, and no range check is made
	 * in this class.
	 */
	@Override
	public void get(byte[] dst, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.getByteArrayFromVirtualByteBufferFastEx(dst,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	/**
	 * Same pattern as the byte read; only the array type changes, and it picks which
	 * FastManagement method is called.
	 */
	@Override
	public void get(short[] dst, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.getShortArrayFromVirtualByteBufferFastEx(dst,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void get(int[] dst, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.getIntArrayFromVirtualByteBufferFastEx(dst,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void get(long[] dst, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.getLongArrayFromVirtualByteBufferFastEx(dst,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void get(float[] dst, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.getFloatArrayFromVirtualByteBufferFastEx(dst,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void get(double[] dst, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.getDoubleArrayFromVirtualByteBufferFastEx(dst,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}

	@Override
	public void get(ByteBuffer dst, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.getByteBufferFromVirtualByteBufferFast(dst, indexArray,
				lengthArray, this.nativeAccessorId, positionAbs);
	}

	/**
	 * Copies from this accessor to dst. This accessor's id is the source at positionAbs, and dst's
	 * id is the target at dstPositionAbs. dst must be a VBBAccessorPlugFast or a subclass;
	 * otherwise the cast throws ClassCastException before any byte moves.
	 */
	@Override
	public void get(VBBAccessor dst, long dstPositionAbs, long length,
			long positionAbs) {
		FastManagement.setVirtualByteBufferToVirtualByteBufferFast(
				this.nativeAccessorId, positionAbs, length,
				((VBBAccessorPlugFast) dst).nativeAccessorId, dstPositionAbs);
	}

	/**
	 * The three position and length arrays go unchanged into a single FastManagement call, in the
	 * same source-then-target argument order as the single-range copy.
	 */
	@Override
	public void get(VBBAccessor dst, long[] dstPositionAbs, long[] length,
			long[] positionAbs) {
		FastManagement.setVBBToVBBMultiFast(this.nativeAccessorId,
				positionAbs, length,
				((VBBAccessorPlugFast) dst).nativeAccessorId, dstPositionAbs);
	}
	
	/**
	 * Writes mirror the reads: src supplies lengthArray values from indexArray, written at
	 * absolute positionAbs, with no change to the buffer's position.
	 */
	@Override
	public void set(byte[] src, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.setByteArrayToVirtualByteBufferFastEx(src,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void set(short[] src, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.setShortArrayToVirtualByteBufferFastEx(src,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void set(int[] src, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.setIntArrayToVirtualByteBufferFastEx(src,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void set(long[] src, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.setLongArrayToVirtualByteBufferFastEx(src,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void set(float[] src, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.setFloatArrayToVirtualByteBufferFastEx(src,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void set(double[] src, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.setDoubleArrayToVirtualByteBufferFastEx(src,
				indexArray, lengthArray, this.nativeAccessorId, positionAbs);
	}
	
	@Override
	public void set(ByteBuffer src, int indexArray, int lengthArray,
			long positionAbs) {
		FastManagement.setByteBufferToVirtualByteBufferFast(src, indexArray,
				lengthArray, this.nativeAccessorId, positionAbs);
	}

	/**
	 * Same FastManagement call as get(VBBAccessor, ...) with the roles swapped. src's id and
	 * srcPositionAbs are the source, and this accessor at positionAbs is the target. src must be a
	 * VBBAccessorPlugFast.
	 */
	@Override
	public void set(VBBAccessor src, long srcPositionAbs, long length,
			long positionAbs) {
		FastManagement.setVirtualByteBufferToVirtualByteBufferFast(
				((VBBAccessorPlugFast) src).nativeAccessorId, srcPositionAbs,
				length, this.nativeAccessorId, positionAbs);
	}

	@Override
	public void set(VBBAccessor src, long[] srcPositionAbs, long[] length,
			long[] positionAbs) {
		FastManagement.setVBBToVBBMultiFast(
				((VBBAccessorPlugFast) src).nativeAccessorId, srcPositionAbs,
				length, this.nativeAccessorId, positionAbs);
	}

	/**
	 * Each single-value read returns what FastManagement reads at positionAbs; nothing is cached
	 * on the Java side, so every call goes to FastManagement.
	 */
	@Override
	public byte get(long positionAbs) {
		return FastManagement.getByteValueFromVirtualByteBufferFastEx(
				this.nativeAccessorId, positionAbs);
	}

	@Override
	public char getChar(long positionAbs) {
		return FastManagement.getCharValueFromVirtualByteBufferFastEx(
				this.nativeAccessorId, positionAbs);
	}

	@Override
	public short getShort(long positionAbs) {
		return FastManagement.getShortValueFromVirtualByteBufferFastEx(
				this.nativeAccessorId, positionAbs);
	}

	@Override
	public int getInt(long positionAbs) {
		return FastManagement.getIntValueFromVirtualByteBufferFastEx(
				this.nativeAccessorId, positionAbs);
	}

	@Override
	public long getLong(long positionAbs) {
		return FastManagement.getLongValueFromVirtualByteBufferFastEx(
				this.nativeAccessorId, positionAbs);
	}

	@Override
	public float getFloat(long positionAbs) {
		return FastManagement.getFloatValueFromVirtualByteBufferFastEx(
				this.nativeAccessorId, positionAbs);
	}

	@Override
	public double getDouble(long positionAbs) {
		return FastManagement.getDoubleValueFromVirtualByteBufferFastEx(
				this.nativeAccessorId, positionAbs);
	}

	/**
	 * Uses the same FastManagement byte-array read as get(byte[], int, int, long), but takes the
	 * position first and returns this so that calls can be chained.
	 */
	@Override
	public VirtualByteBuffer get(long positionAbs, byte[] value, int offset, int length) {
		FastManagement.getByteArrayFromVirtualByteBufferFastEx(
				value, offset, length,
				this.nativeAccessorId, positionAbs);
		return this;
	}

	/**
	 * Single-value writes return this accessor itself, so several absolute puts at different
	 * positions can be chained.
	 */
	@Override
	public VirtualByteBuffer put(long positionAbs, byte value) {
		FastManagement.setByteValueToVirtualByteBufferFastEx(value,
				this.nativeAccessorId, positionAbs);
		return this;
	}

	@Override
	public VirtualByteBuffer putChar(long positionAbs, char value) {
		FastManagement.setCharValueToVirtualByteBufferFastEx(value,
				this.nativeAccessorId, positionAbs);
		return this;
	}

	@Override
	public VirtualByteBuffer putShort(long positionAbs, short value) {
		FastManagement.setShortValueToVirtualByteBufferFastEx(value,
				this.nativeAccessorId, positionAbs);
		return this;
	}

	@Override
	public VirtualByteBuffer putInt(long positionAbs, int value) {
		FastManagement.setIntValueToVirtualByteBufferFastEx(value,
				this.nativeAccessorId, positionAbs);
		return this;
	}

	@Override
	public VirtualByteBuffer putLong(long positionAbs, long value) {
		FastManagement.setLongValueToVirtualByteBufferFastEx(value,
				this.nativeAccessorId, positionAbs);
		return this;
	}

	@Override
	public VirtualByteBuffer putFloat(long positionAbs, float value) {
		FastManagement.setFloatValueToVirtualByteBufferFastEx(value,
				this.nativeAccessorId, positionAbs);
		return this;
	}

	@Override
	public VirtualByteBuffer putDouble(long positionAbs, double value) {
		FastManagement.setDoubleValueToVirtualByteBufferFastEx(value,
				this.nativeAccessorId, positionAbs);
		return this;
	}
	
	/**
	 * Byte-slice write with the position first, backed by the same FastManagement call as
	 * set(byte[], int, int, long).
	 */
	@Override
	public VirtualByteBuffer put(long positionAbs, byte[] value, int offset, int length) {
		FastManagement.setByteArrayToVirtualByteBufferFastEx(
				value, offset, length,
				this.nativeAccessorId, positionAbs);
		return this;
	}
	
}
