/*
 * Empty marker type bounding the binary-service parameter of providers.
 */
package fr.m2m.lib.services.datadesc.service;

public interface IDataDescServiceBinary {
	
}
