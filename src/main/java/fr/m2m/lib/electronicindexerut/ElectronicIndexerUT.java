/*
 * Represents one mutable coordinate into ultrasonic data. It combines an embedded logical indexer,
 * a set of int sub-indexes (gate, peak, channel, probe, header, aperture and others), a ray path
 * and a data-description type. reset sets every sub-index to -1 and the type to Undefined, while
 * clear sets most of them to 0 and the type to Nothing. Copying and comparison cast their argument
 * to this class, so they only accept this implementation. Two comparisons exist: isEqualUT checks
 * a core subset, and isEqualFull adds the selection, probe, header and ray path fields.
 */
package fr.m2m.lib.electronicindexerut;

import fr.m2m.lib.dataaccessut.TypeDataDescDevice;
import fr.m2m.lib.dataaccessut.TypeDataDescExtends;
import fr.m2m.lib.dataaccessut.TypeRayPathUtExtends;
import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.services.datadesc.MTypeDataUt;

/**
 * desc UT Logical & Electronic / Ascan / Bascan indexer
 */
public final class ElectronicIndexerUT
    implements IElectronicIndexerUT
{
    private static final long serialVersionUID = 1L;

    /**
     * This object is final and is mutated in place by reset, clear and setEqualTo, so a reference
     * obtained from getIndexLogical follows later changes.
     */
    public final LogicalIndexerUT indexLogical = new LogicalIndexerUT();
    public int indexGate;
    public int indexPeak;
    public int indexElementaryChannel;
    public int indexFtpCarto;
    public int indexFtpEchoDyn;
    public int indexShotAperture;
    public int indexShotBuildAperture;
    public int indexHeader;
    /**
     * Never reassigned. The setters copy into it with setEqualTo, so the caller keeps ownership of
     * whatever object it passes in.
     */
    public final TypeDataDescExtends typeDataDesc = new TypeDataDescExtends(-1, MTypeDataUt.Undefined);
    public int indexInSelection;
    public int indexProbe;
    public TypeRayPathUtExtends typeRayPath = TypeRayPathUtExtends.Nothing;
    public boolean typeRayPathMiddlePlan;
    
    
    public ElectronicIndexerUT()
    {
        reset();
    }
    /**
     * Field initializers run before the copy. ref must be an ElectronicIndexerUT, because
     * setEqualTo casts it.
     */
    public ElectronicIndexerUT(IElectronicIndexerUT ref)
    {
        setEqualTo(ref);
    }
    
    /**
     * The -1 state means no coordinate has been set. Compare clear, which sets most sub-indexes to
     * 0 and leaves indexInSelection at -1.
     */
    @Override
    public ElectronicIndexerUT reset()
    {
        indexLogical.reset();
        indexInSelection = -1; 
        indexElementaryChannel = -1;
        indexGate = -1;
        indexPeak = -1;
        indexProbe = -1;
        indexFtpCarto = -1;
        indexFtpEchoDyn = -1;
        indexShotAperture = -1;
        indexShotBuildAperture = -1;
        indexHeader = -1;
        typeRayPath = TypeRayPathUtExtends.Nothing;
        typeRayPathMiddlePlan = false;
        typeDataDesc.setEqualTo(TypeDataDescDevice.Undefined);
        return this;
    }
    
 
    
    /**
     * Sets the first valid position: most sub-indexes become 0, the type becomes Nothing instead
     * of Undefined, and indexInSelection still becomes -1.
     */
    @Override
    public ElectronicIndexerUT clear()
    {
        indexLogical.clear();
        indexInSelection = -1; 
        indexElementaryChannel = 0;
        indexGate = 0;
        indexPeak = 0;
        indexProbe = 0;
        indexFtpCarto = 0;
        indexFtpEchoDyn = 0;
        indexShotAperture = 0;
        indexShotBuildAperture = 0;
        indexHeader = 0;
        typeRayPath = TypeRayPathUtExtends.Nothing;
        typeRayPathMiddlePlan = false;
        typeDataDesc.setEqualTo(TypeDataDescDevice.Nothing);
        return this;
    }

    /**
     * Copies every field, including the two aperture indexes. Passing any other
     * IElectronicIndexerUT implementation throws ClassCastException at the cast.
     */
    @Override
    public IElectronicIndexerUT setEqualTo(IElectronicIndexerUT iei)
    {
        ElectronicIndexerUT ei = (ElectronicIndexerUT)iei;
        indexLogical.setEqualTo(ei.indexLogical);
        indexInSelection = ei.indexInSelection; 
        indexElementaryChannel = ei.indexElementaryChannel;
        indexGate= ei.indexGate;
        indexPeak= ei.indexPeak;
        indexProbe = ei.indexProbe;
        indexFtpCarto = ei.indexFtpCarto;
        indexFtpEchoDyn = ei.indexFtpEchoDyn;
        indexShotAperture = ei.indexShotAperture;
        indexShotBuildAperture = ei.indexShotBuildAperture;
        indexHeader = ei.indexHeader;
        typeRayPath = ei.typeRayPath;
        typeRayPathMiddlePlan = ei.typeRayPathMiddlePlan;
        typeDataDesc.setEqualTo(ei.typeDataDesc);
        return this;
    }

    /**
     * Takes only the logical part from logicalRef and resets everything else exactly as reset
     * does.
     */
    @Override
    public void setEqualTo(ILogicalIndexerUT logicalRef)
    {
        indexLogical.setEqualTo( logicalRef );
        indexInSelection = -1; 
        indexElementaryChannel = -1;
        indexGate = -1;
        indexPeak = -1;
        indexProbe = -1;
        indexFtpCarto = -1;
        indexFtpEchoDyn = -1;
        indexShotAperture = -1;
        indexShotBuildAperture = -1;
        indexHeader = -1;
        typeRayPath = TypeRayPathUtExtends.Nothing;
        typeRayPathMiddlePlan = false;
        typeDataDesc.setEqualTo(TypeDataDescDevice.Undefined);
    }
    
    /**
     * Same result as isEqualFull.
     */
    public final boolean equal(IElectronicIndexerUT iei)
    {
        return isEqualFull(iei);
        
    }
    
    /**
     * desc <Permet de comparer des coordonnées non complètes>
     */
    @Override
    public boolean isEqualUT(IElectronicIndexerUT iei)
    {
        // Checks the logical indexer, channel, gate, peak, the two Ftp indexes and the data type.
        // Selection, probe, header, ray path and both aperture indexes are ignored, so two
        // indexers that differ only in those compare equal here.
        ElectronicIndexerUT ei = (ElectronicIndexerUT)iei;

        if (!indexLogical.isEqual(ei.indexLogical))
            return false;
        if (indexElementaryChannel!=ei.indexElementaryChannel)
            return false;
        if (indexGate!=ei.indexGate)
            return false;
        if (indexPeak!=ei.indexPeak)
            return false;
        if (indexFtpCarto!=ei.indexFtpCarto)
            return false;
        if (indexFtpEchoDyn!=ei.indexFtpEchoDyn)
            return false;
        if (!typeDataDesc.isEqual(ei.typeDataDesc))
            return false;
        return true;
    }
        
    /**
     * Adds selection, probe, header, ray path and the middle-plan flag to isEqualUT. The two
     * aperture indexes are still left out.
     */
    @Override
    public boolean isEqualFull(IElectronicIndexerUT iei)
    {
        ElectronicIndexerUT ei = (ElectronicIndexerUT)iei;
        if (!isEqualUT(iei))
            return false;
        if (indexInSelection!=ei.indexInSelection)
            return false;
        if (indexProbe!=ei.indexProbe)
            return false;
        if (indexHeader!=ei.indexHeader)
            return false;
        // Compares ray paths by reference, not with equals.
        if (typeRayPath!=ei.typeRayPath)
            return false;
        if (typeRayPathMiddlePlan!=ei.typeRayPathMiddlePlan)
            return false;
        return true;
    }
    
        
    /**
     * The no-argument constructor runs reset, and setEqualTo then overwrites every field, so the
     * copy matches this object with its own logical and type objects.
     */
    @Override
    public ElectronicIndexerUT clone()
    {
        ElectronicIndexerUT ei = new ElectronicIndexerUT();
        ei.setEqualTo( this );
        return ei;
    }

    @Override
    public void setIndexElementaryChannel(int indexElementaryChannel) {
        this.indexElementaryChannel = indexElementaryChannel;
    }

    @Override
    public void setIndexTfmCarto(int indexFtpCarto) {
        this.indexFtpCarto = indexFtpCarto;
    }

    @Override
    public void setIndexTfmEchoDyn(int indexFtpEchoDyn) {
        this.indexFtpEchoDyn = indexFtpEchoDyn;
    }
    
    @Override
    public void setIndexGate(int indexGate) {
        this.indexGate = indexGate;
    }

    @Override
    public void setIndexInSelection(int indexInSelection) {
        this.indexInSelection = indexInSelection;
    }

    @Override
    public void setIndexPeak(int indexPeak) {
        this.indexPeak = indexPeak;
    }

    @Override
    public void setIndexProbe(int indexProbe) {
        this.indexProbe = indexProbe;
    }
    
    @Override
    public void setTypeRayPath(TypeRayPathUtExtends typeRayPath)
    {
        this.typeRayPath = typeRayPath;
    }
    
    @Override
    public void setTypeDataDescExtends(ITypeDataDescExtends typeDataDescEx)
    {
        typeDataDesc.setEqualTo( typeDataDescEx );
    }
    
    @Override
    public void setIndexShotAperture(int indexShotAperture)
    {
        this.indexShotAperture = indexShotAperture;
    }
    
    @Override
    public void setIndexShotBuildAperture(int indexShotBuildAperture)
    {
        this.indexShotBuildAperture = indexShotBuildAperture;
    }

    @Override
    public int getIndexElementaryChannel()
    {
        return indexElementaryChannel;
    }

    @Override
    public int getIndexTfmCarto()
    {
        return indexFtpCarto;
    }

    @Override
    public int getIndexTfmEchoDyn()
    {
        return indexFtpEchoDyn;
    }
    
    @Override
    public int getIndexGate() {
        return indexGate;
    }

    @Override
    public int getIndexInSelection() {
        return indexInSelection;
    }

    /**
     * Returns the embedded object itself, so changes made through it change this indexer.
     */
    @Override
    public LogicalIndexerUT getIndexLogical() {
        return indexLogical;
    }

    @Override
    public int getIndexPeak() {
        return indexPeak;
    }

    @Override
    public int getIndexProbe() {
        return indexProbe;
    }

    @Override
    public int getIndexShotAperture()
    {
        return indexShotAperture;
    }
    
    @Override
    public int getIndexShotBuildAperture()
    {
        return indexShotBuildAperture;
    }

    /**
     * Returns the embedded mutable object, not a copy.
     */
    @Override
    public TypeDataDescExtends getTypeDataDescExtends()
    {
        return typeDataDesc;
    }

    @Override
    public TypeRayPathUtExtends getTypeRayPath()
    {
        return typeRayPath;
    }

    @Override
    public boolean isTypeRayPathMiddlePlan()
    {
        return typeRayPathMiddlePlan;
    }
    
    /**
     * Each %2d pads to width two. A gate of 3 prints as "Gate: 3" and -1 as "Gate:-1". Probe,
     * selection, the aperture indexes and the ray path are not printed, and the data type is shown
     * only as its numeric index.
     */
    @Override
    public String toStringFull()
    {
        String t =  indexLogical.toString()+", "
                +String.format("Gate:%2d, Peak:%2d, Channel:%2d, Tfm:%2d, TfmEcho:%2d, Header:%2d, ",
                                indexGate, indexPeak, indexElementaryChannel, indexFtpCarto, indexFtpEchoDyn, indexHeader)
                +"TypeData:"+ (typeDataDesc.getIndexTypeDataDesc())+"";
        return t;
    }
    
    /**
     * Leaves a trailing ", " after the gate, as the channel variant below does.
     */
    @Override
    public String toStringUntilGate()
    {
        String t =  indexLogical.toString()
                +", Gate:"+(indexGate)
                +", ";
        return t;
    }
    
    @Override
    public String toStringUntilElementaryChannel()
    {
        String t =  indexLogical.toString()
                +", Gate:"+(indexGate)
                +", Channel:"+(indexElementaryChannel)
                +", ";
        return t;
    }
    
    @Override
    public String toString()
    {
        return toStringFull();
    }

}
