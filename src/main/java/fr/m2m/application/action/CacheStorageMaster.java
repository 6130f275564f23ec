/*
 * Keeps one master per storage family, built in the static block and found by enum ordinal, plus
 * one process-wide current activity that selects which storage level managers use. Each master
 * owns a catalog of caches indexed by VirtualStorage ordinal and a list of registered managers.
 * The static apply methods normalize the incoming path, log the event and forward it only to the
 * bitmap master, which relays it to its caches and managers. The current activity starts as hdd
 * and is replaced by applyChangeActivity, the activity listener or a "typeActivity" property
 * change.
 */
package fr.m2m.application.action;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.java.util.AbstractEnum;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

/**
 * Master manage the Cache.
 * create by the subclasses (Bitmap, Calcul)
 * 
 */
public abstract class CacheStorageMaster implements PropertyChangeListener
{
	// debug sur les cache specific
	public final static MonitorDebug debug = MonitorDebug.getInstanceMonitor( "CacheStorage");
	public final static Color debugColorForground = Color.red, debugColorBack = null;

	public final static CacheStorageMasterBitmap cacheMasterBitmap;
	public final static CacheStorageMasterCalcul cacheCalculMaster;

	public static enum FundamentalStorageMaster
	{
		CacheBitmap,
		CacheCalcul
	}
	/**
	 * Indexed by FundamentalStorageMaster ordinal and filled only in the static block, so each
	 * enum constant needs a matching assignment there or getMasterInstance returns null for it.
	 */
	private static final CacheStorageMaster []listMasters = new CacheStorageMaster[FundamentalStorageMaster.values().length];
	public synchronized static CacheStorageMaster getMasterInstance( FundamentalStorageMaster type)
	{
		return listMasters[type.ordinal()];
	}
	// description de la virtualité du storage  
	public enum VirtualStorage
	{
		none, // pas de stockage
		memory, // dans la ram 
		hdd_tmp, // dans le tmp du disque dur
		hdd;   // dans le rep courant du disque dur
	}
	private static String pathTmp;
	public static String getPathTmp()
	{
		// Computed on the first call from the server application's temp directory and kept
		// normalized; later calls return the stored value even if the application's temp directory
		// changes.
		if( pathTmp==null)
		{
			pathTmp = ApplicationServeur.getApplication().getTmpDir();
			pathTmp = MFile.pathNormalized( pathTmp);
		}
		return pathTmp;
	}
	private static VirtualStorage activityCurrent;
	/**
	 * Change tous les caches suivant l'info d'activité. remonte dans new 
	 * @param newActivity
	 * @param oldActivity
	 * @param path
	 */
	public static synchronized void applyChangeActivity( VirtualStorage newActivity, VirtualStorage oldActivity, String path)
	{
		path = MFile.pathNormalized( path);
		debug.Info( "Change Activity : "+oldActivity.name()+" to "+newActivity.name()).param( path);

		// The activity is stored before the relay, so managers and caches that read
		// getActivityCurrent during the relay already see the new value; only the bitmap master is
		// told, so managers of the calcul master keep the cache they picked at construction.
		setActivityCurrent( newActivity);
		cacheMasterBitmap.changeActivity( newActivity, oldActivity, path);
	}
	/* event sur la creation d'un nouveau fichier d'acquisition */
	public static synchronized void applyStartAcquisition( String path)
	{
		path = MFile.pathNormalized( path);
		debug.Info( "Start Acquisition").param( path).color( debugColorForground, debugColorBack);

		cacheMasterBitmap.startAcquisition( path);
	}
	public static synchronized void applyNewConfiguration( String path)
	{
		path = MFile.pathNormalized( path);
		debug.Info( "New Configuration").param( path).color( debugColorForground, debugColorBack);

		cacheMasterBitmap.newConfiguration( path);
	}
	public static synchronized void applyReadConfiguration( String path)
	{
		path = MFile.pathNormalized( path);
		debug.Info( "Read Configuration").param( path).color( debugColorForground, debugColorBack);

		cacheMasterBitmap.readConfiguration( path);
	}
	public static synchronized void applySaveConfiguration( String pathNew, String pathOld)
	{
		pathNew = MFile.pathNormalized( pathNew);
		pathOld = MFile.pathNormalized( pathOld);

		// Saving to the same normalized path does nothing: no log and no relay to the caches.
		if( pathNew.equals( pathOld))
			return;

		debug.Info( "Save Configuration").param( pathNew).color( debugColorForground, debugColorBack);
		cacheMasterBitmap.saveConfiguration( pathNew, pathOld);
	}
	/**
	 * Deletes every file the cache lists under path. A null prefix becomes an empty prefix and a
	 * null extension falls back to the cache master's extension, so by default only this master's
	 * files are matched; a null path or a null listing deletes nothing.
	 */
	protected synchronized static void deleteFiles( ICacheStorage cache, String path, String prefix, String extention)
	{
		if( path==null)
			return;

		if( prefix==null)
			prefix = "";

		if( extention==null)
	 		extention = cache.getMaster().getExtention();

		String []files = cache.getAllFile( path, prefix, extention);
		if( files!=null)
			for( String f : files)
				cache.delete( f);
	}
	protected static synchronized void setActivityCurrent( VirtualStorage activity)
	{
		activityCurrent = activity;
	}
	public static VirtualStorage getActivityCurrent()
	{
		return activityCurrent;
	}
	/**
	 * The veto hook accepts every change; after a change the listener only records the new value
	 * and, unlike applyChangeActivity, does not relay it to caches or managers.
	 */
	public AbstractEnum.ListenerEnum<VirtualStorage> listenerActivity = new AbstractEnum.ListenerEnum<VirtualStorage>()
	{
		public void propertyVetoChg( AbstractEnum<VirtualStorage> source, VirtualStorage oldValue,
				VirtualStorage newValue) throws PropertyVetoException
		{}
		public void propertyPropChg( AbstractEnum<VirtualStorage> source, VirtualStorage oldValue,
				VirtualStorage newValue)
		{
			setActivityCurrent( newValue);
		}};

	static
	{
		// Runs once at class load, so both masters and their cache catalogs exist before any
		// manager looks them up by type; each is registered at its enum ordinal together with its
		// file extension.
		listMasters[FundamentalStorageMaster.CacheBitmap.ordinal()] = cacheMasterBitmap = new CacheStorageMasterBitmap( FundamentalStorageMaster.CacheBitmap, ".cache.bin");
		listMasters[FundamentalStorageMaster.CacheCalcul.ordinal()] = cacheCalculMaster = new CacheStorageMasterCalcul( FundamentalStorageMaster.CacheCalcul, ".calcul.bin");

		// listenner pour les applyEvent onOuvrirConfiguration opération basique systématique do partie model-vue
		ApplicationEventServer.addListener( new ApplicationEventListenerDefault()
		{
			public void readConfiguration( ApplicationEventServer.ApplyEventStatus state) // lecture de la configuration
			{
			}
		});
		// Set after the masters are built, so managers created later start on the hdd cache.
		activityCurrent = VirtualStorage.hdd;
	}
	protected static ApplicationEventListenerDefault listenerAppEvent;
	private final String extention;
	private final FundamentalStorageMaster storage;
	private final ICacheStorage[] listCaches;
	
	protected CacheStorageMaster( FundamentalStorageMaster type, String ext)
	{
		this.storage = type;
		this.extention = ext;
		this.listCaches = createCatalogCache();
	}
	/**
	 * One cache per VirtualStorage constant, stored at that constant's ordinal, so
	 * CacheStorageManager.changeActivity can pick a cache with listCaches[activity.ordinal()];
	 * each factory is handed this master.
	 */
	private ICacheStorage []createCatalogCache()
	{	
		ICacheStorage []list = new ICacheStorage[VirtualStorage.values().length];
		list[VirtualStorage.none.ordinal()] = CacheNone.FactoryCreateCache( this);
		list[VirtualStorage.memory.ordinal()] = CacheMemory.FactoryCreateCache( this);
		list[VirtualStorage.hdd.ordinal()] = CacheHdd.FactoryCreateCache( this);
		list[VirtualStorage.hdd_tmp.ordinal()] = CacheHddTmp.FactoryCreateCache( this);
		return list;
	}
	public String getExtention()
	{
		return extention;
	}
	public ICacheStorage []getListCaches()
	{
		// Returns the catalog array itself, which managers keep and index directly.
		return listCaches;
	}
	public @Override void propertyChange( PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();
		// calcul le changement de storage sans noyer 
		if( "typeActivity".equals( propertyName))
		{
			// The new value must be a VirtualStorage or the cast throws ClassCastException; it is
			// recorded without relaying to caches or managers.
			VirtualStorage ev = (VirtualStorage) evt.getNewValue();
			setActivityCurrent( ev);
		}
	}
	/* liste de manager */
	private final ArrayList<CacheStorageManager> listManagers = new ArrayList<CacheStorageManager>();
	
	/**
	 * Managers register themselves from their constructor and leave through dispose.
	 */
	protected synchronized void addManager( CacheStorageManager manager)
	{
		listManagers.add( manager);
	}
	protected synchronized void removeManager( CacheStorageManager manager)
	{
		listManagers.remove( manager);
	}
	public CacheStorageManager[] getListManagers()
	{
		// Copies the list into a new array, so a loop over the result is not affected by managers
		// added or removed afterwards.
		return listManagers.toArray( new CacheStorageManager[ listManagers.size()]);
	}
}
