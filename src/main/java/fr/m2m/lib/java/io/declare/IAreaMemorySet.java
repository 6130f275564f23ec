/*
 * Write counterpart of IAreaMemoryGet with the same shape. It offers typed single-value writes at
 * a long position, and bulk writes that copy length elements from an array or ByteBuffer starting
 * at index.
 */
package fr.m2m.lib.java.io.declare;

import java.nio.ByteBuffer;

public interface IAreaMemorySet
{
    
    /**
     * put and putByte have identical signatures, mirroring get and getByte on the read side.
     */
    void put(long position, byte value);
    void putByte(long position, byte value);
    void putChar(long position, char value);
    void putShort(long position, short value);
    void putInt(long position, int value);
    void putLong(long position, long value);
    void putFloat(long position, float value);
    void putDouble(long position, double value);
    
    /**
     * In each bulk write, index and length select the slice of src, while position is the offset
     * in the area where writing starts.
     */
    void set(byte[] src, int index, int length, long position);
    void set(short[] src, int index, int length, long position);
    void set(int[] src, int index, int length, long position);
    void set(long[] src, int index, int length, long position);
    void set(float[] src, int index, int length, long position);
    void set(double[] src, int index, int length, long position);
    void set(ByteBuffer src, int index, int length, long position);
    
}
