/*
 * Keeps one current memory area and swaps it for a new wrapper built from a raw address, a
 * ByteBuffer, an array of ByteBuffers or a primitive array. Each createOrUpdate overload builds
 * its wrapper and installs it through setArea, which also records the offset that
 * getPositionSubtract returns. Only the ByteBuffer-array overloads first try to reuse the current
 * area: tryUpdate compares the buffers by reference and, on a match, moves the zone bounds instead
 * of building a new wrapper. clear puts back the invalid sentinel, so no later tryUpdate matches
 * until another area is set.
 */
package fr.m2m.lib.java.io.vbb;

import fr.m2m.lib.java.io.alone.AreaMemoryIoAlone;
import fr.m2m.lib.java.io.declare.IAreaMemoryIoSetTry;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryZoned;
import fr.m2m.lib.java.io.deprecated.AreaMemoryTools;
import fr.m2m.lib.java.io.head.AreaMemoryDataNativeBase;

import java.nio.ByteBuffer;

// Builds the memory area matching the given source and keeps it as the current one.
public class AreaMemoryIoFactory
{
	/**
	 * Shared helper handed to every area built for a single buffer, a raw address or a primitive
	 * array; one instance serves all those areas.
	 */
	private final AreaMemoryDataNativeBase areaDataBase = new AreaMemoryDataNativeBase();
	/**
	 * Helper handed to the two-buffer and multi-buffer areas instead of areaDataBase.
	 */
	private final AreaMemoryDataNative areaDataFull = new AreaMemoryDataNative();
	
	/**
	 * Sentinel that clear installs and that tryUpdate compares by reference to tell that no usable
	 * area is set.
	 */
	private final IAreaMemoryIoSetTry areaInvalide = AreaMemoryTools.getAreaMemoryIoInvalide();
	private IAreaMemoryIoSetTry areaCurrent = AreaMemoryTools.getAreaMemoryIoInvalide();
	private long positionSubtract;

	public AreaMemoryIoFactory()
	{
		super();
	}

	public IAreaMemoryIoSetTry getCurrentArea()
	{
		return areaCurrent;
	}
	
	public long getPositionSubtract()
	{
		return positionSubtract;
	}
	
	protected IAreaMemoryIoSetTry setArea(IAreaMemoryIoSetTry area)
	{
		areaCurrent = area;
		positionSubtract = 0;
		return getCurrentArea();
	}
	
	protected IAreaMemoryIoSetTry setArea(IAreaMemoryIoSetTry area, long posSubtract)
	{
		areaCurrent = area;
		positionSubtract = posSubtract;
		return getCurrentArea();
	}
	
	/**
	 * True only when the current area is an AreaMemoryIoAlone that holds no ByteBuffer and wraps
	 * this very object; an equal but distinct array does not match.
	 */
	protected boolean tryUpdate(Object obj)
	{
		if (areaCurrent == null)
			return false;
		if (areaCurrent == areaInvalide)
			return false;
		if (areaCurrent instanceof AreaMemoryIoAlone)
		{
			AreaMemoryIoAlone alone = (AreaMemoryIoAlone)areaCurrent;
			if (alone.getByteBuffer() != null)
				return false;
			if (alone.getObj() == obj)
				return true;
		}
		return false;
	}
	
	// True when the current area already wraps exactly these buffers.
	protected boolean tryUpdate(ByteBuffer[] objs)
	{
		if (areaCurrent == null)
			return false;
		if (areaCurrent == areaInvalide)
			return false;
		// Buffers match by reference and in order. One buffer is compared only against an
		// AreaMemoryIoAlone and two against an AreaMemoryIoBuffer2. Any other count, zero
		// included, is compared against an AreaMemoryIoBufferMulti of the same length.
		if (objs.length == 1)
		{
			if (areaCurrent instanceof AreaMemoryIoAlone)
			{
				AreaMemoryIoAlone alone = (AreaMemoryIoAlone)areaCurrent;
				if (objs[0] == alone.getByteBuffer())
					return true;
			}
		}
		else if (objs.length == 2)
		{
			if (areaCurrent instanceof AreaMemoryIoBuffer2)
			{
				AreaMemoryIoBuffer2 buffer2 = (AreaMemoryIoBuffer2)areaCurrent;
				if (objs[0] == buffer2.getByteBuffer1() && objs[1] == buffer2.getByteBuffer2())
					return true;
			}
		}
		else
		{
			if (areaCurrent instanceof AreaMemoryIoBufferMulti)
			{
				AreaMemoryIoBufferMulti multi = (AreaMemoryIoBufferMulti)areaCurrent;
				ByteBuffer[] bb = multi.getByteBuffers();
				if (bb != null)
				{
					if (objs.length == bb.length)
					{
						for (int i = 0;i < objs.length; ++i)
							if (objs[i] != bb[i])
								return false;
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * On reuse the zone bounds are updated and the stored offset is replaced by positionSubtract.
	 */
	protected boolean tryUpdate(ByteBuffer[] objs, long positionMin, long positionMax, long positionSubtract)
	{
		if (!tryUpdate(objs))
			return false;
		// The offset is stored before the bounds change. The current area is already known to wrap
		// these buffers, so only its zone moves and no new object is built.
		this.positionSubtract = positionSubtract;
		if (objs.length == 1)
		{
			((IAreaMemoryIoTryZoned)areaCurrent).setPositionMinMax(positionMin, positionMax);
			return true;
		}
		else if (objs.length == 2)
		{
			((IAreaMemoryIoTryZoned)areaCurrent).setPositionMinMax(positionMin, positionMax);
			return true;
		}
		else
		{
			((IAreaMemoryIoTryZoned)areaCurrent).setPositionMinMax(positionMin, positionMax);
			return true;
		}
	}

	public void clear()
	{
		setArea(areaInvalide);
	}
	
	/**
	 * Always builds a new AreaMemoryIoAllocate over the raw address; nothing is reused.
	 */
	public IAreaMemoryIoSetTry createOrUpdate(long addr, long size, long positionSubtract)
	{
		IAreaMemoryIoSetTry area;
		area = new AreaMemoryIoAllocate(addr, size, areaDataBase);
		return setArea(area, positionSubtract);
	}

	public IAreaMemoryIoSetTry createOrUpdate(long addr, long size, long positionMin, long positionMax, long positionSubtract)
	{
		IAreaMemoryIoSetTry area;
		area = new AreaMemoryIoAlone(areaDataBase).setMemory(addr, size, positionMin, positionMax);
		return setArea(area, positionSubtract);
	}

	public IAreaMemoryIoSetTry createOrUpdate(ByteBuffer obj, long positionSubtract)
	{
		IAreaMemoryIoSetTry area;
		area = new AreaMemoryIoBuffer(obj, areaDataBase);
		return setArea(area, positionSubtract);
	}

	public IAreaMemoryIoSetTry createOrUpdate(ByteBuffer obj)
	{
		return createOrUpdate(obj, 0);
	}

	public IAreaMemoryIoSetTry createOrUpdate(ByteBuffer obj, long positionMin, long positionMax, long positionSubtract)
	{
		IAreaMemoryIoSetTry area;
		area = new AreaMemoryIoAlone(areaDataBase).setByteBuffer(obj, positionMin, positionMax);
		return setArea(area, positionSubtract);
	}

	public IAreaMemoryIoSetTry createOrUpdate(ByteBuffer[] objs, long positionMin, long positionMax, long positionSubtract)
	{
		// A match on the same buffers only updates the bounds and the offset, keeping the existing
		// wrapper.
		if (tryUpdate(objs, positionMin, positionMax, positionSubtract))
			return getCurrentArea();

		if (objs.length == 1)
		{
			IAreaMemoryIoSetTry area;
			// A full range selects the unzoned wrapper. With capacity 16, positionMin 0 and
			// positionMax 15 give an AreaMemoryIoBuffer, while positionMax 7 gives a zoned
			// AreaMemoryIoAlone.
			if (positionMin == 0 && positionMax == objs[0].capacity() - 1)
				area = new AreaMemoryIoBuffer(objs[0], areaDataBase);
			else
				area = new AreaMemoryIoAlone(areaDataBase).setByteBuffer(objs[0], positionMin, positionMax);
			return setArea(area, positionSubtract);
		}
		else if (objs.length == 2)
		{
			IAreaMemoryIoSetTry area = new AreaMemoryIoBuffer2(objs[0], objs[1], positionMin, positionMax, areaDataFull);
			return setArea(area, positionSubtract);
		}
		else
		{
			IAreaMemoryIoSetTry area = new AreaMemoryIoBufferMulti(objs, positionMin, positionMax, areaDataFull);
			return setArea(area, positionSubtract);
		}
	}
	public IAreaMemoryIoSetTry createOrUpdate(ByteBuffer[] obj, long positionSubtract)
	{
		// Sums the capacities as a long so the range spans every buffer end to end: capacities 8
		// and 24 give 32, hence positions 0 to 31. An empty array gives positionMax -1.
		long sz = 0;
		for (ByteBuffer bb : obj)
			sz += bb.capacity();
		IAreaMemoryIoSetTry area = createOrUpdate(obj, 0, sz - 1, positionSubtract);
		return area;
	}

	public IAreaMemoryIoSetTry createOrUpdate(boolean[] obj)
	{
		// Array-backed areas take no offset, because the one-argument setArea resets
		// positionSubtract to 0.
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}

	public IAreaMemoryIoSetTry createOrUpdate(byte[] obj)
	{
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}

	public IAreaMemoryIoSetTry createOrUpdate(char[] obj)
	{
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}

	public IAreaMemoryIoSetTry createOrUpdate(short[] obj)
	{
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}

	public IAreaMemoryIoSetTry createOrUpdate(int[] obj)
	{
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}

	public IAreaMemoryIoSetTry createOrUpdate(long[] obj)
	{
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}

	public IAreaMemoryIoSetTry createOrUpdate(float[] obj)
	{
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}

	public IAreaMemoryIoSetTry createOrUpdate(double[] obj)
	{
		return setArea(new AreaMemoryIoAlone(areaDataBase).setArray(obj));
	}
	
}
