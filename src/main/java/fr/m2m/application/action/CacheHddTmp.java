package fr.m2m.application.action;

import fr.ralbetor.java.io.DFile;
import fr.m2m.lib.java.io.MFile;

/**
 * Disk cache that keeps its files in a temporary folder while callers keep using names under the
 * current configuration path.
 */
public class CacheHddTmp extends CacheHdd 
{
  private String pathTmp;
  private String pathCurrent;
  
  protected CacheHddTmp(CacheStorageMaster master)  { super(master); }

  protected static CacheHddTmp FactoryCreateCache(CacheStorageMaster master)
  {
    if ((master instanceof ICacheStorageMasterBitmap))
      return new CacheHddTmpBitmap(master);
    else
    if ((master instanceof ICacheStorageMasterCalcul))
      return new CacheHddTmpCalcul(master);
    else
      throw new RuntimeException();
  }
  
  static class CacheHddTmpCalcul extends CacheHddTmp implements ICacheStorageMasterCalcul
  {
    protected CacheHddTmpCalcul(CacheStorageMaster master)  { super(master); }
  }
  
  static class CacheHddTmpBitmap extends CacheHddTmp implements ICacheStorageMasterBitmap
  {
    protected CacheHddTmpBitmap(CacheStorageMaster master)  { super(master); }

    @Override
    public void changeActivity(CacheStorageMaster.VirtualStorage newActivity, CacheStorageMaster.VirtualStorage oldActivity, String path)
    {
      // A change of configuration path wipes the temporary files before anything else.
      checkPathCurrent(path);
      if (newActivity != CacheStorageMaster.VirtualStorage.hdd_tmp)  // on sort du mode TMP
        deleteFilesTmp();
    }
    
    @Override
    public void readConfiguration(String path)
    {
      checkPathCurrent(path);
      CacheStorageMaster master = getMaster();
      CacheStorageMaster.VirtualStorage currentActif = CacheStorageMaster.getActivityCurrent();
      if (currentActif != CacheStorageMaster.VirtualStorage.hdd_tmp)
        deleteFilesTmp();   // si les données de travail ne sont pas sur le tmp alors on supprime tout
    }
    
    @Override
    public void saveConfiguration(String newPath, String oldPath)
    {
      // Syncs to oldPath first, which may wipe, then records newPath without deleting, so existing
      // files carry over to the new name.
      checkPathCurrent(oldPath);
      setPathCurrent(newPath);
    }
    
    @Override
    public void newConfiguration(String path)
    {
      checkPathCurrent(path);
      deleteFilesTmp();
    }
    
    @Override
    public void startAcquisition(String path)
    {
      checkPathCurrent(path);
      deleteFilesTmp();
    }
  }
  
  @Override
  public CacheStorageMaster.VirtualStorage getVirtualAccessStorage()
  {
    return CacheStorageMaster.VirtualStorage.hdd_tmp;
  }

  /**
   * Fixe le chemin racine courant (ignoré si null).
   * @param path
   */
  protected void setPathCurrent(String path)
  {
    if (path!=null)
      pathCurrent = path;
  }

  /**
   * Retourne le chemin racine courant.
   */
  public String getPathCurrent()
  {
    return pathCurrent;
  }
  
  protected void checkPathCurrent(String path)
  {
    // Null leaves the current path and files untouched.
    if (path!=null)
    if (!path.equals(getPathCurrent()))
    {
      setPathCurrent(path);     // on garde en mémoire le chemin utilisé
      deleteFilesTmp();                   // il faut effacer tout les fichiers car la configuration a changé
    }
  }
  
  /**
   * Retourne le chemin de travail temporaire, créé au premier appel.
   */
  public synchronized String getPathTmp()
  {
    if (pathTmp==null)
    {
      // getPathTmp is assumed to end with a separator since "cache" is appended directly.
      pathTmp = CacheStorageMaster.getPathTmp()+"cache";
      DFile ff = new DFile(pathTmp);
      ff.mkdirs();
      pathTmp = MFile.pathNormalized(pathTmp);
    }
    return pathTmp;
  }
  
  /**
   * Remplace le chemin courant par le chemin temporaire.
   * La partie restante du nom reste identique.
   * @param file
   */
  protected String convFileToPathTmp(String file)
  {
    // A name outside the current path is accepted only when the current path is the temporary root
    // itself.
    if (file.indexOf(getPathCurrent())!=0)
    {
      if (!getPathCurrent().equals(CacheStorageMaster.getPathTmp()))
        throw new RuntimeException("path current in name incorrect : "+file);
    }
    // Example: with current "/cfg/" and tmp "/t/cache/", "/cfg/a.bin" becomes "/t/cache/a.bin".
    return file.replace(getPathCurrent(), getPathTmp());
  }

  /**
   * Remplace le chemin temporaire par le chemin courant.
   * La partie restante du nom reste identique.
   * @param file
   */
  protected String convFileToPathCurrent(String file)
  {
    // Names must start with the temporary path, otherwise this throws.
    if (file.indexOf(getPathTmp()) != 0)
      throw new RuntimeException("path tmp in name incorrect : "+file);
    
    return file.replace(getPathTmp(), getPathCurrent());
  }

  /**
   * On supprime tout les fichiers pour le répertoire courant.
   */
  protected void deleteFilesTmp()
  {
    CacheStorageMaster.deleteFiles(this, getPathCurrent(), null, null);
  }
  
  @Override
  public void delete(String file)
  {
    super.delete(convFileToPathTmp(file));
  }

  public boolean isExist(String file)
  {
    return super.isExist(convFileToPathTmp(file));
  }
  
  /**
   * Si path n'est pas le chemin courant, les fichiers temporaires sont supprimés et null est retourné.
   * @param path
   * @param prefix
   * @param extention
   */
  public String[] getAllFile(String path, String prefix, String extention)
  {
    // Asking for another path counts as a configuration change: files are wiped and null returned.
    if (!path.equals(getPathCurrent()))
    {
      deleteFilesTmp();
      return null;
    }
    // Lists the temporary folder, then maps each name back so callers see current-path names.
    String[] files = super.getAllFile(getPathTmp(), prefix, extention);
    if (files != null)
    for(int i=0; i<files.length; i++)
    {
      files[i] = convFileToPathCurrent(files[i]);
    }
    return files;
  }

  public boolean serialize(String file, CacheStorage cache)
  {
    return super.serialize(convFileToPathTmp(file), cache);
  }

  public CacheStorage deserialize(String file)
  {
    return super.deserialize(convFileToPathTmp(file));
  }
}
