/*
 * Turns each TFM fifo packet into a short amplitude grid for the raster algorithm and an ATFM
 * profile polyline for the CAO model, either from live fifo data or from a replay job. initZone
 * sizes the grid and the display bounds from the couplant TFM settings. dataChanged builds two
 * indexer lists on its first call, then copies each indexer's ints into the grid and each profile
 * indexer's floats into profileValuesFloat. computeTfm instead configures jobProfile through
 * initJobProfile and reads the profile from the job buffer. Both paths end in fillProfileValues,
 * which writes the last line of the model's CAO profile, and both read the tfmSettings that
 * initZone fills.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.VueDynamique;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;

/**
 * Describe a TableModel of Tscan profile raw data , inherits from <code>TableModelTscan</code>
 */


public class TableModelTscanProfile extends TableModelTscan {

	/** second fifo list for ATFM profile */
	private FifoIndexerList dataFifoListProfile;

	/** data ATFM profile array from a row/column */
	private float profileValuesFloat[];

	public TableModelTscanProfile(String[] dims,
			TableModelSourceEx tableModelSourceEx, Object source,
			GradientPalette gradientPalette,double pasLigne) {
		super(dims, tableModelSourceEx, source, gradientPalette,pasLigne);
	}

	
    /**
     * calculate area for construct raster and density array
     */
	protected void initZone() {
		// The control-plane offset of the probe shifts only the X bounds, while the Y bounds come
		// straight from the couplant zone; fillProfileValues adds the same offset to profile X so
		// both stay in one frame.
		double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
		tfmSettings = getRafale().getParametresGeneraux()
				.getTFMSettings();
        parametresMilieu=tfmSettings.getTfmParametresCouplant();
		zone2DMilieu = tfmSettings.getZoneMmRawCouplant();
		// Incrust zone
		mins[0] = zone2DMilieu.getMinX() + offsetSonde;
		mins[1] = zone2DMilieu.getMinY();
		maxs[0] = zone2DMilieu.getMaxX() + offsetSonde;
		maxs[1] = zone2DMilieu.getMaxY();
		
		// The grid is indexed [column][row], W columns by H rows from the couplant parameters;
		// dataChanged later passes tfmValues[0].length, that is H, as the row count.
		tfmValues = new short[parametresMilieu.getTFMWidthPt()][parametresMilieu.getTFMHeightPt()];

		// Flat buffer of W*H values that raw fifo ints are copied into before fillTfmValues
		// converts them into tfmValues; it must hold exactly the nbCol*colLength values read in
		// dataChanged.
		tfmValuesInt = new int[parametresMilieu.getTFMWidthPt()*parametresMilieu.getTFMHeightPt()];
	}

	@Override
	protected int getDataDescType() {
		return 53;
	}

	/**
	 * Number of floats in one profile packet: twice the TFM width, one (x, z) pair per point, set
	 * lazily in dataChanged or computeTfm; while it is 0, fillProfileValues computes zero points.
	 */
	private int colLength = 0;
	/**
	 * Transducer position whose third element is added to every profile Z in fillProfileValues.
	 */
	protected double[] posTrad ;
	/**
	 * Replay job for the profile, created once by initJobProfile and reused by every computeTfm
	 * call.
	 */
	protected Job jobProfile;
	/**
	 * Read the TFM amplitudes and the ATFM profile from the fifo data and
	 * update the display.
	 * 
	 * @param outDesc
	 *            Data fifo descriptor.
	 */
	public void dataChanged(FifoOutDesc outDesc) {
		// The whole update, including the lazy creation of both indexer lists, runs under
		// lockTableau.
		synchronized (lockTableau) {
			try {
				// compute Tfm values array from data
				if (dataFifoList == null) {
					dataFifoList = sourceUS.getIndexerFactory().createTscanProfileIndexer(outDesc, TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
					int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
					// Only the value 1 switches the display direction.
					directionInverse = (sensCs == 1);
				}
				// for calculation of ATFM profile
				if (dataFifoListProfile == null){
					// The profile indexer and its buffers are built on the first call even when
					// the early returns below then skip the update.
					posTrad  = VueDynamique.getPositionTraducteur(true);
					colLength = tfmSettings.getTfmParametresCouplant().getTFMWidthPt()*2;
					profileValuesFloat = new float[colLength];
					dataFifoListProfile = sourceUS.getIndexerFactory().createAtfmProfileIndexer(outDesc,TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
				}
				// Nothing is read while no indexer exists or while the source model has no
				// consumers.
				if (dataFifoList.size() == 0) {
					return;
				}
				if (!tableModelSourceEx.hasConsumers()) {
					return;
				}
				// With several indexers, each one overwrites tfmValuesInt and tfmValues, so the
				// grid handed on after the loop is the last indexer's.
				for (FifoIndexer indexer : dataFifoList) {
					// Get index
					int nbCol = parametresMilieu.getTFMWidthPt();
					// This local shadows the field inside this loop only; the profile loop below
					// reads the field, which holds 2*W floats.
					int colLength = parametresMilieu.getTFMHeightPt();
					DataDesc ddTfm = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
                    // Copies W*H ints starting at this indexer's offset in the shared fifo buffer.
                    ByteBufferUtil.get(tfmValuesInt, 0, nbCol*colLength, outDesc.fifoData.buff, ddTfm.offset); 
                    
                    fillTfmValues(tfmValuesInt, tfmValues);
                    
                    
				}
				// give the array to raster algorithm if able
				graphicAlgo.setAmplitudes(tfmValues);
				graphicAlgo.setRows(tfmValues[0].length);
				// Amplitudes are always handed to the algorithm, but pixels are refreshed and
				// listeners told only once a pixel memo exists.
				if (tableauPixelMemo != null) {
					graphicAlgo.fillPixelsAmplitude(tableauPixelMemo, this,
							areaDisplayed, 1);
					fireTableDataChanged();
				}
				for (FifoIndexer indexer : dataFifoListProfile) {
					DataDesc ddTfm = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
					// Each profile packet overwrites profileValuesFloat and is written into the
					// CAO line at once, with job=false so pairs start at index 0.
					ByteBufferUtil.get(profileValuesFloat, 0, colLength, outDesc.fifoData.buff, ddTfm.offset);
					fillProfileValues(profileValuesFloat,false);
				}
			} catch (Exception e) {
				// Any failure, such as a bad offset into the fifo buffer, leaves as an unchecked
				// AppliRuntimeException and releases the lock.
				throw new AppliRuntimeException(e);
			}
		}
	}
	/**
     * Copy the ATFM profile points into the last CAO line of the model
     * @param profileValuesFloat profile values read as (x, z) pairs
     * @param job true when the values come from the job buffer
     */
	private void fillProfileValues(float[] profileValuesFloat,boolean job) {
		// fill values for CAO ATFM
		
		ModelCAO2DEx model = (ModelCAO2DEx)getRafale().getParametresGeneraux().getModelCAO2D();
		double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
		
		if (model.getModelATFMProfile() != null) {
			// Only the last line of these sensor-frame lines is written here.
			double[][][] caoLines = model.getModelATFMProfile().getModelCAOLinesInCapteurRepere();
			// When no lines exist yet, the profile is sized to colLength/2 points and its bounds
			// are reset; caoLines stays null for this call, so no point is written until a later
			// one.
			if (caoLines == null) {
				model.getModelATFMProfile().setNbPtProfile(colLength/2);
				model.getModelATFMProfile().resetBounds();
			}
			// Pair layout depends on the source: job buffers hold x at 2i+1 and z at 2i+2, fifo
			// data x at 2i and z at 2i+1. With W=4 and colLength=8, fifo data gives 4 points read
			// up to index 7, and job data gives 3 points read up to index 6, because the loop
			// stops at nbPts-offsetX.
			int offsetX = 1;
			int offsetY = 2;
			if (job){
				offsetX = 1;
				offsetY = 2;
			}
			else{
				offsetX = 0;
				offsetY = 1;
			}
			if (caoLines != null) {
				// last array store the measurement
				int ln = caoLines.length -1;
				int nbPts = colLength/2;
				double lastXNotNan = Double.NaN;
				double lastZNotNan = Double.NaN;
				int indexFirstNotNan = -1;
				double firstXNotNan = Double.NaN;
				double firstZNotNan = Double.NaN;
				// Profile Z is relative to probe centre 0; adding that centre's Z and then
				// posTrad[2] gives the model Z.
				float posZTrad = (float)getRafale().getRepereSonde().getPositionCentreSondes(0).getPosZ();
				for (int i =  0; i < nbPts-offsetX; i++) {
					float z = profileValuesFloat[i*2+offsetY]+posZTrad;
					// A NaN Z repeats the previous valid point, which is still NaN if none has
					// been seen yet, so the line has no gaps.
					if (Float.isNaN(z)) {
						caoLines[ln][0][i] = lastXNotNan;
						caoLines[ln][1][i] = lastZNotNan;
					}
					else {
						float x = profileValuesFloat[i*2+offsetX];
						caoLines[ln][0][i] = x+offsetSonde;
						caoLines[ln][1][i] = posTrad[2]+z;
						lastXNotNan = caoLines[ln][0][i];
						lastZNotNan = caoLines[ln][1][i];
						if (indexFirstNotNan == -1) {
							indexFirstNotNan = i;
							firstXNotNan = caoLines[ln][0][i];
							firstZNotNan = caoLines[ln][1][i];
						}
					}
				}
				// Leading NaN points are back-filled with the first valid point, so Z = NaN, NaN,
				// 5, NaN makes points 0, 1 and 3 equal to point 2. If every Z is NaN,
				// indexFirstNotNan is -1, this loop runs zero times and the line stays NaN.
				if (indexFirstNotNan != 0) {
					for (int i = 0; i < indexFirstNotNan  ; i++) {
						caoLines[ln][0][i] = firstXNotNan;
						caoLines[ln][1][i] = firstZNotNan;
					}
				}
			}
		}
		
	}


	/**
	 * Method that has to calculate Tfm values and the ATFM profile.
	 * 
	 */
	protected void computeTfm(int col, int row) throws AppliException {
		super.computeTfm(col, row);
		// initJobProfile always leaves jobProfile non-null, even when it returns before
		// configuring the job during acquisition or without an accessor.
		initJobProfile(null);
		if (jobProfile != null){
			
			// for calculation of ATFM profile
			if (profileValuesFloat == null){
				colLength = tfmSettings.getTfmParametresCouplant().getTFMWidthPt()*2;
				posTrad  = VueDynamique.getPositionTraducteur(true);
				profileValuesFloat = new float[colLength];
			}
			jobProfile.readData();
			// A null buffer skips the profile update; otherwise 2*W floats are read from the
			// buffer's start and written with job=true.
			if (jobProfile.getBuffer()!=null) {
				ByteBufferUtil.get(profileValuesFloat, 0, colLength, jobProfile.getBuffer(),0);

				fillProfileValues(profileValuesFloat,true);
				
			}
		}
	}

	

	/**
	 * Configures jobProfile to read one profile of 2*W floats, with data type 54 rather than the
	 * 53 of getDataDescType, for the current gate and salvo at the current coder position, and
	 * chooses between a synchronous and a threaded read.
	 */
	protected void initJobProfile(IntervalND area) throws AppliException {
		if (jobProfile == null) {
			jobProfile = new Job();
		}
		Job job = jobProfile;
		// During acquisition, or without an acquisition accessor, the job keeps its previous
		// settings.
		if (getEnAcquisition()) {
			return;
		}
		if (sm.getAcqAccessor() == null) {
			return;
		}
		job.addJobListener(this);
		job.setAcqAccessorOwner(sm);
		job.setDisplayable(this);
		int indiceBigle = sourceUS.getNumBigle();
		int indicePorte = sourceUS.getNumPorte();
		int indiceRafale = sourceUS.getNumRafale();
		int indiceSkew = sourceUS.getNumSkew();
		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		consign.bigleIndex= indiceBigle;
		consign.skewIndex=indiceSkew;
		consign.indexerBase = sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();

		int nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();
		// The position array is reallocated only when the number of carto axes changes; with one
		// axis, yCour stays 0.
		if (posCartoVal == null || posCartoVal.length != nbCartoAxis) {
			posCartoVal = new float[nbCartoAxis];
		}

		// positions
		float xCour;
		float yCour = 0;
		xCour = (float) sourceUS.getPosCoderPrimary();
		if (nbCartoAxis > 1) {
			yCour = (float) sourceUS.getPosCoderSecondary();
		}
		job.setIdInArray(0);
		job.setGateId(indicePorte);
		job.setDataDescType(54);
		job.setArrayLength(tfmSettings.getTfmParametresCouplant().getTFMWidthPt()*2);

		// Physical shot numbers of the indexers that belong to the current salvo are stored in
		// iteration order, and entries of shots beyond the number found stay 0.
		Iterable<LogicalIndexerUT> listIndex= sourceUS.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
        int nbVal = sourceUS.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()),sourceUS.getNumRafale());
        int[] shots = null;
			shots = new int[nbVal];
		RafaleEx raf = getRafale();
		int numRafale = sourceUS.getNumRafale();
		int idxShot = 0;
		for (LogicalIndexerUT index:listIndex) {
			if (index.indexSalvo!=numRafale) {
				continue;
			}
			int indexPhy = raf.getNumTirPhysique(
					index.indexSequence,
					index.indexShot);
			shots[idxShot] = indexPhy;
			idxShot ++;
		}
		job.setShots(shots);
		posCartoVal[0] = xCour;
		if (nbCartoAxis > 1) {
			posCartoVal[1] = yCour;
		}
		job.setPosCartoVal(posCartoVal);
			job.setIdInData(0);

		// read synchronously unless the position has changed

			job.setReadInThread(false);
		startJob = true;
		if (areaChanged
				|| indiceRafale != oldIndiceRafale
				|| Float.compare(xCour, oldXcour) != 0
				|| Float.compare(yCour, oldYcour) != 0) {
			// update job if position has changed
			oldXcour = xCour;
			oldYcour = yCour;

				job.setReadInThread(true);
			oldIndiceRafale = indiceRafale;
		}
		// The pending-notification counter is decremented but never below zero.
		if (fireTableDataChanged > 0) {
			fireTableDataChanged--;
		}
	}
}
