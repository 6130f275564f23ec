/*
 * Read-only view of a plug mapping. It exposes lock state, accessor type, a minimum, an exclusive
 * maximum and a length for the absolute range, two base positions, and its ByteBuffer array.
 */
package fr.m2m.lib.java.io.declare;

import fr.m2m.lib.java.io.VirtualByteBufferParam;

import java.nio.ByteBuffer;

public interface IVBBJobPlug
{

    boolean isPlugLocked();  
    String getLineInfo();
    VirtualByteBufferParam.VBBAccessorType getAccessorType();
    long getMapPlugPositionAbsMin();
    long getMapPlugPositionAbsMax_exclus();
    long getMapPlugLength();
    long getPositionVBBPlug();
    long getPositionVBBBasePlug();
    ByteBuffer[] getBuffersPlug();

    
}
