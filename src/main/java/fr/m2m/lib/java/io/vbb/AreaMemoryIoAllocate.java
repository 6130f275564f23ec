/*
 * Wraps a raw native address and a byte length as a memory area. getObj always returns null, so
 * access goes by address alone.
 */
package fr.m2m.lib.java.io.vbb;

import fr.m2m.lib.java.io.finale.AreaMemoryIoMemFinal;
import fr.m2m.lib.java.io.head.AreaMemoryDataNativeBase;

public class AreaMemoryIoAllocate extends AreaMemoryIoMemFinal {

	protected AreaMemoryIoAllocate(final AreaMemoryDataNativeBase areaData) {
		super(areaData);
	}

	public AreaMemoryIoAllocate(final long addr, final long size, final AreaMemoryDataNativeBase areaData) {
		super(areaData);
		setMemory(addr, size);
	}

	protected void setMemory(final long addr, final long size) {
		// Resets first, so a rejected address or size leaves the area cleared.
		clear();
		if (addr <= 0) {
			throw new RuntimeException("addr is null or negative");
		}
		if (size < 0) {
			throw new RuntimeException("size negative");
		}
		this.addr = addr;
		this.size = size;

		// A size of zero passes the checks above but leaves the area invalid here.
		validationAreaMemory();
	}

	@Override
	public Object getObj() {
		return null;
	}

	@Override
	public long getAddr() {
		return addr;
	}

}
