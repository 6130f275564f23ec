/*
 * Keeps a grid of A-scans, one row of 16-bit samples per A-scan, and exposes it as a
 * three-dimensional surface: the sample index, the A-scan index, and an amplitude range. Each
 * acquisition output goes through dataChanged, which builds an indexer list on first use and then
 * copies blocks from the shared FIFO buffer into tab, or keeps the peak of each sample in
 * remanence mode. dataChanged also sets demuxDataChanged. getRaster later checks the settings,
 * rebuilds the pixel grid when the resolution or the structure changes, and fills it with
 * GraphicAlgo when the data is new. The tab array is guarded by lockedTab. Settings changes arrive
 * through setReglagesUs and propertyChange, which recompute nbAscan, reset cached bounds and fire
 * structure events.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.support.SurfaceArray3D;
import fr.ralbetor.graphic.MappedObject;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.RemanenceDelegate;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.TypeViewGeneric;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;

import ucar.units.ConversionException;

public class ModelVscan extends SurfaceArray3D implements AssynchronousDisplayStartStop, MappedObject,
        ShotIndexListener, DatasRef, USModel, GroupedObject, CurrentReglageUser, RasterizableNDEx, ModelNdEchoable,
        FreezableDelegate, ExportableAsciiDelegate, RemanenceDelegate {
    /**
     * Message bundle for the "tooLong" and "imageNotAvailable*" texts and for the freeze tooltips.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(ModelVscan.class);

    /**
     * Source of the view type and of the peer's salvo, shot, sequence and channel ids.
     * getGroupName, getNumSalvo and the gate getters dereference it with no check, so those calls
     * need it set.
     */
    ModelSourceREx modelSource = null;

    /**
     * Acquisition settings, always read through control zone 0 and the current salvo. When it is
     * null, most setters return early and most getters return neutral values such as 0 or -3.
     */
    ReglagesUs reglageUS = null;

    /**
     * Number of A-scans to display, taken from the indexer factory in updateDataNames. It sets the
     * extent of dimension 1 in getMins/getMaxs and is what getNbU returns.
     */
    protected int nbAscan;

    /**
     * Amplitude limits written into slot 2 of the bounds by getBounds. Only the constructor and
     * setAmplitudeRange change them.
     */
    int ampMin, ampMax;

    /**
     * Samples per A-scan, set by setLongueurNum. It gives the upper limit of dimension 0 and is
     * compared with elementaryMaxSize.
     */
    int longueurAscan = 0;

    /**
     * Length cap from setMaxChannelLength. On channel views (getNumChannel equal to -2 or above
     * 0), a longueurAscan above this cap makes getArrayValues and getRaster return the "tooLong"
     * text instead of data.
     */
    private int elementaryMaxSize = 0;

    /**
     * Monitor shared by the copy methods, which write tab, and getRaster, which reads it. Together
     * they keep a half-written grid from being drawn.
     */
    protected Object lockedTab = new Object();

    /**
     * Set after each accepted dataChanged and cleared by getRaster once the pixels are refilled.
     * getRaster skips the costly fill while it is false.
     */
    protected boolean demuxDataChanged;

    {
        demuxDataChanged = false;
    }

    /**
     * Turns the amplitude rows into the pixel grid. Its windowSizeChanged is called every time
     * pixels is reallocated.
     */
    private final GraphicAlgo graphicAlgo = new GraphicAlgo();

    /**
     * pixels is the raster returned by getRaster, sized columns by rows. It is reused between
     * calls while no reallocation is flagged.
     */
    protected short[][] pixels, pixelsMemo;

    /**
     * Resolution of the last raster. Its initial {0, 0} makes the first non-empty request
     * allocate.
     */
    protected int[] oldResolution = new int[2];

    /**
     * When non-null, this array replaces tab as the source for both the raster and the ASCII
     * export.
     */
    protected short[][] dataPostTreated;

    private final ExportAction exportAction = new ExportAction();

    private final FreezeAction freezeAction = new FreezeAction();

    /**
     * While true, dataChanged drops incoming data, so the display keeps its last content.
     * FreezeAction or setFreeze toggle it, and isFreezeRaster reports it.
     */
    protected boolean freeze;

    /**
     * Raised by fireStructureChanged and by resolution changes. getRaster consumes it to allocate
     * a fresh pixel grid.
     */
    protected boolean doAllocation = false;

    protected double[] minOld = new double[2];

    protected double[] maxOld = new double[2];

    protected boolean firstTrace = true;

    /**
     * Millimetres per pixel on X, NaN until computeMmParPixX runs.
     */
    protected double mmParPixX = Double.NaN;

    protected double mmParPixY = Double.NaN;

    /**
     * Per-A-scan indexers into the FIFO output, built on first use in dataChanged. updateDataNames
     * and start reset it to null, so the next data rebuilds it with the current ids.
     */
    FifoIndexerList dataFifoList;

    /**
     * Selects updateDataRemanence, which keeps the peak of each sample, instead of plain copying
     * in dataChanged.
     */
    protected boolean remanence;

    {
        remanence = false;
    }

    /**
     * Scratch row for one incoming A-scan in remanence mode. It is reallocated only when the
     * sample count changes.
     */
    short[] ascanCour;

    /**
     * Needs a non-null source and a two-element amplitude range. For source types 4, 9 and 20 the
     * V axis is offset by 1. For types 1, 13 and 7, when settings exist, the V step is the salvo's
     * sequence scale if that option is enabled and non-zero, and 1 otherwise.
     */
    protected ModelVscan(ReglagesUs r, ModelSourceREx source, String[] dims, int[] amplitudeRange) {
        super(dims);
        this.modelSource = source;
        this.reglageUS = r;
        ampMin = amplitudeRange[0];
        ampMax = amplitudeRange[1];

        int type = modelSource.getType();

        // The same type groups decide the V scaling in getMins and getMaxs, so the two must agree
        // with this choice.
        if ((type == 4) || (type == 9) || (type == 20)) {
            setOffsetV(1);
        }
        else if ((type == 1) || (type == 13) || (type == 7)) {
            if (reglageUS != null) {
                int numRaf = modelSource.getPeerUS().getSalvoId();
                if ((reglageUS.getControle().getControleZones(0).getRafales(numRaf).getSequenceVraiEnable())
                        && (reglageUS.getControle().getControleZones(0).getRafales(numRaf).getSequenceVraiScale() != 0)) {
                    setStepV(reglageUS.getControle().getControleZones(0).getRafales(numRaf).getSequenceVraiScale());
                } else {
                    setStepV(1);
                }
            }
        }
    }

    /**
     * Replaces the settings and source and clears the cached pgen, portes and zones, so the gate
     * and zone getters read the new settings. nbAscan is then recomputed. A structure event
     * follows when the V step is recomputed, or when nbAscan moves from a non-zero value; both can
     * fire in one call.
     */
    public void setReglagesUs(ReglagesUs r, ModelSourceREx source) {
        this.modelSource = source;
        this.reglageUS = r;
        pgen = null;
        portes = null;
        zones = null;

        // The old count is kept so that a change can be detected after updateDataNames. A change
        // from zero, the first configuration, is not announced by the final check.
        int oldNbAscan = nbAscan;
        if (source != null) {
            updateDataNames();
            int numRaf = modelSource.getPeerUS().getSalvoId();
            int type = modelSource.getType();
            if ((type == 1) || (type == 13) || (type == 7)) {
                if (reglageUS != null) {
                    if ((reglageUS.getControle().getControleZones(0).getRafales(numRaf).getSequenceVraiEnable())
                            && (reglageUS.getControle().getControleZones(0).getRafales(numRaf).getSequenceVraiScale() != 0)) {
                        setStepV(reglageUS.getControle().getControleZones(0).getRafales(numRaf).getSequenceVraiScale());
                    } else {
                        setStepV(1);
                    }

                    // Dropping the cached bounds makes getBounds rebuild them with the new V
                    // scale.
                    bounds = null;
                    fireStructureChanged();
                }
            }

        }
        if ((oldNbAscan != 0) && (oldNbAscan != nbAscan)) {
            fireStructureChanged();
        }
    }

    /**
     * The map name is the group name, that is the source's model id, followed by "_R_A".
     */
    public String getMapName() {
        return (getGroupName() + "_R_A");
    }

    /**
     * For each accepted type, asks the peer to refresh its effective shot ids and takes nbAscan
     * from the indexer factory for the matching view type. It returns with nbAscan unchanged when
     * there is no factory, and throws AppliRuntimeException for any other type.
     */
    public void updateDataNames() {
        if (modelSource == null) {
            return;
        }
        int type = modelSource.getType();
        switch (type) {
        case 1:
        case 2:
        case 4:
        case 7:
        case 8:
        case 9:
        case 11:
        case 12:
        case 13:
        case 20: {
            if (modelSource.getPeerUS().getIndexerFactory() == null) {
                return;
            }
            modelSource.getPeerUS().updateEfficientShotIds(type);

            nbAscan = modelSource.getPeerUS().getIndexerFactory().getNbValueToDisplay(
                    TypeViewGeneric.getFromIdSettings(type));

            // Discarding the indexers forces dataChanged to rebuild them for the ids just
            // refreshed; otherwise rows would come from the old shots.
            dataFifoList = null;
            break;
        }
        default: {
            throw new AppliRuntimeException("Erreur interne : type de Vscan non reconnu : " + type);
        }
        }
    }

    /**
     * Reads the parallel-reconstruction flag from the current salvo's general parameters. It is
     * false when there are no settings.
     */
    public boolean getRecPara() {
        if (reglageUS == null) {
            return false;
        }
        return (reglageUS.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId())
                .getParametresGeneraux().getIsReconstructionParallele());
    }

    /**
     * Returns -3 with no settings or source, or under parallel reconstruction. For types 4, 20 and
     * 9 it returns -3 when the salvo is negative or when averaging, compression, a mixed-mode
     * converter or isDDF applies, and -2 otherwise. Other types return the peer's channel id.
     * Callers test for -2 or above 0 to find channel views.
     */
    @Override
    public int getNumChannel() {
        if ((reglageUS != null) && (modelSource != null)) {
            if (getRecPara()) {
                return (-3);
            }
            if ((modelSource.getType() == 4)
                    || (modelSource.getType() == 20)
                    || (modelSource.getType() == 9)) {
                // Checked first because every later test indexes getRafales with this salvo
                // number.
                if (getNumSalvo() < 0) {
                    return (-3);
                }
                if (reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux()
                        .getMoyennageActif()) {
                    return (-3);
                }

                if (reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux()
                        .getCompressionActif()) {
                    return (-3);
                }

                if (reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux()
                        .getModeMixteConverter() != null) {
                    return (-3);
                }

                if (isDDF()) {
                    return (-3);
                }

                return (-2);
            }

            return (modelSource.getPeerUS().getChannelId());
        }
        return (-3);
    }

    /**
     * Uses the same filters as getNumChannel for types 4, 20 and 9, returning -3 when any applies,
     * and the peer's salvo id otherwise. Those tests read reglageUS without a null check.
     * getRaster refuses to draw, and the copy methods zero tab, whenever this is negative.
     */
    @Override
    public int getNumSalvo() {
        if (getRecPara()) {
            return (-3);
        }
        if ((modelSource.getType() == 4)
                || (modelSource.getType() == 20)
                || (modelSource.getType() == 9)) {
            if (reglageUS.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId())
                    .getParametresGeneraux().getMoyennageActif()) {
                return (-3);
            }

            if (reglageUS.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId())
                    .getParametresGeneraux().getCompressionActif()) {
                return (-3);
            }

            if (reglageUS.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId())
                    .getParametresGeneraux().getModeMixteConverter() != null) {
                return (-3);
            }

            if (isDDF()) {
                return (-3);
            }
        }

        return (modelSource.getPeerUS().getSalvoId());

    }

    /**
     * Returns -2 for types 1 and 7, the same types for which propertyChange ignores "sequenceId".
     */
    @Override
    public int getNumSequence() {
        if (getRecPara()) {
            return (-3);
        }
        if ((modelSource.getType() == 1)
                || (modelSource.getType() == 7))
        {
            return (-2);
        }
        return (modelSource.getPeerUS().getSequenceId());
    }

    /**
     * Returns -2 for types 2 and 8, matching the "shotId" events that propertyChange ignores for
     * them.
     */
    @Override
    public int getNumShot() {
        if (getRecPara()) {
            return (-3);
        }
        if ((modelSource.getType() == 2)
                || (modelSource.getType() == 8)) {
            return (-2);
        }
        return (modelSource.getPeerUS().getShotInSequenceId());
    }

    /**
     * Returns -2 for type 13 only, which pairs with the ignored "sequenceReconsId" event.
     */
    @Override
    public int getNumSequenceReconstruction() {
        if (getRecPara()) {
            return (-3);
        }
        if (modelSource.getType() == 13) {
            return (-2);
        }
        return (modelSource.getPeerUS().getSequenceReconsId());
    }

    /**
     * Returns -2 for type 12 only, which pairs with the ignored "signalId" event.
     */
    @Override
    public int getNumSignalReconstruction() {
        if (getRecPara()) {
            return (-3);
        }
        if ((modelSource.getType() == 12)) {
            return (-2);
        }
        return (modelSource.getPeerUS().getSignalId());
    }

    @Override
    public boolean isIndexed() {
        return (true);
    }

    /**
     * Handles id changes from the peer. "salvoId" always recomputes the names and announces a
     * structure change. The shot, sequence, channel, reconstruction and signal ids recompute them
     * only for types whose getter does not return -2 for that id, and "bigleId" and "skewId"
     * always do. Nothing happens while the source is null.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        String evtName = evt.getPropertyName();

        if (modelSource == null) {
            return;
        }

        if (evtName.equals("salvoId")) {
            updateDataNames();
            fireStructureChanged();
        } else if (evtName.equals("shotId")) {
            if ((modelSource.getType() != 2)
                    && (modelSource.getType() != 8)) {
                updateDataNames();
            }
        } else if (evtName.equals("sequenceId")) {
            if ((modelSource.getType() != 1)
                    && (modelSource.getType() != 7)) {
                updateDataNames();
            }
        } else if (evtName.equals("channelId")) {
            if ((modelSource.getType() != 4)
                    && (modelSource.getType() != 9)
                    && (modelSource.getType() != 20)) {
                updateDataNames();
            }
        }

        if (evtName.equals("sequenceReconsId")) {
            if (modelSource.getType() != 13) {
                updateDataNames();
            }
        } else if (evtName.equals("signalId")) {
            if (modelSource.getType() != 12) {
                updateDataNames();
            }
        } else if (evtName.equals("bigleId")) {
            updateDataNames();
        } else if (evtName.equals("skewId")) {
            updateDataNames();
        }
    }

    /**
     * Entry point for each FIFO output. Frozen views return at once. The indexer list is built
     * here on first call from the current view type. The flag is set last, so getRaster sees it
     * only after tab has been written.
     */
    public void dataChanged(FifoOutDesc outDesc) {
        if (freeze) {
            return;
        }
        if (dataFifoList == null) {
            dataFifoList = modelSource.getPeerUS().getIndexerFactory().createBscanIndexer(outDesc,
                    TypeViewGeneric.getFromIdSettings(modelSource.getType()));
        }
        if (!remanence) {
            updateData(dataFifoList, outDesc);
        } else {
            updateDataRemanence(dataFifoList, outDesc);
        }
        demuxDataChanged = true;
    }

    /**
     * Copies one block per indexer into successive rows of tab; a 1024-byte block gives 512
     * shorts. Indexers with a negative dataIndex are skipped and take no row, so trailing rows
     * keep older values, or zeros after a reallocation. With an empty list or a negative salvo,
     * the existing grid is zeroed instead.
     */
    protected void updateData(FifoIndexerList fifoList, FifoOutDesc outDesc) {

        if (modelSource == null) {
            return;
        }

        int modelSourceType = modelSource.getType();

        int nbData = fifoList.size();

        if ((nbData == 0) || (getNumSalvo() < 0)) {

            if (tab != null) {
                for (int i = 0; i < tab.length; i++) {
                    short[] tabL = tab[i];
                    for (int j = 0; j < tabL.length; j++) {
                        tabL[j] = 0;
                    }
                }
            }
            return;
        }

        synchronized (lockedTab) {

            int numAscan = 0;
            for (FifoIndexer indexer : fifoList) {
                if (indexer.dataIndex < 0) {
                    continue;
                }
                DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
                // Byte size halved to get a count of 16-bit samples.
                int size = dd.size / 2;

                if (size == 0) {
                    size = 0;
                }
                // The grid is reshaped when the number of rows or the length of row 0 differs, so
                // every row is assumed to share one length.
                if ((tab == null) || (tab.length != nbData) || (tab[0].length != size)) {
                    tab = new short[nbData][size];
                }

                // Reads size values from the shared FIFO buffer, starting at the block's byte
                // offset, into the next row.
                ByteBufferUtil.get(tab[numAscan++], 0, size, outDesc.fifoData.buff, dd.offset);
            }
        }
    }

    /**
     * Walks the list like updateData, but keeps for each sample whichever value has the larger
     * magnitude. tab therefore accumulates a peak envelope over successive acquisitions until it
     * is reallocated or overwritten by setViewRemanence.
     */
    protected void updateDataRemanence(FifoIndexerList fifoList, FifoOutDesc outDesc) {

        if (modelSource == null) {
            return;
        }

        int modelSourceType = modelSource.getType();

        int nbData = fifoList.size();

        if ((nbData == 0) || (getNumSalvo() < 0)) {

            if (tab != null) {
                for (int i = 0; i < tab.length; i++) {
                    short[] tabL = tab[i];
                    for (int j = 0; j < tabL.length; j++) {
                        tabL[j] = 0;
                    }
                }
            }
            return;
        }

        synchronized (lockedTab) {

            int numAscan = 0;
            for (FifoIndexer indexer : fifoList) {
                if (indexer.dataIndex < 0) {
                    continue;
                }
                DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
                int size = dd.size / 2;

                if (size == 0) {
                    size = 0;
                }
                if ((tab == null) || (tab.length != nbData) || (tab[0].length != size)) {
                    tab = new short[nbData][size];
                }
                if ((ascanCour == null) || (ascanCour.length != size)) {
                    ascanCour = new short[size];
                }
                // Each block is read into the scratch row first, because tab must keep the earlier
                // peaks for comparison.
                ByteBufferUtil.get(ascanCour, 0, size, outDesc.fifoData.buff, dd.offset);
                // keep the peak amplitude of each sample
                for (int i = 0; i < size; i++) {
                    // Positive samples from 1 to 5 are raised to 6 before the comparison, so a raw
                    // 3 can be stored as 6. Zero and negative samples are compared as read.
                    if ((ascanCour[i] > 0) && (ascanCour[i] < 6)) {
                        ascanCour[i] = 6;
                    }
                    // A strict test, so ties keep the stored value. For example, a stored -40
                    // stays when 35 arrives, and 45 replaces it.
                    if (Math.abs(ascanCour[i]) > Math.abs(tab[numAscan][i])) {
                        tab[numAscan][i] = ascanCour[i];
                    }
                }
                numAscan++;
            }
        }
    }

    /**
     * Fills tab from the peer's shot reference tables instead of an indexer list. Rows run shot by
     * shot and then data by data, for nbTirsUsed times nbData rows. It zeroes tab when there are
     * no references or no valid salvo. It returns unchanged when more shots are used than are
     * referenced.
     */
    protected void updateData(FifoOutDesc outDesc) {

        if (modelSource == null) {
            return;
        }

        int modelSourceType = modelSource.getType();
        // tirsRef maps a position to a physical shot number. tirsDatasRef[tir][data] gives the
        // ordinal of the wanted block among the type-5 descriptors of that shot.
        int[] tirsRef = modelSource.getPeerUS().getTirsRef(modelSourceType);

        int[][] tirsDatasRef = modelSource.getPeerUS().getTirsDatasRef(modelSourceType);

        if ((tirsDatasRef == null) || (getNumSalvo() < 0)) {
            if (tab != null) {
                for (int i = 0; i < tab.length; i++) {
                    short[] tabL = tab[i];
                    for (int j = 0; j < tabL.length; j++) {
                        tabL[j] = 0;
                    }
                }
            }
            return;
        }

        int nbTirsUsed = tirsDatasRef.length;
        if (nbTirsUsed > tirsRef.length) {
            return;
        }
        // The data count comes from row 0, so each shot is assumed to list the same number of
        // blocks.
        int nbData = tirsDatasRef[0].length;
        int numTir = 0;
        int numData = 0;

        synchronized (lockedTab) {

            int numAscan = 0;

            // Types 4, 20 and 9 sweep the type-6 blocks, selecting them by their indice field.
            // Other types use the type-5 ordinal search further down.
            boolean isVscanChannel = false;
            if ((modelSource.getType() == 4)
                    || (modelSource.getType() == 20)
                    || (modelSource.getType() == 9)) {
                isVscanChannel = true;
            }

            boolean showElem = false;
            if (getNumChannel() > 0) {
                showElem = true;
            }

            for (int tir = 0; tir < nbTirsUsed; tir++) {
                numTir = tirsRef[tir];

                for (int data = 0; data < nbData; data++) {
                    if (isVscanChannel) {
                        numData = outDesc.getIndiceFirstData(numTir, 6);
                    } else if (showElem) {
                        // Types 13 and 12 start from the first type-5 block. The others look for
                        // the type-6 block whose indice equals the channel number, and keep the
                        // first type-6 block when none matches.
                        if ((modelSource.getType() == 13)
                                || (modelSource.getType() == 12)) {
                            numData = outDesc.getIndiceFirstData(numTir, 5);
                        } else {
                            int numC = getNumChannel();

                            numData = outDesc.getIndiceFirstData(numTir, 6);

                            DataDesc[] tabDD = outDesc.fifoDataDesc[numTir].datasDesc;
                            for (int ii = 0; ii < tabDD.length; ii++) {
                                if ((tabDD[ii].dataType == 6) && (tabDD[ii].indice == numC)) {
                                    numData = ii;
                                    break;
                                }
                            }
                        }
                    } else {
                        numData = outDesc.getIndiceFirstData(numTir, 5);
                    }

                    // A negative index means the shot has no block of the requested kind. The
                    // method stops there, and the rows not yet written keep their earlier values.
                    if (numData < 0) {
                        return;
                    }

                    // Counts type-5 descriptors from numData until the count equals idData. With
                    // idData 2 and types 5, 6, 5, 5 from numData, the match is at numData+3. If
                    // there is no match, numData stays at its start.
                    if (!isVscanChannel) {
                        int idData = tirsDatasRef[tir][data];

                        DataDesc[] tabDD = outDesc.fifoDataDesc[numTir].datasDesc;
                        int idCour = 0;
                        for (int ii = numData; ii < tabDD.length; ii++) {
                            if (tabDD[ii].dataType == 5) {
                                if (idCour == idData) {
                                    numData = ii;
                                    break;
                                }
                                idCour++;
                            }
                        }
                    }
                    DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];

                    // Row n wants the type-6 block with indice n+1, so the rows follow the indices
                    // 1, 2, 3 and so on. When the block found does not carry that indice, the
                    // following descriptors are searched for it.
                    if (isVscanChannel) {
                        DataDesc[] tabDD = outDesc.fifoDataDesc[numTir].datasDesc;

                        if (dd.indice != numAscan + 1) {

                            for (int ii = numData; ii < tabDD.length - 1; ii++) {
                                DataDesc dd2 = tabDD[ii + 1];

                                if ((dd2.dataType == 6) && (dd2.indice == numAscan + 1)) {
                                    dd = dd2;
                                    break;
                                }
                            }
                        }
                    }

                    int size = dd.size / 2;

                    if (size == 0) {
                        size = 0;
                    }
                    // With 4 shots of 2 blocks each the grid has 8 rows. A different shape or row
                    // length causes a reallocation.
                    if ((tab == null) || (tab.length != nbTirsUsed * nbData) || (tab[0].length != size)) {
                        tab = new short[nbTirsUsed * nbData][size];
                    }

                    ByteBufferUtil.get(tab[numAscan++], 0, size, outDesc.fifoData.buff, dd.offset);
                }
            }
        }
    }

    /**
     * Only notifies listeners. The pixels are refilled by the next getRaster call, driven by
     * demuxDataChanged.
     */
    public void draw() {
        fireDataChanged();
    }


    /**
     * Changes slot 2 of the bounds. Clearing bounds and firing a structure event makes the next
     * getRaster reallocate and refill.
     */
    public void setAmplitudeRange(int min, int max) {
        if ((ampMin != min) || (ampMax != max)) {
            ampMin = min;
            ampMax = max;
            bounds = null;
            fireStructureChanged();
        }

    }

    /**
     * Ignored without settings. A new length moves the upper limit of dimension 0 and can trigger
     * the "tooLong" case.
     */
    public void setLongueurNum(int longueur) {
        if (reglageUS == null) {
            return;
        }
        if (longueur != longueurAscan) {

            longueurAscan = longueur;
            bounds = null;
            fireStructureChanged();
        }
    }

    /**
     * The argument is not used. The U offset is recomputed from the salvo's digitization delay in
     * points when that delay is taken into account, and is 0 otherwise. AppliException is handled
     * by process().
     */
    public void setFreqNum(int val) {
        if (reglageUS == null) {
            return;
        }

        try {
            int numRaf = modelSource.getPeerUS().getSalvoId();
            double retardNumPt = 0;

            ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0)
                    .getRafales(numRaf).getParametresGeneraux();

            if (pgen.getPriseEnCompteRetardNumBalayage()) {
                retardNumPt = pgen.getRetardNumerisationBalayagePts();
            }
            setOffsetU(retardNumPt);
            fireStructureChanged();
        } catch (AppliException ae) {
            ae.process();
        }
    }

    /**
     * Same computation as setFreqNum: the value is reread from the settings, not taken from the
     * argument.
     */
    public void setRetardNumerisationBalayage(double val) {
        if (reglageUS == null) {
            return;
        }

        try {
            int numRaf = modelSource.getPeerUS().getSalvoId();
            double retardNumPt = 0;

            ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0)
                    .getRafales(numRaf).getParametresGeneraux();

            if (pgen.getPriseEnCompteRetardNumBalayage()) {
                retardNumPt = pgen.getRetardNumerisationBalayagePts();
            }
            setOffsetU(retardNumPt);
            fireStructureChanged();
        } catch (AppliException ae) {
            ae.process();
        }
    }

    /**
     * Sets the cap compared with longueurAscan in getArrayValues and getRaster.
     */
    public void setMaxChannelLength(int size) {
        elementaryMaxSize = size;
    }

    public String getGroupName() {
        return (modelSource.getModelId());
    }

    public IntervalND getBoundingBox() {
        return (getBounds());
    }

    /**
     * Built lazily from the current mins and maxs with the amplitude range in slot 2, and reused
     * until a setter clears bounds. A veto from the interval is handled by process(), and whatever
     * bounds holds is still returned.
     */
    @Override
    public IntervalND getBounds() {
        try {
            if (bounds == null) {
                bounds = DimensionFactory.getInstance().createIntervalND(getDimensions());
                double[] min = getMins();
                min[2] = ampMin;
                bounds.setMins(min);
                double[] max = getMaxs();
                max[2] = ampMax;
                bounds.setMaxs(max);
            }
        } catch (PropertyVetoException pve) {
            new AppliException(pve).process();
        }
        // getMins and getMaxs hand back shared arrays with 0 written in slot 2. These lines put
        // the amplitude range back, so later holders of those arrays see it.
        getMins()[2] = ampMin;
        getMaxs()[2] = ampMax;
        return (bounds);
    }

    /**
     * Gives the last valid sample index on dimension 0 (511 for 512 samples) and nbAscan on
     * dimension 1. Any other parameter throws.
     */
    public double getMaxValue(int param, double[] fixedParams) {
        if (param == 0) {
            return (longueurAscan - 1);
        } else if (param == 1) {
            return (nbAscan);
        }
        throw new IllegalArgumentException("Valeur du param\u00e8tre trop importante");
    }

    /**
     * Ignores iDim. Callers can receive either the short[][] grid or the "tooLong" text, and must
     * check the type.
     */
    public Object getArrayValues(int iDim) {

        int nbChannels = getNumChannel();

        if (((nbChannels == -2) || (nbChannels > 0)) && (longueurAscan > elementaryMaxSize)) {
            return (res.getString("tooLong"));
        }
        return (tab);
    }

    /**
     * True when the first shot of the salvo's first sequence has a reconstruction whose first
     * signal holds more than one law. getNumChannel, getNumSalvo and getRaster then refuse the
     * channel views.
     */
    private boolean isDDF() {
        Rafale raf = reglageUS.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId());
        Reception recepSup = raf.getSequences(0).getTirs(0).getReception();

        if ((recepSup.getReconstruction() != null)
                && (recepSup.getReconstruction().getSequenceReconstructions(0).getSignals(0).getLoisLength() > 1)) {
            return (true);
        }

        return (false);
    }

    /**
     * Only the three-argument form is supported, since the fill needs the transformer.
     */
    public Object getRaster(IntervalND area, int[] resol) {
        throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
    }

    /**
     * Checks first whether the image can be shown, throwing AppliRuntimeException with a message
     * key when it cannot. It then reallocates pixels if needed, and refills them when new data or
     * a new buffer exists. Runtime exceptions propagate; checked ones are logged and the current
     * pixels are returned.
     */
    public Object getRaster(IntervalND area, int[] resol, TransformerND t) {
        try {

            int columns = resol[0];
            int rows = resol[1];
            int type = modelSource.getType();

            // For types 4 and 20, a mixed-mode converter, averaging, compression or isDDF each
            // block the image, each with its own message.
            if ((reglageUS != null)
                    && ((type == 4) || (type == 20))) {
                ParametresGeneraux pg = reglageUS.getControle().getControleZones(0)
                        .getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux();
                if (pg.getModeMixteConverter() != null) {
                    throw new AppliRuntimeException(res.getString("imageNotAvailable"));
                }
                if (pg.getMoyennageActif()) {
                    throw new AppliRuntimeException(res.getString("imageNotAvailable_moy"));
                }
                if (pg.getCompressionActif()) {
                    throw new AppliRuntimeException(res.getString("imageNotAvailable_compression"));
                }

                if (isDDF()) {
                    throw new AppliRuntimeException(res.getString("imageNotAvailable"));
                }

            }

            if (getNumChannel() > 0) {
                ParametresGeneraux pg = reglageUS.getControle().getControleZones(0)
                        .getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux();

                if (pg.getCompressionActif()) {
                    throw new AppliRuntimeException(res.getString("imageNotAvailable_compression"));
                }
            }

            // This covers every -3 case of getNumSalvo, which also keeps the getRafales lookup
            // below from getting a negative index.
            if (getNumSalvo() < 0) {
                throw new AppliRuntimeException(res.getString("imageNotAvailable"));
            }
            if (reglageUS != null) {
                ParametresGeneraux pg = reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo())
                        .getParametresGeneraux();

                // Under multiple reconstruction, types 1 and 2, and type 4 without post-build
                // elementary channels, are refused when the salvo has exactly one sequence.
                // Without it, types 13 and 12 are refused.
                if (pg.getIsReconstructionMultiple()) {

                    boolean vChannelsAvailable = false;
                    if (modelSource.getPeerUS() != null) {
                        vChannelsAvailable = modelSource.getPeerUS().isElementaryChannelsAvailablePostBuild(false);
                    }

                    if (((type == 1)
                            || (type == 2)
                            || ((type == 4) && !vChannelsAvailable))
                            && (reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo())
                                    .getSequencesLength() == 1)) {
                        throw new AppliRuntimeException(res.getString("imageNotAvailable"));
                    }
                } else {
                    if ((type == 13)
                            || (type == 12)) {
                        throw new AppliRuntimeException(res.getString("imageNotAvailable"));
                    }
                }
            }


            // A new window size forces reallocation. The first call with a non-zero size always
            // allocates.
            if ((oldResolution[0] != columns) || (oldResolution[1] != rows)) {
                doAllocation = true;
                oldResolution[0] = columns;
                oldResolution[1] = rows;
            }

            boolean allocDone = false;
            // The new grid starts at zero. allocDone forces a fill even when no new data arrived,
            // so a resize never shows an empty grid.
            if (doAllocation) {
                pixels = new short[columns][rows];
                graphicAlgo.windowSizeChanged();
                doAllocation = false;
                allocDone = true;
            }

            // With neither new data nor a new buffer, the previous pixels are returned untouched,
            // which keeps repeated repaints cheap.
            if ((demuxDataChanged) || (allocDone)) {
                // Without settings, the pixels are returned unfilled and the flag stays set, so a
                // later call retries.
                if (reglageUS == null) {
                    return (pixels);
                }

                int nbChannels = getNumChannel();

                // Returning here leaves demuxDataChanged set, so every call repeats the check
                // until the length fits.
                if (((nbChannels == -2) || (nbChannels > 0)) && (longueurAscan > elementaryMaxSize)) {
                    return (res.getString("tooLong"));
                }

                synchronized (lockedTab) {
                    short[][] amplitudes = null;
                    // Post-treated data takes precedence over the raw grid, the same rule the
                    // export follows.
                    if (dataPostTreated == null) {
                        amplitudes = tab;
                    } else {
                        amplitudes = dataPostTreated;
                    }

                    if (amplitudes != null) {
                        graphicAlgo.setAmplitudes(amplitudes);
                        // The row count handed to the algorithm is the sample count of the first
                        // A-scan.
                        graphicAlgo.setRows(amplitudes[0].length);

                        graphicAlgo.fillPixelsAmplitude(pixels, this, area, 0);
                    }

                    // Cleared even when there was nothing to draw, so the next fill waits for the
                    // next dataChanged or reallocation.
                    demuxDataChanged = false;
                }
            }

        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            new AppliException(e).log();
        }

        return (pixels);
    }

    public void addOnDimensions(IntervalND i) {

    }

    /**
     * contains, intersect, intersection and union all delegate to getBounds, so they see the
     * amplitude range in slot 2.
     */
    public boolean contains(IntervalND i) {
        return (getBounds().contains(i));
    }

    public boolean contains(PointND p, PointND dp) {
        return (getBounds().contains(p, dp));
    }

    public boolean contains(PointND p) {
        return (getBounds().contains(p));
    }

    /**
     * Reused arrays. getMins and getMaxs overwrite them and return the same instances, so an
     * earlier result changes with each call.
     */
    protected double[] maxs = new double[3];

    protected double[] mins = new double[3];

    /**
     * Dimension 0 ends at longueurAscan plus the dimension-0 offset, and dimension 1 at nbAscan+1.
     * For types 1, 13 and 7 with the scale enabled, dimension 1 is multiplied by the scale: 10
     * A-scans with scale 2 give 22. Slot 2 is reset to 0.
     */
    public double[] getMaxs() {
        maxs[0] = longueurAscan + getOffset(0);
        maxs[1] = nbAscan + 1;
        if (modelSource == null) {
            return maxs;
        }
        int type = modelSource.getType();
        if ((type == 4) || (type == 20) || (type == 9)) {
            maxs[1] = nbAscan + 1;
        } else if ((type == 1) || (type == 13) || (type == 7)) {
            if (reglageUS != null) {
                int numSalvo = getNumSalvo();

                // getNumSalvo can be -3, for example under parallel reconstruction. The peer's raw
                // salvo id is then used so that the scale still applies.
                if ((numSalvo < 0) && (modelSource.getPeerUS().getSalvoId() >= 0)) {
                    numSalvo = modelSource.getPeerUS().getSalvoId();
                }

                if (numSalvo >= 0) {
                    if ((reglageUS.getControle().getControleZones(0).getRafales(numSalvo).getSequenceVraiEnable())
                            && (reglageUS.getControle().getControleZones(0).getRafales(numSalvo).getSequenceVraiScale() != 0)) {
                        maxs[1] = (nbAscan + 1)
                                * reglageUS.getControle().getControleZones(0).getRafales(numSalvo).getSequenceVraiScale();
                    }
                }
            }
        }
        maxs[2] = 0;
        return maxs;
    }

    public double getMaxs(int indx) {
        return getMaxs()[indx];
    }

    /**
     * Dimension 0 starts at its offset and dimension 1 at 1, or at the scale for types 1, 13 and
     * 7: with scale 2 the V range is 2 to 22.
     */
    public double[] getMins() {
        mins[0] = getOffset(0);
        mins[1] = 1;
        if (modelSource == null) {
            return mins;
        }
        int type = modelSource.getType();
        if ((type == 4) || (type == 20) || (type == 9)) {
            mins[1] = 1;
        } else if ((type == 1) || (type == 13) || (type == 7)) {
            if (reglageUS != null) {
                int numSalvo = getNumSalvo();

                if ((numSalvo < 0) && (modelSource.getPeerUS().getSalvoId() >= 0)) {
                    numSalvo = modelSource.getPeerUS().getSalvoId();
                }

                if (numSalvo >= 0) {
                    if ((reglageUS.getControle().getControleZones(0).getRafales(numSalvo).getSequenceVraiEnable())
                            && (reglageUS.getControle().getControleZones(0).getRafales(numSalvo).getSequenceVraiScale() != 0)) {
                        mins[1] = 1
                                * reglageUS.getControle().getControleZones(0).getRafales(numSalvo).getSequenceVraiScale();
                    }
                }
            }
        }
        mins[2] = 0;
        return mins;
    }

    public double getMins(int indx) {
        return getMins()[indx];
    }

    public boolean intersect(IntervalND i) {
        return (getBounds().intersect(i));
    }

    public IntervalND intersection(IntervalND i) {
        return (getBounds().intersection(i));
    }

    public IntervalND union(IntervalND i) {
        return (getBounds().union(i));
    }

    /**
     * Raises doAllocation so that the next getRaster builds a fresh pixel grid, then notifies
     * through the superclass and sends a "structure" event to the listeners.
     */
    public void fireStructureChanged() {
        doAllocation = true;
        super.fireStructureChanged();
        ModelNDEvent evt = new ModelNDEvent(this, "structure", null, null);
        propertyChangeListeners.firePropertyChange(evt);
    }

    /**
     * Skips both the reallocation flag and the "structure" event, so the existing pixels remain in
     * use.
     */
    public void fireStructureChangedOnly() {
        super.fireStructureChanged();
    }

    /**
     * Only a "values" event is sent; the structure and allocation stay as they are.
     */
    protected void fireDataChanged() {
        ModelNDEvent evt = new ModelNDEvent(this, "values", null, null);
        propertyChangeListeners.firePropertyChange(evt);
    }

    public boolean isSame(IntervalND i) {
        return (false);
    }

    /**
     * Returns the digitization delay in points, or 0 without settings or when the delay is not
     * taken into account. It is read from the salvo that getNumSalvo returns.
     */
    public int getDigitDelayPt() throws AppliException {
        if (reglageUS == null) {
            return 0;
        }
        ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0)
                .getRafales(getNumSalvo()).getParametresGeneraux();
        if (!pgen.getPriseEnCompteRetardNumBalayage()) {
            return 0;
        }
        return (pgen.getRetardNumerisationBalayagePts());
    }

    public double[] getRealUs() {
        return (null);
    }


    public Object getModelSrc() {
        return (modelSource);
    }

    /**
     * In this view the A-scan count is reported as U and the sample count as V.
     */
    public int getNbU() {
        return (nbAscan);
    }

    public int getNbV() {
        return (longueurAscan);
    }

    public double getStepU() {
        return 1;
    }

    public double getStepV() {
        return 1;
    }

    public int[] getUOffsets() throws AppliException {
        return null;
    }

    public int getUOffsetConstant() throws AppliException {
        return 0;
    }

    public int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId) {
        return null;
    }

    /**
     * Curve 0 allows the action and curve 1 does not. Any other id throws IllegalStateException.
     */
    public boolean isActionAvailableSuperposeAD(int curveId) {
        switch (curveId) {
        case 0: {
            return (true);
        }
        case 1: {
            return (false);
        }
        default: {
            throw new IllegalStateException("unexpected curveId : " + curveId);
        }
        }
    }

    public boolean isActionAvailableCovering() {
        return (true);
    }

    public int getNumBeginPts() {
        return (0);
    }

    /**
     * Digitization length in points for the current salvo, or 0 without settings.
     */
    public int getNumDepthPts() {
        if (reglageUS == null) {
            return 0;
        }
        ParametresGenerauxEx pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0)
                .getRafales(getNumSalvo()).getParametresGeneraux();

        return (pgen.getLongueurNumerisationPt());
    }

    public void resetEchoesData() {

    }

    public boolean isDistance() {
        return (false);
    }

    public String getModelNdEchoableName() {
        return modelSource.getIdString();
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isAcquiProcessing() {
        return (false);
    }


    /**
     * Only "EXPORT_ASCII" is handled. Any exception, including one from a null command, is passed
     * to AppliException.process.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            if (e.getActionCommand().equals("EXPORT_ASCII")) {
                exportAction.doActionPerformed(e);

            }
        }

        catch (Exception exc) {
            new AppliException(exc).process();
        }
    }

    /**
     * Cut -1 is the whole grid: columns start at 1 and take dimension 1's step when it is not 1,
     * and rows start at dimension 0's offset. Cut 0 puts that step on the rows, and cut 1 sets
     * only the row offset. Offsets are truncated, so 12.7 becomes 12.
     */
    public void initExporterFromModel(ExporterAscii exporter, int cutId) {

        double pasColonne = this.getStep(1);

        switch (cutId) {

        case -1: {

            exporter.setDataColumnOffset(1);
            if (pasColonne != 1) {
                exporter.setDataColumnStep(pasColonne);
            }

            exporter.setDataRowOffset((int) getOffset(0));
            break;

        }
        case 0: {
            exporter.setDataRowOffset(1);
            if (pasColonne != 1) {
                exporter.setDataRowStep(pasColonne);
            }
            break;
        }
        case 1: {
            exporter.setDataRowOffset((int) getOffset(0));
            break;
        }
        default:
            throw new IllegalStateException("unexpected cut id! : " + cutId);
        }
    }

    public DAbstractAction getExportAction() {
        return (exportAction);
    }

    /**
     * Stored on the export action and handed to each new exporter.
     */
    public void setExportComponent(Component c) {
        exportAction.exportComponent = c;
    }


    /**
     * Named after ExporterAscii's action. The output file name comes from the model source acting
     * as an ExportableAscii. The data exported is dataPostTreated when set, and tab otherwise.
     */
    private class ExportAction extends DAbstractAction {

        private Component exportComponent;

        public ExportAction() {
            super(ExporterAscii.getActionName());
        }

        protected void doActionPerformed(ActionEvent e) {
            try {

                ExportableAscii exportable = modelSource;

                ExporterAscii exporter = new ExporterAscii(exportable.getExportOutputFileName());

                exporter.setExportComponent(exportComponent);

                if (dataPostTreated == null) {
                    short[][] data = null;
                    data = tab;
                    exporter.setData(data);
                } else {
                    exporter.setData(dataPostTreated);
                }

                String[] dimensionIds = new String[2];

                // Dimension 1's id comes first and dimension 0's second, because each row of the
                // grid is one A-scan and its columns are the samples.
                dimensionIds[0] = getDimensions(1).getId();
                dimensionIds[1] = getDimensions(0).getId();
                exporter.setDataDimensionIds(dimensionIds);

                exporter.export(e, ModelVscan.this);
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * A negative salvo falls back to salvo 0. The salvo's general parameters serve as the unit
     * converter, and settings must be present.
     */
    public M2mUnitConverter getM2mUnitConverter() {

        int numSalvo = getNumSalvo();
        if (numSalvo < 0) {
            numSalvo = 0;
        }

        return (M2mUnitConverter) reglageUS.getControle().getControleZones(0).getRafales(numSalvo)
                .getParametresGeneraux();
    }

    public void setFreeze(boolean b) {
        freeze = b;
    }

    public Action getAction() {
        return freezeAction;
    }

    /**
     * The constructor sets the icon and tooltip from the current freeze state. Each action flips
     * freeze and refreshes them.
     */
    private class FreezeAction extends DAbstractAction {
        public FreezeAction() {
            updateValues();
        }

        protected void doActionPerformed(ActionEvent e) {
            freeze = !freeze;
            updateValues();
        }

        private void updateValues() {
            ClassLoader cl = this.getClass().getClassLoader();
            String imageIconUrlStr = "fr/callarex/images/";
            String toolTipKey = null;
            // When frozen, the "on" icon is shown with the tooltip for turning freeze off, and the
            // reverse applies when live.
            if (freeze) {
                imageIconUrlStr += "toolsFreezeOn.png";
                toolTipKey = "toolsFreezeOffToolTip";
            } else {
                imageIconUrlStr += "toolsFreezeOff.png";
                toolTipKey = "toolsFreezeOnToolTip";
            }
            URL url = cl.getResource(imageIconUrlStr);
            putValue(SMALL_ICON, new ImageIcon(url));
            putValue(SHORT_DESCRIPTION, res.getString(toolTipKey));
        }
    }

    @Override
    public double getGateHeightPercent() {
        return (0);
    }

    /**
     * Span over resolution: 0 to 100 over 200 pixels gives 0.5. A zero resolution gives infinity,
     * or NaN when the span is also 0.
     */
    protected void computeMmParPixX(double minX, double maxX, int resolX) {
        double dynamique = Math.abs(maxX - minX);

        mmParPixX = (dynamique / resolX);
    }

    protected void computeMmParPixY(double minY, double maxY, int resolY) {
        double dynamique = Math.abs(maxY - minY);

        mmParPixY = (dynamique / resolY);
    }

    @Override
    public boolean isFreezeRaster() {
        return (freeze);
    }

    public boolean getHasParticularValues() {
        return (false);
    }

    public double[] getMinMaxU() throws AppliException {
        return (null);
    }

    @Override
    public void clearRaster() {
    }

    /**
     * Dropping the indexers makes the first data after a start build them again.
     */
    public void start() {
        dataFifoList = null;

    }

    public void stop() {

    }

    /**
     * Cached on first use by the gate and zone getters, and cleared by setReglagesUs.
     */
    private Porte[] portes = null;

    private ParametresGenerauxEx pgen = null;

    @Override
    public double getGateStart() {
        // The salvo parameters and gates are cached on first use until the settings are
        // replaced; a conversion failure yields 0.
        if (pgen == null) {
            pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo())
                    .getParametresGeneraux();
        }
        if (portes == null) {
            portes = pgen.getDefPortes().getPortes();
        }

        if (portes == null) {
            return (0);
        }

        // Only gate 0 is read. Its per-shot start is indexed by the peer's absolute shot id.
        int shotId = modelSource.getPeerUS().getShotAbsoluId();

        try {
            double val = pgen.convertMsToPoint0(portes[0].getDebuts(shotId));
            return val;
        } catch (ConversionException ce) {
            return 0;
        }
    }

    /**
     * Converts the start plus the width of gate 0 for the current shot: a start of 10 with a width
     * of 5 converts 15. It uses the same caches as getGateStart and returns 0 on a conversion
     * failure.
     */
    @Override
    public double getGateEnd() {
        if (pgen == null) {
            pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo())
                    .getParametresGeneraux();
        }
        if (portes == null) {
            portes = pgen.getDefPortes().getPortes();
        }

        if (portes == null) {
            return (0);
        }

        int shotId = modelSource.getPeerUS().getShotAbsoluId();

        try {
            double val = pgen.convertMsToPoint0(portes[0].getDebuts(shotId) + portes[0].getLargeurs(shotId));
            return val;
        } catch (ConversionException ce) {
            return 0;
        }

    }

    /**
     * Shared result of getZone: x, y, x plus its length, and y plus its length.
     */
    private final double[] zonePt = { 0, 0, 0, 0 };

    private DacNumeriqueZones zones;

    /**
     * Scans the calibration zones from last to first and keeps the last selected one. When none is
     * selected the loop ends on zone 0, so with 3 unselected zones zone 0 is used. With no zones
     * the previous values are returned, zeros at first.
     */
    @Override
    public double[] getZone() {
        if (pgen == null) {
            pgen = (ParametresGenerauxEx) reglageUS.getControle().getControleZones(0).getRafales(getNumSalvo())
                    .getParametresGeneraux();
        }
        if (zones == null) {
            zones = pgen.getDac().getDacNumeriqueZones();
        }

        ZoneTcgCalib z = null;
        int i = 0;
        int lng = zones.getZoneTcgCalibsLength();
        if (lng > 0) {
            for (i = lng - 1; i >= 0; i--) {
                z = zones.getZoneTcgCalibs(i);
                if (z.getSelected()) {
                    break;
                }
            }
            zonePt[0] = z.getPosX();
            zonePt[1] = z.getPosY();
            zonePt[2] = zonePt[0] + z.getLngX();
            zonePt[3] = zonePt[1] + z.getLngY();

        }
        return (zonePt);
    }

    @Override
    public void setRemanence(boolean b) {
        remanence = b;
    }

    /**
     * Copies each row, so later writes to tab do not change the snapshot. It returns null when
     * there is no grid.
     */
    @Override
    public short[][] getViewRemanenceClone() {
        if (tab == null) {
            return null;
        }
        short[][] view = new short[tab.length][];
        for (int i = 0; i < view.length; i++) {
            view[i] = tab[i].clone();
        }
        return view;
    }

    /**
     * Writes the snapshot into the existing rows in place, so tab must be at least as large as the
     * snapshot. It then notifies listeners through draw.
     */
    @Override
    public void setViewRemanence(short[][] view) {
        for (int i = 0; i < view.length; i++) {
            for (int j = 0; j < view[i].length; j++) {
                tab[i][j] = view[i][j];
            }
        }
        draw();
    }

}
