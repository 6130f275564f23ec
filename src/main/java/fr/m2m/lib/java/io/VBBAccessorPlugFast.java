/*
 * Base for accessors that mirror their job plug's direct buffers into a native accessor handle
 * kept by FastManagement. The handle is created in the constructor and released in finalize.
 * Whenever the strategy sets or translates the job plug, the buffer count, page size, base
 * position and each buffer's address and capacity are registered again. They are removed before a
 * reset or translation. Subclasses pass nativeAccessorId to the native reads and writes.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobPlug;

import java.nio.ByteBuffer;

import sun.nio.ch.DirectBuffer;

public abstract class VBBAccessorPlugFast extends VBBAccessorPlug implements FastManagement.IFastManagement
	{
	/**
	 * 0 means no handle: destroyAccessorId sets it back to 0, and limit treats 0 as not yet
	 * initialized.
	 */
	protected long nativeAccessorId=0;
	protected VBBAccessorPlugFast(
			VBBStrategy strategy
			)
		{
		super(strategy);
		// Runs after super(strategy), so sizePageMapped and capacityAbsolute are read only once
		// the base constructor has finished.
		nativeAccessorId = fastManagementCreateAccessor(this);
		}
	@Override
	protected void initializeInternal()
		{
		super.initializeInternal();
		}
	@Override
	protected void finalize() throws Throwable
		{
		super.finalize();
		FastManagement.destroyAccessor(this);
		}
	@Override
	protected void updateAreaMemory()
		{
		if(jobPlug.isPlugLocked)
			{
			// Converts the absolute window to offsets from positionVBBBasePlug and makes the max
			// inclusive: min 4096, exclusive max 8192 and base 4096 give 0..4095.
			long mapJobPositionMinAbs=jobPlug.mapPlugPositionAbsMin;
			long mapJobPositionMaxAbs=jobPlug.mapPlugPositionAbsMax_exclus-1;
			areaMemoryIoFactory.createOrUpdate(
					jobPlug.buffersPlug,
					mapJobPositionMinAbs-jobPlug.positionVBBBasePlug,
					mapJobPositionMaxAbs-jobPlug.positionVBBBasePlug,
					jobPlug.positionVBBBasePlug
					);
			}
		else
			{
			throw new RuntimeException("no locked");
			}
		}
	protected long fastManagementCreateAccessor(VBBAccessorPlugFast source)
		{
		return FastManagement.createAccessor(
				this,
				source.sizePageMapped,
				source.capacityAbsolute
				);
		}
	@Override
	public void destroyAccessorId()
		{
		nativeAccessorId = 0;
		}
	@Override
	public long nativeAccessorId()
		{
		return nativeAccessorId;
		}
	private void enableFastmanagement(IVBBJobPlug ijobPlug)
		{
		VBBJobPlug jobPlug = (VBBJobPlug) ijobPlug;
		FastManagement.setCountOfByteBuffer(
				this,
				jobPlug.buffersPlug.length,
				sizePageMapped,
				jobPlug.positionVBBBasePlug
				);
		for(int i=0;i<jobPlug.buffersPlug.length;i++)
			{
			ByteBuffer bb = jobPlug.buffersPlug[i];
			// Throws ClassCastException unless each buffer in buffersPlug is direct.
			DirectBuffer db = ((DirectBuffer)bb);
			FastManagement.setByteBufferAt(
					this,
					i,
					db.address(),
					bb.capacity()
					);
			}
		jobPlug.countJobRun++;
		}
	private void disableFastManagement()
		{
		FastManagement.removeAllByteBuffer(
				this
				);
		}
	@Override
	protected VBBJobPlug checkReadyVirtualJob(int operation, long positionAbs, int sizeToUse)
		{
		long newPosition = positionAbs+sizeToUse;
		// When the plug is locked and [positionAbs, positionAbs+sizeToUse) fits the window, the
		// base check is skipped; the base return value is unused either way.
		if(
				!jobPlug.isPlugLocked
				|| positionAbs<jobPlug.mapPlugPositionAbsMin
				|| newPosition>jobPlug.mapPlugPositionAbsMax_exclus
			)
				super.checkReadyVirtualJob(operation, positionAbs, sizeToUse); // outside the locked area: regular check
		// Base 4096 and positionAbs 5000 give positionVBB 904.
		jobPlug.positionVBB = positionAbs - jobPlug.positionVBBBasePlug;
		return jobPlug;
		}
	@Override
	protected void setJobPlugFromStrategy(IVBBJobPlug ijobPlug)
		{
		super.setJobPlugFromStrategy(ijobPlug);
		enableFastmanagement(ijobPlug);
		}
	@Override
	protected void resetJobPlugFromStrategy(IVBBJobPlug ijobPlug)
		{
		disableFastManagement();
		super.resetJobPlugFromStrategy(ijobPlug);
		}
	@Override
	protected void translateJobPlugFromStrategy(
			IVBBJobPlug ijobPlug,
			long mapStrategyPositionAbsMin,
			long mapStrategyPositionAbsMax,
			long positionVBBBaseStrategy
			)
		{
		// Buffers are unregistered before the base call and registered again after it, so the
		// native side receives the buffers and base that call leaves behind.
		disableFastManagement();
		super.translateJobPlugFromStrategy(
				ijobPlug,
				mapStrategyPositionAbsMin,
				mapStrategyPositionAbsMax,
				positionVBBBaseStrategy
				);
		enableFastmanagement(ijobPlug);
		}
	@Override
	public VBBAccessorPlugFast limit(long newLimit)
		{
		super.limit(newLimit);
		if(nativeAccessorId!=0)
			FastManagement.setVirtualByteBufferAccessorInfoLimit(
					nativeAccessorId,
					newLimit
					);
		else
			{
			// Before a handle exists, only the full capacity is accepted.
			if(newLimit!=this.capacityAbsolute)
				throw new RuntimeException("Set a limit != VBBI.capacity can not be done until the complete initialization of the accessor.");
			};
		return this;
		}
	}
