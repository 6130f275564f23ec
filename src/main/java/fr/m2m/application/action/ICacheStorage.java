/*
 * One storage level: reports its master and level, and lists, tests, deletes, writes and reads
 * cache files.
 */
package fr.m2m.application.action;

public interface ICacheStorage
{
	// informtion de base
	CacheStorageMaster getMaster();
	CacheStorageMaster.VirtualStorage getVirtualAccessStorage();
	
	// fonction basique 
	String []getAllFile( String path, String prefix, String extention);
	boolean isExist( String file);
	void delete( String file);
	boolean serialize( String file, CacheStorage cache);
	CacheStorage deserialize( String file);
}
