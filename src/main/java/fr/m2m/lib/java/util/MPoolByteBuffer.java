/*
 * Keeps a pool of direct byte buffers for reuse, matched by capacity. launch hands back a pooled
 * buffer that fits and takes it off the list, or allocates a new one through
 * VirtualByteBufferFactory. release resets a buffer and adds it to the list, and clear empties the
 * list. These methods change the list and the counters inside a lock on the pool itself, and
 * finalize prints the counters.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.java.io.VirtualByteBufferFactory;
import fr.m2m.lib.java.lang.MSystem;

import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public class MPoolByteBuffer implements IMPoolByteBuffer
{
	private final String id;
	
	/**
	 * Pairs a buffer with whether it was freshly allocated or came back through release.
	 */
	private class MPlugByteBuffer implements IMPoolByteBuffer.IMBPlugByteBuffer
	{
		private final ByteBuffer buffer;
		private final boolean allocated;
		
		protected MPlugByteBuffer(ByteBuffer buffer, boolean allocated)
		{
			this.buffer = buffer;
			this.allocated = allocated;
		}
		
		@Override
		public ByteBuffer getBuffer()
		{
			return this.buffer;
		}
		
		@Override
		public boolean isAllocated()
		{
			return this.allocated;
		}
		
		@Override
		public boolean isReused()
		{
			return !this.allocated;
		}
	};
	
	private final Object locker = this;
	private final ArrayList<MPlugByteBuffer> list = new ArrayList<MPlugByteBuffer>();
	private final long mega1 = 1024*1024;
	private long memoryAllocated;
	private long memoryPooling;
	private long memoryPoolingMax;
	private long memoryReused;
	private long memoryFree;
	
	public MPoolByteBuffer(String id)
	{
		this.id = id;
	}

	/**
	 * Switches to the warning stream once more than 500 MiB were allocated; locking on the class
	 * keeps the report lines of several pools from interleaving.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		PrintStream out = MSystem.outDev;
		if (this.memoryAllocated > 500*mega1)
		{
			out = MSystem.warning;
		}
		String t1 = "Release Pool-ByteBuffer - ";
		String t2 = " - <" + this.id + "> ";
		synchronized (MPoolByteBuffer.class)
		{
			out.println(t1 + "Memory Allocated   : " + NumberTools.getSizeUnitedFormated("%6.1f ", "B", this.memoryAllocated) + t2);
			out.println(t1 + "Memory Pooling     : " + NumberTools.getSizeUnitedFormated("%6.1f ", "B", this.memoryPooling   ) + t2);
			out.println(t1 + "Memory Pooling Max : " + NumberTools.getSizeUnitedFormated("%6.1f ", "B", this.memoryPoolingMax) + t2);
			out.println(t1 + "Memory re-Used     : " + NumberTools.getSizeUnitedFormated("%6.1f ", "B", this.memoryReused    ) + t2);
			out.println(t1 + "Memory Freeing     : " + NumberTools.getSizeUnitedFormated("%6.1f ", "B", this.memoryFree      ) + t2);
			out.println("");
		}
	}

	/**
	 * Buffers leaving the list pass a negative size, so memoryPooling is the byte total now pooled
	 * and memoryPoolingMax is its peak.
	 */
	protected void addSizePooling(long size)
	{
		this.memoryPooling += size;
		if (this.memoryPoolingMax < this.memoryPooling)
		{
			this.memoryPoolingMax = this.memoryPooling;
		}
	}
	protected void addSizeAllocated(long size)
	{
		this.memoryAllocated += size;
	}
	protected void addSizeFree(long size)
	{
		this.memoryFree += size;
	}
	protected void addSizeReused(long size)
	{
		this.memoryReused += size;
	}

	protected MPlugByteBuffer create(int size)
	{
		MPlugByteBuffer plug = new MPlugByteBuffer(allocateDirect(size), true);
		addSizeAllocated(plug.getBuffer().capacity());
		return plug;
	}
	public static ByteBuffer allocateDirect(int size)
	{
		return VirtualByteBufferFactory.allocateDirect(size);
	}
	
	/**
	 * Only an exact capacity is reused: with 8192 and 4096 pooled, launch(4096) takes the 4096
	 * one, pooling falls by 4096 and reused rises by 4096. Removing inside the loop causes no
	 * iteration error because the method returns at once.
	 */
	@Override
	public IMBPlugByteBuffer launch(int size)
	{
		synchronized (this.locker)
		{
			for (MPlugByteBuffer i : this.list)
			{
				if (i.getBuffer().capacity() == size)
				{
					addSizePooling(-i.getBuffer().capacity());
					addSizeReused(i.getBuffer().capacity());
					this.list.remove(i);
					return i;
				}
			}
			
			return create(size);
		}
	}
	
	@Override
	public IMBPlugByteBuffer launch(IMConsignByteBuffer consign)
	{
		synchronized (this.locker)
		{
			int capacityOptimum = consign.getCapacityOptimum();
			int capacityMini    = consign.getCapacityMinimum();
			int capacityMaxi    = consign.getCapacityMaximum();
			
			// d'abord un buffer entre l'optimum et le maximum, sinon entre le minimum et le maximum
			for (MPlugByteBuffer i : this.list)
			{
				// The first pass wants a capacity from the optimum up to the maximum, the second
				// from the minimum up to the maximum. With optimum 4096, minimum 1024, maximum
				// 8192 and buffers of 2048 and 6000 pooled, 6000 wins; with only 2048 pooled, the
				// second pass returns it.
				if ((i.getBuffer().capacity() >= capacityOptimum) && (i.getBuffer().capacity() <= capacityMaxi))
				{
					addSizePooling(-i.getBuffer().capacity());
					addSizeReused(i.getBuffer().capacity());
					this.list.remove(i);
					return i;
				}
			}
			for (MPlugByteBuffer i : this.list)
			{
				if ((i.getBuffer().capacity() >= capacityMini) && (i.getBuffer().capacity() <= capacityMaxi))
				{
					addSizePooling(-i.getBuffer().capacity());
					addSizeReused(i.getBuffer().capacity());
					this.list.remove(i);
					return i;
				}
			}
			
			// Nothing fits, so a buffer of the optimum capacity is allocated.
			return create(consign.getCapacityOptimum());
		}
	}
	
	/**
	 * Any buffer is accepted and marked reused; resetting limit and position gives the next user
	 * its full capacity.
	 */
	@Override
	public void release(ByteBuffer buffer)
	{
		synchronized (this.locker)
		{
			//	vidage du ByteBuffer
			buffer.limit(buffer.capacity());
			buffer.position(0);
			
			MPlugByteBuffer plug = new MPlugByteBuffer(buffer, false);
			this.addSizePooling(plug.getBuffer().capacity());
			this.list.add(plug);
		}
	}
	@Override
	public void clear()
	{
		synchronized (this.locker)
		{
			for (MPlugByteBuffer i : this.list)
			{
				// Removes the pooled bytes from memoryPooling, while the peak and the other
				// counters stay as they are.
				addSizePooling(-i.getBuffer().capacity());
			}
			this.list.clear();
		}
	}
}
