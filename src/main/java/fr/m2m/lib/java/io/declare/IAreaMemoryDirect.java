/*
 * Extends IAreaMemory with two accessors, one returning an Object and one returning a long
 * address.
 */
package fr.m2m.lib.java.io.declare;

public interface IAreaMemoryDirect extends IAreaMemory
{

    Object getObj();
    long getAddr();
    
}
