/*
 * Completes VBBAccessorPlugPlug by sending every absolute read and write, bulk and single-value,
 * to the wrapped VBBAccessorPlug with the same arguments. The parent's relative get and put call
 * these absolute methods at the job plug position. Together they give a VirtualByteBuffer whose
 * storage access is entirely that of the wrapped plug. No bounds, position or type checks are
 * added here.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

/**
 * 
 * VBBAccessorPlugPlugDefault
 * 
 */
public class VBBAccessorPlugPlugDefault extends VBBAccessorPlugPlug {

	/**
	 * public constructor
	 * 
	 * @param srcAccessorPlug
	 *            source AccessorPlug
	 */
	public VBBAccessorPlugPlugDefault(VBBAccessorPlug srcAccessorPlug) {
		// Adds no state of its own, so an instance is fully defined by the plug it wraps.
		super(srcAccessorPlug);
	}

	@Override
	public void get(byte[] dst, int offset, int length,
			long positionAbs) {
		// Bulk reads pass offset, length and positionAbs unchanged. positionAbs is absolute, so
		// the wrapper's position is neither used nor moved.
		this.accessorPlug.get(dst, offset, length, positionAbs);
	}

	@Override
	public void get(short[] dst, int offset, int length,
			long positionAbs) {
		this.accessorPlug.get(dst, offset, length, positionAbs);
	}

	@Override
	public void get(int[] dst, int offset, int length,
			long positionAbs) {
		this.accessorPlug.get(dst, offset, length, positionAbs);
	}

	@Override
	public void get(long[] dst, int offset, int length,
			long positionAbs) {
		this.accessorPlug.get(dst, offset, length, positionAbs);
	}

	@Override
	public void get(float[] dst, int offset, int length,
			long positionAbs) {
		this.accessorPlug.get(dst, offset, length, positionAbs);
	}

	@Override
	public void get(double[] dst, int offset, int length,
			long positionAbs) {
		this.accessorPlug.get(dst, offset, length, positionAbs);
	}
	
	@Override
	public void get(ByteBuffer dst, int offset, int length, long positionAbs) {
		this.accessorPlug.get(dst, offset, length, positionAbs);
	}

	/**
	 * dst is passed through as it is, so whatever the wrapped plug requires of the other accessor
	 * applies here as well.
	 */
	@Override
	public void get(VBBAccessor dst, long dstPositionAbs, long length,
			long positionAbs) {
		this.accessorPlug.get(dst, dstPositionAbs, length, positionAbs);
	}

	@Override
	public void get(VBBAccessor dst, long[] dstPositionAbs, long[] length,
			long[] positionAbs) {
		this.accessorPlug.get(dst, dstPositionAbs, length, positionAbs);
	}

	@Override
	public void set(byte[] src, int offset, int length,
			long positionAbs) {
		// Bulk writes mirror the reads, forwarding the source slice and the absolute position
		// unchanged.
		this.accessorPlug.set(src, offset, length, positionAbs);
	}

	@Override
	public void set(short[] src, int offset, int length,
			long positionAbs) {
		this.accessorPlug.set(src, offset, length, positionAbs);
	}

	@Override
	public void set(int[] src, int offset, int length,
			long positionAbs) {
		this.accessorPlug.set(src, offset, length, positionAbs);
	}

	@Override
	public void set(long[] src, int offset, int length,
			long positionAbs) {
		this.accessorPlug.set(src, offset, length, positionAbs);
	}

	@Override
	public void set(float[] src, int offset, int length,
			long positionAbs) {
		this.accessorPlug.set(src, offset, length, positionAbs);
	}

	@Override
	public void set(double[] src, int offset, int length,
			long positionAbs) {
		this.accessorPlug.set(src, offset, length, positionAbs);
	}
	
	@Override
	public void set(ByteBuffer src, int offset, int length,
			long positionAbs) {
		this.accessorPlug.set(src, offset, length, positionAbs);
	}

	@Override
	public void set(VBBAccessor src, long srcPositionAbs, long length,
			long positionAbs) {
		this.accessorPlug.set(src, srcPositionAbs, length, positionAbs);
	}

	@Override
	public void set(VBBAccessor src, long[] srcPositionAbs, long[] length,
			long[] positionAbs) {
		this.accessorPlug.set(src, srcPositionAbs, length, positionAbs);
	}

	@Override
	public byte get(long positionAbs) {
		// Single-value reads return exactly what the wrapped plug returns. The parent's relative
		// getX methods call these and then advance the job plug position.
		return this.accessorPlug.get(positionAbs);
	}

	@Override
	public char getChar(long positionAbs) {
		return this.accessorPlug.getChar(positionAbs);
	}

	@Override
	public short getShort(long positionAbs) {
		return this.accessorPlug.getShort(positionAbs);
	}

	@Override
	public int getInt(long positionAbs) {
		return this.accessorPlug.getInt(positionAbs);
	}

	@Override
	public long getLong(long positionAbs) {
		return this.accessorPlug.getLong(positionAbs);
	}

	@Override
	public float getFloat(long positionAbs) {
		return this.accessorPlug.getFloat(positionAbs);
	}

	@Override
	public double getDouble(long positionAbs) {
		return this.accessorPlug.getDouble(positionAbs);
	}

	@Override
	public VirtualByteBuffer get(long positionAbs, byte[] value, int offset, int length) {
		// Returns the wrapped plug's result rather than this wrapper, so chained calls continue on
		// whatever the plug returns; VBBAccessorPlugFastFullMapped, for one, returns itself.
		return this.accessorPlug.get(positionAbs, value, offset, length);
	}

	@Override
	public VirtualByteBuffer put(long positionAbs, byte value) {
		// Single-value writes likewise return the wrapped plug's return value. The parent's
		// relative putX methods ignore it and return the wrapper instead.
		return this.accessorPlug.put(positionAbs, value);
	}

	@Override
	public VirtualByteBuffer putChar(long positionAbs, char value) {
		return this.accessorPlug.putChar(positionAbs, value);
	}

	@Override
	public VirtualByteBuffer putShort(long positionAbs, short value) {
		return this.accessorPlug.putShort(positionAbs, value);
	}

	@Override
	public VirtualByteBuffer putInt(long positionAbs, int value) {
		return this.accessorPlug.putInt(positionAbs, value);
	}

	@Override
	public VirtualByteBuffer putLong(long positionAbs, long value) {
		return this.accessorPlug.putLong(positionAbs, value);
	}

	@Override
	public VirtualByteBuffer putFloat(long positionAbs, float value) {
		return this.accessorPlug.putFloat(positionAbs, value);
	}

	@Override
	public VirtualByteBuffer putDouble(long positionAbs, double value) {
		return this.accessorPlug.putDouble(positionAbs, value);
	}
	
	@Override
	public VirtualByteBuffer put(long positionAbs, byte[] value, int offset, int length) {
		// Byte-slice write at an absolute position, forwarded unchanged. The parent's put(byte[])
		// calls it with offset 0 and the full array length.
		return this.accessorPlug.put(positionAbs, value, offset, length);
	}

}
