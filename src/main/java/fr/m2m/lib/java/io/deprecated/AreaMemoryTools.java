/*
 * Supplies one shared placeholder area that refuses every real use. The static anonymous
 * IAreaMemoryIoTryZonedShift holds no state. Its sizing, zone, counter, get, put, set and
 * memory-copy methods throw a RuntimeException through makeException. Its try-style writes and
 * access checks return false, and clear does nothing. Callers can probe it with the try and
 * canAccess methods without catching anything, but any direct read or write fails at once.
 */
package fr.m2m.lib.java.io.deprecated;

import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryZonedShift;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class AreaMemoryTools {
	
    /**
     * Returns the static instance, so every caller receives the same object rather than a fresh
     * one.
     */
    public static IAreaMemoryIoTryZonedShift getAreaMemoryIoInvalide() {
    	return areaMemoryIoInvalide;
    }

    /**
     * Holds no fields, so its answers are the same for every caller.
     */
    private static final IAreaMemoryIoTryZonedShift areaMemoryIoInvalide = new IAreaMemoryIoTryZonedShift() {

    	// Throws a RuntimeException with no message; the compiler cannot tell it never returns, so
    	// callers still end with an unreachable return.
    	void makeException() {
    		throw new RuntimeException();
    	}

		// Left empty rather than throwing, so a generic reset path may clear this placeholder
		// without failing.
		@Override
		public void clear() {
		}

		// Throws instead of reporting a size, so no loop bound can be derived from this area.
		@Override
		public long getSize() {
			makeException();
			return 0;
		}

		// Zone changes throw too, so this placeholder's zone can never be made valid.
		@Override
		public void setPositionValidated() {
			makeException();
		}

		@Override
		public void setPositionInvalidate() {
			makeException();
		}

		@Override
		public void setPositionMinMax(long positionMin, long positionMax) {
			makeException();
		}

		// Throws rather than returning the -1 the zoned interface describes for an invalid zone.
		@Override
		public long getPositionMin() {
			makeException();
			return 0;
		}

		@Override
		public long getPositionMax() {
			makeException();
			return 0;
		}

		@Override
		public long getSizePositionMinMax() {
			makeException();
			return 0;
		}

		// Modification counters are unavailable; both the int and atomic forms throw.
		@Override
		public int getCounterModification() {
			makeException();
			return 0;
		}

		@Override
		public AtomicInteger getCounterModificationAtomic() {
			makeException();
			return null;
		}

		// Bulk writes throw before any argument is read, so a null src or bad index gives the same
		// RuntimeException.
		@Override
		public void set(double[] src, int indexSrc, int lengthSrc, long posDst) {
			makeException();
		}

		@Override
		public void set(float[] src, int indexSrc, int lengthSrc, long posDst) {
			makeException();
		}

		@Override
		public void set(long[] src, int indexSrc, int lengthSrc, long posDst) {
			makeException();
		}

		@Override
		public void set(int[] src, int indexSrc, int lengthSrc, long posDst) {
			makeException();
		}

		@Override
		public void set(short[] src, int indexSrc, int lengthSrc, long posDst) {
			makeException();
		}

		@Override
		public void set(byte[] src, int indexSrc, int lengthSrc, long posDst) {
			makeException();
		}

		@Override
		public void set(ByteBuffer src, int indexSrc, int lengthSrc, long posDst) {
			makeException();
		}

		// Copies from another area throw whatever the size, zero included.
		@Override
		public void putMemory(IAreaMemoryIo src, long posSrc, long posDst, long size) {
			makeException();
		}

		@Override
		public void putMemory(IAreaMemoryIo src, long size) {
			makeException();
		}

		// Typed writes throw for any position, e.g. putInt(0, 1) writes nothing.
		@Override
		public void putDouble(long dstPos, double dstValue) {
			makeException();
		}

		@Override
		public void putFloat(long dstPos, float dstValue) {
			makeException();
		}

		@Override
		public void putLong(long dstPos, long dstValue) {
			makeException();
		}

		@Override
		public void putInt(long dstPos, int dstValue) {
			makeException();
		}

		@Override
		public void putShort(long dstPos, short dstValue) {
			makeException();
		}

		@Override
		public void putByte(long dstPos, byte dstValue) {
			makeException();
		}

		@Override
		public void putChar(long dstPos, char dstValue) {
			makeException();
		}

		@Override
		public void put(long dstPos, byte dstValue) {
			makeException();
		}

		// Typed reads throw, so getInt(0) never yields its unreachable 0.
		@Override
		public double getDouble(long srcPos) {
			makeException();
			return 0;
		}

		@Override
		public float getFloat(long srcPos) {
			makeException();
			return 0;
		}

		@Override
		public long getLong(long srcPos) {
			makeException();
			return 0;
		}

		@Override
		public int getInt(long srcPos) {
			makeException();
			return 0;
		}

		@Override
		public short getShort(long srcPos) {
			makeException();
			return 0;
		}

		@Override
		public byte getByte(long srcPos) {
			makeException();
			return 0;
		}

		@Override
		public char getChar(long srcPos) {
			makeException();
			return 0;
		}

		@Override
		public byte get(long pos) {
			makeException();
			return 0;
		}

		// Area-to-area reads throw before dst is touched and never return it.
		@Override
		public IAreaMemoryIo getMemory(IAreaMemoryIo dst, long posSrc, long posDst, long size) {
			makeException();
			return null;
		}

		@Override
		public IAreaMemoryIo getMemory(IAreaMemoryIo dst, long size) {
			makeException();
			return null;
		}

		// Reads into arrays throw, leaving every element of dst unchanged.
		@Override
		public void get(double[] dst, int indexDst, int lengthDst, long posSrc) {
			makeException();
		}

		@Override
		public void get(float[] dst, int indexDst, int lengthDst, long posSrc) {
			makeException();
		}

		@Override
		public void get(long[] dst, int indexDst, int lengthDst, long posSrc) {
			makeException();
		}

		@Override
		public void get(int[] dst, int indexDst, int lengthDst, long posSrc) {
			makeException();
		}

		@Override
		public void get(short[] dst, int indexDst, int lengthDst, long posSrc) {
			makeException();
		}

		@Override
		public void get(ByteBuffer dst, int indexDst, int lengthDst, long posSrc) {
			makeException();
		}

		@Override
		public void get(byte[] dst, int indexDst, int lengthDst, long posSrc) {
			makeException();
		}

		// Try-style writes return false for every position and value, letting callers detect this
		// placeholder without catching exceptions.
		@Override
		public boolean tryPut(long srcPos, byte srcValue) {
			return false;
		}

		@Override
		public boolean tryPutByte(long srcPos, byte srcValue) {
			return false;
		}

		@Override
		public boolean tryPutChar(long srcPos, char srcValue) {
			return false;
		}

		@Override
		public boolean tryPutShort(long dstPos, short dstVal) {
			return false;
		}

		@Override
		public boolean tryPutInt(long dstPos, int dstVal) {
			return false;
		}

		@Override
		public boolean tryPutLong(long dstPos, long dstVal) {
			return false;
		}

		@Override
		public boolean tryPutFloat(long dstPos, float dstVal) {
			return false;
		}

		@Override
		public boolean tryPutDouble(long dstPos, double dstVal) {
			return false;
		}

		// Final and always false, for any pos and sz, zero length included.
		@Override
		public final boolean canAccess(long pos, int sz) {
			return false;
		}
  
		@Override
		public boolean canAccessInt(long pos) {
			return false;
		}

    };
}
