/*
 * Write contract mirroring IVBBAccessorGetter. It offers bulk set from arrays or a ByteBuffer,
 * typed puts at an explicit position, and typed puts without a position.
 */
package fr.m2m.lib.java.io.declare;

import java.nio.ByteBuffer;

public interface IVBBAccessorSetter
{

    /**
     * offset and length select the array slice, and position is the offset in the buffer.
     */
    void set(byte[] dst, int offset, int length, long position);
    void set(short[] dst, int offset, int length, long position);
    void set(int[] dst, int offset, int length, long position);
    void set(long[] dst, int offset, int length, long position);
    void set(float[] dst, int offset, int length, long position);
    void set(double[] dst, int offset, int length, long position);
    void set(ByteBuffer dst, int offset, int length, long position);

    /**
     * Unlike set, every put returns an IVirtualByteBuffer, so further calls can be made on the
     * result.
     */
    IVirtualByteBuffer put(long position, byte src);
    IVirtualByteBuffer putChar(long position, char src);
    IVirtualByteBuffer putShort(long position, short src);
    IVirtualByteBuffer putInt(long position, int src);
    IVirtualByteBuffer putLong(long position, long src);
    IVirtualByteBuffer putFloat(long position, float src);
    IVirtualByteBuffer putDouble(long position, double src);
    /**
     * Among array types, only byte arrays have a put form; the other array types go through set.
     */
    IVirtualByteBuffer put(long position, byte[] src, int offset, int length);

    /**
     * These puts take no position argument, so the write location has to be held by the
     * implementation.
     */
    IVirtualByteBuffer put(byte src);
    IVirtualByteBuffer putChar(char src);
    IVirtualByteBuffer putDouble(double src);
    IVirtualByteBuffer putFloat(float src);
    IVirtualByteBuffer putLong(long src);
    IVirtualByteBuffer putShort(short src);
    IVirtualByteBuffer putInt(int src);
    /**
     * put(byte[]) takes neither position, offset nor length, unlike the overload above.
     */
    IVirtualByteBuffer put(byte[] src);
    
    
}
