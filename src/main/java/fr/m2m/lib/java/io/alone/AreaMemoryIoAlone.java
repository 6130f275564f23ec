/*
 * Gives bounds-checked read, write and bulk copy access to one memory region through
 * sun.misc.Unsafe. The region can be raw native memory, a direct ByteBuffer, a primitive array or
 * a boxed value, always addressed as a base object plus an offset. Each setter first clears the
 * state, then stores the base object, offset and byte size, then sets the accessible window
 * [positionMin, positionMax] through setPositionMinMax, which calls validationAreaMemory. Only a
 * successful validation stores the Unsafe instance and marks the area valid. The typed get and put
 * methods throw MIndexOutOfBoundsException when an access would leave the window, while canAccess
 * and the tryPut methods return false instead; copies between areas check both windows before
 * Unsafe.copyMemory, and array transfers reuse one lazily created temporary area that wraps the
 * caller's array.
 */
package fr.m2m.lib.java.io.alone;

import fr.m2m.lib.java.io.M2MUnsafeOffHeap;
import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.M2mUnsafe.MIndexOutOfBoundsException;
import fr.m2m.lib.java.io.declare.IAreaMemoryDirect;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declare.IAreaMemoryIoSetTry;
import fr.m2m.lib.java.io.declareex.IAreaMemoryAlone;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoMultiple;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryZoned;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryZonedShift;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoZoned;
import fr.m2m.lib.java.io.declareex.IAreaMemoryShift;
import fr.m2m.lib.java.io.head.AreaMemoryDataNativeBase;
import fr.m2m.lib.java.io.head.AreaMemoryIoAbstract;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import sun.misc.Unsafe;
import sun.nio.ch.DirectBuffer;

public class AreaMemoryIoAlone implements IAreaMemoryAlone, IAreaMemoryDirect, IAreaMemoryIo, IAreaMemoryIoSetTry, IAreaMemoryIoDirect,
		IAreaMemoryIoTryDirect, IAreaMemoryIoZoned, IAreaMemoryIoTryZoned, IAreaMemoryShift, IAreaMemoryIoTryZonedShift {

	/**
	 * Sentinel returned by tryAddrCheckIndex when the area has no Unsafe or the access leaves the
	 * window; the tryPut methods compare against it before writing.
	 */
	final long Addr_Invalide = -1;

	/**
	 * Byte widths passed as the size argument of the range checks; each typed accessor uses the
	 * width of its Java primitive, so getLong at position p needs bytes p through p+7 inside the
	 * window.
	 */
	public final static int SIZE_BYTE = 1;
	public final static int SIZE_CHAR = 2;
	public final static int SIZE_SHORT = 2;
	public final static int SIZE_INT = 4;
	public final static int SIZE_LONG = 8;
	public final static int SIZE_FLOAT = 4;
	public final static int SIZE_DOUBLE = 8;

	/**
	 * Non-null only after a successful validationAreaMemory; canAccess and the try methods treat
	 * null as an invalid area.
	 */
	protected Unsafe unsafe;
	protected boolean areaValided;
	/**
	 * When null, addr is used as an absolute native address (raw memory or a direct buffer); when
	 * set, addr is the offset of the data inside this object, so the same Unsafe call form serves
	 * both cases.
	 */
	protected Object obj;
	protected long addr; // adress absolute xor addresse relative
	protected long size;
	/**
	 * Copied from counterModificationAtomic after each increment, so the plain field and the
	 * atomic hold the same value between changes.
	 */
	protected int counterModification;
	protected final AtomicInteger counterModificationAtomic = new AtomicInteger(0);

	/**
	 * Held only for areas set from a direct ByteBuffer; keeping the reference keeps that buffer
	 * object reachable while its address sits in addr.
	 */
	private ByteBuffer byteBuf;
	/**
	 * Inclusive byte window checked on every access. clear leaves it at 0 and -1, an empty window
	 * that no access of one byte or more can pass.
	 */
	protected long positionMin;
	protected long positionMax;

	protected final AreaMemoryDataNativeBase areaData;
	/**
	 * Created on first use by getAreaTmp and reused by every array get and set on this instance.
	 */
	private AreaMemoryIoAlone areaTmp;

	/**
	 * clear runs before areaTmp exists, so a new area starts invalid with an empty window and no
	 * temporary to clear.
	 */
	public AreaMemoryIoAlone(AreaMemoryDataNativeBase areaData) {
		this.areaData = areaData;
		clear();
	}

	public AreaMemoryIoAlone() {
		this(new AreaMemoryDataNativeBase());
	}

	@Override
	public int getCounterModification() {
		return this.counterModification;
	}

	@Override
	public AtomicInteger getCounterModificationAtomic() {
		return this.counterModificationAtomic;
	}

	@Override
	public void set(ByteBuffer src, int indexSrc, int lengthSrc, long posDst) {
		throw new RuntimeException("not implemented");
	}

	@Override
	public void get(ByteBuffer dst, int indexDst, int lengthDst, long posSrc) {
		throw new RuntimeException("not implemented");
	}

	@Override
	public void clear() {
		// Each clear bumps the counter, so a holder that saved the previous value sees that the
		// region changed even if the same memory is set again later.
		this.counterModification = this.counterModificationAtomic.incrementAndGet();
		this.areaValided = false;
		this.unsafe = null;
		this.obj = null;
		this.addr = 0;
		this.size = 0;

		this.byteBuf = null;
		this.positionMin = 0;
		this.positionMax = -1;

		// The temporary may still wrap a caller's array from the last array copy; clearing it
		// drops that reference as well.
		if (this.areaTmp != null) {
			this.areaTmp.clear();
		}

	}

	/**
	 * Re-checks the stored region and window and stops at the first failed rule, leaving unsafe
	 * null and areaValided false. The counter is bumped on entry and again on success, so a
	 * successful validation advances it by two and a failed one by one.
	 */
	protected void validationAreaMemory() {
		this.counterModification = this.counterModificationAtomic.incrementAndGet();
		this.areaValided = false;
		this.unsafe = null;

		// A region needs either a base object or a non-zero absolute address.
		if (this.addr == 0 && this.obj == null) {
			return;
		}

		if (this.size < 0) {
			return;
		}

		// These repeat the setPositionMinMax rules because setPositionValidated and
		// setPositionInvalidate reach this method without them; setPositionInvalidate gives min 0
		// and max -1 and stops at this check.
		if (this.positionMin > this.positionMax) {
			return;
		}

		if (this.positionMin < 0) {
			return;
		}

		if (this.positionMax >= this.size) {
			return;
		}

		this.unsafe = M2mUnsafe.getUnsafeStatic();

		this.areaValided = true;
		this.counterModification = this.counterModificationAtomic.incrementAndGet();
	}

	/**
	 * Non-throwing form of addrCheckIndex that also rejects an area without Unsafe. Size is
	 * compared with the bytes left from position to positionMax. Example: window 0..15, position
	 * 12, size 4 leaves 15-12+1 = 4 bytes, so it passes and returns addr+12; position 13 leaves 3
	 * and fails.
	 */
	final long tryAddrCheckIndex(long position, int size) {
		if (this.unsafe == null) {
			return Addr_Invalide;
		}

		if (position < this.positionMin || size > this.positionMax - position + 1) {
			return Addr_Invalide;
		}

		return this.addr + position;
	}

	/**
	 * Throwing range check behind the typed get and put methods. The returned offset is addr plus
	 * position, so positions count from the start of the region, not from positionMin.
	 */
	final long addrCheckIndex(long position, int size) {
		if (position < this.positionMin || size > this.positionMax - position + 1) {
			throw new MIndexOutOfBoundsException();
		}

		return this.addr + position;
	}

	/**
	 * Rejects a window that starts below 0, reaches past the last byte (size-1) or is empty,
	 * throwing before any field changes; on success the whole area is revalidated.
	 */
	@Override
	public void setPositionMinMax(long posMin, long posMax) {
		if (posMin < 0) {
			throw new MIndexOutOfBoundsException("position min is negatif");
		}
		if (posMax >= this.size) {
			throw new MIndexOutOfBoundsException("position max is outside capacity");
		}
		if (posMin > posMax) {
			throw new MIndexOutOfBoundsException("position max <= positionmin");
		}

		this.positionMin = posMin;
		this.positionMax = posMax;
		this.validationAreaMemory();
	}

	/**
	 * par default
	 */
	@Override
	public void setPositionValidated() {
		// Opens the window to every byte of the region. With size 0 this yields 0..-1, which
		// validation rejects.
		this.positionMin = 0;
		this.positionMax = this.size - 1;
		this.validationAreaMemory();
	}

	@Override
	public void setPositionInvalidate() {
		this.positionMin = 0;
		this.positionMax = -1l;
		this.validationAreaMemory();
	}

	/**
	 * Points the area at absolute native memory with a full window. A size of 0 throws, because
	 * the window 0..-1 has min above max; after such a throw the area stays cleared and invalid.
	 */
	public AreaMemoryIoAlone setMemory(long addr, long size) {
		clear();

		this.addr = addr;
		this.size = size;

		this.setPositionMinMax(0, size - 1);

		return this;
	}

	/**
	 * Same as the form above but with a caller-chosen window, which must lie inside 0..size-1.
	 */
	public AreaMemoryIoAlone setMemory(long addr, long size, long positionMin, long positionMax) {
		clear();

		this.addr = addr;
		this.size = size;

		this.setPositionMinMax(positionMin, positionMax);

		return this;
	}

	/**
	 * Uses the offset of the named field inside obj as addr and the native size of member as size,
	 * so the window covers exactly that field's bytes.
	 */
	public AreaMemoryIoAlone setMemberObject(Object obj, String nameMember, Object member) {
		clear();

		long ad = M2mUnsafe.findFieldOffset(obj, nameMember);
		long sz = M2mUnsafe.sizeNativeDataObject(member);

		this.obj = obj;
		this.addr = ad;
		this.size = sz;

		this.setPositionMinMax(0, size - 1);

		return this;
	}

	/**
	 * Shared path for the boxed-value setters: the area becomes the value bytes inside the box, at
	 * the given offset from the object start.
	 */
	private AreaMemoryIoAlone setNatifObject(Object obj, long offset, long sz) {
		clear();

		if (obj == null) {
			throw new RuntimeException("obj is null");
		}

		this.obj = obj;
		this.addr = offset;
		this.size = sz;

		this.setPositionMinMax(0, size - 1);

		return this;
	}

	/**
	 * Each setNatif overload maps the primitive held inside a box, taking the offset and width
	 * from the M2MUnsafeOffHeap and M2mUnsafe helpers.
	 */
	public AreaMemoryIoAlone setNatif(Byte obj) {
		return setNatifObject(obj, M2MUnsafeOffHeap.offsetDataBase(obj), M2mUnsafe.sizeNativeData(obj));
	}

	public AreaMemoryIoAlone setNatif(Character obj) {
		return setNatifObject(obj, M2MUnsafeOffHeap.offsetDataBase(obj), M2mUnsafe.sizeNativeData(obj));
	}

	public AreaMemoryIoAlone setNatif(Short obj) {
		return setNatifObject(obj, M2MUnsafeOffHeap.offsetDataBase(obj), M2mUnsafe.sizeNativeData(obj));
	}

	public AreaMemoryIoAlone setNatif(Integer obj) {
		return setNatifObject(obj, M2MUnsafeOffHeap.offsetDataBase(obj), M2mUnsafe.sizeNativeData(obj));
	}

	public AreaMemoryIoAlone setNatif(Long obj) {
		return setNatifObject(obj, M2MUnsafeOffHeap.offsetDataBase(obj), M2mUnsafe.sizeNativeData(obj));
	}

	public AreaMemoryIoAlone setNatif(Float obj) {
		return setNatifObject(obj, M2MUnsafeOffHeap.offsetDataBase(obj), M2mUnsafe.sizeNativeData(obj));
	}

	public AreaMemoryIoAlone setNatif(Double obj) {
		return setNatifObject(obj, M2MUnsafeOffHeap.offsetDataBase(obj), M2mUnsafe.sizeNativeData(obj));
	}

	/**
	 * Wraps a whole array: size is scale times length, so an int[10] with scale 4 gives 40 bytes
	 * and window 0..39. An empty array gives size 0, and setPositionMinMax throws.
	 */
	private AreaMemoryIoAlone setArrayObject(Object obj, long offset, long scale, long len) {
		clear();

		if (obj == null) {
			throw new RuntimeException("obj is null");
		}

		this.obj = obj;
		this.addr = offset;
		this.size = scale * len;

		this.setPositionMinMax(0, size - 1);

		return this;
	}

	/**
	 * Size stays the full array, so setPositionMinMax still checks the zone against the whole
	 * array: a zone ending past the last element throws there, and so does a zoneLength of 0,
	 * whose posMax falls one below posMin.
	 */
	private AreaMemoryIoAlone setArrayObject(Object obj, int zoneIndexStart, int zoneLength, long offset, long scale, long len) {
		clear();

		if (obj == null) {
			throw new RuntimeException("obj is null");
		}

		this.obj = obj;
		this.addr = offset;
		this.size = scale * len;

		// The zone bounds are byte positions derived from element indices. Example: scale 4, start
		// 2, length 3 gives posMin 8 and posMax 4*(2+3)-1 = 19. posMax is the last byte of the
		// last element, so a full 4-byte read at 16 passes the range check.
		long posMin = scale * zoneIndexStart;
		long posMax = scale * (zoneIndexStart + zoneLength) - 1;

		this.setPositionMinMax(posMin, posMax);

		return this;
	}

	/**
	 * Each setArray overload passes the array's base offset, element width and length, with the
	 * array itself as base object.
	 */
	public AreaMemoryIoAlone setArray(boolean[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(byte[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(char[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(short[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(int[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(long[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(float[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(double[] obj) {
		return setArrayObject(obj, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	/**
	 * Zoned overloads limit the window to zoneLength elements starting at element zoneIndexStart.
	 */
	public AreaMemoryIoAlone setArray(boolean[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(byte[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(char[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(short[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(int[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(long[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(float[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	public AreaMemoryIoAlone setArray(double[] obj, int zoneIndexStart, int zoneLength) {
		return setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBase(obj), M2mUnsafe.sizeArrayScale(obj), obj.length);
	}

	/**
	 * Variant for an array whose static type is unknown; base, scale and length are looked up on
	 * the runtime object. The array copy helpers use it on the temporary area.
	 */
	public void setArrayObjectX(Object obj) {
		setArrayObject(obj, M2mUnsafe.offsetArrayBaseObject(obj), M2mUnsafe.sizeArrayScaleObject(obj), M2mUnsafe.lengthArrayObject(obj));
	}

	protected void setArrayObjectX(Object obj, int zoneIndexStart, int zoneLength) {
		setArrayObject(obj, zoneIndexStart, zoneLength, M2mUnsafe.offsetArrayBaseObject(obj), M2mUnsafe.sizeArrayScaleObject(obj),
				M2mUnsafe.lengthArrayObject(obj));
	}

	/**
	 * Only direct buffers are accepted, since a heap buffer has no native address. addr becomes
	 * the absolute address from DirectBuffer and obj stays null. The window is measured against
	 * capacity, not the buffer's position or limit.
	 */
	public AreaMemoryIoAlone setByteBuffer(ByteBuffer obj, long positionMin, long positionMax) {
		clear();

		if (obj == null) {
			throw new RuntimeException("obj is null");
		}

		ByteBuffer bb = obj;

		if (!bb.isDirect()) {
			throw new RuntimeException("ByteBuffer is not direct");
		}

		long size = bb.capacity();

		this.addr = ((DirectBuffer) obj).address();
		this.size = size;

		this.byteBuf = bb;

		this.setPositionMinMax(positionMin, positionMax);

		return this;
	}

	/**
	 * Full window 0..capacity-1.
	 */
	public AreaMemoryIoAlone setByteBuffer(ByteBuffer obj) {
		return setByteBuffer(obj, 0, obj.capacity() - 1);
	}

	@Override
	public Object getObj() {
		return this.obj;
	}

	@Override
	public long getAddr() {
		return this.addr;
	}

	@Override
	public long getSize() {
		return this.size;
	}

	@Override
	public long getPositionMin() {
		return this.positionMin;
	}

	@Override
	public long getPositionMax() {
		return this.positionMax;
	}

	/**
	 * Number of accessible bytes, or 0 while invalid. Example: window 8..19 gives 12.
	 */
	@Override
	public long getSizePositionMinMax() {
		if (!this.areaValided) {
			return 0;
		}

		return this.positionMax - this.positionMin + 1;
	}

	/**
	 * Null unless the area was set from a ByteBuffer.
	 */
	public ByteBuffer getByteBuffer() {
		return this.byteBuf;
	}

	/**
	 * get and getByte are the same read. Typed reads and writes use the platform's native byte
	 * order, as Unsafe does, with no conversion.
	 */
	@Override
	public final byte get(long position) {
		return this.unsafe.getByte(this.obj, addrCheckIndex(position, SIZE_BYTE));
	}

	@Override
	public final byte getByte(long position) {
		return this.unsafe.getByte(this.obj, addrCheckIndex(position, SIZE_BYTE));
	}

	@Override
	public final char getChar(long position) {
		return this.unsafe.getChar(this.obj, addrCheckIndex(position, SIZE_CHAR));
	}

	@Override
	public final short getShort(long position) {
		return this.unsafe.getShort(this.obj, addrCheckIndex(position, SIZE_SHORT));
	}

	@Override
	public final int getInt(long position) {
		return this.unsafe.getInt(this.obj, addrCheckIndex(position, SIZE_INT));
	}

	@Override
	public final long getLong(long position) {
		return this.unsafe.getLong(this.obj, addrCheckIndex(position, SIZE_LONG));
	}

	@Override
	public final float getFloat(long position) {
		return this.unsafe.getFloat(this.obj, addrCheckIndex(position, SIZE_FLOAT));
	}

	@Override
	public final double getDouble(long position) {
		return this.unsafe.getDouble(this.obj, addrCheckIndex(position, SIZE_DOUBLE));
	}

	/**
	 * Writes mirror the reads: each throws MIndexOutOfBoundsException before touching memory when
	 * the value would not fit in the window.
	 */
	@Override
	public final void put(long position, byte value) {
		this.unsafe.putByte(this.obj, addrCheckIndex(position, SIZE_BYTE), value);
	}

	@Override
	public final void putByte(long position, byte value) {
		this.unsafe.putByte(this.obj, addrCheckIndex(position, SIZE_BYTE), value);
	}

	@Override
	public final void putChar(long position, char value) {
		this.unsafe.putChar(this.obj, addrCheckIndex(position, SIZE_CHAR), value);
	}

	@Override
	public final void putShort(long position, short value) {
		this.unsafe.putShort(this.obj, addrCheckIndex(position, SIZE_SHORT), value);
	}

	@Override
	public final void putInt(long position, int value) {
		this.unsafe.putInt(this.obj, addrCheckIndex(position, SIZE_INT), value);
	}

	@Override
	public final void putLong(long position, long value) {
		this.unsafe.putLong(this.obj, addrCheckIndex(position, SIZE_LONG), value);
	}

	@Override
	public final void putFloat(long position, float value) {
		this.unsafe.putFloat(this.obj, addrCheckIndex(position, SIZE_FLOAT), value);
	}

	@Override
	public final void putDouble(long position, double value) {
		this.unsafe.putDouble(this.obj, addrCheckIndex(position, SIZE_DOUBLE), value);
	}

	/**
	 * Copies size bytes from this area at posSrc to dst at posDst. Both areas must be validated; a
	 * size of 0 returns before the position checks. Positions count from each region's start and
	 * must leave room for size bytes before the window end: with a dst window 0..9 and posDst 6,
	 * at most 4 bytes fit.
	 */
	@Override
	public AreaMemoryIoAlone getMemory(AreaMemoryIoAlone dst, long posSrc, long posDst, long size) {
		AreaMemoryIoAlone src = this;

		if (!src.areaValided) {
			throw new RuntimeException("source not valid");
		}
		if (!dst.areaValided) {
			throw new RuntimeException("source not valid");
		}

		if (size == 0) {
			return dst;
		}

		if (posSrc < src.positionMin) {
			throw new MIndexOutOfBoundsException("position is lower than min of source");
		}
		if (posDst < dst.positionMin) {
			throw new MIndexOutOfBoundsException("position is lower than min of destination");
		}
		if (size < 0) {
			throw new MIndexOutOfBoundsException("size is negatif");
		}
		if (size > src.positionMax - posSrc + 1) {
			throw new MIndexOutOfBoundsException("size is too big for source");
		}
		if (size > dst.positionMax - posDst + 1) {
			throw new MIndexOutOfBoundsException("size is too big for destination");
		}

		// Unsafe.copyMemory takes a base object plus offset on both sides, so heap arrays, boxed
		// values and native memory can be mixed in one copy.
		this.unsafe.copyMemory(src.obj, src.addr + posSrc, dst.obj, dst.addr + posDst, size);

		return dst;
	}

	/**
	 * Same checks and copy as getMemory with the roles swapped: this area is the destination.
	 */
	@Override
	public void putMemory(AreaMemoryIoAlone src, long posSrc, long posDst, long size) {
		AreaMemoryIoAlone dst = this;

		if (!src.areaValided) {
			throw new RuntimeException("source not valid");
		}
		if (!dst.areaValided) {
			throw new RuntimeException("source not valid");
		}

		if (size == 0) {
			return;
		}

		if (posSrc < src.positionMin) {
			throw new MIndexOutOfBoundsException("position is lower than min of source");
		}
		if (posDst < dst.positionMin) {
			throw new MIndexOutOfBoundsException("position is lower than min of destination");
		}
		if (size < 0) {
			throw new MIndexOutOfBoundsException("size is negatif");
		}
		if (size > src.positionMax - posSrc + 1) {
			throw new MIndexOutOfBoundsException("size is too big for source");
		}
		if (size > dst.positionMax - posDst + 1) {
			throw new MIndexOutOfBoundsException("size is too big for destination");
		}

		this.unsafe.copyMemory(src.obj, src.addr + posSrc, dst.obj, dst.addr + posDst, size);
	}

	/**
	 * Copies from position 0 in both areas.
	 */
	@Override
	public AreaMemoryIoAlone getMemory(AreaMemoryIoAlone dst, long size) {
		return getMemory(dst, 0, 0, size);
	}

	@Override
	public void putMemory(AreaMemoryIoAlone src, long size) {
		putMemory(src, 0, 0, size);
	}

	/**
	 * Dispatches on the source's interface. The direct form is tested first, so a source
	 * implementing both interfaces takes the direct copy; this class is itself
	 * IAreaMemoryIoDirect, so another AreaMemoryIoAlone passes the first test.
	 */
	@Override
	public void putMemory(IAreaMemoryIo src, long posSrc, long posDst, long size) {
		if (src instanceof IAreaMemoryIoDirect) {
			AreaMemoryIoAbstract.copyMemory((IAreaMemoryIoDirect) src, posSrc, this, posDst, size);
		} else if (src instanceof IAreaMemoryIoMultiple) {
			AreaMemoryIoAbstract.copyMemory((IAreaMemoryIoMultiple) src, posSrc, this, posDst, size);
		} else {
			throw new RuntimeException("invalide type");
		}

	}

	/**
	 * Mirror of the putMemory above, with this area as the source.
	 */
	@Override
	public IAreaMemoryIo getMemory(IAreaMemoryIo dst, long posSrc, long posDst, long size) {
		if (dst instanceof IAreaMemoryIoDirect) {
			AreaMemoryIoAbstract.copyMemory(this, posSrc, (IAreaMemoryIoDirect) dst, posDst, size);
		} else if (dst instanceof IAreaMemoryIoMultiple) {
			AreaMemoryIoAbstract.copyMemory(this, posSrc, (IAreaMemoryIoMultiple) dst, posDst, size);
		} else {
			throw new RuntimeException("invalide type");
		}

		return dst;
	}

	@Override
	public void putMemory(IAreaMemoryIo src, long size) {
		putMemory(src, 0, 0, size);
	}

	@Override
	public IAreaMemoryIo getMemory(IAreaMemoryIo dst, long size) {
		return getMemory(dst, 0, 0, size);
	}

	/**
	 * One temporary per instance, so array copies on the same instance from several threads share
	 * it. Each setArrayObjectX on it clears it first, which drops the previous array.
	 */
	protected AreaMemoryIoAlone getAreaTmp() {
		// one area for manage all tempories
		if (this.areaTmp == null) {
			this.areaTmp = new AreaMemoryIoAlone(new AreaMemoryDataNativeBase());
		}
		return this.areaTmp;
	}

	/**
	 * Turns element counts into bytes with the array's scale, wraps the whole array in the
	 * temporary and copies with getMemory, whose checks then bound the copy by the array's size.
	 * Example: an int[] with indexDst 2 and lengthDst 3 gives posDst 8 and size 12; a range past
	 * the array end throws MIndexOutOfBoundsException.
	 */
	protected void copyAreaToArrayObject(AreaMemoryIoAlone areaSrc, long posSrc, Object objDst, int indexDst, int lengthDst) {

		long scale = M2mUnsafe.sizeArrayScaleObject(objDst);
		long size = scale * lengthDst;
		long posDst = scale * indexDst;

		AreaMemoryIoAlone areaDst = getAreaTmp();

		areaDst.setArrayObjectX(objDst);

		areaSrc.getMemory(areaDst, posSrc, posDst, size);
	}

	/**
	 * Reverse of copyAreaToArrayObject: the temporary wraps the source array and putMemory writes
	 * its bytes into areaDst at posDst.
	 */
	protected void copyArrayToAreaObject(Object objSrc, int indexSrc, int lengthSrc, AreaMemoryIoAlone areaDst, long posDst) {
		long scale = M2mUnsafe.sizeArrayScaleObject(objSrc);
		long size = scale * lengthSrc;
		long posSrc = scale * indexSrc;

		AreaMemoryIoAlone areaSrc = getAreaTmp();

		areaSrc.setArrayObjectX(objSrc);

		areaDst.putMemory(areaSrc, posSrc, posDst, size);
	}

	/**
	 * The typed array overloads move raw bytes only, so the array's element type and the area's
	 * layout must agree; no value conversion happens.
	 */
	@Override
	public void get(byte[] dst, int indexDst, int lengthDst, long posSrc) {
		copyAreaToArrayObject(this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(short[] dst, int indexDst, int lengthDst, long posSrc) {
		copyAreaToArrayObject(this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(int[] dst, int indexDst, int lengthDst, long posSrc) {
		copyAreaToArrayObject(this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(long[] dst, int indexDst, int lengthDst, long posSrc) {
		copyAreaToArrayObject(this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(float[] dst, int indexDst, int lengthDst, long posSrc) {
		copyAreaToArrayObject(this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void get(double[] dst, int indexDst, int lengthDst, long posSrc) {
		copyAreaToArrayObject(this, posSrc, dst, indexDst, lengthDst);
	}

	@Override
	public void set(byte[] src, int indexSrc, int lengthSrc, long posDst) {
		copyArrayToAreaObject(src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(short[] src, int indexSrc, int lengthSrc, long posDst) {
		copyArrayToAreaObject(src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(int[] src, int indexSrc, int lengthSrc, long posDst) {
		copyArrayToAreaObject(src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(long[] src, int indexSrc, int lengthSrc, long posDst) {
		copyArrayToAreaObject(src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(float[] src, int indexSrc, int lengthSrc, long posDst) {
		copyArrayToAreaObject(src, indexSrc, lengthSrc, this, posDst);
	}

	@Override
	public void set(double[] src, int indexSrc, int lengthSrc, long posDst) {
		copyArrayToAreaObject(src, indexSrc, lengthSrc, this, posDst);
	}

	/**
	 * Same test as tryAddrCheckIndex without computing an address.
	 */
	@Override
	public final boolean canAccess(long position, int size) {
		if (this.unsafe == null) {
			return false;
		}

		if (position < this.positionMin || size > this.positionMax - position + 1) {
			return false;
		}

		return true;
	}

	/**
	 * Fixed-width form of canAccess for a 4-byte int.
	 */
	@Override
	public final boolean canAccessInt(long position) {
		if (this.unsafe == null) {
			return false;
		}

		if (position < this.positionMin || SIZE_INT > this.positionMax - position + 1) {
			return false;
		}

		return true;
	}

	/**
	 * Each tryPut writes only when the check passes and otherwise returns false, without throwing
	 * for an invalid area or a position outside the window.
	 */
	@Override
	public final boolean tryPut(long position, byte value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_BYTE);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putByte(this.obj, addrPos, value);
		return true;
	}

	@Override
	public final boolean tryPutByte(long position, byte value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_BYTE);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putByte(this.obj, addrPos, value);
		return true;
	}

	@Override
	public final boolean tryPutChar(long position, char value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_CHAR);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putChar(this.obj, addrPos, value);
		return true;
	}

	@Override
	public final boolean tryPutShort(long position, short value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_SHORT);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putShort(this.obj, addrPos, value);
		return true;
	}

	@Override
	public final boolean tryPutInt(long position, int value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_INT);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putInt(this.obj, addrPos, value);
		return true;
	}

	@Override
	public final boolean tryPutLong(long position, long value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_LONG);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putLong(this.obj, addrPos, value);
		return true;
	}

	@Override
	public final boolean tryPutFloat(long position, float value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_FLOAT);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putFloat(this.obj, addrPos, value);
		return true;
	}

	@Override
	public final boolean tryPutDouble(long position, double value) {
		long addrPos = tryAddrCheckIndex(position, SIZE_DOUBLE);
		if (addrPos == Addr_Invalide) {
			return false;
		}

		this.unsafe.putDouble(this.obj, addrPos, value);
		return true;
	}
}
