/*
 * Represents one ultrasonic source on the setting side: it builds its consumer-type tree and
 * display models, keeps them in step with the active settings, and answers queries on the current
 * salvo, sequence, shot, channel and signal. Navigation setters wrap the base update in
 * change-request and change-terminated notifications, forward it to every model and drop stale
 * cached ray paths. Digitization values are cached so models added later get them too. Shot
 * references, path consumers and ray paths are built on demand and released with their last
 * consumer, while sound-path and true-depth converters are rebuilt from the probe path.
 */
package fr.callarex.sourcemanagerrextend;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.DimensionConverters;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.application.EditorFactory;
import fr.m2m.java.beans.AdvancedPropertyChangeListener;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.multi2000.modelextend.PathConsumer;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.m2m.units.LinearMultiConverter;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.application.VueDynamique;
import fr.callarex.application.status.SalvoStatusBar;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontroleextend.ModelGateQuad;
import fr.callarex.configurationdecontroleextend.ModelPorte;
import fr.callarex.configurationdecontroleextend.ModelPorteMultiPic;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kvisuviewer.ViewersMenuBuilder;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourceIndexer.IndexerFactory;
import fr.callarex.sourceIndexer.SourceRIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanagerr.ConsumerType;
import fr.callarex.sourcemanagerr.MeasureArea;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.tools.FftUtil;
import fr.callarex.uspath.ImageCorrectedConverter;
import fr.callarex.uspath.UsPathException;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Vector;

import ucar.units.ConversionException;

/**
 * Most setters here follow one order: check the range against the active settings, invalidate the
 * affected caches, call the base class, then notify the attached models. Queries on salvos,
 * sequences and shots always read control zone 0 of the active settings.
 */
public class SourceREx extends SourceR implements M2kUSSource,
                                                  ConvertersProvider,
                                                  AdvancedPropertyChangeSupport {
    /**
     * Cursors Models are created on behalf of SourceREX Unique id
     */
    public static final String fftCursorsEndLayerName = "_R_FftCursors";

    /**
     * Indicates that a linear extension is needed for shot set.
     */
    public static final int SHOTSET_LINEAR = 0;

    /**
     * Indicates that an angular extension is needed for shot set.
     */
    public static final int SHOTSET_ANGULAR = 1;

    /**
     * Indicates that no automatic extension is needed for shot set.
     */
    public static final int SHOTSET_COMPLETE = 2;

    /**
     * Size of the shot set enum.
     */
    public static final int SHOTSET_NB = 3;

    /**
     * Criterion : Average of corrected distances.
     */
    public static final int COVERING_CRITERE_AVERAGE = 0;

    /**
     * Criterion : minimum of corrected distances.
     */
    public static final int COVERING_CRITERE_MIN = 1;

    /**
     * Criterion : maximum of corrected distances.
     */
    public static final int COVERING_CRITERE_MAX = 2;

    /**
     * Cached copies of the digitization parameters; setModelSourceRs copies them onto every model
     * it receives, so models created after a setter call still get the current values.
     */
    private transient int longueurNum;
    private transient int freqNum;
    private transient int aMin;
    private transient int aMax;
    private transient int channelSize;

    /**
     * Compared with the new value in setRetardNumerisationBalayage so that ray paths are only
     * dropped when the delay really changes.
     */
    private double retardNum;

    /**
     * FFT helper returned by getFftUtil for types 0 and 5; created lazily by initFFT.
     */
    private FftUtil fftUtilAscan;

    /**
     * FFT helper returned by getFftUtil for types 7, 8 and 9; it reuses the cursors created on the
     * A-scan helper.
     */
    private FftUtil fftUtilBscan;

    /**
     * Number of live FFT consumers; the shared FFT cursors exist while this is above zero.
     */
    private int nbFftConsumers;

    /**
     * True while the shared FFT cursors exist; set by the first addFftConsumer and cleared when
     * the count returns to zero.
     */
    private boolean fftCursorsModelsCreated;

    /**
     * Set in the finally block of init, so a failing init is not retried.
     */
    private boolean initialized = false;

    /**
     * Holds the ModelSourceR created for each measure, in the same order as the base-class measure
     * areas, so index i refers to the same measure in both lists.
     */
    private final Vector measureAreas = new Vector();

    /**
     * Built on the first call to getMeasureActions and reused afterwards.
     */
    private DAbstractAction[] measureActions = null;

    /**
     * Supplies the localized labels of the measure actions.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(SourceREx.class);

    /**
     * Class-wide flags shared by every source and returned as they stand by the matching
     * availability queries.
     */
    private static boolean cscanMecaAvailable;
    private static boolean cscanMecaCcatAvailable;
    private static boolean cscanMecaMultiRafalesCcatAvailable;

    /**
     * Class-wide flag returned by isADAvailable.
     */
    private static boolean adAvailable = false;

    private static boolean mecaAvailable = false;
    /**
     * When true, setModelSourceRs passes the array to the base class without copying digitization
     * values or assigning identifiers.
     */
    private boolean removeModelsEncours = false;

    /**
     * Number given to the next measure zone; incremented by addMeasure, decremented for each
     * removed measure and reset to 1 when no measure is left.
     */
    private int numZoneMesure = 1;
    /**
     * Converter used for the dimension "D_profondeurNumSoundpath", built from the cumulative
     * length along the direct probe path.
     */
    private LinearConverter correctedDistanceConverterSP;
    /**
     * Converter used for the dimension "D_profondeurNumTruedepth", built from the Z coordinates of
     * the probe path.
     */
    private LinearConverter correctedDistanceConverterTD;
    /**
     * Lazily built by createDimensionsConverters; cleared when the salvo or the settings change so
     * it is rebuilt from the new salvo.
     */
    private DimensionConverters[] dimensionsConverters;

    /**
     * Shot and signal references, per model source type.
     */
    private int[][][] tirsDatasRef;
    /**
     * Shot references per model type, 37 slots allocated on demand; a slot is null until
     * updateEfficientShotIds fills it for that type.
     */
    private int[][] tirsRef;
    /**
     * To be able to determine the rectified positions associated with the source.
     */
    private PathConsumer[] pathConsumers;
    /**
     * Rays paths to be used and recalculated only when necessary.
     */
    private Object[][] rayPaths;

    /**
     * Flag kept for callers; this class only stores and returns it.
     */
    private boolean display3DProbeAtPositionCiva = false;

    /**
     * Receives change-request and change-terminated notifications around each navigation setter,
     * per property name.
     */
    protected transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeListeners =
            new DefaultAdvancedPropertyChangeSupport(this);
    /**
     * Shared by every source: when true, init creates the source palettes.
     */
    private static boolean updatePaletteOnInit = true;
    /**
     * When false, getSalvoId returns salvoTmp instead of the base-class salvo id.
     */
    private boolean fctSalvoNormal = true;
    /**
     * Salvo id returned while the temporary salvo mode is on; set by updateSalvoTmpId.
     */
    int salvoTmp;

    /**
     * Create the consumer types and the models and set them on this source.
     * <p/>
     * Does nothing once it has been called.
     */
    public void init() throws AppliException {
        // A second call does nothing, even when the first one failed, because the flag is set in
        // the finally block.
        if (initialized) {
            return;
        }

        // Without a visible main component the method returns before the finally block, so
        // initialized stays false and a later call can still build everything.
        if (!M2k.getVisibleMainComponent()) {
            return;
        }

        try {
            // Creation of the FFT processing device
            initFFT();

            // Creation of the consumers type
            ConsumerType[] types = createConsumerType(29);

            // typeIdx walks the 29 slots in order: each block sets a type code, optionally
            // attaches a child array, then advances; the last block fills slot 28 without
            // advancing. Adding or removing a block needs the size passed to createConsumerType
            // changed to match.
            int typeIdx = 0;

            types[typeIdx].setType(0);
            ConsumerType[] subtypes = createConsumerType(2);
            subtypes[0].setType(5);
            subtypes[1].setType(19);
            types[typeIdx].setConsumerTypes(subtypes);
            typeIdx++;

            types[typeIdx].setType(28);
            typeIdx++;

            types[typeIdx].setType(29);
            typeIdx++;

            types[typeIdx].setType(1);
            subtypes = createConsumerType(3);
            subtypes[0].setType(6);
            subtypes[1].setType(7);
            subtypes[2].setType(13);
            types[typeIdx].setConsumerTypes(subtypes);
            typeIdx++;

            types[typeIdx].setType(2);
            subtypes = createConsumerType(3);
            subtypes[0].setType(3);
            subtypes[1].setType(8);
            subtypes[2].setType(12);
            types[typeIdx].setConsumerTypes(subtypes);
            typeIdx++;

            types[typeIdx].setType(17);
            typeIdx++;

            types[typeIdx].setType(14);
            typeIdx++;

            types[typeIdx].setType(4);
            subtypes = createConsumerType(1);
            subtypes[0].setType(9);
            types[typeIdx].setConsumerTypes(subtypes);
            typeIdx++;

            types[typeIdx].setType(20);
            typeIdx++;

            types[typeIdx].setType(10);
            typeIdx++;

            types[typeIdx].setType(18);
            typeIdx++;

            types[typeIdx].setType(15);
            typeIdx++;

            types[typeIdx].setType(16);
            typeIdx++;

            types[typeIdx].setType(11);
            typeIdx++;

            types[typeIdx].setType(101);
            typeIdx++;

            types[typeIdx].setType(102);
            typeIdx++;

            types[typeIdx].setType(103);
            typeIdx++;

            types[typeIdx].setType(21);
            typeIdx++;

            types[typeIdx].setType(30);
            typeIdx++;

            types[typeIdx].setType(22);
            typeIdx++;

            types[typeIdx].setType(31);
            typeIdx++;

            types[typeIdx].setType(23);
            typeIdx++;

            types[typeIdx].setType(24);
            typeIdx++;

            types[typeIdx].setType(25);
            typeIdx++;

            types[typeIdx].setType(32);
            typeIdx++;

            types[typeIdx].setType(33);
            typeIdx++;

            types[typeIdx].setType(34);
            typeIdx++;

            types[typeIdx].setType(35);
            typeIdx++;

            types[typeIdx].setType(36);

            // 54 slots: one model for each type 0 to 36 from the loop, then 17 models of type 1000
            // built one per id++ below; the size has to change with any added or removed block.
            ModelSourceR[] models = new ModelSourceR[54];
            int id;
            for (id = 0; id < 37; id++) {
                models[id] = ModelSourceREx.createModelSourceR(this, id);
            }

            // The loop leaves id at 37, so the first type-1000 model takes the slot right after
            // the typed ones.
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            ModelCurseurRedresse mcrOrigine;
            ModelCurseurRedresse mcrDelta;
            String[] dimIds;
            dimIds = new String[]{"D_X_sequenceCorrected", "D_Y_sequenceCorrected"}; //$NON-NLS-1$ //$NON-NLS-2$
            // The last argument is 0 for the origin cursor and 1 for the delta cursor; each delta
            // is linked to the origin built in the block just before it, so the two blocks must
            // stay in this order.
            mcrOrigine =
            new ModelCurseurRedresse((ModelSourceREx)models[id],
                                     dimIds,
                                     6,
                                     0);
            models[id].setModelND(mcrOrigine);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_sequenceCorrected", "D_Y_sequenceCorrected"};
            mcrDelta =
            new ModelCurseurRedresse((ModelSourceREx)models[id], dimIds, 6,
                                     1);
            // Links the delta cursor to its origin so the delta can be measured from it;
            // mcrOrigine still refers to the origin created in the previous block.
            mcrDelta.setModelOrigine(mcrOrigine);
            models[id].setModelND(mcrDelta);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_shotCorrected", "D_Y_shotCorrected"}; //$NON-NLS-1$ //$NON-NLS-2$
            mcrOrigine =
            new ModelCurseurRedresse((ModelSourceREx)models[id],
                                     dimIds,
                                     3,
                                     0);
            models[id].setModelND(mcrOrigine);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_shotCorrected", "D_Y_shotCorrected"}; //$NON-NLS-1$ //$NON-NLS-2$
            mcrDelta =
            new ModelCurseurRedresse((ModelSourceREx)models[id], dimIds, 3,
                                     1);
            mcrDelta.setModelOrigine(mcrOrigine);
            models[id].setModelND(mcrDelta);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            // Plain cursor pair: index 0 is the origin, which getModelCurseur looks for, and index
            // 1 is the delta.
            ModelCurseur mcOrigine = new ModelCurseur((ModelSourceREx)models[id], 0);
            models[id].setModelND(mcOrigine);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            ModelCurseur mcDelta = new ModelCurseur((ModelSourceREx)models[id], 1);
            mcDelta.setModelOrigine(mcOrigine);
            models[id].setModelND(mcDelta);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_sequenceCorrected", "D_Y_sequenceCorrected"};
            models[id].setModelND(new ModelCurseurVscanRedresse((ModelSourceREx)models[id], dimIds,
                                                                6));

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_shotCorrected", "D_Y_shotCorrected"}; //$NON-NLS-1$ //$NON-NLS-2$
            models[id].setModelND(new ModelCurseurVscanRedresse((ModelSourceREx)models[id], dimIds,
                                                                3));

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected"}; //$NON-NLS-1$ //$NON-NLS-2$
            mcrOrigine =
            new ModelCurseurRedresse((ModelSourceREx)models[id],
                                     dimIds,
                                     17,
                                     0);
            models[id].setModelND(mcrOrigine);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected"};
            mcrDelta =
            new ModelCurseurRedresse((ModelSourceREx)models[id], dimIds,
                                     17, 1);
            mcrDelta.setModelOrigine(mcrOrigine);
            models[id].setModelND(mcrDelta);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected"};
            models[id].setModelND(new ModelCurseurVscanRedresse((ModelSourceREx)models[id], dimIds,
                                                                17));

            // angular sequence
            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected"};
            mcrOrigine =
            new ModelCurseurRedresse((ModelSourceREx)models[id], dimIds,
                                     14, 0);
            models[id].setModelND(mcrOrigine);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected"};
            mcrDelta =
            new ModelCurseurRedresse((ModelSourceREx)models[id], dimIds,
                                     14, 1);
            mcrDelta.setModelOrigine(mcrOrigine);
            models[id].setModelND(mcrDelta);

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected"};
            models[id].setModelND(new ModelCurseurVscanRedresse((ModelSourceREx)models[id], dimIds,
                                                                14));

            // TscanCorrected sequence

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_TscanCorrected", "D_Y_TscanCorrected"};
            models[id].setModelND(new ModelCurseurTscanRedresse((ModelSourceREx)models[id], dimIds));

            // TScan with reference

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_X_TscanCorrected", "D_Y_TscanCorrected"};
            models[id].setModelND(new ModelTscanRefSegment((ModelSourceREx)models[id], dimIds));

            id++;
            models[id] = ModelSourceREx.createModelSourceR(this, 1000);
            dimIds = new String[]{"D_amplitude"}; //$NON-NLS-1$
            models[id].setModelND(new ModelThresholdCalib((ModelSourceREx)models[id], dimIds));

            // Consumer types are set before the models, and setConsumerTypes also attaches this
            // source to each of them.
            setConsumerTypes(types);

            // Goes through the override, which copies the cached digitization values onto each
            // model and names the typed ones.
            setModelSourceRs(models);
            // Measure areas already present, for example read from a file, each get a display
            // model; addMeasure does not register them again because they are passed in.
            if (getMeasureAreas() != null) {
                MeasureArea[] tabArea = getMeasureAreas();
                for (int i = 0; i < tabArea.length; i++) {
                    addMeasure(tabArea[i]);
                }
            }

            if (updatePaletteOnInit) {
                updatePalette(false);
            }

            // A channel id without a real position is given one centred on the channel, for
            // example channel 3 becomes 3.5.
            if (getChannelId() != 0 && getChannelDoubleValue() == 0) {
                setChannelDoubleValue(getChannelId() + 0.5);
            }
        } catch (PropertyVetoException pve) {
            // The veto is wrapped so callers only see the application exception type.
            throw new AppliException(pve);
        } finally {
            initialized = true;
        }
    }

    /**
     * Initialize the FftUtil objects.
     */
    private void initFFT() {
        // Idempotent: existing helpers are kept, so calling it again keeps the FFT state.
        if (fftUtilAscan == null) {
            fftUtilAscan = new FftUtil(this);
        }
        if (fftUtilBscan == null) {
            fftUtilBscan = new FftUtil(this);
        }
    }

    /**
     * Create an array of a specified size and fill in the array with ConsumerType objects.
     *
     * @param nb number of ConsumerType objects to be created
     * @return an array of created objects of type ConsumerType
     */
    private ConsumerType[] createConsumerType(int nb) {
        // Arrays of zero or fewer elements are rejected with an IllegalArgumentException.
        if (nb < 1) {
            throw new IllegalArgumentException();
        }

        ConsumerType[] types = new ConsumerType[nb];

        for (int i = 0; i < types.length; i++) {
            // Each element comes from the factory; setConsumerTypes later casts every element to
            // ConsumerTypeEx.
            types[i] = SourcemanagerrFactory.createConsumerType();
        }

        return types;
    }

    /**
     * Return the active settings.
     *
     * @return active settings
     */
    public ReglagesUs getReglagesUs() {
        // Reads the settings afresh through the configuration each time; null when this source has
        // no configuration or no active settings.
        return getReglagesUsActif();
    }

    /**
     * Plugin consumer types appended by the last setReglagesUs call, so the next call can remove
     * exactly those by identity before adding the current ones.
     */
    Vector consumerSupp = null;

    /**
     * set the current settings.
     */
    public void setReglagesUs() throws PropertyVetoException {
        // Three phases: drop the plugin consumer types added last time, append one consumer type
        // per plugin whose editor is displayed, then rebuild the indexer and hand the active
        // settings to every model.
        try {
            if (consumerSupp != null) {
                int nbC = consumerSupp.size();

                for (int i = 0; i < nbC; i++) {
                    // Fetched inside the loop because each removal changes the base-class array.
                    ConsumerType[] tab = getConsumerTypes();
                    ConsumerType cour = (ConsumerType)consumerSupp.get(i);
                    for (int j = 0; j < tab.length; j++) {
                        if (tab[j] == cour) {
                            removeConsumerTypes(j);
                        }
                    }
                }
                consumerSupp = null;
            }
            // Cleared so the unit converters are rebuilt for the new settings on their next use.
            dimensionsConverters = null;
        } catch (AppliException ae) {
            // Wrapped in a runtime exception because this method only declares
            // PropertyVetoException.
            throw new AppliRuntimeException(ae);
        }

        if (ApplicationServeur.getAppliPluginsSupport() != null) {
            GenericPlugin[] listPlugin =
                    ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
            int nbModel_new = 0;
            Vector plugs = new Vector();
            // Reset on every call, even when no plugin qualifies, so the next call only removes
            // what this call adds.
            consumerSupp = new Vector();
            if (listPlugin != null) {
                for (int i = 0; i < listPlugin.length; i++) {
                    if (((EditorExtendPlugin)listPlugin[i]).isEditorDisplay()) {
                        nbModel_new++;
                        plugs.add(listPlugin[i]);
                    }
                }
            }
            if (nbModel_new != 0) {
                ConsumerType[] oldTypes = getConsumerTypes();
                // Plugin consumer types are only appended when consumer types already exist, that
                // is after init.
                if (oldTypes != null) {
                    ConsumerType[] newTypes = new ConsumerType[oldTypes.length + nbModel_new];
                    System.arraycopy(oldTypes, 0, newTypes, 0, oldTypes.length);

                    for (int i = 0; i < nbModel_new; i++) {
                        // Each new type wraps its plugin; setConsumerTypes attaches this source to
                        // it like the built-in types.
                        newTypes[oldTypes.length + i] = new ConsumerTypeEx((EditorExtendPlugin)plugs.get(i));
                        consumerSupp.add(newTypes[oldTypes.length + i]);
                    }

                    setConsumerTypes(newTypes);
                }
            }
        }
        // A new indexer is built on every call; getRayPaths returns null while it is missing and
        // the salvo has shot groups.
        indexerFactory = new IndexerFactory(new SourceRIndexer(this));
        ReglagesUs reglage = getReglagesUsActif();

        ModelSourceR[] tabM = getModelSourceRs();

        if (tabM != null) {
            for (int i = 0; i < tabM.length; i++) {
                ((ModelSourceREx)tabM[i]).setReglagesUS(reglage);

                // Models that follow the current settings receive them together with their owning
                // model, or a null pair when no settings are active.
                if (tabM[i].getModelND() instanceof CurrentReglageUser) {
                    if (reglage == null) {
                        ((CurrentReglageUser)tabM[i].getModelND()).setReglagesUs(null, null);
                    } else {
                        ((CurrentReglageUser)tabM[i].getModelND())
                        .setReglagesUs(reglage, (ModelSourceREx)tabM[i]);
                    }
                }
            }
        }
    }

    /**
     * Create the model which type is specified if it does not exist.
     *
     * @param type type of the ModelSourceR to be generated
     * @return ModelSourceR corresponding to the type specified
     */
    public ModelSourceR createModelIfNotExist(int type) throws AppliException {
        // Returns the first model of the requested type; a new one is created and appended only
        // when no model has that type.
        try {
            ModelSourceR[] tabM = getModelSourceRs();
            if (tabM != null) {
                for (int numModel = 0; numModel < tabM.length; numModel++) {
                    if (tabM[numModel].getType() == type) {
                        return tabM[numModel];
                    }
                }
            }
            ModelSourceR ms = ModelSourceREx.createModelSourceR(this, type);
            addModelSourceRs(ms);

            return ms;
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }

    /**
     * Create the amplitude and FFT palettes of this source if they do not exist.
     *
     * @param modeRedresse: Flag indicating whether the corrected mode
     *                      is activated or not.
     */
    public void updatePalette(boolean modeRedresse) {
        // Each palette name is the source identifier followed by "_R_A" or "_R_FFT"; a missing
        // palette is cloned from the default palette of the root manager and registered, and
        // nothing is created when no root manager exists.
        GradientPalette g = null;
        try {
            String nameSource = getIdString();
            String nameGradient = nameSource + "_R_A"; //$NON-NLS-1$
            g = ManagerGradientPaletteEx.getGradientReglage(nameGradient);
            if (g == null && ManagerGradientPaletteEx.getRootManagerGradientPalette() != null) {
                GradientPalette gp =
                ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault()
                .getGradientPalettes(0);
                g = ManagerGradientPaletteEx.cloneFull(gp, nameGradient, "D_amplitude"); //$NON-NLS-1$
                ManagerGradientPaletteEx.addPaletteGradientReglage(g);
            }

            nameSource = getIdString();
            nameGradient = nameSource + "_R_FFT"; //$NON-NLS-1$
            g = ManagerGradientPaletteEx.getGradientReglage(nameGradient);
            if (g == null && ManagerGradientPaletteEx.getRootManagerGradientPalette() != null) {
                GradientPalette gp =
                ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault()
                .getGradientPalettes(6);
                g = ManagerGradientPaletteEx.cloneFull(gp, nameGradient, "D_gainFft"); //$NON-NLS-1$
                ManagerGradientPaletteEx.addPaletteGradientReglage(g);
            }
            if (g != null) {
                // g holds the FFT palette at this point, so the corrected flag and initialization
                // apply to it.
                g.setRedresse(modeRedresse);
                ((GradientPaletteEx)g).initialize();
            }
        } catch (Exception e) {
            // Errors are reported through the application error handler and not thrown.
            new AppliException(e).process();
        }
    }

    // overriding definition
    public void setSalvoId(int i) throws PropertyVetoException {
        // The range check only applies with active settings; without them any id is passed on.
        if (getReglagesUsActif() != null && (i < 0 || i >= getSalvosLength())) {
            return;
        }
        try {
            // Ray paths are only destroyed when the salvo changes.
            if (i != getSalvoId()) {
                // A salvo change invalidates every shot set, so all cached ray paths are dropped.
                destroyRayPaths(SHOTSET_COMPLETE);
            }

            // Unit converters depend on the salvo, so they are rebuilt on next use.
            dimensionsConverters = null;
            advancedPropertyChangeListeners.fireChangeRequest("salvoId", new Integer(getSalvoId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setSalvoId(i);
        } catch (Exception e) {
            // Any failure, including a veto, is reported here and not rethrown, so listeners still
            // get the terminated event below.
            new AppliException(e).process();
        } finally {
            // Sent with the id actually in place, which is the old one when the change failed.
            advancedPropertyChangeListeners.fireChangeTerminated("salvoId", null, //$NON-NLS-1$
                                                                 new Integer(getSalvoId()));
        }
    }

    public int getSalvoId() {
        // While the temporary mode is on, every query that reads the salvo id, such as the length
        // getters and settings lookups, uses salvoTmp.
        if (fctSalvoNormal) {
            return super.getSalvoId();
        } else {
            return salvoTmp;
        }
    }


    /**
     * Starts the temporary salvo mode; endFctSalvoTmp must be called afterwards to return to the
     * base-class value.
     */
    public void updateSalvoTmpId(int i) throws PropertyVetoException {
        salvoTmp = i;
        fctSalvoNormal = false;
    }

    public void endFctSalvoTmp() {
        fctSalvoNormal = true;
    }

    // overriding definition
    public void setSequenceId(int i) throws PropertyVetoException {
        // The upper bound is the sequence count of the current salvo; out-of-range ids are ignored
        // silently.
        if (getReglagesUsActif() != null && (i < 0 || i >= getSequencesLength())) {
            return;
        }
        try {
            // Ray paths are only destroyed when the sequence changes.
            if (i != getSequenceId()) {
                // Only the angular shot set depends on the sequence, so only its ray paths are
                // dropped.
                destroyRayPaths(SHOTSET_ANGULAR);
            }
            advancedPropertyChangeListeners.fireChangeRequest("sequenceId", new Integer(getSequenceId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setSequenceId(i);
            // Models are told of the new id with no old value.
            notifyPropertyChanged("sequenceId", null, new Integer(i)); //$NON-NLS-1$
        } finally {
            // Runs even when the base class vetoes, so corrected distances are recomputed and
            // every model refreshed in all cases.
            this.propertyChange(new PropertyChangeEvent(this, "sequenceId", null, null)); //$NON-NLS-1$
            advancedPropertyChangeListeners.fireChangeTerminated("sequenceId", null, //$NON-NLS-1$
                                                                 new Integer(getSequenceId()));
        }
    }

    // overriding definition
    public void setBigleId(int i) throws PropertyVetoException {
        // Only negative ids are rejected; there is no upper bound here.
        if (getReglagesUsActif() != null && i < 0) {
            return;
        }
        try {
            // A different grouping changes the angular shot set, so its ray paths are dropped.
            if (i != getBigleId()) {
                destroyRayPaths(SHOTSET_ANGULAR);
            }
            advancedPropertyChangeListeners.fireChangeRequest("bigleId", new Integer(getBigleId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setBigleId(i);
            notifyPropertyChanged("bigleId", null, new Integer(i)); //$NON-NLS-1$
        } finally {
            advancedPropertyChangeListeners.fireChangeTerminated("bigleId", null, //$NON-NLS-1$
                                                                 new Integer(getBigleId()));
        }
    }

    // overriding definition
    public void setSkewId(int i) throws PropertyVetoException {
        // Same rules as setBigleId: negative ids are ignored and a change drops the angular ray
        // paths.
        if (getReglagesUsActif() != null && i < 0) {
            return;
        }
        try {
            if (i != getSkewId()) {
                destroyRayPaths(SHOTSET_ANGULAR);
            }
            advancedPropertyChangeListeners.fireChangeRequest("skewId", new Integer(getSkewId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setSkewId(i);
            notifyPropertyChanged("skewId", null, new Integer(i)); //$NON-NLS-1$
        } finally {
            advancedPropertyChangeListeners.fireChangeTerminated("skewId", null, //$NON-NLS-1$
                                                                 new Integer(getSkewId()));
        }
    }

    // overriding definition
    public void setSequenceReconsId(int i) throws PropertyVetoException {
        // -3 is accepted as well as 0 up to the reconstruction sequence count minus one; no ray
        // paths are dropped for this id.
        if (getReglagesUsActif() != null &&
            ((i != -3 && i < 0) || i >= getSequencesRecLength())) {
            return;
        }
        try {
            advancedPropertyChangeListeners.fireChangeRequest("sequenceReconsId", new Integer(getSequenceReconsId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setSequenceReconsId(i);
        } finally {
            advancedPropertyChangeListeners.fireChangeTerminated("sequenceReconsId", null, //$NON-NLS-1$
                                                                 new Integer(getSequenceReconsId()));
        }
    }

    // overriding definition
    public void setSignalId(int i) throws PropertyVetoException {

        // No range check: every value is passed to the base class between the two notifications.
        try {
            advancedPropertyChangeListeners.fireChangeRequest("signalId", new Integer(getSignalId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setSignalId(i);
        } finally {
            advancedPropertyChangeListeners.fireChangeTerminated("signalId", null, //$NON-NLS-1$
                                                                 new Integer(getSignalId()));
        }
    }

    // overriding definition
    public void setChannelId(int i) throws PropertyVetoException {
        // When elementary channels are not available, only channel 0 can be selected.
        if (!isElementaryChannelsAvailable(false) && i != 0) {
            return;
        }
        // The upper bound is inclusive, so ids from 0 to the channel count are accepted.
        if (getReglagesUsActif() != null && (i < 0 || i > getChannelsLength())) {
            return;
        }
        try {
            advancedPropertyChangeListeners.fireChangeRequest("channelId", new Integer(getChannelId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setChannelId(i);
            // The real position is set on the base class directly, centred on the channel, for
            // example 2 becomes 2.5; this skips the clamp and notification of
            // setChannelDoubleValue.
            super.setChannelDoubleValue(i + 0.5);
            notifyPropertyChanged("channelId", null, new Integer(i)); //$NON-NLS-1$
            // Titles of the top-level consumer types are refreshed for the new channel.
            updateConsumersTitles();
        } finally {
            advancedPropertyChangeListeners.fireChangeTerminated("channelId", null, //$NON-NLS-1$
                                                                 new Integer(getChannelId()));
        }
    }

    // overriding definition
    public void setShotId(int i) throws PropertyVetoException {
        // The upper bound is the shot count of the current sequence.
        if (getReglagesUsActif() != null && (i < 0 || i >= getShotsLength())) {
            return;
        }
        try {
            //Do not update the rays paths if this is the same shot than the precedente one
            if (i != getShotId()) {
                // Only the linear shot set depends on the shot, so only its ray paths are dropped.
                destroyRayPaths(SHOTSET_LINEAR);
            }
            advancedPropertyChangeListeners.fireChangeRequest("shotId", new Integer(getShotId()), //$NON-NLS-1$
                                                              new Integer(i));
            super.setShotId(i);
            notifyPropertyChanged("shotId", null, new Integer(i)); //$NON-NLS-1$
        } finally {
            // Runs even after a veto, so corrected distances and models are refreshed for the shot
            // in place.
            this.propertyChange(new PropertyChangeEvent(this, "shortId", null, null)); //$NON-NLS-1$
            advancedPropertyChangeListeners.fireChangeTerminated("shotId", null, //$NON-NLS-1$
                                                                 new Integer(getShotId()));
        }
    }

    /**
     * Callers set this around model removal so setModelSourceRs leaves the models untouched.
     */
    public void setRemoveModelEncours(boolean b) {
        removeModelsEncours = b;
    }

    public void setModelSourceRs(ModelSourceR[] m) throws PropertyVetoException {
        // Each model gets the cached digitization values; a model without identifier is named from
        // the source id and its type when the type is below 37, for example source "Source_2" and
        // type 5 give "Source_2_5", and by toString otherwise.
        if (m != null && !removeModelsEncours) {
            for (int numModel = 0; numModel < m.length; numModel++) {
                m[numModel].setLongueurNum(longueurNum);
                m[numModel].setFreqNum(freqNum);
                m[numModel].setRetardNumerisationBalayage(retardNum);
                m[numModel].setAmplitudeRange(aMin, aMax);
                m[numModel].setMaxChannelLength(channelSize);
                if (m[numModel].getIdString() == null) {
                    if (m[numModel].getType() < 37) {
                        m[numModel].setIdString(getIdString() + "_" + m[numModel].getType()); //$NON-NLS-1$
                    } else {
                        m[numModel].setIdString(m[numModel].toString());
                    }
                }
            }
        }
        super.setModelSourceRs(m);
    }

    public void setFreqNum(int val) {
        // Ray paths depend on the sampling frequency, so all are dropped when it changes.
        if (val != freqNum) {
            destroyRayPaths(SHOTSET_COMPLETE);
        }
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                tabM[numModel].setFreqNum(val);
            }
        }
        // Cached after propagation so models added later receive it through setModelSourceRs.
        freqNum = val;
    }

    public void setRetardNumerisationBalayage(double val) {
        // All ray paths are dropped only if the delay really changes.
        if (val != retardNum) {
            destroyRayPaths(SHOTSET_COMPLETE);
        }
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                tabM[numModel].setRetardNumerisationBalayage(val);
            }
        }
        retardNum = val;
    }

    public void updateRetardNumWithOffset(double val) {
        // Unlike setRetardNumerisationBalayage, paths are always dropped and each model is updated
        // through its enforcing setter, so every model must be a ModelSourceREx.
        destroyRayPaths(SHOTSET_COMPLETE);
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                ((ModelSourceREx)tabM[numModel]).enforceSetRetardNumerisationBalayage(val);
            }
        }
        retardNum = val;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        ModelSourceR[] tabM;
        tabM = getModelSourceRs();
        // Recomputed before forwarding so each model reads converters that match the new position.
        updateCorrectedDistances();
        if (tabM != null) {
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                ((ModelSourceREx)tabM[numModel]).propertyChange(evt);
            }
        }
    }

    public void setLongueurNum(int longueur) {
        // A different digitization length invalidates every shot set.
        if (longueur != longueurNum) {
            destroyRayPaths(SHOTSET_COMPLETE);
        }
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                tabM[numModel].setLongueurNum(longueur);
            }
        }
        longueurNum = longueur;
    }

    public void setAmplitudeRange(int min, int max) {
        // No ray paths are dropped: the amplitude range does not enter the path computation.
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                tabM[numModel].setAmplitudeRange(min, max);
            }
        }
        aMin = min;
        aMax = max;
    }

    /**
     * Propagated to every model and cached for models added later.
     */
    public void setMaxChannelLength(int size) {
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                tabM[numModel].setMaxChannelLength(size);
            }
        }
        channelSize = size;
    }

    public void setConsumerTypes(ConsumerType[] c) throws PropertyVetoException {
        // Every element must be a ConsumerTypeEx; a null array is passed to the base class
        // unchanged.
        if (c != null) {
            for (int i = 0; i < c.length; i++) {
                ((ConsumerTypeEx)c[i]).setSource(this);
            }
        }
        super.setConsumerTypes(c);
    }

    public void setConsumerTypesAt(ConsumerType c, int indx0) throws PropertyVetoException {
        // The base class stores the element first, then it is attached to this source.
        super.setConsumerTypesAt(c, indx0);
        if (c != null) {
            ((ConsumerTypeEx)c).setSource(this);
        }
    }

    /**
     * Returns the absolute Id of the shot. The result corresponds to the index number of the shot since the beginning of the
     * salvo.
     *
     * @return absolute identifier of the shot
     */
    public int getShotAbsoluId() {
        // Returns -1 without configuration or active settings; otherwise the shots of every
        // earlier sequence of the salvo are summed, then the position of the shot in its sequence
        // is added.
        ConfigurationDeControleEx c =
        (ConfigurationDeControleEx)ConfigurationDeControle.getConfigurationDeControle(this);
        if (c == null) {
            return -1;
        }
        ReglagesUs r = c.getReglageActif();
        if (r == null) {
            return -1;
        }

        int nbShotAbsolu = 0;
        int seqCour = getSequenceId();
        int rafCour = getSalvoId();
        int tCour = getShotInSequenceId();
        Sequence[] tabS;
        // Par tirs.
        int nbRaf = r.getControle().getControleZones(0).getRafalesLength();
        // An out-of-range salvo or sequence falls back to the first one instead of failing.
        if (rafCour >= nbRaf) {
            rafCour = 0; // En cas d'incoherence, on se place sur la premiere rafale.
        }
        Rafale raf = r.getControle().getControleZones(0).getRafales(rafCour);
        int nbSeq = raf.getSequencesLength();
        if (seqCour >= nbSeq) {
            seqCour = 0; // En cas d'incoherence, on se place sur la premiere sequence.
        }
        tabS = raf.getSequences();
        // For example, sequences of 4, 3 and 5 shots with sequence 2 current and shot-in-sequence
        // 1 give 4 + 3 + 1 = 8.
        for (int i = 0; i < seqCour; i++) {
            nbShotAbsolu += tabS[i].getTirsLength();
        }
        // getShotInSequenceId already includes any skew or grouping offset.
        nbShotAbsolu += tCour;

        return nbShotAbsolu;
    }

    /**
     * Returns the absolute Id of the signal. The result corresponds to the index of the signal since the beginning of the
     * salvo.
     *
     * @return absolute identifier of the signal
     */
    public int getSignalAbsoluId() {
        // Signals are counted like shots in getShotAbsoluId: every signal of earlier sequences,
        // then of earlier shots in the current sequence, then the index of the current signal in
        // its shot.
        ConfigurationDeControleEx c =
        (ConfigurationDeControleEx)ConfigurationDeControle.getConfigurationDeControle(this);
        if (c == null) {
            return -1;
        }
        ReglagesUs r = c.getReglageActif();
        if (r == null) {
            return -1;
        }

        int nbSignauxAbsolu = 0;
        int rafCour = getSalvoId();
        int seqCour = getSequenceId();
        int tCour = getShotInSequenceId();
        int seqRecCour = getSequenceReconsId();
        int signalCour = getSignalId();
        Tir[] tabTir;
        int numTir;

        // Par signaux.
        int nbRaf = r.getControle().getControleZones(0).getRafalesLength();
        if (rafCour >= nbRaf) {
            rafCour = 0; // En cas d'incoherence, on se place sur la premiere rafale.
        }
        Rafale raf = r.getControle().getControleZones(0).getRafales(rafCour);
        int nbSeq = raf.getSequencesLength();
        if (seqCour >= nbSeq) {
            seqCour = 0; // En cas d'incoherence, on se place sur la premiere sequence.
        }

        Sequence[] tabS = raf.getSequences();
        Tir[] tabTir2 = null;
        // For example, if sequence 0 holds shots with 2 and 3 signals, this loop adds 5 when
        // sequence 1 is current.
        for (int j = 0; j < seqCour; j++) {
            tabTir2 = tabS[j].getTirs();
            for (numTir = 0; numTir < tabTir2.length; numTir++) {
                nbSignauxAbsolu += tabTir2[numTir].getNbSignaux();
            }
        }

        tabTir = tabS[seqCour].getTirs();
        // Count up to the current shot ...
        int nbTir = tabS[seqCour].getTirsLength();
        // A shot index past the end of the sequence falls back to the first shot.
        if (tCour >= nbTir) {
            tCour = 0; // En cas d'incoherence, on se place sur le premier tir.
        }
        // Continuing the example, with shot 1 current and 4 signals in shot 0, the total becomes
        // 9.
        for (numTir = 0; numTir < tCour; numTir++) {
            nbSignauxAbsolu += tabTir[numTir].getNbSignaux();
        }

        // add current signal number inside shot
        if (signalCour >= 0) {
            // A negative signal id adds nothing; otherwise, with index 2 in the shot, the example
            // ends at 11.
            nbSignauxAbsolu += tabTir[tCour].getNumSignalDansTir(seqRecCour, signalCour);
        }
        return nbSignauxAbsolu;
    }

    /**
     * Returns the number of the current signal.
     *
     * @return number of the current signal
     */
    public int getNumSignalDansTir() {
        // Returns -1 without configuration or active settings; out-of-range salvo and sequence
        // fall back to the first one before the shot asks its own signal numbering.
        ConfigurationDeControleEx c =
        (ConfigurationDeControleEx)ConfigurationDeControle.getConfigurationDeControle(this);
        if (c == null) {
            return -1;
        }
        ReglagesUs r = c.getReglageActif();
        if (r == null) {
            return -1;
        }
        int rafCour = getSalvoId();
        int seqCour = getSequenceId();
        int tCour = getShotInSequenceId();
        int seqRecCour = getSequenceReconsId();
        int signalCour = getSignalId();

        int nbRaf = r.getControle().getControleZones(0).getRafalesLength();
        if (rafCour >= nbRaf) {
            rafCour = 0; // En cas d'incoherence, on se place sur la premiere rafale.
        }
        Rafale raf = r.getControle().getControleZones(0).getRafales(rafCour);
        int nbSeq = raf.getSequencesLength();
        if (seqCour >= nbSeq) {
            seqCour = 0; // En cas d'incoherence, on se place sur la premiere sequence.
        }

        Tir tirCour = raf.getSequences(seqCour).getTirs(tCour);
        return tirCour.getNumSignalDansTir(seqRecCour, signalCour);
    }

    public void setIdString(String s) throws PropertyVetoException {
        // The base class is updated first so the models below are renamed from the new id.
        super.setIdString(s);
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            for (int i = 0; i < tabM.length; i++) {
                // Unlike setModelSourceRs, existing identifiers of typed models are overwritten;
                // models of other types keep theirs.
                if (tabM[i].getType() < 37) {
                    tabM[i].setIdString(getIdString() + "_" + tabM[i].getType()); //$NON-NLS-1$
                }
            }
        }
    }

    /**
     * Get the identifier of this source.
     *
     * @return identifier (number) of this source
     */
    public int getSourceId() {
        // Returns -1 when no source manager is attached; otherwise the number is looked up by the
        // source name.
        SourceManagerREx manager = getSourceManagerPeer();
        if (manager == null) {
            return -1;
        }

        return SourceManagerREx.getSourceId(getName());
    }

    public void xmlEvent(XmlEvent xev) {
        try {
            super.xmlEvent(xev);
            // Event id 1 makes sure the FFT helpers exist and derives real positions from the
            // electronic ids; other events only go to the base class.
            switch (xev.getId()) {
            case 1:
                initFFT();
                initFFT();
                updateRealPositionFromElectronicalIds();
                break;

            default:
                break;
            }
        } catch (PropertyVetoException pve) {
            // Vetoes are rethrown as runtime exceptions since the listener signature declares
            // none.
            throw new AppliRuntimeException(pve);
        }
    }

    public int getOccNum() {
        // Parses the text after the first "Source_": "Source_12" gives 12, while "Source_12a" or
        // an id without the keyword give -1.
        String str = getIdString();
        final String keyWord = "Source_"; //$NON-NLS-1$
        int indexOf = str.indexOf(keyWord);
        if (indexOf < 0) {
            return -1;
        }

        String s = str.substring(indexOf + keyWord.length());
        try {
            int num = Integer.parseInt(s);
            return num;
        } catch (NumberFormatException e) {
            return -1;
        }

    }

    /**
     * Returns the FftUtil object amongst all the available ones. The FftUtil types are defined in the consumer types.
     *
     * @param type type of the FftUtil to be returned (see the main class)
     * @return FftUtil object of the requested type
     */
    public FftUtil getFftUtil(int type) {
        // Any other type is rejected with an IllegalStateException, so callers must only pass
        // FFT-capable types.
        switch (type) {
        case 0:
        case 5:
            return fftUtilAscan;

        case 7:
        case 8:
        case 9:
            return fftUtilBscan;
        default:
            throw new IllegalStateException("FFT not supported for this type : " + type); //$NON-NLS-1$
        }
    }

    /**
     * Destroy the FFT related objects.
     */
    public void destroyFftUtils() {
        // The helpers are destroyed but the references stay set.
        if (fftUtilAscan != null) {
            fftUtilAscan.destroy();
        }
        if (fftUtilBscan != null) {
            fftUtilBscan.destroy();
        }
    }

    /**
     * Add an FFT consumer
     */
    public void addFftConsumer() throws AppliException {
        // The count rises first; on the first consumer the cursors are created on the A-scan
        // helper and handed to the B-scan helper, so both FFTs share one cursor pair. initFFT must
        // have run before.
        nbFftConsumers++;
        if (nbFftConsumers < 0) {
            throw new IllegalStateException("nbFftConsumers should be >= 0 : " + nbFftConsumers); //$NON-NLS-1$
        }
        if (!fftCursorsModelsCreated) {
            fftUtilAscan.createCursorsR(this);
            fftUtilBscan.setCursor1(fftUtilAscan.getCursor1());
            fftUtilBscan.setCursor2(fftUtilAscan.getCursor2());
            fftCursorsModelsCreated = true;
        }
    }

    /**
     * Remove an FFT consumer
     */
    public void removeFftConsumer() throws AppliException {
        // Decremented before the checks, so a call without a matching addFftConsumer throws and
        // leaves the count negative.
        nbFftConsumers--;
        if (nbFftConsumers < 0) {
            throw new IllegalStateException("nbFftConsumers should be >= 0 : " + nbFftConsumers); //$NON-NLS-1$
        }
        if (!fftCursorsModelsCreated) {
            throw new IllegalStateException(
            "flag fftCursorsModelsCreated should be true : " + fftCursorsModelsCreated); //$NON-NLS-1$
        }
        // When the last consumer goes, both helpers release the shared cursors and the next
        // addFftConsumer creates them again.
        if (nbFftConsumers == 0) {
            fftUtilAscan.destroyCursorsR(this);
            fftUtilBscan.destroyCursorsR(this);
            fftCursorsModelsCreated = false;
        }
    }

    /**
     * Returns the ImageCorrectedConverter of the specified ConsumerType.
     *
     * @param type type of the ConsumerType
     * @return ImageCorrectedConverter of the ConsumerType
     */
    public ImageCorrectedConverter getPathConsumerConverter(int type) {
        // The type indexes the 37-slot path consumer array; null when no corrected consumer of
        // that type is registered.
        if (pathConsumers != null && pathConsumers[type] != null) {
            return pathConsumers[type].getImageCorrectedConverter();
        }
        return null;
    }

    /**
     * Returns true if a model of the specified type with a ModelND is present.
     *
     * @return true if such a model is present
     */
    public boolean hasConsumer(int type) {
        // A model counts only when its type matches and it has a ModelND attached.
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM == null) {
            return false;
        }
        for (int numModel = 0; numModel < tabM.length; numModel++) {
            if (tabM[numModel].getType() == type && tabM[numModel].getModelND() != null) {
                return true;
            }
        }
        return false;
    }

    public M2kModel getAmplitudeDistanceAlternativeM2kModel(int m2kModelType) {
        // No alternative model is provided on this side.
        return null;
    }

    public M2kSourceManager getM2kSourceManager() {
        return (M2kSourceManager)SourceManagerR.getSourceManagerR(this);
    }

    /**
     * Constant side identifier for this source.
     */
    public int getOwnerM2kSideId() {
        return 1;
    }

    public EditorFactory getEditorFactory(int universalViewerId,
                                          int echoId,
                                          int replayId,
                                          int ampDistId,
                                          int horVertId, int scrollId) {
        //Converts the universal viewer id to the one for the setting side
        int viewerId = ViewersReferencesManager.getViewerIdFromUniversalToSettingSide(universalViewerId, this);

        // Only the universal viewer id is used; the first consumer type of the converted type in
        // the tree is returned, and it must implement EditorFactory for the cast to succeed.
        EditorFactory factory = (EditorFactory)getConsumerTypeOfType(viewerId);

        return factory;
    }

    public void showAvailableViewers(ActionEvent e) {
        // Opens the viewers popup for this source at the event position.
        ViewersMenuBuilder builder = new ViewersMenuBuilder();
        builder.createPopupMenu(e, this, -1, false);
    }

    /**
     * False when no manager or active settings exist; otherwise the multiple-reconstruction flag
     * of the current salvo.
     */
    public boolean isPostbuild() {
        SourceManagerREx manager = getSourceManagerPeer();

        ReglagesUs reg = null;
        if (manager != null) {
            reg = manager.getReglagesUsActif();
        }

        ParametresGeneraux pgen = null;

        if (reg != null) {
            pgen = reg.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux();
        }

        boolean postbuild = false;

        if (pgen != null) {
            postbuild = pgen.getIsReconstructionMultiple();
        }

        return postbuild;
    }

    /**
     * False without manager or active settings; otherwise the TFM flag of the current salvo
     * general parameters.
     */
    public boolean isTfm() {
        SourceManagerREx manager = getSourceManagerPeer();

        ReglagesUs reg = null;
        if (manager != null) {
            reg = manager.getReglagesUsActif();
        }

        ParametresGeneraux pgen = null;

        if (reg != null) {
            pgen = reg.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux();
        }

        boolean tfm = false;

        if (pgen != null) {
            tfm = pgen.getIsTfm();
        }

        return tfm;
    }

    public boolean isTfmOriented() {
        SourceManagerREx manager = getSourceManagerPeer();

        ReglagesUs reg = null;
        if (manager != null) {
            reg = manager.getReglagesUsActif();
        }

        ParametresGenerauxEx pgen = null;
        boolean oriented = false;
        if (reg != null) {
            pgen = (ParametresGenerauxEx)reg.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux();
            // Oriented means TFM with a non-zero Y angle; without active settings it is false.
            if (pgen.getIsTfm() && pgen.getTFMSettings().getAngleYDeg() != 0) {
                oriented = true;
            }
        }

        return oriented;
    }

    public boolean isSaul() {
        ReglagesUs reg = null;
        // Retreive reglages us if any from source manager
        SourceManagerREx manager = getSourceManagerPeer();

        if (manager != null) {
            reg = manager.getReglagesUsActif();
        }

        // Get adaptive processing setting (SAUL in GUI)
        if (reg != null) {
            Rafale raf = reg.getControle().getControleZones(0).getRafales(getSalvoId());
            // Any adaptive processing object on the current salvo counts as enabled.
            if (raf.getAdaptiveProcessing() != null) {
                return true;
            }
        }

        return false;
    }

    public boolean hasAlarm() {
        boolean val = false;
        // Requires active settings; true when the salvo general parameters hold at least one soft
        // alarm.
        Alarmes al =
        getReglagesUs().getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux().getAlarmes();
        if (al != null && al.getAlarmeSoftsLength() > 0) {
            val = true;
        }
        return val;
    }

    public boolean isPostbuildMixed() {
        SourceManagerREx manager = getSourceManagerPeer();

        ReglagesUs reg = null;
        if (manager != null) {
            reg = manager.getReglagesUsActif();
        }

        Rafale raf = null;
        if (reg != null) {
            raf = reg.getControle().getControleZones(0).getRafales(getSalvoId());
        }

        boolean postbuildMixed = false;

        // True only with multiple reconstruction and more than one sequence in the current salvo;
        // a single sequence gives false.
        if (raf != null) {
            postbuildMixed = raf.getParametresGeneraux().getIsReconstructionMultiple();
            if (postbuildMixed) {
                if (raf.getSequencesLength() > 1) {
                    postbuildMixed = true;
                } else {
                    postbuildMixed = false;
                }
            }
        }

        return postbuildMixed;
    }

    public boolean isSumChannelAvailable() {
        return true;
    }

    /**
     * Returns true if multi-peak is available.
     *
     * @return true if multi-peak is available
     */
    public boolean isMultiPeakEnable() {
        return true;
    }

    /**
     * Returns true if elementary A-scans are available for view(ex:A_SCAN).
     *
     * @param allVoie true if all the channels are requested
     * @return true if elementary A-scans are available
     */
    public boolean isElementaryChannelsAvailable(boolean allVoie) {
        // Checks run in order: a postbuild salvo needs elementary channels for postbuild display,
        // no settings means available, averaging or compression rule out the all-channels request,
        // no device means available, reconstructed signals on the first shot rule them out, and
        // the device decides last.
        if (isPostbuild() && (!isElementaryChannelsAvailablePostBuild(true))) {
            return false;
        }

        if (getReglagesUsActif() == null) {
            return true;
        }

        ParametresGeneraux pgen = getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux();
        // With averaging active, a request for all channels is refused, while a request for one
        // channel continues to the next checks.
        if (pgen.getMoyennageActif() && allVoie) {
            return false;
        }
        if (pgen.getCompressionActif() && allVoie) {
            return false;
        }

        M2kIhm ihm = M2kIhm.getM2kIhm(this);
        MS8UsMDevice device = null;

        if (ihm != null && ihm.getChassis() != null && ihm.getChassis().getAbstractUsMDevicesLength() > 0) {
            // Only the first device of the chassis is consulted.
            device = (MS8UsMDevice)ihm.getChassis().getAbstractUsMDevices(0);
        }

        if (device == null) {
            return true;
        }

        // No elementary channels when the first shot has reconstructed signals
        if (pgen.getTypeReglage() == 0) {
            Reconstruction rec = getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId()).getSequences(0).getTirs(0).getReception().getReconstruction();

            if (rec != null && rec.getNbSignaux() > 0) {
                return false;
            }
        }

        return device.isVoiesElemAvailable();
    }

    /**
     * Is a secondary trajectory present?
     *
     * @return true if present
     */
    public boolean hasTrajSecondaire() {
        // Returns the class-wide flag shared by every source.
        return cscanMecaAvailable;
    }

    public boolean isCscanMecaCcatAvailable() {
        return cscanMecaCcatAvailable;
    }

    public boolean isCscanMecaMultiRafalesCcatAvailable() {
        return cscanMecaMultiRafalesCcatAvailable;
    }

    public boolean isPrimaryTrajInfinite() {
        return false;
    }

    /**
     * Add a new default measure.
     *
     * @throws AppliException if an error occurs when adding the model
     */
    public void addMeasure() throws AppliException {
        addMeasure(null);
    }

    /**
     * Always throws: this query has no answer on the setting side.
     */
    public int getCurrentGateNbEchoes() {
        throw new UnsupportedOperationException("not yet implemented setting side!"); //$NON-NLS-1$
    }

    /**
     * Returns the first consumer type of the specified type, searching each consumer type of this source and its
     * children.
     *
     * @param type : The type to search for.
     * @return The first consumer type of the specified type.
     */
    private ConsumerType getConsumerTypeOfType(int type) {
        // Each top-level type searches itself and its children; the first match in array order
        // wins, and null is returned when none matches.
        ConsumerTypeEx consumerType = null;

        for (int i = 0; i < getConsumerTypesLength(); i++) {
            consumerType = (ConsumerTypeEx)getConsumerTypes(i);
            consumerType = consumerType.getConsumerTypeOfType(type);
            if (consumerType != null) {
                return consumerType;
            }
        }

        return null;
    }


    /**
     * Add a new measure.
     *
     * @param area new measure.
     * @throws AppliException if an error occurs when adding the model
     */
    public void addMeasure(MeasureArea area) throws AppliException {
        // Each measure gets its own type-1000 model; with a null area a new one is created and
        // registered in the base list, while a given area is assumed registered already.
        try {
            ModelSourceREx model = ModelSourceREx.createModelSourceR(this, 1000);

            if (area == null) {
                area = SourcemanagerrFactory.createMeasureArea();
                addMeasureAreas(area);
            }

            // The measure model is attached before the model joins the source so the zone can be
            // updated once it is part of it.
            ModelMeasure mm = new ModelMeasure(model, area);
            model.setModelND(mm);
            // Each measure takes the next zone number, starting at 1.
            mm.setNumeroZone(numZoneMesure++);
            ReglagesUs r = getReglagesUsActif();

            if (r != null) {
                mm.setReglagesUs(r, model);
            }
            addModelSourceRs(model);

            mm.updateZone();
            // Added last, keeping this list in step with the base-class measure areas.
            measureAreas.add(model);
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }

    }

    /**
     * Only selected measures are removed; walking backwards keeps the indexes of the entries not
     * yet visited valid.
     */
    public void removeMeasures() throws AppliException {
        try {
            ModelSourceR model;
            for (int i = measureAreas.size() - 1; i >= 0; i--) {
                model = (ModelSourceR)measureAreas.get(i);
                // Only the selected measures are removed.
                if (((ModelMeasure)model.getModelND()).getSelected()) {
                    ModelSourceR tabM[] = getModelSourceRs();
                    // The display model is located by identity in the model array and removed from
                    // the source.
                    for (int j = tabM.length - 1; j >= 0; j--) {
                        if (tabM[j] == model) {
                            removeModelSourceRs(j);
                        }
                    }
                    measureAreas.remove(i);
                    // The same index removes the matching base-class area, which relies on both
                    // lists staying in the same order.
                    removeMeasureAreas(i);
                    // Remaining zones keep their numbers; only the next number goes down.
                    numZoneMesure--;
                }
            }

            // When either list is empty both are cleared and numbering restarts at 1.
            if ((getMeasureAreasLength() < 1) || (measureAreas.size() < 1)) {
                measureAreas.removeAllElements();
                setMeasureAreas(null);
                numZoneMesure = 1;
            }
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }
    /**
     * Action labelled from the resource bundle that adds a new default measure; errors are
     * reported, not thrown.
     */
    private class AddMeasure extends DAbstractAction {
        public AddMeasure() {
            super(res.getString("AddMeasure")); //$NON-NLS-1$
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                addMeasure(null);
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * Action that runs removeMeasures; errors are reported, not thrown.
     */
    private class RemoveMeasure extends DAbstractAction {
        public RemoveMeasure() {
            super(res.getString("RemoveAllMeasures")); //$NON-NLS-1$
        }

        protected void doActionPerformed(ActionEvent e) {
            try {
                removeMeasures();
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * Built once and the same array returned afterwards, so both actions keep their state between
     * calls.
     */
    public DAbstractAction[] getMeasureActions() {
        if (measureActions == null) {
            measureActions = new DAbstractAction[]{new AddMeasure(), new RemoveMeasure()};
        }
        return measureActions;
    }

    /**
     * Returns the model corresponding to the specified type.
     *
     * @param type type of the model to be returned
     * @return model corresponding to the specified type
     */
    public M2kModel getModelSourceByType(int type) {
        // Returns the first model of the type, cast to M2kModel, or null when none matches.
        ModelSourceR ms = null;
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            ms = getModelSourceRs(i);
            if (ms.getType() == type) {
                return (M2kModel)ms;
            }

        }
        return null;
    }

    /**
     * Not available on the setting side.
     *
     * @param type Model type.
     * @return null
     */
    public M2kModel getModelSourceByTypeScrolling(int type) {
        // Not available on the setting side.
        return null;
    }

    public void setAlias(String s) throws PropertyVetoException {
        // After the alias changes, consumer titles and the status bar are refreshed so they show
        // the new name.
        super.setAlias(s);
        updateConsumersTitles();
        // The status bar is updated only when the application and its status bar exist.
        M2k m = (M2k)ApplicationServeur.getApplication();
        if (m != null && m.getStatusBar() != null) {
            ((SalvoStatusBar)m.getStatusBar()).getController().updateBar(getReglagesUsActif(),
                                                                         getSourceManagerPeer(),
                                                                         MainEditorManager.MainEditorList.PARAMETERS);
        }
    }

    private void updateConsumersTitles() {
        // Only the top-level consumer types are asked to refresh their titles.
        for (int i = 0; i < getConsumerTypesLength(); i++) {
            ((ConsumerTypeEx)getConsumerTypes(i)).updateTitle();
        }
    }

    /**
     * @return always false on the setting side
     * @see fr.m2m.multi2000.modelextend.M2kUSSource#hasVisuGate()
     */
    public boolean hasVisuGate() {
        // No visualization gate on the setting side.
        return false;
    }

    public boolean[] isUTPathReceptionAvailable(int raf) {
        // Without active settings four false entries are returned; otherwise the flags of the
        // given salvo, not necessarily the current one.
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return new boolean[4];
        }

        RafaleEx rafCour = (RafaleEx)reglageCour.getControle().getControleZones(0).getRafales(raf);
        boolean[] utPathAvailable = rafCour.isUTPathAvailable();

        return utPathAvailable;
    }

    public boolean isCumulSumsAvailable() {
        return true;
    }

    /**
     * Always false for a postbuild salvo; otherwise true as soon as one reception path entry is
     * available.
     */
    public boolean hasUTPathReceptionAvailable(int raf) {
        if (isPostbuild()) {
            return false;
        }
        boolean[] pathAvailables = isUTPathReceptionAvailable(raf);
        for (int i = 0; i < pathAvailables.length; i++) {
            if (pathAvailables[i] == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listeners are registered per property name and get both the request and the terminated
     * events of the navigation setters.
     */
    public void addAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l) {
        advancedPropertyChangeListeners.addAdvancedPropertyChangeListener(propertyName, l);
    }

    public void removeAdvancedPropertyChangeListener(String propertyName, AdvancedPropertyChangeListener l) {
        advancedPropertyChangeListeners.removeAdvancedPropertyChangeListener(propertyName, l);
    }

    public void setDepthDoubleValue(double d) throws PropertyVetoException {
        // Unlike the other real-position setters, depth is not clamped.
        final double oldValue = getDepthDoubleValue();

        super.setDepthDoubleValue(d);

        notifyPropertyChanged("depthDoubleValue", new Double(oldValue), new Double(d)); //$NON-NLS-1$
    }

    public void setSignalDoubleValue(double d) throws PropertyVetoException {
        // Values below 1 are raised to 1, for example 0.5 becomes 1, before the base class and the
        // models see them.
        if (d < 1) {
            d = 1;
        }
        final double oldValue = getSignalDoubleValue();

        super.setSignalDoubleValue(d);

        notifyPropertyChanged("signalDoubleValue", new Double(oldValue), new Double(d)); //$NON-NLS-1$

    }

    public void setSequenceRecDoubleValue(double d) throws PropertyVetoException {
        // Same clamp at 1 as the other real-position setters.
        if (d < 1) {
            d = 1;
        }
        final double oldValue = getSequenceRecDoubleValue();

        super.setSequenceRecDoubleValue(d);

        notifyPropertyChanged("sequenceRecDoubleValue", new Double(oldValue), new Double(d)); //$NON-NLS-1$

    }

    public void setShotDoubleValue(double d) throws PropertyVetoException {
        // A shot id of 0 centred at 0.5 is stored as 1 through this clamp.
        if (d < 1) {
            d = 1;
        }
        final double oldValue = getShotDoubleValue();
        super.setShotDoubleValue(d);

        notifyPropertyChanged("shotDoubleValue", new Double(oldValue), new Double(d)); //$NON-NLS-1$
    }

    public void setSequenceDoubleValue(double d) throws PropertyVetoException {
        // The clamp applies to the scaled value, after any real sequence scale.
        if (d < 1) {
            d = 1;
        }
        final double oldValue = getSequenceDoubleValue();

        super.setSequenceDoubleValue(d);

        notifyPropertyChanged("sequenceDoubleValue", new Double(oldValue), new Double(d)); //$NON-NLS-1$
    }

    public void setChannelDoubleValue(double d) throws PropertyVetoException {
        // A position of 0.5 for channel 0 is stored as 1.
        if (d < 1) {
            d = 1;
        }
        final double oldValue = getChannelDoubleValue();

        super.setChannelDoubleValue(d);

        notifyPropertyChanged("channelDoubleValue", new Double(oldValue), new Double(d)); //$NON-NLS-1$
    }

    /**
     * @param i new TscanX position.
     */
    public void setTscanX(int i) throws PropertyVetoException {
        // The old and new positions are forwarded to every model.
        final int oldValue = getTscanX();
        super.setTscanX(i);
        notifyPropertyChanged("tscanX", new Integer(oldValue), new Integer(i)); //$NON-NLS-1$
    }

    private void notifyPropertyChanged(final String propertyName, final Object oldValue, final Object newValue) {
        // One event object is shared by all models; nothing happens when the source has no models.
        ModelSourceR[] tabM = getModelSourceRs();
        if (tabM != null) {
            PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
            for (int numModel = 0; numModel < tabM.length; numModel++) {
                tabM[numModel].firePropertyChange(evt);
            }
        }
    }

    public int getSalvosLength() {
        // 0 without active settings; otherwise the salvo count of control zone 0.
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return 0;
        }
        ControleZone cz = reglageCour.getControle().getControleZones(0);
        return cz.getRafalesLength();
    }

    public int getSequencesLength() {
        // Counts the sequences of the current salvo, 0 without active settings.
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return 0;
        }
        ControleZone cz = reglageCour.getControle().getControleZones(0);
        return cz.getRafales(getSalvoId()).getSequencesLength();
    }

    public int getShotsLength() {
        // Counts the shots of the current sequence of the current salvo.
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return 0;
        }
        ControleZone cz = reglageCour.getControle().getControleZones(0);
        return cz.getRafales(getSalvoId()).getSequences(getSequenceId()).getTirsLength();
    }

    /**
     * Returns the reception channel count of the current shot in both branches, 0 without active
     * settings.
     */
    public int getChannelsLength() {
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return 0;
        }
        ControleZone cz = reglageCour.getControle().getControleZones(0);

        if (isElementaryChannelsAvailablePostBuild(false)) {
            return cz.getRafales(getSalvoId()).getSequences(getSequenceId()).getTirs(getShotId()).getReception().getNbVoiesReception();
        }
        return cz.getRafales(getSalvoId()).getSequences(getSequenceId()).getTirs(getShotId()).getReception().getNbVoiesReception();
    }

    /**
     * Reconstruction sequence count of the current shot, which must be a TirEx.
     */
    public int getSequencesRecLength() {
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return 0;
        }
        ControleZone cz = reglageCour.getControle().getControleZones(0);
        TirEx shot = (TirEx)cz.getRafales(getSalvoId()).getSequences(getSequenceId()).getTirs(getShotId());
        return shot.getNbSequencesRec();
    }

    /**
     * Signal count of the current shot, 0 without active settings.
     */
    public int getShotsRecLength() {
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return 0;
        }
        ControleZone cz = reglageCour.getControle().getControleZones(0);
        TirEx shot = (TirEx)cz.getRafales(getSalvoId()).getSequences(getSequenceId()).getTirs(getShotId());
        return shot.getNbSignaux();
    }

    /**
     * Returns the class-wide flag shared by every source.
     */
    public boolean isADAvailable() {
        return adAvailable;
    }

    public boolean isMecaViewersAvailable() {
        return mecaAvailable;
    }

    /**
     * Marks every corrected cursor position as out of date so it is recomputed on next use; other
     * models are left alone.
     */
    public void updateModelCursorsCorrected() {
        ModelSourceR msrc = null;
        ModelND modelND = null;

        for (int i = 0; i < getModelSourceRsLength(); i++) {
            msrc = getModelSourceRs(i);
            if (msrc != null) {
                modelND = msrc.getModelND();

                if (modelND instanceof ModelCurseurRedresse) {
                    ((ModelCurseurRedresse)modelND).setPosUpdated(false);
                } else {
                    if (modelND instanceof ModelCurseurVscanRedresse) {
                        ((ModelCurseurVscanRedresse)modelND).setPosUpdated(false);
                    }
                }
            }
        }
    }

    /**
     * Does nothing without active settings; otherwise reloads digitization values from the current
     * salvo, then the settings, then amplitude range and maximum channel length.
     */
    public void updateFromSetting() throws PropertyVetoException {
        ReglagesUs r = getReglagesUsActif();
        if (r == null) {
            return;
        }
        Rafale raf = r.getControle().getControleZones(0).getRafales(getSalvoId());
        ParametresGenerauxEx pgEx = (ParametresGenerauxEx)raf.getParametresGeneraux();
        // Values are rounded to the nearest integer, for example a delay of 12.6 becomes 13 before
        // being widened back to double.
        setLongueurNum(Math.round(pgEx.getLongueurNumerisationPt()));
        setRetardNumerisationBalayage((int)Math.round(pgEx.getRetardNumerisation()));
        setFreqNum((int)Math.round(pgEx.getFrequenceNumReelle()));
        // Called after the digitization setters so the indexer and models are rebuilt with the new
        // values in place.
        setReglagesUs();
        int min = pgEx.getMinAmplitudeValue();
        int max = pgEx.getMaxAmplitudeValue();
        setAmplitudeRange(min, max);
        setMaxChannelLength(r.getMaxChannelLength());
    }

    /**
     * Null when this source has no configuration, otherwise the configuration's active settings.
     */
    public ReglagesUs getReglagesUsActif() {
        ConfigurationDeControleEx c =
        (ConfigurationDeControleEx)ConfigurationDeControle.getConfigurationDeControle(this);

        if (c == null) {
            return null;
        }

        return c.getReglageActif();
    }

    /**
     * The converter table is built on first use; it stays null, and so does the result, while no
     * settings are active.
     */
    public UnitsConverter[] getUnitsConverters(String dimension) {
        if (dimensionsConverters == null) {
            createDimensionsConverters();
        }
        if (dimensionsConverters == null) {
            return null;
        }
        return DimensionConverters.getUnitsConverters(dimension, dimensionsConverters);
    }

    /**
     * Only the group "G_parcoursSonore" with millimeter or inch units gets a name from the current
     * salvo; anything else gives null.
     */
    public String getLocalizedName(String unitsGroupName, DUnit unit) {
        if (!unitsGroupName.equals("G_parcoursSonore")) { //$NON-NLS-1$
            return null;
        }
        boolean inch;
        if ((unit == null) || (unit.getName() == null)) {
            return null;
        }
        if (unit.getName().equals("U_millimeter")) { //$NON-NLS-1$
            inch = false;
        } else {
            if (unit.getName().equals("U_inch")) { //$NON-NLS-1$
                inch = true;
            } else {
                return null;
            }
        }

        // Requires a configuration with active settings once the unit matched.
        ConfigurationDeControleEx c =
        (ConfigurationDeControleEx)ConfigurationDeControle.getConfigurationDeControle(this);

        ReglagesUs r = c.getReglageActif();

        RafaleEx raf = (RafaleEx)r.getControle().getControleZones(0).getRafales(getSalvoId());
        if (inch) {
            return raf.getLocalizedNameInch();
        }
        return raf.getLocalizedNameMillimeter();
    }

    /**
     * Positions of the sound-path and true-depth entries in the converter table;
     * createDimensionsConverters sets them to where it stores those entries, which the update
     * methods use to swap entries in place.
     */
    private int indexSoundPath = 3;
    private int indexTrueDepth = 4;

    /**
     * Builds five entries in order: digitization depth, sequence, reconstruction sequence, sound
     * path, true depth; the table is only published at the end, so an early return leaves it null.
     */
    private void createDimensionsConverters() {
        DimensionConverters[] dcs = new DimensionConverters[5];
        DimensionConverters dc = null;
        int id = 0;

        dc = new DimensionConverters();
        dc.setDimension("D_profondeurNum"); //$NON-NLS-1$
        // Without active settings nothing is published and the next request tries again.
        ReglagesUs r = getReglagesUs();
        if (r == null) {
            return;
        }
        ParametresGenerauxEx pGen =
        (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux();
        dc.setUnitsConverters(pGen.getParcoursSonoreGraphiqueUnitConvertTab());
        dcs[id++] = dc;

        // real sequence scale, when enabled
        double scale = r.getControle().getControleZones(0).getRafales(getSalvoId()).getSequenceVraiScale();
        // With the real sequence scale disabled one sequence maps to 1 mm; enabled with a scale of
        // 2.5, sequence 2 maps to 5 mm.
        if (!(r.getControle().getControleZones(0).getRafales(getSalvoId()).getSequenceVraiEnable())) {
            scale = 1.0;
        }
        dc = new DimensionConverters();
        dc.setDimension("D_numSequence"); //$NON-NLS-1$
        dc
        .setUnitsConverters(new UnitsConverter[]{UnitsConverterFactory.createLinearConverter("U_sequence", "U_millimeter", scale, 0), //$NON-NLS-1$ //$NON-NLS-2$
                 }
                );
        dcs[id++] = dc;

        dc = new DimensionConverters();
        dc.setDimension("D_sequenceReconstruction"); //$NON-NLS-1$
        dc
        .setUnitsConverters(new UnitsConverter[]{UnitsConverterFactory.createLinearConverter("U_sequenceReconstruction", "U_millimeter", scale, 0), //$NON-NLS-1$ //$NON-NLS-2$
                 }
                );
        dcs[id++] = dc;

        // The index is recorded with the entry so later converter replacements land in the right
        // slot.
        indexSoundPath = id;
        dc = new DimensionConverters();
        dc.setDimension("D_profondeurNumSoundpath"); //$NON-NLS-1$
        dc.setUnitsConverters(new UnitsConverter[]{getCorrectedDistanceConverterSP()});
        dcs[id++] = dc;

        indexTrueDepth = id;
        dc = new DimensionConverters();
        dc.setDimension("D_profondeurNumTruedepth"); //$NON-NLS-1$
        dc.setUnitsConverters(new UnitsConverter[]{getCorrectedDistanceConverterTD()});
        dcs[id] = dc;

        // Published only after every entry is filled.
        dimensionsConverters = dcs;
    }

    /**
     * With segment distances a piecewise converter is built from the distance and time arrays;
     * otherwise the salvo's "timeS_distanceM" converter is returned and segTps is unused, or null
     * without active settings.
     */
    private LinearConverter distanceConverterfactory(String unitFrom, String unitTo, double[] segDis, double[] segTps) {
        if (segDis != null) {
            return new LinearMultiConverter(unitFrom, unitTo, segDis, segTps);
        }

        ReglagesUs r = getReglagesUs();
        if (r == null) {
            return null;
        }
        ParametresGenerauxEx pGen =
        (ParametresGenerauxEx)r.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux();
        return (LinearConverter)pGen.getParcoursSonoreUnitConvert().get("timeS_distanceM");//$NON-NLS-1$
    }

    /**
     * Rebuilds both corrected converters from the probe path of the current shot for the current
     * wave type and rebound choice; nothing is done without settings, with an out-of-range
     * sequence or shot, or without models.
     */
    public void updateCorrectedDistances() {
        ReglagesUs r = getReglagesUs();
        if (r == null) {
            return;
        }

        Rafale raf = r.getControle().getControleZones(0).getRafales(getSalvoId());
        if (getSequenceId() >= raf.getSequencesLength() || getShotId() >= raf.getSequences(getSequenceId())
            .getTirsLength()) {
            return;
        }
        Reception rec = raf.getSequences(getSequenceId()).getTirs(getShotId()).getReception();
        ParametresGenerauxEx pGen = (ParametresGenerauxEx)raf.getParametresGeneraux();
        if (getModelSourceRsLength() == 0) {
            return;
        }
        // The wave type is read from the first model, so setTypeOndeLongitudinal updates the
        // models before calling this method.
        ModelSourceREx modelsource = (ModelSourceREx)getModelSourceRs()[0];

        boolean rebond = getTypeOndeRebond();
        boolean ondeL = modelsource.getTypeOndeLongitudinal();

        // The path length follows the wave type and rebound choice; a shot without probe path
        // keeps 0 and gets the default converters.
        int len = 0;
        if (rec.getTrajetSonde() != null) {
            if (!rebond) {
                if (ondeL) {
                    len = rec.getTrajetSonde().getPathLXsLength();
                } else {
                    len = rec.getTrajetSonde().getPathTXsLength();
                }
            } else {
                if (ondeL) {
                    len = rec.getTrajetSonde().getPathLXRebondsLength();
                } else {
                    len = rec.getTrajetSonde().getPathTXRebondsLength();
                }
            }
        }

        // The display offset is converted into point units; on conversion failure it stays 0 and
        // the trace is printed.
        double offset = 0;
        try {
            offset = pGen.convertMsToPoint0(raf.getOffsetDisplayAscan());
        } catch (ConversionException e) {
            e.printStackTrace();
        }
        // Without a path both converters fall back to two time points; for example with a delay of
        // 10 taken into account and a length of 500, the times are {10, 500}.
        if (len == 0) {
            // No path: default converters built on the digitization window.
            double retard = 0;
            double longueur = pGen.getLongueurNumerisation();
            if (pGen.getPriseEnCompteRetardNumBalayage()) {
                retard = pGen.getRetardNumerisation();
            }
            double[] tps = {retard, longueur};
            updateCorrectedDistanceConverterSP(offset, null, tps);
            updateCorrectedDistanceConverterTD(offset, null, tps, rebond, longueur);
            return;
        }
        // Arrays sized from the selected path, which may be the rebound one.
        double[] tps = new double[len];
        double[] mmCorrected = new double[len];
        double[] pathZ, pathT, pathX, pathY;
        if (ondeL) {
            if (rebond) {
                pathX = rec.getTrajetSonde().getPathLXRebonds();
                pathY = rec.getTrajetSonde().getPathLYRebonds();
                pathZ = rec.getTrajetSonde().getPathLZRebonds();
                pathT = rec.getTrajetSonde().getPathLTRebonds();
            } else {
                pathX = rec.getTrajetSonde().getPathLXs();
                pathY = rec.getTrajetSonde().getPathLYs();
                pathZ = rec.getTrajetSonde().getPathLZs();
                pathT = rec.getTrajetSonde().getPathLTs();
            }
        } else {
            if (rebond) {
                pathX = rec.getTrajetSonde().getPathTXRebonds();
                pathY = rec.getTrajetSonde().getPathTYRebonds();
                pathZ = rec.getTrajetSonde().getPathTZRebonds();
                pathT = rec.getTrajetSonde().getPathTTRebonds();
            } else {
                pathX = rec.getTrajetSonde().getPathTXs();
                pathY = rec.getTrajetSonde().getPathTYs();
                pathZ = rec.getTrajetSonde().getPathTZs();
                pathT = rec.getTrajetSonde().getPathTTs();
            }
        }

        // true depth: Z coordinates of the path
        for (int i = 0; i < len; i++) {
            try {
                // A failed conversion prints the trace and leaves 0 at that point.
                tps[i] = pGen.convertMsToPoint0(pathT[i]);
            } catch (ConversionException e) {
                e.printStackTrace();
            }
        }

        // The true depth adds the cylinder radius offset of the part to each Z coordinate, so a
        // cylindrical part is measured from the same reference.
        double offsetPieceCylindrique = ReferenceManager.getOffsetRayonCylindrique(r.getControle(), getSalvoId());
        for (int i = 0; i < len; i++) {
            mmCorrected[i] = offsetPieceCylindrique + pathZ[i];
        }

        // The true-depth converter also receives the rebound flag and the digitization length.
        updateCorrectedDistanceConverterTD(offset, mmCorrected, tps, rebond, pGen.getLongueurNumerisation());

        // sound path: always computed on the direct path
        if (ondeL) {
            pathX = rec.getTrajetSonde().getPathLXs();
            pathY = rec.getTrajetSonde().getPathLYs();
            pathZ = rec.getTrajetSonde().getPathLZs();
            pathT = rec.getTrajetSonde().getPathLTs();
        } else {
            pathX = rec.getTrajetSonde().getPathTXs();
            pathY = rec.getTrajetSonde().getPathTYs();
            pathZ = rec.getTrajetSonde().getPathTZs();
            pathT = rec.getTrajetSonde().getPathTTs();
        }
        // The length is taken from the direct path and not from the rebound path, and tps and
        // mmCorrected are allocated with it.
        len = pathX.length;
        tps = new double[len];
        mmCorrected = new double[len];
        // Times are converted again because the direct path can hold a different number of points
        // than the rebound one.
        for (int i = 0; i < len; i++) {
            try {
                tps[i] = pGen.convertMsToPoint0(pathT[i]);
            } catch (ConversionException e) {
                e.printStackTrace();
            }
        }

        // distance between consecutive points of the path
        double sqDist;
        // Builds the cumulative distances along the direct path. Point 0 receives minus the first
        // segment length and point 1 receives 0, so the origin sits at the second point. Each
        // later point holds the running total of the segment lengths from point 1. For example,
        // with points (0,0,0), (0,0,3) and (0,4,3), the result is {-3, 0, 4}.
        for (int i = 1; i < len; i++) {
            sqDist = Math.pow((pathX[i - 1] - pathX[i]), 2);
            sqDist += Math.pow((pathY[i - 1] - pathY[i]), 2);
            sqDist += Math.pow((pathZ[i - 1] - pathZ[i]), 2);
            if (i == 1) {
                mmCorrected[0] = -Math.sqrt(sqDist);
                mmCorrected[i] = 0;
            } else {
                mmCorrected[i] = mmCorrected[i - 1] + Math.sqrt(sqDist);
            }

        }

        // The sound-path converter is built from the cumulative distances and the direct-path
        // times.
        updateCorrectedDistanceConverterSP(offset, mmCorrected, tps);
    }

    /**
     * Three cases: no converter yet, create one; a piecewise converter, update it in place when
     * distances are given; a plain converter, replace it with a piecewise one when distances are
     * given and swap the table entry. Without distances an existing converter is kept.
     */
    private void updateCorrectedDistanceConverterSP(double offset, double[] segDis, double[] segTps) {
        if (correctedDistanceConverterSP == null) {
            correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps); //$NON-NLS-1$
        } else if (correctedDistanceConverterSP instanceof LinearMultiConverter) {
            if (segDis != null) {
                ((LinearMultiConverter)correctedDistanceConverterSP).update(offset, segDis, segTps);
            }
        } else {
            if (segDis != null) {
                correctedDistanceConverterSP =
                        distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps); //$NON-NLS-1$
                // After replacement the new converter is refreshed with the display offset.
                if (correctedDistanceConverterSP instanceof LinearMultiConverter) {
                    ((LinearMultiConverter)correctedDistanceConverterSP).update(offset, segDis, segTps);
                }
                DimensionConverters dc = new DimensionConverters();
                dc.setDimension("D_profondeurNumSoundpath"); //$NON-NLS-1$
                dc.setUnitsConverters(new UnitsConverter[]{getCorrectedDistanceConverterSP()});
                // The table is only patched when it already exists; otherwise
                // createDimensionsConverters picks up the new converter when it runs.
                if (dimensionsConverters != null) {
                    dimensionsConverters[indexSoundPath] = dc;
                }
            }
        }
    }

    /**
     * Same three cases as the sound-path update, with the digitization length and rebound flag
     * also given to the piecewise converter.
     */
    private void updateCorrectedDistanceConverterTD(double offset,
                                                    double[] segDis,
                                                    double[] segTps,
                                                    boolean rebond,
                                                    double lngDigit) {
        if (correctedDistanceConverterTD == null) {
            correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps); //$NON-NLS-1$
        } else if (correctedDistanceConverterTD instanceof LinearMultiConverter) {
            // In-place updates keep the same object, so the converter table needs no change.
            if (segDis != null) {
                ((LinearMultiConverter)correctedDistanceConverterTD).update(offset, segDis, segTps);
                ((LinearMultiConverter)correctedDistanceConverterTD).setLngDigit(lngDigit);
                ((LinearMultiConverter)correctedDistanceConverterTD).setRebond(rebond);
            }
        } else {
            if (segDis != null) {
                correctedDistanceConverterTD =
                        distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps); //$NON-NLS-1$
                if (correctedDistanceConverterTD instanceof LinearMultiConverter) {
                    ((LinearMultiConverter)correctedDistanceConverterTD).update(offset, segDis, segTps);
                    ((LinearMultiConverter)correctedDistanceConverterTD).setLngDigit(lngDigit);
                    ((LinearMultiConverter)correctedDistanceConverterTD).setRebond(rebond);
                }
                DimensionConverters dc = new DimensionConverters();
                dc.setDimension("D_profondeurNumTruedepth"); //$NON-NLS-1$
                dc.setUnitsConverters(new UnitsConverter[]{getCorrectedDistanceConverterTD()});
                // Keeps getUnitsConverters in step with the replaced converter.
                if (dimensionsConverters != null) {
                    dimensionsConverters[indexTrueDepth] = dc;
                }
            }
        }
    }

    public LinearConverter getCorrectedDistanceConverterSP() {
        // Created on demand; with no distances the factory returns the salvo's time-to-distance
        // converter and the time pair is unused.
        if (correctedDistanceConverterSP == null) {
            correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", null, new double[]{0, 1}); //$NON-NLS-1$
        }
        return correctedDistanceConverterSP;
    }

    public LinearConverter getCorrectedDistanceConverterTD() {
        // Created on demand on the same terms as the sound-path converter.
        if (correctedDistanceConverterTD == null) {
            correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", null, new double[]{0, 1}); //$NON-NLS-1$
        }
        return correctedDistanceConverterTD;
    }

    /**
     * No replay names on the setting side.
     */
    public String[] getReplayName() {
        return null;
    }

    public void setTypeOndeRebond(boolean b) throws PropertyVetoException {
        // The base class is updated first because updateCorrectedDistances reads the rebound flag
        // from this source.
        super.setTypeOndeRebond(b);
        updateCorrectedDistances();
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            getModelSourceRs(i).setTypeOndeRebond(b);
        }
    }

    public void setTypeOndeLongitudinal(boolean b) throws PropertyVetoException {
        // Models are updated first because updateCorrectedDistances reads the wave type from the
        // first model.
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            getModelSourceRs(i).setTypeOndeLongitudinal(b);
        }
        updateCorrectedDistances();
    }

    public void setMirrorCAO(boolean b) throws PropertyVetoException {
        // Without active settings only the base flag changes; otherwise the salvo CAO model is
        // mirrored and each model receives a "mirroCAO" event.
        super.setMirrorCAO(b);
        if (getReglagesUs() == null) {
            return;
        }
        ((ModelCAO2DEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId())
         .getParametresGeneraux().getModelCAO2D()).setMirrored(b);
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            getModelSourceRs(i).firePropertyChange("mirroCAO", null, Boolean.valueOf(b)); //$NON-NLS-1$
        }
    }

    /**
     * Shared by every source; takes effect for sources initialized afterwards.
     */
    public static void setUpdatePaletteOnInit(boolean b) {
        updatePaletteOnInit = b;
    }

    public static boolean getUpdatePaletteOnInit() {
        return updatePaletteOnInit;
    }

    public void setFreezeModelPortes(boolean b) {
        // Both gate model kinds are frozen or released; each must implement FreezableDelegate.
        ModelND modelND = null;
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            modelND = getModelSourceRs(i).getModelND();
            if (modelND != null && modelND instanceof ModelPorte) {
                ((FreezableDelegate)modelND).setFreeze(b);
            }
            if (modelND != null && modelND instanceof ModelPorteMultiPic) {
                ((FreezableDelegate)modelND).setFreeze(b);
            }
        }
    }

    /**
     * Computes the shot and signal references for the specified model type.
     *
     * @param modelSourceType type of the current model
     */
    public void updateEfficientShotIds(int modelSourceType) {
        // Fills the shot and signal references of one model type; a type not handled below leaves
        // null in both slots, replacing anything stored before.
        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour == null) {
            return;
        }

        // number of tirs according the Typemodel
        int nbAscan = 0;
        // Helpers return -2 for the index the model type iterates over, and the current id for the
        // others.
        int numRaf = getSalvoId();
        int numSeq = getNumSequence(modelSourceType);
        int numShot = getNumShot(modelSourceType);
        int numSequenceRec = getNumSequenceReconstruction(modelSourceType);
        int numSignalRec = getNumSignalReconstruction(modelSourceType);
        Controle controle = reglageCour.getControle();
        ControleZoneEx cz = (ControleZoneEx)controle.getControleZones(0);
        // allocate the space for the activeShots of a model type
        if (tirsDatasRef == null) {
            // Arrays of 37 slots, one per model type, allocated at the first call.
            tirsDatasRef = new int[37][][];
        }
        if (tirsRef == null) {
            tirsRef = new int[37][];
        }

        int[][] typedTirsDatasRef = null;
        int[] typedTirsRef = null;
        Tir tirCour = null;
        RafaleEx rafCour = (RafaleEx)cz.getRafales(numRaf);
        switch (modelSourceType) {
        case 1:
        case 7:
            // one A-scan per sequence
            nbAscan = cz.getRafales(numRaf).getSequencesLength();
            typedTirsDatasRef = new int[nbAscan][1];
            typedTirsRef = new int[nbAscan];
            for (int i = 0; i < nbAscan; i++) {
                tirCour = cz.getRafales(numRaf).getSequences(i).getTirs(numShot);
                if (cz.getRafales(numRaf).getParametresGeneraux().getIsReconstructionMultiple()) {
                    if (numSequenceRec < 0) {
                        numSequenceRec = 0;
                    }
                    typedTirsDatasRef[i][0] = tirCour.getNumSignalDansTir(numSequenceRec, numSignalRec);
                } else {
                    typedTirsDatasRef[i][0] = 0;
                }
                typedTirsRef[i] = tirCour.getIndex();
            }
            break;
        case 2:
        case 8:
            // one A-scan per shot of the sequence, or of the shot build group
            nbAscan = rafCour.getSequences(numSeq).getTirsLength();

            ShotBuildGroup sbg = null;
            if (rafCour.getBigleAvailable()) {
                sbg = rafCour.getShotBuildGroups(getBigleId());
                nbAscan = sbg.getListShotBuildAbsLength();
            }

            if (rafCour.getSkewAvailable()) {
                sbg = rafCour.getShotBuildGroups(getSkewId());
                nbAscan = sbg.getListShotBuildAbsLength();
            }

            typedTirsDatasRef = new int[nbAscan][1];
            typedTirsRef = new int[nbAscan];
            for (int i = 0; i < nbAscan; i++) {
                typedTirsDatasRef[i][0] = 0;
                if (sbg != null) {
                    typedTirsRef[i] = sbg.getListShotBuildAbs(i);
                } else {
                    tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(i);
                    typedTirsRef[i] = tirCour.getIndex();
                }
            }
            break;

        case 3:
            // In postbuild each signal of the current reconstruction sequence is an entry, all
            // pointing at the same absolute shot.
            if (isPostbuild()) {
                tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot);
                nbAscan = tirCour.getReception().getReconstruction().getSequenceReconstructions(numSequenceRec).getSignalsLength();
                typedTirsRef = new int[nbAscan];
                typedTirsDatasRef = new int[nbAscan][1];
                for (int i = 0; i < nbAscan; i++) {
                    typedTirsRef[i] = controle.getAbsolutShot(0, numRaf, numSeq, numShot);
                    typedTirsDatasRef[i][0] = tirCour.getNumSignalDansTir(numSequenceRec, i);
                }
            } else {
                // one A-scan per shot of the sequence, or of the shot build group
                nbAscan = rafCour.getSequences(numSeq).getTirsLength();

                ShotBuildGroup sbg2 = null;
                if (rafCour.getBigleAvailable()) {
                    sbg2 = rafCour.getShotBuildGroups(getBigleId());
                    nbAscan = sbg2.getListShotBuildAbsLength();
                }

                if (rafCour.getSkewAvailable()) {
                    sbg2 = rafCour.getShotBuildGroups(getSkewId());
                    nbAscan = sbg2.getListShotBuildAbsLength();
                }

                typedTirsDatasRef = new int[nbAscan][1];
                typedTirsRef = new int[nbAscan];
                for (int i = 0; i < nbAscan; i++) {
                    typedTirsDatasRef[i][0] = 0;
                    if (sbg2 != null) {
                        typedTirsRef[i] = sbg2.getListShotBuildAbs(i);
                    } else {
                        tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(i);
                        typedTirsRef[i] = tirCour.getIndex();
                    }
                }
            }
            break;
        case 4:
        case 9:
        case 20:
            // one entry per reception channel of the current shot
            nbAscan =
                    cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot).getReception().getNbVoiesReception();
            if (isElementaryChannelsAvailablePostBuild(false)) {
                nbAscan =
                        cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot).getReception().getNbVoiesReception();
            }
            typedTirsDatasRef = new int[1][nbAscan];
            typedTirsRef = new int[nbAscan];
            tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot);
            for (int i = 0; i < nbAscan; i++) {
                typedTirsDatasRef[0][i] = i;
                typedTirsRef[i] = tirCour.getIndex();
            }
            break;

        case 6:
            // In postbuild each reconstruction sequence of the current shot is an entry; otherwise
            // each sequence of the salvo at the current shot, by absolute shot number.
            if (isPostbuild()) {
                tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot);
                nbAscan = tirCour.getReception().getReconstruction().getSequenceReconstructionsLength();

                typedTirsRef = new int[nbAscan];
                typedTirsDatasRef = new int[nbAscan][1];
                for (int i = 0; i < nbAscan; i++) {
                    typedTirsRef[i] = controle.getAbsolutShot(0, numRaf, numSeq, numShot);
                    typedTirsDatasRef[i][0] = tirCour.getNumSignalDansTir(i, numSignalRec);
                }
            } else {
                nbAscan = cz.getRafales(numRaf).getSequencesLength();

                typedTirsRef = new int[nbAscan];
                typedTirsDatasRef = new int[nbAscan][1];
                for (int i = 0; i < nbAscan; i++) {
                    typedTirsRef[i] = controle.getAbsolutShot(0, numRaf, i, numShot);
                    typedTirsDatasRef[i][0] = 0;
                }
            }
            break;
        case 11:
            // One entry per reception channel of the current shot, shaped [n][1] with signal 0.
            nbAscan =
                    cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot).getReception().getNbVoiesReception();
            typedTirsDatasRef = new int[nbAscan][1];
            typedTirsRef = new int[nbAscan];
            tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot);
            for (int i = 0; i < nbAscan; i++) {
                typedTirsDatasRef[i][0] = 0;
                typedTirsRef[i] = tirCour.getIndex();
            }
            break;
        case 12:
            // Row shape [1][n] of the signals of the current reconstruction sequence; without
            // multiple reconstruction there are none.
            nbAscan = 0;
            if (cz.getRafales(numRaf).getParametresGeneraux().getIsReconstructionMultiple()) {
                if (numSequenceRec < 0) {
                    numSequenceRec = 0;
                }
                nbAscan = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot).getReception()
                          .getReconstruction().getSequenceReconstructions(numSequenceRec).getSignalsLength();
            }

            typedTirsDatasRef = new int[1][nbAscan];
            typedTirsRef = new int[nbAscan];
            tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot);
            for (int i = 0; i < nbAscan; i++) {
                typedTirsDatasRef[0][i] = tirCour.getNumSignalDansTir(numSequenceRec, i);
                typedTirsRef[i] = tirCour.getIndex();
            }
            break;
        case 13:
            // Row shape [1][n] of the reconstruction sequences at the current signal; without
            // multiple reconstruction there are none.
            nbAscan = 0;
            if (cz.getRafales(numRaf).getParametresGeneraux().getIsReconstructionMultiple()) {
                if (numSequenceRec < 0) {
                    numSequenceRec = 0;
                }
                nbAscan = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot).getReception()
                          .getReconstruction().getSequenceReconstructionsLength();
            }
            typedTirsDatasRef = new int[1][nbAscan];
            typedTirsRef = new int[nbAscan];
            tirCour = cz.getRafales(numRaf).getSequences(numSeq).getTirs(numShot);
            for (int i = 0; i < nbAscan; i++) {
                typedTirsDatasRef[0][i] = tirCour.getNumSignalDansTir(i, numSignalRec);
                typedTirsRef[i] = tirCour.getIndex();
            }
            break;
        case 14:
        case 17:
            // every shot of every sequence of the salvo
            RafaleEx r = (RafaleEx)controle.getControleZones(0).getRafales(numRaf);
            // Every shot of every sequence in order; for example sequences of 2 and 3 shots give 5
            // entries for (0,0), (0,1), (1,0), (1,1) and (1,2).
            nbAscan = r.getNbTirsTotal();

            typedTirsRef = new int[nbAscan];
            typedTirsDatasRef = new int[nbAscan][1];
            int i = 0;
            int nbShots = 0;
            for (int seqIdx = 0; seqIdx < r.getSequencesLength(); seqIdx++) {
                nbShots = r.getSequences(seqIdx).getTirsLength();
                for (int shotIdx = 0; shotIdx < nbShots; shotIdx++) {
                    typedTirsRef[i] = controle.getAbsolutShot(0, numRaf, seqIdx,
                                                               shotIdx);
                    typedTirsDatasRef[i][0] = 0;
                    i++;
                }
            }
            break;
        default:
            break;
        }

        // Stored per type, so one type's update never touches the others.
        tirsDatasRef[modelSourceType] = typedTirsDatasRef;
        tirsRef[modelSourceType] = typedTirsRef;
    }

    /**
     * Returns the shot ids which are actively shot in the setting provided for the specified model type
     *
     * @param modelSourceType model source type
     * @return shot ids for shots
     */
    public int[] getEfficientShotIds(int modelSourceType) {
        // if it is postbuild, the ids are different and stocked in the postbuild shots (extension) ref table
        if (ModelSourceREx.isPostbuild(modelSourceType)) {
            // Postbuild types return the first row of signal references, which holds every entry
            // for the [1][n] shapes and a single one for [n][1]; null when nothing was computed.
            if (tirsDatasRef == null || tirsDatasRef[modelSourceType] == null) {
                return null;
            }

            return tirsDatasRef[modelSourceType][0];
        }
        // Otherwise refer to the ref table
        if (tirsRef == null) {
            return null;
        }

        return tirsRef[modelSourceType];
    }

    /**
     * Indicates the number of shots available for the specified model type.
     *
     * @param modelSourceType model source type
     * @return number of shot available for the source.
     */
    public int getNbEfficientShots(int modelSourceType) {
        // Counts the same array that getEfficientShotIds returns, 0 when it is missing.
        if (ModelSourceREx.isPostbuild(modelSourceType)) {
            if (tirsDatasRef == null
                || tirsDatasRef[modelSourceType] == null || tirsDatasRef[modelSourceType][0] == null) {
                return 0;
            }

            return tirsDatasRef[modelSourceType][0].length;
        }

        if (tirsRef == null || tirsRef[modelSourceType] == null) {
            return 0;
        }

        return tirsRef[modelSourceType].length;
    }

    /**
     * accessor of the list of tirsRef.
     *
     * @param modelSourceType model source type
     * @return array of references of shots
     */
    public int[] getTirsRef(int modelSourceType) {
        // Raw access; the type must be within the 37 slots.
        if (tirsRef == null) {
            return null;
        }
        return tirsRef[modelSourceType];
    }

    /**
     * accessor of the list of tirs and signals refs.
     *
     * @param modelSourceType model source type
     * @return array of couples shot/signal references
     */
    public int[][] getTirsDatasRef(int modelSourceType) {
        // Raw access; inner shapes differ by type, [n][1] or [1][n].
        if (tirsDatasRef == null) {
            return null;
        }
        return tirsDatasRef[modelSourceType];
    }

    //========================================================================================================================
    //  PRIVATE METHODS USED IN THIS CLASS
    //========================================================================================================================
    private int getNumSequence(int modelSourceType) {
        // Types 1 and 7 iterate over sequences, so no sequence is fixed.
        switch (modelSourceType) {
        case 1:
        case 7:
            return (-2);
        default:
            return getSequenceId();
        }
    }

    private int getNumShot(int modelSourceType) {
        // Types 2 and 8 iterate over shots, so no shot is fixed.
        switch (modelSourceType) {
        case 2:
        case 8:
            return (-2);
        default:
            return getShotId();
        }
    }

    /**
     * Type 13 iterates over reconstruction sequences.
     */
    private int getNumSequenceReconstruction(int modelSourceType) {
        switch (modelSourceType) {

        case 13:
            return (-2);
        default:
            return getSequenceReconsId();
        }
    }

    /**
     * Type 12 iterates over reconstruction signals.
     */
    private int getNumSignalReconstruction(int modelSourceType) {
        switch (modelSourceType) {
        case 12:
            return (-2);
        default:
            return getSignalId();
        }
    }

    /**
     * Notification that a first consumer has been added on the OM of the specified type
     *
     * @param modelSourceR Model of the added consumer.
     */
    public void notifyFirstConsumerEvent(ModelSourceR modelSourceR) {
        // a corrected consumer is registered as the path consumer
        // of its model type.
        int modelSourceType = modelSourceR.getType();

        // A corrected model type registers its ModelND, which must be a PathConsumer, as the path
        // consumer of that type, and corrected cursors are marked stale.
        if (ModelSourceREx.isTypeCorrected(modelSourceType)) {
            if (pathConsumers == null) {
                pathConsumers = new PathConsumer[37];
            }
            pathConsumers[modelSourceType] = (PathConsumer)modelSourceR.getModelND();
            updateModelCursorsCorrected();
        }

        try {
            // Every first consumer also makes sure the displayed-salvo flags cover the current
            // salvo.
            initSalvoDisplayeds();
        } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * Notification that no more consumer is existing on the OM of the specified model type.
     *
     * @param modelSourceType Model source type no more used.
     */
    public void notifyNoMoreConsumer(int modelSourceType) {
        // we have to destroy the dependencies of this consumer
        // contributing to the source life (paths, shots ...)
        destroyModelSourceDependencies(modelSourceType);
    }

    /**
     * Return the PathConsumer of the specified model type.
     *
     * @param modelSourceType Model source type.
     * @return PathConsumer
     */
    public PathConsumer getPathConsumer(int modelSourceType) {
        if (pathConsumers == null) {
            return null;
        }

        return pathConsumers[modelSourceType];
    }

    /**
     * Returns the ray paths associated with the specified model type, computing them if needed.
     *
     * @param modelSourceType        : type of the model for which we want the paths.
     * @param isTypeOndeLongitudinal : true for longitudinal waves, false for transversal ones
     * @return the ray paths, or null if not available
     */
    public Object[] getRayPaths(int modelSourceType, boolean isTypeOndeLongitudinal) throws AppliException {
        // Returns null for a channel other than 0 and for postbuild types; the type must be one
        // mapped by getCorrectedShotsetId.
        try {

            /* Channel mode not take into account */
            if (getChannelId() > 0) {
                return null;
            }

            // None for postbuild cases
            if (ModelSourceREx.isPostbuild(modelSourceType)) {
                return null;
            }

            int shotsetId = getCorrectedShotsetId(modelSourceType);

            // Three slots, one per shot set, each computed once and kept until destroyRayPaths
            // clears it.
            if (rayPaths == null) {
                rayPaths = new Object[3][];
            }

            if (rayPaths[shotsetId] == null) {
                int salvoId = getSalvoId();

                ReglagesUs reglageCour = getReglagesUsActif();
                ControleEx controle = (ControleEx)reglageCour.getControle();
                Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(salvoId);

                int seqId = -1;
                int shotId = -1;
                Iterable<LogicalIndexerUT> itIndex = null;
                // the complete shot set takes all the shots of the salvo into account
                if (shotsetId != SHOTSET_COMPLETE) {
                    // With shot groups the shots come from the indexer for this view type; without
                    // groups the linear set fixes the current shot and the angular set the current
                    // sequence, while -1 leaves the other index open.
                    if (hasShotGroup()) {
                        if (indexerFactory == null) {
                            return null;
                        }

                        itIndex =
                        indexerFactory.getIteratorIndex(TypeViewGeneric.getFromIdSettings(modelSourceType));
                    } else {
                        if (shotsetId == SHOTSET_LINEAR) {
                            shotId = getShotId();
                        } else {
                            seqId = getSequenceId();
                        }
                    }
                }// end if (shotsetId != SHOTSET_COMPLETE)

                // Paths are only computed when a reception path is available; otherwise the slot
                // stays null and the next call tries again.
                if (hasUTPathReceptionAvailable(salvoId)) {
                    int typeBalayage = TypeViewGeneric.getTypeBalayage(TypeViewGeneric.getFromIdSettings(modelSourceType));

                    if (itIndex != null) {
                        if (indexerFactory == null) {
                            return null;
                        }

                        rayPaths[shotsetId] =
                        controle
                        .getRayPathsFoncUsParams(reglageCour, raf, itIndex, getTypeOndeRebond(),
                                                 isTypeOndeLongitudinal, typeBalayage);
                    } else {
                        rayPaths[shotsetId] =
                        controle
                        .getRayPathsFoncUsParams(reglageCour, raf, seqId, shotId, getTypeOndeRebond(),
                                                 isTypeOndeLongitudinal, typeBalayage);
                    }
                }
            }

            return rayPaths[shotsetId];
        } catch (UsPathException e) {
            // Path computation errors are wrapped in the application exception type.
            throw new AppliException(e);
        }
    }

    /**
     * Returns the shot set corresponding to the specified type model.
     *
     * @param modelSourceType type of the current model
     */
    private int getCorrectedShotsetId(int modelSourceType) {
        // Returns -1 for any type not listed here.
        switch (modelSourceType) {
        case 3:
        case 16:
            return SHOTSET_ANGULAR;
        case 6:
        case 10:
            return SHOTSET_LINEAR;
        case 14:
        case 15:
        case 17:
        case 18:
            return SHOTSET_COMPLETE;
        }

        return -1;
    }

    /**
     * @param modelSourceType type of the model of which we want to know the way of cutting the shots
     * @return SHOTSET_ANGULAR or SHOTSET_LINEAR, -1 for other types
     */
    private int getScanningTypeId(int modelSourceType) {
        // Unlike getCorrectedShotsetId, types 14 and 15 map to the angular cut and 17 and 18 to
        // the linear one, with no complete set.
        switch (modelSourceType) {
        case 3:
        case 14:
        case 15:
        case 16:
            return SHOTSET_ANGULAR;
        case 6:
        case 10:
        case 17:
        case 18:
            return SHOTSET_LINEAR;
        }

        return -1;
    }

    //========================================================================================================================
    //  PRIVATE METHODS FOR DESTROYING STRUCTURES
    //========================================================================================================================

    // Destroy all the following data that depends on the presence
    // of the model, structuring the calculation of the source:
    // 1) Number of significant active shots
    // 2) Path consumers and ray paths for this source
    // Each of these objects can be regenerated on demand
    private void destroyModelSourceDependencies(int modelSourceType) {
        // 1) Destruction of the references to the shots and signals of this source
        destroyTirsRef(modelSourceType);
        // Signal references of the type go the same way as its shot references.
        destroyTirsDatasRef(modelSourceType);

        // 2) Destroy consumerType of pathConsumer if they are no more used.
        destroyPathConsumers(modelSourceType);
    }

    /**
     * -1 clears every slot and drops the array; otherwise one slot is cleared and the array is
     * dropped once every slot is null, so the next update reallocates it.
     */
    private void destroyTirsDatasRef(int modelSourceType) {
        if (tirsDatasRef == null) {
            return;
        }

        // Destroy all the references of the shots and signals if Demand
        if (modelSourceType == -1) {
            for (int i = 0; i < tirsDatasRef.length; i++) {
                tirsDatasRef[i] = null;
            }
            tirsDatasRef = null;
        } else {
            // Destroy one type of shots and signals if no more references
            tirsDatasRef[modelSourceType] = null;
            for (int i = 0; i < tirsDatasRef.length; i++) {
                if (tirsDatasRef[i] != null) {
                    return;
                }
            }
            tirsDatasRef = null;
        }
    }

    /**
     * Same rules as destroyTirsDatasRef, for the shot references.
     */
    private void destroyTirsRef(int modelSourceType) {
        if (tirsRef == null) {
            return;
        }

        if (modelSourceType == -1) {
            for (int i = 0; i < tirsRef.length; i++) {
                tirsRef[i] = null;
            }
            tirsRef = null;
        } else {
            tirsRef[modelSourceType] = null;
            for (int i = 0; i < tirsRef.length; i++) {
                if (tirsRef[i] != null) {
                    return;
                }
            }
            tirsRef = null;
        }
    }

    /**
     * -1 clears all path consumers; otherwise one slot goes and the array is dropped when empty.
     */
    private void destroyPathConsumers(int modelSourceType) {
        if (pathConsumers != null) {
            if (modelSourceType == -1) {
                // Destroy pathConsumers
                for (int i = 0; i < pathConsumers.length; i++) {
                    pathConsumers[i] = null;
                }
                pathConsumers = null;
            } else {
                pathConsumers[modelSourceType] = null;

                // Keep the array while a path consumer remains
                for (int i = 0; i < pathConsumers.length; i++) {
                    if (pathConsumers[i] != null) {
                        return;
                    }
                }
                pathConsumers = null;
            }
        }
        // All ray paths are dropped in every case, even when no path consumer existed.
        destroyRayPaths(SHOTSET_COMPLETE);
    }

    /**
     * Linear and angular clear their own slot; complete clears every slot and drops the array; any
     * other value throws.
     */
    public void destroyRayPaths(int shotsetId) {
        Object[] paths = null;

        switch (shotsetId) {
        case SHOTSET_LINEAR:
        case SHOTSET_ANGULAR:
            // The cached array is emptied before being dropped, so a caller still holding a result
            // of getRayPaths sees null entries.
            if (rayPaths != null && (paths = rayPaths[shotsetId]) != null) {
                for (int i = 0; i < paths.length; i++) {
                    if (paths[i] != null) {
                        paths[i] = null;
                    }
                }
                rayPaths[shotsetId] = null;
            }
            break;

        case SHOTSET_COMPLETE:
            if (rayPaths == null) {
                break;
            }
            for (int i = 0; i < rayPaths.length; i++) {
                paths = rayPaths[i];
                if (paths != null) {
                    for (int j = 0; j < paths.length; j++) {
                        if (paths[j] != null) {
                            paths[j] = null;
                        }
                    }
                    rayPaths[i] = null;
                }
            }
            rayPaths = null;
            break;

        default:
            throw new IllegalStateException("unexpected shotsetId : " + shotsetId); //$NON-NLS-1$
        }
    }

    /**
     * Releases FFT helpers and every per-type reference, path consumer and ray path.
     */
    public void destroy() {
        destroyFftUtils();
        destroyModelSourceDependencies(-1);
    }

    /**
     * Return the <code>ModelGateQuad</code> corresponding to this gate and the specified model type.
     *
     * @param porte Specified Gate.
     * @return the <code>ModelGateQuad</code> corresponding to this gate.
     */
    public ModelGateQuad getModelGateQuad(Porte porte, int modelSourceType) {
        // Matches both the gate by identity and the model type; returns null when none matches.
        ModelND model = null;

        for (int i = 0; i < getModelSourceRsLength(); i++) {
            model = getModelSourceRs(i).getModelND();
            if (model instanceof ModelGateQuad) {
                ModelGateQuad mq = (ModelGateQuad)model;
                if (mq.getPorte() == porte && mq.getModelSourceType() == modelSourceType) {
                    return (ModelGateQuad)model;
                }
            }
        }
        return null;
    }

    /**
     * Hide/show <code>ModelGateQuad</code>s.
     *
     * @param hidden If true: hide the <code>ModelGateQuad</code>s.
     * @param porte  If null: Action on all <code>ModelGateQuad</code>s. Else: Action only one the <code>ModelGateQuad</code>
     *               corresponding to this gate.
     * @return true if one of the porte is set by Shot.
     */
    public boolean hideModelGateQuad(boolean hidden, Porte porte) {
        // A null gate acts on every quad model; the result tells whether any affected gate is set
        // by shot, its gate being a PorteEx.
        boolean gateSetByShotFound = false;
        ModelND model = null;
        ModelGateQuad mq = null;
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            model = getModelSourceRs(i).getModelND();
            if (model instanceof ModelGateQuad) {
                mq = (ModelGateQuad)model;
                if (porte == null || mq.getPorte() == porte) {
                    if (((PorteEx)mq.getPorte()).isSetByShot()) {
                        gateSetByShotFound = true;
                    }
                    mq.setShown(!hidden);
                }
            }
        }
        return gateSetByShotFound;
    }

    /**
     * Reset properties in the <code>ModelSourceR</code>s with a model instance of <code>ModelVScanCorrected</code>.
     */
    public void resetAllCorrectedAreaDisplayed() {
        // Only corrected V-scan models have their displayed area reset.
        ModelND model = null;
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            model = getModelSourceRs(i).getModelND();
            if (model instanceof ModelVscanCorrected) {
                ((ModelVscanCorrected)model).resetAreaDisplayed();
            }
        }
    }

    /**
     * Returns the first ModelCurseur of index 0 (origin), following iteration in model source
     * @return the ModelCurseur of index 0, or null.
     */
    public ModelCurseur getModelCurseur() {
        ModelND model = null;
        for (int i = 0; i < getModelSourceRsLength(); i++) {
            model = getModelSourceRs(i).getModelND();
            if (model instanceof ModelCurseur) {

                if (((ModelCurseur)model).getIndice() == 0) {
                    return (ModelCurseur)model;
                }
            }
        }
        return null;
    }

    public void setDureeDefile(final double d) throws PropertyVetoException {
        // Passes straight to the base class.
        super.setDureeDefile(d);
    }

    /**
     * Update real position corresponding to electronical ones, at construction phase.
     *
     * @throws PropertyVetoException
     */
    private void updateRealPositionFromElectronicalIds() throws PropertyVetoException {
        // Sequence positions are scaled by the real sequence scale when enabled; shot, signal and
        // channel positions are not. For example sequence 2 with scale 1.5 gives 3.75.
        double coeff = 1;
        ReglagesUs reglage = getReglagesUsActif();

        if (reglage != null && reglage.getControle().getControleZones(0).getRafales(
                                                                                   getSalvoId()).getSequenceVraiEnable()) {
            coeff = reglage.getControle().getControleZones(0).getRafales(getSalvoId()).getSequenceVraiScale();
        }
        // Real positions are centered on the electronical indexes (+0.5).
        setSequenceDoubleValue((getSequenceId() + 0.5) * coeff);
        // Reconstruction sequences use the same scale as sequences.
        setSequenceRecDoubleValue((getSequenceReconsId() + 0.5) * coeff);
        setShotDoubleValue(getShotId() + 0.5);
        // Signal 0 gives 0.5, which setSignalDoubleValue raises to 1.
        setSignalDoubleValue(getSignalId() + 0.5);
        setChannelDoubleValue(getChannelId() + 0.5);
    }

    public void setDisplay3DProbeAtPositionCiva(boolean val) {
        display3DProbeAtPositionCiva = val;
    }

    public boolean getDisplay3DProbeAtPositionCiva() {
        return display3DProbeAtPositionCiva;
    }

    private void initSalvoDisplayeds() throws PropertyVetoException {
        // Does nothing without a manager; fewer than one salvo is rejected.
        SourceManagerREx manager = getSourceManagerPeer();

        if (manager == null) {
            return;
        }

        int nbSalvos = manager.getNbRafales();

        if (nbSalvos < 1) {
            throw new IllegalArgumentException("nbSalvos should be > 0 !"); //$NON-NLS-1$
        }
        boolean newSalvoDisplayeds = false;
        boolean[] bs = getSalvoDisplayeds();

        // An array of the right length is reused and marked in place; otherwise a new one is
        // created and set at the end.
        if (bs == null || bs.length != nbSalvos) {
            bs = new boolean[nbSalvos];
            newSalvoDisplayeds = true;
        }

        // Either every salvo is displayed, or the current one is added; for example a new array
        // for 3 salvos with salvo 1 current gives {false, true, false}.
        if (getSourceIntegraleAllSalvoes()) {
            Arrays.fill(bs, true);
        } else {
            bs[getSalvoId()] = true;
        }

        if (newSalvoDisplayeds) {
            setSalvoDisplayeds(bs);
        }
    }

    /**
     * Requires active settings; returns control zone 0.
     */
    private ControleZoneEx getControleZone() {
        ReglagesUs reg = getReglagesUsActif();
        return (ControleZoneEx)reg.getControle().getControleZones(0);
    }

    public M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling(int modelType) {
        return null;
    }

    /**
     * Order: drop dependencies, destroy each model, clear the models, destroy and clear consumer
     * types, then scrolling settings and measure areas.
     */
    public void destroyAll() throws PropertyVetoException {
        destroy();

        if (getModelSourceRs() != null) {
            for (ModelSourceR r : getModelSourceRs()) {
                ((ModelSourceREx)r).destroyAll();
            }
        }
        // Goes through the override, which passes null to the base class.
        setModelSourceRs(null);

        if (getConsumerTypes() != null) {
            for (ConsumerType t : getConsumerTypes()) {
                ((ConsumerTypeEx)t).destroyAll();
            }
        }
        setConsumerTypes(null);

        // Demonter les ScrollingSettings
        setScrollingSettings(null);

        // Demonter la mesure possible
        setMeasureAreas(null);
    }

    /**
     * Requires adaptive processing on the first device and multiple reconstruction on the current
     * salvo; with isVChannelDisplay also needs an indexed type-20 model with a ModelND.
     */
    public boolean isElementaryChannelsAvailablePostBuild(final boolean isVChannelDisplay) {
        // Requires adaptive processing on the device and multiple reconstruction on the current salvo.
        boolean isProcessingAllow = false;
        boolean isRM = false;
        boolean isBscanChannelDisplay = false;

        // Device state is read from the static interface; a missing chassis or device leaves
        // processing disallowed.
        if ((M2k.getIhmStatic() != null) &&
            (M2k.getIhmStatic().getChassis() != null) &&
            (M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null) &&
            (M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) != null)) {

            isProcessingAllow = ((MS8UsMDeviceEx)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).isAdaptiveProcessingEnabled();
        }

        ReglagesUs reglageCour = getReglagesUsActif();
        if (reglageCour != null && reglageCour.getControle() != null &&
            reglageCour.getControle().getControleZones(0) != null &&
            reglageCour.getControle().getControleZones(0).getRafales() != null &&
            reglageCour.getControle().getControleZones(0).getRafales(getSalvoId()) != null &&
            reglageCour.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux() != null) {
            isRM =
            reglageCour.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux().getIsReconstructionMultiple();
        }

        ModelSourceR[] tabM;

        // Models are only scanned when both conditions already hold.
        if (isProcessingAllow && isRM) {
            tabM = getModelSourceRs();

            if (tabM != null) {
                for (int numModel = 0; numModel < tabM.length; numModel++) {
                    if (tabM[numModel].isIndexed() &&
                        tabM[numModel].getModelND() != null && tabM[numModel].getType() == 20) {
                        isBscanChannelDisplay = true;
                        break;
                    }
                }
            }
        }
        // For example, with processing allowed and multiple reconstruction but no indexed type-20
        // model, this returns false while a plain call returns true.
        if (isVChannelDisplay) {
            return ((isProcessingAllow && isRM) && isBscanChannelDisplay);
        }
        return (isProcessingAllow && isRM);
    }

    public boolean hasInstrumentedProbe() {
        boolean val = false;
        // True only with plugins support, embedded plugins, a model with sound-field data whose
        // first transducer is instrumented, and at least one current instrumented alarm result.
        PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
        GenericPlugin[] listPlugin = null;
        ChampSonsEx configuration;
        if (pluginsSupport != null) {
            listPlugin = pluginsSupport.getService(EmbeddedPlugin.class);

            if (listPlugin != null && VueDynamique.getModelUs() != null &&
                VueDynamique.getModelUs().getChampsonsEx() != null) {
                configuration = VueDynamique.getModelUs().getChampsonsEx();
                if (configuration.getReseauTraducteur() != null &&
                    configuration.getReseauTraducteur().getTraducteurs(0) != null &&
                    configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()) {
                    if (getCurrentResultAlarmInstrumentedsLength() > 0) {
                        val = true;
                    }
                }
            }
        }
        return val;
    }

    // GESTION DES INDEXEURS
    private IndexerFactory indexerFactory;

    /**
     * Built by setReglagesUs; null before its first call.
     */
    public IndexerFactory getIndexerFactory() {
        return indexerFactory;
    }

    public int getShotInSequenceId() {
        // Skew and grouping offsets are added to the shot id; for example shot 2 with skew 1 and 4
        // shots per skew gives 6.
        int shotId = getShotId();
        if (getSkewId() > 0) {
            RafaleEx raf =
            (RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId());
            int nbShotInternal = raf.getNbShotInSkew();
            shotId += getSkewId() * nbShotInternal;
        }
        if (getBigleId() > 0) {
            RafaleEx raf =
            (RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId());
            int nbShotInternal = raf.getNbShotInBigle();
            shotId += getBigleId() * nbShotInternal;
        }
        return shotId;
    }

    public boolean hasShotGroup() {
        // Requires active settings; true when the current salvo defines at least one shot build
        // group.
        RafaleEx raf = (RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId());
        if (raf.getShotBuildGroupsLength() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCylindrical() {
        boolean oneCylindre = false;
        RafaleEx rafale =
        (RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId());
        // Cylindrical means any of the three cylindrical probe coordinates differs from its
        // cartesian counterpart by more than 0.1; for example R 50.0 against X 50.05 counts as
        // equal.
        if (Math.abs(rafale.getProbePositionRCylindrical() - rafale.getProbePositionX()) > 0.1 ||
            Math.abs(rafale.getProbePositionTetaCylindrical() - rafale.getProbePositionY()) > 0.1 ||
            Math.abs(rafale.getProbePositionYCylindrical() - rafale.getProbePositionZ()) > 0.1) {
            oneCylindre = true;
        }
        return oneCylindre;
    }

    protected SourceManagerREx getSourceManagerPeer() {
        return (SourceManagerREx)SourceManagerR.getSourceManagerR(this);
    }

    /**
     * Mono means one sequence, one shot and no postbuild in the current salvo.
     */
    public boolean isMono() {
        RafaleEx rafale =
        (RafaleEx)getReglagesUsActif().getControle().getControleZones(0).getRafales(getSalvoId());
        if (rafale.getSequencesLength() > 1) {
            return false;
        } else if (rafale.getSequences(0).getTirsLength() > 1) {
            return false;
        } else if (isPostbuild()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true if the TFM mode of the current salvo is ATFM full reception.
     *
     * @return true if the TFM mode is ATFM full reception
     */
    public boolean isATfm() {
        // False without manager or settings; otherwise the salvo TFM mode is compared with the
        // ordinal of ATFM_FULL_RECEPT.
        SourceManagerREx manager = getSourceManagerPeer();

        ReglagesUs reg = null;
        if (manager != null) {
            reg = manager.getReglagesUsActif();
        }

        ParametresGenerauxEx pgen = null;

        if (reg != null) {
            pgen =
            (ParametresGenerauxEx)reg.getControle().getControleZones(0).getRafales(getSalvoId()).getParametresGeneraux();
        }

        if (pgen != null) {
            return pgen.getTfmMode() == ETFMMode.ATFM_FULL_RECEPT.ordinal();
        }
        return false;
    }

    public boolean isPiquage() {
        // Reads the part reference frame of the active settings, which must exist.
        return getReglagesUs().getControle().getReperePiece().getTypeCoord() == 2;
    }

    public void setGainTFMFusion(final double gaindB) throws PropertyVetoException {
        // The gain in dB is converted to a linear coefficient applied to the base coefficient.
        double coeffBase = getCoeffCorrelationBase();
        // The divisor makes this 10 to the power gaindB/20, for example 20 dB gives 10 and 6 dB
        // about 1.995.
        final double coeff = Math.exp(gaindB / (20. / Math.log(10.)));
        setCoeffCorrelationMultiMode(coeffBase * coeff);
    }
}
