/*
 * Strategy counterpart of IVBBJobPlug that adds a run count. It also adds a boolean mapping test
 * and a void window check, both taking an absolute position and an int length.
 */
package fr.m2m.lib.java.io.declare;

import fr.m2m.lib.java.io.VirtualByteBufferParam;

import java.nio.ByteBuffer;

public interface IVBBJobStrategy
{

    boolean isStrategyLocked(); 
    VirtualByteBufferParam.VBBAccessorType getAccessorType();
    int getCountJobRun();
    String getLineInfo();
    long getMapStrategyPositionAbsMin();
    long getMapStrategyPositionAbsMax_exclus();
    long getMapStrategyLength();
    long getPositionVBBBaseStrategy();
    boolean isMappedStrategy(long positionAbs, int length);
    void checkWindowsStrategy(long positionAbs, int length);
    ByteBuffer[] getBuffersStrategy();
    
}
