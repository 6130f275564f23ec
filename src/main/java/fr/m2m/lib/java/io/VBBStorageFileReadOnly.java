/*
 * Storage over an existing file opened in "r" mode. Each page is read from the channel at its
 * origin and must be filled exactly, writes back are ignored, and getAccessor and isReadOnly both
 * report read-only access.
 */
package fr.m2m.lib.java.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class VBBStorageFileReadOnly
	extends VBBStorageFile
{

	protected VBBStorageFileReadOnly(VirtualByteBufferParam.VBBStorageConsign consign, String nameFileFull)
	{
		super(consign, nameFileFull);
	}

	// CR specific abstract method
	// ----------------------------------------------------------------------
	// =========================================================================

	@Override
	protected void closeFileChannel(FileChannel ch)
	{
		// The method acts on the channel field, which is what the base passes in, and nulls both
		// fields, so a second call does nothing.
		try {
			if(this.channel!=null)
			{
				this.channel.close();
				this.channel=null;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		this.channel=null;
		this.file=null;

	}
	
	
	// VBBStorage stuff 
	// ----------------------------------------------------------------------
	// =========================================================================

	@Override
	public boolean isReadOnly()
	{
		return true;
	}


	// VBBStorageFile stuff
	// ----------------------------------------------------------------------
	// =========================================================================
	
	protected File getFile(String nameFull)
	{
		return new File(nameFull);
	}
	
	protected FileChannel getFileChanel(File f) throws Exception
	{
		return new RandomAccessFile(f, "r").getChannel();
	}
	
	
	@Override
	public VBBManager createManager(String name, int sizeMapped, long capacity)
	{
		return new VBBManagerFile(this, name, sizeMapped, capacity)
		{
			@Override
			protected synchronized void readFromSourceToMemory(VBBPage page)
			{
				int sizeRead=0;
				// Reads start at the page's original absolute position, and the channel is
				// repositioned before every read.
				long pos = page.positionAbsOriginal;
				
				try {
					channel.position(pos);
					sizeRead=channel.read(page.getBuffer());
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				// Any read count other than the page's limit throws, including -1 when the file
				// ends before the page does.
				if(sizeRead!=page.limitByteBuffer)
					throw new RuntimeException();
			}
			@Override
			protected synchronized void writeFromMemoryToSource(VBBPage page)
			{
				// On ne peut pas ecrir dans un fichier ReadOnly
			}
				
		};
	}
		
	@Override
	public VBBAccessor getAccessor()
	{
		// Even the default accessor is downgraded to read-only.
		return super.getAccessorReadOnly();
	}

}
