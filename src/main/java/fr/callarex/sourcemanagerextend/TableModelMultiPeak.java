/*
 * Keeps the peak amplitudes and distances of one gate of a source as rows of short amplitudes and
 * int distances, and serves them to views through getAmplitudes and getDistances. During
 * acquisition, dataChanged(FifoOutDesc) copies FIFO descriptors of data type 8 into the current
 * amplitude row and type 9 into the distance row, then advances a ring index bounded by
 * profRemanence, and draw() notifies the views. Outside acquisition, getFastAccesObject(…, 1) and
 * getAmplitudes call initJob, which configures a Job from the current selection and cursor and
 * rereads memory only when a selection changed or dataChanged is set, then fills row 0.
 * ModelStartAcqui must run before FIFO data arrives because it allocates the profRemanence rows.
 * ModelEndAcqui then shrinks the rows back to the last one written. ASCII export goes through
 * ExportAction, which runs the exporter on a new thread.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DMinMaxTableModel;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.Source;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

/**
 * TableModel used to visualize data with 2 dimensions (gate and
 * amplitude or distance)
 *
 */
public class TableModelMultiPeak
        extends TableModelDim
        implements DMinMaxTableModel, NamedObject, AssynchronousDisplay, JobListener, ExportableAsciiDelegate, ITableModelListener {
    /**
     * flag for use with AcqAccessor: true if the table is displayed
     */
    protected boolean visualise = false;
    /**
     * flag for use with AcqAccessor: true if the table is displayed as an image
     */
    protected boolean displayImage = true;
    /**
     * delegate class used to read MEM and FIFO data
     */
    protected Job job;
    /**
     * lock
     */
    private final Object lock = new Object();
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * rafale" selection.
     */
    private transient int oldIndiceRafale = -1;
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * sequence" selection.
     */
    private transient int oldIndiceSeq = -1;
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * porte" selection.
     */
    private transient int oldIndicePorte = -1;
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * tir" selection.
     */
    private transient int oldIndiceNumTir = -1;
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * sequence de reception" selection.
     */
    private transient int oldIndiceSeqRec = -1;
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * signal de reception" selection.
     */
    private transient int oldIndiceSigRec = -1;
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * Bigle" selection.
     */
    private transient int oldIndiceBigle = -1;
    /**
     * used to update views only when necessary. Holds old value of "indice de
     * Skew" selection.
     */
    private transient int oldIndiceSkew = -1;
    /**
     * Holds current value of "X cursor" selection.
     */
    protected transient float xCour = 0f;
    /**
     * used to update views only when necessary. Holds old value of "X cursor"
     * selection.
     */
    protected transient float oldXcour = -1f;
    /**
     * Holds current value of "Y cursor" selection.
     */
    protected transient float yCour = 0f;
    /**
     * used to update views only when necessary. Holds old value of "Y cursor"
     * selection.
     */
    protected transient float oldYcour = -1f;
    /**
     * Class that holds objects that index data fill issue from FIFO (number of
     * data count)
     */
    protected FifoIndexerList dataFifoList;
    protected int[][] shotsRebuiltIdInData = new int[1][1];
    /**
     * indice des tirs a prendre en compte
     */
    protected int[] indiceDataToDraw = null;
    /**
     * Set by fireTableDataChanged and cleared after each initJob from getFastAccesObject or
     * getAmplitudes; while true, initJob rereads memory even if no selection index or cursor
     * moved.
     */
    protected boolean dataChanged = false;
    /**
     * used to update views only when necessary. Holds old value of "carto
     * cursor" position.
     */
    protected transient float[] posCartoVal = null;
    /**
     * Action returned by getExportAction and run by actionPerformed for the "EXPORT_ASCII"
     * command; setExportComponent writes into this instance.
     */
    private final ExportAction exportAction = new ExportAction();
    /**
     * Upper bound for profRemanence; for example a computed depth of 50000 rows is cut to 10000
     * and a message is printed.
     */
    private static final int MAX_PROF_REMANENCE = 10000;
    /**
     * Number of rows in the persistence ring during acquisition, computed once in the constructor
     * and used by ModelStartAcqui for the row count and by dataChanged for the wrap point.
     */
    private int profRemanence;
    /**
     * Ring slot that the next dataChanged call writes; it wraps to 0 on reaching profRemanence and
     * is stepped back by ModelEndAcqui.
     */
    private int indexRemanence = 0;
    /**
     * One amplitude row per ring slot during acquisition, a single row otherwise; rows stay null
     * until dataChanged or initJob allocates them, and getAmplitudes hands out this array itself.
     */
    protected short[][] tabAmplitude;
    /**
     * Distance rows kept parallel to tabAmplitude with the same slot index; values written by
     * dataChanged already include debutPorte.
     */
    protected int[][] tabDistance;
    /**
     * Gate start in points, including the digitization delay from getDecalage; stays 0 when the
     * constructor cannot compute it.
     */
    private int debutPorte = 0;

    /**
     * Builds the base model, then derives the persistence depth and the gate start used when
     * converting raw FIFO distances.
     */
    public TableModelMultiPeak(String[] dims,
                               TableModelSourceEx tableModelSourceEx,
                               Source objSource) {
        super(dims, tableModelSourceEx, objSource);

        // Calcul de la profondeur de remanence

        double vitesse = sourceUS.getSMPeer().getScenarioCour().getTrajPrimaireObject().getSpeed();
        // Speed and step both come from the primary trajectory of the current scenario; only one
        // of them (with the step) is used, depending on the primary axis.
        double pas = sourceUS.getSMPeer().getScenarioCour().getTrajPrimaireObject().getPas();

        // Persistence duration from the application options; it only counts when the primary axis
        // is time.
        double dureeRemanence = M2k.getOptions().getIhmOptions().getMultiPeakDuration();


        // Time axis: depth = duration / step, for example 2.0 / 0.01 gives 200 rows; otherwise
        // depth = speed / step, for example 50 / 0.5 gives 100 rows, rounded to the nearest
        // integer.
        if (sourceUS.getSMPeer().getScenarioCour().isPrimaryAxisTime()) {
            profRemanence = (int) Math.round(dureeRemanence / pas);
        } else {
            profRemanence = (int) Math.round(vitesse / pas);
        }

        // Caps the ring so ModelStartAcqui never allocates more than MAX_PROF_REMANENCE rows.
        if (profRemanence > MAX_PROF_REMANENCE) {
            profRemanence = MAX_PROF_REMANENCE;
            System.out.println("Persistance duration limited to " + MAX_PROF_REMANENCE + " triggers.");
        }

        // Before any acquisition a single null row exists; initJob allocates and fills it, and
        // ModelStartAcqui replaces both arrays with profRemanence rows.
        tabAmplitude = new short[1][];
        tabDistance = new int[1][];

        // Gate begin point from the peer plus the delay converted to points; on AppliException the
        // error is processed and debutPorte keeps 0.
        try {
            debutPorte = sourceUS.getSMPeer().getGateBeginPt(this.sourceUS) + convertMsToPoint0(getDecalage());
        } catch (AppliException ae) {
            ae.process();
        }

    }

    /**
     * Returns the digitization delay of the source's rafale only when the source gate has no
     * positive synchro start, or its index is past the defined gates. It also needs the source
     * type to be 92 or 93, or the general parameters to request the delay; every other case yields
     * 0.0.
     */
    @Override
    protected double getDecalage() {
        if (defPortes != null && sourceUS != null && sm.getReglageUSCour() != null) {
            if (sourceUS.getNumPorte() >= defPortes.getPortesLength() || defPortes.getPortes(sourceUS.getNumPorte()).getSynchroStart() <= 0) {
                ParametresGeneraux pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
                if (tableModelSourceEx != null && ((tableModelSourceEx.getType() == 92) || (tableModelSourceEx.getType() == 93)))
                {
                    return pgen.getRetardNumerisation();
                }
                if (pgen.getPriseEnCompteRetardNumBalayage()) {
                    return pgen.getRetardNumerisation();
                }
            }
        }
        return 0.0;
    }

    public String getDataName() {
        return null;
    }

    public int[] getInnerIndexs() {
        return null;
    }

    /**
     * Dimensions are built lazily on the first column lookup.
     */
    @Override
    public DataDimension getColDimension(int col) {
        if (dataDims == null) {
            initDimensions();
        }
        return dataDims[col];
    }

    /**
     * Rows carry no dimension, so callers get null for every row.
     */
    @Override
    public DataDimension getRowDimension(int row) {
        return null;
    }

    /**
     * @see DMinMaxTableModel#getMinC(columnIndex)
     */
    @Override
    public double getMinC(int column) {
        // Column 0 spans gate positions in points: the earliest gate begin plus the delay, and
        // getMaxC uses the latest gate end plus the same delay.
        if (column == 0) {
            return convertMsToPoint0(sm.getGateMinBegins(sourceUS) + getDecalage());
        }
        // section ajoutee pour faire evoluer le follower en mode redresse
        if ((sourceUS.getNumVoie() == 0) && sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getModeRedresse()) {
            return 0.0;
        }
        return sm.getMinAmplitude(sourceUS.getNumRafale());
    }

    @Override
    public double getMaxC(int column) {
        // Column 0 gives the gate end in points; every other column gives the rafale's maximum
        // amplitude.
        if (column == 0) {
            return convertMsToPoint0(sm.getGateMaxEnds(sourceUS) + getDecalage());
        }
        return sm.getMaxAmplitude(sourceUS.getNumRafale());
    }

    /**
     * Row bounds are fixed at 0 for both min and max.
     */
    public double getMinL(int column) {
        return 0d;
    }

    public double getMaxL(int column) {
        return 0d;
    }

    /**
     * Counts the registered listeners in the inherited listenerList; synchronized on the model
     * itself, unlike initJob calls, which use lock.
     */
    public synchronized boolean hasListeners() {
        return super.listenerList.getListenerCount() != 0;
    }

    /**
     * @see TableModelView
     */
    public Object getFastAccesObject(int row, int column) {
        // Marks the table as shown. A column 1 request triggers initJob under lock and clears
        // dataChanged; the return value is always null, and the read values are reached through
        // getAmplitudes and getDistances.
        visualise = true;
        if (column == 1) {
            synchronized (lock) {
                try {
                    initJob();
                    dataChanged = false;
                } catch (AppliException e1) {
                    // The checked AppliException from initJob is rethrown unchecked because this
                    // accessor declares no exception.
                    throw new AppliRuntimeException(e1);
                }
            }
        }
        return null;
    }

    /**
     * @see TableModel
     */
    @Override
    public int getRowCount() {
        // One row per echo defined on the source gate.
        return getGate().getNbEcho();
    }

    /**
     * @see TableModel
     */
    @Override
    public int getColumnCount() {
        // Two columns, matching getMinC/getMaxC: column 0 for gate position and column 1 for
        // amplitude.
        return 2;
    }

    /**
     * @see TableModel
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return Double.class;
    }

    /**
     * @see TableModel
     */
    @Override
    public Object getValueAt(int row, int column) {
        // TODO replace hard-coded test value below with actual data
        switch (column) {
            case 0:
                // Values depend only on the row index: row 3 gives 30 in column 0 and 300 in
                // column 1.
                return 10 * row;
            case 1:
                return 100 * row;

            default:
                // Any column other than 0 or 1 throws IllegalStateException.
                throw new IllegalStateException("unexpected column id");
        }
    }

    /**
     * @see TableModel
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * Asks FifoOutUtil for the data indices matching the current gate, sequence, shot, reception
     * sequence, reception signal and channel, using descriptor type 56, and keeps the first row of
     * the result.
     */
    protected void initIndicedataToDraw(FifoOutDesc outDesc) {
        int shot = sourceUS.getNumTir();
        int seq = sourceUS.getNumSequence();
        int shotRec = sourceUS.getNumSignalRec();
        int seqRec = sourceUS.getNumSequenceRec();
        int voie = sourceUS.getNumVoie();
        int numPorte = sourceUS.getNumPorte();

        int[][] result =
                FifoOutUtil.getNumDatas(
                        outDesc,
                        defPortes,
                        sm.getRafales(sourceUS.getNumRafale()),
                        numPorte,
                        seq,
                        shot,
                        seqRec,
                        shotRec,
                        voie,
                        getDataDescType(),
                        99);
        // A null result leaves indiceDataToDraw as it was.
        if (result != null) {
            indiceDataToDraw = result[0];
        }
    }

    /**
     * When set, the next draw fires a structure change instead of a data change and then clears
     * the flag.
     */
    boolean doFireStructure = false;

    /**
     * Reads the peak amplitudes and distances of the FIFO into the current
     * persistence row, then moves to the next row.
     *
     * @see M2kObservator
     */
    @Override
    public void dataChanged(FifoOutDesc outDesc) {
        // The indexer list is built once, from the first FIFO descriptor and the view type mapped
        // from the source type, and reused for every later call.
        if (dataFifoList == null) {
            dataFifoList = sourceUS.getIndexerFactory().createMultiPeakIndexer(outDesc, TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
        }

        // attention, les rangees vont etre en "double" puisqu'il y a 2 dataDesc
        short[] amplitudeLocal = tabAmplitude[indexRemanence];
        if (amplitudeLocal == null) {
            amplitudeLocal = new short[dataFifoList.size() / 2];
            tabAmplitude[indexRemanence] = amplitudeLocal;
        }

        int[] distanceLocal = tabDistance[indexRemanence];
        if (distanceLocal == null) {
            distanceLocal = new int[dataFifoList.size() / 2];
            tabDistance[indexRemanence] = distanceLocal;
        }

        // Separate counters keep amplitudes and distances packed from index 0 even when their
        // entries are interleaved; descriptors of any type other than 8 or 9 are skipped.
        int indexPeakAmp = 0;
        int indexPeakDist = 0;
        for (FifoIndexer indexer : dataFifoList) {
            if (outDesc.fifoADDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex].dataType == 8) {
                // Each amplitude is read as a short at the descriptor's offset in the FIFO AD
                // buffer.
                amplitudeLocal[indexPeakAmp] = outDesc.fifoAD.buff.getShort(outDesc.fifoADDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex].offset);
                indexPeakAmp++;
            } else if (outDesc.fifoADDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex].dataType == 9) {
                // Raw distance is shifted by the gate start; for example debutPorte 120 and a raw
                // value of 35 store 155.
                distanceLocal[indexPeakDist] = debutPorte + outDesc.fifoAD.buff.getShort(outDesc.fifoADDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex].offset);
                indexPeakDist++;
            }

        }

        // Advances the ring: with profRemanence 3 the slots go 0, 1, 2, 0, so the oldest row is
        // overwritten next.
        indexRemanence++;
        if (indexRemanence == profRemanence) {
            indexRemanence = 0;
        }
    }

    /**
     * @see M2kObservator
     */
    @Override
    public void draw() {
        // A pending structure change takes priority and is fired once; otherwise a full
        // data-changed event makes views redraw the peaks stored since the last draw.
        if (doFireStructure) {
            fireTableStructureChanged();
            doFireStructure = false;
        } else {
            // les vues dessinent les pics lus depuis le dernier affichage
            fireTableChanged(new TableModelEvent(this));
        }
    }

    /**
     * appelee par acqAccessor
     *
     * @param aValue   params
     * @param numTrame params
     */
    public void setValueAt(short[] aValue, long[] numTrame, int nbTrames, int tailleTrame) {
    }

    /**
     * The gate comes from the source on every call and is not cached.
     */
    private Porte getGate() {
        return sourceUS.getPorte();
    }

    /**
     * Cette méthode fait appel aux classes de KApi pour lire les données.
     */
    protected void initJob() throws AppliException {
        // Nothing is read during acquisition or when the owner has no acquisition accessor; the
        // rows then keep their current content.
        if (getEnAcquisition()) {
            return;
        }
        AcqAccessor accessor = sm.getAcqAccessor();
        if (accessor == null) {
            return;
        }

        int indiceRafale = sourceUS.getNumRafale();

        double offsetCartoX = sm.getOffsetCartoScanning(indiceRafale);
        double offsetCartoY = sm.getOffsetCartoIncrement(indiceRafale);

        // on adapte la position par rapport aux offsets moteur pour lire les bonnes donnees
        xCour = (float) (sourceUS.getXCour());
        yCour = 0f;
        int nbCartoAxis = accessor.getCartoAxisNb();
        if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableCursor.get()) {
            yCour = (float) sourceUS.getYCour();
        } else {
            if (nbCartoAxis > 1) {
                yCour = (float) accessor.getGridAxisTab()[1].getMiddleCartoPosition(sourceUS.getNumRow());
                offsetCartoY = 0d;
            } else {
                yCour = (float) sourceUS.getYCour();
            }
        }

        // Cursor positions are moved by the rafale's scanning and increment offsets; for example x
        // 105.0 with offset 5.0 gives 100.0.
        xCour -= offsetCartoX;
        yCour -= offsetCartoY;

        // The Job is created once and reused until cancelDataReading drops it; its owner and
        // descriptor type are set again on every call.
        if (job == null) {
            job = new Job();
        }
        job.setAcqAccessorOwner(sm);

        int typeData = getDataDescType();
        job.setDataDescType(typeData);
        int indiceSeq = sourceUS.getNumSequence();
        int indiceBigle = sourceUS.getNumBigle();
        int indiceSkew = sourceUS.getNumSkew();
        int indicePorte = sourceUS.getNumPorte();
        int indiceNumTir = sourceUS.getNumShotInSequence();
        int indiceSeqRec = sourceUS.getNumSequenceRec();
        int indiceSigRec = sourceUS.getNumSignalRec();
        sourceUS.getNumVoie();
        getGate().getNbEcho();
        job.setGateId(indicePorte);
        // The position buffer is reallocated only when the number of carto axes changes, otherwise
        // reused.
        if ((posCartoVal == null) || (posCartoVal.length != nbCartoAxis)) {
            posCartoVal = new float[nbCartoAxis];
        }

        // Memory is reread only when a selection index or cursor differs from the cached value, or
        // dataChanged is set. Cached values start at -1, so the first call always reads, and
        // cancelDataReading resets oldIndiceRafale to force the next read.
        if ((indiceRafale != oldIndiceRafale)
                || (indiceNumTir != oldIndiceNumTir)
                || (indicePorte != oldIndicePorte)
                || (indiceSeq != oldIndiceSeq)
                || (indiceSeqRec != oldIndiceSeqRec)
                || (indiceSigRec != oldIndiceSigRec)
                || (Float.compare(xCour, oldXcour) != 0)
                || (Float.compare(yCour, oldYcour) != 0)
                || (indiceBigle != oldIndiceBigle)
                || (indiceSkew != oldIndiceSkew)
                || dataChanged) {


            // Signals per reconstruction sequence; left null when the shot reception has no
            // reconstruction, and passed as is to getIdAD.
            int[] shotsPerSeqRec = null;
            Rafale raf = sm.getRafales(indiceRafale);

            Reconstruction rec =
                    raf.getSequences(indiceSeq).getTirs(indiceNumTir).getReception().
                            getReconstruction();
            if (rec != null) {
                int seqRecLength = rec.getSequenceReconstructionsLength();
                shotsPerSeqRec = new int[seqRecLength];
                for (int s = 0; s < seqRecLength; s++) {
                    shotsPerSeqRec[s] = rec.getSequenceReconstructions(s).getSignalsLength();
                }
            }

            // Echo counts of every gate of the rafale are gathered because getIdAD needs the
            // counts of all gates to locate the selected gate's data.
            int gatesNb = sm.getNbPorte(indiceRafale);
            int[] nbEchoesPerGate = new int[gatesNb];
            for (int i = 0; i < gatesNb; i++) {
                nbEchoesPerGate[i] = DefPortesEx.
                        getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(i));
            }
            // The Job reads as many values as the selected gate has echoes, and the data length
            // set below matches.
            job.setNbData(nbEchoesPerGate[indicePorte]);

            // Position of the selected gate's data inside the AD record, computed from gate index,
            // echo counts per gate and reception sequence and signal.
            int indiceInAD = AcqAccessorImpl.getIdAD(indicePorte,
                    0,
                    nbEchoesPerGate,
                    indiceSeqRec,
                    indiceSigRec,
                    shotsPerSeqRec);
            job.setIdInData(indiceInAD);
            // A single absolute physical shot id is read, the one the control zone maps to this
            // source.
            job.setShots(new int[]{sm.getControleZone().getAbsolutePhysicalShotsIdsSingle(sourceUS)});
            job.setArrayLength(-1);
            job.setIdInArray(-1);
            job.setDataLength(nbEchoesPerGate[indicePorte]);

            // Requests amplitudes and distances together so that fillPeakValues can return both.
            job.setBothAmplDist(true);
            // First coordinate is always X; Y is stored only when at least two carto axes exist.
            posCartoVal[0] = xCour;
            if (nbCartoAxis >= 2) {
                posCartoVal[1] = yCour;
            }
            job.setPosCartoVal(posCartoVal);
            sm.getRafales(indiceRafale)
                    .getSequences(indiceSeq)
                    .getTirs(indiceNumTir);

            // on lit les valeurs en memoire si le buffer correspondant
            // a ete modifie.
            job.readData();

            // The new selection is cached so that later calls with identical inputs skip the
            // memory read.
            oldIndiceRafale = indiceRafale;
            oldIndicePorte = indicePorte;
            oldIndiceNumTir = indiceNumTir;
            oldIndiceSeq = indiceSeq;
            oldIndiceBigle = indiceBigle;
            oldIndiceSkew = indiceSkew;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndiceSigRec = indiceSigRec;
            oldXcour = xCour;
            oldYcour = yCour;

            // Row 0 is allocated only while still null, sized to the selected gate's echo count;
            // an existing row keeps its length.
            if (tabAmplitude[0] == null) {
                tabAmplitude[0] = new short[nbEchoesPerGate[indicePorte]];
                tabDistance[0] = new int[nbEchoesPerGate[indicePorte]];
            }
        }

        // Runs on every call, even without a reread: distances are filled into a temporary short
        // array and widened into the int row 0.
        short[] dist = new short[tabDistance[0].length];
        job.fillPeakValues(0, nbCartoAxis > 1, tabAmplitude[0], dist);
        for (int i = 0; i < dist.length; i++) {
            tabDistance[0][i] = dist[i];
        }
    }

    /**
     * Fixed descriptor type shared by initJob and initIndicedataToDraw.
     */
    private int getDataDescType() {
        return 56;
    }

    /**
     * The flag is set before listeners are notified so that a listener calling getAmplitudes or
     * getFastAccesObject in response triggers a reread.
     */
    @Override
    public void fireTableDataChanged() {
        dataChanged = true;
        super.fireTableDataChanged();
    }

    /**
     * Method of JobListener not used
     */
    @Override
    public void fireValueReached(double value) {
    }

    /**
     * At the end, the deleguate supply the value (here the line of data) and inform
     * the controller to draw again
     *
     * @see JobListener
     */
    @Override
    public void jobTerminated() {
        // Marks data as changed and notifies views, then refreshes labels for the current
        // selection.
        fireTableDataChanged();
        updateValuesAtPosition();

    }

    /**
     * Overlaod for export process: export is delegated to exportation
     * controller.
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the "EXPORT_ASCII" command is handled; any exception from the export is wrapped and
        // processed instead of propagated.
        try {
            if (e.getActionCommand().equals("EXPORT_ASCII")) {
                exportAction.doActionPerformed(e);
            }
        } catch (Exception exc) {
            new AppliException(exc).process();
        }
    }

    /**
     * Initializes the exporter with no data row offset.
     *
     * @param exporter
     * @see ExportableAsciiDelegate#initExporterFromModel(ExporterAscii, int)
     */
    @Override
    public void initExporterFromModel(ExporterAscii exporter, int cutId) throws AppliException {
        // Row offset is always 0, whatever cutId is.
        exporter.setDataRowOffset(0);
    }

    /**
     * @see ExportableAsciiDelegate#getExportAction()
     */
    @Override
    public DAbstractAction getExportAction() {
        return exportAction;
    }

    @Override
    public void setExportComponent(Component c) {
        // Only the default ExportAction receives the component.
        exportAction.exportComponent = c;

    }

    // -------------------------------
    // INNER CLASS
    // -------------------------------

    /**
     * Export action running the exporter on the calling thread
     */
    private class ExportAction1 extends DAbstractAction {

        /**
         * Component passed to the exporter as its export component.
         */
        private Component exportComponent;

        /**
         * Constructor for ExportAction
         */
        public ExportAction1() {
            // The action name comes from ExporterAscii.
            super(ExporterAscii.getActionName());
        }

        /**
         * Mandatory! calls exporter
         *
         * @see fr.ralbetor.javax.swing.DAbstractAction#doActionPerformed(java.awt
         * .event.ActionEvent)
         */
        @Override
        protected void doActionPerformed(ActionEvent e) {
            // Builds an exporter for the source's output file name and exports this model directly
            // on the calling thread, with dimension 0 as the only dimension id.
            try {
                ExporterAscii exporter =
                        new ExporterAscii(tableModelSourceEx.getExportOutputFileName());
                exporter.setExportComponent(exportComponent);
                String[] dimensionIds = new String[]{TableModelMultiPeak.this.getDimensions(0).getId()};
                exporter.setDataDimensionIds(dimensionIds);
                exporter.export(e, TableModelMultiPeak.this);
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * Default export action for this model, the export runs in a separate
     * thread
     */
    class ExportAction extends DAbstractAction {

        /**
         * Set through setExportComponent and passed to each new exporter.
         */
        Component exportComponent;

        /**
         * Constructor for ExportAction
         */
        public ExportAction() {
            super(ExporterAscii.getActionName());
        }

        /**
         * Mandatory! calls exporter
         *
         * @see fr.ralbetor.javax.swing.DAbstractAction#doActionPerformed(java.awt
         * .event.ActionEvent)
         */
        @Override
        protected void doActionPerformed(final ActionEvent e) {

            try {
                // A new thread builds and runs the exporter; the overridden export starts its own
                // ExportProcess, so file writing runs on a second thread.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            ExporterAscii exporter =
                                    new ExporterAscii(tableModelSourceEx.
                                            getExportOutputFileName()) {
                                /**
                                 * we just override the export method in order
                                 * to have the file chooser not displayed if
                                 * export thread is alive.
                                 */
                                @Override
                                public void export(ActionEvent e,
                                                   ExportableAsciiDelegate delegate) throws AppliException {
                                    // A call made while a previous export process is still alive
                                    // returns without doing anything.
                                    if (exportProcess != null &&
                                            exportProcess.isAlive()) {
                                        return;
                                    }
                                    // With no data, an exception carrying msgNoDataToExport is
                                    // thrown to the caller.
                                    if (data == null) {
                                        throw new AppliException(msgNoDataToExport);
                                    }
                                    // A null output file name ends the export silently.
                                    fileName = getOutputFile();
                                    if (fileName == null) {
                                        return;
                                    }
                                    // Lets this model configure the exporter (row offset 0) before
                                    // writing starts.
                                    delegate.initExporterFromModel(this, cutId);
                                    exportProcess =
                                            new ExportProcess() {
                                                @Override
                                                public void run() {
                                                    boolean cancelled = false;
                                                    try {
                                                        int firstCol = -1;
                                                        int lastCol = -1;
                                                        int firstRow = -1;
                                                        int lastRow = -1;
                                                        // The writer is opened first so the finally block
                                                        // can flush and close it on every path.
                                                        fw = new FileWriter(fileName);
                                                        // now we will build array of data that will be exported
                                                        // with the help of interval
                                                        GraphicBagView gbView = (GraphicBagView) panelView.getViews().next();
                                                        IntervalND intervalND = gbView.getInterval();
                                                        double[] mins = intervalND.getMins();
                                                        double[] maxs = intervalND.getMaxs();
                                                        // 1-D case: row bounds are searched in the interval
                                                        // dimension matching the first data dimension id.
                                                        if (data instanceof short[] || data instanceof double[]) {
                                                            int rowDimId = 0;
                                                            String dim = dataDimensionIds[rowDimId];
                                                            rowDimId = ExporterAscii.getDimIdIntervalND(intervalND, dim);
                                                            if (rowDimId < 0) {
                                                                throw new AppliException("dimension not found in interval : "
                                                                        + dim);
                                                            }
                                                            // case where realUs corresndance to row dimension is valid
                                                            if (realUs != null) {
                                                                // min
                                                                double pos = mins[rowDimId];
                                                                for (int i = 0; i < realUs.length; i++) {
                                                                    if (realUs[i] >= pos) {
                                                                        firstRow = i;
                                                                        break;
                                                                    }
                                                                }
                                                                if (firstRow < 0) {
                                                                    throw new AppliException("firstRow not found!");
                                                                }
                                                                // max
                                                                pos = maxs[rowDimId];
                                                                for (int i = realUs.length - 1; i >= 0; i--) {
                                                                    if (realUs[i] <= pos) {
                                                                        lastRow = i;
                                                                        break;
                                                                    }
                                                                }
                                                                if (lastRow < 0) {
                                                                    throw new AppliException("lastRow not found!");
                                                                }
                                                                if (firstRow > lastRow) {
                                                                    throw new AppliException("firstRow should be <= lastRow!");
                                                                }
                                                            } else {
                                                                // Without realUs, the interval only decides whether
                                                                // anything is exported; if there is at least one
                                                                // cell, every element is written, for example a
                                                                // length of 50 gives rows 0 to 49.
                                                                int rows = ExporterAscii.getNbCells(mins[rowDimId],
                                                                        maxs[rowDimId],
                                                                        dataRowStep);
                                                                if (rows < 1) { // no data!
                                                                    return;
                                                                }
                                                                // export all data for given axis
                                                                firstRow = 0;
                                                                if (data instanceof short[]) {
                                                                    lastRow = ((short[]) data).length;
                                                                }
                                                                if (data instanceof double[]) {
                                                                    lastRow = ((double[]) data).length;
                                                                }
                                                                lastRow--;
                                                            }
                                                            export1D(data, firstRow, lastRow);
                                                        } else if (data instanceof short[][]) {
                                                            short[][] values = (short[][]) data;
                                                            // export 2 dimension (most common case)
                                                            int colDimId = 0;
                                                            int rowDimId = 1;
                                                            // With no dimension ids, export2D receives all
                                                            // bounds at -1.
                                                            if (dataDimensionIds == null) {
                                                                // we export all data, or what is actually displayed
                                                                export2D(values, firstCol, lastCol, firstRow, lastRow);
                                                                return;
                                                            }
                                                            String dim = dataDimensionIds[colDimId];
                                                            colDimId = ExporterAscii.getDimIdIntervalND(intervalND, dim);
                                                            if (colDimId < 0) {
                                                                throw new AppliException("dimension not found in interval : "
                                                                        + dim);
                                                            }
                                                            dim = dataDimensionIds[rowDimId];
                                                            rowDimId = ExporterAscii.getDimIdIntervalND(intervalND, dim);
                                                            if (rowDimId < 0) {
                                                                throw new AppliException("dimension not found in interval : "
                                                                        + dim);
                                                            }
                                                            // rows and cols index should be differents
                                                            if (colDimId == rowDimId) {
                                                                throw new AppliException("colDimId and rowDimId should be different!");
                                                            }
                                                            // build min rows necessary
                                                            int rows = ExporterAscii.getNbCells(mins[rowDimId], maxs[rowDimId],
                                                                    dataRowStep);
                                                            if (rows < 1) { // no data for rows!
                                                                return;
                                                            }
                                                            // case where rows are not export, just columns
                                                            firstRow = 0;
                                                            lastRow = values[0].length - 1;

                                                            // case where realUs corresndance to row dimension is valid
                                                            if (realUs != null) {
                                                                // min
                                                                double pos = mins[colDimId];
                                                                for (int i = 0; i < realUs.length; i++) {
                                                                    if (realUs[i] >= pos) {
                                                                        firstCol = i;
                                                                        break;
                                                                    }
                                                                }
                                                                if (firstCol < 0) {
                                                                    throw new AppliException("firstCol not found!");
                                                                }
                                                                // max
                                                                pos = maxs[colDimId];
                                                                for (int i = realUs.length - 1; i >= 0; i--) {
                                                                    if (realUs[i] <= pos) {
                                                                        lastCol = i;
                                                                        break;
                                                                    }
                                                                }
                                                                if (lastCol < 0) {
                                                                    throw new AppliException("lastCol not found!");
                                                                }
                                                                if (firstCol > lastCol) {
                                                                    throw new AppliException("firstCol should be <= lastCol!");
                                                                }
                                                            } else {
                                                                // Columns run from the cell id of the min, clamped
                                                                // at 0, to the cell id of the max, limited to the
                                                                // cell count. They are then shifted by
                                                                // dataColumnOffset: ids 10 and 40 with 20 cells and
                                                                // offset 5 give columns 5 to 24.
                                                                int columns = ExporterAscii.getNbCells(
                                                                        mins[colDimId],
                                                                        maxs[colDimId],
                                                                        dataColumnStep);
                                                                if (columns < 1) { // no data for columns!, we stop here!
                                                                    return;
                                                                }
                                                                // dataColumnOffset is the offset of the beginnig of the
                                                                // data columns that should be export.
                                                                firstCol = getColId(mins[colDimId]);
                                                                firstCol = Math.max(firstCol, 0);
                                                                lastCol = getColId(maxs[colDimId]);
                                                                lastCol = Math.min(lastCol, firstCol + columns - 1);
                                                                // offset of columns
                                                                firstCol -= dataColumnOffset;
                                                                lastCol -= dataColumnOffset;
                                                            }
                                                            // we export all data build with data
                                                            export2D(values, firstCol, lastCol, firstRow, lastRow);
                                                        } else {
                                                            // Data that is neither 1-D nor short[][] is
                                                            // rejected.
                                                            throw new AppliException("exportation with more than 2 dimensions not supported!");
                                                        }
                                                    }
                                                    // end of try
                                                    catch (Exception e) {
                                                        cancelled = true;
                                                        new AppliException(e).process();
                                                    } finally {
                                                        // The writer is flushed and closed on every path,
                                                        // early returns included; a close failure also
                                                        // counts as cancelled.
                                                        if (fw != null) {
                                                            try {
                                                                fw.flush();
                                                                fw.close();
                                                            } catch (IOException ioe) {
                                                                cancelled = true;
                                                            }
                                                        }
                                                        // The restore runnable is posted to the Swing thread
                                                        // only if nothing failed, so early returns for empty
                                                        // intervals still trigger it.
                                                        if (!cancelled) {
                                                            // must be call from Swing Thread!
                                                            SwingUtilities.invokeLater(new restoreFromExportRunnable());
                                                        }
                                                    }
                                                }
                                                // end of thread run method
                                            };
                                    // end of thread
                                    exportProcess.start();
                                }

                                // end if export method
                            };
                            // The outer thread configures the exporter with dimension 0 as the
                            // only dimension id, then calls the overridden export.
                            exporter.setExportComponent(exportComponent);
                            String[] dimensionIds = new String[]{TableModelMultiPeak.this.getDimensions(0).getId()};
                            exporter.setDataDimensionIds(dimensionIds);
                            exporter.export(e, TableModelMultiPeak.this);
                        } catch (Exception ex) {
                            new AppliException(ex).process();
                        }
                    }

                    // end of thread run method
                };
                // Exceptions raised while creating or starting the thread are processed on the
                // calling thread; later ones are processed inside the thread.
                t.start();
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * Cancels and drops the Job; resetting oldIndiceRafale makes the next initJob rebuild the Job
     * and reread even with an unchanged selection.
     */
    @Override
    public void cancelDataReading() {
        if (job != null) {
            job.cancel();
            job = null;
            oldIndiceRafale = -1;
        }
    }

    /**
     * Releases the index and position arrays after the base class disposal; the amplitude and
     * distance rows are kept.
     */
    @Override
    public void dispose() throws AppliException {
        super.dispose();
        shotsRebuiltIdInData = null;
        indiceDataToDraw = null;
        posCartoVal = null;
    }

    /**
     * Update values at position after a TableModel#fireTableDataChanged.
     *
     * @see TableModelDim#updateValuesAtPosition()
     */
    @Override
    public void updateValuesAtPosition() {
        // Refreshes the source labels for the current rafale, sequence, shot and reception
        // indices; it does nothing when the source or its table-model source is null.
        if (sourceUS == null) {
            return;
        }
        if (tableModelSourceEx == null) {
            return;
        }
        int indiceRafale = sourceUS.getNumRafale();
        int indiceSeq = sourceUS.getNumSequence();
        int indiceTir = sourceUS.getNumTir();
        int indiceSeqRec = sourceUS.getNumSequenceRec();
        int indiceTirRec = sourceUS.getNumSignalRec();
        tableModelSourceEx.evalLabels(
                indiceRafale,
                indiceSeq,
                indiceTir,
                indiceSeqRec,
                indiceTirRec,
                null);
    }

    /**
     * Rereads through initJob only when dataChanged is set, without taking lock; a failure is
     * processed and the current rows are returned anyway.
     */
    public short[][] getAmplitudes() {

        try {
            if (dataChanged) {
                initJob();
                dataChanged = false;
            }
        } catch (AppliException ae) {
            ae.process();
        }

        return tabAmplitude;
    }

    /**
     * Returns the current distance rows without any reread, so it reflects the last initJob or
     * FIFO pass.
     */
    public int[][] getDistances() {
        return tabDistance;
    }

    @Override
    public void ModelOpened() {
    }

    @Override
    public void ModelStartAcqui() {
        // Starts acquisition with profRemanence empty rows; indexRemanence is not reset, so
        // writing resumes at the slot where it stood.
        tabAmplitude = new short[profRemanence][];
        tabDistance = new int[profRemanence][];
    }

    @Override
    public void ModelEndAcqui() {

        // Steps back to the slot written last; for example after writing slots 0 and 1 the index
        // is 2 and becomes 1. A negative result is clamped to 0.
        indexRemanence -= 1;
        if (indexRemanence < 0) {
            indexRemanence = 0;
        }

        // If no row was written during acquisition, a single empty row is kept. The next
        // initJob fills it.
        if (tabAmplitude[indexRemanence] == null) {
            // Resetting oldIndiceRafale forces that next initJob to reread memory.
            tabAmplitude = new short[1][];
            tabDistance = new int[1][];
            oldIndiceRafale = -1;
            return;
        }
        // Length of the kept row, used only to size the new arrays before the kept row replaces
        // their single row.
        int size = tabAmplitude[indexRemanence].length;

        // En fin d'acquisition on ne conserve plus que la derniere rangee acquise

        short[][] amplitude = new short[1][size];

        // The kept row itself becomes row 0; earlier ring rows are dropped.
        amplitude[0] = tabAmplitude[indexRemanence];

        tabAmplitude = amplitude;


        // The distance row from the same slot is kept, so amplitudes and distances stay paired.
        int[][] distance = new int[1][size];
        distance[0] = tabDistance[indexRemanence];
        tabDistance = distance;


    }

    @Override
    public void ModelClosing() {
    }

    /**
     * This model does not register as a source property change listener.
     */
    @Override
    public boolean isSourcePropertyChangeListener() {
        return false;
    }
}
