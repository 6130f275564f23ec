/*
 * Base for cache back ends. It keeps the owning master passed at construction and shares the
 * master's debug monitor; each subclass reports its storage kind.
 */
package fr.m2m.application.action;

import fr.m2m.lib.tools.monitordebug.MonitorDebug;

public abstract class CacheAbstract implements ICacheStorage
{
  public static MonitorDebug debug = CacheStorageMaster.debug;
  
  protected final CacheStorageMaster masterParent;
  abstract public CacheStorageMaster.VirtualStorage getVirtualAccessStorage();
  
  protected CacheAbstract(CacheStorageMaster master)
  {
    this.masterParent = master;
  }
  
  public CacheStorageMaster getMaster()
  {
    return masterParent;
  }
}
