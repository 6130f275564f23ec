/*
 * Wraps a VBBAccessorPlug so that any exception raised by a memory lock or a read or write is
 * rethrown as an unchecked RuntimeException, and the accessor is disposed first when the cause is
 * an InterruptedException. Every overridden operation runs the same way: it forwards the call
 * inside a try block, and on failure it hands the exception to manageException, which always
 * throws. The two typed helpers let methods with a return value end their catch block with a
 * return statement, even though no value is ever actually produced on that path.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.vbb.AreaMemoryIoFactory;

import java.nio.ByteBuffer;

public class VBBAccessorPlugPlugInterrupt extends VBBAccessorPlugPlug {

	public VBBAccessorPlugPlugInterrupt(VBBAccessorPlug source) {
		super(source);
	}

	/**
	 * Central failure path for every override: an InterruptedException triggers dispose() before
	 * anything is rethrown. Every exception, including ones that are already unchecked, is then
	 * wrapped in a new RuntimeException, so callers see the original only as its cause. This
	 * method never returns normally.
	 */
	void manageException(Exception e){
		if (e instanceof InterruptedException) dispose();
		throw new RuntimeException(e);
	}

	/**
	 * Lets primitive getters write "return manageExceptionValue(e)" in their catch block; the zero
	 * is never delivered, because manageException throws first.
	 */
	byte manageExceptionValue(Exception e){
		manageException(e);
		return (byte) 0;
	}

	/**
	 * Same role as manageExceptionValue for the chained put and get methods; returning this only
	 * satisfies the return type, since manageException always throws before it.
	 */
	VBBAccessor manageExceptionVBBaccessor(Exception e){
		manageException(e);
		return this;
	}

	/**
	 * The lock methods delegate to the superclass implementation, while the data methods below
	 * call accessorPlug directly. Any behaviour VBBAccessorPlugPlug adds to reads and writes is
	 * therefore bypassed here.
	 */
	@Override
	public void lockMemory(long positionAbs, int size) {
		try{
			super.lockMemory(positionAbs, size);
		}catch(Exception e){ manageException(e); };
	}
	
	@Override
	public AreaMemoryIoFactory lockMemoryAccess(long positionAbs, int size) {
		try{
			return super.lockMemoryAccess(positionAbs, size);
		}catch(Exception e){ manageException(e); };
		// Reached only if manageException returned normally, which it never does; the throw lets
		// the method compile without a return value after the catch.
		throw new RuntimeException();
	}

	@Override
	public boolean unlockMemory() 
	{
		try{		
			return super.unlockMemory();			
		}catch(Exception e){ manageException(e); };
		// Unreachable for the same reason; it only completes the method for the compiler.
		return false;
	}
	
	/**
	 * Bulk reads into caller arrays go straight to the wrapped plug; the offset, length and
	 * positionAbs values are passed through unchanged and are not checked here.
	 */
	@Override
	public void get(byte[] dst, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.get(dst, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	@Override
	public void get(short[] dst, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.get(dst, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	@Override
	public void get(int[] dst, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.get(dst, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	@Override
	public void get(long[] dst, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.get(dst, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	@Override
	public void get(float[] dst, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.get(dst, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	@Override
	public void get(double[] dst, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.get(dst, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	@Override
	public void get(ByteBuffer dst, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.get(dst, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	@Override
	public void get(VBBAccessor dst, long dstPositionAbs, long length, long positionAbs) {
		try{			
			accessorPlug.get(dst, dstPositionAbs, length, positionAbs);			
		}catch(Exception e){ manageException(e); };
	}

	/**
	 * Multi-range copy: the three arrays are forwarded together, and any failure in any range goes
	 * through the same wrap-and-rethrow path.
	 */
	@Override
	public void get(VBBAccessor dst, long[] dstPositionAbs, long[] length, long[] positionAbs) {
		try{			
			accessorPlug.get(dst, dstPositionAbs, length, positionAbs);	
		}catch(Exception e){ manageException(e); };
	}

	/**
	 * Bulk writes mirror the bulk reads: same argument order, same delegation, and the same
	 * exception handling.
	 */
	@Override
	public void set(byte[] src, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.set(src, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(short[] src, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.set(src, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(int[] src, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.set(src, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(long[] src, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.set(src, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(float[] src, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.set(src, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(double[] src, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.set(src, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(ByteBuffer src, int offset, int length, long positionAbs) {
		try{			
			accessorPlug.set(src, offset, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(VBBAccessor src, long srcPositionAbs, long length, long positionAbs) {
		try{			
			accessorPlug.set(src, srcPositionAbs, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}

	@Override
	public void set(VBBAccessor src, long[] srcPositionAbs, long[] length, long[] positionAbs) {
		try{			
			accessorPlug.set(src, srcPositionAbs, length, positionAbs);			
		}catch(Exception e){ manageException(e); };		
	}
	
	/**
	 * Single-value getters return the wrapped plug's value directly; only the failure path differs
	 * from plain delegation.
	 */
	@Override
	public byte get(long positionAbs) {
		try{
			return accessorPlug.get(positionAbs);
		}catch(Exception e){ return manageExceptionValue(e); }
	}

	@Override
	public char getChar(long positionAbs) {
		// The cast of the byte zero exists only so the catch expression matches the declared
		// return type; the value is never returned.
		try{
			return accessorPlug.getChar(positionAbs);		
		}catch(Exception e){ return (char) manageExceptionValue(e); }
	}

	@Override
	public short getShort(long positionAbs) {
		try{
			return accessorPlug.getShort(positionAbs);		
		}catch(Exception e){ return (short) manageExceptionValue(e); }
	}

	@Override
	public int getInt(long positionAbs) {
		try{
			return accessorPlug.getInt(positionAbs);		
		}catch(Exception e){ return (int) manageExceptionValue(e); }
	}

	@Override
	public long getLong(long positionAbs) {
		try{
			return accessorPlug.getLong(positionAbs);
		}catch(Exception e){ return (long) manageExceptionValue(e); }
	}

	@Override
	public float getFloat(long positionAbs) {
		try{
			return accessorPlug.getFloat(positionAbs);		
		}catch(Exception e){ return (float) manageExceptionValue(e); }
	}

	@Override
	public double getDouble(long positionAbs) {
		try{
			return accessorPlug.getDouble(positionAbs);		
		}catch(Exception e){ return (double) manageExceptionValue(e); }
	}

	/**
	 * On success the result is whatever accessorPlug returns, not necessarily this wrapper; this
	 * is returned only on the path that cannot complete.
	 */
	@Override
	public VirtualByteBuffer get(long positionAbs, byte[] value, int offset, int length) {
		try{
			return accessorPlug.get(positionAbs, value, offset, length);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer put(long positionAbs, byte value) {
		try{
			return accessorPlug.put(positionAbs, value);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer putChar(long positionAbs, char value) {
		try{
			return accessorPlug.putChar(positionAbs, value);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer putShort(long positionAbs, short value) {
		try{
			return accessorPlug.putShort(positionAbs, value);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer putInt(long positionAbs, int value) {
		try{
			return accessorPlug.putInt(positionAbs, value);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer putLong(long positionAbs, long value) {
		try{
			return accessorPlug.putLong(positionAbs, value);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer putFloat(long positionAbs, float value) {
		try{
			return accessorPlug.putFloat(positionAbs, value);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer putDouble(long positionAbs, double value) {
		try{
			return accessorPlug.putDouble(positionAbs, value);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	}

	@Override
	public VirtualByteBuffer put(long positionAbs, byte[] value, int offset, int length) {
		// Array put follows the same pattern as the single-value puts above.
		try{
			return accessorPlug.put(positionAbs, value, offset, length);		
		}catch(Exception e){ return manageExceptionVBBaccessor(e); }
	};
	
}
