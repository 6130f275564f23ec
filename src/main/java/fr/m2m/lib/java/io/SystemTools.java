/*
 * Declares native routines for a high-resolution counter and CRC16. updateCRC16 copies a range
 * from a VBBAccessor into one static direct ByteBuffer, grown when too small, and passes it to
 * native updateCRC16BB with a starting value of -1.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

public class SystemTools {

    public static final native long queryPerformanceCounter();
    public static final native double queryPerformanceDelta(long start, long stop);


    //--------------------------CRC16------------

    private static ByteBuffer buff;


    public static  final int updateCRC16(VBBAccessor vbbAccessor, long position, int length) {
        // Reallocated at twice the requested length, so later calls up to that size reuse it.
        if(buff == null || buff.capacity() < length) buff = ByteBuffer.allocateDirect(length*2);

        vbbAccessor.get(buff, 0, length, position);
        return SystemTools.updateCRC16BB(-1, buff, 0, length);
    }

    private static final native int updateCRC16VBB(int crc, long vbb, long position, int length);
    public static  final native int updateCRC16BB(int crc, ByteBuffer buff, long position, int length);

}
