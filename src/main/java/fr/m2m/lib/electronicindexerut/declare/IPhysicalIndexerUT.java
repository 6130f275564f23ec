/*
 * Declares a single int physical index with a setter that returns the indexer for chaining and a
 * copy method.
 */
package fr.m2m.lib.electronicindexerut.declare;

public interface IPhysicalIndexerUT {

    public int get();
    
    public IPhysicalIndexerUT set(int value);
    
    public void setEqualTo(IPhysicalIndexerUT in);
    
}
