/*
 * Extends java.io.File so that paths written with '\\' or '/' both work on any platform, and
 * getParent and getAbsolutePath return them with '/'. Static helpers split, add and strip
 * extensions, join and compare path strings, and climb from a path to its highest directory or its
 * root. comparePath, and through it extensionEquals, ignores case only when a probe at class load
 * finds that the file system does. getAbsoluteFile and getParentFile are overridden to return
 * DFile, so the directory walks and xcopy can cast their results and stay on '/' paths.
 */
package fr.ralbetor.java.io;

import fr.ralbetor.java.util.DresourceBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

 
public  class DFile extends File
{
    	public final static char extensionPrefixChar = '.';
	public final static String extensionPrefix = ".";
	public final static String EXT_XML = "xml";
	public final static String EXT_DTD = "dtd";
	public final static String EXT_SERIALIZE = "ser";

      public final static String EXT_JAVASRC = "java";                     	
	

      public final static String EXT_JAVACLASS = "class";                     	         	
       	   	
	
      public final static String EXT_EXECUTABLE = "exe";

	
	static DresourceBundle res = DresourceBundle.getBundle(DFile.class);

	/**
	 * Computed once at class load and read by comparePath and isCaseSignificant; it never changes
	 * afterwards.
	 */
	private static boolean ignorecase = initIgnoreCase();


	public DFile(DFile dir, String name)
	{
		super(dir, toLocal(name));
	}

	public DFile(File dir, String name)
	{
		super(dir, toLocal(name));
	}

	public DFile(String path, String name)
	{
		super(toLocal(path), toLocal(name));
	}

	public DFile(String path)
	{
		super(toLocal(path));
	}

	/**
	 * The program builds its paths with '\\' as well as '/'; where the system separator is '/',
	 * a '\\' is read as a separator too, as getAbsolutePath and getParent already give it.
	 */
	private static String toLocal(String p)
	{
		return (p == null || File.separatorChar == '\\') ? p : p.replace('\\', '/');
	}

	public DFile(File f)
	{
		super(toLocal(f.getPath()));
	}

	/**
	 * A URI path already uses '/', so it goes straight to File without toLocal.
	 */
	public DFile(URI uri)
	{
		super(uri);
	}

	public String getExtension()
	{
		return doGetExtension(getName());
	}

	@Override
	 public File getAbsoluteFile()
	{
		// Wrapping the result keeps a DFile, which getFirstDirPath, getLastDirPath and getRootPath
		// rely on when they cast it.
		return new DFile(super.getAbsoluteFile ());
	}

	 @Override
	  public File getParentFile()
	{
		File f = super.getParentFile();
		// Null for a root or for a relative name with no directory part; callers looping upward
		// stop on it.
		if(f==null)
			return null;
		
		return new DFile(f);
	}



	public static String getExtension(String fullname)
	{
		return doGetExtension(new File(fullname).getName());
	}

	/**
	 * Works on the name alone, e.g. "a.txt" gives index 2 and returns "txt". "a." gives index 2 >=
	 * length 2 and returns "". "a" gives index 0 and returns null, so null means no dot at all and
	 * "" means a trailing dot.
	 */
	private static String doGetExtension(String name)
	{
		int index,length;
		index = name.lastIndexOf('.')+1;
		length = name.length();
		if(index >= length)
			return "";
		else if(index == 0)
			return null;
		else
			return name.substring(index);
	}

	/**
	 * Two nulls match, and a null never matches a non-null in either order, because comparePath
	 * returns false when only one side is null. Otherwise case is handled as comparePath does.
	 */
	public static boolean extensionEquals(String ext1,String ext2)
	{
		if(ext1==null) {
				if(ext2==null)
						return true;
				return false;
		}
		return comparePath(ext1,ext2);
	}

         public boolean hasExtension(String ext)
	{
		return hasExtension(getAbsolutePath(),ext);
	}

	public static boolean hasExtension(String filename,String ext)
	{
		String fileExt = getExtension(filename);
		return extensionEquals(fileExt,ext);
	}

	public static String addExtension(String name,String extension)
	{
 			return addExtension(name,extension,true);
     	}

	public static String addExtension(String fullname,String extension,boolean replace)
	{
		// Replacing is turned off when the last name part has no dot. This way "dir.x/file" with
		// "xml" gives "dir.x/file.xml" instead of cutting at the directory's dot, while
		// "report.txt" with "xml" gives "report.xml".
		if(replace && getExtension(fullname)==null)
				replace=false;
		return doAddExtension(fullname,extension,replace);
	}

	private static String doAddExtension(String name,String extension,boolean replace)
	{
		int index;
		StringBuffer newName;


		index = 0;
		if(name!=null)
			newName = new StringBuffer(name);
		else
			newName = new StringBuffer();

		// Cuts at the last dot of the whole string, which addExtension has already checked lies in
		// the name part. An extension given as ".xml" is not prefixed again. A null extension
		// leaves only the stripped name.
		if(replace) {
			index = newName.toString().lastIndexOf('.');
			if(index!=-1)
				newName.setLength(index);			
		}
		if(extension!=null) {
		    if(!extension.startsWith(extensionPrefix))
			newName.append(extensionPrefixChar);
			newName.append(extension);			
		}
		return newName.toString();
    }

    public static String getFullNameWithoutExtension(String fullFileName)
	{
	  	int indx;

		// Looks for the last dot anywhere in the string, directories included, unlike
		// getNameWithoutExtension, which looks in the name only.
		indx = fullFileName.lastIndexOf('.');
		if(indx < 0)
			return fullFileName;

		return fullFileName.substring(0,indx);
	}

         public String getNameWithoutExtension()
	{
		String name;
		int indx;

		name = getName();
		indx = name.lastIndexOf('.');
		if(indx < 0)
			return name;

		return name.substring(0,indx);
	}

        public static String getNameWithoutExtension(String fullFileName)
	{
		String name;
		int indx;

		name = getName(fullFileName);
		indx = name.lastIndexOf('.');
		if(indx < 0)
			return name;

		return name.substring(0,indx);
	}

	public static String getName(String fullFileName)
	{
		File f;

		f = new File(fullFileName);
		return f.getName();
	}

          public void copyTo(String pathDest) throws FileNotFoundException, IOException
    	{
        		copyTo(new File(pathDest));
    	}

          public void copyTo(DFile dest) throws FileNotFoundException, IOException
    	{
        		copyTo((File)dest);
    	}

         public void copyTo(File dest) throws FileNotFoundException, IOException
    	{
    		copyTo(dest,4096);
    	}


        public void copyTo(File dest,int bufsiz) throws FileNotFoundException, IOException
    	{

        try {
           // REPLACE_EXISTING lets the copy overwrite an existing target file. Any IOException
           // from Files.copy is passed on unchanged.
           Files.copy(this.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ioe) {
           throw ioe;
    	  }

    }


	 @Override
	public String getParent()
	{
		String p;

		// Unlike toLocal, this replaces '\\' on every platform, so callers can always test for
		// '/'.
		p = super.getParent();
		if(p!=null)
			p = p.replace('\\','/');

		return p;
	}

	@Override
        public String getAbsolutePath()
	{
		String p;

		p = super.getAbsolutePath();
		if(p!=null)
			p = p.replace('\\','/');

		return p;
	}

	public String getNoPrefixAbsolutePath()
	{
		String path = super.getAbsolutePath().replace('\\','/');
		// Drops a drive prefix, e.g. "C:\\x\\y" becomes "C:/x/y" and then "/x/y".
		if(path.charAt(1)==':')
			path = path.substring(2);
		return path;
	}

	public boolean deleteDir()
	{
		if(!isDirectory())
			return false;

		// Deletes depth-first, files directly and subdirectories through a recursive deleteDir.
		// The result of each child deletion is not checked.
		File [] list = listFiles();
		DFile d;
		if (list!=null)
			{
			for (int i=0;i<list.length;i++)
					{
					if (!list[i].isDirectory())
							list[i].delete();
					else
						{
						d = new DFile(list[i]);
						d.deleteDir();
						}
					}
	        }
		// File.delete fails on a directory that still has entries, so a false here also reflects
		// any child that could not be removed.
		return delete();
	}

	public static String addPath(String path1,String path2)
	{
		String ret=null;
		if (path1!=null)
			path1=path1.replace('\\','/');
		if (path2!=null)
			path2=path2.replace('\\','/');

		// Trace: "a" + "b" gives "a/b", "a/" + "/b" gives "a/b", "a/" + "b" gives "a/b". A null or
		// empty side returns the other side, after backslashes are turned into '/'.
		if ((path2==null) || (path2.length()==0))
				ret=path1;
			else
				{
				if ((path1==null) || (path1.length()==0))
						ret=path2;
				else
					{
					ret=path1;
					if (!path1.endsWith("/") && !path2.startsWith("/"))
						ret=path1+"/"+path2;
					else if (path1.endsWith("/") && path2.startsWith("/"))
						ret=path1+path2.substring(1);
					else
						ret=path1+path2;
					}
				}

		// Drops one trailing '/', e.g. "a/b/" becomes "a/b"; a result of exactly "/" becomes "".
		if (ret!=null)
				{
				if (ret.length()>0)
					if (ret.endsWith("/"))
						ret = ret.substring(0,ret.length()-1);
				}

		return ret;
	}

	public static boolean comparePath(String path1,String path2)
	{
		if(path1==path2)
			return true;
		if(path1==null || path2==null)
			return false;
		// Exact equality and identical references return early. Only the slower path normalizes
		// separators and applies the case rule.
		if(path1.equals(path2))
			return true;

		if(path1.indexOf('\\')!=-1)
			path1 = path1.replace('\\','/');
		if(path2.indexOf('\\')!=-1)
			path2 = path2.replace('\\','/');

		if(ignorecase) {
				return (path1.compareToIgnoreCase(path2)==0);
		}else {
				return path1.equals(path2);
		}
	}



	private static boolean initIgnoreCase()
	{
		// File.equals follows the platform's path comparison, so the path and its upper-case copy
		// are equal only where the file system ignores case. On a case-sensitive system "/tmp" and
		// "/TMP" differ and the result is false.
		File ftmp = new File(System.getProperty("java.io.dirtmp","/tmp"));
		File fTMP = new File(System.getProperty("java.io.dirtmp","/tmp").toUpperCase());

		return (ftmp.equals(fTMP));
	}

	public static boolean isCaseSignificant()
	{
		return !(ignorecase);
	}


	public static String getFirstDirPath(String path)
	{
		DFile fd;
		String lastPath = null;

		fd = new DFile(path);
        	fd = (DFile)fd.getAbsoluteFile();
		if(fd.isFile())
			fd = (DFile)fd.getParentFile();

		// Climbs until the parent's path ends with '/', which only a root does. Trace for
		// directory "/a/b/c": lastPath becomes "/a/b/c", then "/a/b", then "/a"; the parent "/"
		// stops the loop, and "/a" is returned.
		while(fd!=null) {
			lastPath = fd.getAbsolutePath();
	        	fd = (DFile)fd.getParentFile();
			if(fd.getAbsolutePath().endsWith("/"))
				fd = null;
		}

		return lastPath;
	}

	public static String getLastDirPath(String path) throws IOException
	{
		DFile fd;

		fd = new DFile(path);
        	fd = (DFile)fd.getAbsoluteFile();
		if(fd.isFile())
			fd = (DFile)fd.getParentFile();

		// A path naming neither an existing file nor an existing directory is rejected here.
		if(!fd.isDirectory())
			throw new IOException(path + " : " + res.getString("pathnotvalid"));

		// Only a root path ends with '/', and it has no last directory name, so it returns null.
		// For "/a/b/c" the text after the last '/' is "c".
		if(fd.getAbsolutePath().endsWith("/"))
			return null;

		String directory = fd.getAbsolutePath();
		int index_deb = directory.lastIndexOf("/")+1;

		return directory.substring(index_deb);
	}

	public static String getRootPath(String path)
	{
		DFile fd;
		String lastPath = null;

		fd = new DFile(path);
        	fd = (DFile)fd.getAbsoluteFile();
		if(fd.isFile())
			fd = (DFile)fd.getParentFile();


		// Climbs until getParentFile returns null, so the last path seen is the root, e.g. "/" or
		// "C:/".
		while(fd!=null) {
			lastPath = fd.getAbsolutePath();
	        	fd = (DFile)fd.getParentFile();
		}

		return lastPath;
	}


	public static void xcopy(DFile src, DFile dst, boolean effacedir) throws IOException
	{
		int i;

		if(src.isDirectory())
				{
				// An existing target must be a directory other than the source. With effacedir it
				// is emptied by deleting and recreating it; without effacedir the copied entries
				// are merged into what is already there.
				if(dst.exists()) {
					if(!dst.isDirectory())
						throw new IOException(res.getString(res.getString("dirtofileimpossible")));
					if(comparePath(src.getAbsolutePath(),dst.getAbsolutePath()))
						throw new IOException(res.getString(res.getString("copyitselfimpossible")));
					if(effacedir) {
						if(!dst.deleteDir())
							throw new IOException(res.getString(res.getString("deletedirimpossible")));
						if(!dst.mkdir())
							throw new IOException(res.getString(res.getString("createdirimpossible")));
					}
				}else {
					if( ! dst.mkdir())
						throw new IOException(res.getString(res.getString("createdirimpossible")));
				}
				String[] dirList = src.list();

				for (i=0;i<dirList.length;i++)
					{
					String entry = dirList[i];
					// Children are always copied with effacedir false, so only the top target
					// directory is ever cleared.
					xcopy(new DFile(src,entry) , new DFile(dst,entry), false);
				}
			}
		else if(src.isFile())
		{
				// A file may overwrite an existing file, but it is not copied onto an existing
				// directory.
				if(dst.exists() && !dst.isFile())
					throw new IOException(dst.getAbsolutePath()
						+ " : " + res.getString("notfileordirectory"));

				src.copyTo(dst);

	   	}
   	 	else
			throw new IOException(src.getAbsolutePath()
				+ " : " + res.getString("notfileordirectory"));
	}

	/**
	 * Copies one fixed directory three times: clearing the target, then merging into it, then
	 * clearing it again.
	 */
	public static void main(String[] args)
	{
		try {
			DFile fCopyDir  = new DFile("c:/Jecas/constant/reportmodel/RapportInd_fichiers");
			DFile fDestCopy = new DFile("c:/Jecas/tmp","RapportInd_fichiers");

			xcopy(fCopyDir, fDestCopy, true);
			xcopy(fCopyDir, fDestCopy, false);
			xcopy(fCopyDir, fDestCopy, true);
		} catch(IOException exc) {
			System.out.println(exc);
		}
	}

}
