/*
 * Maps each B-scan, D-scan and Vscan view type to a filter that decides whether a logical index
 * belongs to the view, by comparing it with the base logical index held in AbstractFilter. The
 * filters differ in which of salvo, sequence, shot and their build indices must match. The angular
 * and linear filters also require the index to equal the converted form of one absolute shot build
 * from the source's current shot build group. The inner filter classes are protected so that
 * CscanFilter can reuse them.
 */
package fr.callarex.sourceIndexer.filter;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.callarex.sourceIndexer.TypeViewGeneric;

public class BscanFilter implements FilterFactory {

	public IIndexerLogicalFilter createFilter(FilterConsign consign) {

		switch (consign.typeView) {

			case TYPE_VSCAN_SHOT:
			case TYPE_VSCAN_SHOT_CORRECTED:
			case TYPE_VSCAN_SHOT_FFT:
				return new BscanAngularFilter(consign);

			case TYPE_VSCAN_SEQUENCE:
			case TYPE_VSCAN_SEQUENCE_CORRECTED:
			case TYPE_VSCAN_SEQUENCE_FFT:
				return new BscanLinearFilter(consign);

			case TYPE_VSCAN_SEQUENCE_REC:
				return new BscanLinearRecFilter(consign);

			case TYPE_VSCAN_SHOT_REC:
				return new BscanAngularRecFilter(consign);

			case TYPE_VSCAN_CHANNEL:
			case TYPE_VSCAN_CHANNEL_SAUL:
			case TYPE_VSCAN_CHANNEL_FFT:
				return new BscanChannelFilter(consign);

			case TYPE_VSCAN_SALVO_ANGULAR_CORRECTED:
			case TYPE_VSCAN_SALVO_LINEAR_CORRECTED:
				return new BscanSalvoFilter(consign);

			case TYPE_BSCAN:
			case TYPE_DSCAN:
				return new BscanSingleFilter(consign);

			default :
				// Types with no case here throw; CscanFilter replaces this switch with its own.
				throw new AppliRuntimeException("Unknown View!");
		}

	}

	/**
	 * Matches salvo, sequence and shot exactly, and each build index only when the base's value is
	 * non-negative.
	 */
	protected class BscanSingleFilter extends AbstractFilter {

		public BscanSingleFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

			if (indexerLogical.getIndexSalvo() != base.indexSalvo) return false;
			if (indexerLogical.getIndexSequence() != base.indexSequence) return false;
			if (indexerLogical.getIndexShot() != base.indexShot) return false;

			//test si different de -1 (sons cum)
			if (base.indexSequenceBuild >= 0 )
				if (indexerLogical.getIndexSequenceBuild() != base.indexSequenceBuild)  return false;

			if (base.indexShotBuild >= 0)
				if(indexerLogical.getIndexShotBuild() != base.indexShotBuild)
						return false;

			return true ;
		}
	}

	/**
	 * Keeps every index in the base's salvo, whatever its sequence, shot or build indices.
	 */
	protected class BscanSalvoFilter extends AbstractFilter {

		public BscanSalvoFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

			if (indexerLogical.getIndexSalvo() != base.indexSalvo) return false;

			return true ;
		}
	}

	/**
	 * Fixes salvo and sequence, plus sequence build when the base sets it, and leaves shot free.
	 * The candidate must then equal the logical form of one absolute shot build in the source's
	 * current group.
	 */
	protected class BscanAngularFilter extends AbstractFilter {

		public BscanAngularFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {
		    if (indexerLogical.getIndexSalvo() != base.indexSalvo) return false;

			if (indexerLogical.getIndexSequence() != base.indexSequence) return false;
			// This uses the same wildcard rule as BscanSingleFilter: a negative base sequence
			// build skips the check.
			if (indexerLogical.getIndexSequenceBuild() != base.indexSequenceBuild && base.indexSequenceBuild >= 0)  return false;

			// The conversion loop runs only after the field checks pass. An empty group leaves
			// valid false, so no index is accepted.
			int[] listShot = source.getCurrentShotBuildGroup().getListShotBuildAbs();
			int size = listShot.length ;

			PhysicalIndexerUT indexPhy = new PhysicalIndexerUT();
			LogicalIndexerUT indexLog = new LogicalIndexerUT() ;

			boolean valid = false ;
			for (int idx=0 ; idx<size ; idx++) {
				// Only the absolute shot build field is set on the physical index before each
				// conversion. The result is compared with the candidate, and the loop stops at the
				// first match.
				indexPhy.indexShotBuildAbsolu = listShot[idx];

				indexLog = list.conversion(indexLog, indexPhy) ;
				if (indexLog.isEqual(indexerLogical)) {
					valid = true ;
					break;
					}
			}
			return valid ;
		}
	}

	/**
	 * Mirrors BscanAngularFilter with the roles swapped: shot is fixed, plus shot build when the
	 * base sets it, and sequence is left free. The same group membership test then applies.
	 */
	protected class BscanLinearFilter extends AbstractFilter {

		public BscanLinearFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

		    if (indexerLogical.getIndexSalvo() != base.indexSalvo) return false;
			if (indexerLogical.getIndexShot() != base.indexShot) return false;
			if (indexerLogical.getIndexShotBuild() != base.indexShotBuild && base.indexShotBuild >= 0)  return false;

			int[] listShot = source.getCurrentShotBuildGroup().getListShotBuildAbs();
			int size = listShot.length ;

			PhysicalIndexerUT indexPhy = new PhysicalIndexerUT();
			LogicalIndexerUT indexLog = new LogicalIndexerUT() ;

			boolean valid = false ;
			for (int idx=0 ; idx<size ; idx++) {
				indexPhy.indexShotBuildAbsolu = listShot[idx];

				indexLog = list.conversion(indexLog, indexPhy) ;
				if (indexLog.isEqual(indexerLogical)) {
					valid = true ;
					break;
					}
			}
			return valid ;
		}
	}

	/**
	 * Requires an exact match on salvo, sequence, shot and shot build. Unlike the single filter, a
	 * negative base shot build is not a wildcard and must equal the candidate's value.
	 */
	protected class BscanLinearRecFilter extends AbstractFilter {

		public BscanLinearRecFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

			if (indexerLogical.getIndexSalvo() != base.indexSalvo) return false;
			if (indexerLogical.getIndexSequence() != base.indexSequence) return false;
			if (indexerLogical.getIndexShot() != base.indexShot) return false;
			if (indexerLogical.getIndexShotBuild()!= base.indexShotBuild) return false;
			return true ;
		}
	}

	/**
	 * Uses the same exact match as the linear rec filter, but on sequence build instead of shot
	 * build.
	 */
	protected class BscanAngularRecFilter extends AbstractFilter {

		public BscanAngularRecFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

			if (indexerLogical.getIndexSalvo() != base.indexSalvo) return false;
			if (indexerLogical.getIndexSequence() != base.indexSequence) return false;
			if (indexerLogical.getIndexShot() != base.indexShot) return false;
			if (indexerLogical.getIndexSequenceBuild() != base.indexSequenceBuild)  return false;
			return true ;
		}
	}

	/**
	 * Matches salvo, sequence and shot and ignores both build indices, so every build of that shot
	 * passes.
	 */
	protected class BscanChannelFilter extends AbstractFilter {

		public BscanChannelFilter(FilterConsign consign) {
			super(consign);
		}
		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {
			if (indexerLogical.getIndexSalvo() != base.indexSalvo) return false;
			if (indexerLogical.getIndexSequence() != base.indexSequence) return false;
			if (indexerLogical.getIndexShot() != base.indexShot) return false;

			return true ;
		}
	}

	@Override
	public boolean isViewElemAvailable(TypeViewGeneric typeView) {
		// Returns true only for the nine listed Vscan types. The corrected, salvo, B-scan and
		// D-scan types return false even though createFilter builds filters for them.
		switch (typeView) {
			case TYPE_VSCAN_SHOT:
			case TYPE_VSCAN_SHOT_FFT:
			case TYPE_VSCAN_SEQUENCE:
			case TYPE_VSCAN_SEQUENCE_FFT:
			case TYPE_VSCAN_SEQUENCE_REC:
			case TYPE_VSCAN_SHOT_REC:
			case TYPE_VSCAN_CHANNEL:
			case TYPE_VSCAN_CHANNEL_SAUL:
			case TYPE_VSCAN_CHANNEL_FFT:
				return true;
			default :
				return false ;
		}
	}

}
