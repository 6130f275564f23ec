/*
 * Builds a corrected ultrasonic image raster from acquired A-scan amplitudes and the ray paths of
 * each shot. Acquisition callbacks (dataChanged) copy each indexed shot from the FIFO buffer into
 * one row of amplitudes, either replacing it or, in remanence mode, keeping the peak per sample.
 * getRaster rebuilds a per-pixel map of path crossings with the sector algorithm whenever the
 * area, resolution, settings or accessors change, then reduces each pixel's crossed samples to one
 * value in fillPixels. The spatial bounds and ray paths are loaded lazily by getMins/getMaxs, and
 * the shared arrays are updated under lockDataNames; freeze stops incoming data.
 */
package fr.callarex.sourcemanagerrextend;

import fr.pelnenia.civavisu.core.graph.image.IImageData;
import fr.pelnenia.civavisu.core.graph.image.algo.SecteurAlgo;
import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.SurfaceArray3D;
import fr.ralbetor.graphic.MappedObject;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.modelextend.PathConsumer;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.uspath.CorrectionException;
import fr.callarex.application.GroupedObject;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.RemanenceDelegate;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.uspath.ImageCorrectedConverter;
import fr.callarex.uspath.UsPathCrossing;
import fr.callarex.uspath.UsPathException;
import fr.callarex.uspath.UsPathsLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Abstract model; subclasses supply updateDataNames and may replace createAccessors to split the
 * paths into several accessors.
 */
abstract public class ModelVscanCorrected extends SurfaceArray3D implements AssynchronousDisplay,
        MappedObject, ShotIndexListener, DatasRef, USModel, GroupedObject, CurrentReglageUser, RasterizableNDEx,
        FreezableDelegate, PathConsumer, ActionListener,
        DimensionedModel, RemanenceDelegate {
    /**
     * Bundle for the "imageNotAvailable" message and the freeze tooltips.
     */
    private static final DresourceBundle resVscan = DresourceBundle.getBundle(ModelVscanCorrected.class);
    /**
     * Scanning type picks how MySecteurAlgo turns an accessor-local trajectory into an amplitude
     * row, and which shot set update() destroys.
     */
    protected static final int SCANNING_TYPE_UNDEFINED = -1;
    protected static final int SCANNING_TYPE_LINEAR = 0;
    protected static final int SCANNING_TYPE_ANGULAR = 1;
    
    protected int scanningType = SCANNING_TYPE_UNDEFINED;
    /**
     * One row per indexed A-scan in FIFO list order, one short per sample; fillPixels reads it by
     * trajectory number.
     */
    private short[][] amplitudes;
    private int freqNum;
    private double dt;
    /**
     * Sample count and digitisation delay, returned unchanged by every accessor for every
     * trajectory.
     */
    private int longueurNum;
    private double retardNum;
    private MyImageData imageData = null;
    /**
     * Ray paths indexed by shot id in the model, as computed by MyAccessor.getShotIdInModel.
     */
    protected Object[] rayPaths;
    /**
     * While false, the next getMins or getMaxs reloads the ray paths and bounds.
     */
    protected boolean displayedPathsIntervalUpdated;
    
    /**
     * Output raster indexed [column][line], sized from the last requested resolution.
     */
    private short[][] pixels;
    /**
     * Indexed [column][line] like pixels; each cell holds the crossings (path, sample range,
     * accessor) that fall in that pixel, or null when none do.
     */
    private UsPathCrossing[][][] pseudoImage;
    /**
     * Starts at {0, 0}, so the first getRaster call with a nonzero resolution allocates pixels.
     */
    private final int[] oldResolution = new int[2];
    private MySecteurAlgo secteurAlgo = null;
    private IntervalND areaDisplayed;
    /**
     * Guards the appends that setData makes to pseudoImage cells.
     */
    private final Object lockedTab = new Object();
    /**
     * The third axis is the amplitude axis, fixed to the signed 16-bit range; the first two are
     * replaced by the ray path bounding box.
     */
    private double[] mins = { 0d, 0d, -32768d };
    private double[] maxs = { 1d, 1d, 32767d };
    /**
     * Set during fireStructureChanged; stops reentrant firing and makes getRaster return the
     * cached pixels.
     */
    private boolean fireStructureChangedProcessing;
    private boolean usParamsChanged;
    private boolean accessorChanged;
    private ImageCorrectedConverter converter;
    /**
     * Index of the accessor whose paths are being traced by buildData, read by setData; -1 outside
     * a build.
     */
    private int buildingAccessorId = -1;
    /**
     * Single event instance reused by every fireDataChanged call.
     */
    private final ModelNDEvent modelNDEventValuesChanged = new ModelNDEvent(this, "values", null, null);
    
    /**
     * Per-accessor scratch for fillPixels: peak amplitude and whether a crossing of that accessor
     * hit the current pixel.
     */
    private short[] extremums;
    private boolean[] hasPathInPixel;
    protected boolean freeze;
    private final FreezeAction freezeAction = new FreezeAction();
    
    
    protected FifoIndexerList dataFifoList;
    protected MyAccessor[] accessors;
    protected boolean remanence;
    /**
     * Only allocated and resized by initGateShotBounds; their entries stay at zero in this class.
     */
    private int[] gateShotMins;
    private int[] gateShotMaxs;
    protected ModelSourceREx modelSource = null;
    protected ReglagesUs reglageUS = null;
    /**
     * Set whenever amplitudes change; getRaster refills pixels only while it is true.
     */
    protected boolean demuxDataChanged = false;
    protected ControleEx controleUS;
    protected AppliException exceptionCour;
    protected Object lockDataNames = new Object();
    protected boolean elecIdChanged = false;
    
    
    /**
     * Field initialisers run before the body, so the updateDataNames call inside setReglagesUs
     * still sees SCANNING_TYPE_UNDEFINED; names are recomputed below once the real type is stored.
     */
    protected ModelVscanCorrected(ReglagesUs r, ModelSourceREx source,
                                  String[] dims, int scanningType) {
        super(dims);
        setReglagesUs(r, source);
        this.scanningType = scanningType;
        if (scanningType != SCANNING_TYPE_UNDEFINED) {
            updateDataNames();
        }
    }
    
    @Override
    public void setReglagesUs(ReglagesUs r, ModelSourceREx source) {
        reglageUS = r;
        controleUS = null;
        if (r != null) {
            controleUS = (ControleEx) r.getControle();
            converter = new ImageCorrectedConverter();
            secteurAlgo = new MySecteurAlgo();
            imageData = new MyImageData();
        } else {
            if (accessors != null) {
                accessors[0] = null;
            }
            accessors = null;
            if (converter != null) {
                converter.setPseudoImage((UsPathCrossing[][][]) null);
            }
            converter = null;
            pseudoImage = (UsPathCrossing[][][]) null;
            secteurAlgo = null;
            rayPaths = null;
            pixels = null;
            imageData = null;
            amplitudes = null;
        }
        modelSource = source;
        usParamsChanged = true;
        updateDataNames();
        displayedPathsIntervalUpdated = false;
        fireStructureChanged();
        if (this instanceof ModelVscan3DCorrected) {
            ((ModelVscan3DCorrected)this).updateTraducteur();
        }
    }
    
    @Override
    public String getMapName() {
        // Group name plus a fixed suffix, e.g. group "M1" gives "M1_R_A"; with no source the
        // result starts with "null".
        return getGroupName() + "_R_A";
    }
    
    protected abstract void updateDataNames();
    
    @Override
    public int getNumChannel() {
        // Returns 0 when there is no source; isAvailable treats any channel <= 0 as displayable.
        if (modelSource == null) {
            return 0;
        }
        return modelSource.getPeerUS().getChannelId();
    }
    
    @Override
    public int getNumSalvo() {
        if (modelSource == null) {
            return 0;
        }
        return modelSource.getPeerUS().getSalvoId();
    }
    
    @Override
    public boolean isIndexed() {
        return true;
    }
    
    @Override
    public void dataChanged(FifoOutDesc outDesc) {
        if (freeze) {
            return;
        }
        if (dataFifoList == null) {
            dataFifoList = modelSource.getPeerUS().getIndexerFactory().createBscanIndexer(outDesc,
                    TypeViewGeneric.getFromIdSettings(modelSource.getType()));
        }
        if(!remanence) {
            updateData(dataFifoList, outDesc);
        } else {
            updateDataRemanence(dataFifoList, outDesc);
        }
        
        demuxDataChanged = true;
    }
    
    /**
     * Copies each indexed A-scan into one row of amplitudes. Sizes in the descriptor are in bytes,
     * so 1024 bytes give 512 shorts. With no indexed data or a negative salvo, the existing rows
     * are zeroed in place rather than reallocated.
     */
    protected void updateData(FifoIndexerList fifoList, FifoOutDesc outDesc) {
        if (modelSource == null){
            return;
        }
        int nbData = fifoList.size();
        if ((nbData == 0) || (getNumSalvo() < 0)) {
            if (amplitudes != null) {
                for (int i = 0; i < amplitudes.length; i++) {
                    short[] tabL = amplitudes[i];
                    for (int j = 0; j < tabL.length; j++) {
                        tabL[j] = 0;
                    }
                }
            }
            return;
        }
        
        // Held so getRaster never reads amplitudes while they are being resized or filled.
        synchronized (lockDataNames) {
            int numAscan = 0;
            for (FifoIndexer indexer : fifoList) {
                DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
                int size = dd.size/2;
                if (size == 0) {
                    size = 0;
                }
                // Reallocation is checked against the first row's length, so every row shares one
                // sample count; a mismatch discards the rows copied so far.
                if ((amplitudes == null) || (amplitudes.length != nbData) || (amplitudes[0].length != size)) {
                    amplitudes = new short[nbData][size];
                }
                ByteBufferUtil.get(amplitudes[numAscan], 0, size, outDesc.fifoData.buff, dd.offset);
                for (int i = 0; i < size; i++) {
                    // Positive samples from 1 to 5 are raised to 6, e.g. 3 becomes 6; zero and
                    // negative samples are left as they are.
                    if ((amplitudes[numAscan][i] > 0)&&(amplitudes[numAscan][i] < 6)) {
                        amplitudes[numAscan][i] = 6;
                    }
                }
                numAscan++;
            }
        }
    }
    
    /**
     * Scratch rows holding the latest shot in remanence mode before it is merged into amplitudes.
     */
    private short[][] amplDyn;
    /**
     * Same extraction as updateData, but each sample of amplitudes keeps whichever value has the
     * larger magnitude: stored -40 with new 25 stays -40, and new -50 replaces it. Stored peaks
     * are only lost when amplitudes is reallocated or zeroed.
     */
    protected void updateDataRemanence(FifoIndexerList fifoList, FifoOutDesc outDesc) {
        if (modelSource == null){
            return;
        }
        int nbData = fifoList.size();
        if ((nbData == 0) || (getNumSalvo() < 0)) {
            if (amplitudes != null) {
                for (int i = 0; i < amplitudes.length; i++) {
                    short[] tabL = amplitudes[i];
                    for (int j = 0; j < tabL.length; j++) {
                        tabL[j] = 0;
                    }
                }
            }
            return;
        }
        
        synchronized (lockDataNames) {
            int numAscan = 0;
            for (FifoIndexer indexer : fifoList) {
                DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
                int size = dd.size/2;
                if (size == 0) {
                    size = 0;
                }
                if ((amplitudes == null) || (amplitudes.length != nbData) || (amplitudes[0].length != size)) {
                    amplitudes = new short[nbData][size];
                }
                if ((amplDyn == null) || (amplDyn.length != nbData) || (amplDyn[0].length != size)) {
                    amplDyn = new short[nbData][size];
                }
                ByteBufferUtil.get(amplDyn[numAscan], 0, size, outDesc.fifoData.buff, dd.offset);
                for (int i = 0; i < size; i++) {
                    if ((amplDyn[numAscan][i] > 0)&&(amplDyn[numAscan][i] < 6)) {
                        amplDyn[numAscan][i] = 6;
                    }
                    if (Math.abs(amplDyn[numAscan][i]) > Math.abs(amplitudes[numAscan][i])) {
                        amplitudes[numAscan][i] = amplDyn[numAscan][i];
                    }
                }
                numAscan++;
            }
        }
    }
    
    
    
    /**
     * Reads shots through the source's reference tables instead of the indexer list. The data
     * index is the reference index plus the first data index of that shot, and a negative result
     * stops the copy at that point.
     */
    public void dataChanged_old(FifoOutDesc outDesc) {
        if (freeze) {
            return;
        }
        if (modelSource == null){
            return;
        }
        int numTir = 0;
        int numData = 0;
        
        int modelSourceType = modelSource.getType();
        SourceREx source = modelSource.getPeerUS();
        
        int[] tirsRef = source.getTirsRef(modelSourceType);
        
        int[][] tirsDatasRef = source.getTirsDatasRef(modelSourceType);
        int nbTirsUsed = tirsDatasRef.length;
        
        int nbData = tirsDatasRef[0].length;
        
        if (nbTirsUsed > tirsRef.length) {
            return;
        }
        
        synchronized (lockDataNames) {
            int numAscan = 0;
            for (int tir = 0; tir < nbTirsUsed; tir++) {
                numTir = tirsRef[tir];
                for (int data = 0; data < nbData; data++) {
                    numData = tirsDatasRef[tir][data] + outDesc.getIndiceFirstData(numTir,5);
                    if (numData < 0) {
                        return;
                    }
                    DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];
                    int size = dd.size/2;
                    if (amplitudes == null || amplitudes[0].length != size) {
                        amplitudes = new short[nbTirsUsed * nbData][size];
                    }
                    ByteBufferUtil.get(amplitudes[numAscan++], 0, size, outDesc.fifoData.buff, dd.offset);
                }
            }
        }
        demuxDataChanged = true;
    }
    
    @Override
    public void draw() {
        demuxDataChanged = true;
        fireDataChanged();
    }
    
    @Override
    public void setAmplitudeRange(int min, int max) {}
    
    @Override
    public void setRetardNumerisationBalayage(double val) {
        if (retardNum == val) {
            return;
        }
        usParamsChanged = true;
        retardNum = val;
        displayedPathsIntervalUpdated = false;
        fireStructureChanged();
    }
    
    @Override
    public void setFreqNum(int val) {
        if (freqNum == val) {
            return;
        }
        usParamsChanged = true;
        freqNum = val;
        updateDt();
        displayedPathsIntervalUpdated = false;
        fireStructureChanged();
    }
    
    /**
     * dt = 1e6 / freqNum, e.g. 50,000,000 gives 0.02. Because setFreqNum returns early on an
     * unchanged value and freqNum starts at 0, passing 0 never reaches this check.
     */
    private void updateDt() {
        if (freqNum == 0) {
            throw new IllegalStateException("can't compute delta t, freqNum == 0!");
        }
        dt = 1d / freqNum;
        dt *= 1000000;
    }
    
    
    @Override
    public void setLongueurNum(int val) {
        if (longueurNum == val) {
            return;
        }
        usParamsChanged = true;
        longueurNum = val;
        displayedPathsIntervalUpdated = false;
        fireStructureChanged();
    }
    
    @Override
    public void setMaxChannelLength(int size)
    {
    }
    
    @Override
    public String getGroupName() {
        if (modelSource == null) {
            return null;
        }
        return modelSource.getModelId();
    }
    
    /**
     * Returns the whole amplitude matrix whatever the dimension index.
     */
    public Object getArrayValues(int iDim) {
        return amplitudes;
    }
    
    /**
     * Rasterising needs a transformer argument, so this overload always throws.
     */
    public Object getRaster(IntervalND area, int[] resol) {
        throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
    }
    
    @Override
    public Object getRaster(IntervalND area, int[] resol, TransformerND t) {
        try {
            if (isAvailable()) {
                if (exceptionCour != null) {
                    exceptionCour = null;
                }
            } else {
                if (exceptionCour == null) {
                    exceptionCour = new CorrectionException(resVscan.getString("imageNotAvailable"));
                }
            }
            if (exceptionCour != null) {
                throw exceptionCour;
            }
            if (amplitudes == null) {
                return pixels;
            }
            if (fireStructureChangedProcessing) {
                return pixels;
            }
            boolean areaChanged = false;
            // The requested area is kept in areaDisplayed and compared with isSame, so only a
            // different area triggers a rebuild.
            if (areaDisplayed == null) {
                areaDisplayed = (IntervalND)ImplFactory.createIntervalNDImpl();
                ((IntervalNDImplEx)areaDisplayed).setEqualTo(area);
                areaChanged = true;        
            } else if (!areaDisplayed.isSame(area)) {
                ((IntervalNDImplEx)areaDisplayed).setEqualTo(area);
                areaChanged = true;
            }
            boolean resolutionChanged = false;
            if ((oldResolution[0] != resol[0]) || (oldResolution[1] != resol[1])) {
                resolutionChanged = true;
                oldResolution[0] = resol[0];
                oldResolution[1] = resol[1];
            }
            // A new resolution reallocates pixels; the pseudo image below is then sized from it.
            if (resolutionChanged) {
                pixels = new short[resol[0]][resol[1]];
            }
            
            synchronized (lockDataNames) {
                // Rebuild pipeline: reset the crossing map, create accessors if needed (amplitudes
                // is non-null here), trace each enabled accessor with buildingAccessorId set so
                // setData can tag crossings, then hand the result to the converter.
                // demuxDataChanged is forced so the new map is filled at once.
                if (areaChanged || resolutionChanged || usParamsChanged || elecIdChanged || accessorChanged) {
                    createPseudoImage(pixels);
                    if (accessors == null) {
                        accessors = createAccessors();
                    }
                    
                    for (int i = 0; i < accessors.length; i++) {
                        if (accessors[i].getEnabled()) {
                            buildingAccessorId = i;
                            secteurAlgo.buildData(imageData, (SecteurAlgo.Accessor)accessors[i], null);
                        }
                    }
                    buildingAccessorId = -1;
                    updateImageCorrectedConverter();
                    usParamsChanged = false;
                    elecIdChanged = false;
                    accessorChanged = false;
                    demuxDataChanged = true;
                }
                
                // Without a rebuild or new data, the cached pixels are returned untouched.
                if (demuxDataChanged) {
                    fillPixels();
                    demuxDataChanged = false;
                }
            }
            
            return pixels;
        } catch (CorrectionException e) {
            throw new AppliRuntimeException(e);
        } 
        catch (Exception e){
            throw new AppliRuntimeException(resVscan.getString("imageNotAvailable"));
        }
    }
    
    /**
     * Gives the converter the same crossing map, area and size that produced the current pixels;
     * it is skipped when the settings were cleared.
     */
    private void updateImageCorrectedConverter() {
        if (converter == null) {
            return;
        }
        converter.setPseudoImage(pseudoImage);
        converter.setPhysicalArea(areaDisplayed);
        converter.setWidth(oldResolution[0]);
        converter.setHeight(oldResolution[1]);
    }
    
    
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        try {
            String evtName = evt.getPropertyName();
            if (evtName.equals("modelND") || evtName.equals("salvoId") || evtName.equals("bigleId")
                    || evtName.equals("skewId") || evtName.equals("channelId")
                    ) {
                updateDataNames();
                displayedPathsIntervalUpdated = false;
                dataFifoList = null;
                if (evtName.equals("salvoId")) {
                    // The salvo selects other paths, so the crossing map must be rebuilt even if
                    // area and resolution stay the same.
                    elecIdChanged = true;
                }
                if (evtName.equals("channelId")) {
                    // A channel value of 0 clears the displayed area, so the next getRaster counts
                    // the area as changed, and the graphic bag is restarted and redrawn.
                    if (((Integer)evt.getNewValue()).intValue() == 0) {
                        resetAreaDisplayed();
                        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
                    }
                }
            } else if (evtName.equals("coveringCriterionStr")) {
                Object newValue = evt.getNewValue();
                // "average" maps to 0, "min" to 1, "max" to 2, matching the branches of
                // fillPixels; any other value throws.
                if (newValue.equals("average")) {
                    modelSource.getPeerUS().setCoveringCriterion(0);
                } else if (newValue.equals("min")) {
                    modelSource.getPeerUS().setCoveringCriterion(1);
                } else if (newValue.equals("max")) {
                    modelSource.getPeerUS().setCoveringCriterion(2);
                } else {
                    throw new IllegalStateException("unexpected covering criterion : " + 
                            newValue);
                }
            } else  if(evtName.equals("typeOndeLongitudinal")
                    || evtName.equals("typeOndeRebond")
                    || evtName.equals("OffsetDisplayAscan")
                    || evtName.equals("mirrorCAO")){
                dataFifoList = null;
                if (this instanceof ModelVscan3DCorrected) {
                    modelSource.getPeerUS().getTypeOndeRebond();
                    modelSource.getTypeOndeLongitudinal();
                    modelSource.getPeerUS().getReglagesUsActif();
                    for (int i = 0; i < reglageUS.getControle().getControleZones(0).getRafalesLength(); i++){
                        getNumSalvo();
                    }
                    ((ModelVscan3DCorrected)this).initFull();
                }else {
                    update();
                    fireStructureChanged();
                }
            }
        } catch(PropertyVetoException pve) {
            throw new AppliRuntimeException(pve);
        }
    }
    
    
    
    
    /**
     * Shot set is 0 for linear, 1 for angular and 2 otherwise; the source discards those ray paths
     * and refreshes its corrected cursors. The flags then force a path reload and a crossing map
     * rebuild on the next bounds or raster request.
     */
    public void update() {
        if ((modelSource != null) && (modelSource.getPeerUS() != null)) {
            int shotSet = 2;
            if (scanningType == SCANNING_TYPE_LINEAR) {
                shotSet = 0;
            }
            if (scanningType == SCANNING_TYPE_ANGULAR) {
                shotSet = 1;
            }
            modelSource.getPeerUS().destroyRayPaths(shotSet);
            modelSource.getPeerUS().updateModelCursorsCorrected();
        }
        
        displayedPathsIntervalUpdated = false;
        elecIdChanged = true;
        updateDataNames();
        
    }
    
    
    /**
     * With no source, most methods fall back to defaults: 0 channel, null group name, and early
     * returns in the data updates.
     */
    public void destroy() {
        modelSource = null;
    }
    
    public void addOnDimensions(IntervalND i) {
    }
    
    @Override
    public boolean contains(IntervalND i) {
        return getBounds().contains(i);
    }
    
    @Override
    public boolean contains(PointND p, PointND dp) {
        return getBounds().contains(p, dp);
    }
    
    @Override
    public boolean contains(PointND p) {
        return getBounds().contains(p);
    }
    
    @Override
    public IntervalND getBounds() {
        try {
            // getMins / getMaxs chargent les trajets quand ils ont change (et oublient ces bornes)
            double[] mi = getMins();
            double[] ma = getMaxs();
            if (bounds == null) {
                bounds = DimensionFactory.getInstance().createIntervalND(getDimensions());
                bounds.setMins(mi);
                bounds.setMaxs(ma);
            }
        } catch (PropertyVetoException pve) {
            new AppliException(pve).process();
        }
        return bounds;
    }
    
    public IntervalND getBoundingBox() {
        return getBounds();
    }
    
    @Override
    public double[] getMaxs() {
        if (!displayedPathsIntervalUpdated) {
            doFireOnUpdate = false;
            updateDisplayedPathsInterval();
            doFireOnUpdate = true;
        }
        return maxs;
    }
    
    @Override
    public double getMaxs(int indx) {
        return getMaxs()[indx];
    }
    
    @Override
    public double[] getMins() {
        if (!displayedPathsIntervalUpdated) {
            doFireOnUpdate = false;
            updateDisplayedPathsInterval();
            doFireOnUpdate = true;
        }
        
        return mins;
    }
    
    @Override
    public double getMins(int indx) {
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
    public void fireStructureChanged() {
        if (fireStructureChangedProcessing) {
            return;
        }
        fireStructureChangedProcessing = true;
        super.fireStructureChanged();
        ModelNDEvent evt = new ModelNDEvent(this, "structure", null, null);
        propertyChangeListeners.firePropertyChange(evt);
        fireStructureChangedProcessing = false;
    }
    
    protected void fireDataChanged() {
        // Sends the shared "values" event; listeners typically respond by calling getRaster.
        propertyChangeListeners.firePropertyChange(modelNDEventValuesChanged);
    }
    
    /**
     * One subset of ray paths seen by the sector algorithm. Shot ids map as step * i + offset:
     * with stepInModel 2 and offsetInModel 1, local shot 3 is model shot 7. Every trajectory
     * shares dt, sample count and delay, and the value range is the amplitude axis of mins and
     * maxs.
     */
    protected class MyAccessor implements SecteurAlgo.Accessor, ActionListener, ChangeListener {
        private int offsetInSalvo;
        private int offsetInModel;
        private int stepInSalvo = 1;
        private int stepInModel = 1;
        private int nbTrajets;
        private boolean enabled = true;
        private double transparency = 1;
        
        @Override
        public void actionPerformed(ActionEvent e) {
            setEnabled(!getEnabled());
        }
        
        @Override
        public void stateChanged(ChangeEvent e) {
            final JSlider source = (JSlider)e.getSource();
            setTransparency(source.getValue()/100d);
        }
        
        public void setStepInModel(int step) {
            stepInModel = step;
        }
        
        public void setStepInSalvo(int stepInSalvo) {
            this.stepInSalvo = stepInSalvo;
        }
        
        /**
         * Marks the outer model even when the value is unchanged, so any call forces a rebuild.
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            accessorChanged = true;
        }
        
        
        public boolean getEnabled() {
            return enabled;
        }
        
        public double getMaxVal() {
            return maxs[2];
        }
        
        public double getMinVal() {
            return mins[2];
        }
        
        public double getDt(int numTraj) {
            return dt;
        }
        
        public int getNbEch(int numTraj) {
            return longueurNum;
        }
        
        public double getT0(int numTraj) {
            return retardNum;
        }
        
        public int getNbTrajets() {
            return nbTrajets;
        }
        
        public void setNbTrajets(int nbTrajets) {
            this.nbTrajets = nbTrajets;
        }
        
        /**
         * Returns null until ray paths are loaded; otherwise maps the local shot to its model
         * index first.
         */
        public RayPath getTrajDesc(int shotIdInAccessor) {
            if (rayPaths == null) {
                return null;
            }
            RayPath rp = (RayPath)rayPaths[getShotIdInModel(shotIdInAccessor)];
            return rp;
        }
        
        private int getShotIdInModel(int shotIdInAccessor) {
            return stepInModel * shotIdInAccessor + offsetInModel;
        }
        
        private int getShotIdInSalvo(int shotIdInAccessor) {
            return stepInSalvo * shotIdInAccessor + offsetInSalvo;
        }
        
        public void setOffsetInModel(int offset) {
            offsetInModel = offset;
        }
        
        public void setOffsetInSalvo(int offsetInSalvo) {
            this.offsetInSalvo = offsetInSalvo;
        }
        
        /**
         * Sample values are not read through the accessor; fillPixels reads amplitudes directly
         * from the recorded crossings.
         */
        public double getValue(int tir, int ech) throws InterruptedException {
            throw new UnsupportedOperationException("MyAccessor.getValue() called!");
        }
        
        public double[] getValues(int tir) throws InterruptedException {
            throw new UnsupportedOperationException("MyAccessor.getValues() called!");
        }
        
        public double getTransparency() {
            return transparency;
        }
        
        /**
         * Clamped into (0, 1]: 0 becomes Double.MIN_VALUE and 1.5 becomes 1, so the weight used in
         * the average stays positive.
         */
        public void setTransparency(double transparency) {
            transparency = Math.max(Double.MIN_VALUE, transparency);
            transparency = Math.min(transparency, 1);
            this.transparency = transparency;
        }

        /**
         * Always declines the L0 patch.
         */
        public boolean doPatchL0IfRelevant() {
            return false;
        }
    
    }
    
    /**
     * Supplies the sector algorithm with the geometry of the raster: extent from areaDisplayed and
     * size from pixels, both set by getRaster before buildData. Setters are ignored, the amplitude
     * range is 0 and there is no pixel buffer, since values go through setData instead.
     */
    private class MyImageData implements IImageData {
        
        public void setDim(int width, int height) {
        }
        
        public void setXmax(double max) {
        }
        
        public void setXmin(double min) {
        }
        
        public void setYmax(double max) {
        }
        
        public void setYmin(double min) {
        }
        
        @Override
        public double getXmin() {
            return areaDisplayed.getMins(0);
        }
        
        @Override
        public double getXmax() {
            return areaDisplayed.getMaxs(0);
        }
        
        @Override
        public double getYmin() {
            return areaDisplayed.getMins(1);
        }
        
        @Override
        public double getYmax() {
            return areaDisplayed.getMaxs(1);
        }
        
        @Override
        public int getHeight() {
            return pixels[0].length;
        }
        
        @Override
        public int getWidth() {
            // Width is the number of columns of pixels, height the length of the first column.
            return pixels.length;
        }
        
        public boolean isEmpty() {
            return (getWidth() * getHeight() == 0);
        }
        
        @Override
        public void setAmin(double amin) {
        }
        
        @Override
        public void setAmax(double amax) {
        }
        
        public double getAmin() {
          return 0;
        }
        
        public double getAmax() {
            return 0;
        }
        
        @Override
        public short[] getData() {
            return null;
        }
        
        public AffineTransform getImageTransform(AffineTransform transform) {
            throw new UnsupportedOperationException();
        }
        
    }
    
    /**
     * Records each pixel crossed by a trajectory instead of writing a value. The local trajectory
     * becomes an amplitude row: linear gives accessorId + numTraj * stepInModel (accessor 1, step
     * 3, trajectory 4 gives 13), angular gives offsetInModel + numTraj (offset 10, trajectory 4
     * gives 14). Each call appends to the cell by copying into an array one longer, so crossings
     * keep call order and accessors appear in index order.
     */
    private class MySecteurAlgo extends SecteurAlgo {
        
        protected void setData(Contexte ctx, int iligne, int icol,
                               int numTraj, int imin, int imax) throws InterruptedException {
            synchronized (lockedTab) {
                
                if (scanningType == SCANNING_TYPE_LINEAR) {
                    numTraj = buildingAccessorId + numTraj * accessors[buildingAccessorId].stepInModel;
                } else if (scanningType == SCANNING_TYPE_ANGULAR) {
                    numTraj = accessors[buildingAccessorId].offsetInModel + numTraj;
                } else {
                    throw new IllegalStateException("unexpected scanning type : " + 
                            scanningType);
                }
                UsPathCrossing usPath = new UsPathCrossing(numTraj, imin, imax, buildingAccessorId);
                UsPathCrossing[] list = pseudoImage[icol][iligne];
                if (list == null) {
                    pseudoImage[icol][iligne] = new UsPathCrossing[] { usPath };
                } else {
                    int oldLn = list.length;
                    UsPathCrossing[] newList = new UsPathCrossing[oldLn + 1];
                    System.arraycopy(list, 0, newList, 0, oldLn);
                    newList[oldLn] = usPath;
                    pseudoImage[icol][iligne] = newList;
                }
            }
        }
    }
    
    /**
     * Cleared by getMins and getMaxs so a lazy reload does not fire a structure change.
     */
    private boolean doFireOnUpdate = true;
    
    /**
     * Marks the interval as updated first, so a failed load is not retried until the flag is
     * cleared again. When some reception type is available and paths exist, the 2D bounding box of
     * the paths replaces the first two axes, and bounds, amplitudes and accessors are cleared so
     * getRaster rebuilds against the new paths after the next data arrives. The finally block
     * fires a structure change on every exit, early returns included, unless suppressed.
     */
    private void updateDisplayedPathsInterval() {
        try {
            if (modelSource == null) {
                return;
            }
            
            displayedPathsIntervalUpdated = true;
            SourceREx source = modelSource.getPeerUS();
            boolean[] receptionAvailable = source.isUTPathReceptionAvailable(getNumSalvo());
            if (!receptionAvailable[0] && !receptionAvailable[1] &&
                    !receptionAvailable[2] && !receptionAvailable[3]) {
                return;
            }
            rayPaths = source.getRayPaths(modelSource.getType(), modelSource.getTypeOndeLongitudinal());
            if(rayPaths == null) {
                return;
            }
            IntervalND boundingBox = UsPathsLoader.getInterval2D(rayPaths);
            mins = new double[] {
                    boundingBox.getMins(0),
                    boundingBox.getMins(1), -32768
            };
            maxs = new double[] { boundingBox.getMaxs(0), boundingBox.getMaxs(1), 32767 };
            synchronized (lockDataNames) {
                bounds = null;
                amplitudes = null;
                accessors = null;
                accessorChanged = true;
            }
        } catch (UsPathException e) {
        } catch (AppliException e) {
            e.process();
            return;
        } finally {
            if (doFireOnUpdate) {
                fireStructureChanged();
            }
        }
    }
    
    /**
     * Empties the cells of the previous map, which the converter may still hold, then allocates a
     * new [width][height] map with every cell null; pixels must have at least one column.
     */
    private void createPseudoImage(short[][] pixels) {
        if (pseudoImage != null) {
            UsPathCrossing[][] column = (UsPathCrossing[][])null;
            for (int i = 0; i < pseudoImage.length; i++) {
                column = pseudoImage[i];
                for (int j = 0; j < column.length; j++) {
                    if (column[j] != null) {
                        column[j] = null;
                    }
                }
            }
        }
        
        int width = pixels.length;
        int height = pixels[0].length;
        pseudoImage = new UsPathCrossing[width][height][];
    }
    
    
    /**
     * Reduces each pixel to one value. A pixel with no crossing gets 1. Otherwise each accessor's
     * peak over samples [first, last) of its crossings is found, starting from 1. When crossings
     * from more than one accessor hit the pixel, the covering criterion of the source decides how
     * the peaks are combined; otherwise the single accessor's peak is used.
     */
    private void fillPixels() {
        final short defaultValue = 1;
        int width = pixels.length;
        int height = pixels[0].length;
        
        UsPathCrossing[][] pseudoImageColumn = (UsPathCrossing[][])null;
        UsPathCrossing[] list = null;
        int listSize = 0;
        UsPathCrossing path = null;
        int nbAccessors = accessors.length;
        short extremum = 0;
        short[] amplitudesColumn = null;
        short[] pixelsColumn = null;
        int numTraj = 0;
        int firstSample = 0;
        int lastSample = 0;
        boolean inCoveringArea = false;
        int accessorId = -1;
        int oldAccessorId = -1;
        double transparency = 0;
        
        // The scratch arrays follow the accessor count and are reset for every pixel below.
        if ((extremums == null) || (extremums.length != nbAccessors)) {
            extremums = new short[nbAccessors];
            hasPathInPixel = new boolean[nbAccessors];
        }
        
        for (int w = 0; w < width; w++) {
            pseudoImageColumn = pseudoImage[w];
            pixelsColumn = pixels[w];
            for (int h = 0; h < height; h++) {
                for (int i = 0; i < nbAccessors; i++) {
                    extremums[i] = 1;
                    hasPathInPixel[i] = false;
                }
                inCoveringArea = false;
                list = pseudoImageColumn[h];
                if (list == null) {
                    pixelsColumn[h] = defaultValue;
                } else {
                    listSize = list.length;
                    
                    // Crossings from any accessor other than the first crossing's mark the pixel
                    // as covered by several accessors.
                    oldAccessorId = list[0].getAccessorId();
                    
                    for (int p = 0; p < listSize; p++) {
                        path = list[p];
                        accessorId = path.getAccessorId();
                        hasPathInPixel[accessorId] = true;
                        numTraj = path.getNumTraj();
                        firstSample = path.getFirstSample();
                        lastSample = path.getLastSample();
                        amplitudesColumn = amplitudes[numTraj];
                        // The last sample is exclusive, so a crossing with equal first and last
                        // samples leaves the peak at 1.
                        for (int s = firstSample; s < lastSample; s++) {
                            extremums[accessorId] =
                                    GraphicAlgo.getMaximumAmplitude(extremums[accessorId], amplitudesColumn[s]);
                        }
                        
                        if ((!inCoveringArea) && (accessorId != oldAccessorId)) {
                            inCoveringArea = true;
                            
                        }
                    }
                    
                    if (inCoveringArea) {
                        int criterion = modelSource.getPeerUS().getCoveringCriterion();
                        // Criterion 0: transparency-weighted mean of the peak magnitudes, signed
                        // by the combined weighted extremum. Peaks 100 (weight 1) and -60 (weight
                        // 0.5) give (100 + 30) / 1.5 = 86.67, stored as 87, or as (short)(-86.17)
                        // = -86 if the extremum is negative.
                        if (criterion == 0) {
                            
                            short localExtremum = 0;
                            double average = 0d;
                            double averageQ = 0d;
                            extremum = 1;

                            for (int i = 0; i < nbAccessors; i++) {
                                if (hasPathInPixel[i]) {
                                    localExtremum = extremums[i];
                                    transparency = accessors[i].transparency;
                                    extremum =
                                            GraphicAlgo.getMaximumAmplitude(extremum, (short)(localExtremum * transparency));

                                    localExtremum = GraphicAlgo.absAmplitude(localExtremum);
                                    
                                    average += localExtremum * transparency;
                                    averageQ += transparency;
                                }
                            }
                            
                            
                            if (averageQ != 0) {
                                average /= averageQ;
                            }
                            if (extremum < 0) {
                                average = -average;
                            }
                            pixelsColumn[h] = (short)(average + 0.5D);
                            
                        } else if (criterion == 1) {
                            // Criteria 1 and 2 combine the peaks of all accessors, including those
                            // with no crossing in this pixel, which still hold their reset value
                            // of 1.
                            extremum = extremums[0];
                            for (int i = 1; i < nbAccessors; i++) {
                                extremum = GraphicAlgo.getMinimumAmplitude(extremum, extremums[i]);
                            }
                            pixelsColumn[h] = extremum;
                        } else if (criterion == 2) {
                            extremum = extremums[0];
                            for (int i = 1; i < nbAccessors; i++) {
                                extremum = GraphicAlgo.getMaximumAmplitude(extremum, extremums[i]);
                            }
                            pixelsColumn[h] = extremum;
                        } else {
                            throw new IllegalStateException("unexpected coverting critere : " + criterion);
                        }
                    } else {
                        // Not covered, so every crossing came from one accessor and the last
                        // crossing's accessor index names it.
                        pixelsColumn[h] = extremums[accessorId];
                    }
                }
            }
        }
    }
    
    @Override
    public boolean isSame(IntervalND i) {
        return false;
    }
    
    /**
     * Reads the multiple-reconstruction flag of the current salvo's general parameters in control
     * zone 0; false without settings.
     */
    protected boolean isPostbuilt() {
        if (reglageUS == null) {
            return false;
        }
        return
                reglageUS.getControle().getControleZones(0).
                getRafales(getNumSalvo()).getParametresGeneraux().
                getIsReconstructionMultiple();
    }
    
    /**
     * Default is one accessor covering every amplitude row with step 1 and offset 0; amplitudes
     * must be non-null.
     */
    protected MyAccessor[] createAccessors() {
        MyAccessor[] accessors = new MyAccessor[1];
        accessors[0] = new MyAccessor();
        accessors[0].setNbTrajets(amplitudes.length);
        return accessors;
    }
    
    @Override
    public void setFreeze(boolean value) {
        freeze = value;
    }
    
    @Override
    public Action getAction() {
        return freezeAction;
    }
    
    /**
     * Toolbar action toggling the outer freeze flag, with icon and tooltip following it; the
     * tooltip describes what the next click does.
     */
    private class FreezeAction extends DAbstractAction {
        public FreezeAction() {
            // Runs while the outer freeze field still holds its default false, so the action
            // starts with the "off" icon.
            updateValues();
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // AppliExceptions are processed as they are, other exceptions wrapped first; any other
            // Throwable is processed too, and VirtualMachineErrors are rethrown wrapped.
            try {
                doActionPerformed(e);
            } catch (Exception ex) {
                if (ex instanceof AppliException) {
                    ((AppliException)ex).process();
                } else {
                    new AppliException(ex).process();
                }
            } catch (Throwable t) {
                new AppliException(t).process();
                if (t instanceof VirtualMachineError) {
                    throw new RuntimeException(t);
                }
            }
        }
        
        @Override
        protected void doActionPerformed(ActionEvent e) {
            freeze = !freeze;
            updateValues();
        }
        
        private void updateValues() {
            // The icon is loaded from the class path relative to the action's class loader.
            ClassLoader cl = this.getClass().getClassLoader();
            String imageIconUrlStr = "fr/callarex/images/";
            String toolTipKey = null;
            if (freeze) {
                imageIconUrlStr += "toolsFreezeOn.png";
                toolTipKey = "toolsFreezeOffToolTip";
            } else {
                imageIconUrlStr += "toolsFreezeOff.png";
                toolTipKey = "toolsFreezeOnToolTip";
            }
            URL url = cl.getResource(imageIconUrlStr);
            putValue(Action.SMALL_ICON, new ImageIcon(url));
            putValue(Action.SHORT_DESCRIPTION, resVscan.getString(toolTipKey));
        }
    }
    
    
    /**
     * Displayable only for channel <= 0 with ray paths loaded and without multiple reconstruction;
     * e.g. channel 2 makes getRaster throw "image not available".
     */
    private boolean isAvailable() {
        if ((getNumChannel() <= 0) && (rayPaths != null) && (!isPostbuilt())) {
            return true;
        }
        return false;
    }

    
    @Override
    public int getNbPaths() {
        if (accessors == null) {
            return 0;
        }
        int nb = 0;
        for (int i = 0; i < accessors.length; i++) {
            nb += accessors[i].getNbTrajets();
        }
        return nb;
    }
    
    @Override
    public int getNbPaths(int accessorId) {
        if (accessors == null) {
            return 0;
        }
        return accessors[accessorId].getNbTrajets();
    }
    
    @Override
    public boolean getEnabled(int accessorId) {
        if (accessors == null) {
            return false;
        }
        return accessors[accessorId].getEnabled();
    }
    
    @Override
    public ImageCorrectedConverter getImageCorrectedConverter() {
        return converter;
    }
    
    @Override
    public RayPath getPath(int pathId) {
        if (rayPaths == null) {
            return null;
        }
        return (RayPath)rayPaths[pathId];
    }
    
    @Override
    public int getNbAccessors() {
        if (accessors == null) {
            return 0;
        }
        return accessors.length;
    }
    
    @Override
    public int getShotIdInModel(int accessorId, int shotIdInAccessor) {
        return accessors[accessorId].getShotIdInModel(shotIdInAccessor);
    }
    
    @Override
    public int getShotIdInSalvo(int accessorId, int shotIdInAccessor) {
        return accessors[accessorId].getShotIdInSalvo(shotIdInAccessor);
    }
    
    @Override
    public int[] getGateShotMins() {
        initGateShotBounds();
        return gateShotMins;
    }
    
    @Override
    public int getGateShotMins(int accessorId) {
        return gateShotMins[accessorId];
    }
    
    @Override
    public int[] getGateShotMaxs() {
        initGateShotBounds();
        return gateShotMaxs;
    }
    
    @Override
    public int getGateShotMaxs(int accessorId) {
        return gateShotMaxs[accessorId];
    }
    
    @Override
    public boolean isFreezeRaster() {
        return freeze;
    }
    
    public void resetAreaDisplayed() {
        // The next getRaster then treats its area as new and rebuilds the crossing map.
        areaDisplayed = null;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
    }
    
    @Override
    public void clearRaster() {
    }
    
    /**
     * Arrays are dropped with no accessors, and kept when their length already matches, so
     * existing entries persist; new arrays start at zero.
     */
    private void initGateShotBounds() {
        int nbAccessors = getNbAccessors();
        if (nbAccessors < 1) {
            if (gateShotMins != null) {
                gateShotMins = null;
            }
            if (gateShotMaxs != null) {
                gateShotMaxs = null;
            }
        } else {
            if ((gateShotMins == null) || (gateShotMins.length != nbAccessors)) {
                gateShotMins = new int[nbAccessors];
            }
            if ((gateShotMaxs == null) || (gateShotMaxs.length != nbAccessors)) {
                gateShotMaxs = new int[nbAccessors];
            }
        }
    }

    @Override
    public void dispose() throws AppliException {
    }

    @Override
    public void setRemanence(boolean value) {
        remanence = value;
    }

    @Override
    public short[][] getViewRemanenceClone() {
        final short[][] view = new short[amplitudes.length][];
        for(int i = 0 ; i < view.length ; i++) {
            view[i] = amplitudes[i].clone();
        }
        
        return view;
    }

    @Override
    public void setViewRemanence(short[][] view) {
        for(int i = 0 ; i < view.length ; i++) {
            for(int j = 0 ; j < view[i].length ; j++) {
                amplitudes[i][j] = view[i][j];
            }
        }
        
        draw();
    }
}
