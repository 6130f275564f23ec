/*
 * Gives a memory area tied to an object reference obj and a long addr, with bounds-checked access
 * and bulk copies through sun.misc.Unsafe. A subclass fills obj, addr and size, and
 * validationAreaMemory installs the shared unsafeStatic only when all three are usable. The access
 * checks refuse everything while unsafe is null. Copies pick a static helper in
 * AreaMemoryIoAbstract by the other area's type.
 */
package fr.m2m.lib.java.io.head;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoMultiple;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryDirect;

import sun.misc.Unsafe;

public abstract class AreaMemoryIoObj extends AreaMemoryBase implements IAreaMemoryIoTryDirect {

	protected Unsafe unsafe;
	protected Object obj;
	protected long addr;

	protected AreaMemoryIoObj() {
		super();
	}

	@Override
	public void clear() {
		super.clear();
		this.unsafe = null;
		this.obj = null;
		this.addr = 0;
	}

	@Override
	protected void validationAreaMemory() {
		// Flags are cleared first so any failed check below leaves the area invalid and without
		// Unsafe.
		this.areaValided = false;
		this.unsafe = null;
		// A valid area here also needs a non-null obj, besides a nonzero addr and a positive size.
		if (this.obj == null) {
			return;
		}
		if (this.addr == 0) {
			return;
		}
		if (this.size <= 0) {
			return;
		}
		this.areaValided = true;
		this.unsafe = unsafeStatic;
	}

	/**
	 * Sentinel returned by tryAddrCheckIndex when access is refused.
	 */
	protected final long Addr_Invalide = -1;

	protected final long tryAddrCheckIndex(final long position, final int size) {
		if (unsafe == null) {
			return Addr_Invalide;
		}
		// Subtracting avoids overflow of position plus size; e.g. size 8, position 4, width 8
		// fails because 8 > 4, while width 4 passes and gives addr+4.
		if (position < 0 || size > this.size - position) {
			return Addr_Invalide;
		}
		return addr + position;
	}

	protected final long addrCheckIndex(final long position, final long size) {
		// Same range rule, but throws M2mUnsafe.MIndexOutOfBoundsException and does not check
		// unsafe.
		if (position < 0 || size > this.size - position) {
			throw new M2mUnsafe.MIndexOutOfBoundsException();
		}
		return addr + position;
	}

	@Override
	public void putMemory(final IAreaMemoryIo src, final long posSrc, final long posDst, final long size) {
		// Direct sources win over multiple ones when both interfaces apply; other types throw.
		if (src instanceof IAreaMemoryIoDirect) {
			AreaMemoryIoAbstract.copyMemory((IAreaMemoryIoDirect) src, posSrc, this, posDst, size);
			return;
		}
		if (src instanceof IAreaMemoryIoMultiple) {
			AreaMemoryIoAbstract.copyMemory((IAreaMemoryIoMultiple) src, posSrc, this, posDst, size);
			return;
		}
		throw new RuntimeException("invalide type");
	}

	@Override
	public void putMemory(final IAreaMemoryIo src, final long size) {
		// Copies from offset 0 of src to offset 0 of this area.
		putMemory(src, 0, 0, size);
	}

	@Override
	public IAreaMemoryIo getMemory(final IAreaMemoryIo dst, final long posSrc, final long posDst, final long size) {
		if (dst instanceof IAreaMemoryIoDirect) {
			AreaMemoryIoAbstract.copyMemory(this, posSrc, (IAreaMemoryIoDirect) dst, posDst, size);
			return dst;
		}
		if (dst instanceof IAreaMemoryIoMultiple) {
			AreaMemoryIoAbstract.copyMemory(this, posSrc, (IAreaMemoryIoMultiple) dst, posDst, size);
			return dst;
		}
		throw new RuntimeException("invalide type");
	}

	@Override
	public IAreaMemoryIo getMemory(final IAreaMemoryIo dst, final long size) {
		return getMemory(dst, 0, 0, size);
	}

	@Override
	public final boolean canAccess(final long position, final int sz) {
		if (unsafe == null) {
			return false;
		}
		return (position < 0 || sz > this.size - position) ? false : true;
	}

	@Override
	public final boolean canAccessInt(final long position) {
		if (unsafe == null) {
			return false;
		}
		// An int needs 4 bytes from position to the end.
		return (position < 0 || 4L > this.size - position) ? false : true;
	}
}
