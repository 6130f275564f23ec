/*
 * Reads and writes primitives, primitive arrays, ByteBuffers and ranges of other accessors at
 * absolute positions, all through the job plug held in the inherited jobPlug field. Each operation
 * first calls a checkReadyVirtualJob overload with an operation code, 1 for reads and 2 for
 * writes, which yields the plug to use. The copy is then handed to an inherited *Safe helper
 * together with that plug's buffers, its relative positionVBB and sizePageMapped. The
 * three-argument check skips the base class whenever the requested range already lies inside the
 * locked plug's mapped window.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

public class VBBAccessorPlugSafeDefault extends VBBAccessorPlug{

	protected VBBAccessorPlugSafeDefault(VBBStrategy strategy){ super(strategy); }
	
	/**
	 * Fast path: the base class is consulted only when the plug is not locked or [positionAbs,
	 * positionAbs + sizeToUse) leaves [mapPlugPositionAbsMin, mapPlugPositionAbsMax_exclus). With
	 * a window of 1000 to 2000, position 1990 and size 8 end at 1998 and stay local, while size 16
	 * ends at 2006 and goes to the base class. Because the end is exclusive, a range ending
	 * exactly at the maximum still fits. The base call's return value is discarded and the jobPlug
	 * field is read afterward.
	 */
	@Override protected VBBJobPlug checkReadyVirtualJob(int operation, long positionAbs, int sizeToUse) {
	    long newPosition = positionAbs + sizeToUse;
	    if (!jobPlug.isPlugLocked 
	     || positionAbs < jobPlug.mapPlugPositionAbsMin 
	     || newPosition > (jobPlug).mapPlugPositionAbsMax_exclus 
	    ){ 
	    	super.checkReadyVirtualJob(operation, positionAbs, sizeToUse);
	    }
	    // Converts the absolute position to one relative to the plug's base, so with base 4096 and
	    // position 5000 the helpers receive 904. This runs on both paths, so it follows the latest
	    // request.
	    jobPlug.positionVBB = positionAbs - jobPlug.positionVBBBasePlug;
	    return jobPlug;
	}

	/**
	 * Registers the locked plug's window with the area-memory factory as an inclusive range
	 * relative to the plug base. For example, min 4096, max_exclus 8192 and base 4096 give 0 to
	 * 4095. An unlocked plug makes this throw a RuntimeException instead.
	 */
	@Override protected void updateAreaMemory() {
	    if (jobPlug.isPlugLocked) {
	        long mapJobPositionMinAbs = jobPlug.mapPlugPositionAbsMin;
	        long mapJobPositionMaxAbs = jobPlug.mapPlugPositionAbsMax_exclus-1;
	        areaMemoryIoFactory.createOrUpdate(jobPlug.buffersPlug, mapJobPositionMinAbs - jobPlug.positionVBBBasePlug, mapJobPositionMaxAbs - jobPlug.positionVBBBasePlug, jobPlug.positionVBBBasePlug);
	    }else{
	        throw new RuntimeException("no locked");
	    }
	}

	/*** OPERATION ***/

	@Override public void get(byte[] dst, int indexArray, int lengthArray, long positionAbs){
	    // Code 1 marks a read. The array, its start index and its element count go to the check,
	    // and the copy starts at the relative position carried by the returned plug.
	    VBBJobPlug job = checkReadyVirtualJob(1, dst, indexArray,lengthArray, positionAbs);
	    getByteArrayFromVirtualByteBufferSafe(dst, indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void  get(short[] dst, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, dst, indexArray,lengthArray, positionAbs);
	    getShortArrayFromVirtualByteBufferSafe(dst, indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void    get(int[] dst, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, dst, indexArray,lengthArray, positionAbs);
	    getIntArrayFromVirtualByteBufferSafe(dst, indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void   get(long[] dst, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, dst, indexArray,lengthArray, positionAbs);
	    getLongArrayFromVirtualByteBufferSafe(dst, indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void  get(float[] dst, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, dst, indexArray,lengthArray, positionAbs);
	    getFloatArrayFromVirtualByteBufferSafe(dst, indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void get(double[] dst, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, dst, indexArray,lengthArray, positionAbs);
	    getDoubleArrayFromVirtualByteBufferSafe(dst,indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void get(ByteBuffer dst, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, dst, indexArray,lengthArray, positionAbs);
	    getByteBufferFromVirtualByteBufferSafe(dst,indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	/**
	 * Copies a range of the given length from this accessor into dst. The source is prepared here
	 * as a read and the destination on dst as a write, and each side passes its own
	 * sizePageMapped. The check receives length cast to int, while the copy receives the long
	 * value.
	 */
	@Override public void  get(VBBAccessor dst, long destPositionAbs, long length, long positionAbs){
	    VBBJobPlug jobSrc   = checkReadyVirtualJob(1 , positionAbs , (int)length);
	    VBBJobPlug jobDest  = dst.checkReadyVirtualJob(2, destPositionAbs, (int)length);
	    setVirtualByteBufferToVirtualByteBufferSafe(
	        jobSrc.buffersPlug,jobSrc.positionVBB,sizePageMapped, 
	        jobDest.buffersPlug, jobDest.positionVBB, dst.sizePageMapped, length
	    );
	}
	/**
	 * Runs one copy per index over parallel arrays. The loop bound comes from destPositionAbs, so
	 * length and positionAbs must be at least as long, and empty arrays copy nothing. Each range
	 * is checked on its own, so one range may go through the base check while its neighbours stay
	 * local.
	 */
	@Override public void  get(VBBAccessor dst, long[] destPositionAbs, long[] length, long[] positionAbs){
		for (int i=0;i<destPositionAbs.length;++i){
			get(dst,destPositionAbs[i],length[i],positionAbs[i]);
		}
	}
	/**
	 * Code 2 marks a write; otherwise these mirror the array reads above.
	 */
	@Override public void  set(byte[] src, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(2, src, indexArray,lengthArray, positionAbs);
	    setByteArrayToVirtualByteBufferSafe ( src,  indexArray,lengthArray,job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void  set(short[] src, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(2, src, indexArray,lengthArray, positionAbs);
	    setShortArrayToVirtualByteBufferSafe( src,  indexArray,lengthArray,job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void    set(int[] src, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(2, src, indexArray,lengthArray, positionAbs);
	    setIntArrayToVirtualByteBufferSafe( src,  indexArray,lengthArray,job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void   set(long[] src, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(2, src, indexArray,lengthArray, positionAbs);
	    setLongArrayToVirtualByteBufferSafe( src,  indexArray,lengthArray,job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void  set(float[] src, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(2, src, indexArray,lengthArray, positionAbs);
	    setFloatArrayToVirtualByteBufferSafe( src, indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	@Override public void set(double[] src, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(2, src, indexArray,lengthArray, positionAbs);
	    setDoubleArrayToVirtualByteBufferSafe( src, indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}

	@Override public void set(ByteBuffer src, int indexArray, int lengthArray, long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(2, src, indexArray,lengthArray, positionAbs);
	    setByteBufferToVirtualByteBufferSafe( src,indexArray,lengthArray, job.buffersPlug, job.positionVBB, sizePageMapped);
	}
	/**
	 * Mirror of the accessor get. Here this accessor is the destination and is prepared first with
	 * code 2, then src with code 1. The copy helper still receives the source first.
	 */
	@Override public void  set(VBBAccessor src, long srcPositionAbs, long length, long positionAbs){
	    VBBJobPlug jobDest   = checkReadyVirtualJob(2 , positionAbs ,  (int)length);
	    VBBJobPlug jobSrc  = src.checkReadyVirtualJob(1, srcPositionAbs, (int)length);
	    setVirtualByteBufferToVirtualByteBufferSafe(
	        jobSrc.buffersPlug,jobSrc.positionVBB,src.sizePageMapped, 
	        jobDest.buffersPlug, jobDest.positionVBB, sizePageMapped, length
	    );
	}
	/**
	 * Same parallel-array rules as the batch get, with the loop bound taken from srcPositionAbs.
	 */
	@Override public void  set(VBBAccessor src, long[] srcPositionAbs, long[] length, long[] positionAbs){
		for (int i=0;i<srcPositionAbs.length;++i){
			set(src,srcPositionAbs[i],length[i],positionAbs[i]);
		}
	}
	/**
	 * Single-value reads pass the Java size in bytes of the value type to the check: 1 for byte, 2
	 * for char and short, 4 for int and float, 8 for long and double. They also pass offset 0 and
	 * count 1.
	 */
	@Override public byte get(long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, 1, 0,1, positionAbs);
	    return getByteValueFromVirtualByteBufferSafe(job.buffersPlug,job.positionVBB,sizePageMapped);
	}
	@Override public char getChar(long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, 2, 0,1, positionAbs);
	    return getCharValueFromVirtualByteBufferSafe(job.buffersPlug,job.positionVBB,sizePageMapped);
	}
	@Override public short getShort(long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, 2, 0,1, positionAbs);
	    return getShortValueFromVirtualByteBufferSafe(job.buffersPlug,job.positionVBB,sizePageMapped);
	}
	@Override public int getInt(long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, 4, 0,1, positionAbs);
	    return getIntValueFromVirtualByteBufferSafe(job.buffersPlug,job.positionVBB,sizePageMapped);
	}
	@Override public long getLong(long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, 8, 0,1, positionAbs);
	    return getLongValueFromVirtualByteBufferSafe(job.buffersPlug,job.positionVBB,sizePageMapped);
	}
	@Override public float getFloat(long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, 4, 0,1, positionAbs);
	    return getFloatValueFromVirtualByteBufferSafe(job.buffersPlug,job.positionVBB,sizePageMapped);
	}
	@Override public double getDouble(long positionAbs){
	    VBBJobPlug job = checkReadyVirtualJob(1, 8, 0,1, positionAbs);
	    return getDoubleValueFromVirtualByteBufferSafe(job.buffersPlug,job.positionVBB,sizePageMapped);
	}
	/**
	 * Byte-array read that passes width 1 with the caller's offset and length, and returns this so
	 * calls can be chained.
	 */
	@Override public VirtualByteBuffer get(long positionAbs, byte[] value, int offset,int length){
	    VBBJobPlug job = checkReadyVirtualJob(1, 1, offset,length, positionAbs);
	    getByteArrayFromVirtualByteBufferSafe(value,offset,length,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}

	/**
	 * Single-value writes use code 2 and the same width scheme as the getters, and return this for
	 * chaining.
	 */
	@Override public VirtualByteBuffer put(long positionAbs, byte value){
	    VBBJobPlug job = checkReadyVirtualJob(2, 1, 0,1, positionAbs);
	    setByteValueToVirtualByteBufferSafe(value,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}
	@Override public VirtualByteBuffer putChar(long positionAbs, char value){
	    VBBJobPlug job = checkReadyVirtualJob(2, 2, 0,1, positionAbs);
	    setCharValueToVirtualByteBufferSafe(value,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}
	@Override public VirtualByteBuffer putShort(long positionAbs, short value){
	    VBBJobPlug job = checkReadyVirtualJob(2, 2, 0,1, positionAbs);
	    setShortValueToVirtualByteBufferSafe(value,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}
	@Override public VirtualByteBuffer putInt(long positionAbs, int value){
	    VBBJobPlug job = checkReadyVirtualJob(2, 4, 0,1, positionAbs);
	    setIntValueToVirtualByteBufferSafe(value,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}
	@Override public VirtualByteBuffer putLong(long positionAbs, long value){
	    VBBJobPlug job = checkReadyVirtualJob(2, 8, 0,1, positionAbs);
	    setLongValueToVirtualByteBufferSafe(value,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}
	@Override public VirtualByteBuffer putFloat(long positionAbs, float value){
	    VBBJobPlug job = checkReadyVirtualJob(2, 4, 0,1, positionAbs);
	    setFloatValueToVirtualByteBufferSafe(value,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}
	@Override public VirtualByteBuffer putDouble(long positionAbs, double value){
	    VBBJobPlug job = checkReadyVirtualJob(2, 8, 0,1, positionAbs);
	    setDoubleValueToVirtualByteBufferSafe(value,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}

	/**
	 * Passes width 1 and the array range to the check before copying length bytes of value,
	 * starting at offset.
	 */
	@Override public VirtualByteBuffer put(long positionAbs, byte[] value, int offset,int length){
	    VBBJobPlug job = checkReadyVirtualJob(2, 1, offset,length, positionAbs);
	    setByteArrayToVirtualByteBufferSafe(value,offset,length,job.buffersPlug,job.positionVBB,sizePageMapped);
	    return this;
	}
}
