/*
 * Builds a C-scan image by moving each ultrasonic shot's sample to a corrected 2D position and
 * painting a brush-sized rectangle into a bitmap cache and an export grid. initRayPath loads the
 * per-source, per-shot ray paths and gate starts. Two paths then share correctPosData and
 * BrushPainter: computeCscan replays every stored frame of a job, and dataChanged paints live FIFO
 * output between ModelStartAcqui and ModelEndAcqui. Both paths reuse the same correctionContext,
 * scratch points and rectangle. initRayPath must run before either path, because correctPosData
 * and the painters index tabRayPath and gateStart.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.TypeRayPathUT;
import fr.m2m.lib.maths.geom3D.Point3D;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.lib.mechanicaltransformer.geom.MechanicalPoint3D;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.maths.PolarCartoUtil;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.beans.PropertyVetoException;

public class CscanCorrectionDelegate 
{
	
	/**
	 * Callbacks the owning view implements so this delegate can read configuration, acquisition
	 * data, mechanical poses and display bounds, and can paint into the bitmap and report
	 * progress.
	 */
	public interface CscanSource
	{
		public SourceManagerEx getSourceManager();
		public SourceEx getMainSource();
		public SourceEx[] getSources();
		public ReglagesUs getReglageUs();
		public boolean isPostBuild(SourceEx source);
		public int[] getAbsolutShotBuildId();
		public int[] getShotsId();
		public Job getJob();
		public int getNbDatasDisplay();
		public int getNbDatasDisplaySource(SourceEx source);
		public TypeViewGeneric getTypeView();
		public TypeRayPathUT getTypeRayPath(SourceEx source);
		
		public double[] getPosSequencesRealX(int ind);
		public double[] getPosSequencesRealY(int ind);
		public Brush getBrush(int ind);
		public void resetBrush();
		
		public boolean isTableModelBitmap();
		public CacheBitmapUsV6 getBitmap();
		public void setBitmap(CacheBitmapUsV6 cache);
		
		public boolean isCscanDistance();
		public boolean isDistanceHD();
		public ModelConcatProb getModelProbe();
		public MechanicalTransformateur[] getMechanicalTransformation(int trameId, int nbDatas);
		public MechanicalTransformateur getMechanicalTransformation(FifoOutDesc outDesc, int indexSource, int shotAbsId);
		public boolean isCscanRotationX();
		public boolean isCscanRotationY();
		public default boolean isCircular()
		{
			return false;
		}
		public double validRotationValueX(double xRot);
		public double validRotationValueY(double yRot);
		public IntervalND getBounds();
		public double[] getMinDisplay();
		public double[] getMaxDisplay();
		public double getColStep(int index);
		public double getRowStep(int index);
		public short[][] getGridExport();
		
		public void fill(CacheBitmapUsV6 bitmapCacheUsV6, Rectangle2D zone, GraphicBitmapUSV6.FillDataV6 data);
		public void updateProgressBarValue(double value);
		public void fireValueReached(double value);
		public float getTimeAbsolut(SourceEx sourceCour, int shotAbsId, short time);
		public float getTimeRelative(SourceEx sourceCour, int shotAbsId, short time);
		public boolean isGateSynchro(SourceEx sourceCour);
		public short getGateStart(SourceEx sourceCour, int shotAbsId);
		public Object getLockArray();
		public TableModelCscan.DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc);
		public boolean isScrolling();
		public void updateIntervalScroll(float xMin, float xMax, float yMin, float yMax);
	}
	
	/**
	 * Brush size per source, in display units; paint divides it by the millimetres-per-pixel ratio
	 * to get the painted rectangle.
	 */
	public static class Brush
	{
		public double sizeX;
		public double sizeY;
	}
	
	/**
	 * Pose of one source for one frame or shot: getTranslation feeds
	 * correctionContext.mecaTransfo, getRotation feeds probeTransfo, and the position and angle
	 * getters fill the plain, non-corrected fields of the fill data.
	 */
	public interface MechanicalTransformateur
	{
		public Transformation3D getTranslation();
		public Transformation3D getTranslationOffsetCarto();
		public Transformation3D getRotation();
		public Transformation3D getRotationOffsetCarto();
		public void setPosMeca(double x, double y, double z);
		public double getPosX();
		public double getPosY();
		public double getPosZ();
		public double getAngleZ();
		public void fillCoderStores(float[] stores);
	}
	
	/**
	 * Selects the ray path (numSource, shotAbsInSalvo) and the two transforms that correctPosData
	 * applies; it is mutated in place before each sample.
	 */
	public static class CorrectionContext
	{
		int numSource;
		int shotAbsInSalvo;
		Transformation3D probeTransfo;
		Transformation3D mecaTransfo;
		CscanSource source;
	}
	
	/**
	 * Indexed as [source][shot within salvo]; null until initRayPath runs.
	 */
	protected RayPath3DProvider.RayPath3DIndexed[][] tabRayPath;

	
	/**
	 * Scratch points reused for every sample, so correctPosData must not run on two threads at
	 * once.
	 */
	protected MechanicalPoint3D _p3dTmp = new MechanicalPoint3D();
	protected Point3D pt3d = new Point3D(0, 0, 0, 0);
	protected RayPath3DProvider rayPathProvider;

	protected TableModelCscan.DataIndexerCscan dataIndexerCscan;

	protected GraphicBitmapUSV6.FillDataV6 dataAcqui;

	protected float[] tabCarto = new float[2];

	/**
	 * Two-slot buffer for ByteBufferUtil.get; dataChanged reads one short at a time into slot 0.
	 */
	protected short[] tabVal = new short[2];
	protected Point3D _offsetTranslation = new Point3D(0, 0, 0);
	
	/**
	 * Gate start per source and per shot index within that source, rebuilt by initRayPath and by
	 * computeCscan.
	 */
	protected short[][] gateStart;
	/**
	 * Reused for every brush stroke; it is overwritten in paint just before each fill call.
	 */
	protected Rectangle2D zonePaint = new Rectangle2D(0, 0, 0, 0);
	
	/**
	 * computeCscan sets computeInProgress for its whole duration, and its frame loop polls
	 * stopCompute and exits early when that flag is set.
	 */
	private boolean computeInProgress = false;
	private boolean stopCompute = false;
	
	protected CorrectionContext correctionContext = new CorrectionContext();
	/**
	 * Bitmap tables captured by computeCscan only when the map has fillCscanAndEchoDim set.
	 */
	protected short[][] tableauPixel;
	protected short[][] tableauPixelBis;
	protected short[][] tableauPixelDistanceHD;
	/**
	 * Peak amplitude, distance and HD distance for every shot of one frame, indexed by the
	 * frame-wide shot counter shotIdAbs.
	 */
	protected short[] peakAmplitudes;
	protected short[] peakDistances;
	protected short[] peakDistancesHD;
	protected BrushPainter brushPainter = new BrushPainter();
	
	/**
	 * Finds the 3D point reached at data.timeAbsolut along the selected ray path, then converts it
	 * to positionCorrectedX/Y in one of three ways: rotation about X, rotation about Y, or plain
	 * Cartesian. The same data object is updated and returned.
	 */
	public GraphicBitmapUSV6.FillDataV6 correctPosData(CorrectionContext context, GraphicBitmapUSV6.FillDataV6 data)
	{
		_p3dTmp = tabRayPath[context.numSource][context.shotAbsInSalvo].rayPath.getPoint3D(_p3dTmp, data.timeAbsolut);
		pt3d.set(_p3dTmp.getX(), _p3dTmp.getY(), _p3dTmp.getZ());
		// probeTransfo holds the source's rotation; its result is only used by the Cartesian
		// branch below.
		pt3d = context.probeTransfo.transform(pt3d);

		// Both rotation modes rebuild pt3d from the raw ray-path point with Z negated before the
		// polar conversion.
		if (context.source.isCscanRotationX()) 
		{
			pt3d.set(_p3dTmp.getX(), _p3dTmp.getY(), -_p3dTmp.getZ());
			pt3d = PolarCartoUtil.cartoToPolar(pt3d);
			// The angular axis is 90 minus the polar Y component; for example, a polar Y of 30
			// gives X = 60 before the translation is added.
			data.positionCorrectedX = (float) (90 - pt3d.getY());
			data.positionCorrectedY = (float) pt3d.getZ();

			// mecaTransfo holds only the source translation, so this shifts the polar coordinates
			// by the probe offset.
			pt3d = context.mecaTransfo.getTranslation(pt3d);
			data.positionCorrectedX += pt3d.getX();
			data.positionCorrectedY += pt3d.getY();
			// Only the angular axis is normalised by the source; the other axis keeps the raw sum.
			data.positionCorrectedX = (float) context.source.validRotationValueX(data.positionCorrectedX);
		} 
		else if (context.source.isCscanRotationY())
		{
			pt3d.set(_p3dTmp.getX(), _p3dTmp.getY(), -_p3dTmp.getZ());
			pt3d = PolarCartoUtil.cartoToPolar(pt3d);

			data.positionCorrectedX = (float) pt3d.getZ();
			data.positionCorrectedY = (float) (90 - pt3d.getY());

			pt3d = context.mecaTransfo.getTranslation(pt3d);
			data.positionCorrectedX += pt3d.getX();
			data.positionCorrectedY += pt3d.getY();
			data.positionCorrectedY = (float) context.source.validRotationValueY(data.positionCorrectedY);
		}
		else
		{
			// Cartesian mode applies the translation transform to the rotated point.
			pt3d = context.mecaTransfo.transform(pt3d);
			
			// Circular parts map Z to the display X axis and X to the display Y axis, instead of
			// X/Y.
			if (context.source.isCircular()) 
			{
				data.positionCorrectedX = (float) pt3d.getZ();
				data.positionCorrectedY = (float) pt3d.getX();
			}
			else
			{
				data.positionCorrectedX = (float) pt3d.getX();
				data.positionCorrectedY = (float) pt3d.getY();
			}
			
		}

		return data;
	}
	
	/**
	 * Busy-waits in 5 ms steps until computeCscan's finally block clears computeInProgress. The
	 * flag stays true afterwards, and only initRayPath clears it, so a later computeCscan
	 * processes no frames unless initRayPath runs first.
	 */
	public void stopCompute()
	{
		while (computeInProgress) 
		{
			stopCompute = true;
			ToolThread.sleep(5);
		}
	}

	/**
	 * Stops any running computeCscan the same way stopCompute does, then reloads ray paths and
	 * gate starts for the current sources.
	 */
	public void initRayPath(CscanSource source)
	{
		while (computeInProgress)
		{
			stopCompute = true;
			ToolThread.sleep(10);
		}

		rayPathProvider = new RayPath3DProvider(source.getSourceManager(), source.getMainSource());
		tabRayPath = rayPathProvider.getRayPathBySource(source);

		SourceEx[] tabSource = source.getSources();
		gateStart = new short[tabSource.length][];
		for (int numSource = 0; numSource < tabSource.length; numSource++)
		{
			int nbShots = source.getNbDatasDisplaySource(tabSource[numSource]);
			gateStart[numSource] = new short[nbShots];
			for (int shotId = 0; shotId < nbShots; shotId++)
			{
				gateStart[numSource][shotId] = source.getGateStart(tabSource[numSource], shotId);
			}
		}

		// Cleared last, so a new computeCscan may proceed only once the new ray paths and gate
		// starts are in place.
		stopCompute = false;
	}

	
	
	/**
	 * Bounding box of every trajectory point of every source, or null before initRayPath. With no
	 * points, the mins stay +infinity and the maxs stay -infinity. Example: points (1,2,3) and
	 * (4,-1,0) give mins (1,-1,0) and maxs (4,2,3).
	 */
	public IntervalND getInterval3D()
	{
		if (tabRayPath == null)
			return null;
		IntervalNDImplEx inter = new IntervalNDImplEx();
		double zMin, yMin, xMin, zMax, yMax, xMax;
		zMin = yMin = xMin = Double.POSITIVE_INFINITY;
		zMax = yMax = xMax = Double.NEGATIVE_INFINITY;

		for (RayPath3DProvider.RayPath3DIndexed[] tabSource : tabRayPath)
		{
			for (RayPath3DProvider.RayPath3DIndexed rayPath : tabSource)
			{
				double[] traj = rayPath.rayPath.getTrajectory();

				// Trajectories are flat x,y,z triples, so the loop walks getPointLength() points
				// in steps of 3.
				int nbPt = rayPath.rayPath.getPointLength() * 3;
				for (int i = 0; i < nbPt; i += 3)
				{
					if (xMin > traj[i])
					{
						xMin = traj[i];
					}
					if (xMax < traj[i])
					{
						xMax = traj[i];
					}
					if (yMin > traj[i + 1])
					{
						yMin = traj[i + 1];
					}
					if (yMax < traj[i + 1])
					{
						yMax = traj[i + 1];
					}
					if (zMin > traj[i + 2])
					{
						zMin = traj[i + 2];
					}
					if (zMax < traj[i + 2])
					{
						zMax = traj[i + 2];
					}
				}
			}
		}

		// On a veto the exception is only printed, and the interval is returned with whatever
		// bounds were accepted.
		try
		{
			inter.setMins(new double[] { xMin, yMin, zMin });
			inter.setMaxs(new double[] { xMax, yMax, zMax });
		} catch (PropertyVetoException pve)
		{
			pve.printStackTrace();
		}

		return inter;
	}
	
	/**
	 * Same bounding box as getInterval3D(), restricted to one source; indexSource must be a valid
	 * first index of tabRayPath.
	 */
	public IntervalND getInterval3D(int indexSource)
	{
		if (tabRayPath == null)
			return null;
		IntervalNDImplEx inter = new IntervalNDImplEx();
		double zMin, yMin, xMin, zMax, yMax, xMax;
		zMin = yMin = xMin = Double.POSITIVE_INFINITY;
		zMax = yMax = xMax = Double.NEGATIVE_INFINITY;

		{
			RayPath3DProvider.RayPath3DIndexed[] tabSource = tabRayPath[indexSource];
			for (RayPath3DProvider.RayPath3DIndexed rayPath : tabSource)
			{
				double[] traj = rayPath.rayPath.getTrajectory();

				int nbPt = rayPath.rayPath.getPointLength() * 3;
				for (int i = 0; i < nbPt; i += 3)
				{
					if (xMin > traj[i])
					{
						xMin = traj[i];
					}
					if (xMax < traj[i])
					{
						xMax = traj[i];
					}
					if (yMin > traj[i + 1])
					{
						yMin = traj[i + 1];
					}
					if (yMax < traj[i + 1])
					{
						yMax = traj[i + 1];
					}
					if (zMin > traj[i + 2])
					{
						zMin = traj[i + 2];
					}
					if (zMax < traj[i + 2])
					{
						zMax = traj[i + 2];
					}
				}
			}
		}

		try
		{
			inter.setMins(new double[] { xMin, yMin, zMin });
			inter.setMaxs(new double[] { xMax, yMax, zMax });
		} catch (PropertyVetoException pve)
		{
			pve.printStackTrace();
		}

		return inter;
	}

	
	/**
	 * Replays every stored frame of the job. For each frame it reads the peak values and
	 * mechanical poses, walks each source's shots with a frame-wide counter shotIdAbs, corrects
	 * and paints valid samples, then stores the bitmap. Progress goes to the source at most every
	 * 100 ms.
	 */
	public void computeCscan(CscanSource source) throws AppliException
	{
		try
		{
			computeInProgress = true;

			long timeCour = System.currentTimeMillis();
			int progress = 0;

			correctionContext.mecaTransfo = new Transformation3D();
			correctionContext.probeTransfo = new Transformation3D();
			correctionContext.source = source;

			int nbShots = 0;
			int[] shotsId = source.getAbsolutShotBuildId();
			int[] shotIds = source.getShotsId();

			Job job = source.getJob();

			int nbDatas = source.getNbDatasDisplay();
			int nbTrame = job.getNbTrame(nbDatas, job.getHasTrajSecondaire());

			
			SourceEx[] tabSource = source.getSources();

			// Post-built main sources look up their ultrasonic properties by absolute build shot
			// ids, other sources by plain shot ids.
			boolean isPostBuild = source.isPostBuild(source.getMainSource());
			ControleZoneEx.dataUs refUs = ((ControleZoneEx) source.getReglageUs().getControle().getControleZones(0)).getUSPropertyFromAbsolutePhysicalShotsIds(isPostBuild ? shotsId : shotIds, source.getSources(), null, source.getSourceManager());

			// Sized to nbDatas, which is the number of shots per frame across all sources.
			resetPeakArrays(nbDatas);

			CacheBitmapUsV6 map = source.getBitmap();
			brushPainter.setCscanSource(source, map);

			GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(source.getMainSource());

			map.getResolution();

			map.getStatistic().countTriggerCalculed = nbTrame;

			if (map.fillCscanAndEchoDim)
			{
				tableauPixel = map.getRaster();
				// In distance mode the secondary table is the amplitude table, otherwise it is the
				// time table.
				tableauPixelBis = source.isCscanDistance() ? map.nativeTableAmp : map.nativeTableTime;
				if (source.isDistanceHD())
					tableauPixelDistanceHD = map.nativeTableTimeHd;
			}
			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();

			ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);

			AcqAccessor.ResultRequest rr = job.getBufferResultRequest();

			Point3D offsetTranslation = new Point3D(0, 0, 0);

			int shotIdAbs;

			int[] nbShotSource = new int[tabSource.length];
			gateStart = new short[tabSource.length][];
			
			for (int numSource = 0; numSource < tabSource.length; numSource++)
			{
				nbShotSource[numSource] = source.getNbDatasDisplaySource(tabSource[numSource]);

				nbShots = nbShotSource[numSource];

				gateStart[numSource] = new short[nbShots];
				for (int shotId = 0; shotId < nbShots; shotId++)
				{
					gateStart[numSource][shotId] = source.getGateStart(tabSource[numSource], shotId);
				}
			}
			

			int nbCoderToStore = 0;
			float[] codersSupp = null;
			// The loop ends early once stopCompute is set; the bitmap is still stored with the
			// frames painted so far.
			for (int iTrame = 0; iTrame < nbTrame && !stopCompute; iTrame++)
			{
				MechanicalTransformateur[] mecaTransfo = source.getMechanicalTransformation(iTrame, nbDatas);

				job.getPeakValues(iTrame, nbDatas, job.getHasTrajSecondaire(), peakAmplitudes, peakDistances, peakDistancesHD);

				data.indexTrigger = AcqAccessor.ResultRequest.getIndexTrigger(rr, iTrame);

				// Extra coder values are packed, so they are spread only into the slots whose
				// axisStore flag is set; for example, axisStore {false,true,true} with codersSupp
				// {a,b} puts a in slot 1 and b in slot 2.
				if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0)
				{
					codersSupp = job.getCodersStore(iTrame, job.getShots().length, job.getHasTrajSecondaire(), axisDescriptor.nbCodersToStore);
				}

				// shotIdAbs restarts at 0 each frame and runs across all sources, indexing refUs
				// and the peak arrays.
				shotIdAbs = 0;
				nbCoderToStore = 0;
				if (codersSupp != null)
				{
					for (int i = 0; i < data.positionCoderStore.length; i++)
					{
						if (axisDescriptor.axisStore[i])
						{
							data.positionCoderStore[i] = codersSupp[nbCoderToStore++];
						}
					}
				}

				for (int numSource = 0; numSource < tabSource.length; numSource++)
				{
					MechanicalTransformateur mTransfo = mecaTransfo[numSource];

					correctionContext.mecaTransfo.setEqualTo(mTransfo.getTranslation());

					data.salvo = (short) refUs.salvo[shotIdAbs];

					nbShots = nbShotSource[numSource];

					// Caps the shot count at the size of the refUs arrays.
					if (nbShots > refUs.seq.length)
					{
						nbShots = refUs.seq.length;
					}
					for (int shotId = 0; shotId < nbShots; shotId++)
					{
						data.positionPrimary = (float) mTransfo.getPosX();
						data.positionSecondary = (float) mTransfo.getPosY();

						data.seq = (short) refUs.seq[shotIdAbs];
						data.shot = (short) refUs.shot[shotIdAbs];

						data.seqBuild = (short) refUs.seqBuild[shotIdAbs];
						data.shotBuild = (short) refUs.shotBuild[shotIdAbs];

						// Runs per shot after the frame-level coder spread, so the pose can
						// overwrite those slots.
						mTransfo.fillCoderStores(data.positionCoderStore);

						offsetTranslation = correctionContext.mecaTransfo.getTranslation(offsetTranslation);
						data.probX1 = (float) offsetTranslation.getX();
						data.probY1= (float) offsetTranslation.getY();
						data.probTeta = (float) mTransfo.getAngleZ();

						correctionContext.numSource = numSource;
						correctionContext.shotAbsInSalvo = shotId;
						correctionContext.probeTransfo.setEqualTo(mTransfo.getRotation());
						data.criterion.amplitude = peakAmplitudes[shotIdAbs];
						data.criterion.time = peakDistances[shotIdAbs];
						data.startGate = gateStart[numSource][shotId];

						
						// Gate-synchronised sources convert the peak time relative to the gate;
						// other sources convert it to absolute time.
						if (source.isGateSynchro(tabSource[numSource]))	data.timeAbsolut = source.getTimeRelative(tabSource[numSource], shotId, data.criterion.time);
						else data.timeAbsolut = source.getTimeAbsolut(tabSource[numSource], shotId, data.criterion.time);

						// Samples with a particular amplitude value are neither corrected nor
						// painted, but shotIdAbs still advances so later shots keep their indices.
						if (!GatesDll.isAmplitudeParticularValue(data.criterion.amplitude))
						{
							data = correctPosData(correctionContext, data);

							if (source.isDistanceHD())
								data.timeHd = peakDistancesHD[shotIdAbs];

							brushPainter.paint(numSource, map, data);
						}

						shotIdAbs++;
					}
				}
				progress++;

				long time = System.currentTimeMillis();
				// Throttles progress updates to one every 100 ms or more; for example, 25 of 100
				// frames done reports 0.25.
				if (time - timeCour >= 100)
				{
					double progressCall = (double) progress / nbTrame;
					source.updateProgressBarValue(progressCall);
					timeCour = time;
				}
			}
			// The bitmap is stored here, after the loop, whether it finished or was stopped.
			source.setBitmap(map);

			source.updateProgressBarValue(1.0);

		} catch (Exception e)
		{
			// On failure the bitmap is cleared; in scenario mode the error is swallowed, otherwise
			// it is rethrown wrapped.
			source.setBitmap(null);
			if (!ScenarioServer.getModeScenario())
			{
				throw new RuntimeException("error during build : " + e, e);
			}
		}
		finally
		{
			// Always cleared, so stopCompute and initRayPath never wait forever after an
			// exception.
			computeInProgress = false;
		}
	}

	/**
	 * Reallocates each array only when its length differs from nbDatas; arrays of the right length
	 * are reused without clearing, since getPeakValues refills them every frame.
	 */
	protected void resetPeakArrays(int nbDatas)
	{
		if (peakAmplitudes == null || peakAmplitudes.length != nbDatas)
			peakAmplitudes = new short[nbDatas];

		if (peakDistances == null || peakDistances.length != nbDatas)
			peakDistances = new short[nbDatas];

		if (peakDistancesHD == null || peakDistancesHD.length != nbDatas)
			peakDistancesHD = new short[nbDatas];
	}

	/**
	 * Maps corrected positions to the export grid and to bitmap pixel rectangles, using display
	 * bounds cached by setCscanSource.
	 */
	protected class BrushPainter
	{
		CscanSource cscanSource = null;
		double[] mins;
		double[] maxs;
		int[] resol;
		Brush brush;
		double mmParPixX, mmParPixY;
		
		public BrushPainter() {}
		
		/**
		 * Must be called before paint, and again whenever the display bounds or the map resolution
		 * change. Example: a span of 200 over 400 pixels gives 0.5 units per pixel.
		 */
		public void setCscanSource(CscanSource src, CacheBitmapUsV6 map)
		{
			cscanSource = src;
			mins = src.getMinDisplay();
			maxs = src.getMaxDisplay();
			resol = map.getResolution();

			mmParPixX = (maxs[0] - mins[0]) / resol[0];
			mmParPixY = (maxs[1] - mins[1]) / resol[1];
		}

		/**
		 * Writes one value into the export grid cell holding the sample, then fills a brush-sized
		 * pixel rectangle centred on the sample through the source.
		 */
		public void paint(int numSource, CacheBitmapUsV6 map, GraphicBitmapUSV6.FillDataV6 data)
		{

			double minX = mins[0];
			double stepX = cscanSource.getRowStep(0);
			double minY = mins[1];
			double stepY = cscanSource.getColStep(0);

			// The row step drives X and the column step drives Y. Math.floor gives negative
			// indices for positions below the minimum, so those samples are not exported.
			int indexX = (int) Math.floor((data.positionCorrectedX- minX) / stepX);
			int indexY = (int) Math.floor((data.positionCorrectedY- minY) / stepY);

			short[][] gridExport = cscanSource.getGridExport();
			
			brush = cscanSource.getBrush(numSource);
			
			// Writes that fall outside the grid are dropped; rows may differ in length, so Y is
			// checked against the row's own length.
			if (indexX >= 0 && indexX < gridExport.length && indexY >= 0 && indexY < gridExport[indexX].length)	
			{
				gridExport[indexX][indexY] = cscanSource.isCscanDistance() ? data.criterion.time : data.criterion.amplitude;
			}

			// Unlike the grid index, the pixel bounds use int casts, which truncate toward zero
			// instead of flooring.
			double posPixelY = (data.positionCorrectedY- mins[1]) / mmParPixY;
			double deltaPixelY = Math.abs(brush.sizeY / mmParPixY);

			// Example: posPixelY 10.2 and deltaPixelY 4 give Y1 = 8 and Y2 = 13; the +1 makes the
			// upper bound cover the last partial pixel.
			zonePaint.Y1 = (int) (posPixelY - deltaPixelY / 2);
			zonePaint.Y2 = (int) (posPixelY + deltaPixelY / 2) + 1;

			// X subtracts half the brush size in display units before dividing by units per pixel.
			zonePaint.X1 = (int) ((data.positionCorrectedX- minX - brush.sizeX / 2) / mmParPixX);
			zonePaint.X2 = (int) ((data.positionCorrectedX- minX + brush.sizeX / 2) / mmParPixX) + 1;

			cscanSource.fill(map, zonePaint, data);
		}
	}

	/**
	 * Package-level access to the ray paths loaded by initRayPath; null before that call.
	 */
	RayPath3DProvider.RayPath3DIndexed[][] getRayPathIndexed()
	{
		return tabRayPath;
	}
	
	RayPath3DProvider.RayPath3DIndexed[] getRayPathIndexed(int indexSource)
	{
		return tabRayPath[indexSource];
	}

	/**
	 * Paints the shots of one live FIFO output block. It reads amplitude and time directly from
	 * the FIFO buffer, corrects each valid sample, and, while scrolling, reports the range of
	 * probe offsets seen. Requires ModelStartAcqui first, because it uses dataAcqui and the
	 * transforms created there.
	 */
	public void dataChanged(CscanSource source, FifoOutDesc outDesc)
	{
		try
		{
			CacheBitmapUsV6 map = source.getBitmap();

			// Nothing is painted when no bitmap exists, for example after computeCscan failed and
			// cleared it.
			if (map == null)
			{
				return;
			}
			GraphicBitmapUSV6.FillDataV6 data = dataAcqui;
			map.getResolution();

			// Indexing and painting run under the source's lock array object.
			synchronized (source.getLockArray())
			{
				SourceManagerEx sm = source.getSourceManager();
				sm.getControleZone();

				// Resolved once per acquisition: ModelStartAcqui resets it to null, and the first
				// block fills it.
				if (dataIndexerCscan == null)
				{
					dataIndexerCscan = source.getNumDataToDraw(outDesc);
				}

				int numDataToDrawLocal[] = source.isCscanDistance() ? dataIndexerCscan.numDataToDrawDistance : dataIndexerCscan.numDataToDrawAmplitude;

				int shotDrawLocal[] = dataIndexerCscan.shotAbsToDraw;

				

				SourceEx sourceCour = source.getMainSource();
				data.salvo = (short) sourceCour.getNumRafale();

				SourceEx[] tabSource = source.getSources();

				sm.isPostbuild(data.salvo);
				int numOldSource = -1;

				float xMin = Float.POSITIVE_INFINITY;
				float xMax = Float.NEGATIVE_INFINITY;
				float yMin = Float.POSITIVE_INFINITY;
				float yMax = Float.NEGATIVE_INFINITY;

				data.gate = (short) sourceCour.getNumPorte();

				RafaleEx raf = sm.getRafales(data.salvo);

				raf.getParametresGeneraux();

				boolean isScrolling = source.isScrolling();
				
				int dataInSource = 0;

				// Each entry numD describes one shot to draw: its source, absolute shot id,
				// logical indexes and shot index within the salvo.
				for (int numD = 0, dataLength = shotDrawLocal.length; numD < dataLength; numD++)
				{
					int numSource = dataIndexerCscan.sourceIndexInCscan[numD];
					// dataInSource counts entries within a consecutive run of the same source and
					// indexes gateStart; it restarts at 0 whenever the source index changes.
					if(numSource != numOldSource)
					{
						numOldSource = numSource;
						dataInSource = 0;
					}

					MechanicalTransformateur mTransfo = source.getMechanicalTransformation(outDesc, numSource, shotDrawLocal[numD]);

					correctionContext.mecaTransfo.setEqualTo(mTransfo.getTranslation());
					correctionContext.probeTransfo.setEqualTo(mTransfo.getRotation());

					DataDesc ddTime = null;
					DataDesc ddAmp = null;

					LogicalIndexerUT indexLogical = dataIndexerCscan.indexLogical[numD];

					data.salvo = (short) indexLogical.indexSalvo;
					data.seq = (short) indexLogical.indexSequence;
					data.shot = (short) indexLogical.indexShot;

					data.seqBuild = (short) indexLogical.indexSequenceBuild;
					data.shotBuild = (short) indexLogical.indexShotBuild;

					correctionContext.shotAbsInSalvo = dataIndexerCscan.shotAbsInSalvo[numD];
					correctionContext.numSource = numSource;

					ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, shotDrawLocal[numD]);
					ddAmp = sd.datasDesc[dataIndexerCscan.numDataToDrawAmplitude[numD]];
					// Reads one short from the FIFO buffer at the data descriptor's offset into
					// tabVal[0]; time is then read the same way.
					ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddAmp.offset);

					data.criterion.amplitude = tabVal[0];
					ddTime = sd.datasDesc[dataIndexerCscan.numDataToDrawDistance[numD]];
					ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddTime.offset);
					data.criterion.time = tabVal[0];
					
					if(source.isGateSynchro(tabSource[numSource]))
					{
						data.timeAbsolut = source.getTimeRelative(tabSource[numSource], shotDrawLocal[numD], data.criterion.time);
					}
					else
					{
						data.timeAbsolut = source.getTimeAbsolut(tabSource[numSource], shotDrawLocal[numD], data.criterion.time);
					}
					
					data.startGate = gateStart[numSource][dataInSource++];

					_offsetTranslation = correctionContext.mecaTransfo.getTranslation(_offsetTranslation);

					data.positionPrimary = (float) mTransfo.getPosX();
					data.positionSecondary = (float) mTransfo.getPosY();

					data.probX1 = (float) _offsetTranslation.getX();
					data.probY1 = (float) _offsetTranslation.getY();
					data.probTeta = (float) mTransfo.getAngleZ();

					// Particular amplitude values are skipped, so they affect neither the painted
					// image nor the scroll range.
					if (!GatesDll.isAmplitudeParticularValue(data.criterion.amplitude))
					{
						data = correctPosData(correctionContext, data);


						// The scroll range tracks probe translation offsets (probX1/probY1), not
						// the corrected positions.
						if (isScrolling)
						{
							if (data.probX1 < xMin)
								xMin = data.probX1;
							if (data.probX1 > xMax)
								xMax = data.probX1;
							if (data.probY1 < yMin)
								yMin = data.probY1;
							if (data.probY1 > yMax)
								yMax = data.probY1;
						}
						brushPainter.paint(numSource, map, data);
					}
				}

				// If no sample was painted, the bounds sent are +infinity for the mins and
				// -infinity for the maxs.
				if (isScrolling)
				{
					source.updateIntervalScroll(xMin, xMax, yMin, yMax);
				}
			}
		} catch (Exception e)
		{
			// Every failure is rethrown wrapped as an unchecked application exception.
			throw new AppliRuntimeException(e);
		}
	}

	
	/**
	 * Prepares live painting: fresh transforms, a new fill data object, a cleared indexer cache,
	 * and the brush painter bound to the current bitmap.
	 */
	public void ModelStartAcqui(CscanSource source)
	{
		correctionContext.mecaTransfo = new Transformation3D();
		correctionContext.probeTransfo = new Transformation3D();
		correctionContext.source = source;
		dataAcqui = new GraphicBitmapUSV6.FillDataV6(source.getMainSource());
		dataIndexerCscan = null;

		CacheBitmapUsV6 map = source.getBitmap();
		brushPainter.setCscanSource(source, map);
	}

	/**
	 * Replaces both transforms with new instances; dataAcqui and the cached indexer are left as
	 * they are.
	 */
	public void ModelEndAcqui(CscanSource source)
	{
		correctionContext.mecaTransfo = new Transformation3D();
		correctionContext.probeTransfo = new Transformation3D();
	}

}
