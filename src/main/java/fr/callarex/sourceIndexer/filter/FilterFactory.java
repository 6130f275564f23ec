/*
 * Declares the contract that each view filter factory meets and the parameter bundle it receives.
 * AbstractFilter copies the consign's fields at construction, so each concrete filter compares
 * candidates against a fixed base logical index.
 */
package fr.callarex.sourceIndexer.filter;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;

public interface FilterFactory {

	/**
	 * A mutable holder that the caller fills before calling createFilter. base must be non-null,
	 * because AbstractFilter reads its indexLogical.
	 */
	public static class FilterConsign {
		public ISourceIndexer source ;
		public TypeViewGeneric typeView ;
		public ElectronicIndexerUT base ;
		public ElectronicScanningPropertys list ;
	}

	public IIndexerLogicalFilter createFilter(FilterConsign consign);

	public boolean isViewElemAvailable(TypeViewGeneric typeView);

	/**
	 * Subclasses implement accept and read only these final fields, so changing the consign after
	 * construction has no effect on the filter.
	 */
	public static abstract class AbstractFilter implements IIndexerLogicalFilter {

		protected final LogicalIndexerUT base ;
		protected final ElectronicScanningPropertys list ;
		protected final ISourceIndexer source ;

		public AbstractFilter(FilterConsign consign) {
			this.base = consign.base.indexLogical;
			this.list = consign.list ;
			this.source = consign.source ;
		}
	}
}
