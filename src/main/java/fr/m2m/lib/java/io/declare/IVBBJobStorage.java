/*
 * Describes a storage job split into blocs. Each bloc exposes its lock state, an absolute position
 * and length, a min and exclusive max, VBBPage and ByteBuffer arrays, and a window check. The job
 * level repeats the lock flag and window check, and adds storage type, run count, full-mapping
 * flag and line info.
 */
package fr.m2m.lib.java.io.declare;

import fr.m2m.lib.java.io.VBBPage;
import fr.m2m.lib.java.io.VirtualByteBufferParam;

import java.nio.ByteBuffer;

public interface IVBBJobStorage
{
    
    public interface IVBBJobStorageBloc
    {

        boolean isStorageLocked();
        long getMapStoragePositionAbs();
        long getMapStorageLength();
        long getMapStoragePositionMinAbs();
        long getMapStoragePositionMaxAbs_exclus();
        VBBPage[] getPagesStorage();
        ByteBuffer[] getBuffersStorage();
        void checkWindowsStorage(long positionAbs, int length);
        
    }

    

    boolean isStorageLocked();
    boolean isStorageFullMapped();
    VirtualByteBufferParam.VBBStorageType getStorageType();
    int getCountJobRun();

    String getLineInfo();
    
    int getBlocLenght();
    IVBBJobStorageBloc[] getBlocs();
    /**
     * Selects one bloc by int index, beside getBlocs, which returns them all.
     */
    IVBBJobStorageBloc getBloc(int i);
    void checkWindowsStorage(long positionAbs, int length);
    
}
