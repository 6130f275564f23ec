package fr.m2m.application.action;

import fr.m2m.lib.java.io.MFile;

public abstract class CacheStorageManager implements ICacheStorageManager
{
	private ICacheStorage currentCache;
	private final ICacheStorage[] listCaches;
	private final String prefix;
	private final CacheStorageMaster master;
	public CacheStorageManager( CacheStorageMaster.FundamentalStorageMaster typeCacheStorage, String prefix)
	{
		// The master comes from the static table, and the caches must be read before
		// changeActivity, because changeActivity indexes them. Registering last means the master
		// only broadcasts to a fully built manager.
		this.master = CacheStorageMaster.getMasterInstance(typeCacheStorage);
		this.prefix = prefix;
		this.listCaches = master.getListCaches();
		changeActivity( CacheStorageMaster.getActivityCurrent());
		master.addManager(this);
	}
	public synchronized void dispose()
	{
		this.master.removeManager(this);
	}
	@Override
	protected void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}
	public @Override CacheStorageMaster getMaster()
	{
		return master;
	}
	/**
	 * change the current cache
	 * @param activity
	 * @return Faux si le VirtualStorage n'existe pas
	 */
	protected synchronized boolean changeActivity( CacheStorageMaster.VirtualStorage activity)
	{
		// The index is the VirtualStorage ordinal, so the enum order must match the catalog built
		// by the master; an empty slot makes this return false.
		currentCache = listCaches[activity.ordinal()];
		return currentCache!=null;
	}
	public String getPrefix()
	{
		return prefix;
	}
	public String getExtention()
	{
		return master.getExtention();
	}
	public String checkConformity( String fileCheck)	
	{
		fileCheck = MFile.fileNormalized( fileCheck);

		 // si le fichier peut etre converti en MFile
		 String file = fileCheck;
		 MFile mFile = new MFile( fileCheck);

		 // verifie la cohérence suivant le nomage des fichier
		 // de se manager, ici on est dans le type Fichier pas le parent
		 // donc on passe sur le fichier et non le nom long ec
		 if( file!=null)
		 {
			// test avec juste le nom final
			// donc prend le dernier /
			int ls = file.lastIndexOf( "/");
			if( ls > 0)
				file = file.substring( ls+1);

		 	//! TODO tracer dans un rapport de dysfonctionnement  
			if( getPrefix().length()>0 && !mFile.getName().startsWith( getPrefix()))
				throw new RuntimeException( "prefix not good");
				
			if( getExtention().length()>0 && !file.endsWith( getExtention()))
				throw new RuntimeException( "extention not good");
			
		 }
		 return fileCheck;
	}
	@Override public boolean isExist( String file)
	{
		// A null name gives false before any conformity check can throw.
		if( file==null)
			return false;
		file = checkConformity( file);
		return currentCache.isExist( file);
	}
	@Override public String []getAllFile( String path)
	{
		path = MFile.pathNormalized( path);
		return currentCache.getAllFile( path, getPrefix(), getExtention());
	}
	@Override public void delete( String file)
	{
		if( file==null)
			return;
		file = checkConformity( file);
		// The delete goes to every storage, not only the current one, so a file written under
		// another activity is removed too.
		for( ICacheStorage cache : listCaches)
			cache.delete( file);
	}
	@Override public boolean serialize( String file, CacheStorage cache)
	{
		file = checkConformity( file);
		return currentCache.serialize( file, cache);
	}
	@Override public CacheStorage deserialize( String file)
	{
		file = checkConformity( file);
		return currentCache.deserialize( file);
	}
}
