/*
 * A page is a fixed-size direct ByteBuffer mapped onto one window of an absolute address range:
 * positionAbsOriginal is the start of the window, and position, limit and capacity convert between
 * absolute offsets and buffer offsets. setIndex maps the page to a slot and marks it used;
 * resetIndex returns it to the free, unmapped state with all counters at zero.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

import sun.nio.ch.DirectBuffer;

public class VBBPage {

	protected final VBBManager manager;

	public int index;

	protected long positionAbsOriginal;

	protected int limitByteBuffer;

	protected int countOwner;
	protected int countWriter;
	protected int countReader;
	protected int countAccessReading;
	protected int countAccessWritting;

	private final ByteBuffer buffer;
	private final long bufferAddr;
	private boolean free;
	private boolean finalized;

	public VBBPage(VBBManager manager, int sizeMapped) {
		this.manager = manager;
		this.buffer = VirtualByteBufferFactory.allocateDirect_internal(sizeMapped);
		// Native address of the direct buffer, read once and cached.
		this.bufferAddr = ((DirectBuffer) this.buffer).address();
		resetIndex();
		this.buffer.clear();
	}

	public void setFinalized() {
		this.finalized = true;
	}

	@Override
	protected void finalize() throws Throwable {
		setFinalized();
		resetIndex();
		super.finalize();
	}

	public boolean isFree() {
		return free;
	}

	public boolean isFinalised() {
		return this.finalized || this.manager.isFinalized();
	}

	protected void resetIndex() {
		this.index = -1;
		this.positionAbsOriginal = -1;

		this.limitByteBuffer = 0;

		this.countOwner = 0;
		this.countWriter = 0;
		this.countReader = 0;

		this.countAccessReading = 0;
		this.countAccessWritting = 0;
		this.free = true;

	}

	protected synchronized void setIndex(int index, long positionAbs, int limitByteBuffer) {
		// The limit is set before resetIndex, which leaves the buffer untouched, so the new window
		// size survives the reset.
		this.buffer.limit(limitByteBuffer);

		resetIndex();
		this.index = index;
		this.positionAbsOriginal = positionAbs;
		this.limitByteBuffer = limitByteBuffer;

		this.free = false;

	}

	public int getIndex() {
		return this.index;
	}

	public ByteBuffer getBuffer() {
		return this.buffer;
	}

	public long getBufferAddr() {
		return this.bufferAddr;
	}

	public long positionAbsOrigine() {
		return this.positionAbsOriginal;
	}

	public long position() {
		// Example: a window starting at 8192 with buffer position 100 gives absolute position
		// 8292.
		return this.buffer.position() + this.positionAbsOriginal;
	}

	public void position(long positionAbs) {

		// Inverse of position(): absolute 8300 on a window starting at 8192 sets buffer position
		// 108; ByteBuffer rejects a result below 0 or above its limit.
		int p = (int) (positionAbs - this.positionAbsOriginal);

		this.buffer.position(p);
	}

	public long limit() {
		return this.buffer.limit() + this.positionAbsOriginal;
	}

	public long capacity() {
		return this.buffer.capacity() + this.positionAbsOriginal;
	}

	public void clear() {

		this.buffer.clear();
		this.buffer.limit(this.limitByteBuffer);

	}

}
