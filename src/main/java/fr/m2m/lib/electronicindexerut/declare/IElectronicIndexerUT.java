/*
 * Declares a cloneable, serializable indexer that pairs a logical indexer with int indices for
 * elementary channel, TFM maps, gate, peak and shot apertures, plus an ITypeDataDescExtends
 * descriptor. The logical indexer is read through getIndexLogical and written through
 * setEqualTo(ILogicalIndexerUT). reset, clear and setEqualTo(IElectronicIndexerUT) return an
 * IElectronicIndexerUT so calls can be chained, while the other setters return nothing. Callers
 * compare with one of two equality checks and print at one of three depths.
 */
package fr.m2m.lib.electronicindexerut.declare;

import fr.m2m.lib.dataaccessut.TypeRayPathUtExtends;
import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.java.lang.ICloneable;

import java.io.Serializable;

public interface IElectronicIndexerUT extends ICloneable<IElectronicIndexerUT>, Serializable {

    /**
     * Set to -1; as an interface field it is implicitly public, static and final, so every
     * implementation and caller shares this one value.
     */
    public final static int Undefined = -1;

    public IElectronicIndexerUT reset();

    public IElectronicIndexerUT clear();

    public IElectronicIndexerUT setEqualTo(IElectronicIndexerUT in);

    /**
     * Overload that copies only from a logical indexer and, unlike the electronic overload,
     * returns nothing.
     */
    public void setEqualTo(ILogicalIndexerUT in);

    public boolean isEqualFull(IElectronicIndexerUT in);

    public boolean isEqualUT(IElectronicIndexerUT in);

    public void setIndexElementaryChannel(int index);

    public void setIndexTfmCarto(int index);

    public void setIndexTfmEchoDyn(int index);

    public void setIndexGate(int index);

    public void setIndexPeak(int index);

    public void setIndexShotAperture(int index);

    public void setIndexShotBuildAperture(int index);


    public void setTypeDataDescExtends(ITypeDataDescExtends index);
    
    @Deprecated
    public void setIndexInSelection(int indexInSelection);
    
    @Deprecated
    public void setIndexProbe(int indexProbe);
    @Deprecated
    public void setTypeRayPath(TypeRayPathUtExtends indexTypePropagationRayPath);
    

    public ILogicalIndexerUT getIndexLogical();

    public int getIndexGate();

    public int getIndexPeak();

    public int getIndexTfmCarto();

    public int getIndexTfmEchoDyn();

    public int getIndexElementaryChannel();

    public int getIndexShotAperture();

    public int getIndexShotBuildAperture();
    
    public ITypeDataDescExtends getTypeDataDescExtends();
    
    @Deprecated
    public int getIndexInSelection();

    @Deprecated
    public int getIndexProbe();
  
    @Deprecated
    public TypeRayPathUtExtends getTypeRayPath();
    @Deprecated
    public boolean isTypeRayPathMiddlePlan();

    public String toStringFull();

    public String toStringUntilGate();

    public String toStringUntilElementaryChannel();
}
