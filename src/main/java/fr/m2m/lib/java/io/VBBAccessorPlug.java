/*
 * Accessor that routes reads, writes and cursor moves through a job plug tied to a VBBStrategy.
 * initializeInternal creates the plug and links it to the strategy. The set, translate and reset
 * methods then copy a job strategy's buffers and mapped range into the plug, shift that range, or
 * clear it, each checking the lock flag first. Cursor and lock calls go to the strategy with the
 * plug's job strategy. Relative get/put call the absolute overloads at jobPlug.position and
 * advance it by the element width; subclasses supply updateAreaMemory.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBJobPlug;
import fr.m2m.lib.java.io.declare.IVBBJobStrategy;
import fr.m2m.lib.java.io.vbb.AreaMemoryIoFactory;

import java.nio.ByteBuffer;

public abstract class VBBAccessorPlug extends VBBAccessor {

	/**
	 * Provides the storage and accessor type to the superclass constructor and receives every
	 * cursor and lock call.
	 */
	protected final VBBStrategy strategy;
	/**
	 * Null until initializeInternal runs; the cursor, lock and relative read/write methods all
	 * dereference it, so calling them earlier throws NullPointerException.
	 */
	protected VBBJobPlug jobPlug;
	/**
	 * One factory per accessor: lockMemoryAccess hands back this same instance after every lock,
	 * so all holders see the state left by the latest updateAreaMemory.
	 */
	protected final AreaMemoryIoFactory areaMemoryIoFactory=new AreaMemoryIoFactory();



	protected VBBAccessorPlug(VBBStrategy strategy) {
		super(strategy.getStorage(),strategy.accessorType);
		this.strategy = strategy;
	}
	/**
	 * Order matters: the superclass is set up first, then the strategy receives this accessor, and
	 * only then is the plug created and passed to linkVirtualJob.
	 */
	@Override
	protected void initializeInternal() {
		super.initializeInternal();
		strategy.initialization(this);
		jobPlug=createJobPlug();
		strategy.linkVirtualJob(jobPlug);
	}
	VBBJobPlug createJobPlug() {
		return new VBBJobPlug();
	}
	/**
	 * Releases the strategy first, then runs this accessor's finalization().
	 */
	@Override
	public void dispose() {
		strategy.dispose();
		finalization();
	}
	
	/**
	 * Runs the superclass finalize first, then logs the plug's line info only when both debug and
	 * jobPlug are set; jobPlug is still null if initialization never ran.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (debug!=null && jobPlug!=null) 
			debug.Info(jobPlug.getLineInfo());
	}


	/**
	 * The accessor itself is the monitor, so code synchronizing on it shares one lock per
	 * accessor.
	 */
	@Override
	public final Object getThreadLocker() {
		return this;
	}

	@Override
	protected final VBBJobPlug getJobPlug() {
		return jobPlug;
	}
	@Override
	public final VBBStrategy getStrategy() {
		return strategy;
	}

	/**
	 * These three return the storage's accessors rather than this plug, so the result can be a
	 * different object.
	 */
	@Override
	public final VBBAccessor getAccessor() {
		return getStrategy().getStorage().getAccessor();
	}
	@Override
	public final VBBAccessor getAccessorReadOnly() {
		return getStrategy().getStorage().getAccessorReadOnly();
	}
	@Override
	public final VBBAccessor getAccessorWriteOnly() {
		return getStrategy().getStorage().getAccessorWriteOnly();
	}


	/**
	 * Asks the strategy to ready sizeToUse bytes from positionAbs, then stores positionAbs as an
	 * offset from the plug's base and counts the call under operation. Example: positionAbs 5000
	 * with positionVBBBasePlug 4096 gives positionVBB 904. The offset is computed after the check,
	 * so it uses the base held once the check returns. operation must index inside
	 * actionStatistique, or the increment throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected VBBJobPlug checkReadyVirtualJob(int operation, long positionAbs, int sizeToUse) {
		this.strategy.checkReadyVirtualJob(jobPlug.jobStrategy, VirtualByteBufferParam.TypeCheckReadyVirtualJob.Check, positionAbs, sizeToUse);
		jobPlug.positionVBB=positionAbs-jobPlug.positionVBBBasePlug;
		jobPlug.actionStatistique[operation]++;
		return jobPlug;
	}

	/**
	 * Copies the job strategy's buffers, mapped range [min, max_exclus), base position and lock
	 * flag into the given plug and counts one run. It throws RuntimeException if this accessor's
	 * plug is already locked; the new lock flag comes from the strategy, so the plug may stay
	 * unlocked.
	 */
	protected void setJobPlugFromStrategy(IVBBJobPlug ijobPlug) {

		if(this.jobPlug.isPlugLocked) throw new RuntimeException("job plug locked");

		VBBJobPlug jobPlug=(VBBJobPlug)ijobPlug;
		IVBBJobStrategy jobStrategy=jobPlug.jobStrategy;
		jobPlug.buffersPlug=jobStrategy.getBuffersStrategy();

		jobPlug.mapPlugPositionAbsMin=jobStrategy.getMapStrategyPositionAbsMin();
		jobPlug.mapPlugPositionAbsMax_exclus=jobStrategy.getMapStrategyPositionAbsMax_exclus();
		jobPlug.positionVBBBasePlug=jobStrategy.getPositionVBBBaseStrategy();
		jobPlug.isPlugLocked=jobStrategy.isStrategyLocked();
		jobPlug.countJobRun++;
	}

	/**
	 * Requires a locked plug, then clears the lock, zeroes the range and base and drops the
	 * buffers; countJobRun is left unchanged.
	 */
	protected void resetJobPlugFromStrategy(IVBBJobPlug ijobPlug) {
		
		if(!this.jobPlug.isPlugLocked) throw new RuntimeException("job plug not locked");

		VBBJobPlug jobPlug=(VBBJobPlug)ijobPlug;

		jobPlug.isPlugLocked=false;
		jobPlug.mapPlugPositionAbsMin=0;
		jobPlug.mapPlugPositionAbsMax_exclus=0;
		jobPlug.positionVBBBasePlug=0;
		jobPlug.buffersPlug=null;
	}

	
	/**
	 * Moves a locked plug to the caller's range and base while keeping its lock flag, refreshes
	 * buffers from the job strategy and counts one more run; the max argument is stored as the
	 * exclusive upper bound.
	 */
	protected void translateJobPlugFromStrategy(IVBBJobPlug ijobPlug,long mapStrategyPositionAbsMin,long mapStrategyPositionAbsMax,long positionVBBBaseStrategy) {
		
		if(!this.jobPlug.isPlugLocked) throw new RuntimeException("job plug not locked");
		
		VBBJobPlug jobPlug=(VBBJobPlug)ijobPlug;
		IVBBJobStrategy jobStrategy=jobPlug.jobStrategy;
		jobPlug.buffersPlug=jobStrategy.getBuffersStrategy();

		jobPlug.mapPlugPositionAbsMin=mapStrategyPositionAbsMin;
		jobPlug.mapPlugPositionAbsMax_exclus=mapStrategyPositionAbsMax;
		jobPlug.positionVBBBasePlug=positionVBBBaseStrategy;
		
		jobPlug.countJobRun++;

	}

	/**
	 * Called by lockMemoryAccess right after the strategy lock and before the factory is returned.
	 */
	protected abstract void updateAreaMemory();
	

	@Override
	public final void lockMemory(long positionAbs, int size) {
		strategy.lockMemory(jobPlug.jobStrategy,positionAbs, size);
	}

	/**
	 * Same lock as lockMemory, followed by updateAreaMemory; the result is the shared field, not a
	 * new factory.
	 */
	@Override
	public final AreaMemoryIoFactory lockMemoryAccess(long positionAbs, int size) {
		strategy.lockMemory(jobPlug.jobStrategy,positionAbs, size);
		updateAreaMemory();
		return areaMemoryIoFactory;
	}
	
	

	@Override
	public final boolean unlockMemory() {
		return strategy.unlockMemory(jobPlug.jobStrategy);
	}
	@Override
	public final boolean isLocked() {
		return jobPlug.isPlugLocked();
	}
	/**
	 * Returns -1 when nothing is locked, otherwise the plug's mapped start.
	 */
	@Override
	public final long getMemoryPositionLocked() {
		if(isLocked())
			return jobPlug.getMapPlugPositionAbsMin();
		else
			return -1;
	}
	/**
	 * Returns 0 when nothing is locked, otherwise the plug's mapped length.
	 */
	@Override
	public final long getMemorySizeLocked() {
		if(isLocked())
			return jobPlug.getMapPlugLength();
		else
			return 0;
	}

	/**
	 * A read-only storage always wins; otherwise the accessor is read-only unless its type is a
	 * writer.
	 */
	@Override
	public final boolean isReadOnly() {
		if (getStrategy().getStorage().isReadOnly()) return true;
		return !this.accessorType.writer;
	}
	@Override
	public final boolean isDirect() {
		return getStrategy().getStorage().isDirect();
	}
	/**
	 * Both getPosition and position() ask the strategy, while the relative get/put methods read
	 * and advance jobPlug.position directly.
	 */
	@Override
	public final long getPosition() {
		return strategy.position(jobPlug.jobStrategy);
	}
	@Override
	public final long getLimit() {
		return strategy.getLimit(jobPlug.jobStrategy);
	}
	@Override
	public final VBBAccessor mark() {
		strategy.mark(jobPlug.jobStrategy);
		return this;
	}
	@Override
	public final long position() {
		return strategy.position(jobPlug.jobStrategy);
	}
	@Override
	public final long limit() {
		return strategy.limit(jobPlug.jobStrategy);
	}
	@Override
	public final VBBAccessor reset() {
		strategy.reset(jobPlug.jobStrategy);
		return this;
	}
	@Override
	public final VBBAccessor clear() {
		strategy.clear(jobPlug.jobStrategy);
		return this;
	}
	@Override
	public final VBBAccessor flip() {
		strategy.flip(jobPlug.jobStrategy);
		return this;
	}
	@Override
	public final VBBAccessor rewind() {
		strategy.rewind(jobPlug.jobStrategy);
		return this;
	}
	@Override
	public final long remaining() {
		return strategy.remaining(jobPlug.jobStrategy);
	}
	@Override
	public final boolean hasRemaining() {
		return strategy.hasRemaining(jobPlug.jobStrategy);
	}
	@Override
	public final VBBAccessor position(long newPosition) {
		strategy.position(jobPlug.jobStrategy,newPosition);
		return this;
	}
	/**
	 * Unlike the other cursor methods this one is not final, so a subclass may override
	 * limit(long).
	 */
	@Override
	public VBBAccessor limit(long newLimit) {
		strategy.limit(jobPlug.jobStrategy,newLimit);
		return this;
	}
	/**
	 * Relative reads call the absolute overload at jobPlug.position, then advance by the value's
	 * width (1, 2, 4 or 8 bytes). Example: from position 10, getInt reads bytes 10 to 13 and
	 * leaves position at 14; if the absolute read throws, the position stays put.
	 */
	@Override
	public final byte get() {
		byte value=get(jobPlug.position);
		jobPlug.position+=1L;
		return value;
	}
	@Override
	public final char getChar() {
		char value=getChar(jobPlug.position);
		jobPlug.position+=2L;
		return value;
	}
	@Override
	public final double getDouble() {
		double value=getDouble(jobPlug.position);
		jobPlug.position+=8L;
		return value;
	}
	@Override
	public final float getFloat() {
		float value=getFloat(jobPlug.position);
		jobPlug.position+=4L;
		return value;
	}
	@Override
	public final int getInt() {
		int value=getInt(jobPlug.position);
		jobPlug.position+=4L;
		return value;
	}
	@Override
	public final long getLong() {
		long value=getLong(jobPlug.position);
		jobPlug.position+=8L;
		return value;
	}
	@Override
	public final short getShort() {
		short value=getShort(jobPlug.position);
		jobPlug.position+=2L;
		return value;
	}
	/**
	 * Relative writes follow the same pattern, writing at jobPlug.position and then advancing by
	 * the width, and return this for chaining.
	 */
	@Override
	public final VirtualByteBuffer put(byte value) {
		put(jobPlug.position,value);
		jobPlug.position+=1L;
		return this;
	}
	@Override
	public final VirtualByteBuffer putChar(char value) {
		putChar(jobPlug.position,value);
		jobPlug.position+=2L;
		return this;
	}
	@Override
	public final VirtualByteBuffer putDouble(double value) {
		putDouble(jobPlug.position,value);
		jobPlug.position+=8L;
		return this;
	}
	@Override
	public final VirtualByteBuffer putFloat(float value) {
		putFloat(jobPlug.position,value);
		jobPlug.position+=4L;
		return this;
	}
	@Override
	public final VirtualByteBuffer putLong(long value) {
		putLong(jobPlug.position,value);
		jobPlug.position+=8L;
		return this;
	}
	@Override
	public final VirtualByteBuffer putShort(short value) {
		putShort(jobPlug.position,value);
		jobPlug.position+=2L;
		return this;
	}
	@Override
	public final VirtualByteBuffer putInt(int value) {
		putInt(jobPlug.position,value);
		jobPlug.position+=4L;
		return this;
	}
	/**
	 * Advances by value.length bytes after writing the whole array; a null array throws
	 * NullPointerException before anything is written.
	 */
	@Override
	public final VirtualByteBuffer put(byte[] value) {
		put(jobPlug.position,value,0,value.length);
		jobPlug.position+=1*value.length;
		return this;
	}
	
	/**
	 * Turns an element count into a byte count and delegates, ignoring index. Example: 3 doubles
	 * of size 8 need 24 bytes. The product is int arithmetic, so a length above Integer.MAX_VALUE
	 * / sizeElement wraps.
	 */
	protected final VBBJobPlug checkReadyVirtualJob(int operation, int sizeElement, int indexElement, int lengthElement,long positionAbs) {
		int sizeToUse=sizeElement*lengthElement;
		return checkReadyVirtualJob(operation,positionAbs,sizeToUse);
	}
	
	/**
	 * Byte count for length elements of the array's type; dst and index are ignored, so 5 ints
	 * give 20 whatever the array holds.
	 */
	protected int checkSize(byte[] dst, @SuppressWarnings("unused") int index, int length) {
		return 1*length;
	}
	
	protected int checkSize(char[] dst, @SuppressWarnings("unused") int index, int length) {
		return 2*length;
	}
	protected int checkSize(short[] dst, @SuppressWarnings("unused") int index, int length) {
		return 2*length;
	}
	protected int checkSize(int[] dst, @SuppressWarnings("unused") int index, int length) {
		return 4*length;
	}
	protected int checkSize(long[] dst, @SuppressWarnings("unused") int index, int length) {
		return 8*length;
	}
	protected int checkSize(float[] dst, @SuppressWarnings("unused") int index, int length) {
		return 4*length;
	}
	protected int checkSize(double[] dst, @SuppressWarnings("unused") int index, int length) {
		return 8*length;
	}
	
	/**
	 * The element width is chosen from the parameter type alone, and dst is used only to select
	 * the overload; ByteBuffer and VirtualByteBuffer count one byte per element.
	 */
	protected VBBJobPlug checkReadyVirtualJob(int operation, byte[] dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,1,index,length,positionAbs);
	}
	protected VBBJobPlug checkReadyVirtualJob(int operation, short[] dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,2,index,length,positionAbs);
	}
	protected VBBJobPlug checkReadyVirtualJob(int operation, int[] dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,4,index,length,positionAbs);
	}
	protected VBBJobPlug checkReadyVirtualJob(int operation, long[] dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,8,index,length,positionAbs);
	}
	protected VBBJobPlug checkReadyVirtualJob(int operation, float[] dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,4,index,length,positionAbs);
	}
	protected VBBJobPlug checkReadyVirtualJob(int operation, double[] dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,8,index,length,positionAbs);
	}
	protected VBBJobPlug checkReadyVirtualJob(int operation, ByteBuffer dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,1,index,length,positionAbs);
	}
	protected VBBJobPlug checkReadyVirtualJob(int operation, VirtualByteBuffer dst, int index, int length,long positionAbs) {
		return checkReadyVirtualJob(operation,1,index,length,positionAbs);
	}
	
}
