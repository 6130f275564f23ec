/*
 * Wraps an iterator of logical indexers and yields only the elements the filter accepts, looking
 * one element ahead. Both hasNext and next lock the same private object, so their lookahead steps
 * never interleave. next copies the accepted element into one shared instance and returns that
 * same object on every call. It returns null, rather than throwing, once nothing accepted is left.
 */
package fr.m2m.lib.electronicscanningut.iterator;

import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;

import java.util.Iterator;

public class FilteredIteratorIndexerLogical implements Iterator<LogicalIndexerUT> {

	private final Iterator<LogicalIndexerUT> iterator;
	private final IIndexerLogicalFilter filter;
	/**
	 * Reused output object, so a value kept from an earlier next call changes on the following
	 * call.
	 */
	private final LogicalIndexerUT current = new LogicalIndexerUT();
	/**
	 * Lookahead element; it starts as null and is only filtered when hasNextNoSync runs.
	 */
	private LogicalIndexerUT nextValue;
	private final Object indexerLogicalsSyncObject = new Object();

	public FilteredIteratorIndexerLogical(Iterator<LogicalIndexerUT> iterator,
			IIndexerLogicalFilter filter) {
		super();
		this.iterator = iterator;
		this.filter = filter;
	}

	@Override
	public boolean hasNext() {
		synchronized (this.indexerLogicalsSyncObject) {
			return this.hasNextNoSync();
		}
	}

	private boolean hasNextNoSync() {
		// Skip values rejected by the filter
		while (!this.acceptIndexerLogical(this.nextValue)
				&& this.iterator.hasNext()) {
			this.nextValue = this.iterator.next();
		}

		// Clears a rejected last element so that the null check below reports the end of the data.
		if (!this.acceptIndexerLogical(this.nextValue)) {
			this.nextValue = null;
		}

		return this.nextValue != null;
	}

	private boolean acceptIndexerLogical(LogicalIndexerUT indexerLogical) {
		return indexerLogical != null && this.filter.accept(indexerLogical);
	}

	@Override
	public LogicalIndexerUT next() {
		LogicalIndexerUT output = null;
		synchronized (this.indexerLogicalsSyncObject) {
			if (this.hasNextNoSync()) {
				this.current.setEqualTo(this.nextValue);
				output = this.current;
				// Loads the raw next element without filtering it; the next hasNextNoSync call
				// filters it.
				if (this.iterator.hasNext()) {
					this.nextValue = this.iterator.next();
				} else {
					this.nextValue = null;
				}
			}
		}
		return output;
	}

	@Override
	public void remove() {
		throw new IllegalStateException();
	}
}
