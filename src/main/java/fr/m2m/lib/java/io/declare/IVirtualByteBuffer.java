/*
 * Memberless interface, used as the return type of every IVBBAccessorSetter put.
 */
package fr.m2m.lib.java.io.declare;

public interface IVirtualByteBuffer
{

    
}
