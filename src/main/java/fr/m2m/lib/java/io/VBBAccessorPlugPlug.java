/*
 * Wraps a VBBAccessorPlug and exposes it as a VBBAccessor, forwarding locking, lifecycle,
 * strategy, job plug, position, limit and mark handling to the wrapped plug. The relative get and
 * put calls are built here from the absolute ones. Each reads or writes through
 * this.getX(position) or this.putX(position, value) at the cached job plug's position, then
 * advances that position by the value's width. The absolute methods are left to subclasses, so the
 * relative path runs through whatever a subclass does. initializeInternal must run before any
 * relative call, since it fills the cached jobPlug field.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.vbb.AreaMemoryIoFactory;

/**
 * 
 * VBBAccessorPlugPlug
 * 
 */
public abstract class VBBAccessorPlugPlug extends VBBAccessor {

	/** final accessor Plug */
	protected final VBBAccessorPlug accessorPlug;

	/** jobPlug */
	protected VBBJobPlug jobPlug;

	/**
	 * public constructor for VBBAccessorPlugPlug
	 * 
	 * @param srcAccessorPlug
	 *            source Accessor Plug
	 */
	public VBBAccessorPlugPlug(VBBAccessorPlug srcAccessorPlug) {
		// Storage and accessor type come from the wrapped plug's strategy, so the wrapper reports
		// the same storage as the plug it forwards to.
		super(srcAccessorPlug.getStrategy().getStorage(), srcAccessorPlug.getStrategy().accessorType);
		this.accessorPlug = srcAccessorPlug;
	}

	@Override
	protected void initializeInternal() {
		// Order matters. The superclass is initialized first, then the wrapped plug, and only
		// after that is jobPlug cached, because getJobPlug asks the wrapped plug. Until this runs,
		// jobPlug is null and every relative get or put below throws NullPointerException.
		super.initializeInternal();
		this.accessorPlug.initialization();
		jobPlug = this.getJobPlug();
	}

	@Override
	protected void finalizeInternal() {
		// Finalization runs in the reverse order of initialization: the wrapped plug first, then
		// the superclass.
		this.accessorPlug.finalization();
		super.finalizeInternal();
	}

	@Override
	public void dispose() {
		// Only the wrapped plug is disposed; super.dispose() is not called here.
		this.accessorPlug.dispose();
	}

	@Override
	public void lockMemory(long positionAbs, int size) {
		this.accessorPlug.lockMemory(positionAbs, size);
	}

	@Override
	public AreaMemoryIoFactory lockMemoryAccess(long positionAbs, int size) {
		return this.accessorPlug.lockMemoryAccess(positionAbs, size);
	}

	@Override
	public boolean unlockMemory() {
		return this.accessorPlug.unlockMemory();
	}

	@Override
	public final boolean isLocked() {
		return this.accessorPlug.isLocked();
	}

	@Override
	public final long getMemoryPositionLocked() {
		return this.accessorPlug.getMemoryPositionLocked();
	}

	@Override
	public final long getMemorySizeLocked() {
		return this.accessorPlug.getMemorySizeLocked();
	}

	@Override
	public final Object getThreadLocker() {
		return this.accessorPlug.getThreadLocker();
	}

	@Override
	protected VBBJobPlug checkReadyVirtualJob(int operation,
			long positionAbs, int sizeToUse) {
		return this.accessorPlug.checkReadyVirtualJob(operation, positionAbs,
				sizeToUse);
	}

	@Override
	protected final VBBJobPlug getJobPlug() {
		return this.accessorPlug.getJobPlug();
	}

	@Override
	protected VBBStrategy getStrategy() {
		return this.accessorPlug.getStrategy();
	}

	@Override
	public final VBBAccessor getAccessor() {
		return this.accessorPlug.getAccessor();
	}

	@Override
	public final VBBAccessor getAccessorReadOnly() {
		return this.accessorPlug.getAccessorReadOnly();
	}

	@Override
	public final VBBAccessor getAccessorWriteOnly() {
		return this.accessorPlug.getAccessorWriteOnly();
	}

	@Override
	public final long position() {
		return this.accessorPlug.position();
	}

	@Override
	public final long getPosition() {
		return this.accessorPlug.getPosition();
	}

	/**
	 * The change is applied to the wrapped plug, but this wrapper is returned, so chained calls
	 * stay on the wrapper.
	 */
	@Override
	public final VBBAccessor position(long newPosition) {
		this.accessorPlug.position(newPosition);
		return this;
	}

	@Override
	public final long limit() {
		return this.accessorPlug.limit();
	}

	@Override
	public final long getLimit() {
		return this.accessorPlug.getLimit();
	}

	@Override
	public final VBBAccessor limit(long newLimit) {
		this.accessorPlug.limit(newLimit);
		return this;
	}

	@Override
	public final VBBAccessor mark() {
		this.accessorPlug.mark();
		return this;
	}

	@Override
	public final VBBAccessor reset() {
		this.accessorPlug.reset();
		return this;
	}

	@Override
	public final VBBAccessor clear() {
		this.accessorPlug.clear();
		return this;
	}

	@Override
	public final VBBAccessor flip() {
		this.accessorPlug.flip();
		return this;
	}

	@Override
	public final VBBAccessor rewind() {
		this.accessorPlug.rewind();
		return this;
	}

	@Override
	public final long remaining() {
		return this.accessorPlug.remaining();
	}

	@Override
	public final boolean hasRemaining() {
		return this.accessorPlug.hasRemaining();
	}

	@Override
	public final boolean isReadOnly() {
		return this.accessorPlug.isReadOnly();
	}

	@Override
	public final boolean isDirect() {
		return this.accessorPlug.isDirect();
	}

	@Override
	public final byte get() {
		// Reads at the current job plug position through the subclass's absolute get, then
		// advances by the value's width: 1 for byte, 2 for char and short, 4 for int and float, 8
		// for long and double. The position moves only after the read returns, so a read that
		// throws leaves it unchanged.
		final byte b = this.get(jobPlug.position);
		jobPlug.position += 1L;
		return b;
	}

	@Override
	public final char getChar() {
		final char c = this.getChar(jobPlug.position);
		jobPlug.position += 2L;
		return c;
	}

	@Override
	public final double getDouble() {
		final double d = this.getDouble(jobPlug.position);
		jobPlug.position += 8L;
		return d;
	}

	@Override
	public final float getFloat() {
		final float f = this.getFloat(jobPlug.position);
		jobPlug.position += 4L;
		return f;
	}

	@Override
	public final int getInt() {
		final int i = this.getInt(jobPlug.position);
		jobPlug.position += 4L;
		return i;
	}

	@Override
	public final long getLong() {
		final long l = this.getLong(jobPlug.position);
		jobPlug.position += 8L;
		return l;
	}

	@Override
	public final short getShort() {
		final short s = this.getShort(jobPlug.position);
		jobPlug.position += 2L;
		return s;
	}

	@Override
	public final VirtualByteBuffer put(byte b) {
		// Writes follow the same rule. For example, putInt at position 100 writes at 100 and
		// leaves the position at 104.
		this.put(jobPlug.position, b);
		jobPlug.position += 1L;
		return this;
	}

	@Override
	public final VirtualByteBuffer putChar(char c) {
		this.putChar(jobPlug.position, c);
		jobPlug.position += 2L;
		return this;
	}

	@Override
	public final VirtualByteBuffer putDouble(double d) {
		this.putDouble(jobPlug.position, d);
		jobPlug.position += 8L;
		return this;
	}

	@Override
	public final VirtualByteBuffer putFloat(float f) {
		this.putFloat(jobPlug.position, f);
		jobPlug.position += 4L;
		return this;
	}

	@Override
	public final VirtualByteBuffer putLong(long l) {
		this.putLong(jobPlug.position, l);
		jobPlug.position += 8L;
		return this;
	}

	@Override
	public final VirtualByteBuffer putShort(short s) {
		this.putShort(jobPlug.position, s);
		jobPlug.position += 2L;
		return this;
	}

	@Override
	public final VirtualByteBuffer putInt(int i) {
		this.putInt(jobPlug.position, i);
		jobPlug.position += 4L;
		return this;
	}

	@Override
	public final VirtualByteBuffer put(byte[] b) {
		// Writes the whole array at the current position, then advances by its length: a 10-byte
		// array at 100 leaves the position at 110. A null array throws NullPointerException before
		// anything is written.
		this.put(jobPlug.position, b, 0, b.length);
		jobPlug.position += (long) (1 * b.length);
		return this;
	}
}
