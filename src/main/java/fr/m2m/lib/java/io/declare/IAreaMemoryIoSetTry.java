/*
 * Extends IAreaMemoryIo with access checks and put variants that return a boolean instead of
 * nothing.
 */
package fr.m2m.lib.java.io.declare;

public interface IAreaMemoryIoSetTry extends IAreaMemoryIo
{

    /**
     * canAccess takes a size in addition to the position, whereas canAccessInt takes only a
     * position.
     */
    boolean canAccess(long position, int size);
    boolean canAccessInt(long positionInt);

    boolean tryPut(long position, byte value);
    boolean tryPutByte(long position, byte value);
    boolean tryPutChar(long position, char value);
    boolean tryPutShort(long position, short value);
    boolean tryPutInt(long position, int value);
    boolean tryPutLong(long position, long value);
    boolean tryPutFloat(long position, float value);
    boolean tryPutDouble(long position, double value);
    
}
