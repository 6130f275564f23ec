/*
 * Static helpers for moving data between ByteBuffers, Java arrays and files, plus checksum,
 * test-fill and debug-dump routines. Almost every method first calls clear() on the buffer it is
 * given, then sets position and limit to a byte window, and many also switch the buffer to native
 * byte order, so callers lose the position, limit and order they had. Typed copies go through
 * asIntBuffer or asShortBuffer views built on that window, so element 0 of a view is the window's
 * first byte. The file routines work in pairs: createForFile sizes a direct buffer to a file, and
 * readFromFile fills it.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.java.util.annotation.ObligatoryParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

import sun.nio.ch.DirectBuffer;

public class ByteBufferTools
{

	/**
	 * Copies sizeToCopy bytes from src starting at positionSrc into dst starting at positionDst.
	 * Both windows have the same length, so dst.put(src) consumes the whole source window. A range
	 * past either capacity makes the limit call throw IllegalArgumentException. Afterwards, both
	 * positions sit at the end of their windows.
	 */
	public static void set( final ByteBuffer dst, ByteBuffer src, int positionDst, int positionSrc, int sizeToCopy)
	{
		
		src.clear();													// set position 0, limit capacity
		src.position(positionSrc);
		src.limit(positionSrc + sizeToCopy);
		
		dst.clear();
		dst.position(positionDst);
		dst.limit(positionDst + sizeToCopy);
		
		dst.put(src);
		
		
	}
	
	/**
	 * Zeroes the whole buffer, from byte 0 to capacity.
	 */
	public static void reset(final ByteBuffer dst)
	{
		reset(dst, 0, dst.capacity());
	}
	
	public static void reset(final ByteBuffer dst, int positionDst, int sizeToReset)
	{
		dst.clear();												// set position 0, limit capacity
		dst.position(positionDst);
		// The limit makes a range past capacity fail here, before any byte is written. The
		// absolute puts below ignore the position, but they are checked against this limit.
		dst.limit(positionDst + sizeToReset);
		
		int i = 0;
		
		while( i < sizeToReset)
		{
			dst.put(positionDst + i, (byte) 0x00);			// erase
			i++;
		}
	}
	
	// *********************************************************************************************************************
	
	static public int[] getInts( final @ObligatoryParameter ByteBuffer src, final @ObligatoryParameter int positionBytesSrc)
	{
		// A length of -1 asks the full method to read every whole int from positionBytesSrc to the
		// end of capacity into a new array.
		return ByteBufferTools.getInts(null, 0, src, positionBytesSrc, -1);
	}
	
	static public int[] getInts( final @ObligatoryParameter ByteBuffer src, final @ObligatoryParameter int positionBytesSrc, final  int  lenghtToCopyWanted)
	{
		return ByteBufferTools.getInts(null, 0, src, positionBytesSrc, lenghtToCopyWanted);
	}
	
	static public int[] getInts( int[] arrayDst, final @ObligatoryParameter ByteBuffer src, final @ObligatoryParameter int positionBytesSrc, final  int  lenghtToCopyWanted )
	{
		return ByteBufferTools.getInts(arrayDst, 0, src, positionBytesSrc, lenghtToCopyWanted);
	}	
	
	/**
	 * Reads lenghtToCopyWanted native-order ints, starting at byte positionBytesSrc, into arrayDst
	 * from indexDst, and allocates the array when arrayDst is null. Example: capacity 100,
	 * positionBytesSrc 8, length -1 and a null array give lenghtCopy = (100 - 8) / 4 = 23 and
	 * sizeBytes = 92, and a new int[23] is filled and returned.
	 */
	static public int[] getInts( int[] arrayDst, int indexDst, final @ObligatoryParameter ByteBuffer src, final @ObligatoryParameter int positionBytesSrc, final  int  lenghtToCopyWanted )
	{
		int capacityBytesSrc = src.capacity();	

		int lenghtCopy; 
		lenghtCopy = lenghtToCopyWanted;
										
		// With -1, indexDst is forced to 0. The length becomes either the whole given array or as
		// many ints as fit in the remaining capacity, and the integer division drops a trailing
		// partial int.
		if(lenghtCopy == -1) // define max length
		{
			if(arrayDst != null) 
			{
				indexDst = 0;
				lenghtCopy = arrayDst.length;
			}
			else
			{
				indexDst = 0;
				lenghtCopy = (capacityBytesSrc - positionBytesSrc) / 4;
			}
		}
		
		int sizeBytes = lenghtCopy * 4;										//  32b	

		int lenghtDst = lenghtCopy + indexDst;
		
		// The check is made against capacity, not the current limit, because the window is rebuilt
		// from clear() below.
		if( sizeBytes > (capacityBytesSrc - positionBytesSrc) )
		{
			String s = "src (out of capacity) : length integer wanted = " + lenghtCopy + " capacity bytes avaible = " + capacityBytesSrc + " (delta = " + (((((lenghtCopy*4) - capacityBytesSrc)))  ) + " B)";
			throw new MRuntimeException(s);
		}
		
		// The order must be set before asIntBuffer is called, because the view takes the buffer's
		// order at the moment it is created.
		src.order(ByteOrder.nativeOrder());
		src.clear();													// set position 0, limit capacity
		src.position(positionBytesSrc);
		src.limit(positionBytesSrc + sizeBytes);
		
		if(arrayDst != null)
		{
			
		}
		else
		{
			// A newly allocated array has room for indexDst unused leading slots plus the copied
			// ints.
			arrayDst = new int[ lenghtDst ];
		}

		if( lenghtCopy > (lenghtDst - indexDst ) )
		{
			String s = "dst (out of capacity) : length integer wanted = " + lenghtCopy + " length avaible = " + (arrayDst.length - indexDst) + " (delta = " + (((((lenghtCopy - lenghtDst - indexDst)))  ) + " I32)");
			throw new MRuntimeException(s);
		}
		
		// The view begins at positionBytesSrc, so view element k is read from byte
		// positionBytesSrc + 4k.
		src.asIntBuffer().get(arrayDst, indexDst, lenghtCopy);	// get( array, offset, length )
		
		return arrayDst;
	}
	
	
	/**
	 * Writes the whole array: -1 makes the full method copy arraySrc.length ints starting at index
	 * 0.
	 */
	static public ByteBuffer setInts( final @ObligatoryParameter ByteBuffer dst, final @ObligatoryParameter int positionBytesDst,  final @ObligatoryParameter int[] arraySrc)
	{
		return ByteBufferTools.setInts(dst, positionBytesDst, arraySrc, 0, -1);
	}
	
	static public ByteBuffer setInts( final @ObligatoryParameter ByteBuffer dst, final @ObligatoryParameter int positionBytesDst,  final @ObligatoryParameter int[] arraySrc, final int lenghtToCopyWanted)
	{
		return ByteBufferTools.setInts(dst, positionBytesDst, arraySrc, 0, lenghtToCopyWanted);
	}
	
	/**
	 * Writes lenghtCopy ints from arraySrc, starting at indexSrc, into dst at byte
	 * positionBytesDst in native order. The put goes through a view, so dst keeps its own position
	 * and limit, and the returned dst frames exactly the bytes just written.
	 */
	static public ByteBuffer setInts( final @ObligatoryParameter ByteBuffer dst, final @ObligatoryParameter int positionBytesDst,  final @ObligatoryParameter int[] arraySrc, int indexSrc, final int lenghtToCopyWanted)
	{
		int sizeBytes;
		int lenghtCopy;
	
		int lenghtSrc = arraySrc.length;
		
		int capacityBytesDst = dst.capacity();
		
		lenghtCopy = lenghtToCopyWanted;

		if(lenghtCopy == -1)
		{
			indexSrc = 0;
			lenghtCopy = lenghtSrc;
		}
		
		// The source bounds are checked before any buffer state changes, so a failure here leaves
		// dst untouched.
		if( lenghtCopy > (lenghtSrc - indexSrc ) )
		{
			String s = "src (out of capacity) : length integer wanted = " + lenghtCopy + " length avaible = " + (arraySrc.length - indexSrc) + " (delta = " + (((((lenghtCopy - lenghtSrc - indexSrc)))  ) + " I32)");
			throw new MRuntimeException(s);
		}

		sizeBytes = lenghtCopy * 4;										//  32b	

		// Example: with capacity 64 and positionBytesDst 48, five ints need 20 bytes but only 16
		// remain, so this throws.
		if(  sizeBytes > (capacityBytesDst - positionBytesDst) )
		{
			String s = "dst (out of capacity) : length integer wanted = " + lenghtCopy + " capacity bytes avaible = " + capacityBytesDst + " (delta = " + (((((lenghtCopy*4) - capacityBytesDst)))  ) + " B)";
			throw new MRuntimeException(s);
		}
			
		dst.order(ByteOrder.nativeOrder());
		dst.clear();													// set position 0, limit capacity		
		dst.position( positionBytesDst );
		dst.limit( positionBytesDst + sizeBytes);
		
		dst.asIntBuffer().put(arraySrc, indexSrc, lenghtCopy);

		return dst;
	}
	
	
	
	/**
	 * Same as the full getShorts, with the copy starting at array index 0.
	 */
	static public short[] getShorts( short[] arrayDst,  final @ObligatoryParameter ByteBuffer src, final @ObligatoryParameter int positionBytesSrc, final  int  lenghtToCopyWanted )
	{
		return ByteBufferTools.getShorts(arrayDst, 0, src, positionBytesSrc, lenghtToCopyWanted);
	}
	
	/**
	 * Short counterpart of getInts: each element takes two bytes and is read through an
	 * asShortBuffer view in native order. A null arrayDst and a length of -1 are handled the same
	 * way as in getInts. Example: capacity 10, positionBytesSrc 3, length -1 and a null array give
	 * (10 - 3) / 2 = 3 shorts.
	 */
	static public short[] getShorts( short[] arrayDst, int positionIntDst, final @ObligatoryParameter ByteBuffer src, final @ObligatoryParameter int positionBytesSrc, final int lenghtToCopyWanted)
	{
		int capacityBytesSrc = src.capacity();

		int lenghtCopy; 
		lenghtCopy = lenghtToCopyWanted;
										
		if(lenghtCopy == -1) // define max length
		{
			if(arrayDst != null) 
			{
				positionIntDst = 0;		
				lenghtCopy = arrayDst.length;
			}
			else
			{
				positionIntDst = 0;
				lenghtCopy = (capacityBytesSrc - positionBytesSrc) / 2;
			}
		}
		
		int sizeBytes = lenghtCopy * 2;										//  16b	

		int lenghtDst = lenghtCopy + positionIntDst;
		
		if( sizeBytes > (capacityBytesSrc - positionBytesSrc) )
		{
			String s = "src (out of capacity) : length integer wanted = " + lenghtCopy + " capacity bytes avaible = " + capacityBytesSrc + " (delta = " + (((((lenghtCopy*2) - capacityBytesSrc)))  ) + " B)";
			throw new MRuntimeException(s);
		}
		
		src.order(ByteOrder.nativeOrder());
		src.clear();													// set position 0, limit capacity
		src.position(positionBytesSrc);
		src.limit(positionBytesSrc + sizeBytes);
		
		if(arrayDst != null)
		{
			
		}
		else
		{
			 arrayDst = new  short[ lenghtDst ];
		}

		if( lenghtCopy > (lenghtDst - positionIntDst ) )
		{
			String s = "dst (out of capacity) : length integer wanted = " + lenghtCopy + " length avaible = " + (arrayDst.length - positionIntDst) + " (delta = " + (((((lenghtCopy - lenghtDst - positionIntDst)))  ) + " I16)");
			throw new MRuntimeException(s);
		}
		
		src.asShortBuffer().get(arrayDst, positionIntDst, lenghtCopy);	// get( array, offset, length )
		
		return arrayDst;
	}
	
	
	/**
	 * Replaces the file's contents with the bytes from position to position + size. The
	 * FileOutputStream is opened with append set to false, so an existing file is truncated first.
	 * Byte order has no effect on the raw bytes written.
	 */
	public static void writeToFile_WithException(final String fullPathFile, final ByteBuffer  byteBuffer, final int position, final int size) throws java.io.IOException
	{
		FileChannel channel = null;	
		
		File file = new File(fullPathFile);

		byteBuffer.order(ByteOrder.nativeOrder());
		byteBuffer.clear();													// set position 0, limit capacity
		byteBuffer.position(position);
		byteBuffer.limit(position + size);
		
		try
		{
			channel = new FileOutputStream(file, false).getChannel();
			channel.write(byteBuffer);
		}
		finally
		{
			// Closing the channel also closes the FileOutputStream it came from, whether or not
			// the write threw.
			if (channel != null)	channel.close();							
		}

	}
	
	/**
	 * Wraps any IOException in MRuntimeException after printing its stack trace, so callers need
	 * no throws clause.
	 */
	public static void writeToFile(final String fullPathFile, final ByteBuffer  byteBuffer, final int position, final int size)
	{
		try
		{	
			ByteBufferTools.writeToFile_WithException(fullPathFile, byteBuffer, position, size);
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			throw new MRuntimeException(e);
		}
	}
	
	/**
	 * Discards every exception, including the MRuntimeException from a failed write, so the caller
	 * gets no sign of failure.
	 */
	public static void tryWriteToFile(final String fullPathFile, final ByteBuffer  byteBuffer, final int position, final int size)
	{
		try
		{
			ByteBufferTools.writeToFile(fullPathFile, byteBuffer, position, size);
		}
		catch (Exception e)
		{

		}
	}	
	
	/**
	 * Allocates a direct buffer exactly as large as the file, with position 0 and limit at its
	 * end, ready for readFromFile. File.length() returns 0 for a missing file, which gives an
	 * empty buffer.
	 */
	public static ByteBuffer createForFile(final String fullPathFile)
	{
		File file = new File(fullPathFile);
	
		final ByteBuffer  byteBuffer  = ByteBuffer.allocateDirect( (int) file.length() );
		byteBuffer.order(ByteOrder.nativeOrder());
		byteBuffer.clear();													// set position 0, limit capacity
		byteBuffer.position(0);
		byteBuffer.limit( (int) file.length() );
		
		return byteBuffer;
	}
	
	
	public static void readFromFile_WithException( final ByteBuffer  byteBuffer, final String fullPathFile) throws java.io.IOException
	{
		FileChannel channel = null;	
		
		File file = new File(fullPathFile);

		// The buffer must hold the whole file. Any capacity beyond the file length stays outside
		// the limit.
		if ( byteBuffer.capacity() < file.length() )
		{
			throw new MRuntimeException("byte buffer to small");
		}
		
		byteBuffer.order(ByteOrder.nativeOrder());
		byteBuffer.clear();													// set position 0, limit capacity
		byteBuffer.position(0);
		byteBuffer.limit( (int) file.length() );
		
		try
		{
			channel = new FileInputStream(file).getChannel();
			
			channel.read(byteBuffer);
			
			// The read advances the position, so the window is reset to start at 0 and end at the
			// file length. This leaves the file's bytes as the buffer's remaining content.
			byteBuffer.clear();													// set position 0, limit capacity
			byteBuffer.position(0);
			byteBuffer.limit( (int) file.length() );
		}
		finally
		{
			if (channel != null)	channel.close();							
		}

	}	
	
	/**
	 * Same wrapping as writeToFile: an IOException becomes an MRuntimeException after its stack
	 * trace is printed. The too-small-buffer MRuntimeException passes through unchanged.
	 */
	public static void readFromFile(final ByteBuffer  byteBuffer, final String fullPathFile)
	{
		try
		{	
			ByteBufferTools.readFromFile_WithException(byteBuffer, fullPathFile);
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			throw new MRuntimeException(e);
		}
	}
	
	/**
	 * Discards every exception, so the caller cannot tell whether the buffer was filled.
	 */
	public static void tryReadFromFile(final ByteBuffer  byteBuffer, final  String fullPathFile)
	{
		try
		{
			ByteBufferTools.readFromFile(byteBuffer, fullPathFile);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Sums every byte from 0 to capacity.
	 */
	public static long computeCrc(final ByteBuffer bufferGpuOut)
	{
		return computeCrc(bufferGpuOut, 0, -1);
	}
	
	/**
	 * Sums the bytes in the range from positionBytes up to positionBytes + sizeBytes, where -1
	 * means up to capacity. Example: the bytes 01 FF 03 give 1 + (-1) + 3 = 3.
	 */
	public static long computeCrc(final ByteBuffer bufferGpuOut, int positionBytes, int sizeBytes)
	{
		long crc = 0;
		
		int capacityBytes = bufferGpuOut.capacity();
		
		byte b;
		
		if(sizeBytes == -1) sizeBytes = capacityBytes - positionBytes;
		
		// A range past capacity throws an MRuntimeException with no message.
		if( sizeBytes > capacityBytes - positionBytes )
		{
			throw new MRuntimeException();
		}

		bufferGpuOut.order(ByteOrder.nativeOrder());
		bufferGpuOut.clear();													// set position 0, limit capacity
		bufferGpuOut.position(positionBytes).limit(positionBytes+sizeBytes);

		try
		{
			for(int i =0; i < sizeBytes; i++)
			{
				b = bufferGpuOut.get();
				crc += b; // plain sum of signed bytes
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return crc;
	}
	
	/**
	 * Fills the whole buffer with the ints 0, 1, 2 and so on.
	 */
	public static void fillIncrementalCounterInteger(final ByteBuffer bufferGpuOut)
	{
		fillIncrementalCounterInteger(bufferGpuOut, 0, 0, 0);
	}
	
	/**
	 * Writes consecutive ints valueStart, valueStart + 1, and so on, in native order from byte
	 * positionBytes. A lenghtInteger of 0 or less means fill to the end of capacity, and a larger
	 * one is cut down to what fits. Example: capacity 40, positionBytes 8, valueStart 100 and
	 * lenghtInteger 0 give sizeBytes = 32, so 8 ints, 100 to 107, land at bytes 8 to 39.
	 */
	public static void fillIncrementalCounterInteger(final ByteBuffer bufferGpuOut, int positionBytes, int valueStart, int lenghtInteger)
	{
		int i;
		int valueStartTmp = valueStart;

		int capacityBytes = bufferGpuOut.capacity();
		
		int sizeBytes;
		
		sizeBytes = capacityBytes;
		
		sizeBytes -= positionBytes;
		
		if( lenghtInteger > 0)
		{
			if( sizeBytes > lenghtInteger * 4) sizeBytes = lenghtInteger * 4;
		}
		
		// Only whole ints are written, so a trailing 1 to 3 bytes are left as they were.
		lenghtInteger = sizeBytes / 4;

		bufferGpuOut.order(ByteOrder.nativeOrder());
		bufferGpuOut.clear();													// set position 0, limit capacity
		bufferGpuOut.position(positionBytes).limit(positionBytes+sizeBytes);
		
		int positionInteger =  bufferGpuOut.asIntBuffer().position();
				
		int capacityInt = bufferGpuOut.asIntBuffer().capacity();
		
		if(lenghtInteger > capacityInt - positionInteger) lenghtInteger = capacityInt - positionInteger;

		try
		{
			for(i =0; i < lenghtInteger; i++)
			{
				// Each pass builds a new view that starts at positionBytes, so index i addresses
				// byte positionBytes + 4i.
				bufferGpuOut.asIntBuffer().put(i,i+valueStartTmp);

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	
	
	/**
	 * Prints sizePreview bytes from offsetPreview as signed 16-bit values in the buffer's current
	 * byte order, ten per row, each row prefixed with its byte offset. It then prints the largest
	 * absolute value and its element index, not its byte offset. The offset and size are clamped
	 * to the limit. The buffer must be direct, because its address is read through DirectBuffer.
	 * Because the method is synchronized on the class, dumps from this class don't interleave with
	 * each other.
	 */
	public synchronized static void showI16(String info, ByteBuffer bb, int offsetPreview, int sizePreview)
	{
		if( offsetPreview < 0 ) offsetPreview = 0;
		if( offsetPreview > bb.limit() ) offsetPreview = bb.limit();
		
		if( sizePreview < 0 ) sizePreview = 0;
		if( offsetPreview + sizePreview > bb.limit() ) sizePreview = bb.limit() - offsetPreview;
					
		long addr = ((DirectBuffer) bb).address();
		
		fr.m2m.lib.java.lang.MSystem.debug.println("------------------------------------------- Show ByteBuffer (I16) ");
		fr.m2m.lib.java.lang.MSystem.debug.print(info + " position: " + bb.position() + ", limit: " + bb.limit() + ", capacity: " + bb.capacity() + "  (addr: 0x" +  Long.toHexString(addr).toUpperCase() + ")");
		
		// An odd byte count drops the last byte: for example, sizePreview 7 prints 3 shorts.
		int size = sizePreview / 2;
		
		int i, index;
		int v;
		
		int idxMax= 0;
		int valMax = 0;
		
		index = offsetPreview;
		
		for(i=0; i < size; i++)
		{
			if( (i % 10) == 0)
			{
				System.out.printf("\n[%04d]", index);
			}
			
			v = (int) bb.getShort(index);
			
			if( Math.abs(v) > valMax)
			{
				valMax = Math.abs(v);
				idxMax = i;
			}

			System.out.printf("%6d ", v);	
			index += 2;
		}
		System.out.println(" ");
		fr.m2m.lib.java.lang.MSystem.debug.println(info + " - (max : " + valMax + ", index : " + idxMax + ")");
	}	
	
	/**
	 * Same layout as showI16, but for signed 32-bit values. sizePreview / 4 values are printed, so
	 * up to three trailing bytes are skipped. Example: offsetPreview 0 and sizePreview 44 print 11
	 * ints: ten in the row tagged [0000] and one in the row tagged [0040].
	 */
	public synchronized static void showI32(String info, ByteBuffer bb, int offsetPreview, int sizePreview)
	{
		if( offsetPreview < 0 ) offsetPreview = 0;
		if( offsetPreview > bb.limit() ) offsetPreview = bb.limit();
		
		if( sizePreview < 0 ) sizePreview = 0;
		if( offsetPreview + sizePreview > bb.limit() ) sizePreview = bb.limit() - offsetPreview;
		
		long addr = ((DirectBuffer) bb).address();
		
		fr.m2m.lib.java.lang.MSystem.debug.println("------------------------------------------- Show ByteBuffer (I32) ");
		fr.m2m.lib.java.lang.MSystem.debug.print(info + " position: " + bb.position() + ", limit: " + bb.limit() + ", capacity: " + bb.capacity() + "  (addr: 0x" +  Long.toHexString(addr).toUpperCase() + ")");
		
		int size = sizePreview / 4;
		
		int i, index;
		int v;
		
		int idxMax= 0;
		int valMax = 0;
		
		index = offsetPreview;
		
		for(i=0; i < size; i++)
		{
			if( (i % 10) == 0)
			{
				System.out.printf("\n[%04d]", index);
			}
			
			v = bb.getInt(index);
			
			if( Math.abs(v) > valMax)
			{
				valMax = Math.abs(v);
				idxMax = i;
			}

			System.out.printf("%6d ", v);	
			index += 4;
		}
		System.out.println(" ");
		fr.m2m.lib.java.lang.MSystem.debug.println(info + " - (max : " + valMax + ", index : " + idxMax + ")");
	}	
	
}
