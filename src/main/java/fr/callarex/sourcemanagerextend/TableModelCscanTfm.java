/*
 * Builds and serves a two-dimensional C-scan image from TFM data, with the horizontal pixel axis
 * following the scanning position and the vertical axis following the TFM width points of each
 * shot. Outside acquisition, getRaster sizes the pixel arrays, fixes the millimetre-per-pixel
 * mapping held in minOld, maxOld, mmParPixX and mmParPixY, and starts a Job; doDisplay then runs
 * computeCscanTFM1D, which walks the job's triggers and fills a CacheBitmapUsV6 that becomes the
 * final bitmap. During acquisition, ModelStartAcqui must run first to create the acquisition
 * bitmap. Each dataChanged call then decodes one FIFO output into depth and amplitude pairs and
 * records them, and ModelEndAcqui hands that bitmap over as the final one. The pixel arrays are
 * guarded by lockTableau, tableauPixelMemo is the array handed to the display, and echo-dimension
 * arrays, an ASCII export action and ModelND notifications work from the same state.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.maths.Zone2D;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.scenario.server.ScenarioServer;
import fr.m2m.table.TableTools;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceinterface.ITFMSettingsParametresMilieu;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ucar.units.ConversionException;

public class TableModelCscanTfm extends TableModelDim 
	implements RasterizableNDEx, NamedObject, DPropertyChangeSupport, AssynchronousDisplay, 
	JobListener, JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate, ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic  {

	/**
	 * When true the bitmap fills the C-scan raster as well as the echo dimensions; getArrayValues
	 * and ModelStartAcqui switch it off when no primitive consumer exists, and initArrayValues
	 * does nothing while it stays true.
	 */
	protected boolean isTableModelBitmap = true;

	/**
	 * Supplies user-facing texts such as "imageNotAvailable" and "thickness".
	 */
	protected static final DresourceBundle res = DresourceBundle.getBundle(TableModelCscanTfm.class);

	private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	/**
	 * Set by getRaster and jobTerminated so that doDisplay clears the work arrays before the next
	 * build; while it is set, getAnalyseAmplitudesBitmap reads tableauPixelMemo instead of
	 * tableauPixel.
	 */
	protected boolean resetPixel = false;

	/**
	 * Recomputed by getRaster against the previous bounds; initJob uses it to decide whether coder
	 * reading must be reconfigured, and getArrayValues forces it true before starting its own
	 * read.
	 */
	protected boolean areaChanged = false;

	/**
	 * Monitor shared by getRaster, which reallocates and resets the pixel arrays, and dataChanged,
	 * which writes into them from acquisition; getLockArray exposes it so outside readers can
	 * synchronize on the same object.
	 */
	protected Object lockTableau = new Object();

	protected GradientPalette gradientPalette = null;

	/**
	 * Set by init for the depth view types; it switches fillPixel to keep the smaller value,
	 * selects depth display in the bitmap and makes 32767 the no-measure value.
	 */
	protected boolean isTFMProf;

	/**
	 * Fill value for empty pixels in tableauPixel and tableauPixelMemo: 1 for amplitude views and
	 * 32767 for depth views, with defaultValueBis holding the opposite value for tableauPixelBis.
	 */
	protected short defaultValue;

	protected short defaultValueBis;

	protected boolean picDistance_HD = false;

	/**
	 * Echo-dimension arrays returned by getArrayValues during acquisition or when not scrolling;
	 * the reset methods set them to null and the shift methods roll w_fu in place.
	 */
	private double[] w_fu;

	private double[] w_fv;

	/**
	 * Grid geometry, first taken from the constructor arguments and reloaded from the acquisition
	 * result by initZoneAcqui on each structure change.
	 */
	protected double offsetLigne = 0;

	protected double offsetColonne = 0;

	protected double pasLigne = 0;

	protected double pasColonne = 0;

	protected int nbLigne = 0;

	protected int nbColonne = 0;

	/**
	 * Number of mechanical positions flagged as stored, counted by initCoderIfTeta3.
	 */
	protected int nbCoderStocked = 0;

	/**
	 * NaN until computeMmParPixX or computeMmParPixY runs; the position-to-pixel conversions
	 * divide by these values.
	 */
	protected double mmParPixX = Double.NaN;
	protected double mmParPixY = Double.NaN;

	protected int nbPixelX;
	protected int nbPixelY;

	/**
	 * Scratch pair holding the scanning and increment positions read from the FIFO buffer, first
	 * raw and then corrected with the salvo offsets.
	 */
	protected float[] tabCarto = new float[2];

	/**
	 * Reused buffer of raw TFM integers; getEchoDynAcqui reallocates it only when the needed size
	 * changes.
	 */
	protected int[] tabVal = null;

	protected Job job;

	/**
	 * Reading window per axis written by computeZoneData; with a secondary trajectory initJob
	 * collapses the second axis onto the current row position.
	 */
	protected transient float[] deb = new float[2];

	protected transient float[] fin = new float[2];

	/**
	 * Single-value window handed to the job when there is no secondary trajectory.
	 */
	protected transient float[] beginsVal = new float[1];
	protected transient float[] endsVal = new float[1];

	protected transient GraphicAlgo graphicAlgo = new GraphicAlgo();

	/**
	 * Salvo and row position for which coder reading was last configured; -1 forces configuration
	 * on the first initJob call.
	 */
	protected transient int oldIndiceRafale = -1;

	protected transient float oldYcour = -1;

	/**
	 * Values returned by getArrayValues outside the bitmap path; set to null by the resets, and
	 * resetGrid fills it with the no-measure value when present.
	 */
	private short[][] grid;

	/**
	 * Allocated in the constructor with one row per column, at least one.
	 */
	protected short[][] gridExport;

	protected short[] values;

	private double[] realUs;

	/**
	 * Index among the stored coders of the first and third mechanical positions, or -1 when not
	 * stored; computed by initCoderIfTeta3.
	 */
	protected int numCoderForTeta = -1;

	protected int numCoderForTeta3 = -1;

	protected double tetaCoefficient = 1;
	protected double tetaOffest = 0;

	/**
	 * Pending data-change counter: both fire methods increment it, initJob decrements it, and a
	 * positive value makes jobTerminated re-run the read before resetting it to 0.
	 */
	protected int fireTableDataChanged = 0;

	/**
	 * Its request flag forces the next getRaster to rebuild instead of returning the memo, and its
	 * grid-updated flag tells getArrayValues whether grid is current; the override returns the
	 * same value as the superclass.
	 */
	protected final SyncGraphic drawRequest = new SyncGraphic(this)
	{
		public boolean isPerformed()
		{
			if ( super.isPerformed())
				return true;

			return false;
		}
	};

	/**
	 * Last increment cell index seen during acquisition; starting at -1 means the first valid
	 * index also resets the pixels.
	 */
	protected int lastIncId = -1;

	private final ExportAction exportAction = new ExportAction();

	/**
	 * Smoother applied around freshly written columns during acquisition and to the whole memo
	 * when a job ends; init creates it for view types other than 91, 98, 101 and 103.
	 */
	protected Lisseur lisseur = null;

	/**
	 * Scanning position recorded per pixel column, allocated by getRaster with one entry per
	 * column; fillPixel writes it only when readyBitmap found the bitmap resolution matching.
	 */
	protected double[] posCartoByPixel = null;
	protected double[][] posCartoByPixel2DX;
	protected double[][] posCartoByPixel2DY;


	protected int nbSalvos;

	/**
	 * True when the constructor receives more than one line, that is when a second trajectory axis
	 * exists.
	 */
	protected boolean hasTrajSecondaire;

	protected final double brushMm_MAX = 10.0d;

	protected boolean brushMmAdjusting;

	protected Object[] rasterObjects = new Object[2];

	/**
	 * Written by computeDeltaXYmm from the scanning step and the brush thickness.
	 */
	protected double deltaXmm;

	protected double deltaYmm;


	protected double coeffMmParPixX = 1;
	protected double coeffMmParPixY = 1;


	protected MonitorDebug debug;

	/**
	 * Final bitmap, read and written only through the synchronized setBitmapAdvanced and
	 * getBitmapAdvanced.
	 */
	private GraphicBitmapAdvanced finalBitmapAdvanced;

	/**
	 * Bitmap filled during acquisition; it exists from ModelStartAcqui until ModelEndAcqui passes
	 * it to the final bitmap.
	 */
	protected CacheBitmapUsV6 acquiBitmapAdvanced;

	protected GraphicBitmapUSV6.FillDataV6 acquiData;

	/**
	 * init sets it to true, which routes getRaster, the shifts and the echo queries through the
	 * bitmap objects.
	 */
	protected boolean selectBitmapAdvanced;

	/**
	 * When true fillPixel writes new values without comparing them to the stored ones; the shift
	 * methods set it and dataChanged_cscan_1d clears it in its finally block, so it lasts one
	 * acquisition batch.
	 */
	protected boolean noConditionAccepted = false;

	protected final boolean reverse = false;

	/**
	 * Bounds of the coder offsets; the constructor sets minC and maxC to 0 and minL and maxL to
	 * the salvo increment offset, or 0 with a secondary trajectory.
	 */
	protected double minL = Double.MAX_VALUE;
	protected double minC = Double.MAX_VALUE;
	protected double maxL = -Double.MAX_VALUE;
	protected double maxC = -Double.MAX_VALUE;
	protected boolean isTime = false;

	/**
	 * Set when the first dimension is a primary angle or the second a secondary angle; those axes
	 * then start at 0 and the first one is capped at 360.
	 */
	protected boolean isCscanRotationX = false;
	protected boolean isCscanRotationY = false;

	/**
	 * Tracks passages along the primary position; reset before each build and at acquisition
	 * start, and consulted by the bitmap fillPixel for 1D non-time views.
	 */
	protected PassageCompute passageCompute = new PassageCompute();


	/**
	 * Built lazily from the first FIFO output of an acquisition and reused for the following
	 * batches.
	 */
	protected DataIndexerCscan dataIndexerCscan = null;

	protected boolean useOffsetForInterval = true;


	/**
	 * TFM settings of the source salvo; zone2DMilieu gives the X step and minimum used for the
	 * vertical axis.
	 */
	protected TFMSettings tfmSettings;
	protected ITFMSettingsParametresMilieu parametresMilieu;
	protected Zone2D zone2DMilieu;

	/**
	 * Recomputed from the salvo's CS direction setting; when true getRectangleTFM mirrors the TFM
	 * pixels against the displayed maximum.
	 */
	protected boolean directionInverse = false;

	public TableModelCscanTfm(String[] dims, TableModelSourceEx tableModelSourceEx, Object src, GradientPalette gradientPalette,
			double offsetLigne, double offsetColonne, double pasLigne, double pasColonne, int nbLigne, int nbColonne,
			int debPorte) 
	{
		// Superclass construction must come first because initZone reads the salvo settings
		// through fields it sets up.
		super(dims, tableModelSourceEx, src);

		this.initZone();

		// The first dimension being time disables the passage computation in the bitmap fillPixel.
		if (dims[0].equals("D_temps") )
			this.isTime = true;

		if ( dims[0].equals("D_angle_primary")) 
			this.isCscanRotationX  = true;	
		if ( dims[1].equals("D_angle_secondary")) 
			this.isCscanRotationY  = true;


		this.useOffsetForInterval = M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset();

		final int type = tableModelSourceEx.getType();
		final String h = String.format("type = %3d", type);
		this.debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
		this.debug.addReference(this, "TableModelCscan", h, type, true, sourceUS);

		// More than one line means a second trajectory axis, which changes the window, the
		// position reading and the buffer offset.
		this.hasTrajSecondaire = (nbLigne > 1);
		this.nbSalvos = sm.getRafalesLength();

		this.minC= 0;
		this.maxC =0;

		// The line origin starts at the salvo increment offset unless a secondary trajectory
		// exists; for example offsetLigne 5 and an offset of 2 store 7.
		this.minL= sm.getOffsetCartoIncrement(sourceUS.getSalvoId());
		if (this.hasTrajSecondaire)
			this.minL = 0;		
		this.maxL =  this.minL;

		this.offsetLigne = offsetLigne + this.minL;
		this.offsetColonne= offsetColonne;
		
		this.pasLigne= pasLigne;
		this.pasColonne=pasColonne;
		this.nbLigne=nbLigne;
		this.nbColonne=nbColonne;
		this.gradientPalette = gradientPalette;	
		
		// init needs the view type and the salvo settings only, setting up the smoother, the
		// default values and the direction.
		this.init();
		
		// Only the local argument is adjusted, so a zero column count still yields a one-row
		// export grid while the field keeps 0.
		if ( nbColonne == 0 )
			nbColonne = 1;
		this.gridExport = new short[nbColonne][];
	}


	/**
	 * Loads the TFM settings of the source salvo; getColStep, getColOffset, getRowCount and the
	 * TFM loops depend on these three fields being set.
	 */
	protected void initZone()
	{
		this.tfmSettings = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getTFMSettings();
		this.parametresMilieu = this.tfmSettings.getTfmParametresMateriau();
		this.zone2DMilieu = this.tfmSettings.getZoneMmRawMateriau();
	}



	/**
	 * Requests a redraw, reloads the grid geometry from the acquisition result, notifies ModelND
	 * listeners with "structure" and then the superclass, and counts a pending change for
	 * jobTerminated.
	 */
	public void fireTableStructureChanged()
	{
		this.drawRequest.setRequest(true);
		this.initZoneAcqui();
		this.doFireStructureChanged();
		super.fireTableStructureChanged();

		this.fireTableDataChanged++;
	}


	/**
	 * Overwrites the constructor geometry with the current acquisition result read through the
	 * static application instance.
	 */
	protected void initZoneAcqui() 
	{
		{
			final M2kIhm ihm = M2k.getIhmStatic();
			final ResultatAcquisition resAcqui = ihm.getM2kData().getAcquisition().getResultatAcquisition();
			this.offsetLigne= resAcqui.getOffsetLigne();
			this.offsetColonne= resAcqui.getOffsetColonne();
			this.pasLigne= resAcqui.getPasLigne();
			this.pasColonne=resAcqui.getPasColonne();
			this.nbLigne=resAcqui.getNbLigne();
			this.nbColonne=resAcqui.getNbColonne();
			
		}
	}

	public void fireTableDataChanged()
	{
		// During acquisition listeners are notified but no redraw is requested, since dataChanged
		// already writes into the shared bitmap.
		if (this.getEnAcquisition())
		{
			this.doFireDataChanged();

			this.fireTableDataChanged++;
			return;
		}

		// Before getRaster has allocated the pixel arrays in bitmap mode there is nothing to
		// redraw.
		if (this.tableauPixel == null && this.isTableModelBitmap)
			return;

		// Without a primitive consumer the final bitmap is dropped, so the next read builds a new
		// one.
		if ( !this.tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
			this.setBitmapAdvanced(null);
		this.drawRequest.setRequest(true);
		this.doFireDataChanged();

		this.fireTableDataChanged++;
	}

	protected void doFireDataChanged()
	{
		this.doFireModelND("values");

	}

	protected void doFireStructureChanged()
	{
		this.drawRequest.setRequest(true);
		this.doFireModelND("structure");

	}

	/**
	 * Sends one event to this model's listeners and to the model of each container; a container
	 * model that is not an AbstractCurveND fails the cast.
	 */
	public void doFireModelND(String message)
	{
		final ModelNDEvent evt = new ModelNDEvent( this, message, null, null);
		this.propertyChangeListeners.firePropertyChange(evt);

		ModelNdContainer []conts = this.tableModelSourceEx.getModelNdContainers();
		for (int i = 0; i < this.tableModelSourceEx.getModelNdContainersLength(); i++)
			((AbstractCurveND)conts[i].getModelND()).firePropertyChange(evt);
	}

	/**
	 * The vertical step is the TFM zone step whatever column is asked for.
	 */
	public double getColStep(int col) 
	{
		return zone2DMilieu.getStepX();
	}

	/**
	 * The horizontal axis uses the column step, so the row-named accessors describe the scanning
	 * axis.
	 */
	public double getRowStep(int row) 
	{
		return this.pasColonne;
	}

	/**
	 * Returns 0 when the salvo cannot be found; otherwise the TFM zone minimum plus the control
	 * plane offset of the source.
	 */
	public double getColOffset(int col)
	{
		final RafaleEx raf = this.sm.getRafales(this.sourceUS.getNumRafale());
		if (raf == null)
			return 0d;

		return zone2DMilieu.getMinX() + ReferenceManager.getOffsetPlanControle(this.sourceUS);
	}

	public double getRowOffset(int row) 
	{
		return this.offsetColonne;
	}

	public boolean isFullSalvo()
	{
		return false;
	}


	/**
	 * One row per TFM width point.
	 */
	public int getRowCount()
	{
		return this.parametresMilieu.getTFMWidthPt(); 
	}


	public int getColumnCount()
	{
		return this.nbColonne;
	}


	/**
	 * Widens the requested area by the spread of the salvo coder offsets so that shots of every
	 * salvo falling in the visible area are read. Each offset is the negated coder value at index
	 * 0; for example area 0..100 with scanning offsets -5 and 3 gives deb[0] = 0 - 3 = -3 and
	 * fin[0] = 100 - (-5) = 105, stored as floats.
	 */
	protected void computeZoneData(IntervalND area)
	{
		double maxCCour =  Double.NEGATIVE_INFINITY;
		double minCCour = Double.POSITIVE_INFINITY;
		double maxLCour = Double.NEGATIVE_INFINITY;
		double minLCour = Double.POSITIVE_INFINITY;
		for (int i =0; i < this.sm.getRafalesLength(); i++)
		{
			final double offsetScanning = -this.sm.getCoderValueFromCartoScanning(i, 0);
			final double offsetIncrement = -this.sm.getCoderValueFromCartoIncrement(i, 0);

			if (offsetScanning > maxCCour)
				maxCCour = offsetScanning;

			if (offsetScanning < minCCour)
				minCCour = offsetScanning;

			if (offsetIncrement > maxLCour)
				maxLCour = offsetIncrement;

			if (offsetIncrement < minLCour)
				minLCour = offsetIncrement;
		}

		this.deb[0] = (float)area.getMins(0);
		this.deb[0] -= maxCCour;
		this.fin[0] = (float)area.getMaxs(0);
		this.fin[0] -= minCCour;

		this.deb[1] = (float)area.getMins(1);
		this.deb[1] -= maxLCour;
		this.fin[1] = (float)area.getMaxs(1);
		this.fin[1] -= minLCour;
	}


	int [][] shotsRebuiltIdInData = null;



	/**
	 * Work raster indexed [column][row]; tableauPixelMemo is the array handed to the display and
	 * receives copies from updateRasterValues, and tableauPixelBis holds defaultValueBis;
	 * getRaster allocates the three together with the same shape.
	 */
	protected short [][]tableauPixel;
	protected short[][] tableauPixelMemo;

	protected short[][] tableauPixelBis;


	/**
	 * Configures, but does not start, the reading job for the given area: gate, shots, reading
	 * window, array length and coder reading. It returns early during acquisition or when no
	 * accessor exists, creates the job once and reuses it, and consumes one pending data change.
	 */
	protected void initJob(IntervalND area) throws AppliException
	{
		if (this.getEnAcquisition())
			return;

		if (this.sm.getAcqAccessor() == null)
			return;


		int type;

		if (this.job == null)
		{
			this.job = new Job();
		}
		// The job is registered with the debug monitor once, and only while this model itself is
		// registered.
		if (this.debug.getReference(this) != null && this.debug.getReference(job) == null)
			this.debug.addReference(this.job, "job:TableModelCscan", "", this.tableModelSourceEx.getType(), true, this);

		MonitorDebugEvent start = this.debug.Start().use(this);

		// The listener is added on each call; jobTerminated and jobTerminatedBasic remove it
		// again.
		this.job.addJobListener(this);
		this.job.setAcqAccessorOwner(sm);
		this.job.setDisplayable(this);
		this.job.setIdInArray(0);


		int indicePorte = 0, indiceRafale = 0, indiceSeq=0, indiceTir = 0;
		int shotsPerSeqRec[] = null;



		type = this.tableModelSourceEx.getType();

		int[] shots = null;
		Tir tir = null;


		{
			// Fills deb and fin from the area before the per-type setup replaces parts of them.
			this.computeZoneData(area);
		}

		indiceRafale = this.sourceUS.getNumRafale();
		indicePorte = this.sourceUS.getNumPorte();
		indiceSeq = this.sourceUS.getNumSequence();
		indiceTir = this.sourceUS.getNumTir();

		this.job.setGateId(indicePorte);

		tir = this.sm.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir);

		this.job.setNbData(1);
		this.job.setIdInData(0);

		// This local copy, taken from the job, shadows the field of the same name for the rest of
		// the method.
		boolean hasTrajSecondaire = this.job.getHasTrajSecondaire();	

		ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
		consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();

		ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
		consign.bigleIndex = this.sourceUS.getNumBigle();
		consign.skewIndex = this.sourceUS.getNumSkew();
		consign.indexerBase = this.sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();



		this.sm.getControleZone();

		final ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);


		float yCour = -1;
		if (hasTrajSecondaire)
		{
			// The row window is the middle cartographic position of the source row on the second
			// grid axis.
			AcqAccessorImpl.GridAxis axis = this.sm.getAcqAccessor().getGridAxisTab()[1];
			yCour =  (float)axis.getMiddleCartoPosition(this.sourceUS.getNumRow());		
		}



		this.job.setDataDescType(this.getDataDescType());

		final ITFMSettingsParametresMilieu parametresMi = parametresMilieu;

		// By default the array holds one depth and amplitude pair per TFM width point.
		this.job.setArrayLength(parametresMi.getTFMWidthPt()*2);

		// Types 90, 97, 102 and 105 enlarge the array to the whole TFM image and fall through into
		// the shot setup shared with 89 and 100; other types leave the job without shots or
		// window.
		switch(type)
		{
		case 90:
		case 97:
		case 102:
		case 105:
			// these views read the whole TFM image, then share the shot setup below
			job.setArrayLength(parametresMi.getTFMHeightPt()*parametresMi.getTFMWidthPt());

		case 89:
		case 100:	
			Iterable<LogicalIndexerUT> listIndex = this.sourceUS.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(this.tableModelSourceEx.getType()));
			int numRafale = this.sourceUS.getNumRafale();
			
			// Type 105 reads every salvo: one data block per salvo, and numRafale -1 disables the
			// salvo filter below.
			if (type == 105)
			{
				this.job.setNbData(this.sm.getRafalesLength());
				numRafale = -1;
			}			
			int nbVal = this.sourceUS.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(this.tableModelSourceEx.getType()), numRafale);
			shots = new int[nbVal];
			int idxShot = 0;
			// Maps each logical index of the view to its physical shot number, skipping indexes of
			// other salvos when a salvo filter is active.
			for (LogicalIndexerUT index : listIndex)
			{
				if (index.indexSalvo != numRafale && numRafale >= 0)
					continue;

				final RafaleEx raf = this.sm.getRafales(index.indexSalvo);
				int indexPhy = raf.getNumTirPhysique(index.indexSequence, index.indexShot);

				shots[idxShot] = indexPhy;
				++idxShot;
			}


			this.job.setShots(shots);
			{
				// With a secondary trajectory both window ends on the second axis equal the row
				// position, so only that row is read; otherwise a 1D window on the scanning axis
				// is used.
				if (hasTrajSecondaire)
				{
					this.deb[1] = yCour;
					this.fin[1] = yCour;

					this.job.setBeginsVal(this.deb);
					this.job.setEndsVal(this.fin);
				}
				else
				{
					this.beginsVal[0] = this.deb[0];
					this.endsVal[0] = this.fin[0];
					this.job.setBeginsVal(this.beginsVal);
					this.job.setEndsVal(this.endsVal);
				}

				this.job.setReadInThread(false);

				// Coder reading is reconfigured only when the area, the salvo or the row position
				// changed; Float.compare also distinguishes the initial -1.
				if (this.areaChanged || indiceRafale != oldIndiceRafale || Float.compare(yCour, this.oldYcour) != 0)
				{
					this.job.setReadInThread(false);
					{
						if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0)
						{
							this.job.setReadCoder(true);
							this.job.setNbValueCoder(axisDescriptor.nbCodersToStore);
						}
					}

					this.oldIndiceRafale = indiceRafale;
					this.oldYcour = yCour;
				}
			}
			break;

		default:	
			break;

		}

		// The bitmap path reads data in the calling thread instead of a separate one.
		if (this.selectBitmapAdvanced)
			this.job.setReadInThread(false);


		this.debug.Stop(start).use(this);

		// Consumes one pending change; jobTerminated re-runs the read while the counter is still
		// positive.
		if (this.fireTableDataChanged > 0)
			this.fireTableDataChanged--;
	}


	/**
	 * Dimensions are built lazily; column maps to the second data dimension and row to the first.
	 */
	public DataDimension getColDimension(int col)
	{
		if (this.dataDims == null)
			this.initDimensions();

		return this.dataDims[1];
	}

	public DataDimension getRowDimension(int row)
	{
		if (this.dataDims == null)
			this.initDimensions();

		return this.dataDims[0];
	}

	public Class getColumnClass(int columnIndex)
	{
		return Short.class;
	}


	protected double [] minOld = new double[2];

	protected double [] maxOld = new double[2];

	protected int [] resolOld = new int[2];

	protected IntervalND areaDisplayed;
	
	public Object getRaster(IntervalND area, int resol[]) 
	{ 
		throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
	}


	/**
	 * Returns the display array for the requested area and resolution, starting a new read only
	 * when something changed. It returns the previous tableauPixelMemo when area, resolution and
	 * redraw request are unchanged, or while a job is still running. Otherwise it reallocates the
	 * arrays on a resolution change, recomputes the millimetre-per-pixel mapping, clears the
	 * arrays and starts the job. Any exception, including the one thrown for the same-axis case,
	 * comes out as AppliRuntimeException with the "imageNotAvailable" message.
	 */
	public Object getRaster(IntervalND area, int resol[], TransformerND t) 
	{ 
		try
		{
			final MonitorDebugEvent start = this.debug.Start().use(this);

			this.isTableModelBitmap = true;

			if (Cumuleur.isSameAxisProbeAndMechanicalPrimary_Cscan()) 
			{
				throw new AppliRuntimeException(res.getString("imageNotAvailable"));
			}

			this.areaDisplayed = area;

			// resol[0] gives the columns along the scanning axis and resol[1] the rows along the
			// TFM axis.
			final int columns = resol[0];
			final int rows = resol[1];

			final double areaMin0 = area.getMins(0);
			final double areaMax0 = area.getMaxs(0);
			final double areaMin1 = area.getMins(1);
			final double areaMax1 = area.getMaxs(1);

			this.areaChanged = false;
			// A bound moving by more than 1e-8 counts as an area change.
			this.areaChanged |= (Math.abs(this.minOld[0] - areaMin0) > 1e-8);
			this.areaChanged |= (Math.abs(this.minOld[1] - areaMin1) > 1e-8);
			this.areaChanged |= (Math.abs(this.maxOld[0] - areaMax0) > 1e-8);
			this.areaChanged |= (Math.abs(this.maxOld[1] - areaMax1) > 1e-8);

			// While scrolling during acquisition the new bounds become the reference and no area
			// change is reported, so scrolling alone does not restart a read.
			if (this.tableModelSourceEx.getScrolling())
			{
				if (this.getEnAcquisition())
				{
					this.minOld[0] = areaMin0;
					this.minOld[1] = areaMin1;
					this.maxOld[0] = areaMax0;
					this.maxOld[1] = areaMax1;
					this.areaChanged = false;
				}
			}

			boolean resolChanged = false;
			resolChanged |= (this.resolOld[0] != columns);
			resolChanged |= (this.resolOld[1] != rows);

			// Nothing to rebuild: the request is acknowledged and the previous image returned.
			if ((!this.areaChanged && !resolChanged && !this.drawRequest.getRequest()))
			{
				this.debug.Stop(start, " => nothing changed !").use(this);

				this.drawRequest.requestPerformed();
				return this.tableauPixelMemo;
			}

			// A running job keeps writing into the current arrays, so no second job is started.
			if ((this.job != null && !this.job.isTerminated()) )
			{
				this.debug.Stop(start, " => job en cours").use(this);
				return this.tableauPixelMemo;
			}

			synchronized (this.lockTableau)
			{
				// A new resolution reallocates the three pixel arrays and the per-column
				// positions, and init resets the defaults that resetTableauPixel then writes.
				if (resolChanged)
				{				
					this.drawRequest.setRequest(true);
					this.graphicAlgo.windowSizeChanged();
					this.init();

					this.tableauPixel = new short[columns][rows];					
					this.tableauPixelMemo = new short[columns][rows];
					this.tableauPixelBis = new short[columns][rows];										
					this.posCartoByPixel = new double[columns];
				}

				if(this.areaChanged)
				{
					this.minOld[0] = areaMin0;
					this.minOld[1] = areaMin1;
					this.maxOld[0] = areaMax0;
					this.maxOld[1] = areaMax1;
				}

				// The mapping is the range divided by the pixel count; for example 0..200 mm over
				// 400 columns gives 0.5 mm per pixel.
				if (this.areaChanged || resolChanged || this.drawRequest.getRequest())
				{
					computeMmParPixX(areaMin0, areaMax0, resol[0]);
					computeMmParPixY(areaMin1, areaMax1, resol[1]);	

					this.resetTableauPixel(true);
				}			
			}

			// resetPixel makes doDisplay clear the work arrays again before the job's data is
			// drawn.
			this.resetPixel = true;
			this.initJob(area);
			if (this.job != null) 
				this.job.start();

			// The resolution is stored after the job starts so that the next call compares against
			// it.
			this.resolOld[0] = columns;
			this.resolOld[1] = rows;

			this.drawRequest.setRequest(false);

			this.debug.Stop(start).use(this);

			return this.tableauPixelMemo ; 
		}
		catch (Exception e) 
		{
			throw new AppliRuntimeException(res.getString("imageNotAvailable"));
		}

	}


	/**
	 * While scrolling, the start cursor position replaces the lower bound of the scanning axis.
	 */
	public double [] getMins()
	{
		final double[] d = this.getMinsNoScrolling();

		if (this.sourceUS != null && this.tableModelSourceEx.getScrolling())
		{
			final ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)this.sourceUS.getModelNDCurseurScrollingDebut();

			if (curseurScrollingDebut != null)
				d[0] = curseurScrollingDebut.getPos();
		}

		return d;
	}


	/**
	 * Axis 0 starts at the row offset and axis 1 at the column offset, rotation axes at 0. When
	 * the source is set, the third dimension spans -32768..0 for a valid gate with negative height
	 * and 0..32767 otherwise, so the dimension count must be at least 3.
	 */
	public double [] getMinsNoScrolling()
	{
		int nb = this.getDimensionsLength();
		final double []d  = new double[nb];
		d[0] = this.getRowOffset(0);
		d[1]  = this.getColOffset(0);

		if (this.isCscanRotationX)
			d[0] = 0;

		if (this.isCscanRotationY)
			d[1] = 0;

		if (this.sourceUS != null)
		{
			final int nbPorte = this.sm.getNbPorte(this.sourceUS.getNumRafale());

			if ( (nbPorte> this.sourceUS.getNumPorte()) && (this.sm.getGateHeight(this.sourceUS) < 0 ) )
				d[2] = -32768;
			else
				d[2] = 0;
		}
		
		
		return d;
	}


	public double [] getMaxs()
	{
		final double[] d = this.getMaxsNoScrolling();

		if (this.sourceUS != null && this.tableModelSourceEx.getScrolling())
		{
			final ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling)this.sourceUS.getModelNDCurseurScrollingFin();

			if (curseurScrollingFin != null)
				d[0] = curseurScrollingFin.getPos();
		}

		return d;
	}


	/**
	 * The scanning maximum is rowOffset - minC + maxC + (columns - 1) * step; with offset 10, 101
	 * columns, step 0.5 and minC = maxC = 0 that gives 60. The TFM maximum is the column offset
	 * plus width times step; 128 points of 0.2 mm from 0 give 25.6.
	 */
	public double [] getMaxsNoScrolling()
	{
		int nb = this.getDimensionsLength();
		final double[] d = new double[nb];

		d[0] =  this.getRowOffset(0) - this.minC;
		d[0] +=  this.maxC;
		d[0] += (this.getColumnCount() -1)*this.getRowStep(0);
		// A rotation axis is capped at one full turn.
		if (isCscanRotationX &&  d[0] >= 360)
			d[0] = 360;

		d[1] = this.getColOffset(0) + this.getRowCount()*this.getColStep(0) ;

		if (this.sourceUS != null)
		{
			final int nbPorte = this.sm.getNbPorte(this.sourceUS.getNumRafale());			

			if ( (nbPorte> this.sourceUS.getNumPorte()) && (this.sm.getGateHeight(this.sourceUS) < 0 ) )
				d[2] = 0;
			else
				d[2] = 32767;
		}

		return d;
	}

	/**
	 * Builds the whole bounds array on each call and returns one entry.
	 */
	public double  getMins(int indx)
	{
		return this.getMins()[indx];
	}


	public double  getMaxs(int indx)
	{
		return this.getMaxs()[indx];
	}


	public String getName()
	{
		return super.getName();
	}

	public boolean contains(PointND p, PointND dp)
	{
		return false;
	}

	public boolean contains(PointND p)
	{
		return false;
	}

	public boolean contains(IntervalND i)
	{
		return false;
	}

	public IntervalND union(IntervalND i)
	{
		return null;
	}

	public void addOnDimensions(IntervalND i)
	{

	}

	public IntervalND intersection(IntervalND i)
	{
		return null;
	}

	public boolean intersect(IntervalND i)
	{
		return false;
	}

	public double [] getValue(double [] params)
	{
		return null;
	}

	public double getValue(double [] params, int iDim)
	{
		return 0;
	}

	public int getNbParams()
	{
		return 0;
	}

	public double getMinValue(int param, double [] fixedParams)
	{
		return 0;
	}

	public double getMaxValue(int param, double [] fixedParams)
	{
		return 0;
	}

	public GradientPalette getGradientPalette()
	{
		return this.gradientPalette;
	}



	/**
	 * Drawing is requested through the same path as a data change.
	 */
	public void draw()
	{
		this.fireTableDataChanged();
	}


	/**
	 * Entry point for acquisition data; it returns at once when nothing consumes the model, marks
	 * the grid stale and writes under the pixel lock, wrapping any exception as
	 * AppliRuntimeException.
	 */
	public void dataChanged(FifoOutDesc outDesc)
	{
		
		try
		{
			if ( !this.tableModelSourceEx.hasConsumers())
				return;

			this.drawRequest.setGridUpdated(false);

			synchronized (this.lockTableau)
			{
				this.dataChanged_cscan_1d(outDesc);
			}
			
		}
		catch (Exception ex)
		{
			throw new AppliRuntimeException(ex);
		}
	}


	protected boolean isCscanXY()
	{
		return this.tableModelSourceEx.isCscanXY();
	}


	/**
	 * Fills a pixel rectangle of the plain arrays, clamping the range and widening an empty span
	 * by one. Stored rows are flipped, so j = 0 lands on the last row. Depth mode keeps the
	 * smaller value: old 500 and new 300 writes 300, new 700 keeps 500, and values above 32762
	 * replace old values only when both are above it. Amplitude mode keeps the larger amplitude
	 * unless noConditionAccepted forces an overwrite.
	 */
	protected void fillPixel(int pxDeb, int pxFin, int pyDeb, int pyFin, short val, short valHD, short[][] tabToFill, short[][] tabToFillHD)
	{	
		final int larg = tabToFill.length;
		final int haut =tabToFill[0].length;

		// An equal start and end becomes a one-pixel span; with width 100, pxDeb = pxFin = 99
		// fills column 99, while a start of 100 is clamped to 100 and fills nothing.
		if (pxDeb == pxFin)
			pxFin = pxDeb +1;
		if (pxDeb < 0 )
			pxDeb = 0;
		if (pxDeb >= larg)
			pxDeb = larg;
		if (pxFin < 0 )
			pxFin = 0;
		if (pxFin >= larg)
			pxFin = larg;
		if (pyDeb == pyFin)
			pyFin = pyDeb +1;
		if (pyDeb < 0 )
			pyDeb = 0;
		if (pyDeb >= haut)
			pyDeb = haut;
		if (pyFin < 0 )
			pyFin = 0;
		if (pyFin >= haut)
			pyFin = haut;

		for (int i=pxDeb; i < pxFin; i++)
		{
			if (i < 0 || i >= larg)
				continue;

			final short[]tabOpt = tabToFill[i];

			for(int j = pyDeb; j< pyFin; j++)
			{
				if (j < 0 || j >= haut)
					continue;

				final short oldVal = tabOpt[haut - 1 -j];

				if (this.isTFMProf)
				{
					if (oldVal > 32762 && val > 32762)
					{
						tabOpt[haut - 1 -j] = val;
						if (tabToFillHD != null)
							tabToFillHD[i][haut - 1 -j] = valHD;
					}
					else if (val <= 32762)
					{
						if (this.noConditionAccepted)
						{
							tabOpt[haut - 1 -j] = val;
							if (tabToFillHD != null)
								tabToFillHD[i][haut - 1 -j] = valHD;
						}
						else if ( val < oldVal)
						{
							tabOpt[haut - 1 -j] = val;
							if (tabToFillHD != null)
								tabToFillHD[i][haut - 1 -j] = valHD;
						}
					}
					else if (this.noConditionAccepted)
					{
						tabOpt[haut - 1 -j] = val;
						if (tabToFillHD != null)
							tabToFillHD[i][haut - 1 -j] = valHD;
					}
				}
				else
				{			

					if (noConditionAccepted)
						tabOpt[haut - 1 -j] = val;
					else
						tabOpt[haut - 1 -j] =  GraphicAlgo.getMaximumAmplitude(tabOpt[haut - 1 -j], val);

				}
			}
		}
	}



	/**
	 * Marks which per-pixel position arrays match the bitmap resolution so that the bitmap
	 * fillPixel writes into them; maps that fill only echo dimensions are left unmarked.
	 */
	protected void readyBitmap(CacheBitmapUsV6 map)
	{
		if (map.fillOnlyEchoDim)
			return;

		if (this.posCartoByPixel != null && map.getResolution()[0] == this.posCartoByPixel.length)
			map.posCartoByPixel_used = true;

		if (this.posCartoByPixel2DX != null &&
				TableTools.isSameResolutionRectangular(map.getResolution(), 
						TableTools.getResolutionRectangular(posCartoByPixel2DX)))
			map.posCartoByPixel2DX_used = true;

		if (this.posCartoByPixel2DY != null &&
				TableTools.isSameResolutionRectangular(map.getResolution(), 
						TableTools.getResolutionRectangular(posCartoByPixel2DY)))
			map.posCartoByPixel2DY_used = true;

	}

	/**
	 * Records the data into the horizontal and vertical echo accumulators over the rectangle,
	 * clipped to the echo resolution, when its criterion beats the stored one under
	 * maximum-amplitude selection; inverted dimensions flip the index.
	 */
	protected void fillPixelEchoDim(CacheBitmapUsV6 map, 
			Rectangle2D z, 
			GraphicBitmapUSV6.FillDataV6 data)

	{
		int[] resol = map.getResolutionEchoDim();
		int large = resol[0];
		int haut = resol[1];
		data.display = map.getDisplay(data);
		z.minSizeTo(1, 1);
		z.limitTo(0, 0, resol[0], resol[1]);

		for (int x=z.X1; x < z.X2; x++)
		{				
			int col = x;
			if (map.isDimGraphicInverted[0])
				col = large - 1 - col;

			if (map.isNewCriterionValidate(map.echoDimHoriz.getCriterion(col), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP))
				map.echoDimHoriz.recordData(col, data);
		}
		for (int y=z.Y1; y < z.Y2; y++)
		{				
			int row = y;
			if (map.isDimGraphicInverted[1])
				row = haut - 1 - row;

			if (map.isNewCriterionValidate(map.echoDimVerti.getCriterion(row), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP))
				map.echoDimVerti.recordData(row, data);

		}
	}

	/**
	 * Records the data into each bitmap pixel of the rectangle whose stored criterion it beats, or
	 * into every pixel when noConditionAccepted is set. Accepted pixels also update the echo
	 * accumulators and, when marked by readyBitmap, the per-pixel scanning and increment positions
	 * plus the salvo offset. The index array and the criterion object belong to the map and are
	 * reused as scratch.
	 */
	protected void fillPixel(CacheBitmapUsV6 map, 
			Rectangle2D z, 
			GraphicBitmapUSV6.FillDataV6 data)
	{

		int[] indexs = map.index;
		int[] resol = map.resolution;
		int large = resol[0];
		int haut = resol[1];
		GraphicBitmapCriterionV6.CriterionDataV6 criterion = map.oldCriterion;

		// Passages are tracked only for scanning-position images without a secondary trajectory.
		if (!this.isTime && !this.hasTrajSecondaire)
		{
			short passageData = passageCompute.getPassageNewPos(data.positionPrimary);
			data.criterion.passage = passageData;
		}		


		data.display = map.getDisplay(data);
		z.minSizeTo(1, 1);
		z.limitTo(0, 0, resol[0], resol[1]);
		int nbY = z.Y2;


		for (int x=z.X1; x < z.X2; x++)
		{				
			int col = x;
			if (map.isDimGraphicInverted[0])
				col = large - 1 - col;


			for (int y=z.Y1; y < nbY; y++)
			{				
				int row = y;
				if (map.isDimGraphicInverted[1])
					row = haut - 1 - row;


				indexs[0] = col;
				indexs[1] = row;

				map.getCriterionFast(col, row, criterion);
				boolean go;
				if (this.noConditionAccepted)
					go = true;
				else
					go = map.isNewCriterionValidate(criterion, data.criterion, null);

				if (go)
				{

					map.recordData(indexs, data);

					if (map.isNewCriterionValidate(map.echoDimHoriz.getCriterion(col), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP))
						map.echoDimHoriz.recordData(col, data);

					if (map.isNewCriterionValidate(map.echoDimVerti.getCriterion(row), data.criterion, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP))
						map.echoDimVerti.recordData(row, data);

					if (map.posCartoByPixel_used)
						posCartoByPixel[col] = data.positionPrimary+map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1, data.salvo);

					if (map.posCartoByPixel2DX_used)
						posCartoByPixel2DX[col][row] = data.positionPrimary+map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1, data.salvo);

					if (map.posCartoByPixel2DY_used)
						posCartoByPixel2DY[col][row] = data.positionSecondary+map.getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_2, data.salvo);
				}				
			}
		}

	}


	/**
	 * Fractional shift accumulators, so moves smaller than a pixel add up; with 0.5 mm per pixel,
	 * two moves of 0.3 mm give 0.6 and then 1.2, shifting one pixel and keeping 0.2.
	 */
	double decalagePixelGauche = 0d;
	double decalagePixelDroite = 0d;
	double decalageColEchoGauche  = 0d;
	double decalageColEchoDroite  = 0d;


	/**
	 * Moves the image toward higher column indexes by whole pixels as the scanning position
	 * advances, through the bitmap in bitmap mode or by copying memo columns from the end
	 * backwards and filling the vacated columns with defaultValue.
	 */
	public void decalePixelToRight(float decalage, double largeur)
	{
		this.decalagePixelDroite+= decalage/this.mmParPixX;
		int decalagePixel = (int)Math.floor(this.decalagePixelDroite);

		if (decalagePixel > 0)
		{
			this.decalagePixelDroite -= decalagePixel;

			if (this.selectBitmapAdvanced)
			{
				CacheBitmapUsV6 map = this.acquiBitmapAdvanced;
				if (map != null)
				{
					map.shiftDataX(decalagePixel);
				}
			}
			else if (this.tableauPixelMemo != null)
			{
				// The shift is capped at width - 1 so that at least one column survives.
				decalagePixel = Math.min(this.tableauPixelMemo.length-1, decalagePixel);

				for (int i = this.tableauPixelMemo.length-1; i>= decalagePixel; i--)
					System.arraycopy(tableauPixelMemo[i-decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);		

				for (int i = 0; i<decalagePixel; i++)
					for (int j =0; j< tableauPixelMemo[i].length; j++)
						tableauPixelMemo[i][j] = this.defaultValue;

				// New data then overwrites the shifted area instead of being compared with it,
				// unless the source integrates all salvoes.
				if ( !this.sourceUS.getSourceIntegraleAllSalvoes())
					this.noConditionAccepted = true;	
			}
		}	



		if (this.w_fu != null)
		{
			this.decalageColEchoGauche += decalage/this.pasColonne;
			int decalageCol = (int)Math.floor(this.decalageColEchoDroite);
			this.decalageColEchoDroite -= decalageCol;
			if (decalageCol > 0 && decalageCol < this.w_fu.length)
			{
				for ( int roll=this.w_fu.length-1; roll >= decalageCol; roll--)
				{
					this.w_fu[roll-decalageCol] = this.w_fu[roll];				
				}

				for (int i = 0; i< decalageCol; i++)
				{
					this.w_fu[i] = this.defaultValue;
				}
			}			
		}
	}




	/**
	 * Mirror of decalePixelToRight toward lower column indexes: columns are copied forward from
	 * index 0 and the last columns receive defaultValue.
	 */
	public void decalePixelToLeft(float decalage, double largeur)
	{

		int decalagePixel = 0;
		// Before computeMmParPixX runs, mmParPixX is NaN; the division gives NaN and the int cast
		// of its floor gives 0, so no shift happens.
		if (this.mmParPixX != 0)
		{
			this.decalagePixelGauche += decalage/this.mmParPixX;
			decalagePixel = (int)Math.floor(this.decalagePixelGauche);
			if (decalagePixel > 0)
				this.decalagePixelGauche -= decalagePixel;
		}

		if (decalagePixel > 0)
		{

			if (this.selectBitmapAdvanced)
			{
				CacheBitmapUsV6 map = this.acquiBitmapAdvanced;
				if (map != null)
				{
					map.shiftDataX(-decalagePixel);
				}
			}
			else if (this.tableauPixelMemo != null)
			{
				decalagePixel = Math.min(this.tableauPixelMemo.length-1, decalagePixel);
				for (int i = 0; i< this.tableauPixelMemo.length-decalagePixel ; i++)
					System.arraycopy(tableauPixelMemo[i+decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);

				for (int i = this.tableauPixelMemo.length-decalagePixel; i<this.tableauPixelMemo.length; i++)
					for (int j =0; j< tableauPixelMemo[i].length; j++)
						tableauPixelMemo[i][j] = this.defaultValue;
			}


			if ( !this.sourceUS.getSourceIntegraleAllSalvoes())
				this.noConditionAccepted = true;

		}



		// The echo-dimension array moves in units of the column step rather than pixels, with its
		// own fractional accumulator.
		if (this.w_fu != null)
		{
			this.decalageColEchoGauche += decalage/this.pasColonne;
			int decalageCol = (int)Math.floor(this.decalageColEchoGauche);
			this.decalageColEchoGauche -= decalageCol;
			if (decalageCol > 0 && decalageCol < this.w_fu.length)
			{

				for ( int roll=0; roll < this.w_fu.length-decalageCol; roll++)
				{
					this.w_fu[roll] = this.w_fu[roll+1];				
				}

				for (int i = this.w_fu.length-decalageCol; i<this.w_fu.length; i++)
					this.w_fu[i] = this.defaultValue;
			}			
		}
	}




	/**
	 * Decodes one FIFO output during acquisition and draws it into the acquisition bitmap. It
	 * reads the central shot position, converts the corrected scanning position into a pixel span,
	 * resets the image when the increment cell changes, then turns each TFM width point of each
	 * drawn shot into a scaled amplitude and a depth for one vertical strip. It does nothing until
	 * ModelStartAcqui has created the bitmap.
	 */
	protected void dataChanged_cscan_1d(FifoOutDesc outDesc)
	{

		CacheBitmapUsV6 map = this.acquiBitmapAdvanced;
		if (map == null)
			return;

		GraphicBitmapUSV6.FillDataV6 data = this.acquiData;


		synchronized (this.lockTableau)
		{
			try
			{
				// The shot indexer is built from the first output, assuming later outputs share
				// its layout.
				if ( this.dataIndexerCscan == null )
				{
					this.dataIndexerCscan = this.getNumDataToDraw(outDesc);
					this.init();
				}

				int[] shotDrawLocal = this.dataIndexerCscan.shotAbsToDraw;
				float deltaYmm =(float) this.getColStep(0);
				// The position comes from the middle shot descriptor; with 5 descriptors that is
				// index 2.
				int numTirCentral = outDesc.offsetDesc.length/2;

				if (numTirCentral < 0)
					numTirCentral= 0;

				data.salvo = (short) sourceUS.getNumRafale();
				data.gate = (short)sourceUS.getNumPorte();

				data.indexTrigger = (int) AcquisitionEngine.getInstance().getCounterIdTrigger();
				

				// Two floats are read 20 bytes past the central descriptor offset; data keeps the
				// raw values and tabCarto the corrected ones.
				ByteBufferUtil.get(this.tabCarto, 0, 2, outDesc.fifoDesc.buff, (int)(outDesc.offsetDesc[numTirCentral] +20) );
				data.positionPrimary = this.tabCarto[0];
				data.positionSecondary = this.tabCarto[1];

				this.tabCarto[0] = (float) this.sm.correctValueWithOffsetCartoBalayage(data.salvo, this.tabCarto[0]);
				this.tabCarto[1] = (float) this.sm.correctValueWithOffsetCartoIncrement(data.salvo, this.tabCarto[1]);

				int []pos = null;
				// While scrolling, the position is made relative to the start cursor and moved
				// onto the displayed range before conversion to pixels.
				if (this.tableModelSourceEx.getScrolling())
				{
					this.sm.gestionScrollingAcquisition(this.tabCarto[0]);				

					final ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)this.sourceUS.getModelNDCurseurScrollingDebut();		

					float d = this.tabCarto[0];			

					d -= (float) curseurScrollingDebut.getPos();
					d += this.minOld[0];
					pos = this.getPosXSeqTirMotif(d);	
				}				
				else							
					pos = this.getPosXSeqTirMotif(this.tabCarto[0]);



				// A new valid increment cell starts a new line of image, so pixels and echo data
				// are cleared.
				int incId = TableModelSourceEx.getIncCellIndex(tabCarto[1]);
				if (incId != -1 && incId != this.lastIncId) 
				{
					this.lastIncId = incId;
					resetTableauPixel(true);	
					this.resetEchoesData();	
				}


				int dataLength = shotDrawLocal.length;
				if (this.values == null || this.values.length != dataLength)
					this.values = new short[dataLength];

				double coeff = this.tfmSettings.getCoefficientNormalisation();



				this.sm.getRafales(this.sourceUS.getNumRafale());

				for (int numD = 0; numD < dataLength; numD++)
				{			
					this.tabVal = this.getEchoDynAcqui(outDesc, shotDrawLocal, numD);		

					// values come in (depth, amplitude) pairs, one pair per TFM pixel
					final int widthTFM = tabVal.length/2;
					// Even indexes hold depth and odd indexes amplitude; the amplitude sign is
					// dropped before scaling.
					for (int idxPixTfm = 0; idxPixTfm < widthTFM; idxPixTfm++)
					{
						int indexT = idxPixTfm*2;
						int val = Math.abs(tabVal[indexT+1]);


						short maxShort = this.getShortValue(val, coeff); 
						data.criterion.amplitude = maxShort;	

						data.criterion.depth = (short)tabVal[indexT];
						data.startGate = 0;


						Rectangle2D zone = this.getRectangleTFM(idxPixTfm,pos[0],pos[1],deltaYmm, this.directionInverse);					
						if (zone != null)
						{								
							// Maps that fill the C-scan write pixels and echoes; the others update
							// only the echo accumulators.
							if (map.fillCscanAndEchoDim)
							{
								this.fillPixel(map, zone, data);
							}
							else
							{
								fillPixelEchoDim(map, zone, data);
							}
						}

					}		
				}

				if (this.tableauPixelMemo != null && this.lisseur != null && pos != null)
				{

					// Smoothing covers the written span widened by one column step in pixels on
					// each side; a 1 mm step at 0.3 mm per pixel gives ceil(3.33) = 4, plus a
					// 30-pixel margin while scrolling.
					final int deltaPix = (int)Math.ceil(this.pasColonne / this.mmParPixX);	

					this.lisseur.setDefault(this.defaultValue);
					this.lisseur.setGlobals(this.tableauPixelMemo, this.posCartoByPixel);
					this.lisseur.configPas(this.mmParPixX, this.pasColonne, this.mmParPixY, this.pasLigne);
					this.lisseur.setMinMax(this.minOld, this.maxOld);
					this.lisseur.setBitmap(map);

					int delta = 0;
					if (this.tableModelSourceEx.getScrolling())
						delta = 30;

					this.lisseur.lisse(pos[0]-deltaPix-delta, pos[1]+deltaPix+delta, 0, this.tableauPixelMemo[0].length);
				}	

			}
			catch (AppliException ae) 
			{
				ae.process();
			}
			finally
			{

				// The overwrite permission granted by a shift ends with this batch.
				this.noConditionAccepted = false;
			}
		}
	}


	/**
	 * Locates the TFM block of drawn shot numD through the indexer and reads it as 4-byte integers
	 * from the FIFO data buffer, reusing tabVal when the size matches.
	 */
	protected int[] getEchoDynAcqui(FifoOutDesc outDesc, int[] shotDrawLocal, int numD) 
	{
		final DataDesc tfmDesc = outDesc.fifoDataDesc[shotDrawLocal[numD]].datasDesc[this.dataIndexerCscan.numDataToDrawAmplitude[numD]];

		final int size = tfmDesc.size/4;

		if (this.tabVal == null || this.tabVal.length != size)
			this.tabVal = new int[size];

		ByteBufferUtil.get(this.tabVal, 0, size, outDesc.fifoData.buff, tfmDesc.offset );

		return this.tabVal;

	}




	protected final int[] posXSeqTir = new int[2];
	/**
	 * Converts a scanning position into the pixel span of one scanning step centred on it, floor
	 * for the start and ceil for the end; position 10 with minimum 0, step 1 and 0.5 mm per pixel
	 * gives [19, 21). The returned array is shared and overwritten by the next call.
	 */
	protected int[] getPosXSeqTirMotif(float posCarto)
	{		
		double posXmm = (posCarto);
		float deltaXmm = (float)(this.getRowStep(0)/2d);		

		double min = this.minOld[0];



		posXSeqTir[0] = (int) Math.floor(   (  posXmm - min - deltaXmm) / this.mmParPixX);
		posXSeqTir[1] =  (int) Math.ceil(   (  posXmm - min + deltaXmm) / this.mmParPixX);

		// A span straddling the left edge is clipped to start at pixel 0.
		if (posXSeqTir[0] < 0 && posXSeqTir[1] >= 0)
			posXSeqTir[0] = 0;

		return posXSeqTir;
	}


	/**
	 * Rounds to the nearest column and returns -1 outside the displayed range; position 1.3 at 0.5
	 * mm per pixel from 0 gives (int)(2.6 + 0.5) = 3.
	 */
	protected int getPixelX(float posCarto)
	{		
		if (posCarto < this.minOld[0] || posCarto > this.maxOld[0])
			return -1;


		int pixId = (int)( ((posCarto-this.minOld[0])/this.mmParPixX + 0.5) );

		return pixId;
	}

	protected int getPixelY(float posCarto)
	{		
		if (posCarto < this.minOld[1] || posCarto > this.maxOld[1])
			return -1;

		int pixId = (int)( ((posCarto-this.minOld[1])/this.mmParPixY + 0.5) );

		return pixId;
	}


	/**
	 * Converts TFM pixel numD into a vertical pixel span: numD times the step plus the column
	 * offset, mirrored from the displayed maximum when inverted. With step 0.5, offset 0, minimum
	 * 0 and 0.25 mm per pixel, numD 3 gives [6, 8); mirrored from a maximum of 10 it gives [34,
	 * 36). The ends are swapped if reversed, and clipping is left to the fill methods.
	 */
	protected Rectangle2D getRectangleTFM( int numD, int pxDeb, int pxFin, float deltaYmm, boolean directionInverse) 	
	{
		double offset = this.getColOffset(0);


		double posYmm = (numD*deltaYmm) + offset;		
		int pyDeb = 0, pyFin = 0;
		if (directionInverse)
			posYmm = this.maxOld[1] - (posYmm - offset);

		pyDeb = (int) Math.floor((posYmm- this.minOld[1])/this.mmParPixY );
		pyFin = (int) Math.ceil((posYmm+deltaYmm - this.minOld[1])/this.mmParPixY);

		if(pyFin<pyDeb)
		{
			int m = pyFin;
			pyFin = pyDeb;
			pyDeb = m;
		}
		return new Rectangle2D(pxDeb,pyDeb, pxFin,pyFin);
	}




	/**
	 * Fills data with the raw positions, amplitude, time and trigger index of one trame, and
	 * returns the corrected positions; the HD time is read only when picDistance_HD is set.
	 */
	protected float[] getData(GraphicBitmapUSV6.FillDataV6 data , AcqAccessor.ResultRequest rr, int iTrame, int shotsLn, int shotId) throws AppliException
	{
		float[]tabPos;

		tabPos = this.job.getPosCarto2D(iTrame, shotsLn);
		data.positionPrimary = tabPos[0];
		data.positionSecondary = tabPos[1];


		tabPos[0] = (float) this.sm.correctValueWithOffsetCartoBalayage(data.salvo, tabPos[0]);
		tabPos[1] = (float) this.sm.correctValueWithOffsetCartoIncrement(data.salvo, tabPos[1]);

		data.startGate = 0;
		data.criterion.amplitude = this.job.getAmplitudeAtPosCarto2D(iTrame, shotsLn);
		data.criterion.time = this.job.getDistanceAtPosCarto2D(iTrame, shotsLn);
		
		data.indexTrigger = AcqAccessor.ResultRequest.getIndexTrigger(rr, iTrame);

		if (this.picDistance_HD)
			data.timeHd = this.job.getDistanceHDAtPosCarto2D(iTrame, shotsLn);

		return tabPos;
	}


	/**
	 * Returns a cleared bitmap ready for filling: the current final bitmap when tryUpdate accepts
	 * the new area, resolution and criteria, otherwise a new one configured from the mechanical
	 * and salvo settings. Its resolution is taken from tableauPixel, so getRaster must have
	 * allocated it.
	 */
	CacheBitmapUsV6 getReadyNewBitmapAdvanced(boolean fillCscanAndEchoDim, boolean activeProbe, 
			GraphicBitmapUSV6.FillDataV6 dataDefault,
			SourceEx sourceFirstUsable, 
			SourceEx sourceOriginal) 

	{
		int[] resol = TableTools.getResolutionRectangular(this.tableauPixel);

		int salvo = sourceFirstUsable.getNumRafale();
		int gate = sourceFirstUsable.getNumPorte();
		this.sm.getGateMode(salvo, gate); 

		GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul = GraphicBitmapUSV6.foundCriterionCumulTFM();
		GraphicBitmapCriterionV6.AccumulatorDisplayV6 draw = GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_AMPLITUDE;
		// Depth views display depth, the others amplitude.
		if (this.isTFMProf)
			draw = GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_DEPTH;
		GraphicTools.DisplayExtend extend = GraphicBitmapCriterionV6.selectDisplayExtend(cumul);

		CacheBitmapUsV6 fmap = null;
		CacheBitmapUsV6 imap = (CacheBitmapUsV6)this.getBitmapAdvanced();
		if (imap != null)
		{
			fmap = imap.tryUpdate(fillCscanAndEchoDim, areaDisplayed, resol, cumul, draw, extend);
			// A bitmap that cannot be updated is dropped as the final bitmap before a new one is
			// built.
			if (fmap == null) this.setBitmapAdvanced(null);
		}
		if (fmap == null)
		{
			fmap = new CacheBitmapUsV6(fillCscanAndEchoDim, this.getDimensions(), cumul, draw, extend);
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = false;
			// Rows are inverted, matching the flipped row order of the plain pixel arrays.
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_ROW] = true;
			fmap.setDefault(this.defaultValue);

			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();

			ParametresMecaniqueEx.MechanicalAxisDescriptor descriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
		
			if (descriptor != null && descriptor.nbCodersToStore > 0)
				fmap.activateCodersStore();
			if (this.sm.isPostbuild(salvo))
				fmap.activatePostBuild();
			if (activeProbe)
				fmap.activateProbe();
			if (this.sm.isPostbuild(salvo))
				fmap.activatePostBuild();
			// The C-scan map uses the displayed area and raster resolution, the echo-only map the
			// echo area and the resolution from initArrayValues.
			if (fmap.fillCscanAndEchoDim)
			{
				fmap.setIntervalND(this.areaDisplayed);
				fmap.setResolution(resol);
			}
			if (fmap.fillOnlyEchoDim)
			{
				fmap.setIntervalND(this.areaUV);
				fmap.setResolutionEchoDim(this.nbUV);
			}				
		}		
		else
		{
			fmap.clear();
		}
		CacheBitmapUsV6.setInfo(fmap, dataDefault, null, sourceFirstUsable, sourceOriginal, sm);

		this.readyBitmap(fmap);

		return fmap;
	}

	
	/**
	 * Builds the final bitmap from the job's triggers, one trame at a time: read the trigger, get
	 * and correct the position, fetch stored coders, convert the position into a pixel span and
	 * draw each TFM width point as a vertical strip. On success the bitmap becomes the final one;
	 * on failure it is cleared and the error rethrown unless scenario mode is on.
	 */
	protected synchronized void computeCscanTFM1D(int shotsLnBad) 
	{
		try
		{
			int[] pos = null;

			final float deltaYmm =(float) this.getColStep(0);


			final boolean hasTrajSecondaire = this.job.getHasTrajSecondaire();

			final int imageW = parametresMilieu.getTFMWidthPt();
			// Width times 8 bytes per trame, handed to the job's position getters.
			int sizeShort =  this.getSizeDataRelecture();

	
			final ArrayList <AcqAccessor.Trigger> listTrigg = this.job.getTriggerList();
			int nbTrame = 0;
			if (listTrigg != null)
				nbTrame = listTrigg.size();

			int progress = 0;
			
			final int minPeriodFire = 100;
			long timeCour = System.currentTimeMillis();
			final double offsetProgress = job.getReadProgressEnd();
			final double sizeProgressAff = 1-job.getReadProgressEnd();
			// Progress is reported on every hundredth trame at most, at least 100 ms apart; with
			// 1000 trames that is every 10th.
			int pasForCall = nbTrame/100;
			
			if (pasForCall == 0)
				pasForCall = 1;

			int nbCoderToStore = 0;


			final int sensCs = this.sm.getRafales(this.sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS();

			// The direction is inverted while sensCs is 1.
			this.directionInverse = (sensCs == 1);

			final GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(this.sourceUS);

			CacheBitmapUsV6 map = this.getReadyNewBitmapAdvanced(this.isTableModelBitmap,
					false, data, this.sourceUS, this.sourceUS);
			if (map.fillCscanAndEchoDim )
				this.tableauPixel = map.getRaster();

			float [] codersSupp = null;

			final ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();


			final ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);

			ByteBuffer buff = null;

			double coeff = this.tfmSettings.getCoefficientNormalisation();

			int []tfmValues= null;
			// TFM values start 4 bytes into the trigger buffer, or 8 with a secondary trajectory.
			int offsetInBuff=4;

			if(hasTrajSecondaire)
			{
				offsetInBuff=8; 
			}

			int iTrame = 0;


			this.sm.getRafales(this.sourceUS.getNumRafale());
			
			if (nbTrame > 0)
			{		
				for(AcqAccessor.Trigger trigg : listTrigg)	
				{	

					buff = this.job.readOneTrigger(trigg);

					float []position = null;
					
					if (hasTrajSecondaire)
					{
						position = this.job.getPosCarto2D(iTrame, sizeShort);
						data.positionPrimary = position[0];
						data.positionSecondary = position[1];
						position[0] = (float) this.sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
						position[1] = (float)this.sm.correctValueWithOffsetCartoIncrement(data.salvo, position[1]);

						data.positionCorrectedX = position[0];
						data.positionCorrectedY = position[1];
	
					}	
					else
					{
						position = this.job.getPosCarto(iTrame, sizeShort);
						data.positionPrimary = position[0];
						position[0] = (float) this.sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);

						data.positionCorrectedX = position[0];

					}
	
					if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0)
						codersSupp = this.job.getCodersStore(iTrame, sizeShort,  hasTrajSecondaire,axisDescriptor.nbCodersToStore);
	
	
					pos = this.getPosXSeqTirMotif(position[0]);
	
					boolean reversedRow = false;
					
					if (hasTrajSecondaire)
					{
						int rowId = this.getRowId(position[1]);
						if (rowId%2 != 0)
							reversedRow = !reversedRow;
					}
					
					{
						// The coder values are the same for every pixel of the trame.
						nbCoderToStore = 0;
						// The stored coders arrive packed; axisStore says which slots of
						// positionCoderStore take the next value in sequence.
						if (codersSupp != null)
							for (int i=0; i < data.positionCoderStore.length; i++)
							{
								if (axisDescriptor.axisStore[i])
									data.positionCoderStore[i] = codersSupp[nbCoderToStore++];
							}

						tfmValues = this.getEchoDynRelecture(buff, offsetInBuff, tfmValues);
						
						for (int indice = 0; indice < imageW; indice++)
						{
							int val = Math.abs(tfmValues[indice*2+1]);
							short maxShort = this.getShortValue(val, coeff);
							int depth = Math.abs(tfmValues[indice*2]);

							data.criterion.amplitude = maxShort;
							data.criterion.depth = (short)depth;	
							data.startGate = 0;	
							
							Rectangle2D zone = this.getRectangleTFM(indice,pos[0],pos[1],deltaYmm, this.directionInverse);					
							
							if (map.fillCscanAndEchoDim)
							{
								this.fillPixel(map, zone, data);
							}
							else
							{
								this.fillPixelEchoDim(map, zone, data);
							}	
						}
						if (iTrame % pasForCall == 0)
						{
							long time = System.currentTimeMillis();
							
							if (time - timeCour >= minPeriodFire)
							{
								// Progress maps onto the part after reading ends; with
								// readProgressEnd 0.5, half the trames gives 0.5 + 0.25 = 0.75.
								double progressCall = ((double)progress/((double)nbTrame)) * sizeProgressAff;
								this.updateProgressBarValue(offsetProgress+progressCall);
								
								timeCour = time;
							}
						}
						
					}

					iTrame++;
					progress++;
				}
			}
			

			this.setBitmapAdvanced(map);

		}
		catch (Exception e)
		{
			this.setBitmapAdvanced(null);
			if(!ScenarioServer.getModeScenario()){
				throw new RuntimeException(("error during build bitmap advanced : " + e.getMessage()),e);
			}
			
		}
	}
	
	
	/**
	 * Two 4-byte integers per TFM width point, matching what getEchoDynRelecture reads.
	 */
	protected int getSizeDataRelecture() 
	{
		return this.parametresMilieu.getTFMWidthPt() *8;
	}

	
	/**
	 * Reads width * 2 integers from the trigger buffer at the given offset, allocating the array
	 * only when none is passed in.
	 */
	protected int[] getEchoDynRelecture(ByteBuffer buff
			, int offsetInbuff
			, int []tabValue) 
	{	
		final int imageW = this.parametresMilieu.getTFMWidthPt() ;

		if (tabValue == null)
			tabValue = new int[imageW*2];

		ByteBufferUtil.get(tabValue, 0, imageW *2, buff, offsetInbuff );
		return tabValue;
	}



	/**
	 * Each non-null bitmap has its statistics logged when installed.
	 */
	protected synchronized void setBitmapAdvanced(GraphicBitmapAdvanced bmp)
	{
		this.finalBitmapAdvanced = bmp ;
		if (bmp != null)
			this.debug.Info(bmp.getStatistic().getInfo());
	}

	protected synchronized GraphicBitmapAdvanced getBitmapAdvanced()
	{
		return this.finalBitmapAdvanced ;
	}


	/**
	 * During acquisition the acquisition bitmap replaces the final one; in bitmap mode a missing
	 * bitmap is reported to the debug monitor.
	 */
	protected synchronized GraphicBitmapAdvanced getBitmapAdvancedCurrent()
	{
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6)this.getBitmapAdvanced();
		if (this.sm.getEnAcquisition())
			map = this.acquiBitmapAdvanced;
		if (this.selectBitmapAdvanced && map == null)
			this.debug.Error();
		return map;
	}

	/**
	 * Falls back to the raster of another table model of the same type found on the source,
	 * scrolling or not, excluding this one.
	 */
	protected synchronized GraphicBitmapUSV6.AccumulatorEchoable getBitmapEchoableCurrent()
	{
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6)this.getBitmapAdvancedCurrent();
		if (map != null)
			return map.getEchoable();
		else
		{
			Object tms = null;
			if (this.getTableModelSource().getScrolling())
				tms = this.sourceUS.getModelSourceByTypeScrolling(this.tableModelSourceEx.getType());
			else
				tms = this.sourceUS.getModelSourceByType(this.tableModelSourceEx.getType());
			if (tms instanceof TableModelSourceEx)
			{
				Object tm = ((TableModelSourceEx)tms).getTableModel();
				if (tm instanceof IModelBitmapAdvanced && tm != this)
				{
					IModelBitmapAdvanced model = (IModelBitmapAdvanced)tm;
					map = (GraphicBitmapUSV6)model.getRasterAdvanced();
					if (map != null)
						return map.getEchoable();
				}	
			}			
		}
		return null;
	}



	public boolean isSame(IntervalND arg0) 
	{
		return false;
	}


	/**
	 * Returns 0 unless the salvo settings ask for the scanning digitisation delay.
	 */
	public int getDigitDelayPt() throws AppliException
	{
		final ParametresGenerauxEx pgen = this.sm.getRafales(this.sourceUS.getNumRafale()).getParametresGeneraux();
		if (!pgen.getPriseEnCompteRetardNumBalayage())
			return 0;

		return pgen.getRetardNumerisationBalayagePts();
	}


	public synchronized double [] getRealUs()
	{
		return this.realUs;
	}

	public Object getModelSrc()
	{
		return this.tableModelSourceEx;
	}

	/**
	 * The default count is range over step plus one, so 50 mm at 0.5 mm gives 101. In bitmap mode
	 * the echo accumulator answers, or nbUV[0] when none exists, and outside acquisition arrays
	 * are cleared first.
	 */
	public synchronized int getNbU()
	{
		final int nbC= (int)((this.getMaxs()[0] - this.getMins()[0])/Math.abs(this.pasColonne))+1;

		if(this.selectBitmapAdvanced)
		{
			if (!this.getEnAcquisition())
				this.clearArrayValues();

			GraphicBitmapUSV6.AccumulatorEchoable echo = this.getBitmapEchoableCurrent();
			if (echo != null)
				return echo.getNbU();
			else
				return this.nbUV[0];
		}

		if (this.realUs != null && this.w_fu != null && this.realUs.length != this.w_fu.length)
			return nbC;	

		if (this.realUs != null)
			return this.realUs.length;
		return nbC;
	}

	/**
	 * Bitmap mode answers from the echo accumulator or from stepUV; otherwise the scanning step.
	 */
	public double getStepU()
	{
		if(this.selectBitmapAdvanced)
		{
			if (!this.getEnAcquisition())
				this.clearArrayValues();

			GraphicBitmapUSV6.AccumulatorEchoable echo = this.getBitmapEchoableCurrent();
			if (echo != null)
				return echo.getStepU();
			else
				return this.stepUV[0];
		}
		return this.getRowStep(-1);
	}

	public double getStepV()
	{
		if (this.selectBitmapAdvanced)
		{
			if (!this.getEnAcquisition())
				this.clearArrayValues();

			GraphicBitmapUSV6.AccumulatorEchoable echo = this.getBitmapEchoableCurrent();
			if (echo != null)
				return echo.getStepV();
			else
				return this.stepUV[1];
		}
		else
		{
			return this.getColStep(-1);
		}
	}


	/**
	 * XY C-scans count lines over the second axis range; otherwise one value per TFM width point.
	 */
	public int getNbV()
	{
		if(this.selectBitmapAdvanced)
		{
			if (!this.getEnAcquisition())
				this.clearArrayValues();

			GraphicBitmapUSV6.AccumulatorEchoable echo = this.getBitmapEchoableCurrent();
			if (echo != null)
				return echo.getNbV();
			else return this.nbUV[1];
		}


		if (this.tableModelSourceEx.isCscanXY())
		{
			final int nbL= (int)((this.getMaxs()[1] - this.getMins()[1])/Math.abs(this.pasLigne))+1;
			return nbL;
		}

		return this.getRowCount();
	}


	public int [] getUOffsets() throws AppliException
	{
		return null;
	}

	public int getUOffsetConstant() throws AppliException
	{
		return 0;
	}


	public int [] getAmplitudeMaxSampleIdsDuringAcqui(int curveId)
	{
		return null;
	}


	/**
	 * Depth views disallow the action; curves 0 and 1 allow it and any other id throws.
	 */
	public boolean isActionAvailableSuperposeAD(int curveId)
	{
		if (this.isDistance())
			return false;

		switch (curveId)
		{
		case 0 :
		case 1 :
			break;
		default :
			throw new IllegalStateException("unexpected curveId : "+curveId);
		}
		return true;
	}


	public boolean isActionAvailableCovering()
	{
		return false;
	}


	/**
	 * Converts the smallest gate start into points with the salvo converter, rounded; conversion
	 * failures become AppliRuntimeException.
	 */
	public int getNumBeginPts()
	{	
		final double begin = this.sm.getGateMinBegins(this.sourceUS);
		try
		{
			M2mUnitConverter pgen = this.sm.getRafales(this.sourceUS.getNumRafale()).getParametresGeneraux();
			return (int)Math.round(pgen.convertMsToPoint0(begin));
		}
		catch (ConversionException ce)
		{
			throw new AppliRuntimeException(ce);
		}
	}

	public int getNumDepthPts()
	{
		final double longueur = this.sm.getGateMaxWidths(this.sourceUS);

		try
		{
			M2mUnitConverter pgen = this.sm.getRafales(this.sourceUS.getNumRafale()).getParametresGeneraux();
			return (int)Math.round(pgen.convertMsToPoint0(longueur));
		}
		catch (ConversionException ce)
		{
			throw new AppliRuntimeException(ce);
		}
	}


	/**
	 * Notifies echo curve models in reverse container order; while scrolling the grid is also
	 * marked stale.
	 */
	public void fireEchoesData()
	{
		ModelND modelND = null;
		for (int i = this.tableModelSourceEx.getModelNdContainersLength(); --i>=0;)
		{
			modelND = this.tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).fireStructureChanged();
		}
		if (this.tableModelSourceEx.getScrolling())
			this.drawRequest.setGridUpdated(false);
	}

	/**
	 * Full reset of the echo state: bitmap accumulators, arrays, grid and curve models, leaving
	 * the grid marked stale.
	 */
	public synchronized void resetEchoesData()
	{
		this.initArrayValues();
		if (this.selectBitmapAdvanced)
		{
			this.clearArrayValues();

			GraphicBitmapUSV6.AccumulatorEchoable echo = this.getBitmapEchoableCurrent();
			if (echo != null)
				echo.resetEchoesData();
		}
		this.w_fu = null;
		this.w_fv = null;
		this.values = null;
		this.realUs = null;
		this.grid = null;
		this.drawRequest.setGridUpdated(false);
		for (int i = this.tableModelSourceEx.getModelNdContainersLength(); --i>=0;)
		{	
			ModelND modelND = this.tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).reset();
		}
	}

	/**
	 * Lighter reset that keeps values, drops the final bitmap when no primitive consumer exists
	 * and calls resetLight on the curves.
	 */
	public void resetEchoesDataLight()
	{
		
		if (this.selectBitmapAdvanced)
		{
			this.clearArrayValues();
			GraphicBitmapUSV6.AccumulatorEchoable echo = this.getBitmapEchoableCurrent();
			if (echo != null)
				echo.resetEchoesData();
		}
		this.w_fu = null;
		this.w_fv = null;
		this.realUs = null;
		this.grid = null;
		
        if (!this.tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
            this.setBitmapAdvanced(null);
        
        for (int i = this.tableModelSourceEx.getModelNdContainersLength(); --i>=0;)
		{	
			ModelND modelND = this.tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).resetLight();
		}
		if (this.tableModelSourceEx.getScrolling())
			this.drawRequest.setGridUpdated(false);			
	}
	
	
	public boolean isDistance()
	{
		return this.isTFMProf;
	}


	/**
	 * Bounds are built from the current mins and maxs; a veto is rethrown unchecked.
	 */
	public IntervalND getBounds()
	{
		try
		{
			final IntervalNDImplEx interval = new IntervalNDImplEx();
			interval.setDataDimensions(this.getDimensions());
			interval.setMins(this.getMins());
			interval.setMaxs(this.getMaxs());
			return interval;
		}
		catch (PropertyVetoException e)
		{
			throw new AppliRuntimeException(e);
		}
	}

	/**
	 * Acts only in bitmap mode, where it also clears the acquisition bitmap.
	 */
	public void clearArrayValues()
	{
		if (this.selectBitmapAdvanced)
		{
			this.w_fu = null;
			this.w_fv = null;
			this.realUs = null;
			this.grid = null;
			this.drawRequest.setGridUpdated(false);
			if (this.acquiBitmapAdvanced != null)
				this.acquiBitmapAdvanced.clear();

		}
	}

	/**
	 * Echo-view resolution, step and area set up by initArrayValues.
	 */
	protected int[] nbUV = new int[2];
	protected double[] stepUV = new double[2];

	protected IntervalND areaUV;

	/**
	 * Sets up a fixed 600 by 600 echo view over the full bounds when the model does not fill a
	 * C-scan; 120 mm over 600 points gives a 0.2 mm step. It also overwrites minOld, maxOld and
	 * the millimetre-per-pixel mapping shared with getRaster, and re-runs init when the bitmap
	 * flag differs from the global cumulative-peak switch.
	 */
	public void initArrayValues()
	{
		if (this.isTableModelBitmap)
			return;

		if (this.selectBitmapAdvanced != MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get())
			this.init();

		if (this.selectBitmapAdvanced)
		{
			this.clearArrayValues();

			IntervalND area = this.areaUV;
			if (area == null)
			{
				area = IntervalNDTools.IntervalNdFree(this.getDimensions(),
						this.getMins(),
						this.getMaxs());
				this.areaUV = area;
			}
			this.nbUV = new int[] {600, 600};

			this.stepUV[0] = (this.getMaxs()[0]-this.getMins()[0])/this.nbUV[0];
			this.stepUV[1] = (this.getMaxs()[1]-this.getMins()[1])/this.nbUV[1];

			this.minOld[0] = this.getMins()[0];
			this.minOld[1] = this.getMins()[1];
			this.maxOld[0] = this.getMaxs()[0];
			this.maxOld[1] = this.getMaxs()[1];
			this.computeMmParPixX(this.getMins()[0], this.getMaxs()[0], this.nbUV[0]);
			this.computeMmParPixY(this.getMins()[1], this.getMaxs()[1], this.nbUV[1]);

		}
	}

	/**
	 * Returns echo values for dimension iDim, or null or a stale grid while a read is pending. In
	 * bitmap mode it asks the echo accumulator and, when idle outside acquisition without a
	 * primitive consumer, starts a job and returns null so the caller asks again later. Otherwise
	 * it serves w_fu or w_fv during acquisition or when not scrolling, then grid, starting a job
	 * when grid is neither being read nor up to date.
	 */
	public Object getArrayValues(int iDim)
	{
		try
		{

			if ( !this.tableModelSourceEx.hasConsumers())
				return null;

			if ( !this.tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
				this.isTableModelBitmap = false;

			this.initArrayValues();

			if(this.selectBitmapAdvanced)
			{
				GraphicBitmapUSV6.AccumulatorEchoable echo = this.getBitmapEchoableCurrent();
				if (echo != null)
				{
					Object r = echo.getArrayValues(iDim);
					if (r != null)
						return r;
				}

				if (!this.sm.getEnAcquisition() && !this.tableModelSourceEx.getPrimitiveConsumerExists(false, 1) && (this.job == null || this.job.isTerminated()))
				{
					MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(this.getDimensions());
					area.setMins(this.getMins());
					area.setMaxs(this.getMaxs());
					this.areaChanged = true;
					this.initJob(area);
					if (this.job != null)
					{
						this.job.start();
						return null;
					}
				}

				return null;
			}
			else if(this.sm.getEnAcquisition())
			{
				switch(iDim)
				{
				case 0:
					return this.w_fu;
				case 1:
					return this.w_fv;
				default :
					throw new IllegalStateException("unexpected iDim : "+iDim);
				}		
			}

			else if (!this.tableModelSourceEx.getScrolling())
			{
				switch(iDim)
				{
				case 0:
					if (this.w_fu != null)
						return this.w_fu;
					break;
				case 1:
					if (this.w_fv != null)
						return this.w_fv;

					break;

				default :
					throw new IllegalStateException("unexpected iDim : "+iDim);
				}
			}



			if (!this.tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
			{
				if (this.job != null && this.job.isAlive())
					return this.grid;
				if (this.drawRequest.getGridUpdated())
					return this.grid;

				MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(this.getDimensions());
				area.setMins(this.getMins());
				area.setMaxs(this.getMaxs());
				this.areaChanged = true;

				this.initJob(area);
				if (this.job != null)
					this.job.start();
			}



			return this.grid;
		}
		catch (final PropertyVetoException e)
		{
			throw new AppliRuntimeException(e);
		}
		catch (AppliException ae)
		{
			throw new AppliRuntimeException(ae);
		}
	}




	public String getModelNdEchoableName()
	{
		return this.getName();
	}
	public boolean isAvailable()
	{
		return true;
	}

	public boolean isAcquiProcessing()
	{
		return this.getEnAcquisition();
	}


	/**
	 * Prepares acquisition: clears the previous buffers and passages, recomputes coder indexes and
	 * drops the final bitmap. In bitmap mode it builds the acquisition bitmap with the probe
	 * active and points tableauPixelMemo at its raster, so getRaster shows what dataChanged
	 * writes.
	 */
	public void ModelStartAcqui()
	{


		this.acquiData = null;

		this.acquiBitmapAdvanced = null; 

		this.passageCompute.reset();

		this.initCoderIfTeta3();


		this.setBitmapAdvanced(null);
		if (this.selectBitmapAdvanced)
		{

			if ( !this.tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
				this.isTableModelBitmap = false;

			this.initArrayValues();

			SourceEx source = this.sourceUS;


			this.acquiData = new GraphicBitmapUSV6.FillDataV6(this.sourceUS);

			this.acquiBitmapAdvanced = this.getReadyNewBitmapAdvanced(this.isTableModelBitmap, true, this.acquiData, source, this.sourceUS);

			if (this.acquiBitmapAdvanced != null && this.acquiBitmapAdvanced.fillCscanAndEchoDim)
			{
					this.tableauPixelMemo = this.acquiBitmapAdvanced.getRaster();
			}


		}

	}


	/**
	 * Hands the acquisition bitmap over as the final bitmap in bitmap mode and forgets the
	 * acquisition state.
	 */
	public void ModelEndAcqui()
	{

		if (this.selectBitmapAdvanced)
			this.setBitmapAdvanced(this.acquiBitmapAdvanced);

		this.acquiData = null;

		this.acquiBitmapAdvanced = null; 

	}


	/**
	 * Derives view-type settings: smoother creation, bitmap mode, depth or amplitude defaults and
	 * direction. getRaster, dataChanged_cscan_1d and initArrayValues call it again, so these
	 * values follow the current type and salvo settings.
	 */
	protected void init()
	{
		int type = this.tableModelSourceEx.getType();
		if (type != 91 &&
				type != 98 &&
				type != 101 &&
				type != 103)
			this.lisseur = new Lisseur();

		this.selectBitmapAdvanced = true;

		this.isTFMProf = false;

		// depth views keep the smallest value, amplitude views the largest
		if (type != 100 &&
				type != 101 && 
				type != 102 &&
				type != 103)
		{
			// Amplitude views keep the larger value, so empty pixels start at 1.
			this.defaultValue = 1;
			this.defaultValueBis = 32767;
		}
		else
		{
			// Depth views keep the smaller value, so empty pixels start at 32767.
			this.isTFMProf = true;

			this.defaultValue = 32767;
			this.defaultValueBis = 1;
		}
		
		int sensCs = this.sm.getRafales(this.sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS();
		this.directionInverse = (sensCs == 1);
	}


	public String getDataName()
	{
		return null;
	}



	public int[] getInnerIndexs()
	{
		return null;
	}

	/**
	 * Maps a 0..1 fraction onto the 0..100 progress bar, directly on the event thread or queued
	 * onto it.
	 */
	public void fireValueReached(double value)
	{
		if (SwingUtilities.isEventDispatchThread())
			this.tableModelSourceEx.getProgressBar().setValue((int)Math.round(value*100));
		else SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				tableModelSourceEx.getProgressBar().setValue((int)Math.round(value*100));
			}
		});
	}


	/**
	 * When changes arrived during the read, reads again synchronously and redraws, then clears the
	 * counter. It then notifies echo curves and copies the whole raster to the memo; errors are
	 * printed, and the finally block marks the grid updated, detaches the listener, fires a data
	 * change and completes the progress bar.
	 */
	public void jobTerminated()
	{
		try
		{
			if (this.fireTableDataChanged > 0)
			{
				try
				{
					this.resetPixel = true;
					if (this.areaDisplayed == null)
					{
						MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(this.getDimensions());
						area.setMins(this.getMins());
						area.setMaxs(this.getMaxs());

						this.areaDisplayed = area;
					}

					this.initJob(this.areaDisplayed);
					if (this.job != null)
					{	
						this.job.readData();
						this.display();
					}
				}
				catch (AppliException e)
				{
					throw new AppliRuntimeException(e);
				}
				this.fireTableDataChanged = 0;
			}

			this.fireEchoesData();
			this.updateRasterValues(1);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			this.drawRequest.setGridUpdated(true);
			if (this.job != null)
				this.job.removeJobListener(this);
			this.doFireDataChanged();
			this.fireValueReached(1);
		}
	}


	/**
	 * Copies the raster and updates labels, then in the finally block smooths the whole memo using
	 * the global smoothing switch and detaches from the job; a data change is fired only when
	 * asked.
	 */
	public void jobTerminatedBasic(boolean fireDataChanged)
	{
		try
		{
			this.updateRasterValues(1);
			this.updateValuesAtPosition();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			this.drawRequest.setGridUpdated(true);
			if (this.tableauPixelMemo != null && this.lisseur != null)
			{
				this.lisseur.enable = MonitorObservatorMulti2000.CumulPeak.getInstance().enableLisseur.get();
				this.lisseur.setDefault(this.defaultValue);
				this.lisseur.configPas(this.mmParPixX, this.pasColonne, this.mmParPixY, this.pasLigne);
				this.lisseur.setMinMax(this.minOld, this.maxOld);
				this.lisseur.setGlobals(this.tableauPixelMemo, this.posCartoByPixel);
				this.lisseur.setBitmap(this.getBitmapAdvancedCurrent());
				this.lisseur.lisseTout();							
			}

			if (this.job != null)
				this.job.removeJobListener(this);
			if (fireDataChanged)
				this.doFireDataChanged();
			this.fireValueReached(1);
		}
	}


	/**
	 * Listener registration is synchronized on this model while firing is not.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		this.propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) 
	{
		this.propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) 
	{
		this.propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) 
	{
		this.propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners( String propertyName)
	{
		return this.propertyChangeListeners.hasListeners( propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt)
	{
		this.propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		this.propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue);
	}
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		this.propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue);
	}
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		this.propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue);
	}


	/**
	 * The pixel size is the absolute range over the pixel count; a zero count gives Infinity, or
	 * NaN for an empty range, through double division.
	 */
	protected void computeMmParPixX(double minX, double maxX, int resolX)
	{
		this.nbPixelX = resolX;
		final double dynamique = Math.abs(maxX-minX);

		this.mmParPixX = dynamique/this.nbPixelX;
	}

	protected void computeMmParPixY(double minY, double maxY, int resolY)
	{
		this.nbPixelY = resolY;
		final double dynamique = Math.abs(maxY-minY);

		this.mmParPixY = dynamique/this.nbPixelY;
	}


	/**
	 * Picks the cell-index function of the accessor in use; failures come out unchecked.
	 */
	protected int getRowId(float position) throws AppliException
	{
		try
		{
			double end = this.getMaxs()[1];
			if (this.sm.hasAcqAccessorImplOld())
				return AcqAccessorImplOld.getCellIndex(position, this.offsetLigne, end , this.pasLigne, false);
			return AcqAccessorImpl.getCellIndex(this.offsetLigne, position, this.offsetLigne, end, this.pasLigne);
		}
		catch (AppliException ae)
		{
			throw new AppliRuntimeException(ae);
		}
	}


	/**
	 * Resets the three pixel arrays to their default values, the memo only when asked, then the
	 * grid; tableauPixelMemo and tableauPixelBis must have the shape of tableauPixel.
	 */
	protected void resetTableauPixel(boolean memo)
	{
		if (this.tableauPixel != null)
		{
			final int nbI = this.tableauPixel.length;
			final int nbJ = this.tableauPixel[0].length;

			for (int i=0; i < nbI; i++)
			{
				for (int j=0; j < nbJ; j++)
				{
					this.tableauPixel[i][j] = this.defaultValue;
					if (memo)
					{
						this.tableauPixelMemo[i][j] = this.defaultValue;
					}
					this.tableauPixelBis[i][j] = this.defaultValueBis;

				}				
			}		

		}

		this.resetGrid();

	}

	
	/**
	 * Uses the same no-measure value as defaultValue: 32767 for depth, 1 for amplitude.
	 */
	protected void resetGrid()
	{
		if (this.grid != null)
		{
			final short particularValueNoMeasure = this.isTFMProf ? (short)32767 : (short)1;
			for (int i = 0; i < this.grid.length; i++)
			{
				if (this.grid[i] != null)
				{
					for (int j = 0; j < this.grid[i].length; j++)
					{
						this.grid[i][j] = particularValueNoMeasure;
					}
				}
			}
		}
	}



	/**
	 * Clears the work arrays and refreshes the coder indexes if a reset is pending, restarts
	 * passage tracking and rebuilds the bitmap from the job's triggers.
	 */
	protected void doDisplay() throws AppliException
	{
		this.tableModelSourceEx.getType();

		if (this.resetPixel)
		{
			this.resetTableauPixel(false);
			this.initCoderIfTeta3();
			this.resetPixel = false;
		}

		this.passageCompute.reset();

		computeCscanTFM1D(this.parametresMilieu.getTFMWidthPt());
	}


	/**
	 * Copies the leading fraction of columns to the display array; with 400 columns, 0.25 copies
	 * the first 100, giving a partial image while reading progresses.
	 */
	private void updateRasterValues(double percent)
	{
		if ( this.tableauPixel != null)
		{
			int iMax = (int)(this.tableauPixel.length*percent);
			for (int i=0; i<iMax; i++)
				System.arraycopy(this.tableauPixel[i], 0, this.tableauPixelMemo[i], 0, this.tableauPixel[i].length);
		}
	}


	/**
	 * Updates the bar and reveals the matching share of the raster on the event thread, queueing
	 * the work when called from another thread.
	 */
	public void updateProgressBarValue(final double value)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			this.tableModelSourceEx.getProgressBar().setValue((int)Math.round(value*100));
			this.updateRasterValues(value);
		}
		else SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				tableModelSourceEx.getProgressBar().setValue((int)Math.round(value*100));
				updateRasterValues(value);
			}
		});
	}


	/**
	 * Finds the coder indexes for robot or cone transformers, reading the cone theta offset and
	 * coefficient properties. With exactly three stored flags, each stored axis takes the next
	 * coder index: flags {true, false, true} give numCoderForTeta 0, numCoderForTeta3 1 and
	 * nbCoderStocked 2. Other transformers leave the indexes unchanged and the count at 0.
	 */
	protected void initCoderIfTeta3()
	{		
		final ParametresMecaniqueEx pmx = (ParametresMecaniqueEx)M2k.getIhmStatic().getM2kData().
				getConfigurationDeControle().getParametresMecanique();

		int numCoderCour = 0;
		final CodersPluggedTransformer cpt = pmx.getRobotTransformer();
		if (cpt != null)
		{
			final Object o = cpt.getDelegate();
			if (o instanceof TransformerRTT3_XY || o instanceof TransformerCone_XY)
			{
				if (o instanceof TransformerCone_XY)
				{
					this.tetaOffest = Double.parseDouble(
							((TransformerCone_XY)o).getProperty("thetaOffset"));
					tetaCoefficient = Double.parseDouble(
							((TransformerCone_XY)o).getProperty("thetaCoefficient"));

				}

				this.numCoderForTeta3 = -1;
				this.numCoderForTeta = -1;
				final boolean mecaStocked[] = pmx.getMecaPositionsStockeds();

				if (mecaStocked != null && mecaStocked.length == 3)
				{
					for (int i=0; i< mecaStocked.length; i++)
					{
						if (mecaStocked[i])
						{
							if (i == 2)
								this.numCoderForTeta3 = numCoderCour;
							if (i == 0)
								this.numCoderForTeta = numCoderCour;
							numCoderCour++;
						}
					}					
				}

			}
		}

		this.nbCoderStocked = numCoderCour;
	}



	public M2mUnitConverter getM2mUnitConverter()
	{
		return this.sm.getRafales(this.sourceUS.getNumRafale()).getParametresGeneraux();
	}


	/**
	 * Only the "EXPORT_ASCII" command is handled; failures are passed to AppliException
	 * processing.
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			String action = e.getActionCommand();			 
			if (action.equals("EXPORT_ASCII"))	
				this.exportAction.doActionPerformed(e);
		}
		catch (Exception exc)
		{
			new AppliException(exc).process();
		}
	}


	/**
	 * Sets steps and offsets for the cut being exported; -1 is the full image, offsets are counted
	 * in column steps, so a row offset of 12.5 with a 0.5 step gives 25. XY C-scans swap cuts 0
	 * and 1.
	 */
	public void initExporterFromModel(ExporterAscii exporter, int cutId) throws AppliException
	{


		if (this.isTFMProf)
		{
			exporter.setParticularValueNoMeasure((short)32767);
		}
		if (this.tableModelSourceEx.isElectronical())
				exporter.setAlternateOutputDimensions(true);


		this.tableModelSourceEx.getType();

		boolean isCscanXY = this.isCscanXY();


		if (isCscanXY)
		{
			switch (cutId)
			{
			case -1:
				break;
			case 0:
				cutId = 1;
				break;

			case 1:
				cutId = 0;
				break;
			default :
				throw new IllegalStateException("unexpected cut id! : "+cutId);
			}
		}

		switch ( cutId )
		{
		case -1 :

			exporter.setDataRowStep(this.zone2DMilieu.getStepX());
			exporter.setDataColumnStep(this.pasColonne);

			exporter.setDataColumnOffset((int)(this.getRowOffset(0) / this.pasColonne));
			
			exporter.setRealUs(this.realUs);

			break;
		case 0:
			exporter.setDataRowStep(this.pasColonne);


			exporter.setDataRowOffset((int)(this.getRowOffset(0) / this.pasColonne));
			
			exporter.setRealUs(this.realUs);
			break;
		case 1 :			
			exporter.setDataRowStep(this.zone2DMilieu.getStepX());

			break;
		default :
			throw new IllegalStateException("unexpected cut id! : "+cutId);

		}
	}


	public DAbstractAction getExportAction()
	{
		return null;
	}


	public void setExportComponent(Component c)
	{
		this.exportAction.exportComponent = c;
	}


	/**
	 * Exports grid as ASCII, triggering jobTerminated and waiting for the job when grid is still
	 * null. Electronic sources list dimensions 0 then 1, XY C-scans 1 then 0, and other types are
	 * refused.
	 */
	private class ExportAction extends DAbstractAction
	{
		private Component exportComponent;


		public ExportAction()
		{
			super(ExporterAscii.getActionName());
		}

		protected void doActionPerformed(ActionEvent e)
		{
			try
			{
				final ExportableAscii exportable = tableModelSourceEx;

				final ExporterAscii exporter = new ExporterAscii(exportable.getExportOutputFileName());

				exporter.setExportComponent(this.exportComponent);

				if (grid == null) {
					jobTerminated();
					if (TableModelCscanTfm.this.job != null)
					{	
						TableModelCscanTfm.this.job.join(0);
					}
				}
				
				exporter.setData(grid);
				if (tableModelSourceEx.isElectronical()) {
					exporter.setDataDimensionIds(new String[] { getDimensions(0).getId(), getDimensions(1).getId() });
				}
				else {
					if (tableModelSourceEx.isCscanXY()) {
						exporter.setDataDimensionIds(new String[] { getDimensions(1).getId(), getDimensions(0).getId() });
					}
					else throw new UnsupportedOperationException("type not supported by exportation tool : " + tableModelSourceEx.getType());
				}
				

				exporter.export(e, TableModelCscanTfm.this);


			}
			catch (Exception ex)
			{
				new AppliException(ex).process();
			}
		}
	}


	/**
	 * Cancels the running job and forgets it, so the next read creates a new one.
	 */
	public void cancelDataReading()
	{
		if (this.job != null)
		{
			this.job.cancel();
			this.job = null;
		}
	}



	/**
	 * Data type id matched against shot descriptors in getNumDataToDraw and handed to the job.
	 */
	protected int getDataDescType() 
	{ 
		return 51; 
	}




	/**
	 * A gate change marks the job terminated and waits up to one second for it.
	 */
	public void setDefPortes(DefPortes dp)
	{ 
		if (this.job != null)
		{
			this.job.setTerminated(true);
			this.job.join(1000);
		}
	}


	public double getGateHeightPercent()
	{
		return this.sm.getGateHeight(this.sourceUS);
	}


	public boolean isFreezeRaster()
	{
		return false;
	}


	public boolean getHasParticularValues()
	{
		return true;
	}



	public void updateValuesAtPosition()  throws PropertyVetoException
	{
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get())
		{
			GraphicBitmapAdvanced map = this.getBitmapAdvancedCurrent();
			if (map != null)
			{		
				final TableModelCurseur cur = (TableModelCurseur)this.sourceUS.getTableModelCurseur();

				final float x = ((Double)cur.getValueAt(0 , this.dims[0] )).floatValue();
				final float y = ((Double)cur.getValueAt(0 , this.dims[1] )).floatValue();
				ParametresGenerauxEx ex = this.sm.getRafales(this.sourceUS.getNumRafale()).getParametresGeneraux();
				this.tableModelSourceEx.updateLabels(x, y, map, ex);
			}
		}

	}


	protected String getBrushThicknessLabel() throws AppliException
	{
		final NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		final double brushMm = this.sourceUS.getBrushMm();
		return res.getString("thickness")+" : " + nf.format(brushMm)+" mm";
	}




	/**
	 * Rounds the brush thickness to pixels with at least 1; 2 mm at 0.5 mm per pixel gives 4.
	 */
	protected int getBrushPixel()  throws AppliException
	{		
		final double brushMm = this.sourceUS.getBrushMm();

		int brushPix = 0;

		brushPix = (int)(brushMm/this.mmParPixX + 0.5);

		if (brushPix <= 0)
			brushPix = 1;

		return brushPix;
	}


	/**
	 * Uses the scanning step and the brush thickness, or the brush for both when the third coder
	 * index is above 0; a zero step throws.
	 */
	protected void computeDeltaXYmm()  throws AppliException
	{
		final double brushMm = this.sourceUS.getBrushMm();
		double scanningStep = this.getRowStep(0);  

		scanningStep = Math.abs(scanningStep);
		if (scanningStep <= 0.0)
			throw new AppliException("scanning step should be > 0 !");

		this.deltaXmm = scanningStep;
		this.deltaYmm = brushMm;

		if (this.numCoderForTeta3 > 0)
		{
			this.deltaXmm = brushMm;
			this.deltaYmm = brushMm;
		}
	}



	/**
	 * Depth views keep amplitude in tableauPixelBis and depth in tableauPixel; amplitude views the
	 * reverse.
	 */
	protected short getAmplitudeAtPixel(int xpix, int ypix)
	{
		if (this.isTFMProf)
			return this.tableauPixelBis[xpix][ypix];
		return this.tableauPixel[xpix][ypix];
	}

	protected double getDistanceAtPixel(int xpix, int ypix)
	{
		short val = 0;
		if (this.isTFMProf)
			val = this.tableauPixel[xpix][ypix];
		else
			val=this.tableauPixelBis[xpix][ypix];
		return val;
	}


	/**
	 * Releases the arrays and leaves the C-scan mode off after the superclass cleanup.
	 */
	public void dispose() throws AppliException
	{
		super.dispose();

		this.tableauPixel = null;
		this.tableauPixelMemo = null;
		this.tableauPixelBis = null;

		this.isTableModelBitmap = false;
	}


	public double [] getMinMaxU() throws AppliException
	{
		return null;

	}


	/**
	 * Drops the final bitmap and disposes the job.
	 */
	public void ModelClosing()
	{
		this.setBitmapAdvanced(null);
		if (this.job != null)
			this.job.dispose();
	}


	public void ModelOpened()
	{

	}


	public boolean isSourcePropertyChangeListener()
	{
		return false;
	}


	public void clearRaster()
	{

	}




	/**
	 * Collects raw values from the rectangle, reading the memo while a reset is pending, and
	 * returns them without particular values. Rows are flipped: with 100 rows, y pixels 10 and 30
	 * become 89 and 69, so rows 69..88 are read. Null comes back when no array exists, the
	 * rectangle is empty, every value is particular or an index falls outside.
	 */
	public double[] getAnalyseAmplitudesBitmap(float xMin, float xMax, float yMin,float yMax) 
	{	
		short[][] amplitude = null;
		if (this.resetPixel)
			amplitude = this.tableauPixelMemo;
		else
			amplitude = this.tableauPixel;

		if(amplitude == null)
			return null;

		int pixelxMin= this.getPixelX(Math.min(xMin, xMax));
		int pixelxMax= this.getPixelX(Math.max(xMin, xMax));
		int pixelyMin= this.getPixelY(Math.min(yMin, yMax));
		int pixelyMax= this.getPixelY(Math.max(yMin, yMax));

		if (pixelxMin<0)
			pixelxMin=0;	
		if (pixelxMax>amplitude.length-1 || pixelxMax<0)
			pixelxMax=amplitude.length-1;	
		pixelyMin=amplitude[0].length-1-pixelyMin;
		if (pixelyMin > amplitude[0].length-1)
			pixelyMin = amplitude[0].length-1;
		pixelyMax=amplitude[0].length-1-pixelyMax;
		if (pixelyMax>amplitude[0].length-1 || pixelyMax<0)
			pixelyMax=0;		

		int nbPixelX = Math.abs(pixelxMax-pixelxMin); 
		int nbPixelY = Math.abs(pixelyMax-pixelyMin); 
		int nbPixelTotal = nbPixelX*nbPixelY;

		if (nbPixelTotal == 0)
			return null;

		double [] tab = new double[nbPixelTotal];	
		try
		{
			int j=0;	
			short value = 0;
			int nbParticularValue = 0;
			for (int i =0;i<nbPixelX;i++)			
				for (int k = 0; k<nbPixelY;k++) 
				{
					value = amplitude[pixelxMin+i][pixelyMax+k];
					if (GatesDll.isAmplitudeParticularValue(value))
						nbParticularValue++;
					tab[j] = value;
					j++;
				}	
			if (nbParticularValue != 0)
			{
				if (tab.length-nbParticularValue == 0)
					tab = null;
				if (tab != null)
				{
					double[] tabSansParticularValue = new double[tab.length-nbParticularValue];
					for (int k = 0, i = 0; i< tab.length; ++i)
					{
						if (!GatesDll.isAmplitudeParticularValue(tab[i]))
						{
							tabSansParticularValue[k] = tab[i];
							++k;
						}							
					}
					tab = tabSansParticularValue;
				}
			}
		} catch (ArrayIndexOutOfBoundsException e)
		{
			tab = null;
		}
		return tab;
	}




	/**
	 * The result is ordered xMin, yMin, xMax, yMax.
	 */
	public double[] getAnalyseArea()
	{


		double xMin = 0;
		double xMax = 0;
		double yMin = 0;
		double yMax = 0;


		if (this.getMins() != null)
		{
			xMin=this.getMins(0);
			yMin=this.getMins(1);
		}
		if (this.getMaxs() != null)
		{
			xMax=this.getMaxs(0);	
			yMax=this.getMaxs(1);	
		}

		return new double []{xMin, yMin, xMax, yMax };
	}


	public GraphicBitmapAdvanced getRasterAdvanced()
	{
		return this.getBitmapAdvancedCurrent();
	}

	@Override
	public short[][] getData() {
		return tableauPixelMemo;
	}
	
	/**
	 * Blocks the calling thread, polling every 100 ms, until acquisition ends.
	 */
	public short[][] getDataEndAcquisition() {
		while(getEnAcquisition()) {
			ToolThread.sleep(100);
		}
		return getData();
	}
	
	public double getMmParPixX()
	{
		return this.mmParPixX;
	}
	
	public double getMmParPixY()
	{
		return this.mmParPixY;
	}


	public double getCoeffMmParPixX()
	{
		return coeffMmParPixX;
	}


	public SyncGraphic getSyncGraphic()
	{
		return this.drawRequest;
	}


	public double getCoeffMmParPixY()
	{
		return this.coeffMmParPixY;
	}


	public short[][] getGridExport() {

		return this.gridExport;
	}


	public double getColumnStep() {
		return this.pasColonne;
	}


	public double getRowStep() {
		
		return this.pasLigne;
	}


	/**
	 * Values 1 to 5, with the upper bound excluded.
	 */
	public short[] getParticularValues()
	{
		final int low =1;
		final int up = 6;
		final int nb = (up - low );
		short tab[] = new short[nb];
		for (int i =0; i < nb; i++)
		{
			tab[i] = (short)(low+i);
		}		
		return tab;	
	}


	public double[] getMinDisplay() {
		return minOld;
	}


	public double[] getMaxDisplay()
	{
		return this.maxOld;
	}


	/**
	 * Indexer for the source's own salvo, with every entry marked as source 0.
	 */
	public DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc)
	{
		DataIndexerCscan indexer = this.getNumDataToDraw(outDesc, this.sourceUS, this.sourceUS.getNumRafale());
		indexer.setSourceIndexInCscan(0);
		return indexer;
	}


	/**
	 * Allocates one entry per value to display, then for each logical index of the salvo records
	 * the physical shot and the first descriptor of type getDataDescType, or 0 when none matches.
	 * Distance indexes stay at 0, and the arrays are trimmed when fewer indexes matched.
	 */
	protected DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc, SourceEx source, int numRafale)
	{
		DataIndexerCscan indexer = new DataIndexerCscan();
		Iterable<LogicalIndexerUT> listIndex = source.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(this.tableModelSourceEx.getType()));
		int nbVal = source.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(this.tableModelSourceEx.getType()), numRafale);
		indexer.alloc(nbVal);

		source.getNumPorte();
		RafaleEx raf = this.sm.getRafales(numRafale);
		int indexTab = 0;
		for (LogicalIndexerUT index : listIndex)
		{
			if (index.indexSalvo != numRafale)
				continue;

			indexer.indexLogical[indexTab] = index.clone();
			indexer.shotAbsInSalvo[indexTab] = indexTab;
			int indexPhy = raf.getNumTirPhysique(index.indexSequence, index.indexShot);
			indexer.shotAbsToDraw[indexTab] = indexPhy;

			// locate the TFM data block among the data of this shot
			ShotDesc sd = outDesc.fifoDataDesc[indexPhy];
			DataDesc[] tabDD = sd.datasDesc;
			int indiceAbsoluAmp = 0;
			for (int numD = 0; numD < tabDD.length; numD++)
			{
				if (tabDD[numD].dataType == this.getDataDescType())
				{
					indiceAbsoluAmp = numD;
					break;
				}
			}
			indexer.numDataToDrawAmplitude[indexTab] = indiceAbsoluAmp;
			indexTab++;
		}

		if (indexTab != nbVal)
			indexer.trim(indexTab);

		return indexer;
	}


	/**
	 * Parallel arrays with one entry per shot to draw, giving its source, physical shot, position
	 * in the salvo, data descriptor indexes and logical index.
	 */
	public static class DataIndexerCscan
	{
		int[] sourceIndexInCscan;

		int[] shotAbsToDraw;
		int[] shotAbsInSalvo;
		int[] numDataToDrawAmplitude;
		int[] numDataToDrawDistance;
		LogicalIndexerUT[] indexLogical;

		/**
		 * Concatenates each array; when one side is null the other array is adopted as is, without
		 * a copy.
		 */
		public void append(DataIndexerCscan indexer)
		{
			if (this.sourceIndexInCscan == null)
			{
				this.sourceIndexInCscan = indexer.sourceIndexInCscan;
			}
			else
			{
				int[] newTab = new int[this.sourceIndexInCscan.length + indexer.sourceIndexInCscan.length];
				System.arraycopy(this.sourceIndexInCscan, 0, newTab, 0, this.sourceIndexInCscan.length);
				System.arraycopy(indexer.sourceIndexInCscan, 0, newTab, this.sourceIndexInCscan.length, indexer.sourceIndexInCscan.length);
				this.sourceIndexInCscan = newTab;
			}

			if (this.shotAbsToDraw == null)
			{
				this.shotAbsToDraw = indexer.shotAbsToDraw;
			}
			else
			{
				int[] newTab = new int[this.shotAbsToDraw.length + indexer.shotAbsToDraw.length];
				System.arraycopy(this.shotAbsToDraw, 0, newTab, 0, this.shotAbsToDraw.length);
				System.arraycopy(indexer.shotAbsToDraw, 0, newTab, this.shotAbsToDraw.length, indexer.shotAbsToDraw.length);
				this.shotAbsToDraw = newTab;
			}

			if (this.shotAbsInSalvo == null)
			{
				this.shotAbsInSalvo = indexer.shotAbsInSalvo;
			}
			else
			{
				int[] newTab = new int[this.shotAbsInSalvo.length + indexer.shotAbsInSalvo.length];
				System.arraycopy(this.shotAbsInSalvo, 0, newTab, 0, this.shotAbsInSalvo.length);
				System.arraycopy(indexer.shotAbsInSalvo, 0, newTab, this.shotAbsInSalvo.length, indexer.shotAbsInSalvo.length);
				this.shotAbsInSalvo = newTab;
			}

			if (this.numDataToDrawAmplitude == null)
			{
				this.numDataToDrawAmplitude = indexer.numDataToDrawAmplitude;
			}
			else
			{
				int[] newTab = new int[this.numDataToDrawAmplitude.length + indexer.numDataToDrawAmplitude.length];
				System.arraycopy(this.numDataToDrawAmplitude, 0, newTab, 0, this.numDataToDrawAmplitude.length);
				System.arraycopy(indexer.numDataToDrawAmplitude, 0, newTab, this.numDataToDrawAmplitude.length, indexer.numDataToDrawAmplitude.length);
				this.numDataToDrawAmplitude = newTab;
			}

			if (this.numDataToDrawDistance == null)
			{
				this.numDataToDrawDistance = indexer.numDataToDrawDistance;
			}
			else
			{
				int[] newTab = new int[this.numDataToDrawDistance.length+ indexer.numDataToDrawDistance.length];
				System.arraycopy(this.numDataToDrawDistance, 0, newTab, 0, this.numDataToDrawDistance.length);
				System.arraycopy(indexer.numDataToDrawDistance, 0, newTab, this.numDataToDrawDistance.length,indexer.numDataToDrawDistance.length);
				this.numDataToDrawDistance = newTab;
			}

			if (this.indexLogical == null)
			{
				this.indexLogical = indexer.indexLogical;
			}
			else
			{
				LogicalIndexerUT[] newTab = new LogicalIndexerUT[this.indexLogical.length+ indexer.indexLogical.length];
				System.arraycopy(this.indexLogical, 0, newTab, 0, this.indexLogical.length);
				System.arraycopy(indexer.indexLogical, 0, newTab, this.indexLogical.length,indexer.indexLogical.length);
				this.indexLogical = newTab;
			}
		}

		/**
		 * Cuts each array to its first newSize entries; a larger size throws from
		 * System.arraycopy.
		 */
		public void trim(int newSize)
		{
			{
				int[] newTab = new int[newSize];
				System.arraycopy(this.sourceIndexInCscan, 0, newTab, 0, newSize);
				this.sourceIndexInCscan = newTab;
			}

			{
				int[] newTab = new int[newSize];
				System.arraycopy(this.shotAbsToDraw, 0, newTab, 0, newSize);
				this.shotAbsToDraw = newTab;
			}

			{
				int[] newTab = new int[newSize];
				System.arraycopy(this.shotAbsInSalvo, 0, newTab, 0, newSize);
				this.shotAbsInSalvo = newTab;
			}

			{
				int[] newTab = new int[newSize];
				System.arraycopy(this.numDataToDrawAmplitude, 0, newTab, 0, newSize);
				this.numDataToDrawAmplitude = newTab;
			}

			{
				int[] newTab = new int[newSize];
				System.arraycopy(this.numDataToDrawDistance, 0, newTab, 0, newSize);
				this.numDataToDrawDistance = newTab;
			}

			{
				LogicalIndexerUT[] newTab = new LogicalIndexerUT[newSize];
				System.arraycopy(this.indexLogical, 0, newTab, 0, newSize);
				this.indexLogical = newTab;
			}
		}

		public void alloc(int nbValue)
		{
			this.sourceIndexInCscan = new int[nbValue];
			this.shotAbsToDraw = new int[nbValue];
			this.shotAbsInSalvo = new int[nbValue];
			this.numDataToDrawAmplitude = new int[nbValue];
			this.numDataToDrawDistance = new int[nbValue];
			this.indexLogical = new LogicalIndexerUT[nbValue];
		}

		public void setSourceIndexInCscan(int idx)
		{
			Arrays.fill(this.sourceIndexInCscan, idx);
		}
	}


	public Object getLockArray()
	{
		return this.lockTableau;
	}


	protected int getLongueurNum()
	{
		return 0;
	}



	public boolean isScrolling()
	{
		return false;
	}


	public void updateIntervalScroll(float xMin, float xMax,  float yMin, float yMax)
	{

	}

	// values 1..5 are reserved as particular values, so small positive amplitudes become 0
	protected short getShortValue(int value, double coeff)
	{
		// The compound assignment multiplies as double and truncates back to int: 1000 with
		// coefficient 1.5 gives 1500, 30000 with 2 gives 60000 clamped to 32767, and 3 with 1.2
		// gives 3, which then becomes 0.
		value*=coeff;
		if (value > 32767)
		{
			value = 32767;
		}
		if (value < -32768)
		{
			value = -32768;
		}
		if (value > 0 && value < 6)
		{
			value = 0;
		}
		return (short)value ;	
	}


	@Override
	public double getGateStart() {
		throw new UnsupportedOperationException();
	}


	@Override
	public double getGateEnd() {
		throw new UnsupportedOperationException();
	}


	@Override
	public double[] getZone() {
		throw new UnsupportedOperationException();
	}

}
