/*
 * Relays activity, configuration and acquisition events to those caches in its catalog that
 * implement ICacheStorageMasterBitmap, a filtered list built lazily once and reused. For an
 * activity change the caches are told first, with the old and new activity and the path, and then
 * every registered manager switches to the catalog entry for the new activity.
 */
package fr.m2m.application.action;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

/**
 * gere le stockage et recuperation des images
 * 
 * transmet les evenements aux caches du catalogue qui gerent les bitmap
 * et le changement d'activite aux managers
 */
public class CacheStorageMasterBitmap extends CacheStorageMaster implements ICacheStorageMasterBitmap
{
	private ICacheStorageMasterBitmap[] listCachesBitmap;
	protected CacheStorageMasterBitmap( FundamentalStorageMaster type, String ext)
	{
		super( type, ext);
	}
	synchronized ICacheStorageMasterBitmap[] getListCachesBitmap()
	{
		// The catalog is fixed at construction, so filtering it once is enough; caches that do not
		// implement the bitmap interface never receive these events.
		if( listCachesBitmap==null)
		{
			ArrayList<ICacheStorageMasterBitmap> list = new ArrayList<ICacheStorageMasterBitmap>();
			for( ICacheStorage cache : getListCaches())
				if( cache instanceof ICacheStorageMasterBitmap)
					list.add( (ICacheStorageMasterBitmap) cache);
			listCachesBitmap = list.toArray( new ICacheStorageMasterBitmap[ list.size()]);
		}
		return listCachesBitmap;
	}
	@Override public void changeActivity( VirtualStorage newActivity, VirtualStorage oldActivity, String path)
	{
		for( ICacheStorageMasterBitmap cache : getListCachesBitmap())
			cache.changeActivity( newActivity, oldActivity, path);
		for( CacheStorageManager manager : getListManagers())
			manager.changeActivity( newActivity);
	}
	@Override
	public void newConfiguration( String path)
	{
		for( ICacheStorageMasterBitmap cache : getListCachesBitmap())
			cache.newConfiguration( path);
	}
	@Override
	public void readConfiguration( String path)
	{
		for( ICacheStorageMasterBitmap cache : getListCachesBitmap())
			cache.readConfiguration( path);
	}
	@Override
	public void saveConfiguration( String newPath, String oldPath)
	{
		for( ICacheStorageMasterBitmap cache : getListCachesBitmap())
			cache.saveConfiguration( newPath, oldPath);
	}

	@Override
	public void startAcquisition( String dirOrFile)
	{
		for( ICacheStorageMasterBitmap cache : getListCachesBitmap())
			cache.startAcquisition( dirOrFile);
	}
	public @Override void propertyChange( PropertyChangeEvent evt)
	{
		// The superclass records a "typeActivity" change as the current activity.
		super.propertyChange( evt);
		evt.getPropertyName();
	}
}
