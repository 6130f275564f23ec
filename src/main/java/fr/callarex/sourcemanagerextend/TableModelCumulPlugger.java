/*
 * Builds one combined image from many acquisition positions. For each position, user-editable view
 * formulas (gravity point, offsets, rotation, enable flag) place a frame, and data or rasters
 * fetched from the ITableModelCumulPluging delegate bscanId are merged into a single bitmap.
 * getRaster is the entry point: it tries the disk cache cacheId, then the final image, then a
 * preview, and otherwise starts a BscanThreadCumuleur under the Cumuleur statusCumulId; that
 * thread hands its preview and final bitmaps back through ReadPreviewRunnable and ReadEndRunnable.
 * getAreaTotal runs the same view formulas over every position to size the result, and keeps it
 * cached with the base area and the positions until clearRaster or the clear methods drop them.
 * Formula text and run flags travel as SettingCumul objects, stored both in the source table model
 * and in model files listed by selectorModel.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.dimension.PolyCadre2D;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.equation.Equation;
import fr.m2m.equation.Expression;
import fr.m2m.equation.Formule;
import fr.m2m.equation.Variable;
import fr.m2m.equation.VariableConstant;
import fr.m2m.equation.VariableEquation;
import fr.m2m.equation.VariableParams;
import fr.m2m.equation.VariableString;
import fr.m2m.equation.VariableTable;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapDimension;
import fr.m2m.java.io.FileSelectorModel;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogPanel;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.table.TableTools;
import fr.callarex.application.M2k;
import fr.callarex.configurationpcextend.CacheStorageOptionsEx;
import fr.callarex.graphic.GraphicCumuleur;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.tablemodelmanagerextend.GraphicEffectsEditorFormulCumul;
import fr.callarex.tablemodelmanagerextend.IRasterizableRestitutionOnly;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelAutonomous;
import fr.callarex.tablemodelmanagerextend.ITableModelCumulPluging;
import fr.callarex.tablemodelmanagerextend.SettingCumul;
import fr.callarex.tools.Timer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

public class TableModelCumulPlugger extends TableModelVscanAbstract implements GraphicEffectsEditorFormulCumul,
        AssynchronousDisplay, JobListener, ITableModelAutonomous, IRasterizableSyncGraphic, IRasterizableRestitutionOnly {

    final int INDEX_UNDEFINED = -1;

    /**
     * Marker that resetPositionsAxis stores in idxCartosCurrentId (the field also starts at -2).
     * getPositionsAxis then returns null for every index, even a request for -2, so positions are
     * fetched again.
     */
    final int INDEX_RESETED = -2;

    static final DresourceBundle res = DresourceBundle.getBundle(TableModelBscan.class);

    /**
     * Delegate that supplies the base area, the bounds used during acquisition, per-position
     * amplitudes and rasters, and per-sub-client offsets and enable flags. getRaster hands a clone
     * of it to each background cumul.
     */
    protected ITableModelCumulPluging bscanId;

    /**
     * Key under which setSetting stores the last applied SettingCumul in the source table model.
     * The constructor replaces this placeholder with dataRef followed by the source name.
     */
    protected String refDataExterne = "[DataError]";
    /**
     * Key for the model file name of the current setting. It is the same string as refDataExterne
     * plus "[Model]", and getSettingDefault reads it first.
     */
    protected String refModelExterne = "[ModelError]";
    /**
     * Prefix for cache file names, built by getNameTypeCumul. It is also passed to cacheId when
     * the cache is created or fully reset.
     */
    protected String refFileExterne = "[FileError]";

    /**
     * Fill value for pixels without data. It is passed to the cache, to raster resampling, to
     * rotation and to the cumulators.
     */
    protected short defaultValue = 1;

    /**
     * Flags that choose which source attributes getNameTypeCumul appends to the cache file name.
     * All are false until setBuildRefName is called.
     */
    private class consignForBuildName {
        private boolean useSalvoForBuildName;
        private boolean useGateForBuildName;
        private boolean useTypeScanForBuildName; // linear or angular
        private boolean useWaveBounceForBuildName;
        private boolean useWaveTransvereForBuildName;
    }

    private final consignForBuildName buildName = new consignForBuildName();

    /**
     * Last raster that getRaster returned from the cache or from the final view. Previews are not
     * stored here. clearRaster and the start or failure of a cumul reset it to null.
     */
    private short[][] lastRasterGetted;

    /**
     * Bitmap tagged with the bitmap index it was computed for: a row number, or -1 when
     * runFocusForOneIncrement is off. getImageView and getImagePreView serve it only when the
     * requested index matches.
     */
    private class GraphicBitmapDimensionIndexed extends GraphicBitmapDimension {
        protected int index;

        public GraphicBitmapDimensionIndexed(IntervalND area, short[][] tabPixel, int idx) {
            super(area, tabPixel);
            index = idx;
        }
    }

    /**
     * While this is non-null, previews are refused: setImagePreView stores null and both getters
     * clear imagePreView.
     */
    protected GraphicBitmapDimensionIndexed imageView; // image finale

    /**
     * Partial image published by a running cumul. It is shown only until a final imageView exists.
     */
    protected GraphicBitmapDimensionIndexed imagePreView; // image of preview

    /**
     * Read once per instance from the application configuration. Its mono-source and multi-source
     * sizes set the selection resolution that getRaster passes to calculCumul.
     */
    protected final CacheStorageOptionsEx cacheOption;
    {
        cacheOption = (CacheStorageOptionsEx) M2k.getConfigurationPc().getCacheStorageOptions();
    }

    /**
     * Redraw flag. fireTableDataChanged, fireTableStructureChanged and the start of a cumul raise
     * it; getRaster acknowledges it with requestPerformed when it serves the cache or the final
     * view, but not for a preview.
     */
    protected final SyncGraphic drawRequest;

    protected final MonitorDebug debugId;

    /**
     * State of the background cumul (config, running, error, preview and final result). It is
     * shared between the calling thread, BscanThreadCumuleur and the end and preview runnables.
     */
    private final Cumuleur statusCumulId = new Cumuleur();

    /**
     * Disk cache of final images, keyed by file name and SettingCumul. It is built from the free
     * area known at construction.
     */
    protected final CacheStorageBscan cacheId;

    /**
     * Positions cached for one bitmap index. -2 (INDEX_RESETED) means nothing is cached;
     * setPositionsAxis fills the pair and resetPositionsAxis clears it.
     */
    private int idxCartosCurrentId = -2;
    private float[][] posCartosCurrentId;

    /**
     * Lazy-reset flag for the base area. clearAreaBase only raises it, and the next getAreaBase
     * drops the cached interval and asks bscanId again.
     */
    private boolean areaBaseCacheResetId = true;
    private IntervalND areaBaseCacheDataId;

    /**
     * Lazy-reset flag for the total area. getAreaTotal honours it only when statusCumulId reports
     * no cumul running inside; otherwise the old area survives and a warning is logged.
     */
    private boolean areaTotalCacheResetId = true;
    private IntervalND areaTotalCacheDataId;

    /**
     * Formula editor window. showConfiguration creates it and its close action sets this back to
     * null.
     */
    private M2mDialogPanel panelListEquations;
    private M2mDialogPanel panelFormuleSelect;
    /**
     * Geometry remembered from the formula selector window's last close and reapplied by
     * setPanelFormuleSelect. A null size is passed on as is.
     */
    private Dimension panelFormuleSelectPreferredSize = null;
    private java.awt.Point panelFormuleSelectLocation = new java.awt.Point(100, 100);
    /**
     * Lists the stored setting model files. getSettingDefault selects, creates and reads models
     * through it.
     */
    private final FileSelectorModel selectorModel = new FileSelectorModel(
            new TableModelCumulPluggerMenu.SourceSelectorModelSetting(this));

    /**
     * Variables visible to every formula group: axis offsets, the cursor() function, the scrolling
     * window, the view frame sizes and the primary and secondary position tables.
     */
    protected final List<Variable> listVariableBase = new ArrayList<Variable>();
    protected VariableEquation varWidthBase;
    protected VariableEquation varHeightBase;
    protected VariableEquation varTopBase;
    protected VariableEquation varBottomBase;
    protected VariableEquation varLeftBase;
    protected VariableEquation varRightBase;
    protected VariableTable.VariableEquationTable varPrimaryTableBase;
    protected VariableTable.VariableEquationTable varSecondaryTableBase;

    /**
     * Formulas evaluated once per position and sub-client. Their results place the projected frame
     * in getAreaTotal and in the cumul runs, and equViewEnableDrawing decides whether the position
     * counts.
     */
    protected final List<Formule> listEquationView = new ArrayList<Formule>();
    protected Formule equViewGravityX;
    protected Formule equViewGravityY;
    protected Formule equViewOffsetX;
    protected Formule equViewOffsetY;
    protected Formule equViewRotateZ;
    protected Formule equViewEnableDrawing;
    /**
     * Per-position inputs that setPositionToVariableView writes before the view formulas are
     * evaluated.
     */
    protected final List<Variable> listVariableView = new ArrayList<Variable>();
    protected VariableEquation varPrimaryCurrentView;
    protected VariableEquation varSecondaryCurrentView;
    protected VariableEquation varNumView;
    protected VariableEquation varNbrView;
    protected VariableEquation varNumViewValid;

    protected final List<Formule> listEquationRun = new ArrayList<Formule>();
    protected SettingCumul.BoolRef runEnable3D = new SettingCumul.BoolRef(false);
    protected SettingCumul.BoolRef runEnableAcqui = new SettingCumul.BoolRef(false);
    /**
     * When true, only the positions of the source's current row are combined and the cache file
     * carries that row's index; when false, index -1 covers all positions and the file is named
     * "[Full]".
     */
    protected SettingCumul.BoolRef runFocusForOneIncrement = new SettingCumul.BoolRef(true);
    protected final List<Variable> listVariableRun = new ArrayList<Variable>();
    protected VariableEquation varPixelRunX;
    protected VariableEquation varPixelRunY;

    /**
     * Formulas that getPosition evaluates to turn the pixel run variables into a position. Besides
     * the base variables, they see their own x and y and the current run axes.
     */
    protected final List<Formule> listEquationRunGet = new ArrayList<Formule>();
    protected final List<Variable> listVariableRunGet = new ArrayList<Variable>();
    protected Equation equGetPositionX;
    protected Equation equGetPositionY;
    /**
     * Formulas that setPosition evaluates to turn a position into pixel run variables. They see
     * their own x and y, the base variables and the writable current run axes.
     */
    protected final List<Formule> listEquationRunSet = new ArrayList<Formule>();
    protected final List<Variable> listVariableRunSet = new ArrayList<Variable>();
    protected Equation equSetPositionX;
    protected Equation equSetPositionY;

    /**
     * Exposes the source manager's scanning offset for the source's current salvo as
     * "PrimaryAxisOffset". It evaluates to 0 when there is no source.
     */
    protected final VariableConstant varPrimaryOffsetBase = new VariableConstant() {
        /**
         * retourne le nom de la variable
         */
        @Override
        public String name() {
            return "PrimaryAxisOffset";
        }

        /**
         * retourne le commentaire de la variable
         */
        @Override
        public String help() {
            return "Position offset for the primary axis (absolue value)";
        }

        /**
         * validation de la variable
         * 
         * @return false
         */
        @Override
        public boolean Validate() {
            return false;
        }

        /**
         * calcul la valeur de la variable
         * 
         * @return valeur (double)
         */
        @Override
        public double Calculate() {
            // Reads the salvo number on every evaluation, so the offset follows salvo changes
            // without rebuilding the formulas.
            if (sourceUS != null) {
                int salvoId = sourceUS.getNumRafale();
                return sm.getOffsetCartoScanning(salvoId);
            }
            return 0;
        }
    };

    /**
     * Exposes the source manager's increment offset for the current salvo as
     * "SecondaryAxisOffset". It evaluates to 0 when there is no source.
     */
    protected final VariableConstant varSecondaryOffsetBase = new VariableConstant() {
        /**
         * retourne le nom de la variable
         */
        @Override
        public String name() {
            return "SecondaryAxisOffset";
        }

        /**
         * retourne le commentaire de la variable
         */
        @Override
        public String help() {
            return "Position offset for the secondary axis (absolue value)";
        }

        /**
         * validation de la variable
         * 
         * @return false
         */
        @Override
        public boolean Validate() {
            return false;
        }

        /**
         * calcul la valeur de la variable
         * 
         * @return valeur (double)
         */
        @Override
        public double Calculate() {
            if (sourceUS != null) {
                int salvoId = sourceUS.getNumRafale();
                return sm.getOffsetCartoIncrement(salvoId);
            }
            return 0;
        }
    };

    /**
     * Start of the scrolling window. The lookup order is this source's own scrolling cursor, then
     * the scrolling cursor of the source manager's integral source, then the source's default
     * start position. It evaluates to 0 without a source.
     */
    protected final VariableConstant varPrimaryScrollingStartBase = new VariableConstant() {
        /**
         * retourne le nom de la variable
         */
        @Override
        public String name() {
            return "PrimaryAxisScrollingStart";
        }

        /**
         * retourne le commentaire de la variable
         */
        @Override
        public String help() {
            return "Start of scrolling window (absolue value)";
        }

        /**
         * validation de la variable
         * 
         * @return false
         */
        @Override
        public boolean Validate() {
            return false;
        }

        /**
         * calcul la valeur de la variable
         * 
         * @return valeur (double)
         */
        @Override
        public double Calculate() {
            if (sourceUS != null) {
                // Only a cursor model of type ModelCurseurScrolling carries a position; any other
                // model falls through to the next lookup.
                if (sourceUS.getModelNDCurseurScrollingDebut() instanceof ModelCurseurScrolling) {
                    return ((ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut()).getPos();
                }
                // The integral source is used when this source has no scrolling start cursor. The
                // null checks let a missing manager or integral source fall back to the default
                // position.
                @SuppressWarnings("deprecation")
				SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
                if (sm != null && sm.getSourceIntegrale() != null
                        && sm.getSourceIntegrale().getModelNDCurseurScrollingDebut() instanceof ModelCurseurScrolling) {
                    return ((ModelCurseurScrolling) sm.getSourceIntegrale().getModelNDCurseurScrollingDebut()).getPos();
                }
                return sourceUS.getDefaultScrollingStartPosition();
            }
            return 0;
        }
    };

    /**
     * End of the scrolling window, using the same three-step lookup as the start but through the
     * end cursors and the default end position.
     */
    protected final VariableConstant varPrimaryScrollingEndBase = new VariableConstant() {
        /**
         * retourne le nom de la variable
         */
        @Override
        public String name() {
            return "PrimaryAxisScrollingEnd";
        }

        /**
         * retourne le commentaire de la variable
         */
        @Override
        public String help() {
            return "End of scrolling window (absolue value)";
        }

        /**
         * validation de la variable
         * 
         * @return false
         */
        @Override
        public boolean Validate() {
            return false;
        }

        /**
         * calcul la valeur de la variable
         * 
         * @return valeur (double)
         */
        @Override
        public double Calculate() {
            if (sourceUS != null) {
                if (sourceUS.getModelNDCurseurScrollingFin() instanceof ModelCurseurScrolling) {
                    return ((ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin()).getPos();
                }
                @SuppressWarnings("deprecation")
				SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
                if (sm != null && sm.getSourceIntegrale() != null
                        && sm.getSourceIntegrale().getModelNDCurseurScrollingFin() instanceof ModelCurseurScrolling) {
                    return ((ModelCurseurScrolling) sm.getSourceIntegrale().getModelNDCurseurScrollingFin()).getPos();
                }
                return sourceUS.getDefaultScrollingEndPosition();
            }
            return 0;
        }
    };

    /**
     * Run variable bound directly to the source's current X. Reading it and Calculate both return
     * sourceUS.getXCour(), and writing moves the source.
     */
    protected final VariableEquation varPrimaryCurrentRun = new VariableEquation() {
        /**
         * retourne le nom de la variable
         */
        @Override
        public String name() {
            return "PrimaryAxis";
        }

        /**
         * retourne le commentaire de la variable
         */
        @Override
        public String help() {
            return "Position along the primary axis (absolue value)";
        }

        /**
         * calcul la valeur de la variable
         * 
         * @return valeur (double)
         */
        @Override
        public double Calculate() {
            return getValue();
        }

        /**
         * validation de la variable
         * 
         * @return false
         */
        @Override
        public boolean Validate() {
            return false;
        }

        @Override
        public void setValue(double v) {
            // A vetoed move is handed to MonitorException.inspect and not rethrown, so formula
            // evaluation carries on.
            try {
                sourceUS.setXCour(v);
            } catch (PropertyVetoException e) {
                MonitorException.inspect(e);
            }
        }

        @Override
        public double getValue() {
            return sourceUS.getXCour();
        }

    };

    /**
     * Same as varPrimaryCurrentRun, but bound to the source's current Y.
     */
    protected final VariableEquation varSecondaryCurrentRun = new VariableEquation() {
        /**
         * retourne le nom de la variable
         */
        @Override
        public String name() {
            return "SecondaryAxis";
        }

        /**
         * retourne le commentaire de la variable
         */
        @Override
        public String help() {
            return "Position along the secondary axis (absolue value)";
        }

        /**
         * calcul la valeur de la variable
         * 
         * @return valeur (double)
         */
        @Override
        public double Calculate() {
            return getValue();
        }

        /**
         * validation de la variable
         * 
         * @return false
         */
        @Override
        public boolean Validate() {
            return false;
        }

        @Override
        public void setValue(double v) {
            try {
                sourceUS.setYCour(v);
            } catch (PropertyVetoException e) {
                MonitorException.inspect(e);
            }
        }

        @Override
        public double getValue() {
            return sourceUS.getYCour();
        }
    };

    /**
     * One-argument formula function "cursor" that reads or writes a named dimension of the
     * source's cursor table at row 0. validId records whether the last read or write succeeded,
     * and both Validate methods report it.
     */
    protected final VariableParams.VariableEquationParams.VariableEquationParamsNormal varCursorDimensionBase = new VariableParams.VariableEquationParams.VariableEquationParamsNormal(
            "cursor", "", 1) {

        /* voir methode getParams() et validate() */
        boolean validId = false;

        // Clears validId, then requires exactly getNumberParams() arguments, the first being a
        // VariableString, and returns its text. A wrong call throws RuntimeException, which the
        // get and set methods catch.
        String getParams(Expression[] args) {
            validId = false;
            if (args.length != getNumberParams()) {
                throw new RuntimeException("wrong number of arguments");
            }
            if (!(args[0] instanceof VariableString)) {
                throw new RuntimeException("argument is not a VariableString instance");
            }
            return ((VariableString) args[0]).getText();
        }

        /**
         * return validation values
         * 
         * @return boolean
         */
        @Override
        public boolean Validate() {
            // Reports only the outcome of the most recent getValue or setValue. It is false before
            // the first call.
            return validId;
        }

        /**
         * return validation values
         * 
         */
        @Override
        public boolean Validate(Expression[] args) {
            return validId;
        }

        /**
         * @return the value of cursor
         */
        @Override
        public double getValue(Expression[] args) {
            // Returned unchanged when the name is null or the lookup throws; validId then stays
            // false.
            double v = 1.2345678e-93;

            try {
                String dimId = getParams(args);
                if (dimId != null) {
                    // Any exception from the casts or from getValueAt lands in the catch, which
                    // clears validId and passes the exception to MonitorException.inspect.
                    TableModelCurseur tmc = (TableModelCurseur) sourceUS.getTableModelCurseur();
                    v = ((Double) tmc.getValueAt(0, dimId)).doubleValue();
                    validId = true;
                }

            } catch (Exception e) {
                validId = false;
                MonitorException.inspect(e);
            }
            return v;
        }

        /**
         * set cursor for adjust
         * 
         */
        @Override
        public void setValue(Expression[] args, double v) {
            // Writes v at row 0 of the named cursor column. A failure is handled the same way as
            // in getValue: validId false and the exception inspected.
            try {
                String dimId = getParams(args);
                if (dimId != null) {
                    TableModelCurseur tmc = (TableModelCurseur) sourceUS.getTableModelCurseur();
                    tmc.setValueAt(v, 0, dimId);
                    validId = true;
                }

            } catch (Exception e) {
                validId = false;
                MonitorException.inspect(e);
            }
        }
    };

    /**
     * Per-sub-client area, resolution and pixel offset used by runCumulDataMulti. The array
     * lengths are fixed by the constructor.
     */
    protected static class RepartitionBscan {
        public IntervalND areaSelect;
        public int[] resolSelect;

        public final int lenght;
        public final IntervalND[] areaBscan;
        public final int[][] resolBscan;
        public final int[][] offsetBscan;

        /**
         * Allocates one entry per sub-client. offsetBscan starts as zeros and resolBscan as arrays
         * of length 2.
         */
        public RepartitionBscan(int nbrBscan) {
            lenght = nbrBscan;
            areaBscan = new IntervalND[lenght];
            resolBscan = new int[lenght][2];
            offsetBscan = new int[lenght][2];
        }

        /**
         * Gives every sub-client a copy of the selected area and resolution. offsetBscan keeps its
         * zeros, so each sub-client image is added at pixel (0,0) of the combined image.
         */
        void calculBscans02(IntervalND areaSel, int[] resolSel) {
            areaSelect = IntervalNDTools.cloned(areaSel);
            resolSelect = resolSel.clone();

            for (int s = 0; s < lenght; s++) {
                areaBscan[s] = IntervalNDTools.cloned(areaSelect);
                resolBscan[s] = resolSelect.clone();
            }
        }

    }

    /**
     * Constructor
     * 
     * @param dims
     * @param tableModelSourceEx
     * @param objSource
     * @param gradientPalette
     * @param dataRef
     * @param bscanRef
     **/
    public TableModelCumulPlugger(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource,
            GradientPalette gradientPalette, String dataRef, ITableModelCumulPluging bscanRef) {
        // The superclass sets up the source fields used below; after it runs, the external-data
        // keys are derived from dataRef and the source name.
        super(dims, tableModelSourceEx, objSource, gradientPalette);
        SourceEx s = (SourceEx) (tableModelSourceEx.getSource());

        // Example: dataRef "Cumul" and source name "S1" give "CumulS1" for the file and data keys
        // and "CumulS1[Model]" for the model key.
        refFileExterne = dataRef + s.getNameSrc();
        refDataExterne = dataRef + s.getNameSrc();
        refModelExterne = dataRef + s.getNameSrc() + "[Model]";

        bscanId = bscanRef;

        int type = tableModelSourceEx.getType();
        String h = "type = " + String.valueOf(type);
        // Registers this model with the debug monitor, using the source type in the label text.
        debugId = MonitorDebug.getInstanceMonitor("DebugTableModelCumuled");
        debugId.addReference(this, "TableModelBscan", h, type, true, sourceUS);
        // init builds the formula variables before anything can evaluate formulas. The cache is
        // created afterwards because getAreaFree needs bscanId, which is already assigned at this
        // point.
        init();

        drawRequest = new SyncGraphic(this);

        // The initial free area comes from bscanId.getAreaMinsMaxs through getAreaBase, which also
        // fills the base-area cache.
        cacheId = new CacheStorageBscan(defaultValue, getAreaFree(), refFileExterne);

        debugId.Info("Creation TableModelBscanCorrectedSalvoCumul( )").use(this);
    }

    /**
     * Chooses which attributes getNameTypeCumul appends. Changing the flags changes the cache file
     * names, so images stored under the previous names are no longer found.
     */
    public void setBuildRefName(boolean useSource, boolean useSalvo, boolean useGate, boolean useTypeScan,
            boolean useWaveBounce, boolean useWaveTransverse) {
        buildName.useSalvoForBuildName = useSalvo;
        buildName.useGateForBuildName = useGate;
        buildName.useTypeScanForBuildName = useTypeScan;

        buildName.useWaveBounceForBuildName = useWaveBounce;
        buildName.useWaveTransvereForBuildName = useWaveTransverse;
    }

    /**
     * Fills the variable and formula lists and binds variables to formulas. Each view formula sees
     * the base and view variables; each get or set formula sees its own x and y, then the base
     * variables and the two current run axes.
     */
    private void init() {
        listVariableBase.add(varPrimaryOffsetBase);
        listVariableBase.add(varSecondaryOffsetBase);
        listVariableBase.add(varCursorDimensionBase);
        listVariableBase.add(varPrimaryScrollingStartBase);
        listVariableBase.add(varPrimaryScrollingEndBase);

        // Frame variables are initialised to 0 here and rewritten from the base frame by
        // setPositionToVariableView before each evaluation.
        listVariableBase.add(varWidthBase = new VariableEquation.VariableEquationNormal("widthView", 0.0,
                "Width of view (in millimeters corrected)"));
        listVariableBase.add(varHeightBase = new VariableEquation.VariableEquationNormal("heightView", 0.0,
                "Height of view (in millimeters corrected)"));
        listVariableBase.add(varTopBase = new VariableEquation.VariableEquationNormal("topView", 0.0,
                "Top of view (in millimeters corrected)"));
        listVariableBase.add(varBottomBase = new VariableEquation.VariableEquationNormal("bottomView", 0.0,
                "Bottom of view (in millimeters corrected)"));
        listVariableBase.add(varLeftBase = new VariableEquation.VariableEquationNormal("LeftView", 0.0,
                "Left of view (in millimeters corrected)"));
        listVariableBase.add(varRightBase = new VariableEquation.VariableEquationNormal("rightView", 0.0,
                "Right of view (in millimeters corrected)"));

        // Position tables start empty (null values). setPositionsAxis fills them with the primary
        // column and the distinct secondary values.
        listVariableBase.add(varPrimaryTableBase = new VariableTable.VariableEquationTableNormal("PrimaryAxisTable",
                null, "Table of primary axis position"));
        listVariableBase.add(varSecondaryTableBase = new VariableTable.VariableEquationTableNormal("SecondaryAxisTable",
                null, "Table of secondary axis position"));

        // Suffix appended to each view formula's help text.
        String cc = " (calculed for each view before projection)";

        // Defaults: gravity at (0.5, 0.0), zero offsets and zero rotation, so each frame is placed
        // at the base frame's horizontal centre with no shift or turn.
        listEquationView.add(equViewGravityX = new Formule("Center on X for rotation", "0.5",
                "in direct, 0.0 is the left of view, 1.0 is the right of view" + cc));
        listEquationView.add(equViewGravityY = new Formule("Center on Y for rotation", "0.0",
                "in in direct, 0.0 is the top of view, 1.0 is the bottom of view" + cc));
        listEquationView.add(equViewOffsetX = new Formule("Offset on X ", "0",
                "in millimeters (corrected) on horizontal view" + cc));
        listEquationView.add(equViewOffsetY = new Formule("Offset on Y ", "0",
                "in millimeters (corrected) on vertical view)" + cc));
        listEquationView.add(equViewRotateZ = new Formule("Value of rotation", "0", "in degree" + cc));
        // Evaluates to 1 by default, so every position is drawn until the user enters a condition.
        listEquationView.add(equViewEnableDrawing = new Formule("Enable to Draw View", "1", "true(1)/false(0)" + cc));

        listVariableView.add(varPrimaryCurrentView = new VariableEquation.VariableEquationNormal("PrimaryAxisCurrent",
                0.0, "Position on primary axis (absolue value)"));
        listVariableView.add(varSecondaryCurrentView = new VariableEquation.VariableEquationNormal(
                "SecondaryAxisCurrent", 0.0, "Position on secondary (absolue value)"));

        // numView is the loop index u and totalNumView the number of positions. numViewValid
        // counts the positions already accepted by the enable formula, which lets formulas skip or
        // space views.
        listVariableView.add(varNumView = new VariableEquation.VariableEquationNormal("numView", 0.0,
                "Number of Bscan acquisition (0 ... nbr)"));
        listVariableView.add(varNbrView = new VariableEquation.VariableEquationNormal("totalNumView", 0.0,
                "Total Positions for acquisition"));
        listVariableView.add(varNumViewValid = new VariableEquation.VariableEquationNormal("numViewValid", 0.0,
                "Number of Bscan acquisition already valided, see equation: 'Enable to Draw' (0 ... nbr)"));

        // Binds the base variables first, then the view variables, to every view formula.
        for (Formule e : listEquationView) {
            for (Variable v : listVariableBase) {
                e.AddVariable(v);
            }
            for (Variable v : listVariableView) {
                e.AddVariable(v);
            }
        }

        // Pixel-space run variables that getPosition and setPosition read and write.
        listVariableRun.add(varPixelRunX = new VariableEquation.VariableEquationNormal("xPixel", 0.0,
                "Current position in view on X (in millimeters (corrected))"));
        listVariableRun.add(varPixelRunY = new VariableEquation.VariableEquationNormal("yPixel", 0.0,
                "Current position in view on Y (in millimeters (corrected))"));

        // Get and set formulas default to "0", so getPosition returns [0, 0] until settings
        // provide other text.
        listEquationRunGet.add(equGetPositionX = new Equation("Get the position on X from view", "0",
                "in millimeters (corrected)"));
        listEquationRunGet.add(equGetPositionY = new Equation("Get the position on Y from view", "0",
                "in millimeters (corrected)"));

        listEquationRunSet.add(equSetPositionX = new Equation("Set the position on X for view", "0",
                "in millimeters (corrected)"));
        listEquationRunSet.add(equSetPositionY = new Equation("Set the position on Y for view", "0",
                "in millimeters (corrected)"));

        // The set and get formulas share the two live run variables, so a set formula can read the
        // source's current X and Y.
        listVariableRunSet.add(varPrimaryCurrentRun);
        listVariableRunSet.add(varSecondaryCurrentRun);

        listVariableRunGet.add(varPrimaryCurrentRun);
        listVariableRunGet.add(varSecondaryCurrentRun);

        for (Formule e : listEquationRun) {
            for (Variable v : listVariableBase) {
                e.AddVariable(v);
            }
            for (Variable v : listVariableRun) {
                e.AddVariable(v);
            }
        }

        // Each get formula receives fresh x and y variables, which getPosition fills through
        // setVariable with DIM_NAMES before evaluating.
        for (Formule e : listEquationRunGet) {
            e.AddVariable(new VariableEquation.VariableEquationNormal("x", 0.0,
                    "Current position in view on X (in millimeters (corrected))"));
            e.AddVariable(new VariableEquation.VariableEquationNormal("y", 0.0,
                    "Current position in view on Y (in millimeters (corrected))"));

            for (Variable v : listVariableBase) {
                e.AddVariable(v);
            }
            for (Variable v : listVariableRunGet) {
                e.AddVariable(v);
            }
        }

        // Set formulas get their own x and y as well, seeded by setPosition only when it is given
        // exactly two values.
        for (Formule e : listEquationRunSet) {
            e.AddVariable(new VariableEquation.VariableEquationNormal("x", 0.0,
                    "New position for view on X (in millimeters (corrected))"));
            e.AddVariable(new VariableEquation.VariableEquationNormal("y", 0.0,
                    "New position for view on Y (in millimeters (corrected))"));

            for (Variable v : listVariableBase) {
                e.AddVariable(v);
            }
            for (Variable v : listVariableRunSet) {
                e.AddVariable(v);
            }
        }
    }

    /**
     * @return drawRequest
     */
    @Override
    public SyncGraphic getSyncGraphic() {
        return drawRequest;
    }

    /**
     * Last index logged by getCurrentIndexBitmap; it keeps the debug log to one entry per change.
     */
    int lastIndexBitmap = -1;

    /**
     * Returns the source's current row when runFocusForOneIncrement is on, and -1 otherwise or
     * without a source. Example: on row 3 this gives 3, which names the cache file "[3]"; -1
     * selects "[Full]".
     */
    private int getCurrentIndexBitmap() {
        int r = -1;
        if (runFocusForOneIncrement.get()) {
            SourceEx s = (SourceEx) tableModelSourceEx.getSource();
            if (s != null) {
                r = s.getNumRow();
            }
        }
        if (r != lastIndexBitmap) {
            lastIndexBitmap = r;
            debugId.Info("Index Cumul").use(this).param(String.valueOf(r));
        }
        return r;
    }

    /**
     * Last name logged by getNameTypeCumul, so only changes are logged.
     */
    String nameTypeCumul = "";

    /**
     * Appends the chosen attributes to refFileExterne. Example: with the salvo and gate flags set,
     * salvo 2 and gate 5 give refFileExterne + "Salvo02Gate05". Returns null when the source is
     * missing.
     */
    private String getNameTypeCumul() {
        String f = "";
        SourceEx s = (SourceEx) tableModelSourceEx.getSource();
        if (s != null) {
            f = f + refFileExterne;

            if (buildName.useSalvoForBuildName) {
                f += "Salvo" + String.format("%02d", s.getNumRafale());
            }

            if (buildName.useGateForBuildName) {
                f += "Gate" + String.format("%02d", s.getNumPorte());
            }

            if (buildName.useTypeScanForBuildName) {
                f += tableModelSourceEx.isLinear() ? "Linear" : "Angular";
            }

            // "Wt" is chosen when getTypeOndeLongitudinal() is true, "Wl" otherwise; the bounce
            // flag likewise picks "Wb" or "Wn".
            if (buildName.useWaveTransvereForBuildName) {
                f += s.getTypeOndeLongitudinal() ? "Wt" : "Wl";
            }

            if (buildName.useWaveBounceForBuildName) {
                f += s.getTypeOndeRebond() ? "Wb" : "Wn";
            }

            // Logs only when the name differs from the previous call.
            if (!f.equals(nameTypeCumul)) {
                nameTypeCumul = f;
                debugId.Info("Name Type Cumul").use(this).param(f);
            }
            return f;
        }
        debugId.Error("Name Type Cumul ?").use(this);
        return null;
    }

    /**
     * Directory part of cache file names, taken from cacheId for the current source manager.
     */
    protected String getNamePath() {
        return cacheId.getNamePath(sm);
    }

    /**
     * Last file name logged by getNameFile.
     */
    String nameFileIndexed = "";

    /**
     * Builds path + type name + index suffix + cache extension. Returns null when sm is null, the
     * path is empty or the type name is null; ReadEndRunnable then treats the name as changed and
     * skips storing.
     */
    private String getNameFile(int indexBitmap) {
        if (sm != null) {
            String f = getNamePath();
            if (f != null && f.length() > 0) {
                String n = getNameTypeCumul();
                if (n != null) {
                    f = f + n;
                    // A negative index, such as -1 when focus per increment is off, gives
                    // "[Full]"; 3 gives "[3]".
                    f += (indexBitmap >= 0 ? String.format("[%d]", indexBitmap) : "[Full]");
                    f += cacheId.getExtention();

                    if (!f.equals(nameFileIndexed)) {
                        nameFileIndexed = f;
                        debugId.Info("Name Cache File").param(f);
                    }

                    return f;
                }
            }
        }
        debugId.Error("Name Cache File ?").use(this);
        return null;
    }

    public FileSelectorModel getSelectorModel() {
        return selectorModel;
    }

    public Point getPanelFormuleSelectLocation() {
        return panelFormuleSelectLocation;
    }

    public Dimension getPanelFormuleSelectPreferredSize() {
        return panelFormuleSelectPreferredSize;
    }

    public void setPanelFormuleSelectLocation(Point panelFormuleSelectLocation) {
        this.panelFormuleSelectLocation = panelFormuleSelectLocation;
    }

    public void setPanelFormuleSelectPreferredSize(Dimension panelFormuleSelectPreferredSize) {
        this.panelFormuleSelectPreferredSize = panelFormuleSelectPreferredSize;
    }

    /**
     * Drops the reference without closing the window, for a window that is already closing.
     */
    void setPanelFormuleSelectClosed() {
        panelFormuleSelect = null;
    }

    /**
     * Closes the window before forgetting it, so at most one selector window stays open.
     */
    void closePanelFormuleSelect() {
        if (panelFormuleSelect != null) {
            panelFormuleSelect.close();
            panelFormuleSelect = null;
        }
    }

    /**
     * Replaces any open selector window, then applies the remembered location and size to the new
     * one.
     */
    void setPanelFormuleSelect(M2mDialogPanel panel) {
        closePanelFormuleSelect();
        panelFormuleSelect = panel;
        if (panelFormuleSelect != null) {
            panelFormuleSelect.setLocationDynamic(panelFormuleSelectLocation);
            panelFormuleSelect.setPreferredSize(panelFormuleSelectPreferredSize);
            // On close, the window's location and size are copied back so the next panel opens in
            // the same place.
            panelFormuleSelect.addActionOnClose(new ActionListener() {
                /**
                 * quand on quitte la fenetre, on memorise la position et la
                 * taille
                 * 
                 */
                @Override
                public void actionPerformed(ActionEvent e) {
                    panelFormuleSelectLocation = panelFormuleSelect.getWindow().getLocation();
                    panelFormuleSelectPreferredSize = panelFormuleSelect.getWindow().getSize();
                }
            });
        }
    }

    /**
     * Finds the setting to use, in order: the model file named under refModelExterne; failing
     * that, the selected model, or the first model after writing an orthogonal default model when
     * none exist; then a SettingCumul stored under refDataExterne; and finally an orthogonal
     * default. Settings read from model files are returned without being applied; only the last
     * two paths go through setSetting.
     */
    protected synchronized SettingCumul getSettingDefault() {
        FileSelectorModel selector = getSelectorModel();
        FileSelectorModel.SourceNormalized sourceModel = selector.getSourceNormalised();

        // The instanceof check also rejects null; selecting the name fires the selector so its
        // current model follows.
        Object nameFileModel = tableModelSourceEx.getDataExterne(refModelExterne);
        if (nameFileModel != null && nameFileModel instanceof String
                && selector.setSelectionFullFire((String) nameFileModel)) {
            FileSelectorModel.InfoModel infoModel = selector.getModelSelected();
            if (infoModel != null) {
                SettingCumul sc = SettingCumul.readFromFile(infoModel.getFullPathFile(), false);
                if (sc != null) {
                    return sc;
                }
            }

        }
        // A stored model name that could not be loaded is cleared, so later calls skip it.
        tableModelSourceEx.addDataExterne(refModelExterne, null);

        FileSelectorModel.InfoModel[] listInfoModel = selector.getModels();
        // With no model files at all, an orthogonal default is written and the list is re-read; if
        // the write fails, the list stays empty.
        if (listInfoModel.length == 0) {
            /**
             * create defaut model
             */
            SettingCumul sc = TableModelCumulPluggerMenu.setSettingOrthogonal(new SettingCumul(), this);

            FileSelectorModel.InfoModel im = selector.createInfoModel(sourceModel.getCatalogModelApplicationPath(),
                    sourceModel.getPrefixModelFile(), sc.getName(), sourceModel.getExtention());

            if (SettingCumul.writeToFile(im.getFullPathFile(), sc, false)) {
                selector.updateModels();
                listInfoModel = selector.getModels();
            }
        }
        // Prefers the selector's current model and falls back to the first listed model.
        FileSelectorModel.InfoModel infoModel = selector.getModelSelected();
        if (infoModel == null && listInfoModel.length > 0) {
            infoModel = listInfoModel[0];
        }
        // The model must be selectable and readable; otherwise control falls through to the
        // setting stored in the source.
        if (infoModel != null && selector.setSelectionFullFire(infoModel.getFullPathFile())) {
            infoModel = selector.getModelSelected();
            if (infoModel != null) {
                SettingCumul sc = SettingCumul.readFromFile(infoModel.getFullPathFile(), false);
                if (sc != null) {
                    return sc;
                }
            }

        }
        // Cleared again here, since neither path above produced a usable model.
        tableModelSourceEx.addDataExterne(refModelExterne, null);

        // Reuses a setting that an earlier setSetting stored in the source table model, and
        // re-applies it to this instance's formulas.
        Object sc = tableModelSourceEx.getDataExterne(refDataExterne);
        if (sc != null && sc instanceof SettingCumul) {
            return setSetting((SettingCumul) sc);
        }

        // Last resort: an orthogonal default is applied and returned as a fresh snapshot.
        setSetting(TableModelCumulPluggerMenu.setSettingOrthogonal(new SettingCumul(), this));
        return getSetting();

    }

    /**
     * Returns a new snapshot of the three run flags and the ten formula texts, so callers can
     * compare or store it without touching the live formulas.
     */
    protected synchronized SettingCumul getSetting() {
        SettingCumul s = new SettingCumul();
        s.runEnable3D.set(runEnable3D.get());
        s.runEnableAcqui.set(runEnableAcqui.get());
        s.runFocusForOneIncrement.set(runFocusForOneIncrement.get());

        // Slot layout shared with setSetting: 0 gravity X, 1 gravity Y, 2 offset X, 3 offset Y, 4
        // rotation, 5 enable, 6 get X, 7 get Y, 8 set X, 9 set Y.
        s.set(5, equViewEnableDrawing.getFormule());

        s.set(0, equViewGravityX.getFormule());
        s.set(1, equViewGravityY.getFormule());
        s.set(2, equViewOffsetX.getFormule());
        s.set(3, equViewOffsetY.getFormule());
        s.set(4, equViewRotateZ.getFormule());

        s.set(8, equSetPositionX.getFormule());
        s.set(9, equSetPositionY.getFormule());

        s.set(6, equGetPositionX.getFormule());
        s.set(7, equGetPositionY.getFormule());
        return s;
    }

    /**
     * Copies flags and formula texts into the live formulas using the slot layout of getSetting,
     * then records the setting in the source table model and returns it.
     */
    protected synchronized SettingCumul setSetting(SettingCumul s) {
        runEnable3D.set(s.runEnable3D.get());
        runEnableAcqui.set(s.runEnableAcqui.get());
        runFocusForOneIncrement.set(s.runFocusForOneIncrement.get());

        equViewEnableDrawing.setFormule(s.get(5));

        equViewGravityX.setFormule(s.get(0));
        equViewGravityY.setFormule(s.get(1));
        equViewOffsetX.setFormule(s.get(2));
        equViewOffsetY.setFormule(s.get(3));
        equViewRotateZ.setFormule(s.get(4));

        equSetPositionX.setFormule(s.get(8));
        equSetPositionY.setFormule(s.get(9));

        equGetPositionX.setFormule(s.get(6));
        equGetPositionY.setFormule(s.get(7));

        // Stores the setting under the data key and its model file name under the model key, where
        // getSettingDefault looks first.
        tableModelSourceEx.addDataExterne(refDataExterne, s);

        tableModelSourceEx.addDataExterne(refModelExterne, s.getNameFileModel());

        return s;
    }

    /**
     * @param s
     */
    public void actionEquation(SettingCumul s) {
        // The raster and caches are cleared before the new formulas apply, so no image built with
        // the old settings is served; the structure change then triggers a redraw.
        clearRaster();
        setSetting(s);
        fireTableStructureChanged();
    }

    /**
     * active les equations
     * 
     */
    @Override
    public void viewConfiguration() {
        // Shows the editor window only if one exists; showConfiguration creates it.
        if (panelListEquations != null) {
            panelListEquations.show();
        }
    }

    /**
     * cache les equations
     * 
     */
    @Override
    public void hideConfiguration() {
        if (panelListEquations != null) {
            panelListEquations.hide();
        }
    }

    /**
     * montre les equations
     * 
     */
    @Override
    public void showConfiguration() {
        // On close, the reference is dropped so viewConfiguration and hideConfiguration do nothing
        // until the editor is rebuilt.
        ActionListener onClose = new ActionListener() {
            /**
             * quand fenetre fermer on supprime referece
             * 
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                panelListEquations = null;
            }
        };

        M2mDialogAction.ActionListenerOnClosing onClosing = new M2mDialogAction.ActionListenerOnClosing() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }

            @Override
            public boolean closeWindowsWanted(ActionEvent e) {
                return true;
            }
        };

        // Hides any previous editor, builds a new one from the current settings, installs the
        // close actions and shows it. The closing hook always allows the window to close.
        hideConfiguration();
        panelListEquations = TableModelCumulPluggerMenu.getConfigurationEditor2(this);
        panelListEquations.setActionOpenClose(null, onClose);
        panelListEquations.setActionClosing(onClosing);

        viewConfiguration();

    }

    /**
     * calcul la valeur de la position par l'equations
     * 
     * @return valeurs x, y
     */
    @Override
    public double[] getPosition() {
        // Evaluates the run formulas, seeds x and y from the pixel run variables, evaluates the
        // get formulas, and both stores and returns their results. With the default "0" formulas
        // this yields [0, 0].
        caculEquationRun();
        double[] xy = new double[2];
        xy[0] = varPixelRunX.getValue();
        xy[1] = varPixelRunY.getValue();

        // Both get formulas receive the same pair before any of them is evaluated.
        equGetPositionX.setVariable(DIM_NAMES, xy);
        equGetPositionY.setVariable(DIM_NAMES, xy);
        for (Formule e : listEquationRunGet) {
            e.Calculate();
        }

        // Results are written back, so the pixel run variables now hold the position-space values.
        varPixelRunX.setValue(xy[0] = equGetPositionX.getResult());
        varPixelRunY.setValue(xy[1] = equGetPositionY.getResult());
        return xy;
    }

    /**
     * set la valeur de la position par l'equations
     * 
     */
    @Override
    public void setPosition(double[] xy) {
        // Evaluates the run formulas, then the set formulas, and writes their results into the
        // pixel run variables.
        caculEquationRun();
        // With any length other than 2, x and y keep their previous values and the formulas still
        // run.
        if (xy.length == 2) {
            equSetPositionX.setVariable(DIM_NAMES, xy);
            equSetPositionY.setVariable(DIM_NAMES, xy);
        }
        for (Formule e : listEquationRunSet) {
            e.Calculate();
        }

        varPixelRunX.setValue(equSetPositionX.getResult());
        varPixelRunY.setValue(equSetPositionY.getResult());
    }

    /**
     * Returns its argument so getRaster can record and return a raster in one step.
     */
    private short[][] setRasterCurrent(short[][] lastRasterGetted) {
        this.lastRasterGetted = lastRasterGetted;
        return lastRasterGetted;
    }

    private short[][] getRasterCurrent() {
        return lastRasterGetted;
    }

    /**
     * A preview is accepted only while no final view exists; otherwise imagePreView is cleared and
     * null is returned.
     */
    protected synchronized GraphicBitmapDimensionIndexed setImagePreView(GraphicBitmapDimensionIndexed img) {
        debugId.Info().use(this);
        if (imageView == null) {
            imagePreView = img;
        } else {
            imagePreView = null;
        }
        return imagePreView;
    }

    /**
     * A final view, including null, always drops the preview as well.
     */
    protected synchronized GraphicBitmapDimensionIndexed setImageView(GraphicBitmapDimensionIndexed img) {
        debugId.Info().use(this);
        imagePreView = null;
        imageView = img;
        return imageView;
    }

    /**
     * determine ce qui sera afficher
     * 
     */
    private GraphicTools.DisplayExtend getImageExtend() {
        // Every resampled raster in this class uses MaxAbs when several source pixels fall into
        // one output pixel.
        return GraphicTools.DisplayExtend.MaxAbs;
    }

    /**
     * Resamples the preview to area and resol only when the preview was built for idxBitmap;
     * returns null otherwise or when a final view exists.
     */
    protected synchronized short[][] getImagePreView(IntervalND area, int[] resol, int idxBitmap) {
        if (imageView != null) {
            imagePreView = null;
        }
        if (imagePreView != null) {
            if (idxBitmap == imagePreView.index) {
                return imagePreView.getRaster(area, resol, defaultValue, getImageExtend());
            }
        }
        return (short[][]) null;
    }

    /**
     * Returns the final view resampled to area and resol when it matches idxBitmap, else null.
     * Having a final view also drops any preview.
     */
    protected synchronized short[][] getImageView(IntervalND area, int[] resol, int idxBitmap) {
        if (imageView != null) {
            imagePreView = null;

            if (idxBitmap == imageView.index) {
                return imageView.getRaster(area, resol, defaultValue, getImageExtend());
            }
        }
        return (short[][]) null;
    }

    /**
     * Returns the final view's own raster without resampling, or null.
     */
    protected synchronized short[][] getImageView() {
        if (imageView != null) {
            return imageView.getRaster();
        }
        return (short[][]) null;
    }

    /**
     * Interval covering all of the model's dimensions; passed to the position queries as the
     * trigger area.
     */
    protected IntervalND getAreaFull() {
        return IntervalNDTools.IntervalNdFull(getDimensions());
    }

    /**
     * Only raises the flag; the next getAreaBase performs the reset.
     */
    protected void clearAreaBase() {
        areaBaseCacheResetId = true;
    }

    /**
     * Returns a copy of bscanId.getAreaMinsMaxs(), fetched again after each clearAreaBase. Callers
     * may change the copy without affecting the cache.
     */
    protected synchronized IntervalND getAreaBase() {
        if (areaBaseCacheResetId) {
            areaBaseCacheResetId = false;
            areaBaseCacheDataId = null;
            debugId.Info("reset").use(this);
        }
        if (areaBaseCacheDataId == null) {
            areaBaseCacheDataId = bscanId.getAreaMinsMaxs();
        }
        return IntervalNDTools.cloned(areaBaseCacheDataId);
    }

    /**
     * Another copy of the base area, typed as IntervalNDImpl for the cache constructor.
     */
    protected IntervalNDImpl getAreaFree() {
        return IntervalNDTools.cloned(getAreaBase());
    }

    /**
     * Evaluates each formula in listEquationRun; called before the get and set formulas and before
     * a total-area recalculation.
     */
    protected void caculEquationRun() {
        for (Formule e : listEquationRun) {
            e.Calculate();
        }
    }

    /**
     * Forgets the cached positions and resets both position tables to a single zero, so formulas
     * never see values from an earlier increment.
     */
    protected synchronized void resetPositionsAxis() {
        posCartosCurrentId = (float[][]) null;
        idxCartosCurrentId = -2;
        varPrimaryTableBase.setValues(new double[1]);
        varSecondaryTableBase.setValues(new double[1]);
    }

    /**
     * Returns the cached positions only for the same index; null makes callers fetch them again.
     */
    protected synchronized float[][] getPositionsAxis(int indexBitmap) {
        if (idxCartosCurrentId != INDEX_RESETED) {
            if (idxCartosCurrentId == indexBitmap) {
                return posCartosCurrentId;
            }
        }
        return (float[][]) null;
    }

    /**
     * Caches positions for one index and rebuilds the PrimaryAxisTable and SecondaryAxisTable
     * formula variables from them. The comparison is by array identity, so passing the same array
     * again does nothing.
     */
    protected synchronized void setPositionsAxis(int indexBitmap, float[][] posCartosCurrent) {
        // Both tables are reset first, so an early return on null or empty positions leaves them
        // at a single zero.
        if (idxCartosCurrentId != indexBitmap || posCartosCurrentId != posCartosCurrent) {
            varPrimaryTableBase.setValues(new double[1]);
            varSecondaryTableBase.setValues(new double[1]);

            idxCartosCurrentId = indexBitmap;
            posCartosCurrentId = posCartosCurrent;

            if (posCartosCurrentId == null) {
                return;
            }
            // An empty array is cached, but the tables stay reset.
            if (posCartosCurrentId.length < 1) {
                return;
            }

            // The primary table holds column 0 of every row. When rows have no columns, it stays
            // all zeros with one entry per row.
            double[] pri = new double[posCartosCurrent.length];
            if (posCartosCurrent[0].length > 0) {
                for (int p = 0; p < posCartosCurrent.length; p++) {
                    pri[p] = posCartosCurrent[p][0];
                }
            }
            varPrimaryTableBase.setValues(pri);

            // Secondary values are compressed into runs. Example: column 1 = [10, 10, 20, 20, 10]
            // counts 3 runs and gives the table [10, 20, 10].
            if (posCartosCurrent[0].length > 1) {
                double inter = 0.001;
                int nbr = 1; // nombre possible de sous-tables
                // Counting pass: the first row's value is run 1, and each value that
                // isNewSecondary separates from the last kept value starts another run.
                double ref = posCartosCurrent[0][1];

                for (int p = 0; p < posCartosCurrent.length; p++) {
                    if (isNewSecondary(ref, posCartosCurrent[p][1], inter)) {
                        nbr++;
                        ref = posCartosCurrent[p][1];
                    }
                }

                // Filling pass: restarts from the first value, so sec[0] holds it and the same
                // test fills exactly nbr entries.
                int i = 1;
                double[] sec = new double[nbr];
                sec[0] = ref = posCartosCurrent[0][1];
                for (int p = 0; p < posCartosCurrent.length; p++) {
                    // Same test as the counting pass, so sec has room for the nbr entries.
                    if (isNewSecondary(ref, posCartosCurrent[p][1], inter)) {
                        sec[i++] = ref = posCartosCurrent[p][1];
                    }
                }

                varSecondaryTableBase.setValues(sec);
            }
        }
    }

    /**
     * A new secondary value starts a sub-table when it differs from the last one kept by more than
     * inter relative, e.g. ref 100.0 and 100.2 gives 0.002 > 0.001; when ref is 0 the test is
     * absolute instead.
     */
    private static boolean isNewSecondary(double ref, double v, double inter) {
        return Math.abs((ref - v) / (ref != 0 ? ref : 1)) > inter;
    }

    /**
     * Writes the per-position view variables before the view formulas run. The frame variables
     * come from cadreBase, and the position variables from a copy of row u with the primary offset
     * added.
     */
    protected void setPositionToVariableView(int u, int cadreValid, float[][] posCartosCurrent, PolyCadre2D cadreBase,
            float offsetCartoPrimary) {
        float[] pos = posCartosCurrent[u].clone();
        // Example: row [120.0, 5.0] with offset 2.5 sets PrimaryAxisCurrent to 122.5 and
        // SecondaryAxisCurrent to 5.0, leaving the cached positions untouched.
        pos[0] += offsetCartoPrimary;

        varNumView.setValue(u);
        varNbrView.setValue(posCartosCurrent.length);
        varNumViewValid.setValue(cadreValid);

        varWidthBase.setValue(cadreBase.getWidth());
        varHeightBase.setValue(cadreBase.getHeight());
        varTopBase.setValue(cadreBase.getTop());
        varBottomBase.setValue(cadreBase.getBottom());
        varLeftBase.setValue(cadreBase.getLeft());
        varRightBase.setValue(cadreBase.getRight());

        if (pos.length > 0) {
            varPrimaryCurrentView.setValue(pos[0]);
        }

        if (pos.length > 1) {
            varSecondaryCurrentView.setValue(pos[1]);
        }

    }

    /**
     * @return false/true(total file sequential)
     */
    protected boolean isFullTirSeq() {
        // Passed to the ThreadCumuleur position queries; this class always asks for the whole
        // sequential file.
        return true;
    }

    /**
     * @return true if the data reference is a multi salvo one
     */
    public boolean isIntegral() {
        // A data key containing "MultiSalvo" makes getRaster use the multi-source cache size as
        // the maximum resolution.
        return refDataExterne.indexOf("MultiSalvo") != -1;
    }

    /**
     * Only raises the flag; getAreaTotal decides whether the reset is allowed.
     */
    protected void clearAreaTotal() {
        debugId.Info().use(this);
        areaTotalCacheResetId = true;
    }

    /**
     * Computes the area covered by all projected views: the positions of the current index are
     * fetched and cached, the view formulas run for each position and sub-client, and the frames
     * of enabled views are unioned. The result is cached and returned as a copy.
     */
    protected synchronized IntervalND getAreaTotal() {
        IntervalND areaBase = null;
        MonitorDebugEvent start = null;

        // Dropping the cached total is refused while a cumul runs inside, so the running cumul
        // keeps a stable area.
        if (areaTotalCacheResetId) {
            start = debugId.Start().use(this);
            if (!statusCumulId.isCumulRunningInside()) {
                areaTotalCacheDataId = null;
                areaTotalCacheResetId = false;
                debugId.Info("reset").use(this);
            } else {
                debugId.Warning("reset not possible").use(this);
            }
        }
        // Recomputes only when nothing is cached, either after an allowed reset or because an
        // earlier attempt stored nothing.
        if (areaTotalCacheDataId == null) {
            IntervalND areaTrig = getAreaFull();

            if (areaBase == null) {
                areaBase = getAreaBase();
            }

            // During acquisition the base area is returned without caching, so a real total is
            // computed once acquisition ends.
            if (getEnAcquisition()) {
                return IntervalNDTools.cloned(areaBase);
            }

            // Recomputing while a cumul runs is only logged as an error; the calculation still
            // proceeds.
            if (statusCumulId.isCumulRunningInside()) {
                if (start == null) {
                    start = debugId.Start().use(this);
                }
                debugId.Error("recalcul during cumul").startBy(start);
            }

            // Run formulas are evaluated first so run variables are current for the view formulas
            // below.
            caculEquationRun();

            PolyCadre2D cadreBase = PolyCadre2D.getCadre(areaBase);

            boolean runFocusInc = runFocusForOneIncrement.get();

            int indexBitmap = getCurrentIndexBitmap();

            try {
                // Reuses positions cached for this index; otherwise fetches either the current
                // increment's positions or all positions and caches them.
                float[][] posCartosCurrent = getPositionsAxis(indexBitmap);
                if (posCartosCurrent == null) {
                    if (runFocusInc) {
                        posCartosCurrent = ThreadCumuleur.getIncPositionCarto(this, sourceUS, areaTrig, isFullTirSeq());
                    } else {
                        posCartosCurrent = ThreadCumuleur.getAllPositionCarto(this, sourceUS, areaTrig, isFullTirSeq());
                    }
                    setPositionsAxis(indexBitmap, posCartosCurrent);
                }
                // Without positions the base area is returned but not cached, so the next call
                // tries again.
                if (posCartosCurrent == null) {
                    return areaBase;
                }

				if (start == null) {
					start = debugId.Start().use(this);
				}

                int cadreValid = 0;
                PolyCadre2D cadreTotal = null;

                // Offsets are read once, then each position is evaluated once per sub-client with
                // that sub-client's offset.
                float[] offsetPrimarys = new float[bscanId.getSubClientPlugingLength()];
                for (int c = 0; c < bscanId.getSubClientPlugingLength(); c++) {
                    offsetPrimarys[c] = (float) bscanId.getPrimaryOffset(c);
                }
                // cadreValid counts the views accepted so far, so numViewValid lets a formula
                // depend on how many views are already drawn.
                for (int u = 0; u < posCartosCurrent.length; u++) {
                    for (int c = 0; c < bscanId.getSubClientPlugingLength(); c++) {
                        setPositionToVariableView(u, cadreValid, posCartosCurrent, cadreBase, offsetPrimarys[c]);

                        for (Formule e : listEquationView) {
                            e.Calculate();
                        }

                        // The enable formula's validity decides whether the view counts; rejected
                        // views add nothing to the area.
                        if (equViewEnableDrawing.getValid()) {
                            cadreValid++;

                            // The frame is built around the gravity point of the base area, its
                            // origin moved to the offset results, and each corner turned by the
                            // rotation result (degrees according to its help text).
                            PolyCadre2D cadreProj = PolyCadre2D.getCadre(areaBase, new double[] {
                                    equViewGravityX.getResult(), equViewGravityY.getResult() });
                            cadreProj.Origine[0] = equViewOffsetX.getResult();
                            cadreProj.Origine[1] = equViewOffsetY.getResult();

                            for (int p = 0; p < cadreProj.Points.length; p++) {
                                cadreProj.Points[p] = GraphicTools.Rotate(equViewRotateZ.getResult(),
                                        cadreProj.Points[p]);
                            }

                            if (cadreTotal == null) {
                                cadreTotal = cadreProj.clone();
                            } else {
                                cadreTotal.Union(cadreProj);
                            }
                        }
                    }
                }

                // If no view was enabled, the total falls back to the base area.
                if (cadreTotal == null) {
                    areaTotalCacheDataId = IntervalNDTools.cloned(areaBase);
                } else {
                    // Converts the union of frames back to an interval, using a fresh base area as
                    // reference.
                    areaTotalCacheDataId = PolyCadre2D.getIntervalND(cadreTotal, getAreaBase());
                }

            } catch (Exception ex) {
                // Any failure is logged and the base area returned without caching; the finally
                // block still closes the debug event.
                debugId.exception(ex).startBy(start);
                return areaBase;
            } finally {
                if (start != null) {
                    debugId.Stop(start);
                }
            }
        }
        return IntervalNDTools.cloned(areaTotalCacheDataId);
    }

    /**
     * Returns null when the source manager throws AppliException; getRaster starts a cumul only
     * with a non-null accessor.
     */
    protected AcqAccessor getAccessor() {
        try {
            return sm.getAcqAccessor();
        } catch (AppliException e) {
            MonitorException.inspect(e);
        }
        return null;
    }

    @Override
    protected boolean getEnAcquisition() {
        boolean a = super.getEnAcquisition();
        return a;
    }

    /**
     * During acquisition the delegate's live bounds are used, since getAreaTotal returns only the
     * base area then.
     */
    @Override
    public double[] getMins() {
        if (getEnAcquisition()) {
            return bscanId.getMins();
        }
        return getAreaTotal().getMins();
    }

    @Override
    public double[] getMaxs() {
        if (getEnAcquisition()) {
            return bscanId.getMaxs();
        }
        return getAreaTotal().getMaxs();
    }

    /**
     * Forwarded to the delegate only outside acquisition.
     */
    @Override
    public void dataChanged(FifoOutDesc outDesc) {
        if (getEnAcquisition()) {
            return;
        }
        bscanId.dataChanged(outDesc);
    }

    /**
     * Stops the local cumul before cancelling the delegate's reading.
     */
    @Override
    public void cancelDataReading() {
        debugId.Info().use(this);
        statusCumulId.StopCumul();
        bscanId.cancelDataReading();
    }

    /**
     * Ignored during acquisition; otherwise raises the redraw request, then notifies the delegate
     * and then this model's listeners.
     */
    @Override
    public void fireTableDataChanged() {
        if (getEnAcquisition()) {
            return;
        }
        debugId.Info().use(this);
        drawRequest.setRequest(true);
        bscanId.fireTableDataChanged();
        super.fireTableDataChanged();
    }

    @Override
    public void fireTableStructureChanged() {
        MonitorDebugEvent start = debugId.Info().use(this).color(Color.red, Color.green);
        if (getEnAcquisition()) {
            return;
        }
        drawRequest.setRequest(true);
        bscanId.fireTableStructureChanged();
        super.fireTableStructureChanged();
        debugId.Stop(start);
    }

    /**
     * Stops the cumul first so the thread cannot publish into the cleared state, then drops the
     * cache files under this prefix, the positions, both images, both area caches and the current
     * raster, and asks statusCumulId for a new image.
     */
    @Override
    public void clearRaster() {
        debugId.Info().use(this);
        statusCumulId.StopCumul();
        cacheId.ResetAll(getNamePath(), refFileExterne);
        resetPositionsAxis();
        setImagePreView(null);
        setImageView(null);
        clearAreaBase();
        clearAreaTotal();
        statusCumulId.newImageWanted();

        setRasterCurrent((short[][]) null);
    }

    /**
     * Reacts to only two kinds of property changes: a wave-type change, and a change of yCour
     * while the cumul is focused on one increment. All other properties return at once.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean clearRaster = false;
        boolean clearView = false;
        boolean stopCumul = false;
        boolean doFireDraw = false;

        String propertyName = evt.getPropertyName();

        // A wave-type change stops the cumul, drops the view and redraws; it also clears
        // everything when that wave type is not part of the file name.
        if (propertyName.equals("typeOndeLongitudinal") || propertyName.equals("typeOndeRebond")) {
            stopCumul = true;
            clearView = true;
            doFireDraw = true;

            // If the changed wave type is not part of the cache file name, old stored images would match
            // the new wave type, so everything is cleared; otherwise only the view is dropped.
            if (propertyName.equals("typeOndeLongitudinal") ? !buildName.useWaveTransvereForBuildName
                    : !buildName.useWaveBounceForBuildName) {
                clearRaster = true;
            }
        } else if (propertyName.equals("yCour")) {
            if (runFocusForOneIncrement.get()) {
                int idx = getCurrentIndexBitmap();
                int index = statusCumulId.getConfig().indexBitmap;
                if (index != idx) {
                    stopCumul = true;
                    clearView = true;

                    doFireDraw = true;
                }
            }
        } else {
            return;
        }

        // clearRaster already stops the cumul and drops both images, so the lighter steps apply
        // only when it is not called.
        if (clearRaster || doFireDraw) {
            debugId.Info(propertyName).use(this);

            if (clearRaster) {
                clearRaster();
            } else {
                if (stopCumul) {
                    statusCumulId.StopCumul();
                }
                if (clearView) {
                    setImagePreView(null);
                    setImageView(null);
                }
            }
            if (doFireDraw) {
                fireTableDataChanged();
            }
        }
    }

    /**
     * Start acquisition
     */
    @Override
    public void ModelStartAcqui() {
        // Stops the cumul and drops images before acquisition begins. It calls
        // super.doFireDataChanged instead of this class's fireTableDataChanged, which returns
        // early while getEnAcquisition is true.
        debugId.Info().use(this);
        statusCumulId.StopCumul();
        super.ModelStartAcqui();
        bscanId.ModelStartAcqui();
        setImagePreView(null);
        setImageView(null);
        super.doFireDataChanged();
    }

    /**
     * End acquisition
     */
    @Override
    public void ModelEndAcqui() {
        // Clears all cumul state once acquisition ends, since the data have changed.
        debugId.Info().use(this);
        super.ModelEndAcqui();
        bscanId.ModelEndAcqui();
        clearRaster();

        // The structure change runs through ToolThread.runNowOrLater rather than inline in this
        // method.
        ToolThread.runNowOrLater(new Runnable() {
            @Override
            public void run() {
                fireTableStructureChanged();
            }
        });
    }

    /**
     * Open new source
     */
    @Override
    public void ModelOpened() {
        // Resets the area caches, then loads the default setting and selects its model file, so
        // the cache lookup below uses the right setting.
        debugId.Info().use(this);
        clearAreaBase();
        clearAreaTotal();

        // getSettingDefault may return a setting that has not been applied to the formulas; it is
        // used here only as the cache key and for its model file name.
        SettingCumul setRef = getSettingDefault();
        if (setRef != null && setRef.getNameFileModel() != null) {
            getSelectorModel().setSelectionFullFire(setRef.getNameFileModel());
        }

        int indexBitmap = getCurrentIndexBitmap();
        // When no cached image matches this index, setting and file name, everything is cleared
        // and a structure change is scheduled to start a new cumul.
        if (!cacheId.foundAndRead(indexBitmap, setRef, getNameFile(indexBitmap))) {
            clearRaster();
            ToolThread.tryRunLater(new Runnable() {
                @Override
                public void run() {
                    fireTableStructureChanged();
                }
            });
        }

    }

    @Override
    public void ModelClosing() {
        // Stops the cumul before destroying the cache it could write to.
        debugId.Info().use(this);
        hideConfiguration();
        panelListEquations = null;

        statusCumulId.StopCumul();
        cacheId.destroy();
    }

    /**
     * Protected hooks that forward each cumul step to a given delegate, so a subclass can
     * intercept the calls that the background thread makes with its cloned delegate.
     */
    protected void stopAnyJob(ITableModelCumulPluging bscanJob) {
        bscanJob.stopAnyJob();
    }

    /**
     * Fetches the amplitudes for one position, with the offset already applied.
     */
    protected short[][] getDataForCumul(ITableModelCumulPluging bscanJob, IntervalND area, int[] resol,
            TransformerND t, float[] posCartoWithOffset) throws AppliException {
        short[][] r = bscanJob.getDataForCumul(area, resol, t, posCartoWithOffset);
        return r;
    }

    protected short[][] getDataForCumul(ITableModelCumulPluging bscanJob, IntervalND area, int[] resol,
            TransformerND t, float[] posCartoWithOffset, int indexSubClient) throws AppliException {
        short[][] r = bscanJob.getDataForCumul(area, resol, t, posCartoWithOffset, indexSubClient);
        return r;
    }

    /**
     * Turns the accumulated amplitudes into pixels of tabPixel; the variant with an index works
     * per sub-client.
     */
    protected short[][] fillPixelForCumul(ITableModelCumulPluging bscanJob, short[][] tabPixel, short[][] tabAmplitude,
            int indexSubClient) {
        short[][] r = bscanJob.fillPixelForCumul(tabPixel, tabAmplitude, indexSubClient);
        return r;
    }

    protected short[][] fillPixelForCumul(ITableModelCumulPluging bscanJob, short[][] tabPixel, short[][] tabAmplitude) {
        short[][] r = bscanJob.fillPixelForCumul(tabPixel, tabAmplitude);
        return r;
    }

    /**
     * The delegate is told its data changed before its raster is read, so it renders afresh for
     * the new position.
     */
    protected short[][] getRasterForCumul(ITableModelCumulPluging bscanJob, IntervalND area, int[] resol,
            TransformerND t, float[] posCartoWithOffset) throws AppliException {
        bscanJob.fireTableDataChanged();
        short[][] r = bscanJob.getRasterForCumul(area, resol, t, posCartoWithOffset);
        return r;
    }

    protected short[][] getRasterForCumul(ITableModelCumulPluging bscanJob, IntervalND area, int[] resol,
            TransformerND t, float[] posCartoWithOffset, int indexSubClient) throws AppliException {
        bscanJob.fireTableDataChanged();
        short[][] r = bscanJob.getRasterForCumul(area, resol, t, posCartoWithOffset, indexSubClient);
        return r;
    }

    /**
     * @return area boolean completed
     */
    protected synchronized boolean calculCumul(Cumuleur.ConfigCumul cfg, int indexBitmap, SettingCumul set, String file,
            IntervalND areaSelectNoUsed, int[] resolSelectNoUsed) {
        // Fills cfg for a new cumul and returns true only when positions are known. The resolution
        // follows the selection's millimetres per pixel. Example: a selection of 0 to 200 mm at
        // 400 pixels gives 0.5 mm per pixel, so a 100 mm base is 200 pixels and a 300 mm total 600
        // pixels.
        final int nbDim = 2;
        cfg.calculed = false;
        cfg.calculing = true;
        cfg.error = false;
        cfg.errorText = "";

        try {
            double[] millimetreByPixel = new double[nbDim];

            // The total area is recomputed before use, unless a running cumul blocks the reset.
            clearAreaTotal();

            cfg.indexBitmap = indexBitmap;
            cfg.settingCurrent = set;
            cfg.nameFile = file;
            cfg.rafaleMemo = sourceUS.getNumRafale();
            cfg.areaTrig = getAreaFull();
            cfg.areaBase = getAreaBase();
            cfg.areaSelectNoUsed = IntervalNDTools.cloned(areaSelectNoUsed);
            // getAreaTotal also fills the position cache for the current index, which is read at
            // the end of this method.
            cfg.areaTotal = IntervalNDTools.cloned(getAreaTotal());
            cfg.resolBase = new int[nbDim];
            cfg.resolSelectNoUsed = resolSelectNoUsed.clone();
            cfg.resolTotal = new int[nbDim];
            // Data-level cumul requires the delegate's support, and the loop below also rejects it
            // when total and base widths differ by more than 0.001 mm.
            cfg.cumulOnData = bscanId.isDataForCumulEnable(); /* voir bscanId */

            // The resolution arrays are still zero here, so only the width test can turn
            // data-level cumul off.
            for (int i = 0; i < nbDim; i++) {
                double dRes = cfg.resolTotal[i] - cfg.resolBase[i];
                double dTotal = cfg.areaTotal.getMaxs()[i] - cfg.areaTotal.getMins()[i];
                double dBase = cfg.areaBase.getMaxs()[i] - cfg.areaBase.getMins()[i];
                double dt = Math.abs(dTotal - dBase);

                if (dRes != 0) {
                    cfg.cumulOnData = false; /* resolution donnees différent */
                }

                if (dt > 0.001) {
                    cfg.cumulOnData = false; /* taille interval en mm diff */
                }
            }

            // Millimetres per pixel are taken from the selection, not from the cumul, so base and
            // total share one scale.
            for (int i = 0; i < nbDim; i++) // utilisation de la graduation du select au lieu du cumul
            {
                millimetreByPixel[i] = (cfg.areaSelectNoUsed.getMaxs(i) - cfg.areaSelectNoUsed.getMins(i))
                        / cfg.resolSelectNoUsed[i];
            }
            double ratioXY = millimetreByPixel[1] / millimetreByPixel[0]; /* y/x */

            // The casts truncate. A total smaller than the selection's resolution is raised to it,
            // so the image is never smaller than requested.
            for (int i = 0; i < nbDim; i++) {
                cfg.resolBase[i] = (int) ((cfg.areaBase.getMaxs(i) - cfg.areaBase.getMins(i)) / millimetreByPixel[i]);

                cfg.resolTotal[i] = (int) ((cfg.areaTotal.getMaxs(i) - cfg.areaTotal.getMins(i)) / millimetreByPixel[i]);

                // Example: a total of 150 mm at 0.5 mm per pixel gives 300 pixels, which a
                // 400-pixel selection raises to 400.
                if (cfg.resolTotal[i] < cfg.resolSelectNoUsed[i]) {
                    cfg.resolTotal[i] = cfg.resolSelectNoUsed[i];
                }
            }

            // The total's maximum is moved to min + pixels × scale. Example: a total of 0 to 300.3
            // mm at 0.5 mm per pixel has 600 pixels, so the maximum becomes 300.0.
            for (int i = 0; i < nbDim; i++) {
                ((IntervalNDImpl) cfg.areaTotal).setMaxsAt(
                        (cfg.areaTotal.getMins(i) + cfg.resolTotal[i] * millimetreByPixel[i]), i);
            }

            // No cached positions for this index means nothing to combine; an error text is set
            // for getRaster to report.
            cfg.posCartosCurrent = getPositionsAxis(cfg.indexBitmap);
            if (cfg.posCartosCurrent == null) {
                cfg.error = true;
                cfg.errorText = "no acquistion in this area";
                return false;
            }

            cfg.calculed = true;
            cfg.calculing = false;
        } catch (Exception e) // toute erreur
        {
            MonitorException.inspect(e);
        }
        return cfg.calculed;
    }

    /**
     * Publishes the partial bitmap produced by a running cumul and triggers a redraw; a thread in
     * error publishes nothing.
     */
    private class ReadPreviewRunnable implements Runnable {
        ThreadCumuleur threadWork;

        public ReadPreviewRunnable(ThreadCumuleur thWork) {
            threadWork = thWork;
        }

        @Override
        public void run() {
            // The preview getter ignores the bitmap if a final view already exists or its index no
            // longer matches.
            if (!threadWork.isError()) {
                GraphicBitmapDimensionIndexed bitmap = (GraphicBitmapDimensionIndexed) statusCumulId
                        .getPreResultCumul();
                if (bitmap != null) {
                    setImagePreView(bitmap);
                    fireTableDataChanged();
                }
            }
        }
    }

    /**
     * Runs when the cumul thread ends and turns its result into the final view, storing it in the
     * disk cache when still valid.
     */
    private class ReadEndRunnable implements Runnable {
        ThreadCumuleur threadWork;

        public ReadEndRunnable(ThreadCumuleur thWork) {
            threadWork = thWork;
        }

        @Override
        public void run() {
            MonitorDebugEvent start = debugId.Start();
            setImagePreView(null);
            // On a thread error, the cumul is stopped if statusCumulId also reports an error, the
            // view is dropped and a redraw is requested so getRaster can report the failure.
            if (threadWork.isError()) {
                if (statusCumulId.isCumulError()) {
                    statusCumulId.StopCumul();
                }
                setImageView(null);
                fireTableDataChanged();
                debugId.Error().startBy(start);
                return;
            }

            // The bitmap is taken only when EndCumul accepts the end; otherwise control falls to
            // newImageWanted below.
            if (statusCumulId.EndCumul()) {
                GraphicBitmapDimensionIndexed bitmap = (GraphicBitmapDimensionIndexed) statusCumulId.getResultCumul();
                statusCumulId.FinishCumul();
                if (bitmap != null) {
                    Cumuleur.ConfigCumul cfg = threadWork.getConfig();
                    setImageView(bitmap);
                    /*
                     * - Resultats cumul ok - Cumul pas effacer - Debut cumul
                     * identique - Fin calcul cumul identique - Cumulable
                     * enregistrer si besoin pour une autre session
                     */
                    String nameNow = getNameFile(cfg.indexBitmap);
                    // The image is shown either way, but it is cached only if the file name and
                    // setting are unchanged since the cumul started, so a stale image is never
                    // stored under new settings.
                    if (nameNow == null || !nameNow.equals(cfg.nameFile)) {
                        debugId.Error("bad name (changed) in test cache").startBy(start).param(cfg.nameFile);
                    } else if (!cfg.settingCurrent.isEqual(getSetting())) {
                        debugId.Error("bad setting (changed) in test cache").startBy(start);
                    } else if (cacheId.Set(cfg.indexBitmap, cfg.settingCurrent, cfg.nameFile, bitmap.getIntervalND(),
                            bitmap.getResolution(), bitmap.getRaster())) {
                    }
                    fireTableDataChanged();
                    debugId.Stop(start, "recup ok");
                    return;
                }
            }
            // No usable result: the view is dropped and a new image is requested.
            statusCumulId.newImageWanted();
            setImageView(null);
            debugId.Error().startBy(start);
        }
    }

    /**
     * Returns the cached image resampled to area and resol when the cache matches this index, the
     * current setting and the file name. An entry that matches but yields no raster is reset, so
     * it is not tried again.
     */
    public short[][] getImageByCache(IntervalND area, int[] resol, int idxBitmap) {
        String file = getNameFile(idxBitmap);
        SettingCumul setRef = getSetting();

        if (cacheId.foundAndRead(idxBitmap, setRef, file)) {
            short[][] tabPixel = cacheId.getRaster(area, resol, null);
            if (tabPixel != null) {
                debugId.Info("return cache").use(this);
                return tabPixel;
            }
            debugId.Error("cache [" + String.valueOf(idxBitmap) + "]").use(this);
            cacheId.Reset(file);
        }
        return (short[][]) null;
    }

    /**
     * Raw raster of the currently loaded cache entry, without resampling.
     */
    public short[][] getImageByCache() {
        return cacheId.getRaster();
    }

    /**
     * cumul multiple input proxy
     * 
     */
    @Override
    public Object getRaster(IntervalND area, int[] resol, TransformerND t) {
        // No image is available during acquisition; the message is thrown for the view to display.
        if (getEnAcquisition()) {
            throw new AppliRuntimeException(res.getString("imageNotAvailable"));
        }
        MonitorDebugEvent start = debugId.Start().use(this);

        short[][] tab = (short[][]) null;
        short valueDefault = 1;

        // Lookup order: disk cache, final view, preview, running cumul, and finally the start of a
        // new cumul.
        int idxBitmap = getCurrentIndexBitmap();
        String fileCache = getNameFile(idxBitmap);
        /**
         * explorateur de cache
         */
        tab = getImageByCache(area, resol, idxBitmap);
        // Records the served index, so a yCour change to the same row does not stop anything.
        if (tab != null) {
            statusCumulId.getConfig().indexBitmap = idxBitmap;
            debugId.Stop(start, "return cache");
            drawRequest.requestPerformed();
            return setRasterCurrent(tab);
        }
        /**
         * memorie
         */
        tab = getImageView(area, resol, idxBitmap);
        // A final view counts as a completed draw; the preview below does not acknowledge the
        // request, so redrawing continues.
        if (tab != null) {
            debugId.Stop(start, "return view");
            drawRequest.requestPerformed();
            return setRasterCurrent(tab);
        }
        /**
         * preview
         */
        tab = getImagePreView(area, resol, idxBitmap);
        // A preview is returned without being recorded as the current raster.
        if (tab != null) {
            debugId.Stop(start, "return pre-view");
            return tab;
        }

        /**
         * cumul en cour
         */
        if (statusCumulId.isCumulRunning()) {
            // A running cumul without an error is reported as "imageProcessing"; an erroneous one
            // is cleared and reported as failed.
            if (!statusCumulId.isCumulError()) {
                throw new AppliRuntimeException(res.getString("imageProcessing"));
            }
            debugId.Error("stop cumul").startBy(start);
            statusCumulId.StopCumul();
            cacheId.Reset(fileCache);
            setImagePreView(null);
            setImageView(null);

            setRasterCurrent((short[][]) null);
            // -2 matches no real index, so the next yCour event with focus on one increment treats
            // the row as changed.
            statusCumulId.getConfig().indexBitmap = -2;

            throw new AppliRuntimeException(
                    res.getString("error during the combination of image, the final image is not available !."));
        }

        /**
         * lancement du cumul
         */
        if (getAccessor() != null) {
            // Starts only when the accessor exists and statusCumulId accepts a forced start for
            // this area and index.
            if (statusCumulId.StartCumulForced(area, resol, idxBitmap)) {
                int maxResolX = 100;
                int maxResolY = 100;
                // The cache option's height sets the X resolution and its width the Y resolution.
                if (isIntegral()) {
                    maxResolX = cacheOption.sizeMultiSource.getHeight();
                    maxResolY = cacheOption.sizeMultiSource.getWidth();
                } else {
                    maxResolX = cacheOption.sizeMonoSource.getHeight();
                    maxResolY = cacheOption.sizeMonoSource.getWidth();
                }
                boolean calculOk = false;
                ThreadCumuleur thCumul;

                // Any old cache file and images for this name are dropped before a fresh cumul.
                cacheId.Reset(fileCache);
                setImagePreView(null);
                setImageView(null);
                setRasterCurrent((short[][]) null);

                // calculCumul works on a clone of the config with a cloned setting, the current
                // total area and the maximum resolution; the config is kept only on success.
                Cumuleur.ConfigCumul cfg = statusCumulId.getConfig().clone();
                calculOk = calculCumul(cfg, idxBitmap, getSetting().clone(), fileCache, getAreaTotal(), new int[] {
                        maxResolX, maxResolY });
                if (calculOk) {
                    statusCumulId.setConfig(cfg);
                    // The thread gets its own clone of the delegate and of the config, so the UI
                    // side can keep using bscanId while the cumul runs.
                    ITableModelCumulPluging bscan = bscanId.clone();
                    thCumul = new BscanThreadCumuleur(GraphicCumuleur.TypeCumulAction.MaximumAbsSigned, cfg.clone(),
                            bscan);

                    thCumul.tableModelMemo = tableModelSourceEx;
                    thCumul.sourceManagerMemo = sm;
                    drawRequest.setRequest(true);
                    statusCumulId.StartCumul(thCumul);
                    // Starting a cumul also ends with "imageProcessing"; the image arrives later
                    // through ReadEndRunnable.
                    throw new AppliRuntimeException(res.getString("imageProcessing"));
                }
                statusCumulId.StopCumul();
                String txt = "error, start calculing impossible !";
                txt += " <" + cfg.errorText + ">";
                debugId.Error(txt);

                throw new AppliRuntimeException(txt);
            }
        }
        // Without an accessor, or when the forced start is refused, a blank raster filled with 1
        // is returned.
        return TableTools.getNewTableRectangular(resol[0], resol[1], valueDefault);
    }

    /**
     * Background job that walks the cached positions and merges one image with the delegate clone
     * bscanJob, choosing data-level or image-level merging in runCumul.
     */
    private class BscanThreadCumuleur extends ThreadCumuleur {
        final int nbDim = 2;
        ITableModelCumulPluging bscanJob;

        /**
         * @param type
         * @param cfg
         * @param bscan
         */
        public BscanThreadCumuleur(GraphicCumuleur.TypeCumulAction type, Cumuleur.ConfigCumul cfg,
                ITableModelCumulPluging bscan) {
            super(type, cfg);
            bscanJob = bscan;
        }

        @Override
        public void run() {
            // The base run loop reports the end and previews through the two runnables.
            doRunCumul(statusCumulId, new ReadEndRunnable(this), new ReadPreviewRunnable(this));
        }

        @Override
        public void StopJob() {
            // Stops the delegate's work before the base class stops the thread.
            stopAnyJob(bscanJob);
            super.StopJob();
        }

        /**
         * @return area boolean completed
         */
        protected boolean runCumulDataOne(Cumuleur statusCumul, Cumuleur.ConfigCumul cfg, float[][] posCartosCurrent,
                Runnable preView) throws Exception {
            // Data-level merge for one sub-client: amplitudes for each enabled position are
            // accumulated, then converted to pixels once at the end. The first enabled position's
            // raster becomes the preview.
            int imageValidCount = 0;
            float pos[] = null;
            short[][] tab1 = (short[][]) null;
            float offsetCartoPrimary = (float) bscanJob.getPrimaryOffset(0);

            // Base, total and resolutions are all replaced by the selection, so the amplitudes and
            // the result share one grid.
            cfg.areaBase = IntervalNDTools.cloned(cfg.areaSelectNoUsed);
            cfg.areaTotal = IntervalNDTools.cloned(cfg.areaSelectNoUsed);
            cfg.resolBase = cfg.resolSelectNoUsed.clone();
            cfg.resolTotal = cfg.resolSelectNoUsed.clone();

            PolyCadre2D cadreBase = PolyCadre2D.getCadre(cfg.areaBase);
            short[][] tabPixelTotal = new short[cfg.resolTotal[0]][cfg.resolTotal[1]];

            startCumul();

            for (int u = 0; u < posCartosCurrent.length; u++) {
                updateTime(u, posCartosCurrent.length, 100);
                if (isStopWanted()) {
                    return false;
                }

                // pos is cloned from the first row; after that only its primary coordinate is
                // overwritten for each row, then the offset is added.
                if (pos == null) {
                    pos = posCartosCurrent[u].clone();
                } else {
                    pos[0] = posCartosCurrent[u][0];
                }
                pos[0] += offsetCartoPrimary;

                setPositionToVariableView(u, imageValidCount, posCartosCurrent, cadreBase, offsetCartoPrimary);
                for (Formule e : listEquationView) {
                    e.Calculate();
                }

                if (equViewEnableDrawing.getValid()) {
                    // Only the first enabled position produces a raster for the preview.
                    if (tab1 == null) {
                        tab1 = getRasterForCumul(bscanJob, cfg.areaBase, cfg.resolBase, cfg.transMemo, pos);
                        if (preView != null) {
                            statusCumul.setPreResultCumul(new GraphicBitmapDimensionIndexed(cfg.areaBase, tab1,
                                    cfg.indexBitmap));
                            ToolThread.tryRunLater(preView);
                        }
                    }
                    // Positions for which the delegate returns no amplitudes are not counted as
                    // valid.
                    short[][] amps = getDataForCumul(bscanJob, cfg.areaBase, cfg.resolBase, cfg.transMemo, pos);
                    if (amps != null) {
                        imageValidCount++;
                        addData(amps);
                    }
                }
            }

            finishCumul();
            if (imageValidCount > 0) {
                // With no valid amplitudes, the result stays an all-zero raster of the total
                // resolution.
                tabPixelTotal = fillPixelForCumul(bscanJob, tabPixelTotal, getDataFinal());
            }

            statusCumul.setResultCumul(new GraphicBitmapDimensionIndexed(cfg.areaTotal, tabPixelTotal, cfg.indexBitmap));

            // A partial result is still returned as success; the mismatch is only logged.
            if (imageValidCount != posCartosCurrent.length) {
                String inf = String.format("image valided: %d, position carto: %d", imageValidCount,
                        posCartosCurrent.length);
                debugId.Warning(inf);
            }
            return true;
        }

        /**
         * @return
         * @throws Exception
         */
        protected boolean runCumulDataMulti(Cumuleur statusCumul, Cumuleur.ConfigCumul cfg, float[][] posCartosCurrent,
                Runnable preView) throws Exception {
            // Data-level merge over several sub-clients: each enabled sub-client accumulates its
            // own amplitudes, its pixels are filled at the end, and GraphicCumuleur combines the
            // sub-client images.
            float pos[] = null;
            int imageValidCount = 0;

            int nbrSubClient = bscanId.getSubClientPlugingLength();

            cfg.areaBase = IntervalNDTools.cloned(cfg.areaSelectNoUsed);
            cfg.areaTotal = IntervalNDTools.cloned(cfg.areaSelectNoUsed);
            cfg.resolBase = cfg.resolSelectNoUsed.clone();
            cfg.resolTotal = cfg.resolSelectNoUsed.clone();

            // Prepares the base cumulator for nbrSubClient channels before addData(amps, c) and
            // getDataFinal(c) are used.
            setMultiCumul(nbrSubClient);

            short[][][] tabSpeudoImage = new short[nbrSubClient][][];
            short[][][] tabClientImage = new short[nbrSubClient][][];
            float[] offsetPrimarys = new float[nbrSubClient];
            boolean[] enableSubClient = new boolean[nbrSubClient];

            for (int c = 0; c < nbrSubClient; c++) {
                // Disabled sub-clients get no offset and no image and are skipped in both loops.
                if (enableSubClient[c] = bscanId.getEnable(c)) {
                    offsetPrimarys[c] = (float) bscanId.getPrimaryOffset(c);
                    tabClientImage[c] = new short[cfg.resolBase[0]][cfg.resolBase[1]];
                }
            }

            RepartitionBscan rb = new RepartitionBscan(nbrSubClient);
            GraphicCumuleur gc = null;
            // Sub-client images are combined with the signed maximum-absolute US amplitude rule,
            // on a grid of the total resolution filled with defaultValue.
            gc = GraphicCumuleur.GraphicCumuleurFactory(GraphicCumuleur.TypeCumulAction.MaximumAbsSignedUsAmplitude);

            rb.calculBscans02(cfg.areaBase, cfg.resolBase);
            gc.setSizeCumul(cfg.resolTotal[0], cfg.resolTotal[1], defaultValue);

            PolyCadre2D cadreBase = PolyCadre2D.getCadre(cfg.areaBase);

            startCumul();
            for (int u = 0; u < posCartosCurrent.length; u++) {
                updateTime(u, posCartosCurrent.length, 100);
                if (isStopWanted()) {
                    return false;
                }
                // une position ne compte qu'une fois, quel que soit le nombre de sous-clients
                int imageValidInc = 1;

                // Example: if all three sub-clients return amplitudes at position u,
                // imageValidCount still grows by one.
                for (int c = 0; c < nbrSubClient; c++) {
                    if (enableSubClient[c]) {
                        if (pos == null) {
                            pos = posCartosCurrent[u].clone();
                        } else {
                            pos[0] = posCartosCurrent[u][0];
                        }
                        pos[0] += offsetPrimarys[c];

                        setPositionToVariableView(u, imageValidCount, posCartosCurrent, cadreBase, offsetPrimarys[c]);
                        for (Formule e : listEquationView) {
                            e.Calculate();
                        }

                        if (equViewEnableDrawing.getValid()) {
                            if (tabSpeudoImage[c] == null) {
                                bscanJob.fireTableStructureChanged();
                                tabSpeudoImage[c] = getRasterForCumul(bscanJob, cfg.areaBase, cfg.resolBase,
                                        cfg.transMemo, pos, c);
                            }
                            short[][] amps = getDataForCumul(bscanJob, cfg.areaBase, cfg.resolBase, cfg.transMemo, pos,
                                    c);
                            if (amps != null) {
                                // After the first success at this position, the increment drops to
                                // 0.
                                imageValidCount += imageValidInc;
                                imageValidInc = 0;

                                addData(amps, c);
                            }
                        }
                    }
                }
            }

            finishCumul();
            if (imageValidCount > 0) {
                // Each enabled sub-client's amplitudes are turned into its own image, which is
                // then added to the combined grid at its offset from RepartitionBscan.
                for (int c = 0; c < nbrSubClient; c++) {
                    if (enableSubClient[c]) {
                        tabClientImage[c] = fillPixelForCumul(bscanJob, tabClientImage[c], getDataFinal(c), c);

                        gc.addData(tabClientImage[c], rb.offsetBscan[c][0], rb.offsetBscan[c][1]);
                    }

                }
            }

            // The combined result is published even when no position was valid; it then holds the
            // cumulator's initial content.
            statusCumul.setResultCumul(new GraphicBitmapDimensionIndexed(cfg.areaTotal, gc.getDataFinal(),
                    cfg.indexBitmap));

            if (imageValidCount != posCartosCurrent.length) {
                String inf = String.format("image valided: %d, position carto: %d", imageValidCount,
                        posCartosCurrent.length);
                debugId.Warning(inf);
            }

            return true;
        }

        /**
         * @return
         * @throws Exception
         */
        protected boolean runCumulImageOne(Cumuleur statusCumul, Cumuleur.ConfigCumul cfg, float[][] posCartosCurrent,
                Runnable preView) throws Exception {
            // Image-level merge for one sub-client: each enabled position's raster is projected by
            // the view formulas, rotated if needed, and added at its pixel offset in the total
            // image. Views not inside the selection are skipped.
            float pos[] = null;
            int imageValidCount = 0;
            int[] pixel = new int[nbDim];

            short[][] tabBase = (short[][]) null;
            short[][] tabPseudoImage = (short[][]) null;
            double[] mmetreByPixel = new double[nbDim];
            IntervalND areaProj = null;
            PolyCadre2D cadreProj = null;
            int[] resolProj = new int[nbDim];
            PolyCadre2D cadreBase = PolyCadre2D.getCadre(cfg.areaBase);
            PolyCadre2D cadreSelect = PolyCadre2D.getCadre(cfg.areaSelectNoUsed);
            float offsetCartoPrimary = (float) bscanJob.getPrimaryOffset(0);

            // Previews are published at most when timePreview.NextTime() allows, with the timer
            // built from 0.5.
            Timer timePreview = new Timer(0.5);
            /**
             * graduation en mm/Pixel
             */
            for (int i = 0; i < nbDim; i++) {
                // Scale of the total image. Example: 300 mm on 600 pixels is 0.5 mm per pixel.
                mmetreByPixel[i] = (cfg.areaTotal.getMaxs(i) - cfg.areaTotal.getMins(i)) / cfg.resolTotal[i];
            }

            // The base cumulator is sized to the total image before any addData.
            setSizeCumul(cfg.resolTotal[0], cfg.resolTotal[1], defaultValue);

            startCumul();
            for (int u = 0; u < posCartosCurrent.length; u++) {
                updateTime(u, posCartosCurrent.length, 100);
                if (isStopWanted()) {
                    return false;
                }

                if (pos == null) {
                    pos = posCartosCurrent[u].clone();
                } else {
                    pos[0] = posCartosCurrent[u][0];
                }
                pos[0] += offsetCartoPrimary;

                setPositionToVariableView(u, imageValidCount, posCartosCurrent, cadreBase, offsetCartoPrimary);
                for (Formule e : listEquationView) {
                    e.Calculate();
                }

                if (equViewEnableDrawing.getValid()) {

                    if (tabPseudoImage == null) {
                        tabPseudoImage = getRasterForCumul(bscanJob, cfg.areaBase, cfg.resolBase, cfg.transMemo, pos);
                    }

                    cadreProj = PolyCadre2D.getCadre(cfg.areaBase, new double[] { equViewGravityX.getResult(),
                            equViewGravityY.getResult() });
                    cadreProj.Origine[0] = equViewOffsetX.getResult();
                    cadreProj.Origine[1] = equViewOffsetY.getResult();
                    for (int p = 0; p < cadreBase.Points.length; p++) {
                        cadreProj.Points[p] = GraphicTools.Rotate(equViewRotateZ.getResult(), cadreProj.Points[p]);
                    }

                    // A frame only partly inside the selection is dropped entirely, so added
                    // rasters always fit the total image.
                    if (cadreSelect.isInclude(cadreProj)) {
                        /* la projection est incluse dans la selection */

                        /**
                         * offsetPixel coin haut, gauche de l'are projete
                         */
                        areaProj = PolyCadre2D.getIntervalND(cadreProj, cfg.areaSelectNoUsed);
                        // Pixel offset of the projected frame's top-left corner. Example: a
                        // projected minimum of 25 mm with the total starting at 0 and 0.5 mm per
                        // pixel gives pixel 50.
                        for (int i = 0; i < nbDim; i++) {
                            pixel[i] = (int) ((areaProj.getMins(i) - cfg.areaTotal.getMins(i)) / mmetreByPixel[i]);
                        }

                        tabBase = getRasterForCumul(bscanJob, cfg.areaBase, cfg.resolBase, cfg.transMemo, pos);
                        if (tabBase != null) {
                            imageValidCount++;

                            /**
                             * definition de la rotation
                             */
                            if (equViewRotateZ.getResult() != 0) {
                                // For a non-zero angle, the raster is rotated into a table sized
                                // to the projected area at the total scale, filling uncovered
                                // cells with defaultValue.
                                double a = equViewRotateZ.getResult();

                                /**
                                 * graduation de la taille projection en
                                 * pixel
                                 */
                                for (int i = 0; i < nbDim; i++) {
                                    resolProj[i] = (int) ((areaProj.getMaxs(i) - areaProj.getMins(i)) / mmetreByPixel[i]);
                                }
                                short[][] tabProj = GraphicTools.rotationTable(a, resolProj[0], resolProj[1], tabBase,
                                        defaultValue);
                                tabBase = tabProj;
                            }

                            // The raster is added with its top-left corner at the computed pixel
                            // offset.
                            addData(tabBase, pixel[0], pixel[1]);
                        }
                    }
                    // Previews are checked only after enabled positions.
                    if (preView != null && (timePreview.NextTime())) {
                        statusCumul.setPreResultCumul(new GraphicBitmapDimensionIndexed(cfg.areaTotal,
                                getDataFinal(), cfg.indexBitmap));
                        ToolThread.tryRunLater(preView);
                    }
                }
            }

            finishCumul();
            // With no valid image, a zero raster of the total resolution is published instead of
            // the cumulator's content.
            if (imageValidCount == 0) {
                statusCumul.setResultCumul(new GraphicBitmapDimensionIndexed(cfg.areaTotal, new short[cfg.resolTotal[0]][cfg.resolTotal[1]],
                        cfg.indexBitmap));
            } else {
                statusCumul.setResultCumul(new GraphicBitmapDimensionIndexed(cfg.areaTotal, getDataFinal(), cfg.indexBitmap));
            }

            if (imageValidCount != posCartosCurrent.length) {
                String inf = String.format("image valided: %d, position carto: %d", imageValidCount,
                        posCartosCurrent.length);
                debugId.Warning(inf);
            }

            return true;
        }

        /**
         * @param statusCumul
         * @return
         */
        @Override
        protected boolean runCumul(Cumuleur statusCumul, Runnable preView) throws Exception {
            // Chooses the merge mode and drives the Cumuleur states: without positions it renders
            // a single raster and finishes at once; otherwise it caches the positions, enters
            // CumulRunning and runs a data or image merge.
            Cumuleur.ConfigCumul cfg = getConfig();
            float[][] posCartosCurrent = cfg.posCartosCurrent;
            // Without positions, the delegate's raster for the base area at the selection
            // resolution becomes the result.
            if (posCartosCurrent == null) // pas de cumul de pas de positionement
            {
                cfg.resolBase = cfg.resolSelectNoUsed.clone();
                short[][] tab = getRasterForCumul(bscanJob, cfg.areaBase, cfg.resolBase, cfg.transMemo, null);

                statusCumul.setResultCumul(new GraphicBitmapDimensionIndexed(cfg.areaBase, tab, cfg.indexBitmap));
                statusCumul.ThreadCumuleur_setNextState(Cumuleur.StateCumul.CumulFinished, Cumuleur.StateCumul.CumulStarted);
                return true;
            }
            // Copies the positions back into the outer model's cache, so the position tables match
            // this cumul.
            setPositionsAxis(cfg.indexBitmap, posCartosCurrent);
            if (!statusCumul.ThreadCumuleur_setNextState(Cumuleur.StateCumul.CumulRunning, Cumuleur.StateCumul.CumulStarted)) {
                return false;
            }

            boolean r = false;
            // One sub-client can merge either data or images; with several, only the data mode is
            // handled and r otherwise stays false.
            if (bscanJob.getSubClientPlugingLength() == 1) {
                if (cfg.cumulOnData) {
                    r = runCumulDataOne(statusCumul, cfg, posCartosCurrent, preView);
                } else {
                    r = runCumulImageOne(statusCumul, cfg, posCartosCurrent, preView);
                }

            } else if (cfg.cumulOnData) {
                r = runCumulDataMulti(statusCumul, cfg, posCartosCurrent, preView);
            }

            // A stop request makes the run methods return false; that is treated as a normal end
            // and does not move to CumulFinished.
            if (!r) {
                return true; /* arret du cumul pas erreur */
            }
            return statusCumul.ThreadCumuleur_setNextState(Cumuleur.StateCumul.CumulFinished,
                    Cumuleur.StateCumul.CumulRunning);
        }
    }

    /**
     * Left empty; redraws go through drawRequest and fireTableDataChanged.
     */
    @Override
    public void draw() {

    }

    @Override
    public void fireValueReached(double value) {
    }

    @Override
    public void jobTerminated() {
    }
}
