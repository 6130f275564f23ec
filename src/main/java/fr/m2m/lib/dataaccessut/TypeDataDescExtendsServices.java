/*
 * Descriptor that also knows the concrete attribute and binary service classes for its index, and
 * uses them to check and cast a data description. The is… methods return null on any mismatch. The
 * get… methods throw only when the index differs.
 */
package fr.m2m.lib.dataaccessut;

import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.services.datadesc.MTypeDataUt;
import fr.m2m.lib.services.datadesc.declare.IDataDesc;
import fr.m2m.lib.services.datadesc.service.IDataDescServiceAttributs;
import fr.m2m.lib.services.datadesc.service.IDataDescServiceBinary;
import fr.m2m.lib.services.datadesc.service.ITypeDataDescExtendsServices;

public class TypeDataDescExtendsServices<
A extends IDataDescServiceAttributs,
B extends IDataDescServiceBinary 
> extends TypeDataDescExtends implements ITypeDataDescExtendsServices<A,B>
{
	private static final long serialVersionUID = 1L;

	private final Class<A> classAttributService;    // car extends ne veut pas forcement tout dire
	private final Class<B> classBinaryService;      // car extends ne veut pas forcement tout dire

	public TypeDataDescExtendsServices(int indexTypeDataDescExtends, MTypeDataUt typeDataUt, Class<A> classAttribut, Class<B> classBinary) {
		
		super (indexTypeDataDescExtends, typeDataUt);
		
		this.classAttributService = classAttribut;
		this.classBinaryService = classBinary;
	}
	
	@Override
	public B isBinaryService(IDataDesc dataDesc) {
		if(dataDesc.getTypeDataDesc() != this.getIndexTypeDataDesc()) return null ;
		// The class must match exactly, so a subclass of the stored service class yields null.
		if(dataDesc.getClass() == this.classBinaryService) {
			return this.classBinaryService.cast(dataDesc);
		} 
		return null ;
	}
	
	@Override
	public B getBinaryService(IDataDesc dataDesc) {
		if(dataDesc.getTypeDataDesc() != this.getIndexTypeDataDesc()) throw new MRuntimeException("error for binary service for datadesc : " + dataDesc.getClass().getCanonicalName());
		// This cast is unchecked under erasure, so unlike isBinaryService the object's class is
		// not verified here; a wrong type surfaces only where the result is used.
		return (B)dataDesc;
	}
	
	@Override
	public A isAttributService(IDataDesc dataDesc) {
		if(dataDesc.getTypeDataDesc() != this.getIndexTypeDataDesc()) return null ;
		if(dataDesc.getClass() == this.classAttributService) {
			return this.classAttributService.cast(dataDesc);
		} 
		return null ;
	}
	
	@Override
	public A geAttributService(IDataDesc dataDesc) {
		// Follows the same rule as getBinaryService, applied to the attribute service.
		if(dataDesc.getTypeDataDesc() != this.getIndexTypeDataDesc()) throw new MRuntimeException("error for attribut service for datadesc : " + dataDesc.getClass().getCanonicalName());
		return (A)dataDesc;
	}


	

}
