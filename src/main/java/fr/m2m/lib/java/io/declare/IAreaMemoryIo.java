/*
 * Combines IAreaMemory bookkeeping with the put/set and get contracts. It adds transfers between
 * two IAreaMemoryIo instances in both directions.
 */
package fr.m2m.lib.java.io.declare;

public interface IAreaMemoryIo extends IAreaMemory, IAreaMemorySet, IAreaMemoryGet{

    /**
     * prepare une destination de transfert.
     */
     IAreaMemoryIo getMemory(IAreaMemoryIo dst, long capacity);
     /**
      * This variant names the destination position, source position and source length explicitly.
      */
     IAreaMemoryIo getMemory(IAreaMemoryIo dst, long dstPosition, long srcPosition, long srcLength);
     void putMemory(IAreaMemoryIo src, long srcPosition);
     void putMemory(IAreaMemoryIo src, long srcPosition, long dstPosition, long dstCapacity);

    
    
}
