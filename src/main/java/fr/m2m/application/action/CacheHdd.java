/*
 * Disk-backed cache back end. It writes each CacheStorage object to its own file with Java
 * serialization and reads it back the same way. The static factory picks a bitmap or calcul
 * subclass from the master's marker interface. The bitmap variant reacts to lifecycle calls:
 * leaving disk mode, a new configuration, an acquisition start, or reading a configuration while
 * another store is active each call the master's deleteFiles on the path, and saving copies files
 * from the old path to the new one. getInfo builds the debug label logged after each file
 * operation.
 */
package fr.m2m.application.action;

import fr.ralbetor.java.io.DFile;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

class CacheHdd extends CacheAbstract 
{
  protected CacheHdd(CacheStorageMaster master)  { super(master); }

  /**
   * Checks the bitmap interface first, so a master implementing both gets the bitmap variant; a
   * master implementing neither gets a RuntimeException.
   */
  protected static CacheHdd FactoryCreateCache(CacheStorageMaster master)
  {
    if ((master instanceof ICacheStorageMasterBitmap))
      return new CacheHddBitmap(master);
    else
    if ((master instanceof ICacheStorageMasterCalcul))
      return new CacheHddCalcul(master);
    else
      throw new RuntimeException();
  }
  
  static class CacheHddCalcul extends CacheHdd implements ICacheStorageMasterCalcul
  {
    protected CacheHddCalcul(CacheStorageMaster master)  { super(master); }
  }
  
  static class CacheHddBitmap extends CacheHdd implements ICacheStorageMasterBitmap
  {
    protected CacheHddBitmap(CacheStorageMaster master)  { super(master); }
    
    @Override
    public void changeActivity(CacheStorageMaster.VirtualStorage newActivity, CacheStorageMaster.VirtualStorage oldActivity, String path)
    {
      if (newActivity != CacheStorageMaster.VirtualStorage.hdd)  // on sort du mode HDD
        CacheStorageMaster.deleteFiles(this, path, null, null);
    }
    
    @Override
    public void readConfiguration(String path)
    {
      CacheStorageMaster master = getMaster();
      // The decision uses the master's static current activity, not any state held by this
      // instance.
      CacheStorageMaster.VirtualStorage currentActif = CacheStorageMaster.getActivityCurrent();
      if (currentActif != CacheStorageMaster.VirtualStorage.hdd)
        CacheStorageMaster.deleteFiles(this, path, null, null);   // si les données de travail ne sont pas sur le HDD alors on supprime tout
    }
    
    @Override
    public void saveConfiguration(String newPath, String oldPath)
    {
      CacheStorageMaster master = getMaster();
      CacheStorageMaster.VirtualStorage currentActif = CacheStorageMaster.getActivityCurrent();
      if (currentActif != CacheStorageMaster.VirtualStorage.hdd) // si les données de travail ne sont pas sur le HDD alors on supprime tout
      {
        CacheStorageMaster.deleteFiles(this, newPath, null, null);
        CacheStorageMaster.deleteFiles(this, oldPath, null, null);
        return;
      }
      if (newPath.equals(oldPath))  // il n'y a rien à faire de plus
        return;
      
      // on supprime puis on copie les fichiers
      CacheStorageMaster.deleteFiles(this, newPath, null, null);
      // Lists the old path's files that carry the master's extension; null means the folder is
      // missing or empty, so nothing is copied and newPath stays cleared.
      String[] files = getAllFile(oldPath, "", masterParent.getExtention());
      if (files == null)
        return;
      DFile src[] = new DFile[files.length];
      DFile dst[] = new DFile[files.length];
      for(int i=0; i<files.length; i++)
      {
        String fs = files[i];
        // Every occurrence of oldPath is replaced, e.g. /a/x.bin with old /a and new /b becomes
        // /b/x.bin.
        String fd = fs.replace(oldPath, newPath);
        src[i] = new DFile(fs);
        dst[i] = new DFile(fd);
      }
      // Each copy runs in its own try, so a failure is logged and the remaining files are still
      // copied.
      for(int i=0; i<files.length; i++)
      {
        try
        {
          src[i].copyTo(dst[i]);
          debug.Info(getInfo("Copy", dst[i].getPath())).param(dst[i].getPath());
        }
        catch(Exception e)
        {
          debug.exception(e);
        }
      }
    }
    
    @Override
    public void newConfiguration(String path)
    {
      CacheStorageMaster.deleteFiles(this, path, null, null);
    }
    
    @Override
    public void startAcquisition(String path)
    {
      CacheStorageMaster.deleteFiles(this, path, null, null);
    }
  }
  
  @Override
  public CacheStorageMaster.VirtualStorage getVirtualAccessStorage()
  {
    return CacheStorageMaster.VirtualStorage.hdd;
  }

  /**
   * Returns the label unchanged without touching disk when monitoring is off. Otherwise it counts
   * the plain files in the file's folder that end with the master's extension, e.g. 3 files
   * totaling 2097152 bytes give "Delete (files = 3, size = 2.0 MB)".
   */
  public synchronized String getInfo(String label, String file)
  {
    if (!MonitorDebug.getEnableAll())
      return label;
    if (file == null)
      return label + " (files = ?)";

    try
    {
      String path = MFile.extractPath(file);
      if (path == null)
        return label + " (files = ??)";

      // listFiles returns null when the folder is missing or unreadable, which is reported as zero
      // files.
      File[] files = new DFile(path).listFiles();
      if (files == null)
        return label + " (files = 0)";

      long size=0;
      long length=0;
      for(int i=0; i<files.length; i++)
      if (!files[i].isDirectory())
      {
        if (files[i].getName().endsWith(masterParent.getExtention()))
        {
          length += 1;
          size += files[i].length();
        }
      }
      label += String.format(" (files = %d, size = %3.1f MB)", length, size/1024./1024.);
    }
    catch(Exception e)
    {
      debug.exception(e);
    }

    return label;
  }
  
  @Override
  public void delete(String file)
  {
    try
    {
      if (file!=null)
      {
        File f = new File(file);
        if (f.exists())
        {
          f.delete();
          debug.Info(getInfo("Delete", file)).param(file);
        }
      }
    }
    catch(Exception e)
    {
      debug.exception(e);
    }
  }

  public boolean isExist(String file)
  {
    if (file!=null)
    {
      File f = new File(file);
      return f.exists();
    }
    else
      return false;
  }
  
  /**
   * Lists plain files directly in path whose normalized name starts with path joined to prefix
   * and, when extention is non-null, ends with it. It returns null when the folder is missing or
   * empty, but an empty array when the folder has entries and none match.
   */
  public String[] getAllFile(String path, String prefix, String extention)
  {
    String start = MFile.pathNormalized(path, prefix);
    
    File[] list = new DFile(path).listFiles();
    if (list != null && list.length > 0)
    {
      ArrayList<String> listTemp = new ArrayList<String>();

      for(int i=0; i<list.length; i++)
      if (!list[i].isDirectory())
      {
        // Names are normalized first so they compare correctly with the normalized start string.
        String n = MFile.fileNormalized(list[i].getPath());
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

  /**
   * Overwrites the file with the whole serialized CacheStorage. It returns true only if writing
   * and flushing succeed; it returns false for a null name or for any exception, including one
   * raised on close, and the exception is logged.
   */
  public boolean serialize(String file, CacheStorage cache)
  {
    boolean serial = false;
    if (file == null)
      return false;

    try
    {
      FileOutputStream fos = new FileOutputStream(file);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      try
      {
        oos.writeObject(cache);
        oos.flush();
        serial = true;
      }
      finally
      {
        // Nested finally blocks close the object stream, log, and still close the file stream if
        // the first close throws.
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
      debug.exception(e);
    }
    return serial;
  }

  /**
   * Returns null for a null name, an absent file, or any read or cast failure; these failures are
   * not logged.
   */
  public CacheStorage deserialize(String file)
  {
    CacheStorage cache = null;
    if (file == null)
      return null;

    try
    {
      File f = new File(file);
      if (!f.exists())
        return null;
      
      FileInputStream fis = new FileInputStream(file);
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
