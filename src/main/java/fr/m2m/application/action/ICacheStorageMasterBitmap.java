package fr.m2m.application.action;

/**
 * 
 * convention de signature afin de separer l'obligation
 * propre aux Bitmap 
 */
public interface ICacheStorageMasterBitmap
{
	/**
	 * The bitmap master relays these events to every catalog cache that implements this interface.
	 */
	void changeActivity( CacheStorageMaster.VirtualStorage newActivity, CacheStorageMaster.VirtualStorage oldActivity, String path);
	void startAcquisition( String dirOrFile);	
	void newConfiguration( String pathNew);
	void readConfiguration( String pathNew);
	void saveConfiguration( String pathNew, String pathOld);
}
