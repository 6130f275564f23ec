/*
 * Builds filters that pick, among logical indexer entries, those of the source's salvo that sit at
 * the last sequence and last shot of that salvo. createFilter looks at the consign's view type and
 * returns one of two inner filters with identical logic; any other view type raises
 * AppliRuntimeException. Each filter computes its target sequence and shot indices once, in its
 * constructor, from the settings of the inherited source in the first control zone. accept then
 * compares every entry against those fixed indices.
 */
package fr.callarex.sourceIndexer.filter;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.declare.ILogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.callarex.sourceIndexer.TypeViewGeneric;

public class TscanEchoDynFilterFactory implements FilterFactory
{
	public IIndexerLogicalFilter createFilter(FilterConsign consign) {
		switch (consign.typeView) {
		case TYPE_TSCAN_ECHO_DYN_X: return new TscanEchoDynXFilter(consign);
		case TYPE_TSCAN_ECHO_DYN_Y: return new TscanEchoDynYFilter(consign);
		default: throw new AppliRuntimeException("Unknown view, Id = "+consign.typeView); 
		}
	}

			public boolean isViewElemAvailable(TypeViewGeneric typeView)
{
return true;
}

	protected class TscanEchoDynXFilter extends AbstractFilter
	{
			public TscanEchoDynXFilter(FilterConsign consign)
		{
super(consign);
// The last shot index comes from sequence 0's shot count and is reused for every sequence: for 4
// sequences of 8 shots, indexSeq is 3 and indexShot is 7.
indexSeq = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequencesLength() - 1;
indexShot = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequences(0).getTirsLength() - 1;
		}

		public boolean accept(ILogicalIndexerUT indexerLogical)
		{
			// A salvo mismatch rejects the entry before the sequence and shot are looked at.
			if (source.getSalvoIndex() != indexerLogical.getIndexSalvo())
				return false;
			if ((indexerLogical.getIndexSequence() == indexSeq) && (indexerLogical.getIndexShot() == indexShot))
				return true;
			else return false;
		}

		int indexSeq=0;
		int indexShot=0;
	}

	protected class TscanEchoDynYFilter extends AbstractFilter
	{
			public TscanEchoDynYFilter(FilterConsign consign)
		{
super(consign);
// Same derivation as the X filter, so both view types select the same entries.
indexSeq = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequencesLength() - 1;
indexShot = source.getReglagesUs().getControle().getControleZones(0).getRafales(source.getSalvoIndex()).getSequences(0).getTirsLength() - 1;
		}

		public boolean accept(ILogicalIndexerUT indexerLogical)
		{
			if (source.getSalvoIndex() != indexerLogical.getIndexSalvo())
				return false;
			if ((indexerLogical.getIndexSequence() == indexSeq) && (indexerLogical.getIndexShot() == indexShot))
				return true;
			else return false;
		}

		int indexSeq=0;
		int indexShot=0;
	}
}
