/*
 * Implements the typed get, put and tryPut operations of AreaMemoryIoObj with the two-argument
 * Unsafe accessors, which address memory as a base object plus a byte offset. Each accessor turns
 * the logical position into an offset with addrCheckIndex or tryAddrCheckIndex, passing the byte
 * width of its type, then reads or writes at obj plus that offset. With a non-null obj, Unsafe
 * treats the offset as relative to that object; with a null obj, it treats the offset as an
 * absolute address. The get and put families throw through the checking call on a rejected
 * position, while the tryPut family returns false.
 */
package fr.m2m.lib.java.io.finale;

import fr.m2m.lib.java.io.head.AreaMemoryIoObj;
import fr.m2m.lib.java.io.vbb.AreaMemoryDataNative;

public abstract class AreaMemoryIoObjFinal  extends AreaMemoryIoObj {

	/**
	 * Fixed at construction and reachable from subclasses; the accessors below do not use it.
	 */
	protected final AreaMemoryDataNative areaData;

	protected AreaMemoryIoObjFinal(final AreaMemoryDataNative areaData) {
		super();
		this.areaData = areaData;
	}
	
	// /////////////////////////////////////////////////////////////////////////
	// ///////// GET Final 															///////////
	// /////////////////////////////////////////////////////////////////////////	
	
	@Override
	public final byte getByte(final long position) {
		// The check runs before Unsafe is called, so a rejected position never produces a read at
		// obj plus an unchecked offset.
		return unsafe.getByte(obj, addrCheckIndex(position, SIZE_BYTE));
	}
	
	@Override
	public final char getChar(final long position) {
		// Multi-byte values use native byte order, and the width given to the check, 2 here, must
		// match the number of bytes the Unsafe call covers.
		return unsafe.getChar(obj, addrCheckIndex(position, SIZE_CHAR));
	}
	
	@Override
	public final short getShort(final long position) {
		return unsafe.getShort(obj, addrCheckIndex(position, SIZE_SHORT));
	}
	
	@Override
	public final int getInt(final long position) {
		return unsafe.getInt(obj, addrCheckIndex(position, SIZE_INT));
	}
	
	@Override
	public final long getLong(final long position) {
		return unsafe.getLong(obj, addrCheckIndex(position, SIZE_LONG));
	}
	
	@Override
	public final float getFloat(final long position) {
		return unsafe.getFloat(obj, addrCheckIndex(position, SIZE_FLOAT));
	}
	
	@Override
	public final double getDouble(final long position) {
		return unsafe.getDouble(obj, addrCheckIndex(position, SIZE_DOUBLE));
	}
	
	
	// /////////////////////////////////////////////////////////////////////////
	// ///////// PUT Final 															///////////
	// /////////////////////////////////////////////////////////////////////////
	
	@Override
	public final void putByte(final long position, final byte value) {
		// Writes store the value at obj plus the checked offset and do not update
		// counterModification.
		unsafe.putByte(obj, addrCheckIndex(position, SIZE_BYTE), value);
	}
	
	@Override
	public final void putChar(final long position, final char value) {
		unsafe.putChar(obj, addrCheckIndex(position,SIZE_CHAR), value);
	}
	
	@Override
	public final void putShort(final long position, final short value) {
		unsafe.putShort(obj, addrCheckIndex(position, SIZE_SHORT), value);
	}
	
	@Override
	public final void putInt(final long position, final int value) {
		unsafe.putInt(obj, addrCheckIndex(position, SIZE_INT), value);
	}
	
	@Override
	public final void putLong(final long position, final long value) {
		unsafe.putLong(obj, addrCheckIndex(position, SIZE_LONG), value);
	}
	
	@Override
	public final void putFloat(final long position, final float value) {
		unsafe.putFloat(obj, addrCheckIndex(position, SIZE_FLOAT), value);
	}
	
	@Override
	public final void putDouble(final long position, final double value) {
		unsafe.putDouble(obj, addrCheckIndex(position, SIZE_DOUBLE), value);
	}
	
	
	// /////////////////////////////////////////////////////////////////////////
	// ///////// TRY PUT Final														///////////
	// /////////////////////////////////////////////////////////////////////////
	
	@Override
	public final boolean tryPut(final long position, final byte value) {
		// -1L from tryAddrCheckIndex marks a rejected position: false is returned and nothing is
		// written, where putByte would throw instead.
		final long addrPos = tryAddrCheckIndex(position, SIZE_BYTE);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putByte(obj, addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutByte(final long position, final byte value) {
		// Identical to tryPut; both write one byte at the checked offset.
		final long addrPos = tryAddrCheckIndex(position, SIZE_BYTE);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putByte(obj, addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutChar(final long position, final char value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_CHAR);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putChar(obj, addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutShort(final long position, final short value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_SHORT);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putShort(obj, addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutInt(final long position, final int value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_INT);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putInt(obj, addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutLong(final long position, final long value) {
		final long addrPos = tryAddrCheckIndex(position,  SIZE_LONG);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putLong(obj, addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutFloat(final long position, final float value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_FLOAT);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putFloat(obj, addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutDouble(final long position, final double value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_DOUBLE);
		if (addrPos == -1L) {
			return false;
		}
		// As in every tryPut variant here, the write happens only after the -1L test passes.
		unsafe.putDouble(obj, addrPos, value);
		return true;
	}
	
}
