/*
 * Builds, for a view type, the list of FIFO data indexers a display reads, and counts how many
 * values that view shows. The view type picks a filter factory, whose filter runs over the
 * source's electronic scanning properties to yield logical indexes (salvo, sequence, shot). For
 * each index, createViewIndexer fills a per-call indexer copy taken from the source and asks
 * FifoOutUtil for a data number in the FIFO description. It then stores a cloned snapshot with
 * each hit. All positions and settings come from the ISourceIndexer given at construction.
 */
package fr.callarex.sourceIndexer;

import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.lib.electronicscanningut.iterator.IIndexerLogicalFilter;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.sourceIndexer.filter.AscanFilter;
import fr.callarex.sourceIndexer.filter.BscanFilter;
import fr.callarex.sourceIndexer.filter.CscanFilter;
import fr.callarex.sourceIndexer.filter.FilterFactory;
import fr.callarex.sourceIndexer.filter.TscanEchoDynFilterFactory;
import fr.callarex.sourceIndexer.filter.TscanFilterFactory;
import fr.callarex.sourcemanagerextend.FifoOutUtil;

public class IndexerFactory {

	/**
	 * Supplies current position, settings, scanning properties and the logical-to-physical shot
	 * mapping; final, so it is fixed for the factory's life.
	 */
	private final ISourceIndexer source;

	public IndexerFactory(ISourceIndexer peer) {
		source = peer;
	}

	/**
	 * Counts the logical indexes the view's filter lets through. For the three V-scan channel
	 * views, that count is replaced by the number of reception channels at the source's current
	 * logical index. Throws RuntimeException for a view with no filter factory.
	 */
	public int getNbValueToDisplay(TypeViewGeneric typeView) {
		int nbVal = 0;
		Iterable<LogicalIndexerUT> indexIt = getIteratorIndex(typeView);
		for (LogicalIndexerUT index : indexIt) {
			nbVal++;
		}
		if( isVscanChannel( typeView ) ) {
			nbVal = source.getNbChannelReception( source.getIndexerBase().indexLogical );
		}
		return nbVal;
	}

	/**
	 * Same count restricted to one salvo, where a negative indexSalvo keeps every index. Example:
	 * indexes in salvos 0, 0, 1 give 2 for indexSalvo 0, 1 for salvo 1 and 3 for -1. The V-scan
	 * channel override ignores the salvo filter.
	 */
	public int getNbValueToDisplay(TypeViewGeneric typeView, int indexSalvo) {
		int nbVal = 0;
		Iterable<LogicalIndexerUT> indexIt = getIteratorIndex(typeView);
		for (LogicalIndexerUT index : indexIt) {
			if (indexSalvo >= 0) {
				if (index.indexSalvo != indexSalvo) {
					continue;
				}
			}
			nbVal++;
		}
		if( isVscanChannel( typeView ) ) {
			nbVal = source.getNbChannelReception( source.getIndexerBase().indexLogical );
		}
		return nbVal;
	}

	public Iterable<LogicalIndexerUT> getIteratorIndex(TypeViewGeneric typeView) {
		FilterFactory ffact = getFilterFactory(typeView);
		return getIteratorIndex(typeView, ffact);
	}

	/**
	 * The consign carries scanning properties, base indexer, source and view to the factory, which
	 * builds the filter; the iterable returned is the properties' own filtered iterator.
	 */
	protected Iterable<LogicalIndexerUT> getIteratorIndex(TypeViewGeneric typeView, FilterFactory filterFactory) {
		ElectronicScanningPropertys list = source.getElectronicScanningProperty();
		ElectronicIndexerUT base = source.getIndexerBase();
		FilterFactory.FilterConsign consign = new FilterFactory.FilterConsign();
		consign.base = base;
		consign.list = list;
		consign.source = source;
		consign.typeView = typeView;
		IIndexerLogicalFilter filter = filterFactory.createFilter(consign);
		Iterable<LogicalIndexerUT> indexIterable = list.getFilteredIndexerLogicalIterator(filter);
		return indexIterable;
	}

	/**
	 * An echo number of -1 makes createViewIndexer take its per-echo branch, where fixed types 8
	 * and 9 are requested in place of the type passed here.
	 */
	public FifoIndexerList createMultiPeakIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {
		FilterFactory ffact = new AscanFilter();
		return createViewIndexer(fifoDesc, typeView, ffact, 56, -1);
	}

	public FifoIndexerList createAscanIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {
		FilterFactory ffact = new AscanFilter();
		return createViewIndexer(fifoDesc, typeView, ffact, 5, 0);
	}

	public FifoIndexerList createBscanIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {
		FilterFactory ffact = new BscanFilter();
		return createViewIndexer(fifoDesc, typeView, ffact, 5, 0);
	}

	public FifoIndexerList createTscanIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {
		FilterFactory ffact = new TscanFilterFactory();
		return createViewIndexer(fifoDesc, typeView, ffact, 50, 0);
	}

	public FifoIndexerList createTscanProfileIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {

		FilterFactory ffact = new TscanFilterFactory();
		return createViewIndexer(fifoDesc, typeView, ffact, 53, 0);
	}

	public FifoIndexerList createAtfmProfileIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {
		FilterFactory ffact = new TscanFilterFactory();
		return createViewIndexer(fifoDesc, typeView, ffact, 54, 0);
	}

	public FifoIndexerList createTmfEchoDynXIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {
		FilterFactory ffact = new TscanEchoDynFilterFactory();
		return createViewIndexer(fifoDesc, typeView, ffact, 51, 0);
	}

	public FifoIndexerList createTmfEchoDynYIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView) {
		FilterFactory ffact = new TscanEchoDynFilterFactory();
		return createViewIndexer(fifoDesc, typeView, ffact, 52, 0);
	}

	public FifoIndexerList createCscanIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView, final int numEcho) {
		CscanFilter ffact = new CscanFilter();
		// Amplitude views request data type 8, others type 9. A negative numEcho would also send
		// this through the per-echo branch.
		int typeData = ffact.isAmplitude(typeView) ? 8 : 9;
		return createViewIndexer(fifoDesc, typeView, ffact, typeData, numEcho);
	}

	/**
	 * Returns one FifoIndexer per data item found, ordered by logical index, then channel, then
	 * echo. Items for which FifoOutUtil gives a negative data number are skipped, so the list may
	 * be empty. Salvo, sequence and shot settings are always read from control zone 0.
	 */
	public FifoIndexerList createViewIndexer(final FifoOutDesc fifoDesc, final TypeViewGeneric typeView, final FilterFactory filterFactory,
			int typeData, int numEcho) {
		FifoIndexerList fifoList = new FifoIndexerList();
		Iterable<LogicalIndexerUT> indexIt = getIteratorIndex(typeView, filterFactory);
		ControleZone czone = source.getReglagesUs().getControle().getControleZones(0);
		ElectronicIndexerUT elecIndexer = source.getIndexerBase();
		// elecIndexer comes from getIndexerBase, a new object on each call, so its fields may be
		// changed here.
		elecIndexer.indexPeak = numEcho;

		boolean isVscanChannel = isVscanChannel( typeView );
		// Outside V-scan channel views each logical index gets one pass. Otherwise each gets one
		// pass per reception channel, counted once at the current logical index and used for every
		// index.
		int nbChannel = 1;
		if (isVscanChannel) {
			nbChannel = source.getNbChannelReception( source.getIndexerBase().indexLogical );
		}

		int indexGate = source.getGateIndex();
		// Not reset between logical indexes, so channel numbers run on across them: two indexes
		// with three channels each give 1, 2, 3 then 4, 5, 6.
		int channelIdx = 1;
		for (LogicalIndexerUT index : indexIt) {
			int shotPhy = source.getPhysicalIndex(index);
			// fifoDataDesc is indexed by the physical shot, not the logical one.
			ShotDesc sd = fifoDesc.fifoDataDesc[shotPhy];

			for( int numChannel=0; numChannel<nbChannel; numChannel++ ) {
				int indexElem = 0;

				// typeData is changed in place, and once it becomes 6 it stays 6 for later passes
				// because the test accepts both 5 and 6. The V-scan channel rule runs second, so
				// its channel number wins over the source's channel index.
				if (typeData == 5 || typeData == 6) {
					if (filterFactory.isViewElemAvailable(typeView) && source.getChannelIndex() > 0) {
						typeData = 6;
						indexElem = source.getChannelIndex();
					}
					if( isVscanChannel ) {
						typeData = 6;
						indexElem = channelIdx++;
					}
				}
				// The same elecIndexer is overwritten on every pass. Each stored FifoIndexer gets
				// a clone, so later passes leave entries already in the list unchanged.
				elecIndexer.indexLogical.setEqualTo(index);
				elecIndexer.indexElementaryChannel = indexElem;
				elecIndexer.indexGate = indexGate;

				// The logical index's salvo, sequence and shot select the gate definitions and
				// shot settings handed to FifoOutUtil.
				DefPortes dp = czone.getRafales(index.indexSalvo).getParametresGeneraux().getDefPortes();
				Tir tir = czone.getRafales(index.indexSalvo).getSequences(index.indexSequence).getTirs(index.indexShot);

				// A negative echo number means every echo of the gate, amplitude and distance
				if( numEcho<0 ) {
					// Echo count comes from the selected gate's definition; with zero echoes this
					// pass adds nothing.
					int nbEcho = DefPortesEx.getNbEchoOutStatic(dp.getPortes(indexGate));
					for( int idxEcho=0; idxEcho<nbEcho; idxEcho++ ) {
						elecIndexer.indexPeak = idxEcho;
						int idData = FifoOutUtil.getNumAD(fifoDesc, dp, tir, elecIndexer, shotPhy, 8);
						if( idData>=0 ) {
							FifoIndexer indexer = new FifoIndexer(shotPhy, idData, 8);
							indexer.setIndexer(elecIndexer.clone());
							fifoList.add(indexer);
						}
						idData = FifoOutUtil.getNumAD(fifoDesc, dp, tir, elecIndexer, shotPhy, 9);
						if( idData>=0 ) {
							FifoIndexer indexer = new FifoIndexer(shotPhy, idData, 9);
							indexer.setIndexer(elecIndexer.clone());
							fifoList.add(indexer);
						}
					}
				} else {
					// Uses the echo number set before the loop and typeData as possibly switched
					// to 6 above.
					int idData = FifoOutUtil.getNumData(fifoDesc, dp, tir, elecIndexer, shotPhy, typeData);
					if( idData>=0 ) {
						FifoIndexer indexer = new FifoIndexer(shotPhy, idData, typeData);
						indexer.setIndexer(elecIndexer.clone());
						fifoList.add(indexer);
					}
				}
			}

		}
		return fifoList;
	}

	/**
	 * True only for the three V-scan channel view types, which switch counting to reception
	 * channels.
	 */
	private boolean isVscanChannel(TypeViewGeneric typeView) {
		if(  typeView==TypeViewGeneric.TYPE_VSCAN_CHANNEL ||
				typeView==TypeViewGeneric.TYPE_VSCAN_CHANNEL_FFT ||
				typeView==TypeViewGeneric.TYPE_VSCAN_CHANNEL_SAUL ) {
			return true;
		}
		return false;
	}

	public ISourceIndexer getsourceIndexer() {
		return source;
	}

	/**
	 * Maps each listed view type to one of five filter factories. Any other type throws
	 * RuntimeException naming it, and a null view throws NullPointerException from the switch.
	 */
	private FilterFactory getFilterFactory(TypeViewGeneric typeView) {
		FilterFactory ffact = null;
		switch (typeView) {
			case TYPE_ASCAN:
			case TYPE_ASCAN_FFT:
			case TYPE_ASCAN_CUMUL:
				ffact = new AscanFilter();
			break;

			case TYPE_TSCAN_ECHO_DYN_X:
			case TYPE_TSCAN_ECHO_DYN_Y:
				ffact = new TscanEchoDynFilterFactory();
			break;

			case TYPE_TSCAN:
			case TYPE_TSCAN_PROFILE:
			case TYPE_TSCAN_CORRECTED:
			case TYPE_TSCAN_3D:
			case TYPE_ASCAN_TFM:
			case TYPE_ASCAN_TFM_CORRECTED:
			case TYPE_TSCAN_MECA:
			case TYPE_TSCAN_MULTI_MODE:
				ffact = new TscanFilterFactory();
			break;

			case TYPE_BSCAN: // Bscan
			case TYPE_BSCAN_CORRECTED_3D: // BScan on 3D
			case TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL:
			case TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI:
			case TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_MULTI:
			case TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL:
			case TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI:
			case TYPE_BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_MULTI:
			
			// D-scan and all V-scan views fall through to the B-scan filter.
			case TYPE_DSCAN: // Dscan

			case TYPE_VSCAN_CHANNEL:
			case TYPE_VSCAN_CHANNEL_FFT:
			case TYPE_VSCAN_CHANNEL_SAUL:
			case TYPE_VSCAN_SALVO_ANGULAR_CORRECTED:
			case TYPE_VSCAN_SALVO_LINEAR_CORRECTED:
			case TYPE_VSCAN_SEQUENCE:
			case TYPE_VSCAN_SEQUENCE_CORRECTED:
			case TYPE_VSCAN_SEQUENCE_FFT:
			case TYPE_VSCAN_SEQUENCE_REC:
			case TYPE_VSCAN_SHOT:
			case TYPE_VSCAN_SHOT_CORRECTED:
			case TYPE_VSCAN_SHOT_FFT:
			case TYPE_VSCAN_SHOT_REC:
				ffact = new BscanFilter();
			break;

			case TYPE_CSCAN_CORRECTED_3D:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE:
			case TYPE_CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE:
			case TYPE_CSCAN_TIR_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE:
			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE:
			case TYPE_CSCAN_TIR_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE:
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE:
			case TYPE_CSCAN_TIR_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE:

			case TYPE_XSeq_CSCAN_AMPLITUDE:
			case TYPE_XSeq_CSCAN_AMPLITUDE_REC:
			case TYPE_XSeq_CSCAN_DISTANCE:
			case TYPE_XSeq_CSCAN_DISTANCE_REC:
			case TYPE_XTir_CSCAN_AMPLITUDE:
			case TYPE_XTir_CSCAN_AMPLITUDE_REC:
			case TYPE_XTir_CSCAN_DISTANCE:
			case TYPE_XTir_CSCAN_DISTANCE_REC:
			case TYPE_XY_CSCAN_AMPLITUDE:
			case TYPE_XY_CSCAN_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE:
			case TYPE_XY_CSCAN_CONCATENE_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE:
			case TYPE_XY_CSCAN_CONCATENE_DISTANCE_REC:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_REC:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE:
			case TYPE_XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_REC:
			case TYPE_XY_CSCAN_DISTANCE:
			case TYPE_XY_CSCAN_DISTANCE_REC:
			case TYPE_YSeq_CSCAN_AMPLITUDE:
			case TYPE_YSeq_CSCAN_DISTANCE:

			case TYPE_YTir_CSCAN_AMPLITUDE:
			case TYPE_YTir_CSCAN_DISTANCE:
			case TYPE_CSCAN_TFM_1D:
			case TYPE_CSCAN_TFM_2D:
			case TYPE_CSCAN_TFM_PROFILE_1D:
			case TYPE_CSCAN_TFM_PROFILE_2D:
			case TYPE_CSCAN_TFM_1D_PROFONDEUR:
			case TYPE_CSCAN_TFM_2D_PROFONDEUR:
			case CSCAN_TFM_PROFILE_1D_PROFONDEUR:
			case CSCAN_TFM_PROFILE_2D_PROFONDEUR:
			case TYPE_CSCAN_TFM_MULTI_MODE_1D:
				ffact = new CscanFilter();
			break;
			default:
				throw new RuntimeException("Unknown view : " + typeView.name());
		}
		return ffact;
	}
}
