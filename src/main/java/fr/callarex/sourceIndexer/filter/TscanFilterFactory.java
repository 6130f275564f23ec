/*
 * Maps each view type to a filter that keeps only the logical indexer entries at the last sequence
 * and last shot of a salvo. The two multi-mode view types get a filter that ignores the salvo;
 * seven other view types get one that also requires the source's salvo; anything else throws
 * AppliRuntimeException. Both filters read their target indices once, at construction, from the
 * source's settings in the first control zone, and the accept calls only compare against these
 * stored values.
 */
package fr.callarex.sourceIndexer.filter;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.callarex.sourceIndexer.TypeViewGeneric;

public class TscanFilterFactory implements FilterFactory
{
	public IIndexerLogicalFilter createFilter(FilterConsign consign)
	{
		// Multi-mode views need entries from every salvo, so they are tested before the
		// single-salvo list.
		if (consign.typeView == TypeViewGeneric.TYPE_TSCAN_MULTI_MODE ||
			consign.typeView == TypeViewGeneric.TYPE_CSCAN_TFM_MULTI_MODE_1D)
		{
			return new TscanAllSalvoFilter(consign);
		}
		else if (consign.typeView == TypeViewGeneric.TYPE_TSCAN || 
			     consign.typeView == TypeViewGeneric.TYPE_TSCAN_CORRECTED || 
				 consign.typeView == TypeViewGeneric.TYPE_ASCAN_TFM || 
				 consign.typeView == TypeViewGeneric.TYPE_TSCAN_MECA || 
				 consign.typeView == TypeViewGeneric.TYPE_TSCAN_3D ||
				 consign.typeView == TypeViewGeneric.TYPE_ASCAN_TFM_CORRECTED ||
				 consign.typeView == TypeViewGeneric.TYPE_TSCAN_PROFILE)
		{
			return new TscanFilter(consign);
		}
		else throw new AppliRuntimeException("Unknown View!");
	}
	
	public boolean isViewElemAvailable(TypeViewGeneric typeView)
	{
		return true;
	}
	
	protected class TscanFilter extends AbstractFilter
	{
		public TscanFilter(FilterConsign consign)
		{
			super(consign);
			// This is the last sequence index of the current salvo, and the shot count of its
			// first sequence minus one; 3 sequences of 16 shots give 2 and 15.
			indexSeq = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequencesLength() - 1;
			indexShot = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequences(0).getTirsLength() - 1;
		}
		
		public boolean accept(ILogicalIndexerUT indexerLogical)
		{
			if (source.getSalvoIndex() != indexerLogical.getIndexSalvo())
				return false;
			if ((indexerLogical.getIndexSequence() == indexSeq) && (indexerLogical.getIndexShot() == indexShot))
				return true;
			else
				return false;
		}
		
		int indexSeq = 0;
		int indexShot = 0;
	}
	
	protected class TscanAllSalvoFilter extends AbstractFilter
	{
		public TscanAllSalvoFilter(FilterConsign consign)
		{
			super(consign);
			// The indices still come from the source's current salvo, so entries of other salvos
			// match only at that same sequence and shot position.
			indexSeq = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequencesLength() - 1;
			indexShot = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequences(0).getTirsLength() - 1;
		}

		public boolean accept(ILogicalIndexerUT indexerLogical)
		{
			// There is no salvo test here, unlike TscanFilter.
			if ((indexerLogical.getIndexSequence() == indexSeq) && (indexerLogical.getIndexShot() == indexShot))
				return true;
			else
				return false;
		}

		int indexSeq = 0;
		int indexShot = 0;
	}
}
