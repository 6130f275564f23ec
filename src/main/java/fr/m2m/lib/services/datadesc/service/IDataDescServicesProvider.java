package fr.m2m.lib.services.datadesc.service;

/**
 * Service interface for binary streaming or XML serializing of data
 * Each services are defined here:
 * @see fr.m2m.lib.services.datadesc.service.ITypeDataDescExtendsServices
 * @param <A> type implement IDataDescServiceAttributs interface, access to Attributs of data. Can not send it by stream.
 * @param <B> type implement IDataDescServiceBinary interface, data access by output stream or xml serialyzing
 */
public interface IDataDescServicesProvider<A extends IDataDescServiceAttributs, B extends IDataDescServiceBinary> {
	/**
	 * Returns the attribute service. The provider's own documentation says it can not be sent by
	 * stream.
	 */
	public A getServiceAttributs();
	/**
	 * Returns the binary or XML access service bound to B.
	 */
	public B getServiceBinary();
}
