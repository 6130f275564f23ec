/*
 * Provides static copyMemory overloads that move bytes between memory areas, where each side is
 * either one direct area or a multiple area split into blocks. The direct-to-direct overload does
 * the actual transfer. It resolves zoned areas to their source and bounds, checks initialisation
 * and ranges, then calls Unsafe.copyMemory with the base object and the address plus position. The
 * three overloads involving multiple areas require size-modulo layouts and find the starting block
 * by dividing by the first block's size. They then loop over chunks that never cross a block
 * boundary and delegate each chunk to the direct overload.
 */
package fr.m2m.lib.java.io.head;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.declare.IAreaMemoryDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryMultiple;
import fr.m2m.lib.java.io.zone.AreaMemoryIoZoned;
import fr.m2m.lib.java.lang.MSystem;

import sun.misc.Unsafe;

/**
 * static method : copyMemory() to copy area to area, numeric or multiple
 */
public class AreaMemoryIoAbstract {

	protected static Unsafe unsafeStatic = M2mUnsafe.getUnsafeStatic();
	
	//
	// copy memory
	//
	public static void copyMemory(IAreaMemoryDirect src, long posSrc, IAreaMemoryDirect dst, final long posDst,
			 long size) {
		
		// For a zoned area the copy targets its underlying source, and positions are checked
		// against the zone's positionMin and positionMax in the source's coordinates, not relative
		// to the zone; with positionMin 100, positionMax 199 and size 50, posSrc 150 passes and
		// 151 fails.
		long src_positionMin;
		long src_positionMax;
		if (src instanceof AreaMemoryIoZoned) {
			AreaMemoryIoZoned amz = (AreaMemoryIoZoned) src;
			src = amz.getSource();
			src_positionMin = amz.positionMin;
			src_positionMax = amz.positionMax;			
		} else {
			src_positionMin = 0;
			// A plain area spans bytes 0 to getSize() - 1 inclusive.
			src_positionMax = src.getSize() - 1;
		}
		
		
		long dst_positionMin;
		long dst_positionMax;
		if (dst instanceof AreaMemoryIoZoned) {
			AreaMemoryIoZoned amz = (AreaMemoryIoZoned) dst;
			dst = amz.getSource();
			dst_positionMin = amz.positionMin;
			dst_positionMax = amz.positionMax;			
		} else {
			dst_positionMin = 0;
			dst_positionMax = dst.getSize() - 1;
		}

		// An area counts as uninitialised when it has neither a base object nor a native address;
		// this check runs even for a zero size.
		if (src.getAddr() == 0 && src.getObj() == null) {
			throw new RuntimeException("source not initilized");
		}
		if (dst.getAddr() == 0 && dst.getObj() == null) {
			throw new RuntimeException("destination not initilized");
		}

		// Zero-size copies return here, before the range checks, so any position is accepted when
		// nothing is copied.
		if (size == 0) {
			return;
		}
		// check
		if (posSrc < src_positionMin) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("position is lower than min of source");
		}
		if (posDst < dst_positionMin) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("position is lower than min of destination");
		}
		if (size < 0) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("size is negatif");
		}
		// Each limit is an inclusive maximum, so the later position checks allow posSrc up to
		// positionMax - size + 1, the first byte of the last size-byte window.
		if (size > (src_positionMax - src_positionMin + 1)) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("size is too big for source");
		}
		if (size > (dst_positionMax - dst_positionMin + 1)) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("size is too big for destination");
		}
		if (posSrc > src_positionMax - size + 1) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("position plus size is too big for source");
		}
		if (posDst > dst_positionMax - size + 1) {
			throw new M2mUnsafe.MIndexOutOfBoundsException("position plus size is too big for destination");
		}
		
		// Unsafe.copyMemory takes a base object plus an offset; with a null object, getAddr() +
		// posSrc is an absolute address.
		unsafeStatic.copyMemory (src.getObj (), src.getAddr() + posSrc, dst.getObj(), dst.getAddr() + posDst, size);

	}


	public static void copyMemory(final IAreaMemoryMultiple src,long posSrc, final IAreaMemoryDirect dst, long posDst,
			 long size) {
		IAreaMemoryDirect src_areaDirect[] = src.getAreaMemoryDirect();
		IAreaMemoryDirect dst_areaDirect = dst;
		
		if (src.isSizeModulo() == false) {
			throw new RuntimeException("is not modulo multiple buffer for source");
		}
		// The block size comes from the first block; with 1024-byte blocks, posSrc 1500 selects
		// block 1 at offset 476.
		int src_sizeModulo = (int) src_areaDirect[0].getSize();
		int bS = (int) posSrc / src_sizeModulo;
		// Clamping keeps the index inside the array, so a position past the end is measured from
		// the last block.
		if (bS >= src_areaDirect.length) bS = src_areaDirect.length - 1;
		posSrc -= (bS * src_sizeModulo);
		do {
			int iS = 0;		
			long sz = size;
			// A chunk is either the whole remaining size or the rest of the current block; in the
			// 1500 example, a 1000-byte copy takes 548 bytes from block 1, then the remaining 452
			// from block 2 starting at offset 0.
			if (sz > (src_areaDirect[bS].getSize() - posSrc)) {
				sz = src_areaDirect[bS].getSize() - posSrc;
			}
			if (src_areaDirect[bS].getSize() == posSrc + sz) {
				iS = 1;
			}
			copyMemory(src_areaDirect[bS], posSrc, dst_areaDirect, posDst, sz);
			size -= sz;
			// posSrc only needs resetting when a block is finished, since a chunk that stops
			// inside a block is always the last one.
			if (iS > 0) {
				bS += iS;
				posSrc = 0;
			}
			posDst += sz;			
		} while (size > 0);
		
	}

	public static void copyMemory(final IAreaMemoryDirect src, long posSrc, final IAreaMemoryMultiple dst,long posDst,
			 long size) {
		IAreaMemoryDirect src_areaDirect = src;
		IAreaMemoryDirect[] dst_areaDirect = dst.getAreaMemoryDirect();
		
		if (dst.isSizeModulo() == false) {
			throw new RuntimeException("is not modulo multiple buffer for destination");
		}
		int dst_sizeModulo = (int) dst_areaDirect[0].getSize();
		int bD = (int) posDst / dst_sizeModulo;
		if (bD >= dst_areaDirect.length) bD = dst_areaDirect.length - 1;
		posDst -= (bD * dst_sizeModulo);
		do {
			int iD = 0;		
			long sz = size;
			// Guards against running past the last destination block: the error is printed and the
			// loop stops, leaving the remaining bytes uncopied.
			if (bD >= dst_areaDirect.length) {
				MSystem.err.println("AreaMemoryIoAbstract - Internal Error : no more dst area");
				break; // loop
			}
			if (sz > (dst_areaDirect[bD].getSize() - posDst)) {
				sz = dst_areaDirect[bD].getSize() - posDst;
			}
			if (dst_areaDirect[bD].getSize() == posDst + sz) {
				iD = 1;
			}
			copyMemory(src_areaDirect, posSrc, dst_areaDirect[bD], posDst, sz);
			size -= sz;
			// The source offset advances by every chunk, while the destination offset restarts at
			// 0 only after its block fills; a chunk that ends inside a block is the last.
			posSrc += sz;
			
			if (iD > 0) {
				bD += iD;
				posDst = 0;
			}
		} while (size > 0);
		
	}

	public static void copyMemory(final IAreaMemoryMultiple src,long posSrc, final IAreaMemoryMultiple dst,
			long posDst,long size) {
		IAreaMemoryDirect src_areaDirect[] = src.getAreaMemoryDirect();
		
		IAreaMemoryDirect[] dst_areaDirect =dst.getAreaMemoryDirect();
		
		if (src.isSizeModulo() == false) {
			throw new RuntimeException("is not modulo multiple buffer for source");
		}
		if (dst.isSizeModulo() == false) {
			throw new RuntimeException("is not modulo multiple buffer for destination");
		}
		int src_sizeModulo = (int) src_areaDirect[0].getSize();
		int dst_sizeModulo = (int) dst_areaDirect[0].getSize();
		int bS = (int) posSrc / src_sizeModulo;
		if (bS >= src_areaDirect.length) bS = src_areaDirect.length - 1;
		int bD = (int) posDst / dst_sizeModulo;
		if (bD >= dst_areaDirect.length) bD = dst_areaDirect.length - 1;
		posSrc -= (bS * src_sizeModulo);
		posDst -= (bD * dst_sizeModulo);
		do {
			int iS = 0;		
			int iD = 0;		
			long sz = size;
			// The chunk is bounded by both current blocks; with 100-byte source blocks, 64-byte
			// destination blocks and 150 bytes copied from 0, the chunks are 64, 36, 28 and 22,
			// switching block whenever one side runs out.
			if (sz > (src_areaDirect[bS].getSize() - posSrc)) {
				sz = src_areaDirect[bS].getSize() - posSrc;
			}
			if (sz > (dst_areaDirect[bD].getSize() - posDst)) {
				sz = dst_areaDirect[bD].getSize() - posDst;
			}
			if (src_areaDirect[bS].getSize() == posSrc + sz) {
				iS = 1;
			}
			if (dst_areaDirect[bD].getSize() == posDst + sz) {
				iD = 1;				
			}
			copyMemory(src_areaDirect[bS], posSrc, dst_areaDirect[bD], posDst, sz);
			size -= sz;
			// Both sides can finish a block in the same chunk, in which case both indexes advance.
			if (iS > 0) {
				bS += iS;
				posSrc = 0;
			} else {
				posSrc += sz;
			}
			if (iD > 0) {
				bD += iD;
				posDst = 0;
			} else {
				posDst += sz;
			}
		} while (size > 0);
		
	}

}
