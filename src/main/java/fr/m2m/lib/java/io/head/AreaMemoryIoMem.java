/*
 * Gives a memory area at a raw native address bounds-checked access and bulk copies through
 * sun.misc.Unsafe. A subclass sets addr and size, then validationAreaMemory decides whether they
 * form a usable area and only then installs the shared unsafeStatic. canAccess, canAccessInt and
 * tryAddrCheckIndex all treat a null unsafe as no access. The copy methods pick a static helper in
 * AreaMemoryIoAbstract by the other area's type.
 */
package fr.m2m.lib.java.io.head;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoMultiple;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryShift;

import sun.misc.Unsafe;

public abstract class AreaMemoryIoMem extends AreaMemoryBase implements IAreaMemoryIoTryDirect, IAreaMemoryShift {

	protected Unsafe unsafe;
	/**
	 * Start address of the area; zero means no memory is attached, and clear resets it to zero.
	 */
	protected long addr;

	protected AreaMemoryIoMem() {
		super();
	}

	@Override
	public void clear() {
		// Takes a fresh value from the shared atomic counter, so the stored counter differs from
		// any value read before the reset.
		counterModification = counterModificationAtomic.incrementAndGet();
		super.clear();
		addr = 0;
		unsafe = null;
	}

	@Override
	protected void validationAreaMemory() {
		// Both flags are reset first, so a failed check leaves the area invalid with no Unsafe,
		// and every access check then reports false.
		this.areaValided = false;
		this.unsafe = null;
		if (this.addr == 0) {
			return;
		}
		if (this.size <= 0) {
			return;
		}
		this.areaValided = true;
		this.unsafe = unsafeStatic;
		counterModification = counterModificationAtomic.incrementAndGet();
	}

	/**
	 * Sentinel returned by tryAddrCheckIndex when access is refused.
	 */
	public final long Addr_Invalide = -1;

	protected final long tryAddrCheckIndex(final long position, final int size) {
		if (unsafe == null) {
			return Addr_Invalide;
		}
		// Compares with size minus position rather than position plus size, so a huge request
		// cannot overflow; e.g. size 16, position 12, width 4 passes (4 > 4 is false) and yields
		// addr+12, while position 13 fails.
		if (position < 0 || size > this.size - position) {
			return Addr_Invalide;
		}
		return addr + position;
	}

	protected final long addrCheckIndex(final long position, final long size) {
		// Same range rule as tryAddrCheckIndex, but it throws instead of returning the sentinel
		// and does not look at unsafe.
		if (position < 0 || size > this.size - position) {
			throw new M2mUnsafe.MIndexOutOfBoundsException();
		}
		return addr + position;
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
		// Fixed width of 4 bytes, the size of an int.
		return (position < 0 || 4L > this.size - position) ? false : true;
	}

	@Override
	public void putMemory(final IAreaMemoryIo src, final long posSrc, final long posDst, final long size) {
		// Direct sources are tried first, so a source implementing both interfaces takes the
		// direct copy; any other type throws.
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

}
