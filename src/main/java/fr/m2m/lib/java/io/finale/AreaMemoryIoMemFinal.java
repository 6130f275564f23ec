/*
 * Implements the typed get, put and tryPut operations of AreaMemoryIoMem by reading and writing
 * native memory at absolute addresses through sun.misc.Unsafe. Each accessor first turns the
 * logical position into an address with addrCheckIndex or tryAddrCheckIndex, passing the byte
 * width of its type, and only then touches memory. The get and put families throw through the
 * checking call when a position is rejected. The tryPut family reports rejection by returning
 * false instead. All accessors are final, so subclasses cannot change how values are read or
 * written.
 */
package fr.m2m.lib.java.io.finale;

import fr.m2m.lib.java.io.head.AreaMemoryDataNativeBase;
import fr.m2m.lib.java.io.head.AreaMemoryIoMem;

public abstract class AreaMemoryIoMemFinal  extends AreaMemoryIoMem {

	/**
	 * Fixed at construction and reachable from subclasses; none of the accessors in this class
	 * read it.
	 */
	protected final AreaMemoryDataNativeBase areaData;

	protected AreaMemoryIoMemFinal(final AreaMemoryDataNativeBase areaData) {
		super();
		this.areaData = areaData;
	}
	
	// /////////////////////////////////////////////////////////////////////////
	// ///////// GET Final 															///////////
	// /////////////////////////////////////////////////////////////////////////	
	
	@Override
	public final byte getByte(final long position) {
		// The one-argument Unsafe.getByte reads an absolute native address, so the value from
		// addrCheckIndex is used directly as that address; the check runs before the read, so a
		// rejected position never reaches memory.
		return unsafe.getByte(addrCheckIndex(position, SIZE_BYTE));
	}
	
	@Override
	public final char getChar(final long position) {
		// Multi-byte reads use the platform's native byte order, and the width passed to the check
		// must equal the number of bytes the Unsafe call touches, here 2 for a char.
		return unsafe.getChar(addrCheckIndex(position, SIZE_CHAR));
	}
	
	@Override
	public final short getShort(final long position) {
		return unsafe.getShort(addrCheckIndex(position, SIZE_SHORT));
	}
	
	@Override
	public final int getInt(final long position) {
		return unsafe.getInt(addrCheckIndex(position, SIZE_INT));
	}
	
	@Override
	public final long getLong(final long position) {
		return unsafe.getLong(addrCheckIndex(position, SIZE_LONG));
	}
	
	@Override
	public final float getFloat(final long position) {
		return unsafe.getFloat(addrCheckIndex(position, SIZE_FLOAT));
	}
	
	@Override
	public final double getDouble(final long position) {
		return unsafe.getDouble(addrCheckIndex(position, SIZE_DOUBLE));
	}
	

	// /////////////////////////////////////////////////////////////////////////
	// ///////// PUT Final 															///////////
	// /////////////////////////////////////////////////////////////////////////
	
	@Override
	public final void putByte(final long position, final byte value) {
		// Each write stores the value at the checked address in native byte order; none of the put
		// methods here update counterModification.
		unsafe.putByte(addrCheckIndex(position, SIZE_BYTE), value);
	}
	
	@Override
	public final void putChar(final long position, final char value) {
		unsafe.putChar(addrCheckIndex(position,SIZE_CHAR), value);
	}
	
	@Override
	public final void putShort(final long position, final short value) {
		unsafe.putShort(addrCheckIndex(position, SIZE_SHORT), value);
	}
	
	@Override
	public final void putInt(final long position, final int value) {
		unsafe.putInt(addrCheckIndex(position, SIZE_INT), value);
	}
	
	@Override
	public final void putLong(final long position, final long value) {
		unsafe.putLong(addrCheckIndex(position, SIZE_LONG), value);
	}
	
	@Override
	public final void putFloat(final long position, final float value) {
		unsafe.putFloat(addrCheckIndex(position, SIZE_FLOAT), value);
	}
	
	@Override
	public final void putDouble(final long position, final double value) {
		unsafe.putDouble(addrCheckIndex(position, SIZE_DOUBLE), value);
	}
	
	// /////////////////////////////////////////////////////////////////////////
	// ///////// TRY PUT Final														///////////
	// /////////////////////////////////////////////////////////////////////////
	
	@Override
	public final boolean tryPut(final long position, final byte value) {
		// A result of -1L from tryAddrCheckIndex means the position was rejected: the method
		// returns false and writes nothing, where putByte would throw instead.
		final long addrPos = tryAddrCheckIndex(position, SIZE_BYTE);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putByte(addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutByte(final long position, final byte value) {
		// Same steps as tryPut, for a single byte.
		final long addrPos = tryAddrCheckIndex(position, SIZE_BYTE);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putByte(addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutChar(final long position, final char value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_CHAR);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putChar(addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutShort(final long position, final short value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_SHORT);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putShort(addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutInt(final long position, final int value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_INT);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putInt(addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutLong(final long position, final long value) {
		// Eight bytes are checked here because a long spans SIZE_LONG bytes, and the write happens
		// only after the -1L test passes.
		final long addrPos = tryAddrCheckIndex(position,  SIZE_LONG);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putLong(addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutFloat(final long position, final float value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_FLOAT);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putFloat(addrPos, value);
		return true;
	}
	
	@Override
	public final boolean tryPutDouble(final long position, final double value) {
		final long addrPos = tryAddrCheckIndex(position, SIZE_DOUBLE);
		if (addrPos == -1L) {
			return false;
		}
		unsafe.putDouble(addrPos, value);
		return true;
	}
	
}
