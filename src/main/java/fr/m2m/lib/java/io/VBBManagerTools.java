/*
 * Static helpers that map every page of a storage at once, unmap them all, and check that a page's
 * state is consistent; violations are only logged, and only while the manager is not finalized.
 */
package fr.m2m.lib.java.io;

public class VBBManagerTools {

	protected static void disposeRuntimeException(final VBBManager manager) {
		if (!manager.isFinalized()) {
			manager.debug.Error("new RuntimeException( )");
		}
	}

	public static boolean allocAllVBBPage(final VBBStorage storage) {
		VBBManager manager = storage.getManager();
		// The page count rounds up: a capacity of 10000 with a page size of 4096 gives 2 full
		// pages plus 1808 bytes, so 3 pages.
		int nbr = (int) (storage.capacityAbsolute / storage.sizePageMapped);
		int nbrF = (int) (storage.capacityAbsolute - (nbr * storage.sizePageMapped));
		if (nbrF > 0) {
			nbr++;
		}

		if (nbr <= 0) {
			return false;
		}
		try {
			long addr = 0;
			for (int b = 0; b < nbr; b++) {
				VBBPage p = manager.getOrCreatePageFree();
				long limit = manager.sizeMapped;
				// The last page is clipped to the remaining capacity; with sizeMapped 4096 and
				// capacity 10000, the limits are 4096, 4096 and 1808.
				if (addr + limit > manager.capacity) {
					limit = manager.capacity - addr;
				}
				manager.setPageUsed(p, b, addr, (int) limit);
				addr += limit;
			}
			long size = addr;
			VirtualByteBufferInfo.event();

			return true;
		} catch (Throwable t) {
			// A failure partway through frees whatever was already mapped before rethrowing.
			freeAllVBBPage(storage);
			throw new RuntimeException(t);
		}

	}

	public static boolean freeAllVBBPage(final VBBStorage storage) {
		VBBManager manager = storage.getManager();
		manager.deleteAllPageFree();
		for (int b = 0; b < manager.pagesManager.length; b++) {
			VBBPage p = manager.pagesManager[b];

			if (p == null) {
				continue;
			}

			// Each mapped page is written, unmapped and returned to the free list, and then a free
			// page is deleted.
			manager.write(p);
			manager.setPageUnused(p, b);
			manager.setPageFree(p);
			manager.deletePageFree();
		}
		manager.deleteAllPageFree();
		VirtualByteBufferInfo.event();

		return true;
	}

	public static VBBPage checkPageFree(VBBManager manager, VBBPage p) {
		if (!manager.isFinalized()) {
			if (!p.isFree()) {
				disposeRuntimeException(manager);
			}
			if (p.countOwner != 0) {
				disposeRuntimeException(manager);
			}
		}
		return p;
	}

	public static VBBPage checkPageUsed(VBBManager manager, VBBPage p) {
		if (!manager.isFinalized()) {
			if (p.isFree()) {
				disposeRuntimeException(manager);
			}
			if (p.countOwner < 1) {
				disposeRuntimeException(manager);
			}
		}
		return p;
	}

	public static void checkJob(VBBManager manager, VBBJobStorage job) {
		if (!manager.isFinalized()) {
		}
	}
}
