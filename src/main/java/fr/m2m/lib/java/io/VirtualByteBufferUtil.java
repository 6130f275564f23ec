/*
 * Helpers for mapped and rolling buffers: choosing a mapping length, comparing an accessor's bytes
 * with a ByteBuffer, sizing a file by writing it in 4KB chunks, and copying between two ring
 * buffers with wrap-around.
 */
package fr.m2m.lib.java.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class VirtualByteBufferUtil {

	/**
	 * Picks a mapping length from 1 up to sizeMaximum. E.g. 0 with 50MB, not rolling, gives 10MB;
	 * 0 with 3,000,000, rolling, gives 300,000 because 10 is the first divisor tried; 5000 with
	 * 2MB, not rolling, rounds down to 4096.
	 */
	public static int computeSizeMapped(int sizeToMap, long sizeMaximum, boolean rollingUse) {
		
		final long size_1MB = 1024*1024;
		final long size_4KB = 1024*4;
		final int modCheck = 1024;
		// Used as a mask, -1024 clears the low ten bits, which rounds down to a multiple of 1024.
		final int modulo   = -1024;
		
		// regle simple : multiple de 1MB, 4k ou aligné sur l'extremité du fichier

		if(sizeMaximum <= 0) {
			throw new RuntimeException();
		}
		if(sizeToMap < 0) {
			throw new RuntimeException();
		}
		if(sizeToMap > sizeMaximum) {
			throw new RuntimeException();
		}
		
		// exacte
		if(sizeToMap == sizeMaximum) {
			return sizeToMap;
		}
		
		// auto compute
		if(sizeToMap == 0) {
			
			if(sizeMaximum <= size_1MB) {
				sizeToMap = (int) sizeMaximum;
				return sizeToMap;
			}

			if(rollingUse) {
				// Trying divisors from 10 upward returns the largest chunk that tiles the storage
				// exactly, which a rolling buffer needs so that chunks meet at the wrap point.
				for(int div=10; div<100; div++) {
					if((sizeMaximum % div) == 0) {
						return (int)(sizeMaximum /div);
					}
				}
				return (int) sizeMaximum; // pas de division entiere
			}
			
			if(sizeMaximum >= 10 * size_1MB) {
				return 10 * 1024*1024;
			}
			else {
				return 1024*1024;
			}
		}

		// roulant
		if(rollingUse) {
			// exacte
			if(sizeMaximum % sizeToMap == 0) {
				return sizeToMap;
			}
			// faible modulo
			for(int div=10; div<60; div++) {
				if((sizeMaximum % div) == 0) {
					return (int)(sizeMaximum /div);
				}
			}
			// pas de div entiere
			return (int) sizeMaximum;
		}

		// ajustement, pour limiter le nombre d'ajustement
		if(sizeToMap >= modCheck) {
			sizeToMap &= modulo;
		}
		if(sizeToMap <= 0 || sizeToMap > sizeMaximum) { //correction forcé
			if(sizeMaximum >= size_1MB) {
				sizeToMap = (int)size_1MB;
			}
			else
			if(sizeMaximum >= size_4KB) {
				if(sizeToMap < size_4KB) {
					sizeToMap = (int)size_4KB;
				}
			}
			else {
				sizeToMap = (int)sizeMaximum;
			}
		}

		if(sizeToMap <= 0 || sizeToMap > sizeMaximum) { //correction forcé
			sizeToMap = (int)sizeMaximum;
		}
		
		return sizeToMap;
	}
	
	
	/**
	 * A position of 0 takes the other buffer's position. Both buffers are then cleared and
	 * compared from offset 0 up to the smaller position. The result is the first differing offset
	 * or -1, and both buffers are left advanced. E.g. positions 20 and 0 compare 20 bytes.
	 */
	public static long compare(VBBAccessor vbb, ByteBuffer nbb) {
		long p1 = vbb.position();
		long p2 = nbb.position();
		if(p1 == 0) { p1 = p2; }
		if(p2 == 0) { p2 = p1; }
		long dp = p1 - p2;
		
		long mp = Math.min(p1, p2);
		vbb.clear();
		nbb.clear();
		// The first loop compares groups of 8 bytes, the second the remaining bytes. A mismatch
		// reports its exact byte offset.
		long dw = mp / 8;
		long db = mp - (dw * 8);
		for(long i=0; i<dw; i++) {
			for(int j=0; j<8; j++) {
				byte b1 = vbb.get();
				byte b2 = nbb.get();
				if(b1!=b2) {
					return i*8 + j;
				}
			}
		}
		for(long i=0; i<db; i++) {
			byte b1 = vbb.get();
			byte b2 = nbb.get();
			if(b1!=b2) {
				return i + (dw * 8); 
			}
		}
		return -1;
	}

	/**
	 * A shared 4KB direct buffer whose content is written repeatedly; the synchronized block lets
	 * only one caller use it at a time.
	 */
	private final static ByteBuffer buffer4k = VirtualByteBufferFactory.allocateDirect(4*1024);
	
	/**
	 * Opening with FileOutputStream creates the file or truncates it, then chunks are written
	 * until length is reached. E.g. length 10000 writes 4096, 4096 and 1808 bytes. The resulting
	 * file length is then checked.
	 */
	protected static void  setLenghtFileMapped(File fileRef, long length) {
		
		synchronized (buffer4k) {
			ByteBuffer buffer = buffer4k;
			try (FileOutputStream out = new FileOutputStream(fileRef)) {
				FileChannel channelOut = out.getChannel();
				long size;
				long addr = 0;
				do {
					size = length - addr;
					buffer.clear();
					channelOut.position(addr);
					// clear() restores the limit to the capacity, so a full chunk is 4096 bytes
					// and only the last chunk shrinks the limit.
					if(size >= buffer.limit()) {
						channelOut.write(buffer);
						addr += buffer.limit();
					}
					else
					if(size > 0) {
						buffer.limit((int) size);
						channelOut.write(buffer);
						addr += buffer.limit();
					}
				}
				while(size > 0);
				if(fileRef.length() != length) {
					throw new RuntimeException("size error");
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	// utilise par les buffers roulants
	public static int[] rollingCopy(ByteBuffer src, long offsetSrc, int size, VBBAccessor dest, long offsetDest, int[] tabResCpy) {

		long srcCapacity  = src.capacity();
		long destCapacity = dest.capacity();
		
		if(offsetSrc  >= srcCapacity)  offsetSrc  -= srcCapacity;  
		if(offsetDest >= destCapacity) offsetDest -= destCapacity;
		
		long srcSize = srcCapacity - offsetSrc; 
		long destSize = destCapacity - offsetDest; 
		
		if(srcSize >= size && destSize >= size) {
			dest.set(src, (int) offsetSrc, size, offsetDest);
			offsetSrc += size;
			// An offset that lands exactly on the end is reset to 0, so the returned offsets stay
			// below the capacity.
			if(offsetSrc  == srcCapacity) { offsetSrc  = 0; }
			offsetDest += size;
			if(offsetDest == destCapacity) { offsetDest = 0; }
		}
		else {
			// repete les copies
			int sizeCpy = 0;
			while(sizeCpy < size) {
				long sizeTmp = Math.min(srcSize, destSize); 
				sizeTmp = Math.min(sizeTmp, size - sizeCpy);
				dest.set(src, (int) offsetSrc, (int) sizeTmp, offsetDest);
				sizeCpy += sizeTmp;
				offsetSrc += sizeTmp;
				if(offsetSrc  >= srcCapacity) { offsetSrc  -= srcCapacity; } 
				offsetDest += sizeTmp;
				if(offsetDest >= destCapacity) { offsetDest -= destCapacity; }
				srcSize = srcCapacity - offsetSrc; 
				destSize = destCapacity - offsetDest;
			}
		}
		
		if(tabResCpy != null) {
			tabResCpy[0] = (int) offsetSrc;
			tabResCpy[1] = (int) offsetDest;
		}
		
		return tabResCpy;
	}

	
}
