package fr.m2m.application.action;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheStorageTools
{
	/**
	 * stock a stockage le cache
	 * @param file
	 * @param cache
	 * @return
	 */
	public static boolean serialize( String file, CacheStorage cache)
	{
		boolean serial = false;
		if( file==null)
			return false;
		try 
		{
			// stream vers un fichier en ecriture
			FileOutputStream fos = new FileOutputStream( file);
			ObjectOutputStream oos = new ObjectOutputStream( fos);
			try
			{
				// sauve le cache
				oos.writeObject( cache);
				oos.flush();
				serial = true;
			} catch( Exception e) {
				serial = false;
			} finally {
				// The file stream is closed even if closing the object stream throws.
				try
				{
					if( oos != null)
						oos.close();
				} finally {
					fos.close();
				}
			}
		} catch( Exception e) {
			serial = false;
		}
		return serial;
	}
	/**
	 * 
	 * @param file
	 * @return null si fichier inexistant ou read impossible
	 */
	public static CacheStorage deserialize( String file)
	{
		CacheStorage cache = null;
		if( file==null)
			return null;
		try 
		{
			File f = new File( file);
			if( !f.exists())
				return null;
			// stream vers le fichier exist
			FileInputStream fis = new FileInputStream( file);
			ObjectInputStream ois = new ObjectInputStream( fis);
			try
			{
				// load le cache
				cache = (CacheStorage) ois.readObject();
			} finally {
				try
				{
					if( ois != null)
						ois.close();
				} finally {
					if( fis != null)
						fis.close();
				}
			}
		} catch( Exception e) {
			cache = null;
		}
		return cache;
	}
}
