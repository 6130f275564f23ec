/*
 * Keeps direct references to the per-pixel 2D arrays behind the parent bitmap's tables, so that
 * recording, reading and shifting pixels index plain arrays at [x][y]. The overrides of clear,
 * createEchoDim, sizeChanged and setResolutionEchoDim each end with setTableDirect, which
 * refreshes those references; they stay null until setTableDirect first runs. recordData writes
 * one FillDataV6 into every table at a pixel, and getCriterion and getCriterionFast read
 * amplitude, time, depth and passage back. shiftDataX moves whole first-index slices by reference,
 * recycles the slices pushed out into the freed side and resets them, then shifts both echo dims.
 * setInfo fills acquisition identifiers and per-salvo carto offsets from the sources.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.table.Table2DFloat;
import fr.m2m.table.Table2DShort;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

/**
 * GraphicBitmapUsV6 used for display and for questions on a picture.
 * This class is for single acquisition. Heavily focused on speed
 */
public class CacheBitmapUsV6 extends GraphicBitmapUSV6 {

	/**
	 * Have algo to compute basic CSCAN or only echoDim ?
	 * <br>
	 * If only echoDim, all following general information is not maintain.
	 */
	protected final boolean fillCscanAndEchoDim;
	/**
	 * Always the negation of fillCscanAndEchoDim, set once in the constructor; tryUpdate checks
	 * both flags against its argument.
	 */
	protected final boolean fillOnlyEchoDim;

	protected boolean posCartoByPixel_used = false;
	protected boolean posCartoByPixel2DX_used = false;
	protected boolean posCartoByPixel2DY_used = false;


	final protected GraphicBitmapCriterionV6.CriterionDataV6 oldCriterion = new GraphicBitmapCriterionV6.CriterionDataV6();

	/**
	 * Point on advantegous dimension
	 *
	 */
	protected final int[] index = new int[2];

	/** size of main view */
	protected final int[] resolution = new int[2];

	//table used by direct access by algorithm for gain speed
	protected short[][] nativeTablePixel;  // index color
	/**
	 * Each native table is the backing 2D array of one parent table, indexed [x][y];
	 * setTableDirect reassigns all of them, so a reference kept outside this class across one of
	 * the refreshing hooks may no longer be the one in use.
	 */
	protected short[][] nativeTablePassage ;
	protected int[][] nativeTableIdTrigger ;
	protected int[][] nativeTableShotId ;
	protected short[][] nativeTableSalvo ;
	protected short[][] nativeTableSeq;
	protected short[][] nativeTableShot;
	protected short[][] nativeTableSeqBuild;
	protected short[][] nativeTableShotBuild;
	protected short[][] nativeTableGate ;
	protected short[][] nativeTableStartGate ;
	protected short[][] nativeTableAmp ;
	protected short[][] nativeTableDepth ;
	protected short[][] nativeTableTime ;
	protected short[][] nativeTableTimeHd ;
	protected float[][] nativeTablePosX ;
	protected float[][] nativeTablePosY ;
	protected float[][] nativeTablePosT ;
	/**
	 * Unlike the native tables, these hold the parent's Table2DFloat objects themselves for the
	 * three axis positions.
	 */
	protected Table2DFloat directTablePosX ;
	protected Table2DFloat directTablePosY ;
	protected Table2DFloat directTablePosT ;
	//
	protected float[][] nativeTableProbePosX1 ;
	/**
	 * The three probe tables are set together, and every writer checks only nativeTableProbePosX1
	 * before touching all three.
	 */
	protected float[][] nativeTableProbePosY1 ;
	protected float[][] nativeTableProbeTeta ;
	// offset to enter in the direct table
	protected boolean useOffsetDisplay ;
	/** used to display the main amplitude Cscan */
	protected Table2DShort tableDisplay ;

	// table with multiple coder position
	protected float[][][] nativeTableCoderStore;

	//les direct pour les echoDim
	public AccumulatorEchoDim echoDimHoriz, echoDimVerti ;

	/**
	 * @param fillCscanAndEchoDim  Have algo to compute basic CSCAN or only echoDim ?
	 */
	public CacheBitmapUsV6(boolean fillCscanAndEchoDim, DataDimension[] dims, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 accumulatorCriterion, GraphicBitmapCriterionV6.AccumulatorDisplayV6 accumulatorDisplay,
			GraphicTools.DisplayExtend typeExtend) {
		super(dims,accumulatorCriterion, accumulatorDisplay, typeExtend);
		this.fillCscanAndEchoDim=fillCscanAndEchoDim;
		this.fillOnlyEchoDim=!fillCscanAndEchoDim;
	}

	/**
	 * Returns this when the cache can serve the new area, resolution and accumulators; null tells
	 * the caller this instance cannot be reused, either because the fill mode differs or because
	 * the parent refused the update.
	 */
	public CacheBitmapUsV6 tryUpdate(boolean fillCscanAndEchoDim, IntervalND area, int[] resol,
			GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 accumulatorCriterion, GraphicBitmapCriterionV6.AccumulatorDisplayV6 accumulatorDisplay,
			GraphicTools.DisplayExtend typeExtend) {
		if (this.fillCscanAndEchoDim != fillCscanAndEchoDim) return null;
		// Parsed as != !fillCscanAndEchoDim: the stored echo-only flag is compared with the
		// negated argument.
		if (this.fillOnlyEchoDim !=! fillCscanAndEchoDim) return null;
		if (super.tryUpdate(area, resol, accumulatorCriterion, accumulatorDisplay, typeExtend) == null)
			return null;
		// The parent update may change displayCumul, so the table feeding the main display is
		// chosen again.
		this.setTableDisplay();
		return this;
	}

	// This level know direct table

	@Override
	public void clear() {
		// The parent clear runs first so the references below are taken from the tables as it
		// leaves them.
		super.clear();
		setTableDirect();
	}

	@Override
	protected void createEchoDim(int[] resol) {
		super.createEchoDim(resol);
		setTableDirect();
	}
	@Override
	protected void sizeChanged(int[] resol) {
		super.sizeChanged(resol);
		// Copied before setTableDirect; shiftDataX uses resolution[0] as the number of first-index
		// slices and resolution[1] as the slice length.
		resolution[0] = resol[0] ;
		resolution[1] = resol[1] ;
		setTableDirect();
	}
	@Override
	public void setResolutionEchoDim(int[] resol) {
		super.setResolutionEchoDim(resol);
		setTableDirect() ;
	}



	/**
	 * Used by accumulator for creation (clear or sizechanged)
	 */
	protected void setTableDisplay() {
		// Amplitude and depth are displayed as stored while time sets useOffsetDisplay; any other
		// display mode throws, so a new AccumulatorDisplayV6 value needs its own branch here.
		if (this.displayCumul == GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_AMPLITUDE) {
			this.useOffsetDisplay = false ;
			this.tableDisplay = this.tableAmplitude ;
		} else if (this.displayCumul == GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_TIME) {
			this.useOffsetDisplay = true ;
			this.tableDisplay = this.tableTime ;
		} else if (this.displayCumul == GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_DEPTH) {
			this.useOffsetDisplay = false ;
			this.tableDisplay = this.tableDepth ;
		} else {
			throw new RuntimeException() ;
		}
	}

	/**
	 * set all private table
	 */
	protected void setTableDirect() {
		//Table bitmap
		this.nativeTablePixel = this.bitmap.getRaster() ;
		this.nativeTablePassage = this.tablePass.getTable() ;
		this.nativeTableIdTrigger = this.tableIdTrigger.getTable() ;
		this.nativeTableShotId = this.tableShotId.getTable() ;
		this.nativeTableSalvo = this.tableSalvo.getTable() ;
		this.nativeTableSeq = this.tableSeq.getTable() ;
		this.nativeTableShot = this.tableShot.getTable() ;
		this.nativeTableGate = this.tableGate.getTable() ;
		this.nativeTableStartGate = this.tableStartGate.getTable() ;
		this.nativeTableAmp = this.tableAmplitude.getTable() ;
		this.nativeTableDepth = this.tableDepth.getTable() ;
		this.nativeTableTime = this.tableTime.getTable() ;
		this.nativeTableTimeHd = this.tableTimeHd.getTable() ;
		this.nativeTablePosX = this.tableAxe1.getTable() ;
		this.nativeTablePosY = this.tableAxe2.getTable() ;
		this.nativeTablePosT = this.tableAxe3.getTable() ;
		//
		if (this.tableSeqBuild != null) {
			// Seq and shot build tables come as a pair, but only tableSeqBuild is tested.
			this.nativeTableSeqBuild = this.tableSeqBuild.getTable() ;
			this.nativeTableShotBuild = this.tableShotBuild.getTable() ;
		}
		//
		if (this.tableCoderStore != null) {
			// The eight-slot holder is allocated once and kept across calls, so tableCoderStore
			// must hold at most eight tables or the loop overruns it.
			if (this.nativeTableCoderStore == null) {
				this.nativeTableCoderStore = new float[8][][] ;
			}
			for (int i = 0; i < this.tableCoderStore.length; i++) {
				this.nativeTableCoderStore[i] = this.tableCoderStore[i].getTable() ;
			}
		}
		//Table direct for map
		this.directTablePosX = this.tableAxe1 ;
		this.directTablePosY = this.tableAxe2 ;
		this.directTablePosT = this.tableAxe3 ;
		//
		if (this.tableProbePosX1 != null) {
			this.nativeTableProbePosX1 = this.tableProbePosX1.getTable() ;
			this.nativeTableProbePosY1 = this.tableProbePosY1.getTable() ;
			this.nativeTableProbeTeta = this.tableProbeTeta.getTable() ;
		}
		//Table direct des echoDim
		this.echoDimHoriz = this.echoDim[DIM_GRAPHIC_COL] ;
		// Horizontal follows DIM_GRAPHIC_COL and vertical DIM_GRAPHIC_ROW; shiftDataX shifts both.
		this.echoDimVerti = this.echoDim[DIM_GRAPHIC_ROW] ;
	}

	/**
	 * Calcul le dernier pixel trouvé
	 *
	 * @param idxPixel 	index du pixel (premier axe, deuxieme axe)
	 * @param criterion contient ensuite le critére obtenu
	 * @return criterion rempli
	 */
	@Override
	public GraphicBitmapCriterionV6.CriterionDataV6 getCriterion(int[] idxPixel,GraphicBitmapCriterionV6.CriterionDataV6 criterion) {
		// Copies the four values stored at [x][y] by the last recordData into the caller's object,
		// counts the read, and returns that same object.
		this.statistic.countPixelCalculed++;
		//
		int x = idxPixel[0];
		int y = idxPixel[1];
		criterion.amplitude = this.nativeTableAmp[x][y] ;
		criterion.time = this.nativeTableTime[x][y] ;
		criterion.depth = this.nativeTableDepth[x][y];
		criterion.passage = this.nativeTablePassage[x][y] ;
		return criterion ;
	}
	/**
	 * Skips the statistic counter and leaves criterion.depth untouched, so depth keeps whatever
	 * the caller's object held.
	 */
	public void getCriterionFast(int x, int y, GraphicBitmapCriterionV6.CriterionDataV6 criterion) {
		criterion.amplitude = this.nativeTableAmp[x][y] ;
		criterion.time = this.nativeTableTime[x][y] ;
		criterion.passage = this.nativeTablePassage[x][y] ;
	}


	/**
	 * Synchronized on this instance like shiftDataX, so a pixel write cannot land between the
	 * slice moves of a shift.
	 */
	@Override
	public synchronized boolean recordData(int[] idxPixel, FillDataV6 data) {
		this.statistic.countPixelChanged++;

		//
		int x = idxPixel[0];
		int y = idxPixel[1];
		// recording all new bitmap
		this.nativeTablePixel[x][y] = data.display ;

		this.nativeTableAmp[x][y] = data.criterion.amplitude;
		this.nativeTableTime[x][y] = data.criterion.time;
		this.nativeTableDepth[x][y] = data.criterion.depth;
		// increase number of passage
		short passage = this.nativeTablePassage[x][y] ;
		// A positive passage from the data replaces the count; otherwise the count grows by one
		// and stops at 32767, the largest short, so 32766 becomes 32767 and stays there instead of
		// wrapping to -32768.
		if (data.criterion.passage > 0) {
			this.nativeTablePassage[x][y] = data.criterion.passage;
		} else if (passage < 32767) {
			this.nativeTablePassage[x][y] = (short)(passage+1);
		}
		this.nativeTableIdTrigger[x][y] = data.indexTrigger;
		this.nativeTablePosX[x][y] = data.positionPrimary;
		this.nativeTablePosY[x][y] = data.positionSecondary;
		this.nativeTablePosT[x][y] = data.positionTheta;
		this.nativeTableSalvo[x][y] = data.salvo;
		this.nativeTableSeq[x][y] = data.seq;
		this.nativeTableShot[x][y] = data.shot;
		this.nativeTableShotId[x][y] = data.shotId;
		this.nativeTableGate[x][y] = data.gate;
		// startGate is narrowed to short, so a value outside the short range wraps.
		this.nativeTableStartGate[x][y] = (short) data.startGate;
		if (this.nativeTableSeqBuild != null) {
			this.nativeTableSeqBuild[x][y] = data.seqBuild;
			this.nativeTableShotBuild[x][y] = data.shotBuild;
		}
		//
		if (this.nativeTableCoderStore != null) {
			for (int i = 0; i < this.nativeTableCoderStore.length; i++) {
				// Slot i receives positionCoderStore[i] at the same pixel, for every slot of
				// nativeTableCoderStore.
				this.nativeTableCoderStore[i][x][y] = data.positionCoderStore[i] ;
			}
		}
		if (this.nativeTableProbePosX1 != null) {
			this.nativeTableProbePosX1[x][y] = data.probX1;
			this.nativeTableProbePosY1[x][y] = data.probY1;
			this.nativeTableProbeTeta[x][y]= data.probTeta;
		}
		return true;
	}

	/**
	 * Must treat a shift of data
	 * @param shiftValue shift of columns; rows leaving the view are recycled and reset
	 */
	public synchronized void shiftDataX(int shiftValue) {
		// Moves slice references, not values: for a positive shift s, slice i takes slice i-s so
		// content moves toward higher indices; the slices pushed off the end are saved and reused
		// for the freed slices, which are then reset.
		int i = 0 ;
		int firstIndex = 0, lastIndex = 0, increment = 1 ;
		final int shiftValueAsked = shiftValue ;
		// A shift above R-1 becomes R and one below -(R-1) becomes -R, with R = resolution[0]; for
		// R=5, 7 becomes 5 while 4 stays 4. A full shift of R makes the move loop empty, so every
		// slice is only reset.
		if (shiftValue > this.resolution[0]-1) shiftValue = this.resolution[0];
		if (shiftValue < -(this.resolution[0]-1)) shiftValue = -this.resolution[0] ;
		// A zero shift skips all table work but still reaches the echo dim shift at the end.
		final boolean isCompleteSize = (shiftValue != 0);
		if (isCompleteSize) {
			if (shiftValue > 0) {
				// A positive shift walks down from the last slice so each source slice i-s is read
				// before it is overwritten; a negative shift walks upward for the same reason.
				firstIndex = this.resolution[0]-1 ;
				lastIndex = shiftValue-1;
				increment = -1 ;
			} else {
				firstIndex = 0 ;
				lastIndex = this.resolution[0]+shiftValue;
				increment = 1 ;
			}

			i = firstIndex ;
			final int resolY =this.resolution[1];
			// backup value
			final int shiftValueAbs = Math.abs(shiftValue);

			// Holds at most |s| references; the move loop fills min(|s|, R-|s|) of them, e.g. R=5,
			// s=4 fills one and leaves three null.
			final short[][]nativeTablePixelTmp = new short[shiftValueAbs][];
			final short[][] nativeTableAmpTmp = new short[shiftValueAbs][];
			final short[][] nativeTableTimeTmp = new short[shiftValueAbs][];
			final short[][]nativeTableDepthTmp = new short[shiftValueAbs][];
			final short[][]nativeTablePassageTmp =new short[shiftValueAbs][];
			final int[][]nativeTableIdTriggerTmp =new int[shiftValueAbs][];
			final float[][]nativeTablePosXTmp =new float[shiftValueAbs][];
			final float[][]nativeTablePosYTmp =new float[shiftValueAbs][];
			final float[][]nativeTablePosTTmp =new float[shiftValueAbs][];
			final short[][]nativeTableSalvoTmp =new short[shiftValueAbs][];
			final short[][]nativeTableSeqTmp =new short[shiftValueAbs][];
			final short[][]nativeTableShotTmp =new short[shiftValueAbs][];
			final int[][]nativeTableShotIdTmp =new int[shiftValueAbs][];
			final short[][]nativeTableGateTmp =new short[shiftValueAbs][];
			final short[][]nativeTableStartGateTmp =new short[shiftValueAbs][];
			float[][][] nativeTableCoderStoreTmp = null ;
			if (this.nativeTableCoderStore != null) {
				if (nativeTableCoderStoreTmp == null) {
					nativeTableCoderStoreTmp = new float[8][][] ;
				}
				for (int j = 0; j < this.nativeTableCoderStore.length; j++) {
					nativeTableCoderStoreTmp[j] = new float[shiftValueAbs][];
				}
			}
			short[][] nativeTableSeqBuildTmp = null ;
			short[][] nativeTableShotBuildTmp = null ;
			if (this.nativeTableSeqBuild != null) {
				nativeTableSeqBuildTmp = new short[shiftValueAbs][];
				nativeTableShotBuildTmp = new short[shiftValueAbs][];
			}
			float[][] nativeTableProbePosX1Tmp = null ;
			float[][] nativeTableProbePosY1Tmp = null ;
			float[][] nativeTableProbeTetaTmp = null ;
			if (this.nativeTableProbePosX1 != null) {
				nativeTableProbePosX1Tmp = new float[shiftValueAbs][];
				nativeTableProbePosY1Tmp = new float[shiftValueAbs][];
				nativeTableProbeTetaTmp = new float[shiftValueAbs][];
			}
			//
			int indexInTmp = 0;
			// Example R=5, s=2: i visits 4, 3, 2, saves old slices 4 and 3, and sets 4←2, 3←1,
			// 2←0; slices 0 and 1 now share arrays with 2 and 3 until the second loop replaces
			// them.
			while (i != lastIndex) {
				// Only the first |s| visited slices are saved, these being the ones whose
				// references are overwritten without landing anywhere else.
				if (indexInTmp < shiftValueAbs) {

					nativeTablePixelTmp[indexInTmp] = this.nativeTablePixel[i] ;
					nativeTableAmpTmp[indexInTmp] = this.nativeTableAmp[i] ;
					nativeTableTimeTmp[indexInTmp] = this.nativeTableTime[i] ;
					nativeTableDepthTmp[indexInTmp] = this.nativeTableDepth[i] ;
					nativeTablePassageTmp[indexInTmp] = this.nativeTablePassage[i] ;
					nativeTableIdTriggerTmp[indexInTmp] = this.nativeTableIdTrigger[i] ;
					nativeTablePosXTmp[indexInTmp] = this.nativeTablePosX[i] ;
					nativeTablePosYTmp[indexInTmp] = this.nativeTablePosY[i] ;
					nativeTablePosTTmp[indexInTmp] = this.nativeTablePosT[i] ;
					nativeTableSalvoTmp[indexInTmp] = this.nativeTableSalvo[i] ;
					nativeTableSeqTmp[indexInTmp] = this.nativeTableSeq[i] ;
					nativeTableShotTmp[indexInTmp] = this.nativeTableShot[i] ;
					nativeTableShotIdTmp[indexInTmp] = this.nativeTableShotId[i] ;
					nativeTableGateTmp[indexInTmp] = this.nativeTableGate[i] ;
					nativeTableStartGateTmp[indexInTmp] = this.nativeTableStartGate[i] ;
					if (this.nativeTableSeqBuild != null) {
						nativeTableSeqBuildTmp[indexInTmp] = this.nativeTableSeqBuild[i] ;
						nativeTableShotBuildTmp[indexInTmp] = this.nativeTableShotBuild[i] ;
					}
					if (this.nativeTableCoderStore != null) {
						for (int j = 0; j < this.nativeTableCoderStore.length; j++) {
							nativeTableCoderStoreTmp[j][indexInTmp] = this.nativeTableCoderStore[j][i] ;
						}
					}
					if (this.nativeTableProbePosX1 != null) {
						nativeTableProbePosX1Tmp[indexInTmp] = this.nativeTableProbePosX1[i] ;
						nativeTableProbePosY1Tmp[indexInTmp] = this.nativeTableProbePosY1[i] ;
						nativeTableProbeTetaTmp[indexInTmp] = this.nativeTableProbeTeta[i] ;
					}
					indexInTmp++;
				}

				// recording all new bitmap
				this.nativeTablePixel[i] = this.nativeTablePixel[i-shiftValue] ;
				// Only the slice reference moves, so the cost is per slice rather than per pixel.
				this.nativeTableAmp[i] = this.nativeTableAmp[i-shiftValue] ;
				this.nativeTableTime[i] = this.nativeTableTime[i-shiftValue] ;
				this.nativeTableDepth[i] = this.nativeTableDepth[i-shiftValue] ;
				this.nativeTablePassage[i] = this.nativeTablePassage[i-shiftValue] ;
				this.nativeTableIdTrigger[i] = this.nativeTableIdTrigger[i-shiftValue] ;
				this.nativeTablePosX[i] = this.nativeTablePosX[i-shiftValue] ;
				this.nativeTablePosY[i] = this.nativeTablePosY[i-shiftValue] ;
				this.nativeTablePosT[i] = this.nativeTablePosT[i-shiftValue] ;
				this.nativeTableSalvo[i] = this.nativeTableSalvo[i-shiftValue] ;
				this.nativeTableSeq[i] = this.nativeTableSeq[i-shiftValue] ;
				this.nativeTableShot[i] = this.nativeTableShot[i-shiftValue] ;
				this.nativeTableShotId[i] = this.nativeTableShotId[i-shiftValue] ;
				this.nativeTableGate[i] = this.nativeTableGate[i-shiftValue] ;
				this.nativeTableStartGate[i] = this.nativeTableStartGate[i-shiftValue] ;
				if (this.nativeTableSeqBuild != null) {
					this.nativeTableSeqBuild[i] = this.nativeTableSeqBuild[i-shiftValue] ;
					this.nativeTableShotBuild[i] = this.nativeTableShotBuild[i-shiftValue] ;
				}
				//
				if (this.nativeTableProbePosX1 != null) {
					this.nativeTableProbePosX1[i] = this.nativeTableProbePosX1[i-shiftValue] ;
					this.nativeTableProbePosY1[i] = this.nativeTableProbePosY1[i-shiftValue] ;
					this.nativeTableProbeTeta[i] = this.nativeTableProbeTeta[i-shiftValue] ;
				}
				// multi store coder
				if (this.nativeTableCoderStore != null) {
					for (int j = 0; j < this.nativeTableCoderStore.length; j++) {
						this.nativeTableCoderStore[j][i] = this.nativeTableCoderStore[j][i-shiftValue] ;
					}
				}
				i += increment ;
			}
			//must not clear data in EchoDim
			if (shiftValue > 0) {
				// The second pass covers the freed slices, 0..s-1 for a positive shift or R-1 down
				// to R+s for a negative one, walking opposite to the first pass.
				i = 0 ;
				lastIndex = shiftValue ;
			} else {
				i = this.resolution[0]-1 ;
				lastIndex = this.resolution[0]-1+shiftValue;
			}
			//
			increment = -increment ;
			//
			int x, y;
			final int[] idxPixel = new int[2] ;

			indexInTmp = 0;
			// reuse the saved rows for the freed area, then reset them
			while (i != lastIndex) {
				x = i ;
				// A null entry means nothing was saved for this position (full shift, or |s|
				// greater than R-|s|); the slice then keeps its own array, which no other position
				// shares. Putting saved slices back ends the sharing left by the move loop, so the
				// reset below cannot wipe moved data: with R=5, s=2, slice 0 gets old slice 4 and
				// slice 1 old slice 3.
				if (nativeTablePixelTmp[indexInTmp] != null) {

					// recording all new bitmap
					this.nativeTablePixel[x] = nativeTablePixelTmp[indexInTmp] ;
					this.nativeTableAmp[x] = nativeTableAmpTmp[indexInTmp] ;
					this.nativeTableTime[x] = nativeTableTimeTmp[indexInTmp];
					this.nativeTableDepth[x] = nativeTableDepthTmp[indexInTmp];
					this.nativeTablePassage[x] = nativeTablePassageTmp[indexInTmp];
					this.nativeTableIdTrigger[x] = nativeTableIdTriggerTmp[indexInTmp] ;
					this.nativeTablePosX[x] = nativeTablePosXTmp[indexInTmp] ;
					this.nativeTablePosY[x] = nativeTablePosYTmp[indexInTmp] ;
					this.nativeTablePosT[x] = nativeTablePosTTmp[indexInTmp] ;
					this.nativeTableSalvo[x] = nativeTableSalvoTmp[indexInTmp] ;
					this.nativeTableSeq[x] = nativeTableSeqTmp[indexInTmp] ;
					this.nativeTableShot[x] = nativeTableShotTmp[indexInTmp] ;
					this.nativeTableShotId[x] = nativeTableShotIdTmp[indexInTmp] ;
					this.nativeTableGate[x] = nativeTableGateTmp[indexInTmp] ;
					this.nativeTableStartGate[x] = nativeTableStartGateTmp[indexInTmp] ;
					if (this.nativeTableSeqBuild != null) {
						this.nativeTableSeqBuild[x] = nativeTableSeqBuildTmp[indexInTmp] ;
						this.nativeTableShotBuild[x] = nativeTableShotBuildTmp[indexInTmp] ;
					}
					if (this.nativeTableProbePosX1 != null) {
						this.nativeTableProbePosX1[x] = nativeTableProbePosX1Tmp[indexInTmp] ;
						this.nativeTableProbePosY1[x] = nativeTableProbePosY1Tmp[indexInTmp] ;
						this.nativeTableProbeTeta[x] = nativeTableProbeTetaTmp[indexInTmp] ;
					}
					// multi store coder
					if (this.nativeTableCoderStore != null) {
						for (int j = 0; j < this.nativeTableCoderStore.length; j++) {
							this.nativeTableCoderStore[j][x] = nativeTableCoderStoreTmp[j][indexInTmp] ;
						}
					}
				}
				indexInTmp++;
				idxPixel[0] = x ;
				// set with default value all not computed point
				for (y=0; y < resolY; y++) {
					idxPixel[1] = y ;
					resetData(idxPixel);
				}
				i += increment ;
			}
		}
		//UpDate EchoDim
		this.echoDimHoriz.shiftData(shiftValueAsked);
		this.echoDimVerti.shiftData(shiftValueAsked);
	}

	/**
	 * Writes the default for every table at one pixel: display default for displayCumul, amplitude
	 * 1, time, depth and start gate 32767, passage 0, identifiers -1, and one shared float
	 * constant in every position, probe and coder table; optional tables only when present.
	 */
	private void resetData(int[] idxPixel) {
		int x = idxPixel[0];
		int y = idxPixel[1];
		this.nativeTablePixel[x][y] = GraphicBitmapCriterionV6.getDisplayDefault(this.displayCumul);
		this.nativeTableAmp[x][y] = 1;
		this.nativeTableTime[x][y] = 32767;
		this.nativeTableDepth[x][y] = 32767;
		this.nativeTablePassage[x][y] = 0;
		this.nativeTableIdTrigger[x][y] = -1;
		this.nativeTablePosX[x][y] = 1.2345677e-10F ;
		this.nativeTablePosY[x][y] = 1.2345677e-10F ;
		this.nativeTablePosT[x][y] = 1.2345677e-10F ;
		this.nativeTableSalvo[x][y] = -1;
		this.nativeTableSeq[x][y] = -1;
		this.nativeTableShot[x][y] = -1;
		this.nativeTableShotId[x][y] = -1;
		this.nativeTableGate[x][y] = -1;
		this.nativeTableStartGate[x][y] = 32767;
		if (this.nativeTableSeqBuild != null) {
			this.nativeTableSeqBuild[x][y] = -1;
			this.nativeTableShotBuild[x][y] = -1;
		}
		if (this.nativeTableProbePosX1 != null) {
			this.nativeTableProbePosX1[x][y] = 1.2345677e-10F ;
			this.nativeTableProbePosY1[x][y] = 1.2345677e-10F ;
			this.nativeTableProbeTeta[x][y] = 1.2345677e-10F ;
		}
		if (this.nativeTableCoderStore != null) {
			for (int i = 0; i < this.nativeTableCoderStore.length; i++) {
				this.nativeTableCoderStore[i][x][y] = 1.2345677e-10F ;
			}
		}
	}

	public static void setInfo(CacheBitmapUsV6 map, FillDataV6 data, TableModelDim model, SourceEx sourceFirstUsable, SourceEx sourceOriginal, SourceManagerEx sourceManager) {
		// When the source is not integral over all salvoes, salvo, gate, shot and sequence come
		// from it and peak becomes -1; otherwise data keeps its values.
		if (!sourceOriginal.getSourceIntegraleAllSalvoes()) {
			data.salvo = (short)sourceOriginal.getNumRafale();
			data.gate = (short)sourceOriginal.getNumPorte();
			data.shot = (short)sourceOriginal.getNumTir();
			data.seq = (short)sourceOriginal.getNumSequence();
			data.gate = (short)sourceOriginal.getNumPorte();
			data.peak = -1;
		}
		// The offset arrays are rebuilt on each call, indexed by salvo number 0..nbr-1; with nbr
		// zero they are empty.
		int nbr = sourceManager.getRafalesLength();
		int salvo = sourceOriginal.getNumRafale();
		// The current offsets use the source's own salvo number even when data.salvo was left
		// unchanged, while salvoDefault takes data.salvo as it stands.
		map.offsetAxe1 = sourceManager.getOffsetCartoScanning(salvo) ;
		map.offsetAxe2 = sourceManager.getOffsetCartoIncrement(salvo) ;
		map.salvoDefault = data.salvo ;
		//creation table origine for all raffale
		map.tabOffsetAxe1 = new double[nbr];
		map.tabOffsetAxe2 = new double[nbr];
		for (int i = 0; i < nbr; i++) {
			map.tabOffsetAxe1[i] = sourceManager.getOffsetCartoScanning(i);
			map.tabOffsetAxe2[i] = sourceManager.getOffsetCartoIncrement(i);
		}
	}
}
