/*
 * Keeps one B-scan raster in memory with the key it was built for (bitmap index, file name and
 * cumulative setting), plus its area and resolution, and mirrors it to storage through a
 * CacheStorageManager. Set installs a new raster and writes it out. foundAndRead answers from
 * memory first and otherwise deserializes the stored entry and checks its key. getRaster cuts a
 * sub-raster for a requested area and resolution and memoizes the last cut, which every reset or
 * read discards. The public methods are synchronized on the instance, so the entry and its memo
 * change together.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.graphic.TransformerND;
import fr.m2m.application.action.CacheStorage;
import fr.m2m.application.action.CacheStorageManager;
import fr.m2m.application.action.CacheStorageMaster;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.tablemodelmanagerextend.SettingCumul;

public class CacheStorageBscan
{ 
  /**
   * Format version written into each stored entry; Read treats an entry with any other version as
   * invalid and deletes it.
   */
  private final int VersionUptodate = 3;

  /**
   * True only while the fields below describe a complete entry; isAvailable checks it first.
   */
  private boolean validateUsed;
  
  private String fileUsed = "";
  private SettingCumul settingUsed;
  private int indexBitmapUsed = -1;
  private IntervalND areaUsed;
  private int [] resolutionUsed;
  private short [][] tableauPixelUsed;
  /**
   * Last area, resolution and sub-raster returned by getRaster(area, resol, t), reused while the
   * next request has the same area and the same first two resolution values.
   */
  private IntervalND areaSelectMemo;
  private int [] resolutionSelectMemo;
  private short [][] tableauPixelSelectMemo ; 

  /**
   * Template for areaUsed when an entry is read back: Read clones it and sets only mins and maxs,
   * so the restored area has the implementation type that the casts in Read need.
   */
  private final IntervalND areaFreeBase;

  private final short defaultValue;
  protected MonitorDebug debugId;
  private final CacheStorageManager manageStorage;;
  public CacheStorageBscan(short defaultVal, IntervalNDImpl areaFree,String prefix)
  { defaultValue=defaultVal;
    areaFreeBase=IntervalNDTools.cloned(areaFree);
    debugId=MonitorDebug.getInstanceMonitor("DebugTableModel");
    // The anonymous subclass ignores activity changes.
    manageStorage=new CacheStorageManager(CacheStorageMaster.FundamentalStorageMaster.CacheBitmap,prefix) 
    {public void changeActivity(CacheStorageMaster.VirtualStorage newActivity,CacheStorageMaster.VirtualStorage oldActivity,String file1){}};
  }
  protected void destroy()
  { ResetMemo();
    manageStorage.dispose();
  }
  /**
   * Returns the acquisition-files directory with a trailing slash, or an empty string when none is
   * configured, so a file name can be appended directly.
   */
  private static String getPathDataBin(SourceManagerEx smd)
  { M2kIhmEx ihm=(M2kIhmEx)M2kIhm.getM2kIhm(smd);
    String configStr=ihm.getAcquiFiles();
    if(configStr!=null) return configStr+"/";
                        return ""; 
  }

  private static String getPathTemp(SourceManagerEx smd)
  { M2kIhmEx ihm=(M2kIhmEx)M2kIhm.getM2kIhm(smd);
    String configStr=ihm.getDirTmp();
    if(configStr!=null) return configStr+"/";
                        return ""; 
  }    
  public String getNamePath(SourceManagerEx smd) { return getPathDataBin(smd);    }
  public String getExtention()                   { return manageStorage.getExtention(); }

  /**
   * An entry matches only if it is validated, complete (raster, resolution and area set), built
   * for the same bitmap index and file name, and its setting equals setRef. A null file never
   * matches, because fileUsed is at worst an empty string.
   */
  public synchronized boolean isAvailable(int indexBitmap,SettingCumul setRef, String file)
  { if(!(    (validateUsed  & (indexBitmapUsed==indexBitmap)) & ((tableauPixelUsed!=null) & (resolutionUsed!=null) & (areaUsed!=null )))) return false;
    if(fileUsed==null) fileUsed="";
    if(!fileUsed.equals(file)) return false;
    return setRef.isEqual(settingUsed);
  }

  private boolean isAvailableInStorage(String file) { return manageStorage.isExist(file); }

  /**
   * Checks memory first, then storage. A stored entry with another version, or one that fails to
   * deserialize, is deleted by Read. An entry that reads fine but was built for another key stays
   * loaded, and the call returns false.
   */
  public synchronized boolean foundAndRead(int indexBitmap,SettingCumul set, String file)
  {
    if(isAvailable(indexBitmap,set,file)) return true;
    if(!isAvailableInStorage(file)) return false;
    if(Read(indexBitmap,set,file)) return true;
    return false;
  }
  private void ResetMemo() { areaSelectMemo=null; resolutionSelectMemo=null; tableauPixelSelectMemo=null;  }

  /**
   * Clears the whole in-memory entry and its memo, then deletes the stored entry for file. It
   * always returns false, so failure paths can return its result directly.
   */
  public synchronized boolean Reset(String file)
  { String f=file;

    ResetMemo();
    validateUsed=false;
    indexBitmapUsed=-1;
    fileUsed="";
    settingUsed=null;
    areaUsed=null;
    resolutionUsed=null;
    tableauPixelUsed=null;

    debugId.Info("Cache Bscan").use(this).param(f);
    manageStorage.delete(f);
    return false;
  }

  public synchronized boolean ResetAll(String path, String prefixFile)
  { try
    { debugId.Info("Cache Bscan:ResetAll").use(this).param(prefixFile);

      // Drops everything from the first '[' on, so a prefix "scan[2]" matches every stored file
      // whose name starts with the normalized path and "scan".
      if(prefixFile.indexOf("[")!=-1) prefixFile=prefixFile.substring(0,prefixFile.indexOf("["));
      String start=MFile.pathNormalized(path,prefixFile); 
      String [] files=manageStorage.getAllFile(path);
      if(files!=null) for(String f:files){ String n=f; if(n.startsWith(start)) manageStorage.delete(f); }
    }
    catch (Exception e) { debugId.exception(e); }
    // Reset(null) clears memory only for the current entry; the result is always false.
    return Reset(null);
  }

  public synchronized boolean ResetAllInPath(String path) { return ResetAll(path,""); }

  /**
   * Reset(file) first deletes any stored entry for file, then the new key and data are installed.
   * The raster array is kept by reference, so later changes to tab alter the cached raster.
   * Returns true only if Write succeeds and the file then exists in storage; otherwise everything
   * is reset and false is returned.
   */
  public synchronized boolean Set(int indexBitmap,SettingCumul set, String file,IntervalND area, int [] resol, short [][] tab)
  {
    Reset(file);
    indexBitmapUsed=indexBitmap;
    fileUsed=file;
    settingUsed=set.clone();
    areaUsed=IntervalNDTools.cloned(area);
    resolutionUsed=resol.clone();
    tableauPixelUsed=tab;
    validateUsed=true;
    if((!isAvailable(indexBitmap,set, file)) || (!Write()))  return Reset(file);
    return isAvailableInStorage(fileUsed);
  }
  /**
   * Reports a change when either argument or memo is null, when the areas differ, when a
   * resolution has fewer than two values, or when the first two values differ. For example, a memo
   * of {512, 256} against {512, 128} counts as a change. Values past index 1 are not compared.
   */
  private boolean CheckChangeWithMemo(IntervalND area, int [] resol, TransformerND t)
  { boolean changed=false;
    if((areaSelectMemo!=null) && (area!=null)) { if(!IntervalNDTools.isSame(areaSelectMemo,area)) changed=true;}
    else changed=true;
    if((resolutionSelectMemo!=null) && (resol!=null))
    { if((resolutionSelectMemo.length>=2) && (resol.length>=2))
      {      if(resolutionSelectMemo[0]!=resol[0]) changed=true;
        else if(resolutionSelectMemo[1]!=resol[1]) changed=true;
      } else changed=true;
    } else changed=true;
    if(tableauPixelSelectMemo==null) changed=true;
    return changed;
  }

  /**
   * Prefers the last cut from getRaster(area, resol, t) over the full raster; returns null when
   * neither exists.
   */
  public synchronized short [][] getRaster()
  { if(tableauPixelSelectMemo!=null) return tableauPixelSelectMemo;
    return tableauPixelUsed;
  }

  public synchronized short [][] getRaster(IntervalND areaSelect, int [] resolSelect, TransformerND t)
  {
    int indexBitmap=indexBitmapUsed;
    SettingCumul set=settingUsed;
    // Re-checks the current entry against its own key, which fails when nothing valid is loaded.
    if(!isAvailable(indexBitmap,set,fileUsed)) return null;
    if(!CheckChangeWithMemo(areaSelect,resolSelect,t)) return tableauPixelSelectMemo;

    // Builds a raster covering areaSelect at resolSelect from the stored raster and its area,
    // passing defaultValue and the MaxAbs extend mode.
    short [][] tabPixel=GraphicTools.getTableRectangularFromExtend
    ( areaSelect,resolSelect,areaUsed,tableauPixelUsed,defaultValue,GraphicTools.DisplayExtend.MaxAbs);;

    areaSelectMemo=IntervalNDTools.cloned(areaSelect);
    resolutionSelectMemo=resolSelect.clone();
    tableauPixelSelectMemo=tabPixel;
    return tableauPixelSelectMemo;
  }
  /**
   * validateUsed is cleared first, so the entry is unusable while its fields are overwritten. Any
   * failure (an exception, a null result, another version, or a member that could not be read)
   * falls through to Reset(file), which also deletes the stored entry.
   */
  private synchronized boolean Read(int indexBitmap,SettingCumul setRef, String file)
  {
    validateUsed=false;
    try
    { ResetMemo();

      { String f=file;
      
        debugId.Info("Cache Bscan").param(f).use(this);
        CacheStorage c=manageStorage.deserialize(f);
        if((c!=null) && (c.Version==VersionUptodate))
        { 
          fileUsed=file;

          double[] mins=(double[])c.getMember("area.mins"); 
          double[] maxs=(double[])c.getMember("area.maxs");   
          settingUsed=(SettingCumul   )c.getMember("setting");
          resolutionUsed=(int[])c.getMember("resolution");
          tableauPixelUsed=(short [][])c.getMember("tableauPixel");
          indexBitmapUsed=(Integer)c.getMember("indexBitmap");
        
          if(!c.errorOnGet)
          { 
            areaUsed=IntervalNDTools.cloned(areaFreeBase);
            ((IntervalNDImpl)areaUsed).setMins(mins);
            ((IntervalNDImpl)areaUsed).setMaxs(maxs);
            
            
            validateUsed=true;
            // The entry is now loaded even if its key differs from the request; the return value
            // only reports whether it matches.
            return isAvailable(indexBitmap,setRef,file);
          }
        }
      }
    }
    catch (Exception e) { MonitorException.inspect(e); }
    return Reset(file);
  }

  /**
   * Deletes the stored entry first, so a failed availability check leaves nothing in storage. The
   * members written here are exactly those Read expects, with the area split into mins and maxs
   * arrays.
   */
  private synchronized boolean Write()
  { 
    int indexBitmap=indexBitmapUsed;
    { 
      String f=fileUsed;
      manageStorage.delete(f);

      debugId.Info("Cache Bscan").param(f).use(this);
      if(isAvailable(indexBitmap,settingUsed, f)) 
      {
        CacheStorage c=new CacheStorage();
        c.Version=VersionUptodate;
        c.addMember("area.mins",areaUsed.getMins());
        c.addMember("area.maxs",areaUsed.getMaxs());
        c.addMember("setting",settingUsed);
        c.addMember("resolution",resolutionUsed); 
        c.addMember("tableauPixel",tableauPixelUsed); 
        c.addMember("indexBitmap",new Integer(indexBitmap)); 
        
        debugId.Info("Cache Bscan").param(f).use(this);
        return manageStorage.serialize(f,c); 
      }
    }
    return false;
  }

}
