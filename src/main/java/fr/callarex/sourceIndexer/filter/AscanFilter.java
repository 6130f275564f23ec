/*
 * Picks the filter that decides which logical indexes belong to an Ascan view, based on the
 * consign's view type. The single-signal types get a filter that matches the base index on salvo,
 * sequence and shot, plus each build index when the base sets it. The cumulative type gets a
 * filter that lets every index through.
 */
package fr.callarex.sourceIndexer.filter;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.callarex.sourceIndexer.TypeViewGeneric;

public class AscanFilter implements FilterFactory {

	public IIndexerLogicalFilter createFilter(FilterConsign consign) {
		switch (consign.typeView) {
				case TYPE_ASCAN:
				case TYPE_ASCAN_FFT:
				case TYPE_ASCAN_CORRECTED_SOUNDPATH:
				case TYPE_ASCAN_CORRECTED_TRUEDEPTH:
				case TYPE_ASCAN_MULTI_PEAK:
					return new AscanSingleFilter(consign);

				case TYPE_ASCAN_CUMUL:
					return new AscanCumulFilter(consign);

				default:
					// Any view type outside the five single types and the cumulative one throws
					// here instead of returning a filter.
					throw new AppliRuntimeException("Unknown view, Id = " + consign.typeView);
		}
	}

	private class AscanSingleFilter extends AbstractFilter {

		public AscanSingleFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

			if (indexerLogical.getIndexSalvo() != base.indexSalvo)
				return false;

			if (indexerLogical.getIndexSequence() != base.indexSequence)
				return false;

			if (indexerLogical.getIndexShot() != base.indexShot)
				return false;
			//test si different de -1 (sons cum)
			if(base.indexSequenceBuild >= 0){
				// A negative build index in the base acts as a wildcard: with
				// base.indexSequenceBuild = -1 any sequence build passes, while with 2 only
				// candidates at 2 pass.
				if (indexerLogical.getIndexSequenceBuild() != base.indexSequenceBuild)
					return false;
			}
			if(base.indexShotBuild >= 0){
				if (indexerLogical.getIndexShotBuild() != base.indexShotBuild)
					return false;
			}
			return true;
		}
	}

	private class AscanCumulFilter extends AbstractFilter {

		public AscanCumulFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT index) {
			// The cumulative view keeps every index and never reads the base.
			return true;
		}
	}

	@Override
	public boolean isViewElemAvailable(TypeViewGeneric typeView) {
		// Returns true for every view type, including the ones createFilter rejects.
		return true;
	}

}
