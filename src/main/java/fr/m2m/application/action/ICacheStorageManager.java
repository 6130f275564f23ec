package fr.m2m.application.action;

/**
 * definition de class fonction de persistant service sur une classe 
 * et ancienne forme image
 */
public interface ICacheStorageManager
{
	CacheStorageMaster getMaster();
	
	/**
	 * CacheStorageManager is abstract and does not implement this form, so each concrete manager
	 * must.
	 */
	void changeActivity( CacheStorageMaster.VirtualStorage newActivity, CacheStorageMaster.VirtualStorage oldActivity, String path);
	boolean isExist( String file);
	/**
	 * Only a path is taken; the manager adds its own prefix and extension.
	 */
	String []getAllFile( String path);
	void delete( String file);
	boolean serialize( String file, CacheStorage cache);
	CacheStorage deserialize( String file);
}
