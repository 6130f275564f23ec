/*
 * Acquisition-side data source that holds the current salvo, sequence, shot, reception sequence,
 * signal, channel and gate indices. It checks them against the control settings it reaches through
 * its SourceManagerEx peer, and from those settings it builds the array of TableModelSourceEx
 * consumers that views display. update stores the grid geometry, repairs invalid indices through
 * controlDataAndUpdateIfNecessary, then rebuilds consumers, measure areas, attenuation,
 * amplification and data-loss state in that order. The index setters call controlerValiditeDonnees
 * before the base setter, and the updateEncours and checkUpdateSource flags steer that validation
 * and the event handling. init must run before any FFT cursor work, because it creates the FftUtil
 * those methods dereference.
 */
package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.DimensionConverters;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.application.EditorFactory;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.callarex.application.GroupedObject;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.sourceIndexer.IndexerFactory;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.tools.FftUtil;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.Vector;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.application.M2k;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanager.TableModelSource;
import java.util.ArrayList;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.HRConverter;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.PublicNames;
import fr.callarex.configurationdecontrole.Trajectoire;
import java.text.NumberFormat;
import java.util.HashMap;
import javax.swing.SwingUtilities;
import ucar.units.ConversionException;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReconstructionEx;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kvisuviewer.ViewersMenuBuilder;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.ISourceIndexer;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.ralbetor.javax.units.converter.UnitsConverterFactory;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.units.LinearMultiConverter;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanager.MeasureAreaAcqui;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.callarex.sourcemanager.PorteReplay;
import java.awt.event.ActionListener;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.reference.SpecimenReference;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.multi2000.analyseeditor.AnalyseEditor;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import java.net.URL;
import javax.swing.Action;
import javax.swing.ImageIcon;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.m2m.lib.electronicindexerut.TypeRayPathUT;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.sourceIndexer.SourceIndexer;

public class SourceEx extends Source implements M2kUSSource, ConvertersProvider, EditorFactory, IDisposable {
  /**
   * Set only by dispose. When it is already true, checkDisposed logs an error through
   * debugDisposed, and isDisposed reports it. Because the field is transient, Java's default
   * serialization leaves it out.
   */
  transient boolean disposed = false;
  
  /**
   * Caps the number of per-echo position labels. It sizes labelEvals, matches the eleven cases
   * handled in updateLabels, and equals the literal 11 that bounds the echo loop in evalLabels.
   * Changing it alone would put those three places out of step.
   */
  public static final int MAX_ECHOES = 11;
  /**
   * Suffix that CursorFft.getGroupName appends to the source name, so both FFT cursors of a source
   * named Source_1 report the group Source_1_A_FftCursors. The field is public, static and not
   * final, so changing it renames the group for every cursor asked afterwards.
   */
  public static String fftCursorsEndLayerName = "_A_FftCursors";
    // ----------------------------------------------------------------------
    // Variables membres
    // ----------------------------------------------------------------------

    // Labels et messages
  private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);
	// Flag indiquant que l'acquisition est en cours
  private boolean isRunning = false;

  /**
   * Amplitude palette given to most amplitude consumers built in updateAllTableModelsSource. It is
   * created on demand by setPaletteGradientAcquiAmplitude while it is still null.
   */
  private GradientPalette gradientPaletteAmpSource = null;
  /**
   * Distance palette. Its range is reset from the gate span in points each time
   * updateAllTableModelsSource runs with at least one gate.
   */
  private GradientPalette gradientPaletteDistSource = null;
  /**
   * Depth palette used by the TFM depth C-scans. updateDepthConverterAndPaletteTFM resets its
   * range to 0 through the zone height in points.
   */
  private GradientPalette gradientPaletteProfSource = null;
  
  /**
   * Consumer type per table model source id, written by notifyConsumerChanged and read by
   * getConsumersType. Neither method checks the index, so ids must stay within 0 to 106, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  private final int [] consumersType = new int [107];
  
  /**
   * Cached amplitude unit built on first use by getAmplitudeCourNewsUnit. It stays null while the
   * U_mem unit is unknown, and the build is retried on the next call.
   */
  private DUnit amplitudeCourNewsUnit = null;
  /**
   * Number of registered FFT consumers, kept at zero or more by addFftConsumer and
   * removeFftConsumer. The two FFT cursors exist while it is positive, together with the
   * fftCursorsModelsCreated flag.
   */
  private int nbFftConsumers;
  // init flag
  private boolean fftCursorsModelsCreated;
  // pour les spectres locaux possibilité de définir une plage de travail
  private double lowerFftCursor;
  /**
   * Together with lowerFftCursor, the last FFT cursor positions saved by
   * destroyFftCursorsModelSources and reused by positionFftCursors. Both at 0, the initial state,
   * means no saved range, so the cursors go to the gate edges.
   */
  private double upperFftCursor;
  
  /**
   * Whether the current gate of the current salvo saves the summed A-scan.
   * updateAllTableModelsSource recomputes it and forces it false for TFM salvos.
   */
  private boolean sumChannelAvailable;
  /**
   * Whether the current gate saves elementary channels, recomputed by updateAllTableModelsSource.
   * When it is true and the sum is absent, that method switches the channel to 1.
   */
  private boolean elementaryChannelsAvailable;
  
  /**
   * Set by updateAllTableModelsSource when it builds two-dimensional consumers, that is with more
   * than one row and amplitude, distance or TFM data. It selects the increment axis in
   * updateAxeViewAndCAOFromPosition and updateAxeView, zeroes the 3D Y position in
   * updatePosition3D, and changes how getYCourWithOffset treats the offset.
   */
  private boolean hasTrajSecondaire;
  // indique la dispo de données en cscan mécanique multi rafales
  private boolean cscanMecaCcatMultiRafalesAvailable;
  
  /**
   * True only when the current gate saves amplitude and distance data. It is reset to false at the
   * start of each consumer rebuild.
   */
  private boolean adAvailable;
	// flag indiquant si des vues mecaniques sont configuees dans la configuration de controle
	// en cours
  private boolean mecaViewsAvailable;
  
  /**
   * Copy of the current gate's save flag for amplitude and distance data, read from the manager in
   * updateAllTableModelsSource and cleared for TFM salvos. Most of the consumer counting in that
   * method depends on it.
   */
  private boolean saveAD;
	// Nombres de Line et de colonne de la zone courante
  private int nbLigne;
  /**
   * Grid geometry given to update: the row and column counts here, then the first-cell offsets and
   * the steps. initPosition treats a count equal to Integer.MAX_VALUE as an unbounded axis and
   * sets the index on that axis to 0.
   */
  private int nbColonne;
  /**
   * An index converts to a position as offset plus step times index. In initPosition,
   * offsetColonne 5, pasColonne 0.5 and column 50 give 30.
   */
  private double offsetLigne;
  private double offsetColonne;
  private double pasLigne;
  private double pasColonne;
  /**
   * Cached result of evalFlagPrimaryTrajInfinite, refreshed at each consumer rebuild and returned
   * by isPrimaryTrajInfinite.
   */
  private boolean flagPrimaryTrajInfinite = false;
	/**
	 * Flag permettant de distinguer les updates du measure area de l'agent medium originaires du
	 * viewer.
	 */
  private boolean updateEncours = false;
  /**
   * True only while controlDataAndUpdateIfNecessary runs. It makes controlerValiditeDonnees check
   * the indices even while the static SourceManagerEx.updateEncours flag would have it skip them.
   */
  private boolean checkUpdateSource = false;
  
	// Convertisseurs d'unites par dimension. Initialisation lazy.
  private DimensionConverters[] dimensionsConverters;
	// Conversion temps point0 --> distances corrigees (soundpath)
  //////////////////////////
  //
  //
  //// GESTION SOURCE DIMENSIONS SPECIALES
  //
  //
  ////////////////////////////
  private LinearConverter correctedDistanceConverterSP;
	// Conversion temps point0 --> distances corrigees (truedepth)
  private LinearConverter correctedDistanceConverterTD;
  
  /**
   * Corrected cursor models, one per kind of corrected B-scan consumer. Each is created with its
   * consumer in updateAllTableModelsSource, added to the model sources, and handed to both
   * TableModelCurseur instances built there. A field stays null when its consumer was never built,
   * and destroy clears all ten.
   */
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTir = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeq = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvo = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvo = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoMulti = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoMulti = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoCumul = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoCumul = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = null;
  private ModelCurseurVscanRedresseAcqui modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = null;
  
  /**
   * Created when a concatenated C-scan consumer requests its probe model. It is passed to both
   * cursor table models and reinitialised by initPosition.
   */
  private ModelConcatProb modelConcatProb = null;
  /**
   * Reusable data reference, reinitialised by getValuesAtPosition for every echo it reads.
   */
  private final AcqAccessorImpl.DataRef vapDataRef = AcqAccessorImpl.createDataRef();
  /**
   * Buffer handed back to the accessor on each read in getValuesAtPosition. The accessor returns
   * the buffer to use, and that buffer is kept for the next call.
   */
  private ByteBuffer vapBuffer;
  /**
   * Pixel tables and bound arrays kept for consumers through the getters and setters below.
   * initPosition clears the two pixel tables so that they are rebuilt for the new position.
   */
  private short [][] myTabPixelSeq = null;
  private int [][] myTabPixelPos = null;
  private double [] myMinOld = null;
  private double [] myMaxOld = null;
  private double myMmParPixelX = 0;
  private double myMmParPixelY = 0;
//////////////////////////////////////////////////////////
//
//      sert a recuperer l'info de position CAO a chaque id de position de traj de la linesetdlg
//      on le construit par interpolation
//
//
  private double [][] probePos = null;
  /**
   * Exclusive with probePos. Setting either one to a non-null value clears the other, so at most
   * one of them holds data at a time.
   */
  private double [] lastProbePos;
  //////////////////////////////////////////
  private double myDeltaXmm = 0; //delta X utilisé pour passé en tableau 1D
  private double myDeltaYmm = 0; //delta Y utilisé pour passé en tableau 1D
  /**
   * Label texts filled by evalLabels, one per echo up to MAX_ECHOES, and pushed to the label
   * properties by updateLabels. A null entry leaves its label unchanged.
   */
  private final String[] labelEvals = new String[MAX_ECHOES];
  /**
   * One flag per salvo, rebuilt by evalSalvoCorrectionApplyables from isCorrectionApplyable. The
   * array is reallocated only when the salvo count changes.
   */
  private boolean[] correctionApplicables;
  /**
   * Manager peer, resolved lazily by getSMPeer and cleared by init and destroy.
   * updateAllTableModelsSource, getNbSalvoInSource, hasInstrumentedProbe,
   * updateDepthConverterAndPaletteTFM and the offset getters read the field directly, so getSMPeer
   * must have resolved it before they run.
   */
  protected transient SourceManagerEx smPeer;

	// Liste des zones de mesure
  private final Vector<ModelSource> measureAreas = new Vector<>();

	// Actions d'ajout et de suppression des zones de mesure
  private DAbstractAction[] measureActions = null;
  
  /**
   * Created once by init and never replaced. The FFT cursor methods and positionFftCursors
   * dereference it without a null check.
   */
  private FftUtil fftUtil;
  
  public FftUtil getFftUtil(){
    return this.fftUtil;
  }

  /**
   * Built lazily by getAnalyseActions and then reused.
   */
  private DAbstractAction []analyseActions = null;

  /**
   * Number given to the next measure area. addMeasure uses it and then increments it,
   * removeMeasures decrements it once per removed area, and it goes back to 1 when no area is
   * left.
   */
  private int numZoneMesure = 1;

	// Gestion d'une palette specifique pour la palette attenuee
  private GradientPalette gradientPaletteAtt = null; // Palette d amplitude

  /**
   * Linear converter between the depth palette scale and millimetres. It is null until
   * updateDepthConverter or updateDepthConverterTFM first runs, so getFormattedDephValue and
   * convertDepthToBin need one of those calls beforehand.
   */
  private LinearConverter depthConverter;
  /**
   * TOFD cross and arrow overlays, created by createModelTofd when the current salvo has TOFD
   * calibration and moved by updateModelTofd. Each is created at most once while the field stays
   * set.
   */
  private ModelCroix modelCroixTofd;
  private ModelArrow modelArrowTofd;

  /**
   * Created lazily by getIndexerFactory. setReglageCour drops it so that a new settings object
   * gets a fresh indexer.
   */
  private IndexerFactory indexerFactory;

  /**
   * The constructor does no setup beyond the flag, so init must still run before the FFT features
   * are used.
   */
  public SourceEx() {
    disposed = false;
  }

  /**
   * Looks up the manager that owns this source on first use and caches it. The cast assumes that
   * manager is a SourceManagerEx.
   */
  public SourceManagerEx getSMPeer() {
    if (smPeer == null) {
      smPeer = (SourceManagerEx) SourceManager.getSourceManager(this);
    }
    return smPeer;
  }

  /**
   * Moves from channel 0 to channel 1 when a B-scan channel consumer is added. A veto from
   * setNumVoie is rethrown unchecked as AppliRuntimeException.
   */
  public void notifyConsumerBscanChannelAdded() {

    if (getNumVoie() == 0) {
      try {
        setNumVoie(1);
      } catch (PropertyVetoException pve) {
        throw new AppliRuntimeException(pve);
      }
    }
  }

  /**
   * Stores the consumer type under its id; consumersType gives the accepted range of ids.
   */
  public void notifyConsumerChanged(int tableModelSourceId, int consumersType) {
    this.consumersType[tableModelSourceId]=consumersType;
  }

  /**
   * Wraps a fresh FFT cursor in a new ModelSource, ready to be added to this source's model
   * sources.
   */
  private ModelSource createCursorFftElement() throws PropertyVetoException {
    ModelSource ms = SourcemanagerFactory.createModelSource();
    ms.setModelND(createCursorFft());
    return ms;
  }

  /**
   * Creates a CursorFft and lets FftUtil add whatever dimensions it lacks before the cursor is
   * used.
   */
  private PointNDImplEx createCursorFft() throws PropertyVetoException {
    PointNDImplEx cursor = new CursorFft();

    FftUtil.createMissingDimensions(cursor);

    return cursor;
  }
  /**
   * Marker subclass. hasModelCursorFFT and destroyFftCursorsModelSources recognise FFT cursors by
   * this type, and getGroupName puts both cursors of a source in one group named from the source
   * name.
   */
  private class CursorFft extends PointNDImplEx implements GroupedObject {
    public String getGroupName() {
      return (getNameSrc() + fftCursorsEndLayerName);
    }
  }

  /**
   * Returns false when the requested indices pass validation. On a veto it switches to fallback
   * indices with listeners detached, then validates again, and returns true even when that second
   * check fails too. Example with 2 salvos and 2 gates: salvo 3 and gate 4 become salvo 0 and gate
   * 0, while shot, sequence, reception indices, bigle and skew are reset to 0.
   */
  public boolean controlDataAndUpdateIfNecessary(int numRaf, int numSeq, int numTir, int numSequenceRec, int numSignalRec, int numSignal, int numPorte, int numBigle, int numSkew) throws PropertyVetoException {
    boolean maj = false;
    try {
      // Forces controlerValiditeDonnees to run even during a global manager update; the outer
      // finally clears the flag again.
      checkUpdateSource = true;
      controlerValiditeDonnees(numRaf, numSeq, numTir, numSequenceRec, numSignalRec, numSignal, numPorte, numBigle, numSkew);
    } catch (PropertyVetoException e) {
      try {
        maj = true;
        // Tells doFirePropertyChange and setNumRafale that a fallback is in progress; the inner
        // finally clears the flag.
        updateEncours = true;
        // on desactive les listeners
        PropertyChangeListener[] listeners = propertyChangeListeners.getPropertyChangeListeners();
        if (listeners != null) {
          for (int i = 0; i < listeners.length; i++) {
            this.removePropertyChangeListener(listeners[i]);
          }
        }

        // lecture du nb de portes
        int nbPortes = getSMPeer().getNbPorte(numRaf);
        
        // controle du numéro de porte pour pas être hors focus
        if (nbPortes != 0 & numPorte >= nbPortes) {
          // A gate index past the last gate falls back to gate 0. With no gates, the requested
          // index is kept.
          numPorte = 0;
        }
        // Base setters are used here because the overrides in this class would validate each
        // change again and trigger consumer rebuilds.
        super.setNumPorte(numPorte);
        
        // mise à zéro de tout sauf les rafales
        super.setNumTir(0);
        super.setNumSequence(0);
        super.setNumSequenceRec(0);
        super.setNumSignalRec(0);
        super.setNumBigle(0);
        super.setNumSkew(0);
        
        //	retour à la rafale 0 si valeur de rafale hors bornes
        if (getSMPeer().getRafalesLength() <= numRaf) {
          // A salvo index beyond the salvo count falls back to salvo 0. The value is then read
          // back from the base in case its setter adjusted it.
          numRaf = 0;
        }
        super.setNumRafale(numRaf);
        numRaf = getNumRafale();
        //	recallage du numéro de canal (existe ou existe pas)
        int numSignalCour = 0;
        if (nbPortes != 0) {
          if (getSMPeer().getSaveAscanPorte(numRaf)[getNumPorte()] == false &&
              getSMPeer().getSaveVoiesElemPorte(numRaf)[getNumPorte()] == true) {
            numSignalCour = 1;
          }
        }
        super.setNumVoie(numSignalCour);

        // réactivation des listeners
        if (listeners != null) {
          // Listeners are reattached in the reverse order of the array obtained above.
          for (int i = listeners.length; --i>=0;) this.addPropertyChangeListener(listeners[i]);
        }

        // Second validation with the repaired indices. If it still vetoes, the catch below returns
        // true and the repaired indices stay in place.
        controlerValiditeDonnees(numRaf, getNumSequence(), getNumTir(),
            getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(),
            getNumBigle(), getNumSkew());

      } catch (Exception e1) {
        return maj;
      } finally {
        updateEncours = false;
      }
    } finally {
      checkUpdateSource = false;
    }
    return maj;
  }
  
  public void update(int nbLigne, int nbColonne, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne) throws PropertyVetoException {
  	// The geometry is stored first because the refresh chain below reads these fields through the
  	// measure areas, the consumers and the cursors.
  	this.nbLigne = nbLigne;
  	this.nbColonne = nbColonne;
  	
  	this.offsetLigne = offsetLigne;
  	this.offsetColonne = offsetColonne;
  	
  	this.pasLigne = pasLigne;
  	this.pasColonne = pasColonne;



  	try {
  		// The order of these calls matters. Indices are repaired before consumers are rebuilt from
  		// them, and the consumers must exist before measure areas, attenuation and amplification
  		// are reset on them. Data loss is updated last.
  		controlDataAndUpdateIfNecessary(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
  		updateAllTableModelsSource();
  		updateMeasureArea();
  		updateAttenuation();
  		updateAmplification(getTableModelSources());
  		updateDataLoss();
  	} catch (Exception ae) {
  		// Any failure is reported through AppliException.process and then rethrown as a
  		// PropertyVetoException whose cause is the original exception.
  		new AppliException(ae).process();
      PropertyVetoException pve=new PropertyVetoException(ae.getMessage(), null);
      pve.initCause(ae);
  		throw pve;
  	} 

  }


  /**
   * Position la source à sa position par défaut
   */
  public void initPosition() throws PropertyVetoException {
    // On an unbounded column axis (nbColonne equal to Integer.MAX_VALUE) the column is set to 0.
    // Otherwise a column that is 0, negative or past the end moves to the middle: column 0 with
    // 101 columns becomes 50.
    if (nbColonne != Integer.MAX_VALUE) {
      if (getNumCol() <= 0 || getNumCol() >= nbColonne) {
        setNumCol(nbColonne / 2);
      }
    } else {
      setNumCol(0);
    }
    if (nbLigne != Integer.MAX_VALUE) {
      // Rows follow the same rule, so a current row of 0 is also treated as out of range and moved
      // to the middle.
      if (getNumRow() <= 0 || getNumRow() >= nbLigne) {
        setNumRow(nbLigne / 2);
      }
    } else {
      setNumRow(0);
    }

    SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(this);
    double offsetX = offsetColonne;
    double scaleX = pasColonne;
    double offsetY = offsetLigne;
    double scaleY = pasLigne;
    // When both scrolling cursors exist, X is the midpoint of their positions, so cursors at 10
    // and 30 give 20. In that case the primary coder position is left unchanged.
    if ((getModelNDCurseurScrollingDebut() != null) && (getModelNDCurseurScrollingFin() != null)) {
      double deb = ( (ModelCurseurScrolling) getModelNDCurseurScrollingDebut()).getPos();
      double fin = ( (ModelCurseurScrolling) getModelNDCurseurScrollingFin()).getPos();
      setXCour((deb + fin) / 2.);
    } else {
      if (nbColonne != Integer.MAX_VALUE) {
        // X is the column offset plus the step times the column, and the primary coder value is
        // derived back from that carto position.
        setXCour(offsetX+scaleX*getNumCol());
        setPosCoderPrimary(sm.getCoderValueFromCartoIncrement(-1, getXCour()));
      } else {
        setXCour(offsetX+0);
      }
    }
    // A source covering all salvos uses the row formula when it has several rows. With a single
    // row, Y is set midway between the smallest and largest salvo increment offsets, plus
    // offsetLigne: offsets 0 and 20 with offsetLigne 5 give 15. When every salvo has the same
    // offset, Y is not changed.
    if(getSourceIntegraleAllSalvoes())
    {
      if(nbLigne>1)
        setYCour(offsetY+scaleY*getNumRow());
      else
      {
        double min = sm.getOffsetCartoIncrement(0);
        double max = min;
        for(int i = 1;i<sm.getRafalesLength();i++)
        {
          if(sm.getOffsetCartoIncrement(i)<min)
            min= sm.getOffsetCartoIncrement(i);
          if(sm.getOffsetCartoIncrement(i)>max)
            max= sm.getOffsetCartoIncrement(i);
        }
        if(min!=max)
        {
          setYCour((((min+max)/2.))+offsetLigne);
        }
      }
    }
    else
    {

      if (nbLigne > 1) {
        // TFM salvos get the same row-based Y as the other branch, but their secondary coder
        // position is not updated.
        if (getSMPeer().isTfm(getNumRafale()))
        {
          getSMPeer().getRafales(getNumRafale()).getTFMParam();



          setYCour(offsetY+  (scaleY * getNumRow() + 0.));
        }
        else
        {
          setYCour(offsetY + scaleY * getNumRow());

        setPosCoderSecondary(sm.getCoderValueFromCartoIncrement(-1, offsetY + scaleY * getNumRow()));
        }
      } else {
        // With a single row, Y is the row offset and the secondary coder position is reset to 0.
        setYCour(offsetY);
        setPosCoderSecondary(0.);
      }
    }
    // The cached pixel and probe tables belong to the previous position, so they are dropped here
    // and rebuilt by whichever code reads them next.
    setMyTabPixelPos(null);
    setMyTabPixelSeq(null);
    setProbePos(null);
    setLastProbePos(null);
    if (modelConcatProb != null) {
      modelConcatProb.init();
    }
    // The virtual and corrected 3D positions restart from the new current position, with the
    // corrected Z back at 0.
    setXCourVirtual(getXCour());
    setYCourVirtual(getYCour());
    setXCorrected3D(getXCour());
    setYCorrected3D(getYCour());
    setZCorrected3D(0.);
    // Labels and the TOFD overlays follow the new position before the FFT cursors are moved.
    updateLabels();
    updateModelTofd();
    
  	try {
  		// FFT cursor failures are reported without aborting the positioning. positionFftCursors
  		// dereferences fftUtil, so init must have run before this point.
  		positionFftCursors();
  	} catch (AppliException ae) {
  		ae.process();
  	}
  }

   public void init() {
		// Dropping the cached peer makes the next getSMPeer look it up again; fftUtil is created
		// only on the first call.
		smPeer = null;
		if (fftUtil == null) {
			fftUtil = new FftUtil(this);
		}
   }
  
  /**
   * Span in points between the earliest gate start and the latest gate end, as seen by the last
   * consumer rebuild.
   */
  transient int oldLongNumPt = -1;

    

  /**
   * Gate index seen by the last consumer rebuild, updated together with oldLongNumPt.
   */
  transient int oldNumPorte = -1;

  /**
   * A appeler lors d'un changement pouvant influencer la construction des table
   * model source.
   *
   */
  public void updateAllTableModelsSource() throws AppliException {
    // evite de creer des saloperies si la source n'est pas encore attachee
    if (getTreeNode().getParent() == null) {
      return;
    }
    // Rebuilds the consumer array in two passes. The first counts how many TableModelSourceEx
    // slots the current salvo, gate, save flags and grid call for; the second fills those slots in
    // the same order, reusing valid existing consumers when the layout is unchanged. The static
    // updateTableModel flag is cleared for the whole rebuild and restored in the finally block,
    // even after an exception.
    boolean oldUpdate = TableModelSourceEx.updateTableModel;
    TableModelSourceEx.updateTableModel = false;
    try {
      M2kIhmEx m = M2k.getIhmStatic();
      // Without the main IHM, or without any gate in the current salvo, nothing is built and the
      // existing consumers are kept.
      if (m == null) {
        return;
      }
      if (smPeer.getNbPorte(getNumRafale()) <= 0) {
        return;
      }
      // The availability flags are reset before being recomputed, so an early return further down
      // leaves them all false except saveAD.
      saveAD = true;

      adAvailable = false;
      hasTrajSecondaire = false;
      mecaViewsAvailable = false;
      sumChannelAvailable = false;
      elementaryChannelsAvailable = false;
      cscanMecaCcatMultiRafalesAvailable = false;

      boolean doCreateModelConcatProb = false;
      TableModelCurseurBitmapAdvanced cursorWrapperProbe = null;
      boolean doCreateModelTofd = false;
      // remise a jour de l'etat des visus
      int nbSalvos = getSMPeer().getRafalesLength();
      // Resizes the per-salvo display flags to the salvo count. It throws IllegalArgumentException
      // when there is no salvo, and the catch at the end wraps that into an AppliException.
      initSalvoDisplayeds(nbSalvos);

      // Dropping the converters makes the next getUnitsConverters call rebuild them for the
      // current salvo.
      dimensionsConverters = null;
      flagPrimaryTrajInfinite = evalFlagPrimaryTrajInfinite();

      // Each palette is created only when missing, so changes made to an existing palette survive
      // a rebuild.
      if (getGradientPaletteAmp() == null) {
        setPaletteGradientAcquiAmplitude();
      }
      if (getGradientPaletteAtt() == null) {
        setPaletteGradientAcquiAttenuee();
      }
      if (getGradientPaletteDist() == null) {
        setPaletteGradientAcquiDistance();
      }
      if (getGradientPaletteProf() == null) {
        setPaletteGradientAcquiProfondeur();
      }

      // When raw A-scan acquisition data is present, only the palettes are prepared and no
      // consumer is built or changed.
      if (m.getRawDataAscanAcquisitionArray() != null) {
        return;
      }
      GradientPalette gradientPaletteAmp = getGradientPaletteAmp();
      GradientPalette gradientPaletteDist = getGradientPaletteDist();
      GradientPalette gradientPaletteProf = getGradientPaletteProf();
      // rustine pour M2k 1.0.1 et avant
      if (m.getM2kData() != null && M2k.compareVersions(m.getM2kData().getVersionStr(), "1.0.1") <= 0) {
        // For data whose version compares at or below the one given above, the special colour
        // entries of the amplitude and distance palettes are removed before the palettes are fully
        // reinitialised.
        GradientPaletteEx g = ((GradientPaletteEx) getGradientPaletteAmp());
        g.getTableModel().setIndiceColorSpecial(null);
        g.getTableModel().setColorSpecial(null);
        g.initializeFull();
        g = ((GradientPaletteEx) getGradientPaletteDist());
        g.getTableModel().setIndiceColorSpecial(null);
        g.getTableModel().setColorSpecial(null);
        g.initializeFull();
      }
      // Postbuild salvos switch most consumers to alternative type codes. In most branches below,
      // a mixed postbuild keeps the normal codes.
      boolean isPostbuild = isPostbuild();
      boolean isPostBuildMixed = isPostbuildMixed();
      int nbEchoCour = 0;
      // The distance palette range follows the gate span in points, and the depth converter
      // follows the depth range returned by the manager. nbEchoCour is the echo count the manager
      // gives for the current gate.
      if (smPeer.getNbPorte(getNumRafale()) > 0) {
        int numPorte = getNumPorte();
        int minBeginsPt = smPeer.getGateMinBeginsPt(this);
        int maxEndsPt = smPeer.getGateMaxEndsPt(this);
        int newLongNumPt = maxEndsPt - minBeginsPt;
        if (oldNumPorte != numPorte || oldLongNumPt != newLongNumPt) {
          oldLongNumPt = newLongNumPt;
          oldNumPorte = numPorte;
        }

        GradientPaletteUtil.initRangePalette((GradientPaletteEx) getGradientPaletteDist(), minBeginsPt, maxEndsPt);
        double[] depth = smPeer.updateSourceDepthRange(this);
        updateDepthConverter(depth[0], depth[1]);
        nbEchoCour = getSMPeer().getNbEchoPorte(getNumRafale())[numPorte];
      }
      // utPathAvailable is true when the salvo has a UT path for at least one wave type; the
      // corrected consumers below need it.
      boolean[] utPathAvailables = isUTPathReceptionAvailable(getNumRafale());
      boolean utPathAvailable = false;
      for (int typeOnde = 0; typeOnde < utPathAvailables.length; typeOnde++) {
        if (utPathAvailables[typeOnde]) {
          utPathAvailable = true;
          break;
        }
      }

      // Counting pass. The array is sized from this count, and the filling pass below advances
      // numTMSource through it block by block. Each increment here therefore has to correspond to
      // exactly one slot filled there: an extra increment leaves a null slot, and a missing one
      // makes the fill run past the end of the array.
      int nbTMSource = 0;

      boolean amplitude = false;
      boolean distance = false;
      boolean sourceInt = getSourceIntegraleAllSalvoes();

      // The save flags are read for the current salvo and gate; TFM salvos then clear the
      // amplitude/distance flag and the sum flag.
      saveAD = getSMPeer().getSaveADPorte(getNumRafale())[getNumPorte()];
      sumChannelAvailable = getSMPeer().getSaveAscanPorte(getNumRafale())[getNumPorte()];
      elementaryChannelsAvailable = getSMPeer().getSaveVoiesElemPorte(getNumRafale())[getNumPorte()];
      // TFM salvos add slots for the TFM consumers built further down, with extra slots for ATFM.
      // Sources covering all salvos reserve only the multi-mode TFM slots.
      if (!sourceInt) {
        if (getSMPeer().isATfm(getNumRafale())) {
          nbTMSource += 3;
        }
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          nbTMSource += 10;
          saveAD = false;
          sumChannelAvailable = false;
          updateDepthConverterAndPaletteTFM();
        }
      } else {
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          nbTMSource += 2;
          saveAD = false;
          sumChannelAvailable = false;
          updateDepthConverterAndPaletteTFM();
        }
      }
      // Peak-corrected C-scans need amplitude/distance data and a UT path. They are never built
      // for postbuild or mixed postbuild salvos.
      boolean pickCorrectedAvailable = (saveAD && utPathAvailable && !isPostbuild && !isPostBuildMixed);
      // Amplitude/distance data enables the amplitude and distance C-scans and the mechanical
      // views. The counts below follow the blocks that the filling pass creates when saveAD is
      // set.
      if (saveAD) {
        distance = true;
        amplitude = true;
        adAvailable = true;
        mecaViewsAvailable = true;

        nbTMSource += 2;
        // When editor extension plugins are present, two slots are added for the extra alarm
        // consumers, which are filled later when amplitude data exists.
        if (ApplicationServeur.getAppliPluginsSupport() != null) {
          GenericPlugin listPlugin[] = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
          if (listPlugin != null) {
            nbTMSource += 2;
          }
        }
        if (!sourceInt) {
          nbTMSource += 3;
          nbTMSource += 3;
          nbTMSource += 1;
          nbTMSource += 1;
        }
        if (pickCorrectedAvailable && !sourceInt) {
          nbTMSource += 4;
          nbTMSource += 4;
        }
        if (!sourceInt) {
          nbTMSource += 2;
        }
        if (nbSalvos > 1 && sourceInt) {
          nbTMSource += 2;
        }

      }
      // Sum or elementary channel data enables the mechanical views. For single-salvo sources it
      // also adds seven A-scan and B-scan slots, with one more each for the saved sum and for
      // elementary channels below.
      if (sumChannelAvailable || elementaryChannelsAvailable) {
        mecaViewsAvailable = true;
        if (!sourceInt) {
          nbTMSource += 7;
        }
      }
      if (saveAD) {
        nbTMSource += 1;
      }
      if (sumChannelAvailable) {
        nbTMSource += 1;
      }
      if (elementaryChannelsAvailable) {
        if (!sourceInt) {
          nbTMSource += 1;
        }
        // Without a saved sum, channel 0 would be vetoed, so the channel switches to 1.
        if (!sumChannelAvailable) {
          setNumVoie(1);
        }
      }

      if (sumChannelAvailable && utPathAvailable) {
        if (!sourceInt) {
          nbTMSource += 4;
        }
        if (!isPostbuild&&!isPostBuildMixed) {
          if (!sourceInt) {
            nbTMSource += 4;
            nbTMSource += 4;
          }
        }
        if (sourceInt) {
          nbTMSource += 6;
        }
        else {
          nbTMSource += 4;
        }
      }
      // A gate flagged for A-scan visualisation turns the mechanical views off again.
      if (getSMPeer().getVisuAscanPorte(getNumRafale())[getNumPorte()]) {
        mecaViewsAvailable = false;
      }

      hasTrajSecondaire = false;
      // With fewer than two rows, the slots reserved above for two-dimensional consumers are given
      // back. With two rows or more, single-salvo TFM salvos reserve the two-dimensional TFM
      // C-scan slots instead.
      if (nbLigne < 2) {
        if (!sourceInt) {
          if (amplitude) {
            nbTMSource -= 1;
          }
          if (distance) {
            nbTMSource -= 1;
          }
        }

        if (evalFlagPrimaryTrajTemporal() && saveAD) {
          nbTMSource -= 2;
        }
        else {
          if (!sourceInt) {
            if (saveAD) {
              nbTMSource -= 2;
            }
          }
        }

      }
      else {
        if (!sourceInt) {
          if (getSMPeer().isATfm(getNumRafale())) {
            nbTMSource += 2;
          }
          if (getSMPeer().isTfm(getNumRafale()) ||
              getSMPeer().isATfm(getNumRafale())) {
            nbTMSource += 2;
          }
        }
      }

      // Reserves the three 3D consumers that the end of the filling pass creates together for
      // single-salvo sources.
      if (!sourceInt) {
        nbTMSource += 3;
      }

      // Slots start null, and a null slot is what tells the filling pass to create a consumer.
      TableModelSourceEx tms[] = new TableModelSourceEx[nbTMSource];
      ArrayList<TableModelCurseurWrapper> curseursWrapper = new ArrayList<TableModelCurseurWrapper>();

      // Editor plugins that display get extra slots after the counted ones. For each plugin with a
      // display name, a slot is filled from the last index backwards, so with 20 counted slots and
      // two such plugins the array has 22 entries and the plugins land at 21 and then 20.
      if (ApplicationServeur.getAppliPluginsSupport() != null) {
        GenericPlugin listPlugin[] = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
        if (listPlugin != null) {

          int nbTM_new = 0;
          for (int i = 0; i < listPlugin.length; i++) {
            if (((EditorExtendPlugin) listPlugin[i]).isEditorDisplay()) {
              nbTM_new += 1;
            }
          }
          if (nbTM_new != 0) {

            tms = new TableModelSourceEx[nbTMSource + nbTM_new];
            for (int i = 0; i < listPlugin.length; i++) {
              EditorExtendPlugin e = (EditorExtendPlugin) listPlugin[i];

              if (e.getEditorDisplayName() != null) {
                tms[(nbTMSource + nbTM_new - 1)] = new TableModelSourceEx(this, e);
                String name = ((EditorExtendPlugin) listPlugin[i]).getEditorDisplayName();
                tms[(nbTMSource + nbTM_new - 1)].setName(getNameSrc() + name);
                nbTM_new -= 1;
              }
            }
          }
        }
      }

      // Existing consumers are discarded and rebuilt when the slot count changed, or when the type
      // of the first existing consumer no longer matches the channel data. That check uses type
      // 16, the code the fill gives a channel A-scan in slot 0 when no amplitude/distance data is
      // saved.
      int nbActuel = getTableModelSourcesLength();
      boolean destroy = false;
      if (tms.length != nbActuel) {
        destroy = true;
      }
      else {
        if (nbActuel > 0) {
          TableModelSource tm = getTableModelSources(0);
          if (tm != null && tm.getType() != 16 &&
              (sumChannelAvailable || elementaryChannelsAvailable)) {
            destroy = true;
          }
          if (tm != null && tm.getType() == 16 &&
              !sumChannelAvailable && !elementaryChannelsAvailable) {
            destroy = true;
          }

        }
      }
      // Scrolling models registered on the 2D zoom interval are removed on every rebuild.
      if (getModelNDIntervalZoom2D() != null) {
        ((ModelIntervalZoom2D) getModelNDIntervalZoom2D()).removeAllModelScrolling();
      }
      if (destroy) {
        destroyTableModelsSource();
      }
      else {
        // Reuse path: each existing consumer keeps its slot. Consumers still valid for the
        // postbuild state are reset recursively and get a fresh cursor wrapper with the same probe
        // flag. Invalid ones are destroyed and their slot set to null so the filling pass
        // recreates them.
        for (int i = 0; i < nbActuel; ++i) {
          tms[i] = (TableModelSourceEx) getTableModelSources(i);
          if (tms[i].isTypeValid(isPostbuild)) {
            tms[i].destroyAndUpdateRecursif();
            if (tms[i].getTableModelCurseurWrapper() != null) {
              boolean probe = ((TableModelCurseurBitmapAdvanced) tms[i].getTableModelCurseurWrapper())
                  .getMustCreateProbe();
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tms[i], this, probe));
            }
          }
          else {
            tms[i].destroy();
            tms[i] = null;
          }
        }
      }
      // Filling pass. Each block below creates its consumer only when the slot is still null, then
      // advances numTMSource whether or not it created anything. The block order must therefore
      // match the counting pass above.
      int numTMSource = 0;
      if (saveAD) {
        // Amplitude/distance data always takes slot 0.
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              99, -1, null);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_NAME);
        }
        numTMSource += 1;
      }
      if (sumChannelAvailable || elementaryChannelsAvailable) {
        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                16, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_NAME);

            // The channel A-scan carries one FFT sub-consumer. In this method, sub-consumers are
            // built only together with a newly created parent, so a reused parent keeps its
            // existing subs.
            TableModelSourceEx subtms[] = new TableModelSourceEx[1];
            subtms[0] = new TableModelSourceEx(this, 18, -1, null);
            subtms[0].setName(getNameSrc() + TableModelSourceEx.ASCAN_FFT_NAME);
            subtms[0].setTitreComplet(TableModelSourceEx.ASCAN_FFT_NAME);

            tms[numTMSource].setTableModelSources(subtms);
          }
          numTMSource += 1;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                92, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_CORRECTED_SOUNDPATH_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_CORRECTED_SOUNDPATH_NAME);
          }
          numTMSource += 1;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                93, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_CORRECTED_TRUEDEPTH_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_CORRECTED_TRUEDEPTH_NAME);
          }
          numTMSource += 1;
        }

        if (sumChannelAvailable) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                72, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_CUMUL_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_CUMUL_NAME);
          }
          numTMSource += 1;
        }

        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            // Postbuild without mixed mode selects the alternative sequence B-scan type; the
            // displayed name stays the same.
            if (isPostbuild&&!isPostBuildMixed) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  22, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_NAME);
            }
            else {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  12, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_NAME);
            }
          }
          numTMSource += 1;
        }

        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            if (isPostbuild&&!isPostBuildMixed) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  21, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_NAME);
            }
            else {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  11, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_NAME);
            }
          }
          numTMSource += 1;
        }

        if (sumChannelAvailable && utPathAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  24, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_NAME);
              // Each corrected B-scan gets a cursor model that is added to this source's model
              // sources. The field keeps it for the cursor table models built at the end.
              ModelSource model = SourcemanagerFactory.createModelSource();
              modelCurseurVscanRedresseAcquiSeq = new ModelCurseurVscanRedresseAcqui(this, model, new String[] {
                  "D_X_sequenceCorrected",
                  "D_Y_sequenceCorrected"
              }, tmSrc);
              model.setModelND(modelCurseurVscanRedresseAcquiSeq);
              addModelSources(model);
            }
            // Runs on every pass, including when the consumer was reused, so the cursor model
            // follows the current ultrasonic settings.
            if (modelCurseurVscanRedresseAcquiSeq != null) {
              modelCurseurVscanRedresseAcquiSeq.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  58, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvo = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvo != null) {
              modelCurseurVscanRedresseAcquiSeqSalvo.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          // Sources covering all salvos get the multi-salvo corrected B-scan in place of the
          // single-salvo full-salvo one.
          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  73, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrectedMulti", "D_Y_salvoLinearCorrectedMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvoMulti = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvoMulti != null) {
              modelCurseurVscanRedresseAcquiSeqSalvoMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  60, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrectedCumul", "D_Y_salvoLinearCorrectedCumul" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvoCumul = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvoCumul != null) {
              modelCurseurVscanRedresseAcquiSeqSalvoCumul.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  75, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpL = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoLinearCorrectedCumulMulti", "D_Y_salvoLinearCorrectedCumulMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = _mcrTmpL;
              _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpL);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti != null) {
              modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  23, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              modelCurseurVscanRedresseAcquiTir = new ModelCurseurVscanRedresseAcqui(this, model, new String[] {
                  "D_X_shotCorrected",
                  "D_Y_shotCorrected"
              }, tmSrc);
              model.setModelND(modelCurseurVscanRedresseAcquiTir);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTir != null) {
              modelCurseurVscanRedresseAcquiTir.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  59, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvo = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvo != null) {
              modelCurseurVscanRedresseAcquiTirSalvo.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  74, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrectedMulti", "D_Y_salvoAngularCorrectedMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvoMulti = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvoMulti != null) {
              modelCurseurVscanRedresseAcquiTirSalvoMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  61, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrectedCumul", "D_Y_salvoAngularCorrectedCumul" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvoCumul = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvoCumul != null) {
              modelCurseurVscanRedresseAcquiTirSalvoCumul.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }
          if (sourceInt) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  76, -1, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME);
              ModelSource model = SourcemanagerFactory.createModelSource();
              ModelCurseurVscanRedresseAcqui _mcrTmpA = new ModelCurseurVscanRedresseAcqui(this,
                  model, new String[] {"D_X_salvoAngularCorrectedCumulMulti", "D_Y_salvoAngularCorrectedCumulMulti" }, tmSrc);
              modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = _mcrTmpA;
              _mcrTmpA.setReglagesUs(getSMPeer().getReglageUSCour());
              model.setModelND(_mcrTmpA);
              addModelSources(model);
            }
            if (modelCurseurVscanRedresseAcquiTirSalvoCumulMulti != null) {
              modelCurseurVscanRedresseAcquiTirSalvoCumulMulti.setReglagesUs(getSMPeer().getReglageUSCour());
            }
            numTMSource += 1;
          }

          // The two 3D corrected B-scans are built whatever the integral flag, as long as the sum
          // and a UT path are available.
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                38, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_3D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_SEQUENCE_CORRECTED_3D_NAME);
          }
          numTMSource += 1;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                37, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_TIR_CORRECTED_3D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_TIR_CORRECTED_3D_NAME);
          }
          numTMSource += 1;

          // The corrected summed C-scans exist only for single-salvo sources outside postbuild.
          // The four amplitude variants come first, then the four distance variants.
          if (!isPostbuild&&!isPostBuildMixed) {
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    55, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    64, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    54, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }

            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    63, -1, gradientPaletteAmp);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    57, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    66, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    56, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    65, -1, gradientPaletteDist);
                tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
                tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE);
              }
              numTMSource += 1;
            }
          }
        }

      }

      // TFM consumers for single-salvo sources: a profile T-scan for ATFM salvos, then eight TFM
      // consumers for TFM or ATFM salvos.
      if (!sourceInt) {
        if (getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                96, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_PROFILE_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_PROFILE_NAME);
          }
          numTMSource++;
        }
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                84, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_NAME);
          }
          numTMSource++;

          // The corrected T-scan owns two extra models, a cursor and a reference segment, which
          // share the same two dimension names.
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                94, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_CORRECTED_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_CORRECTED_NAME);
            ModelSource model = SourcemanagerFactory.createModelSource();
            ModelCurseurTscanRedresseAcqui _mcrTmpL = new ModelCurseurTscanRedresseAcqui(this,
                model, new String[] {"D_X_TscanCorrected", "D_Y_TscanCorrected" }, tmSrc);
            _mcrTmpL.setReglagesUs(getSMPeer().getReglageUSCour());
            model.setModelND(_mcrTmpL);
            addModelSources(model);
            // The second ModelSource is distinct from the first; both are registered on this
            // source.
            model = SourcemanagerFactory.createModelSource();
            ModelTscanRefSegmentAcqui modelSeg = new ModelTscanRefSegmentAcqui(this,
                model, new String[] {"D_X_TscanCorrected", "D_Y_TscanCorrected" }, tmSrc);
            modelSeg.setReglagesUs(getSMPeer().getReglageUSCour());
            model.setModelND(modelSeg);
            addModelSources(model);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                90, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_MECA_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_MECA_NAME);
            // Consumers that show the shared cursor collect a wrapper here. The wrappers are bound
            // to the cursor table model only after a full rebuild, at the end of this method.
            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                86, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_ECHO_DYN_X_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_ECHO_DYN_X_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                87, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_ECHO_DYN_Y_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_ECHO_DYN_Y_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                88, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_3D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_3D_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                85, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_TFM_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_TFM_NAME);
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                95, -1, null);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_TFM_CORRECTED_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_TFM_CORRECTED_NAME);
          }
          numTMSource++;
        }
      }
      else {
        // Sources covering all salvos get a single multi-mode TFM consumer.
        if (getSMPeer().isTfm(getNumRafale()) ||
            getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                104, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.TSCAN_MULTI_MODE_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.TSCAN_MULTI_MODE_NAME);
          }
          numTMSource++;
        }
      }
      // The elementary-channel B-scan exists only for single-salvo sources.
      if (elementaryChannelsAvailable && !sourceInt) {
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              13, -1, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_VOIE_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_VOIE_NAME);
        }
        numTMSource += 1;
      }
      if (sumChannelAvailable || elementaryChannelsAvailable) {
        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                14, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_BSCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_BSCAN_NAME);
            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

            TableModelSourceEx subtms[] = new TableModelSourceEx[1];
            subtms[0] = new TableModelSourceEx(this, 14, -1, gradientPaletteAmp);
            subtms[0].setScrolling(true);
            subtms[0].setName(getNameSrc() + TableModelSourceEx.BSCAN_BSCAN_NAME + " Scrolling");
            subtms[0].setTitreComplet(TableModelSourceEx.BSCAN_BSCAN_NAME + " Scrolling");
            tms[numTMSource].setTableModelSources(subtms);
          }
          // Marks that the TOFD overlays should be created once the consumers are installed.
          doCreateModelTofd = true;
          numTMSource += 1;
        }
        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                15, -1, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_DSCAN_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_DSCAN_NAME);
          }
          numTMSource += 1;
        }
      }

      // Amplitude C-scan along the shot axis, in one of three shapes. With several echoes the slot
      // holds a container with one sub per echo, rebuilt when the echo count changed: three echoes
      // give subs suffixed _0 to _2 and titled echo 1 to 3. With gate replays the container holds
      // the live view followed by one sub per replay. Otherwise it is a single consumer with one
      // scrolling sub.
      if (amplitude) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1, gradientPaletteAmp);
              tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                if (isPostbuild) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      27, i, gradientPaletteAmp);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      7, i, gradientPaletteAmp);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                // Index 0 holds the live data and indexes 1 to nbReplay the replays, so two
                // replays give three sub-consumers.
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      27, 0, gradientPaletteAmp);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      7, 0, gradientPaletteAmp);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        27, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        7, 0, gradientPaletteAmp);
                  }
                  // Each replay sub records its replay index and the replay's name.
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              // An existing consumer is first reduced to its mono-echo form. If that yields null,
              // a fresh consumer with its scrolling copy is created.
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      27, 0, gradientPaletteAmp);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      7, 0, gradientPaletteAmp);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 27, 0,
                      gradientPaletteAmp);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 7, 0,
                      gradientPaletteAmp);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME +
                    " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_AMPLITUDE_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        // The alarm consumer exists whenever amplitude data does, including for sources covering
        // all salvos.
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              71, 0, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + "alarm");
          tmSrc.setTitreComplet("alarm");
        }

        numTMSource += 1;
        // When editor extension plugins are present, two more alarm consumers follow, as reserved
        // in the counting pass.
        if (ApplicationServeur.getAppliPluginsSupport() != null) {
          GenericPlugin listPlugin[] = ApplicationServeur.getAppliPluginsSupport().getService(EditorExtendPlugin.class);
          if (listPlugin != null) {
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this, 82, 0,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + "alarm");
              tmSrc.setTitreComplet("alarm");
            }
            numTMSource += 1;
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this, 83, 0,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + "alarm cscan");
              tmSrc.setTitreComplet("alarm cscan");
            }
            numTMSource += 1;
          }
        }

        // The histogram consumer is single-salvo only, while the essential-parameters consumer
        // below is always built when amplitude data exists.
        if (!sourceInt) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                80, 0, gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + "histogramme");
            tmSrc.setTitreComplet("histogramme");
          }
          numTMSource += 1;
        }

        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              81, 0, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + "essential_parameters");
          tmSrc.setTitreComplet("essential_parameters");
        }
        numTMSource += 1;

        // Peak-corrected amplitude C-scans along the shot axis, plain and full-salvo, each with a
        // scrolling copy. Only single-salvo sources get them.
        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  50,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE);

              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  50, echoId, gradientPaletteAmp);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  67,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  67, echoId, gradientPaletteAmp);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }
      // Distance counterpart of the shot-axis amplitude block. It has the same three shapes, uses
      // the distance palette, and takes its titles from the time names.
      if (distance) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1, gradientPaletteDist);
              tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      28, i, gradientPaletteDist);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      8, i, gradientPaletteDist);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME);
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      28, 0, gradientPaletteDist);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      8, 0, gradientPaletteDist);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        28, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        8, 0, gradientPaletteDist);
                  }
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild&&!isPostBuildMixed) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      28, 0, gradientPaletteDist);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      8, 0, gradientPaletteDist);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 28, 0,
                      gradientPaletteDist);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 8, 0,
                      gradientPaletteDist);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XTir_CSCAN_DISTANCE_NAME + " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XTir_CSCAN_TIME_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  52,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  52, echoId, gradientPaletteDist);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  69,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  69, echoId, gradientPaletteDist);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE + " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }
      // Sequence-axis amplitude C-scans, built like the shot-axis block above but with their own
      // type codes.
      if (amplitude) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1,
                  gradientPaletteAmp);
              tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      25, i, gradientPaletteAmp);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      3, i, gradientPaletteAmp);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      25, 0, gradientPaletteAmp);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      3, 0, gradientPaletteAmp);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        25, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        3, 0, gradientPaletteAmp);
                  }
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild&&!isPostBuildMixed) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      25, 0, gradientPaletteAmp);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      3, 0, gradientPaletteAmp);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME);

                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 25, 0,
                      gradientPaletteAmp);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 3, 0,
                      gradientPaletteAmp);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME +
                    " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_AMPLITUDE_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  51,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE);

              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  51, echoId, gradientPaletteAmp);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE + " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);

            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  68,
                  echoId, gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  68, echoId, gradientPaletteAmp);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE + " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }
      // Sequence-axis distance C-scans, mirroring the sequence-axis amplitude block above.
      if (distance) {
        if (!sourceInt) {
          if (nbEchoCour > 1) {
            if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  0, -1, gradientPaletteDist);
              tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME);
              TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
              for (int i = 0; i < nbEchoCour; ++i) {
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      26, i, gradientPaletteDist);
                }
                else {
                  tmsEcho[i] = new TableModelSourceEx(this,
                      4, i, gradientPaletteDist);
                }
                tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME + "_" +
                    i);
                tmsEcho[i].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME + " " +
                    res.getString("echonum") +
                    (i + 1));
              }
              tmSrc.setTableModelSources(tmsEcho);
            }
          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (nbReplay > 0) {
              if (tms[numTMSource] == null ||
                  nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME);
                TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                if (isPostbuild&&!isPostBuildMixed) {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      26, 0, gradientPaletteDist);
                }
                else {
                  tmsReplay[0] = new TableModelSourceEx(this,
                      4, 0, gradientPaletteDist);
                }
                tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME);
                tmsReplay[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME);
                for (int i = 0; i < nbReplay; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        26, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[i + 1] = new TableModelSourceEx(this,
                        4, 0, gradientPaletteDist);
                  }
                  tmsReplay[i + 1].setReplay(i);
                  tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                  tmsReplay[i + 1].setName(getNameSrc() +
                      TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME +
                      "_REPLAY_" +
                      i);
                  tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME +
                      " " +
                      res.getString("replay") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsReplay);
              }
            }
            else {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (tms[numTMSource] == null) {
                TableModelSourceEx tmSrc;
                if (isPostbuild&&!isPostBuildMixed) {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      26, 0, gradientPaletteDist);
                }
                else {
                  tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      4, 0, gradientPaletteDist);
                }
                tmSrc.setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME);
                tmSrc.setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));

                TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                if (isPostbuild&&!isPostBuildMixed) {
                  subtms[0] = new TableModelSourceEx(this, 26, 0,
                      gradientPaletteDist);
                }
                else {
                  subtms[0] = new TableModelSourceEx(this, 4, 0,
                      gradientPaletteDist);
                }
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XSeq_CSCAN_DISTANCE_NAME + " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XSeq_CSCAN_TIME_NAME + " Scrolling");
                tms[numTMSource].setTableModelSources(subtms);
              }
            }
          }
          numTMSource += 1;
        }

        if (pickCorrectedAvailable) {
          if (!sourceInt) {
            if (tms[numTMSource] != null) {
              tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
            }
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  53,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  53, echoId, gradientPaletteDist);

              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
          if (!sourceInt) {
            if (tms[numTMSource] == null) {
              int echoId = 0;
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  70,
                  echoId, gradientPaletteDist);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
              TableModelSourceEx subtms[] = new TableModelSourceEx[1];
              subtms[0] = new TableModelSourceEx(this,
                  70, echoId, gradientPaletteDist);
              subtms[0].setScrolling(true);
              subtms[0].setName(getNameSrc() +
                  TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE +
                  " Scrolling");
              subtms[0].setTitreComplet(TableModelSourceEx.CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE +
                  " Scrolling");
              tms[numTMSource].setTableModelSources(subtms);
            }
            numTMSource += 1;
          }
        }
      }

      // One-dimensional TFM C-scans: the ATFM profile in amplitude and in depth, then TFM
      // amplitude and depth. The depth variants use the depth palette.
      if (!sourceInt) {
        if (getSMPeer().isATfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                97, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_1D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_1D_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;

          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                102, -1,
                gradientPaletteProf);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
        }

        if (getSMPeer().isTfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                89, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_1D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_1D_NAME);
            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                100, -1,
                gradientPaletteProf);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_1D_PROFONDEUR_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_1D_PROFONDEUR_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
        }
      }
      else {
        // Sources covering all salvos get only the multi-mode TFM C-scan.
        if (getSMPeer().isTfm(getNumRafale())) {
          if (tms[numTMSource] == null) {
            TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                105, -1,
                gradientPaletteAmp);
            tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_MULTI_MODE_1D_NAME);
            tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_MULTI_MODE_1D_NAME);

            curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
          }
          numTMSource++;
        }
      }

      // Two-dimensional consumers, built only when the grid has at least two rows.
      if (nbLigne > 1) {
        // When the control's getControleFace flag is set, the concatenated C-scans get no
        // scrolling sub-consumer, and the mono-echo concatenated view does not request the probe
        // model.
        boolean controleCirculaire = getReglagesUs().getControle().getReperePiece().getControleFace();
        if (amplitude) {
          hasTrajSecondaire = true;
          // With several echoes, single-salvo sources get an XY amplitude container with one sub
          // per echo. They then get a concatenated container whose sub 0 is the scrolling view and
          // whose subs 1 to n are the echoes, so two echoes give three subs.
          if (nbEchoCour > 1) {
            if (!sourceInt) {
              if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                for (int i = 0; i < nbEchoCour; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        31, i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        1, i, gradientPaletteAmp);
                  }
                  tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME + "_" +
                      i);
                  tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME + " " +
                      res.getString("echonum") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsEcho);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null ||
                  nbEchoCour + 1 != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1, gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                TableModelSourceEx subtms[] = new TableModelSourceEx[(nbEchoCour + 1)];
                int type = 19;
                if (isPostbuild&&!isPostBuildMixed) {
                  type = 29;
                }
                if (!controleCirculaire) {
                  subtms[0] = new TableModelSourceEx(this, type, -1, gradientPaletteAmp);
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                                    TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                                    " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                                            " Scrolling");
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(subtms[0], this, true));
                }
                for (int i = 0; i < nbEchoCour; ++i) {
                  TableModelSourceEx tmsEcho;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho = new TableModelSourceEx(this,
                        29,
                        i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho = new TableModelSourceEx(this,
                        19, i,
                        gradientPaletteAmp);
                  }
                  tmsEcho.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                      "_" + i);
                  tmsEcho.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                      " " +
                      res.getString("echonum") +
                      (i + 1));
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmsEcho, this, true));
                  subtms[(i + 1)] = tmsEcho;
                }
                tmSrc.setTableModelSources(subtms);
              }
              numTMSource += 1;
            }

            // Sources covering all salvos, when there is more than one salvo, get a multi-salvo
            // concatenated container instead.
            if (nbSalvos > 1 && sourceInt) {

              if (tms[numTMSource] == null ||
                  nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1,
                    gradientPaletteAmp);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                for (int i = 0; i < nbEchoCour; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        35,
                        i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        33,
                        i, gradientPaletteAmp);
                  }
                  tmsEcho[i].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      "_" + i);
                  tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      " " +
                      res.getString("echonum") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsEcho);
              }
              numTMSource += 1;
            }

          }
          else {
            // Mono-echo path: replay containers when replays exist, otherwise single consumers
            // with scrolling copies.
            int nbReplay = getPorteReplaysLength();
            if (!sourceInt) {

              if (nbReplay > 0) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteAmp);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        31, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        1, 0, gradientPaletteAmp);
                  }
                  tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          31, 0, gradientPaletteAmp);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          1, 0, gradientPaletteAmp);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME +
                        " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
              }
              else {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        31, 0, gradientPaletteAmp);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        1, 0, gradientPaletteAmp);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this, 31, 0,
                        gradientPaletteAmp);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this, 1, 0,
                        gradientPaletteAmp);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_AMPLITUDE_NAME + " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
              }
              numTMSource += 1;
            }

            if (!sourceInt) {
              if (nbReplay > 0) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteAmp);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        29, 0, gradientPaletteAmp);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        19, 0, gradientPaletteAmp);
                  }
                  tmsReplay[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          29, 0, gradientPaletteAmp);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          19, 0, gradientPaletteAmp);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                        " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
              }
              else {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        29, 0, gradientPaletteAmp);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        19, 0, gradientPaletteAmp);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME);
                  if (!controleCirculaire) {
                    // The concatenated consumer and its scrolling copy both get cursor wrappers
                    // flagged for the probe. cursorWrapperProbe keeps the later one, and
                    // doCreateModelConcatProb requests the probe model.
                    curseursWrapper.add(cursorWrapperProbe = new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                    if (isPostbuild&&!isPostBuildMixed) {
                      subtms[0] = new TableModelSourceEx(this,
                          29, 0, gradientPaletteAmp);
                    }
                    else {
                      subtms[0] = new TableModelSourceEx(this, 19, 0,
                          gradientPaletteAmp);
                    }
                    subtms[0].setScrolling(true);
                    subtms[0].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME + " Scrolling");
                    subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_AMPLITUDE_NAME +
                        " Scrolling");
                    curseursWrapper.add(cursorWrapperProbe = new TableModelCurseurBitmapAdvanced(subtms[0], this, true));
                    tms[numTMSource].setTableModelSources(subtms);
                    doCreateModelConcatProb = true;
                  }
                }
              }
              numTMSource += 1;
            }

            // With more than one salvo the multi-salvo flag is set for every source, but only
            // sources covering all salvos get the multi-salvo consumer and its slot.
            if (nbSalvos > 1) {
              cscanMecaCcatMultiRafalesAvailable = true;
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (sourceInt) {
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        35, 0, gradientPaletteAmp);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        33, 0, gradientPaletteAmp);
                  }
                  tmSrc.setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        35, 0, gradientPaletteAmp);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this,
                        33, 0,
                        gradientPaletteAmp);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                      " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
                numTMSource += 1;
              }
            }

          }
        }
        // Two-dimensional distance consumers, mirroring the amplitude block above with the
        // distance type codes.
        if (distance) {
          hasTrajSecondaire = true;
          if (nbEchoCour > 1) {
            if (!sourceInt) {
              if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1,
                    gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME);
                TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                for (int i = 0; i < nbEchoCour; ++i) {
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        32, i, gradientPaletteDist);
                  }
                  else {
                    tmsEcho[i] = new TableModelSourceEx(this,
                        2, i, gradientPaletteDist);
                  }
                  tmsEcho[i].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME + "_" +
                      i);
                  tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME + " " +
                      res.getString("echonum") +
                      (i + 1));
                }
                tmSrc.setTableModelSources(tmsEcho);
              }
              numTMSource += 1;
            }
            if (!sourceInt) {
              if (tms[numTMSource] == null || nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {

                TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                    0, -1,
                    gradientPaletteDist);
                tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                // Concatenated distance container: sub 0 is the scrolling view and subs 1 to n are
                // the echoes.
                TableModelSourceEx subtms[] = new TableModelSourceEx[(nbEchoCour + 1)];
                int type = 20;
                if (isPostbuild&&!isPostBuildMixed) {
                  type = 30;
                }
                subtms[0] = new TableModelSourceEx(this, type, -1, gradientPaletteAmp);
                subtms[0] = new TableModelSourceEx(this, 20, -1,
                    gradientPaletteAmp);
                subtms[0].setScrolling(true);
                subtms[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                    " Scrolling");
                subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                    " Scrolling");
                for (int i = 0; i < nbEchoCour; ++i) {
                  TableModelSourceEx tmsEcho;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsEcho = new TableModelSourceEx(this,
                        30,
                        i, gradientPaletteAmp);
                  }
                  else {
                    tmsEcho = new TableModelSourceEx(this,
                        20, i,
                        gradientPaletteAmp);
                  }
                  tmsEcho.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                      "_" + i);
                  tmsEcho.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME + " " +
                      res.getString("echonum") +
                      (i + 1));
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmsEcho, this, true));
                  subtms[(i + 1)] = tmsEcho;
                }
                tmSrc.setTableModelSources(subtms);
              }
              numTMSource += 1;
            }

            if (nbSalvos > 1) {
              cscanMecaCcatMultiRafalesAvailable = true;

              if (sourceInt) {
                if (tms[numTMSource] == null ||
                    nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1,
                      gradientPaletteDist);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                  for (int i = 0; i < nbEchoCour; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsEcho[i] = new TableModelSourceEx(this,
                          36,
                          i, gradientPaletteDist);
                    }
                    else {
                      tmsEcho[i] = new TableModelSourceEx(this,
                          34,
                          i, gradientPaletteDist);
                    }
                    tmsEcho[i].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                        "_" + i);
                    tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                        " " +
                        res.getString("echonum") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsEcho);
                }
                numTMSource += 1;
              }
            }

          }
          else {
            int nbReplay = getPorteReplaysLength();
            if (!sourceInt) {

              if (nbReplay > 0) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteDist);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_DISTANCE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        32, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        2, 0, gradientPaletteDist);
                  }
                  tmsReplay[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          32, 0, gradientPaletteDist);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          2, 0, gradientPaletteDist);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME + " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
              }
              else {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        32, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        2, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this, 32, 0,
                        gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this, 2, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_DISTANCE_NAME + " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_TIME_NAME + " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
              }
              numTMSource += 1;
            }

            // With replays, the concatenated distance view is a replay container. Without replays
            // it is a single consumer with a scrolling copy, and it requests the probe model.
            if (nbReplay > 0) {
              if (!sourceInt) {
                if (tms[numTMSource] == null ||
                    nbReplay != tms[numTMSource].getTableModelSourcesLength()) {
                  TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                      0, -1, gradientPaletteDist);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  TableModelSourceEx tmsReplay[] = new TableModelSourceEx[nbReplay + 1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        30, 0, gradientPaletteDist);
                  }
                  else {
                    tmsReplay[0] = new TableModelSourceEx(this,
                        20, 0, gradientPaletteDist);
                  }
                  tmsReplay[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  tmsReplay[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  for (int i = 0; i < nbReplay; ++i) {
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          30, 0, gradientPaletteDist);
                    }
                    else {
                      tmsReplay[i + 1] = new TableModelSourceEx(this,
                          20, 0, gradientPaletteDist);
                    }
                    tmsReplay[i + 1].setReplay(i);
                    tmsReplay[i + 1].setReplayName(getPorteReplays(i).getName());
                    tmsReplay[i + 1].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                        "_REPLAY_" +
                        i);
                    tmsReplay[i + 1].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                        " " +
                        res.getString("replay") +
                        (i + 1));
                  }
                  tmSrc.setTableModelSources(tmsReplay);
                }
                numTMSource += 1;
              }

            }
            else if (!sourceInt) {
              if (tms[numTMSource] != null) {
                tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
              }
              if (!sourceInt) {
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        30, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        20, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() + TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME);
                  curseursWrapper.add(cursorWrapperProbe = new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        30, 0, gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this, 20, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME + " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_DISTANCE_NAME +
                      " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                  doCreateModelConcatProb = true;
                }
                numTMSource += 1;
              }
            }

            if (nbSalvos > 1) {
              cscanMecaCcatMultiRafalesAvailable = true;
              if (sourceInt) {
                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        34, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this,
                        34, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");

                  tms[numTMSource].setTableModelSources(subtms);
                }

                numTMSource += 1;
              }
            }

          }
        }


        // Two-dimensional TFM C-scans, with profile variants for ATFM salvos. Each of them marks
        // that a secondary trajectory exists.
        if (!sourceInt) {

          if (getSMPeer().isATfm(getNumRafale())) {
            hasTrajSecondaire = true;
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  98, -1,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_2D_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_2D_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;

            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  103, -1,
                  gradientPaletteProf);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;
          }

          if (getSMPeer().isTfm(getNumRafale()) ||
              getSMPeer().isATfm(getNumRafale())) {
            hasTrajSecondaire = true;
            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  91, -1,
                  gradientPaletteAmp);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_2D_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_2D_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;

            if (tms[numTMSource] == null) {
              TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                  101, -1,
                  gradientPaletteProf);
              tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_TFM_2D_PROFONDEUR_NAME);
              tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_TFM_2D_PROFONDEUR_NAME);
              curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
            }
            numTMSource++;
          }
        }

      }
      else {
        // With fewer than two rows and a primary trajectory that is not temporal, only the
        // multi-salvo concatenated C-scans of sources covering all salvos are built here.
        if (!evalFlagPrimaryTrajTemporal()) {
          if (amplitude) {
            if (nbEchoCour > 1) {
              if (nbSalvos > 1) {
                cscanMecaCcatMultiRafalesAvailable = true;
                if (sourceInt) {
                  if (tms[numTMSource] == null ||
                      nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                    TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        0, -1,
                        gradientPaletteAmp);
                    tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                    curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                    for (int i = 0; i < nbEchoCour; ++i) {
                      if (isPostbuild&&!isPostBuildMixed) {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            35,
                            i, gradientPaletteAmp);
                      }
                      else {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            33,
                            i, gradientPaletteAmp);
                      }
                      tmsEcho[i].setName(getNameSrc() +
                          TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME
                          + "_"
                          + i);
                      tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                          " " + res.getString("echonum") +
                          (i + 1));
                    }
                    tmSrc.setTableModelSources(tmsEcho);
                  }
                  numTMSource += 1;
                }
              }

            }
            else {

              if (nbSalvos > 1) {
                cscanMecaCcatMultiRafalesAvailable = true;
                if (sourceInt) {
                  if (tms[numTMSource] != null) {
                    tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                  }
                  if (tms[numTMSource] == null) {
                    TableModelSourceEx tmSrc;
                    if (isPostbuild&&!isPostBuildMixed) {
                      tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                          35, 0, gradientPaletteAmp);
                    }
                    else {
                      tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                          33, 0, gradientPaletteAmp);
                    }
                    tmSrc.setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                    tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME);
                    curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                    if (isPostbuild&&!isPostBuildMixed) {
                      subtms[0] = new TableModelSourceEx(this,
                          35, 0, gradientPaletteAmp);
                    }
                    else {
                      subtms[0] = new TableModelSourceEx(this,
                          33, 0,
                          gradientPaletteAmp);
                    }
                    subtms[0].setScrolling(true);
                    subtms[0].setName(getNameSrc() +
                        TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                        " Scrolling");
                    subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME +
                        " Scrolling");
                    tms[numTMSource].setTableModelSources(subtms);
                  }
                  numTMSource += 1;
                }
              }

            }
          }
          if (distance) {
            if (nbEchoCour > 1) {

              if (nbSalvos > 1) {
                cscanMecaCcatMultiRafalesAvailable = true;

                if (sourceInt) {
                  if (tms[numTMSource] == null ||
                      nbEchoCour != tms[numTMSource].getTableModelSourcesLength()) {
                    TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        0, -1,
                        gradientPaletteDist);
                    tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                    curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                    TableModelSourceEx tmsEcho[] = new TableModelSourceEx[nbEchoCour];
                    for (int i = 0; i < nbEchoCour; ++i) {
                      if (isPostbuild&&!isPostBuildMixed) {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            36,
                            i, gradientPaletteDist);
                      }
                      else {
                        tmsEcho[i] = new TableModelSourceEx(this,
                            34,
                            i, gradientPaletteDist);
                      }
                      tmsEcho[i].setName(getNameSrc() +
                          TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME
                          + "_"
                          + i);
                      tmsEcho[i].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                          " " + res.getString("echonum") +
                          (i + 1));
                    }
                    tmSrc.setTableModelSources(tmsEcho);
                  }
                  numTMSource += 1;
                }
              }

            }
            else {

              if (nbSalvos > 1 && sourceInt) {
                cscanMecaCcatMultiRafalesAvailable = true;

                if (tms[numTMSource] != null) {
                  tms[numTMSource] = tms[numTMSource].resetTableModelsForMonoEcho();
                }
                if (tms[numTMSource] == null) {
                  TableModelSourceEx tmSrc;
                  if (isPostbuild&&!isPostBuildMixed) {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
                        34, 0, gradientPaletteDist);
                  }
                  tmSrc.setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  tmSrc.setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME);
                  curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
                  TableModelSourceEx subtms[] = new TableModelSourceEx[1];
                  if (isPostbuild&&!isPostBuildMixed) {
                    subtms[0] = new TableModelSourceEx(this,
                        36, 0, gradientPaletteDist);
                  }
                  else {
                    subtms[0] = new TableModelSourceEx(this,
                        34, 0,
                        gradientPaletteDist);
                  }
                  subtms[0].setScrolling(true);
                  subtms[0].setName(getNameSrc() +
                      TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");
                  subtms[0].setTitreComplet(TableModelSourceEx.XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME +
                      " Scrolling");
                  tms[numTMSource].setTableModelSources(subtms);
                }
                numTMSource += 1;
              }

            }
          }
        }
      }
      // Echo-dynamic A-scan, single-salvo only; doFireSurEchoDyn later refreshes consumers of this
      // type code.
      if (amplitude && !sourceInt) {
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource] = new TableModelSourceEx(this,
              49, 0, gradientPaletteDist);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.ASCAN_ECHO_DYN_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.ASCAN_ECHO_DYN_NAME);
        }
        numTMSource++;
      }

      // The three 3D consumers are created together, advancing numTMSource by three, and only when
      // the first of their slots is empty.
      if (!sourceInt) {
        if (tms[numTMSource] == null) {
          TableModelSourceEx tmSrc = tms[numTMSource++] = new TableModelSourceEx(this,
              77,
              0, gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.BSCAN_CORRECTED_3D_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.BSCAN_CORRECTED_3D_NAME);
          curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
          tmSrc = tms[numTMSource++] = new TableModelSourceEx(this,
              78, 0,
              gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.CSCAN_CORRECTED_3D_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.CSCAN_CORRECTED_3D_NAME);
          curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
          tmSrc = tms[numTMSource++] = new TableModelSourceEx(this,
              79, 0,
              gradientPaletteAmp);
          tmSrc.setName(getNameSrc() + TableModelSourceEx.DSCAN_CORRECTED_3D_NAME);
          tmSrc.setTitreComplet(TableModelSourceEx.DSCAN_CORRECTED_3D_NAME);
          curseursWrapper.add(new TableModelCurseurBitmapAdvanced(tmSrc, this, true));
        }
      }

      // The probe model is built when a concatenated consumer requested it, and is registered as
      // an extra model source.
      if (doCreateModelConcatProb) {
        ModelSource model = SourcemanagerFactory.createModelSource();
        modelConcatProb = new ModelConcatProb(this, new String[] {"D_distance_primary_concat",
            "D_distance_secondary_concat" });
        model.setModelND(modelConcatProb);
        addModelSources(model);
      }

      // The dimension names of the primary and secondary trajectories label the cursor axes.
      ScenarioEx s = (ScenarioEx) ((M2kIhmEx) M2kIhm.getM2kIhm(this)).getM2kData().getAcquisition().getScenario();
      String dimX = s.getPrimaryTrajectoryNameDimension();
      String dimY = s.getSecondaryTrajectoryNameDimension();

      // Main cursor table model. It receives the grid geometry and every corrected cursor model
      // from above, with null for those not built.
      TableModelCurseur tmc = new TableModelCurseur(this,
          nbLigne, nbColonne,
          offsetLigne, offsetColonne,
          pasLigne, pasColonne,
          dimX, dimY,
          modelCurseurVscanRedresseAcquiTir, modelCurseurVscanRedresseAcquiSeq,
          modelConcatProb,
          modelCurseurVscanRedresseAcquiTirSalvo,
          modelCurseurVscanRedresseAcquiSeqSalvo, modelCurseurVscanRedresseAcquiTirSalvoCumul,
          modelCurseurVscanRedresseAcquiSeqSalvoCumul, modelCurseurVscanRedresseAcquiTirSalvoMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoMulti, modelCurseurVscanRedresseAcquiTirSalvoCumulMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti);
      // FFT dimensions are named per source: a source named Source_1 uses D_frequency_Source_1_A
      // for frequency, while D_gainFft is shared by all sources.
      String srcSuffixe = "_" + getNameSrc() + "_A";
      DataDimension dimensions[] = new DataDimension[2];
      dimensions[0] = DimensionManager.getDimensionById("D_frequency" + srcSuffixe);
      dimensions[1] = DimensionManager.getDimensionById("D_gainFft");
      tmc.setFftDimensions(dimensions);
      ((NamedObject) tmc).setName(getNameSrc() + TableModelSourceEx.CURSEUR_NAME);
      setTableModelCurseur(tmc);

      // Delta cursor used for measurements. It takes the same inputs as the main cursor, with
      // index 1 and the main cursor as its origin.
      TableModelCurseur tmcDelta = new TableModelCurseur(this,
          nbLigne, nbColonne,
          offsetLigne, offsetColonne,
          pasLigne, pasColonne,
          dimX, dimY,
          modelCurseurVscanRedresseAcquiTir, modelCurseurVscanRedresseAcquiSeq,
          modelConcatProb,
          modelCurseurVscanRedresseAcquiTirSalvo,
          modelCurseurVscanRedresseAcquiSeqSalvo, modelCurseurVscanRedresseAcquiTirSalvoCumul,
          modelCurseurVscanRedresseAcquiSeqSalvoCumul, modelCurseurVscanRedresseAcquiTirSalvoMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoMulti, modelCurseurVscanRedresseAcquiTirSalvoCumulMulti,
          modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti);
      tmcDelta.setFftDimensions(dimensions);
      tmcDelta.setIndice(1);
      tmcDelta.setCurseurOrigine(tmc);
      tmcDelta.setName(getNameSrc() + TableModelSourceEx.CURSEUR_NAME + "Mesure");
      setTableModelCurseurDelta(tmcDelta);

      // The TOFD overlays are created only when the B-scan block asked for them, but existing
      // overlays are updated on every pass.
      if (doCreateModelTofd) {
        createModelTofd();
      }
      updateModelTofd();
      // Installing the array goes through setTableModelSources, which disconnects and destroys the
      // consumers no longer used.
      setTableModelSources(tms);

      MonitorObservatorMulti2000.CumulPeak.getInstance();

      // Only on a full rebuild are the collected cursor wrappers bound to the new cursor and
      // attached to their consumers, each named from its consumer id.
      if (destroy) {
        for (TableModelCurseurWrapper tmcw : curseursWrapper) {
          TableModelSourceEx tms2 = tmcw.getTableModelSource();
          tmcw.setTableModelCurseur(tmc);
          tmcw.setName(getNameSrc() + TableModelSourceEx.CURSEUR_WRAPPER_NAME + "_" + tms2.getIdString());
          tms2.setTableModelCurseurWrapper(tmcw);
        }
      }

      // Each index is re-announced with a null old value, so the equality check in
      // doFirePropertyChange does not skip the FFT offset and label refresh.
      firePropertyChange("numRafale", null, new Integer(getNumRafale()));
      firePropertyChange("numSequence", null, new Integer(getNumSequence()));
      firePropertyChange("numTir", null, new Integer(getNumTir()));
      firePropertyChange("numSequenceRec", null, new Integer(getNumSequenceRec()));
      firePropertyChange("numSignalRec", null, new Integer(getNumSignalRec()));
      firePropertyChange("numVoie", null, new Integer(getNumVoie()));
      firePropertyChange("numSkew", null, new Integer(getNumSkew()));
      firePropertyChange("numBigle", null, new Integer(getNumBigle()));

      // When the current salvo's general parameters have setting type 8, a profile model is added
      // on every pass.
      if (getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale()).getParametresGeneraux().
          getTypeReglage() == 8) {
        ModelSource model = SourcemanagerFactory.createModelSource();
        ModelProfileAPWIAcqui modelProfile = new ModelProfileAPWIAcqui(this, getReglagesUs());
        model.setModelND(modelProfile);
        addModelSources(model);
      }
    }
    catch (Exception e) {
      // Every failure, checked or not, leaves as an AppliException; the finally block restores the
      // static flag.
      throw new AppliException(e);
    }
    finally {
      TableModelSourceEx.updateTableModel = oldUpdate;
    }
  }

    /**
     * An empty title is ignored; otherwise consumer titles are refreshed after the base stores the
     * title. A null title throws NullPointerException from equals.
     */
    @Override
    public void setTitreAff(String titreAff) throws java.beans.PropertyVetoException {
        if (titreAff.equals(""))
            return;
        super.setTitreAff(titreAff);
        updateConsumersTitles();
    }

    /**
     * Changes the gate with redrawing suspended, and the finally block restarts redrawing even on
     * the early returns. If the requested gate needed a fallback, the fallback gate is used. On a
     * veto the current gate is re-announced so views return to it, then the veto is rethrown; an
     * AppliException from the rebuild becomes a veto with that cause.
     */
    @Override
    public void setNumPorte(int porte) throws java.beans.PropertyVetoException {
        java.beans.PropertyVetoException pve;
        try {
            fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            if (porte == getNumPorte())
                return;
            if (controlDataAndUpdateIfNecessary(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), porte, getNumBigle(), getNumSkew())) {
                porte = getNumPorte();
            }
            super.setNumPorte(porte);
            updateAllTableModelsSource();
            updateMeasureArea();

            firePropertyChange("treeModel", null, null);
            // Past this point only the result graph is refreshed, which needs the source attached
            // to the tree, loaded data and an acquisition result.
            if (getTreeNode().getParent() == null)
                return;
            fr.m2m.multi2000.m2kdata.M2kData data = ((fr.callarex.m2kihmextend.M2kIhmEx) fr.callarex.m2kihm.M2kIhm.getM2kIhm(this)).getM2kData();
            if (data == null)
                return;
            fr.callarex.acquisitionextend.ResultatAcquisitionEx r = (fr.callarex.acquisitionextend.ResultatAcquisitionEx) data.getAcquisition().getResultatAcquisition();
            if (r == null)
                return;
            r.updateGraph("fr.m2m.panels.DndDivisiblePanel.update");
        } catch (java.beans.PropertyVetoException pve2) {
            pve = pve2;
            firePropertyChange("numPorte", null, new Integer(getNumPorte()));
            throw pve;
        } catch (fr.ralbetor.application.errtrace.AppliException ae) {
            pve = new java.beans.PropertyVetoException(ae.getMessage(), null);
            pve.initCause(ae);
            throw pve;
        } finally {
            fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
        }
    }

    /**
     * Rebuilds the measure area models when their count differs from the stored areas. It then
     * sets every ModelMeasure to the current gate bounds, from begin to begin plus width, and
     * resets the scrolling cursors.
     */
    private void updateMeasureArea() throws fr.ralbetor.application.errtrace.AppliException, java.beans.PropertyVetoException {
        if (getTreeNode().getParent() == null)
            return;
        // Rebuild path: removeMeasures drops the selected area models, each stored area is added
        // again, and the stored list is set again.
        if (getMeasureAreaAcquisLength() != measureAreas.size()) {
            fr.callarex.sourcemanager.MeasureAreaAcqui[] tabMeasure = getMeasureAreaAcquis();
            removeMeasures();
            if (tabMeasure != null) {
                for (int i = 0; i < tabMeasure.length; i++) {
                    addMeasure(tabMeasure[i]);
                }
                setMeasureAreaAcquis(tabMeasure);
            }
        }
        fr.callarex.sourcemanager.ModelSource[] tabM = getModelSources();
        if (tabM != null) {
            for (int i = 0; i < tabM.length; i++) {
                fr.ralbetor.dimension.ModelND m = tabM[i].getModelND();
                if (m instanceof ModelMeasure) {
                    double deb = getSMPeer().getGateBegin(this);
                    double fin = deb + getSMPeer().getGateWidth(this);
                    ((ModelMeasure) m).setPorte(deb, fin);
                }
            }
        }
        resetCurseurScrolling(true);
    }

    /**
     * Moves the scrolling window to start at offsetColonne plus the smallest salvo scanning
     * offset, keeping its width. With several salvos the width is raised to 1.1 times the widest
     * spread between salvo scanning offsets when it is smaller: offsets 0, 40 and 100 give a
     * minimum width of 110. Nothing happens while either cursor is missing.
     */
    public void resetCurseurScrolling(boolean fireall) {
        if (getModelNDCurseurScrollingDebut() == null || getModelNDCurseurScrollingFin() == null)
            return;
        ModelCurseurScrolling mDebut = (ModelCurseurScrolling) getModelNDCurseurScrollingDebut();
        ModelCurseurScrolling mFin = (ModelCurseurScrolling) getModelNDCurseurScrollingFin();
        double largeurActuelle = mFin.getPos() - mDebut.getPos();
        double val = offsetColonne;
        double min = Double.MAX_VALUE;
        for (int i = 0; i < getSMPeer().getRafalesLength(); i++) {
            if (getSMPeer().getOffsetCartoScanning(i) < min) {
                min = getSMPeer().getOffsetCartoScanning(i);
            }
        }
        val += min;
        if (getSMPeer().getRafalesLength() > 1) {
            double ecartementMax = Math.abs(getSMPeer().getOffsetCartoScanning(1) - getSMPeer().getOffsetCartoScanning(0));
            for (int i = 0; i < getSMPeer().getRafalesLength(); i++) {
                double offsetCour1 = getSMPeer().getOffsetCartoScanning(i);
                for (int j = i + 1; j < getSMPeer().getRafalesLength(); j++) {
                    if (Math.abs(getSMPeer().getOffsetCartoScanning(j) - offsetCour1) > ecartementMax) {
                        ecartementMax = Math.abs(getSMPeer().getOffsetCartoScanning(j) - offsetCour1);
                    }
                }
            }
            if (largeurActuelle < ecartementMax + ecartementMax / 10.0) {
                largeurActuelle = ecartementMax + (ecartementMax / 10.0);
            }
        }
        mDebut.setPos(val);
        mFin.setPos(val + largeurActuelle);
        if (fireall)
            mDebut.fireAll();
    }

    /**
     * Places the two FFT cursors inside the current gate, expressed in points, with the digitizing
     * delay added when it is enabled. A saved bound outside the gate is replaced by begin + 1 for
     * the lower cursor and end - 2 for the upper one. With a gate start of 100, a width of 50
     * points and no saved range, the cursors go to 101 and 148.
     */
    private void positionFftCursors() throws fr.ralbetor.application.errtrace.AppliException {

        try {
            fr.ralbetor.dimension.implextend.PointNDImplEx c1 = fftUtil.getCursor1();
            fr.ralbetor.dimension.implextend.PointNDImplEx c2 = fftUtil.getCursor2();
            if (c1 == null || c2 == null)
                return;

            double lower = lowerFftCursor;
            double upper = upperFftCursor;
            // Both bounds at 0 means nothing was saved, so the range opens to all values and the
            // gate-edge positions are used.
            if (lower == 0 && upper == 0) {
                lower = -Double.MAX_VALUE;
                upper = Double.MAX_VALUE;
            }
            // Echanger si besoin
            if (lower > upper) {
                double d = lower;
                lower = upper;
                upper = d;
            }

            // Nous placons les curseurs sur la porte.

            fr.callarex.porte.Porte porte = getPorte();
            int shotId = getShotAbsoluId();
            double begin = getSMPeer().getGateBeginPt(this);
            double end = begin + (int) Math.round(getParametresGeneraux().convertMsToPoint0(porte.getLargeurs(shotId)));

            // Retard numerique
            if (getParametresGeneraux().getPriseEnCompteRetardNumBalayage()) {
                int retardPt = getParametresGeneraux().getRetardNumerisationBalayagePts();
                begin += retardPt;
                end += retardPt;
            }

            // The FFT offset is the gate start in points, including the delay, consistent with the
            // cursor positions.
            fftUtil.setOffset((int) begin);

            double position = lower;
            if (lower < begin || lower > end)
                position = begin + 1;
            c1.setValue(new double[]{position});
            position = upper;
            if (upper < begin || upper > end)
                position = end - 2;
            c2.setValue(new double[]{position});

        } catch (java.beans.PropertyVetoException e) {
            throw new fr.ralbetor.application.errtrace.AppliException(e);
        }

    }

    /**
     * Changes the channel after validation, which may veto. One more rule applies when the gate
     * does not save elementary channels and the salvo is not TFM: only channel 0 is accepted, and
     * any other channel gets a veto without message. Consumer titles are refreshed afterwards.
     */
    @Override
    public void setNumVoie(int numVoie) throws java.beans.PropertyVetoException {
        if (numVoie == getNumVoie())
            return;
        controlerValiditeDonnees(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), numVoie, getNumPorte(), getNumBigle(), getNumSkew());

        if (getSMPeer() != null && getSMPeer().getNbPorte(getNumRafale()) != 0 && getNumPorte() < getSMPeer().getSaveVoiesElemPorte(getNumRafale()).length
                && !getSMPeer().getSaveVoiesElemPorte(getNumRafale())[getNumPorte()]) {
            if (!getSMPeer().getRafales(getNumRafale()).isTFM()) {
                if (numVoie != 0) {
                    throw new java.beans.PropertyVetoException(null, null);
                }
            }
        }

        super.setNumVoie(numVoie);
        updateConsumersTitles();
    }

    /**
     * Refreshes the title of each top-level consumer; sub-consumers are not visited.
     */
    private void updateConsumersTitles() {

        for (int i = 0; i < getTableModelSourcesLength(); i++) {
            ((TableModelSourceEx) getTableModelSources(i)).updateTitle();
        }
    }

    /**
     * Unlike the gate and salvo setters, an invalid sequence is ignored silently instead of
     * vetoed. For combined sources with viewer type 1, the manager is told that the combined
     * structure changed.
     */
    @Override
    public void setNumSequence(int numSequence) throws java.beans.PropertyVetoException {

        if (numSequence == getNumSequence())
            return;

        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), numSequence, getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumSequence(numSequence);

        if (getCombinated()) {
            if ((getViewerBuildingApplicationType() == 1)) {
                SourceManagerEx sm = getSMPeer();
                if (sm != null) {
                    sm.notifyCombinatedSourceStructureChanged(false);
                }
            }
        }
    }

    /**
     * Changes the salvo with the same fallback and veto handling as setNumPorte. While
     * updateEncours is set, it stops right after the base setter. Sources covering all salvos do
     * not rebuild their consumers here.
     */
    @Override
    public void setNumRafale(int numRafale) throws java.beans.PropertyVetoException {
        java.beans.PropertyVetoException pve;
        boolean redraw = false;
        try {

            if (numRafale == getNumRafale())
                return;

            if (controlDataAndUpdateIfNecessary(numRafale, getNumSequence(), getNumTir(), getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew())) {
                numRafale = getNumRafale();
            }

            super.setNumRafale(numRafale);
            if (updateEncours)
                return;
            if (!getSourceIntegraleAllSalvoes()) {
                updateAllTableModelsSource();
                updateMeasureArea();

                firePropertyChange("treeModel", null, null);
                redraw = true;
            }
        } catch (java.beans.PropertyVetoException pve2) {
            pve = pve2;
            firePropertyChange("numRafale", null, new Integer(getNumRafale()));
            redraw = true;
            throw pve;
        } catch (fr.ralbetor.application.errtrace.AppliException ae) {
            pve = new java.beans.PropertyVetoException(ae.getMessage(), null);
            pve.initCause(ae);
            throw pve;
        } finally {
            // Redrawing runs only after a rebuild or a veto.
            if (redraw) {
                fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                fr.ralbetor.graphic.implextend.IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
            }
        }
    }

    /**
     * Invalid shot indices are ignored silently. For combined sources with viewer type 0, the
     * manager is told that the combined structure changed.
     */
    @Override
    public void setNumTir(int numTir) throws java.beans.PropertyVetoException {

        if (numTir == getNumTir())
            return;

        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), getNumSequence(), numTir, getNumSequenceRec(), getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumTir(numTir);
        if (getCombinated()) {
            if ((getViewerBuildingApplicationType() == 0)) {
                SourceManagerEx sm = getSMPeer();
                if (sm != null) {
                    sm.notifyCombinatedSourceStructureChanged(false);
                }

            }
        }
    }

    /**
     * Invalid reception sequence indices are ignored silently.
     */
    @Override
    public void setNumSequenceRec(int numSequenceRec) throws java.beans.PropertyVetoException {

        if (numSequenceRec == getNumSequenceRec())
            return;

        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), getNumSequence(), getNumTir(), numSequenceRec, getNumSignalRec(), getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumSequenceRec(numSequenceRec);

    }

    /**
     * Invalid reception signal indices are ignored silently.
     */
    @Override
    public void setNumSignalRec(int numSignalRec) throws java.beans.PropertyVetoException {

        if (numSignalRec == getNumSignalRec())
            return;

        boolean ok = true;
        try {
            controlerValiditeDonnees(getNumRafale(), getNumSequence(), getNumTir(), getNumSequenceRec(), numSignalRec, getNumVoie(), getNumPorte(), getNumBigle(), getNumSkew());
        } catch (java.beans.PropertyVetoException pve) {
            ok = false;
        }
        if (!ok)
            return;

        super.setNumSignalRec(numSignalRec);

    }

    /**
     * Throws a PropertyVetoException with a localized message for the first index that does not
     * exist in the settings. It checks nothing while a global manager update runs, unless
     * controlDataAndUpdateIfNecessary asked for the check, and nothing when there is no peer or no
     * current settings.
     */
    private void controlerValiditeDonnees(int numRaf, int numSeq, int numTir, int numSeqRec, int numSigRec, int numVoie, int numPorte, int numBigle, int numSkew)
            throws java.beans.PropertyVetoException {

        if (SourceManagerEx.updateEncours && !checkUpdateSource) {
            return;
        }


        if ((getSMPeer() == null) || (getSMPeer().getReglageUSCour() == null)) {
            return;
        }

        // test salvo
        if (getSMPeer().getRafalesLength() <= numRaf) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSalvo", Integer.toString(numRaf)), null);
        }

        // test sequence d'emission
        fr.m2m.multi2000.configurationdecontroleextend.RafaleEx rafale = getSMPeer().getRafales(numRaf);
        if (rafale.getSequencesLength() <= numSeq) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSequence", Integer.toString(numSeq)), null);
        } else if (numSeq < 0) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSequence", Integer.toString(numSeq)), null);
        }

        // test bigle
        if ((numBigle > 0) && (rafale.getShotBuildGroupsLength() == 0)) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentBigle", Integer.toString(numBigle)), null);
        }

        // test skew
        if ((numSkew > 0) && (rafale.getShotBuildGroupsLength() == 0)) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSkew", Integer.toString(numSkew)), null);
        }

        // test tir
        int max = rafale.getSequences(numSeq).getTirsLength();
        // The shot count is divided by the bigle and skew counts when those are enabled: 24 shots
        // with 2 bigles and 3 skews allow shots 0 to 3.
        if (rafale.getBigleAvailable()) {
            max = max / rafale.getBigleNb();
        }
        if (rafale.getSkewAvailable()) {
            max = max / rafale.getSkewNb();
        }
        if (numTir >= max) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentShot", Integer.toString(numTir)), null);
        } else if (numTir < 0) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentShot", Integer.toString(numTir)), null);
        }

        // test sequence et signal de reception
        fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx pgen = rafale.getParametresGeneraux();

        // Reception sequence and signal indices are checked only for salvos with multiple
        // reconstruction.
        if (pgen.getIsReconstructionMultiple()) {
            fr.m2m.multi2000.configurationdecontrole.Reconstruction reconstruction = rafale.getSequences(numSeq).getTirs(numTir).getReception().getReconstruction();
            if (reconstruction.getSequenceReconstructionsLength() <= numSeqRec) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSeqRec", Integer.toString(numSeqRec)), null);
            } else if (numSeqRec < 0) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSeqRec", Integer.toString(numSeqRec)), null);
            }

            if (reconstruction.getSequenceReconstructions(numSeqRec).getSignalsLength() <= numSigRec) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSigRec", Integer.toString(numSigRec)), null);
            } else if (numSigRec < 0) {
                throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSigRec", Integer.toString(numSigRec)), null);
            }
        }

        // test reception
        int nbVoies = rafale.getSequences(numSeq).getTirs(numTir).getReception().getNbVoiesReception();
        // The channel may equal the reception channel count, and a negative channel also passes
        // this test.
        if (nbVoies < numVoie) {
            throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSignal", Integer.toString(numVoie)), null);
        }
        // test existence porte
        if (getSMPeer().getNbPorte(numRaf) > 0) {
            if ((numPorte < 0) || (numPorte >= getSMPeer().getNbPorte(numRaf))) {
                throw new java.beans.PropertyVetoException(res.getString("nonexistentGateorSignal"), null);
            }

            boolean saveSomme = getSMPeer().getSaveAscanPorte(numRaf)[numPorte];
            boolean saveElem = getSMPeer().getSaveVoiesElemPorte(numRaf)[numPorte];

            // TFM salvos count as saving elementary channels only. Channel 0 is replaced by
            // channel 1 through setNumVoie, which validates again, before the checks below use 1.
            if (getSMPeer().getRafales(numRaf).isTFM()) {
                saveElem = true;
                saveSomme = false;
                // on force la voie a 1 lors du passage au TFM
                if (numVoie == 0) {
                    setNumVoie(1);
                    numVoie = 1;
                }
            }
            // Channel 0 is refused only when the gate saves elementary channels without the sum,
            // and any positive channel needs elementary channels.
            if (numVoie == 0) {
                if (!saveSomme && saveElem) {
                    throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSignal", Integer.toString(numVoie)), null);
                }
            } else if (numVoie > 0) {
                if (!saveElem) {
                    throw new java.beans.PropertyVetoException(res.getFormattedString("nonexistentSignal", Integer.toString(numVoie)), null);
                }
            }

        }
    }

    /**
     * Detaches the old cursor as a listener and disposes of it before the base stores the new one.
     * The graphic bag is then joined from the old cursor to the new one, and the new cursor
     * becomes a listener. The cast requires the new cursor to implement PropertyChangeListener.
     */
    @Override
    public void setTableModelCurseur(fr.ralbetor.javax.swing.table.DimensionedTableModel f) throws java.beans.PropertyVetoException {
        if (getTableModelCurseur() != null) {
            removePropertyChangeListener((java.beans.PropertyChangeListener) getTableModelCurseur());
        }
        if (getTableModelCurseur() instanceof TableModelCurseur)
            ((TableModelCurseur) getTableModelCurseur()).dispose();
        Object old = getTableModelCurseur();
        super.setTableModelCurseur(f);
        TableModelSourceEx.joinGraphicBag(old, f);
        if (f != null)
            addPropertyChangeListener((java.beans.PropertyChangeListener) f);
    }

    /**
     * Replaces the consumer array while keeping listener registration consistent. Entries of the
     * new array and their direct subs stay connected, and those already connected get their
     * consumer count reset. Old ones not kept are removed as listeners, and an old top-level
     * consumer is destroyed only when neither it nor any of its subs is kept. The new array must
     * not contain null entries.
     */
    @Override
    public void setTableModelSources(fr.callarex.sourcemanager.TableModelSource[] newTms) throws java.beans.PropertyVetoException {
        fr.callarex.sourcemanager.TableModelSource[] oldTms = getTableModelSources();
        boolean destroy;
        TableModelSourceEx tms = null;
        TableModelSourceEx subtms = null;
        java.util.ArrayList<TableModelSourceEx> doNotDisconnect = new java.util.ArrayList<TableModelSourceEx>();
        java.util.ArrayList<TableModelSourceEx> alreadyConnected = new java.util.ArrayList<TableModelSourceEx>();
        if (newTms != null) {
            for (int i = 0; i < newTms.length; i++) {
                tms = (TableModelSourceEx) newTms[i];
                if (!doNotDisconnect.contains(tms))
                    doNotDisconnect.add(tms);
                for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
                    if (!doNotDisconnect.contains(tms.getTableModelSources(j))) {
                        doNotDisconnect.add((TableModelSourceEx) (tms.getTableModelSources(j)));
                    }
                }
            }
        }
        if (oldTms != null) {
            for (int i = 0; i < oldTms.length; i++) {
                tms = (TableModelSourceEx) oldTms[i];
                if (!doNotDisconnect.contains(tms))
                    removePropertyChangeListener(tms);
                else if (!alreadyConnected.contains(tms))
                    alreadyConnected.add(tms);
                for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
                    if (!doNotDisconnect.contains((subtms = (TableModelSourceEx) tms.getTableModelSources(j))))
                        removePropertyChangeListener(subtms);
                    else if (!alreadyConnected.contains(subtms))
                        alreadyConnected.add(subtms);

                }
            }
        }
        // A destroy failure becomes a veto with an empty message, which stops the replacement
        // before the base setter runs.
        if (oldTms != null) {
            for (int i = 0; i < oldTms.length; i++) {
                tms = (TableModelSourceEx) oldTms[i];
                destroy = true;
                if (!doNotDisconnect.contains(tms)) {
                    for (int n = 0; n < tms.getTableModelSourcesLength(); n++) {
                        if (doNotDisconnect.contains(tms.getTableModelSources(n))) {
                            destroy = false;
                            break;
                        }
                    }
                } else {
                    destroy = false;
                }
                if (newTms != null) {
                    for (int n = 0; n < newTms.length; n++) {
                        if (newTms[n] == tms) {
                            destroy = false;
                            break;
                        }

                    }
                }
                if (destroy) {
                    try {
                        tms.destroy();
                    } catch (fr.ralbetor.application.errtrace.AppliException e) {
                        throw new java.beans.PropertyVetoException("", null);
                    }

                }
            }
        }
        if (newTms != null) {
            for (int i = 0; i < newTms.length; i++) {
                tms = (TableModelSourceEx) newTms[i];
                if (alreadyConnected.contains(tms)) {
                    tms.razNbConsumerAdded();
                }

                for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
                    if (alreadyConnected.contains(tms.getTableModelSources(j))) {
                        ((TableModelSourceEx) tms.getTableModelSources(j)).razNbConsumerAdded();
                    }
                }
                // Consumers without an id get one derived from the source name.
                if (tms.getIdString() == null)
                    tms.setIdStringFromSrc(getNameSrc());
            }
        }

        super.setTableModelSources(newTms);

        // propagation du tm curseur sur les tms construits
        TableModelCurseur tmc = (TableModelCurseur) getTableModelCurseur();
        // The cursor wrappers of the installed consumers are pointed at the current cursor table
        // model.
        for (int i = 0; i < getTableModelSourcesLength(); i++) {
            tms = (TableModelSourceEx) getTableModelSources(i);
            if (tms != null && tms.getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper) {
                TableModelCurseurWrapper tmcw = (TableModelCurseurWrapper) tms.getTableModelCurseurWrapper();

                if (tmcw.getTableModelCurseur() != tmc) {
                    tmcw.setTableModelCurseur(tmc);
                }

            }
        }
        // Every installed consumer and each of its direct subs is registered as a listener once;
        // the contains check prevents double registration of those kept from the old array.
        for (int i = 0; i < getTableModelSourcesLength(); i++) {
            tms = (TableModelSourceEx) getTableModelSources(i);
            if (!java.util.Arrays.asList(propertyChangeListeners.getPropertyChangeListeners()).contains(tms)) {
                addPropertyChangeListener(tms);
            }
            for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {

                if (!java.util.Arrays.asList(propertyChangeListeners.getPropertyChangeListeners()).contains((subtms = (TableModelSourceEx) tms.getTableModelSources(j)))) {
                    addPropertyChangeListener(subtms);

                }

            }
        }

    }

    public void setGradientPaletteDist(fr.ralbetor.palette.gradientpalette.GradientPalette pal) {
        this.gradientPaletteDistSource = pal;
    }

  public GradientPalette getGradientPaletteDist(){
  	return gradientPaletteDistSource;
  }
public void setGradientPaletteProf(GradientPalette pal) {
	gradientPaletteProfSource=pal;		
}
public GradientPalette getGradientPaletteProf() {
	return gradientPaletteProfSource;
}
  public void setGradientPaletteAmp(GradientPalette pal){
  	gradientPaletteAmpSource=pal;
  }
  public GradientPalette getGradientPaletteAmp(){
  	return gradientPaletteAmpSource;
  }
  /**
   * Creates the amplitude palette on first request. A failure is only printed, so the result may
   * then be null.
   */
  public GradientPalette getGradientPaletteAPIAmp(){
  	if (gradientPaletteAmpSource==null){
  			try {
  				setPaletteGradientAcquiAmplitude();
  			}
  			catch(AppliException ae) {
  				ae.printStackTrace();
  			}
  	}
  	return gradientPaletteAmpSource;
  }
	/**
	 * Same lazy creation for the distance palette; a failure is printed and may leave null.
	 */
	public GradientPalette getGradientPaletteAPIDist(){
  	if (gradientPaletteDistSource==null){
  			try{
  				setPaletteGradientAcquiDistance();
  			}
  			catch(AppliException ae){
  				ae.printStackTrace();
  			}
  	}
  	return gradientPaletteDistSource;
  }

  /**
   * When false, doFirePropertyChange returns before even the base notification, so no listener
   * sees the event. The two setters below clear it for one call and restore it in a finally block.
   */
  boolean flagPropertyChangeFFT=true;

	public void setFftFreqCourWithoutPropertyChange(double d) throws PropertyVetoException {
		flagPropertyChangeFFT=false;
		try {
			setFftFreqCour(d);
		}finally {		
			flagPropertyChangeFFT=true;
		}
	}

	public void setFftGainCourWithoutPropertyChange(double d) throws PropertyVetoException {
		flagPropertyChangeFFT=false;
		try {
			setFftGainCour(d);
		}finally {		
			flagPropertyChangeFFT=true;
		}
	}

  /**
   * After the base notifies listeners, further work is skipped while acquisition runs, during a
   * fallback, or when old and new values are equal and both non-null. Index changes then reset the
   * FFT offset to the gate start in points and refresh the labels; position changes refresh only
   * the labels. A veto from the label refresh leaves as AppliRuntimeException.
   */
  @Override
	protected void doFirePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
	  	try {
	  		if (!flagPropertyChangeFFT) {
	  			return;
	  		}
	  		super.doFirePropertyChange(propertyName, oldValue, newValue);
	  		if( isRunning == true || updateEncours) {
	  			return;
        }
        // teste si l'ancienne valeur est la même que la nouvelle valeur
       	if (oldValue != null && newValue != null && oldValue.equals(newValue)){
        		return;
        }
      	// met à jour l'offset FFT et les labels si nécessaire
        if ((propertyName.equals("numPorte"))||
        	  (propertyName.equals("numRafale"))||
        	  (propertyName.equals("numSequence"))||
        	  (propertyName.equals("numTir"))||
        	  (propertyName.equals("numSequenceRec"))||
        	  (propertyName.equals("numSignalRec"))){
        	if (fftUtil!=null) {
          	try {
	            int begin = getSMPeer().getGateBeginPt(this);
	            fftUtil.setOffset(begin);
          	}
          	catch(AppliException ae) {
							ae.process();
          	}
        	}
        	updateLabels();
        }
        // met à jour les labels si la position courante change
        if ((propertyName.equals("numRow"))||
        	  (propertyName.equals("numCol"))||
        	  (propertyName.equals("xCour"))||
        	  (propertyName.equals("yCour"))){
        	updateLabels();
        }
	  	}
	  	catch(PropertyVetoException pve) {
	  		throw new AppliRuntimeException(pve);
	  	}
	  }

  /**
   * Builds the amplitude unit once, as a clone of U_mem named amplitudeCourNewsUnit carrying the
   * IHM amplitude converters. When U_mem is unknown it returns null and caches nothing.
   */
  DUnit getAmplitudeCourNewsUnit(){
  	if (amplitudeCourNewsUnit!=null)
    	return amplitudeCourNewsUnit;
  	else{
			// revoie l'unité d'amplitude de la source en cours si nécessaire
      DUnit u = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_mem");
	    if (u==null)
	    	return null;
	    else{
	    	this.amplitudeCourNewsUnit=u.clone(u.getUnitName(),"amplitudeCourNewsUnit");
	      HashMap map = ((M2kIhmEx)M2kIhm.getM2kIhm(this)).getAmplitudeUnitsConverters();
				UnitsConverter[] converters = new UnitsConverter[map.size()];
	      map.values().toArray(converters);
				this.amplitudeCourNewsUnit.setUnitsConverters(converters);
	    }
      return this.amplitudeCourNewsUnit;
  	}
  }

  public boolean isRunning() {
      return isRunning;
  }
  /**
   * Always runs the state change on the event dispatch thread, waiting for it when called from
   * another thread. If invokeAndWait throws, the call returns without further action.
   */
  public void setAcquiRunning(final boolean isRunning, final boolean isTime) {
    if (!SwingUtilities.isEventDispatchThread()) {
    	try {
        SwingUtilities.invokeAndWait(new Runnable() {
      	  public void run() {
          	setAcquiRunningThreadSave(isRunning, isTime); 
      	  }
        });
    	}catch(Exception e) {
    	}
    }
    else {
      setAcquiRunningThreadSave(isRunning, isTime); 
    }
  }
  /**
   * Starting shows acquisition... on the source and on every consumer, tells both cursors and each
   * consumer that acquisition starts, and moves on past a consumer that throws. Stopping refreshes
   * labels and TOFD overlays, asks each table model to refresh its values at the current position,
   * and calls finAcqui only when the previous state was running. Measure, cross and arrow models
   * are then told the new state.
   */
  public void setAcquiRunningThreadSave(boolean isRunning, boolean isTime) {
	  boolean oldRun=this.isRunning;
    this.isRunning = isRunning;
    SourceEx srcThis = SourceEx.this;
    TableModelSource[] tabM = srcThis.getTableModelSources();
    TableModelSourceEx tms=null;
    DimensionedTableModel tm=null;
    try {
      if(isRunning == true){
        String s = "acquisition...";
        srcThis.setLabelPositionValeurs(s);
        if(tabM != null){
	        for(int i = 0; i < tabM.length; i++){
	          tms = (TableModelSourceEx)tabM[i];
	          tms.setLabelPositionValeurs(s);
	        }
        }
        if (srcThis.getTableModelCurseur()!=null)
          ((TableModelCurseur)srcThis.getTableModelCurseur()).ModelStartAcqui();
        if (srcThis.getTableModelCurseurDelta()!=null)
          ((TableModelCurseur)srcThis.getTableModelCurseurDelta()).ModelStartAcqui();
        tabM = srcThis.getTableModelSources();
        if(tabM != null){
        for(int i = 0; i < tabM.length; i++)
            try {((TableModelSourceEx)tabM[i]).startAcqui();} catch (Exception ex) {System.out.println("Exception init");}
	        }
      }else{
        srcThis.updateLabels();
        updateModelTofd();
        if(tabM != null){
	        for(int i = 0; i < tabM.length; i++){
	          tm = tabM[i].getTableModel();
            // Each listed table model type is refreshed through its own updateValuesAtPosition;
            // table models of other types are left as they are.
            if (tm instanceof TableModelCscan)
            	((TableModelCscan)tm).updateValuesAtPosition();
            else
            // Bscan sans corrected Multi
            if (tm instanceof TableModelBscan)
                ((TableModelBscan)tm).updateValuesAtPosition();
            else
            // Bscan multi
            if (tm instanceof TableModelBscanCorrectedSalvoMulti)
            	((TableModelBscanCorrectedSalvoMulti)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelAscan)
            	((TableModelAscan)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelAscanTfm)
            	((TableModelAscanTfm)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelTscanMeca) {
            	((TableModelTscanMeca)tm).updateValuesAtPosition();
            }
            else
            if (tm instanceof TableModelTscan) {
            	((TableModelTscan)tm).updateValuesAtPosition();
            }
            else
            if (tm instanceof TableModelTscanProfile)
            	((TableModelTscanProfile)tm).updateValuesAtPosition();
			else
            if (tm instanceof TableModelCscanTfm)
            		((TableModelCscanTfm)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelCscanTfm2D)
        		((TableModelCscanTfm2D)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelCscanTfmProfile)
            	((TableModelCscanTfmProfile)tm).updateValuesAtPosition();
            else
            if (tm instanceof TableModelCscanTfmProfile2D)
            	((TableModelCscanTfmProfile2D)tm).updateValuesAtPosition();
	        }
        }
        if (oldRun) {
        		tabM = srcThis.getTableModelSources();
              if(tabM != null){
                for(int i = 0; i < tabM.length; i++){
                  ((TableModelSourceEx)tabM[i]).finAcqui();
                }
              }
        }
      }
    ModelSource[] tabModelSource = this.getModelSources();
    ModelND m = null;
    if (tabModelSource != null){
    	for (int i=0; i< tabModelSource.length; i++){
    		m = tabModelSource[i].getModelND();
    		if (m instanceof ModelMeasure)
    			((ModelMeasure)m).setAcquiRunning(isRunning);
    		if (m instanceof ModelCroix)
    			((ModelCroix)m).setAcquiRunning(isRunning);
    		if (m instanceof ModelArrow)
    			((ModelArrow)m).setAcquiRunning(isRunning);
    	}
    }
    } catch (PropertyVetoException pve) {
        throw new AppliRuntimeException(pve);
    }
  }
  /**
   * Recomputes the position labels when the source is attached and the main window is visible.
   * Entry 0 is written through setLabelPositionValeurs, which sets labels 0 to 4, and entries 1 to
   * 10 then overwrite their own label when non-null. With a single echo only entry 0 is set, so
   * labels 0 to 4 all show it.
   */
  public void updateLabels() throws PropertyVetoException{
		if (this.getTreeNode().getParent()==null)
			return;
    if (M2k.getVisibleMainComponent()==false)
      return;
    int indiceRafale = this.getNumRafale();
    int indiceSeq = this.getNumSequence();
    int indiceTir = this.getNumTir();
    int indiceSeqRec = this.getNumSequenceRec();
    int indiceTirRec = this.getNumSignalRec();
    evalLabels(indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec);
    String label = null;
    for(int i = 0; i < labelEvals.length; i++) {
      label = labelEvals[i];
      if(label != null)
        switch(i){
          case 0 : setLabelPositionValeurs(label);
            break;
          case 1 : setLabelPositionValeur1(label);
            break;
          case 2 : setLabelPositionValeur2(label);
            break;
          case 3 : setLabelPositionValeur3(label);
            break;
          case 4 : setLabelPositionValeur4(label);
            break;
          case 5 : setLabelPositionValeur5(label);
            break;
          case 6 : setLabelPositionValeur6(label);
            break;
          case 7 : setLabelPositionValeur7(label);
            break;
          case 8 : setLabelPositionValeur8(label);
            break;
          case 9 : setLabelPositionValeur9(label);
  					break;
          case 10 : setLabelPositionValeur10(label);
  					break;
          default:
            break;
        }
    }
  }
  /**
   * Builds one label per echo from the position text and the amplitude and distance read at the
   * current coder positions. The position text uses the current unit of each trajectory dimension,
   * label=value followed by the unit, such as X=12.35mm, with two decimals in the default locale
   * for the primary axis. Any failure is reported and leaves labelEvals as it was at that point.
   */
  private void evalLabels(int indiceRafale, int indiceSeq, int indiceTir, int indiceSeqRec, int indiceTirRec){
  	try {
			if (M2kIhm.getM2kIhm(this)==null)
				return;
      M2kData data = M2kIhm.getM2kIhm(this).getM2kData();
  		if (data==null)
  			return;

	  	float posX=0;
	  	float posY=0;
	    posX = (float) this.getXCour();
	    ScenarioEx sc=(ScenarioEx)data.getAcquisition().getScenario();
	    String dimX=sc.getPrimaryTrajectoryNameDimension();
	    String dimY=sc.getSecondaryTrajectoryNameDimension();
	    
	    
	    String nameGroup = DimensionManager.getDimensionById(dimX).getDefaultUnitsGroupName();     
	    DUnit u=DimensionManager.getDimensionById(dimX).getUnit();     
	    UnitAlias uRow = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			double x=u.convertTo(posX,uRow.getUnit());
			Trajectoire tPrim=sc.getPrimaryAxisTrajectory();
	    
	    NumberFormat nf=NumberFormat.getInstance();
	    nf.setMinimumFractionDigits(2);
	    nf.setMaximumFractionDigits(2);
	    String spos = TableModelSourceEx.getLabelTrajectoryLangage(tPrim.getName())+"="+nf.format(new Double(x))+uRow.getLocalizedName();
	    // si une source de type Cscan  
      Trajectoire tSec=sc.getSecondaryAxisTrajectory();
      if (tSec!=null){
			   	posY = (float) this.getYCour();
	        nameGroup = DimensionManager.getDimensionById(dimY).getDefaultUnitsGroupName();
	    	  if (nameGroup!=null){
			       u=DimensionManager.getDimensionById(dimY).getUnit();
			      UnitAlias uCol = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
						double y=u.convertTo(posY,uCol.getUnit());
		      	spos = spos+" "+TableModelSourceEx.getLabelTrajectoryLangage(tSec.getName())+"="+uCol.getFormat().format(new Double(y))+uCol.getLocalizedName();
		      }
      }    
	    // Without a salvo, every label shows the position and the particular-value text for code
	    // 1.
	    if (indiceRafale<0)
	    {
	    	String pvAmplStr = PublicNames.getParticularValueStr((short)1);
	      for (int i=0; i<labelEvals.length; i++)
	      	labelEvals[i] = spos + " " + pvAmplStr;
	      return;
	    }
	
	    posX = (float) getPosCoderPrimary();
	    posY = (float) getPosCoderSecondary();
	
			// tfm
			if (getSMPeer().getRafales(indiceRafale).getParametresGeneraux().getIsTfm()) {
				// TFM salvos show only the position.
				for (int i=0; i<labelEvals.length; i++){
          labelEvals[i] = spos;
        }
				return;
			}
			
			// des valeurs particulieres ont elles été décodées?
			AcqAccessor.ResultRequest resRequestAmp = new AcqAccessor.ResultRequest();
			AcqAccessor.ResultRequest resRequestTps = new AcqAccessor.ResultRequest();
			AcqAccessor.ResultRequest resRequestHdt = new AcqAccessor.ResultRequest();
			int indicePorte = getNumPorte();
			// 8 : amplitudes, 9 : distances
			short[] amplitudes = getValuesAtPosition(posX, posY, 8, indicePorte, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, resRequestAmp);
			short[] distances = getValuesAtPosition(posX, posY, 9, indicePorte, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, resRequestTps);
			// If either read fails, every label shows only the position.
			if (amplitudes == null || distances == null)
			{
				for (int i=0; i<labelEvals.length; i++){
          			labelEvals[i] = spos;
        		}
				return;
			}
			// Amplitudes and distances come from the same gate and echo count, and a length
			// mismatch is rejected.
			if (amplitudes.length != distances.length)
				throw new IllegalStateException("arrays should have the same length!");

			// si les Ascans sont en Hautes definition alors on recupere les valeurs Hautes définitions des distances
			short[] distancesHD = null;
			if (this.getSMPeer().getAcqAccessor().getAcqDes() != null &&
				this.getSMPeer().getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0)
			{
				distancesHD = getValuesAtPosition(posX, posY, 23, indicePorte,
										indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, resRequestHdt);
			}
			// With the monitorDebug option, the first trigger index of the amplitude request is
			// added to the position text.
			if (ApplicationServer.getInstance().isOptionDefined("monitorDebug")) {
				if (resRequestAmp.getLength() > 0)		spos += " [Trigg:"+resRequestAmp.indexTrigger[0] + "] ";
			}

			// Entries are cleared first, so the labels of echoes that do not exist stay unchanged
			// in updateLabels.
			for (int i=0; i<labelEvals.length; i++) labelEvals[i] = null;

    	int nbEchoes = amplitudes.length;

      boolean amplitudeParticularValue = false;
			for (int i=0; i<nbEchoes && i<11; i++)
			{
				short amplitude = amplitudes[i];
				double distance = distances[i];
				// The high-definition value adds a fraction, divided by HR_PRECISION_DIVIDER, to
				// the distance; values from 32763 to 32767 are not added.
				if (distancesHD != null && (distancesHD[i] <= 32762 || distancesHD[i] >= 32768))
					distance += distancesHD[i] / HRConverter.HR_PRECISION_DIVIDER;
				String label = spos + " ";
				// Amplitudes recognised as particular values show their text instead of the d= and
				// a= values.
				if (amplitudeParticularValue = (GatesDll.isAmplitudeParticularValue(amplitude)))
					label += PublicNames.getParticularValueStr(amplitude);
				else
					label += "d=" + getFormattedDistanceValue(distance, true) + " a="
							+ getFormattedAmplitudeValue(amplitude, true);
				labelEvals[i] = label;
			}
			return;
  	}
  	catch(Exception e) {
  		new AppliException(e).process();
  	}

	}
	/**
	 * Converts an amplitude from the source amplitude unit to the current unit of G_amplitude and
	 * formats it with two decimals. The binary unit gets no decimals and up to five integer
	 * digits; other units get at most three integer digits, which DecimalFormat enforces by
	 * keeping the low-order digits, so 1234.5 prints as 234.50. Without the unit, two integer
	 * digits are forced, giving 05.00 for 5.
	 */
	public String getFormattedAmplitudeValue(int amplitude, boolean addUnit) throws AppliException {
		try {
	    UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_amplitude").getCurrentUnit();
	    float value = (float) getAmplitudeCourNewsUnit().convertTo(amplitude,ua.getUnit());
			NumberFormat nf = NumberFormat.getInstance();
	    nf.setMinimumFractionDigits(2);
	    nf.setMaximumFractionDigits(2);
	    if (addUnit)
        nf.setMinimumIntegerDigits(1);
	    else
        nf.setMinimumIntegerDigits(2);
	    if (ua.getName().equals("UA_amplitudeBin")){
	    	nf.setMaximumIntegerDigits(5);
	    	nf.setMinimumFractionDigits(0);
	    	nf.setMaximumFractionDigits(0);
	    }else
	    	nf.setMaximumIntegerDigits(3);
			String str = nf.format(value);
			if (addUnit)
				str += ua.getLocalizedName();
			return str;
		} catch (ConversionException ce) {
			throw new AppliException(ce);
		}
	}

	/**
	 * Converts a distance in point0 units to the current sound path unit using the current salvo's
	 * general parameters. The point unit prints without decimals; other units get two decimals and
	 * at most three integer digits. When high-definition data is saved, five decimals are used for
	 * every unit.
	 */
	public String getFormattedDistanceValue(double distance, boolean addUnit) throws AppliException {
// retourne la valeur de tiempo en fonction de l'unite courante du parcours sonore
		try {
	    UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_parcoursSonore").getCurrentUnit();
	    SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(this);
		ReglagesUs reg=sm.getReglageUSCour();
		Rafale[] raf= reg.getControle().getControleZones(0).getRafales();
		int indiceRafale = this.getNumRafale();
		M2mUnitConverter m=((M2mUnitConverter)raf[indiceRafale].getParametresGeneraux());
		double value = m.convertPt0ToGraphic(distance,ua.getUnit());
		NumberFormat nf = NumberFormat.getInstance();
	    if (ua.getName().equals("UA_psPoint")){
	    	nf.setMinimumFractionDigits(0);
	    	nf.setMaximumFractionDigits(0);
	    }
	    else {
	    	nf.setMinimumFractionDigits(2);
	    	nf.setMaximumFractionDigits(2);
	    	nf.setMaximumIntegerDigits(3);
	    }
	
	    if(getSMPeer().getAcqAccessor() != null &&
			getSMPeer().getAcqAccessor().getAcqDes() != null &&
			getSMPeer().getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0)
	    {
	    	nf.setMinimumFractionDigits(5);
	    	nf.setMaximumFractionDigits(5);
	    }
	    if (addUnit)
        nf.setMinimumIntegerDigits(1);
	    else
        nf.setMinimumIntegerDigits(2);

			String str = nf.format(value);

			if (addUnit)
				str += ua.getLocalizedName();
			return str;
		} catch (ConversionException ce) {
			throw new AppliException(ce);
		}
	}
	
	/**
	 * Formats a depth converted back from the palette scale through depthConverter, always
	 * labelled with the millimetre alias of the sound path group, so depthConverter must be set.
	 * It uses two decimals, or five with high-definition data, and at most three integer digits.
	 */
	public String getFormattedDephValue(double distance, boolean addUnit) throws AppliException {
// retourne la profondeur formatée, avec l'unité millimètre du parcours sonore
		try {
	    UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup("G_parcoursSonore").getUnitAlias("UA_psMillimeter");
	    SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(this);
		ReglagesUs reg=sm.getReglageUSCour();
		Rafale[] raf= reg.getControle().getControleZones(0).getRafales();
		int indiceRafale = this.getNumRafale();
		M2mUnitConverter m=((M2mUnitConverter)raf[indiceRafale].getParametresGeneraux());
		double value = depthConverter.convertFrom(distance);
		NumberFormat nf = NumberFormat.getInstance();
	  nf.setMinimumFractionDigits(2);
	  nf.setMaximumFractionDigits(2);
	
	    if(getSMPeer().getAcqAccessor().getAcqDes() != null &&
			getSMPeer().getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0) {
	    	nf.setMinimumFractionDigits(5);
	    	nf.setMaximumFractionDigits(5);
	    }
	    if (addUnit)
        nf.setMinimumIntegerDigits(1);
	    else
        nf.setMinimumIntegerDigits(2);
	    nf.setMaximumIntegerDigits(3);

			String str = nf.format(value);

			if (addUnit)
				str += ua.getLocalizedName();
			return str;
		} catch (ConversionException ce) {
			throw new AppliException(ce);
		}
	}

/**
 * Reads one value per echo of the gate at the given carto position. It returns null without an
 * accessor, with a negative sequence or shot index, without a grid or a gate echo table, with an
 * unset reconstruction index, or when a read returns other than one trigger. Slots start at the
 * particular value of the type, and the echoes after a read that returns no buffer keep it.
 */
public short[] getValuesAtPosition(float x, float y, int type, int indicePorte, int indiceRafale, int indiceSeq,
                                   int indiceTir, int indiceSeqRec, int indiceTirRec, AcqAccessor.ResultRequest resRequest)
    throws AppliException
{
  AcqAccessor accessor = getSMPeer().getAcqAccessor();
  if (accessor == null)
    return null;
  if ((indiceSeq < 0) || (indiceTir < 0))
    return null;

  short offset = 0;
  short particularValue = 0;

  switch (type) {
  // Distances are shifted by the gate start converted to point0 units, plus the digitizing delay
  // when the gate's synchro start is 0. With raw acquisition data, or with an acquisition-control
  // plugin that does not display, no distance is read.
  case 9:
    particularValue = Short.MAX_VALUE;
    {
      boolean rcPresentWithoutDisplay = false;
      PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
      if (pluginsSupport != null) {
        GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
        if ((listPlugin != null) && (listPlugin[0] != null) && (((AcquisitionControlePlugin) listPlugin[0]).getVisuAcqui() != true)) {
          rcPresentWithoutDisplay = true;
        }
      }

      M2kIhmEx m = M2k.getIhmStatic();
      if ((m.getRawDataAscanAcquisitionArray() != null) || (rcPresentWithoutDisplay)) {
        return null;
      }

      Porte porte = getPorte();
      double debutMs = porte.getDebuts(getShotAbsoluId());
      offset = (short) Math.round(getParametresGeneraux().convertMsToPoint0(debutMs));
      if (porte.getSynchroStart() == 0) {
        ParametresGenerauxEx pgen = getParametresGeneraux();
        if (pgen.getPriseEnCompteRetardNumBalayage()) {
          offset += pgen.getRetardNumerisationBalayagePts();
        }
      }
      break;
    }
  // Type 23 uses the same particular value as distances but no offset, and any type other than 8,
  // 9 or 23 throws.
  case 23:
    particularValue = Short.MAX_VALUE;
    break;
  case 8:
    particularValue = 1;
    break;
  default:
    throw new UnsupportedOperationException("only amplitude and distance data type are supported!");
  }
  float[] cartoPositions = null;
  if (accessor.getGridAxisTab() == null)
    return null;
  // The position has one coordinate, or two when the accessor has a secondary trajectory, and the
  // returned buffer starts with the same coordinates.
  if (accessor.getHasTrajSecondaire())
    cartoPositions = new float[] {
      x,y
    };
  else
    cartoPositions = new float[] {
      x
    };
  int[] nbEchoesPerGate = getSMPeer().getNbEchoPorte(indiceRafale);
  if (nbEchoesPerGate == null)
    return null;
  ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
  consign.bigleIndex = -2;
  consign.skewIndex = -2;
  consign.indexerBase = new ElectronicIndexerUT();
  consign.indexerBase.indexLogical.indexSalvo = indiceRafale;
  consign.indexerBase.indexLogical.indexSequence = indiceSeq;
  consign.indexerBase.indexLogical.indexShot = indiceTir;
  consign.indexerBase.indexLogical.indexSequenceBuild = indiceSeqRec;
  consign.indexerBase.indexLogical.indexShotBuild = indiceTirRec;
  // Absolute shot ids for the requested logical indices come from the control zone.
  int[] shots = getSMPeer().getControleZone().getAbsolutePhysicalShotsIds(consign);
  ReconstructionEx rec = (ReconstructionEx) getSMPeer().getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir).getReception().
      getReconstruction();
  int[] shotsPerSeqRec = null;
  int[][] shotsRebuiltIdInData = null;
  // With a reconstruction, the rebuilt-shot table carries the data id for each echo, recomputed
  // inside the loop.
  if (rec != null) {
    if ((indiceSeqRec < 0) || (indiceTirRec < 0))
      return null;
    shotsPerSeqRec = rec.getNbSignauxParSequence();
    shotsRebuiltIdInData = new int[1][1];
  }
  int nbEchos = nbEchoesPerGate[indicePorte];
  short[] values = new short[nbEchos];
  Arrays.fill(values, particularValue);
  for (int indiceEcho = 0; indiceEcho < nbEchos; ++indiceEcho) {
    int idInData = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, (indiceSeqRec), (indiceTirRec), shotsPerSeqRec);
    vapDataRef.init(type, idInData, 1, -1, null, 1);
    if (shotsRebuiltIdInData != null)
      shotsRebuiltIdInData[0][0] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, (indiceSeqRec), (indiceTirRec), shotsPerSeqRec);
    int[] tl = new int[1];
    // Older accessors take the gate index and report no trigger count, so one trigger is assumed
    // for them.
    if (accessor instanceof AcqAccessorImplOld) {
      vapBuffer = ((AcqAccessorImplOld) accessor).getData(cartoPositions, vapDataRef, shots, shotsRebuiltIdInData, vapBuffer, getNumPorte());
      tl[0] = 1;
    }
    else {
      vapBuffer = accessor.getData(cartoPositions, vapDataRef, shots, shotsRebuiltIdInData, vapBuffer, null, tl, resRequest);
    }
    if (vapBuffer == null)
      break;
    vapBuffer.clear();
    int triggersLength = tl[0];
    // Anything other than exactly one trigger at this position discards all the echoes.
    if (triggersLength != 1)
      return null;
    // skip the position coordinates preceding the value
    vapBuffer.getFloat();
    if (accessor.getHasTrajSecondaire()) {
      vapBuffer.getFloat();
    }
    // The value plus the offset is cast to short, so sums above 32767 wrap around. A buffer
    // without two remaining bytes leaves the particular value.
    if (vapBuffer.limit() - vapBuffer.position() >= 2)
      values[indiceEcho] = (short) (vapBuffer.getShort() + offset);
    else
      values[indiceEcho] = particularValue;
  }
  return values;
}


/**
 * Event id 1 runs init; other ids are ignored.
 */
public void xmlEvent(XmlEvent xev) {
  switch (xev.getId()) {
  case 1:
    init();
    break;
  default:
    break;
  }
}

/**
 * Marks the source disposed and logs it through the debug monitor, which is created disabled.
 */
public void dispose() {
  disposed = true;
  debugDisposed.Info("SourceEx").param(getName());
}

/**
 * Logs an error through debugDisposed when the source is already disposed, then returns the flag.
 */
public boolean isDisposed() {
  checkDisposed();
  return disposed;
}

MonitorDebug debugDisposed = MonitorDebug.getInstanceMonitor("DebugDisposed").setEnable(false);

protected void checkDisposed() {
  if (disposed) {
    debugDisposed.Error("SourceEx").param(getName());
  }
}

/**
 * Detaches the peer listener, then drops the cursors, scrolling models, consumers, model sources,
 * corrected cursor models and palettes, in that order. dispose runs in the finally block, so the
 * source is marked disposed even when a step vetoes.
 */
public void destroy() throws AppliException
{
  try {
    if (smPeer != null)
      removePropertyChangeListener(smPeer);
    smPeer = null;
    setTableModelCurseur(null);
    setTableModelCurseurDelta(null);
    setModelNDCurseurScrollingDebut(null);
    setModelNDCurseurScrollingFin(null);
    destroyTableModelsSource();
    setModelSources(null);
    modelCurseurVscanRedresseAcquiSeq = null;
    modelCurseurVscanRedresseAcquiSeqSalvo = null;
    modelCurseurVscanRedresseAcquiSeqSalvoCumul = null;
    modelCurseurVscanRedresseAcquiSeqSalvoCumulMulti = null;
    modelCurseurVscanRedresseAcquiSeqSalvoMulti = null;
    modelCurseurVscanRedresseAcquiTir = null;
    modelCurseurVscanRedresseAcquiTirSalvo = null;
    modelCurseurVscanRedresseAcquiTirSalvoCumul = null;
    modelCurseurVscanRedresseAcquiTirSalvoCumulMulti = null;
    modelCurseurVscanRedresseAcquiTirSalvoMulti = null;
    setGradientPaletteAmp(null);
    setGradientPaletteAtt(null);
    setGradientPaletteDist(null);
    setGradientPaletteProf(null);
  } catch (PropertyVetoException pve) {
    throw new AppliException(pve);
  } finally {
    dispose();
  }
}

/**
 * Drops the cursor, destroys each consumer and clears the consumer array. It then removes the
 * corrected cursor models and the probe models, walking backwards so a removal does not shift
 * indexes still to be visited. The final setModelSources(null) also clears any other model
 * sources.
 */
private void destroyTableModelsSource() throws AppliException
{
  try {
    setTableModelCurseur(null);
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      ((TableModelSourceEx) getTableModelSources(i)).destroy();
    }
    setTableModelSources(null);
    for (int i = getModelSourcesLength() - 1; i >= 0; i--) {
      if (getModelSources(i).getModelND() != null
          && getModelSources(i).getModelND() instanceof ModelCurseurVscanRedresseAcqui) {
        removePropertyChangeListener((ModelCurseurVscanRedresseAcqui) getModelSources(i).getModelND());
        removeModelSources(i);
      }
    }
    for (int i = getModelSourcesLength() - 1; i >= 0; i--) {
      if (getModelSources(i).getModelND() != null
          && getModelSources(i).getModelND() instanceof ModelConcatProb) {
        removeModelSources(i);
      }
    }
    setModelSources(null);
  } catch (PropertyVetoException pve) {
    throw new AppliException(pve);
  }
}

/** Number following "Source_" in the source name, or -1 if none. */
public int getOccNum() {
  // Returns the integer after the first Source_ in the name: Source_12 gives 12 and Main_Source_3
  // gives 3, while Source_1a or a name without Source_ gives -1.
  String str = getNameSrc();
  String keyWord = "Source_";
  int indexOf = str.indexOf(keyWord);
  if (indexOf < 0)
    return -1;
  try {
    return Integer.parseInt(str.substring(indexOf + keyWord.length()));
  } catch (NumberFormatException e) {
    return -1;
  }
}

/**
 * Creates the two FFT cursors when none exists and registers them as cursors 1 and 2 in fftUtil.
 * It then makes sure both have their dimensions and places them inside the gate.
 */
private void createMissingFftCursorsModelSources() throws AppliException
{
  try {
    if (!hasModelCursorFFT()) {
      ModelSource ms = createCursorFftElement();
      addModelSources(ms);
      fftUtil.setCursor1((PointNDImplEx) ms.getModelND());
      ms = createCursorFftElement();
      addModelSources(ms);
      fftUtil.setCursor2((PointNDImplEx) ms.getModelND());
    }
    FftUtil.createMissingDimensions(fftUtil.getCursor1());
    FftUtil.createMissingDimensions(fftUtil.getCursor2());
    positionFftCursors();
  } catch (PropertyVetoException e) {
    throw new AppliException(e);
  }
}

/**
 * True as soon as one model source holds a CursorFft.
 */
private boolean hasModelCursorFFT() {
  for (int i = 0; i < getModelSourcesLength(); i++) {
    if (getModelSources(i).getModelND() instanceof CursorFft)
      return true;
  }
  return false;
}

/**
 * Saves both cursor values as the lower and upper FFT bounds before removing every CursorFft
 * model, walking backwards so later indexes stay valid. A later creation puts the cursors back at
 * these values when they are still inside the gate.
 */
private void destroyFftCursorsModelSources() throws AppliException
{
  ModelSource modelSource = null;
  try {
    lowerFftCursor = fftUtil.getCursor1().getValue(0);
    upperFftCursor = fftUtil.getCursor2().getValue(0);
    for (int i = getModelSourcesLength() - 1; i >= 0; i--) {
      modelSource = getModelSources(i);
      if (modelSource.getModelND() instanceof CursorFft) {
        modelSource.setModelND(null);
        removeModelSources(i);
      }
    }
  } catch (PropertyVetoException e) {
    throw new AppliException(e);
  }
}

/**
 * The first consumer creates the cursors; later consumers only reposition them.
 */
public void addFftConsumer() throws AppliException {
  nbFftConsumers++;
  if (nbFftConsumers < 0)
    throw new IllegalStateException("nbFftConsumers should be >= 0 : " + nbFftConsumers);
  if (!fftCursorsModelsCreated) {
    createMissingFftCursorsModelSources();
    fftCursorsModelsCreated = true;
  } else {
    positionFftCursors();
  }
}

/**
 * Decrements first and checks afterwards, so a call without a matching add throws
 * IllegalStateException with the counter already at -1. The last consumer removes the cursors.
 */
public void removeFftConsumer() throws AppliException {
  nbFftConsumers--;
  if (nbFftConsumers < 0)
    throw new IllegalStateException("nbFftConsumers should be >= 0 : " + nbFftConsumers);
  if (!fftCursorsModelsCreated)
    throw new IllegalStateException("flag fftCursorsModelsCreated should be true : " + fftCursorsModelsCreated);
  if (nbFftConsumers == 0) {
    destroyFftCursorsModelSources();
    fftCursorsModelsCreated = false;
  }
}

/** Returns the amplitude model for a distance type and the other way round. */
public M2kModel getAmplitudeDistanceAlternativeM2kModel(int m2kModelType) {
  // Type codes come in pairs, 1 with 2 and so on up to 9 with 10, then 19 with 20 up to 35 with
  // 36, so 19 returns the consumer of type 20 and the other way round. Unpaired types return null.
  // The lookup passes -1 for echo, replay and scrolling.
  int alternativeType = -1;
  switch (m2kModelType) {
  case 1: alternativeType = 2; break;
  case 2: alternativeType = 1; break;
  case 3: alternativeType = 4; break;
  case 4: alternativeType = 3; break;
  case 5: alternativeType = 6; break;
  case 6: alternativeType = 5; break;
  case 7: alternativeType = 8; break;
  case 8: alternativeType = 7; break;
  case 9: alternativeType = 10; break;
  case 10: alternativeType = 9; break;
  case 19: alternativeType = 20; break;
  case 20: alternativeType = 19; break;
  case 25: alternativeType = 26; break;
  case 26: alternativeType = 25; break;
  case 27: alternativeType = 28; break;
  case 28: alternativeType = 27; break;
  case 29: alternativeType = 30; break;
  case 30: alternativeType = 29; break;
  case 31: alternativeType = 32; break;
  case 32: alternativeType = 31; break;
  case 33: alternativeType = 34; break;
  case 34: alternativeType = 33; break;
  case 35: alternativeType = 36; break;
  case 36: alternativeType = 35; break;
  default:
    return null;
  }
  return (M2kModel) getTableModelSourceByType(alternativeType, -1, -1, -1);
}

public M2kSourceManager getM2kSourceManager() {
  return getSMPeer();
}

public int getOwnerM2kSideId() {
  return 2;
}

/**
 * Consumer chosen by the last getEditorFactory call. createEditor consumes it and clears it, and
 * setMask and getClassReplacementAuthorized act on it while it is set.
 */
private TableModelSource tmSourceEditor = null;

/**
 * Maps the universal viewer id to an acquisition-side type, remembers the matching consumer, and
 * returns this source as the factory, so the next createEditor call uses that choice.
 */
public EditorFactory getEditorFactory(int universalViewerId, int echoId, int replayId, int ampDistId, int horVertId,
                                      int scrollId) {
  int viewerId = ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(universalViewerId, this);
  tmSourceEditor = getTableModelSourceByType(viewerId, echoId, replayId, scrollId);
  return this;
}

/**
 * Without a chosen consumer, a message is shown and null is returned. Otherwise the full editor is
 * built once and the choice is cleared.
 */
public Component createEditor() {
  if (tmSourceEditor == null) {
    MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("noEditorAvailable"));
    return null;
  }
  Component c = ((TableModelSourceEx) tmSourceEditor).createEditorFull(true, true);
  tmSourceEditor = null;
  return c;
}

public void setMask(int mask) {
  if (tmSourceEditor == null)
    return;
  ((TableModelSourceEx) tmSourceEditor).maskEditorFactory = mask;
}

public String getEditorName() {
  return null;
}

public Class getClassReplacementAuthorized() {
  if (tmSourceEditor == null)
    return null;
  return ((TableModelSourceEx) tmSourceEditor).getClassReplacementAuthorized();
}

public void showAvailableViewers(ActionEvent e) {
  ViewersMenuBuilder builder = new ViewersMenuBuilder();
  builder.createPopupMenu(e, this, -1, false);
}

public String getName() {
  return getNameSrc();
}

/**
 * The postbuild, mixed postbuild, TFM and oriented TFM flags are those of the current salvo.
 */
public boolean isPostbuild() {
  return getSMPeer().isPostbuild(getNumRafale());
}

public boolean isPostbuildMixed() {
  return getSMPeer().isPostbuildMixed(getNumRafale());
}

public boolean isTfm() {
  return getSMPeer().isTfm(getNumRafale());
}

public boolean isTfmOriented() {
  return getSMPeer().isTfmOriented(getNumRafale());
}

public boolean isSumChannelAvailable() {
  return sumChannelAvailable;
}

/**
 * For sources covering all salvos, true when any salvo offers cumulative sums; otherwise the
 * current salvo decides.
 */
public boolean isCumulSumsAvailable() {
  SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(this);
  ReglagesUs reg = sm.getReglageUSCour();
  Rafale[] rafales = reg.getControle().getControleZones(0).getRafales();
  if (rafales == null) {
    return false;
  } else if (getSourceIntegraleAllSalvoes() == true) { 
    for (int i=0; i<rafales.length; i++) {
      if (((RafaleEx)rafales[i]).isCumulSumsAvailable() == true)
        return true;
    }
    return false;
  }
  return ((RafaleEx)rafales[getNumRafale()]).isCumulSumsAvailable();
}


public boolean hasVisuGate() {
  return getPorte().getVisuAscan();
}

/**
 * One flag per wave type for the given salvo.
 */
public boolean[] isUTPathReceptionAvailable(int raf) {
  RafaleEx rafCour = getSMPeer().getRafales(raf);
  boolean[] utPathAvailable = rafCour.isUTPathAvailable();
  return utPathAvailable;
}

/**
 * Postbuild salvos never report a UT path; otherwise the result is true when any wave type has
 * one.
 */
public boolean hasUTPathReceptionAvailable(int salvoId) {
  if (isPostbuild()) return false;
  boolean[] pathAvailables = isUTPathReceptionAvailable(salvoId);
  for (int i=0; i<pathAvailables.length; i++) {
    if (pathAvailables[i]) return true;
  }
  return false;
}

/**
 * Postbuild returns false. In replay mode the saved flag alone decides; live, the first device
 * must also offer elementary channels.
 */
public boolean isElementaryChannelsAvailable(boolean allVoie) {
  if (isPostbuild()) return false;
  if (M2k.isRelecture == true)
    return elementaryChannelsAvailable;
  MS8UsMDevice device = (MS8UsMDevice) M2kIhm.getM2kIhm(this).getChassis().getAbstractUsMDevices(0);
  return (device.isVoiesElemAvailable() && elementaryChannelsAvailable);
}

public boolean hasTrajSecondaire() {
  return hasTrajSecondaire;
}
	/**
	 * True whenever the primary axis of the scenario is not time.
	 */
	@Override
	public boolean isCscanMecaCcatAvailable() {
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx)m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx)m2k.getConfigurationDeControle().getParametresMecanique();

		boolean time = sc.isPrimaryAxisTime();
		return (!time);
	}

	@Override
	public boolean isCscanMecaMultiRafalesCcatAvailable() {
		return cscanMecaCcatMultiRafalesAvailable;
	}

	@Override
	public boolean isADAvailable() {
		return adAvailable;
	}

	@Override
	public boolean isMecaViewersAvailable() {
		return mecaViewsAvailable;
	}

	@Override
	public boolean isPrimaryTrajInfinite(){
		return flagPrimaryTrajInfinite;
	}

	/**
	 * Ajout d'une zone de mesure (M2kUSSource).
	 */
	@Override
	public void addMeasure() throws AppliException{
		// Adds a new measure area with default settings.
		addMeasure(null);
	}

	/**
	 * Retourne le nombre d'echo dans la porte courante.
	 * <br>
	 */
	@Override
	public int getCurrentGateNbEchoes() {
		// Echo count of the current gate, computed by DefPortesEx from the gate definition.
		int nbEchoOut = DefPortesEx.getNbEchoOutStatic(getPorte());
		return nbEchoOut;
	}

	/**
	 * Returns the first match in array order, each top-level consumer searching itself and its
	 * subs through getTableModelSourceOfType.
	 */
	public TableModelSource getTableModelSourceByType(int type, int echoId, int replayId, int scrollId) {
		for (int i = 0; i < getTableModelSourcesLength(); i++) {
			TableModelSourceEx tableModelSource = (TableModelSourceEx)getTableModelSources(i);
			tableModelSource = tableModelSource.getTableModelSourceOfType(type, echoId, replayId, scrollId);
			if (tableModelSource != null) {
				return tableModelSource;
			}
		}
		return null;
	}

	// Methode interne. Ajoute une zone de mesure a la rafale courante
	public void addMeasure(MeasureAreaAcqui area) throws AppliException{

		// With no area given, a new one is created and stored. The ModelMeasure receives the grid
		// geometry, the current salvo's carto offsets, the next zone number, and the current
		// settings and gate bounds when they exist. Failures while registering the model are
		// ignored, and the redraw runs whatever happens.
		try{
			if (area == null) {
				area = SourcemanagerFactory.createMeasureAreaAcqui();
				addMeasureAreaAcquis(area);
			}
			ModelSource model = SourcemanagerFactory.createModelSource();

			// Offsets cartographiques (balayage et increment) de la rafale courante
			double offsetCartoRafaleColonne = getSMPeer().getOffsetCartoScanning(getNumRafale());
			double offsetCartoRafaleLigne = getSMPeer().getOffsetCartoIncrement(getNumRafale());

			ModelMeasure mm = new ModelMeasure(this,
				area,
				nbLigne, nbColonne,
				offsetLigne, offsetColonne, pasLigne, pasColonne,
				offsetCartoRafaleColonne, offsetCartoRafaleLigne);

			model.setModelND(mm);
			mm.setNumeroZone(numZoneMesure++);
			if (getSMPeer().getReglageUSCour() != null) {
				mm.setReglage(getSMPeer().getReglageUSCour());
			}

			if (getSMPeer().getNbPorte(getNumRafale()) > 0) {
				double deb = getSMPeer().getGateBegin(this);
				mm.setPorte(deb, deb + getSMPeer().getGateWidth(this));
			}
			mm.updateZone(); // Mise a jour de la zone (largeur etc ...).
			// ajoute la nouvelle source a la liste,

			try {

				addModelSources(model);
				measureAreas.add(model);
				// Enregistrement de la zone aupres de l'analyse operateur
				getSMPeer().getAnalyseOperateur().addObject(mm);
			} catch (Exception exc) {
				// erreur ignoree
			}

		} catch (PropertyVetoException pve) {
			AppliException exc = new AppliException(pve);
			throw exc;
		}finally{
			// Rafraichissement du viewer
			try {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			} catch (Exception ex) { }
		}
	}

	/** Methode interne. Suppression des zones de mesure selectionnees */
	@Override
	public void removeMeasures() throws AppliException{
		// Walks backwards over the area models. Each selected one is removed from the model
		// sources, from the operator analysis, from measureAreas and from the stored areas at the
		// same index, so both lists must stay parallel. When either list ends up empty, both are
		// cleared and numbering restarts at 1.
		try{
			for (int i = measureAreas.size() - 1; i >= 0; i--) {

				ModelSource model = measureAreas.get(i);

				if (((ModelMeasure)model.getModelND()).getSelected()) {
					// Supprime l'objet qui reference ce modele
					ModelSource[] tabM = getModelSources();
					for (int j = tabM.length - 1; j >= 0; j--) {
						if (tabM[j] == model) {
							removeModelSources(j);
							getSMPeer().getAnalyseOperateur().removeObject(model.getModelND());
						}
					}

					measureAreas.remove(i);
					removeMeasureAreaAcquis(i);
					numZoneMesure--;
				}

			}
			if (getMeasureAreaAcquisLength() < 1 || measureAreas.size() < 1) {
				measureAreas.removeAllElements();
				setMeasureAreaAcquis(null);

				numZoneMesure = 1;
			}

		}catch (PropertyVetoException pve) {
			AppliException exc = new AppliException(pve);
			throw exc;
		}finally
		{
			// Rafraichissement global de la vue
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		}
	}

	// Actions permettant de creer une zone de mesure
	private class AddMeasure extends DAbstractAction {
		public AddMeasure() {
			super(res.getString("AddMeasure"));
		}

		/**
		 * Refuses while acquisition runs; other errors are reported, not thrown.
		 */
		@Override
		protected void doActionPerformed(ActionEvent ae) {
			// Cas ou l'on acquisition est en cours la creation de mesure n'est pas possible ...
			if (isRunning) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
					res.getString("addMeseareNotPossible"));
				return;
			}
			try{
				addMeasure(null);
			}catch(Exception ex){
				new AppliException(ex).process();
			}
		}
	}

	// Action qui supprime les zones selectionnees
	private class RemoveMeasure extends DAbstractAction {
		public RemoveMeasure() {
			super(res.getString("RemoveAllMeasures"));
		}
		@Override
		protected void doActionPerformed(ActionEvent arg0) {
			try{
				removeMeasures();
			}catch(Exception ex){
				new AppliException(ex).process();
			}
		}
	}

	// Creation des actions

	public DAbstractAction[] getMeasureActions() {
		// Both actions are built once, and the same array is returned afterwards.
		if (measureActions == null) {
			measureActions =
				new DAbstractAction[] { new AddMeasure(), new RemoveMeasure() };
		}
		return measureActions;
	}

	/**
	 * Indique si la trajectoire primaire du scenario est infinie.
	 */
	private boolean evalFlagPrimaryTrajInfinite() {
		ScenarioEx scenario = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
		return scenario.getTrajPrimaireObject().isInfinite();
	}
	/**
	 * Indique si la trajectoire primaire du scenario est temporelle.
	 */
	private boolean evalFlagPrimaryTrajTemporal() {
		ScenarioEx scenario = (ScenarioEx) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
		return scenario.getTrajPrimaireObject().isTemporal();
	}

	/**
	 * Lets callers mark a fallback in progress, with the same effects on setNumRafale and
	 * doFirePropertyChange as in controlDataAndUpdateIfNecessary.
	 */
	public void setUpdateEncours(boolean b) {
		updateEncours = b;
	}


	/**
	 * Counts at the current indices: salvos here, then sequences of the current salvo, shots of
	 * the current sequence, and channels of the current shot.
	 */
	public int getSalvosLength() {
		return getSMPeer().getRafalesLength();
	}

	public int getSequencesLength() {
		return getSMPeer().getRafales(getNumRafale()).getSequencesLength();
	}

	public int getShotsLength() {
		return getSMPeer()
			.getRafales(getNumRafale())
			.getSequences(getNumSequence())
			.getTirsLength();
	}

	public int getChannelsLength() {
		return getSMPeer()
			.getRafales(getNumRafale())
			.getSequences(getNumSequence())
			.getTirs(getNumTir())
			.getReception()
			.getNbVoiesReception();
	}

	/**
	 * Reception sequence and signal counts of the current shot; the cast requires the shot to be a
	 * TirEx.
	 */
	public int getSequencesRecLength() {

		TirEx shot =
			(
				TirEx) getSMPeer()
					.getRafales(getNumRafale())
					.getSequences(getNumSequence())
					.getTirs(
				getNumTir());

		return shot.getNbSequencesRec();
	}

	public int getShotsRecLength() {

		TirEx shot =
			(
				TirEx) getSMPeer()
					.getRafales(getNumRafale())
					.getSequences(getNumSequence())
					.getTirs(
				getNumTir());

		return shot.getNbSignaux();
	}

	/**
	 * Returns the current gate, or null without general parameters or without gates. A gate index
	 * past the salvo's gate count is reset to 0 through the base setter, without validation or
	 * rebuild, before the lookup.
	 */
	public Porte getPorte() {
		if (getParametresGeneraux() == null)
			return null;
		if (getParametresGeneraux().getDefPortes().getPortesLength() <= 0)
			return null;

		// Remise a zero de l'index de porte s'il depasse le nombre de portes de la rafale
		int numPorte = getNumPorte();
		int nbPorte = getSMPeer().getNbPorte(getNumRafale());
		if (numPorte >= nbPorte && nbPorte > 0)
			try{
				super.setNumPorte(0);
			}catch(Exception ex){
				new AppliException(ex).process();
			}
		return getParametresGeneraux().getDefPortes().getPortes(getNumPorte());
	}

	/**
	 * Null without a peer or without any salvo; otherwise the current salvo's parameters.
	 */
	private ParametresGenerauxEx getParametresGeneraux() {
		if (getSMPeer() == null || getSMPeer().getRafalesLength() == 0)
			return null;
		return getSMPeer().getRafales(getNumRafale()).getParametresGeneraux();
	}

	//**********************************************************************
	// INTERFACE ConverterProvider
	//**********************************************************************

	// Cette methode va etre appellee par le ScanViewer si il souhaite connaitre la maniere dont
	// l'application gere les unites
	@Override
	public UnitsConverter[] getUnitsConverters(String dimension) {
		// Builds the converters on first use. For D_profondeurNum, the third converter, when it is
		// a TOFD converter, learns whether the current gate is synchronised; this needs at least
		// three converters for that dimension.
		if (dimensionsConverters == null)
			createDimensionsConverters();
		UnitsConverter[] converters =
			DimensionConverters.getUnitsConverters(dimension, dimensionsConverters);
		if (dimension.equals("D_profondeurNum")) {
		    // On gere la porte synchronisee ou non.
		    PorteEx porte = (PorteEx)getPorte();
		    if (porte == null) return converters;
		    boolean t0Applied = porte.isSynchronized();
			UnitsConverter converter = converters[2];
			if (converter instanceof TofdTimeDistanceConverter) {
				((TofdTimeDistanceConverter)converter).setT0Applied(t0Applied);
			}
		}
		return converters;
	}

	/**
	 * Only the sound path group with the millimetre or inch unit gets a salvo-specific name;
	 * anything else returns null.
	 */
	@Override
	public String getLocalizedName(String unitsGroupName, DUnit unit) {
		if (!unitsGroupName.equals("G_parcoursSonore"))
			return null;
		if (getSMPeer() == null)
			return null;
		boolean inch = false;
		if (unit.getName().equals("U_millimeter")) inch = false;
		else if (unit.getName().equals("U_inch")) inch = true;
		else return null;
		RafaleEx raf = getSMPeer().getRafales(getNumRafale());
		if (raf == null) return null;
		if (inch) return raf.getLocalizedNameInch();
		return raf.getLocalizedNameMillimeter();
	}


	/**
	 * Positions of the sound-path and true-depth converters in dimensionsConverters.
	 * createDimensionsConverters sets them to 4 and 5, the same as these defaults, and the update
	 * methods replace the entries at these indexes.
	 */
	private int indexSoundPath = 4;
	private int indexTrueDepth = 5;
	RafaleSelection rafSel;
	/**
	 * Builds six per-dimension converter sets: depth from the TOFD sound path table, sequence and
	 * reconstruction sequence scaled to millimetres by the sequence scale, corrected 3D depth,
	 * sound path and true depth. Without current settings it returns before storing anything.
	 */
	private void createDimensionsConverters() {

		// Tableau des convertisseurs par dimension

		DimensionConverters[] dcs = new DimensionConverters[6];
		int id = 0;

		DimensionConverters dc = null;

		// Axe de sondage

		dc = new DimensionConverters();
		dc.setDimension("D_profondeurNum");
		if (getSMPeer().getReglageUSCour() == null) return;
		ParametresGenerauxEx pGen = getSMPeer().getRafales(getNumRafale()).
			getParametresGeneraux();
		UnitsConverter[] psConverters = pGen.getParcoursSonoreTofdUnitConvertTab();
		dc.setUnitsConverters(psConverters);
		dcs[id++] = dc;

		// Balayage

		double scale = getSMPeer().getRafales(getNumRafale()).getSequenceVraiScale();

		dc = new DimensionConverters();
		dc.setDimension("D_numSequence");
		dc.setUnitsConverters(new UnitsConverter[] { UnitsConverterFactory.
			createLinearConverter("U_sequence",
			"U_millimeter",
			scale, 0d)});
		dcs[id++] = dc;

		dc = new DimensionConverters();
		dc.setDimension("D_sequenceReconstruction");
		dc.setUnitsConverters(new UnitsConverter[] { UnitsConverterFactory.
			createLinearConverter("U_sequenceReconstruction",
			"U_millimeter",
			scale, 0d)});
		dcs[id++] = dc;

		dc = new DimensionConverters();
		dc.setDimension("D_distance_z_corrected_3d");
		dc.setUnitsConverters(new UnitsConverter[] {getDepthConverter()});
		dcs[id++] = dc;

		indexSoundPath = id;
		dc = new  DimensionConverters();
		dc.setDimension("D_profondeurNumSoundpath");
		dc.setUnitsConverters(new UnitsConverter[] {getCorrectedDistanceConverterSP()});
		dcs[id++] = dc;
		indexTrueDepth = id;
		dc = new DimensionConverters();
		dc.setDimension("D_profondeurNumTruedepth");
		dc.setUnitsConverters(new UnitsConverter[] {getCorrectedDistanceConverterTD()});
		dcs[id] = dc;
		dimensionsConverters = dcs;
	}

	/**
	 * With segment distances it builds a LinearMultiConverter from them. Otherwise it ignores
	 * segTps and returns the timeS_distanceM converter of the current salvo, or null without
	 * settings.
	 */
	private LinearConverter distanceConverterfactory(String fromUnit, String toUnit, double[] segDis, double[] segTps){
		if(segDis != null) return new LinearMultiConverter(fromUnit, toUnit, segDis, segTps);
		ReglagesUs reglages = getReglagesUs();
		// Au cas ou
		if (reglages == null) return null;
		ParametresGenerauxEx pGen =
			(ParametresGenerauxEx) reglages.getControle().getControleZones(0).getRafales(getSalvoId()).
			getParametresGeneraux();
		LinearConverter linear = (LinearConverter)pGen.getParcoursSonoreUnitConvert().get(
			"timeS_distanceM");
		return linear;
	}

	/**
	 * Rebuilds both corrected distance converters from the probe path of the current shot.
	 * Out-of-range sequence or shot indices fall back to 0. The path arrays come from the
	 * longitudinal or transverse path, with or without rebound, according to the source flags.
	 */
	public void updateCorrectedDistanceConverter() {
		SourceManagerEx sm = getSMPeer();
		if(sm == null) return;
		ControleZoneEx cz = sm.getControleZone();
		if (cz == null) return;
		Rafale raf = sm.getRafales(getNumRafale());
		// Tps par les outils, distance par un calcul.
		int idSeq = getNumSequence();
		int idTir = getNumTir();
		if(idSeq >= raf.getSequencesLength()) idSeq = 0;
		if(idTir >= raf.getSequences(idSeq).getTirsLength()) idTir = 0;
		TrajetSonde tSonde =
			raf.getSequences(idSeq).getTirs(idTir).getReception().getTrajetSonde();
		ParametresGenerauxEx pGen = (ParametresGenerauxEx) cz.getRafales(raf.getIndex()).getParametresGeneraux();
		double[] tps, mmCorrected;
		boolean rebond = getTypeOndeRebond();
		boolean ondeL = getTypeOndeLongitudinal() ;
		double[] x,y,z,t;


		int len;
		if (!rebond)
		{
			if (ondeL) len = tSonde.getPathLXsLength();
			else len = tSonde.getPathTXsLength();
		} else
		{
			if (ondeL) len = tSonde.getPathLXRebondsLength();
			else len = tSonde.getPathTXRebondsLength();
		}
		// Offset of the displayed A-scan in point0 units; a failed conversion leaves 0.
		double offset = 0d;
		try{
			offset = pGen.convertMsToPoint0(raf.getOffsetDisplayAscan());
		} catch (ConversionException e) {
			e.printStackTrace();
		}
		// Without a path, both converters get two times, the digitizing delay or 0 and the
		// digitizing length, and no distances. Existing converters are then kept, and missing ones
		// are created from the salvo's linear converter.
		if(len == 0){
			double retard = 0d;
			double longueur = pGen.getLongueurNumerisation();
			if(pGen.getPriseEnCompteRetardNumBalayage()) retard = pGen.getRetardNumerisation();
			tps = new double[] {retard, longueur};
			updateCorrectedDistanceConverterSP(offset, null, tps);
			updateCorrectedDistanceConverterTD(offset, null, tps, rebond, longueur);
			return;
		}

		// Remplissage du convertisseur TrueDepth
		tps = new double[len];
		mmCorrected = new double[len];
		if(ondeL){
			if(rebond){
				x = tSonde.getPathLXRebonds();
				y = tSonde.getPathLYRebonds();
				z = tSonde.getPathLZRebonds();
				t = tSonde.getPathLTRebonds();
			}else{
				x = tSonde.getPathLXs();
				y = tSonde.getPathLYs();
				z = tSonde.getPathLZs();
				t = tSonde.getPathLTs();
			}
		}else{
			if(rebond){
				x = tSonde.getPathTXRebonds();
				y = tSonde.getPathTYRebonds();
				z = tSonde.getPathTZRebonds();
				t = tSonde.getPathTTRebonds();
			}else{
				x = tSonde.getPathTXs();
				y = tSonde.getPathTYs();
				z = tSonde.getPathTZs();
				t = tSonde.getPathTTs();
			}
		}
		// A time that fails to convert stays at 0.
		for(int i=0;i<len;i++){
			try {
				tps[i] = pGen.convertMsToPoint0(t[i]);
			} catch (ConversionException e) {
				e.printStackTrace();
			}
		}
		// True depth pairs each time with the z coordinate of the corresponding path point.
		for(int i=0;i<len;i++){
			mmCorrected[i] = z[i];
		}
		updateCorrectedDistanceConverterTD(offset, mmCorrected, tps, rebond, pGen.getLongueurNumerisation());
		// Remplissage du convertisseur SoundPath (chemins sans rebond)
		if(ondeL){
			x = tSonde.getPathLXs();
			y = tSonde.getPathLYs();
			z = tSonde.getPathLZs();
			t = tSonde.getPathLTs();
		}
		else{
			x = tSonde.getPathTXs();
			y = tSonde.getPathTYs();
			z = tSonde.getPathTZs();
			t = tSonde.getPathTTs();
		}
		// len is taken again from the non-rebound X path, which may differ from the length used
		// for the TrueDepth arrays, and tps and mmCorrected are sized with it.
		len = x.length;
		tps = new double[len];
		mmCorrected = new double[len];
		for(int i=0;i<len;i++){
			try {
				tps[i] = pGen.convertMsToPoint0(t[i]);
			} catch (ConversionException e) {
				e.printStackTrace();
			}
		}
		// Builds the distances along the path. Point 0 gets minus the first segment length and
		// point 1 gets 0, so with x = {0,3,5} and y, z fixed, the values are {-3, 0, 2}. Each later
		// point i holds the running total of the segment lengths from point 1.
		for(int i=1;i<len;i++){
			double distSq = Math.pow(x[i-1] - x[i], 2d);
			distSq += Math.pow(y[i-1] - y[i], 2d);
			distSq += Math.pow(z[i-1] - z[i], 2d);
			if(i == 1){
				mmCorrected[0] = - Math.sqrt(distSq);
				mmCorrected[i] = 0d;
			}
			else mmCorrected[i] = mmCorrected[i-1] + Math.sqrt(distSq);
		}
		updateCorrectedDistanceConverterSP(offset, mmCorrected, tps);
	}

	/**
	 * Creates the sound-path converter when it is missing. An existing multi-segment converter is
	 * updated in place. A plain linear one is replaced by a multi-segment one built with the
	 * display offset when distances are given, and its entry in dimensionsConverters is replaced
	 * too. Null distances leave an existing converter untouched.
	 */
	public void updateCorrectedDistanceConverterSP(double offset, double[] segDis, double[] segTps) {
		if (dimensionsConverters == null) createDimensionsConverters();
		if (correctedDistanceConverterSP == null) {
			correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
		} else if (correctedDistanceConverterSP instanceof LinearMultiConverter) {
			if(segDis != null) ((LinearMultiConverter) correctedDistanceConverterSP).update(segDis, segTps);
		} else { // remplacement par un convertisseur multi-segments
			if(segDis != null){
				correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
				if ( correctedDistanceConverterSP instanceof LinearMultiConverter)
				((LinearMultiConverter) correctedDistanceConverterSP).update(offset, segDis, segTps);
				DimensionConverters dc = new DimensionConverters();
				dc.setDimension("D_profondeurNumSoundpath");
				dc.setUnitsConverters(new UnitsConverter[] { getCorrectedDistanceConverterSP() });
				dimensionsConverters[indexSoundPath] = dc;
			}
		}
	}

	/**
	 * Same as the sound-path version, except that the multi-segment converter also receives the
	 * digitizing length and the rebound flag.
	 */
	public void updateCorrectedDistanceConverterTD(double offset, double[] segDis, double[] segTps, boolean rebond, double lngDigit) {
		if (dimensionsConverters == null) createDimensionsConverters();
		if (correctedDistanceConverterTD == null) {
			correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
		} else if (correctedDistanceConverterTD instanceof LinearMultiConverter) {
			if(segDis != null){
				((LinearMultiConverter) correctedDistanceConverterTD).update(segDis, segTps);
				((LinearMultiConverter) correctedDistanceConverterTD).setLngDigit(lngDigit);
				((LinearMultiConverter) correctedDistanceConverterTD).setRebond(rebond);
			}
		} else { // remplacement par un convertisseur multi-segments
			if(segDis != null){
				correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", segDis, segTps);
				if (correctedDistanceConverterTD instanceof LinearMultiConverter){
					((LinearMultiConverter) correctedDistanceConverterTD).update(offset, segDis, segTps);
					((LinearMultiConverter) correctedDistanceConverterTD).setLngDigit(lngDigit);
					((LinearMultiConverter) correctedDistanceConverterTD).setRebond(rebond);
				}
				DimensionConverters dc = new DimensionConverters();
				dc.setDimension("D_profondeurNumTruedepth");
				dc.setUnitsConverters(new UnitsConverter[] { getCorrectedDistanceConverterTD() });
				dimensionsConverters[indexTrueDepth] = dc;
			}
		}
	}

  /**
   * Created on demand from the current salvo's linear time-to-distance converter.
   */
  public LinearConverter getCorrectedDistanceConverterSP() {
    if (correctedDistanceConverterSP == null) {
      correctedDistanceConverterSP = distanceConverterfactory("U_point0", "U_millimeter", null,
          new double[]{0.0, 1.0});
    }
    return correctedDistanceConverterSP;
  }

  /**
   * Created on demand the same way as the sound-path converter.
   */
  public LinearConverter getCorrectedDistanceConverterTD() {
    if (correctedDistanceConverterTD == null) {
      correctedDistanceConverterTD = distanceConverterfactory("U_point0", "U_millimeter", null,
          new double[]{0.0, 1.0});
    }
    return correctedDistanceConverterTD;
  }

  /**
   * Old ModelND objects that are listeners are removed before the base stores the new array, and
   * new ones are added after it, so replaced models stop receiving events.
   */
  @Override
  public void setModelSources(ModelSource[] m) throws PropertyVetoException {
    // les consommateur ont envoye des proprietyChangeEvent via des proprietyChangeListener
    // il a fallut s'ajouter comme listener aupres de ces consommateurs
    // maintenant il faut se retirer de ces consommateurs sinon il restera des referencies
    // donc on demande aux consommateurs leurs models et on se retire d'eux en listener
    ModelSource[] olds = getModelSources();
    if (olds!=null) {
      for (int i = 0; i < olds.length; i++) {
        ModelND modelND = olds[i].getModelND();
        if (modelND!=null && modelND instanceof PropertyChangeListener)
          removePropertyChangeListener((PropertyChangeListener)modelND);
      }
    }
    super.setModelSources(m);
    if (m!=null) {
      for (int i = 0; i < m.length; i++) {
        ModelND modelND = m[i].getModelND();
        if (modelND!=null && m[i].getModelND() instanceof PropertyChangeListener)
          addPropertyChangeListener((PropertyChangeListener)m[i].getModelND());
      }
    }
  }

  /**
   * Asks each consumer, last one first, to cancel its data reading.
   */
  public void cancelDataReading() {
    int i = getTableModelSourcesLength();
    while (--i >= 0) {
      ((TableModelSourceEx)getTableModelSources(i)).cancelDataReading();
    }
  }

  @Override
  public String[] getReplayName() {

    // Replay names are returned only when the current gate saves the sum and replays exist;
    // otherwise the result is null.
    if (getSMPeer().getSaveAscanPorte(getNumRafale())[getNumPorte()] && (getPorteReplaysLength()>0)) {
      String[] s = new String[getPorteReplaysLength()];
      for (int i = 0; i < getPorteReplaysLength(); i++) {
        s[i]=getPorteReplays(i).getName();
      }
      return s;
    }
    return null;

  }

@Override
public void setPorteReplays(PorteReplay[] p) throws PropertyVetoException {
  // Replay changes rebuild the consumers; failures are reported, not thrown.
  super.setPorteReplays(p);
  try {
    updateAllTableModelsSource();
  } catch (AppliException e) {
    e.process();
  }
}

@Override
public void setRafalesEchoDynsAt(boolean b, int indx0) throws PropertyVetoException {
  // Echo-dynamic consumers are refreshed after a change to the salvo selection.
  super.setRafalesEchoDynsAt(b, indx0);
  doFireSurEchoDyn();
}

@Override
public void setRafalesEchoDyns(boolean[] b) throws PropertyVetoException {
  super.setRafalesEchoDyns(b);
  doFireSurEchoDyn();
}

////////
//
// actions de selection de rafale echodyn
//
////////

public class RafaleSelection extends DAbstractAction{
  /**
   * Labels Rafale 1 to Rafale n for the popup, rebuilt each time the popup opens.
   */
  String[] rafalesName = null;

  JPopupMenu popup;
  Component source;

  ReglagesUs regActif;

  private void updateRafaleName() {
    SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(SourceEx.this);
    if(sm != null)
      regActif = sm.getReglageUSCour();
    if(regActif == null) {
      return;
    }
    Rafale[] tabR = regActif.getControle().getControleZones(0).getRafales();
    rafalesName = new String[tabR.length];
    for (int i=0; i<tabR.length; i++){
      rafalesName[i] = "Rafale " + (i+1);
    }
  }

  /**
   * Constructeur du RafaleSelection
   */
  public RafaleSelection() {
    // The action command is the source name, and the label and salvo names are computed
    // immediately.
    putValue(ACTION_COMMAND_KEY, SourceEx.this.getNameSrc());
    init();

  }

  /**
   * Errors while computing the label are reported, not thrown.
   */
  public void init() {
    try {
      SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(SourceEx.this);
      if(sm != null)
        regActif = sm.getReglageUSCour();
      updateTexte();
      updateRafaleName();
    } catch (Exception e) {new AppliException(e).process();}
  }

  // met a jour le libelle de l'action suivant les rafales selectionnees
  void updateTexte() throws PropertyVetoException {
    // Creates an all-false selection sized from the salvo count when the source has none. The
    // label is the bundle's all or none text, or the selected salvo numbers counted from 1: a
    // selection of true, false, true gives 1; 3.
    boolean[] tabValid = SourceEx.this.getRafalesEchoDyns();
    if (tabValid==null) {
      if (regActif == null) return;
      tabValid = new boolean[regActif.getControle().getControleZones(0).getRafalesLength()];
      SourceEx.this.setRafalesEchoDyns(tabValid);
    }
    boolean all=true;
    boolean none=true;
    String rafSelect = null;
    for (int i = 0; i < tabValid.length; i++)
      if (tabValid[i]) {
        none=false;
        if (rafSelect==null) rafSelect=""+(i+1);
        else rafSelect+="; "+(i+1);
      }
      else all=false;
    String value = null;
    if (all) value=SourceEx.res.getString("all");
    else if (none) value=SourceEx.res.getString("none");
    else value = rafSelect;
    putValue(NAME, value);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
  }

  @Override
  protected void doActionPerformed(ActionEvent e) {
    // Builds a fresh popup of check boxes from the current selection and shows it just below the
    // component that fired the action. The selection array must have an entry for each salvo name.
    popup = new JPopupMenu("Menu");
    updateRafaleName();
    boolean[] tabValid = SourceEx.this.getRafalesEchoDyns();
    for (int i = 0; i < rafalesName.length; i++) {
      JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(rafalesName[i],tabValid[i]);
      menuItem.setToolTipText(rafalesName[i]);
      RafaleSelectionListener m = new RafaleSelectionListener(i);
      menuItem.addActionListener(m);
      popup.add(menuItem);
    }
    source = (Component) e.getSource();
    popup.show(source, 0, source.getHeight());
  }

  /**
   * Toggles one salvo, shows the popup again at the same place, and refreshes the label.
   */
  public class RafaleSelectionListener implements ActionListener {
    int numRafale = 0;

    public RafaleSelectionListener(int numRafale) {
      this.numRafale = numRafale;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      try {
        SourceEx.this.setRafalesEchoDynsAt(!SourceEx.this.getRafalesEchoDyns(numRafale),numRafale);
        popup.show(source, 0, source.getHeight());
        updateTexte();
      }catch(Exception exc){new AppliException(exc).process();}
    }

  }

}

public RafaleSelection getRafaleSelectionAction() {
  if (rafSel==null) rafSel=new RafaleSelection();
  return rafSel;
}
// notify of change of ascanconcat
private void doFireSurEchoDyn(){
      // Fires a data change on each consumer of type 49, the type given to the echo-dynamic
      // consumer, skipping those without a table model.
      TableModelSource[] tms = this.getTableModelSources();

      if(tms != null){
        int nbTms = tms.length;

        for(int i=0; i < tms.length; i++){
           if(tms[i].getType() == 49) {

                TableModelAscanEchoDyn dtm = (TableModelAscanEchoDyn)tms[i].getTableModel();
                if(dtm == null) {
                        continue;
                }

                dtm.fireTableDataChanged();
             }
        }
      }
}

@Override
public M2kModel getModelSourceByType(int type){
   // Lookup without echo, replay or scrolling constraint; the scrolling variant below passes 2 for
   // scrolling.
   return (M2kModel) getTableModelSourceByType(type,-1/*numVoie*/,-1/*replay*/,-1/*scrolling*/);
}

@Override
public M2kModel getModelSourceByTypeScrolling(int type){
   return (M2kModel) getTableModelSourceByType(type,-1/*numVoie*/,-1/*replay*/,2/*scrolling*/);
}

@Override
public DAbstractAction[] getActionsGenerales() {
  // The only general action is the shared salvo selection.
  return new DAbstractAction[]{getRafaleSelectionAction()};
}

/////////////////////////////////////////////////
//recupere le nombre de salves precede du nombre de tirs absolu que represente le nuerotir en cours
//ceci pour afficher le numero de salve et de tirs sur les ascans
//dans le TableModelAscan.
//equivalent du numac qui compte acq par acq globalement a tous les reperes
//////////////////////////////////////////////////////////////

public int getShotAbsoluId(){
  int salvoId = this.getNumRafale();
  return getShotAbsoluId( salvoId);


}

/**
 * Absolute shot number in the given salvo: the shot counts of all sequences before the current
 * one, plus the current shot. Sequences of 4, 6 and 5 shots with sequence 2 and shot 3 give 13.
 * Returns -1 without current settings.
 */
public int getShotAbsoluId(int salvoId){


  ReglagesUs r = getSMPeer().getReglageUSCour();
  if (r == null) return -1;
  ControleZone cz =r.getControle().getControleZones(0);



  int nbShotAbsolu = 0;

  int seqCour=this.getNumSequence();


  Rafale raf= cz.getRafales(salvoId);
  Sequence[] tabS = raf.getSequences();


  for (int i = 0; i < seqCour; i++){
    nbShotAbsolu += tabS[i].getTirsLength();
  }
  nbShotAbsolu += this.getNumTir();

  return nbShotAbsolu;
}

public int getConsumersType(int tableModelSourceId) {
  return consumersType[tableModelSourceId];
}

  /**
   * Resets the displayed area of corrected B-scans and refreshes multi-salvo concatenated C-scans
   * and multi-salvo corrected B-scans.
   */
  public void resetAllCorrectedAreaDisplayed() {
    TableModelSource tms = null;
    DimensionedTableModel model = null;
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      tms = getTableModelSources(i);
      if ((model = tms.getTableModel()) != null) {
        if (model instanceof TableModelBscanCorrected)
         (( TableModelBscanCorrected)model).resetAreaDisplayed();
         else
          if (model instanceof TableModelCscanConcatMultiRaf) {
            ((TableModelCscanConcatMultiRaf)model).fireTableStructureChanged();
          }
          else
            if(model instanceof TableModelBscanCorrectedSalvoMulti){
            ((TableModelBscanCorrectedSalvoMulti)model).resetAreaMinsMaxs();
            ((TableModelBscanCorrectedSalvoMulti)model).fireTableStructureChanged();
            ((TableModelBscanCorrectedSalvoMulti)model).fireTableDataChanged();
          }
      }
    }
  }


  @Override
  public int getSalvoId(){
    return getNumRafale();
  }
    public ModelConcatProb getModelConcatProb() {
      return modelConcatProb;
    }

    public short[][] getMyTabPixelSeq() {
      return myTabPixelSeq;
    }

    public void setMyTabPixelSeq(short[][] myTabPixelSeq) {
      this.myTabPixelSeq = myTabPixelSeq;
    }

    public int[][] getMyTabPixelPos() {
      return myTabPixelPos;
    }

    public void setMyTabPixelPos(int[][] myTabPixelPos) {
      this.myTabPixelPos = myTabPixelPos;
    }

    public double[] getMyMinOld() {
      return myMinOld;
    }

    public void setMyMinOld(double[] myMinOld) {
      this.myMinOld = myMinOld;
    }

    public double[] getMyMaxOld() {
      return myMaxOld;
    }

    public void setMyMaxOld(double[] myMaxOld) {
      this.myMaxOld = myMaxOld;
    }

    public double getMyMmParPixelX() {
      return myMmParPixelX;
    }

    public void setMyMmParPixelX(double myMmParPixelX) {
      this.myMmParPixelX = myMmParPixelX;
    }

    public double getMyMmParPixelY() {
      return myMmParPixelY;
    }

    public void setMyMmParPixelY(double myMmParPixelY) {
      this.myMmParPixelY = myMmParPixelY;
    }
  public double[][] getProbePos(){
    return probePos;
  }
  /**
   * Setting a non-null table clears lastProbePos.
   */
  public void setProbePos(double[][] probePos){
    this.probePos = probePos;
    if(probePos != null && lastProbePos != null) lastProbePos = null;
  }
  public double[] getLastProbePos() {
    return lastProbePos;
  }
  public void setLastProbePos(double[] lastProbePos) {
    this.lastProbePos = lastProbePos;
    if(probePos != null && lastProbePos != null) probePos = null;
  }
  public double getMyDeltaXmm(){
    return myDeltaXmm;
  }

  public void setMyDeltaXmm(double deltaXmm){
    myDeltaXmm = deltaXmm;
  }
  public double getMyDeltaYmm(){
    return myDeltaYmm;
  }
  public void setMyDeltaYmm(double deltaYmm){
    myDeltaYmm = deltaYmm;
  }
//
    public void updateTypeOnde() throws PropertyVetoException {

    // Sets the longitudinal wave flag from the first shot of the first sequence of the current
    // salvo, which also rebuilds the corrected distance converters.
    if (getSMPeer().getReglageUSCour() != null) {

      int numRafale = this.getNumRafale();
      Rafale[] tabR = getSMPeer().getReglageUSCour().getControle().getControleZones(0).getRafales();


      if ( (numRafale) < tabR.length) {
        Rafale rafFirst = tabR[numRafale];
        boolean b = rafFirst.getSequences(0).getTirs(0).getReception().
            getPath_origine_L();
        setTypeOndeLongitudinal(b);
      }
    }

  }



  @Override
  public void setViewerBuildingApplicationType(int i) throws PropertyVetoException {
    // For combined sources, the manager is told that the combined structure changed.
    super.setViewerBuildingApplicationType(i);
    if (getCombinated()){
      SourceManagerEx sm = getSMPeer();
      if (sm != null)
         sm.notifyCombinatedSourceStructureChanged(true);
    }
  }



   @Override
   public void setCombinated(boolean b) throws PropertyVetoException {
      // The manager is notified whenever the flag is set, even when its value does not change.
      super.setCombinated(b);
        SourceManagerEx sm = getSMPeer();
        if (sm != null)
         sm.notifyCombinatedSourceStructureChanged(true);
  }

  /**
   * Refreshes single-salvo consumers and their single-salvo subs. The flag controls raster
   * clearing only for top-level consumers; subs are always cleared. Sources covering all salvos
   * get IllegalStateException.
   */
  public void notifyMonoSalvosStructureChanged(boolean clearRaster) {

    if (getSourceIntegraleAllSalvoes())
      throw new IllegalStateException("only multisalvos source should receive this event !");

    // securite si l'arbre quel il soit ne daigne pas parler
    if (getTreeNode().getParent() == null)
      return;

    TableModelSourceEx tms = null;
    AbstractTableModel tm = null;
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      tms = (TableModelSourceEx)getTableModelSources(i);
      if (!tms.isMultiRaf()) {
        tm = (AbstractTableModel)tms.getTableModel();
        if (tm != null) {
          if (clearRaster && (tm instanceof RasterizableNDEx))
            ((RasterizableNDEx)tm).clearRaster();
          tm.fireTableStructureChanged();
        }
      }
       // les monos en tant que consommateur aussi
      for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
        TableModelSourceEx tms2 = (TableModelSourceEx)tms.getTableModelSources(j);
        if (!tms2.isMultiRaf()) {
          tm = (AbstractTableModel)tms2.getTableModel();
          if (tm != null) {
            if (tm instanceof RasterizableNDEx)
              ((RasterizableNDEx)tm).clearRaster();
            tm.fireTableStructureChanged();
          }
        }
      }
    }
  }


  /**
   * Same refresh for multi-salvo consumers, allowed only for sources covering all salvos.
   */
  public void notifyMultiSalvosStructureChanged(boolean clearRaster) {
      if (!getSourceIntegraleAllSalvoes())
        throw new IllegalStateException("only multisalvos source should receive this event !");
      // securite si l'arbre quel il soit ne daigne pas parler
      if (getTreeNode().getParent() == null)
        return;

    TableModelSourceEx tms = null;
    AbstractTableModel tm = null;
    for (int i = 0; i < getTableModelSourcesLength(); i++) {
      tms = (TableModelSourceEx)getTableModelSources(i);
      if (tms.isMultiRaf()) {
        tm = (AbstractTableModel)tms.getTableModel();
        if (tm != null) {
          if (clearRaster && (tm instanceof RasterizableNDEx))
            ((RasterizableNDEx)tm).clearRaster();
          tm.fireTableStructureChanged();
        }
      }
       // les consommateurs aussi
      for (int j = 0; j < tms.getTableModelSourcesLength(); j++) {
        TableModelSourceEx tms2 = (TableModelSourceEx)tms.getTableModelSources(j);
        if (tms2.isMultiRaf()) {
          tm = (AbstractTableModel)tms2.getTableModel();
          if (tm != null) {
            if (tm instanceof RasterizableNDEx)
              ((RasterizableNDEx)tm).clearRaster();
            tm.fireTableStructureChanged();
          }
        }
      }
    }
  }

/**
 * Returns a 256 by 256 pixel mapping from the first corrected C-scan found, or null for
 * two-dimensional or all-salvo sources, or when none of the four candidates has a table model. The
 * search tries peak, summed, full-salvo peak and full-salvo summed, picking sequence or shot codes
 * by linear or angular scanning.
 */
public short[][] getMappingCscanCorrectedPixels(AbstractTableModel mappingConsumer) throws AppliException {

  boolean linear = isApplicationTypeLinear();
  short[][] image = null;

  if (hasTrajSecondaire())
    return null;
  if (getSourceIntegraleAllSalvoes())
    return null;

    int type;
    TableModelCscanCorrected model;

        // recherche successive des cscans corriges disponibles
        type = (linear) ? 51 : 50;
        model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();

        if (model == null) {
          type = (linear) ? 55 : 54;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 68 : 67;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 64 : 63;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if(model==null) return null;
          }
          }
        }



  int[] resolution = new int[]{256,256};
  image = model.getMappingPixels(mappingConsumer,resolution);


  return image;
}

  /**
   * Corners of the same corrected C-scan that getMappingCscanCorrectedPixels would use.
   */
  public double[][] getMappingCscanCorrectedCorners() throws AppliException {

  boolean linear = isApplicationTypeLinear();
  double[][] corners = null;

  if (hasTrajSecondaire())
    return null;
  if (getSourceIntegraleAllSalvoes())
    return null;

    int type;
    TableModelCscanCorrected model;

        // recherche successive des cscans corriges disponibles
        type = (linear) ? 51 : 50;
        model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();

        if (model == null) {
          type = (linear) ? 55 : 54;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 68 : 67;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if (model == null) {
          type = (linear) ? 64 : 63;
          model = (TableModelCscanCorrected)((TableModelSource)getModelSourceByType(type)).getTableModel();
          if(model==null) return null;
          }
          }
        }

  corners = model.getMappingCorners();

  return corners;
}

/**
 * Viewer type 0 is linear and 1 angular; any other type throws.
 */
private boolean isApplicationTypeLinear(){
  int applicationType = getViewerBuildingApplicationType();
  switch (applicationType){
  case 0:
    return true;
  case 1:
    return false;
  default:
    throw new java.lang.IllegalStateException("can't define scanning type for this source (linear or angular) : "+applicationType);
  }
}


  /**
   * The mechanical primary position is the primary coder position.
   */
  public float getXCourMeca(){
    ScenarioEx sc = (ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
    double debut = 0;//(position origine de scan)
    return (float)(getPosCoderPrimary()+debut);
  }

  public float getYCourMeca(){
    ScenarioEx sc = (ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
    double debut = 0;//(position origine de scan)
    return (float)(getPosCoderSecondary()+debut );
  }


    @Override
    public void setXCour(double d) throws PropertyVetoException{
    // After the base stores X, the 3D probe and the axis and CAO views follow, using the coder
    // positions plus the grid offsets.
    super.setXCour(d);
    updatePosition3D();
    updateAxeViewAndCAOFromPosition(getPosCoderPrimary() + offsetColonne,getPosCoderSecondary() + offsetLigne,false);
  }

  @Override
  public void setYCour(double d) throws PropertyVetoException{
    super.setYCour(d);
    updatePosition3D();
    updateAxeViewAndCAOFromPosition(getPosCoderPrimary() + offsetColonne,getPosCoderSecondary() + offsetLigne,false);
  }


  /**
   * Writes the same text to labels 0 to 4.
   */
  private void setLabelPositionValeurs(String s) throws PropertyVetoException{
    setLabelPositionValeur0(s);
    setLabelPositionValeur1(s);
    setLabelPositionValeur2(s);
    setLabelPositionValeur3(s);
    setLabelPositionValeur4(s);
  }

	/**
	 * Update the axis and the CAO view when the selected point is changing
	 * @param posScanning position on the scanning axis
	 * @param posIncrement position on the increment axis
	 * @param containOffset true if the positions contain an offset, so remove it
	 */
	public void updateAxeViewAndCAOFromPosition(double posScanning, double posIncrement, boolean containOffset) {
		// Shifts the 2D CAO drawing and the permanent graduations of open views to the given
		// position. Nothing changes without a peer or settings, or when the primary trajectory is
		// time. For a cylindrical specimen, only one axis follows the probe and the other position
		// is set to 0.
		SourceManagerEx sm = getSMPeer();
		if (sm == null)
			return;
		if (getSMPeer().getReglageUSCour() == null)
			return;

		Rafale raf = sm.getRafales(getNumRafale());
		Controle con = Controle.getControle(raf);
		ParametresGenerauxEx pm = (ParametresGenerauxEx) raf.getParametresGeneraux();

		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		// Nothing to update when the primary trajectory is in time
		if(sc.isTrajPrimaireTemps())
			return;

		ModelCAO2DEx modelPiece = (ModelCAO2DEx) pm.getModelCAO2D();

		boolean updateCAOAndRepereScanning = true;
		boolean updateCAOAndRepereInc = true;
		// Cylindrical specimen: only one of the two axes follows the probe
		if(con.getReperePiece().getTypeCoord() == 1){
			if (con.getScanningOrientation() == 2){
				if(!isProbeAlongScanning(getSalvoId())){
					updateCAOAndRepereInc = false;
					posIncrement = 0;
				}
			}else{
				if(isProbeAlongScanning(getSalvoId())){
					updateCAOAndRepereScanning = false;
					posScanning = 0;
				}
			}
		}
		// The CAO offset is the scanning position when the probe is along scanning, else the
		// increment position when a secondary trajectory exists, else 0. The probe offset is
		// subtracted when asked, and the drawing moves by the negative of the result.
		double offset = Double.NaN;
		if (modelPiece != null){			
			if(isProbeAlongScanning(getSalvoId()) && updateCAOAndRepereScanning){
				offset = posScanning;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetScanning(con.getReperePlatine(), raf.getRepereSonde());
			}else if (hasTrajSecondaire && updateCAOAndRepereInc){

				offset = posIncrement;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetIncrement(con.getReperePlatine(), raf.getRepereSonde());
			}

			if(Double.isNaN(offset))
				offset = 0.0;

			modelPiece.setOffsetX(-offset);
		}

		ResultatAcquisitionEx r = (ResultatAcquisitionEx)((M2kIhmEx)M2kIhm.getM2kIhm(this)).getM2kData().getAcquisition().getResultatAcquisition();
		Component componentEditor = r.getCurrentComponentEditor();

		if (componentEditor instanceof ResultatAcquisitionEditor){
			ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)componentEditor;

			Component[] allComp = editor.getDndDivisiblePanel();
			for (int i=0; i<allComp.length; i++){
				if (allComp[i] instanceof DndDivisiblePanel)
					updateAxeView((DndDivisiblePanel)allComp[i], posScanning, posIncrement, containOffset);
			}
		}
	}

	/**
	 * Update the axis view scanning is in the x and increment in y
	 * @param valScanning position on the scanning axis
	 * @param valIncrement position on the increment axis
	 * @param containOffset true if the positions contain an offset, so remove it
	 */
	private void updateAxeView(DndDivisiblePanel d, double valScanning, double valIncrement, boolean containOffset){
		// Recurses into both halves of a split panel, then updates the centre view when it shows a
		// consumer of this salvo and this source does not cover all salvos.
		if(d.getPanelLeftOrTop()!=null)
			updateAxeView(d.getPanelLeftOrTop(), valScanning, valIncrement, containOffset);
		if(d.getPanelRightOrBottom()!=null)
			updateAxeView(d.getPanelRightOrBottom(), valScanning, valIncrement, containOffset);

		if(d.getComponentCenter()==null || !(d.getComponentCenter() instanceof DPanelView2D_M2K))
			return;
		DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();

		if (panel.getPanelView2D() == null)
			return;

		Component c = panel.getComponentCenter();
		if (c == null)
			return;

		Object o = panel.getDataSrc();
		if (o == null || !(o instanceof M2kModel))
			return;

		if(getSourceIntegraleAllSalvoes())
			return;

		M2kModel model = (M2kModel)o;
		M2kUSSource source = model.getM2kSource();

		if(!(model instanceof TableModelSource) || source.getSalvoId() != getSalvoId())
			return;

		// Corrected C-scans move their vertical graduation to the increment position when a
		// secondary trajectory exists, and receive NaN otherwise.
		if(((TableModelSource)model).getTableModel() instanceof TableModelCscanCorrected){
			try{
				Rafale raf = getSMPeer().getRafales(getSalvoId());
				Controle controle = Controle.getControle(raf);
				double offset = Double.NaN;
				if(hasTrajSecondaire){
					if(getSMPeer().getAcqAccessor()!=null && getSMPeer().getAcqAccessor().getGridAxisTab()!= null){
						// secondary trajectory axis
						AcqAccessorImpl.GridAxis axis = getSMPeer().getAcqAccessor().getGridAxisTab()[1];
						offset = (float) axis.getMiddleCartoPosition(getNumRow());

					}
					offset = valIncrement;
					if(containOffset)
						offset = offset - ProbeReference.getOffsetIncrement(controle.getReperePlatine(), raf.getRepereSonde());
				}
				panel.getPanelView2D().getVue().displayOffsetPermanentDisplayGraduationV(offset, false);

			}catch(AppliException ae){
				ae.printStackTrace();	
			}
		}

		// Corrected B-scans move their horizontal graduation to the scanning or increment
		// position, chosen as for the CAO.
		if(((TableModelSource)model).getTableModel() instanceof TableModelBscanCorrected){

			Rafale raf = getSMPeer().getRafales(getSalvoId());
			Controle controle = Controle.getControle(raf);
			double offset = Double.NaN;
			if(isProbeAlongScanning(getSalvoId())){
				offset = valScanning;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetScanning(controle.getReperePlatine(), raf.getRepereSonde());
			}else if (hasTrajSecondaire) {
				offset = valIncrement;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetIncrement(controle.getReperePlatine(), raf.getRepereSonde());
			}
			panel.getPanelView2D().getVue().displayOffsetPermanentDisplayGraduationH(offset, false);
		}
		// T-scans do the same, with the grid offsets added to the position.
		if(((TableModelSource)model).getTableModel() instanceof TableModelTscan || ((TableModelSource)model).getTableModel() instanceof TableModelTscanProfile){

			Rafale raf = getSMPeer().getRafales(getSalvoId());
			Controle controle = Controle.getControle(raf);
			double offset = Double.NaN;
			if(isProbeAlongScanning(getSalvoId())){
				offset = valScanning + offsetColonne;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetScanning(controle.getReperePlatine(), raf.getRepereSonde());
			}else if (hasTrajSecondaire) {
				offset = valIncrement + offsetLigne;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetIncrement(controle.getReperePlatine(), raf.getRepereSonde());
			}
			panel.getPanelView2D().getVue().displayOffsetPermanentDisplayGraduationH(offset, false);
		}
	}

    /** permet de savoir si on doit prendre la colonne en X*/
    protected boolean isAxeMecaEqualXCivaForProbe(){
    	// Scanning orientations 1, 2 and 3 all return isProbeAlongScanning; any other orientation
    	// throws.
    	Controle controle = getSMPeer().getReglageUSCour().getControle();
		if (controle.getScanningOrientation() == 1
				|| controle.getScanningOrientation() == 3 ) {
				if(isProbeAlongScanning(getSalvoId()))
					return true;
				return false;
			} else if (controle.getScanningOrientation() == 2) {
				if (isProbeAlongScanning(getSalvoId()))
					return true;
				return false;
			}else
		    	throw new AppliRuntimeException("Scanning axis not impemented");
    }
    
    /** La sonde est alignee sur le scanning si sa rotation vaut 0 ou 180 degres */
    protected boolean isProbeAlongScanning(int numRafale){
    	// The rotation comparison is exact, so a rotation of 179.9 counts as not aligned.
    	Controle controle = getSMPeer().getReglageUSCour().getControle();
    	RepereSonde rSonde = controle.getControleZones(0).getRafales(numRafale).getRepereSonde();
    	if (rSonde.getRotation()==0.0 || rSonde.getRotation()==180.0)
    		return true;
    	return false;
    }

	/**
	 * Uses the mechanical X, and the mechanical Y only when the grid has more than one carto axis
	 * and a secondary trajectory exists. The angles are passed as NaN, so they are left unchanged.
	 */
	public void updatePosition3D() {
		if (getSMPeer()==null) return;
		float cartoX = getXCourMeca();
		float cartoY = 0;
		try {
			if (getSMPeer().getAcqAccessor()!=null && getSMPeer().getAcqAccessor().getGridAxisTab()!=null && getSMPeer().getAcqAccessor().getCartoAxisNb()>1)
				cartoY = getYCourMeca();
		} catch (AppliException e) {
			new AppliException(e).process();
		}

		if (!hasTrajSecondaire)
			cartoY = 0;
		updatePosition3D(cartoX,cartoY,Float.NaN,Float.NaN);
	}

	/**
	 * Actualisation la position de la sonde dans la vue en 3D
	 * @param balayageRobotPosition Position sur l'axe de balayage
	 * @param incrementRobotPosition Position sur l'axe d'incrementation
	 * @param teta Valeur en degrés d'un angle si on dispose d'une disposition rotative à 1 axe
	 * @param teta3 Valeur en degrés d'un angle si on dispose d'une disposition rotative à 2 axes
	 */
	public void updatePosition3D(float balayageRobotPosition, float incrementRobotPosition,float teta, float teta3) {
		// Moves the probe of each shown salvo in the 3D viewer: every salvo for sources covering
		// all salvos, otherwise only the current one. On a flat specimen the scanning and
		// increment positions are added to X and Y, scaled by coeffXY and swapped according to
		// probe rotation and scanning orientation. For plane type 4 a rotation is applied unless
		// the probe type is 8. The two angles are added to axis 4 only when both are numbers.
		Viewer3d v = getSMPeer().getViewer3d(getSMPeer().getNumSource(this));
		if(v==null) return;
		if(getSMPeer().getReglageUSCour() == null) return;

		// Positions are ignored when the primary axis is in time
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx)m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();

		boolean time = sc.isPrimaryAxisTime();
		if(time){
			balayageRobotPosition = 0;
			incrementRobotPosition = 0;
		}

		Controle controle = getSMPeer().getReglageUSCour().getControle();
		Rafale[] tabRafales = controle.getControleZones(0).getRafales();

		double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());
		int numRafSource = getSalvoId();
		for(int numRaf=0; numRaf<tabRafales.length; numRaf++){
			if(getSourceIntegraleAllSalvoes() || numRaf==numRafSource){
				double[] posVue3d = ReferenceManager.getCartesianPosSondeInMeca(controle, tabRafales[numRaf].getRepereSonde(), -1);
				
				// Flat specimen
				if(controle.getReperePiece().getTypeCoord()==0){
					double rotation = tabRafales[numRaf].getRepereSonde().getRotation();
					if(rotation==0.0 || rotation==180.0){
						if(controle.getScanningOrientation() == 1){
							posVue3d[0] += balayageRobotPosition*coeffXY[0];
							posVue3d[1] += incrementRobotPosition*coeffXY[1];
						}else{
							posVue3d[0] += incrementRobotPosition*coeffXY[0];
							posVue3d[1] += balayageRobotPosition*coeffXY[1];
						}
					}
					if(rotation==90.0 || rotation==270.0){
						if(controle.getScanningOrientation() == 2){
							posVue3d[0] += incrementRobotPosition*coeffXY[0];
							posVue3d[1] += balayageRobotPosition*coeffXY[1];
						}else{
							posVue3d[0] += balayageRobotPosition*coeffXY[0];
							posVue3d[1] += incrementRobotPosition*coeffXY[1];
						}
					}
					v.setPositionCartesian(posVue3d, numRaf);
				}else if(tabRafales[numRaf].getRepereSonde().getTypePlanControle()==4){
					if(tabRafales[numRaf].getProbeType() != 8){
						v.setRotation(1,-270.0,numRaf);
					}
				}
			}
		}


		if (!Float.isNaN(teta) && !Float.isNaN(teta3)){
			if (getSourceIntegraleAllSalvoes()){
				for (int i=0; i<getSMPeer().getRafalesLength(); i++)
					v.setValuePosition(4,teta + teta3,i);
			}else{
				int numRaf = getSalvoId();
				v.setValuePosition(4,teta + teta3,numRaf);
			}
		}

		v.renderAll();
	}

	/**
	 * Resets the brush and refreshes the data of every peak-correction delegate of the consumers
	 * and their direct subs.
	 */
	public void updateAllCscanCorrectedPeaks(){
		for (int i = 0; i < getTableModelSourcesLength(); i++) {
			Object delegate = ((TableModelSourceEx) getTableModelSources(i)).getPeaksCorrectionDelegate();
			if (delegate != null) {
				((CscanCorrectionDelegate.CscanSource)delegate).resetBrush();
				((TableModelCscan) delegate).fireTableDataChanged();
			}

			for (int j = 0; j < getTableModelSources(i).getTableModelSourcesLength(); j++) {
				Object delegate2 = ((TableModelSourceEx) getTableModelSources(i).getTableModelSources(j)).getPeaksCorrectionDelegate();
				if (delegate2 != null) {
					((CscanCorrectionDelegate.CscanSource)delegate2).resetBrush();
					((TableModelCscan) delegate2).fireTableDataChanged();
				}
			}
		}
	}

	/**
	 * Reevaluates the correction flags, then replaces the displayed-salvo flags by an all-false
	 * array only when their length differs from the salvo count, keeping existing choices
	 * otherwise.
	 */
	private void initSalvoDisplayeds(int nbSalvos) throws PropertyVetoException{
		if (nbSalvos<1)
			throw new IllegalArgumentException("nbSalvos should be > 0 !");
		evalSalvoCorrectionApplyables();// Reevalue the CorrectionApplicables...
		boolean[] bs = getSalvoDisplayeds();
		if(bs  == null || bs.length != nbSalvos) {
			bs = new boolean[nbSalvos];
			Arrays.fill(bs, false);
			setSalvoDisplayeds(bs);
		}
	}

	/**
	 * Affiche une boite de dialogue pour permettre le reglage de la position et de la largeur du scrolling
	 */
	public ActionListener getScrollingWidthDelegate(final TableModel modelND){
		// Returns a listener that opens a dialog editing the scrolling window as a start position
		// and a width in the primary trajectory unit, bounded by the no-scrolling bounds of the
		// given B-scan or C-scan. Sliders work in percent: with bounds 0 and 200, a start of 50
		// puts the position slider at 25. On OK, a window running past the end is pulled back, so
		// a start of 180 with width 40 becomes 160 to 200.
		return new ActionListener() {

			private double maxLargeur = 0;
			private double minX =0, maxX = 0;
			private double posCour = 0;
			private double largeurCour = 0;
			private final JLabel labelPos = new JLabel(res.getString("positionScroling"));
			private final JSlider sliderPos = new JSlider();
			private final JTextField textPos = new JTextField(10);

			private final JLabel labelLargeur = new JLabel(res.getString("largeurScroling"));
			private final JSlider sliderLargeur = new JSlider();
			private final JTextField textLargeur = new JTextField(10);

			// The texts show each value truncated to one decimal, so 12.39 shows as 12.3.
			void updateSliderAndText(){
				sliderPos.setValue((int)Math.round(100.0 * (posCour - minX) / (maxX - minX)));
				double d = (int)(posCour * 10);
				d /= 10;
				textPos.setText(Double.toString(d));

				double max = maxLargeur;
				double larg = largeurCour;
				sliderLargeur.setValue((int)Math.round(100 * larg / max));
				d = (int)(largeurCour * 10);
				d /= 10;
				textLargeur.setText(Double.toString(d));
			}

			public void actionPerformed(ActionEvent e) {
				try{
					if(modelND instanceof TableModelBscan){
						minX = ((TableModelBscan)modelND).getMinsNoScrolling(true)[1];
						maxX = ((TableModelBscan)modelND).getMaxsNoScrolling(true)[1];
					}

					else if(modelND instanceof TableModelCscan){
						minX = ((TableModelCscan)modelND).getMinsNoScrolling()[0];
						maxX = ((TableModelCscan)modelND).getMaxsNoScrolling()[0];
					}

					maxLargeur = maxX - minX;

					// Unit of the primary trajectory
					M2kData data = M2kIhm.getM2kIhm(SourceEx.this).getM2kData();
					ScenarioEx sc = (ScenarioEx)data.getAcquisition().getScenario();
					String dimX = sc.getPrimaryTrajectoryNameDimension();
					String nameGroup = DimensionManager.getDimensionById(dimX).getDefaultUnitsGroupName();
					UnitAlias uRow =
		                     UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
					String unitString = uRow.getLocalizedName();

					ModelCurseurScrolling mcsDebut = (ModelCurseurScrolling)getModelNDCurseurScrollingDebut();
					ModelCurseurScrolling mcsFin = (ModelCurseurScrolling)getModelNDCurseurScrollingFin();

					posCour = mcsDebut.getPos();
					largeurCour = mcsFin.getPos() - mcsDebut.getPos();

					M2mJPanel message = new M2mJPanel(new BorderLayout());
					M2mJPanel panPos = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
					M2mJPanel panLargeur = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

					panPos.add(labelPos);panPos.add(new JLabel("("+unitString+")"));
					panPos.add(textPos);
					panPos.add(sliderPos);
					panLargeur.add(labelLargeur);panLargeur.add(new JLabel("("+unitString+")"));
					panLargeur.add(textLargeur);
					panLargeur.add(sliderLargeur);

					updateSliderAndText();

					ActionListener actionListener = new ActionListener(){
						public void actionPerformed(ActionEvent e){
							if (e.getSource() == textLargeur){
								try{
									String s = textLargeur.getText();					
									largeurCour = Double.parseDouble(s);
									sliderLargeur.setValue((int)Math.round(100.0 * largeurCour / maxLargeur));
									largeurCour = Math.max(0, largeurCour);
									largeurCour = Math.min(maxX - minX, largeurCour);
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}else if (e.getSource() == textPos){
								try{
									String s = textPos.getText();
									posCour = Double.parseDouble(s);
									posCour = Math.max(minX, posCour);
									posCour = Math.min(maxX, posCour);
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}
						}
					};

					ChangeListener changeListener = new ChangeListener(){
						public void stateChanged(ChangeEvent e){
							if (e.getSource() == sliderPos){
								try{
									int val = sliderPos.getValue();
									posCour = val * (maxX - minX) / 100.0 + minX;
									posCour = Math.max(minX, posCour);
									posCour = Math.min(maxX, posCour);
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}else if (e.getSource() == sliderLargeur){
								try{
									int val = sliderLargeur.getValue();
									double larg = maxLargeur * val / 100.0;
									larg = Math.max(0, larg);
									larg = Math.min(maxX - minX, larg);
									largeurCour = larg;
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}
						}
					};

					textLargeur.addActionListener(actionListener);
					textPos.addActionListener(actionListener);
					sliderLargeur.addChangeListener(changeListener);
					sliderPos.addChangeListener(changeListener);

					message.add(panPos, BorderLayout.CENTER);
					message.add(panLargeur, BorderLayout.SOUTH);

					int result =
						JOptionPane.showConfirmDialog(
								ApplicationServeur.getMainComponent(), 
								message, 
								"Scrolling",
								JOptionPane.OK_CANCEL_OPTION, 
								JOptionPane.QUESTION_MESSAGE);

					if(result == JOptionPane.OK_OPTION){
						if ((posCour + largeurCour) > maxX){
							posCour = maxX - largeurCour;
						}
						mcsDebut.setPos(posCour);
						mcsFin.setValue(0, posCour + largeurCour);
					}
				}catch(Exception exc){
					new AppliException(exc).process();
				}
			}
		};
	}

	/**
	 * Drops stored areas whose position arrays have a length other than 0 or 64, nulling them in
	 * the caller's array first. Five areas with two invalid ones give a new array of three; when
	 * all are invalid, null is stored.
	 */
	@Override
	public void setMeasureAreaAcquis(MeasureAreaAcqui[] ms) throws PropertyVetoException {
		if (ms == null) {
			super.setMeasureAreaAcquis(ms);
		}
		else {
			int i;
			int nbSetToNull = 0;
			for (i = 0; i < ms.length; i++) {
				if (!dimensionsOk(ms[i])) {
					ms[i] = null;
					nbSetToNull++;
				}
			}

			if (nbSetToNull > 0) {
				if (ms.length > nbSetToNull) {
					MeasureAreaAcqui[] newms = new MeasureAreaAcqui[ms.length - nbSetToNull];
					int j = 0;
					for (i = 0; i < ms.length; i++) {
						if (ms[i] != null) {
							newms[j++] = ms[i];
						}
					}
					ms = null;
					super.setMeasureAreaAcquis(newms);
				}
				else {
					super.setMeasureAreaAcquis(null);
				}
			}
			else {
				super.setMeasureAreaAcquis(ms);
			}
		}
	}

	private boolean dimensionsOk(MeasureAreaAcqui m) {
		if (m.getPosMinsLength() != 0 && m.getPosMinsLength() != 64) {
			return false;
		}
		return true;
	}

	public boolean[] getSalvoCorrectionApplicables() {
		return correctionApplicables;
	}

	/**
	 * Null when there is no salvo; otherwise one flag per salvo, reallocated only when the count
	 * changes.
	 */
	private void evalSalvoCorrectionApplyables() {
		SourceManagerEx sm = getSMPeer();
		int nbSalvos = sm.getRafalesLength();
		if (nbSalvos < 1) {
			correctionApplicables = null;
			return;
		}
		if (correctionApplicables == null || correctionApplicables.length != nbSalvos) {
			correctionApplicables = new boolean[nbSalvos];
		}
		for (int i = 0; i < nbSalvos; i++) {
			correctionApplicables[i] = isCorrectionApplyable(i);
		}
	}

	/**
	 * Corrected B-scans need the sum saved for the current gate and a UT path on the current
	 * salvo.
	 */
	public boolean isBscanCorrectionApplyable() {
		int salvoId = getNumRafale();
		if(!getSMPeer().getSaveAscanPorte(salvoId)[getNumPorte()]) {
			return false;
		}
		return hasUTPathReceptionAvailable(salvoId);
	}

	/**
	 * True when at least one salvo exists and the given salvo has a UT path outside postbuild.
	 */
	public boolean isCorrectionApplyable(int salvoId) {
		boolean applyable = false;

		SourceManagerEx sm = getSMPeer();
		int nbSalvos = sm.getRafalesLength();
		if (nbSalvos > 0) {
			// only if the UT path reception is available
			if (hasUTPathReceptionAvailable(salvoId)) {
				applyable = true;
			}
		}
		return applyable;
	}

	/**
	 * mise a jour des param de la palette
	 */
	public void updatePalette() {
		// Rescales the source's amplitude palette range by 2 to the power of the result's dynamic
		// amplitude, so min 0 and max 100 with a dynamic of 1 become 0 and 200. A palette not
		// registered under the source name is left as it is, and failures are printed.
		try {
			GradientPaletteEx g = null;
			String nameSource = getNameSrc();
			String nameGradientA = nameSource + "_A_A";

			int numRafale = getNumRafale();
			ParametresGenerauxEx ex = getSMPeer().getRafales(numRafale).getParametresGeneraux();
			if (ex == null) {
				return;
			}
			int min = ex.getMinAmplitudeValue();
			int max = ex.getMaxAmplitudeValue();

			M2kData mdata = M2k.getIhmStatic().getM2kData();
			ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();
			resultatAcqui.validDynamiqueAmplitude(getSMPeer().getReglageUSCour());
			int dyn = resultatAcqui.getDynamicAmplitude();
			double coeff = Math.pow(2, dyn);
			min = (int) Math.round(min * coeff);
			max = (int) Math.round(max * coeff);

			boolean redresse = ex.getModeRedresse();

			g = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
			if (g != null) {
				g.setRangeAffichageMin(min);
				g.setRangeAffichageMax(max);
				g.setRedresse(redresse);
				g.initialize();
			}
		}
		catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		catch (AppliException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Determine si l'acquisition est "linaire"
	 */
	public boolean isLinear() {
		// Same mapping as isApplicationTypeLinear.
		int type = getViewerBuildingApplicationType();
		if (type == 0) {
			return true;
		}
		else if (type == 1) {
			return false;
		}
		else {
			throw new IllegalStateException("unexpected viewer building application type : " + type);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	// GESTION EXTERNE
	// ////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Recupere la table d'objets extern
	 */
	public HashMap<String, Object> initDataExterne() {
		// Creates and stores an empty table when none exists. If storing it vetoes, the fresh
		// table is still returned but not kept, so the next call starts another one.
		HashMap<String, Object> table = getDataExtern();
		if (table == null) {
			try {
				setDataExtern(table = new HashMap<String, Object>());
			}
			catch (PropertyVetoException e) {
				MonitorException.inspect(e);
			}
		}
		return table;
	}

	/**
	 * Recupere un objet extern par son nom.
	 */
	public Object getDataExterne(final String name) {
		// recuperer la table
		HashMap<String, Object> table = initDataExterne();
		// recuperer l objet
		Object obj = table.get(name);
		// tracer
		MonitorDebug.getDefault().Info(name).use(obj).param("Table.Size = " + String.valueOf(table.size()));
		// retourner
		return obj;
	}

	/**
	 * Ajoute un objet extern
	 */
	public void addDataExterne(final String name, final Object obj) {
		// recuperer la table
		HashMap<String, Object> table = initDataExterne();
		// debuter le tracing
		MonitorDebugEvent start = MonitorDebug.getDefault().Info(name).use(obj).param("Table.Size = " + String.valueOf(table.size()));
		// le faire
		try {
			// A null object removes the entry, so null is never stored in the table.
			if (obj == null) {
				table.remove(name);
			}
			else {
				table.put(name, obj);
			}
		}
		catch (Exception e) {
			MonitorException.inspect(e).startBy(start);
		}
	}

	/**
	 * Updates data loss on each consumer and on its direct subs.
	 */
	private void updateDataLoss() {
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).updateDataLoss();
			// also the sub models of each model
			for (int j = 0; j < ex[i].getTableModelSourcesLength(); j++) {
				((TableModelSourceEx) ex[i].getTableModelSources(j)).updateDataLoss();
			}
		}
	}

	/**
	 * Cree une palette
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiAmplitude() throws AppliException {
		// Reuses the palette registered as <source>_A_A, such as Source_1_A_A; otherwise clones
		// default palette 0 for D_amplitude and registers the clone.
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_A";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			if (gp == null) {
				gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_amplitude");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
			}
			setGradientPaletteAmp(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Cree une palette
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiDistance() throws AppliException {
		// Same scheme with the suffix _A_D, default palette 3 and the dimension D_profondeurNum.
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_D";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			if (gp == null) {
				gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(3);
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_profondeurNum");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
			}
			setGradientPaletteDist(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Cree une palette
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiProfondeur() throws AppliException {
		// Suffix _A_P, default palette 3, bound to D_distance_z_corrected_3d. A new palette gets
		// the range -32768 to 32760, while an existing one keeps its own range.
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_P";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			if (gp == null) {
				gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(3);
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_distance_z_corrected_3d");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
				GradientPaletteUtil.initRangePalette((GradientPaletteEx)gp, -32768, 32760);
			}
			setGradientPaletteProf(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Same pairs as getAmplitudeDistanceAlternativeM2kModel, but the lookup asks for scrolling
	 * value 2.
	 */
	@Override
	public M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling(int m2kModelType) {
		int alternativeType = -1;

		switch (m2kModelType) {
		case 1: alternativeType = 2; break;
		case 2: alternativeType = 1; break;

		case 3: alternativeType = 4; break;
		case 4: alternativeType = 3; break;

		case 5: alternativeType = 6; break;
		case 6: alternativeType = 5; break;

		case 7: alternativeType = 8; break;
		case 8: alternativeType = 7; break;

		case 9: alternativeType = 10; break;
		case 10: alternativeType = 9; break;

		case 19: alternativeType = 20; break;
		case 20: alternativeType = 19; break;

		case 25: alternativeType = 26; break;
		case 26: alternativeType = 25; break;

		case 27: alternativeType = 28; break;
		case 28: alternativeType = 27; break;

		case 29: alternativeType = 30; break;
		case 30: alternativeType = 29; break;

		case 31: alternativeType = 32; break;
		case 32: alternativeType = 31; break;

		case 33: alternativeType = 34; break;
		case 34: alternativeType = 33; break;

		case 35: alternativeType = 36; break;
		case 36: alternativeType = 35; break;

		default:
			return null;
		}
		return (M2kModel) getTableModelSourceByType(alternativeType, -1, -1, 2);
	}

	// /////////////////////////////////////////////////////////
	// Gestion action specifiques
	// /////////////////////////////////////////////////////////

	private class AnalyseAction extends DAbstractAction {
		/**
		 * Labelled from the analysis editor bundle, with the statistique.png icon loaded from the
		 * class path.
		 */
		public AnalyseAction() {
			super(AnalyseEditor.res.getString("m2m_analyse"));

			final ClassLoader cl = getClass().getClassLoader();
			// chaine contenant le chemin vers les icones
			final String resourcePath = "fr/callarex/images/";
			final URL url = cl.getResource(resourcePath + "statistique.png");
			final ImageIcon icon = new ImageIcon(url);
			putValue(Action.SMALL_ICON, icon);
		}

		/**
		 * Opens the operator analysis when the peer provides one.
		 */
		@Override
		protected void doActionPerformed(ActionEvent e) {
			if (getSMPeer() != null) {
				if (getSMPeer().getAnalyseOperateur() != null) {
					getSMPeer().getAnalyseOperateur().actionPerformed(null);
				}
			}
		}
	}

	public DAbstractAction[] getAnalyseActions() {
		if (analyseActions == null) {
			analyseActions = new DAbstractAction[] { new AnalyseAction() };
		}
		return analyseActions;
	}

	public void setGradientPaletteAtt(GradientPalette pal) {
		gradientPaletteAtt = pal;
	}

	public GradientPalette getGradientPaletteAtt() {
		return gradientPaletteAtt;
	}

	/**
	 * Fait le lien avec sa palette d'amplitude
	 * @throws AppliException
	 */
	public void setPaletteGradientAcquiAttenuee() throws AppliException {
		// Reuses <source>_A_ATT or clones the default attenuated palette, falling back to default
		// palette 0. checkParamAtt runs on the palette whether it was found or created.
		GradientPalette gp;
		String nameGradient;
		GradientPalette gp2;
		try {
			nameGradient = getNameSrc() + "_A_ATT";
			gp = ManagerGradientPaletteEx.getGradientAcqui(nameGradient);
			if (gp == null) {
				gp2 = ManagerGradientPaletteEx.getGradientAttenueeDefault();
				if (gp2 == null) {
					gp2 = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(0);
				}
				gp = ManagerGradientPaletteEx.cloneFull(gp2, nameGradient, "D_amplitude");
				ManagerGradientPaletteEx.addPaletteGradientAcqui(gp);
			}
			((GradientPaletteEx) gp).checkParamAtt();
			setGradientPaletteAtt(gp);
		}
		catch (CloneNotSupportedException c) {
			throw new AppliException(c);
		}
		catch (PropertyVetoException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Detruit l'attenuation des modeles de la source
	 */
	private void updateAttenuation() {
		// Drops attenuation on each top-level consumer; update calls it after the consumers are
		// rebuilt.
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).destroyAttenuation();
		}
	}

	/**
	 * The new reference is pushed to each top-level consumer, then the operator analysis is
	 * refreshed. Without consumers, the analysis is not refreshed.
	 */
	@Override
	public void setAmplitudeReference(final double d) throws PropertyVetoException {
		super.setAmplitudeReference(d);
		// Mise a jour des modeles de la source
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).updateAmplitudeAttenuation(d);
		}
		updateAnalyseOperateur();
	}

	/**
	 * Same propagation for the gain reference.
	 */
	@Override
	public void setGainReference(final double d) throws PropertyVetoException {
		super.setGainReference(d);
		// Mise a jour des modeles de la source
		TableModelSource[] ex = getTableModelSources();
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			((TableModelSourceEx) ex[i]).updateGainAttenuation(d);
		}
		updateAnalyseOperateur();
	}

	/**
	 * Reinitialise la palette attenuee
	 */
	public void updatePaletteAtt() {
		// Fully reinitialises the attenuated palette when one is set.
		if (getGradientPaletteAtt() != null) {
			((GradientPaletteEx) getGradientPaletteAtt()).initializeFull();
		}
	}

	/**
	 * Maps the depth range onto the full short range with a = 65535 / (max - min) and b = -32768 -
	 * a·min, so a·min + b is -32768 and a·max + b is 32767. For 0 to 100 mm, a is 655.35 and b is
	 * -32768. Bounds given in reverse order are swapped, and equal bounds divide by zero.
	 */
	public void updateDepthConverter(double min, double max) {
		double a, b;
		short maxBinValue = Short.MAX_VALUE;
		short minBinValue = Short.MIN_VALUE;

		if (min > max) {
			double tmp = min;
			min = max;
			max = tmp;
		}
		if (depthConverter == null) {
			depthConverter = UnitsConverterFactory.createLinearConverter("U_millimeter_prof_palette", "U_millimeter", 1, 0);
		}
		a = (maxBinValue - minBinValue) / (max - min);
		b = minBinValue - a * min;
		depthConverter.setA(a);
		depthConverter.setB(b);
	}

	/**
	 * TFM depth maps the zone's Y bounds onto bins 0 to the zone height in points, and the depth
	 * palette gets the same bin range. A zone from 0 to 50 mm with 500 points gives a = 10 and b =
	 * 0. The height is cast to short.
	 */
	public void updateDepthConverterAndPaletteTFM() throws AppliException{
		TFMParam param = smPeer.getRafales(getSalvoId()).getTFMParam();

		double zMin= param.getZoneMinY();
		double zMax = param.getZoneMaxY();

		short minBin = 0;
		short maxBin = (short)param.getZoneHeightPt();

		updateDepthConverterTFM(minBin, maxBin, zMin, zMax);
		GradientPaletteUtil.initRangePalette((GradientPaletteEx)getGradientPaletteProf(), 0, maxBin);

	}

	public void updateDepthConverterTFM(short minBin, short maxBin, double min, double max) {
		double a, b;
		if (min > max) {
			double tmp = min;
			min = max;
			max = tmp;
		}
		if (depthConverter == null) {
			depthConverter = UnitsConverterFactory.createLinearConverter("U_millimeter_prof_palette", "U_millimeter", 1, 0);
		}
		a = (maxBin-minBin) / (max - min);
		b = minBin - a * min;
		depthConverter.setA(a);
		depthConverter.setB(b);
	}

	public LinearConverter getDepthConverter() {
		return depthConverter;
	}

	/**
	 * Converts millimetres to a palette bin through depthConverter and truncates the result to
	 * short.
	 */
	public short convertDepthToBin(double depthmm) {
		short res = (short) depthConverter.convertTo(depthmm);
		return res;
	}

	/**
	 * Detruit l'amplification des modeles, recursivement
	 */
	private void updateAmplification(TableModelSource[] ex) {
		// Recurses into the sub-consumers before destroying each consumer's own amplification.
		if (ex == null) {
			return;
		}
		for (int i = 0; i < ex.length; i++) {
			updateAmplification(ex[i].getTableModelSources());
			((TableModelSourceEx) ex[i]).destroyAmplification();
		}
	}

	/**
	 * Notifie l'analyse operateur
	 */
	public void updateAnalyseOperateur() {
		// Refreshes the operator analysis when the peer provides one.
		if (getSMPeer() != null) {
			if (getSMPeer().getAnalyseOperateur() != null) {
				getSMPeer().getAnalyseOperateur().updateAnalyse();
			}
		}
	}

	/**
	 * Recomputes the TOFD distance of the depth converter when its third converter is a TOFD one
	 * and no acquisition runs. Converter arrays of another length are ignored.
	 */
	public void updateTofdConvertisseur() {
		UnitsConverter[] converters = getUnitsConverters("D_profondeurNum");
		TofdTimeDistanceConverter convertersTofd = null;
		if (converters == null) {
			return;
		}
		if (converters.length == 3) {
			if (converters[2] == null) {
				return;
			}
			if (converters[2] instanceof TofdTimeDistanceConverter) {
				convertersTofd = (TofdTimeDistanceConverter) converters[2];
			}
		}
		else {
			return;
		}

		if (!isRunning) {
			if (convertersTofd != null) {
				updateModelTofd();
				double value = updateTofdValue();
				convertersTofd.setD(value);
			}
		}
	}

	/**
	 * Any failure counts as no TOFD calibration.
	 */
	public boolean hasCalibrationTOFD() {
		boolean hasCalibrationTofd = false;
		try {
			int indiceRafale = getNumRafale();
			hasCalibrationTofd = getSMPeer().getRafales(indiceRafale).getTofdSelected();
		}
		catch (Exception exception) {
			hasCalibrationTofd = false;
		}
		return hasCalibrationTofd;
	}

	/**
	 * On initialise la mantis croix
	 */
	private void createModelTofd() {
		// Creates the cross and the arrow once each when the salvo has TOFD calibration. On
		// failure, both fields go back to null.
		try {
			if (SourceEx.this.hasCalibrationTOFD()) {
				// Cree et ajoute la croix
				if (modelCroixTofd == null) {
					modelCroixTofd = new ModelCroix(this);
					ModelSource modelSource = SourcemanagerFactory.createModelSource();

					modelSource.setModelND(modelCroixTofd);
					addModelSources(modelSource);
				}

				// Cree et ajoute la fleche
				if (modelArrowTofd == null) {
					modelArrowTofd = new ModelArrow(this);
					ModelSource modelSource = SourcemanagerFactory.createModelSource();

					modelSource.setModelND(modelArrowTofd);
					addModelSources(modelSource);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();

			modelCroixTofd = null;
			modelArrowTofd = null;
		}
	}

    /**
     * Moves two values of the TOFD cross to the current X and its third value to the 0 mm
     * position, either measured or derived from the probe spacing. The current values are saved
     * first and written back when a computation throws. Nothing is written unless the salvo has
     * TOFD selected; the arrow then gets the delta cursor.
     */
    private void updateModelTofd() {
        Object[] storeValue = new Object[3];
        Object[] newValue = new Object[3];
        boolean update = false;
        try {
            if (modelCroixTofd != null) {
                // sauvegarde des valeurs courantes de la croix
                storeValue[0] = new Double(modelCroixTofd.getValue(0));
                storeValue[1] = new Double(modelCroixTofd.getValue(21));
                storeValue[2] = new Double(modelCroixTofd.getValue(5));
                int indiceRafale = getNumRafale();
                if (getSMPeer() != null) {
                    RafaleEx rafaleEx = getSMPeer().getRafales(indiceRafale);
                    if (rafaleEx != null && rafaleEx.getTofdSelected()) {
                        update = true;
                        newValue[0] = getXCour();
                        newValue[1] = getXCour();
                        newValue[2] = 0;
                        if (rafaleEx.getCompute0MMTofd()) {
                            newValue[2] = computePositionMMTofd();
                        } else {
                            newValue[2] = computePositionOrigineMMTofd();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // en cas d'erreur on restaure les valeurs sauvegardées
            System.arraycopy(storeValue, 0, newValue, 0, newValue.length);
        } finally {
            try {
                if (modelCroixTofd != null && update) {
                    modelCroixTofd.setValue(0, ((Double) newValue[0]).doubleValue());
                    modelCroixTofd.setValue(21, ((Double) newValue[1]).doubleValue());
                    modelCroixTofd.setValue(5, ((Double) newValue[2]).doubleValue());
                }
                if (modelArrowTofd != null && update) {
                    modelArrowTofd.setCurseurDelta((TableModelCurseur) getTableModelCurseurDelta());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * TOFD distance from the first echo time: speed times (time - delay) / 2 for calibration type
     * 0x02, or speed times (time - tofW) / 2 otherwise. With speed 5900, a time of 20e-6 and tofW
     * 2e-6, that is 0.0531. Only gate detection modes 9, 1 and 13 compute it. A missing peer,
     * salvo or parameters, or a salvo without TOFD, gives 0; the other cases return the probe
     * spacing times 0.001.
     */
    private double updateTofdValue() {
        double storeValue = 0.;
        double newValue = 0.;
        //évaluer les données nécessaires à la formule

        try {
            int indiceRafale = getNumRafale();

            RafaleEx rafaleEx = null;
            ParametresGenerauxEx generauxEx = null;

            int typeCalibration = 0;
            double tofW = 0.;
            double speed = 0.;
            double delay = 0.;

            if (getSMPeer()==null){
                return newValue;
            }
            rafaleEx = getSMPeer().getRafales(indiceRafale);

            if (rafaleEx==null){
                return newValue;
            }

            if (!rafaleEx.getTofdSelected()){
                return storeValue;
            }

            typeCalibration = rafaleEx.getCalibration();

            // ************** Valeur tofW en S
            tofW = rafaleEx.getTofdTofw() *1.e-6 *2;
            
            // ************** Ecartement trad  ->STORE
            storeValue = rafaleEx.getTofdProbesSpacing() * 0.001;
            // ************** Delay
            delay = rafaleEx.getTofdDelay() *1.e-6 *2;

             if (!rafaleEx.getCompute0MMTofd()){
              return storeValue;
              }

            if (rafaleEx.getParametresGeneraux()==null) {
                return newValue;
            }
            generauxEx = rafaleEx.getParametresGeneraux();

            // ************** Vitesse du milieu controle
            UsSpeed usSpeed = generauxEx.getUsSpeed();
            if (usSpeed!=null) {
                speed = usSpeed.getSpeedL();
            }

            Porte porte = getPorte();
            if (porte==null){
                return storeValue;
            }

            // modes de détection de la porte pris en compte
            int detection = porte.getMode();
            if (detection==9
            || detection==1
            || detection==13){

                double valueLw = computePositionMMTofd();
                valueLw = generauxEx.convertPoint0ToMs(valueLw) *1.e-6;

                if (typeCalibration == 0x02) {
                    newValue = speed * (valueLw - delay);
                    newValue = newValue /2;
                    return newValue;
                }else{
                    newValue = speed * (valueLw - tofW);
                    newValue = newValue /2;
                }

                return newValue;

            }else{
                return storeValue;
            }

        } catch (Exception e){

            return storeValue;
        }



    }

    /**
     *  Position du point 0 MM (onde L) à la position mécanique courante.
     */
    private double computePositionMMTofd() throws AppliException {

        // Distance value of the first echo of the current gate at the mechanical position; a
        // failed read leaves no array, and indexing it throws.
        double position = 0;

        int indiceRafale = getNumRafale();
        int indiceSeq = getNumSequence();
        int indiceTir = getNumTir();

        int indiceSeqRec = getNumSequenceRec();
        int indiceTirRec = getNumSignalRec();

        float posX = getXCourMeca();
        float posY = getYCourMeca();

        int indicePorteLw = getNumPorte();

        //Appel a la valeur de la position de l'onde L
        position = getValuesAtPosition(posX, posY, 9, indicePorteLw,
                indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec, null)[0];

        return position;
    }



    /**
     * Time of the 0 mm point: twice the spacing scaled by 0.001, over the speed, plus the delay
     * for calibration 0x02 or tofW otherwise. The result is multiplied by 1e6 and converted to
     * point0. Spacing 100 and speed 5000 give 4e-5 before the added term.
     */
    private double computePositionOrigineMMTofd() throws Exception {

        double newValue = 0.;

        //calcul de la position 0MM à partir de l'écartement des traducteurs

        int indiceRafale = getNumRafale();
        RafaleEx rafaleEx = getSMPeer().getRafales(indiceRafale);
        ParametresGenerauxEx generauxEx = rafaleEx.getParametresGeneraux();

        int typeCalibration = rafaleEx.getCalibration();
        double tofW = rafaleEx.getTofdTofw() *1.e-6 *2;
        double speed = generauxEx.getUsSpeed().getSpeedL();
        double delay = rafaleEx.getTofdDelay() *1.e-6 *2;
        double storeValue = rafaleEx.getTofdProbesSpacing() * 0.001;

        if (typeCalibration == 0x02) {
            newValue = ((storeValue *2)/speed) + delay;     //en S

        }else{
            newValue = ((storeValue *2)/speed) + tofW;      //en S

        }

        newValue = generauxEx.convertMsToPoint0(newValue *1.e6);        //converti en point 0 MM

        return newValue;

    }

    /**
     * The default scrolling start is the current salvo's scanning offset, or 0 on any failure.
     */
    protected double getDefaultScrollingStartPosition() {
        double value = 0.0;
        try {
            value = getSMPeer().getOffsetCartoScanning(getNumRafale());
        } catch (Exception ex) {
            value = 0.0;
        }
        return value;
    }

    /**
     * The default end is the column offset plus the salvo scanning offset plus a tenth of the scan
     * length; 1000 columns of 0.5 add 50. Any failure gives 0.
     */
    protected double getDefaultScrollingEndPosition() {
        double value = 0.0;
        try {
            ResultatAcquisition resAcqui = M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
            double offsetColonne    = resAcqui.getOffsetColonne();
            double pasColonne       = resAcqui.getPasColonne();
            int nbColonne           = resAcqui.getNbColonne();
            double largeurScrolling = nbColonne * pasColonne;
            largeurScrolling        /= 10;    // largeur par défaut = 1/10 de la course de l'acquisition
            value   = offsetColonne
                    + getSMPeer().getOffsetCartoScanning(getNumRafale())
                    + largeurScrolling;
        } catch (Exception ex) {
            value = 0.0;
        }
        return value;
    }

    public Action getZoomGlisantAction() {
        return ((ModelIntervalZoom2D) getModelNDIntervalZoom2D()).getZoomGlissantDefAction();
    }

    /**
     * A source covering all salvos counts the manager's combined single-salvo sources.
     */
    public int getNbSalvoInSource() {
        // cas d'une source non intégrale
        if ( !getSourceIntegraleAllSalvoes() )
            return 1;

        // cas d'une source intégrale
        int nbSalvo = 0;
        for (Source src : smPeer.getSources()){
            if (!src.getSourceIntegraleAllSalvoes() && src.getCombinated()){
                nbSalvo++;
            }
        }
        return nbSalvo;
    }

    public ReglagesUs getReglagesUs() {
        return getSMPeer().getReglageUSCour();
    }

    /**
     * Shot index within the sequence, shifted by the skew and bigle groups: shot 2 in skew 1 with
     * 8 shots per skew gives 10.
     */
    public int getNumShotInSequence() {
        int shotId = getNumTir();
        if (getNumSkew()>0) {
            RafaleEx raf = (RafaleEx) getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale());
            int nbShotInternal = raf.getNbShotInSkew();
            shotId+= getNumSkew() *nbShotInternal;
        }

        if (getNumBigle()>0) {
            RafaleEx raf = (RafaleEx) getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale());
            int nbShotInternal = raf.getNbShotInBigle();
            shotId+= getNumBigle() *nbShotInternal;
        }

        return shotId;
    }

    /**
     * Brings the indices into range for a new settings object. The sequence is reset when beyond
     * the salvo's sequences, the shot when beyond the first sequence's shots, and the other
     * indices are set to 0. Channel 0 falls back to channel 1 when vetoed.
     */
    public void setReglageCour(ReglagesUs reglage) throws PropertyVetoException {
        indexerFactory = null;
        Sequence[] tabS = reglage.getControle().getControleZones(0).getRafales(getNumRafale()).getSequences();
        if (getNumSequence() >= tabS.length)
            setNumSequence(0);
        if (getNumTir() >= tabS[0].getTirsLength())
            setNumTir(0);
        setNumSequenceRec(0);
        setNumSignal(0);
        setNumSignalRec(0);
        try {
            setNumVoie(0);
        } catch (java.beans.PropertyVetoException pve) {
            // voie 0 refusée : repli sur la voie 1
            setNumVoie(1);
        }
        setNumSkew(0);
        setNumBigle(0);
    }

    /**
     * Built once per settings object; setReglageCour drops it.
     */
    public IndexerFactory getIndexerFactory() {
        if (indexerFactory==null){
            indexerFactory = new IndexerFactory(new SourceIndexer(this));
        }
        return indexerFactory;
    }

    @Override
    public boolean isSaul() {
        return false;
    }

    /**
     * True when the current salvo has at least one soft alarm.
     */
    @Override
    public boolean hasAlarm() {
        boolean val = false;
        Alarmes al = getReglagesUs().getControle().getControleZones(0).getRafales(getNumRafale()).getParametresGeneraux().getAlarmes();
        if (al!=null && al.getAlarmeSoftsLength()>0) {
            val = true;
        }
        else {
            val = false;
        }
        return val;
    }

    /**
     * True only with an embedded plugin, an instrumented first transducer, and the manager
     * reporting an instrumented alarm.
     */
    @Override
    public boolean hasInstrumentedProbe() {
        boolean val = false;

        final PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
        GenericPlugin[] listPlugin = null;
        if (pluginsSupport!=null) {
            listPlugin = pluginsSupport.getService(EmbeddedPlugin.class);
            if (listPlugin!=null && VueDynamique.getModelUs()!=null && VueDynamique.getModelUs().getChampsonsEx()!=null) {
                ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
                if (configuration.getReseauTraducteur()!=null && configuration.getReseauTraducteur().getTraducteurs(0)!=null
                        && configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()
                        && smPeer.getHasAlarmInstrumented()){
                    val = true;
                }
            }
        }

        return val;
    }

    /**
     * Specimen coordinate type 2.
     */
    @Override
    public boolean isPiquage() {
        return ((getReglagesUs().getControle().getReperePiece().getTypeCoord() == 2));
    }

    @Override
    public boolean hasShotGroup(){
        RafaleEx raf = (RafaleEx) getReglagesUs().getControle().getControleZones(0).getRafales(getSalvoId());
        if (raf.getShotBuildGroupsLength()>0) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * The longitudinal and rebound flags pick one of the four ray path types.
     */
    public TypeRayPathUT getTypeRayPath() {
        if (getTypeOndeLongitudinal()) {
            if (getTypeOndeRebond()) {
                return TypeRayPathUT.WavePathWithRebound_L;
            } else {
                return TypeRayPathUT.WavePath_L;
            }
        }
        if (getTypeOndeRebond()) {
            return TypeRayPathUT.WavePathWithRebound_T;
        }
        return TypeRayPathUT.WavePath_T;
    }

    /**
     * The salvo scanning offset is subtracted only when carto auto-size with offset is on.
     */
    public double getXCourWithOffset() {
        double offset = smPeer.getOffsetCartoScanning(getNumRafale());
        if (M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset()==false) offset = 0;
        return getXCour() - offset;
    }

    /**
     * The increment offset is dropped only when auto-size is off and a secondary trajectory
     * exists; otherwise it is subtracted.
     */
    public double getYCourWithOffset() {
        double offset = smPeer.getOffsetCartoIncrement(getNumRafale());
        if ((M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset()==false) && (hasTrajSecondaire==true)) offset = 0;
        return getYCour() - offset;
    }

    /**
     * Rebuilds the corrected converters, then fires typeOndeRebond itself with the opposite value
     * as the old value.
     */
    @Override
    public void setTypeOndeRebond(boolean b) throws PropertyVetoException {
        super.setTypeOndeRebond(b);
        updateCorrectedDistanceConverter();
        doFirePropertyChange("typeOndeRebond", !b, b);
    }

    @Override
    public void setTypeOndeLongitudinal(boolean b) throws PropertyVetoException {
        super.setTypeOndeLongitudinal(b);
        updateCorrectedDistanceConverter();
    }

    @Override
    public void setMirrorCAO(boolean b) throws PropertyVetoException {
        if (getSMPeer() != null && getSMPeer().getReglageUSCour() != null)
            ((ModelCAO2DEx) getSMPeer().getRafales(getSalvoId()).getParametresGeneraux().getModelCAO2D()).setMirrored(b);
        super.setMirrorCAO(b);
    }

    @Override
    public boolean isCylindrical() {
        boolean oneCylindre = false;
        RafaleEx rafale = getSMPeer().getRafales(getSalvoId());
        // si au moins une des coordonnée x,y,z est différentes des coordonnées cylindriques on considere qu'il existe un cylindre
        if ((Math.abs(rafale.getProbePositionRCylindrical() - rafale.getProbePositionX()) > 0.1) ||
                (Math.abs(rafale.getProbePositionTetaCylindrical() - rafale.getProbePositionY()) > 0.1) ||
                (Math.abs(rafale.getProbePositionYCylindrical() - rafale.getProbePositionZ()) > 0.1)) {
            oneCylindre = true;
        }
        return oneCylindre;
    }

    @Override
    public boolean isMono() {
        RafaleEx rafale = getSMPeer().getRafales(getSalvoId());
        if (rafale.getSequencesLength() > 1) {
            return false;
        }
        if (rafale.getSequences(0).getTirsLength() > 1) {
            return false;
        }
        if (isPostbuild()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isMultiPeakEnable(){
        return DefPortesEx.isPorteWithMultiPeak(getPorte());
    }

    public void setPosCoderSecondaryReperePiece(double pos, boolean isPosReperePiece) throws PropertyVetoException {
        double posLigne = pos;
        if (isPosReperePiece) {
            // conversion de la position repère pièce en position codeur
            posLigne = getSMPeer().getCoderValueFromCartoIncrement(getSalvoId(), pos) + pasLigne / 2;
            pos = Double.NEGATIVE_INFINITY;
        }
        setPosCoderSecondary(pos);

        if (!isPosReperePiece) {
            if (getLinkedY()) {
                double offset = getSMPeer().getOffsetCartoIncrement(getNumRafale());
                for (Source src : getSMPeer().getSources()) {
                    if (src != this) {
                        double posLocale = pos + offset - getSMPeer().getOffsetCartoIncrement(src.getNumRafale());
                        src.setPosCoderSecondary(posLocale);
                    }
                }
            }
        }
        double startAcquiCoderSpace = offsetLigne - getSMPeer().getOffsetCartoIncrement(getSalvoId());
        int numRow = (int)Math.floor((posLigne + pasLigne / 10 - startAcquiCoderSpace) / pasLigne);
        if(getSourceIntegraleAllSalvoes()){
            if (getSMPeer().getCurrentLinkY()) {
                for (Source src : getSMPeer().getSources()) {
                    if (src != this) {
                        if(src.getLinkedY() && numRow >= 0 && numRow != src.getNumRow())
                            src.setNumRow(numRow);
                    }
                }
            } else {
                if (numRow >= 0 && numRow != getNumRow())
                    setNumRow(numRow);
            }
        } else { // source ponctuelle.
            if (getSMPeer().getCurrentLinkY()) {
                for (Source src : getSMPeer().getSources()) {
                    if (src.getLinkedY() || src == this) {
                        if (numRow >= 0 && numRow != src.getNumRow())
                            src.setNumRow(numRow);
                    }                    
                }                
            } else {
                if (numRow >= 0 && numRow != getNumRow())
                    setNumRow(numRow);
            }
        }
    }

    public void setPosCoderPrimaryReperePiece(double pos, boolean isPosReperePiece) throws PropertyVetoException {
        double posColonne = pos;
        if (isPosReperePiece) {
            // conversion de la position repère pièce en position codeur
            posColonne = getSMPeer().getCoderValueFromCartoScanning(getSalvoId(), pos) + pasColonne /2;
            pos = Double.NEGATIVE_INFINITY;
        }
        setPosCoderPrimary(pos);
        double startAcquiCoderSpace = offsetColonne - getSMPeer().getOffsetCartoScanning(getSalvoId());
        int numCol = (int)Math.floor((posColonne + pasColonne / 10 - startAcquiCoderSpace) / pasColonne);
        if (numCol >= 0 && numCol != getNumCol()) {
            setNumCol(numCol);
        }
        if (!isPosReperePiece) {
            if (getLinkedX()) {
                double offset = getSMPeer().getOffsetCartoScanning(getNumRafale());
                for (Source src : getSMPeer().getSources()) {
                    if (src != this) {
                        double posLocale = pos + offset- getSMPeer().getOffsetCartoScanning(src.getNumRafale());
                        src.setPosCoderPrimary(posLocale);
                    }
                }
            }
        }
    }

    @Override
    public boolean isATfm(){
        return getSMPeer().isATfm(getNumRafale());
    }

    public void redrawTFMMultiModeModel(){
        for (TableModelSource tms : getTableModelSources()){
            if (((tms.getType()==105)
                    || (tms.getType()==104))
                    && (tms.getTableModel()!=null)) {
                ((TableModelDim)tms.getTableModel()).fireTableDataChanged();
            }
        }
    }
}
