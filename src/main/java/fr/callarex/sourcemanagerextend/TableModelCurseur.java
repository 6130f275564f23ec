/*
 * Keeps the position of one measurement cursor as a one-row table whose columns are coordinates in
 * many views: scan axes, sequence, shot, channel, depth, corrected and salvo views, concatenated
 * map, TSCAN and 3D. The pos array is the single store for these values. setValueAt writes a user
 * move into pos and pushes it to sourceUS through its setters. propertyChange takes the source's
 * change events and writes them back into pos. initPos fills pos from the source when the model is
 * built and again on setIndice, with indice 0 for the main cursor and indice 1 for a second cursor
 * placed away from it, while the flags enCour, majSonde and the source manager's changed-by-cursor
 * flag keep the two directions from feeding each other.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.CursorSupport;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.SaveFormatImplementation;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.multi2000.configurationdecontrole.ATFMParam;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Columns are addressed by the DIM_* constants below, which are indexes both into pos and into the
 * name arrays. The US constants apply when a source is set. The CF constants apply when it is not,
 * and they reuse indexes 2 to 4.
 */
public class TableModelCurseur extends TableModelDim implements DimensionedTableModel, NamedObject, PropertyChangeListener,
        SaveFormatImplementation, CursorSupport, IDisposable {
    /** la dim US pour l'axe primaire, contenant les trames */
    public static final int DIM_US_AXE_PRIMARY = 0;
    /** la dim US pour l'axe secondaire */
    public static final int DIM_US_AXE_SECONDARY = 1;
    /** la dim US pour la sequence, contenant les trames */
    protected static final int DIM_US_SEQUENCE = 2;
    /** la dim US pour le tir, contenant les trames */
    protected static final int DIM_US_TIR = 3;
    /** la dim US pour la voie, contenant les trames */
    protected static final int DIM_US_VOIE = 4;
    /** la dim US pour la 4eme dimension */
    public static final int DIM_US_PARCOURS_SONORE = 5;
    /** la dim US pour la 5eme dimension */
    protected static final int DIM_US_AMPLITUDE_SONORE = 6;
    /** la dim US pour la sequence de reception, contenant les trames */
    private static final int DIM_US_SEQUENCE_REC = 7;
    /** la dim US pour le signal de reception, contenant les trames */
    private static final int DIM_US_TIR_REC = 8;
    /** la dim US pour X vue linearisée par les parcours sonores, contenant les trames */
    protected static final int DIM_US_X_TIR_CORRECTED = 9;
    /** la dim US pour Y vue linearisée par les parcours sonores, contenant les trames */
    protected static final int DIM_US_Y_TIR_CORRECTED = 10;
    /** la dim US pour X vue linearisée par les Retards de Numérisation, contenant les trames */
    protected static final int DIM_US_X_SEQUENCE_CORRECTED = 11;
    /** la dim US pour Y vue linearisée par les Retards de Numérisation, contenant les trames */
    protected static final int DIM_US_Y_SEQUENCE_CORRECTED = 12;
    /** la dim US pour freq FFT, contenant freq FFT */
    public static final int DIM_US_FREQ_FFT_INDX = 13;
    /** la dim US pour gain FFT, contenant gain FFT */
    public static final int DIM_US_GAIN_FFT_INDX = 14;
    /** la dim US poour X des trames ajoutées */
    protected static final int DIM_US_X_CONCAT = 15;
    /** la dim US poour Y des trames ajoutées */
    protected static final int DIM_US_Y_CONCAT = 16;
    /** la dim US pour X vue secteur des salvo, contenant les trames */
    private static final int DIM_US_X_SALVO_ANGULAR_CORRECTED = 17;
    /** la dim US pour Y vue secteur des salvo, contenant les trames */
    private static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED = 18;
    /** la dim US pour X vue SAFT des salvo, contenant les trames */
    private static final int DIM_US_X_SALVO_LINEAR_CORRECTED = 19;
    /** la dim US pour Y vue SAFT des salvo, contenant les trames */
    private static final int DIM_US_Y_SALVO_LINEAR_CORRECTED = 20;

    /** la dim US propre pour X du scrolling affiché */
    public static final int DIM_US_X_SCROLLING = 21;
    /** la dim US propre pour Y du scrolling affiché */
    public static final int DIM_US_Y_SCROLLING = 22;

    /** la dim US pour X vue secteur des salvo cumulees, contenant les trames */
    protected static final int DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL = 23;
    /** la dim US pour Y vue secteur des salvo cumulees, contenant les trames */
    protected static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL = 24;
    /** la dim US pour X vue SAFT de salvo cumulees, contenant les trames */
    protected static final int DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL = 25;
    /** la dim US pour Y vue SAFT de salvo cumulees, contenant les trames */
    protected static final int DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL = 26;


    /** la dim US pour X vue secteur des salvo concaténées, contenant les trames */
    protected static final int DIM_US_X_SALVO_ANGULAR_CORRECTED_MULTI = 27;
    /** la dim US pour Y vue secteur des salvo concaténées, contenant les trames */
    protected static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED_MULTI = 28;
    /** la dim US pour X vue SAFT de salvo concaténées, contenant les trames */
    protected static final int DIM_US_X_SALVO_LINEAR_CORRECTED_MULTI = 29;
    /** la dim US pour Y vue SAFT de salvo concaténées, contenant les trames */
    protected static final int DIM_US_Y_SALVO_LINEAR_CORRECTED_MULTI = 30;


    /** la dim US pour X vue secteur des salvo cumulees concaténées, contenant les trames */
    protected static final int DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI = 31;
    /** la dim US pour Y vue secteur des salvo cumulees concaténées, contenant les trames */
    protected static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI = 32;
    /** la dim US pour X vue SAFT de salvo cumulees concaténées, contenant les trames */
    protected static final int DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI = 33;
    /** la dim US pour Y vue SAFT de salvo cumulees concaténées, contenant les trames */
    protected static final int DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL_MULTI = 34;

    // prise en compte de la position virtuelle du robot durant l'acquisition
    // ajout des colonnes Y et Z virtuelles (DIM_US_X_SCROLLING et DIM_US_Y_SCROLLING existent déjà)
    protected static final int DIM_US_DISTANCE_PRIMARY_VIRTUAL = 35; // Y
    /**
     * Each index here must equal the position of its name in defaultDimsUS. The trailing X, Y or Z
     * tells which axis of the virtual or corrected frame the column holds.
     */
    protected static final int DIM_US_DISTANCE_SECONDARY_VIRTUAL = 36; // X
    protected static final int DIM_US_DISTANCE_PRIMARY_CORRECTED = 37; // Y
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED = 38; // Y
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED = 39; // Y
    protected static final int DIM_US_DISTANCE_SECONDARY_CORRECTED = 40; // X
    protected static final int DIM_US_DISTANCE_SECONDARY_CONCAT_CORRECTED = 41; // X
    protected static final int DIM_US_DISTANCE_SECONDARY_CONCAT_MULTI_SALVO_CORRECTED = 42; // X
    protected static final int DIM_US_DISTANCE_DEPTH_CORRECTED = 43; // Z
    protected static final int DIM_US_DISTANCE_DEPTH_CONCAT_CORRECTED = 44; // Z
    protected static final int DIM_US_DISTANCE_DEPTH_CONCAT_MULTI_SALVO_CORRECTED = 45; // Z
    protected static final int DIM_US_DISTANCE_X_CORRECTED_3D = 46; // X
    protected static final int DIM_US_DISTANCE_Y_CORRECTED_3D = 47; // Y
    protected static final int DIM_US_DISTANCE_Z_CORRECTED_3D = 48; // Z
    /**
     * The three _scrolling primary columns are kept equal to the other primary corrected columns
     * by setXCorrected3D, which writes all seven at once.
     */
    protected static final int DIM_US_DISTANCE_PRIMARY_CORRECTED_scrolling = 49; // Y
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED_scrolling = 50; // Y
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED_scrolling = 51; // Y
    /**
     * Columns 52 and 53 have no case in setValueAt, so a write to either reaches the default
     * branch and throws IllegalStateException.
     */
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_scrolling = 52; // Y
    protected static final int DIM_US_DISTANCE_SECONDARY_CONCAT_scrolling = 53; // Y
    
    /** ajout des colonnes correspondante au Num Echo depth correspondant au PT correspondant au retard de prise en compte (Soundpath) */
    protected static final int DIM_US_PROFONDEUR_NUM_SOUNDPATH = 54;  
    /** ajout des colonnes correspondante au Num Echo depth correspondant au PT d'un trou prof (true Depth) */
    protected static final int DIM_US_PROFONDEUR_NUM_TRUEDEPTH = 55; 


    /**
     * The TSCAN block starts at 58 so that each constant lands on its name in defaultDimsUS,
     * D_X_Tscan being the 59th entry. Indexes 56 and 57 of that array have no constant.
     */
    private static final int DIM_X_TSCAN = 58;
    private static final int DIM_Y_TSCAN = 59;
    private static final int DIM_X_TSCAN_CORRECTED = 60;
    private static final int DIM_Y_TSCAN_CORRECTED = 61;
    private static final int DIM_X_TSCAN_PROFILE = 62;
    private static final int DIM_Y_TSCAN_PROFILE = 63;
    /**
     * initPos sets neither circular-concatenation column, so both keep the 0.0 the new array
     * starts with. They are not NaN, so checkTableModelCurseurOrigin never fills them from the
     * main cursor.
     */
    private static final int DIM_PRIMAIRE_CONCAT_CIRCULAIRE = 64;
    private static final int DIM_SECONDAIRE_CONCAT_CIRCULAIRE = 65;

    /** la dim US pour la vue UT X d'un table model cartographie */
    public static final int DIM_CF_X = 2;
    /** la dim US pour la vue UT Y d'un table model cartographie */
    public static final int DIM_CF_Y = 3;
    /**
     * Motif column of the no-source (CF) layout. In that layout, columns 0 and 1 hold the X and Y
     * axes given to the constructor.
     */
    private static final int DIM_CF_MOTIF = 4;

    private final boolean changedByCursorCf = false;

    /**
     * Magnetic-snapping flag, only stored and returned by setMagnetique and getMagnetique in this
     * class.
     */
    private boolean magnetique = false;

    /**
     * Turned to true by getValueAt the first time the second cursor (indice 1) is read.
     */
    boolean initCorrected = false;

    /**
     * Set by dispose. checkDisposed then logs an error on each later use, but it does not block
     * the call, so a disposed model keeps answering.
     */
    boolean disposed = false;

    /**
     * True only while setValueAt runs majSonde for a concat column. While it is set,
     * propertyChange skips its own concat update and its majSonde call for xCour and yCour events,
     * so those events cannot re-enter majSonde.
     */
    private boolean majSonde = false;

    /**
     * 0 for the main cursor, 1 for the second one. Any other value makes getLabelVisible and
     * setLabelVisible throw. Changing it through setIndice reruns initPos.
     */
    int indice = 0;

    /**
     * Main cursor whose values fill the NaN columns of a second cursor in
     * checkTableModelCurseurOrigin. It is set by setCurseurOrigine and read only when indice is 1.
     */
    TableModelCurseur tmOrigine;

    /**
     * Names of the US columns, indexed by the DIM_US_* and TSCAN constants, giving 66 entries. The
     * array is static. The constructor overwrites entries 0, 1, 15, 16, 21 and 22 from its axis
     * names, so every instance, and getDimensions, sees the names of the most recently built
     * model. Entries 13 and 14 stay null; their dimensions are supplied later by setFftDimensions
     * directly into dataDims.
     */
    private static String[] defaultDimsUS = { null, null, "D_numSequence", "D_numTir", "D_numVoie", "D_profondeurNum",
            "D_amplitude", "D_sequenceReconstruction", "D_tirReconstruction", "D_X_shotCorrected", "D_Y_shotCorrected",
            "D_X_sequenceCorrected", "D_Y_sequenceCorrected", null, null, null, null, "D_X_salvoAngularCorrected",
            "D_Y_salvoAngularCorrected", "D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected", null, null,
            "D_X_salvoAngularCorrectedCumul", "D_Y_salvoAngularCorrectedCumul", "D_X_salvoLinearCorrectedCumul",
            "D_Y_salvoLinearCorrectedCumul", "D_X_salvoAngularCorrectedMulti", "D_Y_salvoAngularCorrectedMulti",
            "D_X_salvoLinearCorrectedMulti", "D_Y_salvoLinearCorrectedMulti", "D_X_salvoAngularCorrectedCumulMulti",
            "D_Y_salvoAngularCorrectedCumulMulti", "D_X_salvoLinearCorrectedCumulMulti",
            "D_Y_salvoLinearCorrectedCumulMulti", "D_distance_primary_virtual", "D_distance_secondary_virtual",
            "D_distance_primary_corrected", "D_distance_primary_concat_corrected",
            "D_distance_primary_concat_multi_salvo_corrected", "D_distance_secondary_corrected",
            "D_distance_secondary_concat_corrected", "D_distance_secondary_concat_multi_salvo_corrected",
            "D_distance_depth_corrected", "D_distance_depth_concat_corrected",
            "D_distance_depth_concat_multi_salvo_corrected", "D_distance_x_corrected_3d", "D_distance_y_corrected_3d",
            "D_distance_z_corrected_3d", "D_distance_primary_corrected_scrolling",
            "D_distance_primary_concat_corrected_scrolling",
            "D_distance_primary_concat_multi_salvo_corrected_scrolling", "D_distance_primary_concat_scrolling",
                                        "D_distance_secondary_concat_scrolling","D_profondeurNumSoundpath","D_profondeurNumTruedepth",
                                    
            "D_distance_primary_concat_scrolling", "D_distance_secondary_concat_scrolling",
            "D_X_Tscan",    "D_Y_Tscan",
            "D_X_TscanCorrected",    "D_Y_TscanCorrected",
            "D_X_TscanProfile",    "D_Y_TscanProfile",
            "D_X_Cscan_Concat_circ",    "D_Y_Cscan_Concat_circ"
                                        
    };

    /**
     * Column names used when the model has no ultrasound source. Like defaultDimsUS it is static,
     * and its first two entries are overwritten by each constructor.
     */
    private static String[] defaultDimsCF = { null, null, "D_CF_axe_VX_LISSAJOU", "D_CF_axe_VY_LISSAJOU",
            "D_CF_axe_motif" };

    /**
     * Current value of every column, sized to the chosen name layout. It is what getValueAt
     * returns, and it stays null when only the light subclass constructor ran.
     */
    private double[] pos = null;

    /**
     * Linear mapping between a grid index and an axis value: value = offset + scale * index. For
     * example offsetX 10, scaleX 2 and column 3 give 16, and setXCour maps 16 back to column
     * (int)((16 - 10) / 2 + 0.5) = 3.
     */
    private double offsetX;
    private double offsetY;
    private double scaleX;
    private double scaleY;

    // valeur de l'offset X au départ de l'acquisition
    private double offsetDepartX;
    /**
     * Row and column of the frame the cursor last moved to. They are derived from the axis values
     * by rounding and written by initPos, setXCour and setYCour.
     */
    private int rowCour;
    private int colCour;
    /**
     * Grid size in columns and lines. An nbLig of 1 means a single line: setYCour then keeps the
     * row at 0, and initPos places the concat Y from salvo offsets or offsetY instead of from a
     * row. setTrameCour divides by nbCol, so nbCol must not be 0 there.
     */
    private int nbCol;
    private int nbLig;
    private final int seqCourOld = -1;

    // stuff for on-the-fly dimension clipping
    private transient IntervalND clippingInterval = null;
    /**
     * Source name the clipping interval belongs to. getClippedValue ignores the interval for a
     * source with any other name. setValueAt clears the interval on each main-cursor move but
     * keeps this name.
     */
    private transient String sourceNameRef = null;

    // dims Corrigées
    // tir courant
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTir = null;

    // sequence courant
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeq = null;

    // tir courant
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvo = null;

    // sequence courant
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvo = null;

    // tir courant all salvo
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoMulti = null;

    // sequence courant all salvo
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoMulti = null;

    // tir courant cumulees
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoCumul = null;

    // sequence courant cumulees
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoCumul = null;

    // tir courant cumulees all salvo
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = null;

    // sequence courant cumulees all salvo
    private transient ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = null;

    /**
     * Probe model driven by majSonde. It receives the probe position of the frame under the concat
     * cursor, or null when no frame lies under it.
     */
    protected transient ModelConcatProb modelConcatProb = null;

    /**
     * Gate start and width in sample points, computed in initPos from the gate in ms. debPortePt
     * is recomputed on numPorte events. Both are used to place the depth cursor inside the gate
     * and to turn a corrected-view echo number into a source depth.
     */
    private int debPortePt = 0;
    private int largPortePt = 0;
    /**
     * Column that setValueAt is writing, or -1 once it returns. propertyChange uses it to store a
     * dragged sequence, shot or signal value exactly as received, instead of centring it in its
     * cell with +0.5.
     */
    private int cursorDraggedId = -1;

    /**
     * drapeaux permettant d'ignorer le prochain changement de profondeur (soundpath / true depth)
     * lorsque celui-ci provient du parcours sonore
     **/
    private boolean ignoreNextChangeSoundPath = false;
    /**
     * The two flags above make the soundpath and true-depth columns drop one write after the
     * sound-path column really moved. Each case clears its own flag when it runs, so only a single
     * following write is dropped.
     */
    private boolean ignoreNextChangeTrueDepth = false;

    /**
     * Light constructor for subclasses. It leaves pos null, so getValueAt returns null and
     * getColumnCount returns 0 until pos is filled.
     */
    protected TableModelCurseur(Object source) {
        super(null, null, source);
    }

    /**
     * Stores the corrected-view cursor models, then chooses the US name layout when sourceUS is
     * set after the superclass call, or the CF layout otherwise. It sizes pos to that layout and
     * stores the grid mapping. initPos runs last because it reads the mapping, the grid size and
     * pos.
     */
    public TableModelCurseur(final Object source, final int nbLigne, final int nbColonne, double offsetLigne,
            double offsetColonne, final double pasLigne, final double pasColonne, final String dimX, final String dimY,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiTir,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiSeq, ModelConcatProb mConcatProb,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiTirSalvo,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiSeqSalvo,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiTirSalvoCumul,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiSeqSalvoCumul,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiTirSalvoMulti,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiSeqSalvoMulti,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiTirSalvoCumulMulti,
            ModelCurseurVscanRedresseAcqui mCurseurVscanRedresseAcquiSeqSalvoCumulMulti) {
        super(null, null, source);

        modelConcatProb = mConcatProb;

        modelCurseurVscanRedresseAcquiTir = mCurseurVscanRedresseAcquiTir;
        modelCurseurVscanRedresseAcquiSeq = mCurseurVscanRedresseAcquiSeq;
        modelCurseurVscanRedresseAcquiTirSalvo = mCurseurVscanRedresseAcquiTirSalvo;
        modelCurseurVscanRedresseAcquiSeqSalvo = mCurseurVscanRedresseAcquiSeqSalvo;
        modelCurseurVscanRedresseAcquiTirSalvoCumul = mCurseurVscanRedresseAcquiTirSalvoCumul;
        modelCurseurVscanRedresseAcquiSeqSalvoCumul = mCurseurVscanRedresseAcquiSeqSalvoCumul;
        modelCurseurVscanRedresseAcquiTirSalvoMulti = mCurseurVscanRedresseAcquiTirSalvoMulti;
        modelCurseurVscanRedresseAcquiSeqSalvoMulti = mCurseurVscanRedresseAcquiSeqSalvoMulti;
        modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = mCurseurVscanRedresseAcquiTirSalvoCumulMulti;
        modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = mCurseurVscanRedresseAcquiSeqSalvoCumulMulti;

        // Concat and scrolling columns take names derived from the axis names. For instance dimX
        // "X" gives "X_concat" and "X_scrolling".
        if (sourceUS != null) {
            pos = new double[defaultDimsUS.length];
            defaultDimsUS[0] = dimX;
            defaultDimsUS[1] = dimY;
            defaultDimsUS[DIM_US_X_CONCAT] = defaultDimsUS[0] + "_concat";
            defaultDimsUS[DIM_US_Y_CONCAT] = defaultDimsUS[1] + "_concat";
            defaultDimsUS[DIM_US_X_SCROLLING] = dimX + "_scrolling";
            defaultDimsUS[DIM_US_Y_SCROLLING] = dimY + "_scrolling";

            setDimensions(defaultDimsUS);
        } else {
            pos = new double[defaultDimsCF.length];
            defaultDimsCF[0] = dimX;
            defaultDimsCF[1] = dimY;
            setDimensions(defaultDimsCF);
        }

        // Column offset and step go to X, and line offset and step go to Y, so the primary axis
        // runs along the columns of the grid.
        offsetX = offsetColonne;
        scaleX = pasColonne;
        offsetY = offsetLigne;
        scaleY = pasLigne;

        nbCol = nbColonne;
        nbLig = nbLigne;
        initPos();
    }

    /**
     * Marks the model disposed and logs it. It neither clears pos nor detaches anything, so later
     * calls still run and are only reported by checkDisposed.
     */
    @Override
    public void dispose() {
        disposed = true;

        debugDisposed.Info("TableModelCurseur").param(getName());

    }

    /**
     * Logs an error first if the model is already disposed, then returns the flag.
     */
    @Override
    public boolean isDisposed() {
        checkDisposed();
        return disposed;
    }

    MonitorDebug debugDisposed = MonitorDebug.getInstanceMonitor("DebugDisposed");
    /**
     * Re-entrancy guard held while updatePosCorrectedWithCurseur reads the corrected-view models.
     * propertyChange returns at once while it is true, so any event arriving during that update is
     * dropped.
     */
    private boolean enCour;

    protected void checkDisposed() {
        if (disposed) {
            debugDisposed.Error("TableModelCurseur").param(getName());
        }

    }

    @Override
    public String getName() {
        return super.getName();
    }

    /**
     * Moves the primary axis inside the scrolling window bounded by the start and end scrolling
     * cursors: to the middle for the main cursor and to two thirds of the way for the second. For
     * example, min 100 and max 160 give 130 for indice 0 and 140 for indice 1. It does nothing
     * without a source or when either scrolling cursor is missing.
     */
    public void updatePosToCenterOfScroll() {
        if (sourceUS == null)
            return;
        ModelCurseurScrolling mcsDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
        ModelCurseurScrolling mcsFin = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin();
        if (mcsDebut != null && mcsFin != null) {
            double min = mcsDebut.getPos();
            double max = mcsFin.getPos();

            try {
                // During live acquisition the main cursor changes only pos and leaves the source X
                // alone. Otherwise setXCour moves the source and every X-linked source.
                if (indice == 0) {
                    // si l'acquisition en temps réel est en cours, le déplacement doit être appliqué
                    // à la position scrolling uniquement
                    if (sm.getEnAcquisition()) {
                        this.pos[0] = (min + max) / 2;
                        this.pos[21] = this.pos[0];
                    }
                    else {
                        setXCour((min + max) / 2);
                    }
                }
                else {
                    double v = min + (2.0 * (max - min)) / 3.0;
                    this.pos[0] = v;
                    this.pos[21] = this.pos[0];
                }
                // A refresh is fired in every branch, so views show the new primary and scrolling
                // values.
                fireTableDataChanged();
            } catch (PropertyVetoException pe) {
                // on ne devrait pas rentrer là dedans !!
                new AppliException(pe).process();
            }
        }

    }

    /**
     * Records the start scrolling cursor position when acquisition begins, or 0 if there is none.
     * setValueAt and getValueAt use it to convert the scrolling column between the displayed value
     * and the live position. sourceUS must not be null here.
     */
    public void ModelStartAcqui() {
        offsetDepartX = 0;
        ModelCurseurScrolling mcsDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
        if (mcsDebut != null) {
            offsetDepartX = mcsDebut.getPos();
        }
    }

    /**
     * Fills pos from the current source state. With indice 0 the values sit on the current frame,
     * sequence, shot and channel at index + 0.49. With indice 1 each index is moved to the other
     * half of its range, so the second cursor starts away from the first. Corrected, salvo and
     * TSCAN columns start as NaN. Without a source, only the two axis columns are set.
     */
    private void initPos() {
        double profCour = 0;
        double decal = getDecalage();
        double retardToAddVueCorrected = 0;

        if (sourceUS != null) {
            // Gate start includes getDecalage(). Start and width are then converted from ms to
            // points with the salvo's general parameters and rounded to the nearest point.
            double debPorte = decal + sm.getGateMinBegins(sourceUS);
            double largPorte = sm.getGateMaxWidths(sourceUS);

            try {
                profCour = sourceUS.getProfNumCour();
                ParametresGenerauxEx pgen = sm.getRafales(sourceUS.getNumRafale())
                        .getParametresGeneraux();
                debPortePt = (int) Math.round(pgen.convertMsToPoint0(debPorte));
                largPortePt = (int) Math.round(pgen.convertMsToPoint0(largPorte));
                retardToAddVueCorrected = 0;
                // When the digitiser/scan delay is not already accounted for, the soundpath and
                // true-depth columns read that many points more than the sound-path column.
                if (!pgen.getPriseEnCompteRetardNumBalayage()) {
                    // prise en compte du décalage numérisateur/balayage paramétré pour
                    // décaler les profondeurs de la vue Corrigée.
                    retardToAddVueCorrected = pgen.getRetardNumerisationBalayagePts();
                }
            } catch (ConversionException ce) {
                // On any failure the error is reported and the method continues: profCour stays 0,
                // and the gate points keep their previous values (0 on the first call).
                new AppliException(ce).process();
            } catch (Exception e) {
                new AppliException(e).process();
            }
        }
        if (sourceUS != null) {
            pos[DIM_US_AXE_PRIMARY] = getXCour();
            pos[DIM_US_AXE_SECONDARY] = getYCour();
        }
        else {
            pos[DIM_US_AXE_PRIMARY] = getXCour();
            pos[DIM_US_AXE_SECONDARY] = getYCour();
        }

        if (sourceUS != null) {
            if (indice == 0) {
                // The concat X of the main cursor follows the current column. For example, offsetX
                // 0, scaleX 1.5 and column 4 give 6.0, and majSonde then moves the probe to that
                // map point.
                pos[DIM_US_X_CONCAT] = offsetX + scaleX * sourceUS.getNumCol();
                majSonde(DIM_US_X_CONCAT, pos[DIM_US_X_CONCAT]);
                if (nbLig > 1) {
                    pos[DIM_US_Y_CONCAT] = offsetY + scaleY * sourceUS.getNumRow();
                    majSonde(DIM_US_Y_CONCAT, pos[DIM_US_Y_CONCAT]);

                }
                else {
                    // On n'est pas dans le cas d'un S-Scan
                    // Si l'on n'est pas en sourcus integral all salvoes et que le module n'est pas décalé en Y,
                    // le sondeurconcat sera mal placé : il devrait être au centre
                    if (sourceUS.getSourceIntegraleAllSalvoes()) {
                        // Single line with all salvoes integrated: the concat Y is the midpoint of
                        // the smallest and largest carto offset over every salvo. For example,
                        // offsets 0, 20 and 8 give 10.
                        double min = sm.getOffsetCartoIncrement(0);
                        double max = min;
                        for (int i = 1; i < sm.getRafalesLength(); i++) {
                            if (sm.getOffsetCartoIncrement(i) < min) {
                                min = sm.getOffsetCartoIncrement(i);
                            }
                            if (sm.getOffsetCartoIncrement(i) > max) {
                                max = sm.getOffsetCartoIncrement(i);
                            }
                        }
                        pos[DIM_US_Y_CONCAT] = (min + max) / 2.0;
                    }
                    else {
                        pos[DIM_US_Y_CONCAT] = offsetY;
                    }
                }
                // The sequence position is index + 0.49, multiplied by the salvo's true-sequence
                // scale when real sequence positions are enabled. For example, sequence 2 with
                // scale 5 gives 12.45.
                if (sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                    pos[DIM_US_SEQUENCE] = (sourceUS.getNumSequence() + 0.49) * sm.getSequenceVraiScale()[sourceUS
                            .getNumRafale()];
                }
                else {
                    pos[DIM_US_SEQUENCE] = sourceUS.getNumSequence() + 0.49;
                }
                // Shot and channel use the same +0.49 placement, without any scaling.
                pos[DIM_US_TIR] = sourceUS.getNumTir() + 0.49;
                pos[DIM_US_VOIE] = sourceUS.getNumVoie() + 0.49;
                pos[DIM_US_PARCOURS_SONORE] = profCour;
                pos[DIM_US_PROFONDEUR_NUM_SOUNDPATH] = profCour + retardToAddVueCorrected;
                pos[DIM_US_PROFONDEUR_NUM_TRUEDEPTH] = profCour + retardToAddVueCorrected;
                
                // Reception sequence and signal are stored as raw indexes here, without the +0.49
                // used for the other index columns.
                pos[DIM_US_SEQUENCE_REC] = sourceUS.getNumSequenceRec();
                pos[DIM_US_TIR_REC] = sourceUS.getNumSignalRec();
                // Corrected and salvo pairs start unknown. updatePosCorrectedWithCurseur later
                // fills them from their vscan models, and the TSCAN values arrive through
                // propertyChange.
                pos[DIM_US_X_SEQUENCE_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_SEQUENCE_CORRECTED] = Double.NaN;
                pos[DIM_US_X_TIR_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_TIR_CORRECTED] = Double.NaN;
                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED] = Double.NaN;

                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL] = Double.NaN;

                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED_MULTI] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED_MULTI] = Double.NaN;

                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL_MULTI] = Double.NaN;

                pos[DIM_X_TSCAN] = Double.NaN;
                pos[DIM_Y_TSCAN] = Double.NaN;
                
                pos[DIM_X_TSCAN_CORRECTED] = Double.NaN;
                pos[DIM_Y_TSCAN_CORRECTED] = Double.NaN;

                pos[DIM_X_TSCAN_PROFILE] = Double.NaN;
                pos[DIM_Y_TSCAN_PROFILE] = Double.NaN;

                rowCour = sourceUS.getNumRow();
                colCour = sourceUS.getNumCol();
            }
            else {
                // The second cursor mirrors each index into the other half of its range, either
                // the third quarter or the first quarter. With 20 columns and current column 3
                // (below 10), colD becomes 15 and X = offsetX + scaleX * 15.75. From column 12,
                // colD would be 5.
                int colD = sourceUS.getNumCol();
                if (colD < nbCol / 2)
                    colD = (nbCol * 3) / 4;
                else
                    colD = nbCol / 4;
                pos[DIM_US_AXE_PRIMARY] = offsetX + scaleX * (colD + 0.75);
                int rowD = sourceUS.getNumRow();
                if (rowD < nbLig / 2)
                    rowD = (nbLig * 3) / 4;
                else
                    rowD = nbLig / 4;
                // Only with several lines does the second cursor's secondary axis move. With one
                // line it keeps the source Y read above.
                if (nbLig > 1) {
                    pos[DIM_US_AXE_SECONDARY] = (offsetY + scaleY * (rowD + 0.75));
                }
                ModelCurseurScrolling mcsDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
                ModelCurseurScrolling mcsFin = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin();
                // When a scrolling window exists, its two-thirds point replaces the grid-based X,
                // and the scrolling column follows it.
                if (mcsDebut != null && mcsFin != null) {
                    double min = mcsDebut.getPos();
                    double max = mcsFin.getPos();
                    pos[DIM_US_AXE_PRIMARY] = min + (2.0 * (max - min)) / 3.0;
                    pos[DIM_US_X_SCROLLING] = pos[DIM_US_AXE_PRIMARY];

                }
                pos[DIM_US_X_CONCAT] = offsetX + scaleX * (colD + 0.75);
                pos[DIM_US_Y_CONCAT] = offsetY + scaleY * (rowD + 0.75);

                // The concat Y is recomputed here. Several lines keep the grid value. A single
                // line uses the salvo-offset midpoint (all salvoes integrated) or offsetY, plus
                // the mirrored-row term.
                if (nbLig > 1) {
                    // La valeur offset = 0 est remplacée par la valeur modifiée (non nulle)
                    pos[DIM_US_Y_CONCAT] = offsetY + scaleY * (rowD + 0.75);
                }
                else {
                    // On n'est pas dans le cas d'un S-Scan
                    // Si l'on n'est pas en sourcus integral all salvoes et que le module n'est pas décalé en Y,
                    // le sondeurconcat sera mal placé : il devrait être au centre
                    if (sourceUS.getSourceIntegraleAllSalvoes()) {
                        double min = sm.getOffsetCartoIncrement(0);
                        double max = min;
                        for (int i = 1; i < sm.getRafalesLength(); i++) {
                            if (sm.getOffsetCartoIncrement(i) < min) {
                                min = sm.getOffsetCartoIncrement(i);
                            }
                            if (sm.getOffsetCartoIncrement(i) > max) {
                                max = sm.getOffsetCartoIncrement(i);
                            }
                        }
                        pos[DIM_US_Y_CONCAT] = ((min + max) / 2.0) + scaleY * (rowD + 0.75);

                    }
                    else {
                        pos[DIM_US_Y_CONCAT] = offsetY + scaleY * (rowD + 0.75);
                        
                    }
                }
                // Sequence, shot and channel are mirrored the same way, using the sequence table
                // of the current salvo. For example, 8 sequences with current sequence 1 give
                // index 6 and position 6.75.
                Sequence[] tabS = sm.getRafales(sourceUS.getNumRafale()).getSequences();
                int idx = sourceUS.getNumSequence();
                if (idx < tabS.length / 2)
                    idx = (tabS.length * 3) / 4;
                else
                    idx = tabS.length / 4;
                if (sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                    pos[DIM_US_SEQUENCE] = (idx + 0.75) * sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                }
                else {
                    pos[DIM_US_SEQUENCE] = idx + 0.75;
                }
                // The shot count comes from the current sequence. The channel count is then read
                // from the mirrored shot idx, not from the current shot.
                int nbTirs = tabS[sourceUS.getNumSequence()].getTirsLength();
                idx = sourceUS.getNumTir();
                if (idx < nbTirs / 2)
                    idx = (nbTirs * 3) / 4;
                else
                    idx = nbTirs / 4;
                pos[DIM_US_TIR] = idx + 0.75;

                int nbVoies = tabS[sourceUS.getNumSequence()].getTirs(idx).getReception().getNbVoiesReception();
                idx = sourceUS.getNumVoie();
                if (idx < nbVoies / 2)
                    idx = (nbVoies * 3) / 4;
                else
                    idx = nbVoies / 4;
                pos[DIM_US_VOIE] = idx + 0.75;
                // Depth starts three quarters into the gate: a gate start of 100 points and width
                // 40 give 130. This value is replaced below once the source depth has been set to
                // mid-gate.
                pos[DIM_US_PARCOURS_SONORE] = debPortePt + largPortePt * 0.75;
                pos[DIM_US_PROFONDEUR_NUM_SOUNDPATH] = pos[DIM_US_PARCOURS_SONORE] + retardToAddVueCorrected;
                pos[DIM_US_PROFONDEUR_NUM_TRUEDEPTH] = pos[DIM_US_PARCOURS_SONORE] + retardToAddVueCorrected;
                // Reception sequence and signal get +0.75 here, unlike the raw indexes stored for
                // the main cursor.
                pos[DIM_US_SEQUENCE_REC] = sourceUS.getNumSequenceRec() + 0.75;
                pos[DIM_US_TIR_REC] = sourceUS.getNumSignalRec() + 0.75;
                
                pos[DIM_US_X_SEQUENCE_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_SEQUENCE_CORRECTED] = Double.NaN;
                pos[DIM_US_X_TIR_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_TIR_CORRECTED] = Double.NaN;
                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED] = Double.NaN;

                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL] = Double.NaN;

                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED_MULTI] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED_MULTI] = Double.NaN;

                pos[DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI] = Double.NaN;
                pos[DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI] = Double.NaN;
                pos[DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL_MULTI] = Double.NaN;

                pos[DIM_X_TSCAN] = Double.NaN;
                pos[DIM_Y_TSCAN] = Double.NaN;
                
                pos[DIM_X_TSCAN_CORRECTED] = Double.NaN;
                pos[DIM_Y_TSCAN_CORRECTED] = Double.NaN;

                pos[DIM_X_TSCAN_PROFILE] = Double.NaN;
                pos[DIM_Y_TSCAN_PROFILE] = Double.NaN;

                rowCour = sourceUS.getNumRow();
                colCour = sourceUS.getNumCol();
            }
            // The scrolling columns are copied from the axes for both cursors.
            pos[DIM_US_X_SCROLLING] = pos[DIM_US_AXE_PRIMARY];
            pos[DIM_US_Y_SCROLLING] = pos[DIM_US_AXE_SECONDARY];
            try {
                // Moves the source depth to mid-gate, then reads it back, so pos holds the value
                // the source accepted. For example, start 100 and width 40 points give 100 + 40 /
                // 2 = 120. This runs for both cursors, so setIndice(1) also moves the source
                // depth.
                sourceUS.setProfNumCour(debPortePt + largPortePt / 2);
                pos[DIM_US_PARCOURS_SONORE] = sourceUS.getProfNumCour();
                pos[DIM_US_PROFONDEUR_NUM_SOUNDPATH] = pos[DIM_US_PARCOURS_SONORE] + retardToAddVueCorrected;
                pos[DIM_US_PROFONDEUR_NUM_TRUEDEPTH] = pos[DIM_US_PARCOURS_SONORE] + retardToAddVueCorrected;

            } catch (Exception e) {
                new AppliException(e).process();
            }
        }
    }

    /**
     * retourne les noms des dimensions pour le Table Model Courant (us ou cf)
     */
    public static String[] getDimensions(Object sourceUS) {
        // Returns the shared static array itself, not a copy. Callers therefore see the names
        // written by the most recent constructor, and any change they make is seen by every model.
        if (sourceUS != null) {
            return defaultDimsUS;
        }
        else {
            return defaultDimsCF;
        }
    }

    /**
     * un TableModelSource est cense etre independant et ne pas modifier ses dimensions ;
     * ce support (propre a TableModelCurseur) permet de "clipper" les dimensions du curseur
     * a celles de la source selectionnee.
     *
     * @warning le comportement n'est pas spécifie lorsqu'une contrainte est fixee
     *          pour une source donnee et par la suite une autre contrainte est
     *          fixée pour une source différente.
     *          Si besoin de cette fonctionnalite, il faut etendre l'interface pour
     *          que l'appelant
     *          puisse avoir des interval par dimension et egalement etendre
     *          l'implementation pour ne pas
     *          conserver le sourceNameRef
     */
    public void setClippingInterval(final String srcName, final IntervalND interv) {
        // Only one interval and one source name are kept, so each call replaces both. The next
        // main-cursor move through setValueAt clears the interval again.
        clippingInterval = interv;
        sourceNameRef = srcName;
    }

    /**
     * Returns the asked value unchanged unless an interval is set for this source and one of its
     * dimensions equals this column's. A value outside that dimension's [min, max] is then
     * replaced by the midpoint; for example, 12 with interval 0..10 becomes 5. Only the first
     * matching dimension counts. Once the early checks pass, the result is written back into pos
     * for the column whether or not it matched.
     */
    private double getClippedValue(int column, double askedValue) {
        // quelques vérifications visant à différer la mise en oeuvre du mécanisme de
        // contraintes
        if (clippingInterval == null) {
            return askedValue;
        }
        if (sourceNameRef == null) {
            return askedValue;
        }
        if (dataDims == null) {
            return askedValue;
        }
        // A source whose name differs from sourceNameRef is never clipped. Without a source, the
        // interval applies whatever the name.
        if ((sourceUS != null) && (sourceUS.getNameSrc().compareTo(sourceNameRef) != 0)) {
            return askedValue;
        }
        int nbDims = clippingInterval.getDimensionsLength();
        for (int i = 0; i < nbDims; i++) {
            if (!clippingInterval.getDimensions(i).equals(dataDims[column])) {
                continue;
            }
            double max = clippingInterval.getMaxs(i);
            double min = clippingInterval.getMins(i);
            if ((askedValue > max) || (askedValue < min)) {
                askedValue = (max + min) / 2.0;
            }
            break;
        }
        // re-rentre la valeur limitee dans pos
        pos[column] = askedValue;
        return askedValue;
    }

    /**
     * Converts a concat X in mm into a pixel column of the source's last drawn map, returning -1
     * when the bounds are unknown or the value lies outside them. It rounds outward by myDeltaXmm
     * on each side and keeps the midpoint. For example, min 0, 1 mm per pixel, delta 0.5 and x
     * 10.2 give ceil(10.7) = 11 and floor(9.7) = 9, hence pixel 10.
     */
    private int getPixelsX(double posCarto) {
        int posX = 0;
        int posX1 = 0;
        double posXmm = posCarto;

        if ((sourceUS.getMyMinOld() == null) || (sourceUS.getMyMaxOld() == null)) {
            return -1;
        }

        if ((posXmm < sourceUS.getMyMinOld()[0]) || (posXmm > sourceUS.getMyMaxOld()[0])) {
            return -1;
        }

        posX = (int) Math.ceil(((posXmm - sourceUS.getMyMinOld()[0] + sourceUS.getMyDeltaXmm())
                / sourceUS.getMyMmParPixelX()));
        posX1 = (int) Math
                .floor(((posXmm - sourceUS.getMyMinOld()[0] - sourceUS.getMyDeltaXmm()) / sourceUS.getMyMmParPixelX()));

        posX = ((posX - posX1) / 2) + posX1;

        return posX;
    }

    /**
     * Same conversion for Y, using index 1 of the bounds, the Y delta and the Y pixel size.
     */
    private int getPixelsY(double posCarto) {
        int posY = 0;
        int posY1 = 0;

        double posYmm = posCarto;

        if ((sourceUS.getMyMinOld() == null) || (sourceUS.getMyMaxOld() == null)) {
            return -1;
        }

        if ((posYmm < sourceUS.getMyMinOld()[1]) || (posYmm > sourceUS.getMyMaxOld()[1])) {
            return -1;
        }

        posY = (int) Math
                .ceil(((posYmm - sourceUS.getMyMinOld()[1] + sourceUS.getMyDeltaYmm()) / sourceUS.getMyMmParPixelY()));
        posY1 = (int) Math
                .floor(((posYmm - sourceUS.getMyMinOld()[1] - sourceUS.getMyDeltaYmm()) / sourceUS.getMyMmParPixelY()));

        posY = ((posY - posY1) / 2) + posY1;

        return posY;
    }

    /**
     * Sends the pair (pos[dim], pos[dim + 1]) to the corrected-view model, so dim must be the X
     * column of an X/Y pair. When the model maps it to a sample, us[1] is treated as an echo
     * number inside the gate. If it differs from the source depth, the source depth becomes that
     * number plus the gate start. The model is then marked updated.
     */
    private void SetValueCorredtedXY(ModelCurseurVscanRedresseAcqui model, int dim, boolean linear)
            throws PropertyVetoException {
        if (model != null) {
            double[] xy = { pos[dim + 0], pos[dim + 1] };
            int[] us = model.setNewXy(xy);

            if (us != null) {
                final int numEch = us[1];

                if (numEch != sourceUS.getProfNumCour()) {
                    sourceUS.setProfNumCour(numEch + debPortePt);
                }
                model.setXyUpdated(true);
                // TODO seqCour change t'il ?
            }
        }
    }

    /**
     * Stores the X value and pushes the whole pair to the model. It then tells the source: linear
     * (sequence) views set its sequence-corrected X, and angular (shot) views set its
     * shot-corrected X. Nothing happens while pos is null.
     */
    private void SetValueCorredtedX(ModelCurseurVscanRedresseAcqui model, int dim, double val, boolean linear)
            throws PropertyVetoException {
        if (pos != null) {
            pos[dim] = val;
            SetValueCorredtedXY(model, dim + 0, linear);

            if (sourceUS != null) {
                if (linear) {
                    sourceUS.setXSeqCorrected(val);
                }
                else {
                    sourceUS.setXTirCorrected(val);
                }
            }
        }
    }

    /**
     * Same for Y. Each Y constant is its X constant plus one, so the pair passed to the model
     * starts one column earlier.
     */
    private void SetValueCorredtedY(ModelCurseurVscanRedresseAcqui model, int dim, double val, boolean linear)
            throws PropertyVetoException {
        if (pos != null) {
            pos[dim] = val;
            SetValueCorredtedXY(model, dim - 1, linear);

            if (sourceUS != null) {
                if (linear) {
                    sourceUS.setYSeqCorrected(val);
                }
                else {
                    sourceUS.setYTirCorrected(val);
                }
            }
        }
    }

    /**
     * ne fait qu'appeler setValueAt(Object,int,int)
     */
    public void setValueAt(final double vValue, final int row, final String nameColumn) {
        int column = getDimensionIndex(nameColumn);
        setValueAt(new Double(vValue), row, column);
    }

    /**
     * implemente couplage des colonnes entre curseurs joints
     *
     * @see fr.ralbetor.javax.swing.table.DimensionedTableModel#setValueAt(java.lang.Object
     *      , int, int)
     */
    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {

        // The value must be a Double, or the cast fails. NaN, such as a corrected column not yet
        // known, is ignored and changes nothing.
        double val = ((Double) aValue).doubleValue();
        if (Double.doubleToLongBits(val) == Double.doubleToLongBits(Double.NaN)) {
            return;
        }

        // With a source, the bitmap cache is cleared first. During acquisition nothing reaches the
        // source. While paused, a primary or scrolling move sets both columns; a scrolling value
        // is first shifted from the acquisition origin to the current scrolling start, so 50 with
        // origin 10 and start 300 becomes 340. Other columns only store the value. While
        // acquisition runs unpaused, the move is dropped.
        if (sourceUS != null) {
            SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
            sm.setGraphicBitmapCurrent(null);
            if (sm.getEnAcquisition()) {
                if (sm.getEnPause()) {
                    if (column == DIM_US_AXE_PRIMARY) {
                        this.pos[DIM_US_AXE_PRIMARY] = val;
                        this.pos[DIM_US_X_SCROLLING] = val;
                    } else if (column == DIM_US_X_SCROLLING) {
                        ModelCurseurScrolling mcsDebut = (ModelCurseurScrolling) sourceUS
                                .getModelNDCurseurScrollingDebut();
                        val -= offsetDepartX;
                        val += mcsDebut.getPos();
                        this.pos[DIM_US_AXE_PRIMARY] = val;
                        this.pos[DIM_US_X_SCROLLING] = val;
                    } else {
                        this.pos[column] = val;
                    }
                }
                return;
            }
        }

        try {
            // The second cursor never drives the source. It only stores the value, and a primary
            // or scrolling move also updates the scrolling column, plus the primary one while
            // paused.
            if (indice == 1) {
                this.pos[column] = val;
                if (column == DIM_US_AXE_PRIMARY || column == DIM_US_X_SCROLLING) {
                    this.pos[DIM_US_X_SCROLLING] = val;
                    if (this.sm.getEnPause()) {
                        this.pos[DIM_US_AXE_PRIMARY] = val;
                    }
                }
                return;
            }
            int id = 0;
            // A main-cursor move drops any clipping interval and records the column being dragged.
            // The finally block resets that record even when an exception escapes.
            clippingInterval = null;
            cursorDraggedId = column;
            if (sourceUS != null) {
                boolean linear = isLinear();

                switch (column) {
                // Axis and scrolling columns both move the source through setXCour or setYCour.
                // The scrolling copies are refreshed from the axes after the switch.
                case DIM_US_AXE_PRIMARY:
                case DIM_US_X_SCROLLING:
                    setXCour(val);
                    break;
                case DIM_US_AXE_SECONDARY:
                case DIM_US_Y_SCROLLING:
                    setYCour(val);
                    break;
                case DIM_US_SEQUENCE:
                    // Index columns raise the source manager's changed-by-cursor flag before
                    // changing the source. While that flag is set, propertyChange skips its
                    // integer-index and TSCAN handlers.
                    this.sm.setSourcePropertyChangedByCursor(true);
                    if (this.sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                        val /= this.sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                    }
                    try {
                        // Sequence positions count from 1 on the axis: floor, then minus one,
                        // clamped at 0, once the real-sequence scale has been removed. For
                        // example, 3.4 gives sequence 2, and anything below 1 gives 0.
                        id = (int) Math.floor(val);

                        id = Math.max(1, id) - 1;
                        if (sourceUS.getNumSequence() != id) {
                            sourceUS.setNumSequence(id);
                        }
                        sourceUS.setSeqDoubleCour(val);
                    } catch (PropertyVetoException pve) {
                        // rien faire
                    }
                    break;
                case DIM_US_TIR:
                    this.sm.setSourcePropertyChangedByCursor(true);
                    // Shot uses max(0, id) - 1, so 2.7 gives shot 1 and any value below 1 gives
                    // -1, unlike the sequence case.
                    id = (int) Math.floor(val);
                    id = Math.max(0, id) - 1;
                    if (id != sourceUS.getNumTir()) {
                        sourceUS.setNumTir(id);
                    }
                    sourceUS.setTirDoubleCour(val);
                    break;
                case DIM_US_VOIE:
                    this.sm.setSourcePropertyChangedByCursor(true);
                    // Channel counts from 0 on the axis: floor clamped at 0, so 2.7 gives channel
                    // 2.
                    id = (int) Math.floor(val);
                    id = Math.max(0, id);
                    if (id != sourceUS.getNumVoie()) {
                        sourceUS.setNumVoie(id);
                    }
                    sourceUS.setVoieDoubleCour(val);
                    break;
                case DIM_US_PARCOURS_SONORE :
                    // A real change of sound path makes both shifted depth columns skip their next
                    // write.
                    if (val != this.pos[DIM_US_PARCOURS_SONORE]) {
                        ignoreNextChangeSoundPath = true;
                        ignoreNextChangeTrueDepth = true;
                    }
                    sourceUS.setProfNumCour(val);
                    break;
                case DIM_US_AMPLITUDE_SONORE:
                    sourceUS.setAmplitudeCour(val);
                    break;
                case DIM_US_SEQUENCE_REC:
                    this.sm.setSourcePropertyChangedByCursor(true);
                    if (this.sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                        val /= this.sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                    }
                    try {
                        // The reception sequence uses the shot formula after unscaling, so a value
                        // below 1 gives -1.
                        id = (int) Math.floor(val);
                        id = Math.max(0, id) - 1;

                        if (id != sourceUS.getNumSequenceRec()) {
                            sourceUS.setNumSequenceRec(id);
                        }
                        sourceUS.setSeqRecDoubleCour(val);
                    } catch (PropertyVetoException pve) {
                        // rien faire
                    }
                    break;
                case DIM_US_TIR_REC:
                    this.sm.setSourcePropertyChangedByCursor(true);
                    id = (int) Math.floor(val);
                    id = Math.max(0, id) - 1;
                    if (id != sourceUS.getNumSignalRec()) {
                        sourceUS.setNumSignalRec(id);
                    }
                    sourceUS.setSigRecDoubleCour(val);
                    break;
                // Each corrected column goes through its own vscan model: shot (angular) views
                // with linear false, sequence (linear) views with true.
                case DIM_US_X_TIR_CORRECTED:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiTir, DIM_US_X_TIR_CORRECTED, val, false);
                    break;
                case DIM_US_Y_TIR_CORRECTED:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiTir, DIM_US_Y_TIR_CORRECTED, val, false);
                    break;
                case DIM_US_X_SEQUENCE_CORRECTED:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiSeq, DIM_US_X_SEQUENCE_CORRECTED, val, true);
                    break;
                case DIM_US_Y_SEQUENCE_CORRECTED:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiSeq, DIM_US_Y_SEQUENCE_CORRECTED, val, true);
                    break;
                case DIM_US_FREQ_FFT_INDX:
                    sourceUS.setFftFreqCour(val);
                    break;
                case DIM_US_GAIN_FFT_INDX:
                    sourceUS.setFftGainCour(val);
                    break;
                // Concat X first moves the source X. In linear mode the concat value is stored and
                // majSonde is run with the majSonde flag set, so propertyChange leaves the concat
                // column alone for events raised meanwhile. Otherwise the value is only stored.
                case DIM_US_X_CONCAT:
                    setXCour(val);
                    if (linear) {
                        majSonde = true;
                        this.pos[DIM_US_X_CONCAT] = val;
                        majSonde(DIM_US_X_CONCAT, val);
                        majSonde = false;
                    }
                    else {
                        this.pos[DIM_US_X_CONCAT] = val;
                    }
                    break;
                case DIM_US_Y_CONCAT:
                    setYCour(val);
                    if (linear) {
                        majSonde = true;
                        this.pos[DIM_US_Y_CONCAT] = val;
                        majSonde(DIM_US_Y_CONCAT, val);
                        majSonde = false;
                    }
                    else {
                        this.pos[DIM_US_Y_CONCAT] = val;
                    }
                    break;
                case DIM_US_X_SALVO_ANGULAR_CORRECTED:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiTirSalvo, DIM_US_X_SALVO_ANGULAR_CORRECTED, val,
                            false);
                    break;
                case DIM_US_Y_SALVO_ANGULAR_CORRECTED:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiTirSalvo, DIM_US_Y_SALVO_ANGULAR_CORRECTED, val,
                            false);
                    break;
                case DIM_US_X_SALVO_LINEAR_CORRECTED:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiSeqSalvo, DIM_US_X_SALVO_LINEAR_CORRECTED, val,
                            true);
                    break;
                case DIM_US_Y_SALVO_LINEAR_CORRECTED:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiSeqSalvo, DIM_US_Y_SALVO_LINEAR_CORRECTED, val,
                            true);
                    break;
                case DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiTirSalvoCumul,
                            DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL, val, false);
                    break;
                case DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiTirSalvoCumul,
                            DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL, val, false);
                    break;
                case DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiSeqSalvoCumul,
                            DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL, val, true);
                    break;
                case DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiSeqSalvoCumul,
                            DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL, val, true);
                    break;

                case DIM_US_X_SALVO_ANGULAR_CORRECTED_MULTI:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiTirSalvoMulti,
                            DIM_US_X_SALVO_ANGULAR_CORRECTED_MULTI, val, false);
                    break;
                case DIM_US_Y_SALVO_ANGULAR_CORRECTED_MULTI:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiTirSalvoMulti,
                            DIM_US_Y_SALVO_ANGULAR_CORRECTED_MULTI, val, false);
                    break;
                case DIM_US_X_SALVO_LINEAR_CORRECTED_MULTI:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiSeqSalvoMulti,
                            DIM_US_X_SALVO_LINEAR_CORRECTED_MULTI, val, true);
                    break;
                case DIM_US_Y_SALVO_LINEAR_CORRECTED_MULTI:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiSeqSalvoMulti,
                            DIM_US_Y_SALVO_LINEAR_CORRECTED_MULTI, val, true);
                    break;
                case DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiTirSalvoCumulMulti,
                            DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI, val, false);
                    break;
                case DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiTirSalvoCumulMulti,
                            DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI, val, false);
                    break;
                case DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI:
                    SetValueCorredtedX(modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti,
                            DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI, val, true);
                    break;
                case DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL_MULTI:
                    SetValueCorredtedY(modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti,
                            DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL_MULTI, val, true);
                    break;
                case DIM_US_DISTANCE_PRIMARY_VIRTUAL:
                    // la composante Y de la position virtuelle doit varier dans le même sens que le curseur de position
                    // scrolling, mais ne doit pas suivre ce curseur inconditionnellement.
                    sourceUS.setXCourVirtual(val);
                    break;
                case DIM_US_DISTANCE_SECONDARY_VIRTUAL:
                    // la composante X de la position virtuelle doit varier dans le même sens que le curseur de position
                    // scrolling, mais ne doit pas suivre ce curseur inconditionnellement.
                    sourceUS.setYCourVirtual(val);
                    break;
                // All primary corrected distance columns, their scrolling variants and the 3D X
                // share one value through setXCorrected3D, which also notifies the source and
                // every X-linked source.
                case DIM_US_DISTANCE_PRIMARY_CORRECTED:
                case DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED:
                case DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED:
                case DIM_US_DISTANCE_PRIMARY_CORRECTED_scrolling:
                case DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED_scrolling:
                case DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED_scrolling:
                case DIM_US_DISTANCE_X_CORRECTED_3D:
                    setXCorrected3D(true, val);
                    break;
                // Secondary corrected columns and the 3D Y share one value through
                // setYCorrected3D, with the same Y-link propagation.
                case DIM_US_DISTANCE_SECONDARY_CORRECTED:
                case DIM_US_DISTANCE_SECONDARY_CONCAT_CORRECTED:
                case DIM_US_DISTANCE_SECONDARY_CONCAT_MULTI_SALVO_CORRECTED:
                case DIM_US_DISTANCE_Y_CORRECTED_3D:
                    setYCorrected3D(true, val);
                    break;
                // The four depth columns are set together before the source receives the new Z.
                case DIM_US_DISTANCE_DEPTH_CORRECTED:
                case DIM_US_DISTANCE_DEPTH_CONCAT_CORRECTED:
                case DIM_US_DISTANCE_DEPTH_CONCAT_MULTI_SALVO_CORRECTED:
                case DIM_US_DISTANCE_Z_CORRECTED_3D:
                    this.pos[DIM_US_DISTANCE_Z_CORRECTED_3D] =
                    this.pos[DIM_US_DISTANCE_DEPTH_CONCAT_MULTI_SALVO_CORRECTED] =
                    this.pos[DIM_US_DISTANCE_DEPTH_CONCAT_CORRECTED] =
                    this.pos[DIM_US_DISTANCE_DEPTH_CORRECTED] = val;
                    sourceUS.setZCorrected3D(val);
                break;
                // Sets the source depth from a soundpath move unless the flag marks this write as
                // following a sound-path move; either way the flag is cleared. A real change also
                // makes the next true-depth write be skipped. For example, with a delay of 12
                // points, 212 sets the source depth to 200.
                case DIM_US_PROFONDEUR_NUM_SOUNDPATH: 
                    if (!ignoreNextChangeSoundPath) {
                        if (val != this.pos[DIM_US_PROFONDEUR_NUM_SOUNDPATH]){
                            ignoreNextChangeTrueDepth = true;
                        }
                        try {
                            ParametresGenerauxEx pgen = sm.getRafales(sourceUS.getNumRafale())
                                    .getParametresGeneraux();
                            int retardtoSubstract = 0;
                            if (!pgen.getPriseEnCompteRetardNumBalayage()) {
                                // retrancher le decalage des profondeurs déjà rajouté aux pos, avant de mettre
                                // à jour profCourSrc
                                // Cela doit permettre d'avoir la mm profondeur d'un échantillon dans toutes les vues.
                                retardtoSubstract = pgen.getRetardNumerisationBalayagePts();
                            }
                            sourceUS.setProfNumCour(val - retardtoSubstract);
                        } catch (AppliException ae) {
                            ae.process();
                        }
                    }
                    ignoreNextChangeSoundPath = false;
                    break;
                // Same conversion for true depth, without muting the soundpath column.
                case DIM_US_PROFONDEUR_NUM_TRUEDEPTH : 
                    if (!ignoreNextChangeTrueDepth) {
                      
                        try {
                            ParametresGenerauxEx pgen = sm.getRafales(sourceUS.getNumRafale())
                                    .getParametresGeneraux();

                           
                            int retardtoSubstract = 0;
                            if (!pgen.getPriseEnCompteRetardNumBalayage()) {
                                // retrancher le decalage des profondeurs déjà rajouté aux pos, avant de mettre
                                // à jour profCourSrc
                                // Cela doit permettre d'avoir la mm profondeur d'un échantillon dans toutes les vues.
                                retardtoSubstract = pgen.getRetardNumerisationBalayagePts();
                            }
                            sourceUS.setProfNumCour(val - retardtoSubstract);
                        } catch (AppliException ae) {
                            ae.process();
                        }
                    }
                    ignoreNextChangeTrueDepth = false;
                    break;
                // TSCAN X splits the zone into getZoneWidthPt steps. The source's integer X index
                // is sent only when the step changes and stays within 0..width-1. For example, a
                // zone of 0..50 mm with 100 points gives 0.5 mm steps, so 12.3 mm is index 24. The
                // double value is always sent, and then the corrected point is recomputed through
                // the TSCAN-corrected model of type 94 when one exists.
                case DIM_X_TSCAN : {
                    TFMParam tfm = this.sm.getRafales(sourceUS.getNumRafale()).getTFMParam();
                    if (tfm != null) {
                        double stepX = (tfm.getZoneMaxX() - tfm.getZoneMinX()) / tfm.getZoneWidthPt();
                        double maxX = tfm.getZoneWidthPt();
                        double valRelative =  val - tfm.getZoneMinX();

                        int oldTscanX = (int) Math.floor((this.pos[DIM_X_TSCAN] - tfm.getZoneMinX())/ stepX);
                        int newTscanX = (int) Math.floor(valRelative / stepX);
                        if ((oldTscanX != newTscanX) && (newTscanX>=0) && (newTscanX < maxX)) {
                            sourceUS.setTscanX(newTscanX);
                        }
                        sourceUS.setTscanXDoubleValue(val);
                        this.pos[DIM_X_TSCAN] = val;
                        TableModelSource tms = sourceUS.getTableModelSourceByType(94, -1, -1, 0);

                        if (tms != null) {
                            TableModelTscanCorrected model = (TableModelTscanCorrected) tms.getTableModel();
                            if (model != null) {
                                try {
                                    Point2D.Double ptSrc = new Point2D.Double();
                                    ptSrc.x = this.pos[DIM_X_TSCAN];
                                    ptSrc.y = this.pos[DIM_Y_TSCAN];

                                    Point2D ptDst = model.getPointCorrected(ptSrc);
                                    sourceUS.setTscanXCorrectedDoubleValue(ptDst.getX());
                                    sourceUS.setTscanYCorrectedDoubleValue(ptDst.getY());
                                }
                                catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                }
                // TSCAN Y uses a fixed step of 1, so the index is floor(value); 7.8 gives 7. The
                // index is sent only when it changes, is not negative and the value is below the
                // zone's max Y.
                case DIM_Y_TSCAN : {
                    TFMParam tfm = this.sm.getRafales(sourceUS.getNumRafale()).getTFMParam();

                    if (tfm != null) {
                        double stepY = 1.0;
                        double maxY = tfm.getZoneMaxY();
                        int oldTscanY = (int) Math.floor(this.pos[DIM_Y_TSCAN]/stepY) ;
                        int newTscanY = (int) Math.floor(val / stepY);
                        if ((oldTscanY != newTscanY) && (newTscanY>=0) && (val < maxY)) {
                            sourceUS.setTscanY(newTscanY);
                        }
                        sourceUS.setTscanYDoubleValue(val);
                        this.pos[DIM_Y_TSCAN] = val;
                        TableModelSource tms = sourceUS.getTableModelSourceByType(94, -1, -1, 0);
                        if (tms != null) {
                            TableModelTscanCorrected model = (TableModelTscanCorrected) tms.getTableModel();
                            if (model != null) {
                                try {
                                    Point2D.Double ptSrc = new Point2D.Double();
                                    ptSrc.x = this.pos[DIM_X_TSCAN];
                                    ptSrc.y = this.pos[DIM_Y_TSCAN];

                                    Point2D ptDst = model.getPointCorrected(ptSrc);
                                    sourceUS.setTscanXCorrectedDoubleValue(ptDst.getX());
                                    sourceUS.setTscanYCorrectedDoubleValue(ptDst.getY());
                                }
                                catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                }
                // The corrected TSCAN columns are mapped back to raw TSCAN coordinates through the
                // corrected model, and the source's raw double values are set from them. The raw
                // integer indexes are not changed here.
                case DIM_X_TSCAN_CORRECTED : {
                    this.pos[DIM_X_TSCAN_CORRECTED] = val;
                    TableModelSource tms = sourceUS.getTableModelSourceByType(94, -1, -1, 0);
                    if (tms != null) {
                        TableModelTscanCorrected model = (TableModelTscanCorrected) tms.getTableModel();
                        if (model != null) {
                            try {
                                
                                Point2D point = model.getPosMMInTFMRaw(this.pos[DIM_X_TSCAN_CORRECTED], this.pos[DIM_Y_TSCAN_CORRECTED]);
                                if (point != null) {
                                    sourceUS.setTscanXDoubleValue(point.getX());
                                    sourceUS.setTscanYDoubleValue(point.getY());
                                }
                            }
                            catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    }
                    break;
                }

                case DIM_Y_TSCAN_CORRECTED : {
                    this.pos[DIM_Y_TSCAN_CORRECTED] = val;
                    TableModelSource tms = sourceUS.getTableModelSourceByType(94, -1, -1, 0);
                    if (tms != null) {
                        TableModelTscanCorrected model = (TableModelTscanCorrected) tms.getTableModel();
                        if (model != null) {
                            try {
                                Point2D point = model.getPosMMInTFMRaw(this.pos[DIM_X_TSCAN_CORRECTED], this.pos[DIM_Y_TSCAN_CORRECTED]);
                                if (point != null) {
                                    sourceUS.setTscanXDoubleValue(point.getX());
                                    sourceUS.setTscanYDoubleValue(point.getY());
                                }
                            }
                            catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    }
                    break;
                }
                // The profile variants repeat the TSCAN index logic with the salvo's ATFM
                // parameters, and have no corrected mapping.
                case DIM_X_TSCAN_PROFILE : {
                    ATFMParam tfm = this.sm.getRafales(sourceUS.getNumRafale()).getATFMParam();
                    if (tfm != null) {
                        double stepX = (tfm.getZoneMaxX() - tfm.getZoneMinX()) / tfm.getZoneWidthPt();
                        double maxX = tfm.getZoneWidthPt();
                        double valRelative =  val - tfm.getZoneMinX();

                        int oldTscanX = (int) Math.floor((this.pos[DIM_X_TSCAN_PROFILE] - tfm.getZoneMinX())/ stepX);
                        int newTscanX = (int) Math.floor(valRelative / stepX);
                        if ((oldTscanX != newTscanX) && (newTscanX>=0) && (newTscanX < maxX)) {
                            sourceUS.setTscanXProfile(newTscanX);
                        }
                        sourceUS.setTscanXProfileDoubleValue(val);
                        this.pos[DIM_X_TSCAN_PROFILE] = val;
                    }
                    break;
                }
                case DIM_Y_TSCAN_PROFILE : {
                    ATFMParam tfm = this.sm.getRafales(sourceUS.getNumRafale()).getATFMParam();

                    if (tfm != null) {
                        double stepY = 1.0;
                        double maxY = tfm.getZoneMaxY();
                        int oldTscanY = (int) Math.floor(this.pos[DIM_Y_TSCAN_PROFILE]/stepY) ;
                        int newTscanY = (int) Math.floor(val / stepY);
                        if ((oldTscanY != newTscanY) && (newTscanY>=0) && (val < maxY)) {
                            sourceUS.setTscanYProfile(newTscanY);
                        }
                        sourceUS.setTscanYProfileDoubleValue(val);
                        this.pos[DIM_Y_TSCAN_PROFILE] = val;
                    }
                    break;
                }
                // Any other column throws, for example 52, 53, 56, 57, 64 or 65. The finally block
                // still resets the dragged column.
                default:
                    throw new IllegalStateException("unexpected column id : " + column);
                }
            }

            // After every handled move, the scrolling columns are resynchronised with the axes.
            if (sourceUS != null) {
                this.pos[DIM_US_X_SCROLLING] = this.pos[DIM_US_AXE_PRIMARY];
                this.pos[DIM_US_Y_SCROLLING] = this.pos[DIM_US_AXE_SECONDARY];
            }
        }

        catch (PropertyVetoException pve) {
            // A vetoed change is reported and abandoned. Values already written to pos before the
            // veto stay.
            new AppliException(pve).process();
            return;
        }
        finally {
            cursorDraggedId = -1;
        }
    }

    /**
     * Dimensions are built lazily on the first request.
     */
    @Override
    public DataDimension getColDimension(int col) {
        if (dataDims == null) {
            initDimensions();
        }
        return dataDims[col];
    }

    /**
     * Rows have no dimension. The call only makes sure the column dimensions exist.
     */
    @Override
    public DataDimension getRowDimension(int row) {
        if (dataDims == null) {
            initDimensions();
        }
        return null;
    }

    /**
     * Runs on every getValueAt and getPosOrigine. For a second cursor, each column still NaN takes
     * the main cursor's value times 1.05 plus 2; a main value of 100 gives 107.0. Once filled, a
     * column no longer follows the main cursor.
     */
    void checkTableModelCurseurOrigin() {
        if (indice == 1) { // le deuxieme curseur
            if (tmOrigine != null) {
                double[] opos = tmOrigine.pos;
                // les positions non initialisees du deuxieme curseur sont deduites
                // de celles du curseur d'origine, legerement decalees
                for (int i = 0; i < pos.length; i++) {
                    if (Double.isNaN(pos[i]) && !Double.isNaN(opos[i])) {
                        pos[i] = opos[i] * 1.05 + 2.0;
                    }
                }
            }
        }
    }

    /**
     * ne fait qu'appeler @link{getValueAt(int,int)}
     */
    public Object getValueAt(final int row, final String nameColumn) {
        int column = getDimensionIndex(nameColumn);
        return getValueAt(row, column);
    }

    /**
     * Each read first pulls the corrected columns from their models and fills the second cursor's
     * gaps, then reads pos[column]. During acquisition the scrolling column is shown relative to
     * the acquisition origin, the inverse of setValueAt's shift: stored 340 with origin 10 and
     * start 300 shows 50. The result passes through getClippedValue, which may rewrite pos. The
     * row argument is not read.
     */
    @Override
    public Object getValueAt(int row, int column) {
        checkDisposed();
        Object returnVal = null;
        if (pos == null)
            return null;

        if (indice == 1 && !initCorrected) {
            initCorrected = true;
        }
        updatePosCorrectedWithCurseur();
        checkTableModelCurseurOrigin();
        double val = (pos[column]);

        // cas particulier du curseur de position scrolling uniquement
        if (column == DIM_US_X_SCROLLING) {
            SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
            if (sm != null && sm.getEnAcquisition()) {
                ModelCurseurScrolling mcsDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
                val += offsetDepartX;
                val -= mcsDebut.getPos();
            }
        }
        returnVal = new Double(getClippedValue(column, val));

        return returnVal;
    }

    @Override
    public Class getColumnClass(int columnIndex) {

        return Double.class;
    }

    @Override
    public int getRowCount() {
        // A single row: the whole model is one cursor.
        return 1;
    }

    @Override
    public int getColumnCount() {
        // One column per name of the chosen layout, or 0 when pos was never created.
        if (pos == null) {
            return 0;
        }
        return pos.length;
    }

    public double getXCour() {
        return sourceUS.getXCour();
    }

    public double getYCour() {
        return sourceUS.getYCour();
    }

    /**
     * Like setXCour but for this source only. It moves no linked source, rolls nothing back on
     * failure, and does nothing without a source or when X is unchanged. The column is the nearest
     * grid index: offsetX 0, scaleX 2 and X 7 give (int)(3.5 + 0.5) = 4. The source column is set
     * only when it changes.
     */
    public void setXCourUSNoLink(double xCour) throws PropertyVetoException {
        if (sourceUS != null) {
            if (sourceUS.getXCour() != xCour) {
                double oldP = pos[0];
                double col = (xCour - offsetX) / scaleX;
                int oldCol = sourceUS.getNumCol();
                colCour = (int) (col + 0.5);
                sourceUS.setXCour(xCour);
                sourceUS.updateTofdConvertisseur();
                // si la nouvelle colonne est différente de l'ancienne, alors mettre à jour le surce.numcol et donc
                // récupérer la profondeur en conséquent.
                // sinon, en cas de parcours à temps constant = jeu d'antennes, la profondeurNum ne serait pas
                // synchronisée avec la profondeur de la vue 3D
                if (oldCol != colCour) {
                    sourceUS.setNumCol(colCour);
                }

            }
        }
    }

    /**
     * Moves the source X and then every other source with linked X. If the rounded column changed,
     * it sets that column on this and the linked sources. If the source rejects a value with
     * AppliRuntimeException, the previous column and pos[0] are restored and the scrolling columns
     * resynchronised. A PropertyVetoException reaches the caller without this rollback. sourceUS
     * must not be null.
     */
    public void setXCour(double xCour) throws PropertyVetoException {
        double col = (xCour - offsetX) / scaleX;
        double oldP = pos[0];
        int oldCol = -1;

        oldCol = sourceUS.getNumCol();
        colCour = (int) (col + 0.5);
        try {
            sourceUS.setXCour(xCour);
            sourceUS.updateTofdConvertisseur();
            if (sourceUS.getLinkedX()) {
                for (int i = 0; i < sm.getSourcesLength(); i++) {
                    Source other = sm.getSources(i);
                    // Linked sources whose X already equals the target are skipped.
                    if ((other != sourceUS) && (other.getLinkedX())) {
                        if (other.getXCour() != xCour) {
                            other.setXCour(xCour);
                            ((SourceEx) other).updateTofdConvertisseur();
                        }
                    }
                }
            }
            // si la nouvelle colonne est différente de l'ancienne, alors mettre à jour le surce.numcol et donc
            // récupérer la profondeur en conséquent.
            // sinon, en cas de parcours à temps constant = jeu d'antennes, la profondeurNum ne serait pas
            // synchronisée avec la profondeur de la vue 3D
            if (oldCol != colCour) {
                // The column is sent only on change, so moves within the same cell leave the
                // source column, and the depth that follows from it, untouched.
                sourceUS.setNumCol(colCour);
                if (sourceUS.getLinkedX()) {
                    for (int i = 0; i < sm.getSourcesLength(); i++) {
                        Source other = sm.getSources(i);
                        if ((other != sourceUS) && (other.getLinkedX())) {
                            other.setNumCol(colCour);
                        }
                    }
                }
            }
        } catch (AppliRuntimeException ae) {
            // C'est que l'on demande une valeur en dehors des
            // intervalles acceptes. On revient donc a la valeur
            // precedente :
            sourceUS.setNumCol(oldCol);
            colCour = oldCol;
            pos[0] = oldP;
            if (sourceUS != null) {
                this.pos[DIM_US_X_SCROLLING] = this.pos[DIM_US_AXE_PRIMARY];
                this.pos[DIM_US_Y_SCROLLING] = this.pos[DIM_US_AXE_SECONDARY];
            }
            return;
        }
    }

    /**
     * Like setXCour for Y, with these differences: the row is computed only with several lines
     * (rowCour stays 0 otherwise), and the row is not sent to the source on success. Linked
     * sources are moved without checking their current Y. The rollback after an
     * AppliRuntimeException happens only when the source manager has no sequence X positions.
     */
    public void setYCour(double yCour) throws PropertyVetoException {
        double oldP = pos[1];
        int oldRow = -1;

        oldRow = sourceUS.getNumRow();

        double row = oldRow;
        rowCour = 0;
        if (nbLig > 1) {
            row = (yCour - offsetY) / scaleY;
            rowCour = (int) (row + 0.5);
        }
        try {
            sourceUS.setYCour(yCour);
            sourceUS.updateTofdConvertisseur();
            if (sourceUS.getLinkedY()) {
                for (int i = 0; i < sm.getSourcesLength(); i++) {
                    Source other = sm.getSources(i);
                    if ((other != sourceUS) && other.getLinkedY()) {
                        other.setYCour(yCour);
                        ((SourceEx) other).updateTofdConvertisseur();

                    }
                }
            }

        } catch (AppliRuntimeException ae) {
            if (ApplicationServeur.isDebug()) {
                ae.printStackTrace();
            }

            // si on n y comprend rien, il faut verifier si la sequence existe bien
            if (sm.getPosSequencesXs() == null) {
                // C'est que l'on demande une valeur en dehors des
                // intervalles acceptes. On revient alors a la valeur
                // precedente :
                sourceUS.setNumRow(oldRow);
                rowCour = oldRow;
                pos[1] = oldP;
                if (sourceUS != null) {
                    this.pos[DIM_US_Y_SCROLLING] = this.pos[DIM_US_AXE_SECONDARY];
                }
            }
        }
    }

    /**
     * Sets all seven primary corrected columns to x. When fireEvent is true, it pushes x to the
     * source and to every X-linked source. propertyChange calls it with false, so a value that
     * came from the source is not sent back. On a veto, the 3D X and the three non-scrolling
     * primary columns are restored from the copy taken on entry. Other exceptions are caught and
     * ignored.
     */
    public void setXCorrected3D(boolean fireEvent, double x) {
        double[] memo = this.pos.clone();
        try {
            // le changement d'origine par rapport aux 3 degrés de liberté est en 2D => on aligne tout
            this.pos[DIM_US_DISTANCE_PRIMARY_CORRECTED]
                    = this.pos[DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED]
                            = this.pos[DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED]
                                    = this.pos[DIM_US_DISTANCE_X_CORRECTED_3D]
                                            = this.pos[DIM_US_DISTANCE_PRIMARY_CORRECTED_scrolling] =
                                                    this.pos[DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED_scrolling] =
                                                            this.pos[DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED_scrolling]
                                                     =  x;  
                                                        
            if (sourceUS != null && fireEvent) {
                sourceUS.setXCorrected3D(x);
                if (sourceUS.getLinkedX()) {
                    for (int i = 0; i < sm.getSourcesLength(); i++) {
                        Source other = sm.getSources(i);
                        if ((other != sourceUS) && (other.getLinkedX())) {
                            other.setXCorrected3D(x);
                        }
                    }
                }
            }
        } catch (PropertyVetoException pe) {
            // la valeur n'est pas dans l'intervalle : revenir à la précédente
            this.pos[DIM_US_DISTANCE_X_CORRECTED_3D] = memo[DIM_US_DISTANCE_X_CORRECTED_3D];
            this.pos[DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED] = memo[DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED];
            this.pos[DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED] = memo[DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED];
            this.pos[DIM_US_DISTANCE_PRIMARY_CORRECTED] = memo[DIM_US_DISTANCE_PRIMARY_CORRECTED];
        } catch (Exception e) {
        }
    }

    /**
     * Same for the four secondary corrected columns and the 3D Y, with Y-linked sources. All four
     * are restored on a veto.
     */
    public void setYCorrected3D(boolean fireEvent, double y) {
        double[] memo = this.pos.clone();
        try {
            // le changement d'origine par rapport aux 3 degrés de liberté est en 2D => on aligne tout
            this.pos[DIM_US_DISTANCE_SECONDARY_CORRECTED]
                    = this.pos[DIM_US_DISTANCE_SECONDARY_CONCAT_CORRECTED]
                            = this.pos[DIM_US_DISTANCE_SECONDARY_CONCAT_MULTI_SALVO_CORRECTED]
                                    = this.pos[DIM_US_DISTANCE_Y_CORRECTED_3D] = y;

            if (sourceUS != null && fireEvent) {
                sourceUS.setYCorrected3D(y);
                if (sourceUS.getLinkedY()) {
                    for (int i = 0; i < sm.getSourcesLength(); i++) {
                        Source other = sm.getSources(i);
                        if ((other != sourceUS) && (other.getLinkedY())) {
                            other.setYCorrected3D(y);
                        }
                    }
                }
            }
        } catch (PropertyVetoException pe) {
            // la valeur n'est pas dans l'intervalle : revenir à la précédente
            this.pos[DIM_US_DISTANCE_Y_CORRECTED_3D] = memo[DIM_US_DISTANCE_Y_CORRECTED_3D];
            this.pos[DIM_US_DISTANCE_SECONDARY_CORRECTED] = memo[DIM_US_DISTANCE_SECONDARY_CORRECTED];
            this.pos[DIM_US_DISTANCE_SECONDARY_CONCAT_CORRECTED] = memo[DIM_US_DISTANCE_SECONDARY_CONCAT_CORRECTED];
            this.pos[DIM_US_DISTANCE_SECONDARY_CONCAT_MULTI_SALVO_CORRECTED] = memo[DIM_US_DISTANCE_SECONDARY_CONCAT_MULTI_SALVO_CORRECTED];
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors source events into pos. It returns at once while a corrected-view update runs, and
     * for the second cursor. Events of the first chain always update pos. If the manager's
     * changed-by-cursor flag is set, it then returns without a refresh. Otherwise the second chain
     * handles integer indexes and TSCAN values. A refresh fires only for events matched by that
     * second chain, so first-chain events update pos without one.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        checkDisposed();

        if (enCour)
            return;

        if (indice == 1)
            return;
        boolean doFireData = true;

        try {
            String propertyName = evt.getPropertyName();

            Object newValue = evt.getNewValue();

            // While a sequence column is being dragged, the exact value is stored. Otherwise the
            // cell is centred with +0.5 and then scaled: 2.0 with scale 5 gives 12.5.
            if (propertyName.equals("seqDoubleCour")) {

                double seq = ((Number) newValue).doubleValue();
                double coeff = 1.0;

                if (sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                    coeff = sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                }
                int id = DIM_US_SEQUENCE;
                if (cursorDraggedId == id) {
                    pos[id] = seq * coeff;
                }
                else {
                    pos[id] = (seq + 0.5) * coeff;
                }

            }

            else if (propertyName.equals("seqRecDoubleCour")) {
                double seq = ((Number) newValue).doubleValue();
                double coeff = 1.0;

                if (sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                    coeff = sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                }
                int id = DIM_US_SEQUENCE_REC;
                if (cursorDraggedId == id) {
                    pos[id] = seq * coeff;
                }
                else {
                    pos[id] = (seq + 0.5) * coeff;
                }

            }
            else if (propertyName.equals("sigRecDoubleCour")) {
                double sig = ((Number) newValue).doubleValue();
                int id = DIM_US_TIR_REC;
                if (cursorDraggedId == id) {
                    pos[id] = sig;
                }
                else {
                    pos[id] = sig + 0.5;
                }
            }
            else if (propertyName.equals("tirDoubleCour")) {
                double tir = ((Number) newValue).doubleValue();
                int id = DIM_US_TIR;
                if (cursorDraggedId == id) {
                    pos[id] = tir;
                }
                else {
                    pos[id] = tir + 0.5;
                }
            }
            else if (propertyName.equals("voieDoubleCour")) {
                double voie = ((Number) newValue).doubleValue();
                int id = DIM_US_VOIE;
                if (cursorDraggedId == id) {
                    pos[id] = voie;
                }
                else {
                    pos[id] = voie + 0.5;
                }
            }
            else if (propertyName.equals("amplitudeCour")) {
                double amplitude = ((Number) newValue).doubleValue();

                if (amplitude != pos[DIM_US_AMPLITUDE_SONORE]) {
                    pos[DIM_US_AMPLITUDE_SONORE] = amplitude;
                }
            }
            else if (propertyName.equals("profNumCour")) {

                // The shifted soundpath and true-depth columns add the delay in points when it is
                // not already accounted for. For example, depth 200 with a delay of 12 gives 212.
                double prof = ((Number) newValue).doubleValue();

                if (prof != pos[DIM_US_PARCOURS_SONORE]) {
                    pos[DIM_US_PARCOURS_SONORE] = prof;

                }
                try {
                    ParametresGenerauxEx pgen = sm.getRafales(sourceUS.getNumRafale())
                            .getParametresGeneraux();
                    int retardtoAdd = 0;
                    if (!pgen.getPriseEnCompteRetardNumBalayage()) {
                        // rajout du decalage des profondeurs à prendre en compte lors de la mise à jour des pos
                        // correspondant aux vues corrigées
                        // Cela doit permettre d'avoir la mm profondeur d'un échantillon dans toutes les vues.
                        retardtoAdd = pgen.getRetardNumerisationBalayagePts();
                    }
                    pos[DIM_US_PROFONDEUR_NUM_SOUNDPATH] = prof + retardtoAdd;
                    pos[DIM_US_PROFONDEUR_NUM_TRUEDEPTH] = prof + retardtoAdd;

                } catch (AppliException ae) {
                    ae.process();
                }

            }
            else if (propertyName.equals("numPorte")) {
                // On a gate change, the gate start in points is recomputed and all three depth
                // columns take the source depth without any delay added, unlike profNumCour.
                double debPorte = sm.getGateBegin(sourceUS);
                double profCour = 0;
                try {
                    profCour = sourceUS.getProfNumCour();
                    M2mUnitConverter pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
                    debPortePt = (int) Math.round(pgen.convertMsToPoint0(debPorte));
                } catch (ConversionException ce) {
                    new AppliException(ce).process();
                }
                pos[DIM_US_PARCOURS_SONORE] = profCour;
                pos[DIM_US_PROFONDEUR_NUM_SOUNDPATH] = profCour;
                pos[DIM_US_PROFONDEUR_NUM_TRUEDEPTH] = profCour;

            }
            else if (propertyName.equals("xCour")) {
                // The concat X follows the source X unless majSonde is running. In linear mode
                // with a probe model, the probe is moved as well.
                double x = ((Number) newValue).doubleValue();
                if (x != pos[0]) {
                    pos[0] = x;
                    // la valeur scrolling est indépendante
                    if (sourceUS != null) {
                        this.pos[DIM_US_X_SCROLLING] = this.pos[DIM_US_AXE_PRIMARY];
                    }
                }
                // Mise a jour du numero de trame avec le numero de trame du tir courant
                if (sourceUS != null) {
                    if (!majSonde) {
                        if (x != pos[DIM_US_X_CONCAT]) {
                            pos[DIM_US_X_CONCAT] = x;
                            if (isLinear() && (modelConcatProb != null)) {
                                majSonde(DIM_US_X_CONCAT, x);

                            }
                        }
                    }
                }

            }
            else if (propertyName.equals("xCourVirtual")) {
                int d = DIM_US_DISTANCE_PRIMARY_VIRTUAL;
                double x = ((Number) newValue).doubleValue();
                if (x != pos[d]) {
                    // mettre à jour la composante Y de la position virtuelle
                    // en cas de parcours à temps constant, souvent la coordonnée virtuelle est = Y d'un trou prof
                    pos[d] = x;
                }
            }
            else if (propertyName.equals("xCorrected3D")) {
                double x = ((Number) newValue).doubleValue();
                setXCorrected3D(false, x);

            }
            else if (propertyName.equals("xTirCorrected") || propertyName.equals("xSeqCorrected")
                    || propertyName.equals("yTirCorrected") || propertyName.equals("ySeqCorrected")) {
                // The corrected pairs are taken from the vscan models in
                // updatePosCorrectedWithCurseur, so these events leave pos unchanged.
                ;
            }
            else if (propertyName.equals("yCour")) {
                double y = ((Number) newValue).doubleValue();
                if (y != pos[1]) {
                    pos[1] = y;
                    // la valeur scrolling est indépendante
                    if (sourceUS != null) {
                        this.pos[DIM_US_Y_SCROLLING] = this.pos[DIM_US_AXE_SECONDARY];
                    }
                }

                if (sourceUS != null) {
                    if (!majSonde) {
                        if (y != pos[DIM_US_Y_CONCAT]) {
                            pos[DIM_US_Y_CONCAT] = y;
                            if (isLinear() && (modelConcatProb != null)) {
                                majSonde(DIM_US_Y_CONCAT, y);
                            }
                        }
                    }
                }
            }
            else if (propertyName.equals("yCourVirtual")) {
                int d = DIM_US_DISTANCE_SECONDARY_VIRTUAL;
                double y = ((Number) newValue).doubleValue();
                if (y != pos[d]) {
                    // mettre à jour la composante X de la position virtuelle
                    // en cas de parcours à temps constant, souvent la coordonnée virtuelle est = X d'un trou prof
                    pos[d] = y;
                }
            }
            else if (propertyName.equals("yCorrected3D")) {
                double y = ((Number) newValue).doubleValue();
                setYCorrected3D(false, y);
            }
            else if (propertyName.equals("zCorrected3D")) {
                double z = ((Number) newValue).doubleValue();
                pos[DIM_US_DISTANCE_Z_CORRECTED_3D] = pos[DIM_US_DISTANCE_DEPTH_CORRECTED] = pos[DIM_US_DISTANCE_DEPTH_CONCAT_CORRECTED] = pos[DIM_US_DISTANCE_DEPTH_CONCAT_MULTI_SALVO_CORRECTED] = z;
            }
            else if (propertyName.equals("fftFreqCour")) {
                pos[DIM_US_FREQ_FFT_INDX] = ((Number) newValue).doubleValue();
            }
            else if (propertyName.equals("fftGainCour")) {
                pos[DIM_US_GAIN_FFT_INDX] = ((Number) newValue).doubleValue();
            }
            else if (propertyName.equals("currentAngularCursor3d")) {
                // 3D view cursors are replayed through setValueAt as a shot move or a rescaled
                // sequence move, which sends them to the source like a user drag.
                Double tir = new Double(((Number) newValue).doubleValue());
                setValueAt(tir, 0, DIM_US_TIR);
            }
            else if (propertyName.equals("currentLinearCursor3d")) {
                double val = ((Number) newValue).doubleValue();
                if (sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                    val *= sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                }
                Double seq = new Double(val);
                setValueAt(seq, 0, DIM_US_SEQUENCE);
            }

            // ce flag est utilise pour signaler qu'un changement a
            // pour origine le curseur afin
            // d'eviter la notification recursive.

            if (sm.getSourcePropertyChangedByCursor()) {
                doFireData = false;
                return;
            }

            if (propertyName.equals("numSequence")) {
                // An integer index maps to just below the middle of its cell, index + 1 + 0.49;
                // sequence 2 gives 3.49 before scaling. The +1 matches the floor-minus-one in
                // setValueAt.
                int seq = ((Number) newValue).intValue() + 1;
                double seqD = seq + 0.49;
                if (sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                    seqD *= sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                }
                if (Double.compare(seqD, pos[DIM_US_SEQUENCE]) != 0) {
                    pos[DIM_US_SEQUENCE] = seqD;

                }
            }

            else if (propertyName.equals("numSequenceRec")) {
                int seq = ((Number) newValue).intValue() + 1;
                double seqD = seq + 0.49;
                if (sm.getSeqRealEnable()[sourceUS.getNumRafale()]) {
                    seqD *= sm.getSequenceVraiScale()[sourceUS.getNumRafale()];
                }
                if (seqD != pos[DIM_US_SEQUENCE_REC]) {
                    pos[DIM_US_SEQUENCE_REC] = seqD;

                }
            }
            else if (propertyName.equals("numSignalRec")) {
                int sig = ((Number) newValue).intValue() + 1;
                double sigD = sig + 0.49;
                if (sigD != pos[DIM_US_TIR_REC]) {
                    pos[DIM_US_TIR_REC] = sigD;
                }
            }
            else if (propertyName.equals("numTir")) {
                int tir = ((Number) newValue).intValue() + 1;
                // The shot is replaced only when its integer part differs, so a drag inside the
                // same cell keeps its fractional value.
                if (tir != (int) pos[DIM_US_TIR]) {
                    pos[DIM_US_TIR] = tir + 0.49;
                }
            }
            else if (propertyName.equals("numVoie")) {
                // The channel has no +1, which matches the 0-based channel in setValueAt.
                int voie = ((Number) newValue).intValue();
                if (voie != (int) pos[DIM_US_VOIE]) {
                    pos[DIM_US_VOIE] = voie + 0.49;
                }
            }
            else if (propertyName.equals("tscanXDoubleValue")) {
                // TSCAN raw, corrected and profile values are stored exactly as the source sent
                // them.
                double val = ((Number) newValue).doubleValue();
                pos[DIM_X_TSCAN] = val;
            }
            else if (propertyName.equals("tscanYDoubleValue")) {
                double val = ((Number) newValue).doubleValue();
                pos[DIM_Y_TSCAN] = val;
            }
            else if (propertyName.equals("tscanXCorrectedDoubleValue")) {
                double val = ((Number) newValue).doubleValue();
                pos[DIM_X_TSCAN_CORRECTED] = val;
            }
            else if (propertyName.equals("tscanYCorrectedDoubleValue")) {
                double val = ((Number) newValue).doubleValue();
                pos[DIM_Y_TSCAN_CORRECTED] = val;
            }
            else if (propertyName.equals("tscanXProfileDoubleValue")) {
                double val = ((Number) newValue).doubleValue();
                pos[DIM_X_TSCAN_PROFILE] = val;
            }
            else if (propertyName.equals("tscanYProfileDoubleValue")) {
                double val = ((Number) newValue).doubleValue();
                pos[DIM_Y_TSCAN_PROFILE] = val;
            }
            else {
                doFireData = false;
            }

        } finally {
            if (doFireData) {
                fireTableDataChanged();
            }
        }
    }

    /**
     * Copies the model's current X/Y into pos[dim] and pos[dim + 1] and into recup when recup is
     * given. It returns true if pos changed. A null model or a null pair changes nothing.
     */
    private boolean getPosCorrected(int dim, ModelCurseurVscanRedresseAcqui curRef, double[] recup) {
        boolean changed = false;
        if (curRef != null) {
            double[] xy = curRef.getValueCurseur();
            if (xy != null) {
                if (pos[dim + 0] != xy[0]) {
                    changed = true;
                    pos[dim + 0] = xy[0];
                }
                if (pos[dim + 1] != xy[1]) {
                    changed = true;
                    pos[dim + 1] = xy[1];
                }
                if (recup != null) {
                    recup[0] = xy[0];
                    recup[1] = xy[1];
                }
            }
        }
        return changed;
    }

    /**
     * Pulls every corrected-view cursor pair into pos, for the main cursor only, under the enCour
     * guard. The linear models share curLinear as scratch and the angular ones share curAngular.
     */
    private void updatePosCorrectedWithCurseur() {
        if (sourceUS == null)
            return;

        double[] curAngular = new double[] { pos[DIM_US_X_TIR_CORRECTED], pos[DIM_US_Y_TIR_CORRECTED] };
        double[] curLinear = new double[] { pos[DIM_US_X_SEQUENCE_CORRECTED], pos[DIM_US_Y_SEQUENCE_CORRECTED] };
        boolean doFire = false;
        if (indice == 1)
            return;
        if (enCour)
            return;
        enCour = true;

        try {

            doFire |= getPosCorrected(DIM_US_X_SEQUENCE_CORRECTED, modelCurseurVscanRedresseAcquiSeq, curLinear);
            doFire |= getPosCorrected(DIM_US_X_SALVO_LINEAR_CORRECTED, modelCurseurVscanRedresseAcquiSeqSalvo, curLinear);
            doFire |= getPosCorrected(DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL, modelCurseurVscanRedresseAcquiSeqSalvoCumul, curLinear);
            doFire |= getPosCorrected(DIM_US_X_SALVO_LINEAR_CORRECTED_MULTI, modelCurseurVscanRedresseAcquiSeqSalvoMulti, curLinear);
            doFire |= getPosCorrected(DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI,
                    modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti, curLinear);

            doFire |= getPosCorrected(DIM_US_X_TIR_CORRECTED, modelCurseurVscanRedresseAcquiTir, curAngular);
            doFire |= getPosCorrected(DIM_US_X_SALVO_ANGULAR_CORRECTED, modelCurseurVscanRedresseAcquiTirSalvo, curAngular);
            doFire |= getPosCorrected(DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL, modelCurseurVscanRedresseAcquiTirSalvoCumul,
                    curAngular);
            doFire |= getPosCorrected(DIM_US_X_SALVO_ANGULAR_CORRECTED_MULTI, modelCurseurVscanRedresseAcquiTirSalvoMulti,
                    curAngular);
            doFire |= getPosCorrected(DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI,
                    modelCurseurVscanRedresseAcquiTirSalvoCumulMulti, curAngular);
        } finally {
            enCour = false;
            if (doFire) {
                enCour = false;
            }
        }

    }

    /**
     * avec ModelCurseurVscanRedresseAcqui géré comme un TableModelVscan, implemente
     * un premier systeme de recherche.
     */
    public ModelCurseurVscanRedresseAcqui getModelCurseurVscan(final String nameColumn) {
        int column = getDimensionIndex(nameColumn);
        return getModelCurseurVscan(column);
    }

    /**
     * Returns the vscan model behind a corrected column. The multi and cumul-multi columns, like
     * every other column, return null.
     */
    public ModelCurseurVscanRedresseAcqui getModelCurseurVscan(final int column) {
        switch (column) {
        case DIM_US_X_TIR_CORRECTED:
        case DIM_US_Y_TIR_CORRECTED:
            return (modelCurseurVscanRedresseAcquiTir);
        case DIM_US_X_SEQUENCE_CORRECTED:
        case DIM_US_Y_SEQUENCE_CORRECTED:
            return (modelCurseurVscanRedresseAcquiSeq);
        case DIM_US_X_SALVO_ANGULAR_CORRECTED:
        case DIM_US_Y_SALVO_ANGULAR_CORRECTED:
            return (modelCurseurVscanRedresseAcquiTirSalvo);
        case DIM_US_X_SALVO_LINEAR_CORRECTED:
        case DIM_US_Y_SALVO_LINEAR_CORRECTED:
            return (modelCurseurVscanRedresseAcquiSeqSalvo);
        case DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL:
        case DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL:
            return (modelCurseurVscanRedresseAcquiTirSalvoCumul);
        case DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL:
        case DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL:
            return (modelCurseurVscanRedresseAcquiSeqSalvoCumul);
        default:
            return (null);
        }
    }

    /**
     * Methode permettant de deplacer le curseur
     */
    public void setTrameCour(int trame) throws PropertyVetoException {
        // Moves the cursor to frame number trame, counted row by row, at index + 0.49. For
        // example, nbCol 10 and frame 23 give row 2, column 3. The concat and scrolling columns
        // follow the axes. Redraw is suspended while X and Y are applied and one dataChanged event
        // is fired. The finally block restores redraw and table-model updates. A source is
        // required.
        int row = (trame / nbCol);
        int col = (trame % nbCol);
        pos[0] = offsetX + scaleX * (col + 0.49);
        pos[1] = offsetY + scaleY * (row + 0.49);

        if (sourceUS != null) {
            this.pos[DIM_US_X_CONCAT] = this.pos[DIM_US_AXE_PRIMARY];
            this.pos[DIM_US_Y_CONCAT] = this.pos[DIM_US_AXE_SECONDARY];
            this.pos[DIM_US_X_SCROLLING] = this.pos[DIM_US_AXE_PRIMARY];
            this.pos[DIM_US_Y_SCROLLING] = this.pos[DIM_US_AXE_SECONDARY];
        }

        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        try {
            // Table-model updates stay off while X and Y are applied, and are turned back on
            // even when an exception is thrown.
            TableModelSourceEx.updateTableModel = false;
            setXCour(pos[0]);
            setYCour(pos[1]);
            sourceUS.firePropertyChange("dataChanged", null, null);
        } finally {
            TableModelSourceEx.updateTableModel = true;
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(
                    null);
        }

    }

    public void setFftDimensions(final DataDimension[] dimensions) {
        // Writes the FFT frequency and gain dimensions straight into dataDims. dimensions needs at
        // least two entries, and dataDims must already exist.
        dataDims[DIM_US_FREQ_FFT_INDX] = dimensions[0];
        dataDims[DIM_US_GAIN_FFT_INDX] = dimensions[1];
    }

    /**
     * Converts a Y position into a fractional sequence index inside a row, using the spacing of
     * the current salvo's first two sequence Y positions. It returns -1 with no source or fewer
     * than two positions. When the sequence block is shorter than a row step, Y is taken modulo
     * scaleY and a value past the block gives -1. For example, scaleY 10, block 6, spacing 2 and Y
     * 23 give 3 / 2 = 1.5.
     */
    double getSeqCourLocal(double yCour) {
        double indSequence = -1;
        if (sourceUS != null && sm != null && sm.getPosSequencesYs()[sourceUS.getNumRafale()].length > 1) {

            double sizeRowSeq = getTailleSequenceIncrement();
            double deltaSeq = Math.abs(sm.getPosSequencesYs()[sourceUS.getNumRafale()][1]
                    - sm.getPosSequencesYs()[sourceUS.getNumRafale()][0]);
            if (sizeRowSeq < scaleY) {
                yCour = yCour % scaleY;
                if (yCour > sizeRowSeq) {
                    indSequence = -1;
                }
                else {
                    indSequence = yCour / deltaSeq;
                }

            }
            else {
                // The block spills past one row step here. The modulo is used inside the map or in
                // the overflow part. Beyond the last row, the index is measured from the start of
                // the last row.
                double yCourModulo = yCour % scaleY;

                if (yCourModulo > (sizeRowSeq - scaleY)) {
                    // la ligne yCour est plus grande que l'increment et il y a un depassement
                    indSequence = yCourModulo / deltaSeq;
                }
                else if (yCour < (offsetY + (nbLig * scaleY))) {
                    // la ligne yCour est plus grande que l'increment mais il n'y a pas de depassement
                    indSequence = yCourModulo / deltaSeq;
                }
                else {
                    // la ligne yCour est plus grande que l'increment mais il n'y a pas de depassement
                    // mais la carto est decalee par le bas
                    indSequence = (yCour - (offsetY + ((nbLig - 1) * scaleY))) / deltaSeq;
                }
            }
            return indSequence;
        }
        else {
            return indSequence;
        }
    }

    /**
     * Extent of the sequence block: the largest sequence Y plus the spacing of the first two;
     * positions 0, 2 and 4 give 6. The start value is Double.MIN_VALUE, the smallest positive
     * double, so with no positions the result is that value. With only negative positions it is
     * about the spacing.
     */
    private double getTailleSequenceIncrement() {
        double maxI = Double.MIN_VALUE;
        if (sm == null) {
            return maxI;
        }
        double delta = 0;
        double[] posSequencesY = sm.getPosSequencesYs()[sourceUS.getNumRafale()];
        if (posSequencesY != null) {
            for (int i = 0; i < posSequencesY.length; i++) {
                if (i == 1) {
                    delta = posSequencesY[1] - posSequencesY[0];
                }
                if (posSequencesY[i] > maxI) {
                    maxI = posSequencesY[i];
                }
            }
        }
        return maxI + delta;
    }

    /*
     * Persistence
     */

    @Override
    public void saveProperties(FormatDescription fd) {

        // The cursor display format is stored in the current user's account. Without an account
        // nothing is saved.
        UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
        UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());

        if (userAccount == null)
            return;
        userAccount.setFormatDescriptionCursor(fd);
    }

    @Override
    public FormatDescription getProperties() {
        // Returns the current user's stored cursor format, or null when there is no account.
        UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
        UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
        if (userAccount == null)
            return null;
        return userAccount.getFormatDescriptionCursor();
    }

    public void setMagnetique(boolean b) {
        magnetique = b;
    }

    public boolean getMagnetique() {
        return magnetique;
    }

    @Override
    public void setIndice(int i) {
        // Reruns initPos, so the cursor jumps to the default place for its role and the source
        // depth is reset to mid-gate.
        indice = i;
        initPos();

    }

    @Override
    public int getIndice() {
        return indice;
    }

    public double[] getPos() {
        // Returns the live array, not a copy. Writes by a caller change the cursor without any
        // event.
        return pos;
    }

    public double[] getPosOrigine() {
        // Fills this cursor's NaN columns first, then returns the main cursor's live array.
        // tmOrigine must be set.
        checkTableModelCurseurOrigin();
        return tmOrigine.getPos();
    }

    public void setCurseurOrigine(TableModelCurseur tmc) {
        tmOrigine = tmc;
    }

    /**
     * Fonction permettant de mettre a jour le numero de la trame a partir d'un balayage.
     *
     * @param axe , axe selectionne
     * @param val , valeur de la selection
     */
    private void majSonde(final int axe, final double val) {

        // Finds the frame under the concat cursor. It converts the concat X and Y to pixels, using
        // the new value on the given axis and the stored one on the other. It then looks the frame
        // up in the source's pixel-to-frame table and sends that frame's probe position to the
        // probe model, or null for an empty pixel (-1). Nothing changes if the model, table or
        // probe positions are missing or the point is off the map.
        try {
            if (modelConcatProb == null) {
                return;
            }

            // Recuperettion du pixel correspondant a la selection du balayage
            int pixX = 0;
            int pixY = 0;
            int iTrame = -1;

            int[][] tabPixelPos = sourceUS.getMyTabPixelPos();

            if (tabPixelPos == null) {
                return;
            }
            double[][] probePos = sourceUS.getProbePos();

            if (probePos == null) {
                return;
            }
            switch (axe) {
            case DIM_US_X_CONCAT:
                pixX = getPixelsX(val);
                pixY = getPixelsY(pos[DIM_US_Y_CONCAT]);

                if ((pixX == -1) || (pixY == -1)) {
                    return;
                }

                iTrame = tabPixelPos[pixX][pixY];
                if (iTrame != -1) {
                    modelConcatProb.doSetValue(probePos[iTrame], 0, 0);
                } else {
                    modelConcatProb.doSetValue(null, 0, 0);
                }
                break;
            case DIM_US_Y_CONCAT:
                pixX = getPixelsX(pos[DIM_US_X_CONCAT]);
                pixY = getPixelsY(val);

                if ((pixX == -1) || (pixY == -1)) {
                    return;
                }

                iTrame = tabPixelPos[pixX][pixY];
                if (iTrame != -1) {
                    modelConcatProb.doSetValue(probePos[iTrame], 0, 0);
                } else {
                    modelConcatProb.doSetValue(null, 0, 0);
                }
                break;
            default:
                return;
            }

        } catch (PropertyVetoException e) {
            // A veto from the probe model is rethrown unchecked, so callers such as setValueAt and
            // propertyChange receive an AppliRuntimeException.
            throw new AppliRuntimeException(e);
        }
    }

    @Override
    public boolean getLabelVisible() {
        // Label visibility is stored on the source, one flag per cursor index. Without a source
        // the label is always shown.
        Source src = sourceUS;
        if (src == null) {
            return true;
        }
        if (indice == 0) {
            return src.getCursor0LabelVisible();
        }
        else if (indice == 1) {
            return src.getCursor1LabelVisible();
        }
        else {
            throw new IllegalStateException("unexpected TableModelCurseur.indice : " + indice);
        }
    }

    @Override
    public void setLabelVisible(boolean b) throws PropertyVetoException {
        // Without a source the call does nothing. Otherwise the flag for this cursor index is
        // written on the source.
        Source src = sourceUS;
        if (src == null) {
            return;
        }
        if (indice == 0) {
            src.setCursor0LabelVisible(b);
        }
        else if (indice == 1) {
            src.setCursor1LabelVisible(b);
        }
        else {
            throw new IllegalStateException("unexpected TableModelCurseur.indice : " + indice);
        }
    }

    private boolean isLinear() {
        try {
            // A source that cannot tell throws IllegalStateException, which is read here as
            // non-linear.
            return sourceUS.isLinear();
        }
        catch (IllegalStateException e) {
            return false;
        }
    }

    public void setModelConcatProb(ModelConcatProb modelConcatProb) {
        // Replaces the probe model used by majSonde. With null, majSonde returns at once and no
        // probe is moved.
        this.modelConcatProb = modelConcatProb;
    }

    public ModelConcatProb getModelConcatProb() {
        return modelConcatProb;
    }

}
