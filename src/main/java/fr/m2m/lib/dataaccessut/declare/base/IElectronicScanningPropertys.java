/*
 * Declares the operations a scanning description exposes over two kinds of indexer, logical and
 * physical. It converts an indexer of one kind into the other, reports lengths (shots, sequences,
 * shot builds) for the salvo an indexer points to, and checks indexer validity. It also hands out
 * iterables over every physical shot and over absolute shot builds, the last one bounded by a
 * start and an end indexer. Every method is abstract, so all of the behaviour lives in the
 * implementing class.
 */
package fr.m2m.lib.dataaccessut.declare.base;

import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.IPhysicalIndexerUT;

public interface IElectronicScanningPropertys 
{
    /**
     * Each conversion overload takes the source indexer and a second indexer of the target kind,
     * named result, and returns the target kind. The overload is chosen by the static type of the
     * first argument.
     */
    public abstract ILogicalIndexerUT conversion(final ILogicalIndexerUT logical, final IPhysicalIndexerUT result);
    public abstract IPhysicalIndexerUT conversion(final IPhysicalIndexerUT physical, final ILogicalIndexerUT result);
    public abstract int getPhysicalShotsLength();
    public abstract int getShotPhysicalLength();
    public abstract int getIndexPhysicalShot(final ILogicalIndexerUT ref);

    public abstract int getIndexShotBuildAbsolute(final ILogicalIndexerUT logical);
    public abstract IPhysicalIndexerUT getIndexShotBuildAbsoluteSalvoStart(final IPhysicalIndexerUT indexPhy, final ILogicalIndexerUT result);

    public abstract ILogicalIndexerUT getIndexerLogicalStartShotBuild(final ILogicalIndexerUT logicalSalvo, final int indexShotBuild);
    public abstract ILogicalIndexerUT getIndexerLogicalNextShotBuild(final ILogicalIndexerUT ref);

    public abstract ILogicalIndexerUT getIndexerLogicalStartShotPhysical(final ILogicalIndexerUT logicalSalvo, final int indexShotPhysical);
    public abstract ILogicalIndexerUT getIndexerLogicalNextShotPhysical(final ILogicalIndexerUT ref);

    public abstract int getSalvoLength(final ILogicalIndexerUT ref);
    public abstract int getSequenceLength(final ILogicalIndexerUT ref);
    public abstract int getShotLength(final ILogicalIndexerUT ref);
    public abstract int getSequenceBuildLength(final ILogicalIndexerUT ref);
    public abstract int getShotBuildLength(final ILogicalIndexerUT ref);
    public abstract int getAllShotLengthForSalvo(final ILogicalIndexerUT ref);
    public abstract int getMaxShotLengthForSalvo(final ILogicalIndexerUT ref);
    public abstract int getMaxSequenceBuildLengthForSalvo(final ILogicalIndexerUT ref);
    public abstract int getMaxShotBuildLengthForSalvo(final ILogicalIndexerUT ref);
    public abstract boolean isIndexerValid(final ILogicalIndexerUT ref);
    
    /**
     * limit and modulo return nothing, so their effect can only reach the caller through the
     * passed indexer or through the implementation's own state.
     */
    public abstract void limit(ILogicalIndexerUT indexer);
    public abstract void modulo(ILogicalIndexerUT indexer);
    
    public abstract Iterable<IPhysicalIndexerUT> getIndexerPhysicalIterator_AllShotPhysical();
    public abstract Iterable<ILogicalIndexerUT> getIndexerLogicalIterator_AllShotPhysical();
    public abstract Iterable<ILogicalIndexerUT> getIndexerLogicalIterator_AllShotBuildAbsolute();
    public abstract Iterable<ILogicalIndexerUT> getIndexerLogicalIterator_ShotBuildAbsolute(final ILogicalIndexerUT logicalShotBuildStart, final ILogicalIndexerUT logicalShotBuildEnd);
    
}
