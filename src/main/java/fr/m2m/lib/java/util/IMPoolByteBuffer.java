/*
 * Contract for a ByteBuffer pool: launch returns a plug wrapping a buffer, requested either by one
 * capacity or by a consign giving minimum, optimum and maximum capacities. The plug reports
 * isReused and isAllocated flags, and release and clear hand buffers back or empty the pool.
 */
package fr.m2m.lib.java.util;

import java.nio.ByteBuffer;

public interface IMPoolByteBuffer
{
	public IMBPlugByteBuffer launch(IMConsignByteBuffer mConsign);
	
	public IMBPlugByteBuffer launch(int capacity);
	
	public void release(ByteBuffer bb);
	
	public void clear();
	
	
	public interface IMBPlugByteBuffer
	{
		public ByteBuffer getBuffer();
		
		public boolean isReused();
		
		public boolean isAllocated();
	}
	
	public interface IMConsignByteBuffer
	{
		public int getCapacityMinimum();
		
		public int getCapacityOptimum();
		
		public int getCapacityMaximum();
	}
}
