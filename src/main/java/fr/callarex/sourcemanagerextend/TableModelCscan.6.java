package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.scenario.server.ScenarioServer;
import fr.m2m.table.TableTools;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport,
		AssynchronousDisplay, JobListener,JobDisplayable,ModelNdEchoable,ExportableAsciiDelegate,ITableModelListener,IModelBitmapAdvanced,IRasterizableSyncGraphic 
{
	/**
	 * Is TableModelCscan used to save bitmap (done in derivates classes)
	 */
	protected boolean isTableModelBitmap = true;
	/**
	 * Is TableModelCscan used in order to save Distances (Data and Echo) or Amplitudes
	 */
	protected boolean isCscanDistance;

	/**
	 * Default value of the bitmap
	 */
	protected short defaultValue;
	/**
	 * Get high definition distance datas graphic buffer. (Only for T configuration.<br>
	 * For those configurations amplitude will be distance data when this attribute is true,
	 * else tableauPixelDistance contains distances and tableauPixel amplitudes.)
	 */
	protected boolean picDistance_HD = false;

	/**
	 * Coordinates of extremities points U and their mid point.
	 */
	private double w_fu[];

	/**
	 * Colonne's step.
	 */
	protected double pasColonne = 0;

	protected Job job; // objet qui récupère les données

	private short[][] grid; // grille des valeurs d'amplitudes

	private double[] realUs; // position réelle pour chaque ligne


	protected final SyncGraphic drawRequest = new SyncGraphic(this)
	{
		@Override
		public boolean isPerformed()
		{
			if (super.isPerformed())
			{
				return true;
			}

			return false;
		}
	};

	/**
	 * Positions cartos to find when XY mode.
	 */
	protected double[][] posCartoByPixel2DX, posCartoByPixel2DY;

	/**
	 * Has secondary trajectory
	 */
	protected boolean hasTrajSecondaire;

	/**
	 * Used to fill the bitmap.<br>
	 * Size in mm between the points of the axis V.
	 */
	protected double deltaYmm;

	protected MonitorDebug debug;

	private GraphicBitmapAdvanced finalBitmapAdvanced;
	
	protected CacheBitmapUsV6 acquiBitmapAdvanced;

	protected boolean selectBitmapAdvanced = false;

	private boolean reverse = false;

	/**
	 * Tableaux de pixels ou seront rangees les valeurs d'amplitude du csacn pour remplacer grid lors du choix portee.
	 */
	protected short[][] tableauPixel;
	/**
	 * Tableaux de pixels ou seront rangees les valeurs HD de la distance pour remplacer grid lors du choix portee.
	 */
	protected short[][] tableauPixelDistanceHD;

	protected IntervalND areaDisplayed;
	
	protected int[] nbUV = new int[2];

	protected double[] stepUV = new double[2];

	protected IntervalND areaUV;

	/**
	 * Mirrored code of fillRectangle but for XY.
	 *
	 * @param posCarto position carto
	 * @param amplitudeVal datas amplitude value.
	 * @param distanceHDVal high definition distance value.
	 * @param tabToFill amplitude table to fill.
	 * @param tabToFillHD {@code null} if not available.
	 */
	private void fillPixelXY(float[] posCarto, short amplitudeVal, short distanceHDVal, short[][] tabToFill, short[][] tabToFillHD)
	{
		int haut = tabToFill[0].length;

		int[] pixelX = getPixelsX_XY(posCarto);
		int[] pixelY = getPixelsY_XY(posCarto);

		if (pixelX[0] < 0)
		{
			pixelX[0] = 0;
		}
		if (pixelX[1] < 0)
		{
			pixelX[1] = 0;
		}
		// Bounds are checked with '>' rather than '>=', so an index equal to the table size is
		// kept as is; the loops below still stop before it because their end index is exclusive.
		if (pixelX[0] > tabToFill.length)
		{
			pixelX[0] = tabToFill.length - 1;
		}
		if (pixelX[1] > tabToFill.length)
		{
			pixelX[1] = tabToFill.length - 1;
		}

		if (pixelY[0] < 0)
		{
			pixelY[0] = 0;
		}
		if (pixelY[1] < 0)
		{
			pixelY[1] = 0;
		}

		if (pixelY[0] > tabToFill[0].length)
		{
			pixelY[0] = tabToFill[0].length - 1;
		}

		if (pixelY[1] > tabToFill[0].length)
		{
			pixelY[1] = tabToFill[0].length - 1;
		}

		for (int i = pixelX[0]; i < pixelX[1]; i++)
		{
			for (int j = pixelY[0]; j < pixelY[1]; j++)
			{
				// The carto position tables may be smaller than tabToFill, so each cell is checked
				// on its own even after the clamping above.
				if (i >= 0 && i < posCartoByPixel2DX.length && j >= 0 && j < posCartoByPixel2DX[0].length)
				{
					// Row indexes are stored flipped (haut - 1 - j) so that pixel row 0 is at the
					// bottom; for haut = 200, j = 0 is written to row 199.
					posCartoByPixel2DX[i][haut - 1 - j] = posCarto[0];
					posCartoByPixel2DY[i][haut - 1 - j] = posCarto[1];
				}
			}
		}

		fillPixel(pixelX[0], pixelX[1], pixelY[0], pixelY[1], amplitudeVal, distanceHDVal, tabToFill, tabToFillHD);
	}

	private synchronized void computeCscanSeqTir(int shotsLn) throws AppliException
	{
		resetEchoesDataLight();

		// The advanced path clears the array values and builds a CacheBitmapUsV6. The old path
		// drops any advanced bitmap first, so getBitmapAdvanced returns null afterwards.
		if(selectBitmapAdvanced)
		{
			clearArrayValues();

			MonitorDebugEvent start = debug.Start("computeCscanSeqTir_new");
			computeCscanSeqTir_new(shotsLn);
			debug.Stop(start);
			return;
		}

		setBitmapAdvanced(null);

	    debug.Info("computeCscanSeqTir_old");

		float[] posCarto = null;
		int[] pos = null;

		float deltaYmm = (float) getColStep(0);

		short[] trigger = null;

		boolean hasTrajSecondaire = job.getHasTrajSecondaire();

		int progress = 0;
		int minPeriodFire = 100;
		long timeCour = System.currentTimeMillis();
		int nbTrame = job.getNbTrame(shotsLn, hasTrajSecondaire);

		// The progress bar is checked about every 1% of the frames and updated at most once per
		// 100 ms. For 5000 frames the check runs every 50 frames; below 100 frames it runs on
		// every frame.
		int pasForCall = nbTrame / 100;
		if (pasForCall == 0)
		{
			pasForCall = 1;
		}

		double offsetProgress = job.getReadProgressEnd();
		double sizeProgressAff = 1. - job.getReadProgressEnd();

		// resetGrid is called when there are no frames, but the zero-length arrays are still
		// allocated below.
		if (nbTrame < 1)
		{
			resetGrid();
		}

		// The grid and realUs arrays are reused when their length already equals nbTrame and are
		// replaced otherwise, so rows from an earlier computation can remain in a reused array
		// until they are overwritten.
		if (grid == null || grid.length != nbTrame)
		{
			grid = new short[nbTrame][];
		}
		if (realUs == null || realUs.length != nbTrame)
		{
			realUs = new double[nbTrame];
		}

		int salvoId = sourceUS.getNumRafale();

		boolean firstPosStored = false;
		short[] firstTrigger = null;

		float lastPosX = 0f;
		reverse = false;
		for (int iTrame = 0; iTrame < nbTrame; iTrame++)
		{
			if (hasTrajSecondaire)
			{
				posCarto = job.getPosCarto2D(iTrame, shotsLn);

				posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, posCarto[0]);
				posCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, posCarto[1]);
			}
			else
			{
				posCarto = job.getPosCarto(iTrame, shotsLn);

				posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, posCarto[0]);
			}

			// The direction is found by comparing each frame's corrected scan position with that
			// of the previous frame, so frame 0 never sets it and reverse stays false.
			if (iTrame > 0)
			{
				if (posCarto[0] < lastPosX)
				{
					reverse = true;

				}
				else
				{
					reverse = false;
				}
			}

			lastPosX = posCarto[0];

			pos = getPosXSeqTirMotif(posCarto[0], true);

			short[] peakDistancesHD = null;
			// Trigger for each criterion and each traj if available.
			if (isCscanDistance)
			{
				// Distances
				if (picDistance_HD)
				{
					peakDistancesHD = new short[shotsLn];
					trigger = new short[shotsLn];

					// DISTANCE HIGH DEFINITION
					job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, trigger, null, peakDistancesHD);
				}
				else
				{
					trigger = job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, true);
				}

				// Min max appliqués ici sur chaque distance
				for (int i = 0; i < trigger.length; i++)
				{
					// Applies the display min/max to each distance. trigger is indexed by shot,
					// and the shot index is passed on as the sequence.
					trigger[i] = getDisplayDistancePt(trigger[i], salvoId, i, sourceUS.getNumPorte());
				}
			}
			else
			{
				// Amplitudes
				 trigger = job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, true);
			}

			// Frame 0 has no direction yet, so its data is stored only when frame 1 is read, at
			// the start or at the end of the grid depending on the direction found then.
			// firstTrigger is never assigned here, so that slot receives null.
			if (iTrame > 0)
			{
				if (!firstPosStored)
				{
					if (reverse)
					{
						grid[nbTrame - 1] = firstTrigger;
						// At this point lastPosX holds the position of the current frame, because
						// it was updated above, not the position of frame 0.
						realUs[nbTrame - 1] = lastPosX;
					}
					else
					{
						grid[0] = firstTrigger;
						realUs[0] = lastPosX;

					}
					firstPosStored = true;
				}

				/*
				 * Si la position courante en x est plus petite que la précédente, les données
				 * de cette trame sont rangées depuis la fin de grid et de realUs.
				 */
				if (reverse)
				{
					// In reverse order frame i goes to row nbTrame-1-i; with nbTrame = 10, frame 3
					// is stored at row 6, so realUs still increases with the row index.
					grid[nbTrame - 1 - iTrame] = trigger;
					realUs[nbTrame - 1 - iTrame] = posCarto[0];
				}
				else
				{
					grid[iTrame] = trigger;
					realUs[iTrame] = posCarto[0];
				}

			}

			// Affichage de l'image
			if (tableauPixel != null)
			{

				if (peakDistancesHD != null)
				{
					for (int numD = 0; numD < shotsLn; numD++)
					{
						fillPixel_rectangle(posCarto, trigger[numD],
								peakDistancesHD[numD], numD, pos[0], pos[1], deltaYmm,
								tableauPixel, tableauPixelDistanceHD);
					}
				}
				else
				{
					for (int numD = 0; numD < shotsLn; numD++)
					{
						fillPixel_rectangle(posCarto, trigger[numD], (short) 0, numD, pos[0],
								pos[1], deltaYmm, tableauPixel, (short[][]) null);
					}
				}

				if (iTrame % pasForCall == 0)
				{
					long time = System.currentTimeMillis();
					if (time - timeCour >= minPeriodFire)
					{
						// The progress goes from getReadProgressEnd() to 1. Reading ended at 0.6
						// and half the frames done gives 0.6 + 0.5 * 0.4 = 0.8.
						double progressCall = progress / (double) nbTrame * sizeProgressAff;
						updateProgressBarValue(offsetProgress + progressCall);
						timeCour = time;
					}
				}
				// progress is only counted while tableauPixel exists, so without a pixel table the
				// progress bar does not move.
				progress++;
			}
		} // for
	}

	/**
	 * Prepares the advanced bitmap to fill, reusing the current one when it can be updated.
	 *
	 * @param fillCscanAndEchoDim use to determine the destination tables (display or echo-dimension, or both).
	 */
	CacheBitmapUsV6 getReadyNewBitmapAdvanced(boolean fillCscanAndEchoDim, boolean activeProbe,GraphicBitmapUSV6.FillDataV6 dataDefault, SourceEx sourceFirstUsable, SourceEx sourceOriginal)
	{
		boolean corrected = ((TableModelSourceEx)getTableModelSource()).isElectronicalCorrected();
		
		int[] resol = TableTools.getResolutionRectangular(tableauPixel);

		int salvo = sourceFirstUsable.getNumRafale();
		int gate = sourceFirstUsable.getNumPorte();

		int mode = sm.getGateMode(salvo, gate);
		GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul = GraphicBitmapUSV6.foundCriterionCumulPeakByGateMode(mode,corrected);
		GraphicBitmapCriterionV6.AccumulatorDisplayV6 draw = GraphicBitmapUSV6.foundDisplayCumul(isCscanDistance,corrected);
		GraphicTools.DisplayExtend extend = GraphicBitmapCriterionV6.selectDisplayExtend(cumul);

		CacheBitmapUsV6 fmap = null;
		CacheBitmapUsV6 imap = (CacheBitmapUsV6) getBitmapAdvanced();
		// The existing bitmap is reused only when tryUpdate accepts the new area, resolution and
		// accumulators. Otherwise it is dropped and a new one is built.
		if(imap != null)
		{
			fmap = imap.tryUpdate(fillCscanAndEchoDim,areaDisplayed,resol,cumul,draw,extend);
			if(fmap == null)
			{
				setBitmapAdvanced(null);
			}
		}
		if(fmap == null)
		{
			fmap = new CacheBitmapUsV6(fillCscanAndEchoDim,getDimensions(),cumul,draw,extend);

			//DIMENSION[Y] COMME LE TABLEAU TABLEAUPIXEL ET PAS LE SCHEMA !
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_ROW] = true;
			// A negative column step means the columns run the other way, so the column axis of
			// the graphic is inverted to match.
			if(pasColonne < 0)
			{
				fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = true;
			}
			else
			{
				fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = false;
			}

			fmap.setDefault(defaultValue);

			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();

			ParametresMecaniqueEx.MechanicalAxisDescriptor descriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
			if(descriptor != null && descriptor.nbCodersToStore > 0)
			{
				fmap.activateCodersStore();
			}
			if(sm.isPostbuild(salvo))
			{
				fmap.activatePostBuild();
			}
			if(activeProbe)
			{
				fmap.activateProbe();
			}
			if(sm.isPostbuild(salvo))
			{
				fmap.activatePostBuild();
			}
			// The display area and resolution are set for a C-scan and echo-dimension map, while
			// the UV area and counts are set for an echo-dimension only map; the flags decide
			// which of these applies.
			if(fmap.fillCscanAndEchoDim)
			{
				fmap.setIntervalND(areaDisplayed);
				fmap.setResolution(resol);
			}
			if(fmap.fillOnlyEchoDim)
			{
				fmap.setIntervalND(areaUV);
				fmap.setResolutionEchoDim(nbUV);
			}
		}
		else
		{
			// A bitmap that is reused keeps its configuration and only has its content cleared.
			fmap.clear();
		}
		
		CacheBitmapUsV6.setInfo(fmap, dataDefault, null, sourceFirstUsable, sourceOriginal, sm);
		
		readyBitmap(fmap);
		
		return fmap;
	}


	/**
	 * Fills the advanced bitmap with the peak values of every frame of the job.
	 */
	private synchronized void computeCscanSeqTir_new(int shotsLn)
	{
		try
		{
			int[] pos = null;

			// Codage pour le mm
			float deltaYmm = (float) getColStep(0);

			short[] peakAmplitudes = new short[shotsLn];
			short[] peakDistances = new short[shotsLn];
			short[] peakDistancesHD = new short[shotsLn];

			boolean hasTrajSecondaire = job.getHasTrajSecondaire();

			int nbTrame = job.getNbTrame(shotsLn, hasTrajSecondaire);

			int progress = 0;
			int minPeriodFire = 100;
			long timeCour = System.currentTimeMillis();
			double offsetProgress = job.getReadProgressEnd();
			double sizeProgressAff = 1. - job.getReadProgressEnd();
			int pasForCall = nbTrame / 100;

			if (pasForCall == 0)
			{
				pasForCall = 1;
			}

			int nbCoderToStore = 0;
			boolean isLinear =  isLinear();

			GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
			// This call also decides which tables are filled. When the C-scan is filled,
			// tableauPixel and tableauPixelDistanceHD are changed to point at the bitmap's own
			// raster, so later writes to them go into the bitmap.
			CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap,false,data,sourceUS,sourceUS);
			if(map.fillCscanAndEchoDim)
			{
				tableauPixel = map.getRaster();
				if(picDistance_HD)
				{
					tableauPixelDistanceHD = map.nativeTableTimeHd;
				}
			}

			float[] codersSupp = null;

			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
			ParametresMecaniqueEx.MechanicalAxisDescriptor descriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);

			AcqAccessor.ResultRequest rr = job.getBufferResultRequest();

			for (int iTrame = 0; iTrame < nbTrame; iTrame++)
			{
				float[] posCarto = null;

				if (hasTrajSecondaire)
				{
					posCarto = job.getPosCarto2D(iTrame, shotsLn);

					data.positionPrimary = posCarto[0];
					// The secondary position is set to a fixed marker value here instead of the
					// raw secondary coordinate.
					data.positionSecondary = 1.2345677e-10F;

					posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, posCarto[0]);
					posCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, posCarto[1]);

					data.positionCorrectedX = posCarto[0];
					data.positionCorrectedY = posCarto[1];
				}
				else
				{
					posCarto = job.getPosCarto(iTrame, shotsLn);

					data.positionPrimary = posCarto[0];

					posCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, posCarto[0]);
					data.positionCorrectedX = posCarto[0];
				}

				//CODEURS STOCKS
				if(descriptor != null && descriptor.nbCodersToStore > 0)
				{
					codersSupp = job.getCodersStore(iTrame,shotsLn,hasTrajSecondaire,descriptor.nbCodersToStore);
				}

				pos = getPosXSeqTirMotif(posCarto[0], false);

				// Odd rows are scanned in the opposite direction.
				boolean reversedRow = reverse;
				if(hasTrajSecondaire)
				{
					int rowId = getRowId(posCarto[1]);
					if(rowId % 2 != 0)
					{
						reversedRow = !reversedRow;
					}
				}

				job.getPeakValues(iTrame, shotsLn, hasTrajSecondaire, peakAmplitudes,peakDistances, peakDistancesHD);

				data.indexTrigger = AcqAccessor.ResultRequest.getIndexTrigger(rr, iTrame);
				// The stored coder values are laid out one after another for all shots of the
				// frame, so this counter is reset once per frame and keeps increasing across the
				// shots.
				nbCoderToStore = 0;
				for (int shot = 0; shot < shotsLn; shot++)
				{
					Rectangle2D zone = getRectangleSeqTir(shot, pos[0], pos[1],deltaYmm);

					// In linear mode the loop index is taken as the sequence; otherwise it is
					// taken as the shot.
					if(isLinear)
					{
						data.seq = (short)shot;
					}
					else
					{
						data.shot = (short)shot;
					}

					data.criterion.amplitude = peakAmplitudes[shot];
					data.criterion.time = peakDistances[shot];
					data.timeHd = peakDistancesHD[shot];
					// The display distance of time zero gives the start of the gate for this shot.
					data.startGate = getDisplayDistancePt((short) 0,data.salvo,shot,data.gate);

					if(codersSupp != null)
					{
						for(int i=0; i<data.positionCoderStore.length;i++)
						{
							if(descriptor.axisStore[i])
							{
								data.positionCoderStore[i] = codersSupp[nbCoderToStore++];
							}
						}
					}

					if(map.fillCscanAndEchoDim)//CScanAndE_Dim
					{
						fillPixel(map,zone,data);
					}
					else//OnlyE_Dim
					{
						fillPixelEchoDim(map,zone,data);
					}
				}

				if (iTrame % pasForCall == 0)
				{
					long time = System.currentTimeMillis();
					if (time - timeCour >= minPeriodFire)
					{
						double progressCall = progress / (double) nbTrame * sizeProgressAff;
						updateProgressBarValue(offsetProgress + progressCall);
						timeCour = time;
					}
				}
				progress++;
			}
			// The bitmap is published only after every frame has been filled, so readers never get
			// a bitmap that is only partly built.
			setBitmapAdvanced(map);
		}
		catch(Exception e)
		{
			// On any failure the advanced bitmap is dropped. The error is thrown again as a
			// RuntimeException, except in scenario mode, where it is ignored.
			setBitmapAdvanced(null);
			if(!ScenarioServer.getModeScenario())
			{
				throw new RuntimeException("error during build bitmap advanced : "+e.getMessage(),e);
			}
		}
	}

	protected synchronized void setBitmapAdvanced(GraphicBitmapAdvanced bmp)
	{
		finalBitmapAdvanced = bmp;
		if(bmp != null)
		{
			debug.Info(bmp.getStatistic().getInfo());
		}
	}

	protected synchronized GraphicBitmapAdvanced getBitmapAdvanced()
	{
		return finalBitmapAdvanced;
	}

	protected synchronized GraphicBitmapAdvanced getBitmapAdvancedCurrent()
	{
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6)getBitmapAdvanced();
		
		// Durant l'acquisition, le bitmap d'acquisition est utilisé.
		if(sm.getEnAcquisition())
		{
			map = acquiBitmapAdvanced;
		}
		
		if(selectBitmapAdvanced)
		{
			if(map == null)
			{
				debug.Error();
			}
		}
		return map;
	}

	/**
	 * May return {@code null}
	 */
	protected synchronized GraphicBitmapUSV6.AccumulatorEchoable getBitmapEchoableCurrent()
	{
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6) getBitmapAdvancedCurrent();
		if(map != null)
		{
			return map.getEchoable();
		}
		else
		{
			//use of model source if give because currently no datas direct available.
			Object tms = null;
			// When this model has no bitmap, the echoable data is taken from another model of the
			// same source type. tm != this prevents it from asking itself.
			if(getTableModelSource().getScrolling())
			{
				tms = sourceUS.getModelSourceByTypeScrolling(tableModelSourceEx.getType());
			}
			else
			{
				tms = sourceUS.getModelSourceByType(tableModelSourceEx.getType());
			}

			if(tms instanceof TableModelSourceEx)
			{
				Object tm = ((TableModelSourceEx)tms).getTableModel();
				if(tm instanceof IModelBitmapAdvanced && tm != this)
				{
					IModelBitmapAdvanced model = (IModelBitmapAdvanced)tm;
					map = (GraphicBitmapUSV6) model.getRasterAdvanced();
					if(map != null)
					{
						return map.getEchoable();
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public boolean isSame(IntervalND arg0)
	{
		// Always false, so an interval is never treated as the same as the current one.
		return false;
	}

	@Override
	public int getDigitDelayPt() throws AppliException
	{
		ParametresGenerauxEx pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
		if (!pgen.getPriseEnCompteRetardNumBalayage())
		{
			return 0;
		}
		else
		{
			return pgen.getRetardNumerisationBalayagePts();
		}
	}

	/**
	 * Returns the real position of balayage for each rows
	 */
	@Override
	public synchronized double[] getRealUs()
	{
		return realUs;
	}

	@Override
	public Object getModelSrc()
	{
		return tableModelSourceEx;
	}

	@Override
	public synchronized int getNbU()
	{
		// Number of columns from the value range and the column step. With a range of 0 to 100 and
		// a step of -0.5 this gives 200 + 1 = 201.
		int nbC = (int) ((getMaxs()[0] - getMins()[0]) / Math.abs(pasColonne)) + 1;

		// In advanced mode, reading the size also clears the arrays outside acquisition and
		// requests a redraw, so this getter has side effects.
		if(selectBitmapAdvanced)
		{
			if(!getEnAcquisition())
			{
				clearArrayValues();
			}

			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if(echo != null)
			{
				drawRequest.requestPerformed();
				return echo.getNbU();
			}
			else
			{
				drawRequest.requestPerformed();
				return nbUV[0];
			}
		}

		// When realUs and w_fu have different lengths, the count computed from the step is used
		// instead of the number of stored rows.
		if(realUs != null && w_fu != null && realUs.length != w_fu.length)
		{
			return nbC;
		}
		else
		{
			if (realUs != null)
			{
				return realUs.length;
			}
			else
			{
				return nbC;
			}
		}
	}

	@Override
	public double getStepU()
	{
		if(selectBitmapAdvanced)
		{
			if(!getEnAcquisition())
			{
				clearArrayValues();
			}
			
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if(echo != null)
			{
				drawRequest.requestPerformed();
				return echo.getStepU();
			}
			else
			{
				drawRequest.requestPerformed();
				return stepUV[0];
			}
		}

		return getRowStep(-1);
	}

	@Override
	public double getStepV()
	{
		if(selectBitmapAdvanced)
		{
			if(!getEnAcquisition())
			{
				clearArrayValues();
			}
			
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if(echo != null)
			{
				drawRequest.requestPerformed();
				return echo.getStepV();
			}
			else
			{
				drawRequest.requestPerformed();
				return stepUV[1];
			}
		}

		return getColStep(-1);
	}

}
