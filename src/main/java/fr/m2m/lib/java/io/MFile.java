package fr.m2m.lib.java.io;

import fr.m2m.lib.tools.ThreadTools;

import java.awt.GraphicsEnvironment;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JOptionPane;

/**
 * File of the library, with the file rules shared by the application:
 * <ul>
 * <li>a normalized name uses '/' only, with no doubled separator (a leading "//" of a network
 * name is kept);</li>
 * <li>a normalized path is a normalized name that ends with '/', so a file name can be added
 * directly after it;</li>
 * <li>binary files hold one object written by Java serialization.</li>
 * </ul>
 */
public class MFile extends File
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '/';

	public MFile(String pathname)
	{
		super(pathname);
	}

	public MFile(File file)
	{
		super(file.getPath());
	}

	// ===============================================================================================================
	// #region errors
	// ===============================================================================================================

	/**
	 * A problem met on one named member (of an ObjectsStorage for example).
	 */
	public static interface IErrorMessage
	{
		public String getMessage();
	}

	/**
	 * Told of each problem met while a member is read or written.
	 */
	public static interface IMemberHandler
	{
		public void pushProblems(IErrorMessage error);
	}

	public static class ErrorDescriptor implements IErrorMessage
	{
		private final String name;
		private final Exception exception;

		public ErrorDescriptor(String name, Exception exception)
		{
			this.name = name;
			this.exception = exception;
		}

		public String getName()
		{
			return name;
		}

		public Exception getException()
		{
			return exception;
		}

		/**
		 * For example "status : java.io.InvalidClassException: ...".
		 */
		@Override
		public String getMessage()
		{
			return name + " : " + exception;
		}
	}

	// ===============================================================================================================
	// #region copy
	// ===============================================================================================================

	/**
	 * Progress of a copy, given to the listener after each file.
	 */
	public static class WorkOnFiles
	{
		protected File source;
		protected File dest;
		protected int countFiles;
		protected long countBytes;

		/** the file just copied */
		public File getSource()		{ return source; }
		/** where it was copied */
		public File getDest()		{ return dest; }
		/** files copied so far */
		public int getCountFiles()	{ return countFiles; }
		/** bytes copied so far */
		public long getCountBytes()	{ return countBytes; }
	}

	public static interface ListenerWorkOnFiles
	{
		public void workProgress(WorkOnFiles work);
	}

	/**
	 * Copies source to dest: a file is copied to the file dest (replaced when it exists), a folder
	 * with all it holds into the folder dest (created when missing). The listener, when not null,
	 * is told after each file.
	 *
	 * @throws IOException when source does not exist or a file cannot be copied
	 */
	public static void xcopy(MFile dest, MFile source, ListenerWorkOnFiles listener) throws IOException
	{
		xcopyInternal(dest, source, listener, new WorkOnFiles());
	}

	private static void xcopyInternal(File dest, File source, ListenerWorkOnFiles listener, WorkOnFiles work) throws IOException
	{
		if (source.isDirectory())
		{
			if (!dest.isDirectory() && !dest.mkdirs())
				throw new IOException("cannot create directory : " + dest.getPath());
			String[] list = source.list();
			if (list == null)
				throw new IOException("cannot list directory : " + source.getPath());
			for (String name : list)
				xcopyInternal(new File(dest, name), new File(source, name), listener, work);
		}
		else if (source.isFile())
		{
			if (dest.isDirectory())
				throw new IOException("cannot copy a file on a directory : " + dest.getPath());
			InputStream in = new BufferedInputStream(new FileInputStream(source));
			try
			{
				OutputStream out = new BufferedOutputStream(new FileOutputStream(dest));
				try
				{
					byte[] buffer = new byte[64 * 1024];
					int n;
					while ((n = in.read(buffer)) > 0)
					{
						out.write(buffer, 0, n);
						work.countBytes += n;
					}
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
			}
			work.source = source;
			work.dest = dest;
			work.countFiles++;
			if (listener != null)
				listener.workProgress(work);
		}
		else
		{
			throw new FileNotFoundException(source.getPath());
		}
	}

	/**
	 * Copies the folder source and all it holds into the folder dest (created when missing);
	 * files already in dest are replaced. Returns false, with the error printed, when the copy
	 * failed.
	 */
	public static boolean copyDirectory(File source, File dest)
	{
		try
		{
			xcopyInternal(dest, source, null, new WorkOnFiles());
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	// ===============================================================================================================
	// #region delete
	// ===============================================================================================================

	/**
	 * Deletes the file (or the empty folder); true when nothing is left at that name.
	 */
	public static boolean delete(String file)
	{
		if (file == null)
			return false;
		File f = new File(file);
		if (f.exists())
			f.delete();
		return !f.exists();
	}

	/**
	 * Empties this folder (its files and sub-folders), and keeps the folder itself. Returns true
	 * when the folder is left empty.
	 */
	public boolean deleteFileDir()
	{
		return deleteContent(this);
	}

	/**
	 * Empties and removes this folder; false when it is not a folder or could not be removed.
	 */
	public boolean deleteDir()
	{
		if (!isDirectory())
			return false;
		deleteContent(this);
		return delete();
	}

	private static boolean deleteContent(File dir)
	{
		File[] list = dir.listFiles();
		if (list == null)
			return false;
		boolean ok = true;
		for (File f : list)
		{
			if (f.isDirectory())
				ok &= deleteContent(f);
			ok &= f.delete();
		}
		return ok;
	}

	// ===============================================================================================================
	// #region names
	// ===============================================================================================================

	/**
	 * "C:\\M2M\\\\tmp\\a.bin" gives "C:/M2M/tmp/a.bin"; null gives null.
	 */
	public static String fileNormalized(String file)
	{
		if (file == null)
			return null;
		String s = file.replace('\\', SEPARATOR);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// a doubled separator is dropped, except at index 1 (network name "//server/...")
			if (c == SEPARATOR && i > 1 && s.charAt(i - 1) == SEPARATOR)
				continue;
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * "C:\\M2M\\tmp" and "C:/M2M/tmp/" both give "C:/M2M/tmp/"; null gives null and "" stays "".
	 */
	public static String pathNormalized(String path)
	{
		String p = fileNormalized(path);
		if (p == null || p.length() == 0)
			return p;
		if (p.charAt(p.length() - 1) != SEPARATOR)
			p += SEPARATOR;
		return p;
	}

	/**
	 * The normalized path followed by prefix: the start of the names of the files of that folder
	 * whose name begins with prefix.
	 */
	public static String pathNormalized(String path, String prefix)
	{
		String p = pathNormalized(path);
		if (p == null || prefix == null)
			return p;
		return p + prefix;
	}

	/**
	 * The normalized folder of the file, ending with '/'; null when the name holds no folder.
	 */
	public static String extractPath(String file)
	{
		String f = fileNormalized(file);
		if (f == null)
			return null;
		int i = f.lastIndexOf(SEPARATOR);
		if (i < 0)
			return null;
		return f.substring(0, i + 1);
	}

	/**
	 * The name of the file without its folder: "dir/foo.bar.xml" gives "foo.bar.xml".
	 */
	public static String getFileName(String file)
	{
		String f = fileNormalized(file);
		if (f == null)
			return null;
		return f.substring(f.lastIndexOf(SEPARATOR) + 1);
	}

	public static boolean isExist(String file)
	{
		if (file == null)
			return false;
		return new File(file).exists();
	}

	/**
	 * True when the name ends with the extension, whatever the case; ".bin" and "bin" are the same
	 * extension.
	 */
	public static boolean isTypeFile(String file, String extension)
	{
		if (file == null || extension == null)
			return false;
		String ext = extension.startsWith(".") ? extension : "." + extension;
		return file.toLowerCase().endsWith(ext.toLowerCase());
	}

	/**
	 * Creates the folder and its missing parents; true when the folder exists afterwards.
	 */
	public static boolean checkPath(String path)
	{
		if (path == null)
			return false;
		File f = new File(path);
		if (!f.isDirectory())
			f.mkdirs();
		return f.isDirectory();
	}

	// ===============================================================================================================
	// #region contents
	// ===============================================================================================================

	public static String readFileToString(String file) throws FileNotFoundException, IOException
	{
		File f = new File(file);
		if (!f.isFile())
			throw new FileNotFoundException(file);
		return new String(Files.readAllBytes(f.toPath()), Charset.defaultCharset());
	}

	public static void writeStringToFile(String file, String text) throws IOException
	{
		Files.write(new File(file).toPath(), text.getBytes(Charset.defaultCharset()));
	}

	/**
	 * The bytes of the file; null (with the error printed) when it cannot be read.
	 */
	public static byte[] readTabByteFromFile(String file)
	{
		try
		{
			return Files.readAllBytes(new File(file).toPath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the bytes as the whole file; false (with the error printed) when it cannot be
	 * written.
	 */
	public static boolean writeTabByteInFile(String file, byte[] data)
	{
		try
		{
			Files.write(new File(file).toPath(), data);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	// ===============================================================================================================
	// #region binary serialization
	// ===============================================================================================================

	public static byte[] serializeToBinaryMemory(Object obj) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		try
		{
			out.writeObject(obj);
		}
		finally
		{
			out.close();
		}
		return bytes.toByteArray();
	}

	public static Object deserializeFromBinaryMemory(byte[] data) throws IOException, ClassNotFoundException
	{
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
		try
		{
			return in.readObject();
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Writes the object as the whole file; true once it is written.
	 */
	public static boolean serializeToBinaryFile(String file, Object obj) throws IOException
	{
		ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		try
		{
			out.writeObject(obj);
		}
		finally
		{
			out.close();
		}
		return true;
	}

	/**
	 * The object held by the file; null when the file does not exist.
	 */
	public static Object deserializeFromBinaryFile(String file) throws IOException, ClassNotFoundException
	{
		if (!isExist(file))
			return null;
		ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
		try
		{
			return in.readObject();
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * serializeToBinaryFile that returns false instead of throwing; the error is printed, and
	 * shown in a message box when displayPopUpOnError is set.
	 */
	public static boolean trySerializeToBinaryFile(String file, Object obj, boolean displayPopUpOnError)
	{
		try
		{
			return serializeToBinaryFile(file, obj);
		}
		catch (Exception e)
		{
			showError("Write error : " + file, e, displayPopUpOnError);
			return false;
		}
	}

	/**
	 * deserializeFromBinaryFile that returns null instead of throwing; the error is printed, and
	 * shown in a message box when displayPopUpOnError is set.
	 */
	public static Object tryDeserializeFromBinaryFile(String file, boolean displayPopUpOnError)
	{
		try
		{
			return deserializeFromBinaryFile(file);
		}
		catch (Exception e)
		{
			showError("Read error : " + file, e, displayPopUpOnError);
			return null;
		}
	}

	private static void showError(final String text, Exception e, boolean displayPopUp)
	{
		e.printStackTrace();
		if (!displayPopUp || GraphicsEnvironment.isHeadless())
			return;
		final String message = text + "\n" + e;
		ThreadTools.tryRunLater(new Runnable()
		{
			public void run()
			{
				JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
			}
		});
	}
}
