/*
 * Counts physical shot indices from 0 up to limit minus 1 by mutating a single indexer.
 */
package fr.m2m.lib.electronicscanningut.iterator;

import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;

import java.util.Iterator;

public class IteratorPhysicalIndexerLimited implements Iterator<PhysicalIndexerUT> {
	final int limit;
	final PhysicalIndexerUT indexerPhysical;

	public IteratorPhysicalIndexerLimited(int limitMaxi) {
		super();
		// Starting at -1 makes the first next call return index 0.
		this.indexerPhysical = new PhysicalIndexerUT(-1);
		this.limit = limitMaxi;
	}

	@Override
	public boolean hasNext() {
		return this.indexerPhysical.indexShotBuildAbsolu + 1 < this.limit;
	}

	@Override
	public PhysicalIndexerUT next() {
		this.indexerPhysical.indexShotBuildAbsolu++;
		// The same object is returned each time, so a kept reference sees the index advance.
		return this.indexerPhysical;
	}

	@Override
	public void remove() {
		throw new IllegalStateException();
	}

}
