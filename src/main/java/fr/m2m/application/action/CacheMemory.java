/*
 * In-memory cache back end. Each CacheStorage object is serialized to a byte array and kept in one
 * static map keyed by name, so every instance shares the same store. Listing, existence, delete,
 * save and read work as on disk but operate on map keys. The bitmap variant clears the whole map
 * on a new configuration, a configuration read, an acquisition start, or when leaving memory mode;
 * on save it renames keys from the old path to the new one.
 */
package fr.m2m.application.action;

import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CacheMemory extends CacheAbstract
{
  protected CacheMemory(CacheStorageMaster master)  { super(master); }

  /**
   * Checks the bitmap interface first; a master implementing neither interface gets a
   * RuntimeException.
   */
  protected static CacheMemory FactoryCreateCache(CacheStorageMaster master)
  {
    if ((master instanceof ICacheStorageMasterBitmap))
      return new CacheMemoryBitmap(master);
    else
    if ((master instanceof ICacheStorageMasterCalcul))
      return new CacheMemoryCalcul(master);
    else
      throw new RuntimeException();
  }
  
  static class CacheMemoryCalcul extends CacheMemory implements ICacheStorageMasterCalcul
  {
    protected CacheMemoryCalcul(CacheStorageMaster master)  { super(master); }
  }
  
  static class CacheMemoryBitmap extends CacheMemory implements ICacheStorageMasterBitmap
  {
    protected CacheMemoryBitmap(CacheStorageMaster master)  { super(master); }

    /**
     * Removes every buffer in the shared map, not only those under a given path, because the names
     * come from getBufferNames.
     */
    private synchronized void deleteFiles()
    {
      String[] files = getBufferNames();
      if (files != null)
        for(String f : files)
        {
          delete(f);
        }
    }
    
    @Override
    public void changeActivity(CacheStorageMaster.VirtualStorage newActivity, CacheStorageMaster.VirtualStorage oldActivity, String path)
    {
      if (newActivity != CacheStorageMaster.VirtualStorage.memory)  // on sort du mode memory
        deleteFiles();
    }

    @Override
    public void newConfiguration(String pathCurrent)
    {
      deleteFiles();
    }
    
    @Override
    public void readConfiguration(String path)
    {
      // Reading a configuration always clears memory, whatever the current activity.
      deleteFiles();
    }
    
    @Override
    public void saveConfiguration(String newPath, String oldPath)
    {
      CacheStorageMaster master = getMaster();
      CacheStorageMaster.VirtualStorage currentActif = CacheStorageMaster.getActivityCurrent();
      if (currentActif != CacheStorageMaster.VirtualStorage.memory) // si les données de travail ne sont pas dans la mémoire alors on supprime tout
      {
        deleteFiles();
        return;
      }

      // When memory is active, each key starting with oldPath moves to the name with oldPath
      // replaced by newPath, e.g. /old/a.bin becomes /new/a.bin; nothing moves when the paths are
      // equal.
      String[] files = getBufferNames();
      if (files != null)
        for(String f : files)
        {
          if (f.startsWith(oldPath) && !oldPath.equals(newPath))
          {
            String n = f.replace(oldPath, newPath);
            debug.Info(getInfo("Rename", newPath)).param(n);
            // The same byte array is stored under the new key before the old key is removed, so
            // the data stays reachable throughout.
            addBuffer(n, getBuffer(f));
            delete(f);
          }
        }
    }
    
    @Override
    public void startAcquisition(String path)
    {
      deleteFiles();
    }
  }
  
  @Override
  public CacheStorageMaster.VirtualStorage getVirtualAccessStorage()
  {
    return CacheStorageMaster.VirtualStorage.memory;
  }

  /**
   * Static, so all instances and subclasses read and write one name-to-bytes map. Instance locks
   * do not exclude other instances, so the lock on this map is what orders access.
   */
  static private final HashMap<String, byte[]> listByteBuffer = new HashMap<String, byte[]>();

  synchronized void addBuffer(String name, byte[] buffer)
  {
    synchronized (listByteBuffer)
    {
      listByteBuffer.put(name, buffer);
    }
  }
  
  synchronized byte[] getBuffer(String name)
  {
    synchronized (listByteBuffer)
    {
      return listByteBuffer.get(name);
    }
  }
  
  /**
   * Returns a fresh array of the keys, or null when the map is empty; later changes to the map do
   * not alter the returned array.
   */
  synchronized String[] getBufferNames()
  {
    synchronized (listByteBuffer)
    {
    if (listByteBuffer.size()==0)
      return null;
    
    String[] names = new String[listByteBuffer.size()];
    Set<Map.Entry<String,byte[]>> entrys = listByteBuffer.entrySet();
    Iterator<Map.Entry<String,byte[]>> iterateur = entrys.iterator();
    for(int i=0; iterateur.hasNext();)
    {
      Map.Entry<String,byte[]> entry = iterateur.next();
      String s = entry.getKey();
      names[i++] = s;
    }
    return names;
    }
  }

  /**
   * Only the null check uses file; the figures cover the whole map, e.g. two buffers of 524288
   * bytes append "(mem = 2, size = 1.0 MB)" with no space before it.
   */
  public synchronized String getInfo(String label, String file)
  {
    if (!MonitorDebug.getEnableAll())
      return label;
    if (file == null)
      return label + " (mem = ?)";

    try
    {
      synchronized (listByteBuffer)
      {
      String[] files = getBufferNames();
      if (files == null)
        return label + "(mem = 0)";

      long size=0;
      for(String f : files)
      {
        // Listing and reading run under the shared map's lock, so no other instance can remove a
        // buffer in between.
        size += getBuffer(f).length;
      }
      label += String.format("(mem = %d, size = %3.1f MB)", files.length, size/1024./1024.);
      }
    }
    catch(Exception e)
    {
      debug.exception(e);
    }

    return label;
  }
  

  /**
   * Filters keys by the start string and extension as the disk version does, but compares names as
   * stored, without normalizing them. It returns null when the map is empty and an empty array
   * when nothing matches.
   */
  public String[] getAllFile(String path, String prefix, String extention)
  {
    String start = MFile.pathNormalized(path, prefix);
    
    String[] list = getBufferNames();
    if (list != null && list.length > 0)
    {
      ArrayList<String> listTemp = new ArrayList<String>();

      for(int i=0; i<list.length; i++)
      {
        String n = list[i];
        if (n.startsWith(start))
        {
          if (extention==null)
            listTemp.add(n);
          else
          if (n.endsWith(extention))
            listTemp.add(n);
        }
      }
      
      return listTemp.toArray(new String[listTemp.size()]);
    }
    else
      return null;
  }

  public synchronized boolean isExist(String file)
  {
    if (file!=null)
      synchronized (listByteBuffer)
      {
        return listByteBuffer.containsKey(file);
      }
    else
      return false;
  }

  @Override
  public synchronized void delete(String file)
  {
    synchronized (listByteBuffer)
    {
    if (listByteBuffer.containsKey(file))
    {
      listByteBuffer.remove(file);
      debug.Info(getInfo("Delete", file)).param(file);
    }
    }
  }

  /**
   * Stores the serialized bytes under the name, replacing any earlier buffer. Failures go to
   * MonitorException.inspect rather than to the debug monitor.
   */
  @Override
  public boolean serialize(String file, CacheStorage cache)
  {
    boolean serial = false;
    if (file == null)
      return false;

    try
    {
      ByteArrayOutputStream fos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      try
      {
        oos.writeObject(cache);
        oos.flush();
        // The buffer is stored only after the flush succeeds, so a failed write leaves any earlier
        // entry in place.
        addBuffer(file, fos.toByteArray());
        serial = true;
      }
      finally
      {
        try
        {
          if (oos != null)
            oos.close();
          debug.Info(getInfo("Save", file)).param(file);
        }
        finally
        {
          fos.close();
        }
      }
    }
    catch(Exception e)
    {
      serial = false;
      MonitorException.inspect(e);
    }
    return serial;
  }

  /**
   * Each call builds new objects from the stored bytes. Unknown names and any read or cast failure
   * return null.
   */
  @Override
  public CacheStorage deserialize(String file)
  {
    CacheStorage cache = null;
    if (file == null)
      return null;

    try
    {
      byte[] b = getBuffer(file);
      if (b == null)
        return null;
      
      ByteArrayInputStream fis = new ByteArrayInputStream(b);
      ObjectInputStream ois = new ObjectInputStream(fis);
      try
      {
        cache = (CacheStorage)ois.readObject();
      }
      finally
      {
        try
        {
          if (ois != null)
            ois.close();
          debug.Info(getInfo("Read", file)).param(file);
        }
        finally
        {
          if (fis != null)
            fis.close();
        }
      }
    }
    catch(Exception e)
    {
      cache = null;
    }

    return cache;
  }
}
