package fr.m2m.lib.dataaccessut.declare;

/**
 * desc Interface qui représente une extension modifiable de 
 * ITypeDataDescExtends
 */
public interface ITypeDataDescExtendsMutable
    extends ITypeDataDescExtends
{

}
