/*
 * Builds a two-dimensional short raster and two echo curves from acquired amplitude data for one
 * source, gate and model type, by two routes. During acquisition dataChanged reads each FIFO block
 * into tab and paints straight into tableauPixelMemo. Otherwise getRaster sizes the pixel tables
 * and per-pixel scales, then initJob configures a Job whose data the compute method for the type
 * writes into tableauPixel. updateRasterValues copies that into tableauPixelMemo, the array
 * getRaster returns, and jobTerminated smooths it and notifies listeners. lockTableau and the
 * object monitor guard the shared tables, and minOld, maxOld and resolOld let unchanged requests
 * reuse the last raster.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DTaskProgress;
import fr.ralbetor.javax.swing.table.DStepTableModel;
import fr.ralbetor.javax.swing.table.DimensionedFastTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.scenario.server.ScenarioServer;
import fr.m2m.table.Table2DFloat;
import fr.m2m.table.TableTools;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.Source;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSAscan;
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
import java.util.Arrays;

import javax.swing.SwingUtilities;

/**
 * Bscan model.
 */
public class TableModelBscan extends TableModelDim implements RasterizableNDEx, DimensionedFastTableModel,
        DStepTableModel, NamedObject, DPropertyChangeSupport, ModelNdEchoable, AssynchronousDisplay,
        JobListener, JobDisplayable, ExportableAsciiDelegate, ITableModelListener, DimensionedModel,
        IModelBitmapAdvanced, IRasterizableSyncGraphic {

    /**
     * Set by doFireDataChanged and doFireStructureChanged; when true, doDisplay clears
     * tableauPixel before recomputing, and resetTableauPixel sets it back to false.
     */
    private boolean resetPixel = false;

    /**
     * True when getRaster receives bounds that differ from minOld/maxOld; initJob reads it to
     * decide whether the Job must re-read, and getArrayValues forces it to true before starting
     * its own job.
     */
    private boolean areaChanged = false;

    protected static final DresourceBundle res = DresourceBundle.getBundle(TableModelBscan.class);

    transient protected PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

    /**
     * Copy of the source model's type code taken in the constructor; it selects the branches of
     * getColStep, getColOffset, dataChanged, computeBscanSeqTir and getDataDescType, while other
     * methods ask tableModelSourceEx.getType() directly.
     */
    protected int bScan_TableModel_Type = 0;

    private GradientPalette gradientPalette = null;

    /**
     * Monitor held while getRaster reallocates or clears the pixel tables and while dataChanged
     * and draw paint or fire, so a repaint never sees half-reallocated arrays.
     */
    protected Object lockTableau = new Object();

    transient protected GraphicAlgo graphicAlgo = new GraphicAlgo();

    protected IntervalNDImpl areaDisplayed;

    /**
     * Working raster indexed [column][row], allocated from resol[0] then resol[1]; the replay
     * compute methods write here, and updateRasterValues copies finished columns into
     * tableauPixelMemo.
     */
    protected short tableauPixel[][];
    /**
     * Raster handed out by getRaster and smoothed by the Lisseur; the live acquisition path paints
     * directly into it, bypassing tableauPixel.
     */
    protected short tableauPixelMemo[][];

    /**
     * Pass number recorded per pixel for the SELECT_LAST_PASS_ZONE rule in fillBscanPixels; same
     * shape as the rasters and shifted together with tableauPixelMemo by decalePixelToRight/Left.
     */
    protected short tableauPassages[][];
    /**
     * Value for empty pixels: resetTableauPixel fills with it, and the bitmap cache and the
     * smoother receive it as their default.
     */
    protected short defaultValue = 1;

    // valeur des positions min et max de la zone affichee, et valeur de la
    // resolution
    final private double[] minOld = new double[2];
    /**
     * minOld/maxOld hold the [x, y] bounds of the area last given to getRaster, and resolOld its
     * [columns, rows]; getPosXFromCarto, computeDscan and fillBscanPixels use them as the current
     * view origin. fireTableStructureChanged puts Double.MAX_VALUE into minOld[0] so the next
     * getRaster treats the area as changed.
     */
    final private double[] maxOld = new double[2];
    final private int[] resolOld = new int[2];

    /**
     * Curve returned for dimension 0 by getArrayValues; in the live path it is indexed by column
     * (or row) cell id, and decalePixelTo* shift it along with the raster.
     */
    private double[] w_fu;
    /**
     * Curve returned for dimension 1 by getArrayValues, one value per depth sample.
     */
    private double[] w_fv;
    /**
     * decalePixelToRight/Left shift it together with w_fu, so when w_fu is non-null this array
     * must be at least as long.
     */
    private int[] w_fu_maxIds; // indices d'amplitudes max lues durant
                               // l'acquisition pour chaque voie
    private short[][] tab = null;

    /**
     * fillBscanPixels writes the position of the frame that painted each column, and the smoother
     * reads it through setGlobals.
     */
    protected double[] posCartoByPixel = null; // ce tableau contient la
                                               // liste des positions cartos
                                               // (encoder primaire) pour chaque
                                               // colonne

    protected double offsetLigne;
    /**
     * offsetColonne/pasColonne and offsetLigne/pasLigne turn a corrected position into a cell id
     * in getColId/getRowId; the constructor and initZoneAcqui keep pasColonne positive by moving
     * offsetColonne to the other end of the range.
     */
    protected double offsetColonne;
    protected double pasLigne;
    protected double pasColonne;
    /**
     * One sample array per frame, shot or row, handed to echo consumers by getArrayValues once
     * drawRequest marks it updated; resetGrid refills existing rows with 1.
     */
    short[][] grid;
    /**
     * Corrected position of each frame, filled by computeBscan and computeDscan (or by the
     * cumulator) and exported as the u axis.
     */
    private double[] realUs;

    /**
     * Position units per horizontal pixel, set by computeMmParPixX; NaN until getRaster has run,
     * so the pixel mapping needs a prior getRaster.
     */
    protected double mmParPixX = Double.NaN;
    /**
     * Depth samples per vertical pixel; fillBscanPixels picks sample floor(h * ptsParPixY) for
     * pixel row h.
     */
    protected double ptsParPixY = Double.NaN;
    /**
     * Horizontal resolution from the last computeMmParPixX, used by computeDscan to clip the
     * painted span.
     */
    protected int nbPixelX;
    /**
     * Output buffer of getPosXFromCarto; the same array is returned on every call, so a caller
     * must read it before calling again.
     */
    protected int[] posXSeqTir = new int[2]; // zone en X a remplir
    protected int[] posYSeqTir = new int[2];
    /**
     * Reader of stored data, created lazily by initJob and released by cancelDataReading; the next
     * initJob then builds a new one.
     */
    protected Job job;
    /**
     * Bounds [x, y] of the area widened by the carto offsets, computed by initJob and swapped so
     * that deb is never above fin.
     */
    transient protected float deb[] = new float[2];
    transient protected float fin[] = new float[2];

    /**
     * Selection seen at the last re-read; initJob compares the current source indices and cursor
     * positions with them and asks for a threaded re-read only when one differs or the area
     * changed. Starting at -1 makes the first comparison differ for any non-negative index.
     */
    transient protected int oldIndiceRafale = -1;
    transient protected int oldIndiceSeq = -1;
    transient protected int oldIndicePorte = -1;
    transient protected int oldIndiceEcho = -1;
    transient protected int oldIndiceNumTir = -1;
    transient protected int oldIndiceSeqRec = -1; // l'indice du SeqVoie
    transient protected int oldIndiceTirRec = -1; // l'indice de la voie (ou du
                                                  // signal)
    transient protected int oldIndiceVoie = -1;
    transient protected int oldIndiceBigle = -1;
    transient protected int oldIndiceSkew = -1;
    transient protected float oldXcour = -1.0f;
    transient protected float oldYcour = -1.0f;

    /**
     * Grid cell counts along rows and columns; getRowCount returns nbColonne for type 14 and
     * nbLigne for type 15.
     */
    protected int nbLigne;
    protected int nbColonne;

    /**
     * The two positions read from the FIFO descriptor for each live block of types 14/15,
     * overwritten in place by the offset-corrected values.
     */
    protected float tabCarto[] = new float[2];

    /**
     * Only types 14 and 15 fill them, sized to the number of carto axes and passed to the Job as
     * the read range.
     */
    private transient float beginsVal[] = null, endsVal[] = null; // valeurs de
                                                                  // debut et
                                                                  // fin pour la
                                                                  // lecture
    private float posCartoVal[] = null; // position cartographique du curseur
                                        // de selection par tir

    private final int[] maxId = new int[1]; // l'indice de la valeur max d'une
                                            // courbe
    private double[] min, max;

    /**
     * Incremented by each fireTableDataChanged that passes its guard and decremented by each
     * initJob; jobTerminated restarts the job while it is positive, so changes that arrive during
     * a read cause one more read.
     */
    protected int fireTableDataChanged = 0;

    /**
     * Shared draw flags: request marks that a recompute is due and is cleared at the end of
     * getRaster, gridUpdated tells getArrayValues whether grid holds fresh data.
     */
    protected final SyncGraphic drawRequest = new SyncGraphic(this) {
        @Override
        public boolean isPerformed() {
            if (super.isPerformed()) {
                return true;
            }
            return false;
        }
    };

    // flag pour demarrer le job
    private boolean startJob = true;
    // index d'increment utilise au dernier graphique
    private int lastIncId = -1;
    // index de balayage utilise au dernier graphique
    private int lastBalId = -1;
    // lisseur du bscan
    protected Lisseur lisseur = new Lisseur();

    /**
     * Single export action handed out by getExportAction; setExportComponent stores the component
     * it exports.
     */
    private final ExportAction exportAction = new ExportAction();

    /**
     * In the live isDscan path, the pixel column at which the next ascan copy is taken;
     * Integer.MIN_VALUE means no copy yet, and ModelEndAcqui restores it.
     */
    private int oldValue = Integer.MIN_VALUE;
    /**
     * Copy of the last frame's samples taken by the isDscan live path, reused while its length
     * matches.
     */
    private short[] ascan = null;
    /**
     * Gate offset and width in points for each column when the gate is set by shot; columnOffsets
     * is null otherwise, which graphicAlgo receives as no offsets.
     */
    protected int[] columnOffsets;
    protected int[] columnWidths;
    /**
     * Single sample offset subtracted in fillBscanPixels; the single-channel paths set it from
     * columnOffsets[0] or to 0.
     */
    protected int columnOffset;
    /**
     * The constructor sets all four to zero; getMaxsNoScrolling subtracts minC and adds maxC to
     * the mechanical extent.
     */
    protected double minL = Double.MAX_VALUE;
    protected double minC = Double.MAX_VALUE;
    protected double maxL = -Double.MAX_VALUE;
    protected double maxC = -Double.MAX_VALUE;

    protected final MonitorDebug debug;

    /**
     * Cached advanced bitmap, read and written only through the synchronized
     * getBitmapAdvanced/setBitmapAdvanced.
     */
    private GraphicBitmapAdvanced finalBitmapAdvanced;
    protected boolean isTableModelBitmap = true; // un mesureur doit etre
                                                 // branche en sortie du model
                                                 // pour afficher le c-scan
    protected boolean selectBitmapAdvanced;

    /**
     * True from job.start in getRaster until the finally block of jobTerminated.
     */
    protected boolean isJobEncours = false;

    /**
     * Gives the pass number of a position for the SELECT_LAST_PASS_ZONE rule; ModelStartAcqui
     * resets it.
     */
    PassageCompute passageCompute = new PassageCompute();
    /**
     * Accumulation rule for live painting, read from the active settings at each ModelStartAcqui;
     * before that, pixels keep the maximum amplitude.
     */
    GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6 typeCumulDuringAcqui = GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_MAX_AMP;

    /**
     * Built on the first dataChanged from that block's descriptor and kept afterwards, so later
     * blocks are read with the same shot and data slots.
     */
    FifoIndexerList dataFifoList;

    // Is bscan rotation ?
    boolean isBscanRotation = false;
    /**
     * Read from the application's display options in the constructor.
     */
    protected boolean useOffsetForIntervalX = true;

    /**
     * Stores the grid geometry with the column step made positive: for a negative step the offset
     * moves to the last cell, e.g. offset 100, step -2 and 11 columns give offset 80 and step 2,
     * so cells still cover 80 to 100.
     */
    public TableModelBscan(String[] dims, // dims
            TableModelSourceEx tableModelSourceEx, // table model source
            Source objSource, // object source us
            GradientPalette gradientPalette, double offsetLigne, // offsets
            double offsetColonne, double pasLigne, // pas
            double pasColonne, int nbLigne, // Nb de pts
            int nbColonne) {

        super(dims, tableModelSourceEx, objSource);

        // The rotation flag makes the position range 0 to 360 when the primary trajectory is
        // modulo, and computeBscan passes positions through valideRotationValue.
        if (dims[1].equals("D_angle_primary")) {
            isBscanRotation = true;
        }

        // auto size carto with or without offset ?
        useOffsetForIntervalX = M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset();

        debug = MonitorDebug.getInstanceMonitor("DebugTableModel");

        bScan_TableModel_Type = tableModelSourceEx.getType();
        this.gradientPalette = gradientPalette;

        // With minL, minC, maxL and maxC at zero, the additions below leave the offsets unchanged
        // and getMaxsNoScrolling adds nothing for them.
        minL = 0.0f;
        minC = 0.0f;

        // maxs
        maxL = 0.0f;
        maxC = 0.0f;

        // AXE X
        // ---------------------------------------
        // pas positif
        if (pasColonne > 0) {
            this.offsetLigne = offsetLigne + minL;
            this.offsetColonne = offsetColonne + minC;
            this.pasLigne = pasLigne;
            this.pasColonne = pasColonne;
            this.nbLigne = nbLigne;
            this.nbColonne = nbColonne;
        }
        // pas negatif
        else {// on inverse le pas
            this.offsetLigne = offsetLigne + minL;
            this.offsetColonne = offsetColonne + minC + pasColonne * (nbColonne - 1);
            this.pasLigne = pasLigne;
            this.pasColonne = -pasColonne;
            this.nbLigne = nbLigne;
            this.nbColonne = nbColonne;
        }
    }

    public String getDataName() {
        return null;
    }

    public int[] getInnerIndexs() {
        return null;
    }

    public Object getTabOfTheColumn(int column) {
        return null;
    }

    @Override
    public Object getFastAccesObject(int row, int column) {
        return null;
    }

    @Override
    public int getFastAccesType() {
        return -1;
    }

    /**
     * Step between u positions, the column argument ignored: 1 for types 11, 13, 21 and any type
     * not listed; for 12 and 22 the salvo's sequence scale when that salvo's real-sequence flag is
     * set, else 1; pasColonne for 14 and pasLigne for 15. getStepU and getMaxsNoScrolling depend
     * on it.
     */
    @Override
    public double getColStep(int col) {

        switch (bScan_TableModel_Type) {

        case 11:
        case 13:
        case 21:
            return 1.0;

        case 12:
        case 22:

            // verif que l'on utilise le pas electronique
            if (sm.getSeqRealEnable()[sourceUS.getNumRafale()])
                return sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
            else
                return 1.0;

        case 14:
            return pasColonne;

        case 15:
            return pasLigne;

        default:
            return 1.0;
        }
    }

    @Override
    public double getRowStep(int row) {
        return 1.0;
    }

    /**
     * Start of the u axis, the column argument ignored; unlike getColStep, types not listed give
     * 0, and 12/22 use the same sequence scale as offset, so their first u value is one step.
     */
    @Override
    public double getColOffset(int col) {
        switch (bScan_TableModel_Type) {

        case 11:
        case 21:
            return 1.0;

        case 12:
        case 22:

            // verif que l'on utilise le pas electronique
            if (sm.getSeqRealEnable()[sourceUS.getNumRafale()])
                return sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
            else
                return 1.0;

        case 13:
            return 1.0;

        case 14:
            return offsetColonne;

        case 15:
            return offsetLigne;

        default:
            return 0.0;
        }
    }

    /**
     * Gate begin plus getDecalage converted to points by convertMsToPoint0; the same value serves
     * every row and also gives the exporter its row offset.
     */
    @Override
    public double getRowOffset(int row) {
        return convertMsToPoint0(sm.getGateBegin(sourceUS) + getDecalage());
    }

    /**
     * Both stepped arrays are all zeros sized to the row or column count.
     */
    public int[] getSteppedRow() {
        return new int[getRowCount()];
    }

    @Override
    public int[] getSteppedColumn() {
        return new int[getColumnCount()];
    }

    /**
     * Number of u entries: reception channels of the first shot of the first sequence for type 13,
     * the grid's column count for 14, its row count for 15, and otherwise the indexer factory's
     * count for the view type.
     */
    @Override
    public int getRowCount() {

        Rafale rafale = sm.getRafales(sourceUS.getNumRafale());

        switch (bScan_TableModel_Type) {

        // nombre de voies de reception
        case 13:
            return rafale.getSequences(0).getTirs(0).getReception().getNbVoiesReception();

        case 14:
            return nbColonne;

        case 15:
            return nbLigne;

        default:{
                // le nombre d'ascan a afficher peut etre different du nombre
                // reel de signaux pour un tir donne dans une sequence donnee

                int nbAscan = ((SourceEx) tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
                return nbAscan;
            }
        }
    }

    /**
     * Gate width in points for the source; the checked AppliException is rethrown unchecked
     * because the table interface allows none.
     */
    @Override
    public int getColumnCount() {

        try {
            return getGateWidthPt();
        } catch (AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * True for eight type codes; the result is passed to every gate offset and width computation
     * of this class.
     */
    protected boolean isFullTirSeq() {

        final int modelType = ((TableModelSourceEx) getTableModelSource()).getType();
        if (modelType == 59
                || modelType == 74
                || modelType == 73
                || modelType == 61
                || modelType == 60
                || modelType == 76
                || modelType == 75
                || modelType == 58) {
            return true;
        }
        return false;
    }

    /**
     * Same list as the instance method for callers that hold only a type code; the two lists must
     * stay identical.
     */
    public static boolean isFullTirSeq(final int modelType) {

        if (modelType == 59
                || modelType == 74
                || modelType == 73
                || modelType == 61
                || modelType == 60
                || modelType == 76
                || modelType == 75
                || modelType == 58) {
            return true;
        }
        return false;
    }

    /**
     * Logs the bitmap statistics when a non-null bitmap is stored; null clears the cache.
     */
    protected synchronized void setBitmapAdvanced(final GraphicBitmapAdvanced bmp) {

        finalBitmapAdvanced = bmp;
        if (bmp != null) {

            debug.Info(bmp.getStatistic().getInfo());
        }
    }

    protected synchronized GraphicBitmapAdvanced getBitmapAdvanced() {

        return finalBitmapAdvanced;
    }

    /**
     * Returns null when fillCscanAndEchoDim is false. Otherwise asks the cached bitmap to update
     * itself for the current area, resolution and max-amplitude criteria; if that gives null, the
     * cache is dropped and a new bitmap is built, columns inverted only for a non-positive step,
     * with area and resolution set when filling. A reused bitmap is cleared instead. Both paths
     * then receive the source information.
     */
    @SuppressWarnings("deprecation") CacheBitmapUsV6 getReadyNewBitmapAdvanced(boolean fillCscanAndEchoDim, GraphicBitmapUSV6.FillDataV6 dataDefault, SourceEx sourceFirstUsable,
            SourceEx sourceOriginal) {

        if (!fillCscanAndEchoDim) {
            return null;
        }

        // Resolution is taken from the current working raster's shape, so tableauPixel must
        // already be allocated by getRaster.
        final int[] resol = TableTools.getResolutionRectangular(tableauPixel);

        sourceFirstUsable.getNumRafale();
        sourceFirstUsable.getNumPorte();

        GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul = GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP;
        GraphicBitmapCriterionV6.AccumulatorDisplayV6 draw = GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_AMPLITUDE;
        GraphicTools.DisplayExtend extend = GraphicBitmapCriterionV6.selectDisplayExtend(cumul);

        CacheBitmapUsV6 fmap = null;
        CacheBitmapUsV6 imap = (CacheBitmapUsV6) getBitmapAdvanced();
        if (imap != null) {
            fmap = imap.tryUpdate(fillCscanAndEchoDim, areaDisplayed, resol, cumul, draw, extend);
            if (fmap == null) {
                setBitmapAdvanced(null);
            }
        }

        if (fmap == null) {
            fmap = new CacheBitmapUsV6(fillCscanAndEchoDim, getDimensions(), cumul, draw, extend);
            if (pasColonne > 0)
                fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = false;
            else
                fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = true;
            fmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_ROW] = false;
            fmap.setDefault(defaultValue);

            if (fmap.fillCscanAndEchoDim) {
                fmap.setIntervalND(areaDisplayed);
                fmap.setResolution(resol);
            }
        } else {
            fmap.clear();
        }
        CacheBitmapUsV6.setInfo(fmap, dataDefault, null, sourceFirstUsable, sourceOriginal, sm);

        return fmap;
    }

    /**
     * During acquisition no advanced bitmap is offered; otherwise the cached one is returned, and
     * an error is logged when one was selected but none is cached.
     */
    protected synchronized GraphicBitmapAdvanced getBitmapAdvancedCurrent() {

        GraphicBitmapUSV6 map = (GraphicBitmapUSV6) getBitmapAdvanced();
        if (sm.getEnAcquisition()) {// pas de bitmap avance en acqui
            map = null;
            return null;
        }
        if (selectBitmapAdvanced && map == null) {
            debug.Error();
        }
        return map;
    }

    /**
     * Only marks grid as stale so getArrayValues waits for new data; the pixel tables are
     * untouched.
     */
    @Override
    public void clearRaster() {
        drawRequest.setGridUpdated(false);
    }

    @Override
    public GraphicBitmapAdvanced getRasterAdvanced() {

        return getBitmapAdvancedCurrent();
    }

    private int getGateBeginPt() throws AppliException {
        return sm.getGateBeginPt(sourceUS);
    }

    private int getGateWidthPt() throws AppliException {
        return sm.getGateWidthPt(sourceUS);
    }

    /**
     * Cell values are not served through the table interface: null before the raster exists,
     * otherwise a zero Short for every cell.
     */
    @Override
    public Object getValueAt(int row, int column) {

        if (tableauPixel == null) {// gere la non allocation
            return null;
        } else
            return new Short((short) (0));
    }

    /**
     * The request is raised before the structure event so any repaint it triggers recomputes, and
     * minOld[0] is then set to Double.MAX_VALUE so the next getRaster treats the area as changed.
     */
    @Override
    public void fireTableStructureChanged() {

        drawRequest.setRequest(true);

        doFireStructureChanged();

        // force le recalcul de la zone au prochain getRaster
        minOld[0] = Double.MAX_VALUE;
    }

    /**
     * Reloads the grid geometry from the acquisition result and, like the constructor, turns a
     * negative column step into a positive one with the offset at the last cell; minL and minC are
     * not added here.
     */
    protected void initZoneAcqui() {

        M2kIhm ihm = M2k.getIhmStatic();
        ResultatAcquisition resAcqui = ihm.getM2kData().getAcquisition().getResultatAcquisition();
        this.offsetLigne = resAcqui.getOffsetLigne();
        this.offsetColonne = resAcqui.getOffsetColonne();
        this.pasLigne = resAcqui.getPasLigne();
        this.pasColonne = resAcqui.getPasColonne();
        this.nbLigne = resAcqui.getNbLigne();
        this.nbColonne = resAcqui.getNbColonne();
        if (pasColonne < 0) {
            offsetColonne = offsetColonne + pasColonne * (nbColonne - 1);
            pasColonne = -pasColonne;
        }
    }

    @Override
    public void fireTableDataChanged() {

        // evite de declencher un calcul lors du demarrage ou fermeture de la
        // table
        if (tableauPixel == null && isTableModelBitmap == true)
            return;

        // Reached only when a raster exists or the model feeds curves alone; the request makes the
        // next getRaster recompute, and the counter lets jobTerminated start another read.
        drawRequest.setRequest(true);
        doFireDataChanged();

        fireTableDataChanged++;
    }

    /**
     * Sends one ModelNDEvent with the given message to this model's own listeners and to every
     * curve of the source's ModelND containers, each cast to AbstractCurveND.
     */
    private void doFireModelND(String message) {

        final ModelNDEvent evt = new ModelNDEvent(this, message, null, null);

        propertyChangeListeners.firePropertyChange(evt);

        final ModelNdContainer[] conts = tableModelSourceEx.getModelNdContainers();
        for (int i = 0; i < tableModelSourceEx.getModelNdContainersLength(); i++)
            ((AbstractCurveND) conts[i].getModelND()).firePropertyChange(evt);

    }

    /**
     * Marks the working raster for clearing at the next doDisplay, then fires "values".
     */
    protected void doFireDataChanged() {

        resetPixel = true;
        doFireModelND("values");
    }

    /**
     * Reloads the geometry and drops the cached min/max so the next getMins/getMaxs recompute them
     * before the "structure" event reaches listeners.
     */
    protected void doFireStructureChanged() {

        initZoneAcqui();

        resetMinMax();

        resetPixel = true;

        drawRequest.setRequest(true);

        doFireModelND("structure");
    }

    @Override
    public DataDimension getColDimension(int col) {

        // Dimensions are built lazily; columns use dataDims[1] and rows dataDims[0].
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
    }

    public void setValueAt(short[] aValue, long[] numTrame, int nbTrames, int tailleTrame) {
    }

    /**
     * Only the three-argument form is supported, since the raster depends on the transformer.
     */
    public Object getRaster(IntervalND area, int[] resol) {

        throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
    }

    /**
     * Returns tableauPixelMemo, recomputing only when needed: unchanged bounds, resolution and
     * draw request return the previous raster and acknowledge the request, and a running job
     * returns the partial raster. Otherwise tables are reallocated on a resolution change, the
     * working raster cleared on an area change, scales recomputed, and the job started in its
     * thread or read inline.
     */
    @Override
    public Object getRaster(IntervalND area, int[] resol, TransformerND t) {

        if (!isAvailable())
            throw new AppliRuntimeException(res.getString("imageNotAvailable"));

        isTableModelBitmap = true;
        // The area must be an IntervalNDImplEx; it is kept for the bitmap cache and for the
        // restart in jobTerminated.
        areaDisplayed = (IntervalNDImplEx) area;
        // read data
        final int columns = resol[0]; // x
        final int rows = resol[1]; // y
        final double areaMin0 = area.getMins(0);
        final double areaMax0 = area.getMaxs(0);
        final double areaMin1 = area.getMins(1);
        final double areaMax1 = area.getMaxs(1);
        // Double.compare makes NaN bounds equal to themselves and -0.0 differ from 0.0, unlike ==.
        areaChanged = Double.compare(minOld[0], areaMin0) != 0;
        areaChanged |= Double.compare(minOld[1], areaMin1) != 0;
        areaChanged |= Double.compare(maxOld[0], areaMax0) != 0;
        areaChanged |= Double.compare(maxOld[1], areaMax1) != 0;

        // si la resolution de l'image a change, il faut adapter les
        // tableaux tableauPixel et posCartoByPixel
        boolean resolChanged = (resolOld[0] != columns);
        // resolOld starts at {0, 0}, so the first call with a non-zero resolution always allocates
        // the tables.
        resolChanged |= (resolOld[1] != rows);

        // rien a recalculer : on rend le dernier raster
        if (areaChanged == false && resolChanged == false && drawRequest.getRequest() == false) {
            drawRequest.requestPerformed();
            return tableauPixelMemo;
        }

        // While a job is reading, its tables are left alone and the raster shown so far is
        // returned.
        if (job != null && !job.isTerminated())
            return tableauPixelMemo;

        synchronized (lockTableau) {
            if (resolChanged) {
                // Tables are indexed [column][row]; e.g. resol {800, 300} gives 800 arrays of 300
                // pixels each, all three cleared right after.
                tableauPixel = new short[columns][rows];
                tableauPixelMemo = new short[columns][rows];
                tableauPassages = new short[columns][rows];
                posCartoByPixel = new double[columns];
                graphicAlgo.windowSizeChanged();
                resetTableauPixel(true);
            }
            if (areaChanged) {

                minOld[0] = areaMin0;
                minOld[1] = areaMin1;
                maxOld[0] = areaMax0;
                maxOld[1] = areaMax1;

                // Only the working raster is cleared on an area change; the memo keeps the old
                // image until updateRasterValues overwrites it.
                resetTableauPixel(false);
            }
            if (areaChanged || resolChanged || drawRequest.getRequest()) {
                // Scales follow the area and resolution, e.g. x from 0 to 400 over 800 columns
                // gives 0.5 per pixel.
                computeMmParPixX(areaMin0, areaMax0, resol[0]);
                computePtsParPixY(areaMin1, areaMax1, resol[1]);
            }
        }
        try {

            // initJob decides startJob: types 14 and 15 run the job in its own thread and finish
            // in jobTerminated; the others read inline, compute, copy the whole raster and refresh
            // labels here.
            initJob(area);
            if (job != null) {
                if (startJob) {
                    isJobEncours = true;
                    job.start();
                } else {
                    job.readData();
                    display();
                    updateRasterValues(1.0);
                    updateValuesAtPosition();
                    drawRequest.requestPerformed();
                }
            }
        } catch (final Exception e) {
            throw new AppliRuntimeException(res.getString("imageNotAvailable"));
        }

        // resolOld is updated only once the job setup succeeded, so after an exception the next
        // call still sees a resolution change and reallocates.
        resolOld[0] = columns;
        resolOld[1] = rows;

        // The request is cleared last, so a call made while a threaded job runs still sees it and
        // returns the memo raster.
        drawRequest.setRequest(false);

        return tableauPixelMemo;
    }

    /**
     * Clears both caches so the next getMins/getMaxs recompute them.
     */
    public void resetMinMax() {

        synchronized (this) {
            min = null;
            max = null;
        }
    }

    /**
     * Computes and caches under the monitor: [0] the gate's minimum begin plus getDecalage in
     * points, [1] the column offset or 0 for a modulo rotation, [2] zero, so at least three
     * dimensions are needed. Callers receive the cached array itself, so a value written into it,
     * as getMins does while scrolling, stays until the next recalculation.
     */
    public double[] getMinsNoScrolling(boolean calculate) {

        synchronized (this) {
            if (min == null || calculate) {
                min = new double[getDimensionsLength()];
                min[0] = convertMsToPoint0(sm.getGateMinBegins(sourceUS) + getDecalage());
                min[1] = getColOffset(0);
                if (isBscanRotation && sm.isTrajPrimaireModulo())
                    min[1] = 0; // limite a 0 pour une rotation modulo
                min[2] = 0;
            }
        }
        return min;
    }

    /**
     * Recomputes the values without scrolling and returns that fresh array, while the finally
     * block restores the previous cache for other callers.
     */
    public double[] getMinsNoScrollingReal() {

        final double[] memoMin = min;

        try {
            min = null;
            return getMinsNoScrolling(true);

        } finally {
            min = memoMin;
        }
    }

    /**
     * While scrolling outside acquisition, position [1] becomes the start cursor's position,
     * written into the cached array.
     */
    @Override
    public double[] getMins() {

        getMinsNoScrolling(false);

        if (tableModelSourceEx.getScrolling() && !getEnAcquisition()) {
            ModelCurseurScrolling curseurScrollingDebut =
                    (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
            min[1] = curseurScrollingDebut.getPos();
        }
        return min;
    }

    /**
     * Mechanical sources end at offset minus minC plus maxC plus (rowCount - 1) steps, e.g. offset
     * 10, step 2 and 51 rows give 110; others end at offset plus rowCount steps, e.g. 1 + 64 × 1 =
     * 65. A modulo rotation ends at 360.
     */
    public double[] getMaxsNoScrolling(boolean calculate) {

        if (max == null || calculate) {
            max = new double[getDimensionsLength()];
            max[0] = convertMsToPoint0(sm.getGateMaxEnds(sourceUS) + getDecalage());
            if (tableModelSourceEx.isMechanical()) {
                max[1] = getColOffset(0) - minC;
                max[1] += maxC;
                max[1] += (getRowCount() - 1) * getColStep(0);
                if (isBscanRotation && sm.isTrajPrimaireModulo())
                    max[1] = 360; // limite a 360 pour une rotation modulo
            } else {
                max[1] = getColOffset(0) + getRowCount() * getColStep(0);
            }
            max[2] = 0;
        }
        return max;
    }

    /**
     * Same swap as getMinsNoScrollingReal: fresh values returned, previous cache restored.
     */
    public double[] getMaxsNoScrollingReal() {

        final double[] memoMax = max;

        try {
            max = null;
            return getMaxsNoScrolling(true);

        } finally {
            max = memoMax;
        }
    }

    /**
     * While scrolling, position [1] becomes the end cursor's position, even during acquisition,
     * unlike getMins.
     */
    @Override
    public double[] getMaxs() {

        getMaxsNoScrolling(false);

        if (tableModelSourceEx.getScrolling()) {

            ModelCurseurScrolling curseurScrollingFin =
                    (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin();
            max[1] = curseurScrollingFin.getPos();
        }

        return max;
    }

    /**
     * Null unless the gate is set by shot and the source is not electronic; otherwise the gate's
     * point range, e.g. begin 120 and width 400 give {120, 520}.
     */
    @Override
    public double[] getMinMaxU() throws AppliException {

        if (sm.isGateSetByShot(sourceUS) == false) {
            return null;
        }

        if (tableModelSourceEx.isElectronical())
            return null;

        final double[] tab = new double[2];
        tab[0] = getGateBeginPt();
        tab[1] = getGateBeginPt() + getGateWidthPt();

        return tab;
    }

    @Override
    public double getMins(int indx) {

        // Each call rebuilds the whole array, including the scrolling lookups.
        return getMins()[indx];
    }

    @Override
    public double getMaxs(int indx) {

        return getMaxs()[indx];
    }

    @Override
    public String getName() {

        return super.getName();
    }

    /**
     * The interval-style queries below answer false, null or zero, so this model never reports
     * containing or intersecting anything.
     */
    @Override
    public boolean contains(PointND p, PointND dp) {

        return false;
    }

    @Override
    public boolean contains(PointND p) {
        return false;
    }

    @Override
    public boolean contains(IntervalND i) {
        return false;
    }

    @Override
    public IntervalND union(IntervalND i) {
        return null;
    }

    public void addOnDimensions(IntervalND i) {
    }

    @Override
    public IntervalND intersection(IntervalND i) {
        return null;
    }

    @Override
    public boolean intersect(IntervalND i) {
        return false;
    }

    @Override
    public double[] getValue(double[] params) {
        return null;
    }

    @Override
    public double getValue(double[] params, int iDim) {
        return 0;
    }

    @Override
    public int getNbParams() {
        return 0;
    }

    @Override
    public double getMinValue(int param, double[] fixedParams) {
        return 0;
    }

    @Override
    public double getMaxValue(int param, double[] fixedParams) {
        return 0;
    }

    /**
     * Returns a new empty interval from the factory, not a copy of this model.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        System.out.println("!!!!!!!!!!!  CLONE  !!!!!!!!!!!!!");
        return DimensionFactory.getInstance().createIntervalND();
    }

    /**
     * Listener registration is synchronized on this model; firing goes through the
     * PropertyChangeSupport unsynchronized.
     */
    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {

        propertyChangeListeners.addPropertyChangeListener(l);
    }

    @Override
    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {

        propertyChangeListeners.addPropertyChangeListener(propertyName, l);
    }

    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {

        propertyChangeListeners.removePropertyChangeListener(l);
    }

    @Override
    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {

        propertyChangeListeners.removePropertyChangeListener(propertyName, l);
    }

    public synchronized boolean hasListeners(String propertyName) {

        return propertyChangeListeners.hasListeners(propertyName);
    }

    public void firePropertyChange(PropertyChangeEvent evt) {

        propertyChangeListeners.firePropertyChange(evt);
    }

    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {

        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {

        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {

        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public GradientPalette getGradientPalette() {

        return gradientPalette;
    }

    // /////////////////////////////////////////////////////////////////////////////////
    // ///////////////////// methodes a utiliser pour calculer les données
    // /////////////////
    // /////////////////////////////////////////////////////////////////////////////////

    @Override
    public void draw() {
        // Firing under lockTableau keeps it from interleaving with dataChanged painting.
        synchronized (lockTableau) {
            fireTableDataChanged();
        }
    }

    /**
     * Live path, called with each acquisition FIFO block. Under lockTableau it reads the slots
     * named by the indexer list into tab, then updates the curves and, when getRaster has
     * allocated it, tableauPixelMemo; an AppliException is processed here and not propagated.
     */
    @Override
    public void dataChanged(FifoOutDesc outDesc) {

        synchronized (lockTableau) {
            try {

                // The indexer list is built once, from the first block's descriptor and the view
                // type.
                if (dataFifoList == null) {
                    dataFifoList =
                            sourceUS.getIndexerFactory().createBscanIndexer(outDesc, TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
                }

                // With no slot to read or nobody drawing, the block is dropped and curves and
                // raster keep their values.
                if (dataFifoList.size() == 0)
                    return;

                if (!tableModelSourceEx.hasConsumers())
                    return;

                int nbIndices = dataFifoList.size();
                int numAscan = 0;
                // One row per indexer, reallocated only when the count changes, so rows survive
                // from block to block.
                if (tab == null || tab.length != nbIndices) {
                    tab = new short[nbIndices][];
                }

                final ByteBuffer fifoDataBuffer = outDesc.fifoData.buff;

                int rows = 0;
                int dataLength = 0;
                switch (bScan_TableModel_Type) {
                case 11:
                case 12:
                case 13:
                case 21:
                case 22:

                    numAscan = 0;

                    for (FifoIndexer indexer : dataFifoList) {
                        DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];

                        // dd.size counts bytes of 16-bit samples, so 1024 bytes give 512 samples.
                        if (dd.size > 0) {

                            dataLength = dd.size / 2;

                            if (tab[numAscan] == null || tab[numAscan].length != dataLength) {
                                tab[numAscan] = new short[dataLength];
                            }

                            ByteBufferUtil.get(tab[numAscan], 0, tab[numAscan].length, fifoDataBuffer, dd.offset);
                        } else {
                            // nb ascan
                            if (columnWidths == null) {
                                // For an empty slot a row of the expected width, the gate width or
                                // that column's width, keeps column indices aligned; an existing
                                // row of that length is kept as it is.
                                dataLength = getColumnCount();
                            } else {
                                dataLength = columnWidths[numAscan];
                            }

                            if (tab[numAscan] == null || tab[numAscan].length != dataLength) {
                                tab[numAscan] = new short[dataLength];
                            }
                        }

                        numAscan++;
                    }

                    // gate section
                    rows = sm.getGateCoveringPt(sourceUS);

                    // evite de compter les offsets a chaque appel
                    if (sm.isGateSetByShot(sourceUS)) { // evaluation des offsets
                                                        // et des widths

                        if (columnOffsets == null || columnOffsets.length != nbIndices) {
                            // Offsets and widths are computed once per indexer count; type 13 uses
                            // the variant with an extra flag and computes no widths.
                            columnOffsets = new int[nbIndices];
                            columnWidths = new int[nbIndices];

                            if (bScan_TableModel_Type == 13) {

                                sm.computeGateColumnOffsetsPt(sourceUS, -1, bScan_TableModel_Type, columnOffsets, true, isFullTirSeq());
                            } else {
                                final int applicationType = ((TableModelSourceEx) getTableModelSource()).getApplicationType();
                                sm.computeGateColumnOffsetsPt(sourceUS, applicationType, bScan_TableModel_Type, columnOffsets, isFullTirSeq());
                                sm.computeGateColumnWidthsPt(sourceUS, applicationType, bScan_TableModel_Type, columnWidths, isFullTirSeq());
                            }
                        }

                    } else {
                        // Without a per-shot gate no offsets are applied.
                        columnOffsets = null;
                    }

                    // calcul des grandeurs
                    graphicAlgo.setAmplitudes(tab);
                    // graphicAlgo takes the rows, the gate span and the offsets, then yields the
                    // two extremum curves and the sample index of each maximum.
                    graphicAlgo.setRows(rows);
                    graphicAlgo.setColumnOffsets(columnOffsets);
                    w_fv = graphicAlgo.getExtremumAmplitudesColumnsAsDoubleArray();
                    w_fu = graphicAlgo.getExtremumAmplitudesRowsAsDoubleArray();

                    // indices d'amplitudes amax
                    w_fu_maxIds = graphicAlgo.getAmaxIdsRows();

                    // calcul du pixel si raster present
                    if (tableauPixelMemo != null) {
                        // Pixels are painted only once getRaster has allocated the memo;
                        // fireTableDataChanged then raises the draw request and bumps the counter.
                        graphicAlgo.fillPixelsAmplitude(tableauPixelMemo, this, areaDisplayed, 0);
                        fireTableDataChanged();
                    }

                    break;

                case 14:
                case 15:

                    boolean isDscan = false;
                    if (bScan_TableModel_Type == 15)
                        isDscan = true;

                    // Position comes from the middle shot of the block: offsetDesc.length / 2,
                    // e.g. 7 entries give 3, mapped through getShotOrder.
                    int numTirCentral = outDesc.getShotOrder(outDesc.offsetDesc.length / 2);

                    // valeur de carto
                    ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[numTirCentral] + 20)); // decalage
                                                                                                                                                          // Cnt
                                                                                                                                                          // (valeur
                                                                                                                                                          // decodage
                                                                                                                                                          // interprétable)

                    final int salvoId = sourceUS.getNumRafale();
                    // Raw positions are kept before correction because the cell-index lookups
                    // below work on raw coder values.
                    final float posXMeca = tabCarto[0];
                    final float posYMeca = tabCarto[1];

                    // correction des offsets de carto
                    tabCarto[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, tabCarto[0]);
                    tabCarto[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, tabCarto[1]);

                    // ---------------
                    // pos x du tir !
                    int[] posPixels = null;

                    // While scrolling, the position is taken relative to the start cursor and
                    // shifted by the model's start, e.g. cursor 200 and start 0 put position 250
                    // at 50.
                    if (this.tableModelSourceEx.getScrolling()) {

                        sm.gestionScrollingAcquisition(tabCarto[0]);

                        ModelCurseurScrolling curseurScrollingDebut =
                                (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();

                        float d = tabCarto[0];
                        d -= curseurScrollingDebut.getPos(); // mm courant -->
                                                             // debut scrolling
                        d += getMins(1);

                        posPixels = getPosXFromCarto(d);
                    } else {
                        if (isDscan)
                            posPixels = getPosXFromCarto(tabCarto[1]);
                        else
                            posPixels = getPosXFromCarto(tabCarto[0]);
                    }

                    // ---------------
                    if (nbLigne > 1 && !isDscan) { // affichage 1 ligne

                        // on ne dessine que la ligne d'increment courante
                        int incId = TableModelSourceEx.getIncCellIndex(posYMeca);

                        // A new increment cell clears both rasters and the curves so only the
                        // current line shows; a negative cell id then ends processing of this
                        // block after the reset.
                        if (incId != lastIncId) {
                            lastIncId = incId;

                            resetTableauPixel(true);
                            resetEchoesData();
                        }

                        if (incId < 0) {
                            break;
                        }
                    }

                    if (isDscan) {
                        int balId = this.tableModelSourceEx.getBalCellIndex(posXMeca);

                        // Moving to a new valid scanning cell clears the rasters and curves;
                        // negative ids are ignored and lastBalId keeps its value.
                        if (balId != lastBalId) {

                            if (balId >= 0) {

                                lastBalId = balId;
                                resetTableauPixel(true);
                                resetEchoesData();
                            }
                        }
                    }

                    // on ne veut qu'une voie donc le 1er indexer de la fifo
                    FifoIndexer indexer = dataFifoList.get(0);
                    // Only the first indexer's slot feeds this path, always into tab[0].
                    DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];

                    if (dd.size > 0) {
                        dataLength = dd.size / 2;

                        if (tab[0] == null || tab[0].length != dataLength) {
                            tab[0] = new short[dataLength];
                        }
                        ByteBufferUtil.get(tab[0], 0, dataLength, fifoDataBuffer, dd.offset);

                    } else {
                        // An empty slot zeroes the previous samples in place, and dataLength stays
                        // 0 so w_fv becomes null below.
                        if (tab[0] != null) {
                            final short[] tabCour = tab[0];
                            final int nbVal = tabCour.length;
                            for (int iii = 0; iii < nbVal; iii++)
                                tabCour[iii] = 0;
                        }
                    }

                    // Offsets are computed once per indexer count; only offsets[0] is used here.
                    if (columnOffsets == null || columnOffsets.length != nbIndices) {
                        columnOffsets = new int[nbIndices];
                        sm.computeGateColumnOffsetsPt(sourceUS, -1, bScan_TableModel_Type, columnOffsets, isFullTirSeq());
                    }
                    columnOffset = columnOffsets[0];

                    // gate section
                    rows = sm.getGateCoveringPt(sourceUS);

                    if (dataLength <= 0) {
                        w_fv = null;
                    } else {
                        w_fv = GraphicAlgo.computeEchoCurveV(w_fv, dataLength, tab[0], rows, columnOffset);
                    }

                    // on prend la bonne colonne ou ligne (dscan)
                    int id = 0;
                    double pas = 0.0;
                    int nb = 0;

                    // isDscan places the frame by row along the second position, otherwise by
                    // column along the first.
                    if (isDscan) {
                        id = getRowId(tabCarto[1]);
                        pas = pasLigne;
                        nb = nbLigne;
                    } else {
                        id = getColId(tabCarto[0]);
                        pas = pasColonne;
                        nb = nbColonne;
                    }

                    // While scrolling, the cell count covers the visible window, e.g. width 100
                    // and step 3 give ceil(33.3) + 1 = 35; a frame past it does not update the
                    // curve.
                    if (this.tableModelSourceEx.getScrolling()) {

                        double debutScrollingCour =
                                ((ModelCurseurScrolling) (sourceUS.getModelNDCurseurScrollingDebut())).getPos();
                        double finScrollingCour =
                                ((ModelCurseurScrolling) (sourceUS.getModelNDCurseurScrollingFin())).getPos();

                        double largeur = finScrollingCour - debutScrollingCour;
                        nb = ((int) Math.ceil(largeur / pas)) + 1;

                        if (id > nb - 1) {
                            id = -1; // non affichage de la courbe si id hors
                                     // de la zone de scrolling
                        }
                    }

                    // pos y du tir !
                    if (id != -1) {
                        // computeEchoCurveU updates w_fu at cell id, sized to nb, and leaves the
                        // index of the frame's largest sample in maxId[0].
                        w_fu = GraphicAlgo.computeEchoCurveU(w_fu, // methode
                                                                   // statique
                                false, // exchange
                                dataLength, // longueur
                                nb, // largeur
                                id, // position
                                tab[0], // source
                                maxId); // position de l'amplitude max
                        if (w_fu == null) {
                            w_fu_maxIds = null;
                        } else {
                            // A resize of w_fu reallocates the index array, dropping earlier ids.
                            if (w_fu_maxIds == null || w_fu_maxIds.length != w_fu.length)
                                w_fu_maxIds = new int[w_fu.length];
                            w_fu_maxIds[id] = maxId[0];
                        }
                    }

                    // calcul du point
                    if (tableauPixelMemo != null && posPixels != null) {

                        if (isDscan) {
                            // The ascan is copied on the first frame and again once painting
                            // reaches oldValue, set one cell further: pas 2 and 0.5 per pixel give
                            // floor(4) + 1 = 5 pixels later.
                            if (tab[0] != null && (oldValue == Integer.MIN_VALUE || posPixels[0] == oldValue)) {// nouvelle
                                                                                            // colonne
                                final int ln = tab[0].length;
                                if (ascan == null || ascan.length != ln)
                                    ascan = new short[ln];
                                System.arraycopy(tab[0], 0, ascan, 0, ln);
                                oldValue = posPixels[0] + (int) Math.floor(pas / mmParPixX) + 1;
                            }
                            // Only real data is painted; an empty slot leaves tab[0] zeroed, or
                            // allocates 512 zeros when it is null.
                            if (dd.size > 0)
                                fillBscanPixels(tab[0], posPixels[0], posPixels[1], tableauPixelMemo[0].length, tableauPixelMemo, tabCarto[0]);
                            else {
                                if (tab[0] == null) {
                                    tab[0] = new short[512];
                                } else {
                                    Arrays.fill(tab[0], (short) 0);
                                }
                            }
                        } else {
                            // After painting, the smoother works on the painted columns widened by
                            // one cell on each side, e.g. pas 2 at 0.5 per pixel gives 4 extra
                            // columns each way.
                            fillBscanPixels(tab[0], posPixels[0], posPixels[1], tableauPixelMemo[0].length, tableauPixelMemo, tabCarto[0]);
                            // lissage
                            lisseur.setDefault(defaultValue);
                            lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
                            lisseur.configPas(mmParPixX, Math.abs(pasColonne), ptsParPixY, Math.abs(pasLigne));
                            lisseur.setMinMax(minOld, maxOld);
                            int deltaPix = (int) Math.ceil(pas / mmParPixX);
                            lisseur.lisse(posPixels[0] - deltaPix, posPixels[1] + deltaPix, 0, tableauPixelMemo[0].length);
                        }
                    }
                }
            } catch (final AppliException ae) {
                // AppliException is reported through its own process method; other exceptions
                // propagate.
                ae.process();
            }
        }
    }

    /**
     * Fractional pixels and columns still to shift, carried between calls so small moves add up;
     * ModelStartAcqui zeroes all four.
     */
    double decalagePixelGauche = 0;
    double decalagePixelDroite = 0;
    double decalageColEchoGauche = 0;
    double decalageColEchoDroite = 0;

    /**
     * Shifts the memo raster and pass table right by the whole pixels accumulated, e.g. 0.5 per
     * pixel and moves of 0.3 give 0.6 (no shift) then 1.2 (one pixel, 0.2 carried); vacated
     * columns get the default value and pass 0. w_fu and w_fu_maxIds shift the same way in cells
     * of pasColonne.
     */
    public void decalePixelToRight(float decalage, double largeur) {

        int decalagePixel;
        int decalageCol;
        if (tableauPixelMemo != null) {
            decalagePixelDroite += decalage / mmParPixX;
            decalagePixel = (int) Math.floor(decalagePixelDroite);
            if (decalagePixel > 0) {

                decalagePixelDroite -= decalagePixel;
                // The clamp keeps at least one column as source, so a shift wider than the raster
                // still leaves column 0 to fill.
                decalagePixel = Math.min(tableauPixelMemo.length - 1, decalagePixel);

                // Copying from the last column down keeps each source column intact until it has
                // been copied.
                for (int i = tableauPixelMemo.length - 1; i >= decalagePixel; i--) {
                    System.arraycopy(tableauPixelMemo[i - decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);
                    System.arraycopy(tableauPassages[i - decalagePixel], 0, tableauPassages[i], 0, tableauPassages[i].length);
                }
                for (int i = 0; i < decalagePixel; i++) {
                    for (int j = 0; j < tableauPixelMemo[i].length; j++) {
                        tableauPixelMemo[i][j] = defaultValue;
                        tableauPassages[i][j] = 0;
                    }
                }
            }
        }

        if (w_fu != null) {
            decalageColEchoDroite += decalage / pasColonne;
            decalageCol = (int) Math.floor(decalageColEchoDroite);

            // The curve moves only when the shift is smaller than its length; otherwise the whole
            // count stays in the carry.
            if (decalageCol > 0 && decalageCol < w_fu.length) {

                decalageColEchoDroite -= decalageCol;

                for (int roll = w_fu.length - 1; roll >= decalageCol; roll--) {
                    w_fu[roll] = w_fu[roll - decalageCol];
                    w_fu_maxIds[roll] = w_fu_maxIds[roll - decalageCol];
                }

                for (int i = 0; i < decalageCol; i++) {
                    w_fu[i] = 1;
                    w_fu_maxIds[i] = 0;
                }
            }

        }

    }

    /**
     * Mirror of decalePixelToRight: accumulated whole pixels move the raster left, and the last
     * columns get the default value; for the curve the shift is clamped to length - 1 instead of
     * skipped.
     */
    public void decalePixelToLeft(float decalage, double largeur) {

        int decalagePixel;
        int decalageCol;

        if (tableauPixelMemo != null) {
            decalagePixelGauche += decalage / mmParPixX;
            decalagePixel = (int) Math.floor(decalagePixelGauche);
            if (decalagePixel > 0) {

                decalagePixelGauche -= decalagePixel;
                decalagePixel = Math.min(tableauPixelMemo.length - 1, decalagePixel);

                // Copying from the first column up keeps each source column intact until it has
                // been copied.
                for (int i = 0; i < tableauPixelMemo.length - decalagePixel; i++) {
                    System.arraycopy(tableauPixelMemo[i + decalagePixel], 0, tableauPixelMemo[i], 0, tableauPixelMemo[i].length);
                    System.arraycopy(tableauPassages[i + decalagePixel], 0, tableauPassages[i], 0, tableauPassages[i].length);
                }

                for (int i = tableauPixelMemo.length - decalagePixel; i < tableauPixelMemo.length; i++) {
                    for (int j = 0; j < tableauPixelMemo[i].length; j++) {
                        tableauPixelMemo[i][j] = defaultValue;
                        tableauPassages[i][j] = 0;
                    }
                }
            }
        }

        if (w_fu != null) {
            decalageColEchoGauche += decalage / pasColonne;
            decalageCol = (int) Math.floor(decalageColEchoGauche);
            if (decalageCol > 0) {

                decalageColEchoGauche -= decalageCol;

                decalageCol = Math.min(w_fu.length - 1, decalageCol);

                for (int roll = 0; roll < w_fu.length - decalageCol; roll++) {
                    w_fu[roll] = w_fu[roll + decalageCol];
                    w_fu_maxIds[roll] = w_fu_maxIds[roll + decalageCol];
                }
                for (int i = w_fu.length - decalageCol; i < w_fu.length; i++) {
                    w_fu[i] = 1;
                    w_fu_maxIds[i] = 0;
                }
            }

        }

    }

    /**
     * Paints one frame into columns w0 to w1 - 1 of tabPixToFill over h1 pixel rows. Bounds are
     * swapped if reversed, w0 clamped at 0 and w1 at the table width. Pixel row h reads sample
     * floor(h × ptsParPixY) + offsetY - columnOffset, e.g. 2 samples per pixel, h 10, offsetY 0
     * and columnOffset 4 give sample 16; a null frame paints 2, a sample outside the array paints
     * 1.
     */
    private void fillBscanPixels(short[] amplitudes, int w0, int w1, int h1, short tabPixToFill[][], double posCartoCour) {

        // offsetY is the distance, in points, between the model's depth start and the displayed
        // area's vertical start, truncated to an integer.
        final int offsetY = (int) java.lang.Math.abs(getMins(0) - minOld[1]);
        if (w0 > w1) {
            final int i = w0;
            w0 = w1;
            w1 = i;
        }
        if (w0 < 0)
            w0 = 0;
        if (w1 >= tabPixToFill.length)
            w1 = tabPixToFill.length;

        int y, y1;
        short maximum;

        y1 = y = 0;

        for (int h = 0; h < h1; h++) {
            // s'il n'y a pas d'ascan, on est dans le zero du c-scan
            if (amplitudes == null)
                maximum = 2;
            else {
                final int sizeTab = amplitudes.length;
                maximum = 1;
                y1 = (int) Math.floor(h * ptsParPixY);
                y = y1 + offsetY - columnOffset;
                if (y > -1 && y < sizeTab) {
                    // Samples from 1 to 5 are painted as 0, like the small-value filter of the
                    // advanced bitmap path.
                    if (amplitudes[y] > 0 && amplitudes[y] < 6)
                        maximum = 0;
                    else
                        maximum = amplitudes[y];
                    while (y <= y1 - columnOffset) {
                        if (y < sizeTab) {
                            if (amplitudes[y] <= 0 && amplitudes[y] < 6)
                                maximum = GraphicAlgo.getMaximumAmplitude(maximum, amplitudes[y]);
                        }
                        y++;
                    }
                } // sinon on n'est pas dans la zone du graphique
            }

            // SELECT_LAST_PASS_ZONE: a pixel takes the new value when the pass is newer than its
            // stored pass, keeps the maximum on the same pass and ignores older passes.
            switch (typeCumulDuringAcqui) {
            case SELECT_LAST_PASS_ZONE: {
                // cumul sur la derniere passe
                final short passage = passageCompute.getPassageNewPos(posCartoCour);

                final int wm = w0 + ((w1 - w0) / 2);
                for (int w = w0; w < w1; w++) {

                    final short oldPassage = tableauPassages[w][h];
                    if (passage > oldPassage) {
                        tabPixToFill[w][h] = maximum;
                        posCartoByPixel[w] = posCartoCour;
                        tableauPassages[w][h] = passage;
                    } else if (passage == oldPassage) {
                        // meme passe : on garde le max
                        final short oldExtremum = tabPixToFill[w][h];
                        final short newMaximum = GraphicAlgo.getMaximumAmplitude(oldExtremum, maximum);
                        if (newMaximum != oldExtremum) {
                            tabPixToFill[w][h] = newMaximum;
                            posCartoByPixel[w] = posCartoCour;
                        }
                    }
                }
                break;
            }

            case SELECT_MAX_AMP:
            default: {
                // Default rule: the maximum with the value already in the span's middle column,
                // e.g. w0 10 and w1 14 use column 12, is written across the whole span, along with
                // the frame position per column.
                final int wm = w0 + ((w1 - w0) / 2);
                // max avec la valeur deja presente au milieu de la zone
                final short oldExtremum = tabPixToFill[wm][h];
                maximum = GraphicAlgo.getMaximumAmplitude(oldExtremum, maximum);
                for (int w = w0; w < w1; w++) {
                    tabPixToFill[w][h] = maximum;
                    posCartoByPixel[w] = posCartoCour;
                }

                break;
            }
            }
        }
    }

    /**
     * Replay path for per-shot or per-sequence types: reads all columns at once from the job, with
     * gate offsets when the gate is set by shot, then fills tableauPixel and the curves through
     * graphicAlgo. Types other than 13 use columnWidths, which initJob or dataChanged must already
     * have sized.
     */
    private void computeBscanSeqTir(final int nbSeqOuTir, final int longueur) throws AppliException {

        resetGrid();

        short amplitudes[][] = null;
        int rows = 0;

        if (bScan_TableModel_Type == 13) {

            // gate section
            if (sm.isGateSetByShot(sourceUS)) {
                amplitudes = job.getAmplitudesFromBufferTab(nbSeqOuTir, longueur, null);

                if (amplitudes != null) {

                    if (columnOffsets == null || columnOffsets.length != nbSeqOuTir) {
                        columnOffsets = new int[nbSeqOuTir];
                    }

                    sm.computeGateColumnOffsetsPt(sourceUS, -1, bScan_TableModel_Type, columnOffsets, true, isFullTirSeq());

                }
                rows = sm.getGateCoveringPt(sourceUS);
            }

            // pas d'offsets rajoutes
            else {
                amplitudes = job.getAmplitudesFromBufferTab(nbSeqOuTir, longueur, null);
                if (amplitudes != null)
                    rows = amplitudes[0].length;

                columnOffsets = null;
            }
        }

        else {
            // gate section
            if (sm.isGateSetByShot(sourceUS)) {
                if (columnOffsets == null || columnOffsets.length != nbSeqOuTir) {
                    columnOffsets = new int[nbSeqOuTir];
                }

                final int applicationType = tableModelSourceEx.getApplicationType();
                sm.computeGateColumnWidthsPt(sourceUS, applicationType, bScan_TableModel_Type, columnWidths, isFullTirSeq());
                amplitudes = job.getAmplitudes(nbSeqOuTir, columnWidths, null);

                sm.computeGateColumnOffsetsPt(sourceUS, applicationType, bScan_TableModel_Type, columnOffsets, isFullTirSeq());

                rows = sm.getGateCoveringPt(sourceUS);
            }

            // pas d'offsets rajoutes
            else {
                amplitudes = job.getAmplitudes(nbSeqOuTir, longueur, null);
                if (amplitudes != null)
                    rows = amplitudes[0].length;

                columnOffsets = null;
            }
        }

        // Without data both rasters are cleared so no stale image stays.
        if (amplitudes == null) {
            resetTableauPixel(true);
            return;
        }

        // grid keeps the job's arrays themselves, which getArrayValues later hands out.
        grid = amplitudes;

        // calcul des grandeurs des echos
        graphicAlgo.setAmplitudes(amplitudes);
        graphicAlgo.setRows(rows);
        graphicAlgo.setColumnOffsets(columnOffsets);

        // calcul du pixel si raster present
        if (tableauPixel != null) {
            graphicAlgo.fillPixelsAmplitude(tableauPixel, this, areaDisplayed, 0);
        }

        // calcul des val extremums selon v et u
        w_fv = graphicAlgo.getExtremumAmplitudesColumnsAsDoubleArray();
        w_fu = graphicAlgo.getExtremumAmplitudesRowsAsDoubleArray();

        // indices d'amplitudes amax
        w_fu_maxIds = graphicAlgo.getAmaxIdsRows();
    }

    /**
     * Replay path for type 14. With the advanced bitmap selected, the frames go through a
     * GraphicCumulAscan that fills the cached bitmap, realUs and grid; otherwise each frame is
     * placed by its corrected position and painted into tableauPixel with its sample array stored
     * in grid.
     */
    private synchronized void computeBscan(final int longueur) throws AppliException {

        resetGrid();
        resetEchoesDataLight();

        tab = null;

        int progress = 0;
        // Reading took the progress up to readProgressEnd and painting fills the rest, e.g. end
        // 0.4 and 50 of 100 frames give 0.4 + 50 × 0.6 / 100 = 0.7.
        final double offsetProgress = job.getReadProgressEnd();
        final double ratio = 1.0 - offsetProgress;
        final boolean hasTrajSecondaire = job.getHasTrajSecondaire();

        final int nbTrame = job.getNbTrame(longueur, hasTrajSecondaire);

        if (grid == null || grid.length != nbTrame) {
            grid = new short[nbTrame][];
        }

        int iTrame;

        // Progress is published at most every 200 ms so the event queue is not flooded.
        final int minPeriodFire = 200;
        long timeCour = System.currentTimeMillis();
        int h1 = 0;

        if (tableauPixel != null) {
            h1 = tableauPixel[0].length;
        }

        if (realUs == null || realUs.length != nbTrame) {
            realUs = new double[nbTrame];
        }

        if (columnOffsets == null || columnOffsets.length != 1) {
            columnOffsets = new int[1];
        }

        // The offsets are computed and then overwritten with 0, so the painting here uses no gate
        // offset.
        sm.computeGateColumnOffsetsPt(sourceUS, -1, bScan_TableModel_Type, columnOffsets, isFullTirSeq());
        columnOffset = 0;
        columnOffsets[0] = 0;

        final int salvoId = sourceUS.getNumRafale();

        boolean updateProgressBar = false;
        double[] mmin;
        double[] mmax;

        // Both arrays are taken under the monitor; they are the cached arrays, so later cache
        // changes are visible through them.
        synchronized (this) {
            mmin = getMins();
            mmax = getMaxs();
        }

        if (mmin == null) {
            return;
        }
        if (mmax == null) {
            return;
        }

        resetGrid();

        if (selectBitmapAdvanced) {

            try {
                // model information
                int dimModelPrimary = 0;
                // The position dimension is the other of the first two: depth at 0 puts position
                // at 1, depth at 1 puts it at 0.
                int dimModelProfNum = getDimensionIndex("D_profondeurNum");
                if (dimModelProfNum == 0)
                    dimModelPrimary = 1;

                double minModelAscan = mmin[dimModelProfNum];
                double maxModelAscan = mmax[dimModelProfNum];
                double minModelMeca = mmin[dimModelPrimary];
                double maxModelMeca = mmax[dimModelPrimary];

                // consign information
                final GraphicCumulAscan.ConsignCumul consign = new GraphicCumulAscan.ConsignCumul();
                consign.valuePositionAscanMini = (double) 0.0f;
                consign.valuePositionAscanMaxi = (double) 0.0f;
                // The real extents, without scrolling, are put in ascending order so the cumulator
                // sees a positive range.
                consign.valuePositionMecaMini = getMinsNoScrollingReal()[dimModelPrimary];
                consign.valuePositionMecaMaxi = getMaxsNoScrollingReal()[dimModelPrimary];
                if (consign.valuePositionMecaMini > consign.valuePositionMecaMaxi) {
                    final double tmp = consign.valuePositionMecaMini;
                    consign.valuePositionMecaMini = consign.valuePositionMecaMaxi;
                    consign.valuePositionMecaMaxi = tmp;
                }
                consign.viewPositionAscanMini = minModelAscan;
                consign.viewPositionAscanMaxi = maxModelAscan;
                consign.viewPositionMecaMini = minModelMeca;
                consign.viewPositionMecaMaxi = maxModelMeca;
                if (consign.viewPositionMecaMini > consign.viewPositionMecaMaxi) {
                    final double tmp = consign.viewPositionMecaMini;
                    consign.viewPositionMecaMini = consign.viewPositionMecaMaxi;
                    consign.viewPositionMecaMaxi = tmp;
                }

                // Adapter giving the cumulator one frame at a time; the same SignalAscan object is
                // returned for every frame with its data replaced.
                final GraphicBitmapUSAscan.ISourceAscan srcAscan = new GraphicBitmapUSAscan.ISourceAscan() {

                    final GraphicBitmapUSAscan.SignalAscan ascan = new GraphicBitmapUSAscan.SignalAscan();

                    {
                        final ParametresGeneraux pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
                        double rNum = pgen.getRetardNumerisation();
                        // A positive synchro start drops the digitization delay from the ascan
                        // start.
                        if (sourceUS.getPorte().getSynchroStart() > 0) {
                            rNum = 0d;
                        }

                        ascan.ascanStartInMillimetre = convertMsToPoint0(rNum + sm.getGateBegin(sourceUS));
                        ascan.ascanLengthInMillimetre = convertMsToPoint0(sm.getGateWidth(sourceUS));
                    }

                    @Override
                    public int getSourceLength() {
                        return nbTrame;
                    }

                    @Override
                    public GraphicBitmapUSAscan.SignalAscan getAscan(int iTrame) {

                        short[] data = job.getPeakValues(iTrame, longueur, hasTrajSecondaire, true);
                        // supprimer les petites valeurs
                        if (data != null)
                            for (int i = 0; i < longueur; i++) {
                                // Samples from 1 to 5 are set to 0 in the job's array before
                                // cumulation.
                                if (data[i] > 0 && data[i] < 6) {
                                    data[i] = 0;
                                }
                            }

                        // get trames
                        if (hasTrajSecondaire) {
                            float[] cartoTabx = job.getPosCarto2D(iTrame, longueur);
                            double posCodeurX = cartoTabx[0];
                            final double posCodeurY = cartoTabx[1];

                            cartoTabx[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, cartoTabx[0]);
                            cartoTabx[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, cartoTabx[1]);

                            ascan.setNewData2(iTrame, cartoTabx[0], cartoTabx[1], posCodeurX, posCodeurY, data);
                        } else {
                            float[] cartoTabx = job.getPosCarto(iTrame, longueur);
                            double posCodeur = cartoTabx[0];

                            cartoTabx[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, cartoTabx[0]);

                            ascan.setNewData1(iTrame, cartoTabx[0], posCodeur, data);
                        }
                        return ascan;
                    }
                };

                // The cumulation rule, step coefficient and pass selections come from the active
                // settings, the coefficient being the resource number at the selected index.
                final ReglagesUsEx regUs = (ReglagesUsEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
                final int idxCoef = regUs.criterionCumulAscanCoef.getIndexOrdinal();
                final double stepCoef = regUs.criterionCumulAscanCoef.getResourceNumbers()[idxCoef];
                GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6 typeCumul = regUs.criterionCumulAscan.getEnum();
                final double stepGroup = pasColonne;
                final double stepHoriz = mmParPixX;
                final double stepVerti = ptsParPixY;

                GraphicCumulAscan gca = new GraphicCumulAscan(typeCumul, srcAscan, stepGroup, stepCoef, stepHoriz,
                        stepVerti);
                gca.setWorkerProgress(new GraphicCumulAscan.IWorkerProgress() {
                    @Override
                    public void setProgress(double ratio) {
                        fireValueReached(ratio);
                    }
                });
                gca.setSelectionOnePass(regUs.getCriterionCumulAscanSelectionOnePass());
                gca.setSelectionMultiPass(regUs.getCriterionCumulAscanSelectionMultiPass());

                // avec ou sans memorisation dans un bitmap
                if (isTableModelBitmap == true) {

                    // Bitmap branch: the cache is built or reused for the current area, and
                    // tableauPixel, when allocated, becomes the bitmap's raster so later copies
                    // show it.
                    final GraphicBitmapUSV6.FillDataV6 xdata = new GraphicBitmapUSV6.FillDataV6(sourceUS);
                    final CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap, xdata, sourceUS, sourceUS);

                    if (tableauPixel != null)
                        tableauPixel = map.getRaster();

                    final int dimAreaPrimary = 0;
                    final int dimAreaProfNum = 1;

                    // View bounds are replaced by the bitmap's own interval, position on area axis
                    // 0 and depth on axis 1.
                    consign.viewPositionAscanMini = map.getIntervalND().getMins(dimAreaProfNum);
                    consign.viewPositionAscanMaxi = map.getIntervalND().getMaxs(dimAreaProfNum);
                    consign.viewPositionMecaMini = map.getIntervalND().getMins(dimAreaPrimary);
                    consign.viewPositionMecaMaxi = map.getIntervalND().getMaxs(dimAreaPrimary);

                    // calcul et memorisation dans le bitmap
                    gca.runCumulFull(consign, map, xdata);

                    // recuperation du tableau des positions a partir du modele
                    // bitmap
                    final Table2DFloat table = (Table2DFloat) map.getTable(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1.name());
                    // Column positions come from the first row of the bitmap's position table, so
                    // that table needs at least as many columns as posCartoByPixel.
                    final float[][] tableArray = table.getTable();
                    final int nbCol = posCartoByPixel.length;
                    for (int i = 0; i < nbCol; i++)
                        posCartoByPixel[i] = tableArray[i][0];

                    // Copies the cumulated positions and frames into realUs and grid for the echo
                    // curves.
                    gca.transfertEchoDymCompatibility(realUs, grid); // transfert
                                                                     // des 2
                                                                     // tableaux

                    setBitmapAdvanced(map);
                } else {
                    gca.runCumulFull(consign);
                    gca.transfertEchoDymCompatibility(realUs, grid); // transfert
                                                                     // des 2
                                                                     // tableaux
                }
            } catch (final Exception e) {
                // On failure the bitmap cache is dropped; outside scenario mode the error is
                // rethrown, in scenario mode it is swallowed.
                setBitmapAdvanced(null);
                if (!ScenarioServer.getModeScenario()) {

                    throw new RuntimeException("error during build bitmap advanced : " + e.getMessage(), e);
                }

            }
        } else {// pas de bitmap, uniquement la courbe !

            // Curve-only branch: each frame's peak array goes into grid and its corrected position
            // into realUs.
            for (iTrame = 0; iTrame < nbTrame; iTrame++) {
                final short[] trigger = job.getPeakValues(iTrame, longueur, hasTrajSecondaire, true);
                float[] cartoTab;
                if (hasTrajSecondaire) {
                    cartoTab = job.getPosCarto2D(iTrame, longueur);
                    // correction des offsets de carto
                    cartoTab[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, cartoTab[0]);
                    if (isBscanRotation)
                        cartoTab[0] = (float) valideRotationValue(cartoTab[0]);
                    cartoTab[1] += (float) sm.correctValueWithOffsetCartoIncrement(salvoId, cartoTab[1]);
                } else {
                    cartoTab = job.getPosCarto(iTrame, longueur);
                    // correction des offsets de carto
                    cartoTab[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, cartoTab[0]);
                    if (isBscanRotation)
                        cartoTab[0] = (float) valideRotationValue(cartoTab[0]);
                }

                grid[iTrame] = trigger;

                realUs[iTrame] = cartoTab[0];
                int colId = getColId((float) realUs[iTrame]);
                int nb = (int) ((mmax[1] - mmin[1]) / pasColonne);

                // permet d'afficher que ce qui est sous le curseur
                if (this.tableModelSourceEx.getScrolling()) {

                    double debutScrollingCour =
                            ((ModelCurseurScrolling) (sourceUS.getModelNDCurseurScrollingDebut())).getPos();
                    double finScrollingCour =
                            ((ModelCurseurScrolling) (sourceUS.getModelNDCurseurScrollingFin())).getPos();

                    double largeur = finScrollingCour - debutScrollingCour;
                    nb = ((int) Math.ceil(largeur / pasColonne)) + 1;
                    if (colId > nb - 1) {
                        colId = -1;
                    }
                }

                int rows = sm.getGateCoveringPt(sourceUS);
                // rajout pts avant point 0
                if (trigger != null && rows < trigger.length)
                    rows = trigger.length;

                if (tableauPixel != null) {
                    // calcul de la position pixel X

                    final int[] posPixel = getPosXFromCarto(cartoTab[0]);

                    if (posPixel != null) {
                        fillBscanPixels(trigger, posPixel[0], posPixel[1], h1, tableauPixel, cartoTab[0]);
                        progress++;

                        final long time = System.currentTimeMillis();
                        if (time - timeCour >= minPeriodFire) {
                            timeCour = time;

                            // Progress updates are enabled only if the first 200 ms tick comes
                            // before half the frames, e.g. with 1000 frames a tick at 300 enables
                            // them and a first tick at 600 never does.
                            if (updateProgressBar == false && progress < nbTrame / 2) {
                                updateProgressBar = true;
                            }
                            if (updateProgressBar) {
                                updateProgressBarValue(offsetProgress + progress * ratio / nbTrame);
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Replay path for type 15: each frame is placed by its corrected second position into a grid
     * row and painted as a band of pixel columns centred on that position. A source without a
     * secondary trajectory is rejected.
     */
    private synchronized void computeDscan(final int longueur) throws AppliException {

        if (nbLigne == 0)
            return;

        if (grid == null || grid.length != nbLigne) {
            grid = new short[nbLigne][];
        }

        resetGrid();
        resetEchoesDataLight();
        tab = null;

        float cartoTab[] = null;
        short[] trigger = null;

        int rowId = -1;
        int iTrame;

        int progress = 0;
        final boolean hasTrajSecondaire = job.getHasTrajSecondaire();
        if (hasTrajSecondaire == false)
            throw new AppliException("Dscan should have a secondary trajectory !");

        final int nbTrame = job.getNbTrame(longueur, hasTrajSecondaire);
        if (nbTrame == 0)
            return;

        final int minPeriodFire = 100;
        long timeCour = System.currentTimeMillis();
        int h1 = 0;

        if (tableauPixel != null) {
            // Height is read from column 1, so the raster needs at least two columns.
            h1 = tableauPixel[1].length;
        }

        // Band width covers one row cell plus one pixel, e.g. pasLigne 2 at 0.5 per pixel gives 5
        // columns.
        final int delta = (int) Math.floor(pasLigne / mmParPixX) + 1;
        if (realUs == null || realUs.length != nbTrame) {
            realUs = new double[nbTrame];
        }

        if (columnOffsets == null || columnOffsets.length != 1) {
            columnOffsets = new int[1];
        }
        columnOffset = 0;

        boolean updateProgressBar = false;

        final int salvoId = sourceUS.getNumRafale();

        for (iTrame = 0; iTrame < nbTrame; iTrame++) {

            trigger = job.getPeakValues(iTrame, longueur, hasTrajSecondaire, true);
            cartoTab = job.getPosCarto2D(iTrame, longueur);

            // correction des offsets de carto
            cartoTab[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, cartoTab[0]);
            cartoTab[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, cartoTab[1]);

            // remplissage du modele
            rowId = getRowId(cartoTab[1]);

            // Frames outside the row range are dropped from grid; for several frames in one cell
            // the last one stays.
            if (rowId != -1) {
                grid[rowId] = trigger;
            }

            realUs[iTrame] = cartoTab[1];

            sm.computeGateColumnOffsetsPt(sourceUS, -1, bScan_TableModel_Type, columnOffsets, isFullTirSeq());
            columnOffset = columnOffsets[0];

            if (tableauPixel != null) {
                // calcul de la position pixel X
                final double posXmm = cartoTab[1];
                // The band is centred: position 12 from 0 at 0.5 per pixel gives column 24, minus
                // 2 gives 22, ending at min(27, nbPixelX).
                int posPixel_0 = (int) Math.floor((posXmm - minOld[0]) / mmParPixX);

                posPixel_0 -= delta / 2; // point se situe au centre de la
                                         // cellule
                final int end = Math.min(posPixel_0 + delta, nbPixelX);
                posPixel_0 = Math.max(posPixel_0, 0);

                if (posPixel_0 < end)
                    fillBscanPixels(trigger, posPixel_0, end, h1, tableauPixel, cartoTab[0]);

                progress++;
                final long time = System.currentTimeMillis();

                if (time - timeCour >= minPeriodFire) {
                    timeCour = time;

                    if (updateProgressBar == false && progress < nbTrame / 2) {
                        updateProgressBar = true;
                    }

                    if (updateProgressBar) {
                        updateProgressBarValue((double) progress / nbTrame);
                    }
                }
            }
        }
    }

    @Override
    public boolean isSame(IntervalND interval) {
        return false;
    }

    @Override
    public synchronized double[] getRealUs() {

        return realUs;
    }

    @Override
    public Object getModelSrc() {

        return tableModelSourceEx;
    }

    /**
     * realUs length, unless it disagrees with the length of w_fu, in which case the row count is
     * used.
     */
    @Override
    public synchronized int getNbU() {

        if (realUs != null && w_fu != null && realUs.length != w_fu.length) {
            return getRowCount();
        }
        if (realUs != null) {
            return realUs.length;
        }
        return getRowCount();
    }

    /**
     * The salvo's digitization delay in points, or 0 when its general parameters say not to take
     * it into account.
     */
    @Override
    public int getDigitDelayPt() throws AppliException {

        ParametresGenerauxEx pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();

        if (!pgen.getPriseEnCompteRetardNumBalayage()) {
            return 0;
        }

        return pgen.getRetardNumerisationBalayagePts();
    }

    @Override
    public double getStepU() {

        return getColStep(-1);
    }

    @Override
    public double getStepV() {

        return getRowStep(-1);
    }

    /**
     * Depth sample count: the gate width for a per-shot gate on a non-electronic source, the gate
     * covering for an electronic source, otherwise the column count; a failure leaves 0.
     */
    @Override
    public int getNbV() {

        int nbv = 0;

        if (sm.isGateSetByShot(sourceUS) && tableModelSourceEx.isElectronical() == false)
            try {
                nbv = getGateWidthPt();
            } catch (AppliException e) {

                e.process();
            }
        else if (tableModelSourceEx.isElectronical()) {
            try {
                nbv = sm.getGateCoveringPt(sourceUS);
            } catch (AppliException e) {

            }
        } else
            nbv = getColumnCount();

        return nbv;
    }

    @Override
    public int[] getUOffsets() throws AppliException {

        return columnOffsets;
    }

    @Override
    public int getUOffsetConstant() throws AppliException {

        return columnOffset;
    }

    /**
     * Curve 0 has per-column indices of the maximum sample; curve 1 has none, and any other id is
     * an error.
     */
    @Override
    public int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId) {
        int[] tab = null;
        switch (curveId) {
        case 0:
            tab = w_fu_maxIds;
            break;
        case 1:
            tab = null;
            break;
        default:
            throw new IllegalStateException("unexpected curveId : " + curveId);
        }
        return tab;
    }

    @Override
    public boolean isActionAvailableSuperposeAD(int curveId) {
        boolean isAvailable = false;
        switch (curveId) {
        case 0:// ascan
            isAvailable = true;
            break;
        case 1:
            isAvailable = false;
            break;
        default:
            throw new IllegalStateException("unexpected curveId : " + curveId);
        }
        return isAvailable;
    }

    @Override
    public boolean isActionAvailableCovering() {
        if (tableModelSourceEx.isElectronical()) {
            return true;
        }
        return false;
    }

    @Override
    public int getNumBeginPts() {

        try {
            return getGateBeginPt();
        } catch (AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    @Override
    public int getNumDepthPts() {

        try {
            return getGateWidthPt();
        } catch (AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * Drops the curves and calls resetLight on echo curve models; while scrolling it also marks
     * grid stale.
     */
    public void resetEchoesDataLight() {

        w_fu = null;
        w_fv = null;
        w_fu_maxIds = null;
        for (int i = tableModelSourceEx.getModelNdContainersLength(); --i >= 0;) {
            final ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
            if (modelND instanceof DPanelView2D_M2KEcho.CurveModel) {
                ((DPanelView2D_M2KEcho.CurveModel) modelND).resetLight();
            }
        }

        if (tableModelSourceEx.getScrolling()) {
            drawRequest.setGridUpdated(false);
        }
    }

    /**
     * Drops the curves and fully resets every echo curve model of the source.
     */
    @Override
    public void resetEchoesData() {

        w_fu = null;
        w_fv = null;
        w_fu_maxIds = null;
        for (int i = tableModelSourceEx.getModelNdContainersLength(); --i >= 0;) {
            final ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
            if (modelND instanceof DPanelView2D_M2KEcho.CurveModel) {
                ((DPanelView2D_M2KEcho.CurveModel) modelND).reset();
            }
        }
    }

    @Override
    public boolean isDistance() {

        return false;
    }

    /**
     * Builds a new interval from the current dimensions and the scroll-aware min/max, so each call
     * reflects the cursors at that moment.
     */
    @Override
    public IntervalND getBounds() {

        try {
            final IntervalNDImplEx interval = new IntervalNDImplEx();

            interval.setDataDimensions(getDimensions());
            interval.setMins(getMins());
            interval.setMaxs(getMaxs());

            return interval;
        } catch (final PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * Returns the curve or grid for dimension iDim. During acquisition the live curves; without
     * scrolling the cached curve when present. Otherwise, when no bitmap consumer exists, a job is
     * started over the whole model extent, and grid is returned only once the job has marked it
     * updated, null meanwhile.
     */
    @Override
    public Object getArrayValues(int iDim) {

        try {

            if (!tableModelSourceEx.hasConsumers()) // gere le cas ou la courbe
                                                    // n'est pas tracée
                return null;

            // No bitmap consumer means the model feeds curves only, which also lifts the guard in
            // fireTableDataChanged and skips the bitmap cache in computeBscan.
            if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
                isTableModelBitmap = false;
            }

            if (sm.getEnAcquisition()) {

                switch (iDim) {
                case 0:
                    return w_fu;
                case 1:
                    return w_fv;
                default:

                    throw new IllegalStateException("unexpected iDim : " + iDim);
                }
            }

            if (!tableModelSourceEx.getScrolling()) {

                drawRequest.requestPerformed();

                switch (iDim) {
                case 0:
                    if (w_fu != null) {

                        return w_fu;
                    }
                    break;

                case 1:
                    if (w_fv != null) {

                        return w_fv;
                    }
                    break;

                default:
                    throw new IllegalStateException("unexpected iDim : " + iDim);
                }
            }

            if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {

                if (job != null && !job.isTerminated()) {
                    return null;
                }

                if (grid != null && drawRequest.getGridUpdated()) {
                    drawRequest.requestPerformed();
                    return grid;
                }

                final MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());

                final double[] mins = getMins();
                final double[] maxs = getMaxs();
                int nbDims = mins.length;

                // Model order is [depth, position] while the area expects [position, depth], so
                // the first two axes are swapped below.
                final double[] areaMins = new double[nbDims];
                System.arraycopy(mins, 0, areaMins, 0, nbDims);
                double[] areaMaxs = new double[maxs.length];
                System.arraycopy(maxs, 0, areaMaxs, 0, nbDims);

                // inversion des deux premiers axes
                areaMins[0] = mins[1];
                areaMins[1] = mins[0];

                areaMaxs[0] = maxs[1];
                areaMaxs[1] = maxs[0];

                area.setMins(areaMins);
                area.setMaxs(areaMaxs);

                // Forcing areaChanged makes initJob request a re-read for this area.
                areaChanged = true;

                initJob(area);
                if (job != null) {
                    job.start();
                }
            }

            if (!drawRequest.getGridUpdated()) {

                return null;
            }

            return grid;

        } catch (final PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        } catch (final AppliException ae) {
            throw new AppliRuntimeException(ae);
        }
    }

    @Override
    public String getModelNdEchoableName() {

        return getName();
    }

    /**
     * Types 14 and 15 are unavailable with an infinite primary trajectory; type 13 needs the
     * gate's getSaveVoiesElem flag, and 14/15 need getSaveAscan set with getVisuAscan cleared.
     */
    @Override
    public boolean isAvailable() {

        final M2kIhm ihm = M2k.getIhmStatic();
        final ScenarioEx s = (ScenarioEx) ihm.getM2kData().getAcquisition().getScenario();

        final TrajectoireEx trajPrimaire = s.getTrajPrimaireObject();
        if (trajPrimaire.isInfinite()) {
            switch (getTableModelSource().getType()) {
            case 14:
            case 15:
                return false;
            }
        }

        final Porte porte = defPortes.getPortes(sourceUS.getNumPorte());
        switch (getTableModelSource().getType()) {
        case 13:
            if (!porte.getSaveVoiesElem())
                return false;
            break;

        case 14:
        case 15:
            if (porte.getVisuAscan() || !porte.getSaveAscan())
                return false;
            break;
        }

        return true;
    }

    @Override
    public boolean isAcquiProcessing() {

        return getEnAcquisition();
    }

    /**
     * Prepares live painting: chooses curve-only mode when no bitmap consumer exists, resets the
     * pass counter, reads the accumulation rule and zeroes the shift carries.
     */
    @Override
    public void ModelStartAcqui() {

        if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
            isTableModelBitmap = false;
        }

        passageCompute.reset();
        final ReglagesUsEx regUs = (ReglagesUsEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
        typeCumulDuringAcqui = regUs.criterionCumulAscan.getEnum();

        decalagePixelGauche = 0d;
        decalagePixelDroite = 0d;
        decalageColEchoGauche = 0d;
        decalageColEchoDroite = 0d;
    }

    /**
     * Drops the ascan copy state so the next acquisition starts a new copy cycle.
     */
    @Override
    public void ModelEndAcqui() {

        oldValue = Integer.MIN_VALUE;
        ascan = null;
    }

    @Override
    public void ModelClosing() {
    }

    @Override
    public void ModelOpened() {
    }

    @Override
    public boolean isSourcePropertyChangeListener() {

        return false;
    }

    /**
     * Refreshes the source labels from the current salvo, sequence, shot and reception indices;
     * does nothing without a source.
     */
    @Override
    public void updateValuesAtPosition() throws PropertyVetoException {
        if (sourceUS == null)
            return;

        if (tableModelSourceEx == null)
            return;

        if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get()) {

        }

        int indiceRafale = sourceUS.getNumRafale();
        int indiceSeq = sourceUS.getNumSequence();
        int indiceTir = sourceUS.getNumShotInSequence();
        int indiceSeqRec = sourceUS.getNumSequenceRec();
        int indiceTirRec = sourceUS.getNumSignalRec();

        tableModelSourceEx.evalLabels(indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, null);
    }

    public boolean isJobEncours() {
        return isJobEncours;
    }

    /**
     * Configures the Job for the current selection and area without starting it. Grid is marked
     * stale first; then a null area, an acquisition in progress or a missing accessor return
     * early. It sets read lengths, data ids, shots and positions for the type, sets startJob (true
     * only for 14 and 15), and requests a threaded read only when the selection changed.
     */
    private void initJob(IntervalND area) throws AppliException {

        drawRequest.setGridUpdated(false);

        if (area == null) {
            // si l'area est null, on ne peut faire aucun calcul
            return;
        }

        if (getEnAcquisition()) {
            return;
        }

        if (sm.getAcqAccessor() == null) {
            return;
        }

        if (job == null) {
            job = new Job();
        }

        // The listener is added on each call; jobTerminated removes it once a read completes.
        job.addJobListener(this);
        job.setAcqAccessorOwner(sm);
        job.setDisplayable(this);

        selectBitmapAdvanced = false;
        switch (tableModelSourceEx.getType()) {

        case 14:
            selectBitmapAdvanced = true;
            break;
        }

        final int modelType = tableModelSourceEx.getType();
        ControleZoneEx cz = sm.getControleZone();

        int indiceRafale = sourceUS.getNumRafale();
        int indiceSeq = sourceUS.getNumSequence();
        int indicePorte = sourceUS.getNumPorte();
        int indiceNumTir = sourceUS.getNumShotInSequence();
        int indiceSeqRec = sourceUS.getNumSequenceRec();
        int indiceTirRec = sourceUS.getNumSignalRec();
        int indiceEcho = tableModelSourceEx.getNumDataValue();
        int indiceBigle = sourceUS.getNumBigle();
        int indiceSkew = sourceUS.getNumSkew();
        int indiceVoie = sourceUS.getNumVoie();

        ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
        consign.bigleIndex = indiceBigle;
        consign.skewIndex = indiceSkew;
        consign.indexerBase = sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();

        // The read range is widened by the coder offsets on both sides, e.g. area 0 to 100 with
        // offset 5 gives -5 to 105.
        double offsetCartoX = Math.abs(sm.getCoderValueFromCartoScanning(indiceRafale, 0.0));
        double offsetCartoY = Math.abs(sm.getCoderValueFromCartoIncrement(indiceRafale, 0.0));

        double areaMinX = area.getMins(0);
        double areaMinY = area.getMins(1);
        double areaMaxX = area.getMaxs(0);
        double areaMaxY = area.getMaxs(1);

        // Negative steps swap the area ends before widening; the result is put back in order
        // below.
        if (pasColonne < 0) {
            areaMinX = areaMaxX;
            areaMaxX = area.getMins(0);
        }
        if (pasLigne < 0) {
            areaMinY = areaMaxY;
            areaMaxY = area.getMins(1);
        }

        deb[0] = (float) (areaMinX - offsetCartoX);
        deb[1] = (float) (areaMinY - offsetCartoY);

        fin[0] = (float) (areaMaxX + offsetCartoX);
        fin[1] = (float) (areaMaxY + offsetCartoY);

        if (deb[0] > fin[0]) {
            float tmp = deb[0];
            deb[0] = fin[0];
            fin[0] = tmp;
        }
        if (deb[1] > fin[1]) {
            float tmp = deb[1];
            deb[1] = fin[1];
            fin[1] = tmp;
        }

        float xCour = (float) sourceUS.getPosCoderPrimary();
        float yCour = 0;
        int nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();
        if (nbCartoAxis > 1)
            yCour = (float) sourceUS.getPosCoderSecondary();

        job.setIdInArray(0);
        int longueur = getColumnCount();

        final boolean isPostBuildMixed = sm.isPostbuildMixed(indiceRafale);
        // Electronic sources with a per-shot gate read a fixed length for type 13 and one width
        // per column for the other types.
        if (tableModelSourceEx.isElectronical() && sm.isGateSetByShot(sourceUS)) {

            if (tableModelSourceEx.getType() == 13) {
                job.setArrayLength(longueur);
            }

            // adaptation a la largeur de la gate pour chaque colonne
            else {
                final int applicationType = tableModelSourceEx.getApplicationType();
                final int columns = getRowCount();

                if (columnWidths == null || columnWidths.length != columns) {
                    columnWidths = new int[columns];
                }

                sm.computeGateColumnWidthsPt(sourceUS, applicationType, bScan_TableModel_Type, columnWidths, isFullTirSeq());

                job.setArrayLengths(columnWidths);
            }
        }

        else {
            job.setArrayLength(longueur);
        }

        job.setGateId(indicePorte);

        Tir tir = sm.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceNumTir);
        Reconstruction rec = tir.getReception().getReconstruction();
        int[] shotsPerSeqRec = null;
        int nbSeq = 0;

        // Post-build salvos need the signal count of each reconstructed sequence to locate the
        // rebuilt data ids.
        if (sm.isPostbuild(indiceRafale)) {
            // recuperation du nombre de tirs pour chaque sequence
            nbSeq = rec.getSequenceReconstructionsLength();
            shotsPerSeqRec = new int[nbSeq];

            for (int s = 0; s < nbSeq; s++) {
                shotsPerSeqRec[s] = rec.getSequenceReconstructions(s).getSignalsLength();
            }
        }

        switch (modelType) {
        case 11:
        case 21:
        case 23:
        case 37:
        case 59:
        case 61:
        case 74:
        case 76:

            // en post build les ids des shots reconstruits doivent etre
            // recalcules
            if (sm.isPostbuild(sourceUS.getNumRafale())) {
                // One data id per signal of the selected reconstructed sequence.
                int nbShot = shotsPerSeqRec[indiceSeqRec];
                int[][] shotsRebuiltIdInData = new int[1][nbShot];
                for (int i = 0; i < nbShot; i++) {
                    shotsRebuiltIdInData[0][i] =
                            defPortes.getIdInData(indicePorte, getDataDescType(), shotsPerSeqRec.length, shotsPerSeqRec,
                                    indiceSeqRec, i);
                }
                job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
            } else {
                job.setIdInData(defPortes.getIdInData(indicePorte, getDataDescType(), indiceVoie));
            }

            job.setDataDescType(getDataDescType());
            consign.indexerBase.indexLogical.indexShot = -2;
            job.setShots(cz.getAbsolutePhysicalShotsIds(consign));

            nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();
            if (posCartoVal == null || posCartoVal.length != nbCartoAxis)
                posCartoVal = new float[nbCartoAxis];
            posCartoVal[0] = xCour;
            if (nbCartoAxis > 1)
                posCartoVal[1] = yCour;

            job.setPosCartoVal(posCartoVal);

            job.setReadInThread(false);
            startJob = false;

            // A threaded read is requested only when the area, selection or cursor changed since
            // the last one, which then becomes the new reference.
            if (areaChanged
                    || indiceRafale != oldIndiceRafale
                    || indiceSeq != oldIndiceSeq
                    || indicePorte != oldIndicePorte
                    || indiceTirRec != oldIndiceTirRec
                    || indiceVoie != oldIndiceVoie
                    || indiceEcho != oldIndiceEcho
                    || indiceBigle != oldIndiceBigle
                    || indiceSkew != oldIndiceSkew
                    || Float.compare(xCour, oldXcour) != 0
                    || Float.compare(yCour, oldYcour) != 0) {

                job.setReadInThread(true);

                oldIndiceRafale = indiceRafale;
                oldIndiceSeq = indiceSeq;
                oldIndicePorte = indicePorte;
                oldIndiceEcho = indiceEcho;
                oldIndiceSeqRec = indiceSeqRec;
                oldIndiceTirRec = indiceTirRec;
                oldIndiceVoie = indiceVoie;
                oldIndiceBigle = indiceBigle;
                oldIndiceSkew = indiceSkew;
                oldXcour = xCour;
                oldYcour = yCour;
            }
            break;

        case 12:
        case 22:
        case 24:
        case 38:
        case 58:
        case 60:
        case 73:
        case 75:

            // Plain post-build gives one id per reconstructed sequence for the selected signal;
            // mixed post-build gives the single id of the selected sequence and signal.
            if (nbSeq != 0 && !isPostBuildMixed) {
                int[][] shotsRebuiltIdInData = new int[1][nbSeq];
                for (int i = 0; i < nbSeq; i++) {
                    shotsRebuiltIdInData[0][i] =
                            defPortes.getIdInData(indicePorte, getDataDescType(), nbSeq, shotsPerSeqRec, i, indiceTirRec);
                }
                job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
            } else if (isPostBuildMixed) {
                int id =
                        defPortes.getIdInData(indicePorte, getDataDescType(), nbSeq, shotsPerSeqRec, indiceSeqRec,
                                indiceTirRec);
                job.setIdInData(id);
            } else {
                job.setIdInData(defPortes.getIdInData(indicePorte, getDataDescType(), indiceVoie));
            }

            job.setDataDescType(getDataDescType());
            consign.indexerBase.indexLogical.indexSequence = -2;
            job.setShots(cz.getAbsolutePhysicalShotsIds(consign));

            nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();
            if (posCartoVal == null || posCartoVal.length != nbCartoAxis) {
                posCartoVal = new float[nbCartoAxis];
            }

            posCartoVal[0] = xCour;
            if (nbCartoAxis > 1) {
                posCartoVal[1] = yCour;
            }

            job.setPosCartoVal(posCartoVal);

            job.setReadInThread(false);
            startJob = false;

            if (areaChanged
                    || indiceRafale != oldIndiceRafale
                    || indiceNumTir != oldIndiceNumTir
                    || indicePorte != oldIndicePorte
                    || indiceTirRec != oldIndiceTirRec
                    || indiceVoie != oldIndiceVoie
                    || indiceEcho != oldIndiceEcho
                    || Float.compare(xCour, oldXcour) != 0
                    || Float.compare(yCour, oldYcour) != 0) {

                job.setReadInThread(true);

                oldIndiceRafale = indiceRafale;
                oldIndiceNumTir = indiceNumTir;
                oldIndicePorte = indicePorte;
                oldIndiceEcho = indiceEcho;
                oldIndiceSeqRec = indiceSeqRec;
                oldIndiceTirRec = indiceTirRec;
                oldIndiceVoie = indiceVoie;
                oldIndiceBigle = indiceBigle;
                oldIndiceSkew = indiceSkew;
                oldXcour = xCour;
                oldYcour = yCour;
            }
            break;

        case 13:

            job.setDataDescType(getDataDescType());
            job.setShots(cz.getAbsolutePhysicalShotsIds(consign));

            // toutes les voies d'un tir
            final int idData = defPortes.getIdInData(indicePorte, getDataDescType());
            final int nbVoies = getRowCount();
            final int[] tabIdData = new int[nbVoies];

            for (int i = 0; i < nbVoies; i++)
                tabIdData[i] = idData + i;

            job.setIdInData(-1);
            job.setIdInDataTab(tabIdData);

            nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();
            if (posCartoVal == null || posCartoVal.length != nbCartoAxis) {
                posCartoVal = new float[nbCartoAxis];
            }

            posCartoVal[0] = xCour;
            if (nbCartoAxis > 1) {
                posCartoVal[1] = yCour;
            }
            job.setPosCartoVal(posCartoVal);

            job.setReadInThread(false);

            startJob = false;

            if (areaChanged
                    || indiceRafale != oldIndiceRafale
                    || indiceSeq != oldIndiceSeq
                    || indicePorte != oldIndicePorte
                    || indiceTirRec != oldIndiceTirRec
                    || indiceVoie != oldIndiceVoie
                    || indiceEcho != oldIndiceEcho
                    || indiceBigle != oldIndiceBigle
                    || indiceSkew != oldIndiceSkew
                    || Float.compare(xCour, oldXcour) != 0
                    || Float.compare(yCour, oldYcour) != 0) {

                job.setReadInThread(true);

                oldIndiceRafale = indiceRafale;
                oldIndiceSeq = indiceSeq;
                oldIndicePorte = indicePorte;
                oldIndiceEcho = indiceEcho;
                oldIndiceSeqRec = indiceSeqRec;
                oldIndiceTirRec = indiceTirRec;
                oldIndiceBigle = indiceBigle;
                oldIndiceSkew = indiceSkew;
                oldXcour = xCour;
                oldYcour = yCour;
            }
            break;

        case 14:
        case 15:

            job.setDataDescType(getDataDescType());
            job.setIdInData(defPortes.getIdInData(indicePorte, getDataDescType(), indiceVoie));
            job.setShots(new int[] { cz.getAbsolutePhysicalShotsIdsSingle(sourceUS) });
            startJob = true;

            // post build des cartos de synthese
            if (nbSeq != 0) {
                int[][] shotsRebuiltIdInData = new int[1][1];
                shotsRebuiltIdInData[0][0] =
                        defPortes.getIdInData(indicePorte, getDataDescType(), nbSeq, shotsPerSeqRec, indiceSeqRec,
                                indiceTirRec);
                job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
            }

            // nbCartoAxis here is the value read from the accessor before the switch.
            if (beginsVal == null || beginsVal.length != nbCartoAxis) {
                beginsVal = new float[nbCartoAxis];
                endsVal = new float[nbCartoAxis];
            }

            boolean coupeChange = false;

            if (modelType == 14) {

                // Type 14 reads the area widened by one column cell on each side.
                beginsVal[0] = deb[0] - (float) pasColonne;
                endsVal[0] = fin[0] + (float) pasColonne;

                // rajout pour balayeur XZ
                if (nbCartoAxis > 1) {
                    beginsVal[1] = yCour;
                    endsVal[1] = yCour;

                    coupeChange = Float.compare(yCour, oldYcour) != 0;
                } else if (selectBitmapAdvanced) {
                    double maxx = getMaxsNoScrollingReal()[1];
                    double minx = getMinsNoScrollingReal()[1];
                    if (minx > maxx) {
                        final double tmp = minx;
                        minx = maxx;
                        maxx = tmp;
                    }
                    beginsVal[0] =
                            (float) ((float) minx + sm.getCoderValueFromCartoScanning(indiceRafale, 0.0) - (float) pasColonne);
                    endsVal[0] =
                            (float) ((float) maxx + sm.getCoderValueFromCartoScanning(indiceRafale, 0.0) + (float) pasColonne);
                }
            } else if (modelType == 15) {

                // Type 15 reads from half a cell before the cursor up to the cursor.
                beginsVal[0] = xCour - (float) (pasColonne / 2.0);
                endsVal[0] = xCour;

                // rajout pour balayeur XZ
                if (nbCartoAxis > 1) {
                    beginsVal[1] = (float) sm.getAcqAccessor().getGridAxisTab()[1].getBegin();
                    endsVal[1] = (float) sm.getAcqAccessor().getGridAxisTab()[1].getEnd();
                }

                coupeChange = Float.compare(xCour, oldXcour) != 0;
            }

            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);

            job.setReadInThread(false);

            if (areaChanged || indiceRafale != oldIndiceRafale || indiceSeq != oldIndiceSeq
                    || indiceNumTir != oldIndiceNumTir || indicePorte != oldIndicePorte
                    || indiceSeqRec != oldIndiceSeqRec || indiceTirRec != oldIndiceTirRec
                    || indiceVoie != oldIndiceVoie || indiceBigle != oldIndiceBigle
                    || indiceSkew != oldIndiceSkew || coupeChange) {

                job.setReadInThread(true);

                oldIndiceRafale = indiceRafale;
                oldIndiceSeq = indiceSeq;
                oldIndiceNumTir = indiceNumTir;
                oldIndicePorte = indicePorte;
                oldIndiceSeqRec = indiceSeqRec;
                oldIndiceTirRec = indiceTirRec;
                oldIndiceVoie = indiceVoie;
                oldIndiceBigle = indiceBigle;
                oldIndiceSkew = indiceSkew;
                oldYcour = yCour;
                oldXcour = xCour;
            }

            break;

        default:
            break;
        }
        // Balances the increment in fireTableDataChanged; jobTerminated restarts while the counter
        // is still positive.
        fireTableDataChanged--;
    }

    /**
     * Copies the first fraction of the working columns into the memo, e.g. 800 columns at 0.25
     * copy columns 0 to 199; both rasters must have the same shape.
     */
    private void updateRasterValues(double percent) {

        if (tableauPixel == null)
            return;

        int i = (int) (tableauPixel.length * percent);

        while (--i >= 0)
            System.arraycopy(tableauPixel[i], 0, tableauPixelMemo[i], 0, tableauPixel[i].length);
    }

    private void updateProgressBar(final double value) {

        tableModelSourceEx.getProgressBar().setValue((int) (Math.round(value * 100)));
    }

    /**
     * Maps overall progress to the share of the raster to copy, e.g. end of reading 0.4 and value
     * 0.7 give 0.5; the work runs on the event thread.
     */
    private void updateProgressBarValue(final double value) {

        final double rasterValue = (value - job.getReadProgressEnd()) / (1.0 - job.getReadProgressEnd());

        if (SwingUtilities.isEventDispatchThread()) {
            updateProgressBar(value);
            updateRasterValues(rasterValue);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {

                    updateProgressBar(value);
                    updateRasterValues(rasterValue);
                }
            });
        }
    }

    /**
     * Progress bar values are set on the event thread only, directly or through invokeLater.
     */
    @Override
    public void fireValueReached(final double value) {

        if (SwingUtilities.isEventDispatchThread()) {
            updateProgressBar(value);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {

                    updateProgressBar(value);
                }
            });
        }
    }

    /**
     * If data changes arrived during the read, copies the raster, starts a new read and skips the
     * finishing steps. Otherwise refreshes labels, then copies and smooths the whole raster, marks
     * grid updated, detaches from the job and fires "values". Progress 1 and the end of the
     * running flag happen in both cases.
     */
    @Override
    public void jobTerminated() {

        boolean doFinally = true;
        try {
            if (fireTableDataChanged > 0) {

                try {
                    doFinally = false;
                    updateRasterValues(1.0);
                    initJob(areaDisplayed);

                    job.start();
                    fireTableDataChanged = 0;
                } catch (AppliException e) {
                    throw new AppliRuntimeException(e);
                }

            } else {
                updateValuesAtPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (doFinally) {
                updateRasterValues(1.0);

                if (tableauPixelMemo != null) {

                    lisseur.setDefault(defaultValue);
                    lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
                    lisseur.configPas(mmParPixX, pasColonne, ptsParPixY, pasLigne);
                    lisseur.setMinMax(minOld, maxOld);
                    lisseur.lisse(0, tableauPixelMemo.length, 0, tableauPixelMemo[0].length);
                }

                if (grid != null) // remplissage du modele
                {
                    drawRequest.setGridUpdated(true);
                }

                if (job != null) {
                    job.removeJobListener(this);
                }

                doFireDataChanged();
            }

            fireValueReached(1.0);
            isJobEncours = false;
        }
    }

    /**
     * E.g. 0 to 400 over 800 pixels gives 0.5 per pixel; the absolute value keeps reversed bounds
     * positive.
     */
    protected void computeMmParPixX(double minX, double maxX, int resolX) {

        this.nbPixelX = resolX;
        mmParPixX = Math.abs(maxX - minX) / nbPixelX;
    }

    /**
     * E.g. 0 to 600 points over 300 pixels gives 2 points per pixel.
     */
    private void computePtsParPixY(double minY, double maxY, int resolY) {

        ptsParPixY = Math.abs(maxY - minY) / resolY;
    }

    /**
     * Null outside the displayed x range; otherwise the pixel span of one column cell centred on
     * the position, e.g. origin 0, position 10, pasColonne 2 and 0.5 per pixel give columns 18 to
     * 22.
     */
    private int[] getPosXFromCarto(final float posCartoX) {

        if (posCartoX < minOld[0] || posCartoX > maxOld[0])
            return null;

        final double deltaXmm = pasColonne / 2.0;

        double min = minOld[0];
        if (pasColonne < 0)
            min = maxOld[0];

        final double posXmm = Math.abs(posCartoX - min);

        posXSeqTir[0] = (int) Math.floor((posXmm - deltaXmm) / mmParPixX);
        posXSeqTir[1] = (int) Math.ceil((posXmm + deltaXmm) / mmParPixX); // arrondi
                                                                          // vers le haut

        return posXSeqTir;
    }

    /**
     * One of three data description codes, chosen by the channel index, the type and the gate's
     * visualisation flag.
     */
    protected int getDataDescType() {
        if (sourceUS.getNumVoie() == 0 && bScan_TableModel_Type != 13) {
            if (sm.getVisuAscanPorte(sourceUS.getNumRafale())[sourceUS.getNumPorte()]) {
                return 15;
            } else {
                return 5;
            }
        } else {
            return 6;
        }
    }

    /**
     * Cell index from the start cursor while scrolling, else from offsetColonne, e.g. offset 80,
     * step 2 and position 85 give 2; the int cast truncates toward zero, so a position less than
     * one step below the start also gives 0. Ids outside the grid give -1.
     */
    private int getColId(float position) {

        // pas pour l'axe des colonnes : pasColonne

        int id = -1;

        if (this.tableModelSourceEx.getScrolling()) {

            ModelCurseurScrolling curseurScrollingDebut =
                    (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();

            if (curseurScrollingDebut != null) {
                id = (int) ((position - curseurScrollingDebut.getPos()) / pasColonne);
            }
        } else {
            id = (int) ((position - offsetColonne) / pasColonne);
        }

        if (id < 0 || id >= nbColonne)
            id = -1;

        return id;
    }

    /**
     * Same rule as getColId along rows, without scrolling, so a position within one step below
     * offsetLigne also maps to row 0.
     */
    private int getRowId(float position) {

        int id = (int) ((position - offsetLigne) / pasLigne);

        if (id < 0 || id > nbLigne - 1) {
            id = -1;
        }

        return id;
    }

    /**
     * Dispatches the replay computation by type; 37 and 38 compute nothing, and an unknown type
     * throws.
     */
    @Override
    protected void doDisplay() throws AppliException {

        if (resetPixel) {
            resetTableauPixel(false);
        }

        switch (tableModelSourceEx.getType()) {

        // coupes par tir / sequence
        case 11:
        case 12:
        case 13:
        case 21:
        case 22:
        case 23:
        case 24:
        case 58:
        case 59:
        case 60:
        case 61:
        case 73:
        case 74:
        case 75:
        case 76:
            computeBscanSeqTir(getRowCount(), getColumnCount());
            break;

        case 14:
            computeBscan(getColumnCount());
            break;

        case 15:
            computeDscan(getColumnCount());
            break;

        case 37:
        case 38:
            break;

        default:
            throw new AppliRuntimeException("display : Unknown type " + tableModelSourceEx.getType());
        }
    }

    /**
     * The memo is cleared only when asked, while the pass table is always cleared with the working
     * raster.
     */
    protected void resetTableauPixel(boolean memo) {

        if (tableauPixel != null) {
            int i = tableauPixel.length;

            while (--i >= 0) {
                Arrays.fill(tableauPixel[i], defaultValue);
                if (memo && tableauPixelMemo != null)
                    Arrays.fill(tableauPixelMemo[i], defaultValue);
                if (tableauPassages != null)
                    Arrays.fill(tableauPassages[i], (short) 0);
            }
        }
        resetPixel = false;
    }

    /**
     * Existing rows are filled with 1 and kept, so null rows stay null.
     */
    protected void resetGrid() {

        if (grid != null) {

            int i = grid.length;
            while (--i >= 0)
                if (grid[i] != null)
                    Arrays.fill(grid[i], (short) 1);
        }
    }

    /**
     * The salvo's general parameters serve as the unit converter.
     */
    @Override
    public M2mUnitConverter getM2mUnitConverter() {

        ParametresGeneraux pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
        return pgen;
    }

    // /////////////////////////////////////////////////////////////
    // /
    // / EXPORT ASCII
    // /
    // /////////////////////////////////////////////////////////////
    @Override
    public void actionPerformed(ActionEvent e) {

        // Only the EXPORT_ASCII command is handled, and any failure is reported instead of
        // propagated.
        try {
            if (e.getActionCommand().equals("EXPORT_ASCII"))
                exportAction.doActionPerformed(e);
        } catch (final Exception exc) {
            new AppliException(exc).process();
        }
    }

    /**
     * cutId -1 exports the whole raster, 0 only the u axis, 1 only the v axis; the column step is
     * set only when it is not 1.
     */
    @Override
    public void initExporterFromModel(ExporterAscii exporter, int cutId) throws AppliException {

        double colStep = getColStep(0);

        switch (cutId) {

        // export the entire bitmap
        case -1:

            if (colStep != 1) {
                exporter.setDataColumnStep(colStep);
            }
            if (tableModelSourceEx.getType() == 13
                    || tableModelSourceEx.getType() == 12
                    || tableModelSourceEx.getType() == 11
                    || tableModelSourceEx.getType() == 22
                    || tableModelSourceEx.getType() == 21) {
                exporter.setDataColumnOffset(1);
            }
            exporter.setDataRowOffset((int) getRowOffset(0));
            exporter.setRealUs(realUs);// export de l'axe u
            break;

        // export only the u axis
        case 0:

            if (colStep != 1) {
                exporter.setDataRowStep(colStep);
            }
            if (tableModelSourceEx.getType() == 13) {
                exporter.setDataRowOffset(1);
            } else if (tableModelSourceEx.getType() == 14) {

                // For type 14 the row offset is counted in steps, e.g. offset 100 and step 2 give
                // 50.
                exporter.setDataRowOffset((int) (getColOffset(0) / colStep));
            }
            exporter.setRealUs(realUs);// export de l'axe u
            break;

        // export only the v axis
        case 1:

            exporter.setDataRowOffset((int) getRowOffset(0));
            break;

        default:
            throw new IllegalStateException("unexpected cut id! : " + cutId);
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

    /**
     * Runs the export in a DTaskProgress configured as non-modal, without a rate display or
     * monitor dialog.
     */
    @SuppressWarnings("serial") class ExportAction extends DAbstractAction {

        Component exportComponent;

        final TableModelBscan tableModel = TableModelBscan.this;

        private ExporterAscii.ExportProcess exportProcess;

        public ExportAction() {
            super(ExporterAscii.getActionName());
        }

        @Override
        protected void doActionPerformed(ActionEvent e) {
            try {
                new DTaskProgress(new ExportThread(this, e), e) {

                    @Override
                    protected void setInitException(Exception exception) {
                    }

                    @Override
                    protected void setInitProgressBarStatut() {
                        // don't display
                        isModal = false;
                        isDisplayRate = false;
                        isMonitDlg = false;
                    }

                }.start();

            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * Cancels and drops the job; the next initJob creates a new one.
     */
    @Override
    public void cancelDataReading() {

        if (job != null) {

            job.cancel();
            job = null;
        }
    }

    @Override
    public double getGateHeightPercent() {

        return sm.getGateHeight(sourceUS);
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
        return true;
    }

    /**
     * The pixel tables are released after the parent's disposal, so getValueAt then returns null.
     */
    @Override
    public void dispose() throws AppliException {
        super.dispose();
        tableauPixel = null;
        tableauPixelMemo = null;
    }

    @Override
    public SyncGraphic getSyncGraphic() {

        return drawRequest;
    }

    /**
     * These gate queries are not supported by this model.
     */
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
