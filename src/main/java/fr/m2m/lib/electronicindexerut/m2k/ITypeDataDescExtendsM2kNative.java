/*
 * Marker interface that adds nothing to ITypeDataDescExtends; its type alone sets implementations
 * apart.
 */
package fr.m2m.lib.electronicindexerut.m2k;

import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;

public interface ITypeDataDescExtendsM2kNative extends ITypeDataDescExtends
{
	
}
