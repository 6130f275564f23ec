package fr.m2m.lib.dataaccessut.declare;

/**
 * desc Interface qui représente une extension de ITypeDataDescExtends pour un usage 
 * universel
 */
public interface ITypeDataDescExtendsUniversal
    extends ITypeDataDescExtends
{

}
