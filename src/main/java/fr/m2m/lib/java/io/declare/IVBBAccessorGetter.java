/*
 * Read contract for a virtual byte buffer in three forms. These are bulk copies into arrays or a
 * ByteBuffer, typed reads at an explicit long position, and typed reads that take no position at
 * all.
 */
package fr.m2m.lib.java.io.declare;

import java.nio.ByteBuffer;

public interface IVBBAccessorGetter
{


    /**
     * offset and length select the slice of dst to fill, and position is where reading starts in
     * the buffer.
     */
    void get(byte[] dst, int offset, int length, long position);
    void get(short[] dst, int offset, int length, long position);
    void get(int[] dst, int offset, int length, long position);
    void get(long[] dst, int offset, int length, long position);
    void get(float[] dst, int offset, int length, long position);
    void get(double[] dst, int offset, int length, long position);
    void get(ByteBuffer dst, int offset, int length, long position);

    byte get(long position);
    char getChar(long position);
    short getShort(long position);
    int getInt(long position);
    long getLong(long position);
    float getFloat(long position);
    double getDouble(long position);

    /**
     * These reads take no position argument, so the position they read from has to be held by the
     * implementation.
     */
    byte get();
    char getChar();
    double getDouble();
    float getFloat();
    int getInt();
    long getLong();
    short getShort();
    
}
