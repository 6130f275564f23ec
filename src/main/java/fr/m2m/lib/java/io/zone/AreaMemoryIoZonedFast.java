/*
 * Wraps a direct source area and limits typed reads and writes to an inclusive byte range
 * [positionMin, positionMax], given in the source's own positions and not rebased to zero.
 * setPositionMinMax checks the range against the source size and caches the source's object and
 * address. The typed accessors then hand those cached values to Unsafe together with a checked
 * offset. Bulk copies and array transfers check only the zoned side and delegate to the source
 * with the position unchanged, while put and get go straight to the source's putByte and getByte.
 */
package fr.m2m.lib.java.io.zone;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import sun.misc.Unsafe;

// Restricts access to a source area to the range [positionMin, positionMax].
@Deprecated
public  class AreaMemoryIoZonedFast implements IAreaMemoryIoDirect
{
	protected final IAreaMemoryIoDirect source;
	protected final Unsafe unsafe;
	
	protected boolean areaValided = false;
	protected Object obj;
	protected long addr;
	protected long size;
	/**
	 * Public bounds, inclusive at both ends and in source positions; positionLen caches their
	 * span.
	 */
	public long positionMin;
	public long positionMax;
	protected long positionLen;
	
	public AreaMemoryIoZonedFast(IAreaMemoryIoDirect source, long positionMin, long positionMax)
	{
		super();
		if (source == null)
			throw new NullPointerException();
		this.source = source;
		// Runs before unsafe is assigned, which works because setPositionMinMax does not use it.
		setPositionMinMax(positionMin, positionMax);
		unsafe = M2mUnsafe.getUnsafeStatic();
	}

	@Override
	public void set(ByteBuffer src, int indexSrc, int lengthSrc, long posDst)
	{
		throw new RuntimeException("not implemented");
	}
	
	@Override
	public void get(ByteBuffer dst, int indexDst, int lengthDst, long posSrc)
	{
		throw new RuntimeException("not implemented");
	}

	public void setPositionMinMax(long posMin, long posMax)
	{
		// All three checks run before any field changes, so a rejected range leaves the previous
		// zone in place. posMax must be below the source size: for size 100 the widest zone is 0
		// to 99, giving positionLen 100.
		if (posMin < 0)
			throw new M2mUnsafe.MIndexOutOfBoundsException("position min is negatif");
		if (posMax >= source.getSize())
			throw new M2mUnsafe.MIndexOutOfBoundsException("position max is outside capacity");
		if (posMax < posMin)
			throw new M2mUnsafe.MIndexOutOfBoundsException("position max <= positionmin");

		// The object and address are snapshots of the source taken now. The typed accessors use
		// these copies, so later changes in the source reach them only after another call here.
		obj = source.getObj();
		addr = source.getAddr();
		size = source.getSize();
		positionMin = posMin;
		positionMax = posMax;
		positionLen = posMax - posMin + 1;
		// A source with neither a backing object nor a native address is rejected.
		if (obj == null && addr == 0)
			throw new RuntimeException("area not valid");
		areaValided = true;
	}
	
	public IAreaMemoryIoDirect getSource()
	{
		return source;
	}

	@Override
	public Object getObj()
	{
		// Returns the source's live values rather than the cached copies, and getSize reports the
		// whole source, not the zone length.
		return source.getObj();
	}

	@Override
	public long getAddr()
	{
		return source.getAddr();
	}

	@Override
	public long getSize()
	{
		return source.getSize();
	}

	@Override
	public void clear()
	{
		// Resets the zone to 0..0 with no object or address and also clears the source.
		// setPositionMinMax must run again before the typed accessors are used.
		areaValided = false;
		obj = null;
		addr = 0;
		size = 0;
		positionMin = 0;
		positionMax = 0;
		positionLen = 0;
		source.clear();
	}

	@Override
	public int getCounterModification()
	{
		return source.getCounterModification();
	}

	@Override
	public AtomicInteger getCounterModificationAtomic()
	{
		return source.getCounterModificationAtomic();
	}
	
	@Override
	public final void put(long position, byte value)
	{
		// Delegates to the source's putByte rather than using the cached object and address.
		source.putByte(position, value);
	}

	@Override
	public final byte get(long position)
	{
		return source.getByte(position);
	}
	
	final long checkIndex(long position, long size)
	{
		// The second test keeps the whole access inside the zone. With positionMin 10 and
		// positionMax 19, a 4-byte access at 16 passes because 19-16+1 = 4, while one at 17 leaves
		// 3 bytes and throws.
		if (position < positionMin || ((positionMax - position + 1) < size))
			 throw new M2mUnsafe.MIndexOutOfBoundsException();
		return position;
	}

	final long addrCheckIndex(long position, long size)
	{
		if (position < positionMin || ((positionMax - position + 1) < size))
			 throw new M2mUnsafe.MIndexOutOfBoundsException();
		// Unsafe's object-relative accessors take the cached object plus an offset, formed here as
		// the cached address plus the checked position.
		return addr + position;
	}

	@Override
	public byte getByte(long position)
	{
		return unsafe.getByte(obj, addrCheckIndex(position, 1));
	}

	@Override
	public char getChar(long position)
	{
		return unsafe.getChar(obj, addrCheckIndex(position, 2));
	}

	@Override
	public short getShort(long position)
	{
		return unsafe.getShort(obj, addrCheckIndex(position, 2));
	}

	@Override
	public int getInt(long position)
	{
		return unsafe.getInt(obj, addrCheckIndex(position, 4));
	}

	@Override
	public long getLong(long position)
	{
		return unsafe.getLong(obj, addrCheckIndex(position, 8));
	}

	@Override
	public float getFloat(long position)
	{
		return unsafe.getFloat(obj, addrCheckIndex(position, 4));
	}

	@Override
	public double getDouble(long position)
	{
		return unsafe.getDouble(obj, addrCheckIndex(position, 8));
	}
	
	@Override
	public void putByte(long position, byte value)
	{
		unsafe.putByte(obj, addrCheckIndex(position, 1), value);
	}

	@Override
	public void putChar(long position, char value)
	{
		unsafe.putChar(obj, addrCheckIndex(position, 2), value);
	}

	@Override
	public void putShort(long position, short value)
	{
		unsafe.putShort(obj, addrCheckIndex(position, 2), value);
	}

	@Override
	public void putInt(long position, int value)
	{
		unsafe.putInt(obj, addrCheckIndex(position, 4), value);
	}

	@Override
	public void putLong(long position, long value)
	{
		unsafe.putLong(obj, addrCheckIndex(position, 8), value);
	}

	@Override
	public void putFloat(long position, float value)
	{
		unsafe.putFloat(obj, addrCheckIndex(position, 4), value);
	}

	@Override
	public void putDouble(long position, double value)
	{
		unsafe.putDouble(obj, addrCheckIndex(position, 8), value);
	}
	
	@Override
	public void putMemory(IAreaMemoryIo src, long posSrc, long posDst, long size)
	{
		// Only the destination side is checked against the zone. posSrc and size go to the source
		// unchanged, so any limit on src is left to the source.
		source.putMemory(src, posSrc, checkIndex(posDst, size), size);
	}

	@Override
	public IAreaMemoryIo getMemory(IAreaMemoryIo dst, long posSrc, long posDst, long size)
	{
		// Here the zone is the side being read, so posSrc is checked and posDst passes through.
		return source.getMemory(dst , checkIndex(posSrc, size), posDst, size);
	}

	@Override
	public void putMemory(IAreaMemoryIo src, long size)
	{
		// Both shortcuts start at position 0, which passes the check only when positionMin is 0.
		putMemory(src, 0, 0, size);
	}

	@Override
	public IAreaMemoryIo getMemory(IAreaMemoryIo dst, long size)
	{
		return getMemory(dst, 0, 0, size);
	}

	protected long checkPositionSrc(long posSrc, Object objDst, int indexDst, int lengthDst)
	{
		// The byte length is the element count times the scale M2mUnsafe reports for the
		// destination array. If that scale is 4, lengthDst 3 needs 12 bytes starting at posSrc.
		long scale = M2mUnsafe.sizeArrayScaleObject(objDst);
		long size = scale * lengthDst;
		if (posSrc < positionMin || ((positionMax - posSrc + 1) < size))
			 throw new M2mUnsafe.MIndexOutOfBoundsException();
		return posSrc;
	}

	@Override
	public void get(byte[] dst, int indexDst, int lengthDst, long posSrc)
	{
		// The checked position goes to the source unchanged, so array transfers use source
		// positions just as the typed accessors do.
		source.get(dst, indexDst, lengthDst, checkPositionSrc(posSrc, dst, indexDst, lengthDst));
	}

	@Override
	public void get(short[] dst, int indexDst, int lengthDst, long posSrc)
	{
		source.get(dst, indexDst, lengthDst, checkPositionSrc(posSrc, dst, indexDst, lengthDst));
	}

	@Override
	public void get(int[] dst, int indexDst, int lengthDst, long posSrc)
	{
		source.get(dst, indexDst, lengthDst, checkPositionSrc(posSrc, dst, indexDst, lengthDst));
	}

	@Override
	public void get(long[] dst, int indexDst, int lengthDst, long posSrc)
	{
		source.get(dst, indexDst, lengthDst, checkPositionSrc(posSrc, dst, indexDst, lengthDst));
	}

	@Override
	public void get(float[] dst, int indexDst, int lengthDst, long posSrc)
	{
		source.get(dst, indexDst, lengthDst, checkPositionSrc(posSrc, dst, indexDst, lengthDst));
	}

	@Override
	public void get(double[] dst, int indexDst, int lengthDst, long posSrc)
	{
		source.get(dst, indexDst, lengthDst, checkPositionSrc(posSrc, dst, indexDst, lengthDst));
	}

	protected long checkPositionDst(long posDst, Object objSrc, int indexSrc, int lengthSrc)
	{
		// Mirror of checkPositionSrc for writes: the scaled element count of the source array must
		// fit between posDst and positionMax.
		long scale = M2mUnsafe.sizeArrayScaleObject(objSrc);
		long size = scale * lengthSrc;
		if (posDst < positionMin || ((positionMax - posDst + 1) < size))
			 throw new M2mUnsafe.MIndexOutOfBoundsException();
		return posDst;
	}
	
	@Override
	public void set(byte[] src, int indexSrc, int lengthSrc, long posDst)
	{
		source.set(src, indexSrc, lengthSrc, checkPositionDst(posDst, src, indexSrc, lengthSrc));
	}

	@Override
	public void set(short[] src, int indexSrc, int lengthSrc, long posDst)
	{
		source.set(src, indexSrc, lengthSrc, checkPositionDst(posDst, src, indexSrc, lengthSrc));
	}

	@Override
	public void set(int[] src, int indexSrc, int lengthSrc, long posDst)
	{
		source.set(src, indexSrc, lengthSrc, checkPositionDst(posDst, src, indexSrc, lengthSrc));
	}

	@Override
	public void set(long[] src, int indexSrc, int lengthSrc, long posDst)
	{
		source.set(src, indexSrc, lengthSrc, checkPositionDst(posDst, src, indexSrc, lengthSrc));
	}

	@Override
	public void set(float[] src, int indexSrc, int lengthSrc, long posDst)
	{
		source.set(src, indexSrc, lengthSrc, checkPositionDst(posDst, src, indexSrc, lengthSrc));
	}

	@Override
	public void set(double[] src, int indexSrc, int lengthSrc, long posDst)
	{
		source.set(src, indexSrc, lengthSrc, checkPositionDst(posDst, src, indexSrc, lengthSrc));
	}
	
}
