/*
 * Accessor that can also hand out another IVBBAccessor by index.
 */
package fr.m2m.lib.java.io.declare;

public interface IVBBAccessorMulti extends IVBBAccessor
{

    /**
     * An int argument selects this overload, while a long selects get(long), which returns a byte
     * instead.
     */
    IVBBAccessor get(int index);
    
}
