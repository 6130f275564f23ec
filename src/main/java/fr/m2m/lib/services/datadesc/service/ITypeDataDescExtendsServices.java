package fr.m2m.lib.services.datadesc.service;

import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.services.datadesc.declare.IDataDesc;

/**
 * Base of declaration for all data was described for flows and access for services
 * 
 * @param <A> type implement IDataDescServiceAttributs interface, access to Attributs of data. Can not send it by stream.
 * @param <B> type implement IDataDescServiceBinary interface, data access by binary streaming or xml serializing
 */
public interface ITypeDataDescExtendsServices<A extends IDataDescServiceAttributs, B extends IDataDescServiceBinary> extends
		ITypeDataDescExtends {
	/**
	 * Both A methods take the description the service is asked for. Implementations decide whether
	 * an unsupported description yields null.
	 */
	public A isAttributService(IDataDesc iDataObjectGetter);
	public A geAttributService(IDataDesc iDataObjectGetter);
	/**
	 * The is/get pairs return the service type itself rather than a boolean.
	 */
	public B isBinaryService(IDataDesc iDataObjectGetter);
	public B getBinaryService(IDataDesc iDataObjectGetter);
}
