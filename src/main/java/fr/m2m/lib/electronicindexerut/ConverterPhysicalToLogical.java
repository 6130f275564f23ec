package fr.m2m.lib.electronicindexerut;

import java.io.Serializable;

// Table de conversion d'un indexer physique vers un indexer logique
public class ConverterPhysicalToLogical
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    // Indexer physique => Indexer logique local au physique
    public final int[] salvo;
    public final int[] seq;
    public final int[] shot;
    public final int[] seqBuild;
    public final int[] shotBuild;
    
    
    /**
     * All arrays are created at len, filled with zeros. A negative len throws
     * NegativeArraySizeException.
     */
    public ConverterPhysicalToLogical(int len)
    {
        salvo = new int[len];
        seq = new int[len];
        shot = new int[len];
        seqBuild = new int[len];
        shotBuild = new int[len];
    }
    
    public int getShotPhysicalLength()
    {
        // Valid because all five arrays share the length given to the constructor.
        return shotBuild.length;
    }
}
