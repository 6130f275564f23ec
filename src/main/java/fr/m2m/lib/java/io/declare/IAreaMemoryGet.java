/*
 * Read contract over memory addressed by a long position. It offers single-value reads for each
 * primitive type, and bulk reads that copy length elements into an array or ByteBuffer starting at
 * index.
 */
package fr.m2m.lib.java.io.declare;

import java.nio.ByteBuffer;

public interface IAreaMemoryGet
{
    
    /**
     * get and getByte have the same signature and both return a byte, so the interface itself does
     * not tell them apart.
     */
    byte get(long position);
    byte getByte(long position);
    char getChar(long position);
    short getShort(long position);
    int getInt(long position);
    long getLong(long position);
    float getFloat(long position);
    double getDouble(long position);

    /**
     * In each bulk read, index and length select the slice of dst, while position is where reading
     * starts in the area.
     */
    void get(byte[] dst, int index, int length, long position);
    void get(short[] dst, int index, int length, long position);
    void get(int[] dst, int index, int length, long position);
    void get(long[] dst, int index, int length, long position);
    void get(float[] dst, int index, int length, long position);
    void get(double[] dst, int index, int length, long position);
    void get(ByteBuffer dst, int index, int length, long position);
    
}
