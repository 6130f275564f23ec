/*
 * Provides a byte storage that lives only in memory. The constructor forces the memory support and
 * checks that the configured mode is valid. The manager it creates has empty page-transfer hooks,
 * since pages have no backing source to read from or write to. createStrategy and
 * createAccessorPlug then choose the access strategy and accessor plug from the storage type's
 * mode, threading and accessor flags.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBAccessorConsign;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBStorageConsign;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBStorageSupport;
import fr.m2m.lib.java.io.VirtualByteBufferParam.VBBStorageType;
import fr.m2m.lib.java.io.declare.IVBBStorage;

/**
 * - the storage in memory<br>
 */
class VBBStorageMemory extends VBBStorage implements IVBBStorage {

	protected VBBStorageMemory(VBBStorageConsign consign) {
		super(consign.setStorageSupport(VBBStorageSupport.Memory));

		// Exactly one VBB mode must be set in the storage type; zero or several is rejected.
		if (getStorageType().countVBBMode() != 1)
			throw new RuntimeException("internal error");

		// The single mode that is set must be absolute or rolling.
		if ((!getStorageType().useVBBModeAbsolute) && (!getStorageType().useVBBModeRolling))
			throw new RuntimeException("vbb mode error");

		// In rolling mode the capacity must be a whole number of mapped pages: capacity 4096 with
		// pages of 1024 passes, while 4000 fails because 4000 % 1024 = 928.
		if (getStorageType().useVBBModeRolling && (capacityAbsolute % getSizePageMapped()) != 0)
			throw new RuntimeException("vbb rolling must be mapped page from capacity modulo");
	}

	@Override
	protected void initializeInternal() {
		super.initializeInternal();
	}

	@Override
	protected void finalizeInternal() {
		// Pages are freed only on an explicit finalization, not when the garbage collector
		// triggers it; the superclass cleanup runs after.
		if (!isGCFinalized())
			VBBManagerTools.freeAllVBBPage(this);

		super.finalizeInternal();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public boolean isDirect() {
		return true;
	}

	@Override
	public void checkInitialized() {
		// super call
		super.checkInitialized();
	}

	/**
	 * Minimum and maximum both equal the capacity, so the whole capacity is demanded at launch.
	 */
	@Override
	public long getMinimumSizeToLaunch() {
		return getCapacityAbsolute();
	}

	@Override
	public long getMaximumSizeToLaunch() {
		return getCapacityAbsolute();
	}

	@Override
	public VBBManager createManager(String name, int sizeMapped, long capacity) {
		// Page reads and writes are no-ops because memory pages are themselves the data.
		return new VBBManager(this, name, sizeMapped, capacity) {

			@Override
			protected void readFromSourceToMemory(VBBPage vbbmp) {
				// nothing
			}

			@Override
			protected void writeFromMemoryToSource(VBBPage vbbmp) {
				// nothing
			}

		};
	}

	@Override
	protected VBBStrategy createStrategy(VBBAccessorConsign cons) {
		VBBStrategy strategy;
		VBBStorageType storageType = getStorageType();

		if (storageType.isVBBModeAbsolute()) {
			// With this class's getMinimumSizeToLaunch both sides equal the capacity, so the
			// full-mapped strategy is chosen here and at the rolling test below.
			if (getMinimumSizeToLaunch() == getCapacityAbsolute()) {
				strategy = new VBBStrategyAbsoluteFullMapped(this, cons);
			} else {
				strategy = new VBBStrategyAbsolute(this, cons);
			}

		} else if (storageType.isVBBModeRolling()) {
			if (getMinimumSizeToLaunch() == getCapacityAbsolute()) {
				if (storageType.isUseMonoThread()) {
					strategy = new VBBStrategyRollingFullMappedMonoThread(this, cons);
				} else {
					// Exactly two accessors, one writer and one reader, get the dedicated
					// one-writer/one-reader rolling strategy.
					if (storageType.getMaxAccessorLength() == 2 && storageType.getMaxAccessorWriterLength() == 1
							&& storageType.getMaxAccessorReaderLength() == 1) {
						strategy = new VBBStrategyRollingFullMappedPipie1W1R(this, cons);
					} else {
						strategy = new VBBStrategyRollingFullMapped(this, cons);
					}
				}
			} else {
				strategy = new VBBStrategyRolling(this, cons);
			}
		} else {
			throw new RuntimeException("vbb mode not supported");
		}

		return strategy;
	}

	@Override
	protected VBBAccessorPlug createAccessorPlug(VBBStrategy strategy) {
		VBBAccessorPlug plug;
		if (getStorageType().isUseFastAccessor()) {
			// The full-mapped fast plug needs a single page covering the whole capacity and a
			// non-rolling mode.
			if (getSizePageMapped() == getCapacityAbsolute() && !storageType.isVBBModeRolling()) {
				plug = new VBBAccessorPlugFastFullMapped(strategy);
			} else {
				plug = new VBBAccessorPlugFastDefault(strategy);
			}
		} else if (getStorageType().isUseUnsafeAccessor()) {
			plug = new VBBAccessorPlugUnsafeDefault(strategy);

		} else { // safe
			plug = new VBBAccessorPlugSafeDefault(strategy);
		}
		return plug;
	}

}
