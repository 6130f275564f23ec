/*
 * Presents two direct ByteBuffers as one byte area, reading and writing primitives through native
 * addresses. Logical positions below positionNextBB (the first buffer's capacity) map to the first
 * buffer, and the rest map to the second buffer shifted down by that amount. Every access is
 * checked against the window positionMin..positionMax. A value that straddles the join is staged
 * in a per-type scratch area from areaData and copied in two pieces. Changing the window drops the
 * cached pair of per-buffer views, and validationAreaMemory then recomputes areaValided and the
 * unsafe accessor.
 */
package fr.m2m.lib.java.io.vbb;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.alone.AreaMemoryIoAlone;
import fr.m2m.lib.java.io.declare.IAreaMemoryDirect;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoMultiple;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryDirect;
import fr.m2m.lib.java.io.head.AreaMemoryIoAbstract;

import java.nio.ByteBuffer;

import sun.nio.ch.DirectBuffer;

public class AreaMemoryIoBuffer2 extends AreaMemoryIoBufferN {
	// ---------------------------
	private ByteBuffer byteBuf1, byteBuf2; // byte buffer
	/**
	 * Cached pair of per-buffer views built lazily by getAreaMemoryIoTryDirect; nulled whenever
	 * the window changes so the next call rebuilds them with the new bounds.
	 */
	private IAreaMemoryIoTryDirect[] areaMemoryDirects;
	protected boolean sizedModulo;
	/**
	 * Native base addresses of the two buffers, read once in setByteBuffer; zero means no buffer
	 * is attached.
	 */
	protected long addr1, addr2;
	protected long size1, size2;
	/**
	 * First logical position that belongs to the second buffer; always equal to size1 after
	 * setByteBuffer.
	 */
	protected long positionNextBB;

	// ---------------------------
	protected AreaMemoryIoBuffer2() {
		// Starts with no buffers attached, so the area stays invalid until setByteBuffer is
		// called.
		super(new AreaMemoryDataNative());
	}

	protected AreaMemoryIoBuffer2(ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, AreaMemoryDataNative areaData) {
		super(areaData);
		// The window defaults to the whole combined capacity, e.g. capacities 10 and 6 give
		// positions 0..15.
		long sz = byteBuffer1.capacity() + byteBuffer2.capacity();
		setByteBuffer(byteBuffer1, byteBuffer2, 0, sz - 1);
	}

	public AreaMemoryIoBuffer2(ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, long positionMin, long positionMax, AreaMemoryDataNative areaData) {
		super(areaData);
		setByteBuffer(byteBuffer1, byteBuffer2, positionMin, positionMax);
	}

	// ---------------------------
	@Override
	public void clear() {
		// Resets every field so a failed or repeated setByteBuffer never mixes addresses from an
		// earlier pair of buffers.
		super.clear();
		this.unsafe = null;
		this.areaMemoryDirects = null;

		this.byteBuf1 = null;
		this.byteBuf2 = null;
		this.addr1 = 0;
		this.addr2 = 0;
		this.size1 = 0;
		this.size2 = 0;
		this.positionMin = 0;
		this.positionMax = 0;
		this.positionNextBB = 0;
		this.sizedModulo = false;
	}

	@Override
	protected void validationAreaMemory() {
		// Starts from invalid and clears unsafe, so any failed check below leaves the area
		// unusable rather than half configured.
		this.areaValided = false;
		this.unsafe = null;
		if (this.byteBuf1 == null || this.byteBuf2 == null) {
			return;
		}
		if (this.addr1 == 0 || this.addr2 == 0 ) {
			return;
		}
		if (this.size1 <= 0 || this.size2 <= 0 ) {
			return;
		}
		if (this.size <= 0 ) {
			return;
		}
		if (this.positionMin > this.positionMax) {
			return;
		}
		if (this.positionMin < 0 ) {
			return;
		}
		if (this.positionMax >= this.size ) {
			return;
		}
		this.areaValided = true;

		// The accessor is only installed once every check has passed.
		this.unsafe = unsafeStatic;
		return;
	}

	// ---------------------------
	protected void setByteBuffer(ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, long positionMin, long positionMax) {
		// Clearing first means a rejected argument below leaves the object empty.
		clear();
		
		if (byteBuffer1 == null || byteBuffer2 == null) {
			throw new RuntimeException("obj is null");
		}
		// Only direct buffers have a native address, which the DirectBuffer cast below requires.
		if (!byteBuffer1.isDirect()) {
			throw new RuntimeException("ByteBuffer is not direct");
		}
		if (!byteBuffer2.isDirect()) {
			throw new RuntimeException("ByteBuffer is not direct");
		}
		this.byteBuf1 = byteBuffer1;
		this.byteBuf2 = byteBuffer2;
		this.addr1 = ((DirectBuffer) this.byteBuf1).address();
		this.addr2 = ((DirectBuffer) this.byteBuf2).address();
		this.size1 = this.byteBuf1.capacity();
		this.size2 = this.byteBuf2.capacity();
		// Combined logical size; for capacities 10 and 6 this is 16, and positions 10..15 land in
		// the second buffer.
		this.size = this.size1 + this.size2;
		this.positionNextBB = this.size1;
		
		this.sizedModulo = true;

		this.areaValided = true;
		// Validates and stores the window, then recomputes validity; an out-of-range window throws
		// here.
		this.setPositionMinMax(positionMin, positionMax);

		return;
	}

	@Override
	public void setPositionMinMax(long positionMin, long positionMax) {
		// Bounds are checked against the combined size, not against either buffer alone.
		if (positionMin < 0 ) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("position min is negatif");
		}
		if (positionMax >= this.size ) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("position max is outside capacity");
		}
		if (positionMin > positionMax ) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("position max <= positionmin");
		}
		this.positionMin = positionMin;
		this.positionMax = positionMax;
		// The cached views carry the old window, so they must be rebuilt.
		this.areaMemoryDirects = null;
		this.validationAreaMemory();
	}

	@Override
	public void setPositionValidated() {
		this.positionMin = 0;
		// Opens the window over the whole combined area.
		this.positionMax = this.size -1;
		this.areaMemoryDirects = null;
		this.validationAreaMemory();
	}

	@Override
	public void setPositionInvalidate() {
		this.positionMin = 0;
		// A max of -1 sits below the min of 0, so validationAreaMemory marks the area invalid.
		this.positionMax = -1;
		this.areaMemoryDirects = null;
		this.validationAreaMemory();
	}

	protected ByteBuffer getByteBuffer1() {
		return this.byteBuf1;
	}

	protected ByteBuffer getByteBuffer2() {
		return this.byteBuf2;
	}

	@Override
	public long getPositionMin() {
		return this.positionMin;
	}

	@Override
	public long getPositionMax() {
		return this.positionMax;
	}

	@Override
	public long getSizePositionMinMax() {
		// An invalid area, including one set through setPositionInvalidate, reports a size of
		// zero.
		if (!this.areaValided) {
			return 0;
		}
		return (this.positionMax - this.positionMin + 1);
	}


	@Override
	public IAreaMemoryDirect[] getAreaMemoryDirect() {
		// Returns the same cached array as getAreaMemoryIoTryDirect; array covariance lets it
		// serve each of these return types.
		return this.getAreaMemoryIoDirect();
	}

	@Override
	public IAreaMemoryIoDirect[] getAreaMemoryIoDirect() {
		return this.getAreaMemoryIoTryDirect();
	}

	@Override
	public IAreaMemoryIoTryDirect[] getAreaMemoryIoTryDirect() {
		if (!this.areaValided) {
			return null;
		}
		// Returns null while invalid; otherwise the views are built once and reused until the
		// window changes.
		if (this.areaMemoryDirects == null) {
			// create
			AreaMemoryIoAlone areaBuffer1 = new AreaMemoryIoAlone(this.areaData).setByteBuffer(this.byteBuf1);
			AreaMemoryIoAlone areaBuffer2 = new AreaMemoryIoAlone(this.areaData).setByteBuffer(this.byteBuf2);
			// A full window needs no narrowing, since each view already covers its whole buffer.
			if (this.positionMin == 0 && this.positionMax == this.size-1) {
				// ok
			} else {
				if (this.positionMin >= this.positionNextBB) {
					areaBuffer1.setPositionInvalidate();
					// Window wholly in the second buffer: shift it by positionNextBB and switch
					// the first view off; e.g. window 12..14 with join 10 becomes 2..4.
					areaBuffer2.setPositionMinMax(this.positionMin - this.positionNextBB, this.positionMax - this.positionNextBB);
				} else if (this.positionMax < this.positionNextBB) {
					// Window wholly in the first buffer, where logical and local positions
					// coincide.
					areaBuffer1.setPositionMinMax(this.positionMin, this.positionMax);
					areaBuffer2.setPositionInvalidate();
				} else if (this.positionMin < this.positionNextBB && this.positionMax >= this.positionNextBB) {
					// Window spans the join: with join 10 and window 4..12 the first view gets
					// 4..9 and the second 0..2.
					areaBuffer1.setPositionMinMax(this.positionMin, this.positionNextBB -1);
					areaBuffer2.setPositionMinMax(0, this.positionMax - this.positionNextBB);
				}
			}
			this.areaMemoryDirects = new IAreaMemoryIoTryDirect[] { areaBuffer1, areaBuffer2 };
		}
		return this.areaMemoryDirects;
	}

	@Override
	public boolean isSizeModulo() {
		return this.sizedModulo;
	}

	// ---------------------------
	@Override
	public void putMemory(IAreaMemoryIo src, long posSrc, long posDst, long size) {
		// Picks the static copy overload matching the source kind; any other kind of area is
		// rejected.
		if ((src) instanceof IAreaMemoryIoDirect) {
			AreaMemoryIoAbstract.copyMemory((IAreaMemoryIoDirect) src, posSrc, this, posDst, size);
		} else if ((src) instanceof IAreaMemoryIoMultiple) {
			AreaMemoryIoAbstract.copyMemory((IAreaMemoryIoMultiple) src, posSrc, this, posDst, size);
		} else {
			throw new RuntimeException("invalide type");
		}
	}

	// ---------------------------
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
	// ---------------------------
	@Override
	public void putMemory(IAreaMemoryIo src, long size) {
		// Copies from position 0 of the source to position 0 of this area.
		this.putMemory(src, 0, 0, size);
	}

	@Override
	public IAreaMemoryIo getMemory(IAreaMemoryIo dst, long size) {
		return this.getMemory(dst, 0, 0, size);
	}

	// ---------------------------
	void gettingIntermediate(long pos1, long pos2, AreaMemoryIoAlone dst) {
		// Reads a value that crosses the join: the bytes before positionNextBB come from the end
		// of the first buffer, the rest from the start of the second. E.g. join 10 and an int at
		// 8..11 gives sz = 2 bytes from buffer one at 8 into dst 0..1, then 2 bytes from buffer
		// two at 0 into dst 2..3.
		IAreaMemoryIoDirect[] areaBuffer = this.getAreaMemoryIoDirect();
		long count = pos2 - pos1 + 1;
		long sz = this.positionNextBB - pos1;
		long posDst = 0;
		// Position pos1 is used directly because the first buffer begins at logical position 0.
		areaBuffer[0].getMemory(dst, pos1, posDst, sz);
		posDst += sz;
		sz = count - sz;
		areaBuffer[1].getMemory(dst, 0, posDst, sz);
	}

	void puttingIntermediate(long pos1, long pos2, AreaMemoryIoAlone src) {
		IAreaMemoryIoDirect[] areaBuffer = this.getAreaMemoryIoDirect();
		long count = pos2 - pos1 + 1;
		long sz = this.positionNextBB - pos1;
		long posSrc = 0;
		// Mirror of gettingIntermediate: the head of the staged value goes to the end of buffer
		// one, the tail to the start of buffer two.
		areaBuffer[0].putMemory(src, posSrc, pos1, sz);
		posSrc += sz;
		sz = count - sz;
		areaBuffer[1].putMemory(src, posSrc, 0, sz);
	}

	// ---------------------------
	final long addr1CheckIndex(long position, long size) {

		// The first check keeps the access inside the window and the second inside the first
		// buffer's physical capacity; both must pass before the raw address is formed.
		if (position < this.positionMin || size > (this.positionMax - position +1)) {
			throw new M2mUnsafe.MIndexOutOfBoundsException();
		}
		if (position < 0 || size > (this.size1 - position)) {
			throw new M2mUnsafe.MIndexOutOfBoundsException();
		}
		return this.addr1 + position;
	}

	final long addr2CheckIndex(long position, long size) {
		if (position < this.positionMin || size > (this.positionMax - position +1)) {
			throw new M2mUnsafe.MIndexOutOfBoundsException();
		}
		// The window check above uses the logical position; the capacity check below uses the
		// position local to the second buffer. E.g. join 10, size2 6 and a long at 12 gives local
		// 2 and 8 > 4, so it throws.
		position -= this.positionNextBB;
		if (position < 0 || size > (this.size2 - position)) {
			throw new M2mUnsafe.MIndexOutOfBoundsException();
		}
		return this.addr2 + position;
	}

	// ---------------------------
	@Override
	public byte getByte(long pos1) {
		long count = 1;
		// Any position at or past the join lies entirely in the second buffer.
		if (pos1 >= this.positionNextBB) {
			return unsafe.getByte(this.addr2CheckIndex(pos1, count));
		}
		long pos2 = pos1 + count - 1;
		// The last byte still falls before the join, so the value lies entirely in the first
		// buffer.
		if (pos2 < this.positionNextBB) {
			return unsafe.getByte(this.addr1CheckIndex(pos1, count));
		}
		// Otherwise the bytes are gathered into the byte scratch area and decoded by areaData.
		gettingIntermediate(pos1, pos2, areaData.areaByte);
		return areaData.getByte();
	}

	// ---------------------------
	@Override
	public final char getChar(long pos1) {
		long count = 2;
		if (pos1 >= this.positionNextBB) {
			// Same three-way split as getByte, here for a two-byte value.
			return unsafe.getChar(this.addr2CheckIndex(pos1, count));
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			return unsafe.getChar(this.addr1CheckIndex(pos1, count));
		}
		gettingIntermediate(pos1, pos2, areaData.areaChar);
		return areaData.getChar();
	}

	@Override
	public final short getShort(long pos1) {
		long count = 2;
		if (pos1 >= this.positionNextBB) {
			return unsafe.getShort(this.addr2CheckIndex(pos1, count));
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			return unsafe.getShort(this.addr1CheckIndex(pos1, count));
		}
		gettingIntermediate(pos1, pos2, areaData.areaShort);
		return areaData.getShort();
	}

	@Override
	public int getInt(long pos1) {
		long count = 4;
		if (pos1 >= this.positionNextBB) {
			return unsafe.getInt(this.addr2CheckIndex(pos1, count));
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			return unsafe.getInt(this.addr1CheckIndex(pos1, count));
		}
		gettingIntermediate(pos1, pos2, areaData.areaInt);
		return areaData.getInt();
	}

	@Override
	public final long getLong(long pos1) {
		// Eight-byte reads straddle the join whenever pos1 falls in the last seven bytes of the
		// first buffer.
		long count = 8;
		if (pos1 >= this.positionNextBB) {
			return unsafe.getLong(this.addr2CheckIndex(pos1, count));
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			return unsafe.getLong(this.addr1CheckIndex(pos1, count));
		}
		gettingIntermediate(pos1, pos2, areaData.areaLong);
		return areaData.getLong();
	}

	@Override
	public final float getFloat(long pos1) {
		long count = 4;
		if (pos1 >= this.positionNextBB) {
			return unsafe.getFloat(this.addr2CheckIndex(pos1, count));
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			return unsafe.getFloat(this.addr1CheckIndex(pos1, count));
		}
		gettingIntermediate(pos1, pos2, areaData.areaFloat);
		return areaData.getFloat();
	}

	@Override
	public final double getDouble(long pos1) {
		long count = 8;
		if (pos1 >= this.positionNextBB) {
			return unsafe.getDouble(this.addr2CheckIndex(pos1, count));
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			return unsafe.getDouble(this.addr1CheckIndex(pos1, count));
		}
		gettingIntermediate(pos1, pos2, areaData.areaDouble);
		return areaData.getDouble();
	}

	// ---------------------------
	@Override
	public final void putByte(long pos1, byte value) {
		long count = 1;
		if (pos1 >= this.positionNextBB) {
			unsafe.putByte(this.addr2CheckIndex(pos1, count), value);
			return;
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			unsafe.putByte(this.addr1CheckIndex(pos1, count), value);
			return;
		}
		// The value is written into the scratch area first, so puttingIntermediate has the bytes
		// to split across the buffers.
		areaData.setByte(value);
		puttingIntermediate(pos1, pos2, areaData.areaByte);
	}

	@Override
	public final void putChar(long pos1, char value) {
		long count = 2;
		if (pos1 >= this.positionNextBB) {
			unsafe.putChar(this.addr2CheckIndex(pos1, count), value);
			return;
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			unsafe.putChar(this.addr1CheckIndex(pos1, count), value);
			return;
		}

		areaData.setChar(value);
		// Staging in the char scratch area then splitting; the order of these two calls must not
		// be swapped.
		puttingIntermediate(pos1, pos2, areaData.areaChar);
	}

	@Override
	public final void putShort(long pos1, short value) {
		long count = 2;
		if (pos1 >= this.positionNextBB) {
			unsafe.putShort(this.addr2CheckIndex(pos1, count), value);
			return;
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			unsafe.putShort(this.addr1CheckIndex(pos1, count), value);
			return;
		}

		areaData.setShort(value);
		puttingIntermediate(pos1, pos2, areaData.areaShort);
	}

	@Override
	public void putInt(long pos1, int value) {
		long count = 4;
		if (pos1 >= this.positionNextBB) {
			unsafe.putInt(this.addr2CheckIndex(pos1, count), value);
			return;
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			unsafe.putInt(this.addr1CheckIndex(pos1, count), value);
			return;
		}

		areaData.setInt(value);
		puttingIntermediate(pos1, pos2, areaData.areaInt);
	}

	@Override
	public final void putLong(long pos1, long value) {
		long count = 8;
		if (pos1 >= this.positionNextBB) {
			unsafe.putLong(this.addr2CheckIndex(pos1, count), value);
			return;
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			unsafe.putLong(this.addr1CheckIndex(pos1, count), value);
			return;
		}

		areaData.setLong(value);
		// A long starting at 6 with join 10 writes 4 bytes to the end of buffer one and 4 to the
		// start of buffer two.
		puttingIntermediate(pos1, pos2, areaData.areaLong);
	}

	@Override
	public final void putFloat(long pos1, float value) {
		long count = 4;
		if (pos1 >= this.positionNextBB) {
			unsafe.putFloat(this.addr2CheckIndex(pos1, count), value);
			return;
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			unsafe.putFloat(this.addr1CheckIndex(pos1, count), value);
			return;
		}

		areaData.setFloat(value);
		puttingIntermediate(pos1, pos2, areaData.areaFloat);
	}

	@Override
	public final void putDouble(long pos1, double value) {
		long count = 8;
		if (pos1 >= this.positionNextBB) {
			unsafe.putDouble(this.addr2CheckIndex(pos1, count), value);
			return;
		}
		long pos2 = pos1 + count - 1;
		if (pos2 < this.positionNextBB) {
			unsafe.putDouble(this.addr1CheckIndex(pos1, count), value);
			return;
		}

		// Same staging path as the other straddling writes, using the double scratch area.
		areaData.setDouble(value);
		puttingIntermediate(pos1, pos2, areaData.areaDouble);
	}

}
