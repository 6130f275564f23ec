/*
 * Builds the two-dimensional C-scan bitmap for TFM data, either live from acquisition FIFO blocks
 * (dataChanged) or by rereading stored triggers through a Job (computeCscanTFM1D). For each shot
 * it takes the carto position, corrects it with the scan and increment offsets, then walks the TFM
 * columns, where each column gives a depth and an amplitude pair. Each column is mapped to a pixel
 * rectangle, rotated by an angle taken from two coders when both coder indices are set and laid
 * out straight otherwise, and that rectangle is filled into the cached bitmap. initJob must
 * configure the job before a reread; both fill paths share minOld, mmParPixX/Y and the posXSeqTir
 * buffer.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class TableModelCscanTfm2D extends TableModelCscanTfm {

	/**
	 * Width in mm used to mirror columns when directionInverse is set; while it stays negative,
	 * the extent of zone2DMilieu (maxX minus minX) is used instead.
	 */
	protected double tfmWidth = -1;

	public TableModelCscanTfm2D(String[] dims, TableModelSourceEx tableModelSourceEx, Object src,
			GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne,
			double pasColonne, int nbLigne, int nbColonne, int debPorte) {
		super(dims, tableModelSourceEx, src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne,
				nbColonne, debPorte);
	}


	/**
	 * The TFM pixel step applies to the column axis only when the control plane is not parallel to
	 * the scan; otherwise the column step is pasLigne. getRowStep uses the opposite pairing, so
	 * exactly one axis takes the TFM step.
	 */
	@Override
	public double getColStep(int col) {
		if (!sm.isPlanControleBalayage(sourceUS.getNumRafale())) {
			return zone2DMilieu.getStepX();
		}
		return pasLigne;
	}

	@Override
	public double getRowStep(int row) {
		if (sm.isPlanControleBalayage(sourceUS.getNumRafale())) {
			return zone2DMilieu.getStepX();
		}
		return pasColonne;
	}

	/**
	 * Column offsets come from offsetLigne and row offsets from offsetColonne, matching the step
	 * pairing in getMinsNoScrolling and getMaxsNoScrolling.
	 */
	@Override
	public double getColOffset(int col) {
		double offset = offsetLigne;
		return offset;
	}

	@Override
	public double getRowOffset(int row) {
		double offset = offsetColonne;
		return offset;
	}

	@Override
	public int getRowCount() {
		return nbLigne;
	}

	@Override
	public int getColumnCount() {
		return nbColonne;
	}

	/**
	 * Configures the job for a reread of the current salvo and gate; it does nothing while
	 * acquisition runs or when no acquisition accessor exists.
	 */
	@Override
	protected void initJob(IntervalND area) throws AppliException {

		if (getEnAcquisition())
			return;
		if (sm.getAcqAccessor() == null)
			return;

		// si le job n'existe pas, on le crée
		if (job == null) {
			// The job is created once and reused on later calls, so listeners and settings are set
			// again on the same instance.
			job = new Job();
		}
		// The job is registered for debug monitoring only when this model itself is registered and
		// the job is not yet.
		if (debug.getReference(this) != null)
			if (debug.getReference(job) == null) {
				debug.addReference(job, "job:TableModelCscan", "", this.tableModelSourceEx.getType(), true, this);
			}
		MonitorDebugEvent start = debug.Start().use(this);
		job.addJobListener(this);
		job.setAcqAccessorOwner(sm);
		job.setDisplayable(this);
		job.setIdInArray(0);
		int indicePorte = 0;
		int indiceRafale = 0;
		int indiceSeq = 0;
		int indiceTir = 0;
		int type = tableModelSourceEx.getType();
		int[] shots = null;

		Tir tir = null;
		computeZoneData(area);
		indiceRafale = sourceUS.getNumRafale();
		indicePorte = sourceUS.getNumPorte();
		indiceSeq = sourceUS.getNumSequence();
		indiceTir = sourceUS.getNumTir();
		job.setGateId(indicePorte);
		tir = sm.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir);
		job.setNbData(1);
		job.setIdInData(0);

		boolean hasTrajSecondaire = job.getHasTrajSecondaire();

		ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
		consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		consign.bigleIndex = sourceUS.getNumBigle();
		consign.skewIndex = sourceUS.getNumSkew();
		consign.indexerBase = sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();

		sm.getControleZone();

		ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);

		job.setDataDescType(getDataDescType());

		// By default each TFM column carries two values (depth, amplitude), e.g. a width of 128
		// gives 256.
		int arrayLength = parametresMilieu.getTFMWidthPt() * 2;
		switch (type) {
		// No break here: these types size the array as width times height, e.g. 128 by 64 gives
		// 8192, then fall through into the shared setup below.
		case 98:
		case 103:
			// image TFM complète, puis même traitement que les types suivants
			arrayLength = parametresMilieu.getTFMWidthPt() * parametresMilieu.getTFMHeightPt();
		case 91:
		case 101: {
			job.setArrayLength(arrayLength);
			final Iterable<LogicalIndexerUT> listIndex = sourceUS.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
			int nbVal = sourceUS.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()), sourceUS.getNumRafale());
			shots = new int[nbVal];
			RafaleEx raf = sm.getRafales(sourceUS.getNumRafale());
			final int numRafale = sourceUS.getNumRafale();
			int idxShot = 0;
			// Only indexers of the current salvo are kept, each converted to its physical shot
			// number and stored in iteration order in an array sized by getNbValueToDisplay.
			for (LogicalIndexerUT index : listIndex) {
				if (index.indexSalvo != numRafale)
					continue;
				int indexPhy = raf.getNumTirPhysique(index.indexSequence, index.indexShot);
				shots[(idxShot)] = indexPhy;
				idxShot++;
			}
			job.setShots(shots);

			job.setBeginsVal(deb);
			job.setEndsVal(fin);
			job.setReadInThread(false);
			// Coder reading is switched on only when the area or salvo changed since the last
			// call, and only if the mechanical descriptor stores at least one coder.
			if ((areaChanged) || (indiceRafale != oldIndiceRafale)) {
				job.setReadInThread(false);
				if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0) {
					job.setReadCoder(true);
					job.setNbValueCoder(axisDescriptor.nbCodersToStore);
				}
				oldIndiceRafale = indiceRafale;
			}
			break;
		}
		default:
			break;
		}

		if (selectBitmapAdvanced) {
			job.setReadInThread(false);
		}

		debug.Stop(start).use(this);
		// Each job setup consumes one pending table-change notification, never going below zero.
		if (fireTableDataChanged > 0)

			fireTableDataChanged--;

	}


	/**
	 * Requires at least three dimensions: row axis, column axis, then the full short range for the
	 * amplitude axis.
	 */
	@Override
	public double[] getMinsNoScrolling() {
		int nb = getDimensionsLength();
		double[] d = new double[nb];
		d[0] = getRowOffset(0);
		d[1] = getColOffset(0);
		d[2] = Short.MIN_VALUE;
		return d;
	}

	/**
	 * Upper bound is offset plus step times (count minus one), e.g. offset 10, step 0.5 and 201
	 * columns give 110.
	 */
	@Override
	public double[] getMaxsNoScrolling() {
		int nb = getDimensionsLength();
		double[] d = new double[nb];
		d[0] = getRowOffset(0) + pasColonne * (nbColonne - 1);
		d[1] = getColOffset(0) + pasLigne * (nbLigne - 1);
		d[2] = Short.MAX_VALUE;
		return d;
	}

	/**
	 * Live data is ignored when nobody consumes the source; otherwise the grid is marked as not
	 * updated and the fill runs under lockTableau, with any failure rethrown unchecked.
	 */
	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		try {
			if (!tableModelSourceEx.hasConsumers()) {
				return;
			}
			drawRequest.setGridUpdated(false);
			synchronized (lockTableau) {
				dataChanged_cscan_2d(outDesc);
			}
		} catch (Exception ex) {
			throw new AppliRuntimeException(ex);
		}
	}

	/**
	 * Reused buffer for the two angle coder values read from each FIFO block; only the first two
	 * entries are used.
	 */
	private final float[] tabTeta = new float[9];

	/**
	 * Fills one FIFO block into the live bitmap; nothing happens until acquiBitmapAdvanced exists.
	 */
	private void dataChanged_cscan_2d(FifoOutDesc outDesc) {
		CacheBitmapUsV6 map = acquiBitmapAdvanced;
		if (map == null) {

			return;
		}
		GraphicBitmapUSV6.FillDataV6 data = acquiData;
		synchronized (lockTableau) {
			try {
				// The shot indexer and related state are built lazily from the first block
				// received.
				if (dataIndexerCscan == null) {
					dataIndexerCscan = getNumDataToDraw(outDesc);
					init();
				}
				int[] shotDrawLocal = dataIndexerCscan.shotAbsToDraw;

				float deltaYmm = (float) getColStep(0);

				// The middle shot of the block supplies the position and angle for all data in it,
				// e.g. 5 shots give index 2.
				int numTirCentral = outDesc.offsetDesc.length / 2;
				if (numTirCentral < 0) {
					numTirCentral = 0;
				}

				// Renseignement data commun à toutes les données temporelles
				data.salvo = (short) sourceUS.getNumRafale();
				data.gate = (short) sourceUS.getNumPorte();

				data.indexTrigger = (int) AcquisitionEngine.getInstance().getCounterIdTrigger();

				// Two floats, the raw primary and secondary positions, are read from the central
				// shot's descriptor at byte offset 20.
				ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, (int) (outDesc.offsetDesc[numTirCentral] + 20));

				data.probTeta = 0;

				// The probe angle is the sum of two coder values and stays 0 unless both coder
				// indices are configured.
				if (numCoderForTeta3 >= 0 && numCoderForTeta >= 0) {

					int numDataCodeur = outDesc.getIndiceFirstData(numTirCentral, 3);
					DataDesc ddCodeur = outDesc.fifoDataDesc[numTirCentral].datasDesc[numDataCodeur];
					ByteBufferUtil.get(tabTeta, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta * Float.BYTES);
					ByteBufferUtil.get(tabTeta, 1, 2, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta3 * Float.BYTES);
					data.probTeta = tabTeta[0] + tabTeta[1];
				}

				// idem que cscan 2d, recuperer les positions brutes et corrigées

				data.positionPrimary = tabCarto[0];
				// Raw positions are kept in data before tabCarto is overwritten with the
				// offset-corrected values.
				data.positionSecondary = tabCarto[1];

				// correction offset
				tabCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, tabCarto[0]);
				tabCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, tabCarto[1]);

				data.positionCorrectedX = tabCarto[0];
				data.positionCorrectedY = tabCarto[1];

				// cscan remplir classique
				data.probX1 = tabCarto[0];
				data.probY1 = tabCarto[1];

				int[] pos = null;
				float posXCarto = tabCarto[0];

				// When scrolling, the X position becomes relative to the scroll start cursor and
				// is shifted back by the displayed minimum, so pixels land in the visible window.
				if (tableModelSourceEx.getScrolling()) {
					sm.gestionScrollingAcquisition(tabCarto[0]);

					ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
					posXCarto -= (float) curseurScrollingDebut.getPos();
					posXCarto = (float) (posXCarto + minOld[0]);
				}

				int dataLength = shotDrawLocal.length;
				// The buffer is reallocated only when the number of data to draw changes.
				if (values == null || values.length != dataLength) {
					values = new short[dataLength];
				}

				int widthTfm = parametresMilieu.getTFMWidthPt();
				double coeff = tfmSettings.getCoefficientNormalisation();

				// Values alternate per TFM column: even index is depth, odd is amplitude; both are
				// taken as absolute values and the amplitude is scaled by the normalisation
				// coefficient.
				for (int numD = 0; numD < dataLength; numD++) {
					tabVal = getEchoDynAcqui(outDesc, shotDrawLocal, numD);

					// chaque pixel TFM fournit une profondeur et une amplitude
					for (int idxPixTfm = 0; idxPixTfm < widthTfm; idxPixTfm++) {
						pos = getPosXSeqTirMotif(posXCarto, idxPixTfm);
						int depth = Math.abs(tabVal[2 * idxPixTfm]);
						int val = Math.abs(tabVal[2 * idxPixTfm + 1]);
						short maxShort = getShortValue(val, coeff);
						data.criterion.amplitude = maxShort;
						data.criterion.depth = (short) depth;
						data.startGate = 0;
						Rectangle2D zone = null;
						// The rotated path uses the unscrolled tabCarto X, while the straight path
						// uses the X bounds computed from posXCarto.
						if (numCoderForTeta3 >= 0 && numCoderForTeta >= 0)
							zone = getRectangleBrasSinus(idxPixTfm, tabCarto[0], tabCarto[1], data.probTeta);
						else
							zone = getRectangleSeqTir(idxPixTfm, pos[0], pos[1], deltaYmm, tabCarto[1]);

						if (zone != null) {
							// The map's mode selects between filling C-scan together with echo
							// dynamic or echo dynamic only.
							if (map.fillCscanAndEchoDim)
								fillPixel(map, zone, data);
							else {
								fillPixelEchoDim(map, zone, data);
							}

						}
					}
				}

			} finally {
				// Reset in finally so it is cleared even when filling throws.
				noConditionAccepted = false;
			}

		}

	}

	/**
	 * Rebuilds the whole bitmap from stored triggers; on success the new map replaces the current
	 * one, on failure the bitmap is cleared and the error rethrown except in scenario mode.
	 */
	@Override
	protected synchronized void computeCscanTFM1D(int shotsLnBad) {
		
		try {
			int[] pos = null;
			float deltaYmm = (float) getColStep(0);
			Rectangle2D zone;

			boolean hasTrajSecondaire = job.getHasTrajSecondaire();

			int imageW = parametresMilieu.getTFMWidthPt();
			int imageH = parametresMilieu.getTFMHeightPt();
			final int sizeShort = getSizeDataRelecture();

			ArrayList<AcqAccessor.Trigger> listTrigg = job.getTriggerList();

			int nbTrame = 0;
			if (listTrigg != null)
				nbTrame = listTrigg.size();

			// With no triggers the method returns before allocating a bitmap, leaving the current
			// one in place.
			if (nbTrame == 0)
				return;

			int progress = 0;
			int minPeriodFire = 100;
			long timeCour = System.currentTimeMillis();

			double offsetProgress = job.getReadProgressEnd();

			// Reread progress fills the range from the job's read end to 1, e.g. read end 0.5,
			// 1000 frames and progress 200 give 0.5 + 0.2 × 0.5 = 0.6.
			double sizeProgressAff = (1 - job.getReadProgressEnd());

			// Progress is checked every hundredth of the frames (at least every frame) and sent at
			// most once per 100 ms.
			int pasForCall = nbTrame / 100;
			if (pasForCall == 0) {
				pasForCall = 1;
			}
			int nbCoderToStore = 0;
			GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
			// The raster is captured only in the combined C-scan and echo dynamic mode.
			CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap, true, data, sourceUS, sourceUS);
			if (map.fillCscanAndEchoDim) {
				tableauPixel = map.getRaster();
			}
			float[] codersSupp = null;

			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
			ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
			ByteBuffer buff = null;
			final double coeff = tfmSettings.getCoefficientNormalisation();
			int[] tfmValues = null;
			int offsetInBuff = 8;
			int iTrame = 0;

			for (AcqAccessor.Trigger trigg : listTrigg) {
				buff = job.readOneTrigger(trigg);
				float[] position = null;

				// Positions are read per frame, using the per-frame size from
				// getSizeDataRelecture.
				position = job.getPosCarto2D(iTrame, sizeShort);

				data.positionPrimary = position[0];
				data.positionSecondary = position[1];

				// correction offset
				position[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
				position[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, position[1]);

				data.positionCorrectedX = position[0];
				data.positionCorrectedY = position[1];

				// cscan remplir classique
				data.probX1 = position[0];
				data.probY1 = position[1];

				// codeurs-position
				if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0)
					codersSupp = job.getCodersStore(iTrame, 1, hasTrajSecondaire, axisDescriptor.nbCodersToStore);

				// The angle uses the coder values read for this frame; both coder indices must be
				// set.
				if (numCoderForTeta >= 0 && numCoderForTeta3 >= 0) {
					data.probTeta = codersSupp[numCoderForTeta] + codersSupp[numCoderForTeta3]; // Proba Teta
				} else {
					data.probTeta = 0;
				}
				nbCoderToStore = 0;
				// TFM values start at byte 8 of each trigger buffer; the array is passed back in
				// so it can be reused across frames.
				tfmValues = getEchoDynRelecture(buff, offsetInBuff, tfmValues);

				// Stored coder values are consumed in order, one per axis flagged in axisStore;
				// unflagged axes keep their previous value.
				if (codersSupp != null) {
					for (int storedMecaIndex = 0; storedMecaIndex < data.positionCoderStore.length; storedMecaIndex++) {
						if (axisDescriptor.axisStore[storedMecaIndex])
							data.positionCoderStore[storedMecaIndex] = codersSupp[nbCoderToStore++];
					}
				}

				for (int indice = 0; indice < imageW; indice++) {
					int depth = Math.abs(tfmValues[indice * 2]);
					int val = Math.abs(tfmValues[2 * indice + 1]);

					short maxShort = getShortValue(val, coeff);
					data.criterion.amplitude = maxShort;
					data.startGate = 0;
					data.criterion.depth = (short) depth;

					zone = null;
					if (numCoderForTeta >= 0 && numCoderForTeta3 >= 0) {
						float teta = codersSupp[numCoderForTeta] + codersSupp[numCoderForTeta3];
						zone = getRectangleBrasSinus(indice, position[0], position[1], teta);
					} else {
						pos = getPosXSeqTirMotif(position[0], indice);
						zone = getRectangleSeqTir(indice, pos[0], pos[1], deltaYmm, position[1]);
					}

					if (map.fillCscanAndEchoDim)
						fillPixel(map, zone, data);
					else
						fillPixelEchoDim(map, zone, data);

				}

				// With 50 frames pasForCall is 1, so every frame is checked and only the time
				// limit throttles updates.
				if (iTrame % pasForCall == 0) {
					long time = System.currentTimeMillis();
					if (time - timeCour >= minPeriodFire) {
						double progressCall = ((double) progress / nbTrame) * sizeProgressAff;
						updateProgressBarValue(offsetProgress + progressCall);
						timeCour = time;
					}
				}

				iTrame++;
				progress++;
			}
			setBitmapAdvanced(map);
		} catch (Exception e) {
			setBitmapAdvanced(null);
			if (!ScenarioServer.getModeScenario())
				throw new RuntimeException("error during build bitmap advanced : " + e.getMessage(), e);
		}

	}





	/**
	 * Per-frame size is the TFM width times 8, e.g. 128 columns give 1024.
	 */
	@Override
	protected int getSizeDataRelecture() {

			return parametresMilieu.getTFMWidthPt() * 8;

	}

	/**
	 * Returns the pixel rectangle of one TFM column for the straight layout: X bounds come in
	 * already computed and Y is the column's position converted through minOld[1] and mmParPixY.
	 */
	protected Rectangle2D getRectangleSeqTir(int numColonne, int pxDeb, int pxFin, float deltaYmm, double posYCodeur) {
		int pyDeb = 0, pyFin = 0;
		double posYmm;
		boolean planControleParalleleBalayage = sm.isPlanControleBalayage(sourceUS.getSalvoId());
		// With the plane parallel to the scan, every column maps to the same Y band at the coder
		// position.
		if (planControleParalleleBalayage) {
			numColonne = 0;
		}
		// Inverse direction mirrors the column: position is coder Y plus width minus column times
		// step.
		if (directionInverse) {
			double width = tfmWidth;
			if (width < 0) {
				width = zone2DMilieu.getMaxX() - zone2DMilieu.getMinX();
			}
			posYmm = posYCodeur + (width - numColonne * deltaYmm);
			pyDeb = (int) Math.floor((posYmm - minOld[1]) / mmParPixY);
			pyFin = (int) Math.ceil((posYmm - minOld[1] + deltaYmm) / mmParPixY);
		} else {
			posYmm = posYCodeur;
			if (!planControleParalleleBalayage) {
				posYmm += zone2DMilieu.getMinX() + (numColonne * deltaYmm);
			}

			// Bounds are floor of start and ceil of end, e.g. Y 12, minimum 10, step 0.5 and 0.25
			// mm per pixel give rows 8 to 10.
			pyDeb = (int) Math.floor((posYmm - minOld[1]) / mmParPixY);
			pyFin = (int) Math.ceil((posYmm - minOld[1] + deltaYmm) / mmParPixY);
		}

		// Swapping keeps start at most end when the step or pixel scale is negative.
		if (pyFin < pyDeb) {
			int m = pyFin;
			pyFin = pyDeb;
			pyDeb = m;
		}
		Rectangle2D zone = new Rectangle2D(pxDeb, pyDeb, pxFin, pyFin);
		
		return zone;

	}

	/**
	 * Places a TFM column on a probe arm rotated by teta degrees around the carto position, then
	 * converts it to pixel bounds on both axes.
	 */
	protected Rectangle2D getRectangleBrasSinus(int numColonne, double posXCarto, double posYCarto, float teta) {
		float deltaXmm = (float) getRowStep(0);
		float deltaYmm = (float) getColStep(0);

		int pyDeb = 0, pyFin = 0, pxDeb = 0, pxFin = 0;
		boolean planControleParalleleBalayage = sm.isPlanControleBalayage(sourceUS.getSalvoId());
		// position du pixel dans le rectangle TFM
		double radTeta3 = Math.toRadians(teta);
		// The column's offset lies along local Y, or local X when the plane is parallel to the
		// scan; inverse direction uses width minus offset without adding minX.
		double sin = Math.sin(radTeta3);
		double cos = Math.cos(radTeta3);
		double posXSurTFM = 0, posYSurTFM = 0;
		if (directionInverse) {
			double width = tfmWidth;
			if (width < 0) {
				width = zone2DMilieu.getMaxX() - zone2DMilieu.getMinX();
			}
			posYSurTFM = width - numColonne * deltaYmm;
		} else {
			posYSurTFM = zone2DMilieu.getMinX() + (numColonne * deltaYmm);
		}
		if (planControleParalleleBalayage) {
			posXSurTFM = posYSurTFM;
			posYSurTFM = 0;
		}

		// position dans l'espace réel
		double posXmm = posXSurTFM * cos - posYSurTFM * sin;
		// Standard rotation: at 90 degrees a local Y offset of 5 gives X = -5 and Y = 0 before the
		// carto translation.
		double posYmm = posXSurTFM * sin + posYSurTFM * cos;
		posXmm = posXmm + posXCarto;
		posYmm = posYmm + posYCarto;
		// position après translation/offset, de début de carto, identification du pixel en X, Y

		pyDeb = (int) Math.floor((posYmm - minOld[1]) / mmParPixY);
		// Y extent uses the column step and X extent the row step, each swapped if reversed.
		pyFin = (int) Math.ceil((posYmm - minOld[1] + deltaYmm) / mmParPixY);
		if (pyFin < pyDeb) {
			int m = pyFin;
			pyFin = pyDeb;
			pyDeb = m;
		}
		pxDeb = (int) Math.floor((posXmm - minOld[0]) / mmParPixX);
		pxFin = (int) Math.ceil((posXmm - minOld[0] + deltaXmm) / mmParPixX);
		if (pxFin < pxDeb) {
			int m = pxFin;
			pxFin = pxDeb;
			pxDeb = m;
		}
		Rectangle2D zone = new Rectangle2D(pxDeb, pyDeb, pxFin, pyFin);
		return zone;
	}

	/**
	 * In parallel-plane mode each TFM pixel gets its own X band one row step wide centred on its
	 * position; otherwise all pixels share the band of the carto position.
	 */
	protected int[] getPosXSeqTirMotif(float posCarto, int numPixelTFM) {
		if (sm.isPlanControleBalayage(sourceUS.getSalvoId())) {
			float deltaXmm = (float) (getRowStep(0) / 2.0);

			// Pixel n sits n row steps from the carto position, or mirrored from the zone extent
			// in inverse direction.
			double posXmm = posCarto + numPixelTFM * deltaXmm * 2;
			if (directionInverse) {
				posXmm = (zone2DMilieu.getMaxX() - zone2DMilieu.getMinX()) + posCarto - numPixelTFM * deltaXmm * 2;

			}

			posXSeqTir[0] = (int) Math.floor((posXmm - minOld[0] - deltaXmm) / mmParPixX);
			posXSeqTir[1] = (int) Math.ceil((posXmm - minOld[0] + deltaXmm) / mmParPixX);
			// mise en forme
			if ((posXSeqTir[0] < 0) && (posXSeqTir[1] >= 0)) {
				// A band straddling zero is clipped to start at pixel 0; a band fully negative
				// stays as is.
				posXSeqTir[0] = 0;
			}
			return posXSeqTir;
		} else {
			return getPosXSeqTirMotif(posCarto);
		}

	}

	/**
	 * Writes into the shared posXSeqTir array and returns it, so each call overwrites the previous
	 * result.
	 */
	@Override
	protected int[] getPosXSeqTirMotif(float posCarto) {

		// Half step is rounded up to a whole unit, e.g. step 0.6 gives 1; with position 20,
		// minimum 10 and 0.5 mm per pixel the band is pixels 18 to 22.
		float deltaXmm = (float) Math.ceil(getRowStep(0) / 2.0);

		double posXmm = posCarto;

		posXSeqTir[0] = (int) Math.floor((posXmm - minOld[0] - deltaXmm) / mmParPixX);
		posXSeqTir[1] = (int) Math.ceil((posXmm - minOld[0] + deltaXmm) / mmParPixX);
		// mise en forme
		if ((posXSeqTir[0] < 0) && (posXSeqTir[1] >= 0)) {
			posXSeqTir[0] = 0;
		}
		return posXSeqTir;
	}



}
