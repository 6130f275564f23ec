/*
 * Wraps a VBBAccessorPlug whose accessor type is not a writer and exposes it only for reading.
 * Each overridden get forwards its arguments unchanged to accessorPlug. Each overridden set or put
 * throws ExceptionReadOnly without touching the plug. Methods not overridden here, such as the
 * memory lock calls, keep the inherited VBBAccessorPlugPlug behaviour.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

public class VBBAccessorPlugPlugReadOnly extends VBBAccessorPlugPlug {

	public VBBAccessorPlugPlugReadOnly(VBBAccessorPlug source) {
		super(source);
		// The check runs after super(source), because accessorPlug is assigned there. A source
		// whose accessorType.writer is true is rejected, so this wrapper cannot be built over a
		// writer.
		if (accessorPlug.accessorType.writer==true) throw new ExceptionReadOnly();		
	}

	/**
	 * A non-static inner class, so each instance is tied to the enclosing accessor. It is
	 * unchecked, which means the void set methods and the chained put methods can throw it without
	 * declaring it.
	 */
	class ExceptionReadOnly extends RuntimeException{
		private static final long serialVersionUID = 1L;
		public ExceptionReadOnly(){
			super("VBB Accessor Read Only");
		}
	}

	/**
	 * Bulk reads are plain pass-throughs, with no argument checks added at this layer.
	 */
	@Override
	public void get(byte[] dst, int offset, int length, long positionAbs) {
		accessorPlug.get(dst, offset, length, positionAbs);			
	}

	@Override
	public void get(short[] dst, int offset, int length, long positionAbs) {
		accessorPlug.get(dst, offset, length, positionAbs);			
	}

	@Override
	public void get(int[] dst, int offset, int length, long positionAbs) {
		accessorPlug.get(dst, offset, length, positionAbs);			
	}

	@Override
	public void get(long[] dst, int offset, int length, long positionAbs) {
		accessorPlug.get(dst, offset, length, positionAbs);			
	}

	@Override
	public void get(float[] dst, int offset, int length, long positionAbs) {
		accessorPlug.get(dst, offset, length, positionAbs);			
	}

	@Override
	public void get(double[] dst, int offset, int length, long positionAbs) {
		accessorPlug.get(dst, offset, length, positionAbs);			
	}

	@Override
	public void get(ByteBuffer dst, int offset, int length, long positionAbs) {
		accessorPlug.get(dst, offset, length, positionAbs);			
	}

	@Override
	public void get(VBBAccessor dst, long dstPositionAbs, long length, long positionAbs) {
		accessorPlug.get(dst, dstPositionAbs, length, positionAbs);			
	}

	@Override
	public void get(VBBAccessor dst, long[] dstPositionAbs, long[] length, long[] positionAbs) {
		accessorPlug.get(dst, dstPositionAbs, length, positionAbs);			
	}

	@Override
	public void set(byte[] src, int offset, int length, long positionAbs) {
		// Every set overload fails the same way, whatever the arguments; no bounds or null check
		// runs first.
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(short[] src, int offset, int length, long positionAbs) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(int[] src, int offset, int length, long positionAbs) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(long[] src, int offset, int length, long positionAbs) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(float[] src, int offset, int length, long positionAbs) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(double[] src, int offset, int length, long positionAbs) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(ByteBuffer src, int offset, int length, long positionAbs) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(VBBAccessor src, long srcPositionAbs, long length, long positionAbs) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public void set(VBBAccessor src, long[] srcPositionAbs, long[] length, long[] positionAbs) {
		throw new ExceptionReadOnly();		
	}
	
	@Override
	public byte get(long positionAbs) {
		// Single-value reads return the wrapped plug's result unchanged.
		return accessorPlug.get(positionAbs);
	}

	@Override
	public char getChar(long positionAbs) {
		return accessorPlug.getChar(positionAbs);
	}

	@Override
	public short getShort(long positionAbs) {
		return accessorPlug.getShort(positionAbs);
	}

	@Override
	public int getInt(long positionAbs) {
		return accessorPlug.getInt(positionAbs);
	}

	@Override
	public long getLong(long positionAbs) {
		return accessorPlug.getLong(positionAbs);
	}

	@Override
	public float getFloat(long positionAbs) {
		return accessorPlug.getFloat(positionAbs);
	}

	@Override
	public double getDouble(long positionAbs) {
		return accessorPlug.getDouble(positionAbs);
	}

	@Override
	public VirtualByteBuffer get(long positionAbs, byte[] value, int offset, int length) {
		// The returned buffer is the one accessorPlug gives back, not this read-only wrapper.
		return accessorPlug.get(positionAbs, value, offset, length);
	}

	@Override
	public VirtualByteBuffer put(long positionAbs, byte value) {
		// The chained put overloads throw as well, so neither write family can reach the wrapped
		// plug.
		throw new ExceptionReadOnly();		
	}

	@Override
	public VirtualByteBuffer putChar(long positionAbs, char value) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public VirtualByteBuffer putShort(long positionAbs, short value) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public VirtualByteBuffer putInt(long positionAbs, int value) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public VirtualByteBuffer putLong(long positionAbs, long value) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public VirtualByteBuffer putFloat(long positionAbs, float value) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public VirtualByteBuffer putDouble(long positionAbs, double value) {
		throw new ExceptionReadOnly();		
	}

	@Override
	public VirtualByteBuffer put(long positionAbs, byte[] value, int offset, int length) {
		throw new ExceptionReadOnly();		
	};
	
}
