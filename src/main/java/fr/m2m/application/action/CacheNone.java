/*
 * No-op cache back end. It stores nothing: saving reports failure, reads and listings return null,
 * and existence checks return false. The bitmap variant ignores every lifecycle call. The factory
 * picks the variant from the master's marker interface, bitmap first, and throws for any other
 * master.
 */
package fr.m2m.application.action;

public class CacheNone extends CacheAbstract
{
  protected CacheNone(CacheStorageMaster master)  { super(master); }

  protected static CacheNone FactoryCreateCache(CacheStorageMaster master)
  {
    if ((master instanceof ICacheStorageMasterBitmap))
      return new CacheNoneBitmap(master);
    else
    if ((master instanceof ICacheStorageMasterCalcul))
      return new CacheNoneCalcul(master);
    else
      throw new RuntimeException();
  }
  
  static class CacheNoneCalcul extends CacheNone implements ICacheStorageMasterCalcul
  {
    protected CacheNoneCalcul(CacheStorageMaster master)  { super(master); }
  }
  
  static class CacheNoneBitmap extends CacheNone implements ICacheStorageMasterBitmap
  {
    protected CacheNoneBitmap(CacheStorageMaster master)  { super(master); }

    @Override public void changeActivity(CacheStorageMaster.VirtualStorage newActivity, CacheStorageMaster.VirtualStorage oldActivity, String path) { } 
    @Override public void readConfiguration(String path) { }
    @Override public void saveConfiguration(String newPath, String oldPath) { }
    @Override public void newConfiguration(String path) { }
    @Override public void startAcquisition(String path) { }
  }

  @Override public CacheStorageMaster.VirtualStorage getVirtualAccessStorage() { return CacheStorageMaster.VirtualStorage.none; }
  @Override public void delete(String file) { }
  /**
   * Returns null, the same result the other back ends give for a missing entry.
   */
  @Override public CacheStorage deserialize(String file) { return null; }
  @Override public boolean isExist(String file) { return false; }
  /**
   * Returning false matches the failure result of the other back ends, so every save here counts
   * as unsuccessful.
   */
  @Override public boolean serialize(String file, CacheStorage cache) { return false; }
  @Override public String[] getAllFile(String path, String prefix, String extention) { return null; }
}
