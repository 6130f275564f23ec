/*
 * Abstract buffer shaped like java.nio.Buffer but with long positions, limits and capacity plus a
 * mapped page size; subclasses supply every cursor operation.
 */
package fr.m2m.lib.java.io;

public abstract class VirtualBuffer {

	protected final long capacityAbsolute;
	protected final int sizePageMapped;

	/**
	 * Requires cap > 0 and 0 < sizePageMapped <= cap, else IllegalArgumentException; for example
	 * page size 4096 with capacity 1024 is rejected.
	 */
	protected VirtualBuffer(int sizePageMapped, long cap) {
		if (cap <= 0)
			throw new IllegalArgumentException();
		if (sizePageMapped <= 0)
			throw new IllegalArgumentException();
		if (sizePageMapped > cap)
			throw new IllegalArgumentException();

		this.capacityAbsolute = cap;
		this.sizePageMapped = sizePageMapped;
	}
	private VirtualBuffer(int sizePageMapped,long cap,long mark, long pos,long lim) {
		if (cap < 0)
			throw new IllegalArgumentException();
		this.capacityAbsolute = cap;
		this.sizePageMapped = sizePageMapped;
	}
	
	public long getCapacityAbsolute() {
		return capacityAbsolute;
	}

	public int getSizePageMapped() {
		return sizePageMapped;
	}

	/**
	 * Returns the same value as getCapacityAbsolute under the java.nio name.
	 */
	public long capacity() {
		return capacityAbsolute;
	}

	public abstract long position();
	public abstract long getPosition();
	public abstract VirtualBuffer position(long newPosition);

	public abstract long limit();
	public abstract long getLimit();
	public abstract VirtualBuffer limit(long newLimit);


	
	public abstract VirtualBuffer mark();
	public abstract VirtualBuffer reset();
	public abstract VirtualBuffer clear();
	public abstract VirtualBuffer flip();
	public abstract VirtualBuffer rewind();

	public abstract long remaining();
	public abstract boolean hasRemaining();

	public abstract boolean isReadOnly();
	
	public abstract boolean isDirect();
	
}
