/*
 * Turns TFM amplitude images, sized by the medium's TFM width and height in points, into a 2D
 * raster, a cached bitmap and an ASCII export for one ultrasonic source. During acquisition,
 * dataChanged takes the newest image from the sequencer FIFO, converts it with fillTfmValues and
 * draws it straight into tableauPixelMemo. Outside acquisition, getRaster or getArrayValues set up
 * a Job through initJob; after the job reads, doDisplay and computeTfm decode the image from the
 * job buffer into tableauPixel and a CacheBitmapUsV6 published with setBitmapAdvanced.
 * jobTerminated or the synchronous branch of getRaster then copies tableauPixel into
 * tableauPixelMemo, the table getRaster returns. The drawRequest SyncGraphic, the
 * minOld/maxOld/resolOld cache and the fireTableDataChanged counter decide whether a raster call
 * reuses the memo or reads again, and getRaster, dataChanged and draw hold lockTableau while they
 * touch the pixel tables.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.graphic.GraphicTools.DisplayExtend;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6.AccumulatorDisplayV6;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6.CriterionDataV6;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.maths.Zone2D;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.table.TableTools;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceinterface.ITFMSettingsParametresMilieu;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6.FillDataV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Every geometry query goes through getBounds, built from mins and maxs, and many of the interface
 * methods below return fixed values such as 0, null, false or true.
 */
public class TableModelTscan extends TableModelDim implements
		RasterizableNDEx, NamedObject, DPropertyChangeSupport, AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable,ExportableAsciiDelegate,ITableModelListener,IModelBitmapAdvanced,IRasterizableSyncGraphic
{

	/**
	 * Set by the data and structure change events; doDisplay consumes it by clearing the working
	 * pixel table to defaultValue before the next image is drawn, and resetTableauPixel also
	 * clears it.
	 */
	protected boolean resetPixel = false;
	/**
	 * Set by getRaster when the requested area differs from minOld/maxOld and forced true by
	 * getArrayValues; initJob reads it to decide whether the job reads in a thread.
	 */
	protected boolean areaChanged = false;
	protected static final DresourceBundle res = DresourceBundle.getBundle(TableModelTscan.class);
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected int bScan_TableModel_Type = 0;
	private GradientPalette gradientPalette = null;
	/**
	 * Monitor held by getRaster while it reallocates or clears the tables, and by dataChanged and
	 * draw while they draw and notify.
	 */
	protected Object lockTableau = new Object();
	protected transient GraphicAlgo graphicAlgo = new GraphicAlgo();
	protected IntervalNDImpl areaDisplayed;
	/**
	 * Working raster indexed [column][row] that computeTfm fills; in bitmap mode it is replaced by
	 * the map's raster. tableauPixelMemo is the copy handed to displays, refreshed by
	 * updateRasterValues, so displays keep reading the memo while the working table is rebuilt.
	 */
	protected short[][] tableauPixel; // x,y
	protected short[][] tableauPixelMemo; // x,y

	protected short[][] tableauPassages; // x,y

	/**
	 * Fill value for cleared pixel tables and for newly built bitmaps.
	 */
	protected short defaultValue = 1;

	/**
	 * Area and resolution of the last raster request; getRaster compares against them to skip
	 * work, and getPosX, getPosXFromCarto and getRectangle use them as the image origin.
	 */
	private final double[] minOld = new double[2];

	private final double[] maxOld = new double[2];

	private final int[] resolOld = new int[2];

	private double[] w_fu;

	private double[] w_fv;
	private int[] w_fu_maxIds;

	/**
	 * Reallocated with one entry per column on each resolution change; readyBitmap marks it usable
	 * only when its length equals the bitmap's column count.
	 */
	protected double[] posCartoByPixel=null;
	protected double offsetLigne, offsetColonne;
	protected double pasLigne, pasColonne;
	private short[][] grid;
	private double[] realUs;
	/**
	 * NaN until the first computeMmParPixX and computePtsParPixY, so pixel positions computed
	 * before any raster request are NaN-based.
	 */
	protected double mmParPixX = Double.NaN;
	protected double ptsParPixY = Double.NaN;
	protected int nbPixelX;
	/**
	 * Shared output of getPosX and getPosXFromCarto: both return this same array, so a caller must
	 * read the pair before the next call overwrites it.
	 */
	protected int[] posXSeqTir = new int[2];
	protected int[] posYSeqTir = new int[2];
	protected Job job;
	float[] posCartoVal;

	/**
	 * Position of the last threaded read; starting at -1, the first initJob sees a change unless
	 * the encoder is exactly at -1.
	 */
	protected transient float oldXcour = -1;
	protected transient float oldYcour = -1;

	protected int nbLigne;
	protected int nbColonne;
	protected float[] tabCarto = new float[2];

	/**
	 * Count of data-change requests not yet served: fireTableDataChanged raises it, initJob takes
	 * one off, and jobTerminated reruns a read when it is above zero and then sets it to 0.
	 */
	protected int fireTableDataChanged = 0;
	/**
	 * Holds the redraw request and grid-updated flags shared with graphic clients through
	 * getSyncGraphic; the override only forwards the inherited isPerformed result.
	 */
	protected final SyncGraphic drawRequest=new SyncGraphic(this){
		@Override
		public boolean isPerformed() {
			if(super.isPerformed()){
				return true;
			}
			return false;
		}
	};
	/**
	 * Set true by each initJob that reaches its end; when false, getRaster reads and displays
	 * synchronously instead of starting the job.
	 */
	protected boolean startJob = true;

	private final ExportAction exportAction = new ExportAction();

	protected int[] columnOffsets;

	protected int[] columnWidths;

	protected int columnOffset;


	protected final MonitorDebug debug;
	private GraphicBitmapAdvanced finalBitmapAdvanced;
	protected boolean isTableModelBitmap=true;
	protected boolean selectBitmapAdvanced;
	protected boolean isJobEncours=false;
	PassageCompute passageCompute= new PassageCompute();
	AccumulatorCriterionAscanV6 typeCumulDuringAcqui=AccumulatorCriterionAscanV6.SELECT_MAX_AMP;
	/**
	 * Created by the first dataChanged from that call's FIFO descriptor and reused for all later
	 * calls.
	 */
	FifoIndexerList dataFifoList;
	boolean isBscanRotation=false;
	protected boolean useOffsetForIntervalX=true;
	protected transient SourceManagerEx sm;
	/**
	 * True when the general parameters report scan direction value 1; fillTfmValues then mirrors
	 * the columns.
	 */
	protected boolean directionInverse=false;
	protected ITFMSettingsParametresMilieu parametresMilieu;
	protected Zone2D zone2DMilieu;
	protected TFMSettings tfmSettings;
	/**
	 * Decoded image as [column][row], sized TFM width by TFM height in initZone; tfmValuesInt is
	 * the flat source it is decoded from, stored row after row with width values per row.
	 */
	protected  short[][] tfmValues;
	protected int[] tfmValuesInt;
	/**
	 * mins and maxs get three entries, but initZone sets only the first two.
	 */
	private static final int NB_DIMS = 3;
	public void addOnDimensions(IntervalND area) {
	}
	/**
	 * constructeur de la table TFM
	 * 
	 * @param dims
	 * @param tableModelSourceEx
	 * @param s
	 * @param gradientPalette
	 * @param pasLigne
	 */
	public TableModelTscan(String[] dims, TableModelSourceEx tableModelSourceEx, Object s, GradientPalette gradientPalette, double pasLigne) {
		super(dims, tableModelSourceEx,s);
		// The source manager is looked up only when s is a SourceEx; initZone and every getRafale
		// call go through sm and sourceUS, so they need this branch to have run.
		if(s instanceof SourceEx){
			sourceUS = (SourceEx)s;
			sm=(SourceManagerEx)SourceManager.getSourceManager(sourceUS);
		}
		this.gradientPalette = gradientPalette;
		// Runs after sourceUS and sm are set, since it reads the current salvo's TFM settings.
		initZone();
		// Read once from the application options; later option changes do not reach an existing
		// model.
		useOffsetForIntervalX=M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset();
		debug=MonitorDebug.getInstanceMonitor("DebugTableModel");

		graphicAlgo.setInverseLignes(true);
		this.gradientPalette = gradientPalette;
		this.pasLigne = pasLigne;
	}
	
	
	/**
	 * X bounds are the TFM material zone shifted by the probe control-plane offset, Y bounds are
	 * taken as they are: a zone X from -20 to 20 mm with offset 5 gives mins[0] -15 and maxs[0]
	 * 25. The TFM buffers are sized from the point counts at this moment, while getRowCount and
	 * getColumnCount read them live.
	 */
	protected void initZone() {
		double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
		tfmSettings = getRafale().getParametresGeneraux().getTFMSettings();
		parametresMilieu = tfmSettings.getTfmParametresMateriau();
		zone2DMilieu = tfmSettings.getZoneMmRawMateriau();
		mins[0] = zone2DMilieu.getMinX()+offsetSonde;
		mins[1] = zone2DMilieu.getMinY();
		maxs[0] = zone2DMilieu.getMaxX()+offsetSonde;
		maxs[1] = zone2DMilieu.getMaxY();
		
		tfmValues = new short[parametresMilieu.getTFMWidthPt()][parametresMilieu.getTFMHeightPt()];
		tfmValuesInt = new int[parametresMilieu.getTFMWidthPt()*parametresMilieu.getTFMHeightPt()];
	}
	
	/**
	 * The geometry queries build a fresh interval from getBounds on each call, so they follow
	 * later changes to mins and maxs.
	 */
	@Override
	public boolean contains(PointND p) {
		return getBounds().contains(p);
	}

	@Override
	public boolean contains(IntervalND i) {
		return getBounds().contains(i);
	}

	@Override
	public boolean contains(PointND p, PointND dp) {
		return getBounds().contains(p, dp);
	}

	protected double[] maxs = new double[NB_DIMS];

	protected double[] mins = new double[NB_DIMS];

	@Override
	public double[] getMaxs() {
		return maxs;
	}

	@Override
	public double getMaxs(final int indx) {
		return getMaxs()[indx];
	}

	@Override
	public double[] getMins() {
		return mins;
	}

	@Override
	public double getMins(final int indx) {
		return getMins()[indx];
	}

	@Override
	public boolean intersect(IntervalND i) {
		return getBounds().intersect(i);
	}

	@Override
	public IntervalND intersection(IntervalND i) {
		return getBounds().intersection(i);
	}

	@Override
	public IntervalND union(IntervalND i) {
		return getBounds().union(i);
	}

	@Override
	public boolean isSame(final IntervalND other) {
		return false;
	}

	@Override
	public double getMaxValue(final int index, double[] values) {
		return 0;
	}

	@Override
	public double getMinValue(final int index, double[] values) {
		return 0;
	}

	@Override
	public int getNbParams() {
		return 0;
	}

	@Override
	public double[] getValue(double[] values) {
		return null;
	}

	@Override
	public double getValue(double[] values, int index) {
		return 0;
	}

	@Override
	public double getGateHeightPercent() {
		return 0;
	}

	public String getDataName() {
		return null;
	}

	public int[] getInnerIndexs() {
		return null;
	}

	/**
	 * Rows follow the TFM height and columns the TFM width, read from parametresMilieu on each
	 * call.
	 */
	@Override
	public int getRowCount() {
		return parametresMilieu.getTFMHeightPt();
	}
	@Override
	public int getColumnCount() {
		return parametresMilieu.getTFMWidthPt();
	}


	/**
	 * Synchronized with the getters so a reader gets either the previous or the new map; a
	 * non-null map also logs its statistics.
	 */
	protected synchronized  void setBitmapAdvanced(GraphicBitmapAdvanced bmp){
		finalBitmapAdvanced=bmp;
		if(bmp!=null){
			debug.Info(bmp.getStatistic().getInfo());
		}
	}
	protected synchronized GraphicBitmapAdvanced getBitmapAdvanced(){
		return finalBitmapAdvanced;
	}

	/**
	 * demande une nouvelle map non exploitable par le client (la prochaine sera refusée)
	 */
	CacheBitmapUsV6 getReadyNewBitmapAdvanced(boolean fillCscanAndEchoDim,FillDataV6 dataDefault,SourceEx sourceFirstUsable,SourceEx sourceOriginal){
		// Variant with a fixed max-amplitude criterion and no row inversion: returns null when
		// fillCscanAndEchoDim is false, otherwise reuses the cached map when tryUpdate accepts the
		// new area, resolution and criteria, and builds a fresh one otherwise.
		if(!fillCscanAndEchoDim){
			return null;
		}
		int[] resol=TableTools.getResolutionRectangular(tableauPixel);
		int salvo=sourceFirstUsable.getNumRafale();
		int gate=sourceFirstUsable.getNumPorte();

		AccumulatorCriterionPeakV6 cumul=AccumulatorCriterionPeakV6.SELECT_MAX_AMP;
		AccumulatorDisplayV6 draw=AccumulatorDisplayV6.SELECT_AMPLITUDE;
		DisplayExtend extend=GraphicBitmapCriterionV6.selectDisplayExtend(cumul);
		CacheBitmapUsV6 fmap=null;

		CacheBitmapUsV6 imap=(CacheBitmapUsV6)getBitmapAdvanced();
		if(imap!=null){
			fmap=imap.tryUpdate(fillCscanAndEchoDim,areaDisplayed,resol,cumul, draw, extend);
			if(fmap==null){
				//pour rendre une nouvelle map, il faut retirer la map de cache courante
				setBitmapAdvanced(null);
			}
		}

		// A new map gets the displayed area and resolution only when it fills the C-scan; a reused
		// map is cleared before the source info is attached.
		if(fmap==null){
			fmap=new CacheBitmapUsV6(fillCscanAndEchoDim,this.getDimensions(),cumul, draw, extend);
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL]=false;
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_ROW]=false;
			fmap.setDefault(defaultValue);

			if(fmap.fillCscanAndEchoDim){
				fmap.setIntervalND(areaDisplayed);
				fmap.setResolution(resol);
			}
		}
		else{
			fmap.clear();
		}
		CacheBitmapUsV6.setInfo(fmap,dataDefault,null,sourceFirstUsable,sourceOriginal,sm);
		return fmap;
	}





	/**
	 * Returns the cached map only outside acquisition; getRasterAdvanced and
	 * updateValuesAtPosition go through here, so both see null while acquiring.
	 */
	protected synchronized  GraphicBitmapAdvanced getBitmapAdvancedCurrent(){
		GraphicBitmapUSV6 map=(GraphicBitmapUSV6)getBitmapAdvanced();
		if(sm.getEnAcquisition()){
			//en acquisition, il ne doit y avoir aucun scanner d'utilisé id est pas de map
			map=null;
			return null;
		}
		if(selectBitmapAdvanced&&map==null){
			debug.Error();
		}
		return map;
	}



	// interface RasterizableND
	@Override
	public void clearRaster() {
		// Only drops the grid-updated flag; the pixel tables keep their content until the next
		// reset or fill.
		drawRequest.setGridUpdated(false);
	}

	@Override
	public GraphicBitmapAdvanced getRasterAdvanced() {
		return getBitmapAdvancedCurrent();
	}


	/**
	 * Cells are not served one by one: the value is a constant 0 once the pixel table exists, null
	 * before.
	 */
	@Override
	public Object getValueAt(int row, int column) {
		if (tableauPixel == null) {
			return null;
		}
		return new Short((short) 0);
	}

	@Override
	public void fireTableStructureChanged() {
		drawRequest.setRequest(true);
		doFireStructureChanged();
		// Putting Double.MAX_VALUE into minOld[0] makes the next getRaster see a changed area and
		// read again, even when the same area is requested.
		minOld[0] = Double.MAX_VALUE;
	}

	@Override
	public void fireTableDataChanged() {
		// Ignored in bitmap mode before the first raster is allocated; otherwise the request is
		// raised, listeners are told, and one pending change is counted for initJob and
		// jobTerminated.
		if (tableauPixel == null && isTableModelBitmap) {
			return;
		}
		drawRequest.setRequest(true);
		doFireDataChanged();
		fireTableDataChanged++;
	}

	private void doFireModelND(String message) {
		ModelNDEvent evt = new ModelNDEvent(this, message, null, null);
		propertyChangeListeners.firePropertyChange(evt);
	}

	/**
	 * Marks the working table for clearing on the next doDisplay, then notifies listeners with the
	 * message values.
	 */
	protected void doFireDataChanged() {
		resetPixel = true;
		doFireModelND("values");
	}

	protected void doFireStructureChanged() {
		// Marks the table for clearing, raises the redraw request and notifies listeners with the
		// message structure.
		resetMinMax();
		resetPixel = true;
		drawRequest.setRequest(true);
		doFireModelND("structure");
	}

	/**
	 * Columns map to dataDims[1] and rows to dataDims[0], whatever index is asked; initDimensions
	 * runs lazily on first use.
	 */
	@Override
	public DataDimension getColDimension(int col) {
		if (dataDims == null)
			initDimensions();
		return dataDims[1];
	}

	@Override
	public DataDimension getRowDimension(int row) {
		if (dataDims == null)
			initDimensions();
		return dataDims[0];
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return Short.class;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		return;
	}

	public void setValueAt(short[] aValue, final long[] numTrame,
			int nbTrames, int tailleTrame) {

	}

	
	/**
	 * Only the three-argument form is supported.
	 */
	public Object getRaster(IntervalND area, int[] resol) {
		throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
	}
	
	@Override
	public Object getRaster(IntervalND area, int[] resol, TransformerND transformer) {
		if(!isAvailable()){
			throw new AppliRuntimeException(res.getString("imageNotAvailable"));
		}
		isTableModelBitmap=true;
		// The area must be an IntervalNDImplEx, otherwise this cast throws ClassCastException.
		areaDisplayed = (IntervalNDImplEx) area;

		int columns=resol[0];
		int rows=resol[1];
		double areaMin0 = area.getMins(0);
		double areaMax0 = area.getMaxs(0);
		double areaMin1 = area.getMins(1);
		double areaMax1 = area.getMaxs(1);

		// Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, so two areas
		// differing only in the sign of a zero count as changed.
		areaChanged = Double.compare(minOld[0], areaMin0) != 0;
		if (Double.compare(minOld[1], areaMin1) != 0)
			areaChanged = true;
		if (Double.compare(maxOld[0], areaMax0) != 0)
			areaChanged = true;
		if (Double.compare(maxOld[1], areaMax1) != 0)
			areaChanged = true;
		boolean resolChanged = false;
		if (resolOld[0] != columns)
			resolChanged = true;
		if (resolOld[1] != rows)
			resolChanged = true;

		// Nothing moved and no redraw was asked: the last memo is returned as it is and the
		// request marked performed.
		if (!areaChanged && !resolChanged && !drawRequest.getRequest()) {
			drawRequest.requestPerformed();
			return tableauPixelMemo;
		}

		// A job still reading is left to finish; the caller gets the previous memo, and
		// jobTerminated refreshes it later.
		if (job != null && !job.isTerminated())
			return tableauPixelMemo;

		synchronized (lockTableau) {
			// A new resolution reallocates every table as [columns][rows] and resets them
			// including the memo, so all start at defaultValue.
			if (resolChanged) {
				tableauPixel = new short[columns][rows];
				tableauPixelMemo = new short[columns][rows];
				tableauPassages = new short[columns][rows];
				posCartoByPixel = new double[columns];
				graphicAlgo.windowSizeChanged();
				resetTableauPixel(true);
			}
			// A new area only clears the working table and keeps the memo, which is overwritten
			// once the read completes.
			if (areaChanged) {
				minOld[0] = areaMin0;
				minOld[1] = areaMin1;
				maxOld[0] = areaMax0;
				maxOld[1] = areaMax1;
				resetTableauPixel(false);
			}
			// The scales are recomputed whenever anything changed or a redraw was asked, before
			// initJob uses them through the job's display.
			if (areaChanged || resolChanged || drawRequest.getRequest()) {
				computeMmParPixX(areaMin0, areaMax0, resol[0]);
				computePtsParPixY(areaMin1, areaMax1, resol[1]);
			}
		}// lockTableau
		try {
			initJob(area);
		
			if (job != null) {
				// With startJob the read runs through job.start and jobTerminated completes the
				// display; otherwise data is read, displayed, fully copied to the memo and labels
				// refreshed before returning.
				if (startJob) {
					
					isJobEncours=true;
					
					job.start();
				} else {
					job.readData();
					display();
					updateRasterValues(1.0);
					updateValuesAtPosition();
					drawRequest.requestPerformed();
				}
			}
		} catch (Exception e) {
			throw new AppliRuntimeException(res
					.getString("imageNotAvailable"));
		}
		// The resolution is stored only after a successful setup, so a failed call reallocates
		// again on the next request.
		resolOld[0] = columns;
		resolOld[1] = rows;
		drawRequest.setRequest(false);

		return tableauPixelMemo;
	}

	public void resetMinMax() {
		synchronized (this) {
		}
	}

	@Override
	public double[] getMinMaxU() throws AppliException {
		return null;
	}

	@Override
	public String getName() {
		return super.getName();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns a new empty interval from DimensionFactory, not a copy of this model.
		return DimensionFactory.getInstance().createIntervalND();
	}

	@Override
	public synchronized void addPropertyChangeListener(
			PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	@Override
	public synchronized void addPropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	@Override
	public synchronized void removePropertyChangeListener(
			PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	@Override
	public synchronized void removePropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,
				oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, int oldValue,
			int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,
				oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,
				oldValue, newValue);
	}

	@Override
	public GradientPalette getGradientPalette() {
		return gradientPalette;
	}

	@Override
	public void draw() {
		// Taking lockTableau keeps this notification from interleaving with dataChanged or with a
		// reallocation in getRaster.
		synchronized (lockTableau) {
			fireTableDataChanged();
		}
	}

	

	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		synchronized (lockTableau) {
			try {
				// The first call builds the TFM indexer list from this descriptor and reads the
				// scan direction; later calls reuse both.
				if (dataFifoList == null) {
					dataFifoList = this.sourceUS
							.getIndexerFactory()
							.createTscanIndexer(
									outDesc,
									TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
					
					int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
					directionInverse = (sensCs == 1); // CS Inversé
				}

				// Nothing is drawn when the list is empty or when no consumer listens to the
				// source.
				if (dataFifoList.size() == 0)
					return;

				if (!tableModelSourceEx.hasConsumers()) {
					return;
				}
				// Each indexer overwrites tfmValues, so with several indexers only the last one's
				// image reaches graphicAlgo. Each image is width times height ints read at that
				// data descriptor's offset in the FIFO buffer.
				for (FifoIndexer indexer : dataFifoList) {
					int nbCol = parametresMilieu.getTFMWidthPt();
					int colLength = parametresMilieu.getTFMHeightPt();
					DataDesc ddTfm = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
					ByteBufferUtil.get(tfmValuesInt, 0, nbCol*colLength, outDesc.fifoData.buff, ddTfm.offset);
					fillTfmValues(tfmValuesInt,tfmValues);
				}

				// graphicAlgo gets the TFM height as row count, the length of one column. The memo
				// is drawn directly, bypassing tableauPixel and the job, and only once getRaster
				// has allocated it.
				graphicAlgo.setAmplitudes(tfmValues);
				graphicAlgo.setRows(tfmValues[0].length);
				if (tableauPixelMemo != null) {
					graphicAlgo.fillPixelsAmplitude(tableauPixelMemo, this,
							areaDisplayed, 1);
					fireTableDataChanged();
				}

			} catch (Exception e) {
				// Every failure during the FIFO read is rethrown unchecked while the lock is still
				// held, and the lock is released as it propagates.
				throw new AppliRuntimeException(e);
			}

		}
	}
	/**
	 * The source is row-major: row j holds nbCol values, so column i of row j sits at j*nbCol + i,
	 * or at j*nbCol + (nbCol-1-i) when the direction is inverted. With nbCol 4, i 1 and j 2 that
	 * is index 9, or 10 inverted.
	 */
	protected void fillTfmValues(int[] tfmValuesInt,short[][] tfmValues){
		int nbCol = parametresMilieu.getTFMWidthPt();
		int colLength = parametresMilieu.getTFMHeightPt();
		double coeff = tfmSettings.getCoefficientNormalisation();
		for (int i = 0; i < nbCol; i++) {
			short[] col = tfmValues[i];
			for (int j = 0; j < colLength; j++) {
				int indexSrc = j * nbCol;
				if (directionInverse) {
					indexSrc += (nbCol - 1) - i;
				} else {
					indexSrc += i;
				}
				int value = tfmValuesInt[indexSrc];
				// Scaling truncates toward zero, then the result is clamped to the short range:
				// 40000 with coefficient 1 becomes 32767.
				value = (int) (value * coeff);
				if (value > Short.MAX_VALUE) {
					value = Short.MAX_VALUE;
				}
				if (value < Short.MIN_VALUE) {
					value = Short.MIN_VALUE;
				}
				// Positive values from 1 to 5 become 0 as a threshold; 6 and above, 0 and
				// negatives pass through.
				if(value>0 && value < 6) { // effet de seuil
					value = 0;
				}
				col[j] = (short) value;
			}
		}
	}

	
	@Override
	public synchronized double[] getRealUs() {
		return null;
	}

	
	@Override
	public Object getModelSrc() {
		return tableModelSourceEx;
	}

	@Override
	public synchronized int getNbU() {
		// When realUs and w_fu both exist with different lengths, or realUs is absent, the count
		// falls back to the TFM height.
		if (realUs != null && w_fu != null && realUs.length != w_fu.length) {
			return getRowCount();
		} else if (realUs != null) {
			return realUs.length;
		} else {
			return getRowCount();
		}
	}

	
	@Override
	public int getDigitDelayPt() throws AppliException {
		ParametresGenerauxEx pgen=getRafale().getParametresGeneraux();
		// The scan digitisation delay counts only when the general parameters ask for it;
		// otherwise the delay is 0 points.
		if(!pgen.getPriseEnCompteRetardNumBalayage()){
			return 0;
		}
		return pgen.getRetardNumerisationBalayagePts();
	}
	
	@Override
	public double getStepU() {
		return 1;
	}

	@Override
	public double getStepV() {
		return 1;
	}

	@Override
	public int getNbV() {
		return getNumDepthPts();
	}

	@Override
	public int[] getUOffsets() throws AppliException {
		return columnOffsets;
	}

	@Override
	public int getUOffsetConstant() throws AppliException {
		return columnOffset;
	}

	@Override
	public int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId) {
		// Only curve 0 has max sample ids, from w_fu_maxIds; curve 1 has none, and any other id
		// throws.
		switch (curveId) 
		{
		case 0:  
			return w_fu_maxIds; 
		case 1:
			return null;
		default:
			throw new IllegalStateException("unexpected curveId : " + curveId);
		}
	}

	@Override
	public boolean isActionAvailableSuperposeAD(int curveId){
		switch (curveId) 
		{
		case 0 :  
			return true;
		case 1 : 
			return false;
		default:
			throw new IllegalStateException("unexpected curveId : " + curveId);
		}
	}
	@Override
	public boolean isActionAvailableCovering(){
		// Covering is offered only for electronic sources.
		if(tableModelSourceEx.isElectronical()){
			return true;
		}
		return false;
	}
	
	@Override
	public int getNumBeginPts() {
		return 0;
	}

	@Override
	public int getNumDepthPts() {
		// Depth is the salvo's digitisation length in points, which getNbV also reports.
		ParametresGenerauxEx pgen=getRafale().getParametresGeneraux();
		return pgen.getLongueurNumerisationPt();
	}

	/**
	 * reset en flux light
	 */
	public void resetEchoesDataLight() {
		// Drops the per-axis curves, then asks each echo curve model among the containers, last to
		// first, for a light reset; in scrolling mode the grid is also marked stale so the next
		// getArrayValues rebuilds it.
		w_fu = null;
		w_fv = null;
		w_fu_maxIds = null;
		int i = tableModelSourceEx.getModelNdContainersLength();
		while (--i>=0) {
			ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel){				
				((DPanelView2D_M2KEcho.CurveModel) modelND).resetLight();
			}
		}
		if(tableModelSourceEx.getScrolling()){
			drawRequest.setGridUpdated(false);
		}
	}

	@Override
	public void resetEchoesData() {
		// Same as the light reset, but curve models get the full reset and the grid flag is left
		// alone.
		w_fu = null;
		w_fv = null;
		w_fu_maxIds = null;
		int i  = tableModelSourceEx.getModelNdContainersLength();
		while (--i>=0) {
			ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel){				
				((DPanelView2D_M2KEcho.CurveModel) modelND).reset();
			}
		}
	}
	
	@Override
	public boolean isDistance() {
		return false;
	}
	@Override
	public IntervalND getBounds() {
		// A new interval each call, given the live dimensions, mins and maxs; a veto from its
		// setters becomes an AppliRuntimeException.
		try{
			IntervalNDImplEx interval=new IntervalNDImplEx();
			interval.setDataDimensions(getDimensions());
			interval.setMins(getMins());
			interval.setMaxs(getMaxs());
			return interval;
		}catch(PropertyVetoException e){
			throw new AppliRuntimeException(e);
		}
	}

	@Override
	public Object getArrayValues(int iDim) {
		try {
			if (!tableModelSourceEx.hasConsumers()) {
				return null;
			}
			// Without a primitive consumer the original map is left alone: isTableModelBitmap
			// turns false, so the next computeTfm asks for a map without C-scan filling until
			// getRaster sets it back.
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
				//on n'intervient pas au niveau de la map originale si aucun consommateur
				isTableModelBitmap=false;
			}
			// During acquisition the live curves are returned as they are, possibly null.
			if (sm.getEnAcquisition()) {
				switch (iDim) {
				case 0: {
					return w_fu; 
				}
				case 1:{
					return w_fv;
				}
				default:{
					throw new IllegalStateException("unexpected iDim : " + iDim);
				}
				}
			} else if (!tableModelSourceEx.getScrolling()) {
				// Outside scrolling a cached curve is returned at once; a missing one falls
				// through to the grid path below.
				drawRequest.requestPerformed();
				switch (iDim) {
				case 0: {
					if (w_fu != null) {
						return w_fu;
					}
					break;
				}
				case 1:{
					if (w_fv != null) {
						return w_fv;
					}
					break;
				}
				default:{
					throw new IllegalStateException("unexpected iDim : " + iDim);
				}
				}
			}
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
				// A job still reading means no result yet: null is returned and the caller asks
				// again later.
				if (job != null && !job.isTerminated()) {
					return null;
				}

				if (grid != null && drawRequest.getGridUpdated()) {
					drawRequest.requestPerformed();
					return grid;
				}

				MutableIntervalND area = DimensionFactory.getInstance()
						.createIntervalND(getDimensions());
				double[] mins = getMins();
				double[] maxs = getMaxs();
				int nbDims = mins.length;
				double[] areaMins = new double[nbDims];
				System.arraycopy(mins, 0, areaMins, 0, nbDims);
				double[] areaMaxs = new double[maxs.length];
				System.arraycopy(maxs, 0, areaMaxs, 0, nbDims);
				// The job area swaps axes 0 and 1 of the bounds: mins {x, y, z} become {y, x, z},
				// and the same holds for maxs. areaChanged is forced so initJob asks for a
				// threaded read.
				areaMins[0] = mins[1];
				areaMins[1] = mins[0];
				areaMaxs[0] = maxs[1];
				areaMaxs[1] = maxs[0];
				area.setMins(areaMins);
				area.setMaxs(areaMaxs);
				areaChanged = true;

				initJob(area);

				if (job != null) {
					job.start();
				}
			}
			// Null until jobTerminated sets the grid-updated flag.
			if (!drawRequest.getGridUpdated()) {
				return null;
			}
			return grid;
		} catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		} catch (AppliException ae){
			throw new AppliRuntimeException(ae);
		}

	}

	@Override
	public String getModelNdEchoableName() {
		return getName();
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
	
	@Override
	public boolean isAcquiProcessing() {
		return getEnAcquisition();
	}
	
	@Override
	public void ModelStartAcqui(){}
	@Override
	public void ModelEndAcqui() {
	}


	protected transient float[] beginsVal = new float[1];

	protected transient float[] endsVal = new float[1];

	protected transient int oldIndiceRafale = -1;

	protected void initJob(IntervalND area) throws AppliException {

		
		// Clearing the grid flag first makes getArrayValues wait for this read; during acquisition
		// or without an accessor the method stops here and job keeps its previous value, possibly
		// null.
		drawRequest.setGridUpdated(false);

		if (getEnAcquisition()) {
			return;
		}

		if (sm.getAcqAccessor() == null) {
			return;
		}
		

		// The job is created once and kept; each call registers this model as listener again, and
		// jobTerminated removes it.
		if (job == null)
			job = new Job();
		job.addJobListener(this);
		job.setAcqAccessorOwner(sm);
		job.setDisplayable(this);
		

		// These two steps leave selectBitmapAdvanced false, so the check further down does not
		// override the readInThread choice.
		selectBitmapAdvanced=true;
		selectBitmapAdvanced&=false;
		
		int indiceBigle = sourceUS.getNumBigle();
		int indicePorte = sourceUS.getNumPorte();
		int indiceRafale = sourceUS.getNumRafale();
		int indiceSkew=sourceUS.getNumSkew();
		
		ISourceIndexer.IndexerConsign consign=new ISourceIndexer.IndexerConsign();
		consign.bigleIndex=indiceBigle;
		consign.skewIndex=indiceSkew;
		consign.indexerBase=sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();
		
		// posCartoVal is reallocated only when the accessor's axis count changes; the secondary
		// position is read and stored only with at least two axes.
		int nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();
		if (posCartoVal == null || posCartoVal.length != nbCartoAxis) {
			posCartoVal = new float[nbCartoAxis];
		}

		float xCour = (float) sourceUS.getPosCoderPrimary();
		float yCour = 0;
		if (nbCartoAxis > 1) {
			yCour = (float) sourceUS.getPosCoderSecondary();
		}
		job.setIdInArray(0);
		job.setGateId(indicePorte);
		job.setDataDescType(getDataDescType());
		// Each read carries one whole TFM image, width times height values.
		job.setArrayLength(parametresMilieu.getTFMHeightPt()*parametresMilieu.getTFMWidthPt());

		// Collects, in iteration order, the physical shot of each logical indexer in the current
		// salvo. shots is sized by getNbValueToDisplay: if fewer indexers match, the tail stays 0,
		// and more matches throw ArrayIndexOutOfBoundsException.
		Iterable<LogicalIndexerUT> listIndex = this.sourceUS.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
		int nbVal = this.sourceUS.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()), sourceUS.getNumRafale());
		int[] shots = null;
		shots = new int[nbVal];
		RafaleEx raf = getRafale();
		int numRafale=sourceUS.getNumRafale();
		int idxShot=0;
		for (LogicalIndexerUT index : listIndex) {
			if(index.indexSalvo!=numRafale){
				continue;
			}
			int indexPhy = raf.getNumTirPhysique(index.indexSequence,
					index.indexShot);
			shots[idxShot]=indexPhy;
			idxShot++;
		}
		job.setShots(shots);

		posCartoVal[0] = xCour;
		if (nbCartoAxis > 1) {
			posCartoVal[1] = yCour;
		}
		job.setPosCartoVal(posCartoVal);

		job.setIdInData(0);
		job.setReadInThread(false);
		startJob = true;

		// A threaded read is asked only when the area, salvo or encoder position moved since the
		// last threaded read, and only then are the old values updated; Float.compare makes NaN
		// equal to NaN.
		boolean mustStartJob = areaChanged
				|| indiceRafale != oldIndiceRafale
				|| Float.compare(xCour, oldXcour) != 0
				|| Float.compare(yCour, oldYcour) != 0;

		if (mustStartJob) {
			oldXcour = xCour;
			oldYcour = yCour;
			job.setReadInThread(true);
			oldIndiceRafale = indiceRafale;
		}
		if(selectBitmapAdvanced){
			job.setReadInThread(false);
		}

		// Takes one pending data-change request, never going below zero.
		if (fireTableDataChanged > 0) {
			fireTableDataChanged--;
		}
	}

	/**
	 * Copies the first length*percent columns, truncated, from the working table into the memo:
	 * with 200 columns and 0.25, columns 0 to 49. Each memo column must be at least as long as the
	 * matching working column.
	 */
	private void updateRasterValues(double percent) {
		if (tableauPixel != null) {
			int i = (int)(tableauPixel.length * percent);
			while (--i>=0) {
				System.arraycopy(tableauPixel[i], 0, tableauPixelMemo[i], 0,
						tableauPixel[i].length);
			}
		}
	}

	private void updateProgressBar(double value) {
		tableModelSourceEx.getProgressBar().setValue((int) Math.round(value * 100));
	}
	
	/**
	 * Maps progress after the job's read phase onto the raster: with readProgressEnd 0.5, a value
	 * of 0.75 copies half the columns. Both updates run on the event dispatch thread.
	 */
	private void updateProgressBarValue(final double value) {
		//pour la map le % sera calculé différement
		final double rasterValue = (value - job.getReadProgressEnd() ) / (1.0  - job.getReadProgressEnd() );
		if(SwingUtilities.isEventDispatchThread()){
			updateProgressBar(value);
			updateRasterValues(rasterValue);
		}else{
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					updateProgressBar(value);
					updateRasterValues(rasterValue);
				}
			});
		}
	}

	@Override
	public void fireValueReached(final double value) {
		// The bar shows the value as a rounded percentage, 0.456 giving 46; calls from other
		// threads are queued on the event dispatch thread.
		if(SwingUtilities.isEventDispatchThread()){
			updateProgressBar(value);
		}else{
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					updateProgressBar(value);
				}
			});
		}
	}

	public void fireEchoesData() {
	}

	@Override
	public void jobTerminated() {
		try {
			// Changes requested while the job ran trigger one more synchronous read and display on
			// the displayed area, built from the bounds if no raster was requested yet; the
			// counter is then cleared.
			if (fireTableDataChanged > 0) {
				try {
					resetPixel=true;
					if (areaDisplayed == null) {
						MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
						area.setMins(getMins());
						area.setMaxs(getMaxs());
						areaDisplayed = (IntervalNDImpl) area;
					}
					initJob(areaDisplayed);
					if (job != null) {
						job.readData();
						display();
					}
				} catch (AppliException e) {
					throw new AppliRuntimeException(e);
				}
				fireTableDataChanged = 0;
			}
			fireEchoesData();
			updateRasterValues(1);
			updateValuesAtPosition();
		} catch (Exception e) {
			// Failures are only printed; the finally block still marks the grid ready, unregisters
			// the listener, notifies listeners and shows 100 percent, so clients waiting on the
			// grid flag are released.
			e.printStackTrace();
		} finally {
			drawRequest.setGridUpdated(true);
			if (job != null){
				job.removeJobListener(this);
			}
			doFireDataChanged();
			fireValueReached(1);
		}
	}

	/**
	 * Example: an X span of 0 to 100 mm over 400 columns gives 0.25 mm per pixel. A resolution of
	 * 0 gives infinity, or NaN when the span is empty too.
	 */
	protected void computeMmParPixX(double minX, double maxX, int resolX) {
		nbPixelX = resolX;
		mmParPixX = Math.abs(maxX - minX) / nbPixelX;
	}

	private void computePtsParPixY(double minY, double maxY, int resolY) {
		// Same scale for Y: a span of 0 to 50 over 200 rows gives 0.25 per pixel.
		ptsParPixY = Math.abs(maxY - minY) / resolY;
	}

	private int[] getPosXFromCarto(float posCartoX) {

		// Positions outside the last requested X range give null.
		if (posCartoX < minOld[0] || posCartoX > maxOld[0])
			return null;

		// Seuil si echant
		double deltaXmm = pasColonne / 2;

		// calcul bornes image pour le tir
		double posXmm = posCartoX - minOld[0];
		// The span is the position plus or minus half a column step: minOld[0] 10, position 12.6,
		// step 0.5 and 0.25 mm per pixel give floor(9.4) 9 to ceil(11.4) 12.
		posXSeqTir[0] = (int) Math.floor((posXmm - deltaXmm) / mmParPixX);
		posXSeqTir[1] = (int) Math.ceil((posXmm + deltaXmm) / mmParPixX);
		return posXSeqTir;
	}

	protected int getDataDescType() {
		// Data description type passed to the job in initJob; subclasses can override it.
		return 50;
	}

	private int getColId(float position) {
		int id = -1;
		// In scrolling mode columns count from the scrolling start cursor, and without that cursor
		// the result is -1.
		if (tableModelSourceEx.getScrolling()) {
			ModelCurseurScrolling curseurScrollingDebut=((ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut());
			if(curseurScrollingDebut!=null){
				id = (int) ((position-curseurScrollingDebut.getPos())/pasColonne);
			}
		} else {
			id = (int) ((position-offsetColonne)/pasColonne);
		}
	
		// The cast truncates toward zero: with offset 0 and step 2, position 5 gives 2, position
		// -1 gives 0, and with three columns position 7 gives 3 and is rejected as -1.
		if (id < 0 || id > nbColonne-1) {
			id = -1;
		}
		return id;
	}

	protected int getRowId(float position) {
		// Same rule as getColId with offsetLigne and pasLigne; computeTfm uses the parity of this
		// id to decide row direction.
		int id = (int) ((position-offsetLigne)/pasLigne);
		if (id < 0 || id > nbLigne -1) {
			id = -1;
		}
		return id;
	}
	@Override
	protected void doDisplay() throws AppliException{
		// A pending reset clears the working table before the new image is decoded into it.
		if (resetPixel) {
			resetTableauPixel(false);
			resetPixel = false;
		}
		computeTfm(
				parametresMilieu.getTFMWidthPt(),
				parametresMilieu.getTFMHeightPt()
				);
	}
	
	
	protected void computeTfm(
			int col,
			int row
			) throws AppliException {
		try {
			int [] pos=null;
			boolean hasTrajSecondaire = job.getHasTrajSecondaire();
			int imageW = parametresMilieu.getTFMWidthPt();
			int imageH = parametresMilieu.getTFMHeightPt();
			// Image size in bytes at two bytes per value, passed to the job's position readers for
			// frame 0.
			int sizeShort=imageW * imageH*2;
			int pasForCall = 0;
			if (pasForCall == 0)
				pasForCall = 1;

			// The direction is read again on each display, so fillTfmValues follows the current
			// configuration.
			int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
			directionInverse = (sensCs == 1); // CS Inversé
			FillDataV6 data = new FillDataV6(sourceUS);
			// The five-argument factory always returns a map, C-scan filling only in bitmap mode;
			// in that mode the map's own raster becomes the working table.
			CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(this.isTableModelBitmap,false, data,sourceUS,sourceUS);
			if (map.fillCscanAndEchoDim) {
				tableauPixel = map.getRaster();
			}

			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
	
			ByteBuffer buff = null;
			int tfmSize = imageW*imageH;
			int iTrame=0;
			// Each frame in the job buffer starts with its position, 4 bytes for one axis or 8 for
			// two, and the image follows at that offset.
			int offsetInBuff = 4;
			if (hasTrajSecondaire) {
				offsetInBuff = 8;// 8 octets pour le x et le y
			}

			buff = job.getBuffer();
			
			float[] position = null;
			if (hasTrajSecondaire) {
				position = job.getPosCarto2D(iTrame, sizeShort);
				// The raw positions are kept in data before the source manager applies the carto
				// offsets for the salvo.
				data.positionPrimary=position[0];
				data.positionSecondary=position[1];
				position[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
				position[1] = (float)sm.correctValueWithOffsetCartoIncrement(data.salvo, position[1]);
			} else {
				position = job.getPosCarto(iTrame, sizeShort);
				data.positionPrimary=position[0];
				position[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
			}

			pos = getPosX(position[0]);
			boolean reversedRow = true;
			if (hasTrajSecondaire) {
				int rowId = getRowId(position[1]);
				if (rowId % 2 != 0) {
					// When trajSecondaire, we avoid visual artifact by
					// alterning rows scanning left to right and right to
					// left.
					reversedRow = !reversedRow;
				}
			}

			// Decodes the image, hands it to graphicAlgo with the column offsets and fills the
			// working table over the displayed area.
			ByteBufferUtil.get(tfmValuesInt, 0, tfmSize, buff, offsetInBuff);
			fillTfmValues(tfmValuesInt, tfmValues);
			graphicAlgo.setAmplitudes(tfmValues);
			graphicAlgo.setRows(tfmValues[0].length);
			graphicAlgo.setColumnOffsets(columnOffsets);
			if (tableauPixel != null){
				graphicAlgo.fillPixelsAmplitude(tableauPixel,this, areaDisplayed,1);
			}

			// The map's amplitude table gets the rows flipped: pixel row j goes to len-1-j, so
			// with 100 rows row 0 lands at 99. Maps from the five-argument factory are created
			// with their row dimension inverted.
			if (map.fillCscanAndEchoDim) {
				int[] idx=new int[2];
				CriterionDataV6 criterion = map.oldCriterion;
				for(int i = 0;i<tableauPixel.length;i++){
					int len = tableauPixel[i].length;
					for(int j = 0;j<len;j++){
						idx[0] = i;
						idx[1] = j;
						map.nativeTableAmp[i][len-1-j] = tableauPixel[i][j];
					}
				}
			}
			// Publishing the map replaces the cached one. On failure the previous map stays cached
			// and the exception is passed on.
			setBitmapAdvanced(map);
		} catch (Exception e) {
			// AppliException passes through unchanged; anything else, such as a null job, is
			// wrapped unchecked.
			if (e instanceof AppliException) throw (AppliException) e;
			throw new AppliRuntimeException(e);
		}
	}


	protected int[] getPosX(float posCarto) {

		// Seuil si echant
		double posXmm = posCarto;
		float deltaXmm = (float) (pasColonne / 2);
		double min = minOld[0];
		// calcul bornes image pour le tir

		posXSeqTir[0] = (int) Math.floor((posXmm - min - deltaXmm) / mmParPixX);
		posXSeqTir[1] = (int) Math.ceil((posXmm - min + deltaXmm) / mmParPixX);
		if(posXSeqTir[0]<0&&posXSeqTir[1]>=0){
			posXSeqTir[0]=0;
		}
		return posXSeqTir;
	}

	protected Rectangle2D getRectangle(int numD, int pxDeb,
			int pxFin, float deltaYmm) {

		double posYmm = numD * deltaYmm;
		// With one unit per pixel, rows are in the same units as deltaYmm.
		double mmParPixY = 1;
		int pyDeb = 0;
		int pyFin = 0;
		// A negative step counts rows down from maxOld[1]: numD 3, step -2 and max 10 give rows 16
		// to 18. A positive step counts up from minOld[1]: numD 3, step 2 and min 0 give 6 to 8.
		if (deltaYmm < 0) {

			pyDeb = (int) Math.floor(-1 * (posYmm - maxOld[1]) / mmParPixY);
			pyFin = (int) Math.ceil(-1 * (posYmm - maxOld[1] + deltaYmm)
					/ mmParPixY);
		} else {
			pyDeb = (int) Math.floor((posYmm - minOld[1]) / mmParPixY);
			pyFin = (int) Math
					.ceil((posYmm - minOld[1] + deltaYmm) / mmParPixY);
		}

		// The bounds are swapped when needed so pyDeb never exceeds pyFin.
		if (pyFin < pyDeb) {
			int tmp = pyFin;
			pyFin = pyDeb;
			pyDeb = tmp;
		}

		return new Rectangle2D(pxDeb, pyDeb, pxFin, pyFin);
	}

	protected void fillPixel(CacheBitmapUsV6 map,Rectangle2D rect,FillDataV6 data){
		int indexs[]=map.index;
		int[] resol=map.resolution;
		int large=resol[0];//valeur synchro definit en fin de calcul ou par le client
		int haut=resol[1];//valeur synchro definit en fin de calcul ou par le client
		CriterionDataV6 criterion=map.oldCriterion;
		data.display=map.getDisplay(data);
		// After the rectangle's minSizeTo and limitTo adjustments, columns X1 to X2-1 and rows Y1
		// to Y2-1 are visited.
		rect.minSizeTo(1, 1);
		rect.limitTo(0, 0, resol[0], resol[1]);
		int x, y;

		int nbY=rect.Y2;
		for (x = rect.X1; x < rect.X2; x++) {
			int col=x;
			// An inverted axis mirrors the index: with resolution 200, column 0 becomes 199.
			if(map.isDimGraphicInverted[0]){
				col=large-1-col;
			}
			for (y = rect.Y1; y < nbY; y++) {
				int row=y;
				if(map.isDimGraphicInverted[1]){
					row=haut-1-row;
				}

				indexs[0]=col;
				indexs[1]=row;
				map.getCriterionFast(col,row,criterion);
				map.recordData(indexs, data);
				// The horizontal echo curve keeps, per column, the data that
				// isNewCriterionValidate accepts against its current criterion under the
				// max-amplitude rule; the vertical curve does the same per row.
				if(map.isNewCriterionValidate(
						map.echoDimHoriz.getCriterion(col),
						data.criterion,
						AccumulatorCriterionPeakV6.SELECT_MAX_AMP))
					{
					map.echoDimHoriz.recordData(col, data);
				}
				if(map.isNewCriterionValidate(
						map.echoDimVerti.getCriterion(row),
						data.criterion,
						AccumulatorCriterionPeakV6.SELECT_MAX_AMP))
					{
					map.echoDimVerti.recordData(row, data);
				}
			}
		}
	}
	/**
	 * demande une nouvelle map non exploitable par le client (la prochaine sera refusée)
	 */
	CacheBitmapUsV6 getReadyNewBitmapAdvanced(boolean fillCscanAndEchoDim,boolean activeProbe,FillDataV6 dataDefault,SourceEx sourceFirstUsable,SourceEx sourceOriginal){
		// Takes the accumulation criterion from the gate mode of the source's salvo and gate and
		// the display from isDistance, both uncorrected. Returns a reused or new map after
		// readyBitmap has prepared it.
		boolean corrected=false;
		int[] resol=TableTools.getResolutionRectangular(tableauPixel);
		int salvo=sourceFirstUsable.getNumRafale();
		int gate=sourceFirstUsable.getNumPorte();
		int mode=sm.getGateMode(salvo,gate);
		AccumulatorCriterionPeakV6 cumul= GraphicBitmapUSV6.foundCriterionCumulPeakByGateMode(mode,corrected);
		AccumulatorDisplayV6 draw=GraphicBitmapUSV6.foundDisplayCumul(this.isDistance(),corrected);
		DisplayExtend extend=GraphicBitmapCriterionV6.selectDisplayExtend(cumul);
		CacheBitmapUsV6 fmap=null;

		CacheBitmapUsV6 imap=(CacheBitmapUsV6)getBitmapAdvanced();
		if(imap!=null){
			fmap=imap.tryUpdate(fillCscanAndEchoDim,areaDisplayed,resol,cumul, draw, extend);
			if(fmap==null){
				//pour rendre une nouvelle map, il faut retirer la map de cache courante
				setBitmapAdvanced(null);
			}
		}

		if(fmap==null){
			// New maps have their row dimension inverted. Coder storage is switched on when the
			// mechanical descriptor stores coders, post-build when the salvo is post-built, and
			// the probe when asked.
			fmap=new CacheBitmapUsV6(fillCscanAndEchoDim,this.getDimensions(),cumul, draw, extend);
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL]=false;
			fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_ROW]=true;
			fmap.setDefault(defaultValue);
			ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
			consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
			consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
			ParametresMecaniqueEx.MechanicalAxisDescriptor descriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
			if(descriptor!=null&&descriptor.nbCodersToStore>0){
				fmap.activateCodersStore();
			}
			if(sm.isPostbuild(salvo)){
				fmap.activatePostBuild();
			}
			if(activeProbe){
				fmap.activateProbe();
			}
			if (sm.isPostbuild(salvo)){
				fmap.activatePostBuild();
			}
			
			if(fmap.fillCscanAndEchoDim){
				fmap.setIntervalND(areaDisplayed);
				fmap.setResolution(resol);
			}
		}
		else{
			fmap.clear();
		}
		CacheBitmapUsV6.setInfo(fmap,dataDefault,null,sourceFirstUsable,sourceOriginal,sm);
		readyBitmap(fmap);
		return fmap;
	}

	protected void readyBitmap(CacheBitmapUsV6 map) {
		// Echo-only maps are left as they are; otherwise posCartoByPixel is used only when it has
		// one entry per map column.
		if (map.fillOnlyEchoDim) {
			return;
		}
		if(posCartoByPixel!=null&&map.getResolution()[0]==posCartoByPixel.length){
			map.posCartoByPixel_used=true;
		}
	}

	/**
	 * Fills the working table with defaultValue and the passage counts with 0, and the memo too
	 * when memo is true; tableauPassages must have at least as many columns as tableauPixel.
	 */
	protected void resetTableauPixel(boolean memo) {
		int i;
		if (tableauPixel != null) {
			i = tableauPixel.length;
			while (--i>=0) {
				Arrays.fill(tableauPixel[i], defaultValue);
				if (memo && tableauPixelMemo != null)
					Arrays.fill(tableauPixelMemo[i], defaultValue);
				Arrays.fill(tableauPassages[i], (short) 0);
			}
		}
		resetPixel = false;
	}

	/**
	 * Sets every existing grid row to 1, skipping null rows.
	 */
	protected void resetGrid() {
		if (grid != null){
			int i=grid.length;
			while(--i>=0){
				if (grid[i] != null) {
					Arrays.fill(grid[i], (short) 1);
				}
			}
		}
	}


	@Override
	public M2mUnitConverter getM2mUnitConverter() {
		// The salvo's general parameters serve as unit converter.
		return getRafale().getParametresGeneraux();
	}
	@Override
	public void initExporterFromModel(ExporterAscii exporter,int cutId) throws AppliException{
		// Exported rows start at offset 0.
		exporter.setDataRowOffset(0);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// Only the EXPORT_ASCII command is handled; failures go through AppliException.process
			// instead of being thrown to the caller.
			if (e.getActionCommand().equals("EXPORT_ASCII")) {
				exportAction.doActionPerformed(e);
			}
		} catch (Exception exc) {
			new AppliException(exc).process();
		}
	}
	@Override
	public DAbstractAction getExportAction() {
		return exportAction;
	}
	@Override
	public void setExportComponent(Component c) {
		exportAction.exportComponent = c;
	}


	@SuppressWarnings("serial")
	private class ExportAction extends DAbstractAction {
		Component exportComponent;

		public ExportAction() {
			super(ExporterAscii.getActionName());
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			// The whole export runs on a new thread; errors there are reported through
			// AppliException.process rather than reaching the caller.
			try {
				new Thread(){
					@Override
					public void run() {
						try {
							ExporterAscii exporter = new ExporterAscii(tableModelSourceEx.getExportOutputFileName()) {

								@Override
								public void export(ActionEvent e,ExportableAsciiDelegate delegate) throws AppliException {
									// A request while an earlier export process is still alive is
									// ignored.
									if (exportProcess != null
											&& exportProcess.isAlive()) {
										return;
									}

									if (data == null) {
										throw new AppliException(msgNoDataToExport);
									}

									fileName = getOutputFile();
									// Without an output file nothing is written.
									if (fileName == null) {
										return;
									}
									
									delegate.initExporterFromModel(this, cutId);

									exportProcess = new ExportProcess() {

										@Override
										public void run() {
											boolean cancelled;
											try {
												fw = new FileWriter(fileName);
												cancelled = false;
											} catch (IOException e) {
												throw new RuntimeException(e);
											}
											try {
												/* !! inverser de haut en bas -> inversion des du tableau d'amplitude !! */
												short [][] values = new short[((short [][])data).length][];
												for (int i = 0; i < values.length; i++) {
													short [] l = ArrayUtils.clone(((short [][])data)[i]);
													ArrayUtils.reverse(l);
													values[i] = l;
												}
												// export2D receives the full range, so the data
												// needs at least one column; the reversed clones
												// leave the source array untouched.
												export2D(values, 0, values.length-1, 0, values[0].length-1);
											} catch (Exception e) {
												cancelled = true;
												new AppliException(e).process();
												return; // Affiche que l'erreur et ne fait pas le runnable.
											} finally {
												if (fw != null) {
													try {
														fw.flush();
														fw.close();
													} catch (IOException ioe) {
														cancelled = true;
													}
												}	
												// The restore runnable is queued on the event
												// dispatch thread only when writing and closing
												// succeeded.
												if (!cancelled) {
													SwingUtilities.invokeLater(new restoreFromExportRunnable());
												}	
											}
										}
									};
									exportProcess.start();
								}
							};
							exporter.setExportComponent(exportComponent);
							// The exporter receives tfmValues itself, not a copy; the export
							// process clones its columns when it runs.
							exporter.setData(tfmValues);
							String[] dimensionIds = {
									getDimensions(0).getId(),
									getDimensions(1).getId()
							};
							exporter.setDataDimensionIds(dimensionIds);
							exporter.export(e,TableModelTscan.this);
						} catch (Exception ex) {
							new AppliException(ex).process();
						}
					}
				}.start();
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	@Override
	public void cancelDataReading() {
		// The job is dropped after cancelling, so the next initJob builds a new one.
		if(job!=null){
			job.cancel();
			job=null;
		}
	}

	public boolean getDrawRequest() {
		return drawRequest.getRequest();
	}


	@Override
	public boolean isFreezeRaster() {
		return false;
	}

	@Override
	public boolean getHasParticularValues() {
		return false;
	}

	@Override
	public void dispose() throws AppliException {
		// The pixel tables are released after the inherited disposal; getValueAt then returns
		// null.
		super.dispose();
		//on nettoie toutes les données critiques
		tableauPixel=null;
		tableauPixelMemo=null;
	}

	@Override
	public void ModelClosing() {}

	@Override
	public void ModelOpened() {}

	@Override
	public boolean isSourcePropertyChangeListener() {
		return false;
	}

	@Override
	public void updateValuesAtPosition() throws PropertyVetoException{
		// Labels are refreshed only when the cumul-peak label monitor is on and a map exists,
		// using the cursor values for the first two dimensions, which must be Double.
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get()){
			GraphicBitmapAdvanced map=getBitmapAdvancedCurrent();
			if(map!=null){
				TableModelCurseur cur=(TableModelCurseur) sourceUS.getTableModelCurseur();
				float x=((Double)cur.getValueAt(0, dims[0])).floatValue();
				float y=((Double)cur.getValueAt(0, dims[1])).floatValue();
				ParametresGenerauxEx parametres=getRafale().getParametresGeneraux();
				tableModelSourceEx.updateLabels(x,y, map, parametres);
			}
		}
	}


	public boolean isJobEncours() {
		return isJobEncours;
	}

	@Override
	public SyncGraphic getSyncGraphic() {
		return drawRequest;
	}
	/**
	 * The new array must span TFM width by height, since fillTfmValues writes into it by those
	 * counts.
	 */
	public void setTfmValues(short[][] val) {
		tfmValues = val;
	}

	public TFMSettings getTFMSettings() {
		return this.tfmSettings;
	}

	public RafaleEx getRafale(){
		// Resolved on each call from sm and the source's current salvo number.
		return sm.getRafales(sourceUS.getNumRafale());
	}
	
	@Override
	public double getGateStart() {
		// Gate bounds and zone are not supported by this model.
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
