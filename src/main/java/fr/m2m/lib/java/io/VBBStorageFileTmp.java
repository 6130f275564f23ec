/*
 * Storage over a fresh temporary file opened in "rw" mode; pages are read from and written to the
 * channel at their origin. A Cleaner deletes the file once the storage becomes unreachable, and
 * the channel is forced to disk before closing. The temporary directory is resolved once, created
 * and emptied on first use. If creating a file fails, the directory is cleared and creation is
 * retried once.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.ThreadTools;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import java.lang.ref.Cleaner;

public class VBBStorageFileTmp
	extends VBBStorageFile
{
	private static final Cleaner CLEANER = Cleaner.create();

	protected VBBStorageFileTmp(VirtualByteBufferParam.VBBStorageConsign consign)
	{
		// The consign name becomes the createTempFile prefix, giving files named
		// vbb_<name>_<random>.bin.
		super(consign,String.format("vbb_%s_",consign.name));
	}
	
	@Override
	protected void initializeInternal()
	{
		super.initializeInternal();

		// The cleaner action holds only the File, never this storage; a reference back to the
		// storage would keep it reachable, and the file would then never be deleted.
		if(file!=null)
			CLEANER.register(this, new DeleteFile(file));
	}

	
	static protected class DeleteFile implements Runnable
	{
		File file;
		
		protected DeleteFile(File f)
		{
			this.file=f;
		}
		
		@Override
		public void run()
		{
			if(file!=null)
			{
				file.delete();
				file=null;
			}
		}
		
	}
	
	// CR specific abstract method
	// ----------------------------------------------------------------------
	// =========================================================================
	
	@Override
	protected void closeFileChannel(FileChannel ch)
	{
		try
		{
			if(this.channel!=null)
			{
				// force(true) flushes both content and metadata before the channel is closed.
				this.channel.force(true);
				this.channel.close();
				this.channel=null;
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		
		this.channel=null;
		this.file=null;
	}

	
		
	// VirtualByteBufferFile stuff
	// ----------------------------------------------------------------------
	// =========================================================================
	
	@Override
	protected File getFile(String nameFull)
	{
		File fOut;
		
		fOut=null;
		try
		{
			// On failure, the directory is cleared and creation is retried once. If the retry also
			// fails, the first exception, e, is the one rethrown.
			fOut=File.createTempFile(nameFull,".bin", getPathTmp());
		}
		catch (IOException e)
		{
			// il faut nettoyer le dossier temp
			clearTmpFiles();

			try
			{
				fOut=File.createTempFile(nameFull,".bin", getPathTmp());
			}
			catch (IOException ee)
			{
				throw new RuntimeException(e);
			}
		}
		
		return fOut;
	}
	
	
	@Override
	protected FileChannel getFileChanel(File f) throws Exception
	{
		return new RandomAccessFile(f, "rw").getChannel();
	}
	
	
	@Override
	public VBBManager createManager(String name, int sizeMapped, long capacity)
	{
		return new VBBManagerFile(this, name, sizeMapped, capacity)
		{
			@Override
			protected synchronized void readFromSourceToMemory(VBBPage page)
			{
				
				try
				{
					channel.position(page.positionAbsOriginal);
					// Unlike the read-only variant, the byte count is not checked, because a new
					// temp file can be shorter than the page being read.
					channel.read(page.getBuffer());
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
			}
			@Override
			protected synchronized void writeFromMemoryToSource(VBBPage page)
			{
				try
				{
					channel.position(page.positionAbsOriginal);
					// Each page is written at its original absolute position with a single write
					// call.
					channel.write(page.getBuffer());
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
			}
				
		};
		
	}

	
	private static String pathTmpOverride;
	static public void setPathTmpOverride(String override)
	{
		pathTmpOverride=override;
	}
	static MFile pathTmp;
	/**
	 * Synchronized lazy setup: an override takes effect only if set before the first call, and
	 * later changes are ignored once pathTmp exists.
	 */
	static public synchronized MFile getPathTmp()
	{
		if(pathTmp==null)
		{
			String p;

			if(pathTmpOverride==null)
			{
				p=ApplicationServer.getInstance().getTmpDir(); 
			}
			else
				p=pathTmpOverride;
			p=MFile.pathNormalized(p)+"virtualByteBuffer/";
			pathTmp=new MFile(p);
			
			// create directory
			pathTmp.mkdirs();
			
			// delete precedent files
			pathTmp.deleteFileDir();
		}
		return pathTmp;
	}
	

	private synchronized void clearTmpFiles()
	{
		// A full GC runs before the directory is emptied. Errors are only printed, so getFile
		// still makes its retry, and pathTmp is already set because getPathTmp ran in the failed
		// attempt.
		ThreadTools.runGarbageCollectorFull();

		try
		{
			pathTmp.deleteFileDir();
		}
		catch(Exception e)
		{
			System.out.print(e.toString()+"\n");
		}
	}


}
