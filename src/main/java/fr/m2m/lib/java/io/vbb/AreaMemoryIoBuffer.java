/*
 * Wraps a direct ByteBuffer as a memory area, using the buffer's native address, obtained through
 * DirectBuffer, and its capacity. getObj returns null, so access goes by address alone.
 */
package fr.m2m.lib.java.io.vbb;

import fr.m2m.lib.java.io.finale.AreaMemoryIoMemFinal;
import fr.m2m.lib.java.io.head.AreaMemoryDataNativeBase;

import java.nio.ByteBuffer;

import sun.nio.ch.DirectBuffer;

public class AreaMemoryIoBuffer extends AreaMemoryIoMemFinal {

	private ByteBuffer byteBuf;

	protected AreaMemoryIoBuffer(final AreaMemoryDataNativeBase areaData) {
		super(areaData);
	}

	protected AreaMemoryIoBuffer(final ByteBuffer obj, final AreaMemoryDataNativeBase areaData) {
		super(areaData);
		setByteBuffer(obj);
	}

	@Override
	public void clear() {
		super.clear();
		this.byteBuf = null;
	}

	protected void setByteBuffer(final ByteBuffer obj) {
		clear();
		// Null or heap buffers throw, and because clear ran first the area stays cleared.
		if (obj == null) {
			throw new RuntimeException("obj is null");
		}
		ByteBuffer bb = obj;
		if (!obj.isDirect()) {
			throw new RuntimeException("ByteBuffer is not direct");
		}
		// Size is the capacity, so position and limit of the buffer are ignored.
		long size = bb.capacity();
		this.byteBuf = bb;

		this.addr = ((DirectBuffer) obj).address();
		this.size = size;

		validationAreaMemory();
	}

	protected ByteBuffer getByteBuffer() {
		return byteBuf;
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
