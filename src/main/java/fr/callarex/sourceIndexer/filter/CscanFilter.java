/*
 * Extends the B-scan factory to C-scan, 3D and TFM view types, mostly by reusing its inner
 * filters: salvo-only filters for full-salvo types, linear filters for the XSeq/YSeq and sequence
 * types, angular filters for the XTir/YTir and shot types, and the rec variants for their REC
 * counterparts. The TFM types get their own filters, which keep only the last sequence and the
 * last shot of the first sequence of the source's current salvo. The multi-salvo types accept
 * every index. isAmplitude separately sorts the C-scan types into amplitude and distance.
 */
package fr.callarex.sourceIndexer.filter;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.callarex.sourceIndexer.TypeApplicationGeneric;
import fr.callarex.sourceIndexer.TypeViewGeneric;

public class CscanFilter extends BscanFilter {

	public IIndexerLogicalFilter createFilter(FilterConsign consign) {

		switch (consign.typeView) {

			case TYPE_XY_CSCAN_AMPLITUDE:
			case TYPE_XY_CSCAN_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_DISTANCE:
			case TYPE_XY_CSCAN_DISTANCE_REC :
				// Plain XY C-scans use the same match as the B-scan and D-scan views.
				return new BscanSingleFilter(consign);

			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE_REC :
				// Concatenated REC views choose their filter by application type: Linear gets the
				// linear filter, and any other type gets the angular one.
				if (consign.source.getTypeApplication()==TypeApplicationGeneric.Linear)
					return new BscanLinearFilter(consign);
				else
					return new BscanAngularFilter (consign);

			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE:
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE:
			case TYPE_3D_SALVO_ANGULAR:
			case TYPE_3D_SALVO_LINEAR:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE :
			case TYPE_CSCAN_CORRECTED_3D :
				// These types keep every index of the base salvo.
				return new BscanSalvoFilter(consign);

			case TYPE_XSeq_CSCAN_AMPLITUDE:
			case TYPE_YSeq_CSCAN_AMPLITUDE :
			case TYPE_XSeq_CSCAN_DISTANCE:
			case TYPE_YSeq_CSCAN_DISTANCE :
			case TYPE_3D_SEQUENCE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE :
				return new BscanLinearFilter(consign);

			case TYPE_XSeq_CSCAN_AMPLITUDE_REC:
			case TYPE_XSeq_CSCAN_DISTANCE_REC :
				return  new BscanLinearRecFilter(consign);

			case TYPE_XTir_CSCAN_AMPLITUDE:
			case TYPE_XTir_CSCAN_DISTANCE:
			case TYPE_YTir_CSCAN_AMPLITUDE:
			case TYPE_YTir_CSCAN_DISTANCE:
			case TYPE_3D_SHOT:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE :
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE :
				return new BscanAngularFilter(consign);

			case TYPE_XTir_CSCAN_AMPLITUDE_REC:
			case TYPE_XTir_CSCAN_DISTANCE_REC :
				return  new BscanAngularRecFilter(consign);

			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE :
				return  new BscanLinearFilter(consign);

			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE :
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE :
				return  new BscanAngularFilter(consign);

			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE :
				// The full-salvo sum types also keep every index of the base salvo.
				return this.new BscanSalvoFilter(consign);

			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_REC:
				// Multi-salvo concatenated views filter nothing, so indexes from every salvo pass.
				return this.new CscanAllSalvoFilter(consign);

			case TYPE_CSCAN_TFM_1D:
			case TYPE_CSCAN_TFM_2D:
			case TYPE_CSCAN_TFM_PROFILE_1D:
			case TYPE_CSCAN_TFM_PROFILE_2D:
			case TYPE_CSCAN_TFM_1D_PROFONDEUR:
			case TYPE_CSCAN_TFM_2D_PROFONDEUR:
			case CSCAN_TFM_PROFILE_1D_PROFONDEUR:
			case CSCAN_TFM_PROFILE_2D_PROFONDEUR:
				return new CscanTFMFilter(consign);

			case TYPE_CSCAN_TFM_MULTI_MODE_1D:
				return new CscanTFMAllSalvoFilter(consign);

			default :
				// Any type without a case here throws, including B-scan types that the parent
				// handles, because this switch replaces the parent's switch.
				throw new AppliRuntimeException("Unknown View!");
		}

	}

	/**
	 * Accepts only the index at the last sequence and at the last shot of sequence 0 in the
	 * source's current salvo. Both positions come from control zone 0 and are read when the filter
	 * is built.
	 */
	protected class CscanTFMFilter extends AbstractFilter {

		int indexSeq = 0 ;
		int indexShot = 0 ;

		public CscanTFMFilter(FilterConsign consign) {
			super(consign);
			// Example: a salvo with 4 sequences gives indexSeq = 3, and a first sequence with 8
			// tirs gives indexShot = 7. These values are fixed at construction, while accept reads
			// the salvo index again on every call.
			indexSeq = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequencesLength()-1 ;
			indexShot = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequences(0).getTirsLength()-1;
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

			// The salvo is compared with the source's current salvo index, not with the salvo of
			// the base index.
			if (source.getSalvoIndex()!= indexerLogical.getIndexSalvo()) return false;
			if (indexerLogical.getIndexSequence()==indexSeq && indexerLogical.getIndexShot()==indexShot)
				return true; else return false ;
		}
	}


	/**
	 * Applies the same last-sequence, last-shot test as CscanTFMFilter but without a salvo check,
	 * so the matching index passes in every salvo. The positions still come from the source's
	 * salvo at construction.
	 */
	protected class CscanTFMAllSalvoFilter extends AbstractFilter {

		int indexSeq = 0 ;
		int indexShot = 0 ;

		public CscanTFMAllSalvoFilter(FilterConsign consign) {
			super(consign);
			indexSeq = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequencesLength()-1 ;
			indexShot = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequences(0).getTirsLength()-1;
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {

			if (indexerLogical.getIndexSequence()==indexSeq && indexerLogical.getIndexShot()==indexShot)
				return true; else return false ;
		}
	}

	protected class CscanAllSalvoFilter extends AbstractFilter {

		public CscanAllSalvoFilter(FilterConsign consign) {
			super(consign);
		}

		@Override
		public boolean accept(ILogicalIndexerUT indexerLogical) {
			return true ;
		}
	}

	@Override
	public boolean isViewElemAvailable(TypeViewGeneric typeView) {
		// Overrides the parent, so no type reports as available, not even the Vscan types that
		// BscanFilter accepts.
		return false;
	}

	/**
	 * Returns true for amplitude types and false for distance types; the TFM types and any other
	 * type throw.
	 */
	public boolean isAmplitude(TypeViewGeneric typeView) {
		switch (typeView) {
			case TYPE_XY_CSCAN_AMPLITUDE:
			case TYPE_XY_CSCAN_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE:
			case TYPE_3D_SALVO_ANGULAR:
			case TYPE_3D_SALVO_LINEAR:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_CSCAN_CORRECTED_3D :
			case TYPE_XSeq_CSCAN_AMPLITUDE:
			case TYPE_YSeq_CSCAN_AMPLITUDE :
			case TYPE_3D_SEQUENCE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE :
			case TYPE_XSeq_CSCAN_AMPLITUDE_REC:
			case TYPE_XTir_CSCAN_AMPLITUDE:
			case TYPE_YTir_CSCAN_AMPLITUDE:
			case TYPE_3D_SHOT:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE :
			case TYPE_XTir_CSCAN_AMPLITUDE_REC:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE :
			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE :
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_REC:
				return true;

			case TYPE_XY_CSCAN_DISTANCE:
			case TYPE_XY_CSCAN_DISTANCE_REC :
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE_REC :
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE :
			case TYPE_XSeq_CSCAN_DISTANCE:
			case TYPE_YSeq_CSCAN_DISTANCE :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE :
			case TYPE_XSeq_CSCAN_DISTANCE_REC :
			case TYPE_XTir_CSCAN_DISTANCE:
			case TYPE_YTir_CSCAN_DISTANCE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE :
			case TYPE_XTir_CSCAN_DISTANCE_REC :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE :
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE :
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE :
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE :
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE :
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_REC:
				return false ;

			default :
				throw new AppliRuntimeException("Unknown View!");
		}
	}
}
