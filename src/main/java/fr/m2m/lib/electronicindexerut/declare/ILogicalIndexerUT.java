/*
 * Declares a cloneable, serializable five-level logical position: salvo, sequence, shot, built
 * sequence and built shot. Each level has a setter, a getter and an int-returning inc method.
 */
package fr.m2m.lib.electronicindexerut.declare;

import fr.m2m.lib.java.lang.ICloneable;

import java.io.Serializable;

public interface ILogicalIndexerUT extends ICloneable<ILogicalIndexerUT>, Serializable {

    /**
     * reset returns nothing while clear returns the indexer; the iterators call clear on their
     * output indexer before they start stepping.
     */
    public void reset();

    public ILogicalIndexerUT clear();

    public void setEqualTo(ILogicalIndexerUT in);

    public boolean isEqual(ILogicalIndexerUT in);

    public boolean isAllValid();

    public void setIndexSalvo(int index);

    public void setIndexSequence(int index);

    public void setIndexShot(int index);

    public void setIndexSequenceBuild(int index);

    public void setIndexShotBuild(int index);


    public int incIndexSalvo(int inc);

    public int incIndexSequence(int inc);

    public int incIndexShot(int inc);

    public int incIndexSequenceBuild(int inc);

    public int incIndexShotBuild(int inc);


    public int getIndexSalvo();

    public int getIndexSequence();

    public int getIndexShot();

    public int getIndexSequenceBuild();

    public int getIndexShotBuild();
    
}
