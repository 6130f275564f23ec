/*
 * Holds a lookup table that maps logical indexer coordinates to physical shot indexes and to
 * absolute shot-build indexes, as public nested int arrays with two length counters. The class can
 * be serialized. Its only behaviour is isEqual, a deep comparison that checks the counters, then
 * every array length level by level, then every element.
 */
package fr.m2m.lib.electronicindexerut;

import java.io.Serializable;

// Table de conversion d'un indexer logique vers un indexer physique
public class ConverterLogicalToPhysical 
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Compared first by isEqual, so tables with different counts are rejected before any array is
     * walked.
     */
    public int shotPhysicalLength;
    public int shotBuildAbsoluLength;

    // Logique à physique
    public int[][][] indexShotPhysical;
    /**
     * Five levels of nesting, compared level by level in isEqual. Inner arrays may differ in
     * length, since each level's length is checked on its own.
     */
    public int[][][][][] indexShotBuildAbsolu;
    
    /**
     * Every mismatch in isEqual returns through this method, which always gives false.
     */
    boolean retFalse()
    {
        return false;
    }
    /**
     * refx must be non-null, because its fields are read right away. The arrays are compared only
     * when this object's array is non-null. On a level where the lengths match, a non-null array
     * in this object needs a non-null counterpart in refx to be read without failing.
     */
    public boolean isEqual(ConverterLogicalToPhysical refx)
    {
        if (shotPhysicalLength!=refx.shotPhysicalLength)
            return retFalse();
        if (shotBuildAbsoluLength!=refx.shotBuildAbsoluLength)
            return retFalse();
        // Walks plane, then row, then element, stopping at the first difference in length or
        // value.
        if (indexShotPhysical!=null)
        {
            int[][][] thisPhysical = indexShotPhysical;
            int[][][] refPhysical = refx.indexShotPhysical;
            if (thisPhysical.length!=refPhysical.length)
                return retFalse();
            for( int i=0; i<thisPhysical.length; i++ )
            {
                int[][] thisPlane = thisPhysical[i];
                int[][] refPlane = refPhysical[i];
                if (thisPlane.length!=refPlane.length)
                    return retFalse();
                for( int j=0; j<thisPlane.length; j++ )
                {
                    int[] thisRow = thisPlane[j];
                    int[] refRow = refPlane[j];
                    if (thisRow.length!=refRow.length)
                        return retFalse();
                    // Example: rows {3,5} and {3,6} agree at k=0 and differ at k=1, so the
                    // comparison returns false there.
                    for( int k=0; k<thisRow.length; k++ )
                        if (thisRow[k]!=refRow[k])
                            return retFalse();
                } 
            }
        }
        if (indexShotBuildAbsolu!=null)
        {
            int[][][][][] thisAbsolu = indexShotBuildAbsolu;
            int[][][][][] refAbsolu = refx.indexShotBuildAbsolu;
            if (thisAbsolu.length!=refAbsolu.length)
                return retFalse();
            for( int i=0; i<thisAbsolu.length; i++ )
            {
                int[][][][] thisSalvo = thisAbsolu[i];
                int[][][][] refSalvo = refAbsolu[i];
                if (thisSalvo.length!=refSalvo.length)
                    return retFalse();
                for( int j=0; j<thisSalvo.length; j++ )
                {
                    int[][][] thisSeq = thisSalvo[j];
                    int[][][] refSeq = refSalvo[j];
                    if (thisSeq.length!=refSeq.length)
                        return retFalse();
                    for( int k=0; k<thisSeq.length; k++ )
                    {
                        int[][] thisShot = thisSeq[k];
                        int[][] refShot = refSeq[k];
                        if (thisShot.length!=refShot.length)
                            return retFalse();
                        for( int l=0; l<thisShot.length; l++ )
                        {
                            int[] thisCell = thisShot[l];
                            int[] refCell = refShot[l];
                            if (thisCell.length!=refCell.length)
                                return retFalse();
                            for( int m=0; m<thisCell.length; m++ )
                                if (thisCell[m]!=refCell[m])
                                    return retFalse();
                        }
                        
                    }
                    
                }
                
            }
            
        }
        return true;
    }

}
