/*
 * Base for memory areas: it holds the area's byte size, a validity flag and a modification
 * counter, and supplies index checking plus bulk copies between the area and Java primitive
 * arrays. clear() sets size to zero, marks the area invalid and takes a fresh value from the
 * atomic counter. The constructor calls clear(), so with the base clear() a new area starts empty
 * with counter 1. The array get and set overloads all go through copyAreaToArray or
 * copyArrayToArea, which bind one lazily created AreaMemoryIoAlone to the array and hand the byte
 * copy to getMemory or putMemory. The single-byte put and get delegate to putByte and getByte.
 */
package fr.m2m.lib.java.io.head;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.alone.AreaMemoryIoAlone;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import sun.misc.Unsafe;

/**
 * Area of memory.
 */
public abstract class AreaMemoryBase implements IAreaMemoryIo {


	/**
	 * Fetched once from M2mUnsafe when the class is initialised.
	 */
	protected static Unsafe unsafeStatic = M2mUnsafe.getUnsafeStatic();
	
	// reference size of standard element
	public static final int SIZE_BYTE = 1;
	/**
	 * Byte widths passed as the width argument of index checks: char and short share 2, int and
	 * float 4, long and double 8.
	 */
	public static final int SIZE_CHAR = 2;
	public static final int SIZE_SHORT = 2;
	public static final int SIZE_INT = 4;
	public static final int SIZE_LONG = 8;
	public static final int SIZE_FLOAT = 4;
	public static final int SIZE_DOUBLE = 8;
	
	/**
	 * Set to false by clear(); nothing in this class sets it to true.
	 */
	protected boolean areaValided;
	
	protected long size;
	/**
	 * Holds the atomic counter's value from the most recent clear(), so it can be read without
	 * touching the atomic.
	 */
	protected int counterModification;
	/**
	 * Initialised as a field, before the constructor body runs, which is required because the
	 * constructor's clear() increments it.
	 */
	protected final AtomicInteger counterModificationAtomic = new AtomicInteger(0);
	
	//
	// private zone
	//
	private AreaMemoryIoAlone areaTmp;

	
	//
	// constructor
	//
	protected AreaMemoryBase (){
		this.clear();		
	}

	//	
	// declareex
	//
	@Override
	public int getCounterModification() {
		return this.counterModification;
	}
	
	@Override
	public AtomicInteger getCounterModificationAtomic() {
		return this.counterModificationAtomic;
	}
	
	//
	// declare
	//
	@Override
	public void clear() {
		// Increments first and then copies the new value, so each clear() moves the counter
		// forward by one: 1 after construction, 2 after the next clear(), and so on.
		counterModification = counterModificationAtomic.incrementAndGet();
		this.size = 0;
		this.areaValided = false;			
	}
	
	
	protected abstract void validationAreaMemory();

	@Override
	public void set(final ByteBuffer src, final int indexSrc, final int lengthSrc, final long posDst) {
		throw new RuntimeException("not implemented");
	}

	@Override
	public void get(final ByteBuffer dst, final int indexDst, final int lengthDst, final long posSrc) {
		throw new RuntimeException("not implemented");
	}

	@Override
	public long getSize() {
		return size;
	}

	/**
	 * Written as size > this.size - position rather than position + size > this.size, and with
	 * position >= 0 tested first the subtraction cannot overflow. With this.size 16 and size 4,
	 * position 12 passes (4 > 4 is false) and position 13 fails (4 > 3). The parameter size
	 * shadows the field.
	 */
	final long checkIndex (final long position, final long size) {
		if (position < 0 || size > this.size - position) {
			throw new M2mUnsafe.MIndexOutOfBoundsException();
		}
		return position;
	}

	@Override
	public final void put(final long position, final byte value) {
		putByte (position, value);
	}

	@Override
	public final byte get(final long position) {
		return getByte(position);
	}

	
	//
	// zone tmp
	//
	
	protected AreaMemoryIoAlone getAreaTmp () {
		// Created on first use and then reused, so every array copy from this area goes through
		// the same AreaMemoryIoAlone, rebound each time with setArrayObjectX.
		if (this.areaTmp == null) {
			this.areaTmp = new AreaMemoryIoAlone();			
		}
		return this.areaTmp;
	}
	
	protected void copyAreaToArray (final IAreaMemoryIo areaSrc, final long posSrc, final Object objDst, final int indexDst, final int lengthDst) {

		// Element index and count become a byte offset and a byte count by multiplying by the
		// scale M2mUnsafe reports for the array; with a scale of 4, indexDst 2 and lengthDst 3
		// give a byte offset of 8 and 12 bytes.
		final long scale = M2mUnsafe.sizeArrayScaleObject (objDst);
		final long size = scale * lengthDst;
		final long posDst = scale * indexDst;
		
		final AreaMemoryIoAlone areaDst = getAreaTmp(); 
		
		// The temporary area is bound to the destination array before getMemory on the source area
		// copies size bytes from posSrc into it at posDst.
		areaDst.setArrayObjectX(objDst);
		areaSrc.getMemory(areaDst, posSrc, posDst, size);
	}

	protected void copyArrayToArea (final Object objSrc, final int indexSrc, final int lengthSrc, final IAreaMemoryIo areaDst, final long posDst) {

		
		// Mirror of copyAreaToArray: the same scale rule turns elements into bytes, and the copy
		// runs through putMemory on the destination area.
		final long scale = M2mUnsafe.sizeArrayScaleObject (objSrc);
		final long size = scale * lengthSrc;
		final long posSrc = scale * indexSrc;

		final AreaMemoryIoAlone areaSrc = getAreaTmp(); 

		areaSrc.setArrayObjectX(objSrc);
		areaDst.putMemory(areaSrc, posSrc, posDst, size);
		
	}
	//
	// get
	//
	@Override
	public void get(final byte[] dst, final int indexDst, final int lengthDst, final long posSrc) {
		// posSrc is a byte position in this area, while indexDst and lengthDst count array
		// elements.
		copyAreaToArray (this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(final short[] dst, final int indexDst, final int lengthDst, final long posSrc) {
		copyAreaToArray (this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(final int[] dst, final int indexDst, final int lengthDst, final long posSrc) {
		copyAreaToArray (this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(final long[] dst, final int indexDst, final int lengthDst, final long posSrc) {
		copyAreaToArray (this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(final float[] dst, final int indexDst, final int lengthDst, final long posSrc) {
		copyAreaToArray (this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(final double[] dst, final int indexDst, final int lengthDst, final long posSrc) {
		copyAreaToArray (this, posSrc, dst, indexDst, lengthDst);
	}

	//
	// set
	//

	@Override
	public void set(final byte[] src, final int indexSrc, final int lengthSrc, final long posDst) {
		// Every array overload of set passes this area as the destination; posDst is a byte
		// position, while indexSrc and lengthSrc count elements.
		copyArrayToArea (src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(final short[] src, final int indexSrc, final int lengthSrc, final long posDst) {
		copyArrayToArea (src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(final int[] src, final int indexSrc, final int lengthSrc, final long posDst) {
		copyArrayToArea (src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(final long[] src, final int indexSrc, final int lengthSrc, final long posDst) {
		copyArrayToArea (src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(final float[] src, final int indexSrc, final int lengthSrc, final long posDst) {
		copyArrayToArea (src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(final double[] src, final int indexSrc, final int lengthSrc, final long posDst) {
		copyArrayToArea (src, indexSrc, lengthSrc, this, posDst);
	}

	
}
