/*
 * Marker subtype of IAreaMemory that declares no members of its own.
 */
package fr.m2m.lib.java.io.declare;

public interface IAreaMemoryDestination extends IAreaMemory
{

    
}
